/*
 * Connection stage of checkIntroEligibility. Once the billing connection is ready, it requests the
 * week SKU plus either the remembered sku or the default month and year SKUs, and passes the reply
 * to SkuDetailsResponseHandler. Connection failures are answered with true, so a billing failure
 * does not leave the caller waiting.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

class SkuDetailsConnectionListener implements BillingClientStateListener {
    final SubscriptionManager manager;
    final String sku;
    /**
     * Receives the eligibility answer at the end of the chain; every billing failure along the way
     * passes true.
     */
    final SubscriptionManager.EligibilityCallback callback;

    SkuDetailsConnectionListener(final SubscriptionManager manager, final String sku, final SubscriptionManager.EligibilityCallback callback) {
        this.manager = manager;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public void onBillingServiceDisconnected() {
        System.out.println();
        // A lost connection is treated as eligible rather than leaving the caller without an
        // answer.
        callback.onEligibilityChecked(true);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<String> skuList = new ArrayList<>();
            // Only three individual SKUs are requested here, against the six requested by
            // ProductLoadConnectionListener.
            skuList.add(EventCodes.SKU_WEEK);
            if (sku.contains(ConfigHelper.decryptAes("", ""))) {
                skuList.add(sku);
            } else {
                skuList.add(EventCodes.SKU_MONTH);
            }
            if (sku.contains(ConfigHelper.decryptAes("", ""))) {
                skuList.add(sku);
            } else {
                skuList.add(EventCodes.SKU_YEAR);
            }
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("");
            SkuDetailsResponseListener listener = new SkuDetailsResponseHandler(this);
            SubscriptionManager.getBillingClient().querySkuDetailsAsync(params.build(), listener);
        } else {
            callback.onEligibilityChecked(true);
        }
    }
}
