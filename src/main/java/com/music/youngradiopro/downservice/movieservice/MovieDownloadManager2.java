package com.music.youngradiopro.downservice.movieservice;

import com.media.cache.LocalProxyConfig;
import com.media.cache.VideoDownloadManager;
import com.media.cache.utils.LocalProxyUtils;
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
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DayRecordBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.PlayHistoryBean;
import com.music.youngradiopro.data.bean.SubscribeBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.GuideItemBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.PlayHistoryItem;
import com.music.youngradiopro.data.bean.PlaylistDownloadBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.SubscriptionBean;
import com.music.youngradiopro.data.bean.UserSyncBean;
import com.music.youngradiopro.data.bean.ViewRecordBean;
import com.music.youngradiopro.data.bean.WatchHistory;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.popwindow.PopupWindowHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.MediaDownloadHelper;
import com.music.youngradiopro.util.NotificationsUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.WeakContextHandler;
import com.shapps.mintubeapp.utils.MessageBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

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

import analytics.ThreadUtils;
import analytics.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Manages movie downloads and the local records (favorites, history, collections, subscriptions,
 * recent plays and search history) kept in the database.
 **/
public class MovieDownloadManager2 {
    /**
     * Created lazily by getInstance and returned by every later call; the static import and sync
     * helpers below also reach the manager through it.
     */
    private static MovieDownloadManager2 instance;
    /**
     * Row cap for recent plays, watch history and view records: once a table holds 1000 rows, each
     * save deletes one row before it inserts.
     */
    private static final int MAX_ENTRIES = 1000;
    /**
     * Captured once from the application context when the manager is built; only the handler's
     * message 1 checks it.
     */
    private Context context = AppUiUtils.getAppContext();
    /**
     * Time in milliseconds of the last progress upload from saveRecent. It is static, so the
     * one-per-second limit applies across all calls, and it starts at 0, so the first upload
     * always passes.
     */
    private static long lastReportTime;
    /**
     * Baseline for activeCount. onQueuedTask starts a task only while activeCount is not above
     * this value, then raises it to 2, which blocks a second start until scheduleRefresh or
     * resetState puts it back to 1.
     */
    private final int defaultState = 1;
    public int activeCount = defaultState;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static MovieDownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (MovieDownloadManager2.class) {
                if (instance == null) {
                    instance = new MovieDownloadManager2();
                }
            }
        }
        return instance;
    }

    // Handler on the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    // Reads every download row again on each pick and takes the first with type 1
                    // in the order the query returns them. The loop breaks after that one, so each
                    // message starts at most one task.
                    List<DownloadBean> downs = LiteOrmHolder.getInstance().query(DownloadBean.class);
                    for (int i = 0; i < downs.size(); i++) {
                        DownloadBean downloadItem1 = downs.get(i);
                        if (downloadItem1.type == 1) {
                            onQueuedTask(downloadItem1);
                            break;
                        }
                    }
                    break;
                case 1:
                    if (context == null) return;
                    String urlPost = (String) msg.obj;
                    break;
                case 2:
                    // Code 2 carries the bean itself, posted by queueDownload after it has stored
                    // the row with type 1.
                    DownloadBean downloadItem = (DownloadBean) msg.obj;
                    onDownloadReady(downloadItem);
                    break;
            }
        }
    };
    /**
     * Taken from LiteOrmHolder at construction. Some methods use this field and others call
     * LiteOrmHolder.getInstance() each time; both reach the holder's database.
     */
    private LiteOrm database;
    /**
     * Holds the last detail response from fetchMovieDetail until onDetailFetched reads it. Because
     * it is a single field, a second fetch that finishes first replaces the value the first one
     * would have read.
     */
    private MovieDetailBean detailData;

    /**
     * Gate for onQueuedTask. It is cleared when a task starts and set again by the link request's
     * success, by onTaskFailed and by loadTasks, so a new queued task can start only after the
     * previous one reaches one of those points.
     */
    private boolean ready = true;

    /**
     * Called back by syncAll on the UI thread once the local lists have been cleared, or directly
     * if scheduling the work throws.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Binds the database field once; the singleton is the usual way in, but the public constructor
     * leaves other instances possible.
     */
    public MovieDownloadManager2() {
        database = LiteOrmHolder.getInstance();
    }

    /**
     * Schedules the next waiting download to be started on the main thread.
     **/
    public void startPending() {
        // Same as scheduleRefresh: resets the running count and posts a pick of the next waiting
        // row.
        scheduleRefresh();
    }

    public ArrayList<FavoriteBean> getFavorites() {
        return getFavoriteItems();
    }

    /**
     * Delegates to MovieUtils; the rows come from there, not from this class's tables.
     */
    public ArrayList<SubscribeBean> getSubscribes() {
        return MovieUtils.getInstance().getSubscribeData();
    }

    public ArrayList<TopicBean> getTopics() {
        return MovieUtils.getInstance().getTopicData();
    }

    /**
     * Sets activeCount back to 1 before posting code 0, so the pick that follows passes
     * onQueuedTask's count check even though the last started task raised the count. Example: a
     * task started (count 2) and failed; onTaskFailed calls this, the count returns to 1, the
     * handler picks the next waiting row and onQueuedTask raises the count to 2 again.
     */
    public void scheduleRefresh() {
        activeCount = 1;
        // The message joins the end of the main queue, so the pick runs later on the main thread
        // and never inside the caller's stack.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /***
     * Looks up a download in the database.
     * @param movieId
     * @return the download, or null if not found
     */
    public DownloadBean findDownloadByMovieId(String movieId) {
        // Filters the movie_id column on the one given id and returns the first row found; null
        // when the query gives nothing.
        ArrayList<DownloadBean> upouserlist = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", movieId));
        if (upouserlist != null && upouserlist.size() > 0) {
            return upouserlist.get(0);
        }
        return null;
    }

    /**
     * Removes every download row whose configured column matches the item's movieId. Only database
     * rows go; files on disk stay, unlike in deleteDownloads.
     */
    public void deleteDownloadsByMovie(DownloadItem downloadItem) {
        List<DownloadBean> userlist;
        LiteOrm dbou = LiteOrmHolder.getInstance();
        userlist = dbou.query(QueryBuilder.create(DownloadBean.class).whereIn(ConfigHelper.decryptAes("", ""), downloadItem.movieId));
        dbou.delete(userlist);
    }

    /**
     * Puts a download in the queue and starts it on the main thread.
     **/
    public void queueDownload(DownloadBean item) {
        // The waiting state is stored before the message is posted, so a pick that reads the table
        // also sees this row as waiting.
        item.type = 1; // waiting in the queue
        LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = item;
        // Code 2 goes to onDownloadReady, which starts this item without the ready and activeCount
        // checks used for queued picks.
        this.handler.sendMessage(msg);
    }

    /**
     * Start a new download task if none is running
     */
    private void onQueuedTask(DownloadBean item) {
        // A row with no movie id is dropped here and stays in type 1, so later picks, which take
        // the first waiting row, return to it each time.
        if (item == null || item.getMovie_id() == null) return;
        // Another task has cleared ready and not finished yet, so this pick does nothing; the row
        // stays waiting for a later pick.
        if (!ready) {
            return;
        }
        // Cleared before the count check. If the check refuses the start, ready is set back right
        // away so later picks are not blocked.
        ready = false;
        // activeCount above 1 means a started task is still counted. scheduleRefresh resets it to
        // 1 before each pick it posts, so in the normal flow this check passes.
        if (activeCount > defaultState) {
            ready = true;
            return;
        }
        activeCount++;
        // Stored as fetching details and announced on the bus before the network call, so the list
        // shows the state change at once. loadTasks puts rows left in this state back to waiting.
        item.type = 2; // fetching details
        LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
        updateUI(item.getMovie_id());
        fetchMovieDetail(item);
    }

    /***
     * Starts fetching the details of a download without checking the running tasks.
     * @param cancelItem
     */
    private void onDownloadReady(DownloadBean cancelItem) {
        // Unlike onQueuedTask this neither reads nor changes ready or activeCount, so it can run
        // while a queued task is also active.
        if (cancelItem == null || cancelItem.getMovie_id() == null) return;
        cancelItem.type = 2; // fetching details
        LiteOrmHolder.getInstance().update(cancelItem, ConflictAlgorithm.Replace);
        updateUI(cancelItem.getMovie_id());
        fetchMovieDetail(cancelItem);
    }

    /**
     * Returns true as soon as any row has type 3 and false for an empty or null table or when no
     * row has that type.
     */
    public boolean hasPendingDownloads() {
        boolean result = false;
        List<DownloadBean> dwls = LiteOrmHolder.getInstance().query(DownloadBean.class);
        if (dwls != null && dwls.size() > 0) {
            for (int i = 0; i < dwls.size(); i++) {
                DownloadBean download = dwls.get(i);
                int s = download.type;
                if (s == 3 && s != 6) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reports the failure, marks the download as failed, and moves on to the next one.
     */
    private void onTaskFailed(final DownloadBean fbean, String analysisErrorInfo) {
        // Set first so that the pick posted by scheduleRefresh below can start the next task.
        ready = true;
        // Sends the failure and its error text to the event reporter before the row is changed.
        EventReporter.reportDetailedSession(fbean.getMovie_id(), fbean.title, ConfigHelper.decryptAes("", ""), "1", analysisErrorInfo, fbean.playingType, 11, "", "", "", "");
        LiteOrm db2 = LiteOrmHolder.getInstance();
        List<DownloadBean> userlist = db2.query(DownloadBean.class);
        // Changes the stored row with the same movie id rather than the bean passed in; only the
        // first match is changed, and the loop stops there.
        for (int i = 0; i < userlist.size(); i++) {
            DownloadBean item = userlist.get(i);
            if (item != null && item.getMovie_id() != null && item.getMovie_id().equals(fbean.getMovie_id())) {
                item.type = 5;//Download Failed
                item.error_Analytical_Info = analysisErrorInfo;
                db2.update(item, ConflictAlgorithm.Replace);
                break;
            }
        }
        // The failed row now has type 5, so the pick skips it and takes the next waiting row;
        // updateUI then tells listeners that this movie id changed.
        scheduleRefresh();
        updateUI(fbean.getMovie_id());
    }

    /***
     * Requests the link and starts the download; on failure falls back once to the alternative link.
     * @param url
     * @param fbean
     * @param mflxVid alternative link
     */
    private void playWithFallback(String url, final DownloadBean fbean, final String mflxVid) {
        // Requests the link as a string. The success path always hands the original url to
        // downloadMovie, and the failure path tries the fallback link at most once before giving
        // up.
        ApiRequests.asyncGetString(url, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String ver) {
                // Releases the queue gate as soon as the request succeeds, so the next queued row
                // can start while MediaDownloadHelper runs the transfer.
                ready = true;
                // The third argument to downloadMovie depends on this test: an empty string when
                // the url contains the configured text, a configured value otherwise.
                if (url.contains(ConfigHelper.decryptAes("", ""))) {
                    // playingType 1 (set by the fallback path) is reported as 1; anything else,
                    // such as 5 for the first link, is reported as 2.
                    EventReporter.reportDetailedSession(fbean.getMovie_id(), fbean.title, ConfigHelper.decryptAes("", ""), "1", ConfigHelper.decryptAes("", ""), fbean.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    MediaDownloadHelper.getInstance(AppUiUtils.getAppContext()).downloadMovie(AppUiUtils.getAppContext(), fbean.fileName, fbean.getMovie_id(), "", url);
                } else {
                    EventReporter.reportDetailedSession(fbean.getMovie_id(), fbean.title, ConfigHelper.decryptAes("", ""), "1", ConfigHelper.decryptAes("", ""), fbean.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    MediaDownloadHelper.getInstance(AppUiUtils.getAppContext()).downloadMovie(AppUiUtils.getAppContext(), fbean.fileName, fbean.getMovie_id(), ConfigHelper.decryptAes("", ""), url);
                }
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                // The fallback runs only for a first-link attempt (playingType 5, set in
                // onDetailFetched) that has a non-empty fallback. It switches playingType to 1 and
                // passes an empty fallback, so a second failure goes to onTaskFailed. Example: the
                // first link fails, so mflx_vid is tried with playingType 1; when that fails too,
                // the row is marked 5.
                if (fbean.playingType == 5 && !TextUtils.isEmpty(mflxVid)) {
                    fbean.playingType = 1;
                    playWithFallback(mflxVid, fbean, "");
                } else onTaskFailed(fbean, errorInfo);
            }
        });
    }

    private void fetchMovieDetail(final DownloadBean item) {
        // Current time in whole seconds, sent as a string; for example 12345678 ms becomes 12345.
        long nowUinx = System.currentTimeMillis() / 1000;
        // Reset to 0 so that onDetailFetched takes the first-link branch on every fresh fetch,
        // including a retry of a row that failed before.
        item.playingType = 0;
        com.music.youngradiopro.data.ApiRequests.loadMovieDetail(item.getMovie_id(), ConfigHelper.decryptAes("", ""), nowUinx + "", new SafeCallback<MovieDetailBean>() {
            @Override
            public void handleFailure(Call<MovieDetailBean> call, Throwable t) {
                // A transport failure goes straight to onTaskFailed with the throwable's message,
                // which marks the row failed and schedules the next one.
                onTaskFailed(item, t.getMessage());
            }

            @Override
            public void handleResponse(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                if (response.body() == null || response.body().data == null) return;
                // Stored in the shared field that onDetailFetched reads; the logout field of the
                // data goes to SyncHelper before the link step.
                detailData = response.body();
                if (detailData.data != null)
                    SyncHelper.handleRemoteLogout(detailData.data.logout);
                onDetailFetched(item);
            }
        });
    }

    /**
     * Three cases end in onTaskFailed, each with a configured message: no detail data, a
     * playingType other than 0, or an empty cflink. Only a non-empty cflink moves on to
     * playWithFallback.
     */
    private void onDetailFetched(DownloadBean detailInfos) {
        if (detailData != null && detailData.data != null) {
            String mflxVid = detailData.data.mflx_vid;
            // fetchMovieDetail always sets playingType to 0 just before the request, so the else
            // branch is reached only if something changes the bean in between.
            if (detailInfos.playingType == 0) {
                // Try the cflink first, with mflx_vid as the fallback.
                if (!TextUtils.isEmpty(detailData.data.cflink)) {
                    // 5 marks a first-link attempt; playWithFallback needs this value to allow the
                    // one retry with mflx_vid.
                    detailInfos.playingType = 5;
                    playWithFallback(detailData.data.cflink, detailInfos, mflxVid);
                } else {
                    onTaskFailed(detailInfos, ConfigHelper.decryptAes("", ""));
                }
            } else {
                onTaskFailed(detailInfos, ConfigHelper.decryptAes("", ""));
            }
        } else {
            onTaskFailed(detailInfos, ConfigHelper.decryptAes("", ""));
        }
    }

    private void updateUI(String movieId) {
        // The bare movie id string is the event; subscribers listening for String events on the
        // default bus get it.
        EventBus.getDefault().post(movieId);
    }

    /**
     * Applies a download status code to every row. Rows with downStatus 8, type 6 or type 2 are
     * skipped. A waiting row (1) becomes 7 when the code is 300, and a row in 7 goes back to 1 for
     * any other code. Failed rows (5) keep their state. Every other type becomes 3 and takes the
     * code as downStatus, except that a downStatus of 2 is only replaced by 300. Example: a type 0
     * row with downStatus 2 and code 1 becomes type 3, downStatus 2; code 300 sets downStatus to
     * 300.
     */
    public void updateDownloadStatus(int progress) {
        List<DownloadBean> mItems = LiteOrmHolder.getInstance().query(DownloadBean.class);
        if (mItems != null && mItems.size() > 0) {
            for (int i = 0; i < mItems.size(); i++) {
                DownloadBean mItem = mItems.get(i);
                if (mItem.getDownStatus() == 8) continue;
                if (mItem.type != 6) {
                    int startType = mItem.type;
                    if (startType == 2) continue;
                    if (startType == 1 || startType == 7 || startType == 5) {
                        if (startType == 1) {
                            if (300 == progress) {
                                mItem.type = 7;
                                // This row is written at once; the bulk update after the loop
                                // writes it again together with the others.
                                LiteOrmHolder.getInstance().update(mItem, ConflictAlgorithm.Replace);
                            }
                        } else if (startType == 7) {
                            if (300 != progress) {
                                mItem.type = 1; // back to waiting in the queue
                                LiteOrmHolder.getInstance().update(mItem, ConflictAlgorithm.Replace);
                            }
                        }
                    } else {
                        mItem.setType(3);
                        if (300 == progress) {
                            mItem.setDownStatus(progress);
                        } else {
                            if (mItem.getDownStatus() != 2)
                                mItem.setDownStatus(progress);
                        }
                    }

                }
            }
            // Writes back every row of the list, changed or not, so the changes to rows of type 3
            // and the others in that branch are saved here.
            LiteOrmHolder.getInstance().update(mItems);
        }
    }

    /**
     * videoFrom 0 updates a movie download row; any other value updates a playlist download row
     * and also copies the item's name into its title. Only the first matching row is changed, and
     * nothing happens when none matches.
     */
    public void applyDownloadUpdate(DownloadItem downloadItem) {
        LiteOrm db1 = LiteOrmHolder.getInstance();
        List<DownloadBean> movieData = null;
        List<PlaylistDownloadBean> movieDataPlayList = null;
        if (downloadItem.videoFrom == 0) {
            movieData = db1.query(QueryBuilder.create(DownloadBean.class).whereIn(ConfigHelper.decryptAes("", ""), downloadItem.movieId));
            if (movieData != null && movieData.size() > 0) {
                DownloadBean dt = movieData.get(0);
                dt.downStatus = downloadItem.status;
                // The stored url is replaced only by a non-empty url that contains the configured
                // text; otherwise the earlier downUrl stays.
                if (downloadItem.url != null && !downloadItem.url.isEmpty() && downloadItem.url.contains(ConfigHelper.decryptAes("", ""))) {
                    dt.downUrl = downloadItem.url;
                }
                db1.update(dt, ConflictAlgorithm.Replace);
            }
        } else {
            //Playlist download
            movieDataPlayList = db1.query(QueryBuilder.create(PlaylistDownloadBean.class).whereIn("", downloadItem.movieId));
            if (movieDataPlayList != null && movieDataPlayList.size() > 0) {
                PlaylistDownloadBean dt = movieDataPlayList.get(0);
                dt.downStatus = downloadItem.status;
                dt.setTitle(downloadItem.name);
                if (downloadItem.url != null && !downloadItem.url.isEmpty() && downloadItem.url.contains(ConfigHelper.decryptAes("", ""))) {
                    dt.downUrl = downloadItem.url;
                }
                db1.update(dt, ConflictAlgorithm.Replace);
            }
        }
    }

    public String stripSymbols(String input) {
        return Pattern.compile("").matcher(input).replaceAll("");
    }

    /***
     * Stores the download status together with the error information.
     * @param downloadItem
     * @param errorAnlyzedInfo
     */
    public void applyDownloadError(DownloadItem downloadItem, String errorAnlyzedInfo) {
        LiteOrm db1 = LiteOrmHolder.getInstance();
        List<DownloadBean> movieData = null;
        List<PlaylistDownloadBean> movieDataPlayList = null;
        if (downloadItem.videoFrom == 0) {
            movieData = db1.query(QueryBuilder.create(DownloadBean.class).whereIn(ConfigHelper.decryptAes("", ""), downloadItem.movieId));
            if (movieData != null && movieData.size() > 0) {
                DownloadBean dt = movieData.get(0);
                dt.downStatus = downloadItem.status;
                // Stores the error text next to the status so the download list can show why the
                // transfer stopped.
                dt.error_Analytical_Info = errorAnlyzedInfo;
                if (downloadItem.url != null && !downloadItem.url.isEmpty() && downloadItem.url.contains(ConfigHelper.decryptAes("", ""))) {
                    dt.downUrl = downloadItem.url;
                }
                db1.update(dt, ConflictAlgorithm.Replace);
            }
        } else {
            //Playlist download
            movieDataPlayList = db1.query(QueryBuilder.create(PlaylistDownloadBean.class).whereIn("", downloadItem.movieId));
            if (movieDataPlayList != null && movieDataPlayList.size() > 0) {
                PlaylistDownloadBean dt = movieDataPlayList.get(0);
                dt.downStatus = downloadItem.status;
                dt.error_Analytical_Info = errorAnlyzedInfo;
                dt.setTitle(downloadItem.name);
                if (downloadItem.url != null && !downloadItem.url.isEmpty() && downloadItem.url.contains(ConfigHelper.decryptAes("", ""))) {
                    dt.downUrl = downloadItem.url;
                }
                db1.update(dt, ConflictAlgorithm.Replace);
            }
        }
    }

    //Returns group 1 of the last match of regex in text
    public String extractGroup(String regex, String text) {
        String nullstr = "";
        if (regex == null || regex.isEmpty()) return nullstr;
        String result = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            result = matchResult.group(1);
            System.out.println();
        }
        return result;
    }

    public ArrayList<HistoryEntryBean> getHistoryEntries() {
        LiteOrm database = LiteOrmHolder.getInstance();
        return database.query(HistoryEntryBean.class);
    }

    // delete
    public void deleteFavorites(List<HistoryEntryBean> items) {
        LiteOrmHolder.getInstance().delete(items);
    }

    /*** Configures the video cache in the download folder chosen by type.*/
    public void initVideoCache(String t, int type) {
        LocalProxyUtils.setFilename(t);

        String path;
        if (type == 1) {
            path = AppPaths.getFilesDownloadPath(AppUiUtils.getAppContext());
        } else {
            path = AppPaths.getFilesDownloadPath2(AppUiUtils.getAppContext());
        }
        File downloadPath = new File(path);
        // Creates the folder and its missing parents, so the cache root exists before the config
        // points at it.
        if (!downloadPath.exists()) downloadPath.mkdirs();
        LocalProxyConfig proxy = new VideoDownloadManager.Build(AppUiUtils.getAppContext())
                .setCacheRoot(downloadPath)
                .setUrlRedirect(false)
                .setTimeOut(30000, 30 * 1000, 60 * 1000)
                .setConcurrentCount(3)
                .setIgnoreAllCertErrors(false)
                .buildConfig();
        VideoDownloadManager.getInstance().initConfig(proxy);
    }

    /**
     * True as soon as any row has a type other than 6, so failed rows (5) and rows not yet queued
     * (0) also count as unfinished; false for an empty or null table.
     */
    public boolean hasUnfinishedDownloads() {
        List<DownloadBean> dwls = database.query(DownloadBean.class);
        if (dwls != null && dwls.size() > 0) {
            for (int i = 0; i < dwls.size(); i++) {
                DownloadBean dbean = dwls.get(i);
                int s = dbean.type;
                if (s != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<DownloadBean> getAllDownloads() {
        LiteOrm ldatabase = LiteOrmHolder.getInstance();
        return ldatabase.query(DownloadBean.class);
    }

    /*** Deletes the records and their downloaded files. */
    public void deleteDownloads(List<DownloadBean> items) {
        for (DownloadBean item : items) {
            if (!TextUtils.isEmpty(item.getAddress())) new File(item.getAddress()).delete();
        }
        LiteOrmHolder.getInstance().delete(items);
    }

    /**
     * Opens the queue gate and turns rows left in fetching details (2) back into waiting (1) so
     * the handler's pick can choose them again. It writes every row but does not post a pick
     * itself.
     */
    public void loadTasks() {
        LiteOrm ldatabase = LiteOrmHolder.getInstance();
        ready = true;
        List<DownloadBean> userlist = ldatabase.query(DownloadBean.class);
        for (int i = 0; i < userlist.size(); i++) {
            DownloadBean item = userlist.get(i);
            if (item.type == 2) {
                item.type = 1; // back to waiting in the queue
            }
        }
        ldatabase.update(userlist, ConflictAlgorithm.Replace);
    }

    /**
     * Sets activeCount back to 1 only when no row is fetching details (type 2) and no unfinished
     * row has downStatus 2; a null table resets it without checks. With work still running the
     * count is left as it is.
     */
    public void resetState() {
        List<DownloadBean> dwls = database.query(DownloadBean.class);
        if (dwls != null) {
            boolean isDownloading = false;
            boolean isStarted = false;
            for (int i = 0; i < dwls.size(); i++) {
                DownloadBean dbean = dwls.get(i);
                if (dbean.type == 2) {
                    isDownloading = true;
                }
            }
            for (int i = 0; i < dwls.size(); i++) {
                DownloadBean dbean = dwls.get(i);
                if (dbean.getDownStatus() == 2 && dbean.type != 6) {
                    isStarted = true;
                }
            }
            if (!isDownloading && !isStarted && activeCount != defaultState) {
                //Nothing is fetching or downloading, so reset the running count.
                activeCount = defaultState;
            }
        } else {
            activeCount = defaultState;
        }
    }

    /***
     * Adds a movie download.
     * @param moviesBean
     * @param context
     * @return true if the download was added or re-queued
     */
    public boolean addDownload(DownloadBean moviesBean, final Context context) {
        // The rewarded ad load is posted before the bean is checked, so it runs even for a call
        // that returns false; it loads only when the context is an Activity.
        if (AdBrandManager.getInstance().isBannerEnabled()) {
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        RewardedAdManager.getInstance().loadAd((android.app.Activity) context);
                    }
                }
            });
        }
        if (moviesBean == null || moviesBean.getMovie_id() == null || moviesBean.getMovie_id().length() < 1)
            return false;
        Pattern pattern = Pattern.compile("");
        // Matcher throws NullPointerException for a null title or file name, so the bean needs
        // both before it gets here.
        moviesBean.setTitle(pattern.matcher(moviesBean.getTitle()).replaceAll(""));
        moviesBean.setFileName(pattern.matcher(moviesBean.getFileName()).replaceAll(""));
        // spare1 receives the time the download was added in milliseconds.
        moviesBean.setSpare1(System.currentTimeMillis());
        EventReporter
                .reportDetailedSession(moviesBean.getMovie_id(), moviesBean.title, ConfigHelper.decryptAes("", ""), "1", ConfigHelper.decryptAes("", "")
                        , 0, 11, "", "", "", "");
        List<DownloadBean> userlist = database.query(DownloadBean.class);
        if (userlist != null && userlist.size() > 0) {
            for (int i = 0; i < userlist.size(); i++) {
                DownloadBean item = userlist.get(i);
                // Matching needs the same movie id and the same videofrom, so the same id from
                // another source is not caught here and goes on to insert.
                if (item != null && item.getMovie_id() != null && item.getMovie_id().equals(moviesBean.getMovie_id()) && item.videofrom == moviesBean.videofrom) {
                    if (item.type == 0) {
                        item.type = 1;
                        database.update(item, ConflictAlgorithm.Replace);
                        ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));
                        MessageBus.getInstance().post(AppConstants.DOWNLOADS_CHANGED);
                        return true;
                    } else {
                        // The row is already waiting, running, failed or finished; nothing is
                        // stored and no toast is shown.
                        return false;
                    }
                }
            }
        }
        moviesBean.type = 1;
        // Inserted already as waiting, so the pick posted by scheduleRefresh can choose it.
        database.insert(moviesBean, ConflictAlgorithm.Replace);
        scheduleRefresh();
        PrefsHelper.putBoolean(context, AppConstants.HAS_NEW_DOWNLOAD, true);
        MessageBus.getInstance().post(AppConstants.DOWNLOADS_CHANGED);
        showPremiumPopup(context);
        return true;
    }

    /*** Shows the premium popup with a banner while free downloads remain. */
    private void showPremiumPopup(final Context context) {
        int count = AdBrandManager.getInstance().getShowCount(15);
        if (AdBrandManager.getInstance().isAdFree()) return;
        if (!AdBrandManager.getInstance().isAdReady()) {
            AdBrandManager.getInstance().markAdShown();
            return;
        }
        // Read before the ad-free check but used only here and in the remaining-count text below.
        if (count > 2) return;
        int validEventId = 5;
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.trimaccuracyrson, null);
        PopupWindowHelper windowHelper = new PopupWindowHelper(popupView, null);
        final PopupWindow popupwindows = windowHelper.getPopupWindow();
        TextView arg1 = popupView.findViewById(R.id.iv_aht2);
        TextView arg11 = popupView.findViewById(R.id.sa_apw1);
        LinearLayout arg2 = popupView.findViewById(R.id.ll_aPy4);
        TextView arg3 = popupView.findViewById(R.id.rv_aAK5);
        TextView contactUs = popupView.findViewById(R.id.ll_aFj7);
        contactUs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //Underline the text
        RelativeLayout mrecAdContainer = popupView.findViewById(R.id.iv_aKT8);
        String out;
        if ((2 - count) == 1) {
            out = (2 - count) + ConfigHelper.decryptAes("", "");
        } else {
            out = (2 - count) + ConfigHelper.decryptAes("", "");
        }
        // The text comes from config entry 791 with the remaining-count string placed into its
        // format pattern.
        arg1.setText(String.format(ConfigHelper.getInstance().getConfigValue(791), out));
        arg11.setText(ConfigHelper.getInstance().getConfigValue(792));
        arg3.setText(AppUiUtils.getStringById(R.string.Get_Premium));
        // Each of the three click paths closes the popup and sends a different first number with
        // the same event id 5: 5 for the premium button, which also opens the premium page with
        // source 15, 6 for a click on the background and 2 for the contact text.
        arg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(5, validEventId);
                V3wpActivity.start(context, 15);
                popupwindows.dismiss();
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(6, validEventId);
                popupwindows.dismiss();
            }
        });
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindows.dismiss();
                EventReporter.sendPairEvent(2, validEventId);
            }
        });
        // The banner part runs only in portrait; in landscape the popup is set up without it.
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!isLandscape) {
            // Pauses the second banner when the popup closes, so it does not go on running after
            // its container is gone.
            popupwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Pause the banner when the popup closes.
                    BannerAdManager.getInstance().pauseMrecTwo();
                }
            });
            BannerAdManager.getInstance().showSecondMrec(mrecAdContainer, (Activity) context, new LevelPlayBannerAdViewListener() {

                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                    try {
                        // The container is made visible only after the ad has loaded, so a failed
                        // load leaves it as the layout set it.
                        if (mrecAdContainer != null) mrecAdContainer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                }
            });
        }

        // Counts this show and reports it; the next call reads the higher count and stops showing
        // the popup after the third show.
        AdBrandManager.getInstance().markAdShown();
        EventReporter.sendRankEvent(5);
    }

    /*** Imports history entries from the server   ** @param data */
    public void importHistory(List<UserSyncBean.DataBean.Tab1Bean> data) {
        if (data == null) return;
        for (UserSyncBean.DataBean.Tab1Bean tj : data) {
            HistoryEntryBean nzBean = new HistoryEntryBean();
            nzBean.videofrom = 0;
            nzBean.movieId = tj.getId();
            if (TextUtils.equals("2", tj.getM_type())) {
                nzBean.videofrom = 2;
                nzBean.movieId = tj.getId() + ConfigHelper.decryptAes("", "");
            }
            nzBean.postUrl = tj.getCover();
            nzBean.title = tj.getTitle();
            // uptime is in seconds; 1000L forces long math, so 1500 becomes 1500000 ms without int
            // overflow for large values.
            nzBean.savedate = new Date(tj.getUptime() * 1000L);
            saveHistoryEntry(nzBean, false, true);
        }
    }

    /***
     * Adds a history entry if missing, without a toast
     */
    public void saveHistoryEntryQuietly(HistoryEntryBean mwbean, boolean uploadData, boolean isServer) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<HistoryEntryBean> oldWatchList = null;
        System.out.println();
        if (!isInHistory(mwbean.movieId)) {
            // Server imports keep the date that came from the server; local calls stamp the
            // current time.
            if (!isServer) mwbean.savedate = new Date();
            oldWatchList = db.query(HistoryEntryBean.class);
            if (oldWatchList.isEmpty()) {
                oldWatchList = new ArrayList<>();
            }
            oldWatchList.add(0, mwbean);
            // Inserts the whole list with the new entry at index 0, using Replace, so every
            // existing row is written again together with the new one.
            db.insert(oldWatchList, ConflictAlgorithm.Replace);
            // Topic name for notifications: videofrom 0 uses a configured prefix plus the raw id,
            // 3 uses the prefix plus the id after stripSuffix, and any other value uses the
            // stripped id with no prefix.
            if (mwbean.videofrom == 0) {
                NotificationsUtils.subscription_theme(ConfigHelper.decryptAes("", "") + mwbean.movieId);
            } else if (mwbean.videofrom == 3) {
                NotificationsUtils.subscription_theme(ConfigHelper.decryptAes("", "") + MovieDownloadManager.getInstance().stripSuffix(mwbean.movieId));
            } else {
                NotificationsUtils.subscription_theme(MovieDownloadManager.getInstance().stripSuffix(mwbean.movieId));
            }
            // upload to the server; the result is ignored
            if (SyncHelper.isLoggedIn() && uploadData) {
                // Server sync with type "2" runs only when the user is logged in and upload is
                // asked for. The id is stripped unless videofrom is 0, and the callback does
                // nothing with the result.
                ApiRequests.addFavorite(mwbean.videofrom == 0 ? mwbean.getMovieId()
                                : MovieDownloadManager.getInstance().stripSuffix(mwbean.getMovieId()),
                        "2", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {

                            }
                        });
            }
        }
    }

    /***
     * Adds the history entry if missing, otherwise removes it
     */
    public void saveHistoryEntry(HistoryEntryBean mwbean, boolean uploadData, boolean isServer) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<HistoryEntryBean> oldWatchList = null;
        System.out.println();
        if (!isInHistory(mwbean.movieId)) {
            if (!isServer) mwbean.savedate = new Date();
            oldWatchList = db.query(HistoryEntryBean.class);
            if (oldWatchList.isEmpty()) {
                oldWatchList = new ArrayList<>();
            }
            oldWatchList.add(0, mwbean);
            db.insert(oldWatchList, ConflictAlgorithm.Replace);
            if (uploadData) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(762));
            }
            if (mwbean.videofrom == 0) {
                NotificationsUtils.subscription_theme(ConfigHelper.decryptAes("", "") + mwbean.movieId);
            } else if (mwbean.videofrom == 3) {
                NotificationsUtils.subscription_theme(ConfigHelper.decryptAes("", "") + MovieDownloadManager.getInstance().stripSuffix(mwbean.movieId));
            } else {
                NotificationsUtils.subscription_theme(MovieDownloadManager.getInstance().stripSuffix(mwbean.movieId));
            }
            // upload to the server; the result is ignored
            if (SyncHelper.isLoggedIn() && uploadData) {
                ApiRequests.addFavorite(mwbean.videofrom == 0 ? mwbean.getMovieId() : MovieDownloadManager.getInstance().stripSuffix(mwbean.getMovieId()),
                        "2", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {

                            }
                        });
            }
        } else {
            if (mwbean.videofrom == 0) {
                NotificationsUtils.unsubscription_theme(ConfigHelper.decryptAes("", "") + mwbean.movieId);
            } else if (mwbean.videofrom == 3) {
                NotificationsUtils.unsubscription_theme(ConfigHelper.decryptAes("", "") + MovieDownloadManager.getInstance().stripSuffix(mwbean.movieId));
            } else {
                NotificationsUtils.unsubscription_theme(MovieDownloadManager.getInstance().stripSuffix(mwbean.movieId));
            }
            // The same movie_id query isInHistory just ran found a row, so get(0) has an element;
            // only that first row is deleted.
            oldWatchList = db.query(QueryBuilder.create(HistoryEntryBean.class).whereIn("movie_id", mwbean.movieId));
            db.delete(oldWatchList.get(0));
            // remove on the server too
            if (SyncHelper.isLoggedIn() && uploadData) {
                ApiRequests.removeFavorite(mwbean.videofrom == 0 ? mwbean.getMovieId() : MovieDownloadManager.getInstance().stripSuffix(mwbean.getMovieId()),
                        "2", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {
                            }
                        });
            }
        }
    }

    /***
     * Check Watch History
     */
    public boolean isInHistory(String movieId) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<HistoryEntryBean> oldWatchList = db.query(QueryBuilder.create(HistoryEntryBean.class).whereIn("movie_id", movieId));
        if (oldWatchList != null && oldWatchList.size() > 0) return true;
        return false;
    }

    /**
     * Imports collections from the server
     */
    public void importCollections(List<UserSyncBean.DataBean.Tab1Bean> data) {
        if (data == null) return;
        for (UserSyncBean.DataBean.Tab1Bean tj : data) {
            TopicBean wx = new TopicBean();
            wx.movieId = tj.getId();
            wx.title = tj.getTitle();
            if (TextUtils.equals("4", tj.getM_type())) {
                wx.info_type_2 = ConfigHelper.decryptAes("", "");
            } else if (TextUtils.equals("3", tj.getM_type())) {
                wx.info_type_2 = ConfigHelper.decryptAes("", "");
            }
            wx.data_type = "1";
            wx.total = tj.getTotal();
            wx.postUrl = tj.getCover();
            // Seconds multiplied by 1000L, the same conversion as in importHistory.
            wx.savedate = new Date(tj.getUptime() * 1000L);
            getInstance().toggleCollection(wx, false, true);
        }
    }

    /**
     * Adds the collection if missing, otherwise removes it
     */
    public void toggleCollection(TopicBean data, boolean uploadData, boolean isServer) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<TopicBean> oldWatchList = null;
        System.out.println();
        if (!isInCollection(data.movieId)) {
            if (!isServer) data.savedate = new Date();
            oldWatchList = db.query(TopicBean.class);
            if (oldWatchList.isEmpty()) {
                oldWatchList = new ArrayList<>();
            }
            oldWatchList.add(0, data);
            // Rewrites the whole table with the new row at the front, as the history methods do.
            db.insert(oldWatchList, ConflictAlgorithm.Replace);
            if (SyncHelper.isLoggedIn() && uploadData) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(762));
                ApiRequests.addFavorite(data.movieId,
                        "3", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {
                            }
                        });
            }
        } else {
            oldWatchList = db.query(QueryBuilder.create(TopicBean.class).whereIn("movie_id", data.movieId));
            // isInCollection ran the same query and found a row, so get(0) exists.
            db.delete(oldWatchList.get(0));
            if (SyncHelper.isLoggedIn() && uploadData) {
                ApiRequests.removeFavorite(data.movieId,
                        "3", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {

                            }
                        });
            }
        }
    }

    /***
     * Deletes collections.
     * @param wxlist
     */
    public void deleteCollections(List<TopicBean> wxlist) {
        LiteOrmHolder.getInstance().delete(wxlist);
    }

    /***
     * Checks whether the collection exists
     */
    public boolean isInCollection(String movieId) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<TopicBean> oldWatchList = db.query(QueryBuilder.create(TopicBean.class).whereIn("movie_id", movieId));
        if (oldWatchList != null && oldWatchList.size() > 0) return true;
        return false;
    }

    /*** Collections   ** @return */
    public ArrayList<TopicBean> getCollectionItems() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(TopicBean.class);
    }

    /***
     * Adds the video to the favorites if missing, otherwise removes it.
     * @param data
     * @param uploadData
     * @param isServer
     * @return false if the user has to log in first, else true
     */
    public boolean toggleFavorite(Activity context, FavoriteBean data, boolean uploadData, boolean isServer) {
        if (!SyncHelper.isLoggedIn() && context != null) {
            UIHelper.openLoginPage(context, "17");
            return false;
        }
        LiteOrm db = LiteOrmHolder.getInstance();
        List<FavoriteBean> oldWatchList = null;
        System.out.println("");
        if (!isFavorite(data.movieId)) {
            if (!isServer) data.savedate = new Date();
            oldWatchList = db.query(FavoriteBean.class);
            if (oldWatchList.isEmpty()) {
                oldWatchList = new ArrayList<>();
            }
            oldWatchList.add(0, data);
            db.insert(oldWatchList, ConflictAlgorithm.Replace);
            // Toasts come from config 762 on add and 1402 on removal, shown only when uploadData
            // is set.
            if (uploadData) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(762));
            }
            if (SyncHelper.isLoggedIn() && uploadData) {
                // Favorites from videofrom 2 go to the server with their id after stripSuffix; all
                // others go with the stored id, type "1".
                ApiRequests.addFavorite(data.videofrom == 2 ?
                                MovieDownloadManager.getInstance().stripSuffix(data.getMovieId()) : data.getMovieId(),
                        "1", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {

                            }
                        });
            }
        } else {
            oldWatchList = db.query(QueryBuilder.create(FavoriteBean.class).whereIn("movie_id", data.movieId));
            db.delete(oldWatchList.get(0));
            if (uploadData) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1402));
            }
            if (SyncHelper.isLoggedIn() && uploadData) {
                ApiRequests.removeFavorite(data.videofrom == 2 ?
                                MovieDownloadManager.getInstance().stripSuffix(data.getMovieId()) : data.getMovieId(),
                        "1", new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {

                            }

                            @Override
                            public void onSuccess(int code, String ver) {

                            }
                        });
            }
        }
        // Server imports skip this event, so importing many favorites does not post one change per
        // item.
        if (!isServer) MessageBus.getInstance().post(AppConstants.FAVORITES_CHANGED);
        return true;
    }

    /***
     * Verify whether an item has already been collected.
     * @param movieId
     * @return True for existing, false for non-existing.
     */
    public boolean isFavorite(String movieId) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<FavoriteBean> oldWatchList = db.query(QueryBuilder.create(FavoriteBean.class).whereIn("movie_id", movieId));
        if (oldWatchList != null && oldWatchList.size() > 0) return true;
        return false;
    }

    /**
     * Imports favorites from the server
     */
    public void importFavorites(List<UserSyncBean.DataBean.Tab1Bean> data) {
        if (data == null) return;
        for (UserSyncBean.DataBean.Tab1Bean tj : data) {
            FavoriteBean sxmBean = new FavoriteBean();
            if (TextUtils.equals("2", tj.getM_type())) {
                sxmBean.videofrom = 2;
                sxmBean.movieId = tj.getId() + ConfigHelper.decryptAes("", "");
            } else {
                sxmBean.videofrom = 0;
                sxmBean.movieId = tj.getId();
            }
            sxmBean.postUrl = tj.getCover();
            sxmBean.title = tj.getTitle();
            sxmBean.savedate = new Date(tj.getUptime() * 1000L);
            toggleFavorite(null, sxmBean, false, true);
        }
    }

    /***
     * Delete favorites
     */
    public void deleteFavoriteItems(List<FavoriteBean> favItems) {
        LiteOrmHolder.getInstance().delete(favItems);
    }

    /***
     * Returns all favorites.
     * @return
     */
    public ArrayList<FavoriteBean> getFavoriteItems() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(FavoriteBean.class);
    }

    /***
     * Delete recent plays, and on the server too if asked
     */
    public void deleteRecentItems(List<RecentPlayBean> recentItems, boolean isDeletingFromKktv) {
        LiteOrmHolder.getInstance().delete(recentItems);
        if (isDeletingFromKktv && SyncHelper.isLoggedIn() && recentItems != null) {
            List<String> rs = new ArrayList<>();
            for (RecentPlayBean rItem : recentItems) {
                rs.add(rItem.getMovieId());
            }
            ApiRequests.deleteRecords(Arrays.toString(CollectionUtils.toStringArray(rs)),
                    "0", new ApiCallback2() {
                        @Override
                        public void onFailure(int code, String errorInfo) {
                        }

                        @Override
                        public void onSuccess(int code, String ver) {
                        }
                    });
        }
    }

    /**
     * Deletes both kinds of recent plays, locally and on the server
     *
     * @param rl4
     * @param items_kks
     */
    public void deleteMixedItems(List<RecentPlayBean> rl4, ArrayList<HistoryBean> items_kks) {
        LiteOrm db_ou = LiteOrmHolder.getInstance();
        db_ou.delete(rl4);
        db_ou.delete(items_kks);
        if (SyncHelper.isLoggedIn()) {
            List<String> rs = new ArrayList<>();
            if (rl4 != null) {
                for (RecentPlayBean rItem : rl4) {
                    rs.add(rItem.getMovieId());
                }
                for (HistoryBean item : items_kks) {
                    rs.add(item.getMovieId());
                }
            }
            ApiRequests.deleteRecords(Arrays.toString(CollectionUtils.toStringArray(rs)),
                    "0", new ApiCallback2() {
                        @Override
                        public void onFailure(int code, String errorInfo) {
                        }

                        @Override
                        public void onSuccess(int code, String ver) {

                        }
                    });
        }
    }

    /***
     * Stores a recent play, keeping the earlier progress if none is given.
     * @param data
     * @param uploadData upload the progress to the server
     * @param isServer the entry comes from the server
     * @param source
     */
    public void saveRecent(RecentPlayBean data, boolean uploadData, boolean isServer, String source) {
        LiteOrm db = LiteOrmHolder.getInstance();
        if (!isServer) data.savedate = new Date();
        RecentPlayBean recentBean = findRecentByMovieId(data.movieId);
        if (null != recentBean && data.playProgress == 0) data.playProgress = recentBean.playProgress;
        List<RecentPlayBean> favs = getRecentItems();
        if (favs.size() >= MAX_ENTRIES) {
            // Sorting by savedate descending puts the oldest row last; a row with a null savedate
            // makes compareTo throw.
            Collections.sort(favs, (a, b) -> b.savedate.compareTo(a.savedate));
            db.delete(favs.get(favs.size() - 1));
        }
        db.insert(data, ConflictAlgorithm.Replace);
        // upload at most once a second
        if (uploadData && SyncHelper.isLoggedIn() && (System.currentTimeMillis() - MovieDownloadManager2.lastReportTime > 1000)) {
            // The timestamp is updated before the source check, so a play from source "1", "4" or
            // "6", which is never uploaded, still uses up the one-second slot.
            MovieDownloadManager2.lastReportTime = System.currentTimeMillis();
            if (!TextUtils.equals(source, "1") && !TextUtils.equals(source, "4") && !TextUtils.equals(source, "6"))
                ApiRequests.uploadPlayProgress(source,
                        data.getMovieId(), "", "", "", "", data.playProgress, data.totalPlayProgress, new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String errorInfo) {
                            }

                            @Override
                            public void onSuccess(int code, String ver) {

                            }
                        });
        }

    }

    /***
     * Imports recent plays from the server.
     */
    public void importRecent(List<UserSyncBean.DataBean.Tab1Bean> data) {
        if (data == null) return;
        for (UserSyncBean.DataBean.Tab1Bean tj : data) {
            RecentPlayBean rb = new RecentPlayBean();
            rb.movieId = tj.getId();
            rb.postUrl = tj.getCover();
            rb.title = tj.getTitle();
            rb.rate = tj.getRate();
            rb.totalPlayProgress = tj.getAtime();
            rb.playProgress = tj.getCtime();
            rb.videofrom = 0;
            rb.savedate = new Date(tj.getUptime() * 1000L);
            saveRecent(rb, false, true, "0");
        }
    }

    /***
     * Returns all recent plays
     */
    public ArrayList<RecentPlayBean> getRecentItems() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(RecentPlayBean.class);
    }

    /***
     * Looks up a recent play by movie id
     */
    public RecentPlayBean findRecentByMovieId(String movieId) {
        ArrayList<RecentPlayBean> upouserlist = LiteOrmHolder.getInstance().query(QueryBuilder.create(RecentPlayBean.class).whereIn("movie_id", movieId));
        if (upouserlist != null && upouserlist.size() > 0) {
            return upouserlist.get(0);
        }
        return null;
    }

    /***
     * Deletes the first search history entry matching the query.
     */
    public boolean deleteViewedRecord(String queryInfo) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<SearchHistory> ashc = db.query(QueryBuilder.create(SearchHistory.class).whereIn(ConfigHelper.decryptAes("", ""), queryInfo));
        return ashc.size() > 0 && db.delete(ashc.get(0)) > 0;
    }

    /***
     * Stores a search keyword.
     * @param data
     * @return True indicates success, False indicates failure.
     */
    public boolean addSearchKeyword(String data) {
        PlayHistoryItem hItem = new PlayHistoryItem();
        hItem.setText(data);
        return LiteOrmHolder.getInstance().insert(hItem, ConflictAlgorithm.Replace) > 0;
    }

    /***
     * Remove a keyword from the database.
     * @param data
     * @return
     */
    public boolean deleteSearchKeyword(PlayHistoryItem data) {
        // True when the delete removed at least one row.
        return LiteOrmHolder.getInstance().delete(data) > 0;
    }

    /**
     * Clears all search keywords.
     * @return
     */
    public boolean clearSearchKeywords() {
        return LiteOrmHolder.getInstance().deleteAll(PlayHistoryItem.class) > 0;
    }

    /***
     * Returns the search history, newest first
     * @return
     */
    public List<SearchHistory> getViewedRecords() {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<SearchHistory> ashc = db.query(SearchHistory.class);
        Collections.sort(ashc, new Comparator<SearchHistory>() {
            @Override
            public int compare(SearchHistory o1, SearchHistory o2) {
                if (o1.getInsertTime() > o2.getInsertTime()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        return ashc;
    }

    /**
     * Stores a search history entry, keeping at most 10.
     * @param data
     * @return
     */
    public boolean saveViewedRecord(SearchHistory data) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<SearchHistory> ashc = getViewedRecords();
        if (ashc.size() >= 10) { //drop the oldest
            db.delete(ashc.get(ashc.size() - 1));
        }
        return db.insert(data, ConflictAlgorithm.Replace) > 0;
    }

    /**
     * Get a list of search terms.
     * @return
     */
    public List<PlayHistoryItem> getSearchKeywords() {
        return LiteOrmHolder.getInstance().query(PlayHistoryItem.class);
    }

    /**
     * Stores a watch history entry, keeping the earlier progress if none is given.
     * @param data
     * @return True indicates success, False indicates failure.
     */
    public boolean saveHistory(WatchHistory data) {
        LiteOrm db = LiteOrmHolder.getInstance();
        data.setInsertTime(System.currentTimeMillis());
        WatchHistory pbean = findHistoryByReplayId(data.getReplayId());
        if (null != pbean && data.getPlayProgress() == 0)
            data.setPlayProgress(pbean.getPlayProgress());
        List<WatchHistory> favs = getHistoryItems();
        if (favs.size() >= MAX_ENTRIES) {
            db.delete(favs.get(favs.size() - 1));
        }
        return db.insert(data, ConflictAlgorithm.Replace) > 0;
    }

    /**
     * Returns the first watch history row whose mid column equals the given id, or null.
     */
    public WatchHistory findHistoryByReplayId(String replayId) {
        List<WatchHistory> langs = LiteOrmHolder.getInstance().query(QueryBuilder.create(WatchHistory.class).whereIn("mid", replayId));
        if (null != langs && langs.size() > 0) return langs.get(0);
        else return null;
    }

    public ArrayList<WatchHistory> getHistoryItems() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(WatchHistory.class);
    }

    /***
     * Looks up a view record by mid.
     * @param data
     * @return
     */
    public ViewRecordBean findViewRecord(String data) {
        // Returns the first view record whose mid column equals the given id, or null.
        List<ViewRecordBean> langs = LiteOrmHolder.getInstance().query(QueryBuilder.create(ViewRecordBean.class).whereIn("mid", data));
        if (null != langs && langs.size() > 0) return langs.get(0);
        else return null;
    }

    public ArrayList<ViewRecordBean> getRecordItems() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(ViewRecordBean.class);
    }

    /***
     * Stores a view record with the current time.     ** @param data */
    public boolean saveViewRecord(ViewRecordBean data) {
        LiteOrm db = LiteOrmHolder.getInstance();
        data.setInsertTime(System.currentTimeMillis());
        List<ViewRecordBean> favs = getRecordItems();
        if (favs.size() >= MAX_ENTRIES) {
            db.delete(favs.get(favs.size() - 1));
        }
        return db.insert(data, ConflictAlgorithm.Replace) > 0;
    }

    /**
     * Subscriptions     ** /*/
    public ArrayList<SubscriptionBean> getSubscribedItems() {
        LiteOrm db = LiteOrmHolder.getInstance();
        return db.query(SubscriptionBean.class);
    }

    /***
     * Adds the subscription if missing, otherwise removes it.
     * @param m_sub_st
     */
    public void toggleSubscription(SubscriptionBean m_sub_st) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<SubscriptionBean> oldWatchList = null;
        System.out.println("");
        if (!isSubscribed(m_sub_st.movieId)) {
            m_sub_st.savedate = new Date();
            oldWatchList = db.query(SubscriptionBean.class);
            if (oldWatchList.isEmpty()) {
                oldWatchList = new ArrayList<>();
            }
            oldWatchList.add(0, m_sub_st);
            db.insert(oldWatchList, ConflictAlgorithm.Replace);
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(762));
        } else {
            oldWatchList = db.query(QueryBuilder.create(SubscriptionBean.class).whereIn("movie_id", m_sub_st.movieId));
            db.delete(oldWatchList.get(0));
        }
    }

    /***
     * Checks whether the subscription exists.     ** @param movieId * @return True if yes, False otherwise */
    public boolean isSubscribed(String movieId) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<SubscriptionBean> oldWatchList = db.query(QueryBuilder.create(SubscriptionBean.class).whereIn("movie_id", movieId));
        if (oldWatchList != null && oldWatchList.size() > 0) return true;
        return false;
    }

    /**
     * A record with no end time gets the end of today in milliseconds. With 7 stored records the
     * first one the query returns is deleted before the insert, which keeps the count at 7.
     */
    public void saveDailyRecord(DayRecordBean dayr) {
        LiteOrm db = LiteOrmHolder.getInstance();
        if (dayr.maxDayTime == 0) dayr.maxDayTime = DateUtils.endOfTodayMillis();
        List<DayRecordBean> alldx = db.query(DayRecordBean.class);
        if (alldx.size() >= 7) { //keep at most 7 records
            db.delete(alldx.get(0));
        }
        db.insert(dayr, ConflictAlgorithm.Replace);
    }

    /**
     * Deletes and drops from the result every record whose end time lies more than 7 days before
     * now. 7*24*60*60*1000 is 604800000 ms, which still fits in an int. Example: a record ending
     * 700000000 ms ago is deleted, one ending 100000000 ms ago is kept.
     */
    public ArrayList<DayRecordBean> getRecentDayRecords() {
        LiteOrm db = LiteOrmHolder.getInstance();
        ArrayList<DayRecordBean> dlist = db.query(DayRecordBean.class);
        long now = System.currentTimeMillis();
        ArrayList<DayRecordBean> outlist = null;
        for (int i = 0; i < dlist.size(); i++) {
            DayRecordBean baen = dlist.get(i);
            if (now - baen.maxDayTime > (7 * 24 * 60 * 60 * 1000)) {
                if (outlist == null) {
                    outlist = new ArrayList<>();
                }
                outlist.add(baen);
                db.delete(baen);// Delete the records that are more than 7 days old.

            }
        }
        if (outlist != null && !outlist.isEmpty()) {
            dlist.removeAll(outlist);
        }
        return dlist;
    }

    /**
     * True with no records. Otherwise the last remaining record decides: within 86400000 ms (24
     * hours) after its end time, or before that end time since the difference is then negative, it
     * returns false.
     */
    public boolean shouldShowDailyTip(long now) {
        ArrayList<DayRecordBean> alldx = getRecentDayRecords();
        if (alldx.isEmpty()) return true;
        DayRecordBean li_beean = alldx.get(alldx.size() - 1);
        if ((now - li_beean.maxDayTime) < 86400000L) return false;
        return true;
    }

    /**
     * True only while now is still before the end time of the last record the query returns; false
     * with no records.
     */
    public boolean isWithinLimit(long now) {
        ArrayList<DayRecordBean> alldx = getRecentDayRecords();
        if (alldx.isEmpty()) return false;
        DayRecordBean li_beean = alldx.get(alldx.size() - 1);
        if (now < li_beean.maxDayTime) return true;
        return false;
    }

    /**
     * Adds the row counts of favorites, downloads, subscriptions and history entries; recent
     * plays, collections and watch history are not part of the total.
     */
    public int countAllRecords() {
        LiteOrm db = LiteOrmHolder.getInstance();
        ArrayList<FavoriteBean> dbz = db.query(FavoriteBean.class);
        ArrayList<DownloadBean> dxz = db.query(DownloadBean.class);
        ArrayList<SubscriptionBean> subz = db.query(SubscriptionBean.class);
        ArrayList<HistoryEntryBean> hz = db.query(HistoryEntryBean.class);
        return dbz.size() + dxz.size() + subz.size() + hz.size();
    }

    /***
     * Stores a hot item, keeping at most 30.
     * @param favItem
     * @return true if the insert succeeded
     */
    public boolean saveHot(GuideItemBean favItem) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<GuideItemBean> favs = getHotItems();
        if (favs.size() >= 30) { //30 entries only
            db.delete(favs.get(0));
        }
        return db.insert(favItem, ConflictAlgorithm.Replace) > 0;
    }

    /***
     * Returns all hot items.
     * @return
     */
    public List<GuideItemBean> getHotItems() {
        return LiteOrmHolder.getInstance().query(GuideItemBean.class);
    }

    /***
     * Checks whether the hot item exists.
     * @param movieId
     * @return True for existing, false for non-existing.
     */
    public boolean isHotItem(String movieId) {
        LiteOrm db = LiteOrmHolder.getInstance();
        List<GuideItemBean> oldWatchList = db.query(QueryBuilder.create(GuideItemBean.class).whereIn("movie_id", movieId));
        if (oldWatchList != null && oldWatchList.size() > 0) return true;
        return false;
    }

    /***
     * Clears the local recent plays, history, favorites and collections in the background,
     * then calls back on the main thread.     ** /*/
    public void syncAll(CompletionCallback callback) {
        try {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    // The lists are read through the singletons, not this instance, so the work
                    // touches the same tables whichever instance starts it.
                    ArrayList<RecentPlayBean> itmes = MovieDownloadManager2.getInstance().getRecentItems();
                    ArrayList<com.music.youngradiopro.data.bean.HistoryBean> items_kks = MovieDownloadManager.getInstance().getAllHistory();
                    ArrayList<FavoriteBean> items_sxm = MovieDownloadManager2.getInstance().getFavoriteItems();
                    ArrayList<HistoryEntryBean> items_fav = MovieDownloadManager2.getInstance().getHistoryEntries();
                    ArrayList<TopicBean> items_sub = MovieDownloadManager2.getInstance().getCollectionItems();
                    if (itmes != null)
                        MovieDownloadManager2.getInstance().deleteRecentItems(itmes, false);
                    if (items_kks != null)
                        MovieDownloadManager.getInstance().deleteHistory(items_kks, false);
                    if (items_sxm != null)
                        MovieDownloadManager2.getInstance().deleteFavoriteItems(items_sxm);
                    if (items_fav != null)
                        MovieDownloadManager2.getInstance().deleteFavorites(items_fav);
                    if (items_sub != null)
                        MovieDownloadManager2.getInstance().deleteCollections(items_sub);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onComplete();
                        }
                    });
                }
            });

        } catch (Exception e) {
            if (callback != null) callback.onComplete();
        }
    }

    /***
     * Adds the downloads fetched by the data sync and queues the local ones not started yet.
     * @param downloadAsFetchedByDataSync
     * @param context
     */
    public void syncDownloads(List<DownloadBean> downloadAsFetchedByDataSync, final Context context) {

        if (downloadAsFetchedByDataSync == null || downloadAsFetchedByDataSync.size() < 1) return;

        final List<DownloadBean> temp = new ArrayList<>();
        final List<DownloadBean> tempupdate = new ArrayList<>();

        final LiteOrm liteOrm = LiteOrmHolder.getInstance();
        List<DownloadBean> localDownloadsInDb = liteOrm.query(DownloadBean.class);
        int validUpcount = 0;
        if (localDownloadsInDb != null && localDownloadsInDb.size() > 0) {
            for (int j = 0; j < downloadAsFetchedByDataSync.size(); j++) {
                // ery turns 1 when any local row has this remote item's movie id, which marks the
                // remote item as already known.
                int ery = 0;
                DownloadBean remoteDownloadItem = downloadAsFetchedByDataSync.get(j);
                for (int i = 0; i < localDownloadsInDb.size(); i++) {
                    DownloadBean localDownloadItem = localDownloadsInDb.get(i);
                    if (remoteDownloadItem != null && remoteDownloadItem.getMovie_id() != null && localDownloadItem != null && localDownloadItem.getMovie_id() != null) {
                        if ((localDownloadItem.getMovie_id()).equals(remoteDownloadItem.getMovie_id())) {
                            ery = 1;
                            // Every local row with this id in type 0 is queued, so duplicate local
                            // rows for one id are all set to waiting.
                            if (localDownloadItem.type == 0) {
                                localDownloadItem.type = 1;
                                tempupdate.add(localDownloadItem);
                            }
                        }
                    }
                }
                if (ery == 0) {
                    validUpcount++;
                    remoteDownloadItem.type = 1;
                    temp.add(remoteDownloadItem);
                }

            }
        } else {
            // With an empty local table every remote item counts as new and is stored as waiting.
            for (int i = 0; i < downloadAsFetchedByDataSync.size(); i++) {
                DownloadBean item = downloadAsFetchedByDataSync.get(i);
                item.type = 1;
                temp.add(item);
            }
            validUpcount = temp.size();
        }

        if (temp.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    liteOrm.insert(temp);
                    MessageBus.getInstance().post(AppConstants.DOWNLOADS_CHANGED);
                    // The rows are written before the pick is posted, so the handler's next query
                    // can see them as waiting.
                    scheduleRefresh();
                }
            });
        }

        if (tempupdate.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    liteOrm.update(tempupdate);
                    MessageBus.getInstance().post(AppConstants.DOWNLOADS_CHANGED);
                    scheduleRefresh();
                }
            });
        }

        // The toast reports new and already known counts from config text 323. Example: 5 remote
        // items of which 2 are stored locally give 3 and 2.
        final String toastText = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(323),
                validUpcount, downloadAsFetchedByDataSync.size() - validUpcount);

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(AppUiUtils.getAppContext(), toastText);
            }
        });

    }

    /***
     * Adds an already finished download if it is not in the database yet.
     * @param moviesBean
     * @param context
     * @return true if it was added
     */
    public boolean addFinishedDownload(DownloadBean moviesBean, Context context) {
        if (moviesBean == null || moviesBean.getMovie_id() == null || moviesBean.getMovie_id().length() < 1)
            return false;
        moviesBean.setSpare1(System.currentTimeMillis());
        Pattern pattern = Pattern.compile("");
        // As in addDownload, a null title or file name makes the matcher throw
        // NullPointerException.
        moviesBean.setTitle(pattern.matcher(moviesBean.getTitle()).replaceAll(""));
        moviesBean.setFileName(pattern.matcher(moviesBean.getFileName()).replaceAll(""));
        List<DownloadBean> existing = database.query(QueryBuilder.create(DownloadBean.class).whereIn("movie_id", moviesBean.getMovie_id()));
        if (existing != null && existing.size() > 0) return false;
        moviesBean.type = 6; // finished
        database.insert(moviesBean, ConflictAlgorithm.Replace);
        return true;
    }
}
