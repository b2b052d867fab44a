package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The default preferences of PrefsUtils with the untyped put its callers use.
 */
public class PrefUtil extends PrefsUtils {

    public static void put(Context ctx, String key, boolean value) {
        putBoolean(ctx, key, value);
    }
}
