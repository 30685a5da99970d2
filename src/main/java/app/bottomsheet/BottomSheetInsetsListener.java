package app.bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.List;

/**
 * Listener that can be used with {@link WindowInsetsAnimationCompat.Callback}, in order to deal with animations of WindowInsets.
 */
public final class BottomSheetInsetsListener extends WindowInsetsAnimationCompat.Callback {

    public int paddingBottom;
    public int lastOffset;
    public final int[] location = new int[2];
    public final View view;

    public BottomSheetInsetsListener(final View view) {
        this.view = view;
    }

    /**
     * Only the first matching animation moves the view; later ones are ignored.
     */
    @Override
    public WindowInsetsCompat onProgress(
            final WindowInsetsCompat insets, final List<WindowInsetsAnimationCompat> runningAnimations) {
        // find a running animation of the IME type and move the view along with it
        for (final WindowInsetsAnimationCompat animation : runningAnimations) {
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // The translation runs from lastOffset to 0 with the animation's fraction.
                final float fraction =
                        AnimationUtils.lerp(lastOffset,
                                0,
                                animation.getInterpolatedFraction());
                view.setTranslationY(fraction);
                break;
            }
        }
        // Insets are returned unchanged. This listener only translates the view.
        return insets;
    }
}
