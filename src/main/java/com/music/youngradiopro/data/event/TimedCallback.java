/*
 * Retrofit callback base that passes the current wall-clock time in milliseconds to an optional
 * CallTimeListener when a call either succeeds or fails. Without a listener, both methods do
 * nothing. A subclass that overrides either method must call super to keep the timing report.
 */
package com.music.youngradiopro.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class TimedCallback<T> implements Callback<T> {

    private CallTimeListener listener;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (listener != null) {
            listener.onTime(System.currentTimeMillis());
        }

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (listener != null) {
            listener.onTime(System.currentTimeMillis());
        }
    }

    public void setListener(CallTimeListener listener) {
        this.listener = listener;
    }

    public interface CallTimeListener {
        void onTime(long time);
    }
}
