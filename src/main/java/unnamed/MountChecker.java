package unnamed;

/**
 * Reads how /system is mounted.
 */
public class MountChecker {

    /**
     * @return the /system line of the mount table, or "" when /system is no mount point
     */
    public static String getMountInfo() {
        for (String line : RootUtils.runAsRoot("cat /proc/mounts").split("\n")) {
            String[] fields = line.split(" ");
            if (fields.length > 3 && fields[1].equals("/system")) {
                return line;
            }
        }
        return "";
    }

    public static boolean isSystemWritable() {
        String[] fields = getMountInfo().split(" ");
        return fields.length > 3 && (fields[3] + ",").startsWith("rw,");
    }
}
