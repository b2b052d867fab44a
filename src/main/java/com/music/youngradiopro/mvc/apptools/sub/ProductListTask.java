/*
 * Sorts the product details of one getProductData request into the price slots held by
 * ProductListStateListener. It then starts the subscription purchase query whose result
 * ActivePurchasesTask uses to hide bought trials and deliver the product data. For each offer, a
 * list with more than one phase is treated as a family trial or a discount candidate. A
 * single-phase list is stored as a renewing price when its recurrence mode is 1 and as a one-time
 * price otherwise. Every offer of a product is visited, so a later offer of the same shape
 * overwrites an earlier one.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;

import java.util.List;

class ProductListTask implements Runnable {
    final ProductListResponse response;
    final List productDetailsList;

    ProductListTask(ProductListResponse response, List productDetailsList) {
        this.response = response;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public void run() {
        // A null or empty list reports getError(null) and skips the purchase query, so
        // ActivePurchasesTask never runs and productData is not delivered.
        if (productDetailsList != null && productDetailsList.size() > 0) {
            // The list is stored untyped and cast back here, since it comes straight from the
            // billing callback.
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                List<ProductDetails.SubscriptionOfferDetails> subDetails = productDetails.getSubscriptionOfferDetails();
                if (subDetails != null) {
                    for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : subDetails) {
                        String offerToken = subscriptionOfferDetails.getOfferToken();
                        ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.getPricingPhases();
                        List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.getPricingPhaseList();
                        // The first phase's price is what a single-phase offer stores as its
                        // price.
                        String afterPrice = pricingPhaseList.get(0).getFormattedPrice();
                        // More than one phase means an introductory phase comes first; index 1 is
                        // read below as the phase that follows it.
                        if (pricingPhaseList.size() > 1) {
                            // A family trial needs both the family month id and a lower-cased id
                            // that contains a LanguageStringUtils string. Any other multi-phase
                            // offer goes to the discount checks.
                            if(productDetails.getProductId().toLowerCase().contains(
                                    LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) && TextUtils.equals(productDetails.getProductId(),AppConstant.family_adfree_month_id)){
                                String freeTrialDays = pricingPhaseList.get(0).getBillingPeriod();
                                String freePrice = pricingPhaseList.get(0).getFormattedPrice();
                                String afterTimeType = pricingPhaseList.get(1).getBillingPeriod();
                                // The trial label joins the first phase's price and its getUnit
                                // label with "##", the form every cntNew value takes here.
                                String showCnt = response.stateListener.manager.getUnit(freeTrialDays);
                                // Recording the id lets ActivePurchasesTask hide this trial when
                                // the family month product is already bought.
                                response.stateListener.familyMonthProductId = productDetails.getProductId();
                                response.stateListener.familyTrialPrice.setCntNew(freePrice + "##" + showCnt);
                                response.stateListener.familyTrialPrice.setName(response.stateListener.manager.getUnit2(afterTimeType));
                                response.stateListener.familyTrialPrice.setOfferToken(offerToken);
                                response.stateListener.familyTrialPrice.setProductDetails(productDetails);
                                response.stateListener.familyTrialPrice.setId(productDetails.getProductId());
                                // Show "1" makes the trial visible until ActivePurchasesTask sets
                                // it back to "0".
                                response.stateListener.familyTrialPrice.setShow("1");
                                response.stateListener.familyTrialPrice.setPrice(pricingPhaseList.get(1).getFormattedPrice());
                            } else {
                                // The discount phase is chosen in one of three ways, checked in
                                // order. First, a deep-link match for the year id when the user is
                                // logged in and not subscribed. Second, a deep-link match for the
                                // month id. Otherwise, the billing period from the saved discount
                                // string. A matching first deep-link condition rules out the
                                // second even for the month product.
                                String deeplinkPn = SharedPreferencesUtil.getString(App.getContext(), Constants.DEEPLINK_PN, "");
                                ProductDetails.PricingPhase discountPhase = null;
                                if (!TextUtils.isEmpty(deeplinkPn) && deeplinkPn.contains(
                                        LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) && UserHelper.isLogin() && !AdBrandTool.getInstance().isSubscribedType()) {
                                    // Phases are matched by their formatted price text against a
                                    // fixed LanguageStringUtils string, so the match depends on
                                    // how the store formats the price.
                                    for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                                        if (TextUtils.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pricingPhase.getFormattedPrice())) {
                                            if (TextUtils.equals(productDetails.getProductId(), CommonValues.getYearId())) {
                                                discountPhase = pricingPhase;
                                                break;
                                            }
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(deeplinkPn) && deeplinkPn.contains(
                                        LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                                    for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                                        if (TextUtils.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pricingPhase.getFormattedPrice())) {
                                            if (TextUtils.equals(productDetails.getProductId(), CommonValues.getMonthId())) {
                                                discountPhase = pricingPhase;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // Uses the same split and period match as
                                    // getIsShowActivityPrice, limited to the month and year ids.
                                    String[] discountPieces = response.stateListener.discountProduct.split("-");
                                    if (TextUtils.equals("", discountPieces[0]) && TextUtils.equals(productDetails.getProductId(), CommonValues.getMonthId())
                                            || TextUtils.equals("", discountPieces[0]) && TextUtils.equals(productDetails.getProductId(), CommonValues.getYearId())) {
                                        String discountPeriod = discountPieces[1];
                                        for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                                            if (TextUtils.equals(discountPeriod, pricingPhase.getBillingPeriod())) {
                                                discountPhase = pricingPhase;
                                                break;
                                            }
                                        }
                                    }
                                }
                                //处理获得的打折产品
                                if (discountPhase != null) {
                                    // The label comes from the discount phase, while the base
                                    // period and price come from the phase at index 1.
                                    String freeTrialDays = discountPhase.getBillingPeriod();
                                    String freePrice = discountPhase.getFormattedPrice();
                                    String afterTimeType = pricingPhaseList.get(1).getBillingPeriod();
                                    String showCnt = response.stateListener.manager.getUnit(freeTrialDays);
                                    // An empty period, or an id that contains a
                                    // LanguageStringUtils string, leaves the trial slot untouched.
                                    if (TextUtils.isEmpty(freeTrialDays)
                                            || productDetails.getProductId().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                                    } else {
                                        // Recording the id lets ActivePurchasesTask hide this
                                        // discount once it has been bought.
                                        response.stateListener.discountProductId = productDetails.getProductId();
                                        response.stateListener.trialPrice.setCntNew(freePrice + "##" + showCnt);
                                        response.stateListener.trialPrice.setName(response.stateListener.manager.getUnit2(afterTimeType));
                                        response.stateListener.trialPrice.setOfferToken(offerToken);
                                        response.stateListener.trialPrice.setProductDetails(productDetails);
                                        response.stateListener.trialPrice.setId(productDetails.getProductId());
                                        response.stateListener.trialPrice.setShow("1");
                                        response.stateListener.trialPrice.setPrice(pricingPhaseList.get(1).getFormattedPrice());
                                    }
                                }
                            }
                        } else if (pricingPhaseList.get(0).getRecurrenceMode() == 1) {
                            // An id outside the six queried ones changes no slot.
                            if (TextUtils.equals(productDetails.getProductId(), AppConstant.week_id)) {
                                response.stateListener.weekPrice.setPrice(afterPrice);
                                response.stateListener.weekPrice.setProductDetails(productDetails);
                                response.stateListener.weekPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), CommonValues.getMonthId())) {
                                response.stateListener.monthPrice.setPrice(afterPrice);
                                response.stateListener.monthPrice.setProductDetails(productDetails);
                                response.stateListener.monthPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), CommonValues.getYearId())) {
                                response.stateListener.yearPrice.setPrice(afterPrice);
                                response.stateListener.yearPrice.setProductDetails(productDetails);
                                response.stateListener.yearPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), AppConstant.family_adfree_year_id)) {
                                response.stateListener.familyYearPrice.setPrice(afterPrice);
                                response.stateListener.familyYearPrice.setProductDetails(productDetails);
                                response.stateListener.familyYearPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), AppConstant.family_adfree_week_id)) {
                                response.stateListener.familyWeekPrice.setPrice(afterPrice);
                                response.stateListener.familyWeekPrice.setProductDetails(productDetails);
                                response.stateListener.familyWeekPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), AppConstant.family_adfree_month_id)) {
                                response.stateListener.familyMonthPrice.setPrice(afterPrice);
                                response.stateListener.familyMonthPrice.setProductDetails(productDetails);
                                response.stateListener.familyMonthPrice.setOfferToken(offerToken);
                            }
                        } else {
                            if (TextUtils.equals(productDetails.getProductId(), AppConstant.week_id)) {
                                response.stateListener.oneTimeWeekPrice.setPrice(afterPrice);
                                response.stateListener.oneTimeWeekPrice.setProductDetails(productDetails);
                                response.stateListener.oneTimeWeekPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), CommonValues.getMonthId())) {
                                response.stateListener.oneTimeMonthPrice.setPrice(afterPrice);
                                response.stateListener.oneTimeMonthPrice.setProductDetails(productDetails);
                                response.stateListener.oneTimeMonthPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), CommonValues.getYearId())) {
                                response.stateListener.oneTimeYearPrice.setPrice(afterPrice);
                                response.stateListener.oneTimeYearPrice.setProductDetails(productDetails);
                                response.stateListener.oneTimeYearPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), AppConstant.family_adfree_year_id)) {
                                response.stateListener.oneTimeFamilyYearPrice.setPrice(afterPrice);
                                response.stateListener.oneTimeFamilyYearPrice.setProductDetails(productDetails);
                                response.stateListener.oneTimeFamilyYearPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), AppConstant.family_adfree_week_id)) {
                                response.stateListener.oneTimeFamilyWeekPrice.setPrice(afterPrice);
                                response.stateListener.oneTimeFamilyWeekPrice.setProductDetails(productDetails);
                                response.stateListener.oneTimeFamilyWeekPrice.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.getProductId(), AppConstant.family_adfree_month_id)) {
                                response.stateListener.oneTimeFamilyMonthPrice.setPrice(afterPrice);
                                response.stateListener.oneTimeFamilyMonthPrice.setProductDetails(productDetails);
                                response.stateListener.oneTimeFamilyMonthPrice.setOfferToken(offerToken);
                            }
                        }
                    }
                }
            }
            // The purchase query starts only after all offers are processed, because
            // ActivePurchasesTask hides trials by the ids recorded here and then hands productData
            // to the listener.
            GoogleSubManagerNew.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),new ActivePurchasesResponse(ProductListTask.this));
        } else {
            if (response.stateListener.listener != null) {
                response.stateListener.listener.getError(null);
            }
        }
    }
}
