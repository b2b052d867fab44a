/*
 * Keeps the app's shared playback playlists, plays songs in response to event-bus events, and
 * wraps each remote API request the app makes. A static initializer subscribes once to the event
 * bus, so the first use of the class starts the listener, and every handler runs on the Android
 * main thread. Player events move or set the position in playQueue, then hand the current song to
 * PlayerService and post changed and play events. Each request method builds a Retrofit Call from
 * the ApiClient singleton, usually with ApiHelper's common parameters. It then attaches a
 * TimeListener that reports URL, form body and elapsed seconds to DownloadLogger, and enqueues the
 * call with the caller's ListenerCallback.
 */
package com.music.youngradiopro.data;

import com.music.youngradiopro.data.bean.SearchHomeBean;
import com.music.youngradiopro.data.bean.FavoriteFlagBean;
import com.music.youngradiopro.data.bean.ResultBean;
import com.music.youngradiopro.data.bean.BwroBean;
import com.music.youngradiopro.data.bean.PageEventBean;
import com.music.youngradiopro.data.bean.AnxzBean;
import com.music.youngradiopro.data.bean.PlaylistResponseBean;
import com.music.youngradiopro.data.bean.CoverListBean;
import com.music.youngradiopro.data.bean.HomeDataBean;
import com.music.youngradiopro.data.bean.PlaylistsResponseBean;
import com.music.youngradiopro.data.bean.UserPlaylistsBean;
import com.music.youngradiopro.data.bean.StatusBean;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AddSongItemBean;
import com.music.youngradiopro.data.bean.AddSongsResultBean;
import com.music.youngradiopro.data.bean.ChannelPageBean;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.CountriesBean;
import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.bean.DeleteSongItemBean;
import com.music.youngradiopro.data.bean.DeviceUserBean;
import com.music.youngradiopro.data.bean.FavoriteResponse;
import com.music.youngradiopro.data.bean.FeedbackBean;
import com.music.youngradiopro.data.bean.FunctionBean;
import com.music.youngradiopro.data.bean.ItemDetailBean;
import com.music.youngradiopro.data.bean.Mp4LinkBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.SearchHistoryBean;
import com.music.youngradiopro.data.bean.SearchResponse;
import com.music.youngradiopro.data.bean.SettingsBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongInfoBean;
import com.music.youngradiopro.data.bean.SongListBean;
import com.music.youngradiopro.data.bean.SongsBean;
import com.music.youngradiopro.data.bean.ThinkBean;
import com.music.youngradiopro.data.bean.UploadResultBean;
import com.music.youngradiopro.data.bean.UploadVideoBean;
import com.music.youngradiopro.data.bean.UserInfoBean;
import com.music.youngradiopro.data.bean.VideoBean;
import com.music.youngradiopro.data.event.CurrentItemEvent;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.SongStateEvent;
import com.music.youngradiopro.mvc.common.ApiHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.CryptoUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PlaylistUtils;
import com.shapps.mintubeapp.PlayerService;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.JsonUtils;
import retrofit2.Call;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import v4.MusicPlayer;
import v4.PlayNextEvent;
import v4.PlayerChangedEvent;
import v4.PlayerPlayEvent;

/**
 * Every member is static; playlist state and the bus subscription live for the whole process once
 * the class is loaded.
 */
public class SongApi {
    /**
     * Created eagerly; the bus handlers read its cover, playingIndex, current song and navigation
     * state.
     */
    public static Playlist playQueue= new Playlist();
    /**
     * Not assigned in this class; the ItemSelectEvent handler adds to or removes from it, so it
     * must be set before such events are posted.
     */
    public static Playlist favoriteSongs;
    /**
     * Not assigned here; each handler that starts a song appends the current song to it when that
     * song's type is 1.
     */
    public static Playlist localSongs;

    /**
     * Defaults to false, so it reads as not agreed until a choice has been stored under
     * NOTICE_ACCEPTED.
     */
    public static boolean isAgreedPrivacy() {
        return PrefsHelper.getBoolean(App.getAppContext(), Constants.NOTICE_ACCEPTED, false);
    }

