/*
 * Starts the subscription purchase history query for queryPurchaseHistory once the billing
 * connection is ready, and hands the reply to PurchaseHistoryResponseListener2. Each failure path
 * calls the callback with the list as it stands, so callers such as the eligibility check are not
 * left waiting.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.List;

class PurchaseHistoryConnectionListener implements BillingClientStateListener {
    final SubscriptionManager manager;
    /**
     * Created by queryPurchaseHistory for this one query; PurchaseHistoryRunnable appends to it,
     * and the callback receives this same object.
     */
    final List purchaseList;
    final SubscriptionManager.PurchaseListCallback callback;

    PurchaseHistoryConnectionListener(final SubscriptionManager manager, final List list, final SubscriptionManager.PurchaseListCallback callback) {
        this.manager = manager;
        this.purchaseList = list;
        this.callback = callback;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reports the list as it stands, so the caller goes on instead of waiting; the eligibility
        // callback treats an empty list as eligible.
        callback.onProductsLoaded(purchaseList);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SubscriptionManager.getBillingClient().queryPurchaseHistoryAsync("subs", new PurchaseHistoryResponseListener2(this));
        } else {
            callback.onProductsLoaded(purchaseList);
        }
    }
}
