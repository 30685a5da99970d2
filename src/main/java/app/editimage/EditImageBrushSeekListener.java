/*
 * Sets the brush size of the editor's drawing view from a seek bar, offset so that progress 0
 * still gives a brush of size 10.
 */
package app.editimage;

import android.widget.SeekBar;

import drawing.BrushDrawingView;
import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageBrushSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditImageActivity activity;

    public EditImageBrushSeekListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  final int progress,
                                  final boolean fromUser) {
        final BrushDrawingView brushDrawingView = activity.photoEditor.brushDrawingView;
        // If the editor has no brush drawing view yet, the move is ignored.
        if (brushDrawingView != null) {
            // Adding 10 keeps the size above zero: progress 0 gives 10 and progress 40 gives 50.
            brushDrawingView.setBrushSize(
                    progress + 10);
        }

    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
