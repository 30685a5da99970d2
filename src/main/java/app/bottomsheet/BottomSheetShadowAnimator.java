package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Copies each animated float into the interpolation of the sheet's drawable state and redraws only when the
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
        final MaterialShapeDrawable shapeDrawable = behavior.materialShapeDrawable;
        // If the behavior has no shape drawable, the update is dropped.
        if (shapeDrawable != null) {
            final MaterialShapeDrawable.MaterialShapeDrawableState state = shapeDrawable.drawableState;
            // Equal values skip marking the path dirty and invalidating, so frames with no change cause no
            // redraw.
            if (state.interpolation != value) {
                state.interpolation = value;
                shapeDrawable.pathDirty = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }
}
