// Stand-in for AnyLayer (not served here): ready-made content animators for layers.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public final class AnimHelper {

    private static final long DURATION = 250L;

    private AnimHelper() {
    }

    /** Slides the view up from below its resting place (by its own height once laid out). */
    public static Animator createBottomInAnim(View target) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * travel(target)));
        return animator;
    }

    /** Slides the view down out of sight. */
    public static Animator createBottomOutAnim(View target) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * travel(target)));
        return animator;
    }

    private static float travel(View target) {
        int height = target.getHeight();
        return height > 0 ? height : target.getResources().getDisplayMetrics().heightPixels;
    }
}
