/*
 * Runs after the active subscriptions are queried: it tells AdBrandManager whether any exist, then
 * reaches the GoogleSubManager through the listener chain and asks for billing data with
 * ProductBillListener.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;

import java.util.List;

class PriceListPurchaseRunnable implements Runnable {
    final ProductPurchaseListener purchaseListener;
    final List<Purchase> purchases;

    PriceListPurchaseRunnable(ProductPurchaseListener purchaseListener, List<Purchase> purchases) {
        this.purchaseListener = purchaseListener;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        // A null or empty list counts as having no purchases.
        AdBrandManager.getInstance().setHasPurchases(purchases != null && !purchases.isEmpty());
        purchaseListener.skuRunnable.skuListener.loader.manager.getBillingData(new ProductBillListener(this));
    }
}
