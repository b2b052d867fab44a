/*
 * Runs downloads as an Android foreground service, keeping a map of download tasks keyed by
 * youtubeId whose integer status drives every decision. onCreate rebuilds that map from the
 * LiteOrm table, and onStartCommand changes statuses according to the intent action.
 * startPendingDownloads hands every status-1 task to DownloadManager2 together with the shared
 * downloadListener. The listener stores progress and, on the final status callback, checks the
 * file size, moves the file, converts it for type 4, marks the database row finished and uploads a
 * record. Status changes are written through DownloadRecordUpdater and reported by sendTaskMessage
 * to a bound client Messenger and to EventBus.
 */
package com.music.youngradiopro.downservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.UploadResultBean;
import com.music.youngradiopro.data.bean.UploadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.notifications.NotificationHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileConverter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;

import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.lifecycle.LocalBroadcastHelper;
import app.database.VideoDao;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadService extends Service {
    public static long timestamp;
    /**
     * Start download action
     *
     */
    public static final String ACTION_START = ConfigHelper.decryptAes
            ("", "");
    /**
     * Toggle pause/resume action
     */

    public static final String ACTION_RESUME = ConfigHelper.decryptAes
            ("", "");

    /**
     * Error action
     *
     */
    public static final String ACTION_ERROR = ConfigHelper.decryptAes
            ("", "");
    /**
     * Stop all action
     *
     */
    public static final String ACTION_STOP_ALL = ConfigHelper.decryptAes
            ("", "");


    public static final String ACTION_SHOW_LIST = ConfigHelper.decryptAes
            ("", "");


    /**
     * The action is retry
     *
     */
    public static final String ACTION_RETRY = ConfigHelper.decryptAes
            ("", "");

    public static final String ACTION_STATUS_BROADCAST = ConfigHelper.decryptAes
            ("", "");

    /**
     * The action is delete
     *
     */
    public static final String ACTION_DELETE = ConfigHelper.decryptAes
            ("", "");
    /**
     * The action is delete all
     *
     */
    public static final String ACTION_DELETE_ALL = ConfigHelper.decryptAes
            ("", "");


    public static final String ACTION_START_NEXT = ConfigHelper.decryptAes
            ("", "");
    public static final String ACTION_PAUSE_ALL = ConfigHelper.decryptAes
            ("", "");
    public static final String EXTRA_ID = ConfigHelper.decryptAes
            ("", "");
    public static final String ACTION_RESUME_ALL = ConfigHelper.decryptAes
            ("", "");

    public static final String ACTION_REFRESH_NOTIFICATION = ConfigHelper.decryptAes
            ("", "");

    public static final String ACTION_STOP_SELF = ConfigHelper.decryptAes
            ("", "");

    /**
     * These aliases hold the very same strings as their targets. An intent sent with COMMAND_START
     * is therefore handled by the ACTION_START branch, ACTION_STOP by ACTION_STOP_ALL, and
     * ACTION_STOP_DOWNLOAD by ACTION_DELETE.
     */
    public static final String COMMAND_START = ACTION_START;

    public static final String ACTION_STOP = ACTION_STOP_ALL;

    public static final String ACTION_STOP_DOWNLOAD = ACTION_DELETE;

    /**
     * Assigned inside createNotification. On pre-O devices, startForegroundNotification calls
     * notify on it only after createNotification has set it, and stopForegroundNotification does
     * nothing while it is still null.
     */
    private NotificationManager notificationManager;


    /**
     * Set only when a bound client sends a message with what equal to 2; its replyTo becomes the
     * target of every later sendTaskMessage until another such message replaces it.
     */
    private Messenger clientMessenger;

    /**
     * Receives messages from clients bound through onBind, and only what == 2 has an effect. Any
     * other code is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    clientMessenger = msg.replyTo;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the tasks keyed by youtubeId. Insertion order decides the order in which
     * startPendingDownloads tries them. Putting a key that already exists replaces its value but
     * keeps its original position.
     */
    private LinkedHashMap<String, DownloadInfo> taskMap = new LinkedHashMap<>();
    /**
     * The value 2 is also hard-coded in refreshNotificationText, so both paths update the same
     * notification.
     */
    private int notificationId = 0x2;
    /**
     * Set by onDestroy and read by the heartbeat runnable so the eight-hour reschedule chain ends
     * with the service.
     */
    boolean isDestroyed = false;
    /**Bind*/
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public IBinder onBind( Intent intent) {
        // Each bind returns a new Messenger over the same messageHandler, so every client reaches
        // the one handler that records clientMessenger.
        Messenger messenger = new Messenger(messageHandler);
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        // Only rows with type 3 that are not finished (downStatus 8) are restored. Rows that
        // markTaskComplete has set to type 6 and status 8 are skipped.
        ArrayList<DownloadVideoBean> downloadUtils = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
        if (downloadUtils != null && downloadUtils.size() > 0) {
            for (int i = 0; i < downloadUtils.size(); i++) {
                DownloadVideoBean bean = downloadUtils.get(i);

                if (bean.type == 3 && bean.downStatus != 8) {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.name = bean.fileName;
                    downloadInfo.url = bean.downUrl;
                    downloadInfo.path = bean.getAddress2();
                    downloadInfo.youtubeId = bean.getYoutubeId();
                    downloadInfo.isAudio = bean.isAudio();
                    // Any stored status except 300 becomes 1, so tasks that were running or failed
                    // when the process ended are queued again, while 300 is kept. For example, a
                    // row with downStatus 500 comes back as 1 and a row with 300 stays 300.
                    // Nothing is started here; restored tasks wait for a command that calls
                    // startPendingDownloads.
                    if (bean.downStatus != 300) {
                        downloadInfo.status = 1;
                    } else {
                        downloadInfo.status = bean.downStatus;
                    }


                    downloadInfo.videoType = bean.getVideoType();
                    downloadInfo.type=bean.videoFormat;
                    taskMap.put(downloadInfo.youtubeId, downloadInfo);
                }

            }
        }

    }
    /**Destroy*/
    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Works on a copy of the map and leaves taskMap itself untouched. Tasks still at 2 are
        // persisted as 1, so the stored record never says running after the service is gone.
        LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
        tempTaskQueues.putAll(taskMap);
        if (tempTaskQueues.size() > 0) {
            for (DownloadInfo info : tempTaskQueues.values()) {
                if (info.status == 2) {
                    info.status = 1;
                    DownloadRecordUpdater.getInstance(this).updateTitle(info);
                }
            }
        }
        stopForegroundNotification();
        isDestroyed = true;
    }



    /**Start*/
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every command, so the notification counts are read again from the database each
        // time an intent arrives.
        startForegroundNotification();
        if (intent != null && intent.getAction() != null) {
            // Read for every action, but only ACTION_START, ACTION_RESUME and ACTION_DELETE use
            // it. Those three actions need this extra to be present.
            DownloadInfo downloadInfo = (DownloadInfo) intent.getSerializableExtra(ConfigHelper.decryptAes("", ""));
            if (intent.getAction().equals(ACTION_START)) {
                // A task with an empty youtubeId, name or path is rejected with an ACTION_ERROR
                // broadcast and never enters taskMap. If the map is then empty, the check at the
                // end of this method stops the service.
                if (TextUtils.isEmpty(downloadInfo.youtubeId)
                        || TextUtils.isEmpty(downloadInfo.name)
                        || TextUtils.isEmpty(downloadInfo.path)
                       ) {
                    sendBroadcastWithExtra(ACTION_ERROR, ConfigHelper.decryptAes("", ""));
                } else {
                    enqueueTask(downloadInfo);
                    PrefsStore.putPref(App.getInstance(), AppConstants.KEY_SERVICE_STARTED, true);
                }



            } else if (intent.getAction().equals(ACTION_RESUME)) {
                // Toggles one task by its current status. A running task (2) is cancelled and set
                // to 300, and the others are started. A waiting task (1) is set to 300 and code 7
                // is sent. Any other status (300, 500, 800, 16) goes back to 1, code 6 is sent,
                // and the task is started if DownloadManager2 allows it.
                DownloadInfo queuedInfo = taskMap.get(downloadInfo.youtubeId);
                if (queuedInfo != null) {
                    if (queuedInfo.status == 2) {
                        DownloadManager2.cancelTask(queuedInfo.youtubeId);
                        queuedInfo.status = 300;
                        startPendingDownloads();
                    } else if (queuedInfo.status == 1) {
                        queuedInfo.status = 300;
                        sendTaskMessage(queuedInfo, 7);
                    } else {
                        if (DownloadManager2.hasRunningTasks()) {
                            queuedInfo.status = 1;
                            sendTaskMessage(queuedInfo, 6);
                        } else {
                            queuedInfo.status = 1;
                            sendTaskMessage(queuedInfo, 6);
                        }
                        startPendingDownloads();
                    }
                    DownloadRecordUpdater.getInstance(this).updateTitle(queuedInfo);
                } else {
                    // An id not in the map is added with status 300. startPendingDownloads starts
                    // only status 1, so the task stays idle until it is resumed again, which then
                    // takes the "other status" path above.
                    downloadInfo.status = 300;
                    taskMap.put(downloadInfo.youtubeId, downloadInfo);
                    startPendingDownloads();
                }
            } else if (intent.getAction().equals(ACTION_STOP_ALL)) {
                intent.getStringExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY);
                // The loop runs over a copy, so the loop body and any listener callbacks it
                // triggers can change taskMap without breaking the iteration. The values are the
                // same objects, so status edits still reach taskMap. putAll afterwards puts back
                // every entry from the copy.
                LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
                tempTaskQueues.putAll(taskMap);
                for (DownloadInfo queuedInfo : tempTaskQueues.values()) {
                    queuedInfo.status = 300;
                    DownloadManager2.cancelTask(queuedInfo.youtubeId);
                    DownloadRecordUpdater.getInstance(this).updateTitle(queuedInfo);
                }
                // Code 1793 refers to the whole list, so no task object is attached.
                sendTaskMessage((DownloadInfo) null, 1793);
                taskMap.putAll(tempTaskQueues);
            } else if (intent.getAction().equals(ACTION_RETRY)) {
                // A callId of "500" requeues only tasks at 500 or 800 and sends code 8, without
                // writing to the database. Any other callId requeues everything except 2 and 300,
                // persists it and sends code 6. Example with statuses {2, 300, 500, 16}: "500"
                // changes only the 500 task, while "x" changes both 500 and 16. A null callId does
                // nothing.
                String callId = intent.getStringExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY);
                LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
                if (callId != null && taskMap != null) {
                    tempTaskQueues.putAll(taskMap);
                    for (DownloadInfo info : tempTaskQueues.values()) {
                        if (callId.equals("500")) {
                            if (info.status == 500 ||
                                    info.status == 800) {
                                info.status = 1;
                                sendTaskMessage(info, 8);
                            }
                        } else {
                            if (info.status != 2
                                    && info.status != 300) {
                                info.status = 1;
                                DownloadRecordUpdater.getInstance(this).updateTitle(info);
                                sendTaskMessage(info, 6);
                            }
                        }
                    }
                    taskMap.putAll(tempTaskQueues);
                    startPendingDownloads();
                }
            } else if (intent.getAction().equals(ACTION_STATUS_BROADCAST)) {
                // Same selection as ACTION_RETRY, except that the non-"500" branch also requeues
                // tasks at 300 and sends no per-task message. One code 769 message for the whole
                // list always follows.
                String callId = intent.getStringExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY);
                LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
                if (callId != null && taskMap != null) {
                    tempTaskQueues.putAll(taskMap);
                    for (DownloadInfo info : tempTaskQueues.values()) {
                        if (callId.equals("500")) {
                            if (info.status == 500 ||
                                    info.status == 800) {
                                info.status = 1;
                                sendTaskMessage(info, 8);
                            }
                        } else {
                            if (info.status != 2) {
                                info.status = 1;
                                DownloadRecordUpdater.getInstance(this).updateTitle(info);
                            }
                        }
                    }
                    sendTaskMessage((DownloadInfo) null, 769);
                    taskMap.putAll(tempTaskQueues);
                    startPendingDownloads();
                }
            } else if (intent.getAction().equals(ACTION_DELETE)) {
                // Removing the entry first makes the listener ignore further callbacks for this
                // id. onProgress finds no entry, and onStatusChanged returns right after
                // cancelling the task. The cache removal and cancel then run through
                // ThreadUtils.scheduleNow.
                taskMap.remove(downloadInfo.youtubeId);
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        LocalCache.getInstance().removeDownloadTask(downloadInfo.youtubeId);
                        DownloadManager2.cancelTask(downloadInfo.youtubeId);
                        com.music.youngradiopro.util.DownloadManager2.getInstance().refreshQueue();
                    }
                });
            } else if (intent.getAction().equals(ACTION_DELETE_ALL)) {
                // The list extra must be present. Entries leave taskMap right away, and the per-id
                // cleanup is scheduled as for ACTION_DELETE. Here refreshQueue is called outside
                // the scheduled runnable.
                List<DownloadInfo> downloadInfos = (List<DownloadInfo>) intent.getSerializableExtra(ConfigHelper.decryptAes("", ""));
                for (int i = 0; i < downloadInfos.size(); i++) {
                    taskMap.remove(downloadInfos.get(i).youtubeId);
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < downloadInfos.size(); i++) {
                            DownloadInfo deletedInfo = downloadInfos.get(i);
                            LocalCache.getInstance().removeDownloadTask(deletedInfo.youtubeId);
                            DownloadManager2.cancelTask(deletedInfo.youtubeId);
                        }
                    }
                });


                com.music.youngradiopro.util.DownloadManager2.getInstance().refreshQueue();

            } else if (intent.getAction().equals(ACTION_START_NEXT)) {
                startPendingDownloads();
            } else if (intent.getAction().equals(ACTION_PAUSE_ALL)) {
                LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
                tempTaskQueues.putAll(taskMap);
                for (DownloadInfo info : tempTaskQueues.values()) {
                    // Tasks already at 300 keep that status, and every other task becomes 800.
                    // Because ACTION_RETRY and ACTION_STATUS_BROADCAST with "500" requeue 800,
                    // this pause can later be undone there. Every task is cancelled whatever its
                    // status.
                    if (info.status != 300) {
                        info.status = 800;
                    }
                    DownloadManager2.cancelTask(info.youtubeId);
                    DownloadRecordUpdater.getInstance(this).updateTitle(info);
                }

                taskMap.putAll(tempTaskQueues);
                sendTaskMessage(
                        (DownloadInfo) null, 9);
                sendBroadcastWithExtra(ACTION_PAUSE_ALL, ConfigHelper.decryptAes("", ""));
            } else if (intent.getAction().equals(ACTION_RESUME_ALL)) {
                LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
                tempTaskQueues.putAll(taskMap);
                for (DownloadInfo info : tempTaskQueues.values()) {
                    // Every task except those at 300 becomes 1 and is cancelled and persisted.
                    // This branch does not call startPendingDownloads, so the tasks start on its
                    // next call, for example from ACTION_START_NEXT.
                    if (info.status != 300) {
                        info.status = 1;
                    }
                    DownloadManager2.cancelTask(info.youtubeId);
                    DownloadRecordUpdater.getInstance(this).updateTitle(info);
                }

                taskMap.putAll(tempTaskQueues);

            } else if (intent.getAction().equals(ACTION_REFRESH_NOTIFICATION)) {
                startForegroundNotification();
            } else if (intent.getAction().equals(ACTION_STOP_SELF)) {
                stopSelf();
            }
        }
        // Runs after every action, including a rejected ACTION_START, so the service stops once no
        // task is left.
        if (taskMap == null || taskMap.size() < 1) {
            stopSelf();
        }
        // The base implementation returns START_STICKY, so the system may restart the service with
        // a null intent. The null check at the top covers that case.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sets status 1 even when the id is already queued. The new object then replaces the old map
     * value in place. A null argument stops the service instead.
     */
    private void enqueueTask(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            downloadInfo.status = 1;
            taskMap.put(downloadInfo.youtubeId, downloadInfo);
            DownloadRecordUpdater.getInstance(this).updateTitle(downloadInfo);
            startPendingDownloads();
        } else {
            stopSelf();
        }
    }

    /**
     * totalCount is filled once, from the first nonzero pendingCount. completedCount grows by one
     * for each verified download while the service is foreground. pendingCount is recounted from
     * the database in createNotification.
     */
    private int totalCount = 0;
    private int completedCount = 0;
    private int pendingCount = 0;
    private Notification createNotification() {
        ArrayList<DownloadVideoBean> list = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);

        // Counts rows whose type is not 6 and whose status is neither 8 nor 300. For example, rows
        // (3,1), (3,300) and (6,8) give a pendingCount of 1. startForegroundNotification sets
        // isForeground before calling this method, so the count is refreshed on each call from it.
        if (isForeground) {
            int pendingCountTemp = 0;
            for (int i = 0; i < list.size(); i++) {
                DownloadVideoBean bean = list.get(i);

                if (bean.type != 6) {
                    if (bean.downStatus != 8 && bean.downStatus != 300) {
                        pendingCountTemp++;
                    }
                }
            }
            pendingCount = pendingCountTemp;
            if (totalCount == 0){
                totalCount = pendingCount;
            }

        }

        Intent intent2 = new Intent(this, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent2.setAction(AppConstants.ACTION_OPEN_MAIN);
        PendingIntent pendingIntent;
        // From Android 12, a PendingIntent must declare whether it is mutable, so newer versions
        // use FLAG_IMMUTABLE. Older versions use FLAG_CANCEL_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        } else { pendingIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);}
        String channelId = ConfigHelper.decryptAes("", "");
        String channelName = AppUiUtils.getStringById( R.string.app_name);
        // The text comes from config template 157, filled with the pending count and the completed
        // count, in that order.
        String text= FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(157), pendingCount, completedCount);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist from Android O on. Setting the sound to null keeps the
            // repeated count updates silent. Creating a channel again with the same id does not
            // reset its settings.
            NotificationChannel chan = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setSound(null, null);
            notificationManager.createNotificationChannel(chan);
            // The builder is kept in a field so refreshNotificationText can change its text later.
            // The built notification is stored in this.notification.
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId(channelId)
                    .setContentTitle(ConfigHelper.getInstance().getConfigValue(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(text).setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon( R.drawable.longconflictsmll)
                    .build();
            this.notification = notificationBuilder.build();
        } else {
            // This pre-O builder stays local, so notificationBuilder remains null on those
            // versions and refreshNotificationText, which needs both fields, does nothing there.
            NotificationCompat.Builder notificationBuilder1 = new NotificationCompat.Builder(this)
                    .setContentTitle(ConfigHelper.getInstance().getConfigValue(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(text).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon( R.drawable.longconflictsmll);
            Notification notification = notificationBuilder1.build();
            this.notification = notification;
        }

        // Returns the field, which both branches have just assigned.
        return notification;
    }

    private NotificationCompat.Builder notificationBuilder = null ;
    private Notification notification = null;

    private void stopForegroundNotification() {
        if (notificationManager != null) {

            // isForeground is cleared first, so createNotification skips its database count until
            // the service is made foreground again.
            isForeground = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // stopForeground(true) also removes the notification. Pre-O versions never called
                // startForeground, so they cancel the posted notification by id instead.
                stopForeground(true);
            } else {
                notificationManager.cancel(notificationId);
            }
        }
    }
    
    boolean isForeground = false;

    private void startForegroundNotification() {
        // Calling startForeground again with the same id replaces the shown notification, which is
        // how each command and each completion refreshes the counts. Before O, the notification is
        // only posted with notify, and that relies on createNotification having set
        // notificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isForeground = true;
            startForeground(notificationId, createNotification());
        } else {
            isForeground = true;
            Notification notification = createNotification();
            notificationManager.notify(notificationId, notification);
        }
    }

    /** Updates the ongoing notification text with the pending and finished counts. */
    private void refreshNotificationText() {
        // The completed figure is derived rather than stored. With pendingCount 5 from the last
        // createNotification and 3 rows pending now, the text shows 3 pending and 2 done.
        if (notification != null && notificationBuilder != null) {
            ArrayList<DownloadVideoBean> list = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
            int pendingNow = 0;
            for (int i = 0; i < list.size(); i++) {
                DownloadVideoBean bean = list.get(i);
                if (bean.type != 6) {
                    if (bean.downStatus != 8 && bean.downStatus != 300) {
                        pendingNow++;
                    }
                }
            }
            String text = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(157), pendingNow, pendingCount - pendingNow);
            notificationBuilder.setContentText(text);
            notificationManager.notify(2, notification);
        }
    }

    /** Reports every 8 hours until the service is destroyed. */
    private void scheduleHeartbeat() {
        // The Handler is bound to the looper of the calling thread. The first report also comes
        // only after the full 28,800,000 ms delay, and the chain stops once onDestroy has set
        // isDestroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed) {
                    EventReporter.reportHeartbeat();
                    scheduleHeartbeat();
                }
            }
        }, 28800000L);
    }

    /**Started task*/
    private void startPendingDownloads() {
        // Stops the service instead of waiting when there is nothing in the map.
        if (taskMap == null || taskMap.size() < 1) {
            stopSelf();
            return;
        }
        LinkedHashMap<String, DownloadInfo> tempTaskQueues = new LinkedHashMap<>();
        tempTaskQueues.putAll(taskMap);
        for (DownloadInfo info : tempTaskQueues.values()) {
            // Only status 1 is started. Running (2), paused (300, 800), failed (500, 16) and
            // finished (8) tasks are left as they are.
            if (info.status != 1) {
                continue;
            }

            // When DownloadManager2 allows the id, the task is enqueued with its download file
            // path and the shared listener, marked 2 and persisted. A task it refuses stays at 1
            // for a later pass, and any active transfer for that id is cancelled.
            if (DownloadManager2.canStart(info.youtubeId)){
                DownloadManager2.enqueue(info.youtubeId, info.url, info.getDownloadFilePath(), downloadListener);
                info.status = 2;
                DownloadRecordUpdater.getInstance(this).updateTitle(info);
                // Run as soon as a transfer starts, and again when it completes, so the companion
                // file is requested early.
                downloadMissingFile(info);
            }else {
                if(DownloadManager2.isActive(info.youtubeId)){
                    DownloadManager2.cancelTask(info.youtubeId);
                }
            }
        }
        taskMap.putAll(tempTaskQueues);
    }

    private DownloadTask.DownloadListener downloadListener = new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(String videoId, long totalKb, long downloadKb, long speed) {
            // Callbacks for ids no longer in taskMap, for example after ACTION_DELETE, are
            // dropped.
            DownloadInfo info = taskMap.get(videoId);
            if (info != null) {
                info.totalSize = totalKb;
                info.loadingLength = downloadKb;
                info.speed += speed;
                // 计算下载百分比
                info.progress = (int) ((downloadKb / (float) totalKb) * 100);
                long time = new Date().getTime();
                // speed is summed over callbacks and reset at each report. The first callback only
                // starts the clock, and after that a report goes out once more than 1000 ms have
                // passed. For example, callbacks at 0, 400 and 1200 ms produce one report at 1200
                // ms.
                if (info.currentTime == 0) {
                    // 第一次获取进度初始化，
                    info.currentTime = time;
                    info.speed = 0;
                } else if (time - info.currentTime > 1000) {
                    // A copy is saved and sent instead of the live object, so the background write
                    // and the message receiver see fixed values while later callbacks keep
                    // changing info.
                    DownloadInfo info2 = new DownloadInfo();
                    info2.speed = info.speed;
                    info2.totalSize = info.totalSize;
                    info2.loadingLength = info.loadingLength;
                    info2.progress = info.progress;
                    info2.status = info.status;
                    info2.url = info.url;
                    info2.youtubeId = info.youtubeId;
                    info2.name = info.name;
                    info2.path = info.path;
                   saveProgressToDb(info2);
                    sendTaskMessage(info2, 16);
                    info.currentTime = time;
                    info.speed = 0;
                }
            }
        }

        // Runs on a ThreadUtils task. It updates only the first row whose youtube_id matches, and
        // does nothing when there is no row.
        public void saveProgressToDb(final DownloadInfo info) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    DataBase dataBase = LiteOrmHolder.getInstance();
                    ArrayList<DownloadVideoBean> downloadUtils = dataBase.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", info.youtubeId));
                    if (downloadUtils != null && downloadUtils.size() > 0) {
                        DownloadVideoBean downloadUtil = downloadUtils.get(0);
                        downloadUtil.setProgress(info.progress);
                        downloadUtil.setByte_downed(info.loadingLength);
                        downloadUtil.setBytes_total(info.totalSize);
                        LiteOrmHolder.getInstance().update(downloadUtil, ConflictAlgorithm.Replace);
                    }
                }
            });
        }

        @Override
        public void onStatusChanged(String videoId, int status, String errorInfo) {
            // The transfer is cancelled for every status before anything else, including ids that
            // are no longer in the map.
            DownloadManager2.cancelTask(videoId);
            DownloadInfo info = taskMap.get(videoId);
            if (info == null) return;
            if (status == 0) {
                // Counts as complete only if both sizes are nonzero and equal and the file on disk
                // has exactly totalSize bytes. Example: totalSize 1000 and loadingLength 1000 with
                // a 1000-byte file completes. A loadingLength of 800 requeues the task as 1, and a
                // 999-byte file sets it to 300.
                if (info.totalSize != 0 && info.loadingLength != 0 && info.totalSize == info.loadingLength) {
                    // 检查文件大小是否完整
                    File file = new File(info.getDownloadFilePath());
                    if (file.length() == info.totalSize && file.length()>=info.totalSize){

                        info.status = 8;

                        downloadMissingFile(info);
                        if (file.exists()) {
                            // Here loadingLength equals totalSize, so under 50 means the whole
                            // download was below 50 bytes. Such a task is queued again instead of
                            // being finished.
                            if (info.loadingLength < 50) {
                                info.status = 1;
                                DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                                startPendingDownloads();
                                return;
                            }
                            EventReporter.reportTrackedPlay( "" + com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId),
                                    ConfigHelper.decryptAes("", ""),
                                    FileUtils.formatStorageSize(App.getInstance(), info.totalSize),
                                    info.isAudio ? 1 : 2,
                                    info.videoType, 0);

                            // 移动文件到缓存目录
                            moveToCacheAndFinish(info);
                        }
                        // Runs whether or not the file exists. The id leaves the cache and the
                        // map, an EXTRA_ID broadcast carries the id as its extra, and the next
                        // queued task is started.
                        LocalCache.getInstance().removeDownloadTask(videoId);
                        sendBroadcastWithExtra(EXTRA_ID, videoId);
                        taskMap.remove(videoId);
                        startPendingDownloads();
                        if (isForeground ){
                            completedCount++;
                            startForegroundNotification();
                            // startPendingDownloads has already stopped the service if the map was
                            // empty. This check repeats that stop after the notification refresh.
                            if (taskMap.size() == 0) {
                                stopSelf();
                            }
                        }
                    }else {
                        info.status = 300;
                        DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                        startPendingDownloads();
                        return;
                    }


                } else {
                    info.status = 1;
                    DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                    startPendingDownloads();
                }
            } else if (status == 2) {
                // Status callbacks 2 and 3 both set 500, which ACTION_RETRY or
                // ACTION_STATUS_BROADCAST with "500" can requeue. Only 3 also reports errorInfo.
                info.status = 500;
                DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                sendTaskMessage(info, 8);
            } else if (status == 3) {
                info.status = 500;
                DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                sendTaskMessage(info, 8);
                EventReporter.reportTrackedPlay( ""+
                                com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId),
                        ConfigHelper.decryptAes("", "") + errorInfo,
                        FileUtils.formatStorageSize(App.getInstance(), info.totalSize),
                        info.isAudio ? 1 : 2,
                        info.videoType, 0);
            } else if (status == 4) {
                // Status 16 keeps the error text on the task. The error is persisted with
                // updateError only when the text contains the configured marker, otherwise the
                // usual status update runs.
                info.status = 16;
                info.errorinfo = errorInfo;
                if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains(ConfigHelper.decryptAes("", ""))) {
                    DownloadRecordUpdater.getInstance(DownloadService.this).updateError(info, errorInfo);
                } else {
                    DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                }
                sendTaskMessage(info, 17);
                EventReporter.reportTrackedPlay( ""+
                                com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId),
                        ConfigHelper.decryptAes("", "") + errorInfo,
                        FileUtils.formatStorageSize(App.getInstance(), info.totalSize),
                        info.isAudio ? 1 : 2, info.videoType, 0);
            } else if (status == 1) {
                // Status callback 1 pauses the task at 300, which ACTION_RESUME turns back into 1.
                info.status = 300;
                DownloadRecordUpdater.getInstance(DownloadService.this).updateTitle(info);
                sendTaskMessage(info, 7);
            }
            // Runs after every branch except the early returns for a missing task, a size mismatch
            // and a tiny file.
            com.music.youngradiopro.util.DownloadManager2.getInstance().refreshQueue();


        }
    };

    private void moveToCacheAndFinish(final DownloadInfo info) {
        // 移动文件到缓存目录
        new File(info.getDownloadFilePath()).renameTo(new File(info.getCashFilePath()));
        String finalPath = info.getCashFilePath();

        // The subscribe step is retried on each completion until a successful subscription stores
        // the flag.
        Boolean subPref = (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_TOPIC_SUBSCRIBED, false);
        if (!subPref){
            subscribeTopic(ConfigHelper.decryptAes("", ""));
        }

        // 根据类型处理后续逻辑
        if (info.type == 4) {
            // The extension is everything from the last dot. For "/a/b.ext" it is ".ext".
            // Conversion happens only when that part contains the configured marker, otherwise the
            // cached file is used as it is.
            String filePath22 = finalPath.substring(finalPath.lastIndexOf("."), finalPath.length() );
            if (TextUtils.isEmpty(filePath22) || !filePath22.contains(ConfigHelper.decryptAes("", ""))) {
                markTaskComplete(info, finalPath);
                return;
            }

            // The output keeps the path without its extension and adds a new suffix. For
            // "/a/b.ext" the output is "/a/b" plus that suffix.
            final String newFilePath = finalPath.substring(0, finalPath.lastIndexOf(".")) + ConfigHelper.passThrough(ConfigHelper.decryptAes("", ""));

            // Falls back to the cached path when no converted file exists
            FileConverter.convert(info.getCashFilePath(), newFilePath, new FileConverter.ConvertCallback() {
                @Override
                public void onSuccess() {
                    markTaskComplete(info, newFilePath);
                }

                @Override
                public void onFailure() {
                    // Even after a failure, an output file that exists is preferred over the
                    // cached original.
                    File file2 = new File(newFilePath);
                    if (file2.exists()) {
                        markTaskComplete(info, newFilePath);
                    } else {
                        markTaskComplete(info, info.getCashFilePath());
                    }
                }
            });
        } else if (info.type == 0) {
            markTaskComplete(info, finalPath);
        } else {
            markTaskComplete(info, finalPath);
        }
    }

    /**
     * Setting type 6 and status 8 takes the row out of both the onCreate restore and the
     * notification count. The address is overwritten only for type 4, where filePath may be the
     * converted file.
     */
    private void markTaskComplete(DownloadInfo info, String filePath) {
        // 更新数据库记录
        DataBase dataBase = LiteOrmHolder.getInstance();
        ArrayList<DownloadVideoBean> downloadUtils = dataBase.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", info.youtubeId));
        if (downloadUtils != null && downloadUtils.size() > 0) {
            DownloadVideoBean downloadUtil = downloadUtils.get(0);
            downloadUtil.type = 6;
            downloadUtil.downStatus = 8;
            downloadUtil.setRead(true);
            if (info.type == 4){
                downloadUtil.setAddress(filePath);
            }
            dataBase.update(downloadUtil, ConflictAlgorithm.Replace);
            EventReporter.noOp();
            NotificationHelper.getInstance(DownloadService.this).showBeanNotification(downloadUtil.fileName, downloadUtil.id,downloadUtil.address2, downloadUtil);
        }

        // 更新状态并上传记录
        info.status = 8;
        // The in-memory task is marked 8 whether or not a database row was found, then reported
        // with code 5.
        uploadDownloadRecord(info);
        sendTaskMessage(info, 5);
        // reportDownload runs only for tasks whose isAudio is false.
        if (!info.isAudio){
            // 统计下载上报
            reportDownload(com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId), info.url);
        }

        com.music.youngradiopro.util.DownloadManager2.getInstance().refreshQueue();
    }

    private void subscribeTopic(String topicId) {
        if (topicId == null || !topicId.isEmpty()){
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(topicId)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                ConfigHelper.decryptAes("", "");
                                if (task.isSuccessful()) {
                                    // The flag is stored only on success, so a failed subscription
                                    // is retried at the next completion. Any exception thrown
                                    // while subscribing is swallowed.
                                    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_TOPIC_SUBSCRIBED, true);

                                }

                            }
                        });
            }catch (Exception e){

            }
        }
    }

    private void downloadMissingFile(DownloadInfo info) {
        // path and youtubeId must be non-null here. The companion file is path plus a configured
        // suffix, and only when it is missing is DataManager.moveFile asked for it.
        if (!info.path.isEmpty() && !info.youtubeId.isEmpty()){
            File file = new File(info.path+ ConfigHelper.decryptAes("", ""));
            if (!file.exists()) {

                // Runs on the io scheduler and delivers on the main thread. All three callbacks
                // are empty, so success and failure are both ignored.
                DataManager.getInstance().moveFile(com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId), info.path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<File>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(File videoPlayUrlBean) {

                            }
                        });


            }
        }

    }

    /**
     * Sends an ordinary broadcast with the value under the extra "obj". Completion uses EXTRA_ID
     * as the action and the video id as the value.
     */
    private void sendBroadcastWithExtra(String action, Serializable obj) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("obj", obj);
        sendBroadcast(intent);
    }

    /**
     * Each message carries the code in what, the task or null in obj (null for list-wide codes
     * such as 1793, 769 and 9) and 1001 in arg1. It goes to the bound client if one is recorded,
     * and is always posted to the default EventBus.
     */
    private void sendTaskMessage(final DownloadInfo info, int messageCode) {
        try {
            Message msg = new Message();
            msg.what = messageCode;
            msg.obj = info;
            msg.arg1 = 1001;
            if (clientMessenger != null) {
                clientMessenger.send(msg);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 上报下载记录
     *
     */
    private void reportDownload(String id,String url) {
        try {
            // Sends the id and url with the constant 2. Success, failure and exceptions are all
            // ignored.
            ApiRequests.postTwoStringsAndInt(id,url,2, new ApiCallback2() {
                @Override
                public void onSuccess(int code, String msg) {
                    System.out.println();
                }

                @Override
                public void onFailure(int code, String msg) {
                    System.out.println();
                }
            });
        } catch (Exception e) {
            System.out.println();
        }
    }


    private void uploadDownloadRecord(final DownloadInfo info) {
        // Only for a logged-in user. The uid is read once here and captured for the response
        // handler.
        if (SyncHelper.isLoggedIn()) {
            String uid = SyncHelper.getCurrentUid();
            ArrayList<UploadVideoBean> uploadBeans = new ArrayList<>();
            UploadVideoBean uploadBean = new UploadVideoBean();
            // One record is built from the finished task: a title from the file name, the id
            // through stripExtension, the video type, a formatted size and the current time to the
            // second.
            uploadBean.title = FileUtils.getTitleFromFileName(info.name);
            uploadBean.yid = com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId);
            uploadBean.video_type = info.videoType;
            uploadBean.artist = ConfigHelper.decryptAes("", "");
            uploadBean.path = ConfigHelper.decryptAes("", "");
            uploadBean.definition = ConfigHelper.decryptAes("", "");
            uploadBean.size = FileUtils.formatStorageSize(App.getAppContext(), info.totalSize);
            uploadBean.date = DateUtils.formatDateTimeSeconds((new Date().getTime()));
            uploadBeans.add(uploadBean);
            SongApi.syncFavorites(uid, uploadBeans, new ListenerCallback<UploadResultBean>() {
                @Override
                public void onFailure(Call<UploadResultBean> call, Throwable t) {
                    super.onFailure(call, t);
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }

                @Override
                public void onResponse(Call<UploadResultBean> call, Response<UploadResultBean> response) {
                    super.onResponse(call, response);
                    if (response != null && response.body() != null && response.body().data != null && response.body().data.pkid != null) {
                        List<UploadVideoBean> videoBeans = response.body().data.pkid;
                        // Only the first returned entry is used, and an empty list ends the
                        // handling.
                        if (videoBeans.size() == 0) {
                            return;
                        }
                        UploadVideoBean uploadedBean = videoBeans.get(0);
                        final SongItemBean yeVideoBean = new SongItemBean();
                        yeVideoBean.uid = uid;
                        yeVideoBean.artist = uploadedBean.artist;
                        yeVideoBean.date = uploadedBean.date;
                        yeVideoBean.definition = ConfigHelper.decryptAes("", "");
                        yeVideoBean.id = "" + uploadedBean.id;
                        yeVideoBean.path = ConfigHelper.decryptAes("", "") + uploadedBean.yid + ConfigHelper.decryptAes("", "");
                        yeVideoBean.size = uploadedBean.size;
                        yeVideoBean.title = uploadedBean.title;
                        yeVideoBean.video_type = uploadedBean.video_type;
                        yeVideoBean.ytbid = uploadedBean.yid;

                        // The local insert runs through ThreadUtils.scheduleNow, and
                        // DOWNLOAD_LIST_CHANGED is sent only after it, so listeners read the new
                        // row.
                        ThreadUtils.scheduleNow(new Runnable() {
                            @Override
                            public void run() {
                                VideoDao.insert(yeVideoBean);
                                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOAD_LIST_CHANGED );
                            }
                        });


                    }
                }

            });

        }


    }
}
