/*
 * Lazily builds and caches one OkHttpClient with connect, read and write timeouts all set to 10 *
 * 60 * 1000 ms, which is ten minutes. The client field is public, so other code may replace it.
 */
package com.music.youngradiopro.downservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static OkHttpClient client;
    private static long timeoutMillis = 10 * 60 * 1000;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient().newBuilder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
