/*
 * Runs the radio player screen. It returns an intent for RadioPlayerService as its player, and
 * once that service is bound it attaches itself as controller and mirrors the player's queue into
 * a QueueView through debounced Handler runnables. The current song comes from the static
 * SongApi.playQueue, which is read again on create, on new intents and for titles, and whose
 * playing index is rewritten as items are selected. A lyrics panel shares space with the queue
 * list and is filled from a lyrics request that falls back to a web search. Likes, favorites,
 * downloads, a sleep-timer picker, banner ads and event logging hang off the controls.
 */
package com.music.youngradiopro.newplayer.player.radio;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.data.GPConstants;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiParamKeys;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.RadioDataBean;
import com.music.youngradiopro.data.bean.FavoriteFlagBean;
import com.music.youngradiopro.data.bean.LyricsBean;
import com.music.youngradiopro.data.bean.LyricsSearchBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistsResponseBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.TreeItem;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiSubscriber;
import com.music.youngradiopro.data.newnet.BaseResponse;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.RotatingCoverPagerAdapter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.SleepTimerDialog;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.QueueView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import com.music.youngradiopro.util.ToastUtil;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the pager listener only so that onPageSelected can turn a page change into a click on
 * the back or volume button through syncPagerSelection.
 */
public final class Ieh7Activity extends Rz1pActivity implements ViewPager.OnPageChangeListener {
    public static boolean               sPlayerFlag;
    /**
     * Static, so the media mode last read by scheduleModeSetup outlives this instance; it holds 3
     * until that delayed setup first runs.
     */
    public static int                   sLastMediaMode    = 3;
    /**
     * Static per process: after one successful switch to video from the toggle button, later taps
     * in any instance of this screen show the toast branch instead.
     */
    public static boolean               sVideoPromptShown;

    /**
     * Created lazily by addDisposable and cleared in onDestroy.
     */
    CompositeDisposable                 disposables;
    /**
     * Holds the simple class name, which getSourceUrl returns as this screen's source URL.
     */
    private String                      tag               = Ieh7Activity.class.getSimpleName();
    /**
     * Read from App.cacheStore in onCreate. When true, the previous-button popup is skipped and
     * favorites are looked up remotely; when false, remote favorite lookups and the playlist
     * picker return early.
     */
    private boolean                     agreedPrivacy     = false;
    /**
     * Flipped only after a status-200 response in toggleFavorite, and set from the server flag in
     * fetchFavoriteStatus; it chooses whether the next request sends 1 or 0.
     */
    boolean                     isFavorite        = false;

    IconImageView               videoToggleButton;
    /**
     * Remembers which panel onPlaylistToggled last produced: true after the queue list was hidden
     * in favour of the lyrics container, false after the list was brought back.
     */
    private boolean                     controlsHidden    = false;
    /**
     * Overwritten in onCreate from the intent, with 4 as the default there, and sent as the first
     * field of every event logged by logPlaybackEvent.
     */
    int                         sourceId          = 0;
    /**
     * Set by the banner listener's onAdLoaded; loadBannerAd resumes the banner only after this is
     * true.
     */
    boolean                     bannerLoaded      = false;

    RelativeLayout              lyricsContainer;
    RelativeLayout              playerOverlay;
    View                        bannerContainer;
    LinearLayout                controlsLayout;
    /**
     * Last item passed to onItemSelected, cleared in onCreate. Logging, the lyrics bookkeeping and
     * the song menu read it, so it can be null until the first selection.
     */
    private PlayQueueItem               currentItem;
    RotatingCoverPagerAdapter   coverAdapter;
    /**
     * Points at the shared SongApi.playQueue and is re-read in onCreate, onNewIntent and
     * getSourceTitle, so changes made through it are visible to the rest of the app.
     */
    Playlist                    songCollection;
    CallbackManager             facebookCallbacks;
    OptionsPickerView           sleepTimerPicker;
    RelativeLayout              hintLayout;
    public LoadingDialog                loadingDialog;
    RelativeLayout              emptyLayout;
    OrientationEventListener    orientationListener;
    RelativeLayout              adContainer;
    IconImageView               closeAdButton;
    private ImageButton                 downloadButton;
    TextView                    lyricsText;
    ImageView                   lyricsCloseButton;
    View                        lyricsPlaceholder;
    View                        thumbnailContainer;
    private Ad                          nativeAd;
    private View                        adView;
    private RelativeLayout              downloadLayout;
    private TextView                    downloadCountText;
    private RelativeLayout              rewardLayout;
    /**
     * Created once, on first use, by showSongOptionsDialog or onItemSelected, then reused and
     * refreshed through updateData.
     */
    private SleepTimerDialog            songMenuDialog;
    private LinearLayout                nativeAdContainer;
    private NativeAdLayout              facebookAdLayout;
    private ArrayList<VideoStream>      videoStreams;

