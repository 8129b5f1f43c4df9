package unnamed;

/**
 * Finds the installed BusyBox.
 */
public class BusyBoxChecker {

    /**
     * @return the version from BusyBox's banner, for example "v1.29.3", or null when none answers
     */
    public static String getVersion() {
        String banner = RootUtils.runAsRoot("busybox");
        if (!banner.startsWith("BusyBox ")) {
            return null;
        }
        return banner.split("\\s+")[1];
    }

    public static boolean isInstalled() {
        return getVersion() != null;
    }
}
