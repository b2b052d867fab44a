/*
 * Debug logging helpers that write nothing unless isDebug is set. Each level method replaces an
 * empty tag or message with the class defaults. Single-argument methods with an empty message log
 * MSG directly; all other calls go through show, which splits the text into chunks of at most 4000
 * characters so long messages are spread over several log lines instead of being truncated by
 * logcat.
 */
package com.music.youngradiopro.mvc.utils;

import android.text.TextUtils;
import android.util.Log;

import com.music.youngradiopro.util.LanguageStringUtils;

public class LogUtils {
    private static final String MSG = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String TAG = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * As a static boolean it starts false, so every method here stays silent until something sets
     * it to true.
     */
    public static boolean isDebug;





    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
    }


    public static void d(String log) {
        if (isDebug) {
            // A null or empty message is handled here and never reaches show, which calls length()
            // on it.
            if (TextUtils.isEmpty(log))
                Log.d(TAG, MSG);
            else
                show(log, "", TAG);

        }
    }

    public static void e(String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(log))
                Log.e(TAG, MSG);
            else
                show(log, "", TAG);
        }
    }

    public static void i(String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(log))
                Log.i(TAG, MSG);
            else
                show(log, "", TAG);

        }
    }

    /**
     * Walks the message in 4000-character windows. A 9000-character message is logged as
     * characters 0–4000, 4000–8000 and 8000–9000, which is three calls, while an empty message
     * logs nothing. msg must not be null.
     */
    public static void show(String msg, String type, String tag) {
        int index = 0;
        int maxLength = 4000;
        String sub;
        while (index < msg.length()) {
            // java的字符不允许指定超过总的长度end
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }

            // The index advances by a full window even after the last, shorter chunk, which moves
            // it past the length and ends the loop.
            index += maxLength;
            if ("".equals(type))
                Log.i(tag, sub);
            else if ("".equals(type))
                Log.d(tag, sub);
            else if ("".equals(type))
                Log.e(tag, sub);
            else if ("".equals(type))
                Log.w(tag, sub);
            else
                Log.v(tag, sub);
        }
    }

    public static void v(String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(log))
                Log.v(TAG, MSG);
            else
                show(log, "", TAG);
        }
    }

    public static void w(String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(log))
                Log.w(TAG, MSG);
            else
                show(log, "", TAG);

        }
    }

    public static void d(String tag, String log) {
        if (isDebug) {
            // The two-argument variants substitute TAG and MSG for empty arguments and then always
            // route through show, unlike the single-argument ones.
            if (TextUtils.isEmpty(tag))
                tag = TAG;
            if (TextUtils.isEmpty(log))
                log = MSG;
            show(log, "", tag);
        }
    }

    public static void e(String tag, String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag))
                tag = TAG;
            if (TextUtils.isEmpty(log))
                log = MSG;
            show(log, "", tag);

        }
    }

    public static void i(String tag, String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag))
                tag = TAG;
            if (TextUtils.isEmpty(log))
                log = MSG;
            show(log, "", tag);

        }
    }

    public static void v(String tag, String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag))
                tag = TAG;
            if (TextUtils.isEmpty(log))
                log = MSG;
            show(log, "", tag);

        }
    }

    public static void w(String tag, String log) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag))
                tag = TAG;
            if (TextUtils.isEmpty(log))
                log = MSG;
            show(log, "", tag);

        }
    }

}
