package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The dp conversions of AppUiUtils under the names some callers use.
 */
public class DensityUtil extends AppUiUtils {

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
