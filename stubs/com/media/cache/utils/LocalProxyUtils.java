// Stand-in for the video cache library's helper (not served): keeps the file name the next cache entry is saved under.
package com.media.cache.utils;

public class LocalProxyUtils {
    private static String filename;

    public static void setFilename(String name) {
        filename = name;
    }
}
