/*
 * Retrofit callback base that sends network failures, and any Exception thrown by handleResponse,
 * to handleFailure, so a subclass handles errors in one place. An Error, or an exception thrown
 * inside handleFailure itself, is not caught.
 */
package com.music.youngradiopro.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SafeCallback<T> implements Callback<T> {

    public abstract void handleResponse(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, Throwable t);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            handleResponse(call, response);
        } catch (Exception e) {
            handleFailure(call, e);
        }
    }
}
