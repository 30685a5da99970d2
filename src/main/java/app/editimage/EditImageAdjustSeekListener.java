/*
 * Forwards each seek bar move to the editor view as a filter intensity, dividing progress by 100.
 * Starting and stopping a touch on the bar do nothing.
 */
package app.editimage;

import android.widget.SeekBar;

import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageAdjustSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditImageActivity activity;

    public EditImageAdjustSeekListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        // Progress 50 gives 0.5f and 100 gives 1.0f. The float divisor keeps the fraction, where
        // integer division would yield only 0 or 1.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);

    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
