/*
 * Retrofit callback that sends both transport failures and any Exception thrown by onSuccessful to
 * onFail. A crash while handling a response is therefore reported as a failure rather than
 * escaping.
 */
package com.music.youngradiopro.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口请求的回调基类，在onFail方法中处理请求失败的错误
 */

public abstract class ICallback2<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            onSuccessful(call, response);

        } catch (Exception e) {
            onFail(call, e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t);
    }

    public abstract void onSuccessful(Call<T> call, Response<T> response);

    public abstract void onFail(Call<T> call, Throwable t);

}
