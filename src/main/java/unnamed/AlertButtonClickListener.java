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
		if (v == this.alertController.mButtonPositive && this.alertController.mButtonPositiveMessage != null) {
			m = Message.obtain(this.alertController.mButtonPositiveMessage);
        } else if (v == this.alertController.mButtonNegative && this.alertController.mButtonNegativeMessage != null) {
			m = Message.obtain(this.alertController.mButtonNegativeMessage);
        } else if (v == this.alertController.mButtonNeutral && this.alertController.mButtonNeutralMessage != null) {
			m = Message.obtain(this.alertController.mButtonNeutralMessage);
        }

		if (m != null) {
			m.sendToTarget();
		}

		// Always notify the handler, whichever button was clicked
		this.alertController.mHandler.obtainMessage(
				1, this.alertController.mDialog).sendToTarget();
	}
}
