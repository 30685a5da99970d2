package app.bottomsheet;

import Q2.f_2;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Copies each animated float into state field j of the sheet's drawable and redraws only when the
 * value changes.
 */
public final class BottomSheetShadowAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetShadowAnimator(final BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(
            final ValueAnimator valueAnimator) {
        final float value =
                (float) valueAnimator.getAnimatedValue();
        final f_2 shapeDrawable = behavior.i;
        // If behavior.i is null, the update is dropped.
        if (shapeDrawable != null) {
            final f_2.b_2 state = shapeDrawable.c;
            // Equal values skip setting g and invalidating, so frames with no change cause no
            // redraw.
            if (state.j != value) {
                state.j = value;
                shapeDrawable.g = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }
}
