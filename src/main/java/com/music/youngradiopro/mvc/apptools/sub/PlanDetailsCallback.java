/*
 * Receives product details for the six plans requested by PlanPricesLoader. It passes them, with
 * this callback as the link back to the loader, to a PlanDetailsHandler run through
 * ThreadUtils.runOnUiThread.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import analytics.ThreadUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

class PlanDetailsCallback implements ProductDetailsResponseListener {
    final PlanPricesLoader loader;

    PlanDetailsCallback(final PlanPricesLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        ThreadUtils.runOnUiThread(new PlanDetailsHandler(this, list));
    }
}
