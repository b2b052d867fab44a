package com.music.youngradiopro.mvc.common;

import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.CryptoUtil;

public interface EventCodes {
    String blankValue1 = "";

    String midKey = "mid";

    String fixedCode = "69";

    String initialValue = beginValue();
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

    String primaryCode = ConstantStrings.decryptAes("", "");

    String secondaryCode = ConstantStrings.decryptAes("", "");

    String decryptedValue57 = ConstantStrings.decryptAes("", "");

    String decryptedValue58 = ConstantStrings.decryptAes("", "");

    String decryptedValue59 = ConstantStrings.decryptAes("", "");

    String decryptedValue60 = ConstantStrings.decryptAes("", "");

    String primaryAdCode = ConstantStrings.decryptAes("", "");

    String secondaryAdCode = ConstantStrings.decryptAes("", "");

    String decryptedValue61 = ConstantStrings.decryptAes("", "");

    String decryptedValue62 = ConstantStrings.decryptAes("", "");

    // 请求体加密密钥，与应答解密密钥（DecryptConverterFactory、ApiHelper.requestPost）同样由 fixedCode 得出
    String requestKey = CryptoUtil.md5HexPadded(fixedCode).substring(0, 16);

    String REQUEST_KEY = requestKey;

    String AES_KEY = requestKey;

    String ACCOUNT_INFO_CHANGED = ConstantStrings.decryptAes("", "");

    String ACCOUNT_LOGIN = ConstantStrings.decryptAes("", "");

    String ACCOUNT_LOGOUT = ConstantStrings.decryptAes("", "");

    String ACCOUNT_SYNCED = ConstantStrings.decryptAes("", "");

    String ACTION_ACCOUNT_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_ACCOUNT_RESET = ConstantStrings.decryptAes("", "");

    String ACTION_ACCOUNT_SYNCED = ConstantStrings.decryptAes("", "");

    String ACTION_CLOUD_FAVORITES_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_COLLECTED_PLAYLISTS_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_CREATED_PLAYLISTS_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_DOWNLOAD_ALL = ConstantStrings.decryptAes("", "");

    String ACTION_EXTERNAL_REQUEST = ConstantStrings.decryptAes("", "");

    String ACTION_LIST_CHANGE = ConstantStrings.decryptAes("", "");

    String ACTION_LIST_RELOAD = ConstantStrings.decryptAes("", "");

    String ACTION_LIST_UPDATE = ConstantStrings.decryptAes("", "");

    String ACTION_MEDIA_SCAN = ConstantStrings.decryptAes("", "");

    String ACTION_OPEN_ACTIVITY = ConstantStrings.decryptAes("", "");

    String ACTION_OPEN_HELP = ConstantStrings.decryptAes("", "");

    String ACTION_OPEN_OPTIONS = ConstantStrings.decryptAes("", "");

    String ACTION_OPEN_PLAYLIST = ConstantStrings.decryptAes("", "");

    String ACTION_OPEN_SAVED_SONGS = ConstantStrings.decryptAes("", "");

    String ACTION_PLAYLISTS_RELOAD = ConstantStrings.decryptAes("", "");

    String ACTION_PLAYLIST_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_RECENT_SONGS_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_REFRESH = ConstantStrings.decryptAes("", "");

    String ACTION_REFRESH_DONE = ConstantStrings.decryptAes("", "");

    String ACTION_REFRESH_SONGS = ConstantStrings.decryptAes("", "");

    String ACTION_RELOAD = ConstantStrings.decryptAes("", "");

    String ACTION_SCAN = ConstantStrings.decryptAes("", "");

    String ACTION_SERVICE_DISABLED = ConstantStrings.decryptAes("", "");

    String ACTION_SERVICE_ENABLED = ConstantStrings.decryptAes("", "");

    String ACTION_SHOW_INFO = ConstantStrings.decryptAes("", "");

    String ACTION_SONGS_CHANGED = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_ALTERNATE = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_ASC = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_BY_NAME = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_BY_TIME = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_DATE_ADDED = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_DEFAULT = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_DESC = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_FIFTH = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_FOURTH = ConstantStrings.decryptAes("", "");

    String ACTION_SORT_THIRD = ConstantStrings.decryptAes("", "");

    String ACTION_START_ALL = ConstantStrings.decryptAes("", "");

    String ACTION_STOP_ALL = ConstantStrings.decryptAes("", "");

    String ACTION_TOGGLE_ALL = ConstantStrings.decryptAes("", "");

    String ACTION_TOGGLE_SHOW_ALL = ConstantStrings.decryptAes("", "");

    String ACTION_USER_INFO_CHANGED = ConstantStrings.decryptAes("", "");

