/*
 * Holds app-wide static state and works out the storage locations the app uses for downloads,
 * cache, subtitles and a language-string file, plus two small helpers for storage state and
 * opening a URI. The def_ names and one price field are decoded by LanguageStringUtils.myDecryptNB
 * when the class first loads. Each path helper picks a base directory, creates it if it is
 * missing, and returns either an absolute path or a path relative to the storage root. Some
 * helpers also create an empty file whose path is the directory path plus a decoded suffix. Most
 * of them catch exceptions inside their try block and return a fallback string instead of
 * throwing.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.connectsdk.device.ConnectableDevice;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CommentListBean;
import com.music.youngradiopro.data.bean.NoticeResponse2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Config {

    /**
     * Decoded once at class load. def_path is the sub-path appended under several download roots
     * below, and it is also the bare fallback that several helpers return on failure.
     */
    public static final String def_path = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * Movie and TV counterparts of def_path; they are read only by the getDownloadMoviePath and
     * getDownloadTVPath helpers.
     */
    public static final String def_movie_path = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String def_tv_path = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * def_movie_subtitle is appended only on the fallback branch of getMovieSubtitlePath, while
     * def_my_language_string is the file name that getLanguageStringPath joins onto its directory.
     */
    public static final String def_movie_subtitle = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String def_my_language_string = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public static String CURRENT_TAB_TITLE;
    public static boolean IS_SHOW_GUIDE_DIALOG = false;
    /**
     * Evaluated when Config is first used, so App.getContext() must already return a context at
     * that moment or class loading fails.
     */
    public static final String BASE_PLAY_PACKAGER = App.getContext().getPackageName();

    /**
     * The invite fields start empty and are plain mutable statics with no locking, so the last
     * assignment made by any caller is what every reader sees.
     */
    public static String INVITE_FRIEND_TXT = "";
    public static String INVITE_FRIEND_LINK = "";
    public static String INVITE_FRIEND_IP="";

    /**
     * Decoded at class load like the def_ constants but not final, so code can overwrite it at
     * runtime; the yearly field below starts empty.
     */
    public static String SUB_LOWEST_PRICE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public static String SUB_LOWEST_PRICE_YEAR = "";

    /**
     * Static object field that stays null until some caller assigns it, so readers must handle
     * null.
     */
    public static ConnectableDevice CURRENT_DEVICE_NORMAL;
    
    /**
     * These lists and the two search tag lists below are created once and then mutated in place.
     * ArrayList has no locking, so concurrent writers need outside coordination.
     */
    public static List<NoticeResponse2.DataBean2> noticeList = new ArrayList<>();
    public static List<CommentListBean.DataBean> commentListData = new ArrayList<>();
    
    public static List<String> search_tags = new ArrayList<String>();
    public static List<String> search_tags_server = new ArrayList<String>();

    /**
     * 补全缓存目录路径
     * 
     * @param context
     * @return
     */
    public static String getCacheDirPath(Context context) {
        // Returns the app-specific external cache directory and creates it when missing. If
        // anything in the try block throws, the method asks for the cache directory again and
        // returns that path without retrying creation.
        File file = context.getExternalCacheDir();
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {

        }

        return context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 判断手机SD卡是否存在
     * 
     * @return
     */
    public static boolean ExistSDCard() {
        // Returns true only for MEDIA_MOUNTED; a read-only mount or any other storage state gives
        // false.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * 获取下载地址
     */
    public static String getDownloadPath(Context context) {
        // Builds the location as root/Download followed by def_path, but returns it without the
        // storage root. Callers must prefix the root themselves, and the same relative string
        // comes back whether creation succeeds or fails.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File destDir = new File(path + "/" + Environment.DIRECTORY_DOWNLOADS + def_path);
        // This second path is the directory path plus a decoded suffix. createNewFile makes it as
        // an empty file, not a directory, and only when it is absent.
        File destDir2 = new File(path + "/" + Environment.DIRECTORY_DOWNLOADS + def_path
                + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir2.exists()) {
                destDir2.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + def_path;
        } catch (Exception e) {

        }

        return "/" + Environment.DIRECTORY_DOWNLOADS + def_path;

    }

    /**
     * 获取下载地址
     */
    public static String getDownloadPath2(Context context) {
        // Uses the app-specific external Download folder instead of the shared root; unlike
        // getDownloadPath, this method returns a full absolute path.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File destDir = new File(path + def_path);
        File destDir2 = new File(path + def_path + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir2.exists()) {
                destDir2.createNewFile();
            }
            return destDir.getAbsolutePath();
        } catch (Exception e) {

        }

        // The fallback is the same location built by string concatenation, and it is returned even
        // though creation failed.
        return path + def_path;

    }

    /**
     * 获取下载地址
     */
    public static String getDownloadPath3(Context context) {
        File destDir;

        // Uses the app-specific Download folder when storage is mounted or is built in; only a
        // removable, unmounted volume falls back to the external cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            destDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            destDir = context.getExternalCacheDir();
        }

        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            return destDir.getAbsolutePath();
        } catch (Exception e) {

        }

        // On failure the method returns def_path alone, which is not an absolute location like the
        // success value.
        return def_path;

    }

    /**
     * 获取下载地址
     */
    public static String getDownloadPath4(Context context) {
        File destDir;

        // Makes the same storage choice as getDownloadPath3, but uses the Movies folder on the
        // first branch.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            destDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else {
            destDir = context.getExternalCacheDir();
        }

        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            return destDir.getAbsolutePath();
        } catch (Exception e) {

        }

        return def_path;

    }

    /**
     * 获取下载地址
     */
    public static String getDownloadPath5(Context context) {
        // Creates root plus def_path but returns only def_path, on both success and failure, so
        // the caller must rebuild the full path from the external storage root.
        String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        File destDir = new File(path + def_path);
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            return def_path;
        } catch (Exception e) {

        }

        return def_path;

    }

    /**
     * 获取下载地址
     */
    public static String getDownloadPath6(Context context) {
        // Behaves like getCacheDirPath on success, but falls back to def_path instead of querying
        // the cache directory again.
        File file = context.getExternalCacheDir();
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {

        }

        return def_path;

    }

    /**
     * Movie variant of getDownloadPath: the same steps using def_movie_path and its own decoded
     * file suffix, returning a path relative to the storage root.
     */
    public static String getDownloadMoviePath(Context context) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File destDir = new File(path + "/" + Environment.DIRECTORY_DOWNLOADS + def_movie_path);
        File destDir2 = new File(path + "/" + Environment.DIRECTORY_DOWNLOADS + def_movie_path
                + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir2.exists()) {
                destDir2.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + def_movie_path;
        } catch (Exception e) {

        }

        return "/" + Environment.DIRECTORY_DOWNLOADS + def_movie_path;

    }

    /**
     * Movie variant of getDownloadPath2, returning an absolute path inside the app-specific
     * Download folder or the concatenated path on failure.
     */
    public static String getDownloadMoviePath2(Context context) {
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File destDir = new File(path + def_movie_path);
        File destDir2 = new File(path + def_movie_path + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir2.exists()) {
                destDir2.createNewFile();
            }
            return destDir.getAbsolutePath();
        } catch (Exception e) {

        }

        return path + def_movie_path;

    }

    /**
     * TV variant of getDownloadPath using def_tv_path; the result is relative to the storage root.
     */
    public static String getDownloadTVPath(Context context) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File destDir = new File(path + "/" + Environment.DIRECTORY_DOWNLOADS + def_tv_path);
        File destDir2 = new File(path + "/" + Environment.DIRECTORY_DOWNLOADS + def_tv_path
                + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir2.exists()) {
                destDir2.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + def_tv_path;
        } catch (Exception e) {

        }

        return "/" + Environment.DIRECTORY_DOWNLOADS + def_tv_path;

    }

    /**
     * TV variant of getDownloadPath2 using def_tv_path; the result is absolute.
     */
    public static String getDownloadTVPath2(Context context) {
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File destDir = new File(path + def_tv_path);
        File destDir2 = new File(path + def_tv_path + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir2.exists()) {
                destDir2.createNewFile();
            }
            return destDir.getAbsolutePath();
        } catch (Exception e) {

        }

        return path + def_tv_path;

    }

    /**
     * 获取临时文件后缀名
     */
    public static String getSuffTemp() {
        // Returns the constant ".playTemp" with its leading dot, so callers can append it directly
        // to a file name.
        return ".playTemp";
    }

    public static String getMCachePath() {
        // Gets its context from UiUtils instead of a parameter and, unlike getCacheDirPath,
        // neither creates the directory nor catches failures.
        Context context = UiUtils.getContext();
        return context.getExternalCacheDir().getAbsolutePath();
    }

    public static String getMovieSubtitlePath() {
        Context context = UiUtils.getContext();
        /**
         * 变量声明 初始化参数加载
         */
        File mCobyFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        try {
            // On success the method returns the Download folder itself; def_movie_subtitle is
            // added only on the fallback line below.
            if (!mCobyFile.exists()) {
                mCobyFile.mkdirs();
            }
            return mCobyFile.getAbsolutePath();

        } catch (Exception e) {

        }
        // The fallback sits under the shared storage root, with def_movie_subtitle joined directly
        // after the folder name.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + def_movie_subtitle;

    }
    
    public static String getLanguageStringPath() {
        Context context = UiUtils.getContext();
        /**
         * 变量声明 初始化参数加载
         */
        File mCobyFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        try {
            if (!mCobyFile.exists()) {
                mCobyFile.mkdirs();
            }
            // Joins the language-string file name onto the directory with a separator, giving
            // dir/name.
            return mCobyFile.getAbsolutePath() + File.separator + def_my_language_string;

        } catch (Exception e) {

        }
        // The fallback joins the name with no separator, directly after the Download folder name.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + def_my_language_string;

    }

    public static void gotoExternalBrowser(Context ctx, String urlStr) {
        try {
            // Opens the URI with whatever app handles ACTION_VIEW; any failure, such as no app
            // matching, is caught and dropped.
            Uri mUri = Uri.parse(urlStr);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            ctx.startActivity(mIntent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
