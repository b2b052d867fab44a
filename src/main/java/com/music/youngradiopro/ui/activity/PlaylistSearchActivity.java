/*
 * Shows a list of songs handed over through an Intent, lets the user filter it by typing, and
 * starts playback or per-song actions from the rows. onCreate reads the extras, and initViews
 * binds the views and builds the adapter. loadSongs then fetches finished downloads in the
 * background into downloadBeans and fills songs from the EXTRA_SONGS extra, and updateSongList
 * turns songs into currentPlaylist and shows the list. Each edit of the search bar runs
 * filterSongs, which points the adapter at either songs or filteredSongs. Tapping a row plays
 * either the whole currentPlaylist or, while a query is active, only the tapped song.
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
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.shapps.mintubeapp.utils.EventBus;

import analytics.ThreadUtils;
import app.dialog.LoadingDialog;
import v4.PlayerChangedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity whose layout is R.layout.rollplatformchoc. initViews must run before loadSongs,
 * filterSongs or updateSongList, because all three use searchPanel, searchBar or songAdapter,
 * which only initViews assigns.
 */
public class PlaylistSearchActivity extends BaseActivity {
    private String simpleClassName = getClass().getSimpleName();
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private LinearLayout adContainer;
    private TextView doneButton;
    private View searchPanel;
    private TextView clearLabel;
    private SearchEditText searchBar;

    private TextView retryText;
    /**
     * Keys for the Intent extras that readIntentExtras and readIntent read, and that callers must
     * use when starting this screen. Their values come from ConfigHelper.decryptAes when the class
     * loads.
     */
    public static final String EXTRA_NAME = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAYLIST_ID = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    public static final String EXTRA_LIST_MODE = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    public static final String EXTRA_HINT = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PAGE_MODE = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    /**
     * Key of a serializable ArrayList<Song> that loadSongs copies into songs.
     */
    public static final String EXTRA_SONGS = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    private SongListAdapter songAdapter;

