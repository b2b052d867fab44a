package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The default preferences (PrefsHelper) under the get/set names its callers use.
 */
public class SharedPreferencesUtil extends PrefsHelper {

    public static String getString(Context ctx, String key, String defaultL) {
        return getString3(ctx, key, defaultL);
    }

    public static void setString(Context ctx, String key, String value) {
        putString2(ctx, key, value);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultL) {
        return getBoolean2(ctx, key, defaultL);
    }

    public static void setBoolean(Context ctx, String key, boolean value) {
        putBoolean2(ctx, key, value);
    }

    public static int getInt(Context ctx, String key, int defaultL) {
        return getInt2(ctx, key, defaultL);
    }

    public static void setInt(Context ctx, String key, int value) {
        putInt2(ctx, key, value);
    }

    public static long getLong(Context ctx, String key, long defaultL) {
        return getLong2(ctx, key, defaultL);
    }
}
