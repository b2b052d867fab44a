/*
 * Loads a rewarded video ad from a remote service, preloads its video into an ExoPlayer and hands
 * that player to a fullscreen activity when the ad is shown. loadAd clears the ready flag, builds
 * a fresh player, records the screen orientation and sends encoded request parameters. On a
 * response with an id it prepares either an orientation-specific video or an HLS stream, and the
 * player listener then sets the ready flag and reports onAdReady. showAd may first route through a
 * confirmation dialog, and reloads the other orientation's video if the orientation changed since
 * loading. The listener and the ready and showing flags are static, so every instance shares them.
 */
package com.galrotix.oads.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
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
import java.util.Map;

import n8.AdApiClient;
import n8.ConfigUtils;
import n8.DisplayUtils;
import n8.HttpResultObserver;
import n8.StatsReporter;

public class WRewardedAd {

private String type;
    /**
     * Set on the first STATE_READY and cleared by loadAd, STATE_ENDED and releaseState; because it
     * is static, isReady on any instance reflects the last player that reached READY.
     */
    private static boolean adReady;
    /**
     * Replaced only by a response with a non-empty id that arrives while a listener is set; showAd
     * reads it for the dialog check and the orientation swap.
     */
    private WAdBean currentBean;
    private ExoPlayer player;
    private Activity activity;
    /**
     * Orientation captured in loadAd, as an Android Configuration value; showAd compares it with
     * the current one.
     */
    private int currentOrientation;
/**
 * Static, so setListener on any instance replaces it for all; every notify method does nothing
 * while it is null.
 */
private static WAdListener wAdListener;
private static boolean currentMineAdShow;/**是否是我家广告显示中*/


