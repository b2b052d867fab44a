/*
 * Runs an Android service that keeps a queue of movie and episode download tasks keyed by movieId.
 * onCreate restores the queue from the LiteOrm database, and onStartCommand changes it according
 * to the intent action. startNextDownload starts a task only when no queued task has status 2, and
 * then starts the first waiting one it can. The shared progressListener receives progress and
 * status callbacks from DownloadManager2. It throttles progress events, saves state, and on
 * success moves the file into the cache and records it as finished. Every change is posted as a
 * Message to EventBus and to a client Messenger, and a foreground notification shows the count of
 * unfinished database rows.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.EpisodeDownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import analytics.ThreadUtils;

public class DownloadService extends Service {
    /**
     * Each action string is resolved once, when the class loads. onStartCommand tests the incoming
     * action against these constants with equals, in a fixed order, so the first branch that
     * matches wins.
     */
    public static final String ACTION_ADD_TASK = ConfigHelper.decryptAes("", "");
    public static final String ACTION_RESUME_TASK = ConfigHelper.decryptAes("", "");
    public static final String ACTION_UPDATE_URL = ConfigHelper.decryptAes("", "");
    public static final String ACTION_ERROR = ConfigHelper.decryptAes("", "");
    public static final String ACTION_PAUSE_ALL = ConfigHelper.decryptAes("", "");
    public static final String ACTION_START_ALL = ConfigHelper.decryptAes("", "");
    public static final String ACTION_RESUME_ALL = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_KEY = ConfigHelper.decryptAes("", "");
    public static final String ACTION_REMOVE_TASK = ConfigHelper.decryptAes("", "");
    public static final String ACTION_REMOVE_TASKS = ConfigHelper.decryptAes("", "");
    public static final String ACTION_SCHEDULE = ConfigHelper.decryptAes("", "");
    public static final String ACTION_STOP_ALL = ConfigHelper.decryptAes("", "");
    public static final String ACTION_RESET_ALL = ConfigHelper.decryptAes("", "");
    public static final String ACTION_FOREGROUND = ConfigHelper.decryptAes("", "");
    public static final String ACTION_STOP_SELF = ConfigHelper.decryptAes("", "");
    public static final String ACTION_START_TASK = ConfigHelper.decryptAes("", "");
    public static final String ACTION_SHOW_NOTIFICATION = ConfigHelper.decryptAes("", "");
    /**
     * These three aliases hold the same values as ACTION_ADD_TASK, ACTION_RESUME_TASK and
     * EXTRA_KEY, so intents built with them take exactly the same branches.
     */
    public static final String ACTION_NEW_TASK = ACTION_ADD_TASK;
    public static final String ACTION_STOP_OR_START = ACTION_RESUME_TASK;
    public static final String EXTRA_COMMAND = EXTRA_KEY;
    public static final String ACTION_STOP_SERVICE = ConfigHelper.decryptAes("", "");
    /**
     * onBind returns this one binder for every bind, so every local client reaches this same
     * service instance through getService.
     */
    private final LocalBinder binder = new LocalBinder();
    private NotificationManager notificationManager;
    /**
     * Stays null until messageHandler receives a what == 2 message. After that, dispatchMessage
     * sends every event to this Messenger as well as to EventBus.
     */
    private Messenger clientMessenger;
    /**
     * Only code 2 has an effect: it keeps the sender's replyTo as the client, replacing any
     * earlier client. Every other code is ignored.
     */
    private Handler messageHandler = new Handler( ) {

        @Override
        public void handleMessage(Message message) {

            switch (message.what) {
                case 2:
                    clientMessenger = message.replyTo;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Insertion order matters: startNextDownload scans this map in order, so the earliest queued
     * waiting task starts first. Tasks leave the map only on completion or through the remove
     * actions. Paused, failed and stopped tasks stay in it.
     */
    private LinkedHashMap<String, DownloadItem> taskMap = new LinkedHashMap<>();
    private int maxConcurrent = 3;
    boolean destroyed = false;
    /**
     * Holds the last notification built by buildNotification; each showForegroundNotification call
     * replaces it.
     */
    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Set by startForegroundMode and cleared by stopForegroundService, or when startForegroundMode
     * throws. It is independent of foregroundMode, which the other notification path uses.
     */
    private boolean isForeground;
    /**
     * Takes the first nonzero running count computed while foregroundMode is on. A count of 0
     * leaves it at 0, so the next count is captured instead.
     */
    private int initialTaskCount = 0;
    /**
     * Incremented once per completed download, but only while foregroundMode is on. It feeds the
     * notification text together with runningCount.
     */
    private int completedCount = 0;
    /**
     * Shared by buildNotification and countRunningTasks. It is recomputed only while
     * foregroundMode is true; otherwise the last stored value is reused.
     */
    private int runningCount = 0;
    /**
     * buildNotification increments this on every call, so each showForegroundNotification posts
     * under a new id. startForegroundMode posts under this value plus 2.
     */
    int notificationId = 1;
    /**
     * showForegroundNotification sets this and removeNotification clears it. onCreate calls
     * showForegroundNotification first, so it is on from creation until onDestroy. It gates
     * completion counting and the database recount.
     */
    boolean foregroundMode = false;
    public static long lastNotifyTime;

    /**
     * Sends an ordinary broadcast with the given action and one Serializable extra. It is used to
     * report rejected ACTION_ADD_TASK input and to announce ACTION_STOP_ALL.
     */
    private void sendBroadcastAction(String action, Serializable serializable) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(ConfigHelper.decryptAes("", ""), serializable);
        sendBroadcast(intent);
    }


    /**
     * The one listener passed to every DownloadManager2.startDownload call. Both callbacks use the
     * first argument as a taskMap key, that is, as a movieId. Callbacks for tasks no longer in the
     * map return without effect.
     */
    private FileDownloadTask.DownloadListener progressListener = new FileDownloadTask.DownloadListener( ) {
        @Override
        public void onProgress(String downloadFilePath, long totalSize, long currentPos, long bytesRead) {
            DownloadItem downloadTask = taskMap.get(downloadFilePath);
            if (downloadTask == null) {
                return;
            }
            downloadTask.totalSize = totalSize;
            downloadTask.loadingLength = currentPos;
            // speed adds up the bytes read since the last emitted update, so each emitted value
            // covers one window of a little over a second.
            downloadTask.speed += bytesRead;
            // The percentage is truncated toward zero: 3,500,000 of 10,000,000 bytes gives 0.35 ×
            // 100 = 35. When totalSize is 0, the float division yields NaN (cast to 0) or Infinity
            // (cast to Integer.MAX_VALUE).
            int progress = (int) ((((float) currentPos) / ((float) totalSize)) * 100.0f);
            downloadTask.progress = progress;
            long now = new Date( ).getTime( );
            // The first callback only opens the timing window, and the bytes counted so far are
            // dropped.
            if (downloadTask.currentTime == 0) {
                // 初始化上次更新时间
                downloadTask.currentTime = now;
                downloadTask.speed = 0;
            } else if (now - downloadTask.currentTime > 1000) {
                // A separate snapshot is sent and saved, so the message receivers and the
                // background write in saveProgress get fixed values while the live task keeps
                // changing on later callbacks.
                DownloadItem task = new DownloadItem( );
                task.speed = downloadTask.speed;
                task.totalSize = downloadTask.totalSize;
                task.loadingLength = downloadTask.loadingLength;
                task.progress = progress;
                task.status = downloadTask.status;
                task.url = downloadTask.url;
                task.movieId = downloadTask.movieId;
                task.name = downloadTask.name;
                task.path = downloadTask.path;
                task.posterUrl = downloadTask.posterUrl;
                task.videoFrom = downloadTask.videoFrom;
                task.rights = downloadTask.rights;

                dispatchMessage(task, 16);
                saveProgress(task);
                // Reopens the window at the emit time and clears the byte counter for the next
                // interval.
                downloadTask.currentTime = now;
                downloadTask.speed = 0;
            }
        }

        @Override
        public void onStatus(String filename, int action, String errorinfo) {
            final DownloadItem downloadTask = taskMap.get(filename);
            if (downloadTask == null) {
                return;
            }
            if (action == 0) {
                // A download path ending with this configured suffix is completed at once, with no
                // size check against the file on disk.
                if (downloadTask.getDownloadFilePath( ).endsWith(ConfigHelper.decryptAes("", ""))) {
                    downloadTask.status = 8;
                    reportDownloadSize(downloadTask);
                    moveToCache(downloadTask);
                    // The task is removed from LocalCache and taskMap before startNextDownload
                    // runs. If the map is then empty, startNextDownload calls stopSelf.
                    LocalCache.getInstance( ).removeDownloadTask(filename);
                    taskMap.remove(filename);
                    startNextDownload( );
                    if (foregroundMode) {
                        completedCount++;
                        showForegroundNotification( );
                        if (taskMap.size( ) == 0) {
                            stopSelf( );
                        }
                    }
                    return;
                }
                // Completion is accepted only when both the total and the loaded length are
                // nonzero and equal. Any other combination goes to the else branch, which sets 300
                // and persists it.
                if (downloadTask.totalSize != 0 && downloadTask.loadingLength != 0 && downloadTask.totalSize == downloadTask.loadingLength) {
                    File file = new File(downloadTask.getDownloadFilePath( ));
                    long length = file.length( );
                    // Also checks the real file size. With totalSize 1,000,000 and a 999,000-byte
                    // file on disk, the task gets 300 and stays in taskMap instead of moving to
                    // the cache. File.length() returns 0 for a missing file, which also fails this
                    // check.
                    if (downloadTask.totalSize != length || length < downloadTask.totalSize) {
                        // 下载文件后期处理失败,需要重新下载文件
                        downloadTask.status = 300;
                        MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                        startNextDownload( );
                        return;
                    }
                    // Status 8 is set before moveToCache because saveFinishedTask copies
                    // task.status into the finished database row.
                    downloadTask.status = 8;
                    downloadPoster(downloadTask);

                    if (file.exists( )) {
                        // A file that passed the size check with fewer than 50 loaded bytes is set
                        // back to status 1. It stays queued for another download instead of being
                        // saved.
                        if (downloadTask.loadingLength < 50) {
                            downloadTask.status = 1;
                            MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                            startNextDownload( );
                            return;
                        }
                        reportDownloadSize(downloadTask);
                        moveToCache(downloadTask);
                    }
                    LocalCache.getInstance( ).removeDownloadTask(filename);
                    taskMap.remove(filename);
                    // 下载完成,启动其他未下载的任务
                    startNextDownload( );
                    if (foregroundMode) {
                        completedCount++;
                        showForegroundNotification( );
                        if (taskMap.size( ) == 0) {
                            stopSelf( );
                        }
                    }
                } else {
                    // 总长度或当前长度为空,可能不正确
                    downloadTask.status = 300;
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                    startNextDownload( );
                }
            } else if (action == 2) {
                downloadTask.status = 500;
                MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                dispatchMessage(downloadTask, 8);
            } else if (action == 3) {
                downloadTask.status = 500;
                MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                dispatchMessage(downloadTask, 8);

                // An id containing "@@" is reported with episode details taken from the first
                // matching EpisodeDownloadBean, the formatted size and code 14. Other ids are
                // reported with the raw byte count, empty list fields and code 13.
                if (!TextUtils.isEmpty(downloadTask.movieId) && downloadTask.movieId.contains("@@")) {

                    List<EpisodeDownloadBean> listbeans = LiteOrmHolder.getInstance( ).query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", downloadTask.movieId));
                    String titleOrder = "";
                    String listTitle = "";
                    String listID = "";
                    String titleID = "";
                    String listTitleID = "";
                    if (listbeans != null && listbeans.size( ) > 0) {
                        EpisodeDownloadBean bean = listbeans.get(0);
                        // The title and list ids are derived by MovieDownloadManager helpers from
                        // tvId and list_id. titleOrder and listTitle both take bean.title.
                        titleID = MovieDownloadManager.getInstance( ).stripTvIdSuffix(bean.getTvId( ));
                        titleOrder = bean.title;
                        listID = MovieDownloadManager.getInstance( ).extractSecondPart(bean.getList_id( ));
                        listTitle = bean.title;
                        listTitleID = MovieDownloadManager.getInstance( ).getPartBeforeSeparator(bean.getList_id( ));
                    }

                    EventReporter.reportFullDetails(listTitleID, ConfigHelper.decryptAes("", "") + errorinfo, FileUtils.formatStorageSize(App.getInstance( ), downloadTask.totalSize), downloadTask.isAudio ? 1 : 2, downloadTask.videoType, 0, 14, titleID, listTitle, listID, titleOrder, downloadTask.url);

                } else {
                    EventReporter.reportFullDetails("" + downloadTask.movieId, ConfigHelper.decryptAes("", "") + errorinfo, "" + downloadTask.totalSize, downloadTask.isAudio ? 1 : 2, downloadTask.videoType, 0, 13, "", "", "", "", downloadTask.url);
                }
            } else if (action == 4) {
                // Because && binds tighter than ||, this reads as: errorinfo is non-empty and
                // contains the first marker, or errorinfo contains the second marker. Either match
                // moves the task to 500 instead of 16.
                if (!TextUtils.isEmpty(errorinfo) && errorinfo.contains(ConfigHelper.decryptAes("", "")) || errorinfo.contains(ConfigHelper.decryptAes("", ""))) {
                    downloadTask.status = 500;
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                    dispatchMessage(downloadTask, 8);
                } else if (downloadTask.status != 111 && downloadTask.status != 300) {
                    downloadTask.status = 16;
                    downloadTask.errorinfo = errorinfo;

                    // 状态及错误信息写入数据库
                    MovieDownloadManager2.getInstance( ).applyDownloadError(downloadTask, errorinfo);


                    if (!TextUtils.isEmpty(errorinfo) && errorinfo.contains(ConfigHelper.decryptAes("", ""))) {
                        MovieDownloadManager2.getInstance( ).applyDownloadError(downloadTask, errorinfo);
                    } else {
                        MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                    }

                    dispatchMessage(downloadTask, 17);
                }
                // An error containing this configured marker returns here. That skips the report
                // and also the startNextDownload and refresh calls at the end of the method.
                String laeError = ConfigHelper.decryptAes("", "");
                if (errorinfo.contains(laeError)) {
                    return;
                }
                // 上报错误信息
                if (!TextUtils.isEmpty(downloadTask.movieId) && downloadTask.movieId.contains("@@")) {

                    List<EpisodeDownloadBean> listbeans = LiteOrmHolder.getInstance( ).query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", downloadTask.movieId));
                    String titleOrder = "";
                    String listTitle = "";
                    String listID = "";
                    String titleID = "";
                    String listTitleID = "";
                    if (listbeans != null && listbeans.size( ) > 0) {
                        EpisodeDownloadBean bean = listbeans.get(0);
                        titleID = MovieDownloadManager.getInstance( ).stripTvIdSuffix(bean.getTvId( ));
                        titleOrder = bean.title;
                        listID = MovieDownloadManager.getInstance( ).extractSecondPart(bean.getList_id( ));
                        listTitle = bean.title;
                        listTitleID = MovieDownloadManager.getInstance( ).getPartBeforeSeparator(bean.getList_id( ));
                    }

                    EventReporter.reportFullDetails(listTitleID, ConfigHelper.decryptAes("", "") + errorinfo, FileUtils.formatStorageSize(App.getInstance( ), downloadTask.totalSize), downloadTask.isAudio ? 1 : 2, downloadTask.videoType, 0, 14, titleID, listTitle, listID, titleOrder, downloadTask.url);
                } else {
                    EventReporter.reportFullDetails("" + downloadTask.movieId, ConfigHelper.decryptAes("", "") + errorinfo, "" + downloadTask.totalSize, downloadTask.isAudio ? 1 : 2, downloadTask.videoType, 0, 13, "", "", "", "", downloadTask.url);
                }
            } else if (action == 1) {
                downloadTask.status = 1;
                MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                dispatchMessage(downloadTask, 7);
            }

            // 将下一个准备中的任务开始下载
            startNextDownload( );
            MovieDownloadManager2.getInstance( ).scheduleRefresh( );
            MovieDownloadManager.getInstance( ).triggerNext( );
        }

        /**
         *   保存下载进度
         */
        public void saveProgress(final DownloadItem task) {
            // 采用实时方式保存下载进度
            ThreadUtils.scheduleNow(new Runnable( ) {
                @Override
                public void run() {
                    // Runs on ThreadUtils.scheduleNow with the snapshot from onProgress. It
                    // updates the first DownloadBean whose movie_id matches and the first matching
                    // EpisodeDownloadBean, so the progress lands in whichever table holds the
                    // task.
                    ArrayList<DownloadBean> oldtasks = LiteOrmHolder.getInstance( ).query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", task.movieId));
                    if (oldtasks != null && oldtasks.size( ) > 0) {
                        DownloadBean beans = oldtasks.get(0);
                        beans.setProgress(task.progress);
                        beans.setLoadingLength(task.loadingLength);
                        beans.setTotalSize(task.totalSize);
                        LiteOrmHolder.getInstance( ).update(beans, ConflictAlgorithm.Replace);
                    }
                    List<EpisodeDownloadBean> listbeans = LiteOrmHolder.getInstance( ).query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", task.movieId));
                    if (listbeans != null && listbeans.size( ) > 0) {
                        EpisodeDownloadBean beans = listbeans.get(0);
                        beans.setProgress(task.progress);
                        beans.setLoadingLength(task.loadingLength);
                        beans.setTotalSize(task.totalSize);
                        // The whole matched list is written back, although only its first row had
                        // its progress fields changed.
                        LiteOrmHolder.getInstance( ).update(listbeans, ConflictAlgorithm.Replace);
                    }
                }
            });
        }

    };

    public final boolean isForeground() {
        return this.isForeground;
    }

    /**
     * Builds a minimal task from a movie row so ACTION_START_TASK can announce rows it switched to
     * 111. videoFrom 0 is the value addTask treats as a DownloadBean row.
     */
    private DownloadItem createTaskFromBean(DownloadBean bean) {
        DownloadItem task = new DownloadItem( );
        task.status = bean.downStatus;
        task.name = bean.fileName;
        task.url = bean.downUrl;
        task.movieId = bean.getMovie_id( );
        task.path = bean.path;
        task.videoFrom = 0;
        task.rights = bean.getSpare3( );
        return task;
    }

    /**
     * The episode counterpart, used the same way. It sets videoFrom 2, while onCreate restores
     * episodes with 1; addTask treats any nonzero value as an episode row.
     */
    private DownloadItem createTaskFromEpisode(EpisodeDownloadBean bean) {
        DownloadItem task = new DownloadItem( );
        task.status = bean.downStatus;
        task.name = bean.fileName;
        task.url = bean.downUrl;
        task.movieId = bean.getTvId( );
        task.path = bean.path;
        task.videoFrom = 2;
        task.rights = bean.getSpare3( );
        return task;
    }

    /**
     * @return 是否存在状态为下载中(2)但下载地址为空的任务
     */
    private boolean hasMissingUrl() {
        // Scans both tables in full on every call. A true result blocks startNextDownload in
        // ACTION_RESUME_TASK and skips the whole ACTION_START_ALL branch.
        DataBase db = LiteOrmHolder.getInstance();
        ArrayList<DownloadBean> films = db.query(DownloadBean.class);
        ArrayList<EpisodeDownloadBean> tvs = db.query(EpisodeDownloadBean.class);

        // 检查主数据集
        boolean foundMissingUrl = films.stream()
                .anyMatch(bean -> bean.getDownStatus() == 2 && TextUtils.isEmpty(bean.downUrl));
        // 检查备选数据集
        for (EpisodeDownloadBean bean : tvs) {
            if (bean.getDownStatus() == 2 && TextUtils.isEmpty(bean.downUrl)) {
                foundMissingUrl = true;
                break;
            }
        }
        return foundMissingUrl;
    }


    /**
     * Gives clients bound in the same process direct calls such as startForegroundMode and
     * countRunningTasks.
     */
    public final class LocalBinder extends Binder {
        @NotNull
        public final DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Posts the same Message to EventBus first, then sends it to the client Messenger if one is
     * registered. Any exception, such as a RemoteException from a dead client, is printed and
     * dropped, so callers never see it. obj is null for events that concern the whole list.
     */
    private void dispatchMessage(DownloadItem downloadTask, int action) {
        try {
            Message msg = new Message( );
            msg.what = action;
            msg.obj = downloadTask;
            msg.arg1 = 1002;
            EventBus.getDefault().post(msg);
            if (clientMessenger != null) {
                clientMessenger.send(msg);
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Enters the foreground first, then rebuilds taskMap from rows in both tables that have type 3
     * and a status other than 8. Each restored task keeps its stored status.
     */
    @Override
    public void onCreate() {
        super.onCreate( );
        showForegroundNotification( );
        DataBase db = LiteOrmHolder.getInstance( );
        ArrayList<DownloadBean> oldtasks = db.query(DownloadBean.class);
        ArrayList<EpisodeDownloadBean> listbeans = db.query(EpisodeDownloadBean.class);

        if (oldtasks != null && oldtasks.size( ) > 0) {
            for (int i = 0; i < oldtasks.size( ); i++) {
                DownloadBean bean = oldtasks.get(i);
                // 类型为3且状态不为完成的任务加入任务列表
                if (bean.type == 3 && bean.downStatus != 8) {
                    // 创建一个任务对象
                    DownloadItem task;
                    task = new DownloadItem( );
                    // Unless the name already holds the configured separator, the movie id and the
                    // separator are prefixed to the name. The change is made only on the bean in
                    // memory and is not written back.
                    if (!TextUtils.isEmpty(bean.fileName) && !bean.fileName.contains(ConfigHelper.decryptAes("", ""))) {
                        bean.fileName = bean.getMovie_id( ) + ConfigHelper.decryptAes("", "") + bean.fileName;
                    }
                    // The task name adds "." and the video type. Stored name "clip", id "12" and
                    // type "mp4" give "12" + separator + "clip.mp4".
                    task.name = bean.fileName + "." + bean.getVideoType( );
                    task.url = bean.downUrl;
                    task.path = bean.path;
                    task.movieId = bean.getMovie_id( );
                    task.status = bean.downStatus;
                    task.rights = bean.getSpare3( );
                    task.videoType = bean.getVideoType( );
                    task.type = bean.videoFormat;
                    task.videoFrom = 0;
                    task.posterUrl = bean.downPosterUrl;
                    // Rows that share a movieId collapse into one entry. A later put replaces the
                    // value but keeps the entry's original position in iteration order.
                    taskMap.put(task.movieId, task);
                }
            }
        }
        if (listbeans != null && listbeans.size( ) > 0) {
            for (int i = 0; i < listbeans.size( ); i++) {
                EpisodeDownloadBean bean = listbeans.get(i);
                // 类型为3且状态不为完成的任务加入任务列表
                if (bean.type == 3 && bean.downStatus != 8) {
                    // 创建一个任务对象
                    DownloadItem task;
                    task = new DownloadItem( );
                    // Episode names join list_id, tvId, listTitle and fileName with "&&" unless
                    // "&&" is already present. For example, "L1&&T7&&Show&&ep1", then ".mp4" is
                    // added below.
                    if (!TextUtils.isEmpty(bean.fileName) && !bean.fileName.contains("&&")) {
                        bean.fileName = bean.getList_id( ) + "&&" + bean.getTvId( ) + "&&" + bean.listTitle + "&&" + bean.fileName;
                    }

                    task.name = bean.fileName + "." + bean.getVideoType( );
                    task.url = bean.downUrl;
                    task.path = bean.path;
                    // Episode tasks are keyed by tvId, so intents that target an episode must
                    // carry its tvId in movieId.
                    task.movieId = bean.tvId;
                    task.status = bean.downStatus;
                    task.videoType = bean.getVideoType( );
                    task.type = bean.videoFormat;
                    task.videoFrom = 1;
                    task.posterUrl = bean.downPosterUrl;
                    task.rights = bean.getSpare3( );
                    taskMap.put(task.movieId, task);
                }
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDestroy() {
        super.onDestroy( );
        // Ends the foreground notification and clears foregroundMode before the service object is
        // discarded.
        removeNotification( );
        destroyed = true;
    }

    /**
     * Every start goes through DownloadManager2 with the shared listener. The boolean result tells
     * startNextDownload whether to mark the task as status 2.
     */
    private boolean startDownload(DownloadItem task) {
        return DownloadManager2.startDownload(task, progressListener);
    }

    /**
     * Matches the incoming task against its stored row before queueing it. A stored 300 keeps the
     * task paused, a stored 2 restarts it at once, a stored 111 drops the request, and otherwise
     * status 0 becomes 1. A null task stops the service.
     */
    private void addTask(DownloadItem task) {
        if (task != null) {
            DataBase db = LiteOrmHolder.getInstance( );
            // 1.先检查当前是否存在
            // 2.检查数据库中状态
            if (task.videoFrom == 0) {
                // videoFrom 0 looks in DownloadBean and any other value looks in
                // EpisodeDownloadBean. Only the first matching row's status is used.
                ArrayList<DownloadBean> old_global_tasks = db.query(QueryBuilder.create(DownloadBean.class).whereIn(ConfigHelper.decryptAes("", ""), task.movieId));
                if (old_global_tasks != null && old_global_tasks.size( ) > 0) {
                    int status = old_global_tasks.get(0).downStatus;
                    if (status == 300) {
                        task.status = 300;
                    } else {
                        // 数据库中正在下载，需要重新将其重新下载一次
                        if (status == 2) {
                            task.status = 2;
                            taskMap.put(task.movieId, task);
                            startDownload(task);
                            return;
                        } else {
                            // 状态为111时直接返回，不再添加任务
                            if (status == 111) {
                                // Returns before the task is queued or persisted, so the request
                                // has no effect.
                                return;
                            } else {
                                // 如果传递任务状态为0，则按照待开始来处理
                                if (task.status == 0) {
                                    task.status = 1;
                                }
                            }
                        }
                    }
                } else {
                    // 如果传递任务状态为0，则按照待开始来处理
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            } else {
                ArrayList<EpisodeDownloadBean> listbeans = db.query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", task.movieId));
                if (listbeans != null && listbeans.size( ) > 0) {
                    int status = listbeans.get(0).downStatus;
                    if (status == 300) {
                        task.status = 300;
                    } else {
                        // 数据库中正在下载，需要重新将其重新下载一次
                        if (status == 2) {
                            task.status = 2;
                            taskMap.put(task.movieId, task);
                            startDownload(task);
                            return;
                        } else {
                            // 状态为111时直接返回，不再添加任务
                            if (status == 111) {
                                return;
                            } else {
                                // 如果传递任务状态为0，则按照待开始来处理
                                if (task.status == 0) {
                                    task.status = 1;
                                }
                            }
                        }
                    }
                } else {
                    // 如果传递任务状态为0，则按照待开始来处理
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            }

            // Persists the task, then leaves the choice to the scheduler. If another task already
            // has status 2, the new one waits in the map.
            taskMap.put(task.movieId, task);
            MovieDownloadManager2.getInstance( ).applyDownloadUpdate(task);
            startNextDownload( );
        } else {
            stopSelf( );
        }
    }

    private void removeNotification() {
        // Does nothing until buildNotification has assigned notificationManager. On API 26+
        // stopForeground(true) removes the foreground notification; older versions cancel id 2.
        if (notificationManager != null) {
            foregroundMode = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                notificationManager.cancel(2);
            }
        }
    }

    /**
     * The channel id used by createNotificationChannel3 and startForegroundMode. buildNotification
     * creates its own channel under a local id instead.
     */
    private final String NOTIFICATION_CHANNEL_ID = ConfigHelper.decryptAes("", "");

    /**
     * Creates or updates the channel that startForegroundMode posts to. With 0 running tasks, the
     * name and description are both the app name. Otherwise the name is getConfigValue(171) and
     * the description is config 157 formatted with the running and completed counts. Creating an
     * existing channel id again only updates these texts, and errors are printed and swallowed.
     */
    private final void createNotificationChannel3() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int runningCount = countRunningTasks( );
                String stringById = AppUiUtils.getStringById(R.string.app_name);
                ConfigHelper confignew = ConfigHelper.getInstance( );
                String str = confignew.getConfigValue(157);
                String formatText = FormatUtils.formatText(str, runningCount, completedCount);
                NotificationChannel channel3 = new NotificationChannel(this.NOTIFICATION_CHANNEL_ID, runningCount == 0 ? stringById : ConfigHelper.getInstance( ).getConfigValue(171), NotificationManager.IMPORTANCE_DEFAULT);
                channel3.setDescription(runningCount != 0 ? formatText : stringById);
                Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
                if (systemService != null) {
                    ((NotificationManager) systemService).createNotificationChannel(channel3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every command first refreshes the foreground notification. The task extra is then read
        // once and shared by all action branches below.
        showForegroundNotification( );
        if (intent != null && intent.getAction( ) != null) {
            DownloadItem task = (DownloadItem) intent.getSerializableExtra(ConfigHelper.decryptAes("", ""));
            if (intent.getAction( ).equals(ACTION_ADD_TASK)) {
                // A task missing movieId, name or path is rejected with an ACTION_ERROR broadcast
                // instead of being queued.
                if (TextUtils.isEmpty(task.movieId) || TextUtils.isEmpty(task.name) || TextUtils.isEmpty(task.path)) {
                    sendBroadcastAction(ACTION_ERROR, ConfigHelper.decryptAes("", ""));
                } else {
                    addTask(task);
                }
            } else if (intent.getAction( ).equals(ACTION_RESUME_TASK)) {
                // Toggles one task. A running task (2) is paused to 300 and cancelled. A waiting
                // task (1), or a request carrying 111, is paused the same way. Anything else
                // becomes 1 and may start. An id not in the map is added already paused at 300.
                DownloadItem mTask = taskMap.get(task.movieId);
                // A new non-empty URL from the intent replaces the stored one before the toggle,
                // so a later resume uses it.
                if (mTask != null && mTask.url != null && !mTask.url.equals(task.url) && !TextUtils.isEmpty(task.url)) {
                    mTask.url = task.url;
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(mTask);
                }
                if (mTask != null) {
                    if (mTask.status == 2) {
                        mTask.status = 300;
                        dispatchMessage(mTask, 7);
                        //暂停当前执行的下载
                        DownloadManager2.cancelDownload(mTask.movieId);
                        // The next task starts only if no database row is in status 2 with an
                        // empty URL.
                        if (taskMap.size( ) != 0 && !hasMissingUrl( )) {
                            startNextDownload( );
                        }
                    } else if (mTask.status == 1 || task.status == 111) {
                        mTask.status = 300;
                        dispatchMessage(mTask, 7);
                        DownloadManager2.cancelDownload(mTask.movieId);
                    } else {
                        mTask.status = 1;
                        dispatchMessage(mTask, 6);
                        if (taskMap.size( ) != 0) {
                            startNextDownload( );
                        }
                    }
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(mTask);
                } else {
                    task.status = 300;
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(task);
                    taskMap.put(task.movieId, task);
                    if (taskMap.size( ) != 0) {
                        startNextDownload( );
                    }
                }
                MovieDownloadManager2.getInstance( ).scheduleRefresh( );
                MovieDownloadManager.getInstance( ).triggerNext( );
            } else if (intent.getAction( ).equals(ACTION_PAUSE_ALL)) {
                intent.getStringExtra(EXTRA_KEY);
                // Iterates a copy of the map while it changes statuses and cancels downloads.
                // putAll then writes the same task objects back.
                LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
                copyMap.putAll(taskMap);
                for (DownloadItem downloadTask : copyMap.values( )) {
                    downloadTask.status = 300;
                    DownloadManager2.cancelDownload(downloadTask.movieId);
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                }
                taskMap.putAll(copyMap);
                // 需处理数据库中全部为暂停状态
                DataBase db = LiteOrmHolder.getInstance( );
                ArrayList<DownloadBean> old_global_tasks = db.query(DownloadBean.class);
                ArrayList<EpisodeDownloadBean> listbeans = db.query(EpisodeDownloadBean.class);
                for (DownloadBean db_task : old_global_tasks) {
                    if (db_task.type != 6) {
                        db_task.setDownStatus(300);
                        db.update(db_task);
                    }
                }
                for (EpisodeDownloadBean db_task : listbeans) {
                    if (db_task.type != 6) {
                        db_task.setDownStatus(300);
                        db.update(db_task);
                    }
                }
                // A null-task event tells listeners that every entry changed at once.
                dispatchMessage(null, 1793);
            } else if (intent.getAction( ).equals(ACTION_START_ALL)) {
                String oldurl = intent.getStringExtra(EXTRA_KEY);
                LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
                // Runs only when the extra is present and no running row lacks a URL. The first
                // task found in status 2 stays the running one. Every other task that is not 300
                // or 16 becomes 1 and is announced.
                if (!hasMissingUrl( ) && oldurl != null && taskMap != null) {
                    copyMap.putAll(taskMap);
                    DownloadItem activeTask = null;
                    for (DownloadItem downloadTask : copyMap.values( )) {
                        if (activeTask == null && downloadTask.status == 2) {
                            activeTask = downloadTask;
                        } else if (downloadTask.status != 300 && downloadTask.status != 16) {
                            downloadTask.status = 1;
                            MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                            dispatchMessage(downloadTask, 6);
                        }
                    }
                    if (activeTask != null) {
                        // The running task is restarted only when DownloadManager2 reports no
                        // active download, so a live transfer is not started twice.
                        if (!DownloadManager2.hasActiveTasks( )) {
                            // 启动当前下载中的任务
                            startDownload(activeTask);
                        }
                    } else {
                        // With no running task, this pass also turns status 16 into 1, since it
                        // skips only 2 and 300. startNextDownload then picks the first waiting
                        // task.
                        for (DownloadItem downloadTask : copyMap.values( )) {
                            if (downloadTask.status != 2 && downloadTask.status != 300) {
                                downloadTask.status = 1;
                                MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                                dispatchMessage(downloadTask, 6);
                            }
                        }
                        taskMap.putAll(copyMap);
                        if (taskMap.size( ) != 0) {
                            startNextDownload( );
                        } else {
                            stopSelf();
                        }
                    }
                }
            } else if (intent.getAction( ).equals(ACTION_RESUME_ALL)) {
                // The extra sets the scope. "500" moves only tasks at 500 or 800 back to 1 and
                // announces them without persisting. Any other value moves every task that is not
                // running to 1 and persists it. A missing extra skips the map pass.
                String msg = intent.getStringExtra(EXTRA_KEY);
                LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
                if (msg != null && taskMap != null) {
                    copyMap.putAll(taskMap);
                    for (DownloadItem downloadTask : copyMap.values( )) {
                        if (msg.equals("500")) {
                            //需要把所有下载失败flag(500) 或者无文件flag(800)，改回待下载的flag(1)
                            if (downloadTask.status == 500 || downloadTask.status == 800) {
                                downloadTask.status = 1;
                                dispatchMessage(downloadTask, 8);
                            }
                        } else {
                            // 如果非下载状态下，其他的更新为待下载状态，其他状态不修改
                            if (downloadTask.status != 2) {
                                downloadTask.status = 1;
                                MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                            }
                        }
                    }
                    taskMap.putAll(copyMap);
                    if (taskMap.size( ) != 0) {
                        startNextDownload( );
                    }
                }
                // Whatever the extra, every database row that is not type 6 is set to 1. In the
                // "500" case this touches more rows than the map pass did.
                DataBase db = LiteOrmHolder.getInstance( );
                ArrayList<DownloadBean> old_global_tasks = db.query(DownloadBean.class);
                ArrayList<EpisodeDownloadBean> listbeans = db.query(EpisodeDownloadBean.class);
                for (DownloadBean db_task : old_global_tasks) {
                    if (db_task.type != 6) {
                        db_task.setDownStatus(1);
                        db.update(db_task);
                    }
                }
                for (EpisodeDownloadBean db_task : listbeans) {
                    if (db_task.type != 6) {
                        db_task.setDownStatus(1);
                        db.update(db_task);
                    }
                }
                MovieDownloadManager2.getInstance( ).scheduleRefresh( );
                MovieDownloadManager.getInstance( ).triggerNext( );
                dispatchMessage(null, 769);
            } else if (intent.getAction( ).equals(ACTION_REMOVE_TASK)) {
                // Removal and cancellation run through ThreadUtils.scheduleNow, so the empty-map
                // check at the end of onStartCommand may still see this task.
                ThreadUtils.scheduleNow(new Runnable( ) {
                    @Override
                    public void run() {
                        // 停止下载
                        taskMap.remove(task.movieId);
                        DownloadManager2.cancelDownload(task.movieId);
                        MovieDownloadManager2.getInstance( ).scheduleRefresh( );
                        MovieDownloadManager.getInstance( ).triggerNext( );
                        dispatchMessage(null, 7);
                    }
                });
            } else if (intent.getAction( ).equals(ACTION_REMOVE_TASKS)) {
                // The list is read from the same extra key as the single task. Each entry is also
                // dropped from LocalCache, and the refresh calls below run outside the runnable.
                List<DownloadItem> taskList = (List<DownloadItem>) intent.getSerializableExtra(ConfigHelper.decryptAes("", ""));
                // 执行移除
                ThreadUtils.scheduleNow(new Runnable( ) {
                    @Override
                    public void run() {
                        for (int i = 0; i < taskList.size( ); i++) {
                            DownloadItem downloadTask = taskList.get(i);
                            LocalCache.getInstance( ).removeDownloadTask(downloadTask.movieId);
                            taskMap.remove(downloadTask.movieId);
                            DownloadManager2.cancelDownload(downloadTask.movieId);
                        }
                    }
                });
                MovieDownloadManager2.getInstance( ).scheduleRefresh( );
                MovieDownloadManager.getInstance( ).triggerNext( );
            } else if (intent.getAction( ).equals(ACTION_SCHEDULE)) {
                // Lets other components prompt the scheduler without changing any status.
                startNextDownload( );
            } else if (intent.getAction( ).equals(ACTION_STOP_ALL)) {
                // Unlike ACTION_PAUSE_ALL, tasks not already at 300 get 800, no database sweep is
                // made, and a broadcast announces the stop.
                LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
                copyMap.putAll(taskMap);
                for (DownloadItem downloadTask : copyMap.values( )) {
                    // 状态不为300的任务改为800，并取消下载任务
                    if (downloadTask.status != 300) {
                        downloadTask.status = 800;
                    }
                    DownloadManager2.cancelDownload(downloadTask.movieId);
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                }
                taskMap.putAll(copyMap);
                dispatchMessage(null, 9);
                sendBroadcastAction(ACTION_STOP_ALL, ConfigHelper.decryptAes("", ""));
            } else if (intent.getAction( ).equals(ACTION_RESET_ALL)) {
                // Cancels every running download and sets tasks that are not paused back to 1. It
                // does not call startNextDownload, so nothing starts here.
                LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
                copyMap.putAll(taskMap);
                for (DownloadItem downloadTask : copyMap.values( )) {
                    // 状态不为300的任务改为待下载，并取消下载任务
                    if (downloadTask.status != 300) {
                        downloadTask.status = 1;
                    }
                    DownloadManager2.cancelDownload(downloadTask.movieId);
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                }
                taskMap.putAll(copyMap);
            } else if (intent.getAction( ).equals(ACTION_FOREGROUND)) {
                showForegroundNotification();
            } else if (intent.getAction( ).equals(ACTION_STOP_SELF)) {
                stopSelf( );
            } else if (intent.getAction( ).equals(ACTION_UPDATE_URL)) {
                // Replaces the stored URL of the matching task. If no task has that id, the map
                // lookup returns null, and the exception from using it is caught and ignored.
                try {
                    // 更新下载的URL地址
                    if (task != null && task.url != null) {
                        DownloadItem mTask = taskMap.get(task.movieId);
                        mTask.url = task.url;
                        MovieDownloadManager2.getInstance( ).applyDownloadUpdate(mTask);
                    }
                } catch (Exception e) {

                }

            } else if (intent.getAction( ).equals(ACTION_START_TASK)) {
                // Makes the requested task the only running one. Every other task in status 2
                // becomes 111, is persisted, announced with code 18 and cancelled.
                // startNextDownload treats 111 like 1, so these tasks can be picked up again
                // later.
                DownloadItem downloadTask = taskMap.get(task.movieId);
                LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
                copyMap.putAll(taskMap);
                for (DownloadItem allTask : copyMap.values( )) {
                    if (allTask.status == 2 && !allTask.movieId.equals(task.movieId)) {
                        allTask.status = 111;
                        MovieDownloadManager2.getInstance( ).applyDownloadUpdate(allTask);
                        dispatchMessage(allTask, 18);
                        DownloadManager2.cancelDownload(allTask.movieId);
                    }
                }


                // The status change is made on the map entry, but startDownload receives the task
                // object from the intent.
                if (downloadTask != null) {
                    downloadTask.status = 2;
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                    dispatchMessage(downloadTask, 18);
                    // 启动任务下载
                    startDownload(task);
                } else {
                    // 数据库中下载中的任务改为111
                    DataBase db = LiteOrmHolder.getInstance( );
                    // For a task not in the map, the database takes its place. Rows in status 2
                    // become 111 and are announced, then the incoming task is persisted as 2 and
                    // announced. No download is started in this branch.
                    ArrayList<DownloadBean> old_global_tasks = db.query(DownloadBean.class);
                    ArrayList<EpisodeDownloadBean> listbeans = db.query(EpisodeDownloadBean.class);
                    for (DownloadBean db_task : old_global_tasks) {
                        if (db_task.getDownStatus( ) == 2) {
                            db_task.setDownStatus(111);
                            db.update(db_task);
                            dispatchMessage(createTaskFromBean(db_task), 18);
                        }
                    }
                    for (EpisodeDownloadBean db_task : listbeans) {
                        if (db_task.getDownStatus( ) == 2) {
                            db_task.setDownStatus(111);
                            db.update(db_task);
                            dispatchMessage(createTaskFromEpisode(db_task), 18);
                        }
                    }
                    task.status = 2;
                    // 更改当前下载任务,并发送下载通知消息
                    MovieDownloadManager2.getInstance( ).applyDownloadUpdate(task);
                    db.query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", task.movieId));

                    dispatchMessage(task, 18);
                }
            } else if (intent.getAction( ).equals(ACTION_SHOW_NOTIFICATION)) {
                startForegroundMode( );
            } else if (intent.getAction( ).equals(ACTION_STOP_SERVICE)) {
                stopForegroundService( );
            }
        }
        // Runs after every action, so any command that leaves taskMap empty, including one with a
        // null intent, ends the service.
        if (taskMap == null || taskMap.size( ) < 1) {
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startNextDownload() {
        // 启动执行一个任务
        if (taskMap == null || taskMap.size( ) < 1) {
            stopSelf();
            return;
        }
        LinkedHashMap<String, DownloadItem> copyMap = new LinkedHashMap<>( );
        copyMap.putAll(taskMap);
        // 检查当前是否有正在下载的任务，如果有则不再执行下载
        for (DownloadItem downloadTask : copyMap.values( )) {
            if (downloadTask.status == 2) {
                return;
            }
        }
        // 如果没有在下载的任务，则启动新下载操作
        for (DownloadItem downloadTask : copyMap.values( )) {
            if (downloadTask.status == 1 || downloadTask.status == 111) {

                // When DownloadManager2 refuses a start, any download it still runs for that id is
                // cancelled and the loop moves on. A start that returns false also moves on and
                // leaves the status unchanged.
                if (DownloadManager2.canStartDownload(downloadTask.movieId)) {
                    // Only a successful start sets status 2, persists it, announces event 6 and
                    // fetches the poster. The break then keeps the start to one task.
                    boolean result = startDownload(downloadTask);
                    if (result) {
                        downloadTask.status = 2;
                        MovieDownloadManager2.getInstance( ).applyDownloadUpdate(downloadTask);
                        dispatchMessage(downloadTask, 6);
                        downloadPoster(downloadTask);
                        break;
                    }
                } else {
                    if (DownloadManager2.isDownloading(downloadTask.movieId)) {
                        DownloadManager2.cancelDownload(downloadTask.movieId);
                    }
                    continue;
                }
            }
        }
        // 重新将内容添加到缓存中
        taskMap.putAll(copyMap);
    }

    private void moveToCache(DownloadItem downloadTask) {
        // The old path is resolved before the name changes. Every match of the pattern is then
        // removed from the name, the file is renamed to the cache path derived from the new name,
        // and the finished row is recorded.
        File oldFile = new File(downloadTask.getDownloadFilePath( ));
        String rex = "";
        Pattern pattern = Pattern.compile(rex);
        Matcher matcher = pattern.matcher(downloadTask.name);
        String newName = matcher.replaceAll("");
        downloadTask.name = newName;
        File newFile = new File(downloadTask.getCashFilePath( ));
        oldFile.renameTo(newFile);
        saveFinishedTask(downloadTask, downloadTask.getCashFilePath( ));
    }

    //已下载文件数据存入数据库中
    private void saveFinishedTask(DownloadItem task, String cashFilePath) {
        // 更新数据库数据
        DataBase db = LiteOrmHolder.getInstance( );
        // Marks the matching rows in both tables as type 6. Each gets the task's status, the read
        // flag and the current time in spare2, plus the cache path as the address when task.type
        // is 4. The method then announces event 5 and refreshes both managers.
        ArrayList<DownloadBean> oldTask = db.query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", task.movieId));
        if (oldTask != null && oldTask.size( ) > 0) {
            DownloadBean bean = oldTask.get(0);
            bean.type = 6;
            bean.downStatus = task.status;
            bean.setRead(true);
            bean.setSpare2(System.currentTimeMillis( ));

            if (task.type == 4) {
                bean.setAddress(cashFilePath);
            }

            db.update(bean, ConflictAlgorithm.Replace);

            EventReporter.noOp();

        }

        ArrayList<EpisodeDownloadBean> listbean = db.query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", task.movieId));
        if (listbean != null && listbean.size( ) > 0) {
            EpisodeDownloadBean bean = listbean.get(0);
            bean.type = 6;
            bean.downStatus = task.status;
            bean.setRead(true);
            bean.setSpare2(System.currentTimeMillis( ));

            if (task.type == 4) {
                bean.setAddress(cashFilePath);
            }

            db.update(bean, ConflictAlgorithm.Replace);

            EventReporter.noOp();
        }

        dispatchMessage(task, 5);
        MovieDownloadManager2.getInstance( ).scheduleRefresh( );
        MovieDownloadManager.getInstance( ).triggerNext( );
    }

    /**
     * 下载海报图片
     *
     * @param task 数据对象
     */
    private void downloadPoster(DownloadItem task) {
        // 如果地址不为空并且id不为空，
        if (!task.path.isEmpty( ) && !task.movieId.isEmpty( )) {
            // 如果文件不存在
            if (!new File(task.path + ConfigHelper.passThrough(ConfigHelper.decryptAes("", ""))).exists( )) {
                // Requests the poster only when path and movieId are non-empty and the configured
                // poster file is missing under path. The request runs on the io scheduler, and
                // every result, including errors, is ignored.
                DataManager.getInstance( ).downloadImage(task.posterUrl, task.path).subscribeOn(Schedulers.io( )).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>( ) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(File result) {
                    }
                });
            }
        }
    }

    /**
     * Reports the total size of the download directory; for a movie ID containing "@@" the report carries additional list details.
     *
     * @param downloadTask The task whose file size is to be reported.
     */
    private void reportDownloadSize(DownloadItem downloadTask) {
        // Sizes the whole parent directory of the download file, not the file alone, so every
        // other file in that folder is counted too.
        long totalSize = FileIntentHelper.getDirectorySize(new File(downloadTask.getDownloadFilePath( )).getParentFile( ));
        // Check if the movie ID contains the special identifier "@@"
        if (!TextUtils.isEmpty(downloadTask.movieId) && downloadTask.movieId.contains("@@")) {
            // If the movie ID is special, use additional details
            List<EpisodeDownloadBean> listbeans = LiteOrmHolder.getInstance( ).query(QueryBuilder.create(EpisodeDownloadBean.class).whereIn("", downloadTask.movieId));
            String titleOrder = "";
            String listTitle = "";
            String listID = "";
            String titleID = "";
            String listTitleID = "";

            // Extract detailed information from related beans if available
            if (listbeans != null && listbeans.size( ) > 0) {
                EpisodeDownloadBean bean = listbeans.get(0);
                titleID = MovieDownloadManager.getInstance( ).stripTvIdSuffix(bean.getTvId( ));
                titleOrder = bean.title;
                listID = MovieDownloadManager.getInstance( ).extractSecondPart(bean.getList_id( ));
                listTitle = bean.title;
                listTitleID = MovieDownloadManager.getInstance( ).getPartBeforeSeparator(bean.getList_id( ));
            }

            // Report the total download size with full details
            EventReporter.reportFullDetails(listTitleID, ConfigHelper.decryptAes("", ""), totalSize + "", downloadTask.isAudio ? 1 : 2, downloadTask.videoType, 0, 14, titleID, listTitle, listID, titleOrder, downloadTask.url);
        } else {
            // If the movie ID is not special, report without additional details
            EventReporter.reportFullDetails(downloadTask.movieId + "", ConfigHelper.decryptAes("", ""), totalSize + "", downloadTask.isAudio ? 1 : 2, downloadTask.videoType, 0, 13, "", "", "", "", downloadTask.url);
        }
    }

    private void showForegroundNotification() {
        // Both paths call buildNotification first, which increments notificationId. On the first
        // call the PendingIntent gets request code 1, notificationId becomes 2, and the
        // notification is posted as id 2. API 26+ also makes the service foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            foregroundMode = true;
            Notification notification = buildNotification( );
            startForeground(notificationId, notification);

        } else {
            foregroundMode = true;
            Notification notification = buildNotification( );
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * When foregroundMode is set, counts unfinished rows in both tables: type not 6 and status
     * neither 8 nor 300. Rows with statuses 2, 1 and 300, plus a type-6 row, give runningCount 2.
     * It also assigns notificationManager, which removeNotification and the pre-O notify path
     * depend on.
     */
    private Notification buildNotification() {
        int episodeIndex = 0;
        // 统计任务并更新任务数量
        DataBase db = LiteOrmHolder.getInstance( );
        ArrayList<DownloadBean> oldtasks = db.query(DownloadBean.class);
        ArrayList<EpisodeDownloadBean> listbeans = db.query(EpisodeDownloadBean.class);
        if (foregroundMode) {
            runningCount = 0;
            int index = 0;
            while (index < oldtasks.size( )) {
                DownloadBean bean = oldtasks.get(index);
                // 统计未完成的任务
                if (bean.type != 6) {
                    if (bean.downStatus != 8 && bean.downStatus != 300) {
                        runningCount++;
                    }
                }
                index++;
            }
            while (episodeIndex < listbeans.size( )) {
                EpisodeDownloadBean bean = listbeans.get(episodeIndex);
                // 统计未完成的任务
                if (bean.type != 6) {
                    if (bean.downStatus != 8 && bean.downStatus != 300) {
                        runningCount++;
                    }
                }
                episodeIndex++;
            }
            // 初始数量为0时，记录当前的任务数量
            if (initialTaskCount == 0) {
                initialTaskCount = runningCount;
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(AppConstants.ACTION_OPEN_MAIN);
        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
        // there. Older versions use FLAG_CANCEL_CURRENT, which replaces any earlier PendingIntent
        // with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        String appName = AppUiUtils.getStringById(R.string.app_name);
        ConfigHelper configInstance = ConfigHelper.getInstance( );
        String configValue = configInstance.getConfigValue(157);
        String formatText = FormatUtils.formatText(configValue, runningCount, completedCount);

        // 向notify提示服务中添加一个提示块
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "2";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "2" is created with its sound cleared, so the repeated notification updates
            // play no sound.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID).setContentTitle(ConfigHelper.getInstance( ).getConfigValue(171)).setContentIntent(pendingIntent).setContentText(formatText).setAutoCancel(false).setOngoing(true).setSmallIcon(R.drawable.longconflictsmll).build();
            notification = notificationBuilder.build();
        } else {
            notification = new NotificationCompat.Builder(this).setContentTitle(ConfigHelper.getInstance( ).getConfigValue(171)).setContentIntent(pendingIntent).setContentText(formatText).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(false).setOngoing(true).setSmallIcon(R.drawable.longconflictsmll).build();
        }
        // The id is bumped after the PendingIntent is built, so each notification is posted under
        // one more than its PendingIntent's request code.
        notificationId=notificationId+1;
        return notification;
    }

    public final void startForegroundMode() {
        // A separate foreground path with its own channel. It posts and starts foreground under
        // notificationId + 2, for example 4 when notificationId is 2. isForeground is set before
        // building and reset if anything throws.
        try {
            createNotificationChannel3( );
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            }
            isForeground = true;
            int runningCount = countRunningTasks( );
            String stringById = AppUiUtils.getStringById(R.string.app_name);
            ConfigHelper confignew = ConfigHelper.getInstance( );
            String str = confignew.getConfigValue(157);
            String formatText = FormatUtils.formatText(str, runningCount, completedCount);
            // The title and text fall back to the app name when countRunningTasks returns 0,
            // matching the channel texts set in createNotificationChannel3.
            Notification build = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).setSmallIcon(R.drawable.longconflictsmll).setContentTitle(runningCount == 0 ? stringById : ConfigHelper.getInstance( ).getConfigValue(171)).setContentText(runningCount != 0 ? formatText : stringById).setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_DEFAULT).build();
            NotificationManagerCompat from = NotificationManagerCompat.from(this);
            from.notify(notificationId + 2, build);
            startForeground(notificationId + 2, build);
        } catch (Exception e) {
            e.printStackTrace( );
            isForeground = false;
        }
    }

    private final void stopForegroundService() {
        // Removes the foreground notification, clears isForeground and stops the service;
        // foregroundMode is left as it was.
        try {
            stopForeground(true);
            isForeground = false;
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Gives the same count as buildNotification and stores it in the shared runningCount field.
     * When foregroundMode is false, the scan is skipped and the last stored count is returned,
     * which is 0 if none has run.
     */
    public int countRunningTasks() {
        DataBase db = LiteOrmHolder.getInstance( );
        ArrayList<DownloadBean> oldtasks = db.query(DownloadBean.class);
        ArrayList<EpisodeDownloadBean> listbeans = db.query(EpisodeDownloadBean.class);
        if (foregroundMode) {
            runningCount = 0;
            int index = 0;
            int episodeIndex = 0;
            while (index < oldtasks.size( )) {
                DownloadBean bean = oldtasks.get(index);
                // 统计未完成的任务
                if (bean.type != 6) {
                    if (bean.downStatus != 8 && bean.downStatus != 300) {
                        runningCount++;
                    }
                }
                index++;
            }
            while (episodeIndex < listbeans.size( )) {
                EpisodeDownloadBean bean = listbeans.get(episodeIndex);
                // 统计未完成的任务
                if (bean.type != 6) {
                    if (bean.downStatus != 8 && bean.downStatus != 300) {
                        runningCount++;
                    }
                }
                episodeIndex++;
            }
            // 初始数量为0时，记录当前的任务数量
            if (initialTaskCount == 0) {
                initialTaskCount = runningCount;
            }
        }
        return runningCount;
    }


}
