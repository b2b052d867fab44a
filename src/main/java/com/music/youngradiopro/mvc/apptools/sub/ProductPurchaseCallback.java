/*
 * Last stage of the plan-price load. It receives the subscription purchase history as Ojb7Bean
 * items, hides the trial plan for any product already bought, then delivers the filled dataBean
 * through the load's callback.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.music.youngradiopro.data.bean.Ojb7Bean;

import java.util.List;

class ProductPurchaseCallback implements SubscriptionManager.PurchaseListCallback {
    final ProductPurchaseRunnable purchaseRunnable;

    ProductPurchaseCallback(final ProductPurchaseRunnable purchaseRunnable) {
        this.purchaseRunnable = purchaseRunnable;
    }

    @Override
    public void onProductsLoaded(List<Ojb7Bean> products) {
        if (products != null) {
            for (Ojb7Bean bean : products) {
                String productId = bean.getProductId();
                // A product matching familySkuId hides the family trial; otherwise a product
                // matching introSkuId hides the individual trial. An empty id also counts as a
                // match, and the family test runs first. So when no family intro SKU was found,
                // every product takes the first branch and trailPlan keeps whatever show value it
                // had.
                if (TextUtils.equals(purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.familySkuId, productId) ||
                        TextUtils.isEmpty(purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.familySkuId)) {
                    purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.familyTrialPlan.setShow("0");
                } else if (TextUtils.equals(purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.introSkuId, productId) ||
                        TextUtils.isEmpty(purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.introSkuId)) {
                    purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.trailPlan.setShow("0");
                }
            }
            // The null check covers only the list itself; the lists handed out by
            // queryPurchaseHistory are created non-null.
            SubscriptionCallback callback = purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.callback;
            if (callback != null) {
                callback.onSuccess(purchaseRunnable.purchaseListener.skuRunnable.responseListener.connectionListener.dataBean);
            }
        }
    }
}
