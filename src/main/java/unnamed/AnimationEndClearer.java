/*
 * Listener that drops an owner's stored animator reference once that animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndClearer extends AnimatorListenerAdapter {
    public final AnimatedWidget owner;

    public AnimationEndClearer(AnimatedWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Identity check: if a newer animator has replaced this one, the newer reference survives.
        if (this.owner.currentAnimator == animation) {
            this.owner.currentAnimator = null;
        }
    }
}
