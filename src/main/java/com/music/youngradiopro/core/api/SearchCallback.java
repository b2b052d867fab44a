/*
 * Joins the two ApiCallback interfaces: onError forwards to onExpFailed, and onFailure picks
 * ApiCallback's default, which forwards to onFailed.
 */
package com.music.youngradiopro.core.api;

public interface SearchCallback extends ApiCallback, com.music.youngradiopro.mvc.common.ApiCallback {
    void onExpFailed(int code, String msg, String data);

    @Override
    default void onError(int code, String msg, String data) {
        onExpFailed(code, msg, data);
    }

    @Override
    default void onFailure(int code, String msg) {
        ApiCallback.super.onFailure(code, msg);
    }
}
