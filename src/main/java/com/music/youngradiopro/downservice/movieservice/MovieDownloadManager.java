/*
 * Queues, runs and records movie downloads in a LiteOrm table of DownloadTaskBean rows, whose
 * integer type field carries the task state; the same table also keeps watch-list and play-history
 * rows. Callers add tasks through addBatch, addSingleTask, insertTask or saveNewTasks, which store
 * them with type 1 and then call triggerNext. triggerNext posts message 0 to a main-looper
 * Handler, and the Handler passes the first type-1 row to processTask. processTask asks the
 * share-detail API for a cflink and hands that link to MediaDownloadHelper, or calls markFailed,
 * which marks the row type 5 and posts message 0 again. The fields isReady and activeCount
 * together allow only one task to start at a time.
 */
package com.music.youngradiopro.downservice.movieservice;

import analytics.ThreadUtils;
import analytics.ToastUtils;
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

import androidx.annotation.NonNull;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.CloudHistoryBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.ShareDetailBean;
import com.music.youngradiopro.data.bean.WatchListBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.popwindow.PopupWindowHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.MediaDownloadHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.WeakContextHandler;
import com.shapps.mintubeapp.utils.MessageBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class MovieDownloadManager {
    private static MovieDownloadManager instance;
    /**
     * Time in milliseconds of the last history upload from saveHistory; uploads are spaced at
     * least 1000 ms apart, and the field is static, so the gap holds across every instance.
     */
    private static long lastReportTime = 0;
    private static final int MAX_HISTORY_SIZE = 1000;
    /**
     * Read by hasPendingTasks, syncActiveCount and insertTask; the other methods fetch
     * LiteOrmHolder.getInstance() on each call.
     */
    private LiteOrm database = LiteOrmHolder.getInstance();
    private final int maxConcurrent = 1;
    private Context context = AppUiUtils.getAppContext();
    private Handler handler;
    /**
     * Set to the mflx_url of the latest share-detail response in requestShareDetail and not read
     * anywhere in this class.
     */
    String mflxUrl = "";
    private HashMap<String, String> requestHeaders;
    /**
     * A gate for processTask: processTask clears it when it starts a task, and markFailed, the
     * cflink success callback, queueDownload and loadTasks set it again.
     */
    private boolean isReady = true;
    private String cachedSource;
    /**
     * Idle value is 1. processTask raises it to 2 and refuses to start while it is above 1;
     * markFailed lowers it by one, and triggerNext and syncActiveCount reset it to 1.
     */
    public int activeCount = 1;

    public MovieDownloadManager() {
        // The Handler is bound to the main looper, so the database scans in these cases run on the
        // UI thread in the order the messages were sent.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Message 0 starts the next queued task, and message 2 restarts the task in
                // msg.obj, which queueDownload sends. Message 1 has no effect here.
                switch (msg.what) {
                    case 0:
                        // 从数据库找下一条可执行任务
                        List<DownloadTaskBean> list = LiteOrmHolder.getInstance().query(DownloadTaskBean.class);
                        // The scan follows the order in which LiteOrm returns the rows. It hands
                        // over at most one type-1 row, and processTask may still refuse it.
                        for (int i = 0; i < list.size(); i++) {
                            DownloadTaskBean bean = list.get(i);
                            if (bean.type == 1) {
                                processTask(bean);
                                break; // 处理完这个任务就跳出循环，直到任务下载完成再检查下一个
                            }
                        }
                        break;
                    case 1:
                        if (context != null) {
                            String result = (String) msg.obj;
                        }
                        break;
                    case 2:
                        DownloadTaskBean task = (DownloadTaskBean) msg.obj;
                        finishTask(task);
                        break;
                }
            }
        };
    }

    /**
     * Gathers capturing group 1 of each match, in order, so the regex must define at least one
     * group or group(1) throws. It returns null for a null or empty regex and an empty list when
     * nothing matches.
     */
    private List<String> findAllMatches(String regex, String source) {
        if (regex == null || regex.isEmpty()) {
            return null;
        }

        List<String> groupList = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            groupList.add(matcher.toMatchResult().group(1));
            System.out.println();
        }
        return groupList;
    }

    /**
     * The tvId string itself is the EventBus event, so subscribers registered for String receive
     * every task change.
     */
    private void notifyTaskChanged(String tvId) {
        EventBus.getDefault().post(tvId);
    }

    /**
     * Called for every failed step: a share-detail network error, an empty response, a fetchUrl
     * failure or an exception while fetching a page. It reopens the isReady gate, reports the
     * error text, sets the matching row to type 5, lowers activeCount and posts message 0. For
     * example, activeCount 2 drops to 1, and the Handler can then start the next type-1 row.
     */
    private void markFailed(DownloadTaskBean task, String error_Analytical_Info) {
        isReady = true;
        String prefix = getInstance().extractSecondPart(task.getList_id());
        String displayTitle = task.title;
        EventReporter.reportDetailedSession(task.getList_id(), task.listTitle, ConfigHelper.decryptAes("", ""), "1",
                error_Analytical_Info, task.playingType == 1 ? 1 : 2, 12, task.getTvId(), task.title, prefix, displayTitle);
        DataBase db = LiteOrmHolder.getInstance();
        ArrayList<DownloadTaskBean> list = db.query(DownloadTaskBean.class);
        // The row is found again by tvId because the task object handed in may be a different
        // instance from the stored row. Only the first match is updated.
        for (int i = 0; i < list.size(); i++) {
            DownloadTaskBean existing = list.get(i);
            if (existing != null && existing.getTvId() != null && existing.getTvId().equals(task.getTvId())) {
                // type 5: failed, keeps the error text
                existing.type = 5;
                existing.error_Analytical_Info = error_Analytical_Info;
                db.update(existing, ConflictAlgorithm.Replace);
                break;
            }
        }
        activeCount--;
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
        notifyTaskChanged(task.getTvId());
    }

    /**
     * Fetches the cflink URL and, on success, reports the session, saves the task (whose
     * playingType and isPlayNowUrlType requestShareDetail has just set) and passes the same URL to
     * MediaDownloadHelper.downloadTvEpisode.
     */
    private void downloadFromCfLink(String url, DownloadTaskBean task, String videoId) {
        com.music.youngradiopro.mvc.common.ApiRequests.fetchUrl(url, new ApiCallback2() {
            @Override
            public void onFailure(int code, String error) {
                markFailed(task, error);
            }

            @Override
            public void onSuccess(int code, String result) {
                // Success reopens the isReady gate but leaves activeCount raised. A later
                // triggerNext or syncActiveCount puts it back to 1.
                isReady = true;
                String prefix = getInstance().extractSecondPart(task.getList_id());
                String displayTitle = task.title;
                // The two branches differ only in how the playingType ternary is written, and both
                // map playingType 1 to 1 and any other value to 2, so they send the same report
                // and make the same download call.
                if (url.contains(ConfigHelper.decryptAes("", ""))) {
                    String listId = task.getList_id();
                    String listTitle = task.listTitle;
                    String source = ConfigHelper.decryptAes("", "");
                    String info = ConfigHelper.decryptAes("", "");
                    EventReporter.reportDetailedSession(listId, listTitle, source, "1", info,
                            task.playingType != 1 ? 2 : 1, 12, task.getTvId(), task.title, prefix, displayTitle);
                    LiteOrmHolder.getInstance().update(task, ConflictAlgorithm.Replace);
                    MediaDownloadHelper downloader = MediaDownloadHelper.getInstance(AppUiUtils.getAppContext());
                    Context appContext = AppUiUtils.getAppContext();
                    downloader.downloadTvEpisode(appContext, task.title, task.getTvId(), ConfigHelper.decryptAes("", ""), url);
                    return;
                }
                String listId = task.getList_id();
                String listTitle = task.listTitle;
                String source = ConfigHelper.decryptAes("", "");
                String info = ConfigHelper.decryptAes("", "");
                EventReporter.reportDetailedSession(listId, listTitle, source, "1", info,
                        task.playingType == 1 ? 1 : 2, 12, task.getTvId(), task.title, prefix, displayTitle);
                LiteOrmHolder.getInstance().update(task, ConflictAlgorithm.Replace);
                MediaDownloadHelper downloader = MediaDownloadHelper.getInstance(AppUiUtils.getAppContext());
                Context appContext = AppUiUtils.getAppContext();
                downloader.downloadTvEpisode(appContext, task.title, task.getTvId(), ConfigHelper.decryptAes("", ""), url);
            }
        });
    }

    // Starts the task only when no other task is running
    private void processTask(DownloadTaskBean task) {
        // A null task or a null tvId is ignored. Because isReady is cleared before activeCount is
        // checked, a refusal must set it back, or no later task could pass the gate. Worked case:
        // activeCount 1 becomes 2 and the task starts; a second call then sees 2, restores isReady
        // and returns.
        if (task != null && task.getTvId() != null && isReady) {
            isReady = false;
            int running = activeCount;
            if (running > 1) {
                isReady = true;
                return;
            }
            activeCount = running + 1;
            // The request is asynchronous, so the row is saved as type 2 (running) and listeners
            // are notified before any share-detail reply arrives.
            requestShareDetail(task);
            task.type = 2;
            LiteOrmHolder.getInstance().update(task, ConflictAlgorithm.Replace);
            notifyTaskChanged(task.getTvId());
        }
    }

    /**
     * Reached through message 2 from queueDownload. It restarts the task without checking isReady
     * or activeCount, so it can run while another task is in progress.
     */
    private void finishTask(DownloadTaskBean task) {
        if (task != null && task.getTvId() != null) {
            requestShareDetail(task);
            task.type = 2;
            LiteOrmHolder.getInstance().update(task, ConflictAlgorithm.Replace);
            notifyTaskChanged(task.getTvId());
        }
    }

    /**
     * Sets playingType 3 and fetches the page off the main thread. The HTML that comes back is
     * discarded, so only an exception has an effect here: it calls markFailed with the exception
     * message.
     */
    private void fetchDetailPage(MovieDetailBean.MovieTVSeriesDetailBean2 detail, DownloadTaskBean task) {
        task.playingType = 3;
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchHtml(detail.rq, detail.api_url, detail.tt_123_params);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    markFailed(task, e.getMessage());
                }
            }
        });
    }

    private void requestShareDetail(DownloadTaskBean task) {
        // The timestamp is sent in whole seconds as a decimal string. The share-detail call
        // receives the tvId with everything from the first "@@" onward removed, which is the
        // source URL that addBatch and addSingleTask put in front.
        long timestamp = System.currentTimeMillis() / 1000L;
        ApiRequests.getShareDetail(stripTvIdSuffix(task.getTvId()), "" + timestamp, new SafeCallback<ShareDetailBean>() {
            @Override
            public void handleFailure(Call<ShareDetailBean> call, Throwable t) {
                markFailed(task, t.getMessage());
            }

            @Override
            public void handleResponse(Call<ShareDetailBean> call, Response<ShareDetailBean> response) {
                // Only a non-empty cflink continues the download. A missing body, missing data or
                // empty cflink all end in markFailed with a message taken from ConfigHelper.
                if (response.body() != null && response.body().data != null) {
                    ShareDetailBean body = response.body();
                    ShareDetailBean.MovieTVSeriesMyflixerDetailShareBean2 data = body.data;
                    String mflxVid = data.mflx_vid;
                    MovieDownloadManager.this.mflxUrl = data.mflx_url;
                    if (!TextUtils.isEmpty(data.cflink)) {
                        task.playingType = 6;
                        task.isPlayNowUrlType = 5;
                        downloadFromCfLink(body.data.cflink, task, mflxVid);
                        return;
                    }
                }
                markFailed(task, ConfigHelper.decryptAes("", ""));
            }
        });
    }

    /**
     * Creates the shared instance on first use, with a second null check inside the class lock so
     * that two threads racing here build it only once.
     */
    public static MovieDownloadManager getInstance() {
        if (instance == null) {
            synchronized (MovieDownloadManager.class) {
                if (instance == null) {
                    instance = new MovieDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up history rows whose movie_id equals the given id and returns the first one in query
     * order, or null when there is none.
     */
    public HistoryBean findHistoryByMovieId(String movieId) {
        ArrayList<HistoryBean> list = LiteOrmHolder.getInstance().query(
                QueryBuilder.create(HistoryBean.class).whereIn("movie_id",movieId)
        );
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Every match overwrites the result, so this returns group 1 of the last match, not the first.
     * It returns an empty string for a null or empty regex and when nothing matches.
     */
    public String findFirstMatch(String regex, String source) {
        String firstGroup = "";
        if (regex == null || regex.isEmpty()) {
            return firstGroup;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            firstGroup = matcher.toMatchResult().group(1);
            System.out.println();
        }
        return firstGroup;
    }

    /**
     * When the URL contains the marker string from ConfigHelper, its last three characters are
     * dropped, whatever they are. Null or empty input returns an empty string.
     */
    public String stripSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.contains(ConfigHelper.decryptAes("", ""))) {
            return url.substring(0, url.length() - 3);
        } else {
            return url;
        }
    }

    /**
     * A source equal to the configured value sends a POST that carries the given headers; any
     * other source sends a plain GET without them. maxBodySize(0) lifts Jsoup's body-size limit,
     * and the 10000 ms timeout applies to both requests.
     */
    public String fetchHtml(String source, String url, HashMap<String, String> headers) throws IOException {
        return (source.equals(ConfigHelper.decryptAes("", ""))
                ? Jsoup.connect(url).headers(headers).maxBodySize(0).timeout(10000).post() : Jsoup.connect(url).maxBodySize(0).timeout(10000).get()).html();
    }

    /**
     * Returns true as soon as any row has type 3, the state that updateAllStatus gives to tasks
     * outside the queued, paused, failed, running and type-6 groups.
     */
    public boolean hasPausedTasks() {
        List<DownloadTaskBean> list = LiteOrmHolder.getInstance().query(DownloadTaskBean.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskBean bean = list.get(i);
                if (bean.type == 3 && bean.type != 6) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Any row whose type is not 6 counts as pending, including failed (type 5) rows. An empty or
     * null table returns false.
     */
    public boolean hasPendingTasks() {
        ArrayList<DownloadTaskBean> list = database.query(DownloadTaskBean.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskBean bean = list.get(i);
                if (bean.type != 6) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Membership is decided by a movie_id query alone, so duplicate rows still count as a single
     * positive answer.
     */
    public boolean isInWatchList(String movieId) {
        ArrayList<WatchListBean> list = LiteOrmHolder.getInstance().query(
                QueryBuilder.create(WatchListBean.class).whereIn("movie_id",movieId)
        );
        return list != null && list.size() > 0;
    }

    /**
     * Works as a toggle. An unknown movie is stamped with the current date, put at the front of
     * the whole watch list, the list is written back with Replace and a toast is shown. A known
     * movie has its first stored row deleted and no toast is shown.
     */
    public void saveWatchItem(WatchListBean item) {
        LiteOrm db = LiteOrmHolder.getInstance();
        System.out.println();
        if (!isInWatchList(item.movieId)) {
            item.savedate = new Date();
            ArrayList<WatchListBean> allWatch = db.query(WatchListBean.class);
            if (allWatch.isEmpty()) {
                allWatch = new ArrayList<>();
            }
            allWatch.add(0, item);
            db.insert(allWatch, ConflictAlgorithm.Replace);
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(68));
        } else {
            List<WatchListBean> existItems = db.query(
                    QueryBuilder.create(WatchListBean.class).whereIn("movie_id",item.movieId)
            );
            db.delete(existItems.get(0));
        }
    }

    /**
     * noSaveTime keeps the savedate the caller set, as saveTabItems does with server times. When a
     * stored entry for the same movie has the same listId and the new progress is 0, the stored
     * progress is kept, so reopening an episode does not reset its position.
     */
    public void saveHistory(HistoryBean historyEntity, boolean isPost, boolean noSaveTime, String videoFrom) {
        LiteOrm db = LiteOrmHolder.getInstance();
        if (!noSaveTime) {
            historyEntity.savedate = new Date();
        }
        HistoryBean existing = findHistoryByMovieId(historyEntity.movieId);
        if (existing != null && historyEntity.listId.equals(existing.listId) && historyEntity.playProgress==0) {
            historyEntity.playProgress = existing.playProgress;
        }
        ArrayList<HistoryBean> all = getAllHistory();
        // This caps the list handed to insert: with 1000 rows, the last row in query order is
        // dropped and the new entry is prepended, which still leaves 1000. The dropped row is
        // removed only from this in-memory list, not deleted from the table.
        if (all.size() >= MAX_HISTORY_SIZE) {
            all.remove(all.size() - 1);
        }
        all.add(0, historyEntity);
        db.insert(all, ConflictAlgorithm.Replace);
        // Uploads need isPost, a logged-in user and more than 1000 ms since the last upload. The
        // timestamp is updated before the videoFrom check, so a skipped "1", "4" or "6" source
        // still starts a new 1000 ms window.
        if (isPost && SyncHelper.isLoggedIn() && System.currentTimeMillis() - lastReportTime > 1000) {
            lastReportTime = System.currentTimeMillis();
            if (TextUtils.equals(videoFrom, "1")
                    || TextUtils.equals(videoFrom, "4")
                    || TextUtils.equals(videoFrom, "6")) {
                return;
            }
            com.music.youngradiopro.mvc.common.ApiRequests.postWithTokenAndLong(videoFrom, historyEntity.getMovieId(), historyEntity.eps_cnts, historyEntity.listId, historyEntity.sName, historyEntity.eName, historyEntity.playProgress, historyEntity.totalPlayProgress,new ApiCallback2() {
                @Override
                public void onFailure(int code, String error) {

                }

                @Override
                public void onSuccess(int code, String result) {

                }
            });
        }
        System.out.println();
    }

    /**
     * Turns each cloud history item into a HistoryBean with videofrom 2. The server's uptime in
     * seconds becomes milliseconds, and the long literal keeps that product in long arithmetic.
     * Each item is saved with isPost false and noSaveTime true, so nothing is uploaded again and
     * the server time is kept.
     */
    public void saveTabItems(List<CloudHistoryBean.DataBean.Tab1Bean> tab1List) {
        if (tab1List != null) {
            for (CloudHistoryBean.DataBean.Tab1Bean tabItem : tab1List) {
                HistoryBean historyEntity = new HistoryBean();
                historyEntity.movieId = tabItem.getId();
                historyEntity.postUrl = tabItem.getCover();
                historyEntity.title = tabItem.getTitle();
                historyEntity.rate = tabItem.getRate();
                historyEntity.totalPlayProgress = tabItem.getAtime();
                historyEntity.playProgress = tabItem.getCtime();
                historyEntity.eps_cnts = tabItem.getSid();
                historyEntity.listId = tabItem.getEid();
                historyEntity.sName = tabItem.getSt();
                historyEntity.eName = tabItem.getEt();
                historyEntity.videofrom = 2;
                historyEntity.savedate = new Date(tabItem.getUptime() * 1000L);
                saveHistory(historyEntity, false, true, "0");
            }
        }
    }

    /**
     * Joins the two ids with the separator from ConfigHelper, the same separator that
     * extractSecondPart and getPartBeforeSeparator split on.
     */
    public String joinIds(String movieId, String episodeId) {
        return movieId + ConfigHelper.decryptAes("", "") + episodeId;
    }

    public void startPending() {
        triggerNext();
    }

    public List<DownloadTaskBean> getTasks(String listId) {
        return findTasksByListId(listId);
    }

    /**
     * Resets activeCount to 1 before posting, which clears any count left over from a task that
     * finished without calling markFailed. sendMessage returns false when the main looper is
     * quitting, and in that case the first type-1 row is started directly on the calling thread.
     */
    public void triggerNext() {
        activeCount = 1;
        Message msg = new Message();
        msg.what = 0;
        boolean sent = handler.sendMessage(msg);
        if (!sent) {
            List<DownloadTaskBean> list = LiteOrmHolder.getInstance().query(DownloadTaskBean.class);
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskBean bean = list.get(i);
                if (bean.type == 1) {
                    processTask(bean);
                    break;
                }
            }
        }
    }

    /**
     * Sets the task to type 1, reopens the isReady gate and saves the row, then sends message 2 so
     * that finishTask starts this exact task at once instead of waiting in the queue.
     */
    public void queueDownload(Context ctx, DownloadTaskBean task) {
        task.type = 1;
        isReady = true;
        LiteOrmHolder.getInstance().update(task, ConflictAlgorithm.Replace);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = task;
        handler.sendMessage(msg);
    }

    /**
     * The value 300 pauses and any other value resumes. Rows with downStatus 8 or type 6 or 2 are
     * skipped. Type 1 becomes 7 under 300, type 7 becomes 1 under anything else, and type 5 stays
     * as it is. Every other row becomes type 3 and takes the new downStatus, except that a non-300
     * value leaves downStatus 2 unchanged.
     */
    public void updateAllStatus(int desiredStatus) {
        List<DownloadTaskBean> list = LiteOrmHolder.getInstance().query(DownloadTaskBean.class);
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DownloadTaskBean bean = list.get(i);
            if (bean.getDownStatus() == 8) {
                continue;
            }
            if (bean.type == 6 || bean.type == 2) {
                continue;
            }
            if (bean.type == 1 || bean.type == 7.0 || bean.type == 5) {
                if (bean.type == 1) {
                    if (300 == desiredStatus) {
                        bean.type = 7;
                        LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                    }
                } else if (bean.type == 7) {
                    if (300 != desiredStatus) {
                        bean.type = 1;
                        LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                    }
                }
                // type==5 保持不变
            } else {
                bean.setType(3);
                if (300 == desiredStatus) {
                    bean.setDownStatus(desiredStatus);
                } else if (bean.getDownStatus() != 2) {
                    bean.setDownStatus(desiredStatus);
                }
            }
        }
        // The final bulk update writes every row from the query, changed or not. The type-3
        // changes are saved only here, while the type 1 and 7 changes were already saved one by
        // one above.
        LiteOrmHolder.getInstance().update(list);
    }

    /**
     * Puts activeCount back to 1 when no row is running (type 2) and no row outside type 6 has
     * downStatus 2. If either kind of row exists, the count is left unchanged.
     */
    public void syncActiveCount() {
        ArrayList<DownloadTaskBean> list = database.query(DownloadTaskBean.class);
        if (list != null) {
            boolean hasActive = false;
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskBean bean = list.get(i);
                if (bean.type == 2) {
                    hasActive = true;
                    break;
                }
            }
            boolean hasWaiting = false;
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskBean bean = list.get(i);
                if (bean.downStatus == 2 && bean.type != 6) {
                    hasWaiting = true;
                    break;
                }
            }
            if (!hasActive && !hasWaiting && activeCount != 1) {
                activeCount = 1;
            }
        } else {
            activeCount = 1;
        }
    }

    /**
     * Rows left as type 2 are turned back to type 1 so the Handler can queue them again, and
     * isReady is opened. The rows are only saved here; nothing is started until triggerNext runs.
     */
    public void loadTasks() {
        isReady = true;
        LiteOrm db = LiteOrmHolder.getInstance();
        ArrayList<DownloadTaskBean> list = db.query(DownloadTaskBean.class);
        for (int i = 0; i < list.size(); i++) {
            DownloadTaskBean bean = list.get(i);
            if (bean.type == 2) {
                bean.type = 1;
            }
        }
        db.update(list, ConflictAlgorithm.Replace);
    }

    /**
     * Loads a rewarded ad first when ads are enabled and ctx is an Activity. Then, for each source
     * URL, it records a DownloadBean with type 6 and downStatus 8 through MovieDownloadManager2
     * and builds one DownloadTaskBean. All the tasks go to saveNewTasks together, which removes
     * duplicates and starts the queue.
     */
    public void addBatch(Context ctx, String seriesWeb, String seriesId, List<String> sources, String poster, String folder, String rawName, List<String> sourceNames) {
        if (AdBrandManager.getInstance().isAdEnabled()) {
            WeakContextHandler.getInstance(ctx).post(new Runnable() {
                @Override
                public void run() {
                    if (ctx instanceof Activity) {
                        RewardedAdManager.getInstance().loadAd((Activity) ctx);
                    }
                }
            });
        }
        if (sources != null && sources.size() > 0) {
            ArrayList<DownloadTaskBean> taskList = new ArrayList<>();
            String safeFolder = folder; // 默认用原始传入值
            for (int i = 0; i < sources.size(); i++) {
                String url = sources.get(i);
                // sourceNames is read by the same index as sources, so it must have at least as
                // many entries, or get(i) throws.
                String sourceName = sourceNames.get(i);
                safeFolder = safeFolder.replaceAll("", "");
                String savePath = AppPaths.getFilesDownloadPath2(ctx) + "/" + safeFolder;
                // 保存同步记录
                DownloadBean syncRecord = new DownloadBean();
                syncRecord.setMovie_id(seriesWeb + ConfigHelper.decryptAes("", "") + seriesId);
                syncRecord.videofrom = 2;
                syncRecord.downPosterUrl = poster;
                syncRecord.setFileName(safeFolder);
                syncRecord.setTitle(safeFolder);
                syncRecord.type = 6;
                syncRecord.setDownStatus(8);
                syncRecord.setAddress(savePath);
                MovieDownloadManager2.getInstance().addFinishedDownload(syncRecord, ctx);
                // 创建下载任务
                DownloadTaskBean task = new DownloadTaskBean();
                // The tvId starts with the source URL followed by "@@", and stripTvIdSuffix later
                // cuts the URL back out for the share-detail request. The tvId is also the key
                // that saveNewTasks and insertTask use to find duplicates.
                task.setTvId(url + "@@" + seriesWeb + ConfigHelper.decryptAes("", "") + ConfigHelper.decryptAes("", ""));
                task.setList_id(seriesWeb + ConfigHelper.decryptAes("", "") + seriesId);
                task.videofrom = 2;
                task.downPosterUrl = poster;
                task.setVideoType(ConfigHelper.decryptAes("", ""));
                task.setFileName(rawName + " - " + sourceName);
                task.setTitle(rawName + " - " + sourceName);
                task.listTitle = safeFolder;
                task.setSpare1(System.currentTimeMillis());
                taskList.add(task);
            }
            saveNewTasks(taskList, ctx);
        }
    }

    /**
     * Sorts each incoming task by tvId. An unmatched task is stored as new with type 1. A match
     * whose stored row has type 0 is set to 1 and resumed. Any other match is counted as skipped.
     * Inserts and updates run on a background thread, and each batch that is saved then calls
     * triggerNext.
     */
    public void saveNewTasks(List<DownloadTaskBean> incoming, Context ctx) {
        if (incoming == null || incoming.size() < 1) {
            return;
        }
        final List<DownloadTaskBean> newTasks = new ArrayList<>();
        final List<DownloadTaskBean> resumeTasks = new ArrayList<>();
        final LiteOrm db = LiteOrmHolder.getInstance();
        List<DownloadTaskBean> existingTasks = db.query(DownloadTaskBean.class);
        int totalRecorded = 0;
        if (existingTasks == null || existingTasks.size() <= 0) {
            for (int i = 0; i < incoming.size(); i++) {
                DownloadTaskBean bean = incoming.get(i);
                bean.type = 1;
                newTasks.add(bean);
            }
            totalRecorded = newTasks.size();
        } else {
            for (int i = 0; i < incoming.size(); i++) {
                DownloadTaskBean bean = incoming.get(i);
                // The flag stays true when no stored row has the same tvId, and a true flag means
                // the bean is new and counted. A bean or tvId that is null leaves the flag true,
                // so that bean is inserted as new.
                boolean isDuplicate = true;
                for (int j = 0; j < existingTasks.size(); j++) {
                    DownloadTaskBean existing = existingTasks.get(j);
                    if (bean != null && bean.getTvId() != null
                            && existing != null && existing.getTvId() != null) {
                        if (!existing.getTvId().equals(bean.getTvId())) {
                            continue;
                        }
                        if (existing.type == 0) {
                            existing.type = 1;
                            resumeTasks.add(existing);
                        }
                        isDuplicate = false;
                    }
                }
                if (isDuplicate) {
                    totalRecorded++;
                    bean.type = 1;
                    newTasks.add(bean);
                }
            }
        }
        if (newTasks.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    db.insert(newTasks);
                    MessageBus.getInstance().post(Constants.DOWNLOAD_TASK_CHANGED);
                    MovieDownloadManager.this.triggerNext();
                }
            });
        }
        if (resumeTasks.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    db.update(resumeTasks);
                    MessageBus.getInstance().post(Constants.DOWNLOAD_TASK_CHANGED);
                    MovieDownloadManager.this.triggerNext();
                }
            });
        }
        // Resumed rows are counted as skipped here. For example, 3 incoming tasks with 1 unmatched
        // and 2 already stored give a message with 1 recorded and 2 skipped.
        int total = incoming.size();
        int skipped = total - totalRecorded;
        String summaryMsg = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(323), totalRecorded, skipped);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(AppUiUtils.getAppContext(), summaryMsg);
            }
        });
    }

    /**
     * Does nothing for ad-free users, marks the popup as shown and returns when the ad is not
     * ready, and returns when it has already been shown more than twice. Otherwise the remaining
     * count is 2 minus the show count: a count of 1 gives "1 time" and a count of 0 gives "2
     * times".
     */
    private void showTrialPopup(Context ctx) {
        int shownCount = AdBrandManager.getInstance().getShowCount(15);
        if (AdBrandManager.getInstance().isAdFree()) {
            return;
        }
        if (!AdBrandManager.getInstance().isAdReady()) {
            AdBrandManager.getInstance().markShown();
            return;
        }
        if (shownCount > 2) {
            return;
        }
        View popupView = LayoutInflater.from(ctx).inflate(R.layout.trimaccuracyrson, null);
        PopupWindowHelper helper = new PopupWindowHelper(popupView, null);
        PopupWindow popup = helper.getPopupWindow();
        TextView titleTv = popupView.findViewById(R.id.iv_aht2);
        TextView descTv = popupView.findViewById(R.id.sa_apw1);
        RelativeLayout adFrame = popupView.findViewById(R.id.iv_aKT8);
        LinearLayout getVipBtn = popupView.findViewById(R.id.ll_aPy4);
        TextView getVipTv = popupView.findViewById(R.id.rv_aAK5);
        TextView closeTv = popupView.findViewById(R.id.ll_aFj7);
        closeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        int remaining = 2 - shownCount;
        String suffix = remaining == 1 ? " time" : " times";
        titleTv.setText(String.format(ConfigHelper.getInstance().getConfigValue(791), remaining + suffix));
        descTv.setText(ConfigHelper.getInstance().getConfigValue(792));
        getVipTv.setText(AppUiUtils.getStringById(R.string.Get_Premium));
        getVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(5, 5);
                V3wpActivity.start(ctx, 15);
                popup.dismiss();
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(6, 5);
                popup.dismiss();
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                EventReporter.sendPairEvent(2, 5);
            }
        });
        // In portrait the MREC banner is placed in the popup, and ctx is cast to Activity there,
        // so a non-Activity context would throw. Dismissing the popup pauses that banner, and the
        // frame becomes visible only once an ad has loaded.
        if (ctx.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    BannerAdManager.getInstance().pauseMrecTwo();
                }
            });
            BannerAdManager.getInstance().showSecondMrec(adFrame, (Activity) ctx, new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo v) {
                    try {
                        if (adFrame != null) {
                            adFrame.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError v) {
                }
            });
        }
        AdBrandManager.getInstance().markShown();
        EventReporter.sendRankEvent(5);
    }

    /**
     * Works like one step of addBatch, but the file name and title are sourceName + " - " + folder
     * and the history title adds the source name. The task goes through insertTask, whose boolean
     * result is returned to the caller.
     */
    public boolean addSingleTask(Context ctx, String seriesWeb, String seriesId, String sourceUrl, String poster, String rawName, String sourceName, String folder) {
        if (AdBrandManager.getInstance().isAdEnabled()) {
            WeakContextHandler.getInstance(ctx).post(new Runnable() {
                @Override
                public void run() {
                    if (ctx instanceof Activity) {
                        RewardedAdManager.getInstance().loadAd((Activity) ctx);
                    }
                }
            });
        }
        String safeFolder = rawName.replaceAll("", "");
        String savePath = AppPaths.getFilesDownloadPath2(ctx) + "/" + safeFolder;
        DownloadBean historyItem = new DownloadBean();
        historyItem.setMovie_id(seriesWeb + ConfigHelper.decryptAes("", "") + seriesId);
        historyItem.videofrom = 2;
        historyItem.downPosterUrl = poster;
        historyItem.setFileName(safeFolder + " " + sourceName);
        historyItem.setTitle(safeFolder + " " + sourceName);
        historyItem.type = 6;
        historyItem.setDownStatus(8);
        historyItem.setAddress(savePath);
        MovieDownloadManager2.getInstance().addFinishedDownload(historyItem, ctx);
        DownloadTaskBean bean = new DownloadTaskBean();
        bean.setTvId(sourceUrl + "@@" + seriesWeb + ConfigHelper.decryptAes("", "") + ConfigHelper.decryptAes("", ""));
        bean.setList_id(seriesWeb + ConfigHelper.decryptAes("", "") + seriesId);
        bean.videofrom = 2;
        bean.downPosterUrl = poster;
        bean.setVideoType(ConfigHelper.decryptAes("", ""));
        bean.setFileName(sourceName + " - " + folder);
        bean.setTitle(sourceName + " - " + folder);
        bean.listTitle = safeFolder;
        return getInstance().insertTask(bean, ctx);
    }

    /**
     * Requires a non-empty tvId. A stored row with the same tvId and videofrom decides the result:
     * type 0 is resumed and returns true, and any other type returns false without inserting. A
     * new task is saved as type 1, the queue is started, the has-download-task preference is set,
     * listeners are told and the trial popup may appear.
     */
    public boolean insertTask(DownloadTaskBean bean, Context ctx) {
        if (bean != null && bean.getTvId() != null && bean.getTvId().length() >= 1) {
            bean.setSpare1(System.currentTimeMillis());
            Pattern specialChars = Pattern.compile("");
            bean.setTitle(specialChars.matcher(bean.getTitle()).replaceAll(""));
            bean.listTitle = specialChars.matcher(bean.listTitle).replaceAll("");
            bean.setFileName(specialChars.matcher(bean.getFileName()).replaceAll(""));
            String prefix = getInstance().extractSecondPart(bean.getList_id());
            String displayTitle = bean.title;
            EventReporter.reportDetailedSession(bean.getList_id(), bean.listTitle, ConfigHelper.decryptAes("", ""), "1", "", 1, 12, bean.getTvId() , bean.title , prefix , displayTitle);
            ArrayList<DownloadTaskBean> existingTasks = database.query(DownloadTaskBean.class);
            if (existingTasks != null && existingTasks.size() > 0) {
                for (int i = 0; i < existingTasks.size(); i++) {
                    DownloadTaskBean existing = existingTasks.get(i);
                    if (existing != null && existing.getTvId() != null && existing.getTvId().equals(bean.getTvId())
                            && existing.videofrom == bean.videofrom) {
                        if (existing.type == 0) {
                            existing.type = 1;
                            database.update(existing, ConflictAlgorithm.Replace);
                            ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));
                            MessageBus.getInstance().post(Constants.DOWNLOAD_TASK_CHANGED);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
            bean.type = 1;
            // The row is inserted before triggerNext so that the Handler's scan can find it as a
            // type-1 row.
            database.insert(bean, ConflictAlgorithm.Replace);
            triggerNext();
            PrefsUtils.putBoolean(ctx, Constants.KEY_HAS_DOWNLOAD_TASK, true);
            MessageBus.getInstance().post(Constants.DOWNLOAD_TASK_CHANGED);
            showTrialPopup(ctx);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes the rows locally first, then, when isPost is set and the user is logged in, sends
     * their movie ids as one bracketed, comma-separated string, such as "[a, b]". Both upload
     * callbacks ignore the result.
     */
    public void deleteHistory(List<HistoryBean> items, boolean isPost) {
        LiteOrm db = LiteOrmHolder.getInstance();
        db.delete(items);
        if (isPost && SyncHelper.isLoggedIn()) {
            if (items != null) {
                List<String> movieIds = new ArrayList<>();
                for (HistoryBean item : items) {
                    movieIds.add(item.getMovieId());
                }
                String movieIdList = Arrays.toString(CollectionUtils.toStringArray(movieIds));
                com.music.youngradiopro.mvc.common.ApiRequests.postWithTokenQ(movieIdList, "0",new ApiCallback2() {
                    @Override
                    public void onFailure(int code, String error) {

                    }

                    @Override
                    public void onSuccess(int code, String result) {

                    }
                });
            }
        }
    }

    /**
     * Matches tasks whose list_id equals the given value. getTasks delegates to this method.
     */
    public List<DownloadTaskBean> findTasksByListId(String listId) {
        return LiteOrmHolder.getInstance().query(
                QueryBuilder.create(DownloadTaskBean.class).whereIn("list_id",listId)
        );
    }

    /**
     * String.split treats the separator as a regex. When the id holds no separator, the whole id
     * is returned; otherwise the text between the first and second separator is returned.
     */
    public String extractSecondPart(String id) {
        String[] parts = id.split(ConfigHelper.decryptAes("", ""));
        return parts.length > 1 ? parts[1] : id;
    }

    public List<DownloadTaskBean> findTasksByField(String fieldValue) {
        return LiteOrmHolder.getInstance().query(
                QueryBuilder.create(DownloadTaskBean.class).whereIn("",fieldValue)
        );
    }

    public ArrayList<WatchListBean> getAllWatchItems() {
        return LiteOrmHolder.getInstance().query(WatchListBean.class);
    }

    /**
     * Splits on "&&". For example, "a&&b" gives [a, b], and "a&&" gives [a] because split drops
     * trailing empty strings. "&&" on its own gives an empty list, as do null and empty input.
     */
    public List<String> splitSources(String sources) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(sources)) {
            if (!sources.contains("&&")) {
                result.add(sources);
            } else {
                String[] parts = sources.split("&&");
                if (parts.length > 0) {
                    result.addAll(Arrays.asList(parts));
                }
            }
        }
        return result;
    }

    /**
     * Returns the text before the first separator, or the whole id when there is no separator. It
     * pairs with extractSecondPart.
     */
    public String getPartBeforeSeparator(String id) {
        String[] parts = id.split(ConfigHelper.decryptAes("", ""));
        return parts.length > 1 ? parts[0] : id;
    }

    public String stripTvIdSuffix(String tvId) {
        String[] parts = tvId.split("@@");
        return parts.length > 0 ? parts[0] : tvId;
    }

    /**
     * Returns every history row in the table's query order; saveHistory relies on this order when
     * it drops the last entry to stay within 1000.
     */
    public ArrayList<HistoryBean> getAllHistory() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(HistoryBean.class);
    }
}
