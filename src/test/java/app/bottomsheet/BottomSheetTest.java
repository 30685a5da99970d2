/*
 * Robolectric tests for three bottom-sheet helpers: a click listener that sets a
 * BottomSheetBehavior state, an animator listener that copies the animated value into the sheet's
 * MaterialShapeDrawable, and an insets-animation callback that moves a view as the ime animation
 * runs.
 */
package app.bottomsheet;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void clickSetsTheBehaviourState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // perform must report the action as handled, and the behaviour takes the state 3 the
        // listener was built with.
        assertTrue(new BottomSheetClickListener(behavior, 3).perform(view, null));
        assertEquals(3, behavior.state);
    }

    @Test
    public void shadowAnimatorCopiesValueAndRedrawsOnlyOnChange() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        BottomSheetShadowAnimator animator = new BottomSheetShadowAnimator(behavior);
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setCurrentFraction(0.5f);
        animator.onAnimationUpdate(va); // no drawable yet: dropped

        behavior.materialShapeDrawable = new MaterialShapeDrawable();
        int[] invalidations = new int[1];
        behavior.materialShapeDrawable.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { invalidations[0]++; }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        // Two identical updates let the test check that only the first, which changes the
        // interpolation, invalidates the drawable.
        animator.onAnimationUpdate(va);
        animator.onAnimationUpdate(va);
        assertEquals(0.5f, behavior.materialShapeDrawable.drawableState.interpolation, 0f);
        // The first update also marks the shape's path for rebuilding.
        assertTrue(behavior.materialShapeDrawable.pathDirty);
        assertEquals(1, invalidations[0]);
    }

    @Test
    public void insetsListenerFollowsTheImeAnimation() {
        BottomSheetInsetsListener listener = new BottomSheetInsetsListener(view);
        // Only the first animation of type 8 decides the offset: its 0.5 applied to lastOffset 100
        // gives 50, while the type 1 entry and the later type 8 entry at 1 are ignored; the insets
        // object is returned unchanged.
        listener.lastOffset = 100;
        WindowInsetsCompat insets = new WindowInsetsCompat(null);
        assertSame(insets, listener.onProgress(insets, Arrays.asList(new WindowInsetsAnimationCompat(1, 0.9f), new WindowInsetsAnimationCompat(8, 0.5f), new WindowInsetsAnimationCompat(8, 1f))));
        assertEquals(50f, view.getTranslationY(), 0f);
        // An update holding only a type 2 animation leaves the translation at 50.
        listener.onProgress(insets, Arrays.asList(new WindowInsetsAnimationCompat(2, 1f)));
        assertEquals(50f, view.getTranslationY(), 0f);
    }
}
