/*
 * Reads and writes one integer play mode in the app's preferences under
 * AppConstants.PLAY_MODE_KEY, using the application context so callers pass none. getPlayMode
 * passes 0 as the default. setLevel, setMode, init and resetState each perform the same write as
 * setPlayMode.
 */
package logging;

import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsStore;

/**
 * The stored play (repeat) mode of the players.
 */
public class LogInitializer {

    public static int getPlayMode() {
        return (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PLAY_MODE_KEY, 0);
    }

    public static void setPlayMode(int mode) {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PLAY_MODE_KEY, mode);
    }

    public static void setLevel(int mode) {
        setPlayMode(mode);
    }

    public static void setMode(int mode) {
        setPlayMode(mode);
    }

    public static void init(int mode) {
        setPlayMode(mode);
    }

    public static void resetState(int mode) {
        setPlayMode(mode);
    }
}
