/*
 * Holds the app's shared string constants: event and broadcast action names, storage and cache
 * keys, product identifiers, service addresses, and values computed when the interface
 * initializes. Every field is implicitly public static final. Fields set from literals, or from
 * other constants by name, are compile-time constants that javac copies into callers, so reading
 * them never initializes this interface. Fields set by method calls run once, top to bottom, when
 * CommonValues reads initialValue or such a field is first read. Many ACTION_ names alias other
 * constants, so several actions share one string.
 */
package com.music.youngradiopro.mvc.common;

import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.CryptoUtil;

public interface EventCodes {
    String blankValue1 = "";

    /**
     * Literal fields are inlined into every class that reads them, so changing one needs those
     * classes recompiled to see the new text.
     */
    String midKey = "mid";

    /**
     * Seed hashed into requestKey below; changing it changes requestKey, REQUEST_KEY and AES_KEY
     * together.
     */
    String fixedCode = "69";

    /**
     * Set by a method call so that it is not a compile-time constant: reading it, as the
     * CommonValues static block does, forces this interface to initialize and run the decryptAes
     * and md5 initializers below.
     */
    String initialValue = beginValue();
    /**
     * Interface static method whose call makes initialValue a run-time value rather than a
     * constant that javac would inline.
     */
    static String beginValue() {
        return "";
    }

    String privacyPolicyUrl = "https://sites.google.com/view/example-app/privacypolicy?authuser=2";

    String blankValue2 = "";

    String termsUrl = "https://sites.google.com/view/example-app/terms";

    String blankValue3 = "";

    String blankValue4 = "";

    String blankValue5 = "";

    String blankValue6 = "";

    String serverUrl = "http://www.app-server.example";

    String blankValue7 = "";

    String blankValue8 = "";

    /**
     * Each decryptAes initializer runs once, in the order written, during interface
     * initialization; if one throws, the first read fails with ExceptionInInitializerError and
     * later reads of run-time fields fail with NoClassDefFoundError.
     */
    String decryptedValue1 = ConstantStrings.decryptAes("", "");

    String decryptedValue2 = ConstantStrings.decryptAes("", "");

    String decryptedValue3 = ConstantStrings.decryptAes("", "");

    String decryptedValue4 = ConstantStrings.decryptAes("", "");

    String decryptedValue5 = ConstantStrings.decryptAes("", "");

    String decryptedValue6 = ConstantStrings.decryptAes("", "");

    String decryptedValue7 = ConstantStrings.decryptAes("", "");

    String decryptedValue8 = ConstantStrings.decryptAes("", "");

    String decryptedValue9 = ConstantStrings.decryptAes("", "");

    String decryptedValue10 = ConstantStrings.decryptAes("", "");

    String decryptedValue11 = ConstantStrings.decryptAes("", "");

    String decryptedValue12 = ConstantStrings.decryptAes("", "");

    String decryptedValue13 = ConstantStrings.decryptAes("", "");

    String decryptedValue14 = ConstantStrings.decryptAes("", "");

    String decryptedValue15 = ConstantStrings.decryptAes("", "");

    String decryptedValue16 = ConstantStrings.decryptAes("", "");

    String decryptedValue17 = ConstantStrings.decryptAes("", "");

    String decryptedValue18 = ConstantStrings.decryptAes("", "");

    String decryptedValue19 = ConstantStrings.decryptAes("", "");

    String decryptedValue20 = ConstantStrings.decryptAes("", "");

    String decryptedValue21 = ConstantStrings.decryptAes("", "");

    String decryptedValue22 = ConstantStrings.decryptAes("", "");

    String decryptedValue23 = ConstantStrings.decryptAes("", "");

    String decryptedValue24 = ConstantStrings.decryptAes("", "");

    String decryptedValue25 = ConstantStrings.decryptAes("", "");

    String decryptedValue26 = ConstantStrings.decryptAes("", "");

    String decryptedValue27 = ConstantStrings.decryptAes("", "");

    String decryptedValue28 = ConstantStrings.decryptAes("", "");

    String decryptedValue29 = ConstantStrings.decryptAes("", "");

