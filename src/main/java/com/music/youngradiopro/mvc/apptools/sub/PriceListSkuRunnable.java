/*
 * Copies the SKU details returned by Google Play into the loader's PriceData plans and trial
 * entries. It then queries the current subscription purchases, with ProductPurchaseListener as the
 * next step.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.List;

class PriceListSkuRunnable implements Runnable {
    final ProductSkuListener skuListener;
    final List<SkuDetails> skuDetailsList;

    PriceListSkuRunnable(ProductSkuListener skuListener, List<SkuDetails> list) {
        this.skuListener = skuListener;
        this.skuDetailsList = list;
    }

    @Override
    public void run() {
        PriceListConnectionListener loader = skuListener.loader;
        // Without details there are no prices, so the error goes to the listener and the chain
        // stops here, before any purchase query.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            if (loader.listener != null) {
                loader.listener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ProductPriceList.PriceData[] plans = {loader.weekData, loader.monthData, loader.yearData,
                loader.familyYearData, loader.familyWeekData, loader.familyMonthData};
        // Each SKU is compared by id with all six plans; a plan that matches no SKU keeps its
        // previous price and details.
        for (SkuDetails details : skuDetailsList) {
            for (ProductPriceList.PriceData plan : plans) {
                if (TextUtils.equals(plan.id, details.getSku())) {
                    plan.setPrice(details.getPrice());
                    plan.setSkuDetails(details);
                }
            }
            // A SKU with an introductory period whose id contains "family" fills familyTrialData
            // and familyIntroSku, and any other such SKU fills trailData and introSku; if several
            // qualify, the last one in the list wins.
            if (!TextUtils.isEmpty(details.getIntroductoryPricePeriod())) {
                ProductPriceList.PriceData trial;
                if (details.getSku().contains("family")) {
                    loader.familyIntroSku = details.getSku();
                    trial = loader.familyTrialData;
                } else {
                    loader.introSku = details.getSku();
                    trial = loader.trailData;
                }
                trial.setId(details.getSku());
                trial.setPrice(details.getPrice());
                trial.setSkuDetails(details);
                trial.setShow("1");
            }
        }
        GoogleSubManager.billingClient.queryPurchasesAsync("subs", new ProductPurchaseListener(this));
    }
}
