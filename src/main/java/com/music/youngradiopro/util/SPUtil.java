package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The typed store of PrefsStore under the getData/saveData names its callers use.
 */
public class SPUtil extends PrefsStore {

    public static Object getData(Context context, String key, Object defaultValue) {
        return getPref(context, key, defaultValue);
    }

    public static void saveData(Context context, String key, Object value) {
        putPref(context, key, value);
    }
}
