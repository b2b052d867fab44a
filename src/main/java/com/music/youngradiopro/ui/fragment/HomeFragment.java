/*
 * Drives a personal music page: it binds the layout's views, shows counts of playlists, recent
 * songs, local music and downloads, a user card and two expandable playlist lists, and opens the
 * matching screens when rows are tapped. Most refreshes follow one pattern: check isAdded and the
 * resumed flag, read the local database or SyncHelper's account data inside
 * ThreadUtils.scheduleNow, then post the result to the views with ThreadUtils.runOnUiThread.
 * Refreshes are started by onResume through refreshAll, by local broadcasts routed through
 * dispatchAction, by an Rx event bus in subscribeToEvents and by a greenrobot EventBus text event.
 * Login state from SyncHelper.isLoggedIn chooses between server-synced data keyed by the stored
 * user id and local tables read through PlaylistDbHelper. Lifecycle order matters: onAttach stores
 * the context, onViewCreated looks up the views, onActivityCreated creates the helpers and
 * subscriptions, and onResume opens the resumed gate that the refresh methods test.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PointEventBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongListResponseBean;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.activity.DownloadsActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponseBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;
import com.music.youngradiopro.mvc.model.SavedRecordBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.mvc.presenter.PlaylistMigrator;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.mvc.activity.LoginActivity;
import com.music.youngradiopro.ui.activity.AlbumActivity;
import com.music.youngradiopro.ui.activity.PlaylistDetailActivity;
import com.music.youngradiopro.ui.activity.SongListActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter2;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog7;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.MyListView;
import com.music.youngradiopro.ui.widget.EditDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.ui.activity.ShareTipActivity;
import com.music.youngradiopro.util.UIHelper;
import analytics.JsonUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.lifecycle.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so that one onClick method serves every row registered in
 * setClickListeners and bindMainButtons; the tapped row is told apart by its view id.
 */
