/*
 * Receives the purchase-history response requested by HistoryConnectionListener and continues on
 * the UI thread in HistoryRecordsRunnable. It passes on the possibly null list but not the
 * BillingResult. The runnable reaches the caller's list and listener through this object's
 * connection field.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    final HistoryConnectionListener connection;

    PurchaseHistoryListener(HistoryConnectionListener connection) {
        this.connection = connection;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult bResult, @Nullable final List<PurchaseHistoryRecord> purchasesList) {
        ThreadUtil.runUIThread(new HistoryRecordsRunnable(this, purchasesList));
    }

}
