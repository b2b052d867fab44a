/*
 * Logs value.toString() at debug level only while enabled, which starts false.
 */
package com.music.youngradiopro.util;

import android.util.Log;

public class DebugLogger {

    private static String tag = "acac";
    private static boolean enabled;

    public static void log(Object value) {
        if (!enabled) return;
        Log.d(tag, value.toString());
    }

}
