/*
 * Classifies a file name as music, video or other by its suffix. Also wraps two system actions:
 * putting text on the clipboard and opening a link in whichever app handles it.
 */
package com.music.youngradiopro.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class Utility {

    public enum FileType {
        MUSIC, VIDEO, OTHER
    }

    private static final String[] VIDEO_EXTS = {".mp4", ".mkv", ".3gp", ".avi", ".mov", ".flv", ".m3u8", ".ts"};
    private static final String[] MUSIC_EXTS = {".mp3", ".m4a", ".aac", ".wav", ".flac", ".ogg", ".opus", ".webm"};

    public static FileType getFileType(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.US);
        // Video suffixes are checked first, and ".webm" is in the music list here, so "clip.webm"
        // gives MUSIC. A null name becomes "" and gives OTHER.
        for (String ext : VIDEO_EXTS) {
            if (lower.endsWith(ext)) return FileType.VIDEO;
        }
        for (String ext : MUSIC_EXTS) {
            if (lower.endsWith(ext)) return FileType.MUSIC;
        }
        return FileType.OTHER;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void openLink(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the viewer.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
