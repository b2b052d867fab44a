/*
 * Declares the backend's HTTP endpoints as a Retrofit interface whose implementation Retrofit
 * generates at runtime. ApiRequests calls methods with these names through
 * ApiClient.getInstance(). Most endpoints are form-encoded POSTs that combine named @Field values
 * with a @FieldMap of shared parameters, usually built by ApiHelper.buildCommonParams(). Relative
 * paths resolve against the Retrofit base URL, and the absolute GET URLs go to other hosts. Call
 * methods run when the caller enqueues or executes them, while Flowable methods need an RxJava
 * call adapter on the Retrofit instance and send their request when subscribed. Retrofit leaves a
 * null @Field value out of the body.
 */
package com.music.youngradiopro.data;

import com.music.youngradiopro.data.bean.SearchHomeBean;
import com.music.youngradiopro.data.bean.FavoriteFlagBean;
import com.music.youngradiopro.data.bean.BwroBean;
import com.music.youngradiopro.data.bean.PageEventBean;
import com.music.youngradiopro.data.bean.AnxzBean;
import com.music.youngradiopro.data.bean.PlaylistResponseBean;
import com.music.youngradiopro.data.bean.CoverListBean;
import com.music.youngradiopro.data.bean.HomeDataBean;
import com.music.youngradiopro.data.bean.PlaylistsResponseBean;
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
import com.music.youngradiopro.data.bean.LureBean;
import com.music.youngradiopro.data.bean.LyricsSearchBean;
import com.music.youngradiopro.data.bean.SeasonListBean;
import com.music.youngradiopro.data.bean.Mp4LinkBean;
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
import com.music.youngradiopro.data.bean.UploadResultBean;
import com.music.youngradiopro.data.bean.UserPlaylistsBean;
import com.music.youngradiopro.data.bean.UserProfileBean;
import com.music.youngradiopro.data.bean.UserInfoBean;
import com.music.youngradiopro.data.bean.DeviceUserBean;
import com.music.youngradiopro.data.bean.SettingsBean;
import com.music.youngradiopro.data.bean.CountriesBean;
import com.music.youngradiopro.data.bean.ItemDetailBean;
import com.music.youngradiopro.data.bean.FunctionBean;
import com.music.youngradiopro.data.bean.SongInfoBean;
import com.music.youngradiopro.data.bean.SongsBean;
import com.music.youngradiopro.data.bean.VideoBean;
import com.music.youngradiopro.data.bean.ChannelPageBean;
import com.music.youngradiopro.data.bean.FeedbackBean;
import com.music.youngradiopro.data.bean.SearchHistoryBean;
import com.music.youngradiopro.data.bean.ActivityInfoBean;
import com.music.youngradiopro.data.bean.PageDataBean;
import com.music.youngradiopro.data.bean.MovieLinkBean;
import com.music.youngradiopro.data.bean.SourceLinkBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.ShareDetailBean;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.data.bean.PlayLinkBean;
import com.music.youngradiopro.data.bean.LyricsBean;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.ApiResultBean;
import com.music.youngradiopro.data.bean.ReportResultBean;
import com.music.youngradiopro.data.bean.ResultBean;
import com.music.youngradiopro.data.bean.AddSongsResultBean;
import com.music.youngradiopro.data.bean.ThinkBean;
import com.music.youngradiopro.data.bean.UrlInfoBean;
import com.music.youngradiopro.data.bean.SuggestionBean;
import com.music.youngradiopro.data.newnet.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;
import io.reactivex.Flowable;

import java.util.Map;

/**
 * Retrofit service describing the backend endpoints.
 */

public interface ApiService {

    /**
     * Posts only the id beside the shared map. PlaylistResponse2 is also the reply type of
     * fetchUserTrack, fetchItemInfo, getAlbumDetail, getPlaylistDetail and getAlbumDetailByUser.
     */
    @FormUrlEncoded
    @POST("/45/")
    Call<PlaylistResponse2> fetchItemById(
            @Field("id") String id,
            @FieldMap Map<String, String> params);

    /**
     * Takes nothing but the map, so every chart parameter, including the two values loadChart
     * adds, travels inside params.
     */
    @FormUrlEncoded
    @POST("/317/")
    Call<ChartBean> fetchChart(@FieldMap Map<String, String> params);

