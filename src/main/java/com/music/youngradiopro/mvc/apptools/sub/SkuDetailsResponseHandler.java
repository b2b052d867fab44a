/*
 * Chooses the SKU whose intro offer is checked. It scans the details for the remembered sku with
 * an introductory period, stores the choice in the manager, and starts the purchase history query
 * only when there is an intro period to check. It runs directly in the billing callback, without
 * the UI-thread repost the product listeners use.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsResponseHandler implements SkuDetailsResponseListener {
    final SkuDetailsConnectionListener connectionListener;

    SkuDetailsResponseHandler(final SkuDetailsConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        if (list == null || list.size() == 0) {
            connectionListener.callback.onEligibilityChecked(true);
        } else {
            // Each pass overwrites matchedSku and introPricePeriod, so when no item is both the
            // remembered sku and has an intro period, the last item's values remain. For example,
            // with items A then B returned and neither matching, B's SKU and period are the ones
            // checked.
            for (int i = 0; i < list.size(); i++) {
                SkuDetails details = list.get(i);
                connectionListener.manager.matchedSku = details.getSku();
                connectionListener.manager.introPricePeriod = details.getIntroductoryPricePeriod();
                if (!TextUtils.isEmpty(connectionListener.manager.introPricePeriod) &&
                        TextUtils.equals(connectionListener.manager.matchedSku, connectionListener.sku)) {
                    break;
                }
            }
            // When the chosen item has no intro period, the answer is false at once and history is
            // not read.
            if (!TextUtils.isEmpty(connectionListener.manager.introPricePeriod)) {
                connectionListener.manager.introAvailable = true;
                connectionListener.manager.queryPurchaseHistory(new IntroEligibilityCallback(this));
            } else {
                connectionListener.callback.onEligibilityChecked(false);
            }
        }
    }
}
