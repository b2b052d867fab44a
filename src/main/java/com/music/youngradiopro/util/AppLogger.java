/*
 * Sends messages to android.util.Log under one shared tag, which setTag can replace, and
 * setEnabled can silence every level except errors. The plain methods use the shared tag. The
 * Tagged variants take the caller's tag but still obey the same switch, with errors again the
 * exception.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;
import android.util.Log;

public class AppLogger {

    private static String tag = "com.music.youngradiopro";

    private static boolean enabled = true;

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Errors ignore the enabled switch and are dropped only when the message is null or empty.
     */
    public static void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void verboseTagged(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void debugTagged(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void infoTagged(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warnTagged(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Logs even when disabled, and unlike error it does not drop empty messages.
     */
    public static void errorTagged(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    public static void setTag(String tag) {
        AppLogger.tag = tag;
    }
}
