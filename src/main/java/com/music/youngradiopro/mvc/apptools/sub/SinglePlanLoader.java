/*
 * Connects to billing for loadPlanPrice. On an OK setup it requests details of one subscription
 * SKU and hands the answer to SinglePlanDetailsHandler through SinglePlanDetailsCallback. The
 * caller's callback, the SKU and the PriceData to fill travel with this object. A failed setup or
 * a lost connection reports onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.music.youngradiopro.data.bean.BilxBean;

class SinglePlanLoader implements BillingClientStateListener {
    final SubscriptionBilling billing;
    /**
     * May be null, in which case no outcome is reported.
     */
    final SubscriptionCallback callback;
    final String sku;
    /**
     * Card created by loadPlanPrice with the SKU as its id; the handler fills the rest.
     */
    final BilxBean.PriceData result;

    SinglePlanLoader(final SubscriptionBilling billing, final SubscriptionCallback callback, final String sku, final BilxBean.PriceData result) {
        this.billing = billing;
        this.callback = callback;
        this.sku = sku;
        this.result = result;
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null) {
            callback.onFailure(null);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Any response code other than OK ends the request with onFailure(null).
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ImmutableList<QueryProductDetailsParams.Product> productList =
                    ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(sku)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                    );
            QueryProductDetailsParams params =
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            SubscriptionBilling.getBillingClient().queryProductDetailsAsync(params, new SinglePlanDetailsCallback(this));
        } else {
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }
}
