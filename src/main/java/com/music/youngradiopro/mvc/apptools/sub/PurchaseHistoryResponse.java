/*
 * Receives the subscription purchase history that PurchaseHistoryStateListener queried. It passes
 * the records, which may be null, to a PurchaseHistoryTask on the UI thread, and the billing
 * result code is not examined.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.util.List;

/**
 * 处理订阅购买记录的查询结果
 */
class PurchaseHistoryResponse implements PurchaseHistoryResponseListener {
    /**
     * Gives the task access to the shared records list and to the caller's listener.
     */
    final PurchaseHistoryStateListener stateListener;

    PurchaseHistoryResponse(PurchaseHistoryStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecords) {
        ThreadUtil.runUIThread(new PurchaseHistoryTask(PurchaseHistoryResponse.this, purchaseHistoryRecords));

    }
}
