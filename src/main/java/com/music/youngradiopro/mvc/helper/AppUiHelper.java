/*
 * Small stateless UI helpers in three groups. One shows a play indicator that animates while
 * either playback service runs. Launcher methods open list and detail screens, each with one
 * string extra. Formatters turn a downloaded file or DownloadVideoBean into display strings for
 * size, type, date, id and name. Directory size is summed by getFileSizes recursing and calling
 * getFileSize on each plain file.
 */
package com.music.youngradiopro.mvc.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.activity.PageListActivity;
import com.music.youngradiopro.mvc.activity.PlaylistActivity;
import com.music.youngradiopro.mvc.activity.QkacActivity;
import com.music.youngradiopro.mvc.activity.SeeMorePlaylistActivity;
import com.music.youngradiopro.mvc.activity.SnijActivity;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.TimeUtils;

import java.io.File;

/**
 * 应用的某些常用UI的简单封装
 */
public class AppUiHelper {

    public static void setShowIVPlay(ImageView ivPlaying) {
        // Both the notification music service and the radio service are checked by class name, so
        // the animated icon shows for either kind of playback.
        if ((ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName()) ||
                ServiceUtils.isServiceRunning(App.getContext(), RadioPlayerService.class.getName()))) {
            ivPlaying.setImageResource(R.drawable.g15inviolate_history);
            // The cast requires the playing resource to be an AnimationDrawable, and start() is
            // needed or only its first frame shows.
            final AnimationDrawable animationDrawable = (AnimationDrawable) ivPlaying.getDrawable();
            animationDrawable.start();
        } else {
            // Setting the static icon replaces the animated drawable, so the indicator stops
            // moving once no service runs.
            ivPlaying.setImageResource(R.drawable.d0billows_prefers);
        }
    }

    /**
     * Each to...Activity method starts its screen from the given context and passes the string
     * under that activity's own extra key.
     */
    public static void toFiveSeeAllLevelActivity(Context context, String string) {
        Intent intent = new Intent(context, QkacActivity.class);
        intent.putExtra(QkacActivity.EXTRA_INFO, string);
        context.startActivity(intent);
    }

    public static void toThridSeeAllLevelActivity(Context context, String string) {
        Intent intent = new Intent(context, SeeMorePlaylistActivity.class);
        intent.putExtra(SeeMorePlaylistActivity.KeyIntent, string);
        context.startActivity(intent);
    }

    public static void toSencondSeeAllLevelActivity(Context context, String string) {
        Intent intent = new Intent(context, PageListActivity.class);
        intent.putExtra(PageListActivity.KeyIntent, string);
        context.startActivity(intent);
    }

    public static void toThreeItemLevelActivity(Context context, String string) {
        Intent intent = new Intent(context, SnijActivity.class);
        intent.putExtra(SnijActivity.EXTRA_INFO, string);
        context.startActivity(intent);
    }

    public static void toThridChildSeeAllLevelActivity(Context context, String string) {
        Intent intent = new Intent(context, PlaylistActivity.class);
        intent.putExtra(PlaylistActivity.KeyIntent, string);
        context.startActivity(intent);
    }


    /**
     * 获取目录大小
     */
    public static long getFileSizes(File dir) {
        long size = 0;
        // listFiles returns null when dir is not a readable directory, and that case counts as 0.
        File[] files = dir.listFiles();
        if (files == null) {
            size = 0;
        } else {

            for (int i = 0; i < files.length; i++) {
                // Sizes add up through nested folders: a 3000-byte file plus a subfolder with a
                // 2000-byte file gives 5000.
                size = size + (files[i].isDirectory() ? getFileSizes(files[i]) : getFileSize(files[i]));
            }
        }
        return size;
    }

    /**
     * 取得文件大小
     */
    public static long getFileSize(File file) {
        long filesize = 0;
        // A file that does not exist, or a length call that throws, leaves the size at 0.
        if (file.exists()) {
            try {
                if (!file.getAbsolutePath().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                    filesize = file.length();
                } else {
                    filesize = file.length();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filesize;
    }

    public static String getMydlHeadImagePath(File file) {
        // getParent has no trailing separator, so the parent path is joined directly to the
        // decoded suffix; a file with no parent puts the text null in front.
        return file.getParent() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    }

    public static String getMydlType(File file) {
        // With no dot, lastIndexOf gives -1, so beginIndex + 1 is 0 and the whole name is used;
        // song.m4a gives M4A.
        int beginIndex = file.getName().lastIndexOf(".");
        String fileType = file.getName().substring(beginIndex + 1, file.getName().length()).toUpperCase();
        // One extension, the string at index 640, is shown as the string at 666; every other
        // extension is returned upper-cased.
        if (fileType.equalsIgnoreCase(LanguageStringUtils.newInstance().getMyString(640))) {
            fileType = LanguageStringUtils.newInstance().getMyString(666);
        }
        return fileType;
    }

    public static String getMydlType2(File file) {
        String playType;
        int beginIndex = file.getName().lastIndexOf(".");
        // Extracts the extension the same way as getMydlType, upper-cased.
        String fileType = file.getName().substring(beginIndex + 1, file.getName().length()).toUpperCase();
        // Compared case-insensitively: the first match keeps the upper-cased extension, the second
        // maps to a fixed decoded label, and anything else gets a default label.
        if (LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}).equalsIgnoreCase(fileType)) {
            playType = fileType;
        } else if (LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}).equalsIgnoreCase(fileType)) {
            playType = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        } else {
            playType = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        }
        return playType;
    }

    public static String getMydlYoutubeId(DownloadVideoBean item) {
        String youtubeId = item.getYoutubeId();
        if (!TextUtils.isEmpty(youtubeId)) {
            // Drops the last three characters of a non-empty id, so abcdefghijk123 becomes
            // abcdefghijk; an id of one or two characters throws StringIndexOutOfBoundsException.
            youtubeId = youtubeId.substring(0, youtubeId.length() - 3);
        } else {
            // Null or empty ids become an empty string, so callers never get null.
            youtubeId = "";
        }
        return youtubeId;
    }

    public static String getMydlFileModifyDate(File file) {
        // lastModified is in milliseconds and is 0 for a missing file; both date helpers pass it
        // to TimeUtils formatters.
        return TimeUtils.getNoticeTime2(file.lastModified());
    }

    public static String getMydlFileModifyDate2(File file) {
        return TimeUtils.formatTimeOfDay(file.lastModified());
    }

    public static String getMydlFileSize(File file) {
        // length is in bytes and is 0 for a missing file; FileUtils turns it into readable text
        // using the app context.
        long fileSize = file.length();
        String fileS = FileUtils.getFileSizeFormat(App.getContext(), fileSize);
        return fileS;
    }

    public static String getMydlFileName(DownloadVideoBean item, File file) {
        // Starts from the bean's stored name, and the file's own name replaces it only when that
        // stored name is non-empty.
        String numStr2Result = item.getFileName();
        if (!TextUtils.isEmpty(item.getFileName())) {
            String name = file.getName();
            // When the name contains the decoded marker, the text after it is kept.
            if (name.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                int index = name.indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                // Skips four characters from where the marker starts, so a marker found at index 5
                // keeps the text from index 9; if nothing follows, the name is unchanged.
                index += 4;
                if (name.length() > index) {
                    name = name.substring(index, name.length());
                }
            }
            numStr2Result = name;
        }
        // Only a null stored name reaches here as null, because that path skips the file name; it
        // becomes an empty string.
        if (numStr2Result == null) {
            numStr2Result = "";
        }
        // Strips only the last extension, so a.b.mp3 becomes a.b; a name with no dot is kept
        // whole.
        int i = numStr2Result.lastIndexOf(".");
        if (i != -1) {
            numStr2Result = numStr2Result.substring(0, i);
        }
        return numStr2Result;
    }
}
