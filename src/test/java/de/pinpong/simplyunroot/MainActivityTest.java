/*
 * Drives MainActivity through its flows under Robolectric by clicking its buttons and checking the
 * titles shown, the command lines in StandInDevice's transcript, and the intents started. Each
 * test starts from StandInDevice.reset and changes device files with StandInDevice.write to choose
 * a branch before launching. launchAgain launches twice so the returned activity is past the
 * first-run warning. click asserts the target is visible first, so a hidden button fails the test
 * instead of being clicked unseen.
 */
package de.pinpong.simplyunroot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayStoreUtils;
import unnamed.R;
import unnamed.StandInDevice;

/**
 * Runs the app's flows from MainActivity's buttons, on the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before each test so files written by one test do not change the branches another test
     * takes.
     */
    @Before
    public void setUp() throws Exception {
        StandInDevice.reset();
    }

    private static MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Launches past the first-run warning, which shows on the first launch alone.
     */
    private static MainActivity launchAgain() {
        // The first activity is discarded; launching it only uses up the first-run warning.
        launch();
        return launch();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(MainActivity activity) {
        return text(activity, R.id.title);
    }

    private static void click(MainActivity activity, int id) {
        assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        activity.findViewById(id).performClick();
    }

    @Test
    public void firstRunWarningShowsOnFirstLaunchOnly() {
        assertEquals("Before you start", title(launch()));
        assertEquals("Ready to unroot", title(launch()));
    }

    @Test
    public void unrootRestoresStockBootOnSystemlessRootThenOffersRetry() throws Exception {
        MainActivity activity = launchAgain();
        // With the default device files this press starts the unroot, which should unpack the
        // stock boot image and write it to the boot partition without the force-stop line, ending
        // at the incomplete title.
        click(activity, R.id.button);

        String transcript = StandInDevice.transcript();
        assertTrue(transcript.contains("gzip -d /data/stock_boot_2.82.img.gz\n"));
        assertTrue(transcript.contains("dd if=/data/stock_boot_2.82.img of=/dev/block/mmcblk0p20 bs=4096\n"));
        assertFalse(transcript.contains("am force-stop eu.chainfire.supersu\n"));
        assertEquals("Unroot incomplete", title(activity));
    }

    @Test
    public void retryRunsUnrootThenWarnsThenSendsErrorReport() throws Exception {
        MainActivity activity = launchAgain();
        click(activity, R.id.button);
        // The second press is the retry, which adds the force-stop line; the button then moves
        // from Try again to Send error report.
        click(activity, R.id.button);

        assertTrue(StandInDevice.transcript().contains("am force-stop eu.chainfire.supersu\n"));
        assertEquals("Still rooted", title(activity));
        assertEquals("Try again", text(activity, R.id.button));
        click(activity, R.id.button);
        assertEquals("Send error report", text(activity, R.id.button));
        click(activity, R.id.button);

        // The report goes out through a chooser whose wrapped intent carries the report text as
        // its extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Superuser binary: " + System.getProperty("user.dir") + "/stubs/bin/su\n"));
        assertTrue(body, body.contains("BusyBox version: v1.29.3\nKernel is secure: true\n"));
        assertTrue(body, body.contains("System mount r/w: false\nOrder ID: null\n"));
    }

    @Test
    public void unrootedDeviceOpensStoreOrElseBrowser() throws Exception {
        MainActivity activity = launchAgain();
        click(activity, R.id.button);
        // Removing su-version after the first click makes the next check find no su, so the retry
        // ends at the unrooted screen.
        StandInDevice.write("su-version", null);
        click(activity, R.id.button);
        assertEquals("Device unrooted", title(activity));

        // checkActivities makes Robolectric refuse starts that no activity resolves; only the web
        // intent is registered, so the store intent cannot start and the browser fallback is
        // expected.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=com.example.unroot"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
        click(activity, R.id.button);
        assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void suWithoutRootProceedsToUnrootThenReboot() throws Exception {
        // A shell uid and no su file make the device unrooted while su-version still answers, so
        // the app first asks for root access.
        StandInDevice.write("id", "uid=2000(shell) gid=2000(shell)\n");
        StandInDevice.write("su", null);
        MainActivity activity = launchAgain();
        assertEquals("Root access needed", title(activity));
        click(activity, R.id.button);
        assertEquals("Ready to unroot", title(activity));
        click(activity, R.id.button);

        assertTrue(StandInDevice.transcript().contains("mount -o rw,remount /system\n"));
        assertTrue(StandInDevice.transcript().contains("rm /system/xbin/busybox\n"));
        assertEquals("Reboot to finish", title(activity));
        click(activity, R.id.button);
        assertTrue(StandInDevice.transcript().endsWith("reboot\nsu -c reboot\n"
                + "su -c 'am start -a android.intent.action.REBOOT'\n/system/bin/reboot\nexit\n"));
    }

    @Test
    public void deviceWithoutSuOnlyClosesApp() throws Exception {
        // Without su-version nothing answers for su, so only the close button is offered and Back
        // stays invisible.
        StandInDevice.write("su-version", null);
        MainActivity activity = launchAgain();
        assertEquals("No root found", title(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back).getVisibility());
        click(activity, R.id.button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sonyDeviceWithoutSystemlessRootGetsItsRemountAndUnrootLines() throws Exception {
        // The brand plus a missing su file select the path without systemless root, with its
        // brand-specific lines and no dd write.
        ShadowBuild.setBrand("Sony");
        StandInDevice.write("su", null);
        MainActivity activity = launchAgain();
        assertEquals("Sony device", title(activity));
        click(activity, R.id.next);
        click(activity, R.id.button);

        String transcript = StandInDevice.transcript();
        assertTrue(transcript.contains("echo 0 > /sys/kernel/security/sony_ric/enable\n"));
        assertTrue(transcript.contains("rm /system/etc/init.d/00stop_ric\n"));
        assertFalse(transcript.contains("dd if="));
    }

    @Test
    public void warningsShowExactlyWhenTheirChecksHold() throws Exception {
        // The trailing empty string is the device info page, which has no warning title and ends
        // the walk because Next is hidden there.
        assertEquals(List.of("Before you start", "Ready to unroot", ""), titles(launch()));

        ShadowBuild.setBrand("Sony");
        ShadowBuild.setTags("test-keys");
        StandInDevice.write("su-version", "2.82:kinguser\n");
        StandInDevice.write("default.prop", "ro.secure=0\n");
        PlayStoreUtils.newestVersionCode = 2;
        assertEquals(List.of("Sony device", "KingUser root", "Test-keys ROM", "Insecure kernel",
                "Update available", "Ready to unroot", ""), titles(launch()));
    }

    /**
     * The titles met by pressing Next through all dialogs; the device info shows none.
     */
    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        while (true) {
            // The content area is hidden on the device info page, so that page is recorded as an
            // empty title.
            boolean warning = activity.findViewById(R.id.content).getVisibility() == View.VISIBLE;
            titles.add(warning ? title(activity) : "");
            if (activity.findViewById(R.id.next).getVisibility() != View.VISIBLE) {
                return titles;
            }
            click(activity, R.id.next);
        }
    }

    @Test
    public void deviceInfoShowsTheDevicesFacts() {
        MainActivity activity = launchAgain();
        click(activity, R.id.next);
        // Next from the ready screen leads to the device info page, whose text ends with the mount
        // line and no newline.
        String info = text(activity, R.id.device_info);
        assertTrue(info, info.contains("MODEL: " + Build.MODEL + "\n"));
        assertTrue(info, info.contains("BusyBox version: v1.29.3\nKernel is secure: true\n"));
        assertTrue(info, info.endsWith("System mount r/w: false"));
    }

    @Test
    public void currentWarningSurvivesRecreation() {
        ShadowBuild.setTags("test-keys");
        launch();
        // The earlier launch used up the first-run warning, so with test-keys the first screen is
        // that warning and Next moves to the ready screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.next);
        assertEquals("Ready to unroot", title(controller.get()));
        // recreate destroys and rebuilds the activity; the same title and a visible Back show the
        // dialog index was saved and restored.
        controller.recreate();
        assertEquals("Ready to unroot", title(controller.get()));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.back).getVisibility());
    }
}