    String decryptedValue30 = ConstantStrings.decryptAes("", "");

    String decryptedValue31 = ConstantStrings.decryptAes("", "");

    String decryptedValue32 = ConstantStrings.decryptAes("", "");

    String decryptedValue33 = ConstantStrings.decryptAes("", "");

    String decryptedValue34 = ConstantStrings.decryptAes("", "");

    String decryptedValue35 = ConstantStrings.decryptAes("", "");

    String decryptedValue36 = ConstantStrings.decryptAes("", "");

    String decryptedValue37 = ConstantStrings.decryptAes("", "");

    String decryptedValue38 = ConstantStrings.decryptAes("", "");

    String decryptedValue39 = ConstantStrings.decryptAes("", "");

    String decryptedValue40 = ConstantStrings.decryptAes("", "");

    String decryptedValue41 = ConstantStrings.decryptAes("", "");

    String decryptedValue42 = ConstantStrings.decryptAes("", "");

    String decryptedValue43 = ConstantStrings.decryptAes("", "");

    String decryptedValue44 = ConstantStrings.decryptAes("", "");

    String decryptedValue45 = ConstantStrings.decryptAes("", "");

    String decryptedValue46 = ConstantStrings.decryptAes("", "");

    String decryptedValue47 = ConstantStrings.decryptAes("", "");

    String decryptedValue48 = ConstantStrings.decryptAes("", "");

    String decryptedValue49 = ConstantStrings.decryptAes("", "");

    String decryptedValue50 = ConstantStrings.decryptAes("", "");

    String decryptedValue51 = ConstantStrings.decryptAes("", "");

    String decryptedValue52 = ConstantStrings.decryptAes("", "");

    String decryptedValue53 = ConstantStrings.decryptAes("", "");

    String decryptedValue54 = ConstantStrings.decryptAes("", "");

    String decryptedValue55 = ConstantStrings.decryptAes("", "");

    String decryptedValue56 = ConstantStrings.decryptAes("", "");

    /**
     * Chosen by CommonValues.getPrimaryCode when privacy consent is missing or isAdEnabled is
     * false; otherwise primaryAdCode is used.
     */
    String primaryCode = ConstantStrings.decryptAes("", "");

    /**
     * Secondary counterpart of primaryCode, returned by CommonValues.getSecondaryCode under the
     * same conditions.
     */
    String secondaryCode = ConstantStrings.decryptAes("", "");

    String decryptedValue57 = ConstantStrings.decryptAes("", "");

    String decryptedValue58 = ConstantStrings.decryptAes("", "");

    String decryptedValue59 = ConstantStrings.decryptAes("", "");

    String decryptedValue60 = ConstantStrings.decryptAes("", "");

    /**
     * Returned by getPrimaryCode only when consent is given and isAdEnabled holds.
     */
    String primaryAdCode = ConstantStrings.decryptAes("", "");

    /**
     * Ad-enabled counterpart of secondaryCode, chosen by getSecondaryCode under the same test.
     */
    String secondaryAdCode = ConstantStrings.decryptAes("", "");

    String decryptedValue61 = ConstantStrings.decryptAes("", "");

    String decryptedValue62 = ConstantStrings.decryptAes("", "");

    // 请求体加密密钥，与应答解密密钥（DecryptConverterFactory、ApiHelper.requestPost）同样由 fixedCode 得出
    String requestKey = CryptoUtil.md5HexPadded(fixedCode).substring(0, 16);

    /**
     * Same string as requestKey: the first 16 characters of md5HexPadded(fixedCode), and
     * substring(0, 16) needs that text to be at least 16 characters long. requestKey must stay
     * declared above this line, because a simple-name forward reference in an initializer does not
     * compile.
     */
    String REQUEST_KEY = requestKey;

    /**
     * Third name for the same key, so REQUEST_KEY, AES_KEY and requestKey always hold equal
     * strings.
     */
    String AES_KEY = requestKey;

    /**
     * From here on most literals equal their own field name, so a value seen in logs or stored
     * data names its field directly.
     */
    String ACCOUNT_INFO_CHANGED = "ACCOUNT_INFO_CHANGED";

