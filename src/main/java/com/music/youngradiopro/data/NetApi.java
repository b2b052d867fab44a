/*
 * Retrofit interface for the account, playlist, favourite, collection, search, chart and
 * statistics endpoints on the AppNetApiHelper server. Every member except pushUserInfo and
 * getThinkWords is a form-encoded POST. In those, the named fields share one body with the entries
 * of a map supplied by the caller, usually called common. Creator turns the interface into a
 * client whose replies are parsed by Gson and whose enqueued callbacks run on the main thread.
 */
package com.music.youngradiopro.data;

import android.os.Handler;
import android.os.Looper;

import com.music.youngradiopro.data.bean.BestMatchResponse;
import com.music.youngradiopro.data.bean.ChartDataBean;
import com.music.youngradiopro.data.bean.CheckStatusBean;
import com.music.youngradiopro.data.bean.CollectionResultBean;
import com.music.youngradiopro.data.bean.DataPointResponse;
import com.music.youngradiopro.data.bean.TrendingSearchResponse;
import com.music.youngradiopro.data.bean.FavYtbPlChannelBean;
import com.music.youngradiopro.data.bean.HotwordBean;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.PlayListSearchBean;
import com.music.youngradiopro.data.bean.PushUserInfoBean;
import com.music.youngradiopro.data.bean.SearchSongsBean;
import com.music.youngradiopro.data.bean.ShareResponse;
import com.music.youngradiopro.data.bean.SingleRecommendBean;
import com.music.youngradiopro.data.bean.SongFavStatusBean;
import com.music.youngradiopro.data.bean.SyncMyDlAddResponse;
import com.music.youngradiopro.data.bean.SyncMyDlDelResponse;
import com.music.youngradiopro.data.bean.TagPlaylistResponse;
import com.music.youngradiopro.data.bean.SuggestionBean;
import com.music.youngradiopro.data.bean.UserInfoPlayListBean;
import com.music.youngradiopro.mvc.common.AppNetApiHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 用户、歌单、收藏等接口（AppNetApiHelper 的服务器，应答为明文 JSON）
 */
public interface NetApi {

