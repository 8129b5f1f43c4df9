/*
 * Checks each device query's branches against files in StandInDevice. Every test starts from reset
 * and calls a check with the default files, then rewrites or removes a file with
 * StandInDevice.write and calls again to reach the other branch. Package-based checks install
 * packages through Robolectric's package manager shadow instead. The last test round-trips
 * SavedState through a Parcel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The branches of the device checks, asked of the stand-in device, and the saved dialog state.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    @Before
    public void setUp() throws Exception {
        StandInDevice.reset();
    }

    @Test
    public void mountCheckerReadsTheSystemLine() throws Exception {
        assertTrue(MountChecker.getMountInfo().startsWith("/dev/block/mmcblk0p21 /system ext4 ro,"));
        assertFalse(MountChecker.isSystemWritable());
        // Only a mount line whose mount point is exactly /system counts; the /system_root line
        // below yields empty mount info and a read-only result.
        StandInDevice.write("proc/mounts", "/dev/block/sda1 /system ext4 rw,relatime 0 0\n");
        assertTrue(MountChecker.isSystemWritable());
        StandInDevice.write("proc/mounts", "/dev/block/sda1 /system_root ext4 rw,relatime 0 0\n");
        assertEquals("", MountChecker.getMountInfo());
        assertFalse(MountChecker.isSystemWritable());
    }

    @Test
    public void kernelIsSecureOrInsecureOnlyByRoSecure() throws Exception {
        assertTrue(KernelChecker.isSecure());
        assertFalse(KernelChecker.isInsecure());
        StandInDevice.write("default.prop", "ro.secure=0\n");
        assertFalse(KernelChecker.isSecure());
        assertTrue(KernelChecker.isInsecure());
        // With no ro.secure line neither check holds, so isInsecure is not simply the negation of
        // isSecure.
        StandInDevice.write("default.prop", "ro.debuggable=0\n");
        assertFalse(KernelChecker.isSecure());
        assertFalse(KernelChecker.isInsecure());
    }

    @Test
    public void busyBoxVersionComesFromItsBanner() throws Exception {
        assertEquals("v1.29.3", BusyBoxChecker.getVersion());
        // A null write for the binary leaves no banner to read, so the version is null and
        // isInstalled is false.
        StandInDevice.write("system/xbin/busybox", null);
        assertNull(BusyBoxChecker.getVersion());
        assertFalse(BusyBoxChecker.isInstalled());
    }

    @Test
    public void rootNeedsUidZeroAndSystemlessRootItsFolders() throws Exception {
        assertTrue(RootChecks.isRooted());
        assertTrue(RootChecks.hasSystemlessRoot());
        StandInDevice.write("id", "uid=2000(shell) gid=2000(shell)\n");
        StandInDevice.write("su", null);
        assertFalse(RootChecks.isRooted());
        assertFalse(RootChecks.hasSystemlessRoot());
        // A supersu folder under sbin is enough for systemless root even while isRooted stays
        // false.
        java.nio.file.Files.createDirectories(StandInDevice.DEVICE.resolve("sbin/supersu"));
        assertTrue(RootChecks.hasSystemlessRoot());
    }

    @Test
    public void suIsPresentOnlyWhileItAnswers() throws Exception {
        assertEquals("2.82:SUPERSU", RootUtils.getSuVersion());
        assertTrue(RootUtils.isSuPresent());
        StandInDevice.write("su-version", null);
        assertNull(RootUtils.getSuVersion());
        assertFalse(RootUtils.isSuPresent());
        // isRooted also turns false once su stops answering, with the id file left unchanged.
        assertFalse(RootChecks.isRooted());
    }

    @Test(timeout = 20000)
    public void stockBootQueriesEndWithTheShell() throws Exception {
        assertEquals("2.82", SystemlessUnroot.getSuperSuStockVersion());
        assertEquals("/dev/block/mmcblk0p20", SystemlessUnroot.getBootPartition());
        java.nio.file.Files.createDirectories(StandInDevice.DEVICE.resolve("dev/block/platform/by-name"));
        StandInDevice.write("dev/block/platform/by-name/boot", "/dev/block/sda3\n");
        assertEquals("/dev/block/sda3", SystemlessUnroot.getBootPartition());
        StandInDevice.write("init.rc", "on early-init\n");
        // With init.rc holding no version line and the dev tree gone, both queries fall back to
        // empty strings rather than null.
        StandInDevice.write("dev", null);
        assertEquals("", SystemlessUnroot.getSuperSuStockVersion());
        assertEquals("", SystemlessUnroot.getBootPartition());
    }

    private static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void superuserAppIsTheFirstInstalledOne() {
        Context context = RuntimeEnvironment.getApplication();
        // No superuser package is installed at first, so both lookups report nothing.
        assertNull(RootUtils.getSuperuserApp(context));
        assertFalse(RootUtils.isKingUserInstalled(context));
        install(context, "com.kingroot.kinguser");
        install(context, "com.koushikdutta.superuser");
        // The second package installed is the one returned, so install order does not decide which
        // app is picked.
        assertEquals("com.koushikdutta.superuser", RootUtils.getSuperuserApp(context));
        assertTrue(RootUtils.isKingUserInstalled(context));
    }

    @Test
    public void kingUserWarningOnlyWithoutItsApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInDevice.write("su-version", "2.82:kinguser\n");
        // The warning is built while the matching app is missing and comes back null once its
        // package is installed.
        assertNotNull(RootWarningFactory.createKingUserDialog(context));
        install(context, "com.kingroot.kinguser");
        assertNull(RootWarningFactory.createKingUserDialog(context));
    }

    @Test
    public void savedStateRestoresTheIndexThroughAParcel() {
        SavedState saved = new SavedState();
        saved.setIndex(3);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel and reading it back checks that the saved values survive
        // real serialization, not just an in-memory bundle.
        parcel.writeBundle(saved.saveState());
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());

        SavedState restored = new SavedState();
        // A fresh SavedState is disabled until restoreState gives it a bundle.
        assertFalse(restored.isEnabled());
        restored.restoreState(bundle);
        assertTrue(restored.isEnabled());
        assertEquals(3, restored.getIndex());
    }
}
