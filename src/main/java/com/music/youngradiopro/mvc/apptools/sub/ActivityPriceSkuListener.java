/*
 * Second step of the promotional-price check. It scans the returned sku details and copies each
 * entry's sku and introductory period into the shared manager fields. The scan stops early when
 * the entry is the discount product and has an introductory period; otherwise the fields end up
 * holding the last entry. Without an introductory period the caller is told false; with one,
 * isHaveActivity is set and the purchase history is requested, continuing in
 * ActivityPriceBillListener.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class ActivityPriceSkuListener implements SkuDetailsResponseListener {
    final ActivityPriceConnectionListener loader;

    ActivityPriceSkuListener(ActivityPriceConnectionListener loader) {
        this.loader = loader;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // A null or empty list reports true and skips the history lookup.
        if (list != null && list.size() != 0) {
            for(int i = 0; i < list.size(); ++i) {
                SkuDetails skuDetails = (SkuDetails)list.get(i);
                // These writes go to shared manager state, so each pass overwrites the previous
                // entry's values.
                this.loader.manager.sku = skuDetails.getSku();
                this.loader.manager.introductoryPricePeriod = skuDetails.getIntroductoryPricePeriod();
                if (!TextUtils.isEmpty(this.loader.manager.introductoryPricePeriod) && TextUtils.equals(this.loader.manager.sku, this.loader.discountProduct)) {
                    break;
                }
            }

            // This tests the period left by the scan, either the discount product's or the last
            // entry's.
            if (TextUtils.isEmpty(this.loader.manager.introductoryPricePeriod)) {
                this.loader.listener.getActivityPriceType(false);
            } else {
                this.loader.manager.isHaveActivity = true;
                // The history lookup reads manager.sku, which still holds the sku from the entry
                // where the scan ended.
                this.loader.manager.getBillingData(new ActivityPriceBillListener(this));
            }
        } else {
            this.loader.listener.getActivityPriceType(true);
        }

    }
}
