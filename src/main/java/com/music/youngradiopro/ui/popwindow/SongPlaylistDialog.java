/*
 * Shows a bottom-anchored dialog that adds one song, or every song of a source playlist, to a
 * local playlist, to favorites, or to a newly created playlist. Construction inflates the layout,
 * adds a header row with two action buttons, fills the list from stored playlists, and then
 * subscribes to the app event bus. A row click or a bus EventBean writes LocalSong2 rows through
 * addSongsToPlayList. The header buttons save through DataManager, or go through the
 * create-playlist dialog and then a server call. Most paths log analytics, post play records when
 * a user token exists, notify FavoriteListener and then dismiss.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.ResultBean;
import com.music.youngradiopro.data.bean.EventBean;
import com.music.youngradiopro.data.bean.NewPlaylistBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter4;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A non-null song is what gets added in most branches; when song is null, the branches use the
 * songs of playList instead.
 */
public class SongPlaylistDialog extends Dialog {
    private Context context;
    PlaylistAdapter4 adapter;
    private Song song;
    View rootView;
    ListView listView;
    /**
     * Source playlist whose songs are added when song is null. A row click or an EventBean
     * replaces it with the chosen target, so any later add passes that previous target as the
     * source.
     */
    private Playlist playList;
    /**
     * Same instance handed to the adapter; loadPlayLists clears and refills it in place, so it
     * must not be reassigned after initList.
     */
    List<Playlist> playLists;
    /**
     * Zero unless the four-argument constructor is used; it is only sent, as text, in
     * DownloadLogger reports.
     */
    private int sourceType;
    /**
     * Receives true or false after save attempts; it may stay null, and every call site checks for
     * that.
     */
    private SongPlaylistDialog.FavoriteListener listener;

