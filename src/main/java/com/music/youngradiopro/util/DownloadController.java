/*
 * A lazily created singleton. Each start call turns its items into fresh DownloadVideoBean
 * records, hands them to DownloadManager2.addItemQuietly, and then calls startPending once after
 * the whole batch. init keeps the application context and starts whatever is pending. stop and
 * resumeQueue set a status on the queue through updateDownloadStatus.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadTask;

import java.util.List;

// Entry of the song/video download screens: their records join DownloadManager2's queue.
public class DownloadController {
    private static DownloadController instance;
    private Context context;

    /**
     * synchronized, so two threads cannot create two instances.
     */
    public static synchronized DownloadController getInstance() {
        if (instance == null) instance = new DownloadController();
        return instance;
    }

    public void init(Context ctx) {
        // The application context outlives any screen; addDownloadTasks uses it when it is set.
        context = ctx.getApplicationContext();
        DownloadManager2.getInstance().startPending();
    }

    // 300 pauses every running or waiting item
    public void stop() {
        DownloadManager2.getInstance().updateDownloadStatus(300);
    }

    public void resumeQueue() {
        DownloadManager2.getInstance().updateDownloadStatus(1);
        // After the status is reset, pending items are started again.
        DownloadManager2.getInstance().startPending();
    }

    public void startDownload(Context ctx, DownloadVideoBean item) {
        add(ctx, item.getYoutubeId(), item.fileName, item.isAudio, item.isIsfree(), item.videofrom, item.videoFormat);
        DownloadManager2.getInstance().startPending();
    }

    public void startDownload(List<DownloadTask> tasks, Context ctx) {
        for (DownloadTask t : tasks) add(ctx, t.youtubeId, t.fileName, t.isAudio, t.isfree, t.videofrom, t.videoFormat);
        DownloadManager2.getInstance().startPending();
    }

    public void addDownloadTasks(List<DownloadVideoBean> items, String path) {
        for (DownloadVideoBean item : items) {
            // Uses AppUiUtils.getAppContext() when init has not been called.
            add(context != null ? context : AppUiUtils.getAppContext(), item.getYoutubeId(), item.fileName, item.isAudio, item.isIsfree(), item.videofrom, item.videoFormat);
        }
        DownloadManager2.getInstance().startPending();
    }

    private void add(Context ctx, String youtubeId, String fileName, boolean audio, boolean free, int videofrom, int videoFormat) {
        // Only these fields are copied, and the title is set to the file name.
        DownloadVideoBean bean = new DownloadVideoBean();
        bean.setYoutubeId(youtubeId);
        bean.setFileName(fileName);
        bean.setTitle(fileName);
        bean.setAudio(audio);
        bean.setIsfree(free);
        bean.setVideofrom(videofrom);
        bean.videoFormat = videoFormat;
        DownloadManager2.getInstance().addItemQuietly(bean, ctx);
    }
}
