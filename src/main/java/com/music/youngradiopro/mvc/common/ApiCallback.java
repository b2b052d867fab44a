package com.music.youngradiopro.mvc.common;

public interface ApiCallback extends ApiCallback2 {
    void onResult(int code, String appMode, String businessData);
}