    @FormUrlEncoded
    @POST("/checkStatus/")
    Call<CheckStatusBean> checkStatus(@Field("app_id") String appId,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/getChartDatas/")
    Call<ChartDataBean> getChartDatas(@FieldMap Map<String, String> common);

    /**
     * This path, like every path here, begins with a slash, so Retrofit resolves it from the host
     * root and drops any path part of the base URL.
     */
    @FormUrlEncoded
    @POST("/getPlayList/")
    Call<PlaylistResponse> getPlayList(@Field("youtube_id") String youtube_id,
            @FieldMap Map<String, String> common);

    /**
     * isSongFavStatus and isSongFavStatus2 differ in the name of the id field, favYoutId against
     * favId. Field names are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/isSongFavStatus/")
    Call<SongFavStatusBean> isSongFavStatus(@Field("favYoutId") String favYoutId,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/isSongFavStatus2/")
    Call<SongFavStatusBean> isSongFavStatus2(@Field("favId") String favId,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    /**
     * Takes shareMap where the other calls take common.
     */
    @FormUrlEncoded
    @POST("/getYoutTtubeShare/")
    Call<ShareResponse> getYoutTtubeShare(@Field("youtube_id") String youtube_id,
            @FieldMap Map<String, String> shareMap);

    @FormUrlEncoded
    @POST("/userDelPlaylistSong/")
    Call<CollectionResultBean> userDelPlaylistSong(@Field("favoriteId") String favoriteId,
            @Field("playlistId") String playlistId,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    /**
     * Two Java overloads of the same endpoint, chosen by argument count. This one, with seven
     * parameters, sends favYtbId; the next, with nine, sends platform_Id, platform_cover_url and
     * playlist_name instead. favType is an int and goes out as its decimal text.
     */
    @FormUrlEncoded
    @POST("/userSongFavOperation/")
    Call<CollectionResultBean> userSongFavOperation(@Field("youtubeId") String youtubeId,
            @Field("favType") int favType,
            @Field("favYtbId") String favYtbId,
            @Field("plYtId") String plYtId,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/userSongFavOperation/")
    Call<CollectionResultBean> userSongFavOperation(@Field("youtubeId") String youtubeId,
            @Field("favType") int favType,
            @Field("plYtId") String plYtId,
            @Field("platform_Id") String platform_Id,
            @Field("platform_cover_url") String platform_cover_url,
            @Field("playlist_name") String playlist_name,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    /**
     * Also overloaded: the six-parameter form sends idSongId, and the eight-parameter form sends
     * artist_id, artist_name and cover_url in its place.
     */
    @FormUrlEncoded
    @POST("/userAddSongToCollections/")
    Call<CollectionResultBean> userAddSongToCollections(@Field("song_origin_id") String song_origin_id,
            @Field("idSongId") String idSongId,
            @Field("youtube_id") String youtube_id,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/userAddSongToCollections/")
    Call<CollectionResultBean> userAddSongToCollections(@Field("song_origin_id") String song_origin_id,
            @Field("youtube_id") String youtube_id,
            @Field("artist_id") String artist_id,
            @Field("artist_name") String artist_name,
            @Field("cover_url") String cover_url,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/userDelCollections/")
    Call<CollectionResultBean> userDelCollections(@Field("favItemId") String favItemId,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/userAddCollections/")
    Call<CollectionResultBean> userAddCollections(@Field("playlist_name") String playlist_name,
            @Field("userid") String userid,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    /**
     * Identifies the user by a user_id field and sends no token, unlike the userid and token pair
     * most other user calls carry. operationType goes out as decimal text.
     */
    @FormUrlEncoded
    @POST("/favYtbPlChannel/")
    Call<FavYtbPlChannelBean> favYtbPlChannel(@Field("type") String type,
            @Field("favId") String favId,
            @Field("name") String name,
            @Field("operationType") int operationType,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> common);

    /**
     * Uses the field name userId here, where most calls use userid.
     */
    @FormUrlEncoded
    @POST("/onLoadUserInfoPlayList/")
    Call<UserInfoPlayListBean> onLoadUserInfoPlayList(@Field("userId") String userId,
            @Field("token") String token,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/showPlayList/")
    Call<PlaylistResponse> showPlayList(@Field("youtube_id") String youtube_id,
            @Field("t_userId") String t_userId,
            @Field("t_token") String t_token,
            @FieldMap Map<String, String> common);

    /**
     * Carries two field maps. Retrofit adds the entries of query first and then those of common,
     * and a key present in both is sent twice rather than merged.
     */
    @FormUrlEncoded
    @POST("/syncMydlOperDel/")
    Call<SyncMyDlDelResponse> syncMydlOperDel(@Field("platform") String platform,
            @FieldMap HashMap<String, String> query,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/syncMydlOperAdd/")
    Call<SyncMyDlAddResponse> syncMydlOperAdd(@Field("platform") String platform,
            @FieldMap HashMap<String, String> query,
            @FieldMap Map<String, String> common);

    /**
     * Multipart: each params value is sent as the RequestBody given, and body is added as one more
     * part. Each String in common goes through the Gson converter and so is written as a JSON
     * string part.
     */
    @Multipart
    @POST("/pushUserInfo/")
    Call<PushUserInfoBean> pushUserInfo(@PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part body,
            @PartMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/getPlayListToday/")
    Call<PlaylistResponse> getPlayListToday(@Field("key") String key,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/searchSongs/")
    Call<SearchSongsBean> searchSongs(@Field("page") int page,
            @Field("keyword") String keyword,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/searchPlayLists/")
    Call<PlayListSearchBean> searchPlayLists(@Field("page") int page,
            @Field("keyword") String keyword,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/getRecBeans/")
    Call<SingleRecommendBean> getRecBeans(@Field("singleRecommends") String singleRecommends,
            @FieldMap Map<String, String> common);

    /**
     * popular and most_song are ints, each sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/getTagPlaylist/")
    Call<TagPlaylistResponse> getTagPlaylist(@Field("popular") int popular,
            @Field("most_song") int most_song,
            @Field("tag") String tag,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/getDiscovery/")
    Call<TrendingSearchResponse> getDiscovery(@Field("getCountry") String getCountry,
            @Field("sex_code") String sex_code,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/getHotword/")
    Call<HotwordBean> getHotword(@FieldMap Map<String, String> common);

    /**
     * type is an int sent as decimal text; all four named fields go in the same body as common.
     */
    @FormUrlEncoded
    @POST("/sendDataPoint2/")
    Call<DataPointResponse> sendDataPoint2(@Field("pointKey") String pointKey,
            @Field("first_app_id") String first_app_id,
            @Field("user_id") String user_id,
            @Field("type") int type,
            @FieldMap Map<String, String> common);

    @FormUrlEncoded
    @POST("/getSearchBestMatch/")
    Call<BestMatchResponse> getSearchBestMatch(@Field("query") String query,
            @FieldMap Map<String, String> common);

    /**
     * The only GET here: q travels in the query string and is left out when null. It shares its
     * path with CleanRetrofit's getThinkWords but is read into SuggestionBean.
     */
    @GET("/getThinkWords/")
    Call<SuggestionBean> getThinkWords(@Query("q") String q);

    /**
     * Each call builds a new Retrofit instance and proxy and reads the base URL at that moment,
     * unlike CleanRetrofit, which keeps one Service. Holding on to the returned NetApi avoids
     * rebuilding it.
     */
    class Creator {
        public static NetApi getNetApi() {
            // Callbacks of enqueued calls are posted to the main Looper, and the Gson converter
            // parses every response type.
            return new Retrofit.Builder()
                    .baseUrl(AppNetApiHelper.getBaseUrl())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(NetApi.class);
        }
    }
}
