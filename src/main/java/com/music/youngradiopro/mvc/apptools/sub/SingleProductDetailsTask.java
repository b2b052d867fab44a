/*
 * Looks through the offers of the queried product for one that opens with a free phase. It copies
 * that offer's token, details and labels into the SingleProductQuery's PriceData, which then goes
 * to the listener. A non-empty list always ends in getSuccessData, even when no offer matched and
 * the PriceData holds only its id. An empty or null list ends in getError(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SingleProductDetailsTask implements Runnable {
    final SingleProductDetailsResponse response;
    final List productDetailsList;

    SingleProductDetailsTask(SingleProductDetailsResponse response, List productDetailsList) {
        this.response = response;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public void run() {
        if (productDetailsList != null && productDetailsList.size() > 0) {
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                List<ProductDetails.SubscriptionOfferDetails> subDetails = productDetails.getSubscriptionOfferDetails();
                if (subDetails != null) {
                    for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : subDetails) {
                        String offerToken = subscriptionOfferDetails.getOfferToken();
                        ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.getPricingPhases();
                        List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.getPricingPhaseList();
                        // Recurrence mode 2 is ProductDetails.RecurrenceMode.FINITE_RECURRING.
                        // Only such offers with exactly two phases, whose first phase is shown as
                        // the text "Free", are used.
                        if (pricingPhaseList.size() > 0 && pricingPhaseList.get(0).getRecurrenceMode() == 2) {
                            if (pricingPhaseList.size() == 2
                                    && TextUtils.equals(pricingPhaseList.get(0).getFormattedPrice(), "Free")) {
                                // freeDays holds the getUnit3 day count of the free phase; for
                                // example, a digit of 2 in the week branch gives "14 Days".
                                String freeTrialDays = response.query.manager.getUnit3(pricingPhaseList.get(0).getBillingPeriod());
                                String afterPrice = pricingPhaseList.get(0).getFormattedPrice();
                                String afterTimeType = pricingPhaseList.get(1).getBillingPeriod();
                                String showCnt = response.query.manager.getUnit(pricingPhaseList.get(0).getBillingPeriod());
                                response.query.priceData.setFreeDays(freeTrialDays);
                                // cntNew joins the free phase's price text and its getUnit label
                                // with "##".
                                response.query.priceData.setCntNew(afterPrice + "##" + showCnt);
                                response.query.priceData.setName(response.query.manager.getUnit2(afterTimeType));
                                response.query.priceData.setOfferToken(offerToken);
                                response.query.priceData.setProductDetails(productDetails);
                                response.query.priceData.setId(productDetails.getProductId());
                                // The stored price is the first phase's text, so it reads "Free"
                                // rather than the later phase's price.
                                response.query.priceData.setPrice(afterPrice);
                            }
                        }
                    }
                }
            }
            if (response.query.listener != null) {
                response.query.listener.getSuccessData(response.query.priceData);
            }
        }else{
            if (response.query.listener != null) {
                response.query.listener.getError(null);
            }
        }
    }
}
