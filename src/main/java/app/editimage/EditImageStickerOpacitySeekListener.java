/*
 * Sets the alpha of the sticker currently selected in the editor view to the seek bar's progress,
 * then redraws the view.
 */
package app.editimage;

import android.widget.SeekBar;

import minebex.photomaker.piccollage6.activities.EditImageActivity;
import sticker.BaseSticker;

public final class EditImageStickerOpacitySeekListener
        implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public EditImageStickerOpacitySeekListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        final BaseSticker currentSticker =
                activity.photoEditorView.getCurrentSticker();
        // With no selected sticker, the move has no effect.
        if (currentSticker != null) {
            // Progress is passed through unscaled, so the bar's range is used directly as the
            // alpha range.
            currentSticker.setAlpha(progress);
            // The view is invalidated so that the new alpha appears on the next draw.
            activity.photoEditorView.invalidate();

        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {}
}
