/*
 * Shared notification and widget codes: integer request and button codes, plus string action names
 * and intent keys. All string values come from LanguageStringUtils.myDecryptNB when the class
 * initializes, so the first use of any member runs those calls. The two action strings are also
 * prefixed with Config.BASE_PLAY_PACKAGER.
 */
package com.music.youngradiopro.ui.notifications;

import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.LanguageStringUtils;

public class Constant {
	/**
	 * The codes 1001 to 1007 are all distinct, so a receiver can tell which screen or widget
	 * action was requested from the code alone.
	 */
	public static final int OPEN_SEARCH = 1001;
	public static final int OPEN_SETTING = 1002;
	public static final int WIDGET_REFRESH = 1003;
	public static final int WIDGET_OPEN_DETAIL = 1004;
	public static final int WIDGET_OPEN_MAIN = 1005;
	public static final int OPEN_HISTORY = 1006;
	public static final int OPEN_NEW_NOTIFY = 1007;
	/**
	 * This is built at class load rather than at compile time. That makes it static final but not
	 * a constant expression, so it cannot be used as a switch case label.
	 */
	public static final String NOTIFICATION_ACTION = Config.BASE_PLAY_PACKAGER
			+ LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

	public static final String WIDGET_ACTION = Config.BASE_PLAY_PACKAGER
			+ LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	public static final String INTENT_BUTTONID_TAG = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	public static final String PLAYING_TAG = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	public static final String PLAYING_MUSIC_NAME = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	public static final String PLAYING_MUSIC_ARTIST = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	public static final String PLAYING_MUSIC_ICON = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
	
	/**
	 * Button ids 1 to 4 are separate from the 1001 to 1007 range, so each tells which notification
	 * control was pressed.
	 */
	public static final int BUTTON_PREV_ID    = 1;
    public static final int BUTTON_PALY_ID    = 2;
    public static final int BUTTON_NEXT_ID    = 3;
    public static final int BUTTON_CLOSE_ID    = 4;
    
    public static final String NOTIFI_QUICK_SEARCH = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String NOTIFI_HISTORY_FLG_ID = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String NOTIFI_HISTORY_FLG_TYPE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    
    public static final int REQUEST_CODE_GO_DOWNED = 6;
    public static final int FIRST_SHOW = 100;
}
