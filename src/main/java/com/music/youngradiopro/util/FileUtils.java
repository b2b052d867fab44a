/*
 * Static helpers for media files: deleting and copying paths, deriving display titles from file
 * names, listing audio files on disk, reading the audio entries of MediaStore, saving bitmaps and
 * setting a ringtone. Several public methods are extra names that forward to one shared
 * implementation, so a change in behaviour belongs in the target method. The only shared state is
 * the AUDIO_EXTS suffix list read by isAudio, which decides what listMusicFiles, countMp3Files and
 * the music listings return.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.music.youngradiopro.data.bean.Song;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * File, size and name helpers for local and downloaded media.
 */
public class FileUtils {

    /**
     * Lower-case suffixes compared with the lower-cased file name, so "SONG.MP3" matches ".mp3"; a
     * file counts as audio only if its name ends with one of these.
     */
    private static final String[] AUDIO_EXTS = {".mp3", ".m4a", ".aac", ".wav", ".flac", ".ogg", ".opus", ".webm"};

    public interface StringCallback {
        void onResult(String result);
    }

    /**
     * Plain holder filled field by field in loadSongList and copied by
     * FileSizeFormatter.AudioInfo; size holds text already formatted for display, not a byte
     * count, and duration is the MediaStore DURATION value in milliseconds.
     */
    public static class SongInfo {
        String fileName;
        String fileUrl;
        String singer;
        String album;
        String size;
        long duration;

        public String getFileName() { return fileName; }

        public String getFileUrl() { return fileUrl; }

        public String getSinger() { return singer; }

        public String getAlbum() { return album; }

        public String getSize() { return size; }

        public long getDuration() { return duration; }
    }

    /**
     * Formatter.formatFileSize gives a fuller number than the rounded form of getFileSizeFormat;
     * both use the units and separators of the context's locale.
     */
    public static String formatStorageSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static String getFileSizeFormat(Context context, long size) {
        return Formatter.formatShortFileSize(context, size);
    }

