/*
 * Provides one lazily created ExoPlayer SimpleCache with a least-recently-used size limit. The
 * cache lives in a subfolder of the app's external cache directory when external storage is
 * mounted, and of the internal cache directory otherwise. clearCache walks the subfolder in both
 * locations, removing the nested directories, and then resets a stored preference string.
 */
package com.music.youngradiopro.util;

import android.os.Environment;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.music.youngradiopro.base.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    /**
     * The upper bound given to the LRU evictor: 524288000 bytes is 500 × 1024 × 1024.
     */
    public static long maxCacheBytes=524288000L;//500mb;
    public static String cacheFolderName=ConfigHelper.getValue("", "");
    public static String cacheSubfolder=ConfigHelper.getValue("", "");

    /**
     * Created on the first getSimpleCache call and returned by every later call.
     */
    private static SimpleCache cache;

    private static Map<String, String> stringCache = new HashMap<>();
    private static Map<String, Integer> integerCache = new HashMap<>();

    public static void clearCache() {
        String dir1=App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + cacheSubfolder;
        String dir2=App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheSubfolder;
        // Both locations are processed because getCacheDirectory picks one or the other, depending
        // on the storage state when the cache was first created.
        boolean delete = deleteDirectory(dir1);
        delete = deleteDirectory(dir2);
        PrefsUtils.putString(App.getAppContext(), cacheFolderName, "");
    }

    /**
     * clean cache
     */
    private static boolean deleteDirectory(String path) {
        File dir=new File(path);
        // A missing directory returns false before list() is called.
        if( !dir.exists() ) return false;
        String[] tempList=dir.list();
        File tempDir=null;
        //delete sub folder
        for(String temp : tempList){
            tempDir=new File(path, temp);
            // Only directories are recursed into and deleted; plain files at any level are left in
            // place, so File.delete() cannot remove a directory that still holds files.
            if( tempDir.isDirectory() ){
                deleteDirectory(tempDir.getAbsolutePath());
                tempDir.delete();
            }
        }
        return true;
    }

    private static File getCacheDirectory() {
        String dir;
        // The external cache is used only when the storage state equals MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED )) {
            dir=App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator+cacheSubfolder;
        } else {
            dir = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheSubfolder;
        }
        File cacheDir=new File(dir);
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    public static SimpleCache getSimpleCache(){
        if(cache == null){
            File dir = getCacheDirectory();
            // The evictor drops the least recently used content once the total size exceeds
            // maxCacheBytes.
            cache = new SimpleCache(dir,new LeastRecentlyUsedCacheEvictor(maxCacheBytes));
        }
        return cache;
    }

}