    public WRewardedAd(String type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Becomes true when showAd starts the fullscreen screen and false in notifyActivityClosed.
     */
    private static void ht_setMineAdShow(boolean mineAdShow) {
        currentMineAdShow = mineAdShow;
    }

    public static void notifyActivityClick(WAdBean wAdBean, String fromWhat) {
        if (wAdListener!=null){
            wAdListener.onAdClick(wAdBean, fromWhat);
        }
    }


    public static void notifyActivityClosed(WAdBean wAdBean,String fromWhat) {
        ht_setMineAdShow(false);
        if (wAdListener!=null){
            wAdListener.onAdClosed(wAdBean, fromWhat);
        }
    }

    public static void notifyActivityDialogClick(WAdBean wAdBean, String fromWhat) {
        if (wAdListener!=null){
            wAdListener.onDialogClick(wAdBean, fromWhat);
        }
    }

    public static void notifyActivityDialogShow(WAdBean wAdBean) {
        if (wAdListener!=null){
            wAdListener.onDialogShow(wAdBean);
        }
    }

    /**
     * fromWhat is accepted but not passed on, since onAdShow takes only the bean.
     */
    public static void notifyActivityShow(WAdBean wAdBean, String fromWhat) {
        if (wAdListener!=null){
            wAdListener.onAdShow(wAdBean);
        }
    }

    public static void notifyActivitySkipClick(WAdBean wAdBean, String fromWhat) {
        if (wAdListener!=null){
            wAdListener.onSkipClick(wAdBean, fromWhat);
        }
    }

    /**
     * Clears only the ready flag; the player, bean and listener are left as they are.
     */
    public static void releaseState() {
        adReady = false;
    }

    public boolean ht_isMineAdShow() {
        return currentMineAdShow;
    }

    public boolean isReady() {
        return adReady;
    }


    /**
     * Returns without effect until loadAd has created a player.
     */
    public void showAd(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || player == null) {
            return;
        }
        // When the bean has a prefer value and StatsReporter returns an empty string, a dialog
        // screen opens instead; its positive button calls showAd again with the same activity, so
        // this check runs again, and its negative button does nothing.
        if (currentBean != null && currentBean.getPrefer() != null && TextUtils.isEmpty(StatsReporter.getString(""))) {
            TransparentDialogActivity.setDialogCallback(new DialogCallback() {
                @Override
                public void onDialogPositiveClick(String fromWhat) {
                    showAd(activity);
                }

                @Override
                public void onDialogNegativeClick() {

                }
            });
            TransparentDialogActivity.start(activity, currentBean);
            return;
        }
        boolean fastShow = true;
        // Example: loaded in portrait (1) and shown in landscape (2); the landscape file is loaded
        // and prepared, and the fullscreen screen starts after 1500 ms instead of at once.
        if (currentOrientation != activity.getResources().getConfiguration().orientation) {
            fastShow = false;
            if (currentBean != null && player != null) {
                // an m3u8 stream plays in any orientation, so only the orientation-specific file is swapped
                if (ConfigUtils.convert("1").equals(currentBean.getK3()) && !TextUtils.isEmpty(currentBean.getM3u8()) && currentBean.getConf() != null) {
                } else {
                    player.clearMediaItems();
                    // Same mapping as loadAd: v1 for portrait, v2 otherwise.
                    MediaItem mediaItem2 = MediaItem.fromUri(Uri.parse(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? currentBean.getV1() : currentBean.getV2()));
                    player.setMediaItem(mediaItem2);
                    player.prepare();
                }
                // new Handler() binds to the calling thread's looper, so showAd must run on a
                // thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished during the delay, so the checks are
                        // repeated.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed() || player == null || currentBean == null) {
                            return;
                        }
                        // Hands the prepared player over through a static field; loadAd later
                        // skips releasing a player that is still stored here.
                        WAppFullscreenActivity.sharedPlayer = player;
                        WAppFullscreenActivity.start2(activity, currentBean, 1);
                        ht_setMineAdShow(true);
                    }
                }, 1500);
            }
        }
        if (fastShow && player != null && currentBean != null) {
            WAppFullscreenActivity.sharedPlayer = player;
            WAppFullscreenActivity.start2(activity, currentBean, 1);
            ht_setMineAdShow(true);
        }


    }

    /**
     * Clears the ready flag first, so isReady is false for the whole reload, and releases the
     * previous player before building a new one.
     */
    public void loadAd(Map<String, String> requestParams, double maxEcpm, WAdLoadStateListener wAdLoadStateListener) {
        adReady = false;
        if (player != null) {
            player.removeListener(myPlayerListener);
            // A player already handed to the fullscreen screen is left to that screen.
            if (player != WAppFullscreenActivity.sharedPlayer) {
                player.release();
            }
        }
        player = new ExoPlayer.Builder(AppContextHolder.getInstance().getContext()).build();
        player.removeListener(myPlayerListener);
        // Falls back to the application context configuration when the activity is missing,
        // finishing or destroyed.
        Configuration configuration = activity != null && !activity.isDestroyed() && !activity.isFinishing() ? activity.getResources().getConfiguration() : AppContextHolder.getInstance().getContext().getResources().getConfiguration();
        currentOrientation = configuration.orientation;//竖屏 1，横屏 2
        requestParams.put(ConfigUtils.convert("atype"), type);
        String age = StatsReporter.format(StatsReporter.getString("0"));
        requestParams.put(ConfigUtils.convert("age"), age);
        // The eCPM is sent as Java's double text, so 1.5 becomes "1.5".
        requestParams.put(ConfigUtils.convert("ecpm"), maxEcpm + "");
        requestParams.put(ConfigUtils.convert("p1"), "1");

        // Read before encoding; a non-empty value makes getService receive true.
        String wws = requestParams.get("wws");
        HashMap<String, String> hashMap2 = new HashMap<>();
        // The parameter map is serialized and encoded with the app key; if that gives an empty
        // string, the raw parameters are sent unencoded.
        String str = DisplayUtils.encode(DisplayUtils.mapToString(requestParams).getBytes(), AppContextHolder.getInstance().getKey());
        if (!TextUtils.isEmpty(str)) {
            hashMap2.put("v", str);
        }
        // The request runs on a background scheduler and the result arrives on the main thread, so
        // the player is only touched on the main thread.
        AdApiClient.instance.getService(!TextUtils.isEmpty(wws)).ht_GetAdData(hashMap2.isEmpty() ? requestParams : hashMap2).h6(Schedulers.e()).h4(AndroidSchedulers.mainThread()).subscribe(new HttpResultObserver<BaseHttpResult<WAdBean>>() {
            @Override
            public void ht_onNextAction(BaseHttpResult<WAdBean> baseHttpResult) {
                WAdBean wAdBean2 = baseHttpResult.getData();
                String url = "";
                // A response without an id, or one that arrives with no listener set, leaves the
                // player empty and url blank, so the load is reported as failed.
                if ((wAdBean2 != null && !TextUtils.isEmpty(wAdBean2.getId())) && wAdListener != null) {
                    currentBean = wAdBean2;//用于切屏，以及播放各种进度之用
                    // A stream is used only when k3 matches, an m3u8 address is present and conf
                    // exists; otherwise the orientation-specific file is used.
                    boolean m3u8 = ConfigUtils.convert("1").equals(wAdBean2.getK3()) && !TextUtils.isEmpty(wAdBean2.getM3u8()) && wAdBean2.getConf() != null;
                    MediaItem mediaItem = null;
                    if (Configuration.ORIENTATION_PORTRAIT == currentOrientation) {
                        if (!m3u8) {
                            mediaItem = MediaItem.fromUri(Uri.parse(wAdBean2.getV1()));
                            url = wAdBean2.getV1();
                        }
                    } else {
                        if (!m3u8) {
                            mediaItem = MediaItem.fromUri(Uri.parse(wAdBean2.getV2()));
                            url = wAdBean2.getV2();
                        }
                    }
                    if (m3u8) {
                        // The stream is set up as live media with a maximum offset of 0 ms.
                        MediaItem mediaItem2 = new MediaItem.Builder().setUri(wAdBean2.getM3u8()).setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().setMaxOffsetMs(0L).build()).build();
                        mediaItem = mediaItem2;
                        url =  wAdBean2.getM3u8();
                    }

                    // Static flag set before preparing, so the fullscreen screen sees a loaded ad
                    // even before the player is ready.
                    WAppFullscreenActivity.adLoaded = true;//全屏广告加载成功，Ta接下来才可能要显示
                    player.setMediaItem(mediaItem);
                    player.prepare();
                    player.addListener(myPlayerListener);

                }
                // Success here means a media address was chosen; readiness arrives later through
                // onAdReady from the player listener.
                if (wAdLoadStateListener != null) {
                    wAdLoadStateListener.onLoadResult(!TextUtils.isEmpty(url));
                }
            }

            @Override
            public void ht_onError(Throwable th) {
                // Every request failure is reported with code 100 and the throwable's message.
                WAdBeanError myWAdBeanError = new WAdBeanError();
                myWAdBeanError.setMyCode(100);
                if (wAdLoadStateListener != null) {
                    wAdLoadStateListener.onLoadResult(false);
                }
                if (wAdListener != null) {
                    wAdListener.onAdError(th.getMessage(), myWAdBeanError);
                }
            }
        });

    }

    public void setListener(WAdListener wAdListener2) {
        wAdListener = wAdListener2;
    }

    /**
     * Attached only in the success path of loadAd and removed before the previous player is
     * released.
     */
    public Player.Listener myPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_IDLE:
                    break;
                // READY can return after rebuffering; onAdReady is reported only on the first one
                // since the ad became not ready.
                case Player.STATE_READY:
                    if (!adReady) {
                        adReady = true;
                        wAdListener.onAdReady(currentBean);
                    }
                    break;
                case Player.STATE_BUFFERING:
                    break;
                // After playback ends, the next READY reports onAdReady again.
                case Player.STATE_ENDED:
                    adReady = false;
                    break;
            }
        }

    };


}
