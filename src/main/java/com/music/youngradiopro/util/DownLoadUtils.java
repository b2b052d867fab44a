/*
 * Queues downloads of videos, audio, podcasts, movies and TV episodes and records each one in the
 * local LiteOrm database. Every down* method works the same way: it derives a per-item folder
 * under a configured download root, creates that folder only if its canonical path stays inside
 * the root, and fills a FileInfo or DownloadItem. It then sends that to a download service through
 * a start intent and stores the resulting file address on a bean. Finally it saves or replaces the
 * bean and posts "REFRESH_MYLOCAL" on RxBus so listeners can reload their local lists.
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
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadTvBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.downservice.movieservice.MovieUtils;
import com.shapps.mintubeapp.utils.RxBus;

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
 * 下载文件工具类
 */
public class DownLoadUtils {
    private Context context;
    /**
     * Fetches the system DownloadManager once, so query() can later reuse the same handle.
     */
    private DownLoadUtils(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    }

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance, not a partially published one.
     */
    private static volatile DownLoadUtils sInstance;

    /**
     * Double-checked locking: only the first call takes the lock and builds the instance; the
     * Context passed on that first call is the one kept, and later callers' contexts are ignored.
     */
    public static DownLoadUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new DownLoadUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Created lazily by showWaitDialog and kept after dismissal, so one dialog object is reused
     * across shows.
     */
    private ProgressDialog mProgressDialog;

    DownloadManager downloadManager;

    /**
     * Looks for an existing row with the same youtubeId by loading every DownloadVideoBean and
     * scanning linearly. On a match it copies that row's id and error_Analytical_Info into the new
     * bean, so the update targets the stored row and keeps its recorded error info. With no match,
     * the bean keeps whatever id it already had.
     */
    private void updateDownVideo (DownloadVideoBean downloadBean) {

        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideoBean> persons = (ArrayList<DownloadVideoBean>) db.query(DownloadVideoBean.class);  //查询出数据库中的全部数据
        for (int i = 0; i < persons.size(); i++) {
            if (persons.get(i).getYoutubeId().equals(downloadBean.getYoutubeId())) {
                downloadBean.id = persons.get(i).id;
                downloadBean.error_Analytical_Info = persons.get(i).error_Analytical_Info;
                break;
            }
        }
        // Replace conflict handling lets the write overwrite a row whose key collides instead of
        // failing.
        db.update(downloadBean, ConflictAlgorithm.Replace);
    }

    /**
     * Movie and TV beans are written as-is; unlike updateDownVideo, no lookup is done first, so
     * the caller must already hold the loaded row's id.
     */
    private void updateDownMovie(DownloadBean downloadBean) {
        LiteOrmHelper.getInstance().update(downloadBean, ConflictAlgorithm.Replace);
    }

    private void updateDownTV(DownloadTvBean downloadBean) {
        LiteOrmHelper.getInstance().update(downloadBean, ConflictAlgorithm.Replace);
    }

    public static boolean isHasDownedVideo() {
        return false;
    }

