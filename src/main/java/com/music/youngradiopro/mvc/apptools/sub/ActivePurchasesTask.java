/*
 * Runs on the UI thread with the user's current subscription purchases. It updates the app-wide
 * subscribed flag, hides trial offers that no longer apply, and then returns the filled product
 * data to whoever called getProductData. It reaches the shared ProductListStateListener through
 * response.task.response.stateListener, so it relies on ProductListTask having already recorded
 * the offer ids.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;

import java.util.List;

class ActivePurchasesTask implements Runnable {
    final ActivePurchasesResponse response;
    final List purchases;

    ActivePurchasesTask(ActivePurchasesResponse response, List purchases) {
        this.response = response;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        // An empty list means there is no active subscription, so the else branch clears the flag.
        if (purchases.size() > 0) {
            boolean purchased = false;
            // One PURCHASED entry is enough to count the user as subscribed; pending entries alone
            // leave the flag false.
            for (int i = 0; i < purchases.size(); i++) {
                if (((Purchase) purchases.get(i)).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            AdBrandTool.getInstance().setSubscribedType(purchased);
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                // Only the first SKU of each purchase is compared against the recorded offer ids.
                String sku = purchase.getSkus().get(0);
                // An empty id also hides the family trial. The id stays empty when ProductListTask
                // found no family trial offer, so in that case any purchase hides it and the
                // discount branch below is never reached.
                if (TextUtils.equals(response.task.response.stateListener.familyMonthProductId, sku)
                        || TextUtils.isEmpty(response.task.response.stateListener.familyMonthProductId)) {
                    response.task.response.stateListener.familyTrialPrice.setShow("0");
                } else if (TextUtils.equals(response.task.response.stateListener.discountProductId, sku)
                        || TextUtils.isEmpty(response.task.response.stateListener.discountProductId)) {
                    //如果购买了优惠产品，优惠产品不展示
                    response.task.response.stateListener.trialPrice.setShow("0");
                }
            }
        } else {
            AdBrandTool.getInstance().setSubscribedType(false);
        }
        // The callback fires on both the empty and the non-empty path and gets the same
        // productData whose slots were filled by ProductListTask.
        if (response.task.response.stateListener.listener != null) {
            response.task.response.stateListener.listener.getSuccessData(response.task.response.stateListener.productData);
        }
    }
}
