package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the app store's version lookup, which is not rebuilt here. The store's newest
 * version code is set only by a test's own call; while none is set the app counts as up to date.
 */
public class PlayStoreUtils {

    public static Integer newestVersionCode = null;

    /**
     * @return whether the installed version code is at least the store's newest one
     */
    public static boolean isUpToDate(Context context) {
        if (newestVersionCode == null) {
            return true;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode
                    >= newestVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
