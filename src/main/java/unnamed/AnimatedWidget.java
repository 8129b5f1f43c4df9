package unnamed;

import android.animation.Animator;

/**
 * A widget that runs one animator at a time; AnimationEndClearer clears it once it ends.
 */
public class AnimatedWidget {
    public Animator currentAnimator;
}
