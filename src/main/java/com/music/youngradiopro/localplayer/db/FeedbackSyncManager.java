/*
 * Compares feedback items fetched from the server with rows stored through LiteOrm. It matches on
 * fb_id and treats an item as changed when its update_time is numerically later. subscribe posts
 * the request, parses the reply and hands it to mergeFeedback, which notifies the stored callback
 * of the first changed item only. syncFeedback does the same comparison for a given reply, but it
 * reports every changed item with its index and then signals completion. Both run their database
 * work through ThreadUtils.scheduleNow, and when the local table is empty they insert the whole
 * reply instead of comparing.
 */
package com.music.youngradiopro.localplayer.db;

import android.content.Context;
import android.text.TextUtils;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.Pp48Bean;
import com.music.youngradiopro.data.bean.V4okBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedbackSyncManager {
    private static FeedbackSyncManager instance;

    /**
     * Created lazily on the first call, with the application instance as context.
     */
    public static FeedbackSyncManager getInstance() {
        if (instance == null) {
            instance = new FeedbackSyncManager(App.getInstance());
        }
        return instance;
    }

    WeakReference<Context> contextRef;
    private OnFeedbackListener callback;

    FeedbackSyncManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * feedback.data must be non-null, since its size is read without a check. Remote items with no
     * local row are skipped, not inserted, and onMergeDone is called only when the local table had
     * rows.
     */
    public void syncFeedback(final V4okBean feedback, final OnMergeListener listener) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                DataBase db = LiteOrmHolder.getInstance();
                List<Pp48Bean> container = db.query(Pp48Bean.class);
                // The full table is loaded only to test whether it is empty.
                if (container != null && container.size() != 0) {
                    Pp48Bean feedbackLocal;
                    ArrayList<Pp48Bean> searchRet;
                    final int size = feedback.data.size();
                    for (int i = 0; i < size; i++) {
                        Pp48Bean feedbackRemote = feedback.data.get(i);
                        // 本地查询
                        searchRet = db.query(QueryBuilder.create(Pp48Bean.class).
                                whereIn("fb_id", feedbackRemote.feedbackId));
                        if (searchRet != null && searchRet.size() > 0) {
                            feedbackLocal = searchRet.get(0);
                            if (isNewer(feedbackRemote, feedbackLocal)) {
                                //// 有更新内容 合并操作
                                if (listener != null) {
                                    listener.onItemMerged(feedbackRemote, i);
                                }
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onMergeDone();
                    }
                } else {
                    ////本地直接提交
                    db.insert(feedback.data);
                }
            }
        });
    }

    /**
     * The callback is stored before the request, so it is in place when the merge runs. A failed
     * request is ignored and leaves the callback set.
     */
    public void subscribe(OnFeedbackListener callback) {
        this.callback = callback;
        ApiRequests.postEmptyY2(new ApiCallback2() {
            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(int rspCode, String response) {
                V4okBean responseBean = JsonUtils.fromJson(response, V4okBean.class);
                if (responseBean != null && responseBean.data != null) {
                    ////检测合并
                    mergeFeedback(responseBean);
                }
            }
        });
    }

    private void mergeFeedback(final V4okBean feedback) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                DataBase db = LiteOrmHolder.getInstance();
                List<Pp48Bean> container = db.query(Pp48Bean.class);
                if (container != null && container.size() != 0) {
                    Pp48Bean feedbackLocal;
                    ArrayList<Pp48Bean> searchRet;
                    final int size = feedback.data.size();
                    for (int i = 0; i < size; i++) {
                        Pp48Bean feedbackRemote = feedback.data.get(i);
                        // 本地查询
                        searchRet = db.query(QueryBuilder.create(Pp48Bean.class).
                                whereIn("fb_id", feedbackRemote.feedbackId));
                        if (searchRet != null && searchRet.size() > 0) {
                            feedbackLocal = searchRet.get(0);
                            if (isNewer(feedbackRemote, feedbackLocal)) {
                                //// 有更新内容 合并操作
                                if (callback != null) {
                                    callback.onFeedback(feedbackRemote);
                                }
                                // Stops after the first newer item, so at most one item per reply
                                // reaches the callback.
                                break;
                            }
                        }
                    }
                } else {
                    // An empty local table takes the whole reply as is, and no callback fires.
                    db.insert(feedback.data);
                }
            }
        });
    }

    /**
     * Returns true only when nw has a non-null update_time and content, old is non-null, both
     * times are non-empty, and nw's time parses to a larger number. For example, "1700.5" over
     * "1700" is true and equal times are false. A non-numeric time makes Double.parseDouble throw
     * NumberFormatException.
     */
    public boolean isNewer(Pp48Bean nw, Pp48Bean old) {
        if (nw != null && nw.update_time != null && nw.content != null) {
            if (old == null) {
                return false;
            }
            if (!TextUtils.isEmpty(nw.update_time) && !TextUtils.isEmpty(old.update_time)) {
                double nwTime = Double.parseDouble(nw.update_time);
                double oldTime = Double.parseDouble(old.update_time);
                if (nwTime > oldTime) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Replaces the listener used by mergeFeedback without sending a request.
     */
    public void setCallback(OnFeedbackListener callback) {
        this.callback = callback;
    }

    public interface OnFeedbackListener {
        void onFeedback(Pp48Bean bean);
    }

    public interface OnMergeListener {
        void onItemMerged(Pp48Bean bean, int curIndex);

        void onMergeDone();
    }
}
