/*
 * Receives the text editor dialog's result for the puzzle activity. Apply wraps the sticker in an
 * AddStickerCommand and adds it to the puzzle view. Cancel closes the tool only when the view
 * holds no stickers.
 */
package app.editimage;

import sticker.AddStickerCommand;
import texteditor.Sticker;
import texteditor.TextEditorDialogFragment;

import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;

public final class StickerCallback implements TextEditorDialogFragment.OnTextEditListener {
    public final PuzzleViewActivity activity;

    public StickerCallback(PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply(Sticker sticker) {
        activity.puzzleView.addSticker(new AddStickerCommand(activity.getApplicationContext(), sticker));
    }

    @Override
    public final void onCancel() {
        // If stickers already exist, the text tool stays open after a cancel.
        if (activity.puzzleView.getStickers().isEmpty()) {
            activity.closeTool();
        }
    }
}
