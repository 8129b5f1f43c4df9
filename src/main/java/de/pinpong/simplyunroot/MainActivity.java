/*
 * Builds the launcher's sequence of warning pages and reacts to the user's choices on them.
 * onCreate queues the pages in the order they will be shown. proceed runs the unroot and then
 * inserts either a retry page or a check page, depending on whether a root shell still answers as
 * uid 0. retry unroots once more and then inserts a notice page.
 */
package de.pinpong.simplyunroot;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.Dialog;
import unnamed.RootChecks;
import unnamed.RootUtils;
import unnamed.RootWarningFactory;

/**
 * The launcher activity: the warnings that apply to this device, then the unroot.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addDialog drops a factory's null result, so a page that does not apply to this device
        // leaves no gap in the sequence.
        addDialog(RootWarningFactory.createFirstRunDialog(this));
        addDialog(RootWarningFactory.createSonyDialog());
        addDialog(RootWarningFactory.createKingUserDialog(this));
        addDialog(RootWarningFactory.createTestKeysDialog());
        addDialog(RootWarningFactory.createInsecureKernelDialog());
        addDialog(RootWarningFactory.createRateAppDialog(this));
        Dialog rootedDeviceDialog = RootWarningFactory.createRootedDeviceDialog(this);
        // When there is no rooted-device page, the action page is queued in its place, so the
        // sequence still reaches the unroot choice.
        addDialog(rootedDeviceDialog != null ? rootedDeviceDialog : RootWarningFactory.createActionDialog(this));
        addDialog(RootWarningFactory.createDeviceInfoDialog());
    }

    @Override
    public void proceedWithRoot() {
        // showNext inserts the page directly after the current one, ahead of any pages still
        // queued.
        showNext(RootWarningFactory.createActionDialog(this));
    }

    @Override
    public void proceed() {
        RootUtils.unrootDevice();
        // The root check runs after the unroot call returns, so it sees the device as the unroot
        // left it.
        showNext(RootChecks.isRooted() ? RootWarningFactory.createRetryDialog(this)
                : RootWarningFactory.createRootCheckDialog());
    }

    public void retry() {
        RootUtils.unrootDevice();
        showNext(RootWarningFactory.createRootNoticeDialog(this));
    }
}
