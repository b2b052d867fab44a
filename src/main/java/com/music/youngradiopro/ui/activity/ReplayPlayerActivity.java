/*
 * Plays the replay episodes of one channel or tab, with an episode list, a landscape promo panel,
 * rewarded and interstitial ads, and picture-in-picture. onCreate reads the launch extras, binds
 * the views and calls loadReplayInfo, which chooses the current replayId and builds the episode
 * rows; fetchPlayLink then requests a stream URL, and openStream releases any previous
 * MediaPlayer2 before startPlayback builds a new ExoPlayer-backed one. Player.Listener callbacks
 * drive the buffering spinner, the resume of saved progress, first-frame and rebuffer metrics, and
 * auto-advance at the end of an episode. While a stream is open, a 500 ms Rx ticker calls
 * updateProgress, which refreshes both seek bars and also drives the promo countdown and the
 * mid-roll ad checks. The shared fields player, replayId, episodeName, playMode and seeking tie
 * these paths together, and the rewarded-ad listener resumes playback when an ad closes.
 */
package com.music.youngradiopro.ui.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.player.PlayerType;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.AppGuideBean;
import com.music.youngradiopro.data.bean.PlayLinkBean;
import com.music.youngradiopro.data.bean.ProgramItemBean;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.data.bean.ViewRecordBean;
import com.music.youngradiopro.data.bean.WatchHistory;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.ui.adapter.RadioProgramAdapter;
import com.music.youngradiopro.ui.dialogs.AppInfoBean;
import com.music.youngradiopro.ui.fragment.ReplayListFragment;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.AudioFocusManager;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.util.WeakContextHandler;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import analytics.ThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import media.MediaPlayer2;
import media.MediaSourceConfig;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Replay player screen with an episode list, picture-in-picture,
 * promo panels and rewarded / interstitial ads.
 */

public class ReplayPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        ReplayListFragment.OnReplaySelectedListener {

    /**
     * Equals the 500 ms interval that createProgressTicker passes to Observable.interval.
     */
    protected static final int POLL_INTERVAL_MS = 500;

    /**
     * Holds -1 until buffering starts, then the buffering start timestamp, and after the first
     * READY the elapsed milliseconds; reportPlayTime2 sends it and resets it to -1.
     */
    private long firstFrameTime = -1L;
    /**
     * Set in onResume and after each successful reportPlayTime2, so watched time is measured from
     * the later of those two moments.
     */
    private long lastResumeTime;
    StyledPlayerView playerView;

    /**
     * Null whenever no stream is open; releasePlayer clears it, and most callers check for null
     * before touching it.
     */
    private MediaPlayer2 player;
    /**
     * Handed to MediaPlayer2 in startPlayback; only onBytesTransferred does anything, keeping a
     * running byte count for a window of roughly one second.
     */
    TransferListener transferListener = new TransferListener() {
        private long bytesTransferred = 0;

        private long lastUpdateTime = 0;

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            // Adds this chunk first; the branches below may then zero the total, which discards
            // the chunk that opened or reset the window.
            this.bytesTransferred += bytesTransferred;

            long l = new Date().getTime();
            // The first callback only opens the window, so bytes from before any timestamp exist
            // are not counted.
            if (lastUpdateTime == 0) {
                lastUpdateTime = l;
                this.bytesTransferred = 0;
                return;
            }

            // Example: window opened at 5,000 ms and a callback at 6,100 ms gives 1,100 > 1,000,
            // so the window restarts at 6,100 with a zero count.
            if (l - lastUpdateTime > 1000) {
                lastUpdateTime = l;
                this.bytesTransferred = 0;
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

    };

    /* ---- views ---- */
    RelativeLayout playerContainer;
    /**
     * The tap target that toggles the controls; setControlsVisible does nothing while it is GONE,
     * and fetchPlayLink makes it VISIBLE once a play-link response arrives.
     */
    RelativeLayout controlsOverlay;
    ProgressBar bufferingBar;
    View topBar;
    View bottomBar;
    TextView titleText;
    TextView currentTimeText;
    SeekBar seekBar;
    TextView durationText;
    TextView currentTimeTextLandscape;
    SeekBar seekBarLandscape;
    TextView durationTextLandscape;
    TextView speedText;
    IconImageView playPauseButton;
    IconImageView playPauseButtonLandscape;
    IconImageView fastForwardButton;
    IconImageView subtitleButton;
    IconImageView lockButton;
    IconImageView rotateButton;
    IconImageView speedButton;
    IconImageView playPauseButtonTop;
    IconImageView rewindButton;
    RelativeLayout landscapeTopBar;
    LinearLayout portraitControls;
    LinearLayout landscapeBottomBar;
    View loadingView;
    Button reloadPlayButton;
    Button retryButton;
    /**
     * Shows listItems in a two-column staggered grid through episodeAdapter.
     */
    AutoScrollRecyclerView episodeList;
    /**
     * Hosts repliesFragment; while it is visible, onBackPressed only hides it instead of leaving
     * the screen.
     */
    FrameLayout fragmentContainer;
    RelativeLayout loadingOverlay;
    TextView hintText;
    RelativeLayout overlayLayout;
    LinearLayout promoPanel;
    IconImageView promoIcon;
    TextView promoTitle;
    TextView promoSubtitle;
    IconImageView promoButton;
    LinearLayout promoContainer;
    IconImageView promoIconLandscape;
    TextView promoTextLandscape;
    IconImageView promoButtonLandscape;

    /* ---- remaining fields ---- */
    private RelativeLayout.LayoutParams defaultLayoutParams;
    /**
     * Replaced in onCreate by getStringExtra, which returns null when the extra is absent.
     */
    private String programTitle = "";
    private String channelId = "";
    /**
     * Selects the mode: when isTabIdEmpty is false, onCreate uses channelId as the replay id, and
     * loadReplayInfo skips episode selection.
     */
    private String tabId = "";
    private int entrySource = 1;
    /**
     * Id of the episode being played; it keys the play-link request, watch history, the view
     * record and the list highlight.
     */
    private String replayId;
    private String episodeName;
    private int sourceType;
    /**
     * Filled from the response's dl only on the isTabIdEmpty path; showPromo returns early while
     * it is null.
     */
    private AppInfoBean promoInfo;
    private HomeKeyReceiver homeReceiver;
    /**
     * Row models for episodeAdapter, built by populateFromBean as header, group title, episode
     * content and footer rows; playNextEpisode reads the first type-1 row.
     */
    private List<ProgramItemBean> listItems;
    private RadioProgramAdapter episodeAdapter;
    /**
     * One listener for every clickable view, so all clicks are dispatched by view id in
     * handleClick.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClick(v);
        }
    };
    private PictureInPictureParams.Builder pipParamsBuilder;
    /**
     * Set and cleared by onPictureInPictureModeChanged; checkAdProgress skips mid-roll ads while
     * it is true.
     */
    private boolean inPipMode;
    /**
     * Set by HomeKeyReceiver so that the onPause caused by leaving for PiP does not pause
     * playback; cleared when PiP ends.
     */
    private boolean pausedByUser;
    /**
     * Set by the PiP button for the same reason as pausedByUser, and cleared on PiP exit.
     */
    private boolean suppressAutoPause;
    /**
     * onPictureInPictureModeChanged posts an interstitial attempt on PiP exit only while this is
     * 0.
     */
    private int pipExitCount = 0;
    private boolean pausedByButton = false;
    /**
     * 1 after the user pauses with a play/pause button and 0 after they resume; onResume and
     * onAdClosed skip auto-resume while it is 1.
     */
    private int playMode;
    /**
     * Starts false; onPlayerError sets it on a matching error and retries, so startPlayback
     * switches to the extension-renderer factory. It is never reset, so this happens at most once
     * per activity.
     */
    private boolean extensionRendererEnabled = false;
    private String playerUserAgent = "";
    /**
     * Reapplied by startPlayback to each new player; setPlaybackSpeed stores every speed except
     * 3.0 here.
     */
    private float playbackSpeed = 1.0f;//播放速度
    /**
     * URL last passed to openStream; retryPlayback reopens it, and reportPlayUrl compares it with
     * lastReportedUrl so each distinct URL is reported once.
     */
    private String currentUrl = "";
    private String lastReportedUrl = "";
    /**
     * Captured when audio focus is lost, so that regaining focus resumes only playback that the
     * focus loss interrupted.
     */
    boolean wasPlayingBeforeHeadset = false;
    AudioFocusManager audioFocusManager;
    protected Disposable progressDisposable;
    /**
     * A java.util.Timer whose task runs on its own thread and counts countdownSeconds up once per
     * second; at 10 it switches the promo to the landscape strip.
     */
    Timer countdownTimer;
    int countdownSeconds = 0;
    private boolean controlsVisible = false;
    /**
     * While true, taps on the player only show the lock button, so the rest of the controls stay
     * hidden.
     */
    private boolean controlsLocked;
    private Disposable hideControlsDisposable;
    /**
     * True from a seek until the next READY state; onPlaybackStateChanged does not count buffering
     * as a rebuffer while it is set.
     */
    private boolean seeking = false;
    /**
     * Mirrored from onConfigurationChanged and sent with every click report.
     */
    private int orientationState = Configuration.ORIENTATION_PORTRAIT;
    private String playSourceName = "";
    /**
     * True until the first READY; nothing sets it back, so only the activity's first stream
     * produces a first-frame time.
     */
    private boolean awaitingFirstFrame = true;
    private long rebufferCount = 0;
    /**
     * Timestamp of the last READY; the next BUFFERING stores its own time in bufferEndTime, and a
     * gap over 500 ms counts as a rebuffer.
     */
    private long bufferStartTime = 0;
    private long bufferEndTime = 0;
    /**
     * Cleared by refreshEpisode so each newly selected episode seeks to its saved position at most
     * once.
     */
    private boolean progressRestored;
    private ReplayListFragment repliesFragment;
    /**
     * Adapter position of the type-1 episode row, set by populateFromBean; refreshEpisode redraws
     * only that row when the selection changes.
     */
    private int currentEpisodeIndex = 0;
    /**
     * Playback seconds at which a mid-roll ad already fired. The 500 ms ticker sees each whole
     * second about twice, so without this one ad point could trigger twice.
     */
    private HashMap<Long, Long> adShownAtMap = new HashMap<>();
    private long adShownAt;
    /**
     * Cleared while a rewarded ad is on screen and set again in onAdClosed.
     */
    private boolean adCanShow = true;
    LevelPlayRewardedAdListener rewardedAdListener = new LevelPlayRewardedAdListener() {
        @Override
        public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
        }

        @Override
        public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
        }

