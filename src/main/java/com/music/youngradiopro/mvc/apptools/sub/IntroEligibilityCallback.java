/*
 * Finishes the intro-offer eligibility check. SkuDetailsResponseHandler has already stored a
 * candidate SKU in the manager; this callback receives the purchase history and reports eligible
 * unless that SKU appears in it.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.music.youngradiopro.data.bean.Ojb7Bean;

import java.util.List;

class IntroEligibilityCallback implements SubscriptionManager.PurchaseListCallback {
    final SkuDetailsResponseHandler responseHandler;

    IntroEligibilityCallback(final SkuDetailsResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onProductsLoaded(List<Ojb7Bean> products) {
        // An empty history means no earlier purchase, so the answer is eligible without touching
        // introMatched.
        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                String productId = products.get(i).getProductId();
                if (responseHandler.connectionListener.manager.matchedSku.equals(productId)) {
                    responseHandler.connectionListener.manager.introMatched = true;
                    break;
                }
            }
            // checkIntroEligibility reset introMatched to false, so it is true here only if the
            // loop found matchedSku among the history product ids.
            responseHandler.connectionListener.callback.onEligibilityChecked(!responseHandler.connectionListener.manager.introMatched);
        } else {
            responseHandler.connectionListener.callback.onEligibilityChecked(true);
        }
    }
}
