/*
 * Builds a download record for each media kind, makes a target folder for it under the app's
 * download paths, and starts one of two download services with a task describing the file. Audio,
 * podcast, stream-video and local-video downloads go to the audio DownloadService with a
 * DownloadInfo and are saved as DownloadVideoBean rows; movies and TV episodes go to the movie
 * DownloadService with a DownloadItem and update existing DownloadBean or TvDownloadBean rows.
 * Each path checks the folder and file with requireInside before creating anything, saves the
 * record through LiteOrm with replace-on-conflict, and posts "REFRESH_MYLOCAL" on the event bus.
 * Most audio and video paths also bump a download counter in preferences. Errors are caught per
 * call and shown as a toast, and most paths also report them through EventReporter.
 */
package com.music.youngradiopro.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.TvDownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Creates the download records for audio, video, podcasts, movies and TV episodes
 * and hands the downloads to the download services.
 */
public class MediaDownloadHelper {

    /**
     * Single shared helper; volatile so the double-checked lock in getInstance sees a fully built
     * object.
     */
    private volatile static MediaDownloadHelper instance;
    /**
     * Shared by showProgressDialog and dismissProgressDialog; created once and then reused.
     */
    private ProgressDialog progressDialog;
    /**
     * Context of the first getInstance caller; later callers' contexts are not stored.
     */
    private Context context;
    /**
     * System download manager taken from the stored context; only queryDownloadStatus reads it.
     */
    DownloadManager downloadManager;


