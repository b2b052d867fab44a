/*
 * Base callback with default hooks: onError drops its data and calls two-argument onFailure, which
 * calls the three-argument form with null.
 */
package com.music.youngradiopro.mvc.common;

public interface ApiCallback extends ApiCallback2 {
    default void onError(int code, String msg, String data) {
        onFailure(code, msg);
    }

    default void onStart(int tag, String url) {
    }

    default void onFailure(int code, String msg, String data) {
    }

    @Override
    default void onFailure(int code, String msg) {
        onFailure(code, msg, null);
    }
}
