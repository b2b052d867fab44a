/*
 * Retrofit converter factory that turns every response body into the requested type. It decrypts
 * the body text with CryptoUtil and the stored key, then parses the result with Gson.
 */
package com.music.youngradiopro.data;

import com.google.gson.Gson;
import com.music.youngradiopro.util.CryptoUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Decrypts the AES (ECB, Base64) answer with the given key, then Gson reads it.
 */
public class DecryptConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final String key;

    private DecryptConverterFactory(Gson gson, String key) {
        this.gson = gson;
        this.key = key;
    }

    public static DecryptConverterFactory create(Gson gson, String key) {
        return new DecryptConverterFactory(gson, key);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Used for every response type. The whole body is read as one string, and an exception
        // from reading, decrypting or parsing fails the call.
        return (Converter<ResponseBody, Object>) body -> gson.fromJson(CryptoUtil.decryptAesEcbBase64(body.string(), key), type);
    }
}
