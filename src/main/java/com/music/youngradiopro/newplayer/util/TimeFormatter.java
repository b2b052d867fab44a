package com.music.youngradiopro.newplayer.util;

import com.music.youngradiopro.util.LoadingDialog;

/** Player times: seconds as m:ss (h:mm:ss); an unknown (negative) duration gives "". */
public class TimeFormatter {

    public static String formatDuration(long seconds) {
        return seconds < 0 ? "" : LoadingDialog.formatDuration(seconds);
    }

    public static String formatSeconds(long seconds) {
        return formatDuration(seconds);
    }
}
