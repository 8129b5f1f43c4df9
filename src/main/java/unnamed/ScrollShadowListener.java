/*
 * Forwards each scroll change of a NestedScrollView to AlertController.manageScrollIndicators,
 * using the two views given at construction, so those indicators follow the scroll position.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class ScrollShadowListener implements NestedScrollView.OnScrollChangeListener {

	public final AlertController dialogController;
	public final View topView;
	public final View bottomView;

	public ScrollShadowListener(AlertController dialogController, View topView, View bottomView) {
		this.dialogController = dialogController;
		this.topView = topView;
		this.bottomView = bottomView;
	}

	@Override
	public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// The scroll offsets are not used; only the view and the two stored views are passed on.
		AlertController.manageScrollIndicators(v, topView, bottomView);
	}
}
