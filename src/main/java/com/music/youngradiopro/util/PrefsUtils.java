/*
 * Adds forwarding names for PrefsHelper reads and writes: getString2 and getStringPref read a
 * string with a default, saveString writes one without a Context, and putValue stores a long.
 */
package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The default preferences of PrefsHelper under the other names the callers use.
 */
public class PrefsUtils extends PrefsHelper {

    public static String getString2(Context ctx, String key, String defaultL) {
        return getString(ctx, key, defaultL);
    }

    public static String getStringPref(Context ctx, String key, String defaultL) {
        return getString(ctx, key, defaultL);
    }

    public static void saveString(String key, String value) {
        putStringNoContext(key, value);
    }

    public static void putValue(Context ctx, String key, long value) {
        putLong(ctx, key, value);
    }
}
