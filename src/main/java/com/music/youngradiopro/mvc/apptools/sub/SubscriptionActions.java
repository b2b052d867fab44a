/*
 * Declares the subscription and guide operations that SubscriptionManager2 implements; each
 * reports its outcome through a SubscriptionCallback rather than a return value.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;

public interface SubscriptionActions {
    void checkSubscription(SubscriptionCallback callback);

    void showTrialDialog(Activity activity, String planKey, SubscriptionCallback callback);

    void queryStatus(SubscriptionCallback callback);


    void showRewardAd(Activity activity, String adUnitId, SubscriptionCallback callback);

    void showSuccessDialog(Activity activity, String planKey, SubscriptionCallback callback);

    void showAdWithData(Activity activity, String adUnitId, Object data, SubscriptionCallback callback);


}