    String AD_CLOSED = ConstantStrings.decryptAes("", "");

    String AUDIO_FAVORITES_CHANGED = ConstantStrings.decryptAes("", "");

    String CHART_CACHE_KEY = ConstantStrings.decryptAes("", "");

    String CLOSE_CLICKED = ConstantStrings.decryptAes("", "");

    String CLOUD_PLAYLIST_CREATED = ConstantStrings.decryptAes("", "");

    String DOWNLOADS_CHANGED = ConstantStrings.decryptAes("", "");

    String DOWNLOADS_SYNCED = ConstantStrings.decryptAes("", "");

    String DOWNLOAD_ADDED = ConstantStrings.decryptAes("", "");

    String DOWNLOAD_CHANGED = ConstantStrings.decryptAes("", "");

    String DOWNLOAD_COMPLETE = ConstantStrings.decryptAes("", "");

    String DOWNLOAD_LIST_CHANGED = ConstantStrings.decryptAes("", "");

    String EVENT_CLOUD_LOGIN = ConstantStrings.decryptAes("", "");

    String EVENT_IMPORT_DONE = ConstantStrings.decryptAes("", "");

    String EVENT_LOGIN_SUCCESS = ConstantStrings.decryptAes("", "");

    String EVENT_PREFIX = ConstantStrings.decryptAes("", "");

    String EVENT_REFRESH = ConstantStrings.decryptAes("", "");

    String EVENT_UPDATE = ConstantStrings.decryptAes("", "");

    String EVENT_USER_INFO_UPDATED = ConstantStrings.decryptAes("", "");

    String FAVORITES_CHANGED = ConstantStrings.decryptAes("", "");

    String FAVORITES_SYNCED = ConstantStrings.decryptAes("", "");

    String FAVORITES_UPDATED = ConstantStrings.decryptAes("", "");

    String FILE_DELETED = ConstantStrings.decryptAes("", "");

    String GOOGLE_SERVER_CLIENT_ID = ConstantStrings.decryptAes("", "");

    String GUIDE_A = ConstantStrings.decryptAes("", "");

    String GUIDE_B = ConstantStrings.decryptAes("", "");

    String IMPORT_DONE_EVENT = ConstantStrings.decryptAes("", "");

    String IMPORT_DONE_KEY = ConstantStrings.decryptAes("", "");

    String IMPORT_STARTED_KEY = ConstantStrings.decryptAes("", "");

    String KEY_CONFIG_RESPONSE = ConstantStrings.decryptAes("", "");

    String KEY_IMPORT_DONE = ConstantStrings.decryptAes("", "");

    String KEY_IMPORT_STARTED = ConstantStrings.decryptAes("", "");

    String KEY_SHOW_COUNTS = ConstantStrings.decryptAes("", "");

    String KEY_STORAGE_IMPORTED = ConstantStrings.decryptAes("", "");

    String KEY_STORAGE_SCANNED = ConstantStrings.decryptAes("", "");

    String KEY_USER_INFO = ConstantStrings.decryptAes("", "");

    String LIKE_CLICKED = ConstantStrings.decryptAes("", "");

    String LOGGED_IN = ConstantStrings.decryptAes("", "");

    String LOGGED_OUT = ConstantStrings.decryptAes("", "");

    String LOGIN_CHANGED = ConstantStrings.decryptAes("", "");

    String LOGIN_FINISHED = ConstantStrings.decryptAes("", "");

    String LOGIN_FINISHED_TYPE_3 = ConstantStrings.decryptAes("", "");

    String LOGIN_SUCCESS = ConstantStrings.decryptAes("", "");

    String LOGIN_SUCCESS_TYPE3 = ConstantStrings.decryptAes("", "");

    String LONG_TERM_OWNED_CODE = ConstantStrings.decryptAes("", "");

    String LONG_TERM_PRODUCT_ID = ConstantStrings.decryptAes("", "");

    String LONG_TERM_RENEW_CODE = ConstantStrings.decryptAes("", "");

    String MID_TERM_OWNED_CODE = ConstantStrings.decryptAes("", "");

    String MID_TERM_PRODUCT_ID = ConstantStrings.decryptAes("", "");

    String MID_TERM_RENEW_CODE = ConstantStrings.decryptAes("", "");

    String MODE_SPECIAL = ConstantStrings.decryptAes("", "");

    String OPEN_PLAYER = ConstantStrings.decryptAes("", "");

    String PLAYLISTS_CHANGED = ConstantStrings.decryptAes("", "");

    String PLAYLISTS_SYNCED = ConstantStrings.decryptAes("", "");

    String PLAYLIST_CHANGED = ConstantStrings.decryptAes("", "");

