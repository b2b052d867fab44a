package com.music.youngradiopro.mvc.common;

public interface ApiCallback extends ApiCallback2 {
    default void onError(int code, String msg, String data) {
        onFailure(code, msg);
    }
}
