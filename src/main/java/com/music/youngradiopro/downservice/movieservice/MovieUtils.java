/*
 * Keeps the app's local store in LiteOrm tables: downloads, watch and replay history, favorites,
 * subscriptions, topics, trailers, search history and sign-in records. It also runs a download
 * queue over the DownloadBean rows. startAllDownload posts message 0 to a main-looper Handler,
 * which takes the first queued row (type 1), marks it type 2 and fetches its detail through
 * DataSource2; it then checks a primary link and optionally a fallback link before handing the URL
 * to DownLoadUtils. The isopen flag and the nowNum counter limit the automatic queue to one task
 * at a time; sendError, a successful link check and ResetType reopen the gate, and every failure
 * restarts the queue. Many of the remaining methods are toggles or capped inserts that may also
 * call AppNetApi when the user is logged in.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.media.cache.LocalProxyConfig;
import com.media.cache.VideoDownloadManager;
import com.media.cache.utils.LocalProxyUtils;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.bean.SubscribeBean;
import com.music.youngradiopro.data.bean.MDetailBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.SignInBean;
import com.music.youngradiopro.data.bean.TvHistoryBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.ReplayTopicHistoryBean;
import com.music.youngradiopro.data.bean.TrailerBean;
import com.music.youngradiopro.data.bean.SearchHistoryBean;
import com.music.youngradiopro.data.bean.SearchFirstHistoryBean;
import com.music.youngradiopro.data.bean.RecentPlayResponse;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.bean.ReplayHistoryBean;
import com.music.youngradiopro.data.bean.TvDownloadBean;
import com.music.youngradiopro.data.bean.BigCardBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.data.event.ICallback2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdBannerTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdRewardedVideoTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.popwindow.VipGuidePopup;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DownLoadUtils;
import com.music.youngradiopro.util.WeakContextHandler;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.NotificationsUtils;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MovieUtils {
    /**
     * Created lazily by getInstance. The queue state in nowNum and isopen is shared only among
     * callers that go through getInstance rather than the public constructor.
     */
    private static MovieUtils instance;
    private final int MaxNum = 1;
    /**
     * Slot counter for the automatic queue. At 1 a task may start; MovieToBeParser raises it to 2
     * when it starts one, which blocks further automatic starts until startAllDownload or
     * ResetStartNum puts it back to 1.
     */
    public int nowNum = 1;
    private Context context = UiUtils.getContext();
    /**
     * Database handle taken in the constructor; several methods call LiteOrmHelper.getInstance()
     * instead, and both are used on the DownloadBean table.
     */
    private LiteOrm liteOrmHelper;
    /**
     * Runs on the main looper, so queue steps triggered from background threads, such as
     * addDataList's sub-thread writes, are processed one message at a time on the UI thread.
     * Message 0 starts the next queued row and message 2 starts the row passed in msg.obj.
     */
    private Handler mhandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // 开启任务
                case 0: {
                    // The whole table is read for every message and the scan returns after the
                    // first row with type 1, so rows start in the order the query returns them,
                    // one per message. If no row is type 1, nothing starts.
                    ArrayList<DownloadBean> data2 = LiteOrmHelper.getInstance().query(DownloadBean.class);
                    for (int i = 0; i < data2.size(); i++) {
                        DownloadBean downloadBean = data2.get(i);
                        //只开一个
                        if (downloadBean.type == 1) {
                            // MovieToBeParser may still refuse this row when isopen is false or
                            // nowNum is above 1; the return happens either way, so a refused
                            // message never tries a later row.
                            MovieToBeParser(downloadBean);
                            return;
                        }
                    }
                }
                break;
                case 1: {
                    if (context == null) {
                        return;
                    }
                    String ResetType = (String) msg.obj;
                }
                break;
                // 开启单个任务
                case 2: {
                    // A manual start bypasses the isopen and nowNum checks, so it can run beside
                    // an automatic task.
                    DownloadBean DownloadBean = (DownloadBean) msg.obj;
                    MovieToBeParser2(DownloadBean);
                }
            }
        }
    };
    /**
     * Gate that is set false while an automatic task fetches its detail and checks its link.
     * sendError, a successful link check in tryUrl and ResetType set it back to true; while it is
     * false, MovieToBeParser ignores new start requests.
     */
    private boolean isopen = true;

    public MovieUtils() {
        liteOrmHelper = LiteOrmHelper.getInstance();
    }

    /**
     * 开启自动下载类型选择
     *
     * @param downloadBean
     */
    private void MovieToBeParser(DownloadBean downloadBean) {
        if (downloadBean == null) {
            return;
        }
        if (downloadBean.getMovie_id() == null) {
            return;
        }
        // The row is rejected without any database change when it has no movie id or the gate is
        // closed. Example: with nowNum 1 and isopen true, the row passes, nowNum becomes 2 and the
        // row is saved as type 2 before the detail request is sent.
        if (!isopen) {
            return;
        }
        isopen = false;
        // Reopening the gate here matters: a start refused because nowNum is already 2 gets no
        // tryUrl or sendError callback, so nothing else would set isopen back to true.
        if (nowNum > 1) {
            isopen = true;
            return;
        }
        nowNum = nowNum + 1;
        // The row is saved as type 2 before the network call, so ResetStartNum sees a running task
        // and ResetType can return the row to the queue if the flow stops. The EventBus post
        // carries only the movie id, so listeners must reload the row themselves.
        downloadBean.type = 2;
        LiteOrmHelper.getInstance().update(downloadBean, ConflictAlgorithm.Replace);
        sendBroadcastReceiver(downloadBean.getMovie_id());
        getCdnToken(downloadBean);
    }

    /**
     * 开启手动单个下载类型选择
     *
     * @param downloadBean
     */
    private void MovieToBeParser2(DownloadBean downloadBean) {
        if (downloadBean == null) {
            return;
        }
        if (downloadBean.getMovie_id() == null) {
            return;
        }
        // Same steps as MovieToBeParser but without reading or changing nowNum. The tryUrl and
        // sendError callbacks still set isopen to true when this manual task finishes its link
        // check.
        downloadBean.type = 2;
        LiteOrmHelper.getInstance().update(downloadBean, ConflictAlgorithm.Replace);
        sendBroadcastReceiver(downloadBean.getMovie_id());
        getCdnToken(downloadBean);
    }

    private void getCdnToken(DownloadBean downloadBean) {
        // Request timestamp in whole seconds, sent as a string. playingType is reset to 0 so that
        // localParsing1 always starts from the primary link.
        final long startTime = System.currentTimeMillis() / 1000;
        downloadBean.playingType = 0;
        DataSource2.getMdetail(downloadBean.getMovie_id(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), startTime + "", new ICallback2<MDetailBean>() {
            @Override
            public void onFail(Call<MDetailBean> call, Throwable t) {
                // A network failure ends the task, with the throwable's message stored as the
                // error info.
                sendError(downloadBean, t.getMessage());
            }

            @Override
            public void onSuccessful(Call<MDetailBean> call, Response<MDetailBean> response) {
                // A missing body or missing data ends the task with the HTTP status message as the
                // error info.
                if (response.body() == null) {
                    sendError(downloadBean, response.message());
                    return;
                }
                if (response.body().data == null) {
                    sendError(downloadBean, response.message());
                    return;
                }
                // The response is kept in a shared field that localParsing1 reads, so parsing
                // always works on the most recent successful detail response.
                movieHomeBean = response.body();
                if (movieHomeBean.data != null) {
                    // The logout value from the detail data is passed to UserHelper before parsing
                    // continues.
                    UserHelper.toServiceLogout(movieHomeBean.data.logout);
                }
                AdBrandTool.getInstance().getTab9();
                localParsing1(downloadBean);
            }
        });
    }


    /**
     * Last successful detail response from getCdnToken; only localParsing1 reads it.
     */
    private MDetailBean movieHomeBean;

    private void localParsing1(DownloadBean downloadBean) {
        // Link choice: with playingType 0, the primary link cflink is tried first and playingType
        // becomes 5, and mflx_vid is passed to tryUrl as the fallback. An empty cflink, a missing
        // response or data, or any other playingType ends the task through sendError.
        if (movieHomeBean == null) {
            sendError(downloadBean, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            return;
        }
        if (movieHomeBean.data == null) {
            sendError(downloadBean, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            return;
        }
        String fvlink = movieHomeBean.data.mflx_vid;
        if (downloadBean.playingType == 0) {
            if (!TextUtils.isEmpty(movieHomeBean.data.cflink)) {
                downloadBean.playingType = 5;
                tryUrl(movieHomeBean.data.cflink, downloadBean, fvlink);
            } else {
                sendError(downloadBean, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            }
        } else {
            sendError(downloadBean, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MovieUtils getInstance() {
        if (instance == null) {
            synchronized (MovieUtils.class) {
                if (instance == null) {
                    instance = new MovieUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Minimum gap in milliseconds between recent-play uploads in saveHistoryData. currentHisTime
     * holds the time of the last upload and, being static, is shared by every instance.
     */
    private static final int reportHisInterval = 1000;
    private static long currentHisTime = 0;

    private void sendBroadcastReceiver(String id) {
        // Posts the bare movie id string on the default EventBus; a subscriber must accept a
        // String event to see download state changes.
        EventBus.getDefault().post(id);
    }

    private void sendError(DownloadBean downloadBean, String error_Analytical_Info) {
        // Ends the current task as failed. It reopens the gate, logs the failure, marks the
        // matching stored row type 5 with the error text, then restarts the queue. Example: a row
        // that fails its link check becomes type 5, startAllDownload resets nowNum to 1, and
        // message 0 picks the next type 1 row, never the failed one.
        isopen = true;
        PointEvent.down_all_type_cl(downloadBean.getMovie_id(), downloadBean.title, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1", error_Analytical_Info, downloadBean.playingType, 11,"","","","");
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<DownloadBean> data = saveTVHelper.query(DownloadBean.class);
        for (int i = 0; i < data.size(); i++) {
            DownloadBean downloadBean1 = data.get(i);
            if (downloadBean1 == null) {
                continue;
            }
            if (downloadBean1.getMovie_id() == null) {
                continue;
            }
            // Only the first stored row with the same movie id is updated. The caller's object is
            // not changed, so that in-memory bean keeps type 2 while the stored row becomes 5.
            if (downloadBean1.getMovie_id().equals(downloadBean.getMovie_id())) {
                downloadBean1.type = 5;
                downloadBean1.error_Analytical_Info = error_Analytical_Info;
                saveTVHelper.update(downloadBean1, ConflictAlgorithm.Replace);
                break;
            }
        }
        // The queue restart only posts a Handler message, so the next task starts after this
        // method and its EventBus post have finished.
        startAllDownload();
        sendBroadcastReceiver(downloadBean.getMovie_id());
    }

    private void show_D_Num_Dialog(Context context) {
        // The count is read before any use_d_function call in this method, so remainDays uses the
        // value from before this call.
        int use_d_function_num = AdBrandTool.getInstance().get_use_d_function_num();
        // Subscribers get nothing and no use is counted; when the sub function is off, the use is
        // counted silently. Otherwise the guide popup is set up only while the count is at most 2,
        // with remainDays = 2 - count: count 0 gives 2, count 1 gives 1 (the singular branch of
        // the format), and count 2 gives 0. Above 2, nothing happens and the count is not raised.
        if (AdBrandTool.getInstance().isSubscribedType()) {
            return;
        }
        if (!AdBrandTool.getInstance().isSubFunction()) {
            AdBrandTool.getInstance().use_d_function();
            return;
        }

        if (use_d_function_num <= 2) {
            int remainDays = 2 - use_d_function_num;
            {
                View viewpopContent = LayoutInflater.from(context).inflate(R.layout.e19frontiers_effect, null);

                VipGuidePopup using = new VipGuidePopup(viewpopContent, null);
                PopupWindow popup = using.getInstance();
                TextView title = viewpopContent.findViewById(R.id.dEZN);
                TextView text_description1 = viewpopContent.findViewById(R.id.dKbw);
                LinearLayout view_get = viewpopContent.findViewById(R.id.dlaP);
                TextView tv_get_invitation = viewpopContent.findViewById(R.id.daYc);
                TextView tv_skip = viewpopContent.findViewById(R.id.dDoF);
                tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                RelativeLayout layout_ad = viewpopContent.findViewById(R.id.dHNq);

                // The title fills format string 791 with remainDays followed by one of two
                // suffixes, chosen by whether remainDays is exactly 1.
                String string = String.format(LanguageStringUtils.newInstance().getMyString(791), remainDays == 1 ? remainDays + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) : remainDays + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                title.setText(string);
                text_description1.setText(LanguageStringUtils.newInstance().getMyString(792));
                tv_get_invitation.setText(UiUtils.getString(R.string.Get_Premium));

                // Each of the three click targets logs its own vipguide_cl code and dismisses the
                // popup; only view_get opens V3wpActivity first.
                view_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PointEvent.vipguide_cl(5, 5);
                        V3wpActivity.start(context, 15);
                        popup.dismiss();
                    }
                });
                viewpopContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PointEvent.vipguide_cl(6, 5);
                        popup.dismiss();
                    }
                });

                tv_skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        PointEvent.vipguide_cl(2, 5);
                    }
                });

                // The MREC ad is requested only in portrait, and context is cast to Activity here,
                // so callers must pass an Activity whenever the screen is not landscape. The ad
                // container is made visible only after an ad loads, and dismissing the popup stops
                // the dialog ad; other ad events are ignored.
                if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            AdBannerTool.getInstance().stopDialogAd();
                        }
                    });
                    AdBannerTool.getInstance().showDialogMREC(layout_ad, (Activity) context, new MaxAdViewAdListener() {
                        @Override
                        public void onAdExpanded(MaxAd ad) {

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            if (layout_ad != null) {
                                layout_ad.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }
                    });
                }
                // The use counter is raised and a show event is logged every time this block is
                // reached, including when remainDays is 0.
                AdBrandTool.getInstance().use_d_function();
                PointEvent.vipguide_sh(5);
            }
        }
    }

    private void tryUrl(String url, DownloadBean downloadBean, String fvlink) {
        // On a successful check, the gate reopens and the URL goes to DownLoadUtils with the
        // stored file name and movie id; the fourth argument depends on whether the URL contains a
        // marker string. If the primary link fails (playingType 5) and a fallback exists,
        // playingType becomes 1 and the fallback is tried with an empty fallback of its own, so a
        // second failure always reaches sendError.
        AppNetApi.checkUrl(url, new ApiListener() {
            @Override
            public void onSuccess(int code, String message) {
                isopen = true;
                if (url.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                    // In the analytics call, a fallback link (playingType 1) is reported as 1 and
                    // any other link as 2.
                    PointEvent.down_all_type_cl(downloadBean.getMovie_id(), downloadBean.title, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), downloadBean.playingType == 1 ? 1 : 2, 11,"","","","");
                    DownLoadUtils.getInstance(UiUtils.getContext()).downMovie(UiUtils.getContext(),downloadBean.fileName, downloadBean.getMovie_id(), "", url);
                } else {
                    PointEvent.down_all_type_cl(downloadBean.getMovie_id(), downloadBean.title, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), downloadBean.playingType == 1 ? 1 : 2, 11,"","","","");
                    DownLoadUtils.getInstance(UiUtils.getContext()).downMovie(UiUtils.getContext(),downloadBean.fileName, downloadBean.getMovie_id(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Example: cflink fails and fvlink is non-empty, so playingType becomes 1 and
                // tryUrl runs on fvlink. If fvlink also fails, playingType is 1 and sendError
                // receives fvlink's failure message. A primary failure with an empty fvlink goes
                // straight to sendError.
                if (downloadBean.playingType == 5) {
                    if (TextUtils.isEmpty(fvlink)) {
                        sendError(downloadBean, message);
                    } else {
                        downloadBean.playingType = 1;
                        tryUrl(fvlink, downloadBean, "");
                    }
                } else {
                    sendError(downloadBean, message);
                }
            }
        });
    }


    public void ResetStartNum() {
        // nowNum goes back to 1 only when no row is type 2 and no row outside type 6 has
        // downStatus 2; otherwise the counter is left as it is. A null query result also resets it
        // to 1.
        boolean isHaveType2 = false;
        boolean isHaveDownLoading = false;
        ArrayList<DownloadBean> data = liteOrmHelper.query(DownloadBean.class);
        if (data == null) {
            nowNum = 1;
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            DownloadBean downloadBean = data.get(i);
            if (downloadBean.type == 2) {
                isHaveType2 = true;
                break;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            DownloadBean downloadBean = data.get(i);
            if (downloadBean.downStatus == 2) {
                if (downloadBean.type != 6) {
                    isHaveDownLoading = true;
                    break;
                }
            }
        }
        if (!isHaveType2 && !isHaveDownLoading) {
            if (nowNum != 1) {
                nowNum = 1;
            }
        }
    }

    public void ResetType() {
        // Reopens the gate and returns every type 2 row to type 1 so the next startAllDownload can
        // pick it up. All rows are written back in one batch, changed or not. nowNum is not
        // touched here.
        isopen = true;
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<DownloadBean> arrayList = saveTVHelper.query(DownloadBean.class);

        for (int i = 0; i < arrayList.size(); i++) {
            DownloadBean saveTvBeanAll = arrayList.get(i);
            if (saveTvBeanAll.type == 2) {
                saveTvBeanAll.type = 1;
            }
        }

        saveTVHelper.update(arrayList, ConflictAlgorithm.Replace);
    }

    public boolean addBigCardShowHistory(BigCardBean data) {
        // Caps the table at 30 rows: at 30 or more, the first row in query order is deleted before
        // the insert, so one row leaves for each one added. Returns true when the insert reports a
        // positive result.
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        boolean mIsSuccess = false;

        List<BigCardBean> arrayList = getBigCardListData();
        int size = arrayList.size();
        if (size >= 30) {
            BigCardBean bigCardBean = arrayList.get(0);
            saveTVHelper.delete(bigCardBean);
        }
        long result = saveTVHelper.insert(data, ConflictAlgorithm.Replace);
        if (result > 0) {
            mIsSuccess = true;
        }
        return mIsSuccess;
    }

    public void addDataList(List<DownloadBean> list, Context context) {
        // A null or empty list returns silently, without a toast.
        if (list == null || list.size() < 1) {
            return;
        }
        List<DownloadBean> insertList = new ArrayList<>();
        List<DownloadBean> updateList = new ArrayList<>();
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<DownloadBean> data = saveTVHelper.query(DownloadBean.class);
        int addCount;
        // Each incoming row is matched by movie id against every stored row. A stored match is
        // re-queued only when its type is 0; a match in any other state is left alone but still
        // counts as not new. Unmatched rows are inserted as type 1. Example: a list of 3 where one
        // id is stored as type 5 gives addCount 2, and the toast reports 2 and 1.
        if (data != null && data.size() > 0) {
            addCount = 0;
            for (int i = 0; i < list.size(); i++) {
                DownloadBean downloadBean = list.get(i);
                boolean isNew = true;
                for (int j = 0; j < data.size(); j++) {
                    DownloadBean downloadBean1 = data.get(j);
                    if (downloadBean != null && downloadBean.getMovie_id() != null && downloadBean1 != null
                            && downloadBean1.getMovie_id() != null && downloadBean1.getMovie_id().equals(downloadBean.getMovie_id())) {
                        // 已存在的任务只重新排队
                        if (downloadBean1.type == 0) {
                            downloadBean1.type = 1;
                            updateList.add(downloadBean1);
                        }
                        isNew = false;
                    }
                }
                if (isNew) {
                    addCount++;
                    downloadBean.type = 1;
                    insertList.add(downloadBean);
                }
            }
        } else {
            // With an empty table, every incoming row is inserted as type 1 without any duplicate
            // check, including repeats within the list itself.
            for (int i = 0; i < list.size(); i++) {
                DownloadBean downloadBean = list.get(i);
                downloadBean.type = 1;
                insertList.add(downloadBean);
            }
            addCount = insertList.size();
        }
        if (insertList.size() > 0) {
            // The writes run off the UI thread, and each finished batch posts DOWN_POINT and
            // restarts the queue. When both lists are non-empty, startAllDownload runs twice,
            // which only adds a second start message.
            ThreadUtil.runSubThread(new Runnable() {
                @Override
                public void run() {
                    saveTVHelper.insert(insertList);
                    RxBus.getInstance().post(Constants.DOWN_POINT);
                    startAllDownload();
                }
            });
        }
        if (updateList.size() > 0) {
            ThreadUtil.runSubThread(new Runnable() {
                @Override
                public void run() {
                    saveTVHelper.update(updateList);
                    RxBus.getInstance().post(Constants.DOWN_POINT);
                    startAllDownload();
                }
            });
        }
        // The toast text is built before the background writes finish, so it reports the planned
        // counts rather than the results of the writes.
        String message = MyStringUtil.myFormat(LanguageStringUtils.newInstance().getMyString(323), addCount, list.size() - addCount);
        ThreadUtil.runUIThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(UiUtils.getContext(), message);
            }
        });
    }

    /**
     * 返回值为是否添加成功
     */
    public boolean addMovieData(DownloadBean downloadBean, Context mcontext) {
        // The rewarded-ad preload runs before any validation, so it happens even when this call
        // returns false. It is posted through WeakContextHandler and runs only for an Activity
        // context.
        if (AdBrandTool.getInstance().isDLOpenOrOn()) {
            WeakContextHandler.getInstance(mcontext).post(new Runnable() {
                @Override
                public void run() {
                    if (mcontext instanceof Activity) {
                        AdRewardedVideoTool.getInstance().loadAd((Activity) mcontext);
                    }
                }
            });
        }
        // Null, missing and empty movie ids are rejected before anything is stored.
        if (downloadBean == null) {
            return false;
        }
        if (downloadBean.getMovie_id() == null) {
            return false;
        }
        if (downloadBean.getMovie_id().length() < 1) {
            return false;
        }

        // Title and file name are rewritten with the same pattern replacement that fromtMName
        // uses, and spare1 records the add time in milliseconds.
        Pattern mPattern = Pattern.compile("");
        downloadBean.setTitle(mPattern.matcher(downloadBean.getTitle()).replaceAll(""));
        downloadBean.setFileName(mPattern.matcher(downloadBean.getFileName()).replaceAll(""));
        downloadBean.setSpare1(System.currentTimeMillis());
        PointEvent.down_all_type_cl(downloadBean.getMovie_id(), downloadBean.title, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), 0,11,"","","","");
        ArrayList<DownloadBean> data2 = liteOrmHelper.query(DownloadBean.class);
        if (data2 != null) {
            if (data2.size() > 0) {
                for (int i = 0; i < data2.size(); i++) {
                    DownloadBean downloadBean1 = data2.get(i);
                    if (downloadBean1 == null) {
                        continue;
                    }
                    if (downloadBean1.getMovie_id() == null) {
                        continue;
                    }
                    // A stored row counts as the same task only when both movie id and videofrom
                    // match. A match with type 0 is re-queued with a toast and returns true
                    // without starting the queue; a match in any other state returns false. A null
                    // or empty table goes straight to the insert.
                    if (downloadBean1.getMovie_id().equals(downloadBean.getMovie_id()) && downloadBean1.videofrom == downloadBean.videofrom) {
                        if (downloadBean1.type == 0) {
                            downloadBean1.type = 1;
                            liteOrmHelper.update(downloadBean1, ConflictAlgorithm.Replace);
                            ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(126));
                            RxBus.getInstance().post(Constants.DOWN_POINT);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        // A new task is inserted as type 1, the queue start is posted, the red-dot flag is set,
        // DOWN_POINT is posted, and then the usage popup is considered. show_D_Num_Dialog may cast
        // mcontext to Activity, so callers in portrait must pass an Activity.
        downloadBean.type = 1;
        liteOrmHelper.insert(downloadBean, ConflictAlgorithm.Replace);
        startAllDownload();
        SharedPreferencesUtil.setBoolean(mcontext, Constants.TV_DOWN_SAVE_RED_DOT, true);
        RxBus.getInstance().post(Constants.DOWN_POINT);
        show_D_Num_Dialog(mcontext);
        return true;
    }

    public boolean addMovieTvData(DownloadBean downloadBean, Context mcontext) {

        if (downloadBean == null) {
            return false;
        }
        if (downloadBean.getMovie_id() == null) {
            return false;
        }
        if (downloadBean.getMovie_id().length() < 1) {
            return false;
        }

        downloadBean.setSpare1(System.currentTimeMillis());
        Pattern mPattern = Pattern.compile("");
        downloadBean.setTitle(mPattern.matcher(downloadBean.getTitle()).replaceAll(""));
        downloadBean.setFileName(mPattern.matcher(downloadBean.getFileName()).replaceAll(""));
        // Duplicates are matched by movie id alone, unlike addMovieData, which also compares
        // videofrom. New rows get type 6, which message 0 never starts because it only picks type
        // 1 rows.
        ArrayList<DownloadBean> arrayList = liteOrmHelper.query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", downloadBean.getMovie_id()));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                return false;
            }
        }
        downloadBean.type = 6;
        liteOrmHelper.insert(downloadBean, ConflictAlgorithm.Replace);
        return true;
    }


    public boolean addReplayHistory(ReplayHistoryBean data) {
        boolean mIsSuccess = false;
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        // The insert time is always set to now. A new progress of 0 keeps the stored progress for
        // the same replay id, so saving an entry without a position does not reset it.
        data.setInsertTime(System.currentTimeMillis());

        ReplayHistoryBean replayHistoryBean = getReplayHistory(data.getReplayId());
        if (replayHistoryBean != null) {
            if (data.getPlayProgress() == 0) {
                data.setPlayProgress(replayHistoryBean.getPlayProgress());
            }
        }

        ArrayList<ReplayHistoryBean> replayHistory = getAllReplayHistory();
        int size = replayHistory.size();
        // Caps the table at 1000 rows: at the cap, the last row in query order is deleted before
        // the insert. Returns true when the insert reports a positive result.
        if (size >= 1000) {
            ReplayHistoryBean replayHistoryBeanSave = replayHistory.get(replayHistory.size() - 1);
            saveTVHelper.delete(replayHistoryBeanSave);
        }
        long result = saveTVHelper.insert(data, ConflictAlgorithm.Replace);
        if (result > 0) {
            mIsSuccess = true;
        }
        return mIsSuccess;
    }


    public boolean addReplayTopicHistory(ReplayTopicHistoryBean data) {
        boolean mIsSuccess = false;
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        data.setInsertTime(System.currentTimeMillis());

        // Same 1000-row cap and eviction as addReplayHistory, without the progress merge.
        ArrayList<ReplayTopicHistoryBean> replayHistory = getAllReplayTopicHistory();
        int size = replayHistory.size();
        if (size >= 1000) {
            ReplayTopicHistoryBean replayTopicHistoryBeanSave = replayHistory.get(replayHistory.size() - 1);
            saveTVHelper.delete(replayTopicHistoryBeanSave);
        }
        long result = saveTVHelper.insert(data, ConflictAlgorithm.Replace);
        if (result > 0) {
            mIsSuccess = true;
        }
        return mIsSuccess;
    }

    public boolean addSearchMovieHistory(String data) {
        boolean mIsSuccess = false;
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        // No cap and no duplicate check here. Whether the same text makes a second row depends on
        // SearchHistoryBean's keys, since Replace only acts on a key conflict.
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setText(data);
        long result = saveTVHelper.insert(searchHistoryBean, ConflictAlgorithm.Replace);
        if (result > 0) {
            mIsSuccess = true;
        }
        return mIsSuccess;
    }

    public boolean addSearchMovieHistoryFirstData(SearchFirstHistoryBean data) {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        boolean mIsSuccess = false;
        // Caps the table at 10 rows. The list arrives sorted newest first by insert time, so its
        // last element is the oldest and is the one deleted before the insert.
        List<SearchFirstHistoryBean> arrayList = getSearchMovieHistoryFirstData();
        int size = arrayList.size();
        if (size >= 10) {
            SearchFirstHistoryBean searchFirstHistoryBean = arrayList.get(arrayList.size() - 1);
            saveTVHelper.delete(searchFirstHistoryBean);
        }

        long result = saveTVHelper.insert(data, ConflictAlgorithm.Replace);
        if (result > 0) {
            mIsSuccess = true;
        }
        return mIsSuccess;
    }


    public boolean cleanSearchMovieHistory() {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        // Returns false when the table was already empty, because deleteAll then reports 0.
        int i = saveTVHelper.deleteAll(SearchHistoryBean.class);
        return i > 0;
    }


    public void deleteAllLocalSaveData(OnDeleteListener listener) {
        try {
            // The cleanup runs on a background thread and calls the listener on the UI thread
            // afterwards. History is deleted with isServerDelete false, so nothing is removed on
            // the server. The catch covers only exceptions thrown while scheduling; an exception
            // inside the runnable is not caught here, and the listener is then not called.
            ThreadUtil.runSubThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<HistoryBean> historyData = MovieUtils.getInstance().getHistoryData();
                    ArrayList<TvHistoryBean> history = MovieTVSeriesUtils.getInstance().getHistoryData();
                    ArrayList<FavoriteBean> favoriteData = MovieUtils.getInstance().getFavoriteData();
                    ArrayList<SubscribeBean> subscribeData = MovieUtils.getInstance().getSubscribeData();
                    ArrayList<TopicBean> topicData = MovieUtils.getInstance().getTopicData();
                    if (historyData != null) {
                        MovieUtils.getInstance().deleteHistoryData(historyData, false);
                    }
                    if (history != null) {
                        MovieTVSeriesUtils.getInstance().deleteHistoryData(history, false);
                    }
                    if (favoriteData != null) {
                        MovieUtils.getInstance().deleteFavoriteData(favoriteData);
                    }
                    if (subscribeData != null) {
                        MovieUtils.getInstance().deleteRemindMeData(subscribeData);
                    }
                    if (topicData != null) {
                        MovieUtils.getInstance().deleteTopicData(topicData);
                    }
                    ThreadUtil.runUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDeleteSuccess();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onDeleteSuccess();
            }
        }
    }

    public void deleteFavoriteData(List<FavoriteBean> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    public void deleteHistoryData(List<HistoryBean> list, boolean isServerDelete) {
        // Local rows are deleted first. The server request goes out only when isServerDelete is
        // set and the user is logged in; ids are joined by Arrays.toString, so ids 12 and 34
        // become "[12, 34]". Both server results are ignored.
        LiteOrmHelper.getInstance().delete(list);
        if (isServerDelete) {
            if (UserHelper.isLogin()) {
                if (list != null) {
                    List<String> idList = new ArrayList<>();
                    for (HistoryBean historyBean : list) {
                        idList.add(historyBean.getMovieId());
                    }
                    AppNetApi.del_recent_play(Arrays.toString(CollectionUtils.toStringArray(idList)), "0", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        }
    }

    public void deleteMixHistoryData(List<HistoryBean> list, ArrayList<TvHistoryBean> list2) {
        // Both lists are deleted locally and, when logged in, their movie ids are sent in one
        // request. The second list's ids are added only when the first list is non-null; with a
        // null first list, the request is sent with "[]".
        LiteOrmHelper.getInstance().delete(list);
        LiteOrmHelper.getInstance().delete(list2);
        if (UserHelper.isLogin()) {
            List<String> idList = new ArrayList<>();
            if (list != null) {
                for (HistoryBean historyBean : list) {
                    idList.add(historyBean.getMovieId());
                }
                for (TvHistoryBean tvHistoryBean : list2) {
                    idList.add(tvHistoryBean.getMovieId());
                }
            }
            AppNetApi.del_recent_play(Arrays.toString(CollectionUtils.toStringArray(idList)), "0", new ApiListener() {
                @Override
                public void onSuccess(int code, String message) {

                }

                @Override
                public void onFailed(int code, String message) {

                }
            });

        }
    }

    public void deleteRemindMeData(List<SubscribeBean> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    public boolean deleteSearchMovieHistory(SearchHistoryBean data) {

        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        // Returns true when at least one row was deleted.
        int i = saveTVHelper.delete(data);
        return i > 0;
    }

    /**
     * 返回值为是否删除成功
     *
     * @param data
     * @return
     */
    public boolean deleteSearchMovieHistoryFirstData(String data) {
        // Looks up rows whose column value equals data and deletes only the first one. Returns
        // false when nothing matches or when the delete reports no row.
        boolean mIsSuccess = false;

        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        QueryBuilder<SearchFirstHistoryBean> arrayList = QueryBuilder.create(SearchFirstHistoryBean.class).whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), data);
        ArrayList<SearchFirstHistoryBean> mSearchFirstHistoryListAll = saveTVHelper.query(arrayList);
        if (mSearchFirstHistoryListAll.size() > 0) {
            SearchFirstHistoryBean searchFirstHistoryBean = mSearchFirstHistoryListAll.get(0);
            int result = saveTVHelper.delete(searchFirstHistoryBean);
            if (result <= 0) {
                return false;
            } else {
                mIsSuccess = true;
            }
        }
        return mIsSuccess;
    }

    public void deleteTopicData(List<TopicBean> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    public String fromtMName(String name) {
        // Same pattern replacement that addMovieData and addMovieTvData apply to titles and file
        // names.
        Pattern mPattern = Pattern.compile("");
        return mPattern.matcher(name).replaceAll("");
    }

    public ArrayList<ReplayHistoryBean> getAllReplayHistory() {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<ReplayHistoryBean> data = saveTVHelper.query(ReplayHistoryBean.class);
        return data;
    }


    public ArrayList<ReplayTopicHistoryBean> getAllReplayTopicHistory() {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<ReplayTopicHistoryBean> data = saveTVHelper.query(ReplayTopicHistoryBean.class);
        return data;
    }

    public List<BigCardBean> getBigCardListData() {
        List<BigCardBean> saveBean = LiteOrmHelper.getInstance().query(BigCardBean.class);
        return saveBean;

    }

    public List<DownloadBean> getDownloadData() {
        List<DownloadBean> saveBean = LiteOrmHelper.getInstance().query(DownloadBean.class);
        return saveBean;
    }

    public ArrayList<FavoriteBean> getFavoriteData() {
        return LiteOrmHelper.getInstance().query(FavoriteBean.class);
    }

    public ArrayList<HistoryBean> getHistoryData() {
        return LiteOrmHelper.getInstance().query(HistoryBean.class);
    }

    public int getMyMovieNum() {
        // Sum of the favorite, download, trailer and subscription rows; history and topic rows are
        // not counted.
        int result = 0;
        LiteOrm saveHelper = LiteOrmHelper.getInstance();
        ArrayList<FavoriteBean> mFavoriteList = saveHelper.query(FavoriteBean.class);
        ArrayList<DownloadBean> mDownloadBeanList = saveHelper.query(DownloadBean.class);
        ArrayList<TrailerBean> mMtList = saveHelper.query(TrailerBean.class);
        ArrayList<SubscribeBean> mSubscribeList = saveHelper.query(SubscribeBean.class);
        result = mFavoriteList.size() + mDownloadBeanList.size() + mMtList.size() + mSubscribeList.size();
        return result;
    }

    public DownloadBean getOneDownloadData(String data) {
        // Returns the first download row whose movie_id equals the argument, or null when none
        // matches.
        ArrayList<DownloadBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", data));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                return arrayList.get(0);
            }
        }
        return null;
    }

    public HistoryBean getOneHistoryData(String data) {
        // Returns the first history row with this movie_id, or null; saveHistoryData uses it to
        // keep the stored progress.
        ArrayList<HistoryBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(HistoryBean.class).whereIn("movie_id", data));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                return arrayList.get(0);
            }
        }
        return null;
    }

    public ReplayHistoryBean getReplayHistory(String replayId) {
        // Looks up by the mid column; addReplayHistory uses the result to keep the earlier
        // progress.
        ArrayList<ReplayHistoryBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(ReplayHistoryBean.class).whereIn("mid", replayId));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                return arrayList.get(0);
            }
        }
        return null;
    }

    public ReplayTopicHistoryBean getReplayTopicHistory(String replayId) {
        // Returns the first topic replay row whose mid matches, or null.
        ArrayList<ReplayTopicHistoryBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(ReplayTopicHistoryBean.class).whereIn("mid", replayId));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                return arrayList.get(0);
            }
        }
        return null;
    }

    public ArrayList<TrailerBean> getSaveTrailerData() {
        return LiteOrmHelper.getInstance().query(TrailerBean.class);
    }

    public List<SearchHistoryBean> getSearchMovieHistory() {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<SearchHistoryBean> arrayList = saveTVHelper.query(SearchHistoryBean.class);
        return arrayList;
    }

    public List<SearchFirstHistoryBean> getSearchMovieHistoryFirstData() {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<SearchFirstHistoryBean> arrayList = saveTVHelper.query(SearchFirstHistoryBean.class);
        // Sorts newest first by insert time, which addSearchMovieHistoryFirstData relies on to
        // evict the oldest row.
        Collections.sort(arrayList, new Comparator<SearchFirstHistoryBean>() {
            @Override
            public int compare(SearchFirstHistoryBean o1, SearchFirstHistoryBean o2) {
                if (o1.getInsertTime() > o2.getInsertTime()) {
                    return -1;
                }
                return 1;
            }
        });
        return arrayList;
    }

    public ArrayList<SignInBean> getSignInData() {
        // Prunes expired rows while reading: any record whose maxDayTime is more than 7 days
        // (604,800,000 ms) before now is deleted from the table and dropped from the returned
        // list. isNextDay and isSignInData both read through this method, so they never see pruned
        // records.
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<SignInBean> data = saveTVHelper.query(SignInBean.class);
        ArrayList<SignInBean> deleteArR = null;
        long nowTime = System.currentTimeMillis();
        for (int i = 0; i < data.size(); i++) {
            SignInBean signInBean = data.get(i);
            if (nowTime - signInBean.maxDayTime > 7 * 24 * 60 * 60 * 1000) {
                if (deleteArR == null) {
                    deleteArR = new ArrayList<>();
                }
                deleteArR.add(signInBean);
                saveTVHelper.delete(signInBean);
            }
        }
        if (deleteArR != null && !deleteArR.isEmpty()) {
            data.removeAll(deleteArR);
        }
        return data;
    }

    public String getString(String regStr, String string) {
        // Returns capture group 1 of the last match, or "" when the pattern is null or empty or
        // nothing matches. Example: pattern "id=(\\d+)" on "id=1&id=2" returns "2". The pattern
        // needs at least one group, since group(1) is read on every match.
        String str = "";
        if (regStr != null && !regStr.isEmpty()) {
            Pattern pattern = Pattern.compile(regStr);
            Matcher matcher = pattern.matcher(string);
            while (matcher.find()) {
                MatchResult matchResult = matcher.toMatchResult();
                str = matchResult.group(1);
                System.out.println();
            }
        }
        return str;
    }

    public ArrayList<SubscribeBean> getSubscribeData() {
        return LiteOrmHelper.getInstance().query(SubscribeBean.class);
    }

    public ArrayList<TopicBean> getTopicData() {
        return LiteOrmHelper.getInstance().query(TopicBean.class);
    }


    public void initDAndPInfo(String fileName, int i) {
        // An i of 1 selects the movie download path and any other value selects the TV path; the
        // folder is created if it is missing. The manager is then configured with that folder as
        // its cache root, no URL redirect, three timeout values, three concurrent tasks, and
        // certificate errors not ignored.
        LocalProxyUtils.setFilename(fileName);
        String downloadPath = "";
        if (i == 1) {
            downloadPath = Config.getDownloadMoviePath2(UiUtils.getContext());
        } else {
            downloadPath = Config.getDownloadTVPath2(UiUtils.getContext());
        }

        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        LocalProxyConfig builder = new VideoDownloadManager.Build(UiUtils.getContext())
                .setCacheRoot(file)
                .setUrlRedirect(false)  // 是否url重定向
                .setTimeOut(30000, 30000, 60000)
                .setConcurrentCount(3)
                .setIgnoreAllCertErrors(false) // 是否忽略证书错误
                .buildConfig();
        VideoDownloadManager.getInstance().initConfig(builder);
    }


    public boolean isHaveNoDownloadding() {
        // Returns true when any row has type 3, the type that stopOrStartAll gives to rows that
        // are not type 1, 2, 5, 6 or 7 and do not have downStatus 8.
        ArrayList<DownloadBean> arrayList = LiteOrmHelper.getInstance().query(DownloadBean.class);
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                DownloadBean downloadBean = arrayList.get(i);
                if (downloadBean.type == 3 && downloadBean.type != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHaveNoEnd() {
        LiteOrm saveTVHelper = liteOrmHelper;
        // Returns true when any stored row is not type 6, whatever its state, including failed
        // rows. An empty or null table gives false.
        ArrayList<DownloadBean> arrayList = saveTVHelper.query(DownloadBean.class);

        if (arrayList != null) {
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    DownloadBean saveTvBean = arrayList.get(i);
                    if (saveTvBean.type != 6) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isNextDay(long nowTime) {
        // No record means a new day. Otherwise the last record in list order decides, and the
        // result is false while less than 24 hours (86,400,000 ms) have passed since its
        // maxDayTime. Example: with maxDayTime at the end of today, any time before the end of
        // tomorrow returns false.
        ArrayList<SignInBean> data = getSignInData();
        if (data.isEmpty()) {
            return true;
        }
        SignInBean signInBean = data.get(data.size() - 1);
        if (nowTime - signInBean.maxDayTime < 24 * 60 * 60 * 1000) {
            return false;
        }
        return true;
    }

    public boolean isSaveBigCarData(String data) {
        // Returns true when at least one big-card row has this movie_id.
        boolean result = false;
        ArrayList<BigCardBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(BigCardBean.class).whereIn("movie_id", data));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSaveFavorite(String movieId) {
        // Returns true when a favorite row with this movie_id exists; saveFavoriteData uses it to
        // decide between adding and removing.
        boolean result = false;
        ArrayList<FavoriteBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(FavoriteBean.class).whereIn("movie_id", movieId));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSaveSubscribe(String movieId) {
        // Returns true when a subscription row with this movie_id exists; both subscribe save
        // methods branch on it.
        boolean result = false;
        ArrayList<SubscribeBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(SubscribeBean.class).whereIn("movie_id", movieId));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSaveTrailerBean(String movieId) {
        // Returns true when a trailer row with this movie_id exists; saveTrailerData toggles on
        // it.
        boolean result = false;
        ArrayList<TrailerBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(TrailerBean.class).whereIn("movie_id", movieId));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSignInData(long nowTime) {
        // Returns true while nowTime is before the last record's maxDayTime. With saveSignInData's
        // default, that means before the end of the day the record was saved.
        ArrayList<SignInBean> data = getSignInData();
        if (data.isEmpty()) {
            return false;
        }
        SignInBean signInBean = data.get(data.size() - 1);
        if (nowTime < signInBean.maxDayTime) {
            return true;
        }
        return false;
    }

    public boolean isTopic(String movieId) {
        // Returns true when a topic row with this movie_id exists; saveTopicData toggles on it.
        boolean result = false;
        ArrayList<TopicBean> arrayList = LiteOrmHelper.getInstance().query(QueryBuilder.create(TopicBean.class).whereIn("movie_id", movieId));
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    public void removeMovieInfo(DownloadItem taskInfo) {
        // Deletes every download row whose column matches the task's movie id, not just the first.
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        ArrayList<DownloadBean> arrayList = saveTVHelper.query(QueryBuilder.create(DownloadBean.class).whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), taskInfo.movieId));
        saveTVHelper.delete(arrayList);
    }


    public void saveFavoriteData(FavoriteBean data, boolean isHttp, boolean isServer) {
        // Toggle: an id not yet saved is added, and one already saved is removed. Adding stamps
        // savedate unless isServer, puts the item at the front and reinserts the whole table with
        // Replace. Server calls happen only with isHttp while logged in, and a videofrom of 2 is
        // sent as its TV id. Server sync calls this with isServer true, so an id already stored
        // locally is removed rather than kept.
        LiteOrm saveHelper = LiteOrmHelper.getInstance();

        System.out.println();
        if (!isSaveFavorite(data.movieId)) {
            if (!isServer) {
                data.savedate = new Date();
            }
            ArrayList<FavoriteBean> arrayList = saveHelper.query(FavoriteBean.class);
            if (arrayList.isEmpty()) {
                arrayList = new ArrayList<>();
            }
            arrayList.add(0, data);
            saveHelper.insert(arrayList, ConflictAlgorithm.Replace);
            if (isHttp) {
                ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(762));
            }
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    String movieId = data.videofrom == 2 ? MovieTVSeriesUtils.getInstance().getTVId(data.getMovieId()) : data.getMovieId();
                    AppNetApi.add_collection(movieId, "1", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        } else {
            ArrayList<FavoriteBean> arrayList = saveHelper.query(QueryBuilder.create(FavoriteBean.class).whereIn("movie_id", data.movieId));
            // isSaveFavorite found a matching row, so this query returns at least one row and the
            // first one is deleted.
            FavoriteBean lastBinding = arrayList.get(0);
            saveHelper.delete(lastBinding);
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    String movieId = data.videofrom == 2 ? MovieTVSeriesUtils.getInstance().getTVId(data.getMovieId()) : data.getMovieId();
                    AppNetApi.del_collection(movieId, "1", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }

        }
        // Server-driven saves do not post CLICK_COLLECT; adds and removes by the user both do.
        if (!isServer) {
            RxBus.getInstance().post(Constants.CLICK_COLLECT);
        }
    }

    public void saveHistoryData(HistoryBean data, boolean isRecentPlay, boolean isServer, String videofrom) {
        // savedate keeps the server value when isServer is true. A new progress of 0 keeps the
        // stored progress for the same movie.
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();

        if (!isServer) {
            data.savedate = new Date();
        }

        HistoryBean updateData = getOneHistoryData(data.movieId);
        if (updateData != null) {
            if (data.playProgress == 0) {
                data.playProgress = updateData.playProgress;
            }
        }


        ArrayList<HistoryBean> arrayList = getHistoryData();
        int size = arrayList.size();
        // At 1000 or more rows, one row is deleted before the insert: the list is reversed and its
        // last element taken, which is the first row of the original query order.
        if (size >= 1000) {
            Collections.reverse(arrayList);
            HistoryBean tvHistoryBean = arrayList.get(arrayList.size() - 1);
            saveTVHelper.delete(tvHistoryBean);
        }

        saveTVHelper.insert(data, ConflictAlgorithm.Replace);
        // Uploads only for recent-play saves by a logged-in user, at most once per
        // reportHisInterval, and never for videofrom "1", "4" or "6"; the throttle clock still
        // advances for those values. Example: after an upload at 0 ms, a save at 500 ms is stored
        // locally only, and one at 1,200 ms uploads again.
        if (isRecentPlay && UserHelper.isLogin()) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - currentHisTime > reportHisInterval) {
                currentHisTime = System.currentTimeMillis();
                if (TextUtils.equals(videofrom, "1") || TextUtils.equals(videofrom, "4") || TextUtils.equals(videofrom, "6")) {
                } else {
                    AppNetApi.add_recent_play(videofrom, data.getMovieId(), "", "", "", "", data.playProgress, data.totalPlayProgress, new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        }
    }

    public void saveServerToLocalFavouriteData(List<RecentPlayResponse.DataBean.Tab1Bean> tab1List) {
        if (tab1List != null) {
            // Each server entry becomes a FavoriteBean: m_type "2" gets videofrom 2 and a suffixed
            // id, and anything else gets videofrom 0. uptime is in seconds and is multiplied by
            // 1000L for the Date. The save runs as a server save, so no toast, server call or
            // CLICK_COLLECT follows.
            for (RecentPlayResponse.DataBean.Tab1Bean tab1Bean : tab1List) {
                FavoriteBean favoriteBean = new FavoriteBean();
                if (TextUtils.equals("2", tab1Bean.getM_type())) {
                    favoriteBean.videofrom = 2;
                    favoriteBean.movieId = tab1Bean.getId() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                } else {
                    favoriteBean.videofrom = 0;
                    favoriteBean.movieId = tab1Bean.getId();
                }
                favoriteBean.postUrl = tab1Bean.getCover();
                favoriteBean.title = tab1Bean.getTitle();
                favoriteBean.savedate = new Date(tab1Bean.getUptime() * 1000L);
                saveFavoriteData(favoriteBean, false, true);
            }
        }
    }

    public void saveServerToLocalHistoryData(List<RecentPlayResponse.DataBean.Tab1Bean> tab1List) {
        if (tab1List != null) {
            // Server history is stored as videofrom 0 with isRecentPlay false, so nothing is
            // uploaded back. atime fills the total progress and ctime the current progress.
            for (RecentPlayResponse.DataBean.Tab1Bean tab1Bean : tab1List) {
                HistoryBean historyBean = new HistoryBean();
                historyBean.movieId = tab1Bean.getId();
                historyBean.postUrl = tab1Bean.getCover();
                historyBean.title = tab1Bean.getTitle();
                historyBean.rate = tab1Bean.getRate();
                historyBean.totalPlayProgress = tab1Bean.getAtime();
                historyBean.playProgress = tab1Bean.getCtime();
                historyBean.videofrom = 0;
                historyBean.savedate = new Date(tab1Bean.getUptime() * 1000L);
                saveHistoryData(historyBean, false, true, "0");
            }
        }
    }

    public void saveServerToLocalSubData(List<RecentPlayResponse.DataBean.Tab1Bean> tab1List) {
        if (tab1List != null) {
            // Same id mapping as the favorites import. saveSubscribeeData then subscribes or
            // unsubscribes the matching notification topic as it toggles, but makes no server
            // call, because isHttp is false.
            for (RecentPlayResponse.DataBean.Tab1Bean tab1Bean : tab1List) {
                SubscribeBean subscribeBean = new SubscribeBean();
                subscribeBean.videofrom = 0;
                subscribeBean.movieId = tab1Bean.getId();
                if (TextUtils.equals("2", tab1Bean.getM_type())) {
                    subscribeBean.videofrom = 2;
                    subscribeBean.movieId = tab1Bean.getId() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                }
                subscribeBean.postUrl = tab1Bean.getCover();
                subscribeBean.title = tab1Bean.getTitle();
                subscribeBean.savedate = new Date(tab1Bean.getUptime() * 1000L);
                saveSubscribeeData(subscribeBean, false, true);
            }
        }

    }

    public void saveServerToLocalTopicData(List<RecentPlayResponse.DataBean.Tab1Bean> tab1List) {
        if (tab1List != null) {
            // m_type "4" and "3" set info_type_2 to two different values, and any other type
            // leaves it unset; data_type is always "1".
            for (RecentPlayResponse.DataBean.Tab1Bean tab1Bean : tab1List) {
                TopicBean topicBean = new TopicBean();
                topicBean.movieId = tab1Bean.getId();
                topicBean.title = tab1Bean.getTitle();
                if (TextUtils.equals("4", tab1Bean.getM_type())) {
                    topicBean.info_type_2 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                } else if (TextUtils.equals("3", tab1Bean.getM_type())) {
                    topicBean.info_type_2 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                }
                topicBean.data_type = "1";
                topicBean.total = tab1Bean.getTotal();
                topicBean.postUrl = tab1Bean.getCover();
                topicBean.savedate = new Date(tab1Bean.getUptime() * 1000L);
                MovieUtils.getInstance().saveTopicData(topicBean, false, true);
            }
        }
    }

    public void saveSignInData(SignInBean data) {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();

        // A record without maxDayTime gets the end of today. At 7 or more records, the first row
        // in query order is deleted before the insert.
        if (data.maxDayTime == 0) {
            data.maxDayTime = DateUtils.endOfTodayMillis();
        }
        ArrayList<SignInBean> arrayList = saveTVHelper.query(SignInBean.class);
        int size = arrayList.size();
        if (size >= 7) {
            SignInBean signInBean = arrayList.get(0);
            saveTVHelper.delete(signInBean);
        }
        saveTVHelper.insert(data, ConflictAlgorithm.Replace);
    }

    public void saveSubscribeeData(SubscribeBean data, boolean isHttp, boolean isServer) {
        LiteOrm saveHelper = LiteOrmHelper.getInstance();

        System.out.println();
        // Toggle like saveFavoriteData, plus a notification topic per item: videofrom 0 uses a
        // prefix plus the movie id, 3 the prefix plus the TV id, and any other value the bare TV
        // id. The server call uses collection type "2" and sends the movie id only for videofrom
        // 0, the TV id otherwise. No CLICK_COLLECT is posted.
        if (!isSaveSubscribe(data.movieId)) {
            if (!isServer) {
                data.savedate = new Date();
            }
            ArrayList<SubscribeBean> arrayList = saveHelper.query(SubscribeBean.class);
            if (arrayList.isEmpty()) {
                arrayList = new ArrayList<>();
            }
            arrayList.add(0, data);
            saveHelper.insert(arrayList, ConflictAlgorithm.Replace);
            if (isHttp) {
                ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(762));
            }
            if (data.videofrom == 0) {
                NotificationsUtils.subscription_theme(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + data.movieId);
            } else if (data.videofrom == 3) {
                NotificationsUtils.subscription_theme(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + MovieTVSeriesUtils.getInstance().getTVId(data.movieId));
            } else {
                NotificationsUtils.subscription_theme(MovieTVSeriesUtils.getInstance().getTVId(data.movieId));
            }
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    String movieId = data.videofrom == 0 ? data.getMovieId() : MovieTVSeriesUtils.getInstance().getTVId(data.getMovieId());
                    AppNetApi.add_collection(movieId, "2", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        } else {
            if (data.videofrom == 0) {
                NotificationsUtils.unsubscription_theme(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + data.movieId);
            } else if (data.videofrom == 3) {
                NotificationsUtils.unsubscription_theme(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + MovieTVSeriesUtils.getInstance().getTVId(data.movieId));
            } else {
                NotificationsUtils.unsubscription_theme(MovieTVSeriesUtils.getInstance().getTVId(data.movieId));
            }
            ArrayList<SubscribeBean> arrayList = saveHelper.query(QueryBuilder.create(SubscribeBean.class).whereIn("movie_id", data.movieId));
            SubscribeBean lastBinding = arrayList.get(0);
            saveHelper.delete(lastBinding);
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    String movieId = data.videofrom == 0 ? data.getMovieId() : MovieTVSeriesUtils.getInstance().getTVId(data.getMovieId());
                    AppNetApi.del_collection(movieId, "2", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        }
    }

    public void saveSubscribeeDataTV(SubscribeBean data, boolean isHttp, boolean isServer) {
        LiteOrm saveHelper = LiteOrmHelper.getInstance();

        System.out.println();

        // Add-only variant: an id that is already saved is left unchanged, and no toast is shown.
        // The topic subscription and the server add match saveSubscribeeData.
        if (!isSaveSubscribe(data.movieId)) {
            if (!isServer) {
                data.savedate = new Date();
            }
            ArrayList<SubscribeBean> arrayList = saveHelper.query(SubscribeBean.class);
            if (arrayList.isEmpty()) {
                arrayList = new ArrayList<>();
            }
            arrayList.add(0, data);
            saveHelper.insert(arrayList, ConflictAlgorithm.Replace);
            if (data.videofrom == 0) {
                NotificationsUtils.subscription_theme(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + data.movieId);
            } else if (data.videofrom == 3) {
                NotificationsUtils.subscription_theme(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + MovieTVSeriesUtils.getInstance().getTVId(data.movieId));
            } else {
                NotificationsUtils.subscription_theme(MovieTVSeriesUtils.getInstance().getTVId(data.movieId));
            }
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    String movieId = data.videofrom == 0 ? data.getMovieId() : MovieTVSeriesUtils.getInstance().getTVId(data.getMovieId());
                    AppNetApi.add_collection(movieId, "2", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        }
    }

    public void saveTopicData(TopicBean data, boolean isHttp, boolean isServer) {
        LiteOrm saveHelper = LiteOrmHelper.getInstance();

        System.out.println();
        // Toggle with collection type "3" and the raw movie id. The success toast appears only
        // when the user is logged in and isHttp is set.
        if (!isTopic(data.movieId)) {
            if (!isServer) {
                data.savedate = new Date();
            }
            ArrayList<TopicBean> arrayList = saveHelper.query(TopicBean.class);
            if (arrayList.isEmpty()) {
                arrayList = new ArrayList<>();
            }
            arrayList.add(0, data);
            saveHelper.insert(arrayList, ConflictAlgorithm.Replace);
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(762));
                    AppNetApi.add_collection(data.movieId, "3", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        } else {
            ArrayList<TopicBean> arrayList = saveHelper.query(QueryBuilder.create(TopicBean.class).whereIn("movie_id", data.movieId));
            TopicBean lastBinding = arrayList.get(0);
            saveHelper.delete(lastBinding);
            if (UserHelper.isLogin()) {
                if (isHttp) {
                    AppNetApi.del_collection(data.movieId, "3", new ApiListener() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        }
    }

    public void saveTrailerData(TrailerBean data) {
        LiteOrm saveHelper = LiteOrmHelper.getInstance();
        System.out.println();
        // Local-only toggle: an add stamps savedate and always shows the toast, and an already
        // saved trailer is deleted.
        if (!isSaveTrailerBean(data.movieId)) {
            data.savedate = new Date();
            ArrayList<TrailerBean> arrayList = saveHelper.query(TrailerBean.class);
            if (arrayList.isEmpty()) {
                arrayList = new ArrayList<>();
            }
            arrayList.add(0, data);
            saveHelper.insert(arrayList, ConflictAlgorithm.Replace);
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(762));
        } else {
            ArrayList<TrailerBean> arrayList = saveHelper.query(QueryBuilder.create(TrailerBean.class).whereIn("movie_id", data.movieId));
            TrailerBean lastBinding = arrayList.get(0);
            saveHelper.delete(lastBinding);
        }

    }

    /**
     * 开始所有的下载
     */
    public void startAllDownload() {
        // Clears the slot counter without checking for a running task, then asks the Handler to
        // start the first type 1 row. isopen is not reset, so a start stays blocked while an
        // automatic task is between its detail request and the end of its link check.
        nowNum = 1;
        Message message = new Message();
        message.what = 0;
        mhandle.sendMessage(message);
    }

    /**
     * 开始单个下载
     */
    public void startOneDownLoad(DownloadBean downloadBean) {
        // The row is saved as type 1 first, so message 0 could also pick it. Message 2 then starts
        // it through MovieToBeParser2 regardless of the gate.
        downloadBean.type = 1;
        LiteOrmHelper.getInstance().update(downloadBean, ConflictAlgorithm.Replace);
        Message message = new Message();
        message.what = 2;
        message.obj = downloadBean;
        mhandle.sendMessage(message);
    }

    public void stopOrStartAll(int status) {
        // A status of 300 pauses: type 1 rows become type 7. Any other status resumes type 7 rows
        // to type 1. Rows with downStatus 8, or type 6, 2 or 5, keep their type. All other rows
        // become type 3: with 300 their downStatus is set to 300, otherwise to status unless it is
        // 2. Example: a type 0 row with downStatus 2 and status 100 becomes type 3 and keeps
        // downStatus 2.
        DataBase mDataBase = LiteOrmHelper.getInstance();
        ArrayList<DownloadBean> mDownloadBeanList = mDataBase.query(DownloadBean.class);
        if (mDownloadBeanList != null) {
            if (mDownloadBeanList.size() > 0) {
                for (int i = 0; i < mDownloadBeanList.size(); i++) {
                    DownloadBean downloadBean = mDownloadBeanList.get(i);
                    if (downloadBean.getDownStatus() == 8) {
                        continue;
                    }
                    if (downloadBean.type == 6 || downloadBean.type == 2) {
                        continue;
                    }
                    if (downloadBean.type == 1 || downloadBean.type == 7 || downloadBean.type == 5) {
                        if (downloadBean.type == 1) {
                            if (300 == status) {
                                downloadBean.type = 7;
                                mDataBase.update(downloadBean, ConflictAlgorithm.Replace);
                            }
                        } else if (downloadBean.type == 7) {
                            if (300 != status) {
                                downloadBean.type = 1;
                                mDataBase.update(downloadBean, ConflictAlgorithm.Replace);
                            }
                        }
                        continue;
                    }
                    downloadBean.setType(3);
                    if (300 == status) {
                        downloadBean.setDownStatus(status);
                    } else {
                        if (downloadBean.getDownStatus() != 2) {
                            downloadBean.setDownStatus(status);
                        }
                    }
                }
                // The whole list is written back, including rows already updated one by one and
                // rows left unchanged.
                LiteOrmHelper.getInstance().update(mDownloadBeanList);
            }
        }
    }

    public void writeMovieInfoList(DownloadItem taskInfo) {
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        // A videoFrom of 0 updates the movie download table; any other value updates the TV table,
        // where the title is also replaced by the task name. downStatus always copies the task
        // status, while downUrl is replaced only by a non-empty URL containing a marker string.
        // Only the first matching row is written, and no match means no change.
        if (taskInfo.videoFrom == 0) {
            ArrayList<DownloadBean> arrayList = saveTVHelper.query(QueryBuilder.create(DownloadBean.class).whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), taskInfo.movieId));
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    DownloadBean downloadBean = arrayList.get(0);
                    downloadBean.downStatus = taskInfo.status;
                    if (taskInfo.url != null && !taskInfo.url.isEmpty()) {
                        if (taskInfo.url.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            downloadBean.downUrl = taskInfo.url;
                        }
                    }
                    saveTVHelper.update(downloadBean, ConflictAlgorithm.Replace);
                }
            }
        } else {
            ArrayList<TvDownloadBean> arrayList = saveTVHelper.query(QueryBuilder.create(TvDownloadBean.class).whereIn("", taskInfo.movieId));
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    TvDownloadBean downloadBean = arrayList.get(0);
                    downloadBean.downStatus = taskInfo.status;
                    downloadBean.setTitle(taskInfo.name);
                    if (taskInfo.url != null && !taskInfo.url.isEmpty()) {
                        if (taskInfo.url.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            downloadBean.downUrl = taskInfo.url;
                        }
                    }
                    saveTVHelper.update(downloadBean, ConflictAlgorithm.Replace);
                }
            }
        }

    }

    public void writeMovieInfoList(DownloadItem taskInfo, String error_Analytical_Info) {
        // Same lookup and update as the other overload, and it also stores error_Analytical_Info
        // on the matching row.
        LiteOrm saveTVHelper = LiteOrmHelper.getInstance();
        if (taskInfo.videoFrom == 0) {
            ArrayList<DownloadBean> arrayList = saveTVHelper.query(QueryBuilder.create(DownloadBean.class).whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), taskInfo.movieId));
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    DownloadBean downloadBean = arrayList.get(0);
                    downloadBean.downStatus = taskInfo.status;
                    downloadBean.error_Analytical_Info = error_Analytical_Info;
                    if (taskInfo.url != null && !taskInfo.url.isEmpty()) {
                        if (taskInfo.url.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            downloadBean.downUrl = taskInfo.url;
                        }
                    }
                    saveTVHelper.update(downloadBean, ConflictAlgorithm.Replace);
                }
            }
        } else {
            ArrayList<TvDownloadBean> arrayList = saveTVHelper.query(QueryBuilder.create(TvDownloadBean.class).whereIn("", taskInfo.movieId));
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    TvDownloadBean downloadBean = arrayList.get(0);
                    downloadBean.downStatus = taskInfo.status;
                    downloadBean.error_Analytical_Info = error_Analytical_Info;
                    downloadBean.setTitle(taskInfo.name);
                    if (taskInfo.url != null && !taskInfo.url.isEmpty()) {
                        if (taskInfo.url.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            downloadBean.downUrl = taskInfo.url;
                        }
                    }
                    saveTVHelper.update(downloadBean, ConflictAlgorithm.Replace);
                }
            }
        }

    }

    /**
     * Called on the UI thread once deleteAllLocalSaveData has finished its deletes.
     */
    public interface OnDeleteListener {
        public void onDeleteSuccess();
    }
}
