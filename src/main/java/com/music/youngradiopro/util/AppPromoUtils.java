/*
 * Keeps small pieces of per-install state in PrefsUtils preferences: several string lists of
 * wrapped tokens, launch and accumulated counters, once-per-day date markers, flags about whether
 * certain packages were seen installed and later removed, and a cached advertising id. On the
 * advertising id path, shouldPromptForAdId fetches the id on a background thread once per process.
 * Once an id is stored, showIfNeeded calls requestRemoteConfig until a successful response sets
 * the loaded flag. On the guide path, shouldShowGuideDialog gates a CountdownDialog shown by
 * showDialog, and its dismissal calls launchAppOrLink, which opens the target package or its link.
 * The remaining methods are number formatting and view helpers.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AppConfigBean;
import com.music.youngradiopro.data.bean.AppGuideBean;
import com.music.youngradiopro.data.bean.BrandConfigBean;
import com.music.youngradiopro.data.bean.ConfigResponseBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.dialogs.CountdownDialog;

import analytics.JsonUtils;
public class AppPromoUtils {

    // Set once the advertising id lookup has been started, so it runs only once
    public static boolean advertisingIdRequested;

    /**
     * Receives the advertising id from fetchAdvertisingId on its worker thread; the value is an
     * empty string when the lookup failed or returned no id.
     */
    public interface AdIdCallback {
        void onAdIdResult(String adId);
    }

    /**
     * Pairs with clearKeepScreenOn, which removes the same window flag.
     */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Membership is a substring search: source is wrapped between a prefix and a suffix from
     * ConfigHelper.decryptAes and looked for in the stored concatenated string. An empty source or
     * an empty list returns false. isInListTwo through isInListSix repeat the same pattern, each
     * with its own preference key.
     */
    public static boolean isInListOne(String source) {
        if (TextUtils.isEmpty(source)) return false;
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String list = PrefsUtils.getString(App.l(), AppConstants.LIST_ONE_KEY, "");
        if (TextUtils.isEmpty(list)) return false;
        if (list.contains(token)) return true;
        return false;
    }

    public static boolean isInListTwo(String source) {
        if (TextUtils.isEmpty(source)) return false;
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String list = PrefsUtils.getString(App.l(), AppConstants.LIST_TWO_KEY, "");
        if (TextUtils.isEmpty(list)) return false;
        if (list.contains(token)) return true;
        return false;
    }

    public static boolean isInListThree(String source) {
        if (TextUtils.isEmpty(source)) return false;
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String list = PrefsUtils.getString(App.l(), AppConstants.LIST_THREE_KEY, "");
        if (TextUtils.isEmpty(list)) return false;
        if (list.contains(token)) return true;
        return false;
    }

    /**
     * Read then write of the stored value; the starting value is 0 when the key is absent, so the
     * first call stores 1.
     */
    public static void incrementLaunchCount() {
        long count = PrefsUtils.getLong(App.k(), AppConstants.LAUNCH_COUNT_KEY, 0L);
        PrefsUtils.putLong(App.k(), AppConstants.LAUNCH_COUNT_KEY, count + 1);
    }

    // type 1 adds the wrapped token to the stored list, type 2 removes it
    public static void updateListOne(String source, int type) {
        // Unlike the isInList checks, source is not tested for emptiness here, so an empty source
        // still produces a wrapped token and a null source is concatenated as the text "null".
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String existing = PrefsUtils.getString(App.l(), AppConstants.LIST_ONE_KEY, "");
        if (type == 1) {
            // Adding is skipped when the token already occurs, so repeated adds keep a single
            // copy.
            if (TextUtils.isEmpty(existing) || !existing.contains(token)) {
                PrefsUtils.putString(App.l(), AppConstants.LIST_ONE_KEY, existing + token);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(existing) && existing.contains(token)) {
                // replace removes every occurrence of the token; any type other than 1 or 2 leaves
                // the list unchanged.
                String updated = existing.replace(token, "");
                PrefsUtils.putString(App.l(), AppConstants.LIST_ONE_KEY, updated);
            }
        }
    }

    /**
     * Add-only form of the list update for list two: returns early when the token is already
     * present, otherwise appends it.
     */
    public static void addToListTwo(String source) {
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String existing = PrefsUtils.getString(App.l(), AppConstants.LIST_TWO_KEY, "");
        if (!TextUtils.isEmpty(existing) && existing.contains(token)) return;
        PrefsUtils.putString(App.l(), AppConstants.LIST_TWO_KEY, existing + token);
    }

    /**
     * Same add and remove rules as updateListOne, applied to the list three key.
     */
    public static void updateListThree(String source, int type) {
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String existing = PrefsUtils.getString(App.l(), AppConstants.LIST_THREE_KEY, "");
        if (type == 1) {
            if (TextUtils.isEmpty(existing) || !existing.contains(token)) {
                PrefsUtils.putString(App.l(), AppConstants.LIST_THREE_KEY, existing + token);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(existing) && existing.contains(token)) {
                String updated = existing.replace(token, "");
                PrefsUtils.putString(App.l(), AppConstants.LIST_THREE_KEY, updated);
            }
        }
    }

    /**
     * The drawable set here must be an AnimationDrawable for the cast; a null view, a different
     * drawable type or any other failure is swallowed, and the image is simply not animated.
     */
    public static void startLoadingAnimation(ImageView iv_loading) {
        try {
            iv_loading.setImageResource(R.drawable.bookprogressrgrd);
            AnimationDrawable anim = (AnimationDrawable) iv_loading.getDrawable();
            anim.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same add and remove rules as updateListOne, applied to the list four key.
     */
    public static void updateListFour(String source, int type) {
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String existing = PrefsUtils.getString(App.l(), AppConstants.LIST_FOUR_KEY, "");
        if (type == 1) {
            if (TextUtils.isEmpty(existing) || !existing.contains(token)) {
                PrefsUtils.putString(App.l(), AppConstants.LIST_FOUR_KEY, existing + token);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(existing) && existing.contains(token)) {
                String updated = existing.replace(token, "");
                PrefsUtils.putString(App.l(), AppConstants.LIST_FOUR_KEY, updated);
            }
        }
    }

    /**
     * Same add and remove rules as updateListOne, applied to the list five key.
     */
    public static void updateListFive(String source, int type) {
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String existing = PrefsUtils.getString(App.l(), AppConstants.LIST_FIVE_KEY, "");
        if (type == 1) {
            if (TextUtils.isEmpty(existing) || !existing.contains(token)) {
                PrefsUtils.putString(App.l(), AppConstants.LIST_FIVE_KEY, existing + token);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(existing) && existing.contains(token)) {
                String updated = existing.replace(token, "");
                PrefsUtils.putString(App.l(), AppConstants.LIST_FIVE_KEY, updated);
            }
        }
    }

    /**
     * Add-only update for list six, with the same duplicate check as addToListTwo.
     */
    public static void addToListSix(String source) {
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String existing = PrefsUtils.getString(App.l(), AppConstants.LIST_SIX_KEY, "");
        if (!TextUtils.isEmpty(existing) && existing.contains(token)) return;
        PrefsUtils.putString(App.l(), AppConstants.LIST_SIX_KEY, existing + token);
    }

    /**
     * A negative val lowers the stored total; the sum is plain long arithmetic, so it wraps past
     * Long.MAX_VALUE.
     */
    public static void addToAccumulatedCount(long val) {
        long counter = PrefsUtils.getLong(App.k(), AppConstants.ACCUMULATED_COUNT_KEY, 0L);
        PrefsUtils.putLong(App.k(), AppConstants.ACCUMULATED_COUNT_KEY, val + counter);
    }

    public static boolean isInListFour(String source) {
        if (TextUtils.isEmpty(source)) return false;
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String list = PrefsUtils.getString(App.l(), AppConstants.LIST_FOUR_KEY, "");
        if (TextUtils.isEmpty(list)) return false;
        if (list.contains(token)) return true;
        return false;
    }

    public static boolean isInListSix(String source) {
        if (TextUtils.isEmpty(source)) return false;
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String list = PrefsUtils.getString(App.l(), AppConstants.LIST_SIX_KEY, "");
        if (TextUtils.isEmpty(list)) return false;
        if (list.contains(token)) return true;
        return false;
    }

    public static boolean isInListFive(String source) {
        if (TextUtils.isEmpty(source)) return false;
        String token = ConfigHelper.decryptAes("", "") + source + ConfigHelper.decryptAes("", "");
        String list = PrefsUtils.getString(App.l(), AppConstants.LIST_FIVE_KEY, "");
        if (TextUtils.isEmpty(list)) return false;
        if (list.contains(token)) return true;
        return false;
    }

    // First flag marks that one of the apps was seen installed, second that it was later gone
    public static void syncPermissionFlags() {
        // backFlag keeps the value read before the update below, so the removed flag can only be
        // set on a later call. Example: the first call with a package present stores installed = 1
        // while backFlag is still 0; a later call with none present sees backFlag 1 and stores
        // removed = 1.
        int backFlag = PrefsUtils.getInt(App.k(), AppConstants.APPS_INSTALLED_FLAG_KEY, 0);
        if (backFlag == 0 && isAnyAppInstalled(App.k())) {
            PrefsUtils.putInt(App.k(), AppConstants.APPS_INSTALLED_FLAG_KEY, 1);
        }
        int backFlag2 = PrefsUtils.getInt(App.k(), AppConstants.APPS_REMOVED_FLAG_KEY, 0);

        // Neither flag is reset anywhere in this class, so once both are 1 bothFlagsSet stays
        // true.
        if (backFlag == 1 && backFlag2 == 0 && !isAnyAppInstalled(App.k())) {
            PrefsUtils.putInt(App.k(), AppConstants.APPS_REMOVED_FLAG_KEY, 1);
        }
    }

    /**
     * A null, destroyed or finishing activity is skipped, so this can be called from teardown
     * callbacks without touching its window.
     */
    public static void clearKeepScreenOn(Activity activity) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Non-empty input must parse as a long, or Long.parseLong throws NumberFormatException;
     * negative values fall through every branch and return an empty string.
     */
    public static String formatCount(String countStr) {
        String displayCount = "";
        if (!TextUtils.isEmpty(countStr)) {
            long val = Long.parseLong(countStr);
            // Values from 0 to 100 are returned unchanged; for example, "57" stays "57".
            if (val >= 0 && val <= 100) {
                displayCount = countStr;
            } else if (val > 100 && val <= 1000) {
                // Integer division by 100, then a suffix from ConfigHelper.decryptAes: 250 gives 2
                // plus the suffix, and 1000 gives 10 plus the suffix.
                displayCount = val / 100 + ConfigHelper.decryptAes("", "");
            } else if (val > 1000) {
                // One decimal place comes from the hundreds digit, truncated, not rounded. 1234
                // gives thousands 1 and hundreds (1234 - 1000) / 100 = 2, so "1.2" plus the
                // suffix; 1999 gives "1.9".
                long thousands = val / 1000;
                long hundreds = (val - (thousands * 1000)) / 100;
                displayCount = thousands + "." + String.valueOf(hundreds) + ConfigHelper.decryptAes("", "");
            }
        }

        return displayCount;
    }

    /**
     * All five package names come from ConfigHelper.decryptAes, and every one is checked before
     * the results are combined; any exception from the checks makes the whole answer false.
     */
    public static boolean isAnyAppInstalled(Context context) {
        String app1 = ConfigHelper.decryptAes("", "");
        String app2 = ConfigHelper.decryptAes("", "");
        String app3 = ConfigHelper.decryptAes("", "");
        String app4 = ConfigHelper.decryptAes("", "");
        String app5 = ConfigHelper.decryptAes("", "");
        try {
            boolean installedApp1 = ShareHelper.isPackageInstalled(context, app1);
            boolean installedApp2 = ShareHelper.isPackageInstalled(context, app2);
            boolean installedApp3 = ShareHelper.isPackageInstalled(context, app3);
            boolean installedApp4 = ShareHelper.isPackageInstalled(context, app4);
            boolean installedApp5 = ShareHelper.isPackageInstalled(context, app5);
            return installedApp1 || installedApp2 || installedApp3 || installedApp4 || installedApp5;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * requestRemoteConfig is called here only when shouldPromptForAdId returns true right now; the
     * deferred case is handled by the callback inside shouldPromptForAdId.
     */
    public static void showIfNeeded() {
        if (shouldPromptForAdId()) {
            requestRemoteConfig();
        }
    }

    /**
     * Failures are ignored, so a failed request leaves the loaded flag false and a later
     * showIfNeeded can send it again.
     */
    public static void requestRemoteConfig() {
        ApiRequests.postEmptyP(new ApiCallback2() {
            @Override
            public void onFailure(int requestId, String errorMessage) {

            }

            @Override
            public void onSuccess(int requestId, String response) {
                // The loaded flag is written before parsing, so any successful response, even one
                // that fails to parse, stops shouldPromptForAdId from returning true again.
                PrefsUtils.putBoolean(App.k(), AppConstants.REMOTE_CONFIG_LOADED_KEY, true);
                try {
                    ConfigResponseBean dataBean2 = JsonUtils.fromJson(response, ConfigResponseBean.class);
                    if (dataBean2 != null) {
                        if (dataBean2.data != null) {
                            // The analytics event is logged only when the response carries data
                            // whose k0 equals "0"; a missing data object or any other value does
                            // nothing.
                            if (TextUtils.equals(dataBean2.data.k0, "0")) {
                                logFirebaseEvent();
                            }
                        }
                    }

                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Empty or null gives false; a non-numeric string throws NumberFormatException rather than
     * returning false.
     */
    public static boolean isPositiveLong(String value) {
        return !TextUtils.isEmpty(value) && Long.parseLong(value) > 0;
    }

    /**
     * Unlike formatCount, 0 and negative values give an empty string here; a non-numeric string
     * throws NumberFormatException.
     */
    public static String formatLargeNumber(String value) {
        String formattedValue = "";
        if (!TextUtils.isEmpty(value)) {
            long longValue = Long.parseLong(value);
            if (longValue > 0 && longValue <= 1000) {
                formattedValue = value;
            } else if (longValue > 1000 && longValue <= 1000000) {
                // Thousands by integer division: 5000 gives 5 and 999999 gives 999, each followed
                // by a suffix from ConfigHelper.decryptAes.
                formattedValue = longValue / 1000 + ConfigHelper.decryptAes("", "");
            } else if (longValue > 1000000) {
                // Divides by 10000, not by 1000000: 2500000 gives 250, followed by its own suffix.
                formattedValue = longValue / 10000 + ConfigHelper.decryptAes("", "");
            }
        }
        return formattedValue;
    }

    // True when at least the given number of days lie between the timestamp and today
    public static boolean isWithinDays(int days, long timestamp) {
        // Both instants pass through DateUtils.formatIsoDate before counting, so the count works
        // on the formatted date strings rather than on a raw millisecond difference.
        String timeA = DateUtils.formatIsoDate(timestamp);
        String timeB = DateUtils.formatIsoDate(System.currentTimeMillis());
        return DateUtils.daysBetweenDateStrings(timeA, timeB) >= days;
    }

    /**
     * True only after syncPermissionFlags has recorded an install and then, on a later call, a
     * removal.
     */
    public static boolean bothFlagsSet() {
        int backFlag = PrefsUtils.getInt(App.k(), AppConstants.APPS_INSTALLED_FLAG_KEY, 0);
        int backFlag2 = PrefsUtils.getInt(App.k(), AppConstants.APPS_REMOVED_FLAG_KEY, 0);
        return backFlag == 1 && backFlag2 == 1;
    }

    /**
     * The first call on each date returns true and stores that date; later calls on the same day
     * return false. With nothing stored yet, the empty string never matches today, so the very
     * first call returns true.
     */
    public static boolean checkAndMarkDailyDate() {
        String prev = PrefsUtils.getString(App.k(), AppConstants.DAILY_CHECK_DATE_KEY, "");
        String todayIso = DateUtils.formatIsoDate(System.currentTimeMillis());
        if (!TextUtils.equals(prev, todayIso)) {
            PrefsUtils.putString(App.k(), AppConstants.DAILY_CHECK_DATE_KEY, todayIso);
            return true;
        }
        return false;
    }

    /**
     * The hit rectangle is read inside a Runnable posted to the parent, so it runs later on the UI
     * thread, typically after layout has given the child its bounds.
     */
    public static void expandTouchArea(final View child, final int pixels) {
        if (child == null) return;

        try {
            // A parent that is not a View throws ClassCastException, and a missing parent fails at
            // post; both are caught, so nothing changes.
            final View parent = (View) child.getParent();
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    child.getHitRect(bounds);
                    bounds.left -= pixels;
                    bounds.top -= pixels;
                    bounds.right += pixels;
                    bounds.bottom += pixels;
                    TouchDelegate touchDelegate = new TouchDelegate(bounds, child);
                    // A parent holds a single touch delegate, so expanding a second child under
                    // the same parent replaces the first. Example: pixels 20 on a 40x40 child
                    // gives an 80x80 touch area.
                    parent.setTouchDelegate(touchDelegate);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs an event with an empty Bundle under a name from ConfigHelper.decryptAes; any exception
     * is swallowed.
     */
    public static void logFirebaseEvent() {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(App.k());
            fa.logEvent(ConfigHelper.decryptAes("", ""), bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on a new thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and must not
     * run on the main thread. The finally block always invokes the callback once, on that worker
     * thread, with "" when the lookup failed; only a non-null id is saved to preferences.
     */
    public static void fetchAdvertisingId(final AdIdCallback callback) {
        new Thread(() -> {
            String result = "";
            try {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo =
                        com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(App.l());
                if (adInfo != null && adInfo.getId() != null) {
                    result = adInfo.getId();
                    PrefsUtils.putString(App.k(), AppConstants.ADVERTISING_ID_KEY, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (callback != null) {
                    callback.onAdIdResult(result);
                }
            }
        }).start();
    }

    /**
     * Reads the value maintained by incrementLaunchCount, which is 0 if it was never incremented.
     */
    public static long getLaunchCount() {
        return PrefsUtils.getLong(App.k(), AppConstants.LAUNCH_COUNT_KEY, 0L);
    }

    // Returns {source flag, product id, auto-renew flag, sub}
    public static String[] getPurchaseInfo() {
        // Login takes priority: when logged in, the user info's pid becomes the product id and its
        // sub value is used; otherwise sub is "0".
        Purchase mPurchase = SubscriptionManager.getInstance().getFirstPurchase();
        boolean subscribed = AdBrandManager.getInstance().isSubscribed();
        String flag = "0";
        String fid = "";
        String sub;
        String isure;
        if (subscribed) {
            String check;
            if (SyncHelper.isLoggedIn())
                check = "2";
            else check = "1";
            if (TextUtils.equals(check, "2")) {
                fid = SyncHelper.getUserInfo().pid;
                sub = SyncHelper.getUserInfo().sub;
            } else {
                sub = "0";
            }
            // Parsed as (fid non-empty and not "0") or no local purchase. Example: logged in with
            // pid "0" and a local purchase reaches the else branch and reports that purchase's
            // first SKU with flag "1"; logged in with pid "p1" reports flag "2" and auto-renew
            // "0".
            if (!TextUtils.isEmpty(fid) && !TextUtils.equals(fid, "0") || mPurchase == null) {
                isure = "0";
                flag = check;
            } else {
                // Takes the first SKU of the purchase; its auto-renewing state sets the third
                // element to "1" or "0".
                fid = mPurchase.getSkus().get(0);
                if (mPurchase.isAutoRenewing()) isure = "1";
                else isure = "0";
                flag = "1";
            }
        } else {
            // Unsubscribed users always get {"0", "", "0", "0"}.
            isure = "0";
            sub = "0";
        }
        return new String[]{flag, fid, isure, sub};
    }

    /**
     * Returns null when no JSON is stored; otherwise returns whatever JsonUtils.fromJson produces
     * for the stored text.
     */
    public static AppConfigBean getAppConfig() {
        String appConfigJson = PrefsUtils.getStringNoContext(AppConstants.APP_CONFIG_KEY, "");
        if (!TextUtils.isEmpty(appConfigJson)) {
            return JsonUtils.fromJson(appConfigJson, AppConfigBean.class);
        }
        return null;
    }

    /**
     * Total built by addToAccumulatedCount, 0 when nothing was added.
     */
    public static long getAccumulatedCount() {
        return PrefsUtils.getLong(App.k(), AppConstants.ACCUMULATED_COUNT_KEY, 0L);
    }

    /**
     * Same once-per-day rule as checkAndMarkDailyDate, but with DateUtils.formatCompactDate and
     * its own key, so the two markers are independent.
     */
    public static boolean checkAndMarkDate() {
        String todayStr = DateUtils.formatCompactDate(System.currentTimeMillis());
        String prev = PrefsUtils.getString(App.k(), AppConstants.LAST_CHECK_DATE_KEY, "");
        if (!TextUtils.isEmpty(prev) && TextUtils.equals(prev, todayStr)) {
            return false;
        }
        PrefsUtils.putString(App.k(), AppConstants.LAST_CHECK_DATE_KEY, todayStr);
        return true;
    }

    /**
     * Three outcomes. With no stored id, the first call in a process starts one background fetch,
     * and every such call returns false. A stored id equal to, or containing, either value from
     * ConfigHelper.decryptAes returns false. Any other stored id returns true until the remote
     * config loaded flag is set.
     */
    public static boolean shouldPromptForAdId() {
        String storedRaId = PrefsUtils.getString(App.k(), AppConstants.ADVERTISING_ID_KEY, "");
        if (TextUtils.isEmpty(storedRaId)) {
            // advertisingIdRequested is never cleared here, so if the fetch yields nothing, no
            // further fetch happens until the process restarts.
            if (!advertisingIdRequested) {
                advertisingIdRequested = true;
                fetchAdvertisingId(new AdIdCallback() {
                    @Override
                    public void onAdIdResult(String adId) {
                        // Runs on the fetch thread after the id has been saved, so the recursive
                        // call reaches the stored-id branch, cannot start another fetch, and calls
                        // requestRemoteConfig from that worker thread.
                        if (!TextUtils.isEmpty(adId) && shouldPromptForAdId()) {
                            requestRemoteConfig();
                        }
                    }
                });
            }
        } else if (!TextUtils.equals(storedRaId, ConfigHelper.decryptAes("", ""))
                && !storedRaId.contains(ConfigHelper.decryptAes("", ""))) {
            boolean isUpdated = PrefsUtils.getBoolean(App.l(), AppConstants.REMOTE_CONFIG_LOADED_KEY, false);
            return !isUpdated;
        }
        return false;
    }

    public static boolean shouldShowGuideDialog() {
        BrandConfigBean configBean = AdBrandManager.getInstance().getBrandConfig();
        PrefsUtils.getString(App.k(), AppConstants.GUIDE_DATE_KEY, "");
        String previousAppCheckIds = PrefsUtils.getString(App.k(), AppConstants.APP_CHECK_IDS_KEY, "");

        // Requires brand enabled, a non-null brand config and status 0; anything else, or no
        // stored app check ids, gives false.
        if (AdBrandManager.getInstance().isBrandEnabled() &&
                configBean != null &&
                AdBrandManager.getInstance().getStatus() == 0) {

            if (TextUtils.isEmpty(previousAppCheckIds)) return false;

            // Stored ids containing neither value from ConfigHelper.decryptAes return true on
            // every call; ids containing either value lead to the one-time check below.
            if (previousAppCheckIds.contains(ConfigHelper.decryptAes("", ""))
                    || previousAppCheckIds.trim().
                    contains(ConfigHelper.decryptAes("", ""))) {

                // Shown only once for logged-in users without a subscription
                if (!TextUtils.isEmpty(previousAppCheckIds) &&
                        previousAppCheckIds.contains(ConfigHelper.decryptAes("", "")) &&
                        SyncHelper.isLoggedIn() &&
                        !AdBrandManager.getInstance().isSubscribed()) {
                    // The first-show flag defaults to true and is cleared before returning, so
                    // this branch returns true at most once for the stored preferences.
                    boolean firstShow = PrefsUtils.getBoolean(App.k(), AppConstants.GUIDE_FIRST_SHOW_KEY, true);

                    if (firstShow) {
                        PrefsUtils.putBoolean(App.k(), AppConstants.GUIDE_FIRST_SHOW_KEY, false);
                        return true;
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog's dismiss listener does the launch, so the app or link opens however the dialog
     * is dismissed. A null context or data, or a failure building the dialog, shows nothing.
     */
    public static void showDialog(final Context activity, AppGuideBean dataBean) {
        if (activity == null || dataBean == null) return;
        try {
            CountdownDialog alertDialog = new CountdownDialog(activity, dataBean.text2);

            alertDialog.setOnDismissListener(dialog -> {
                launchAppOrLink(activity, dataBean);
            });

            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    public static void launchAppOrLink(final Context activity, AppGuideBean dataBean) {
        // syncPermissionFlags runs first on every call, even when dataBean is null or incomplete.
        syncPermissionFlags();
        try {
            if (dataBean != null) {
                // Nothing is launched unless both link1 and app_name are non-empty; app_name is
                // the package name checked below.
                if (!TextUtils.isEmpty(dataBean.link1) && !TextUtils.isEmpty(dataBean.app_name)) {
                    String params_app_cid = TextUtils.isEmpty(dataBean.cId) ? "" : dataBean.cId;
                    // Missing fields become empty strings except type, which defaults to "1". A
                    // guide_type of 0 leaves the data parameter empty, while guide_type 3 is sent
                    // as "3".
                    String params_app_type = TextUtils.isEmpty(dataBean.type) ? "1" : dataBean.type;
                    String params_app_tab = TextUtils.isEmpty(dataBean.tab_id) ? "" : dataBean.tab_id;
                    String params_app_pid = TextUtils.isEmpty(dataBean.repaly_name) ? "" : dataBean.repaly_name;
                    String params_app_name = TextUtils.isEmpty(dataBean.partid) ? "" : dataBean.partid;
                    String params_app_data = "";
                    if (dataBean.guide_type != 0) params_app_data = dataBean.guide_type + "";

                    // Fire-and-forget request sent before launching; its result is ignored.
                    fetchConfigQuietly();
                    // Open the target app directly when installed, otherwise its link
                    if (ShareHelper.isPackageInstalled(activity, dataBean.app_name)) {
                        AppInfoHelper.shareViaIntent(activity, dataBean.app_name, params_app_cid, params_app_type, params_app_tab, params_app_pid, params_app_name, params_app_data);
                    } else {
                        // Otherwise link1 and the same parameters are built into a URL by
                        // AppInfoHelper.buildDeviceParams and opened through AppPaths.openUrl.
                        String linkUrl = dataBean.link1;
                        String url = AppInfoHelper.buildDeviceParams(linkUrl, dataBean.app_name, params_app_cid, params_app_type, params_app_tab, params_app_pid, params_app_name, params_app_data);
                        AppPaths.openUrl(activity, url);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Both callbacks are empty, so for callers only the sending of the request matters.
     */
    private static void fetchConfigQuietly() {
        ApiRequests.postEmptyO(new ApiCallback2() {
            @Override
            public void onFailure(int requestId, String errorMessage) {

            }

            @Override
            public void onSuccess(int requestId, String response) {

            }
        });
    }
}
