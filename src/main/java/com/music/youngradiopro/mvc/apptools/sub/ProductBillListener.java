/*
 * Last step of the price-list load started by GoogleSubManager.getProductData. Given the user's
 * subscription purchase history, it sets show "0" on the normal or family trial entry according to
 * each record's product id, then returns the product data through the listener. It reaches
 * PriceListConnectionListener's fields through the chain of runnables and listeners that led here.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.music.youngradiopro.data.bean.PurchaseRecord;

import java.util.Iterator;
import java.util.List;

class ProductBillListener implements GoogleSubManager.onGetDataListener {
    final PriceListPurchaseRunnable purchaseRunnable;

    ProductBillListener(PriceListPurchaseRunnable purchaseRunnable) {
        this.purchaseRunnable = purchaseRunnable;
    }

    @Override
    public void getBillData(List<PurchaseRecord> purchases) {
        // A null list returns nothing to the listener, so the caller gets no callback.
        if (purchases != null) {
            Iterator iterator = purchases.iterator();

            while(iterator.hasNext()) {
                PurchaseRecord record = (PurchaseRecord)iterator.next();
                String productId = record.getProductId();
                // For each record: if familyIntroSku is set and differs from the product id, the
                // normal trial is hidden when introSku equals the id or is empty. Otherwise,
                // meaning familyIntroSku is empty or equals the id, the family trial is hidden.
                // For example, familyIntroSku "f", introSku "a" and record "a" hide the normal
                // trial, while record "f" hides the family trial.
                if (!TextUtils.equals(this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.familyIntroSku, productId) && !TextUtils.isEmpty(this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.familyIntroSku)) {
                    if (TextUtils.equals(this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.introSku, productId) || TextUtils.isEmpty(this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.introSku)) {
                        this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.trailData.setShow("0");
                    }
                } else {
                    this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.familyTrialData.setShow("0");
                }
            }

            // Called once after every record is checked, so the data carries all show changes.
            PriceListConnectionListener loader = this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader;
            if (loader.listener != null) {
                this.purchaseRunnable.purchaseListener.skuRunnable.skuListener.loader.listener.getSuccessData(loader.productData);
            }
        }

    }
}
