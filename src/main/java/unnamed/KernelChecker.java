package unnamed;

/**
 * Reads ro.secure: 1 for a secure kernel, 0 for an insecure one.
 */
public class KernelChecker {

    public static boolean isSecure() {
        return "1".equals(readRoSecure());
    }

    public static boolean isInsecure() {
        return "0".equals(readRoSecure());
    }

    private static String readRoSecure() {
        return RootUtils.runAsRoot("getprop ro.secure");
    }
}
