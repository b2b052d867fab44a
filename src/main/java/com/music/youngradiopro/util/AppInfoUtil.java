/*
 * Reads the app's display label and version name for this package; the version name comes from
 * DevicesUtils.
 */
package com.music.youngradiopro.util;

import android.content.Context;

public class AppInfoUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return DevicesUtils.getVersionName(context, context.getPackageName());
    }
}
