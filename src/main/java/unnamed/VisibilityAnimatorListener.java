/*
 * Makes the holder's view visible when an animation starts and, unless the animation was canceled,
 * sets it to the given visibility at the end; the canceled flag is never reset, so one listener
 * serves a single run.
 */
package unnamed;

import android.view.View;

public class VisibilityAnimatorListener extends ViewAnimatorListenerAdapter {
	public final ViewHolder holder;
	public final int visibility;
	public boolean canceled;

	public VisibilityAnimatorListener(ViewHolder holder, int visibility) {
		this.canceled = false;
		this.holder = holder;
		this.visibility = visibility;
	}

	@Override
	public void onAnimationCancel(View v) {
		this.canceled = true;
	}

	@Override
	public void onAnimationEnd(View v) {
		if (!this.canceled) {
			this.holder.view.setVisibility(this.visibility);
		}

	}

	@Override
	public void onAnimationStart(View v) {
		this.holder.view.setVisibility(View.VISIBLE);
	}
}
