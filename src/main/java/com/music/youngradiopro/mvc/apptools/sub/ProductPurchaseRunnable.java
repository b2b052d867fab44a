/*
 * Runs on the UI thread with the active subscriptions from queryPurchasesAsync. It records whether
 * any exist and hides the trial plan for each bought SKU, using the same rule
 * ProductPurchaseCallback applies to history. It then starts the history query that finishes the
 * load.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;

import java.util.List;

class ProductPurchaseRunnable implements Runnable {
    final ProductPurchaseResponseListener purchaseListener;
    final List purchaseList;

    ProductPurchaseRunnable(final ProductPurchaseResponseListener purchaseListener, final List list) {
        this.purchaseListener = purchaseListener;
        this.purchaseList = list;
    }

    @Override
    public void run() {
        if (purchaseList.size() > 0) {
            AdBrandManager.getInstance().setHasPurchases(true);
            for (int i = 0; i < purchaseList.size(); i++) {
                // Only the first SKU of each purchase is compared, so a purchase covering several
                // SKUs is judged by that one.
                String purchasedSku = ((Purchase) purchaseList.get(i)).getSkus().get(0);
                if (TextUtils.equals(purchaseListener.skuRunnable.responseListener.connectionListener.familySkuId, purchasedSku) ||
                        TextUtils.isEmpty(purchaseListener.skuRunnable.responseListener.connectionListener.familySkuId)) {
                    purchaseListener.skuRunnable.responseListener.connectionListener.familyTrialPlan.setShow("0");
                } else if (TextUtils.equals(purchaseListener.skuRunnable.responseListener.connectionListener.introSkuId, purchasedSku) ||
                        TextUtils.isEmpty(purchaseListener.skuRunnable.responseListener.connectionListener.introSkuId)) {
                    purchaseListener.skuRunnable.responseListener.connectionListener.trailPlan.setShow("0");
                }
            }
        } else {
            AdBrandManager.getInstance().setHasPurchases(false);
        }
        // The history query runs in both branches, so ProductPurchaseCallback, not this runnable,
        // delivers the result to the caller.
        purchaseListener.skuRunnable.responseListener.connectionListener.manager.queryPurchaseHistory(new ProductPurchaseCallback(this));
    }
}
