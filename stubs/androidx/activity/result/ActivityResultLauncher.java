// Stand-in for androidx.activity.result.ActivityResultLauncher: starts a launch with an input.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
