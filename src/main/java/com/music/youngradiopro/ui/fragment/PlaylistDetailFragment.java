/*
 * Shows the songs of one playlist and lets the user play them, select several at once, add them to
 * another playlist or remove them. Songs come either from the local LiteOrm tables, turned into
 * Song rows in loadData, or, when favorite mode is on, from a remote request in
 * loadRemotePlaylist. Either source ends in onLoadSuccess, which fills adapter2 or shows an empty
 * state. A header row toggles a selection mode (toggleHeader) that shows the bottom toolbar and
 * check boxes. Removals go through performSongAction, removeSongs or removeRemoteSongs depending
 * on list type and mode. Afterwards they reset selection and tell other screens through EventBus.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.PlayMode;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.PlaylistType;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.PlayQueuePage;
import com.music.youngradiopro.newplayer.util.PlayerIntents;
import com.music.youngradiopro.ui.activity.SongListActivity;
import com.music.youngradiopro.ui.adapter.SongListAdapter2;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongActionDialog;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;
import v4.PlayerChangedEvent;
import permission.PermissionCallback;
import app.dialog.LoadingDialog;
import analytics.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.schabi.newpipe.extractor.playlist.PlaylistInfo;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends PlaylistFragment2, which supplies loadCallback, emptyView, callbackManager,
 * KEY_LIST_TYPE and the load cycle. That cycle calls createAdapter, loadData and then
 * onLoadSuccess or onLoadFailed. Fields here are shared between those callbacks, so songs and
 * dbSongs must be kept in step: dbSongs is what queues are built from, songs is what the adapter
 * shows.
 */
public class PlaylistDetailFragment extends PlaylistFragment2 {
    private String logTag = getClass().getSimpleName();
    /**
     * Public constant built from ConfigHelper at class load; nothing in this class reads it.
     */
    public static final String labelKey = ConfigHelper.decryptAes("", "");
    // 列表类型
    int sourceType;
    /**
     * Read from the arguments under the PlaylistType simple name and used as the list kind: 0, 1
     * and 2 pick the removal path in performSongAction, 3 removes straight from the local
     * database, and 2 hides the manage button.
     */
    int listType2;

    /**
     * Single adapter instance created in createAdapter; every load or removal path replaces its
     * data with setData and clears selection, so the adapter never owns the list separately from
     * songs.
     */
    private SongListAdapter2 adapter2;
    /**
     * Rows currently displayed. It is null before the first load, and an empty list rather than
     * null after any load or removal.
     */
    private List<Song> songs;
    /**
     * Raw database rows for the local playlist, in query order. Play queues are built from this
     * list, not from songs, so it must be refreshed whenever songs is rebuilt from the database.
     */
    private List<LocalSong2> dbSongs;
    /**
     * Playlist key from the arguments. Local queries and updates pass it through Integer.valueOf,
     * so a non-numeric value throws NumberFormatException there.
     */
    private String playlistId2;
    private LoadingDialog loadingDialog;

    String argTitle;

    View headerLayout;
    View headerPlayButton;
    View headerCancelButton;
    TextView headerTitle;
    TextView emptyTextView;
    View emptyView2;
    View playAllButton;
    View manageButton;
    
    View toolbarView;
    IconImageView sortToggleView;

    /**
     * isSelectionMode is not read or written elsewhere in this class; isHeaderExpanded is the flag
     * that actually tracks selection mode.
     */
    boolean isSelectionMode = false;
    /**
     * When true, the list is loaded and edited remotely. It is read from App.cacheStore in
     * onCreate and only changes there.
     */
    boolean isFavoriteMode = false;
    /**
     * Last song tapped in onItemClick. A later tap on a non-Song item leaves the earlier value in
     * place.
     */
    Song clickedSong = null;
    boolean isHeaderExpanded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must always be created with
        // an arguments bundle. sourceType falls back to 4 when the list-type key is missing, and
        // listType2 falls back to 0.
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        Bundle bundle = getArguments();
        sourceType = bundle.getInt(KEY_LIST_TYPE, 4);
        listType2 = bundle.getInt(PlaylistType.class.getSimpleName());
        argTitle = bundle.getString(SongListActivity.EXTRA_TITLE, null);


