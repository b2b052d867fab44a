/*
 * Converts each purchase history record's original JSON into an Ojb7Bean, appends it to the
 * loader's shared list, and then reports the whole list to the listener. A null or empty history
 * still reports, with the list as it already was (empty when created by queryPurchaseHistory).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import analytics.JsonUtils;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.music.youngradiopro.data.bean.Ojb7Bean;

import java.util.List;

class PurchaseHistoryHandler implements Runnable {
    final PurchaseHistoryCallback callback;
    final List records;

    PurchaseHistoryHandler(final PurchaseHistoryCallback cb, final List records) {
        this.callback = cb;
        this.records = records;
    }

    @Override
    public void run() {
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) records.get(i);
                // A record whose JSON does not convert adds whatever JsonUtils.fromJson returns
                // for it.
                callback.loader.purchaseList.add(JsonUtils.fromJson(record.getOriginalJson(), Ojb7Bean.class));
            }
        }
        callback.loader.listener.onPurchasesLoaded(callback.loader.purchaseList);
    }
}
