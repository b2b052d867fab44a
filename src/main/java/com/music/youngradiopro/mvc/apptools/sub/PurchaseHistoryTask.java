/*
 * Converts each history record's original JSON into a PurchaseRecord and appends it to the list
 * owned by PurchaseHistoryStateListener. The list is then always handed to the listener, even when
 * no records came back.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.music.youngradiopro.data.bean.PurchaseRecord;
import com.music.youngradiopro.mvc.utils.GsonUtils;

import java.util.List;

class PurchaseHistoryTask implements Runnable {
    final PurchaseHistoryResponse response;
    final List historyRecords;

    PurchaseHistoryTask(PurchaseHistoryResponse response, List historyRecords) {
        this.response = response;
        this.historyRecords = historyRecords;
    }

    @Override
    public void run() {
        if (historyRecords != null
                && historyRecords.size() > 0) {
            for (int i = 0; i < historyRecords.size(); i++) {
                PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) historyRecords.get(i);
                // Entries are appended to the shared list, not to a new one, so the listener sees
                // the same list object a disconnect would deliver.
                response.stateListener.records.add(GsonUtils.jsonToBean(purchaseHistoryRecord.getOriginalJson(), PurchaseRecord.class));
            }
        }
        // Runs on both paths, so a null or empty history still reaches the listener as an empty
        // list.
        response.stateListener.listener.getBillData(response.stateListener.records);
    }
}
