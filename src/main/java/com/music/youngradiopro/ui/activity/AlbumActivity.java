/*
 * Shows the songs for an id and title given in the launching intent, with a cover header, search,
 * multi-select editing, per-song options, and album-level favorite and play-all actions. Each
 * onResume calls refreshSongList. It maps finished downloads for the adapter, then fills the
 * shared songs list from the logged-in user's SongInfoDao rows (fetched remotely first if not yet
 * saved) or from PlaylistDbHelper.findSecondaryPlaylist. applySongList then rebuilds playlist and
 * the adapter. Clicks go through onViewClick, and isEditing and isMultiSelect gate the batch
 * actions. The rx EventBus reloads the list on PlayRequestEvent, while greenrobot Message events
 * update download rows only while the screen is resumed.
 */
package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongInfoBean;
import com.music.youngradiopro.mvc.model.PlaylistExtraBean;
import com.music.youngradiopro.mvc.model.PlaylistSongsBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DebugLogger;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtils;
import com.shapps.mintubeapp.utils.EventBus;

import app.database.SongInfoDao;
import analytics.JsonUtils;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import app.dialog.LoadingDialog;
import v4.PlayerChangedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumActivity extends BaseActivity {

    /**
     * Intent extra keys, resolved through ConfigHelper once when the class is initialised.
     * readIntentExtras and updateFromIntent read them, and the search launch in onViewClick writes
     * three of them.
     */
    public static final String EXTRA_COVER_URL = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_ALBUM_ID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_LIST_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_TITLE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAY_SOURCE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_FLAG = ConfigHelper.decryptAes("", "");

    private String simpleName = getClass().getSimpleName();
    public String coverUrl;
    private String albumId;
    /**
     * onViewClick flips this before calling toggleFavoriteAlbum, so the callbacks read it as the
     * wanted new state. Every failed remote attempt flips it back.
     */
    private boolean isFavorite = false;
    private String title;
    /**
     * Picks the report id (0 gives "7", anything else "8") and the popup mode (0 gives 3,
     * otherwise 4). It is also passed straight to removeSongs as the branch selector.
     */
    public int listType;
    /**
     * Forwarded to the player launch calls; readIntentExtras defaults it to 4.
     */
    public int playSource;
    /**
     * Read from App.cacheStore; toggleFavoriteAlbum uses the DataManager path when this is false
     * and the remote calls when it is true.
     */
    boolean isOfflineMode;
    private SongListAdapter songAdapter;
    /**
     * Passed to the adapter at construction and refilled in place by the loaders, so adapter data
     * and this field start as the same list. applySongList replaces it only when it is null.
     */
    private ArrayList<Song> songs = new ArrayList<>();

    private DownloadBroadCastReceiver downloadReceiver;
    /**
     * Rebuilt by applySongList on each load. Item clicks, play-all and openPlaylistEditor set its
     * playingIndex, and toggleFavoriteAlbum stores or removes it.
     */
    private Playlist playlist;
    PlaylistResponse playlistResponse;
    private ArrayList<LocalSong2> recentItems;
    /**
     * Grows and shrinks with the row checkboxes. loadLocalSongs replaces it with
     * FileUtils.sampleSongs only when there are more than two songs; otherwise the old contents
     * stay.
     */
    List<Song> selectedSongs = new ArrayList<>();
    /**
     * Shown when a row or play-all is tapped, dismissed in onPause and onResume, so it stays up
     * until this screen leaves or comes back.
     */
    private LoadingDialog loadingDialog12;

    /**
     * The views wired with this in bindViews all reach onViewClick, which dispatches on the view
     * id.
     */
    View.OnClickListener clickListener = this::onViewClick;

    CoordinatorLayout rootLayout;
    Toolbar toolbar15;
    RecyclerView songList;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView coverBackground;
    ImageView coverImage;
    TextView headerTextView;
    AppBarLayout appBarLayout;
    LinearLayout headerContainer;
    View overlayView;
    IconImageView favoriteButton;
    TextView favoriteLabel;
    ImageView editButton;
    TextView titleView;
    View adView;
    View selectionBar;
    IconImageView downloadButton;
    TextView downloadLabel;
    View playView;
    View loadingView;
    View emptyView;
    TextView songCountView;
    LinearLayout adLayout;
    RelativeLayout badgeLayout;
    TextView countBadge;
    View normalActionBar;
    View searchPanel;
    TextView actionButton;
    View searchContainer;
    View batchBar;
    TextView batchActionLabel;
    TextView searchView;
    TextView sectionTitle;
    TextView selectedCountView;
    TextView sortLabel;
    View overlayPanel;
    AppCompatImageView selectAllIcon;
    AppCompatImageView deleteIcon;
    TextView selectAllLabel;
    TextView deleteLabel;
    TextView shuffleLabel;
    TextView addLabel;
    View playBar;
    IconImageView shuffleButton;
    IconImageView playButton;

    /**
     * Tracks whether the app bar is expanded, collapsed or in between; only the offset listener in
     * setupToolbar writes it.
     */
    private CollapsingToolbarLayoutState collapseState;

    CallbackManager callbackManager;
    /**
     * Finished downloads keyed by their youtube id minus its last three characters, so they can be
     * matched to song ids in the adapter.
     */
    private Map<String, DownloadVideoBean> downloadStatusMap = new HashMap<>();
    boolean isEditing = false;  // 标记是否处于编辑模式
    private boolean isMultiSelect = false;
    private boolean needsRefresh = false;
    /**
     * True from onResume until onStop; updateDownloadStatus and updateDownloadProgress skip their
     * work while it is false.
     */
    private boolean isResumed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fastdeclaredmg;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Needs the views from bindViews. onCreate and onNewIntent both call it after bindViews.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar15);


        if (favoriteButton != null) {
            View.OnClickListener selectAllListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is a select-all toggle. Each tap flips its selected state, swaps
                    // its icon and selects or clears every adapter row to match.
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        favoriteButton.setMyImageDrawable(272);
                    } else {
                        favoriteButton.setMyImageDrawable(352);
                    }
                    boolean isSelected = favoriteButton.isSelected();
                    if (songAdapter != null) {
                        songAdapter.selectAll(isSelected);
                    }
                }
            };
            favoriteButton.setOnClickListener(selectAllListener);
            // The label shares the listener, so tapping the text behaves exactly like tapping the
            // icon.
            favoriteLabel.setOnClickListener(selectAllListener);
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // Fully expanded
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // Fully collapsed
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    // Somewhere in between
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }

                // Fades the overlay with the collapse amount. With a scroll range of 300, an
                // offset of -150 gives 1 - 150/300 = 0.5, and a full collapse gives 0.
                float alpha = 1.0f - (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                overlayView.setAlpha(alpha);

            }
        });
    }


    /**
     * Looks up every view, wires clicks, shows the loading state and creates the adapter. It reads
     * title and coverUrl, so readIntentExtras or updateFromIntent must run first. setupToolbar,
     * setupHeader and updateLabels dereference the fields it fills.
     */
    protected void bindViews() {
        rootLayout = findViewById(R.id.fl_anH9);
        toolbar15 = findViewById(R.id.sa_aEK7);
        songList = findViewById(R.id.ll_aHa6);
        collapsingToolbar = findViewById(R.id.rv_apF6);
        coverBackground = findViewById(R.id.sa_abe8);
        coverImage = findViewById(R.id.iv_aaX2);
        headerTextView = findViewById(R.id.sa_acU4);
        appBarLayout = findViewById(R.id.fl_aiH4);
        headerContainer = findViewById(R.id.rl_ajT5);
        overlayView = findViewById(R.id.fl_aJC9);
        favoriteButton = findViewById(R.id.iv_aKx7);
        favoriteLabel = findViewById(R.id.rv_aFO4);
        editButton = findViewById(R.id.rl_aiz0);
        titleView = findViewById(R.id.title);
        adView = findViewById(R.id.sp_anD7);
        selectionBar = findViewById(R.id.rv_alg8);
        downloadButton = findViewById(R.id.sa_aNs5);
        downloadLabel = findViewById(R.id.ll_aeh7);
        playView = findViewById(R.id.iv_aES0);
        loadingView = findViewById(R.id.fl_aDw4);
        emptyView = findViewById(R.id.ll_aNa2);
        songCountView = findViewById(R.id.sp_aoz1);
        adLayout = findViewById(R.id.sa_aEg0);
        badgeLayout = findViewById(R.id.sp_aCm7);
        countBadge = findViewById(R.id.sa_aqS4);
        normalActionBar = findViewById(R.id.rl_abD2);
        searchPanel = findViewById(R.id.ll_aJe0);
        actionButton = findViewById(R.id.btn_aPI3);
        searchContainer = findViewById(R.id.ll_aeT3);
        batchBar = findViewById(R.id.ll_aHU5);
        batchActionLabel = findViewById(R.id.sp_agA6);
        searchView = findViewById(R.id.rl_ajc0);
        sectionTitle = findViewById(R.id.ll_aQk6);
        selectedCountView = findViewById(R.id.btn_aKk4);
        sortLabel = findViewById(R.id.rv_aJX8);
        overlayPanel = findViewById(R.id.rv_aCG0);
        selectAllIcon = findViewById(R.id.sa_aIb9);
        deleteIcon = findViewById(R.id.rv_aiX9);
        selectAllLabel = findViewById(R.id.btn_aAu9);
        deleteLabel = findViewById(R.id.ll_aJJ1);
        shuffleLabel = findViewById(R.id.rl_adJ4);
        addLabel = findViewById(R.id.rl_aLu9);
        playBar = findViewById(R.id.sa_aID4);
        shuffleButton = findViewById(R.id.rl_apZ3);
        playButton = findViewById(R.id.ll_aEy5);
        findViewById(R.id.iv_afH1).setOnClickListener(clickListener);
        findViewById(R.id.btn_acQ3).setOnClickListener(clickListener);
        findViewById(R.id.iv_aES0).setOnClickListener(clickListener);
        findViewById(R.id.sa_aff3).setOnClickListener(clickListener);
        findViewById(R.id.sp_aNu4).setOnClickListener(clickListener);
        findViewById(R.id.sp_anD7).setOnClickListener(clickListener);
        findViewById(R.id.fl_aFf7).setOnClickListener(clickListener);
        findViewById(R.id.rl_ajT5).setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        overlayPanel.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        searchContainer.setOnClickListener(clickListener);
        batchActionLabel.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);

        // The list starts hidden behind the loading view until a load calls showSongList.
        showLoading();
        // Tapping the empty view retries the whole load from the loading state.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                refreshSongList();
            }
        });

        // The adapter has to exist before setAdapter below, or the RecyclerView would get null.
        setupSongAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        songList.setLayoutManager(layoutManager);
        songList.setAdapter(songAdapter);
        songList.setHasFixedSize(false);

        // The cover and its blurred background load only for a non-empty URL; otherwise the
        // layout's images stay.
        if (coverUrl != null && coverUrl.length() > 0) {
            ImageLoader.loadImage(getBaseContext(), coverImage, coverUrl);
            ImageLoader.loadBlurImage(getBaseContext(), coverBackground, coverUrl);
        }
        titleView.setText(title);
    }

    /**
     * Shows the download task count as a badge: 0 hides it, and 3 shows "3". Tapping the badge
     * opens the downloads screen.
     */
    private void setupHeader() {
        editButton.setVisibility(View.VISIBLE);
        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
            countBadge.setVisibility(View.GONE);
        } else {
            countBadge.setVisibility(View.VISIBLE);
            countBadge.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }
        badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openDownloads(AlbumActivity.this);
            }
        });
        // playBar and playView are shown only when either the KEY_VIP or the KEY_TRIAL preference
        // is true.
        boolean checkAdCount = PrefsUtils.getBoolean(this, AppConstants.KEY_VIP, false);
        if ((boolean) PrefsStore.getPref(this, AppConstants.KEY_TRIAL, false)) {
            checkAdCount = true;
        }
        playBar.setVisibility(checkAdCount ? View.VISIBLE : View.GONE);
        playView.setVisibility(checkAdCount ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets icons and selection to their unselected look and loads every label text from
     * ConfigHelper by number. sortLabel and deleteLabel take the same value.
     */
    protected void updateLabels() {
        playButton.setMyImageDrawable(251);
        downloadButton.setMyImageDrawable(8);
        favoriteButton.setSelected(false);
        favoriteButton.setMyImageDrawable(352);

        shuffleButton.setMyImageDrawable(220);
        sortLabel.setText(ConfigHelper.getInstance().getConfigValue(137));

        searchView.setText(ConfigHelper.getInstance().getConfigValue(105));
        sectionTitle.setText(ConfigHelper.getInstance().getConfigValue(102));
        deleteLabel.setText(ConfigHelper.getInstance().getConfigValue(137));
        selectAllLabel.setText(ConfigHelper.getInstance().getConfigValue(661));

        actionButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        batchActionLabel.setText(ConfigHelper.getInstance().getConfigValue(589));
        favoriteLabel.setText(ConfigHelper.getInstance().getConfigValue(540));

        shuffleLabel.setText(ConfigHelper.getInstance().getConfigValue(261));
        addLabel.setText(ConfigHelper.getInstance().getConfigValue(331));
        downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(410));
    }

    private void updateCountLabel(String count) {
        if (songCountView != null) {
            songCountView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), ""));
        }
    }

    /**
     * Expects isFavorite to hold the new state already. When isOfflineMode is false, it inserts or
     * removes playlist through DataManager on an io thread and updates the button and label on the
     * main thread after completion. When isOfflineMode is true, it calls addFavoriteRemote or
     * removeFavoriteRemote instead.
     */
    private void toggleFavoriteAlbum() {
        if (!isOfflineMode) {
            if (isFavorite) {
                DataManager.getInstance().insertPlaylist(playlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        // Saved per album under KEY_PLAYLIST_LIKED plus albumId, and only after
                        // the insert has completed.
                        PrefsStore.putPref(AlbumActivity.this, AppConstants.KEY_PLAYLIST_LIKED + albumId, isFavorite);
                        if (isFavorite) {
                            downloadButton.setMyImageDrawable(327);
                        } else {
                            downloadButton.setMyImageDrawable(8);
                        }
                        downloadLabel.setText(isFavorite ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                        // The final argument is true after an insert here and false after a
                        // removal below.
                        PlaylistUtils.updateRedPoint("" + albumId, "" + titleView.getText().toString(), false, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogger.log(e.getLocalizedMessage());
                        ToastUtils.show(AlbumActivity.this, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Playlist playlist) {
                        // This event also reaches this activity's own rx subscription, which
                        // reloads the list.
                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                        // Only a successful insert runs the playlist-count check.
                        checkPlaylistHint();
                    }
                });
            } else {
                DataManager.getInstance().removePlaylist(playlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        PrefsStore.putPref(AlbumActivity.this, AppConstants.KEY_PLAYLIST_LIKED + albumId, isFavorite);
                        if (isFavorite) {
                            downloadButton.setMyImageDrawable(327);
                        } else {
                            downloadButton.setMyImageDrawable(8);
                        }
                        downloadLabel.setText(isFavorite ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                        PlaylistUtils.updateRedPoint("" + albumId, "" + titleView.getText().toString(), false, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(AlbumActivity.this, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Playlist playlist) {
                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                    }
                });
            }
        } else {
            if (isFavorite) {
                addFavoriteRemote(albumId);
            } else {
                removeFavoriteRemote(albumId);
            }
        }
    }

    /**
     * Does nothing without albumId. Otherwise it closes search results, then starts two
     * independent loads: download states for the adapter, and the song list, whose source depends
     * on login state. Errors in the download query are ignored.
     */
    private void refreshSongList() {
        if (albumId == null) {
            return;
        }
        searchContainer.setVisibility(View.GONE);
        searchView.setText("");

        addSubscription(DataManager.getInstance().getAllDownloads(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DownloadVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(List<DownloadVideoBean> list) {
                if (list != null) {
                    for (DownloadVideoBean t : list) {
                        String youtubeId = t.getYoutubeId();
                        // Only entries with download status 8 and a non-empty id are mapped. A
                        // 14-character id gives index 11 and is stored under its first 11
                        // characters. Ids of three characters or fewer give index 0 or less and
                        // are skipped.
                        if (t.getDownStatus() == 8 && !TextUtils.isEmpty(youtubeId)) {
                            int index = youtubeId.length() - 3;
                            if (index > 0 && youtubeId.length() > index) {
                                String substring = youtubeId.substring(0, index);
                                downloadStatusMap.put(substring, t);
                            }
                        }
                    }
                    // The raw Map cast passes the typed map to setDownloadMap.
                    songAdapter.setDownloadMap((Map) downloadStatusMap);
                    songAdapter.notifyDataSetChanged();
                }
            }
        }));

        // loadFavoriteSongs dereferences the account, so getUserInfo must return non-null whenever
        // isLoggedIn is true.
        UserInfoBean account = SyncHelper.getUserInfo();
        if (SyncHelper.isLoggedIn()) {
            loadFavoriteSongs(account);
        } else {
            loadLocalSongs();
        }
    }

    /**
     * removeType chooses where the songs are removed. 0 edits SongApi.localSongs. 1 edits
     * favorites, remotely when logged in. 3 deletes LocalSong2 rows. 2 goes through
     * DataManager.updateSongList for albumId. Any other value does nothing.
     */
    private void removeSongs(final int removeType, List<Song> removedSong) {
        switch (removeType) {
            case 0:
                // Every song to remove must already be in the list; otherwise nothing happens.
                if (SongApi.localSongs == null || SongApi.localSongs.songs == null || !SongApi.localSongs.songs.containsAll(removedSong)) {
                    return;
                }
                // This copy lets onError put the list back as it was if the write fails.
                final List<Song> previousSongs = new ArrayList<>(SongApi.localSongs.songs);
                // Songs are removed from memory before the write; the onError rollback relies on
                // the snapshot above.
                SongApi.localSongs.songs.removeAll(removedSong);
                DataManager.getInstance().updatePlaylistBean(SongApi.localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        SongApi.localSongs.songs.clear();
                        SongApi.localSongs.songs.addAll(previousSongs);
                        ToastUtils.show(AlbumActivity.this, throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Playlist playlist) {
                        EventBus.getInstance().post(new PlayerChangedEvent());
                        // songs is refilled from the playlist the write returns before
                        // applySongList rebuilds the view.
                        songs.clear();
                        songs.addAll(playlist.songs);
                        applySongList(null);
                    }
                });
                break;
            case 1:
                // When logged in, the remote delete runs and a successful response reloads the
                // list; a failure is ignored.
                if (SyncHelper.isLoggedIn()) {
                    deleteSongsRemote(removedSong);
                } else {
                    if (SongApi.favoriteSongs == null || SongApi.favoriteSongs.songs == null || !SongApi.favoriteSongs.songs.containsAll(removedSong)) {
                        return;
                    }
                    // Removed in memory before saving; on failure onError shows the message and
                    // reloads the list.
                    SongApi.favoriteSongs.songs.removeAll(removedSong);
                    DataManager.getInstance().updatePlaylistBean(SongApi.favoriteSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.show(AlbumActivity.this, throwable.getLocalizedMessage());
                            refreshSongList();
                        }

                        @Override
                        public void onNext(Playlist playlist) {
                            EventBus.getInstance().post(ConfigHelper.decryptAes("", ""));
                            songs.clear();
                            songs.addAll(playlist.songs);
                            applySongList(null);
                            EventBus.getInstance().post(new PlayRequestEvent(null));
                        }
                    });
                }
                break;
            case 3:
                if (removedSong != null && removedSong.size() > 0) {
                    for (Song item : removedSong) {
                        // One delete per song, matching LocalSong2 rows by the song's id.
                        LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class).andEquals(ConfigHelper.decryptAes("", ""), item.id));
                    }

                    refreshSongList();

                    // albumId must parse as an integer here, or Integer.valueOf throws
                    // NumberFormatException.
                    List<LocalSongList> listLikedList = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(albumId)));
                    // Only the first matching LocalSongList is updated, and only when recentItems
                    // is non-null.
                    if (listLikedList != null && listLikedList.size() > 0 && recentItems != null) {
                        LocalSongList likedListLikedList = listLikedList.get(0);
                        String covimsag = "";
                        // With recent items, the cover comes from the last one and the song count
                        // drops by the number removed: 10 songs minus 2 removed leaves 8. An empty
                        // recentItems resets the cover to "" and the count to 0.
                        if (recentItems.size() > 0) {
                            LocalSong2 item = recentItems.get(recentItems.size() - 1);
                            if (item != null) {
                                likedListLikedList.setSongNumber(likedListLikedList.getSongNumber() - removedSong.size());
                                // Type 1 items build the cover from their youtube id. Other items
                                // use their file's parent folder when the file exists, and
                                // otherwise the cover stays "".
                                if (item.getType() == 1) {
                                    //网络歌曲
                                    covimsag = ConfigHelper.decryptAes("", "") + item.getYoutubeId() + ConfigHelper.decryptAes("", "");
                                } else {
                                    //本地歌曲获取歌曲所在父目录
                                    File cacheSongFile = new File(item.getAddress());
                                    if (cacheSongFile.exists()) {
                                        String musicFolderPath = cacheSongFile.getParent();
                                        covimsag = musicFolderPath + ConfigHelper.decryptAes("", "");
                                    }
                                }
                                likedListLikedList.setCover(covimsag);
                                likedListLikedList.setLastModify(System.currentTimeMillis());
                            }
                        } else {
                            likedListLikedList.setCover("");
                            likedListLikedList.setSongNumber(0);
                        }
                        // Saved with ConflictAlgorithm.Abort.
                        LiteOrmHolder.getInstance().update(likedListLikedList, ConflictAlgorithm.Abort);
                    }
                    // Posts a playlist named by albumId holding the current songs list; this
                    // activity's rx subscription reacts to it with another refreshSongList.
                    Playlist favoritePlaylist = new Playlist();
                    favoritePlaylist.name = albumId;
                    favoritePlaylist.songs = songs;
                    EventBus.getInstance().post(new PlayRequestEvent(favoritePlaylist));
                }
                break;
            case 2:
                // 更新歌单
                DataManager.getInstance().updateSongList(removedSong, albumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Song> removeSongs) {
                        Playlist listPlaylist = new Playlist();
                        listPlaylist.albumId = albumId;
                        listPlaylist.songs = removeSongs;
                        EventBus.getInstance().post(new PlayRequestEvent(listPlaylist));
                        songAdapter.setData(removeSongs);
                        songAdapter.selectAll(false);
                        songAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * On success this marks needsRefresh and reloads; a failure leaves the list as it is.
     */
    private void deleteSongsRemote(List<Song> removedSong) {
        PlaylistSyncPresenter.deleteSongs(this, 0, removedSong, new LoadCallback() {
            @Override
            public void onSuccess(int status, Object result) {
                needsRefresh = true;
                refreshSongList();
            }

            @Override
            public void onFailure(int status, String msg) {
            }
        });
    }

    /**
     * Loads SongApi.favoriteSongs from the database into songs in reverse order: a stored [a, b,
     * c] shows as [c, b, a]. A missing playlist or song list gives an empty list, and
     * applySongList still runs.
     */
    private void loadLocalSongs() {
        songs.clear();
        SongApi.favoriteSongs = PlaylistDbHelper.findSecondaryPlaylist();
        List<Song> songList;
        if (SongApi.favoriteSongs == null || SongApi.favoriteSongs.songs == null) {
            songList = new ArrayList<>();
        } else {
            // The ArrayList copy is shallow, so reversing does not reorder the shared list, but
            // renaming song_name below changes the Song objects held in SongApi.favoriteSongs.
            songList = new ArrayList<>(SongApi.favoriteSongs.songs);
        }

        if (songList.size() > 2) {
            selectedSongs = FileUtils.sampleSongs(songList);
        }
        Collections.reverse(songList);

        if (songList.size() > 0) {
            for (Song song : songList) {
                song.song_name = FileUtils.formatSongName(song.getSong_name());
            }
            songs.addAll(songList);
        }
        applySongList(null);
    }

    /**
     * If the user's favorites are marked as saved to the database, songs are rebuilt from
     * SongInfoDao rows for this uid. Otherwise loadRemotePlaylist fetches and stores them, then
     * calls refreshSongList again.
     */
    private void loadFavoriteSongs(UserInfoBean account) {

        if (account.isSuccess_SaveToDb_FavoritSC) {
            songs.clear();
            for (SongInfoBean item : SongInfoDao.queryByUid(account.uid)) {
                Song song = new Song();
                song.song_name = FileUtils.formatSongName(item.song_name);
                song.album_name = item.album_name;
                song.order = item.order + "";
                song.artist_name = item.artist_name;
                song.youtube_id = item.youtube_id;
                // Each song built from a database row gets type 1.
                song.type = 1;
                songs.add(song);
            }

            applySongList(null);
        } else {
            loadRemotePlaylist(account);
        }
    }


    /**
     * Clears the adapter selection, rebuilds playlist from songs starting at index 0 and prepares
     * it, then refreshes the adapter, the count text and visibility. The response argument is not
     * read.
     */
    private void applySongList(PlaylistResponse response) {
        String hint = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), title);
        searchView.setHint(hint);

        songAdapter.getSelectedItems().clear();
        if (songs == null) {
            songs = new ArrayList<>();
        }

        // 创建一个播放列表
        playlist = new Playlist();
        // playlist is replaced on every load, so a row click captures the instance current at
        // click time.
        playlist.albumId = albumId;
        playlist.addSong(songs, 0);
        playlist.prepare();

        songAdapter.setData(songs);
        songAdapter.notifyDataSetChanged();
        songCountView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), songs.size() + ""));
        showSongList();
        // The selection was cleared above, so this counter always shows 0 after a load.
        String number = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), songAdapter.getSelectedItems().size());
        selectedCountView.setText(number);
    }


    /**
     * Counts all stored playlists and fires the FAV_PLAYLISTS page check only when the count is
     * even and nonzero: 4 triggers it, while 3 and 0 do not.
     */
    private void checkPlaylistHint() {
        addSubscription(DataManager.getInstance().getAllPlaylists().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Playlist>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(List<Playlist> list) {
                int size = list == null ? 0 : list.size();
                if (size > 0 && size % 2 == 0) {
                    PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                }
            }
        }));
    }


    private void setupSongAdapter() {
        // 初始化歌曲列表
        songAdapter = new SongListAdapter(this, songs);
        // The adapter is built over the same songs list that the loaders refill.
        songAdapter.setMode(1);
        songAdapter.setClickListener(new SongListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, Song song, int position) {
                if (song == null) return;

                // Reports the click with the row position as the last value.
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", position + "");
                if (loadingDialog12 != null) {
                    loadingDialog12.show();
                }

                if (playlist == null) {
                    playlist = new Playlist();
                }
                // Captured because applySongList may replace the playlist field before the
                // background task runs.
                final Playlist clickedPlaylist = playlist;
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        // The index is set on a background thread, and the player is opened
                        // afterwards on the UI thread.
                        clickedPlaylist.playingIndex = position;

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While search results are visible, the tapped song is inserted
                                // right after the current song in SongApi.playQueue, and the queue
                                // moves to it. With a playingIndex of 4, the song goes in at 5,
                                // and both the queue and playlist1 get index 5. Without a queue,
                                // playlist1 uses 0.
                                if (searchContainer.getVisibility() == View.VISIBLE) {
                                    boolean checkAdCount = PrefsUtils.getBoolean(AlbumActivity.this, AppConstants.KEY_VIP, false);
                                    // Without KEY_VIP or KEY_TRIAL, the one-song playlist opens
                                    // straight in the player. Otherwise it becomes a PlayQueue
                                    // stored in LocalCache under KEY_PLAY_QUEUE and opens the
                                    // queue screen.
                                    if (!checkAdCount && !(boolean) PrefsStore.getPref(AlbumActivity.this, AppConstants.KEY_TRIAL, false)) {
                                        Playlist playlist1 = new Playlist(song);
                                        playlist1.name = song.song_name;
                                        playlist1.prepare();
                                        Playlist playList = SongApi.playQueue;
                                        playlist1.playingIndex = playList != null ? playList.playingIndex + 1 : 0;
                                        if (playList != null) {
                                            playList.addSong(song, playList.playingIndex + 1);
                                            SongApi.playQueue.playingIndex = playList.playingIndex + 1;
                                        }
                                        UIHelper.openPlayer(AlbumActivity.this, playlist1, playSource, 103, 1, albumId);
                                        return;
                                    }
                                    Playlist playlist1 = new Playlist(song);
                                    playlist1.name = song.song_name;
                                    playlist1.prepare();
                                    Playlist playList = SongApi.playQueue;
                                    playlist1.playingIndex = playList != null ? playList.playingIndex + 1 : 0;
                                    if (playList != null) {
                                        playList.addSong(song, playList.playingIndex + 1);
                                        SongApi.playQueue.playingIndex = playList.playingIndex + 1;
                                    }
                                    PlayQueue queue = PlaylistFactory.createSongPlaylist(playlist1);
                                    LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                                    UIHelper.openPlayQueue(AlbumActivity.this, queue, 1, 104); // 打开播放列表
                                } else {
                                    // Outside search, the whole captured playlist opens at the
                                    // tapped position.
                                    UIHelper.openPlayer(AlbumActivity.this, clickedPlaylist, playSource, 103, 1, albumId);
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onItemAction(View view, Song song, int position) {
                switch (view.getId()) {
                    case R.id.ll_aeq5:
                        // 点击更多选项
                        showSongOptions(song);
                        EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");
                        break;
                    case R.id.sa_agn8:
                        // 收藏/取消收藏
                        BannerAdManager.getInstance().destroyBanner();
                        boolean checkAdCount = PrefsUtils.getBoolean(AlbumActivity.this, AppConstants.KEY_VIP, false);
                        boolean isVip = (boolean) PrefsStore.getPref(AlbumActivity.this, AppConstants.KEY_TRIAL, false);
                        // Without either preference the song's favorite flag is toggled directly;
                        // with one, a popup list opens, and its callback redraws the adapter.
                        if (!(checkAdCount) && !isVip) {
                            toggleSongFavorite(position);
                            return;
                        }
                        List<Song> likeSong = new ArrayList<>();
                        likeSong.add(song);
                        DialogHelper.showPopupListWithCallback(AlbumActivity.this, likeSong, listType == 0 ? 3 : 4, () -> {
                            if (songAdapter != null) {
                                songAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.sa_apM8:
                        // CheckBox 勾选变化
                        CheckBox checkBox = (CheckBox) view;
                        // Follows the checkbox state; remove relies on Song equality to find the
                        // entry.
                        if (checkBox.isChecked()) {
                            selectedSongs.add(song);
                        } else {
                            selectedSongs.remove(song);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads position from the songs field, so it must be a valid index there. The favorite change
     * is sent on a copy of the song; only on success is the flag flipped on the original, followed
     * by a toast, an event and a reload. Errors are ignored.
     */
    private void toggleSongFavorite(int position) {
        Song toggleSong = songs.get(position);
        Song song = new Song(toggleSong.song_name, toggleSong.album_name, toggleSong.order + "", toggleSong.artist_name, toggleSong.youtube_id);
        // This local list shadows the songs field for the rest of the method.
        List<Song> songs = new ArrayList<>();
        songs.add(song);
        Playlist favoritePlaylist = new Playlist();
        favoritePlaylist.addSong(songs, 0);
        DataManager.getInstance().updatePlaylist(favoritePlaylist, !toggleSong.favorite).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onNext(Playlist favoritePlaylist) {
                        if (!toggleSong.favorite) {
                            toggleSong.favorite = true;
                            ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(147));
                        } else {
                            toggleSong.favorite = false;
                            ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(4));
                        }
                        EventBus.getInstance().post(new PlayRequestEvent(favoritePlaylist));
                        refreshSongList();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }

    private void addSongsToQueue(Context context, List<Song> listSong) {
        // The popup mode is 3 when listType is 0 and 4 otherwise.
        DialogHelper.showPopupWindow(context, listSong, listType == 0 ? 3 : 4);
    }

    /**
     * 加载横幅广告
     */
    private void showBannerAd() {
        // Called from onResume and whenever the song options dialog closes; destroyBanner is
        // called before that dialog and the favorite action.
        BannerAdManager.getInstance().showBanner(adLayout, this);
    }

    private void showSongOptions(final Song song) {
        BannerAdManager.getInstance().destroyBanner();
        // listType 0 gives flag 5, 1 gives 6, and any other value gives 7.
        int flag = listType == 0 ? 5 : listType == 1 ? 6 : 7;

        final SongOptionsDialog dialog = new SongOptionsDialog(this, callbackManager, song,
                103, 3, flag);
        dialog.setListener(new SongOptionsDialog.SongOptionsListener() {
            @Override
            public void onShare() {

            }

            @Override
            public void delete() {
                ArrayList<Song> removeSongs = new ArrayList<>();
                removeSongs.add(song);
                // listType is passed as the removal branch, so the dialog's delete uses the same
                // path as the batch delete.
                removeSongs(listType, removeSongs);
            }

            @Override
            public void onAddToQueue() {

            }

            @Override
            public void onFavoriteChanged(boolean isFavorite) {
                // A favorite change only closes the dialog; the dismiss listener then brings the
                // banner back.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showBannerAd();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showOptionsDialog(String name, String url, PlayQueueItem item, boolean isSaved, String key) {
        OptionsDialog optionsDialog = new OptionsDialog(this, name, url, item, isSaved, key);
        optionsDialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int option) {
            }
        });
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
    }

    /**
     * Must run before bindViews, which reads title and coverUrl. A missing list type defaults to 0
     * and a missing play source to 4.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        listType = intent.getIntExtra(EXTRA_LIST_TYPE, 0);
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
        playSource = intent.getIntExtra(EXTRA_PLAY_SOURCE, 4);
        isOfflineMode = App.cacheStore.getBoolean(AppConstants.KEY_OFFLINE_MODE, false);
    }

    /**
     * Fetches the favorite playlist by fav_plid. When the body has songs, the rows are tagged and
     * stored on a background thread, then on the UI thread the list is shown and reloaded from the
     * database. A body without songs just shows the list. A failure shows the list, and only
     * status -2 also shows a toast.
     */
    private void loadRemotePlaylist(UserInfoBean bean) {
        showLoading();
        com.music.youngradiopro.mvc.common.ApiRequests.getPlaylistSongs(bean.fav_plid, new ApiCallback2() {
            @Override
            public void onSuccess(int status, String body) {
                final PlaylistSongsBean songsBean = JsonUtils.fromJson(body, PlaylistSongsBean.class);
                if (songsBean != null && songsBean.data != null && songsBean.data.songs_info != null) {
                    ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            List<SongInfoBean> songsInfo = songsBean.data.songs_info;
                            // The whole body is parsed again as PlaylistExtraBean and serialized
                            // back, and each row stores that string as expandStr.
                            PlaylistExtraBean extraBean = JsonUtils.fromJson(body, PlaylistExtraBean.class);
                            String expandStr = JsonUtils.toJson(extraBean);
                            for (SongInfoBean song : songsInfo) {
                                song.uid = bean.uid;
                                song.expandStr = expandStr;
                            }
                            // Replaces every stored row for this uid with the fetched ones before
                            // the saved flag is updated.
                            SongInfoDao.replaceAll(bean.uid, songsInfo);
                            PlaylistSyncPresenter.markFavoriteSaved(false);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSongList();
                                    refreshSongList();
                                }
                            });
                        }
                    });
                } else {
                    showSongList();
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                showSongList();
                if (status == -2) {
                    ToastUtil.showToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }
        });
    }

    @Override
    protected Subscription getInitSubscription() {
        // Events are handled on the main thread.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Copies the favorite flag onto the first adapter song with the same youtube_id
                // and stops there. Every adapter song needs a non-null youtube_id for the equals
                // call.
                if (event instanceof ItemSelectEvent) {
                    ItemSelectEvent selectEvent = (ItemSelectEvent) event;
                    Song item = selectEvent.item;
                    for (Song it : songAdapter.getData()) {
                        if (it.youtube_id.equals(item.youtube_id)) {
                            it.favorite = item.favorite;
                            return;
                        }
                    }
                } else if (event instanceof PlayRequestEvent) {
                    // Any PlayRequestEvent, including ones this activity posts itself, triggers a
                    // full reload.
                    refreshSongList();
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    /**
     * Loading, list and empty views are mutually exclusive, and each of these three methods shows
     * exactly one. The null checks allow calls before bindViews.
     */
    protected void showSongList() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (songList != null) {
            songList.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void showEmptyState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (songList != null) {
            songList.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (songList != null) {
            songList.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects isFavorite to be flipped already. A network failure, a null body or a status other
     * than 200 flips it back and shows an error toast. Status 200 updates the button, the label
     * and the red point for albumId.
     */
    public void addFavoriteRemote(String albumId) {
        SongApi.fetchUserSongs(albumId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(585));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response == null || response.body() == null) {
                    isFavorite = !isFavorite;
                    ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(585));
                    return;
                }
                if (response.body().getStatus() == 200) {
                    ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(368));
                    if (isFavorite) {
                        downloadButton.setMyImageDrawable(327);
                    } else {
                        downloadButton.setMyImageDrawable(8);
                    }
                    downloadLabel.setText(isFavorite ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                    PlaylistUtils.updateRedPoint(albumId, albumId, true, isFavorite);
                    EventBus.getInstance().post("");
                } else {
                    ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(585));
                    isFavorite = !isFavorite;
                }
            }
        });
    }

    /**
     * Same rollback rules as addFavoriteRemote: every failure path flips isFavorite back, and only
     * status 200 updates the button and label.
     */
    public void removeFavoriteRemote(String userId) {
        SongApi.fetchRecommend(userId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response == null || response.body() == null) {
                    isFavorite = !isFavorite;
                    ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(543));
                    return;
                }
                if (response.body().getStatus() == 200) {
                    ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(579));
                    if (isFavorite) {
                        downloadButton.setMyImageDrawable(327);
                    } else {
                        downloadButton.setMyImageDrawable(8);
                    }
                    downloadLabel.setText(isFavorite ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                    EventBus.getInstance().post("");
                } else {
                    isFavorite = !isFavorite;
                    ToastUtils.show(AlbumActivity.this, ConfigHelper.getInstance().getConfigValue(543));
                }
            }
        });
    }

    /**
     * Sends the playlist action only when a token is stored; all results are ignored.
     */
    private void sendPlayReport() {
        String token = PrefsUtils.getString(this, AppConstants.KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) return;
        subscribeOnIoObserveMain(ApiRequests.buildPlaylistAction(1, token, "" + titleView.getText().toString().trim(), "" + albumId, "", ""),
                new ApiObserver<StatusBean>() {
                    @Override
                    public void onSuccess(StatusBean b) {

                    }

                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Handle click events for various views.
     *
     * @param  v - the clicked view
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Cancelling search restores the full songs list in the adapter.
            case R.id.btn_aPI3:// 搜索取消
                normalActionBar.setVisibility(View.VISIBLE);
                searchPanel.setVisibility(View.GONE);
                searchContainer.setVisibility(View.GONE);
                songAdapter.setData(songs);
                break;
            case R.id.fl_aFf7:// 点击了搜索
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");
                normalActionBar.setVisibility(View.GONE);
                searchPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.sa_aff3: // 点击了分享
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");

                // 分享歌单
                PlaylistUtils.shareSong(this, ConfigHelper.decryptAes("", ""), "", 6, AppUiUtils.getString(R.string.app_name));
                break;
            // toggleSelectMode flips isEditing rather than setting it, so this enters edit mode
            // with every row selected only when starting from normal mode.
            case R.id.iv_aES0:
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");
                overlayPanel.setVisibility(View.GONE);
                toggleSelectMode();
                favoriteButton.setSelected(true);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
                songAdapter.selectAll(true);
                break;
            case R.id.sp_anD7:
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");
                // Shows the overlay panel, whose click deletes the selection, and switches edit
                // mode.
                overlayPanel.setVisibility(View.VISIBLE);
                toggleSelectMode();
                break;
            case R.id.sp_aNu4:
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");

                // Batch add works only when isMultiSelect is true and something is selected; the
                // dialog gets a copy of the selection.
                if (isMultiSelect) {
                    if (songAdapter != null && songAdapter.getSelectedItems() != null && songAdapter.getSelectedItems().size() > 0) {
                        List<Song> songs2 = new ArrayList<>();
                        songs2.addAll(songAdapter.getSelectedItems());

                        DialogHelper.showPopupListWithCallback(AlbumActivity.this, songs2, listType == 0 ? 3 : 4, () -> {
                            songAdapter.notifyDataSetChanged();
                        });
                    }
                }


                // The badge is re-read from LocalCache after 3000 ms.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
                            countBadge.setVisibility(View.GONE);
                        } else {
                            countBadge.setVisibility(View.VISIBLE);
                            countBadge.setText("" + LocalCache.getInstance().getDownloadTaskCount());
                        }
                    }
                }, 3000L);
                toggleSelectMode();
                break;
            case R.id.rl_aiz0:
                openPlaylistEditor();
                break;
            case R.id.ll_aNa2:
                showLoading();
                refreshSongList();
                break;
            case R.id.btn_acQ3:// 喜欢
                // Flipped first, because toggleFavoriteAlbum and the remote callbacks treat
                // isFavorite as the requested state; the report is sent either way.
                isFavorite = !isFavorite;
                toggleFavoriteAlbum();
                sendPlayReport();
                break;

            case R.id.rl_ajT5:// 播放整个专辑列表
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");
                // Play-all needs at least one loaded song.
                if (
                        playlist == null || playlist.songs == null ||
                                playlist.songs.size() < 1) {
                    return;
                }
                loadingDialog12.show();
                ThreadUtils.scheduleNow(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (playlist != null) {
                                    playlist.playingIndex = 0;
                                } else {
                                    playlist = new Playlist();
                                    playlist.playingIndex = 0;
                                }
                                // Opens the player at index 0 from the scheduled background task.
                                UIHelper.openPlayerAt(AlbumActivity.this, playlist, 0,
                                        playSource, true,
                                        103, 1, albumId);
                            }
                        }
                );
                break;
            case R.id.rl_ajc0:// 搜索
                // The search screen gets the same id, title and list type under this class's extra
                // keys.
                Intent intent = new Intent(this, PlaylistSearchActivity.class);
                intent.putExtra(EXTRA_ALBUM_ID, albumId);
                intent.putExtra(EXTRA_TITLE, title);
                intent.putExtra(EXTRA_LIST_TYPE, listType);
                startActivity(intent);
                break;
            case R.id.sp_agA6://   转化为多选
                EventReporter.reportClick((listType == 0 ? 7 : 8) + "", "", "", "", "");
                // 切换编辑模式
                isEditing = !isEditing;
                if (songAdapter != null) {
                    songAdapter.setSelectionMode(isEditing);
                }
                updateSelectionUi(isEditing, false);
                break;
            case R.id.rv_aCG0:
                // Deletes the selection through removeSongs only when isMultiSelect is true, then
                // leaves edit mode.
                if (isMultiSelect) {
                    if (songAdapter != null && songAdapter.getSelectedItems() != null && songAdapter.getSelectedItems().size() > 0) {
                        removeSongs(listType, songAdapter.getSelectedItems());
                    }
                    toggleSelectMode();
                }
                break;
            case R.id.iv_afH1:
                finish();
                break;

        }


    }

    /**
     * Flips isEditing, puts the adapter into or out of selection mode, and swaps the bars to
     * match.
     */
    private void toggleSelectMode() {

        // 切换编辑模式
        isEditing = !isEditing;
        if (songAdapter != null) {
            songAdapter.setSelectionMode(isEditing);
        }
        updateSelectionUi(isEditing, false);
    }

    /**
     * 更新选择UI
     */
    private void updateSelectionUi(boolean isEditing, boolean refreshList) {
        // Leaving edit mode also clears the select-all button. The batch and normal bars are
        // swapped only when favoriteButton is non-null.
        selectionBar.setVisibility(isEditing ? View.VISIBLE : View.GONE);

        if (favoriteButton != null) {
            if (!isEditing) {
                favoriteButton.setSelected(false);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
            }

            // 更新底部操作栏
            batchBar.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            normalActionBar.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Sets isMultiSelect, recolours the select-all and delete controls, and shows the selection
     * count only when true. The true branch reads songAdapter, so it needs the adapter to exist.
     */
    public void setBatchMode(boolean b) {
        isMultiSelect = b;
        if (b) {
            selectAllIcon.setSelected(true);
            selectAllLabel.setTextColor(getResources().getColor(R.color.rl_aIE));

            deleteIcon.setSelected(true);
            deleteLabel.setTextColor(getResources().getColor(R.color.rl_aIE));
            selectedCountView.setVisibility(View.VISIBLE);
            String number = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), songAdapter.getSelectedItems().size());
            selectedCountView.setText(number);
        } else {
            selectAllIcon.setSelected(false);
            selectAllLabel.setTextColor(getResources().getColor(R.color.iv_aCW));

            deleteIcon.setSelected(false);
            deleteLabel.setTextColor(getResources().getColor(R.color.iv_aCW));
            selectedCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each broadcast lowers the visible badge number by one: "3" becomes "2", and "1" hides the
     * badge. Nothing changes while the badge is hidden.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                if (countBadge.getVisibility() == View.VISIBLE) {
                    String str = countBadge.getText().toString();
                    int count = Integer.valueOf(str);
                    count--;
                    if (count == 0) {
                        countBadge.setVisibility(View.GONE);
                    } else {
                        countBadge.setVisibility(View.VISIBLE);
                        countBadge.setText("" + count);
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the CallbackManager created in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is added to the window, so it comes ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // 让内容延伸到状态栏
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        // Registers once for the onEvent download messages; onDestroy unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // Must exist before showSongOptions or onActivityResult run.
        callbackManager = CallbackManager.Factory.create();
        loadingDialog12 = new LoadingDialog(this);

        // Order matters: extras first, because bindViews uses title and coverUrl; the setup
        // methods and setBatchMode then use the bound views.
        readIntentExtras();
        bindViews();
        setupToolbar();
        setupHeader();
        setBatchMode(false);

        Intent intent = new Intent();
        intent.setAction(ConfigHelper.decryptAes("", ""));//发送广播Action
        // The broadcast is limited to this app's own receivers.
        intent.setPackage(getPackageName());

        sendBroadcast(intent);
        boolean checkAdCount = PrefsUtils.getBoolean(this, AppConstants.KEY_VIP, false);
        // adView is visible only when KEY_VIP or KEY_TRIAL is true.
        if (!checkAdCount && !(boolean) PrefsStore.getPref(this, AppConstants.KEY_TRIAL, false)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        EventReporter.reportShow((listType == 0 ? 7 : 8) + "", "");

        updateLabels();
    }

    @Override
    protected void onPause() {
        if (loadingDialog12 != null) {
            loadingDialog12.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (loadingDialog12 != null) {
            loadingDialog12.dismiss();
        }
        // Every resume dismisses the loading dialog, enables download updates, restores the banner
        // and reloads the list.
        FileIntentHelper.updatePlayingIndicator(editButton);
        isResumed = true;
        super.onResume();
        showBannerAd();
        refreshSongList();
    }

    @Override
    protected void onStop() {
        // From here on, download events are ignored until the next onResume.
        isResumed = false;
        super.onStop();
    }

    /**
     * Resets playlist to start at 0 (creating an empty one if none was loaded), then calls
     * resumePlayback with 102 and 1.
     */
    public void openPlaylistEditor() {
        if (playlist != null) {
            playlist.playingIndex = 0;
        } else {
            playlist = new Playlist();
            playlist.playingIndex = 0;
        }
        UIHelper.resumePlayback(this, 102, 1);
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent still returns the original intent because setIntent is not called, so
        // updateFromIntent reads the new one directly.
        super.onNewIntent(intent);
        updateFromIntent(intent);
        bindViews();
        setupToolbar();
        refreshSongList();
    }

    /**
     * Same reads as readIntentExtras, with the same defaults, but taken from the given intent.
     */
    private void updateFromIntent(Intent intent) {
        albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
        listType = intent.getIntExtra(EXTRA_LIST_TYPE, 0);
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
        playSource = intent.getIntExtra(EXTRA_PLAY_SOURCE, 4);
        isOfflineMode = App.cacheStore.getBoolean(AppConstants.KEY_OFFLINE_MODE, false);
    }

    /**
     * 处理实时下载状态更新事件
     */
    private void updateDownloadStatus(final DownloadInfo downloadInfo) {
        // Runs on the UI thread and only while resumed. It updates the first song whose youtube id
        // equals the download id after stripExtension, setting download type 3 and the new status.
        // Payload "tag" lets the adapter rebind just that row.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadInfo != null && songs.size() > 0 && isResumed) {
                    for (int i = 0; i < songs.size(); i++) {
                        Song item = songs.get(i);
                        if (TextUtils.equals(item.getYoutube_id(), DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId))) {
                            item.setDownType(3);
                            item.setDownStatus(downloadInfo.status);
                            songAdapter.notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理实时下载进度更新事件
     */
    private void updateDownloadProgress(final DownloadInfo downloadInfo) {
        // Same matching as updateDownloadStatus, but stores total size and progress and sets
        // status 2 for the first matching song.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadInfo != null && songs.size() > 0 && isResumed) {
                    for (int i = 0; i < songs.size(); i++) {
                        Song item = songs.get(i);
                        if (TextUtils.equals(item.getYoutube_id(), DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId))) {
                            item.setDownType(3);
                            item.setTotalSize(downloadInfo.totalSize);
                            item.setProgress(downloadInfo.progress);
                            item.setDownStatus(2);
                            songAdapter.notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理下载消息
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Message msg) {
        // Only messages with arg1 1001 are handled. what 5, 6 and 7 update status, 16 updates
        // progress, and any other value is ignored.
        if (msg == null || msg.arg1 != 1001) {
            return;
        }

        switch (msg.what) {
            case 5:
                updateDownloadStatus((DownloadInfo) msg.obj);
                break;
            case 16:
                updateDownloadProgress((DownloadInfo) msg.obj);
                break;
            case 6:
                updateDownloadStatus((DownloadInfo) msg.obj);
                break;
            case 7:
                updateDownloadStatus((DownloadInfo) msg.obj);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if it was assigned, and the greenrobot registration
        // from onCreate is removed before super.onDestroy.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
