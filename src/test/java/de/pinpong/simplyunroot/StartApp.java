package de.pinpong.simplyunroot;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;
import unnamed.StandInDevice;

/**
 * Not a test: the README's start command runs it. It starts MainActivity as Android does, on the
 * stand-in device, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInDevice.reset();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        System.out.println("Description: " + ((TextView) activity.findViewById(R.id.description)).getText());
        TextView button = activity.findViewById(R.id.button);
        System.out.println("Button: " + (button.getVisibility() == View.VISIBLE ? button.getText() : "(none)"));
    }
}
