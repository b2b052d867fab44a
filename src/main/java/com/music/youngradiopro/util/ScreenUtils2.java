/*
 * Gives the display size in pixels and a set of size fractions measured against a 1080 by 1920
 * design. Multiplying a fraction by getScreenWidth or getScreenHeight scales it to the real
 * screen. For example, WIDTH_RATIO_2 = 500/1080 ≈ 0.463, which gives about 333 px on a 720 px wide
 * display.
 */
package com.music.youngradiopro.util;

import android.content.Context;

public class ScreenUtils2
{
    public static final float TOP_OFFSET = -30f;

    private static final float DESIGN_WIDTH = 1080f;
    private static final float DESIGN_HEIGHT = 1920f;

    public static final float WIDTH_RATIO_1 = 276f / DESIGN_WIDTH;

    public static final float WIDTH_RATIO_2 = 500f / DESIGN_WIDTH;

    public static final float WIDTH_RATIO_3 = 43f / DESIGN_WIDTH;

    public static final float WIDTH_RATIO_4 = 43f / DESIGN_WIDTH;

    public static final float HEIGHT_RATIO_1 = 413f / DESIGN_HEIGHT;

    public static final float HEIGHT_RATIO_2 = 43f / DESIGN_HEIGHT;

    public static final float WIDTH_RATIO_5 = 813f / DESIGN_WIDTH;

    public static final float HEIGHT_RATIO_3 = 230f / DESIGN_HEIGHT;


    public static final float WIDTH_RATIO_6 = 533f / DESIGN_WIDTH;

    /**
     * Reads the resources' DisplayMetrics, so width and height follow the context's current
     * configuration and swap on rotation.
     */
    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
