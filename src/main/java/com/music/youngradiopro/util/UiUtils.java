package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * The application context and resources of AppUiUtils under the short names its callers use.
 */
public class UiUtils extends AppUiUtils {

    public static Resources getResource() {
        return getAppResources();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    /** Whether the context is a rewarded-ad screen, which no interstitial may cover. */
    public static boolean isAwardAdActivity(Context context) {
        return context instanceof Activity && context.getClass().getSimpleName().contains("Reward");
    }
}
