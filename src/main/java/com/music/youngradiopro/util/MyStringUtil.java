/*
 * Forwards to String.format; without a Locale the device default applies, so "%.1f" of 1.5 may
 * print "1,5".
 */
package com.music.youngradiopro.util;

import java.util.Locale;

public class MyStringUtil {

    public static String myFormat(String format, Object... args) {
        return String.format(format, args);
    }

    public static String myFormat(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }
}
