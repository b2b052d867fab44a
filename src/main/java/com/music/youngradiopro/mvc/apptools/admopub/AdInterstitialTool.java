/*
 * Manages the app's regular AppLovin MAX interstitial, which fetches an Amazon bid on its first
 * request, and also opens the screen a ShowAdEvent asks for. showAd navigates first. It then
 * decides whether to post the show to WeakContextHandler, based on preferences, the rewarded-video
 * window, a minimum interval since showTime, readiness and subscription. Unlike the splash tool,
 * hiding the ad reloads the same instance, so one initAd can serve many shows. showTime is also
 * advanced by AdInterstitialSplashTool. Failed loads or displays retry up to six times per reset
 * of requestNum.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.event.ShowAdEvent;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.newplayer.player.Rsh1Activity;
import com.music.youngradiopro.ui.activity.PlaylistDetailActivity;
import com.music.youngradiopro.ui.activity.OnlinePlaylistActivity;
import com.music.youngradiopro.ui.activity.LocalPlayerActivity;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.WeakContextHandler;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.Date;

public class AdInterstitialTool {
    private static String TAG = AdInterstitialTool.class.getSimpleName();
    private MaxInterstitialAd moPubInterstitial;
    private static AdInterstitialTool instance;
    private int requestNum = 0;
    private boolean isNotShowJiliShipin = true;

    /**
     * 下一次mopub插屏广告的时间
     */
    public long showTime;

    private AdInterstitialTool() {
    }

    /**
     * Lazily builds the single shared instance under a class lock, with a second null check inside
     * it.
     */
    public static AdInterstitialTool getInstance() {
        if (instance == null) {
            synchronized (AdInterstitialTool.class) {
                if (instance == null)
                    instance = new AdInterstitialTool();
            }
        }
        return instance;
    }
    /**
     * True when no rewarded-video end time is stored, otherwise once ADTIME_TIME2 hours have
     * elapsed since it; a stored value of 2.5 gives a threshold of 9,000,000 ms.
     */
    public static boolean isShowAdTime(Context context) {
        float ADTIME_TIME2 = (float) SPUtil.getData(context, Constants.ADTIME_TIME2, 4f);
        long time = (long) SPUtil.getData(context, Constants.ADTIME_REWARDED_VIDEOS_END_TIME, 0L);
        if (time == 0) {
            return true;
        } else {
            return (new Date().getTime() - time) >= (ADTIME_TIME2 * 1000 * 60 * 60);
        }




    }

    //第一次广告请求，需要高所有的amazon的广告，之后的请求需要副所有的广告直接请求下次第一次会获取到amazon的广告，也就是这个广告是第一次用，第一次在调用
    private boolean isFirstLoad = true;

    /**
     * Requests an Amazon bid only while isFirstLoad is set, and hands either its response or its
     * error to the MAX ad as a local extra before loading. Otherwise it loads MAX directly.
     */
    private void loadAmazonAd(final MaxInterstitialAd interstitialAd) {
        if (isFirstLoad) {
            // Cleared before the asynchronous bid request, so calls made while it is pending skip
            // straight to a plain MAX load.
            isFirstLoad = false;

            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(new DTBAdSize.DTBVideo(320, 480, UiUtils.getString(R.string.amazon_InterstitialAdSlotId)));
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adError);
                        interstitialAd.loadAd();
                    }
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    if (interstitialAd != null) {
                        interstitialAd.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), dtbAdResponse);
                        interstitialAd.loadAd();
                    }
                }
            });
        } else {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    }


    /**
     * Subscribers return before anything is created, so isCanShow stays false and showAd never
     * shows for them. With an existing ad, a call only starts another load.
     */
    public void initAd(Activity activity) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            return;
        }
        if (activity == null)
            return;
        if (moPubInterstitial == null) {
            moPubInterstitial = new MaxInterstitialAd(AppConstant.AD_UNITID_INTERSTITIAL, activity);
            moPubInterstitial.setListener(new MaxAdListener() {

                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (moPubInterstitial.isReady()) {
                        // Announced through LocalBroadcastHelper, whereas the splash tool posts
                        // its success event on RxBus.
                        LocalBroadcastHelper.sendLocalBroadcast(AppConstant.AD_Mopub_Interstitial_Load_Success);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Retries on the UI thread with a 6000 delay argument. Trace: requestNum 5
                    // passes and becomes 6, the next failure sees 6 and stops, and only showAd or
                    // onAdHidden reset it to 0.
                    ThreadUtil.runUIThread(() -> {
                        if (moPubInterstitial != null) {
                            if (requestNum <= 5) {
                                requestNum++;
                                loadAmazonAd(moPubInterstitial);
                            }
                        }

                    }, 6000);

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Reloads the same ad right away with a fresh retry budget, so the instance
                    // stays usable for the next show. adDismissed then clears the stored event
                    // before the hidden event is posted.
                    if (moPubInterstitial != null) {
                        requestNum = 0;
                        loadAmazonAd(moPubInterstitial);
                    }
                    adDismissed();
                    RxBus.getInstance().post(AppConstant.AD_Mopub_Interstitial_AdHidden_NORMAL);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    ThreadUtil.runUIThread(() -> {
                        if (moPubInterstitial != null) {
                            if (requestNum <= 5) {
                                requestNum++;
                                loadAmazonAd(moPubInterstitial);
                            }
                        }

                    }, 6000);
                }
            });


        }
        loadAmazonAd(moPubInterstitial);
    }

    public boolean isCanShow() {
        return moPubInterstitial != null && moPubInterstitial.isReady();
    }

    /**
     * When false, one showAd call that reaches the final check skips showing and resets it to
     * true.
     */
    public static boolean temporary_control = true;

    /**
     * True after an ad is hidden; reset to false by every showAd call that does not show.
     */
    public static boolean isShowInterstitial;
    private boolean playState, localPlayState;
    /**
     * Event passed to the call that last posted a show; it is kept until adDismissed clears it.
     */
    private ShowAdEvent showAdEvent;

    public void adDismissed() {
        isShowInterstitial = true;
        showAdEvent = null;
    }

    /**
     * Releases the MAX ad and resets isFirstLoad, so the next initAd creates a new ad and fetches
     * an Amazon bid again. Pending retries see null and stop.
     */
    public void destroyAd() {
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
            moPubInterstitial = null;
            isFirstLoad = true;
        }
    }

    /**
     * Returns true when a show was posted. The two early returns come before any navigation (an
     * award-ad activity context, or a null event during a rewarded video). Otherwise an event's
     * destination opens whether or not an ad follows.
     */
    public boolean showAd(Context context, ShowAdEvent showAdEvent) {
        if (UiUtils.isAwardAdActivity(context)) {
            return false;
        }
        playState = SharedPreferencesUtil.getBoolean(context, Constants.IS_NEW_PLAYER_ON, false);
        localPlayState = SharedPreferencesUtil.getBoolean(context, Constants.IS_LOCAL_PLAYER_ON, false);
        int AdTime = (int) SPUtil.getData(context, Constants.ADTIME_TIME, 0);
        float ADTIME_TIME2 = (float) SPUtil.getData(context, Constants.ADTIME_TIME2, 4f);
        long time = (long) SPUtil.getData(context, Constants.ADTIME_REWARDED_VIDEOS_END_TIME, 0L);
        boolean inviteFriendFull = SharedPreferencesUtil.getBoolean(context, Constants.INVITE_FRIEND_FULL, false);
        boolean subscribedType = AdBrandTool.getInstance().isSubscribedType();
        int timeInterval;//插屏时间间隔
        // An ADTIME_TIME of 0 selects the 30,000 ms default; any other value is read as seconds,
        // so 45 gives 45,000 ms.
        timeInterval = AdTime == 0 ? 30 * 1000 : AdTime * 1000;
        if (time != 0) {
            // Same rule as isShowAdTime, computed inline: no stored end time, or ADTIME_TIME2
            // hours elapsed since it.
            isNotShowJiliShipin = (new Date().getTime() - time) >= (ADTIME_TIME2 * 1000 * 60 * 60);
        } else {
            isNotShowJiliShipin = true;
        }
        // True when either the DOWNLOAD_MODE or the PRIORITY_SWITCH_STATUS preference is set;
        // otherwise no ad is shown.
        boolean jiliTuijianPlayerEdit = SharedPreferencesUtil.getBoolean(context, Constants.DOWNLOAD_MODE, false) || (((boolean) SPUtil.getData(context, Constants.PRIORITY_SWITCH_STATUS, false)) == true);
        if (showAdEvent == null) {
            if (AdRewardedVideoTool.isShowAdRewardedVideo) {
                return false;
            }
            if (moPubInterstitial != null && !isCanShow()) {
                // A not-ready ad gets a fresh six-retry budget and another load.
                requestNum = 0;
                loadAmazonAd(moPubInterstitial);
            }
        } else {
            // Each matching showType opens one destination, and a type with no branch, such as 8
            // or 13, opens nothing. Types 1 to 6 and 10 use the event's context; types 7, 9, 11,
            // 12, 14, 15 and 16 use the context argument.
            if (showAdEvent.getShowType() == 1) {
                UIHelper.gotoDetailNew(showAdEvent.getContext(), showAdEvent.getPlayList(), showAdEvent.getSource(), showAdEvent.isShuffed(), showAdEvent.getType(), showAdEvent.getSource1(), showAdEvent.getPage_type(), showAdEvent.getPlaylist_id());
            }
            if (showAdEvent.getShowType() == 2) {
                showAdEvent.getContext().startActivity(new Intent(showAdEvent.getContext(), LocalPlayerActivity.class));
            }
            if (showAdEvent.getShowType() == 3) {
                Intent localIntent = new Intent(showAdEvent.getContext(), Rsh1Activity.class);
                localIntent.putExtra(Constants.MAIN_COME_FROM2, showAdEvent.getSource1());
                localIntent.putExtra(Constants.MAIN_COME_PAGE_TYPE, showAdEvent.getPage_type());
                showAdEvent.getContext().startActivity(localIntent);
            }
            if (showAdEvent.getShowType() == 4) {
                Intent intent = new Intent();
                intent.setClass(showAdEvent.getContext(), LocalPlayerActivity.class);
                intent.putExtra(LocalPlayerActivity.EXTRA_PATH, showAdEvent.getPath());
                intent.putExtra(LocalPlayerActivity.EXTRA_TYPE, showAdEvent.getType());
                showAdEvent.getContext().startActivity(intent);
            }
            if (showAdEvent.getShowType() == 5) {
                Intent intent = new Intent(showAdEvent.getContext(), LocalPlayerActivity.class);
                intent.putExtra(LocalPlayerActivity.EXTRA_PATH, showAdEvent.getPath());
                intent.putExtra(LocalPlayerActivity.EXTRA_TYPE, showAdEvent.getType());
                showAdEvent.getContext().startActivity(intent);
            }
            if (showAdEvent.getShowType() == 6) {
                Intent intent = new Intent(showAdEvent.getContext(), LocalPlayerActivity.class);
                intent.putExtra(LocalPlayerActivity.EXTRA_PATH, showAdEvent.getPath());
                intent.putExtra(LocalPlayerActivity.EXTRA_TYPE, 1);
                intent.putExtra(LocalPlayerActivity.EXTRA_ID, showAdEvent.getPlaylistId());
                showAdEvent.getContext().startActivity(intent);
            }
            if (showAdEvent.getShowType() == 7) {
                Bundle b = new Bundle();
                b.putString(PlaylistDetailActivity.BUNDLE_KEY_TITLE, showAdEvent.gettitle());
                b.putString(OnlinePlaylistActivity.KEY_ID, showAdEvent.getid());
                b.putInt(OnlinePlaylistActivity.KEY_type, showAdEvent.getType());
                b.putInt(OnlinePlaylistActivity.SOURCE_FROM, showAdEvent.getSource());
                b.putString(OnlinePlaylistActivity.COVER_IMG, showAdEvent.getimgs());
                Intent journalSearch = new Intent(context, OnlinePlaylistActivity.class);
                journalSearch.putExtras(b);
                context.startActivity(journalSearch);
            }
            showAdEvent.getShowType();
            if (showAdEvent.getShowType() == 10) {
                UIHelper.gotoPlayerActivity(showAdEvent.getContext(), showAdEvent.getPlayQueue(), showAdEvent.getType(), showAdEvent.getSource(), showAdEvent.getSource1(), showAdEvent.getPage_type());
            }
            if (showAdEvent.getShowType() == 9) {
                UIHelper.gotoPlayerStorageActivity(context, showAdEvent.getPlayQueue(), showAdEvent.getSource1(), showAdEvent.getPage_type());
            }
            if (showAdEvent.getShowType() == 11) {
                UIHelper.gotoRadioDetailNew(context, showAdEvent.getPlayList(), showAdEvent.getRadio(), showAdEvent.getType(), showAdEvent.getIndex(), showAdEvent.getSource1(), showAdEvent.getPage_type());
            }
            if (showAdEvent.getShowType() == 12) {
                UIHelper.gotoPlayerMovieActivity2(context, showAdEvent.getMovieId(), showAdEvent.gettitle(), showAdEvent.getType(), showAdEvent.getSource(), showAdEvent.getName(), showAdEvent.getMlistId(), false, false);
            }
            if (showAdEvent.getShowType() == 14) {
                UIHelper.gotoPlayTvSeriesFullScreenActivity2(context, showAdEvent.getTVtitle(), showAdEvent.gettitle(), showAdEvent.getCover(), showAdEvent.getPath(), showAdEvent.getMovieId(), showAdEvent.getWatch_id(), showAdEvent.getSeason_id(), showAdEvent.getSource(), showAdEvent.getBeanlist(), false, 0, showAdEvent.getTtsource());
            }
            if (showAdEvent.getShowType() == 15) {
                UIHelper.gotWebViewActivity2(context, showAdEvent.getPath(), showAdEvent.gettitle(), "0");
            }
            if (showAdEvent.getShowType() == 16) {
                UIHelper.gotMovieArtistActivity2(context, showAdEvent.getid(), showAdEvent.gettitle(), showAdEvent.getCover());
            }
        }
        // Checked after navigation, so an event-driven call still opens its screen while a
        // rewarded video is showing but posts no interstitial.
        if (AdRewardedVideoTool.isShowAdRewardedVideo) {
            return false;
        }
        // Before any show, showTime is 0, so the interval test passes. After a show at time T,
        // showTime is T + 30000; with the default interval, now - showTime > 30000 holds only
        // after T + 60000. A full invite-friend state also blocks the ad.
        if (jiliTuijianPlayerEdit && isNotShowJiliShipin && (System.currentTimeMillis() - showTime) > timeInterval && isCanShow() && temporary_control && (!inviteFriendFull) && (!subscribedType)) {

            // 显示广告
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (moPubInterstitial != null) {
                        moPubInterstitial.showAd();
                        // showTime advances only when the posted runnable finds the ad and calls
                        // showAd.
                        showTime = System.currentTimeMillis() + 30 * 1000;
                    }

                }
            });
            this.showAdEvent = showAdEvent;
            return true;
        } else {
//            恢复为默认值
            temporary_control = true;
            isShowInterstitial = false;
            if (moPubInterstitial != null && !isCanShow()) {
                requestNum = 0;
                loadAmazonAd(moPubInterstitial);
            }
            return false;
        }
    }
}
