/*
 * Drives the full-screen player screen. onCreate binds the layout once, and only when
 * SongApi.playQueue holds a current song; after that, overridden BasePlayerActivity callbacks keep
 * the QueueView panel, cover, lyrics area, download indicators and banner ad in step with the
 * bound player. Track changes come in through onTrackChanged, which updates the shared
 * SongApi.playQueue index, the options dialog and the cover art. Panel swipes go back out through
 * onMusicChanged to player.playItem. Lyrics come from a server lookup with a title-search
 * fallback, favorites go through SongApi calls, and download state is read from the LiteOrm
 * database and counted down by a broadcast receiver; most user actions are also reported through
 * recordPlayEvent.
 */
package com.music.youngradiopro.newplayer.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.GPConstants;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiParamKeys;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.FavoriteFlagBean;
import com.music.youngradiopro.data.bean.InviteInfoBean;
import com.music.youngradiopro.data.bean.LyricsBean;
import com.music.youngradiopro.data.bean.LyricsSearchBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.PlaylistsResponseBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.data.newnet.ApiSubscriber;
import com.music.youngradiopro.data.newnet.BaseResponse;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.util.VideoCache;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog;
import com.music.youngradiopro.ui.dialogs.ConsentDialog2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.ShareCopyDialog;
import com.music.youngradiopro.ui.dialogs.SleepTimerDialog;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.ProgressOverlay;
import com.music.youngradiopro.ui.widget.QueueView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.NetworkUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import analytics.JsonUtils;
import analytics.ToastUtils;
import com.music.youngradiopro.util.PermissionManager;
import v4.PlayerChangedEvent;

/**
 * Listens for ViewPager page selection, forwarded to onPageChangedSeek, and for QueueView
 * play-info callbacks such as onMusicChanged and onSelectionChanged.
 */
public final class Rsh1Activity extends BasePlayerActivity implements ViewPager.OnPageChangeListener, QueueView.PlayInfoListener {
    /**
     * Consumed once by initMediaMode. While it is set, the static mediaMode picks the video, audio
     * or controls-hidden layout, and then the flag is cleared.
     */
    public static boolean launchPending;
    /**
     * Read only while launchPending is set. Otherwise initMediaMode rewrites it to 1 or 3 from the
     * video-mode preference.
     */
    public static int mediaMode = 1;
    /**
     * Static, so once a cover-art tap has switched to video it stays set for the life of the
     * process, and later taps open V3wpActivity instead.
     */
    public static boolean videoAdShown;
    /**
     * Set in onResume and cleared in onPause, so other code can see whether this screen is in the
     * foreground.
     */
    public static boolean resumed;
    /**
     * First playlist of the sorted server list fetched by loadPlaylistFromServer.
     * togglePlaylistFavorite needs it non-null before it sends an update.
     */
    private PlaylistsResponseBean.DataBean.PlaylistsBean currentPlaylist;
    RelativeLayout lyricsLayout;
    RelativeLayout controlsLayout;
    /**
     * RxJava 2 disposables, created lazily by addDisposable and cleared in onDestroy through
     * cancelDisposables and cancelRequests.
     */
    CompositeDisposable disposables;
    View placeholderView;
    /**
     * RxJava 1 subscriptions, created lazily by addSubscription. It holds the RxBus listener from
     * subscribeToMusicEvents.
     */
    private CompositeSubscription subscriptions;
    IconImageView coverImage;
    ProgressOverlay typingView;
    LinearLayout bottomButtons;
    /**
     * Item last reported by onTrackChanged and cleared during onCreate. It supplies the lyrics
     * cache key and the song id sent by recordPlayEvent.
     */
    private PlayQueueItem currentSongItem;
    public LoadingDialog loadingDialog;
    /**
     * The same object as SongApi.playQueue, re-read in onCreate, onNewIntent and getSourceName.
     */
    Playlist songQueue;
    OrientationEventListener orientationListener;
    CallbackManager callbackManager;
    RelativeLayout adContainer;
    RelativeLayout bottomSheet;
    RelativeLayout musicAdLayout;
    IconImageView closeAdButton;
    private ImageButton downloadButton;
    TextView lyricsText;
    ImageView lyricsCloseImage;
    View coverView;
    int sourceType;
    View bannerView;
    private Ad nativeAd;
    private View adView;
    private String userId;
    private RelativeLayout sleepLayout;
    private TextView badgeText;
    private RelativeLayout headerLayout2;
    /**
     * Song options dialog, created once and then refreshed with updateData on each track instead
     * of being rebuilt.
     */
    private SleepTimerDialog playlistDialog;
    private DownloadBroadCastReceiver downloadReceiver;
    private LinearLayout nativeAdHolder;
    private NativeAdLayout nativeAdLayout;
    /**
     * Holds the video-mode preference read in initMediaMode. It decides video versus audio layout,
     * whether covers load and whether landscape flipping is allowed.
     */
    private boolean autoRotate;
    /**
     * Media-mode preference, re-read on every recordPlayEvent. A value of 0 is reported as mode 2,
     * anything else as mode 1.
     */
    private int playMode2;
    private int sourceId;
    private int sourceKind;
    private String sourceName;
    private ProgressBar progressBar;
    private CircleProgressView progressView;
    ShareCopyDialog inviteDialog;
    private ObjectAnimator rotateAnimator;
    private ObjectAnimator reverseAnimator;
    private String logTag = Rsh1Activity.class.getSimpleName();
    /**
     * Taken from the logged-in flag in App.cacheStore. When true, favorites go through server
     * playlists and the more menu is skipped.
     */
    private boolean fromLocalPlaylist = false;
    /**
     * Remembers whether the last toggle left the lyrics layout showing, so onPlaylistToggled can
     * restore that state after the lyrics text was opened.
     */
    private boolean lyricsShown = false;
    int entryType = 0;
    private boolean adLoaded = false;
    /**
     * Set by bannerListener once a banner has loaded, so refreshBannerAd can resume it straight
     * away.
     */
    boolean adReady = false;
    /**
     * Saved and restored with the instance state. While it is true, refreshBannerAd shows no
     * banner.
     */
    public boolean needPlayback = false;
    /**
     * -1 means nothing loaded, 1 means lyrics text is shown in lyricsText, 2 means a web search
     * page was opened. Only 1 lets loadLyricsForCurrent reuse the text on screen.
     */
    private int lyricsSource = -1;
    /**
     * Together with currentTitle, the id and title whose lyrics were fetched last. A repeat
     * request for the same pair skips the network.
     */
    private String currentYoutubeId = "";
    private String currentTitle = "";
    private int pendingCount = 0;
    boolean adShown = false;
    /**
     * Current favorite state in the server playlist. It is set by syncFavoriteFlag and flipped
     * only after updatePlaylistSong answers with status 200.
     */
    boolean favorited = false;
    /**
     * Id read by createDownloadBean. updateLyricsState refreshes it on each track change, and the
     * video-download action overwrites it before downloading.
     */
    String currentVideoId = "";
    boolean stopAdRequested = false;
    /**
     * Holds the last cover URL handed to the image loader, so loadCoverImage can skip loading the
     * same image twice.
     */
    String lastStatusText = "";
    /**
     * Set by the restart and next buttons just before the panel moves, so the onMusicChanged call
     * that follows does not ask the player to play the item a second time.
     */
    private boolean skipNextFlag = false;
    /**
     * Makes showTypingTip fire only once per activity instance.
     */
    private boolean typingPending = true;
    /**
     * Banner listener given to BannerAdManager. A successful load marks the banner ready for the
     * next refreshBannerAd; releaseBannerAd nulls the field in onDestroy.
     */
    LevelPlayBannerAdViewListener bannerListener = new LevelPlayBannerAdViewListener() {
        @Override
        public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
            try {
                adReady = true;
                adLoaded = true;
            } catch (Exception e) {}
        }

