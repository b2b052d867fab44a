package com.music.youngradiopro.util;

/**
 * A short toast, under the name the download helpers use.
 */
public class ToastAUtil extends ToastUtils {
}
