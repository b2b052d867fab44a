/*
 * First stage of the plan-price load started by queryStatus: once the billing connection is ready,
 * it asks for details of the individual and family subscription SKUs and hands the reply to
 * ProductSkuResponseListener. The PriceData objects it holds are the same ones queryStatus put
 * into dataBean. Later stages therefore fill dataBean by writing to these fields, and the chain
 * ends with onSuccess(dataBean) or onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

class ProductLoadConnectionListener implements BillingClientStateListener {
    final SubscriptionManager manager;
    final String sku;
    /**
     * Each plan object is shared with dataBean, so setters called on it through this listener
     * change what the final onSuccess delivers.
     */
    final BilxBean.PriceData weekPlan;
    final BilxBean.PriceData monthPlan;
    final BilxBean.PriceData yearPlan;
    final BilxBean.PriceData familyYearPlan;
    final BilxBean.PriceData familyWeekPlan;
    final BilxBean.PriceData familyMonthPlan;
    final BilxBean.PriceData trailPlan;
    final BilxBean.PriceData familyTrialPlan;
    final SubscriptionCallback callback;
    final BilxBean.Data dataBean;
    /**
     * Starts empty and is set by ProductSkuRunnable to the last non-family SKU with an
     * introductory period. ProductPurchaseRunnable and ProductPurchaseCallback read it to decide
     * which trial plan to hide.
     */
    String introSkuId;
    /**
     * The counterpart of introSkuId for SKU ids that contain "family"; it also stays empty when no
     * such SKU has an intro period.
     */
    String familySkuId;

    ProductLoadConnectionListener(final SubscriptionManager manager, final String sku, final BilxBean.PriceData weekPlan, final BilxBean.PriceData monthPlan, final BilxBean.PriceData yearPlan, final BilxBean.PriceData familyYearPlan, final BilxBean.PriceData familyWeekPlan, final BilxBean.PriceData familyMonthPlan, final BilxBean.PriceData trailPlan, final BilxBean.PriceData familyTrialPlan, final SubscriptionCallback callback, final BilxBean.Data dataBean) {
        this.manager = manager;
        this.sku = sku;
        this.weekPlan = weekPlan;
        this.monthPlan = monthPlan;
        this.yearPlan = yearPlan;
        this.familyYearPlan = familyYearPlan;
        this.familyWeekPlan = familyWeekPlan;
        this.familyMonthPlan = familyMonthPlan;
        this.trailPlan = trailPlan;
        this.familyTrialPlan = familyTrialPlan;
        this.callback = callback;
        this.dataBean = dataBean;
        introSkuId = "";
        familySkuId = "";
    }


    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection ends the load as a failure with a null message; callback may be
        // null, so it is checked first.
        if (callback != null) {
            callback.onFailure(null);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The list starts with the week SKU and adds either the remembered sku or the default
            // month and year SKUs, then the three family SKUs, giving six entries.
            List<String> skuList = new ArrayList<>();
            skuList.add(EventCodes.SKU_WEEK);
            if (sku.contains(ConfigHelper.decryptAes("", ""))) {
                skuList.add(sku);
            } else {
                skuList.add(EventCodes.SKU_MONTH);
            }
            if (sku.contains(ConfigHelper.decryptAes("", ""))) {
                skuList.add(sku);
            } else {
                skuList.add(EventCodes.SKU_YEAR);
            }
            skuList.add(EventCodes.SKU_FAMILY_YEAR);
            skuList.add(EventCodes.SKU_FAMILY_WEEK);
            skuList.add(EventCodes.SKU_FAMILY_MONTH);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("");
            SkuDetailsResponseListener listener = new ProductSkuResponseListener(this);
            // ProductSkuResponseListener reposts the reply to the UI thread, so no plan object is
            // changed before that.
            SubscriptionManager.getBillingClient().querySkuDetailsAsync(params.build(), listener);
        } else {
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }
}
