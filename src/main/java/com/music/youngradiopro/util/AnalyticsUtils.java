package com.music.youngradiopro.util;

/**
 * Playlist and share analytics: each call is sent as an event under its name with its values.
 */
public class AnalyticsUtils {

    public static void logPlaylistAction(Object... values) {
        EventReporter.reportValues("logPlaylistAction", values);
    }

    public static void logPlaylistDialog(Object... values) {
        EventReporter.reportValues("logPlaylistDialog", values);
    }

    public static void logAppShare(Object... values) {
        EventReporter.reportValues("logAppShare", values);
    }

    public static void logSongShare(Object... values) {
        EventReporter.reportValues("logSongShare", values);
    }
}
