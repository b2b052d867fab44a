/*
 * Singleton around the Play Billing client for subscriptions. getInstance builds the instance and
 * the static BillingClient together, and the client's update listener sends each new purchase to
 * processPurchase, which posts it to the server, saves it and acknowledges it. Price loading,
 * intro eligibility and purchase history run as chains of listener classes started from
 * queryStatus, loadSingleProduct, checkIntroEligibility and queryPurchaseHistory. savePurchases
 * keeps the static purchases list and the prefs JSON in step, and both feed later server calls and
 * upgrade flows. Server replies update stored user info, ad-brand flags and event-bus events.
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
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.data.bean.GhsfBean;
import com.music.youngradiopro.data.bean.IphoBean;
import com.music.youngradiopro.data.bean.Ojb7Bean;
import com.music.youngradiopro.data.event.PositionEvent;
import com.music.youngradiopro.data.event.StopEvent;
import com.music.youngradiopro.data.event.ShuffleEvent;
import com.music.youngradiopro.data.event.RepeatEvent;
import com.music.youngradiopro.data.event.SelectionEvent;
import com.music.youngradiopro.data.event.RefreshEvent2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.AppEventBus;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Play Billing subscription handling: purchases, product details and server-side status sync.
 */
public class SubscriptionManager implements SubscriptionActions {

   /**
    * Created lazily by getInstance, which is the only code in this class that assigns it.
    */
   private static SubscriptionManager instance;
   /**
    * Built once, in the same getInstance call that creates instance, so getBillingClient returns
    * null until getInstance has been called.
    */
   private static BillingClient billingClient;
   /**
    * Latest purchases stored by savePurchases. getFirstPurchase and getPurchaseToken2 read index
    * 0, and getPurchaseList returns this same list object.
    */
   private static List<Purchase> purchases = new ArrayList<>();
   /**
    * Set by the billing-flow methods before a purchase is launched and sent to the server by
    * processPurchase when the purchase arrives; showAdWithData sets it to an empty string.
    */
   private static String obfuscatedAccountId;
   /**
    * A weak reference, so holding it does not keep the context from being collected.
    */
   WeakReference<Context> contextRef;
   /**
    * Set true by IntroEligibilityCallback when matchedSku is in the purchase history; reset by
    * checkIntroEligibility at the start of each check.
    */
   boolean introMatched = false;
   boolean introAvailable = false;
   /**
    * Written by SkuDetailsResponseHandler with the SKU and intro period chosen for the eligibility
    * check; IntroEligibilityCallback compares matchedSku with the history.
    */
   String matchedSku;
   String introPricePeriod;

   SubscriptionManager(Context context) {
      this.contextRef = new WeakReference<>(context);
   }

   /**
    * Package-level access for the listener classes, which start their queries through this client.
    */
   static BillingClient getBillingClient() {
      return billingClient;
   }

   static void onPurchaseUpdated(Purchase purchase) {
      processPurchase(purchase);
   }

