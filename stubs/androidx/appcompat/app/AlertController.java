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
 * Stand-in for AppCompat's AlertController under its shrunk field names, with only the members
 * that the app's classes use: the three buttons (o, s, w) with their stored messages (q, u, y),
 * the handler R and the dialog b.
 */
public class AlertController {
    public final DialogInterface b;
    public final Button o;
    public final Button s;
    public final Button w;
    public Message q;
    public Message u;
    public Message y;

    /**
     * Runs a button's listener for the button messages and dismisses the dialog on message 1.
     */
    public final Handler R = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(b, msg.what);
            }
        }
    };

    public AlertController(Context context, DialogInterface dialog) {
        this.b = dialog;
        this.o = new Button(context);
        this.s = new Button(context);
        this.w = new Button(context);
        View.OnClickListener listener = new AlertButtonClickListener(this);
        o.setOnClickListener(listener);
        s.setOnClickListener(listener);
        w.setOnClickListener(listener);
    }

    /**
     * Stores the message that a click on the positive, negative or neutral button sends.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message = R.obtainMessage(whichButton, listener);
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            o.setText(text);
            q = message;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            s.setText(text);
            u = message;
        } else {
            w.setText(text);
            y = message;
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