        @Override
        public void onAdLoadFailed(@NonNull LevelPlayAdError error) {}
    };

    /**
     * Builds a new options dialog for one queue item on every call. Its selection listener takes
     * no action in this class.
     */
    private void showOptionsPopup(String str, String str2, PlayQueueItem item, boolean z, String str3) {
        OptionsDialog dialog = new OptionsDialog(this, str, str2, item, z, str3);
        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int i) {}
        });
        if (!dialog.isShowing()) { dialog.show(); }
    }

    /**
     * Resumes the second banner slot; onResume calls it under this name.
     */
    private void showInterstitialAd() { BannerAdManager.getInstance().resumeBannerTwo(); }

    /**
     * Hands a DownloadVideoBean of the given format to DownloadManager2 with no extra UI.
     * createDownloadBean marks format 0 as audio and format 3 as video.
     */
    private void downloadCurrentSong(int b) { DownloadVideoBean d = createDownloadBean(b); DownloadManager2.getInstance().addItemQuietly(d, this); }

    private void hideBannerAd() { BannerAdManager.getInstance().pauseBannerTwo(); }

    private void applyDisplayPreference() { PrefsUtils.getBoolean(this, AppConstants.KEY_DOWNLOAD_GUIDE, true); }

    /**
     * Shows lyrics for the player's current item. Ids containing a slash are refused with the
     * error toast. If the same title and id were loaded last time with lyricsSource 1, the
     * existing text is shown again without a request. Otherwise a loading dialog opens and
     * fetchLyrics runs, falling back to openLyricsSearch when the request fails or returns an
     * empty lyric.
     */
    private void loadLyricsForCurrent() {
        if (player == null || player.playlist == null || player.playlist.getItem() == null) {
            return;
        }
        if (player.playlist.getItem().getId() != null && player.playlist.getItem().getId().indexOf("/") != -1) {
            showErrorToast();
            return;
        }
        if (currentTitle != null && currentYoutubeId != null && player.playlist.getItem().getTitle() != null && player.playlist.getItem().getId() != null && currentTitle.equals(player.playlist.getItem().getTitle()) && currentYoutubeId.equals(player.playlist.getItem().getId()) && lyricsSource == 1) {
            // Lyrics for this song were already loaded
            lyricsText.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
            lyricsCloseImage.setVisibility(View.VISIBLE);
            if (playlistView != null) { playlistView.setVisibility(View.GONE); }
            lyricsLayout.setVisibility(View.GONE);
            return;
        } else {
            showLoadingDialog(0);
            subscribeNetwork(ApiRequests.fetchLyrics(player.playlist.getItem().getId(), player.playlist.getItem().getTitle()), new ApiSubscriber<BaseResponse<LyricsBean>>() {

                @Override
                public void onFailure(String s) {
                    openLyricsSearch();
                }

                @Override
                public void onFinish() {
                    // Stores the cache key from currentSongItem, which onTrackChanged sets, so the
                    // next call can compare it against the player's item.
                    if (currentSongItem == null) {
                        return;
                    }
                    currentYoutubeId = currentSongItem.getId();
                    currentTitle = currentSongItem.getTitle();
                }

                @Override
                public void onSuccess(BaseResponse<LyricsBean> bean) {
                    // A null bean, missing data or an empty lyric string all fall back to the
                    // title search, which closes the loading dialog in its own onFinish.
                    if (bean == null || bean.getData() == null || bean.getData().getLyric() == null || TextUtils.isEmpty(bean.getData().getLyric())) {
                        openLyricsSearch();
                        return;
                    }
                    String s = bean.getData().getLyric();
                    Rsh1Activity.this.lyricsText.setText(s);
                    lyricsSource = 1;
                    lyricsText.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.GONE);
                    lyricsCloseImage.setVisibility(View.VISIBLE);
                    if (playlistView != null) { playlistView.setVisibility(View.GONE); }
                    lyricsLayout.setVisibility(View.GONE);
                    // The success path closes the loading dialog here; the fallback path leaves
                    // that to openLyricsSearch.
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Cancels a running rotateAnimator and rebases its range on the current angle, then starts
     * reverseAnimator. For example, cancelled at 120 the range becomes 120 to 480, so the next
     * start continues from the same angle.
     */
    private void resumeRotation() {
        Animator rotate = this.rotateAnimator;
        if (rotate != null && rotate.isRunning()) {
            this.rotateAnimator.cancel();
            float floatValue = (Float) this.rotateAnimator.getAnimatedValue();
            this.rotateAnimator.setFloatValues(floatValue, 360.0f + floatValue);
        }
        if (this.reverseAnimator != null) {
            this.reverseAnimator.start();
        }
    }

    /**
     * Restarts rotateAnimator from its start value and plays reverseAnimator backwards from its
     * current point.
     */
    private void pauseRotation() {
        if (this.rotateAnimator != null) {
            this.rotateAnimator.start();
        }
        ValueAnimator reverse = this.reverseAnimator;
        if (reverse != null) {
            reverse.reverse();
        }
    }

    /**
     * Flips the current queue song's membership in currentPlaylist on the server. The value sent
     * is the requested new state, favorited ? 0 : 1, and favorited itself changes only after a 200
     * status. With no playlist yet, it calls loadPlaylistFromServer, which fills currentPlaylist
     * and calls back here once.
     */
    private void togglePlaylistFavorite() {

        if (currentPlaylist != null) {

            if (songQueue.getCurrentSong() != null) {
                final String youtube_id = songQueue.getCurrentSong().getYoutube_id();

                final int i = songQueue.getCurrentSong().getId();

                String song_name = "";
                String duration = "";
                String viewCount = "";
                // Name, duration and view count are sent only for songs with id 0. Songs with a
                // server id send empty strings and are identified by the id alone.
                if (i == 0) {
                    song_name = songQueue.getCurrentSong().getSong_name();
                    duration = songQueue.getCurrentSong().getDuration();
                    viewCount = songQueue.getCurrentSong().getViews();
                }
                // An empty view count becomes "0", and thousands separators are stripped in the
                // call below, so "1,234" is sent as "1234".
                if (TextUtils.isEmpty(viewCount)) {
                    viewCount = "0";
                }

                // The duration string is converted to seconds by
                // PlaylistUtils.parseDurationSeconds before it is sent.
                SongApi.updatePlaylistSong(currentPlaylist.getPlaylist_id(), favorited ? 0 : 1, "" + i, youtube_id, song_name, "" + PlaylistUtils.parseDurationSeconds(duration), viewCount.replace(",", ""), new ListenerCallback<StatusBean>() {
                    @Override
                    public void onFailure(Call<StatusBean> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                        super.onResponse(call, response);
                        if (response == null || response.body() == null) {
                            return;
                        }
                        StatusBean data = response.body();
                        // On 200 the flag flips. Adding a song reports event 2 and sends a
                        // favorite record; removing it reports event 9. Any other status shows the
                        // server's message.
                        if (data.getStatus() == 200) {
                            favorited = !favorited;
                            if (favorited) {
                                ToastUtil.show(Rsh1Activity.this, ConfigHelper.getInstance().getConfigValue(147));
                                recordPlayEvent(2);
                                sendPlaybackRecord("" + currentPlaylist.getName(), "" + currentPlaylist.getPlaylist_id(), "" + i, "" + youtube_id);
                            } else {
                                recordPlayEvent(9);
                                ToastUtil.show(Rsh1Activity.this, ConfigHelper.getInstance().getConfigValue(4));
                            }

                            // Posts a plain string on RxBus so listeners elsewhere can refresh
                            // their playlist views.
                            RxBus.getDefault().post("FAV_OR_UNFAV_PLAYLIST");
                        } else {
                            ToastUtil.show(Rsh1Activity.this, "" + data.getMsg());
                        }
                    }
                });
            }

            return;
        }

        loadPlaylistFromServer();

    }

    /**
     * Points SongApi.playQueue.playingIndex at the queue song whose id equals the stream id. The
     * loop does not stop at a match, so with duplicates the last one wins. It then adds the
     * current song to SongApi.localSongs when its type is 1 and posts PlayerChangedEvent.
     */
    private void updatePlaybackHistory(StreamInfo info) {

        if (info != null && !TextUtils.isEmpty(info.id)) {

            for (int i = 0; i < songQueue.songs.size(); i++) {
                if (TextUtils.equals(songQueue.songs.get(i).getYoutube_id(), info.id)) {
                    SongApi.playQueue.playingIndex = i;
                }
            }

        }

        if (songQueue == null || songQueue.getCurrentSong() == null || SongApi.localSongs == null) {
            return;
        }


        if (songQueue == null || songQueue.getCurrentSong() == null) {
            return;
        }

        // Errors while adding to the local list are swallowed, so the change event below is still
        // posted.
        try {
            if (songQueue.getCurrentSong().getType() == 1) {
                SongApi.localSongs.addSong(songQueue.getCurrentSong());
            }
        } catch (Exception e) {
        }
        RxBus.getDefault().post(new PlayerChangedEvent());
    }


    /**
     * Compares a selected page position with the player's index. A higher position clicks
     * restartButton, a lower one clicks nextButton, and an equal one does nothing.
     */
    private void onPageChangedSeek(int i) {
        if (player != null) {
            int index = player.getPlaylist().getIndex();
            if (i > index) {
                if (restartButton != null) {
                    restartButton.performClick();
                }
            } else if (i < index) {
                if (nextButton != null) {
                    nextButton.performClick();
                }
            }
        }
    }

    /**
     * Builds the download request for currentVideoId. Format 0 marks audio and format 3 marks
     * video; each appends its own suffix from ConfigHelper.decryptAes to the id, and other formats
     * append nothing. For video, one substring of the title is also replaced. The file name comes
     * from titleView, and a null currentVideoId yields null.
     */
    private DownloadVideoBean createDownloadBean(int i) {
        DownloadVideoBean bean = new DownloadVideoBean();
        String title = titleView.getText().toString();
        if (currentVideoId != null) {
            String substring;
            if (i == 0) {
                substring = ConfigHelper.decryptAes("", "");
                bean.setAudio(true);
            } else if (i == 3) {
                substring = ConfigHelper.decryptAes("", "");
                bean.setAudio(false);


                if (title.contains(ConfigHelper.decryptAes("", ""))) {
                    title = title.replace(ConfigHelper.decryptAes("", ""), ConfigHelper.decryptAes("", ""));
                }
            } else {
                substring = "";
            }

            bean.setYoutubeId(currentVideoId + substring);
            if (title != null) {
                bean.setFileName(title);
            } else {
                bean.setFileName("");
            }
            // Every request is marked not free and coming from source 0, with the requested format
            // stored as videoFormat.
            bean.setIsfree(false);
            bean.setVideofrom(0);
            bean.videoFormat = i;
            return bean;
        }
        return null;
    }

    /**
     * Pauses the banner and drops the listener; onDestroy calls it as its last step.
     */
    private void releaseBannerAd() {
        hideBannerAd();
        bannerListener = null;
    }

    /**
     * Runs only when fromLocalPlaylist is set and a user token is stored. A 200 response with
     * playlists is sorted by the playlists' natural order, the first one becomes currentPlaylist,
     * and togglePlaylistFavorite is retried. An empty list or a failure leaves currentPlaylist
     * null.
     */
    private void loadPlaylistFromServer() {
        if (fromLocalPlaylist) {
            String apiKey = (String) PrefsStore.getPref(this, AppConstants.KEY_USER_TOKEN, "");
            String provider = (String) PrefsStore.getPref(this, AppConstants.KEY_USER_ID, "");
            if (!TextUtils.isEmpty(apiKey)) {
                SongApi.fetchUserPlaylists(provider, apiKey, new ListenerCallback<PlaylistsResponseBean>() {
                    @Override
                    public void onFailure(Call<PlaylistsResponseBean> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onResponse(Call<PlaylistsResponseBean> call, Response<PlaylistsResponseBean> response) {
                        super.onResponse(call, response);

                        if (response != null && response.body() != null && response.body().getStatus() == 200 && response.body().getData() != null && response.body().getData().getPlaylists() != null) {

                            Collections.sort(response.body().getData().getPlaylists());
                            if (response.body().getData().getPlaylists().size() > 0) {
                                currentPlaylist = (PlaylistsResponseBean.DataBean.PlaylistsBean) response.body().getData().getPlaylists().get(0);
                                togglePlaylistFavorite();
                            }
                        }
                    }
                });
            }

        }

    }

    /**
     * Opens the add-to-playlist popup (mode 6) for the current item as a one-song list, and swaps
     * the cover icon for the progress bar once the user confirms. The add-guide flag is written
     * first, so the updateAddButtonVisibility call that follows hides placeholderView.
     */
    private void addSongToPlaylist(boolean z) {
        if (player != null && player.playlist != null && player.playlist.getItem() != null) {
            PrefsUtils.putBoolean(this, AppConstants.KEY_ADD_GUIDE_SHOWN, true);
            PlayQueueItem item = player.playlist.getItem();
            if (!TextUtils.isEmpty(item.getId())) {
                Song song = new Song(item.getTitle(), "", "", item.getUploader(), item.getId());
                List<Song> arrayList = new ArrayList<>();
                arrayList.add(song);
                DialogHelper.showPopupListWithCallback(this, arrayList, 6, new DialogHelper.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        coverImage.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
            updateAddButtonVisibility();
        }
    }

    /**
     * Sessions with fromLocalPlaylist set get the favorite flag from the server through
     * syncFavoriteFlag; other sessions only query the local Song table for type-1 items.
     */
    private void checkFavoriteSongInDb() {
        if (!this.fromLocalPlaylist) {
            if (this.songQueue != null && player != null && player.playlist != null && player.playlist.getItem() != null && player.playlist.getItem().getType() == 1) {
                ArrayList query = LiteOrmHolder.getInstance().query(QueryBuilder.create(Song.class).whereIn(ConfigHelper.decryptAes("", ""), player.playlist.getItem().getId()));
                if (query.size() > 0) {
                    Song song = (Song) query.get(0);
                }
            }
            return;
        }
        syncFavoriteFlag();
    }

    private void clearCurrentSongRef() {
        currentSongItem = null;
    }

    private void onSongChanged(PlayQueueItem item) {
    }

    // Guards dialog work against a finishing or destroyed activity
    private boolean isActivityAlive() {
        return !isDestroyed() && !isFinishing();
    }


    /**
     * Runs only for fromLocalPlaylist with a queue. It asks the server for the current item's
     * favorite flag, keyed by the matching queue song's id and the item id. If the first entry's
     * fav_flag is non-zero, favorited becomes true and the queue song's favorite field is set to
     * match; a zero flag sets both false, and any other response leaves them unchanged.
     */
    private void syncFavoriteFlag() {

        if (player == null || player.playlist == null || player.playlist.getItem() == null) {
            return;
        }

        if (songQueue != null && fromLocalPlaylist) {

            final String id = player.playlist.getItem().getId();

            // Ask the server whether this song is already a favorite
            SongApi.fetchSearchSuggest("" + songQueue.getCurrentSongNew(id).getId(), "" + id, new ListenerCallback<FavoriteFlagBean>() {
                @Override
                public void onFailure(Call<FavoriteFlagBean> call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<FavoriteFlagBean> call, Response<FavoriteFlagBean> response) {
                    super.onResponse(call, response);
                    if (response != null && response.body() != null) {

                        FavoriteFlagBean flagBean = response.body();
                        if (flagBean.getStatus() == 200 && flagBean.getData() != null) {

                            List<FavoriteFlagBean.DataBean> dataBeans = flagBean.getData();

                            if (dataBeans.size() > 0) {
                                favorited = dataBeans.get(0).getFav_flag() != 0;
                                songQueue.getCurrentSongNew(id).favorite = favorited;
                            }
                        }
                    }
                }
            });
        }

    }

    private void showRewardPrompt() {
    }

    /**
     * Once the add-guide flag is true, placeholderView stays hidden. addSongToPlaylist and
     * onItemAction both set that flag.
     */
    private void updateAddButtonVisibility() {
        if (PrefsUtils.getBoolean(this, AppConstants.KEY_ADD_GUIDE_SHOWN, false)) {
            if (this.placeholderView != null) {
                this.placeholderView.setVisibility(View.GONE);
            }
        } else if (this.placeholderView != null) {
            this.placeholderView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Fallback lyrics lookup by title alone. The first search hit's URL opens in a web page and
     * sets lyricsSource to 2. A non-200 meta status, no hits, or a first hit without a result
     * shows the error toast instead. onFinish closes the loading dialog opened by
     * loadLyricsForCurrent.
     */
    private void openLyricsSearch() {

        if (currentSongItem == null || TextUtils.isEmpty(currentSongItem.getTitle()))

            return;

        subscribeNetwork(ApiRequests.searchLyrics(currentSongItem.getTitle()), new ApiObserver<LyricsSearchBean>() {

            @Override
            public void onFailure(String str) {
                showErrorToast();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LyricsSearchBean bean) {
                if (bean == null || bean.getMeta() == null || bean.getMeta().getStatus() != 200) {
                    showErrorToast();
                    return;
                }
                if (bean.getResponse() != null && bean.getResponse().getHits() != null && bean.getResponse().getHits().size() > 0) {

                    if (((LyricsSearchBean.ResponseBean.HitsBean) bean.getResponse().getHits().get(0)).getResult() != null) {
                        String url = ((LyricsSearchBean.ResponseBean.HitsBean) bean.getResponse().getHits().get(0)).getResult().getUrl();

                        if (!TextUtils.isEmpty(url)) {

                            lyricsSource = 2;

                            UIHelper.openWebPage(Rsh1Activity.this, currentSongItem.getTitle(), url);
                        }
                    } else {
                        showErrorToast();
                    }

                } else {
                    showErrorToast();
                }
            }
        });
    }

    private void initPlayerPreferences() {
        if (((Integer) PrefsStore.getPref(this, AppConstants.KEY_MEMBER_STATE, Integer.valueOf(1))).intValue() == 0) {
            return;
        }
        ((Boolean) PrefsStore.getPref(getApplicationContext(), AppConstants.KEY_PLAYER_PROMPT_SHOWN, Boolean.FALSE)).booleanValue();
    }



    /**
     * Opens the options dialog for the queue's current song. When currentSongItem is set, the
     * song's artist, name and id are first overwritten from the player's item, so the dialog shows
     * what is playing. The dialog is built once and refreshed with updateData; type-2 songs pass
     * the queue cover instead of the album name.
     */
    private void showSongOptionsDialog() {
        if (player == null || player.playlist == null || player.playlist.getItem() == null || this.songQueue == null) {
            return;
        }
        final Song song = this.songQueue.getCurrentSong();
        if (currentSongItem != null) {
            song.setArtist_name(player.playlist.getItem().getUploader());
            song.setSong_name(player.playlist.getItem().getTitle());
            song.setYoutube_id(player.playlist.getItem().getId());
        }
        if (this.playlistDialog == null) {
            this.playlistDialog = new SleepTimerDialog(this, song, song.getAlbum_name(), song.youtube_id, callbackManager);
        }
        String album_name = song.getAlbum_name();
        String str = song.getType() == 2 ? this.songQueue.cover : album_name;
        this.playlistDialog.updateData(song, str, song.youtube_id);
        this.playlistDialog.setListener(new SleepTimerDialog.SleepTimerListener() {
            @Override
            public void onAction(int i) {
                // Action codes are translated before reporting: 22 and 24 report 26, 19 reports
                // 24, and 18 or any other code reports itself.
                if (i == 18) {
                    if (userId != null && userId.length() > 0) {
                        LocalCache.getInstance().getOrCreatePlaylist(userId).addDownloadRecord();
                    }
                    recordPlayEvent(i);
                } else if (i == 22) {
                    recordPlayEvent(26);
                    RxBus.getDefault().post(new NoOpEvent());
                    PrefsUtils.putBoolean(Rsh1Activity.this, AppConstants.KEY_SHARE_TIP, false);
                    if (songQueue != null && !TextUtils.isEmpty(songQueue.getCurrentSong().youtube_id)) {
                        PlaylistUtils.shareSong(Rsh1Activity.this, ConfigHelper.decryptAes("", ""), songQueue.getCurrentSong().youtube_id, 2, songQueue.getCurrentSong().getSong_name());
                    } else {
                        PlaylistUtils.shareSong(Rsh1Activity.this, ConfigHelper.decryptAes("", ""), "", 2, "");
                    }
                    if (userId != null && userId.length() > 0) {
                        LocalCache.getInstance().getOrCreatePlaylist(userId).recordShare();
                    }
                } else if (i == 19) {
                    recordPlayEvent(24);
                    // Adding to a playlist and the video download both run only from the
                    // permission-granted callback.
                    requestStoragePermission(new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(int code) {
                            addSongToPlaylist(false);
                            if (playlistDialog != null) {
                                playlistDialog.refreshLabels();
                            }
                        }
                    });
                } else if (i == 24) {
                    recordPlayEvent(26);

                    // The id is captured now, so the download targets the item that was playing
                    // when the action was chosen, even if the track changes before permission is
                    // granted.
                    final String finalId = player.playlist.getItem().getId();
                    requestStoragePermission(new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(int code) {
                            // Ids of one character or less are ignored. The id is copied into
                            // currentVideoId because createDownloadBean reads that field.
                            if (finalId != null && finalId.length() > 1) {
                                currentVideoId = finalId;
                                downloadCurrentSong(3);
                            }
                        }
                    });
                } else {
                    recordPlayEvent(i);
                }
            }

            @Override
            public void onStop() {
                if (song.getType() == 2) {
                    if (currentSongItem != null && !TextUtils.isEmpty(currentSongItem.getDescription())) {

                        lyricsText.setText(Html.fromHtml(currentSongItem.getDescription()));
                        lyricsSource = 1;
                        lyricsText.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.GONE);
                        lyricsCloseImage.setVisibility(View.VISIBLE);
                        if (playlistView != null) {
                            playlistView.setVisibility(View.GONE);
                        }
                        lyricsLayout.setVisibility(View.GONE);
                        dismissLoadingDialog();
                    }
                    return;
                }
                loadLyricsForCurrent();
            }
        });
        Dialog dialog = this.playlistDialog;
        if (dialog != null && !dialog.isShowing()) {
            this.playlistDialog.show();
        }
    }

    private void startRotation() {
        if (this.rotateAnimator != null) {
            this.rotateAnimator.start();
        }
        if (this.reverseAnimator != null) {
            this.reverseAnimator.start();
        }
    }

    /**
     * end() jumps rotateAnimator to its final value rather than freezing it where it is.
     */
    private void endRotation() {
        Animator rotate = this.rotateAnimator;
        if (rotate != null) {
            rotate.end();
        }
    }

    /**
     * Records the favorite on the server only when a session token is stored. The request runs on
     * the io scheduler, and its outcome is not acted on.
     */
    private void sendPlaybackRecord(String str, String str2, String str3, String str4) {
        String token = PrefsUtils.getString(this, AppConstants.KEY_SESSION_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiRequests.addFavoriteRecord(2, token, str, "" + str2, "" + str3, "" + str4).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<StatusBean>() {
            @Override
            public void onFailure(String str) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(StatusBean statusBean) {
            }
        });
    }

    private void startSpinAnimation() {
        startRotation();
    }

    /**
     * In landscape, a device angle between 81 and 99 degrees requests reverse landscape and one
     * between 261 and 279 requests landscape, in both cases only while video is shown and
     * autoRotate is on. Unknown readings, readings above 350 or below 10, and any reading while
     * the playlist is visible leave the orientation alone. The listener is enabled at once and
     * disabled in onDestroy.
     */
    private void setupOrientationListener() {
        (this.orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    View list = playlistView;
                    if (list != null && list.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && degrees <= 350 && degrees >= 10) {
                        if (degrees > 80 && degrees < 100) {
                            if (isVideoShown() && autoRotate) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                return;
                            }
                        } else if ((degrees <= 170 || degrees >= 190) && degrees > 260 && degrees < 280 && isVideoShown()
                                && autoRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
            }
        }).enable();
    }

    /**
     * Chooses the first media layout and the keep-screen-on flag. autoRotate is loaded from the
     * video-mode preference first, defaulting to true. A pending launch follows the static
     * mediaMode: 1 means video, 0 means audio, and any other value disables the cover button,
     * stores media mode 0 and hides the controls. Without a pending launch, autoRotate picks video
     * with the screen kept on (mediaMode 1) or audio with the flag cleared (mediaMode 3).
     */
    private void initMediaMode() {
        boolean videoMode = this.autoRotate = (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_VIDEO_MODE, Boolean.TRUE);
        Integer zero = 0;
        if (launchPending) {
            if (mediaMode == 1) {
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                applyMediaType(MedioType.Video);
            } else if (mediaMode == 0) {
                applyMediaType(MedioType.Audio);
            } else {
                coverArt.setClickable(false);
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_MODE, zero);
                controlsLayout.setVisibility(View.GONE);
            }
            launchPending = false;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            return;
        }
        launchPending = false;
        // With video mode off, the cover button is disabled and media mode 0 is stored, so
        // recordPlayEvent reports the audio mode.
        if (!videoMode) {
            if (coverArt != null) {
                coverArt.setClickable(false);
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_MODE, zero);
                controlsLayout.setVisibility(View.GONE);
            }
        }
        // Read after the possible write above, so a video-off launch reads 0 here.
        this.playMode2 = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_MODE, 1);
        if (!autoRotate) {
            mediaMode = 3;
        } else {
            mediaMode = 1;
        }
        if (autoRotate) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            applyMediaType(MedioType.Video);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            return;
        }
        applyMediaType(MedioType.Audio);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows the second banner in nativeAdHolder only when the user is not ad-free, the close
     * button is not already visible, needPlayback is false and the screen is not landscape
     * (orientation 2). Making the close button visible then blocks later calls until it is hidden
     * again, so the many playback callbacks that call this attach the banner only once.
     */
    private void refreshBannerAd() {
        if (!AdBrandManager.getInstance().isAdFree() && closeAdButton.getVisibility() != 0 && !needPlayback && getResources().getConfiguration().orientation != 2) {
            BannerAdManager.getInstance().showBannerWithListener(nativeAdHolder, this, bannerListener);
            closeAdButton.setVisibility(View.VISIBLE);
            // A banner that loaded earlier is resumed right away; otherwise bannerListener marks
            // it ready when its load finishes.
            if (adReady) {
                BannerAdManager.getInstance().resumeBannerTwo();
            }
        }
    }

    /**
     * Shows the header banner. onResume calls it in portrait, and onLayoutModeChanged calls it
     * when the flag is false.
     */
    private void loadAdForResume() { BannerAdManager.getInstance().showBanner(headerLayout, this); }

    /**
     * Works only on the first call per activity; later calls return at once. Two fixed keys are
     * replaced by configured texts 191 and 192, and any other string is shown as given. The view
     * hides 2 seconds after its typing animation finishes.
     */
    private void showTypingTip(String str) {
        if (!this.typingPending) {
            return;
        }
        typingPending = false;
        if (TextUtils.equals(str, ConfigHelper.decryptAes("", ""))) {
            typingView.showText(ConfigHelper.getInstance().getConfigValue(191));
        } else if (TextUtils.equals(str, ConfigHelper.decryptAes("", ""))) {
            typingView.showText(ConfigHelper.getInstance().getConfigValue(192));
        } else {
            typingView.showText(str);
        }
        typingView.setOnTypeViewListener(new ProgressOverlay.OnTypeViewListener() {
            @Override
            public void onTypeFinished() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (typingView != null) {
                            typingView.setVisibility(View.GONE);
                        }
                    }
                }, 2000L);
            }
        });
    }

    /**
     * Shared error toast for lyric lookups and slash ids, using configured text 675.
     */
    private void showErrorToast() {
        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(675));
    }

    /**
     * Refreshes currentVideoId from the player's current item. It runs on each track change and
     * before a playback report, so downloads and reports use the playing id.
     */
    private void updateLyricsState() {
        if (player == null || player.playlist == null || player.playlist.getItem() == null) {
            return;
        }
        currentVideoId = player.playlist.getItem().getId();
        player.playlist.getItem().getUrl();
        if (((Integer) PrefsStore.getPref(this, AppConstants.KEY_MEMBER_STATE, Integer.valueOf(-1))).intValue() != 0) {
            if (PrefsUtils.getBoolean(this, AppConstants.KEY_SUBSCRIBED, false)) {
                return;
            }
            ((Boolean) PrefsStore.getPref(this, AppConstants.KEY_DOWNLOAD_PROMPT, Boolean.FALSE)).booleanValue();
        }
    }

    /**
     * When the device is offline and the network dialog has not been switched off, asks first:
     * agreeing opens the network settings and stays on this screen, cancelling leaves.
     * Rsh1Activity.super.onBackPressed calls the base-class handler, so this class's
     * onBackPressed, with its VIP check, is not entered again.
     */
    private void handleBackWithConfirm() {
        boolean hasNetwork = NetworkUtil.isConnected(this);
        boolean dialogOff = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_NETWORK_DIALOG_OFF, Boolean.FALSE);
        if (!hasNetwork && !dialogOff) {
            new ConsentDialog2(this, new ConsentDialog2.ConsentListener() {
                @Override
                public void onAgree() {
                    NetworkUtil.openSettings(Rsh1Activity.this);
                }

                @Override
                public void onCancel() {
                    Rsh1Activity.super.onBackPressed();
                }
            }).show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Service class that the base activity uses for playback.
     */
    @Override
    public Intent createServiceIntent() {
        return new Intent(this, MusicNotificationService.class);
    }

    /**
     * Creates and shows a new cancelable loading dialog while the activity is alive, replacing the
     * field. 0 shows the default loading text, and any other value is used as a string resource.
     * When the activity is finishing, the field's previous value is returned unchanged, and it may
     * be null.
     */
    public LoadingDialog showLoadingDialog(@StringRes int i) {
        if (isActivityAlive()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            if (i == 0) {
                loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
            } else {
                loadingDialog.setMessageRes(i);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Same as showLoadingDialog, with the message given as text rather than a resource.
     */
    public LoadingDialog showLoadingDialogText(CharSequence charSequence) {
        if (isActivityAlive()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setMessage(charSequence);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Shows a waiting dialog, then fetches invite data. On success, the link, text and client IP
     * are stored in AppPaths' static fields, and the link is pinged with the stored invite code
     * and fixed parameters appended. The share dialog is created only on the first success, so
     * later calls reuse that first text and link. Exceptions thrown while starting are swallowed.
     */
    public void showInvitePopup() {
        try {
            if (!isFinishing()) {
                final MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.show();
                com.music.youngradiopro.mvc.common.ApiRequests.postWithDefaultToken(new ApiCallback2() {
                    @Override
                    public void onFailure(int i, String str) {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                        ToastUtil.show(Rsh1Activity.this, ConfigHelper.getInstance().getConfigValue(275));
                    }

                    @Override
                    public void onSuccess(int i, String str) {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                        InviteInfoBean inviteBean = JsonUtils.fromJson(str, InviteInfoBean.class);
                        if (inviteBean.getData() != null) {
                            AppPaths.currentArtist = inviteBean.getData().getInvite_link();
                            AppPaths.currentTitle = inviteBean.getData().getInvite_text();
                            AppPaths.currentCover = inviteBean.getData().getClient_ip();
                            String inviteLink = AppPaths.currentArtist;
                            Context context = App.getAppContext();
                            String codeKey = AppConstants.KEY_INVITE_CODE;
                            NetworkUtils.pingUrl(inviteLink + PrefsUtils.getString(context, codeKey, "") + "&para2=69&para3=" + AppPaths.currentCover);
                            String invite_text = inviteBean.getData().getInvite_text();
                            if (Rsh1Activity.this.inviteDialog == null) {
                                Rsh1Activity.this.inviteDialog = new ShareCopyDialog(Rsh1Activity.this, invite_text, inviteBean.getData().getInvite_link() + PrefsUtils.getString(App.getAppContext(), codeKey, "") + "&para2=69", 3, "");
                            }
                            Rsh1Activity.this.inviteDialog.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * Loads a cover URL into artworkView unless it equals the last one loaded. A null URL while
     * playRequested is set only clears that flag and returns, and with autoRotate off the artwork
     * is hidden instead. For example, two calls with the same URL load once, while a null that
     * follows a real URL is passed to the loader and stored as the last value.
     */
    public void loadCoverImage(String str) {
        String last = this.lastStatusText;
        if (last == null || str == null || !last.equals(str)) {
            if (str == null && playRequested) {
                playRequested = false;
                return;
            }
            if (!this.autoRotate) {
                artworkView.setVisibility(View.GONE);
                return;
            }
            if (player != null && player.getPlaylist() != null) {
                ImageLoader.loadUrl(this, artworkView, str, R.drawable.fastoccr);
                this.lastStatusText = str;
            }
        }
    }

    /**
     * Refreshes songQueue from SongApi.playQueue as a side effect, then returns the queue's name,
     * or configured text 578 when the name is empty or there is no current song.
     */
    @Override
    public String getSourceName() {
        this.songQueue = SongApi.playQueue;
        if (this.songQueue != null && this.songQueue.getCurrentSong() != null) {
            if (!TextUtils.isEmpty(this.songQueue.name)) {
                return this.songQueue.name;
            }
            return ConfigHelper.getInstance().getConfigValue(578);
        }
        return ConfigHelper.getInstance().getConfigValue(578);
    }

    /**
     * Returns the class's simple name held in logTag.
     */
    @Override
    public String getSourceUrl() {
        return logTag;
    }

    /**
     * Listens on the RxJava 1 RxBus on the main thread. The two purchase-refresh strings call
     * onDownloadCheck(false), which does not run the upgrade check; the back-refresh string
     * resyncs the queue panel only while the screen is in the foreground. Other events are
     * ignored, and errors go to RxBus.errorHandler.
     */
    protected Subscription subscribeToMusicEvents() {
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj.equals(GPConstants.GP_BUY_VIP_REFRESH)) {
                    onDownloadCheck(false);
                    return;
                }
                if (obj.equals(GPConstants.GP_BUY_VIP_YEAR_REFRESH)) {
                    onDownloadCheck(false);
                    return;
                }
                if (obj.equals(GPConstants.GP_MUSIC_BACK_REFRESH)) {
                    if (audioPanel != null && player != null && inForeground) {
                        audioPanel.setQueue(player.getPlaylist().getStreams(), player.getPlaylist().getIndex());
                        audioPanel.setCurrentItem(player.getPlaylist().getItem());
                        refreshCurrentTrack();
                    }
                }
            }
        }).subscribe(RxBus.errorHandler());
    }

    /**
     * Called when the queue panel settles on a track. If the panel's index differs from the
     * player's, the panel's item is played, unless skipNextFlag shows that a button already moved
     * the player; the flag is cleared in both cases. NEXT and LAST are handled the same way, and
     * loadCoverImage(null) runs afterwards.
     */
    @Override
    public void onMusicChanged(QueueView.MusicChangedStatus playbackChangedStatus) {
        switch (playbackChangedStatus) {
            case NEXT:
                if (audioPanel.getCurrentIndex() != player.getPlaylist().getIndex()) {
                    if (!skipNextFlag) {
                        if (player != null) {
                            player.playItem((PlayQueueItem) player.getPlaylist().getStreams().get(audioPanel.getCurrentIndex()));
                            refreshCurrentTrack();
                        }
                    }
                    skipNextFlag = false;
                }
                loadCoverImage(null);
                return;
            case LAST:
                if (player != null && player.getPlaylist() != null && audioPanel.getCurrentIndex() != player.getPlaylist().getIndex()) {
                    if (!skipNextFlag) {
                        if (player != null) {
                            player.playItem((PlayQueueItem) player.getPlaylist().getStreams().get(audioPanel.getCurrentIndex()));
                            refreshCurrentTrack();
                        }
                    }
                    skipNextFlag = false;
                }
                loadCoverImage(null);
                return;
            default:
                return;
        }
    }

    /**
     * Cycles the middle area among playlist, lyrics layout and lyrics text. A visible playlist
     * gives way to the lyrics layout (lyricsShown true), and a visible lyrics layout gives way to
     * the playlist (false). When neither is visible, as after the lyrics text was opened, the
     * state stored in lyricsShown is restored with the lyrics text hidden. Every branch makes the
     * cover view visible.
     */
    @Override
    protected void onPlaylistToggled() {
        super.onPlaylistToggled();
        recordPlayEvent(10);
        if (this.playlistView != null && this.playlistView.getVisibility() == View.VISIBLE) {
            if (this.playlistView != null) {
                this.playlistView.setVisibility(View.GONE);
            }
            if (lyricsLayout != null) {
                lyricsLayout.setVisibility(View.VISIBLE);
            }
            if (lyricsText != null) {
                lyricsText.setVisibility(View.GONE);
            }
            if (lyricsCloseImage != null) {
                lyricsCloseImage.setVisibility(View.GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            lyricsShown = true;
        } else if (lyricsLayout != null && lyricsLayout.getVisibility() == View.VISIBLE) {
            if (this.playlistView != null) {
                this.playlistView.setVisibility(View.VISIBLE);
            }
            if (lyricsLayout != null) {
                lyricsLayout.setVisibility(View.GONE);
            }
            lyricsShown = false;
            if (lyricsText != null) {
                lyricsText.setVisibility(View.GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            if (lyricsCloseImage != null) {
                lyricsCloseImage.setVisibility(View.GONE);
            }
        } else {
            if (this.playlistView != null) {
                this.playlistView.setVisibility(lyricsShown ? View.VISIBLE : View.GONE);
            }
            if (lyricsLayout != null) {
                lyricsLayout.setVisibility(lyricsShown ? View.GONE : View.VISIBLE);
            }
            if (lyricsText != null) {
                lyricsText.setVisibility(View.GONE);
            }
            if (lyricsCloseImage != null) {
                lyricsCloseImage.setVisibility(View.GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
        }
        // The ad container is hidden after each toggle.
        if (this.lyricsLayout != null) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Type-1 items with an id open the add-to-playlist popup (mode 6), and type-1 items without an
     * id do nothing. Other types open the options popup with the queue cover when autoRotate is
     * off, and the same add popup when it is on. Every non-null item also sets the add-guide flag.
     */
    @Override
    protected void onItemAction(PlayQueueItem playlistItem) {
        super.onItemAction(playlistItem);
        recordPlayEvent(34);
        if (playlistItem != null) {
            PrefsUtils.putBoolean(this, AppConstants.KEY_ADD_GUIDE_SHOWN, true);
            if (playlistItem.getType() == 1) {
                if (!TextUtils.isEmpty(playlistItem.getId())) {
                    Song song = new Song(playlistItem.getTitle(), "", "", playlistItem.getUploader(), playlistItem.getId());
                    List<Song> arrayList = new ArrayList<>();
                    arrayList.add(song);
                    DialogHelper.showPopupList(this, arrayList, 6);
                    return;
                }
            } else {
                String str = this.songQueue != null ? this.songQueue.cover : "";
                if (!autoRotate) {
                    showOptionsPopup(playlistItem.getId(), playlistItem.getTitle(), playlistItem, false, str);
                    return;
                }
                Song song = new Song(playlistItem.getTitle(), "", "", playlistItem.getUploader(), playlistItem.getId());
                List<Song> arrayList = new ArrayList<>();
                arrayList.add(song);
                DialogHelper.showPopupList(this, arrayList, 6);
            }
        }
    }

    /**
     * Only when fromLocalPlaylist is false does it open the popup window for the queue song
     * matching the current item's id. The event is reported either way once a current id exists.
     */
    @Override
    protected void onMoreClicked() {
        super.onMoreClicked();
        if (player != null && player.playlist != null && player.playlist.getItem() != null && player.playlist.getItem().getId() != null) {
            recordPlayEvent(3);
            if (!this.fromLocalPlaylist) {
                Song currentSongNew = this.songQueue.getCurrentSongNew(player.playlist.getItem().getId());
                List<Song> arrayList = new ArrayList<>();
                arrayList.add(currentSongNew);
                DialogHelper.showPopupWindow(this, arrayList, 6);
            }
        }
    }

    /**
     * The composite is created on first use, so cancel calls made before any add have nothing to
     * clear.
     */
    public void addDisposable(Disposable disposable) {
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * Subscribes on the io scheduler and delivers to the subscriber on the Android main thread.
     * The subscription is not added to disposables.
     */
    public <T> void subscribeNetwork(Flowable<T> flowable, Subscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Reports event 6, may attach the banner, and lets the queue panel refresh its own state.
     */
    @Override
    protected void onPlaybackRefreshed() {
        super.onPlaybackRefreshed();
        recordPlayEvent(6);
        refreshBannerAd();
        this.audioPanel.refreshState();
    }

    /**
     * Null subscriptions are ignored.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    /**
     * Reports event 7 and may attach the banner.
     */
    @Override
    protected void onPauseClicked() {
        super.onPauseClicked();
        recordPlayEvent(7);
        refreshBannerAd();
    }

    /**
     * After the base class advances, reports event 5 and scrolls the queue panel to the next
     * entry.
     */
    @Override
    protected void onNextClicked() {
        super.onNextClicked();
        recordPlayEvent(5);
        refreshBannerAd();
        this.audioPanel.scrollToNext();
    }

    public void cancelDisposables() {
        if (this.disposables != null) {
            this.disposables.clear();
        }
    }

    /**
     * Resyncs the queue panel with the player's streams and index when play is pressed.
     */
    @Override
    protected void onPlayClicked() {
        super.onPlayClicked();
        recordPlayEvent(4);
        if (this.audioPanel != null && player != null) {
            this.audioPanel.setQueue(player.getPlaylist().getStreams(), player.getPlaylist().getIndex());
        }
    }

    @Override
    protected void onItemChanged(PlayQueueItem playlistItem) {
        super.onItemChanged(playlistItem);
        if (audioPanel != null) {
            audioPanel.setCurrentItem(playlistItem);
        }
    }

    /**
     * Dismisses only the dialog held in loadingDialog, and only while the activity is alive.
     */
    public void dismissLoadingDialog() {
        if (isActivityAlive()) {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Maps player states onto the queue panel: playing, paused, and ended shown as buffering.
     * Other states leave the panel unchanged.
     */
    @Override
    protected void updatePlaybackState(int state) {
        super.updatePlaybackState(state);
        switch (state) {
            case BasePlayerController.STATE_PLAYING:
                if (audioPanel != null) {
                    audioPanel.showPlaying();
                }
                return;
            case BasePlayerController.STATE_PAUSED:
                if (audioPanel != null) {
                    audioPanel.showPaused();
                }
                return;
            case BasePlayerController.STATE_ENDED:
                if (audioPanel != null) {
                    audioPanel.showBuffering();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reports event 33 and may attach the banner.
     */
    @Override
    public void onSelectionChanged() {
        recordPlayEvent(33);
        refreshBannerAd();
    }

    /**
     * After the base class connects the player, passes currentSongItem on and refreshes the
     * add-guide placeholder.
     */
    @Override
    public void connectPlayer() {
        super.connectPlayer();
        onSongChanged(currentSongItem);
        updateAddButtonVisibility();
    }

    /**
     * Reports event 12 when the flag is true and event 28 otherwise.
     */
    @Override
    public void onAdStateChanged(boolean z) {
        super.onAdStateChanged(z);
        if (z) {
            recordPlayEvent(12);
            return;
        }
        recordPlayEvent(28);
    }

    /**
     * Runs showRewardPrompt only for member state -1 or 1 without the subscription flag. For
     * example, state 0, or state 1 with the subscription flag set, returns early.
     */
    public void checkUpgradePrompt() {
        int intValue = (Integer) PrefsStore.getPref(App.getInstance().getApplicationContext(), AppConstants.KEY_MEMBER_STATE, -1);
        if (intValue != -1 && intValue != 1
                || PrefsUtils.getBoolean(App.getInstance().getApplicationContext(), AppConstants.KEY_SUBSCRIBED, false)) {
            return;
        }
        showRewardPrompt();
    }

    public void onMediaInfoChanged(String str, String str2) {
        loadCoverImage(null);
    }

    /**
     * Refreshes the download controls for the player's current item. It queries DownloadBean rows
     * whose first column holds 8 and whose second holds the id plus a suffix, checking the second
     * query's suffix first. A match clears the row's read flag, takes its stored address as the
     * URL and shows icon 441, or 400 when the id is empty. Without a match, the icon follows the
     * item type and the video cache is checked. Finally the controls are shown and coverArt picks
     * its icon from the URL.
     */
    public void updateDownloadUi(String videoId) {
        if (coverImage != null) {
            progressBar.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);

            if (player != null && player.getPlaylist() != null && player.getPlaylist().getItem() != null && player.getPlaylist().getItem().getId() != null) {

                List audioVideos = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadBean.class)
                        .whereEquals(ConfigHelper.decryptAes("", ""), Integer.valueOf(8))
                        .whereAppendAnd()
                        .whereEquals(ConfigHelper.decryptAes("", ""),
                        player.getPlaylist().getItem().getId() + ConfigHelper.decryptAes("", "")));
                List audioVideos2 = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadBean.class)
                        .whereEquals(ConfigHelper.decryptAes("", ""), Integer.valueOf(8))
                        .whereAppendAnd()
                        .whereEquals(ConfigHelper.decryptAes("", ""),
                        player.getPlaylist().getItem().getId() + ConfigHelper.decryptAes("", "")));
                String url = player.getPlaylist().getItem().getUrl();
                if (audioVideos2 != null && audioVideos2.size() > 0) {
                    DownloadBean video = (DownloadBean) audioVideos2.get(0);
                    if (video.isRead()) {
                        video.setRead(false);
                        // Replace writes the whole row back, so the cleared read flag is
                        // persisted.
                        LiteOrmHolder.getInstance().update(video, ConflictAlgorithm.Replace);
                    }
                    url = video.address;

                    if (!TextUtils.isEmpty(player.getPlaylist().getItem().getId())) {
                        coverImage.setMyImageDrawable(441);
                        placeholderView.setVisibility(View.GONE);
                        showTypingTip(ConfigHelper.decryptAes("", ""));
                    } else {
                        coverImage.setMyImageDrawable(400);
                    }
                } else if (audioVideos != null && audioVideos.size() > 0) {
                    DownloadBean video = (DownloadBean) audioVideos.get(0);
                    if (video.isRead()) {
                        video.setRead(false);
                        LiteOrmHolder.getInstance().update(video, ConflictAlgorithm.Replace);
                    }
                    url = video.address;
                    if (!TextUtils.isEmpty(player.getPlaylist().getItem().getId())) {
                        coverImage.setMyImageDrawable(441);
                        placeholderView.setVisibility(View.GONE);
                        showTypingTip(ConfigHelper.decryptAes("", ""));
                    } else {
                        coverImage.setMyImageDrawable(400);
                    }
                } else {
                    // Type-3 items with no download row still get icon 441 and hide the
                    // placeholder; other types get icon 400.
                    if (player.getPlaylist().getItem().getType() == 3) {
                        coverImage.setMyImageDrawable(441);
                        placeholderView.setVisibility(View.GONE);
                        showTypingTip(ConfigHelper.decryptAes("", ""));
                    } else {
                        coverImage.setMyImageDrawable(400);
                    }

                    // A cache hit shows the typing tip with configured text 196. Since
                    // showTypingTip fires once, the tip appears only if none was shown earlier.
                    VideoCache.checkCache(player.getPlaylist().getItem().getId(), new LoadCallback() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onLoaded(int i, Object obj) {
                            showTypingTip(ConfigHelper.getInstance().getConfigValue(196));
                        }
                    });

                }
                // A download row whose status is not 8 shows the progress bar instead of the
                // download icon. Lookup failures are ignored.
                try {
                    DownloadBean downBean = findDownloadedBean(player.getPlaylist().getItem().getId());
                    if (downBean != null && downBean.getDownStatus() != 8) {
                        coverImage.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }


                controlsLayout.setVisibility(View.VISIBLE);
                coverArt.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                speedButton.setVisibility(View.VISIBLE);
                // coverArt gets icon 423 only when the URL lacks one marker string and contains
                // another; all other URLs, and a null URL, get 298.
                if (url != null && !url.contains(ConfigHelper.decryptAes("", "")) && url.contains(ConfigHelper.decryptAes("", ""))) {
                    coverArt.setMyImageDrawable(423);
                } else {
                    coverArt.setMyImageDrawable(298);
                }

            } else {
                // With no current item id, the download, speed and cover controls are all hidden.
                controlsLayout.setVisibility(View.GONE);
                coverArt.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                speedButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the first DownloadBean whose youtube_id matches the id plus a suffix, or null when
     * there is none.
     */
    private DownloadBean findDownloadedBean(String videoId) {
        List audioVideos = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadBean.class).whereIn("youtube_id", videoId + ConfigHelper.decryptAes("", "")));
        if (audioVideos != null && audioVideos.size() > 0) {
            return (DownloadBean) audioVideos.get(0);
        }
        return null;
    }

    @Override
    protected void onPlaybackReset() {
    }

    /**
     * Main per-track update. It stores the new item, and when the playlist is visible it scrolls
     * to the player's index and fills an empty title. It then copies the item into the matching
     * queue Song and the options dialog, and shows coverArt only for non-type-2 songs with a
     * slash-free id. It points SongApi.playQueue.playingIndex at the matching song, the last match
     * winning, and after the base handler loads the cover and picks coverArt's icon from the
     * player URL.
     */
    @Override
    public void onTrackChanged(PlayQueueItem playlistItem) {
        currentSongItem = playlistItem;

        // Keep the highlighted entry of the visible playlist in sync
        if (this.playlistView != null && this.playlistView.getVisibility() == View.VISIBLE) {
            if (player != null && player.getPlaylist() != null) {
                this.playlistView.scrollToPosition(player.getPlaylist().getIndex());
                PlayQueueItem item = player.playlist.getItem();
                String title = item.getTitle();
                // An item with an empty title takes its title and uploader from the new item, and
                // the playlist observer is notified so the visible row redraws.
                if (title == null || title.length() < 1) {
                    item.setTitle(currentSongItem.getTitle());
                    item.setUploader(currentSongItem.getTitle());
                    player.getPlaylistObserver().notifyDataSetChanged();
                }
            }
        }

        // getCurrentSongNew may return null, in which case the Song and dialog updates are
        // skipped.
        Song currentSongNew = songQueue.getCurrentSongNew(currentSongItem.getId());
        int i = 0;
        if (currentSongNew != null) {
            currentSongNew.setArtist_name(currentSongItem.getTitle());
            currentSongNew.setSong_name(currentSongItem.getTitle());
            currentSongNew.setYoutube_id(currentSongItem.getId());
            if (playlistDialog == null) {
                playlistDialog = new SleepTimerDialog(this, currentSongNew, "" + currentSongItem.getThumbnailUrl(), currentSongNew.youtube_id, callbackManager);
            }
            playlistDialog.updateData(currentSongNew, "" + currentSongItem.getThumbnailUrl(), currentSongNew.youtube_id);
            if (currentSongNew.getType() != 2 && !TextUtils.isEmpty(currentSongNew.getYoutube_id()) && !currentSongNew.getYoutube_id().contains("/")) {
                if (coverArt != null) {
                    coverArt.setVisibility(View.VISIBLE);
                }
            } else if (coverArt != null) {
                coverArt.setVisibility(View.GONE);
            }
        }
        if (controlsLayout != null) {
            // Runs only once the layout is bound, since updateLyricsState feeds the download
            // controls through currentVideoId.
            updateLyricsState();
        }
        if (audioPanel != null && player != null) {
            audioPanel.setCurrentIndex(player.getPlaylist().getIndex());
        }
        Playlist queue = SongApi.playQueue;
        if (queue != null && queue.songs != null && playlistItem != null && !TextUtils.isEmpty(playlistItem.getId()) && playlistItem.getId() != null) {
            for (; i < SongApi.playQueue.songs.size(); i++) {
                if (SongApi.playQueue.songs.get(i).getYoutube_id() != null && SongApi.playQueue.songs.get(i).getYoutube_id().equals(playlistItem.getId())) {
                    SongApi.playQueue.playingIndex = i;
                }
            }
        }
        onSongChanged(playlistItem);
        super.onTrackChanged(playlistItem);
        if (player != null) {
            loadCoverImage(player.getThumbnailUrl());
        }
        if (coverArt == null) {
            return;
        }
        if (player != null && player.getUrl() != null && !player.getUrl().contains(ConfigHelper.decryptAes("", "")) && player.getUrl().contains(ConfigHelper.decryptAes("", ""))) {
            coverArt.setMyImageDrawable(423);
            return;
        }
        coverArt.setMyImageDrawable(298);
    }

    /**
     * When the player implements the service's PlaybackListener, registers this activity with it
     * and installs a playlist listener that resyncs the queue panel on every queue change.
     */
    @Override
    public void onPlayerConnected() {
        if (player != null && player instanceof MusicNotificationService.PlaybackListener) {
            ((MusicNotificationService.PlaybackListener) player).setPlayer2(this);
            player.setListener(new BasePlayerController.PlaylistChangeListener() {
                @Override
                public void onPlaylistChanged() {
                    if (audioPanel != null && player != null) {
                        audioPanel.setQueue(player.playlist.getStreams(), player.playlist.getIndex());
                        audioPanel.setCurrentItem(player.playlist.getItem());
                        refreshCurrentTrack();
                    }
                }
            });
        }
    }

    /**
     * true pauses the second banner; false shows the header banner.
     */
    @Override
    protected void onLayoutModeChanged(boolean z) {
        super.onLayoutModeChanged(z);
        if (z) {
            BannerAdManager.getInstance().pauseBannerTwo();
            return;
        }
        loadAdForResume();
    }

    @Override
    public void onPlayerDisconnected() {
        if (player != null && player instanceof MusicNotificationService.PlaybackListener) {
            ((MusicNotificationService.PlaybackListener) player).clearPlayer(this);
        }
    }

    /**
     * Only a true argument runs checkUpgradePrompt.
     */
    public void onDownloadCheck(boolean z) {
        if (z) {
            checkUpgradePrompt();
        }
    }

    public void cancelRequests() {
        if (this.disposables != null) {
            this.disposables.clear();
        }
    }

    /**
     * Forwards every result to callbackManager first. For request 1002 with data, RESULT_OK (-1)
     * parses the purchase JSON, and on the success state reports the purchase, stores the VIP flag
     * and posts GP_BUY_VIP_REFRESH. Any other result code is reported with status 2, and malformed
     * JSON is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1002 && data != null) {
            data.getIntExtra(GPConstants.RESPONSE_CODE, 0);
            String purchaseData = data.getStringExtra(GPConstants.INAPP_PURCHASE_DATA);
            data.getStringExtra(GPConstants.INAPP_DATA_SIGNATURE);
            if (resultCode == -1) {
                try {
                    if (new JSONObject(purchaseData).getString(ApiParamKeys.JSON_PURCHASE_STATE).equals(ApiParamKeys.PURCHASE_STATE_SUCCESS)) {
                        EventReporter.reserveSlot(8, 1, ConfigHelper.decryptAes("", ""), 1);
                        PrefsUtils.putBoolean(App.getInstance().getApplicationContext(), GPConstants.GP_VIP_USER, true);
                        onDownloadCheck(false);
                        RxBus.getDefault().post(GPConstants.GP_BUY_VIP_REFRESH);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                EventReporter.reserveSlot(8, 2, ConfigHelper.decryptAes("", ""), 1);
            }
        }
    }

    /**
     * When playable audios exist, showVipDialogIfNeeded gets the first chance: true consumes the
     * back press, false falls through to handleBackWithConfirm.
     */
    @Override
    public void onBackPressed() {
        List<DownloadVideoBean> playableAudios = MediaListUtils.getPlayableAudios();
        if (playableAudios != null && playableAudios.size() > 0) {
            if (!PlaylistUtils.showVipDialogIfNeeded(this)) {
                handleBackWithConfirm();
            }
            return;
        }
        handleBackWithConfirm();
    }

    /**
     * Restart and next set skipNextFlag so the panel move they cause is not replayed, and resume a
     * player that is not playing. The pause button toggles playback through the queue panel.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == restartButton.getId()) {
            skipNextFlag = true;
            if (player != null && !player.isPlaying()) {
                player.togglePlayPauseRestart();
            }
        } else if (view.getId() == nextButton.getId()) {
            skipNextFlag = true;
            if (player != null && !player.isPlaying()) {
                player.togglePlayPauseRestart();
            }
        } else if (view.getId() == pauseButton.getId()) {
            audioPanel.togglePlayback();
        }
    }

    /**
     * Always stops the local PlayerEngine and registers with EventBus. View binding, listeners,
     * the download receiver and media-mode setup run only when SongApi.playQueue has a current
     * song.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PrefsUtils.putBoolean(this, AppConstants.KEY_MINI_PLAYER_SHOWN, false);
        RxBus.getDefault().post(AppConstants.EVENT_OPEN_PLAYER);
        // The local PlayerEngine is released and stopped before this screen's player takes over.
        PlayerEngine.getInstance().release();
        PlayerEngine.getInstance().stop();
        this.fromLocalPlaylist = App.cacheStore.getBoolean(AppConstants.KEY_LOGGED_IN, false);
        this.callbackManager = CallbackManager.Factory.create();
        this.songQueue = SongApi.playQueue;
        if (this.songQueue != null && this.songQueue.getCurrentSong() != null) {
            setupOrientationListener();
            this.currentSongItem = null;
            // These intent extras record where playback started and are sent with every
            // recordPlayEvent and reportPlayback call; entryType defaults to 4.
            this.entryType = getIntent().getIntExtra(AppConstants.EXTRA_ENTRY_TYPE, 4);
            this.sourceId = getIntent().getIntExtra(AppConstants.EXTRA_SOURCE_ID, 0);
            this.sourceName = getIntent().getStringExtra(AppConstants.EXTRA_SOURCE_NAME);
            this.sourceKind = getIntent().getIntExtra(AppConstants.EXTRA_SOURCE_KIND, 0);
            this.userId = LocalCache.getInstance().getCurrentKeyword();
            this.sourceType = getIntent().getIntExtra(AppConstants.EXTRA_SOURCE_TYPE, 0);
            this.headerLayout2 = (RelativeLayout) findViewById(R.id.fl_anH9);
            this.lyricsText = (TextView) findViewById(R.id.sp_akX0);
            this.coverView = findViewById(R.id.sa_aNC4);
            this.lyricsCloseImage = (ImageView) findViewById(R.id.btn_aaf9);
            this.lyricsText.setMovementMethod(ScrollingMovementMethod.getInstance());
            this.lyricsLayout = (RelativeLayout) findViewById(R.id.ll_aes2);
            this.coverImage = (IconImageView) findViewById(R.id.fl_afM3);
            // The download icon starts at 400 until updateDownloadUi finds a finished download.
            this.coverImage.setMyImageDrawable(400);
            this.typingView = (ProgressOverlay) findViewById(R.id.rl_aAL4);
            this.controlsLayout = (RelativeLayout) findViewById(R.id.iv_aHg7);
            this.progressBar = (ProgressBar) findViewById(R.id.rl_aLM8);
            this.progressView = (CircleProgressView) findViewById(R.id.ll_aaf3);
            this.placeholderView = findViewById(R.id.rv_aOF8);
            this.nativeAdHolder = (LinearLayout) findViewById(R.id.iv_aKT8);
            this.nativeAdLayout = new NativeAdLayout(this);
            this.nativeAdLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            this.speedButton = (ImageButton) findViewById(R.id.rv_aOF7);
            this.bottomButtons = (LinearLayout) findViewById(R.id.btn_afl8);
            this.sleepLayout = (RelativeLayout) findViewById(R.id.sp_aCm7);
            this.badgeText = (TextView) findViewById(R.id.sa_aqS4);
            this.bannerView = findViewById(R.id.fl_aBK4);
            applyDisplayPreference();
            this.adContainer = (RelativeLayout) findViewById(R.id.rl_aBk8);
            this.bottomSheet = (RelativeLayout) findViewById(R.id.iv_aLj2);
            this.musicAdLayout = (RelativeLayout) findViewById(R.id.rl_aGK3);
            this.closeAdButton = (IconImageView) findViewById(R.id.btn_aqb3);
            this.closeAdButton.setMyImageDrawable(405);
            ((IconImageView) findViewById(R.id.iv_aFs0)).setMyImageDrawable(405);
            // Closing the ad clears the holder, hides the close button and pauses the banner.
            // Hiding the button also lets a later refreshBannerAd attach the banner again.
            this.closeAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (musicAdLayout != null) {
                        stopAdRequested = true;
                        nativeAdHolder.removeAllViews();
                        closeAdButton.setVisibility(View.GONE);
                        hideBannerAd();
                    }
                }
            });
            updateAddButtonVisibility();
            this.audioPanel = (QueueView) findViewById(R.id.rv_aql1);
            this.audioPanel.setPlayInfoListener(this);
            this.downloadButton = (ImageButton) findViewById(R.id.btn_aGG5);
            // The badge starts from the stored download task count, and DownloadBroadCastReceiver
            // counts it down.
            if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
                this.badgeText.setVisibility(View.GONE);
            } else {
                this.badgeText.setVisibility(View.VISIBLE);
                this.badgeText.setText("" + LocalCache.getInstance().getDownloadTaskCount());
            }
            this.sleepLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.openDownloadsPage(Rsh1Activity.this);
                    EventReporter.noopIntPairB(2, 3);
                }
            });
            if (this.downloadButton != null) {
                this.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrefsUtils.putBoolean(App.getInstance(), AppConstants.KEY_DOWNLOAD_GUIDE, false);
                        applyDisplayPreference();
                        showSongOptionsDialog();
                    }
                });
            }
            findViewById(R.id.iv_afH1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordPlayEvent(1);
                    onBackPressed();
                }
            });
            this.bottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Shares the current queue song with share type 1, whereas the options dialog shares
            // with type 2, and counts the share for the current user.
            this.backdropView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordPlayEvent(8);
                    RxBus.getDefault().post(new NoOpEvent());
                    PrefsUtils.putBoolean(Rsh1Activity.this, AppConstants.KEY_SHARE_TIP, false);
                    if (songQueue != null && !TextUtils.isEmpty(songQueue.getCurrentSong().youtube_id)) {
                        PlaylistUtils.shareSong(Rsh1Activity.this, ConfigHelper.decryptAes("", ""), songQueue.getCurrentSong().youtube_id, 1, songQueue.getCurrentSong().song_name);
                    }
                    if (userId != null && userId.length() > 0) {
                        LocalCache.getInstance().getOrCreatePlaylist(userId).recordShare();
                    }
                }
            });
            clearCurrentSongRef();
            this.controlsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordPlayEvent(14);
                    addSongToPlaylist(true);
                }
            });
            // The first tap in a process, when the player URL matches the marker pattern, switches
            // to video. It steps quietly to the next item and back to the previous one, keeps the
            // screen on and sets the static videoAdShown. Later taps, or any other URL, report 36
            // and open V3wpActivity.
            this.coverArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!videoAdShown) {
                        if (player != null && player.getUrl() != null && !player.getUrl().contains(ConfigHelper.decryptAes("", "")) && player.getUrl().contains(ConfigHelper.decryptAes("", ""))) {
                            recordPlayEvent(17);
                            applyMediaType(MedioType.Video);
                            videoAdShown = true;
                            if (player != null) {
                                player.playNextQuietly();
                                player.playPrevious();
                            }
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            coverArt.setMyImageDrawable(298);
                            return;
                        }
                    }
                    recordPlayEvent(36);
                    Intent intent = new Intent(activityContext, V3wpActivity.class);
                    activityContext.startActivity(intent);
                }
            });

            startSpinAnimation();
            initPlayerPreferences();
            addSubscription(subscribeToMusicEvents());
            if (player != null) {
                player.setListener(new BasePlayerController.PlaylistChangeListener() {
                    @Override
                    public void onPlaylistChanged() {
                        if (audioPanel != null && player != null) {
                            audioPanel.setQueue(player.getPlaylist().getStreams(), player.getPlaylist().getIndex());
                            audioPanel.setCurrentItem(player.getPlaylist().getItem());
                            refreshCurrentTrack();
                        }
                    }
                });
            }
            this.lyricsCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lyricsText.setVisibility(View.GONE);
                    coverView.setVisibility(View.VISIBLE);
                    lyricsCloseImage.setVisibility(View.GONE);
                    if (playlistView != null) {
                        playlistView.setVisibility(View.GONE);
                    }
                    lyricsLayout.setVisibility(View.VISIBLE);
                }
            });
            refreshBannerAd();
            // The speed button stays only for type-1 songs, and coverArt is hidden for type-2
            // songs.
            Song currentSong = this.songQueue.getCurrentSong();
            if (currentSong.getType() != 1) {
                this.speedButton.setVisibility(View.GONE);
            }
            if (currentSong.getType() == 2) {
                this.coverArt.setVisibility(View.GONE);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadService.EXTRA_ID);
            intentFilter.addAction(BasePlayerActivity.secondaryKey);
            DownloadBroadCastReceiver receiver = new DownloadBroadCastReceiver();
            this.downloadReceiver = receiver;
            // The registerReceiver overload that takes a flags argument is used from API 26 on;
            // older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, intentFilter, 2);
            } else {
                registerReceiver(receiver, intentFilter);
            }
            // initMediaMode runs only after the views it touches have been bound above.
            initMediaMode();
            try {
                // Exceptions here, such as when no player is bound yet, are ignored.
                DownloadBean downBean = findDownloadedBean(player.getPlaylist().getItem().getId());
                if (downBean != null && downBean.getDownStatus() != 8) {
                    coverImage.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

            // Three seconds after opening, if the retry-dialog preference is on and
            // DeferredMediaSource.retryLog holds more than five entries, the preference is
            // switched off first and then the exit dialog is shown. Its first button restarts
            // playback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = AppUiUtils.getAppContext();
                    String retryKey = AppConstants.KEY_SHOW_RETRY_DIALOG;
                    Boolean off = Boolean.FALSE;
                    if ((Boolean) PrefsStore.getPref(context, retryKey, off) && DeferredMediaSource.retryLog.size() > 5) {
                        PrefsStore.putPref(AppUiUtils.getAppContext(), retryKey, off);
                        DialogHelper.showExitDialog(Rsh1Activity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartPlayback();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                }
            }, 3000L);
        }
    }

    /**
     * Cancels both animators, clears the RxJava 2 work, stops orientation events, unregisters
     * EventBus and the download receiver, and releases the banner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }
        if (this.reverseAnimator != null) {
            this.reverseAnimator.cancel();
        }
        cancelDisposables();
        cancelRequests();
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        EventBus.getDefault().unregister(this);
        // The exit counter is computed for everyone but stored only when the user is not ad-free.
        // For example, 3 becomes 4 for an ad-supported user and stays 3 otherwise.
        int i = PrefsUtils.getInt(this, AppConstants.KEY_PLAYER_EXIT_COUNT, 0) + 1;
        if (!AdBrandManager.getInstance().isAdFree()) {
            PrefsUtils.putInt(this, AppConstants.KEY_PLAYER_EXIT_COUNT, i);
        }
        if (this.downloadReceiver != null) {
            unregisterReceiver(this.downloadReceiver);
        }
        releaseBannerAd();
    }

    /**
     * An EventBus string "STOP_MUSIC_AD" does the same as tapping the close-ad button.
     */
    @Subscribe
    public void onEvent(String str) {
        if (str.equals("STOP_MUSIC_AD") && this.musicAdLayout != null) {
            this.stopAdRequested = true;
            this.nativeAdHolder.removeAllViews();
            this.closeAdButton.setVisibility(View.GONE);
            hideBannerAd();
        }
    }

    /**
     * Re-reads the shared queue for a reused activity and refreshes the preference-driven state
     * when a current song exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.songQueue = SongApi.playQueue;
        if (this.songQueue != null && this.songQueue.getCurrentSong() != null) {
            initPlayerPreferences();
            updateAddButtonVisibility();
        }
    }

    /**
     * Page selection is passed to onPageChangedSeek.
     */
    @Override
    public void onPageSelected(int position) {
        onPageChangedSeek(position);
    }

    @Override
    protected void onPause() {
        // resumed is cleared before the base class pauses, and the second banner is paused after
        // it.
        resumed = false;
        super.onPause();
        BannerAdManager.getInstance().pauseBannerTwo();
    }

    /**
     * needPlayback round-trips through the bundle under the same key written in
     * onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            this.needPlayback = bundle.getBoolean(ConfigHelper.decryptAes("", ""));
        }
    }

    /**
     * Marks the screen as resumed, shows the header banner only in portrait, stores last page 2,
     * and resumes the second banner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (this.activityContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            loadAdForResume();
        }
        PrefsStore.putPref(this, AppConstants.KEY_LAST_PAGE, 2);
        showInterstitialAd();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putBoolean(ConfigHelper.decryptAes("", ""), this.needPlayback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideBannerAd();
    }

    /**
     * First-play prompt: shown when KEY_FIRST_PLAY_DIALOG is true (its default) and the done flag
     * is false, and confirming adds the song to a playlist. The show flag is written false right
     * afterwards, whether or not the dialog appeared, so later focus changes do not show it again
     * unless something resets the flag.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (songQueue != null) {
            Song currentSong = songQueue.getCurrentSong();
            if (currentSong != null) {
                String str = currentSong.youtube_id;
                if (str != null && !str.isEmpty()) {
                    App inst = App.getInstance();
                    String dialogKey = AppConstants.KEY_FIRST_PLAY_DIALOG;
                    boolean showDialog = (Boolean) PrefsStore.getPref(inst, dialogKey, Boolean.TRUE);
                    App inst2 = App.getInstance();
                    String doneKey = AppConstants.KEY_FIRST_PLAY_DIALOG_DONE;
                    Boolean off = Boolean.FALSE;
                    boolean dialogDone = (Boolean) PrefsStore.getPref(inst2, doneKey, off);
                    if (showDialog && !dialogDone) {
                        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                EventReporter.reportCountEvent(2);
                                addSongToPlaylist(true);
                            }

                            @Override
                            public void onClose() {
                                EventReporter.reportCountEvent(1);
                            }
                        }).show();
                    }
                    PrefsStore.putPref(App.getInstance(), dialogKey, off);
                }
            }
        }
    }

    /**
     * Reports an action with its context: visible controls give 1 (else 2), media mode 0 gives 2
     * (else 1), plus the current item id, title or empty string, a stored preference value and the
     * intent extras. For example, action 4 with controls visible and media mode 0 sends
     * ("entryType", "4", 1, id, extra, 2, ...).
     */
    public void recordPlayEvent(int action) {
        int controlsShown = 0;
        if (controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE) {
            controlsShown = 1;
        }
        String songId;
        if (currentSongItem != null) {
            songId = "" + currentSongItem.getId();
        } else {
            songId = "";
        }
        String extra = PrefsUtils.getString(this, ConfigHelper.decryptAes("", ""),
                ConfigHelper.decryptAes("", ""));
        playMode2 = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_MODE, 1);
        if (player != null && player.getPlaylist() != null && player.getPlaylist().getItem() != null && player.getPlaylist().getItem().getTitle() != null) {
            if (playMode2 == 0) {
                EventReporter.reportPlayerAction("" + entryType, "" + action, controlsShown != 0 ? 1 : 2, songId, extra, 2, sourceType, sourceId, 1, player.getPlaylist().getItem().getTitle(), sourceName);
                return;
            }
            EventReporter.reportPlayerAction("" + entryType, "" + action, controlsShown != 0 ? 1 : 2, songId, extra, 1, sourceType, sourceId, 1, player.getPlaylist().getItem().getTitle(), sourceName);
            return;
        }
        if (playMode2 == 0) {
            EventReporter.reportPlayerAction("" + entryType, "" + action, controlsShown != 0 ? 1 : 2, songId, extra, 2, sourceType, sourceId, 1, "", sourceName);
            return;
        }
        EventReporter.reportPlayerAction("" + entryType, "" + action, controlsShown != 0 ? 1 : 2, songId, extra, 1, sourceType, sourceId, 1, "", sourceName);
    }

    /**
     * Refreshes currentVideoId, then reports the play start. Exceptions from reading the title or
     * from reporting are swallowed.
     */
    @Override
    protected void reportPlayback() {
        updateLyricsState();
        try {
            String title = player.playlist.getItem().getTitle();
            if (autoRotate) {
                EventReporter.reportPlayStart(sourceKind, "" + entryType, 1, currentVideoId, sourceType, sourceId, 1, "" + title, sourceName);
                return;
            }
            EventReporter.reportPlayStart(sourceKind, "" + entryType, 1, currentVideoId, sourceType, sourceId, 1, "" + title, sourceName);
        } catch (Exception e) {
        }
    }

    /**
     * Attaching the player view only resyncs the queue panel.
     */
    @Override
    protected void attachPlayerView() {
        onQueueUpdated();
    }

    /**
     * Fills the queue panel from the playlist observer's items at the player's current index.
     */
    @Override
    protected void onQueueUpdated() {
        super.onQueueUpdated();
        if (audioPanel != null && player != null) {
            audioPanel.setQueue(player.getPlaylistObserver().getItems(), player.getPlaylist().getIndex());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Receives download broadcasts and the base class's secondaryKey action, registered in
     * onCreate and unregistered in onDestroy.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The secondaryKey action shows the exit dialog, whose first button restarts playback,
            // and stops there.
            if (intent != null && BasePlayerActivity.secondaryKey.equals(intent.getAction())) {
                DialogHelper.showExitDialog(Rsh1Activity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        restartPlayback();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return;
            }
            // Every other broadcast counts the badge down by one while it is visible: "3" becomes
            // 2, and "1" hides the badge. The badge text must parse as an integer.
            if (intent != null && badgeText.getVisibility() == View.VISIBLE) {
                int remaining = Integer.valueOf(badgeText.getText().toString()).intValue() - 1;
                if (remaining == 0) {
                    badgeText.setVisibility(View.GONE);
                } else {
                    badgeText.setVisibility(View.VISIBLE);
                    badgeText.setText("" + remaining);
                }
            }
            // When the broadcast's id, with its extension stripped, equals the current item's id,
            // a short progress animation runs. Failures, such as a missing extra or player, are
            // ignored.
            try {
                String stringExtra = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
                String id = player.getPlaylist().getItem().getId();

                if (TextUtils.equals(DownloadManager2.getInstance().stripExtension(stringExtra), id)) {
                    // Ticks about every 100 ms for one second and adds 36 per tick, so about ten
                    // ticks reach about 360. onFinish then shows the finished-download icon 441.
                    new CountDownTimer(1000L, 100L) {
                        int progress = 0;

                        @Override
                        public void onFinish() {
                            coverImage.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            coverImage.setMyImageDrawable(441);
                        }

                        @Override
                        public void onTick(long j) {
                            if (progressView != null && coverImage != null) {
                                progress += 36;
                                coverImage.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                progressView.setVisibility(View.VISIBLE);
                                progressView.setProgress(progress);
                            }
                        }
                    }.start();
                }
            } catch (Exception e) {
            }
        }
    }
}
