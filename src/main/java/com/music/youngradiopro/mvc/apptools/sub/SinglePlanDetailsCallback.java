/*
 * Receives product details for the SKU requested by SinglePlanLoader. It passes them as a
 * SinglePlanDetailsHandler to ThreadUtils.runOnUiThread, keeping this object as the link back to
 * the loader.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import analytics.ThreadUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

class SinglePlanDetailsCallback implements ProductDetailsResponseListener {
    final SinglePlanLoader loader;

    SinglePlanDetailsCallback(final SinglePlanLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        ThreadUtils.runOnUiThread(new SinglePlanDetailsHandler(this, list));
    }
}
