/*
 * Download notification keys: an action formed from Config.BASE_PLAY_PACKAGER plus a myDecryptNB
 * result, an intent key, and a click code.
 */
package com.music.youngradiopro.ui.notifications;

import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.LanguageStringUtils;

public class ConstantDown {
	public static final String NOTIFICATION_ACTION_DOWN = Config.BASE_PLAY_PACKAGER + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	public static final String INTENT_BUTTONID_TAG = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	
	public static final int NTF_CLICK = 1;
}
