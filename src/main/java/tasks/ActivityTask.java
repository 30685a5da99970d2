package tasks;

import com.zipoapps.permissions.PermissionCallbacks;

import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;

/**
 * Runs a screen's next step once a permission is granted. Kind 18: the puzzle screen saves.
 */
public final class ActivityTask implements PermissionCallbacks.OnGranted {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGranted(Object requester) {
        if (kind == 18) {
            ((PuzzleViewActivity) target).onPermissionGranted();
        }
    }
}