    /**
     * The Java parameter is named id, but its value is sent as the yid form field.
     */
    @FormUrlEncoded
    @POST("/39/")
    Call<ArtistDetailBean> fetchArtistDetail(@Field("yid") String id,
                                             @FieldMap Map<String, String> params);

    /**
     * Shares path /1/ with fetchItemInfo and adds uid and tpid. The tpid field carries the value
     * the caller passes as syncService.
     */
    @FormUrlEncoded
    @POST("/1/")
    Call<PlaylistResponse2> fetchUserTrack(
            @Field("id") String id,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    /**
     * The absolute URL makes Retrofit ignore the base URL and keep the fixed query string. The
     * command argument is appended as one more encoded query parameter, and no shared parameters
     * are sent.
     */
    @GET("http://sugg.search.yahoo.net/sg/?output=json&nresults=10")
    Call<SearchSuggestionBean> searchSuggestions(@Query("command") String s);

    /**
     * Identifies the playlist by pl_id and the user by the uid and tpid pair, the same trio as
     * fetchPlaylistInfo at /20/.
     */
    @FormUrlEncoded
    @POST("/19/")
    Call<PlaylistOperationBean> fetchPlaylistSongs(
            @Field("pl_id") String plId,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    /**
     * Shares /21/ with updateFavoriteFlag, but also sends the song name, length and views, and
     * parses the reply as StatusBean rather than PlaylistOperationBean. fav_flag is written as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/21/")
    Call<StatusBean> updatePlaylistSong(
            @Field("pl_id") String plId,
            @Field("fav_flag") int favFlag,
            @Field("song_id") String songId,
            @Field("yid") String yid,
            @Field("song_name") String songName,
            @Field("song_length") String songLength,
            @Field("song_views") String songViews,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    /**
     * Same /1/ path as fetchUserTrack, but only id and the shared fields are sent.
     */
    @FormUrlEncoded
    @POST("/1/")
    Call<PlaylistResponse2> fetchItemInfo(
            @Field("id") String itemId,
            @FieldMap Map<String, String> params);

    /**
     * All home-feed parameters come from the map.
     */
    @FormUrlEncoded
    @POST("/7/")
    Call<HomeFeedBean> fetchHomeFeed(@FieldMap Map<String, String> params);

    /**
     * The map filled by loadCategoryPage carries the two caller values alongside the shared
     * parameters.
     */
    @FormUrlEncoded
    @POST("/408/")
    Call<CategoryPageBean> fetchCategoryPage(@FieldMap Map<String, String> params);

    /**
     * Only the map is sent, like fetchHomeFeed.
     */
    @FormUrlEncoded
    @POST("/43/")
    Call<RankingListBean> fetchRankingList(@FieldMap Map<String, String> params);

    /**
     * app_id is a String here but an int in uploadPageContent; Retrofit writes both as text.
     */
    @FormUrlEncoded
    @POST("/13/")
    Call<AppConfigBean> fetchAppConfig(
            @Field("app_id") String appId,
            @FieldMap Map<String, String> params);

    /**
     * The map built by loadRecommendations carries caller values, fixed literals and a uid that
     * falls back to "0".
     */
    @FormUrlEncoded
    @POST("/144/")
    Call<RecommendationsBean> fetchRecommendations(@FieldMap Map<String, String> params);

    /**
     * The map from loadTrending holds two caller values and a fixed "6".
     */
    @FormUrlEncoded
    @POST("/151/")
    Call<TrendingBean> fetchTrending(@FieldMap Map<String, String> params);

    /**
     * Retrofit writes the int page as decimal text, so 2 becomes "2"; the other int fields in this
     * interface are written the same way.
     */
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

    /**
     * A Flowable, so the POST to /62/ happens on subscription, not through enqueue. The argument
     * named yid is sent as ytb_id.
     */
    @FormUrlEncoded
    @POST("/62/")
    Flowable<PlaylistOperationBean> syncPlaylistsObservable(
            @Field("sync_flag") int syncFlag,
            @Field("sync_content") String syncContent,
            @Field("reg_id") String regId,
            @Field("pl_name") String pl_name,
            @Field("pl_id") String pl_id,
            @Field("song_id") String song_id,
            @Field("app_id") String app_id,
            @Field("ytb_id") String yid,
            @FieldMap Map<String, String> params);

    /**
     * Country and preference go as separate text fields beside the shared map.
     */
    @FormUrlEncoded
    @POST("/8/")
    Call<CountryChartBean> fetchCountryChart(
            @Field("country") String country,
            @Field("prefer") String prefer,
            @FieldMap Map<String, String> params);

    /**
     * The argument named categoryId is sent as tag_id, and page and page_size are ints.
     */
    @FormUrlEncoded
    @POST("/9/")
    Call<TagSongsBean> fetchTagSongs(
            @Field("page") int pageId,
            @Field("page_size") int pageSize,
            @Field("tag_id") String categoryId,
            @FieldMap Map<String, String> params);

    /**
     * All identifiers travel in the single yids string, so the caller chooses how they are joined.
     */
    @FormUrlEncoded
    @POST("/102/")
    Call<SongViewsBean> fetchSongViews(
            @Field("yids") String yids
            , @FieldMap Map<String, String> params);

    /**
     * An overload of fetchPlaylistInfo: this form takes three strings and posts to /20/, while the
     * /playlist_info/ form takes only an id and the map.
     */
    @FormUrlEncoded
    @POST("/20/")
    Call<PlaylistOperationBean> fetchPlaylistInfo(
            @Field("pl_id") String pl_id,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    /**
     * Same shape as searchSongs (page, keyword and the map), posted to /34/ and parsed as
     * ArtistSearchBean.
     */
    @FormUrlEncoded
    @POST("/34/")
    Call<ArtistSearchBean> searchArtists(@Field("page") int mPage,
                                         @Field("keyword") String keyWord,
                                         @FieldMap Map<String, String> params);

    /**
     * The absolute URL to a separate host carries its own fixed query string. The q argument is
     * appended, no shared parameters go with it, and the reply arrives as a Flowable.
     */
    @GET("https://api.genius.com/search?access_token=YOUR_GENIUS_ACCESS_TOKEN")
    Flowable<LyricsSearchBean> searchLyrics(@Query("q") String q);

    /**
     * Parameters come only from the map built by loadUserProfile.
     */
    @FormUrlEncoded
    @POST("/397/")
    Call<UserProfileBean> fetchUserProfile(@FieldMap Map<String, String> params);

    /**
     * Shares /25/ with fetchSongById. This one identifies the song by yid, the other by song_id.
     */
    @FormUrlEncoded
    @POST("/25/")
    Call<SongDetailBean> fetchSongDetail(
            @Field("yid") String yid,
            @Field("uid") String uid,
            @Field("tpid") String tpid,
            @FieldMap Map<String, String> params);

    /**
     * Carries the map from loadAppStatus, which includes the uid or "0".
     */
    @FormUrlEncoded
    @POST("/202/")
    Call<AppStatusBean> fetchAppStatus(@FieldMap Map<String, String> params);

    /**
     * Shares /18/ with addSongWithDetails. This variant sends song_id (the caller's yt2_id) and
     * yid, but no song metadata.
     */
    @FormUrlEncoded
    @POST("/18/")
    Call<PlaylistOperationBean> removeSongFromPlaylist(
            @Field("pl_id") String pl_id,
            @Field("song_id") String yt2_id,
            @Field("yid") String yid,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    /**
     * Also /18/, but sends the song's name, length and views instead of song_id.
     */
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

    /**
     * The emitted value is a BaseResponse parameterized with SongMetaBean, the same wrapper used
     * by getActivityInfo and getLyrics.
     */
    @FormUrlEncoded
    @POST("/64/")
    Flowable<BaseResponse<SongMetaBean>> fetchSongMeta(
            @Field("yid") String yid,
            @Field("song_name") String song_name,
            @FieldMap Map<String, String> params);

    /**
     * Like the /111/ fetchUserPlaylists, this merges two maps into one form body, and the reply is
     * parsed as DeleteResponseBean.
     */
    @FormUrlEncoded
    @POST("/112/")
    Call<DeleteResponseBean> fetchUserStats(@Field("uid") String uid,
                                            @FieldMap Map<String, String> params,
                                            @FieldMap Map<String, String> bodyParams);

    /**
     * Unlike searchSongs and searchArtists, this sends no page field, only the keyword.
     */
    @FormUrlEncoded
    @POST("/38/")
    Call<SearchResponse> searchAlbums(@Field("keyword") String keyWord,
                                      @FieldMap Map<String, String> params);

    /**
     * Every field comes from the map built by loadSongList, including ylink only when it is
     * non-empty.
     */
    @FormUrlEncoded
    @POST("/116/")
    Call<SongListBean> fetchSongList(@FieldMap Map<String, String> params);

    /**
     * Posts to /17/ with song_id but no yid, unlike removeSongFromPlaylist at /18/.
     */
    @FormUrlEncoded
    @POST("/17/")
    Call<PlaylistOperationBean> deleteSongFromPlaylist(
            @Field("pl_id") String pl_id,
            @Field("song_id") String yt2_id,
            @Field("uid") String uid,
            @Field("tpid") String syncService,
            @FieldMap Map<String, String> params);

    /**
     * Shares /21/ with updatePlaylistSong. The caller's syncId goes as tpid, and the song is
     * identified by both song_id and yid.
     */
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

    /**
     * Sends the link, cover, title, int flag and user_id. The reply shares FavoriteResponse with
     * getFavoriteSongs and favoritePlaylist.
     */
    @FormUrlEncoded
    @POST("/48/")
    Call<FavoriteResponse> publishSong(
            @Field("ylink") String ylink,
            @Field("cover") String cover,
            @Field("title") String title,
            @Field("flag") int flag,
            @Field("user_id") String userId,
            @FieldMap Map<String, String> params);

    /**
     * Same path and reply type as fetchSongDetail, keyed by song_id instead of yid.
     */
    @FormUrlEncoded
    @POST("/25/")
    Call<SongDetailBean> fetchSongById(@Field("song_id") String songId,
                                       @Field("uid") String uid,
                                       @Field("tpid") String syncService,
                                       @FieldMap Map<String, String> params);

    /**
     * Only uid and tpid identify whose library is read.
     */
    @FormUrlEncoded
    @POST("/22/ ")
    Call<LibraryBean> fetchLibrary(@Field("uid") String uid,
                                   @Field("tpid") String syncService,
                                   @FieldMap Map<String, String> params);

    /**
     * Sends the page content twice, as page_content and as page_content_json, together with an int
     * app_id.
     */
    @FormUrlEncoded
    @POST("/129/")
    Call<PageContentResultBean> uploadPageContent(
            @Field("yid") String yid,
            @Field("page_content") String pageContent,
            @Field("page_content_json") String pageContentJson,
            @Field("app_id") int appId,
            @FieldMap Map<String, String> params);

    /**
     * Filter values go as plain strings. page is the only int, and device_id and user_id identify
     * the requester.
     */
    @FormUrlEncoded
    @POST("/search/")
    Call<SongListBean> searchWithFilters(@Field("query") String query,
            @Field("page") int page,
            @Field("duration") String duration,
            @Field("upload_time") String upload_time,
            @Field("video_type") String video_type,
            @Field("sort") String sort,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> params);

    /**
     * Like searchWithFilters but with a tags field, and without upload_time, video_type and sort.
     */
    @FormUrlEncoded
    @POST("/search_tag/")
    Call<SongListBean> searchByTag(@Field("query") String query,
            @Field("page") int page,
            @Field("tags") String tags,
            @Field("duration") String duration,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> params);

    /**
     * Only app_id is named, and everything else comes from the map.
     */
    @FormUrlEncoded
    @POST("/user_info/")
    Call<UserInfoBean> getUserInfo(@Field("app_id") String app_id,
            @FieldMap Map<String, String> params);

    /**
     * Looks the user up by device_id together with a token field.
     */
    @FormUrlEncoded
    @POST("/user_by_device/")
    Call<DeviceUserBean> getUserByDevice(@Field("device_id") String device_id,
            @Field("token") String token,
            @FieldMap Map<String, String> params);

    /**
     * Settings parameters come only from the map.
     */
    @FormUrlEncoded
    @POST("/settings/")
    Call<SettingsBean> getSettings(@FieldMap Map<String, String> params);

    /**
     * Country-list parameters also come only from the map.
     */
    @FormUrlEncoded
    @POST("/countries/")
    Call<CountriesBean> getCountries(@FieldMap Map<String, String> params);

    /**
     * Sends the same id field as getPlaylistDetail, to a different path, with the same reply type.
     */
    @FormUrlEncoded
    @POST("/album_detail/")
    Call<PlaylistResponse2> getAlbumDetail(@Field("id") String id,
            @FieldMap Map<String, String> params);

    /**
     * Mirrors getAlbumDetail at /playlist_detail/.
     */
    @FormUrlEncoded
    @POST("/playlist_detail/")
    Call<PlaylistResponse2> getPlaylistDetail(@Field("id") String id,
            @FieldMap Map<String, String> params);

    /**
     * Returns ItemDetailBean rather than PlaylistResponse2, though it sends the same id field.
     */
    @FormUrlEncoded
    @POST("/item_detail/")
    Call<ItemDetailBean> getItemDetail(@Field("id") String id,
            @FieldMap Map<String, String> params);

    /**
     * Two ints (flag and page) and a channel string are sent.
     */
    @FormUrlEncoded
    @POST("/function/")
    Call<FunctionBean> getFunction(@Field("flag") int flag,
            @Field("page") int page,
            @Field("channel") String channel,
            @FieldMap Map<String, String> params);

    /**
     * Resolves a song from a code string into SongInfoBean.
     */
    @FormUrlEncoded
    @POST("/song_code/")
    Call<SongInfoBean> getSongInfoByCode(@Field("code") String code,
            @FieldMap Map<String, String> params);

    /**
     * Sends an id and parses the reply as SearchResponse, like searchAlbums.
     */
    @FormUrlEncoded
    @POST("/seek_help/")
    Call<SearchResponse> getSeekHelp(@Field("id") String id,
            @FieldMap Map<String, String> params);

    /**
     * Identifies the user by user_id, device_id and user_token, and also sends page and
     * phone_model.
     */
    @FormUrlEncoded
    @POST("/favorite_songs/")
    Call<FavoriteResponse> getFavoriteSongs(@Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("user_token") String user_token,
            @Field("page") int page,
            @Field("phone_model") String phone_model,
            @FieldMap Map<String, String> params);

    /**
     * Sends the audio_session_id and audio_filter_id strings with a user_token.
     */
    @FormUrlEncoded
    @POST("/user_album/")
    Call<PlaylistResponse2> getAlbumDetailByUser(@Field("audio_session_id") String audio_session_id,
            @Field("audio_filter_id") String audio_filter_id,
            @Field("user_token") String user_token,
            @FieldMap Map<String, String> params);

    /**
     * Keyed by id. getSongsByVideo sends the same device and user fields with video_id instead.
     */
    @FormUrlEncoded
    @POST("/songs/")
    Call<SongsBean> getSongs(@Field("id") String id,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> params);

    /**
     * Same reply type as getSongs, keyed by video_id.
     */
    @FormUrlEncoded
    @POST("/songs_video/")
    Call<SongsBean> getSongsByVideo(@Field("video_id") String video_id,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id,
            @FieldMap Map<String, String> params);

    /**
     * Sends the video id and a format string.
     */
    @FormUrlEncoded
    @POST("/video/")
    Call<VideoBean> getVideo(@Field("video_id") String video_id,
            @Field("format") String format,
            @FieldMap Map<String, String> params);

    /**
     * Sends both uid and current_uid along with user_token.
     */
    @FormUrlEncoded
    @POST("/topics/")
    Call<SongListBean> getTopics(@Field("id") String id,
            @Field("uid") String uid,
            @Field("current_uid") String current_uid,
            @Field("user_token") String user_token,
            @FieldMap Map<String, String> params);

    /**
     * Uses device_id and user_token, with no user_id field.
     */
    @FormUrlEncoded
    @POST("/videos/")
    Call<SongListBean> getVideos(@Field("id") String id,
            @Field("device_id") String device_id,
            @Field("user_token") String user_token,
            @FieldMap Map<String, String> params);

    /**
     * Identifies the requester by user_id, device_id and user_token.
     */
    @FormUrlEncoded
    @POST("/search_history/")
    Call<SongListBean> getSearchHistory(@Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("user_token") String user_token,
            @FieldMap Map<String, String> params);

    /**
     * Same filters as searchWithFilters, but without page, and with user_token instead of user_id.
     */
    @FormUrlEncoded
    @POST("/search_videos/")
    Call<SongListBean> searchVideos(@Field("query") String query,
            @Field("duration") String duration,
            @Field("upload_time") String upload_time,
            @Field("video_type") String video_type,
            @Field("sort") String sort,
            @Field("device_id") String device_id,
            @Field("user_token") String user_token,
            @FieldMap Map<String, String> params);

    /**
     * The tag-based counterpart of searchVideos, without upload_time, video_type and sort.
     */
    @FormUrlEncoded
    @POST("/search_videos_tag/")
    Call<SongListBean> searchVideosByTag(@Field("query") String query,
            @Field("tags") String tags,
            @Field("duration") String duration,
            @Field("device_id") String device_id,
            @Field("user_token") String user_token,
            @FieldMap Map<String, String> params);

    /**
     * page is an int and channel a string, the same pair getFunction sends.
     */
    @FormUrlEncoded
    @POST("/channel_page/")
    Call<ChannelPageBean> getChannelPage(@Field("page") int page,
            @Field("channel") String channel,
            @FieldMap Map<String, String> params);

    /**
     * type is an int, and the other feedback fields are strings.
     */
    @FormUrlEncoded
    @POST("/feedback/")
    Call<FeedbackBean> addFeedBack(@Field("context") String context,
            @Field("contact_info") String contact_info,
            @Field("video_id") String video_id,
            @Field("type") int type,
            @FieldMap Map<String, String> params);

    /**
     * Records a query with an int page.
     */
    @FormUrlEncoded
    @POST("/add_search_history/")
    Call<SearchHistoryBean> addSearchHistory(@Field("page") int page,
            @Field("query") String query,
            @FieldMap Map<String, String> params);

    /**
     * A Flowable that emits a BaseResponse carrying ActivityInfoBean.
     */
    @FormUrlEncoded
    @POST("/activity_info/")
    Flowable<BaseResponse<ActivityInfoBean>> getActivityInfo(@Field("math_code") String math_code,
            @Field("activity_id") String activity_id,
            @FieldMap Map<String, String> params);

    /**
     * Every named field except type is a string, and the request is sent on subscription.
     */
    @FormUrlEncoded
    @POST("/page_data/")
    Flowable<PageDataBean> getPageData(@Field("type") int type,
            @Field("vf") String vf,
            @Field("cur_page") String cur_page,
            @Field("camera") String camera,
            @Field("ib") String ib,
            @Field("version") String version,
            @Field("audio") String audio,
            @Field("till") String till,
            @FieldMap Map<String, String> params);

    /**
     * ts is posted as text exactly as loadMovieLink received it.
     */
    @FormUrlEncoded
    @POST("/movie_link/")
    Call<MovieLinkBean> getMovieLink(@Field("movie_id") String movie_id,
            @Field("ts") String ts,
            @FieldMap Map<String, String> params);

    /**
     * The same two fields as getMovieLink, posted to /source_link/.
     */
    @FormUrlEncoded
    @POST("/source_link/")
    Call<SourceLinkBean> getSourceLink(@Field("movie_id") String movie_id,
            @Field("ts") String ts,
            @FieldMap Map<String, String> params);

    /**
     * Adds a from field to the movie_id and ts pair.
     */
    @FormUrlEncoded
    @POST("/movie_detail/")
    Call<MovieDetailBean> getMovieDetail(@Field("movie_id") String movie_id,
            @Field("from") String from,
            @Field("ts") String ts,
            @FieldMap Map<String, String> params);

    /**
     * The id is sent under the tv_id key.
     */
    @FormUrlEncoded
    @POST("/share_detail/")
    Call<ShareDetailBean> getShareDetail(@Field("tv_id") String tv_id,
            @Field("ts") String ts,
            @FieldMap Map<String, String> params);

    /**
     * Sends channel_id and tab_id as separate fields.
     */
    @FormUrlEncoded
    @POST("/replay_info/")
    Call<ReplayInfoBean> getReplayInfo(@Field("channel_id") String channel_id,
            @Field("tab_id") String tab_id,
            @FieldMap Map<String, String> params);

    /**
     * Only replay_id is named.
     */
    @FormUrlEncoded
    @POST("/play_link/")
    Call<PlayLinkBean> getPlayLink(@Field("replay_id") String replay_id,
            @FieldMap Map<String, String> params);

    /**
     * Sends the same yid and song_name pair as fetchSongMeta and wraps the reply in BaseResponse.
     */
    @FormUrlEncoded
    @POST("/lyrics/")
    Flowable<BaseResponse<LyricsBean>> getLyrics(@Field("yid") String yid,
            @Field("song_name") String song_name,
            @FieldMap Map<String, String> params);

    /**
     * This and the next three methods post identical fields (type, token and p1 to p4) to
     * /playlist_oper/. They differ only in the reply class, so the method chosen decides how the
     * same response is parsed.
     */
    @FormUrlEncoded
    @POST("/playlist_oper/")
    Flowable<StatusBean> playlistOperation(@Field("type") int type, @Field("token") String token, @Field("p1") String p1,
            @Field("p2") String p2, @Field("p3") String p3, @Field("p4") String p4, @FieldMap Map<String, String> params);

    /**
     * Same request as playlistOperation, parsed as ApiResultBean.
     */
    @FormUrlEncoded
    @POST("/playlist_oper/")
    Flowable<ApiResultBean> playlistRequest(@Field("type") int type, @Field("token") String token, @Field("p1") String p1,
            @Field("p2") String p2, @Field("p3") String p3, @Field("p4") String p4, @FieldMap Map<String, String> params);

    /**
     * Same request, parsed as ReportResultBean.
     */
    @FormUrlEncoded
    @POST("/playlist_oper/")
    Flowable<ReportResultBean> playlistReport(@Field("type") int type, @Field("token") String token, @Field("p1") String p1,
            @Field("p2") String p2, @Field("p3") String p3, @Field("p4") String p4, @FieldMap Map<String, String> params);

    /**
     * Same request, parsed as ResultBean.
     */
    @FormUrlEncoded
    @POST("/playlist_oper/")
    Flowable<ResultBean> playlistRecord(@Field("type") int type, @Field("token") String token, @Field("p1") String p1,
            @Field("p2") String p2, @Field("p3") String p3, @Field("p4") String p4, @FieldMap Map<String, String> params);

    /**
     * The songs map and the params map are both added to one form body, so a key present in both
     * is sent twice.
     */
    @FormUrlEncoded
    @POST("/delete_songs/")
    Call<DeleteResponseBean> deleteSongs(@Field("id") String id, @FieldMap Map<String, String> songs, @FieldMap Map<String, String> params);

    /**
     * Same two-map layout as deleteSongs, with the reply parsed as AddSongsResultBean.
     */
    @FormUrlEncoded
    @POST("/add_songs/")
    Call<AddSongsResultBean> addSongs(@Field("id") String id, @FieldMap Map<String, String> songs, @FieldMap Map<String, String> params);

    /**
     * A relative GET, so it goes to the base URL. id is the only query parameter, and no shared
     * parameters are sent.
     */
    @GET("/think/")
    Call<ThinkBean> getThinkJson(@Query("id") String id);

    /**
     * Retrofit percent-encodes the url value as a query parameter, so a full URL can be passed as
     * it is.
     */
    @GET("/url_info/")
    Flowable<UrlInfoBean> getUrlInfo(@Query("url") String url);

    /**
     * Relative counterpart of searchSuggestions; requestSuggestions sends the word here as
     * command.
     */
    @GET("/suggest/")
    Call<SuggestionBean> fetchSuggestions(@Query("command") String s);

    /**
     * Only yid is named.
     */
    @FormUrlEncoded
    @POST("/mp4_link/")
    Call<Mp4LinkBean> getMp4Link(@Field("yid") String yid, @FieldMap Map<String, String> params);

    /**
     * The series id is sent as series_id; loadSeasonList supplies the shared map.
     */
    @FormUrlEncoded
    @POST("/season_list/")
    Call<SeasonListBean> getSeasonList(@Field("series_id") String seriesId, @FieldMap Map<String, String> params);

    /**
     * Called by loadLure. flag is the only int, and each profile field is sent under its own name.
     */
    @FormUrlEncoded
    @POST("/user_update/")
    Call<LureBean> updateUserInfo(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birth") String birth,
                                  @Field("uid") String uid, @Field("avatar") String avatar, @Field("flag") int flag,
                                  @Field("mobile") String mobile, @FieldMap Map<String, String> params);

    /**
     * All favorites travel in the single videos string.
     */
    @FormUrlEncoded
    @POST("/sync_favorites/")
    Call<UploadResultBean> syncFavorites(@Field("uid") String uid, @Field("videos") String videos, @FieldMap Map<String, String> params);

    /**
     * Posts a playlist_id to /collect_playlist/ and parses the reply as StatusBean.
     */
    @FormUrlEncoded
    @POST("/collect_playlist/")
    Call<StatusBean> fetchRecommend(@Field("playlist_id") String playlist_id, @FieldMap Map<String, String> params);

    /**
     * The same request shape as fetchRecommend, posted to /collect_album/.
     */
    @FormUrlEncoded
    @POST("/collect_album/")
    Call<StatusBean> fetchUserSongs(@Field("playlist_id") String playlist_id, @FieldMap Map<String, String> params);

    /**
     * Posts uid and token to /user_playlists/ and returns UserPlaylistsBean, the same reply type
     * as the /111/ fetchUserPlaylists.
     */
    @FormUrlEncoded
    @POST("/user_playlists/")
    Call<UserPlaylistsBean> fetchSongUrl(@Field("uid") String uid, @Field("token") String token, @FieldMap Map<String, String> params);

    /**
     * This fetchUserPlaylists overload takes two strings before the map and posts to
     * /user_playlist_list/, returning PlaylistsResponseBean.
     */
    @FormUrlEncoded
    @POST("/user_playlist_list/")
    Call<PlaylistsResponseBean> fetchUserPlaylists(@Field("uid") String uid, @Field("token") String token, @FieldMap Map<String, String> params);

    /**
     * Home-data parameters come only from the map.
     */
    @FormUrlEncoded
    @POST("/home/")
    Call<HomeDataBean> fetchHomeData(@FieldMap Map<String, String> params);

    /**
     * page and page_size are ints, and type is a string here.
     */
    @FormUrlEncoded
    @POST("/rank_songs/")
    Call<CoverListBean> fetchRankSongs(@Field("page") int page, @Field("page_size") int page_size, @Field("type") String type, @FieldMap Map<String, String> params);

    /**
     * Posts page and query to /search_playlists/ and parses the reply as PlaylistResponseBean.
     */
    @FormUrlEncoded
    @POST("/search_playlists/")
    Call<PlaylistResponseBean> fetchComments(@Field("page") int page, @Field("query") String query, @FieldMap Map<String, String> params);

    /**
     * This fetchPlaylistInfo overload takes an id and the map and returns AnxzBean.
     */
    @FormUrlEncoded
    @POST("/playlist_info/")
    Call<AnxzBean> fetchPlaylistInfo(@Field("id") String id, @FieldMap Map<String, String> params);

    /**
     * Sends url, video_id and title as strings and type as an int.
     */
    @FormUrlEncoded
    @POST("/favorite_video/")
    Call<FavoriteResponse> favoritePlaylist(@Field("url") String url, @Field("video_id") String video_id, @Field("title") String title, @Field("type") int type, @FieldMap Map<String, String> params);

    /**
     * Event parameters come only from the map.
     */
    @FormUrlEncoded
    @POST("/page_events/")
    Call<PageEventBean> requestPageEvents(@FieldMap Map<String, String> params);

    /**
     * result is an int, and lang, from and code are strings.
     */
    @FormUrlEncoded
    @POST("/report_result/")
    Call<BwroBean> submitFeedback(@Field("lang") String lang, @Field("from") String from, @Field("code") String code, @Field("result") int result, @FieldMap Map<String, String> params);

    /**
     * Posts the playlist id, song ids, YouTube ids, name, duration and views to
     * /add_playlist_songs/, each as one string.
     */
    @FormUrlEncoded
    @POST("/add_playlist_songs/")
    Call<ResultBean> searchSongsByQuery(@Field("playlist_id") String playlist_id, @Field("song_ids") String song_ids, @Field("youtube_ids") String youtube_ids, @Field("song_name") String song_name, @Field("duration") String duration, @Field("views") String views, @FieldMap Map<String, String> params);

    /**
     * Posts song_id and youtube_id to /favorite_flag/ and parses FavoriteFlagBean.
     */
    @FormUrlEncoded
    @POST("/favorite_flag/")
    Call<FavoriteFlagBean> fetchSearchSuggest(@Field("song_id") String song_id, @Field("youtube_id") String youtube_id, @FieldMap Map<String, String> params);

    /**
     * All playlists travel in the single items string beside uid.
     */
    @FormUrlEncoded
    @POST("/sync_playlists/")
    Call<DeleteResponseBean> syncPlaylists(@Field("uid") String uid, @Field("items") String items, @FieldMap Map<String, String> params);

    /**
     * Posts playlist_id and song_ids to /playlist_songs/ and parses StatusBean.
     */
    @FormUrlEncoded
    @POST("/playlist_songs/")
    Call<StatusBean> fetchTopicSongs(@Field("playlist_id") String playlist_id, @Field("song_ids") String song_ids, @FieldMap Map<String, String> params);

    /**
     * Posts only the map to /search_home/ and parses SearchHomeBean.
     */
    @FormUrlEncoded
    @POST("/search_home/")
    Call<SearchHomeBean> fetchUserInfo(@FieldMap Map<String, String> params);
}
