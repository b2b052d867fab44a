/*
 * Fills the single PriceData of a SinglePlanLoader from the offers of one subscription product and
 * reports it. Only offers whose first phase recurs infinitely are read, and the phase count
 * decides which fields are set. Three phases give trial days, the middle phase as the shown price
 * and the last as the stored price; two phases use the first and second; one phase sets only name
 * and price. Each qualifying offer overwrites the card, so the last one wins. A non-empty list
 * ends in onSuccess, and a null or empty one in onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SinglePlanDetailsHandler implements Runnable {
    final SinglePlanDetailsCallback callback;
    final List productDetailsList;

    SinglePlanDetailsHandler(final SinglePlanDetailsCallback callback, final List productDetailsList) {
        this.callback = callback;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public void run() {
        SinglePlanLoader cb = callback.loader;
        if (productDetailsList != null && productDetailsList.size() > 0) {
            for (Object object : productDetailsList) {
                ProductDetails pd = (ProductDetails) object;

                List<ProductDetails.SubscriptionOfferDetails> list2 = pd.getSubscriptionOfferDetails();
                if (list2 != null) {
                    for (ProductDetails.SubscriptionOfferDetails bean : list2) {
                        String offerToken = bean.getOfferToken();

                        List<ProductDetails.PricingPhase> pricingPhases = bean.getPricingPhases().getPricingPhaseList();
                        // Checking size() > 0 before get(0) keeps an offer without phases from
                        // throwing; offers whose first phase does not recur infinitely are
                        // skipped.
                        if (pricingPhases.size() > 0 && pricingPhases.get(0).getRecurrenceMode() == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                            if (pricingPhases.size() == 3) {
                                String bp_0 = pricingPhases.get(0).getBillingPeriod();
                                // Trial days come from the first phase's period. For example,
                                // count 3 in the day branch of formatPeriodDays gives "3 Days".
                                String days = SubscriptionBilling.describePeriodDays(cb.billing, bp_0);

                                String bp_1 = pricingPhases.get(1).getBillingPeriod();
                                //显示价格
                                String f_price_0 = pricingPhases.get(1).getFormattedPrice();
                                // The name is taken from the third phase's period, and the unit
                                // below from the second phase's period.
                                String bp_2 = pricingPhases.get(2).getBillingPeriod();
                                String unit = SubscriptionBilling.describePeriod(cb.billing, bp_1);

                                cb.result.setFreeDays(days);
                                cb.result.setCntNew(f_price_0 + "##" + unit);
                                cb.result.setName(SubscriptionBilling.describePeriodLabel(cb.billing, bp_2));
                                cb.result.setOfferToken(offerToken);
                                cb.result.setProductDetails(pd);
                                cb.result.setId(pd.getProductId());
                                // The stored price is the last phase, while cntNew shows the
                                // middle one.
                                cb.result.setPrice(pricingPhases.get(2).getFormattedPrice());
                            } else if (pricingPhases.size() == 2) {
                                // With two phases there is no trial-days value, so freeDays keeps
                                // whatever the card already held.
                                String bp_0 = pricingPhases.get(0).getBillingPeriod();
                                //显示价格
                                String f_price_0 = pricingPhases.get(0).getFormattedPrice();
                                String bp_1 = pricingPhases.get(1).getBillingPeriod();
                                String unit = SubscriptionBilling.describePeriod(cb.billing, bp_0);

                                // cntNew joins price and unit with "##". For example, "$1.99" and
                                // "1st month" become "$1.99##1st month".
                                cb.result.setCntNew(f_price_0 + "##" + unit);
                                cb.result.setName(SubscriptionBilling.describePeriodLabel(cb.billing, bp_1));
                                cb.result.setOfferToken(offerToken);
                                cb.result.setProductDetails(pd);
                                cb.result.setId(pd.getProductId());
                                cb.result.setPrice(pricingPhases.get(1).getFormattedPrice());
                            } else if (pricingPhases.size() == 1) {
                                //显示价格
                                String bp_0 = pricingPhases.get(0).getBillingPeriod();
                                // With a single phase, neither cntNew nor freeDays is set, so
                                // those fields keep their previous values.
                                cb.result.setName(SubscriptionBilling.describePeriodLabel(cb.billing, bp_0));
                                cb.result.setOfferToken(offerToken);
                                cb.result.setProductDetails(pd);
                                cb.result.setId(pd.getProductId());
                                cb.result.setPrice(pricingPhases.get(0).getFormattedPrice());
                            }
                        }
                    }
                }
            }
            // Success is reported even if no offer matched; the card then still carries just the
            // id that loadPlanPrice set.
            if (cb.callback != null) {
                cb.callback.onSuccess(cb.result);
            }
        } else {
            if (cb.callback != null) {
                cb.callback.onFailure(null);
            }
        }
    }
}
