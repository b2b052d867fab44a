/*
 * Supplies one process-wide ExoPlayer SimpleCache for media, kept in a subdirectory named by
 * child. The subdirectory sits under the external cache directory when external storage is
 * mounted, and under the internal cache directory otherwise. getSimpleCache builds the cache on
 * its first call and returns that same instance afterward. clearCache empties both possible
 * locations and blanks the preference stored under CacheSpKey.
 */
package com.music.youngradiopro.util;

import android.os.Environment;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.music.youngradiopro.base.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ExoCacheTool {
    private static SimpleCache simpleCache;
    /**
     * 1024 * 1024 * 500 = 524,288,000 bytes (500 MiB), the limit past which the LRU evictor drops
     * the least recently used entries; it is read only when the cache is first built.
     */
    public static long cacheBytesLength = 1024 * 1024 * 500;
    public static String CacheSpKey = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static String child = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    private static Map<String, String> sucessNotesMap = new HashMap<>();

    private static Map<String, Integer> failNotesMap = new HashMap<>();


    public static void clearCache() {
        String external = App.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + child;
        String internal = App.getContext().getCacheDir().getAbsolutePath() + File.separator + child;
        // Both locations are cleared because the one getMediaCacheFile picks depends on the
        // storage state at the moment the cache was created.
        deleteDir(external);
        deleteDir(internal);
        SharedPreferencesUtil.setString(App.getContext(), CacheSpKey, "");
    }

    private static boolean deleteDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return false;
        }
        String[] files = dir.list();
        // Subdirectories are emptied recursively before delete is called on them; the directory at
        // dirPath itself is kept, and false is returned only when the path does not exist.
        for (String filePath : files) {
            File file = new File(dirPath, filePath);
            if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            }
            file.delete();
        }
        return true;
    }

    private static File getMediaCacheFile() {
        String state = Environment.getExternalStorageState();
        String path;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = App.getContext().getExternalCacheDir().getAbsolutePath() + File.separator + child;
        } else {
            path = App.getContext().getCacheDir().getAbsolutePath() + File.separator + child;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static SimpleCache getSimpleCache() {
        // Later calls return the first instance, unaffected by later changes to cacheBytesLength
        // or to the storage state.
        if (simpleCache == null) {
            File file = getMediaCacheFile();
            simpleCache = new SimpleCache(file, new LeastRecentlyUsedCacheEvictor(cacheBytesLength));
        }
        return simpleCache;
    }
}
