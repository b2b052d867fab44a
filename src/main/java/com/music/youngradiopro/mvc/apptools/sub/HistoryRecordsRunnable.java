/*
 * Parses the JSON of each purchase history record into a PurchaseRecord, appends it to the
 * connection's shared purchases list, and then passes that list to the connection's listener.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.music.youngradiopro.data.bean.PurchaseRecord;

import analytics.JsonUtils;

import java.util.List;

class HistoryRecordsRunnable implements Runnable {
    final PurchaseHistoryListener historyListener;
    final List<PurchaseHistoryRecord> records;

    HistoryRecordsRunnable(PurchaseHistoryListener historyListener, List<PurchaseHistoryRecord> records) {
        this.historyListener = historyListener;
        this.records = records;
    }

    @Override
    public void run() {
        // A null list adds nothing, but the listener is still called with the list as it stands.
        if (records != null) {
            for (PurchaseHistoryRecord record : records) {
                historyListener.connection.purchases.add(JsonUtils.fromJson(record.getOriginalJson(), PurchaseRecord.class));
            }
        }
        historyListener.connection.listener.getBillData(historyListener.connection.purchases);
    }
}
