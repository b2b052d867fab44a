/*
 * Fills the TrialProductStateListener's PriceData from the queried product's offers and then
 * returns it to the listener. The fields set depend on how many pricing phases an offer has. Only
 * offers whose first phase has recurrence mode 1 are used, and when several match, the last one
 * visited wins because each writes the same PriceData. An empty or null list gives getError(null),
 * while a non-empty list always gives getSuccessData, whether or not an offer matched.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class TrialProductTask implements Runnable {
    final TrialProductResponse response;
    final List productDetailsList;

    TrialProductTask(TrialProductResponse response, List productDetailsList) {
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
                        if (pricingPhaseList.size() > 0) {
                            // Recurrence mode 1 is
                            // ProductDetails.RecurrenceMode.INFINITE_RECURRING, checked on the
                            // first phase only.
                            if (pricingPhaseList.get(0).getRecurrenceMode() == 1) {
                                // With three phases, index 0 gives freeDays through getUnit3,
                                // index 1 gives the intermediate price and its getUnit label
                                // joined with "##", and index 2 gives the base name and price.
                                if (pricingPhaseList.size() == 3) {
                                    String freeTrialDays = pricingPhaseList.get(0).getBillingPeriod();
                                    // freePrice holds a day-count label from getUnit3, not a
                                    // price, and is stored as freeDays.
                                    String freePrice = response.stateListener.manager.getUnit3(freeTrialDays);
                                    String afterDays = pricingPhaseList.get(1).getBillingPeriod();
                                    String afterPrice = pricingPhaseList.get(1).getFormattedPrice();
                                    String afterTimeType = pricingPhaseList.get(2).getBillingPeriod();
                                    String showCnt = response.stateListener.manager.getUnit(afterDays);
                                    response.stateListener.priceData.setFreeDays(freePrice);
                                    response.stateListener.priceData.setCntNew(afterPrice + "##" + showCnt);
                                    response.stateListener.priceData.setName(response.stateListener.manager.getUnit2(afterTimeType));
                                    response.stateListener.priceData.setOfferToken(offerToken);
                                    response.stateListener.priceData.setProductDetails(productDetails);
                                    response.stateListener.priceData.setId(productDetails.getProductId());
                                    response.stateListener.priceData.setPrice(pricingPhaseList.get(2).getFormattedPrice());
                                } else if (pricingPhaseList.size() == 2) {
                                    String afterDays = pricingPhaseList.get(0).getBillingPeriod();
                                    String afterPrice = pricingPhaseList.get(0).getFormattedPrice();
                                    String afterTimeType = pricingPhaseList.get(1).getBillingPeriod();
                                    String showCnt = response.stateListener.manager.getUnit(afterDays);
                                    response.stateListener.priceData.setCntNew(afterPrice + "##" + showCnt);
                                    response.stateListener.priceData.setName(response.stateListener.manager.getUnit2(afterTimeType));
                                    response.stateListener.priceData.setOfferToken(offerToken);
                                    response.stateListener.priceData.setProductDetails(productDetails);
                                    response.stateListener.priceData.setId(productDetails.getProductId());
                                    response.stateListener.priceData.setPrice(pricingPhaseList.get(1).getFormattedPrice());
                                } else if (pricingPhaseList.size() == 1) {
                                    String afterTimeType = pricingPhaseList.get(0).getBillingPeriod();
                                    response.stateListener.priceData.setName(response.stateListener.manager.getUnit2(afterTimeType));
                                    response.stateListener.priceData.setOfferToken(offerToken);
                                    response.stateListener.priceData.setProductDetails(productDetails);
                                    response.stateListener.priceData.setId(productDetails.getProductId());
                                    response.stateListener.priceData.setPrice(pricingPhaseList.get(0).getFormattedPrice());
                                }
                            }
                        }
                    }
                }
            }
            if (response.stateListener.listener != null) {
                // The same PriceData that TrialProductStateListener was given is returned, so the
                // caller's reference is already filled.
                response.stateListener.listener.getSuccessData(response.stateListener.priceData);
            }
        }else{
            if (response.stateListener.listener != null) {
                response.stateListener.listener.getError(null);
            }
        }
    }
}
