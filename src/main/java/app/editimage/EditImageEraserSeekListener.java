/*
 * Passes seek bar progress straight to the drawing view's eraser size, and switches the editor
 * back to the eraser when the user lets go of the bar.
 */
package app.editimage;

import android.widget.SeekBar;

import drawing.BrushDrawingView;
import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageEraserSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditImageActivity activity;

    public EditImageEraserSeekListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  final int progress,
                                  final boolean fromUser) {
        final BrushDrawingView brushDrawingView = activity.photoEditor.brushDrawingView;
        // With no drawing view, the change is dropped. Unlike the brush size, no offset is added,
        // so progress 0 gives eraser size 0.
        if (brushDrawingView != null) {
            brushDrawingView.setBrushEraserSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Eraser mode is re-enabled on every release of the bar, after the size has been set.
        activity.photoEditor.enableEraser();
    }
}
