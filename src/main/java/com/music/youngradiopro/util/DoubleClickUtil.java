/*
 * Debounces UI clicks with one static timestamp that both isDoubleClick overloads share, so a
 * click accepted by either one affects the other. shakeClick instead blocks a view for a set
 * delay.
 */
package com.music.youngradiopro.util;

import android.view.View;

public class DoubleClickUtil {
    private static long mLastClick;
    private static final long MILLISECONDS = 1000L;

    /**
     * 判断是否是快速点击
     * 当前 为1秒内的
     *
     * @return 如果两次点击间隔不超过1000毫秒，则认为是快速点击
     */
    public static boolean isDoubleClick() {
        boolean flag = false;
        long l = System.currentTimeMillis() - mLastClick;
        // mLastClick moves only on an accepted click, so a burst is measured from its first click.
        // With 1000 ms, calls at T, T+500 and T+1200 return false, true, false. abs also counts a
        // clock step back within the window as a repeat.
        if (Math.abs(l) <= MILLISECONDS) {
            flag = true;
        } else {
            mLastClick = System.currentTimeMillis();
            flag = false;
        }
        return flag;
    }

    public static void shakeClick(final View v, long delayTime) {
        // Clicks are refused until the runnable posted on the view's queue runs delayTime ms
        // later.
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, delayTime);
    }

    /**
     * @param milliseconds 自定义时间段 毫秒
     */
    public static boolean isDoubleClick(long milliseconds) {
        boolean flag;
        long l = System.currentTimeMillis() - mLastClick;
        if (Math.abs(l) <= milliseconds) {
            flag = true;
        } else {
            mLastClick = System.currentTimeMillis();
            flag = false;
        }
        return flag;
    }
}
