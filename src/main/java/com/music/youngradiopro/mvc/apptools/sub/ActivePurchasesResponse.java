/*
 * Receives the subscription purchase query that ProductListTask starts after filling its price
 * slots. It hands the purchase list to an ActivePurchasesTask on the UI thread and keeps the
 * ProductListTask so that task can reach the shared price objects.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class ActivePurchasesResponse implements PurchasesResponseListener {
    /**
     * The task whose response chain leads to the ProductListStateListener holding the price slots
     * and the caller's listener.
     */
    final ProductListTask task;

    ActivePurchasesResponse(ProductListTask task) {
        this.task = task;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        // The billing result code is not checked, so the task runs even for a failed query and
        // then sees whatever list arrived.
        ThreadUtil.runUIThread(new ActivePurchasesTask(ActivePurchasesResponse.this, list));
    }
}