    /**
     * The qualified name EventCodes.LOGGED_IN may refer forward to a field declared further down;
     * it is still a constant expression, so this field is inlined as the text LOGGED_IN.
     */
    String ACCOUNT_LOGIN = EventCodes.LOGGED_IN;

    String ACCOUNT_LOGOUT = EventCodes.LOGGED_OUT;

    String ACCOUNT_SYNCED = "ACCOUNT_SYNCED";

    String ACTION_ACCOUNT_CHANGED = "ACTION_ACCOUNT_CHANGED";

    String ACTION_ACCOUNT_RESET = "ACTION_ACCOUNT_RESET";

    String ACTION_ACCOUNT_SYNCED = "ACTION_ACCOUNT_SYNCED";

    String ACTION_CLOUD_FAVORITES_CHANGED = "ACTION_CLOUD_FAVORITES_CHANGED";

    String ACTION_COLLECTED_PLAYLISTS_CHANGED = "ACTION_COLLECTED_PLAYLISTS_CHANGED";

    String ACTION_CREATED_PLAYLISTS_CHANGED = "ACTION_CREATED_PLAYLISTS_CHANGED";

    /**
     * Holds the text REPLAY_RIGHT_TYPE_ZERO, so code comparing strings sees this action and that
     * constant as one.
     */
    String ACTION_DOWNLOAD_ALL = EventCodes.REPLAY_RIGHT_TYPE_ZERO;

    /**
     * ACTION_EXTERNAL_REQUEST, ACTION_OPEN_HELP, ACTION_OPEN_OPTIONS and ACTION_OPEN_PLAYLIST all
     * hold CLOSE_CLICKED; equals cannot tell them apart, and a string switch cannot list two of
     * them as separate case labels, since duplicate labels do not compile.
     */
    String ACTION_EXTERNAL_REQUEST = EventCodes.CLOSE_CLICKED;

    String ACTION_LIST_CHANGE = "ACTION_LIST_CHANGE";

    String ACTION_LIST_RELOAD = "ACTION_LIST_RELOAD";

    String ACTION_LIST_UPDATE = "ACTION_LIST_UPDATE";

    String ACTION_MEDIA_SCAN = "ACTION_MEDIA_SCAN";

    /**
     * Holds REPLAY_LEFT_TYPE_ZERO, while ACTION_OPEN_SAVED_SONGS below holds REPLAY_LEFT_TYPE_ONE,
     * so these two stay distinct.
     */
    String ACTION_OPEN_ACTIVITY = EventCodes.REPLAY_LEFT_TYPE_ZERO;

    String ACTION_OPEN_HELP = EventCodes.CLOSE_CLICKED;

    String ACTION_OPEN_OPTIONS = EventCodes.CLOSE_CLICKED;

    String ACTION_OPEN_PLAYLIST = EventCodes.CLOSE_CLICKED;

    String ACTION_OPEN_SAVED_SONGS = EventCodes.REPLAY_LEFT_TYPE_ONE;

    String ACTION_PLAYLISTS_RELOAD = "ACTION_PLAYLISTS_RELOAD";

    /**
     * Holds the same text as PLAYLIST_CHANGED, so matching on either name matches both.
     */
    String ACTION_PLAYLIST_CHANGED = EventCodes.PLAYLIST_CHANGED;

    String ACTION_RECENT_SONGS_CHANGED = EventCodes.RECENTLY_PLAYED_CHANGED;

    /**
     * Holds SORT_CLICKED rather than a text of its own; ACTION_REFRESH_DONE below is a separate
     * literal.
     */
    String ACTION_REFRESH = EventCodes.SORT_CLICKED;

    String ACTION_REFRESH_DONE = "ACTION_REFRESH_DONE";

    String ACTION_REFRESH_SONGS = "ACTION_REFRESH_SONGS";

    String ACTION_RELOAD = "ACTION_RELOAD";

    String ACTION_SCAN = "ACTION_SCAN";

    String ACTION_SERVICE_DISABLED = "ACTION_SERVICE_DISABLED";

