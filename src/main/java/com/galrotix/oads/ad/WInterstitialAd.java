/*
 * Loads one interstitial video ad from a remote API, prepares it in an ExoPlayer, and hands that
 * player to a fullscreen activity for display. loadAd sends the request parameters, encrypted into
 * a single "v" entry when encryption yields a value. From the response it picks a portrait or
 * landscape URL by the orientation captured at load time, or an m3u8 stream when a three-part
 * condition holds, then prepares the player and attaches a listener that reports onAdLoaded on the
 * first READY state. Either showAd may first launch a confirmation dialog, re-pick the media if
 * the orientation has changed, and then start the fullscreen activity. The listener, the ready
 * flag and the showing flag are static, so all instances share them; setListener is needed before
 * loadAd can store a result, and loadAd before showAd.
 */
package com.galrotix.oads.ad;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.galrotix.oads.adview.WAppFullscreenActivity;
import com.galrotix.oads.api.BaseHttpResult;
import com.galrotix.oads.bean.WAdBean;
import com.galrotix.oads.bean.WAdBeanError;
import com.galrotix.oads.view.TransparentDialogActivity;

import f3.AppContextHolder;

import g3.DialogCallback;
import g3.WAdListener;
import g3.WAdLoadStateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n8.AdApiClient;
import n8.ConfigUtils;
import n8.DisplayUtils;
import n8.HttpResultObserver;
import n8.StatsReporter;

/**
 * One instance holds one loaded ad, its player and the load-time orientation, while the event
 * relays and their listener live at class level.
 */
public class WInterstitialAd {


    /**
     * Read only in loadAd, to take the load-time orientation from this activity while it is alive;
     * showAd(Activity) uses its own parameter instead.
     */
    private Activity activity;

    /**
     * Set only when a response has a non-empty id and a listener is registered; loadAd never
     * clears it, so after a failed reload it still holds the previous ad.
     */
    private WAdBean currentBean;
    /**
     * Owned here until showAd copies it into WAppFullscreenActivity.player; loadAd releases it
     * only when the fullscreen activity does not hold it.
     */
    private ExoPlayer player;

    /**
     * Sent with every request under the resolved "atype" key.
     */
    private String type;

    //是否有可用的缓存
    private static boolean isReady = false;

    /**
     * Shared by all instances: set true right after the fullscreen activity is started, and
     * cleared only by notifyActivityClosed.
     */
    private static boolean currentMineAdShow = false;


    /**
     * These static relays are how the fullscreen activity reports events back; each one does
     * nothing when no listener is registered.
     */
    public static void notifyActivityClick(WAdBean data, String ext) {
        if (wAdListener != null) {
            wAdListener.onAdClick(data, ext);
        }
    }

    public static void notifyActivityClosed(WAdBean data, String ext) {
        ht_setMineAdShow(false);
        if (wAdListener != null) {
            wAdListener.onAdClosed(data, ext);
        }
    }

    /**
     * The ext argument is dropped here, because onAdShow receives only the ad data.
     */
    public static void notifyActivityShow(WAdBean data, String ext) {
        if (wAdListener != null) {
            wAdListener.onAdShow(data);
        }
    }

    public static void notifyActivityDialogShow(WAdBean data) {
        if (wAdListener != null) {
            wAdListener.onAdDialogShow(data);
        }
    }

    public static void notifyActivityDialogClick(WAdBean data, String ext) {
        if (wAdListener != null) {
            wAdListener.onAdDialogClick(data, ext);
        }
    }

    public static void notifyActivitySkipClick(WAdBean data, String ext) {
        if (wAdListener != null) {
            wAdListener.onAdSkipClick(data, ext);
        }
    }


    /**
     * A single listener for every instance, so each setListener call replaces the one registered
     * before it.
     */
    private static WAdListener wAdListener;
    /**
     * Orientation captured in loadAd; showAd compares it with the current one to decide whether to
     * re-pick the media before showing.
     */
    private int currentOrientation;

    private static void ht_setMineAdShow(boolean currentMineAdShow) {
        WInterstitialAd.currentMineAdShow = currentMineAdShow;
    }

    /**
     * Reads the shared static flag, so it reports whether any instance's ad is on screen, not only
     * this one.
     */
    public boolean ht_isMineAdShow() {
        return currentMineAdShow;
    }


