package com.music.youngradiopro.mvc.common;

public interface LoadCallback {
    void onLoaded(int code, Object data);
    void onError(int code, String message);
}