    /**
     * Looks up the single DownloadManager row for the given id and reads its local file name,
     * source URI, total size and bytes downloaded so far.
     */
    private void query(long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            //下载文件本地地址
            int fileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            //下载文件网络地址
            int fileUriIdx2 = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            String fileUri = cursor.getString(fileUriIdx);
            String fileAddress = cursor.getString(fileUriIdx2);

            //文件资源总大小（total_size文件总大小）
            int totalSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            //已经下载文件大小（bytes_so_far，已经下载的字节大小）
            int downloadBytesIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

            //获取资源总大小
            int totalSize = cursor.getInt(totalSizeIdx);
            //根据cursor获取已经下载的大小
            int totalDownloadSize = cursor.getInt(downloadBytesIdx);

            cursor.close();
        }
    }

    /**
     * 发送指令给服务加载服务
     */
    private static void sendLoadCommend(Context context, FileInfo downloadItem) {
        // Wraps the FileInfo in an explicit intent to DownloadFileService with the ACTION_NEW_TASK
        // action.
        Intent service = new Intent(context, DownloadFileService.class);
        // The extra key is produced by LanguageStringUtils.myDecryptNB; sendMovieLoadCommend uses
        // the identical expression, so both services receive their item under the same key.
        service.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), downloadItem);
        service.setAction(DownloadFileService.ACTION_NEW_TASK);
        // From Android O (API 26), a service started from the background must use
        // startForegroundService. Older versions fall back to startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * 发送指令给电影下载服务
     */
    private static void sendMovieLoadCommend(Context context, com.music.youngradiopro.downservice.movieservice.DownloadItem downloadItem) {
        // Same dispatch as sendLoadCommend, but targets the movie DownloadService with a
        // movieservice.DownloadItem; downMovie and downTV both use it.
        Intent service = new Intent(context, com.music.youngradiopro.downservice.movieservice.DownloadService.class);
        service.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), downloadItem);
        service.setAction(com.music.youngradiopro.downservice.movieservice.DownloadService.ACTION_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Returns true when either the DOWNLOAD_MODE preference or the PRIORITY_SWITCH_STATUS value is
     * true; both default to false when unset.
     */
    public static boolean getSwitch(Context context) {
        return SharedPreferencesUtil.getBoolean(context, Constants.DOWNLOAD_MODE, false)
                || (Boolean) SPUtil.getData(context, Constants.PRIORITY_SWITCH_STATUS, false);
    }

    /**
     * Completes an existing movie record: it loads the DownloadBean whose movie_id is tvId, fills
     * in title, type, URL and target folder, and then either starts the movie service or only
     * marks the row. If videoType is null, Java string concatenation makes fileName end in ".null"
     * and suffixString stays empty.
     */
    public void downMovie(Context context, String title, String tvId, String videoType, String url) {
        try {
            DownloadBean picTvBean = null;
            String suffixString = "";
            if (videoType != null) {
                suffixString = videoType.toUpperCase();
            }
            String pathYT = MovieUtils.getInstance().fromtMName(title);
            String pathTitle = MovieUtils.getInstance().fromtMName(title);
            String fileName = pathYT + "." + videoType;
            // If no row has this movie_id, get(0) throws, and the catch below shows the exception
            // message as a toast without saving anything.
            picTvBean = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", tvId)).get(0);

            picTvBean.setFileName(title);
            if (tvId != null) {
                picTvBean.setMovie_id(tvId);
            }
            if (videoType != null) {
                picTvBean.setVideoType(videoType);
            }
            picTvBean.setDownUrl(url + "");
            picTvBean.type = 3;
            picTvBean.videoFormat = 1;

            String path = "";
            // Folder name is the formatted title plus the upper-cased type; for example, title T
            // with videoType "mp4" gives "/T_MP4/" under the movie root.
            path = "/" + pathTitle + "_" + suffixString + "/";
            if (Config.ExistSDCard()) {
                String moviePath = Config.getDownloadMoviePath2(context);
                String cachePath = moviePath + path;
                File f = new File(cachePath);

                String fPath = f.getAbsolutePath();
                // Creates the folder only when its canonical path lies inside the movie root, so a
                // title resolving to a parent directory cannot make directories elsewhere.
                boolean inDownloadDir = isInsideDir(new File(moviePath), f);
                if (inDownloadDir) {
                    createFilePath(fPath);
                }
                // Either check failing returns before updateDownMovie, so the bean is neither
                // saved nor refreshed. When no SD card is present this block is skipped entirely
                // and the bean is saved without an address.
                if (!inDownloadDir || !f.exists()) {
                    return;
                } else {

                    com.music.youngradiopro.downservice.movieservice.DownloadItem downloadFileInfo = new com.music.youngradiopro.downservice.movieservice.DownloadItem();
                    downloadFileInfo.url = url;//下载地址
                    downloadFileInfo.path = f.getAbsolutePath();//下载保存路径
                    downloadFileInfo.name = picTvBean.getMovie_id() + "_Movie_" + fileName;//下载保存名称
                    // Rejects names that would resolve outside the item folder, again before
                    // anything is sent or stored.
                    if (!isInsideDir(f, new File(f, downloadFileInfo.name))) {
                        return;
                    }
                    downloadFileInfo.posterUrl = picTvBean.downPosterUrl;
                    downloadFileInfo.movieId = picTvBean.getMovie_id();
                    downloadFileInfo.isAudio = false;
                    downloadFileInfo.videoType = picTvBean.getVideoType();
                    downloadFileInfo.type = 3;
                    downloadFileInfo.videoFrom = 0;

                    picTvBean.setAddress(downloadFileInfo.path + "/" + downloadFileInfo.name);
                    picTvBean.path = downloadFileInfo.path;
                    // A nonzero videofrom skips the service: the row only gets type 6 and down
                    // status 8. Otherwise the movie service starts the transfer.
                    if (picTvBean.videofrom != 0) {
                        picTvBean.type = 6;
                        picTvBean.setDownStatus(8);
                    } else {
                        sendMovieLoadCommend(context, downloadFileInfo);
                    }
                }
            }

            // Runs after a successful send, after the videofrom branch, or when no SD card exists;
            // early returns above skip it.
            updateDownMovie(picTvBean);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
        } catch (Exception e) {
            ToastUtils.showToast(UiUtils.getContext(), e.getMessage());
        }
    }

    /**
     * TV counterpart of downMovie. It loads the DownloadTvBean matching tvId, applies the same
     * pattern to the title and to listTitle, and nests the episode folder under a folder named
     * after listTitle.
     */
    public void downTV(Context context, String title, String tvId, String videoType, String url) {
        try {
            DataBase db = LiteOrmHelper.getInstance();
            db.query(QueryBuilder.create(DownloadBean.class).whereIn("", tvId));
            // An empty result makes get(0) throw, which ends in the toast from the catch block.
            DownloadTvBean picTvBean = db.query(QueryBuilder.create(DownloadTvBean.class).whereIn("", tvId)).get(0);
            String suffixString = "";

            Pattern pat0 = Pattern.compile("");
            Matcher mat0 = pat0.matcher(title);
            String pathYT = mat0.replaceAll("");
            Matcher mat00 = pat0.matcher(picTvBean.listTitle);
            picTvBean.listTitle = mat00.replaceAll("");

            String pathTitle = pat0.matcher(title).replaceAll("");

            String fileName = pathYT + "." + videoType;
            if (videoType != null) {
                suffixString = videoType.toUpperCase();
            }
            picTvBean.setFileName(title);
            if (tvId != null) {
                picTvBean.setTvId(tvId);
            }
            if (videoType != null) {
                picTvBean.setVideoType(videoType);
            }
            picTvBean.setDownUrl(url + "");
            picTvBean.type = 3;
            picTvBean.videoFormat = 1;

            String path = "";
            path = "/" + pathTitle + "_" + suffixString + "/";
            if (Config.ExistSDCard()) {
                String tvPath = Config.getDownloadTVPath2(context);
                // Layout is tvRoot/listTitle/title_TYPE/, so every episode of one list shares a
                // parent folder.
                String cachePath = tvPath + "/" + picTvBean.listTitle + path;
                File f = new File(cachePath);

                String fPath = f.getAbsolutePath();
                boolean inDownloadDir = isInsideDir(new File(tvPath), f);
                if (inDownloadDir) {
                    createFilePath(fPath);
                }
                if (!inDownloadDir || !f.exists()) {
                    return;
                } else {

                    com.music.youngradiopro.downservice.movieservice.DownloadItem downloadFileInfo = new com.music.youngradiopro.downservice.movieservice.DownloadItem();
                    downloadFileInfo.url = url;//下载地址
                    downloadFileInfo.path = f.getAbsolutePath();//下载保存路径
                    // The saved name joins list id, TV id, list title and file name with "&&", so
                    // each of those values is carried in the file name itself.
                    downloadFileInfo.name = picTvBean.getList_id() + "&&" + picTvBean.getTvId() + "&&" + picTvBean.listTitle + "&&" + fileName;//下载保存名称
                    if (!isInsideDir(f, new File(f, downloadFileInfo.name))) {
                        return;
                    }
                    downloadFileInfo.movieId = picTvBean.getTvId();
                    downloadFileInfo.isAudio = false;
                    downloadFileInfo.videoType = picTvBean.getVideoType();
                    downloadFileInfo.type = 3;
                    downloadFileInfo.videoFrom = 1;
                    downloadFileInfo.posterUrl = picTvBean.downPosterUrl;

                    picTvBean.setAddress(downloadFileInfo.path + "/" + downloadFileInfo.name);
                    picTvBean.path = downloadFileInfo.path;
                    // Unlike downMovie, TV items always go to the service; there is no videofrom
                    // branch.
                    sendMovieLoadCommend(context, downloadFileInfo);

                }
            }

            // The listTitle rewritten above is persisted here together with the new address.
            updateDownTV(picTvBean);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
        } catch (Exception e) {
            ToastUtils.showToast(UiUtils.getContext(), e.getMessage());
        }
    }

    /**
     * Convenience overload that passes isFree = false.
     */
    public void downVideos(Context context, String title, String youtubeId, VideoStream stream, int videoFormat, int flag) {
        downVideos(context, title, youtubeId, stream, false, videoFormat, flag);

    }

    /**
     * Convenience overload that passes isFree = false.
     */
    public void downAudios(Context context, String title, String youtubeId, AudioStream stream, int flag) {
        downAudios(context, title, youtubeId, stream, false, flag);
    }

    /**
     * Builds a DownloadVideoBean for a VideoStream, sends a FileInfo to DownloadFileService, saves
     * or merges the bean via updateDownVideo, and bumps the TASK_POINT counter. When videoFormat
     * is 4, the record is treated as audio with an MP3 name, while the file on disk keeps the
     * stream's own suffix.
     */
    public void downVideos(Context context, String title, String youtubeId, VideoStream stream, boolean isFree, int videoFormat, int flag) {
        try {
            // Titles longer than 70 characters are cut to their first 50; an 80-character title
            // becomes 50, while a 65-character title is left whole.
            if (title.length() > 70) {
                title = title.substring(0, 50);
            }
            String content = stream.getContent();
            String suffix = "";

            Pattern pat_format = Pattern.compile("");
            Matcher mat_format = pat_format.matcher(title);

            String pathYT = mat_format.replaceAll("");
            String pathTitle = pat_format.matcher(title).replaceAll("");

            // Name built from the stream's real container suffix; when videoFormat is 4, it is
            // used for the file actually written.
            String streamFileName = pathYT + "." + MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id);
            String fileName;
            // With videoFormat 4, fileName and the folder suffix use MP3. For cleaned title T and
            // an mp4 stream, fileName is "T.mp3" and suffix "MP3", while streamFileName stays
            // "T.mp4".
            if (videoFormat == 4) {
                MediaFormat format = MediaFormat.MP3;
                fileName = pathYT + "." + MediaFormat.getSuffixById(format.id);
                suffix = MediaFormat.getSuffixById(format.id).toUpperCase();

            } else {
                fileName = pathYT + "." + MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id);
                if (MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id) != null) {
                    suffix = MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id).toUpperCase();
                }
            }
            DownloadVideoBean downloadItem = new DownloadVideoBean();

            downloadItem.setFileName(fileName);
            // Appending the suffix to youtubeId makes the audio and video downloads of one id
            // separate rows, since updateDownVideo matches on this value.
            if (videoFormat == 4) {
                if (youtubeId != null) {
                    downloadItem.setYoutubeId(youtubeId + MediaFormat.getSuffixById(MediaFormat.MP3.id));
                }
            } else {
                if (youtubeId != null) {
                    downloadItem.setYoutubeId(youtubeId + MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id));
                }
            }
            downloadItem.setAudio(videoFormat == 4 ? true : false);
            if (MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id) != null) {
                downloadItem.setVideoType(MediaFormat.getSuffixById(((VideoStream) stream).mediaFormat.id));
            }
            downloadItem.setDownUrl(content + "");
            downloadItem.type = 3;
            downloadItem.videoFormat = videoFormat;

            String path = "";
            // The folder's last part is one of two localized labels chosen by isAudio, so audio
            // and video copies of one title land in different folders.
            path = "/" + pathTitle + "_" + suffix + "_" + (downloadItem.isAudio() ? LanguageStringUtils.newInstance().getMyString(461) : LanguageStringUtils.newInstance().getMyString(138)) + "/";
            if (Config.ExistSDCard()) {
                String downloadPath = Config.getDownloadPath2(context);
                String cachePath = downloadPath + path;
                File f = new File(cachePath);

                String fPath = f.getAbsolutePath();
                boolean inDownloadDir = isInsideDir(new File(downloadPath), f);
                if (inDownloadDir) {
                    createFilePath(fPath);
                }
                // Reports a failed-download event with size 0 before returning; the bean is not
                // saved and no points are added.
                if (!inDownloadDir || !f.exists()) {
                    PointEvent.youngtunes_download_finished(youtubeId + "", "视频文件不存在，创建失败", FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
                    return;
                } else {
                    FileInfo downloadFileInfo = new FileInfo();
                    downloadFileInfo.url = content;//下载地址
                    downloadFileInfo.path = f.getAbsolutePath();//下载保存路径
                    // When videoFormat is 4, the on-disk name uses streamFileName, e.g. youtubeId
                    // "abc" plus "T.mp4". Otherwise it uses fileName.
                    if (videoFormat == 4) {
                        downloadFileInfo.name = youtubeId + "" + streamFileName;
                    } else {
                        downloadFileInfo.name = youtubeId + "" + fileName;
                    }
                    downloadFileInfo.youtubeId = downloadItem.getYoutubeId();
                    downloadFileInfo.isAudio = downloadItem.isAudio();
                    downloadFileInfo.videoType = downloadItem.getVideoType();
                    downloadFileInfo.type = videoFormat;
                    if (!isInsideDir(f, new File(f, downloadFileInfo.name))) {
                        return;
                    }

                    // The address is recorded only after the intent is sent; without an SD card,
                    // the bean is saved with no address.
                    sendLoadCommend(context, downloadFileInfo);
                    downloadItem.setAddress(downloadFileInfo.path + "/" + downloadFileInfo.name);
                }
            }

            // Persisted via updateDownVideo, so a second request for the same id replaces the
            // earlier row instead of adding one.
            downloadItem.setIsfree(isFree);
            downloadItem.setVideofrom(0);
            updateDownVideo(downloadItem);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
            // Increments the stored task-point counter by one per queued download, e.g. 4 becomes
            // 5.
            int points = SharedPreferencesUtil.getInt(UiUtils.getContext(), Constants.TASK_POINT, 0);
            points = points + 1;
            SharedPreferencesUtil.setInt(UiUtils.getContext(), Constants.TASK_POINT, points);
        } catch (Exception e) {
            // Any exception, including a null title or stream, is reported as a failed-download
            // event and shown as a toast.
            PointEvent.youngtunes_download_finished(youtubeId + "", "视频文件创建：" + e.getMessage(), FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(UiUtils.getContext(), e.getMessage());
        }
    }

    /**
     * Queues a podcast AudioStream; the bean always has audio true, isfree true and videofrom 2.
     * Unlike the video paths, it inserts the record asynchronously through AppRepository and also
     * posts DOWN_POINT.
     */
    public void downPodcasts(Context context, String title, String tag, String youtubeId, AudioStream stream) {
        try {
            String content = stream.getContent();
            String fileName = title + "." + MediaFormat.getSuffixById((stream).mediaFormat.id);
            String suffix = "";
            Pattern pat = Pattern.compile("");
            Matcher mat = pat.matcher(fileName);
            fileName = mat.replaceAll("");

            Matcher matYT = pat.matcher(title);
            String pathYT = matYT.replaceAll("");

            if (MediaFormat.getSuffixById((stream).mediaFormat.id) != null) {
                suffix = MediaFormat.getSuffixById((stream).mediaFormat.id).toUpperCase();
            }
            DownloadVideoBean downloadItem = new DownloadVideoBean();

            downloadItem.setFileName(fileName);
            if (youtubeId != null) {
                // The stored youtubeId is the cleaned file name, not the youtubeId argument. The
                // argument only decides whether an id is set at all.
                downloadItem.setYoutubeId(fileName);
            }
            downloadItem.setAudio(true);
            if (MediaFormat.getSuffixById((stream).mediaFormat.id) != null) {
                downloadItem.setVideoType(MediaFormat.getSuffixById((stream).mediaFormat.id));
            }
            downloadItem.setDownUrl(content + "");

            downloadItem.setIsfree(true);
            downloadItem.setVideofrom(2);
            downloadItem.setType(3);

            String path = "";
            path = "/" + pathYT + "_" + suffix + "_" + LanguageStringUtils.newInstance().getMyString(607) + "/";
            if (Config.ExistSDCard()) {
                String cachePath = Config.getDownloadPath2(context) + path;
                // Prefixes the external storage root to the configured path; downVideos and
                // downAudios use the configured path alone.
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + cachePath);
                // The containment root is built with the same prefix, so the comparison is between
                // paths of the same form.
                boolean inDownloadDir = isInsideDir(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + Config.getDownloadPath2(context)), f);

                if (inDownloadDir) {
                    createFilePath(f.getAbsolutePath());
                }

                if (!inDownloadDir || !f.exists()) {
                    PointEvent.youngtunes_download_finished(youtubeId, "播客文件不存在，创建失败", FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
                    return;
                } else {

                    FileInfo downloadFileInfo = new FileInfo();
                    downloadFileInfo.url = content;//下载地址
                    downloadFileInfo.path = f.getAbsolutePath();//下载保存路径
                    downloadFileInfo.name = fileName;//下载保存名称
                    if (!isInsideDir(f, new File(f, downloadFileInfo.name))) {
                        return;
                    }
                    downloadFileInfo.youtubeId = downloadItem.getYoutubeId();
                    downloadFileInfo.isAudio = downloadItem.isAudio();
                    downloadFileInfo.videoType = downloadItem.getVideoType();

                    sendLoadCommend(context, downloadFileInfo);
                    downloadItem.setAddress(downloadFileInfo.path + "/" + downloadFileInfo.name);
                }
            }

            // The insert runs on the io scheduler. subscribe() has no callbacks, so the code below
            // runs before the insert finishes and any insert error is not handled here.
            AppRepository.getInstance().insertDownVideo(downloadItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();

            RxBus.getInstance().post("REFRESH_MYLOCAL");

            int points = SharedPreferencesUtil.getInt(UiUtils.getContext(), Constants.TASK_POINT, 0);
            points = points + 1;
            SharedPreferencesUtil.setInt(UiUtils.getContext(), Constants.TASK_POINT, points);
            ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(126));

            // Posted only here, after a podcast is queued; the other down* methods post
            // "REFRESH_MYLOCAL" alone.
            RxBus.getInstance().post(Constants.DOWN_POINT);
        } catch (Exception e) {
            PointEvent.youngtunes_download_finished(youtubeId + "", "播客文件创建：" + e.getMessage(), FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(UiUtils.getContext(), e.getMessage());
        }
    }

    /**
     * 文件路径不存在则创建
     */
    private void createFilePath(String target) {
        // mkdirs also creates missing parents. Its result is ignored; callers check exists()
        // afterwards instead.
        File file = new File(target);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 判断目标路径是否位于指定目录之内
     */
    private static boolean isInsideDir(File baseDir, File target) {
        // Compares canonical paths, which resolve ".." and symbolic links. A path like
        // root/a/../../x therefore resolves outside root and returns false.
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Appending the separator blocks prefix look-alikes. With base "/s/Down", target
            // "/s/Down/x" passes, but "/s/Downloads" fails because it does not start with
            // "/s/Down/".
            return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the target is treated as outside, so callers skip
            // creation and return.
            return false;
        }
    }


    /**
     * Variant of downVideos with no truncation and no format switch. It uses the
     * external-storage-prefixed root like downPodcasts, always marks the item free with videofrom
     * 1, and merges via updateDownVideo.
     */
    public void downVideos2(Context context, String title, String youtubeId, VideoStream stream) {
        try {
            String content = stream.getContent();
            String fileName = title + "." + MediaFormat.getSuffixById((stream).mediaFormat.id);
            String suffix = "";
            Pattern pat = Pattern.compile("");
            Matcher mat = pat.matcher(fileName);
            fileName = mat.replaceAll("");

            Matcher matYT = pat.matcher(title);
            String pathYT = matYT.replaceAll("");

            if (MediaFormat.getSuffixById((stream).mediaFormat.id) != null) {
                suffix = MediaFormat.getSuffixById((stream).mediaFormat.id).toUpperCase();
            }
            DownloadVideoBean downloadItem = new DownloadVideoBean();

            downloadItem.setFileName(fileName);
            if (youtubeId != null) {
                downloadItem.setYoutubeId(youtubeId);
            }
            downloadItem.setAudio(false);
            if (MediaFormat.getSuffixById((stream).mediaFormat.id) != null) {
                downloadItem.setVideoType(MediaFormat.getSuffixById((stream).mediaFormat.id));
            }
            downloadItem.setDownUrl(content + "");

            String path = "";
            path = "/" + pathYT + "_" + suffix + "_" + (downloadItem.isAudio() ? LanguageStringUtils.newInstance().getMyString(461) : LanguageStringUtils.newInstance().getMyString(138)) + "/";
            if (Config.ExistSDCard()) {
                String cachePath = Config.getDownloadPath2(context) + path;
                // Same root form as downPodcasts, so both check containment against external
                // storage plus the configured path.
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + cachePath);
                boolean inDownloadDir = isInsideDir(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + Config.getDownloadPath2(context)), f);

                if (inDownloadDir) {
                    createFilePath(f.getAbsolutePath());
                }
                if (!inDownloadDir || !f.exists()) {
                    PointEvent.youngtunes_download_finished(youtubeId + "", "视频文件不存在，创建失败", FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
                    return;
                } else {

                    FileInfo downloadFileInfo = new FileInfo();
                    downloadFileInfo.url = content;//下载地址
                    downloadFileInfo.path = f.getAbsolutePath();//下载保存路径
                    downloadFileInfo.name = youtubeId + "" + fileName;//下载保存名称
                    downloadFileInfo.youtubeId = downloadItem.getYoutubeId();
                    downloadFileInfo.isAudio = downloadItem.isAudio();
                    downloadFileInfo.videoType = downloadItem.getVideoType();
                    // Here the name check comes after the FileInfo fields are filled, but still
                    // before the intent is sent.
                    if (!isInsideDir(f, new File(f, downloadFileInfo.name))) {
                        return;
                    }


                    sendLoadCommend(context, downloadFileInfo);
                    downloadItem.setAddress(downloadFileInfo.path + "/" + downloadFileInfo.name);
                }
            }

            downloadItem.setIsfree(true);
            // The youtubeId is stored without a format suffix, so it differs from the suffixed ids
            // written by downVideos for the same video.
            downloadItem.setVideofrom(1);
            updateDownVideo(downloadItem);
            RxBus.getInstance().post("REFRESH_MYLOCAL");

            int points = SharedPreferencesUtil.getInt(UiUtils.getContext(), Constants.TASK_POINT, 0);
            points = points + 1;
            SharedPreferencesUtil.setInt(UiUtils.getContext(), Constants.TASK_POINT, points);
            ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(126));
        } catch (Exception e) {
            PointEvent.youngtunes_download_finished(youtubeId + "", "视频文件创建：" + e.getMessage(), FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(UiUtils.getContext(), e.getMessage());
        }
    }

    /**
     * Creates the dialog on first use: indeterminate and cancelable by back press, but not by
     * touching outside. Later calls re-show the same instance even if a different context is
     * passed.
     */
    protected void showWaitDialog(Context context) {
        /* 进度条框基本属性 */
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(context, "Loading...", "Please wait...", true,
                    true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Cancelling only closes the dialog; the listener does nothing else.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * 下载完成后取消进度条
     */
    private void dismissWaitDialog() {
        // Dismissing keeps the instance, so the next showWaitDialog call re-shows it instead of
        // building a new one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Audio counterpart of downVideos. It truncates the title the same way, stores youtubeId plus
     * the audio suffix, names the file youtubeId plus fileName, and saves through updateDownVideo.
     */
    public void downAudios(Context context, String title, String youtubeId, AudioStream stream, boolean isFree, int flag) {

        try {
            // Same rule as downVideos: a title over 70 characters keeps its first 50.
            if (title.length() > 70) {
                title = title.substring(0, 50);
            }
            String content = stream.getContent();
            String fileName = title + "." + MediaFormat.getSuffixById((stream).mediaFormat.id);
            String suffix = "";
            Pattern pat = Pattern.compile("");
            Matcher mat = pat.matcher(fileName);
            fileName = mat.replaceAll("");

            Matcher matYT = pat.matcher(title);
            String pathYT = matYT.replaceAll("");

            if (MediaFormat.getSuffixById((stream).mediaFormat.id) != null) {
                suffix = MediaFormat.getSuffixById((stream).mediaFormat.id).toUpperCase();
            }
            DownloadVideoBean downloadItem = new DownloadVideoBean();
            if (youtubeId != null) {
                // The suffix keeps this audio row apart from video rows of the same id when
                // updateDownVideo matches ids.
                downloadItem.setYoutubeId(youtubeId + MediaFormat.getSuffixById(((AudioStream) stream).mediaFormat.id));
                downloadItem.setFileName(fileName);
            } else {
                downloadItem.setFileName(fileName);
            }
            downloadItem.setAudio(true);
            if (MediaFormat.getSuffixById((stream).mediaFormat.id) != null) {
                downloadItem.setVideoType(MediaFormat.getSuffixById((stream).mediaFormat.id));
            }
            downloadItem.setDownUrl(content + "");
            downloadItem.setIsfree(isFree);
            downloadItem.setVideofrom(0);
            downloadItem.type = 3;

            String path = "";
            // isAudio was just set to true, so the audio label is always chosen here.
            path = "/" + pathYT + "_" + suffix + "_" + (downloadItem.isAudio() ? LanguageStringUtils.newInstance().getMyString(461) : LanguageStringUtils.newInstance().getMyString(138)) + "/";
            if (Config.ExistSDCard()) {
                String downloadPath = Config.getDownloadPath2(context);
                String cachePath = downloadPath + path;
                File f = new File(cachePath);

                String fPath = f.getAbsolutePath();
                boolean inDownloadDir = isInsideDir(new File(downloadPath), f);
                if (inDownloadDir) {
                    createFilePath(fPath);
                }
                if (!inDownloadDir || !f.exists()) {
                    PointEvent.youngtunes_download_finished(youtubeId + "", "文件不存在，创建失败", FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
                    return;
                } else {
                    FileInfo downloadFileInfo = new FileInfo();
                    downloadFileInfo.url = content;//下载地址
                    downloadFileInfo.path = f.getAbsolutePath();//下载保存路径
                    // When youtubeId is null, string concatenation produces a name starting with
                    // "null".
                    downloadFileInfo.name = youtubeId + "" + fileName;//下载保存名称
                    downloadFileInfo.youtubeId = downloadItem.getYoutubeId();
                    downloadFileInfo.isAudio = downloadItem.isAudio();
                    downloadFileInfo.videoType = downloadItem.getVideoType();
                    if (!isInsideDir(f, new File(f, downloadFileInfo.name))) {
                        return;
                    }

                    sendLoadCommend(context, downloadFileInfo);
                    downloadItem.setAddress(downloadFileInfo.path + "/" + downloadFileInfo.name);
                }
            }

            // Reached after a successful send or when there is no SD card; each early return above
            // skips saving and the point increment.
            updateDownVideo(downloadItem);
            RxBus.getInstance().post("REFRESH_MYLOCAL");

            int points = SharedPreferencesUtil.getInt(UiUtils.getContext(), Constants.TASK_POINT, 0);
            points = points + 1;
            SharedPreferencesUtil.setInt(UiUtils.getContext(), Constants.TASK_POINT, points);
        } catch (Exception e) {
            PointEvent.youngtunes_download_finished(youtubeId + "", "音频文件创建：" + e.getMessage(), FileUtils.getFileSizeFormat(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(UiUtils.getContext(), e.getMessage());
        }
    }
}
