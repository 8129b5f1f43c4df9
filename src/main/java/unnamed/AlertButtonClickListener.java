package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertButtonClickListener implements View.OnClickListener {
	public final AlertController alertController;

	public AlertButtonClickListener(AlertController controller) {
		this.alertController = controller;
	}

	/**
	 * Handles a click on one of the dialog's three buttons.
	 * @param v is the view, basically one of the dialog buttons on which the user clicks
	 */
	@Override
	public void onClick(View v) {
		// Message.obtain copies the stored message, so it stays reusable for later clicks. A
		// button without a stored message sends nothing here.
		Message m = null;
		if (v == this.alertController.o && this.alertController.q != null) {
			m = Message.obtain(this.alertController.q);
        } else if (v == this.alertController.s && this.alertController.u != null) {
			m = Message.obtain(this.alertController.u);
        } else if (v == this.alertController.w && this.alertController.y != null) {
			m = Message.obtain(this.alertController.y);
        }

		if (m != null) {
			m.sendToTarget();
		}

		// Always notify the handler, whichever button was clicked
		this.alertController.R.obtainMessage(
				1, this.alertController.b).sendToTarget();
	}
}
