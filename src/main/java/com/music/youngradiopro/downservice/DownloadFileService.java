/*
 * Runs file downloads in an Android service that is both started and bound. Each intent action
 * changes the shared task map and the saved status, and every onStartCommand ends in startNext,
 * which starts at most one transfer at a time. Thread callbacks are posted to the main looper, so
 * the map, onCompleted and the Messenger handler all run on one thread. writeStatus saves a task
 * before it pings the client.
 */
package com.music.youngradiopro.downservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.util.AddDataUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 音频/视频文件下载服务：按 FileInfo 排队，一次下载一个（DownloadThreadManager），
 * 状态写回 DownloadVideoBean，并通过 Messenger 通知已绑定的界面刷新（what -1）。
 * 状态：1 等待，2 下载中，8 完成，300 暂停，500 出错，800 无网络暂停
 */
public class DownloadFileService extends Service {
    public static final String ACTION_NEW_TASK = "NEW_TASK";
    public static final String ACTION_DELETE = "DELETE";
    public static final String ACTION_DELETE_LIST = "DELETE_LIST";
    public static final String ACTION_STOP_OR_START = "STOP_OR_START";
    public static final String ACTION_ALL_START = "ALL_START";
    public static final String ACTION_ALL_START2 = ACTION_ALL_START;
    public static final String ACTION_ALL_STOP = "ALL_STOP";
    public static final String ACTION_NOTWORK = "NOTWORK";
    public static final String EXTRA_FILE_INFO = "fileInfo";
    public static final String MYDLOADTYPE = "downloadType";
    private static final String CHANNEL_ID = "download_file";

    /**
     * Static, so the queue lives as long as the process rather than one service instance. Keyed by
     * youtubeId: a second task with the same id replaces the first and keeps its place in
     * iteration order.
     */
    private static final LinkedHashMap<String, FileInfo> taskMap = new LinkedHashMap<>();
    /**
     * Holds only the most recently registered client. It is cleared when a send fails.
     */
    private Messenger clientMessenger;
    /**
     * Shared by all tasks, so progress pings go out at most once per second in total, not once per
     * task.
     */
    private long lastNotifyTime;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message with what 2 registers its replyTo as the client for refresh pings.
            if (msg.what == 2) {
                clientMessenger = msg.replyTo;
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the intent is checked, so the service goes to the foreground on every start,
        // even with a null intent.
        startForegroundNotification();
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        Serializable extra = intent.getSerializableExtra(EXTRA_FILE_INFO);
        // For DELETE_LIST the extra is a list, so info is null in that case.
        FileInfo info = extra instanceof FileInfo ? (FileInfo) extra : null;
        switch (intent.getAction()) {
            case ACTION_NEW_TASK:
                info.status = 1;
                taskMap.put(info.youtubeId, info);
                writeStatus(info);
                break;
            case ACTION_STOP_OR_START:
                // 传来的是切换前的状态：暂停中的继续，其余的暂停
                if (info.status == 300) {
                    info.status = 1;
                    taskMap.put(info.youtubeId, info);
                } else {
                    info.status = 300;
                    // A paused task leaves the map, so ALL_START does not resume it. Only another
                    // STOP_OR_START puts it back.
                    taskMap.remove(info.youtubeId);
                    DownloadThreadManager.removeUrlThread(info.youtubeId);
                }
                writeStatus(info);
                break;
            case ACTION_DELETE:
                delete(info);
                break;
            case ACTION_DELETE_LIST:
                for (FileInfo fileInfo : (List<FileInfo>) extra) {
                    delete(fileInfo);
                }
                break;
            case ACTION_ALL_START:
                for (FileInfo fileInfo : taskMap.values()) {
                    if (fileInfo.status == 300 || fileInfo.status == 500 || fileInfo.status == 800) {
                        fileInfo.status = 1;
                        writeStatus(fileInfo);
                    }
                }
                AddDataUtils.newInstance().startAllDownload();
                break;
            case ACTION_ALL_STOP:
            case ACTION_NOTWORK:
                for (FileInfo fileInfo : taskMap.values()) {
                    if (fileInfo.status == 1 || fileInfo.status == 2) {
                        // The new status comes from the MYDLOADTYPE extra, or 300 if it is absent.
                        // The tasks stay in the map so that ALL_START can requeue them.
                        fileInfo.status = intent.getIntExtra(MYDLOADTYPE, 300);
                        DownloadThreadManager.removeUrlThread(fileInfo.youtubeId);
                        writeStatus(fileInfo);
                    }
                }
                break;
        }
        // Runs after every action, including deletes and stops, so a freed slot goes to the next
        // waiting task.
        startNext();
        return START_NOT_STICKY;
    }