    /**
     * Apart from onPlaybackStateChanged, every callback here only calls the interface default, so
     * these events are ignored.
     */
    private Player.Listener myPlayerListener = new Player.Listener() {
        @Override
        public void onCues(CueGroup cueGroup) {
            Player.Listener.super.onCues(cueGroup);
        }

        @Override
        public void onVolumeChanged(float volume) {
            Player.Listener.super.onVolumeChanged(volume);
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
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            Player.Listener.super.onAvailableCommandsChanged(availableCommands);
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            Player.Listener.super.onTrackSelectionParametersChanged(parameters);
        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {
            Player.Listener.super.onDeviceVolumeChanged(volume, muted);
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            Player.Listener.super.onSurfaceSizeChanged(width, height);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Player.Listener.super.onVideoSizeChanged(videoSize);
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            Player.Listener.super.onMetadata(metadata);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            Player.Listener.super.onTracksChanged(tracks);
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {
            Player.Listener.super.onPlayerErrorChanged(error);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.Listener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {
            Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
        }

        @Override
        public void onRenderedFirstFrame() {
            Player.Listener.super.onRenderedFirstFrame();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Ended, buffering and idle states take no action; only the first READY has an effect.
            switch (playbackState) {
                case Player.STATE_ENDED:

                    break;
                case Player.STATE_BUFFERING:

                    break;
                case Player.STATE_IDLE:

                    break;
                // The listener removes itself on the first READY, so a later re-prepare in showAd does
                // not report onAdLoaded again for the same load.
                case Player.STATE_READY:
                    player.removeListener(this);
                    // The bean reported is the one stored just before the media was prepared in
                    // loadAd's response callback.
                    wAdListener.onAdLoaded(currentBean);
                    break;
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.Listener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            Player.Listener.super.onDeviceInfoChanged(deviceInfo);
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
        }

        public void onSeekProcessed() {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.Listener.super.onPositionDiscontinuity(reason);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            Player.Listener.super.onAudioAttributesChanged(audioAttributes);
        }

        @Override
        public void onCues(List<Cue> cues) {
            Player.Listener.super.onCues(cues);
        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
        }
    };


    /**
     * Only stores its arguments; nothing is requested until loadAd.
     */
    public WInterstitialAd(String type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }


    /**
     * Sends the ad request, and on success prepares the chosen media; wAdLoadStateListener
     * receives true only when a non-empty media URL was selected.
     */
    @SuppressLint("CheckResult")
    public void loadAd(Map<String, String> param, double ext, WAdLoadStateListener wAdLoadStateListener) {
        // Cleared before the request so isReady stays false while the request is in flight and
        // after any failure.
        isReady = false;
        // The fullscreen activity may still be playing through the old player; releasing it here
        // would tear down that playback.
        if (player != null && player != WAppFullscreenActivity.player) {
            player.release();
        }
        player = new ExoPlayer.Builder(AppContextHolder.getInstance().getContext()).build();
        // The new player has no listeners yet; myPlayerListener is attached later, in the response
        // callback, after prepare.
        player.removeListener(myPlayerListener);
        //缓存当前的屏幕方向

        Context context;
        // A finishing or destroyed activity falls back to the application context, so the captured
        // orientation is the one the app has at load time.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            context = activity;
        } else {
            context = AppContextHolder.getInstance().getContext();
        }
        currentOrientation = context.getResources().getConfiguration().orientation;


        // These puts write into the caller's map, so the caller sees the added entries after the
        // call.
        param.put(ConfigUtils.resolve("atype"), type);
        String always = StatsReporter.getValue("0");
        String decode = StatsReporter.convert(always);
        param.put(ConfigUtils.resolve("age"), decode);
        // String concatenation of the double: 1.5 becomes "1.5" and 2 becomes "2.0".
        param.put(ConfigUtils.resolve("ecpm"), ext + "");

        param.put(ConfigUtils.resolve("p1"), "1");
        // Read before serialization; a non-empty value makes getApi receive true, which selects
        // the API variant.
        String wws = param.get("wws");

        // mapParam holds only "v" when encryption produced a non-empty string; otherwise it stays
        // empty and the plain param map is sent instead.
        Map<String, String> mapParam = new HashMap<>();
        String str = DisplayUtils.serialize(param);
        String key = AppContextHolder.getInstance().getKey();
        String vParam = DisplayUtils.encrypt(str.getBytes(), key);
        if (!TextUtils.isEmpty(vParam)) {
            mapParam.put("v", vParam);
        }

        boolean b = !TextUtils.isEmpty(wws);
        // Success and failure both reach wAdLoadStateListener exactly once, through
        // ht_onNextAction or ht_onError.
        AdApiClient.INSTANCE.getApi(b)
                .ht_GetAdData(mapParam.isEmpty() ? param : mapParam)
                .h6(Schedulers.e())
                .h4(AndroidSchedulers.c())
                .subscribe(new HttpResultObserver<BaseHttpResult<WAdBean>>() {
                    @Override
                    public void ht_onNextAction(BaseHttpResult<WAdBean> userBaseHttpResult) {
                        // Stays empty unless a URL is chosen below, and its emptiness decides the
                        // load result; an empty getV1 string therefore reports false even though
                        // media was set.
                        String v = "";
                        WAdBean data = userBaseHttpResult.getData();
                        if (data != null) {
                            // Without a non-empty id or a registered listener, nothing is prepared
                            // and the load result is false.
                            if (!TextUtils.isEmpty(data.getId()) && wAdListener != null) {
                                WInterstitialAd.this.currentBean = data;
                                boolean isExSwitch = false;
                                // The m3u8 route needs all three: K3 equal to
                                // ConfigUtils.resolve("1"), a non-empty m3u8 URL and a non-null
                                // conf. Both showAd methods repeat this test, so the copies must
                                // stay in sync.
                                if (ConfigUtils.resolve("1").equals(data.getK3()) && !TextUtils.isEmpty(data.getM3u8()) && data.getConf() != null) {
                                    isExSwitch = true;
                                }


                                MediaItem mediaItem = null;
                                // The literal 1 equals Configuration.ORIENTATION_PORTRAIT, so a
                                // portrait load picks V1 and a landscape or undefined orientation
                                // (2 or 0) picks V2.
                                if (1 == currentOrientation) {
                                    if (!isExSwitch) {
                                        mediaItem = MediaItem.fromUri(Uri.parse(data.getV1()));
                                        v = data.getV1();
                                    }
                                } else {
                                    if (!isExSwitch) {
                                        mediaItem = MediaItem.fromUri(Uri.parse(data.getV2()));
                                        v = data.getV2();
                                    }


                                }

                                //最终决定走m3u8
                                if (isExSwitch) {
                                    mediaItem = MediaItem.fromUri(Uri.parse(data.getM3u8()));
                                    v = data.getM3u8();
                                }

                                // The listener is attached after prepare, so the first READY this
                                // player reaches is the one that reports onAdLoaded.
                                player.setMediaItem(mediaItem);
                                player.prepare();
                                WAppFullscreenActivity.resumePending = true;
                                player.addListener(myPlayerListener);
                                // True once preparation has started, not once playback is
                                // buffered; READY is reported separately through onAdLoaded.
                                isReady = true;
                            }


                        }
                        if (null != wAdLoadStateListener) {
                            wAdLoadStateListener.onLoadResult(!TextUtils.isEmpty(v));
                        }
                    }

                    @Override
                    public void ht_onError(Throwable e) {
                        // Request failures are reported with code 100, after the load-state
                        // listener has been told false.
                        WAdBeanError error = new WAdBeanError();
                        error.setMyCode(100);

                        if (null != wAdLoadStateListener) {
                            wAdLoadStateListener.onLoadResult(false);
                        }
                        if (wAdListener != null) {
                            wAdListener.onAdError(e.getMessage(), error);
                        }
                    }
                });
    }


    /**
     * Stores into the static field, so it changes the target of every instance and of the static
     * notify relays.
     */
    public void setListener(WAdListener s_wMyWATListener) {
        wAdListener = s_wMyWATListener;
    }


    /**
     * Uses the application context for both the dialog and the fullscreen activity, so it can be
     * called without a live activity.
     */
    public void showAd() {

        //先检查预置条件：如果展示偏好开启且尚无记录，先弹出确认对话框，确认后再展示
        if (null != currentBean && currentBean.getPrefer() != null && TextUtils.isEmpty(StatsReporter.getValue(""))) {
            // The callback is set statically before launch so the dialog can reach it. Its
            // positive branch re-enters showAd, which shows the dialog again unless getValue("")
            // is non-empty by then; its negative branch leaves the ad unshown.
            TransparentDialogActivity.setDialogCallback(new DialogCallback() {
                @Override
                public void onDialogPositiveClick(String privacyAgree) {
                    showAd();
                }

                @Override
                public void onDialogNegativeClick() {

                }
            });

            TransparentDialogActivity.launch(AppContextHolder.getInstance().getContext(), currentBean);
            return;
        }

        // Orientation differs from the one at load; for example, loaded in portrait (1) and shown
        // in landscape (2).
        if (currentOrientation != AppContextHolder.getInstance().getContext().getResources().getConfiguration().orientation && null != currentBean && null != player) {

            //加载时的屏幕方向与当前不一致
            //判断是否启用M3U8的开关，如果没有启用，则按当前方向重新选择素材，否则继续使用m3u8
            if (!(ConfigUtils.resolve("1").equals(currentBean.getK3()) && !TextUtils.isEmpty(currentBean.getM3u8()) && currentBean.getConf() != null)) {
                player.clearMediaItems();
                // Portrait picks V1 and any other orientation picks V2, matching the choice rule
                // in loadAd.
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(AppContextHolder.getInstance().getContext().getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT ? currentBean.getV1() : currentBean.getV2()));
                player.setMediaItem(mediaItem);
                player.prepare();
            }
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, normally the main thread. The 1500 ms delay applies even when
            // the m3u8 stream is kept.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because loadAd may replace the player or the bean during the
                    // delay.
                    if (player != null && currentBean != null) {
                        // The player is handed over through a static field before the activity
                        // starts, so the activity can find it when it is created.
                        WAppFullscreenActivity.player = player;
                        WAppFullscreenActivity.start2(AppContextHolder.getInstance().getContext(), currentBean, 2);
                        // Set immediately after the start request, not when the activity reports
                        // that it is showing.
                        ht_setMineAdShow(true);
                    }
                }
            }, 1500);

        } else {
            if (player != null && currentBean != null) {

                WAppFullscreenActivity.player = player;
                WAppFullscreenActivity.start2(AppContextHolder.getInstance().getContext(), currentBean, 2);
                ht_setMineAdShow(true);
            }
        }
    }

    /**
     * Works like showAd but takes the context and orientation from the given activity, and does
     * nothing when the activity is finishing or destroyed or no player exists yet.
     */
    public void showAd(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (player == null) {
            return;
        }

        //先检查预置条件：如果展示偏好开启且尚无记录，先弹出确认对话框，确认后再展示
        if (null != currentBean && currentBean.getPrefer() != null && TextUtils.isEmpty(StatsReporter.getValue(""))) {
            TransparentDialogActivity.setDialogCallback(new DialogCallback() {
                @Override
                public void onDialogPositiveClick(String privacyAgree) {
                    showAd(activity);
                }

                @Override
                public void onDialogNegativeClick() {
                    return;
                }
            });

            // Launched from the caller's activity rather than the application context.
            TransparentDialogActivity.launch(activity, currentBean);
            return;
        }

        if (currentOrientation != activity.getResources().getConfiguration().orientation && null != currentBean && null != player) {

            //加载时的屏幕方向与当前不一致
            //判断是否启用M3U8的开关，如果没有启用，则按当前方向重新选择素材，否则继续使用m3u8
            if (!(ConfigUtils.resolve("1").equals(currentBean.getK3()) && !TextUtils.isEmpty(currentBean.getM3u8()) && currentBean.getConf() != null)) {
                player.clearMediaItems();
                // Reads the orientation from the activity's own configuration, which is what it
                // will be shown in.
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(activity.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT ? currentBean.getV1() : currentBean.getV2()));
                player.setMediaItem(mediaItem);
                player.prepare();
            }


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may finish during the 1500 ms delay, so its liveness is checked
                    // again before starting.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && player != null && currentBean != null) {
                        WAppFullscreenActivity.player = player;
                        WAppFullscreenActivity.start2(activity, currentBean, 2);
                        ht_setMineAdShow(true);
                    }
                }
            }, 1500);

        } else {
            if (player != null && currentBean != null) {
                WAppFullscreenActivity.player = player;
                WAppFullscreenActivity.start2(activity, currentBean, 2);
                ht_setMineAdShow(true);
            }
        }
    }


    /**
     * Static value, so it reflects the most recent loadAd of any instance, not necessarily this
     * one.
     */
    public boolean isReady() {
        return isReady;
    }

    /**
     * Only clears the flag; the player and the stored bean are left as they are.
     */
    public static void releaseState() {
        isReady = false;
    }
}
