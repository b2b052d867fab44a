/*
 * First step of the promotional-price check started by GoogleSubManager.getIsShowActivityPrice.
 * Once the billing connection is ready, it queries subscription details for three skus and passes
 * the response to ActivityPriceSkuListener, which reads this object's manager, discount product
 * and listener. A disconnect or a non-OK setup reports true to the listener straight away, so the
 * caller still gets an answer when billing is unavailable.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

class ActivityPriceConnectionListener implements BillingClientStateListener {
    /**
     * Sku chosen by GoogleSubManager.getDiscountProduct(); it decides which month and year ids are
     * queried and which entry ActivityPriceSkuListener prefers.
     */
    final String discountProduct;
    final GoogleSubManager manager;
    final GoogleSubManager.onGetgetIsShowActivityPriceListener listener;

    ActivityPriceConnectionListener(GoogleSubManager manager, String discountProduct, GoogleSubManager.onGetgetIsShowActivityPriceListener listener) {
        this.discountProduct = discountProduct;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onBillingServiceDisconnected() {
        System.out.println();
        // A lost connection gives the same answer as a failed setup, true.
        this.listener.getActivityPriceType(true);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The list always has three entries in this order: the weekly sku; the discount
            // product or else month_0; the discount product or else year_id. Each choice depends
            // on whether the discount product contains the string returned by
            // LanguageStringUtils.myDecryptNB. The same test decides month and year ids in
            // getProductData, so both flows query matching skus.
            List<String> skuList = new ArrayList<>();
            skuList.add(AppConstant.week_id);
            if (this.discountProduct.contains(LanguageStringUtils.myDecryptNB(
                    new byte[]{},
                    new byte[]{}))) {
                skuList.add(this.discountProduct);
            } else {
                skuList.add(AppConstant.month_0);
            }

            if (this.discountProduct.contains(LanguageStringUtils.myDecryptNB(
                    new byte[]{},
                    new byte[]{}))) {
                skuList.add(this.discountProduct);
            } else {
                skuList.add(AppConstant.year_id);
            }

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // The type "subs" limits the query to subscription products.
            params.setSkusList(skuList).setType("subs");
            GoogleSubManager.billingClient.querySkuDetailsAsync(params.build(),
                    new ActivityPriceSkuListener(this));
        } else {
            this.listener.getActivityPriceType(true);
        }

    }
}
