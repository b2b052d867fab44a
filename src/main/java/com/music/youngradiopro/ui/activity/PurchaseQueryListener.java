/*
 * Receives the result of a purchases query and ignores the BillingResult. It passes the returned
 * purchases, together with this listener's activity and restore flag, to a PurchaseQueryTask run
 * through ThreadUtils.runOnMainThread.
 */
package com.music.youngradiopro.ui.activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import analytics.ThreadUtils;
import java.util.List;

class PurchaseQueryListener implements PurchasesResponseListener {
    final MainActivity activity;
    /**
     * True when the query was started as a restore; the task then shows a toast and reports each
     * purchase.
     */
    final boolean isRestore;

    PurchaseQueryListener(MainActivity activity, boolean isRestore) {
        this.activity = activity;
        this.isRestore = isRestore;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        ThreadUtils.runOnMainThread(new PurchaseQueryTask(this, purchases));
    }
}
