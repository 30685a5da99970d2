package app.editimage;

import sticker.AddStickerCommand;
import texteditor.Sticker;
import texteditor.TextEditorDialogFragment;

import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;

public final class StickerCallback implements TextEditorDialogFragment.OnTextEditListener {
    public final PuzzleViewActivity activity;

    public StickerCallback(PuzzleViewActivity puzzleViewActivity) {
        this.activity = puzzleViewActivity;
    }

    /**
     * Each applied sticker is added through its own AddStickerCommand.
     */
    @Override
    public final void onApply(Sticker sticker) {
        PuzzleViewActivity puzzleViewActivity = this.activity;
        puzzleViewActivity.puzzleView.addSticker(new AddStickerCommand(puzzleViewActivity.getApplicationContext(), sticker));
    }

    /**
     * The tool closes only when the view holds no stickers. If stickers exist, cancelling leaves
     * the tool open.
     */
    @Override
    public final void onCancel() {
        PuzzleViewActivity puzzleViewActivity = this.activity;
        if (puzzleViewActivity.puzzleView.getStickers().isEmpty()) {
            puzzleViewActivity.closeTool();
        }
    }
}
