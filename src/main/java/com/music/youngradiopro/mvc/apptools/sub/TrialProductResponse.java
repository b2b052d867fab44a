/*
 * Receives the single-product details query from TrialProductStateListener and runs a
 * TrialProductTask on the UI thread with the list. The billing result code is ignored, and an
 * empty or null list is turned into an error by the task.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class TrialProductResponse implements ProductDetailsResponseListener {
    final TrialProductStateListener stateListener;

    TrialProductResponse(TrialProductStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        ThreadUtil.runUIThread(new TrialProductTask(TrialProductResponse.this, list));
    }
}
