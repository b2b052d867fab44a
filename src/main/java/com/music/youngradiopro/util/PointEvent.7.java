package com.music.youngradiopro.util;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import java.util.Map;

public class PointEvent {

    /**
     * YoungTunes_Song_Play_CL
     */
    public static void youngtunes_song_play_cl(int position, int from) {}

    /**
     * YoungTunes_List_CL
     */
    public static void youngtunes_list_cl(int position, int from, String song_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_list_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), song_id + "");
        upPoint(map);
    }

    /**
     * youngtunes_lisag_cl
     */
    public static void youngtunes_lisag_cl(int position, String name) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_lisag_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        upPoint(map);
    }

    /**
     * youngtunes_signup_sh
     */
    public static void youngtunes_signup_sh(String phone, String email) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_signup_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), phone);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), email);
        upPoint(map);
    }

    /**
     * youngtunes_signup_cl
     */
    public static void youngtunes_signup_cl(String phone_num, int record, String email, String name, String method) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_signup_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), record + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), phone_num);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), email);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), method);
        upPoint(map);
    }

    /**
     * youngtunes_play_finished
     */
    public static void youngtunes_play_finished(String song_id,
                                                String song_name,
                                                String artist_id,
                                                String artist_name,
                                                String album_id,
                                                String album_name,
                                                int duration,
                                                String category_id,
                                                String category_name,
                                                int play_time,
                                                int play_status,
                                                String play_method,
                                                String from) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_play_finished);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), artist_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), artist_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), album_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), album_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), duration + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_time + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_status + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_method + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        upPoint(map);
    }

    /**
     * YoungTunes_Search_CL_new
     */
    public static void youngtunes_search_cl_new(int position, int type, String keywords, int total, int counts) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keywords)) {
            keywords = keywords.replace("&", " ");
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_cl_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keywords + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), counts + "");
        upPoint(map);
    }

    /**
     * YoungTunes_Search_result_CL_Songs
     */
    public static void youngtunes_search_result_cl_songs(int position, String glideType, String songId, String keyword, int search_list_size) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&", " ");
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_cl_songs);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), glideType + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), songId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), search_list_size + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);

        upPoint(map);
    }

    /**
     * YoungTunes_Search_result_CL_Playlists
     */
    public static void youngtunes_search_result_cl_playlists(int position, String listId, String keyword) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&", " ");
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_cl_playlists);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), listId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(map);
    }

    /**
     * YoungTunes_Search_result_sh_new
     */
    public static void youngtunes_search_result_sh_new(String from, int position, String itemId, int itemType, String keyword,
                                                       String category, int total, int counts, int pageIndex) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        String cleanKeyword = keyword.replace("&", " ");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), itemId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), itemType + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cleanKeyword + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), counts + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageIndex + "");
        // source "5" also reports the currently selected tab title
        if (TextUtils.equals(from, "5")) {
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), Config.CURRENT_TAB_TITLE);
        }
        upPoint(map);
    }

    /**
     * YoungTunes_Search_sh_new
     */
    public static void youngtunes_search_sh_new(int position, String keyword) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(map);
    }

    /**
     * YoungTunes_List_sh
     */
    public static void youngtunes_list_sh(int position) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_list_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        upPoint(map);
    }

    /**
     * youngtunes_share_app_cl
     */
    public static void youngtunes_share_app_cl(int id, String source, int type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_share_app_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        upPoint(map);
    }

    /**
     * youngtunes_msg_sh
     */
    public static void youngtunes_msg_sh(int record, String msg) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_msg_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), record + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), msg);
        upPoint(map);
    }

    /**
     * youngtunes_msg_cl
     */
    public static void youngtunes_msg_cl(String id, int position) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_msg_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id + "");
        upPoint(map);
    }

    /**
     * youngtunes_login_guide_sh
     */
    public static void youngtunes_login_guide_sh(String method) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_login_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), method);
        upPoint(map);
    }

    /**
     * youngtunes_login_guide_cl
     */
    public static void youngtunes_login_guide_cl(String method, String source_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_login_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), method);
        upPoint(map);
    }

    /**
     * youngtunes_reply_cl
     */
    public static void youngtunes_reply_cl(String id, String reply_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_reply_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), reply_id);
        upPoint(map);
    }

    /**
     * youngtunes_reply_sh
     */
    public static void youngtunes_reply_sh(int record, String comment_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_reply_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), record + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), comment_id);
        upPoint(map);
    }

    /**
     * youngtunes_lock_screen_sh
     */
    public static void youngtunes_lock_screen_sh() {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_lock_screen_sh);
        upPoint(map);
    }

    /**
     * youngtunes_home_sh
     */
    public static void youngtunes_home_sh(int tabCount, int tabIndex, long pageDuration) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_home_sh);
        int tab = (Integer) SPUtil.getData(App.getInstance(), Constants.HOME_SH, 1);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabCount + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.hasSimCard() ? "1" : "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        String pageType = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageType);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.deviceMode(App.getContext()));
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageDuration + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (NotificationsUtils.getBackgroundRestricted(UiUtils.getContext()) ? 2 : 1) + "");//App 后台限制与否， 1 非后台限制，2 后台限制
        upPoint(map);
    }

    /**
     * home_sh new
     */
    public static void youngtunes_home_sh_new(String tabName, int tabIndex) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_home_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabName);
        String pageType = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageType);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        upPoint(map);
    }

    /**
     * youngtunes_selfpage_sh_new
     */
    public static void youngtunes_selfpage_sh_new(int tabCount, int tabIndex,
                                                  int source,
                                                  int time,
                                                  int followers,
                                                  int favories,
                                                  int own_playlist,
                                                  int listen_time) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_selfpage_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabCount + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), followers + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), favories + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), own_playlist + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), listen_time + "");
        upPoint(map);
    }

    /**
     * youngtunes_playlist_cl
     */
    public static void youngtunes_playlist_cl( String list_id, String list_name, String list_user,String list_user_id, String source) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_playlist_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_user);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_user_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        upPoint(map);
    }

    /**
     * youngtunes_playlist_sh
     */
    public static void youngtunes_playlist_sh(String list_id,String list_user_id ) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_playlist_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_user_id);
        upPoint(map);
    }

}
