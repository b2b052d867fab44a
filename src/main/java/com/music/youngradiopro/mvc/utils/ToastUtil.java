/*
 * Shows toasts through one shared Toast, so a new message replaces the text of the current toast
 * instead of stacking another.
 */
package com.music.youngradiopro.mvc.utils;

import android.widget.Toast;

import com.music.youngradiopro.base.App;

/**
 * desc   :吐司工具类
 */
public class ToastUtil {

    private static Toast mtoast;

    public static void showLongToast(String msg) {
        // Reusing the Toast keeps the duration chosen when it was first created. A short call made
        // after a long one still shows for the long duration.
        if (mtoast != null) {
            mtoast.setText(msg);
        } else {
            mtoast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG);
        }
        mtoast.show();
    }

    public static void showShortToast(String msg) {
        if (mtoast != null) {
            mtoast.setText(msg);
        } else {
            mtoast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        }
        mtoast.show();
    }
}
