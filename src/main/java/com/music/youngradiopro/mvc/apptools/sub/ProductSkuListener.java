/*
 * Receives sku details for the price-list load held in PriceListConnectionListener and continues
 * on the UI thread in PriceListSkuRunnable. The possibly null list goes on, but the BillingResult
 * does not, so the runnable sees only the list and reaches the loader through this object.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class ProductSkuListener implements SkuDetailsResponseListener {
    final PriceListConnectionListener loader;

    ProductSkuListener(PriceListConnectionListener loader) {
        this.loader = loader;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                     @Nullable final List<SkuDetails> skuDetails) {
        ThreadUtil.runUIThread(new PriceListSkuRunnable(this, skuDetails));
    }
}
