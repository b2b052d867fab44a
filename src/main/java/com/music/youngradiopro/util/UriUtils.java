/*
 * Resolves content, document or file Uris to paths and classifies paths by suffix.
 * getRealPathFromUri handles three document authorities and otherwise falls back to
 * getPathFromUri; both query through queryData, which turns any failure into null.
 */
package com.music.youngradiopro.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

/**
 * Turns a file Uri handed to the app (open with…) into a path, and tells audio from video by its extension.
 */
public class UriUtils {
    private static final String[] AUDIO_EXTS = {".mp3", ".m4a", ".aac", ".wav", ".flac", ".ogg", ".opus", ".amr", ".wma"};
    private static final String[] VIDEO_EXTS = {".mp4", ".mkv", ".webm", ".3gp", ".avi", ".mov", ".flv", ".ts", ".m3u8"};

    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryData(context, uri, null, null);
        // If the resolver has no DATA value, the Uri's own path is returned. For a content Uri
        // this is only its path segment.
        return path != null ? path : uri.getPath();
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // A document id such as "primary:Music/a.mp3" gives "Music/a.mp3" appended to the
                // external storage directory. The part before the colon is not used.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // Removes the four characters of "raw:", leaving the path the provider put in
                    // the id.
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryData(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // A non-numeric id cannot name a downloads row, so the generic lookup is tried
                    // instead.
                    return getPathFromUri(context, uri);
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                // Any type other than "video" is looked up in the audio table, with the part after
                // the colon as the row id.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return queryData(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return getPathFromUri(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor. A null cursor, an empty result or any exception
        // all give null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isAudio(String path) {
        return hasExtension(path, AUDIO_EXTS);
    }

    public static boolean isVideo(String path) {
        return hasExtension(path, VIDEO_EXTS);
    }

    private static boolean hasExtension(String path, String[] exts) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps case folding independent of the device locale, so "SONG.MP3" matches
        // ".mp3".
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : exts) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
