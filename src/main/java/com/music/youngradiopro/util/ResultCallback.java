/*
 * Callback for one untyped result, which receivers must cast themselves.
 */
package com.music.youngradiopro.util;

public interface ResultCallback {
    void onResult(Object result);
}
