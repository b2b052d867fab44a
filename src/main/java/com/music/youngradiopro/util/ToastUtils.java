package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The toasts of analytics.ToastUtils with the forms its callers in this package use.
 */
public class ToastUtils extends analytics.ToastUtils {

    public static void show(Context context, String text) {
        showShortToast(text);
    }

    public static void showToast(Context context, String text) {
        showShortToast(text);
    }

    public static void showShort(String text) {
        showShortToast(text);
    }

    public static void show(String text) {
        showShortToast(text);
    }
}
