/*
 * Wraps the Play Billing client for subscriptions. A lazily created singleton owns one static
 * BillingClient, whose purchase-update callback uploads new purchases to the app server and
 * acknowledges them. The other public methods each start a billing connection and chain
 * asynchronous callbacks, either helper classes in this package or inline ones, to load prices,
 * check promotions or read purchases and history. Results are handed back on the UI thread. Server
 * replies from the verify, bind and upgrade calls are parsed into SubStatusResponse and copied
 * into the saved PersonInfo, AdBrandTool flags, RxBus events and a PointEvent report, while
 * purchases are mirrored in a static list and in the SUBSCRIBED_INFO preference.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.data.bean.SubStatusResponse;
import com.music.youngradiopro.data.bean.PurchaseRecord;
import com.music.youngradiopro.data.event.SubStatusChangedEvent;
import com.music.youngradiopro.data.event.RenewReminderEvent;
import com.music.youngradiopro.data.event.GpInitDoneEvent;
import com.music.youngradiopro.data.event.SubVerifiedEvent;
import com.music.youngradiopro.data.event.FreeTrialActivatedEvent;
import com.music.youngradiopro.data.event.BackPopupEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.PersonInfo;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DevicesUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.shapps.mintubeapp.utils.RxBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoogleSubManager implements ISubProduct {

    /**
     * Static, so it carries a value from getBuyProductData, set just before a purchase flow
     * starts, to handlePurchase, which runs later from the update callback and sends it with the
     * upgrade request. The four-argument getBuyProductData sets it to an empty string.
     */
    private static String brandUid;

    // 存储购买信息
    private static List<Purchase> purchasedTokenList = new ArrayList<>();

    // 存储购买信息
    public List<Purchase> getPurchasedTokenList() {
        // Returns the static list itself, so callers see later changes made by
        // setPurchasedTokenList.
        return purchasedTokenList;
    }

    /**
     * Set on the first getInstance call, together with billingClient; both are null before that.
     */
    private static GoogleSubManager instance;

    /**
     * State shared by the promotional-price chain. ActivityPriceSkuListener writes sku and
     * introductoryPricePeriod, ActivityPriceBillListener sets isShow, and getIsShowActivityPrice
     * resets both flags before each run.
     */
    String introductoryPricePeriod;
    String sku;
    boolean isShow = false;
    boolean isHaveActivity = false;

    WeakReference<Context> mActivityReference;
    GoogleSubManager(@NonNull Context context) {
        // The context is held through a WeakReference, so the manager does not keep it alive.
        this.mActivityReference = new WeakReference(context);
    }

    /**
     * The first call builds the singleton and the static billingClient with the application
     * context; later calls return the same instance. Methods such as getBillingData or
     * getProductData do nothing while billingClient is null, so getInstance must run before them.
     */
    public static GoogleSubManager getInstance() {
        if (instance == null) {
            instance = new GoogleSubManager(App.getInstance());
            billingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Only an OK result with a non-null list is handled; any other
                            // response code, such as a cancelled flow, is ignored.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list!=null) {
                                for (Purchase purchase : list) {
                                    // Only PURCHASED purchases turn on the AdBrandTool subscribed
                                    // flags, but every purchase in the list, pending ones
                                    // included, goes through handlePurchase.
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AdBrandTool.getInstance().supportKocSubEvent(true);
                                        AdBrandTool.getInstance().setSubscribedType(true);
                                    }
                                    handlePurchase(purchase);
                                }
                            }
                        }
                    }).enablePendingPurchases().build();
        }
        return instance;
    }

    // 用户临时储存本地新购买的商品信息, 判断是否续费等情况
    public Purchase getLocalPurchase() {
        // Returns null when no purchase is stored. setPurchasedTokenList replaces the list as a
        // whole, so this is the first purchase from the latest query, or the single purchase
        // stored by handlePurchase.
        if (purchasedTokenList.size() < 1) {
            return null;
        } else {
            return purchasedTokenList.get(0);
        }
    }

    // 获取已购订阅的旧 token
    public String getOldToken() {
        // Returns an empty string when nothing is stored; getBuyProductData then starts a plain
        // purchase instead of a replacement.
        if (purchasedTokenList.size() < 1) {
            return "";
        } else {
            Purchase oldPurchase = purchasedTokenList.get(0);
            return oldPurchase.getPurchaseToken();
        }
    }

    /**
     * 根据 时间格式 获取单位
     */
    final String getUnit(String introductoryPricePeriod) {
        // A null or empty period gives an empty string, so callers may pass the introductory
        // period of a product that has none.
        if (TextUtils.isEmpty(introductoryPricePeriod)) {
            return "";
        }
        // Only the character at index 1 is read as the count and the one at index 2 as the unit. A
        // period shorter than three characters throws StringIndexOutOfBoundsException.
        char data = introductoryPricePeriod.charAt(1);
        char val = introductoryPricePeriod.charAt(2);


        // Integer.valueOf throws NumberFormatException if the character at index 1 is not a digit.
        int date = Integer.valueOf(String.valueOf(data));
        // Stays empty when the unit character matches none of the branches.
        String result = "";
        if (TextUtils.equals(val + "", "")) {
            // A count of 1 takes the ordinal form: count 1 gives "1st day" and count 3 gives "3
            // days"; the month and year branches work the same way.
            result = date + (date > 1 ? " days" : "st day");
        } else if (TextUtils.equals(val + "", "")) {
            result = date + (date > 1 ? " months" : "st month");
        } else if (TextUtils.equals(val + "", "")) {
            result = date + (date > 1 ? " years" : "st year");
        } else if (TextUtils.equals(val + "", "")) {
            // In the week branch a count of 1 adds no unit text, so the result is just "1".
            result = date + (date > 1 ? " weeks" : "");
        }
        return result;
    }

    /**
     * Maps the unit character at index 2 of a subscription period to a label returned by
     * LanguageStringUtils.myDecryptNB. Unlike getUnit it has no empty check, so a null period
     * throws NullPointerException and a short one throws StringIndexOutOfBoundsException. An
     * unmatched unit returns an empty string.
     */
    final String getUnit2(final String subscriptionPeriod) {
        char val = subscriptionPeriod.charAt(2);

        String result = "";

        if (TextUtils.equals(val + "", "")) {
            result = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(val + "", "")) {
            result = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(val + "", "")) {
            result = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        }

        return result;
    }


    /**
     * 根据 时间格式 获取天数
     */
    final String getUnit3(String introductoryPricePeriod) {
        // Same parsing and guards as getUnit, but the result is always a day count: a month counts
        // as 30 days, a year as 365 and a week as 7.
        if (TextUtils.isEmpty(introductoryPricePeriod)) {
            return "";
        }
        char data = introductoryPricePeriod.charAt(1);
        char val = introductoryPricePeriod.charAt(2);


        int date = Integer.valueOf(String.valueOf(data));
        String result = "";
        if (TextUtils.equals(val + "", "")) {
            // The day branch keeps getUnit's wording for a count of 1, "1st day", and uses " Days"
            // otherwise.
            result = date + (date > 1 ? " Days" : "st day");
        } else if (TextUtils.equals(val + "", "")) {
            // For example, count 2 gives "60 Days" here, "730 Days" in the year branch and "14
            // Days" in the week branch.
            result = date * 30 + " Days";
        } else if (TextUtils.equals(val + "", "")) {
            result = date * 365 + " Days";
        } else if (TextUtils.equals(val + "", "")) {
            result = date * 7 + " Days";
        }
        return result;
    }

    /**
     * Static and package-private; the helper listener classes in this package call it directly.
     * getInstance assigns it.
     */
    static BillingClient billingClient;

    /**
     * True only when isFeatureSupported returns an OK response for the given feature string. When
     * it is true, handlePurchase returns at once, skipping the upload, local storage and
     * acknowledgement. billingClient must already exist.
     */
    public boolean isSupportNewAPI() {
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        int responseCode = billingResult.getResponseCode();
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Sends the stored purchase records (SUBSCRIBED_INFO), the tool purchase info and the given
     * product id to the server, then applies the reply. The listener's onSuccess runs after any
     * reply, including one that does not parse, except when the server asks for logout. In that
     * case the method returns before calling the listener, and onFail is used only when the
     * request itself fails.
     */
    public void verifySubStatus(String productId, onVerifyListener listener) {
        String subInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
        String toolSubInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO_TOOL, "");
        AppNetApi.iap_vertify_gp(UserHelper.getPersonInfo().uid,
                subInfo, "", "1", "0", productId, toolSubInfo, new ApiListener() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        SubStatusResponse subbean = GsonUtils.jsonToBean(response, SubStatusResponse.class);
                        if (subbean != null) {
                            SubStatusResponse.Data2 data2 = subbean.getData2();
                            // Defaults used when data2 is missing: empty pid, t1 "0", start time
                            // "0", f1 "0" and subStatus "1".
                            String pid = "";
                            String t1 = "0";
                            String start_time = "0";
                            String f1 = "0";
                            String subStatus = "1";
                            if (data2 != null) {
                                pid = data2.getPid();
                                t1 = data2.getT1();
                                start_time = data2.getStartTime();
                                f1 = data2.getF1();
                                // subStatus is "1" when data2's value is 1 and "2" otherwise.
                                subStatus = data2.getValue() == 1 ? "1" : "2";
                                AdBrandTool.getInstance().setDeviceSubPid(data2.getPid());

                                AdBrandTool.getInstance().setDeviceSubscribedType(data2.getValue() == 1);

                                AdBrandTool.getInstance().setVipFrom(data2.getT1());


                                AdBrandTool.getInstance().setGuideDiscount(data2.getF2());

                            }

                            // Only the first entry of getData() is used; an empty list makes
                            // get(0) throw.
                            SubStatusResponse.Data data = subbean.getData().get(0);
                            if (data != null) {
                                // A logout flag signs the user out and returns at once, skipping
                                // storage, events, the report and the listener.
                                if (data.getLogout() == 1) {
                                    UserHelper.toSignOutCurrentAccount(true);
                                    return;
                                }
                                // The server-side subscribed flag is true when either value or val
                                // is 1.
                                AdBrandTool.getInstance().setGoogleSeverSubscribedType(data.getValue() == 1||data.getVal() == 1);
                                PersonInfo personInfo = UserHelper.getPersonInfo();
                                personInfo.fid = data.getFid();
                                personInfo.master = data.getMaster();
                                personInfo.val = data.getVal();
                                personInfo.pid = data.getPid();
                                personInfo.sub = data.getSub();
                                personInfo.bb = data.isBb();
                                personInfo.app_id = data.getApp_id();
                                personInfo.shelf = data.getShelf();
                                personInfo.app_os = data.getApp_os();
                                personInfo.brand_uid = data.getUid();
                                personInfo.brand_mail = data.getMail();
                                personInfo.app_name = data.getApp_name();
                                personInfo.tbu = data.isTbu();
                                personInfo.ubt = data.isUbt();
                                personInfo.expires_date_ms = data.getExpires_date_ms();
                                String startTimeMillis = data.getStartTimeMillis();

                                // PersonInfo is saved before SubVerifiedEvent is posted, so
                                // anything reacting to the event reads the updated fields.
                                UserHelper.toSavePersonAccountInfo(null, personInfo);
                                RxBus.getInstance().post(new SubVerifiedEvent());

                                // payType defaults to 2 and becomes 1 only for an auto-renewing
                                // stored purchase; okrTime is that purchase's time in
                                // milliseconds, as a string.
                                int payType = 2;
                                String okrTime = "0";
                                Purchase locPur = getInstance().getLocalPurchase();

                                if (locPur != null) {
                                    payType = locPur.isAutoRenewing() ? 1 : 2;
                                    okrTime = locPur.getPurchaseTime() + "";
                                    // RenewReminderEvent needs all four conditions: a logged-in
                                    // user, an auto-renewing stored purchase, t1 equal to "2" and
                                    // val equal to 1.
                                    if (UserHelper.isLogin() && payType == 1 && TextUtils.equals(t1, "2") && data.getVal() == 1) {
                                        RxBus.getInstance().post(new RenewReminderEvent());
                                    }
                                }

                                if (TextUtils.equals(f1, "1")) {
                                    RxBus.getInstance().post(new FreeTrialActivatedEvent());
                                }

                                // master is "2" unless value is 1; then it is "3" when t1 is "2"
                                // and "1" for any other t1. For example, value 1 with t1 "0" gives
                                // "1".
                                String master = "2";

                                if (data.getValue() == 1) {
                                    if (TextUtils.equals(t1, "2")) {
                                        master = "3";
                                    } else {
                                        master = "1";
                                    }
                                }

                                // kocSubLvl depends on val instead: with val 1, t1 "1" gives "1",
                                // t1 "2" gives "3" and any other t1 gives "2"; without val 1 it
                                // stays "2".
                                String kocSubLvl = "2";
                                if (data.getVal() == 1) {
                                    if (TextUtils.equals(t1, "1")) {
                                        kocSubLvl = "1";
                                    } else if (TextUtils.equals(t1, "2")) {
                                        kocSubLvl = "3";
                                    } else {
                                        kocSubLvl = "2";
                                    }
                                }

                                // When AdBrandTool reports a subscription, the start time is
                                // chosen in order: data2's start time if it is set and not "0",
                                // else the server's startTimeMillis, else the stored purchase
                                // time, else "0". When there is no subscription it is always "0".
                                // For example, data2 start "0", empty startTimeMillis and okrTime
                                // "123" give "123".
                                if (AdBrandTool.getInstance().isSubscribedType()) {
                                    if (TextUtils.isEmpty(start_time) || TextUtils.equals(start_time, "0")) {
                                        if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0"))
                                            start_time = startTimeMillis;
                                        else if (TextUtils.isEmpty(okrTime) || TextUtils.equals(okrTime, "0")) {
                                            start_time = "0";
                                        } else {
                                            start_time = okrTime;
                                        }
                                    }
                                } else {
                                    start_time = "0";
                                }

                                // The tbu argument is "2" when either tbu or ubt is set and "1"
                                // otherwise; the status argument is 1 when AdBrandTool reports a
                                // subscription and 2 otherwise.
                                PointEvent.subscribe_status(data.getPid(), (AdBrandTool.getInstance().isSubscribedType() ? 1
                                        : 2), 4, AdBrandTool.getInstance().isLocalSubscribedType() ? "1" : "2", master, kocSubLvl,
                                        data.getMaster(), data.getFid(), UserHelper.getPersonInfo().email, start_time, payType,
                                        ((data.isTbu()||data.isUbt())?"2":"1"), pid, subStatus);

                                // supportKocSubEvent(false) is called in three cases: val is 1
                                // with master "1"; value is 1 but val is not; or data2's value is
                                // 1. Otherwise the flag keeps whatever onPurchasesUpdated set.
                                if ((data.getVal() == 1 && TextUtils.equals(data.getMaster(), "1")) || (data.getValue() == 1 && data.getVal() != 1) ||
                                        data2 != null && data2.getValue() == 1) {
                                    AdBrandTool.getInstance().supportKocSubEvent(false);
                                }
                            }

                            // data_3 and both of its parts are optional. back.k1 "1" posts
                            // BackPopupEvent with back.f1, and tbu.k1 "1" posts
                            // RX_SHOW_TOOL_G_LOGIN.
                            SubStatusResponse.Data3 data_3 = subbean.getData_3();
                            if (data_3 != null) {
                                if (data_3.getBack() != null && TextUtils.equals(data_3.getBack().getK1(), "1")) {
                                    RxBus.getInstance().post(new BackPopupEvent(data_3.getBack().getF1()));
                                }

                                if (data_3.getTbu() != null && TextUtils.equals(data_3.getTbu().getK1(), "1")) {
                                    RxBus.getInstance().post(Constants.RX_SHOW_TOOL_G_LOGIN);
                                }
                            }
                        }

                        if (listener != null) {
                            listener.onSuccess();
                        }

                    }

                    @Override
                    public void onFailed(int statusCode, String tips) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * Acts only for a logged-in user and otherwise returns without calling the listener. It sends
     * SUBSCRIBED_INFO to bind_gp and applies the reply through setUserSubStatusData with source 1.
     * onSuccess is reported only when both tbu and ubt of the first data entry are true. A reply
     * that does not parse calls neither listener method.
     */
    public void bindGp(onVerifyListener listener) {
        if (UserHelper.isLogin()) {
            String subInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
            AppNetApi.bind_gp(UserHelper.getPersonInfo().uid, subInfo, new ApiListener() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    SubStatusResponse bbBean = GsonUtils.jsonToBean(response, SubStatusResponse.class);
                    if (bbBean != null) {
                        setUserSubStatusData(bbBean, 1);
                        if (listener != null && bbBean.getData() != null) {
                            // onFail is reported here even though the reply was applied, whenever
                            // tbu or ubt is false.
                            if (bbBean.getData().get(0).isTbu() && bbBean.getData().get(0).isUbt()) {
                                listener.onSuccess();
                            } else {
                                listener.onFail();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int statusCode, String tips) {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            });
        }
    }

    /**
     * Handles one purchase from the update callback. It uploads the purchase with brandUid and the
     * previously stored records, replaces the local purchase list with just this purchase, and
     * acknowledges it if it is purchased and not yet acknowledged.
     */
    private static void handlePurchase(Purchase purchase) {
        boolean newApi = getInstance().isSupportNewAPI();
        if (newApi) {
            // When isSupportNewAPI returns true, nothing below runs, including the
            // acknowledgement.
            return;
        }

        List<PurchaseRecord> records = new ArrayList<>();
        records.add(GsonUtils.jsonToBean(purchase.getOriginalJson(), PurchaseRecord.class));

        // Read before setPurchasedTokenList below overwrites SUBSCRIBED_INFO, so the server
        // receives the old records as well as the new one.
        String records_string = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");

        // On success the reply is applied with source 0; a failed request is ignored.
        AppNetApi.upgrade_gp(UserHelper.getPersonInfo().uid, brandUid,
                records_string, GsonUtils.listToJson(records), new ApiListener() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        SubStatusResponse subbean = GsonUtils.jsonToBean(response, SubStatusResponse.class);
                        if (subbean != null) {
                            setUserSubStatusData(subbean, 0);
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String tips) {
                    }
                });

        // The local list now holds only this purchase, so getLocalPurchase and getOldToken return
        // it until the next query replaces it.
        List<Purchase> tokenList = new ArrayList<>();
        tokenList.add(purchase);
        setPurchasedTokenList(tokenList);

        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // After a successful acknowledgement, the current subscriptions are queried again
                // and each one is reported to PointEvent with its first sku, purchase time and
                // auto-renew flag.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && GoogleSubManager.billingClient != null) {
                    GoogleSubManager.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                    if (purchases.size() > 0) {
                                        for (int i = 0; i < purchases.size(); i++) {
                                            Purchase purchase = purchases.get(i);
                                            PointEvent.subscribe_status(purchase.getSkus().get(0), 1, 3, purchase.getPurchaseTime(), purchase.isAutoRenewing() ? 1 : 2);
                                        }
                                    }
                                }
                            });
                }

                System.out.println();
            }
        };

        // Pending or already acknowledged purchases are not acknowledged here, but they were still
        // uploaded and stored above.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                // 如果未确认购买，调用acknowledgePurchase确认购买
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Keeps the static list and the SUBSCRIBED_INFO preference in step. A non-empty list is turned
     * into PurchaseRecord JSON, one record per purchase from its original JSON, and replaces both.
     * A null or empty list clears both.
     */
    public static void setPurchasedTokenList(List<Purchase> tokenList) {
        if (tokenList != null && tokenList.size() > 0) {
            List<PurchaseRecord> records = new ArrayList<>();
            for (int i = 0; i < tokenList.size(); i++) {
                records.add(GsonUtils.jsonToBean(tokenList.get(i).getOriginalJson(), PurchaseRecord.class));
            }
            String records_array = GsonUtils.listToJson(records);
            SharedPreferencesUtil.setString(App.getInstance(), Constants.SUBSCRIBED_INFO, records_array);

            // The list is cleared and refilled in place, so the object returned by
            // getPurchasedTokenList stays the same.
            purchasedTokenList.clear();
            purchasedTokenList.addAll(tokenList);
        } else {
            SharedPreferencesUtil.setString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
            purchasedTokenList.clear();
        }
    }

    /**
     * Applies a bind or upgrade reply much like verifySubStatus, but posts no renew or trial
     * events and leaves the koc flag alone. It also stores a gift code once and finishes with
     * SubStatusChangedEvent carrying the given source: 1 from bindGp, 0 from handlePurchase.
     */
    private static void setUserSubStatusData(SubStatusResponse subbean, int subRefreshSource) {
        String pid = "";
        String t1 = "0";
        String start_time = "0";
        String subStatus = "1";

        // get(0) runs before any null check, so a null or empty data list throws here.
        SubStatusResponse.Data data = subbean.getData().get(0);

        if (subbean.getData2() != null) {
            pid = subbean.getData2().getPid();
            t1 = subbean.getData2().getT1();
            start_time = subbean.getData2().getStartTime();
            subStatus = subbean.getData2().getValue() == 1 ? "1" : "2";
            AdBrandTool.getInstance().setDeviceSubPid(subbean.getData2().getPid());

            AdBrandTool.getInstance().setDeviceSubscribedType(subbean.getData2().getValue() == 1);

            AdBrandTool.getInstance().setVipFrom(subbean.getData2().getT1());
        }

        if (data != null) {
            // The logout path returns before PersonInfo is saved and before SubStatusChangedEvent
            // is posted.
            if (data.getLogout() == 1) {
                UserHelper.toSignOutCurrentAccount(true);
                return;
            }
            AdBrandTool.getInstance().setGoogleSeverSubscribedType(data.getValue() == 1||data.getVal() == 1);

            PersonInfo personInfo = UserHelper.getPersonInfo();

            personInfo.fid = data.getFid();
            personInfo.master = data.getMaster();

            personInfo.val = data.getVal();
            personInfo.pid = data.getPid();
            personInfo.sub = data.getSub();
            personInfo.bb = data.isBb();
            personInfo.app_id = data.getApp_id();
            personInfo.shelf = data.getShelf();
            personInfo.app_os = data.getApp_os();
            personInfo.brand_uid = data.getUid();
            personInfo.brand_mail = data.getMail();

            personInfo.app_name = data.getApp_name();
            personInfo.tbu = data.isTbu();
            personInfo.ubt = data.isUbt();
            personInfo.expires_date_ms = data.getExpires_date_ms();

            String c1 = data.getC1();
            String c2 = data.getC2();
            String c3 = data.getC3();
            String startTimeMillis = data.getStartTimeMillis();
            // The value c1##c2##c3 is saved only when c1 and c2 are non-empty, c1 is not "0" and
            // no value is stored yet, so the first gift code received is kept.
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2)) {
                if (!TextUtils.equals(c1, "0") && TextUtils.isEmpty(SharedPreferencesUtil.getString(App.getContext(), Constants.CODE_TIME_GIFT, ""))) {
                    SharedPreferencesUtil.setString(App.getContext(), Constants.CODE_TIME_GIFT, c1 + "##" + c2 + "##" + c3);
                }
            }

            UserHelper.toSavePersonAccountInfo(null, personInfo);

            int payType = 2;
            String okrTime = "0";

            Purchase locPur = getInstance().getLocalPurchase();

            if (locPur != null) {
                payType = locPur.isAutoRenewing() ? 1 : 2;
                okrTime = locPur.getPurchaseTime() + "";
            }

            // Same master rule as verifySubStatus: "2" unless value is 1, then "3" for t1 "2" and
            // "1" otherwise.
            String master = "2";

            if (data.getValue() == 1) {
                if (TextUtils.equals(t1, "2")) {
                    master = "3";
                } else {
                    master = "1";
                }
            }

            // Same start-time order as verifySubStatus: data2's start time, then startTimeMillis,
            // then the stored purchase time, then "0"; always "0" when there is no subscription.
            if (AdBrandTool.getInstance().isSubscribedType()) {
                if (TextUtils.isEmpty(start_time) || TextUtils.equals(start_time, "0")) {
                    if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0"))
                        start_time = startTimeMillis;
                    else if (TextUtils.isEmpty(okrTime) || TextUtils.equals(okrTime, "0")) {
                        start_time = "0";
                    } else {
                        start_time = okrTime;
                    }
                }
            } else {
                start_time = "0";
            }

            // Here the level argument is simply "1" when val is 1 and "2" otherwise, not the
            // t1-based level used in verifySubStatus.
            PointEvent.subscribe_status(data.getPid(), (AdBrandTool.getInstance().isSubscribedType() ? 1
                    : 2), 4, AdBrandTool.getInstance().isLocalSubscribedType() ? "1" : "2", master, data.getVal() == 1 ? "1" : "2",
                    data.getMaster(), data.getFid(), UserHelper.getPersonInfo().email, start_time, payType,
                    ((data.isTbu()||data.isUbt())?"2":"1"), pid, subStatus);

            RxBus.getInstance().post(new SubStatusChangedEvent(subRefreshSource));
        }
    }

    /**
     * Full start-up check. It connects, queries current subscriptions and stores them, then
     * verifies with the server using product id "0" and applies the reply. On a parsed reply
     * without logout, the listener gets getSuccessData(value or val is 1) and App.isInitFinishGP
     * is set. A request failure passes its tips to getError, and a disconnect passes a string from
     * LanguageStringUtils.myDecryptNB. With a null billingClient nothing happens and the listener
     * is not called.
     */
    public void verifyUserSunStatus(final OnDataGetSuccessListener dataListener) {
        if (billingClient == null) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull final BillingResult billingResult, @NonNull final List<Purchase> purchases) {
                                ThreadUtil.runUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The subscribed flag and stored purchases are updated on
                                        // the UI thread before the server call, so the request
                                        // carries the fresh SUBSCRIBED_INFO.
                                        AdBrandTool.getInstance().setSubscribedType(purchases.size() > 0);
                                        setPurchasedTokenList(purchases);
                                        String subInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
                                        String toolSubInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO_TOOL, "");
                                        AppNetApi.iap_vertify_gp(UserHelper.getPersonInfo().uid,
                                                subInfo, "", "1", "0", "0", toolSubInfo, new ApiListener() {
                                                    @Override
                                                    public void onSuccess(int statusCode, String response) {
                                                        SubStatusResponse subbean = GsonUtils.jsonToBean(response, SubStatusResponse.class);

                                                        if (subbean != null) {
                                                            String pid = "";
                                                            String t1 = "0";
                                                            String start_time = "0";
                                                            String f1 = "0";
                                                            String subStatus = "1";
                                                            SubStatusResponse.Data2 data2 = subbean.getData2();
                                                            if (data2 != null) {
                                                                start_time = data2.getStartTime();
                                                                pid = data2.getPid();
                                                                t1 = data2.getT1();
                                                                f1 = data2.getF1();
                                                                subStatus = data2.getValue() == 1 ? "1" : "2";
                                                                AdBrandTool.getInstance().setDeviceSubPid(data2.getPid());
                                                                AdBrandTool.getInstance().setDeviceSubscribedType(data2.getValue() == 1);
                                                                AdBrandTool.getInstance().setVipFrom(data2.getT1());

                                                                AdBrandTool.getInstance().setGuideDiscount(data2.getF2());
                                                            }

                                                            // Only the first data entry is used; an empty list
                                                            // throws.
                                                            SubStatusResponse.Data data = subbean.getData().get(0);
                                                            if (data != null) {
                                                                // On logout the listener is not called and
                                                                // App.isInitFinishGP is not set.
                                                                if (data.getLogout() == 1) {
                                                                    UserHelper.toSignOutCurrentAccount(true);
                                                                    return;
                                                                }
                                                                AdBrandTool.getInstance().setGoogleSeverSubscribedType(data.getValue() == 1||data.getVal() ==1);
                                                                PersonInfo personInfo = UserHelper.getPersonInfo();
                                                                personInfo.fid = data.getFid();
                                                                personInfo.master = data.getMaster();
                                                                personInfo.val = data.getVal();
                                                                personInfo.pid = data.getPid();
                                                                personInfo.sub = data.getSub();
                                                                personInfo.bb = data.isBb();
                                                                personInfo.app_id = data.getApp_id();
                                                                personInfo.shelf = data.getShelf();
                                                                personInfo.app_os = data.getApp_os();
                                                                personInfo.brand_uid = data.getUid();
                                                                personInfo.brand_mail = data.getMail();
                                                                personInfo.app_name = data.getApp_name();
                                                                personInfo.tbu = data.isTbu();
                                                                personInfo.ubt = data.isUbt();
                                                                personInfo.expires_date_ms = data.getExpires_date_ms();
                                                                String startTimeMillis = data.getStartTimeMillis();

                                                                UserHelper.toSavePersonAccountInfo(null, personInfo);
                                                                // This flow posts GpInitDoneEvent in place of
                                                                // verifySubStatus's SubVerifiedEvent, after
                                                                // PersonInfo is saved.
                                                                RxBus.getInstance().post(new GpInitDoneEvent());

                                                                int payType = 2;
                                                                String okrTime = "0";
                                                                Purchase locPur = GoogleSubManager.this.getLocalPurchase();

                                                                if (locPur != null) {
                                                                    payType = locPur.isAutoRenewing() ? 1 : 2;
                                                                    okrTime = locPur.getPurchaseTime() + "";
                                                                    // Same renew-reminder conditions as verifySubStatus:
                                                                    // logged in, an auto-renewing stored purchase, t1
                                                                    // "2" and val 1.
                                                                    if (UserHelper.isLogin() && payType == 1 && TextUtils.equals(t1, "2") && data.getVal() == 1) {
                                                                        RxBus.getInstance().post(new RenewReminderEvent());
                                                                    }
                                                                }

                                                                if (TextUtils.equals(f1, "1")) {
                                                                    RxBus.getInstance().post(new FreeTrialActivatedEvent());
                                                                }

                                                                // master and kocSubLvl follow the same rules as in
                                                                // verifySubStatus; for example, value 1, val 1 and
                                                                // t1 "2" give master "3" and kocSubLvl "3".
                                                                String master = "2";


                                                                if (data.getValue() == 1) {
                                                                    if (TextUtils.equals(t1, "2")) {
                                                                        master = "3";
                                                                    } else {
                                                                        master = "1";
                                                                    }
                                                                }

                                                                String kocSubLvl = "2";
                                                                if (data.getVal() == 1) {
                                                                    if (TextUtils.equals(t1, "1")) {
                                                                        kocSubLvl = "1";
                                                                    } else if (TextUtils.equals(t1, "2")) {
                                                                        kocSubLvl = "3";
                                                                    } else {
                                                                        kocSubLvl = "2";
                                                                    }
                                                                }
                                                                // Start time is chosen in the same order as
                                                                // verifySubStatus: data2's time, startTimeMillis,
                                                                // the stored purchase time, then "0".
                                                                if (AdBrandTool.getInstance().isSubscribedType()) {
                                                                    if (TextUtils.isEmpty(start_time) || TextUtils.equals(start_time, "0")) {
                                                                        if (!TextUtils.isEmpty(startTimeMillis) && !TextUtils.equals(startTimeMillis, "0"))
                                                                            start_time = startTimeMillis;
                                                                        else if (TextUtils.isEmpty(okrTime) || TextUtils.equals(okrTime, "0")) {
                                                                            start_time = "0";
                                                                        } else {
                                                                            start_time = okrTime;
                                                                        }
                                                                    }
                                                                } else {
                                                                    start_time = "0";
                                                                }

                                                                PointEvent.subscribe_status(data.getPid(), (AdBrandTool.getInstance().isSubscribedType() ? 1
                                                                        : 2), 4, AdBrandTool.getInstance().isLocalSubscribedType() ? "1" : "2", master, kocSubLvl,
                                                                        data.getMaster(), data.getFid(), UserHelper.getPersonInfo().email, start_time, payType,
                                                                        ((data.isTbu()||data.isUbt())?"2":"1"), pid, subStatus);


                                                                if (dataListener != null) {
                                                                    // The listener receives a Boolean here, unlike
                                                                    // getCurrentSubData, which passes the purchase list.
                                                                    dataListener.getSuccessData(data.getValue() == 1||data.getVal() == 1);
                                                                }
                                                                // Set only on this path, after the listener returns,
                                                                // so a reply that does not parse or one that asks
                                                                // for logout leaves it unchanged.
                                                                App.isInitFinishGP = true;

                                                                // Same three conditions as in verifySubStatus turn
                                                                // off the koc sub event.
                                                                if ((data.getVal() == 1 && TextUtils.equals(data.getMaster(), "1")) || (data.getValue() == 1 && data.getVal() != 1)
                                                                        || (data2 != null && data2.getValue() == 1)) {
                                                                    AdBrandTool.getInstance().supportKocSubEvent(false);
                                                                }
                                                            }

                                                            SubStatusResponse.Data3 data_3 = subbean.getData_3();
                                                            if (data_3 != null) {
                                                                if (data_3.getBack() != null && TextUtils.equals(data_3.getBack().getK1(), "1")) {
                                                                    RxBus.getInstance().post(new BackPopupEvent(data_3.getBack().getF1()));
                                                                }

                                                                if (data_3.getTbu() != null && TextUtils.equals(data_3.getTbu().getK1(), "1")) {
                                                                    RxBus.getInstance().post(Constants.RX_SHOW_TOOL_G_LOGIN);
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailed(int statusCode, String tips) {
                                                        if (dataListener != null) {
                                                            dataListener.getError(tips);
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
                if (dataListener != null) {
                    dataListener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Same connection and purchase query as verifyUserSunStatus, without the server call. It
     * updates the subscribed flag and stored purchases and tells the listener whether any
     * subscription exists. The success path calls dataListener without checking for null, so a
     * listener is required here.
     */
    public void verifyUserSunStatusLocal(final OnDataGetSuccessListener dataListener) {
        if (billingClient == null) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull final BillingResult billingResult, @NonNull final List<Purchase> purchases) {
                                ThreadUtil.runUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdBrandTool.getInstance().setSubscribedType(!purchases.isEmpty());
                                        setPurchasedTokenList(purchases);

                                        dataListener.getSuccessData(!purchases.isEmpty());

                                    }
                                });
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (dataListener != null) {
                    dataListener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Starts the history lookup with an empty list that HistoryConnectionListener keeps. On a
     * failed setup or a disconnect that empty list is handed straight to the listener. With a null
     * billingClient the listener is never called.
     */
    public void getBillingData(onGetDataListener listener) {
        if (billingClient != null) {
            List<PurchaseRecord> purchases = new ArrayList<>();

            billingClient.startConnection(new HistoryConnectionListener(this, purchases, listener));
        }
    }

    public interface onGetDataListener {
        void getBillData(List<PurchaseRecord> purchases);
    }

    /**
     * Returns the current subscription purchases, as a list, to the listener on the UI thread.
     * Unlike the verify methods it does not store them; only the AdBrandTool subscribed flag is
     * updated.
     */
    public void getCurrentSubData(final OnDataGetSuccessListener dataListener) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull final List<Purchase> purchases) {
                                    ThreadUtil.runUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdBrandTool.getInstance().setSubscribedType(purchases.size() > 0);
                                            if (dataListener != null) {
                                                dataListener.getSuccessData(purchases);
                                            }
                                        }
                                    });
                                }
                            });
                }


                @Override
                public void onBillingServiceDisconnected() {
                    if (dataListener != null) {
                        dataListener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
    }

    /**
     * Resets the shared flags, then runs the promotional-price chain:
     * ActivityPriceConnectionListener, then ActivityPriceSkuListener, then
     * ActivityPriceBillListener, which ends in getActivityPriceType. With a null billingClient the
     * listener is never called.
     */
    public void getIsShowActivityPrice(onGetgetIsShowActivityPriceListener listener) {
        isShow = false;
        isHaveActivity = false;
        // The discount sku is read once here and shared by the whole chain.
        final String discountProduct = getDiscountProduct();
        if (billingClient != null) {
            billingClient.startConnection(new ActivityPriceConnectionListener(this, discountProduct, listener));
        }
    }

    public interface onVerifyListener {
        void onSuccess();

        void onFail();
    }

    // 促销
    public interface onGetgetIsShowActivityPriceListener {
        void getActivityPriceType(boolean isShowActivityPrice);
    }

    /**
     * Builds PriceData entries for week, month, year and trial, plus their family versions, each
     * with pType "0", inside a new ProductPriceList.Data. It hands all of them to
     * PriceListConnectionListener, which fills them from billing and returns productList to
     * dataListener. With a null billingClient the listener is never called.
     */
    public void getProductData(OnDataGetSuccessListener dataListener) {
        ProductPriceList.Data productList = new ProductPriceList.Data();

        final String discountProduct = getDiscountProduct();

        final ProductPriceList.PriceData weekData = new ProductPriceList.PriceData();
        weekData.setId(AppConstant.week_id);
        weekData.setpType("0");
        productList.setWeek(weekData);

        final ProductPriceList.PriceData monthData = new ProductPriceList.PriceData();
        // The month and year ids use the same marker test as ActivityPriceConnectionListener, so
        // both flows query the same skus.
        if (discountProduct.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            monthData.setId(discountProduct);
        } else {
            monthData.setId(AppConstant.month_0);
        }
        monthData.setpType("0");
        productList.setMonth(monthData);

        final ProductPriceList.PriceData yearData = new ProductPriceList.PriceData();
        if (discountProduct.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            yearData.setId(discountProduct);
        } else {
            yearData.setId(AppConstant.year_id);
        }
        yearData.setpType("0");
        productList.setYear(yearData);

        // The trial entries get no id and start with show "0"; ProductBillListener may set show
        // "0" on them again after checking purchase history.
        final ProductPriceList.PriceData trailData = new ProductPriceList.PriceData();
        trailData.setShow("0");
        trailData.setpType("0");
        productList.setTrail(trailData);


        final ProductPriceList.PriceData familyWeekData = new ProductPriceList.PriceData();
        familyWeekData.setId(AppConstant.family_adfree_week_id);
        familyWeekData.setpType("0");
        productList.setFamilyWeek(familyWeekData);

        final ProductPriceList.PriceData familyMonthData = new ProductPriceList.PriceData();
        familyMonthData.setId(AppConstant.family_adfree_month_id);
        familyMonthData.setpType("0");
        productList.setFamilyMonth(familyMonthData);

        final ProductPriceList.PriceData familyYearData = new ProductPriceList.PriceData();
        familyYearData.setId(AppConstant.family_adfree_year_id);
        familyYearData.setpType("0");
        productList.setFamilyYear(familyYearData);


        final ProductPriceList.PriceData familyTrialData = new ProductPriceList.PriceData();
        familyTrialData.setShow("0");
        familyTrialData.setpType("0");
        productList.setFamilyTrial(familyTrialData);


        if (billingClient != null) {
            billingClient.startConnection(new PriceListConnectionListener(this, discountProduct, weekData, monthData,
                    yearData, familyYearData, familyWeekData, familyMonthData, trailData, familyTrialData,
                    dataListener, productList));
        }
    }

    /**
     * Looks up one subscription product and returns its details in a new PriceData through
     * FreeTrialConnectionListener. The id is set up front, so it is present even when the lookup
     * returns no entries. With a null billingClient the listener is never called.
     */
    public void getDiscountProduct(final String productId, final OnDataGetSuccessListener dataListener) {
        final ProductPriceList.PriceData trialData = new ProductPriceList.PriceData();
        trialData.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new FreeTrialConnectionListener(this, dataListener, productId, trialData));
        }
    }

    @Override
    public void cancelSub(Activity activity, String productId, OnDataGetSuccessListener dataListener) {
        String m = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        DevicesUtils.openBrowser(activity, m);
        if (dataListener != null) {
            dataListener.getSuccessData(true);
        }
    }

    public void changeSub(Activity activity, String productId, OnDataGetSuccessListener dataListener) {

    }

    public void reGetSub(Activity activity, String productId, OnDataGetSuccessListener dataListener) {

    }

    /**
     * Starts the purchase flow for the SkuDetails held in data. If a purchase is stored, its token
     * is passed as the old purchase with CHARGE_FULL_PRICE replacement, so the new subscription
     * replaces it; otherwise a plain purchase starts. The listener gets success once the flow is
     * launched, and also when SkuDetails is null and no flow starts. The purchase outcome arrives
     * later in onPurchasesUpdated. A finishing activity or null data calls nothing.
     */
    public void getBuyProductData(final Activity activity, String productId, Object data, final String brandUid, OnDataGetSuccessListener dataListener) {
        if (activity != null && !activity.isFinishing() && data != null) {
            // Stored before launch because handlePurchase reads it later from the update callback.
            GoogleSubManager.brandUid = brandUid;
            // data must be a ProductPriceList.PriceData; any other type throws ClassCastException.
            ProductPriceList.PriceData priceData = (ProductPriceList.PriceData) data;

            BillingFlowParams billingFlowParams = null;
            if (priceData.getSkuDetails() != null) {
                String oldToken = GoogleSubManager.getInstance().getOldToken();
                if (!TextUtils.isEmpty(oldToken)) {
                    BillingFlowParams.SubscriptionUpdateParams mSubscriptionUpdateParams =
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldToken)
                                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                                    .build();
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(mSubscriptionUpdateParams)
                            .setSkuDetails(priceData.getSkuDetails()).build();
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(priceData.getSkuDetails())
                            .build();
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            }
            if (dataListener != null) {
                dataListener.getSuccessData(true);
            }
        }
    }

    /**
     * Same as the five-argument overload, except that brandUid is set to an empty string, so the
     * upgrade upload that follows sends that empty value.
     */
    public void getBuyProductData(Activity activity, String productId, Object data, OnDataGetSuccessListener dataListener) {
        if (activity != null && !activity.isFinishing() && data != null) {
            GoogleSubManager.brandUid = "";
            ProductPriceList.PriceData priceData = (ProductPriceList.PriceData) data;

            BillingFlowParams billingFlowParams = null;
            if (priceData.getSkuDetails() != null) {
                String oldToken = GoogleSubManager.getInstance().getOldToken();
                if (!TextUtils.isEmpty(oldToken)) {
                    BillingFlowParams.SubscriptionUpdateParams mSubscriptionUpdateParams =
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldToken)
                                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                                    .build();
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(mSubscriptionUpdateParams)
                            .setSkuDetails(priceData.getSkuDetails()).build();
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(priceData.getSkuDetails())
                            .build();
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            }
            if (dataListener != null) {
                dataListener.getSuccessData(true);
            }
        }
    }

    /**
     * Maps the DISCOUNT_PRODUCT preference to a sku constant by comparing it with strings returned
     * by LanguageStringUtils.myDecryptNB. The default is AppConstant.month_0 when none of the
     * checks matches.
     */
    public String getDiscountProduct() {
        String discountProduct = SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, "");
        String discountProducts = AppConstant.month_0;
        if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProducts = AppConstant.year_id;
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProducts = AppConstant.year_1;
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProducts = AppConstant.year_2;
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProducts = AppConstant.month_id;
        } else if (!TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                discountProducts = AppConstant.month_1;
            } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                discountProducts = AppConstant.month_2;
            }
        }
        return discountProducts;
    }
}