public class HomeFragment extends SubscriptionFragment implements View.OnClickListener {
    /**
     * Every view field below is assigned only in onViewCreated, so each one is null before that
     * point; several refresh methods check the views they touch for null before using them.
     */
    RelativeLayout recentSongsLayout;
    ImageView recentCoverImage;
    TextView recentSongCountText;
    RelativeLayout createPlaylistLayout;
    RelativeLayout loginLayout;
    TextView shareText;
    LinearLayout userInfoLayout;
    IconImageView userAvatar;
    TextView userNameText;
    RelativeLayout profileLayout;
    TextView localSongCountText;
    RelativeLayout userCardLayout;
    RelativeLayout favoritesLayout;
    IconImageView iconFavorites;
    TextView headerSubtitleText;
    TextView cloudPlaylistCount;
    TextView cloudPlaylistBadge;
    TextView cloudHistoryBadge;
    RelativeLayout downloadedLayout;
    TextView headerTitleText;
    TextView localPlaylistCount;
    TextView localFavoriteBadge;
    TextView cloudFavoriteBadge;
    TextView membershipLabel;
    TextView favoritesLabel;
    TextView downloadsLabel;
    TextView historyLabel;
    TextView playlistsLabel;
    TextView queueLabel;
    TextView settingsLabel;
    IconImageView iconPlaylist;
    IconImageView iconHistory;
    IconImageView iconSettings;
    RelativeLayout settingsLayout;
    IconImageView iconDownloads;
    TextView favoriteCountText;
    IconImageView iconRecent;
    LinearLayout adContainer;
    RelativeLayout feedbackLayout;
    RelativeLayout membershipLayout;
    TextView savedSongCountText;
    TextView localMusicCountText;
    TextView localMusicLabel;
    TextView playlistTotalText;
    LinearLayout playlistToggle;
    TextView profileLabelText;
    TextView playlistCountText;
    ImageView playlistToggleIcon;
    ImageView downloadToggleIcon;
    MyListView playlistList;
    LinearLayout downloadToggle;
    TextView downloadCountText;
    TextView promoBadge;
    MyListView downloadList;
    /**
     * Host context stored in onAttach; it is null before attach and is used for starting
     * activities, reading preferences and building adapters and dialogs.
     */
    private Context appContext;
    /**
     * Assigned in onActivityCreated; createPlaylistWithSong saves new local song lists through it.
     */
    private DataManager musicDatabase;
    /**
     * Created in onActivityCreated with a callback that calls refreshPlaylistTotal when it
     * completes; refreshPlaylistTotal in turn calls its migrate method on a background thread.
     */
    private PlaylistMigrator refreshPresenter;
    /**
     * Set by setUserVisibleHint when a rating prompt is due; onActivityCreated reads it to show a
     * prompt that could not be shown earlier, and refreshStatsReport sends it as 1 or 0.
     */
    private boolean ratingPending;
    /**
     * True only between onResume and onStop. Most refresh methods return at once when it is false,
     * so broadcasts or events that arrive while the page is stopped change nothing until the next
     * onResume runs refreshAll.
     */
    private boolean resumed = false;
    /**
     * Written by a background task in refreshPlaylistTotal and read by the runnable it posts to
     * the UI thread; it holds 1 plus the sizes of two playlist lists, so 2 and 3 playlists give 6.
     */
    int totalSongCount = 1;
    private List<SavedRecordBean> pendingSongs = new ArrayList();
    /**
     * Replaced (cleared, then refilled) by the logged-in branch of refreshRecentSongs on a
     * background thread; openQueueScreen and the recent-songs cover read whatever that refresh
     * last stored.
     */
    private List<FavoriteSongBean> cloudSongs = new ArrayList();
    /**
     * Actions registered together with actionReceiver in onActivityCreated; dispatchAction decides
     * what each of them refreshes, and any other action is ignored.
     */
    private String[] broadcastActions = {EventCodes.ACTION_ACCOUNT_CHANGED, EventCodes.ACTION_ACCOUNT_SYNCED,
            EventCodes.ACTION_CLOUD_FAVORITES_CHANGED, EventCodes.ACTION_RECENT_SONGS_CHANGED,
            EventCodes.ACTION_PLAYLIST_CHANGED, EventCodes.ACTION_USER_INFO_CHANGED,
            EventCodes.ACTION_PLAYLISTS_RELOAD, EventCodes.ACTION_ACCOUNT_RESET,
            EventCodes.ACTION_CREATED_PLAYLISTS_CHANGED, EventCodes.ACTION_COLLECTED_PLAYLISTS_CHANGED};
    /**
     * Forwards every matching broadcast to dispatchAction; it is unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HomeFragment.this.dispatchAction(context, intent);
        }
    };

    /**
     * Puts the formatted empty count into four count texts and gives both lists new empty
     * adapters, so the previous account's rows disappear until loadPlaylists or loadFavorites fill
     * them again. Unlike most refreshes it checks only isAdded, so it also runs while the page is
     * stopped.
     */
    private void resetLists() {
        if (!isAdded()) {
            return;
        }
        if (localSongCountText != null) {
            localSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), ""));
        }
        if (recentSongCountText != null) {
            recentSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), ""));
        }
        if (playlistCountText != null) {
            playlistCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), ""));
        }
        // The adapter modes match those used by populatePlaylists (MODE_PRACTICE) and
        // populateFavorites (MODE_EASY), so the empty list has the same row style as the filled
        // one.
        PlaylistAdapter2 playlistAdapter2 = new PlaylistAdapter2(appContext, PlaylistAdapter2.MODE_PRACTICE, new ArrayList());
        playlistList.setAdapter(playlistAdapter2);
        if (downloadCountText != null) {
            downloadCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), ""));
        }
        PlaylistAdapter2 playlistAdapter22 = new PlaylistAdapter2(appContext, PlaylistAdapter2.MODE_EASY, new ArrayList());
        downloadList.setAdapter(playlistAdapter22);
    }

    /**
     * Runs on the UI thread from LoadListsTask.RefreshDispatchTask with four lists in this order:
     * playable audios, video items, not-downloaded audios and not-downloaded videos. The two total
     * counts show only when the KEY_SHOW_COUNTS preference is true; the badge pairs show either a
     * bare marker or a numeric count of pending items.
     */
    private void updateCountBadges(boolean z, List<DownloadVideoBean> list, List<DownloadVideoBean> list2, List<DownloadVideoBean> list3, List<DownloadVideoBean> list4) {
        if (!isAdded() || !resumed) {
            return;
        }
        if (localPlaylistCount != null && cloudPlaylistCount != null) {
            if (PrefsUtils.getBoolean(appContext, EventCodes.KEY_SHOW_COUNTS, false)) {
                // An empty list hides its count; a list of 5 shows the count template filled with
                // "5".
                if (list.size() == 0) {
                    localPlaylistCount.setVisibility(View.GONE);
                } else {
                    localPlaylistCount.setVisibility(View.VISIBLE);
                    localPlaylistCount.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), list.size() + ""));
                }
                if (list2.size() == 0) {
                    cloudPlaylistCount.setVisibility(View.GONE);
                } else {
                    cloudPlaylistCount.setVisibility(View.VISIBLE);
                    cloudPlaylistCount.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), list2.size() + ""));
                }
            } else {
                localPlaylistCount.setVisibility(View.GONE);
                cloudPlaylistCount.setVisibility(View.GONE);
            }
        }
        // Both flags are cleared by openFavoritesScreen and openDownloadsScreen when nothing is
        // left pending, which stops the bare marker from reappearing here.
        boolean zBooleanValue3 = ((Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_AUDIO_BADGE, false)).booleanValue();
        boolean zBooleanValue4 = ((Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_VIDEO_BADGE, false)).booleanValue();
        if (localFavoriteBadge != null && cloudFavoriteBadge != null) {
            // Trace for audio: no audios hides both badges; audios present but none pending show
            // localFavoriteBadge only when the audio flag is set (otherwise its visibility is left
            // as it was) and hide the count; 3 pending hide the marker and show "3", while 120
            // pending pass through formatBadge and show an empty badge.
            if (list.size() == 0) {
                localFavoriteBadge.setVisibility(View.GONE);
                cloudFavoriteBadge.setVisibility(View.GONE);
            } else if (list3.size() == 0) {
                if (zBooleanValue3) {
                    localFavoriteBadge.setVisibility(View.VISIBLE);
                }
                cloudFavoriteBadge.setVisibility(View.GONE);
            } else {
                localFavoriteBadge.setVisibility(View.GONE);
                cloudFavoriteBadge.setVisibility(View.VISIBLE);
                cloudFavoriteBadge.setText(formatBadge(list3.size() + ""));
            }
        }
        // The video side follows the same three cases with its own flag; its early returns are
        // safe because they are the last step of the method.
        if (cloudPlaylistBadge != null && cloudHistoryBadge != null) {
            if (list2.size() == 0) {
                cloudPlaylistBadge.setVisibility(View.GONE);
                cloudHistoryBadge.setVisibility(View.GONE);
                return;
            }
            if (list4.size() == 0) {
                if (zBooleanValue4) {
                    cloudPlaylistBadge.setVisibility(View.VISIBLE);
                }
                cloudHistoryBadge.setVisibility(View.GONE);
                return;
            }
            cloudPlaylistBadge.setVisibility(View.GONE);
            cloudHistoryBadge.setVisibility(View.VISIBLE);
            cloudHistoryBadge.setText(formatBadge(list4.size() + ""));
        }
    }

    /**
     * Builds the upper playlist list off the UI thread: when logged in it converts the
     * server-synced collected playlists of the stored user id, otherwise the rows returned by
     * PlaylistDbHelper.getAllFavorites, then hands them to populatePlaylists on the UI thread. The
     * null check on playlistCountText matters because populatePlaylists writes to it.
     */
    private void loadPlaylists() {
        if (!isAdded() || !resumed || playlistCountText == null) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<Playlist> playlists = new ArrayList<>();
                if (SyncHelper.isLoggedIn()) {
                    List<PlaylistBean> remotePlaylists = SyncHelper.getCollectedPlaylists(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, ""));
                    for (PlaylistBean listsitem : remotePlaylists) {
                        Playlist playlist = new Playlist();
                        // Server rows keep their auto-increment id as id and their playlist_id as
                        // albumId; albumId is the key later passed to openSongListScreen.
                        playlist.id = listsitem.id_auto_increment;
                        playlist.numOfSongs = listsitem.songs_cnts;
                        playlist.name = listsitem.name;
                        playlist.cover = listsitem.cover;
                        playlist.albumId = listsitem.playlist_id;
                        playlists.add(playlist);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The true flag tells populatePlaylists to report item clicks under
                            // the logged-in code.
                            populatePlaylists(true, playlists);
                        }
                    });
                    return;
                }
                List<LocalSongList> playlistTableItems2 = PlaylistDbHelper.getAllFavorites();
                for (LocalSongList playlistTableItem : playlistTableItems2) {
                    Playlist playlist = new Playlist();
                    playlist.id = playlistTableItem.getId();
                    playlist.numOfSongs = playlistTableItem.getSongNumber();
                    playlist.name = playlistTableItem.getName();
                    playlist.cover = playlistTableItem.getCover();
                    // Local rows have no separate album id, so the row id is used as a string; row
                    // 12 gives albumId "12".
                    playlist.albumId = "" + playlistTableItem.getId();
                    playlists.add(playlist);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        populatePlaylists(false, playlists);
                    }
                });
            }
        });
    }

    /**
     * Builds the lower list off the UI thread: when logged in it converts the server-synced
     * created playlists of the stored user id, otherwise it takes
     * PlaylistDbHelper.getAlbumPlaylists as they are, then calls populateFavorites on the UI
     * thread. The null check on downloadCountText matters because populateFavorites writes to it.
     */
    private void loadFavorites() {
        if (!isAdded() || !resumed || downloadCountText == null) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                if (SyncHelper.isLoggedIn()) {
                    List<Playlist> remoteFavorites = new ArrayList<>();
                    List<PlaylistBean> remotePlaylists = SyncHelper.getCreatedPlaylists(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, ""));
                    for (PlaylistBean listsitem : remotePlaylists) {
                        Playlist favorite = new Playlist();
                        favorite.id = listsitem.id_auto_increment;
                        favorite.numOfSongs = listsitem.songs_cnts;
                        favorite.name = listsitem.name;
                        favorite.cover = listsitem.cover;
                        favorite.albumId = listsitem.playlist_id;
                        remoteFavorites.add(favorite);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            populateFavorites(remoteFavorites);
                        }
                    });
                    return;
                }
                List<Playlist> selectedFavorites = PlaylistDbHelper.getAlbumPlaylists();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        populateFavorites(selectedFavorites);
                    }
                });
            }
        });
    }

    /**
     * Used by PlaylistCreateCallback on both success and failure; the checks make a second call,
     * or a call for a dialog that was never shown, do nothing.
     */
    private void dismissDialog(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Counts longer than two digits are not shown on a badge.
    private String formatBadge(String str) {
        // "7" and "99" pass through unchanged, while "100" becomes an empty string.
        return str.length() > 2 ? "" : str;
    }

    /**
     * Starts SongListActivity with the album id, list type and a title that falls back to the
     * app_name_bold string when null. Songs and a cover URL are attached only for a non-empty
     * list; the URL wraps the youtube_id of the last song between two config strings, so a list of
     * 4 uses the song at index 3.
     */
    private void openPlayerScreen(Context context, String str, ArrayList<Song> arrayList, int i, int i2, String str2) {
        String string = str == null ? AppUiUtils.getStringById(R.string.app_name_bold) : str;
        Intent intent = new Intent(context, SongListActivity.class);
        intent.putExtra(SongListActivity.EXTRA_ALBUM_ID, str2);
        intent.putExtra(SongListActivity.EXTRA_LIST_TYPE, i2);
        intent.putExtra(SongListActivity.EXTRA_TITLE, string);
        if (arrayList != null && arrayList.size() > 0) {
            intent.putExtra(SongListActivity.EXTRA_SONGS, arrayList);
            intent.putExtra(PlaylistDetailActivity.EXTRA_COVER_URL, ConfigHelper.decryptAes("", "") + arrayList.get(arrayList.size() - 1).youtube_id + ConfigHelper.decryptAes("", ""));
        }
        context.startActivity(intent);
    }

    /**
     * Starts AlbumActivity; note the argument order, where the third argument is the cover URL and
     * the fourth is the album id, matching the call in populatePlaylists.
     */
    private void openSongListScreen(Context context, String str, int i, String str2, String str3) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_ALBUM_ID, str3);
        intent.putExtra(AlbumActivity.EXTRA_TITLE, str);
        intent.putExtra(AlbumActivity.EXTRA_COVER_URL, str2);
        context.startActivity(intent);
    }

    /**
     * Called from onActivityCreated. Both toggle icons start selected, so the first tap on either
     * toggle reads true, flips it to false and collapses its section; a second tap expands it
     * again.
     */
    private void setClickListeners() {
        if (!isAdded()) {
            return;
        }
        this.settingsLayout.setOnClickListener(this);
        this.feedbackLayout.setOnClickListener(this);
        this.membershipLayout.setOnClickListener(this);
        this.createPlaylistLayout.setOnClickListener(this);
        this.recentSongsLayout.setOnClickListener(this);
        this.playlistToggleIcon.setSelected(true);
        this.playlistToggle.setOnClickListener(this);
        this.downloadToggleIcon.setSelected(true);
        this.downloadToggle.setOnClickListener(this);
    }

    /**
     * Fills savedSongCountText. When logged in, the count is the size of the list the server
     * returns for the current uid and a failed request leaves the text unchanged; when logged out,
     * it is the number of beans from PlayHistoryUtils.
     */
    private void refreshPlaylistCount() {
        if (SyncHelper.isLoggedIn()) {
            ApiRequests.requestSavedSongs(SyncHelper.getCurrentUid(), new ApiCallback2() {
                @Override
                public void onFailure(int i, String str) {
                }

                @Override
                public void onSuccess(int i, String str) {
                    SongListResponseBean videosGetSongsBean = JsonUtils.fromJson(str, SongListResponseBean.class);
                    // A missing response, missing data or an empty list all show the template with
                    // an empty count instead of "0".
                    if (videosGetSongsBean == null || videosGetSongsBean.data == null || videosGetSongsBean.data.list.size() <= 0) {
                        savedSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), ""));
                    } else {
                        savedSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), videosGetSongsBean.data.list.size() + ""));
                    }
                }
            });
            return;
        }
        ArrayList allBeans = PlayHistoryUtils.getAllBeans();
        if (allBeans != null && allBeans.size() > 0) {
            savedSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), "" + allBeans.size()));
            return;
        }
        savedSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), ""));
    }

    private void resetPlaybackPosition() {
        PrefsUtils.getInt(App.getInstance().getApplicationContext(), AppConstants.KEY_RECOVER_INDEX, -1);
    }

    /**
     * Called from onViewCreated after the views are bound. It has no resumed check, so the
     * saved-song count is requested once as soon as the view exists, before the first onResume.
     */
    private void bindMainButtons(View view) {
        if (AdBrandManager.shownFlag) {
            // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
            this.favoriteCountText.setVisibility(View.INVISIBLE);
        }
        this.shareText.setOnClickListener(this);
        this.favoritesLayout.setOnClickListener(this);
        this.downloadedLayout.setOnClickListener(this);
        this.loginLayout.setOnClickListener(this);
        this.profileLayout.setOnClickListener(this);
        this.userCardLayout.setOnClickListener(this);
        refreshPlaylistCount();
    }

    /**
     * Used for the logged-out branch of the create dialog: it stores a new local song list with
     * the given name and song count and an empty cover on the io scheduler, then refreshes the
     * playlist total on the main thread when the saved row comes back. Errors are silently
     * ignored, so a failed save leaves the total unchanged.
     */
    private void createPlaylistWithSong(Playlist playlist) {
        LocalSongList playlistTableItem = new LocalSongList();
        playlistTableItem.setName(playlist.name);
        playlistTableItem.setSongNumber(playlist.numOfSongs);
        playlistTableItem.setCover("");
        addSubscription(this.musicDatabase.saveLocalSongList(playlistTableItem).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalSongList>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(LocalSongList playlistTableItem2) {
                refreshPlaylistTotal();
            }
        }));
    }

    /**
     * Before opening DownloadsActivity, clears the audio badge flag when no audio is still waiting
     * for download, and hides the marker at once instead of waiting for the next
     * updateCountBadges.
     */
    private void openFavoritesScreen() {
        List<DownloadVideoBean> allMediaBeans = MediaListUtils.loadValidMediaBeans();
        List<DownloadVideoBean> playableMediaBeans = MediaListUtils.filterNotDownloadedAudios(allMediaBeans);
        if (playableMediaBeans == null || playableMediaBeans.size() < 1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_AUDIO_BADGE, false);
        }
        this.localFavoriteBadge.setVisibility(View.GONE);
        this.appContext.startActivity(new Intent(this.appContext, DownloadsActivity.class));
        EventReporter.reportEvent("", "");
        // reportMineClick receives 2 when logged in and 1 when logged out, followed by the code of
        // the tapped item; every click report in this class follows that pattern.
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportMineClick(2, 4);
        } else {
            EventReporter.reportMineClick(1, 4);
        }
    }

    /**
     * Video counterpart of openFavoritesScreen: clears the video badge flag when no video is
     * pending, hides cloudPlaylistBadge and opens the same DownloadsActivity, reported with item
     * code 5.
     */
    private void openDownloadsScreen() {
        List<DownloadVideoBean> allMediaBeans = MediaListUtils.loadValidMediaBeans();
        List<DownloadVideoBean> videoMediaBeans = MediaListUtils.filterNotDownloadedVideos(allMediaBeans);
        if (videoMediaBeans == null || videoMediaBeans.size() < 1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_VIDEO_BADGE, false);
        }
        this.cloudPlaylistBadge.setVisibility(View.GONE);
        this.appContext.startActivity(new Intent(this.appContext, DownloadsActivity.class));
        EventReporter.reportEvent("", "");
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportMineClick(2, 5);
        } else {
            EventReporter.reportMineClick(1, 5);
        }
    }

    /**
     * Gathers the songs to show and opens them in SongListActivity with a config title and list
     * type 1. When logged in it rebuilds Song objects from cloudSongs, passing each item's order
     * as a string; otherwise it copies the songs of SongApi.favoriteSongs. Both sources are filled
     * by refreshRecentSongs, so before that refresh has run the list is empty and no songs or
     * cover are passed.
     */
    private void openQueueScreen() {
        if (!isAdded()) {
            return;
        }
        PlaylistUtils.updateRedPoint("", "", false, false);
        PlaylistUtils.updateRedPoint("", "", false, false);
        ArrayList<Song> songList = new ArrayList();
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportMineClick(2, 7);
            for (FavoriteSongBean item : this.cloudSongs) {
                songList.add(new Song(item.song_name, item.album_name, "" + item.order, item.artist_name, item.youtube_id));
            }
        } else {
            EventReporter.reportMineClick(1, 7);
            Playlist favoritePlaylist = SongApi.favoriteSongs;
            if (favoritePlaylist != null && favoritePlaylist.songs != null) {
                songList.addAll(favoritePlaylist.songs);
            }
        }
        openPlayerScreen(getContext(), ConfigHelper.getInstance().getConfigValue(229), songList, 7, 1, "");
    }

    /**
     * Reached from the fl_aCR9 row in onClick; it only opens the songs playlist page through
     * UIHelper once the fragment is attached.
     */
    private void openSearchScreen() {
        if (!isAdded()) {
            return;
        }
        UIHelper.openSongsPlaylist(getActivity());
    }

    /**
     * Flips playlistToggleIcon and shows or hides playlistList together with the create-playlist
     * and recent-songs rows. Example: selected true becomes false and the three views go GONE; the
     * next tap makes them VISIBLE.
     */
    private void toggleDownloadSection() {
        boolean zIsSelected = this.playlistToggleIcon.isSelected();
        this.playlistToggleIcon.setSelected(!zIsSelected);
        if (!zIsSelected) {
            this.playlistList.setVisibility(View.VISIBLE);
            this.createPlaylistLayout.setVisibility(View.VISIBLE);
            this.recentSongsLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.playlistList.setVisibility(View.GONE);
        this.createPlaylistLayout.setVisibility(View.GONE);
        this.recentSongsLayout.setVisibility(View.GONE);
    }

    /**
     * Reports item code 12, then flips downloadToggleIcon and shows or hides downloadList the same
     * way; it leaves the other rows alone.
     */
    private void togglePlaylistSection() {
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportMineClick(2, 12);
        } else {
            EventReporter.reportMineClick(1, 12);
        }
        boolean zIsSelected = this.downloadToggleIcon.isSelected();
        this.downloadToggleIcon.setSelected(!zIsSelected);
        if (!zIsSelected) {
            this.downloadList.setVisibility(View.VISIBLE);
        } else {
            this.downloadList.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the promo badge and stores false under its preference flag before opening the login
     * page, so onActivityCreated does not show it again; when the view is missing the flag is left
     * as it is.
     */
    private void openLoginScreen() {
        TextView promoBadge = this.promoBadge;
        if (promoBadge != null) {
            promoBadge.setVisibility(View.GONE);
            PrefsStore.putPref(this.appContext, ConfigHelper.decryptAes("", ""), false);
        }
        UIHelper.openLoginPage(this.appContext, "");
    }

    /**
     * Reports item code 13, opens the help page and then sends a separate event report.
     */
    private void openHelpScreen() {
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportMineClick(2, 13);
        } else {
            EventReporter.reportMineClick(1, 13);
        }
        UIHelper.openHelpPage(this.appContext);
        EventReporter.reportEvent("", "");
    }

    /**
     * Reports item code 18 and starts V3wpActivity from the host activity.
     */
    private void openMembershipScreen() {
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportMineClick(2, 18);
        } else {
            EventReporter.reportMineClick(1, 18);
        }
        Intent intent = new Intent(getActivity(), V3wpActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Only the logged-in branch writes a value: the number of distinct video favorites for the
     * stored user id. When logged out the text keeps whatever was last set, for example the empty
     * template written by resetLists.
     */
    private void refreshCloudCount() {
        if (!isAdded() || !resumed || this.localSongCountText == null) {
            return;
        }
        if (SyncHelper.isLoggedIn()) {
            int iSize = SyncHelper.loadDistinctVideoFavorites(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "")).size();
            this.localSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), iSize + ""));
        }
    }

    /**
     * Sets the header title and subtitle from config entries, treating the account as present when
     * either of two stored preferences is true, then starts LoadListsTask in the background to
     * recompute the download badges.
     */
    private void refreshHeaderInfo(boolean forceRefresh) {
        if (!isAdded() || !resumed) {
            return;
        }
        if (this.headerTitleText != null && this.headerSubtitleText != null) {
            boolean zIsLoggedIn = PrefsUtils.getBoolean(this.appContext, AppConstants.KEY_ACCOUNT_FLAG, false);
            boolean zBooleanValue = ((Boolean) PrefsStore.getPref(this.appContext, AppConstants.KEY_ACCOUNT_STATE, false)).booleanValue();
            if (zIsLoggedIn || zBooleanValue) {
                this.headerTitleText.setText(ConfigHelper.getInstance().getConfigValue(149));
                this.headerTitleText.setText(ConfigHelper.getInstance().getConfigValue(52));
                this.headerSubtitleText.setText(ConfigHelper.getInstance().getConfigValue(74));
            } else {
                this.headerTitleText.setText(ConfigHelper.getInstance().getConfigValue(52));
                this.headerSubtitleText.setText(ConfigHelper.getInstance().getConfigValue(74));
            }
        }
        // forceRefresh is carried inside LoadListsTask and passed on to updateCountBadges.
        ThreadUtils.scheduleNow(new LoadListsTask(this, forceRefresh));
    }

    /**
     * Loads the recent-song source off the UI thread and then writes its count and cover on the UI
     * thread. When logged in, cloudSongs is refilled from the distinct movie records of the stored
     * user id; otherwise the secondary local playlist is stored in SongApi.favoriteSongs, with 0
     * songs when it or its song list is missing.
     */
    private void refreshRecentSongs() {
        if (!isAdded() || !resumed || this.recentCoverImage == null || this.recentSongCountText == null) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // count is assigned exactly once on every path, so it is effectively final and the
                // inner UI runnable can capture it.
                int count;
                if (SyncHelper.isLoggedIn()) {
                    List<FavoriteSongBean> remotePlaylists = SyncHelper.loadDistinctMovieRecords(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, ""));
                    cloudSongs.clear();
                    cloudSongs.addAll(remotePlaylists);
                    count = cloudSongs.size();
                } else {
                    Playlist recentPlaylist = PlaylistDbHelper.findSecondaryPlaylist();
                    SongApi.favoriteSongs = recentPlaylist;
                    if (recentPlaylist == null || recentPlaylist.songs == null) {
                        count = 0;
                    } else {
                        count = recentPlaylist.songs.size();
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recentSongCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), count + ""));
                        // With no songs the count still shows 0 but the cover is left unchanged.
                        // With 4 songs the cover URL is built around the youtube_id at index 3 of
                        // the source that the login state selects.
                        if (count != 0) {
                            String title = SyncHelper.isLoggedIn() ? ConfigHelper.decryptAes("", "")
                                            + cloudSongs.get(count - 1).youtube_id
                                            + ConfigHelper.decryptAes("", "")
                                    : ConfigHelper.decryptAes("", "")
                                            + SongApi.favoriteSongs.songs.get(count - 1).getYoutube_id()
                                            + ConfigHelper.decryptAes("", "");
                            ImageLoader.loadUrlWithPlaceholderAsBitmap(appContext, recentCoverImage, title);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the primary local playlist off the UI thread, stores it in SongApi.localSongs (where
     * the PlayerChangedEvent branch of subscribeToEvents later saves it from) and shows its song
     * count, or 0 when the playlist or its songs are missing.
     */
    private void refreshLocalCount() {
        if (!isAdded() || !resumed || this.favoriteCountText == null) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                Playlist localPlaylist = PlaylistDbHelper.findPrimaryPlaylist();
                SongApi.localSongs = localPlaylist;
                int count = 0;
                if (localPlaylist != null && localPlaylist.songs != null) {
                    count = localPlaylist.songs.size();
                }
                // count is reassigned above, so it is copied into a final local before the UI
                // runnable captures it.
                final int finalCount2 = count;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment can be detached while the database
                        // read runs.
                        if (!isAdded()) {
                            return;
                        }
                        HomeFragment.this.favoriteCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), finalCount2 + ""));
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless all five profile views exist. The card is shown only when one of the two
     * account preferences is true and SyncHelper also reports a login; in that case it loads the
     * avatar with a placeholder drawable and sets the user name, and every other case hides the
     * card.
     */
    private void refreshUserProfile() {
        if (!isAdded() || !resumed || this.userInfoLayout == null || this.profileLayout == null || this.userAvatar == null || this.userNameText == null || this.userCardLayout == null) {
            return;
        }
        UserInfoBean userInfoBean = SyncHelper.getUserInfo();
        boolean zIsLoggedIn = PrefsUtils.getBoolean(this.appContext, AppConstants.KEY_ACCOUNT_FLAG, false);
        boolean zBooleanValue = ((Boolean) PrefsStore.getPref(this.appContext, AppConstants.KEY_ACCOUNT_STATE, false)).booleanValue();
        if (zIsLoggedIn || zBooleanValue) {
            if (!SyncHelper.isLoggedIn()) {
                this.userCardLayout.setVisibility(View.GONE);
                return;
            }
            this.userCardLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlNoContextSized(this.userAvatar, userInfoBean.user_face, R.drawable.signconsultslsh);
            this.userNameText.setText(userInfoBean.user_name);
            return;
        }
        this.userCardLayout.setVisibility(View.GONE);
    }

    /**
     * Sends one statistics report of six counts plus ratingPending as 1 or 0, taken from
     * server-synced lists when logged in and from local tables otherwise; the counting runs in the
     * background.
     */
    private void refreshStatsReport(final boolean refreshAll) {
        if (!isAdded() || !resumed) {
            return;
        }
        // onResume calls refreshAll(false), so a plain resume never sends this report; only
        // refreshAll(true) reaches it.
        if (!refreshAll) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                if (SyncHelper.isLoggedIn()) {
                    String currentUid = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
                    int createdCount = SyncHelper.getCreatedPlaylists(currentUid).size();
                    int savedPlaylistCount = SyncHelper.loadDistinctTrackRecords(currentUid).size();
                    int remoteFavorites = SyncHelper.loadDistinctMovieRecords(currentUid).size();
                    int totalCollectedCount = SyncHelper.getCollectedPlaylists(currentUid).size();
                    int remoteHistoryCount = SyncHelper.listFirstTypeFavorites(currentUid).size();
                    int localHistoryCount = SyncHelper.listSecondTypeFavorites(currentUid).size();
                    EventReporter.reportMineStats(2, createdCount, totalCollectedCount, savedPlaylistCount, remoteFavorites, remoteHistoryCount, localHistoryCount, (ratingPending ? 1 : 0));
                    return;
                }
                int localCreatedCount = PlaylistDbHelper.countAllFavorites();
                int localFavoriteCount = PlaylistDbHelper.countSecondaryPlaylistSongs();
                int localAudioDownloadCount = PlaylistDbHelper.countSongListItems();
                int localCollectedCount = PlaylistDbHelper.countAlbumPlaylists();
                int localYoutubeDownloadCount = PlaylistDbHelper.countPresenterItems();
                int localYoutubeAudioDownloadCount = PlaylistDbHelper.countPrimaryPlaylistSongs();
                EventReporter.reportMineStats(1, localCreatedCount, localCollectedCount, localFavoriteCount, localAudioDownloadCount, localYoutubeDownloadCount, localYoutubeAudioDownloadCount, (ratingPending ? 1 : 0));
            }
        });
    }

    /**
     * Maps each registered broadcast action to the refreshes it needs; actions not listed fall
     * through with no effect. Most callees still test the resumed flag, so while stopped only
     * resetLists and SyncHelper.notifySyncResults take effect.
     */
    private void dispatchAction(Context context, Intent intent) {
        if (!isAdded()) {
            return;
        }
        // The account changed and synced cases perform the same three steps, differing only in
        // whether the profile is refreshed before or after notifySyncResults.
        if (EventCodes.ACTION_ACCOUNT_CHANGED.equals(intent.getAction())) {
            resetLists();
            refreshUserProfile();
            SyncHelper.notifySyncResults(true);
        } else if (EventCodes.ACTION_ACCOUNT_SYNCED.equals(intent.getAction())) {
            resetLists();
            SyncHelper.notifySyncResults(true);
            refreshUserProfile();
        } else if (EventCodes.ACTION_ACCOUNT_RESET.equals(intent.getAction())) {
            resetLists();
            refreshUserProfile();
            refreshPlaylistTotal();
        } else if (EventCodes.ACTION_PLAYLIST_CHANGED.equals(intent.getAction())) {
            refreshPlaylistTotal();
        } else if (EventCodes.ACTION_USER_INFO_CHANGED.equals(intent.getAction())) {
            refreshUserProfile();
        } else if (EventCodes.ACTION_CLOUD_FAVORITES_CHANGED.equals(intent.getAction())) {
            refreshCloudCount();
        } else if (EventCodes.ACTION_RECENT_SONGS_CHANGED.equals(intent.getAction())) {
            refreshRecentSongs();
        } else if (EventCodes.ACTION_PLAYLISTS_RELOAD.equals(intent.getAction())) {
            loadPlaylists();
            loadFavorites();
        } else if (EventCodes.ACTION_CREATED_PLAYLISTS_CHANGED.equals(intent.getAction())) {
            loadPlaylists();
        } else if (EventCodes.ACTION_COLLECTED_PLAYLISTS_CHANGED.equals(intent.getAction())) {
            loadFavorites();
        }
    }

    /**
     * Shows the name dialog. Confirm trims the input, for example "  Mix  " becomes "Mix"; input
     * that is empty or only spaces is reported and gets a toast while the dialog stays open. A
     * valid name goes to addSongToPlaylist for a server playlist when logged in, or to
     * createPlaylistWithSong for a local one, and the dialog is then closed. Cancel reports an
     * empty name and closes it.
     */
    private void showCreatePlaylistDialog() {
        EditDialog editDialog = new EditDialog(getActivity());
        editDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strTrim = ((EditText) editDialog.getInputView()).getText().toString().trim();
                if (TextUtils.isEmpty(strTrim)) {
                    EventReporter.reportCreatePlaylist("", "", "", strTrim);
                    ToastUtils.showShortToast("");
                    return;
                }
                if (SyncHelper.isLoggedIn()) {
                    addSongToPlaylist(strTrim);
                } else {
                    Playlist playlist = new Playlist();
                    playlist.favorite = false;
                    playlist.name = strTrim;
                    createPlaylistWithSong(playlist);
                    EventReporter.reportCreatePlaylist("", "", "", strTrim);
                }
                editDialog.dismiss();
            }
        });
        editDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportCreatePlaylist("", "", "", "");
                editDialog.dismiss();
            }
        });
        editDialog.show();
        EventReporter.reportCreatePlaylistShown("");
    }

    private void noop() {
    }

    /**
     * Builds the rating dialog from three config texts. Either answer reports its item code (22
     * for positive, 23 for negative) and stores the current time in KEY_RATING_TIME, which
     * restarts the interval that setUserVisibleHint checks; only the positive answer opens the
     * rate page.
     */
    private void showRatingDialog() {
        ConfirmDialog7 confirmDialog7 = new ConfirmDialog7(getActivity(), ConfigHelper.getInstance().getConfigValue(705), ConfigHelper.getInstance().getConfigValue(713), ConfigHelper.getInstance().getConfigValue(701));
        confirmDialog7.show();
        confirmDialog7.setListener(new ConfirmDialog7.ConfirmListener() {
            @Override
            public void onNegative() {
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportMineClick(2, 23);
                } else {
                    EventReporter.reportMineClick(1, 23);
                }
                PrefsUtils.putLong(getContext(), AppConstants.KEY_RATING_TIME, System.currentTimeMillis());
            }

            @Override
            public void onPositive() {
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportMineClick(2, 22);
                } else {
                    EventReporter.reportMineClick(1, 22);
                }
                PrefsUtils.putLong(getContext(), AppConstants.KEY_RATING_TIME, System.currentTimeMillis());
                NetworkUtil.openRatePage(getContext());
            }
        });
    }

    /**
     * Listens to the Rx event bus on the main thread and dispatches by the type of each object:
     * play requests and no-op events recompute the playlist total, item selections reload the
     * recent songs, and player changes save SongApi.localSongs and refresh the local count. Other
     * objects are compared with fixed strings that lead to a total refresh, a local count refresh
     * or resetPlaybackPosition. The returned subscription is handed to addSubscription in
     * onActivityCreated.
     */
    private Subscription subscribeToEvents() {
        return com.shapps.mintubeapp.utils.EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof PlayRequestEvent) {
                    refreshPlaylistTotal();
                } else if (obj instanceof ItemSelectEvent) {
                    refreshRecentSongs();
                } else if (obj instanceof v4.PlayerChangedEvent) {
                    // The save is started without keeping its subscription and its result is not
                    // used; refreshLocalCount then reloads the count separately.
                    DataManager.getInstance().updatePlaylist(SongApi.localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                    refreshLocalCount();
                } else if (obj instanceof NoOpEvent) {
                    refreshPlaylistTotal();
                } else if (obj.equals("")) {
                    refreshPlaylistTotal();
                } else if (obj.equals(ConfigHelper.decryptAes("", ""))) {
                    refreshLocalCount();
                } else if (!obj.equals(ConfigHelper.decryptAes("", ""))) {
                    if (obj.equals(ConfigHelper.decryptAes("", ""))) {
                        refreshLocalCount();
                        return;
                    }
                    if (!obj.equals("")
                            && !obj.equals("")
                            && !obj.equals("")
                            && !obj.equals("")) {
                        if (obj.equals("")) {
                            resetPlaybackPosition();
                            return;
                        }
                        // Only a PointEventBean whose isHasPoint is true shows the promo badge and
                        // stores true under its flag; a false value leaves the badge unchanged.
                        if (!obj.equals(AppConstants.KEY_POINT_EVENT) && (obj instanceof PointEventBean) && promoBadge != null && ((PointEventBean) obj).isHasPoint()) {
                            promoBadge.setVisibility(View.VISIBLE);
                            PrefsStore.putPref(appContext, ConfigHelper.decryptAes("", ""), true);
                        }
                    }
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
    }

    /**
     * Fills the upper list on the UI thread. The count text is the list size plus one without the
     * count template, so 3 playlists show "4". A tap within range reports item code 8 with the
     * login mode passed in z, clears the red point keyed by the playlist id and name, redraws the
     * adapter so the cleared mark disappears, and opens AlbumActivity for the playlist's albumId.
     */
    private void populatePlaylists(boolean z, final List<Playlist> list) {
        if (!isAdded()) {
            return;
        }
        this.playlistCountText.setText("" + (list.size() + 1) + "");
        final PlaylistAdapter2 playlistAdapter2 = new PlaylistAdapter2(this.appContext, PlaylistAdapter2.MODE_PRACTICE, list);
        playlistAdapter2.setMultiSelect(true);
        this.playlistList.setAdapter(playlistAdapter2);
        final boolean z2 = z;
        this.playlistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Positions outside 0 to size-1 are ignored, so only real playlist rows react.
                if (i >= 0 && i <= list.size() - 1) {
                    if (z2) {
                        EventReporter.reportMineClick(2, 8);
                    } else {
                        EventReporter.reportMineClick(1, 8);
                    }
                    Playlist playlist = (Playlist) list.get(i);
                    PlaylistUtils.updateRedPoint("" + playlist.id, "" + playlist.name, false, false);
                    playlistAdapter2.notifyDataSetChanged();
                    openSongListScreen(getContext(), playlist.name, 9, playlist.cover, "" + playlist.albumId);
                }
            }
        });
    }

    /**
     * Fills the lower list on the UI thread with the plain list size as its count. A tap within
     * range clears the red point keyed by albumId and name, redraws the adapter and opens the
     * playlist detail page, passing the cover only when it is not empty.
     */
    private void populateFavorites(final List<Playlist> list) {
        if (!isAdded()) {
            return;
        }
        this.downloadCountText.setText("" + list.size() + "");
        final PlaylistAdapter2 playlistAdapter2 = new PlaylistAdapter2(this.appContext, PlaylistAdapter2.MODE_EASY, list);
        this.downloadList.setAdapter(playlistAdapter2);
        this.downloadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (i >= 0 && i <= list.size() - 1) {
                    Playlist playlist = (Playlist) list.get(i);
                    PlaylistUtils.updateRedPoint(playlist.albumId, playlist.name, false, false);
                    playlistAdapter2.notifyDataSetChanged();
                    if (TextUtils.isEmpty(playlist.cover)) {
                        UIHelper.openPlaylistDetail(getActivity(), playlist.name, playlist.albumId, 0, 4);
                        return;
                    }
                    UIHelper.openPlaylistDetailWithCover(getActivity(), playlist.name, playlist.albumId, 0, playlist.cover, 4);
                }
            }
        });
    }

    /**
     * Despite its name it creates a server playlist with the given name: it shows a loading dialog
     * and sends the request for the stored user id. PlaylistCreateCallback closes the dialog, and
     * on success records the playlist locally and broadcasts a change that dispatchAction turns
     * into loadPlaylists.
     */
    private void addSongToPlaylist(String name) {
        LoadingDialog loadingDialog = new LoadingDialog(appContext);
        loadingDialog.setMessage(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String userId = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
        ApiRequests.requestCreatePlaylist(userId, name, new PlaylistCreateCallback(this, loadingDialog, name, userId));
    }

    /**
     * Background half of the badge refresh started by refreshHeaderInfo: it loads the valid media
     * beans once, derives four filtered lists from them and posts them to the UI thread.
     */
    class LoadListsTask implements Runnable {
        final boolean refreshFlag;
        final HomeFragment fragment;

        LoadListsTask(final HomeFragment fragment, final boolean refreshFlag) {
            this.fragment = fragment;
            this.refreshFlag = refreshFlag;
        }

        @Override
        public void run() {
            List<DownloadVideoBean> validBeans = MediaListUtils.loadValidMediaBeans();
            // The four lists are passed in the order updateCountBadges expects: playable audios,
            // video items, not-downloaded audios, not-downloaded videos.
            List<DownloadVideoBean> list2 = MediaListUtils.filterPlayableAudios(validBeans);
            List<DownloadVideoBean> list3 = MediaListUtils.filterVideoItems(validBeans);
            List<DownloadVideoBean> list4 = MediaListUtils.filterNotDownloadedAudios(validBeans);
            List<DownloadVideoBean> list5 = MediaListUtils.filterNotDownloadedVideos(validBeans);
            ThreadUtils.runOnUiThread(new RefreshDispatchTask(this, list2, list3, list4, list5));
        }
        /**
         * UI half of the badge refresh. updateCountBadges checks isAdded and resumed again, so
         * lists that arrive after the page has stopped are dropped.
         */
        class RefreshDispatchTask implements Runnable {
            final List list1;
            final List list2;
            final List list3;
            final List list4;
            final LoadListsTask loadTask;

            RefreshDispatchTask(final LoadListsTask loadTask, final List<DownloadVideoBean> list1, final List<DownloadVideoBean> list2, final List<DownloadVideoBean> list3, List<DownloadVideoBean> list4) {
                this.loadTask = loadTask;
                this.list1 = list1;
                this.list2 = list2;
                this.list3 = list3;
                this.list4 = list4;
            }

            @Override
            public void run() {
                loadTask.fragment.updateCountBadges(loadTask.refreshFlag, this.list1, this.list2, this.list3, this.list4);
            }
        }
    }

    /**
     * Receives the result of the server create request started by addSongToPlaylist, keeping the
     * dialog to close and the name and user id needed for the local record.
     */
    class PlaylistCreateCallback implements ApiCallback2 {
        final HomeFragment fragment;
        final LoadingDialog dialog;
        final String name;
        final String userId;

        PlaylistCreateCallback(final HomeFragment fragment, final LoadingDialog dialog, final String name, final String userId) {
            this.fragment = fragment;
            this.dialog = dialog;
            this.name = name;
            this.userId = userId;
        }

        /**
         * A failed request closes the dialog, reports the name with a failure marker of "1" in the
         * third argument and shows the failure toast.
         */
        @Override
        public void onFailure(int i, String str) {
            fragment.dismissDialog(dialog);
            EventReporter.reportCreatePlaylist("2", "1", "1", name);
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(121));
        }

        /**
         * A response counts as success only when it parses and carries a non-empty playlist_id;
         * then the third report argument is "2", a success toast appears and the local record is
         * written in the background. Any other response takes the same path as onFailure.
         */
        @Override
        public void onSuccess(int i, String str) {
            fragment.dismissDialog(dialog);
            CreatePlaylistResponseBean imagesUploadImageBean = JsonUtils.fromJson(str, CreatePlaylistResponseBean.class);
            if (imagesUploadImageBean != null && imagesUploadImageBean.data != null && !TextUtils.isEmpty(imagesUploadImageBean.data.playlist_id)) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(40));
                EventReporter.reportCreatePlaylist("2", "1", "2", name);
                ThreadUtils.scheduleNow(new PlaylistSaveTask(this, imagesUploadImageBean));
            } else {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(121));
                EventReporter.reportCreatePlaylist("2", "1", "1", name);
            }
        }
        /**
         * Background step after a successful create: stores the server playlist_id with the user
         * id and name through SyncHelper, then notifies the page.
         */
        class PlaylistSaveTask implements Runnable {
            final PlaylistCreateCallback callback;
            final CreatePlaylistResponseBean bean;

            PlaylistSaveTask(final PlaylistCreateCallback callback, final CreatePlaylistResponseBean bean) {
                this.callback = callback;
                this.bean = bean;
            }

            @Override
            public void run() {
                SyncHelper.createPlaylist(this.callback.userId, this.callback.name, this.bean.data.playlist_id);
                // Sent only after createPlaylist returns, so the reload that dispatchAction runs
                // for this action starts after the write.
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.ACTION_CREATED_PLAYLISTS_CHANGED);
            }
        }
    }

    public <T> void subscribeAsync(io.reactivex.Flowable<T> jVar, org.reactivestreams.Subscriber<T> dVar) {
        jVar.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(dVar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.veryreflectscrn;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sets the six row icons by numeric drawable keys and the eight row labels from config
     * entries; it is called from onViewCreated and again for each refresh-text event.
     */
    protected void applyLocalizedTexts() {
        this.iconRecent.setMyImageDrawable(399);
        this.iconFavorites.setMyImageDrawable(468);
        this.iconDownloads.setMyImageDrawable(476);
        this.iconPlaylist.setMyImageDrawable(409);
        this.iconHistory.setMyImageDrawable(471);
        this.iconSettings.setMyImageDrawable(411);
        this.favoritesLabel.setText(ConfigHelper.getInstance().getConfigValue(185));
        this.downloadsLabel.setText(ConfigHelper.getInstance().getConfigValue(123));
        this.historyLabel.setText(ConfigHelper.getInstance().getConfigValue(150));
        this.playlistsLabel.setText(ConfigHelper.getInstance().getConfigValue(24));
        this.queueLabel.setText(ConfigHelper.getInstance().getConfigValue(44));
        this.profileLabelText.setText(ConfigHelper.getInstance().getConfigValue(96));
        this.settingsLabel.setText(ConfigHelper.getInstance().getConfigValue(46));
        this.membershipLabel.setText(ConfigHelper.getInstance().getConfigValue(101));
    }

    /**
     * Runs once the views exist. The rating prompt is shown here when setUserVisibleHint marked
     * one as pending before an activity was available to show it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.refreshPresenter = new PlaylistMigrator(new PlaylistMigrator.RefreshCallback() {
            @Override
            public void onComplete() {
                HomeFragment.this.refreshPlaylistTotal();
            }
        });
        this.musicDatabase = DataManager.getInstance();
        addSubscription(subscribeToEvents());
        LocalBroadcastHelper.registerReceiver(broadcastActions, actionReceiver);
        setClickListeners();
        // Restores the promo badge from its stored flag, which the PointEventBean branch sets and
        // openLoginScreen clears.
        if (((Boolean) PrefsStore.getPref(appContext, ConfigHelper.decryptAes("", ""), false)).booleanValue()) {
            promoBadge.setVisibility(View.VISIBLE);
        }
        if (ratingPending && getUserVisibleHint()) {
            showRatingDialog();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Every later use of appContext depends on this assignment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    /**
     * Each id belongs to a view registered in setClickListeners or bindMainButtons; ids not listed
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ahC5:
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportMineClick(2, 1);
                } else {
                    EventReporter.reportMineClick(1, 1);
                }
                ShareTipActivity.start(this.appContext, 0, "");
                return;
            case R.id.fl_aCR9:
                openSearchScreen();
                return;
            case R.id.fl_aDW3:
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportMineClick(2, 11);
                } else {
                    EventReporter.reportMineClick(1, 11);
                }
                showCreatePlaylistDialog();
                return;
            case R.id.fl_ajh7:
                openMembershipScreen();
                return;
            case R.id.ll_aLx7:
                openQueueScreen();
                return;
            case R.id.iv_aDI9:
                togglePlaylistSection();
                return;
            case R.id.rl_aqd7:
                toggleDownloadSection();
                return;
            case R.id.sp_aPt3:
                openLoginScreen();
                return;
            // The user card (rv_adU1) and the profile row (rl_aaC3) open the same CypjActivity
            // page and differ only in the reported item code, 3 or 2.
            case R.id.rv_adU1:
                appContext.startActivity(new Intent(appContext, CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue()));
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportMineClick(2, 3);
                } else {
                    EventReporter.reportMineClick(1, 3);
                }
                return;
            case R.id.rl_aaC3:
                Intent intent = new Intent(getActivity(), CypjActivity.class);
                intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
                appContext.startActivity(intent);
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportMineClick(2, 2);
                } else {
                    EventReporter.reportMineClick(1, 2);
                }
                return;
            case R.id.rv_aIX0:
                openDownloadsScreen();
                return;
            case R.id.btn_aDg9:
                openFavoritesScreen();
                return;
            case R.id.btn_aHa2:
                openHelpScreen();
                return;
            default:
                return;
        }
    }

    /**
     * greenrobot EventBus throws when an object registers twice, hence the isRegistered check; the
     * matching unregister is in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Undoes the broadcast registration from onActivityCreated and the EventBus registration from
     * onCreate before the base class cleanup runs.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregisterReceiver3(actionReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner only when the fragment still has an activity and its ad container has been
     * bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() == null || adContainer == null) {
            return;
        }
        BannerAdManager.getInstance().pauseBanner();
    }

    /**
     * Delivered on the main thread; only the refresh-text string reapplies the labels. Any
     * exception is dropped, so an event that arrives before the views are bound leaves the labels
     * unchanged instead of crashing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String str) {
        if (TextUtils.equals(str, AppConstants.EVENT_REFRESH_TEXT)) {
            try {
                applyLocalizedTexts();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * resumed must be set before refreshAll, because each refresh method it calls returns early
     * while the flag is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refreshAll(false);
        if (getUserVisibleHint()) {
            BannerAdManager.getInstance().showBanner(adContainer, getActivity());
        }
    }

    /**
     * The gate closes in onStop, not onPause, so refreshes still run while the page is paused but
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Looks up every view field by id; bindMainButtons and applyLocalizedTexts dereference those
     * fields, so they must run after the lookups.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        settingsLayout = view.findViewById(R.id.fl_aCR9);
        favoriteCountText = view.findViewById(R.id.sp_ahr8);
        adContainer = view.findViewById(R.id.sa_aEg0);
        feedbackLayout = view.findViewById(R.id.btn_aHa2);
        membershipLayout = view.findViewById(R.id.fl_ajh7);
        savedSongCountText = view.findViewById(R.id.rv_aas0);
        localMusicCountText = view.findViewById(R.id.btn_aCQ8);
        localMusicLabel = view.findViewById(R.id.iv_aNY5);
        playlistTotalText = view.findViewById(R.id.btn_afw9);
        playlistToggle = view.findViewById(R.id.rl_aqd7);
        profileLabelText = view.findViewById(R.id.rl_alF5);
        playlistCountText = view.findViewById(R.id.ll_ahg7);
        playlistToggleIcon = view.findViewById(R.id.fl_abc1);
        downloadToggleIcon = view.findViewById(R.id.rl_aLq1);
        playlistList = view.findViewById(R.id.iv_aBk6);
        downloadToggle = view.findViewById(R.id.iv_aDI9);
        downloadCountText = view.findViewById(R.id.btn_aJC1);
        promoBadge = view.findViewById(R.id.fl_aNc7);
        downloadList = view.findViewById(R.id.rv_akE1);
        recentSongsLayout = view.findViewById(R.id.ll_aLx7);
        recentCoverImage = view.findViewById(R.id.sa_aPU6);
        recentSongCountText = view.findViewById(R.id.iv_adt5);
        createPlaylistLayout = view.findViewById(R.id.fl_aDW3);
        loginLayout = view.findViewById(R.id.sp_aPt3);
        shareText = view.findViewById(R.id.btn_ahC5);
        userInfoLayout = view.findViewById(R.id.sp_ano4);
        userAvatar = view.findViewById(R.id.fl_aFI5);
        userNameText = view.findViewById(R.id.sa_akt1);
        profileLayout = view.findViewById(R.id.rl_aaC3);
        localSongCountText = view.findViewById(R.id.fl_abR1);
        userCardLayout = view.findViewById(R.id.rv_adU1);
        favoritesLayout = view.findViewById(R.id.btn_aDg9);
        iconFavorites = view.findViewById(R.id.sa_aJc2);
        headerSubtitleText = view.findViewById(R.id.iv_aaZ7);
        cloudPlaylistCount = view.findViewById(R.id.sp_aqH8);
        cloudPlaylistBadge = view.findViewById(R.id.rl_adp2);
        cloudHistoryBadge = view.findViewById(R.id.rl_aLS0);
        downloadedLayout = view.findViewById(R.id.rv_aIX0);
        headerTitleText = view.findViewById(R.id.rl_aeR0);
        localPlaylistCount = view.findViewById(R.id.rv_aoO8);
        localFavoriteBadge = view.findViewById(R.id.ll_abk8);
        cloudFavoriteBadge = view.findViewById(R.id.ll_aHi9);
        membershipLabel = view.findViewById(R.id.btn_aKU8);
        favoritesLabel = view.findViewById(R.id.sa_aLE2);
        downloadsLabel = view.findViewById(R.id.rl_adU7);
        historyLabel = view.findViewById(R.id.sa_alL4);
        playlistsLabel = view.findViewById(R.id.fl_aiQ0);
        queueLabel = view.findViewById(R.id.sp_aGY0);
        settingsLabel = view.findViewById(R.id.btn_agL1);
        iconPlaylist = view.findViewById(R.id.ll_aOM8);
        iconHistory = view.findViewById(R.id.rl_ahD3);
        iconSettings = view.findViewById(R.id.sa_apu7);
        iconDownloads = view.findViewById(R.id.sp_apy5);
        iconRecent = view.findViewById(R.id.ll_aqm9);
        bindMainButtons(view);
        applyLocalizedTexts();
    }

    /**
     * Starts three pieces of work: a background migration that reloads both SongApi playlists,
     * refreshLocalCount, and a background count of playlists shown in playlistTotalText. The total
     * starts at 1 and adds the sizes of two lists, chosen by login state.
     */
    public void refreshPlaylistTotal() {
        if (!isAdded() || !resumed) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                refreshPresenter.migrate();
                SongApi.localSongs = PlaylistDbHelper.findPrimaryPlaylist();
                SongApi.favoriteSongs = PlaylistDbHelper.findSecondaryPlaylist();
            }
        });
        refreshLocalCount();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                boolean loggedIn = SyncHelper.isLoggedIn();
                // Example: logged in with 2 created and 3 collected playlists gives 1 + 2 + 3 = 6;
                // logged out with no album list and 4 song lists gives 1 + 4 = 5, because a null
                // list adds nothing.
                int numOfSongs = 1;
                if (loggedIn) {
                    List<PlaylistBean> createdPlaylists = SyncHelper.getCreatedPlaylists(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, ""));
                    List<PlaylistBean> collectedPlaylists = SyncHelper.getCollectedPlaylists(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, ""));
                    if (createdPlaylists != null) {
                        numOfSongs = 1 + createdPlaylists.size();
                    }
                    if (collectedPlaylists != null) {
                        numOfSongs += collectedPlaylists.size();
                    }
                    // Stored in the field first and read back by the UI runnable, which shows the
                    // bare number without the count template.
                    totalSongCount = numOfSongs;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playlistTotalText.setText("" + totalSongCount + "");
                        }
                    });
                    return;
                }
                List<Playlist> localFavorites = PlaylistDbHelper.getAlbumPlaylists();
                List<LocalSongList> localDownloadedList = PlaylistDbHelper.getAllFavorites();
                if (localFavorites != null) {
                    numOfSongs = 1 + localFavorites.size();
                }
                if (localDownloadedList != null) {
                    numOfSongs += localDownloadedList.size();
                }
                totalSongCount = numOfSongs;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playlistTotalText.setText("" + totalSongCount + "");
                    }
                });
            }
        });
    }

    /**
     * Showing the page starts the banner and checks whether a rating prompt is due; hiding it
     * pauses the banner. Banner calls happen only once an activity and the ad container exist.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // With no stored prompt time the default 0 makes the elapsed time equal the current clock,
        // so the first visible check always finds a prompt due unless rating is already done.
        if (visible) {
            if (getActivity() != null && adContainer != null) {
                BannerAdManager.getInstance().showBanner(adContainer, getActivity());
            }
            // Ask for a rating again once two days have passed since the last prompt; a page not yet attached asks once it is.
            if (!NetworkUtil.isRatingDone(appContext) && System.currentTimeMillis() - PrefsUtils.getLong(getContext(), AppConstants.KEY_RATING_TIME, 0L) > 172800000) {
                ratingPending = true;
                if (getActivity() != null) {
                    showRatingDialog();
                }
                return;
            } else {
                ratingPending = false;
                return;
            }
        }
        if (getActivity() != null && adContainer != null) {
            BannerAdManager.getInstance().pauseBanner();
        }
    }

    /**
     * Sets the local music label, then queries local music on the io scheduler; on the main thread
     * a count of 0 hides the count text and any other count shows it in the template. Errors are
     * ignored, leaving the previous state.
     */
    public void refreshLocalSongCount() {
        if (!isAdded() || !resumed || this.localMusicLabel == null) {
            return;
        }
        this.localMusicLabel.setText(ConfigHelper.getInstance().getConfigValue(567));
        addSubscription(DataManager.getInstance().queryLocalMusic(1L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
            @Override
            public void onNext(List<LocalMusic> list) {
                if (localMusicCountText != null) {
                    if (list.size() == 0) {
                        localMusicCountText.setVisibility(View.GONE);
                    } else {
                        localMusicCountText.setVisibility(View.VISIBLE);
                        localMusicCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), list.size() + ""));
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Only checks isAdded; each callee applies its own resumed check. The flag n is passed to
     * refreshHeaderInfo for the badge task and, only when true, starts the statistics report.
     */
    public void refreshAll(boolean n)  {
        if (!isAdded()) {
            return;
        }
        refreshHeaderInfo(n);
        refreshLocalSongCount();
        refreshPlaylistCount();
        refreshUserProfile();
        refreshCloudCount();
        refreshPlaylistTotal();
        if (n) {
            refreshStatsReport(n);
        }
    }
}
