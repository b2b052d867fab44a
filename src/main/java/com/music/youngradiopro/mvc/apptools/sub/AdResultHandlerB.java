/*
 * Receives the intro-eligibility result from SubscriptionManager, which GuideAdCallback uses when
 * isSubscriptionSupported() is false, and opens the guide through SubscriptionManager2. An
 * eligible result with guide part 0 equal to "1" and a non-empty part 1 stores part 1 as
 * pendingAdId and sets the interstitial flag. Any other combination passes an empty id and a false
 * flag. Null guide data sends openGuide, once past its activity check, to V3wpActivity.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;

class AdResultHandlerB implements SubscriptionManager.EligibilityCallback {
    final GuideAdCallback guideAdCallback;

    AdResultHandlerB(GuideAdCallback outer) {
        this.guideAdCallback = outer;
    }

    @Override
    public void onEligibilityChecked(boolean eligible) {
        // Does nothing while an InterstitialAdManager2 ad is ready or guides are disabled.
        if (!InterstitialAdManager2.getInstance().isAdReady() && AdBrandManager.getInstance().guideEnabled) {
            if (guideAdCallback.guideParts != null && guideAdCallback.guideParts.length > 1
                    && TextUtils.equals("1", guideAdCallback.guideParts[0])
                    && !TextUtils.isEmpty(guideAdCallback.guideParts[1])
                    && eligible) {
                guideAdCallback.guideFetchCallback.manager.pendingAdId = guideAdCallback.guideParts[1];
                guideAdCallback.guideFetchCallback.manager.openGuide(
                        guideAdCallback.guideFetchCallback.activity,
                        guideAdCallback.guideFetchCallback.manager.pendingAdId, true, null, null);
            } else {
                guideAdCallback.guideFetchCallback.manager.openGuide(
                        guideAdCallback.guideFetchCallback.activity, "", false, null, null);
            }

        }
    }
}
