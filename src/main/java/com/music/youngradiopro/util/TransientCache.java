/*
 * Holds a process-wide map from string keys to objects for passing values between callers, backed
 * by a ConcurrentHashMap so several threads can use it.
 */
package com.music.youngradiopro.util;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class TransientCache {
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        // Null keys and null values are ignored, because ConcurrentHashMap rejects both.
        if (key == null || value == null) return;
        cache.put(key, value);
    }

    public static <T> T get(String key) {
        if (key == null) return null;
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        @SuppressWarnings("unchecked")
        T val = (T) cache.get(key);
        return val;
    }

    public static <T> T take(String key) {
        if (key == null) return null;
        @SuppressWarnings("unchecked")
        T val = (T) cache.remove(key);
        return val;
    }

    public static void remove(String key) {
        if (key == null) return;
        cache.remove(key);
    }

    public static void clearAll() {
        cache.clear();
    }
}
