/*
 * Shows the songs of one playlist under a collapsing header and lets the user play, select in
 * bulk, delete, favourite, download and subscribe to them. onCreate reads the intent extras, binds
 * the views and builds songAdapter. Every onResume calls refreshData, which records finished
 * downloads and then loads the songs. Logged-in users get them from the server, after any locally
 * synced copy is shown; other users get them from LocalSong2 rows in the LiteOrm database. Each
 * load path fills the shared songs list and ends in refreshSongList, which drops repeated youtube
 * ids, rebuilds playingPlaylist and feeds the adapter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.google.android.material.appbar.AppBarLayout;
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
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistExpandBean;
import com.music.youngradiopro.mvc.model.PlaylistSongsDataBean;
import com.music.youngradiopro.mvc.model.PlaylistSongsResponseBean;
import com.music.youngradiopro.mvc.model.PlaylistSongBean;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter;
import com.music.youngradiopro.ui.popwindow.PlayQueueDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DebugLogger;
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
import analytics.ThreadUtils;
import analytics.ToastUtils;

import app.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalPlaylistActivity extends BaseActivity {

    private CallbackManager callbackManager;
    /**
     * The five extra keys are computed once, at class load, by ConfigHelper.decryptAes.
     * readArguments and readIntentExtras look values up with these same constants, so any code
     * that builds the intent has to use them too.
     */
    public static final String EXTRA_PLAYLIST_ID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAYLIST_NAME = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SOURCE_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_OWNER_ID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAY_SOURCE = ConfigHelper.decryptAes("", "");
    private String className = getClass().getSimpleName();
    /**
     * Also used as the adapter keyword and as the key suffix for the subscription and cover
     * preferences. On the local-database paths it is an integer row id: loadLocalSongs and
     * handleSongAction pass it through Integer.valueOf, which throws on a non-numeric string.
     */
    private String playlistId;
    private String playlistName;
    /**
     * Defaults to 3 when the extra is missing. showSongMenu maps 0 to menu type 5, 1 to 6 and
     * anything else to 7, and the menu's delete action passes this value straight to
     * handleSongAction. There, 0 edits SongApi.localSongs, 1 edits SongApi.favoriteSongs, 2 goes
     * through DataManager.updateSongList and 3 removes the songs from this playlist.
     */
    public int sourceType;
    public String ownerId;
    /**
     * Defaults to 4 and is handed unchanged to UIHelper.startPlay and startPlayAll.
     */
    public int playSource;
    /**
     * Raw list filled by the loaders and possibly holding repeated youtube ids. The adapter
     * normally shows the de-duplicated copy built in refreshSongList, while the download handlers
     * walk this raw list and closing the search bar puts it back into the adapter.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    /**
     * Shown just before playback starts from a row tap or from play-all, and dismissed in onResume
     * and onPause.
     */
    private LoadingDialog loadingDialog10;

    /**
     * Rows from the last loadLocalSongs query, reversed in place there. The logged-out branch of
     * handleSongAction case 3 filters this list to learn which rows remain after a delete.
     */
    private ArrayList<LocalSong2> localSongs;
    /**
     * Rebuilt by refreshSongList from the de-duplicated songs with albumId set to playlistId, so
     * its indexes line up with adapter positions. Row taps and play-all set playingIndex on it
     * before starting playback.
     */
    private Playlist playingPlaylist;
    private SongListAdapter songAdapter;
    /**
     * The subscribe button flips this before toggleSubscribe runs, so toggleSubscribe and the
     * remote callbacks read it as the wanted state. subscribeRemote and unsubscribeRemote flip it
     * back when their request fails.
     */
    private boolean isSubscribed = false;
    /**
     * Holds the songs whose row checkbox is ticked in onItemAction; unticking removes the song
     * again. Bulk delete and download read the adapter's own selection instead of this list.
     */
    private List<Song> selectedSongs = new ArrayList<>();
    /**
     * Finished downloads, keyed by the stored id without its last three characters. refreshData
     * adds to the map on every run and hands it to the adapter.
     */
    private Map<String, DownloadVideoBean> downloadMap = new HashMap<>();
    /**
     * Read from App.cacheStore at start and on each new intent. When false, toggleSubscribe saves
     * or removes the playlist through DataManager; when true, it calls subscribeRemote or
     * unsubscribeRemote instead.
     */
    boolean isOffline;

    /**
     * Current selection-mode flag. toggleSelectMode and the edit button flip it and push the new
     * value to the adapter and to updateViewState.
     */
    boolean isSelectModeOn = false;

    AppBarLayout appBarLayout;
    View overlayView;
    IconImageView menuIcon;
    AppCompatImageView selectAllIcon;
    Toolbar toolbar11;

    TextView addLabel;
    TextView likeLabel;
    RecyclerView songList;
    View loadingView;
    View emptyView;
    View playAllContainer;
    View defaultBar;
    View searchBar;
    TextView doneButton;
    RelativeLayout countBadgeLayout;
    TextView downloadBadge;
    LinearLayout bottomBar;
    TextView subtitleText;
    View adContainer;
    TextView titleText;

    IconImageView subscribeIcon;
    TextView subscribeLabel;
    TextView shuffleLabel;
    TextView playAllLabel;

    View editBar;
    TextView editButton;
    TextView songCountLabel;
    TextView headerTitle;

    View deleteAction;
    IconImageView selectAllButton;
    TextView selectAllLabel;
    TextView shareLabel;
    IconImageView likeButton;

    IconImageView repeatIcon;
    IconImageView shuffleIcon;
    View selectModeButton;
    View headerDivider;
    View selectionBar;
    TextView selectedCountText;

    ImageView coverImage;
    ImageView playImage;
    ImageView backgroundImage;
    View progressView;
    /**
     * Written by the app-bar offset listener as EXPANDED, COLLAPSED or INTERNEDIATE.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * Changed only through setBatchMode. The delete action (rv_aCG0) and the download action
     * (sp_aNu4) act on the adapter's selection only while it is true.
     */
    private boolean isBatchMode = false;
    /**
     * One listener shared by every view registered in initViews; onViewClick picks the action from
     * the clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };
    /**
     * True from onResume until onStop. The download handlers ignore events while it is false, so
     * rows keep updating while the screen is only paused.
     */
    private boolean isResumed = false;
    LinearLayout rootLayout;

    /**
     * Loads all playlists on an io thread and, back on the main thread, calls
     * PlaylistUtils.checkPageEvent for FAV_PLAYLISTS only when the count is positive and even. For
     * example, 4 playlists trigger it, while 0 or 3 do not. Errors are dropped, and the
     * subscription is registered through addSubscription.
     */
    private void setupHeader() {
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
                int size = playlists == null ? 0 : playlists.size();
                if (size > 0 && size % 2 == 0) {
                    PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                }

            }
        }));


    }

    /**
     * setKeyword captures playlistId as it stands at this moment, which is why onCreate calls
     * readArguments before initViews, the method that calls this one. Mode 2 is set before any
     * data arrives.
     */
    private void setupAdapter() {
        songAdapter = new SongListAdapter(this, songs);
        songAdapter.setMode(2);
        songAdapter.setKeyword(playlistId);
        songAdapter.setClickListener(new SongListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, final Song song, final int position) {
                // Rows without a song do nothing. The loading dialog is shown, playingIndex is
                // updated through ThreadUtils.scheduleNow, and the way to play is then chosen on
                // the UI thread.
                if (song == null)
                    return;
                EventReporter.sendFiveFieldsAlt("", "", "", "", "" + position);
                if (loadingDialog10 != null)
                    loadingDialog10.show();
                ThreadUtils.scheduleNow(new Runnable() {

                    @Override
                    public void run() {
                        if (playingPlaylist != null)
                            playingPlaylist.playingIndex = position;
                        else {
                            playingPlaylist = new Playlist();
                            playingPlaylist.playingIndex = position;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While playAllContainer is visible, the tapped song plays on its
                                // own. A one-song Playlist is built, and if SongApi.playQueue
                                // exists the song is also inserted right after that queue's
                                // current item, with the queue's index moved onto it. Example:
                                // queue index 4 means the song is added at 5, the new playlist
                                // index becomes 5 and the queue index becomes 5. VIP or premium
                                // users get a PlayQueue stored in LocalCache and opened with
                                // openPlayQueue; all other users go through startPlay.
                                if (playAllContainer.getVisibility() == View.VISIBLE) {
                                    boolean isVip = PrefsUtils.getBoolean(LocalPlaylistActivity.this, AppConstants.KEY_VIP, false);
                                    boolean isPremium = (boolean) PrefsStore.getPref(LocalPlaylistActivity.this, AppConstants.KEY_PREMIUM, false);
                                    if (isVip || isPremium) {
                                        Playlist playlist = new Playlist(song);
                                        playlist.name = song.song_name;
                                        playlist.prepare();
                                        Playlist mainPlayListTemp = SongApi.playQueue;
                                        if (mainPlayListTemp != null) {
                                            playlist.playingIndex = mainPlayListTemp.playingIndex + 1;
                                            mainPlayListTemp.addSong(song, mainPlayListTemp.playingIndex + 1);
                                            SongApi.playQueue.playingIndex = SongApi.playQueue.playingIndex + 1;
                                        }
                                        PlayQueue streamList = PlaylistFactory.createSongPlaylist(playlist);
                                        LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, streamList);
                                        UIHelper.openPlayQueue(LocalPlaylistActivity.this, streamList, 1, 104);
                                    } else {
                                        Playlist playlist = new Playlist(song);
                                        playlist.name = song.song_name;
                                        playlist.prepare();
                                        Playlist mainPlayListTemp = SongApi.playQueue;
                                        if (mainPlayListTemp != null) {
                                            playlist.playingIndex = mainPlayListTemp.playingIndex + 1;
                                            mainPlayListTemp.addSong(song, mainPlayListTemp.playingIndex + 1);
                                            SongApi.playQueue.playingIndex = SongApi.playQueue.playingIndex + 1;
                                        }
                                        UIHelper.startPlay(LocalPlaylistActivity.this, playlist, playSource, 103, 1, playlistId);
                                    }
                                } else {
                                    // Otherwise the whole playlist plays from the tapped position.
                                    // The position fits playingPlaylist because both it and the
                                    // adapter data come from the same de-duplicated list.
                                    UIHelper.startPlay(LocalPlaylistActivity.this, playingPlaylist, playSource, 103, 1, playlistId);
                                }


                            }
                        });
                    }
                });


            }

            @Override
            public void onItemAction(View view, final Song song, final int position) {
                // Handles row sub-views by id. sa_agn8 removes the banner; VIP or premium users
                // then get the popup list for this one song, with the rows redrawn on confirm,
                // while other users toggle its favourite flag. ll_aeq5 opens the song menu, and
                // sa_apM8 is the row checkbox, whose state is mirrored into selectedSongs.
                switch (view.getId()) {
                    case R.id.sa_agn8:
                        BannerAdManager.getInstance().destroyBanner();
                        boolean isVip = PrefsUtils.getBoolean(LocalPlaylistActivity.this, AppConstants.KEY_VIP, false);
                        boolean isPremium = (boolean) PrefsStore.getPref(LocalPlaylistActivity.this, AppConstants.KEY_PREMIUM, false);
                        if (isVip || isPremium) {
                            List<Song> data = new ArrayList<>();
                            data.add(song);
                            DialogHelper.showPopupListWithCallback(LocalPlaylistActivity.this, data, 5, new DialogHelper.OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                    if (songAdapter != null)
                                        songAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            toggleSongFavorite(position);
                        }

                        break;
                    case R.id.ll_aeq5:
                        showSongMenu(song);
                        EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                        break;
                    case R.id.sa_apM8:
                        CheckBox checkBox = (CheckBox) view;
                        boolean isChecked = checkBox.isChecked();
                        if (isChecked) {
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
     * Returns at once if songs is null. On a background thread it drops the given songs from songs
     * (List.removeAll, so Song.equals decides matches) and removes the matching uid, playlistId
     * and youtube_id records from the locally synced copy. It then refreshes the list and shows a
     * toast on the UI thread.
     */
    private void removeSongs(final ArrayList<Song> songsRomve) {
        if (songs == null)
            return;
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                songs.removeAll(songsRomve);
                List<PlaylistSongBean> songsRomve2 = new ArrayList<>();
                for (Song song : songsRomve) {
                    PlaylistSongBean videoItemInfo = new PlaylistSongBean();
                    videoItemInfo.uid = SyncHelper.getCurrentUid();
                    videoItemInfo.playlist_id = playlistId;
                    videoItemInfo.youtube_id = song.youtube_id;
                    songsRomve2.add(videoItemInfo);
                }
                PlaylistSyncPresenter.removeLocalPlaylistSongs(SyncHelper.getCurrentUid(), playlistId, songsRomve2);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshSongList();
                        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(579));
                    }
                });

            }
        });
    }

    /**
     * downloadBadge shows the download-task count and is hidden when the count is zero; tapping
     * the badge area opens the downloads screen. Premium counts as VIP here, and only then are
     * headerDivider and the select-mode button shown.
     */
    private void setupBottomBar() {
        playImage.setVisibility(View.VISIBLE);
        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
            downloadBadge.setVisibility(View.GONE);
        } else {
            downloadBadge.setVisibility(View.VISIBLE);
            downloadBadge.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }
        countBadgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.openDownloads(LocalPlaylistActivity.this);
            }
        });
        boolean isVip = PrefsUtils.getBoolean(LocalPlaylistActivity.this, AppConstants.KEY_VIP, false);
        boolean isPremium = (boolean) PrefsStore.getPref(LocalPlaylistActivity.this, AppConstants.KEY_PREMIUM, false);
        if (isPremium) {
            isVip = true;
        }
        headerDivider.setVisibility(isVip ? View.VISIBLE : View.GONE);
        selectModeButton.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }


    private void setupToolbar() {
        setSupportActionBar(toolbar11);
        // likeButton and likeLabel together act as one select-all toggle. Each flips likeButton's
        // selected state, swaps its drawable (272 when selected, 352 when not) and selects or
        // clears every adapter row to match. Both are wired only when likeButton exists in the
        // layout.
        if (likeButton != null) {
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeButton.setSelected(!likeButton.isSelected());
                    if (likeButton.isSelected()) {
                        likeButton.setMyImageDrawable(272);
                    } else {
                        likeButton.setMyImageDrawable(352);
                    }
                    boolean isChecked = likeButton.isSelected();
                    if (songAdapter != null) {
                        songAdapter.selectAll(isChecked);
                    }
                }
            });
            likeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeButton.setSelected(!likeButton.isSelected());
                    if (likeButton.isSelected()) {
                        likeButton.setMyImageDrawable(272);
                    } else {
                        likeButton.setMyImageDrawable(352);
                    }
                    if (songAdapter != null) {
                        songAdapter.selectAll(likeButton.isSelected());
                    }
                }
            });
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapse state follows the offset: an offset of 0 means fully expanded, an
                // offset whose magnitude reaches the total scroll range means collapsed, and
                // anything between is intermediate.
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

                // Fades the overlay as the bar collapses. With a scroll range of 400 and an offset
                // of -100, f is 0.25 and alpha is 0.75; fully collapsed gives alpha 0.
                float f = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                overlayView.setAlpha(1 - f);
            }
        });

    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * isSubscribed already holds the wanted state. When isOffline is false, subscribing inserts
     * playingPlaylist and unsubscribing removes it through DataManager, and each posts a
     * PlayRequestEvent. Only onCompleted stores the flag under KEY_SUBSCRIBED plus playlistId,
     * sets the icon (327 for subscribed, 8 for not) and the label, and updates the red point. When
     * isOffline is true, the remote calls below handle the change.
     */
    private void toggleSubscribe() {
        if (!isOffline) {
            if (isSubscribed) {
                DataManager.getInstance().insertPlaylist(playingPlaylist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(Playlist playlist) {
                        RxBus.getInstance().post(new PlayRequestEvent(playlist));
                        // After the insert, setupHeader counts the playlists again for its
                        // even-count check.
                        setupHeader();
                    }

                    @Override
                    public void onCompleted() {
                        PrefsStore.putPref(LocalPlaylistActivity.this, AppConstants.KEY_SUBSCRIBED + playlistId, isSubscribed);
                        if (isSubscribed)
                            subscribeIcon.setMyImageDrawable(327);
                        else
                            subscribeIcon.setMyImageDrawable(8);
                        subscribeLabel.setText(isSubscribed ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                        PlaylistUtils.updateRedPoint("" + playlistId, "" + titleText.getText().toString(), false, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogger.log(e.getLocalizedMessage());
                        ToastUtil.show(LocalPlaylistActivity.this, e.getLocalizedMessage());
                    }
                });
                return;
            }
            DataManager.getInstance().removePlaylist(playingPlaylist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(Playlist playlist) {
                    RxBus.getInstance().post(new PlayRequestEvent(playlist));
                }

                @Override
                public void onCompleted() {
                    PrefsStore.putPref(LocalPlaylistActivity.this, AppConstants.KEY_SUBSCRIBED + playlistId, isSubscribed);
                    if (isSubscribed)
                        subscribeIcon.setMyImageDrawable(327);
                    else
                        subscribeIcon.setMyImageDrawable(8);
                    subscribeLabel.setText(isSubscribed ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                    PlaylistUtils.updateRedPoint("" + playlistId, "" + titleText.getText().toString(), false, false);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(LocalPlaylistActivity.this, e.getLocalizedMessage());
                }
            });
            return;
        }
        if (isSubscribed) {
            subscribeRemote(playlistId);
            return;
        }
        unsubscribeRemote(playlistId);
    }

    /**
     * Shows the list, then returns early when songs is empty, leaving the adapter as it was.
     * loadLocalSongs clears the adapter itself before calling here.
     */
    private void refreshSongList() {
        progressView.setVisibility(View.GONE);
        showSongList();
        if (songs == null || songs.isEmpty())
            return;
        // Keeps the first song for each non-empty youtube_id and every song without one, in order.
        // For example, [A(x), B(y), C(x), D(none)] becomes [A, B, D].
        List<Song> songsTemp = new ArrayList<>();
        Set<String> videoIdSet = new HashSet<>();
        for (Song tmp : songs) {
            String youtubeId = tmp.youtube_id;
            if (!TextUtils.isEmpty(youtubeId)) {
                if (!videoIdSet.contains(youtubeId)) {
                    videoIdSet.add(youtubeId);
                    songsTemp.add(tmp);
                }
            } else {
                songsTemp.add(tmp);
            }
        }
        String playListName = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), playlistName);

        subtitleText.setText(playListName);
        // The selection is cleared before the new data goes in, so the selected-count text set
        // below reflects the emptied selection.
        songAdapter.getSelectedItems().clear();
        progressView.setVisibility(View.GONE);
        // playingPlaylist is replaced on every refresh so that its indexes match the new adapter
        // data.
        playingPlaylist = new Playlist();
        playingPlaylist.albumId = playlistId;
        playingPlaylist.addSong(songsTemp, 0);
        playingPlaylist.prepare();
        showSongList();
        songAdapter.setData(songsTemp);
        songAdapter.notifyDataSetChanged();
        songCountLabel.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), "" + songsTemp.size()));
        String selectedText = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), songAdapter.getSelectedItems().size());
        selectedCountText.setText(selectedText);
        if (songAdapter.getSelectedItems().size() < 1) {
            selectedCountText.setVisibility(View.INVISIBLE);
        }

        // The first song also supplies the background image and the rounded cover image, both
        // loaded from an address built around its youtube id. Its id is stored in preferences
        // under a key ending in playlistId.
        if (songs.size() > 0) {
            Song song = songs.get(0);
            String imageUrl = ConfigHelper.decryptAes("", "") + song.getYoutube_id() + ConfigHelper.decryptAes("", "");
            ImageLoader.loadUrlWithPlaceholderAsBitmap(this, backgroundImage, imageUrl);
            ImageLoader.loadUrlRounded(this, coverImage, imageUrl);
            PrefsUtils.putString(this, ConfigHelper.decryptAes("", "") + playlistId, song.getYoutube_id());
        }

    }

    /**
     * position indexes the adapter's data. A fresh Song with the same name, album, order, artist
     * and youtube id is wrapped in a one-song Playlist and saved with the inverse of the current
     * favourite flag. The original song's flag and the toast change only in onNext, so when the
     * save fails the row stays as it was and the error is shown.
     */
    private void toggleSongFavorite(int position) {
        final Song original_Song = songAdapter.getData().get(position);
        Song song = new Song(original_Song.song_name, original_Song.album_name, "" + original_Song.order, original_Song.artist_name, original_Song.youtube_id);
        List<Song> tempSongs = new ArrayList<>();
        tempSongs.add(song);
        Playlist playlist = new Playlist();
        playlist.addSong(tempSongs, 0);
        DataManager.getInstance().updatePlaylist(playlist, !original_Song.favorite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(LocalPlaylistActivity.this, e.getLocalizedMessage());
            }

            @Override
            public void onNext(Playlist playlist) {
                if (!original_Song.favorite) {
                    original_Song.favorite = true;
                    ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(147));
                } else {
                    original_Song.favorite = false;
                    ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(4));
                }
                RxBus.getInstance().post(new PlayRequestEvent(playlist));
            }
        });
    }

    /**
     * Does nothing when no token is stored. Otherwise it sends playlist action 1 with the trimmed
     * title and playlistId, and the result is not used. Called right after a subscribe toggle.
     */
    private void bindStrings() {
        String token = PrefsUtils.getString(this, AppConstants.KEY_TOKEN, "");
        if (TextUtils.isEmpty(token))
            return;
        subscribeOnIoObserveMain(ApiRequests.buildPlaylistAction(1, token, "" + titleText.getText().toString().trim(), "" + playlistId, "", ""), new ApiObserver<StatusBean>() {
            @Override
            public void onSuccess(StatusBean baseBean) {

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
     * Flips selection mode and applies it to the adapter and to the bars; the edit button repeats
     * the same steps inline.
     */
    private void toggleSelectMode() {
        isSelectModeOn = !isSelectModeOn;
        if (songAdapter != null) {
            songAdapter.setSelectionMode(isSelectModeOn);
        }
        updateViewState(isSelectModeOn, false);
    }

    private void showDownloadDialog(Context context, List<Song> songList) {
        DialogHelper.showPopupWindow(context, songList, 5);

    }

    /**
     * Called from onResume and whenever the song menu closes. The banner is destroyed in onPause
     * and before the song menu or the favourite popup opens.
     */
    private void loadBannerAd() {
        BannerAdManager.getInstance().showBanner(bottomBar, this);

    }

    /**
     * Removes the banner while the menu is open and restores it on dismiss. Delete passes this one
     * song to handleSongAction with the screen's sourceType, and a favourite change just closes
     * the menu.
     */
    private void showSongMenu(final Song song) {
        BannerAdManager.getInstance().destroyBanner();
        int type = 7;
        if (sourceType == 0) {
            type = 5;
        } else if (sourceType == 1) {
            type = 6;
        }
        final SongOptionsDialog dialog = new SongOptionsDialog(this, callbackManager, song, 103, 5, type);
        dialog.setListener(new SongOptionsDialog.SongOptionsListener() {
            @Override
            public void onAddToQueue() {

            }

            @Override
            public void delete() {

                ArrayList<Song> songsTemp = new ArrayList<Song>();
                songsTemp.add(song);
                handleSongAction(sourceType, songsTemp);
            }

            @Override
            public void onFavoriteChanged(boolean fav) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onShare() {

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadBannerAd();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }


    }

    private void showPlayQueueDialog(String title, String subtitle, PlayQueueItem playQueue, boolean checked, String tag) {
        PlayQueueDialog dialog = new PlayQueueDialog(this, title, subtitle, playQueue, checked, tag);
        dialog.setClickListener(new PlayQueueDialog.ClickListener() {
            @Override
            public void click(int position) {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * In selection mode the selection bar and the edit bar show while the bottom bar and the
     * default bar hide. Leaving selection mode resets likeButton to unselected. The edit and
     * default bars are swapped only when likeButton was found.
     */
    private void updateViewState(boolean isSelectionMode, boolean isFilterMode) {
        selectionBar.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        if (isSelectionMode) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        if (likeButton != null) {
            if (!isSelectionMode) {
                likeButton.setSelected(false);
                if (likeButton.isSelected()) {
                    likeButton.setMyImageDrawable(272);
                } else {
                    likeButton.setMyImageDrawable(352);
                }
            }
            editBar.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
            defaultBar.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Runs on the UI thread and only while the screen is resumed. It finds the first song in songs
     * whose youtube id equals the download's id with the extension stripped, marks it download
     * type 3 with the new status, and redraws just that row with the payload "tag".
     */
    private void handleDownloadStatus(final DownloadInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info == null)
                    return;
                if (songs.size() > 0 && isResumed) {
                    for (int i = 0; i < songs.size(); i++) {
                        Song song = songs.get(i);
                        if (TextUtils.equals(song.getYoutube_id(), DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                            song.setDownType(3);
                            song.setDownStatus(info.status);
                            songAdapter.notifyItemChanged(i, "tag");
                            break;
                        }
                    }

                }
            }
        });

    }

    /**
     * Matches songs the same way as handleDownloadStatus, but copies the total size and the
     * progress and sets status 2.
     */
    private void handleDownloadProgress(final DownloadInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info == null)
                    return;
                if (songs.size() > 0 && isResumed) {
                    for (int i = 0; i < songs.size(); i++) {
                        Song song = songs.get(i);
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
        });

    }

    /**
     * Called from onCreate and again from onNewIntent. Each call looks every view up again,
     * registers the shared clickListener again and builds a new adapter through setupAdapter.
     */
    protected void initViews() {
        toolbar11 = (Toolbar) findViewById(R.id.sa_aEK7);
        songList = (RecyclerView) findViewById(R.id.ll_aHa6);
        coverImage = (ImageView) findViewById(R.id.sa_abe8);
        backgroundImage = (ImageView) findViewById(R.id.iv_aaX2);
        appBarLayout = (AppBarLayout) findViewById(R.id.fl_aiH4);
        overlayView = (View) findViewById(R.id.fl_aJC9);
        likeButton = (IconImageView) findViewById(R.id.iv_aKx7);
        likeLabel = (TextView) findViewById(R.id.rv_aFO4);
        playImage = (ImageView) findViewById(R.id.rl_aiz0);
        titleText = (TextView) findViewById(R.id.title);
        adContainer = findViewById(R.id.sp_anD7);
        selectionBar = findViewById(R.id.rv_alg8);

        subscribeIcon = (IconImageView) findViewById(R.id.sa_aNs5);
        subscribeLabel = (TextView) findViewById(R.id.ll_aeh7);

        selectModeButton = findViewById(R.id.iv_aES0);
        loadingView = findViewById(R.id.fl_aDw4);
        emptyView = findViewById(R.id.ll_aNa2);
        songCountLabel = (TextView) findViewById(R.id.sp_aoz1);
        bottomBar = (LinearLayout) findViewById(R.id.sa_aEg0);
        countBadgeLayout = (RelativeLayout) findViewById(R.id.sp_aCm7);
        downloadBadge = (TextView) findViewById(R.id.sa_aqS4);
        defaultBar = findViewById(R.id.rl_abD2);
        searchBar = findViewById(R.id.ll_aJe0);
        doneButton = (TextView) findViewById(R.id.btn_aPI3);
        playAllContainer = findViewById(R.id.ll_aeT3);
        editBar = findViewById(R.id.ll_aHU5);
        editButton = (TextView) findViewById(R.id.sp_agA6);
        headerTitle = (TextView) findViewById(R.id.rv_aJX8);
        subtitleText = (TextView) findViewById(R.id.rl_ajc0);
        selectedCountText = (TextView) findViewById(R.id.btn_aKk4);
        deleteAction = findViewById(R.id.rv_aCG0);
        selectAllIcon = (AppCompatImageView) findViewById(R.id.sa_aIb9);
        selectAllButton = (IconImageView) findViewById(R.id.rv_aiX9);
        selectAllLabel = (TextView) findViewById(R.id.btn_aAu9);
        shareLabel = (TextView) findViewById(R.id.ll_aJJ1);
        addLabel = (TextView) findViewById(R.id.rv_aCo7);
        playAllLabel = (TextView) findViewById(R.id.rl_adJ4);
        shuffleLabel = (TextView) findViewById(R.id.rl_aLu9);
        headerDivider = findViewById(R.id.sa_aID4);
        progressView = findViewById(R.id.sa_aFs6);
        rootLayout = (LinearLayout) findViewById(R.id.rl_aOI7);
        menuIcon = (IconImageView) findViewById(R.id.rl_apZ3);
        repeatIcon = (IconImageView) findViewById(R.id.ll_aEy5);
        shuffleIcon = (IconImageView) findViewById(R.id.rl_aBl2);


        findViewById(R.id.iv_afH1).setOnClickListener(clickListener);
        findViewById(R.id.btn_acQ3).setOnClickListener(clickListener);
        selectModeButton.setOnClickListener(clickListener);
        findViewById(R.id.sa_aff3).setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        deleteAction.setOnClickListener(clickListener);
        findViewById(R.id.fl_aFf7).setOnClickListener(clickListener);
        playAllContainer.setOnClickListener(clickListener);
        subtitleText.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        findViewById(R.id.rl_ajT5).setOnClickListener(clickListener);

        emptyView.setOnClickListener(clickListener);
        playImage.setOnClickListener(clickListener);
        findViewById(R.id.sp_aNu4).setOnClickListener(clickListener);

        // sp_anD7 is the same view that is stored in adContainer. Clicking it enters selection
        // mode with the delete action visible, and onCreate shows it only to VIP or premium users.
        findViewById(R.id.sp_anD7).setOnClickListener(clickListener);
        // This replaces the clickListener set on emptyView a few lines above, so tapping the empty
        // view reloads through refreshData directly.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        setupAdapter();
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(songAdapter);
        songList.setHasFixedSize(false);
        // Tapping the progress view hides it and reloads the data.
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressView.setVisibility(View.GONE);
                refreshData();
            }
        });
        titleText.setText(playlistName);
        // When the device has a navigation bar, the root layout fits system windows so that its
        // content is laid out inside the system bars.
        if (AppUiUtils.hasNavigationBar(this)) {
            if (rootLayout != null) {
                rootLayout.setFitsSystemWindows(true);

            }
        }
    }

    /**
     * Sets the starting drawables and labels, with every text taken from ConfigHelper by index. It
     * runs at the end of onCreate, and refreshSongList later overwrites subtitleText.
     */
    protected void bindStrings2() {
        repeatIcon.setMyImageDrawable(251);
        shuffleIcon.setMyImageDrawable(251);
        selectAllButton.setMyImageDrawable(251);
        subscribeIcon.setMyImageDrawable(8);
        likeButton.setSelected(false);
        likeButton.setMyImageDrawable(352);

        menuIcon.setMyImageDrawable(220);
        headerTitle.setText(ConfigHelper.getInstance().getConfigValue(137));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(105));
        addLabel.setText(ConfigHelper.getInstance().getConfigValue(102));
        shareLabel.setText(ConfigHelper.getInstance().getConfigValue(137));
        selectAllLabel.setText(ConfigHelper.getInstance().getConfigValue(661));
        doneButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        editButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        playAllLabel.setText(ConfigHelper.getInstance().getConfigValue(261));
        likeLabel.setText(ConfigHelper.getInstance().getConfigValue(540));
        shuffleLabel.setText(ConfigHelper.getInstance().getConfigValue(331));
        subscribeLabel.setText(ConfigHelper.getInstance().getConfigValue(410));
    }

    protected void showSongList() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (songList != null)
            songList.setVisibility(View.VISIBLE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    protected void showEmptyState() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (songList != null)
            songList.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Listens on RxBus for ItemSelectEvent and copies the favourite flag onto the first adapter
     * song with the same non-null youtube id. The adapter is not notified, so the change appears
     * when that row is next bound.
     */
    @Override
    protected Subscription getInitSubscription() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof ItemSelectEvent) {
                    Song sourceSong = ((ItemSelectEvent) object).item;
                    for (Song song : songAdapter.getData()) {
                        if (song.youtube_id != null && song.youtube_id.equals(sourceSong.youtube_id)) {
                            song.favorite = sourceSong.favorite;
                            break;
                        }
                    }

                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Unlike showSongList, this leaves songList's visibility unchanged.
     */
    protected void showLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kilocontinuensd;
    }

    /**
     * Used when isSubscribed has just become true and isOffline is true. A network failure, or a
     * body whose status is not 200, flips isSubscribed back and shows an error toast. Status 200
     * updates the icon, label and red point and posts an empty-string event on RxBus, and a null
     * response body changes nothing.
     */
    public void subscribeRemote(String playlistId) {
        SongApi.fetchUserSongs(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                // Flipping back returns the flag to its value before the tap.
                LocalPlaylistActivity.this.isSubscribed = !LocalPlaylistActivity.this.isSubscribed;
                ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(585));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(368));
                        if (LocalPlaylistActivity.this.isSubscribed)
                            LocalPlaylistActivity.this.subscribeIcon.setMyImageDrawable(327);
                        else
                            LocalPlaylistActivity.this.subscribeIcon.setMyImageDrawable(8);
                        LocalPlaylistActivity.this.subscribeLabel.setText(LocalPlaylistActivity.this.isSubscribed ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                        PlaylistUtils.updateRedPoint(playlistId, playlistId, true, LocalPlaylistActivity.this.isSubscribed);
                        RxBus.getInstance().post("");
                    } else {
                        ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(585));
                        LocalPlaylistActivity.this.isSubscribed = !LocalPlaylistActivity.this.isSubscribed;
                    }
                }

            }
        });
    }

    /**
     * Works like subscribeRemote but goes through SongApi.fetchRecommend, uses its own toasts and
     * does not update the red point.
     */
    public void unsubscribeRemote(String playlistId) {
        SongApi.fetchRecommend(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                LocalPlaylistActivity.this.isSubscribed = !LocalPlaylistActivity.this.isSubscribed;
                ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(579));
                        if (LocalPlaylistActivity.this.isSubscribed)
                            LocalPlaylistActivity.this.subscribeIcon.setMyImageDrawable(327);
                        else
                            LocalPlaylistActivity.this.subscribeIcon.setMyImageDrawable(8);
                        LocalPlaylistActivity.this.subscribeLabel.setText(LocalPlaylistActivity.this.isSubscribed ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

                        RxBus.getInstance().post("");
                    } else {
                        LocalPlaylistActivity.this.isSubscribed = !LocalPlaylistActivity.this.isSubscribed;
                        ToastUtil.show(LocalPlaylistActivity.this, ConfigHelper.getInstance().getConfigValue(543));
                    }
                }
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            // Closes the search bar, hides playAllContainer and gives the adapter the raw songs
            // list.
            case R.id.btn_aPI3:
                defaultBar.setVisibility(View.VISIBLE);
                searchBar.setVisibility(View.GONE);
                playAllContainer.setVisibility(View.GONE);
                songAdapter.setData(songs);
                break;
            case R.id.iv_afH1:
                finish();
                break;
            // The flag is flipped first because toggleSubscribe reads it as the wanted state.
            // bindStrings then reports the action when a token exists.
            case R.id.btn_acQ3:
                isSubscribed = !isSubscribed;
                toggleSubscribe();
                bindStrings();
                break;
            // Enters selection mode with delete hidden, pre-selects every row, shows likeButton as
            // selected (drawable 272) and turns batch mode on, which enables the delete and
            // download actions.
            case R.id.iv_aES0:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                deleteAction.setVisibility(View.GONE);
                toggleSelectMode();
                likeButton.setSelected(true);
                if (likeButton.isSelected()) {
                    likeButton.setMyImageDrawable(272);
                } else {
                    likeButton.setMyImageDrawable(352);
                }
                songAdapter.selectAll(true);
                setBatchMode(true);
                break;
            case R.id.sa_aff3:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                PlaylistUtils.shareSong(LocalPlaylistActivity.this, "app", "", 7, AppUiUtils.getStringById(R.string.app_name));
                break;
            case R.id.sp_anD7:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                deleteAction.setVisibility(View.VISIBLE);

                toggleSelectMode();
                break;
            case R.id.sp_agA6:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");

                isSelectModeOn = !isSelectModeOn;
                if (songAdapter != null) {
                    songAdapter.setSelectionMode(isSelectModeOn);
                }
                updateViewState(isSelectModeOn, false);
                break;
            // Acts only in batch mode. When any songs are selected it removes them through
            // handleSongAction case 3, and in either case it then leaves selection mode.
            case R.id.rv_aCG0:
                if (isBatchMode) {
                    if (songAdapter != null && songAdapter.getSelectedItems() != null && songAdapter.getSelectedItems().size() > 0) {
                        handleSongAction(3, songAdapter.getSelectedItems());
                    }
                    toggleSelectMode();
                }

                break;
            case R.id.fl_aFf7:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                defaultBar.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);

                break;
            // In batch mode, opens the download popup for a copy of the selected songs. The
            // download badge is read again from the task count 3000 ms later, while selection mode
            // is toggled right away.
            case R.id.sp_aNu4:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                if (isBatchMode) {

                    if (songAdapter != null && songAdapter.getSelectedItems() != null && songAdapter.getSelectedItems().size() > 0) {
                        List<Song> data = new ArrayList<>();
                        data.addAll(songAdapter.getSelectedItems());
                        DialogHelper.showPopupListWithCallback(this, data, 5, new DialogHelper.OnConfirmListener() {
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
                        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
                            downloadBadge.setVisibility(View.GONE);
                        } else {
                            downloadBadge.setVisibility(View.VISIBLE);
                            downloadBadge.setText("" + LocalCache.getInstance().getDownloadTaskCount());
                        }
                    }
                }, 3000L);
                toggleSelectMode();
                break;
            case R.id.rl_ajT5:
                EventReporter.sendFiveFieldsAlt("", "", "", "", "");
                // Play-all starts only when playingPlaylist has at least one song. The index is
                // reset to 0 on a background thread, and startPlayAll is called from that same
                // thread with playSource and playlistId.
                if ((this.playingPlaylist != null) && (this.playingPlaylist.songs != null) && (this.playingPlaylist.songs.size() >= 1)) {
                    loadingDialog10.show();
                    ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            if (playingPlaylist != null)
                                playingPlaylist.playingIndex = 0;
                            else {
                                playingPlaylist = new Playlist();
                                playingPlaylist.playingIndex = 0;
                            }
                            UIHelper.startPlayAll(LocalPlaylistActivity.this, playingPlaylist, 0, playSource, true, 103, 1, playlistId);
                        }
                    });
                }
                break;
            // Opens the in-playlist search with this playlist's id, name and sourceType.
            case R.id.rl_ajc0:
                Intent intent = new Intent(this, PlaylistSearchActivity.class);
                intent.putExtra(PlaylistSearchActivity.EXTRA_PLAYLIST_ID, playlistId);
                intent.putExtra(PlaylistSearchActivity.EXTRA_NAME, playlistName);
                intent.putExtra(PlaylistSearchActivity.EXTRA_LIST_MODE, sourceType);
                startActivity(intent);
                break;
            case R.id.ll_aNa2:
                refreshData();
                break;
            case R.id.rl_aiz0:
                openPlayer();
                break;
        }

    }

    /**
     * Cases 0 and 1 act only when every song to delete is already in SongApi.localSongs or
     * SongApi.favoriteSongs. They remove the songs in memory, save through updatePlaylistBean,
     * restore a snapshot on error, and otherwise reload songs from the saved playlist. Case 2
     * saves through updateSongList and resets the adapter. Case 3 removes the songs from this
     * playlist, on the server when logged in and from the local database otherwise.
     */
    private void handleSongAction(int sourceType, List<Song> songsToDelete) {
        switch (sourceType) {
            case 0:
                Playlist localTemp = SongApi.localSongs;
                if (localTemp != null && localTemp.songs != null && localTemp.songs.containsAll(songsToDelete)) {
                    // The snapshot is taken before removeAll so that onError can put the list back
                    // exactly as it was.
                    final List<Song> previousSongs = new ArrayList<>(SongApi.localSongs.songs);
                    SongApi.localSongs.songs.removeAll(songsToDelete);

                    DataManager.getInstance().updatePlaylistBean(SongApi.localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            SongApi.localSongs.songs.clear();
                            SongApi.localSongs.songs.addAll(previousSongs);
                            ToastUtil.show(LocalPlaylistActivity.this, e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(Playlist newPlaylist) {
                            RxBus.getInstance().post(new v4.PlayerChangedEvent());

                            // On success songs is replaced by the saved playlist's songs and
                            // redrawn; a PlayerChangedEvent has already been posted.
                            songs.clear();
                            songs.addAll(newPlaylist.songs);
                            refreshSongList();
                        }
                    });
                }
                break;
            case 1:
                Playlist favTemp = SongApi.favoriteSongs;
                if (favTemp != null && favTemp.songs != null && favTemp.songs.containsAll(songsToDelete)) {

                    final List<Song> previousSongs = new ArrayList<>(SongApi.favoriteSongs.songs);
                    SongApi.favoriteSongs.songs.removeAll(songsToDelete);
                    DataManager.getInstance().updatePlaylistBean(SongApi.favoriteSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            SongApi.favoriteSongs.songs.clear();
                            SongApi.favoriteSongs.songs.addAll(previousSongs);
                            ToastUtil.show(LocalPlaylistActivity.this, e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(Playlist newPlaylist) {
                            // Favourites also post a string from ConfigHelper.decryptAes before
                            // the redraw, and a PlayRequestEvent without a playlist after it.
                            RxBus.getInstance().post(ConfigHelper.decryptAes("", ""));
                            songs.clear();
                            songs.addAll(newPlaylist.songs);
                            refreshSongList();
                            RxBus.getInstance().post(new PlayRequestEvent(null));
                        }
                    });
                }
                break;
            case 2:
                // On success the new list is posted as a playlist with albumId set to playlistId,
                // shown in the adapter, and every selection is cleared. Errors are dropped.
                DataManager.getInstance().updateSongList(songsToDelete, playlistId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Song> newSongs) {
                        Playlist playlist = new Playlist();
                        playlist.albumId = playlistId;
                        playlist.songs = newSongs;
                        RxBus.getInstance().post(new PlayRequestEvent(playlist));
                        songAdapter.setData(newSongs);
                        songAdapter.selectAll(false);
                        songAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 3:
                showLoadingDialog(0);
                // Logged-in users go through the server, and the server callback then removes the
                // songs locally. The callback or the background job below dismisses the loading
                // dialog.
                if (SyncHelper.isLoggedIn()) {
                    addSongsToPlaylist(songsToDelete);
                } else {
                    if (songsToDelete == null || songsToDelete.size() == 0) {
                        return;
                    }
                    final List<Song> songsTemp = new ArrayList<>(songsToDelete);
                    ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            for (Song song : songsTemp) {
                                // Each LocalSong2 row is deleted by its integer id.
                                LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class)
                                        .andEquals(ConfigHelper.decryptAes("", ""), Integer.valueOf(song.id)));
                            }
                            // remaining keeps localSongs in its order, minus every row whose id
                            // matches a deleted song. Null rows are kept.
                            List<LocalSong2> remaining = new ArrayList<>();
                            for (LocalSong2 item : localSongs) {
                                boolean deleted = false;
                                for (Song song : songsTemp) {
                                    if (item != null && item.id == song.id) {
                                        deleted = true;
                                        break;
                                    }
                                }
                                if (!deleted) {
                                    remaining.add(item);
                                }
                            }
                            List<LocalSongList> tmp = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class)
                                    .whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(playlistId)));
                            // Updates this playlist's LocalSongList row. When the last remaining
                            // song is non-null, the song count drops by the number deleted (10 - 3
                            // = 7) and lastModify is set to now. The cover is then built from that
                            // song's youtube id for type 1, from a path in its file's folder if
                            // the file exists, or left empty otherwise. With no songs left, the
                            // cover is empty and the count is 0.
                            if (tmp != null && tmp.size() > 0) {
                                LocalSongList playlist = tmp.get(0);

                                String cover = "";
                                if (remaining.size() > 0) {
                                    LocalSong2 last = remaining.get(remaining.size() - 1);
                                    if (last != null) {
                                        playlist.setSongNumber(playlist.getSongNumber() - songsTemp.size());
                                        if (last.getType() == 1) {
                                            cover = ConfigHelper.decryptAes("", "") + last.getYoutubeId() + ConfigHelper.decryptAes("", "");
                                        } else {
                                            File file = new File(last.getAddress());
                                            if (file.exists()) {
                                                cover = file.getParent() + ConfigHelper.decryptAes("", "");

                                            }
                                        }
                                        playlist.setCover(cover);
                                        playlist.setLastModify(System.currentTimeMillis());
                                    }


                                } else {
                                    playlist.setCover("");
                                    playlist.setSongNumber(0);
                                }
                                LiteOrmHolder.getInstance().update(playlist, ConflictAlgorithm.Abort);
                            }
                            // The event carries songs under the name playlistId. refreshData then
                            // reloads the screen on the UI thread after the dialog closes.
                            Playlist playlist = new Playlist();
                            playlist.name = playlistId;
                            playlist.songs = songs;
                            RxBus.getInstance().post(new PlayRequestEvent(playlist));
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    refreshData();
                                }
                            });

                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends a removal request for the given songs. videoIds concatenates each youtube_id in order,
     * and songIds comes from PlaylistUtils.joinSongIdList. Success, or any failure other than code
     * -2, then removes the songs locally through removeSongs; code -2 only shows a toast and keeps
     * them.
     */
    private void addSongsToPlaylist(final List<Song> selectedSongs) {
        if (selectedSongs == null || selectedSongs.size() == 0)
            return;
        String videoIds = "";
        for (int i = 0; i < selectedSongs.size(); i++) {
            Song song = selectedSongs.get(i);
            if (i == 0) {
                videoIds = song.youtube_id;
            } else {
                videoIds = videoIds + "" + song.youtube_id;
            }
        }
        String songIds = PlaylistUtils.joinSongIdList(selectedSongs);
        final ArrayList<Song> songsToRemove = new ArrayList<>();
        songsToRemove.addAll(selectedSongs);
        com.music.youngradiopro.mvc.common.ApiRequests.removeSongs(SyncHelper.getCurrentUid(), this.playlistId, songIds, videoIds, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(543));
                    return;
                }
                removeSongs(songsToRemove);
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoadingDialog();
                removeSongs(songsToRemove);
            }
        });
    }

    /**
     * Needs a playlistId. It hides the play-all container and clears the subtitle, reloads
     * finished downloads into downloadMap, and then loads the songs: from the server when logged
     * in, from the local database otherwise.
     */
    private void refreshData() {
        if (this.playlistId == null) {
            return;
        }
        playAllContainer.setVisibility(View.GONE);
        subtitleText.setText("");
        // Downloads arrive on the main thread, and errors are ignored.
        addSubscription(DataManager.getInstance().getAllDownloads(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DownloadVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DownloadVideoBean> downloadInfos) {
                if (downloadInfos == null) {
                    return;
                }
                for (DownloadVideoBean info : downloadInfos) {
                    String key = info.getYoutubeId();

                    // Only status 8 entries with an id are kept, and the key is the id without its
                    // last three characters. For example, a 14-character id keeps its first 11;
                    // ids of three characters or fewer are skipped.
                    if (info.getDownStatus() == 8 && !TextUtils.isEmpty(key)) {
                        int count = key.length() - 3;


                        if (count > 0) {
                            if (key.length() > count) {
                                key = key.substring(0, count);
                                downloadMap.put(key, info);
                            }

                        }
                    }
                }
                songAdapter.setDownloadMap((Map) downloadMap);
                songAdapter.notifyDataSetChanged();
            }
        }));


        if (SyncHelper.isLoggedIn()) {
            loadLocalPlaylist();
        } else {
            loadLocalSongs();
        }
    }

    private void loadLocalPlaylist() {
        if (TextUtils.isEmpty(this.playlistId))
            return;
        // When the pair flag is set for this user and playlist, the stored records are shown at
        // once as type 1 songs. loadRemoteSongs runs in either case and then replaces them.
        if (SyncHelper.isPairFlagSet(SyncHelper.getCurrentUid(), this.playlistId)) {
            songs.clear();
            List<PlaylistSongBean> videoItems = SyncHelper.loadDistinctVideoRecords(SyncHelper.getCurrentUid(), this.playlistId);
            for (PlaylistSongBean item : videoItems) {
                Song song = new Song();
                song.song_name = item.song_name;
                song.album_name = item.album_name;
                song.order = "" + item.order;
                song.artist_name = item.artist_name;
                song.youtube_id = item.youtube_id;
                song.type = 1;
                songs.add(song);
            }
            refreshSongList();
        }
        loadRemoteSongs();
    }

    /**
     * Defaults are sourceType 3 and playSource 4. This must run before initViews, which reads
     * playlistName and playlistId.
     */
    private void readArguments() {
        final Intent intent = getIntent();
        this.playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID);
        this.playlistName = intent.getStringExtra(EXTRA_PLAYLIST_NAME);
        this.sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE, 3);
        this.ownerId = intent.getStringExtra(EXTRA_OWNER_ID);
        this.playSource = intent.getIntExtra(EXTRA_PLAY_SOURCE, 4);
        this.isOffline = App.cacheStore.getBoolean(AppConstants.KEY_OFFLINE, false);
    }

    private void loadLocalSongs() {
        if (TextUtils.isEmpty(this.playlistId))
            return;
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread. When there are no rows, the list and the adapter
                // are cleared on the UI thread.
                localSongs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class)
                        .whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(playlistId)));
                if (localSongs == null || localSongs.size() == 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            songs.clear();
                            songAdapter.setData(songs);
                            songAdapter.notifyDataSetChanged();
                            refreshSongList();
                        }
                    });
                    return;
                }

                final List<Song> loadedSongs = new ArrayList<>();
                // The rows are reversed in place, which also fixes the order that handleSongAction
                // later reads from localSongs. After that, only the first row for each non-empty
                // youtube id is kept.
                Collections.reverse(localSongs);
                Set<String> videoIdSet = new HashSet<>();
                for (LocalSong2 localsong : localSongs) {
                    String youtubeId = localsong.getYoutubeId();
                    if (!TextUtils.isEmpty(youtubeId)) {
                        if (videoIdSet.contains(youtubeId)) {
                            continue;
                        } else {
                            videoIdSet.add(youtubeId);
                        }
                    }
                    // Type 1 rows become online songs whose second constructor argument carries an
                    // address built from the youtube id. Other rows whose file exists become type
                    // 3 songs with a path in that file's folder, and when such a row has no
                    // youtube id, order holds the file address. A row whose file is missing
                    // becomes a bare type 3 song when it has no youtube id, or a type 1 online
                    // song when it has one.
                    if (localsong.getType() == 1) {
                        Song song = new Song(localsong.getTitle(), ConfigHelper.decryptAes("", "")
                                + localsong.getYoutubeId() + ConfigHelper.decryptAes("", ""), "", localsong.getArtistName(), localsong.getYoutubeId());
                        song.setId(localsong.id);
                        song.setType(1);
                        song.youtube_id = localsong.youtubeId;
                        loadedSongs.add(song);
                    } else {
                        File file = new File(localsong.getAddress());
                        if (file.exists()) {
                            String cover = file.getParent() + ConfigHelper.decryptAes("", "");

                            Song song = new Song(localsong.getTitle(), cover, "", localsong.getArtistName(), "");
                            song.setId(localsong.id);
                            if (localsong.youtubeId == null) {
                                song.order = localsong.address;
                                song.youtube_id = null;
                            } else {
                                song.youtube_id = localsong.youtubeId;
                            }

                            song.setType(3);
                            loadedSongs.add(song);
                        } else {
                            if (TextUtils.isEmpty(localsong.getYoutubeId())) {
                                Song song = new Song(localsong.getTitle(), "", "", localsong.getArtistName(), "");
                                song.setId(localsong.id);
                                song.setType(3);
                                song.youtube_id = localsong.youtubeId;
                                loadedSongs.add(song);
                            } else {
                                Song song = new Song(localsong.getTitle(), ConfigHelper.decryptAes("", "") + localsong.getYoutubeId() + ConfigHelper.decryptAes("", ""), "", localsong.getArtistName(), localsong.getYoutubeId());
                                song.setId(localsong.id);
                                song.youtube_id = localsong.youtubeId;
                                song.setType(1);
                                loadedSongs.add(song);

                            }
                        }
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        songs.clear();
                        songs.addAll(loadedSongs);
                        refreshSongList();
                    }
                });

            }
        });
    }

    /**
     * Shows the loading view and posts playlistId. On failure it shows the list and, for code -2,
     * a toast. A response without data or songs_info changes nothing.
     */
    private void loadRemoteSongs() {
        if (TextUtils.isEmpty(this.playlistId)) {
            return;
        }
        showLoading();
        com.music.youngradiopro.mvc.common.ApiRequests.postString(this.playlistId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                showSongList();
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }

            }

            @Override
            public void onSuccess(int code, final String data) {
                final PlaylistSongsResponseBean videoListInfo = JsonUtils.fromJson(data, PlaylistSongsResponseBean.class);
                if (videoListInfo != null) {
                    PlaylistSongsDataBean songsData = videoListInfo.data;
                    if (songsData != null && songsData.songs_info != null) {
                        ThreadUtils.scheduleNow(new Runnable() {
                            @Override
                            public void run() {
                                List<PlaylistSongBean> songs0 = new ArrayList<>();
                                String expandStr = JsonUtils.toJson((PlaylistExpandBean) JsonUtils.fromJson(data, PlaylistExpandBean.class));
                                songs.clear();
                                // On a background thread, each server item replaces songs with a
                                // type 1 Song (youtube id taken from yid, id cast to int). It also
                                // gets a matching PlaylistSongBean with the current uid,
                                // playlistId and expandStr, which is the whole response serialized
                                // again as PlaylistExpandBean.
                                for (PlaylistSongBean item : videoListInfo.data.songs_info) {
                                    Song song = new Song();
                                    song.song_name = item.song_name;
                                    song.album_name = item.album_name;
                                    song.order = "" + item.order;
                                    song.artist_name = item.artist_name;
                                    song.youtube_id = item.yid;
                                    song.id = (int) item.id;
                                    song.type = 1;
                                    songs.add(song);

                                    PlaylistSongBean videoItemData = new PlaylistSongBean();
                                    videoItemData.uid = SyncHelper.getCurrentUid();
                                    videoItemData.playlist_id = playlistId;
                                    videoItemData.youtube_id = item.yid;
                                    videoItemData.id = item.id;
                                    videoItemData.album_name = item.album_name;
                                    videoItemData.artist_name = item.artist_name;
                                    videoItemData.length = item.length;
                                    videoItemData.order = item.order;
                                    videoItemData.song_name = item.song_name;
                                    videoItemData.expandStr = expandStr;
                                    songs0.add(videoItemData);

                                }

                                // The beans are stored through PlaylistSyncPresenter before
                                // refreshSongList runs on the UI thread.
                                PlaylistSyncPresenter.saveLocalPlaylistSongs(SyncHelper.getCurrentUid(), playlistId, songs0);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressView.setVisibility(View.GONE);
                                        refreshSongList();
                                    }
                                });

                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Performs the same reads as readArguments and also sets the title text; onNewIntent calls it
     * once the views exist.
     */
    private void readIntentExtras(Intent intent2) {
        final Intent intent = intent2;
        this.playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID);
        this.playlistName = intent.getStringExtra(EXTRA_PLAYLIST_NAME);
        titleText.setText(playlistName);
        this.sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE, 3);
        this.ownerId = intent.getStringExtra(EXTRA_OWNER_ID);
        this.playSource = intent.getIntExtra(EXTRA_PLAY_SOURCE, 4);
        this.isOffline = App.cacheStore.getBoolean(AppConstants.KEY_OFFLINE, false);
    }

    /**
     * Forwards every result to callbackManager, the same instance that is handed to
     * SongOptionsDialog.
     */
    @Override
    protected void onActivityResult(int requestCode2, int resultCode2, Intent data) {
        final int requestCode = requestCode2;
        final int resultCode = resultCode2;
        final Intent intent = data;
        super.onActivityResult(requestCode, resultCode, intent);
        callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Window setup runs before super.onCreate because requestWindowFeature must come before the
     * content view is set, and views are looked up right after super.onCreate. The status bar is
     * made transparent with the layout drawn behind it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState2) {
        final Bundle savedInstanceState = savedInstanceState2;
        Window window = getWindow();
        int flag = Window.FEATURE_NO_TITLE;
        requestWindowFeature(flag);
        flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.clearFlags(flag);
        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.addFlags(flag);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Registers only once for the Message events handled in onEvent; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callbackManager = CallbackManager.Factory.create();
        loadingDialog10 = new LoadingDialog(this);
        // The order matters: extras come first because initViews uses the title and id. Views are
        // bound next, then setupToolbar, setupBottomBar and setBatchMode run, all of which touch
        // bound views.
        readArguments();
        initViews();
        setupToolbar();
        setupBottomBar();
        setBatchMode(false);
        // setPackage keeps this broadcast within this app's own package.
        Intent actionIntent = new Intent();
        actionIntent.setAction(ConfigHelper.decryptAes("", ""));
        actionIntent.setPackage(getPackageName());
        sendBroadcast(actionIntent);

        // The sp_anD7 view held in adContainer is shown only to VIP or premium users.
        if (PrefsUtils.getBoolean(this, AppConstants.KEY_VIP, false) || (boolean) PrefsStore.getPref(this, AppConstants.KEY_PREMIUM, false)) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        EventReporter.sendPairS("", "");
        bindStrings2();
    }

    /**
     * Counts one finished download off the visible badge: "3" becomes 2, and "1" hides the badge.
     * Nothing changes while the badge is hidden.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (downloadBadge.getVisibility() == View.VISIBLE) {
                    int value = Integer.valueOf(downloadBadge.getText().toString()) - 1;

                    if (value == 0) {
                        downloadBadge.setVisibility(View.GONE);
                    } else {
                        downloadBadge.setVisibility(View.VISIBLE);
                        downloadBadge.setText("" + value);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Batch mode marks the select-all icon and button as selected, recolours their labels and
     * shows the selected count. Leaving batch mode restores the other colour and hides the count.
     */
    public void setBatchMode(boolean isBatch) {
        this.isBatchMode = isBatch;
        if (isBatch) {
            selectAllIcon.setSelected(true);
            selectAllLabel.setTextColor((getResources().getColor(R.color.rl_aIE)));

            selectAllButton.setSelected(true);
            shareLabel.setTextColor((getResources().getColor(R.color.rl_aIE)));

            selectedCountText.setVisibility(View.VISIBLE);
            String selectedText = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), songAdapter.getSelectedItems().size());
            selectedCountText.setText(selectedText);


        } else {
            selectAllIcon.setSelected(false);
            selectAllLabel.setTextColor((getResources().getColor(R.color.iv_aCW)));

            selectAllButton.setSelected(false);
            shareLabel.setTextColor((getResources().getColor(R.color.iv_aCW)));

            selectedCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStop() {
        isResumed = false;
        super.onStop();
    }

    /**
     * Dismisses any loading dialog, updates the playing indicator, marks the screen resumed and
     * shows the banner. It then reloads the whole list on every return to the screen.
     */
    @Override
    protected void onResume() {
        if (loadingDialog10 != null)
            loadingDialog10.dismiss();
        FileIntentHelper.updatePlayingIndicator(playImage);
        isResumed = true;
        super.onResume();
        loadBannerAd();
        refreshData();
    }

    /**
     * Resets the start index to 0, creating an empty playlist if none exists, and opens the player
     * page; playingPlaylist itself is not passed along.
     */
    public void openPlayer() {
        if (this.playingPlaylist != null) {
            this.playingPlaylist.playingIndex = 0;
        } else {
            this.playingPlaylist = new Playlist();
            this.playingPlaylist.playingIndex = 0;
        }
        UIHelper.openPlayerPage(this, 102, 1);
    }

    @Subscribe
    public void onEvent(Message event) {
        // Only messages with arg1 1001 are handled. what 16 carries progress and 5, 6 and 7 carry
        // a status change, each with a DownloadInfo in obj.
        if (event != null && event.arg1 == 1001) {
            switch (event.what) {
                case 16:
                    handleDownloadProgress((DownloadInfo) event.obj);
                    break;
                case 5:
                    handleDownloadStatus((DownloadInfo) event.obj);
                    break;
                case 6:
                    handleDownloadStatus((DownloadInfo) event.obj);
                    break;
                case 7:
                    handleDownloadStatus((DownloadInfo) event.obj);
                    break;
            }
        }
    }

    /**
     * Reuses this activity for another playlist: it binds the views again, reads the new extras,
     * wires the toolbar again and reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViews();
        readIntentExtras(intent);
        setupToolbar();
        refreshData();

    }

    @Override
    protected void onPause() {
        if (loadingDialog10 != null)
            loadingDialog10.dismiss();
        super.onPause();

        // The banner is dropped on every pause and shown again from onResume.
        BannerAdManager.getInstance().destroyBanner();
    }

    /**
     * Collapse position of the app bar, as tracked by setupToolbar's offset listener.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

}
