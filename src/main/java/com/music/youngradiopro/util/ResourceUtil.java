/*
 * Forwards keyboard hiding to AppUiUtils and reports the app locale, the system country and the
 * download path.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Locale;

/**
 * The application context and resources of AppUiUtils under the names its callers use.
 */
public class ResourceUtil extends AppUiUtils {

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * Uses the locale in the app's resource configuration, which can differ from the JVM default
     * that getSystemCountry reads.
     */
    public static Locale getLocale() {
        return getAppResources().getConfiguration().locale;
    }

    public static String getSystemCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getDownloadPath() {
        return StoragePaths.getFilesDownloadPath(getAppContext());
    }
}
