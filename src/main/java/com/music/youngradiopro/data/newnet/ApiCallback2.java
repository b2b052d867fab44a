/*
 * Reactive Streams subscriber for any response type that sends results to onSuccess, onFailure and
 * onFinish. It requests unbounded demand on subscribe and treats any non-null item as success. On
 * error it sorts the exception into an ExceptionReason, and that reason's localized message
 * reaches onFailure before onFinish runs. Unlike ApiCallback there is no isError check, so a
 * server-reported error inside a delivered payload reaches onSuccess.
 */
package com.music.youngradiopro.data.newnet;

import com.google.gson.JsonParseException;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class ApiCallback2<T> implements Subscriber<T> {

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        //exceptions are various, categorize and process them.
        if (e instanceof HttpException) {
            //http error
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so timeouts take
            // this branch.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // Called after onFailure, so onFinish follows the error message on this path just as it
        // follows onComplete.
        onFinish();
    }

    /**
      *
      * err msg
      * onFailure will be invoked
     */
    public void onException(ExceptionReason reason) {
        // Each reason picks a message by numeric id from LanguageStringUtils; the default branch
        // also covers any reason without its own case.
        switch (reason) {
            case CONNECT_ERROR:
                onFailure(LanguageStringUtils.newInstance().getMyString(251));
                break;
            case CONNECT_TIMEOUT:
                onFailure(LanguageStringUtils.newInstance().getMyString(299));
                break;
            case BAD_NETWORK:
                onFailure(LanguageStringUtils.newInstance().getMyString(275));
                break;
            case PARSE_ERROR:
                onFailure(LanguageStringUtils.newInstance().getMyString(565));
                break;
            case UNKNOWN_ERROR:
            default:
                onFailure(LanguageStringUtils.newInstance().getMyString(478));
                break;
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        // A null item gives onFailure with an empty message rather than a localized one.
        if (t != null) {
            onSuccess(t);
        } else {
            onFailure("");
        }
    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(String msg);
    public abstract void onFinish();
}