    String ACTION_SERVICE_ENABLED = "ACTION_SERVICE_ENABLED";

    String ACTION_SHOW_INFO = "ACTION_SHOW_INFO";

    String ACTION_SONGS_CHANGED = "ACTION_SONGS_CHANGED";

    /**
     * ACTION_SORT_ALTERNATE, ACTION_SORT_BY_NAME, ACTION_SORT_DATE_ADDED and ACTION_SORT_DESC all
     * hold SORT_OPTION_SECOND.
     */
    String ACTION_SORT_ALTERNATE = EventCodes.SORT_OPTION_SECOND;

    /**
     * ACTION_SORT_ASC, ACTION_SORT_BY_TIME and ACTION_SORT_DEFAULT all hold SORT_OPTION_FIRST, so
     * for example sorting by time and ascending arrive as the same string.
     */
    String ACTION_SORT_ASC = EventCodes.SORT_OPTION_FIRST;

    String ACTION_SORT_BY_NAME = EventCodes.SORT_OPTION_SECOND;

    String ACTION_SORT_BY_TIME = EventCodes.SORT_OPTION_FIRST;

    String ACTION_SORT_DATE_ADDED = EventCodes.SORT_OPTION_SECOND;

    String ACTION_SORT_DEFAULT = EventCodes.SORT_OPTION_FIRST;

    String ACTION_SORT_DESC = EventCodes.SORT_OPTION_SECOND;

    /**
     * The third to fifth sort actions have literals of their own, so only they stay distinct from
     * the two shared sort options.
     */
    String ACTION_SORT_FIFTH = "ACTION_SORT_FIFTH";

    String ACTION_SORT_FOURTH = "ACTION_SORT_FOURTH";

    String ACTION_SORT_THIRD = "ACTION_SORT_THIRD";

    /**
     * Holds SHARE_CLICKED, and ACTION_STOP_ALL holds LIKE_CLICKED.
     */
    String ACTION_START_ALL = EventCodes.SHARE_CLICKED;

    String ACTION_STOP_ALL = EventCodes.LIKE_CLICKED;

    /**
     * ACTION_TOGGLE_ALL and ACTION_TOGGLE_SHOW_ALL are two names for the text TOGGLE_SHOW_ALL.
     */
    String ACTION_TOGGLE_ALL = EventCodes.TOGGLE_SHOW_ALL;

    String ACTION_TOGGLE_SHOW_ALL = EventCodes.TOGGLE_SHOW_ALL;

    String ACTION_USER_INFO_CHANGED = "ACTION_USER_INFO_CHANGED";

    String AD_CLOSED = "AD_CLOSED";

    String AUDIO_FAVORITES_CHANGED = "AUDIO_FAVORITES_CHANGED";

    String CHART_CACHE_KEY = "CHART_CACHE_KEY";

    /**
     * Target text of the four CLOSE_CLICKED aliases above; editing it changes all of them at once.
     */
    String CLOSE_CLICKED = "CLOSE_CLICKED";

    String CLOUD_PLAYLIST_CREATED = "CLOUD_PLAYLIST_CREATED";

    String DOWNLOADS_CHANGED = "DOWNLOADS_CHANGED";

    String DOWNLOADS_SYNCED = "DOWNLOADS_SYNCED";

    String DOWNLOAD_ADDED = "DOWNLOAD_ADDED";

    String DOWNLOAD_CHANGED = "DOWNLOAD_CHANGED";

    String DOWNLOAD_COMPLETE = "DOWNLOAD_COMPLETE";

    String DOWNLOAD_LIST_CHANGED = "DOWNLOAD_LIST_CHANGED";

    String EVENT_CLOUD_LOGIN = "EVENT_CLOUD_LOGIN";

    String EVENT_IMPORT_DONE = "EVENT_IMPORT_DONE";

    String EVENT_LOGIN_SUCCESS = "EVENT_LOGIN_SUCCESS";

    String EVENT_PREFIX = "EVENT_PREFIX";

    String EVENT_REFRESH = "EVENT_REFRESH";

    String EVENT_UPDATE = "EVENT_UPDATE";

