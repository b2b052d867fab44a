/*
 * Queues DownloadTaskBean tasks and works through them one at a time. enqueue adds a task and
 * posts a what=0 message; the handler takes the head of the queue only while ready is true; and
 * startDownload clears ready before an async GET to the task's downUrl. A failed GET deletes any
 * file at the task's path and refetches the movie detail, then resolves its cflink, which replaces
 * downUrl. A successful GET, and every outcome of the refetch chain, ends in markFailedAndAdvance.
 * That method sets ready back, converts the task to a DownloadItem with status 300, hands it to
 * DownloadService and posts the next message.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import analytics.ThreadUtils;

public class MovieDownloader {

    private static MovieDownloader instance;

    private Context appContext = AppUiUtils.getAppContext();
    private HashMap<String, String> headerMap;

    private String cachedKey;

    /**
     * A Handler built without a Looper binds to the Looper of the thread that first creates the
     * singleton, so that thread must have one. Queue reads in dispatchMessage run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Overriding dispatchMessage means every what=0 message lands here. A message that
            // arrives while ready is false is simply dropped; markFailedAndAdvance posts a fresh
            // one later.
            if (msg.what == 0 && ready && queue != null && queue.size() > 0) {
                DownloadTaskBean item = queue.get(0);
                queue.remove(0);
                startDownload(item);
            }
        }
    };
    /**
     * Pending tasks in arrival order; index 0 is taken next.
     */
    private List<DownloadTaskBean> queue = new ArrayList<>();//消息队列


    /**
     * False from startDownload until markFailedAndAdvance, so at most one task is in flight.
     */
    private boolean ready = true;

    /**
     * Overwritten with mflx_url on each successful detail fetch, so it reflects only the latest
     * response.
     */
    String currentUrl = ""; // 保存请求url地址

    public static MovieDownloader getInstance() {
        if (instance == null) {
            synchronized (MovieDownloader.class) {
                if (instance == null) {
                    instance = new MovieDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are filtered with List.contains, which uses DownloadTaskBean.equals. A message is
     * still posted when the task was a duplicate.
     */
    public void enqueue(DownloadTaskBean item) {
        if (queue != null && queue.size() > 0) {
            //对比队列中的消息和当前消息是否相同,过滤相同task
            if (!queue.contains(item)) {
                queue.add(item);
            }
        } else {
            queue.add(item);
        }
        scheduleNext();
    }

    public void scheduleNext() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * This check on ready also covers callers outside the handler. Every callback path below
     * eventually reaches markFailedAndAdvance, which is what resets the flag.
     */
    public void startDownload(DownloadTaskBean item) {
        if (!ready) return;
        ready = false;

        com.music.youngradiopro.mvc.common.ApiRequests.asyncGetString(item.downUrl, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                //获取失败 ,删除 err file
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.fileExists(item.path)) FileUtils.deletePath(item.path);
                    }
                });

                // 重新获取影片详情
                fetchMovieDetail(item);

            }

            @Override
            public void onSuccess(int code, String msg) {
                // A reachable downUrl is passed to the service unchanged.
                markFailedAndAdvance(item);
            }
        });
    }

    private DownloadItem toDownloadTask(DownloadTaskBean videoBean) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.status = videoBean.downStatus;
        // Packs list id, tv id, list title and file name with "&&", then a decryptAes suffix. E.g.
        // list 7, tv "42", title "S1", file "ep1" give "7&&42&&S1&&ep1" plus that suffix.
        downloadItem.name = videoBean.getList_id() + "&&" + videoBean.getTvId() + "&&" + videoBean.listTitle + "&&" + videoBean.fileName + ConstantStrings.decryptAes("", "");
        downloadItem.url = videoBean.downUrl;
        downloadItem.movieId = videoBean.getTvId();
        downloadItem.path = videoBean.path;
        downloadItem.rights = videoBean.getSpare3();
        return downloadItem;
    }

    private void startServiceWithAction(String action, DownloadItem item) {
        Intent intent = new Intent(appContext, DownloadService.class);
        intent.putExtra(ConstantStrings.decryptAes("", ""), item);
        intent.setAction(action);

        // From Android O a background app must use startForegroundService, and the service then
        // has to call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
    }

    private void markFailedAndAdvance(DownloadTaskBean videoBean) {
        // ready is reset before the message is posted, so the handler can take the next task.
        // Status 300 overwrites the bean's downStatus.
        ready = true;
        DownloadItem downloadItem = toDownloadTask(videoBean);
        downloadItem.status = 300;
        startServiceWithAction(DownloadService.ACTION_RESUME_TASK, downloadItem);
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    private void handleFetchFailure(DownloadTaskBean videoBean, String msg) {
        // The message is not forwarded; every failure ends exactly like a success.
        markFailedAndAdvance(videoBean);
    }

    private void fetchMovieDetail(DownloadTaskBean videoBean) {
        // Whole seconds since the epoch, sent as a string.
        long timeStamp = System.currentTimeMillis() / 1000;
        // getBaseTvId drops everything from the first "@@", e.g. "42@@3" is requested as "42".
        ApiRequests.loadMovieDetail(getBaseTvId(videoBean.getTvId()), "download", timeStamp + "", new com.music.youngradiopro.data.event.SafeCallback<MovieDetailBean>() {
            @Override
            public void handleFailure(Call<MovieDetailBean> call, Throwable t) {
                handleFetchFailure(videoBean, t.getMessage());
            }

            @Override
            public void handleResponse(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {

                if (response.body() != null && response.body().data != null) {
                    MovieDetailBean bean = response.body();
                    MovieDetailBean.MovieTVSeriesMyflixerDetailShareBean2 movieTVSeriesMyflixerDetailShareBean2 = bean.data;
                    String mflx_vid = movieTVSeriesMyflixerDetailShareBean2.mflx_vid;
                    currentUrl = movieTVSeriesMyflixerDetailShareBean2.mflx_url;
                    // Only a non-empty cflink goes on to URL resolution. playingType 6 and
                    // isPlayNowUrlType 5 are set here, and playingType becomes 4 if resolution
                    // succeeds.
                    if (!TextUtils.isEmpty(movieTVSeriesMyflixerDetailShareBean2.cflink)) {
                        videoBean.playingType = 6;
                        videoBean.isPlayNowUrlType = 5;
                        // 获取播放url地址
                        startResolvePlayUrl(bean.data.cflink, videoBean, mflx_vid);
                    } else
                    {
                        handleFetchFailure(videoBean, ConstantStrings.decryptAes("", ""));
                    }
                } else {
                    handleFetchFailure(videoBean, response.message());
                }
            }
        });
    }

    /**
     * 获取直接播放url地址
     */
    private void startResolvePlayUrl(String playUrl, DownloadTaskBean videoBean, String mflx_vid) {
        com.music.youngradiopro.mvc.common.ApiRequests.asyncGetString(playUrl, new ApiCallback2() {
            @Override
            public void onFailure(int i, String s) {
                handleFetchFailure(videoBean, s);
            }

            @Override
            public void onSuccess(int i, String s) {
                videoBean.playingType = 4;
                // downUrl becomes the cflink itself, not the response body.
                videoBean.downUrl = playUrl;

                // 获取下载地址成功,提交下载
                markFailedAndAdvance(videoBean);
            }
        });
    }

    public String getBeforeSeparator(String input) {
        // Splits on a regex from ConstantStrings.decryptAes; input with no match is returned
        // whole.
        String[] parts = input.split(ConstantStrings.decryptAes("", ""));
        return parts.length > 1 ? parts[0] : input;
    }

    public String getBaseTvId(String input) {
        // Input equal to "@@" splits to an empty array, so the fallback returns "@@". Otherwise
        // parts[0] is the text before the first "@@", which is "" for "@@42".
        String[] parts = input.split("@@");
        return parts.length > 0 ? parts[0] : input;
    }

    public String getAfterSeparator(String input) {
        String[] parts = input.split(ConstantStrings.decryptAes("", ""));
        return parts.length > 1 ? parts[1] : input;
    }

    /**
     * Each find overwrites the result, so the last match's group 1 wins. Returns "" for a null or
     * empty pattern or no match. A pattern without a capturing group throws on group(1).
     */
    public String matchFirstGroup(String pattern, String text) {
        String matchFirstGroup = "";
        if (pattern != null && !pattern.isEmpty()) {
            Matcher matcher = Pattern.compile(pattern).matcher(text);
            while (matcher.find()) {
                String group = matcher.toMatchResult().group(1);
                System.out.println();
                matchFirstGroup = group;
            }
        }
        return matchFirstGroup;
    }
}
