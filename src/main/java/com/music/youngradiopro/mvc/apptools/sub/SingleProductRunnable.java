/*
 * On the UI thread, copies the details of the requested SKU into plan: free trial length, intro
 * price with its period label, period title, id, details, price and the shown flag. It then
 * returns plan through onSuccess; a null list is reported as onFailure(null).
 */
package com.music.youngradiopro.mvc.apptools.sub;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

class SingleProductRunnable implements Runnable {
    final SingleProductSkuResponseListener responseListener;
    final List skuDetailsList;

    SingleProductRunnable(final SingleProductSkuResponseListener responseListener, final List list) {
        this.responseListener = responseListener;
        this.skuDetailsList = list;
    }

    @Override
    public void run() {
        // An empty but non-null list skips the loop and still calls onSuccess, so plan then
        // carries only the id set by loadSingleProduct.
        if (skuDetailsList != null) {
            for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
                String introPricePeriod = details.getIntroductoryPricePeriod();
                String introPriceAmount = details.getIntroductoryPrice();
                String period = details.getSubscriptionPeriod();
                String periodTrial = details.getFreeTrialPeriod();
                // freeTrialLabel and introPeriodLabel return an empty string for an empty period,
                // so a SKU without a trial or intro offer gives empty free days and a cntNew
                // ending in "##".
                String trialCycle = SubscriptionManager.freeTrialLabel(responseListener.connectionListener.manager, periodTrial);
                String introCycle = SubscriptionManager.introPeriodLabel(responseListener.connectionListener.manager, introPricePeriod);
                responseListener.connectionListener.plan.setFreeDays(trialCycle);
                responseListener.connectionListener.plan.setCntNew(introPriceAmount + "##" + introCycle);
                responseListener.connectionListener.plan.setName(SubscriptionManager.periodTitle(responseListener.connectionListener.manager, period));
                responseListener.connectionListener.plan.setId(details.getSku());
                responseListener.connectionListener.plan.setSkuDetails(details);
                responseListener.connectionListener.plan.setShow("1");
                // If the list held more than one item, each pass overwrites plan, leaving the
                // values of the last item.
                responseListener.connectionListener.plan.setPrice(details.getPrice());
            }
            if (responseListener.connectionListener.callback != null) {
                responseListener.connectionListener.callback.onSuccess(responseListener.connectionListener.plan);
            }
        } else if (responseListener.connectionListener.callback != null) {
            responseListener.connectionListener.callback.onFailure(null);
        }
    }
}
