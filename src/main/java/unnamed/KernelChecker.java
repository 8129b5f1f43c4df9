package unnamed;

/**
 * Reads ro.secure: 1 for a secure kernel, 0 for an insecure one.
 */
public class KernelChecker {

    public static boolean isSecure() {
        return "1".equals(RootUtils2.runAsRoot("getprop ro.secure"));
    }

    public static boolean isInsecure() {
        return "0".equals(RootUtils2.runAsRoot("getprop ro.secure"));
    }
}
