package unnamed;

import android.os.Build;

/**
 * Checks for root on the device.
 */
public class RootChecks {

    /**
     * @return whether a root shell really answers as uid 0
     */
    public static boolean isRooted() {
        return RootUtils.runAsRoot("id").contains("uid=0");
    }

    /**
     * @return whether systemless root's folders are there
     */
    public static boolean hasSystemlessRoot() {
        return !RootUtils.runAsRoot("ls -d /su /sbin/supersu").isEmpty();
    }

    /**
     * @return whether the build is signed with test-keys
     */
    public static boolean hasTestKeys() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
