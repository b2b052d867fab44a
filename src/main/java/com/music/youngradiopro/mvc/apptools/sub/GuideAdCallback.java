/*
 * Runs after the subscription check that GuideFetchCallback starts, and decides from the fetched
 * guide config whether and how to open the guide. Several conditions must all hold: the stored
 * flag from ApiRequests is set, the activity is alive and not finishing, allowAd is true, the app
 * is not ad-free, and the install is older than the delay in k2. When k12 is "0", it hands off to
 * an eligibility check whose handler opens the guide. Otherwise it stores p1 on the manager and
 * opens the guide directly with p1 and p2. The result object is not read, and onFailure does
 * nothing.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.text.TextUtils;

import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.GuideConfigBean;
import com.music.youngradiopro.data.bean.ToolGuideBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.util.DeviceInfo3;

class GuideAdCallback implements SubscriptionCallback {
    final GuideFetchCallback guideFetchCallback;
    final GuideConfigBean.Data data;
    final String[] guideParts;

    GuideAdCallback(GuideFetchCallback outer, GuideConfigBean.Data data, String[] guideParts) {
        this.guideFetchCallback = outer;
        this.data = data;
        this.guideParts = guideParts;
    }

    @Override
    public void onSuccess(Object result) {
        Activity act = guideFetchCallback.activity;
        if (ApiRequests.readStoredFlag() && act != null && !act.isFinishing() && guideFetchCallback.allowAd) {
            if (AdBrandManager.getInstance().isAdFree()) return;
            // k2 needs at least two entries: index 0 must equal 1, and index 1 is the minimum
            // number of seconds since install. A null or shorter array ends the call here.
            long[] timeParams = data.getK2();
            if (timeParams != null && timeParams.length > 1) {
                long enabled = timeParams[0];
                long delaySec = timeParams[1];
                if (enabled == 1) {
                    long firstInstallSec = DeviceInfo3.getFirstInstallTime();
                    // Example in seconds: installed at 1000, now 4600, delay 3600. That gives
                    // 3600, which is not greater than 3600, so nothing happens until at least one
                    // more second has passed.
                    long secondsSinceInstall = System.currentTimeMillis() / 1000 - firstInstallSec;
                    if (secondsSinceInstall > delaySec) {
                        // Set before any guide opening. openGuide clears it again, but it stays
                        // true when the gate below, or the eligibility handlers, never call
                        // openGuide.
                        guideFetchCallback.manager.guideShown = true;
                        if (TextUtils.equals("0", data.getK12())) {
                            // The choice between SubscriptionBilling and SubscriptionManager also
                            // picks the handler: AdResultHandlerA for billing, AdResultHandlerB
                            // otherwise.
                            if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
                                SubscriptionBilling.getInstance().checkTrialEligibility(new AdResultHandlerA(GuideAdCallback.this));
                            } else {
                                SubscriptionManager.getInstance().checkIntroEligibility(new AdResultHandlerB(GuideAdCallback.this));
                            }
                        } else {
                            ToolGuideBean.ToolGuideData guideData = data.getP1();
                            // Stored on the manager so the openGuide calls below read it from
                            // there; a null p1 makes openGuide start V3wpActivity.
                            guideFetchCallback.manager.toolGuideData = guideData;
                            ToolGuideBean.ToolGuideData2 guideData2 = data.getP2();
                            // Same gate as the eligibility handlers: no ready InterstitialAdManager2 ad,
                            // and guides enabled.
                            if (!InterstitialAdManager2.getInstance().isAdReady() && AdBrandManager.getInstance().guideEnabled) {
                                // Unlike the eligibility handlers, this path needs no eligibility
                                // result: the guide parts alone decide the id and the interstitial
                                // flag.
                                if (guideParts != null && guideParts.length > 1
                                        && TextUtils.equals("1", guideParts[0])
                                        && !TextUtils.isEmpty(guideParts[1])) {
                                    guideFetchCallback.manager.pendingAdId = guideParts[1];
                                    guideFetchCallback.manager.openGuide(
                                            guideFetchCallback.activity,
                                            guideFetchCallback.manager.pendingAdId, true, guideFetchCallback.manager.toolGuideData, guideData2);
                                } else {
                                    guideFetchCallback.manager.openGuide(
                                            guideFetchCallback.activity, "", false, guideFetchCallback.manager.toolGuideData, guideData2);
                                }

                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Object error) {
    }
}
