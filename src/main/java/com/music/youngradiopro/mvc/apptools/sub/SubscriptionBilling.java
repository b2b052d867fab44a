/*
 * Wraps a single Play Billing client for the app's subscription screens. getInstance builds the
 * singleton and the client together, and each billing query starts a new connection with its own
 * listener. queryStatus, loadPlanPrice, loadProductPrice and queryPurchaseHistory hand off to
 * loader classes, while checkSubscription and checkTrialEligibility use inline listeners.
 * Completed purchases arrive through the PurchasesUpdatedListener and go through processPurchase
 * to the server, local storage and acknowledgement. Server replies about the account are mapped
 * onto the user info, the AdBrand state and a status report, either inline in checkSubscription or
 * by applyResponseBean.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.data.bean.GhsfBean;
import com.music.youngradiopro.data.bean.IphoBean;
import com.music.youngradiopro.data.bean.Ojb7Bean;
import com.music.youngradiopro.data.event.PositionEvent;
import com.music.youngradiopro.data.event.RefreshEvent2;
import com.music.youngradiopro.data.event.SelectionEvent;
import com.music.youngradiopro.data.event.ShuffleEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PrefsHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * SubscriptionBilling — Google Play Billing integration.
 *
 * Handles plan queries, purchases and status checks.
 */
public class SubscriptionBilling implements SubscriptionActions {

    /**
     * Created on the first getInstance call, together with billingClient.
     */
    private static SubscriptionBilling instance;
    /**
     * Static and built only inside getInstance, so the loaders and processPurchase reach it
     * through getBillingClient(). It stays null until getInstance has run, and the
     * connection-starting methods skip their work while it is null.
     */
    private static BillingClient billingClient;
    /**
     * Sent to the server with each processed purchase. purchaseProductForUser sets it to its count
     * argument before launching the flow, and showAdWithData resets it to "".
     */
    private static String pendingSku;
    /**
     * A weak reference, so the singleton does not itself keep the Context alive.
     */
    WeakReference<Context> contextRef;
    String pendingToken;
    String lastToken;
    /**
     * Both flags are reset to false at the start of checkTrialEligibility.
     */
    boolean isLoaded = false;
    boolean isChecking = false;

