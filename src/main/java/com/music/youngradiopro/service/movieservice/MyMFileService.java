/*
 * Keeps a queue of movie and episode downloads alive in an Android service and runs them one at a
 * time through DownloadQueue. Tasks live in taskMap, keyed by movie or episode id. onCreate fills
 * it from database rows, and the actions that onStartCommand receives as intents change it
 * afterwards. startNextDownload starts the first waiting task when no entry has status 2, and the
 * progressListener callbacks write progress to the database, then on completion or failure set a
 * new status, persist it through DownloadStore and call startNextDownload again. Each status
 * change goes out as a Message through sendTaskMessage, and the foreground notification counts
 * unfinished database rows.
 */
package com.music.youngradiopro.service.movieservice;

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

import annotations.Keep;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataStore;
import com.music.youngradiopro.data.DownloadClient;
import com.music.youngradiopro.data.bean.Bz4nBean;
import com.music.youngradiopro.data.bean.PyahBean;
import com.music.youngradiopro.data.db.DatabaseManager;
import com.music.youngradiopro.mvc.helper.FileSizeHelper;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.AppStrings;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtil;
import com.music.youngradiopro.util.PrefKeys;
import com.music.youngradiopro.util.StringFormatUtil;

import executor.BackgroundExecutor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载服务
 */
public class MyMFileService extends Service {
    /**
     * 添加下载任务
     */
    public static final String actionAddTask = AppStrings.text("", "");
    /**
     * 更新任务信息(主要url)
     */
    public static final String actionUpdateTask = AppStrings.text("", "");
    /**
     * Replaces only the url of a task already in taskMap; the other fields of the sent bean are
     * ignored.
     */
    public static final String actionUpdateUrl = AppStrings.text("", "");
    /**
     * 添加任务有问题
     */
    public static final String actionInvalidTask = AppStrings.text("", "");
    /**
     * 停止所有任务
     */
    public static final String actionPauseAll = AppStrings.text("", "");
    /**
     * Resume needs the extraKey string extra; without it, or while a running database row still
     * lacks a download url, nothing is resumed.
     */
    public static final String actionResumeAll = AppStrings.text("", "");
    /**
     * With extraKey equal to "500" only tasks with status 500 or 800 are reset; any other value
     * resets every task that is not running.
     */
    public static final String actionRestartAll = AppStrings.text("", "");
    /**
     * Name of the string extra read by the pause, resume and restart actions.
     */
    public static final String extraKey = AppStrings.text("", "");
    /**
     * Removes the single task named by the bean extra, on a background thread.
     */
    public static final String actionRemoveTask = AppStrings.text("", "");
    /**
     * Carries a List of beans under its own extra key instead of a single bean.
     */
    public static final String actionRemoveBatch = AppStrings.text("", "");
    /**
     * Only calls startNextDownload.
     */
    public static final String actionRefresh = AppStrings.text("", "");
    /**
     * Gives every task that is not paused status 800 and stops every task in DownloadQueue.
     */
    public static final String actionCancelAll = AppStrings.text("", "");
    /**
     * Resets tasks to status 1 without starting any of them.
     */
    public static final String actionStartAll = AppStrings.text("", "");
    public static final String actionForeground = AppStrings.text("", "");
    public static final String actionStopService = AppStrings.text("", "");
    /**
     * Moves every other running task to status 111 and starts the one named by the bean extra.
     */
    public static final String actionStartTask = AppStrings.text("", "");
    /**
     * Triggers promoteToForeground.
     */
    public static final String actionShowNotification = AppStrings.text("", "");
    public static final String actionStopForeground = AppStrings.text("", "");

    public static long lastSpeedSample;

    /**
     * A message with what 2 hands in its replyTo Messenger, and from then on sendTaskMessage sends
     * each task message to it as well; other message codes are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Messenger m = msg.replyTo;
                    messenger = m;
                    break;
            }
        }
    };

    /**
     * Set by promoteToForeground, cleared by stopForegroundService and read through
     * isForeground().
     */
    private boolean isForeground;
    /**
     * Holds every task this service knows, keyed by movieId (the tvId for episode rows). Insertion
     * order decides which waiting task startNextDownload tries first, and startNextDownload starts
     * nothing while any entry holds status 2.
     */
    private LinkedHashMap<String, Wa81Bean> taskMap = new LinkedHashMap<String, Wa81Bean>();
    private int maxTasks = 3;
    private NotificationManager notificationManager;
    boolean isDestroyed = false;
    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Keeps the first nonzero count of unfinished rows seen by buildNotification or
     * countActiveTasks; later counts never replace it.
     */
    private int totalTaskCount = 0;
    /**
     * Counts downloads completed while isForegroundStarted is set; shown next to activeCount in
     * the notification text.
     */
    private int doneCount = 0;
    /**
     * Cached count of unfinished rows; recomputed only while isForegroundStarted is set, otherwise
     * the previous value is reused.
     */
    private int activeCount = 0;

    private Messenger messenger;//由 replyTo 传入的信使
    /**
     * Incremented after every buildNotification, so each rebuilt notification and its
     * PendingIntent request code get a new id.
     */
    int notificationId = 1;
    /**
     * Gates the counting in buildNotification and countActiveTasks and the completion bookkeeping
     * in onComplete.
     */
    boolean isForegroundStarted = false;

