/*
 * Runs on the UI thread to copy the queried sku details into the trialData object owned by
 * FreeTrialConnectionListener. It then returns that object through getSuccessData, or calls
 * getError(null) when the list is null. Trial length, introductory-price unit and period label are
 * formatted by the manager's getUnit3, getUnit and getUnit2.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;
import java.util.List;

class FreeTrialSkuRunnable implements Runnable {
    final List skuDetails;
    final FreeTrialSkuListener skuListener;

    FreeTrialSkuRunnable(FreeTrialSkuListener skuListener, List skuDetails) {
        this.skuDetails = skuDetails;
        this.skuListener = skuListener;
    }

    @Override
    public void run() {
        SkuDetails skuDetail;
        String introductoryPricePeriod;
        String introductoryPrice;
        String subPeriod;
        String freeTrialPeriod;
        String triDays;
        String unit;
        if (this.skuDetails != null) {
            Iterator iterator = this.skuDetails.iterator();

            // Every entry writes to the same trialData, so with several entries the last one wins.
            // An empty list skips the loop and still reports success, with trialData holding only
            // the id set by the caller.
            while(iterator.hasNext()) {
                skuDetail = (SkuDetails)iterator.next();
                introductoryPricePeriod = skuDetail.getIntroductoryPricePeriod();
                introductoryPrice = skuDetail.getIntroductoryPrice();
                subPeriod = skuDetail.getSubscriptionPeriod();
                freeTrialPeriod = skuDetail.getFreeTrialPeriod();
                // getUnit3 and getUnit return an empty string for a null or empty period, so
                // products without a trial or introductory price still pass through.
                triDays = this.skuListener.loader.manager.getUnit3(freeTrialPeriod);
                unit = this.skuListener.loader.manager.getUnit(introductoryPricePeriod);
                this.skuListener.loader.trialData.setFreeDays(triDays);
                // The price and its unit are joined with "##"; when there is no introductory
                // period, getUnit gives "" and the value ends with "##".
                this.skuListener.loader.trialData.setCntNew(introductoryPrice + "##" + unit);
                // getUnit2 has no empty check and reads the character at index 2, so the
                // subscription period must have at least three characters.
                this.skuListener.loader.trialData.setName(this.skuListener.loader.manager.getUnit2(subPeriod));
                this.skuListener.loader.trialData.setId(skuDetail.getSku());
                this.skuListener.loader.trialData.setSkuDetails(skuDetail);
                this.skuListener.loader.trialData.setShow("1");
                this.skuListener.loader.trialData.setPrice(skuDetail.getPrice());
            }

            // The success callback runs after the loop, once, whatever the number of entries.
            FreeTrialConnectionListener loader = this.skuListener.loader;
            if (loader.listener != null) {
                this.skuListener.loader.listener.getSuccessData(loader.trialData);
            }
        } else {
            OnDataGetSuccessListener listener = this.skuListener.loader.listener;
            if (listener != null) {
                listener.getError((String)null);
            }
        }

    }
}
