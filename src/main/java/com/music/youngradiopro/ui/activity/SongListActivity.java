/*
 * Shows one song list chosen by intent extras and lets the user search it, play a song, open
 * per-song options, favorite or share a song, and remove songs. readExtras, or readIntentExtras
 * for a new intent, sets albumId, listType and sourceType. reloadSongs then fills the shared songs
 * list from a source picked by listType and login state, and passes it to applyPlaylist.
 * applyPlaylist wraps the list in currentPlaylist and hands it to the adapter. A parallel query of
 * downloads fills songsByVideoId so the adapter can mark downloaded rows. Playback and removal go
 * through SongApi's shared playlists, DataManager observables and RxBus events.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.mvc.model.PlaylistSongsBean;
import com.music.youngradiopro.mvc.model.SongInfoBean;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import app.dialog.LoadingDialog;
import app.database.PlaylistDao;
import app.lifecycle.LocalBroadcastHelper;
import analytics.JsonUtils;
import analytics.ThreadUtils;
import v4.PlayerChangedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows a song list with search, selection, sharing, favorites and playback.
 */
public class SongListActivity extends BaseActivity {

    // ========== INTENT EXTRA KEYS ==========
    public static final String EXTRA_TITLE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_ALBUM_ID = ConfigHelper.decryptAes("", "");
    /**
     * readExtras and readIntentExtras fall back to 3 for the list type and 4 for the source type
     * when these extras are missing.
     */
    public static final String EXTRA_LIST_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAYLIST_NAME = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SOURCE_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SONGS = ConfigHelper.decryptAes("", "");

    // ========== VIEWS ==========
    RecyclerView songRecyclerView;
    View loadingView;
    View errorView;
    LinearLayout bottomBar;
    TextView actionButton;
    TextView retryText;

    /** Search controls */
    View searchResultBar;
    TextView searchHint;
    SearchEditText searchBar;

    // ========== STATE ==========
    public int sourceType;
    public int listType;
    public String sourceTitle;
    private String TAG = getClass().getSimpleName();
    private SongListAdapter adapter;
    /**
     * Backing list outside search. reloadSongs clears it and each loader appends to it, and
     * loadDefaultQueue may reassign it to a sorted list. applyPlaylist therefore always hands the
     * current reference to the adapter again.
     */
    private List<Song> songs = new ArrayList<>();
    /**
     * Shown when a row is clicked, and dismissed only in onPause and onResume.
     */
    private LoadingDialog loadingDialog9;
    /**
     * Rebuilt by every applyPlaylist call. A row click sets its playingIndex before playback
     * starts.
     */
    private Playlist currentPlaylist;
    private String albumId;
    private String playlistName;
    private boolean isPlaylistMode = false;
    /**
     * LocalSong2 rows for albumId, filled by loadLocalSongs and queried again after a local
     * delete.
     */
    private ArrayList<LocalSong2> localSongs;
    CallbackManager callbackManager;
    PlaylistResponse2 playlistInfo;

    /** Collapsing toolbar scroll state */
    private CollapsingToolbarLayoutState collapsingState;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /** Songs checked in selection mode */
    List<Song> selectedSongs = new ArrayList<>();
    /** Filtered song list for search results */
    ArrayList<Song> filteredSongs = new ArrayList<>();
    /** Downloads keyed by video id (prefix) */
    private Map<String, DownloadVideoBean> songsByVideoId = new HashMap<>();

    /**
     * When true, the next successful fetchRemotePlaylist stores a PlaylistBean for this album and
     * resets the flag.
     */
    private boolean pendingAdd = false;
    private boolean pendingSelectAll = false;
    private boolean adEnabled;
    /**
     * Flipped by toggleEditMode, which passes it to both the adapter's selection mode and the
     * bottom bar.
     */
    boolean editMode = false;

    // ========== LIFECYCLE ==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before anything else, because SongOptionsDialog receives it and onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        loadingDialog9 = new LoadingDialog(this);

        // Extras are read before the first reloadSongs, which returns at once when albumId is
        // null. In that case the loading view that initViews shows stays up.
        readExtras();
        initViews();
        loadAdPreferences();
        // Runs after initViews, because setupAdapter creates the adapter this method would read
        // when called with true.
        setPendingSelectAll(false);

