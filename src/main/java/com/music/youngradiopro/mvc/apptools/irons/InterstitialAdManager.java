/*
 * Keeps one LevelPlay interstitial ad for the whole process and reloads it each time it is closed.
 * loadInterstitial must be called before showInterstitial can do anything. It creates the ad on
 * the first call only, attaches a listener whose only action is reloading on close, and starts a
 * load. showInterstitial shows the ad when it is ready, or starts another load when the ad exists
 * but is not ready.
 */
package com.music.youngradiopro.mvc.apptools.irons;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;


public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private LevelPlayInterstitialAd interstitialAd;

    private InterstitialAdManager() {
    }

    /**
     * Lets the anonymous listener read the ad field through the enclosing instance.
     */
    static LevelPlayInterstitialAd getAd(InterstitialAdManager manager) {
        return manager.interstitialAd;
    }

    /**
     * Creates the single instance on first use; every later call returns that same object.
     */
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

    public boolean isReady() {
        return this.interstitialAd != null && this.interstitialAd.isAdReady();
    }

    /**
     * The ad unit id only takes effect on the first call, when the ad object is created; later
     * calls reuse that ad and just start another load.
     */
    public void loadInterstitial(Activity activity, String adUnitId) {
        if (interstitialAd == null) {
            interstitialAd = new LevelPlayInterstitialAd(adUnitId);
            interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {}
                @Override public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {}
                @Override public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {}
                @Override public void onAdDisplayFailed(@NonNull LevelPlayAdError levelPlayAdError, @NonNull LevelPlayAdInfo levelPlayAdInfo) {}
                @Override public void onAdClicked(@NonNull LevelPlayAdInfo levelPlayAdInfo) {}
                @Override public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
                    LevelPlayInterstitialAdListener.super.onAdInfoChanged(levelPlayAdInfo);
                }
                @Override
                public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
                    // Load the next ad as soon as the current one is closed
                    if (getAd(InterstitialAdManager.this) != null) {
                        getAd(InterstitialAdManager.this).loadAd();
                    }
                }
            });
        }
        // Runs on every call, including when the ad is already loaded or loading.
        interstitialAd.loadAd();
    }

    public void showInterstitial(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            interstitialAd.showAd(activity);
        } else if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }
}
