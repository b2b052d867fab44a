/*
 * Connection listener for getBillingData. Once setup returns OK it queries the subscription
 * purchase history, and the reply goes through PurchaseHistoryResponse and PurchaseHistoryTask,
 * which append to the records list held here.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.List;

class PurchaseHistoryStateListener implements BillingClientStateListener {
    final GoogleSubManagerNew manager;
    /**
     * The list created by getBillingData. PurchaseHistoryTask appends to it, and the disconnect
     * callback hands it over as it stands.
     */
    final List records;
    final GoogleSubManagerNew.onGetDataListener listener;

    PurchaseHistoryStateListener(GoogleSubManagerNew manager, List records, GoogleSubManagerNew.onGetDataListener listener) {
        this.manager = manager;
        this.records = records;
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // A setup that is not OK ends here without calling the listener, so the caller never hears
        // back.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryPurchaseHistoryParams.Builder pageHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.SkuType.SUBS);
            GoogleSubManagerNew.billingClient.queryPurchaseHistoryAsync(
                    pageHistoryParams.build(),new PurchaseHistoryResponse(PurchaseHistoryStateListener.this));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect delivers whatever records holds, possibly an empty list. A null listener
        // throws here because it is not checked.
        listener.getBillData(records);
    }
}
