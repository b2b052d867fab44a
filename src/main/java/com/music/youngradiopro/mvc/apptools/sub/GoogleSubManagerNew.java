/*
 * Wraps one Google Play BillingClient for subscriptions. The client is built lazily, a new
 * connection is opened before every query, and results go through helper listener classes that
 * fill ProductPriceList price objects on the UI thread. New purchases reported to the client's
 * listener are sent to the app server with upgrade_gp, handed to GoogleSubManager and
 * acknowledged. verifyUserSunStatus and bindGp send stored subscription info to the server and
 * copy the returned status into the saved PersonInfo, AdBrandTool flags and analytics events. A
 * purchase can be launched only from a PriceData that holds ProductDetails and an offer token, so
 * getProductData or a single-product query must fill it first.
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
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.data.bean.SubStatusResponse;
import com.music.youngradiopro.data.bean.PurchaseRecord;
import com.music.youngradiopro.data.event.SubStatusChangedEvent;
import com.music.youngradiopro.data.event.GpInitDoneEvent;
import com.music.youngradiopro.data.event.FreeTrialActivatedEvent;
import com.music.youngradiopro.data.event.BackPopupEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.common.CommonValues;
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

public class GoogleSubManagerNew implements ISubProduct {
    /**
     * Held weakly so the singleton does not keep a Context alive; getInstance creates it with the
     * application instance.
     */
    WeakReference<Context> mActivityReference;
    /**
     * Created on the first getInstance call together with billingClient.
     */
    private static GoogleSubManagerNew instance = null;
    /**
     * Static, and built only inside getInstance. The helper listener and task classes read it
     * directly as GoogleSubManagerNew.billingClient, so getInstance must have run before any of
     * them start a query.
     */
    static BillingClient billingClient;
    /**
     * Set by the purchase methods just before the billing flow launches and read later by
     * handlePurchase when reporting to the server. The five-argument overload stores the caller's
     * value and the four-argument overload clears it to an empty string.
     */
    private static String brandUid;
    String sku;

    String introductoryPricePeriod;
    /**
     * Reset to false by getIsShowActivityPrice at the start of each check.
     */
    boolean isShow = false;
    boolean isHaveActivity = false;

    /**
     * Lazily creates the manager and the billing client on the first call. There is no locking, so
     * the first call should come from a single thread.
     */
    public static GoogleSubManagerNew getInstance() {
        if (instance == null) {
            instance = new GoogleSubManagerNew(App.getInstance());
            billingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                            // Purchases are processed only for an OK result with a non-null list;
                            // other result codes, such as a user cancel, are ignored here.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    // Only PURCHASED entries set the subscribed flags. Every
                                    // entry, pending ones included, still goes to handlePurchase,
                                    // and that method acknowledges only PURCHASED, unacknowledged
                                    // ones.
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        AdBrandTool.getInstance().setSubscribedType(true);
                                        AdBrandTool.getInstance().supportKocSubEvent(true);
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
     * Turns a billing period string into a display label by reading one character at index 1 as a
     * single digit and the character at index 2 as the unit. For a period such as P3D, c is '3'
     * and num is 3. Each branch appends a plural word when num is above 1 and an 'st' form when it
     * is 1, so num 1 in the first branch gives '1st day'. Empty input returns an empty label, and
     * so does a unit that matches no branch.
     */
    final String getUnit(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "";
        }
        // Input shorter than three characters throws StringIndexOutOfBoundsException, and a
        // non-digit at index 1 makes Integer.valueOf throw NumberFormatException.
        char c = priceStr.charAt(1);
        char unit = priceStr.charAt(2);
        String numStr = String.valueOf(c);
        int num = Integer.valueOf(numStr);
        String unitStr = "";
        if (TextUtils.equals(unit + "", "")) {
            unitStr = c + (num > 1 ? " days" : "st day");
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = c + (num > 1 ? " months" : "st month");
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = c + (num > 1 ? " years" : "st year");
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = c + (num > 1 ? " weeks" : "");
        }
        return unitStr;
    }

    /**
     * Picks a label for the unit character at index 2 from three branches, each label coming from
     * LanguageStringUtils.myDecryptNB. Unlike getUnit there is no empty check, so null or short
     * input throws, and an unmatched unit returns an empty string.
     */
    final String getUnit2(String priceStr) {
        char unit = priceStr.charAt(2);
        String unitStr = "";
        if (TextUtils.equals(unit + "", "")) {
            unitStr = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        }
        return unitStr;
    }

    /**
     * Works like getUnit but expresses the period as a day count. The first branch keeps the digit
     * itself, while the others multiply it by 30, 365 or 7. A digit of 2 therefore gives '60
     * Days', '730 Days' or '14 Days', and a digit of 1 in the first branch gives '1st day'.
     */
    final String getUnit3(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "";
        }
        char c = priceStr.charAt(1);
        char unit = priceStr.charAt(2);
        String numStr = String.valueOf(c);
        int num = Integer.valueOf(numStr);
        String unitStr = "";
        if (TextUtils.equals(unit + "", "")) {
            unitStr = c + (num > 1 ? " Days" : "st day");
        } else if (TextUtils.equals(unit + "", "")) {
            // Months are counted as 30 days and years as 365 days, so the label is an
            // approximation, not a calendar span.
            unitStr = (num * 30) + " Days";
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = (num * 365) + " Days";
        } else if (TextUtils.equals(unit + "", "")) {
            unitStr = (num * 7) + " Days";
        }
        return unitStr;
    }

    GoogleSubManagerNew(Context context) {
        mActivityReference = new WeakReference<>(context);
    }

    /**
     * Returns true at the first PURCHASED entry; an empty list gives false.
     */
    private static boolean containsPurchased(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the subscription history records collected by getBillingData. The list can be
     * empty, for example after a disconnect.
     */
    public interface onGetDataListener {
        public void getBillData(List<PurchaseRecord> list);
    }

    /**
     * Receives true when a discount pricing phase is found. It also receives true when billing
     * setup is not OK or the service disconnects.
     */
    public interface onGetgetIsShowActivityPriceListener {
        void getActivityPriceType(boolean isActivityPriceType);
    }

    /**
     * bindGp calls onSuccess only when the server's first status entry has both tbu and ubt true,
     * and calls onFail otherwise or on a network failure.
     */
    public interface onVerifyListener {
        public void onSuccess();

        public void onFail();
    }

    /**
     * 查询订阅的购买记录
     *
     * @param listener
     */
    public void getBillingData(final onGetDataListener listener) {
        // Returns silently, without calling the listener, when no client exists.
        if (billingClient == null) {
            return;
        }
        // PurchaseHistoryTask fills this list. A disconnect hands it back as it is, so the
        // listener may receive it empty.
        List<PurchaseRecord> purchaseRecords = new ArrayList<>();
        // A new connection is opened for every call. PurchaseHistoryStateListener runs the history
        // query only after an OK setup.
        billingClient.startConnection(new PurchaseHistoryStateListener(this, purchaseRecords, listener));
    }


    /**
     * 绑定GP订阅信息
     *
     * @param verifyListener
     */
    public void bindGp(onVerifyListener verifyListener) {
        // Nothing is sent and no callback fires when the user is not logged in.
        if (UserHelper.isLogin()) {
            // The stored subscription info is sent as it is; an empty string goes out when nothing
            // has been saved.
            String subscribedInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
            AppNetApi.bind_gp(UserHelper.getPersonInfo().uid, subscribedInfo, new ApiListener() {
                @Override
                public void onFailed(int code, String content) {
                    if (verifyListener != null) {
                        // A network failure reports onFail without changing any stored status.
                        verifyListener.onFail();
                    }
                }

                @Override
                public void onSuccess(int code, String content) {
                    // A body that does not parse yields null, and then no callback fires at all.
                    final SubStatusResponse responseInfo = GsonUtils.jsonToBean(content, SubStatusResponse.class);
                    if (responseInfo != null) {
                        // Source 1 goes into the SubStatusChangedEvent posted by
                        // setUserSubStatusData, while handlePurchase passes 0, so subscribers can
                        // tell a bind from a purchase upgrade. The status is saved before the
                        // listener is told.
                        setUserSubStatusData(responseInfo, 1);
                        if (verifyListener != null) {
                            if (responseInfo.getData() != null) {
                                // Only the first data entry decides the result.
                                // setUserSubStatusData has already read that entry, so an empty
                                // data list fails before reaching this check.
                                if (responseInfo.getData().get(0).isTbu() && responseInfo.getData().get(0).isUbt()) {
                                    verifyListener.onSuccess();
                                } else {
                                    verifyListener.onFail();
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 检测GP订阅状态并通过服务器接口校验
     * data3 中 tbu 状态为1时发送 Constants.RX_SHOW_TOOL_G_LOGIN
     *
     * @param listener
     */
    @Override
    public void verifyUserSunStatus(OnDataGetSuccessListener listener) {
        // Returns without reporting an error when no client exists.
        if (billingClient == null)
            return;
        // A new connection is opened for each call.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult p0) {
                // The result code of the setup is not checked, so the purchase query is sent even
                // when setup was not OK.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                // The result is moved to the UI thread before shared state is
                                // touched and the network call is made.
                                ThreadUtil.runUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The local flag reflects the Play purchases before the
                                        // server answers. The server's view is stored separately
                                        // below through setGoogleSeverSubscribedType.
                                        AdBrandTool.getInstance().setSubscribedType(containsPurchased(list));
                                        // The current subscription list is handed to
                                        // GoogleSubManager, which handlePurchase also feeds.
                                        GoogleSubManager.setPurchasedTokenList(list);

                                        String subscribedInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
                                        String subscribedInfo_tool = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO_TOOL, "");
                                        // The server verification receives the user id, the two
                                        // stored subscription info strings and fixed flag
                                        // arguments.
                                        AppNetApi.iap_vertify_gp(UserHelper.getPersonInfo().uid, subscribedInfo, "", "1", "0", "0",
                                                subscribedInfo_tool, new ApiListener() {
                                                    @Override
                                                    public void onFailed(int code, String content) {
                                                        if (listener != null) {
                                                            // A network failure reaches the listener as an error
                                                            // carrying the response content.
                                                            listener.getError(content);
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess(int code, String content) {
                                                        final SubStatusResponse responseInfo = GsonUtils.jsonToBean(content, SubStatusResponse.class);
                                                        if (responseInfo != null) {
                                                            // These defaults stand in for the analytics fields
                                                            // when the response has no data2 block.
                                                            String f1 = "0";
                                                            String p1 = "";
                                                            String t1 = "0";
                                                            String type = "1";
                                                            String startTime2 = "0";
                                                            SubStatusResponse.Data2 data2 = responseInfo.getData2();
                                                            if (data2 != null) {
                                                                f1 = data2.getF1();
                                                                p1 = data2.getPid();
                                                                t1 = data2.getT1();
                                                                startTime2 = data2.getStartTime();
                                                                // type becomes "1" when data2's value is 1 and "2"
                                                                // for any other value.
                                                                type = data2.getValue() == 1 ? "1" : "2";
                                                                AdBrandTool.getInstance().setDeviceSubPid(data2.getPid());
                                                                AdBrandTool.getInstance().setDeviceSubscribedType(data2.getValue() == 1);
                                                                AdBrandTool.getInstance().setVipFrom(data2.getT1());
                                                                AdBrandTool.getInstance().setGuideDiscount(data2.getF2());
                                                            }


                                                            // Only the first data entry is used; a null or empty
                                                            // data list throws here.
                                                            final SubStatusResponse.Data data = responseInfo.getData().get(0);
                                                            if (data != null) {
                                                                // A logout value of 1 signs the account out and
                                                                // returns at once. The data2 flags above stay
                                                                // applied, but no PersonInfo save, event, listener
                                                                // call or isInitFinishGP update follows.
                                                                if (data.getLogout() == 1) {
                                                                    UserHelper.toSignOutCurrentAccount(true);
                                                                    return;
                                                                }
                                                                // The server counts the user as subscribed when
                                                                // either value or val is 1.
                                                                AdBrandTool.getInstance().setGoogleSeverSubscribedType(data.getValue() == 1 || data.getVal() == 1);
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
                                                                String startTime3 = data.getStartTimeMillis();
                                                                // PersonInfo is saved before GpInitDoneEvent is
                                                                // posted, so subscribers already read the new
                                                                // fields.
                                                                UserHelper.toSavePersonAccountInfo(null, personInfo);
                                                                RxBus.getInstance().post(new GpInitDoneEvent());
                                                                String startTime = "0";
                                                                int autoType = 2;
                                                                // autoType is 1 for an auto-renewing local purchase
                                                                // and 2 otherwise, including when there is none.
                                                                // startTime is that purchase's time, or "0".
                                                                Purchase purchase = GoogleSubManager.getInstance().getLocalPurchase();
                                                                if (purchase != null) {
                                                                    autoType = purchase.isAutoRenewing() ? 1 : 2;
                                                                    startTime = purchase.getPurchaseTime() + "";
                                                                }
                                                                // The free-trial event depends only on data2's f1,
                                                                // which stays "0" when data2 is absent.
                                                                if (TextUtils.equals(f1, "1")) {
                                                                    RxBus.getInstance().post(new FreeTrialActivatedEvent());
                                                                }

                                                                // opType is "3" when value is 1 and t1 is "2", "1"
                                                                // when value is 1 with any other t1, and "2" when
                                                                // value is not 1.
                                                                String opType = data.getValue() == 1 ? (TextUtils.equals(t1, "2") ? "3" : "1") : "2";

                                                                // freeTrialType stays "2" unless val is 1. Then t1
                                                                // "1" gives "1" and t1 "2" gives "3".
                                                                String freeTrialType = "2";
                                                                if (data.getVal() == 1) {
                                                                    if (TextUtils.equals(t1, "1")) {
                                                                        freeTrialType = "1";
                                                                    } else if (TextUtils.equals(t1, "2")) {
                                                                        freeTrialType = "3";
                                                                    }
                                                                }

                                                                // The reported start time goes by priority: data2's
                                                                // start time, then the server's start millis, then
                                                                // the local purchase time, with "0" when none is
                                                                // set. For example, data2 "0" and startTime3 "12345"
                                                                // give "12345". Not being subscribed locally always
                                                                // reports "0".
                                                                if (AdBrandTool.getInstance().isSubscribedType()) {
                                                                    if (TextUtils.isEmpty(startTime2) || TextUtils.equals(startTime2, "0")) {
                                                                        if (!TextUtils.isEmpty(startTime3) && !TextUtils.equals(startTime3, "0")) {
                                                                            startTime2 = startTime3;
                                                                        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.equals(startTime, "0")) {
                                                                            startTime2 = startTime;
                                                                        } else {
                                                                            startTime2 = "0";
                                                                        }
                                                                    }
                                                                } else {
                                                                    startTime2 = "0";
                                                                }
                                                                // Sends the combined local and server status as one
                                                                // analytics event. The second-to-last argument is
                                                                // "2" when tbu or ubt is true and "1" otherwise.
                                                                PointEvent.subscribe_status(data.getPid(), AdBrandTool.getInstance().isSubscribedType() ? 1 : 2,
                                                                        4, AdBrandTool.getInstance().isLocalSubscribedType() ? "1" : "2",
                                                                        opType, data.getVal() == 1 ? freeTrialType : "2", data.getMaster(),
                                                                        data.getFid(), UserHelper.getPersonInfo().email, startTime2, autoType,
                                                                        data.isTbu() || data.isUbt() ? "2" : "1", p1, type);

                                                                if (listener != null) {
                                                                    // The listener receives true when either value or
                                                                    // val is 1, matching the server flag set above.
                                                                    listener.getSuccessData(data.getValue() == 1 || data.getVal() == 1);
                                                                }
                                                                // Set only on this non-logout success path, after
                                                                // the listener has been told.
                                                                App.isInitFinishGP = true;
                                                                // KOC event support is switched off when val is 1
                                                                // with master "1", when value is 1 while val is not
                                                                // 1, or when data2's value is 1.
                                                                if (((data.getVal() == 1 && TextUtils.equals(data.getMaster(), "1")) || (data.getValue() == 1 && data.getVal() != 1))
                                                                        || (data2 != null && data2.getValue() == 1)) {
                                                                    AdBrandTool.getInstance().supportKocSubEvent(false);
                                                                }
                                                            }
                                                            // data3 is read even when the first data entry was
                                                            // null; only the logout path skips it.
                                                            SubStatusResponse.Data3 data3 = responseInfo.getData_3();
                                                            if (data3 != null) {
                                                                if (data3.getBack() != null) {
                                                                    if (TextUtils.equals(data3.getBack().getK1(), "1")) {
                                                                        // The back popup event carries f1 and is posted only
                                                                        // when k1 is "1".
                                                                        RxBus.getInstance().post(new BackPopupEvent(data3.getBack().getF1()));
                                                                    }
                                                                }

                                                                if (data3.getTbu() != null) {
                                                                    if (TextUtils.equals(data3.getTbu().getK1(), "1")) {
                                                                        // The constant itself is posted as the event object,
                                                                        // not wrapped in an event class.
                                                                        RxBus.getInstance().post(Constants.RX_SHOW_TOOL_G_LOGIN);
                                                                    }
                                                                }
                                                            }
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
                if (listener != null) {
                    // A disconnect reports an error string taken from LanguageStringUtils.
                    listener.getError(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    /**
     * 获取打折的商品id
     *
     * @return
     */
    public String getDiscountProduct() {
        // Maps the saved DISCOUNT_PRODUCT preference to a discount string by comparing it with a
        // fixed set of LanguageStringUtils values. An unmatched value, including the empty
        // default, returns the initial string. Callers split the result on "-" into an id piece
        // and a billing-period piece.
        String discountProduct = SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, "");
        String discountProductId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))
                || TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProductId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProductId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProductId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProductId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(discountProduct, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            discountProductId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        }
        return discountProductId;
    }

    /**
     * 上报购买信息并确认未确认的购买
     *
     * @param purchase
     */
    private static void handlePurchase(Purchase purchase) {
        // When GoogleSubManager reports no support for the new API, nothing is reported, recorded
        // or acknowledged.
        if (!GoogleSubManager.getInstance().isSupportNewAPI()) {
            return;
        }
        String deeplinkPn = SharedPreferencesUtil.getString(App.getContext(), Constants.DEEPLINK_PN, "");
        // A matching purchase clears the deep-link preference, so the deep-link branches in
        // ProductListTask stop applying on the next product load.
        if (!TextUtils.isEmpty(deeplinkPn)) {
            if (deeplinkPn.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))
                    && TextUtils.equals(purchase.getSkus().get(0), AppConstant.year_id_new)) {
                SharedPreferencesUtil.setString(App.getContext(), Constants.DEEPLINK_PN, "");
            } else if (TextUtils.equals(purchase.getSkus().get(0), AppConstant.month_id_new)) {
                SharedPreferencesUtil.setString(App.getContext(), Constants.DEEPLINK_PN, "");
            }
        }
        List<PurchaseRecord> purchaseRecords = new ArrayList<>();
        // The purchase's original JSON is parsed into a PurchaseRecord and sent to the server as a
        // one-element list.
        purchaseRecords.add(GsonUtils.jsonToBean(purchase.getOriginalJson(), PurchaseRecord.class));
        String subscribedInfo = SharedPreferencesUtil.getString(App.getInstance(), Constants.SUBSCRIBED_INFO, "");
        // brandUid is whatever the last getBuyProductData call stored, or null if none has run
        // yet.
        AppNetApi.upgrade_gp(UserHelper.getPersonInfo().uid, brandUid, subscribedInfo, GsonUtils.listToJson(purchaseRecords),
                new ApiListener() {
                    @Override
                    public void onSuccess(int code, String content) {
                        SubStatusResponse responseInfo = GsonUtils.jsonToBean(content, SubStatusResponse.class);
                        if (responseInfo != null) {
                            // A parsed response updates the stored status with source 0, marking
                            // it as coming from a purchase.
                            setUserSubStatusData(responseInfo, 0);
                        }
                    }

                    // Server failures are ignored. The server call and the acknowledgement below
                    // start independently, so acknowledgement never waits for this reply.
                    @Override
                    public void onFailed(int code, String content) {
                    }
                });
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        // The single purchase is handed to GoogleSubManager as its token list.
        GoogleSubManager.setPurchasedTokenList(purchases);
        // After a successful acknowledgement, the current subscriptions are queried again and one
        // subscribe_status event is sent for each of them, using the first SKU, purchase time and
        // auto-renew flag.
        AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingClient != null) {
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> list) {
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    Purchase item = list.get(i);
                                    PointEvent.subscribe_status(item.getSkus().get(0), 1, 3,
                                            item.getPurchaseTime(), item.isAutoRenewing() ? 1 : 2);
                                }
                            }
                        }
                    });
                }
                System.out.println();
            }
        };
        // Only PURCHASED, not yet acknowledged purchases are acknowledged; Play Billing refunds
        // purchases that stay unacknowledged for three days. Pending or already acknowledged
        // purchases skip this step.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
        }
    }

    /**
     * 保存服务器返回的订阅状态
     *
     * @param data
     * @param source
     */
    private static void setUserSubStatusData(SubStatusResponse data, int source) {
        // Copies the first server status entry into the saved PersonInfo and the AdBrandTool
        // flags, stores a one-time gift code, sends a subscribe_status event and posts
        // SubStatusChangedEvent with the given source. A null or empty data list throws here.
        List<SubStatusResponse.Data> list = data.getData();
        SubStatusResponse.Data data1 = list.get(0);
        if (data1 != null) {
            SubStatusResponse.Data2 data2 = data.getData2();
            String p1 = "";
            String t1 = "0";
            String startTime2 = "0";
            String type = "1";
            // The data2 device flags are applied before the logout check, so they persist even
            // when the account is signed out below.
            if (data2 != null) {
                p1 = data2.getPid();
                t1 = data2.getT1();
                startTime2 = data2.getStartTime();
                type = data2.getValue() == 1 ? "1" : "2";
                AdBrandTool.getInstance().setDeviceSubPid(data2.getPid());
                AdBrandTool.getInstance().setDeviceSubscribedType(data2.getValue() == 1);
                AdBrandTool.getInstance().setVipFrom(data2.getT1());
            }
            // Logout returns before PersonInfo is saved and before any event is posted.
            if (data1.getLogout() == 1) {
                UserHelper.toSignOutCurrentAccount(true);
                return;
            }
            AdBrandTool.getInstance().setGoogleSeverSubscribedType(data1.getValue() == 1 || data1.getVal() == 1);
            PersonInfo personInfo = UserHelper.getPersonInfo();
            personInfo.fid = data1.getFid();
            personInfo.master = data1.getMaster();
            personInfo.val = data1.getVal();
            personInfo.pid = data1.getPid();
            personInfo.sub = data1.getSub();
            personInfo.bb = data1.isBb();
            personInfo.app_id = data1.getApp_id();
            personInfo.shelf = data1.getShelf();
            personInfo.app_os = data1.getApp_os();
            personInfo.brand_uid = data1.getUid();
            personInfo.brand_mail = data1.getMail();
            personInfo.app_name = data1.getApp_name();
            personInfo.tbu = data1.isTbu();
            personInfo.ubt = data1.isUbt();
            personInfo.expires_date_ms = data1.getExpires_date_ms();
            String c1 = data1.getC1();
            String c2 = data1.getC2();
            String c3 = data1.getC3();
            String startTime3 = data1.getStartTimeMillis();
            // The gift code is stored as "c1##c2##c3" only when c1 and c2 are non-empty, c1 is not
            // "0" and no code is stored yet, so the first code received is kept.
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0")) {
                Context context = App.getContext();
                String cType = SharedPreferencesUtil.getString(context, Constants.CODE_TIME_GIFT, "");
                if (TextUtils.isEmpty(cType)) {
                    SharedPreferencesUtil.setString(App.getContext(), Constants.CODE_TIME_GIFT, c1 + "##" + c2 + "##" + c3);
                }
            }
            UserHelper.toSavePersonAccountInfo(null, personInfo);
            String startTime = "0";
            int autoType = 2;
            Purchase purchase = GoogleSubManager.getInstance().getLocalPurchase();
            if (purchase != null) {
                autoType = purchase.isAutoRenewing() ? 1 : 2;
                startTime = purchase.getPurchaseTime() + "";
            }

            // opType follows the same rule as in verifyUserSunStatus.
            String opType = data1.getValue() == 1 ? (TextUtils.equals(t1, "2") ? "3" : "1") : "2";


            // Uses the same start-time priority as verifyUserSunStatus: data2's start, then the
            // server's millis, then the local purchase time.
            if (AdBrandTool.getInstance().isSubscribedType()) {
                if (TextUtils.isEmpty(startTime2) || TextUtils.equals(startTime2, "0")) {
                    if (!TextUtils.isEmpty(startTime3) && !TextUtils.equals(startTime3, "0")) {
                        startTime2 = startTime3;
                    } else if (!TextUtils.isEmpty(startTime) && !TextUtils.equals(startTime, "0")) {
                        startTime2 = startTime;
                    } else {
                        startTime2 = "0";
                    }
                }
            } else {
                startTime2 = "0";
            }

            // Unlike verifyUserSunStatus, the free-trial argument here is just "1" or "2", taken
            // from val.
            PointEvent.subscribe_status(data1.getPid(), AdBrandTool.getInstance().isSubscribedType() ? 1 : 2,
                    4, AdBrandTool.getInstance().isLocalSubscribedType() ? "1" : "2",
                    opType, data1.getVal() == 1 ? "1" : "2", data1.getMaster(),
                    data1.getFid(), UserHelper.getPersonInfo().email, startTime2, autoType,
                    data1.isTbu() || data1.isUbt() ? "2" : "1", p1, type);
            // Posted only on the non-logout path, after PersonInfo is saved.
            RxBus.getInstance().post(new SubStatusChangedEvent(source));
        }
    }

    /**
     * Builds a ProductPriceList.Data whose PriceData slots carry product ids and a pType: "1" for
     * the one-time slots and "0" for the auto-renewing and trial slots. Every slot object is then
     * passed to ProductListStateListener, which fills prices asynchronously. The callback later
     * receives productData from ActivePurchasesTask, or receives getError(null) on failure. No
     * callback fires when the client is null.
     */
    @Override
    public void getProductData(OnDataGetSuccessListener callback) {
        ProductPriceList.Data productData = new ProductPriceList.Data();
        String discountProductId = getDiscountProduct();

        //一次性支付项目
        ProductPriceList.PriceData oneTimeWeek = new ProductPriceList.PriceData();
        // The one-time and auto-renewing slots share product ids; ProductListTask tells them apart
        // by the recurrence mode of an offer's first phase.
        oneTimeWeek.setId(AppConstant.week_id);
        oneTimeWeek.setpType("1");
        productData.setOneTimeWeek(oneTimeWeek);

        ProductPriceList.PriceData oneTimeMonth = new ProductPriceList.PriceData();
        oneTimeMonth.setId(CommonValues.getMonthId());
        oneTimeMonth.setpType("1");
        productData.setOneTimeMonth(oneTimeMonth);

        ProductPriceList.PriceData oneTimeYear = new ProductPriceList.PriceData();
        oneTimeYear.setId(CommonValues.getYearId());
        oneTimeYear.setpType("1");
        productData.setOneTimeYear(oneTimeYear);

        //一次性支付项目 家庭组
        ProductPriceList.PriceData oneTimeFamilyWeek = new ProductPriceList.PriceData();
        oneTimeFamilyWeek.setId(AppConstant.family_adfree_week_id);
        oneTimeFamilyWeek.setpType("1");
        productData.setOneTimeFamilyWeek(oneTimeFamilyWeek);

        ProductPriceList.PriceData oneTimeFamilyMonth = new ProductPriceList.PriceData();
        oneTimeFamilyMonth.setId(AppConstant.family_adfree_month_id);
        oneTimeFamilyMonth.setpType("1");
        productData.setOneTimeFamilyMonth(oneTimeFamilyMonth);

        ProductPriceList.PriceData oneTimeFamilyYear = new ProductPriceList.PriceData();
        oneTimeFamilyYear.setId(AppConstant.family_adfree_year_id);
        oneTimeFamilyYear.setpType("1");
        productData.setOneTimeFamilyYear(oneTimeFamilyYear);


        //自动续费项目
        ProductPriceList.PriceData week = new ProductPriceList.PriceData();
        week.setId(AppConstant.week_id);
        week.setpType("0");
        productData.setWeek(week);

        ProductPriceList.PriceData month = new ProductPriceList.PriceData();
        month.setId(CommonValues.getMonthId());
        month.setpType("0");
        productData.setMonth(month);

        ProductPriceList.PriceData year = new ProductPriceList.PriceData();
        year.setId(CommonValues.getYearId());
        year.setpType("0");
        productData.setYear(year);

        //打折项目
        ProductPriceList.PriceData trail = new ProductPriceList.PriceData();
        // Trial slots start hidden with show "0" and no id. ProductListTask sets them visible only
        // when it finds a matching offer.
        trail.setShow("0");
        trail.setpType("0");
        productData.setTrail(trail);


        //家庭组  自动续费
        ProductPriceList.PriceData familyWeek = new ProductPriceList.PriceData();
        familyWeek.setId(AppConstant.family_adfree_week_id);
        familyWeek.setpType("0");
        productData.setFamilyWeek(familyWeek);

        ProductPriceList.PriceData familyMonth = new ProductPriceList.PriceData();
        familyMonth.setId(AppConstant.family_adfree_month_id);
        familyMonth.setpType("0");
        productData.setFamilyMonth(familyMonth);

        ProductPriceList.PriceData familyYear = new ProductPriceList.PriceData();
        familyYear.setId(AppConstant.family_adfree_year_id);
        familyYear.setpType("0");
        productData.setFamilyYear(familyYear);

        //家庭组打折项目
        ProductPriceList.PriceData familyTrial = new ProductPriceList.PriceData();
        familyTrial.setShow("0");
        familyTrial.setpType("0");
        productData.setFamilyTrial(familyTrial);

        if (billingClient != null) {
            // The same PriceData objects are set into productData and passed to the listener, so
            // filling them through the listener also fills productData.
            billingClient.startConnection(new ProductListStateListener(this, familyTrial, discountProductId, trail, week,
                    month, year, familyYear, familyWeek, familyMonth, oneTimeWeek, oneTimeMonth,
                    oneTimeYear, oneTimeFamilyYear, oneTimeFamilyWeek, oneTimeFamilyMonth,
                    callback, productData));
        }
    }

    public void getBuyProductData(Activity activity, String productId, Object priceData, String btu, OnDataGetSuccessListener callback) {
        // Launches the Play purchase flow for a PriceData filled by a product query, storing btu
        // as brandUid for handlePurchase. A null priceData is not rejected here and fails at the
        // first use of info. The purchase outcome arrives later through the client's
        // PurchasesUpdatedListener.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        brandUid = btu;
        String oldToken = GoogleSubManager.getInstance().getOldToken();
        ProductPriceList.PriceData info = (ProductPriceList.PriceData) priceData;
        // Returns without a callback when the slot has no ProductDetails, as happens when the
        // product query did not fill it.
        if (info.getProductDetails() == null) {
            return;
        }
        // activity is the caller's activity;
        if (!TextUtils.isEmpty(oldToken)) {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(info.getProductDetails())
                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(info.getOfferToken())
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldToken)
                            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                            .build())
                    .build();
            // Launch the billing flow
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(info.getProductDetails())
                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(info.getOfferToken())
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // Launch the billing flow
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        }
        // The callback receives true once the flow has been asked to launch, not when the purchase
        // completes; the launch result is not examined.
        if (callback != null) {
            callback.getSuccessData(true);
        }
    }

    @Override
    public void getBuyProductData(Activity activity, String productId, Object priceData, OnDataGetSuccessListener callback) {
        // Same flow as the five-argument overload, but it also returns on a null priceData and
        // clears brandUid, so handlePurchase reports an empty brand uid.
        if (activity == null || activity.isFinishing() || priceData == null) {
            return;
        }
        brandUid = "";
        String oldToken = GoogleSubManager.getInstance().getOldToken();
        ProductPriceList.PriceData info = (ProductPriceList.PriceData) priceData;
        if (info.getProductDetails() == null) {
            return;
        }
        // activity is the caller's activity;
        if (!TextUtils.isEmpty(oldToken)) {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(info.getProductDetails())
                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(info.getOfferToken())
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldToken)
                            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                            .build())
                    .build();
            // Launch the billing flow
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        } else {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(info.getProductDetails())
                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(info.getOfferToken())
                                    .build()
                    );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            // Launch the billing flow
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        }
        // As in the other overload, true means only that a launch was requested.
        if (callback != null) {
            callback.getSuccessData(true);
        }
    }

    @Override
    public void cancelSub(Activity activity, String productId, OnDataGetSuccessListener callback) {
        // Opens a browser page whose address comes from LanguageStringUtils and reports true right
        // away; no subscription state changes here.
        DevicesUtils.openBrowser(activity,
                LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        if (callback != null) {
            callback.getSuccessData(true);
        }
    }

    /**
     * Does nothing, and the callback is never called.
     */
    @Override
    public void reGetSub(Activity activity, String productId, OnDataGetSuccessListener callback) {
    }

    /**
     * Does nothing, and the callback is never called.
     */
    @Override
    public void changeSub(Activity activity, String productId, OnDataGetSuccessListener callback) {
    }

    public void getDiscountProduct(String productId, OnDataGetSuccessListener callback) {
        // TrialProductTask fills this PriceData, prefilled with the requested id, and returns it
        // to the callback. No callback fires when the client is null.
        ProductPriceList.PriceData trail = new ProductPriceList.PriceData();
        trail.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new TrialProductStateListener(this, callback, productId, trail));
        }
    }

    public void getDiscountProductFree(String productId, OnDataGetSuccessListener callback) {
        // SingleProductQuery's task fills this PriceData only from an offer that opens with a free
        // phase.
        ProductPriceList.PriceData trail = new ProductPriceList.PriceData();
        trail.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new SingleProductQuery(this, callback, productId, trail));
        }
    }

    public void getIsShowActivityPrice(onGetgetIsShowActivityPriceListener listener) {
        // Both flags are cleared on every call before the asynchronous check starts.
        isShow = false;
        isHaveActivity = false;
        // The discount string is read once, before connecting, and the response callback below
        // splits it.
        String discountProduct = getDiscountProduct();
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() ==
                            BillingClient.BillingResponseCode.OK) {
                        // Only the year, month and week subscriptions are queried; the family ids
                        // are not part of this check.
                        ImmutableList productList = ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(CommonValues.getYearId())
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(CommonValues.getMonthId())
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(AppConstant.week_id)
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build()
                        );
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList)
                                        .build();
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                ProductDetails.PricingPhase discountPhase = null;
                                for (ProductDetails productDetails : list) {
                                    List<ProductDetails.SubscriptionOfferDetails> subDetails = productDetails.getSubscriptionOfferDetails();
                                    if (subDetails != null) {
                                        for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : subDetails) {
                                            ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.getPricingPhases();
                                            List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.getPricingPhaseList();
                                            // The first "-" piece must equal the literal and the
                                            // product must be the month or year id before the
                                            // second piece is used as the billing period to look
                                            // for.
                                            String[] discountPieces = discountProduct.split("-");
                                            if (TextUtils.equals("", discountPieces[0]) && TextUtils.equals(productDetails.getProductId(), CommonValues.getMonthId())
                                                    || TextUtils.equals("", discountPieces[0]) && TextUtils.equals(productDetails.getProductId(), CommonValues.getYearId())) {
                                                String discountPeriod = discountPieces[1];
                                                for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                                                    if (TextUtils.equals(discountPeriod, pricingPhase.getBillingPeriod())) {
                                                        discountPhase = pricingPhase;
                                                        break;
                                                    }
                                                }
                                                // This breaks only the offer loop. The product loop
                                                // continues, and a later product can replace the
                                                // phase with its own match, which does not change
                                                // the boolean result.
                                                if (discountPhase != null) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                boolean isActivityPrice = discountPhase != null;
                                // The listener is called from the billing callback thread, not
                                // moved to the UI thread.
                                listener.getActivityPriceType(isActivityPrice);
                            }
                        });
                    } else {
                        // A setup that is not OK is reported as true, the same as a found
                        // discount.
                        listener.getActivityPriceType(true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A disconnect is also reported as true.
                    listener.getActivityPriceType(true);
                }
            });
        }
    }
}
