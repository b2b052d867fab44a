/*
 * Keeps video data in an ExoPlayer SimpleCache on disk, plus a JSON index in preferences that
 * records, per video id, the URL and expected byte size. checkCache reads the index and compares
 * the recorded size with the bytes the SimpleCache holds for that URL to decide whether a video is
 * complete. refreshCache and the retry path fetch the content length on a background thread and
 * record it through saveCacheEntry. They use three static maps, keyed by id, to mark success,
 * count retries and time the last retry.
 */
package com.music.youngradiopro.newplayer.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.ApiHelper;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.model.ContentInfoBean;
import com.google.android.exoplayer2.C;
import com.music.youngradiopro.newplayer.bean.IdCountBean;
import com.music.youngradiopro.newplayer.bean.VideoFileBean;
import com.music.youngradiopro.newplayer.bean.VideoFileListBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsUtils;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCache {
    public static String baseUrl = ConfigHelper.decryptAes("", "");
    /**
     * 500 MiB, that is 524,288,000 bytes; used both as the evictor limit and as the DataSpec
     * length in checkCache.
     */
    public static long maxCacheBytes = 1024 * 1024 * 500;
    public static String storageKey = ConfigHelper.decryptAes("", "");
    public static String cacheDirName = ConfigHelper.decryptAes("", "");
    private static SimpleCache cache;
    private static Map<String, String> statusMap = new HashMap<>();
    private static Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * Removes the cache folder under both the external and internal cache roots, since
     * getCacheFolder may have picked either. It then blanks the index so no id is found
     * afterwards.
     */
    public static void clearCacheDirs() {
        String cacheDirPath1 = App.getAppContext().getExternalCacheDir()
                .getAbsolutePath() + File.separator + cacheDirName;
        String cacheDirPath2 = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheDirName;
        deleteDirectory(cacheDirPath1);
        deleteDirectory(cacheDirPath2);
        PrefsUtils.putString(App.getAppContext(), storageKey, "");
    }

    private static boolean deleteDirectory(String path) {
        File dir = new File(path);
        // Returns false only when the path is missing and true otherwise, whatever was removed.
        // The loop acts only on child directories, emptying each by recursion before deleting it.
        if (!dir.exists()) return false;
        String[] list = dir.list();
        for (String child : list) {
            File f = new File(path, child);
            if (f.isDirectory()) {
                deleteDirectory(f.getAbsolutePath());
                f.delete();
            }
        }
        return true;
    }

    static Map getRetryCounts() {
        return retryCounts;
    }

    static Map getStatusMap() {
        return statusMap;
    }

    private static Map<String, IdCountBean> requestBeans = new HashMap<>();

    /**
     * Created once on first call, in the folder chosen at that moment. Its least-recently-used
     * evictor discards the oldest spans when stored data exceeds maxCacheBytes.
     */
    public static SimpleCache getCache() {
        if (cache == null) {
            File cacheFolder = getCacheFolder();
            cache = new SimpleCache(cacheFolder, new LeastRecentlyUsedCacheEvictor(maxCacheBytes));
        }
        return cache;
    }

    private static File getCacheFolder() {
        String cacheDirPath;
        String state = Environment.getExternalStorageState();
        // The external cache is used while external storage is mounted, otherwise the internal
        // cache; the directory is created if missing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cacheDirPath = App.getAppContext().getExternalCacheDir()
                    .getAbsolutePath() + File.separator + cacheDirName;
        } else {
            cacheDirPath = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheDirName;
        }
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) cacheDir.mkdirs();
        return cacheDir;
    }

    private static void saveCacheEntry(String id, String videoUrl, long fileSize) {
        VideoFileBean cacheEntry = new VideoFileBean();
        cacheEntry.id = id;
        cacheEntry.videoUrl = videoUrl;
        cacheEntry.fileSize = fileSize;
        String dataString = PrefsUtils.getString(App.getAppContext(), storageKey, "");
        VideoFileListBean cacheData;
        // An empty index starts a new one-entry list. Otherwise entries are merged by id through a
        // map, so a repeated id replaces the older entry, and the resulting list order follows the
        // HashMap, not insertion.
        if (TextUtils.isEmpty(dataString)) {
            cacheData = new VideoFileListBean();
            List<VideoFileBean> dataList = new ArrayList<>();
            dataList.add(cacheEntry);
            cacheData.data = dataList;
        } else {
            cacheData = JsonUtils.fromJson(dataString, VideoFileListBean.class);
            List<VideoFileBean> dataList = cacheData.data;
            Map<String, VideoFileBean> dataMap = new HashMap<>();
            for (VideoFileBean entry : dataList) {
                dataMap.put(entry.id, entry);
            }
            dataMap.put(cacheEntry.id, cacheEntry);
            List<VideoFileBean> updatedList = new ArrayList<>();
            for (VideoFileBean entry : dataMap.values()) {
                updatedList.add(entry);
            }
            cacheData.data = updatedList;
        }
        String updatedDataString = JsonUtils.toJson(cacheData);
        PrefsUtils.putString(App.getAppContext(), storageKey, updatedDataString);
    }

    private static VideoFileBean findCacheEntry(String id) {
        try {
            String dataString = PrefsUtils.getString(App.getAppContext(), storageKey, "");
            VideoFileListBean cacheData = JsonUtils.fromJson(dataString, VideoFileListBean.class);
            List<VideoFileBean> dataList = cacheData.data;
            for (VideoFileBean entry : dataList) {
                if (id.equals(entry.id)) {
                    return entry;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    public static void checkCache(String id, LoadCallback callback) {
        VideoFileBean cacheEntry = findCacheEntry(id);
        if (cacheEntry != null) {
            long fileSize = cacheEntry.fileSize;
            String videoUrl = cacheEntry.videoUrl;
            try {
                // With no custom key on the DataSpec, the DEFAULT key factory uses the URI string,
                // so the lookup matches data the player cached under the same URL.
                DataSpec dataSpec = new DataSpec(Uri.parse(videoUrl), 0, maxCacheBytes, null);
                CacheKeyFactory cacheKeyFactory = CacheKeyFactory.DEFAULT;
                Long remainingBytes = getCache().getCachedBytes(cacheKeyFactory.buildCacheKey(dataSpec), 0, C.LENGTH_UNSET);
                // Complete only when cached bytes equal the recorded size. A recorded 1,048,576
                // with 1,048,576 cached calls onLoaded(0, entry); with 900,000 cached it reports
                // onError(-1, ...).
                if (fileSize == (remainingBytes != null ? remainingBytes : 0)) {
                    callback.onLoaded(0, cacheEntry);
                } else {
                    callback.onError(-1, ConfigHelper.decryptAes("", ""));
                }
            } catch (Exception e) {
                callback.onError(-1, ConfigHelper.decryptAes("", "") + e.toString());
            }
        } else {
            callback.onError(-1, "" + id + ConfigHelper.decryptAes("", ""));
        }
    }

    public static void refreshCache(String id, String url) {
        VideoFileBean cacheEntry = findCacheEntry(id);
        // Dropping the status only for ids missing from the index lets a failed fetch retry. An id
        // already indexed keeps any status it has, and a set status blocks retries.
        if (cacheEntry == null) {
            statusMap.remove(id);
        }
        downloadInBackground(true, id, url);
    }

    static void addCacheEntry(String id, String videoUrl, long fileSize) {
        saveCacheEntry(id, videoUrl, fileSize);
    }

    private static void downloadInBackground(boolean isRefresh, String id, String videoUrl) {
        ThreadUtils.scheduleNow(new Runnable() {
            public void run() {
                String response = ApiHelper.fetchUrlContent(baseUrl, videoUrl);
                if (!TextUtils.isEmpty(response)) {
                    ContentInfoBean queryResult = JsonUtils.fromJson(response, ContentInfoBean.class);
                    // On success, the content length becomes the recorded size. The id is then
                    // marked done and its retry count and timing are cleared, so later failures
                    // for it do not retry.
                    long fileSize = Long.parseLong(queryResult.contentLength);
                    addCacheEntry(id, videoUrl, fileSize);
                    getStatusMap().put(id, "...");
                    getRetryCounts().remove(id);
                    getRequestBeans().remove(id);
                } else {
                    // retry a limited number of times, at most once per 4.5 seconds
                    if (!getStatusMap().containsKey(id)) {
                        // A missing count starts at 0. Counts 0 through 6 pass, each raising the
                        // count, so at most seven retries follow the first attempt for an id.
                        int retryCount = getRetryCounts().containsKey(id) ? (Integer) getRetryCounts().get(id) : 0;
                        if (retryCount <= 6) {
                            IdCountBean requestBean = getRequestBeans().containsKey(id) ?
                                    (IdCountBean) getRequestBeans().get(id) : null;
                            if (requestBean == null) {
                                requestBean = new IdCountBean();
                            }
                            long lastRequestTime = requestBean.time;
                            long currentTime = System.currentTimeMillis();
                            long timeDifference = currentTime - lastRequestTime;
                            // The timestamp is set before the 5 second sleep, so a chained retry
                            // always passes this gate. A second failure report for the same id
                            // within 4.5 seconds is dropped.
                            if (timeDifference >= 4500) {
                                retryCount++;
                                getRetryCounts().put(id, retryCount);
                                requestBean.time = currentTime;
                                getRequestBeans().put(id, requestBean);
                                try {
                                    // The sleep blocks the worker thread; if it is interrupted,
                                    // the retry is skipped.
                                    Thread.sleep(5000);
                                    scheduleCache(false, id, videoUrl);
                                } catch (InterruptedException ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each retry goes back through downloadInBackground, so it runs as a new scheduled task.
     */
    static void scheduleCache(boolean isRefresh, String id, String videoUrl) {
        downloadInBackground(isRefresh, id, videoUrl);
    }

    static Map getRequestBeans() {
        return requestBeans;
    }
}
