package n;

import minebex.photomaker.piccollage6.frames.myimage.MyCollectionActivity;

/**
 * A step posted to the main thread by a background task. Kind 26 (the only one posted): the collection
 * scan found no folder, so My collection shows its empty state.
 */
public final class c0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        MyCollectionActivity activity = (MyCollectionActivity) target;
        activity.showEmptyState();
    }
}