    /**
     * initWindow builds the views, creates playLists and starts the first load before
     * observeEvents subscribes, so bus handlers always find listView and playLists set.
     */
    public SongPlaylistDialog(Context context, Song song, Playlist playList) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.song = song;
        this.playList = playList;
        initWindow();
        observeEvents();
    }

    //title
    private void initHeader() {
        // Inflated with no parent, then attached as a list header so it scrolls with the rows and
        // takes list position 0.
        View headerView = LayoutInflater.from(context).inflate(R.layout.bookexplainoffc, null, false);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.iv_aJm8);
        // Label texts come from numbered ConstantStrings config entries rather than from string
        // resources.
        tvTitle.setText(ConstantStrings.getInstance().getConfigValue(84));
        View btn1 = headerView.findViewById(R.id.fl_aIz0);
        View btn2 = headerView.findViewById(R.id.rl_afo2);
        TextView btn3 = (TextView) headerView.findViewById(R.id.ll_alt5);
        btn3.setText(ConstantStrings.getInstance().getConfigValue(269));

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playList name is sent as empty text when the dialog was opened for a single
                // song.
                DownloadLogger.reportDetail(sourceType + "", "1", "", playList == null ? "" : playList.name, "0");
                DownloadLogger.reportNoopText2(sourceType + "");
                // Only the first argument depends on login state: 2 when logged in, 1 otherwise.
                if (SyncHelper.isLoggedIn()) {
                    DownloadLogger.reportVersionPair(2, 11);
                } else {
                    DownloadLogger.reportVersionPair(1, 11);
                }
                // Passes the current playlist count (zero before the list exists); the create
                // dialog reports its result through playlistCallback.
                PlaylistUtils.showFavoriteDialog(false, context, playLists == null ? 0 : playLists.size(),
                        playlistCallback);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.reportDetail(sourceType + "", "2", "", playList == null ? "" : playList.name, "0");
                // With no single song, one play record is posted per non-null song of the source
                // playlist; a single song yields exactly one record.
                if (song == null && playList != null && playList.songs != null && playList.songs.size() > 0) {
                    for (int i = 0; i < playList.songs.size(); i++) {
                        Song song = playList.songs.get(i);
                        if (song != null) {
                            postPlayRecord(3, "0", ConstantStrings.decryptAes("", ""), song.getId() + "",
                                    song.getYoutube_id() + "");
                        }
                    }
                } else if (song != null) {
                    postPlayRecord(3, "0", ConstantStrings.decryptAes("", ""), song.getId() + "", song.getYoutube_id() + "");
                }
                //add
                if (song != null) {
                    // Wraps the single song in a fresh Playlist so both branches hand savePlaylist
                    // the same type.
                    Playlist listTemp = new Playlist();
                    listTemp.addSong(song, 0);
                    DataManager.getInstance().savePlaylist(listTemp, true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Playlist>() {
                                // In RxJava 1, onCompleted does not follow onError, so this toast
                                // only appears after a successful save; errors are dropped
                                // silently.
                                @Override
                                public void onCompleted() {
                                    ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(147));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Playlist list) {
                                    // Notifies the caller, broadcasts the saved list so bus
                                    // listeners reload, updates the favorite level, and then
                                    // closes the dialog.
                                    if (listener != null) {
                                        listener.onFavoriteResult(true);
                                    }
                                    com.shapps.mintubeapp.utils.EventBus.getInstance().post(new PlayRequestEvent(list));
                                    SongPlaylistDialog.this.updateFavoriteStats(list);
                                    if (SongPlaylistDialog.this.isShowing()) {
                                        SongPlaylistDialog.this.dismiss();
                                    }
                                }
                            });
                } else {
                    // Reached only with song null, so the source playlist itself is saved.
                    DataManager.getInstance().savePlaylist(playList, true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Playlist>() {
                                @Override
                                public void onCompleted() {
                                    ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(147));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Playlist list) {
                                    if (listener != null) {
                                        listener.onFavoriteResult(true);
                                    }
                                    com.shapps.mintubeapp.utils.EventBus.getInstance().post(new PlayRequestEvent(list));
                                    SongPlaylistDialog.this.updateFavoriteStats(list);
                                    if (SongPlaylistDialog.this.isShowing()) {
                                        SongPlaylistDialog.this.dismiss();
                                    }
                                }
                            });
                }
            }
        });
        // Adds the header only when the list view exists; initList calls this after bindViews has
        // set listView.
        if (listView != null) {
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Runs after the create-playlist dialog gets a server reply; it fills the new playlist and
     * then posts play records.
     */
    private ListenerCallback<NewPlaylistBean> playlistCallback = new ListenerCallback<NewPlaylistBean>() {
        @Override
        public void onResponse(Call<NewPlaylistBean> call, Response<NewPlaylistBean> response) {
            super.onResponse(call, response);
            // Any missing layer or a status other than 200 returns before any request or record is
            // sent.
            if (response == null || response.body() == null || response.body().getStatus() != 200 || response.body().getData() == null) {
                return;
            }
            // Concatenation turns the id into text; a null id would become the text "null".
            String playlist_id = response.body().getData().getPlaylist_id() + "";
            String songsIds = PlaylistUtils.joinSongIds(song, playList);
            String youtube_ids = PlaylistUtils.joinYoutubeIds(song, playList);
            //取出所有的songids

            if (TextUtils.isEmpty(songsIds) || songsIds.equals("0")) {
                //当为本地歌曲的时候走这个接口 用来保存到我的歌单
                if (song == null && playList != null && playList.songs.size() == 1) {
                    // Local source with exactly one song: sends that song's name, duration and
                    // views with an empty song-id list.
                    Song s = playList.songs.get(0);
                    favoritePlaylist(playlist_id, "", youtube_ids, s.getSong_name(), s.getDuration(), s.getViews());
                } else if (song != null && playList == null) {//用来添加歌曲到新歌单
                    Song s = song;
                    // A single local song is sent the same way, with null views replaced by "0".
                    favoritePlaylist(playlist_id, "", youtube_ids, s.getSong_name(), s.getDuration(), s.getViews() == null ? "0" : s.getViews());
                }
            } else {
                //当为线上歌曲的时候走这个接口 用来保存到新建歌单
                favoritePlaylist(playlist_id, songsIds, youtube_ids, "", "", "");
            }

            // These records carry "0" as the playlist name because the new playlist's name is not
            // known here.
            if (song == null && playList != null && playList.songs != null && playList.songs.size() > 0) {
                for (int i = 0; i < playList.songs.size(); i++) {
                    Song song2 = playList.songs.get(i);
                    if (song2 != null) {
                        postPlayRecord(3, "0", "0", song2.getId() + "", song2.getYoutube_id() + "");
                    }
                }
            } else if (song != null) {
                postPlayRecord(3, "0", "0", song.getId() + "", song.getYoutube_id() + "");
            }
        }

        @Override
        public void onFailure(Call<NewPlaylistBean> call, Throwable t) {
            super.onFailure(call, t);
            // The network failure only shows a toast; the listener is not called and the dialog
            // stays open.
            ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(121));
        }
    };

    /**
     * The subscription is made once per dialog instance and handles every event on the main
     * thread.
     */
    private void observeEvents() {
        com.shapps.mintubeapp.utils.EventBus.getInstance()
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {

                        // Compared with equals, so string events match by value, not by reference.
                        if (event.equals(AppConstants.EVENT_REFRESH_PLAYLISTS)) {   //刷新歌单列表
                            loadPlayLists();
                        } else if (event instanceof PlayRequestEvent) {
                            // Only reacts while visible, so broadcasts from other screens do not
                            // reload a hidden dialog.
                            if (SongPlaylistDialog.this.isShowing()) {
                                loadPlayLists();
                                if (listener != null) {
                                    listener.onFavoriteResult(true);
                                }
                            }

                        } else if (event instanceof EventBean){
                            if (SongPlaylistDialog.this.isShowing()) {
                                // Same effect as a row click, but driven from the bus; the event
                                // carries the target playlist. This path reads song.id, so song
                                // must be non-null here.
                                Playlist playlist = ((EventBean) event).getPlayList();
                                DownloadLogger.reportDetail(sourceType + "", "3", "0", playlist.name + "", "0");
                                addSongsToPlayList(context, playList, song, playlist);
                                postPlayRecord(3, "0", playlist.name + "", song.id + "", song.getYoutube_id() + "");
                                // The target becomes the new source, as after a row click.
                                playList = playlist;
                                dismiss();
                            }

                        } else if (event.equals(ConstantStrings.decryptAes("", ""))) {
                            if (SongPlaylistDialog.this.isShowing()) {
                                dismiss();
                            }
                        }
                    }
                })
                .subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
    }

    /**
     * Copies only id, name, cover and song count from each stored row; no songs are copied, so a
     * picked row starts out without the songs it holds.
     */
    private void loadPlayLists() {
        DataManager.getInstance().getLocalSongLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalSongList>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalSongList> songLists) {
                        // Clearing first means a null or empty result leaves an empty list; an
                        // error leaves the previous contents in place.
                        playLists.clear();
                        if (songLists != null && songLists.size() > 0) {
                            Playlist list;
                            for (LocalSongList model : songLists) {
                                list = new Playlist();
                                list.id = model.getId();
                                list.name = model.getName();
                                list.cover = model.getCover();
                                list.numOfSongs = model.songNumber;
                                playLists.add(list);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * playLists and adapter must exist before initHeader and setAdapter, and the load runs last,
     * so its result always has an adapter to notify.
     */
    private void initList() {
        playLists = new ArrayList<>();
        adapter = new PlaylistAdapter4(context, playLists);

        // The header is added before setAdapter; older ListView versions reject addHeaderView
        // after an adapter is set.
        initHeader();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; getItemAtPosition accounts for it, so position 1 maps
                // to playLists index 0.
                if (position != 0) {
                    final Playlist list = (Playlist) parent.getItemAtPosition(position);
                    DownloadLogger.reportDetail(sourceType + "", "3", "0", list.name + "", "0");
                    addSongsToPlayList(context, playList, song, list);
                    playList = list;
                    // playList now refers to the target, so this loop reports the target's songs,
                    // which by now include the ones just added.
                    if (song == null && playList != null && playList.songs != null && playList.songs.size() > 0) {
                        for (int i = 0; i < playList.songs.size(); i++) {
                            Song song = playList.songs.get(i);
                            if (song != null) {
                                postPlayRecord(3, "0", list.name + "", song.getId() + "", song.getYoutube_id() + "");
                            }
                        }
                    } else if (song != null) {
                        postPlayRecord(3, "0", list.name + "", song.getId() + "", song.getYoutube_id() + "");
                    }
                }
            }
        });

        loadPlayLists();
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.btn_aJH2);
        TextView btn3 = (TextView) view.findViewById(R.id.ll_aGF1);
        btn3.setText(ConstantStrings.getInstance().getConfigValue(159));
        initList();
    }

    /**
     * Works only for signed-in users: with no stored token it returns before building a request.
     * Every argument is sent as text, and the result is ignored.
     */
    private void postPlayRecord(int opt, String playMode, String playlistName, String songId, String providerId) {
        String token = PrefsUtils.getString(context, AppConstants.KEY_USER_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        subscribeOnIo(ApiRequests.postPlaylistRecord(opt, token, "" + playlistName, "" + playMode, "" + songId, "" + providerId),
                new ApiObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Wraps postPlayRecord with operation 2 and playlist name "0"; the artist id goes into the
     * provider-id slot.
     */
    private void reportOpen(String openBy, String songId, String artistId) {
        postPlayRecord(2, openBy, "0", songId, artistId);
    }

    /**
     * Android requires requestWindowFeature before setContentView, which is why it sits between
     * the inflate and the content call. bindViews then builds the list.
     */
    private void initWindow() {
        setCancelable(true); //调用back返回键
        setCanceledOnTouchOutside(true); //触摸弹窗外部其他区域

        rootView = LayoutInflater.from(context).inflate(R.layout.blueautomatictody, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        bindViews(rootView);
    }

    /**
     * Tracks a favorite level in preferences based on how many songs the saved playlist has.
     */
    private void updateFavoriteStats(Playlist playlist) {
        if (playlist == null || playlist.songs == null) {
            return;
        }
        int size = playlist.songs.size();
        if (size <= 0) {
            return;
        }
        // One level per five songs: 4 songs give 0 and return early, while 12 songs give level 2.
        int n = size / 5;
        if (n <= 0) {
            return;
        }
        // Stores the level and fires checkPageEvent only when the level changes, so repeated saves
        // at the same level report once.
        if ((int) PrefsStore.getPref(context, AppConstants.KEY_FAV_SONGS_LEVEL, 0) != n) {
            PrefsStore.putPref(context, AppConstants.KEY_FAV_SONGS_LEVEL, n);
            PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_SONGS);
        }
    }

    /**
     * Sends the song details for the given playlist id to the server, then reports the outcome to
     * the listener and closes the dialog.
     */
    private void favoritePlaylist(final String playlist_id,
                                  String songsIds,
                                  String youtube_ids,
                                  String songname,
                                  String duration,
                                  String views) {
        if (views == null) views = "0";

        // Empty name and duration become "0"; the duration is converted to seconds, and views lose
        // their commas, so "1,234" is sent as "1234".
        com.music.youngradiopro.data.SongApi.searchSongsByQuery(playlist_id, songsIds, youtube_ids, TextUtils.isEmpty(songname) ? "0" : songname,
                String.valueOf(PlaylistUtils.parseDurationSeconds(TextUtils.isEmpty(duration) ? "0" : duration)),
                views.replaceAll(",", ""), new ListenerCallback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        super.onResponse(call, response);
                        if (response == null || response.body() == null) {
                            return;
                        }
                        ResultBean res = response.body();
                        int status = res.getStatus();
                        // Success refreshes the red point, shows a toast and broadcasts a string
                        // event so other screens update their favorites.
                        if (status == 200) {
                            if (listener != null) {
                                listener.onFavoriteResult(true);
                            }
                            PlaylistUtils.updateRedPoint(playlist_id, playlist_id, true, true);
                            ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(368) + "");
                            com.shapps.mintubeapp.utils.EventBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                            if (isShowing()) dismiss();
                        } else {
                            if (listener != null) {
                                listener.onFavoriteResult(false);
                            }
                            // On any other status, the server's own message is shown, or "null"
                            // when it has none.
                            ToastUtils.show(context, res.getMsg() + "");
                            if (isShowing()) dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        super.onFailure(call, t);
                        if (listener != null) {
                            listener.onFavoriteResult(false);
                        }
                        // A transport failure reports false, shows a configured message and closes
                        // the dialog.
                        ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(585) + "");
                        if (isShowing()) dismiss();
                    }
                });
    }

    /**
     * Needs a non-null playlist, and a non-null song when search_playlist is null or when playlist
     * is marked favorite. Each song of the target gets one stored LocalSong2 row.
     */
    public void addSongsToPlayList(Context context, Playlist search_playlist, Song song, Playlist playlist) {
        if (playlist.favorite) {
            song.favorite = true;
        }
        if (null != search_playlist) {
            // The whole source song list goes into the target at index 0; otherwise only the
            // single song is added.
            playlist.addSong(search_playlist.songs, 0);
        } else {
            playlist.addSong(song, 0);
        }
        // Iterates every song now held by the target, not only the songs just added.
        if (playlist.songs != null) {
            for (int i = 0; i < playlist.songs.size(); i++) {
                final Song _song = playlist.songs.get(i);

                // Looks up an existing row with the same playlist id and YouTube id; only the
                // first match is deleted, so re-adding a song replaces its row.
                List<LocalSong2> saludo = LiteOrmHolder.getInstance()
                        .query(QueryBuilder.create(LocalSong2.class)
                                .whereEquals(ConstantStrings.decryptAes("", ""), playlist.id)
                                .whereAppendAnd()
                                .whereEquals("youtubeId", _song.getYoutube_id()));
                if (saludo != null && saludo.size() > 0) {
                    LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class)
                            .andEquals("", saludo.get(0).id));
                }

                // Type 1 and the playlist id stored as songId link this row to the target
                // playlist.
                LocalSong2 saludo1 = new LocalSong2();
                saludo1.setTitle(_song.getSong_name());
                saludo1.setType(1);
                saludo1.setYoutubeId(_song.getYoutube_id());
                saludo1.setSongId(playlist.id);
                saludo1.setArtistName(_song.getArtist_name());

                // Each song is saved in its own asynchronous call, so the saves run independently
                // of one another.
                DataManager.getInstance().saveLocalSong(saludo1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LocalSong2>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed save still broadcasts an empty PlayRequestEvent so
                                // listeners reload what was stored.
                                com.shapps.mintubeapp.utils.EventBus.getInstance().post(new PlayRequestEvent(null));
                            }

                            @Override
                            public void onStart() {
                                // onStart runs at subscribe time, once per song, so the red point
                                // is updated before any save finishes.
                                PlaylistUtils.updateRedPoint(playlist.id + "", playlist.name + "", false, true);
                            }

                            @Override
                            public void onNext(LocalSong2 localSong) {
                                // only the last inserted song finishes the batch
                                if (playlist.songs.size() > 0 && playlist.songs.get(playlist.songs.size() - 1) != null &&
                                        playlist.songs.get(playlist.songs.size() - 1).getYoutube_id() != null) {
                                    // The check compares by YouTube id against the last song of
                                    // the target list; only that match runs the wrap-up below.
                                    if (_song.getYoutube_id().equals(playlist.songs.get(playlist.songs.size() - 1).getYoutube_id())) {
                                        com.shapps.mintubeapp.utils.EventBus.getInstance().post(new PlayRequestEvent(null));
                                        //update list count
                                        ArrayList<LocalSongList> lists = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn("", playlist.id));
                                        if (lists != null && lists.size() > 0) {
                                            LocalSongList playList = lists.get(0);
                                            ArrayList<LocalSong2> songs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class)
                                                    .whereIn(ConstantStrings.decryptAes("", ""), playlist.id));
                                            if (songs != null && songs.size() > 0) {
                                                // Song count comes from the query size; the cover is
                                                // built from the YouTube id of the last row
                                                // returned.
                                                playList.setSongNumber(songs.size());
                                                if (songs.get(songs.size() - 1) != null && songs.get(songs.size() - 1).getYoutubeId() != null) {
                                                    playList.setCover(ConstantStrings.decryptAes("", "") + songs.get(songs.size() - 1).getYoutubeId() + ConstantStrings.decryptAes("", ""));
                                                }
                                            }
                                            // Conflict mode Abort makes a conflicting update fail
                                            // instead of replacing the stored row.
                                            LiteOrmHolder.getInstance().update(playList, ConflictAlgorithm.Abort);
                                        }

                                        String tips = ConstantStrings.decryptAes("", "");
                                        if (!TextUtils.isEmpty(playlist.name)) {
                                            String format = ConstantStrings.getInstance().getConfigValue(562);
                                            // A non-empty target name is formatted into config
                                            // text 562; otherwise the default ConstantStrings
                                            // value is shown.
                                            tips = FormatUtils.formatText(format, playlist.name);
                                        }

                                        ToastUtils.show(context, tips);

                                        // Same play-record rule as elsewhere: each source song
                                        // when song is null, otherwise only the single song.
                                        if (song == null && search_playlist != null && search_playlist.songs != null && search_playlist.songs.size() > 0) {
                                            for (int j = 0; j < search_playlist.songs.size(); j++) {
                                                Song song = search_playlist.songs.get(j);
                                                if (song != null) {
                                                    PlaylistUtils.reportPlayback(3, "0",
                                                            ConstantStrings.decryptAes("", ""), song.getId() + "",
                                                            song.getYoutube_id() + "");
                                                }
                                            }
                                        } else if (song != null) {
                                            PlaylistUtils.reportPlayback(3, "0", ConstantStrings.decryptAes("", ""), song.getId() + "",
                                                    song.getYoutube_id() + "");
                                        }

                                        if (SongPlaylistDialog.this.isShowing()) {
                                            dismiss();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Uses RxJava 2 types, unlike the rx.* RxJava 1 calls elsewhere here; work runs on the io
     * scheduler and results arrive on the main thread.
     */
    public <T> void subscribeOnIo(io.reactivex.Flowable<T> observable, org.reactivestreams.Subscriber<T> observer) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show so the shown window takes them; on a 1080
        // by 1920 screen the dialog becomes 1080 wide and 960 high.
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        lp.height = DeviceInfo3.getScreenHeight(context) / 2; //高度设置为屏幕的一半
        dialogWindow.setAttributes(lp);
        // Bottom gravity and the animation style make the dialog appear as a sheet rising from the
        // screen's lower edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Replaces any previous listener; pass null to stop callbacks.
     */
    public void setListener(SongPlaylistDialog.FavoriteListener listener) {
        this.listener = listener;
    }


    /**
     * Called with true after a successful save, and with false when a server call fails or returns
     * a non-200 status.
     */
    public interface FavoriteListener {
        void onFavoriteResult(boolean success);
    }

    /**
     * Same as the three-argument constructor, but also sets sourceType for analytics before the
     * views are built.
     */
    public SongPlaylistDialog(Context context, Song song, Playlist playList, int sourceType) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.song = song;
        this.playList = playList;
        this.sourceType = sourceType;
        initWindow();
        observeEvents();
    }
}
