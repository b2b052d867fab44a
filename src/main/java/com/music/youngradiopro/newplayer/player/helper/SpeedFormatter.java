/*
 * Static label formatters that use Locale.US, so decimals use a dot.
 */
package com.music.youngradiopro.newplayer.player.helper;

import java.util.Locale;

/** Labels of the player's speed and pitch menus and of the notification's times (milliseconds as m:ss). */
public class SpeedFormatter {

    public static String formatSpeed(float speed) {
        // Two decimals: 1.5 gives "1.50x".
        return String.format(Locale.US, "%.2fx", speed);
    }

    public static String formatRate(float rate) {
        return formatSpeed(rate);
    }

    public static String formatPitch(float pitch) {
        // Rounded to a percentage: 1.25 gives "125%".
        return String.format(Locale.US, "%d%%", Math.round(pitch * 100));
    }

    public static String formatTime(long millis) {
        // Negative inputs clamp to 0, giving "0:00".
        long seconds = Math.max(0, millis / 1000);
        // Hours appear only from 3600 seconds: 3725000 ms is 3725 s, giving "1:02:05"; 65000 ms
        // gives "1:05".
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
