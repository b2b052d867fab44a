package com.music.youngradiopro.mvc.common;

public interface ApiCallback extends ApiCallback2 {
    void onError(int code, String msg, String data);
}