    /**
     * Passed to DownloadQueue.start by startDownload; the engine reports progress and the final
     * result per movieId here. Callbacks for ids no longer in taskMap are ignored.
     */
    private DownloadEngine.ProgressListener progressListener =  new DownloadEngine.ProgressListener() {
        @Override
        public void onProgress(String movieId, long totalSize, long loadedLength, long incrementLength) {
            Wa81Bean wa81Bean = taskMap.get(movieId);
            if (wa81Bean != null) {
                wa81Bean.totalSize = totalSize;
                wa81Bean.loadingLength = loadedLength;
                wa81Bean.speed += incrementLength;
                // Whole percent, truncated: 512 of 2048 bytes gives 0.25 * 100 = 25.
                wa81Bean.progress = (int) ((loadedLength * 1f) / totalSize * 100);
                long time = new Date().getTime();
                // The first callback only opens the timing window and drops the bytes counted so
                // far, so speed holds the bytes received since the last sample.
                if (wa81Bean.currentTime ==0) {
                    wa81Bean.currentTime = time;
                    wa81Bean.speed = 0;

                } else if(time - wa81Bean.currentTime> 1000){
                    // A copy is handed on so that later callbacks, which keep changing the live
                    // bean, don't alter what the message receiver and the background save see.
                    Wa81Bean wa81Bean1 = new Wa81Bean();
                    wa81Bean1.speed = wa81Bean.speed;
                    wa81Bean1.totalSize = wa81Bean.totalSize;
                    wa81Bean1.loadingLength = wa81Bean.loadingLength;
                    wa81Bean1.progress = wa81Bean.progress;
                    wa81Bean1.status = wa81Bean.status;
                    wa81Bean1.url = wa81Bean.url;
                    wa81Bean1.movieId = wa81Bean.movieId;
                    wa81Bean1.name = wa81Bean.name;
                    wa81Bean1.path = wa81Bean.path;
                    wa81Bean1.posterUrl = wa81Bean.posterUrl;
                    wa81Bean1.videoFrom = wa81Bean.videoFrom;
                    wa81Bean1.rights = wa81Bean.rights;
                    sendTaskMessage(wa81Bean1, 16);
                    saveProgress(wa81Bean1);
                    // Opens the next sampling window.
                    wa81Bean.currentTime = time;
                    wa81Bean.speed = 0;


                }

            }
        }

        // code 0 means finished, while 1, 2, 3 and 4 choose other end states. Each branch persists
        // a status, and apart from the early returns all of them fall through to startNextDownload
        // and the store notifications at the end.
        @Override
        public void onComplete(String movieId, int code, String errorinfo) {
            String name = "";
            Wa81Bean wa81Bean = taskMap.get(movieId);
            if (wa81Bean != null) {
                if (code == 0) {
                    // A download path ending with this suffix is treated as complete without the
                    // size check in the else branch.
                    if (wa81Bean.getDownloadFilePath().endsWith(AppStrings.text("", "")) ){
                        wa81Bean.status=8;
                        // Reported before moveCompletedFile, while the file still sits in its
                        // download directory.
                        reportDownloadSize(wa81Bean);

                        moveCompletedFile(wa81Bean);
                        //下完之后  删除改组 数据
                        DataStore.getInstance().remove(movieId);
                        taskMap.remove(movieId);
                        startNextDownload();
                        if (isForegroundStarted) {
                            doneCount += 1;
                            showForegroundNotification();
                            if (taskMap.size()==0){
                                // When the last task finishes while the notification is up, the
                                // service stops itself.
                                stopSelf();
                            }
                        }
                        return;
                    } else {

                        // A transfer counts as finished only when its reported bytes equal a
                        // nonzero total; anything else is paused with status 300.
                        if (wa81Bean.totalSize != 0 && wa81Bean.loadingLength != 0 && wa81Bean.totalSize == wa81Bean.loadingLength) {
                            File file = new File(wa81Bean.getDownloadFilePath());
                            // Checks against the file on disk: a total of 1000 with a 900-byte
                            // file leaves the task at status 300 for a later retry.
                            if (wa81Bean.totalSize != file.length() || file.length() < wa81Bean.totalSize) {
                                wa81Bean.status = 300;
                                DownloadStore.getInstance().save(wa81Bean);
                                startNextDownload();
                                return;
                            }
                            // Status 8 has to be set before moveCompletedFile, because saveStatus
                            // copies result.status into the database rows.
                            wa81Bean.status = 8;
                            //自动下载封面图
                            prefetchPoster(wa81Bean);
                            //检查下载文件是否存在
                            if (file.exists()) {
                                // 下载文件不足50字节的，不允许重命名
                                if (wa81Bean.loadingLength < 50) {
                                    // A file under 50 bytes puts the task back to status 1, so it
                                    // is picked up again instead of being renamed.
                                    wa81Bean.status = 1;
                                    DownloadStore.getInstance().save(wa81Bean);
                                    startNextDownload();
                                    return;
                                }
                                reportDownloadSize(wa81Bean);
                                // When the file is missing, the size report and the rename are
                                // skipped, but the task is still removed from DataStore and
                                // taskMap.
                                moveCompletedFile(wa81Bean);
                            }
                            DataStore.getInstance().remove(movieId);
                            taskMap.remove(movieId);
                            startNextDownload();
                            if (isForegroundStarted) {
                                doneCount += 1;
                                showForegroundNotification();
                                if (taskMap.size()==0){
                                    stopSelf();
                                }
                            }
                        } else {
                            // Reached when the reported bytes fall short of the total or either
                            // value is zero.
                            wa81Bean.status = 300;
                            DownloadStore.getInstance().save(wa81Bean);
                            startNextDownload();
                        }
                    }
                } else if (code == 2) {
                    // Codes 2 and 3 both end with status 500 and message 8; only code 3 also
                    // reports the failure.
                    wa81Bean.status = 500;
                    DownloadStore.getInstance().save(wa81Bean);
                    sendTaskMessage(wa81Bean, 8);

                } else if (code == 3) {
                    wa81Bean.status = 500;
                    DownloadStore.getInstance().save(wa81Bean);
                    sendTaskMessage(wa81Bean, 8);
                    // Ids containing @@ are looked up through MovieHelper.queryEpisodes and
                    // reported with event type 14 plus the keys and list name found. Other ids are
                    // reported with type 13, the raw movieId and blank keys.
                    if(!TextUtils.isEmpty(wa81Bean.movieId) && wa81Bean.movieId.contains("@@")){
                        List<PyahBean> pyahBeans = MovieHelper.getInstance().queryEpisodes(wa81Bean.movieId);
                        String ktvId = "";
                        String prKtitle = "";
                        String fsktvId = "";
                        String fsprKtitle = "";
                        if (pyahBeans != null && pyahBeans.size() > 0) {
                            PyahBean pyahBean = pyahBeans.get(0);
                            ktvId = MovieHelper.getInstance().getTvKey(pyahBean.getTvId());
                            prKtitle = pyahBean.title;
                            fsktvId = MovieHelper.getInstance().getListKey(pyahBean.getList_id());
                            fsprKtitle = pyahBean.title;
                            name = MovieHelper.getInstance().getListName(pyahBean.getList_id());

                        }
                        EventReporter.reportDownload(name, AppStrings.text("", "") + errorinfo,
                                FormatUtil.formatSize(App.getInstance(), wa81Bean.totalSize), wa81Bean.isAudio ? 1 : 2
                                , wa81Bean.videoType, 0, 14, ktvId, prKtitle, fsktvId, fsprKtitle, wa81Bean.url);
                    }else {
                        EventReporter.reportDownload("" + wa81Bean.movieId, AppStrings.text("", "") + errorinfo,
                                "" + wa81Bean.totalSize, wa81Bean.isAudio ? 1 : 2
                                , wa81Bean.videoType, 0, 13, "", "", "", "", wa81Bean.url);
                    }

                } else if (code == 4) {
                    // Error texts containing either of these AppStrings texts end as status 500,
                    // like codes 2 and 3.
                    if(!TextUtils.isEmpty(errorinfo) && errorinfo.contains(AppStrings.text("", ""))|| errorinfo.contains(AppStrings.text("", ""))){
                        wa81Bean.status = 500;
                        DownloadStore.getInstance().save(wa81Bean);
                        sendTaskMessage(wa81Bean, 8);
                    }else {
                        // Statuses 111 and 300 are left alone, so a task moved aside by
                        // actionStartTask or paused by an action keeps that status even if its
                        // transfer later ends with code 4.
                        if (wa81Bean.status != 111 && wa81Bean.status != 300) {
                            wa81Bean.status = 16;
                            // 失败时将当前的错误原因存入数据库
                            String desc = errorinfo;
                            wa81Bean.errorinfo = desc;
                            // The error text goes into the stored record through saveWithError.
                            DownloadStore.getInstance().saveWithError(wa81Bean,errorinfo);
                            if (!TextUtils.isEmpty(errorinfo) && errorinfo.contains(AppStrings.text("", ""))) {
                                DownloadStore.getInstance().saveWithError(wa81Bean,errorinfo);
                            } else {
                                DownloadStore.getInstance().save(wa81Bean);
                            }

                            sendTaskMessage(wa81Bean, 17);
                        }
                    }

                    //下载失败
                    if (errorinfo.contains(AppStrings.text("", ""))){
                        return;
                    }else {
                        if(!TextUtils.isEmpty(wa81Bean.movieId) && wa81Bean.movieId.contains("@@")){
                            List<PyahBean> pyahBeans = MovieHelper.getInstance().queryEpisodes(wa81Bean.movieId);
                            String ktvId = "";
                            String prKtitle = "";
                            String fsktvId = "";
                            String fsprKtitle = "";
                            if (pyahBeans != null && pyahBeans.size() > 0) {
                                PyahBean pyahBean = pyahBeans.get(0);
                                ktvId = MovieHelper.getInstance().getTvKey(pyahBean.getTvId());
                                prKtitle = pyahBean.title;
                                fsktvId = MovieHelper.getInstance().getListKey(pyahBean.getList_id());
                                fsprKtitle = pyahBean.title;
                                name = MovieHelper.getInstance().getListName(pyahBean.getList_id());

                            }
                            EventReporter.reportDownload(name, AppStrings.text("", "") + errorinfo,
                                    FormatUtil.formatSize(App.getInstance(), wa81Bean.totalSize), wa81Bean.isAudio ? 1 : 2
                                    , wa81Bean.videoType, 0, 14, ktvId, prKtitle, fsktvId, fsprKtitle, wa81Bean.url);
                        }else {
                            EventReporter.reportDownload("" + wa81Bean.movieId, AppStrings.text("", "") + errorinfo,
                                    "" + wa81Bean.totalSize, wa81Bean.isAudio ? 1 : 2
                                    , wa81Bean.videoType, 0, 13, "", "", "", "", wa81Bean.url);
                        }
                    }



                } else if (code == 1) {
                    // The task goes back to status 1, so the startNextDownload call just below may
                    // start it again if it is the first waiting task.
                    wa81Bean.status = 1;
                    DownloadStore.getInstance().save(wa81Bean);
                    sendTaskMessage(wa81Bean, 7);
                }
                // Every outcome reaches this tail except the early returns. On some code-0 paths
                // startNextDownload has already run once, and a second call starts nothing if the
                // first set a task to status 2.
                startNextDownload();
                DownloadStore.getInstance().notifyChanged();
                MovieHelper.getInstance().notifyChanged();

            }
        }
        // Runs on BackgroundExecutor with the snapshot copy. It writes progress, loaded and total
        // bytes into the first Bz4nBean row with the same movie_id and into the first entry of
        // MovieHelper.queryEpisodes. The whole episode list is written back, with only its first
        // element changed.
        public void saveProgress(final Wa81Bean wa81Bean) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<Bz4nBean> bz4nBeen = DatabaseManager.getDatabase().query( QueryBuilder.create(Bz4nBean.class)
                            .whereIn("movie_id",wa81Bean.movieId));
                    if (bz4nBeen!= null && bz4nBeen.size()>0){
                        Bz4nBean bz4nBean = bz4nBeen.get(0);
                        bz4nBean.setProgress(wa81Bean.progress);
                        bz4nBean.setLoadingLength(wa81Bean.loadingLength);
                        bz4nBean.setTotalSize(wa81Bean.totalSize);
                        DatabaseManager.getDatabase().update(bz4nBean, ConflictAlgorithm.Replace);
                    }
                    List<PyahBean> pyahBeans = MovieHelper.getInstance().queryEpisodes(wa81Bean.movieId);
                    if (pyahBeans!= null && pyahBeans.size()>0){
                        PyahBean pyahBean = pyahBeans.get(0);
                        pyahBean.setProgress(wa81Bean.progress);
                        pyahBean.setLoadingLength(wa81Bean.loadingLength);
                        pyahBean.setTotalSize(wa81Bean.totalSize);
                        DatabaseManager.getDatabase().update(pyahBeans, ConflictAlgorithm.Replace);
                    }
                }
            });
        }
    };

    /**
     * Sends an app-wide broadcast carrying one Serializable extra under a fixed key; used for the
     * invalid-task and cancel-all notices.
     */
    private void broadcastAction(String action,Serializable wa81Bean) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(AppStrings.text("", ""), wa81Bean);
        sendBroadcast(intent);
    }


    /**
     * Each task update goes out as one Message. what is the event code, obj is the task (null for
     * whole-queue events such as 1793, 769, 9 and removals) and arg1 is always 1002. The message
     * is handed to EventBus.getDefault() through q and, if a Messenger was registered, sent
     * through it too; any exception is printed and swallowed.
     */
    private void sendTaskMessage(Wa81Bean task, int what) {

        try {
            Message msg = new Message();
            msg.what = what;
            msg.obj = task;
            msg.arg1 = 1002;
            EventBus.getDefault().q(msg);
            Messenger m = messenger;
            if (m != null) m.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel id used by promoteToForeground and createNotificationChannel2; buildNotification
     * uses its own channel "2".
     */
    private final String channelId = AppStrings.text("", "");

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Local clients get LocalBinder and call getService for direct access to this instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else, and also assigns notificationManager through
        // buildNotification.
        showForegroundNotification();
        DataBase db = DatabaseManager.getDatabase();
        // Rebuilds taskMap from the database so unfinished downloads survive a restart of the
        // service.
        ArrayList<Bz4nBean> bean = db.query(Bz4nBean.class);
        ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                Bz4nBean bz4nBean = bean.get(i);
                // Only rows of type 3 that haven't reached status 8 are restored, and each keeps
                // its stored status.
                if (bz4nBean.type == 3 && bz4nBean.downStatus !=8) {
                    Wa81Bean bz4nBean1 = new Wa81Bean();
                    if(!TextUtils.isEmpty(bz4nBean.fileName)){
                       if( !bz4nBean.fileName.contains(AppStrings.text("", ""))){
                           // Makes the name start with the movie id and a separator; the rewritten
                           // fileName is used only for the task name and is not written back here.
                           bz4nBean.fileName = bz4nBean.getMovie_id() + AppStrings.text("", "") + bz4nBean.fileName;
                       }
                    }
                    bz4nBean1.name = bz4nBean.fileName + "." + bz4nBean.getVideoType();
                    bz4nBean1.url = bz4nBean.downUrl;
                    bz4nBean1.path = bz4nBean.path;
                    bz4nBean1.movieId = bz4nBean.getMovie_id();
                    bz4nBean1.status = bz4nBean.downStatus;
                    bz4nBean1.rights = bz4nBean.getSpare3();
                    bz4nBean1.videoType = bz4nBean.getVideoType();
                    bz4nBean1.type = bz4nBean.videoFormat;
                    // videoFrom 0 marks a Bz4nBean task; enqueueTask uses the same field to choose
                    // which table to query.
                    bz4nBean1.videoFrom = 0;
                    bz4nBean1.posterUrl = bz4nBean.downPosterUrl;
                    taskMap.put(bz4nBean1.movieId, bz4nBean1);
                }
            }
        }
        if (pyahBeans != null && pyahBeans.size() > 0) {
            for (int i = 0; i < pyahBeans.size(); i++) {
                PyahBean pyahBean = pyahBeans.get(i);
                if (pyahBean.type == 3 && pyahBean.downStatus != 8) {
                    Wa81Bean bz4nBean1 = new Wa81Bean();
                    if(!TextUtils.isEmpty(pyahBean.fileName)){
                        // Episode names get the prefix listId&&tvId&&listTitle&&: list L1, tv T9,
                        // title Show, file ep1 and type mp4 give the task name
                        // L1&&T9&&Show&&ep1.mp4.
                        if( !pyahBean.fileName.contains("&&")){
                            pyahBean.fileName = pyahBean.getList_id()+"&&"+pyahBean.getTvId()+"&&"+pyahBean.listTitle+"&&"+ pyahBean.fileName;
                        }
                    }
                    bz4nBean1.name = pyahBean.fileName + "." + pyahBean.getVideoType();
                    bz4nBean1.url = pyahBean.downUrl;
                    bz4nBean1.path = pyahBean.path;
                    // Episode tasks are keyed by tvId, the same id fromPyah puts in movieId.
                    bz4nBean1.movieId = pyahBean.tvId;
                    bz4nBean1.status = pyahBean.downStatus;
                    bz4nBean1.videoType = pyahBean.getVideoType();
                    bz4nBean1.type = pyahBean.videoFormat;
                    bz4nBean1.videoFrom = 1;
                    bz4nBean1.posterUrl = pyahBean.downPosterUrl;
                    bz4nBean1.rights = pyahBean.getSpare3();
                    taskMap.put(bz4nBean1.movieId, bz4nBean1);
                }
            }
        }
    }

    /**
     * Puts the download-count notification up, as a foreground service from Android O on and as a
     * plain notification before that.
     */
    private void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must be set before buildNotification runs, otherwise that method skips its counting
            // and shows the previous counts.
            isForegroundStarted = true;
           // notificationId is read before buildNotification increments it, so the first call uses
           // id 1.
           startForeground(notificationId,  buildNotification());
        }else {
            isForegroundStarted = true;
            Notification foregroundNotification = buildNotification();
            // buildNotification has already run here, which assigned notificationManager and
            // incremented notificationId, so the first post uses id 2.
            notificationManager.notify(notificationId,foregroundNotification);
        }
    }


    /**
     * Returned from onBind; getService gives in-process callers this service instance.
     */
    public final class LocalBinder extends Binder {
        @Keep
        public final MyMFileService getService() {
            return MyMFileService.this;
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command refreshes the foreground notification and its counts before the
        // action is handled.
        showForegroundNotification();
        if (intent != null && intent.getAction() != null) {
            // Most actions read their Wa81Bean under this key; actions that don't use it may
            // arrive without one.
            Wa81Bean b = (Wa81Bean) intent.getSerializableExtra(AppStrings.text("", ""));
                if (intent.getAction().equals(actionAddTask)) {
                        // A task needs a movieId, a name and a path; otherwise only the
                        // invalid-task broadcast goes out and nothing is queued.
                        if (TextUtils.isEmpty(b.movieId) || TextUtils.isEmpty(b.name)
                                || TextUtils.isEmpty(b.path)) {
                                broadcastAction(actionInvalidTask, AppStrings.text("", ""));
                        } else {
                                enqueueTask(b);
                        }
                } else if (intent.getAction().equals(actionUpdateTask)) {
                    Wa81Bean bz4nBean = taskMap.get(b.movieId);
                    // The new url is taken only when the task is known, already had a url, and the
                    // new one is non-empty and different.
                    if (bz4nBean != null&&bz4nBean.url!=null&&!bz4nBean.url.equals(b.url)&&!TextUtils.isEmpty(b.url)) {
                        bz4nBean.url = b.url;
                        DownloadStore.getInstance().save(bz4nBean);
                    }
                    if (bz4nBean != null) {
                        // Works as a toggle: a running task is paused, a task that is neither
                        // waiting nor flagged 111 by the sender becomes waiting, and anything else
                        // is paused.
                        if (bz4nBean.status == 2) {
                            bz4nBean.status = 300;
                            sendTaskMessage(bz4nBean, 7);
                            DownloadQueue.stop(bz4nBean.movieId);
                            // The next task starts only when no running database row is still
                            // waiting for its url.
                            if (taskMap.size() != 0 && !hasPendingUrl()) {
                                startNextDownload();
                            }
                        } else if (bz4nBean.status != 1 && b.status != 111) {
                            bz4nBean.status = 1;
                            sendTaskMessage(bz4nBean, 6);
                            if (taskMap.size() != 0) {
                                startNextDownload();
                            }
                        } else {
                            bz4nBean.status = 300;
                            sendTaskMessage(bz4nBean, 7);
                            DownloadQueue.stop(bz4nBean.movieId);
                        }
                        DownloadStore.getInstance().save(bz4nBean);
                    } else {
                        // An unknown task is kept but paused; startNextDownload never picks status
                        // 300, so the task waits for a later action.
                        b.status =300;
                        DownloadStore.getInstance().save(b);
                        taskMap.put(b.movieId, b);
                        if (taskMap.size() != 0) {
                            startNextDownload();
                        }
                    }
                    DownloadStore.getInstance().notifyChanged();
                    MovieHelper.getInstance().notifyChanged();

                } else if (intent.getAction().equals(actionPauseAll)) {
                    intent.getStringExtra(extraKey);
                    LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
                    // Iterates a copy; the bean objects are shared, so status changes reach
                    // taskMap directly.
                    list.putAll(taskMap);
                    //now copied to a temporary variable and also changed it is status
                    for (Wa81Bean wa81Bean : list.values()) {
                        wa81Bean.status = 300;
                        DownloadQueue.stop(wa81Bean.movieId);
                        DownloadStore.getInstance().save(wa81Bean);
                    }
                    taskMap.putAll(list);
                    DataBase db = DatabaseManager.getDatabase();
                    ArrayList<Bz4nBean> bean = db.query(Bz4nBean.class);
                    ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);
                    for (Bz4nBean bz4nBean : bean) {
                        // Rows of type 6 are finished downloads and keep their status; every other
                        // row is stored as 300, including rows that are not in taskMap.
                        if (bz4nBean.type !=6){
                            bz4nBean.setDownStatus(300);
                            db.update(bz4nBean);
                        }
                    }
                    for (PyahBean pyahBean : pyahBeans) {
                        if (pyahBean.type !=6){
                            pyahBean.setDownStatus(300);
                            db.update(pyahBean);
                        }
                    }
                    // Whole-queue event, so no task is attached.
                    sendTaskMessage(null, 1793);



                } else if (intent.getAction().equals(actionResumeAll)) {
                    String ss = intent.getStringExtra(extraKey);
                    LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
                    Wa81Bean firstItem = null;
                    // Nothing resumes while a running row still has no url or when the extraKey
                    // extra is missing.
                    if (!hasPendingUrl() && taskMap != null
                            && ss != null ) {
                        list.putAll(taskMap);
                        //now copied to a temporary variable and also changed it is status
                        for (Wa81Bean wa81Bean : list.values()) {

                            // The first running task found stays running, and any later task with
                            // status 2 falls into the else and is reset to 1. Example: A(2), B(2),
                            // C(300), D(16) leaves A running, sets B to 1 and leaves C and D
                            // unchanged.
                            if (firstItem == null && wa81Bean.status == 2) {
                                firstItem = wa81Bean;
                            } else {
                                if (wa81Bean.status !=300 && wa81Bean.status!=16) {
                                    wa81Bean.status = 1;
                                    DownloadStore.getInstance().save(wa81Bean);
                                    sendTaskMessage(wa81Bean, 6);
                                }
                            }
                        }
                        if (firstItem != null) {
                            // Started directly only when DownloadQueue reports it isn't busy;
                            // startNextDownload is not called in this case.
                            if (!DownloadQueue.isBusy()) {
                                startDownload(firstItem);
                            }
                        } else {
                            for (Wa81Bean wa81Bean : list.values()) {
                                // With no running task, this pass also resets status 16 tasks, so
                                // every task except the paused ones becomes waiting.
                                if (wa81Bean.status !=2&& wa81Bean.status!=300) {
                                    wa81Bean.status = 1;
                                    DownloadStore.getInstance().save(wa81Bean);
                                    sendTaskMessage(wa81Bean, 6);
                                }
                            }
                            taskMap.putAll(list);
                            if (taskMap.size() != 0 ) {
                                startNextDownload();
                            } else {
                                // An empty taskMap stops the service.
                                stopSelf();
                            }
                        }
                    }
                } else if (intent.getAction().equals(actionRestartAll)) {
                    String ss = intent.getStringExtra(extraKey);
                    LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
                    if (taskMap != null && ss != null ) {
                        list.putAll(taskMap);
                        //now copied to a temporary variable and also changed it is status
                        for (Wa81Bean wa81Bean : list.values()) {
                            //错误
                            if(ss.equals("500")){
                                if (wa81Bean.status == 500 || wa81Bean.status == 800) {
                                    wa81Bean.status = 1;
                                    sendTaskMessage(wa81Bean, 8);
                                }
                            }else {
                                if (wa81Bean.status != 2) {
                                    wa81Bean.status = 1;
                                    DownloadStore.getInstance().save(wa81Bean);
                                }
                            }



                        }
                        taskMap.putAll(list);
                        if (taskMap.size() != 0) {
                            startNextDownload();
                        }
                    }

                    // Runs even without the extra: every database row not of type 6 is set to
                    // status 1.
                    DataBase db = DatabaseManager.getDatabase();
                    ArrayList<Bz4nBean> bean = db.query(Bz4nBean.class);
                    ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);
                    for (Bz4nBean bz4nBean : bean) {
                        if (bz4nBean.type !=6){
                            bz4nBean.setDownStatus(1);
                            db.update(bz4nBean);
                        }
                    }
                    for (PyahBean pyahBean : pyahBeans) {
                        if (pyahBean.type !=6){
                            pyahBean.setDownStatus(1);
                            db.update(pyahBean);
                        }
                    }
                    DownloadStore.getInstance().notifyChanged();
                    MovieHelper.getInstance().notifyChanged();
                    sendTaskMessage(null, 769);
                } else if (intent.getAction().equals(actionRemoveTask)) {
                    // The map removal and DownloadQueue.stop happen on a BackgroundExecutor
                    // thread, not on the thread handling the intent.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            taskMap.remove(b.movieId);
                            DownloadQueue.stop(b.movieId);
                            DownloadStore.getInstance().notifyChanged();
                            MovieHelper.getInstance().notifyChanged();
                            sendTaskMessage(null, 7);
                        }
                    });

                } else if (intent.getAction().equals(actionRemoveBatch)) {
                    // The batch arrives as a List under its own key, and each entry is also
                    // removed from DataStore.
                    List<Wa81Bean> bean = (List<Wa81Bean>) intent.getSerializableExtra(AppStrings.text("", ""));
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < bean.size(); i++) {

                                Wa81Bean result = bean.get(i);

                                DataStore.getInstance().remove(result.movieId);

                                taskMap.remove(result.movieId);
                                DownloadQueue.stop(result.movieId);

                            }

                        }
                    });
                    // These calls run right after the job is queued, not after it finishes.
                    DownloadStore.getInstance().notifyChanged();
                    MovieHelper.getInstance().notifyChanged();

                } else if (intent.getAction().equals(actionRefresh)) {
                        startNextDownload();
                } else if (intent.getAction().equals(actionCancelAll)) {
                    LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
                    list.putAll(taskMap);
                    for (Wa81Bean wa81Bean : list.values()) {
                        // Paused tasks stay at 300 and every other task becomes 800; all of them
                        // are stopped and saved.
                        if(wa81Bean.status != 300){
                            wa81Bean.status = 800;
                        }
                        DownloadQueue.stop(wa81Bean.movieId);
                        DownloadStore.getInstance().save(wa81Bean);
                    }
                    taskMap.putAll(list);
                    sendTaskMessage(null, 9);
                    broadcastAction(actionCancelAll, AppStrings.text("", ""));
                } else if (intent.getAction().equals(actionStartAll)) {
                        LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
                        list.putAll(taskMap);
                        for (Wa81Bean wa81Bean : list.values()) {
                            // Every task except the paused ones becomes 1 and is stopped; nothing
                            // starts here, and the next startNextDownload call picks them up.
                            if(wa81Bean.status != 300){
                                wa81Bean.status = 1;
                            }
                            DownloadQueue.stop(wa81Bean.movieId);
                            DownloadStore.getInstance().save(wa81Bean);
                        }
                        taskMap.putAll(list);
                } else if (intent.getAction().equals(actionForeground)) {
                    showForegroundNotification();


                }else if (intent.getAction().equals(actionStopService)) {
                    stopSelf();

                }else if (intent.getAction().equals(actionUpdateUrl)) {
                    //这里暂时只更新url，其它不用管
                    try {
                        // If the movieId isn't in taskMap, the lookup gives null and the resulting
                        // exception is absorbed by the empty catch.
                        if (b!= null && b.url!=null){
                            Wa81Bean bz4nBean = taskMap.get(b.movieId);
                                bz4nBean.url=  b.url;
                                DownloadStore.getInstance().save(bz4nBean);
                        }
                    } catch (Exception e) {
                    }

                }else if (intent.getAction().equals(actionStartTask)) {
                    Wa81Bean bz4nBean = taskMap.get(b.movieId);

                    LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
                    list.putAll(taskMap);
                    for (Wa81Bean wa81 : list.values()) {
                        // Every other running task is stopped and marked 111, which
                        // startNextDownload later treats like a waiting task.
                        if (wa81.status == 2 && !wa81.movieId.equals(b.movieId)){
                            wa81.status =111 ;
                            DownloadStore.getInstance().save(wa81);
                            sendTaskMessage(wa81, 18);
                            DownloadQueue.stop(wa81.movieId);
                        }


                    }

                    // A known task is marked running and then started with the bean from the
                    // intent.
                    if (bz4nBean!= null){

                        bz4nBean.status = 2;
                        DownloadStore.getInstance().save(bz4nBean);
                        sendTaskMessage(bz4nBean, 18);
                        startDownload(b);
                    }else {
                        // For a task not in taskMap, running rows in both tables are marked 111 in
                        // the database instead.
                        DataBase db = DatabaseManager.getDatabase();
                        ArrayList<Bz4nBean> bean = db.query(Bz4nBean.class);
                        ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);

                        for (Bz4nBean bz4nBean1 : bean) {
                            if (bz4nBean1.getDownStatus() == 2){
                                bz4nBean1.setDownStatus(111);
                                db.update(bz4nBean1);
                                sendTaskMessage(fromBz4n(bz4nBean1), 18);

                            }
                        }
                        for (PyahBean pyahBean : pyahBeans) {
                            if (pyahBean.getDownStatus() == 2){
                                pyahBean.setDownStatus(111);
                                db.update(pyahBean);
                                sendTaskMessage(fromPyah(pyahBean), 18);
                            }
                        }

                        b.status = 2;
                        DownloadStore.getInstance().save(b);
                        db.query( QueryBuilder.create(PyahBean.class)
                                .whereIn("",b.movieId));

                        sendTaskMessage(b, 18);


                    }

                }else if (intent.getAction().equals(actionShowNotification)) {
                    //在前台运行
                    promoteToForeground();
                }
                else if ( intent.getAction().equals(actionStopForeground)) {
                   stopForegroundService();
                }
            }

        // After any start command the service stops itself if no task remains.
        if (taskMap == null || taskMap.size() < 1) this.stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification before isDestroyed is set.
        cancelForegroundNotification();
        isDestroyed = true;

    }

    /**
     * 取消前台通知
     */
    private void cancelForegroundNotification() {
        // notificationManager is set only once buildNotification has run, so before that nothing
        // is cancelled.
        NotificationManager manager = notificationManager;
        if (manager != null) {
            isForegroundStarted = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // stopForeground(true) also removes the foreground notification, and the return
                // skips the cancel below.
                stopForeground(true);
                return;
            }
            manager.cancel(2);
        }
    }


    /**
     * Returns true when DownloadQueue accepted the task; startNextDownload marks a task running
     * only in that case.
     */
    private boolean startDownload(Wa81Bean result) {
        return DownloadQueue.start(result, this.progressListener);
    }

    /**
     * 任务入队列
     */
    private void enqueueTask(Wa81Bean b) {
        // A null bean stops the service.
        if (b != null) {
            DataBase db = DatabaseManager.getDatabase();
            // videoFrom 0 matches the incoming task against its stored Bz4nBean row; any other
            // value uses the PyahBean table.
            if (b.videoFrom==0){
                ArrayList<Bz4nBean> bz4nBeans = db.query(QueryBuilder.create(Bz4nBean.class).whereIn(AppStrings.text("", ""),b.movieId));

                if (bz4nBeans!= null && bz4nBeans.size()>0){
                    Bz4nBean bz4nBean = bz4nBeans.get(0);
                    // The stored row decides: a paused task stays paused, and a running one is
                    // started at once, bypassing startNextDownload's one-at-a-time check. A row
                    // with 111 returns without adding the task.
                    if (bz4nBean.downStatus==300){
                        b.status = 300;
                    } else if (bz4nBean.downStatus==2){
                        b.status = 2;
                        taskMap.put(b.movieId, b);
                        startDownload(b);
                        return;
                    }else if (bz4nBean.downStatus == 111){
                        return;
                    }else if (b.status == 0){
                        b.status = 1;
                    }
                }else {
                    if (b.status==0){
                        b.status = 1;
                    }
                }
            }else {
                ArrayList<PyahBean> pyahBeans = db.query(QueryBuilder.create(PyahBean.class)
                        .whereIn("",b.movieId));
                if (pyahBeans!= null && pyahBeans.size()>0){
                    PyahBean pyahBean = pyahBeans.get(0);
                    if (pyahBean.downStatus==300){
                        b.status = 300;
                    }else if (pyahBean.downStatus==2){
                        b.status = 2;
                        taskMap.put(b.movieId, b);
                        startDownload(b);
                        return;
                    }else if (pyahBean.downStatus == 111){
                        return;

                    }else if (b.status == 0){
                        b.status = 1;
                    }
                }else {
                    if (b.status==0){
                        b.status = 1;
                    }
                }
            }
            // Any earlier entry with the same movieId is replaced.
            taskMap.put(b.movieId, b);
            DownloadStore.getInstance().save(b);
            startNextDownload();
        }else {
            this.stopSelf();
        }
    }

    /**
     * 启动下一个下载，如果已有正在下载的任务则返回
     */
    private void startNextDownload() {
        // Stops the service once no task is left.
        if (taskMap == null||taskMap.size()<1) {
            stopSelf();
            return;
        }
        LinkedHashMap<String, Wa81Bean> list = new LinkedHashMap<>();
        list.putAll(taskMap);
        //if any other task is running, return
        boolean isAnyDownloading = false;
        // Only one task runs at a time: any entry with status 2 ends the call.
        for (Wa81Bean wa81Bean : list.values()) {
            if (wa81Bean.status == 2) {
                isAnyDownloading = true;
                break;
            }
        }
        if (isAnyDownloading) {
            return;
        }
        for (Wa81Bean wa81Bean : list.values()) {
            // Candidates are waiting tasks (1) and tasks set aside by actionStartTask (111), taken
            // in insertion order. Example: with A(300), B(1) refused by canStart and C(111), B is
            // skipped and C starts.
            if (wa81Bean.status == 1||wa81Bean.status == 111) {
                    // A task DownloadQueue won't start is stopped there if it is queued, then
                    // skipped.
                    if(!DownloadQueue.canStart(wa81Bean.movieId)){
                      if (DownloadQueue.isQueued(wa81Bean.movieId)) {
                          DownloadQueue.stop(wa81Bean.movieId);
                      }
                      continue;
                      }
                // If the start fails, the loop moves on to the next candidate.
                if (startDownload(wa81Bean)) {
                    wa81Bean.status = 2;
                    DownloadStore.getInstance().save(wa81Bean);
                    sendTaskMessage(wa81Bean, 6);
                    prefetchPoster(wa81Bean);
                    break;
                }
            }
        }
        // Writes the snapshot entries back into taskMap.
        taskMap.putAll(list);

    }

    /**
     * 下载完成后移动文件并且修改标题
     */
    private void moveCompletedFile(Wa81Bean result) {
        File file = new File(result.getDownloadFilePath());
        Pattern p = Pattern.compile("");
        // Parts of the name matched by the pattern are stripped before the file is renamed.
        Matcher m = p.matcher(result.name);
        result.name = m.replaceAll("");
        // Moves the download from its download path to its cash path, and saveStatus then records
        // that path.
        file.renameTo(new File(result.getCashFilePath()));
        saveStatus(result, result.getCashFilePath());
    }

    private void saveStatus(Wa81Bean result, String s) {
        DataBase db = DatabaseManager.getDatabase();
        // Updates the first Bz4nBean row and the first PyahBean row with this id;
        // onDownloadFinished fires once for each row updated.
        ArrayList<Bz4nBean> bz4nBeans = db.query( QueryBuilder.create(Bz4nBean.class)
                .whereIn("movie_id",result.movieId));
        if (bz4nBeans!= null && bz4nBeans.size()>0){
            Bz4nBean bz4nBean = bz4nBeans.get(0);
            bz4nBean.type = 6;//下载完成的type都是6
            bz4nBean.downStatus=result.status;
            bz4nBean.setRead(true);
            bz4nBean.setSpare2(System.currentTimeMillis());
            // The address is stored only for tasks of type 4.
            if (result.type==4){
                bz4nBean.setAddress(s);
            }
            db.update(bz4nBean, ConflictAlgorithm.Replace);

            EventReporter.onDownloadFinished();
        }
        ArrayList<PyahBean> pyahBeans = db.query(QueryBuilder.create(PyahBean.class)
                .whereIn("",result.movieId));
        if (pyahBeans!= null && pyahBeans.size()>0){
            PyahBean pyahBean = pyahBeans.get(0);
            pyahBean.type = 6;//下载完成的type都是6
            pyahBean.downStatus=result.status;
            pyahBean.setRead(true);
            pyahBean.setSpare2(System.currentTimeMillis());
            if (result.type==4) {
                pyahBean.setAddress(s);
            }
            db.update(pyahBean,ConflictAlgorithm.Replace);
            EventReporter.onDownloadFinished();
        }
        // Message 5 then tells listeners the task is done, after the rows are written.
        sendTaskMessage(result, 5);
        DownloadStore.getInstance().notifyChanged();
        MovieHelper.getInstance().notifyChanged();

    }


    /** 自动下载视频封面图 */
    private void prefetchPoster(Wa81Bean wa81Bean) {
        // Nothing is fetched when path or movieId is empty or when the poster file already exists
        // under path.
        if (!wa81Bean.path.isEmpty() && !wa81Bean.movieId.isEmpty()) {
            File localPosterFile = new File(wa81Bean.path + AppStrings.resolve(AppStrings.text("", "")));
            if (localPosterFile.exists()) {
                return;
            }
            // Downloads on the io scheduler; the subscriber ignores both the result and errors, so
            // a failed poster fetch leaves no trace.
            DownloadClient.getInstance().downloadFile(wa81Bean.posterUrl, wa81Bean.path).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(File s) {
            }
        });

        }

    }
    /**
     * Builds a minimal task for messages about a database row: only status, name, url, id, path,
     * rights and videoFrom 0 are filled.
     */
    private Wa81Bean fromBz4n(Bz4nBean bz4nBean){
        Wa81Bean task = new Wa81Bean();
        task.status = bz4nBean.downStatus;
        task.name = bz4nBean.fileName;
        task.url = bz4nBean.downUrl;
        task.movieId = bz4nBean.getMovie_id();
        task.path = bz4nBean.path;
        task.videoFrom = 0;
        task.rights = bz4nBean.getSpare3();
        return task;
    }
    /**
     * Same for episode rows, with movieId taken from getTvId and videoFrom 2.
     */
    private Wa81Bean fromPyah(PyahBean pyahBean){
        Wa81Bean task = new Wa81Bean();
        task.status = pyahBean.downStatus;
        task.name = pyahBean.fileName;
        task.url = pyahBean.downUrl;
        task.movieId = pyahBean.getTvId();
        task.path = pyahBean.path;
        task.videoFrom = 2;
        task.rights = pyahBean.getSpare3();
        return task;
    }

    /** 是否有正在下载但没有下载地址的任务 */
    private boolean hasPendingUrl() {
        // Returns true when any row in either table has status 2 and an empty downUrl. The break
        // only leaves the loop it is in, so the second table is still scanned.
        boolean result = false;
        DataBase db = DatabaseManager.getDatabase();
        ArrayList<Bz4nBean> bean = db.query(Bz4nBean.class);
        ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);
        for (Bz4nBean bz4nBean : bean) {
            if (bz4nBean.getDownStatus()==2 ) {
                if (TextUtils.isEmpty (bz4nBean.downUrl)){
                    result = true;
                    break;
                }
            }
        }
        for (PyahBean pyahBean : pyahBeans) {
            if (pyahBean.getDownStatus()==2 ) {
                if (TextUtils.isEmpty ( pyahBean.downUrl)){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 前台运行，显示通知
     */
    public final void promoteToForeground() {

        // Creates the channel before the notification that uses it is built.
        createNotificationChannel2();
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        // Android 12 and later need an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is used there and no flags before.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        isForeground = true;
        // Counts unfinished rows; the value is recomputed only while isForegroundStarted is set.
        int m = countActiveTasks();
        String appName = DensityUtil.getString(R.string.app_name);
        String content = StringFormatUtil.format(AppStrings.getInstance().getString(157), m, doneCount);
        Notification foregroundNotification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.longconflictsmll)
                .setContentTitle(m == 0 ? appName : AppStrings.getInstance().getString(171))
                .setContentText(m != 0 ? content : appName)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        // Posted and promoted under id notificationId + 2, so with notificationId at 3 the id is
        // 5.
        NotificationManagerCompat.from(this).notify(notificationId + 2, foregroundNotification);
        startForeground(notificationId + 2, foregroundNotification);
    }

    private Notification buildNotification() {
        DataBase db = DatabaseManager.getDatabase();
        ArrayList<Bz4nBean> bz4nBeans = db.query(Bz4nBean.class);
        ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);
        // Counts rows not of type 6 whose status is neither 8 nor 300: rows (type 3, status 1),
        // (type 3, status 2) and (type 3, status 300) give 2.
        if (isForegroundStarted) {
            activeCount = 0;
            for (int i = 0; i < bz4nBeans.size(); i++) {
                Bz4nBean bean = bz4nBeans.get(i);
                if (bean.type != 6 && bean.downStatus != 8 && bean.downStatus != 300) {
                    activeCount++;
                }
            }

            for (int i = 0; i < pyahBeans.size(); i++) {
                PyahBean bean = pyahBeans.get(i);
                if (bean.type != 6 && bean.downStatus != 8 && bean.downStatus != 300) {
                    activeCount++;
                }
            }
            // Captures only the first nonzero count.
            if (totalTaskCount == 0) {
                totalTaskCount = activeCount;
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(PrefKeys.ACTION_DOWNLOADS);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            // The request code is notificationId, which changes on every call, so each build makes
            // a new PendingIntent.
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
         // Channel "2" is created without sound on each call; creating an existing channel again
         // doesn't reset the user's changes to it.
         String channelId = "2";
        String name = DensityUtil.getString(R.string.app_name);
        String content = StringFormatUtil.format(AppStrings.getInstance().getString(157), activeCount, doneCount);
        // This assignment is what the pre-O branch of showForegroundNotification and
        // cancelForegroundNotification depend on.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId(channelId);

            // Ongoing and not auto-cancelled, so the notification stays up while downloads run.
            notificationBuilder.setContentTitle(AppStrings.getInstance().getString(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(content)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.longconflictsmll);
            notificationBuilder.build();
            notification = notificationBuilder.build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(AppStrings.getInstance().getString(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.longconflictsmll)
                    .build();

        }
        // Advanced after building, so the next call gets a new id and request code.
        notificationId++;
        return notification;
    }

    private void reportDownloadSize(Wa81Bean wa81Bean) {
        // The reported size is that of the whole parent directory via FileSizeHelper, not only
        // this file.
        File dir = new File(wa81Bean.getDownloadFilePath()).getParentFile();
        long dirSize = FileSizeHelper.getSize(dir);
        String movieName = "";
        // Same split as in onComplete: ids with @@ report type 14 with keys from MovieHelper, and
        // other ids report type 13 with only the movieId.
        if(!TextUtils.isEmpty(wa81Bean.movieId) && wa81Bean.movieId.contains("@@")){
            List<PyahBean> pyahBeans = MovieHelper.getInstance().queryEpisodes(wa81Bean.movieId);
            String ktvId = "";
            String prKtitle = "";
            String fsktvId = "";
            String fsprKtitle = "";
            if (pyahBeans != null && pyahBeans.size() > 0) {
                PyahBean pyahBean = pyahBeans.get(0);
                ktvId = MovieHelper.getInstance().getTvKey(pyahBean.getTvId());
                prKtitle = pyahBean.title;
                fsktvId = MovieHelper.getInstance().getListKey(pyahBean.getList_id());
                fsprKtitle = pyahBean.title;
                movieName = MovieHelper.getInstance().getListName(pyahBean.getList_id());

            }
            EventReporter.reportDownload(movieName, AppStrings.text("", ""),
                    "" + dirSize, wa81Bean.isAudio ? 1 : 2
                    , wa81Bean.videoType, 0, 14, ktvId, prKtitle, fsktvId, fsprKtitle, wa81Bean.url);
        }else {
            EventReporter.reportDownload("" + wa81Bean.movieId, AppStrings.text("", ""),
                    "" + dirSize, wa81Bean.isAudio ? 1 : 2
                    , wa81Bean.videoType, 0, 13, "", "", "", "", wa81Bean.url);
        }

    }



    /** 统计未完成的任务数 */
    public int countActiveTasks() {
        // Same count as buildNotification; when isForegroundStarted is false it returns the last
        // stored activeCount without recounting.
        DataBase db = DatabaseManager.getDatabase();
        ArrayList<Bz4nBean> bz4nBeans = db.query(Bz4nBean.class);
        ArrayList<PyahBean> pyahBeans = db.query(PyahBean.class);
        if (isForegroundStarted) {
            activeCount = 0;
            for (int i = 0; i < bz4nBeans.size(); i++) {
                Bz4nBean bean = bz4nBeans.get(i);
                if (bean.type != 6 && bean.downStatus != 8 && bean.downStatus != 300) {
                    activeCount++;
                }
            }

            for (int i = 0; i < pyahBeans.size(); i++) {
                PyahBean bean = pyahBeans.get(i);
                if (bean.type != 6 && bean.downStatus != 8 && bean.downStatus != 300) {
                    activeCount++;
                }
            }
            if (totalTaskCount == 0) {
                totalTaskCount = activeCount;
            }
        }
        return activeCount;
    }


    public final boolean isForeground() {
        return isForeground;

    }

    /**
     * Creates or updates the channelId channel from Android O on. Its name and description follow
     * the active count and fall back to the app name when the count is zero.
     */
    private final void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int m = countActiveTasks();
            String appName = DensityUtil.getString(R.string.app_name);
            String content = StringFormatUtil.format(AppStrings.getInstance().getString(157), m, doneCount);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, m==0?appName:AppStrings.getInstance().getString(171),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(m==0?appName:content);
            Object systemService = getSystemService("notification");
            // A missing notification service ends in a NullPointerException.
            if (systemService == null)
                throw new NullPointerException(AppStrings.text("", ""));
            ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        }

    }

    //将前台服务杀死
    private final void stopForegroundService() {
        // Removes the foreground notification, clears isForeground and stops the service; any
        // exception is printed.
        try {
            stopForeground(true);
            isForeground = false;
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
