/*
 * Fills the single PriceData of a ProductDetailsLoader from a free-trial offer and reports it. An
 * offer qualifies when its first phase recurs a finite number of times, it has exactly two phases,
 * and the first phase's formatted price is "Free". Other offers leave the card as loadProductPrice
 * created it. A non-empty list ends in onSuccess even when no offer qualified; a null or empty
 * list ends in onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class ProductDetailsHandler implements Runnable {
    final ProductDetailsCallback callback;
    final List productDetailsList;

    ProductDetailsHandler(final ProductDetailsCallback cb, final List list) {
        this.callback = cb;
        this.productDetailsList = list;
    }

    @Override
    public void run() {
        ProductDetailsLoader cb = callback.loader;
        if (productDetailsList != null && productDetailsList.size() > 0) {
            for (Object object : productDetailsList) {
                ProductDetails pd = (ProductDetails) object;

                List<ProductDetails.SubscriptionOfferDetails> list2 = pd.getSubscriptionOfferDetails();
                if (list2 != null) {
                    for (ProductDetails.SubscriptionOfferDetails bean : list2) {
                        String offerToken = bean.getOfferToken();
                        List<ProductDetails.PricingPhase> pricingPhases = bean.getPricingPhases().getPricingPhaseList();
                        // Free trial offer
                        if (pricingPhases.size() > 0 && pricingPhases.get(0).getRecurrenceMode() == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
                            // The check compares the literal text "Free", so the result depends on
                            // how Play formats a zero price for the device locale.
                            if (pricingPhases.size() == 2 && TextUtils.equals(pricingPhases.get(0).getFormattedPrice(), "Free")) {
                                String bp_0 = pricingPhases.get(0).getBillingPeriod();
                                // formatPeriodDays multiplies the period count by 7, 30 or 365
                                // depending on the unit. For example, count 2 in the week branch
                                // gives "14 Days".
                                String days = SubscriptionBilling.describePeriodDays(cb.billing, bp_0);

                                //显示价格
                                String f_price_0 = pricingPhases.get(0).getFormattedPrice();

                                String bp_1 = pricingPhases.get(1).getBillingPeriod();
                                String unit = SubscriptionBilling.describePeriod(cb.billing, bp_0);

                                cb.result.setFreeDays(days);
                                // Here the price part is the trial's own formatted price ("Free"),
                                // joined to the trial period text with "##".
                                cb.result.setCntNew(f_price_0 + "##" + unit);
                                // The name comes from the second, paid phase, while setPrice below
                                // stores the first phase's price.
                                cb.result.setName(SubscriptionBilling.describePeriodLabel(cb.billing, bp_1));
                                cb.result.setOfferToken(offerToken);
                                cb.result.setProductDetails(pd);
                                cb.result.setId(pd.getProductId());
                                cb.result.setPrice(f_price_0);
                            }
                        }
                    }
                }
            }
            // A later qualifying offer overwrites the card, so the last one in the list is what
            // the caller receives.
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
