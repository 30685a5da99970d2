package app.bottomsheet;

import static org.junit.Assert.*;

import Q.l0_2;
import Q.n0_2;
import Q2.f_2;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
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
        assertTrue(new BottomSheetClickListener(behavior, 3).a(view));
        assertEquals(3, behavior.state);
    }

    @Test
    public void shadowAnimatorCopiesValueAndRedrawsOnlyOnChange() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        BottomSheetShadowAnimator animator = new BottomSheetShadowAnimator(behavior);
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setCurrentFraction(0.5f);
        animator.onAnimationUpdate(va); // no drawable yet: dropped

        behavior.i = new f_2();
        int[] invalidations = new int[1];
        behavior.i.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { invalidations[0]++; }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        animator.onAnimationUpdate(va);
        animator.onAnimationUpdate(va);
        assertEquals(0.5f, behavior.i.c.j, 0f);
        assertTrue(behavior.i.g);
        assertEquals(1, invalidations[0]);
    }

    @Test
    public void insetsListenerFollowsTheImeAnimation() {
        BottomSheetInsetsListener listener = new BottomSheetInsetsListener(view);
        listener.lastOffset = 100;
        n0_2 insets = new n0_2();
        assertSame(insets, listener.a(insets, Arrays.asList(new l0_2(1, 0.9f), new l0_2(8, 0.5f), new l0_2(8, 1f))));
        assertEquals(50f, view.getTranslationY(), 0f);
        listener.a(insets, Arrays.asList(new l0_2(2, 1f)));
        assertEquals(50f, view.getTranslationY(), 0f);
    }
}