        @Override
        public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
            AdEventTracker.logAdImpression(adInfo.getCreativeId(), adInfo.getAdUnitId(), adInfo.getRevenue());
        }

        @Override
        public void onAdDisplayFailed(LevelPlayAdError adError, LevelPlayAdInfo adInfo) {
            LevelPlayRewardedAdListener.super.onAdDisplayFailed(adError, adInfo);
        }

        @Override
        public void onAdClicked(LevelPlayAdInfo adInfo) {
            LevelPlayRewardedAdListener.super.onAdClicked(adInfo);
        }

        @Override
        public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
            LevelPlayRewardedAdListener.super.onAdInfoChanged(adInfo);
        }

        @Override
        public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
            // Marks the ad finished, preloads the next one, and resumes playback unless the user
            // had paused with the button (playMode 1).
            RewardedAdManager.isShowing = false;
            RewardedAdManager.getInstance().loadAd(ReplayPlayerActivity.this);
            adShownAt = System.currentTimeMillis();
            adCanShow = true;
            if (playMode == 1) return;
            // adCanShow was set just above, so this resumes whenever playMode is not 1.
            if (adCanShow) resumePlayback();
        }

        @Override
        public void onAdRewarded(@NonNull LevelPlayReward adInfo, @NonNull LevelPlayAdInfo adInfo1) {

        }
    };

    /**
     * Builds a fresh player for url: the renderer factory depends on extensionRendererEnabled, the
     * view and this listener are attached, and prepare starts loading. Any exception from parsing,
     * setSource or prepare is printed, which leaves a player that has not been prepared.
     */
    private void startPlayback(String url) {
        MediaSourceConfig config = new MediaSourceConfig("");
        // Both paths end with debug logging off in the source config.
        try {
            boolean debug = false;

            config.setDebugEnabled(debug);
        } catch (Exception e) {
            boolean debug = false;
            config.setDebugEnabled(debug);
        }
        DefaultRenderersFactory renderersFactory = null;
        // After a matching decoder error, extension renderers are preferred; for the MIME type
        // compared below, the default decoder list is also returned in reverse order.
        if (extensionRendererEnabled) {
            renderersFactory = (new DefaultRenderersFactory(getApplicationContext()))
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER).setMediaCodecSelector(new MediaCodecSelector() {
                        @NonNull
                        @Override
                        public List<MediaCodecInfo> getDecoderInfos(@NonNull String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                            List<MediaCodecInfo> list = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                            if ("".equals(mimeType)) {
                                // The default list is copied before Collections.reverse, so the
                                // list that MediaCodecSelector.DEFAULT returned is left unchanged.
                                List<MediaCodecInfo> decoderInfos = new ArrayList<>(list);
                                Collections.reverse(decoderInfos);
                                return decoderInfos;
                            }
                            return list;
                        }
                    });
        } else {
            // Default path: decoder fallback lets ExoPlayer try the next decoder when the first
            // one fails to initialise.
            renderersFactory = (new DefaultRenderersFactory(getApplicationContext())).setEnableDecoderFallback(true);
        }
        player = (new MediaPlayer2(ReplayPlayerActivity.this, PlayerType.EXO_PLAYER, config, transferListener, playerUserAgent, renderersFactory));

        // Set before prepare so playback starts as soon as enough media is buffered.
        player.getExoPlayer().setPlayWhenReady(true);
        playerView.setPlayer(player.getExoPlayer());
        player.addListener(this);
        try {
            Uri uri = Uri.parse(url);
            player.setSource(ReplayPlayerActivity.this, uri);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setPlaybackSpeed needs a non-null player, which is why this runs only after
        // construction.
        setPlaybackSpeed(playbackSpeed);
    }


    /**
     * Opens url as the current stream: spinner on, title reset, audio focus requested, old player
     * released, then a new player and the progress ticker are started. An empty url leaves no
     * player and no ticker.
     */
    private void openStream(String url) {
        if (bufferingBar != null) {
            bufferingBar.setVisibility(View.VISIBLE);
        }
        titleText.setText(programTitle);
        setupHeadsetCallbacks();

        // Released before currentUrl changes, so exactly one player exists at a time and the old
        // ticker cannot update the seek bars for the new stream.
        releasePlayer(1);
        currentUrl = url;
        playSourceName = "";
        if (!TextUtils.isEmpty(url)) {
            startPlayback(url);
            startProgressTicker();
        }
    }


    /**
     * When ads are not disabled, routes rewarded-ad events to rewardedAdListener and preloads an
     * ad, so showMidrollAd can find one ready.
     */
    private void registerAdListener() {
        if (AdBrandManager.getInstance().isAdsDisabled()) {
            return;
        }
        RewardedAdManager.getInstance().setAdListener(rewardedAdListener, ReplayPlayerActivity.this);
        RewardedAdManager.getInstance().loadAd(ReplayPlayerActivity.this);
    }


    /**
     * Creates listItems and the adapter before loadReplayInfo's response calls populateFromBean.
     * The list cannot take focus, so it does not pull focus from the player; the view cache is
     * large, and the pool keeps up to 5 views of type 101.
     */
    private void setupEpisodeList() {
        listItems = new ArrayList<ProgramItemBean>();
        episodeList.setFocusableInTouchMode(false);
        episodeList.setFocusable(false);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        episodeList.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        episodeList.setRecycledViewPool(recycledViewPool);
        episodeList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        episodeAdapter = new RadioProgramAdapter(this);
        episodeList.setAdapter(episodeAdapter);
        episodeAdapter.setListener(new RadioProgramAdapter.ProgramClickListener() {
            @Override
            public void onReplayClick(ReplayInfoBean.ReplayDDTO.ReplayListDTO data, int position) {
                // reportPlayTime2 runs before replayId changes, so the watched seconds are
                // credited to the episode that was playing.
                reportClick(25);
                reportPlayTime2();
                replayId = data.id;
                episodeName = data.ep_name;
                refreshEpisode();
            }

            // Opens the full episode fragment and moves its selection to the current episode.
            @Override
            public void onMoreClick(ProgramItemBean data, int position) {
                reportClick(125);
                fragmentContainer.setVisibility(View.VISIBLE);
                if (repliesFragment != null) {
                    repliesFragment.selectReplay(replayId);
                }
            }
        });
    }


    private boolean isTabIdEmpty() {
        return TextUtils.equals(tabId, "") || TextUtils.equals(tabId, "");
    }

    /**
     * Fetches the channel's replay data. On failure or status 500 it shows retry; otherwise it
     * picks an episode (on the isTabIdEmpty path), fills the list, and then requests the play
     * link.
     */
    private void loadReplayInfo() {
        loadingView.setVisibility(View.VISIBLE);
        ApiRequests.loadReplayInfo(channelId, tabId, new SafeCallback<ReplayInfoBean>() {
            @Override
            public void handleFailure(Call<ReplayInfoBean> call, Throwable t) {
                loadingView.setVisibility(View.GONE);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleResponse(Call<ReplayInfoBean> call, Response<ReplayInfoBean> response) {
                loadingView.setVisibility(View.GONE);
                // A body with status 500 counts as a failure, even though the HTTP call itself
                // succeeded.
                if (response.body() != null && response.body().status == 500) {
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                } else if (response.body() != null && response.body().data != null) {
                    ReplayInfoBean info = response.body();
                    if (isTabIdEmpty()) {
                        if (info.dl != null) {
                            promoInfo = info.dl;
                        }
                        // 找到一个 type =1的item，获取ep_list
                        List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> epList = null;
                        if (info.data.size() > 0) {
                            // Only the first group with type 1 and a non-empty ep_list supplies
                            // episodes.
                            for (ReplayInfoBean.ReplayDDTO item : info.data) {
                                if (item.type == 1 && item.ep_list != null && item.ep_list.size() > 0) {
                                    epList = item.ep_list;
                                    break;
                                }
                            }
                        }
                        if (epList != null && epList.size() > 0) {
                            // Prefers the episode last watched on this channel. If that id is no
                            // longer in the list, replayId keeps its earlier value, so a first
                            // load shows retry below.
                            String loadId = loadSavedReplayId();
                            if (!TextUtils.isEmpty(loadId)) {
                                for (ReplayInfoBean.ReplayDDTO.ReplayListDTO replayItem : epList) {
                                    if (TextUtils.equals(loadId, replayItem.id)) {
                                        replayId = replayItem.id;
                                        episodeName = replayItem.ep_name;
                                        break;
                                    }
                                }
                            } else {
                                // 默认选中第一个
                                ReplayInfoBean.ReplayDDTO.ReplayListDTO replayItem = epList.get(0);
                                replayId = replayItem.id;
                                episodeName = replayItem.ep_name;
                            }
                        }
                    }
                    // Without a selected episode, nothing is shown and no play link is requested;
                    // the retry button calls loadReplayInfo again.
                    if (TextUtils.isEmpty(replayId)) {
                        retryButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The rows are built before fetchPlayLink, so the adapter already highlights
                    // replayId when playback starts.
                    populateFromBean(info);
                    fetchPlayLink();
                }
            }
        });
    }

    /**
     * Shows the promo panel in landscape only and starts its 10-second countdown. The ticker calls
     * this with false every 500 ms, and the visibility check then stops the countdown from
     * restarting; a true flag from a user tap reopens the panel even while the landscape strip is
     * showing.
     */
    private void showPromo(boolean autoDismiss) {
        // In portrait, both promo views are hidden and nothing else happens.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            promoPanel.setVisibility(View.GONE);
            promoContainer.setVisibility(View.GONE);
            return;
        }
        if (promoInfo == null) {
            return;
        }
        if (!autoDismiss && (promoPanel.getVisibility() == View.VISIBLE || promoContainer.getVisibility() == View.VISIBLE)) {
            return;
        }
        promoContainer.setVisibility(View.GONE);
        // 加载推广信息到面板控件
        ImageLoader.loadUrlRounded(this, promoIcon, promoInfo.getIcon());
        promoTitle.setText(promoInfo.getT1());
        promoSubtitle.setText(promoInfo.getT2());
        promoButton.setMyImageDrawable(655);
        promoPanel.setVisibility(View.VISIBLE);
        startCountdown();
    }

    /**
     * Replaces the panel with the compact strip. It is called from the Timer thread by
     * startCountdown, so view changes are posted with runOnUiThread; the orientation check and
     * cancelCountdown run on the calling thread.
     */
    private void showLandscapePromo() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            promoPanel.setVisibility(View.GONE);
            promoContainer.setVisibility(View.GONE);
            return;
        }
        // Calling Timer.cancel from inside the running task is allowed by java.util.Timer and
        // makes this run the last one.
        cancelCountdown();
        runOnUiThread(() -> {
            promoPanel.setVisibility(View.GONE);
            promoContainer.setVisibility(View.VISIBLE);
            promoTextLandscape.setText(promoInfo.getT2());
            // 加载推广信息到横屏面板
            ImageLoader.loadUrlRounded(this, promoIconLandscape, promoInfo.getIcon());
            promoButtonLandscape.setMyImageDrawable(653);
        });
    }

    // 请求音频焦点，焦点变化时暂停或恢复播放
    private void setupHeadsetCallbacks() {
        if (audioFocusManager == null) audioFocusManager = new AudioFocusManager(ReplayPlayerActivity.this);
        audioFocusManager.requestFocus(new AudioFocusManager.PlaybackControl() {
            @Override
            public void pause() {
                // Records whether playback was running at focus loss, so play() below does not
                // start audio the user had already paused.
                wasPlayingBeforeHeadset = isPlayingNow();
                if (wasPlayingBeforeHeadset) pausePlayback();
            }

            @Override
            public void play() {
                if (wasPlayingBeforeHeadset) resumePlayback();
            }
        });
    }


    // 释放播放器
    private void releasePlayer(int event) {
        if (player != null) {
            player.detachView(this);
            player.stop();
            player.release();
            player = null;
        }
        stopProgressTicker();
    }

    // 重试播放
    private void retryPlayback(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(currentUrl)) {
                    openStream(currentUrl);
                }
            }
        });
    }

    /**
     * On a background thread, writes a fresh history entry for replayId and title, copying
     * totalPlayProgress from any existing entry so a known duration is kept.
     */
    private void saveWatchHistory() {
        if (TextUtils.isEmpty(replayId)) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                WatchHistory history = new WatchHistory();
                history.setReplayId(replayId);
                history.setTitle(programTitle);
                WatchHistory saved = MovieDownloadManager2.getInstance().findHistoryByReplayId(replayId);
                if (saved != null) {
                    history.totalPlayProgress = saved.totalPlayProgress;
                }
                MovieDownloadManager2.getInstance().saveHistory(history);
            }
        });
    }

    /**
     * On a background thread, stores the seek bar's position and max in milliseconds into the
     * existing history entry; it is skipped at position 0 or when no entry exists.
     */
    private void updateWatchProgress() {
        if (TextUtils.isEmpty(replayId)) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (seekBar.getProgress() > 0) {
                    WatchHistory history = MovieDownloadManager2.getInstance().findHistoryByReplayId(replayId);
                    if (history != null) {
                        history.setPlayProgress(seekBar.getProgress());
                        history.setTotalPlayProgress(seekBar.getMax());
                        history.totalPlayProgress = seekBar.getMax();
                        MovieDownloadManager2.getInstance().saveHistory(history);
                    }
                }
            }
        });
    }

    // 记录该频道最后观看的剧集
    private void saveViewRecord() {
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(replayId)) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    ViewRecordBean record = new ViewRecordBean();
                    record.setTopicId(channelId);
                    record.setReplayId(replayId);
                    MovieDownloadManager2.getInstance().saveViewRecord(record);
                }
            });
        }
    }

    /**
     * 错误上报
     */
    private void reportPlayError(String exceptionInfo) {
        EventReporter.reportNineFieldEvent(channelId, "", "", exceptionInfo, "", "", 0, currentUrl, replayId);
    }

    /**
     * 播放URL上报
     **/
    private void reportPlayUrl() {
        if (TextUtils.isEmpty(currentUrl)) return;
        // 相同 URL 不重复上报
        if (TextUtils.equals(lastReportedUrl, currentUrl)) return;
        lastReportedUrl = currentUrl;
        reportPlayError(ConfigHelper.decryptAes("", ""));
    }


    /**
     * Reports whole seconds watched since lastResumeTime and restarts the clock. Example: resume
     * at 100,000 ms and call at 163,500 ms gives 63 s. A negative gap is made positive, and a zero
     * gap reports nothing and resets nothing.
     */
    private void reportPlayTime2() {
        long elapsedSeconds = (System.currentTimeMillis() - lastResumeTime) / 1000;
        if (elapsedSeconds < 0) {
            elapsedSeconds = Math.abs(elapsedSeconds);
        }
        if (elapsedSeconds != 0) {
            EventReporter.reportMediaEvent(playSourceName, programTitle, 6, String.valueOf(elapsedSeconds), channelId, String.valueOf(sourceType), entrySource, replayId, episodeName, "" + firstFrameTime, "" + rebufferCount);
            lastResumeTime = System.currentTimeMillis();
            // firstFrameTime and rebufferCount are cleared together with the clock, so the next
            // report covers only the next span.
            firstFrameTime = -1;
            rebufferCount = 0;
        }
    }

    /**
     * Only requests landscape and switches control sets here; onConfigurationChanged resizes the
     * player and hides the system UI once rotation happens.
     */
    private void enterFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        landscapeTopBar.setVisibility(View.VISIBLE);
        portraitControls.setVisibility(View.GONE);
        landscapeBottomBar.setVisibility(View.VISIBLE);
        titleText.setText(programTitle + " " + episodeName);
    }

    /**
     * The promo views are hidden because they are shown only in landscape.
     */
    private void exitFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        landscapeTopBar.setVisibility(View.GONE);
        portraitControls.setVisibility(View.VISIBLE);
        landscapeBottomBar.setVisibility(View.GONE);
        promoPanel.setVisibility(View.GONE);
        promoContainer.setVisibility(View.GONE);
        titleText.setText(programTitle);
    }

    /**
     * Advances to the episode after replayId in the first type-1 row. Example: with 5 episodes and
     * the current one at index 2, index 3 plays; at index 4, or when replayId is missing, nothing
     * happens.
     */
    private void playNextEpisode() {
        if (listItems == null || listItems.size() == 0) return;
        List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> episodes = null;
        for (ProgramItemBean item : listItems) {
            if (item.type == 1) {
                episodes = item.mReplayListData;
                break;
            }
        }
        if (episodes == null || episodes.size() == 0) return;
        // 取下一集的 index；当前剧集不在列表中或已是最后一集时为 0
        int currentIndex = 0;
        for (int i = 0; i < episodes.size(); i++) {
            ReplayInfoBean.ReplayDDTO.ReplayListDTO episode = episodes.get(i);
            if (TextUtils.equals(replayId, episode.id)) {
                if (i != episodes.size() - 1) {
                    currentIndex = i + 1;
                }
                break;
            }
        }
        // An index found by the loop is at least 1, so 0 means there is no next episode, and the
        // method returns before reporting play time.
        if (currentIndex == 0) return;
        reportPlayTime2();
        if (currentIndex < episodes.size()) {
            // 获取下一集
            ReplayInfoBean.ReplayDDTO.ReplayListDTO episode = episodes.get(currentIndex);
            replayId = episode.id;
            episodeName = episode.ep_name;
        }
        refreshEpisode();
        // Keeps the open episode fragment's highlight in step with the automatic advance.
        if (fragmentContainer.getVisibility() == View.VISIBLE && repliesFragment != null) {
            repliesFragment.selectReplay(replayId);
        }
    }

    /**
     * 设置播放速度
     *
     * @param v
     */
    private void setPlaybackSpeed(float v) {
        if (player != null) {
            speedText.setText(v + ConfigHelper.decryptAes("", ""));
            if (3.0f != v) {
                playbackSpeed = v;
            }
            PlaybackParameters parameters = new PlaybackParameters(v, 1.0f);
            player.getExoPlayer().setPlaybackParameters(parameters);
        }
    }

    /**
     * Seeks once per episode to the saved position. seeking is set so that the buffering caused by
     * the jump is not counted as a rebuffer, and the flag is set even without history so that
     * later READY states do not seek.
     */
    private void restoreProgress() {
        if (TextUtils.isEmpty(replayId)) return;
        if (progressRestored) return;
        WatchHistory history = MovieDownloadManager2.getInstance().findHistoryByReplayId(replayId);
        if (history != null && history.getPlayProgress() > 0 && player != null) {
            seeking = true;
            player.seekTo(history.getPlayProgress());
        }
        progressRestored = true;
    }

    // 播放进度达到广告间隔时展示广告
    private void showMidrollAd() {
        if (AdBrandManager.getInstance().isAdsDisabled()) {
            return;
        }
        if (AdBrandManager.getInstance().adMode == 1) {
            if (AdBrandManager.getInstance().rewardConfig != null) {
                if (AdBrandManager.getInstance().rewardConfig.t2 == 2) {
                    if (RewardedAdManager.getInstance().isRewardedReady(this)) {
                        // Cleared before pausing; onAdClosed sets it again and resumes playback.
                        adCanShow = false;
                        pausePlayback();
                        RewardedAdManager.getInstance().showRewardedAd(this, 6);
                        EventReporter.reportRewardedAdShow(6);
                        return;
                    }
                    RewardedAdManager.getInstance().loadAd(this);
                    return;
                }
                InterstitialAdManager2.getInstance().tryShowInterstitial(this, null, false);
                return;
            }
            if (RewardedAdManager.getInstance().isRewardedReady(this)) {
                adCanShow = false;
                pausePlayback();
                RewardedAdManager.getInstance().showRewardedAd(this, 6);
                EventReporter.reportRewardedAdShow(6);
                return;
            }
            RewardedAdManager.getInstance().loadAd(this);
            return;
        }
        InterstitialAdManager2.getInstance().tryShowInterstitial(this, null, false);
    }

    /**
     * Posts the episode-start ad unless ads are disabled, and still posts it if that check throws.
     */
    private String showEpisodeAd() {
        try {
            if (!AdBrandManager.getInstance().isAdsDisabled()) {
                postAdShow();
                return "";
            }
        } catch (Exception e) {
            postAdShow();
        }
        return "";
    }

    /**
     * Shows or hides the top and bottom bars for the current orientation only, plus the lock
     * button. It does nothing while controlsOverlay is GONE.
     */
    private void setControlsVisible(boolean show) {
        if (controlsOverlay.getVisibility() == View.GONE) {
            return;
        }
        if (show) {
            titleText.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeTopBar.setVisibility(View.VISIBLE);
                landscapeBottomBar.setVisibility(View.VISIBLE);
            } else {
                portraitControls.setVisibility(View.VISIBLE);
            }
            lockButton.setVisibility(View.VISIBLE);
            return;
        }
        titleText.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeTopBar.setVisibility(View.GONE);
            landscapeBottomBar.setVisibility(View.GONE);
        } else {
            portraitControls.setVisibility(View.GONE);
        }
        lockButton.setVisibility(View.GONE);
    }

    /**
     * Posts the same choice as showMidrollAd to a handler but never pauses playback. When
     * rewardConfig.t2 is 2 and no rewarded ad is ready, nothing is shown; with no rewardConfig, it
     * falls back to an interstitial.
     */
    private void postAdShow() {
        WeakContextHandler.getInstance(AppUiUtils.getContext()).post(new Runnable() {
            @Override
            public void run() {
                if (AdBrandManager.getInstance().adMode == 1) {
                    if (AdBrandManager.getInstance().rewardConfig != null) {
                        if (AdBrandManager.getInstance().rewardConfig.t2 == 2) {
                            if (RewardedAdManager.getInstance().isRewardedReady(ReplayPlayerActivity.this)) {
                                adCanShow = false;
                                RewardedAdManager.getInstance().showRewardedAd(ReplayPlayerActivity.this, 6);
                                // The ad is shown with placement 6 but reported with code 7, which
                                // separates episode-start impressions from mid-roll ones.
                                EventReporter.reportRewardedAdShow(7);
                            }
                            return;
                        }
                        InterstitialAdManager2.getInstance().tryShowInterstitial(ReplayPlayerActivity.this, null, false);
                        return;
                    }
                    if (RewardedAdManager.getInstance().isRewardedReady(ReplayPlayerActivity.this)) {
                        adCanShow = false;
                        RewardedAdManager.getInstance().showRewardedAd(ReplayPlayerActivity.this, 6);
                        EventReporter.reportRewardedAdShow(7);
                        return;
                    }
                    InterstitialAdManager2.getInstance().tryShowInterstitial(ReplayPlayerActivity.this, null, false);
                    return;
                }
                InterstitialAdManager2.getInstance().tryShowInterstitial(ReplayPlayerActivity.this, null, false);
            }
        });
    }

    /**
     * Creates the fragment from the first info it receives and reuses it afterwards, putting it
     * into fragmentContainer (sp_agL0).
     */
    private void showRepliesFragment(ReplayInfoBean info) {
        if (repliesFragment == null) {
            repliesFragment = ReplayListFragment.newInstance(info, replayId, programTitle, tabId);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sp_agL0, repliesFragment);
        transaction.commit();
    }

    /**
     * Starts the screen with extras under the same ConfigHelper keys that onCreate reads. When
     * called from an existing instance, that instance finishes, so switching channels leaves one
     * player screen.
     */
    public static void start(Context context, int sourceType, String title, String channelId, int entrySource, String tabId) {
        Intent intent = new Intent(context, ReplayPlayerActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), sourceType);
        intent.putExtra(ConfigHelper.decryptAes("", ""), title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), channelId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), entrySource);
        intent.putExtra(ConfigHelper.decryptAes("", ""), tabId);
        context.startActivity(intent);
        if (context instanceof ReplayPlayerActivity) {
            ((ReplayPlayerActivity) context).finish();
        }
    }

    // 推广面板展示 10 秒后切换为横屏推广条
    private void startCountdown() {
        cancelCountdown();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int seconds = countdownSeconds;
                if (seconds >= 10) {
                    showLandscapePromo();
                    return;
                }
                seconds++;
                countdownSeconds = seconds;
            }
        }, 0L, 1000L);
    }

    // 按播放秒数判断是否到达广告时间点
    private void checkAdProgress(long seconds) {
        if (inPipMode) {
            return;
        }
        long remainder = seconds % AdBrandManager.getInstance().adIntervalSeconds;
        if (AdBrandManager.getInstance().adMode == 1) {
            Long shown = adShownAtMap.get(seconds);
            // In adMode 1, a second is marked only when a rewarded ad was ready; otherwise an ad
            // is loaded and the next tick in the same second tries again.
            if (seconds > 0L && remainder == 0L && shown == null) {
                if (RewardedAdManager.getInstance().isRewardedReady(this)) {
                    adShownAtMap.put(seconds, seconds);
                    showMidrollAd();
                    return;
                }
                RewardedAdManager.getInstance().loadAd(this);
            }
        } else {
            Long shown = adShownAtMap.get(seconds);
            // In other modes, the second is marked only when tryShowInterstitial returns true, so
            // a failed attempt is retried on the next tick in the same second.
            if (seconds > 0L && remainder == 0L && shown == null
                    && InterstitialAdManager2.getInstance().tryShowInterstitial(this, null, false)) {
                adShownAtMap.put(seconds, seconds);
                return;
            }
        }
        long adStart = AdBrandManager.getInstance().adStartSeconds;
        if (seconds <= adStart) {
            long offset = seconds % adStart;
        } else {
            long offset = (seconds - 360L) % AdBrandManager.getInstance().adIntervalSeconds;
        }
    }

    /**
     * Resets the counter and stops the timer; a cancelled Timer cannot schedule again, which is
     * why startCountdown creates a new one.
     */
    private void cancelCountdown() {
        countdownSeconds = 0;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Switches to the current replayId: the next READY may restore progress, the highlighted row
     * is redrawn, and the link is requested. resumePlayback acts on whatever player exists now,
     * because fetchPlayLink replaces it only when the response arrives.
     */
    private void refreshEpisode() {
        progressRestored = false;
        if (episodeAdapter != null) {
            episodeAdapter.setSelectedReplayId(replayId);
            episodeAdapter.notifyItemChanged(currentEpisodeIndex);
        }
        fetchPlayLink();
        resumePlayback();
        postAdShow();
    }

    /**
     * Runs on each ticker tick. Both seek bars use milliseconds. Example: a duration of 1,800,000
     * ms with 40% buffered gives max 1,800,000 and secondary progress 720,000. The int casts hold
     * durations up to about 24 days.
     */
    private void updateProgress() {
        if (player != null) {
            player.getCurrentPosition();
            int bufferedPercentage = player.getExoPlayer().getBufferedPercentage();
            long contentPosition = player.getExoPlayer().getContentPosition();
            long duration = player.getDuration();
            long seconds = contentPosition / 1000L;
            String current = TimeFormatter.formatDuration(seconds);
            currentTimeText.setText(current);
            currentTimeTextLandscape.setText(current);
            seekBar.setMax((int) duration);
            seekBarLandscape.setMax((int) duration);
            seekBar.setProgress((int) contentPosition);
            seekBarLandscape.setProgress((int) contentPosition);
            float bufferedRatio = bufferedPercentage / 100.0F;
            seekBar.setSecondaryProgress((int) (seekBar.getMax() * bufferedRatio));
            seekBarLandscape.setSecondaryProgress((int) (seekBarLandscape.getMax() * bufferedRatio));
            if (player.getExoPlayer().getContentPosition() / 60L / 1000L >= 5L) {
                showPromo(false);
            }
            showPromo(false);
            // Whole seconds go to the ad check, and two 500 ms ticks can fall in the same second;
            // adShownAtMap absorbs that.
            checkAdProgress(seconds);
        }
    }

    // 5 秒后自动隐藏控制栏
    private void scheduleHideControls() {
        if (hideControlsDisposable != null) {
            hideControlsDisposable.dispose();
        }
        hideControlsDisposable = io.reactivex.Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> setControlsVisible(false));
    }

    /**
     * Appends rows to listItems: a header with the program title if it is non-empty; for each
     * type-1 group, a title row when named and a content row carrying ep_list, channel and
     * recommendation data; then a footer. Example: a title and one named group give header 0,
     * title 1, content 2, footer 3, with currentEpisodeIndex 2.
     */
    private void populateFromBean(ReplayInfoBean info) {
        List<ReplayInfoBean.ReplayDDTO> data = info.data;
        showRepliesFragment(info);
        ProgramItemBean header = new ProgramItemBean();
        header.type = 0;
        header.secdisplayname = programTitle;
        if (!TextUtils.isEmpty(header.secdisplayname)) {
            listItems.add(header);
        }
        for (int i = 0; i < data.size(); i++) {
            ReplayInfoBean.ReplayDDTO item = data.get(i);
            if (item.type == 1) {
                ProgramItemBean titleItem = new ProgramItemBean();
                titleItem.type = 0;
                titleItem.open_mode = item.type;
                titleItem.secdisplayname = item.name;
                titleItem.moreTitle = item.seeall_value2;
                if (!TextUtils.isEmpty(titleItem.secdisplayname)) {
                    listItems.add(titleItem);
                }
                ProgramItemBean contentItem = new ProgramItemBean();
                contentItem.mReplayListData = item.ep_list;
                contentItem.mVipChannelData = item.channel;
                ReplayInfoBean.ReplayDDTO.ReplyRecDTO recData = item.data;
                if (recData != null) {
                    contentItem.mReplayRecData = recData.reply;
                }
                contentItem.type = item.type;
                if (contentItem.type == 3 && !TextUtils.isEmpty(tabId)) {
                    contentItem.mType3ReplayVideoType = Integer.parseInt(tabId);
                }
                listItems.add(contentItem);
                if (item.type == 1) {
                    // Records the adapter position of the episode row so refreshEpisode can redraw
                    // just that row.
                    currentEpisodeIndex = listItems.size() - 1;
                }
            }
        }
        ProgramItemBean footer = new ProgramItemBean();
        footer.type = 2;
        footer.secdisplayname = "";
        listItems.add(footer);
        episodeAdapter.setItems(listItems);
        episodeAdapter.setSelectedReplayId(replayId);
        episodeAdapter.setPlayInfo(channelId, programTitle, tabId, promoInfo);
        episodeAdapter.notifyDataSetChanged();
    }

    /**
     * 进入 PIP 窗口
     */
    private boolean tryEnterPip(String reason) {
        try {
            if (player != null && player.getDuration() <= 0L) {
                return false;
            }
            if (DeviceInfo3.getDeviceBrand().toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                return false;
            }
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature("")) {
                EventReporter.reportPipEnter(reason);
                if (pipParamsBuilder == null) {
                    pipParamsBuilder = new PictureInPictureParams.Builder();
                }
                Rational rational = new Rational(16, 9);
                pipParamsBuilder.setAspectRatio(rational);
                enterPictureInPictureMode(pipParamsBuilder.build());
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Requests the stream link for replayId with the spinner on (the next READY hides it). Failure
     * or status 500 shows the reload button. Otherwise the episode ad is posted, the controls are
     * enabled, and, when data is present, the stream opens and history is saved.
     */
    private void fetchPlayLink() {
        loadingOverlay.setVisibility(View.GONE);
        if (bufferingBar != null) {
            bufferingBar.setVisibility(View.VISIBLE);
        }
        ApiRequests.loadPlayLink(replayId, new SafeCallback<PlayLinkBean>() {
            @Override
            public void handleFailure(Call<PlayLinkBean> call, Throwable t) {
                bufferingBar.setVisibility(View.VISIBLE);
                if (reloadPlayButton != null) {
                    reloadPlayButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleResponse(Call<PlayLinkBean> call, Response<PlayLinkBean> response) {
                bufferingBar.setVisibility(View.VISIBLE);
                reloadPlayButton.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 500) {
                    if (reloadPlayButton != null) {
                        reloadPlayButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    showEpisodeAd();
                    controlsOverlay.setVisibility(View.VISIBLE);
                    if (response.body() != null && response.body().getData() != null) {
                        PlayLinkBean bean = response.body();
                        openStream(bean.getData().getLink());
                        saveWatchHistory();
                        // Only the channel/episode path stores a view record, which matches
                        // loadReplayInfo restoring an episode only on that path.
                        if (isTabIdEmpty()) {
                            saveViewRecord();
                        }
                    }
                }
            }
        });
    }

    // 每 500ms 刷新一次进度，直到订阅被取消
    private Disposable createProgressTicker() {
        return io.reactivex.Observable.interval(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new io.reactivex.functions.Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                return isProgressTicking();
            }
        }).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                updateProgress();
            }
        });
    }

    /**
     * Returns the channel's last watched episode id, or an empty string when there is no channel
     * or record.
     */
    private String loadSavedReplayId() {
        if (!TextUtils.isEmpty(channelId)) {
            ViewRecordBean record = MovieDownloadManager2.getInstance().findViewRecord(channelId);
            if (record != null && !TextUtils.isEmpty(record.getReplayId())) {
                return record.getReplayId();
            }
        }
        return "";
    }

    public boolean isPlayingNow() {
        return player != null && player.isPlaying();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    public boolean isProgressTicking() {
        return progressDisposable != null && !progressDisposable.isDisposed();
    }

    /**
     * Clears keep-screen-on and gives up audio focus even without a player; all three play/pause
     * buttons get the same drawable.
     */
    public void pausePlayback() {
        AppPromoUtils.clearKeepScreenOn(this);
        if (player != null) {
            player.pause();
            playPauseButtonTop.setMyImageDrawable(249);
            playPauseButton.setMyImageDrawable(249);
            playPauseButtonLandscape.setMyImageDrawable(249);
        }
        if (audioFocusManager != null) {
            audioFocusManager.abandonFocus();
        }
    }

    /**
     * Also requests audio focus again, because pausePlayback gave it up.
     */
    public void resumePlayback() {
        AppPromoUtils.keepScreenOn(this);
        if (player != null) {
            player.start();
            playPauseButtonTop.setMyImageDrawable(248);
            playPauseButton.setMyImageDrawable(248);
            playPauseButtonLandscape.setMyImageDrawable(248);
        }
        setupHeadsetCallbacks();
    }

    // mode 1：快进（不超过总时长），mode 2：快退（不小于 0）
    public void seekBy(int mode, int seconds) {
        seeking = true;
        long target = 0L;
        long contentPosition;
        if (player != null) {
            contentPosition = player.getExoPlayer().getContentPosition();
        } else {
            contentPosition = 0L;
        }
        if (mode == 1) {
            target = contentPosition + seconds * 1000;
            if (player != null && target > player.getDuration()) {
                target = player.getDuration();
            }
        } else if (mode == 2) {
            long position = contentPosition + seconds * 1000;
            if (position >= 0L) {
                target = position;
            }
        }
        if (player != null) {
            seekBar.setProgress((int) target);
            seekBarLandscape.setProgress((int) target);
            player.seekTo(target);
            String current = TimeFormatter.formatDuration(target / 1000L);
            currentTimeText.setText(current);
            currentTimeTextLandscape.setText(current);
        }
    }

    /**
     * Sends a click code with the channel, title and orientationState.
     */
    public void reportClick(int code) {
        EventReporter.reportClickEvent(channelId, programTitle, code, 7, "" + orientationState, TextUtils.equals(tabId, "") ? "" : "");
    }

    /**
     * Sets the initial labels and icons and registers both seek bars. On matching device brands it
     * hides subtitleButton, which handleClick uses for PiP, matching the brand check in
     * tryEnterPip.
     */
    protected void bindViews() {
        currentTimeText.setText(ConfigHelper.decryptAes("", ""));
        currentTimeTextLandscape.setText(ConfigHelper.decryptAes("", ""));
        durationText.setText(ConfigHelper.decryptAes("", ""));
        durationTextLandscape.setText(ConfigHelper.decryptAes("", ""));
        titleText.setText(ConfigHelper.decryptAes("", ""));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(1607));
        lockButton.setMyImageDrawable(133);
        rotateButton.setMyImageDrawable(132);
        speedButton.setMyImageDrawable(384);
        rewindButton.setMyImageDrawable(236);
        playPauseButtonTop.setMyImageDrawable(248);
        playPauseButton.setMyImageDrawable(248);
        playPauseButtonLandscape.setMyImageDrawable(248);
        fastForwardButton.setMyImageDrawable(177);
        subtitleButton.setMyImageDrawable(68);
        if (DeviceInfo3.getDeviceBrand().toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
            subtitleButton.setVisibility(View.GONE);
        } else {
            subtitleButton.setVisibility(View.VISIBLE);
        }
        if (fastForwardButton != null) {
            // Enlarges the touch target of fastForwardButton by 10.
            AppPromoUtils.expandTouchArea(fastForwardButton, 10);
        }
        seekBar.setOnSeekBarChangeListener(this);
        seekBarLandscape.setOnSeekBarChangeListener(this);

        // 保存默认布局参数
        if (playerContainer != null) {
            // Keeps the portrait layout so onConfigurationChanged can restore its height after
            // landscape; this must run before the first rotation.
            defaultLayoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        }
    }

    /**
     * Dispatches clicks by view id. Several ids are bound in onCreate to fields whose names differ
     * from their action, so each branch notes its view. Views without a branch, such as speedText
     * and hintText, share the listener, but clicks on them do nothing.
     */
    public void handleClick(View view) {

        int id = view.getId();
        // controlsOverlay: each tap flips controlsVisible. Showing also schedules the 5-second
        // auto-hide, which does not touch controlsVisible.
        if (id == R.id.btn_aaB9) { // tap on player: toggle controls
            if (controlsLocked) {
                lockButton.setVisibility(View.VISIBLE);
                return;
            }
            boolean wasVisible = controlsVisible;
            controlsVisible = !wasVisible;
            if (!wasVisible) {
                setControlsVisible(true);
                scheduleHideControls();
                return;
            }
            setControlsVisible(false);

        } else if (id == R.id.btn_acx8 || id == R.id.btn_apq0 || id == R.id.ll_aHy5) { // back
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullscreen();
                return;
            }
            onBackPressed();

        } else if (id == R.id.btn_aiR1 || id == R.id.rl_aDX3 || id == R.id.rl_aba1) { // play / pause
            if (player != null) {
                if (isPlayingNow()) {
                    pausedByButton = true;
                    playMode = 1;
                    pausePlayback();
                    return;
                }
                playMode = 0;
                resumePlayback();
            }

        } else if (id == R.id.btn_aqN4) {
            reportClick(160);
            showPromo(true);

        } else if (id == R.id.iv_aaR0) { // seek forward
            scheduleHideControls();
            seekBy(1, 10);

        } else if (id == R.id.iv_akP4) {
            V3wpActivity.start(this, -1);
            updateWatchProgress();

        } else if (id == R.id.ll_aAI3) { // retry loading replay info
            retryButton.setVisibility(View.GONE);
            loadReplayInfo();

        } else if (id == R.id.ll_aoP3) { // lock
            if (controlsLocked) {
                controlsLocked = false;
                lockButton.setMyImageDrawable(133);
                setControlsVisible(true);
                scheduleHideControls();
                return;
            }
            controlsLocked = true;
            lockButton.setMyImageDrawable(125);
            setControlsVisible(false);
            lockButton.setVisibility(View.VISIBLE);

        } else if (id == R.id.rl_aNG2) { // show landscape promo
            reportClick(161);
            showLandscapePromo();

        } else if (id == R.id.rv_aCN7 || id == R.id.sa_aBK3) { // promo click
            reportClick(159);
            AppGuideBean guideInfo = new AppGuideBean();
            guideInfo.icon1 = promoInfo.getIcon();
            guideInfo.link1 = promoInfo.getKlink();
            guideInfo.app_name = promoInfo.getApk();
            guideInfo.cId = channelId;
            guideInfo.type = "";
            guideInfo.repaly_name = programTitle;
            guideInfo.tab_id = tabId;
            guideInfo.partid = replayId;
            guideInfo.guide_type = 3;
            guideInfo.text2 = promoInfo.getN();
            AppPromoUtils.showDialog(this, guideInfo);

        } else if (id == R.id.rv_anm5) { // seek backward
            scheduleHideControls();
            seekBy(2, -10);

        } else if (id == R.id.sa_ajn5) { // toggle fullscreen
            reportClick(5);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullscreen();
                return;
            }
            enterFullscreen();

        } else if (id == R.id.sp_aPB8) { // reload play link
            reloadPlayButton.setVisibility(View.GONE);
            fetchPlayLink();

        } else if (id == R.id.sp_aoz9) { // PIP
            reportClick(31);
            if (!inPipMode) {
                suppressAutoPause = true;
            }
            tryEnterPip("");
        }
    }

    /**
     * 定时更新进度条
     */
    protected void startProgressTicker() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        progressDisposable = createProgressTicker();
    }

    /**
     * 停止进度条
     */
    protected void stopProgressTicker() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        progressDisposable = null;
    }


    /**
     * Listener overrides that only call the interface default add nothing; the player callbacks
     * with behaviour here are onPlaybackStateChanged and onPlayerError.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    /**
     * Closes the episode fragment first. Otherwise it saves progress, restores the system UI and
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (fragmentContainer.getVisibility() == View.VISIBLE) {
            fragmentContainer.setVisibility(View.GONE);
            return;
        }
        updateWatchProgress();
        restoreSystemUi();
        super.onBackPressed();
    }

    /**
     * Landscape makes the player fill the parent and hides the system UI. Portrait restores the
     * height saved in bindViews. Exceptions are swallowed, for example when defaultLayoutParams
     * was never set.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerContainer.setLayoutParams(params);
                hideSystemUi();
                orientationState = Configuration.ORIENTATION_LANDSCAPE;
                return;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultLayoutParams.height);
            playerContainer.setLayoutParams(params);
            restoreSystemUi();
            orientationState = Configuration.ORIENTATION_PORTRAIT;
        } catch (Exception e) {
        }
    }

    /**
     * Setup order: extras, home-key receiver, view lookup, click wiring, replay request, then list
     * and ad setup. populateFromBean needs the listItems and adapter that setupEpisodeList creates
     * after loadReplayInfo, which works because the response arrives asynchronously.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            programTitle = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
            sourceType = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), -1);
            tabId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
            channelId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
            entrySource = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
            // With a tab id, the launch already names one replay: channelId carries its id and the
            // title doubles as the episode name.
            if (!isTabIdEmpty()) {
                replayId = channelId;
                episodeName = programTitle;
            }
        }
        IntentFilter filter = new IntentFilter("");
        homeReceiver = new HomeKeyReceiver();
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(homeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeReceiver, filter);
        }
        playerContainer = findViewById(R.id.sa_aJp9);
        controlsOverlay = findViewById(R.id.btn_aaB9);
        playerView = findViewById(R.id.fl_adD0);
        bufferingBar = findViewById(R.id.btn_aPo8);
        topBar = findViewById(R.id.ll_aoA9);
        bottomBar = findViewById(R.id.ll_aek9);
        titleText = findViewById(R.id.btn_ahm3);
        currentTimeText = findViewById(R.id.sp_aph4);
        seekBar = findViewById(R.id.sa_aDU4);
        durationText = findViewById(R.id.fl_aic6);
        currentTimeTextLandscape = findViewById(R.id.fl_aKG6);
        seekBarLandscape = findViewById(R.id.fl_aiC3);
        durationTextLandscape = findViewById(R.id.rv_aHF8);
        speedText = findViewById(R.id.iv_aLO1);
        playPauseButton = findViewById(R.id.rl_aba1);
        playPauseButtonLandscape = findViewById(R.id.rl_aDX3);
        fastForwardButton = findViewById(R.id.sa_ajn5);
        subtitleButton = findViewById(R.id.sp_aoz9);
        lockButton = findViewById(R.id.ll_aoP3);
        rotateButton = findViewById(R.id.iv_akP4);
        speedButton = findViewById(R.id.rv_anm5);
        playPauseButtonTop = findViewById(R.id.btn_aiR1);
        rewindButton = findViewById(R.id.iv_aaR0);
        landscapeTopBar = findViewById(R.id.rv_aox4);
        portraitControls = findViewById(R.id.iv_aIu2);
        landscapeBottomBar = findViewById(R.id.iv_aIM3);
        loadingView = findViewById(R.id.ll_aKa3);
        reloadPlayButton = findViewById(R.id.sp_aPB8);
        retryButton = findViewById(R.id.ll_aAI3);
        episodeList = findViewById(R.id.rl_aJG1);
        fragmentContainer = findViewById(R.id.sp_agL0);
        loadingOverlay = findViewById(R.id.fl_aob2);
        hintText = findViewById(R.id.rv_aoQ7);
        overlayLayout = findViewById(R.id.fl_aCF8);
        promoPanel = findViewById(R.id.rv_aDf8);
        promoIcon = findViewById(R.id.iv_alK5);
        promoTitle = findViewById(R.id.fl_aiZ9);
        promoSubtitle = findViewById(R.id.sa_aBK3);
        promoButton = findViewById(R.id.rl_aNG2);
        promoContainer = findViewById(R.id.rv_aCN7);
        promoIconLandscape = findViewById(R.id.btn_ait5);
        promoTextLandscape = findViewById(R.id.rl_aCy4);
        promoButtonLandscape = findViewById(R.id.btn_aqN4);
        // controlsOverlay is the player tap target; its id is the first branch in handleClick.
        controlsOverlay.setOnClickListener(clickListener);
        findViewById(R.id.btn_acx8).setOnClickListener(clickListener);
        findViewById(R.id.btn_apq0).setOnClickListener(clickListener);
        lockButton.setOnClickListener(clickListener);
        rotateButton.setOnClickListener(clickListener);
        speedButton.setOnClickListener(clickListener);
        rewindButton.setOnClickListener(clickListener);
        playPauseButtonTop.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        playPauseButtonLandscape.setOnClickListener(clickListener);
        speedText.setOnClickListener(clickListener);
        reloadPlayButton.setOnClickListener(clickListener);
        retryButton.setOnClickListener(clickListener);
        fastForwardButton.setOnClickListener(clickListener);
        hintText.setOnClickListener(clickListener);
        findViewById(R.id.ll_aHy5).setOnClickListener(clickListener);
        promoButton.setOnClickListener(clickListener);
        promoButtonLandscape.setOnClickListener(clickListener);
        promoContainer.setOnClickListener(clickListener);
        subtitleButton.setOnClickListener(clickListener);
        promoSubtitle.setOnClickListener(clickListener);
        // The request starts before the list exists; see the setup-order note on onCreate.
        loadReplayInfo();
        setControlsVisible(true);
        scheduleHideControls();
        setupEpisodeList();
        registerAdListener();
        EventReporter.reportAdLoad(entrySource + "", channelId, programTitle, "", TextUtils.equals(tabId, "") ? "" : "");
        bindViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rentsplt;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    /**
     * Stops both timers, the receiver and the ticker, and releases the player before
     * super.onDestroy. It then gives up audio focus, drops list and fragment references, and
     * releases the rewarded ad tied to this activity.
     */
    @Override
    protected void onDestroy() {
        if (hideControlsDisposable != null) {
            hideControlsDisposable.dispose();
            hideControlsDisposable = null;
        }
        if (countdownTimer != null) countdownTimer.cancel();
        if (homeReceiver != null) unregisterReceiver(homeReceiver);
        stopProgressTicker();
        releasePlayer(2);

        super.onDestroy();
        if (audioFocusManager != null) audioFocusManager.abandonFocus();
        if (playerContainer != null) {
            playerContainer = null;
        }
        if (listItems != null) {
            listItems.clear();
            listItems = null;
        }
        if (episodeAdapter != null) {
            episodeAdapter = null;
        }
        if (repliesFragment != null) {
            repliesFragment = null;
        }
        RewardedAdManager.getInstance().releaseAd(this);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    /**
     * Pauses unless the pause comes from going to PiP (the home key or the PiP button), and always
     * reports the time watched so far.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!pausedByUser && !suppressAutoPause) {
            pausePlayback();
        }
        reportPlayTime2();
    }

    /**
     * Entering PiP hides the controls and overlay and removes the cast mini controller fragment,
     * matched by simple class name. Leaving restores the overlay, posts an interstitial attempt
     * while pipExitCount is 0, and clears both PiP flags so the next onPause pauses normally.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                inPipMode = true;
                setControlsVisible(false);
                overlayLayout.setVisibility(View.GONE);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment[] fr = getSupportFragmentManager().getFragments().toArray(new Fragment[]{});
                for (Fragment fragment : fr) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        ft.remove(fragment);
                        break;
                    }
                }
                ft.commit();
            } else {
                overlayLayout.setVisibility(View.VISIBLE);
                inPipMode = false;
                if (pipExitCount == 0) {
                    WeakContextHandler.getInstance(App.getAppContext()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (InterstitialAdManager2.getInstance().showInterstitial(ReplayPlayerActivity.this, null)) {
                                EventReporter.reportAdShow(8);
                            }
                        }
                    });
                }
                suppressAutoPause = false;
                pausedByUser = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The state machine for the spinner, ticker, metrics and auto-advance; STATE_IDLE has no
        // case.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // 缓冲中，显示 loading
                bufferingBar.setVisibility(View.VISIBLE);
                // Before the first READY, each buffering start overwrites the timestamp, so the
                // first-frame time counts from the latest buffering start.
                if (awaitingFirstFrame) {
                    firstFrameTime = System.currentTimeMillis();
                }
                bufferEndTime = System.currentTimeMillis();
                // Example: READY at 20,000 and BUFFERING at 20,300 give 300 ms, which is not
                // counted; BUFFERING at 25,000 counts one rebuffer. Buffering during a seek or the
                // first load is never counted.
                if (!seeking && !awaitingFirstFrame && (bufferEndTime - bufferStartTime) > 500) {
                    rebufferCount++;
                }
                bufferStartTime = 0;
                break;
            case Player.STATE_READY:
                bufferStartTime = System.currentTimeMillis();
                bufferEndTime = 0;
                // 缓冲完成，隐藏 loading
                bufferingBar.setVisibility(View.GONE);
                // The ticker restarts at every READY, after a stop on STATE_ENDED or on an error.
                startProgressTicker();
                if (player != null) {
                    long totalDuration = this.player.getDuration();
                    long currentPos = this.player.getExoPlayer().getContentPosition();
                    String durationStr = TimeFormatter.formatDuration(totalDuration / 1000);
                    durationText.setText(durationStr);
                    durationTextLandscape.setText(durationStr);

                    // Pauses a stream that becomes ready while another activity is in front.
                    if (!AppUiUtils.isActivityTop(ReplayPlayerActivity.this)) {
                        pausePlayback();
                    }
                }

                if (this.seeking) {
                    this.seeking = false;
                }

                if (player != null) {
                    // 恢复播放进度
                    restoreProgress();
                    if (TextUtils.equals(playSourceName, "")) {
                        playSourceName = "";
                    }
                    // Example: buffering started at 10,000 and READY at 11,250 give a
                    // firstFrameTime of 1,250 ms.
                    if (awaitingFirstFrame) {
                        awaitingFirstFrame = false;
                        firstFrameTime = System.currentTimeMillis() - firstFrameTime;
                    }
                }
                reportPlayUrl();
                break;
            case Player.STATE_ENDED:
                // 播放结束，自动播放下一集
                stopProgressTicker();
                pausePlayback();
                playNextEpisode();
                break;
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * Builds the error text from the cause's message (or the error's own message) plus every stack
     * frame. A matching text triggers a single retry with extension renderers; every other error
     * is reported. Because the flag stays set, a repeated match is reported rather than retried.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        stopProgressTicker();
        StringBuilder errMsg = new StringBuilder();
        if (error.getCause() != null) {
            errMsg.append(ConfigHelper.decryptAes("", "")).append(error.getCause().getMessage());
        } else {
            errMsg.append(ConfigHelper.decryptAes("", "")).append(error.getMessage());
        }
        for (StackTraceElement stackTraceElement : error.getStackTrace()) {
            stackTraceElement.getMethodName();
            errMsg.append(ConfigHelper.decryptAes("", "")).append(stackTraceElement.toString());
        }
        String errMsgString = errMsg.toString();
        if (!extensionRendererEnabled && errMsgString.contains(ConfigHelper.decryptAes("", ""))) {
            // 切换到扩展解码器后重试
            extensionRendererEnabled = true;
            retryPlayback(6);
        } else {
            reportPlayError(errMsgString);
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    /**
     * Only user drags update the time labels (progress is in ms, shown in seconds); the actual
     * seek waits for onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String current = TimeFormatter.formatDuration(progress / 1000);
            currentTimeText.setText(current);
            currentTimeTextLandscape.setText(current);
            scheduleHideControls();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    /**
     * Restarts the watch clock on every resume, but does not resume playback after a button pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        if (playMode == 1) return;
        resumePlayback();
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    /**
     * Pauses on every stop, whatever the PiP flags say.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }

    /**
     * Seeks to the released position in milliseconds; seeking stops the following buffering from
     * counting as a rebuffer.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = true;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        scheduleHideControls();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    public void restoreSystemUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Selection from the episode fragment: handled like a list click, but with its own click code;
     * null is ignored.
     */
    @Override
    public void onReplaySelected(ReplayInfoBean.ReplayDDTO.ReplayListDTO item) {
        if (item == null) return;
        reportClick(126);
        reportPlayTime2();
        replayId = item.id;
        episodeName = item.ep_name;
        refreshEpisode();
    }

    /**
     * Sticky immersive mode lets a swipe show the bars briefly, after which they hide again.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // 按下 Home 键时进入画中画
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "")
                    && TextUtils.equals(intent.getStringExtra(ConfigHelper.decryptAes("", "")),
                    ConfigHelper.decryptAes("", ""))) {
                pausedByUser = true;
                tryEnterPip("");
            }
        }
    }
}
