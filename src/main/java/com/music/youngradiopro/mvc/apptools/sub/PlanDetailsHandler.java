/*
 * Fills the shared PriceData cards of a PlanPricesLoader from Play product details, one pass per
 * subscription offer. It then asks Play for active purchases, so that ActivePurchasesHandler can
 * hide trials already owned and report success. Offers with more than one pricing phase can feed
 * the family trial card or the single trial card, chosen by product id and by a plan key kept in
 * preferences. Single-phase offers set the price of a recurring or one-time card by product id and
 * recurrence mode. A null or empty list ends the chain with onFailure(null), and no purchase query
 * is made.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import java.util.List;

class PlanDetailsHandler implements Runnable {
    final PlanDetailsCallback callback;
    /**
     * Raw list from onProductDetailsResponse; run() treats null the same as an empty list.
     */
    final List productDetailsList;

    PlanDetailsHandler(final PlanDetailsCallback cb, final List list) {
        this.callback = cb;
        this.productDetailsList = list;
    }

    @Override
    public void run() {
        // The cards written below are the same objects queryStatus put into its BilxBean.Data, so
        // the caller sees every change through cb.result.
        PlanPricesLoader cb = callback.loader;
        if (productDetailsList != null && productDetailsList.size() > 0) {
            for (Object object : productDetailsList) {
                ProductDetails pd = (ProductDetails) object;

                // A product without subscription offers returns null here and is skipped.
                List<ProductDetails.SubscriptionOfferDetails> list2 = pd.getSubscriptionOfferDetails();
                if (list2 != null) {
                    for (ProductDetails.SubscriptionOfferDetails bean : list2) {
                        String offerToken = bean.getOfferToken();
                        // Pricing phases are listed in the order Play charges them, so index 0 is
                        // the first phase and index 1 the one after it. The formatted price of
                        // phase 0, read next, is used only by the single-phase branch.
                        List<ProductDetails.PricingPhase> pricingPhases = bean.getPricingPhases().getPricingPhaseList();

                        //显示价格
                        String f_price_0 = pricingPhases.get(0).getFormattedPrice();

                        // Offers with more than one phase are handled as trial offers; offers with
                        // a single phase fall to the else branch.
                        if (pricingPhases.size() > 1) {
                            // The family trial card needs both a match against the lowercased
                            // product id and exact equality with EventCodes.familyMonthProductId.
                            if (pd.getProductId().toLowerCase().contains(ConfigHelper.decryptAes("", "")) && TextUtils.equals(pd.getProductId(), EventCodes.familyMonthProductId)) {
                                //显示价格
                                String bp_0 = pricingPhases.get(0).getBillingPeriod();
                                // Paired with unit below to form the cntNew text of the first
                                // phase.
                                String f_price_1 = pricingPhases.get(0).getFormattedPrice();

                                String bp_1 = pricingPhases.get(1).getBillingPeriod();
                                // The unit text describes the first phase's period, while the name
                                // set below comes from the second phase's period.
                                String unit = SubscriptionBilling.describePeriod(cb.billing, bp_0);

                                // Remembered so that ActivePurchasesHandler can hide this card
                                // when the user already owns the product.
                                cb.weeklyProductId = pd.getProductId();
                                // cntNew packs price and period text into one string joined by
                                // "##". For example, price "$0.99" and unit "1st month" give
                                // "$0.99##1st month".
                                cb.familyTrial.setCntNew(f_price_1 + "##" + unit);
                                cb.familyTrial.setName(SubscriptionBilling.describePeriodLabel(cb.billing, bp_1));
                                cb.familyTrial.setOfferToken(offerToken);
                                cb.familyTrial.setProductDetails(pd);
                                cb.familyTrial.setId(pd.getProductId());
                                // A value of "1" shows the card; ActivePurchasesHandler may set it
                                // back to "0".
                                cb.familyTrial.setShow("1");
                                // The stored price is the second phase's price, the one charged
                                // after the first phase ends.
                                cb.familyTrial.setPrice(pricingPhases.get(1).getFormattedPrice());
                            } else {
                                // The plan key saved in preferences decides how the trial phase is
                                // picked. There are three strategies: a price match on the yearly
                                // plan, a price match on the monthly plan, or a billing-period
                                // match driven by planType.
                                String localPlanKey = PrefsHelper.getString(App.getAppContext(), Constants.planKey, "");
                                ProductDetails.PricingPhase pricingPhase_T = null;
                                // The first strategy also needs a logged-in user without an active
                                // brand. It takes from SKU_YEARLY the first phase whose formatted
                                // price equals a value from ConfigHelper.decryptAes.
                                if (!TextUtils.isEmpty(localPlanKey) && localPlanKey.contains(ConfigHelper.decryptAes("", "")) && SyncHelper.isLoggedIn() && !AdBrandManager.getInstance().hasActiveBrand()) {
                                    for (ProductDetails.PricingPhase bean2 : pricingPhases) {
                                        String f_price_t = bean2.getFormattedPrice();
                                        if (TextUtils.equals(ConfigHelper.decryptAes("", ""), f_price_t) && TextUtils.equals(pd.getProductId(), EventCodes.SKU_YEARLY)) {
                                            pricingPhase_T = bean2;
                                            break;
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(localPlanKey) && localPlanKey.contains(ConfigHelper.decryptAes("", ""))) {
                                    // Same price match, but against SKU_MONTHLY. It is reached
                                    // when the plan key matches but the login or brand condition
                                    // above does not hold.
                                    for (ProductDetails.PricingPhase bean2 : pricingPhases) {
                                        String f_price_t = bean2.getFormattedPrice();
                                        if (TextUtils.equals(ConfigHelper.decryptAes("", ""), f_price_t) && TextUtils.equals(pd.getProductId(), EventCodes.SKU_MONTHLY)) {
                                            pricingPhase_T = bean2;
                                            break;
                                        }
                                    }
                                } else {
                                    // Otherwise planType from getCurrentPlanType is split on "-".
                                    // The second part, planCode[1], is compared with each phase's
                                    // getBillingPeriod() for the monthly or yearly product.
                                    String[] planCode = cb.planType.split("-");
                                    if (TextUtils.equals("", planCode[0]) && TextUtils.equals(pd.getProductId(), EventCodes.SKU_MONTHLY)) {
                                        String billingPeriod = planCode[1];
                                        for (ProductDetails.PricingPhase bean2 : pricingPhases) {
                                            String billingPeriod_1 = bean2.getBillingPeriod();
                                            if (TextUtils.equals(billingPeriod, billingPeriod_1)) {
                                                pricingPhase_T = bean2;
                                                break;
                                            }
                                        }
                                    } else if (TextUtils.equals("", planCode[0]) && TextUtils.equals(pd.getProductId(), EventCodes.SKU_YEARLY)) {
                                        String billingPeriod = planCode[1];
                                        for (ProductDetails.PricingPhase bean2 : pricingPhases) {
                                            String billingPeriod_1 = bean2.getBillingPeriod();
                                            if (TextUtils.equals(billingPeriod, billingPeriod_1)) {
                                                pricingPhase_T = bean2;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // A null pricingPhase_T means no phase matched, so the trial card
                                // stays as queryStatus built it, hidden and without an id.
                                if (pricingPhase_T != null) {
                                    //显示价格
                                    String bp_0 = pricingPhase_T.getBillingPeriod();
                                    // cntNew uses the matched phase's price and period.
                                    String f_price_1 = pricingPhase_T.getFormattedPrice();

                                    // The name and the stored price still come from the offer's
                                    // second phase, not from the matched phase.
                                    String bp_1 = pricingPhases.get(1).getBillingPeriod();
                                    String unit = SubscriptionBilling.describePeriod(cb.billing, bp_0);
                                    // A matched phase with an empty billing period leaves the card
                                    // untouched.
                                    if (!TextUtils.isEmpty(bp_0)) {
                                        // Products whose id contains the decrypted marker never
                                        // feed the single trial card.
                                        if (!pd.getProductId().contains(ConfigHelper.decryptAes("", ""))) {
                                            // Stored for ActivePurchasesHandler, which hides trail
                                            // when this product is already owned.
                                            cb.monthlyProductId = pd.getProductId();

                                            cb.trail.setCntNew(f_price_1 + "##" + unit);
                                            cb.trail.setName(SubscriptionBilling.describePeriodLabel(cb.billing, bp_1));
                                            cb.trail.setOfferToken(offerToken);
                                            cb.trail.setProductDetails(pd);
                                            cb.trail.setId(pd.getProductId());
                                            cb.trail.setShow("1");
                                            cb.trail.setPrice(pricingPhases.get(1).getFormattedPrice());
                                        }
                                    }
                                }
                            }
                        } else {
                            // For a single phase, an infinitely recurring phase fills the
                            // recurring card of that product id. Any other recurrence mode fills
                            // the one-time card with the same id.
                            if (pricingPhases.get(0).getRecurrenceMode() == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                                if (TextUtils.equals(pd.getProductId(), EventCodes.weekProductId)) {
                                    // Each product id maps to one card, and unknown ids are
                                    // ignored. A later offer of the same product overwrites what
                                    // an earlier one set.
                                    cb.week.setPrice(f_price_0);
                                    cb.week.setProductDetails(pd);
                                    cb.week.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.SKU_MONTHLY)) {
                                    cb.month.setPrice(f_price_0);
                                    cb.month.setProductDetails(pd);
                                    cb.month.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.SKU_YEARLY)) {
                                    cb.year.setPrice(f_price_0);
                                    cb.year.setProductDetails(pd);
                                    cb.year.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.familyYearProductId)) {
                                    cb.familyYear.setPrice(f_price_0);
                                    cb.familyYear.setProductDetails(pd);
                                    cb.familyYear.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.familyWeekProductId)) {
                                    cb.familyWeek.setPrice(f_price_0);
                                    cb.familyWeek.setProductDetails(pd);
                                    cb.familyWeek.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.familyMonthProductId)) {
                                    cb.familyMonth.setPrice(f_price_0);
                                    cb.familyMonth.setProductDetails(pd);
                                    cb.familyMonth.setOfferToken(offerToken);
                                }
                            } else {
                                // Same mapping as above, but for one-time cards, whose pType "1"
                                // was set by queryStatus.
                                if (TextUtils.equals(pd.getProductId(), EventCodes.weekProductId)) {
                                    cb.oneTimeWeek.setPrice(f_price_0);
                                    cb.oneTimeWeek.setProductDetails(pd);
                                    cb.oneTimeWeek.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.SKU_MONTHLY)) {
                                    cb.oneTimeMonth.setPrice(f_price_0);
                                    cb.oneTimeMonth.setProductDetails(pd);
                                    cb.oneTimeMonth.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.SKU_YEARLY)) {
                                    cb.oneTimeYear.setPrice(f_price_0);
                                    cb.oneTimeYear.setProductDetails(pd);
                                    cb.oneTimeYear.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.familyYearProductId)) {
                                    cb.oneTimeFamilyYear.setPrice(f_price_0);
                                    cb.oneTimeFamilyYear.setProductDetails(pd);
                                    cb.oneTimeFamilyYear.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.familyWeekProductId)) {
                                    cb.oneTimeFamilyWeek.setPrice(f_price_0);
                                    cb.oneTimeFamilyWeek.setProductDetails(pd);
                                    cb.oneTimeFamilyWeek.setOfferToken(offerToken);
                                } else if (TextUtils.equals(pd.getProductId(), EventCodes.familyMonthProductId)) {
                                    cb.oneTimeFamilyMonth.setPrice(f_price_0);
                                    cb.oneTimeFamilyMonth.setProductDetails(pd);
                                    cb.oneTimeFamilyMonth.setOfferToken(offerToken);
                                }
                            }
                        }
                    }
                }
            }

            // Queried after every product has been processed, so ActivePurchasesHandler sees the
            // final weeklyProductId and monthlyProductId. The success callback fires from there,
            // not here.
            SubscriptionBilling.getBillingClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build(), new ActivePurchasesCallback(this));
        } else {
            // With no product details at all, failure is reported and no purchase query runs.
            if (cb.callback != null) {
                cb.callback.onFailure(null);
            }
        }
    }
}
