/*
 * Receives the product details query started by ProductListStateListener and runs a
 * ProductListTask on the UI thread with the list. The state listener stays reachable as
 * stateListener, so the task can fill its price slots.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class ProductListResponse implements ProductDetailsResponseListener {
    final ProductListStateListener stateListener;

    ProductListResponse(ProductListStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // The billing result code is ignored; an empty or null list is handled by the task as an
        // error.
        ThreadUtil.runUIThread(new ProductListTask(ProductListResponse.this, list));
    }
}
