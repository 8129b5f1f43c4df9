package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Finds the su binary and the superuser app, and runs commands in a root shell.
 */
public class RootUtils2 {

    /**
     * The superuser apps that Unroot removes, in the order they are looked for.
     */
    public static final String[] SUPERUSER_APPS = {"eu.chainfire.supersu", "eu.chainfire.supersu.pro",
            "com.koushikdutta.superuser", "com.noshufou.android.su", "com.mgyun.shua.su",
            "com.mgyun.superuser", "com.m0narx.su", "com.kingroot.kinguser", "com.kingouser.com",
            "me.phh.superuser"};

    public static final String[] SU_FOLDERS = {"/system/bin", "/system/xbin", "/sbin", "/su/bin",
            "/su/xbin", "/system/sd/xbin", "/system/bin/failsafe", "/data/local/xbin",
            "/data/local/bin", "/data/local"};

    /**
     * Sends the commands to one su shell, then exit, and returns what the shell printed, trimmed.
     * Returns "" when su cannot be started.
     */
    public static String runAsRoot(String... commands) {
        StringBuilder response = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                os.writeBytes(command + "\n");
            }
            os.writeBytes("exit\n");
            os.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                response.append(line).append('\n');
            }
            process.waitFor();
        } catch (Exception e) {
            Logger.log(e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return response.toString().trim();
    }

    /**
     * An su binary counts as present when it is in the usual su folders or on PATH and answers -v,
     * which it does without granting root.
     */
    public static boolean isSuPresent() {
        return getSuperuserBinary() != null && getSuVersion() != null;
    }

    /**
     * @return the path of the first su binary in the usual su folders or on PATH, or null
     */
    public static String getSuperuserBinary() {
        String path = System.getenv("PATH");
        String[] pathFolders = path == null ? new String[0] : path.split(":");
        for (String[] folders : new String[][]{SU_FOLDERS, pathFolders}) {
            for (String folder : folders) {
                File su = new File(folder, "su");
                if (su.exists()) {
                    return su.getPath();
                }
            }
        }
        return null;
    }

    /**
     * @return the first line that su -v prints, or null when su does not answer
     */
    public static String getSuVersion() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-v"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String version = in.readLine();
            process.waitFor();
            return version == null || version.trim().isEmpty() ? null : version.trim();
        } catch (Exception e) {
            Logger.log(e.toString());
            return null;
        }
    }

    /**
     * @return the package of the first installed superuser app, or null when none is installed
     */
    public static String getSuperuserApp(Context context) {
        for (String packageName : SUPERUSER_APPS) {
            if (isInstalled(context, packageName)) {
                return packageName;
            }
        }
        return null;
    }

    public static boolean isKingUserInstalled(Context context) {
        return isInstalled(context, "com.kingroot.kinguser");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
