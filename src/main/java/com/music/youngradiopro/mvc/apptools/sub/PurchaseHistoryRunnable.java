/*
 * On the UI thread, parses each purchase history record's original JSON into an Ojb7Bean, appends
 * it to the list owned by PurchaseHistoryConnectionListener, then passes that list to the waiting
 * callback.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.music.youngradiopro.data.bean.Ojb7Bean;

import analytics.JsonUtils;

import java.util.List;

class PurchaseHistoryRunnable implements Runnable {
    final PurchaseHistoryResponseListener2 responseListener;
    final List records;

    PurchaseHistoryRunnable(final PurchaseHistoryResponseListener2 responseListener, final List list) {
        this.responseListener = responseListener;
        this.records = list;
    }

    @Override
    public void run() {
        // A null or empty record list still reaches the callback below, with the list left as it
        // was.
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) records.get(i);
                // Appending to the same list object the connection listener holds means the
                // callback and the listener see the same parsed records.
                responseListener.connectionListener.purchaseList.add(
                        JsonUtils.fromJson(record.getOriginalJson(), Ojb7Bean.class));
            }
        }
        responseListener.connectionListener.callback.onProductsLoaded(responseListener.connectionListener.purchaseList);
    }
}
