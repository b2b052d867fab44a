/*
 * Static wrappers over one shared Gson instance; the Type overload serves generic targets such as
 * lists, which a Class cannot express.
 */
package com.music.youngradiopro.ui.fragment;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions between server JSON and the beans.
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