    /**
     * Private so instances come only from getInstance.
     */
    private MediaDownloadHelper(Context context) {
        this.context = context;
        downloadManager= (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


    }

    /**
     * Creates missing parent folders too; callers check dir.exists() afterwards because mkdirs
     * reports failure only through its return value, which is ignored here.
     */
    private void createDirectory(String fullPath) {
        final File dir = new File(fullPath);
        if (!dir.exists()) dir.mkdirs();
    }

    /**
     * Throws unless target resolves, after symlinks and ".." are collapsed, to base itself or
     * somewhere below it; the download methods call it for both the folder and the final file so a
     * title containing path parts cannot leave the download root.
     */
    private static void requireInside(String base, File target) throws IOException {
        // Canonicalising the base as well lets the prefix test compare like with like, e.g. a base
        // reached through a symlink.
        String basePath = new File(base + File.separator).getCanonicalPath();
        // The trailing separator stops a sibling from passing: with base /sdcard/dl, /sdcard/dl2/x
        // does not start with /sdcard/dl/, so it fails.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String targetPath = target.getCanonicalPath();
        // Example: base /sdcard/dl and target /sdcard/dl/../x canonicalise to /sdcard/dl and
        // /sdcard/x, which neither equals nor starts with /sdcard/dl/, so an IOException is
        // thrown.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Invalid download path: " + target.getPath());
        }
    }
    /**
     * Safe to call before any dialog was shown; the dialog object is kept for reuse.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, the
     * second test inside the lock stops two threads from both constructing it.
     */
    public static MediaDownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaDownloadHelper.class) {
                if (instance == null) {
                    instance = new MediaDownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * True when either stored flag is set; both default to false when never written.
     */
    public static boolean isDownloadAllowed(Context context) {
        return  PrefsUtils.getBoolean(context, Constants.KEY_DOWNLOAD_ENABLED, false)
                || (boolean)PrefsStore.getPref(context, Constants.KEY_DOWNLOAD_PERMITTED, Boolean.FALSE);
    }
    /**
     * Custom storage locations are turned off: this returns false unconditionally.
     */
    public static boolean isCustomStorageAllowed() {
        return false;
    }

    private void queryDownloadStatus( long downloadId){
        Cursor cursor=null;
        DownloadManager.Query query=new DownloadManager.Query();
        query.setFilterById(downloadId);
        cursor=downloadManager.query(query);
        if(cursor!=null&&cursor.moveToFirst()){
            int fileNameIdx=cursor.getColumnIndex("local_filename");
            int fileUriIdx=cursor.getColumnIndex("uri");
            String fileName=cursor.getString(fileNameIdx);
            String fileUri=cursor.getString(fileUriIdx);
            int totalIdx=cursor.getColumnIndex("total_size");
            int progressIdx=cursor.getColumnIndex("bytes_so_far");
            int total=cursor.getInt(totalIdx);
            int pregress=cursor.getInt(progressIdx);
            cursor.close();
        }

    }

    /**
     * Sends the DownloadInfo to the audio DownloadService under an extra key returned by
     * ConfigHelper.decryptAes, with ACTION_START.
     */
    private static void startAudioDownloadService(Context context, DownloadInfo info) {
        String encFile = "";
        String BYTE_KEY_PATH = "";
        Intent intent=new Intent(context, DownloadService.class);
        intent.putExtra(ConfigHelper.decryptAes(encFile,BYTE_KEY_PATH),info);
        intent.setAction(DownloadService.ACTION_START);
        // From Android O, a service started from the background must be started as a foreground
        // service; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same start pattern as startAudioDownloadService, but targets the movie DownloadService with
     * ACTION_ADD_TASK and a DownloadItem.
     */
    private static void startMovieDownloadService(Context context, DownloadItem task) {
        String encFile = "";
        String BYTE_KEY_PATH = "";
        Intent intent=new Intent(context, com.music.youngradiopro.downservice.movieservice.DownloadService.class);
        intent.putExtra(ConfigHelper.decryptAes(encFile,BYTE_KEY_PATH),task);
        intent.setAction(com.music.youngradiopro.downservice.movieservice.DownloadService.ACTION_ADD_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
    /**
     * Replace on conflict makes this an insert-or-overwrite keyed on the bean's id.
     */
    private void saveMovieBean(DownloadBean movieBean) {
        DataBase dataBase = LiteOrmHolder.getInstance();
        dataBase.update(movieBean, ConflictAlgorithm.Replace);
    }
    private void saveTvBean(TvDownloadBean tvBean) {
        DataBase dataBase = LiteOrmHolder.getInstance();
        dataBase.update(tvBean, ConflictAlgorithm.Replace);
    }
    /**
     * Saves a local-download record, overwriting any earlier record for the same youtube id
     * instead of adding a duplicate row.
     */
    private void saveLocalBean(DownloadVideoBean localBean) {
        DataBase dataBase = LiteOrmHolder.getInstance();
        ArrayList<DownloadVideoBean> localBeans = dataBase.query(DownloadVideoBean.class);
        // reuse the id of an existing record with the same youtube id so the update replaces it
        for(int i = 0; i < localBeans.size(); i++) {
            DownloadVideoBean result = localBeans.get(i);
            // Only the first matching record is used; the loop stops there.
            if(result.getYoutubeId().equals(localBean.getYoutubeId())) {
                localBean.id = result.id;
                // Carries the stored error info over so the replace does not blank it.
                localBean.error_Analytical_Info = result.error_Analytical_Info;
                break;
            }
        }
        dataBase.update(localBean, ConflictAlgorithm.Replace);
    }

    /**
     * Entry point for non-free audio; videoFormat is passed on as videofrom.
     */
    public void downloadAudio(final Context context, final String fileTitle, final String fileId, final AudioStream audioStream, int videoFormat) {
        downloadAudioFile(context, fileTitle, fileId, audioStream, false, videoFormat);
    }

    /**
     * Saves one audio stream to a per-title folder, starts the audio service for it, and records
     * it as a free or paid audio entity.
     */
    public void downloadAudioFile(final Context context, final String fileTitle, final String fileId, final AudioStream audioStream, boolean isFree, int videofrom) {
        try {
            String title = fileTitle;
            // Titles over 70 characters are cut to their first 50; a 70-character title is kept
            // whole, a 71-character one becomes 50.
            if(fileTitle.length()>70){
                title = fileTitle.substring(0, 50);
            }

            String filepath;
            String folder;
            String downUrl;
            String type;
            downUrl = audioStream.getContent();
            String name = title + "." +
                    MediaFormat.getSuffixById(audioStream.mediaFormat.id);
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(name);
            name = m.replaceAll("");
            String subFolder = p.matcher(title).replaceAll("");
            // MP4 is the folder label only when the stream format has no known suffix; otherwise
            // the upper-cased suffix is used, e.g. m4a gives M4A.
            type = "MP4";
            if (MediaFormat.getSuffixById(audioStream.mediaFormat.id) != null) {
                type = MediaFormat.getSuffixById(audioStream.mediaFormat.id).toUpperCase();
            }
            DownloadVideoBean entity = new DownloadVideoBean();
            if (fileId != null) {
                // The id gets the format suffix appended with no separator, e.g. abc plus m4a
                // gives abcm4a, so saveLocalBean treats each format of one item as its own record.
                entity.setYoutubeId(fileId + MediaFormat.getSuffixById(audioStream.mediaFormat.id));
                entity.setFileName(name);
            } else {
                entity.setFileName(name);
            }

            entity.setAudio(true);
            if (MediaFormat.getSuffixById(audioStream.mediaFormat.id) != null) {
                entity.setVideoType(MediaFormat.getSuffixById(audioStream.mediaFormat.id));
            }
            entity.setDownUrl(downUrl +"");
            entity.setIsfree(isFree);
            entity.setVideofrom(0);
            entity.type = 3;

            // Folder is /<title>_<TYPE>_<config text>/, where the config text depends on whether
            // the entity is audio; e.g. /Song_M4A_<text>/.
            folder = "/" + subFolder + "_" + type + "_" + (entity.isAudio() ? ConfigHelper.getInstance().getConfigValue(461) : ConfigHelper.getInstance().getConfigValue(138)) + "/";
            filepath = folder;
            // When external storage is not mounted, no folder or service is started and the record
            // is saved without an address, but the counter is still increased.
            if (AppPaths.isExternalStorageMounted()) {
                String fullPath = AppPaths.getFilesDownloadAltPath(context) + filepath;
                File dir_ = new File(fullPath);
                // Checks the folder before it is created so a title with path parts cannot make
                // folders outside the download root.
                requireInside(AppPaths.getFilesDownloadAltPath(context), dir_);
                createDirectory(dir_.getAbsolutePath());
                // Folder creation failed: the failure is reported and the method returns before
                // saving the record or counting the download.
                if (!dir_.exists()) {
                    EventReporter.reportTrackedPlay(fileId+"",
                            "文件不存在，创建失败",
                            FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
                DownloadInfo info = new DownloadInfo();
                info.url = downUrl;
                info.path = dir_.getAbsolutePath();
                // On-disk name is the file id, "=ytb", then the file name, e.g. abc and Song.m4a
                // give abc=ytbSong.m4a.
                info.name = fileId + "=ytb" + name;
                // Second check on the final file, since the name includes the title.
                requireInside(dir_.getAbsolutePath(), new File(dir_, info.name));
                info.youtubeId = entity.getYoutubeId();
                info.isAudio = entity.isAudio();
                info.videoType = entity.getVideoType();
                startAudioDownloadService(context, info);
                // The address is set after the service was started, so it is present in the saved
                // record.
                entity.setAddress(info.path + "/" + info.name);

            }


            // Saving comes before the refresh event so listeners reading the database see the new
            // row.
            saveLocalBean(entity);
            com.shapps.mintubeapp.utils.AppEventBus.getInstance().post("REFRESH_MYLOCAL");
            // Read, add one, write back; not atomic, so concurrent calls could lose a count.
            int downcount = PrefsUtils.getInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, 0);
            downcount++;
            PrefsUtils.putInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, downcount);


        } catch (Exception e) {
            // Any failure above, including an IOException from requireInside, ends here: it is
            // reported and shown as a toast, and the record is not saved.
            EventReporter.reportTrackedPlay(fileId+"",
                    "音频文件创建："+e.getMessage(),
                    FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtil.show(AppUiUtils.getAppContext(), e.getMessage());
        }


    }

    /**
     * Starts a movie download for a DownloadBean that must already exist with this movie_id; the
     * record is updated rather than created.
     */
    public void downloadMovie(final Context context, final String fileTitle, final String id, final String videoType, final String videoUrl) {
        try {
            String type = "MP4";
            String folder;
            String filepath;
            String name = MovieDownloadManager2.getInstance().stripSymbols(fileTitle);
            String subFolder = MovieDownloadManager2.getInstance().stripSymbols(fileTitle);
            name = name + "." + videoType;
            String downUrl = videoUrl;
            if (videoType != null) {
                type = videoType.toUpperCase();
            }
            // With no matching row, get(0) throws IndexOutOfBoundsException, which the catch below
            // turns into a toast.
            DownloadBean entity = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", id)).get(0);
            entity.setFileName(fileTitle);
            if (id != null) {
                entity.setMovie_id(id);
            }
            if (videoType != null) {
                entity.setVideoType(videoType);
            }
            entity.setDownUrl(downUrl +"");
            entity.type = 3;
            entity.videoFormat = 1;
            // Folder is /<stripped title>_<TYPE>/ under the files download path, e.g. /Film_MP4/.
            folder = "/" + subFolder + "_" + type + "/";
            filepath = folder;
            if (AppPaths.isExternalStorageMounted()) {
                String fullPath = AppPaths.getFilesDownloadPath(context) + filepath;
                File dir_ = new File(fullPath);
                requireInside(AppPaths.getFilesDownloadPath(context), dir_);
                createDirectory(dir_.getAbsolutePath());
                if (!dir_.exists()) {
                    return;
                }
                DownloadItem task = new DownloadItem();
                task.url = downUrl;
                task.path = dir_.getAbsolutePath();
                // File name is the movie id, "_Movie_", then the stripped title and extension,
                // e.g. 42_Movie_Film.mp4.
                task.name = entity.getMovie_id() + "_Movie_" + name;
                requireInside(dir_.getAbsolutePath(), new File(dir_, task.name));
                task.posterUrl = entity.downPosterUrl;
                task.movieId = entity.getMovie_id();
                task.isAudio = false;
                task.videoType = entity.getVideoType();
                task.type = 3;
                task.videoFrom = 0;
                entity.setAddress(task.path + "/" + task.name);
                entity.path = task.path;
                // A record with a non-zero videofrom is not sent to the service; it is marked type
                // 6 with status 8 and only saved.
                if(entity.videofrom != 0) {
                    entity.type = 6;
                    entity.setDownStatus(8);

                } else {
                    startMovieDownloadService(context, task);

                }

            }
            // Saved even when storage is unmounted, in which case address and path keep their
            // previous values.
            saveMovieBean(entity);
            com.shapps.mintubeapp.utils.AppEventBus.getInstance().post("REFRESH_MYLOCAL");
        } catch (Exception e) {
            ToastUtil.show(AppUiUtils.getAppContext(), e.getMessage());
        }


    }


    /**
     * Saves a podcast episode like downloadAudioFile, but names the file after currentTitle,
     * always marks it free with videofrom 2, and announces success by toast and event.
     */
    public void downloadPodcast(final Context context, final String currentTitle, final String fileTitle, final String fileId, final AudioStream audioStream) {
        try {

            String filepath;
            String folder;
            String downUrl;
            String type;
            downUrl = audioStream.getContent();
            String name = currentTitle + "." +
                    MediaFormat.getSuffixById(audioStream.mediaFormat.id);
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(name);
            name = m.replaceAll("");
            String subFolder = p.matcher(currentTitle).replaceAll("");
            type = "MP4";
            if (MediaFormat.getSuffixById(audioStream.mediaFormat.id) != null) {
                type = MediaFormat.getSuffixById(audioStream.mediaFormat.id).toUpperCase();
            }
            DownloadVideoBean entity = new DownloadVideoBean();
            entity.setFileName(name);
            if (fileId != null) {
                // Unlike the other audio paths the record id is the cleaned file name, not fileId,
                // so two episodes with the same title and format share one record.
                entity.setYoutubeId(name);
            }

            entity.setAudio(true);
            if (MediaFormat.getSuffixById(audioStream.mediaFormat.id) != null) {
                entity.setVideoType(MediaFormat.getSuffixById(audioStream.mediaFormat.id));
            }
            entity.setDownUrl(downUrl +"");
            entity.setIsfree(true);
            entity.setVideofrom(2);
            entity.setType(3);

            folder = "/" + subFolder + "_" + type + "_" + ConfigHelper.getInstance().getConfigValue(607)+ "/";
            filepath = folder;
            if (AppPaths.isExternalStorageMounted()) {
                String fullPath = AppPaths.getFilesDownloadAltPath(context) + filepath;
                // The folder is the external storage root joined with the alternate download path,
                // not that path alone.
                File dir_ = new File(Environment.getExternalStorageDirectory().getAbsolutePath()  + fullPath);
                // The base is built the same way as the folder so requireInside compares matching
                // roots.
                requireInside(Environment.getExternalStorageDirectory().getAbsolutePath() + AppPaths.getFilesDownloadAltPath(context), dir_);
                createDirectory(dir_.getAbsolutePath());
                if (!dir_.exists()) {
                    EventReporter.reportTrackedPlay(fileId,
                            "播客文件不存在，创建失败",
                            FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
                DownloadInfo info = new DownloadInfo();
                info.url = downUrl;
                info.path = dir_.getAbsolutePath();
                // The file name is used as is, with no id prefix.
                info.name = name;
                requireInside(dir_.getAbsolutePath(), new File(dir_, info.name));
                info.youtubeId = entity.getYoutubeId();
                info.isAudio = entity.isAudio();
                info.videoType = entity.getVideoType();
                startAudioDownloadService(context, info);
                entity.setAddress(info.path + "/" + info.name);

            }
            saveLocalBean(entity);

            com.shapps.mintubeapp.utils.AppEventBus.getInstance().post("REFRESH_MYLOCAL");
            int downcount = PrefsUtils.getInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, 0);
            downcount++;
            PrefsUtils.putInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, downcount);
            ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));
            // Announces the finished hand-off separately from the generic refresh so podcast
            // screens can react.
            com.shapps.mintubeapp.utils.AppEventBus.getInstance().post(Constants.EVENT_PODCAST_DOWNLOADED);


        } catch (Exception e) {
            EventReporter.reportTrackedPlay(fileId+"",
                    "播客文件创建："+e.getMessage(),
                    FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtil.show(AppUiUtils.getAppContext(), e.getMessage());
        }


    }

    /**
     * Starts a TV episode download for an existing TvDownloadBean with this tv_id and stores the
     * file under a folder named after the cleaned list title.
     */
    public void downloadTvEpisode(final Context context,  final String filename, final String id, final String videoType, final String videoUrl) {
        try {
            DataBase dataBase = LiteOrmHolder.getInstance();
           ArrayList<DownloadBean> movieBeans = dataBase.query(QueryBuilder.create(DownloadBean.class).whereIn("tv_id", id));
            TvDownloadBean tvBean = dataBase.query(QueryBuilder.create(TvDownloadBean.class).whereIn("tv_id", id)).get(0);
            String type = "MP4";
            String folder;
            String filepath;
            String title3 = tvBean.listTitle;
            Pattern p = Pattern.compile("");
            String name = p.matcher(filename).replaceAll("");
            // The cleaned list title is written back into the bean, so the saved record holds the
            // cleaned value.
            tvBean.listTitle = p.matcher(title3).replaceAll("");
            String subFolder = p.matcher(filename).replaceAll("");
            name = name + "." + videoType;
            String downUrl = videoUrl;
            if (videoType != null) {
                type = videoType.toUpperCase();
            }
            tvBean.setFileName(filename);
            if (id != null) {
                tvBean.setTvId(id);
            }
            if (videoType != null) {
                tvBean.setVideoType(videoType);
            }
            tvBean.setDownUrl(downUrl +"");
            tvBean.type = 3;
            tvBean.videoFormat = 1;
            folder = "/" + subFolder + "_" + type + "/";
            filepath = folder;
            if (AppPaths.isExternalStorageMounted()) {
                // Path nests two folders: <downloads>/<list title>/<episode>_<TYPE>/.
                String fullPath = AppPaths.getDownloadsPath2(context) + "/" + tvBean.listTitle + filepath;
                File dir_ = new File(fullPath);
                requireInside(AppPaths.getDownloadsPath2(context), dir_);
                createDirectory(dir_.getAbsolutePath());
                if (!dir_.exists()) {
                    return;
                }
                DownloadItem task = new DownloadItem();
                task.url = downUrl;
                task.path = dir_.getAbsolutePath();
                // File name joins list id, tv id, list title and episode name with "&&", e.g.
                // 7&&15&&Show&&Ep1.mp4.
                task.name = tvBean.getList_id() +
                        "&&" + tvBean.getTvId() + "&&" + tvBean.listTitle + "&&" + name;
                requireInside(dir_.getAbsolutePath(), new File(dir_, task.name));
                task.movieId = tvBean.getTvId();
                task.isAudio = false;
                task.videoType = tvBean.getVideoType();
                task.type = 3;
                task.videoFrom = 1;
                task.posterUrl = tvBean.downPosterUrl;

                tvBean.setAddress(task.path + "/" + task.name);
                tvBean.path = task.path;
                startMovieDownloadService(context, task);

            }
            // An empty query for tv_id makes get(0) throw before this point, so nothing is saved
            // in that case.
            saveTvBean(tvBean);
            com.shapps.mintubeapp.utils.AppEventBus.getInstance().post("REFRESH_MYLOCAL");
        } catch (Exception e) {
            ToastUtil.show(AppUiUtils.getAppContext(), e.getMessage());
        }


    }

    /**
     * Entry point for non-free video; type selects the output format as in downloadVideoFile.
     */
    public void downloadVideo(final Context context, final String fileTitle, final String fileId, final VideoStream videoStream, int type, int videoFormat) {
        downloadVideoFile(context, fileTitle, fileId, videoStream, false, type, videoFormat);
    }

    /**
     * Saves one video stream; with type 4 the record is marked audio and given an mp3 name and id,
     * otherwise it keeps the stream's own format.
     */
    public void downloadVideoFile(final Context context, final String fileTitle, final String fileId, final VideoStream videoStream, boolean isFree, int type, int videofrom) {
        try {
            String title = fileTitle;
            if(fileTitle.length()>70){
                title = fileTitle.substring(0, 50);
            }

            String filepath;
            String folder;
            String downUrl;
            String type2 = "MP4";
            String name;
            downUrl = videoStream.getContent();
            Pattern p = Pattern.compile("");
            name = p.matcher(title).replaceAll("");
            String subFolder = p.matcher(title).replaceAll("");
            String name2 = p.matcher(title).replaceAll("");
            // name2 always carries the stream's suffix; it is used for the on-disk name when type
            // is 4, while the record's name carries .mp3.
            name2 = name2 + "." +
                    MediaFormat.getSuffixById(videoStream.mediaFormat.id);
            // format 4 saves the stream as an mp3 file
            if (type == 4) {
                name = name + "." +
                        MediaFormat.getSuffixById(MediaFormat.MP3.id);
                type2 = MediaFormat.getSuffixById(MediaFormat.MP3.id).toUpperCase();
            } else {
                name = name + "." + MediaFormat.getSuffixById(videoStream.mediaFormat.id);
                if (MediaFormat.getSuffixById(videoStream.mediaFormat.id) != null) {
                    type2 = MediaFormat.getSuffixById(videoStream.mediaFormat.id).toUpperCase();
                }
            }
            DownloadVideoBean entity = new DownloadVideoBean();
            entity.setFileName(name);
            // The id suffix follows the chosen output, e.g. abc becomes abcmp3 for type 4 and
            // abcmp4 for an mp4 stream, so both versions can be stored side by side.
            if (type == 4) {
                if (fileId != null) {
                    entity.setYoutubeId(fileId + MediaFormat.getSuffixById(MediaFormat.MP3.id));
                }
            } else {
                if (fileId != null) {
                    entity.setYoutubeId(fileId + MediaFormat.getSuffixById(videoStream.mediaFormat.id));
                }
            }

            entity.setAudio(type == 4);
            // The video type always comes from the stream, even when type 4 names the record as
            // mp3.
            if (MediaFormat.getSuffixById(videoStream.mediaFormat.id) != null) {
                entity.setVideoType(MediaFormat.getSuffixById(videoStream.mediaFormat.id));
            }
            entity.setDownUrl(downUrl +"");
            entity.type = 3;
            // The requested format is stored on the record and also sent to the service as
            // info.type.
            entity.videoFormat = type;

            folder = "/" + subFolder + "_" + type2 + "_" + (entity.isAudio() ? ConfigHelper.getInstance().getConfigValue(461) : ConfigHelper.getInstance().getConfigValue(138)) + "/";
            filepath = folder;
            if (AppPaths.isExternalStorageMounted()) {
                String fullPath = AppPaths.getFilesDownloadAltPath(context) + filepath;
                File dir_ = new File(fullPath);
                requireInside(AppPaths.getFilesDownloadAltPath(context), dir_);
                createDirectory(dir_.getAbsolutePath());
                if (!dir_.exists()) {
                    EventReporter.reportTrackedPlay(fileId+"",
                            "视频文件不存在，创建失败",
                            FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
                DownloadInfo info = new DownloadInfo();
                info.url = downUrl;
                info.path = dir_.getAbsolutePath();
                // For type 4, e.g. fileId abc and an mp4 stream titled Song, the file on disk is
                // abc=ytbSong.mp4 while the record's file name is Song.mp3.
                if (type == 4) {
                    info.name = fileId + "=ytb" + name2;
                } else {
                    info.name = fileId + "=ytb" + name;
                }
                requireInside(dir_.getAbsolutePath(), new File(dir_, info.name));
                info.youtubeId = entity.getYoutubeId();
                info.isAudio = entity.isAudio();
                info.videoType = entity.getVideoType();
                info.type = type;
                startAudioDownloadService(context, info);
                entity.setAddress(info.path + "/" + info.name);

            }

            // These are set after the storage branch and before saving, so they reach the database
            // either way.
            entity.setIsfree(isFree);
            entity.setVideofrom(0);

            saveLocalBean(entity);
                com.shapps.mintubeapp.utils.AppEventBus.getInstance().post("REFRESH_MYLOCAL");
            int downcount = PrefsUtils.getInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, 0);
            downcount++;
            PrefsUtils.putInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, downcount);

        } catch (Exception e) {
            EventReporter.reportTrackedPlay(fileId+"",
                    "视频文件创建："+e.getMessage(),
                    FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtil.show(AppUiUtils.getAppContext(), e.getMessage());
        }


    }

    /**
     * Saves a video stream as a free local video with videofrom 1; the title is not shortened and
     * the record id is fileId without a format suffix.
     */
    public void downloadLocalVideo(final Context context, final String fileTitle, final String fileId, final VideoStream videoStream) {
        try {
            String title = fileTitle;

            String filepath;
            String folder;
            String downUrl;
            String type;
            downUrl = videoStream.getContent();
            String name = title + "." +
                    MediaFormat.getSuffixById(videoStream.mediaFormat.id);
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(name);
            name = m.replaceAll("");
            String subFolder = p.matcher(fileTitle).replaceAll("");
            type = "MP4";
            if (MediaFormat.getSuffixById(videoStream.mediaFormat.id) != null) {
                type = MediaFormat.getSuffixById(videoStream.mediaFormat.id).toUpperCase();
            }
            DownloadVideoBean entity = new DownloadVideoBean();
            entity.setFileName(name);
            if (fileId != null) {
                // Without the format suffix, repeated downloads of one id in different formats
                // replace each other's record.
                entity.setYoutubeId(fileId);
            }

            entity.setAudio(false);
            if (MediaFormat.getSuffixById(videoStream.mediaFormat.id) != null) {
                entity.setVideoType(MediaFormat.getSuffixById(videoStream.mediaFormat.id));
            }
            entity.setDownUrl(downUrl +"");

            folder = "/" + subFolder + "_" + type + "_" + (entity.isAudio() ? ConfigHelper.getInstance().getConfigValue(461) : ConfigHelper.getInstance().getConfigValue(138)) + "/";
            filepath = folder;
            if (AppPaths.isExternalStorageMounted()) {
                String fullPath = AppPaths.getFilesDownloadAltPath(context) + filepath;
                // As in downloadPodcast, the folder sits under the external storage root plus the
                // alternate download path.
                File dir_ = new File(Environment.getExternalStorageDirectory().getAbsolutePath()  + fullPath);
                requireInside(Environment.getExternalStorageDirectory().getAbsolutePath() + AppPaths.getFilesDownloadAltPath(context), dir_);
                createDirectory(dir_.getAbsolutePath());
                if (!dir_.exists()) {
                    EventReporter.reportTrackedPlay(fileId+"",
                            "视频文件不存在，创建失败",
                            FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
                DownloadInfo info = new DownloadInfo();
                info.url = downUrl;
                info.path = dir_.getAbsolutePath();
                info.name = fileId + "=ytb" + name;
                requireInside(dir_.getAbsolutePath(), new File(dir_, info.name));
                info.youtubeId = entity.getYoutubeId();
                info.isAudio = entity.isAudio();
                info.videoType = entity.getVideoType();
                startAudioDownloadService(context, info);
                entity.setAddress(info.path + "/" + info.name);

            }

            entity.setIsfree(true);
            // Set after the storage branch, so the saved record is free and has videofrom 1
            // whether or not the download started.
            entity.setVideofrom(1);
            saveLocalBean(entity);
                com.shapps.mintubeapp.utils.AppEventBus.getInstance().post("REFRESH_MYLOCAL");
            int downcount = PrefsUtils.getInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, 0);
            downcount++;
            PrefsUtils.putInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, downcount);
            ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));

        } catch (Exception e) {
            EventReporter.reportTrackedPlay(fileId+"",
                    "视频文件创建："+e.getMessage(),
                    FileUtils.formatStorageSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtil.show(AppUiUtils.getAppContext(), e.getMessage());
        }


    }

    /**
     * Creates the indeterminate, cancelable dialog on first use and reshows the same one
     * afterwards, so only the context of the first call is used.
     */
    protected void showProgressDialog(Context c) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(c, "Loading...", "Please wait...", true, true);
            // Touches outside do not close it, but the back key still cancels it because
            // cancelable is true; the cancel listener does nothing.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        } else {
            progressDialog.show();
        }

    }
}
