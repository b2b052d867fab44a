/*
 * Builds the Retrofit service for network calls, on an OkHttp client that logs each exchange and
 * encrypts form bodies before sending them. Interceptors run in the order added, so the logging
 * one wraps the encrypting one. The logged time therefore includes encryption, and the logged
 * request is the rewritten one. Call callbacks are posted to the main thread. getInstance keeps
 * one process-wide service, while retrofit() assembles a fresh client on every call.
 */
package com.music.youngradiopro.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.music.youngradiopro.mvc.common.ApiHelper;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.CryptoUtil;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import analytics.Logger;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient httpClient;
    /**
     * Process-wide service; volatile lets the double-checked lock in getInstance publish a fully
     * built instance.
     */
    private static volatile ApiService apiService;
    /**
     * Per-instance memo for createService, separate from the static one.
     */
    private ApiService service;

    private OkHttpClient buildHttpClient() {
        // The 30-second limits apply separately to connecting, reading and writing; NO_PROXY makes
        // requests ignore any system proxy.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        long t1 = System.nanoTime();

                        Response response = chain.proceed(request);

                        long t2 = System.nanoTime();
                        // peekBody copies up to 1 MiB (1,048,576 bytes) without consuming the
                        // stream, so the converter can still read the whole body; longer bodies
                        // log only their first MiB.
                        ResponseBody responseBody = response.peekBody(1024 * 1024); // Peek body up to 1MB
                        String bodyStr = responseBody.string();

                        // Elapsed nanoseconds divided by 1e6 give milliseconds, e.g. 250,000,000
                        // ns logs as 250.0.
                        Logger.debug(String.format(ConstantStrings.decryptAes("", ""),
                                response.request().url(), bodyStr, (t2 - t1) / 1e6d, response.headers()));
                        return response;
                    }
                })
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    RequestBody body = original.body();
                    try {
                        // Only form bodies are rewritten; requests with no body or another body
                        // type go out as they are.
                        if (body instanceof FormBody) {
                            FormBody formBody = (FormBody) body;
                            String json = CryptoUtil.formBodyToJson(formBody);
                            String encrypted = CryptoUtil.encryptAesEcbBase64(json.getBytes(), EventCodes.requestKey);
                            // The form's fields become one JSON object, encrypted with
                            // EventCodes.requestKey and Base64-encoded, then sent by POST as a
                            // single-field form.
                            RequestBody newBody = new FormBody.Builder()
                                    .add("", encrypted)
                                    .build();
                            return chain.proceed(original.newBuilder().post(newBody).build());
                        }
                    } catch (Exception e) {
                    }
                    // Reached for non-form bodies and whenever anything in the try block throws,
                    // including the encrypted send itself; the request then proceeds in its
                    // original form.
                    Request encodedRequest = original.newBuilder().build();
                    return chain.proceed(encodedRequest);
                })
                .connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS))
                .build();
    }

    ApiClient() {
        // Call.enqueue callbacks run on the main thread via a main-looper Handler; the converter
        // gets Gson and the first 16 characters of the md5HexPadded result.
        this.retrofitBuilder = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(DecryptConverterFactory.create(new Gson(), CryptoUtil.md5HexPadded("69").substring(0, 16)));
        this.httpClient = buildHttpClient();
    }

    public static Retrofit retrofit() {
        // Each call builds a new ApiClient, so the returned Retrofit gets its own OkHttpClient and
        // connection pool.
        ApiClient client = new ApiClient();
        return client.retrofitBuilder.baseUrl(ApiHelper.getApiHost()).client(client.httpClient).build();
    }

    public static ApiService getInstance() {
        if (apiService == null) {
            synchronized (ApiService.class) {
                if (apiService == null) {
                    // The API host is read once here; later changes to ApiHelper.getApiHost()
                    // don't reach the cached service.
                    apiService = new ApiClient().createService();
                }
            }
        }
        return apiService;
    }

    ApiService createService() {
        if (service == null) {
            service = retrofitBuilder
                    .baseUrl(ApiHelper.getApiHost())
                    .client(httpClient)
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
