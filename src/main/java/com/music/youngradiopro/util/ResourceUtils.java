/*
 * Reads strings, dimensions and string arrays from the application instance's resources, so
 * callers need no Context.
 */
package com.music.youngradiopro.util;

import android.content.res.Resources;

import com.music.youngradiopro.base.App;

public class ResourceUtils {

    public static String getString2(int resId) {
        return resources().getString(resId);
    }

    public static float getDimension2(int resId) {
        // Returns pixels scaled for the current display metrics.
        return resources().getDimension(resId);
    }

    private static Resources resources() {
        return App.getInstance().getResources();
    }

    public static String[] getStringArray2(int resId) {
        return resources().getStringArray(resId);
    }
}
