package com.music.youngradiopro.data;

import com.music.youngradiopro.data.bean.AppConfigBean;
import com.music.youngradiopro.data.bean.AppStatusBean;
import com.music.youngradiopro.data.bean.ArtistDetailBean;
import com.music.youngradiopro.data.bean.ArtistSearchBean;
import com.music.youngradiopro.data.bean.CategoryPageBean;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.CountryChartBean;
import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.bean.FavoriteResponse;
import com.music.youngradiopro.data.bean.HomeFeedBean;
import com.music.youngradiopro.data.bean.LibraryBean;
import com.music.youngradiopro.data.bean.LyricsSearchBean;
import com.music.youngradiopro.data.bean.PageContentResultBean;
import com.music.youngradiopro.data.bean.PlaylistOperationBean;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.RankingListBean;
import com.music.youngradiopro.data.bean.RecommendationsBean;
import com.music.youngradiopro.data.bean.SearchResponse;
import com.music.youngradiopro.data.bean.SearchSuggestionBean;
import com.music.youngradiopro.data.bean.SongDetailBean;
import com.music.youngradiopro.data.bean.SongListBean;
import com.music.youngradiopro.data.bean.SongMetaBean;
import com.music.youngradiopro.data.bean.SongSearchBean;
import com.music.youngradiopro.data.bean.SongViewsBean;
import com.music.youngradiopro.data.bean.TagSongsBean;
import com.music.youngradiopro.data.bean.TrendingBean;
import com.music.youngradiopro.data.bean.UserPlaylistsBean;
import com.music.youngradiopro.data.bean.UserProfileBean;
import com.music.youngradiopro.data.newnet.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.Map;

/**
 * Retrofit service describing the backend endpoints.
 */

public interface ApiService {

