/*
 * Holds one app-wide LevelPlay interstitial. It loads the interstitial, retries loading after
 * display or failure, and shows it only when the app, user and stored settings all allow it.
 * prepareInterstitial creates the ad with a listener and starts loading. showInterstitial runs the
 * gate checks and either shows the ad or triggers another load. When the ad closes, the listener
 * drops the ad object, so the next prepareInterstitial builds a fresh one. Load and show outcomes
 * are announced to the rest of the app through EventDispatcher.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;

import com.music.youngradiopro.data.event.AdTriggerEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventDispatcher;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import analytics.ThreadUtils;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    /**
     * Stored by prepareInterstitial and cleared by release. The show path uses its own activity
     * argument instead.
     */
    private Activity activity;
    private LevelPlayInterstitialAd interstitialAd;
    /**
     * Counts delayed reloads scheduled by the listener. Checks run while it is at most 5, so from
     * 0 up to six reloads happen before showInterstitial resets it.
     */
    private int loadAttempts = 0;
    private boolean adAllowed = true;
    /**
     * Static flags shared app-wide. suppressNextAd is set when an ad closes and cleared when
     * showInterstitial declines to show.
     */
    public static boolean suppressNextAd;
    public static boolean canShowAd = true;
    /**
     * Reset to true by release, so the first load of each new ad object runs outside the try
     * block.
     */
    private boolean firstLoad = true;  // Initialize as true

    private InterstitialAdManager() {}

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only later loads swallow exceptions. An exception on the first load of an ad object
     * propagates to the caller.
     */
    private void loadInterstitial(LevelPlayInterstitialAd ad) {
        if (firstLoad) {
            firstLoad = false;
            if (ad != null) {
                ad.loadAd();
            }
        } else {
            if (ad != null) {
                try {
                    ad.loadAd();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    public void suppressAd() {
        suppressNextAd = true;
    }

    /**
     * Clears the field but does not touch the SDK object. Pending delayed reloads then find
     * interstitialAd null and skip.
     */
    public void release() {
        this.activity = null;
        if (interstitialAd != null) {
            this.interstitialAd = null;
            firstLoad = true;
        }
    }

    public void prepareInterstitial(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        if (interstitialAd == null) {
            // Requires AdBrandManager's config to be loaded already, because getStart is read from
            // it without a null check.
            interstitialAd = new LevelPlayInterstitialAd(AdBrandManager.getInstance().getAdConfig().getStart());
            interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override
                public void onAdDisplayed(final LevelPlayAdInfo levelPlayAdInfo) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 6000 ms after display so a new ad is loading while the current
                            // one is on screen. The attempt cap keeps failures from looping
                            // forever.
                            if (interstitialAd != null && loadAttempts <= 5) {
                                loadAttempts += 1;
                                loadInterstitial(interstitialAd);
                            }
                        }
                    }, 6000L);
                }

                @Override
                public void onAdDisplayFailed(final LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {}

                @Override
                public void onAdClicked(final LevelPlayAdInfo levelPlayAdInfo) {}

                @Override
                public void onAdClosed(final LevelPlayAdInfo levelPlayAdInfo) {
                    // Closing drops the ad object, so prepareInterstitial must run again before
                    // the next show.
                    suppressAd();
                    release();
                    EventDispatcher.getInstance().post(AppConstant.AD_Mopub_Interstitial_AdHidden);
                }

                @Override
                public void onAdInfoChanged(final LevelPlayAdInfo levelPlayAdInfo) {}

                @Override
                public void onAdLoadFailed(final LevelPlayAdError levelPlayAdError) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null && loadAttempts <= 5) {
                                loadAttempts += 1;
                                loadInterstitial(interstitialAd);
                            }
                        }
                    }, 6000L);
                }

                @Override
                public void onAdLoaded(final LevelPlayAdInfo levelPlayAdInfo) {
                    EventDispatcher.getInstance().post(AppConstant.AD_Mopub_Interstitial_Load_Success);
                }
            });
        }
        loadInterstitial(interstitialAd);
    }

    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    /**
     * Returns true only when showAd was called. Every other path returns false, after possibly
     * starting a reload.
     */
    public boolean showInterstitial(Activity activity, AdTriggerEvent event) {
        if (AdBrandManager.getInstance().isNoAdsUser()) return false;
        if (!AdBrandManager.getInstance().interstitialEnabled) return false;
        if (AdBrandManager.getInstance().interstitialBlocked) return false;
        if (AdBrandManager.getInstance().interstitialPaused) return false;
        if (AdBrandManager.getInstance().interstitialLocked) return false;

        if (activity == null) return false;

        if (AppUiUtils.isAppInBackground(activity)) {
            return false;
        }

        boolean noAdsUser = AdBrandManager.getInstance().isNoAdsUser();

        // Always true at this point, so only the other conditions decide the outcome.
        adAllowed = true;
        // The ad is only shown when one of these preferences is set
        boolean adPrefEnabled = PrefsUtils.getBoolean(activity, AppConstants.PREF_INTERSTITIAL_ENABLED, false);
        if (!adPrefEnabled) {
            adPrefEnabled = (boolean) PrefsStore.getPref(activity, AppConstants.PREF_INTERSTITIAL_ALLOWED, false);
        }

        // A null event means a direct request. It is refused while a rewarded ad is showing, and
        // otherwise restarts loading with a fresh attempt budget if nothing is ready.
        if (event == null){
            if (RewardedAdManager.isShowing) {
                return false;
            }
            if (interstitialAd != null) {
                if (!isAdReady()) {
                    loadAttempts = 0;
                    loadInterstitial(interstitialAd);
                }
            }
        }

        if (RewardedAdManager.isShowing){
            return false;
        }

        // isAdReady also checks that interstitialAd is non-null, so the inner null check always
        // passes here.
        if (adPrefEnabled && adAllowed && isAdReady() && canShowAd && !noAdsUser) {
            if (interstitialAd != null) {
                interstitialAd.showAd(activity);
                // Records the current time plus 30000 ms as the last-shown time on the other
                // manager.
                InterstitialAdManager2.getInstance().lastShownTime = System.currentTimeMillis() + 30000L;
            }
            return true;
        } else {
            // On a declined show, both static flags are reset and a load is started if no ad is
            // ready.
            canShowAd = true;
            suppressNextAd = false;
            if (interstitialAd != null) {
                if (!isAdReady()) {
                    loadAttempts = 0;
                    loadInterstitial(interstitialAd);
                }
            }
        }

        return false;
    }
}