   /**
    * Handles one purchase from the update listener. It returns at once when
    * isSubscriptionSupported reports true; otherwise it posts the purchase to the server, stores
    * it as the only saved purchase and acknowledges it if needed.
    */
   private static void processPurchase(Purchase purchase) {
      if (getInstance().isSubscriptionSupported()) {
         return;
      }
      List<Ojb7Bean> list = new ArrayList<>();
      list.add(JsonUtils.fromJson(purchase.getOriginalJson(), Ojb7Bean.class));
      // The stored purchases JSON is read before savePurchases below replaces it, so the server
      // receives the previously saved purchases together with this new one.
      String accessToken = PrefsUtils.getString(App.getInstance(), AppConstants.KEY_PURCHASES_JSON, "");
      ApiRequests.postFourStringsWithDefaults(
              SyncHelper.getUserInfo().uid,
              obfuscatedAccountId,
              accessToken,
              JsonUtils.listToJson(list),
              new ApiCallback2() {
                 @Override
                 public void onSuccess(int responseCode, String responseBody) {
                    IphoBean iphoBean = JsonUtils.fromJson(responseBody, IphoBean.class);
                    if (iphoBean != null) {
                       // Screen type 0 is what the PositionEvent posted by applyAccountBean
                       // carries for this path; verifyWithServer passes 1.
                       applyAccountInfo(iphoBean, 0);
                    }
                 }

                 @Override
                 public void onFailure(int errorCode, String errorMessage) {
                 }
              });
      List<Purchase> list1 = new ArrayList<>();
      list1.add(purchase);
      // Replaces the saved list and prefs with this single purchase, so getPurchaseToken2 returns
      // its token for any later replacement flow.
      savePurchases(list1);
      AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
         @Override
         public void onAcknowledgePurchaseResponse(@NonNull BillingResult response) {
            // Response code 0 is the billing OK code; only then, and only with a client present,
            // are the current purchases queried and reported.
            if (response.getResponseCode() == 0 && getBillingClient() != null) {
               getBillingClient().queryPurchasesAsync("", new PurchasesResponseListener() {
                  @Override
                  public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                     if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                           Purchase purchase1 = list.get(i);
                           // One login event per purchase, carrying its first SKU, its purchase
                           // time, and 1 for auto-renewing or 2 otherwise; the other two arguments
                           // are fixed.
                           EventReporter.reportLoginEvent(
                                   (String) purchase1.getSkus().get(0),
                                   1,
                                   3,
                                   purchase1.getPurchaseTime(),
                                   purchase1.isAutoRenewing() ? 1 : 2);
                        }
                     }
                  }
               });
            }
            System.out.println();
         }
      };
      // State 1 is Purchase.PurchaseState.PURCHASED. Pending purchases and ones already
      // acknowledged are skipped, so the acknowledgement listener and its purchase report run only
      // for a newly completed purchase.
      if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
         AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                 .setPurchaseToken(purchase.getPurchaseToken())
                 .build();
         billingClient.acknowledgePurchase(params, listener);
      }
   }

   /**
    * Lazily creates the instance and its billing client on the first call, both using the
    * application object from App.
    */
   public static SubscriptionManager getInstance() {
      if (instance == null) {
         instance = new SubscriptionManager(App.getInstance());
         billingClient = BillingClient.newBuilder(App.getInstance())
                 .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                                   @Nullable List<Purchase> list) {
                       // Only an OK result with a list is handled, and other results are ignored.
                       // Each purchase marks the ad-brand state as pending and purchased before
                       // processPurchase syncs it.
                       if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                               list != null) {
                          for (Purchase purchase : list) {
                             AdBrandManager.getInstance().setPurchasePending(true);
                             AdBrandManager.getInstance().setHasPurchases(true);
                             onPurchaseUpdated(purchase);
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
    * Needs billingClient, so getInstance must have run first; returns true when the feature query
    * returns response code 0.
    */
   public boolean isSubscriptionSupported() {
      return billingClient.isFeatureSupported("").getResponseCode() == 0;
   }

   /**
    * A non-empty list replaces both stores: each purchase is parsed to an Ojb7Bean and the result
    * re-serialized into prefs, and the static list takes the Purchase objects. Null or empty
    * clears both, after which getFirstPurchase returns null.
    */
   public static void savePurchases(List<Purchase> list) {
      if (list != null && list.size() > 0) {
         List<Ojb7Bean> list1 = new ArrayList<>();
         for (int i = 0; i < list.size(); i++) {
            list1.add(JsonUtils.fromJson(list.get(i).getOriginalJson(), Ojb7Bean.class));
         }
         PrefsUtils.putString(App.getInstance(), AppConstants.KEY_PURCHASES_JSON, JsonUtils.listToJson(list1));
         purchases.clear();
         purchases.addAll(list);
      } else {
         PrefsUtils.putString(App.getInstance(), AppConstants.KEY_PURCHASES_JSON, "");
         purchases.clear();
      }
   }

   /**
    * Applies a server account reply. Device-level fields from data2 go to AdBrandTool. The first
    * data item sets the subscribed flag and the stored user info, feeds the playback report, and
    * ends with a PositionEvent for screenType.
    */
   private static void applyAccountBean(IphoBean iphoBean, int screenType) {
      List<IphoBean.Data> dataList = iphoBean.getData();
      // getData() must hold at least one item; an empty list throws IndexOutOfBoundsException
      // here.
      IphoBean.Data currentData = dataList.get(0);
      String value1 = "";
      String value2 = "";
      String value3 = "";
      String value4 = "";

      // When data2 is missing, the four device-level values stay empty in the report below.
      if (iphoBean.getData2() != null) {
         value1 = iphoBean.getData2().getPid();
         value2 = iphoBean.getData2().getT1();
         value3 = iphoBean.getData2().getStartTime();
         if (iphoBean.getData2().getValue() == 1) {
            value4 = "";
         } else {
            value4 = "";
         }
         AdBrandTool.getInstance().setDeviceSubPid(iphoBean.getData2().getPid());
         AdBrandTool.getInstance().setDeviceSubscribedType(iphoBean.getData2().getValue() == 1);
         AdBrandTool.getInstance().setVipFrom(iphoBean.getData2().getT1());
      }

      if (currentData != null) {
         // A logout flag clears the session and returns before any flag, user info, report or
         // event is updated.
         if (currentData.getLogout() == 1) {
            SyncHelper.clearUserSession(true);
            return;
         }
         // Either value or val equal to 1 counts as subscribed.
         AdBrandManager.getInstance().setSubscribed(currentData.getValue() == 1 || currentData.getVal() == 1);
         UserInfoBean bean = SyncHelper.getUserInfo();
         bean.fid = currentData.getFid();
         bean.master = currentData.getMaster();
         bean.val = currentData.getVal();
         bean.pid = currentData.getPid();
         bean.sub = currentData.getSub();
         bean.bb = currentData.isBb();
         bean.app_id = currentData.getApp_id();
         bean.shelf = currentData.getShelf();
         bean.app_os = currentData.getApp_os();
         bean.brand_uid = currentData.getUid();
         bean.brand_mail = currentData.getMail();
         bean.app_name = currentData.getApp_name();
         bean.tbu = currentData.isTbu();
         bean.ubt = currentData.isUbt();
         bean.expires_date_ms = currentData.getExpires_date_ms();

         String value6 = currentData.getC1();
         String value7 = currentData.getC2();
         String value8 = currentData.getC3();
         String value9 = currentData.getStartTimeMillis();

         // The combined code is stored only once
         if (!TextUtils.isEmpty(value6) && !TextUtils.isEmpty(value7) && !TextUtils.equals(value6, "")) {
            if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_COMBINED_CODE, ""))) {
               PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_COMBINED_CODE, value6 + "" + value7 + "" + value8);
            }
         }

         // User info is saved before the report below, which reads the email back through
         // SyncHelper.getUserInfo.
         SyncHelper.saveUserInfo(null, bean);

         Purchase firstPurchase = getInstance().getFirstPurchase();
         String value10 = "";
         // Defaults to 2 when no purchase is saved; it becomes 1 only when the first saved
         // purchase is auto-renewing.
         int autoRenew = 2;
         if (firstPurchase != null) {
            if (!firstPurchase.isAutoRenewing()) {
               autoRenew = 2;
            } else {
               autoRenew = 1;
            }
            value10 = "" + firstPurchase.getPurchaseTime();
         }

         String value11 = "";
         if (currentData.getValue() == 1) {
            if (TextUtils.equals(value2, "")) {
               value11 = "";
            } else {
               value11 = "";
            }
         }

         // The reported start time is blanked for non-premium users. For premium users with no
         // start time from data2, it falls back to startTimeMillis, then to the first purchase
         // time; for example, both empty and a purchase time of 123456 give "123456".
         if (!AdBrandManager.getInstance().isPremium()) {
            value3 = "";
         } else {
            if (TextUtils.isEmpty(value3) || TextUtils.equals(value3, "")) {
               if (!TextUtils.isEmpty(value9) && !TextUtils.equals(value9, "")) {
                  value3 = value9;
               } else if (TextUtils.isEmpty(value10) || TextUtils.equals(value10, "")) {
                  value3 = "";
               } else {
                  value3 = value10;
               }
            }
         }

         String value12 = currentData.getVal() == 1 ? "" : "";

         EventReporter.reportPlayback(
                 currentData.getPid(),
                 AdBrandManager.getInstance().isPremium() ? 1 : 2,
                 4,
                 AdBrandManager.getInstance().isBrandUser() ? "" : "",
                 value11,
                 value12,
                 currentData.getMaster(),
                 currentData.getFid(),
                 SyncHelper.getUserInfo().email,
                 value3,
                 autoRenew,
                 !currentData.isTbu() && !currentData.isUbt() ? "" : "",
                 value1,
                 value4
         );

         AppEventBus.getInstance().post(new PositionEvent(screenType));
      }
   }

   /**
    * Turns a billing period string into a label. Index 1 is read as a single digit and index 2
    * picks the unit branch, with the second form chosen when the digit is above 1. Null or empty
    * gives an empty string. A string shorter than three characters throws
    * StringIndexOutOfBoundsException, and a non-digit at index 1 throws NumberFormatException;
    * only one-digit counts are read.
    */
   private String introPeriodUnit(String str) {
      if (TextUtils.isEmpty(str)) {
         return "";
      }
      char charAt = str.charAt(1);
      char charAt2 = str.charAt(2);
      int intValue = Integer.valueOf(String.valueOf(charAt));
      if (TextUtils.equals("" + charAt2, "")) {
         return intValue + (intValue > 1 ? "" : "");
      } else if (TextUtils.equals("" + charAt2, "")) {
         return intValue + (intValue > 1 ? "" : "");
      } else if (TextUtils.equals("" + charAt2, "")) {
         return intValue + (intValue > 1 ? "" : "");
      } else if (TextUtils.equals("" + charAt2, "")) {
         return intValue + (intValue > 1 ? "" : "");
      } else {
         return "";
      }
   }

   /**
    * Uses the same index-2 unit test as introPeriodUnit but has no emptiness check, so a null or
    * short period throws. Each branch returns a string from ConfigHelper.decryptAes, and an empty
    * string is returned when no branch matches.
    */
   private String periodUnitTitle(String str) {
      char charAt = str.charAt(2);
      if (TextUtils.equals("" + charAt, "")) {
         return ConfigHelper.decryptAes("", "");
      } else if (TextUtils.equals("" + charAt, "")) {
         return ConfigHelper.decryptAes("", "");
      } else if (TextUtils.equals("" + charAt, "")) {
         return ConfigHelper.decryptAes("", "");
      } else {
         return "";
      }
   }

   /**
    * Converts a free trial period into a count. The digit at index 1 is used as is in one branch
    * and multiplied by 30, 365 or 7 in the others, so a digit of 2 gives 60, 730 or 14. Empty
    * input gives an empty string, and the index and digit exceptions described for introPeriodUnit
    * apply here too.
    */
   private String freeTrialUnit(String str) {
      if (TextUtils.isEmpty(str)) {
         return "";
      }
      char charAt = str.charAt(1);
      char charAt2 = str.charAt(2);
      int intValue = Integer.valueOf(String.valueOf(charAt));
      if (TextUtils.equals("" + charAt2, "")) {
         return intValue + (intValue <= 1 ? "" : "");
      }
      if (TextUtils.equals("" + charAt2, "")) {
         return (intValue * 30) + "";
      }
      if (TextUtils.equals("" + charAt2, "")) {
         return (intValue * 365) + "";
      }
      if (TextUtils.equals("" + charAt2, "")) {
         return (intValue * 7) + "";
      }
      return "";
   }

   /**
    * Single entry point that processPurchase and verifyWithServer use for server account replies.
    */
   private static void applyAccountInfo(IphoBean iphoBean, int screenType) {
      applyAccountBean(iphoBean, screenType);
   }

   /**
    * Sends the purchase token from a completed purchase to the server together with the uid, the
    * stored purchases JSON and the stored sync parameter. It then applies the reply much as
    * applyAccountBean does, with extra ad-brand settings and events.
    */
   public void syncVerifiedPurchase(String purchaseToken, VerifyCallback callback) {
      UserInfoBean userInfo = SyncHelper.getUserInfo();
      String accessToken = PrefsUtils.getString(App.getInstance(), AppConstants.KEY_PURCHASES_JSON, "");
      String t1 = PrefsUtils.getString(App.getInstance(), AppConstants.KEY_SYNC_PARAM, "");

      // The purchase token goes in the sixth position, which checkSubscription fills with an empty
      // string.
      ApiRequests.postSevenStrings(userInfo.uid, accessToken, "", "", "", purchaseToken, t1, new ApiCallback2() {
         @Override
         public void onFailure(int code, String message) {
            if (callback != null) {
               callback.onFail();
            }
         }

         @Override
         public void onSuccess(int code, String responseBody) {
            IphoBean iphoBean = JsonUtils.fromJson(responseBody, IphoBean.class);
            if (iphoBean != null) {
               String pid = "";
               String t1Value = "";
               String startTimeValue = "";
               String f1Value = "";
               String innValue = "";

               if (iphoBean.getData2() != null) {
                  pid = iphoBean.getData2().getPid();
                  t1Value = iphoBean.getData2().getT1();
                  startTimeValue = iphoBean.getData2().getStartTime();
                  f1Value = iphoBean.getData2().getF1();
                  if (iphoBean.getData2().getValue() == 1) {
                     innValue = "";
                  } else {
                     innValue = "";
                  }

                  AdBrandTool.getInstance().setDeviceSubPid(iphoBean.getData2().getPid());
                  AdBrandTool.getInstance().setDeviceSubscribedType(iphoBean.getData2().getValue() == 1);
                  AdBrandTool.getInstance().setVipFrom(iphoBean.getData2().getT1());
                  AdBrandTool.getInstance().setGuideDiscount(iphoBean.getData2().getF2());

                  // v30 decides which of the two event constants is posted, and its value is also
                  // stored as a string on AdBrandManager.
                  if (iphoBean.getData2().getV30() == 1) {
                     AppEventBus.getInstance().post(AppConstants.EVENT_V30_ON);
                  } else {
                     AppEventBus.getInstance().post(AppConstants.EVENT_V30_OFF);
                  }

                  AdBrandManager.getInstance().setV7(iphoBean.getData2().getV7());
                  AdBrandManager.getInstance().setV30(String.valueOf(iphoBean.getData2().getV30()));
               }

               // Like applyAccountBean, this needs a non-empty data list; an empty list throws.
               IphoBean.Data data = iphoBean.getData().get(0);
               if (data != null) {
                  if (data.getLogout() == 1) {
                     SyncHelper.clearUserSession(true);
                     // Returning here also skips callback.onSuccess at the end of this method.
                     return;
                  }
                  AdBrandManager.getInstance().setSubscribed((data.getValue() == 1) || (data.getVal() == 1));
                  UserInfoBean updatedInfo = SyncHelper.getUserInfo();
                  updatedInfo.fid = data.getFid();
                  updatedInfo.master = data.getMaster();
                  updatedInfo.val = data.getVal();
                  updatedInfo.pid = data.getPid();
                  updatedInfo.sub = data.getSub();
                  updatedInfo.bb = data.isBb();
                  updatedInfo.app_id = data.getApp_id();
                  updatedInfo.shelf = data.getShelf();
                  updatedInfo.app_os = data.getApp_os();
                  updatedInfo.brand_uid = data.getUid();
                  updatedInfo.brand_mail = data.getMail();
                  updatedInfo.app_name = data.getApp_name();
                  updatedInfo.tbu = data.isTbu();
                  updatedInfo.ubt = data.isUbt();
                  updatedInfo.expires_date_ms = data.getExpires_date_ms();

                  String startTimeMillisValue = data.getStartTimeMillis();
                  SyncHelper.saveUserInfo(null, updatedInfo);
                  // RepeatEvent is posted right after the user info is saved; checkSubscription
                  // posts ShuffleEvent at the same point.
                  AppEventBus.getInstance().post(new RepeatEvent());

                  Purchase purchase = SubscriptionManager.getInstance().getFirstPurchase();
                  String purchaseTimeStr = "";
                  int autoRenewVal = 2;
                  if (purchase != null) {
                     if (purchase.isAutoRenewing()) {
                        autoRenewVal = 1;
                     } else {
                        autoRenewVal = 2;
                     }
                     purchaseTimeStr = purchase.getPurchaseTime() + "";
                     // StopEvent needs all of these: a logged-in user, an auto-renewing first
                     // purchase, the t1 test, and val equal to 1. Without a saved purchase it is
                     // never posted.
                     if ((SyncHelper.isLoggedIn()) && (autoRenewVal == 1) && TextUtils.equals(t1Value, "")) {
                        if (data.getVal() == 1) {
                           AppEventBus.getInstance().post(new StopEvent());
                        }
                     }
                  }

                  if (TextUtils.equals(f1Value, "")) {
                     AppEventBus.getInstance().post(new RefreshEvent2());
                  }

                  String appSource2 = "";
                  if (data.getValue() == 1) {
                     String r14;
                     if (TextUtils.equals(t1Value, "")) {
                        r14 = "";
                     } else {
                        r14 = "";
                     }
                     appSource2 = r14;
                  }

                  String appSource3 = "";
                  if (data.getVal() == 1) {
                     if (TextUtils.equals(t1Value, "")) {
                        appSource3 = "";
                     } else {
                        if (TextUtils.equals(t1Value, "")) {
                           appSource3 = "";
                        } else {
                           appSource3 = "";
                        }
                     }
                  }

                  // Uses the same start-time fallback as applyAccountBean: blank for non-premium
                  // users, otherwise the data2 start time, then startTimeMillis, then the first
                  // purchase time.
                  if (!AdBrandManager.getInstance().isPremium()) {
                     startTimeValue = "";
                  } else {
                     if (TextUtils.isEmpty(startTimeValue) || TextUtils.equals(startTimeValue, "")) {
                        if (TextUtils.isEmpty(startTimeMillisValue) || TextUtils.equals(startTimeMillisValue, "")) {
                           startTimeValue = (TextUtils.isEmpty(purchaseTimeStr) || TextUtils.equals(purchaseTimeStr, ""))
                               ? "" : purchaseTimeStr;
                        } else {
                           startTimeValue = startTimeMillisValue;
                        }
                     }
                  }

                  EventReporter.reportPlayback(
                      data.getPid(),
                      AdBrandManager.getInstance().isPremium() ? 1 : 2,
                      4,
                      AdBrandManager.getInstance().isBrandUser() ? "" : "",
                      appSource2,
                      appSource3,
                      data.getMaster(),
                      data.getFid(),
                      SyncHelper.getUserInfo().email,
                      startTimeValue,
                      autoRenewVal,
                      !data.isTbu() && !data.isUbt() ? "" : "",
                      pid,
                      innValue
                  );

                  // The pending flag set when a purchase arrived is cleared once any of these
                  // three tests on the reply holds; otherwise it stays set.
                  if (((data.getVal() == 1) && TextUtils.equals(data.getMaster(), ""))
                      || ((data.getValue() == 1) && (data.getVal() != 1))
                      || ((iphoBean.getData2() != null) && (iphoBean.getData2().getValue() == 1))) {
                     AdBrandManager.getInstance().setPurchasePending(false);
                  }
               }

               // Ad revenue is tracked only when both the data list and data2 are present.
               if ((iphoBean.getData() != null) && (iphoBean.getData2() != null)) {
                  AdEventTracker.trackAdRevenue(new GhsfBean(iphoBean.getData(), iphoBean.getData2()));
               }

               IphoBean.Data3 data3 = iphoBean.getData_3();
               if (data3 != null) {
                  if (data3.getBack() != null && TextUtils.equals(data3.getBack().getK1(), "")) {
                     AppEventBus.getInstance().post(new SelectionEvent(data3.getBack().getF1()));
                  }
                  if (data3.getTbu() != null && TextUtils.equals(data3.getTbu().getK1(), "")) {
                     AppEventBus.getInstance().post(AppConstants.EVENT_TBU);
                  }
               }
            }

            // Reached for any reply, parsed or not, except the logout case, so onSuccess does not
            // mean the reply held a subscription.
            if (callback != null) {
               callback.onSuccess();
            }
         }
      });
   }

   /**
    * Refreshes status from the store and the server. It connects, queries current purchases and
    * saves them on the UI thread, posts them to the server, and applies the reply much as
    * syncVerifiedPurchase does, finishing with onSuccess(subscribed).
    */
   @Override
   public void checkSubscription(SubscriptionCallback callback) {
      if (billingClient != null) {
         billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
               if (callback != null) {
                  callback.onFailure(ConfigHelper.decryptAes("", ""));
               }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
               getBillingClient().queryPurchasesAsync("", new PurchasesResponseListener() {
                  @Override
                  public void onQueryPurchasesResponse(@NonNull BillingResult response, @NonNull List<Purchase> purchaseList) {
                     ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           // hasPurchases is set from the store's answer on the UI thread, before
                           // any server reply arrives.
                           AdBrandManager.getInstance().setHasPurchases(purchaseList.size() > 0);
                           // Saving first means the purchases JSON read on the next line is the
                           // one just built from this query, so the server sees the current
                           // purchases.
                           SubscriptionManager.savePurchases(purchaseList);

                           String accessToken = PrefsUtils.getString(App.getInstance(), AppConstants.KEY_PURCHASES_JSON, "");
                           String t1 = PrefsUtils.getString(App.getInstance(), AppConstants.KEY_SYNC_PARAM, "");

                           ApiRequests.postSevenStrings(SyncHelper.getUserInfo().uid, accessToken, "", "", "", "", t1, new ApiCallback2() {
                              @Override
                              public void onSuccess(int code, String responseBody) {
                                 IphoBean iphoBean = JsonUtils.fromJson(responseBody, IphoBean.class);
                                 if (iphoBean != null) {
                                    String pid = "";
                                    String t1Value = "";
                                    String startTimeVal = "";
                                    String f1Value = "";
                                    String innVal = "";

                                    if (iphoBean.getData2() != null) {
                                       startTimeVal = iphoBean.getData2().getStartTime();
                                       pid = iphoBean.getData2().getPid();
                                       t1Value = iphoBean.getData2().getT1();
                                       f1Value = iphoBean.getData2().getF1();
                                       if (iphoBean.getData2().getValue() == 1) {
                                          innVal = "";
                                       } else {
                                          innVal = "";
                                       }

                                       AdBrandTool.getInstance().setDeviceSubPid(iphoBean.getData2().getPid());
                                       AdBrandTool.getInstance().setDeviceSubscribedType(iphoBean.getData2().getValue() == 1);
                                       AdBrandTool.getInstance().setVipFrom(iphoBean.getData2().getT1());
                                       AdBrandTool.getInstance().setGuideDiscount(iphoBean.getData2().getF2());

                                       if (iphoBean.getData2().getV30() == 1) {
                                          AppEventBus.getInstance().post(AppConstants.EVENT_V30_ON);
                                       } else {
                                          AppEventBus.getInstance().post(AppConstants.EVENT_V30_OFF);
                                       }

                                       AdBrandManager.getInstance().setV7(iphoBean.getData2().getV7());
                                       AdBrandManager.getInstance().setV30(String.valueOf(iphoBean.getData2().getV30()));
                                    }

                                    IphoBean.Data data = iphoBean.getData().get(0);
                                    if (data != null) {
                                       if (data.getLogout() == 1) {
                                          SyncHelper.clearUserSession(true);
                                          // On logout the method returns before callback is
                                          // called, so the caller gets no answer in that case; a
                                          // reply that fails to parse also gets none.
                                          return;
                                       }
                                       AdBrandManager.getInstance().setSubscribed((data.getValue() == 1) || (data.getVal() == 1));
                                       UserInfoBean updatedInfo = SyncHelper.getUserInfo();
                                       updatedInfo.fid = data.getFid();
                                       updatedInfo.master = data.getMaster();
                                       updatedInfo.val = data.getVal();
                                       updatedInfo.pid = data.getPid();
                                       updatedInfo.sub = data.getSub();
                                       updatedInfo.bb = data.isBb();
                                       updatedInfo.app_id = data.getApp_id();
                                       updatedInfo.shelf = data.getShelf();
                                       updatedInfo.app_os = data.getApp_os();
                                       updatedInfo.brand_uid = data.getUid();
                                       updatedInfo.brand_mail = data.getMail();
                                       updatedInfo.app_name = data.getApp_name();
                                       updatedInfo.tbu = data.isTbu();
                                       updatedInfo.ubt = data.isUbt();
                                       updatedInfo.expires_date_ms = data.getExpires_date_ms();

                                       String startTimeMillisVal = data.getStartTimeMillis();
                                       SyncHelper.saveUserInfo(null, updatedInfo);
                                       AppEventBus.getInstance().post(new ShuffleEvent());

                                       Purchase firstPurchase = SubscriptionManager.this.getFirstPurchase();
                                       String purchaseTimeStrVal = "";
                                       int autoRenewValVal = 2;
                                       if (firstPurchase != null) {
                                          if (firstPurchase.isAutoRenewing()) {
                                             autoRenewValVal = 1;
                                          } else {
                                             autoRenewValVal = 2;
                                          }
                                          purchaseTimeStrVal = firstPurchase.getPurchaseTime() + "";
                                          if ((SyncHelper.isLoggedIn()) && (autoRenewValVal == 1) && TextUtils.equals(t1Value, "") && data.getVal() == 1) {
                                             AppEventBus.getInstance().post(new StopEvent());
                                          }
                                       }

                                       if (TextUtils.equals(f1Value, "")) {
                                          AppEventBus.getInstance().post(new RefreshEvent2());
                                       }

                                       String t2Val = "";
                                       if (data.getValue() == 1) {
                                          if (TextUtils.equals(t1Value, "")) {
                                             t2Val = "";
                                          } else {
                                             t2Val = "";
                                          }
                                       }

                                       String val3 = "";
                                       if (data.getVal() == 1) {
                                          if (TextUtils.equals(t1Value, "")) {
                                             val3 = "";
                                          } else if (TextUtils.equals(t1Value, "")) {
                                             val3 = "";
                                          } else {
                                             val3 = "";
                                          }
                                       }

                                       if (!AdBrandManager.getInstance().isPremium()) {
                                          startTimeVal = "";
                                       } else {
                                          if (TextUtils.isEmpty(startTimeVal) || TextUtils.equals(startTimeVal, "")) {
                                             if (TextUtils.isEmpty(startTimeMillisVal) || TextUtils.equals(startTimeMillisVal, "")) {
                                                startTimeVal = (TextUtils.isEmpty(purchaseTimeStrVal) || TextUtils.equals(purchaseTimeStrVal, "")) ? "" : purchaseTimeStrVal;
                                             } else {
                                                startTimeVal = startTimeMillisVal;
                                             }
                                          }
                                       }

                                       EventReporter.reportPlayback(
                                           data.getPid(),
                                           AdBrandManager.getInstance().isPremium() ? 1 : 2,
                                           4,
                                           AdBrandManager.getInstance().isBrandUser() ? "" : "",
                                           t2Val,
                                           val3,
                                           data.getMaster(),
                                           data.getFid(),
                                           SyncHelper.getUserInfo().email,
                                           startTimeVal,
                                           autoRenewValVal,
                                           !data.isTbu() && !data.isUbt() ? "" : "",
                                           pid,
                                           innVal
                                       );

                                       if (callback != null) {
                                          // Subscribed means either value or val is 1, the same
                                          // test applied to AdBrandManager above.
                                          callback.onSuccess(data.getValue() == 1 || data.getVal() == 1);
                                       }

                                       // Set only after a server reply that parsed and was not a
                                       // logout.
                                       App.useSubscription = true;
                                       if (((data.getVal() == 1) && TextUtils.equals(data.getMaster(), "")) || ((data.getValue() == 1) && (data.getVal() != 1)) || ((iphoBean.getData2() != null) && (iphoBean.getData2().getValue() == 1))) {
                                          AdBrandManager.getInstance().setPurchasePending(false);
                                       }
                                    }

                                    if ((iphoBean.getData() != null) && (iphoBean.getData2() != null)) {
                                       AdEventTracker.trackAdRevenue(new GhsfBean(iphoBean.getData(), iphoBean.getData2()));
                                    }

                                    IphoBean.Data3 data3 = iphoBean.getData_3();
                                    if (data3 != null) {
                                       if (data3.getBack() != null && TextUtils.equals(data3.getBack().getK1(), "")) {
                                          AppEventBus.getInstance().post(new SelectionEvent(data3.getBack().getF1()));
                                       }
                                       if (data3.getTbu() != null && TextUtils.equals(data3.getTbu().getK1(), "")) {
                                          AppEventBus.getInstance().post(AppConstants.EVENT_TBU);
                                       }
                                    }
                                 }
                              }

                              @Override
                              public void onFailure(int code, String message) {
                                 // Server failures pass the server's message through; a lost
                                 // billing connection instead passes a string from
                                 // ConfigHelper.decryptAes.
                                 if (callback != null) {
                                    callback.onFailure(message);
                                 }
                              }
                           });
                        }
                     });
                  }
               });
            }
         });
      }
   }

   /**
    * Maps the SKU type stored in prefs to a subscription SKU constant. The first equal comparison
    * wins, and anything unmatched, including a missing entry, gives SKU_MONTH.
    */
   public String getSubscriptionSku() {
      String skuCode = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_SKU_TYPE, "");
      String defaultSku = EventCodes.SKU_MONTH;
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return EventCodes.SKU_YEAR;
      }
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return EventCodes.SKU_YEAR_ALT1;
      }
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return EventCodes.SKU_YEAR_ALT2;
      }
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return EventCodes.SKU_MONTH_ALT1;
      }
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return defaultSku;
      }
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return EventCodes.SKU_MONTH_ALT2;
      }
      if (TextUtils.equals(skuCode, ConfigHelper.decryptAes("", ""))) {
         return EventCodes.SKU_MONTH_ALT3;
      }
      return defaultSku;
   }

   /**
    * Loads prices for one SKU into a new PriceData whose id is set first. If the billing client
    * has not been built, nothing happens and the callback is never called.
    */
   public void loadSingleProduct(String type, SubscriptionCallback callback) {
      BilxBean.PriceData priceData = new BilxBean.PriceData();
      priceData.setId(type);
      if (billingClient != null) {
         billingClient.startConnection(new SingleProductConnectionListener(this, callback, type, priceData));
      }
   }

   /**
    * Resets both intro flags so that IntroEligibilityCallback sees only what this check sets. The
    * answer comes through callback from the listener chain, and never comes when billingClient is
    * null.
    */
   public void checkIntroEligibility(EligibilityCallback callback) {
      introMatched = false;
      introAvailable = false;
      String sku = getSubscriptionSku();
      if (billingClient != null) {
         billingClient.startConnection(new SkuDetailsConnectionListener(this, sku, callback));
      }
   }

   /**
    * Returns the first saved purchase, or null when savePurchases last stored nothing.
    */
   public Purchase getFirstPurchase() {
      if (purchases.size() < 1) {
         return null;
      }
      return purchases.get(0);
   }

   /**
    * Returns an empty string when no purchase is saved; the billing-flow methods use this to
    * choose between a plain purchase and a replacement of the current subscription.
    */
   public String getPurchaseToken2() {
      if (purchases.size() < 1) {
         return "";
      }
      return purchases.get(0).getPurchaseToken();
   }

   /**
    * Returns the live static list, not a copy, so callers see later savePurchases changes and can
    * also alter it.
    */
   public List<Purchase> getPurchaseList() {
      return purchases;
   }

   /**
    * These three static bridges let the listener classes in this package reach the private period
    * helpers through a manager instance.
    */
   static String introPeriodLabel(SubscriptionManager manager, String str) {
      return manager.introPeriodUnit(str);
   }

   static String periodTitle(SubscriptionManager manager, String str) {
      return manager.periodUnitTitle(str);
   }

   static String freeTrialLabel(SubscriptionManager manager, String str) {
      return manager.freeTrialUnit(str);
   }

   @Override
   public void showTrialDialog(Activity activity, String skuId, SubscriptionCallback callback) {
   }

   /**
    * Builds an empty BilxBean.Data with one PriceData per plan, each plan except the two trials
    * given its SKU id. It then starts ProductLoadConnectionListener, whose chain fills these same
    * objects and returns dataBean through onSuccess.
    */
   @Override
   public void queryStatus(SubscriptionCallback callback) {
      BilxBean.Data dataBean = new BilxBean.Data();
      String skuId = getSubscriptionSku();
      BilxBean.PriceData weekPriceData = new BilxBean.PriceData();
      weekPriceData.setId(EventCodes.SKU_WEEK);
      weekPriceData.setpType("");
      dataBean.setWeek(weekPriceData);
      BilxBean.PriceData monthPriceData = new BilxBean.PriceData();
      if (skuId.contains(ConfigHelper.decryptAes("", ""))) {
         monthPriceData.setId(skuId);
      } else {
         monthPriceData.setId(EventCodes.SKU_MONTH);
      }
      monthPriceData.setpType("");
      dataBean.setMonth(monthPriceData);
      BilxBean.PriceData yearPriceData = new BilxBean.PriceData();
      if (skuId.contains(ConfigHelper.decryptAes("", ""))) {
         yearPriceData.setId(skuId);
      } else {
         yearPriceData.setId(EventCodes.SKU_YEAR);
      }
      yearPriceData.setpType("");
      dataBean.setYear(yearPriceData);
      BilxBean.PriceData trailPriceData = new BilxBean.PriceData();
      // The two trial plans get no id here; ProductSkuRunnable sets their id when it finds a SKU
      // with an intro period.
      trailPriceData.setShow("");
      trailPriceData.setpType("");
      dataBean.setTrail(trailPriceData);
      BilxBean.PriceData familyWeekPriceData = new BilxBean.PriceData();
      familyWeekPriceData.setId(EventCodes.SKU_FAMILY_WEEK);
      familyWeekPriceData.setpType("");
      dataBean.setFamilyWeek(familyWeekPriceData);
      BilxBean.PriceData familyMonthPriceData = new BilxBean.PriceData();
      familyMonthPriceData.setId(EventCodes.SKU_FAMILY_MONTH);
      familyMonthPriceData.setpType("");
      dataBean.setFamilyMonth(familyMonthPriceData);
      BilxBean.PriceData familyYearPriceData = new BilxBean.PriceData();
      familyYearPriceData.setId(EventCodes.SKU_FAMILY_YEAR);
      familyYearPriceData.setpType("");
      dataBean.setFamilyYear(familyYearPriceData);
      BilxBean.PriceData familyTrailPriceData = new BilxBean.PriceData();
      familyTrailPriceData.setShow("");
      familyTrailPriceData.setpType("");
      dataBean.setFamilyTrial(familyTrailPriceData);
      if (billingClient != null) {
         billingClient.startConnection(new ProductLoadConnectionListener(this, skuId, weekPriceData, monthPriceData, yearPriceData, familyYearPriceData, familyWeekPriceData, familyMonthPriceData, trailPriceData, familyTrailPriceData, callback, dataBean));
      }
   }

   @Override
   public void showRewardAd(Activity activity, String skuId, SubscriptionCallback callback) {
      // Opens a browser at an address from ConfigHelper and reports success right away, without
      // waiting for anything from the page.
      DeviceInfo3.openBrowser(activity, ConfigHelper.decryptAes("", ""));
      if (callback != null) {
         callback.onSuccess(true);
      }
   }

   @Override
   public void showSuccessDialog(Activity activity, String skuId, SubscriptionCallback callback) {
   }

   /**
    * Launches the purchase for a PriceData product. With a saved purchase token the new SKU
    * replaces the current subscription; otherwise a plain purchase flow starts. product must be a
    * BilxBean.PriceData, or the cast throws.
    */
   @Override
   public void showAdWithData(Activity activity, String skuId, Object product, SubscriptionCallback callback) {
      if (activity != null && !activity.isFinishing() && product != null) {
         obfuscatedAccountId = "";
         BilxBean.PriceData priceData = (BilxBean.PriceData) product;
         // onSuccess(true) below is called whether or not a flow was launched; the purchase itself
         // arrives later through the update listener set up in getInstance.
         if (priceData.getSkuDetails() != null) {
            String oldPurchaseToken = getInstance().getPurchaseToken2();
            if (!TextUtils.isEmpty(oldPurchaseToken)) {
               // The old token comes from the first saved purchase, so the replacement targets
               // that purchase.
               BillingFlowParams.SubscriptionUpdateParams build4 = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                       .setOldPurchaseToken(oldPurchaseToken)
                       .setSubscriptionReplacementMode(5)
                       .build();
               BillingFlowParams build3 = BillingFlowParams.newBuilder()
                       .setSubscriptionUpdateParams(build4)
                       .setSkuDetails(priceData.getSkuDetails())
                       .build();
               billingClient.launchBillingFlow(activity, build3);
            } else {
               BillingFlowParams build = BillingFlowParams.newBuilder()
                       .setSkuDetails(priceData.getSkuDetails())
                       .build();
               billingClient.launchBillingFlow(activity, build);
            }
         }
         if (callback != null) {
            callback.onSuccess(true);
         }
      }
   }

   /**
    * Runs only for a logged-in user. It sends the uid and the stored purchases JSON, then applies
    * the reply with screen type 1. The callback gets onSuccess only when the first data item has
    * both isTbu and isUbt true, onFail when either is false, and nothing when the reply does not
    * parse.
    */
   public void verifyWithServer(VerifyCallback callback) {
      if (SyncHelper.isLoggedIn()) {
         // t1 holds the stored purchases JSON here, the same value the other server calls send
         // after the uid.
         String t1 = PrefsUtils.getString(App.getInstance(), AppConstants.KEY_PURCHASES_JSON, "");
         ApiRequests.postTwoStringsF(SyncHelper.getUserInfo().uid, t1, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
               if (callback != null) {
                  callback.onFail();
               }
            }

            @Override
            public void onSuccess(int code, String responseBody) {
               IphoBean iphoBean = (IphoBean) JsonUtils.fromJson(responseBody, IphoBean.class);
               if (iphoBean != null) {
                  SubscriptionManager.applyAccountInfo(iphoBean, 1);
                  if (callback != null && iphoBean.getData() != null) {
                     if (((IphoBean.Data) iphoBean.getData().get(0)).isTbu() && ((IphoBean.Data) iphoBean.getData().get(0)).isUbt()) {
                        callback.onSuccess();
                     } else {
                        callback.onFail();
                     }
                  }
               }
            }
         });
      }
   }

   /**
    * A fresh list per call keeps each query's history separate; PurchaseHistoryRunnable fills it
    * and it is then handed to callback.
    */
   public void queryPurchaseHistory(PurchaseListCallback callback) {
      if (billingClient != null) {
         final List<Ojb7Bean> purchaseList = new ArrayList<>();
         billingClient.startConnection(new PurchaseHistoryConnectionListener(this, purchaseList, callback));
      }
   }

   /**
    * Same flow as showAdWithData, except that s1 is kept for processPurchase to send to the server
    * and the replacement mode is given as ReplacementMode.CHARGE_FULL_PRICE.
    */
   public void launchBillingFlowForAccount(Activity activity, String s, Object obj, String s1, SubscriptionCallback success) {
      if (activity != null && !activity.isFinishing() && obj != null) {
         obfuscatedAccountId = s1;

         BilxBean.PriceData plans = (BilxBean.PriceData) obj;

         if (plans.getSkuDetails() != null) {

            String purchaseToken = getInstance().getPurchaseToken2();

            if (!TextUtils.isEmpty(purchaseToken)) {

               BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams =
                       BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                               .setOldPurchaseToken(purchaseToken)
                               .setSubscriptionReplacementMode(
                                       BillingFlowParams.SubscriptionUpdateParams
                                               .ReplacementMode.CHARGE_FULL_PRICE)
                               .build();

               BillingFlowParams params =
                       BillingFlowParams.newBuilder()
                               .setSubscriptionUpdateParams(subscriptionUpdateParams)
                               .setSkuDetails(plans.getSkuDetails())
                               .build();

               billingClient.launchBillingFlow(activity, params);

            } else {

               BillingFlowParams params =
                       BillingFlowParams.newBuilder()
                               .setSkuDetails(plans.getSkuDetails())
                               .build();

               billingClient.launchBillingFlow(activity, params);
            }
         }

         if (success != null) {
            success.onSuccess(true);
         }
      }
   }

   /**
    * Reports the current purchase list to the callback without saving it, unlike
    * checkSubscriptionStatus.
    */
   public void queryActivePurchases(SubscriptionCallback subscriptionCallback) {
      if (billingClient != null) {
         billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
               if (subscriptionCallback != null) {
                  subscriptionCallback.onFailure(ConfigHelper.decryptAes("", ""));
               }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
               getBillingClient().queryPurchasesAsync("", new PurchasesResponseListener() {
                  @Override
                  public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                       @NonNull List<Purchase> purchases) {
                     ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           AdBrandManager.getInstance().setHasPurchases(purchases.size() > 0);
                           if (subscriptionCallback != null) {
                              subscriptionCallback.onSuccess(purchases);
                           }
                        }
                     });
                  }
               });
            }
         });
      }
   }

   /**
    * Saves the current purchases and reports whether any exist. subscriptionCallback must be
    * non-null, as the success path calls it without a check.
    */
   public void checkSubscriptionStatus(SubscriptionCallback subscriptionCallback) {
      if (billingClient != null) {
         billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
               if (subscriptionCallback != null) {
                  subscriptionCallback.onFailure(ConfigHelper.decryptAes("", ""));
               }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
               getBillingClient().queryPurchasesAsync("", new PurchasesResponseListener() {
                  @Override
                  public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                       @NonNull List<Purchase> purchases) {
                     ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           AdBrandManager.getInstance().setHasPurchases(!purchases.isEmpty());
                           savePurchases(purchases);
                           subscriptionCallback.onSuccess(!purchases.isEmpty());
                        }
                     });
                  }
               });
            }
         });
      }
   }

   /**
    * Result of the server checks in syncVerifiedPurchase and verifyWithServer.
    */
   public interface VerifyCallback {
      void onFail();

      void onSuccess();
   }

   /**
    * eligible is true when no history entry matches the chosen SKU and on each billing failure in
    * the chain. It is false when the chosen SKU has no intro period or appears in the history.
    */
   public interface EligibilityCallback {
      void onEligibilityChecked(boolean eligible);
   }

   /**
    * Receives the subscription purchase history parsed into Ojb7Bean items; lists coming from
    * queryPurchaseHistory may be empty but are never null.
    */
   public interface PurchaseListCallback {
      void onProductsLoaded(List<Ojb7Bean> products);
   }
}
