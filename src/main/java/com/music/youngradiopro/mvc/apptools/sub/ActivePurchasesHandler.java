/*
 * Last step of the plan-price chain started by queryStatus. It marks the user subscribed when any
 * active subscription exists and hides a trial card whose product is already owned. It then
 * reports the filled data to the caller. It reaches the shared loader through
 * callback.handler.callback.loader.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;

import java.util.List;

class ActivePurchasesHandler implements Runnable {
    final ActivePurchasesCallback callback;
    final List purchases;

    ActivePurchasesHandler(final ActivePurchasesCallback callback, final List purchases) {
        this.callback = callback;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        PlanPricesLoader cb = callback.handler.callback.loader;
        // An empty list means no active subscription, so the subscribed flag is cleared; the
        // success callback still runs below.
        if (purchases.size() > 0) {
            AdBrandManager.getInstance().setSubscribed(true);
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                String id = (String) purchase.getSkus().get(0);
                // A still-empty weeklyProductId (no family trial offer was found) also matches, so
                // any owned subscription then hides familyTrial. Only the first SKU of each
                // purchase is compared.
                if (TextUtils.equals(cb.weeklyProductId, id) || TextUtils.isEmpty(cb.weeklyProductId)) {
                    cb.familyTrial.setShow("0");
                } else if (TextUtils.equals(cb.monthlyProductId, id) || TextUtils.isEmpty(cb.monthlyProductId)) {
                    cb.trail.setShow("0");
                }
            }
        } else {
            AdBrandManager.getInstance().setSubscribed(false);
        }
        // Success is reported whether or not any purchase was found, with the same data object
        // that queryStatus built.
        if (cb.callback != null) {
            cb.callback.onSuccess(cb.result);
        }
    }
}