    @FormUrlEncoded
    @POST("/45/")
    Call<PlaylistResponse2> fetchItemById(
            @Field("id") String id,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/317/")
    Call<ChartBean> fetchChart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/39/")
    Call<ArtistDetailBean> fetchArtistDetail(@Field("yid") String id,
                                             @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/1/")
    Call<PlaylistResponse2> fetchUserTrack(
            @Field("id") String id,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @GET("http://sugg.search.yahoo.net/sg/?output=json&nresults=10")
    Call<SearchSuggestionBean> searchSuggestions(@Query("command") String s);

    @FormUrlEncoded
    @POST("/19/")
    Call<PlaylistOperationBean> fetchPlaylistSongs(
            @Field("pl_id") String plId,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/21/")
    Call<PlaylistOperationBean> updatePlaylistSong(
            @Field("pl_id") String plId,
            @Field("fav_flag") int favFlag,
            @Field("yid") String yid,
            @Field("song_name") String songName,
            @Field("song_length") String songLength,
            @Field("song_views") String songViews,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/1/")
    Call<PlaylistResponse2> fetchItemInfo(
            @Field("id") String itemId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/7/")
    Call<HomeFeedBean> fetchHomeFeed(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/408/")
    Call<CategoryPageBean> fetchCategoryPage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/43/")
    Call<RankingListBean> fetchRankingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/13/")
    Call<AppConfigBean> fetchAppConfig(
            @Field("app_id") String appId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/144/")
    Call<RecommendationsBean> fetchRecommendations(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/151/")
    Call<TrendingBean> fetchTrending(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/35/")
    Call<SongSearchBean> searchSongs(@Field("page") int mPage,
                                     @Field("keyword") String keyWord,
                                     @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/111/")
    Call<UserPlaylistsBean> fetchUserPlaylists(@Field("uid") String uid,
                                               @FieldMap Map<String, String> params,
                                               @FieldMap Map<String, String> bodyParams);

    @FormUrlEncoded
    @POST("/62/")
    io.reactivex.j_2<PlaylistOperationBean> syncPlaylistsObservable(
            @Field("sync_flag") int syncFlag,
            @Field("sync_content") String syncContent,
            @Field("reg_id") String regId,
            @Field("pl_name") String pl_name,
            @Field("pl_id") String pl_id,
            @Field("song_id") String song_id,
            @Field("app_id") String app_id,
            @Field("ytb_id") String yid,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/8/")
    Call<CountryChartBean> fetchCountryChart(
            @Field("country") String country,
            @Field("prefer") String prefer,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/9/")
    Call<TagSongsBean> fetchTagSongs(
            @Field("page") int pageId,
            @Field("page_size") int pageSize,
            @Field("tag_id") String categoryId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/102/")
    Call<SongViewsBean> fetchSongViews(
            @Field("yids") String yids
            , @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/20/")
    Call<PlaylistOperationBean> fetchPlaylistInfo(
            @Field("pl_id") String pl_id,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/34/")
    Call<ArtistSearchBean> searchArtists(@Field("page") int mPage,
                                         @Field("keyword") String keyWord,
                                         @FieldMap Map<String, String> params);

    @GET("https://api.genius.com/search?access_token=YOUR_GENIUS_ACCESS_TOKEN")
    io.reactivex.j_2<LyricsSearchBean> searchLyrics(@Query("q") String q);

    @FormUrlEncoded
    @POST("/397/")
    Call<UserProfileBean> fetchUserProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/25/")
    Call<SongDetailBean> fetchSongDetail(
            @Field("yid") String yid,
            @Field("uid") String uid,
            @Field("tpid") String tpid,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/202/")
    Call<AppStatusBean> fetchAppStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/18/")
    Call<PlaylistOperationBean> removeSongFromPlaylist(
            @Field("pl_id") String pl_id,
            @Field("song_id") String yt2_id,
            @Field("yid") String yid,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/18/")
    Call<PlaylistOperationBean> addSongWithDetails(
            @Field("pl_id") String pl_id,
            @Field("yid") String yid,
            @Field("song_name") String song_name,
            @Field("song_length") String song_length,
            @Field("song_views") String song_views,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/64/")
    io.reactivex.j_2<BaseResponse<SongMetaBean>> fetchSongMeta(
            @Field("yid") String yid,
            @Field("song_name") String song_name,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/112/")
    Call<DeleteResponseBean> fetchUserStats(@Field("uid") String uid,
                                            @FieldMap Map<String, String> params,
                                            @FieldMap Map<String, String> bodyParams);

    @FormUrlEncoded
    @POST("/38/")
    Call<SearchResponse> searchAlbums(@Field("keyword") String keyWord,
                                      @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/116/")
    Call<SongListBean> fetchSongList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/17/")
    Call<PlaylistOperationBean> deleteSongFromPlaylist(
            @Field("pl_id") String pl_id,
            @Field("song_id") String yt2_id,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/21/")
    Call<PlaylistOperationBean> updateFavoriteFlag(
            @Field("pl_id") String plId,
            @Field("fav_flag") int favFlag,
            @Field("song_id") String yt2_id,
            @Field("yid") String ytId,
            @Field("uid") String uid,
            @Field("tpid") String syncId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/48/")
    Call<FavoriteResponse> publishSong(
            @Field("ylink") String ylink,
            @Field("cover") String cover,
            @Field("title") String title,
            @Field("flag") int flag,
            @Field("user_id") String userId,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/25/")
    Call<SongDetailBean> fetchSongById(@Field("song_id") String songId,
                                       @Field("uid") String uid,
                                       @Field("tpid") String syncService,
                                       @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/22/ ")
    Call<LibraryBean> fetchLibrary(@Field("uid") String uid,
                                   @Field("tpid") String syncService,
                                   @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/129/")
    Call<PageContentResultBean> uploadPageContent(
            @Field("yid") String yid,
            @Field("page_content") String pageContent,
            @Field("page_content_json") String pageContentJson,
            @Field("app_id") int appId,
            @FieldMap Map<String, String> params);
}
