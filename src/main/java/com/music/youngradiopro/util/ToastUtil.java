/*
 * Forwards every toast variant to the inherited showShortToast, so all six show the same short
 * toast.
 */
package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The toasts of mvc.utils.ToastUtil with the context-taking forms the callers use.
 */
public class ToastUtil extends com.music.youngradiopro.mvc.utils.ToastUtil {

    public static void show(String msg) {
        showShortToast(msg);
    }

    /**
     * The context argument is not passed on, so the toast does not depend on which context the
     * caller holds.
     */
    public static void show(Context context, String msg) {
        showShortToast(msg);
    }

    public static void showToast(Context context, String msg) {
        showShortToast(msg);
    }

    public static void showToast(String msg) {
        showShortToast(msg);
    }

    public static void showMessage(String msg) {
        showShortToast(msg);
    }

    public static void showText(String msg) {
        showShortToast(msg);
    }
}
