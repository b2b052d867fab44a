package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The default preferences (PrefsHelper) under the get/set names its callers use.
 */
public class SharedPreferencesUtil extends PrefsHelper {

    public static void setString(Context ctx, String key, String value) {
        putString(ctx, key, value);
    }

    public static void setBoolean(Context ctx, String key, boolean value) {
        putBoolean(ctx, key, value);
    }

    public static void setInt(Context ctx, String key, int value) {
        putInt(ctx, key, value);
    }
}