    /**
     * Delegates to SyncHelper.
     */
    public static boolean isLoggedIn() {
        return SyncHelper.isLoggedIn();
    }
    /**
     * Holds the single event-bus subscription made in the static block below.
     */
    private static CompositeSubscription subscriptions;
    public static boolean autoPlay=true;;
    static {
        // Runs once at class load, so the bus listener exists from the first reference to SongApi.
        subscriptions=new CompositeSubscription();
        // observeOn moves handling to the main thread, so every playlist change and PlayerService
        // call below happens there. The work is done in doOnNext, and the default subscriber only
        // ends the chain.
        subscriptions.add(EventBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // MusicPlayer steps back one song. last() is called before getCurrentSong(), so
                // title and artist come from the song that last() leaves as current; with no
                // previous song nothing plays and no events are posted.
                if(event instanceof MusicPlayer){
                    if(playQueue.hasLast()) {
                        String id = playQueue.last().youtube_id;
                        // The arguments are the YouTube id, null, the song title, the queue's
                        // cover and the artist; the cover always comes from playQueue, not from
                        // the song.
                        PlayerService.playVideo(id,null,playQueue.getCurrentSong().getSong_name(),playQueue.cover,playQueue.getCurrentSong().getArtist_name());
                        // Songs of type 1 are copied into localSongs each time they start, so
                        // replaying one adds it again unless addSong itself skips duplicates.
                        if(playQueue.getCurrentSong().getType()==1){
                            localSongs.addSong(playQueue.getCurrentSong());
                        }
                        // PlayerChangedEvent is posted before PlayerPlayEvent, so listeners see
                        // the new song before the play signal.
                        EventBus.getDefault().post(new PlayerChangedEvent());
                        EventBus.getDefault().post(new PlayerPlayEvent());
                    }
                }else if(event instanceof PlayNextEvent){
                    if(playQueue.hasNext(false)) {
                        String id = playQueue.next().youtube_id;
                        PlayerService.playVideo(id, null, playQueue.getCurrentSong().getSong_name(),playQueue.cover, playQueue.getCurrentSong().getArtist_name());
                        if(playQueue.getCurrentSong().getType()==1){
                            localSongs.addSong(playQueue.getCurrentSong());
                        }
                        EventBus.getDefault().post(new PlayerChangedEvent());
                        EventBus.getDefault().post(new PlayerPlayEvent());
                    }
                }else if(event instanceof ItemSelectEvent){
                    // The song's favorite flag decides the change: true adds it to favoriteSongs,
                    // false removes it. The player is not touched.
                    Song song=((ItemSelectEvent)event).item;
                    if(song.favorite){
                        favoriteSongs.addSong(song);
                    }else {
                        favoriteSongs.removeSong(song);
                    }
                }else if(event instanceof CurrentItemEvent){
                    // Plays the event's item directly with the queue's cover; playingIndex is not
                    // changed here.
                    Song item=((CurrentItemEvent) event).getItem();
                    PlayerService.playVideo(item.youtube_id,null,item.getSong_name(),playQueue.cover,item.getArtist_name());
                    if(playQueue.getCurrentSong().getType()==1){
                        localSongs.addSong(playQueue.getCurrentSong());
                    }
                    EventBus.getDefault().post(new PlayerChangedEvent());
                    EventBus.getDefault().post(new PlayerPlayEvent());
                }
                else if(event instanceof SongStateEvent){
                    // Uses the position and playing flag carried by the event.
                    SongStateEvent event1= (SongStateEvent) event;
                    event1.getSong();
                    int posiont=event1.getPosition();
                    boolean isPlay=event1.isPlaying();
                    // When a next song exists and the event says playing, the index jumps to the
                    // event position, e.g. position 3 makes song 3 current. When not playing, the
                    // index stays put, but the current song is still handed to PlayerService.
                    if(SongApi.playQueue.hasNext(false)) {
                        if(isPlay) SongApi.playQueue.playingIndex=posiont;
                        PlayerService.playVideo(SongApi.playQueue.getCurrentSong().youtube_id,null, SongApi.playQueue.getCurrentSong().getSong_name(), SongApi.playQueue.cover,SongApi.playQueue.getCurrentSong().getArtist_name());
                        if(playQueue.getCurrentSong().getType()==1){
                            localSongs.addSong(SongApi.playQueue.getCurrentSong());
                        }
                        EventBus.getDefault().post(new PlayerChangedEvent());
                        // PlayerPlayEvent goes out only for a playing state; the changed event is
                        // posted either way.
                        if(isPlay){
                            EventBus.getDefault().post(new PlayerPlayEvent());
                        }
                    }else {
                        // With no next song, a playing state wraps to the start: a five-song queue
                        // sitting at index 4 goes to index 0 and plays the first song.
                        if(isPlay) SongApi.playQueue.playingIndex=0;
                        PlayerService.playVideo(SongApi.playQueue.getCurrentSong().youtube_id,null, SongApi.playQueue.getCurrentSong().getSong_name(), SongApi.playQueue.cover,SongApi.playQueue.getCurrentSong().getArtist_name());
                        if(playQueue.getCurrentSong().getType()==1){
                            localSongs.addSong(SongApi.playQueue.getCurrentSong());
                        }
                        EventBus.getDefault().post(new PlayerChangedEvent());
                        if(isPlay){
                            EventBus.getDefault().post(new PlayerPlayEvent());
                        }

                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber()));
    }

    /**
     * Chooses between two endpoints. If tags is empty, null or equal to a decrypted constant, it
     * runs the filtered search with page, duration, upload_time, video_type and sort. Any other
     * tag runs the tag search, which sends query, page, tags and duration only. ensureDeviceId
     * runs first, and the user token and device id default to "" when nothing is stored.
     */
    public static void searchSongs(String query ,int page,String tags, String duration,String upload_time ,String video_type ,String sort ,ListenerCallback<SongListBean> listener){
        ensureDeviceId();
        String user_id=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
        String device_id=(String)PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.DEVICE_ID,"");
        // Captured before the call is built. onTime later receives the finish time from the
        // callback, and the difference is divided by 1000: a start of 1000 ms and a finish of 2500
        // ms gives 1.5 seconds.
        long startTimestamp_three = System.currentTimeMillis();
        Call<SongListBean> call=TextUtils.isEmpty(tags)||tags.equals(CryptoUtils.decryptAes("", ""))?ApiClient.getInstance().searchWithFilters(query, page,duration,upload_time,video_type,sort,device_id,user_id, ApiHelper.buildCommonParams()):ApiClient.getInstance().searchByTag(query, page,tags,duration,device_id,user_id,ApiHelper.buildCommonParams());
        // The TimeListener must be attached before enqueue so the callback already holds it when
        // the response arrives.
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                // The URL and the encoded form body are read back from the call's request, so the
                // report shows exactly what was sent.
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }
    /**
     * Sends a fixed "69" as the first argument together with the common params, and skips
     * ensureDeviceId.
     */
    public static void updateUserInfo(ListenerCallback<UserInfoBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<UserInfoBean> call=ApiClient.getInstance().getUserInfo("69",ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Sends only the common params; the timing report is the same as in the other request methods.
     */
    public static void getSettings(ListenerCallback<SettingsBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<SettingsBean> call=ApiClient.getInstance().getSettings(ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }
    /**
     * The token is read from the Constants.TOKEN preference, not USER_TOKEN. The device id comes
     * from DeviceInfo3 rather than the stored DEVICE_ID.
     */
    public static void getUserByDevice(ListenerCallback<DeviceUserBean> listener){
        String token=(String)PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.TOKEN,"");
        long startTimestamp_three = System.currentTimeMillis();
        Call<DeviceUserBean> call=ApiClient.getInstance().getUserByDevice(DeviceInfo3.getDeviceId(App.getAppContext()),token,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }
    /**
     * Sends only the common params.
     */
    public static void getCountries(ListenerCallback<CountriesBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<CountriesBean> call=ApiClient.getInstance().getCountries(ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }
    /**
     * When the cache marks the user as logged in, the request goes to getAlbumDetailByUser with
     * the stored device id and user token, and the method returns there. In that case the timer
     * comes only from the delegate, and this method's timer is never started.
     */
    public static void getAlbumDetail(String id,ListenerCallback<PlaylistResponse2> listener){
        if(App.cacheStore.getBoolean(Constants.IS_LOGIN,false)){
            String user_id=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
            String device_id=(String)PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.DEVICE_ID,"");
            getAlbumDetailByUser(id,device_id,user_id,listener);
            return;
        }
        long startTimestamp_three = System.currentTimeMillis();
        // Anonymous path: the album id plus common params only.
        Call<PlaylistResponse2> call=ApiClient.getInstance().getAlbumDetail(id,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }
    /**
     * Fetches by id with common params; no login check, unlike getAlbumDetail.
     */
    public static  void getPlaylistDetail(String id,ListenerCallback<PlaylistResponse2> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<PlaylistResponse2> call=ApiClient.getInstance().getPlaylistDetail(id,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Sends the item id with common params.
     */
    public static  void getItemDetail(String id,ListenerCallback<ItemDetailBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<ItemDetailBean> call=ApiClient.getInstance().getItemDetail(id,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * The list of songs is serialized to one JSON string and sent as a single form field under a
     * decrypted key. The playlist id goes as a separate argument.
     */
    public static  void deleteSongs(String id,List<DeleteSongItemBean> songs,ListenerCallback<DeleteResponseBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        HashMap<String,String> params=new HashMap<>();
        String json= JsonUtils.toJson(songs);
        params.put(CryptoUtils.decryptAes("", ""),json);
        Call<DeleteResponseBean> call=ApiClient.getInstance().deleteSongs(id,params,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Same shape as deleteSongs: the whole list travels as one JSON form value keyed by a
     * decrypted name.
     */
    public static  void addSongs(String id,List<AddSongItemBean> songs,ListenerCallback<AddSongsResultBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        HashMap<String,String> params=new HashMap<>();
        String json= JsonUtils.toJson(songs);
        params.put(CryptoUtils.decryptAes("", ""),json);
        Call<AddSongsResultBean> call=ApiClient.getInstance().addSongs(id,params,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }


    /**
     * Passes flag, page and channel through unchanged with the common params.
     */
    public static  void getFunction(int flag,int page,String channel,ListenerCallback<FunctionBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<FunctionBean> call=ApiClient.getInstance().getFunction(flag,page,channel,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    public static  void getThinkJson(String id,ListenerCallback<ThinkBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        // The only request here built without the common params; it receives just the id.
        Call<ThinkBean> call=ApiClient.getInstance().getThinkJson(id);
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }


    /**
     * Builds a private copy of the common params, so the extra user-id entry added below goes only
     * into this request.
     */
    public static  void getSongInfoByCode(String code,ListenerCallback<SongInfoBean> listener){
        Map<String,String> params=new HashMap<>();
        params.putAll(ApiHelper.buildCommonParams());
        // Reads a stored id under a decrypted key, defaulting to "" when none is stored, and sends
        // it under another decrypted key.
        String userId= PrefsHelper.getString(AppUiUtils.getAppContext(),CryptoUtils.decryptAes("",""),"");
        params.put(CryptoUtils.decryptAes("",""),userId);
        // The finished map is passed to DownloadLogger.visitEntries before the call is built.
        DownloadLogger.visitEntries(params);

        long startTimestamp_three = System.currentTimeMillis();
        Call<SongInfoBean> call=ApiClient.getInstance().getSongInfoByCode(code, params);
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }
    /**
     * Sends the id with common params.
     */
    public static  void getSeekHelp(String id,ListenerCallback<SearchResponse> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<SearchResponse> call=ApiClient.getInstance().getSeekHelp(id,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Adds the phone model from DeviceInfo3 to the caller's user, device, token and page values.
     */
    public static  void getFavoriteSongs(String userId, String device_id, String user_token, int page,ListenerCallback<FavoriteResponse> listener){
        String phoneModel=DeviceInfo3.getDeviceModel();
        long startTimestamp_three = System.currentTimeMillis();
        Call<FavoriteResponse> call=ApiClient.getInstance().getFavoriteSongs(userId,device_id,user_token,page,phoneModel,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Calls ensureDeviceId itself, so the logged-in branch of getAlbumDetail also gets it. The
     * three strings are passed through in the order given.
     */
    public static  void getAlbumDetailByUser(String audio_session_id,String audio_filter_id,String user_token,ListenerCallback<PlaylistResponse2> listener){
        ensureDeviceId();
        long startTimestamp_three = System.currentTimeMillis();
        Call<PlaylistResponse2> call=ApiClient.getInstance().getAlbumDetailByUser(audio_session_id,audio_filter_id,user_token,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);

    }

    /**
     * Preference flag that defaults to false when unset.
     */
    public static  boolean isBase64Video(){
        return PrefsHelper.getBoolean(App.getInstance(), Constants.BASE64_VIDEO,false);
    }

    /**
     * If cutVideoId is empty, null or equal to a decrypted constant, the songs are fetched by id.
     * Otherwise they are fetched by cutVideoId, and id is not sent.
     */
    public static  void getSongs(String cutVideoId, String id,ListenerCallback<SongsBean> listener){
        ensureDeviceId();
        String user_id=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
        String device_id=(String)PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.DEVICE_ID,"");
        long startTimestamp_three = System.currentTimeMillis();
        Call<SongsBean> call=TextUtils.isEmpty(cutVideoId)||cutVideoId.equals(CryptoUtils.decryptAes("", ""))?ApiClient.getInstance().getSongs(id,device_id,user_id,ApiHelper.buildCommonParams()):ApiClient.getInstance().getSongsByVideo(cutVideoId,device_id,user_id,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);

    }

    /**
     * Passes videoId and format with the common params after ensureDeviceId.
     */
    public static  void getVideo(String videoId, String format, ListenerCallback<VideoBean> listener){
        ensureDeviceId();
        long startTimestamp_three = System.currentTimeMillis();
        Call<VideoBean> call=ApiClient.getInstance().getVideo(videoId,format,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Sends the caller's uid and also the current uid from SyncHelper, plus the stored user token.
     * No device id is sent here.
     */
    public static  void getTopics(String id,String uid,ListenerCallback<SongListBean> listener){
        ensureDeviceId();
        String user_token=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
        String currentUid=SyncHelper.getCurrentUid();
        long startTimestamp_three = System.currentTimeMillis();
        Call<SongListBean> call=ApiClient.getInstance().getTopics(id,uid,currentUid,user_token,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Sends id, the stored device id and the user token, each defaulting to "".
     */
    public static  void getVideos(String id,ListenerCallback<SongListBean> listener){
        ensureDeviceId();
        String user_token=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
        String device_id=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.DEVICE_ID,"");
        long startTimestamp_three = System.currentTimeMillis();
        Call<SongListBean> call=ApiClient.getInstance().getVideos(id,device_id,user_token,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }


    /**
     * The caller's user_id goes first, followed by the stored device id and user token.
     */
    public static void getSearchHistory(String user_id, ListenerCallback<SongListBean> listener){
        ensureDeviceId();
        String user_token=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
        String device_id=(String)PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.DEVICE_ID,"");
        long startTimestamp_three = System.currentTimeMillis();
        Call<SongListBean> call=ApiClient.getInstance().getSearchHistory(user_id,device_id,user_token,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Uses the same tag rule as searchSongs but has no page. The tag variant drops upload_time,
     * video_type and sort.
     */
    public static void searchVideos(String query,String tags,String duration,String upload_time,String video_type,String sort,ListenerCallback<SongListBean> listener){
        ensureDeviceId();
        String user_token=(String) PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.USER_TOKEN,"");
        String device_id=(String)PrefsStore.getPref(App.getInstance().getApplicationContext(),Constants.DEVICE_ID,"");
        long startTimestamp_three = System.currentTimeMillis();
        Call<SongListBean> call=TextUtils.isEmpty(tags)||tags.equals(CryptoUtils.decryptAes("", ""))?ApiClient.getInstance().searchVideos(query,duration,upload_time,video_type,sort,device_id,user_token,ApiHelper.buildCommonParams()):ApiClient.getInstance().searchVideosByTag(query,tags,duration,device_id,user_token,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    // Puts the stored id, or the current time when none is stored, into the common request params
    private static  void ensureDeviceId(){


        // The lookup key is a decrypted constant and the default is "".
        String user_id=(String) PrefsStore.getPref(App.getInstance(),CryptoUtils.decryptAes("",""),"");
        // TextUtils.isEmpty treats null and "" alike, so either takes the timestamp branch. That
        // fallback is a fresh millisecond string on every call.
        if(!TextUtils .isEmpty(user_id)){
            ApiHelper.buildCommonParams().put(CryptoUtils.decryptAes("",""),user_id);

        }else {
            ApiHelper.buildCommonParams().put(CryptoUtils.decryptAes("",""),System.currentTimeMillis()+"");
        }

    }

    /**
     * Passes page and channel with the common params.
     */
    public static  void getChannelPage(int page,String channel,ListenerCallback<ChannelPageBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<ChannelPageBean> call=ApiClient.getInstance().getChannelPage(page,channel,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * The only request with no TimeListener attached, so no timing report is made for it.
     */
    public static  void addFeedBack(String context, String contact_info, String video_id, int type, ListenerCallback<FeedbackBean> listener){
        Call<FeedbackBean> call=ApiClient.getInstance().addFeedBack(context,contact_info,video_id,type,ApiHelper.buildCommonParams());
        call.enqueue(listener);
    }

    /**
     * Passes page and query with the common params.
     */
    public static  void addSearchHistory(int page,String query, ListenerCallback<SearchHistoryBean> listener){
        long startTimestamp_three = System.currentTimeMillis();
        Call<SearchHistoryBean> call=ApiClient.getInstance().addSearchHistory(page,query,ApiHelper.buildCommonParams());
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Shared form of the timing-and-enqueue pattern used by the wrappers below. Because the call
     * is built as an argument first, the clock starts after the call exists rather than before, as
     * it does in the inline methods.
     */
    private static <T> void enqueueTimed(Call<T> call, ListenerCallback<T> listener) {
        long startTimestamp_three = System.currentTimeMillis();
        listener.setListener(new ListenerCallback.TimeListener() {
            @Override
            public void onTime(long time) {
                double sec = ((double) time - startTimestamp_three) / 1000;  //s
                final String coastTime = FormatUtils.formatText(CryptoUtils.decryptAes("", ""), sec);
                String url = call.request().url().toString();
                String param = PlaylistUtils.encodeFormBody(call);
                DownloadLogger.reportNoopThree(url, param, coastTime);
            }
        });
        call.enqueue(listener);
    }

    /**
     * Requests the endpoint that ApiClient exposes as getMp4Link for the given YouTube id.
     */
    public static  void fetchSignedData(String youtubeId, ListenerCallback<Mp4LinkBean> listener){
        enqueueTimed(ApiClient.getInstance().getMp4Link(youtubeId,ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends only the common params.
     */
    public static  void fetchChart(ListenerCallback<ChartBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchChart(ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Hits the same album endpoint as getAlbumDetail's anonymous path, with no logged-in redirect.
     */
    public static  void fetchAlbum(String id, ListenerCallback<PlaylistResponse2> listener){
        enqueueTimed(ApiClient.getInstance().getAlbumDetail(id,ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Same endpoint as getPlaylistDetail.
     */
    public static  void fetchSongList(String id, ListenerCallback<PlaylistResponse2> listener){
        enqueueTimed(ApiClient.getInstance().getPlaylistDetail(id,ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Calls fetchUserTrack with the id, uid and tpid passed through unchanged.
     */
    public static  void fetchSongsByKeyword(String id, String uid, String tpid, ListenerCallback<PlaylistResponse2> listener){
        enqueueTimed(ApiClient.getInstance().fetchUserTrack(id,uid,tpid,ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends the keyword to ApiClient's searchAlbums call.
     */
    public static  void fetchArtist(String keyword, ListenerCallback<SearchResponse> listener){
        enqueueTimed(ApiClient.getInstance().searchAlbums(keyword,ApiHelper.buildCommonParams()), listener);
    }

    /**
     * The video list is serialized to JSON and passed as one argument alongside the uid.
     */
    public static  void syncFavorites(String uid, List<UploadVideoBean> videos, ListenerCallback<UploadResultBean> listener){
        enqueueTimed(ApiClient.getInstance().syncFavorites(uid,JsonUtils.toJson(videos),ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends the playlist id with common params.
     */
    public static  void fetchRecommend(String playlist_id, ListenerCallback<StatusBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchRecommend(playlist_id, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends the playlist id with common params.
     */
    public static  void fetchUserSongs(String playlist_id, ListenerCallback<StatusBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchUserSongs(playlist_id, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Passes uid and token through to ApiClient's fetchSongUrl.
     */
    public static  void fetchSongUrl(String uid, String token, ListenerCallback<UserPlaylistsBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchSongUrl(uid, token, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Passes uid and token through to ApiClient's fetchUserPlaylists.
     */
    public static  void fetchUserPlaylists(String uid, String token, ListenerCallback<PlaylistsResponseBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchUserPlaylists(uid, token, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends only the common params.
     */
    public static  void fetchHomeData(ListenerCallback<HomeDataBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchHomeData(ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Passes page, page_size and type through unchanged.
     */
    public static  void fetchRankSongs(int page, int page_size, String type, ListenerCallback<CoverListBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchRankSongs(page, page_size, type, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Passes page and query through unchanged.
     */
    public static  void fetchComments(int page, String query, ListenerCallback<PlaylistResponseBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchComments(page, query, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends the id with common params.
     */
    public static  void fetchPlaylistInfo(String id, ListenerCallback<AnxzBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchPlaylistInfo(id, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Passes url, video_id, title and type through unchanged.
     */
    public static  void favoritePlaylist(String url, String video_id, String title, int type, ListenerCallback<FavoriteResponse> listener){
        enqueueTimed(ApiClient.getInstance().favoritePlaylist(url, video_id, title, type, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends only the common params.
     */
    public static  void requestPageEvents(ListenerCallback<PageEventBean> listener){
        enqueueTimed(ApiClient.getInstance().requestPageEvents(ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Passes lang, from, code and result through unchanged.
     */
    public static  void submitFeedback(String lang, String from, String code, int result, ListenerCallback<BwroBean> listener){
        enqueueTimed(ApiClient.getInstance().submitFeedback(lang, from, code, result, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * All six strings pass through unchanged, including comma-joined ids if the caller sends them
     * that way.
     */
    public static  void searchSongsByQuery(String playlist_id, String song_ids, String youtube_ids, String song_name, String duration, String views, ListenerCallback<ResultBean> listener){
        enqueueTimed(ApiClient.getInstance().searchSongsByQuery(playlist_id, song_ids, youtube_ids, song_name, duration, views, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends the song id and the YouTube id.
     */
    public static  void fetchSearchSuggest(String song_id, String youtube_id, ListenerCallback<FavoriteFlagBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchSearchSuggest(song_id, youtube_id, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Any list element type is accepted; the items are serialized to one JSON string before
     * sending.
     */
    public static  void syncPlaylists(String uid, List<?> items, ListenerCallback<DeleteResponseBean> listener){
        enqueueTimed(ApiClient.getInstance().syncPlaylists(uid, JsonUtils.toJson(items), ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Adds the stored account token and account id, each defaulting to "", after the caller's song
     * fields. The order of arguments must match ApiClient's updatePlaylistSong signature.
     */
    public static  void updatePlaylistSong(String playlist_id, int fav_flag, String song_id, String youtube_id, String song_name, String duration, String views, ListenerCallback<StatusBean> listener){
        String uid=(String) PrefsStore.getPref(App.getAppContext(), AppConstants.PREF_ACCOUNT_TOKEN, "");
        String tpid=(String) PrefsStore.getPref(App.getAppContext(), AppConstants.PREF_ACCOUNT_ID, "");
        enqueueTimed(ApiClient.getInstance().updatePlaylistSong(playlist_id, fav_flag, song_id, youtube_id, song_name, duration, views, uid, tpid, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends the playlist id and the song ids string.
     */
    public static  void fetchTopicSongs(String playlist_id, String song_ids, ListenerCallback<StatusBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchTopicSongs(playlist_id, song_ids, ApiHelper.buildCommonParams()), listener);
    }

    /**
     * Sends only the common params.
     */
    public static  void fetchUserInfo(ListenerCallback<SearchHomeBean> listener){
        enqueueTimed(ApiClient.getInstance().fetchUserInfo(ApiHelper.buildCommonParams()), listener);
    }
}
