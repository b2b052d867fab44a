/*
 * Shows one song list, picked by the playType extra, with search filtering, multi-select editing,
 * batch delete, download popups, a subscribe toggle and live download progress. onCreate reads the
 * intent extras, binds views and builds the adapter. Each onResume calls loadSongs, which refills
 * the shared songs list from SongApi's static playlists or SyncHelper's cloud songs, and then
 * bindPlaylist rebuilds the playlist field and rebinds the adapter. Download service messages come
 * in through EventBus and update matching rows. An RxBus stream copies favorite flags from other
 * screens. editMode, selectAllMode and subscribed are the shared UI state that click handlers flip
 * and that async callbacks read.
 */
package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.CloudSongBean;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DebugLogger;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import app.dialog.LoadingDialog;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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

public class In1hActivity extends BaseActivity {
    /**
     * Extra keys that readIntentExtras and readNewIntentExtras look up; whoever starts this
     * activity must put its extras under these same constants.
     */
    public static final String EXTRA_COVER_URL = ConfigHelper.decode("", "");
    public static final String EXTRA_ALBUM_ID = ConfigHelper.decode("", "");
    public static final String EXTRA_PLAY_TYPE = ConfigHelper.decode("", "");
    public static final String EXTRA_ALBUM_TITLE = ConfigHelper.decode("", "");
    public static final String EXTRA_PLAY_FROM = ConfigHelper.decode("", "");
    public static final String EXTRA_FLAG = ConfigHelper.decode("", "");
    IconImageView favoriteButton;
    TextView favoriteLabel;
    /**
     * Written only by the app bar offset listener in setupToolbar, which sets it to one of three
     * states from the current scroll offset.
     */
    private CollapsingToolbarLayoutState collapseState;
    ImageView playerButton;
    TextView titleView;
    View moreView;
    View actionPanel;
    IconImageView downloadButton;
    TextView downloadLabel;
    View editButton;
    View loadingView;
    View emptyView;
    TextView countView;
    LinearLayout adContainer;
    RelativeLayout badgeContainer;
    TextView badgeView;
    View searchPanel;
    View editPanel;
    TextView searchLabel;
    View filterPanel;
    View selectPanel;
    TextView filterText;
    TextView selectLabel;
    TextView searchInput;
    TextView selectedCountView;
    View editBar;
    AppCompatImageView selectAllIcon;
    AppCompatImageView selectAllTextIcon;
    TextView selectAllLabel;
    TextView selectAllLabelAlt;
    View vipView;
    TextView shuffleLabel;
    TextView addLabel;
    TextView sortLabel;
    TextView deleteLabel;
    IconImageView shareButton;
    IconImageView sortButton;
    /**
     * Source code passed on to UIHelper when the player is opened; defaults to 4 when the intent
     * has no value.
     */
    public int playFrom;
    /**
     * Picks the data source in loadSongs (1 reads the local or cloud list, anything else reads
     * favorites) and the branch in removeSongs. It also sets the menu variant in showSongMenu,
     * popup mode 3 or 4, and the "7" or "8" category in click reports.
     */
    public int playType;
    public String coverUrl;
    private String albumId;
    /**
     * Read from App.preferences when the extras are read. Only togglePlaylistSubscription checks
     * it; song loading and removal ask SyncHelper.isLoggedIn() instead.
     */
    boolean isLoggedIn;
    private SongListAdapter songAdapter;
    /**
     * Rebuilt from songs on every bindPlaylist call. The click handlers set its playingIndex
     * before opening the player, and create it when it is still null.
     */
    private Playlist playlist;
    /**
     * filterSongs restores the adapter from this response's songs_info when the keyword is
     * cleared, but only when the response and its data are non-null.
     */
    PlaylistResponse2 playlistResponse;
    Toolbar toolbar3;
    RecyclerView songList;
    CallbackManager callbackManager;
    ImageView coverView;
    private DownloadBroadCastReceiver downloadReceiver;
    ImageView bannerView;
    private LoadingDialog loadingDialog5;
    AppBarLayout appBar;
    private ArrayList<LocalSong2> localSongs;
    View overlayView;
    private String albumTitle;
    private String className = getClass().getSimpleName();
    /**
     * The adapter is constructed on this same list object. loadSongs clears and refills it in
     * place, so the adapter and this field keep pointing at one list.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    /**
     * Holds the target state: onViewClick flips it before any request is made, and the server
     * callbacks flip it back when the request fails.
     */
    private boolean subscribed = false;
    /**
     * Replaced by FileUtils.sampleSongs when a loaded list has more than two songs. Row checkboxes
     * add to it and remove from it.
     */
    List<Song> shuffledSongs = new ArrayList<>();
    /**
     * Reused across filter calls and cleared at the start of each one, so the adapter shows only
     * the latest matches.
     */
    ArrayList<Song> searchResults = new ArrayList<>();
    /**
     * Keyed by youtube id with the last three characters removed, so keys compare directly with
     * Song ids. loadSongs only puts entries, so ids from earlier loads stay in the map.
     */
    private Map<String, DownloadVideoBean> downloadMap = new HashMap<>();
    /**
     * Flipped with ^= true by toggleEditMode and by the select click; the adapter's selection mode
     * follows it.
     */
    boolean editMode = false;
    /**
     * Set only through setSelectAll. Batch delete and batch download act on the selection only
     * while it is true.
     */
    private boolean selectAllMode = false;
    private boolean synced = false;
    /**
     * True from onResume until onStop. Download updates that arrive while it is false are dropped,
     * because the list is not on screen.
     */
    private boolean resumed = false;