    private void delete(FileInfo info) {
        taskMap.remove(info.youtubeId);
        DownloadThreadManager.removeUrlThread(info.youtubeId);
        DownloadSp.getInstance(this).removeFileInfo(info);
        notifyClient(-1);
    }

    private void startNext() {
        for (FileInfo info : new ArrayList<>(taskMap.values())) {
            // A task marked 2 whose thread is still active means a transfer is running, so nothing
            // new starts. A task marked 2 with no live thread does not block.
            if (info.status == 2 && DownloadThreadManager.isDownloading(info.youtubeId)) {
                return;
            }
        }
        for (FileInfo info : new ArrayList<>(taskMap.values())) {
            // Takes the first waiting task in insertion order that the thread manager accepts. For
            // example, with A and B both waiting in that order, A starts and B waits for A's
            // completion callback.
            if (info.status == 1 && DownloadThreadManager.isAddAble(info.youtubeId)) {
                new File(info.path).mkdirs();
                info.status = 2;
                writeStatus(info);
                DownloadThreadManager.addUrlToDownloadingThread(info.youtubeId, info.url, info.getDownloadFilePath(), callback);
                return;
            }
        }
        // The foreground notification goes away only when the map is empty. Paused or failed tasks
        // still in the map keep it.
        if (taskMap.isEmpty()) {
            stopForeground(true);
        }
    }

    private final DownloadFileThread.ICallback callback = new DownloadFileThread.ICallback() {
        @Override
        public void onProgress(String id, long length, long downlength, long bytesRead) {
            new Handler(Looper.getMainLooper()).post(() -> {
                FileInfo info = taskMap.get(id);
                if (info == null) {
                    return;
                }
                info.totalSize = length;
                info.loadingLength = downlength;
                // The product is computed in long before the cast, so large files do not overflow.
                // For example, 500 of 2000 bytes gives 25, and a length of 0 gives 0.
                info.progress = length > 0 ? (int) (downlength * 100 / length) : 0;
                long now = System.currentTimeMillis();
                if (now - lastNotifyTime > 1000) {
                    // speed changes only when a ping is sent, and it uses the bytesRead of that
                    // single callback.
                    info.speed = bytesRead;
                    lastNotifyTime = now;
                    notifyClient(-1);
                }
            });
        }

        @Override
        public void downloadCompleted(String id, int state, String error) {
            new Handler(Looper.getMainLooper()).post(() -> onCompleted(id, state, error));
        }
    };

    private void onCompleted(String id, int state, String error) {
        FileInfo info = taskMap.get(id);
        if (info == null) {
            return;
        }
        if (state == DownloadFileThread.RESULT_SUCCESS) {
            // The finished file moves from the download path to the cache path, and the database
            // row below records the cache path.
            new File(info.getDownloadFilePath()).renameTo(new File(info.getCashFilePath()));
            info.status = 8;
            info.progress = 100;
            taskMap.remove(id);
            DataBase db = LiteOrmHelper.getInstance();
            // Only the first row that matches the youtube_id is updated.
            ArrayList<DownloadVideoBean> items = db.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id));
            if (items != null && items.size() > 0) {
                DownloadVideoBean item = items.get(0);
                item.type = 6;
                item.setAddress(info.getCashFilePath());
                db.update(item, ConflictAlgorithm.Replace);
            }
            writeStatus(info);
        } else if (state != DownloadFileThread.RESULT_USER_CLOSE) {
            info.status = 500;
            info.errorinfo = error;
            DownloadThreadManager.mThreadList.removeIf(thread -> thread != null && thread.isSameUrl(id));
            DownloadSp.getInstance(this).writeFileInfoList(info, error);
            notifyClient(-1);
        }
        // Runs for every result, so the queue moves on after a success, a failure or a user close.
        startNext();
    }

    private void writeStatus(FileInfo info) {
        DownloadSp.getInstance(this).writeFileInfoList(info);
        notifyClient(-1);
    }

    private void notifyClient(int what) {
        if (clientMessenger != null) {
            try {
                // A RemoteException means the client is gone. It is dropped, and later calls send
                // nothing until a new what 2 registration arrives.
                clientMessenger.send(Message.obtain(null, what));
            } catch (RemoteException e) {
                clientMessenger = null;
            }
        }
    }

    private void startForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 on. Creating an existing channel again
        // has no effect, which matters because this runs on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        // CHANNEL_ID's hashCode serves as the notification id, so each call replaces the same
        // notification instead of adding a new one.
        startForeground(CHANNEL_ID.hashCode(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .build());
    }
}
