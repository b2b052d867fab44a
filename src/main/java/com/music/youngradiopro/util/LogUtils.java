/*
 * Minimal debug logger: d writes text.toString() under the tag "acac" only while LogEnable is
 * true, and LogEnable starts false.
 */
package com.music.youngradiopro.util;

import android.util.Log;

public class LogUtils {
    private static boolean LogEnable;//Log开关
    private static String TAG = "acac";
    public static void d(Object text) {
        if (!LogEnable) {
            return;
        }
        Log.d(TAG, text.toString());
    }
}
