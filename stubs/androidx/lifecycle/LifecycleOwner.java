// Stand-in for AndroidX Lifecycle's LifecycleOwner: an object that has a lifecycle (here only its type is used).
package androidx.lifecycle;

public interface LifecycleOwner {
}
