package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import unnamed.AlertButtonClickListener;

/**
 * Stand-in for AppCompat's AlertController, with only the members that the app's classes use: the
 * three buttons with their stored messages, the handler and the dialog.
 */
public class AlertController {
    public final DialogInterface mDialog;
    public final Button mButtonPositive;
    public final Button mButtonNegative;
    public final Button mButtonNeutral;
    public Message mButtonPositiveMessage;
    public Message mButtonNegativeMessage;
    public Message mButtonNeutralMessage;

    /**
     * Runs a button's listener for the button messages and dismisses the dialog on message 1.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog, msg.what);
            }
        }
    };

    public AlertController(Context context, DialogInterface dialog) {
        this.mDialog = dialog;
        this.mButtonPositive = new Button(context);
        this.mButtonNegative = new Button(context);
        this.mButtonNeutral = new Button(context);
        View.OnClickListener listener = new AlertButtonClickListener(this);
        mButtonPositive.setOnClickListener(listener);
        mButtonNegative.setOnClickListener(listener);
        mButtonNeutral.setOnClickListener(listener);
    }

    /**
     * Stores the message that a click on the positive, negative or neutral button sends.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message = mHandler.obtainMessage(whichButton, listener);
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            mButtonPositive.setText(text);
            mButtonPositiveMessage = message;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            mButtonNegative.setText(text);
            mButtonNegativeMessage = message;
        } else {
            mButtonNeutral.setText(text);
            mButtonNeutralMessage = message;
        }
    }

    /**
     * Shows each indicator only while the view can scroll further that way.
     */
    public static void manageScrollIndicators(View v, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            upIndicator.setVisibility(v.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(v.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
