/*
 * Lets callers implement onFailed, to which ApiCallback2's onFailure passes both arguments by
 * default.
 */
package com.music.youngradiopro.core.api;

import com.music.youngradiopro.mvc.common.ApiCallback2;

public interface ApiCallback extends ApiCallback2 {
    void onFailed(int code, String msg);

    @Override
    default void onFailure(int code, String msg) {
        onFailed(code, msg);
    }
}
