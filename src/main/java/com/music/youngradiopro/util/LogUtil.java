/*
 * Static logging front end over android.util.Log with a shared default tag and an on/off switch:
 * d, i, v, w and log write only while the switch is on, whereas both e overloads ignore it.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具
 */

public class LogUtil {
    /**
     * Used only by the single-argument methods; the two-argument overloads take their own tag
     * parameter instead.
     */
    private static String tag = "com.music.youngradiopro";
    /**
     * Starts true; setLog(false) silences every level except e.
     */
    private static boolean log = true;

    public static void setLog(boolean log) {
        LogUtil.log = log;
    }

    public static void setTag(String tag) {
        LogUtil.tag = tag;
    }

    public static void d(String msg) {
        if (log) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        // Null or empty messages are dropped here, unlike e(tag, msg), which passes any message
        // through.
        if (TextUtils.isEmpty(msg)) return;

        Log.e(tag, msg);
    }

    public static void i(String msg) {
        if (log) {
            Log.i(tag, msg);
        }
    }

    public static void v(String msg) {
        if (log) {
            Log.v(tag, msg);
        }
    }

    public static void w(String msg) {
        if (log) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (log) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (log) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (log) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (log) {
            Log.w(tag, msg);
        }
    }

    /**
     * Alias for d(msg), so it obeys the log switch.
     */
    public static void log(String msg) {
        d(msg);
    }
}
