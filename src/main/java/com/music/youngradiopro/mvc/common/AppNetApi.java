package com.music.youngradiopro.mvc.common;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.util.LanguageStringUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户、收藏、订阅等接口（AppNetApiHelper 的服务器）
 * 每个方法把参数按顺序加入请求并以 POST 发出
 */
public class AppNetApi {

    private static String hidden() {
        return LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    }

    private static void post(ApiListener apiListener, Object... values) {
        RequestParams params = new RequestParams(AppNetApiHelper.getBaseUrl() + hidden());
        for (Object value : values) {
            params.addParameter(hidden(), value instanceof String ? value : GsonUtils.beanToJson(value));
        }
        AppNetApiHelper.postRequestServer(params, apiListener, hidden());
    }

    /**
     * 检查下载地址能否访问，可访问时返回内容长度
     */
    public static void checkUrl(final String url, final ApiListener apiListener) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                final String result = AppNetApiHelper.testNetConnectRequest(url);
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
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
        checkUrl(url, apiListener);
    }

    public static void add_collection(String movieId, String type, ApiListener apiListener) {
        post(apiListener, movieId, type);
    }

    public static void del_collection(String movieIds, String type, ApiListener apiListener) {
        post(apiListener, movieIds, type);
    }

    public static void add_recent_play(Object from, String movieId, Object epsCnts, Object listId, String sName, String eName, Object playProgress, Object totalProgress, ApiListener apiListener) {
        post(apiListener, from, movieId, epsCnts, listId, sName, eName, playProgress, totalProgress);
    }

    public static void del_recent_play(String movieIds, String type, ApiListener apiListener) {
        post(apiListener, movieIds, type);
    }

    public static void get_recent_play_collection(ApiListener apiListener) {
        post(apiListener);
    }

    public static void sync_recent_play_collection(String history, String tvHistory, String ids1, String ids2, String ids3, ApiListener apiListener) {
        post(apiListener, history, tvHistory, ids1, ids2, ids3);
    }

    public static void bind_gp(String uid, String subInfo, ApiListener apiListener) {
        post(apiListener, uid, subInfo);
    }

    public static void iap_vertify_gp(String uid, String subInfo, String token, String type, String from, String productId, String toolSubInfo, ApiListener apiListener) {
        post(apiListener, uid, subInfo, token, type, from, productId, toolSubInfo);
    }

    public static void upgrade_gp(String uid, String brandUid, String subInfo, String records, ApiListener apiListener) {
        post(apiListener, uid, brandUid, subInfo, records);
    }

    public static void strip_product(String checkTime, ApiListener apiListener) {
        post(apiListener, checkTime);
    }

    public static void real_user_auth(String data, ApiListener apiListener) {
        post(apiListener, data);
    }

    public static void reportToolUse(String id, String type, String discount, ApiListener apiListener) {
        post(apiListener, id, type, discount);
    }

    public static void newReportPoint(Object parameter, ApiListener apiListener) {
        RequestParams params = new RequestParams(AppNetApiHelper.getPointBaseUrl() + hidden());
        params.addParameter(hidden(), parameter instanceof String ? parameter : GsonUtils.beanToJson(parameter));
        AppNetApiHelper.postRequestServer(params, apiListener, hidden());
    }

    public static void feedback_list(ApiListener apiListener) {
        post(apiListener);
    }

    public static void gethistorical(String lastTime, ApiListener apiListener) {
        post(apiListener, lastTime);
    }

    public static void getUserInfo(String uid, String type, ApiListener apiListener) {
        post(apiListener, uid, type);
    }

    public static void log_out(String uid, ApiListener apiListener) {
        post(apiListener, uid);
    }

    public static void getUserPlaylistInfo(String uid, ApiListener apiListener) {
        post(apiListener, uid);
    }

    public static void getSongPlayListInfo(String playlistId, ApiListener apiListener) {
        post(apiListener, playlistId);
    }

    public static void getMydlInfo(String uid, ApiListener apiListener) {
        post(apiListener, uid);
    }

    public static void getRecentlyPlayedInfo(String uid, ApiListener apiListener) {
        post(apiListener, uid);
    }

    public static void toSyncMydlInfo(String uid, Object list, ApiListener apiListener) {
        post(apiListener, uid, list);
    }

    public static void toSyncRecentlyPlayedInfo(String uid, Object list, ApiListener apiListener) {
        post(apiListener, uid, list);
    }

    public static void toSyncPlaylistData(String uid, String favSongs1, String selfLists1, String albumIds1, String a, String b,
                                          String favSongs, String selfLists, String albumIds, ApiListener apiListener) {
        post(apiListener, uid, favSongs1, selfLists1, albumIds1, a, b, favSongs, selfLists, albumIds);
    }

    public static void toUserCreatePlaylist(String uid, String playlistName, ApiListener apiListener) {
        post(apiListener, uid, playlistName);
    }

    public static void toUserAddCollections(String uid, String playlistId, ApiListener apiListener) {
        post(apiListener, uid, playlistId);
    }

    public static void toUserDelCollections(String uid, String playlistId, ApiListener apiListener) {
        post(apiListener, uid, playlistId);
    }

    public static void toUserAddSongToCollections(String uid, String type, String sids, String playlistId, String a, String b, String c, ApiListener apiListener) {
        post(apiListener, uid, type, sids, playlistId, a, b, c);
    }

    public static void toUserSongFavOperation(String uid, Object type, String a, String sids, String b, String c, String d, ApiListener apiListener) {
        post(apiListener, uid, type, a, sids, b, c, d);
    }

    public static void sync_fav_radio(String uid, String ids, ApiListener apiListener) {
        post(apiListener, uid, ids);
    }

    public static void user_fav_radio_oper(String uid, Object radioId, ApiListener apiListener) {
        post(apiListener, uid, radioId);
    }

    public static void getShareInterface(String youtubeId, String title, ApiListener apiListener) {
        post(apiListener, youtubeId, title);
    }

    public static void verify_sharelink(ApiListener apiListener) {
        post(apiListener);
    }

    public static void getSubstitution(String youtubeId, Object data, ApiListener apiListener) {
        post(apiListener, youtubeId, data);
    }

    public static void getSubstitution2(String youtubeId, String reg, ApiListener apiListener) {
        post(apiListener, youtubeId, reg);
    }
}
