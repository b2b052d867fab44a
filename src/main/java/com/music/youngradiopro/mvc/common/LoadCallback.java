package com.music.youngradiopro.mvc.common;

// Callers implement either onLoaded/onError or onSuccess/onFailure; each pair hands on to the other.
public interface LoadCallback {
    default void onLoaded(int code, Object data) {
        onSuccess(code, data);
    }

    default void onError(int code, String message) {
        onFailure(code, message);
    }

    default void onSuccess(int code, Object data) {
        onLoaded(code, data);
    }

    default void onFailure(int code, String message) {
        onError(code, message);
    }
}
