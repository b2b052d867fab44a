/*
 * Picks configuration values out of EventCodes for the rest of the app, choosing between ad and
 * non-ad product codes from privacy consent and AdBrandManager state.
 */
package com.music.youngradiopro.mvc.common;

import android.text.TextUtils;

import com.music.youngradiopro.BuildConfig;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;

public final class CommonValues {

    // Reading this field forces EventCodes to initialize together with this class
    static {
        String begin = EventCodes.initialValue;
    }

    public static String getDefaultFlag() {
        return "0";
    }

    public static String getPrimaryCode() {
        // Without privacy consent the plain primaryCode is returned, and isAdEnabled, with its
        // AdBrandManager calls, is never reached.
        return SongApi.isAgreedPrivacy() ? (isAdEnabled() ? EventCodes.primaryAdCode : EventCodes.primaryCode) : EventCodes.primaryCode;
    }

    public static String getSecondaryCode() {
        return SongApi.isAgreedPrivacy() ? (isAdEnabled() ? EventCodes.secondaryAdCode : EventCodes.secondaryCode) : EventCodes.secondaryCode;
    }

    public static String getMonthId() {
        return EventCodes.SKU_MONTH;
    }

    public static String getYearId() {
        return EventCodes.SKU_YEAR;
    }

    public static boolean isTestMode() {
        return BuildConfig.DEBUG;
    }

    public static boolean isFamilyPlanEnabled() {
        // Both ids are non-empty literals, so this returns true unless those constants change.
        return !TextUtils.isEmpty(EventCodes.familyMonthProductId) || !TextUtils.isEmpty(EventCodes.familyYearProductId);
    }

    public static String getLinkDialogConfig() {
        return EventCodes.promoSku;
    }

    public static String getPromptDialogConfig() {
        return EventCodes.SHORT_TERM_PRODUCT_ID;
    }

    public static boolean isAdEnabled() {
        // Example: state enabled, no ad flag and type not first gives true through condA; with a
        // flag set, only type second gives true.
        boolean condA = AdBrandManager.getInstance().isStateEnabled() && !AdBrandManager.getInstance().hasAnyAdFlag() && !AdBrandManager.getInstance().isTypeFirst();
        boolean condB = AdBrandManager.getInstance().hasAnyAdFlag() && AdBrandManager.getInstance().isTypeSecond();
        return condA || condB;
    }
}
