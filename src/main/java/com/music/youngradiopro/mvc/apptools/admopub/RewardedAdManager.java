/*
 * Holds one LevelPlay rewarded ad created from the brand config's reward unit and wraps loading,
 * readiness checks and showing around it. setAdListener should run before a show: it builds the ad
 * if the constructor could not. It also installs either the caller's listener or a default one
 * that logs impressions and clears isShowing on close. The static isShowing flag is raised when a
 * show is scheduled, and InterstitialAdManager2 reads it to hold back interstitials while a
 * rewarded ad is up.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.WeakContextHandler;
import com.shapps.mintubeapp.utils.EventBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.lang.ref.WeakReference;

public class RewardedAdManager {
    private String tag;

    private LevelPlayRewardedAd rewardedAd;
    /**
     * True from a scheduled rewarded show until the default listener's onAdClosed;
     * InterstitialAdManager2 refuses to show while it is set.
     */
    public static boolean isShowing = false;
    private static RewardedAdManager instance;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            // Locks on AdSingleton.class rather than on this class, so it shares that monitor with
            // AdSingleton.getInstance.
            synchronized (AdSingleton.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    private RewardedAdManager() {
        this.tag = getClass().getSimpleName();
        // Without an ad config the ad stays null until setAdListener creates it.
        if (AdBrandManager.getInstance().getAdConfig() == null) {
            return;
        }
        this.rewardedAd = new LevelPlayRewardedAd(AdBrandManager.getInstance().getAdConfig().getReward());
    }

    private void loadRewardedAd(Activity activity) {
        if (this.rewardedAd != null) {
            this.rewardedAd.loadAd();
        }
    }

    /**
     * Dropping the reference makes later load, ready and show calls do nothing until setAdListener
     * builds a new ad.
     */
    public void releaseAd(Activity activity) {
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }

    public String getTag() {
        return this.tag;
    }

    public void setAdListener(LevelPlayRewardedAdListener adListener, Activity activity) {
        if (AdBrandManager.getInstance().getAdConfig() == null) {
            return;
        }
        if (this.rewardedAd == null) {
            this.rewardedAd = new LevelPlayRewardedAd(AdBrandManager.getInstance().getAdConfig().getReward());
        }
        // A null listener installs the default one. A non-null listener replaces it entirely, so
        // resetting isShowing and posting AD_CLOSED then depend on that listener.
        if (adListener == null) {
            this.rewardedAd.setListener(new LevelPlayRewardedAdListener() {
                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError ironSourceError) {
                }

                @Override
                public void onAdDisplayed(@NonNull LevelPlayAdInfo ironSourceAdInfo) {
                    AdEventTracker.logAdImpression(
                            ironSourceAdInfo.getCreativeId(),
                            ironSourceAdInfo.getAdUnitId(),
                            ironSourceAdInfo.getRevenue()
                    );
                }

                @Override
                public void onAdClosed(@NonNull LevelPlayAdInfo ironSourceAdInfo) {
                    isShowing = false;
                    EventBus.getDefault().post(EventCodes.AD_CLOSED);
                }

                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo ironSourceAdInfo) {
                }

                @Override
                public void onAdRewarded(@NonNull LevelPlayReward ironSourceReward, @NonNull LevelPlayAdInfo ironSourceAdInfo) {
                }
            });
        } else {
            this.rewardedAd.setListener(new WeakReference<>(adListener).get());
        }
    }

    public boolean isRewardedReady(Activity activity) {
        boolean shouldNotShowAd = AdBrandManager.getInstance().isAdDisabled();
        boolean suppressAds = PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_SUPPRESS_ADS, false);
        // Not ready when ads are disabled, the suppress-ads preference is set, or no ad object
        // exists; otherwise the SDK decides.
        if (shouldNotShowAd || suppressAds || this.rewardedAd == null) {
            return false;
        }
        return this.rewardedAd.isAdReady();
    }

    public void loadAd(Activity activity) {
        loadRewardedAd((Activity) new WeakReference(activity).get());
    }

    public void showRewardedAd(final Activity activity, int rewardType) {
        boolean shouldNotShowAd = AdBrandManager.getInstance().isAdDisabled();
        boolean suppressAds = PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_SUPPRESS_ADS, false);
        // isShowing is raised before the show runs in the posted runnable, and that runnable only
        // rechecks that the ad object still exists.
        if (!shouldNotShowAd && !suppressAds && isRewardedReady((Activity) new WeakReference(activity).get())) {
            isShowing = true;
            WeakContextHandler.getInstance(AppUiUtils.getAppContext()).post(new Runnable() {
                @Override
                public void run() {
                    if (RewardedAdManager.this.rewardedAd != null) {
                        RewardedAdManager.this.rewardedAd.showAd(activity);
                    }
                }
            });
        }
    }
}