    String EVENT_USER_INFO_UPDATED = "EVENT_USER_INFO_UPDATED";

    String FAVORITES_CHANGED = "FAVORITES_CHANGED";

    String FAVORITES_SYNCED = "FAVORITES_SYNCED";

    String FAVORITES_UPDATED = "FAVORITES_UPDATED";

    String FILE_DELETED = "FILE_DELETED";

    String GOOGLE_SERVER_CLIENT_ID = "GOOGLE_SERVER_CLIENT_ID";

    String GUIDE_A = "GUIDE_A";

    String GUIDE_B = "GUIDE_B";

    String IMPORT_DONE_EVENT = "IMPORT_DONE_EVENT";

    String IMPORT_DONE_KEY = "IMPORT_DONE_KEY";

    String IMPORT_STARTED_KEY = "IMPORT_STARTED_KEY";

    String KEY_CONFIG_RESPONSE = "KEY_CONFIG_RESPONSE";

    String KEY_IMPORT_DONE = "KEY_IMPORT_DONE";

    String KEY_IMPORT_STARTED = "KEY_IMPORT_STARTED";

    String KEY_SHOW_COUNTS = "KEY_SHOW_COUNTS";

    String KEY_STORAGE_IMPORTED = "KEY_STORAGE_IMPORTED";

    String KEY_STORAGE_SCANNED = "KEY_STORAGE_SCANNED";

    /**
     * Also reached as USER_INFO_KEY, which refers to it by simple name.
     */
    String KEY_USER_INFO = "KEY_USER_INFO";

    String LIKE_CLICKED = "LIKE_CLICKED";

    String LOGGED_IN = "LOGGED_IN";

    String LOGGED_OUT = "LOGGED_OUT";

    String LOGIN_CHANGED = "LOGIN_CHANGED";

    String LOGIN_FINISHED = "LOGIN_FINISHED";

    String LOGIN_FINISHED_TYPE_3 = "LOGIN_FINISHED_TYPE_3";

    String LOGIN_SUCCESS = "LOGIN_SUCCESS";

    String LOGIN_SUCCESS_TYPE3 = "LOGIN_SUCCESS_TYPE3";

    String LONG_TERM_OWNED_CODE = "LONG_TERM_OWNED_CODE";

    String LONG_TERM_PRODUCT_ID = "LONG_TERM_PRODUCT_ID";

    String LONG_TERM_RENEW_CODE = "LONG_TERM_RENEW_CODE";

    String MID_TERM_OWNED_CODE = "MID_TERM_OWNED_CODE";

    String MID_TERM_PRODUCT_ID = "MID_TERM_PRODUCT_ID";

    String MID_TERM_RENEW_CODE = "MID_TERM_RENEW_CODE";

    String MODE_SPECIAL = "MODE_SPECIAL";

    String OPEN_PLAYER = "OPEN_PLAYER";

    String PLAYLISTS_CHANGED = "PLAYLISTS_CHANGED";

    String PLAYLISTS_SYNCED = "PLAYLISTS_SYNCED";

    String PLAYLIST_CHANGED = "PLAYLIST_CHANGED";

    String PLAYLIST_CREATED = "PLAYLIST_CREATED";

    String PLAYLIST_REMOVED = "PLAYLIST_REMOVED";

    String PLAYLIST_SONG_COUNT_CHANGED = "PLAYLIST_SONG_COUNT_CHANGED";

    String PLAYLIST_SYNC_DONE = "PLAYLIST_SYNC_DONE";

    String PLAYLIST_UPDATED = "PLAYLIST_UPDATED";

    String PREFIX = "PREFIX";

    String PURCHASE_SYNCED = "PURCHASE_SYNCED";

    String PURCHASE_UPDATED = "PURCHASE_UPDATED";

    String RECENTLY_PLAYED_CHANGED = "RECENTLY_PLAYED_CHANGED";

    String REPLAY_LEFT_TYPE_ONE = "REPLAY_LEFT_TYPE_ONE";

    String REPLAY_LEFT_TYPE_ZERO = "REPLAY_LEFT_TYPE_ZERO";

