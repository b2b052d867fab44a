/*
 * Receives the current subscription purchases during the price-list load and continues on the UI
 * thread in PriceListPurchaseRunnable. It passes itself along so that runnable can reach the
 * earlier steps, and it does not pass on the BillingResult.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class ProductPurchaseListener implements PurchasesResponseListener {
    final PriceListSkuRunnable skuRunnable;

    ProductPurchaseListener(PriceListSkuRunnable skuRunnable) {
        this.skuRunnable = skuRunnable;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        ThreadUtil.runUIThread(new PriceListPurchaseRunnable(this, purchases));
    }
}
