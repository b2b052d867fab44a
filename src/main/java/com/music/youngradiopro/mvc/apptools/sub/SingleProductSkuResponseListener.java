/*
 * Receives the details for the single SKU requested by SingleProductConnectionListener and posts
 * them to the UI thread as a SingleProductRunnable. The billing result is not examined, so a
 * failed query shows up there only as a null list.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import analytics.ThreadUtils;

import java.util.List;

class SingleProductSkuResponseListener implements SkuDetailsResponseListener {
    final SingleProductConnectionListener connectionListener;

    SingleProductSkuResponseListener(final SingleProductConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult result, @Nullable List<SkuDetails> list) {
        ThreadUtils.runOnUiThread(new SingleProductRunnable(this, list));
    }
}
