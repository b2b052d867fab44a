package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The typed store of PrefsStore under the get/put names its callers use.
 */
public class SpUtil extends PrefsStore {

    public static String getString(Context context, String key, String defaultValue) {
        return (String) getPref(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return (Long) getPref(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        putPref(context, key, value);
    }
}
