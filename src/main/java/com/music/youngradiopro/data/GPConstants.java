/*
 * Holds the billing and VIP-related constants: one integer request code and a set of string keys.
 * Each string key is produced by LanguageStringUtils.myDecryptNB when the class is initialized.
 */
package com.music.youngradiopro.data;

import com.music.youngradiopro.util.LanguageStringUtils;

public final class GPConstants {

    /**
     * As a literal static final int, this is a compile-time constant that callers copy into their
     * own code, so a change only takes effect once they are recompiled.
     */
    public static final int REQUEST_CODE_SUBS = 1002;
    /**
     * These strings are computed at class initialization and are not compile-time constants, so
     * they are read here each time. If decoding throws, the class fails to initialize.
     */
    public final static String GP_BUY_VIP_REFRESH = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String GP_BUY_VIP_YEAR_REFRESH = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public final static String GP_MUSIC_BACK_REFRESH = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public final static String GP_TIME_VIP_REFRESH = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String GP_VIP_USER = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public final static String GP_TIME_VIP = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String GP_TIME_VIP_START_TIME = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String GP_TIME_VIP_HOURS = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String GP_SUBSCRIPTION_ID = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String RESPONSE_CODE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String PRODUCT_ID = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String INAPP_PURCHASE_DATA = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String INAPP_DATA_SIGNATURE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
}