    String PLAYLIST_CREATED = ConstantStrings.decryptAes("", "");

    String PLAYLIST_REMOVED = ConstantStrings.decryptAes("", "");

    String PLAYLIST_SONG_COUNT_CHANGED = ConstantStrings.decryptAes("", "");

    String PLAYLIST_SYNC_DONE = ConstantStrings.decryptAes("", "");

    String PLAYLIST_UPDATED = ConstantStrings.decryptAes("", "");

    String PREFIX = ConstantStrings.decryptAes("", "");

    String PURCHASE_SYNCED = ConstantStrings.decryptAes("", "");

    String PURCHASE_UPDATED = ConstantStrings.decryptAes("", "");

    String RECENTLY_PLAYED_CHANGED = ConstantStrings.decryptAes("", "");

    String REPLAY_LEFT_TYPE_ONE = ConstantStrings.decryptAes("", "");

    String REPLAY_LEFT_TYPE_ZERO = ConstantStrings.decryptAes("", "");

    String REPLAY_RIGHT_TYPE_ONE = ConstantStrings.decryptAes("", "");

    String REPLAY_RIGHT_TYPE_ZERO = ConstantStrings.decryptAes("", "");

    String RESULT_REFRESH = ConstantStrings.decryptAes("", "");

    String SHARE_CLICKED = ConstantStrings.decryptAes("", "");

    String SHORT_TERM_OWNED_CODE = ConstantStrings.decryptAes("", "");

    String SHORT_TERM_PRODUCT_ID = ConstantStrings.decryptAes("", "");

    String SHORT_TERM_RENEW_CODE = ConstantStrings.decryptAes("", "");

    String SHOW_INFO_DIALOG = ConstantStrings.decryptAes("", "");

    String SKU_FAMILY_MONTH = ConstantStrings.decryptAes("", "");

    String SKU_FAMILY_WEEK = ConstantStrings.decryptAes("", "");

    String SKU_FAMILY_YEAR = ConstantStrings.decryptAes("", "");

    String SKU_HALF_YEARLY = ConstantStrings.decryptAes("", "");

    String SKU_LIFETIME = ConstantStrings.decryptAes("", "");

    String SKU_MONTH = ConstantStrings.decryptAes("", "");

    String SKU_MONTHLY = ConstantStrings.decryptAes("", "");

    String SKU_MONTH_ALT1 = ConstantStrings.decryptAes("", "");

    String SKU_MONTH_ALT2 = ConstantStrings.decryptAes("", "");

    String SKU_MONTH_ALT3 = ConstantStrings.decryptAes("", "");

    String SKU_QUARTERLY = ConstantStrings.decryptAes("", "");

    String SKU_WEEK = ConstantStrings.decryptAes("", "");

    String SKU_WEEKLY = ConstantStrings.decryptAes("", "");

    String SKU_YEAR = ConstantStrings.decryptAes("", "");

    String SKU_YEARLY = ConstantStrings.decryptAes("", "");

    String SKU_YEAR_ALT1 = ConstantStrings.decryptAes("", "");

    String SKU_YEAR_ALT2 = ConstantStrings.decryptAes("", "");

    String SORT_CLICKED = ConstantStrings.decryptAes("", "");

    String SORT_OPTION_FIRST = ConstantStrings.decryptAes("", "");

    String SORT_OPTION_SECOND = ConstantStrings.decryptAes("", "");

    String SPECIAL_TYPE = ConstantStrings.decryptAes("", "");

    String SUB_CHECK = ConstantStrings.decryptAes("", "");

    String SUB_INTRO = ConstantStrings.decryptAes("", "");

    String SYNC_START = ConstantStrings.decryptAes("", "");

    String TOGGLE_SHOW_ALL = ConstantStrings.decryptAes("", "");

    String USER_INFO_CHANGED = ConstantStrings.decryptAes("", "");

    String USER_INFO_KEY = ConstantStrings.decryptAes("", "");

    String USER_INFO_UPDATED = ConstantStrings.decryptAes("", "");

    String VIDEO_FAVORITES_CHANGED = ConstantStrings.decryptAes("", "");

    String VIP_PROMPT = ConstantStrings.decryptAes("", "");

    String cancelSku = ConstantStrings.decryptAes("", "");

    String defaultPackage = ConstantStrings.decryptAes("", "");

    String familyMonthProductId = ConstantStrings.decryptAes("", "");

    String familyWeekProductId = ConstantStrings.decryptAes("", "");

    String familyYearProductId = ConstantStrings.decryptAes("", "");

    String key = ConstantStrings.decryptAes("", "");

    String promoSku = ConstantStrings.decryptAes("", "");

    String weekProductId = ConstantStrings.decryptAes("", "");
}
