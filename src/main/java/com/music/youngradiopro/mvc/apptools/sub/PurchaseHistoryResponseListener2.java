/*
 * Receives the purchase history records and posts them to the UI thread as a
 * PurchaseHistoryRunnable, so the shared list in PurchaseHistoryConnectionListener is filled and
 * read on that thread. The billing result code is not checked; a null list is passed on and
 * treated there as no history.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import analytics.ThreadUtils;

import java.util.List;

class PurchaseHistoryResponseListener2 implements PurchaseHistoryResponseListener {
    final PurchaseHistoryConnectionListener connectionListener;

    PurchaseHistoryResponseListener2(final PurchaseHistoryConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        ThreadUtils.runOnUiThread(new PurchaseHistoryRunnable(this, list));
    }
}
