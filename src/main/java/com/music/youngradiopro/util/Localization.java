/*
 * Breaks a count of seconds into days, hours, minutes and seconds, then formats them with one of
 * three patterns chosen by the largest nonzero unit.
 */
package com.music.youngradiopro.util;

import java.util.Locale;

public class Localization {

    private Localization() {
    }

    /**
     * Format duration to string
     *
     * @param duration duration in seconds
     */
    public static String getDurationString(long duration) {
        // Negative input is clamped, so it takes the minutes branch with 0 and 0.
        if (duration < 0) {
            duration = 0;
        }
        // Example: 90061 s gives 1 day with 3661 left, then 1 hour with 61 left, then 1 minute and
        // 1 second; days > 0 selects the four-value pattern.
        long days = duration / (24 * 3600);
        duration = duration % (24 * 3600);
        long hours = duration / 3600;
        duration = duration % 3600;
        long minutes = duration / 60;
        duration = duration % 60;
        if (days > 0) {
            return MyStringUtil.myFormat(Locale.US, "", days, hours, minutes, duration);
        } else if (hours > 0) {
            return MyStringUtil.myFormat(Locale.US, "", hours, minutes, duration);
        } else {
            return MyStringUtil.myFormat(Locale.US, "", minutes, duration);
        }
    }
}
