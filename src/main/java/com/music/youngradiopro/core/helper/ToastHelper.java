package com.music.youngradiopro.core.helper;

/**
 * The toasts of com.music.youngradiopro.util.ToastUtil under the name and package its callers import.
 */
public class ToastHelper extends com.music.youngradiopro.util.ToastUtil {
}
