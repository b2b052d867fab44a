/*
 * Reads the package version code and answers small device checks.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Build;

public class CodeUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any lookup failure gives 0.
            return 0;
        }
    }

    public static int getCode(Context context) {
        return getVersionCode(context);
    }

    public static boolean supportsLightStatusBar() {
        // Light status bar icons need API 23 (M) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isGridSpacingNeeded() {
        return true;
    }
}
