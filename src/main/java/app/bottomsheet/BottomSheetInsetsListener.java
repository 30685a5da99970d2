package app.bottomsheet;

import Q.l0_2;
import Q.n0_2;

import android.view.View;

import java.util.List;

/**
 * Listener that can be used with {@link l0_2.b_2}, in order to deal with animations of WindowInsets.
 */
public final class BottomSheetInsetsListener extends l0_2.b_2 {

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
    public n0_2 a(
            final n0_2 insets, final List<l0_2> runningAnimations) {
        // find a running animation of the IME type (mask 8) and move the view along with it
        for (final l0_2 animation : runningAnimations) {
            if ((animation.a.c() & 8) != 0) {
                // The translation is computed from animation.a.b(), lastOffset and 0.
                final float fraction =
                        v2.a_2.c(animation.a.b(),
                                lastOffset,
                                0);
                view.setTranslationY(fraction);
                break;
            }
        }
        // Insets are returned unchanged. This listener only translates the view.
        return insets;
    }
}
