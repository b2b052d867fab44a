/*
 * Wraps the server's user, favourite, playback-history, sync and subscription endpoints as static
 * calls. Every call except checkUrl, checkUrl2 and newReportPoint goes through post. post builds
 * the URL from AppNetApiHelper.getBaseUrl plus the path, adds the name and value pairs, and hands
 * the request, listener and path to AppNetApiHelper.postRequestServer. newReportPoint instead
 * targets the point base URL and adds its one field with addParameter, and checkUrl makes no POST
 * at all.
 */
package com.music.youngradiopro.mvc.common;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.utils.GsonUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户、收藏、订阅等接口（AppNetApiHelper 的服务器）
 * 每个方法把参数按顺序加入请求并以 POST 发出
 */
public class AppNetApi {

    /**
     * Posts the fields, given as name, value, name, value …, to the path; a value that is no string goes as JSON. They go
     * in the query: the public fields AppNetApiHelper adds have hidden (empty) names, and xUtils sends a field with an
     * empty name as the whole body, in place of the named ones.
     */
    private static void post(String path, ApiListener apiListener, Object... fields) {
        RequestParams params = new RequestParams(AppNetApiHelper.getBaseUrl() + path);
        // Steps by two, so fields[i] is a name and fields[i + 1] its value; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < fields.length; i += 2) {
            // For example, "uid", "42" is sent as uid=42, while an Integer or a list value goes
            // through GsonUtils.beanToJson first.
            params.addQueryStringParameter((String) fields[i], fields[i + 1] instanceof String ? (String) fields[i + 1] : GsonUtils.beanToJson(fields[i + 1]));
        }
        // The path is passed along as well, separately from the full URL.
        AppNetApiHelper.postRequestServer(params, apiListener, path);
    }

    /**
     * 检查下载地址能否访问，可访问时返回内容长度
     */
    public static void checkUrl(final String url, final ApiListener apiListener) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // An empty or null result counts as unreachable.
                final String result = AppNetApiHelper.testNetConnectRequest(url);
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            // Failure reports code -1 with the url itself as the payload; success
                            // reports code 200 with the returned text.
                            apiListener.onFailed(-1, url);
                        } else {
                            apiListener.onSuccess(200, result);
                        }
                    }
                });
            }
        });
    }

    public static void checkUrl2(String url, ApiListener apiListener) {
        // Behaves exactly like checkUrl.
        checkUrl(url, apiListener);
    }

    public static void add_collection(String movieId, String type, ApiListener apiListener) {
        post("/add_collection/", apiListener, "movie_id", movieId, "type", type);
    }

    public static void del_collection(String movieIds, String type, ApiListener apiListener) {
        post("/del_collection/", apiListener, "movie_ids", movieIds, "type", type);
    }

    public static void add_recent_play(Object from, String movieId, Object epsCnts, Object listId, String sName, String eName, Object playProgress, Object totalProgress, ApiListener apiListener) {
        // The Object arguments from, epsCnts, listId and the two progress values are sent as JSON
        // unless they are already Strings.
        post("/add_recent_play/", apiListener, "from", from, "movie_id", movieId, "eps_cnts", epsCnts, "list_id", listId, "s_name", sName, "e_name", eName, "play_progress", playProgress, "total_progress", totalProgress);
    }

    public static void del_recent_play(String movieIds, String type, ApiListener apiListener) {
        post("/del_recent_play/", apiListener, "movie_ids", movieIds, "type", type);
    }

    public static void get_recent_play_collection(ApiListener apiListener) {
        // Sends no fields of its own.
        post("/get_recent_play_collection/", apiListener);
    }

    public static void sync_recent_play_collection(String history, String tvHistory, String ids1, String ids2, String ids3, ApiListener apiListener) {
        // ids1 to ids3 are sent as collect_ids_1 to collect_ids_3, in that order.
        post("/sync_recent_play_collection/", apiListener, "history", history, "tv_history", tvHistory, "collect_ids_1", ids1, "collect_ids_2", ids2, "collect_ids_3", ids3);
    }

    public static void bind_gp(String uid, String subInfo, ApiListener apiListener) {
        post("/bind_gp/", apiListener, "uid", uid, "sub_info", subInfo);
    }

    public static void iap_vertify_gp(String uid, String subInfo, String token, String type, String from, String productId, String toolSubInfo, ApiListener apiListener) {
        // Seven String fields in a fixed order, so swapping two arguments at a call site is not
        // caught by the compiler.
        post("/iap_vertify_gp/", apiListener, "uid", uid, "sub_info", subInfo, "token", token, "type", type, "from", from, "product_id", productId, "tool_sub_info", toolSubInfo);
    }

    public static void upgrade_gp(String uid, String brandUid, String subInfo, String records, ApiListener apiListener) {
        post("/upgrade_gp/", apiListener, "uid", uid, "brand_uid", brandUid, "sub_info", subInfo, "records", records);
    }

    public static void strip_product(String checkTime, ApiListener apiListener) {
        post("/strip_product/", apiListener, "check_time", checkTime);
    }

    public static void real_user_auth(String data, ApiListener apiListener) {
        post("/real_user_auth/", apiListener, "data", data);
    }

    public static void reportToolUse(String id, String type, String discount, ApiListener apiListener) {
        post("/report_tool_use/", apiListener, "id", id, "type", type, "discount", discount);
    }

    public static void newReportPoint(Object parameter, ApiListener apiListener) {
        RequestParams params = new RequestParams(AppNetApiHelper.getPointBaseUrl() + "/report_point/");
        // Unlike post, the field goes through addParameter and the URL uses the point base URL; a
        // String parameter is sent as it is, anything else as JSON.
        params.addParameter("parameter", parameter instanceof String ? parameter : GsonUtils.beanToJson(parameter));
        AppNetApiHelper.postRequestServer(params, apiListener, "/report_point/");
    }

    public static void feedback_list(ApiListener apiListener) {
        post("/feedback_list/", apiListener);
    }

    public static void gethistorical(String lastTime, ApiListener apiListener) {
        post("/gethistorical/", apiListener, "last_time", lastTime);
    }

    public static void getUserInfo(String uid, String type, ApiListener apiListener) {
        post("/get_user_info/", apiListener, "uid", uid, "type", type);
    }

    public static void log_out(String uid, ApiListener apiListener) {
        post("/log_out/", apiListener, "uid", uid);
    }

    public static void getUserPlaylistInfo(String uid, ApiListener apiListener) {
        post("/get_user_playlist_info/", apiListener, "uid", uid);
    }

    public static void getSongPlayListInfo(String playlistId, ApiListener apiListener) {
        post("/get_song_play_list_info/", apiListener, "playlist_id", playlistId);
    }

    public static void getMydlInfo(String uid, ApiListener apiListener) {
        post("/get_mydl_info/", apiListener, "uid", uid);
    }

    public static void getRecentlyPlayedInfo(String uid, ApiListener apiListener) {
        post("/get_recently_played_info/", apiListener, "uid", uid);
    }

    public static void toSyncMydlInfo(String uid, Object list, ApiListener apiListener) {
        post("/to_sync_mydl_info/", apiListener, "uid", uid, "list", list);
    }

    public static void toSyncRecentlyPlayedInfo(String uid, Object list, ApiListener apiListener) {
        post("/to_sync_recently_played_info/", apiListener, "uid", uid, "list", list);
    }

    public static void toSyncPlaylistData(String uid, String favSongs1, String selfLists1, String albumIds1, String a, String b,
                                          String favSongs, String selfLists, String albumIds, ApiListener apiListener) {
        // a and b are sent as flag_1 and flag_2; the fields with the _1 suffix come before the
        // unsuffixed ones.
        post("/to_sync_playlist_data/", apiListener, "uid", uid, "fav_songs_1", favSongs1, "self_lists_1", selfLists1, "album_ids_1", albumIds1, "flag_1", a, "flag_2", b, "fav_songs", favSongs, "self_lists", selfLists, "album_ids", albumIds);
    }

    public static void toUserCreatePlaylist(String uid, String playlistName, ApiListener apiListener) {
        post("/to_user_create_playlist/", apiListener, "uid", uid, "playlist_name", playlistName);
    }

    public static void toUserAddCollections(String uid, String playlistId, ApiListener apiListener) {
        post("/to_user_add_collections/", apiListener, "uid", uid, "playlist_id", playlistId);
    }

    public static void toUserDelCollections(String uid, String playlistId, ApiListener apiListener) {
        post("/to_user_del_collections/", apiListener, "uid", uid, "playlist_id", playlistId);
    }

    public static void toUserAddSongToCollections(String uid, String type, String sids, String playlistId, String a, String b, String c, ApiListener apiListener) {
        // a, b and c are sent as song_name, duration and views.
        post("/to_user_add_song_to_collections/", apiListener, "uid", uid, "type", type, "sids", sids, "playlist_id", playlistId, "song_name", a, "duration", b, "views", c);
    }

    public static void toUserSongFavOperation(String uid, Object type, String a, String sids, String b, String c, String d, ApiListener apiListener) {
        // type may be any object and is sent as JSON unless it is a String; a, b, c and d are sent
        // as fav_flag, song_name, duration and views.
        post("/to_user_song_fav_operation/", apiListener, "uid", uid, "type", type, "fav_flag", a, "sids", sids, "song_name", b, "duration", c, "views", d);
    }

    public static void sync_fav_radio(String uid, String ids, ApiListener apiListener) {
        post("/sync_fav_radio/", apiListener, "uid", uid, "ids", ids);
    }

    public static void user_fav_radio_oper(String uid, Object radioId, ApiListener apiListener) {
        // radioId goes through beanToJson when it is not a String, so a number is sent in its JSON
        // form.
        post("/user_fav_radio_oper/", apiListener, "uid", uid, "radio_id", radioId);
    }

    public static void getShareInterface(String youtubeId, String title, ApiListener apiListener) {
        post("/get_share_interface/", apiListener, "youtube_id", youtubeId, "title", title);
    }

    public static void verify_sharelink(ApiListener apiListener) {
        post("/verify_sharelink/", apiListener);
    }

    public static void getSubstitution(String youtubeId, Object data, ApiListener apiListener) {
        // data is turned into JSON unless it is a String; getSubstitution2 sends a plain reg
        // string instead.
        post("/get_substitution/", apiListener, "youtube_id", youtubeId, "data", data);
    }

    public static void getSubstitution2(String youtubeId, String reg, ApiListener apiListener) {
        post("/get_substitution2/", apiListener, "youtube_id", youtubeId, "reg", reg);
    }
}
