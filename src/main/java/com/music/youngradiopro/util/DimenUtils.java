package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.List;

public class DimenUtils {

    /**
     * Converts dp (density-independent pixels) to pixels.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Converts dp to pixels using a cached density value.
     */
    public static int dpToPxCached(Context context, float dp) {
        if (density == 0) {
            initDensity(context);
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * Converts pixels to dp.
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Converts scaled pixels (sp) to pixels.
     */
    public static int pxToSp(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * Returns the screen density.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int statusBarHeight = -1;

    /**
     * Retrieves the height of the status bar.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        // Try to fetch the status bar height from resources
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                // Reflective approach if standard resource not found
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
                statusBarHeight = 30; // Fallback value
            }
        }
        return statusBarHeight;
    }

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private static float density = 0;

    /**
     * Returns the screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            initScreenMetrics(context);
        }
        return screenHeight;
    }

    /**
     * Returns the real screen width considering physical metrics.
     */
    public static int getRealScreenWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns the screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            initScreenMetrics(context);
        }
        return screenWidth;
    }

    public static int getDisplayWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Initializes screen width and height values.
     */
    public static void initScreenMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Sets the screen density.
     */
    public static void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Checks if a list is empty.
     */
    public static <T> boolean isListEmpty(List<T> param) {
        return param == null || param.size() == 0;
    }
}
