package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The default preferences under the names the callers use; the numbered forms are in PrefsHelper.
 */
public class PrefsUtils extends PrefsHelper {

    public static String getString2(Context ctx, String key, String defaultL) {
        return getString(ctx, key, defaultL);
    }

    public static String getStringPref(Context ctx, String key, String defaultL) {
        return getString(ctx, key, defaultL);
    }

    public static void putString(Context ctx, String key, String value) {
        putString2(ctx, key, value);
    }

    public static void saveString(String key, String value) {
        putStringNoContext(key, value);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        putBoolean2(ctx, key, value);
    }

    public static void putInt(Context ctx, String key, int value) {
        putInt2(ctx, key, value);
    }

    public static void putLong(Context ctx, String key, long value) {
        putLong2(ctx, key, value);
    }

    public static void putValue(Context ctx, String key, long value) {
        putLong2(ctx, key, value);
    }
}
