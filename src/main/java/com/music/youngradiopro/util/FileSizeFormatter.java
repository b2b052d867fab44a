/*
 * Gives FileUtils helpers other names by subclassing and forwarding, and adds AudioInfo, a copy of
 * SongInfo with path and artist getters; getAudioInfoList reads MediaStore through loadSongList
 * and wraps each entry in cursor order.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The file, size and audio helpers of FileUtils under the names some callers use.
 */
public class FileSizeFormatter extends FileUtils {
    public static String initJs;

    /**
     * Copies each SongInfo field at construction, so later changes to the source object are not
     * seen; getPath returns the MediaStore DATA path and getArtist the ARTIST value.
     */
    public static class AudioInfo extends SongInfo {
        AudioInfo(SongInfo info) {
            fileName = info.fileName;
            fileUrl = info.fileUrl;
            singer = info.singer;
            album = info.album;
            size = info.size;
            duration = info.duration;
        }

        public String getPath() {
            return getFileUrl();
        }

        public String getArtist() {
            return getSinger();
        }
    }

    /**
     * Full-precision text from formatStorageSize, not the shorter rounded form of
     * getFileSizeFormat.
     */
    public static String formatSize(Context context, long size) {
        return formatStorageSize(context, size);
    }

    public static String format(String name) {
        return formatSongName(name);
    }

    public static void setRingtone(Activity activity, String path) {
        setAsRingtone(activity, path);
    }

    public static String saveBitmap(Activity activity, String fileName, Bitmap bitmap) {
        return saveBitmapToPhotos(activity, fileName, bitmap);
    }

    /**
     * Counts every suffix in AUDIO_EXTS, not only .mp3, through all subdirectories of path.
     */
    public static int getSongCount(String path) {
        return countMp3Files(path);
    }

    /**
     * Returns the URL-decoded last path segment, which for a folder path is the folder's own name.
     */
    public static String getFolderName(String path) {
        return getDecodedFileName(path);
    }

    public static ArrayList<AudioInfo> getAudioInfoList(Context context) {
        ArrayList<AudioInfo> list = new ArrayList<>();
        for (SongInfo info : loadSongList(context)) {
            list.add(new AudioInfo(info));
        }
        return list;
    }
}
