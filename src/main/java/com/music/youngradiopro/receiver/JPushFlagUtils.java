/*
 * Holds shared string keys as constants, each produced by a call to
 * LanguageStringUtils.myDecryptNB with two byte arrays rather than written as a literal. Interface
 * fields are implicitly public static final, so all of them are computed together, in declaration
 * order, the first time any one is read. None can change afterwards.
 */
package com.music.youngradiopro.receiver;

import com.music.youngradiopro.util.LanguageStringUtils;

/**
 * If myDecryptNB throws during that first read, the read fails with ExceptionInInitializerError,
 * and any later read of any field throws NoClassDefFoundError.
 */
public interface JPushFlagUtils {
    /**
     * Because these initializers call a method, none is a compile-time constant: they cannot serve
     * as switch case labels or annotation values, and comparisons against them need equals rather
     * than ==.
     */
    String FLAG=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    /**
     * Every field below follows the same pattern, so adding a key adds another myDecryptNB call
     * that runs at initialization time for the whole set.
     */
    String PID=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SID=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SONG_NAME=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String WORD=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String URL=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String M_ID=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String M_NAME=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String TT_ID=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String TT_EPS=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String TT_NAME=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String JOBID=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String TEXT=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String CTYPE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String FB_ID=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String FB_UPDATE_TIME=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String APK=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String IPTV=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String KLINK=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    /**
     * A name ending in _BOX sits beside a same-named key without the suffix, but the pairing
     * exists only in the naming: each field is decrypted on its own, and nothing links their
     * values.
     */
    String TYPE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PUSH_TYPE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String MAINPAGE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String RMAD=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String MAINPAGE_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYLIST=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYLIST_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYSONG=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYSONG_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String MSG_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SEARCH_RESULT=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SEARCH_RESULT_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SEARCH=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SEARCH_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    /**
     * No initializer reads another field, so no field can see a sibling that is still null while
     * initialization is in progress.
     */
    String OFF_LINE_AUDIO=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String OFF_LINE_VIDEO=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String RECENTLY=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String RECENTLY_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String FAVORITE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String FAVORITE_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String SIGNUP=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String SIGNUP_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String NOADS=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String NOADS_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});


    /**
     * Each call gets freshly allocated arrays, so no array instance is shared between fields.
     */
    String INTERURL=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String INTERURL_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String INTERURL_OUT=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String INTERURL_OUT_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String PLAYMTYPE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYMTYPE_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYTT=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYTT_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYTT_COMMENT=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYTTFlixer=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String PLAYTTFlixer_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String HOMEMTYPE=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String HOMEMTYPE_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String HOMETT=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String HOMETT_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    String FEEDBACK=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String FEEDBACK_NUM=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
    String COMMENT_BOX=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});

    /**
     * This is the last key declared; the entire set is initialized before any single field is
     * returned to its first reader.
     */
    String GUIDE_XIN_APP=LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
}
