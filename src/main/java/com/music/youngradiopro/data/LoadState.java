/*
 * Tracks paging values, per-event counters and a string cache for one loading session. The paging
 * fields (start index, total, limit, page, offset, page count) are plain values set and read back
 * with no cross-checks, so callers must keep them consistent with each other. The open, error,
 * pending, retry and loading counts move by one per call, and their decrement methods stop at
 * zero. The favorite, share, download, play, queue and playlist counters can only increase. No
 * method is synchronized, so threads sharing one instance share every counter without locking.
 */
package com.music.youngradiopro.data;

import java.util.HashMap;
import java.util.Map;

public class LoadState {
    private int startIndex;
    private int total;
    private int pageCount;
    private int errorCount;
    private int openCount;
    private int pendingCount;
    private int retryCount;
    private int limit;
    private int page;
    private int offset;
    private int loadingCount;
    private int favoriteCount;
    private int shareCount;
    private int downloadCount;
    private int playCount;
    private int queueAddCount;
    private int playlistAddCount;
    private String title;
    /**
     * Each key maps to itself, so the map acts as a set of strings: getCacheSize counts distinct
     * strings and clearCache empties it.
     */
    private Map<String, String> cache;

    /**
     * All counters start at 0 and title starts at null; the cache is created here so getCacheSize
     * returns 0 and addToCache works before any other call.
     */
    public LoadState() {
        this.cache = new HashMap();
    }

    /**
     * Lowers retryCount by one but never below zero: at 0 the call returns early, so an unmatched
     * decrement leaves 0 instead of -1.
     */
    public void decrementRetryCount(int i) {
        if (this.retryCount == 0) {
            return;
        }
        this.retryCount--;
    }

    /**
     * There is no upper bound. Past Integer.MAX_VALUE the int wraps to a negative value, and the
     * zero check in the decrement method does not stop a negative count from falling further.
     */
    public void incrementRetryCount() {
        this.retryCount++;
    }

    /**
     * Same zero floor as the retry count: a second decrement after a single increment leaves
     * pendingCount at 0.
     */
    public void decrementPendingCount(int i) {
        if (this.pendingCount == 0) {
            return;
        }
        this.pendingCount--;
    }

    public void incrementPendingCount() {
        this.pendingCount++;
    }

    public void setPage(int i) {
        this.page = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void clearCache() {
        this.cache.clear();
    }

    public int getLoadingCount() {
        return this.loadingCount;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getTotal() {
        return this.total;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getOpenCount() {
        return this.openCount;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public int getCacheSize() {
        return this.cache.size();
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getPendingCount() {
        return this.pendingCount;
    }

    public int getPage() {
        return this.page;
    }

    public String getTitle() {
        return this.title;
    }

    public void incrementLoadingCount() {
        this.loadingCount++;
    }

    /**
     * The zero floor keeps loadingCount from going negative when decrements outnumber increments.
     */
    public void decrementLoadingCount() {
        if (this.loadingCount == 0) {
            return;
        }
        this.loadingCount--;
    }

    public void setOffset(int i) {
        this.offset = i;
    }

    public void setTotal(int i) {
        this.total = i;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public void setStartIndex(int i) {
        this.startIndex = i;
    }

    public void setPageCount(int i) {
        this.pageCount = i;
    }

    public void incrementOpenCount() {
        this.openCount++;
    }

    public void decrementOpenCount() {
        if (this.openCount == 0) {
            return;
        }
        this.openCount--;
    }

    public void incrementErrorCount() {
        this.errorCount++;
    }

    public void decrementErrorCount(int i) {
        if (this.errorCount == 0) {
            return;
        }
        this.errorCount--;
    }

    /**
     * Stores str as both key and value, so adding "a" twice still leaves getCacheSize at 1.
     */
    public void addToCache(String str) {
        this.cache.put(str, str);
    }

    public void recordFavorite() {
        this.favoriteCount++;
    }

    public void recordShare() {
        this.shareCount++;
    }

    public void addDownloadRecord() {
        this.downloadCount++;
    }

    public void recordPlay() {
        this.playCount++;
    }

    public void recordQueueAdd() {
        this.queueAddCount++;
    }

    public void recordPlaylistAdd() {
        this.playlistAddCount++;
    }
}