    SubscriptionBilling(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * On the first call, creates the singleton and a client whose listener is where every purchase
     * update arrives. Later calls return the same instance without rebuilding either.
     */
    public static SubscriptionBilling getInstance() {
        if (instance == null) {
            instance = new SubscriptionBilling(App.getInstance());
            billingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Updates with any other response code, such as a user cancel, or with
                            // a null list are ignored.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                for (Purchase purchase : list) {
                                    // Only purchases in the PURCHASED state set the subscribed and
                                    // ad-free flags, but every purchase in the list, pending ones
                                    // included, goes on to handlePurchase.
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AdBrandManager.getInstance().setSubscribed(true);
                                        AdBrandManager.getInstance().setAdFree(true);
                                    }

                                    handlePurchase(purchase);
                                }
                            }
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }

        return instance;
    }

    /**
     * Connects, reads the active subscriptions and stores them with SubscriptionManager, then asks
     * the server for the account state and applies it. cb receives onSuccess(subscribed) after a
     * parsed reply whose first data entry is non-null and not a logout. It receives
     * onFailure(response) on a server error, and a decrypted message if the billing connection
     * drops.
     */
    @Override
    public void checkSubscription(SubscriptionCallback cb) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    QueryPurchasesParams subsP = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    // Purchases from Play give a first answer for the subscribed flag; the server
                    // reply below can overwrite it.
                    billingClient.queryPurchasesAsync(subsP, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any active subscription at all counts as subscribed at this
                                    // stage.
                                    AdBrandManager.getInstance().setSubscribed(list.size() > 0);
                                    SubscriptionManager.savePurchases(list);

                                    // Token and email come from preferences and are empty strings
                                    // when absent.
                                    String token = PrefsHelper.getString(App.getInstance(), Constants.userTokenKey, "");
                                    String email = PrefsHelper.getString(App.getInstance(), Constants.emailKey, "");

                                    ApiRequests.postSevenStrings(SyncHelper.getUserInfo().uid, token, "", "1", "0", "0", email, new ApiCallback2() {
                                        @Override
                                        public void onSuccess(int code, String response) {
                                            IphoBean iphobean = JsonUtils.fromJson(response, IphoBean.class);
                                            if (iphobean != null) {
                                                // Defaults used when the reply has no data2:
                                                // typeCode "0", an empty pid, plan type "0",
                                                // purchase time "0" and flag "1".
                                                String typeCode = "0";
                                                String pid = "";
                                                String currentPlanType = "0";
                                                String purchaseTime = "0";
                                                String subscription_flag = "1";
                                                IphoBean.Data2 data2 = iphobean.getData2();
                                                if (data2 != null) {
                                                    typeCode = data2.getF1();
                                                    pid = data2.getPid();
                                                    currentPlanType = data2.getT1();
                                                    purchaseTime = data2.getStartTime();
                                                    // A value of 1 maps to flag "1"; any other value
                                                    // maps to "2".
                                                    subscription_flag = data2.getValue() == 1 ? "1" : "2";

                                                    // 存储参数
                                                    AdBrandTool.getInstance().setDeviceSubPid(data2.getPid());
                                                    AdBrandTool.getInstance().setDeviceSubscribedType(data2.getValue() == 1);
                                                    AdBrandTool.getInstance().setVipFrom(data2.getT1());
                                                    AdBrandTool.getInstance().setGuideDiscount(data2.getF2());

                                                    // A v30 of 1 posts eventSubscribed and any other
                                                    // value posts eventNotSubscribed, so each reply that
                                                    // has data2 produces one of the two events.
                                                    if (data2.getV30() == 1) {
                                                        EventBus.getDefault().post(Constants.eventSubscribed);
                                                    } else {
                                                        EventBus.getDefault().post(Constants.eventNotSubscribed);
                                                    }
                                                    AdBrandManager.getInstance().setV7(data2.getV7());
                                                    AdBrandManager.getInstance().setV30(String.valueOf(data2.getV30()));
                                                }

                                                // The reply's data list must hold at least one
                                                // entry, since its first entry is read directly.
                                                IphoBean.Data data = iphobean.getData().get(0);
                                                if (data != null) {
                                                    //登出
                                                    if (data.getLogout() == 1) {
                                                        // A logout flag clears the session and returns
                                                        // before the user info, the report, cb, the ad-free
                                                        // rule and the data3 prompts are reached, so cb is
                                                        // not called in that case.
                                                        SyncHelper.clearUserSession(true);
                                                        return;
                                                    }
                                                    // value or val equal to 1 from the server overrides
                                                    // the flag that was set from Play purchases above.
                                                    AdBrandManager.getInstance().setSubscribed(data.getValue() == 1 || data.getVal() == 1);
                                                    // The stored user info object is updated field by
                                                    // field and saved back, and then a ShuffleEvent is
                                                    // posted.
                                                    UserInfoBean z3z5Bean = SyncHelper.getUserInfo();
                                                    z3z5Bean.fid = data.getFid();
                                                    z3z5Bean.master = data.getMaster();
                                                    z3z5Bean.val = data.getVal();
                                                    z3z5Bean.pid = data.getPid();
                                                    z3z5Bean.sub = data.getSub();
                                                    z3z5Bean.bb = data.isBb();
                                                    z3z5Bean.app_id = data.getApp_id();
                                                    z3z5Bean.shelf = data.getShelf();
                                                    z3z5Bean.app_os = data.getApp_os();
                                                    z3z5Bean.brand_uid = data.getUid();
                                                    z3z5Bean.brand_mail = data.getMail();
                                                    z3z5Bean.app_name = data.getApp_name();
                                                    z3z5Bean.tbu = data.isTbu();
                                                    z3z5Bean.ubt = data.isUbt();
                                                    z3z5Bean.expires_date_ms = data.getExpires_date_ms();

                                                    String startTimeMillis = data.getStartTimeMillis();

                                                    SyncHelper.saveUserInfo(null, z3z5Bean);
                                                    EventBus.getDefault().post(new ShuffleEvent());

                                                    // Auto-renew state and purchase time come from the
                                                    // first purchase saved by SubscriptionManager; with
                                                    // no purchase they stay false and "0".
                                                    Purchase purchase = SubscriptionManager.getInstance().getFirstPurchase();
                                                    boolean isAutoRenewing = false;
                                                    String googlePurchaseTime = "0";
                                                    if (purchase != null) {
                                                        isAutoRenewing = purchase.isAutoRenewing();
                                                        googlePurchaseTime = purchase.getPurchaseTime() + "";
                                                    }

                                                    // typeCode here is data2's f1, and "1" posts a
                                                    // RefreshEvent2.
                                                    if (TextUtils.equals(typeCode, "1")) {
                                                        EventBus.getDefault().post(new RefreshEvent2());
                                                    }

                                                    // subscriptionPlan is "3" when value is 1 and the
                                                    // plan type from data2 is "2", "1" when value is 1
                                                    // with any other plan type, and "2" when value is
                                                    // not 1.
                                                    String subscriptionPlan = "";
                                                    if (data.getValue() == 1) {
                                                        subscriptionPlan = TextUtils.equals(currentPlanType, "2") ? "3" : "1";
                                                    } else {
                                                        subscriptionPlan = "2";
                                                    }

                                                    // subScripType defaults to "2". With val 1 it
                                                    // becomes "1" for plan type "1", "3" for "2", and
                                                    // stays "2" for anything else.
                                                    String subScripType = "2";
                                                    if (data.getVal() == 1) {
                                                        subScripType = TextUtils.equals(currentPlanType, "1") ? "1" : TextUtils.equals(currentPlanType, "2") ? "3" : "2";
                                                    }

                                                    // Fall back to the server start time, then the Play purchase time
                                                    String purTime = "0";
                                                    // Example: with an active brand, a data2 start time
                                                    // of "0", a startTimeMillis of "0" and a Play
                                                    // purchase time of "123", purTime becomes "123".
                                                    // Without an active brand it stays "0" whatever the
                                                    // times are.
                                                    if (AdBrandManager.getInstance().hasActiveBrand()) {
                                                        if (TextUtils.isEmpty(purchaseTime) || TextUtils.equals(purchaseTime, "0")) {
                                                            if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0")) {
                                                                purTime = startTimeMillis;
                                                            } else if (!TextUtils.isEmpty(googlePurchaseTime) && !TextUtils.equals(googlePurchaseTime, "0")) {
                                                                purTime = googlePurchaseTime;
                                                            }
                                                        } else {
                                                            purTime = purchaseTime;
                                                        }
                                                    } else {
                                                        purTime = "0";
                                                    }
                                                    // 上报数据
                                                    DownloadLogger.reportSubscriptionStatus(data.getPid(), AdBrandManager.getInstance().hasActiveBrand() ? 1 : 2, 4, AdBrandManager.getInstance().isBrandUnlocked() ? "1" : "2",
                                                            subscriptionPlan, subScripType, data.getMaster(), data.getFid(), SyncHelper.getUserInfo().email, purTime, isAutoRenewing ? 1 : 2,
                                                            data.isTbu() || data.isUbt() ? "2" : "1", pid, subscription_flag);

                                                    // Reached after the status report, which sends brand
                                                    // state as 1 or 2, unlock state as "1" or "2", and
                                                    // "2" when tbu or ubt is true (else "1"), together
                                                    // with the values derived above. cb receives the
                                                    // server's merged subscribed flag.
                                                    if (cb != null) {
                                                        cb.onSuccess(data.getValue() == 1 || data.getVal() == 1);
                                                    }

                                                    // Set for every reply that got past the logout check
                                                    // with a non-null first entry.
                                                    App.useSubscription = true;
                                                    // && binds tighter than ||, so these are three
                                                    // separate alternatives. Ad-free is turned off when
                                                    // val is 1 with master "1", when value is 1 but val
                                                    // is not, or when data2's value is 1.
                                                    if (data.getVal() == 1 && TextUtils.equals(data.getMaster(), "1")
                                                            || data.getValue() == 1 && data.getVal() != 1
                                                            || data2 != null && data2.getValue() == 1) {
                                                        AdBrandManager.getInstance().setAdFree(false);
                                                    }
                                                }

                                                // Revenue tracking needs both data and data2 to be
                                                // present.
                                                if (iphobean.getData() != null && iphobean.getData2() != null) {
                                                    GhsfBean ghsfBean = new GhsfBean(iphobean.getData(), iphobean.getData2());
                                                    AdEventTracker.trackAdRevenue(ghsfBean);
                                                }

                                                // A k1 of "1" under back posts a SelectionEvent
                                                // carrying its f1, and under tbu posts
                                                // eventTbuBlocked; both checks run independently.
                                                IphoBean.Data3 data3 = iphobean.getData_3();
                                                if (data3 != null) {
                                                    if (data3.getBack() != null && TextUtils.equals(data3.getBack().getK1(), "1")) {
                                                        EventBus.getDefault().post(new SelectionEvent(data3.getBack().getF1()));
                                                    }
                                                    if (data3.getTbu() != null && TextUtils.equals(data3.getTbu().getK1(), "1")) {
                                                        EventBus.getDefault().post(Constants.eventTbuBlocked);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String response) {
                                            // A server failure passes the response text to cb. The
                                            // Play-based subscribed flag and the purchases stored
                                            // above remain in place.
                                            if (cb != null) {
                                                cb.onFailure(response);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (cb != null) {
                        // A connection drop reports a decrypted message rather than the null used
                        // by the loader classes.
                        cb.onFailure(ConfigHelper.decryptAes("", ""));
                    }
                }
            });
        }
    }

    @Override
    public void showTrialDialog(Activity activity, String sku, SubscriptionCallback cb) {

    }

    /**
     * Builds a new BilxBean.Data with one card per plan: recurring cards with pType "0", one-time
     * cards with pType "1", and the two trial cards hidden. The same card objects go to
     * PlanPricesLoader, so filling them later also fills data. cb is called only when the billing
     * chain finishes, and not at all if billingClient is null.
     */
    @Override
    public void queryStatus(SubscriptionCallback cb) {
        // 本地数据
        BilxBean.Data data = new BilxBean.Data();

        // Read before connecting; PlanDetailsHandler uses it to pick a trial phase by billing
        // period.
        String currentPlanType = getCurrentPlanType();
        // 订阅
        BilxBean.PriceData oneTimeWeek = new BilxBean.PriceData();
        // One-time and recurring cards share product ids, and pType tells them apart.
        oneTimeWeek.setId(EventCodes.weekProductId);
        oneTimeWeek.setpType("1");
        data.setOneTimeWeek(oneTimeWeek);

        BilxBean.PriceData oneTimeMonth = new BilxBean.PriceData();
        oneTimeMonth.setId(EventCodes.SKU_MONTHLY);
        oneTimeMonth.setpType("1");
        data.setOneTimeMonth(oneTimeMonth);

        BilxBean.PriceData oneTimeYear = new BilxBean.PriceData();
        oneTimeYear.setId(EventCodes.SKU_YEARLY);
        oneTimeYear.setpType("1");
        data.setOneTimeYear(oneTimeYear);

        BilxBean.PriceData week = new BilxBean.PriceData();
        week.setId(EventCodes.weekProductId);
        week.setpType("0");
        data.setWeek(week);

        BilxBean.PriceData month = new BilxBean.PriceData();
        month.setId(EventCodes.SKU_MONTHLY);
        month.setpType("0");
        data.setMonth(month);

        BilxBean.PriceData year = new BilxBean.PriceData();
        year.setId(EventCodes.SKU_YEARLY);
        year.setpType("0");
        data.setYear(year);

        BilxBean.PriceData trail = new BilxBean.PriceData();
        // Trial cards get no id here; PlanDetailsHandler sets it when it finds a matching offer.
        trail.setShow("0");
        trail.setpType("0");
        data.setTrail(trail);

        BilxBean.PriceData oneTimeFamilyWeek = new BilxBean.PriceData();
        oneTimeFamilyWeek.setId(EventCodes.familyWeekProductId);
        oneTimeFamilyWeek.setpType("1");
        data.setOneTimeFamilyWeek(oneTimeFamilyWeek);

        BilxBean.PriceData oneTimeFamilyMonth = new BilxBean.PriceData();
        oneTimeFamilyMonth.setId(EventCodes.familyMonthProductId);
        oneTimeFamilyMonth.setpType("1");
        data.setOneTimeFamilyMonth(oneTimeFamilyMonth);

        BilxBean.PriceData oneTimeFamilyYear = new BilxBean.PriceData();
        oneTimeFamilyYear.setId(EventCodes.familyYearProductId);
        oneTimeFamilyYear.setpType("1");
        data.setOneTimeFamilyYear(oneTimeFamilyYear);

        BilxBean.PriceData familyWeek = new BilxBean.PriceData();
        familyWeek.setId(EventCodes.familyWeekProductId);
        familyWeek.setpType("0");
        data.setFamilyWeek(familyWeek);

        BilxBean.PriceData familyMonth = new BilxBean.PriceData();
        familyMonth.setId(EventCodes.familyMonthProductId);
        familyMonth.setpType("0");
        data.setFamilyMonth(familyMonth);

        BilxBean.PriceData familyYear = new BilxBean.PriceData();
        familyYear.setId(EventCodes.familyYearProductId);
        familyYear.setpType("0");
        data.setFamilyYear(familyYear);

        BilxBean.PriceData familyTrial = new BilxBean.PriceData();
        familyTrial.setShow("0");
        familyTrial.setpType("0");
        data.setFamilyTrial(familyTrial);

        if (billingClient != null) {
            billingClient.startConnection(new PlanPricesLoader(this, familyTrial, currentPlanType, trail, week, month, year, familyYear, familyWeek, familyMonth,
                    oneTimeWeek, oneTimeMonth, oneTimeYear, oneTimeFamilyYear, oneTimeFamilyWeek, oneTimeFamilyMonth, cb, data));
        }
    }

    /**
     * Opens the value from ConfigHelper.decryptAes in a browser and reports onSuccess(true) right
     * away, without waiting for any result.
     */
    @Override
    public void showRewardAd(Activity activity, String count, SubscriptionCallback cb) {
        DeviceInfo3.openBrowser(activity, ConfigHelper.decryptAes("", ""));

        if (cb != null) {
            cb.onSuccess(true);
        }
    }

    @Override
    public void showSuccessDialog(Activity activity, String count, SubscriptionCallback cb) {

    }

    /**
     * Launches a purchase flow for the PriceData passed as data, with pendingSku reset to "". A
     * null or finishing activity, or null data, returns without calling cb. A card without
     * ProductDetails also skips cb.
     */
    @Override
    public void showAdWithData(Activity activity, String count, Object data, SubscriptionCallback cb) {
        if (activity == null || activity.isFinishing() || data == null) {
            return;
        }

        pendingSku = "";
        // A stored purchase token turns the flow into a replacement of the subscription that token
        // belongs to.
        String purchaseToken = SubscriptionManager.getInstance().getPurchaseToken2();

        BilxBean.PriceData bean = (BilxBean.PriceData) data;
        ProductDetails productDetails = bean.getProductDetails();
        if (productDetails != null) {
            if (!TextUtils.isEmpty(purchaseToken)) {
                // upgrade
                BillingFlowParams.SubscriptionUpdateParams param = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseToken) // old purchase token
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                        .build();
                // With CHARGE_FULL_PRICE, the switch replaces the old subscription at once and
                // charges the new plan's full price.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                .setProductDetails(productDetails)
                                                .setOfferToken(bean.getOfferToken())
                                                .build()
                                ))
                        .setSubscriptionUpdateParams(param)
                        .build();
                // The purchase outcome arrives later through the PurchasesUpdatedListener set in
                // getInstance.
                billingClient.launchBillingFlow(activity, billingFlowParams);
            } else {
                ImmutableList productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(bean.getOfferToken())
                                        .build()
                        );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }

            // onSuccess(true) means the flow was launched, not that a purchase was completed.
            if (cb != null) {
                cb.onSuccess(true);
            }
        }
    }

    /**
     * Does nothing for a logged-out user. Otherwise it asks the server for the account state and
     * applies it with position 1. It then calls onSuccess only when the first data entry has both
     * tbu and ubt true, and onFail otherwise or on a server error. A reply that does not parse
     * calls neither.
     */
    public void verifySubscription(PurchaseVerifyCallback callback) {
        if (SyncHelper.isLoggedIn()) {
            String token = PrefsHelper.getString(App.getInstance(), Constants.userTokenKey, "");
            ApiRequests.postTwoStringsF(SyncHelper.getUserInfo().uid, token, new ApiCallback2() {
                @Override
                public void onSuccess(int code, String response) {
                    IphoBean iphobean = JsonUtils.fromJson(response, IphoBean.class);
                    if (iphobean != null) {
                        // Applied before the callback, so the user info is already saved when the
                        // caller hears back.
                        applyResponseBean(iphobean, 1);
                        if (callback != null && iphobean.getData() != null) {
                            boolean tbu = iphobean.getData().get(0).isTbu();
                            boolean ubt = iphobean.getData().get(0).isUbt();
                            if (tbu && ubt) {
                                callback.onSuccess();
                            } else {
                                callback.onFail();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int code, String response) {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * Starts a connection whose PurchaseHistoryLoader fills a new empty list. The listener
     * receives that list after the history query, or on a disconnect.
     */
    public void queryPurchaseHistory(PurchaseHistoryListener listener) {
        if (billingClient != null) {
            List purchaseList = new ArrayList();
            billingClient.startConnection(new PurchaseHistoryLoader(this, purchaseList, listener));
        }
    }

    /**
     * Same flow as showAdWithData, but pendingSku is set to count before the flow opens, because
     * processPurchase reads it when the purchase update arrives. data must be a non-null
     * BilxBean.PriceData.
     */
    public void purchaseProductForUser(Activity activity, String sku, Object data, String count, SubscriptionCallback cb) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 在调起支付窗口前保存 sku
        pendingSku = count;
        // A non-empty token from SubscriptionManager selects the replacement branch below.
        String purchaseToken = SubscriptionManager.getInstance().getPurchaseToken2();

        BilxBean.PriceData bean = (BilxBean.PriceData) data;
        ProductDetails productDetails = bean.getProductDetails();
        if (productDetails != null) {
            if (!TextUtils.isEmpty(purchaseToken)) {
                // upgrade
                BillingFlowParams.SubscriptionUpdateParams param = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseToken) // old purchase token
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                        .build();
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                .setProductDetails(productDetails)
                                                .setOfferToken(bean.getOfferToken())
                                                .build()
                                ))
                        .setSubscriptionUpdateParams(param)
                        .build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
            } else {
                ImmutableList productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(bean.getOfferToken())
                                        .build()
                        );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }

            // Reports that the flow was launched, not that the purchase succeeded.
            if (cb != null) {
                cb.onSuccess(true);
            }
        }
    }

    /**
     * Maps the plan type saved in preferences onto a plan code through a chain of equality tests
     * against values from ConfigHelper.decryptAes, with a decrypted default when none match. The
     * result feeds queryStatus and checkTrialEligibility, which split it on "-".
     */
    public String getCurrentPlanType() {
        String type = PrefsHelper.getString(App.getAppContext(), Constants.planTypeKey, "");
        String currentPlanType = ConfigHelper.decryptAes("", "");
        if (TextUtils.equals(type, ConfigHelper.decryptAes("", ""))
                || TextUtils.equals(type, ConfigHelper.decryptAes("", ""))) {
            currentPlanType = ConfigHelper.decryptAes("", "");
        } else if (TextUtils.equals(type, ConfigHelper.decryptAes("", ""))) {
            currentPlanType = ConfigHelper.decryptAes("", "");
        } else if (TextUtils.equals(type, ConfigHelper.decryptAes("", ""))) {
            currentPlanType = ConfigHelper.decryptAes("", "");
        } else if (TextUtils.equals(type, ConfigHelper.decryptAes("", ""))) {
            currentPlanType = ConfigHelper.decryptAes("", "");
        } else if (TextUtils.equals(type, ConfigHelper.decryptAes("", ""))) {
            currentPlanType = ConfigHelper.decryptAes("", "");
        } else if (TextUtils.equals(type, ConfigHelper.decryptAes("", ""))) {
            currentPlanType = ConfigHelper.decryptAes("", "");
        }

        return currentPlanType;
    }

    /**
     * Creates a card whose id is count and lets SinglePlanLoader fill and report it; with no
     * client, nothing happens and cb is not called.
     */
    public void loadPlanPrice(String count, SubscriptionCallback cb) {
        BilxBean.PriceData data = new BilxBean.PriceData();
        data.setId(count);

        if (billingClient != null) {
            billingClient.startConnection(new SinglePlanLoader(this, cb, count, data));
        }
    }

    /**
     * Same as loadPlanPrice, but through ProductDetailsLoader, which keeps only free-trial offers.
     */
    public void loadProductPrice(String count, SubscriptionCallback cb) {
        BilxBean.PriceData data = new BilxBean.PriceData();
        data.setId(count);

        if (billingClient != null) {
            billingClient.startConnection(new ProductDetailsLoader(this, cb, count, data));
        }
    }

    /**
     * Reports true when a phase of the monthly or yearly offers has the billing period named in
     * the plan code from getCurrentPlanType, and false when none does. A non-OK setup and a lost
     * connection both answer true. callback must be non-null, since it is called without a check.
     */
    public void checkTrialEligibility(SubscriptionCheckCallback callback) {
        isLoaded = false;
        isChecking = false;

        String currentPlanType = getCurrentPlanType();

        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult p1) {

                    if (p1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
                                                .build()
                                );
                        QueryProductDetailsParams params =
                                QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {

                                ProductDetails.PricingPhase pricingPhase_T = null;
                                for (ProductDetails productDetails : list) {
                                    List<ProductDetails.SubscriptionOfferDetails> list2 = productDetails.getSubscriptionOfferDetails();
                                    if (list2 != null) {
                                        for (ProductDetails.SubscriptionOfferDetails bean : list2) {
                                            List<ProductDetails.PricingPhase> pricingPhases = bean.getPricingPhases().getPricingPhaseList();
                                            // planCode[1] is compared with each phase's billing
                                            // period, and the first equal phase is kept.
                                            String[] planCode = currentPlanType.split("-");
                                            if (TextUtils.equals("", planCode[0]) && TextUtils.equals(productDetails.getProductId(), EventCodes.SKU_MONTHLY)) {
                                                String billingPeriod = planCode[1];
                                                for (ProductDetails.PricingPhase bean2 : pricingPhases) {
                                                    String billingPeriod_1 = bean2.getBillingPeriod();
                                                    if (TextUtils.equals(billingPeriod, billingPeriod_1)) {
                                                        pricingPhase_T = bean2;
                                                        break;
                                                    }
                                                }
                                            } else if (TextUtils.equals("", planCode[0]) && TextUtils.equals(productDetails.getProductId(), EventCodes.SKU_YEARLY)) {
                                                String billingPeriod = planCode[1];
                                                for (ProductDetails.PricingPhase bean2 : pricingPhases) {
                                                    String billingPeriod_1 = bean2.getBillingPeriod();
                                                    if (TextUtils.equals(billingPeriod, billingPeriod_1)) {
                                                        pricingPhase_T = bean2;
                                                        break;
                                                    }
                                                }
                                            }
                                            // Stops scanning this product's offers after a match.
                                            // Later products are still scanned but cannot clear
                                            // the match, because pricingPhase_T is only ever given
                                            // non-null values.
                                            if (pricingPhase_T != null) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                callback.onResult(pricingPhase_T != null ? true : false);
                            }
                        });
                    } else {
                        // A non-OK setup response counts as eligible.
                        callback.onResult(true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A dropped connection also counts as eligible.
                    callback.onResult(true);
                }
            });
        }
    }

    /**
     * Runs for each purchase update, but only when SubscriptionManager reports subscription
     * support. It clears the saved plan key for certain SKUs, posts the purchase JSON with
     * pendingSku to the server, and applies the reply with position 0. It also saves the purchase
     * locally and acknowledges it if it is purchased and not yet acknowledged. The server request
     * and the acknowledgement run independently, so their completion order is not fixed.
     */
    private static void processPurchase(Purchase purchase) {
        if (SubscriptionManager.getInstance().isSubscriptionSupported()) {

            String localPlanKey = PrefsHelper.getString(App.getAppContext(), Constants.planKey, "");
            if (!TextUtils.isEmpty(localPlanKey)) {
                // The plan key is cleared when the promo SKU is bought under a matching key, or
                // whenever the cancel SKU is bought; only the purchase's first SKU is compared.
                if (localPlanKey.contains(ConfigHelper.decryptAes("", "")) && TextUtils.equals(purchase.getSkus().get(0), EventCodes.promoSku)) {
                    PrefsHelper.putString(App.getAppContext(), Constants.planKey, "");
                } else if (TextUtils.equals(purchase.getSkus().get(0), EventCodes.cancelSku)) {
                    PrefsHelper.putString(App.getAppContext(), Constants.planKey, "");
                }
            }

            List jsons = new ArrayList();
            String originalJson = purchase.getOriginalJson();
            // Sent as a one-element JSON list built from the purchase's original JSON.
            jsons.add(JsonUtils.fromJson(originalJson, Ojb7Bean.class));
            String token = PrefsHelper.getString(App.getInstance(), Constants.userTokenKey, "");
            ApiRequests.postFourStringsWithDefaults(SyncHelper.getUserInfo().uid, pendingSku, token, JsonUtils.listToJson(jsons), new ApiCallback2() {
                @Override
                public void onSuccess(int i, String s) {
                    IphoBean iphobean = JsonUtils.fromJson(s, IphoBean.class);
                    if (iphobean != null) {
                        applyResponseBean(iphobean, 0);
                    }
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });

            // Saved before any acknowledgement, so SubscriptionManager also receives purchases
            // that are still pending.
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            SubscriptionManager.savePurchases(list);

            // Acknowledge the subscription, then report the active subscriptions
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                    // Only an OK acknowledgement leads to the report, which sends each active
                    // subscription's first SKU, purchase time and auto-renew state (1 or 2).
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && getBillingClient() != null) {
                        QueryPurchasesParams subsP = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build();
                        getBillingClient().queryPurchasesAsync(subsP, new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        Purchase purchase = list.get(i);
                                        DownloadLogger.reportPurchase(purchase.getSkus().get(0), 1, 3, purchase.getPurchaseTime(), purchase.isAutoRenewing() ? 1 : 2);
                                    }
                                }
                            }
                        });
                    }
                    System.out.println();
                }
            };

            // Play refunds purchases that are not acknowledged in time, so this step matters.
            // Pending purchases are skipped here and handled when a later update reports them as
            // PURCHASED; purchases that are already acknowledged produce no report.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }
        }
    }

    /**
     * Shared mapping of a server account reply, called from processPurchase with pos 0 and from
     * verifySubscription with pos 1. It writes device subscription fields, the saved user info, a
     * one-time brand info preference and a status report, and ends with a PositionEvent carrying
     * pos. A logout flag clears the session and skips everything after the data2 fields. Unlike
     * checkSubscription, it posts no subscribed events and does not touch the ad-free flag.
     */
    private static void applyResponseBean(IphoBean iphobean, int pos) {
        List<IphoBean.Data> data = iphobean.getData();
        // The data list must hold at least one entry, since its first entry is read directly.
        IphoBean.Data dataBean = data.get(0);
        if (dataBean != null) {
            String typeCode = "0";
            String pid = "";
            String purchaseTime = "0";
            String subscription_flag = "1";

            if (iphobean.getData2() != null) {
                pid = iphobean.getData2().getPid();
                // Here typeCode is data2's t1 and drives subscriptionPlan below, whereas
                // checkSubscription keeps f1 in typeCode and uses t1 as the plan type.
                typeCode = iphobean.getData2().getT1();
                purchaseTime = iphobean.getData2().getStartTime();
                subscription_flag = iphobean.getData2().getValue() == 1 ? "1" : "2";

                // 存储参数
                AdBrandTool.getInstance().setDeviceSubPid(iphobean.getData2().getPid());
                AdBrandTool.getInstance().setDeviceSubscribedType(iphobean.getData2().getValue() == 1);
                AdBrandTool.getInstance().setVipFrom(iphobean.getData2().getT1());
            }

            //登出
            if (dataBean.getLogout() == 1) {
                // Returns before the user info, report and PositionEvent, so callers receive no
                // event after a logout.
                SyncHelper.clearUserSession(true);
                return;
            }
            // value or val equal to 1 sets the subscribed flag; any other combination clears it.
            AdBrandManager.getInstance().setSubscribed(dataBean.getValue() == 1 || dataBean.getVal() == 1);
            UserInfoBean z3z5Bean = SyncHelper.getUserInfo();
            z3z5Bean.fid = dataBean.getFid();
            z3z5Bean.master = dataBean.getMaster();
            z3z5Bean.val = dataBean.getVal();
            z3z5Bean.pid = dataBean.getPid();
            z3z5Bean.sub = dataBean.getSub();
            z3z5Bean.bb = dataBean.isBb();
            z3z5Bean.app_id = dataBean.getApp_id();
            z3z5Bean.shelf = dataBean.getShelf();
            z3z5Bean.app_os = dataBean.getApp_os();
            z3z5Bean.brand_uid = dataBean.getUid();
            z3z5Bean.brand_mail = dataBean.getMail();
            z3z5Bean.app_name = dataBean.getApp_name();
            z3z5Bean.tbu = dataBean.isTbu();
            z3z5Bean.ubt = dataBean.isUbt();
            z3z5Bean.expires_date_ms = dataBean.getExpires_date_ms();

            String c1 = dataBean.getC1();
            String c2 = dataBean.getC2();
            String c3 = dataBean.getC3();
            // Save c1##c2##c3 once
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0")) {
                // Stored only when c1 and c2 are non-empty and c1 is not "0", and only if nothing
                // is stored yet, so the first qualifying reply wins. For example, c1 "a", c2 "b"
                // and c3 "c" are saved as "a##b##c".
                String localC1 = PrefsHelper.getString(App.getAppContext(), Constants.brandInfoKey, "");
                if (TextUtils.isEmpty(localC1)) {
                    PrefsHelper.putString(App.getAppContext(), Constants.brandInfoKey, c1 + "##" + c2 + "##" + c3);
                }
            }

            String startTimeMillis = dataBean.getStartTimeMillis();
            SyncHelper.saveUserInfo(null, z3z5Bean);
            Purchase purchase = SubscriptionManager.getInstance().getFirstPurchase();
            boolean isAutoRenewing = false;
            String googlePurchaseTime = "0";
            if (purchase != null) {
                isAutoRenewing = purchase.isAutoRenewing();
                googlePurchaseTime = purchase.getPurchaseTime() + "";
            }

            String subscriptionPlan = "";
            if (dataBean.getValue() == 1) {
                // value 1 gives "3" when data2's t1 is "2" and "1" otherwise; value not 1 gives
                // "2".
                subscriptionPlan = TextUtils.equals(typeCode, "2") ? "3" : "1";
            } else {
                subscriptionPlan = "2";
            }

            // Simpler than in checkSubscription: val 1 gives "1", and anything else gives "2".
            String subScripType = dataBean.getVal() == 1 ? "1" : "2";

            // Fall back to the server start time, then the Play purchase time
            String purTime = "0";
            // data2's start time is used when it is set. The fallback applies only when it is
            // empty or "0", and without an active brand the time sent is "0".
            if (AdBrandManager.getInstance().hasActiveBrand()) {
                if (TextUtils.isEmpty(purchaseTime) || TextUtils.equals(purchaseTime, "0")) {
                    if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0")) {
                        purTime = startTimeMillis;
                    } else if (!TextUtils.isEmpty(googlePurchaseTime) && !TextUtils.equals(googlePurchaseTime, "0")) {
                        purTime = googlePurchaseTime;
                    }
                } else {
                    purTime = purchaseTime;
                }
            } else {
                purTime = "0";
            }

            // Same report layout as in checkSubscription; "2" is sent when tbu or ubt is true, and
            // "1" otherwise.
            DownloadLogger.reportSubscriptionStatus(dataBean.getPid(), AdBrandManager.getInstance().hasActiveBrand() ? 1 : 2, 4, AdBrandManager.getInstance().isBrandUnlocked() ? "1" : "2",
                    subscriptionPlan, subScripType, dataBean.getMaster(), dataBean.getFid(), SyncHelper.getUserInfo().email, purTime, isAutoRenewing ? 1 : 2,
                    dataBean.isTbu() || dataBean.isUbt() ? "2" : "1", pid, subscription_flag);

            // pos lets listeners tell the source apart: 0 after a purchase, 1 after
            // verifySubscription.
            EventBus.getDefault().post(new PositionEvent(pos));
        }
    }

    // Reads the count and unit letter of a billing period
    private String formatPeriod(String period) {
        // Play returns billing periods in ISO 8601 form, for example "P3M". Index 1 is read as a
        // single-digit count and index 2 as the unit letter. Null or empty input returns "" before
        // any indexing.
        if (TextUtils.isEmpty(period)) {
            return "";
        }
        char countChar = period.charAt(1);
        char unitChar = period.charAt(2);
        String count = String.valueOf(countChar);
        // Integer.valueOf throws NumberFormatException when the character at index 1 is not a
        // digit.
        int value = Integer.valueOf(count);
        if (TextUtils.equals("" + unitChar, "")) {
            // In each unit branch a count above 1 takes the plural suffix, so 3 gives "3 months"
            // and 1 gives "1st month". A unit that matches no branch returns "".
            return count + (value > 1 ? " days" : "st day");
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return count + (value > 1 ? " months" : "st month");
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return count + (value > 1 ? " years" : "st year");
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return count + (value > 1 ? " weeks" : "");
        }
        return "";
    }

    /**
     * Maps the unit letter at index 2 to a value from ConfigHelper.decryptAes, or "" for any other
     * unit. Unlike formatPeriod it has no empty check, so period needs at least three characters.
     */
    private String formatPeriodLabel(String period) {
        char unitChar = period.charAt(2);
        if (TextUtils.equals("" + unitChar, "")) {
            return ConfigHelper.decryptAes("", "");
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return ConfigHelper.decryptAes("", "");
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return ConfigHelper.decryptAes("", "");
        }
        return "";
    }

    // Converts a billing period into a number of days
    private String formatPeriodDays(String period) {
        // Reads the period the same way as formatPeriod but converts it to days, counting 30 days
        // per month and 365 per year. For example, count 2 gives "60 Days" in the month branch,
        // "730 Days" in the year branch and "14 Days" in the week branch.
        if (TextUtils.isEmpty(period)) {
            return "";
        }
        char countChar = period.charAt(1);
        char unitChar = period.charAt(2);
        String count = String.valueOf(countChar);
        int value = Integer.valueOf(count);
        boolean isDays = TextUtils.equals("" + unitChar, "");
        String days = " Days";
        if (isDays) {
            // In the day branch, a count of 1 or less gives "1st day", and a larger count gives,
            // for example, "5 Days".
            return count + (value <= 1 ? "st day" : days);
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return value * 30 + " Days";
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return value * 365 + " Days";
        }
        if (TextUtils.equals("" + unitChar, "")) {
            return value * 7 + " Days";
        }
        return "";
    }

    /**
     * These static bridges let the loader and handler classes reach the private formatters through
     * the given instance.
     */
    static String describePeriod(SubscriptionBilling billing, String period) {
        return billing.formatPeriod(period);
    }

    static String describePeriodLabel(SubscriptionBilling billing, String period) {
        return billing.formatPeriodLabel(period);
    }

    static String describePeriodDays(SubscriptionBilling billing, String period) {
        return billing.formatPeriodDays(period);
    }

    /**
     * Returns null until getInstance has run.
     */
    static BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Entry point used by the purchase listener set up in getInstance.
     */
    static void handlePurchase(Purchase purchase) {
        processPurchase(purchase);
    }

    /**
     * Result of verifySubscription: onSuccess only when both tbu and ubt are true.
     */
    public interface PurchaseVerifyCallback {
        void onFail();

        void onSuccess();
    }

    /**
     * Receives the history entries converted to Ojb7Bean, possibly an empty list.
     */
    public interface PurchaseHistoryListener {
        void onPurchasesLoaded(List<Ojb7Bean> items);
    }

    /**
     * eligible is also true when billing setup fails or the connection drops.
     */
    public interface SubscriptionCheckCallback {
        void onResult(boolean eligible);
    }
}
