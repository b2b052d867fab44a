/*
 * Starts the price lookup once the billing client has connected. On success it asks Google Play
 * Billing for details of six subscription SKUs and hands the answer to ProductSkuListener, which
 * keeps this object as its loader. PriceListSkuRunnable later fills the PriceData fields with
 * prices, and introSku and familyIntroSku record which SKUs carry an introductory price. A failure
 * to connect or to set up goes to the listener's getError, when a listener is set.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

class PriceListConnectionListener implements BillingClientStateListener {
    final GoogleSubManager manager;
    final String discountProduct;
    final ProductPriceList.PriceData weekData;
    final ProductPriceList.PriceData monthData;
    final ProductPriceList.PriceData yearData;
    final ProductPriceList.PriceData familyYearData;
    final ProductPriceList.PriceData familyWeekData;
    final ProductPriceList.PriceData familyMonthData;
    final ProductPriceList.PriceData trailData;
    final ProductPriceList.PriceData familyTrialData;
    final OnDataGetSuccessListener listener;
    final ProductPriceList.Data productData;
    /**
     * Stays empty until PriceListSkuRunnable finds a non-family SKU with an introductory period.
     */
    String introSku = "";
    /**
     * Stays empty until PriceListSkuRunnable finds a SKU whose id contains "family" and which has
     * an introductory period.
     */
    String familyIntroSku = "";

    PriceListConnectionListener(GoogleSubManager manager, String discountProduct, ProductPriceList.PriceData weekData,
                                ProductPriceList.PriceData monthData, ProductPriceList.PriceData yearData,
                                ProductPriceList.PriceData familyYearData, ProductPriceList.PriceData familyWeekData,
                                ProductPriceList.PriceData familyMonthData, ProductPriceList.PriceData trailData,
                                ProductPriceList.PriceData familyTrialData, OnDataGetSuccessListener listener,
                                ProductPriceList.Data productData) {
        this.manager = manager;
        this.discountProduct = discountProduct;
        this.weekData = weekData;
        this.monthData = monthData;
        this.yearData = yearData;
        this.familyYearData = familyYearData;
        this.familyWeekData = familyWeekData;
        this.familyMonthData = familyMonthData;
        this.trailData = trailData;
        this.familyTrialData = familyTrialData;
        this.listener = listener;
        this.productData = productData;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection is reported as an error; no reconnect is tried here.
        if (listener != null) {
            listener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Only an OK response leads to a query; any other code ends the flow with getError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<String> skuList = new ArrayList<>();
            // The three plan ids come from the given PriceData, so weekData, monthData and
            // yearData must be non-null; the three family ids come from AppConstant.
            skuList.add(weekData.id);
            skuList.add(monthData.id);
            skuList.add(yearData.id);
            skuList.add(AppConstant.family_adfree_year_id);
            skuList.add(AppConstant.family_adfree_week_id);
            skuList.add(AppConstant.family_adfree_month_id);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // "subs" asks for subscription products rather than one-time in-app products.
            params.setSkusList(skuList).setType("subs");
            // The result arrives in ProductSkuListener, which keeps this object so the next step
            // can reach the PriceData fields.
            GoogleSubManager.billingClient.querySkuDetailsAsync(params.build(), new ProductSkuListener(this));
        } else if (listener != null) {
            listener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        }
    }
}
