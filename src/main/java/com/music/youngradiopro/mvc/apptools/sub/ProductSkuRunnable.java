/*
 * Fills the shared plan objects from the SKU details on the UI thread. Each details item sets
 * price and details on the week, month, year or family plan whose SKU it matches. If the item
 * carries an introductory period, it also fills the trial or family trial plan and records its SKU
 * as introSkuId or familySkuId. After all items it asks for the current purchases, which lead
 * through ProductPurchaseRunnable and ProductPurchaseCallback to the final onSuccess; an empty or
 * null list ends the load with onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.music.youngradiopro.mvc.common.EventCodes;

import java.util.List;

class ProductSkuRunnable implements Runnable {
    final ProductSkuResponseListener responseListener;
    final List skuDetailsList;

    ProductSkuRunnable(final ProductSkuResponseListener responseListener, final List list) {
        this.responseListener = responseListener;
        this.skuDetailsList = list;
    }

    @Override
    public void run() {
        // Only a non-empty list continues the chain; a null list from a failed query and an empty
        // one are both reported as failure.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            // The list is held untyped, so this cast is unchecked; an element that is not a
            // SkuDetails would throw ClassCastException here.
            for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
                // Several SKU ids map to the same monthly or yearly plan, so whichever of them the
                // query returned fills monthPlan or yearPlan. An id matching none of the six plans
                // is skipped here but still reaches the intro check below.
                if (TextUtils.equals(details.getSku(), EventCodes.SKU_WEEK)) {
                    responseListener.connectionListener.weekPlan.setPrice(details.getPrice());
                    responseListener.connectionListener.weekPlan.setSkuDetails(details);
                } else if (TextUtils.equals(details.getSku(), EventCodes.SKU_MONTH) ||
                        TextUtils.equals(details.getSku(), EventCodes.SKU_MONTH_ALT2) ||
                        TextUtils.equals(details.getSku(), EventCodes.SKU_MONTH_ALT3) ||
                        TextUtils.equals(details.getSku(), EventCodes.SKU_MONTH_ALT1)) {
                    responseListener.connectionListener.monthPlan.setPrice(details.getPrice());
                    responseListener.connectionListener.monthPlan.setSkuDetails(details);
                } else if (TextUtils.equals(details.getSku(), EventCodes.SKU_YEAR) ||
                        TextUtils.equals(details.getSku(), EventCodes.SKU_YEAR_ALT1) ||
                        TextUtils.equals(details.getSku(), EventCodes.SKU_YEAR_ALT2)) {
                    responseListener.connectionListener.yearPlan.setPrice(details.getPrice());
                    responseListener.connectionListener.yearPlan.setSkuDetails(details);
                } else if (TextUtils.equals(details.getSku(), EventCodes.SKU_FAMILY_YEAR)) {
                    responseListener.connectionListener.familyYearPlan.setPrice(details.getPrice());
                    responseListener.connectionListener.familyYearPlan.setSkuDetails(details);
                } else if (TextUtils.equals(details.getSku(), EventCodes.SKU_FAMILY_WEEK)) {
                    responseListener.connectionListener.familyWeekPlan.setPrice(details.getPrice());
                    responseListener.connectionListener.familyWeekPlan.setSkuDetails(details);
                } else if (TextUtils.equals(details.getSku(), EventCodes.SKU_FAMILY_MONTH)) {
                    responseListener.connectionListener.familyMonthPlan.setPrice(details.getPrice());
                    responseListener.connectionListener.familyMonthPlan.setSkuDetails(details);
                }
                // The intro check runs for every item, independent of the plan match above.
                // introPeriodLabel returns an empty string when introPricePeriod is empty, so
                // calling it before the emptiness test gives no error.
                String introPricePeriod = details.getIntroductoryPricePeriod();
                String introPriceAmount = details.getIntroductoryPrice();
                String period = details.getSubscriptionPeriod();
                String introCycle = SubscriptionManager.introPeriodLabel(responseListener.connectionListener.manager, introPricePeriod);
                // The family and individual trial plans are told apart only by "family" in the SKU
                // id. If two items qualify for the same trial plan, the later one in list order
                // overwrites the earlier, and its id is the one left in introSkuId or familySkuId.
                if (!TextUtils.isEmpty(introPricePeriod) && !details.getSku().contains("family")) {
                    responseListener.connectionListener.introSkuId = details.getSku();
                    // cntNew joins the intro price and the period label with "##"; an intro price
                    // of 0.99 gives "0.99##" followed by the label.
                    responseListener.connectionListener.trailPlan.setCntNew(introPriceAmount + "##" + introCycle);
                    responseListener.connectionListener.trailPlan.setName(SubscriptionManager.periodTitle(responseListener.connectionListener.manager, period));
                    responseListener.connectionListener.trailPlan.setId(details.getSku());
                    responseListener.connectionListener.trailPlan.setSkuDetails(details);
                    // Show "1" marks the trial plan as offered; ProductPurchaseRunnable and
                    // ProductPurchaseCallback set it back to "0" when they find a matching
                    // purchase.
                    responseListener.connectionListener.trailPlan.setShow("1");
                    responseListener.connectionListener.trailPlan.setPrice(details.getPrice());
                } else if (!TextUtils.isEmpty(introPricePeriod) && details.getSku().contains("family")) {
                    responseListener.connectionListener.familySkuId = details.getSku();
                    responseListener.connectionListener.familyTrialPlan.setCntNew(introPriceAmount + "##" + introCycle);
                    responseListener.connectionListener.familyTrialPlan.setName(SubscriptionManager.periodTitle(responseListener.connectionListener.manager, period));
                    responseListener.connectionListener.familyTrialPlan.setId(details.getSku());
                    responseListener.connectionListener.familyTrialPlan.setSkuDetails(details);
                    responseListener.connectionListener.familyTrialPlan.setShow("1");
                    responseListener.connectionListener.familyTrialPlan.setPrice(details.getPrice());
                }
            }
            // Purchases are queried only after every item has been applied, so introSkuId and
            // familySkuId are final before the purchase checks compare against them.
            SubscriptionManager.getBillingClient().queryPurchasesAsync("subs", new ProductPurchaseResponseListener(this));
        } else if (responseListener.connectionListener.callback != null) {
            responseListener.connectionListener.callback.onFailure(null);
        }
    }
}
