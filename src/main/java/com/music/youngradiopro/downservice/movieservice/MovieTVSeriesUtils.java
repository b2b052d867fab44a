/*
 * Runs a queue of TV-episode downloads kept as TvDownloadBean rows in LiteOrm, and also stores
 * watch history and favorites. addTVData or addDataList inserts rows with type 1 and calls
 * startAllDownload, which posts message 0 to a main-thread handler. The handler starts the first
 * type-1 row through MovieToBeParser, which marks it type 2 and asks DataSource2 for a link. A
 * good link goes through tryUrl to DownLoadUtils.downTV; any failure goes to sendError, which
 * marks the row type 5 and posts message 0 again so the next queued row is tried. The shared
 * singleton state isopen and nowNum limits how many automatic parses start, and startOneDownLoad
 * skips that limit through message 2.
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
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.TTLinkBean;
import com.music.youngradiopro.data.bean.TvHistoryBean;
import com.music.youngradiopro.data.bean.CloudParseBean;
import com.music.youngradiopro.data.bean.RecentPlayResponse;
import com.music.youngradiopro.data.bean.TvDownloadBean;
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
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Response;

public class MovieTVSeriesUtils {

    private Context context = UiUtils.getContext();
    private HashMap<String, String> mheader;
    /**
     * Handler on the main looper that runs queue work. Message 0 starts the next queued row under
     * the limit, and message 2 starts the bean in msg.obj without the limit.
     */
    private Handler mhandle;
    /**
     * Gate for automatic parsing. MovieToBeParser closes it before asking for a link. It is opened
     * again by sendError, by a successful URL check in tryUrl, by startOneDownLoad and by
     * ResetType.
     */
    private boolean isopen;
    /**
     * Cap compared against nowNum in MovieToBeParser.
     */
    private final int MaxNum = 1;  //最多同时在线数量
    /**
     * Slot counter that starts at 1. MovieToBeParser goes ahead only while nowNum <= MaxNum, then
     * increments it. With MaxNum 1, the first call sees 1 and moves it to 2, so a second call sees
     * 2 > 1 and returns. sendError decrements it, and startAllDownload and ResetStartNum set it
     * back to 1.
     */
    public int nowNum = 1;
    private String ttsource;
    public MovieTVSeriesUtils() {
        // dispatchMessage is overridden, so every message runs here on the main thread, whatever
        // thread posted it.
        mhandle = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Rows are scanned in query order. The break means each message starts at
                        // most one type-1 row.
                        ArrayList<TvDownloadBean> datas = LiteOrmHelper.getInstance().query(TvDownloadBean.class);
                        for (int i = 0; i < datas.size(); i++) {  //判断是否要解析
                            TvDownloadBean bean = datas.get(i);
                            if (bean.type == 1) {
                                MovieToBeParser(bean);
                                break;
                            }
                        }
                        break;
                    case 1:
                        if(context == null)
                            return;
                        String myUrl2 = (String) msg.obj;
                        break;
                    case 2:
                        // Bean sent by startOneDownLoad. MovieToBeParser2 ignores isopen and
                        // nowNum.
                        TvDownloadBean tvDownloadBean = (TvDownloadBean) msg.obj;
                        MovieToBeParser2(tvDownloadBean);
                        break;
                }
            }
        };
        // The gate starts open, and the LiteOrm instance is cached for the methods that use the
        // field instead of asking LiteOrmHelper again.
        isopen = true;
        liteOrmHelper = LiteOrmHelper.getInstance();
    }

    private static MovieTVSeriesUtils instance;

    /**
     * Builds the single shared instance on first use. The handler, isopen, nowNum and
     * myflixerBaseUrl are therefore shared by every caller.
     */
    public static MovieTVSeriesUtils getInstance() {
        if (instance == null) {
            synchronized (MovieTVSeriesUtils.class) {
                if (instance == null) {
                    instance = new MovieTVSeriesUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns group 1 of every match, in order. For example, "id=(\\d+)" on "id=1 id=2" gives [1,
     * 2]. A null or empty pattern returns null. The pattern must contain a capturing group, or
     * group(1) throws.
     */
    private List<String> getString2(String RegExp, String WebSrc) {
        if (RegExp == null || RegExp.isEmpty()) return null;

        List<String> listext = new ArrayList<>();
        Pattern p = Pattern.compile(RegExp);
        Matcher m = p.matcher(WebSrc);

        while (m.find()) {
            MatchResult mr = m.toMatchResult();
            listext.add(mr.group(1));
            System.out.println();
        }
        return listext;
    }



    /**
     * Static time of the last history upload. saveHistoryData uses it to send at most one
     * add_recent_play per reportHisInterval milliseconds.
     */
    private static long currentHisTime;
    private static final int reportHisInterval = 1000;//1s
    private LiteOrm liteOrmHelper;

    /**
     * Blocking Jsoup fetch, so it must run off the main thread. When method equals the decoded
     * constant, it posts hashMap as form data; otherwise it sends a GET. maxBodySize(0) removes
     * the body size cap, and the timeout is 10 s. It returns the parsed document's full HTML and
     * throws IOException on network failure.
     */
    public String getWebString(String method, String urlString, HashMap<String, String> hashMap) throws IOException {

        Document doc2;
        if (method.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            doc2 = Jsoup.connect(urlString).data(hashMap).maxBodySize(0).timeout(10000).post();
        } else {
            doc2 = Jsoup.connect(urlString).maxBodySize(0).timeout(10000).get();
        }
        return doc2.outerHtml();

    }

    /**
     * 根据正则表达式匹配出特定的数据
     */
    public String getString(String RegExp, String WebSrc) {
        // Keeps only the last match. For example, "a(\\d)" on "a1 a2" returns "2". It returns ""
        // when the pattern is null, empty or never matches.
        String listext = "";
        if (RegExp == null || RegExp.isEmpty()) return listext;

        Pattern p = Pattern.compile(RegExp);
        Matcher m = p.matcher(WebSrc);

        while (m.find()) {
            MatchResult mr = m.toMatchResult();
            listext = mr.group(1);
            System.out.println();

        }

        return listext;
    }

    /*TV文件下载解析开始*/
    private void MovieToBeParser(TvDownloadBean bean) {
        // A bean without a tvId cannot be looked up again in sendError or the broadcast, so it is
        // dropped here.
        if (bean == null || bean.getTvId() == null) {
            return;
        }
        // Only one automatic start may pass at a time. The gate stays closed until the link check
        // succeeds or sendError reopens it.
        if (!isopen) {
            return;
        } else {
            isopen = false;
        }
        // When the slot limit refuses, the gate is reopened so that a later message 0 can try
        // again.
        if (nowNum > MaxNum) {
            isopen = true;
            return;
        } else {
            nowNum++;
        }

        // The request is asynchronous, so the row is marked type 2 and saved below before any
        // response arrives. A later sendError then overwrites it with type 5.
        getCdnToken(bean);

        bean.type = 2;
        LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
        // Listeners receive the tvId as a String event and can refresh this row.
        sendBroadcastReceiver(bean.getTvId());
    }

    /*TV文件下载解析开始*/ //手点下载，不用管最大在线数
    private void MovieToBeParser2(TvDownloadBean bean) {
        // Used for manual starts. It keeps the isopen gate and the nowNum counter unchanged, so it
        // can run next to an automatic parse.
        if (bean == null || bean.getTvId() == null) {
            return;
        }

        getCdnToken(bean);
        bean.type = 2;
        LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
        sendBroadcastReceiver(bean.getTvId());
    }

    /**
     * Overwritten by every link response, so it holds the URL from the latest getCdnToken reply
     * for any bean.
     */
    String myflixerBaseUrl = "";

    /**
     * Runs a request described by detailBean on a worker thread after setting playingType to 3.
     * Any exception is reported through sendError for this bean.
     */
    private void cloudParsing(CloudParseBean.MovieTVSeriesDetailBean2 detailBean, TvDownloadBean bean) {
        bean.playingType = 3;
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    getWebString(detailBean.rq, detailBean.api_url, detailBean.tt_123_params);
                    ThreadUtil.runUIThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    sendError(bean, e.getMessage());
                }
            }
        });
    }

    /**
     * The timestamp is sent in whole seconds. For example, 1234567890123 ms becomes "1234567890".
     * Only the part of tvId before "@@" is sent as the id.
     */
    private void getCdnToken(TvDownloadBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeStamp = currentTimeMillis / 1000;
        String timeStr = timeStamp + "";
        DataSource2.getTTLink(getFormatTvID(bean.getTvId()), timeStr, new ICallback2<TTLinkBean>() {
            @Override
            public void onSuccessful(Call<TTLinkBean> call, Response<TTLinkBean> response) {
                // A link is used only when both body and data are present and cflink is non-empty.
                // That path sets playingType 6 and isPlayNowUrlType 5 before checking the URL. Any
                // other outcome goes to sendError.
                if (response.body() != null && response.body().data != null) {
                    TTLinkBean tokenResponse = response.body();
                    String cid = tokenResponse.data.mflx_vid;
                    myflixerBaseUrl = tokenResponse.data.mflx_url;
                    if (!TextUtils.isEmpty(tokenResponse.data.cflink)) {
                        bean.playingType = 6;
                        bean.isPlayNowUrlType = 5;

                        tryUrl(tokenResponse.data.cflink, bean, cid);
                    } else {
                        sendError(bean, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    }
                } else {
                    sendError(bean, response.message());
                }
            }

            @Override
            public void onFail(Call<TTLinkBean> call, Throwable t) {
                // Network or parse failure of the link request. The throwable's message becomes
                // the stored error text.
                sendError(bean, t.getMessage());
            }
        });
    }

    /*TV文件下载解析结束*/

    private void sendBroadcastReceiver(String tvId) {

        EventBus.getDefault().post(tvId);
    }

    /**
     * Common failure path. It reopens the gate, records an analytics event, marks the stored row
     * with the same tvId as type 5 with the error text, frees a slot and moves the queue on.
     */
    private void sendError(TvDownloadBean bean, String error_Analytical_Info) {
        isopen = true;
        String formatListID1 = MovieTVSeriesUtils.getInstance().getFormatseason_Id(bean.getList_id());
        String formatListID2 = bean.title;
        PointEvent.down_all_type_cl(bean.getList_id(), bean.listTitle, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                "1", error_Analytical_Info, bean.playingType == 1 ? 1 : 2, 12, bean.getTvId(), bean.title, formatListID1, formatListID2);
        LiteOrm newInstance = LiteOrmHelper.getInstance();
        // The row is read again from the database, so only type and error text change on the
        // stored copy, whatever state the passed bean holds. Only the first row with a matching
        // tvId is updated.
        ArrayList<TvDownloadBean> downBeans = newInstance.query(TvDownloadBean.class);
        for (int i = 0; i < downBeans.size(); i++) {
            TvDownloadBean bea = downBeans.get(i);
            if (bea != null && bea.getTvId() != null && bea.getTvId().equals(bean.getTvId())) {
                bea.type = 5;
                bea.error_Analytical_Info = error_Analytical_Info;
                newInstance.update(bea, ConflictAlgorithm.Replace);
                break;
            }
        }
        nowNum--;

        // Message 0 starts the next type-1 row. The failed row is now type 5, so that scan skips
        // it.
        Message mess = new Message();/*发送消息*/
        mess.what = 0;
        mhandle.sendMessage(mess);
        sendBroadcastReceiver(bean.getTvId());
    }

    /**
     * Free-use counter for download prompts. Subscribed users see nothing. When the sub function
     * is off, the use is only counted. Otherwise the popup is shown while the count is at most 2,
     * and each showing adds one use.
     */
    private void show_D_Num_Dialog(Context context) {
        int useDNum = AdBrandTool.getInstance().get_use_d_function_num();
        if (!AdBrandTool.getInstance().isSubscribedType()) {
            if(AdBrandTool.getInstance().isSubFunction()) {
                if (useDNum <= 2) {
                    View inflateLayout = LayoutInflater.from(context).inflate(R.layout.e19frontiers_effect, null);
                    PopupWindow popupWindowInstance = new VipGuidePopup(inflateLayout, null).getInstance();
                    TextView t_Title = inflateLayout.findViewById(R.id.dEZN);
                    TextView t_Descritpion = inflateLayout.findViewById(R.id.dKbw);
                    RelativeLayout rl_mrec = inflateLayout.findViewById(R.id.dHNq);
                    LinearLayout ll_toView = inflateLayout.findViewById(R.id.dlaP);
                    TextView tv_vip = inflateLayout.findViewById(R.id.daYc);
                    TextView tv_close = inflateLayout.findViewById(R.id.dDoF);
                    // Underlines the close text through its Paint flags.
                    tv_close.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                    // Uses left out of 2. For example, a count of 0 shows "2 times", 1 shows "1
                    // time" and 2 shows "0 times". The English plural is chosen here, not in the
                    // localized string.
                    int remaining = 2 - useDNum;
                    t_Title.setText(String.format(LanguageStringUtils.newInstance().getMyString(791), remaining == 1 ? remaining + " time" : remaining + " times"));

                    t_Descritpion.setText(LanguageStringUtils.newInstance().getMyString(792));
                    tv_vip.setText(UiUtils.getString(R.string.Get_Premium));
                    // The upgrade row opens V3wpActivity with code 15. The whole layout and the
                    // close text only dismiss the popup. Each tap logs vipguide_cl with its own
                    // first code.
                    ll_toView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointEvent.vipguide_cl(5, 5);
                            V3wpActivity.start(context, 15);
                            popupWindowInstance.dismiss();
                        }
                    });
                    inflateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointEvent.vipguide_cl(6, 5);
                            popupWindowInstance.dismiss();
                        }
                    });
                    tv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowInstance.dismiss();
                            PointEvent.vipguide_cl(2, 5);
                        }
                    });

                    // The MREC banner is loaded only in portrait. Dismissing the popup stops that
                    // ad. The cast means context must be an Activity when this branch runs.
                    Configuration configuration = context.getResources().getConfiguration();
                    if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        popupWindowInstance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                AdBannerTool.getInstance().stopDialogAd();
                            }
                        });
                        AdBannerTool.getInstance().showDialogMREC(rl_mrec, (Activity) context, new MaxAdViewAdListener() {
                            @Override
                            public void onAdExpanded(MaxAd ad) {

                            }

                            @Override
                            public void onAdCollapsed(MaxAd ad) {
                            }

                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                // The ad container is made visible only once an ad has loaded.
                                if (rl_mrec != null) {
                                    rl_mrec.setVisibility(View.VISIBLE);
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
                    AdBrandTool.getInstance().use_d_function();
                    PointEvent.vipguide_sh(5);
                }
            }else {
                AdBrandTool.getInstance().use_d_function();
            }

        }
    }

    /**
     * Checks the link through AppNetApi.checkUrl. Failure goes to sendError. Success saves the
     * bean, including the playing types set in getCdnToken, and hands the title, tvId and URL to
     * DownLoadUtils.downTV.
     */
    private void tryUrl(String tryUrl, TvDownloadBean bean, String cid) {
        AppNetApi.checkUrl(tryUrl, new ApiListener() {
            @Override public void onFailed(int code, String msg) {
                sendError(bean,  msg);
            }

            @Override public void onSuccess(int code, String msg) {
                // Success reopens the gate but leaves nowNum unchanged. The slot stays counted
                // until startAllDownload or ResetStartNum sets it back to 1.
                isopen = true;
                String formatListID1 = MovieTVSeriesUtils.getInstance().getFormatseason_Id(bean.getList_id());
                String formatListID2 = bean.title;
                if (tryUrl.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {


                    PointEvent.down_all_type_cl(bean.getList_id(), bean.listTitle, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            "1", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bean.playingType == 1 ? 1 : 2, 12, bean.getTvId(), bean.title, formatListID1, formatListID2);

                    LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
                    DownLoadUtils.getInstance(UiUtils.getContext()).downTV(UiUtils.getContext(), bean.title, bean.getTvId(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tryUrl);

                }else {

                    PointEvent.down_all_type_cl(bean.getList_id(), bean.listTitle, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            "1",  LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bean.playingType == 1 ? 1 : 2, 12, bean.getTvId(), bean.title, formatListID1, formatListID2);

                    LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
                    DownLoadUtils.getInstance(UiUtils.getContext()).downTV(UiUtils.getContext(), bean.title, bean.getTvId(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tryUrl);
                }
            }
        });
    }

    /*TV文件下载解析结束*/


    public ArrayList<TvHistoryBean> getHistoryData() {
        // All history rows in LiteOrm query order.
        ArrayList<TvHistoryBean> arrayList = LiteOrmHelper.getInstance().query(TvHistoryBean.class);
        return arrayList;
    }

    public List<TvDownloadBean> getDownloadData(String listId) {
        // Rows whose list_id column equals listId. whereIn with one value acts as an equality
        // match.
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(TvDownloadBean.class).whereIn("list_id", listId));
    }
    public List<TvDownloadBean> getDownloadTVData(String listId) {
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(TvDownloadBean.class).whereIn("", listId));
    }

    /**
     * First history row for movieId, or null when there is none.
     */
    public TvHistoryBean getOneHistoryData(String movieId) {
        List<TvHistoryBean> query = LiteOrmHelper.getInstance().query(QueryBuilder.create(TvHistoryBean.class).whereIn("movie_id", movieId));
        if (query != null && query.size() > 0) {
            return query.get(0);
        }
        return null;
    }

    /**
     * Copies server recent-play items into local history with videofrom 2. The server's uptime is
     * in seconds, so 1500 becomes 1,500,000 ms. isLogin false keeps the row from being uploaded
     * back, and isFromCloudSave true keeps the server date.
     */
    public void saveServerToLocalData(List<RecentPlayResponse.DataBean.Tab1Bean> bean) {
        if (bean != null) {
            for (RecentPlayResponse.DataBean.Tab1Bean item : bean) {
                TvHistoryBean movie = new TvHistoryBean();
                movie.movieId = item.getId();
                movie.postUrl = item.getCover();
                movie.title = item.getTitle();
                movie.rate = item.getRate();
                movie.totalPlayProgress = item.getAtime();
                movie.playProgress = item.getCtime();
                movie.eps_cnts = item.getSid();
                movie.listId = item.getEid();
                movie.sName = item.getSt();
                movie.eName = item.getEt();
                movie.videofrom = 2;
                movie.savedate = new Date(item.getUptime() * 1000L);
                saveHistoryData(movie, false, true,"0");
            }
        }
    }

    /**
     * Local saves are stamped with the current time, while cloud rows keep their own date.
     * bean.listId must be non-null whenever a stored row for the movie exists.
     */
    public void saveHistoryData(TvHistoryBean bean, boolean isLogin, boolean isFromCloudSave, String isVipLayer) {
        LiteOrm liteOrm = LiteOrmHelper.getInstance();
        if (!isFromCloudSave) {
            bean.savedate = new Date();
        }
        TvHistoryBean dbBean = getOneHistoryData(bean.movieId);
        // A progress of 0 for the same episode, meaning the same listId, keeps the stored position
        // instead of resetting it.
        if (dbBean != null && bean.listId.equals(dbBean.listId)) {
            //如果播放时间为0，沿用本地记录的进度
            if (bean.playProgress == 0) {
                bean.playProgress = dbBean.playProgress;
            }
        }
        ArrayList<TvHistoryBean> hisList = getHistoryData();
        // With 1000 or more rows, the last queried row is left out of the list written back below.
        // That row is not deleted here.
        if (hisList.size() >= 1000) {
            hisList.remove(hisList.size() - 1);
        }
        // The new bean is put first, and the whole list is written with Replace. A stored row with
        // the same key is overwritten.
        hisList.add(0, bean);
        liteOrm.insert(hisList, ConflictAlgorithm.Replace);
        if (isLogin && UserHelper.isLogin()) {
            // The throttle time is updated before the isVipLayer check. For example, a skipped "4"
            // at t = 0 ms still blocks an upload at t = 800 ms.
            if ((System.currentTimeMillis() - currentHisTime) > reportHisInterval) {
                currentHisTime = System.currentTimeMillis();

                if(TextUtils.equals(isVipLayer,"1") || TextUtils.equals(isVipLayer,"4") || TextUtils.equals(isVipLayer,"6")){
                    return;
                }

                AppNetApi.add_recent_play(isVipLayer,bean.getMovieId(), bean.eps_cnts, bean.listId, bean.sName, bean.eName, bean.playProgress, bean.totalPlayProgress, new ApiListener() {
                    @Override public void onFailed(int code, String msg) {
                    }

                    @Override public void onSuccess(int code, String msg) {
                    }
                });
            }
        }
        System.out.println();
    }


    //哪个季id
    public String getFormatseason_Id(String tvId) {
        String[] split = tvId.split(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        if (split.length > 1) {
            return split[1];
        }
        return tvId;
    }

    /**
     * Local rows are deleted first, whatever the login state. The server is told only when isLogin
     * is true and a user is logged in. Ids are sent in Arrays.toString form, such as "[m1, m2]",
     * and the result is ignored.
     */
    public void deleteHistoryData(List<TvHistoryBean> beanList, boolean isLogin) {
        LiteOrm liteOrm = LiteOrmHelper.getInstance();
        liteOrm.delete(beanList);
        if (isLogin) {
            if (UserHelper.isLogin()) {
                if (beanList != null) {
                    List<String> movieIdList = new ArrayList<>();
                    for (TvHistoryBean movie : beanList) {
                        movieIdList.add(movie.getMovieId());
                    }
                    AppNetApi.del_recent_play(Arrays.toString(CollectionUtils.toStringArray(movieIdList)),"0", new ApiListener() {
                        @Override public void onFailed(int code, String msg) {
                        }

                        @Override public void onSuccess(int code, String msg) {

                        }
                    });
                }
            }
        }
    }

    public ArrayList<FavoriteBean> getFavoriteData() {
        LiteOrm liteOrm = LiteOrmHelper.getInstance();
        ArrayList<FavoriteBean> arrayList = liteOrm.query(FavoriteBean.class);
        return arrayList;
    }

    /**
     * True when at least one favorite row has this movie_id.
     */
    public boolean isSaveFavorite(String movieId) {
        List<FavoriteBean> query = LiteOrmHelper.getInstance().query(QueryBuilder.create(FavoriteBean.class).whereIn("movie_id", movieId));
        if (query != null && query.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Toggles a favorite. A saved movie loses its first matching row with no toast. A new one is
     * stamped, put first and written back with the rest using Replace, then a toast is shown.
     */
    public void saveFavoriteData(FavoriteBean bean) {
        LiteOrm liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        if (isSaveFavorite(bean.movieId)) {
            List<FavoriteBean> query = liteOrm.query(QueryBuilder.create(FavoriteBean.class).whereIn("movie_id", bean.movieId));
            liteOrm.delete(query.get(0));
        } else {
            bean.savedate = new Date();
            ArrayList<FavoriteBean> favoritelist = liteOrm.query(FavoriteBean.class);
            if (favoritelist.isEmpty()) {
                favoritelist = new ArrayList<>();
            }
            favoritelist.add(0, bean);
            liteOrm.insert(favoritelist, ConflictAlgorithm.Replace);
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(68));
        }
    }

    /**
     * Manual start. It queues the row as type 1, reopens the gate and posts message 2, so
     * MovieToBeParser2 runs on the main thread without the slot limit.
     */
    public void startOneDownLoad(Context context, TvDownloadBean bb) {
        bb.type = 1;
        isopen = true;
        LiteOrmHelper.getInstance().update(bb, ConflictAlgorithm.Replace);
        Message mess = new Message();/*发送消息*/
        mess.what = 2;
        mess.obj = bb;
        mhandle.sendMessage(mess);
    }


    /**
     * nowNum is set back to 1 so the next automatic start is allowed. sendMessage returns false
     * when the looper is exiting; the same scan then runs directly on the calling thread.
     */
    public void startAllDownload() {
        nowNum = 1;
        Message mess = new Message();/*发送消息*/
        mess.what = 0;
        boolean sendMessage = mhandle.sendMessage(mess);
        if (!sendMessage) {
            ArrayList<TvDownloadBean> datas = LiteOrmHelper.getInstance().query(TvDownloadBean.class);
            for (int i = 0; i < datas.size(); i++) {  //判断是否要解析
                TvDownloadBean bean = datas.get(i);
                if (bean.type == 1) {
                    MovieToBeParser(bean);
                    break;
                }
            }
        }
    }

    /**
     * A type of 300 pauses, and any other value resumes. List records (downStatus 8), parsing rows
     * (type 2) and type-6 rows are skipped. Queued rows switch between type 1 and type 7, and
     * type-5 rows are left unchanged. Other rows become type 3 with downStatus set to the
     * argument, except that on resume a downStatus of 2 is kept.
     */
    public void stopOrStartAll(int type) {

        List<TvDownloadBean> downBeans = liteOrmHelper.query(TvDownloadBean.class);
        if (downBeans != null && downBeans.size() > 0) {
            for (int i = 0; i < downBeans.size(); i++) {
                TvDownloadBean bb = downBeans.get(i);

                if (bb.getDownStatus() == 8) {
                    continue;
                }
                if (bb.type == 6 || bb.type == 2) {
                    continue;
                }

                if (bb.type == 1 || bb.type == 7 || bb.type == 5) {
                    // The two checks cannot undo each other. With 300, a type-1 row becomes 7 and
                    // the second check does nothing. With any other value, only a type-7 row
                    // becomes 1.
                    if (bb.type == 1) {
                        if (300 == type) {
                            bb.type = 7;
                            liteOrmHelper.update(bb, ConflictAlgorithm.Replace);
                        }
                    }
                    if (bb.type == 7) {
                        if (300 != type) {
                            bb.type = 1;
                            liteOrmHelper.update(bb, ConflictAlgorithm.Replace);
                        }
                    }

                } else {
                    bb.setType(3);
                    if (300 == type) {
                        bb.setDownStatus(type);
                    } else {
                        if (bb.getDownStatus() != 2) {
                            bb.setDownStatus(type);
                        }
                    }
                }
            }

            // Writes every row back, including the ones changed with setType and setDownStatus
            // above.
            liteOrmHelper.update(downBeans);

        }
    }

    /**
     * Null or empty gives "". When the decoded marker is present, the last three characters are
     * dropped, so "abc123" becomes "abc". Otherwise the input is returned unchanged.
     */
    public String getTVId(String tvid) {
        if (TextUtils.isEmpty(tvid)) {
            return "";
        }
        if (tvid.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            tvid = tvid.substring(0, tvid.length() - 3);
        }
        else {
            return tvid;
        }
        return tvid;
    }

    /**
     * True when any row has type 3. The second test adds nothing, since a type-3 row cannot be
     * type 6. An empty table gives false.
     */
    public boolean isHaveNoDownloadding() {
        ArrayList<TvDownloadBean> datas = LiteOrmHelper.getInstance().query(TvDownloadBean.class);
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                TvDownloadBean bean = datas.get(i);
                if (bean.type == 3 && bean.type != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any row has a type other than 6. An empty table gives false.
     */
    public boolean isHaveNoEnd() {
        ArrayList<TvDownloadBean> datas = liteOrmHelper.query(TvDownloadBean.class);
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                TvDownloadBean bean = datas.get(i);
                if (bean.type != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rejects a bean with a null or empty tvId before any change is made.
     */
    public boolean addTVData(TvDownloadBean bean, Context context) {
        if (bean == null || bean.getTvId() == null || bean.getTvId().length() < 1) {
            return false;
        }
        bean.setSpare1(System.currentTimeMillis());
        bean.setTitle(Pattern.compile("").matcher(bean.getTitle()).replaceAll(""));
        bean.listTitle = Pattern.compile("").matcher(bean.listTitle).replaceAll("");
        bean.setFileName(Pattern.compile("").matcher(bean.getFileName()).replaceAll(""));

        String formatListID1 = MovieTVSeriesUtils.getInstance().getFormatseason_Id(bean.getList_id() );
        String formatListID2 = bean.title;
        PointEvent.down_all_type_cl(bean.getList_id(), bean.listTitle, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                "1", "", 1, 12, bean.getTvId(), bean.title, formatListID1, formatListID2);

        ArrayList<TvDownloadBean> datas = liteOrmHelper.query(TvDownloadBean.class);
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                TvDownloadBean bea = datas.get(i);
                // A row counts as a duplicate only if both the tvId and videofrom match. A type-0
                // duplicate is queued again as type 1 and returns true without starting the queue.
                // Any other duplicate returns false.
                if (bea != null && bea.getTvId() != null && bea.getTvId().equals(bean.getTvId())) {
                    if(bea.videofrom != bean.videofrom){
                        continue;
                    }
                    if (bea.type == 0) {
                        bea.type = 1;
                        liteOrmHelper.update(bea, ConflictAlgorithm.Replace);
                        ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(126));
                        RxBus.getInstance().post(Constants.DOWN_POINT);
                        return true;
                    }
                    return false;
                }
            }
        }
        // A new row is queued as type 1 and the queue is started. The red-dot flag and DOWN_POINT
        // event mark a new download, and the prompt may then show.
        bean.type = 1;
        liteOrmHelper.insert(bean, ConflictAlgorithm.Replace);
        startAllDownload();
        SharedPreferencesUtil.setBoolean(context, Constants.TV_DOWN_SAVE_RED_DOT, true);
        RxBus.getInstance().post(Constants.DOWN_POINT);
        show_D_Num_Dialog(context);

        return true;
    }

    /**
     * Joins list_id and tvId with the separator that getFormatListId and getFormatseason_Id split
     * on.
     */
    public String setFormatListID(String list_id, String tvId) {
        return list_id + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + tvId;
    }

    public void addDataList(Context context, String url, String list_id, List<String> tvIds, String des, String listTitle2, String s, List<String> titleList) {
        // When this feature is on, a rewarded ad is preloaded on the context's handler, but only
        // if the context is an Activity.
        if (AdBrandTool.getInstance().isDLOpenOrOn()) {
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        AdRewardedVideoTool.getInstance().loadAd((Activity) context);
                    }
                }
            });
        }
        if (tvIds != null && tvIds.size() > 0) {
            List<TvDownloadBean> datas = new ArrayList<>();
            String listTitle = listTitle2;
            for (int i = 0; i < tvIds.size(); i++) {
                String tvId = tvIds.get(i);
                // titleList must have at least as many entries as tvIds, or this get throws.
                String fileName = titleList.get(i);
                listTitle = Pattern.compile("").matcher(listTitle).replaceAll("");
                String dir_path = Config.getDownloadTVPath2(context) + "/" + listTitle;

                //save list data
                DownloadBean listBean = new DownloadBean();
                // A list-level DownloadBean (type 6, downStatus 8) is handed to MovieUtils for
                // each episode. Every copy uses the same movie_id, folder and title.
                listBean.setMovie_id(url + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + list_id);
                listBean.videofrom = 2;

                listBean.downPosterUrl = des;
                listBean.setFileName(listTitle);
                listBean.setTitle(listTitle);
                listBean.type = 6; //保存为列表数据
                listBean.setDownStatus(8);
                listBean.setAddress(dir_path);
                MovieUtils.getInstance().addMovieTvData(listBean, context);
                //list data end

                TvDownloadBean bean = new TvDownloadBean();
                // The raw id comes before "@@", so getFormatTvID can recover it for the link
                // request.
                bean.setTvId(tvId + "@@" + url + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                bean.setList_id(url + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + list_id);
                bean.videofrom = 2;
                bean.downPosterUrl = des;
                bean.setVideoType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                bean.setFileName(s + " - " + fileName);
                bean.setTitle(s + " - " + fileName);
                bean.listTitle = listTitle;  //list title
                bean.setSpare1(System.currentTimeMillis());
                datas.add(bean);
            }
            addDataList(datas, context);
        }
    }

    /**
     * Splits the beans into new rows and stored type-0 rows to queue again. A bean whose tvId is
     * already stored with any other type is skipped.
     */
    public void addDataList(List<TvDownloadBean> datas, Context context) {
        if (datas == null || datas.size() < 1) {
            return;
        }
        List<TvDownloadBean> alarays = new ArrayList<>();
        List<TvDownloadBean> alarays2 = new ArrayList<>();
        LiteOrm liteOrmHelper = LiteOrmHelper.getInstance();
        int typeNum = 0;
        ArrayList<TvDownloadBean> datatv = liteOrmHelper.query(TvDownloadBean.class);
        if (datatv != null && datatv.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                TvDownloadBean bean = datas.get(i);
                boolean isExist = true;
                for (int j = 0; j < datatv.size(); j++) {
                    TvDownloadBean bea = datatv.get(j);
                    if (bean != null && bean.getTvId() != null && bea != null && bea.getTvId() != null && bea.getTvId().equals(bean.getTvId())) {
                        if (bea.type == 0) {
                            bea.type = 1;
                            alarays2.add(bea);
                        }
                        isExist = false;
                    }
                }
                // typeNum counts only new inserts. For example, with 5 beans of which 2 are
                // already stored, the toast gets 3 and 2. Type-0 rows queued again are counted in
                // the second number.
                if (isExist) {
                    typeNum++;
                    bean.type = 1;
                    alarays.add(bean);
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                TvDownloadBean bean = datas.get(i);
                bean.type = 1;
                alarays.add(bean);
            }
            typeNum = alarays.size();
        }
        if (alarays.size() > 0) {
            // The writes run on worker threads. Each batch then calls startAllDownload, which
            // posts to the main handler.
            ThreadUtil.runSubThread(new Runnable() {
                @Override
                public void run() {
                    liteOrmHelper.insert(alarays);
                    RxBus.getInstance().post(Constants.DOWN_POINT);
                    startAllDownload();
                }
            });
        }
        if (alarays2.size() > 0) {
            ThreadUtil.runSubThread(new Runnable() {
                @Override
                public void run() {
                    liteOrmHelper.update(alarays2);
                    RxBus.getInstance().post(Constants.DOWN_POINT);
                    startAllDownload();
                }
            });
        }
        String format = MyStringUtil.myFormat(LanguageStringUtils.newInstance().getMyString(323), typeNum, datas.size() - typeNum);
        ThreadUtil.runUIThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(UiUtils.getContext(), format);
            }
        });
    }

    /**
     * Returns the list_id part, the first piece before the separator, or the whole input if the
     * separator is absent.
     */
    public String getFormatListId(String tvId) {
        String[] split = tvId.split(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        if (split.length > 1) {
            return split[0];
        }
        return tvId;
    }

    public String getFormatTvID(String tvId) {
        String[] split = tvId.split("@@");
        if (split.length > 0) {
            return split[0];
        }
        return tvId;
    }

    /**
     * Sets nowNum back to 1 only when no row is parsing (type 2) and no non-list row has
     * downStatus 2, so automatic parsing can start again. A null result from the query also resets
     * it.
     */
    public void ResetStartNum() {
        ArrayList<TvDownloadBean> datas = liteOrmHelper.query(TvDownloadBean.class);
        if (datas == null) {
            nowNum = 1;
            return;
        }
        boolean isHaveTypeS2 = false;
        for (int i = 0; i < datas.size(); i++) {
            TvDownloadBean bean = datas.get(i);
            if (bean.type == 2) {
                isHaveTypeS2 = true;
                break;
            }
        }
        boolean isHaveDowing = false;
        for (int i = 0; i < datas.size(); i++) {
            TvDownloadBean bean = datas.get(i);
            if (bean.downStatus == 2 && bean.type != 6) {
                isHaveDowing = true;
                break;
            }
        }
        if (!isHaveTypeS2 && !isHaveDowing) {
            if (nowNum != 1)
                nowNum = 1;
        }
    }

    /**
     * Reopens the gate and returns every type-2 row to type 1 so interrupted parses are queued
     * again. nowNum is left unchanged, and all rows are written back.
     */
    public void ResetType() {
        isopen = true;
        LiteOrm liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<TvDownloadBean> datas = liteOrmHelper.query(TvDownloadBean.class);
        for (int i = 0; i < datas.size(); i++) {
            TvDownloadBean bean = datas.get(i);
            if (bean.type == 2) {
                bean.type = 1;
            }
        }
        liteOrmHelper.update(datas, ConflictAlgorithm.Replace);
    }

    /**
     * Splits on "&&". "a&&b" gives [a, b], and text without "&&" gives a one-item list. Null or
     * empty input gives an empty list, and trailing empty pieces are dropped, so "a&&" gives [a].
     */
    public List<String> getFormatFromDB(String episode_cnts) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(episode_cnts)) {
            return list;
        } else if(!episode_cnts.contains("&&")){
            list.add(episode_cnts);
            return list;
        }
        String[] split = episode_cnts.split("&&");
        if (split.length > 0) {
            list.addAll(Arrays.asList(split));
        }
        return list;
    }
}
