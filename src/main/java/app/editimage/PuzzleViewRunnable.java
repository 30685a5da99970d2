package app.editimage;

import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;

/**
 * Action 0 slides down all six tool panels. Any other value runs initPuzzle.
 */
public final class PuzzleViewRunnable implements Runnable {
    public final int action;
    public final PuzzleViewActivity activity;

    public PuzzleViewRunnable(PuzzleViewActivity puzzleViewActivity, int i) {
        this.action = i;
        this.activity = puzzleViewActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        PuzzleViewActivity puzzleViewActivity = this.activity;
        switch (i) {
            case 0:
                // Every panel is slid down, whichever one is open, so none is left visible.
                puzzleViewActivity.slideDown(puzzleViewActivity.layoutPanel);
                puzzleViewActivity.slideDown(puzzleViewActivity.stickerLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.textLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.backgroundLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.ratioLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.piecesLayout);
                return;
            default:
                puzzleViewActivity.initPuzzle();
                return;
        }
    }
}
