/*
 * Queues DownloadBean items and hands them one at a time to DownloadService. enqueue adds an item
 * and posts message 0. The handler takes the head of the queue only while idle is true.
 * downloadItem clears idle and probes the item's downUrl. On success the item goes straight to the
 * service. On failure the saved file is deleted, movie details are fetched for a cflink, and that
 * link is probed. Every path ends in startDownloadService, which sets idle back to true, starts
 * the service and posts the next message, so the queue keeps draining.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import analytics.ThreadUtils;

import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadScheduler {

    /**
     * Overwritten by each detail response and read right after by resolvePlayType; no other method
     * reads it.
     */
    private MovieDetailBean detailBean;

    private static DownloadScheduler instance;
    /**
     * False from the moment downloadItem starts until startDownloadService runs, so at most one
     * item is in flight.
     */
    private boolean idle;
    private Context context;
    private Handler handler;
    private List<DownloadBean> pendingItems;

    public DownloadScheduler() {
        this.context = AppUiUtils.getAppContext();
        // A Handler built without a Looper binds to the Looper of the thread that first calls
        // getInstance. Message 0 pulls one item, and only when the scheduler is idle and the queue
        // is non-empty.
        this.handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                if (msg.what == 0) {
                    if (idle && pendingItems != null && pendingItems.size() > 0) {
                        DownloadBean item = pendingItems.get(0);
                        pendingItems.remove(0);
                        downloadItem(item);
                    }
                }
            }
        };
        this.pendingItems = new ArrayList<>();
        this.idle = true;
    }

    /**
     * Sets playingType to 0 before the request so that resolvePlayType takes its cflink branch. A
     * missing body or data falls back to the current URL. After the type is resolved, the logout
     * value is passed to SyncHelper.
     */
    private void fetchMovieDetail(final DownloadBean topic) {
        long ts = System.currentTimeMillis() / 1000;
        topic.playingType = 0;

        ApiRequests.loadMovieDetail(topic.getMovie_id(), ConfigHelper.decryptAes("", ""), ts + "", new SafeCallback<MovieDetailBean>() {
            @Override
            public void handleResponse(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                if (response.body() == null) {
                    fallbackDownload(topic, response.message());
                    return;
                }
                if (response.body().data == null) {
                    fallbackDownload(topic, response.message());
                    return;
                }
                detailBean = response.body();

                resolvePlayType(topic);
                if (!(detailBean == null || detailBean.data == null)) {
                    String logout = detailBean.data.logout;
                    SyncHelper.handleRemoteLogout(logout);
                }
            }

            @Override
            public void handleFailure(Call<MovieDetailBean> call, Throwable t) {
                String msg = t.toString();
                fallbackDownload(topic, msg);
            }
        });
    }

    /**
     * Copies the bean into the Parcelable-style item sent to the service; rights comes from
     * spare3.
     */
    private DownloadItem toDownloadInfo(DownloadBean item) {
        DownloadItem info = new DownloadItem();
        info.status = item.downStatus;
        info.name = item.fileName;
        info.url = item.downUrl;
        info.movieId = item.getMovie_id();
        info.path = item.path;

        info.rights = item.getSpare3();
        return info;
    }

    /**
     * Double-checked creation of the single instance. The constructor therefore runs on whichever
     * thread calls this first.
     */
    public static DownloadScheduler getInstance() {
        if (instance == null) {
            synchronized (DownloadScheduler.class) {
                if (instance == null) {
                    instance = new DownloadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Only playingType 0 with a non-empty cflink goes on to a probe. It sets type 5 and passes an
     * empty backup, so a failed probe cannot retry and falls back instead. Every other case falls
     * back at once.
     */
    private void resolvePlayType(final DownloadBean topic) {

        if (detailBean == null || detailBean.data == null) {
            fallbackDownload(topic, ConfigHelper.decryptAes("", ""));
            return;
        }
        MovieDetailBean.MovieDetailBean1 d = detailBean.data;
        String mflxId = d.mflx_vid;

        if (topic.playingType == 0) {
            if (!TextUtils.isEmpty(d.cflink)) {
                topic.playingType = 5;
                tryPlayUrl(detailBean.data.cflink, topic, "");
                return;
            }
            fallbackDownload(topic, ConfigHelper.decryptAes("", ""));
            return;
        }
        fallbackDownload(topic, ConfigHelper.decryptAes("", ""));
    }

    /**
     * idle is restored before the message is posted, so the handler can take the next queued item.
     * status is forced to 300 whatever downStatus the bean held.
     */
    private void startDownloadService(DownloadBean pastTopic) {
        idle = true;
        DownloadItem info = toDownloadInfo(pastTopic);
        info.status = 300;

        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, info);

        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

    }

    /**
     * From API 26 on, the service is started as a foreground service, as the platform requires for
     * background starts.
     */
    private void sendServiceIntent(String action, DownloadItem info) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), info);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Every failure path ends here and still sends the bean to the service with whatever downUrl
     * it holds, so the queue does not stall.
     */
    private void fallbackDownload(DownloadBean bean, String error) {
        startDownloadService(bean);
    }

    /**
     * On success the probed URL becomes downUrl and playingType becomes 4. On failure, type 5 with
     * a non-empty backup switches to type 1 and probes the backup once with an empty backup, so
     * there is at most one retry.
     */
    private void tryPlayUrl(final String url, final DownloadBean bean, final String backupUrl) {
        com.music.youngradiopro.mvc.common.ApiRequests.asyncGetString(url, new ApiCallback2() {
            @Override
            public void onSuccess(int responseCode, String response) {
                bean.playingType = 4;
                bean.downUrl = url;
                startDownloadService(bean);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (bean.playingType == 5 && !TextUtils.isEmpty(backupUrl)) {
                    bean.playingType = 1;
                    tryPlayUrl(backupUrl, bean, "");
                } else {
                    fallbackDownload(bean, errorMsg);
                }
            }
        });
    }

    /**
     * A bean equal to one already queued is skipped. An empty queue accepts it directly. Either
     * way a message is posted, which does nothing if an item is already in flight.
     */
    public void enqueue(DownloadBean bean) {
        if (pendingItems != null && pendingItems.size() > 0) {
            if (!pendingItems.contains(bean))
                pendingItems.add(bean);
        } else {
            pendingItems.add(bean);
        }
        scheduleNext();
    }

    /**
     * Returns without effect while another item is in flight. Otherwise it marks the scheduler
     * busy for the whole probe chain that follows.
     */
    public void downloadItem(final DownloadBean bean) {

        if (!idle) {
            return;
        }
        idle = false;

        com.music.youngradiopro.mvc.common.ApiRequests.asyncGetString(bean.downUrl, new ApiCallback2() {
            @Override
            public void onSuccess(int responseCode, String response) {
                startDownloadService(bean);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Deletes whatever was saved at bean.path on a background thread; this runs
                // alongside the detail fetch below.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.fileExists(bean.path)) {
                            FileUtils.deletePath(bean.path);
                        }
                    }
                });

                fetchMovieDetail(bean);
            }
        });
    }

    /**
     * Returns group 1 of the last match, or an empty string for an empty pattern or no match. For
     * example, "id=(\\d+)" on "id=1&id=2" gives "2". The pattern needs a capturing group, because
     * group(1) throws otherwise.
     */
    public String extractGroup(String pattern, String content) {
        String result = "";
        if (pattern == null || pattern.isEmpty()) {
            return result;
        }
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);
        while (m.find()) {
            MatchResult mr = m.toMatchResult();
            result = mr.group(1);
            System.out.println();
        }
        return result;
    }

    /**
     * Safe to call at any time: the handler ignores the message while busy or while the queue is
     * empty.
     */
    public void scheduleNext() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

}
