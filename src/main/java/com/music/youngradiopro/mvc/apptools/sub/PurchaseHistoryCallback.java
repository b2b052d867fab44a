/*
 * Receives the subscription purchase history from the billing client. It hands the record list,
 * which may be null, to a PurchaseHistoryHandler run through ThreadUtils.runOnUiThread.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.ThreadUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

class PurchaseHistoryCallback implements PurchaseHistoryResponseListener {
    final PurchaseHistoryLoader loader;

    PurchaseHistoryCallback(final PurchaseHistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        ThreadUtils.runOnUiThread(new PurchaseHistoryHandler(this, list));
    }
}
