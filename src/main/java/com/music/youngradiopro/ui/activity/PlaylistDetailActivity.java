/*
 * Shows one playlist's song list, download state and follow status, and lets the user play,
 * search, share, download and multi-select songs. onResume drives loading: loadDownloadedSongs
 * maps finished downloads onto the adapter and also calls loadLocalPlaylist, which shows any
 * cached copy before fetchPlaylist replaces it with the server copy and caches it again.
 * bindPlaylistData pushes the shared songs list into the header, the adapter and playlistQueue.
 * Following flips isOwned first; syncPlaylist then writes the local DB or calls the server through
 * PlaylistCreateCallback or PlaylistAddCallback, whose failures flip it back. Download progress
 * arrives as EventBus messages, favorite changes through RxBus.
 */
package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.google.android.material.appbar.AppBarLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.LocalSongRecordBean;
import com.music.youngradiopro.mvc.model.PlaylistCacheBean;
import com.music.youngradiopro.mvc.model.PlaylistDataBean;
import com.music.youngradiopro.mvc.model.PlaylistResponseBean;
import com.music.youngradiopro.mvc.model.PlaylistSongBean;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter4;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import analytics.JsonUtils;
import analytics.Logger;
import analytics.ThreadUtils;
import analytics.ToastUtils;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlaylistDetailActivity extends BaseActivity {

    /**
     * The four extra keys are computed once by ConfigHelper.decryptAes when the class loads. Both
     * readIntentExtras overloads read with them, so senders must use these same constants.
     */
    public static final String EXTRA_PLAYLIST_ID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_INDEX = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_COVER_URL = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_TYPE = ConfigHelper.decryptAes("", "");
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";

    /**
     * Header states set by the AppBarLayout offset listener in setupToolbar.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * View references filled by bindViews. Some pairs point at one view because they are bound to
     * the same id: headerView and followButton, searchField and searchButton, selectButton and
     * selectAllButton, vipBanner and manageButton, selectionBar and batchToggle3, bottomBar and
     * bottomBarView, manageLabel and backToListLabel, manageLabelAlt and selectModeButton.
     */
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar4;
    RecyclerView recyclerView;
    ImageView coverImage;
    ImageView backgroundImage;
    TextView descriptionView;
    TextView followLabel;
    AppBarLayout appBarLayout;
    View shadowView;
    IconImageView favoriteButton;
    TextView favoriteLabel;
    ImageView playingIndicator;
    TextView titleView;
    View vipBanner;
    View selectBar;
    IconImageView playAllButton;
    View headerView;
    View selectButton;
    View loadingView;
    View emptyView;
    TextView songCountView;
    LinearLayout modeContainer;
    RelativeLayout openPlayerLayout;
    TextView badgeView;
    Button emptyPlayButton;
    View listPanel;
    View infoPanel;
    TextView manageLabel;
    View bottomBar;
    View modeBar;
    TextView manageLabelAlt;
    TextView searchField;
    TextView selectedCountView;
    View selectionBar;
    IconImageView selectAllBox;
    IconImageView selectAllBoxAlt;
    TextView selectAllLabel;
    TextView selectAllLabelAlt;
    TextView sortLabel;
    TextView shareLabel;
    TextView downloadLabel;
    TextView openListLabel;
    View loginBanner;
    IconImageView sortIcon;
    IconImageView addIcon;
    IconImageView shareIcon;
    IconImageView deleteIcon;
    ImageView backButton;
    View followButton;
    TextView searchButton;
    View selectAllButton;
    View shareSongsButton;
    View batchToggle2;
    View batchToggle3;
    View manageButton;
    View favoriteLabel1;
    LinearLayout playAllLayout;
    TextView backToListLabel;
    View bottomBarView;
    TextView selectModeButton;

    /**
     * Defaults to 4 when the intent lacks EXTRA_TYPE. It is sent as a string in the EventReporter
     * calls and passed to the UIHelper play calls.
     */
    public int playType;
    /**
     * Defaults to 0; this class only forwards it to the search screen as EXTRA_LIST_MODE.
     */
    public int songIndex;
    /**
     * When non-empty, bindHeader loads this cover and bindPlaylistData skips the server cover;
     * PlaylistCreateRunnable saves it with the playlist.
     */
    public String coverUrl;
    private String playlistId;
    /**
     * Read from App.cacheStore each time the intent extras are read, defaulting to false.
     */
    boolean useCache;

    CallbackManager callbackManager;
    /**
     * Shown when a song is tapped and dismissed in onResume and onPause, so it covers the gap
     * until the player screen takes over.
     */
    private LoadingDialog loadingDialog6;
    private CollapsingToolbarLayoutState collapseState;

    private String className = getClass().getSimpleName();
    /**
     * The one song list shared with the adapter, which is built with it, and with playlistQueue
     * and the callbacks through getSongs. Loads clear and refill it in place instead of replacing
     * it, so the adapter's reference stays current.
     */
    private ArrayList<Song> songs = new ArrayList<Song>();
    private SongListAdapter4 songAdapter;
    /**
     * Rebuilt by bindPlaylistData and null until the first bind, which is why the play paths
     * create an empty Playlist when it is missing.
     */
    private Playlist playlistQueue;
    /**
     * Starts true. Follow clicks flip it before any request is sent, and the request callbacks
     * flip it back when the request fails.
     */
    private boolean isOwned = true;
    /**
     * Starts as an empty bean, so the search click can read playlist_name before anything has
     * loaded. fetchPlaylist replaces it; loadLocalPlaylist fills its fields from the cache.
     */
    private PlaylistDataBean playlistInfo = new PlaylistDataBean();
    /**
     * Filled by the row checkboxes in onItemButtonClick; the batch share and download actions read
     * songAdapter.getSelectedSongs instead.
     */
    List<Song> selectedSongs = new ArrayList<>();
    /**
     * Keyed by a download's youtube id with its last three characters removed. Entries are only
     * ever added here, so the map grows across reloads.
     */
    private Map<String, DownloadVideoBean> downloadedSongMap = new HashMap<String, DownloadVideoBean>();

    /**
     * Flipped by the select-mode buttons and pushed to the adapter with setSelectionMode each
     * time.
     */
    boolean isSelectMode = false;
    /**
     * Set only by setBatchMode; the batch download and share clicks act on the selection only
     * while it is true.
     */
    private boolean isBatchMode = false;
    /**
     * True from onResume until onStop; download updates arriving outside that window are dropped.
     */
    private boolean isResumed = false;

    /**
     * Wires the select-all toggle and the collapsing header. Tapping favoriteButton flips its
     * selected state, swaps between icons 272 and 352, and selects or clears every song in the
     * adapter. Tapping favoriteLabel flips only the toggle and its icon, leaving the adapter's
     * selection as it was.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar4);

        // favoriteLabel's listener is also inside this guard, so neither listener is set when
        // favoriteButton is missing from the layout.
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        favoriteButton.setMyImageDrawable(272);
                    } else {
                        favoriteButton.setMyImageDrawable(352);
                    }
                    boolean z = favoriteButton.isSelected();
                    if ((songAdapter) != null) {
                        songAdapter.selectAll(z);

                    }

                }
            });
            favoriteLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        favoriteButton.setMyImageDrawable(272);
                    } else {
                        favoriteButton.setMyImageDrawable(352);
                    }
                }
            });
        }

        // An offset of 0 means fully expanded, and a magnitude at or beyond the total scroll range
        // means collapsed. Anything between is intermediate, and the state is written only when it
        // changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;

                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;

                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;

                    }
                }

                // The shadow fades as the header collapses. For a range of 300: offset 0 gives
                // alpha 1, -150 gives 1 - 150/300 = 0.5, and -300 gives 0.
                float alpha = 1 - ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
                shadowView.setAlpha(alpha);
            }
        });
    }

    /**
     * Applies the follow toggle. isOwned already holds the state the user asked for. When logged
     * out, the playlist is inserted into or removed from the local DB through DataManager, working
     * off the main thread with results delivered on the main thread. On completion, the new value
     * is stored under KEY_PLAYLIST_LIKED plus the id and the button and label are redrawn. When
     * logged in, showDownloadDialog or unlikePlaylist sends the server request.
     */
    private void syncPlaylist() {
        if (!SyncHelper.isLoggedIn()) {
            if (isOwned) {
                DataManager.getInstance().insertPlaylist(playlistQueue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onCompleted() {
                                // Persists the per-playlist liked flag only after the insert
                                // completes; an error shows the exception message as a toast.
                                PrefsStore.putPref(PlaylistDetailActivity.this, AppConstants.KEY_PLAYLIST_LIKED + playlistId, isOwned);
                                if (isOwned) {
                                    playAllButton.setMyImageDrawable(327);
                                } else {
                                    //不喜欢的状态
                                    playAllButton.setMyImageDrawable(8);
                                }
                                followLabel.setText(isOwned ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

                                // The insert path passes true as the last updateRedPoint argument
                                // and the removal path passes false; both use the header title as
                                // the second argument.
                                PlaylistUtils.updateRedPoint(playlistId + "", titleView.getText().toString() + "", false, true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.debug(e.getLocalizedMessage());
                                ToastUtil.show(PlaylistDetailActivity.this, e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Playlist i) {
                                // The inserted playlist is announced on RxBus, and then the
                                // favorite-playlist count is checked for a page event.
                                RxBus.getInstance().post(new PlayRequestEvent(i));
                                checkFavoritePlaylists();
                            }
                        });

            } else {
                DataManager.getInstance().removePlaylist(playlistQueue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onCompleted() {
                                PrefsStore.putPref(PlaylistDetailActivity.this, AppConstants.KEY_PLAYLIST_LIKED + playlistId, isOwned);
                                if (isOwned) {
                                    playAllButton.setMyImageDrawable(327);
                                } else {
                                    //不喜欢的状态
                                    playAllButton.setMyImageDrawable(8);
                                }
                                followLabel.setText(isOwned ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

                                PlaylistUtils.updateRedPoint(playlistId + "", titleView.getText().toString() + "", false, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show(PlaylistDetailActivity.this, e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Playlist i) {
                                RxBus.getInstance().post(new PlayRequestEvent(i));
                            }
                        });
            }

        } else {
            if (isOwned) {
                showDownloadDialog(playlistId);
            } else {
                unlikePlaylist(playlistId);
            }
        }
    }

    /**
     * Pushes the current songs and playlistInfo into the screen. It hides the loading view, shows
     * the empty-state button only for an empty list, and sets the title, search hint, description,
     * follow button and cover. It then rebuilds playlistQueue from the songs and refreshes the
     * adapter and the song count. Callers run it after every cached or network load.
     */
    private void bindPlaylistData() {
        emptyPlayButton.setVisibility(View.GONE);
        if (songs == null) {
            // Returning here leaves the empty-state button hidden, because the first line already
            // hid it.
            return;
        }
        showSongList();

        if (songs.size() == 0) {
            emptyPlayButton.setVisibility(View.VISIBLE);
        } else {
            emptyPlayButton.setVisibility(View.GONE);
        }
        String name = playlistInfo.playlist_name;
        String desc = playlistInfo.playlist_desc;
        String image = playlistInfo.playlist_cover;

        if (!TextUtils.isEmpty(name)) {
            titleView.setText(name);
            // The search hint is config text 122 formatted with the playlist name; an empty name
            // leaves the previous title and hint in place.
            String s = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), name);
            searchField.setHint(s);
        }
        if (!TextUtils.isEmpty(desc)) {
            descriptionView.setText(desc);
        }

        if (isOwned) {
            playAllButton.setMyImageDrawable(327);
        } else {
            //不喜欢的状态
            playAllButton.setMyImageDrawable(8);
        }
        followLabel.setText(isOwned ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));


        // The server cover is used only when the intent supplied none. Loading exceptions are
        // swallowed, so a bad URL just leaves the previous image.
        if (TextUtils.isEmpty(coverUrl)) {
            try {
                ImageLoader.loadUrlWithPlaceholderAsBitmap(this, backgroundImage, image);
                ImageLoader.loadUrlRounded(this, coverImage, image);
            } catch (Exception e) {
            }
        }
        // A fresh Playlist holds every song from index 0 and is prepared before any play path can
        // use it.
        playlistQueue = new Playlist();
        playlistQueue.name = name;
        playlistQueue.albumId = playlistId;
        playlistQueue.cover = image;
        playlistQueue.addSong(songs, 0);
        playlistQueue.prepare();
        songAdapter.setData(songs);
        songAdapter.notifyDataSetChanged();
        // Config text 642 formatted with the count as a string; for example, 12 songs pass "12".
        songCountView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), songs.size() + ""));
    }

    /**
     * Flips the favorite state of the song at position through DataManager. It sends a one-song
     * Playlist built from a copy of the song's fields, together with the inverse of its current
     * favorite flag. The local flag is flipped only in onNext, with toast 147 when it becomes a
     * favorite and toast 4 when it stops being one. Errors are ignored and leave the flag as it
     * was.
     */
    private void toggleFavorite(int position) {
        final Song current = songs.get(position);
        Song tempSong = new Song(current.song_name, current.album_name, current.order + "", current.artist_name, current.youtube_id);
        List<Song> tempSongs = new ArrayList<Song>();
        tempSongs.add(tempSong);
        Playlist playlist = new Playlist();
        playlist.addSong(tempSongs, 0);
        DataManager.getInstance()
                .updatePlaylist(playlist, !current.favorite)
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
                        if (current.favorite == false) {
                            current.favorite = true;
                            ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(147));
                        } else {
                            current.favorite = false;
                            ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(4));
                        }
                        // The returned playlist is posted on RxBus as a PlayRequestEvent.
                        RxBus.getInstance().post(new PlayRequestEvent(playlist));
                    }
                });

    }

    /**
     * Posts action 1 for this playlist with the header title and id. It does nothing without a
     * stored JWT, and the result is ignored in all three callbacks.
     */
    private void reportPlayback() {
        String jwttoken = PrefsUtils.getString(this, AppConstants.KEY_JWT_TOKEN, "");
        if (TextUtils.isEmpty(jwttoken)) {
            return;
        }
        subscribeOnIoObserveMain(com.music.youngradiopro.data.newnet.ApiRequests.postPlaylistAction(1, jwttoken, titleView.getText().toString().trim() + "", playlistId + "", "", ""),
                new ApiObserver<StatusBean>() {
                    @Override
                    public void onSuccess(StatusBean bean) {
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
     * true highlights both select-all controls and shows the selected count; for example, 3
     * selected songs give config text 393 formatted with 3. false greys the controls and hides the
     * count while keeping its space. onCreate calls it with false.
     */
    public void setBatchMode(boolean bSelectable) {
        isBatchMode = bSelectable;
        if (bSelectable) {
            //全选状态
            selectAllBox.setSelected(true);
            selectAllLabel.setTextColor(getResources().getColor(R.color.rl_aIE));
            selectAllBoxAlt.setSelected(true);
            selectAllLabelAlt.setTextColor(getResources().getColor(R.color.rl_aIE));
            selectedCountView.setVisibility(View.VISIBLE);
            String selected = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), songAdapter.getSelectedSongs().size());
            selectedCountView.setText(selected);
        } else {
            selectAllBox.setSelected(false);
            selectAllLabel.setTextColor(getResources().getColor(R.color.iv_aCW));
            selectAllBoxAlt.setSelected(false);
            selectAllLabelAlt.setTextColor(getResources().getColor(R.color.iv_aCW));
            selectedCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the selection bar, flips select mode, tells the adapter, and switches the surrounding
     * views with the select event reported.
     */
    private void toggleSelectMode() {
        selectionBar.setVisibility(View.VISIBLE);
        isSelectMode = !isSelectMode;
        if (songAdapter != null) {
            songAdapter.setSelectionMode(isSelectMode);
        }
        updateModeViews(isSelectMode, false);

    }

    /**
     * Opens the shared popup for the given songs with mode 2.
     */
    private void shareSongs(Context context, List<Song> selectedSongs) {
        DialogHelper.showPopupWindow(context, selectedSongs, 2);
    }

    private void onPlaylistResume() {

    }

    /**
     * The dialog gets the activity's Facebook CallbackManager, which onActivityResult feeds. Of
     * its listener callbacks, only onResult does anything: it closes the dialog.
     */
    private void showSongMenu(Song song) {
        SongOptionsDialog3 dialog = new SongOptionsDialog3(this, callbackManager, song, 103, 3);

        dialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onQueue() {

            }

            @Override
            public void onResult(boolean mIsLiked) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFavorite() {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens OptionsDialog for a playlist match; the chosen option id is not acted on here.
     */
    private void showPlaylistPopup(String title, String link, PlayQueueItem playlistMatch,
                                   boolean isInLibrary, String from) {
        OptionsDialog dialog = new OptionsDialog(this,
                title, link, playlistMatch, isInLibrary, from);

        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int itemId) {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Applies a download status change to the matching row. The work is posted to the UI thread
     * because EventBus delivers on the posting thread. Rows are matched by comparing the song id
     * with the download id after stripExtension, and only the first match is changed. The "tag"
     * payload lets the adapter do a partial rebind of that row.
     */
    private void updateDownloadStatus(final DownloadInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info != null && songs.size() > 0) {
                    if (isResumed) {
                        for (int i = 0; i < songs.size(); i++) {
                            final Song song = songs.get(i);
                            if (TextUtils.equals(song.getYoutube_id(), DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                                song.setDownType(3);
                                song.setDownStatus(info.status);
                                songAdapter.notifyItemChanged(i, "tag");
                                break;
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Same matching as updateDownloadStatus, but it copies total size and progress and forces
     * status 2 while bytes are arriving.
     */
    private void updateDownloadProgress(final DownloadInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info != null && songs.size() > 0) {
                    if (isResumed) {
                        for (int i = 0; i < songs.size(); i++) {
                            final Song song = songs.get(i);
                            if (TextUtils.equals(song.getYoutube_id(), DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                                song.setDownType(3);
                                song.setTotalSize(info.totalSize);
                                song.setProgress(info.progress);
                                song.setDownStatus(2);
                                songAdapter.notifyItemChanged(i, "tag");
                                break;
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Switches the bars between list mode and select mode. fromSelectAll is true only from the
     * select-all button, and it skips the event report. Leaving select mode clears the select-all
     * toggle, so the branch after setSelected(false) always picks icon 352. modeBar and listPanel
     * are switched only when favoriteButton exists.
     */
    private void updateModeViews(boolean isSelectMode, boolean fromSelectAll) {
        if (!fromSelectAll) {
            if (isSelectMode) {
                EventReporter.sendFiveFieldsAlt("" + (playType), "", "", playlistId, "");
            } else {
                EventReporter.sendFiveFieldsAlt("" + (playType), "", "", playlistId, "");
            }
        }

        selectBar.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        if (isSelectMode) {
            modeContainer.setVisibility(View.GONE);
        } else {
            modeContainer.setVisibility(View.VISIBLE);
        }
        if (favoriteButton != null) {
            if (!isSelectMode) {
                favoriteButton.setSelected(false);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
            }
            modeBar.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
            listPanel.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Ignores a null dialog or one that is not showing, so it can run from any callback path.
     */
    private static void dismissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Package-level wrapper around the private dismissLoading so the callback and runnable classes
     * in this package can close their dialogs.
     */
    static void dismissDialog(LoadingDialog loadingDialog) {
        dismissLoading(loadingDialog);
    }

    /**
     * Read and written by PlaylistAddCallback and PlaylistCreateCallback to redraw and roll back
     * the follow state.
     */
    boolean isOwned() {
        return isOwned;
    }

    void setOwned(boolean owned) {
        isOwned = owned;
    }

    /**
     * Returns the live list itself; PlaylistCreateRunnable takes its size at run time.
     */
    ArrayList<Song> getSongs() {
        return songs;
    }

    private void hideLoading() {

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets playback to the first song and hands off to UIHelper.resumePlayback with 102 and 1.
     * The EXTRA_PLAY_MODE value read on the first line is discarded.
     */
    public void openPlayer() {
        getIntent().getIntExtra(AppConstants.EXTRA_PLAY_MODE, 1);
        if (playlistQueue != null) {
            playlistQueue.playingIndex = 0;
        } else {
            playlistQueue = new Playlist();
            playlistQueue.playingIndex = 0;
        }
        UIHelper.resumePlayback(PlaylistDetailActivity.this, 102, 1);
    }

    /**
     * 从本地数据库加载解析缓存的歌单
     */
    private void loadLocalPlaylist() {
        // An empty id loads nothing, not even the network fetch at the end of this method.
        if (TextUtils.isEmpty(playlistId)) {
            return;
        }
        // The cache is used only when SyncHelper's flag is set for this id; otherwise the method
        // goes straight to fetchPlaylist. Cached songs get type 1 and no numeric id.
        if (SyncHelper.isFlagSet(playlistId)) {
            songs.clear();
            List<LocalSongRecordBean> tracks = SyncHelper.loadDistinctTrackRecords(playlistId);
            for (LocalSongRecordBean track : tracks) {
                Song tempSong = new Song();
                tempSong.song_name = track.song_name;
                tempSong.album_name = track.album_name;
                tempSong.order = track.order + "";
                tempSong.artist_name = track.artist_name;
                tempSong.youtube_id = track.youtube_id;
                tempSong.type = 1;
                songs.add(tempSong);
            }
            try {
                // Playlist metadata is cached as JSON in every record's expandStr by
                // fetchPlaylist, and the first record is read here. An empty record list makes
                // get(0) throw; the catch absorbs that and leaves playlistInfo unchanged.
                PlaylistCacheBean thePlaylist = JsonUtils.fromJson(tracks.get(0).expandStr, PlaylistCacheBean.class);
                playlistInfo.fav_flag = thePlaylist.data.fav_flag;
                playlistInfo.playlist_cover = thePlaylist.data.playlist_cover;
                playlistInfo.playlist_creator = thePlaylist.data.playlist_creator;
                playlistInfo.playlist_desc = thePlaylist.data.playlist_desc;
                playlistInfo.playlist_name = thePlaylist.data.playlist_name;
            } catch (Exception e) {

            }
            // Binds even when the metadata could not be read, so cached songs still show.
            bindPlaylistData();
        }
        // Always refreshes from the network, so the cached list appears first and is later
        // replaced by the server copy.
        fetchPlaylist();
    }

    /**
     * 加载所有已下载的歌曲
     */
    private void loadDownloadedSongs() {
        // An empty id returns before the download query and before loadLocalPlaylist, so nothing
        // loads.
        if (TextUtils.isEmpty(playlistId)) {
            return;
        }
        // Every load hides the bottom bar and clears the search field; onItemClick then takes the
        // whole-playlist path.
        bottomBar.setVisibility(View.GONE);
        searchField.setText("");


        // The download query is asynchronous and registered with addSubscription.
        // loadLocalPlaylist below is called immediately without waiting for it.
        addSubscription(
                DataManager.getInstance().getAllDownloadRecords(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<DownloadVideoBean>>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                            @Override
                            public void onNext(List<DownloadVideoBean> beans) {
                                if (beans != null) {
                                    for (DownloadVideoBean bean : beans) {
                                        String youtubeId = bean.getYoutubeId();
                                        // Status 8 marks a finished download. The key drops the
                                        // id's last three characters: a 14-character id gives trim
                                        // 11 and keys its first 11 characters. Ids of three
                                        // characters or fewer are skipped because trim is not
                                        // positive.
                                        if (bean.getDownStatus() == 8
                                                && !TextUtils.isEmpty(youtubeId)) {
                                            //has downloaded
                                            int trim = youtubeId.length() - 3;
                                            if (trim > 0 && youtubeId.length() > trim) {
                                                downloadedSongMap.put(youtubeId.substring(0, trim), bean);
                                            }
                                        }
                                    }
                                    // The whole accumulated map is handed to the adapter and the
                                    // list is fully redrawn; query errors are ignored.
                                    songAdapter.setLocalBeans((Map) downloadedSongMap);
                                    songAdapter.notifyDataSetChanged();
                                }
                            }
                        }));
        loadLocalPlaylist();
    }

    /**
     * Reads the playlist id, index (default 0), cover and type (default 4) from the launching
     * intent, reports type and id, and reads useCache. Runs from onCreate after bindViews.
     */
    private void readIntentExtras() {
        playlistId = getIntent().getStringExtra(EXTRA_PLAYLIST_ID);
        songIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        coverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);
        playType = getIntent().getIntExtra(EXTRA_TYPE, 4);
        EventReporter.sendPairS((playType) + "", playlistId);
        useCache = App.cacheStore.getBoolean(AppConstants.KEY_USE_CACHE, false);
    }

    /**
     * Loads the playlist from the server and caches it. An empty id returns before the loading
     * view is shown. On success, a scheduled task rebuilds songs, writes one local record per
     * song, and then posts bindPlaylistData to the UI thread. On failure, cached songs stay
     * visible.
     */
    private void fetchPlaylist() {
        if (TextUtils.isEmpty(playlistId)) {
            return;
        }
        showLoading();

        ApiRequests.postNonEmptyString(playlistId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String arg) {
                // onLoadFailed hides the list and shows the retry button only when no songs are
                // loaded; code -2 also shows toast 334.
                onLoadFailed();
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, final String arg) {
                // The loading view is hidden before parsing, so a response without data or
                // songs_info leaves the current list and playlistInfo on screen unchanged.
                hideLoading();
                PlaylistResponseBean bean2 = JsonUtils.fromJson(arg, PlaylistResponseBean.class);

                if (bean2 != null && bean2.data != null && bean2.data.songs_info != null) {
                    playlistInfo = bean2.data;
                    ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            List<LocalSongRecordBean> records = new ArrayList<>();
                            // The response is parsed a second time as PlaylistCacheBean and
                            // serialized once. That same string is stored as expandStr on every
                            // record, and loadLocalPlaylist reads it from the first record.
                            final PlaylistCacheBean playlist = JsonUtils.fromJson(arg, PlaylistCacheBean.class);
                            String jsonStr = JsonUtils.toJson(playlist);
                            // The shared list is cleared and refilled inside this scheduled task;
                            // the adapter sees the new contents only when bindPlaylistData runs
                            // below.
                            songs.clear();
                            for (PlaylistSongBean bean : playlistInfo.songs_info) {
                                Song tmpSong = new Song();
                                tmpSong.song_name = bean.song_name;
                                tmpSong.album_name = bean.album_name;
                                tmpSong.order = bean.order + "";
                                tmpSong.artist_name = bean.artist_name;
                                tmpSong.youtube_id = bean.yid;
                                tmpSong.id = (int) bean.id;
                                tmpSong.type = 1;
                                songs.add(tmpSong);
                                LocalSongRecordBean dbRecord = new LocalSongRecordBean();
                                dbRecord.playlist_id = (playlistId);
                                dbRecord.youtube_id = (bean.yid);
                                dbRecord.id = (bean.id);
                                dbRecord.album_name = (bean.album_name);
                                dbRecord.artist_name = (bean.artist_name);
                                dbRecord.length = (bean.length);
                                dbRecord.order = (bean.order);
                                dbRecord.song_name = (bean.song_name);
                                dbRecord.expandStr = jsonStr;
                                records.add(dbRecord);
                            }

                            // Records are saved before rebinding, so the next loadLocalPlaylist
                            // finds this copy.
                            PlaylistSyncPresenter.saveLocalSongsList(playlistId, records);

                            // Binding is posted back with ThreadUtils.runOnUiThread because it
                            // touches views.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindPlaylistData();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Used by onNewIntent with the new intent. setIntent is not called, so getIntent() elsewhere
     * still returns the intent that created the activity.
     */
    private void readIntentExtras(Intent intent) {
        playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID);
        songIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
        playType = intent.getIntExtra(EXTRA_TYPE, 4);
        EventReporter.sendPairS((playType) + "", playlistId);
        useCache = App.cacheStore.getBoolean(AppConstants.KEY_USE_CACHE, false);
    }

    /**
     * Forwards results to the Facebook CallbackManager that the song options dialog was given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For any non-null intent, lowers the visible download badge by one and hides it when it
     * reaches zero; "3" becomes "2", and "1" hides the badge. The badge text must parse as an
     * integer for Integer.valueOf. A hidden badge is left untouched.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (badgeView.getVisibility() == View.VISIBLE) {
                    int num = Integer.valueOf(badgeView.getText().toString()) - 1;
                    if (num == 0) {
                        badgeView.setVisibility(View.GONE);
                    } else {
                        badgeView.setVisibility(View.VISIBLE);
                        badgeView.setText("" + num);
                    }
                }
            }
        }
    }

    /**
     * Loads all local playlists and fires the FAV_PLAYLISTS page check when their count is
     * positive and even: 4 fires, while 3 and 0 do not. Errors are ignored.
     */
    private void checkFavoritePlaylists() {
        addSubscription(
                DataManager.getInstance().getAllPlaylists()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<Playlist>>() {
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
                                int playlistCount = (playlists == null ? 0 : playlists.size());
                                if (playlistCount > 0 && playlistCount % 2 == 0) {
                                    PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                                }
                            }
                        }));
    }

    /**
     * Creates the adapter over the shared songs list and handles row taps and row button taps.
     */
    private void setupAdapter() {
        songAdapter = new SongListAdapter4(this, songs);
        songAdapter.setListener(new SongListAdapter4.OnSongActionListener() {
            @Override
            public void onItemClick(View view, final Song song, final int position) {
                if (song == null) {
                    return;
                }
                // The dialog is closed again in onResume or onPause.
                if (loadingDialog6 != null) {
                    loadingDialog6.show();
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        EventReporter.sendFiveFieldsAlt("" + (playType), "", song.getYoutube_id(), playlistId, "" + position);
                        // The tapped position becomes the playing index inside a scheduled task;
                        // the play call itself is posted back to the UI thread.
                        if (playlistQueue != null) {
                            playlistQueue.playingIndex = position;
                        } else {
                            playlistQueue = new Playlist();
                            playlistQueue.playingIndex = position;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With the bottom bar visible, only the tapped song is played.
                                // Otherwise the whole playlistQueue plays starting at the tapped
                                // position.
                                if (bottomBar.getVisibility() == View.VISIBLE) {
                                    // Playback with an ad is used when either the download-enabled
                                    // preference or the free-trial preference is true.
                                    if (PrefsUtils.getBoolean(PlaylistDetailActivity.this, AppConstants.KEY_DOWNLOAD_ENABLED, false)
                                            || ((boolean) PrefsStore.getPref(PlaylistDetailActivity.this, AppConstants.KEY_FREE_TRIAL, Boolean.FALSE))) {
                                        Playlist singlePlaylist = new Playlist(song);
                                        singlePlaylist.name = song.song_name;
                                        singlePlaylist.prepare();
                                        singlePlaylist.playingIndex = (SongApi.playQueue.playingIndex + 1);
                                        if (SongApi.playQueue != null) {
                                            // Inserts the tapped song right after the current one
                                            // in the global queue and moves onto it; from index 4,
                                            // the song goes in at 5 and the index becomes 5.
                                            SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        PlayQueue queue = PlaylistFactory.createSongPlaylist(singlePlaylist);
                                        // The built queue is stored in LocalCache under
                                        // KEY_PLAY_QUEUE before the service is started with it.
                                        LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                                        UIHelper.startServiceWithAd(PlaylistDetailActivity.this, queue, 1, 104);
                                    } else {
                                        Playlist singlePlaylist = new Playlist(song);
                                        singlePlaylist.name = song.song_name;
                                        singlePlaylist.prepare();
                                        singlePlaylist.playingIndex = (SongApi.playQueue.playingIndex + 1);
                                        if (SongApi.playQueue != null) {
                                            SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        UIHelper.playPlaylist(PlaylistDetailActivity.this, singlePlaylist,
                                                playType, 103, 1, playlistId);
                                    }

                                } else {
                                    UIHelper.playPlaylist(PlaylistDetailActivity.this,
                                            playlistQueue,
                                            playType,
                                            103,
                                            1,
                                            playlistId);
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onItemButtonClick(View view, Song song, int position) {
                // Dispatches by which child view of the row was clicked.
                switch (view.getId()) {
                    case R.id.sa_apM8: {
                        CheckBox clickView = (CheckBox) view;
                        if (clickView.isChecked()) {
                            // Checking adds the song and unchecking removes the first equal entry;
                            // these clicks keep selectedSongs in step with the checkbox.
                            PlaylistDetailActivity.this.selectedSongs.add(song);
                        } else {
                            PlaylistDetailActivity.this.selectedSongs.remove(song);
                        }
                        break;
                    }
                    case R.id.ll_aeq5: {
                        // Reports the song and position, then opens the per-song options dialog.
                        EventReporter.sendFiveFieldsAlt("" + (playType), "", song.getYoutube_id(), "", "" + position);
                        showSongMenu(song);
                        break;
                    }

                    case R.id.sa_agn8: {
                        boolean hasDownloadPkg = PrefsUtils.getBoolean(PlaylistDetailActivity.this, AppConstants.KEY_DOWNLOAD_ENABLED, false);
                        boolean freeTrial = ((boolean) PrefsStore.getPref(PlaylistDetailActivity.this, AppConstants.KEY_FREE_TRIAL, Boolean.FALSE));
                        // With downloads allowed, the single song goes to the download popup and
                        // the list redraws on confirm. Without them, the same button toggles the
                        // song's favorite state.
                        if (hasDownloadPkg || freeTrial) {
                            List<Song> selectedSongs = new ArrayList<>();
                            selectedSongs.add(song);
                            DialogHelper.showPopupListWithCallback(PlaylistDetailActivity.this, selectedSongs, 2, new DialogHelper.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (songAdapter != null) {
                                        songAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            toggleFavorite(position);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the header with the follow button and label drawn from isOwned, and loads the intent's
     * cover when one was given. bindPlaylistData later loads the server cover only if this one was
     * empty.
     */
    private void bindHeader() {
        headerView.setVisibility(View.VISIBLE);
        if (isOwned) {
            playAllButton.setMyImageDrawable(327);
        } else {
            //不喜欢的状态
            playAllButton.setMyImageDrawable(8);
        }
        followLabel.setText(isOwned ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(this, backgroundImage, coverUrl);
            ImageLoader.loadUrlRounded(this, coverImage, coverUrl);
        }

    }

    /**
     * Shows the playing indicator and the download badge from LocalCache's task count; for
     * example, 2 tasks show "2" and 0 hides the badge. A tap opens the download page. The free
     * trial counts as having downloads, and only then are loginBanner and selectButton shown.
     */
    private void bindFooter() {
        playingIndicator.setVisibility(View.VISIBLE);
        int downloadTaskCount = LocalCache.getInstance().getDownloadTaskCount();
        if (downloadTaskCount == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }
        openPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.openDownloadPage(PlaylistDetailActivity.this);
                EventReporter.noopIntPairB(2, 2);
            }
        });
        boolean hasDownloadPkg = PrefsUtils.getBoolean(this, AppConstants.KEY_DOWNLOAD_ENABLED, false);
        boolean freeTrial = ((boolean) PrefsStore.getPref(this, AppConstants.KEY_FREE_TRIAL, Boolean.FALSE));
        if (freeTrial) {
            hasDownloadPkg = true;
        }
        loginBanner.setVisibility((hasDownloadPkg ? View.VISIBLE :  View.GONE));
        selectButton.setVisibility((hasDownloadPkg ?  View.VISIBLE : View.GONE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shutesotericoccpy;
    }

    /**
     * Sets up the window, then the views and initial state; data loading itself starts in
     * onResume. applyStaticTexts runs last and draws the follow button and label with icon 8 and
     * text 410 whatever isOwned is. They stay that way until bindPlaylistData or a follow result
     * redraws them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window.requestFeature must run before any content view is set, so it comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();

        // draw behind a transparent status bar
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Lets the layout extend under the status bar, which is then made transparent below.
        window
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Registration is guarded so it happens once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before bindViews so the song options dialog and onActivityResult share one
        // CallbackManager.
        callbackManager = CallbackManager.Factory.create();
        loadingDialog6 = new LoadingDialog(this);
        bindViews();
        readIntentExtras();
        setupToolbar();
        bindFooter();
        bindHeader();
        setBatchMode(false);
        // The broadcast is limited to this app's own package by setPackage; its action comes from
        // ConfigHelper.decryptAes.
        Intent intent = new Intent();
        intent.setAction(ConfigHelper.decryptAes("", ""));
        intent.setPackage(getPackageName());
        PlaylistDetailActivity.this.sendBroadcast(intent);
        boolean hasDownloadPkg = PrefsUtils.getBoolean(this, AppConstants.KEY_DOWNLOAD_ENABLED, false);
        boolean freeTrial = ((boolean) PrefsStore.getPref(this, AppConstants.KEY_FREE_TRIAL, Boolean.FALSE));
        // The banner shows when either the download-enabled or the free-trial preference is true.
        if (hasDownloadPkg || freeTrial) {
            vipBanner.setVisibility(View.VISIBLE);
        } else {
            vipBanner.setVisibility(View.GONE);
        }

        //固定静态文字赋值
        applyStaticTexts();
    }

    /**
     * Looks up every view, routes the shared clicks, shows the loading view, and creates a new
     * adapter attached to the list. onNewIntent runs it again, which repeats the lookups,
     * re-registers the listeners, and swaps in a fresh adapter over the same songs list.
     */
    protected void bindViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.fl_anH9);
        toolbar4 = (Toolbar) findViewById(R.id.sa_aEK7);
        recyclerView = (RecyclerView) findViewById(R.id.ll_aHa6);
        coverImage = (ImageView) findViewById(R.id.sa_abe8);
        followLabel = (TextView) findViewById(R.id.ll_aeh7);
        backgroundImage = (ImageView) findViewById(R.id.iv_aaX2);
        descriptionView = (TextView) findViewById(R.id.sa_acU4);
        appBarLayout = (AppBarLayout) findViewById(R.id.fl_aiH4);
        shadowView = findViewById(R.id.fl_aJC9);
        favoriteButton = (IconImageView) findViewById(R.id.iv_aKx7);
        favoriteLabel = (TextView) findViewById(R.id.rv_aFO4);
        playingIndicator = (ImageView) findViewById(R.id.rl_aiz0);
        titleView = (TextView) findViewById(R.id.title);
        vipBanner = findViewById(R.id.sp_anD7);
        selectBar = findViewById(R.id.rv_alg8);
        playAllButton = (IconImageView) findViewById(R.id.sa_aNs5);
        headerView = findViewById(R.id.btn_acQ3);
        selectButton = findViewById(R.id.iv_aES0);
        loadingView = findViewById(R.id.fl_aDw4);
        emptyView = findViewById(R.id.ll_aNa2);
        songCountView = (TextView) findViewById(R.id.sp_aoz1);
        modeContainer = (LinearLayout) findViewById(R.id.sa_aEg0);
        openPlayerLayout = (RelativeLayout) findViewById(R.id.sp_aCm7);
        badgeView = (TextView) findViewById(R.id.sa_aqS4);
        emptyPlayButton = (Button) findViewById(R.id.sa_aFs6);
        listPanel = findViewById(R.id.rl_abD2);
        infoPanel = findViewById(R.id.ll_aJe0);
        manageLabel = (TextView) findViewById(R.id.btn_aPI3);
        bottomBar = findViewById(R.id.ll_aeT3);
        modeBar = findViewById(R.id.ll_aHU5);
        manageLabelAlt = (TextView) findViewById(R.id.sp_agA6);
        searchField = (TextView) findViewById(R.id.rl_ajc0);
        selectedCountView = (TextView) findViewById(R.id.btn_aKk4);
        selectionBar = findViewById(R.id.rv_aCG0);
        selectAllBox = (IconImageView) findViewById(R.id.sa_aIb9);
        selectAllBoxAlt = (IconImageView) findViewById(R.id.rv_aiX9);
        selectAllLabel = (TextView) findViewById(R.id.btn_aAu9);
        selectAllLabelAlt = (TextView) findViewById(R.id.ll_aJJ1);
        sortLabel = (TextView) findViewById(R.id.rv_aJX8);
        shareLabel = (TextView) findViewById(R.id.rv_aCo7);
        downloadLabel = (TextView) findViewById(R.id.rl_adJ4);
        openListLabel = (TextView) findViewById(R.id.rl_aLu9);
        loginBanner = findViewById(R.id.sa_aID4);
        sortIcon = (IconImageView) findViewById(R.id.rl_acE5);
        addIcon = (IconImageView) findViewById(R.id.rl_aBl2);
        shareIcon = (IconImageView) findViewById(R.id.ll_aEy5);
        deleteIcon = (IconImageView) findViewById(R.id.rv_aQK7);
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        followButton = findViewById(R.id.btn_acQ3);
        searchButton = (TextView) findViewById(R.id.rl_ajc0);
        selectAllButton = findViewById(R.id.iv_aES0);
        shareSongsButton = findViewById(R.id.sa_aff3);
        batchToggle2 = findViewById(R.id.sp_aNu4);
        batchToggle3 = findViewById(R.id.rv_aCG0);
        manageButton = findViewById(R.id.sp_anD7);
        favoriteLabel1 = findViewById(R.id.fl_aFf7);
        playAllLayout = (LinearLayout) findViewById(R.id.rl_ajT5);
        backToListLabel = (TextView) findViewById(R.id.btn_aPI3);
        bottomBarView = findViewById(R.id.ll_aeT3);
        selectModeButton = (TextView) findViewById(R.id.sp_agA6);
        // One listener serves all these views and dispatches on the view id in onClickInternal.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistDetailActivity.this.onClickInternal(view);
            }
        };
        findViewById(R.id.rl_aiz0).setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        shareSongsButton.setOnClickListener(clickListener);
        batchToggle2.setOnClickListener(clickListener);
        batchToggle3.setOnClickListener(clickListener);
        manageButton.setOnClickListener(clickListener);
        favoriteLabel1.setOnClickListener(clickListener);
        playAllLayout.setOnClickListener(clickListener);
        backToListLabel.setOnClickListener(clickListener);
        bottomBarView.setOnClickListener(clickListener);
        selectModeButton.setOnClickListener(clickListener);
        showLoading();
        // The empty-state button retries the whole load chain through loadDownloadedSongs.
        emptyPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDownloadedSongs();
            }
        });
        setupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(songAdapter);
        recyclerView.setHasFixedSize(false);
    }

    /**
     * Sets the fixed icons and texts from config values and resets the select-all toggle to
     * unselected.
     */
    protected void applyStaticTexts() {
        playAllButton.setMyImageDrawable(8);
        favoriteButton.setSelected(false);
        favoriteButton.setMyImageDrawable(352);
        sortIcon.setMyImageDrawable(220);
        addIcon.setMyImageDrawable(251);
        shareIcon.setMyImageDrawable(251);
        deleteIcon.setMyImageDrawable(431);
        selectAllBox.setMyImageDrawable(440);
        selectAllBoxAlt.setMyImageDrawable(251);

        followLabel.setText(ConfigHelper.getInstance().getConfigValue(410));
        sortLabel.setText(ConfigHelper.getInstance().getConfigValue(137));
        searchField.setText(ConfigHelper.getInstance().getConfigValue(105));
        shareLabel.setText(ConfigHelper.getInstance().getConfigValue(102));
        selectAllLabel.setText(ConfigHelper.getInstance().getConfigValue(35));
        selectAllLabelAlt.setText(ConfigHelper.getInstance().getConfigValue(137));
        manageLabel.setText(ConfigHelper.getInstance().getConfigValue(589));
        manageLabelAlt.setText(ConfigHelper.getInstance().getConfigValue(589));
        downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(261));
        openListLabel.setText(ConfigHelper.getInstance().getConfigValue(331));
        favoriteLabel.setText(ConfigHelper.getInstance().getConfigValue(540));
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Hides the loading view and shows the list; each view is null-checked.
     */
    protected void showSongList() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps cached songs on screen: the list is hidden and the retry button shown only when songs
     * is empty.
     */
    protected void onLoadFailed() {
        hideLoading();
        if (recyclerView != null && songs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyPlayButton != null && songs.size() == 0) {
            emptyPlayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading view and hides the empty view.
     */
    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps favorite flags in step with other screens. Each ItemSelectEvent on RxBus copies its
     * favorite flag onto the first adapter song with the same youtube id, and every other event
     * type is ignored. Events are handled on the main thread.
     */
    @Override
    protected Subscription getInitSubscription() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        if (data instanceof ItemSelectEvent) {
                            final Song side = ((ItemSelectEvent) data).item;
                            for (Song one : songAdapter.getData()) {
                                if (one.youtube_id.equals(side.youtube_id)) {
                                    one.favorite = side.favorite;
                                    break;
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Sends the follow request to the server with the stored user id ("" when none is stored) and
     * this playlist id. The new loading dialog is closed by PlaylistCreateCallback or by the task
     * it schedules.
     */
    public void showDownloadDialog(final String playlistId) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        final String playlistUserId = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
        ApiRequests.postTwoStrings(playlistUserId, playlistId, new PlaylistCreateCallback(PlaylistDetailActivity.this, playlistId, playlistUserId, loadingDialog));
    }

    /**
     * Follows the playlist through SongApi.fetchUserSongs. A network failure or a status other
     * than 200 flips isOwned back and shows toast 585. Status 200 redraws the button, updates the
     * red point and posts "" on RxBus. A null response or body changes nothing.
     */
    public void likePlaylist(final String playlistId) {
        SongApi.fetchUserSongs(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                isOwned = !isOwned;
                ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(585));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    StatusBean data = response.body();
                    if (data.getStatus() == 200) {
                        ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(368));
                        if (isOwned) {
                            playAllButton.setMyImageDrawable(327);
                        } else {
                            //不喜欢的状态
                            playAllButton.setMyImageDrawable(8);
                        }
                        followLabel.setText(isOwned ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

                        PlaylistUtils.updateRedPoint(playlistId, playlistId, true, isOwned);

                        RxBus.getInstance().post("");
                    } else {
                        ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(585));
                        isOwned = !isOwned;
                    }
                }
            }

        });

    }

    /**
     * Sends the unfollow request to the server with the stored user id and the playlist id;
     * PlaylistAddCallback rolls back or finishes the work and closes the dialog.
     */
    public void unlikePlaylist(final String playlistId) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        final String playlistUserId = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
        ApiRequests.postTwoStringsAlt(playlistUserId, playlistId, new PlaylistAddCallback(PlaylistDetailActivity.this, playlistId, playlistUserId, loadingDialog));
    }

    /**
     * Same pattern as likePlaylist through SongApi.fetchRecommend: failure or a non-200 status
     * flips isOwned back with toast 543, while 200 shows toast 579, redraws the button and label,
     * and posts "" on RxBus.
     */
    public void unlikePlaylistSilently(final String playlistId) {
        SongApi.fetchRecommend(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                isOwned = !isOwned;
                ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    StatusBean data = response.body();
                    if (data.getStatus() == 200) {
                        ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(579));
                        if (isOwned) {
                            playAllButton.setMyImageDrawable(327);
                        } else {
                            //不喜欢的状态
                            playAllButton.setMyImageDrawable(8);
                        }
                        followLabel.setText(isOwned ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                        RxBus.getInstance().post("");
                    } else {
                        isOwned = !isOwned;
                        ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(543));
                    }
                }
            }

        });
    }

    /**
     * 点击事件
     */
    public void onClickInternal(View view) {
        // The ids are the ones bound in bindViews; where two fields share an id, both reach the
        // same case.
        switch (view.getId()) {
            // favoriteLabel1 switches from the song list to the info panel.
            case R.id.fl_aFf7:
                listPanel.setVisibility(View.GONE);
                infoPanel.setVisibility(View.VISIBLE);
                EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                break;
            // manageLabel returns to the list, hides the bottom bar and re-sets the adapter to the
            // full songs list.
            case R.id.btn_aPI3:
                listPanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                songAdapter.setData(songs);
                break;

            // headerView/followButton. isOwned is flipped first, so syncPlaylist sees the
            // requested state; the server callbacks flip it back on failure.
            case R.id.btn_acQ3:
                isOwned = !isOwned;
                if (isOwned) {
                    EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                } else {
                    EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                }
                syncPlaylist();
                reportPlayback();
                break;
            case R.id.sa_aff3: {
                EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                PlaylistUtils.shareSong(this, ConfigHelper.decryptAes("", ""),
                        "", 4, AppUiUtils.getStringById(R.string.app_name));
                break;
            }
            // The empty view reloads the whole chain.
            case R.id.ll_aNa2: {
                showLoading();
                loadDownloadedSongs();
                break;
            }
            // vipBanner/manageButton.
            case R.id.sp_anD7: {
                toggleSelectMode();
                break;
            }
            // batchToggle2 downloads the adapter's selection only in batch mode with at least one
            // song selected. The badge is refreshed 3000 ms later so new tasks show. Select mode
            // is toggled in every case.
            case R.id.sp_aNu4: {
                EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                if (isBatchMode) {
                    if (songAdapter != null && songAdapter.getSelectedSongs() != null &&
                            songAdapter.getSelectedSongs().size() > 0) {
                        List<Song> selectedSongs = new ArrayList<>();
                        selectedSongs.addAll(songAdapter.getSelectedSongs());
                        DialogHelper.showPopupListWithCallback(PlaylistDetailActivity.this, selectedSongs, 2, new DialogHelper.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                songAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int downloadTaskCount = LocalCache.getInstance().getDownloadTaskCount();
                        if (downloadTaskCount == 0) {
                            badgeView.setVisibility(View.GONE);
                        } else {
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setText("" + LocalCache.getInstance().getDownloadTaskCount());
                        }
                    }
                }, 3000L);
                toggleSelectMode();
                break;
            }

            // Flips select mode like toggleSelectMode, but leaves the selection bar's visibility
            // untouched.
            case R.id.sp_agA6:
                isSelectMode = !isSelectMode;
                if (songAdapter != null) {
                    songAdapter.setSelectionMode(isSelectMode);
                }
                updateModeViews(isSelectMode, false);
                break;
            case R.id.iv_afH1:
                this.finish();
                break;
            // The playing indicator opens the player.
            case R.id.rl_aiz0:
                openPlayer();
                break;
            // Plays the whole playlist with an ad, starting at index 0.
            case R.id.rl_ajT5: {
                EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                if (playlistQueue != null) {
                    playlistQueue.playingIndex = 0;
                } else {
                    playlistQueue = new Playlist();
                    playlistQueue.playingIndex = 0;
                }
                UIHelper.playPlaylistWithAd(this, playlistQueue, 0,
                        playType, true, 103,
                        1, playlistId);
                break;
            }
            // Opens search with the id, the playlist name as hint ("" when empty), songIndex and,
            // when non-empty, a copy of the songs so the search screen cannot change this list.
            case R.id.rl_ajc0:
                Intent intent = new Intent(this, PlaylistSearchActivity.class);
                intent.putExtra(PlaylistSearchActivity.EXTRA_PLAYLIST_ID, playlistId);
                if (TextUtils.isEmpty(playlistInfo.playlist_name)) {
                    intent.putExtra(PlaylistSearchActivity.EXTRA_HINT, "");
                } else {
                    intent.putExtra(PlaylistSearchActivity.EXTRA_HINT, playlistInfo.playlist_name);
                }
                intent.putExtra(PlaylistSearchActivity.EXTRA_LIST_MODE, songIndex);
                if (songs != null && songs.size() > 0) {
                    ArrayList<Song> searchSongs = new ArrayList<>(songs);
                    intent.putExtra(PlaylistSearchActivity.EXTRA_SONGS, searchSongs);
                }
                this.startActivity(intent);
                break;

            // selectionBar/batchToggle3. In batch mode, it shares the selection, or shows toast 15
            // when nothing is selected; it then reports the click and toggles select mode.
            case R.id.rv_aCG0:
                if (this.isBatchMode) {
                    if (this.songAdapter == null || this.songAdapter.getSelectedSongs() == null ||
                            this.songAdapter.getSelectedSongs().size() <= 0) {
                        ToastUtil.show(PlaylistDetailActivity.this, ConfigHelper.getInstance().getConfigValue(15));
                    } else {
                        List<Song> songsToShare = new ArrayList<>();
                        songsToShare.addAll(songAdapter.getSelectedSongs());
                        PlaylistDetailActivity.this.shareSongs(PlaylistDetailActivity.this, songsToShare);
                    }
                }
                EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                PlaylistDetailActivity.this.toggleSelectMode();
                break;
            // selectButton hides the selection bar, flips select mode, and marks every song
            // selected. It then calls updateModeViews with fromSelectAll true, so this click
            // reports its event only once.
            case R.id.iv_aES0:
                EventReporter.sendFiveFieldsAlt("" + playType, "", "", playlistId, "");
                selectionBar.setVisibility(View.GONE);
                isSelectMode = !isSelectMode;
                if (songAdapter != null) {
                    songAdapter.setSelectionMode(isSelectMode);
                }

                favoriteButton.setSelected(true);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
                songAdapter.selectAll(true);
                updateModeViews(isSelectMode, true);

                break;
            default:
                break;

        }
    }

    /**
     * The dialog from a song tap is closed, the playing indicator updated and isResumed set before
     * super.onResume. Every resume then reloads downloads, the cache and the server copy.
     */
    @Override
    protected void onResume() {
        if (loadingDialog6 != null) {
            loadingDialog6.dismiss();
        }
        FileIntentHelper.updatePlayingIndicator(playingIndicator);
        isResumed = true;
        super.onResume();

        onPlaylistResume();
        loadDownloadedSongs();
    }

    @Override
    protected void onPause() {
        if (loadingDialog6 != null) {
            loadingDialog6.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // isResumed is cleared here rather than in onPause, so a paused but still visible screen
        // keeps applying download updates.
        isResumed = false;
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Re-runs view binding, extra reading and toolbar setup for the new intent, then reloads.
     * Header, footer and static texts are not reapplied here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bindViews();
        readIntentExtras(intent);
        setupToolbar();
        loadDownloadedSongs();
    }


    @Override
    protected void onDestroy() {
        // Balances the guarded register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Download events from EventBus. Only messages with arg1 1001 are handled. what 5, 6 and 7
     * update a row's status and 16 updates its progress, with obj cast to DownloadInfo. Every
     * other value is ignored.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.arg1 != 1001) {
            return;
        }
        switch (msg.what) {
            case 5:
                this.updateDownloadStatus((DownloadInfo) msg.obj);
                break;
            case 16:
                this.updateDownloadProgress((DownloadInfo) msg.obj);
                break;
            case 6:
                this.updateDownloadStatus((DownloadInfo) msg.obj);
                break;
            case 7:
                this.updateDownloadStatus((DownloadInfo) msg.obj);
                break;
            default:
                break;
        }
    }

}
