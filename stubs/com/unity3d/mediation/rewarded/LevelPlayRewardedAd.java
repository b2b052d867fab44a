// A plain stand-in for the LevelPlay (ironSource) mediation SDK: no ad network behind it, no ad ever loads.
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

// Never ready: loadAd and showAd report failures to the listener, no reward is ever given.
public class LevelPlayRewardedAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LevelPlayRewardedAdListener listener;

    public LevelPlayRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            handler.post(() -> listener.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_NETWORK, "no ad to show")));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
        if (listener != null) {
            handler.post(() -> listener.onAdDisplayFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_NETWORK, "no ad to show"), new LevelPlayAdInfo(adUnitId)));
        }
    }
}
