package unnamed;

import android.view.View;

/**
 * Empty callbacks of a view's animation, for subclasses to override the ones they need.
 */
public class ViewAnimatorListenerAdapter {

    public void onAnimationStart(View v) {
    }

    public void onAnimationEnd(View v) {
    }

    public void onAnimationCancel(View v) {
    }
}
