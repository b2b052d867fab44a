/*
 * Applies a purchases query result. The list always goes to SubscriptionManager.savePurchases. A
 * non-empty list then marks the user subscribed in ConfigManager, and an empty one calls the
 * activity's resetSub with the restore flag. Only restores show the success toast and report each
 * purchase to StatisticsUtil.
 */
package com.music.youngradiopro.ui.activity;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.common.data.config.ConfigManager;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.util.ResourceUtil;

import java.util.List;

class PurchaseQueryTask implements Runnable {
    final PurchaseQueryListener listener;
    final List purchases;

    PurchaseQueryTask(PurchaseQueryListener listener, List purchases) {
        this.listener = listener;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        SubscriptionManager.savePurchases(purchases);

        // With two purchases during a restore this gives one toast and two reportPurchase calls;
        // outside a restore the loop runs but reports nothing.
        if (purchases.size() > 0) {
            ConfigManager.getInstance().setSubscribed(true);
            if (listener.isRestore) {
                ToastUtil.show(ResourceUtil.getString(R.string.prodcat_sub_success));
            }

            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase)purchases.get(i);
                // Only the first element of the list returned by k() is used as the product id, so
                // that list must hold at least one String.
                String productId = (String)purchase.k().get(0);
                if (listener.isRestore) {
                    StatisticsUtil.reportPurchase(productId, 1, 2, purchase.g());
                }
            }
        } else {
            listener.activity.resetSub(listener.isRestore);
        }
    }
}