        // Broadcast restricted to this app's own package
        Intent intent = new Intent();
        intent.setAction(ConfigHelper.decryptAes("", ""));
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // Report event
        EventReporter.sendPairS("", "");

        reloadSongs();
        // Runs after reloadSongs, so it overwrites the hint that applyPlaylist just formatted with
        // playlistName with the raw config entry 122. The formatted hint returns only when
        // applyPlaylist runs again, for example from the remote-fetch callback.
        setTextLabels();
    }

    protected void setTextLabels() {
        this.searchBar.setHint(ConfigHelper.getInstance().getConfigValue(122));
        this.actionButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        this.retryText.setText(AppUiUtils.getStringById(R.string.click_to_retry));
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taskprogramsmooth;
    }

    @Override
    protected Subscription createSubscription() {
        // Subscribes to every RxBus event on the main thread and reacts only to ItemSelectEvent.
        // Only the Song model is changed and no notify call is made, so a visible row shows the
        // new flag when it is next bound.
        return RxBus.getDefault().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof ItemSelectEvent) {
                            Song changed = ((ItemSelectEvent) event).item;
                            // Update the favorite flag of the first matching song
                            for (Song song : adapter.getData()) {
                                if (song.youtube_id.equals(changed.youtube_id)) {
                                    song.favorite = changed.favorite;
                                    return;
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.errorHandler());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Closes the loading dialog opened by a row click before the activity pauses. The banner
        // is paused after super.onPause.
        if (loadingDialog9 != null) loadingDialog9.dismiss();
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Facebook CallbackManager, so flows started from
        // SongOptionsDialog with it receive their result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initViews runs again in full: it looks up the views, builds a new adapter over songs,
        // registers the listeners and schedules the keyboard. Only then are the new extras read
        // and the list reloaded.
        initViews();
        readIntentExtras(intent);
        reloadSongs();
    }

    @Override
    protected void onResume() {
        if (loadingDialog9 != null) loadingDialog9.dismiss();
        super.onResume();
        loadAds();
    }

    public void setPendingSelectAll(boolean pending) {
        pendingSelectAll = pending;
        if (pending) {
            FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), adapter.getSelectedItems().size());
        }
    }

    // ========== INTENT EXTRAS ==========

    private void readIntentExtras(Intent intent) {
        // Reads from the intent passed in, because getIntent() still returns the launch intent
        // unless setIntent is called.
        albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
        playlistName = intent.getStringExtra(EXTRA_PLAYLIST_NAME);
        listType = intent.getIntExtra(EXTRA_LIST_TYPE, 3);
        sourceTitle = intent.getStringExtra(EXTRA_TITLE);
        sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE,4);
        adEnabled = App.cacheStore.getBoolean(AppConstants.KEY_AD_ENABLED, false);
    }

    private void readExtras() {
        albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        playlistName = getIntent().getStringExtra(EXTRA_PLAYLIST_NAME);
        listType = getIntent().getIntExtra(EXTRA_LIST_TYPE, 3);
        sourceTitle = getIntent().getStringExtra(EXTRA_TITLE);
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE,4);
        adEnabled = App.cacheStore.getBoolean(AppConstants.KEY_AD_ENABLED, false);
    }

    // ========== INIT VIEWS ==========

    protected void initViews() {

        songRecyclerView = (RecyclerView) findViewById(R.id.ll_aHa6);

        loadingView = findViewById(R.id.fl_aDw4);
        errorView = findViewById(R.id.ll_aNa2);
        bottomBar = (LinearLayout) findViewById(R.id.sa_aEg0);
        actionButton = (TextView) findViewById(R.id.btn_aPI3);
        retryText = (TextView) findViewById(R.id.fl_aFi7);

        searchResultBar = findViewById(R.id.ll_aeT3);
        searchHint = (TextView) findViewById(R.id.rl_aHG2);
        searchBar = (SearchEditText) findViewById(R.id.ll_akO5);

        actionButton.setOnClickListener(v -> onButtonClick(v));
        searchResultBar.setOnClickListener(v -> onButtonClick(v));
        errorView.setOnClickListener(v -> onButtonClick(v));

        // The list stays hidden until applyPlaylist calls showList.
        showLoading();

        // This replaces the onButtonClick listener set on errorView just above, so tapping
        // errorView runs only showLoading and reloadSongs.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                reloadSongs();
            }
        });

        // RecyclerView + adapter
        setupAdapter();
        songRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        songRecyclerView.setAdapter(adapter);
        songRecyclerView.setHasFixedSize(false);

        searchBar.setVisibility(View.VISIBLE);
        searchBar.requestFocus();
        // The soft keyboard is shown 500 ms after the focus request, giving it time to take effect
        // before the input method is asked to open.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService("");
            imm.showSoftInput(searchBar, 0);
        }, 500);

        searchBar.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                searchBar.setText("");
            }
        });

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the IME action key does nothing.
                // Filtering happens live through the text watcher below.
                return true;
            }
        });

        searchBar.setListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterSongs(s.toString());
            }
        });
    }

    // ========== DATA LOADING ==========

    private void reloadSongs() {
        // Rebuilds the list. It clears the search text, which fires filterSongs with an empty
        // query, and starts the downloads query. It then empties songs and picks a loader. When
        // logged in, listType 0 uses loadDefaultQueue, 1 uses loadLocalPlaylist, and anything else
        // with a non-empty albumId uses fetchRemotePlaylist. When logged out, 0 uses
        // loadDefaultQueue, 1 uses loadCurrentQueue, and anything else uses loadLocalSongs. An
        // empty albumId with another listType loads nothing.
        if (albumId == null) return;

        searchResultBar.setVisibility(View.GONE);
        searchBar.setText("");

        Subscription sub = DataManager.getInstance().getAllDownloads(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideoBean>>() {
                    @Override
                    public void onNext(List<DownloadVideoBean> list) {
                        if (list != null) {
                            for (DownloadVideoBean bean : list) {
                                String youtubeId = bean.getYoutubeId();
                                // Only downloads whose status is 8 are added to the map, and all
                                // others are skipped.
                                if(bean.getDownStatus() != 8)continue;
                                if (!TextUtils.isEmpty(youtubeId)) {
                                    // The key drops the last three characters of the id; for
                                    // example, an id of length 11 gives i = 8 and keeps the first
                                    // 8 characters. Ids of three characters or fewer give i <= 0
                                    // and are skipped. Entries are only added, never removed, so
                                    // the map builds up across reloads.
                                    int i = youtubeId.length() - 3;
                                    if (i > 0) {
                                        if (youtubeId.length() > i) {
                                            songsByVideoId.put(youtubeId.substring(0, i), bean);
                                        }
                                    }
                                }
                            }
                            adapter.setDownloadMap((Map) songsByVideoId);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override public void onCompleted() {}

                    // Errors are ignored, so the adapter keeps whatever download map it already
                    // had.
                    @Override public void onError(Throwable e) {}
                });
        addSubscription(sub);

        // songs is cleared after the downloads query starts, because the download callback touches
        // only songsByVideoId and never the song list.
        songs.clear();

        if (SyncHelper.isLoggedIn()) {
            if (listType == 0) {
                loadDefaultQueue();
            } else if (listType == 1) {
                loadLocalPlaylist();
            } else if (albumId != null && albumId.length() > 0) {
                fetchRemotePlaylist();
            }
        } else {
            if (listType == 0) {
                loadDefaultQueue();
            } else if (listType == 1) {
                loadCurrentQueue();
            } else if (albumId != null && albumId.length() > 0) {
                loadLocalSongs();
            }
        }

        // Runs right away for every loader. For fetchRemotePlaylist, the list is still empty here,
        // so the screen first shows no songs and applyPlaylist runs again from the network
        // callback.
        applyPlaylist(null);
    }

    private void checkPlaylistCount() {
        // Fires the FAV_PLAYLISTS page event only when the playlist count is positive and even,
        // for example 2 or 4 but not 0 or 3. A null list counts as 0.
        Subscription sub = DataManager.getInstance().getAllPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Playlist>>() {
                    @Override public void onStart() {}

                    @Override
                    public void onNext(List<Playlist> list) {
                        int count = list == null ? 0 : list.size();
                        if (count > 0 && count % 2 == 0) {
                            PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                        }
                    }

                    @Override public void onCompleted() {}

                    @Override public void onError(Throwable e) {}
                });
        addSubscription(sub);
    }

    // ========== SONG LIST BUILDERS ==========

    private void loadCurrentQueue() {
        // Copies the songs of SongApi.favoriteSongs, and leaves the list empty when it is null.
        Playlist queue = SongApi.favoriteSongs;
        if (queue != null) {
            songs.addAll(queue.songs);
        }
    }

    /**
     * Copies SongApi.localSongs and sorts only when more than two songs are loaded. songs is then
     * reassigned to the list that sortByUpdatedAt returns.
     */
    private void loadDefaultQueue() {
        Playlist queue = SongApi.localSongs;
        if (queue != null) {
            songs.addAll(queue.songs);
            if (songs.size() > 2) {
                songs = FileUtils.sortByUpdatedAt(songs);
            }
        }
    }

    private void loadLocalSongs() {
        // albumId must parse as an integer here, or Integer.valueOf throws a
        // NumberFormatException.
        localSongs = (ArrayList) LiteOrmHolder.getInstance().query(
                QueryBuilder.create(LocalSong2.class).whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(albumId)));

        if (localSongs == null || localSongs.size() <= 0) return;

        // Each row becomes a type 1 song built around its YouTube id in two cases: when its own
        // type is 1, or when its file at getAddress() is missing but it has a YouTube id. A
        // missing file with no id gives a type 3 song with no image. An existing file gives a type
        // 3 song whose image path is the file's parent directory plus a fixed suffix.
        for (LocalSong2 localSong : localSongs) {
            Song song;
            if (localSong.getType() == 1) {
                song = new Song(localSong.getTitle(),
                        ConfigHelper.decryptAes("", "") + localSong.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                        "", localSong.getArtistName(), localSong.getYoutubeId());
                song.setId(localSong.id);
                song.setType(1);
                song.youtube_id = localSong.youtubeId;
            } else {
                File file = new File(localSong.getAddress());
                if (!file.exists()) {
                    if (TextUtils.isEmpty(localSong.getYoutubeId())) {
                        song = new Song(localSong.getTitle(), "", "", localSong.getArtistName(), "");
                        song.setId(localSong.id);
                        song.setType(3);
                        song.youtube_id = localSong.youtubeId;
                    } else {
                        song = new Song(localSong.getTitle(),
                                ConfigHelper.decryptAes("", "") + localSong.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                "", localSong.getArtistName(), localSong.getYoutubeId());
                        song.setId(localSong.id);
                        song.youtube_id = localSong.youtubeId;
                        song.setType(1);
                    }
                } else {
                    String imagePath = file.getParent() + ConfigHelper.decryptAes("", "");
                    song = new Song(localSong.getTitle(), imagePath, "", localSong.getArtistName(), "");
                    song.setId(localSong.id);
                    song.youtube_id = localSong.youtubeId;
                    song.setType(3);
                }
            }
            songs.add(song);
        }

    }

    private void loadLocalPlaylist() {
        // Builds songs from SyncHelper's records for the current uid, with no album, id or type
        // set. The list is reversed so the last record is shown first.
        List<FavoriteSongBean> records = SyncHelper.loadDistinctMovieRecords(SyncHelper.getCurrentUid());
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                FavoriteSongBean record = records.get(i);
                Song song = new Song(record.song_name, "", "", record.artist_name, record.youtube_id);
                songs.add(song);
            }
            Collections.reverse(songs);
        }
    }

    private void fetchRemotePlaylist() {
        // Asynchronous. A failure re-runs applyPlaylist with songs as reloadSongs left it. A
        // success appends type 1 songs to that list, copying yid into youtube_id and casting each
        // id to int.
        ApiRequests.postNonEmptyString(albumId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                applyPlaylist(null);
            }

            @Override
            public void onSuccess(int code, String response) {
                PlaylistSongsBean playlistResponse = JsonUtils.fromJson(response, PlaylistSongsBean.class);

                if (playlistResponse.data != null && playlistResponse.data.songs_info != null && playlistResponse.data.songs_info.size() > 0) {
                    for (int i = 0; i < playlistResponse.data.songs_info.size(); i++) {
                        SongInfoBean songBean = playlistResponse.data.songs_info.get(i);
                        Song song = new Song(songBean.song_name, songBean.album_name, "", songBean.artist_name, songBean.yid);
                        song.setId((int) songBean.id);
                        song.setType(1);
                        song.youtube_id = songBean.yid;
                        songs.add(song);
                    }
                }

                if (pendingAdd) {
                    pendingAdd = false;
                    // Writes the playlist record and sends PLAYLIST_CHANGED off the UI thread.
                    // songs_cnts is read there, after the new songs were appended.
                    ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            PlaylistBean bean = new PlaylistBean();
                            bean.uid = SyncHelper.getCurrentUid();
                            bean.playlistType = 2;
                            bean.playlist_id = albumId;
                            bean.songs_cnts = songs.size();
                            bean.name = playlistName;
                            PlaylistDao.update(bean);
                            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);
                        }
                    });
                }
                applyPlaylist(null);
            }
        });
    }

    private void applyPlaylist(PlaylistResponse2 response) {

        // The search hint is config entry 122 formatted with playlistName.
        String hintText = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), playlistName);
        searchBar.setHint(hintText);

        // Clears the adapter's current selection before the new list replaces the old one.
        adapter.getSelectedItems().clear();
        if (songs == null) songs = new ArrayList<>();

        // currentPlaylist is rebuilt from the whole songs list for albumId, so a later row click
        // indexes into it directly.
        currentPlaylist = new Playlist();
        currentPlaylist.albumId = albumId;
        currentPlaylist.addSong(this.songs, 0);
        currentPlaylist.prepare();

        adapter.setData(songs);
        adapter.notifyDataSetChanged();

        showList();
        ConfigHelper.getInstance().getConfigValue(393);
    }

    // ========== USER ACTIONS ==========

    private void shareSongs(Context context, List<Song> songs) {
        DialogHelper.showPopupList(context, songs, 5);
    }

    private void shareSongsAlt(Context context, List<Song> songs) {
        DialogHelper.showPopupWindow(context, songs, 5);
    }

    /**
     * Reads the song from adapter.getData(), so the position matches whichever list is shown,
     * including search results. A one-song Playlist copy is sent with the opposite of the current
     * flag. On success the flag is flipped on the shown Song; for example, false becomes true with
     * the toast from config 147, and true becomes false with config 4. Errors are ignored and
     * leave the flag unchanged.
     */
    private void toggleFavorite(final int position) {
        final Song song = adapter.getData().get(position);
        Song newSong = new Song(song.song_name, song.album_name, song.order + "", song.artist_name, song.youtube_id);
        final List<Song> tempList = new ArrayList<>();
        tempList.add(newSong);

        Playlist playlist = new Playlist();
        playlist.addSong(tempList, 0);

        DataManager.getInstance().updateFavorite(playlist, !song.favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onNext(Playlist playlist) {
                        if (!song.favorite) {
                            song.favorite = true;
                            ToastUtil.show(SongListActivity.this,
                                    ConfigHelper.getInstance().getConfigValue(147));
                        } else {
                            song.favorite = false;
                            ToastUtil.show(SongListActivity.this,
                                    ConfigHelper.getInstance().getConfigValue(4));
                        }
                        RxBus.getDefault().post(new PlayRequestEvent(playlist));
                    }

                    @Override public void onCompleted() {}

                    @Override public void onError(Throwable e) {}
                });
    }

    /**
     * The type is this screen's listType. Types 0 and 1 remove songs from SongApi.localSongs or
     * SongApi.favoriteSongs, but only when every given song is in that list; otherwise nothing
     * happens and nothing is shown. A snapshot is taken before removeAll, so onError can restore
     * the shared list. Type 2 sends the songs to updateSongList. Type 3 deletes LiteOrm rows. Any
     * other type does nothing.
     */
    private void performSongAction(int type, List<Song> songs) {
        if (type == 0) {
            if (SongApi.localSongs != null && SongApi.localSongs.songs != null
                    && SongApi.localSongs.songs.containsAll(songs)) {
                final List<Song> previousSongs = new ArrayList<>(SongApi.localSongs.songs);
                SongApi.localSongs.songs.removeAll(songs);
                DataManager.getInstance().updatePlaylist(SongApi.localSongs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onNext(Playlist playlist) {
                                RxBus.getDefault().post(new PlayerChangedEvent());
                                SongListActivity.this.songs.clear();
                                SongListActivity.this.songs.addAll(playlist.songs);
                                applyPlaylist(null);
                            }

                            @Override public void onCompleted() {}

                            @Override public void onError(Throwable e) {
                                SongApi.localSongs.songs.clear();
                                SongApi.localSongs.songs.addAll(previousSongs);
                                ToastUtil.show(SongListActivity.this, e.getLocalizedMessage());
                            }
                        });
            }
        } else if (type == 1) {
            if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null
                    && SongApi.favoriteSongs.songs.containsAll(songs)) {
                final List<Song> previousSongs = new ArrayList<>(SongApi.favoriteSongs.songs);
                SongApi.favoriteSongs.songs.removeAll(songs);
                DataManager.getInstance().updatePlaylist(SongApi.favoriteSongs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onNext(Playlist playlist) {
                                RxBus.getDefault().post(ConfigHelper.decryptAes("", ""));
                                SongListActivity.this.songs.clear();
                                SongListActivity.this.songs.addAll(playlist.songs);
                                applyPlaylist(null);
                                RxBus.getDefault().post(new PlayRequestEvent(null));
                            }

                            @Override public void onCompleted() {}

                            @Override public void onError(Throwable e) {
                                SongApi.favoriteSongs.songs.clear();
                                SongApi.favoriteSongs.songs.addAll(previousSongs);
                                ToastUtil.show(SongListActivity.this, e.getLocalizedMessage());
                            }
                        });
            }
        } else if (type == 2) {
            DataManager.getInstance().updateSongList(songs, albumId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Song>>() {
                        @Override
                        public void onNext(List<Song> songs) {
                            Playlist playlist = new Playlist();
                            playlist.albumId = albumId;
                            playlist.songs = songs;
                            RxBus.getDefault().post(new PlayRequestEvent(playlist));
                            adapter.setData(songs);
                            // Shows the returned list and leaves selection mode. Only the adapter
                            // is updated; the songs field is not.
                            adapter.setSelectionMode(false);
                            adapter.notifyDataSetChanged();
                        }

                        @Override public void onCompleted() {}

                        @Override public void onError(Throwable e) {}
                    });
        } else if (type == 3) {
            // Each selected row is deleted by id. The list is reloaded, and the album's
            // LocalSongList count is reduced by the number removed; for example, 10 minus 2 gives
            // 8. Its cover then comes from the last remaining song. If no songs remain, the cover
            // is cleared and the count set to 0. Finally a PlayRequestEvent named by albumId is
            // posted.
            if (songs != null && songs.size() > 0) {
                for (Song song : songs) {
                    LiteOrmHolder.getInstance().delete(
                            WhereBuilder.create(LocalSong2.class).andEquals(ConfigHelper.decryptAes("", ""), song.id));
                }
                reloadSongs();
                localSongs = (ArrayList) LiteOrmHolder.getInstance().query(
                        QueryBuilder.create(LocalSong2.class).whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(albumId)));
                List<LocalSongList> playlistList = LiteOrmHolder.getInstance().query(
                        QueryBuilder.create(LocalSongList.class).whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(this.albumId)));
                if (playlistList != null && playlistList.size() > 0) {
                    LocalSongList playlistBean = playlistList.get(0);
                    if (localSongs.size() > 0) {
                        LocalSong2 lastSong = localSongs.get(localSongs.size() - 1);
                        if (lastSong != null) {
                            playlistBean.setSongNumber(playlistBean.getSongNumber() - songs.size());
                            String coverUrl = "";
                            if (lastSong.getType() == 1) {
                                coverUrl = ConfigHelper.decryptAes("", "") + lastSong.getYoutubeId() + ConfigHelper.decryptAes("", "");
                            } else {
                                File imageFile = new File(lastSong.getAddress());
                                if (imageFile.exists()) {
                                    coverUrl = imageFile.getParent() + ConfigHelper.decryptAes("", "");
                                }
                            }
                            playlistBean.setCover(coverUrl);
                            playlistBean.setLastModify(System.currentTimeMillis());
                        }
                    } else {
                        playlistBean.setCover("");
                        playlistBean.setSongNumber(0);
                    }
                    LiteOrmHolder.getInstance().update(playlistBean, ConflictAlgorithm.Abort);
                }

                Playlist newPlaylist = new Playlist();
                newPlaylist.name = albumId;
                newPlaylist.songs = this.songs;
                RxBus.getDefault().post(new PlayRequestEvent(newPlaylist));
            }
        }
    }

    /** Toggle edit/selection mode */
    private void toggleEditMode() {
        // Edit mode hides the bottom bar, and leaving edit mode shows it again.
        editMode = !editMode;
        if (adapter != null) adapter.setSelectionMode(editMode);
        updateBottomBar(editMode, false);
    }

    // ========== AD / LOADING UI ==========

    private void loadAds() {
        // Puts the banner into bottomBar. It is called on resume and when the song menu closes,
        // because showSongMenu destroys the banner first.
        BannerAdManager.getInstance().showBanner(bottomBar, this);
    }

    /**
     * When hide is true the bar is set to GONE, otherwise to VISIBLE.
     */
    private void updateBottomBar(boolean hide, boolean animate) {
        if (hide) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void loadAdPreferences() {
        PrefsUtils.getBoolean(SongListActivity.this, AppConstants.KEY_PREMIUM, false);
        ((Boolean) PrefsStore.getPref(this, AppConstants.KEY_VIP_FLAG, Boolean.FALSE)).booleanValue();
    }

    /** Show a song's options dialog */
    private void showSongMenu(Song song) {
        // The banner is destroyed while the dialog is open and reloaded by its dismiss listener.
        // delete() wraps the song in a one-item list and calls performSongAction with listType, so
        // removal follows this screen's source.
        BannerAdManager.getInstance().destroyBanner();
        SongOptionsDialog dialog = new SongOptionsDialog(this, callbackManager, song, 103, 5,7);
        dialog.setListener(new SongOptionsDialog.SongOptionsListener() {
            @Override public void onShare() {}

            @Override public void onAddToQueue() {}

            @Override
            public void onFavoriteChanged(boolean favorite) {
                if (dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void delete() {
                ArrayList<Song> songs = new ArrayList<>();
                songs.add(song);
                performSongAction(listType, songs);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadAds();
            }
        });
        if (!dialog.isShowing()) dialog.show();
    }

    private void showOptionsDialog(String title, String subtitle, PlayQueueItem item, boolean enabled, String tag) {
        OptionsDialog dialog = new OptionsDialog(this, title, subtitle, item, enabled, tag);
        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int option) {
            }
        });
        if (!dialog.isShowing()) dialog.show();
    }

    // ========== LOADING STATES ==========

    protected void showLoading() {
        // Each of the three state methods leaves exactly one of the loading, list and error views
        // visible. The null checks let them run before the views have been looked up.
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        if (songRecyclerView != null) songRecyclerView.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    protected void showList() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (songRecyclerView != null) songRecyclerView.setVisibility(View.VISIBLE);
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    protected void showError() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (songRecyclerView != null) songRecyclerView.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.VISIBLE);
    }

    // ========== ADAPTER ==========

    private void setupAdapter() {
        // The adapter starts with the current songs list. The click handlers below rely on
        // currentPlaylist, searchResultBar and the shared SongApi queue.
        adapter = new SongListAdapter(this, songs);

        adapter.setClickListener(new SongListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(final View view, final Song song, final int position) {
                if(song == null)return;
                final int tempPos = position;

                EventReporter.sendFiveFieldsAlt("", "", "", "", String.valueOf(position));
                if(loadingDialog9 != null)
                    loadingDialog9.show();
                // playingIndex is set on a background thread, and an empty Playlist is created if
                // there is none. Playback then starts on the UI thread.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPlaylist != null) {
                            currentPlaylist.playingIndex = tempPos;
                        } else {
                            currentPlaylist = new Playlist();
                            currentPlaylist.playingIndex = tempPos;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While search results are shown, the position indexes
                                // filteredSongs, not currentPlaylist, so a one-song playlist is
                                // built instead. If a shared queue exists, the song is inserted
                                // just after its playing item and the index advances; for example,
                                // index 4 inserts at 5 and becomes 5. Premium or VIP users get a
                                // PlayQueue cached under PLAYER_KEY and started with
                                // startServiceWithAd. Other users go through playPlaylist.
                                if (searchResultBar.getVisibility() == View.VISIBLE) {
                                    boolean premium = PrefsUtils.getBoolean(SongListActivity.this, AppConstants.KEY_PREMIUM, false);
                                    boolean premiumFlag = (Boolean) PrefsStore.getPref(SongListActivity.this, AppConstants.KEY_VIP_FLAG, Boolean.FALSE);
                                    if (premium|| premiumFlag) {
                                        Playlist searchPlaylist = new Playlist(song);
                                        searchPlaylist.name = song.song_name;
                                        searchPlaylist.prepare();
                                        if (SongApi.playQueue != null) {
                                            searchPlaylist.playingIndex = SongApi.playQueue.playingIndex + 1;
                                            SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        PlayQueue searchQueue = PlaylistFactory.createSongPlaylist(searchPlaylist);
                                        LocalCache.getInstance().setAttribute(BasePlayerController.PLAYER_KEY, searchQueue);
                                        UIHelper.startServiceWithAd(SongListActivity.this, searchQueue, 1, 104);
                                    } else {
                                        Playlist searchPlaylist = new Playlist(song);
                                        searchPlaylist.name = song.song_name;
                                        searchPlaylist.prepare();
                                        if (SongApi.playQueue != null) {
                                            searchPlaylist.playingIndex = SongApi.playQueue.playingIndex + 1;
                                            SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        UIHelper.playPlaylist(SongListActivity.this, searchPlaylist, sourceType, 103, 1, albumId);
                                    }
                                } else {
                                    // Outside search, the position matches currentPlaylist, which
                                    // applyPlaylist built from the same songs list.
                                    UIHelper.playPlaylist(SongListActivity.this, currentPlaylist, sourceType, 103, 1, albumId);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onItemAction(View view, final Song song, final int position) {
                switch (view.getId()) {
                    case R.id.ll_aeq5:
                        showSongMenu(song);
                        EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                        break;
                    case R.id.sa_apM8:

                        CheckBox checkBox = (CheckBox) view;

                        // A checked box adds the song to selectedSongs, and an unchecked box
                        // removes the first entry equal to it.
                        if (checkBox.isChecked()) {
                            selectedSongs.add(song);
                        } else {
                            selectedSongs.remove(song);
                        }
                        break;
                    case R.id.sa_agn8:
                        BannerAdManager.getInstance().destroyBanner();
                        boolean premium = PrefsUtils.getBoolean(SongListActivity.this, AppConstants.KEY_PREMIUM, false);
                        boolean vipStatus = (Boolean) PrefsStore.getPref(SongListActivity.this, AppConstants.KEY_VIP_FLAG, Boolean.FALSE);
                        // Premium or VIP users share the single song. Everyone else toggles its
                        // favorite flag instead.
                        if (premium || vipStatus) {
                            List<Song> toShare = new ArrayList<>();
                            toShare.add(song);
                            shareSongs(SongListActivity.this, toShare);
                        } else {
                            toggleFavorite(position);
                        }

                        break;
                    default:
                        break;
                }
            }

        });
    }

    // ========== SEARCH ==========

    /** Filter the song list by query */
    private void filterSongs(String query) {
        // Empty or null text hides the results bar and restores songs. Any other text keeps songs
        // whose song_name contains the query, ignoring case; for example, "love" keeps "Lovely
        // Day". The query is not trimmed.
        if (query == null || query.length() < 1) {
            searchResultBar.setVisibility(View.GONE);
            if (songs != null && songs != null) {
                adapter.setData(songs);
            }
            return;
        }
        searchResultBar.setVisibility(View.VISIBLE);
        String formatted = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(571),query);
        searchHint.setText(formatted);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is re-enabled
        // in the next line.
        searchHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        searchHint.getPaint().setAntiAlias(true);
        filteredSongs.clear();
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            if (song.song_name.toLowerCase().contains(query.toLowerCase())) {
                filteredSongs.add(song);
            }
        }
        adapter.setData(filteredSongs);
    }

    // ========== CLICK HANDLERS ==========

    private void onButtonClick(View v) {
        // btn_aPI3 hides the keyboard and closes the screen. ll_aeT3 opens PlaylistSearchActivity
        // with the current search text and albumId. Any other id does nothing.
        int id = v.getId();
        if (id == R.id.btn_aPI3) {
            // Hide the keyboard and close
            AppUiUtils.hideKeyboard(this, searchBar);
            finish();
            return;
        }
        if (id == R.id.ll_aNa2) {
            showLoading();
            reloadSongs();
            return;
        }
        if (id == R.id.ll_aeT3) {
            Intent intent = new Intent(this, PlaylistSearchActivity.class);
            PrefsStore.putPref(this, "", "");
            intent.putExtra(ConfigHelper.decryptAes("", ""), searchBar.getText().toString());
            intent.putExtra(ConfigHelper.decryptAes("", ""), albumId);
            intent.putExtra("", 2);
            startActivity(intent);
            return;
        }
    }

}