    String REPLAY_RIGHT_TYPE_ONE = "REPLAY_RIGHT_TYPE_ONE";

    String REPLAY_RIGHT_TYPE_ZERO = "REPLAY_RIGHT_TYPE_ZERO";

    String RESULT_REFRESH = "RESULT_REFRESH";

    String SHARE_CLICKED = "SHARE_CLICKED";

    String SHORT_TERM_OWNED_CODE = "SHORT_TERM_OWNED_CODE";

    /**
     * Returned by CommonValues.getPromptDialogConfig.
     */
    String SHORT_TERM_PRODUCT_ID = "SHORT_TERM_PRODUCT_ID";

    String SHORT_TERM_RENEW_CODE = "SHORT_TERM_RENEW_CODE";

    String SHOW_INFO_DIALOG = "SHOW_INFO_DIALOG";

    String SKU_FAMILY_MONTH = "SKU_FAMILY_MONTH";

    String SKU_FAMILY_WEEK = "SKU_FAMILY_WEEK";

    String SKU_FAMILY_YEAR = "SKU_FAMILY_YEAR";

    String SKU_HALF_YEARLY = "SKU_HALF_YEARLY";

    String SKU_LIFETIME = "SKU_LIFETIME";

    /**
     * Read by CommonValues.getMonthId; as a literal it is inlined there, so that read does not
     * initialize this interface.
     */
    String SKU_MONTH = "SKU_MONTH";

    String SKU_MONTHLY = "SKU_MONTHLY";

    String SKU_MONTH_ALT1 = "SKU_MONTH_ALT1";

    String SKU_MONTH_ALT2 = "SKU_MONTH_ALT2";

    String SKU_MONTH_ALT3 = "SKU_MONTH_ALT3";

    String SKU_QUARTERLY = "SKU_QUARTERLY";

    String SKU_WEEK = "SKU_WEEK";

    String SKU_WEEKLY = "SKU_WEEKLY";

    /**
     * Read by CommonValues.getYearId.
     */
    String SKU_YEAR = "SKU_YEAR";

    String SKU_YEARLY = "SKU_YEARLY";

    String SKU_YEAR_ALT1 = "SKU_YEAR_ALT1";

    String SKU_YEAR_ALT2 = "SKU_YEAR_ALT2";

    String SORT_CLICKED = "SORT_CLICKED";

    /**
     * Target of the three first-option sort actions above.
     */
    String SORT_OPTION_FIRST = "SORT_OPTION_FIRST";

    /**
     * Target of the four second-option sort actions above.
     */
    String SORT_OPTION_SECOND = "SORT_OPTION_SECOND";

    String SPECIAL_TYPE = "SPECIAL_TYPE";

    String SUB_CHECK = "SUB_CHECK";

    String SUB_INTRO = "SUB_INTRO";

    String SYNC_START = "SYNC_START";

    String TOGGLE_SHOW_ALL = "TOGGLE_SHOW_ALL";

    String USER_INFO_CHANGED = "USER_INFO_CHANGED";

    /**
     * Simple-name reference to KEY_USER_INFO, legal because that field is declared above; it is a
     * constant holding the text KEY_USER_INFO.
     */
    String USER_INFO_KEY = KEY_USER_INFO;

    String USER_INFO_UPDATED = "USER_INFO_UPDATED";

    String VIDEO_FAVORITES_CHANGED = "VIDEO_FAVORITES_CHANGED";

    String VIP_PROMPT = "VIP_PROMPT";

    String cancelSku = "cancelSku";

    String defaultPackage = "defaultPackage";

    /**
     * With familyYearProductId, one of the only two ids isFamilyPlanEnabled checks; either being
     * non-empty makes it true.
     */
    String familyMonthProductId = "familyMonthProductId";

    /**
     * Not checked by isFamilyPlanEnabled, so its value has no effect there.
     */
    String familyWeekProductId = "familyWeekProductId";

    String familyYearProductId = "familyYearProductId";

    String key = "key";

    /**
     * Returned by CommonValues.getLinkDialogConfig.
     */
    String promoSku = "promoSku";

    String weekProductId = "weekProductId";
}
