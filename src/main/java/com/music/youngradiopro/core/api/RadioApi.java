package com.music.youngradiopro.core.api;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiHelper;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.util.ConstantStrings;

import org.xutils.http.RequestParams;

/**
 * 首页、电台、歌单、搜索、登录等接口，请求方式同 ApiRequests
 */
public class RadioApi {

    private static void post(ApiCallback2 callback, Object... values) {
        RequestParams params = new RequestParams(ApiHelper.getApiHost() + ConstantStrings.decryptAes("", ""));
        for (Object value : values) {
            params.addParameter(ConstantStrings.decryptAes("", ""), value);
        }
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void getHomePage(int page, int pageSize, ApiCallback2 callback) {
        post(callback, page, pageSize);
    }

    public static void requestFeatured(ApiCallback2 callback) {
        post(callback);
    }

    public static void getModuleData(String path, String moduleKey, int page, int pageSize, ApiCallback2 callback) {
        ApiRequests.postPagedByPath(path, moduleKey, page, pageSize, callback);
    }

    public static void getPlaylist(String path, String moduleKey, int page, int pageSize, ApiCallback2 callback) {
        ApiRequests.postPagedByPath(path, moduleKey, page, pageSize, callback);
    }

    public static void getPageList(String path, String moduleKey, int page, int pageSize, ApiCallback2 callback) {
        ApiRequests.postPagedByPath(path, moduleKey, page, pageSize, callback);
    }

    public static void getPlaylistDetail(String playlistId, ApiCallback2 callback) {
        post(callback, playlistId);
    }

    public static void getTopTrackSongs(String id, ApiCallback2 callback) {
        post(callback, id);
    }

    public static void parsePlaylist(String html, String url, ApiCallback2 callback) {
        post(callback, html, url);
    }

    public static void getCountryTopList(String countryCode, ApiCallback2 callback) {
        post(callback, countryCode);
    }

    public static void requestRadioList(int page, int pageSize, String word, String id, String countryCode, ApiCallback2 callback) {
        post(callback, page, pageSize, word, id, countryCode);
    }

    public static void getMoreRadioList(int type, String countryCode, ApiCallback2 callback) {
        post(callback, type, countryCode);
    }

    public static void getFavoriteRadios(String uid, ApiCallback2 callback) {
        post(callback, uid);
    }

    public static void removeFavoriteRadio(String uid, Object radioId, ApiCallback2 callback) {
        post(callback, uid, radioId);
    }

    public static void getHotSearch(ApiCallback2 callback) {
        post(callback);
    }

    public static void getHotSearch(int type, ApiCallback2 callback) {
        post(callback, type);
    }

    public static void searchSongs(int page, String word, ApiCallback2 callback) {
        post(callback, page, word);
    }

    public static void searchAll(String word, int page, ApiCallback2 callback) {
        post(callback, word, page);
    }

    public static void searchMovie(String word, int page, int type, ApiCallback2 callback) {
        post(callback, word, page, type);
    }

    public static void createPlaylist(String uid, String name, ApiCallback2 callback) {
        post(callback, uid, name);
    }

    public static void addCollection(String uid, String playlistId, ApiCallback2 callback) {
        post(callback, uid, playlistId);
    }

    public static void deleteCollection(String uid, String playlistId, ApiCallback2 callback) {
        post(callback, uid, playlistId);
    }

    public static void login(int type, String account, String password, int from, String token, ApiCallback2 callback) {
        post(callback, type, account, password, from, token);
    }

    public static void resetPassword(String email, ApiCallback2 callback) {
        post(callback, email);
    }

    public static void getUserInfo(String uid, ApiCallback2 callback) {
        post(callback, uid);
    }

    public static void fetchUserInfo(String uid, ApiCallback2 callback) {
        post(callback, uid);
    }

    public static void verifyPurchase(String uid, String purchases, String paidInfo, String productId, String type, String from, ApiCallback2 callback) {
        post(callback, uid, purchases, paidInfo, productId, type, from);
    }

    public static void getPromoCode(ApiCallback2 callback) {
        post(callback);
    }

    public static void getInviteConfig(ApiCallback2 callback) {
        post(callback);
    }

    public static void getInviteInfo(ApiCallback2 callback) {
        post(callback);
    }

    public static void getAdConfig(ApiCallback2 callback) {
        post(callback);
    }
}
