/*
 * Mirrors the interstitial hooks for rewarded ads. Four @JvmStatic entry points take a nullable
 * rewarded listener, the ad info and, on display failure, an error, and leave all of them unused.
 */
package ads.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// Default handlers; they intentionally do nothing.
object RewardedAdCallbacks {
    @JvmStatic
    fun onAdLoaded(callback: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(callback: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayFailed(
        callback: LevelPlayRewardedAdListener?,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) {
    }

    @JvmStatic
    fun onAdClicked(callback: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
