/*
 * Holds the player's stop action string, a shared base prefix joined to a decoded suffix.
 */
package com.music.youngradiopro.localplayer.constants;

import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.LanguageStringUtils;

public interface Actions {
    String ACTION_STOP = Config.BASE_PLAY_PACKAGER+ LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});// 停止
}
