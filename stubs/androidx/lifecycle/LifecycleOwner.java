// Stand-in for AndroidX Lifecycle's LifecycleOwner: an object that has a lifecycle.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
