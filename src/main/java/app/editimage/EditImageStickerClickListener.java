/*
 * Mode 0 applies the current tool. Any other mode opens the text editor dialog for a new sticker
 * and routes its result through EditImageStickerCallback.
 */
package app.editimage;

import android.view.View;

import minebex.photomaker.piccollage6.activities.EditImageActivity;
import texteditor.TextEditorDialogFragment;

public final class EditImageStickerClickListener implements View.OnClickListener {

    public final int mode;
    public final EditImageActivity activity;

    public EditImageStickerClickListener(final EditImageActivity activity,
                                final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0:
                activity.applyCurrentTool();
                break;
            default:
                // Clearing the handled sticker first means no existing sticker stays selected
                // while new text is entered.
                activity.photoEditorView.setHandlingSticker(null);

                final TextEditorDialogFragment textEditorDialogFragment =
                        TextEditorDialogFragment.show(activity);
                // The listener is attached to the fragment instance that show returns, after the
                // dialog has been shown.
                textEditorDialogFragment.listener =
                        new EditImageStickerCallback(activity);
                break;
        }
    }
}
