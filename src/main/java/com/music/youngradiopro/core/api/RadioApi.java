/*
 * Names the server paths the app calls and passes each call's arguments to ApiRequests.post as the
 * path, the callback, then alternating keys and values, so every key sits right before its value.
 * Three methods, getModuleData, getPlaylist and getPageList, instead hand a caller-chosen path and
 * module key to ApiRequests.postPagedByPath.
 */
package com.music.youngradiopro.core.api;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;

import static com.music.youngradiopro.mvc.common.ApiRequests.post;

/**
 * 首页、电台、歌单、搜索、登录等接口，请求方式同 ApiRequests
 */
public class RadioApi {

    /**
     * Sends the page number and size under page and page_size, the same keys requestRadioList
     * uses.
     */
    public static void getHomePage(int page, int pageSize, ApiCallback2 callback) {
        post("/home_page/", callback, "page", page, "page_size", pageSize);
    }

    public static void requestFeatured(ApiCallback2 callback) {
        post("/featured/", callback);
    }

    /**
     * getModuleData, getPlaylist and getPageList send identical requests for identical arguments;
     * only the path and moduleKey that callers pass tell them apart.
     */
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
        post("/playlist_detail/", callback, "playlist_id", playlistId);
    }

    public static void getTopTrackSongs(String id, ApiCallback2 callback) {
        post("/top_track_songs/", callback, "id", id);
    }

    /**
     * A whole HTML page goes into the request along with its URL, so the request grows with the
     * page.
     */
    public static void parsePlaylist(String html, String url, ApiCallback2 callback) {
        post("/parse_playlist/", callback, "html", html, "url", url);
    }

    public static void getCountryTopList(String countryCode, ApiCallback2 callback) {
        post("/country_top_list/", callback, "country_code", countryCode);
    }

    /**
     * word, id and countryCode are handed on even when null; what a null value turns into is up to
     * ApiRequests.post.
     */
    public static void requestRadioList(int page, int pageSize, String word, String id, String countryCode, ApiCallback2 callback) {
        post("/radio_list/", callback, "page", page, "page_size", pageSize, "word", word, "id", id, "country_code", countryCode);
    }

    public static void getMoreRadioList(int type, String countryCode, ApiCallback2 callback) {
        post("/more_radio_list/", callback, "type", type, "country_code", countryCode);
    }

    public static void getFavoriteRadios(String uid, ApiCallback2 callback) {
        post("/favorite_radios/", callback, "uid", uid);
    }

    /**
     * radioId is typed Object, so whatever the caller holds goes to post unchanged.
     */
    public static void removeFavoriteRadio(String uid, Object radioId, ApiCallback2 callback) {
        post("/remove_favorite_radio/", callback, "uid", uid, "radio_id", radioId);
    }

    public static void getHotSearch(ApiCallback2 callback) {
        post("/hot_search/", callback);
    }

    /**
     * Without type, the other overload sends no type key at all rather than a default value.
     */
    public static void getHotSearch(int type, ApiCallback2 callback) {
        post("/hot_search/", callback, "type", type);
    }

    public static void searchSongs(int page, String word, ApiCallback2 callback) {
        post("/search_songs/", callback, "page", page, "word", word);
    }

    /**
     * Takes word before page, the reverse of searchSongs, so callers must match each signature.
     */
    public static void searchAll(String word, int page, ApiCallback2 callback) {
        post("/search_all/", callback, "word", word, "page", page);
    }

    public static void searchMovie(String word, int page, int type, ApiCallback2 callback) {
        post("/search_movie/", callback, "word", word, "page", page, "type", type);
    }

    public static void createPlaylist(String uid, String name, ApiCallback2 callback) {
        post("/create_playlist/", callback, "uid", uid, "name", name);
    }

    /**
     * Maps to collect_playlist; deleteCollection below maps to uncollect_playlist.
     */
    public static void addCollection(String uid, String playlistId, ApiCallback2 callback) {
        post("/collect_playlist/", callback, "uid", uid, "playlist_id", playlistId);
    }

    public static void deleteCollection(String uid, String playlistId, ApiCallback2 callback) {
        post("/uncollect_playlist/", callback, "uid", uid, "playlist_id", playlistId);
    }

    /**
     * type and from go out as ints; account, password and token go out as strings.
     */
    public static void login(int type, String account, String password, int from, String token, ApiCallback2 callback) {
        post("/login/", callback, "type", type, "account", account, "password", password, "from", from, "token", token);
    }

    public static void resetPassword(String email, ApiCallback2 callback) {
        post("/reset_password/", callback, "email", email);
    }

    /**
     * getUserInfo and fetchUserInfo both send only uid but post to different paths.
     */
    public static void getUserInfo(String uid, ApiCallback2 callback) {
        post("/user_info/", callback, "uid", uid);
    }

    public static void fetchUserInfo(String uid, ApiCallback2 callback) {
        post("/fetch_user_info/", callback, "uid", uid);
    }

    /**
     * All six strings go out as given, with paidInfo and productId under the keys paid_info and
     * product_id.
     */
    public static void verifyPurchase(String uid, String purchases, String paidInfo, String productId, String type, String from, ApiCallback2 callback) {
        post("/verify_purchase/", callback, "uid", uid, "purchases", purchases, "paid_info", paidInfo, "product_id", productId, "type", type, "from", from);
    }

    /**
     * This method and the three below take no arguments and post only their path.
     */
    public static void getPromoCode(ApiCallback2 callback) {
        post("/promo_code/", callback);
    }

    public static void getInviteConfig(ApiCallback2 callback) {
        post("/invite_config/", callback);
    }

    public static void getInviteInfo(ApiCallback2 callback) {
        post("/invite_info/", callback);
    }

    public static void getAdConfig(ApiCallback2 callback) {
        post("/ad_config/", callback);
    }
}