    /**
     * A null or empty path gives false without touching the file system; a directory also counts
     * as existing.
     */
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Refuses directories: isFile is false for them, so delete is never tried and the result is
     * false.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Handles files and directories alike; deleteFolder and deletePath forward here.
     */
    public static boolean deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return deleteRecursively(new File(path));
    }

    public static boolean deleteFolder(String path) {
        return deleteDirectory(path);
    }

    public static boolean deletePath(String path) {
        return deleteDirectory(path);
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. Child results are
     * ignored, so one undeletable child only makes its parent's final delete fail; the return
     * value reports the top path alone, and a missing path gives false.
     */
    private static boolean deleteRecursively(File file) {
        if (!file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        return file.delete();
    }

    /**
     * Copies a single file or a whole tree depth first, creating target directories and
     * overwriting files that already exist. The first child that fails stops the copy and returns
     * false, leaving whatever was already copied in place; a missing source gives false.
     */
    public static boolean copyDirectory(String fromPath, String toPath) {
        File from = new File(fromPath);
        if (!from.exists()) return false;
        File to = new File(toPath);
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!copyDirectory(child.getPath(), new File(to, child.getName()).getPath())) return false;
                }
            }
            return true;
        }
        // Both streams close through try-with-resources even when a read or write throws; a
        // zero-byte source produces an empty target.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String readTextFile(File file) {
        return FileUtils2.readTextFile(file);
    }

    public static String getFileContent(File file) {
        return FileWriteOrReadUtils.getFileContent(file);
    }

    /**
     * Writes content as UTF-8 to dirPath/fileName on a new thread, creating dirPath and replacing
     * any older file of that name. The callback, if given, runs on the main thread through its
     * Looper and receives content on success or null on any failure, so null is the only failure
     * signal.
     */
    public static void writeStringToFileAsync(final String content, final String dirPath, final String fileName, final StringCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = content;
                try {
                    File dir = new File(dirPath);
                    if (!dir.exists()) dir.mkdirs();
                    try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        out.write(content.getBytes("UTF-8"));
                    }
                } catch (Exception e) {
                    result = null;
                }
                final String text = result;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(text);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * A null or empty path gives "" rather than null; otherwise the part after the last separator,
     * e.g. "/sdcard/Music/a.mp3" gives "a.mp3".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        return new File(path).getName();
    }

    public static String getFileNameFromPath(String path) {
        return getFileName(path);
    }

    /**
     * Cuts at the last dot, so "a.b.mp3" gives "a.b". A leading dot is not taken as an extension
     * (dot > 0), so ".nomedia" stays whole, and a name without a dot comes back unchanged.
     */
    public static String removeExtension(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getTitleFromFileName(String name) {
        if (name == null) return null;
        return removeExtension(getFileName(name));
    }

    public static String getFileNameContainYtbNot(String path) {
        return getTitleFromFileName(path);
    }

    /**
     * URLDecoder also turns '+' into a space, so "a%20b+c.mp3" gives "a b c.mp3"; a malformed
     * escape such as a trailing "%" throws, and the raw name is returned instead.
     */
    public static String getDecodedFileName(String path) {
        String name = getFileName(path);
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            return name;
        }
    }

    /**
     * Accepts a path or a name: "/sdcard/Music/My_Song .mp3" becomes "My_Song " through
     * getTitleFromFileName, then "My Song" once underscores turn into spaces and trim removes the
     * outer spaces.
     */
    public static String cleanTitle(String title) {
        if (title == null) return null;
        return getTitleFromFileName(title).replace('_', ' ').trim();
    }

    public static String formatSongName(String name) {
        return cleanTitle(name);
    }

    public static String fromtName(String name) {
        return cleanTitle(name);
    }

    /**
     * Returns a sorted copy with the newest updatedAt first (b is compared to a, reversing natural
     * order) and songs without updatedAt at the end; the input list keeps its order.
     */
    public static List<Song> sortByUpdatedAt(List<Song> songs) {
        List<Song> sorted = new ArrayList<>(songs);
        Collections.sort(sorted, (a, b) -> {
            if (a.updatedAt == null) return b.updatedAt == null ? 0 : 1;
            if (b.updatedAt == null) return -1;
            return b.updatedAt.compareTo(a.updatedAt);
        });
        return sorted;
    }

    /**
     * Shuffles a copy and returns at most three songs, so the pick differs between calls; an empty
     * input gives an empty list, and the result is a subList view of that copy.
     */
    public static List<Song> sampleSongs(List<Song> songs) {
        List<Song> sample = new ArrayList<>(songs);
        Collections.shuffle(sample);
        return sample.subList(0, Math.min(3, sample.size()));
    }

    private static boolean isAudio(File file) {
        String name = file.getName().toLowerCase();
        for (String ext : AUDIO_EXTS) {
            if (name.endsWith(ext)) return true;
        }
        return false;
    }

    /**
     * Walks every subdirectory recursively; a path that is missing, unreadable or not a directory
     * makes listFiles return null and adds nothing.
     */
    public static List<File> listMusicFiles(String path) {
        List<File> result = new ArrayList<>();
        File[] children = new File(path).listFiles();
        if (children == null) return result;
        for (File child : children) {
            if (child.isDirectory()) result.addAll(listMusicFiles(child.getPath()));
            else if (isAudio(child)) result.add(child);
        }
        return result;
    }

    public static int countMp3Files(String path) {
        return listMusicFiles(path).size();
    }

    /**
     * Unlike listMusicFiles, stays at the top level and keeps any non-empty regular file whatever
     * its extension; zero-byte files are left out.
     */
    private static List<File> listFiles(String path) {
        List<File> result = new ArrayList<>();
        File[] children = new File(path).listFiles();
        if (children == null) return result;
        for (File child : children) {
            if (child.isFile() && child.length() > 0) result.add(child);
        }
        return result;
    }

    public static List<File> getDownLoadFiles(Context context) {
        return listFiles(StoragePaths.getFilesDownloadPath(context));
    }

    public static List<File> getDownloadMusicFiles(Context context) {
        return listMusicFiles(StoragePaths.getFilesDownloadPath(context));
    }

    public static List<File> getDownLoadMoviesFiles(Context context) {
        return listFiles(StoragePaths.getMoviesPath(context));
    }

    public static List<File> getDownLoadTVFiles(String path) {
        return listFiles(path);
    }

    /**
     * Files from the public Music directory come first, followed by those under the app's download
     * path.
     */
    public static List<File> getAllMusicFiles(Context context) {
        List<File> result = listMusicFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath());
        result.addAll(getDownloadMusicFiles(context));
        return result;
    }

    /**
     * Queries every column of every row in the external audio table and maps each row to a
     * SongInfo in cursor order; a null cursor gives an empty list, and getColumnIndexOrThrow
     * throws IllegalArgumentException if a column is absent.
     */
    public static ArrayList<SongInfo> loadSongList(Context context) {
        ArrayList<SongInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            SongInfo info = new SongInfo();
            info.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            info.fileUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            info.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            info.album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            // The byte count becomes display text here, so callers get no numeric size to sort or
            // add up.
            info.size = formatStorageSize(context, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
            info.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    /**
     * kind is a thumbnail size constant such as MediaStore.Images.Thumbnails.MINI_KIND;
     * getVideoThumb2 makes the same call.
     */
    public static Bitmap createVideoThumbnail(String path, int kind) {
        return ThumbnailUtils.createVideoThumbnail(path, kind);
    }

    public static Bitmap getVideoThumb2(String path, int kind) {
        return ThumbnailUtils.createVideoThumbnail(path, kind);
    }

    /**
     * Writes a JPEG at quality 90 into the app-specific external Pictures directory, replacing a
     * file of the same name; returns the absolute path, or null when writing throws.
     */
    public static String saveBitmapToPhotos(Activity activity, String fileName, Bitmap bitmap) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Registers the file in MediaStore as a ringtone titled from its file name, then makes that
     * entry the default ringtone; if the insert returns no URI, the default is left as it was.
     */
    public static void setAsRingtone(Activity activity, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, getTitleFromFileName(path));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri uri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        if (uri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
        }
    }
}
