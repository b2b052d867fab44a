/*
 * Holds one lazily built OkHttpClient that the download code shares, with connect, read and write
 * timeouts of ten minutes each.
 */
package com.music.youngradiopro.downservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 利用 OKHttp 库写客户端
 */
public class Client {
    public static OkHttpClient client;
    /**
     * 10 * 60 * 1000 is 600,000 milliseconds, which is ten minutes.
     */
    private static long TIME_OUT = 10 * 60 * 1000;

    public static OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient();
            // newBuilder starts from the default client's settings, so only the three timeouts
            // change.
            client = client.newBuilder()
                    .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }


}
