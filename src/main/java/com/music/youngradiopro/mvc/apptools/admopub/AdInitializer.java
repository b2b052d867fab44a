/*
 * Hands the activity to the AdInterstitialTool singleton's initAd.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;

public class AdInitializer {

    public static void init(Activity activity) {
        AdInterstitialTool.getInstance().initAd(activity);
    }
}
