package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Unroots and reboots the device, sends the error report, finds the su binary and the superuser
 * app, and runs commands in a root shell.
 */
public class RootUtils {

    /**
     * This is a shared static flag, so only the first call in the process takes the full path.
     */
    public static boolean firstRun = true;

    public static void unrootDevice() {
        // On the first call, systemless root is handled by SystemlessUnroot alone. Otherwise the
        // system is remounted, plus Sony partitions on Sony devices, before Unroot runs.
        if (firstRun) {
            firstRun = false;
            if (RootChecks.hasSystemlessRoot()) {
                Logger.log("systemless root found ");
                SystemlessUnroot.unrootDevice();
            } else {
                Mounter.remountSystem();
                Logger.log(MountChecker.getMountInfo());
                Logger.log("mount common device ");
                if (Build.BRAND.equals("Sony") || Build.MANUFACTURER.equals("Sony")) {
                    Mounter.remountSonyPartitions();
                    Logger.log("mount sony device ");
                }
                Unroot.unroot();
            }
        } else {
            // Later calls run Unroot first, then SystemlessUnroot if systemless root is still
            // detected.
            Unroot.unroot();
            if (RootChecks.hasSystemlessRoot()) {
                SystemlessUnroot.unrootDevice();
            }
        }
    }

    public static void rebootDevice() {
        Process process = null;
        DataOutputStream outs = null;
        try {
            // All commands go to one su shell. If an early one reboots the device, the later ones
            // never run. exit ends the shell so that waitFor can return.
            process = Runtime.getRuntime().exec("su");
            outs = new DataOutputStream(process.getOutputStream());
            // Several reboot variants, since support differs between devices
            outs.writeBytes("reboot\n");
            outs.writeBytes("su -c reboot\n");
            outs.writeBytes("su -c 'am start -a android.intent.action.REBOOT'\n");
            outs.writeBytes("/system/bin/reboot\n");
            Logger.log("reboot ");
            outs.writeBytes("exit\n");
            outs.flush();
            process.waitFor();
        } catch (Exception e) {
            // Failures are only logged, so this method never throws.
            Logger.log(e.toString());
        } finally {
            try {
                if (outs != null) {
                    outs.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e2) {
                Logger.log(e2.toString());
            }
        }
    }

    public static void sendErrorReport(Context context) {
        String archi;
        // SUPPORTED_ABIS exists from API 21. Older releases fall back to CPU_ABI2.
        if (Build.VERSION.SDK_INT >= 21) {
            archi = Build.SUPPORTED_ABIS[0];
        } else {
            archi = Build.CPU_ABI2;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(" " + e);
        }
        // If the package info cannot be read, version stays null and the subject shows "null".
        String version = null;
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        Intent sendIntent = new Intent("android.intent.action.SEND");
        String defEmail = "support@app-support.example";
        String SUBJECT = "Unroot error report " + version;
        String BODY = "Superuser app: " + RootUtils.getSuperuserApp(context) + "\nSuperuser binary: " + RootUtils.getSuperuserBinary() + "\nBusyBox version: " + BusyBoxChecker.getVersion() + "\nKernel is secure: " + KernelChecker.isSecure() + "\nTEST-KEYS signed ROM detected: " + RootChecks.hasTestKeys() + "\nSystem mount r/w: " + MountChecker.isSystemWritable() + "\nOrder ID: " + OrderInfo.orderId + "\nMODEL: " + Build.MODEL + "\nPRODUCT: " + Build.PRODUCT + "\nBRAND: " + Build.BRAND + "\nDEVICE: " + Build.DEVICE + "\nMANUFACTURER: " + Build.MANUFACTURER + "\nFINGERPRINT: " + Build.FINGERPRINT + "\nBOOTLOADER: " + Build.BOOTLOADER + "\nCPU: " + archi + "\nRELEASE: " + Build.VERSION.RELEASE;
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{defEmail});
        sendIntent.putExtra("android.intent.extra.SUBJECT", SUBJECT);
        sendIntent.putExtra("android.intent.extra.TEXT", BODY);
        sendIntent.setType("text/plain");
        // A chooser is used so the user picks which app sends the report.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.send_report)));
    }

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
