/*
 * Receives the result of the text editor dialog. An applied sticker is added to the editor view,
 * and a cancel leaves the current tool only when no stickers remain.
 */
package app.editimage;

import minebex.photomaker.piccollage6.activities.EditImageActivity;
import sticker.AddStickerCommand;
import texteditor.Sticker;
import texteditor.TextEditorDialogFragment;

public final class EditImageStickerCallback implements TextEditorDialogFragment.OnTextEditListener {
    public final EditImageActivity activity;

    public EditImageStickerCallback(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply(final Sticker sticker) {
        // Each applied sticker is wrapped in a new AddStickerCommand before it is added.
        activity.photoEditorView.addSticker(
                new AddStickerCommand(activity.getApplicationContext(),
                        sticker));
    }

    @Override
    public void onCancel() {
        // A cancel while stickers are already placed keeps the tool open.
        if (activity.photoEditorView.getStickers().isEmpty()) {
            activity.cancelCurrentTool();
        }
    }
}
