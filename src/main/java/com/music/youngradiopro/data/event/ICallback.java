/*
 * Base Retrofit callback that reports the wall-clock time in milliseconds at which a call
 * finished, whether it got a response or failed. The listener is optional, and subclasses that
 * override either method must call super for it to fire.
 */
package com.music.youngradiopro.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口请求的回调基类，统一处理一些操作
 */
public abstract class ICallback<T> implements Callback<T> {

    public interface OnGetResponseTime{
        void onResponseTime(long timeStamp);
    }
    private OnGetResponseTime listener;

    public void setListener(OnGetResponseTime listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (listener != null) {
            listener.onResponseTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (listener != null) {
            listener.onResponseTime(System.currentTimeMillis());
        }
    }
}
