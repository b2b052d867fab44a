/*
 * Sends Firebase Analytics events for ad impressions, indexed and return events, and subscription
 * revenue, and holds helpers for timestamps and domain names. trackAdRevenue is the main path. It
 * reads the first item of a GhsfBean and picks a renewal period and stored renewal count by
 * matching its pid. It logs a one-time first-revenue event when the item started today, and logs a
 * purchase event and saves a higher count once enough time has passed. Renewal counts and the
 * first-revenue flag persist through PrefsHelper, so results depend on earlier calls.
 */
package com.music.youngradiopro.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.GhsfBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;

import java.util.Calendar;

public class AdEventTracker {
    /**
     * Logs an impression with the unit name and the revenue both as the given string and as a
     * double, then bumps the launch count kept by AppPromoUtils; that increment runs only if
     * building and logging the event did not throw.
     */
    public static void logAdImpression(String revenueStr, String adUnitName, double revenue) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, ConstantStrings.decryptAes("", ""));
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName);
        params.putString(FirebaseAnalytics.Param.CURRENCY, ConstantStrings.decryptAes("", ""));
        params.putString(ConstantStrings.decryptAes("", ""), revenueStr);
        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConstantStrings.decryptAes("", ""), params);
        AppPromoUtils.incrementLaunchCount();
    }
    /**
     * Returns true when the timestamp falls on today's calendar day, comparing year and day of
     * year in the default time zone; zero always gives false.
     */
    public static boolean isSameDay(long timestamp) {
        if (timestamp == 0) return false;
        // Values below 10^12 are taken as seconds and scaled to milliseconds, so 1,500,000,000
        // becomes 1,500,000,000,000.
        if (timestamp < 1_000_000_000_000L) {
            timestamp *= 1000L;
        }
        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        return lastDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                lastDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
    public static void logIndexedEvent(int index, String status) {
            // The event name is a fixed decoded prefix with the index appended, so each index
            // makes a separate event name; unlike logReturnEvent, nothing here catches exceptions,
            // so a failure reaches the caller.
            String eventName = ConstantStrings.decryptAes("", "") + index;
            Bundle params = new Bundle();
            params.putString(ConstantStrings.decryptAes("", ""), AppInfoHelper.getAndroidId(App.getInstance()));
            params.putString(ConstantStrings.decryptAes("", ""), status);
            FirebaseAnalytics.getInstance(App.getAppContext())
                    .logEvent(eventName, params);
    }
    public static void logReturnEvent(String eventName, String ref) {
        try {
            // Any exception from building or logging the event is swallowed, so a failure here
            // never reaches the caller.
            String event = "return_" + eventName;
            Bundle params = new Bundle();
            params.putString(ConstantStrings.decryptAes("", ""), AppInfoHelper.getAndroidId(App.getInstance()));
            params.putString(ConstantStrings.decryptAes("", ""), ref);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(event, params);
        } catch (Exception ignored) {}
    }
    /**
     * Reduces a URL or host to a single domain label by stripping the scheme and path, then
     * splitting on dots.
     */
    public static String extractDomainName(String logo) {
        try {
            // Remove protocol if exists
            logo = logo.replace("http://", "").replace("https://", "");
            // Remove path if exists
            int slashIndex = logo.indexOf("/");
            if (slashIndex != -1) {
                logo = logo.substring(0, slashIndex);
            }
            // Split by "." and get main domain (ignore TLD)
            String[] splitParts = logo.split("\\.");
            if (splitParts.length >= 3) {
                // If domain has subdomain, get middle part (main domain)
                return splitParts[splitParts.length - 2];
            }

            return logo; // fallback if no subdomain
        } catch (Exception e) {
            e.printStackTrace();
            // A null logo fails on replace and returns null; any other failure returns the value
            // as far as it was trimmed.
            return logo;
        }
    }
    public static void trackAdRevenue(GhsfBean adData) {
        try {
            // Stops unless AdBrandManager enables revenue tracking and the bean has at least one
            // data item; only item 0 is used below.
            if (!AdBrandManager.getInstance().isRevenueTrackingEnabled()) return;
            if (adData == null || adData.data == null || adData.data.isEmpty()) return;
            String revenueText = "";
            int lastShowTs = 0;
            int days = 0;
            String pid = adData.data.get(0).getPid().toLowerCase();
            // Each branch tests the lowercased pid against three decoded substrings; a later match
            // overwrites an earlier one, so when several match, the last block's revenue text,
            // stored counter and period (7, 30 or 365 days) are used.
            if (adData.isFirstFlagSet()) {
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    revenueText = ConstantStrings.decryptAes("", "");
                    lastShowTs = PrefsHelper.getInt(App.getAppContext(), Constants.WEEKLY_RENEW_COUNT, 0);
                     days = 7;
                }
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    revenueText = ConstantStrings.decryptAes("", "");
                    lastShowTs = PrefsHelper.getInt(App.getAppContext(), Constants.MONTHLY_RENEW_COUNT, 0);
                     days = 30;
                }
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    revenueText = ConstantStrings.decryptAes("", "");
                    lastShowTs = PrefsHelper.getInt(App.getAppContext(), Constants.YEARLY_RENEW_COUNT, 0);
                     days = 365;
                }
            } else {
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    revenueText = ConstantStrings.decryptAes("", "");
                    lastShowTs = PrefsHelper.getInt(App.getAppContext(), Constants.WEEKLY_RENEW_COUNT, 0);
                    days = 7;
                }
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    revenueText = ConstantStrings.decryptAes("", "");
                    lastShowTs = PrefsHelper.getInt(App.getAppContext(), Constants.MONTHLY_RENEW_COUNT, 0);
                    days = 30;
                }
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    revenueText = ConstantStrings.decryptAes("", "");
                    lastShowTs = PrefsHelper.getInt(App.getAppContext(), Constants.YEARLY_RENEW_COUNT, 0);
                    days = 365;
                }
            }

            double revenue = 0;
            // Empty revenue text leaves revenue at 0; unparsable text throws, and the outer catch
            // then drops the whole call so no event is sent.
            if (!TextUtils.isEmpty(revenueText)) {
                revenue = Double.parseDouble(revenueText);
            }
            long lastOpenTime = 0;
            if (adData.data != null && !TextUtils.isEmpty(adData.data.get(0).getStartTimeMillis())) {
                lastOpenTime = Long.parseLong(adData.data.get(0).getStartTimeMillis());
            }
            // First ad tracking
            if (isSameDay(lastOpenTime)) {
                // Runs only when the item's start time falls today, and logFirstAdRevenue itself
                // sends at most once.
                logFirstAdRevenue(revenue,adData.data.get(0).getPid());
            }

            // Second event if enough days passed
            long now = System.currentTimeMillis();
            // toMillis brings a start time given in seconds to milliseconds so it can be
            // subtracted from the current time.
            long previousDaysInMillis = toMillis(lastOpenTime);
            long daysSinceLastShow = now - previousDaysInMillis; // difference in ms
            // Both branches give a threshold of period·(count+1)+1 days: weekly with count 0 needs
            // 8 days, and with count 2 needs 7·3+1 = 22 days, so each saved renewal moves the next
            // one a full period later.
            if (lastShowTs != 0) {
                days = days * (lastShowTs+1);
                days = days + 1;
            }else {
                days = days + 1;
            }

            // Once elapsed time reaches the threshold, the count rises by one and is saved under
            // every counter key whose pid test matches, and the purchase event then carries that
            // new count as text.
            if (daysSinceLastShow >= days * 24L * 60 * 60 * 1000) {
                lastShowTs++;
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    PrefsHelper.putInt(App.getAppContext(), Constants.WEEKLY_RENEW_COUNT, lastShowTs);
                }
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    PrefsHelper.putInt(App.getAppContext(), Constants.MONTHLY_RENEW_COUNT, lastShowTs);
                }
                if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    PrefsHelper.putInt(App.getAppContext(), Constants.YEARLY_RENEW_COUNT, lastShowTs);
                }
                // Second event
                logPurchaseEvent(revenue, adData.data.get(0).getPid(), "" + lastShowTs);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Revenue is sent twice, as the standard VALUE and under a second decoded key, with quantity
     * fixed at 1 and the repeat count passed as a string.
     */
    public static void logPurchaseEvent(double revenue, String pid, String repitCount) {
        Bundle revenueParams = new Bundle();
        revenueParams.putString(FirebaseAnalytics.Param.AD_PLATFORM, ConstantStrings.decryptAes("", ""));
        revenueParams.putInt(FirebaseAnalytics.Param.QUANTITY, 1);
        revenueParams.putString(FirebaseAnalytics.Param.CURRENCY, ConstantStrings.decryptAes("", ""));
        revenueParams.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        revenueParams.putDouble(ConstantStrings.decryptAes("", ""), revenue);
        revenueParams.putString(ConstantStrings.decryptAes("", ""), pid);
        revenueParams.putString(ConstantStrings.decryptAes("", ""), repitCount);
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConstantStrings.decryptAes("", ""), revenueParams);
    }

    public static void logFirstAdRevenue(double revenue,String pid) {
        // The flag is written before logging, so the event goes out at most once while that
        // preference persists, even if logEvent throws afterwards.
        if (PrefsHelper.getBoolean(App.getAppContext(), Constants.FIRST_REVENUE_LOGGED, false)) return; // already sent
        PrefsHelper.putBoolean(App.getAppContext(), Constants.FIRST_REVENUE_LOGGED, true);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, ConstantStrings.decryptAes("", ""));
        params.putInt(FirebaseAnalytics.Param.QUANTITY, 1);
        params.putString(FirebaseAnalytics.Param.CURRENCY, ConstantStrings.decryptAes("", ""));
        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        params.putDouble(ConstantStrings.decryptAes("", ""), revenue);
        params.putString(ConstantStrings.decryptAes("", ""), pid);
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConstantStrings.decryptAes("", ""), params);
    }


    // Helper to convert timestamp (seconds or millis) to millis
    public static long toMillis(long timestamp) {
        // Anything above 100 times the current time in seconds counts as milliseconds: if now is S
        // seconds, a millisecond stamp near now is about 1000·S and is returned as is, a seconds
        // stamp near S is multiplied by 1000, and zero stays zero.
        long currentTimeSeconds = System.currentTimeMillis() / 1000L;

        if (timestamp > currentTimeSeconds * 100L) { // timestamp likely in ms
            return timestamp;
        } else { // timestamp in seconds
            return timestamp * 1000L;
        }
    }

}
