/*
 * Holds process-wide static state for playback and casting, next to helpers that build storage
 * paths. The state is the current device, the selected popup item and path, the current track
 * fields and several shared lists. Most path helpers join a storage root with a directory constant
 * from ConstantStrings, create that directory and an extra file inside it if missing, and return a
 * path. Helpers rooted at Environment.getExternalStorageDirectory return a path relative to that
 * root, starting with the separator and the Downloads folder. Helpers rooted at the app's external
 * files or cache directory return absolute paths. The directory constants are appended with no
 * separator added, so any separator must come from the constants themselves.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.connectsdk.device.ConnectableDevice;
import com.music.youngradiopro.BuildConfig;
import com.music.youngradiopro.data.bean.HomeConfigBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.PopupBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoragePaths {

    /**
     * Shared mutable field, read and written by callers with no locking in this class.
     */
    public static ConnectableDevice currentDevice;
    public static final String cacheDirName = ConstantStrings.decryptAes("", "");
    public static final String downloadSubDir = ConstantStrings.decryptAes("", "");
    public static final String mediaDirName = ConstantStrings.decryptAes("", "");
    public static final String downloadFileDir = ConstantStrings.decryptAes("", "");
    public static boolean isExternalStorageMounted() {
        // Only the MEDIA_MOUNTED state counts; a read-only mount or any other state returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String getExternalCachePath(final Context context) {
        File file = context.getExternalCacheDir();
        try {
            // The result of mkdirs is not checked, so the path is returned even when the directory
            // could not be created.
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        } catch (final Exception e) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
    }

    public static String getDownloadsCachePath(final Context context) {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // dir is the directory, and filesDir is a plain file inside it whose name comes from
        // another ConstantStrings value. createNewFile runs after mkdirs because it fails when its
        // parent directory does not exist.
        File dir = new File(storagePath + File.separator + Environment.DIRECTORY_DOWNLOADS + downloadSubDir);
        File filesDir = new File(storagePath + File.separator + Environment.DIRECTORY_DOWNLOADS + downloadSubDir + ConstantStrings.decryptAes("", ""));
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!filesDir.exists()) filesDir.createNewFile();
            // The returned value leaves out the storage root: it is only the separator, "Download"
            // and downloadSubDir. The try and catch branches return the same value, so a failure
            // to create the directory or file is not reported.
            return File.separator + Environment.DIRECTORY_DOWNLOADS + downloadSubDir;
        } catch (Exception e) {
            return File.separator + Environment.DIRECTORY_DOWNLOADS + downloadSubDir;
        }
    }

    public static String getFilesDownloadPath(final Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable; that throws
        // here, before the try, and reaches the caller.
        String storagePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File dir = new File(storagePath + downloadSubDir);
        File filesDir = new File(storagePath + downloadSubDir + ConstantStrings.decryptAes("", ""));
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!filesDir.exists()) filesDir.createNewFile();
            // Returns the absolute directory path; the catch returns the same path built by string
            // concatenation.
            return dir.getAbsolutePath();
        } catch (Exception e) {
            return storagePath + downloadSubDir;
        }
    }

    /**
     * Works like getDownloadsCachePath but uses cacheDirName in place of downloadSubDir.
     */
    public static String getDownloadsAltPath(final Context context) {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(storagePath + File.separator + Environment.DIRECTORY_DOWNLOADS + cacheDirName);
        File filesDir = new File(storagePath + File.separator + Environment.DIRECTORY_DOWNLOADS + cacheDirName + ConstantStrings.decryptAes("", ""));
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!filesDir.exists()) filesDir.createNewFile();
            return File.separator + Environment.DIRECTORY_DOWNLOADS + cacheDirName;
        } catch (Exception e) {
            return File.separator + Environment.DIRECTORY_DOWNLOADS + cacheDirName;
        }
    }

    /**
     * Works like getFilesDownloadPath but uses cacheDirName.
     */
    public static String getFilesDownloadAltPath(final Context context) {
        String storagePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File dir = new File(storagePath + cacheDirName);
        File filesDir = new File(storagePath + cacheDirName + ConstantStrings.decryptAes("", ""));
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!filesDir.exists()) filesDir.createNewFile();
            return dir.getAbsolutePath();
        } catch (Exception e) {
            return storagePath + cacheDirName;
        }
    }

    public static String getCacheOrFilesPath(final Context context) {
        // The app's Downloads files directory is used when storage is mounted or built in; only
        // removable storage that is not mounted falls back to the external cache directory. The
        // literal "mounted" equals Environment.MEDIA_MOUNTED.
        File targetDir = (("mounted".equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                : context.getExternalCacheDir());
        try {
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            return targetDir.getAbsolutePath();
        } catch (Exception e) {
            // On failure, including a null directory, the result is the bare cacheDirName rather
            // than an absolute path.
            return cacheDirName;
        }
    }

    public static String getMoviesPath(final Context context) {
        // Makes the same choice as getCacheOrFilesPath, with Movies in place of Downloads.
        File targetDir = (("mounted".equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                ? context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                : context.getExternalCacheDir());
        try {
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            return targetDir.getAbsolutePath();
        } catch (Exception e) {
            return cacheDirName;
        }
    }

    public static String getStorageRootPath(final Context context) {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Creates cacheDirName under the storage root, but both branches return only cacheDirName,
        // not the path of the created directory.
        File dir = new File(storagePath + cacheDirName);
        try {
            if (!dir.exists()) dir.mkdirs();
            return cacheDirName;
        } catch (Exception e) {
            return cacheDirName;
        }
    }

    public static String getCachePathOrDefault(final Context context) {
        File targetDir = context.getExternalCacheDir();
        try {
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            return targetDir.getAbsolutePath();
        } catch (Exception e) {
            return cacheDirName;
        }
    }

    /**
     * Works like getDownloadsCachePath but uses mediaDirName.
     */
    public static String getDownloadsPath2(final Context context) {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(storagePath + File.separator + Environment.DIRECTORY_DOWNLOADS + mediaDirName);
        File filesDir = new File(storagePath + File.separator + Environment.DIRECTORY_DOWNLOADS + mediaDirName + ConstantStrings.decryptAes("", ""));
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!filesDir.exists()) filesDir.createNewFile();
            return File.separator + Environment.DIRECTORY_DOWNLOADS + mediaDirName;
        } catch (Exception e) {
            return File.separator + Environment.DIRECTORY_DOWNLOADS + mediaDirName;
        }
    }

    /**
     * Works like getFilesDownloadPath but uses mediaDirName.
     */
    public static String getFilesDownloadPath2(final Context context) {
        String storagePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File dir = new File(storagePath + mediaDirName);
        File filesDir = new File(storagePath + mediaDirName + ConstantStrings.decryptAes("", ""));
        try {
            if (!dir.exists()) dir.mkdirs();
            if (!filesDir.exists()) filesDir.createNewFile();
            return dir.getAbsolutePath();
        } catch (Exception e) {
            return storagePath + mediaDirName;
        }
    }

    public static boolean flag = false;

    /**
     * Hands the URL to any activity that handles ACTION_VIEW. Failures are caught and dropped,
     * such as no matching activity or a start from a non-activity context without
     * FLAG_ACTIVITY_NEW_TASK, so the caller gets no signal.
     */
    public static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    /**
     * Selection and now-playing state shared across screens through static fields; the values last
     * for the life of the process.
     */
    public static PopupBean.DataBean5 selectedItem;
    public static String selectedPath;

    public static String currentTitle = "";
    public static String currentArtist = "";
    public static String currentCover = "";

    public static String currentName = ConstantStrings.decryptAes("", "");
    public static String currentId = "";

    /**
     * Uses the application context from AppUiUtils, so it needs no Context argument. The result is
     * the app's Downloads files directory, a separator and tempDirName; the catch builds the same
     * suffix under the public Downloads folder.
     */
    public static String getTempPlayDirPath() {
        File dirFile = AppUiUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return dirFile.getAbsolutePath() + File.separator + tempDirName;
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + tempDirName;
        }
    }

    public static String getCacheDirPath() {
        // There is no null handling: if the external cache directory is unavailable, this throws.
        return AppUiUtils.getAppContext().getExternalCacheDir().getAbsolutePath();
    }

    public static String getDownloadsDirPath() {
        File dirFile = AppUiUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return dirFile.getAbsolutePath();
        } catch (Exception e) {
            // The fallback joins the public Downloads folder and downloadFileDir, whereas the
            // success path returns the app's Downloads files directory itself.
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + downloadFileDir;
        }
    }

    /**
     * Read by getTempPlayDirPath; because it is a static final set when the class initializes, its
     * place after that method does not matter.
     */
    public static final String tempDirName = ConstantStrings.decryptAes("", "");

    public static String getTempDirName() {
        // Returns a literal and does not read tempDirName.
        return ".playTemp";
    }

    /**
     * Plain ArrayLists shared through static fields; they start empty and callers change them in
     * place.
     */
    public static List<HomeConfigBean.DataBean2> playlist = new ArrayList<>();

    public static List<MessageBean.DataBean> dataBeanList = new ArrayList<>();

    public static List<String> pathList = new ArrayList<>();

    public static List<String> pathList2 = new ArrayList<>();

    /**
     * The application id from the generated BuildConfig.
     */
    public static final String packageName = BuildConfig.APPLICATION_ID;

}