    /**
     * Master song list. The adapter is built over it, filterSongs restores it when the query is
     * empty, and updateSongList builds currentPlaylist from it. loadQueueSongs and updateSongList
     * can assign a new list, so the adapter only sees the new reference after the next setData
     * call.
     */
    private List<Song> songs = new ArrayList<>();
    /**
     * Playlist rebuilt by updateSongList from songs. A row tap stores the tapped position in its
     * playingIndex before it is played.
     */
    private Playlist currentPlaylist;
    private boolean loaded = false;
    PlaylistResponse2 pendingCollection;
    /**
     * Songs whose row checkbox is checked; onItemAction adds or removes them, so removal relies on
     * Song equality.
     */
    List<Song> selectedSongs = new ArrayList<>();
    /**
     * Results of the last non-empty query; filterSongs clears and refills it on each edit.
     */
    ArrayList<Song> filteredSongs = new ArrayList<>();
    private LoadingDialog progressDialog;
    private String playlistId;
    private String hintText;
    public int listMode;
    public String title;
    /**
     * LocalSong2 rows fetched by loadLocalSongs; handleSongAction reads its last entry to choose
     * the playlist cover.
     */
    private ArrayList<LocalSong2> localSongs;
    /**
     * Finished downloads keyed by the trimmed youtube id. loadSongs adds entries and never clears
     * the map, so a later load keeps the earlier entries.
     */
    private Map<String, DownloadVideoBean> downloadBeans = new HashMap<String, DownloadVideoBean>();
    /**
     * Flipped by toggleEditMode; true means the adapter is in selection mode and the ad container
     * is hidden.
     */
    boolean editMode = false;
    CallbackManager callbackManager;
    /**
     * Defaults to 4 when the extra is absent. It is passed to UIHelper.playPlaylist and reported
     * as text when the search panel is clicked.
     */
    public int pageMode;
    private CollapsingToolbarLayoutState toolbarState;
    boolean featureEnabled;
    private boolean selectionActive = false;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Shared by doneButton, searchPanel and emptyView, which initViews registers, and dispatched
     * on the clicked view's id.
     */
    private final View.OnClickListener clickListener = view -> {
        int id = view.getId();
        // Search panel click: stores a preference, then opens EucrActivity with the current query
        // text, playlistId and the integer 2.
        if (id == R.id.ll_aeT3) {
            Intent queueIntent = new Intent(this, EucrActivity.class);
            PrefsStore.putPref(PlaylistSearchActivity.this, com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), "");
            queueIntent.putExtra(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), searchBar.getText().toString());
            queueIntent.putExtra(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), playlistId);
            queueIntent.putExtra(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), 2);
            this.startActivity(queueIntent);

            // For example, a pageMode of 4 becomes the string "4" for the report.
            String playlistType = "" + pageMode;

            EventReporter.sendFiveFieldsAlt(playlistType, "", "", "", "");
            return;
        }

        // Done button: hides the keyboard first so it does not stay open over the previous screen,
        // then closes this one.
        if (id == R.id.btn_aPI3) {
            AppUiUtils.hideKeyboard(this, searchBar);
            this.finish();
            return;
        }

        // Any id other than the empty view is ignored. The empty view acts as a retry: it shows
        // the spinner and reloads.
        if (id != R.id.ll_aNa2) {
            return;
        }
        showLoading();
        loadSongs();
    };

    /**
     * Passes the songs to DialogHelper's popup window with the mode value 5.
     */
    private void queueSongs(Context context, List<Song> songs) {
        DialogHelper.showPopupWindow(context, songs, 5);
    }

    /**
     * Puts the shared banner into adContainer; called from onResume and when the song options
     * dialog is dismissed.
     */
    private void loadBannerAd() {
        BannerAdManager.getInstance().showBanner(adContainer, this);
    }

    /**
     * The banner is destroyed before the dialog opens and reloaded by the dismiss listener. The
     * dialog receives callbackManager, so onActivityResult must keep forwarding results to it.
     */
    private void openSongOptions(Song song) {
        BannerAdManager.getInstance().destroyBanner();
        SongOptionsDialog3 dialog = new SongOptionsDialog3(this, callbackManager, song, 103, 3);
        dialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onQueue() {
            }

            // Only the result callback does anything: it closes the dialog, and the dismiss
            // listener then brings the banner back.
            @Override
            public void onResult(boolean result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFavorite() {
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadBannerAd();
            }
        });
        // Checked so that a dialog that is already visible is not shown twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens an OptionsDialog for the given item; the selected option is not acted on here.
     */
    private void openOptionsDialog(String cover, String source, PlayQueueItem playlist, boolean addToPlaylist, String sourceId) {
        OptionsDialog dialog = new OptionsDialog(this, cover, source, playlist, addToPlaylist, sourceId);
        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int option) {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Only the hide flag is read: true hides the ad container with GONE, and false shows it.
     */
    private void setAdVisible(boolean hide, boolean animate) {
        if (hide) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty query hides the search panel and puts the full list back. Any other query
     * keeps the songs whose song_name contains the query, ignoring case. For example, "LO" matches
     * "Hello World" because "hello world" contains "lo".
     */
    private void filterSongs(String query) {
        int i = 0;
        if (query == null || query.length() < 1) {
            searchPanel.setVisibility(View.GONE);
            if (songs != null) {
                if (songs != null) {
                    songAdapter.setData(songs);
                }
            }
            return;
        }

        searchPanel.setVisibility(View.VISIBLE);
        // The label text is config value 571 formatted with the query.
        clearLabel.setText(FormatUtils.formatText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(571), query));
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // turned back on afterwards.
        clearLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clearLabel.getPaint().setAntiAlias(true);
        this.filteredSongs.clear();
        while (i < this.songs.size()) {
            Song temp = songs.get(i);
            // Each song must have a non-null song_name, or the toLowerCase call throws.
            if (temp.song_name.toLowerCase().contains(query.toLowerCase())) {
                this.filteredSongs.add(temp);
            }
            i++;
        }
        // From here on, adapter positions refer to filteredSongs. The tap handler checks whether
        // the search panel is visible to know it must not index into currentPlaylist.
        this.songAdapter.setData(filteredSongs);
    }

    /**
     * Applies a bulk action to the given songs. Action 0 removes them from SongApi.localSongs and
     * action 1 from SongApi.favoriteSongs, both persisted with updatePlaylist. Action 2 passes
     * them to updatePlaylistSongs, and action 3 deletes their LocalSong2 rows. Any other value
     * does nothing.
     */
    private void handleSongAction(int action, List<Song> songs) {
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    // Action 3 needs a non-empty list, and playlistId must parse as an int,
                    // otherwise Integer.valueOf throws NumberFormatException.
                    if (action == 3 && songs != null && songs.size() > 0) {
                        for (Song song : songs) {
                            LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class)
                                    .andEquals(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), song.id));
                        }
                        loadSongs();
                        // Fetches the LocalSongList row for this playlist so its song count and
                        // cover can be updated; only the first match is used.
                        List<LocalSongList> list = LiteOrmHolder.getInstance().query(
                                QueryBuilder.create(LocalSongList.class)
                                        .whereIn(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), Integer.valueOf(this.playlistId)));
                        if (list != null && list.size() > 0) {
                            LocalSongList localPlaylist = list.get(0);
                            String cover = "";
                            // The cover comes from the last entry of localSongs as loaded by
                            // loadLocalSongs. If that list is empty, the cover is cleared and the
                            // count is set to 0.
                            if (localSongs.size() > 0) {
                                LocalSong2 lastSong = localSongs.get(localSongs.size() - 1);
                                if (lastSong != null) {
                                    // The stored count drops by the number of songs removed; for
                                    // example, 10 with 2 removed becomes 8.
                                    localPlaylist.setSongNumber(localPlaylist.getSongNumber() - songs.size());
                                    // A type 1 song gets a cover built around its youtube id. Any
                                    // other type gets a path next to its file, and only if the
                                    // file still exists; otherwise the cover stays empty.
                                    if (lastSong.getType() == 1) {
                                        cover = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "") + lastSong.getYoutubeId() + com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
                                    } else {
                                        File file = new File(lastSong.getAddress());
                                        if (file.exists()) {
                                            cover = file.getParent() + com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
                                        }
                                    }
                                    localPlaylist.setCover(cover);
                                    localPlaylist.setLastModify(System.currentTimeMillis());
                                }
                            } else {
                                localPlaylist.setCover("");
                                localPlaylist.setSongNumber(0);
                            }

                            LiteOrmHolder.getInstance().update(localPlaylist, ConflictAlgorithm.Abort);
                        }
                        // Announces the changed playlist, named by playlistId and holding the
                        // current songs, on the event bus.
                        Playlist next = new Playlist();
                        next.name = this.playlistId;
                        next.songs = this.songs;
                        EventBus.getDefault().post(new PlayRequestEvent(next));
                    }
                } else {
                    // The result comes back on the main thread. The new list is posted, set on the
                    // adapter and fully deselected.
                    DataManager.getInstance().updatePlaylistSongs(songs, this.playlistId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(List<Song> songs) {
                            Playlist next = new Playlist();
                            next.albumId = PlaylistSearchActivity.this.playlistId;
                            next.songs = songs;
                            EventBus.getDefault().post(new PlayRequestEvent(next));
                            PlaylistSearchActivity.this.songAdapter.setData(songs);
                            PlaylistSearchActivity.this.songAdapter.selectAll(false);
                            PlaylistSearchActivity.this.songAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                Playlist playlist = SongApi.favoriteSongs;
                if (playlist != null) {
                    List<Song> migrationSongs = playlist.songs;
                    if (migrationSongs != null) {
                        // Runs only when every given song is already in favorites. removeAll
                        // changes the shared SongApi list before the update finishes.
                        if (migrationSongs.containsAll(songs)) {
                            SongApi.favoriteSongs.songs.removeAll(songs);
                            DataManager.getInstance().updatePlaylist(SongApi.favoriteSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Playlist playlist) {
                                    // On success, songs is replaced by the returned list and
                                    // redrawn through updateSongList, and a PlayRequestEvent with
                                    // a null playlist is posted.
                                    EventBus.getDefault().post(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
                                    PlaylistSearchActivity.this.songs.clear();
                                    PlaylistSearchActivity.this.songs.addAll(playlist.songs);
                                    PlaylistSearchActivity.this.updateSongList(null);
                                    EventBus.getDefault().post(new PlayRequestEvent(null));
                                }
                            });
                        }
                    }
                }
            }
        } else {
            Playlist playlist2 = SongApi.localSongs;
            if (playlist2 != null) {
                List<Song> localPlaylist2 = playlist2.songs;
                if (localPlaylist2 != null) {
                    // Same pattern as the favorites branch, but for SongApi.localSongs, and it
                    // posts a PlayerChangedEvent instead.
                    if (localPlaylist2.containsAll(songs)) {
                        SongApi.localSongs.songs.removeAll(songs);
                        DataManager.getInstance().updatePlaylist(SongApi.localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Playlist playlist) {
                                EventBus.getDefault().post(new PlayerChangedEvent());
                                PlaylistSearchActivity.this.songs.clear();
                                PlaylistSearchActivity.this.songs.addAll(playlist.songs);
                                PlaylistSearchActivity.this.updateSongList(null);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Does nothing while playlistId is null. Clearing the search text fires the text watcher, so
     * filterSongs("") hides the panel and restores the full list before reloading. The download
     * lookup runs asynchronously, while the song list is filled at once from the extras.
     */
    private void loadSongs() {
        String str = this.playlistId;
        if (str != null) {
            this.searchPanel.setVisibility(View.GONE);
            this.searchBar.setText("");
            addSubscription(DataManager.getInstance().getAllDownloads(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DownloadVideoBean>>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<DownloadVideoBean> downloads) {
                    if (downloads != null) {
                        for (DownloadVideoBean bean : downloads) {
                            String youtubeId = bean.getYoutubeId();
                            // finished downloads, keyed by the youtube id without its last three characters
                            if (bean.getDownStatus() == 8 && !TextUtils.isEmpty(youtubeId)) {
                                int subfileindex = youtubeId.length() - 3;
                                if (subfileindex > 0) {
                                    if (youtubeId.length() > subfileindex) {
                                        PlaylistSearchActivity.this.downloadBeans.put(youtubeId.substring(0, subfileindex), bean);
                                    }
                                }
                            }
                        }
                        // The adapter gets the whole accumulated map and redraws every row.
                        SongListAdapter songListAdapter = PlaylistSearchActivity.this.songAdapter;
                        Map downloadMap = PlaylistSearchActivity.this.downloadBeans;
                        songListAdapter.setDownloadMap(downloadMap);
                        PlaylistSearchActivity.this.songAdapter.notifyDataSetChanged();
                    }
                }
            }));
            // songs is emptied first. If the extra is missing, addAll(null) throws; if it is not
            // an ArrayList, the cast throws. Either way the exception is caught and songs stays
            // empty.
            this.songs.clear();
            try {
                ArrayList<Song> arrayList = (ArrayList) getIntent().getSerializableExtra(EXTRA_SONGS);
                this.songs.addAll(arrayList);
            } catch (Exception ex) {

            }
            // Only a non-empty list switches to the content view; otherwise the loading view set
            // in initViews stays on screen.
            if (this.songs != null && this.songs.size() >= 1) {
                updateSongList(null);
            }
        }
    }

    /**
     * Defaults are listMode 3 and pageMode 4. hintText is read only here, not in readIntent, so
     * onNewIntent keeps the previous hint.
     */
    private void readIntentExtras() {
        this.playlistId = getIntent().getStringExtra(EXTRA_PLAYLIST_ID);
        this.hintText = getIntent().getStringExtra(EXTRA_HINT);
        this.listMode = getIntent().getIntExtra(EXTRA_LIST_MODE, 3);
        this.title = getIntent().getStringExtra(EXTRA_NAME);
        this.pageMode = getIntent().getIntExtra(EXTRA_PAGE_MODE, 4);
        // featureEnabled defaults to false when the cache holds no value.
        this.featureEnabled = App.cacheStore.getBoolean(AppConstants.KEY_FEATURE_ENABLED, false);
    }

    /**
     * Appends the favorites; SongApi.favoriteSongs must not be null.
     */
    private void loadPlayingSongs() {
        this.songs.addAll(SongApi.favoriteSongs.songs);
    }

    /**
     * onNewIntent's version of readIntentExtras; it leaves hintText unchanged.
     */
    private void readIntent(Intent intent) {
        this.playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID);
        this.listMode = intent.getIntExtra(EXTRA_LIST_MODE, 3);
        this.title = intent.getStringExtra(EXTRA_NAME);
        this.pageMode = intent.getIntExtra(EXTRA_PAGE_MODE, 4);
        this.featureEnabled = App.cacheStore.getBoolean(AppConstants.KEY_FEATURE_ENABLED, false);
    }

    private void reportPlaylistStats() {
        addSubscription(DataManager.getInstance().getAllPlaylists().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Playlist>>() {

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
            public void onNext(List<Playlist> playlists) {
                int size = 0;
                if (playlists != null) {
                    size = playlists.size();
                }
                // Fires the page event only for a positive, even playlist count: 4 fires, while 3
                // and 0 do not.
                if (size > 0 && size % 2 == 0) {
                    PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                }
            }
        }));
    }

    /**
     * Appends SongApi.localSongs, which must not be null. The list is sorted only when it holds
     * more than 2 songs, and the sort assigns a new list to songs.
     */
    private void loadQueueSongs() {
        this.songs.addAll(SongApi.localSongs.songs);
        if (this.songs.size() > 2) {
            this.songs = FileUtils.sortByUpdatedAt(this.songs);
        }
    }

    /**
     * Loads the LocalSong2 rows whose key equals playlistId parsed as an int and turns each into a
     * Song. Type 1 rows become type 1 songs with a youtube-based cover. Other rows whose file
     * exists become type 3 with a cover next to the file.
     */
    private void loadLocalSongs() {
        ArrayList<LocalSong2> list = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereIn(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), Integer.valueOf(this.playlistId)));
        this.localSongs = list;
        if (list != null && list.size() > 0) {
            for (LocalSong2 localSong : this.localSongs) {
                if (localSong.getType() == 1) {
                    Song song = new Song(localSong.getTitle(), com.music.youngradiopro.util.ConfigHelper.decryptAes("", "") + localSong.getYoutubeId() + com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), "", localSong.getArtistName(), localSong.getYoutubeId());
                    song.setId(localSong.id);
                    song.setType(1);
                    song.youtube_id = localSong.youtubeId;
                    this.songs.add(song);
                } else {
                    File file = new File(localSong.getAddress());
                    if (file.exists()) {
                        Song song2 = new Song(localSong.getTitle(), file.getParent() + com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), "", localSong.getArtistName(), "");
                        song2.setId(localSong.id);
                        song2.youtube_id = localSong.youtubeId;
                        song2.setType(3);
                        this.songs.add(song2);
                    } else if (TextUtils.isEmpty(localSong.getYoutubeId())) {
                        Song song3 = new Song(localSong.getTitle(), "", "", localSong.getArtistName(), "");
                        song3.setId(localSong.id);
                        song3.setType(3);
                        song3.youtube_id = localSong.youtubeId;
                        this.songs.add(song3);
                    } else {
                        Song song4 = new Song(localSong.getTitle(), com.music.youngradiopro.util.ConfigHelper.decryptAes("", "") + localSong.getYoutubeId() + com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""), "", localSong.getArtistName(), localSong.getYoutubeId());
                        song4.setId(localSong.id);
                        song4.youtube_id = localSong.youtubeId;
                        song4.setType(1);
                        this.songs.add(song4);
                    }
                }
            }
        }
    }

    /**
     * Builds the adapter over songs and installs the tap and row-action handlers. initViews calls
     * it again on each new Intent, so a fresh adapter replaces the old one.
     */
    private void setupAdapter() {
        SongListAdapter songListAdapter = new SongListAdapter(this, this.songs);
        this.songAdapter = songListAdapter;
        songListAdapter.setClickListener(new SongListAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(View view, final Song song, final int index) {
                // Shows the progress dialog, which onPause and onResume dismiss. It sets
                // playingIndex on a background thread, then returns to the UI thread to start
                // playback.
                if (song != null) {
                    if (PlaylistSearchActivity.this.progressDialog != null) {
                        PlaylistSearchActivity.this.progressDialog.show();
                    }
                    ThreadUtils.scheduleNow(new Runnable() {

                        @Override
                        public void run() {
                            // Creates a playlist on demand if a row is tapped before
                            // updateSongList has built one.
                            if (PlaylistSearchActivity.this.currentPlaylist != null) {
                                PlaylistSearchActivity.this.currentPlaylist.playingIndex = index;
                            } else {
                                PlaylistSearchActivity.this.currentPlaylist = new Playlist();
                                PlaylistSearchActivity.this.currentPlaylist.playingIndex = index;
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A visibility of 0 is View.VISIBLE, meaning a query is
                                    // active. Only the tapped song is played, inserted right after
                                    // the current queue item. For example, with a queue
                                    // playingIndex of 3, the song goes in at 4 and both indexes
                                    // end at 4.
                                    if (PlaylistSearchActivity.this.searchPanel.getVisibility() == 0) {
                                        // Without ad removal or premium, playback goes through
                                        // UIHelper.playPlaylist. Otherwise a PlayQueue is stored
                                        // in LocalCache under ATTR_PLAYER and started with
                                        // startServiceWithAd.
                                        if (!PrefsUtils.getBoolean(PlaylistSearchActivity.this, AppConstants.KEY_AD_REMOVED, false) && !((Boolean) PrefsStore.getPref(PlaylistSearchActivity.this, AppConstants.KEY_PREMIUM, false)).booleanValue()) {
                                            Playlist onePlaylist = new Playlist(song);
                                            onePlaylist.name = song.song_name;
                                            onePlaylist.prepare();
                                            Playlist currentPlaylist = SongApi.playQueue;
                                            if (currentPlaylist != null) {
                                                onePlaylist.playingIndex = SongApi.playQueue.playingIndex + 1;
                                                currentPlaylist.addSong(song, SongApi.playQueue.playingIndex + 1);
                                                SongApi.playQueue.playingIndex++;
                                            }
                                            UIHelper.playPlaylist(PlaylistSearchActivity.this, onePlaylist, PlaylistSearchActivity.this.pageMode, 103, 1, PlaylistSearchActivity.this.playlistId);
                                            return;
                                        }
                                        Playlist pagePlaylist = new Playlist(song);
                                        pagePlaylist.name = song.song_name;
                                        pagePlaylist.prepare();
                                        Playlist currentPlaylist2 = SongApi.playQueue;
                                        if (currentPlaylist2 != null) {
                                            pagePlaylist.playingIndex = SongApi.playQueue.playingIndex + 1;
                                            currentPlaylist2.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        PlayQueue playBean2 = PlaylistFactory.createSongPlaylist(pagePlaylist);
                                        LocalCache.getInstance().setAttribute(BasePlayerController.ATTR_PLAYER, playBean2);
                                        UIHelper.startServiceWithAd(PlaylistSearchActivity.this, playBean2, 1, 104);
                                        return;
                                    }
                                    // With no query active, the whole currentPlaylist plays from
                                    // the tapped position.
                                    UIHelper.playPlaylist(PlaylistSearchActivity.this, PlaylistSearchActivity.this.currentPlaylist, PlaylistSearchActivity.this.pageMode, 103, 1, PlaylistSearchActivity.this.playlistId);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onItemAction(View v, Song song, int index) {
                int id = v.getId();
                if (id == R.id.ll_aeq5) {
                    PlaylistSearchActivity.this.openSongOptions(song);
                } else if (id != R.id.sa_agn8) {
                    if (id == R.id.sa_apM8) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            PlaylistSearchActivity.this.selectedSongs.add(song);
                        } else {
                            PlaylistSearchActivity.this.selectedSongs.remove(song);
                        }
                    }
                } else {
                    // Without ad removal or premium, the favorite flag is toggled. Otherwise the
                    // add-to-playlist popup opens with just this song.
                    BannerAdManager.getInstance().destroyBanner();
                    if (!PrefsUtils.getBoolean(PlaylistSearchActivity.this, AppConstants.KEY_AD_REMOVED, false) && !((Boolean) PrefsStore.getPref(PlaylistSearchActivity.this, AppConstants.KEY_PREMIUM, false)).booleanValue()) {
                        PlaylistSearchActivity.this.toggleFavorite(index);
                    } else {
                        List<Song> adapterSongs = new ArrayList<>();
                        adapterSongs.add(song);
                        PlaylistSearchActivity.this.addSongsToPlaylist(PlaylistSearchActivity.this, adapterSongs);
                    }
                }
            }
        });
    }

    private void readPreferences() {
        PrefsUtils.getBoolean(this, AppConstants.KEY_AD_REMOVED, false);
        ((Boolean) PrefsStore.getPref(this, AppConstants.KEY_PREMIUM, false)).booleanValue();
    }

    /**
     * The response argument is not read. Resets the hint and clears the adapter selection. It then
     * builds a new currentPlaylist holding all songs from index 0, prepares it, rebinds the
     * adapter and shows the content view.
     */
    private void updateSongList(PlaylistResponse2 response) {
        // The hint is config value 122 formatted with hintText.
        this.searchBar.setHint(FormatUtils.formatText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(122), this.hintText));
        this.songAdapter.getSelectedItems().clear();
        if (this.songs == null) {
            this.songs = new ArrayList();
        }
        this.currentPlaylist = new Playlist();
        this.currentPlaylist.albumId = this.playlistId;
        this.currentPlaylist.addSong(this.songs, 0);
        this.currentPlaylist.prepare();
        this.songAdapter.setData(this.songs);
        this.songAdapter.notifyDataSetChanged();
        showContent();
        com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(393);
    }

    /**
     * Sends a copy of the song at this index with the favorite flag inverted. Only after the
     * update succeeds is the original song's flag flipped, a toast chosen by the new state shown,
     * and the updated playlist posted. index must be within songs.
     */
    private void toggleFavorite(final int index) {
        final Song song = this.songs.get(index);
        // Builds the copy from the original song's fields, with order converted to a String.
        Song favSong = new Song(song.song_name, song.album_name, song.order + "", song.artist_name, song.youtube_id);
        List<Song> pendingCollection = new ArrayList<>();
        pendingCollection.add(favSong);
        Playlist playlist = new Playlist();
        playlist.addSong(pendingCollection, 0);
        DataManager.getInstance().updatePlaylistFavorite(playlist, !song.favorite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Playlist updated) {
                if (!song.favorite) {
                    song.favorite = true;
                    ToastUtil.show(PlaylistSearchActivity.this, com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(147));
                } else {
                    song.favorite = false;
                    ToastUtil.show(PlaylistSearchActivity.this, com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(4));
                }
                EventBus.getDefault().post(new PlayRequestEvent(updated));
            }
        });
    }

    /**
     * Flips editMode, puts the adapter in or out of selection mode, and hides the ad container
     * while editing.
     */
    private void toggleEditMode() {
        boolean z = !this.editMode;
        this.editMode = z;
        SongListAdapter songListAdapter = this.songAdapter;
        if (songListAdapter != null) {
            songListAdapter.setSelectionMode(z);
        }
        setAdVisible(this.editMode, false);
    }

    /**
     * Passes the checked songs to DialogHelper's popup list with the mode value 5.
     */
    private void addSongsToPlaylist(Context context, List<Song> checkedItems) {
        DialogHelper.showPopupList(context, checkedItems, 5);
    }

    /**
     * showContent, showEmpty and showLoading each make exactly one of the loading, list and empty
     * views visible. Each view is null-checked, so they can run before initViews.
     */
    protected void showContent() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(View.VISIBLE);
        }
        View view2 = this.emptyView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    protected void showEmpty() {
        View pending = this.loadingView;
        if (pending != null) {
            pending.setVisibility(View.GONE);
        }
        RecyclerView songs = this.recyclerView;
        if (songs != null) {
            songs.setVisibility(View.GONE);
        }
        View emptyView2 = this.emptyView;
        if (emptyView2 != null) {
            emptyView2.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoading() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(View.GONE);
        }
        View view2 = this.emptyView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Listens to the app event bus on the main thread. An ItemSelectEvent copies its favorite flag
     * to the first adapter song with the same youtube_id, and the loop stops at that match.
     * Adapter songs must have a non-null youtube_id.
     */
    @Override
    protected Subscription getInitSubscription() {
        return EventBus.getDefault().observe().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object event) {
                if (event instanceof ItemSelectEvent) {
                    Song eventSong = ((ItemSelectEvent) event).item;
                    for (Song song : PlaylistSearchActivity.this.songAdapter.getData()) {
                        if (song.youtube_id.equals(eventSong.youtube_id)) {
                            song.favorite = eventSong.favorite;
                            return;
                        }
                    }
                }
            }
        }).subscribe(EventBus.errorHandler());
    }

    /**
     * Records whether selection mode is active.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionActive = selectionMode;
        if (selectionMode) {
            FormatUtils.formatText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(393), this.songAdapter.getSelectedItems().size());
        }
    }

    /**
     * Forwards every activity result to callbackManager, which the song options dialog was created
     * with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * callbackManager and the progress dialog are created before anything can open a dialog.
     * readIntentExtras must run before loadSongs, which needs playlistId. setTexts runs last, so
     * its plain hint replaces the formatted one that updateSongList set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.callbackManager = CallbackManager.Factory.create();
        this.progressDialog = new LoadingDialog(this);
        readIntentExtras();
        initViews();
        readPreferences();
        setSelectionMode(false);

        // setPackage limits this broadcast to receivers inside this app.
        Intent code = new Intent();
        code.setAction(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
        code.setPackage(getPackageName());
        this.sendBroadcast(code);
        loadSongs();
        setTexts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebinds the views, which also builds a new adapter, then reads the new extras and reloads
     * the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initViews();
        readIntent(intent);
        loadSongs();
    }

    /**
     * Dismisses the progress dialog from a row tap so it does not stay up over the next screen,
     * then pauses the banner.
     */
    @Override
    protected void onPause() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }

    /**
     * Dismisses the progress dialog left over from a tap before reloading the banner.
     */
    @Override
    protected void onResume() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onResume();

        loadBannerAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rollplatformchoc;
    }

    /**
     * The empty view doubles as the retry button through clickListener. The list starts in the
     * loading state until loadSongs fills it.
     */
    protected void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.ll_aHa6);
        this.loadingView = findViewById(R.id.fl_aDw4);
        this.emptyView = findViewById(R.id.ll_aNa2);
        this.adContainer = (LinearLayout) findViewById(R.id.sa_aEg0);
        this.doneButton = (TextView) findViewById(R.id.btn_aPI3);
        this.searchPanel = findViewById(R.id.ll_aeT3);
        this.clearLabel = (TextView) findViewById(R.id.rl_aHG2);
        this.searchBar = (SearchEditText) findViewById(R.id.ll_akO5);
        this.retryText = (TextView) findViewById(R.id.fl_aFi7);
        this.doneButton.setOnClickListener(this.clickListener);
        this.searchPanel.setOnClickListener(this.clickListener);
        this.emptyView.setOnClickListener(this.clickListener);

        showLoading();
        setupAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.songAdapter);
        this.recyclerView.setHasFixedSize(false);
        this.searchBar.setVisibility(View.VISIBLE);
        this.searchBar.requestFocus();
        // Requests the soft keyboard for the search bar 500 ms later, after the focus request
        // above.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ((InputMethodManager) PlaylistSearchActivity.this.getSystemService("")).showSoftInput(PlaylistSearchActivity.this.searchBar, 0);
            }
        }, 500);
        // Clearing the text through the cancel button fires afterTextChanged, which restores the
        // full list.
        this.searchBar.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {

            @Override
            public void onCancel() {
                PlaylistSearchActivity.this.searchBar.setText("");
            }
        });
        // Returning true consumes the keyboard action, so the keyboard button adds nothing;
        // filtering already happens live through the text watcher.
        this.searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //用户点击search
                return true;
            }
        });
        // afterTextChanged calls filterSongs on every change, including text set in code such as
        // the clear in loadSongs.
        this.searchBar.setListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PlaylistSearchActivity.this.filterSongs(s.toString());
            }
        });
    }

    /**
     * Sets the search hint from config value 122, the done label from config value 589, and the
     * retry text from a string resource.
     */
    protected void setTexts() {
        this.searchBar.setHint(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(122));
        this.doneButton.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(589));
        this.retryText.setText(AppUiUtils.getStringById(R.string.click_to_retry));
    }
}