    private void showSongCount(String songTotal) {
        if (countView != null) {
            countView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getString(642), ""));
        }
    }

    /**
     * Called right after subscribed was flipped, so the flag already holds the wanted state.
     * Without a login the change is saved locally through DataManager on the io scheduler, with
     * results on the main thread. With a login it goes to the server through subscribePlaylist or
     * unsubscribePlaylist.
     */
    private void togglePlaylistSubscription() {
        if (!isLoggedIn) {
            // Without login the subscription is only kept in the local database
            if (subscribed) {
                // Adding posts a PlayRequestEvent so other listeners see the updated playlist,
                // then checks whether the favorite playlist count should trigger a page event.
                DataManager.getInstance().addFavoritePlaylist(playlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onNext(Playlist result) {
                        RxBus.getInstance().post(new PlayRequestEvent(result));
                        checkFavoritePlaylistCount();
                    }

                    @Override
                    public void onCompleted() {
                        // The state is stored per album under a prefixed key. The button icon and
                        // label are then set from the same flag, so the prefs and the UI agree
                        // once the save has finished.
                        PrefsStore.put(In1hActivity.this, Constants.KEY_SUBSCRIBED_PREFIX + albumId, subscribed);
                        if (subscribed) {
                            downloadButton.setMyImageDrawable(327);
                        } else {
                            downloadButton.setMyImageDrawable(8);
                        }
                        downloadLabel.setText(subscribed ? ConfigHelper.getInstance().getString(237)
                                : ConfigHelper.getInstance().getString(410));
                        // The last argument tells the report whether this was an add (true) or a
                        // remove (false); the remove path below sends false.
                        PlaylistUtils.reportPlaylist("" + albumId, "" + titleView.getText().toString(), false, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogger.log(e.getLocalizedMessage());
                        ToastUtil.show(In1hActivity.this, e.getLocalizedMessage());
                    }
                });
                return;
            }
            // Mirrors the add path without the favorite count check. Its error handler only shows
            // the message and does not log it.
            DataManager.getInstance().removeFavoritePlaylist(playlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Playlist>() {
                @Override
                public void onStart() {}

                @Override
                public void onNext(Playlist result) {
                    RxBus.getInstance().post(new PlayRequestEvent(result));
                }

                @Override
                public void onCompleted() {
                    PrefsStore.put(In1hActivity.this, Constants.KEY_SUBSCRIBED_PREFIX + albumId, subscribed);
                    if (subscribed) {
                        downloadButton.setMyImageDrawable(327);
                    } else {
                        downloadButton.setMyImageDrawable(8);
                    }
                    downloadLabel.setText(subscribed ? ConfigHelper.getInstance().getString(237)
                            : ConfigHelper.getInstance().getString(410));
                    PlaylistUtils.reportPlaylist("" + albumId, "" + titleView.getText().toString(), false, false);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(In1hActivity.this, e.getLocalizedMessage());
                }
            });
            return;
        }
        // With a login the server decides. Those callbacks restore subscribed if the call fails,
        // so the toggle does not stay flipped after an error.
        if (subscribed) {
            subscribePlaylist(albumId);
            return;
        }
        unsubscribePlaylist(albumId);
    }

    /**
     * Works from the songs field. It sets the search hint from the album title, clears the
     * adapter's selection and builds a fresh Playlist tagged with albumId. It then rebinds the
     * adapter, writes the count (for example "12" for twelve songs) and switches from the loading
     * view to the list.
     */
    private void bindPlaylist(PlaylistResponse2 response) {
        String selectStr = FormatUtils.formatText(ConfigHelper.getInstance().getString(122), albumTitle);
        searchInput.setHint(selectStr);
        songAdapter.getSelectedItems().clear();
        // Guards addSong and size() below against a null list.
        if (songs == null) {
            songs = new ArrayList<>();
        }
        // A new object on every call, so a playingIndex set on the previous playlist does not
        // carry over.
        playlist = new Playlist();
        playlist.albumId = albumId;
        playlist.addSong(songs, 0);
        playlist.prepare();
        songAdapter.setData(songs);
        songAdapter.notifyDataSetChanged();
        countView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getString(642), "" + songs.size()));
        showSongList();
        // The selection was cleared at the top of this method, so this label is formatted from the
        // size after clearing.
        selectStr = FormatUtils.formatText(ConfigHelper.getInstance().getString(393), songAdapter.getSelectedItems().size());
        selectedCountView.setText(selectStr);
    }

    /**
     * Wraps a copy of the tapped song in a one-song Playlist and asks DataManager to set its
     * favorite state to the opposite of the current flag. On success it flips the local flag,
     * shows a toast, posts the result and reloads the list.
     */
    private void toggleSongFavorite(int position) {
        Song song = songAdapter.getData().get(position);
        // The copy carries only name, album, order as a string, artist and youtube id, which is
        // all the favorite update receives.
        Song copy = new Song(song.song_name, song.album_name, "" + song.order, song.artist_name, song.youtube_id);
        List<Song> list = new ArrayList<>();
        list.add(copy);
        Playlist favorite = new Playlist();
        favorite.addSong(list, 0);
        DataManager.getInstance().setFavorite(favorite, !song.favorite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {
            @Override
            public void onNext(Playlist result) {
                // The flag still holds its old value at this point, matching the !song.favorite
                // sent with the request, so the branch chooses the new state and its toast.
                if (!song.favorite) {
                    song.favorite = true;
                    ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(147));
                } else {
                    song.favorite = false;
                    ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(4));
                }
                RxBus.getInstance().post(new PlayRequestEvent(result));
                loadSongs();
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}
        });
    }

    /**
     * Sends action code 1 with the trimmed title and albumId for a logged-in user. Without a
     * stored token it returns early; the server's reply is not acted on.
     */
    private void uploadPlaylistAction() {
        String token = PrefsUtils.getString(this, Constants.KEY_USER_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        addRequest(ApiRequests.buildPlaylistAction(1, token, "" + titleView.getText().toString().trim(), "" + albumId, "", ""),
                new ApiObserver<StatusBean>() {
            @Override
            public void onFailure(String message) {}

            @Override
            public void onFinish() {}

            @Override
            public void onSuccess(StatusBean bean) {}
        });
    }

    /**
     * The compound assignment stores the flipped value in editMode and in editing at once. The
     * adapter switches selection mode and updateSelectionMode swaps the panels to match.
     */
    private void toggleEditMode() {
        boolean editing = editMode ^= true;
        SongListAdapter songAdapter = this.songAdapter;
        if (songAdapter != null) {
            songAdapter.setSelectionMode(editing);
        }
        updateSelectionMode(editMode, false);
    }

    private void downloadSongs(Context context, List<Song> list) {
        // Popup mode 3 is used when playType is 0, mode 4 for every other type.
        DialogHelper.showPopupList(context, list, playType == 0 ? 3 : 4);
    }

    private void refreshAd() {
        BannerAdManager.getInstance().showBanner(adContainer, this);
    }

    /**
     * Removes the banner while the song dialog is open and shows it again on dismiss. The menu
     * variant comes from playType: 0 gives 5, 1 gives 6, and any other value, for example 2, gives
     * 7.
     */
    private void showSongMenu(Song song) {
        BannerAdManager.getInstance().destroyBanner();
        int playType = this.playType;
        int menuType = playType == 0 ? 5 : playType == 1 ? 6 : 7;
        SongOptionsDialog dialog = new SongOptionsDialog(this, callbackManager, song, 103, 3, menuType);
        dialog.setListener(new SongOptionsDialog.SongOptionsListener() {
            @Override
            public void onShare() {}

            @Override
            public void onAddToQueue() {}

            @Override
            public void onFavoriteChanged(boolean success) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void delete() {
                List<Song> list = new ArrayList<>();
                list.add(song);
                // Deletes only this song, passing playType as the source selector for removeSongs.
                removeSongs(In1hActivity.this.playType, list);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                refreshAd();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Builds an OptionsDialog for the given album and shows it if it is not already showing; the
     * option callback takes no action here.
     */
    private void showPlaylistPopup(String albumId1, String albumTitle1, PlayQueueItem category1, boolean albumsOnly1, String currentPlayImage) {
        OptionsDialog dialog = new OptionsDialog(this, albumId1, albumTitle1, category1, albumsOnly1, currentPlayImage);
        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position) {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * EventBus hands over the message on the poster's thread, so the lookup and the adapter
     * notification are moved to the UI thread. Only the first song whose youtube id matches the
     * download id without its extension is updated. The "tag" payload asks the adapter for a
     * partial rebind of that one row.
     */
    private void updateDownloadState(final DownloadInfo downloadInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the info is null, the list is empty or the screen has been
                // stopped.
                if (downloadInfo != null && songs.size() > 0 && resumed) {
                    for (int i = 0; i < songs.size(); i++) {
                        Song song1 = songs.get(i);
                        if (TextUtils.equals(song1.getYoutube_id(), DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId))) {
                            song1.setDownType(3);
                            song1.setDownStatus(downloadInfo.status);
                            songAdapter.notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same lookup as updateDownloadState, but it also stores total size and progress and sets the
     * status to 2 for the matching row.
     */
    private void updateDownloadProgress(final DownloadInfo downloadInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadInfo != null && songs.size() > 0 && resumed) {
                    for (int i = 0; i < songs.size(); i++) {
                        Song song1 = songs.get(i);
                        if (TextUtils.equals(song1.getYoutube_id(), DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId))) {
                            song1.setDownType(3);
                            song1.setTotalSize(downloadInfo.totalSize);
                            song1.setProgress(downloadInfo.progress);
                            song1.setDownStatus(2);
                            songAdapter.notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * The action panel shows only while editing. When leaving edit mode the select-all button is
     * cleared and its icon reset. The select and search panels change only when favoriteButton
     * exists, and exactly one of the two is visible.
     */
    private void updateSelectionMode(boolean editing, boolean refresh) {
        actionPanel.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (favoriteButton != null) {
            if (!editing) {
                favoriteButton.setSelected(false);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
            }
            selectPanel.setVisibility(editing ? View.VISIBLE : View.GONE);
            searchPanel.setVisibility(!editing ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A non-empty keyword shows the filter panel with underlined text and fills searchResults with
     * songs whose name contains the keyword, ignoring case. For example, "love" matches "Lovely
     * Day". A null or empty keyword hides the panel and restores the full response list.
     */
    private void filterSongs(String keyword) {
        if (keyword != null && keyword.length() >= 1) {
            filterPanel.setVisibility(View.VISIBLE);
            String text = FormatUtils.formatText(ConfigHelper.getInstance().getString(571), keyword);
            filterText.setText(text);
            filterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            filterText.getPaint().setAntiAlias(true);
            searchResults.clear();
            for (int i = 0; i < songs.size(); i++) {
                Song song = songs.get(i);
                if (song.song_name.toLowerCase().contains(keyword.toLowerCase())) {
                    searchResults.add(song);
                }
            }
            // From here on the adapter shows searchResults, not songs, so positions in click
            // callbacks refer to the filtered list.
            songAdapter.setData(searchResults);
            return;
        }
        filterPanel.setVisibility(View.GONE);
        PlaylistResponse2 playlistResponse = this.playlistResponse;
        if (playlistResponse != null && playlistResponse.getData() != null) {
            songAdapter.setData(this.playlistResponse.getData().getSongs_info());
        }
    }

    /**
     * Deletes the songs from the cloud list with type 0. On success it marks the screen synced and
     * reloads; a failure leaves the list unchanged.
     */
    private void removeCloudSongs(List<Song> list) {
        PlaylistSyncPresenter.deleteSongs(this, 0, list, new LoadCallback() {
            @Override
            public void onFailure(int code, String message) {}

            @Override
            public void onSuccess(int code, Object result) {
                synced = true;
                loadSongs();
            }
        });
    }

    /**
     * The branch is chosen by source code: 0 favorites, 1 the local list or the cloud list, 2 the
     * playlist named by albumId, 3 local database rows. Branches 0, 1 and 2 finish asynchronously
     * and rebind the adapter from their results.
     */
    private void removeSongs(int playFrom1, List<Song> songs1) {
        if (playFrom1 == 0) {
            Playlist favorites = SongApi.favoriteSongs;
            if (favorites != null) {
                List<Song> favoriteSongs = favorites.songs;
                // Proceeds only when every song to delete is still in the shared favorites list,
                // using Song's equals. If any one is missing, nothing is removed.
                if (favoriteSongs != null && favoriteSongs.containsAll(songs1)) {
                    // The shared static list is changed in memory before it is saved, so other
                    // screens reading SongApi.favoriteSongs see the removal before the save
                    // completes.
                    SongApi.favoriteSongs.songs.removeAll(songs1);
                    DataManager.getInstance().updatePlaylist(SongApi.favoriteSongs).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onNext(Playlist result) {
                            RxBus.getInstance().post(new RefreshEvent());
                            songs.clear();
                            songs.addAll(result.songs);
                            bindPlaylist(null);
                        }

                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}
                    });
                }
            }
        } else if (playFrom1 == 1) {
            // A logged-in user's list lives in the cloud, so the delete goes through
            // removeCloudSongs and the local list is not touched.
            if (SyncHelper.isLoggedIn()) {
                removeCloudSongs(songs1);
                return;
            }
            Playlist recent = SongApi.localSongs;
            if (recent != null) {
                List<Song> recentSongs = recent.songs;
                if (recentSongs != null && recentSongs.containsAll(songs1)) {
                    SongApi.localSongs.songs.removeAll(songs1);
                    DataManager.getInstance().updatePlaylist(SongApi.localSongs).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onNext(Playlist result) {
                            RxBus.getInstance().post(ConfigHelper.decode("", ""));
                            songs.clear();
                            songs.addAll(result.songs);
                            bindPlaylist(null);
                            RxBus.getInstance().post(new PlayRequestEvent(null));
                        }

                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}
                    });
                }
            }
        } else if (playFrom1 == 2) {
            // DataManager returns the songs left after the delete. The adapter is bound to that
            // list and every selection is cleared.
            DataManager.getInstance().removeFromPlaylist(songs1, albumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Song>>() {
                @Override
                public void onNext(List<Song> remaining) {
                    Playlist updated = new Playlist();
                    updated.albumId = albumId;
                    updated.songs = remaining;
                    RxBus.getInstance().post(new PlayRequestEvent(updated));
                    songAdapter.setData(remaining);
                    songAdapter.selectAll(false);
                    songAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}
            });
        } else if (playFrom1 == 3 && songs1 != null && songs1.size() > 0) {
            for (Song song : songs1) {
                LiteOrmHolder.getInstance()
                        .delete(WhereBuilder.create(LocalSong2.class).andEquals("", Integer.valueOf(song.id)));
            }
            loadSongs();
            // Integer.valueOf needs albumId to be a decimal integer here; a null or non-numeric id
            // throws NumberFormatException.
            List result = LiteOrmHolder.getInstance()
                    .query(QueryBuilder.create(LocalSongList.class).whereIn("", Integer.valueOf(albumId)));
            if (result != null && result.size() > 0) {
                LocalSongList localList = (LocalSongList) result.get(0);
                int size = this.localSongs.size();
                String cover = "";
                if (size > 0) {
                    ArrayList<LocalSong2> localSongs = this.localSongs;
                    LocalSong2 last = localSongs.get(localSongs.size() - 1);
                    if (last != null) {
                        // The stored count drops by the number removed; for example, 10 songs
                        // minus 3 selected gives 7.
                        localList.setSongNumber(localList.getSongNumber() - songs1.size());
                        // The cover comes from the last song in localSongs. Type 1 builds it from
                        // the youtube id; other types use the parent folder of the file, and only
                        // when that file still exists. Otherwise the cover stays empty.
                        if (last.getType() == 1) {
                            cover = ConfigHelper.decode("", "") + last.getYoutubeId() + ConfigHelper.decode("", "");
                        } else {
                            File file = new File(last.getAddress());
                            if (file.exists()) {
                                cover = file.getParent() + ConfigHelper.decode("", "");
                            }
                        }
                        localList.setCover(cover);
                        localList.setLastModify(System.currentTimeMillis());
                    }
                } else {
                    // When no local songs are left, the cover is cleared and the count is set to
                    // 0.
                    localList.setCover("");
                    localList.setSongNumber(0);
                }
                // Abort makes the update fail on a constraint conflict and leaves the row as it
                // was.
                LiteOrmHolder.getInstance().update(localList, ConflictAlgorithm.Abort);
            }
            Playlist updated = new Playlist();
            updated.name = albumId;
            updated.songs = songs;
            RxBus.getInstance().post(new PlayRequestEvent(updated));
        }
    }

    /**
     * Needs albumId, so nothing happens before the extras are read. It clears any filter, starts
     * an async download query and then fills songs synchronously from the source chosen by login
     * state and playType. It ends with bindPlaylist.
     */
    private void loadSongs() {
        if (albumId == null) {
            return;
        }
        filterPanel.setVisibility(View.GONE);
        searchInput.setText("");
        // Runs alongside the synchronous load below. Its result arrives later on the main thread
        // and only refreshes the download markers on rows that are already bound.
        addSubscription(DataManager.getInstance().queryDownloads(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideoBean>>() {
            @Override
            public void onNext(List<DownloadVideoBean> list) {
                if (list != null) {
                    for (DownloadVideoBean bean : list) {
                        String youtubeId = bean.getYoutubeId();
                        // Only downloads with status 8 and a non-empty id go into the map.
                        if (bean.getDownStatus() == 8 && !TextUtils.isEmpty(youtubeId)) {
                            // Stored ids carry a three character suffix
                            int end = youtubeId.length() - 3;
                            // For an id of length 14, end is 11 and the first 11 characters become
                            // the key. Ids of three characters or fewer are skipped by the end > 0
                            // check.
                            if (end > 0 && youtubeId.length() > end) {
                                downloadMap.put(youtubeId.substring(0, end), bean);
                            }
                        }
                    }
                    songAdapter.setDownloadMap((Map) downloadMap);
                    songAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}
        }));
        songs.clear();
        List<Song> list;
        if (SyncHelper.isLoggedIn()) {
            String userId = SyncHelper.getCurrentUid();
            // For a logged-in user with playType 1, the list is built from cloud songs with empty
            // album and order fields and is then reversed. This branch never samples songs into
            // shuffledSongs.
            if (playType == 1) {
                list = new ArrayList<>();
                List<CloudSongBean> cloudSongs = SyncHelper.getSongs(userId);
                if (cloudSongs != null && cloudSongs.size() > 0) {
                    for (int i = 0; i < cloudSongs.size(); i++) {
                        CloudSongBean bean = cloudSongs.get(i);
                        list.add(new Song(bean.song_name, "", "", bean.artist_name, bean.youtube_id));
                    }
                    Collections.reverse(list);
                }
            } else {
                Playlist favorites = SongApi.favoriteSongs;
                if (favorites != null && favorites.songs != null) {
                    list = new ArrayList<>(SongApi.favoriteSongs.songs);
                } else {
                    list = new ArrayList<>();
                }
                // With two songs or fewer, shuffledSongs keeps whatever it held before.
                if (list.size() > 2) {
                    shuffledSongs = FileUtils.sampleSongs(list);
                }
            }
        } else if (playType == 1) {
            Playlist recent = SongApi.localSongs;
            if (recent != null && recent.songs != null) {
                list = new ArrayList<>(SongApi.localSongs.songs);
            } else {
                list = new ArrayList<>();
            }
            if (list.size() > 2) {
                shuffledSongs = FileUtils.sampleSongs(list);
            }
        } else {
            Playlist favorites = SongApi.favoriteSongs;
            if (favorites != null && favorites.songs != null) {
                list = new ArrayList<>(SongApi.favoriteSongs.songs);
            } else {
                list = new ArrayList<>();
            }
            if (list.size() > 2) {
                shuffledSongs = FileUtils.sampleSongs(list);
            }
        }
        if (list.size() > 0) {
            for (Song song : list) {
                // The ArrayList copies hold the same Song objects as the SongApi lists, so
                // formatting the names here also changes the shared objects.
                song.song_name = FileUtils.formatSongName(song.getSong_name());
            }
            songs.addAll(list);
        }
        bindPlaylist(null);
    }

    /**
     * Defaults are playType 0 and playFrom 4; string extras stay null when they are missing.
     */
    private void readIntentExtras() {
        albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        albumTitle = getIntent().getStringExtra(EXTRA_ALBUM_TITLE);
        playType = getIntent().getIntExtra(EXTRA_PLAY_TYPE, 0);
        coverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);
        playFrom = getIntent().getIntExtra(EXTRA_PLAY_FROM, 4);
        isLoggedIn = App.preferences.getBoolean(Constants.KEY_LOGGED_IN, false);
    }

    /**
     * getIntent() keeps returning the original intent inside onNewIntent, so the extras are read
     * from the passed intent instead.
     */
    private void readNewIntentExtras(Intent intent) {
        albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
        albumTitle = intent.getStringExtra(EXTRA_ALBUM_TITLE);
        playType = intent.getIntExtra(EXTRA_PLAY_TYPE, 0);
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
        playFrom = intent.getIntExtra(EXTRA_PLAY_FROM, 4);
        isLoggedIn = App.preferences.getBoolean(Constants.KEY_LOGGED_IN, false);
    }

    /**
     * Counts the favorite playlists in the background. A page event fires only when the count is
     * positive and even: 4 fires, 3 and 0 do not.
     */
    private void checkFavoritePlaylistCount() {
        addSubscription(DataManager.getInstance().queryFavoritePlaylists().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Playlist>>() {
            @Override
            public void onStart() {}

            @Override
            public void onNext(List<Playlist> list) {
                int count;
                if (list == null) {
                    count = 0;
                } else {
                    count = list.size();
                }
                // A null list counts as 0, so it never fires.
                if (count > 0 && count % 2 == 0) {
                    PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                }
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}
        }));
    }

    /**
     * Builds the adapter on the shared songs list. A tap reports the click, shows the loading
     * dialog and sets playingIndex off the UI thread, then opens a player on the UI thread. The
     * loading dialog is dismissed again in onPause and onResume.
     */
    private void setupSongAdapter() {
        (songAdapter = new SongListAdapter(this, songs)).setClickListener(new SongListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, Song song, int position) {
                if (song == null) {
                    return;
                }
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "" + position);
                if (loadingDialog5 != null) {
                    loadingDialog5.show();
                }
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        if (playlist != null) {
                            playlist.playingIndex = position;
                        } else {
                            playlist = new Playlist();
                            playlist.playingIndex = position;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While a filter is shown, the tapped song plays on its own and is
                                // also inserted into the global queue right after the current
                                // item. For example, with the current index at 4,
                                // single.playingIndex becomes 5, the song goes in at 5 and the
                                // queue index moves to 5.
                                if (filterPanel.getVisibility() == View.VISIBLE) {
                                    // Without VIP or premium the single song opens in the audio
                                    // player. Users with VIP or premium get a PlayQueue stored in
                                    // LocalCache under PLAY_QUEUE_KEY and the video player.
                                    if (!PrefsUtils.getBoolean(In1hActivity.this, Constants.KEY_IS_VIP, false)
                                            && !(Boolean) PrefsStore.get(In1hActivity.this, Constants.KEY_IS_PREMIUM, Boolean.FALSE)) {
                                        Playlist single = new Playlist(song);
                                        single.name = song.song_name;
                                        single.prepare();
                                        Playlist current = SongApi.playQueue;
                                        single.playingIndex = current != null ? current.playingIndex + 1 : 0;
                                        if (current != null) {
                                            current.addSong(song, current.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        UIHelper.openPlayer(In1hActivity.this, single, playFrom, 103, 1, albumId);
                                        return;
                                    }
                                    Playlist single = new Playlist(song);
                                    single.name = song.song_name;
                                    single.prepare();
                                    Playlist current = SongApi.playQueue;
                                    single.playingIndex = current != null ? current.playingIndex + 1 : 0;
                                    if (current != null) {
                                        current.addSong(song, current.playingIndex + 1);
                                        SongApi.playQueue.playingIndex++;
                                    }
                                    PlayQueue queue = PlaylistFactory.createSongPlaylist(single);
                                    LocalCache.getInstance().setAttribute(BasePlayerController.PLAY_QUEUE_KEY, queue);
                                    UIHelper.openVideoPlayer(In1hActivity.this, queue, 1, 104);
                                    return;
                                }
                                // Without a filter the whole playlist opens at the tapped
                                // position, which was stored in playingIndex above.
                                UIHelper.openPlayer(In1hActivity.this, playlist, playFrom, 103, 1, albumId);
                            }
                        });
                    }
                });
            }

            @Override
            public void onItemAction(View view, Song song, int position) {
                int id = view.getId();
                // The row checkbox adds the song to shuffledSongs or removes it from them.
                if (id == com.music.youngradiopro.R.id.sa_apM8) {
                    if (((CheckBox) view).isChecked()) {
                        shuffledSongs.add(song);
                        return;
                    }
                    shuffledSongs.remove(song);
                } else if (id == com.music.youngradiopro.R.id.sa_agn8) {
                    BannerAdManager.getInstance().destroyBanner();
                    boolean vip = PrefsUtils.getBoolean(In1hActivity.this, Constants.KEY_IS_VIP, false);
                    boolean premium = (Boolean) PrefsStore.get(In1hActivity.this, Constants.KEY_IS_PREMIUM, Boolean.FALSE);
                    if (!vip && !premium) {
                        toggleSongFavorite(position);
                        return;
                    }
                    List<Song> list = new ArrayList<>();
                    list.add(song);
                    DialogHelper.showPopupListWithCallback(In1hActivity.this, list, playType == 0 ? 3 : 4, new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (songAdapter != null) {
                                songAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (id == com.music.youngradiopro.R.id.ll_aeq5) {
                    showSongMenu(song);
                    EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                }
            }
        });
    }

    /**
     * The badge shows the download task count and is hidden at zero; tapping it opens the
     * downloads screen. Premium counts as VIP, and only VIP users see the VIP view and the edit
     * button.
     */
    private void setupPlayerBar() {
        playerButton.setVisibility(View.VISIBLE);
        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }
        badgeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.openDownloads(In1hActivity.this);
            }
        });
        boolean vip = PrefsUtils.getBoolean(this, Constants.KEY_IS_VIP, false);
        if ((Boolean) PrefsStore.get(this, Constants.KEY_IS_PREMIUM, Boolean.FALSE)) {
            vip = true;
        }
        vipView.setVisibility(vip ? View.VISIBLE : View.GONE);
        editButton.setVisibility(!vip ? View.GONE : View.VISIBLE);
    }

    /**
     * The select-all button flips its selected state and icon and tells the adapter to select or
     * clear every row. Its label flips only the button state and icon, not the adapter's
     * selection.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar3);
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        favoriteButton.setMyImageDrawable(272);
                    } else {
                        favoriteButton.setMyImageDrawable(352);
                    }
                    boolean selected = favoriteButton.isSelected();
                    if (songAdapter != null) {
                        songAdapter.selectAll(selected);
                    }
                }
            });
            favoriteLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        favoriteButton.setMyImageDrawable(272);
                        return;
                    }
                    favoriteButton.setMyImageDrawable(352);
                }
            });
        }
        // The overlay fades out as the app bar collapses. With a scroll range of 300, an offset of
        // -150 gives fraction 0.5 and alpha 0.5; an offset of 0 gives alpha 1; an offset of -300
        // gives alpha 0 and the COLLAPSED state.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                if (offset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                toolbar3.getHeight();
                float fraction = (float) Math.abs(offset) / layout.getTotalScrollRange();
                overlayView.setAlpha(1.0F - fraction);
            }
        });
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Sets the starting icons and localized labels from ConfigHelper string ids. It dereferences
     * the bound views, so it must run after bindViews.
     */
    protected void applyStrings() {
        sortButton.setMyImageDrawable(251);
        downloadButton.setMyImageDrawable(8);
        favoriteButton.setSelected(false);
        favoriteButton.setMyImageDrawable(352);
        shareButton.setMyImageDrawable(220);
        shuffleLabel.setText(ConfigHelper.getInstance().getString(137));
        searchInput.setText(ConfigHelper.getInstance().getString(105));
        addLabel.setText(ConfigHelper.getInstance().getString(102));
        selectAllLabelAlt.setText(ConfigHelper.getInstance().getString(137));
        selectAllLabel.setText(ConfigHelper.getInstance().getString(661));
        searchLabel.setText(ConfigHelper.getInstance().getString(589));
        selectLabel.setText(ConfigHelper.getInstance().getString(589));
        favoriteLabel.setText(ConfigHelper.getInstance().getString(540));
        sortLabel.setText(ConfigHelper.getInstance().getString(261));
        deleteLabel.setText(ConfigHelper.getInstance().getString(331));
        downloadLabel.setText(ConfigHelper.getInstance().getString(410));
    }

    /**
     * The loading, list and empty states are mutually exclusive. Each of these three helpers shows
     * one view and hides the other two, skipping views that are null.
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

    protected void showEmptyView() {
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

    protected void showLoadingView() {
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
     * Listens on RxBus on the main thread. For an ItemSelectEvent it copies the favorite flag to
     * the first adapter row with the same youtube_id. Other event types pass through without
     * effect here.
     */
    @Override
    protected Subscription getInitSubscription() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof ItemSelectEvent) {
                    Song song = ((ItemSelectEvent) event).item;
                    // Take over the latest favorite state of the matching song
                    for (Song s : songAdapter.getData()) {
                        if (s.youtube_id.equals(song.youtube_id)) {
                            s.favorite = song.favorite;
                            break;
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * subscribed already holds the wanted state. A failure, or a reply whose status is not 200,
     * flips it back and shows an error toast. A null response or body leaves it flipped with no
     * message.
     */
    public void subscribePlaylist(final String playlistId) {
        SongApi.fetchUserSongs(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                subscribed = !subscribed;
                ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(585));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(368));
                        // On success the icon and label follow the flag, the change is reported
                        // and an empty string is posted on RxBus for listeners.
                        if (subscribed)
                            downloadButton.setMyImageDrawable(327);
                        else
                            downloadButton.setMyImageDrawable(8);
                        downloadLabel.setText(subscribed ? ConfigHelper.getInstance().getString(237)
                                : ConfigHelper.getInstance().getString(410));
                        PlaylistUtils.reportPlaylist(playlistId, playlistId, true, subscribed);
                        RxBus.getInstance().post("");
                    } else {
                        ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(585));
                        subscribed = !subscribed;
                    }
                }
            }
        });
    }

    /**
     * Same flow as subscribePlaylist with its own messages. A successful reply is not reported
     * through PlaylistUtils.
     */
    public void unsubscribePlaylist(String playlistId) {
        SongApi.fetchRecommend(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                subscribed = !subscribed;
                ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(579));
                        if (subscribed)
                            downloadButton.setMyImageDrawable(327);
                        else
                            downloadButton.setMyImageDrawable(8);
                        downloadLabel.setText(subscribed ? ConfigHelper.getInstance().getString(237)
                                : ConfigHelper.getInstance().getString(410));
                        RxBus.getInstance().post("");
                    } else {
                        subscribed = !subscribed;
                        ToastUtil.show(In1hActivity.this, ConfigHelper.getInstance().getString(543));
                    }
                }
            }
        });
    }

    /**
     * Every click registered in bindViews arrives here and is routed by view id.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Closing the search panel hides the edit and filter panels and rebinds the adapter to
            // the full songs list.
            case com.music.youngradiopro.R.id.btn_aPI3:
                searchPanel.setVisibility(View.VISIBLE);
                editPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                songAdapter.setData(songs);
                return;
            case com.music.youngradiopro.R.id.btn_acQ3:
                // The flag is flipped first, so togglePlaylistSubscription and its callbacks treat
                // it as the wanted state. The server action is sent only when a token exists.
                subscribed ^= true;
                togglePlaylistSubscription();
                uploadPlaylistAction();
                return;
            case com.music.youngradiopro.R.id.fl_aFf7:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                searchPanel.setVisibility(View.GONE);
                editPanel.setVisibility(View.VISIBLE);
                return;
            // Enters edit mode with every row already selected and the select-all button shown as
            // selected.
            case com.music.youngradiopro.R.id.iv_aES0:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                editBar.setVisibility(View.GONE);
                toggleEditMode();
                favoriteButton.setSelected(true);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
                songAdapter.selectAll(true);
                return;
            case com.music.youngradiopro.R.id.iv_afH1:
                finish();
                return;
            case com.music.youngradiopro.R.id.ll_aNa2:
                showLoadingView();
                loadSongs();
                return;
            case com.music.youngradiopro.R.id.rl_aiz0:
                openPlayer();
                return;
            case com.music.youngradiopro.R.id.rl_ajT5:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                // Plays the whole list from index 0. It needs at least one song; otherwise only
                // the click is reported.
                if (playlist != null && playlist.songs != null && playlist.songs.size() >= 1) {
                    loadingDialog5.show();
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            if (playlist != null) {
                                playlist.playingIndex = 0;
                            } else {
                                playlist = new Playlist();
                                playlist.playingIndex = 0;
                            }
                            UIHelper.openPlayerAt(In1hActivity.this, playlist, 0, playFrom, true, 103, 1,
                                    albumId);
                        }
                    });
                }
                break;
            // Opens SongListActivity with this album's id, title and list type.
            case com.music.youngradiopro.R.id.rl_ajc0:
                Intent intent = new Intent(this, SongListActivity.class);
                intent.putExtra(SongListActivity.EXTRA_ALBUM_ID, albumId);
                intent.putExtra(SongListActivity.EXTRA_TITLE, albumTitle);
                intent.putExtra(SongListActivity.EXTRA_LIST_TYPE, playType);
                startActivity(intent);
                return;
            case com.music.youngradiopro.R.id.rv_aCG0:
                // Deletes the selected songs from the current source and leaves edit mode. Outside
                // select-all mode this click does nothing.
                if (selectAllMode) {
                    if (songAdapter != null && songAdapter.getSelectedItems() != null && songAdapter.getSelectedItems().size() > 0) {
                        removeSongs(playType, songAdapter.getSelectedItems());
                    }
                    toggleEditMode();
                    return;
                }
                break;
            case com.music.youngradiopro.R.id.sa_aff3:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                PlaylistUtils.shareSong(this, ConfigHelper.decode("", ""), "", 6,
                        AppUiUtils.getString(com.music.youngradiopro.R.string.app_name));
                return;
            case com.music.youngradiopro.R.id.sp_aNu4:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                // Outside select-all mode no popup opens, but the badge refresh and the edit mode
                // toggle below still run.
                if (selectAllMode) {
                    if (songAdapter != null && songAdapter.getSelectedItems() != null && songAdapter.getSelectedItems().size() > 0) {
                        List<Song> selectSong = new ArrayList<>();
                        selectSong.addAll(songAdapter.getSelectedItems());
                        DialogHelper.showPopupListWithCallback(this, selectSong, playType == 0 ? 3 : 4, new DialogHelper.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                songAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                // New download tasks can be registered after the popup closes, so the badge is
                // read again after 3 seconds and hidden when the count is zero.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
                            badgeView.setVisibility(View.GONE);
                            return;
                        }
                        badgeView.setVisibility(View.VISIBLE);
                        badgeView.setText("" + LocalCache.getInstance().getDownloadTaskCount());
                    }
                }, 3000L);
                toggleEditMode();
                return;
            case com.music.youngradiopro.R.id.sp_agA6:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                // Same steps as toggleEditMode, written inline.
                boolean editing = editMode ^= true;
                if (songAdapter != null) {
                    songAdapter.setSelectionMode(editing);
                }
                updateSelectionMode(editMode, false);
                return;
            case com.music.youngradiopro.R.id.sp_anD7:
                EventReporter.reportClick(playType == 0 ? "7" : "8", "", "", "", "");
                editBar.setVisibility(View.VISIBLE);
                toggleEditMode();
                return;
            default:
                break;
        }
    }

    /**
     * Select-all mode highlights both icons and labels and shows how many rows are selected.
     * Turning it off greys them and makes the count INVISIBLE, which keeps its layout space.
     */
    public void setSelectAll(boolean selectAllMode) {
        this.selectAllMode = selectAllMode;
        if (selectAllMode) {
            selectAllIcon.setSelected(true);
            selectAllLabel.setTextColor(getResources().getColor(com.music.youngradiopro.R.color.rl_aIE));
            selectAllTextIcon.setSelected(true);
            selectAllLabelAlt.setTextColor(getResources().getColor(com.music.youngradiopro.R.color.rl_aIE));
            selectedCountView.setVisibility(View.VISIBLE);
            String selectStr = FormatUtils.formatText(ConfigHelper.getInstance().getString(393), songAdapter.getSelectedItems().size());
            selectedCountView.setText(selectStr);
            return;
        }
        selectAllIcon.setSelected(false);
        selectAllLabel.setTextColor(getResources().getColor(com.music.youngradiopro.R.color.iv_aCW));
        selectAllTextIcon.setSelected(false);
        selectAllLabelAlt.setTextColor(getResources().getColor(com.music.youngradiopro.R.color.iv_aCW));
        selectedCountView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the callbackManager that was handed to SongOptionsDialog, so
        // that manager's callbacks run when the activity gets a result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup comes before super.onCreate, because requestFeature is rejected once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window1 = getWindow();
        window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window1.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window1.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callbackManager = CallbackManager.Factory.create();
        loadingDialog5 = new LoadingDialog(this);
        // Extras are read before bindViews, which uses coverUrl and albumTitle for the header
        // images and title.
        readIntentExtras();
        bindViews();
        setupToolbar();
        setupPlayerBar();
        setSelectAll(false);
        Intent intent = new Intent();
        intent.setAction(ConfigHelper.decode("", ""));
        // setPackage limits the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // The more button is shown only to VIP or premium users.
        if (!PrefsUtils.getBoolean(this, Constants.KEY_IS_VIP, false)
                && !(Boolean) PrefsStore.get(this, Constants.KEY_IS_PREMIUM, Boolean.FALSE)) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
        EventReporter.reportShow(playType == 0 ? "7" : "8", "");
        applyStrings();
    }

    @Override
    protected void onDestroy() {
        // Unregistered only when a receiver object exists.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Message message) {
        // Download service messages are tagged with arg1 == 1001
        if (message != null && message.arg1 == 1001) {
            int what = message.what;
            // Codes 5, 6 and 7 carry a status change and 16 carries progress; obj must be a
            // DownloadInfo for both.
            if (what == 5 || what == 6 || what == 7) {
                updateDownloadState((DownloadInfo) message.obj);
            } else if (what == 16) {
                updateDownloadProgress((DownloadInfo) message.obj);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Views and the toolbar are set up again before the list is reloaded for the new album.
        bindViews();
        readNewIntentExtras(intent);
        setupToolbar();
        loadSongs();
    }

    @Override
    protected void onPause() {
        if (loadingDialog5 != null) {
            loadingDialog5.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Closes the loading dialog a row tap may have left open before the player opened, then
        // updates the playing indicator.
        if (loadingDialog5 != null) {
            loadingDialog5.dismiss();
        }
        FileIntentHelper.updatePlayingIndicator(playerButton);
        // Set before the reload so download updates are accepted again. The list is reloaded every
        // time the screen returns, so changes made elsewhere appear.
        resumed = true;
        super.onResume();
        refreshAd();
        loadSongs();
    }

    @Override
    protected void onStop() {
        // Download updates are dropped from here until the next onResume.
        resumed = false;
        super.onStop();
    }

    /**
     * Resets the playlist index to 0, creating the playlist if needed, then opens the player
     * panel. The playlist is not passed to the panel call.
     */
    public void openPlayer() {
        if (playlist != null) {
            playlist.playingIndex = 0;
        } else {
            (playlist = new Playlist()).playingIndex = 0;
        }
        UIHelper.openPlayerPanel(this, 102, 1);
    }

    @Override
    protected int getLayoutId() {
        return com.music.youngradiopro.R.layout.fastdeclaredmg;
    }

    /**
     * Looks up every view and routes the listed click ids to onViewClick. It then builds the
     * adapter and attaches it with a linear layout. It loads the header images only when coverUrl
     * is non-empty, and sets the title.
     */
    protected void bindViews() {
        toolbar3 = (Toolbar) findViewById(com.music.youngradiopro.R.id.sa_aEK7);
        songList = (RecyclerView) findViewById(com.music.youngradiopro.R.id.ll_aHa6);
        coverView = (ImageView) findViewById(com.music.youngradiopro.R.id.sa_abe8);
        bannerView = (ImageView) findViewById(com.music.youngradiopro.R.id.iv_aaX2);
        appBar = (AppBarLayout) findViewById(com.music.youngradiopro.R.id.fl_aiH4);
        overlayView = findViewById(com.music.youngradiopro.R.id.fl_aJC9);
        favoriteButton = (IconImageView) findViewById(com.music.youngradiopro.R.id.iv_aKx7);
        favoriteLabel = (TextView) findViewById(com.music.youngradiopro.R.id.rv_aFO4);
        playerButton = (ImageView) findViewById(com.music.youngradiopro.R.id.rl_aiz0);
        titleView = (TextView) findViewById(com.music.youngradiopro.R.id.title);
        moreView = findViewById(com.music.youngradiopro.R.id.sp_anD7);
        actionPanel = findViewById(com.music.youngradiopro.R.id.rv_alg8);
        downloadButton = (IconImageView) findViewById(com.music.youngradiopro.R.id.sa_aNs5);
        downloadLabel = (TextView) findViewById(com.music.youngradiopro.R.id.ll_aeh7);
        editButton = findViewById(com.music.youngradiopro.R.id.iv_aES0);
        loadingView = findViewById(com.music.youngradiopro.R.id.fl_aDw4);
        emptyView = findViewById(com.music.youngradiopro.R.id.ll_aNa2);
        countView = (TextView) findViewById(com.music.youngradiopro.R.id.sp_aoz1);
        adContainer = (LinearLayout) findViewById(com.music.youngradiopro.R.id.sa_aEg0);
        badgeContainer = (RelativeLayout) findViewById(com.music.youngradiopro.R.id.sp_aCm7);
        badgeView = (TextView) findViewById(com.music.youngradiopro.R.id.sa_aqS4);
        searchPanel = findViewById(com.music.youngradiopro.R.id.rl_abD2);
        editPanel = findViewById(com.music.youngradiopro.R.id.ll_aJe0);
        searchLabel = (TextView) findViewById(com.music.youngradiopro.R.id.btn_aPI3);
        filterPanel = findViewById(com.music.youngradiopro.R.id.ll_aeT3);
        selectPanel = findViewById(com.music.youngradiopro.R.id.ll_aHU5);
        filterText = (TextView) findViewById(com.music.youngradiopro.R.id.rl_aHG2);
        selectLabel = (TextView) findViewById(com.music.youngradiopro.R.id.sp_agA6);
        searchInput = (TextView) findViewById(com.music.youngradiopro.R.id.rl_ajc0);
        selectedCountView = (TextView) findViewById(com.music.youngradiopro.R.id.btn_aKk4);
        editBar = findViewById(com.music.youngradiopro.R.id.rv_aCG0);
        selectAllIcon = (AppCompatImageView) findViewById(com.music.youngradiopro.R.id.sa_aIb9);
        selectAllTextIcon = (AppCompatImageView) findViewById(com.music.youngradiopro.R.id.rv_aiX9);
        selectAllLabel = (TextView) findViewById(com.music.youngradiopro.R.id.btn_aAu9);
        selectAllLabelAlt = (TextView) findViewById(com.music.youngradiopro.R.id.ll_aJJ1);
        vipView = findViewById(com.music.youngradiopro.R.id.sa_aID4);
        shuffleLabel = (TextView) findViewById(com.music.youngradiopro.R.id.rv_aJX8);
        addLabel = (TextView) findViewById(com.music.youngradiopro.R.id.ll_aQk6);
        sortLabel = (TextView) findViewById(com.music.youngradiopro.R.id.rl_adJ4);
        deleteLabel = (TextView) findViewById(com.music.youngradiopro.R.id.rl_aLu9);
        shareButton = (IconImageView) findViewById(com.music.youngradiopro.R.id.rl_apZ3);
        sortButton = (IconImageView) findViewById(com.music.youngradiopro.R.id.ll_aEy5);
        In1hActivity activity = this;
        // One lambda sends every registered click to the switch in onViewClick.
        View.OnClickListener listener = clicked -> activity.onViewClick(clicked);
        findViewById(com.music.youngradiopro.R.id.iv_afH1).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.btn_acQ3).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.rl_ajc0).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.iv_aES0).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.sa_aff3).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.sp_aNu4).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.rv_aCG0).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.sp_anD7).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.fl_aFf7).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.rl_ajT5).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.btn_aPI3).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.ll_aeT3).setOnClickListener(listener);
        findViewById(com.music.youngradiopro.R.id.sp_agA6).setOnClickListener(listener);
        playerButton.setOnClickListener(listener);
        // The screen starts in the loading state; bindPlaylist switches it to the list once songs
        // are bound.
        showLoadingView();
        // Tapping the empty view retries: it shows loading again and reloads.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                loadSongs();
            }
        });
        setupSongAdapter();
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(songAdapter);
        songList.setHasFixedSize(false);
        String coverUrl = this.coverUrl;
        if (coverUrl != null && coverUrl.length() > 0) {
            ImageLoader.loadImage(getBaseContext(), bannerView, this.coverUrl);
            ImageLoader.loadBlurImage(getBaseContext(), coverView, this.coverUrl);
        }
        titleView.setText(albumTitle);
    }

    /**
     * Decrements the badge by one for each broadcast received while the badge is visible, and
     * hides it at zero; for example, "3" becomes "2". The badge text must parse as an integer, or
     * Integer.valueOf throws NumberFormatException.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && badgeView.getVisibility() == View.VISIBLE) {
                int count = Integer.valueOf(badgeView.getText().toString()) - 1;
                if (count == 0) {
                    badgeView.setVisibility(View.GONE);
                    return;
                }
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText("" + count);
            }
        }
    }

    /**
     * Holds the three app bar positions that setupToolbar's offset listener can set.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
