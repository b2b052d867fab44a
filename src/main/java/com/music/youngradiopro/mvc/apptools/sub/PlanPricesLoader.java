/*
 * Starts the plan-price chain for queryStatus. Once the billing connection is set up, it requests
 * details for six subscription products and hands them to PlanDetailsHandler through
 * PlanDetailsCallback. It holds the PriceData cards, the planType string, the result object and
 * the caller's callback that every later step writes to or reports through. It also holds two
 * product ids that PlanDetailsHandler fills and ActivePurchasesHandler reads. A failed setup or a
 * lost connection reports onFailure(null) instead.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.mvc.common.EventCodes;

class PlanPricesLoader implements BillingClientStateListener {
    /**
     * Used by the handlers for its period formatters (describePeriod, describePeriodLabel).
     */
    final SubscriptionBilling billing;
    /**
     * Card for a trial offer on the family-month product; it starts hidden and without an id.
     */
    final BilxBean.PriceData familyTrial;
    /**
     * Value from getCurrentPlanType. PlanDetailsHandler splits it on "-" to pick a trial phase by
     * billing period.
     */
    final String planType;
    /**
     * Card for the single trial offer on the monthly or yearly product; it starts hidden.
     */
    final BilxBean.PriceData trail;
    /**
     * Recurring cards, filled from single-phase offers whose phase recurs infinitely.
     */
    final BilxBean.PriceData week;
    final BilxBean.PriceData month;
    final BilxBean.PriceData year;
    final BilxBean.PriceData familyYear;
    final BilxBean.PriceData familyWeek;
    final BilxBean.PriceData familyMonth;
    /**
     * One-time cards, filled from single-phase offers with any other recurrence mode.
     */
    final BilxBean.PriceData oneTimeWeek;
    final BilxBean.PriceData oneTimeMonth;
    final BilxBean.PriceData oneTimeYear;
    final BilxBean.PriceData oneTimeFamilyYear;
    final BilxBean.PriceData oneTimeFamilyWeek;
    final BilxBean.PriceData oneTimeFamilyMonth;
    /**
     * May be null; every report checks it first.
     */
    final SubscriptionCallback callback;
    /**
     * The BilxBean.Data that already references all the cards above; it is passed to onSuccess at
     * the end of the chain.
     */
    final BilxBean.Data result;
    /**
     * Id of the product feeding trail. It starts empty, and while empty ActivePurchasesHandler
     * treats any owned product as a match.
     */
    String monthlyProductId;
    /**
     * Id of the product feeding familyTrial, with the same empty-start behaviour as
     * monthlyProductId.
     */
    String weeklyProductId;

    PlanPricesLoader(
            final SubscriptionBilling billing,
            final BilxBean.PriceData familyTrial,
            final String planType,
            final BilxBean.PriceData trail,
            final BilxBean.PriceData week,
            final BilxBean.PriceData month,
            final BilxBean.PriceData year,
            final BilxBean.PriceData familyYear,
            final BilxBean.PriceData familyWeek,
            final BilxBean.PriceData familyMonth,
            final BilxBean.PriceData oneTimeWeek,
            final BilxBean.PriceData oneTimeMonth,
            final BilxBean.PriceData oneTimeYear,
            final BilxBean.PriceData oneTimeFamilyYear,
            final BilxBean.PriceData oneTimeFamilyWeek,
            final BilxBean.PriceData oneTimeFamilyMonth,
            final SubscriptionCallback callback,
            final BilxBean.Data result) {
        this.billing = billing;
        this.familyTrial = familyTrial;
        this.planType = planType;
        this.trail = trail;
        this.week = week;
        this.month = month;
        this.year = year;
        this.familyYear = familyYear;
        this.familyWeek = familyWeek;
        this.familyMonth = familyMonth;
        this.oneTimeWeek = oneTimeWeek;
        this.oneTimeMonth = oneTimeMonth;
        this.oneTimeYear = oneTimeYear;
        this.oneTimeFamilyYear = oneTimeFamilyYear;
        this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        this.callback = callback;
        this.result = result;
        monthlyProductId = "";
        weeklyProductId = "";
    }

    /**
     * A lost connection is reported as a failure; no reconnect is tried here.
     */
    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null) {
            callback.onFailure(null);
        }
    }

    /**
     * Called by the billing client after startConnection in queryStatus.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Only an OK setup continues; any other response code ends the chain with onFailure(null).
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // All six products are requested as subscriptions in one call. PlanDetailsHandler
            // matches them by product id, so their order here does not affect the result.
            ImmutableList<QueryProductDetailsParams.Product> productList =
                    ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(EventCodes.SKU_YEARLY)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(EventCodes.SKU_MONTHLY)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(EventCodes.weekProductId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(EventCodes.familyWeekProductId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(EventCodes.familyMonthProductId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(EventCodes.familyYearProductId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                    );
            QueryProductDetailsParams params =
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            // Uses the static client from SubscriptionBilling, the same one whose startConnection
            // led to this callback.
            SubscriptionBilling.getBillingClient().queryProductDetailsAsync(params, new PlanDetailsCallback(this));
        } else {
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }
}
