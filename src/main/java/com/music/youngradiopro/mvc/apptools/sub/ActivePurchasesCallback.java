/*
 * Receives the active subscription purchases from the billing client and hands them, wrapped in an
 * ActivePurchasesHandler, to ThreadUtils.runOnUiThread, so the plan cards are updated there rather
 * than inside the billing callback.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import analytics.ThreadUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class ActivePurchasesCallback implements PurchasesResponseListener {
    /**
     * Link back to the plan-details step, and through it to the shared PlanPricesLoader.
     */
    final PlanDetailsHandler handler;

    ActivePurchasesCallback(final PlanDetailsHandler cb) {
        this.handler = cb;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        ThreadUtils.runOnUiThread(new ActivePurchasesHandler(this, purchases));
    }
}
