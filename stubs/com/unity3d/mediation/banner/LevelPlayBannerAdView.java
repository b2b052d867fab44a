// A plain stand-in for the LevelPlay (ironSource) mediation SDK: no ad network behind it, no ad ever loads.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;

// An empty view: loadAd reports a failed load to the listener.
public class LevelPlayBannerAdView extends FrameLayout {
    private final String adUnitId;
    private LevelPlayBannerAdViewListener listener;

    /**
     * The SDK sizes the banner from config; this stub ignores it.
     */
    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK fetches an ad here; this stub only posts onAdLoadFailed, and does nothing without a
     * listener.
     */
    public void loadAd() {
        if (listener != null) {
            post(() -> listener.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_NETWORK, "no ad to show")));
        }
    }

    public void pauseAutoRefresh() {
    }

    public void resumeAutoRefresh() {
    }

    public void destroy() {
        listener = null;
    }

    public static class Config {
        final LevelPlayAdSize adSize;

        Config(LevelPlayAdSize adSize) {
            this.adSize = adSize;
        }

        public static class Builder {
            private LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;

            public Builder setAdSize(LevelPlayAdSize adSize) {
                this.adSize = adSize;
                return this;
            }

            public Config build() {
                return new Config(adSize);
            }
        }
    }
}
