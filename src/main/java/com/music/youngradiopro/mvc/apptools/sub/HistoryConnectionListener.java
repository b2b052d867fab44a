/*
 * First step of GoogleSubManager.getBillingData. When setup succeeds, it queries subscription
 * purchase history and passes the response to PurchaseHistoryListener. On a failed setup or a
 * disconnect it returns the caller's list to the listener unchanged, which is the empty list
 * created by getBillingData.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.List;

class HistoryConnectionListener implements BillingClientStateListener {
    /**
     * Owned by the caller and returned unchanged on the failure paths.
     */
    final List purchases;
    final GoogleSubManager.onGetDataListener listener;
    final GoogleSubManager manager;

    HistoryConnectionListener(GoogleSubManager manager, List purchases, GoogleSubManager.onGetDataListener listener) {
        this.purchases = purchases;
        this.listener = listener;
        this.manager = manager;
    }
    
    @Override
    public void onBillingServiceDisconnected() {
        // The listener is used without a null check, so getBillingData callers must pass one.
        this.listener.getBillData(this.purchases);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            GoogleSubManager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS,
                    new PurchaseHistoryListener(this));
        } else {
            this.listener.getBillData(this.purchases);
        }
    }
}
