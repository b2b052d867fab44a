/*
 * Base Reactive Streams subscriber for API calls that turns stream signals into three callbacks:
 * onSuccess for each non-null item, onFailure with a text, and onFinish at the end. On subscribe
 * it requests Long.MAX_VALUE items, so demand is never the limit. An error is first classified by
 * exception type into an ExceptionReason, and handleError then turns that reason into a
 * ConfigHelper value for onFailure.
 */
package com.music.youngradiopro.data.newnet;

import com.google.gson.JsonParseException;
import com.music.youngradiopro.util.ConfigHelper;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Subscriber<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(String reason);
    public abstract void onFinish();

    /**
     * Each reason reads its own ConfigHelper value; UNKNOWN_ERROR and any unlisted reason share
     * the default branch.
     */
    public void handleError(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                onFailure(ConfigHelper.getInstance().getConfigValue(251));
                break;
            case CONNECT_TIMEOUT:
                onFailure(ConfigHelper.getInstance().getConfigValue(299));
                break;
            case BAD_NETWORK:
                onFailure(ConfigHelper.getInstance().getConfigValue(275));
                break;
            case PARSE_ERROR:
                onFailure(ConfigHelper.getInstance().getConfigValue(565));
                break;
            case UNKNOWN_ERROR:
            default:
                onFailure(ConfigHelper.getInstance().getConfigValue(478));
                break;
        }
    }


    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onSuccess(t);
        } else {
            // A null item is reported as a failure with an empty text rather than a ConfigHelper
            // value.
            onFailure("");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            handleError(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            handleError(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException, so socket timeouts land in
            // CONNECT_TIMEOUT.
            handleError(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            handleError(ExceptionReason.PARSE_ERROR);
        } else {
            handleError(ExceptionReason.UNKNOWN_ERROR);
        }
        // On error the subscriber sees onFailure and then onFinish; a normal end produces only
        // onFinish, from onComplete.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
