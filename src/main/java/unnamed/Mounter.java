package unnamed;

/**
 * Remounts partitions read-write through a root shell.
 */
public class Mounter {

    public static void remountSystem() {
        RootUtils.runAsRoot("mount -o rw,remount /system");
    }

    /**
     * Sony's root integrity checker blocks writes to /system until it is switched off.
     */
    public static void remountSonyPartitions() {
        RootUtils.runAsRoot("echo 0 > /sys/kernel/security/sony_ric/enable",
                "mount -o rw,remount /system");
    }

    public static void remount() {
        RootUtils.runAsRoot("mount -o rw,remount /", "mount -o rw,remount /system");
    }
}
