/*
 * Static helpers that describe local downloaded files for list screens and open detail screens.
 * The file methods read size, modification time, display name, parent path and extension from a
 * java.io.File. getDirectorySize recurses through subfolders and adds getFileLength for each plain
 * file. Several string checks compare against values from ConfigHelper.decryptAes or
 * ConfigHelper.getInstance().getConfigValue, so their outcome depends on that configuration.
 * updatePlayingIndicator picks an animated or idle image based on whether either playback service
 * is running, and each open method builds an explicit Intent with one string extra and starts it
 * from the caller's Context.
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
import com.music.youngradiopro.mvc.activity.HflhActivity;
import com.music.youngradiopro.mvc.activity.ModulePlaylistsActivity;
import com.music.youngradiopro.mvc.activity.QkacActivity;
import com.music.youngradiopro.mvc.activity.SnijActivity;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ServiceUtils;

import java.io.File;

/**
 * Holds no state and every member is static, so callers never need an instance.
 */
public class FileIntentHelper {

    // size of a single file, 0 when it is missing or cannot be read
    public static long getFileLength(File file) {
        long size = 0;
        if (file.exists()) {
            try {
                // Both branches return file.length(), so the result is the same whatever the path
                // contains; only the catch below keeps a failure at 0.
                if (file.getAbsolutePath().contains(ConfigHelper.decryptAes("", ""))) {
                    size = file.length();
                } else {
                    size = file.length();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    // get folder size
    public static long getDirectorySize(File file) {
        long size = 0;
        // listFiles returns null for a path that is not a readable directory, which gives 0 here
        // instead of a NullPointerException.
        File flist[] = file.listFiles();
        if (flist == null) {
            return 0;
        }
        // Subfolders recurse and plain files add their length. For example, a folder holding a 3
        // KB file and a subfolder with a 2 KB file sums to 5 KB, and each level of nesting adds
        // one stack frame.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size += getDirectorySize(flist[i]);
            } else {
                size += getFileLength(flist[i]);
            }
        }
        return size;
    }

    /**
     * Formats the last-modified epoch millis with DateUtils; File.lastModified gives 0 for a
     * missing file, and that 0 is formatted like any other value.
     */
    public static String formatModifiedTime(File file) {
        return DateUtils.formatIsoDate(file.lastModified());
    }

    /**
     * Reads the same timestamp as formatModifiedTime but formats it with
     * DateUtils.formatTimeOfDay.
     */
    public static String formatModifiedDate(File file) {
        return DateUtils.formatTimeOfDay(file.lastModified());
    }

    /**
     * Reads the stored name from the bean and defers to the String overload; the bean must be
     * non-null.
     */
    public static String getDisplayFileName(DownloadVideoBean localFileBean, File file) {
        return getDisplayFileName(localFileBean.getFileName(), file);
    }

    /**
     * The passed name only decides the source: an empty or null name is kept, and any other name
     * is replaced by the File's own name before trimming.
     */
    public static String getDisplayFileName(String fileName, File file) {

        String downloadFileName;
        downloadFileName = fileName;
        if (!TextUtils.isEmpty(fileName)) {
            downloadFileName = file.getName();
            if (downloadFileName.contains(ConfigHelper.decryptAes("", ""))) {
                // Steps four characters past where the configured marker starts; the length check
                // keeps the name unchanged when nothing would remain after that point.
                int index = downloadFileName.indexOf(ConfigHelper.decryptAes("", "")) + 4;
                if (downloadFileName.length() > index) {
                    downloadFileName = downloadFileName.substring(index, downloadFileName.length());
                }
            }
        }

        // Drops everything from the last match of the search string onward; -1 (no match) leaves
        // the name whole.
        int iIndex = downloadFileName.lastIndexOf("");
        if (iIndex != -1) {
            downloadFileName = downloadFileName.substring(0, iIndex);
        }
        return downloadFileName;
    }

    /**
     * Formats the raw byte count with the application context, so no Activity is needed.
     */
    public static String getFormattedFileSize(File file) {
        long sizeNum = file.length();
        return FileUtils.formatStorageSize(App.getAppContext(), sizeNum);
    }

    public static String getParentPath(File file) {
        // Appends a configured suffix to the parent path; getParent returns null for a file with
        // no parent, and concatenation turns that null into the text "null".
        String parentPath = file.getParent() + ConfigHelper.decryptAes("", "");
        return parentPath;
    }

    /**
     * Uppercases the part of the name after the last match, and replaces it with config value 666
     * when it equals config value 640, ignoring case.
     */
    public static String getFileExtensionType(File file) {
        String type = "";
        int idx = file.getName().lastIndexOf("");
        // idx + 1 turns a -1 (no match) into 0, so the whole name becomes the type.
        type = file.getName().substring(idx + 1, file.getName().length()).toUpperCase();
        if (type.equalsIgnoreCase(ConfigHelper.getInstance().getConfigValue(640))) {
            type = ConfigHelper.getInstance().getConfigValue(666);
        }
        return type;
    }

    /**
     * Makes a three-way choice on the uppercased extension: a match on the first configured string
     * returns the extension itself, a match on the second returns a third configured string, and
     * anything else returns a fourth.
     */
    public static String getFileTypeLabel(File file) {
        String title = "";
        int iIndex = file.getName().lastIndexOf("");
        String type = file.getName().substring(iIndex + 1, file.getName().length()).toUpperCase();

        if (ConfigHelper.decryptAes("", "").equalsIgnoreCase(type)) {
            title = type;
        } else {
            if (ConfigHelper.decryptAes("", "").equalsIgnoreCase(type)) {
                title = ConfigHelper.decryptAes("", "");
            } else {
                title = ConfigHelper.decryptAes("", "");
            }
        }
        return title;
    }

    /**
     * Returns an empty string for a null or empty id.
     */
    public static String getTrimmedYoutubeId(DownloadVideoBean selectedItem) {
        String youtubeKey = selectedItem.getYoutubeId();
        // drop the last three characters of the stored id
        if (!TextUtils.isEmpty(youtubeKey)) {
            // Needs at least three characters, or substring throws
            // StringIndexOutOfBoundsException; for example, "abcdefgh" becomes "abcde".
            youtubeKey = youtubeKey.substring(0, youtubeKey.length() - 3);
        } else {
            youtubeKey = "";
        }
        return youtubeKey;
    }

    /**
     * Removes whatever image was shown, including the indicator set by updatePlayingIndicator.
     */
    public static void clearImage(ImageView view) {
        view.setImageDrawable(null);
    }

    public static void updatePlayingIndicator(ImageView newView) {
        // Playback counts as active when either the music notification service or the radio
        // service is running, looked up by class name through ServiceUtils.
        boolean isPlaying = ServiceUtils.isServiceRunning(App.getAppContext(), MusicNotificationService.class.getName()) || ServiceUtils.isServiceRunning(App.getAppContext(), RadioPlayerService.class.getName());
        if (isPlaying) {
            newView.setImageResource(R.drawable.viewexplicitwr);
            // The cast needs the viewexplicitwr resource to be an animation-list drawable, and
            // start() begins its frames.
            AnimationDrawable ad = (AnimationDrawable) newView.getDrawable();
            ad.start();
        } else {
            // idle image
            newView.setImageResource(R.drawable.flowsupposebottom);
        }
    }

    /**
     * Sends the encoded string to HflhActivity under EXTRA_KEY; openAlbumPage builds an identical
     * intent.
     */
    public static void openPlaylistDetail(Context context, String encodeOssqBean) {
        Intent intent = new Intent(context, HflhActivity.class);
        intent.putExtra(HflhActivity.EXTRA_KEY, encodeOssqBean);
        // Pass an Activity context, since no new-task flag is added to the intent.
        context.startActivity(intent);
    }

    /**
     * Sends the info string to QkacActivity under its EXTRA_INFO key.
     */
    public static void openArtistDetail(Context context, String info) {
        Intent intent = new Intent(context, QkacActivity.class);
        intent.putExtra(QkacActivity.EXTRA_INFO, info);
        context.startActivity(intent);
    }

    /**
     * Sends the info string to ModulePlaylistsActivity under its extraKey.
     */
    public static void openSongList(Context context, String info) {
        Intent intent = new Intent(context, ModulePlaylistsActivity.class);
        intent.putExtra(ModulePlaylistsActivity.extraKey, info);
        context.startActivity(intent);
    }

    public static void openAlbumPage(Context context, String encodedItem) {
        Intent intent = new Intent(context, HflhActivity.class);
        intent.putExtra(HflhActivity.EXTRA_KEY, encodedItem);
        context.startActivity(intent);
    }

    /**
     * Sends the JSON string to SnijActivity under its EXTRA_INFO key.
     */
    public static void openCategoryPage(Context context, String json) {
        Intent intent = new Intent(context, SnijActivity.class);
        intent.putExtra(SnijActivity.EXTRA_INFO, json);
        context.startActivity(intent);
    }
}
