// Stands in for AndroidX's AppOpsManagerCompat check of the usage-stats op (API 29+).
package compat;

import android.app.AppOpsManager;

public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    public static int checkUsageStatsOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
