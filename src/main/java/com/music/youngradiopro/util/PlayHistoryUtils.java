/*
 * Keeps the radio play history in LiteOrm tables and offers lookups over stored RadioBean rows.
 * addToHistory stamps a bean, serializes its stream list to JSON, wraps it in a PlayHistoryBean,
 * puts it ahead of the stored rows, trims the list to 20 and writes everything back. loadHistory
 * reverses this by decoding each row's JSON and unwrapping it with getDate. removeDuplicates and
 * sortByPlayDate produce lists with the newest play first. collectBean sends a station to the
 * server for a logged-in user, and otherwise goes through DataManager.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.PlayHistoryBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioDataBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.newplayer.player.radio.Ieh7Activity;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayHistoryUtils {

    public static List<RadioBean> removeDuplicates(List<RadioBean> beans) {
        // Skips null beans and beans with a null or empty id, and keeps only the first bean for
        // each id in input order. The result is then sorted newest first.
        List<RadioBean> list = new ArrayList<>();
        boolean isThisNewBean;
        for (RadioBean bean : beans) {
            if (bean != null) {
                if (bean.id != null && bean.id.length() > 0) {
                    isThisNewBean = true;
                    for (RadioBean bean1 : list) {
                        boolean sameBean = bean1.id.equals(bean.id);
                        if (sameBean) {
                            isThisNewBean = false;
                        }
                    }
                    if (isThisNewBean) {
                        list.add(bean);
                    }
                }
            }
        }
        return sortByPlayDate(list);
    }

    public static ArrayList<RadioBean> getAllBeans() {
        return LiteOrmHolder.getInstance().query(RadioBean.class);
    }

    public static List<RadioBean> loadHistory() {
        DataBase liteOrm = LiteOrmHolder.getInstance();
        // Each row's streams JSON is decoded into its stream list before getDate() is added, so
        // callers get the list form back.
        ArrayList<PlayHistoryBean> historyBeans = liteOrm.query(PlayHistoryBean.class);
        ArrayList<RadioBean> radioDataBeanArrayList = new ArrayList<RadioBean>();
        for (PlayHistoryBean historyBean : historyBeans) {
            historyBean.stream = (List<String>) JsonUtils.fromJsonList(historyBean.streams, new TypeToken<ArrayList<String>>() {
            }.getType());
            radioDataBeanArrayList.add(historyBean.getDate());
        }
        return radioDataBeanArrayList;
    }

    /**
     * Yields true when any stored RadioBean row has the id of BasePlayer2.currentRadio. The
     * lookup and the callback both run inside the scheduled runnable.
     */
    public static void isFavoriteAsync(final Ieh7Activity.BooleanCallback callback) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Scans every stored row without stopping early. A null result from getAllBeans
                // leaves the answer false.
                boolean isFavoriteAsync = false;
                final ArrayList<RadioBean> arrayList = getAllBeans();
                if (arrayList != null) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).id.equals(BasePlayer2.currentRadio.id)) {
                            isFavoriteAsync = true;
                        }
                    }
                }
                callback.onResult(isFavoriteAsync);
            }
        };
        ThreadUtils.scheduleNow(r);
    }

    public static List<RadioBean> sortByPlayDate(List<RadioBean> list) {
        // Sorts the given list in place and returns the same list. The newer date sorts first, so
        // d1 after d2 gives -1. A null date on either side counts as equal, and since
        // Collections.sort is stable, such pairs keep their order.
        Collections.sort(list, new Comparator<RadioBean>() {
            @Override
            public int compare(RadioBean lhs, RadioBean rhs) {
                Date d1 = lhs.playDate;
                Date d2 = rhs.playDate;
                if (d1 == null || d2 == null)
                    return 0;
                return d1.after(d2) ? -1 : d2.after(d1) ? +1 : 0;
            }
        });
        return list;
    }

    public static boolean isPlayerRunning(Context context) {
        // Reports whether RadioPlayerService is running, according to ServiceUtils.
        boolean isRuning = ServiceUtils.isServiceRunning(context, RadioPlayerService.class.getName());
        if (isRuning) {
            return true;
        }
        return false;
    }

    public static void collectBean(final Context context, final RadioBean bean) {
        // For a logged-in user, the uid and bean id go to the server; a failure toasts the server
        // message, and success toasts config value 99. The return then skips the local path.
        if (SyncHelper.isLoggedIn()) {
            ApiRequests.postTwoStringsL1(SyncHelper.getCurrentUid(), bean.id, new ApiCallback2() {
                @Override
                public void onFailure(int pos, String message) {
                    ToastUtils.showToast(context, message);
                }

                @Override
                public void onSuccess(int pos, String message) {
                    ToastUtils.showToast(context, ConstantStrings.getInstance().getConfigValue(99));
                }
            });
            return;
        }
        // Otherwise the query runs on the io scheduler and its results are observed on the main
        // thread, so the toasts in the subscriber run there.
        DataManager.getInstance()
                .queryRadioData(bean, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RadioDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onNext(RadioDataBean radioDataBean) {
                        ToastUtils.showToast(context, ConstantStrings.getInstance().getConfigValue(99));
                    }
                });
    }

    public static void addToHistory(RadioBean bean) {
        if (bean == null) {
            return;
        }
        // Stamps the play time and stores the stream list as JSON in streams, which is the form
        // loadHistory decodes.
        bean.playDate = new Date();
        bean.streams = JsonUtils.listToJson(bean.stream);
        PlayHistoryBean historyBean = new PlayHistoryBean();
        historyBean.setDate(bean);
        DataBase liteOrm = LiteOrmHolder.getInstance();
        ArrayList<PlayHistoryBean> historyBeans = liteOrm.query(PlayHistoryBean.class);

        // The new entry goes to index 0, ahead of every stored row. With 20 stored rows this makes
        // 21, and the last row is deleted from both the table and the list, so at most one row is
        // dropped per call.
        historyBeans.add(0, historyBean);
        // 最多保留20条历史记录
        if (historyBeans.size() > 20) {
            liteOrm.delete(historyBeans.get(historyBeans.size() - 1));
            historyBeans.remove(historyBeans.size() - 1);
        }
        // The whole list, new entry included, is written back with Replace, so rows that conflict
        // are overwritten instead of failing the insert.
        liteOrm.insert(historyBeans, ConflictAlgorithm.Replace);
    }
}
