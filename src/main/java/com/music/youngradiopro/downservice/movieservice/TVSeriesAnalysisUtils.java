/*
 * Re-checks failed TV episode downloads one at a time, following the same flow and isOpen protocol
 * as the movie queue. The differences are in link recovery: getCdnToken asks DataSource2.getTTLink
 * for the part of the tvId before "@@", and it keeps mflx_url in myflixerBaseUrl. A non-empty
 * cflink is marked with playingType 6 and isPlayNowUrlType 5 and then probed once. The task name
 * sent to DownloadService packs list id, tv id, list title and file name together with "&&". Every
 * callback path ends in openStart, which sends the command and posts the next queue message.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.bean.TTLinkBean;
import com.music.youngradiopro.data.bean.TvSeriesDownloadBean;
import com.music.youngradiopro.data.event.ICallback2;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class TVSeriesAnalysisUtils {
    private static TVSeriesAnalysisUtils instance = null;
    private Context context = UiUtils.getContext();
    /**
     * Message 0 pops the next episode only when no check is in flight; otherwise the message
     * posted later by openStart resumes the queue.
     */
    private Handler mhandle = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isOpen && mlist != null && mlist.size() > 0) {
                        TvSeriesDownloadBean mDownloadBean = mlist.get(0);
                        // The head is removed first so that it is not checked twice.
                        mlist.remove(0);

                        exceptionTypeHandling(mDownloadBean);
                    }

                    break;
            }
        }
    };

    /**
     * Pending episodes in arrival order; duplicates are detected with TvSeriesDownloadBean.equals.
     */
    private List<TvSeriesDownloadBean> mlist = new ArrayList<>();

    private HashMap<String, String> mheader;
    private String ttsource;
    /**
     * Overwritten from each successful TTLink response.
     */
    String myflixerBaseUrl = "";

    /**
     * The lock is taken only while instance is null, with a repeated test inside it.
     */
    public static TVSeriesAnalysisUtils getInstance() {
        if (instance == null) {
            synchronized (TVSeriesAnalysisUtils.class) {
                if (instance == null) {
                    instance = new TVSeriesAnalysisUtils();
                }
            }
        }
        return instance;
    }

    private boolean isOpen = true;


    //添加错误类型视频临时保存
    public void addErrorMData(TvSeriesDownloadBean data) {
        // Duplicates are skipped; an empty list always accepts the bean.
        if (mlist != null && mlist.size() > 0) {
            if (!mlist.contains(data)) {
                mlist.add(data);
            }
        } else {
            mlist.add(data);
        }
        // Starts processing if idle.
        startAllDownload();
    }

    //检查下载链接，失效时删除文件并重新获取链接
    public void exceptionTypeHandling(TvSeriesDownloadBean data) {
        // A concurrent call returns without checking the bean.
        if (!isOpen) return;

        isOpen = false;
        AppNetApi.checkUrl(data.downUrl, new ApiListener() {
            @Override
            public void onSuccess(int code, String msg) {
                openStart(data);
            }

            @Override
            public void onFailed(int code, String msg) {

                // Runs in the background; getCdnToken does not wait for the deletion.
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


        Message msg = new Message();
        msg.what = 0;
        mhandle.sendMessage(msg);
    }

    /**
     * Splits on the separator string from myDecryptNB and returns the first piece, or the whole id
     * when there is no separator.
     */
    public String getFormatListId(String id) {
        String[] id_list = id.split(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        return id_list.length > 1 ? id_list[0] : id;
    }

    /**
     * Returns the second piece after splitting on the separator, or the whole id when it does not
     * split.
     */
    public String getFormatseason_Id(String id) {
        String[] season_id = id.split(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        return season_id.length > 1 ? season_id[1] : id;
    }

    public String getFormatTvID(String tvId) {
        String[] strlist = tvId.split("@@");
        return strlist.length > 0 ? strlist[0] : tvId;
    }

    private DownloadItem getFileMovieInfo(TvSeriesDownloadBean downloadBean) {
        DownloadItem task = new DownloadItem();
        task.status = downloadBean.downStatus;
        // The name packs list id, tv id, list title and file name joined by "&&", followed by a
        // suffix from myDecryptNB.
        String mname = downloadBean.getList_id() + "&&" + downloadBean.getTvId() + "&&" + downloadBean.listTitle + "&&" + downloadBean.fileName + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        task.name = mname;
        task.url = downloadBean.downUrl;
        task.movieId = downloadBean.getTvId();
        task.path = downloadBean.path;
        task.rights = downloadBean.getSpare3();
        return task;
    }

    /**
     * A working cflink becomes downUrl with playingType 4; any failure goes straight to sendError,
     * with no second attempt.
     */
    private void tryUrl(String cflink, TvSeriesDownloadBean data, String id) {
        AppNetApi.checkUrl(cflink, new ApiListener() {
            @Override
            public void onSuccess(int code, String msg) {
                data.playingType = 4;
                data.downUrl = cflink;
                openStart(data);

            }

            @Override
            public void onFailed(int code, String msg) {

                sendError(data, msg);

            }
        });
    }


    /**
     * Gives group 1 of the last match, "" when type is null or empty or nothing matches; the
     * pattern needs a capturing group.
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

    private void getCdnToken(TvSeriesDownloadBean data) {
        long time = System.currentTimeMillis() / 1000;
        // Only the part before "@@" is sent to the server.
        String tvID = getFormatTvID(data.getTvId());
        DataSource2.getTTLink(tvID, time + "", new ICallback2<TTLinkBean>() {
            @Override
            public void onFail(Call<TTLinkBean> call, Throwable t) {
                sendError(data, t.getMessage());
            }

            @Override
            public void onSuccessful(Call<TTLinkBean> call, Response<TTLinkBean> response) {
                if (response.body() != null && response.body().data != null) {
                    TTLinkBean linkBean = response.body();
                    String MFLX_ID = linkBean.data.mflx_vid;
                    myflixerBaseUrl = linkBean.data.mflx_url;
                    if (!TextUtils.isEmpty(linkBean.data.cflink)) {
                        // These markers are set before the probe; tryUrl changes playingType to 4
                        // only on success.
                        data.playingType = 6;
                        data.isPlayNowUrlType = 5;
                        tryUrl(linkBean.data.cflink, data, MFLX_ID);
                    } else {
                        sendError(data, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    }
                } else {
                    sendError(data, response.message());
                }
            }
        });
    }


    //通知下载服务暂停或开始该任务，然后处理下一个
    private void openStart(TvSeriesDownloadBean downloadBean) {
        // Reopened before posting so that the next episode can start.
        isOpen = true;
        DownloadItem task = getFileMovieInfo(downloadBean);
        // Status 300 overrides the bean's downStatus.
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
        // On API 26 and later the service is started with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Failure is handled like success: the task goes to the service and the queue advances.
     */
    private void sendError(TvSeriesDownloadBean downloadBean, String errType) {

        openStart(downloadBean);

    }
}
