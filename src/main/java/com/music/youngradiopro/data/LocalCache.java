/*
 * Process-wide in-memory store for download tasks, download beans keyed by downTagId, LoadState
 * objects keyed by title, free-form attributes and the current search keyword. Everything lives in
 * plain HashMaps that vanish with the process and are not synchronized; only getInstance is.
 * Getters hand out the live maps, so callers read and change the same objects.
 */
package com.music.youngradiopro.data;

import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.downservice.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

public class LocalCache {

    Map<String, DownloadInfo> downloadTasks;
    private Map<String, Object> attributes;
    Map<Long, DownloadVideoBean> downTagCache;
    Map<String, LoadState> playlistCache;

    private static LocalCache instance;
    private String currentKeyword;

    private LocalCache() {
        attributes = new HashMap<>();
        downTagCache = new HashMap<>();
        playlistCache = new HashMap<>();
        // Starts empty rather than null, so getCurrentKeyword returns null only after null is set.
        currentKeyword = "";
        downloadTasks = new HashMap<>();
    }

    /**
     * Lazy creation under the class lock; every call pays for synchronization.
     */
    public static synchronized LocalCache getInstance() {
        if (instance == null) {
            instance = new LocalCache();
        }
        return instance;
    }

    public void putDownTag(DownloadVideoBean downloadBean) {
        downTagCache.put(downloadBean.downTagId, downloadBean);
    }

    public void addDownloadTask(String str) {
        // A second call with the same key replaces the existing DownloadInfo with a fresh one.
        downloadTasks.put(str, new DownloadInfo());
    }

    public Map<Long, DownloadVideoBean> getDownTagCache() {
        return downTagCache;
    }

    /**
     * Creates and stores a state titled str when absent; later calls with that key return the same
     * object until it is removed or replaced.
     */
    public LoadState getOrCreatePlaylist(String str) {
        LoadState state = playlistCache.get(str);
        if (state == null) {
            state = new LoadState();
            state.setTitle(str);
            playlistCache.put(str, state);
        }
        return state;
    }

    public Map<String, LoadState> getPlaylistCache() {
        return playlistCache;
    }

    public String getCurrentKeyword() {
        return currentKeyword;
    }

    public Map<String, DownloadInfo> getDownloadTasks() {
        return downloadTasks;
    }

    public int getDownloadTaskCount() {
        return downloadTasks.size();
    }

    public void putPlaylist(LoadState loadState) {
        // Keyed by the state's own title, so it replaces any entry getOrCreatePlaylist made for
        // that title.
        playlistCache.put(loadState.getTitle(), loadState);
    }

    public void removeAttribute(String str) {
        attributes.remove(str);
    }

    public void removeDownTag(long downTagId) {
        downTagCache.remove(downTagId);
    }

    public void removePlaylist(String str) {
        playlistCache.remove(str);
    }

    public void removeDownloadTask(String str) {
        downloadTasks.remove(str);
    }

    public Object getAttribute(String str) {
        // Null both for a missing key and for a key stored with null.
        Object obj = attributes.get(str);
        return obj == null ? null : obj;
    }

    public void setAttribute(String str, Object obj) {
        attributes.put(str, obj);
    }

    public void setCurrentKeyword(String key) {
        currentKeyword = key;
    }
}
