/*
 * Gathers device details as plain values: enabled keyboard languages, the moment of boot, a build
 * description, total RAM and the configured UI locales. The methods share no state. The keyboard,
 * memory and locale lookups catch any exception and return an empty string or zero instead.
 */
package com.music.youngradiopro.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DeviceInfo2 {
    /**
     * Walks every input method and its enabled subtypes, implicit ones included. Each non-empty
     * subtype locale such as en_US becomes a Locale once underscores are turned into hyphens. Each
     * entry is the display name, a hyphen and the raw string, e.g. English (United States)-en_US.
     * The HashSet drops entries shared by several keyboards, so the joined order is unspecified.
     */
    public static String getInputMethodLocales(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> methodList = imm.getInputMethodList();

            Set<String> localeList = new HashSet<>();
            for (InputMethodInfo method : methodList) {
                List<InputMethodSubtype> subtypes = imm.getEnabledInputMethodSubtypeList(method, true);
                for (InputMethodSubtype subtype : subtypes) {
                    String localeString = subtype.getLocale();
                    if (localeString != null && !localeString.isEmpty()) {
                        Locale locale = Locale.forLanguageTag(localeString.replace("_", "-"));
                        // A tag with no usable language gives an empty display name and is
                        // skipped.
                        if(!locale.getDisplayName().isEmpty()) {
                            localeList.add(locale.getDisplayName()+"-"+localeString);
                        }
                    }
                }
            }

            return joinLocales(localeList);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Wall-clock time minus time since boot gives the epoch second at which the device booted. For
     * example, 1,000,000,000 ms now and 400,000 ms since boot give 999,600. The result moves if
     * the user changes the clock.
     */
    public static long getUptimeSeconds() {
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000;
    }

    public static String getBuildInfo() {
        // Build.TIME is in epoch milliseconds. Locale.US keeps the day and month names in English
        // whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
        String buildTime = sdf.format(new Date(Build.TIME));
        String prefix = ConfigHelper.getCombined("", "");
        return prefix + String.format(" %s: %s; Build/%s %s",
                Build.VERSION.RELEASE, buildTime, Build.VERSION.INCREMENTAL, Build.TAGS);
    }

    /**
     * Returns total RAM in bytes, or 0 when the service is missing or the query throws.
     */
    public static long getTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return 0L;
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String getLocales(Context context) {
        if (context == null) return "";
        try {
            Configuration config = context.getResources().getConfiguration();
            StringBuilder sb = new StringBuilder();

            // LocaleList exists only from API 24, so older releases read the single
            // Configuration.locale field. Either way the result is comma-separated language tags
            // in preference order, e.g. en-US,fr-FR.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = config.getLocales();
                for (int i = 0; i < localeList.size(); i++) {
                    Locale locale = localeList.get(i);
                    if (locale != null) {
                        String tag = locale.toLanguageTag();
                        if (tag != null && !tag.isEmpty()) {
                            if (sb.length() > 0) sb.append(",");
                            sb.append(tag);
                        }
                    }
                }
            } else {
                Locale locale = config.locale;
                if (locale != null) {
                    String tag = locale.toLanguageTag();
                    if (tag != null && !tag.isEmpty()) {
                        sb.append(tag);
                    }
                }
            }

            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Adds a comma only when another element follows, so there is no trailing separator. A null or
     * empty set gives an empty string.
     */
    private static String joinLocales(Set<String> localeList) {
        if (localeList == null || localeList.isEmpty()) return "";

        StringBuilder sb = new StringBuilder();
        Iterator<String> it = localeList.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(",");
        }
        return sb.toString();
    }
}
