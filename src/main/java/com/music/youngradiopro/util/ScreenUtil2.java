/*
 * The three getCountryCode overloads pass a context, then its locale, then the country string down
 * to one upper-casing step; openLink forwards to StoragePaths.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import java.util.Locale;

/**
 * Screen size (AppUiUtils), the user's country code and opening links.
 */
public class ScreenUtil2 extends AppUiUtils {

    public static String getCountryCode(Context context) {
        return getCountryCode(context.getResources().getConfiguration().locale);
    }

    public static String getCountryCode(Locale locale) {
        return getCountryCode(locale.getCountry());
    }

    /**
     * Locale.US keeps upper-casing the same whatever the device language, e.g. "us" gives "US".
     */
    public static String getCountryCode(String country) {
        return country.toUpperCase(Locale.US);
    }

    public static void openLink(Context context, String url) {
        StoragePaths.openUrl(context, url);
    }
}
