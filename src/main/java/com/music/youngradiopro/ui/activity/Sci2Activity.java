/*
 * Shows one playlist or album: it reads the id, type, cover and source from the intent, fetches
 * the song list (the album endpoint for type 1, the song-list endpoint otherwise) and binds it
 * into SongListAdapter4. Binding also builds the screen's play queue and marks songs found in the
 * saved favorites playlist, while a separate query adds completed downloads to the adapter. The
 * user can play, search, enter a multi-select edit mode and favorite the playlist; the favorite
 * flag is flipped before saving, either locally through DataManager when logged out or through the
 * server API when logged in, and each failure path flips it back. Helper classes in the package
 * reach private state through the static bridge methods, and download progress arrives as
 * greenrobot EventBus Messages that update matching rows while the screen is resumed.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.google.android.material.appbar.AppBarLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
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
import com.music.youngradiopro.util.DebugLogger;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ItemFactory;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;
import app.database.PlaylistDao;
import analytics.ThreadUtils;

import java.util.ArrayList;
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

public class Sci2Activity extends BaseActivity {
    private String simpleClassName = getClass().getSimpleName();
    /**
     * Where the screen was opened from; defaults to 4 when the intent lacks it, and is the first
     * field in every EventReporter call here.
     */
    public int sourceType;
    /**
     * Playlist or album id from the intent; while it is null, loadSongs does nothing.
     */
    private String playlistId;
    /**
     * Type 1 selects the album endpoint and hides the favorite container; other values (default 0)
     * use the song-list endpoint.
     */
    public int playlistType;
    /**
     * Cover URL from the intent; when non-empty it wins over the cover in the response.
     */
    public String coverUrl;

    /**
     * Backing list shared with the adapter; bindPlaylist clears and refills it in place, so the
     * adapter's reference stays valid.
     */
    private ArrayList<Song> songs = new ArrayList<Song>();

    /**
     * Favorite state of the whole playlist, flipped before a save request and flipped back when
     * the request fails.
     */
    private boolean isFavorite = false;
    /**
     * Filled by row checkbox clicks; the edit-bar actions read the adapter's own getSelectedSongs
     * instead.
     */
    List<Song> selectedSongs = new ArrayList<Song>();
    /**
     * Buffer for search matches, cleared on every non-empty query.
     */
    ArrayList<Song> filteredSongs = new ArrayList<Song>();
    /**
     * Queue built from the latest response in bindPlaylist; callers create an empty Playlist when
     * it is still null.
     */
    private Playlist playQueue;

    /**
     * Completed downloads keyed by a trimmed id; loadSongs only adds to it, so entries pile up
     * across reloads.
     */
    private Map<String, DownloadVideoBean> downloadMap = new HashMap<String, DownloadVideoBean>();
    /**
     * Unregistered in onDestroy when it is set.
     */
    private DownloadBroadCastReceiver downloadReceiver;

    /**
     * Intent extra keys read by readIntent; screens that open this one must use these constants.
     */
    public static final String EXTRA_PLAYLIST_ID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_COVER_URL = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAYLIST_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SOURCE_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_TITLE = ConfigHelper.decryptAes("", "");

    /**
     * Read from the app cache store; when true, bindPlaylist takes the favorite flag, description
     * and cover from the response.
     */
    boolean isPlaylistMode;
    /**
     * Whether the edit panel is open; it feeds the adapter's selection mode and setPanelState, and
     * both toggles flip it.
     */
    boolean searchVisible = false;
    /**
     * Latest playlist response, used by filterSongs to reset and by the search launcher for its
     * hint.
     */
    PlaylistResponse2 playlistData;
    /**
     * Header collapse states tracked by the app bar offset listener.
     */
    private enum CollapsingToolbarLayoutState {EXPANDED, COLLAPSED, INTERNEDIATE}

    private CollapsingToolbarLayoutState collapseState;

    Toolbar toolbar12;
    RecyclerView songList;
    TextView titleText;
    TextView descText;
    LinearLayout bottomBar;
    View premiumBanner;
    TextView downloadBadge;
    View collapseOverlay;
    AppBarLayout appBar;
    IconImageView favButton;
    TextView favLabel;
    ImageView coverImage;
    ImageView coverBlur;
    ImageView playImage;
    RelativeLayout shareContainer;
    View searchPanel;
    IconImageView favToggle;
    TextView favText;
    View favContainer;
    View selectToggle;
    View loadingPanel;
    View errorPanel;
    TextView countText;
    TextView searchHint;
    TextView searchResultText;
    View vipView;
    TextView searchLabel;
    View listPanel;
    View searchInput;
    View searchResultPanel;
    View searchBar;
    TextView selectAllText;
    TextView addToListText;
    TextView selectedCountText;
    IconImageView addButton;
    IconImageView selectAllButton;
    TextView cancelText;
    TextView shareText;
    TextView downloadText;
    TextView moreText;
    View editBar;
    TextView playAllText;
    IconImageView shuffleIcon;
    IconImageView downloadIcon;
    IconImageView sortIcon;
    IconImageView addIcon;
    LinearLayout contentContainer;
    private SongListAdapter4 songAdapter;
    CallbackManager callbackManager;
    /**
     * One shared handler for the header and toolbar buttons registered in bindViews.
     */
    private final View.OnClickListener clickListener = new ActionClickListener(this);

    /**
     * Set only through setSelectionMode; the add and popup actions in ActionClickListener act only
     * while it is true.
     */
    private boolean selectionMode = false;

    /**
     * Created in onCreate; shown on a row tap and dismissed in onPause and onResume.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.shutesotericoccpy;
    }

    /**
     * Counts every saved playlist and triggers the FAV_PLAYLISTS page event when the count is
     * positive and even; for example 3 playlists do nothing and 4 trigger it. Errors are ignored,
     * and the subscription is registered through addSubscription.
     */
    private void setupFavPrompt() {
        addSubscription(DataManager.getInstance().getAllPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Playlist>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Playlist> favCount) {
                        // A null list counts as zero, which never triggers the event.
                        int x = favCount == null ? 0 : favCount.size();
                        if (x > 0 && x % 2 == 0) {
                            PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }));
    }

    private void setupSongAdapter() {
        // The adapter wraps the same songs list that bindPlaylist refills.
        songAdapter = new SongListAdapter4(this, songs);
        songAdapter.setListener(new SongListAdapter4.OnSongActionListener() {
            @Override
            public void onItemClick(View view, final Song song, final int position) {
                // A tap on a row without a song is ignored.
                if (song == null) return;
                // The dialog shows at once; onPause or onResume dismisses it when the player takes
                // over or the screen returns.
                if (Sci2Activity.getLoadingDialog(Sci2Activity.this) != null) {
                    Sci2Activity.getLoadingDialog(Sci2Activity.this).show();
                }
                // The queue index is set on a scheduled task and the playback start is posted back
                // to the UI thread.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        EventReporter.sendFiveFieldsAlt("" + Sci2Activity.this.sourceType, "", song.getYoutube_id(), Sci2Activity.getPlaylistId(Sci2Activity.this), "" + position);
                        // Creates an empty queue when bindPlaylist has not built one yet, so the
                        // index can still be stored.
                        if (Sci2Activity.getPlayQueue(Sci2Activity.this) != null)
                            Sci2Activity.getPlayQueue(Sci2Activity.this).playingIndex = position;
                        else {
                            Sci2Activity.setPlayQueue(Sci2Activity.this, new Playlist());
                            Sci2Activity.getPlayQueue(Sci2Activity.this).playingIndex = position;
                        }

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With search results visible, position indexes the filtered list
                                // rather than the queue, so the song is played on its own and
                                // inserted after the current item of the global SongApi.playQueue;
                                // for example a global index of 4 places it at 5 and moves the
                                // index to 5.
                                if (Sci2Activity.this.searchResultPanel.getVisibility() == View.VISIBLE) {
                                    // VIP or trial users start the player service directly with a
                                    // PlayQueue stored in LocalCache under PLAY_QUEUE_KEY; others
                                    // go through UIHelper.playPlaylist.
                                    if (PrefsUtils.getBoolean(Sci2Activity.this, AppConstants.KEY_VIP, false) || (Boolean) PrefsStore.getPref(Sci2Activity.this, AppConstants.KEY_TRIAL, Boolean.FALSE)) {
                                        Playlist queue = new Playlist(song);
                                        queue.name = song.song_name;
                                        queue.prepare();
                                        queue.playingIndex = SongApi.playQueue.playingIndex + 1;
                                        if (SongApi.playQueue != null) {
                                            SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        PlayQueue trackQueue = PlaylistFactory.createSongPlaylist(queue);
                                        LocalCache.getInstance().setAttribute(BasePlayerController.PLAY_QUEUE_KEY, trackQueue);
                                        UIHelper.startServiceWithAd(Sci2Activity.this, trackQueue, 1, 104);
                                    } else {
                                        Playlist queue = new Playlist(song);
                                        queue.name = song.song_name;
                                        queue.prepare();
                                        queue.playingIndex = SongApi.playQueue.playingIndex + 1;
                                        if (SongApi.playQueue != null) {
                                            SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex + 1);
                                            SongApi.playQueue.playingIndex++;
                                        }
                                        UIHelper.playPlaylist(Sci2Activity.this, queue, Sci2Activity.this.sourceType, 103, 1, Sci2Activity.getPlaylistId(Sci2Activity.this));
                                    }

                                } else {
                                    // Not searching: the screen's own queue plays from the tapped
                                    // position set above.
                                    UIHelper.playPlaylist(Sci2Activity.this, Sci2Activity.getPlayQueue(Sci2Activity.this), Sci2Activity.this.sourceType, 103, 1, Sci2Activity.getPlaylistId(Sci2Activity.this));
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onItemButtonClick(View view, final Song song, final int position) {
                switch (view.getId()) {
                    // Row checkbox: checking adds the song to selectedSongs and unchecking removes
                    // it by Song.equals.
                    case R.id.sa_apM8:
                        CheckBox box = (CheckBox) view;
                        if (box.isChecked()) {
                            selectedSongs.add(song);
                        } else {
                            selectedSongs.remove(song);
                        }
                        break;
                    // The banner is destroyed before any dialog opens.
                    case R.id.sa_agn8:
                        BannerAdManager.getInstance().destroyBanner();
                        boolean isVip = PrefsUtils.getBoolean(Sci2Activity.this, AppConstants.KEY_VIP, false);
                        boolean isTrial = (Boolean) PrefsStore.getPref(Sci2Activity.this, AppConstants.KEY_TRIAL, Boolean.FALSE);
                        // VIP or trial users get the add-to-list popup for this single song, and
                        // only its row is redrawn on confirm; the return skips the direct favorite
                        // toggle.
                        if (isVip || isTrial) {
                            List<Song> list = new ArrayList<>();
                            list.add(song);
                            DialogHelper.showPopupListWithCallback(Sci2Activity.this, list, 2, new DialogHelper.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Sci2Activity.getSongAdapter(Sci2Activity.this).notifyItemChanged(position);
                                }
                            });
                            return;
                        }
                        // Other users toggle the song's favorite state directly.
                        Sci2Activity.toggleSongFavoriteOf(Sci2Activity.this, position);
                        break;
                    case R.id.ll_aeq5:
                        // Reports the row's menu open with its id and position, then shows the
                        // song options dialog.
                        EventReporter.sendFiveFieldsAlt("" + Sci2Activity.this.sourceType, "", song.getYoutube_id(), "", "" + position);
                        Sci2Activity.showSongMenuOf(Sci2Activity.this, song);
                        break;
                }
            }

        });
    }

    /**
     * Runs after each successful load to set up the favorite header. For type 1 the favorite
     * container is hidden; otherwise the flag comes from PlaylistDao when logged in or from a
     * per-playlist preference when logged out, and the intent cover is loaded when given.
     */
    private void updatePlaylistHeader() {
        if (playlistType != 1) {
            favContainer.setVisibility(View.VISIBLE);
            if (SyncHelper.isLoggedIn()) {
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        // An empty user id is used when none is stored.
                        String uid = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
                        // The database lookup runs on a scheduled task; its result is written to
                        // isFavorite before the posted UI update reads it.
                        Sci2Activity.setFavorite(Sci2Activity.this, PlaylistDao.exists(uid, 1, Sci2Activity.getPlaylistId(Sci2Activity.this)));
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Sci2Activity.isFavorite(Sci2Activity.this)) {
                                    Sci2Activity.this.favToggle.setMyImageDrawable(327);
                                } else {
                                    Sci2Activity.this.favToggle.setMyImageDrawable(8);
                                }
                                Sci2Activity.this.favText.setText(Sci2Activity.isFavorite(Sci2Activity.this) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                            }
                        });
                    }
                });
            } else {
                // Logged-out favorites are kept as a preference flag under KEY_FAVORITE_PREFIX
                // plus the playlist id, written by toggleFavorite.
                isFavorite = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_FAVORITE_PREFIX + playlistId, Boolean.FALSE);
                if (isFavorite) {
                    favToggle.setMyImageDrawable(327);
                } else {
                    favToggle.setMyImageDrawable(8);
                }
                favText.setText(isFavorite ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
            }

            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.loadUrlWithPlaceholderAsBitmap(this, coverImage, coverUrl);
                ImageLoader.loadUrlRounded(this, coverBlur, coverUrl);
            }
        } else {
            if (favContainer != null) favContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the download badge, the downloads shortcut and the VIP-only views.
     */
    private void setupPlayControls() {
        playImage.setVisibility(View.VISIBLE);
        // A count of zero hides the badge; any other count is shown as its text, which
        // DownloadBroadCastReceiver later parses back as an integer.
        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
            downloadBadge.setVisibility(View.GONE);
        } else {
            downloadBadge.setVisibility(View.VISIBLE);
            downloadBadge.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }
        shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.openDownloads(Sci2Activity.this);
                EventReporter.noopIntPairB(2, 2);
            }
        });
        boolean isVip = PrefsUtils.getBoolean(this, AppConstants.KEY_VIP, false);
        boolean isTrial = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_TRIAL, Boolean.FALSE);
        // Trial users are treated as VIP for these views.
        if (isTrial) isVip = true;
        vipView.setVisibility(isVip ? View.VISIBLE : View.GONE);
        selectToggle.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    private void setupAppBar() {
        setSupportActionBar(toolbar12);

        if (favButton != null) {
            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // favButton acts as select-all: it flips its own state, shows the matching
                    // icon and applies the new state to every row.
                    Sci2Activity.this.favButton.setSelected(!Sci2Activity.this.favButton.isSelected());
                    if (Sci2Activity.this.favButton.isSelected()) {
                        Sci2Activity.this.favButton.setMyImageDrawable(272);
                    } else {
                        Sci2Activity.this.favButton.setMyImageDrawable(352);
                    }
                    boolean isSelected = Sci2Activity.this.favButton.isSelected();
                    if (Sci2Activity.getSongAdapter(Sci2Activity.this) != null) {
                        Sci2Activity.getSongAdapter(Sci2Activity.this).selectAll(isSelected);
                    }
                }
            });
            favLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sci2Activity.this.favButton.setSelected(!Sci2Activity.this.favButton.isSelected());
                }
            });
        }


        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {

                // Classifies the offset: 0 is expanded, a magnitude of at least the total scroll
                // range is collapsed, anything between is intermediate.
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

                toolbar12.getHeight();
                // Fraction of the header collapsed; for example an offset of -150 with a range of
                // 300 gives 0.5 and an overlay alpha of 0.5, so the overlay fades from 1 when
                // expanded to 0 when collapsed.
                float BEGIN_HICK = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                collapseOverlay.setAlpha(1f - BEGIN_HICK);
            }
        });
    }

    /**
     * Shows the configured count template with an empty count; it is called on load failure.
     */
    private void setCountText(String text) {
        if (countText != null) {
            countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), ""));
        }
    }

    /**
     * Saves the already-flipped isFavorite. Logged out, the play queue is inserted into or removed
     * from the local store through DataManager; logged in, the server add or remove call is made.
     * The local paths persist the flag only when the operation completes and flip it back on
     * error.
     */
    private void toggleFavorite() {
        if (!SyncHelper.isLoggedIn()) {
            if (isFavorite) {
                DataManager.getInstance().insertPlaylist(playQueue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onCompleted() {
                                // The preference written here is what updatePlaylistHeader reads
                                // for logged-out users.
                                PrefsStore.putPref(Sci2Activity.this, AppConstants.KEY_FAVORITE_PREFIX + Sci2Activity.getPlaylistId(Sci2Activity.this), Sci2Activity.isFavorite(Sci2Activity.this));
                                if (Sci2Activity.isFavorite(Sci2Activity.this)) {
                                    Sci2Activity.this.favToggle.setMyImageDrawable(327);
                                } else {
                                    Sci2Activity.this.favToggle.setMyImageDrawable(8);
                                }
                                Sci2Activity.this.favText.setText(Sci2Activity.isFavorite(Sci2Activity.this) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                                // The last argument tells updateRedPoint that the playlist was
                                // added; the removal branch below passes false.
                                PlaylistUtils.updateRedPoint("" + Sci2Activity.getPlaylistId(Sci2Activity.this), "" + Sci2Activity.this.titleText.getText().toString(), false, true);

                            }

                            @Override
                            public void onError(final Throwable e) {
                                // Reverts the optimistic flip and shows the error message.
                                Sci2Activity.setFavorite(Sci2Activity.this, !Sci2Activity.isFavorite(Sci2Activity.this));
                                DebugLogger.log(e.getLocalizedMessage());
                                ToastUtil.showToast(Sci2Activity.this, e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Playlist playlist) {
                                EventBus.getInstance().post(new PlayRequestEvent(playlist));
                                // After an insert, recounts the saved playlists for the favorites
                                // prompt.
                                Sci2Activity.loadFavPrompt(Sci2Activity.this);
                            }

                            @Override
                            public void onStart() {

                            }
                        });
            } else {
                DataManager.getInstance().removePlaylist(playQueue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onCompleted() {
                                PrefsStore.putPref(Sci2Activity.this, AppConstants.KEY_FAVORITE_PREFIX + Sci2Activity.getPlaylistId(Sci2Activity.this), Sci2Activity.isFavorite(Sci2Activity.this));
                                if (Sci2Activity.isFavorite(Sci2Activity.this)) {
                                    Sci2Activity.this.favToggle.setMyImageDrawable(327);
                                } else {
                                    Sci2Activity.this.favToggle.setMyImageDrawable(8);
                                }
                                Sci2Activity.this.favText.setText(Sci2Activity.isFavorite(Sci2Activity.this) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                                PlaylistUtils.updateRedPoint("" + Sci2Activity.getPlaylistId(Sci2Activity.this), "" + Sci2Activity.this.titleText.getText().toString(), false, false);

                            }

                            @Override
                            public void onError(final Throwable e) {
                                Sci2Activity.setFavorite(Sci2Activity.this, !Sci2Activity.isFavorite(Sci2Activity.this));
                                ToastUtil.showToast(Sci2Activity.this, e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Playlist playlist) {
                                EventBus.getInstance().post(new PlayRequestEvent(playlist));
                            }

                            @Override
                            public void onStart() {

                            }
                        });
            }
        } else {
            // Logged in: the server call shows its own loading dialog and its callback handles
            // success and revert.
            if (isFavorite) {
                addPlaylistToFavorites(playlistId);
            } else {
                removePlaylistFromFavorites(playlistId);
            }
        }
    }

    /**
     * Applies a playlist response. In playlist mode it first takes the favorite flag (fav_flag 1),
     * description and cover from it. When the data and song list exist, it sets the title and
     * search hint, starts the async favorites match and queue rebuild, and refills the songs list
     * and count right away.
     */
    private void bindPlaylist(final PlaylistResponse2 playlistResponse2) {
        Sci2Activity.this.playlistData = playlistResponse2;
        if (Sci2Activity.this.isPlaylistMode) {
            // fav_flag equal to 1 means favorited; any other value means not.
            Sci2Activity.this.isFavorite = playlistResponse2.getData().getFav_flag() == 1;
            if (Sci2Activity.this.isFavorite) {
                Sci2Activity.this.favToggle.setMyImageDrawable(327);
            } else {
                Sci2Activity.this.favToggle.setMyImageDrawable(8);
            }
            Sci2Activity.this.favText.setText(Sci2Activity.this.isFavorite ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
            Sci2Activity.this.descText.setText(playlistResponse2.getData().getPlaylist_desc());
            // The cover load is retried with the base context when loading with the activity
            // throws.
            try {
                ImageLoader.loadUrlWithPlaceholderAsBitmap(Sci2Activity.this, coverImage, playlistResponse2.getData().getPlaylist_cover());
                ImageLoader.loadUrlRounded(Sci2Activity.this, coverBlur, playlistResponse2.getData().getPlaylist_cover());
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    ImageLoader.loadUrlWithPlaceholderAsBitmap(Sci2Activity.this.getBaseContext(), coverImage, playlistResponse2.getData().getPlaylist_cover());
                    ImageLoader.loadUrlRounded(Sci2Activity.this.getBaseContext(), coverBlur, playlistResponse2.getData().getPlaylist_cover());
                } catch (Exception e2) {

                }
            }
        }
        if (playlistResponse2 != null && playlistResponse2.getData() != null && playlistResponse2.getData().getSongs_info() != null) {
            if (playlistResponse2.getData().getPlaylist_name() != null) {
                titleText.setText("" + playlistResponse2.getData().getPlaylist_name());
                String hint = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), playlistResponse2.getData().getPlaylist_name());
                searchHint.setHint(hint);
            }
            // Runs asynchronously, so the queue and favorite marks arrive after the list has
            // already been refilled below.
            DataManager.getInstance().getAllPlaylists()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Playlist>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<Playlist> savedQs) {
                            Playlist playlist1 = null;
                            if (savedQs != null && savedQs.size() > 0) {
                                // Picks the first saved playlist whose name equals
                                // ItemFactory.favoriteName.
                                for (Playlist q : savedQs) {
                                    if (q.name.equals(ItemFactory.favoriteName)) {
                                        playlist1 = q;
                                        break;
                                    }
                                }
                            }
                            if (playlist1 != null) {
                                if (playlist1.songs.size() > 0) {
                                    // Compares every favorite song with every response song by
                                    // youtube_id; matches are marked favorite on the same Song
                                    // objects the songs list holds.
                                    for (int i = 0; i < playlist1.songs.size(); i++) {
                                        for (int j = 0; j < playlistResponse2.getData().getSongs_info().size(); j++) {
                                            String title = playlist1.songs.get(i).youtube_id;
                                            if (title.equals(((Song) playlistResponse2.getData().getSongs_info().get(j)).youtube_id)) {
                                                ((Song) playlistResponse2.getData().getSongs_info().get(j)).favorite = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // The queue is rebuilt on every load, replacing the previous one and
                            // its playing index.
                            Sci2Activity.setPlayQueue(Sci2Activity.this, new Playlist());
                            Sci2Activity.getPlayQueue(Sci2Activity.this).name = playlistResponse2.getData().getPlaylist_name();
                            Sci2Activity.getPlayQueue(Sci2Activity.this).albumId = Sci2Activity.getPlaylistId(Sci2Activity.this);
                            Sci2Activity.getPlayQueue(Sci2Activity.this).cover = playlistResponse2.getData().getPlaylist_cover();
                            Sci2Activity.getPlayQueue(Sci2Activity.this).addSong(playlistResponse2.getData().getSongs_info(), 0);
                            Sci2Activity.getPlayQueue(Sci2Activity.this).prepare();
                            descText.setText(playlistResponse2.getData().getPlaylist_desc());
                            if (Sci2Activity.isFavorite(Sci2Activity.this)) {
                                Sci2Activity.this.favToggle.setMyImageDrawable(327);
                            } else {
                                Sci2Activity.this.favToggle.setMyImageDrawable(8);
                            }
                            Sci2Activity.this.favText.setText(Sci2Activity.isFavorite(Sci2Activity.this) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
                            // The response cover is used only when the intent gave no cover URL.
                            if (TextUtils.isEmpty(coverUrl)) {
                                try {
                                    ImageLoader.loadUrlWithPlaceholderAsBitmap(Sci2Activity.this, coverImage, playlistResponse2.getData().getPlaylist_cover());
                                    ImageLoader.loadUrlRounded(Sci2Activity.this, coverBlur, playlistResponse2.getData().getPlaylist_cover());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        ImageLoader.loadUrlWithPlaceholderAsBitmap(Sci2Activity.this.getBaseContext(), coverImage, playlistResponse2.getData().getPlaylist_cover());
                                        ImageLoader.loadUrlRounded(Sci2Activity.this.getBaseContext(), coverBlur, playlistResponse2.getData().getPlaylist_cover());
                                    } catch (Exception e2) {

                                    }
                                }
                            }

                        }
                    });
            if (playlistResponse2.getData() != null && playlistResponse2.getData().getSongs_info() != null) {
                // The list is refilled in place; for example 12 songs show the count template
                // filled with "12".
                songs.clear();
                songs.addAll(playlistResponse2.getData().getSongs_info());
                songAdapter.setData(songs);
                songAdapter.notifyDataSetChanged();
                countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), "" + songs.size()));
            } else {
                Sci2Activity.this.setCountText(ConfigHelper.decryptAes("", ""));
            }
        }
    }

    /**
     * Toggles one song's favorite state through DataManager. A reduced copy of the song (order
     * turned into a string) is wrapped in a one-song Playlist and sent with the wanted state,
     * !favorite. The original song's flag flips only in onNext, with a toast for each direction,
     * and errors leave it unchanged.
     */
    private void toggleSongFavorite(int position) {
        final Song song = songs.get(position);
        final Song song2 = new Song(song.song_name, song.album_name, "" + song.order, song.artist_name, song.youtube_id);
        List<Song> list = new ArrayList<Song>();
        list.add(song2);
        Playlist queue = new Playlist();
        queue.addSong(list, 0);
        DataManager.getInstance().updateFavorites(queue, !song.favorite)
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
                        if (!song.favorite) {
                            song.favorite = true;
                            ToastUtil.showToast(Sci2Activity.this, ConfigHelper.getInstance().getConfigValue(147));
                        } else {
                            song.favorite = false;
                            ToastUtil.showToast(Sci2Activity.this, ConfigHelper.getInstance().getConfigValue(4));
                        }
                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                    }
                });
    }

    /**
     * Posts playlist action 1 with the trimmed title and playlist id; it returns without a request
     * when no token is stored, and the result is ignored.
     */
    private void reportPlaylist() {
        String token = PrefsUtils.getString(this, AppConstants.KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) return;
        subscribeOnIoObserveMain(ApiRequests.postPlaylistAction(1, token, "" + titleText.getText().toString().trim(), "" + playlistId, "", ""), new ApiObserver<StatusBean>() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(StatusBean body) {

            }
        });
    }

    /**
     * Shows the search bar, flips edit mode and updates the adapter and panels, letting
     * setPanelState report the change because forced is false.
     */
    private void toggleSearch() {
        searchBar.setVisibility(View.VISIBLE);
        searchVisible = !searchVisible;
        SongListAdapter4 adapter = songAdapter;
        if (adapter != null) {
            adapter.setSelectionMode(searchVisible);
        }
        setPanelState(searchVisible, false);
    }

    /**
     * The banner is destroyed while the song options dialog is open and loaded again when it is
     * dismissed.
     */
    private void showSongMenu(Song song) {
        BannerAdManager.getInstance().destroyBanner();
        final SongOptionsDialog3 dialog = new SongOptionsDialog3(this, callbackManager, song, 103, 3);
        dialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onPlay() {


            }

            @Override
            public void onQueue() {

            }

            // Closes the dialog once an action reports its result.
            @Override
            public void onResult(boolean play) {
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
            public void onDismiss(DialogInterface dialogInterface) {
                Sci2Activity.loadAdOf(Sci2Activity.this);
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showSongPopup(String songId, String artist, PlayQueueItem item, boolean isDeletable, String albumId) {
        OptionsDialog dialog = new OptionsDialog(this, songId, artist, item, isDeletable, albumId);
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
     * Reads the launch parameters from the activity's intent, with type 0 and source 4 as
     * defaults, and reports the screen open.
     */
    private void readIntent() {
        playlistId = getIntent().getStringExtra(EXTRA_PLAYLIST_ID);
        playlistType = getIntent().getIntExtra(EXTRA_PLAYLIST_TYPE, 0);
        coverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 4);
        EventReporter.sendPairS("" + sourceType, playlistId);
        isPlaylistMode = App.cacheStore.getBoolean(AppConstants.KEY_PLAYLIST_MODE, false);
    }

    /**
     * Used by onNewIntent, because getIntent keeps returning the old intent unless setIntent is
     * called.
     */
    private void readIntent(Intent intent) {
        playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID);
        playlistType = intent.getIntExtra(EXTRA_PLAYLIST_TYPE, 0);
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
        sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE, 4);
        EventReporter.sendPairS("" + sourceType, playlistId);
        isPlaylistMode = App.cacheStore.getBoolean(AppConstants.KEY_PLAYLIST_MODE, false);
    }

    /**
     * Static accessors and setters let package classes such as ActionClickListener and the
     * callbacks reach this screen's private state.
     */
    static String getPlaylistId(Sci2Activity that) {
        return that.playlistId;
    }

    static boolean isSelectionMode(Sci2Activity that) {
        return that.selectionMode;
    }

    /**
     * Raw list, so callers cast each element to Song.
     */
    static ArrayList getSongs(Sci2Activity that) {
        return that.songs;
    }

    static Map getDownloadMap(Sci2Activity that) {
        return that.downloadMap;
    }

    static boolean isFavorite(Sci2Activity that) {
        return that.isFavorite;
    }

    static boolean isResumed(Sci2Activity that) {
        return that.isResumed;
    }

    static LoadingDialog getLoadingDialog(Sci2Activity that) {
        return that.loadingDialog;
    }

    static SongListAdapter4 getSongAdapter(Sci2Activity that) {
        return that.songAdapter;
    }

    static Playlist getPlayQueue(Sci2Activity that) {
        return that.playQueue;
    }

    static void setFavorite(Sci2Activity that, boolean favorite) {
        that.isFavorite = favorite;
    }

    static void setPlayQueue(Sci2Activity that, Playlist playlist) {
        that.playQueue = playlist;
    }

    /**
     * True from onResume until onStop; download updates change rows only while it is set.
     */
    private boolean isResumed = false;

    /**
     * Shows the banner in the bottom bar; called on resume and when the song menu is dismissed.
     */
    private void loadAd() {
        BannerAdManager.getInstance().showBanner(bottomBar, this);
    }

    /**
     * Logged-in add: shows its own loading dialog, separate from the field one, and gives it to
     * PlaylistCreateCallback to close; the user id defaults to "".
     */
    public void addPlaylistToFavorites(String playlistId) {
        final LoadingDialog loadingDialog = new LoadingDialog(Sci2Activity.this);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String uid = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
        com.music.youngradiopro.mvc.common.ApiRequests.addFavoritePlaylist(uid, playlistId, new PlaylistCreateCallback(this, playlistId, uid, loadingDialog));
    }

    /**
     * Logged-in removal, completed by PlaylistUpdateCallback and then PlaylistUpdateTask, which
     * close the dialog.
     */
    public void removePlaylistFromFavorites(String playlistId) {
        final LoadingDialog loadingDialog = new LoadingDialog(Sci2Activity.this);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String uid = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
        com.music.youngradiopro.mvc.common.ApiRequests.removeFavoritePlaylist(uid, playlistId, new PlaylistUpdateCallback(this, playlistId, uid, loadingDialog));
    }

    /**
     * Reverts the already-flipped favorite flag unless the response status is 200; a null response
     * or body changes nothing.
     */
    public void toggleFavoriteRemote(final String playlistUrlName) {
        SongApi.fetchRecommend(playlistUrlName, new ListenerCallback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    // Status 200: the icon and label follow the current flag and an empty-string
                    // event is posted on the app EventBus.
                    if (response.body().getStatus() == 200) {
                        ToastUtil.showToast(Sci2Activity.this, ConfigHelper.getInstance().getConfigValue(579));

                        if (Sci2Activity.isFavorite(Sci2Activity.this)) {
                            Sci2Activity.this.favToggle.setMyImageDrawable(327);
                        } else {
                            Sci2Activity.this.favToggle.setMyImageDrawable(8);
                        }
                        Sci2Activity.this.favText.setText(Sci2Activity.isFavorite(Sci2Activity.this) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

                        EventBus.getInstance().post("");

                    } else {
                        Sci2Activity.setFavorite(Sci2Activity.this, !Sci2Activity.isFavorite(Sci2Activity.this));
                        ToastUtil.showToast(Sci2Activity.this, ConfigHelper.getInstance().getConfigValue(543));
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Sci2Activity.setFavorite(Sci2Activity.this, !Sci2Activity.isFavorite(Sci2Activity.this));
                ToastUtil.showToast(Sci2Activity.this, ConfigHelper.getInstance().getConfigValue(543));
            }
        });
    }

    /**
     * Reloads the list: it returns when there is no playlist id, clears the search state, merges
     * completed downloads into the adapter, then fetches the playlist. It runs from onCreate, on
     * every onResume, from onNewIntent and on retry.
     */
    private void loadSongs() {
        if (playlistId == null) {
            return;
        }
        searchResultPanel.setVisibility(View.GONE);
        searchHint.setText("");
        addSubscription(DataManager.getInstance().getAllDownloads(Sci2Activity.this)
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
                    public void onNext(List<DownloadVideoBean> downloadBeans) {
                        if (downloadBeans == null) return;
                        for (DownloadVideoBean bean : downloadBeans) {
                            String fileName = bean.getYoutubeId();
                            // Only entries with down status 8 and a non-empty id are mapped; for
                            // example a 14-character id becomes an 11-character key, while ids of
                            // 3 characters or fewer give endIndex of 0 or less and are skipped.
                            if (bean.getDownStatus() == 8 && !TextUtils.isEmpty(fileName)) {
                                // keyed by the id without its last three characters
                                int endIndex = fileName.length() - 3;
                                if (endIndex > 0 && fileName.length() > endIndex) {
                                    Sci2Activity.getDownloadMap(Sci2Activity.this).put(fileName.substring(0, endIndex), bean);
                                }
                            }
                        }
                        // The adapter gets the whole accumulated map after each emission.
                        Sci2Activity.getSongAdapter(Sci2Activity.this).setLocalBeans(Sci2Activity.getDownloadMap(Sci2Activity.this));
                    }
                }));
        // Type 1 is loaded as an album, others as a song list; both handle the reply the same way.
        if (playlistType == 1) {
            SongApi.fetchAlbum(playlistId, new ListenerCallback<PlaylistResponse2>() {
                @Override
                public void onFailure(Call<PlaylistResponse2> call, Throwable t) {
                    super.onFailure(call, t);
                    // A failure shows the error panel, whose click runs loadSongs again.
                    Sci2Activity.this.showError();
                    Sci2Activity.setCountTextOf(Sci2Activity.this, t.getMessage());
                }

                @Override
                public void onResponse(Call<PlaylistResponse2> call, Response<PlaylistResponse2> response) {
                    super.onResponse(call, response);
                    // The header is set up and the content shown before the body is bound.
                    Sci2Activity.onPlaylistLoaded(Sci2Activity.this);
                    Sci2Activity.this.showContent();
                    Sci2Activity.bindPlaylistOf(Sci2Activity.this, response.body());
                }
            });
        } else {
            SongApi.fetchSongList(playlistId, new ListenerCallback<PlaylistResponse2>() {
                @Override
                public void onFailure(Call<PlaylistResponse2> call, Throwable t) {
                    super.onFailure(call, t);
                    Sci2Activity.this.showError();
                    Sci2Activity.setCountTextOf(Sci2Activity.this, t.getMessage());
                }

                @Override
                public void onResponse(Call<PlaylistResponse2> call, Response<PlaylistResponse2> response) {
                    super.onResponse(call, response);
                    Sci2Activity.onPlaylistLoaded(Sci2Activity.this);
                    Sci2Activity.this.showContent();
                    Sci2Activity.bindPlaylistOf(Sci2Activity.this, response.body());
                }
            });
        }
    }


    /**
     * A null or empty query hides the results and restores the response's full list. Otherwise
     * songs match by case-insensitive substring of song_name; for example "LOVE" matches "Lovers".
     */
    private void filterSongs(String query) {
        if (query == null || query.length() < 1) {
            searchResultPanel.setVisibility(View.GONE);
            if (playlistData != null && playlistData.getData() != null)
                songAdapter.setData(playlistData.getData().getSongs_info());
            return;
        } else {
            searchResultPanel.setVisibility(View.VISIBLE);
            String hint = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(571), query);
            searchResultText.setText(hint);
            searchResultText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            searchResultText.getPaint().setAntiAlias(true);
            filteredSongs.clear();
            for (int i = 0; i < songs.size(); i++) {
                Song one = songs.get(i);
                if (one.song_name.toLowerCase().contains(query.toLowerCase())) {
                    filteredSongs.add(one);
                }
            }
            songAdapter.setData(filteredSongs);
        }
    }

    /**
     * Styles the edit bar for selection on or off and stores the mode. When on, the selected count
     * comes from the adapter, so the adapter must already exist.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        if (mode) {
            selectAllButton.setSelected(true);
            selectAllText.setTextColor(getResources().getColor(R.color.rl_aIE));
            addButton.setSelected(true);
            addToListText.setTextColor(getResources().getColor(R.color.rl_aIE));
            selectedCountText.setVisibility(View.VISIBLE);
            String hint = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(393), songAdapter.getSelectedSongs().size());
            selectedCountText.setText(hint);
        } else {
            selectAllButton.setSelected(false);
            selectAllText.setTextColor(getResources().getColor(R.color.iv_aCW));
            addButton.setSelected(false);
            addToListText.setTextColor(getResources().getColor(R.color.iv_aCW));
            selectedCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // The dialog is dismissed before the pause so it does not stay over the next screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPause();

        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Shows the loading state, wires retry on the error panel and attaches a new adapter to the
     * list. onNewIntent calls it again, which builds a fresh adapter around the same songs list.
     */
    protected void setupViews() {

        showLoading();
        errorPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sci2Activity.this.showLoading();
                Sci2Activity.loadSongsOf(Sci2Activity.this);
            }
        });
        setupSongAdapter();
        songList.setLayoutManager(new LinearLayoutManager(Sci2Activity.this));
        songList.setAdapter(songAdapter);
        songList.setHasFixedSize(false);
    }


    /**
     * Looks up every view and registers the shared click handler; it must run after the layout is
     * set. Some views share an id with a handler case, such as btn_acQ3 (favContainer) and rl_ajc0
     * (searchHint), and ll_aeT3 falls through to the handler's default case.
     */
    protected void bindViews() {

        toolbar12 = (Toolbar) findViewById(R.id.sa_aEK7);
        songList = (RecyclerView) findViewById(R.id.ll_aHa6);
        coverBlur = (ImageView) findViewById(R.id.sa_abe8);
        coverImage = (ImageView) findViewById(R.id.iv_aaX2);
        descText = (TextView) findViewById(R.id.sa_acU4);
        appBar = (AppBarLayout) findViewById(R.id.fl_aiH4);
        collapseOverlay = (View) findViewById(R.id.fl_aJC9);
        favButton = (IconImageView) findViewById(R.id.iv_aKx7);
        favLabel = (TextView) findViewById(R.id.rv_aFO4);
        playImage = (ImageView) findViewById(R.id.rl_aiz0);
        titleText = (TextView) findViewById(R.id.title);
        premiumBanner = (View) findViewById(R.id.sp_anD7);
        searchPanel = (View) findViewById(R.id.rv_alg8);
        favToggle = (IconImageView) findViewById(R.id.sa_aNs5);
        favText = (TextView) findViewById(R.id.ll_aeh7);
        favContainer = (View) findViewById(R.id.btn_acQ3);
        selectToggle = (View) findViewById(R.id.iv_aES0);
        loadingPanel = (View) findViewById(R.id.fl_aDw4);
        errorPanel = (View) findViewById(R.id.ll_aNa2);
        countText = (TextView) findViewById(R.id.sp_aoz1);
        bottomBar = (LinearLayout) findViewById(R.id.sa_aEg0);
        shareContainer = (RelativeLayout) findViewById(R.id.sp_aCm7);
        downloadBadge = (TextView) findViewById(R.id.sa_aqS4);
        listPanel = (View) findViewById(R.id.rl_abD2);
        searchInput = (View) findViewById(R.id.ll_aJe0);
        cancelText = (TextView) findViewById(R.id.btn_aPI3);
        searchResultPanel = (View) findViewById(R.id.ll_aeT3);
        editBar = (View) findViewById(R.id.ll_aHU5);
        searchResultText = (TextView) findViewById(R.id.rl_aHG2);
        searchLabel = (TextView) findViewById(R.id.sp_agA6);
        searchHint = (TextView) findViewById(R.id.rl_ajc0);
        selectedCountText = (TextView) findViewById(R.id.btn_aKk4);
        searchBar = (View) findViewById(R.id.rv_aCG0);
        selectAllButton = (IconImageView) findViewById(R.id.sa_aIb9);
        addButton = (IconImageView) findViewById(R.id.rv_aiX9);
        selectAllText = (TextView) findViewById(R.id.btn_aAu9);
        addToListText = (TextView) findViewById(R.id.ll_aJJ1);
        vipView = (View) findViewById(R.id.sa_aID4);
        playAllText = (TextView) findViewById(R.id.rv_aJX8);
        shareText = (TextView) findViewById(R.id.rv_aCo7);
        downloadText = (TextView) findViewById(R.id.rl_adJ4);
        moreText = (TextView) findViewById(R.id.rl_aLu9);
        contentContainer = (LinearLayout) findViewById(R.id.rl_aOI7);
        shuffleIcon = (IconImageView) findViewById(R.id.rl_acE5);
        downloadIcon = (IconImageView) findViewById(R.id.rl_aBl2);
        addIcon = (IconImageView) findViewById(R.id.ll_aEy5);
        sortIcon = (IconImageView) findViewById(R.id.rv_aQK7);

        findViewById(R.id.iv_afH1).setOnClickListener(clickListener);
        findViewById(R.id.btn_acQ3).setOnClickListener(clickListener);
        findViewById(R.id.rl_ajc0).setOnClickListener(clickListener);
        findViewById(R.id.iv_aES0).setOnClickListener(clickListener);
        findViewById(R.id.sa_aff3).setOnClickListener(clickListener);
        findViewById(R.id.sp_aNu4).setOnClickListener(clickListener);
        findViewById(R.id.rv_aCG0).setOnClickListener(clickListener);
        findViewById(R.id.sp_anD7).setOnClickListener(clickListener);
        findViewById(R.id.fl_aFf7).setOnClickListener(clickListener);
        findViewById(R.id.rl_ajT5).setOnClickListener(clickListener);
        findViewById(R.id.btn_aPI3).setOnClickListener(clickListener);
        findViewById(R.id.ll_aeT3).setOnClickListener(clickListener);
        findViewById(R.id.sp_agA6).setOnClickListener(clickListener);
        findViewById(R.id.rl_aiz0).setOnClickListener(clickListener);

        // Initial icons and labels show the not-favorited and unselected state until a load
        // updates them.
        favToggle.setMyImageDrawable(8);
        favButton.setSelected(false);
        favButton.setMyImageDrawable(352);
        shuffleIcon.setMyImageDrawable(220);
        downloadIcon.setMyImageDrawable(251);
        addIcon.setMyImageDrawable(251);
        sortIcon.setMyImageDrawable(431);
        selectAllButton.setMyImageDrawable(440);
        addButton.setMyImageDrawable(251);

        favText.setText(ConfigHelper.getInstance().getConfigValue(410));
        playAllText.setText(ConfigHelper.getInstance().getConfigValue(137));
        searchHint.setText(ConfigHelper.getInstance().getConfigValue(105));
        shareText.setText(ConfigHelper.getInstance().getConfigValue(102));
        selectAllText.setText(ConfigHelper.getInstance().getConfigValue(35));
        addToListText.setText(ConfigHelper.getInstance().getConfigValue(137));
        cancelText.setText(ConfigHelper.getInstance().getConfigValue(589));
        searchLabel.setText(ConfigHelper.getInstance().getConfigValue(589));
        downloadText.setText(ConfigHelper.getInstance().getConfigValue(261));
        moreText.setText(ConfigHelper.getInstance().getConfigValue(331));
        favLabel.setText(ConfigHelper.getInstance().getConfigValue(540));
    }


    /**
     * For each ItemSelectEvent on the app EventBus, copies the favorite flag onto the first
     * adapter row with the same youtube_id.
     */
    @Override
    protected Subscription getInitSubscription() {
        return EventBus.getInstance().observable().
                observeOn(AndroidSchedulers.mainThread()).
                doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ItemSelectEvent) {
                            Song entry = ((ItemSelectEvent) o).item;
                            for (Song song : Sci2Activity.getSongAdapter(Sci2Activity.this).getData()) {
                                if (song.youtube_id.equals(entry.youtube_id)) {
                                    song.favorite = entry.favorite;
                                    break;
                                }
                            }
                        }
                    }
                }).
                subscribe(EventBus.defaultSubscriber());
    }

    /**
     * Loading, content and error are exclusive states; the null checks let these run before
     * bindViews has set the views.
     */
    protected void showContent() {
        if (loadingPanel != null)
            loadingPanel.setVisibility(View.GONE);
        if (songList != null) songList.setVisibility(View.VISIBLE);
        if (errorPanel != null)
            errorPanel.setVisibility(View.GONE);
    }

    protected void showError() {
        if (loadingPanel != null)
            loadingPanel.setVisibility(View.GONE);
        if (songList != null) songList.setVisibility(View.GONE);
        if (errorPanel != null)
            errorPanel.setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        if (loadingPanel != null)
            loadingPanel.setVisibility(View.VISIBLE);
        if (songList != null) songList.setVisibility(View.GONE);
        if (errorPanel != null)
            errorPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Facebook CallbackManager, which the song options dialog
        // receives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // The views are bound before setupViews attaches the adapter, and readIntent runs before
        // loadSongs needs the playlist id.
        bindViews();
        // The guard prevents a second registration, which greenrobot EventBus rejects.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        callbackManager = CallbackManager.Factory.create();
        loadingDialog = new LoadingDialog(this);
        if (AppUiUtils.hasNavigationBar(this)) {
            contentContainer.setFitsSystemWindows(true);
        }
        setupViews();
        readIntent();
        setupAppBar();
        loadSongs();
        setupPlayControls();
        // The adapter exists by now, which setSelectionMode needs.
        setSelectionMode(false);

        Intent broadcast = new Intent();
        broadcast.setAction(ConfigHelper.decryptAes("", ""));
        // Restricting the broadcast to this package keeps other apps from receiving it.
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
        boolean isVip = PrefsUtils.getBoolean(this, AppConstants.KEY_VIP, false);
        boolean isTrial = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_TRIAL, Boolean.FALSE);
        // The premium banner is shown only to VIP or trial users.
        if (isVip || isTrial) {
            premiumBanner.setVisibility(View.VISIBLE);
        } else {
            premiumBanner.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        DownloadBroadCastReceiver receiver = downloadReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private static void dismissDialogIfShowing(LoadingDialog loadingDialog) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    static void dismissDialog(LoadingDialog loadingDialog) {
        dismissDialogIfShowing(loadingDialog);
    }

    /**
     * Opens or closes the edit panel; forced skips the event report because the caller already
     * sent one. Opening shows the search panel and edit bar and hides the bottom bar and list
     * panel; closing reverses that and resets the select-all button to unselected.
     */
    private void setPanelState(boolean mode, boolean forced) {
        if (mode) {
            if (!forced) {
                EventReporter.sendFiveFieldsAlt("" + sourceType, "", "", playlistId, "");
            }
        } else if (!forced) {
            EventReporter.sendFiveFieldsAlt("" + sourceType, "", "", playlistId, "");
        }
        searchPanel.setVisibility(mode ? View.VISIBLE : View.GONE);
        if (mode) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        if (favButton != null) {
            if (!mode) {
                // The select-all state is cleared on close so the next edit session starts
                // unselected.
                favButton.setSelected(false);
                if (favButton.isSelected()) {
                    favButton.setMyImageDrawable(272);
                } else {
                    favButton.setMyImageDrawable(352);
                }
            }
            editBar.setVisibility(mode ? View.VISIBLE : View.GONE);
            listPanel.setVisibility(mode ? View.GONE : View.VISIBLE);
        }
    }

    static void setPanelStateOf(Sci2Activity that, boolean mode, boolean forced) {
        that.setPanelState(mode, forced);
    }

    static void loadSongsOf(Sci2Activity that) {
        that.loadSongs();
    }

    static void loadFavPrompt(Sci2Activity that) {
        that.setupFavPrompt();
    }

    static void onPlaylistLoaded(final Sci2Activity that) {
        that.updatePlaylistHeader();
    }

    static void setCountTextOf(Sci2Activity that, String message) {
        that.setCountText(message);
    }

    static void toggleFavoriteOf(Sci2Activity that) {
        that.toggleFavorite();
    }

    static void bindPlaylistOf(Sci2Activity that, PlaylistResponse2 data) {
        that.bindPlaylist(data);
    }

    static void toggleSongFavoriteOf(Sci2Activity that, int position) {
        that.toggleSongFavorite(position);
    }

    static void reportPlaylistOf(Sci2Activity that) {
        that.reportPlaylist();
    }

    static void toggleSearchOf(Sci2Activity that) {
        that.toggleSearch();
    }

    static void addSongsOf(Sci2Activity that, Context context, List<Song> songs3) {
        that.addSongs(context, songs3);
    }

    static void loadAdOf(Sci2Activity that) {
        that.loadAd();
    }

    static void showSongMenuOf(Sci2Activity that, Song entry) {
        that.showSongMenu(entry);
    }

    /**
     * On the UI thread, finds the first song whose id equals the download's id with the extension
     * stripped, stores size, progress, down type 3 and status 2, and redraws only that row with
     * the "tag" payload. It does nothing when the screen is not resumed or the list is empty.
     */
    private void onDownloadUpdate(final DownloadInfo downloadInfo) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadInfo != null && Sci2Activity.getSongs(Sci2Activity.this).size() > 0 && Sci2Activity.isResumed(Sci2Activity.this)) {
                    for (int i = 0; i < Sci2Activity.getSongs(Sci2Activity.this).size(); i++) {
                        Song item = (Song) Sci2Activity.getSongs(Sci2Activity.this).get(i);
                        if (TextUtils.equals(item.getYoutube_id(), DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId))) {
                            item.setDownType(3);
                            item.setTotalSize(downloadInfo.totalSize);
                            item.setProgress(downloadInfo.progress);
                            item.setDownStatus(2);
                            Sci2Activity.getSongAdapter(Sci2Activity.this).notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reloads the screen for the new intent without rerunning setupPlayControls or the onCreate
     * window setup.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setupViews();
        readIntent(intent);
        setupAppBar();
        loadSongs();
    }

    @Override
    protected void onResume() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        FileIntentHelper.updatePlayingIndicator(playImage);
        // Set before super.onResume so download events arriving during the resume already update
        // rows.
        this.isResumed = true;
        super.onResume();

        loadAd();
        loadSongs();
    }

    @Override
    protected void onStop() {
        this.isResumed = false;
        super.onStop();
    }


    /**
     * Like onDownloadUpdate but copies the download's own status instead of size and progress.
     */
    private void onDownloadProgress(final DownloadInfo downloadInfo) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadInfo != null && Sci2Activity.getSongs(Sci2Activity.this).size() > 0 && Sci2Activity.isResumed(Sci2Activity.this)) {
                    for (int i = 0; i < Sci2Activity.getSongs(Sci2Activity.this).size(); i++) {
                        Song item = (Song) Sci2Activity.getSongs(Sci2Activity.this).get(i);
                        if (TextUtils.equals(item.getYoutube_id(), DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId))) {
                            item.setDownType(3);
                            item.setDownStatus(downloadInfo.status);
                            Sci2Activity.getSongAdapter(Sci2Activity.this).notifyItemChanged(i, "tag");
                            return;
                        }
                    }
                }
            }
        });
    }

    private void addSongs(Context context, List<Song> songs3) {
        DialogHelper.showPopupWindow(context, songs3, 2);
    }

    /**
     * Resets the local queue to index 0 and resumes playback through UIHelper; the queue itself is
     * not passed.
     */
    public void playAll() {
        getIntent().getIntExtra(AppConstants.EXTRA_MODE, 1);

        if (this.playQueue != null) {
            this.playQueue.playingIndex = 0;
        } else {
            this.playQueue = new Playlist();
            this.playQueue.playingIndex = 0;
        }
        UIHelper.resumePlayback(this, 102, 1);
    }

    private void discardSongs(Context context, List<Song> songs3) {
    }

    /**
     * Handles only Message events with arg1 1001: what 5, 6 and 7 go to onDownloadProgress, 16
     * goes to onDownloadUpdate, and other values are ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Message event) {
        if (event != null && event.arg1 == 1001) {
            switch (event.what) {
                case 7:
                    this.onDownloadProgress((DownloadInfo) event.obj);
                    break;
                case 5:
                    this.onDownloadProgress((DownloadInfo) event.obj);
                    break;
                case 16:
                    this.onDownloadUpdate((DownloadInfo) event.obj);
                    break;
                case 6:
                    this.onDownloadProgress((DownloadInfo) event.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each broadcast lowers the visible badge count by one and hides the badge at zero; for
     * example "3" becomes "2" and "1" hides it. A hidden badge is left unchanged.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Sci2Activity.this.downloadBadge.getVisibility() == View.VISIBLE) {
                    int num = Integer.valueOf(Sci2Activity.this.downloadBadge.getText().toString()) - 1;
                    if (num == 0) {
                        Sci2Activity.this.downloadBadge.setVisibility(View.GONE);
                    } else {
                        Sci2Activity.this.downloadBadge.setVisibility(View.VISIBLE);
                        Sci2Activity.this.downloadBadge.setText("" + num);
                    }
                }

            }

        }
    }
}