    /**
     * Main-looper handler for all delayed UI work here. onDestroy removes every pending callback
     * and nulls it; the posted runnables check isActiveState before touching views.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 200 ms after each playlist change reported by the listener set in onCreate. Callers
     * remove it before reposting, so a burst of changes produces one refresh.
     */
    private Runnable playCurrentRunnable = new Runnable() {
        @Override
        public void run() {
            // The player, its playlist or the queue view may not exist yet, or the activity may be
            // finishing when the delay expires.
            if (!isActiveState() || playlistView == null || player == null || player.getPlaylist() == null)     return;
            try {
                List<PlayQueueItem> streams = player.getPlaylist().getStreams();
                if (streams == null || streams.isEmpty())         return;
                int index = player.getPlaylist().getIndex();
                // An index of -1 or one equal to the stream count would not name a stream, so the
                // refresh is skipped rather than handing QueueView an out-of-range position.
                if (index < 0 || index >= streams.size())         return;
                playlistView.setItems(streams, index);
                PlayQueueItem item = player.getPlaylist().getItem();
                if (item != null) {
                    // Inner try, so a failure while marking the playing item does not skip the
                    // delayed track-info refresh below.
                    try {
                        playlistView.setPlayingItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Track info is refreshed 50 ms after the list has been set. The activity state is
                // checked again because it may have finished within that gap.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActiveState())             return;
                        refreshTrackInfo();
                    }
                }, 50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Read from the intent in onCreate (default 0) and passed through to every logged player
     * event.
     */
    int                         sourceType;
    /**
     * -1 means no lyrics yet, 1 means text is loaded into lyricsText (from the lyrics request or
     * an item description), and 2 means the web search page was opened. loadLyrics reuses the
     * loaded text only when this is 1.
     */
    private int                         lyricSource       = -1;
    /**
     * Together with lyricSongTitle, this names the item whose lyrics were last requested. It is
     * written in the request's onFinish and compared against the player's current item in
     * loadLyrics.
     */
    private String                      lyricSongId       = "";
    private String                      lyricSongTitle    = "";
    private int                         startIndex;
    /**
     * Read from the intent in onCreate (default 0) and sent with each logged event.
     */
    private int                         entryPoint;
    private int                         defaultMediaMode = 0;

    /**
     * Registered near the end of onCreate. It stays null when onCreate returns early, which is why
     * onDestroy checks it before unregistering.
     */
    private DownloadBroadCastReceiver   downloadReceiver;
    boolean                     isPlayerReady     = false;
    private String                      referrer;

    private String                      accessToken;

    /**
     * Id that buildDownloadBean turns into a download entry. updateDownloadId sets it from the
     * current item, and the song menu's download action sets it just before startDownload(3).
     */
    String                              youtubeId         = "";
    private boolean                     isAdShown         = false;
    private boolean                     isControlClicked  = false;

    /**
     * Loaded 200 ms after onCreate by scheduleModeSetup from KEY_VIDEO_ENABLED, defaulting to
     * true. Until then it is false, so the orientation listener does not rotate and updateCover
     * hides the artwork.
     */
    private  boolean                    autoRotate        ;


    /**
     * Does nothing unless the activity is alive and a dialog is showing, because lyric callbacks
     * can arrive after the screen has started finishing.
     */
    public void dismissLoading() {
        if (!isActiveState() || loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * Counts down the download badge: each broadcast for the DownloadService.EXTRA_ID action
     * lowers the shown number by one. For example, "3" becomes "2", and "1" hides the badge
     * instead of showing 0.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while the badge is hidden, so a count is only decremented
            // from a number this screen displayed.
            if (intent == null || downloadCountText.getVisibility() != View.VISIBLE) {
                return;
            }
            // Parses the badge text back into a number; the text is written only by onCreate and
            // by this receiver, both as plain digits.
            int count = Integer.valueOf(downloadCountText.getText().toString()) - 1;
            if (count == 0) {
                downloadCountText.setVisibility(View.GONE);
                return;
            }
            downloadCountText.setVisibility(View.VISIBLE);
            downloadCountText.setText("" + count);
        }

    }

    @Override
    public Intent createPlayerIntent() {
        return new Intent(this, RadioPlayerService.class);
    }

    /**
     * Builds a fresh cancelable dialog on each call and replaces the field; a label of 0 selects
     * the configured loading text. When the activity is not active it shows nothing and returns
     * whatever dialog the field already held, possibly null.
     */
    public LoadingDialog showLoadingDialog(@StringRes int label) {
        if (isActiveState()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            if (label == 0) {
                loadingDialog.setMessage(AppUiUtils.getString(R.string.text_loading));
            } else {
                loadingDialog.setMessageRes(label);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Same as showLoadingDialog, but with caller-supplied text; it also replaces the shared
     * loadingDialog field that dismissLoading closes.
     */
    public LoadingDialog showMessageDialog(CharSequence message) {
        if (isActiveState()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    @Override
    public String getSourceTitle() {
        songCollection = SongApi.playQueue;
        if (songCollection == null || songCollection.getCurrentSong() == null) {
            return ConfigHelper.getInstance().getText(578);
        }
        if (!TextUtils.isEmpty(songCollection.name)) {
            return songCollection.name;
        }
        return ConfigHelper.getInstance().getText(578);
    }

    @Override
    public String getSourceUrl() {
        return tag;
    }

    String lastCoverUrl="";
    /**
     * Loads cover art into artworkView and skips reloads of the URL that was loaded last.
     */
    public void updateCover(String cover) {
        // Returns early only for a non-null URL equal to the last one loaded; a null cover never
        // matches, so it always goes on to the visibility update.
        if (lastCoverUrl != null && cover != null && lastCoverUrl.equals(cover))return;
        // With autoRotate off, the artwork is hidden and lastCoverUrl is left alone, so the next
        // call after video mode is enabled loads the image again.
        if (autoRotate) {
            // Without a player playlist nothing is loaded and the URL is not recorded, although
            // the view is still made visible.
            if(player != null && player.getPlaylist() != null){
                ImageLoader.loadImage(this, artworkView, cover, R.drawable.fastoccr);
                lastCoverUrl = cover;
            }

            artworkView.setVisibility(View.VISIBLE);
        }else {
            artworkView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onPlaylistToggled() {
        super.onPlaylistToggled();
        logPlaybackEvent(10);
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            if (recyclerView !=null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (lyricsContainer != null) {
                lyricsContainer.setVisibility(View.VISIBLE);
            }
            if (lyricsText != null) {
                lyricsText.setVisibility(View.GONE);
            }
            if (lyricsCloseButton != null) {
                lyricsCloseButton.setVisibility(View.GONE);
            }
            if (lyricsPlaceholder != null) {
                lyricsPlaceholder.setVisibility(View.VISIBLE);
            }
            // Recorded so the third branch knows the list was the last panel hidden.
            controlsHidden = true;

        } else if (lyricsContainer != null && lyricsContainer.getVisibility() == View.VISIBLE) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (lyricsContainer != null) {
                lyricsContainer.setVisibility(View.GONE);
            }
            // Recorded so the third branch reopens the lyrics container rather than the list.
            controlsHidden = false;
            if (lyricsText != null) {
                lyricsText.setVisibility(View.GONE);
            }
            if (lyricsPlaceholder != null) {
                lyricsPlaceholder.setVisibility(View.VISIBLE);
            }
            if (lyricsCloseButton != null) {
                lyricsCloseButton.setVisibility(View.GONE);
            }
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(controlsHidden ? View.VISIBLE : View.GONE);
            }
            if (lyricsContainer != null) {
                lyricsContainer.setVisibility(controlsHidden ? View.GONE : View.VISIBLE);
            }
            if (lyricsText != null) {
                lyricsText.setVisibility(View.GONE);
            }
            if (lyricsCloseButton != null) {
                lyricsCloseButton.setVisibility(View.GONE);
            }
            if (lyricsPlaceholder != null) {
                lyricsPlaceholder.setVisibility(View.VISIBLE);
            }
        }
        // The hint is dismissed on every toggle once the lyrics container has been found.
        if (lyricsContainer != null) {
            hintLayout.setVisibility(View.GONE);
        }
    }

    private void setupPlayerState() {
        // Maps the sensor angle to a requested orientation, and only when canChangeOrientation()
        // and autoRotate both hold. Angles 81–99 give reverse landscape, 261–279 give landscape,
        // and 0–9 or 351–359 give portrait. Any other angle leaves the orientation unchanged: 90
        // reverse-landscapes, 270 landscapes, 355 returns to portrait, 45 does nothing. It is
        // enabled here and disabled in onDestroy.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
                // no rotation while the queue list is open
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) return;
                // Angles from 10 through 350 are checked against the two landscape windows;
                // anything else is treated as upright.
                if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        if (canChangeOrientation() && autoRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            return;
                        }
                    } else if ((orientation <= 170 || orientation >= 190) && orientation > 260 && orientation < 280
                            && canChangeOrientation() && autoRotate) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        return;
                    }
                } else if (canChangeOrientation() && autoRotate) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Opens the per-song menu for the playing track. It needs a current player item and a song
     * collection. Each numbered action reported by the dialog is logged and, for some codes, acted
     * on. When the dialog stops, lyrics are shown: from the item description for type-2 songs, or
     * through loadLyrics otherwise.
     */
    private void showSongOptionsDialog() {
        if(player== null || player.playlist == null || player.playlist.getItem() == null)return;
        if (songCollection == null) return;
      Song song = songCollection.getCurrentSong();
      // The shared current Song is overwritten with the playing item's uploader, title and id, so
      // the dialog and later shares act on what is actually playing.
      if (currentItem != null) {
        song.setArtist_name(player.playlist.getItem().getUploader());
        song.setSong_name(player.playlist.getItem().getTitle());
        song.setYoutube_id(player.playlist.getItem().getId());
    }
    // Built once with this first song; later openings reuse it and pass fresh data through
    // updateData.
    if (songMenuDialog == null) {
        songMenuDialog = new SleepTimerDialog(this, song, song.getAlbum_name(), song.youtube_id, facebookCallbacks);
    }
    int type = song.getType();
    String currentSongNew = song.getAlbum_name();
    // Type-2 songs pass the collection cover instead of the album name as the dialog's second
    // value.
    if (type == 2) {
        currentSongNew = songCollection.cover;
    }
    String str3 = currentSongNew;
    String str4 = song.youtube_id;
    songMenuDialog.updateData(song, str3, str4);
    songMenuDialog.setListener(new SleepTimerDialog.SleepTimerListener() {
        @Override
        public void onAction(int i) {
            // Action 18 records a favorite in the playlist cached under the current keyword, but
            // only when that keyword is non-empty, and then logs 18.
            if (i == 18) {
                if (accessToken != null && accessToken.length() > 0) {
                    LocalCache.getInstance().getOrCreatePlaylist(accessToken).recordFavorite();
                }
                logPlaybackEvent(i);
            } else if (i == 22) {
               logPlaybackEvent(26);
                EventBus.getDefault().post(new NoOpEvent());
                PrefsUtils.putBoolean(Ieh7Activity.this, AppConstants.KEY_PLAYLIST_ADD, false);
                // songCollection is already known to be non-null here; the null test only guards
                // the empty-id case.
                if (songCollection == null || TextUtils.isEmpty(songCollection.getCurrentSong().youtube_id)) {
                    PlaylistUtils.shareSong(Ieh7Activity.this, ConfigHelper.getString("", ""), "", 2, "");
                } else {
                    PlaylistUtils.shareSong(Ieh7Activity.this, ConfigHelper.getString("", ""), songCollection.getCurrentSong().youtube_id, 2, songCollection.getCurrentSong().getSong_name());
                }
                if (accessToken != null && accessToken.length() > 0) {
                    LocalCache.getInstance().getOrCreatePlaylist(accessToken).recordShare();
                }
            } else if (i == 19) {
                logPlaybackEvent(24);
                requestPlaylistAction(new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(int i2) {
                        setAutoRotate(false);
                        if (songMenuDialog != null) {
                            songMenuDialog.refreshLabels();
                        }
                    }
                });
            } else if (i == 24) {
                logPlaybackEvent(26);
                // The id is captured now, so the download uses the item that was playing when the
                // option was chosen, not whatever is playing when permission comes back.
                final String id = player.playlist.getItem().getId();
                requestPlaylistAction(new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(int i2) {
                        // Ids of one character or fewer are not downloaded.
                        if (id != null && id.length() > 1) {
                            youtubeId = id;
                            startDownload(3);
                        }
                    }
                });
            } else {
                logPlaybackEvent(i);
            }
        }

        @Override
        public void onStop() {
            if (song.getType() == 2) {
                if (currentItem != null && !TextUtils.isEmpty(currentItem.getDescription())) {
                    // Fills and shows the lyrics text panel while hiding the queue list and the
                    // lyrics container, matching the layout loadLyrics produces.
                    Ieh7Activity.this.lyricsText.setText(Html.fromHtml(currentItem.getDescription()));
                    Ieh7Activity.this.lyricSource = 1;
                    Ieh7Activity.this.lyricsText.setVisibility(View.VISIBLE);
                    Ieh7Activity.this.lyricsPlaceholder.setVisibility(View.GONE);
                    Ieh7Activity.this.lyricsCloseButton.setVisibility(View.VISIBLE);
                    if (Ieh7Activity.this.recyclerView != null) {
                        Ieh7Activity.this.recyclerView.setVisibility(View.GONE);
                    }
                    Ieh7Activity.this.lyricsContainer.setVisibility(View.GONE);
                    Ieh7Activity.this.dismissLoading();
                }
                return;
            }
            Ieh7Activity.this.loadLyrics();
        }
    });
    if (songMenuDialog != null && !songMenuDialog.isShowing()) {
        songMenuDialog.show();
    }
}

    @Override
    public void onOrientationToggled(boolean isLandscape) {
        super.onOrientationToggled(isLandscape);
        if(isLandscape){
            logPlaybackEvent(12);
        }else {
            logPlaybackEvent(28);
        }
    }

    @Override
    protected void onPlaybackReset() {
    }

    /**
     * True while the activity is neither destroyed nor finishing; delayed callbacks use it before
     * touching views.
     */
    private boolean isActiveState() {
        return !isDestroyed() && !isFinishing();
    }

    private void endSpinAnimation() {
        if (spinAnimator != null) {
            spinAnimator.end();
        }
    }

    public void onRefreshNeeded() {

    }

    /**
     * Staged refresh used after the GP_MUSIC_BACK_REFRESH event. It sets the list items, then 30
     * ms later marks the playing item, then 30 ms after that refreshes track info. Each stage
     * re-checks the activity and player, because either may be gone by then.
     */
    private Runnable delayedPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isActiveState() || playlistView == null || player == null || player.getPlaylist() == null)     return;
            try {
                List<PlayQueueItem> streams = player.getPlaylist().getStreams();
                if (streams == null || streams.isEmpty())         return;
                int index = player.getPlaylist().getIndex();
                if (index < 0 || index >= streams.size())         return;
                try {
                    playlistView.setItems(streams, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The player or its playlist may have been released during the 30 ms wait.
                        if (!isActiveState()  || player == null || player.getPlaylist() == null) {
                            return;
                        }
                        try {
                            PlayQueueItem item = player.getPlaylist().getItem();
                            if (item != null) {
                                try {
                                    playlistView.setPlayingItem(item);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isActiveState()) return;
                                    refreshTrackInfo();
                                }
                            }, 30L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 30L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onTrackSelected(PlayQueueItem item) {
        super.onTrackSelected(item);
        logPlaybackEvent(34);
        if (item != null) {
            PrefsUtils.putBoolean(this, AppConstants.KEY_SONG_SHARED, true);
        } else {
            return;
        }

        // Type-1 items with an id open the popup list for a one-song list. Other types open the
        // same popup when video mode is on, and the options dialog with the collection cover when
        // it is off.
        if(item.getType() ==1){
            if (!TextUtils.isEmpty(item.getId())) {
                Song song = new Song(item.getTitle(), "", "", item.getUploader(), item.getId());
                List<Song> arrayList = new ArrayList<>();
                arrayList.add(song);
                DialogHelper.showPopupList(this, arrayList, 6);
            }
        }else {
            String cover ="";
            if (songCollection != null) {
                cover = songCollection.cover;
            }
            // In video mode the popup is shown even when the item id is empty; only the type-1
            // branch checks the id.
            if(autoRotate){
                Song song = new Song(item.getTitle(), "", "", item.getUploader(), item.getId());
                List<Song> arrayList = new ArrayList<>();
                arrayList.add(song);
                DialogHelper.showPopupList(this, arrayList, 6);

            }else {
                showSongPopup(item.getId(),item.getTitle(),item,false,cover);
            }
        }

    }

    /**
     * Shows the options dialog for one item. Its selection listener is empty, so the dialog
     * handles its own options.
     */
    private void showSongPopup(String id, String title, PlayQueueItem item, boolean enabled, String cover) {
        OptionsDialog optionsDialog = new OptionsDialog(this, id, title, item, enabled, cover);
        optionsDialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position) {
            }
        });
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
    }

    @Override
    protected void onPreviousClicked() {
        super.onPreviousClicked();
        if (player != null && player.playlist != null && player.playlist.getItem() != null && player.playlist.getItem().getId() != null) {
            if (agreedPrivacy) return;
            Song currentSongNew = songCollection.getCurrentSongNew(player.playlist.getItem().getId());
            List<Song> arrayList = new ArrayList<>();
            arrayList.add(currentSongNew);
            DialogHelper.showPopupWindow(this, arrayList, 6);
        }

    }

    @Override
    protected void onNextClicked() {
        // Logs 6, refreshes the banner and advances the queue view's highlight alongside the base
        // class's handling.
        super.onNextClicked();
        logPlaybackEvent(6);
        loadBannerAd();
        playlistView.moveNext();

    }

    @Override
    protected void onPlayPauseClicked() {
        // Logs 7 and refreshes the banner after the base class toggles playback.
        super.onPlayPauseClicked();
        logPlaybackEvent(7);
        loadBannerAd();

    }

    @Override
    protected void onReplayClicked() {
        // Logs 5, refreshes the banner and moves the queue view's highlight back one entry.
        super.onReplayClicked();
        logPlaybackEvent(5);
        loadBannerAd();
        playlistView.movePrevious();
    }

    @Override
    public void onPlayerShown() {
        // Logs 33 and requests the banner each time the player is shown.
        logPlaybackEvent(33);
        loadBannerAd();
    }

    /**
     * Creates the composite on first use, so disposables added at any point are cleared together
     * in onDestroy.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private CompositeSubscription     subscriptions;
    /**
     * Null subscriptions are ignored; the composite is created on first use.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) return;

        if (subscriptions == null)  subscriptions = new CompositeSubscription();

        subscriptions.add(subscription);
    }
    /**
     * Listens to the app EventBus on the main thread. Either VIP-refresh value calls
     * handleDownloadResult(false). The back-refresh value, arriving while this screen is in the
     * foreground with a non-empty queue, reschedules delayedPlayRunnable 150 ms out. Removing it
     * first means several events in a row cause one refresh.
     */
    protected Subscription createStreamSubscription() {
       return EventBus.getDefault().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                        public void call(Object o) {
                            // Exceptions are caught inside doOnNext, because one thrown from there
                            // would end the Rx stream and stop all later events from reaching this
                            // screen.
                            try {
                            if (o.equals(GPConstants.GP_BUY_VIP_REFRESH)) {
                                Ieh7Activity.this.handleDownloadResult(false);
                                return;
                            }
                            if (o.equals(GPConstants.GP_BUY_VIP_YEAR_REFRESH)) {
                                Ieh7Activity.this.handleDownloadResult(false);
                                return;
                            }

                            if (o.equals(GPConstants.GP_MUSIC_BACK_REFRESH)&& !(!isActiveState() || Ieh7Activity.this.playlistView == null || Ieh7Activity.this.player == null || Ieh7Activity.this.player.getPlaylist() == null || Ieh7Activity.this.player.getPlaylist().getStreams() == null || Ieh7Activity.this.player.getPlaylist().getStreams().isEmpty())) {
                                if (inForeground) {
                                    if (mainHandler != null) {
                                        mainHandler.removeCallbacks(Ieh7Activity.this.delayedPlayRunnable);
                                        mainHandler.postDelayed(Ieh7Activity.this.delayedPlayRunnable, 150);
                                    }
                                }
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    })
              .subscribe(EventBus.defaultSubscriber());
    }

    /**
     * Only a true argument leads to checkAutoPlay; every call shown in this class passes false.
     */
    public void handleDownloadResult(boolean z) {
        if (z) {
            checkAutoPlay();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == backButton.getId()) {
            isControlClicked = true;
            if (player != null && !player.isPlaying()) {
                player.togglePlayback();
            }
        } else if (view.getId() == volumeButton.getId()) {
            isControlClicked = true;
            if (player != null && !player.isPlaying()) {
                player.togglePlayback();
            }
        }else if (view.getId() == queueButton.getId()) {

            playlistView.toggle();
        }else if (view.getId() == likeButton.getId()) {

            toggleLike();
        }else if (view.getId() == sleepTimerButton.getId()) {

            buildSleepTimerOptions();
        }
    }

    @Override
    public void reconnectPlayer() {
        super.reconnectPlayer();
        updateRewardVisibility();
    }

    /**
     * Once KEY_SONG_SHARED is true (set by onTrackSelected or setAutoRotate), the banner container
     * stays hidden; otherwise it is shown.
     */
    private void updateRewardVisibility() {
        if (PrefsUtils.getBoolean(this, AppConstants.KEY_SONG_SHARED, false)) {
            if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
        } else {
            if (bannerContainer != null)bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one player event for an action code. The display field is 1 when the full-screen
     * overlay is visible and 2 otherwise, and the media field is 2 for mode 0 and 1 for any other
     * mode. For example, with the overlay hidden, mode 0 and no playing item, it sends (sourceId,
     * action, 2, itemId, refer, 2, sourceType, entryPoint, 1, "", referrer).
     */
    public void logPlaybackEvent(int action) {
        int fullscreenVisible = 0;
       if(playerOverlay != null && playerOverlay.getVisibility() == View.VISIBLE){
           fullscreenVisible = 1;
       }
        String itemId = "";
        if(currentItem != null){
            // Appending "" turns a null id into the text "null" rather than failing.
            itemId = currentItem.getId() + "";
        }
        String refer = PrefsUtils.getString(Ieh7Activity.this, ConfigHelper.getString("", ""), ConfigHelper.getString("", ""));
        // Also refreshes the mediaMode field from preferences (default 1) on every log call.
        mediaMode = (Integer) PrefsStore.getPref(AppUiUtils.getContext(), AppConstants.KEY_MEDIA_MODE, 1);
        // The title is sent only when the player has an item with a non-null title; otherwise an
        // empty title is logged.
        if (player != null && player.getPlaylist() != null && player.getPlaylist().getItem() != null && player.getPlaylist().getItem().getTitle() != null) {
            if(mediaMode == 0){
                EventReporter.logPlayerEvent(sourceId + "", action + "",fullscreenVisible == 1?1:2, itemId, refer,2,sourceType,entryPoint,1,player.getPlaylist().getItem().getTitle(),referrer);
            }else {
                EventReporter.logPlayerEvent(sourceId + "", action + "",fullscreenVisible == 1?1:2, itemId, refer,1,sourceType,entryPoint,1,player.getPlaylist().getItem().getTitle(),referrer);
            }
            return;
        }
        if(mediaMode == 0){
            EventReporter.logPlayerEvent(sourceId + "", action + "",fullscreenVisible == 1?1:2, itemId, refer,2,sourceType,entryPoint,1,"",referrer);
        }else {
            EventReporter.logPlayerEvent(sourceId + "", action + "",fullscreenVisible == 1?1:2, itemId, refer,1,sourceType,entryPoint,1,"",referrer);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PlayerEngine.getInstance().release();
        PlayerEngine.getInstance().stop();
        agreedPrivacy = App.cacheStore.getBoolean(AppConstants.KEY_PRIVACY_AGREED, false);
        facebookCallbacks = CallbackManager.Factory.create();
        songCollection = SongApi.playQueue;
        if (songCollection ==null || songCollection.getCurrentSong() == null) return;
        setupPlayerState();
        clearCurrentItem();
        // Intent defaults: source id 4, entry point 0, start index 0 and source type 0; the
        // referrer may be null.
        sourceId = getIntent().getIntExtra(AppConstants.EXTRA_SOURCE_ID, 4);
        entryPoint = getIntent().getIntExtra(AppConstants.EXTRA_ENTRY_POINT, 0);
        referrer = getIntent().getStringExtra(AppConstants.EXTRA_REFERRER);
        startIndex = getIntent().getIntExtra(AppConstants.EXTRA_START_INDEX, 0);

        accessToken = LocalCache.getInstance().getCurrentKeyword();

        sourceType = getIntent().getIntExtra(AppConstants.EXTRA_SOURCE_TYPE, 0);

        rewardLayout = (RelativeLayout)  findViewById(R.id.fl_anH9);
        lyricsText = (TextView)  findViewById(R.id.sp_akX0);
        lyricsPlaceholder = findViewById(R.id.sa_aNC4);

        lyricsCloseButton = findViewById(R.id.btn_aaf9);
        // Lets long lyrics scroll inside the TextView itself.
        lyricsText.setMovementMethod(ScrollingMovementMethod.getInstance());
        lyricsContainer = (RelativeLayout)  findViewById(R.id.ll_aes2);
        playerOverlay = (RelativeLayout)  findViewById(R.id.iv_aHg7);

        bannerContainer =  findViewById(R.id.rv_aOF8);
        nativeAdContainer =  findViewById(R.id.iv_aKT8);
        facebookAdLayout = new NativeAdLayout(this);
        facebookAdLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        videoToggleButton =  findViewById(R.id.fl_aeK8);
        videoToggleButton.setMyImageDrawable(423);
        speedButton =  findViewById(R.id.rv_aOF7);
        controlsLayout =  findViewById(R.id.btn_afl8);
        downloadLayout = (RelativeLayout)  findViewById(R.id.sp_aCm7);
        downloadCountText = (TextView)  findViewById(R.id.sa_aqS4);
        thumbnailContainer =  findViewById(R.id.fl_aBK4);

        setAutoPlayDefault();

        hintLayout= (RelativeLayout)  findViewById(R.id.rl_aBk8);
        emptyLayout = (RelativeLayout)  findViewById(R.id.iv_aLj2);
        adContainer = (RelativeLayout)  findViewById(R.id.rl_aGK3);
        closeAdButton = (IconImageView)  findViewById(R.id.btn_aqb3);
        closeAdButton.setMyImageDrawable(405);
        IconImageView imageView = (IconImageView)  findViewById(R.id.iv_aFs0);
        imageView.setMyImageDrawable(405);
        // Closing the ad sets isDownloading, empties the native ad container, hides the close
        // button and pauses the banner. The banner can come back on the next control press through
        // loadBannerAd.
        closeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout relativeLayout = adContainer;
                if (relativeLayout != null) {
                    isDownloading = true;
                    nativeAdContainer.removeAllViews();
                    closeAdButton.setVisibility(View.GONE);
                    releaseAds();
                }
            }
        });
        updateRewardVisibility();
        playlistView = findViewById(R.id.rv_aql1);
        downloadButton = (ImageButton)  findViewById(R.id.btn_aGG5);
        // The badge starts from LocalCache's pending task count; a count of 0 hides it, and the
        // receiver then counts down from the number shown.
        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
            downloadCountText.setVisibility(View.GONE);
        } else {
            downloadCountText.setVisibility(View.VISIBLE);
            downloadCountText.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.openDownloads(Ieh7Activity.this);
                EventReporter.logClick(2, 3);
            }
        });
        // Turns KEY_AUTO_PLAY off before opening the song menu.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    PrefsUtils.putBoolean(App.getInstance(), AppConstants.KEY_AUTO_PLAY, false);
                    setAutoPlayDefault();
                   showSongOptionsDialog();
            }
        });
        // In portrait, back logs 1 and finishes the screen. In landscape it requests portrait
        // instead, so the first press leaves full screen and a later one closes.
        findViewById(R.id.iv_afH1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    View view2 = playerOverlay;
                    if (view2 != null) {
                        view2.getVisibility();
                    }
                    if(currentItem != null)    currentItem.getId();
                    logPlaybackEvent(1);
                    finish();
                }
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching views underneath.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Logs 8, posts a NoOpEvent, clears KEY_PLAYLIST_ADD and shares the current song with
        // share type 1 only when it has an id. A share is recorded for a non-empty keyword either
        // way.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logPlaybackEvent(8);
                EventBus.getDefault().post(new NoOpEvent());
                PrefsUtils.putBoolean(Ieh7Activity.this, AppConstants.KEY_PLAYLIST_ADD, false);
                if (songCollection != null && !TextUtils.isEmpty(songCollection.getCurrentSong().youtube_id)) {
                    PlaylistUtils.shareSong(Ieh7Activity.this, ConfigHelper.getString("", ""), songCollection.getCurrentSong().youtube_id, 1, songCollection.getCurrentSong().getSong_name());
                }
                if (accessToken != null && accessToken.length() > 0) {
                    LocalCache.getInstance().getOrCreatePlaylist(accessToken).recordShare();
                }
            }
        });
        clearCurrentItem();



        // Logs 17. Video is allowed once per process, and only when the player URL is non-null and
        // does not contain "http". Moving to the next index and back reloads the current item
        // under the video media type, and the screen is kept on. Otherwise the configured toast
        // text is shown.
        videoToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logPlaybackEvent(17);
                // switch to video only for a local (non-http) source
                if (!sVideoPromptShown && player != null && player.getUrl() != null
                        && !player.getUrl().contains("http") && player.getUrl().contains("")) {
                      setMediaType(MedioType.Video);
                      sVideoPromptShown = true;
                    if (player != null) {
                         player.moveToNextIndex();
                        player.moveToPreviousIndex();
                    }
                    Ieh7Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                ToastUtils.show(Ieh7Activity.this, ConfigHelper.getInstance().getText(23));
            }
        });





        // Starts whichever animators the base class has created; each is null-checked.
        startCoverAnimation();
        loadAdPreference();
        // The EventBus subscription is collected so it is held alongside this screen's other
        // subscriptions.
        addSubscription(createStreamSubscription());
        // The player may not be bound yet, in which case no listener is set here; onServiceBound
        // installs its own listener, which refreshes immediately instead of after 200 ms.
        if (player !=null) {
            player.setListener(new BasePlayer2.PlaylistChangeListener() {
                @Override
                public void onPlaylistChanged() {
                    if (playlistView == null || player == null || mainHandler == null)return;
                    mainHandler.removeCallbacks(playCurrentRunnable);
                    mainHandler.postDelayed(playCurrentRunnable, 200L);
                }
            });
        }

        // Closing lyrics returns to the lyrics placeholder container, not to the queue list.
        lyricsCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyricsText.setVisibility(View.GONE);
                lyricsPlaceholder.setVisibility(View.VISIBLE);
                lyricsCloseButton.setVisibility(View.GONE);
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                lyricsContainer.setVisibility(View.VISIBLE);
            }
        });

        loadBannerAd();
        Song currentSong = songCollection.getCurrentSong();
        // The speed button is kept only for type-1 songs, and the video toggle is hidden for
        // type-2 songs; onItemSelected re-evaluates the toggle per item.
        if (!(currentSong.getType() == 1)) {
            speedButton.setVisibility(View.GONE);

        }
        if (currentSong.getType() == 2) {
            videoToggleButton.setVisibility(View.GONE);
        }

        // The receiver listens for the action named by DownloadService.EXTRA_ID; API 26 and later
        // use the overload that takes an export flag.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(DownloadService.EXTRA_ID);
        DownloadBroadCastReceiver downloadBroadCastReceiver = new DownloadBroadCastReceiver();
        downloadReceiver = downloadBroadCastReceiver;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(downloadBroadCastReceiver, iFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadBroadCastReceiver, iFilter);
        }

        // Runs last so that the views it touches (video toggle, overlay) have already been found.
        scheduleModeSetup();
    }

    private void startSpinners() {
        if (spinAnimator != null) {
            spinAnimator.start();
        }
        if (flipAnimator != null) {
            flipAnimator.start();
        }
    }

    private void startCoverAnimation() {
        startSpinners();
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        if (playlistView != null && player != null) {
            playlistView.setItems(player.getPlaylistAdapter().getItems(), player.getPlaylist().getIndex());
        }
    }

    @Override
    protected void onPlayerTrackChanged() {
        super.onPlayerTrackChanged();
        logPlaybackEvent(4);
        if (playlistView != null && player != null) {
            playlistView.setItems(player.getPlaylist().getStreams(), player.getPlaylist().getIndex());
        }
    }

    /**
     * Cancels a running spin and rebases its range to start at the current angle. A spin stopped
     * at 120 degrees gets values 120 to 480, so a later start continues from that angle instead of
     * jumping to 0. The flip animator is started forward.
     */
    private void resumeSpinAnimation() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.cancel();
            float floatValue = (Float) spinAnimator.getAnimatedValue();
            spinAnimator.setFloatValues(floatValue, 360.0f + floatValue);
        }
        if (flipAnimator != null) {
            flipAnimator.start();
        }
    }
    /**
     * Starts the spin and plays the flip animator in reverse, the opposite direction to
     * resumeSpinAnimation.
     */
    private void startSpinAnimation() {
        if (spinAnimator != null) {
            spinAnimator.start();
        }
        if (flipAnimator != null) {
            flipAnimator.reverse();
        }
    }

    @Override
    protected void updateButtonState(int playbackState) {
        super.updateButtonState(playbackState);
        QueueView queueView1;
        if (playbackState == BasePlayer2.STATE_ENDED) {
            queueView1 = playlistView;
            if (queueView1 != null) {
                queueView1.showLoading();
                return;
            }
        } else if (playbackState != BasePlayer2.STATE_PAUSED) {
            if (playbackState == BasePlayer2.STATE_STARTED) {
                queueView1 = playlistView;
                if (queueView1 != null) {
                    queueView1.showPlaying();
                    return;
                }
            }
        } else {
            queueView1 = playlistView;
            if (queueView1 != null) {
                queueView1.showPaused();
                return;
            }
        }

    }



    @Override
    protected void onTrackLongPressed(PlayQueueItem item) {
        super.onTrackLongPressed(item);
        if (playlistView != null) playlistView.setPlayingItem(item);

    }

    /**
     * Set to true when the user closes the ad.
     */
    boolean      isDownloading = false;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        songCollection = SongApi.playQueue;
        if (songCollection !=null && songCollection.getCurrentSong() != null) {
            loadAdPreference();
            updateRewardVisibility();
        }
    }

    private void loadAdPreference() {
        if (((Integer) PrefsStore.getPref(this, AppConstants.KEY_AD_STATE, Integer.valueOf(1))).intValue() == 0) {
            return;
        }
        ((Boolean) PrefsStore.getPref(getApplicationContext(), AppConstants.KEY_AD_SWITCH, Boolean.FALSE)).booleanValue();
    }

    /**
     * Copies the current item's id into youtubeId so a later download targets the playing track.
     */
    private void updateDownloadId() {
        if (player != null && player.playlist != null && player.playlist.getItem() != null) {
            youtubeId = player.playlist.getItem().getId();
            if (((Integer) PrefsStore.getPref(this, AppConstants.KEY_AD_STATE, Integer.valueOf(-1))).intValue() != 0) {
                if (PrefsUtils.getBoolean(this, AppConstants.KEY_AD_FLAG, false)) {
                    return;
                }
                ((Boolean) PrefsStore.getPref(this, AppConstants.KEY_AD_ENABLED, Boolean.FALSE)).booleanValue();
            }
        }
    }

    /**
     * Adds or removes the current song in selectedPlaylist. With no playlist chosen, it asks
     * showPlaylistPicker to fetch one, and that callback calls this method again. The flag sent is
     * 1 when not yet a favorite and 0 otherwise. isFavorite flips only on status 200, and
     * "FAV_OR_UNFAV_PLAYLIST" is then posted to the EventBus.
     */
    private void toggleFavorite() {
        if (selectedPlaylist == null) {
            showPlaylistPicker();
            return;
        }
        if (songCollection.getCurrentSong() == null) {
            return;
        }
        String cur_item_youtube_Id =  songCollection.getCurrentSong().getYoutube_id();
        String id2 = "";
        String duration = "";
        String views = "";
        int id1= songCollection.getCurrentSong().getId();
        // Only a song whose id is 0 sends name, duration and views; otherwise these stay empty and
        // views becomes "0".
        if ( id1 == 0) {
            id2 = songCollection.getCurrentSong().getSong_name();
            duration = songCollection.getCurrentSong().getDuration();
            views = songCollection.getCurrentSong().getViews();
        }
        if (TextUtils.isEmpty(views)) {
            views = "0";
        }
        // The duration is sent as seconds from PlaylistUtils.parseDurationSeconds, and commas are
        // stripped from views, so "1,234" is sent as "1234".
        SongApi.updatePlaylistSong(selectedPlaylist.getPlaylist_id(), !isFavorite ? 1 : 0, id1 + "", cur_item_youtube_Id, id2, (PlaylistUtils.parseDurationSeconds(duration)) + "", views.replace(",", ""), new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    StatusBean actionResponse = response.body();
                    if (actionResponse.getStatus() == 200) {
                        isFavorite = !isFavorite;
                        if (isFavorite) {
                            ToastUtils.show(Ieh7Activity.this, ConfigHelper.getInstance().getText(147));
                            logPlaybackEvent(2);
                            // Only additions are mirrored to the server through
                            // syncFavoritePlaylist; removals just log 9 and show a toast.
                            syncFavoritePlaylist("" + selectedPlaylist.getName(), "" + selectedPlaylist.getPlaylist_id(),  "" + id1, "" + cur_item_youtube_Id);
                        } else {
                            logPlaybackEvent(9);
                            ToastUtils.show(Ieh7Activity.this, ConfigHelper.getInstance().getText(4));
                        }
                        EventBus.getDefault().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtils.show(Ieh7Activity.this, "" + actionResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Without the privacy agreement, it queries the local Song table on a background thread for
     * type-1 items. With the agreement, it asks the server 300 ms later through
     * fetchFavoriteStatus.
     */
    private void checkLocalFavorites() {
        if (!agreedPrivacy) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (songCollection != null && player != null && player.playlist != null && player.playlist.getItem() != null && player.playlist.getItem().getType() == 1) {
                        ArrayList<Song> songs = LiteOrmHolder.getInstance().query(QueryBuilder.create(Song.class).whereIn(ConfigHelper.getString("", ""), player.playlist.getItem().getId()));
                        if (songs.size() > 0) {
                            boolean favorite = songs.get(0).favorite;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }).start();
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchFavoriteStatus();
            }
        }, 300);
    }

    /**
     * Needs a playing item, a song collection and the privacy agreement. The id is captured first
     * so the response updates the song that was playing when the request was sent.
     */
    private void fetchFavoriteStatus() {
        if (player == null || player.playlist == null || player.playlist.getItem() == null || songCollection == null || !agreedPrivacy) {
            return;
        }
        final String youtubeId = player.playlist.getItem().getId();
        SongApi.fetchSearchSuggest("" + songCollection.getCurrentSongNew(youtubeId).getId(), "" + youtubeId, new ListenerCallback<FavoriteFlagBean>() {
            @Override
            public void onFailure(Call<FavoriteFlagBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<FavoriteFlagBean> call, Response<FavoriteFlagBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    FavoriteFlagBean resp = response.body();
                    if (resp.getStatus() == 200 && resp.getData() != null) {
                        List<FavoriteFlagBean.DataBean> responseBodies = resp.getData();
                        if (responseBodies.size() > 0) {
                            // The first entry's flag decides: any non-zero value means favorite.
                            // The result is also stored on the matching Song in the shared
                            // collection.
                            isFavorite = responseBodies.get(0).getFav_flag() != 0;
                            songCollection.getCurrentSongNew(youtubeId).favorite = isFavorite;
                        }
                    }
                }
            }
        });
    }

    /**
     * Skipped when no access token is stored. The request runs on the io scheduler, and the result
     * is not acted on.
     */
    private void syncFavoritePlaylist(String what, String uid, String sid, String yid) {
        String token = PrefsUtils.getString(this, AppConstants.KEY_ACCESS_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        com.music.youngradiopro.data.newnet.ApiRequests.addFavoriteRecord(2, token, what, "" + uid, "" + sid, "" + yid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<StatusBean>() {
                    @Override
                    public void onFailure(String str) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                    }
                });
    }

    /**
     * Needs the privacy agreement and a stored user token. The returned playlists are sorted by
     * their natural order, the first becomes selectedPlaylist and toggleFavorite is retried. An
     * empty list stops there, so the two methods do not call each other again.
     */
    private void showPlaylistPicker() {
        if (!agreedPrivacy) {
            return;
        }
        String token = (String) PrefsStore.getPref(this, AppConstants.KEY_USER_TOKEN, "");
        String userId = (String) PrefsStore.getPref(this, AppConstants.KEY_USER_ID, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        SongApi.fetchUserPlaylists(userId, token, new ListenerCallback<PlaylistsResponseBean>() {
            @Override
            public void onFailure(Call<PlaylistsResponseBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<PlaylistsResponseBean> call, Response<PlaylistsResponseBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null && response.body().getStatus() == 200 && response.body().getData() != null
                        && response.body().getData().getPlaylists() != null) {
                    Collections.sort(response.body().getData().getPlaylists());
                    if (response.body().getData().getPlaylists().size() > 0) {
                        selectedPlaylist = (PlaylistsResponseBean.DataBean.PlaylistsBean) response.body().getData().getPlaylists().get(0);
                        toggleFavorite();
                    }
                }
            }
        });
    }

    private void buildSleepTimerOptions() {
        int i;
        int i2;
        // rebuild the options so repeated opening does not duplicate entries
        minuteOptions.clear();
        // The first column gets 25 entries (0 through 24) and the second 61 (0 through 60). Every
        // first-column row shares the same second-column list.
        secondOptions.clear();
        timeOptions.clear();
        for (i2 = 0; i2 < 61; i2++) {
            TreeItem item = new TreeItem(i2, i2, i2 + ConfigHelper.getInstance().getText(223));
            secondOptions.add(item);
        }
        for (i = 0; i < 25; i++) {
            TreeItem item2 = new TreeItem(i, i, i + ConfigHelper.getInstance().getText(279));
            minuteOptions.add(item2);
            // The same list object is added once per first-column entry, so all 25 rows offer
            // identical choices.
            timeOptions.add(secondOptions);
        }
        showTimePicker();
    }

    List<TreeItem> minuteOptions = new ArrayList<>(25);
    List<TreeItem> secondOptions = new ArrayList<>(61);
    List<List<TreeItem>> timeOptions = new ArrayList<>();
    /**
     * Builds and shows the confirmation toast; a selection of 0 and 0 shows nothing. A zero part
     * is left out of the text, so (0, 15) reads "15" plus the second unit, and (2, 0) reads "2"
     * plus the first unit.
     */
    private void showSleepTimerToast(int minute, int second) {
        if (minute == 0 && second == 0)return;
        String timedv ;
        String timedvc ;
        String time = ConfigHelper.getInstance().getText(279);
        String mt = ConfigHelper.getInstance().getText(223);
        String tt = ConfigHelper.getInstance().getText(214);
        if (minute == 0) {
            timedvc = second + " " + mt;
        } else if (second == 0) {
            timedvc = minute + " " + time;
        } else {
            timedvc = minute + " " + time + " " + second + " " + mt;
        }
        String yes = ConfigHelper.getInstance().getText(633);

        // Word order depends on configuration: the text is a suffix when the configured value
        // matches text 633 ignoring case, and a prefix otherwise.
        if (ConfigHelper.getString("", "").equalsIgnoreCase(yes)) {
            timedv = timedvc + " " + tt;
            ToastUtil.showMessage(timedv);
        } else {
            timedv = tt + " " + timedvc;
            ToastUtil.showMessage(timedv);
        }

    }

    private void showTimePicker() {
        // The picker's first column is read as a value for DateUtils.hoursToSeconds and the second
        // as one for minutesToSeconds. A choice of (1, 30) stores hoursToSeconds(1) +
        // minutesToSeconds(30) under SLEEP_TIMER_SECONDS.
        OptionsPickerView build = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int minute, int second, int j, View v) {
                int mt = minuteOptions.get(minute).getTime();
                int mv = timeOptions.get(minute).get(second).getTime();
                // Choosing zero in both columns starts no timer.
                if (mt == 0 && mv == 0)return;
                long tt = DateUtils.hoursToSeconds(mt) + DateUtils.minutesToSeconds(mv);
                // The seconds are stored before the start event is posted, so any listener
                // reacting to "TIME_SLEEP_TIME_START" reads the new value.
                PrefsUtils.putLong(Ieh7Activity.this.context, AppConstants.SLEEP_TIMER_SECONDS, tt);
                EventBus.getDefault().post("TIME_SLEEP_TIME_START");
                showSleepTimerToast(mt, mv);
            }
        }).setTitleText("").setTitleColor(Color.WHITE).setDividerColor(Color.LTGRAY).setSelectOptions(0, 0).setContentTextSize(14).setTextColorCenter(Color.WHITE).setTextColorOut(Color.LTGRAY).setBgColor(AppUiUtils.getColor(R.color.sp_aiA)).setTitleBgColor(AppUiUtils.getColor(R.color.sp_aiA)).setDividerColor(AppUiUtils.getColor(R.color.sp_aiA)).setCyclic(false).setLabels(ConfigHelper.getInstance().getText(279), ConfigHelper.getInstance().getText(223), "").setBackgroundId(Color.parseColor("#66000000")).build();
        sleepTimerPicker = build;
        // buildSleepTimerOptions must run first; it fills both lists this picker shows.
        build.setPicker(minuteOptions, timeOptions);
        sleepTimerPicker.show();
    }

    /**
     * Runs 200 ms after onCreate and reads KEY_VIDEO_ENABLED, defaulting to true. When video is
     * disabled, it makes the video button unclickable, forces stored media mode 0 and hides the
     * overlay. The stored mode (default 1) is then copied into mediaMode and sLastMediaMode. Video
     * mode keeps the screen on, and audio mode clears that flag.
     */
    private void scheduleModeSetup() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRotate = (Boolean) PrefsStore.getPref(AppUiUtils.getContext(), AppConstants.KEY_VIDEO_ENABLED, Boolean.TRUE);
                if(autoRotate == false){
                    if(videoToggleButton != null){
                        videoToggleButton.setClickable(false);
                        PrefsStore.putPref(AppUiUtils.getContext(), AppConstants.KEY_MEDIA_MODE, 0);
                        playerOverlay.setVisibility(View.GONE);
                    }
                }
                mediaMode = (Integer) PrefsStore.getPref(AppUiUtils.getContext(), AppConstants.KEY_MEDIA_MODE, 1);
                sLastMediaMode = mediaMode;
                if (autoRotate) {
                    setMediaType(MedioType.Video);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    setMediaType(MedioType.Audio);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }, 200L);
    }


    private void noOpHook() {
    }

    /**
     * With a playing item, it sets KEY_SONG_SHARED, shows the popup list for the item when it has
     * an id, and then hides the banner container through updateRewardVisibility. The boolean
     * argument is not read.
     */
    private void setAutoRotate(boolean z) {
        if (player != null && player.playlist != null && player.playlist.getItem() != null) {
            PrefsUtils.putBoolean(this, AppConstants.KEY_SONG_SHARED, true);
            PlayQueueItem item = player.playlist.getItem();
            if (!TextUtils.isEmpty(item.getId())) {
                Song song = new Song(item.getTitle(), "", "", item.getUploader(), item.getId());
                List<Song> arrayList = new ArrayList<>();
                arrayList.add(song);
                DialogHelper.showPopupList(this, arrayList, 6);
            }
            updateRewardVisibility();
        }
    }

    private void setAutoPlayDefault() {
        PrefsUtils.getBoolean(this, AppConstants.KEY_AUTO_PLAY, true);
    }


    /**
     * Returns at once unless the stored ad state is -1 (the default) or 1.
     */
    public void checkAutoPlay() {
        int value = (Integer) PrefsStore.getPref(App.getInstance().getApplicationContext(), AppConstants.KEY_AD_STATE, -1);
        if (value != -1 && value != 1) {
            return;
        }
        PrefsUtils.getBoolean(App.getInstance().getApplicationContext(), AppConstants.KEY_AD_FLAG, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefsStore.putPref(this, AppConstants.KEY_PLAYER_STATE, 2);
        checkAdState();
    }

    private void checkAdState() {
        BannerAdManager.getInstance().resumeBannerTwo();
    }

    /**
     * Media mode from KEY_MEDIA_MODE: 0 is logged as media type 2 and any other value as 1.
     */
    int mediaMode ;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        syncPagerSelection(i);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    protected  ObjectAnimator              flipAnimator;

    /**
     * When signed in, the like is changed through the server API by the current radio's id.
     * Otherwise the local radio data is updated with the new state, the opposite of the button's
     * current selection. On success the button flips, icon 327 marks liked and 8 unliked, and 2 or
     * 9 is logged. Errors are ignored, leaving the button as it was.
     */
    public void toggleLike() {
        final boolean liked = likeButton.isSelected();
        if (SyncHelper.isLoggedIn()) {
            if (liked)  unlikeSong();
            else    likeSong();
        } else {
            // The new state is !liked, and the query runs on the io scheduler with results
            // delivered on the main thread.
            DataManager.getInstance().queryRadioData(BasePlayer2.currentRadio, !liked).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RadioDataBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(RadioDataBean resultBean) {
                    if(liked){
                        ToastUtils.show(context, ConfigHelper.getInstance().getText(20));
                        logPlaybackEvent(9);
                    }else {
                        ToastUtils.show(context, ConfigHelper.getInstance().getText(99));
                        logPlaybackEvent(2);
                    }
                    likeButton.setSelected(!liked);
                    if (liked) {
                        likeButton.setMyImageDrawable(8);
                    } else {
                        likeButton.setMyImageDrawable(327);
                    }
                }
            });
        }
    }

    /**
     * Clears the like on the server, then shows the unliked icon, a toast and logs 9. A failure
     * leaves the button unchanged.
     */
    private void unlikeSong() {
        ApiRequests.unlikeSong(SyncHelper.getCurrentUid(), BasePlayer2.currentRadio.id, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String msg) {
                likeButton.setSelected(false);
                likeButton.setMyImageDrawable(8);
                ToastUtils.show(context, ConfigHelper.getInstance().getText(20));
                logPlaybackEvent(9);
            }
        });
    }

    /**
     * Sets the like on the server, then shows the liked icon, a toast and logs 2. A failure leaves
     * the button unchanged.
     */
    private void likeSong() {
        ApiRequests.likeSong(SyncHelper.getCurrentUid(), BasePlayer2.currentRadio.id, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String msg) {
                likeButton.setSelected(true);
                likeButton.setMyImageDrawable(327);
                ToastUtils.show(context, ConfigHelper.getInstance().getText(99));
                logPlaybackEvent(2);
            }
        });
    }

    private  ObjectAnimator                spinAnimator;

    private PlaylistsResponseBean.DataBean.PlaylistsBean selectedPlaylist;

    /**
     * Builds a download entry from youtubeId and the title text, and returns null when youtubeId
     * is null. Format 0 is marked audio, and format 3 is marked non-audio with part of the file
     * name substituted; each adds a configured suffix to the id. Other formats add no suffix and
     * leave the audio flag at its default.
     */
    private DownloadBean buildDownloadBean(int videoFormat) {
        DownloadBean bean = new DownloadBean();
        String fileName = titleText.getText().toString();
        if (youtubeId == null) {
            return null;
        }
        String suffix;
        if (videoFormat == 0) {
            suffix = ConfigHelper.getString("", "");
            bean.setAudio(true);
        } else if (videoFormat == 3) {
            suffix = ConfigHelper.getString("", "");
            bean.setAudio(false);
            if (fileName.contains(ConfigHelper.getString("", ""))) {
                fileName = fileName.replace(ConfigHelper.getString("", ""), ConfigHelper.getString("", ""));
            }
        } else {
            suffix = "";
        }
        bean.setYoutubeId(youtubeId + suffix);
        if (fileName != null) {
            bean.setFileName(fileName);
        } else {
            bean.setFileName("");
        }
        bean.setIsfree(false);
        bean.setVideofrom(0);
        bean.videoFormat = videoFormat;
        return bean;
    }

    /**
     * Hands the built entry to MovieDownloadManager2 with this activity as context; the menu's
     * download action passes format 3.
     */
    private void startDownload(int videoFormat) {
        DownloadBean bean = buildDownloadBean(videoFormat);
        MovieDownloadManager2.getInstance().addDownload(bean, this);
    }

    /**
     * Fallback when no lyric text is available. It needs a title, then opens the URL of the first
     * search hit in a web page and sets lyricSource to 2. A non-200 status, no hits, a hit without
     * a result, or a failed request shows the no-lyrics toast. onFinish closes the loading dialog
     * that loadLyrics opened.
     */
    private void openLyricsSearch() {
        if (currentItem == null || TextUtils.isEmpty(currentItem.getTitle())) return;
        subscribeRequest(com.music.youngradiopro.data.newnet.ApiRequests.searchLyrics(currentItem.getTitle()), new ApiObserver<LyricsSearchBean>() {
            @Override
            public void onSuccess(LyricsSearchBean searchBean) {
                if (searchBean == null || searchBean.getMeta() == null || searchBean.getMeta().getStatus() != 200) {
                    showNoLyricsToast();
                    return;
                }
                if (searchBean.getResponse() == null || searchBean.getResponse().getHits() == null || searchBean.getResponse().getHits().size() <= 0) {
                    showNoLyricsToast();
                    return;
                }
                if (((LyricsSearchBean.ResponseBean.HitsBean) searchBean.getResponse().getHits().get(0)).getResult() == null) {
                    showNoLyricsToast();
                    return;
                }
                String url = ((LyricsSearchBean.ResponseBean.HitsBean) searchBean.getResponse().getHits().get(0)).getResult().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    lyricSource = 2;
                    UIHelper.openWebPage(Ieh7Activity.this, currentItem.getTitle(), url);
                }
            }

            @Override
            public void onFailure(String str) {
                showNoLyricsToast();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Shows lyrics for the playing item. Ids containing "/" get the no-lyrics toast. Text already
     * loaded for the same id and title is shown again without a request. Otherwise a loading
     * dialog opens and the lyrics request runs, and an empty lyric or a failure falls back to
     * openLyricsSearch.
     */
    private void loadLyrics() {
        if (player == null || player.playlist == null || player.playlist.getItem() == null) return;
        // ids containing "/" have no lyrics
        if (player.playlist.getItem().getId() != null && player.playlist.getItem().getId().indexOf("/") != -1) {
            showNoLyricsToast();
            return;
        }
        // Reuse requires lyricSource 1 and both stored fields non-null and equal to the playing
        // item's title and id. Any null value or mismatch fetches again.
        if (!(lyricSongTitle == null || lyricSongId == null || player.playlist.getItem().getTitle() == null || player.playlist.getItem().getId() == null|| !lyricSongTitle.equals(player.playlist.getItem().getTitle()) || !lyricSongId.equals(player.playlist.getItem().getId())) && lyricSource == 1) {
            lyricsText.setVisibility(View.VISIBLE);
            lyricsPlaceholder.setVisibility(View.GONE);
            lyricsCloseButton.setVisibility(View.VISIBLE);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            lyricsContainer.setVisibility(View.GONE);
            return;
        }
        // The dialog is closed either by the success branch or by openLyricsSearch's onFinish.
        showLoadingDialog(0);
        subscribeRequest(com.music.youngradiopro.data.newnet.ApiRequests.fetchLyrics(player.playlist.getItem().getId(), player.playlist.getItem().getTitle()), new ApiSubscriber<BaseResponse<LyricsBean>>() {
            @Override
            public void onSuccess(BaseResponse<LyricsBean> response) {
                if (response == null || response.getData() == null || response.getData().getLyric() == null || TextUtils.isEmpty(response.getData().getLyric())) {
                    openLyricsSearch();
                    return;
                }
                String lyric = response.getData().getLyric();
                lyricsText.setText(lyric);
                lyricSource = 1;
                lyricsText.setVisibility(View.VISIBLE);
                lyricsPlaceholder.setVisibility(View.GONE);
                lyricsCloseButton.setVisibility(View.VISIBLE);
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                lyricsContainer.setVisibility(View.GONE);
                dismissLoading();
            }

            @Override
            public void onFailure(String str) {
                openLyricsSearch();
            }

            @Override
            public void onFinish() {
                // Records which item the request was for, taking it from currentItem; loadLyrics
                // later compares this against the player's item.
                if (currentItem == null) {
                    return;
                }
            lyricSongId = currentItem.getId();
            lyricSongTitle = currentItem.getTitle();
            }
        });
    }

    private void showNoLyricsToast() {
        ToastUtil.showToast(ConfigHelper.getInstance().getText(675));
    }

    /**
     * Skipped for ad-free users. Otherwise the banner is shown in the native ad container with
     * this screen's listener, the close button is shown, and the banner is resumed once a load has
     * been reported. Most playback controls call this again.
     */
    private  void loadBannerAd() {
        if (!AdBrandManager.getInstance().isAdFree()) {
            BannerAdManager.getInstance().showBannerWithListener(nativeAdContainer, this, bannerAdListener);
            closeAdButton.setVisibility(View.VISIBLE);
            if (bannerLoaded) BannerAdManager.getInstance().resumeBannerTwo();
        }
    }

    /**
     * Pauses the shared banner; used when the screen stops, when the ad is closed and on destroy.
     */
    private void releaseAds() {
        BannerAdManager.getInstance().pauseBannerTwo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        if (flipAnimator != null) {
            flipAnimator.cancel();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

       clearDisposables();
        releaseDisposables();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // The player-open count is bumped only for users who are not ad-free: a stored 4 becomes
        // 5, while ad-free users keep the old value.
        int openCount = PrefsUtils.getInt(this, AppConstants.KEY_PLAYER_OPEN_COUNT, 0) + 1;
        if (!AdBrandManager.getInstance().isAdFree()) {
            PrefsUtils.putInt(this, AppConstants.KEY_PLAYER_OPEN_COUNT, openCount);
        }
        // Unregisters only if onCreate got far enough to register the receiver.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        clearBannerListener();
    }

    public void clearDisposables() {
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

    }

    public void releaseDisposables() {
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    private void clearBannerListener() {
        releaseAds();
        bannerAdListener = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (data != null) {
                data.getIntExtra(GPConstants.RESPONSE_CODE, 0);
                String message = data.getStringExtra(GPConstants.INAPP_PURCHASE_DATA);
                data.getStringExtra(GPConstants.INAPP_DATA_SIGNATURE);
                if (resultCode == -1) {
                    try {
                        if (new JSONObject(message).getString(ApiParamKeys.JSON_PURCHASE_STATE).equals(ApiParamKeys.PURCHASE_STATE_SUCCESS)) {
                            EventReporter.reserveSlot(8, 1, ConfigHelper.getString("", ""), 1);
                            PrefsUtils.putBoolean(App.getInstance().getApplicationContext(), GPConstants.GP_VIP_USER, true);
                            handleDownloadResult(false);
                            EventBus.getDefault().post(GPConstants.GP_BUY_VIP_REFRESH);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    EventReporter.reserveSlot(8, 2, ConfigHelper.getString("", ""), 1);
                }
            }
        }
    }

    /**
     * Forwards the banner callbacks to their default implementations; only onAdLoaded has its own
     * behaviour. onDestroy nulls this listener after pausing the banner.
     */
    LevelPlayBannerAdViewListener bannerAdListener = new LevelPlayBannerAdViewListener() {
        @Override
        public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayBannerAdViewListener.super.onAdClicked(levelPlayAdInfo);
        }

        @Override
        public void onAdCollapsed(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayBannerAdViewListener.super.onAdCollapsed(levelPlayAdInfo);
        }

        @Override
        public void onAdDisplayFailed(LevelPlayAdInfo levelPlayAdInfo, LevelPlayAdError levelPlayAdError) {
            LevelPlayBannerAdViewListener.super.onAdDisplayFailed(levelPlayAdInfo, levelPlayAdError);
        }

        @Override
        public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayBannerAdViewListener.super.onAdDisplayed(levelPlayAdInfo);
        }

        @Override
        public void onAdExpanded(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayBannerAdViewListener.super.onAdExpanded(levelPlayAdInfo);
        }

        @Override
        public void onAdLeftApplication(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayBannerAdViewListener.super.onAdLeftApplication(levelPlayAdInfo);
        }

        @Override
        public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
        }

        @Override
        public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
            try {
                // Marks the banner as loaded, so later loadBannerAd calls also resume it.
                bannerLoaded = true;
                adLoaded = true;
            } catch (Exception e) {
            }
        }
    };
    private boolean adLoaded = false;

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, so subscribers
     * may update views directly.
     */
    public <T> void subscribeRequest(Flowable<T> observale, org.reactivestreams.Subscriber<T> subscriber) {
        observale.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * A page after the playlist index clicks the back button, and a page before it clicks the
     * volume button. For example, index 3 with page 4 clicks back, and page 3 clicks nothing. Both
     * clicks go through onClick, which calls the base handler and resumes a paused player.
     */
    private void syncPagerSelection(int position) {
        View view;
        if (player != null) {
            int index = player.getPlaylist().getIndex();
            if (position > index) {
                View view2 = backButton;
                if (view2 != null) {
                    view2.performClick();
                }
            } else if (position < index && (view = volumeButton) != null) {
                view.performClick();
            }
        }
    }
    /**
     * Points the shared queue's playing index at the song whose id matches the stream; with
     * duplicate ids the last match wins. Type-1 current songs are added to the local songs list,
     * and a player-changed event is posted.
     */
    private void syncPlaybackState(StreamInfo streamInfo) {
        if (streamInfo != null && !TextUtils.isEmpty(streamInfo.id)) {
            for (int i = 0; i < songCollection.songs.size(); i++) {
                if (streamInfo.id.equals(songCollection.songs.get(i).getYoutube_id())) {
                    SongApi.playQueue.playingIndex = i;
                }
            }
        }
        if (songCollection != null && songCollection.getCurrentSong() != null && SongApi.localSongs != null) {
            if (songCollection != null && songCollection.getCurrentSong() != null) {
                try {
                    if (songCollection.getCurrentSong().getType() == 1) {
                        SongApi.localSongs.addSong(songCollection.getCurrentSong());
                    }
                } catch (Exception e) {
                }
                EventBus.getDefault().post(new v4.PlayerChangedEvent());
            }
        }
    }

    private void clearCurrentItem() {
        currentItem = null;
    }

    @Override
    public void onServiceBound() {
        if (player != null && (player instanceof RadioPlayerService.RadioPlayer)) {
            ((RadioPlayerService.RadioPlayer) player).attachController(this);
            onRefreshNeeded();
            player.setListener(new BasePlayer2.PlaylistChangeListener() {
                @Override
                public void onPlaylistChanged() {
                    if (playlistView != null && player != null) {
                        playlistView.setItems(player.playlist.getStreams(), player.playlist.getIndex());
                        playlistView.setPlayingItem(player.playlist.getItem());
                        refreshTrackInfo();
                    }
                }
            });
            updateDownloadId();
            if (playlistView != null && player != null) {
                playlistView.setPlayingIndex(player.getPlaylist().getIndex());
            }
        }
    }

    @Override
    public void onItemSelected(PlayQueueItem item) {
        currentItem = item;
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && player != null && player.getPlaylist() != null) {
            recyclerView.scrollToPosition(player.getPlaylist().getIndex());
            PlayQueueItem current = player.playlist.getItem();
            String title = current.getTitle();
            if (title == null || title.length() < 1) {
                current.setTitle(currentItem.getTitle());
                current.setUploader(currentItem.getTitle());
                player.getPlaylistAdapter().notifyDataSetChanged();
            }
        }
        Song currentSongNew = songCollection.getCurrentSongNew(currentItem.getId());
        if (currentSongNew != null) {
            currentSongNew.setArtist_name(currentItem.getTitle());
            currentSongNew.setSong_name(currentItem.getTitle());
            currentSongNew.setYoutube_id(currentItem.getId());
            if (songMenuDialog == null) {
                songMenuDialog = new SleepTimerDialog(this, currentSongNew, "" + currentItem.getThumbnailUrl(), currentSongNew.youtube_id, facebookCallbacks);
            }
            songMenuDialog.updateData(currentSongNew, "" + currentItem.getThumbnailUrl(), currentSongNew.youtube_id);
            // Video is offered only for items that are not type 2 and whose id is non-empty and
            // contains no "/".
            if (currentSongNew.getType() == 2 || TextUtils.isEmpty(currentSongNew.getYoutube_id()) || currentSongNew.getYoutube_id().contains("/")) {
                if (videoToggleButton != null) {
                    videoToggleButton.setVisibility(View.GONE);
                }
            } else if (videoToggleButton != null) {
                videoToggleButton.setVisibility(View.VISIBLE);
            }
        }
        // Runs only when the shared queue, its song list and a non-empty item id all exist.
        if (!(SongApi.playQueue == null || SongApi.playQueue.songs == null || item == null || TextUtils.isEmpty(item.getId()) || item.getId() == null)) {
            for (int i = 0; i < SongApi.playQueue.songs.size(); i++) {
                if (SongApi.playQueue.songs.get(i).getYoutube_id() != null && SongApi.playQueue.songs.get(i).getYoutube_id().equals(item.getId())) {
                    SongApi.playQueue.playingIndex = i;
                }
            }
        }
        super.onItemSelected(item);
        if (player != null) {
           updateCover(player.getThumbnailUrl());
        }
    }

    @Override
    public void onServiceUnbound() {
        if (player != null && (player instanceof RadioPlayerService.RadioPlayer)) {
            ((RadioPlayerService.RadioPlayer) player).detachController(this);
        }
    }
}
