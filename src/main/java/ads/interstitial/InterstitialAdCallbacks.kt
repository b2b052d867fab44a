/*
 * Gives Java callers static no-op hooks for the interstitial events loaded, displayed, display
 * failed and clicked. Each hook takes a nullable listener and the ad info and never invokes the
 * listener.
 */
package ads.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

// Default handlers; they intentionally do nothing.
object InterstitialAdCallbacks {
    @JvmStatic
    fun onAdLoaded(callback: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(callback: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayFailed(
        callback: LevelPlayInterstitialAdListener?,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) {
    }

    @JvmStatic
    fun onAdClicked(callback: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
