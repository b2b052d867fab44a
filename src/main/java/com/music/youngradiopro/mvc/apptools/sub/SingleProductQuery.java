/*
 * Connection listener for getDiscountProductFree. After an OK setup it queries the details of the
 * one subscription id it was given and forwards them through SingleProductDetailsResponse. The
 * PriceData, prefilled with that id, is the same object the listener later receives. A setup that
 * is not OK, or a disconnect, reports getError(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.music.youngradiopro.data.bean.ProductPriceList;

class SingleProductQuery implements BillingClientStateListener {
    final GoogleSubManagerNew manager;
    final OnDataGetSuccessListener listener;
    final String productId;
    /**
     * Filled in place by SingleProductDetailsTask and then passed to the listener as the result.
     */
    final ProductPriceList.PriceData priceData;

    SingleProductQuery(GoogleSubManagerNew manager, OnDataGetSuccessListener listener, String productId, ProductPriceList.PriceData priceData) {
        this.manager = manager;
        this.listener = listener;
        this.productId = productId;
        this.priceData = priceData;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            ImmutableList productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
            // The client is read from the manager class's static field, so it must exist by the
            // time setup finishes.
            GoogleSubManagerNew.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new SingleProductDetailsResponse(SingleProductQuery.this));

        } else {
            if (listener != null) {
                // Null is passed as the error, so the caller gets no reason text.
                listener.getError(null);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (listener != null) {
            listener.getError(null);
        }
    }
}
