/*
 * Static facade over the ApiClient singleton. Each method forwards its arguments to one ApiClient
 * call and returns that Flowable as is. Most calls add ApiHelper.buildCommonParams(), which is
 * invoked anew on every call; fetchUrlInfo and searchLyrics do not add it. The playlist-related
 * methods share the six inputs type, token and p1 to p4, and differ only in the ApiClient endpoint
 * they reach and the bean the result is read into.
 */
package com.music.youngradiopro.data.newnet;

import com.music.youngradiopro.data.bean.UrlInfoBean;
import com.music.youngradiopro.data.bean.ApiResultBean;
import com.music.youngradiopro.data.bean.LyricsBean;
import com.music.youngradiopro.data.bean.LyricsSearchBean;
import com.music.youngradiopro.data.bean.ReportResultBean;
import com.music.youngradiopro.data.bean.ResultBean;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.ActivityInfoBean;
import com.music.youngradiopro.data.bean.PageDataBean;
import com.music.youngradiopro.data.ApiClient;
import com.music.youngradiopro.mvc.common.ApiHelper;

import io.reactivex.Flowable;

public class ApiRequests {
    public static Flowable<UrlInfoBean> fetchUrlInfo(String url) {
        return ApiClient.getInstance().getUrlInfo(url);
    }

    /**
     * The vf and audio arguments of requestPageData are fixed here to the literals "{}" and "69";
     * every other value passes through in the same order.
     */
    public static Flowable<PageDataBean> fetchPageData(int type, String curPage, String camera,String ib, String version, String till) {
        return requestPageData(type,"{}",curPage,camera,ib,version,"69",till);
    }

    private static Flowable<PageDataBean> requestPageData(int type, String vf, String curPage, String camera, String ib, String version, String audio,String till) {
        return ApiClient.getInstance().getPageData(type, vf, curPage, camera, ib, version, audio,till, ApiHelper.buildCommonParams());
    }

    /**
     * The result is wrapped in BaseResponse, so it fits ApiSubscriber, which checks isError before
     * calling onSuccess.
     */
    public static Flowable<BaseResponse<ActivityInfoBean>> fetchActivityInfo(String math_code, String activityId){
        return ApiClient.getInstance().getActivityInfo(math_code,activityId,ApiHelper.buildCommonParams());
    }

    public static Flowable<BaseResponse<LyricsBean>> fetchLyrics(String yid, String songName) {
        return ApiClient.getInstance().getLyrics(yid, songName, ApiHelper.buildCommonParams());
    }

    public static Flowable<LyricsSearchBean> searchLyrics(String q) {
        return ApiClient.getInstance().searchLyrics(q);
    }

    /**
     * addFavoriteRecord, postPlaylistAction and buildPlaylistAction make the same
     * playlistOperation call with identical arguments, so the request does not depend on which of
     * the three names is used.
     */
    public static Flowable<StatusBean> addFavoriteRecord(int type, String token, String p1, String p2, String p3, String p4) {
        return ApiClient.getInstance().playlistOperation(type, token, p1, p2, p3, p4, ApiHelper.buildCommonParams());
    }

    public static Flowable<StatusBean> postPlaylistAction(int type, String token, String p1, String p2, String p3, String p4) {
        return ApiClient.getInstance().playlistOperation(type, token, p1, p2, p3, p4, ApiHelper.buildCommonParams());
    }

    public static Flowable<StatusBean> buildPlaylistAction(int type, String token, String p1, String p2, String p3, String p4) {
        return ApiClient.getInstance().playlistOperation(type, token, p1, p2, p3, p4, ApiHelper.buildCommonParams());
    }

    /**
     * This method takes the same six inputs as the playlistOperation wrappers but goes to
     * playlistRequest, and its result is read as an ApiResultBean.
     */
    public static Flowable<ApiResultBean> buildRequest(int type, String token, String p1, String p2, String p3, String p4) {
        return ApiClient.getInstance().playlistRequest(type, token, p1, p2, p3, p4, ApiHelper.buildCommonParams());
    }

    /**
     * Routed to playlistReport and playlistRecord respectively, with ReportResultBean and
     * ResultBean as their result types.
     */
    public static Flowable<ReportResultBean> fetchReportResult(int type, String token, String p1, String p2, String p3, String p4) {
        return ApiClient.getInstance().playlistReport(type, token, p1, p2, p3, p4, ApiHelper.buildCommonParams());
    }

    public static Flowable<ResultBean> postPlaylistRecord(int type, String token, String p1, String p2, String p3, String p4) {
        return ApiClient.getInstance().playlistRecord(type, token, p1, p2, p3, p4, ApiHelper.buildCommonParams());
    }
}
