/*
 * Receives the current subscription purchases during the plan-price load and moves them to the UI
 * thread in a ProductPurchaseRunnable, so the plan objects are changed only there. The billing
 * result code is not examined, and the list is passed on as is.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import analytics.ThreadUtils;

import java.util.List;

class ProductPurchaseResponseListener implements PurchasesResponseListener {
    final ProductSkuRunnable skuRunnable;

    ProductPurchaseResponseListener(final ProductSkuRunnable skuRunnable) {
        this.skuRunnable = skuRunnable;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        ThreadUtils.runOnUiThread(new ProductPurchaseRunnable(this, list));
    }
}
