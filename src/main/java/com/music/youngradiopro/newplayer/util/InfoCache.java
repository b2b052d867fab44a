/*
 * Holds extractor Info results in one process-wide, least-recently-used map of at most 60 entries,
 * reached through the single static instance. Every method locks on that shared map, so calls from
 * different threads see each other's puts and removals. put and the lookups build the same key, so
 * an entry is found only with the same service id and URL it was stored with.
 */
package com.music.youngradiopro.newplayer.util;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import org.schabi.newpipe.extractor.Info;

public final class InfoCache {
    private static final boolean DEBUG = false;
    private static final int CACHE_SIZE = 60;
    private static final int TRIM_SIZE = 30;
    private static final InfoCache instance = new InfoCache();
    private static final LruCache<String, Info> cache;
    private final String TAG = InfoCache.class.getSimpleName();

    static {
        cache = new LruCache<>(60);
    }

    private InfoCache() {
    }

    public static InfoCache getInstance() {
        return instance;
    }

    public void clear() {
        synchronized (cache) {
            cache.evictAll();
        }
    }

    public Info get(int serviceId, @NonNull String url) {
        synchronized (cache) {
            // The int is turned to text and joined to the URL, so service 0 with url "abc" looks
            // up "0abc". Returns null when nothing is stored under that key.
            return cache.get(serviceId + url);
        }
    }

    public long entryCount() {
        synchronized (cache) {
            return (long) cache.size();
        }
    }

    public void put(@NonNull Info info) {
        synchronized (cache) {
            cache.put(info.serviceId + info.url, info);
        }
    }

    public void remove(int serviceId, @NonNull String url) {
        synchronized (cache) {
            cache.remove(serviceId + url);
        }
    }

    public void removeInfo(@NonNull Info info) {
        synchronized (cache) {
            cache.remove(info.serviceId + info.url);
        }
    }

    public void trim() {
        synchronized (cache) {
            cache.trimToSize(30);
        }
    }
}
