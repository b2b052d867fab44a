/*
 * Connects to billing for queryPurchaseHistory. On an OK setup it queries the subscription
 * purchase history through PurchaseHistoryCallback. It owns the list that the handler fills and
 * the listener that the handler reports to.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.List;

class PurchaseHistoryLoader implements BillingClientStateListener {
    final SubscriptionBilling billing;
    /**
     * Created empty by queryPurchaseHistory and shared with PurchaseHistoryHandler, which appends
     * to it.
     */
    final List purchaseList;
    /**
     * Must be non-null, because it is called without a check both here and in
     * PurchaseHistoryHandler.
     */
    final SubscriptionBilling.PurchaseHistoryListener listener;

    PurchaseHistoryLoader(final SubscriptionBilling billing, final List purchaseList, final SubscriptionBilling.PurchaseHistoryListener listener) {
        this.billing = billing;
        this.purchaseList = purchaseList;
        this.listener = listener;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A lost connection still reports, with whatever the list already holds.
        listener.onPurchasesLoaded(purchaseList);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            SubscriptionBilling.getBillingClient().queryPurchaseHistoryAsync(params, new PurchaseHistoryCallback(this));
        }
    }
}
