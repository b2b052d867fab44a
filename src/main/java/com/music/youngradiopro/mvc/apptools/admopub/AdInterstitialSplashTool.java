/*
 * Manages one AppLovin MAX interstitial for the splash ad unit, and fetches an Amazon bid before
 * the first MAX load. initAd builds the ad and its listener and starts loading. showAd checks
 * subscription, AdBrandTool flags, preferences and the rewarded-video state, then either shows the
 * ad if it is ready or restarts loading. A failed load or display is retried up to six times.
 * Hiding the ad destroys it, so initAd must run again before the next splash ad. Each show also
 * pushes AdInterstitialTool's showTime 30 seconds ahead, which delays the regular interstitial.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;
import android.content.Context;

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
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.Date;

public class AdInterstitialSplashTool {
    private MaxInterstitialAd moPubInterstitial;
    private Activity mAct;
    private static AdInterstitialSplashTool instance;
    private int requestNum = 0;
    private boolean isNotShowJiliShipin = true;

    private AdInterstitialSplashTool() {
    }

    /**
     * Lazily creates the shared instance; the inner null check stops two threads that both passed
     * the outer check from each constructing one.
     */
    public static AdInterstitialSplashTool getInstance() {
        if (instance == null) {
            synchronized (AdInterstitialSplashTool.class) {
                if (instance == null)
                    instance = new AdInterstitialSplashTool();
            }
        }
        return instance;
    }

    /**
     * True when no rewarded-video end time is stored (0), or when at least ADTIME_TIME2 hours
     * (default 4) have passed since it; for example 4 hours gives 4 * 1000 * 60 * 60 = 14,400,000
     * ms.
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
     * On the first load after creation or destroyAd, requests an Amazon 320x480 video bid. On
     * success or failure alike, it attaches the result to the MAX ad as a local extra parameter
     * and then loads it. Later calls load the MAX ad directly.
     */
    private void loadAmazonAd(final MaxInterstitialAd interstitialAd) {
        if (isFirstLoad) {
            // Cleared before the asynchronous Amazon request, so a retry that arrives while the
            // bid is pending goes straight to loadAd instead of asking for a second bid.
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
     * A null activity does nothing. The ad and listener are built once, until destroyAd clears
     * them, and every call starts another load.
     */
    public void initAd(Activity activity) {
        if (activity == null)
            return;
        mAct = activity;
        if (moPubInterstitial == null) {
            moPubInterstitial = new MaxInterstitialAd(AppConstant.AD_UNITID_INTERSTITIAL_SPLASH, activity);
            moPubInterstitial.setListener(new MaxAdListener() {

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Posts the load-success event on RxBus only when isReady confirms the ad can
                    // actually be shown.
                    if (moPubInterstitial.isReady()) {
                        RxBus.getInstance().post(AppConstant.AD_Mopub_Interstitial_Load_Success);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Schedules a retry on the UI thread with a 6000 delay argument. The null
                    // check stops retries once destroyAd has run. Because requestNum values 0
                    // through 5 pass and are then incremented, at most six retries follow each
                    // reset.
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
                    // The splash ad is single-use: hiding it marks it dismissed, destroys the MAX
                    // ad and resets isFirstLoad. The next splash therefore needs initAd and a
                    // fresh Amazon bid.
                    adDismissed();
                    destroyAd();
                    RxBus.getInstance().post(AppConstant.AD_Mopub_Interstitial_AdHidden);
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
     * When false, the next showAd call that reaches the final check skips showing and sets it back
     * to true, so a false value suppresses only one attempt.
     */
    public static boolean temporary_control = true;

    public static boolean isShowInterstitial;

    /**
     * Set true when the ad is hidden; showAd resets it to false on any call that ends without
     * showing.
     */
    public void adDismissed() {
        isShowInterstitial = true;
    }

    public void destroyAd() {
        mAct = null;
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
            moPubInterstitial = null;
            isFirstLoad = true;
        }
    }

    /**
     * Returns true only when the ad was shown. The early returns leave loading untouched, while
     * the null-event path and the final not-shown branch restart loading if the ad exists but is
     * not ready.
     */
    public boolean showAd(Context context, ShowAdEvent showAdEvent) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            return false;
        }
        if (!AdBrandTool.getInstance().showInterstitialAdFlag) {
            return false;
        }
        if (AdBrandTool.getInstance().showAdFlagPlayPage) {
            return false;
        }
        if (AdBrandTool.getInstance().showAdFlagGIptvD) {
            return false;
        }
        if (AdBrandTool.getInstance().showAdFlagGPremLogin) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (UiUtils.isAwardAdActivity(context)) {
            return false;
        }
        boolean subscribedType = AdBrandTool.getInstance().isSubscribedType();
        isNotShowJiliShipin = true;
        // True when either the DOWNLOAD_MODE or the PRIORITY_SWITCH_STATUS preference is set;
        // without one of them the ad is never shown.
        boolean jiliTuijianPlayerEdit = SharedPreferencesUtil.getBoolean(context, Constants.DOWNLOAD_MODE, false) || (((boolean) SPUtil.getData(context, Constants.PRIORITY_SWITCH_STATUS, false)) == true);
        if (showAdEvent == null) {
            if (AdRewardedVideoTool.isShowAdRewardedVideo) {
                return false;
            }
            if (moPubInterstitial != null && !isCanShow()) {
                // Resetting requestNum gives a not-ready ad a fresh budget of six failure retries
                // before loading it again.
                requestNum = 0;
                loadAmazonAd(moPubInterstitial);
            }
        }
        if (AdRewardedVideoTool.isShowAdRewardedVideo) {
            return false;
        }
        if (jiliTuijianPlayerEdit && isNotShowJiliShipin && isCanShow() && temporary_control && (!subscribedType)) {

            // 显示广告
            if (moPubInterstitial != null) {
                moPubInterstitial.showAd();
                // Moves the regular interstitial's next allowed time 30 seconds ahead. With the
                // regular tool's default 30-second interval, a splash shown at time T blocks the
                // regular ad until after T + 60 seconds.
                AdInterstitialTool.getInstance().showTime = System.currentTimeMillis() + 30 * 1000;
            }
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
