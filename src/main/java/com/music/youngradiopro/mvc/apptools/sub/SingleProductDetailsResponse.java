/*
 * Receives the single-product details query from SingleProductQuery and hands the list to a
 * SingleProductDetailsTask on the UI thread. The billing result code is ignored, and the query
 * stays reachable as query.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class SingleProductDetailsResponse implements ProductDetailsResponseListener {
    final SingleProductQuery query;

    SingleProductDetailsResponse(SingleProductQuery query) {
        this.query = query;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        ThreadUtil.runUIThread(new SingleProductDetailsTask(SingleProductDetailsResponse.this, list));

    }
}
