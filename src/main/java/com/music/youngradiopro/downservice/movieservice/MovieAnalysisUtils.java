/*
 * Queues movie downloads whose links failed and re-checks them one at a time. addErrorMData
 * enqueues a bean and posts a Handler message; the Handler pops the head and exceptionTypeHandling
 * probes its downUrl. A live URL goes straight to openStart; a dead one has its local path deleted
 * on a worker thread and a new detail record fetched through DataSource2, whose cflink is probed
 * by tryUrl. Every callback path, success or error, ends in openStart, which sends a stop-or-start
 * command to DownloadService and posts the next Handler message. The isOpen flag keeps one bean in
 * flight: a check clears it and openStart sets it again.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.MDetailBean;
import com.music.youngradiopro.data.event.ICallback2;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class MovieAnalysisUtils {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static MovieAnalysisUtils instance = null;

    private Context context = UiUtils.getContext();
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that first calls
     * getInstance. Message 0 means take the next queued bean; while a check is in flight it is
     * dropped, and the message openStart posts later resumes the queue.
     */
    private Handler mhandle = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isOpen && mlist != null && mlist.size() > 0) {
                        DownloadBean mDownloadBean = mlist.get(0);
                        // The head is removed before handling so that the same bean is not checked
                        // twice.
                        mlist.remove(0);

                        exceptionTypeHandling(mDownloadBean);
                    }

                    break;
            }
        }
    };

    /**
     * Pending beans in arrival order; duplicates are detected with DownloadBean.equals.
     */
    private List<DownloadBean> mlist = new ArrayList<>();

    /**
     * Last detail response; getCdnToken writes it and localParsing1 reads it.
     */
    private MDetailBean movieHomeBean;

    /**
     * The lock is taken only while instance is still null, and the null test is repeated inside it
     * so that two threads cannot both construct one.
     */
    public static MovieAnalysisUtils getInstance() {
        if (instance == null) {
            synchronized (MovieAnalysisUtils.class) {
                if (instance == null) {
                    instance = new MovieAnalysisUtils();
                }
            }
        }
        return instance;
    }

    /**
     * True when no bean is being checked.
     */
    private boolean isOpen = true;


    //添加错误类型视频临时保存
    public void addErrorMData(DownloadBean data) {
        // The duplicate test only matters when the list already holds something.
        if (mlist != null && mlist.size() > 0) {
            if (!mlist.contains(data)) {
                mlist.add(data);
            }
        } else {
            mlist.add(data);
        }
        // Kicks the queue in case nothing is in flight; if a check is running, the message is
        // ignored.
        startAllDownload();
    }

    //检查下载链接，失效时删除文件并重新获取链接
    public void exceptionTypeHandling(DownloadBean data) {
        // Guards against a second concurrent check; the bean is simply not processed in that case.
        if (!isOpen) return;

        isOpen = false;
        AppNetApi.checkUrl(data.downUrl, new ApiListener() {
            @Override
            public void onSuccess(int code, String msg) {
                openStart(data);
            }

            @Override
            public void onFailed(int code, String msg) {

                // Deletion runs off the calling thread, and getCdnToken starts without waiting for
                // it to finish.
                ThreadUtil.runSubThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.fileExists(data.path)) {
                            FileUtils.deleteFolder(data.path);
                        }
                    }
                });

                getCdnToken(data);
            }
        });
    }


    //处理队列中的下一个任务
    public void startAllDownload() {


        // Same message openStart posts; it only dequeues when isOpen is true.
        Message msg = new Message();
        msg.what = 0;
        mhandle.sendMessage(msg);
    }

    /**
     * Copies the bean's fields into the DownloadItem the service receives; openStart then
     * overwrites status.
     */
    private DownloadItem getFileMovieInfo(DownloadBean downloadBean) {
        DownloadItem task = new DownloadItem();
        task.status = downloadBean.downStatus;
        task.name = downloadBean.fileName;
        task.url = downloadBean.downUrl;
        task.movieId = downloadBean.getMovie_id();
        task.path = downloadBean.path;
        task.rights = downloadBean.getSpare3();
        return task;
    }

    /**
     * A working link is adopted as downUrl with playingType 4. On failure, if playingType is 5 and
     * id is non-empty, id is probed as a second URL with playingType 1 and an empty id, so that
     * retry's failure goes to sendError. localParsing1 passes an empty id, so its failure goes
     * straight to sendError.
     */
    private void tryUrl(String cflink, DownloadBean data, String id) {
        AppNetApi.checkUrl(cflink, new ApiListener() {
            @Override
            public void onSuccess(int code, String msg) {
                data.playingType = 4;
                data.downUrl = cflink;
                openStart(data);

            }

            @Override
            public void onFailed(int code, String msg) {
                if (data.playingType == 5 && !TextUtils.isEmpty(id)) {

                    data.playingType = 1;
                    tryUrl(id, data, "");

                } else {
                    sendError(data, msg);
                }
            }
        });
    }


    /**
     * Returns capture group 1 of the last match, or "" when type is null or empty or nothing
     * matches. For example, "id=(\\d+)" over "id=1&id=2" yields "2". A pattern with no capturing
     * group throws IndexOutOfBoundsException once it matches.
     */
    public String getString(String type, String mysource) {
        String result = "";
        if (type != null && !type.isEmpty()) {
            Pattern r = Pattern.compile(type);
            Matcher m = r.matcher(mysource);
            while (m.find()) {
                result = m.toMatchResult().group(1);
                System.out.println();
            }
        }
        return result;
    }

    private void getCdnToken(DownloadBean data) {
        // Seconds since the epoch, sent as a decimal string.
        long time = System.currentTimeMillis() / 1000;
        String requestArg = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        // Reset to 0 so that localParsing1 takes the cflink branch.
        data.playingType = 0;
        DataSource2.getMdetail(data.getMovie_id(), requestArg, time + "", new ICallback2<MDetailBean>() {
            @Override
            public void onFail(Call<MDetailBean> call, Throwable t) {
                sendError(data, t.toString());
            }

            @Override
            public void onSuccessful(Call<MDetailBean> call, Response<MDetailBean> response) {
                // The body is stored in movieHomeBean before localParsing1 reads it; logout is
                // forwarded after parsing has started its own network check.
                if (response.body() != null && response.body().data != null) {
                    movieHomeBean = response.body();
                    localParsing1(data);
                    if (movieHomeBean != null && movieHomeBean.data != null) {
                        UserHelper.toServiceLogout(movieHomeBean.data.logout);
                    }
                } else {
                    sendError(data, response.message());
                }
            }
        });
    }


    /**
     * Only playingType 0 with a non-empty cflink leads to a probe, with playingType set to 5;
     * every other case is reported through sendError.
     */
    private void localParsing1(DownloadBean data) {
        if (movieHomeBean != null && movieHomeBean.data != null) {
            MDetailBean.MovieDetailBean1 itemMdata1 = movieHomeBean.data;
            String MFLX_ID = String.valueOf(itemMdata1.mflx_vid);
            if (data.playingType == 0) {
                if (!TextUtils.isEmpty(itemMdata1.cflink)) {
                    data.playingType = 5;
                    tryUrl(movieHomeBean.data.cflink, data, "");
                } else {
                    sendError(data, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
            } else {
                sendError(data, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            }
        } else {
            sendError(data, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        }

    }

    //通知下载服务暂停或开始该任务，然后处理下一个
    private void openStart(DownloadBean downloadBean) {
        // Set before posting so the Handler can dequeue the next bean.
        isOpen = true;
        DownloadItem task = getFileMovieInfo(downloadBean);
        // Status 300 replaces whatever downStatus the bean carried.
        task.status = 300;
        sendCommandToDownload(DownloadService.ACTION_STOP_OR_START, task);

        Message msg = new Message();
        msg.what = 0;
        mhandle.sendMessage(msg);
    }

    /**
     * 向服务发送命令
     *
     * @param action 命令动作
     * @param info   下载任务
     */
    private void sendCommandToDownload(String action, DownloadItem info) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), info);
        intent.setAction(action);
        // From API 26, startForegroundService is used to start the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The error path hands the task to the service exactly as a success does and then advances the
     * queue.
     */
    private void sendError(DownloadBean downloadBean, String errType) {

        openStart(downloadBean);

    }
}
