/*
 * Removes the su binaries from a rooted Android device, together with a fixed list of packages,
 * helper files, caches and busybox copies, by streaming shell commands into one root shell started
 * through su. The commands run in the order written: remount the root and system partitions
 * writable, stop and uninstall packages, clear file attributes, delete files, put back backed-up
 * system binaries and scripts, run an embedded loop that deletes busybox symlinks, delete busybox
 * itself, then remount read-only and exit. Some blocks are sent only when a Java-side file check
 * or a Build brand test passes. The shell's output is read and discarded, and errors are only
 * logged.
 */
package unnamed;

import android.os.Build;

import java.io.DataOutputStream;
import java.io.File;

/**
 * Holds no fields or instance state; the whole job is the one static method, and each call starts
 * a fresh root shell.
 */
public class Unroot {
    /**
     * Returns nothing and reports nothing to the caller: success or failure is visible only
     * through Logger. A command that fails inside the shell, such as rm on a path that does not
     * exist, only prints an error, and the shell goes on to the next line. So almost every line
     * below can safely name a file that may not be present on a given device.
     */
    public static void unroot() {
        // Shell script that removes every busybox symlink from the known binary folders
        String[] commands = {
                "#!/system/bin/sh",
                "bbdir=\"/system/xbin /system/bin /system/sd/xbin "
                        + "/system/bin/failsafe /data/local/xbin /data/local/bin /data/local "
                        + "/su /su/bin /su/xbin \" ;",
                "ndeletes=0 ;",
                "for bbpath in $bbdir ; ",
                "do",
                "for f in $(busybox find $bbpath -type l) ;",
                "do",
                "gnr=$(busybox readlink $f) ;",
                "if echo \"$gnr\" |busybox grep -q busybox ;",
                "then",
                "busybox rm $f ;",
                "ndeletes=`busybox expr $ndeletes + 1` ;",
                "fi ;",
                "done",
                "done"};

        // The result only chooses which message is logged; nothing later in this method reads it,
        // and the remount commands below are sent either way.
        if (MountChecker.isSystemWritable()) {
            Logger.log("/system mount as rw ");
        } else {
            Logger.log("/system mount as ro ");
        }
        // Both start as null so the finally block can tell which of the two was actually created
        // before a failure.
        DataOutputStream os = null;
        Process process = null;
        try {
            // Every command below needs root. If su cannot be started, start throws, the catch logs
            // it and nothing is written. Error text joins the output, which is read below.
            process = new ProcessBuilder("su").redirectErrorStream(true).start();
            // writeBytes keeps only the low eight bits of each char. That is enough here, because
            // every command string is plain ASCII.
            os = new DataOutputStream(process.getOutputStream());
            // write commands
            Logger.log("unroot process beginn ");
            // Several remount spellings are sent because mount implementations accept different
            // option forms. Any form the device rejects just fails, and the next one is tried.
            // /system has to be writable before any rm, mv or chmod under it can succeed.
            os.writeBytes("mount -o rw,remount /system\n");
            os.writeBytes("mount -o rw,remount /\n");
            os.writeBytes("mount -w -o remount /system\n");
            os.writeBytes("mount -o remount,rw /system\n");
            os.writeBytes("mount -o rw,remount /system /system\n");
            os.writeBytes("busybox mount -o rw,remount /system /system\n");
            os.writeBytes("busybox mount -o rw,remount /system\n");
            // This Java call runs in the app process with no wait for the shell, which may still
            // be working through the mount lines written above.
            Mounter.remount();
            // The existence check runs in this Java process at the moment the commands are
            // written, not in the root shell. It decides from what the app itself can see whether
            // the block is sent at all. The same holds for every File.exists test further down.
            if (new File("/system/set_immutable.list").exists()) {
                Logger.log("set_immutable.list found ");
                // Recursively clears the immutable flag on everything under /system, so the later
                // rm and mv commands there are not refused. The list file is then moved aside;
                // near the end of the script it is moved back under its own name.
                os.writeBytes("busybox chattr -R -i /system/*\n");
                os.writeBytes("mv /system/set_immutable.list /system/set_immutable.list.original\n");
                os.writeBytes("rm /system/set_immutable.list\n");
            }

            // Stops the listed packages in three ways before their files are touched: am
            // force-stop stops a package completely, am kill ends its background processes, and
            // busybox killall matches running processes by name. The package is then not running
            // while its files are removed.
            os.writeBytes("am force-stop eu.chainfire.supersu\n");
            os.writeBytes("am force-stop eu.chainfire.supersu.pro\n");
            os.writeBytes("am force-stop com.koushikdutta.superuser\n");
            os.writeBytes("am force-stop com.noshufou.android.su\n");
            os.writeBytes("am force-stop com.mgyun.shua.su\n");
            os.writeBytes("am force-stop com.mgyun.superuser\n");
            os.writeBytes("am force-stop com.m0narx.su\n");
            os.writeBytes("am force-stop com.kingroot.kinguser:service\n");
            os.writeBytes("am force-stop com.kingroot.kinguser\n");
            os.writeBytes("am force-stop com.kingroot.rushroot\n");
            os.writeBytes("am force-stop com.kingroot.kingmaster\n");
            os.writeBytes("am force-stop com.kingouser.com\n");
            os.writeBytes("am force-stop me.phh.superuser\n");

            os.writeBytes("am kill eu.chainfire.supersu\n");
            os.writeBytes("am kill eu.chainfire.supersu.pro\n");
            os.writeBytes("am kill com.koushikdutta.superuser\n");
            os.writeBytes("am kill com.noshufou.android.su\n");
            os.writeBytes("am kill com.mgyun.shua.su\n");
            os.writeBytes("am kill com.mgyun.superuser\n");
            os.writeBytes("am kill com.m0narx.su\n");
            os.writeBytes("am kill com.kingroot.kinguser\n");
            os.writeBytes("am kill com.kingroot.rushroot\n");
            os.writeBytes("am kill com.kingroot.kingmaster\n");
            os.writeBytes("am kill com.kingouser.com\n");
            os.writeBytes("am kill me.phh.superuser\n");

            os.writeBytes("busybox killall eu.chainfire.supersu\n");
            os.writeBytes("busybox killall eu.chainfire.supersu.pro\n");
            os.writeBytes("busybox killall com.koushikdutta.superuser\n");
            os.writeBytes("busybox killall com.noshufou.android.su\n");
            os.writeBytes("busybox killall com.mgyun.shua.su\n");
            os.writeBytes("busybox killall com.mgyun.superuser\n");
            os.writeBytes("busybox killall com.m0narx.su\n");
            os.writeBytes("busybox killall com.kingroot.kinguser\n");
            os.writeBytes("busybox killall com.kingroot.rushroot\n");
            os.writeBytes("busybox killall com.kingroot.kingmaster\n");
            os.writeBytes("busybox killall com.kingouser.com\n");
            os.writeBytes("busybox killall me.phh.superuser\n");

            // Uninstalls each package through the package manager. A name that is not installed
            // only makes pm print a failure. One package is disabled first and then uninstalled.
            os.writeBytes("pm uninstall eu.chainfire.supersu\n");
            os.writeBytes("pm uninstall eu.chainfire.supersu.pro\n");
            os.writeBytes("pm uninstall com.koushikdutta.superuser\n");
            os.writeBytes("pm uninstall com.noshufou.android.su\n");
            os.writeBytes("pm uninstall com.mgyun.shua.su\n");
            os.writeBytes("pm uninstall com.mgyun.superuser\n");
            os.writeBytes("pm uninstall com.mgyapp.android\n");
            os.writeBytes("pm uninstall com.m0narx.su\n");
            os.writeBytes("pm disable com.kingroot.kinguser\n");
            os.writeBytes("pm uninstall com.kingroot.kinguser\n");
            os.writeBytes("pm uninstall com.kingroot.rushroot\n");
            os.writeBytes("pm uninstall com.kingroot.kingmaster\n");
            os.writeBytes("pm uninstall com.kingouser.com\n");
            os.writeBytes("pm uninstall com.kingstudio.purify\n");
            os.writeBytes("pm uninstall com.dianxinos.superuser\n");
            os.writeBytes("pm uninstall me.phh.superuser\n");
            os.writeBytes("pm uninstall com.qihoo.permmgr\n");
            os.writeBytes("pm uninstall com.qihoo.permroot\n");
            os.writeBytes("pm uninstall com.baidu.easyroot\n");
            os.writeBytes("pm uninstall com.baiyi_mobile.easyroot\n");
            os.writeBytes("pm uninstall com.tencent.qrom.appmanager\n");
            os.writeBytes("pm uninstall me.phh.superuser\n");

            // Clears the immutable and append-only attributes with chattr -ia before the rm -r of
            // the same directories below. Without this step, rm is refused on flagged files even
            // for root.
            os.writeBytes("busybox chattr -ia /system/app/KingUser*\n");
            os.writeBytes("busybox chattr -ia /system/app/Kinguser*\n");
            os.writeBytes("busybox chattr -ia /system/app/kinguser*\n");
            os.writeBytes("busybox chattr -R -ia /system/app/Kinguser\n");

            os.writeBytes("rm -r /data/data/com.kingstudio*\n");
            os.writeBytes("rm -r /system/app/KingUser*\n");
            os.writeBytes("rm -r /system/app/Kinguser/*\n");
            os.writeBytes("rm -r /system/app/kinguser*\n");

            // Removes app files and directories under /system/app and /data/app. When a glob such
            // as SuperSU* matches nothing, the shell passes the pattern on unchanged, rm reports a
            // missing file, and nothing else is affected.
            os.writeBytes("rm /system/app/SuperSU*\n");
            os.writeBytes("rm /system/app/Supersu*\n");
            os.writeBytes("rm /system/app/Superuser*\n");
            os.writeBytes("rm /system/app/SuperUser*\n");
            os.writeBytes("rm /system/app/superuser*\n");
            os.writeBytes("rm /system/app/supersu*\n");
            os.writeBytes("rm /system/app/VenomSuperUser*\n");
            os.writeBytes("rm -r /system/app/SuperSU\n");
            os.writeBytes("rm -r /system/app/Kinguser\n");
            os.writeBytes("rm /system/app/Superuser*\n");
            os.writeBytes("rm /system/app/SuperUser*\n");
            os.writeBytes("rm /system/app/superuser*\n");
            os.writeBytes("rm /system/app/Supersu*\n");
            os.writeBytes("rm /system/app/SuperSU*\n");
            os.writeBytes("rm /system/app/SuperSu*\n");
            os.writeBytes("rm /system/app/supersu*\n");
            os.writeBytes("rm /system/app/VenomSuperUser*\n");
            os.writeBytes("rm /system/app/KingoUser*\n");
            os.writeBytes("rm /system/app/eu.chainfire.supersu*\n");
            os.writeBytes("rm /system/app/com.koushikdutta.superuser*\n");
            os.writeBytes("rm /system/app/com.noshufou.android.su*\n");
            os.writeBytes("rm /system/app/irootsu*\n");
            os.writeBytes("rm /system/app/su360*\n");
            os.writeBytes("rm /system/app/ShuameKingUser*\n");
            os.writeBytes("rm -r /data/app/eu.chainfire.supersu*\n");
            os.writeBytes("rm -r /data/app/com.koushikdutta.superuser*\n");
            os.writeBytes("rm -r /data/app/com.noshufou.android.su*\n");
            os.writeBytes("rm -r /data/app/com.mgyun.shua.su*\n");
            os.writeBytes("rm -r /data/app/com.mgyun.superuser*\n");
            os.writeBytes("rm -r /data/app/com.m0narx.su*\n");

            // Clears attributes on the data and data-lib directories first, for the same reason as
            // the /system/app block, before the rm -r lines below delete them.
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
            os.writeBytes("rm -r /data/.supersu*\n");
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

            // Deletes compiled code left in /data/dalvik-cache for the listed names. The *.oat*
            // pattern removes every file with .oat in its name directly in that folder, whatever
            // app it belongs to.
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

            // Clears attributes on each helper binary, library, device node and directory that is
            // deleted further down. For example, /system/xbin/daemonsu is unflagged here and
            // removed later. Entries with -R also clear every file inside the directory.
            os.writeBytes("busybox chattr -ia /system/xbin/ku.sud\n");
            os.writeBytes("busybox chattr -ia /system/xbin/start_kusud.sh\n");
            os.writeBytes("busybox chattr -ia /system/xbin/kugote\n");
            os.writeBytes("busybox chattr -ia /system/xbin/pidof\n");
            os.writeBytes("busybox chattr -R -ia /system/usr/iku\n");
            os.writeBytes("busybox chattr -R -ia /system/usr/ikm\n");
            os.writeBytes("busybox chattr -ia /system/usr/attrch\n");
            os.writeBytes("busybox chattr -R -ia /system/bin/.usr\n");
            os.writeBytes("busybox chattr -ia /system/xbin/su\n");
            os.writeBytes("busybox chattr -R -ia /system/su.d\n");
            os.writeBytes("busybox chattr -R -ia /system/su\n");
            os.writeBytes("busybox chattr -R -ia /system/usr/we-need-root/su-backup\n");
            os.writeBytes("busybox chattr -ia /system/xbin/.tmpsu\n");
            os.writeBytes("busybox chattr -ia /system/bin/su\n");
            os.writeBytes("busybox chattr -ia /system/bin/su.r\n");
            os.writeBytes("busybox chattr -ia /system/xbin/mu\n");
            os.writeBytes("busybox chattr -ia /system/sbin/su\n");
            os.writeBytes("busybox chattr -ia /vendor/sbin/su\n");
            os.writeBytes("busybox chattr -ia /vendor/bin/su\n");
            os.writeBytes("busybox chattr -ia /vendor/xbin/su\n");
            os.writeBytes("busybox chattr -ia /system/bin/sutemp\n");
            os.writeBytes("busybox chattr -ia /system/xbin/sutemp\n");
            os.writeBytes("busybox chattr -ia /system/bin/.krsh\n");
            os.writeBytes("busybox chattr -ia /system/usr/.suv\n");
            os.writeBytes("busybox chattr -ia /system/bin/.suv\n");
            os.writeBytes("busybox chattr -ia /system/xbin/.rgs\n");
            os.writeBytes("busybox chattr -ia /system/xbin/.ku\n");
            os.writeBytes("busybox chattr -ia /system/bin/rt.sh\n");
            os.writeBytes("busybox chattr -ia /system/lib/libsuc.so\n");
            os.writeBytes("busybox chattr -R -ia /system/bin/.ext\n");
            os.writeBytes("busybox chattr -ia /system/xbin/daemonsu\n");
            os.writeBytes("busybox chattr -ia /system/xbin/daemonsu_old\n");
            os.writeBytes("busybox chattr -ia /system/xbin/sudaemon\n");
            os.writeBytes("busybox chattr -ia /system/xbin/sugote\n");
            os.writeBytes("busybox chattr -ia /system/xbin/sugote-mksh\n");
            os.writeBytes("busybox chattr -ia /system/xbin/supolicy\n");
            os.writeBytes("busybox chattr -ia /system/lib/libsupol.so\n");
            os.writeBytes("busybox chattr -ia /system/lib64/libsupol.so\n");
            os.writeBytes("busybox chattr -ia /dev/com.mgyun.shua.su\n");
            os.writeBytes("busybox chattr -ia /dev/com.mgyun.shua.su.daemon\n");
            os.writeBytes("busybox chattr -ia /dev/rt.sh\n");
            os.writeBytes("busybox chattr -ia /dev/kd*\n");
            os.writeBytes("busybox chattr -ia /dev/.su.d\n");
            os.writeBytes("busybox chattr -ia /dev/kingroot\n");
            os.writeBytes("busybox chattr -ia /system/etc/.has_su_daemon\n");
            os.writeBytes("busybox chattr -ia /system/xbin/krdem\n");
            os.writeBytes("busybox chattr -R -ia /system/usr/we-need-root\n");
            os.writeBytes("busybox chattr -ia /system/xbin/mu\n");
            os.writeBytes("busybox chattr -ia /su\n\n");

            //Autorun
            os.writeBytes("busybox chattr -ia /system/etc/install-recovery.sh\n");
            // Unflags every install-recovery script variant so that the rm lines after the main
            // deletion block can remove them.
            os.writeBytes("busybox chattr -ia /system/bin/install-recovery.sh\n");
            os.writeBytes("busybox chattr -ia /system/etc/install-recovery.ku.su\n");
            os.writeBytes("busybox chattr -ia /system/etc/install-recovery-ku.sh\n");
            os.writeBytes("busybox chattr -ia /system/etc/install-recovery-kr.sh\n");
            os.writeBytes("busybox chattr -ia /system/etc/install-recovery.sh-ku.bak\n");
            os.writeBytes("busybox chattr -ia /system/bin/install-recovery.sh-ku.bak\n");

            os.writeBytes("busybox chattr -ia /system/bin/install_recovery.sh\n");
            os.writeBytes("busybox chattr -ia /system/etc/install_recovery.sh\n");


            // Starts the main deletion pass over the paths unflagged above. Each line is
            // independent, so a missing path never stops the lines after it.
            os.writeBytes("busybox chattr -ia /system/xbin/ku.sud\n");
            os.writeBytes("rm /system/xbin/ku.sud\n");
            os.writeBytes("rm /system/xbin/start_kusud.sh\n");
            os.writeBytes("rm /system/xbin/kugote\n");
            os.writeBytes("rm /system/xbin/pidof\n");
            os.writeBytes("rm -r /system/bin/.usr\n");
            os.writeBytes("rm /system/bin/.krsh\n");
            os.writeBytes("rm /system/bin/shipclean\n");
            os.writeBytes("rm /system/bin/start-ssh\n");
            os.writeBytes("rm /system/bin/sutemp\n");
            os.writeBytes("rm /system/xbin/sutemp\n");
            os.writeBytes("rm -r /cache/.supersu\n");
            os.writeBytes("rm -r /system/.supersu\n");
            os.writeBytes("rm /mnt/asec/kd\n");
            os.writeBytes("rm /system/etc/.has_su_daemon\n");
            os.writeBytes("rm /system/xbin/krdem\n");
            os.writeBytes("rm -r /system/usr/we-need-root\n");
            os.writeBytes("rm /system/xbin/mu\n");
            os.writeBytes("rm /dev/.su.d*\n");
            os.writeBytes("rm /dev/kd*\n");
            os.writeBytes("rm /dev/kulck\n");
            os.writeBytes("rm /dev/rt.sh\n");
            os.writeBytes("rm /dev/kingroot\n");
            os.writeBytes("rm /system/kroot_*\n");
            os.writeBytes("rm /system/usr/icu/icusuflag.conf\n");
            os.writeBytes("rm /system/etc/init.d/ksud\n");
            os.writeBytes("rm /system/usr/icu/icusuflag.conf\n");
            os.writeBytes("rm /system/usr/attrch\n");
            os.writeBytes("rm -r /system/usr/iku\n");
            os.writeBytes("rm -r /system/usr/ikm\n");
            os.writeBytes("rm -r /dev/com.mgyun.shua.su\n");
            os.writeBytes("rm -r /dev/com.mgyun.shua.su.daemon\n");
            os.writeBytes("rm -r /system/usr/.suv\n");
            os.writeBytes("rm -r /system/bin/.suv\n");
            os.writeBytes("rm -r /system/xbin/.rgs\n");
            os.writeBytes("rm -r /system/xbin/.ku\n");
            os.writeBytes("rm -r /system/bin/rt.sh\n");
            os.writeBytes("rm -r /system/lib/libsuc.so\n");
            os.writeBytes("rm /system/bin/shipclean\n");
            os.writeBytes("rm /system/bin/start-ssh\n");
            os.writeBytes("rm /system/sbin/su\n");
            os.writeBytes("rm /vendor/sbin/su\n");
            os.writeBytes("rm /vendor/bin/su\n");
            os.writeBytes("rm /vendor/xbin/su\n");
            // Removes su from the root folder and the /data/local and /system subfolders where it
            // may have been placed; the busybox loop later walks most of the same folders.
            os.writeBytes("rm /sbin/su\n");
            os.writeBytes("rm /data/local/xbin/su\n");
            os.writeBytes("rm /data/local/bin/su\n");
            os.writeBytes("rm /system/sd/xbin/su\n");
            os.writeBytes("rm /system/bin/failsafe/su\n");
            os.writeBytes("rm /data/local/su\n");
            os.writeBytes("rm /system/bin/su\n");
            os.writeBytes("rm /system/xbin/mu\n");
            os.writeBytes("rm /system/usr/we-need-root/su-backup\n");
            // The attribute is cleared again directly before this rm, so the deletion of
            // /system/xbin/su does not depend on the earlier chattr pass having worked.
            os.writeBytes("busybox chattr -ia /system/xbin/su\n");
            os.writeBytes("rm /system/xbin/su\n");
            os.writeBytes("rm -r /system/su.d\n");
            os.writeBytes("rm -r /system/su\n");
            os.writeBytes("rm /system/bin/su.r\n");
            os.writeBytes("rm /data/local/tmp/busybox\n");
            os.writeBytes("rm /data/local/tmp/su\n");
            os.writeBytes("rm /system/bin/hmrp\n");
            os.writeBytes("rm /system/bin/hmrh\n");
            os.writeBytes("rm /system/bin/suhappy\n");
            os.writeBytes("rm /system/xbin/suhappy\n");
            os.writeBytes("rm /system/bin/amphoras\n");
            os.writeBytes("rm /system/xbin/amphoras\n");
            os.writeBytes("rm /system/xbin/.tmpsu\n");
            os.writeBytes("rm /system/.bash/.ssu\n");
            os.writeBytes("rm -r /system/.bash\n");
            os.writeBytes("rm /system/xbin/otasurvival.sh\n");
            os.writeBytes("rm -r /system/su-backup\n");
            os.writeBytes("rm /system/xbin/daemonsu\n");
            os.writeBytes("rm /system/xbin/daemonsu_old\n");
            os.writeBytes("rm /system/xbin/sudaemon\n");
            os.writeBytes("rm /system/xbin/sugote\n");
            os.writeBytes("rm /system/xbin/sugote-mksh\n");
            os.writeBytes("rm /system/xbin/supolicy\n");
            os.writeBytes("rm /system/lib/libsupol.so\n");
            os.writeBytes("rm /system/lib64/libsupol.so\n");
            os.writeBytes("rm -r /system/bin/.ext\n");
            // The install-recovery scripts are deleted here. Any _original backup has a different
            // name and survives this step, so the next blocks can move it into place.
            os.writeBytes("rm /system/bin/install-recovery.sh\n");
            os.writeBytes("rm /system/etc/install-recovery.sh\n");

            os.writeBytes("rm /system/etc/init.d/99SuperSUDaemon\n");
            os.writeBytes("rm /system/etc/.installed_su_daemon\n");
            os.writeBytes("rm /system/etc/install-recovery-ku.sh\n");
            os.writeBytes("rm /system/etc/install-recovery-kr.sh\n");
            os.writeBytes("rm /system/etc/install-recovery.sh-ku.bak\n");
            os.writeBytes("rm /system/bin/install-recovery.sh-ku.bak\n");

            os.writeBytes("rm /system/etc/install-recovery.ku.su\n");

            os.writeBytes("rm /system/bin/install_recovery.sh\n");
            os.writeBytes("rm /system/etc/install_recovery.sh\n");

            // Restore backed-up original install-recovery scripts
            if (new File("/system/bin/install-recovery_original.sh").exists()) {
                // Sent only when a backup was seen at write time. The current script is removed
                // first so that mv puts the backup under the plain name.
                os.writeBytes("rm /system/bin/install-recovery.sh\n");
                os.writeBytes("mv /system/bin/install-recovery_original.sh /system/bin/install-recovery.sh\n");
            }
            if (new File("/system/etc/install-recovery_original.sh").exists()) {
                os.writeBytes("rm /system/etc/install-recovery.sh\n");
                os.writeBytes("mv /system/etc/install-recovery_original.sh /system/etc/install-recovery.sh\n");
            }

            // Puts the saved app_process back in place. It clears both files' attributes, replaces
            // the current binary with the .orig copy, sets owner and group to 0:2000 and mode
            // 0755, then runs restorecon to reset its SELinux label.
            if (new File("/system/bin/app_process.orig").exists()) {
                os.writeBytes("busybox chattr -ia /system/bin/app_process.orig\n");
                os.writeBytes("busybox chattr -ia /system/bin/app_process\n");
                os.writeBytes("rm /system/bin/app_process\n");
                os.writeBytes("mv /system/bin/app_process.orig /system/bin/app_process\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process\n");
                os.writeBytes("chmod 0755 /system/bin/app_process \n");
                os.writeBytes("/system/bin/restorecon /system/bin/app_process\n");
            }

            // The same replace, chown, chmod and restorecon sequence for the 64-bit binary when a
            // _xposed-named copy exists. This block does not clear attributes first.
            if (new File("/system/bin/app_process64_xposed").exists()) {
                os.writeBytes("rm /system/bin/app_process64\n");
                os.writeBytes("mv /system/bin/app_process64_xposed /system/bin/app_process64\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process64\n");
                os.writeBytes("chmod 0755 /system/bin/app_process64\n");
                os.writeBytes("/system/bin/restorecon /system/bin/app_process64\n");
            }
            // The same sequence as the 64-bit block, applied to the 32-bit binary and its
            // _xposed-named copy.
            if (new File("/system/bin/app_process32_xposed").exists()) {
                os.writeBytes("rm /system/bin/app_process32\n");
                os.writeBytes("mv /system/bin/app_process32_xposed /system/bin/app_process32\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process32\n");
                os.writeBytes("chmod 0755 /system/bin/app_process32\n");
                os.writeBytes("/system/bin/restorecon /system/bin/app_process32\n");
            }


            // Restores app_process32 from its _original copy and recreates app_process as a
            // symbolic link to it. For example, after this block /system/bin/app_process points to
            // /system/bin/app_process32, and both get 0:2000 and 0755. The old app_process and
            // app_process_init are removed first, so ln -s does not fail on an existing name.
            if (new File("/system/bin/app_process32_original").exists()) {
                os.writeBytes("busybox chattr -ia /system/bin/app_process32_original\n");
                os.writeBytes("busybox chattr -ia /system/bin/app_process32\n");
                os.writeBytes("busybox chattr -ia /system/bin/app_process\n");
                os.writeBytes("rm /system/bin/app_process32\n");
                os.writeBytes("rm /system/bin/app_process_init\n");
                os.writeBytes("rm /system/bin/app_process\n");
                os.writeBytes("mv /system/bin/app_process32_original /system/bin/app_process32\n");
                os.writeBytes("ln -s /system/bin/app_process32 /system/bin/app_process\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process32\n");
                os.writeBytes("chmod 0755 /system/bin/app_process32\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process\n");
                os.writeBytes("chmod 0755 /system/bin/app_process\n");
                os.writeBytes("/system/bin/restorecon /system/bin/app_process32\n");
            }


            // Mirrors the 32-bit block for app_process64. When both _original files exist, the
            // 64-bit block runs second, so app_process ends up linked to app_process64.
            if (new File("/system/bin/app_process64_original").exists()) {
                os.writeBytes("busybox chattr -ia /system/bin/app_process64_original\n");
                os.writeBytes("busybox chattr -ia /system/bin/app_process64\n");
                os.writeBytes("rm /system/bin/app_process64\n");
                os.writeBytes("rm /system/bin/app_process_init\n");
                os.writeBytes("rm /system/bin/app_process\n");
                os.writeBytes("mv /system/bin/app_process64_original /system/bin/app_process64\n");
                os.writeBytes("ln -s /system/bin/app_process64 /system/bin/app_process\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process64\n");
                os.writeBytes("chmod 0755 /system/bin/app_process64\n");
                os.writeBytes("chown 0:2000 /system/bin/app_process\n");
                os.writeBytes("chmod 0755 /system/bin/app_process\n");
                os.writeBytes("/system/bin/restorecon /system/bin/app_process64\n");
            }


            // When a _real copy exists, unflags all three ddexe names, moves the _real copy over
            // ddexe, deletes the -ku.bak copy, then resets owner, mode and SELinux label.
            if (new File("/system/bin/ddexe_real").exists()) {
                os.writeBytes("busybox chattr -ia /system/bin/ddexe\n");
                os.writeBytes("busybox chattr -ia /system/bin/ddexe_real\n");
                os.writeBytes("busybox chattr -ia /system/bin/ddexe-ku.bak\n");

                os.writeBytes("rm /system/bin/ddexe\n");
                os.writeBytes("mv /system/bin/ddexe_real /system/bin/ddexe\n");
                os.writeBytes("rm /system/bin/ddexe-ku.bak\n");
                os.writeBytes("chown 0:2000 /system/bin/ddexe\n");
                os.writeBytes("chmod 0755 /system/bin/ddexe\n");
                os.writeBytes("/system/bin/restorecon /system/bin/ddexe\n");
            }

            // The same restore pattern as the ddexe block, applied to debuggerd.
            if (new File("/system/bin/debuggerd_real").exists()) {
                os.writeBytes("busybox chattr -ia /system/bin/debuggerd\n");
                os.writeBytes("busybox chattr -ia /system/bin/debuggerd_real\n");
                os.writeBytes("busybox chattr -ia /system/bin/debuggerd-ku.bak\n");

                os.writeBytes("rm /system/bin/debuggerd\n");
                os.writeBytes("mv /system/bin/debuggerd_real /system/bin/debuggerd\n");
                os.writeBytes("rm /system/bin/debuggerd-ku.bak\n");
                os.writeBytes("chown 0:2000 /system/bin/debuggerd\n");
                os.writeBytes("chmod 0755 /system/bin/debuggerd\n");
                os.writeBytes("/system/bin/restorecon /system/bin/debuggerd\n");
            }

            // A vendor-specific cleanup. String.equals is case-sensitive, so a brand reported in a
            // different case only matches if the MANUFACTURER test, with its own spelling,
            // matches. Both .stock files are moved back over the names they sit next to.
            if (Build.BRAND.equals("Sony") || Build.MANUFACTURER.equals("Sony")) {
                os.writeBytes("rm /system/etc/init.d/00stop_ric\n");
                os.writeBytes("rm /system/xbin/ric_disabler_mod.ko\n");
                os.writeBytes("rm /system/bin/ctrlaltdel\n");
                os.writeBytes("rm /system/lib/modules/wp_mod.ko\n");
                os.writeBytes("mv /system/bin/mr.stock /system/bin/mr\n");
                os.writeBytes("mv /system/bin/chargemon.stock /system/bin/chargemon\n");
            }


            // Deletes the one kernel module file shown, only on the matching brand. The test uses
            // the same case-sensitive comparison as the block above.
            if (Build.BRAND.equals("htc") || Build.MANUFACTURER.equals("HTC")) {
                os.writeBytes("rm /system/lib/modules/wp_mod.ko\n");
            }

            // A second round of killall, after the file removals, for any of these processes that
            // are still running.
            os.writeBytes("busybox killall eu.chainfire.supersu\n");
            os.writeBytes("busybox killall eu.chainfire.supersu.pro\n");
            os.writeBytes("busybox killall com.koushikdutta.superuser\n");
            os.writeBytes("busybox killall com.noshufou.android.su\n");
            os.writeBytes("busybox killall com.mgyun.shua.su\n");
            os.writeBytes("busybox killall com.mgyun.superuser\n");
            os.writeBytes("busybox killall com.m0narx.su\n");
            os.writeBytes("busybox killall com.kingroot.kinguser\n");
            os.writeBytes("busybox killall com.kingouser.com\n");

            os.writeBytes("rm /sdcard/kr-stock-conf\n");
            os.writeBytes("rm KingRoot_Wechat_Offical_Account.png\n\n");

            // Removes leftover folders from shared storage; -r takes their contents too.
            os.writeBytes("rm -r /sdcard/Kingroot\n");
            os.writeBytes("rm -r /sdcard/kinguserdown\n");

            // Brand-dependent: creates a file on shared storage and writes the fixed text into it.
            if (Build.BRAND.equals("LGE") || Build.MANUFACTURER.equals("lge")) {
                os.writeBytes("touch /sdcard/rct_security\n");
                os.writeBytes("echo \"forel.lee\" > /sdcard/rct_security\n");
            }

            // Moves the list set aside at the start back to its own name and restores its SELinux
            // label. These lines are sent whether or not the list was found earlier; when nothing
            // was moved, mv and restorecon only print errors.
            os.writeBytes("mv /system/set_immutable.list.original /system/set_immutable.list\n");
            os.writeBytes("rm /system/set_immutable.list.original\n");
            os.writeBytes("/system/bin/restorecon /system/set_immutable.list\n");
            // These three paths sit directly under /system, not in /system/bin, so the system's
            // own tool binaries in bin are not touched.
            os.writeBytes("rm /system/toybox\n");
            os.writeBytes("rm /system/.pin\n");
            os.writeBytes("rm /system/toolbox\n");
            // Empties the temporary, log and anr folders under /data; the folders themselves stay.
            os.writeBytes("rm -r /data/local/tmp/*\n");
            os.writeBytes("rm -r /data/log/*\n");
            os.writeBytes("rm -r /data/anr/*\n");

            // Deletes su image files in /data and /cache, a shell file under /su, then the whole
            // /su tree.
            os.writeBytes("rm /data/su.img\n");
            os.writeBytes("rm /su/bin/sush\n\n");
            os.writeBytes("rm /cache/su.img\n");

            os.writeBytes("rm -r /su\n");
            os.writeBytes("rm -r /su\n");
            os.writeBytes("rm /data/SuperSu.apk\n");
            os.writeBytes("rm /cache/SuperSU.apk\n");
            os.writeBytes("rm -r /data/.supersu\n");
            os.writeBytes("rm -r /su\n\n");

            // Feeds the embedded script one line at a time. The shell reads a for, do and done
            // construct as one command, so the nested loops run only after their last done line
            // arrives. The first line starts with #, so the shell treats it as a comment. The loop
            // deletes each symbolic link in the listed folders whose readlink target contains
            // busybox. For example, a link /system/xbin/ls pointing to busybox is removed, while a
            // link pointing to any other binary is kept.
            for (String current : commands) {
                os.writeBytes(current + "\n");
            }

            // The busybox binaries are removed only after the loop, because every step of the loop
            // calls busybox; deleting them first would leave the loop unable to run.
            os.writeBytes("rm /system/lib/modules/modules.dep.bb\n");
            // Also deletes a busybox copy kept under an app's data directory, alongside the
            // standard bin locations.
            os.writeBytes("rm /data/data/de.pinpong.simplyunroot/busybox\n");
            os.writeBytes("rm /system/xbin/busybox\n");
            os.writeBytes("rm /system/bin/busybox\n");
            os.writeBytes("rm /system/sd/xbin/busybox\n");
            os.writeBytes("rm /system/bin/failsafe/busybox\n");
            os.writeBytes("rm /data/local/xbin/busybox\n");
            os.writeBytes("rm /data/local/bin/busybox\n");
            os.writeBytes("rm /data/local/busybox\n");

            // Mount as ro
            os.writeBytes("mount -o remount,ro /\n");
            // Puts / and /system back to read-only after all writes to them are finished.
            os.writeBytes("mount -o remount,ro /system\n");
            // exit makes the shell end after the last command. Without it, the read loop below
            // would block forever, since stdin stays open until the finally block.
            os.writeBytes("exit\n");
            // Pushes any buffered bytes to the shell so it actually receives the final commands,
            // including exit.
            os.flush();
            // Reads what the commands print until the shell exits, so a full pipe never stops it.
            while (process.getInputStream().read() != -1) {
            }
            // Runs after the output reaches end of stream, so the exit status is already settled
            // and this returns once the shell has ended.
            process.waitFor();
        } catch (Exception e) {
            // Reached when su cannot be started, when a write fails because the shell has already
            // exited, or when the wait is interrupted. Commands not yet written are never sent.
            Logger.log(e.toString());
        } finally {
            // Runs on success and on failure alike. Closing the stream and destroying the process
            // release the shell's pipes; destroy on a shell that has already exited has no further
            // effect.
            try {
                if (os != null)
                    os.close();
                if (process != null)
                    process.destroy();
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
    }
}
