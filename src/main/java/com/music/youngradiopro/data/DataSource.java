/*
 * Routes the app's network requests through one static entry point and keeps the shared playback
 * queue in step with player events. The first static block subscribes to the RxBus stream on the
 * main thread. Previous, next, direct-play and index events move playList, start the video through
 * PlayerService, add type-1 songs to recentPlayList and broadcast RecentChangeEvent and
 * ChangeSongEvent. Favorite-change events edit favoritePlayList. The second static block fills the
 * common parameter map, which most request methods pass to NetApi along with their own arguments,
 * after fitting the ICallback with a response-time listener that reports elapsed seconds through
 * PointEvent.
 */
package com.music.youngradiopro.data;

import android.os.Build;
import android.text.TextUtils;

import com.libsign.libsign.SU;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MDetailBean;
import com.music.youngradiopro.data.bean.DataPointResponse;
import com.music.youngradiopro.data.bean.SuggestionBean;
import com.music.youngradiopro.data.bean.TagPlaylistResponse;
import com.music.youngradiopro.data.bean.MLinkBean;
import com.music.youngradiopro.data.bean.TTLinkBean;
import com.music.youngradiopro.data.bean.SingleRecommendBean;
import com.music.youngradiopro.data.bean.PlayListSearchBean;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.SongFavStatusBean;
import com.music.youngradiopro.data.bean.MyDlOperAddItem;
import com.music.youngradiopro.data.bean.FavYtbPlChannelBean;
import com.music.youngradiopro.data.bean.SyncMyDlAddResponse;
import com.music.youngradiopro.data.bean.CheckStatusBean;
import com.music.youngradiopro.data.bean.ChartDataBean;
import com.music.youngradiopro.data.bean.HotwordBean;
import com.music.youngradiopro.data.bean.ShareResponse;
import com.music.youngradiopro.data.bean.TrendingSearchResponse;
import com.music.youngradiopro.data.bean.SyncMyDlDelResponse;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.SearchSongsBean;
import com.music.youngradiopro.data.bean.TTDetailBean;
import com.music.youngradiopro.data.bean.BestMatchResponse;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.CollectionResultBean;
import com.music.youngradiopro.data.bean.MyDlOperDelItem;
import com.music.youngradiopro.data.bean.UserInfoPlayListBean;
import com.music.youngradiopro.data.bean.PushUserInfoBean;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.ICallback2;
import com.music.youngradiopro.data.event.SongIndexEvent;
import com.music.youngradiopro.data.event.FavoriteChangeEvent;
import com.music.youngradiopro.data.event.PlaySongEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppNetApiHelper;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.util.CryptoUtil;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DevicesUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;
import com.music.youngradiopro.util.VersionUtil;
import com.shapps.mintubeapp.PlayerService;
import com.shapps.mintubeapp.event.ChangeSongEvent;
import com.shapps.mintubeapp.event.LastEvent;
import com.shapps.mintubeapp.event.NextEvent;
import com.shapps.mintubeapp.event.RecentChangeEvent;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 程序的数据源对象，所有的数据操作（包括网络和本地数据）均在该对象中实现
 */
public class DataSource {

    /**
     * Shared query parameters sent with most NetApi requests. It is filled once by the second
     * static block. resetToken later overwrites one entry in place, so every request issued
     * afterwards carries the updated value. The keys are strings returned by
     * LanguageStringUtils.myDecryptNB.
     */
    public static Map<String, String>
            common;
    public static boolean playBackground = true;



