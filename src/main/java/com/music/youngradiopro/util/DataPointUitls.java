/*
 * Builds a fixed set of public string keys, each made of the text of AppConstant.base_prefix
 * followed by whatever LanguageStringUtils.myDecryptNB returns for a pair of byte arrays. There
 * are no methods. Other code reads the fields directly, and the first such read triggers class
 * initialization. That runs every field initializer in declaration order, one myDecryptNB call per
 * field. Because each value involves a method call, none of these fields is a compile-time
 * constant: the values are computed at run time, are not copied into calling classes, and cannot
 * be used as case labels in a switch statement.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.mvc.common.AppConstant;

/**
 * Every member is a public static final String, so callers use the class only through its name;
 * the implicit public constructor would produce an object with no state of its own, and nothing
 * here needs one.
 */
public class DataPointUitls {
    /**
     * First initializer to run: touching any field of this class, even one declared far below,
     * evaluates this line and every later one before the read returns, so the cost of all the
     * myDecryptNB calls is paid at that first access and not again.
     */
    public final static String youngtunes_home_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    /**
     * Keys that share a stem and differ only in the _sh or _cl ending, like this pair, are
     * independent fields: each makes its own myDecryptNB call, and nothing in the class links one
     * to the other or requires their values to differ.
     */
    public final static String youngtunes_playlist_sh = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_playlist_cl = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * The + adds no separator, so the value is exactly the base_prefix text immediately followed
     * by the returned text, and its length is the sum of the two lengths; any delimiter between
     * them has to come from one of those two parts.
     */
    public final static String youngtunes_addto_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    /**
     * Because the operands are not constant expressions, the concatenation creates a new String
     * object at run time that is not interned; comparing this field with == against a literal of
     * the same text gives false, so callers must compare with equals, which is also how these
     * values behave as HashMap keys.
     */
    public final static String youngtunes_search_result_cl_youtube = AppConstant.base_prefix +
            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_song_play_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_song_play_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_lock_screen_sh = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_login_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    /**
     * Names without the youngtunes stem are built the same way, so every field in the class,
     * whatever its name, starts with the base_prefix text; a startsWith check against
     * AppConstant.base_prefix therefore holds for each of them as long as base_prefix is not null.
     */
    public final static String widget_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB(new byte[]{},
            new byte[]{});

