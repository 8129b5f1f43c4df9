package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.DataOutputStream;

public class RootUtils {

    /**
     * This is a shared static flag, so only the first call in the process takes the full path.
     */
    public static boolean firstRun = true;

    public static void unrootDevice() {
        // On the first call, systemless root is handled by RootUtils3 alone. Otherwise the system
        // is remounted, plus Sony partitions on Sony devices, before Unroot runs.
        if (firstRun) {
            firstRun = false;
            if (RootChecks.hasSystemlessRoot()) {
                Logger.log("systemless root found ");
                RootUtils3.unrootDevice();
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
            // Later calls run Unroot first, then RootUtils3 if systemless root is still detected.
            Unroot.unroot();
            if (RootChecks.hasSystemlessRoot()) {
                RootUtils3.unrootDevice();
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
            e.getStackTrace();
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
                e2.getStackTrace();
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
        String BODY = "Superuser app: " + RootUtils2.getSuperuserApp(context) + "\nSuperuser binary: " + RootUtils2.getSuperuserBinary() + "\nBusyBox version: " + BusyBoxChecker.getVersion() + "\nKernel is secure: " + KernelChecker.isSecure() + "\nTEST-KEYS signed ROM detected: " + RootChecks.hasTestKeys() + "\nSystem mount r/w: " + MountChecker.isSystemWritable() + "\nOrder ID: " + OrderInfo.orderId + "\nMODEL: " + Build.MODEL + "\nPRODUCT: " + Build.PRODUCT + "\nBRAND: " + Build.BRAND + "\nDEVICE: " + Build.DEVICE + "\nMANUFACTURER: " + Build.MANUFACTURER + "\nFINGERPRINT: " + Build.FINGERPRINT + "\nBOOTLOADER: " + Build.BOOTLOADER + "\nCPU: " + archi + "\nRELEASE: " + Build.VERSION.RELEASE;
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{defEmail});
        sendIntent.putExtra("android.intent.extra.SUBJECT", SUBJECT);
        sendIntent.putExtra("android.intent.extra.TEXT", BODY);
        sendIntent.setType("text/plain");
        // A chooser is used so the user picks which app sends the report.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.send_report)));
    }
}
