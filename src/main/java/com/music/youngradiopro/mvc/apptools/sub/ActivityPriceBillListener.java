/*
 * Final step of the promotional-price check. It receives the user's subscription purchase history
 * and tells the caller whether to show the activity price. The answer is true when the history is
 * empty or when no record's product id equals the sku that ActivityPriceSkuListener stored in the
 * manager.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.music.youngradiopro.data.bean.PurchaseRecord;

import java.util.List;

class ActivityPriceBillListener implements GoogleSubManager.onGetDataListener {
    final ActivityPriceSkuListener skuListener;

    ActivityPriceBillListener(ActivityPriceSkuListener skuListener) {
        this.skuListener = skuListener;
    }

    @Override
    public void getBillData(List<PurchaseRecord> purchases) {
        if (purchases.size() > 0) {
            for(int i = 0; i < purchases.size(); ++i) {
                String productId = ((PurchaseRecord)purchases.get(i)).getProductId();
                // A match with the stored sku sets isShow and stops the scan, since one match is
                // enough.
                if (this.skuListener.loader.manager.sku.equals(productId)) {
                    this.skuListener.loader.manager.isShow = true;
                    break;
                }
            }

            // getIsShowActivityPrice reset isShow to false before the chain began, so the answer
            // is false only if a record matched.
            this.skuListener.loader.listener.getActivityPriceType(!this.skuListener.loader.manager.isShow);
        } else {
            this.skuListener.loader.listener.getActivityPriceType(true);
        }

    }
}