    /**
     * No initializer reads another field of this class, only AppConstant.base_prefix and its own
     * call's result, so no field can be read here before it is set, and a new key can be inserted
     * at any position without touching the others; the order only decides when each call runs.
     */
    public final static String youngtunes_login_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_signup_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_signup_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_verify_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_verify_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    /**
     * If myDecryptNB throws for this or any other field, class initialization fails: the first
     * access raises ExceptionInInitializerError, later accesses raise NoClassDefFoundError, and no
     * field of the class becomes readable, not even those computed before the failing one.
     */
    public final static String youngtunes_login_guide_sh = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_login_guide_cl = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_third_party_result = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_msg_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_msg_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_reply_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_reply_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    /**
     * Keys without an _sh or _cl ending, such as this one, come from the same expression; the
     * ending gets no special handling anywhere in this class.
     */
    public final static String widget_status = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String widget_guide_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String follow_guide_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String follow_guide_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    /**
     * Similar stems do not mean related values: these _new keys and searchpage_sh and
     * searchpage_cl further down are separate fields with separate calls, so code must refer to
     * the exact field it intends.
     */
    public final static String youngtunes_search_sh_new = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_search_cl_new = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_search_result_sh_new = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_search_result_cl_songs = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String search_result_cl_all = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String search_result_eps_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String youngtunes_search_result_cl_playlists = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});


    /**
     * Each initializer passes two freshly allocated arrays, so whatever myDecryptNB does to its
     * arguments cannot reach the input of any other field, and this class keeps no reference to
     * either array after the call.
     */
    public final static String youngtunes_mydownloading_cl = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_download_finished = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String youngtunes_home_cl_new = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_lisag_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String youngtunes_list_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_list_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    /**
     * A + expression on strings never evaluates to null, since Java renders a null operand as the
     * text null, so once initialization completes this field and every other one holds a non-null
     * String.
     */
    public final static String youngtrunes_local_scan_length = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String youngtunes_share_app_sh = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String youngtunes_share_app_cl = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String youngtunes_d_task_added = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String youngtunes_play_finished = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String youngtunes_search_result_conversion = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    /**
     * Field names are not uniform: selfpage_cl_new lacks the youngtunes stem that
     * youngtunes_selfpage_sh_new carries. Code that derives one field name from another by
     * swapping the _sh and _cl endings would not find a match here.
     */
    public final static String selfpage_cl_new = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youngtunes_selfpage_sh_new = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});


    public final static String youngtunes_get_permission = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youtube_page_op = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    //首页加号
    public final static String home_cl_plus = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    /**
     * list_sh and list_cl are distinct from youngtunes_list_sh and youngtunes_list_cl declared
     * above; each of the four gets its own call, and the shorter names are not aliases for the
     * longer ones.
     */
    public final static String list_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String list_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String down_list_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String play_decrypt = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String signup_login_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String signup_login_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String account_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String account_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String push_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    /**
     * Since the fields are static and final and Strings are immutable, each value stays fixed for
     * as long as the class is loaded; if AppConstant.base_prefix could change after this class
     * initializes, text already copied into these keys would not follow it.
     */
    public final static String home_radio_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String home_radio_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String searchpage_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String searchpage_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String rewarded_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String fullscreen_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String search_webvideopop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String search_webvideopop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});


    public final static String d_guide_sh_new = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB(new
            byte[]{}, new byte[]{});
    public final static String d_guide_cl_new = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB(new
            byte[]{}, new byte[]{});

    public final static String additem_search_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String additem_search_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String additem_searchresult_sh = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String additem_searchresult_cl = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String home_movies_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String home_movies_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String movie_play_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String movie_play_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String movie_play_cast = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String movie_switch = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String mymovies_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String movielist_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String movielist_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});


    public final static String mymovies_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String search_result_cl_movies = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    /**
     * This name ends in setcl with no underscore before cl, unlike the _cl keys elsewhere; it is
     * used as written, so matching on an _cl ending would not include it.
     */
    public final static String lyric_setcl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    //歌词
    public final static String lyric_settime = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    /**
     * Keys ending in _len, _time, _status and the like are plain strings like the rest; the field
     * holds only the key text, and no number, unit or range is stored or checked here.
     */
    public final static String movie_play_len = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String comment_len = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String backup_play_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String backup_play_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String movie_filter_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String cast_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String cast_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String youtube_list_decrypt = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});


    public final static String vip_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String vip_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String vipguide_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String vipguide_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String invite_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String invite_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String actor_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String actor_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String trailer_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String trailer_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String miniplay_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String library_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String library_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String downloading_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String downloading_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String downloaded_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String downloaded_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String collection_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String collection_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String waiting_len = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String waiting_out_len = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String change_server_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String home_pop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String home_pop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String explore_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String explore_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String yg_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String yg_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String home_m_sh_new = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String home_m_cl_new = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String m_chart_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String m_chart_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String subscribe_status = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String invite_mo_view = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});
    public final static String invite_mo_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String cache_speed = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String tagging_failed = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String sync_pop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String sync_pop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String feedback_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});


    /**
     * A stem can have more than two keys: mcp_sh, mcp_cl and mcp_time are three separate fields,
     * so code should not expect exactly one _sh and one _cl per stem.
     */
    public final static String mcp_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String mcp_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String mcp_time = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});


    public final static String cast_intite_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String cast_intite_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String checkin_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String checkin_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String pop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String pop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String vip_bmusic_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String vip_bmusic_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String gui_pop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String gui_pop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});


    public final static String st_page_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String st_page_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String prem_float_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String prem_float_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String vip_manage_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String vip_manage_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String home_notify_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String recently_played_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String recently_played_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String app_guide_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String app_guide_cl = AppConstant.base_prefix + LanguageStringUtils
            .myDecryptNB(new byte[]{}, new byte[]{});

    public final static String conduction = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String tool_switch = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});

    public final static String tcpop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String tcpop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String tspop_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String tspop_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String iptv_guide_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String iptv_guide_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String video_error = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    /**
     * As the final initializer, this one completes class initialization; until it returns, any
     * other thread that touches a field of the class blocks on the JVM's class-initialization lock
     * instead of seeing a partly built set.
     */
    public final static String m_guide_sh = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
    public final static String m_guide_cl = AppConstant.base_prefix + LanguageStringUtils.myDecryptNB
            (new byte[]{}, new byte[]{});
}
