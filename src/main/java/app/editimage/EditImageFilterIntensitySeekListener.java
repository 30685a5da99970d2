/*
 * Sets the editor view's filter intensity from a seek bar by dividing progress by 100. Touch start
 * and stop are ignored.
 */
package app.editimage;

import android.widget.SeekBar;

import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageFilterIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public EditImageFilterIntensitySeekListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        // The divisor is fixed at 100 whatever the bar's max is. Progress 75 gives 0.75, and
        // progress 150 would give 1.5.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);

    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
