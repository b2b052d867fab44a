/*
 * Turns a count of seconds into a clock string, with days, hours or minutes as the widest field
 * depending on the size of the value.
 */
package com.music.youngradiopro.util;

import java.util.Locale;

public class LoadingDialog {
    private LoadingDialog() {
    }

    public static String formatDuration(long seconds) {
        // Negative input is clamped to zero, so -5 formats as "0:00".
        if (seconds < 0) {
            seconds = 0;
        }
        long days = seconds / (24 * 3600);
        long remainder = seconds % (24 * 3600);
        long hours = remainder / 3600;
        remainder = remainder % 3600;
        long minutes = remainder / 60;
        long secs = remainder % 60;
        // Example: 90061 s is 1 day, 1 h, 1 min and 1 s, giving "1:01:01:01"; 3725 s gives
        // "1:02:05"; 65 s gives "1:05". Only the fields after the leading one are zero-padded.
        if (days > 0) {
            return FormatUtils.formatTextLocale(Locale.US,
                    "%d:%02d:%02d:%02d", days, hours, minutes, secs);
        } else if (hours > 0) {
            return FormatUtils.formatTextLocale(Locale.US,
                    "%d:%02d:%02d", hours, minutes, secs);
        } else {
            return FormatUtils.formatTextLocale(Locale.US, "%d:%02d", minutes, secs);
        }
    }
}
