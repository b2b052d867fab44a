/*
 * Holds every PriceData slot of one getProductData request and, after an OK billing setup, queries
 * details for six subscription ids. ProductListTask and ActivePurchasesTask reach these fields
 * through the response chain: the first writes prices and the ids of the offers it finds, and the
 * second reads those ids and delivers productData to the listener. A setup that is not OK, or a
 * disconnect, reports getError(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.CommonValues;

class ProductListStateListener implements BillingClientStateListener {
    final GoogleSubManagerNew manager;
    final ProductPriceList.PriceData familyTrialPrice;
    /**
     * The raw string from getDiscountProduct, which ProductListTask splits on "-" into an id piece
     * and a billing-period piece.
     */
    final String discountProduct;
    final  ProductPriceList.PriceData trialPrice;
    final ProductPriceList.PriceData weekPrice;
    final ProductPriceList.PriceData monthPrice;
    final ProductPriceList.PriceData yearPrice;
    final ProductPriceList.PriceData familyYearPrice;
    final ProductPriceList.PriceData familyWeekPrice;
    final ProductPriceList.PriceData familyMonthPrice;
    final ProductPriceList.PriceData oneTimeWeekPrice;
    final ProductPriceList.PriceData oneTimeMonthPrice;
    final ProductPriceList.PriceData oneTimeYearPrice;
    final ProductPriceList.PriceData oneTimeFamilyYearPrice;
    final ProductPriceList.PriceData oneTimeFamilyWeekPrice;
    final ProductPriceList.PriceData oneTimeFamilyMonthPrice;
    /**
     * Receives productData from ActivePurchasesTask, or getError(null) from this class or from
     * ProductListTask.
     */
    final OnDataGetSuccessListener listener;
    final ProductPriceList.Data productData;

    /**
     * Both start empty and are set by ProductListTask only when it finds a matching trial or
     * discount offer. ActivePurchasesTask treats an empty family id as a reason to hide the family
     * trial for any purchase.
     */
    String discountProductId = "";
    String familyMonthProductId="";

    /**
     * Stores references, not copies. The slots are the same objects already placed in productData,
     * so writing them through this listener fills the data the caller receives.
     */
    ProductListStateListener(GoogleSubManagerNew manager, ProductPriceList.PriceData familyTrialPrice, String discount,
                             ProductPriceList.PriceData trialPrice, ProductPriceList.PriceData weekPrice, ProductPriceList.PriceData monthPrice,
                             ProductPriceList.PriceData yearPrice, ProductPriceList.PriceData familyYearPrice, ProductPriceList.PriceData familyWeekPrice,
                             ProductPriceList.PriceData familyMonthPrice, ProductPriceList.PriceData oneTimeWeekPrice,
                             ProductPriceList.PriceData oneTimeMonthPrice, ProductPriceList.PriceData oneTimeYearPrice,
                             ProductPriceList.PriceData oneTimeFamilyYearPrice, ProductPriceList.PriceData oneTimeFamilyWeekPrice,
                             ProductPriceList.PriceData oneTimeFamilyMonthPrice, OnDataGetSuccessListener listener, ProductPriceList.Data productData) {
        this.manager = manager;
        this.familyTrialPrice = familyTrialPrice;
        this.discountProduct = discount;
        this.trialPrice = trialPrice;
        this.weekPrice = weekPrice;
        this.monthPrice = monthPrice;
        this.yearPrice = yearPrice;
        this.familyYearPrice = familyYearPrice;
        this.familyWeekPrice = familyWeekPrice;
        this.familyMonthPrice = familyMonthPrice;
        this.oneTimeWeekPrice = oneTimeWeekPrice;
        this.oneTimeMonthPrice = oneTimeMonthPrice;
        this.oneTimeYearPrice = oneTimeYearPrice;
        this.oneTimeFamilyYearPrice = oneTimeFamilyYearPrice;
        this.oneTimeFamilyWeekPrice = oneTimeFamilyWeekPrice;
        this.oneTimeFamilyMonthPrice = oneTimeFamilyMonthPrice;
        this.listener = listener;
        this.productData = productData;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            // Six subscription ids are queried in one request: year, month, week, and the family
            // week, month and year. Products missing from the reply leave their slots without a
            // price.
            ImmutableList productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(CommonValues.getYearId())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(CommonValues.getMonthId())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(AppConstant.week_id)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(AppConstant.family_adfree_week_id)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(AppConstant.family_adfree_month_id)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(AppConstant.family_adfree_year_id)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
            // The reply goes to ProductListResponse, which moves the work to the UI thread.
            GoogleSubManagerNew.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductListResponse(ProductListStateListener.this));
        } else {
            if (listener != null) {
                // Null is passed as the error, so the caller gets no reason text.
                listener.getError(null);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (listener != null) {
            listener.getError(null);
        }
    }
}
