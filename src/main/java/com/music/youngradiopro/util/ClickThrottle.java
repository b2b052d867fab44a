/*
 * Debounces taps with one static timestamp: isFastClick returns true when called again within the
 * window, and moves the timestamp forward only on a call it lets through. disableViewForDelay
 * instead turns off one view's clicks for a set time.
 */
package com.music.youngradiopro.util;

import android.view.View;

public class ClickThrottle {
    private static final long DEFAULT_INTERVAL = 1000;
    /**
     * Shared by both isFastClick overloads and every caller, so a tap anywhere throttles the next
     * tap anywhere.
     */
    private static long lastClickTime = 0;
    public static boolean isFastClick(){
        if (Math.abs(System.currentTimeMillis() - lastClickTime) <= DEFAULT_INTERVAL) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
    public static boolean isFastClick(long btnTime){
        if (Math.abs(System.currentTimeMillis() - lastClickTime) <= btnTime) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
    public static void disableViewForDelay(final View view, long delayMillis) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, delayMillis);
    }

}