        playlistId2 = bundle.getString(ConfigHelper.decryptAes("", ""));
        // 选择按钮
        if (getActivity() != null) {
            // The select-all toggle is looked up in the host activity's layout, not in the
            // fragment view. It may therefore be null when the activity has no such view, which is
            // why every use is null-checked.
            sortToggleView = (IconImageView) getActivity().findViewById(R.id.iv_aKx7);
        }
        if (sortToggleView != null) {
            sortToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips its own selected state, swaps between two drawable ids to match, then
                    // selects or deselects every row in the adapter. toggleHeader resets it to
                    // unselected when selection mode ends.
                    sortToggleView.setSelected(!sortToggleView.isSelected());
                    if (sortToggleView.isSelected()) {
                        sortToggleView.setMyImageDrawable(272);
                    } else {
                        sortToggleView.setMyImageDrawable(352);
                    }
                    boolean isSelected = sortToggleView.isSelected();
                    if (adapter2 != null) {
                        adapter2.selectAll(isSelected);
                    }
                }
            });
        }

        isFavoriteMode = App.cacheStore.getBoolean(AppConstants.PREF_FAVORITE_MODE, false);

        // List type 0 is never shown in favorite mode even when the stored preference is on, so it
        // always loads from the local database.
        if (listType2 == 0) {
            isFavoriteMode = false;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        switch (view.getId()) {
            // Marks the tip as seen and redraws the rows so the tip disappears, then asks for a
            // permission. The callback ignores the result value and runs the same way whether or
            // not it was granted.
            case R.id.sp_aQM1:
                PrefsUtils.putBoolean(getActivity(), AppConstants.PREF_PLAYLIST_TIP, true);
                adapter2.notifyDataSetChanged();

                requestContactsPermissionFragment(new PermissionCallback() {
                    @Override
                    public void onResult(int result) {
                        Song item;
                        if (adapter.getItem(position) instanceof Song) {
                            item = (Song) adapter.getItem(position);
                        } else {
                            item = null;
                        }
                        if (item != null) {
                            // A song with a non-empty YouTube id only records the action and, for
                            // list type 0, reports the id. A type 3 song without one shows a
                            // configured message instead.
                            recordAction(7);

                            if (item.getYoutube_id() != null && !TextUtils.isEmpty(item.getYoutube_id()) && getActivity() != null) {
                                Song finalSong = new Song(item.getSong_name(), "", "",
                                        item.getArtist_name(), item.getYoutube_id());
                                List<Song> songList = new ArrayList<>();
                                songList.add(finalSong);

                                if (listType2 == 0) {
                                    EventReporter.reportError(4, "" + item.getYoutube_id());
                                }

                            } else if (item.getType() == 3) {
                                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(116));
                            }
                        }
                    }
                });
                break;
            // The overflow button on a row. It reports the tap for list type 0 and then opens the
            // per-song action menu for that row.
            case R.id.ll_aeq5:

                Song item;
                if (adapter.getItem(position) instanceof Song) {
                    item = (Song) adapter.getItem(position);
                } else {
                    item = null;
                }
                if (item != null) {

                    if (listType2 == 0) {
                        EventReporter.reportError(5, "" + item.getYoutube_id());
                    }
                    showSongMenu(item);
                }

                break;
        }
    }

    @Override
    protected void onLoadSuccess(PlaylistResponse2 response) {
        // A null response leaves songs as it is. loadData relies on this by calling
        // onSuccess(null) after it has already filled songs from the database.
        if (response != null) {
            if (response.getData() != null && response.getData().getSongs_info() != null && response.getData().getSongs_info().size() > 0) {
                songs = response.getData().getSongs_info();
            } else {
                songs = null;
            }
        }

        // An empty result shows a source-specific empty message (sourceType 7 or 8) and also runs
        // onLoadFailed. Execution still continues, so the adapter is given an empty list rather
        // than keeping stale rows.
        if (songs == null || songs.size() == 0) {
            if (sourceType == 7) {
                if (emptyView2 != null) {
                    emptyView2.setVisibility(View.VISIBLE);
                }
                emptyTextView.setText(ConfigHelper.getInstance().getConfigValue(5));
            } else if (sourceType == 8) {
                if (emptyView2 != null) {
                    emptyView2.setVisibility(View.VISIBLE);
                }
                emptyTextView.setText(ConfigHelper.getInstance().getConfigValue(28));
            }

            onLoadFailed(ConfigHelper.decryptAes("", ""));
        }
        if (songs == null) {
            songs = new ArrayList<>();
        }
        adapter2.setData(songs);
    }

    /**
     * Handles the two selection-mode toolbar buttons; songList is the adapter's current selection.
     */
    public void onActionClick(View v) {
        List<Song> songList = adapter2.getSelectedSongs();
        switch (v.getId()) {
            // The button stored as playAllButton opens the add-to-playlist dialog with the
            // selection wrapped in a new Playlist. An empty selection does nothing.
            case R.id.sp_aQE3:
                recordAction(4);
                if (songList != null && songList.size() > 0) {
                    Playlist playlist = new Playlist();
                    playlist.addSong(songList, 0);
                    showAddToPlaylistDialog(null, playlist);
                }
                break;
            // Removal of the selection is remote in favorite mode and otherwise dispatched on
            // listType2.
            case R.id.sp_aqX3:
                recordAction(5);
                if (!isFavoriteMode) {
                    performSongAction(listType2, songList);
                } else {
                    removeRemoteSongs(songList);
                }
                break;
        }
    }

    public void showSongMenu(final Song song) {
        // Opens the per-song menu. Only removal needs handling here; share and queue just record
        // the action.
        final SongActionDialog dialog = new SongActionDialog(getActivity(), callbackManager, song, 111, 1);
        dialog.setListener(new SongActionDialog.SongActionListener() {
            @Override
            public void onShare() {
                recordAction(9);
            }

            @Override
            public void onQueue() {
                recordAction(8);
            }

            @Override
            public void onRemove(Song song) {
                recordAction(10);
                // A null song only closes the dialog. Otherwise the single song is removed through
                // removeSongs, which always edits the local database whatever the list type or
                // mode, and unlike performSongAction does not leave selection mode.
                if (song == null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    List<Song> list = new ArrayList<>();
                    list.add(song);
                    removeSongs(list);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void setupHeader() {
        // Inflated once and added as the adapter's header row, so it must run after createAdapter
        // has set adapter2. onViewCreated satisfies this order.
        headerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.safeclassifyrpt, null);
        adapter2.addHeaderView(headerLayout);
        headerPlayButton = headerLayout.findViewById(R.id.rv_ahF9);
        headerCancelButton = headerLayout.findViewById(R.id.sp_acy7);
        headerTitle = headerLayout.findViewById(R.id.sa_aqF3);

        headerTitle.setText(ConfigHelper.getInstance().getConfigValue(449));
        headerPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAction(2);
                Song song;
                // Adapter position 0 is checked only to make sure the list has at least one Song.
                // Playback itself always starts from index 0 of songs.
                if (adapter2.getItem(0) instanceof Song) {
                    song = (Song) adapter2.getItem(0);
                } else {
                    song = null;
                }
                if (song == null)
                    return;

                Playlist playlist = new Playlist();
                playlist.songs = songs;
                playlist.playingIndex = 0;

                if (listType2 == 0) {
                    EventReporter.reportError(3, "" + song.getYoutube_id());
                }

                // The new playlist becomes SongApi.playQueue before any playback call, so other
                // screens see the list that was just started.
                playlist.numOfSongs = songs.size();
                SongApi.playQueue = playlist;
                PlaylistInfo info = new PlaylistInfo();

                // PlaylistInfo is constructed empty, so the page queue is built from dbSongs and
                // the start index rather than from any remote page. In favorite mode dbSongs is
                // not loaded, so the queue holds whatever the database query last left there.
                final PlayQueue queue = new PlayQueuePage(info.getServiceId(), info.url, info.getNextUrl(), dbSongs, playlist.playingIndex);

                boolean hasAuth = PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_PREMIUM, false)
                        || (Boolean) PrefsStore.getPref(getActivity(), AppConstants.PREF_TRIAL, false);

                // Premium or trial users get the queue-based player. Others get the
                // playlist-with-ad path, with the queue first replaced in LocalCache under
                // PLAY_QUEUE_KEY so the player can pick it up.
                if (hasAuth) {
                    UIHelper.playQueueWithAds(getActivity(), queue, listType2, 0, 111, 1);
                } else {
                    LocalCache.getInstance().removeAttribute(BasePlayerController.PLAY_QUEUE_KEY);
                    LocalCache.getInstance().setAttribute(BasePlayerController.PLAY_QUEUE_KEY, queue);
                    UIHelper.playPlaylistWithAd(getActivity(), playlist, 0, 0, true, 111, 1, null);
                }
            }
        });
        headerCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeader();
            }
        });
    }

    private void loadRemotePlaylist() {
        // token holds the stored PREF_ACCOUNT_ID value and appId holds PREF_ACCOUNT_TOKEN; they
        // are passed to fetchSongsByKeyword in the order appId, token.
        String token = (String) PrefsStore.getPref(getActivity(), AppConstants.PREF_ACCOUNT_ID, "");
        String appId = (String) PrefsStore.getPref(getActivity(), AppConstants.PREF_ACCOUNT_TOKEN, "");

        // Without a playlist key no request is made and the inherited loadCallback gets an error
        // at once.
        if (!TextUtils.isEmpty(playlistId2)) {
            SongApi.fetchSongsByKeyword(playlistId2, appId, token, new ListenerCallback<PlaylistResponse2>() {
                @Override
                public void onFailure(Call<PlaylistResponse2> call, Throwable t) {
                    super.onFailure(call, t);

                    loadCallback.onError(ConfigHelper.decryptAes("", ""));
                }

                @Override
                public void onResponse(Call<PlaylistResponse2> call, Response<PlaylistResponse2> response) {
                    super.onResponse(call, response);

                    // A response with no body returns without calling loadCallback, so neither
                    // onLoadSuccess nor onLoadFailed runs for it.
                    if (response == null || response.body() == null) {
                        return;
                    }
                    PlaylistResponse2 playlistList = response.body();

                    loadCallback.onSuccess(playlistList);
                }
            });
        } else {
            loadCallback.onError(ConfigHelper.decryptAes("", ""));
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first. For list type 0, two specific views additionally
        // report their own event codes.
        super.onClick(v);

        if (listType2 == 0) {
            switch (v.getId()) {
                case R.id.rv_aQK7:
                    EventReporter.reportError(1, "");
                    break;
                case R.id.sp_anD7:
                    EventReporter.reportError(2, "");
                    break;
            }
        }

    }

    /**
     * Starts MusicNotificationService with the queue. switchingPlayers picks buildIntent,
     * otherwise buildAltIntent. From Android O (API 26) on, startForegroundService is required to
     * start a service from the background; the service then has to call startForeground itself.
     */
    private static void startPlaybackService(Context context, PlayQueue playQueue, boolean switchingPlayers) {
        if (switchingPlayers) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(PlayerIntents.buildIntent(context, MusicNotificationService.class, playQueue));
            } else {
                context.startService(PlayerIntents.buildIntent(context, MusicNotificationService.class, playQueue));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(PlayerIntents.buildAltIntent(context, MusicNotificationService.class, playQueue));
            } else {
                context.startService(PlayerIntents.buildAltIntent(context, MusicNotificationService.class, playQueue));
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The fragment is both the row click and child click listener, so taps arrive in
        // onItemClick and onItemChildClick.
        adapter2 = new SongListAdapter2(new ArrayList<Song>());
        adapter2.setOnItemClickListener(this);
        adapter2.setOnItemChildClickListener(this);
        return adapter2;
    }

    @Override
    protected void loadData(LoadCallback callback) {
        // Local path: fill dbSongs from the database, convert each row to a Song in songs, then
        // report success with a null response so onLoadSuccess keeps the songs built here.
        if (!isFavoriteMode) {
            if (playlistId2 != null && playlistId2.length() > 0) {
                dbSongs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class)
                        .whereIn(ConfigHelper.decryptAes("", ""),
                                Integer.valueOf(playlistId2)));
                songs = new ArrayList<>();
                if (dbSongs != null && dbSongs.size() > 0) {
                    for (LocalSong2 song : dbSongs) {
                        // Each row becomes one Song. Type 1 rows get a YouTube cover built around
                        // the id. Other rows whose file exists become type 3 with a cover path
                        // next to the file. Missing files without a YouTube id become type 3
                        // without a cover. Missing files with an id fall back to type 1. For
                        // example, a type 2 row whose file was deleted but has an id plays as a
                        // type 1 online song.
                        if (song.getType() == 1) {
                            Song finalSong = new Song(song.getTitle(), ConfigHelper.decryptAes("", "") +
                                    song.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                    "", song.getArtistName(), song.getYoutubeId());
                            finalSong.setId(song.id);
                            finalSong.setType(1);
                            finalSong.youtube_id = song.youtubeId;
                            songs.add(finalSong);
                        } else {
                            File file = new File(song.getAddress());
                            if (file.exists()) {
                                String cover = file.getParent() + ConfigHelper.decryptAes("", "");
                                Song finalSong = new Song(song.getTitle(), cover, "", song.getArtistName(), "");
                                finalSong.setId(song.id);
                                finalSong.youtube_id = song.youtubeId;
                                finalSong.setType(3);
                                songs.add(finalSong);
                            } else {
                                if (TextUtils.isEmpty(song.getYoutubeId())) {
                                    Song finalSong = new Song(song.getTitle(), "",
                                            "", song.getArtistName(), "");
                                    finalSong.setId(song.id);
                                    finalSong.setType(3);
                                    finalSong.youtube_id = song.youtubeId;
                                    songs.add(finalSong);
                                } else {
                                    Song finalSong = new Song(song.getTitle(), ConfigHelper.decryptAes("", "") +
                                            song.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                            "", song.getArtistName(), song.getYoutubeId());
                                    finalSong.setId(song.id);
                                    finalSong.youtube_id = song.youtubeId;
                                    finalSong.setType(1);
                                    songs.add(finalSong);
                                }
                            }
                        }
                    }
                }
            }
            // songs stays null only when there is no playlist key, and that case goes to onError.
            // A valid key with no rows yields an empty list and takes the success path.
            if (songs == null) {
                callback.onError(ConfigHelper.decryptAes("", ""));
            } else {
                callback.onSuccess(null);
            }
        } else {
            loadRemotePlaylist();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyTextView = view.findViewById(R.id.btn_aEG5);
        emptyView2 = view.findViewById(R.id.iv_anT1);

        toolbarView = view.findViewById(R.id.btn_akQ5);
        playAllButton = view.findViewById(R.id.sp_aQE3);
        manageButton = view.findViewById(R.id.sp_aqX3);

        // Both toolbar buttons share onActionClick, which tells them apart by view id.
        playAllButton.setOnClickListener(v -> onActionClick(v));
        manageButton.setOnClickListener(v -> onActionClick(v));

        setupHeader();

        // For list type 2 the remove button is hidden; the add-to-playlist button is still
        // governed by updateViewsForMode.
        if (listType2 == 2) {
            manageButton.setVisibility(View.GONE);
        } else {
            manageButton.setVisibility(View.VISIBLE);
        }
    }

    private void removeSongs(List<Song> songsRemove) {
        if (songsRemove != null && songsRemove.size() > 0) {
            // Deletes each song by its id, then reads back whatever rows remain for this playlist.
            // The displayed list always reflects the database state, even if a delete matched
            // nothing.
            for (Song song1 : songsRemove) {
                LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class)
                        .andEquals(ConfigHelper.decryptAes("", ""),
                                Integer.valueOf(song1.id)));
            }

            dbSongs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class)
                    .whereIn(ConfigHelper.decryptAes("", ""),
                            Integer.valueOf(playlistId2)));
            songs = new ArrayList<>();

            if (dbSongs != null) {
                for (LocalSong2 song : dbSongs) {
                    if (song.getType() == 1) {
                        Song finalSong = new Song(song.getTitle(), ConfigHelper.decryptAes("", "") +
                                song.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                "", song.getArtistName(), song.getYoutubeId());
                        finalSong.setId(song.id);
                        finalSong.setType(1);
                        songs.add(finalSong);
                    } else {
                        File file = new File(song.getAddress());
                        if (file.exists()) {
                            String cover = file.getParent() + ConfigHelper.decryptAes("", "");
                            Song finalSong = new Song(song.getTitle(), cover, "", song.getArtistName(), "");
                            finalSong.setId(song.id);
                            finalSong.setType(3);
                            songs.add(finalSong);
                        } else {
                            if (TextUtils.isEmpty(song.getYoutubeId())) {
                                Song finalSong = new Song(song.getTitle(), "",
                                        "", song.getArtistName(), "");
                                finalSong.setId(song.id);
                                finalSong.setType(3);
                                songs.add(finalSong);
                            } else {
                                Song finalSong = new Song(song.getTitle(), ConfigHelper.decryptAes("", "") +
                                        song.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                        "", song.getArtistName(), song.getYoutubeId());
                                finalSong.setId(song.id);
                                finalSong.setType(1);
                                songs.add(finalSong);
                            }
                        }
                    }
                }

                // The playlist record's count is lowered by the number of songs requested for
                // removal, not by how many rows were deleted. Its cover follows the last remaining
                // row, and lastModify is stamped. For example, 10 songs minus 3 removed gives 7.
                // When nothing remains, the cover is cleared and the count is set to 0 instead.
                List<LocalSongList> songLists = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class)
                        .whereIn(ConfigHelper.decryptAes("", ""),
                                Integer.valueOf(playlistId2)));
                if (songLists != null && songLists.size() > 0) {
                    LocalSongList songList = songLists.get(0);
                    if (dbSongs != null && dbSongs.size() > 0) {
                        LocalSong2 lastSong = dbSongs.get(dbSongs.size() - 1);
                        if (lastSong != null) {
                            songList.setSongNumber(songList.getSongNumber() - songsRemove.size());
                            String cover = "";
                            if (lastSong.getType() == 1) {
                                cover = ConfigHelper.decryptAes("", "") +
                                        lastSong.getYoutubeId() + ConfigHelper.decryptAes("", "");
                            } else {
                                File file = new File(lastSong.getAddress());
                                if (file.exists()) {
                                    cover = file.getParent() + ConfigHelper.decryptAes("", "");
                                }
                            }
                            songList.setCover(cover);
                            songList.setLastModify(System.currentTimeMillis());
                        }
                    } else {
                        songList.setCover("");
                        songList.setSongNumber(0);
                    }
                    LiteOrmHolder.getInstance().update(songList, ConflictAlgorithm.Abort);
                }
            }
            // The updated list is broadcast as a PlayRequestEvent keyed by the playlist key in
            // name, then shown with every row deselected.
            Playlist playlist = new Playlist();
            playlist.name = (playlistId2);
            playlist.songs = songs;
            EventBus.getInstance().post(new PlayRequestEvent(playlist));

            adapter2.setData(songs);
            adapter2.selectAll(false);
        }
    }

    private void removeRemoteSongs(List<Song> songsRemove) {
        // Sends the selected songs' ids, joined into one string by PlaylistUtils, with the
        // playlist key. Only a body with status 200 counts as success; a non-200 body shows no
        // message at all.
        String songIds = PlaylistUtils.joinSongIdList(songsRemove);

        SongApi.fetchTopicSongs(playlistId2, songIds, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded() && getActivity() != null)
                    ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);

                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        if (isAdded() && getActivity() != null)
                            ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(579));
                        // On success the list is fetched again rather than edited in place,
                        // selection mode is left, and the plain string event is posted.
                        // createSubscription matches that event and reloads again while favorite
                        // mode is on.
                        loadRemotePlaylist();

                        if (adapter2 != null) {
                            adapter2.selectAll(false);
                            toggleHeader();
                        }
                        EventBus.getInstance().post("");
                    }
                } else {
                    if (isAdded() && getActivity() != null)
                        ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(543));
                }
            }
        });
    }

    private void performSongAction(int listType, List<Song> songsRemove) {
        switch (listType) {
            case 0:
                // The removal only happens when every selected song is still in
                // SongApi.localSongs. It edits that shared list in memory first and then persists
                // it on the io scheduler, handling the result on the main thread. On error nothing
                // happens, so the rows and selection mode stay as they were.
                if (SongApi.localSongs != null && SongApi.localSongs.songs != null && SongApi.localSongs.songs.containsAll(songsRemove)) {
                    SongApi.localSongs.songs.removeAll(songsRemove);
                    DataManager.getInstance().updatePlaylist(SongApi.localSongs)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Playlist>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Playlist playlist) {
                                    EventBus.getInstance().post(new PlayerChangedEvent());
                                    adapter2.setData(playlist.songs);
                                    adapter2.selectAll(false);
                                    toggleHeader();

                                    if (playlist == null || playlist.songs == null || playlist.songs.size() == 0) {
                                        emptyView2.setVisibility(View.VISIBLE);
                                        emptyTextView.setText(ConfigHelper.getInstance().getConfigValue(5));
                                    }
                                }
                            });
                }
                break;
            case 1:
                // Favorites follow the same rule: all selected songs must be present in
                // SongApi.favoriteSongs, or nothing is removed. The returned list replaces the
                // adapter data and a config-derived string event is posted.
                if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null && SongApi.favoriteSongs.songs.containsAll(songsRemove)) {
                    SongApi.favoriteSongs.songs.removeAll(songsRemove);
                    DataManager.getInstance().removeFavorites(songsRemove)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<List<Song>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(List<Song> songs) {
                                    EventBus.getInstance().post(ConfigHelper.decryptAes("", ""));
                                    adapter2.setData(songs);
                                    adapter2.selectAll(false);
                                    toggleHeader();
                                }
                            });
                }
                break;
            case 2:
                // No presence check here. DataManager removes the songs from the playlist with
                // this key and returns the remaining list. That list is broadcast with albumId
                // set, not name as in the local database path.
                DataManager.getInstance().removeFromPlaylist(songsRemove, playlistId2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<Song>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<Song> songs) {
                                Playlist playlist = new Playlist();
                                playlist.albumId = playlistId2;
                                playlist.songs = songs;
                                EventBus.getInstance().post(new PlayRequestEvent(playlist));
                                adapter2.setData(songs);
                                adapter2.selectAll(false);
                                toggleHeader();
                            }
                        });
                break;
            case 3:
                // Same database edit and playlist-record update as removeSongs, followed by
                // leaving selection mode. An empty or null selection skips everything.
                if (songsRemove != null && songsRemove.size() > 0) {
                    for (Song song1 : songsRemove) {
                        LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class)
                                .andEquals(ConfigHelper.decryptAes("", ""),
                                        Integer.valueOf(song1.id)));
                    }

                    dbSongs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class)
                            .whereIn(ConfigHelper.decryptAes("", ""),
                                    Integer.valueOf(playlistId2)));
                    songs = new ArrayList<>();

                    if (dbSongs != null) {
                        for (LocalSong2 song : dbSongs) {
                            if (song.getType() == 1) {
                                Song finalSong = new Song(song.getTitle(), ConfigHelper.decryptAes("", "") +
                                        song.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                        "", song.getArtistName(), song.getYoutubeId());
                                finalSong.setId(song.id);
                                finalSong.setType(1);
                                songs.add(finalSong);
                            } else {
                                File file = new File(song.getAddress());
                                if (file.exists()) {
                                    String cover = file.getParent() + ConfigHelper.decryptAes("", "");
                                    Song finalSong = new Song(song.getTitle(), cover, "", song.getArtistName(), "");
                                    finalSong.setId(song.id);
                                    finalSong.setType(3);
                                    songs.add(finalSong);
                                } else {
                                    if (TextUtils.isEmpty(song.getYoutubeId())) {
                                        Song finalSong = new Song(song.getTitle(), "",
                                                "", song.getArtistName(), "");
                                        finalSong.setId(song.id);
                                        finalSong.setType(3);
                                        songs.add(finalSong);
                                    } else {
                                        Song finalSong = new Song(song.getTitle(), ConfigHelper.decryptAes("", "") +
                                                song.getYoutubeId() + ConfigHelper.decryptAes("", ""),
                                                "", song.getArtistName(), song.getYoutubeId());
                                        finalSong.setId(song.id);
                                        finalSong.setType(1);
                                        songs.add(finalSong);
                                    }
                                }
                            }
                        }

                        List<LocalSongList> songLists = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class)
                                .whereIn(ConfigHelper.decryptAes("", ""),
                                        Integer.valueOf(playlistId2)));
                        if (songLists != null && songLists.size() > 0) {
                            LocalSongList songList = songLists.get(0);
                            if (dbSongs != null && dbSongs.size() > 0) {
                                LocalSong2 lastSong = dbSongs.get(dbSongs.size() - 1);
                                if (lastSong != null) {
                                    songList.setSongNumber(songList.getSongNumber() - songsRemove.size());
                                    String cover = "";
                                    if (lastSong.getType() == 1) {
                                        cover = ConfigHelper.decryptAes("", "") +
                                                lastSong.getYoutubeId() + ConfigHelper.decryptAes("", "");
                                    } else {
                                        File file = new File(lastSong.getAddress());
                                        if (file.exists()) {
                                            cover = file.getParent() + ConfigHelper.decryptAes("", "");
                                        }
                                    }
                                    songList.setCover(cover);
                                    songList.setLastModify(System.currentTimeMillis());
                                }
                            } else {
                                songList.setCover("");
                                songList.setSongNumber(0);
                            }
                            LiteOrmHolder.getInstance().update(songList, ConflictAlgorithm.Abort);
                        }
                    }
                    Playlist playlist = new Playlist();
                    playlist.name = (playlistId2);
                    playlist.songs = songs;
                    EventBus.getInstance().post(new PlayRequestEvent(playlist));

                    adapter2.setData(songs);
                    adapter2.selectAll(false);
                    toggleHeader();
                }
                break;
        }
    }

    /**
     * Deduplicates in place using Song equality and hash code, then returns the same list. Because
     * it goes through a HashSet, the original order is not kept.
     */
    public static List removeDuplicates(List<Song> list) {
        Set set = new HashSet(list);
        list.clear();
        list.addAll(set);
        return list;
    }
    /**
     * Switches selection mode on or off. Entering shows the select-all toggle and a different
     * header title. Leaving hides the toggle and resets it to unselected and its matching
     * drawable. Both directions record an action, update the toolbar, and set the adapter's check
     * mode to the new state.
     */
    private void toggleHeader() {
        if (!isHeaderExpanded) {
            if(sortToggleView != null){
                sortToggleView.setVisibility(View.VISIBLE);
            }
            headerTitle.setText(ConfigHelper.getInstance().getConfigValue(589));
            recordAction(3);
            isHeaderExpanded = true;
        } else {
            if(sortToggleView != null){
                sortToggleView.setVisibility(View.GONE);
                sortToggleView.setSelected(false);
                if (sortToggleView.isSelected()) {
                    sortToggleView.setMyImageDrawable(272);
                } else {
                    sortToggleView.setMyImageDrawable(352);
                }
            }
            headerTitle.setText(ConfigHelper.getInstance().getConfigValue(449));
            recordAction(6);
            isHeaderExpanded = false;
        }
        updateViewsForMode(isHeaderExpanded);
        adapter2.setCheckMode(isHeaderExpanded);
    }

    /**
     * In selection mode the toolbar is shown. Its add-to-playlist button is visible only for
     * premium or trial users. Outside selection mode the whole toolbar is hidden.
     */
    private void updateViewsForMode(boolean checkMode) {
        if (checkMode) {
            if (toolbarView != null) {
                if (PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_PREMIUM, false)
                        || (Boolean) PrefsStore.getPref(getActivity(), AppConstants.PREF_TRIAL, false)) {
                    playAllButton.setVisibility(View.VISIBLE);
                } else {
                    playAllButton.setVisibility(View.GONE);
                }
                toolbarView.setVisibility(View.VISIBLE);
            }
        } else {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onLoadFailed(String error) {
        // Empty-state text is chosen only when nothing is displayed: sourceType 7 or 8 pick a
        // message, and favorite mode on the favorite-song list overrides it. The isAdded checks
        // keep setText off a detached fragment, since remote errors can arrive late. The inherited
        // emptyView is always hidden, so only emptyView2 is ever shown.
        if (songs == null || songs.size() == 0) {
            if (sourceType == 7) {
                if (emptyView2 != null) {
                    emptyView2.setVisibility(View.VISIBLE);
                }
                if (isAdded()) {
                    emptyTextView.setText(ConfigHelper.getInstance().getConfigValue(5));
                }
            } else if (sourceType == 8) {
                if (emptyView2 != null) {
                    emptyView2.setVisibility(View.VISIBLE);
                }
                if (isAdded()) {
                    emptyTextView.setText(ConfigHelper.getInstance().getConfigValue(28));
                }
            }
            if (isFavoriteMode && listType2 == PlaylistType.FAVORITESONG.ordinal()) {
                if (emptyView2 != null) {
                    emptyView2.setVisibility(View.VISIBLE);
                }
                if (isAdded()) {
                    emptyTextView.setText(ConfigHelper.getInstance().getConfigValue(28));
                }
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void recordAction(int actionType) {
        // Single funnel for UI analytics; the codes passed in across this class each tag one user
        // action.
        EventReporter.reportPlaceholderE(actionType);
    }

    private void showAddToPlaylistDialog(Song song, Playlist playlist) {
        SongPlaylistDialog dialog = new SongPlaylistDialog(getActivity(), song, playlist);
        // Closing the add-to-playlist dialog, whether or not anything was added, clears the
        // selection and toggles the header. This leaves selection mode as long as the dialog was
        // opened from it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (adapter2 != null) {
                    adapter2.selectAll(false);
                    toggleHeader();
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showPlaylistPopup(String articleId, String detail, PlayQueueItem item, boolean toggle, String type) {
        // Opens an options dialog for a queue item; the option callback does nothing with the
        // chosen position.
        OptionsDialog dialog = new OptionsDialog(getActivity(), articleId, detail, item, toggle, type);
        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position) {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected Subscription createSubscription() {
        // Listens to every EventBus event on the main thread. In favorite mode, an event equal to
        // the plain string posted by removeRemoteSongs triggers a fresh remote load. All events
        // are then passed on to the shared EventBus subscriber.
        return EventBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (isFavoriteMode && event.equals("")) {
                            loadRemotePlaylist();
                        }
                    }
                })
                .subscribe(EventBus.getSubscriber());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {

        if (adapter.getItem(position) instanceof Song) {
            clickedSong = (Song) adapter.getItem(position);
        }

        if (clickedSong == null)
            return;

        // A loading dialog covers the gap while the queue is built off the UI thread. onPause and
        // onResume both dismiss it, so it never outlives a screen transition.
        recordAction(1);
        
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {

                Playlist playlist = new Playlist();
                playlist.songs = songs;

                // The current shared play queue's mode is set to LIST before the new playlist
                // replaces SongApi.playQueue. This dereferences the existing queue, so
                // SongApi.playQueue must not be null here.
                SongApi.playQueue.playMode = PlayMode.LIST;
                playlist.playingIndex = position;

                if (listType2 == 0) {
                    EventReporter.reportError(3, "" + clickedSong.getYoutube_id());
                }

                playlist.numOfSongs = songs.size();
                SongApi.playQueue = playlist;
                PlaylistInfo info = new PlaylistInfo();

                // The queue starts at the tapped adapter position, used unchanged as an index into
                // dbSongs and songs. The playlist also records that playback came from a list,
                // read by other code through PREF_PLAY_FROM_LIST.
                final PlayQueue queue = new PlayQueuePage(info.getServiceId(), info.url, info.getNextUrl(), dbSongs, playlist.playingIndex);

                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FROM_LIST, true);

                final boolean hasAuth = PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_PREMIUM, false)
                        || (Boolean) PrefsStore.getPref(getActivity(), AppConstants.PREF_TRIAL, false);

                // Access checks and queue building run on the background thread. The player is
                // started from the UI thread with the same premium or trial split as the header
                // play button, except that the non-premium path here does not store the queue in
                // LocalCache.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasAuth) {
                            if (queue != null) {
                                UIHelper.playQueueWithAds(getActivity(), queue, listType2, 0, 111, 1);
                            }
                        } else {
                            UIHelper.playPlaylistWithAd(getActivity(), playlist, 0, 0, true, 111, 1, null);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        // Dismissing in both onPause and onResume means a dialog left open by a tap never stays on
        // screen when the user returns.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onResume();
    }
}
