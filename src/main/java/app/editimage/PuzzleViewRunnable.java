/*
 * Runs one of two deferred jobs on the puzzle activity, chosen by action: 0 slides down the
 * layout, sticker, text, background, ratio and pieces panels one after another, and any other
 * value calls initPuzzle.
 */
package app.editimage;

import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;

public final class PuzzleViewRunnable implements Runnable {
    public final int action;
    public final PuzzleViewActivity activity;

    public PuzzleViewRunnable(PuzzleViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.slideDown(activity.layoutPanel);
                activity.slideDown(activity.stickerLayout);
                activity.slideDown(activity.textLayout);
                activity.slideDown(activity.backgroundLayout);
                activity.slideDown(activity.ratioLayout);
                activity.slideDown(activity.piecesLayout);
                return;
            // Every action other than 0 ends up here, so any nonzero value starts initPuzzle.
            default:
                activity.initPuzzle();
                return;
        }
    }
}
