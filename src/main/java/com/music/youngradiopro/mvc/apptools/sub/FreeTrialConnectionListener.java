/*
 * Starts the single-product lookup made by GoogleSubManager.getDiscountProduct(productId,
 * listener). When billing setup succeeds, it queries subscription details for that one product id
 * and passes them to FreeTrialSkuListener. That listener fills trialData on the UI thread through
 * FreeTrialSkuRunnable. A disconnect or a non-OK setup calls getError(null) when a listener is
 * set.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.music.youngradiopro.data.bean.ProductPriceList;

import java.util.ArrayList;
import java.util.List;

class FreeTrialConnectionListener implements BillingClientStateListener {
    /**
     * Created by the caller with its id already set to productId; FreeTrialSkuRunnable fills the
     * rest and returns this same object.
     */
    final ProductPriceList.PriceData trialData;
    final GoogleSubManager manager;
    /**
     * May be null; every callback in this chain checks it before use.
     */
    final OnDataGetSuccessListener listener;
    final String productId;

    FreeTrialConnectionListener(GoogleSubManager manager, OnDataGetSuccessListener listener,
                                String productId, ProductPriceList.PriceData trialData) {
        this.manager = manager;
        this.listener = listener;
        this.productId = productId;
        this.trialData = trialData;
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (this.listener != null) {
            this.listener.getError((String)null);
        }

    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only one id is queried, so the result list has at most that product.
            List<String> skuList = new ArrayList<>();
            skuList.add(this.productId);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("subs");
            GoogleSubManager.billingClient.querySkuDetailsAsync(params.build(),
                    new FreeTrialSkuListener(this));
        } else if (this.listener != null) {
            this.listener.getError((String)null);
        }

    }

}
