/*
 * Drives root shells to undo a systemless root. Two helpers ask su for the boot block device and
 * for the stock version tag in /init.rc. unrootDevice uses them to build one script that restores
 * the saved stock boot image and deletes root-manager apps, caches and files. Each method starts
 * its own su process, writes commands ending in exit, drains the output until the shell ends, then
 * closes the stream and destroys the process in finally. Failures are only logged, so callers get
 * whatever output was read, possibly empty, or a plain return.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.InputStream;

public class SystemlessUnroot
{
/**
 * To get boot partition name
 * @return Boot-Partition as a string
 */
    public static String getBootPartition()
    {
        // Declared outside the try so finally can close it even when exec or a write throws.
        DataOutputStream os=null;


        StringBuilder response=new StringBuilder();
        Process process=null;
        // Output is copied in chunks of up to 1024 bytes; read returns -1 only once su has exited
        // and closed its output.
        byte[] data = new byte[1024];
        try
        {
            process=Runtime.getRuntime().exec("su");
            os=new DataOutputStream(process.getOutputStream());
            // The by-name link is looked up at three depths under /dev/block/platform, and
            // readlink -f resolves it to the block device path. Only stdout is read, so error text
            // from a lookup never reaches the response.
            os.writeBytes("busybox readlink -f /dev/block/platform/by-name/boot\n");
            os.writeBytes("busybox readlink -f /dev/block/platform/*/by-name/boot\n");
            os.writeBytes("busybox readlink -f /dev/block/platform/*/*/by-name/boot\n");
            // exit follows the queries in the same shell, so the reply ends when su ends, however
            // many reads it takes; the queries go out when the stream is flushed.
            os.writeBytes("exit\n");
            os.flush();
            InputStream in = process.getInputStream();
            int length;
            while((length = in.read(data)) != -1) {
                // Only the first length bytes are new; the rest of the buffer may still hold data
                // from an earlier read.
                response.append(new String(data,0,length));
            }
            // The output has already ended here, so waitFor just collects the shell's exit status,
            // which is not checked.
            process.waitFor();
        }
        catch(Exception e)
        {
            Logger.log(e.toString());
        }

        finally
        {
            try
            {
                // Closing and destroying in finally ends the root shell even when a write or read
                // threw.
                if(os!=null)
                {
                    os.close();
                }
                if(process!=null)
                {
                    process.destroy();
                }
            }
            catch(Exception e)
            {
                Logger.log(e.toString());
            }
        }
        // Keeps the first resolved path, so "/dev/block/mmcblk0p20\n" becomes
        // "/dev/block/mmcblk0p20". If no path resolves or an exception occurs, the result is "".
        String bootPartition = response.toString().trim().split("\\s+")[0];
        Logger.log("Boot partition: " + bootPartition);
        return bootPartition;
    }

    /**
 * to get Supersu Stock Version
 * @return supersu version as a string
 */
    public static String getSuperSuStockVersion()
    {
        DataOutputStream os=null;

        StringBuilder response=new StringBuilder();
        Process process=null;
        byte[] data = new byte[1024];
        try
        {
            process=Runtime.getRuntime().exec("su");
            os=new DataOutputStream(process.getOutputStream());
            // grep keeps the /init.rc line carrying the stock marker, and cut -d: -f 3 prints its
            // third colon-separated field. For "# SuperSU:STOCK:v1" the fields are "# SuperSU",
            // "STOCK" and "v1", so it prints "v1".
            os.writeBytes("grep \"# SuperSU:STOCK\" /init.rc | cut -d: -f 3\n");
            os.writeBytes("exit\n");
            os.flush();
            InputStream in = process.getInputStream();
            int length;
            while((length = in.read(data)) != -1) {
                response.append(new String(data,0,length));
            }
            process.waitFor();
        }

        catch(Exception e)
        {
            Logger.log(e.toString());
        }

        finally
        {
            try
            {
                if(os!=null)
                {
                    os.close();
                }
                if(process!=null)
                {
                    process.destroy();
                }
            }
            catch(Exception e)
            {
                Logger.log(e.toString());
            }
        }
        // Every whitespace character is removed rather than trimmed, so "v1\n" becomes "v1".
        // Several matching lines would be joined into one string, and no match gives "".
        String suSummary = response.toString().replaceAll("\\s+", "");
        Logger.log("Boot summary: " + suSummary);
        return suSummary;
    }
    /**
     * Sends the whole unroot script to one root shell. Its replies are read but not checked, so a
     * failed command does not stop the ones after it. The remounts come first because the later
     * writes and deletions need writable mounts.
     */
    public static void unrootDevice(){
        // Both handles live outside the try so finally can release whatever was opened before a
        // failure.
        DataOutputStream os=null;
        Process process=null;
        try {
            // Error text joins the output, which is read below.
            process=new ProcessBuilder("su").redirectErrorStream(true).start();
            os = new DataOutputStream(process.getOutputStream());
            Logger.log("unroot systemless root process beginn ");
            //Partition Read-Write
            os.writeBytes("mount -o remount,rw /\n");
            os.writeBytes("mount -o remount,rw rootfs /\n");
            os.writeBytes("mount -o remount,rw /data\n");
            // /su is made writable before the busybox copy into /su/xbin below.
            os.writeBytes("mount -o remount,rw /su\n");
            //copy busybox Binary if not exist, and set rights chown and chmod
            if (!BusyBoxChecker.isInstalled()) {
                // The chattr lines further down call busybox, so it is copied in first whenever
                // BusyBoxChecker reports it absent.
                os.writeBytes("cat /data/data/com.example.unroot/busybox >/su/xbin/busybox\n");
                os.writeBytes("chown 0:2000 /su/xbin/busybox\n");
                os.writeBytes("chmod 0755 /su/xbin/busybox\n");
            }
            //unzip Archiv
            os.writeBytes("gzip -d /data/stock_boot_" + getSuperSuStockVersion() + ".img.gz" + "\n");
            //Restoring stock boot
            os.writeBytes("dd if=/data/stock_boot_" + getSuperSuStockVersion() + ".img of=" + getBootPartition() + " bs=4096\n");
            // Each call to getSuperSuStockVersion or getBootPartition starts its own su process
            // while building the command text, so several extra root shells run before these lines
            // are written. gzip -d replaces the .gz with the .img that dd reads, so the unpack
            // must come first. If the version query returned "", the file is
            // /data/stock_boot_.img; if the boot query returned "", of= has no device.
            Logger.log("restore boot dd if=/data/stock_boot_" + getSuperSuStockVersion() + ".img of=" + getBootPartition() + " bs=4096");
            //Cleanup all su related files/systemapps
            os.writeBytes("pm uninstall eu.chainfire.supersu\n");
            os.writeBytes("pm uninstall eu.chainfire.supersu.pro\n");
            // pm uninstall removes the apps through the package manager first; the rm -r lines
            // then delete leftover install dirs, data and native libraries whose names match these
            // patterns.
            os.writeBytes("rm -r /data/app/eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/app/eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/app/com.koushikdutta.superuser*\n");
            os.writeBytes("rm -r /data/app/com.noshufou.android.su*\n");
            os.writeBytes("rm -r /data/app/com.mgyun.shua.su*\n");
            os.writeBytes("rm -r /data/app/com.mgyun.superuser*\n");
            os.writeBytes("rm -r /data/app/com.m0narx.su*\n");
            // chattr -R -ia clears the immutable and append-only flags, which would otherwise make
            // the rm -r of the same directories fail, so these lines must come first.
            os.writeBytes("busybox chattr -R -ia /data/data/com.kingroot.kinguser*\n");
            os.writeBytes("busybox chattr -R -ia /data/data-lib/king*\n");
            os.writeBytes("busybox chattr -R -ia /data/data-lib/com.king*\n");
            os.writeBytes("rm -r /data/data/com.mgyunapp.android*\n");
            os.writeBytes("rm -r /data/data/eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/data/com.koushikdutta.superuser*\n");
            os.writeBytes("rm -r /data/data/com.noshufou.android.su*\n");
            os.writeBytes("rm -r /data/data/com.mgyun.shua.su*\n");
            os.writeBytes("rm -r /data/data/com.m0narx.su*\n");
            os.writeBytes("rm -r /data/data/com.kingroot.kinguser*\n");
            os.writeBytes("rm -r /data/data/com.kingouser.com*\n");
            os.writeBytes("rm -r /data/data/supersu*\n");
            os.writeBytes("rm -r /data/data-lib/king*\n");
            os.writeBytes("rm -r /data/data-lib/com.king*\n");
            os.writeBytes("rm -r /data/app-lib/com.mgyunapp.android*\n");
            os.writeBytes("rm -r /data/app-lib/eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/app-lib/com.koushikdutta.superuser*\n");
            os.writeBytes("rm -r /data/app-lib/com.noshufou.android.su*\n");
            os.writeBytes("rm -r /data/app-lib/com.mgyun.shua.su*\n");
            os.writeBytes("rm -r /data/app-lib/com.m0narx.su*\n");
            os.writeBytes("rm -r /data/app-lib/com.kingroot.kinguser*\n");
            os.writeBytes("rm -r /data/app-lib/com.kingouser.com*\n");
            os.writeBytes("rm -r /data/app-lib/supersu*\n");
            os.writeBytes("rm -r /data/app-lib/com.mgyun.superuser*\n");
            // cleanup dalvik
            os.writeBytes("rm -r /data/dalvik-cache/*com.noshufou.android.su*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*com.koushikdutta.superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*com.kingroot.kinguser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*com.mgyun.shua.su*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*com.mgyun.superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*com.m0narx.su*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*Superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*SuperUser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*VenomSuperUser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*com.kingouser.com*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*Supersu*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*SuperSU*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*supersu*\n");
            // all .oat files
            os.writeBytes("rm -r /data/dalvik-cache/*.oat*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.noshufou.android.su*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.koushikdutta.superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.kingroot.kinguser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.mgyun.shua.su*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.mgyun.superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.m0narx.su*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*Superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*SuperUser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*superuser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*VenomSuperUser*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*com.kingouser.com*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*Supersu*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*SuperSU*\n");
            os.writeBytes("rm -r /data/dalvik-cache/*/*supersu*\n");


            //remove Supersu dirs, backups
            os.writeBytes("rm /data/su.img\n");
            os.writeBytes("rm /cache/su.img\n");
            // The shell runs the lines in order, so the stock images are deleted only after dd has
            // read them.
            os.writeBytes("rm /data/stock_boot_*.img\n");
            os.writeBytes("rm /data/stock_boot_*.img.gz\n");
            // /su* also matches /su and /supersu, so the next two lines usually find nothing;
            // their errors are read but ignored.
            os.writeBytes("rm -r /su*\n");
            os.writeBytes("rm -r /su\n");
            os.writeBytes("rm -r /supersu\n");
            os.writeBytes("rm /data/SuperSu.apk\n");
            os.writeBytes("rm /cache/SuperSU.apk\n");
            os.writeBytes("rm -r /data/.supersu\n");
            os.writeBytes("exit\n");
            // The flush sends the buffered script, including the exit the drain loop depends on.
            os.flush();
            // Reads what the commands print until the shell exits, so a full pipe never stops it.
            while(process.getInputStream().read() != -1) {
            }
            // The output is already drained, so this only waits for the exit status, which is not
            // checked.
            process.waitFor();
        }
        catch(Exception e)
        {
            Logger.log(e.toString());
        }

        finally
        {
            try
            {
                // Reached even after an exception, so the root shell is ended whether or not the
                // script finished.
                if(os!=null)
                {
                    os.close();
                }
                if(process!=null)
                {
                    process.destroy();
                }
            }
            catch(Exception e)
            {
                Logger.log(e.toString());
            }
        }
    }
}
