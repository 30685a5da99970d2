/*
 * Turns a seek bar position into a value for the selected adjust option and queues it on the GL
 * image view. The fraction is stored on the option as its intensity and mapped piecewise onto the
 * option's min, origin and max. The value is written to the view's adjustValue and then applied by
 * a runnable on the GL queue, subject to a shared event budget.
 */
package app.editimage;

import android.util.Log;
import android.widget.SeekBar;

import adjust.AdjustOptions;
import drawing.PhotoEditor;
import gl.ApplyAdjustRunnable;
import gl.GLImageView;
import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageFilterStrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public EditImageFilterStrengthSeekListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  final int progress,
                                  final boolean fromUser) {
        final AdjustOptions options = activity.adjustOptions;
        // The option that is changed is the one at the adjust list's selectedIndex.
        final AdjustOptions.AdjustOption filter = (AdjustOptions.AdjustOption) options.items
                .get(options.selectedIndex);
        final PhotoEditor photoEditor = activity.photoEditor;
        // Dividing by the bar's own max keeps the fraction independent of its range: progress 30
        // of 60 gives 0.5.
        final float intensity = progress / (float) seekBar.getMax();
        if (photoEditor != null) {
            filter.intensity = intensity;
            // map 0..0.5..1 of the slider onto min..origin..max of the option
            float value = filter.minValue;
            if (!(intensity <= 0.0f)) {
                final float maxValue = filter.maxValue;
                if (intensity >= 1.0f) {
                    value = maxValue;
                } else {
                    final float originValue = filter.originValue;
                    if (intensity <= 0.5f) {
                        // In the lower half, min -100, origin 0 and intensity 0.25 give -100 +
                        // 100×0.25×2 = -50.
                        value += (originValue - value) * intensity * 2.0f;
                    } else {
                        // In the upper half, origin 0, max 100 and intensity 0.75 give
                        // 0.25×(0−100)×2 + 100 = 50.
                        value = (1.0f - intensity) * (originValue - maxValue) * 2.0f + maxValue;
                    }
                }
            }
            final int index = filter.index;
            final GLImageView glImageView = photoEditor.glImageView;
            // Without an image handler nothing is sent, although the option's intensity has
            // already been updated.
            if (glImageView.imageHandler != null) {
                glImageView.adjustValue = value;
                synchronized (glImageView.queueLock) {
                    // remainingEvents is checked and decremented under queueLock. When none are
                    // left, the move is logged and dropped, so a fast drag cannot flood the GL
                    // queue.
                    if (glImageView.remainingEvents <= 0) {
                        Log.i("libCGE_java", "Too fast, skipping...");
                        return;
                    }
                    glImageView.remainingEvents--;
                }
                // The runnable is queued after the lock is released. It receives only the option
                // index; the value reaches it through adjustValue, set above.
                glImageView.queueEvent(new ApplyAdjustRunnable(glImageView, index));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