    /**
     * Neither list is assigned in this class. The RxBus handlers below call addSong and removeSong
     * on them, so both must hold a Playlist before favorite-change or playback events are posted.
     */
    public static Playlist favoritePlayList,recentPlayList;
    /**
     * The queue the playback handlers work on. Its playingIndex decides which song getCurrentSong
     * returns, and its cover is passed as artwork for every video started below, including direct
     * plays of songs from outside the queue.
     */
    public static Playlist playList = new Playlist();
    /**
     * Keeps the RxBus subscription made in the following static block for as long as the class is
     * loaded.
     */
    private static CompositeSubscription mSubscriptions = new CompositeSubscription();
    static {


        // Static initializers run in textual order, so this subscription exists before sNetApi and
        // common are set. observeOn(mainThread) makes every queue change and PlayerService start
        // below happen on the UI thread, one event at a time. All the work is done in doOnNext,
        // and the terminal subscriber is RxBus.defaultSubscriber.
        mSubscriptions.add(RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Previous-song request. Nothing happens unless hasLast reports a song.
                        // Arguments are evaluated left to right, so last() runs before
                        // getCurrentSong() supplies the name and artist for the same start call.
                        if (o instanceof LastEvent) {
                            if (playList.hasLast()) {
                                PlayerService.startVid(playList.last().youtube_id, null,  playList.getCurrentSong().getSong_name() ,playList.cover,playList.getCurrentSong().getArtist_name());
                                // Only songs whose type is 1 are recorded in the recent list. The
                                // RecentChangeEvent on the next line is posted either way.
                                if (playList.getCurrentSong().getType() == 1)
                                    recentPlayList.addSong(playList.getCurrentSong());
                                RxBus.getInstance().post(new RecentChangeEvent());
                                RxBus.getInstance().post(new ChangeSongEvent());
                            }
                        } else if (o instanceof NextEvent) {
                            // Next-song request, mirroring the previous-song branch. No event is
                            // posted when hasNext(false) is false, so at the end of the queue a
                            // NextEvent changes nothing.
                            if (playList.hasNext(false)) {
                                PlayerService.startVid(playList.next().youtube_id, null, playList.getCurrentSong().getSong_name(),playList.cover,playList.getCurrentSong().getArtist_name());
                                if (playList.getCurrentSong().getType() == 1)
                                    recentPlayList.addSong(playList.getCurrentSong());
                                RxBus.getInstance().post(new RecentChangeEvent());
                                RxBus.getInstance().post(new ChangeSongEvent());
                            }
                        } else if (o instanceof FavoriteChangeEvent) {
                            // Updates only the local favorite list, with no network call. The
                            // event's song.favorite flag decides between adding and removing.
                            Song song = ((FavoriteChangeEvent) o).song;
                            if (song.favorite)
                                favoritePlayList.addSong(song);
                            else
                                favoritePlayList.removeSong(song);
                        } else if (o instanceof PlaySongEvent) {
                            // Plays the event's song directly without moving playList. The cover
                            // still comes from playList, and the recent-list check and entry use
                            // playList.getCurrentSong(), not the song that was just started.
                            Song song = ((PlaySongEvent) o).getSong();
                            PlayerService.startVid(song.youtube_id, null, song.getSong_name(),playList.cover,song.getArtist_name());
                            if (playList.getCurrentSong().getType() == 1)
                                recentPlayList.addSong(playList.getCurrentSong());
                            RxBus.getInstance().post(new RecentChangeEvent());
                            RxBus.getInstance().post(new ChangeSongEvent());
                        } else if (o instanceof SongIndexEvent) {
                            // Jump request for a position in the queue. The new index is applied
                            // only when isCurrent is true. Otherwise the song at the unchanged
                            // playingIndex is restarted and no ChangeSongEvent is posted.
                            SongIndexEvent indexEvent = (SongIndexEvent) o;
                            indexEvent.getSong();
                            int index = indexEvent.getIndex();
                            boolean isCurrent = indexEvent.isCurrent();
                            // When hasNext(false) is true, a current-jump moves to the given
                            // index. Example: index 3 with isCurrent true sets playingIndex to 3
                            // and starts song 3.
                            if (playList.hasNext(false)) {
                                if (isCurrent) {
                                    playList.playingIndex = index;
                                }
                                // Starts whatever getCurrentSong returns after the optional index
                                // change. With isCurrent false, this replays the current song.
                                PlayerService.startVid(playList.getCurrentSong().youtube_id, null, playList.getCurrentSong().getSong_name(),playList.cover,playList.getCurrentSong().getArtist_name());
                                if (playList.getCurrentSong().getType() == 1)
                                    recentPlayList.addSong(playList.getCurrentSong());
                                RxBus.getInstance().post(new RecentChangeEvent());
                                if (isCurrent) {
                                    RxBus.getInstance().post(new ChangeSongEvent());
                                }
                            } else {
                                // With no next song, a current-jump resets playingIndex to 0
                                // instead of using the event's index. Example: a 5-song queue at
                                // position 4 with an event for index 2 still starts song 0.
                                if (isCurrent) {
                                    playList.playingIndex = 0;
                                }
                                // Same start, recent-list update and event posting as the branch
                                // above, but now using the song at position 0 when isCurrent was
                                // true.
                                PlayerService.startVid(playList.getCurrentSong().youtube_id, null, playList.getCurrentSong().getSong_name(),
                                        playList.cover,playList.getCurrentSong().getArtist_name());
                                if (playList.getCurrentSong().getType() == 1)
                                    recentPlayList.addSong(playList.getCurrentSong());
                                RxBus.getInstance().post(new RecentChangeEvent());
                                if (isCurrent) {
                                    RxBus.getInstance().post(new ChangeSongEvent());
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber()));
    }




    /**
     * Built after the event subscription and before common, following the textual order of static
     * initialization. Every method below that does not use CleanRetrofit goes through this
     * instance.
     */
    private static NetApi sNetApi = NetApi.Creator.getNetApi();
    static {
        // Runs once when the class loads and reads from App.getInstance(), so the application
        // object must exist before DataSource is first touched. The values are fixed at load time
        // except the token entry, which resetToken rewrites.
        common = new HashMap<>();
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + VersionUtil.getVersionName(App.getInstance()));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), VersionUtil.getResolution(App.getInstance()));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), VersionUtil.getAndroidID(App.getInstance()));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getDeviceName(App.getInstance()));
        // Country code from the device, taken from UiUtils.getContext() rather than the App
        // instance.
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getCountryZipCode(UiUtils.getContext()));//国家
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), VersionUtil.getLang());//语言
        // Reads the stored token from SPUtil. An empty or missing value falls back to the current
        // time in milliseconds, so this parameter is never empty.
        String token = (String) SPUtil.getData(App.getInstance(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(token)) {
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), token);
        } else {
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
        }
        // Value stored under Constants.IDFA in SharedPreferencesUtil. It is an empty string if
        // nothing was saved there.
        String mAndroidId = SharedPreferencesUtil.getString(App.getContext(), Constants.IDFA, "");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), mAndroidId);
        // Download resolution preference, empty if never set.
        String download_resolution = SharedPreferencesUtil.getString(App.getInstance(), Constants.DOWNLOAD_Resolution, "");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), download_resolution);
        // SIM presence is encoded as "1" or "0".
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.hasSimCard() ? "1" : "0");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getBrand());

        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getModel());//设备型号

        // Subscription state from AdBrandTool is sent as "1" or "0". It is evaluated only here, at
        // class load.
        if(AdBrandTool.getInstance().isSubscribedType()){
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        }
        else{
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        }
    }
    /**
     * Sends the literal "69" together with common. Each timed method captures startTime when the
     * call is built and sets the listener before enqueue, so the listener is in place when the
     * response arrives. The call runs asynchronously and the callback receives the parsed
     * CheckStatusBean.
     */
    public static void checkStatus(ICallback<CheckStatusBean> callback) {
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.checkStatus("69",common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                // Treats responseTime as a millisecond timestamp from ICallback and converts the
                // gap to seconds. Example: startTime 1000 and responseTime 2500 give 1.5. That
                // number is formatted with a pattern from myDecryptNB and reported with the
                // request URL and parameters.
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }
    /**
     * Builds a multipart field map instead of using common. The map holds AppNetApiHelper's public
     * parameters, the given sort order, video flag and artist name, fixed literals, an encrypted
     * copy of AdBrandTool.u_a_r and the user id. The map is sent through CleanRetrofit without a
     * timing listener. If building the request throws, the exception is caught here and the
     * callback receives nothing.
     */
    public static void getMdetail(String orderBy, String hasVideo,String artistName, ICallback2<MDetailBean> callback) {

        try {
            HashMap<String, RequestBody> query = getRequestCommon();
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, orderBy));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "2"));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, hasVideo));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "2"));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, artistName));
            // Truncates the shared AdBrandTool.u_a_r field itself, not a local copy, so every
            // later reader sees at most 2000 characters. Example: a 2500-character value keeps
            // characters 0 to 1999.
            if(AdBrandTool.u_a_r.length()>2000){
                AdBrandTool.u_a_r=AdBrandTool.u_a_r.substring(0,2000);
            }
            // The possibly truncated text is converted with the platform default charset,
            // encrypted by CryptoUtil.encryptAesEcbBase64 with a key that SU.ig2 derives from the
            // same text, and sent as a Base64 string.
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));

            // A logged-in user with profile info sends that uid. A logged-in user without profile
            // info, or a logged-out user, sends "0".
            if (UserHelper.isLogin()) {
                query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, UserHelper.getPersonInfo() != null ? UserHelper.getPersonInfo().uid : "0"));
            } else {
                query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }
            // Uses ICallback2 and CleanRetrofit's service, so no response time is reported for
            // this request.
            CleanRetrofit.getService().getMdetail(query).enqueue(callback);
        } catch (Exception e) {
        }
    }
    /**
     * Same multipart pattern as getMdetail with a fixed "1" and the sort order. Here the user id
     * is added before u_a_r is truncated and encrypted. Exceptions are caught and dropped the same
     * way.
     */
    public static void getTTdetail(String orderBy, ICallback2<TTDetailBean> callback) {

        try {
            HashMap<String, RequestBody> query = getRequestCommon();
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "1"));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, orderBy));

            if (UserHelper.isLogin()) {
                query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, UserHelper.getPersonInfo() != null ? UserHelper.getPersonInfo().uid : "0"));
            } else {
                query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }
            if(AdBrandTool.u_a_r.length()>2000){
                AdBrandTool.u_a_r=AdBrandTool.u_a_r.substring(0,2000);
            }

            // u_a_r is encrypted the same way as in getMdetail, after the shared field is
            // truncated to 2000 characters.
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));
            CleanRetrofit.getService().getTTdetail(query).enqueue(callback);
        } catch (Exception e) {
        }
    }
    /**
     * Requests a link for the given video id and name. It uses the common multipart parameters, a
     * fixed "6" and the encrypted u_a_r, but sends no user id.
     */
    public static void getTTLink(String vid, String ttName, ICallback2<TTLinkBean> callback) {

        try {
            HashMap<String, RequestBody> query = getRequestCommon();
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, vid));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, ttName));
            if(AdBrandTool.u_a_r.length()>2000){
                AdBrandTool.u_a_r=AdBrandTool.u_a_r.substring(0,2000);
            }
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));
            CleanRetrofit.getService().getTTLink(query).enqueue(callback);
        } catch (Exception e) {
        }
    }
    /**
     * Like getTTLink but with only the video id, name and encrypted u_a_r added to the public
     * parameters.
     */
    public static void getMLink(String vid, String taName, ICallback2<MLinkBean> callback) {

        try {
            HashMap<String, RequestBody> query = getRequestCommon();
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, vid));
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, taName));

            if(AdBrandTool.u_a_r.length()>2000){
                AdBrandTool.u_a_r=AdBrandTool.u_a_r.substring(0,2000);
            }
            query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));
            CleanRetrofit.getService().getMLink(query).enqueue(callback);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new map on every call, so the fields each caller adds never leak into a shared map.
     * Each public parameter from AppNetApiHelper is wrapped as a RequestBody with a null media
     * type. These parameters are separate from the common map.
     */
    private static HashMap<String, RequestBody> getRequestCommon() {
        HashMap<String, RequestBody> query = new HashMap<>();
        Map<String, String> pub = AppNetApiHelper.getMapPubParams();
        for (Map.Entry<String, String> entry : pub.entrySet()) {
            query.put(entry.getKey(), RequestBody.create(null, entry.getValue()));
        }
        return query;
    }
    /**
     * Chart request carrying only the common parameters, timed and reported like checkStatus.
     */
    public static void getChartDatas(ICallback<ChartDataBean> callback) {
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getChartDatas(common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }


    /**
     * The login flag in App.mACache decides the endpoint. When logged in, it reads the stored user
     * id and token and delegates to onShowPlayList, which also refreshes the token entry in
     * common. Otherwise it calls the public playlist endpoint with common only.
     */
    public static void getPlayList(String youtube_id, ICallback<PlaylistResponse> callback) {//推荐
        if (App.mACache.get(Constants.IS_LOGIN, false)) {
            String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
            String userid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_USERID, "");
            onShowPlayList(youtube_id, userid, token, callback);
        }else{
            long startTime = System.currentTimeMillis();
            Call call=sNetApi.getPlayList(youtube_id, common);
            callback.setListener(new ICallback.OnGetResponseTime() {
                @Override
                public void onResponseTime(long responseTime) {
                    double v=(double)(responseTime-startTime)/1000;
                    String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                    PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
                }
            });
            call.enqueue(callback);
        }
    }

    /**
     * Refreshes the token in common first. It then picks the endpoint by favYoutId: a non-empty
     * value that differs from the decoded comparison string queries by that id, and anything else
     * queries by favId through isSongFavStatus2. The user id and token come from SPUtil and
     * default to empty strings.
     */
    public static void isSongFavStatus(String favYoutId, String favId, ICallback<SongFavStatusBean> callback) {//查询单个歌曲收藏状态
        resetToken();
        String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
        String userid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_USERID, "");
        long startTime = System.currentTimeMillis();
        Call<SongFavStatusBean> call;
        if (!TextUtils.isEmpty(favYoutId) && !favYoutId.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
             call=sNetApi.isSongFavStatus(favYoutId, userid, token, common);
         }else{
             call=sNetApi.isSongFavStatus2(favId, userid, token, common);
         }
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);

    }

    /**
     * Copies common into a new map so that the extra token entry stays out of the shared
     * parameters. This token comes from SharedPreferencesUtil, not from SPUtil. The copy is also
     * handed to PointEvent.logOut before the share request is built.
     */
    public static void  getYoutubeShare(String youtube_id, ICallback<ShareResponse> callback) {//分享链接
         Map<String, String> shareMap= new HashMap<>();
         shareMap.putAll(common);
        String token = SharedPreferencesUtil.getString(UiUtils.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        shareMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), token);
        PointEvent.logOut(shareMap);
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getYoutTtubeShare(youtube_id,shareMap);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Unlike its neighbours, this method takes the user id from UserHelper.getUid(). The token
     * still comes from SPUtil after resetToken has run.
     */
    public static void userDelPlaylistSong(String favoriteId, String playlistId, ICallback<CollectionResultBean> callback) {//歌单内删除指定歌曲
        resetToken();
        String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
        String userid = UserHelper.getUid();
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.userDelPlaylistSong(favoriteId, playlistId, userid, token,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Adds or removes a song for a playlist according to favType. When favYtbId is present and
     * differs from the decoded comparison string, the shorter overload identifies the playlist by
     * that id. Otherwise the platform id, cover URL and playlist name are sent so the server can
     * identify the playlist from them.
     */
    public static void userSongFavOperation(String youtubeId, int favType, String favYtbId, String plYtId, String platform_Id, String platform_cover_url, String playlist_name, ICallback<CollectionResultBean> callback) {//添加删除指定歌单指定歌曲 收藏
        resetToken();
        String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
        String userid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_USERID, "");
        long startTime = System.currentTimeMillis();
        Call<CollectionResultBean> call;
        if (!TextUtils.isEmpty(favYtbId) && !favYtbId.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            call=sNetApi.userSongFavOperation(youtubeId, favType, favYtbId, plYtId, userid, token,common);
        }else{
            call=sNetApi.userSongFavOperation(youtubeId, favType, plYtId, platform_Id, platform_cover_url, playlist_name, userid, token,common);
        }
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);

    }

    /**
     * Same branch rule on idSongId. An existing song id sends the short form, and otherwise the
     * artist id, artist name and cover URL describe the song.
     */
    public static void userAddSongToCollections(String song_origin_id, String idSongId, String youtube_id, String artist_id, String artist_name, String cover_url, ICallback<CollectionResultBean> callback) {//添加歌曲歌单
        resetToken();
        String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
        String userid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_USERID, "");
        long startTime = System.currentTimeMillis();
        Call<CollectionResultBean> call;
        if (!TextUtils.isEmpty(idSongId) && !idSongId.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            call=sNetApi.userAddSongToCollections(song_origin_id, idSongId, youtube_id, userid, token,common);
        }else{
            call=sNetApi.userAddSongToCollections(song_origin_id, youtube_id, artist_id, artist_name, cover_url, userid, token,common);
        }
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);

    }

    /**
     * Deletes a collection by its item id using the stored user id and token, after refreshing the
     * token entry in common.
     */
    public static void userDelCollections(String favItemId, ICallback<CollectionResultBean> callback) {//删除歌单接口
        resetToken();
        String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
        String userid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_USERID, "");
        long startTime = System.currentTimeMillis();
        Call call= sNetApi.userDelCollections(favItemId, userid, token,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Creates a collection with the given name, using the same stored credentials and token
     * refresh as the delete call.
     */
    public static void userAddCollections(String playlist_name, ICallback<CollectionResultBean> callback) {//添加歌单
        resetToken();
        String token = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_TPID, "");
        String userid = (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.LOGIN_USERID, "");
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.userAddCollections(playlist_name, userid, token,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Follows or unfollows a channel or playlist depending on operationType. It does not call
     * resetToken and sends no login token, only the id from DevicesUtils.getUserID().
     */
    public static void favYtbPlOrChannel(String type, String favId, String name, int operationType, ICallback<FavYtbPlChannelBean> callback) {//关注/取消关注

        String user_id = DevicesUtils.getUserID();
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.favYtbPlChannel(type, favId, name, operationType, user_id,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }
    /**
     * Uses the user id and token passed in by the caller rather than stored values. resetToken
     * still updates common first.
     */
    public static void onLoadUserInfoPlayList(String userId, String token, ICallback<UserInfoPlayListBean> callback) {
        resetToken();
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.onLoadUserInfoPlayList(userId, token,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }
    /**
     * Lists the songs in a playlist using caller-supplied credentials. getPlayList reaches this
     * path for logged-in users.
     */
    public static void onShowPlayList(String youtube_id, String t_userId, String t_token, ICallback<PlaylistResponse> callback) {//查询歌单下所有歌曲
        resetToken();
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.showPlayList(youtube_id, t_userId, t_token,common);

        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);

    }

    /**
     * Serializes the whole item list with GsonUtils into a single form value. Example: two items
     * become one JSON array string under one key. The platform value and common are passed
     * alongside it.
     */
    public static void syncMydlOperDel(String platform, List<MyDlOperDelItem> list, ICallback<SyncMyDlDelResponse> callback) {
        long startTime = System.currentTimeMillis();
        HashMap<String, String> query = new HashMap<>();
        String gda = GsonUtils.beanToJson(list);
        query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gda);
        Call call=sNetApi.syncMydlOperDel(platform,query,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Same single-field JSON encoding as syncMydlOperDel, for the added items.
     */
    public static void syncMydlOperAdd(String platform, List<MyDlOperAddItem> list, ICallback<SyncMyDlAddResponse> callback) {
        long startTime = System.currentTimeMillis();
        HashMap<String, String> query = new HashMap<>();

        String gda = GsonUtils.beanToJson(list);
        query.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gda);
        Call call=sNetApi.syncMydlOperAdd(platform, query,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }
    /**
     * Sends the profile as multipart text parts. description is included only when it is
     * non-empty, and sex is sent as its decimal string. filePath must not be null, because isEmpty
     * is called on it directly.
     */
    public static void pushUserInfo(String platform_appid, String t_userId, String nick_name, String age_group, String filePath, int sex, String description, ICallback<PushUserInfoBean> callback) {//上传用户信息及头像
        long startTime = System.currentTimeMillis();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, platform_appid));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, t_userId));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, nick_name));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, age_group));
        if(!TextUtils.isEmpty(description)) {
            params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, description));
        }
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, String.valueOf(sex)));

        // With an empty filePath no file part is built, and null is passed as the image part.
        MultipartBody.Part body = null;
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            // The file is streamed from disk when the request is written. The part's media type
            // and form field name come from myDecryptNB, and the part uses the file's own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})), file);
            body = MultipartBody.Part.createFormData(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), file.getName(), requestFile);
        }
        Call call=sNetApi.pushUserInfo(params, body,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Fetches the day's playlist for the given key using common, with the usual timing report.
     */
    public static void getPlayListToday(String key, ICallback<PlaylistResponse> callback) {//推荐
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getPlayListToday(key, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }



    /**
     * Paged song search. page and keyword are forwarded unchanged, and the response time is
     * reported the same way.
     */
    public static void searchSongs(int page, String keyword, ICallback<SearchSongsBean> callback) {
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.searchSongs(page,keyword,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Paged playlist search, built the same way as searchSongs.
     */
    public static void searchPlayList(int page, String keyword, ICallback<PlayListSearchBean> callback) {
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.searchPlayLists(page,keyword,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Passes the given recommendation string through to getRecBeans along with common.
     */
    public static void getSingleRecommends(String singleRecommends, ICallback<SingleRecommendBean> callback) {//获取song_recommendation
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getRecBeans(singleRecommends,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * The popular and most_song integers are forwarded as given together with the tag string.
     */
    public static void getTagPlaylist(int popular, int most_song, String tag, ICallback<TagPlaylistResponse> callback) {//获取标签歌单
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getTagPlaylist(popular, most_song, tag,common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Reads the DOWNLOAD_MODE preference and returns false when it was never stored.
     */
    public static boolean isDowbload() {
        return SharedPreferencesUtil.getBoolean( App.getInstance(), Constants.DOWNLOAD_MODE, false);
    }

    /**
     * Adds the device country and the stored INTEREST_CHOOSE value, which defaults to an empty
     * string, to the common parameters.
     */
    public static void getDiscovery(ICallback<TrendingSearchResponse> callback) {//获取发现首页
        String sex_code=(String)SPUtil.getData(App.getInstance().getApplicationContext(), Constants.INTEREST_CHOOSE, "");
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getDiscovery(DevicesUtils.getCountry(),sex_code, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * Hot-word request carrying only common.
     */
    public static void getHotword(ICallback<HotwordBean> callback) {//获取热词
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getHotword(common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }

    /**
     * The only NetApi request here sent without a timing listener, so its response time is never
     * reported.
     */
    public static void sendDataPoint2(String pointKey, String first_app_id, String user_id, int type, ICallback<DataPointResponse> callback) {//上报
        sNetApi.sendDataPoint2(pointKey, first_app_id, user_id, type, common).enqueue(callback);
    }

    /**
     * Best-match search for the query, timed and reported like the other searches.
     */
    public static void getBestMatch(String query, ICallback<BestMatchResponse> callback) {//获取最佳匹配
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getSearchBestMatch(query, common);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }
    /**
     * The only sNetApi request here that does not receive the common map. Only the query string is
     * sent.
     */
    public static void getThinkWords(String query, ICallback<SuggestionBean> callback) {//获取联想词
        long startTime = System.currentTimeMillis();
        Call call=sNetApi.getThinkWords(query);
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long responseTime) {
                double v=(double)(responseTime-startTime)/1000;
                String time=MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), v);
                PointEvent.youngtunes_server_length(call.request().url().toString(), ShareUtils.getReqParams(call),time);
            }
        });
        call.enqueue(callback);
    }


    /**
     * Re-reads the stored token and writes it into the shared common map, using the same
     * empty-value fallback to the current milliseconds as the static block. Account-related
     * methods call it before building their request so they send the latest stored value. Because
     * common is shared, the new value also applies to every later request.
     */
    private static void resetToken() {
        String token = (String) SPUtil.getData(App.getInstance(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(token)) {
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), token);
        } else {
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
        }
    }

}
