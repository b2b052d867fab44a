/*
 * Connection stage of loadSingleProduct. When the billing connection is ready, it asks for the
 * details of one subscription SKU and routes the reply through SingleProductSkuResponseListener to
 * SingleProductRunnable, which fills plan. A dropped connection or a non-OK setup result ends the
 * request with onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.music.youngradiopro.data.bean.BilxBean;

import java.util.ArrayList;
import java.util.List;

class SingleProductConnectionListener implements BillingClientStateListener {
    final SubscriptionManager manager;
    final SubscriptionCallback callback;
    final String sku;
    /**
     * The PriceData created by loadSingleProduct with its id already set to sku;
     * SingleProductRunnable overwrites its fields and returns it through onSuccess.
     */
    final BilxBean.PriceData plan;

    SingleProductConnectionListener(final SubscriptionManager manager, final SubscriptionCallback callback, final String sku, final BilxBean.PriceData plan) {
        this.manager = manager;
        this.callback = callback;
        this.sku = sku;
        this.plan = plan;
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null) {
            callback.onFailure(null);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<String> skuList = new ArrayList<>();
            // The query carries only the requested sku, so any plan data filled later comes from
            // that product.
            skuList.add(sku);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("subs");
            SkuDetailsResponseListener listener = new SingleProductSkuResponseListener(this);
            SubscriptionManager.getBillingClient().querySkuDetailsAsync(params.build(), listener);
        } else {
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }
}
