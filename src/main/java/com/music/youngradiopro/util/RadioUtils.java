/*
 * Keeps radio favourites and a play history in the local LiteOrm database, with helpers to sort,
 * de-duplicate and check them. Saving a history entry writes the stream list as JSON into streams,
 * and reading history parses it back into stream. Favouriting goes to the server when a user is
 * logged in and to the local repository otherwise, and shows a toast either way.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.RadioFavItem;
import com.music.youngradiopro.data.bean.RadioHistoryRecord;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.newplayer.player.radio.RadioCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RadioUtils {
    /**
     * Returns every stored favourite; this method does no filtering or sorting.
     */
    public static ArrayList<RadioFavItem> getFavData() {
        return   LiteOrmHelper.getInstance().query(RadioFavItem.class);
    }
    /**
     * 历史记录
     */
    public static List<RadioFavItem> getHistoricalRecord() {
          ArrayList<RadioHistoryRecord> query = LiteOrmHelper.getInstance().query(RadioHistoryRecord.class);
        List<RadioFavItem> HistoricalRecord = new ArrayList<>();
        for (RadioHistoryRecord record : query) {
            // Each record's streams JSON is parsed back into stream before getDate turns the
            // record into a RadioFavItem, reversing what saveHistoricalRecord wrote.
            record.stream = (List<String>) GsonUtils.JsonToList(record.streams, new TypeToken<ArrayList<String>>(){}.getType());
            HistoricalRecord.add(record.getDate());
        }
        return HistoricalRecord;
    }
    /**
     * 保存历史记录
     */
    public static void saveHistoricalRecord(RadioFavItem details) {
        if (details==null){
            return;
        }

        // Stamps the play time that musicSort orders by, and stores stream as JSON for
        // getHistoricalRecord to parse back.
        details.playDate = new Date();
        details.streams = GsonUtils.listToJson(details.stream);
        RadioHistoryRecord advance = new RadioHistoryRecord();
        advance.setDate(details);
        DataBase liteOrm = LiteOrmHelper.getInstance();
        // Loads all records, puts the new one at the head and keeps at most 20. With 20 stored the
        // list grows to 21, so the last record in query order is deleted from both the database
        // and the list. The whole list is then written back with Replace on conflict.
        ArrayList<RadioHistoryRecord> historyRecords = liteOrm.query(RadioHistoryRecord.class);
        historyRecords.add(0,advance);
        if (historyRecords.size()>20){
            liteOrm.delete(historyRecords.get(historyRecords.size()-1));
            historyRecords.remove(historyRecords.size()-1);
        }
        liteOrm.insert(historyRecords, ConflictAlgorithm.Replace);

    }
    /**
     * 是否收藏
     */
    public static void isSaveFavourite(final RadioCallbacks.radioFavCallBack callback) {
        // The query runs inside a runnable passed to ThreadUtil.runSubThread, and callback is
        // called from that runnable, so it runs on whatever thread runs the runnable. The answer
        // is true if any favourite's id equals the current radio's id, and false when the query
        // returns null. BasePlayer2.currentRadio must be set whenever any favourites exist.
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<RadioFavItem> favorites = LiteOrmHelper.getInstance().query(RadioFavItem.class);
                boolean hasMarked=false;
                if (favorites !=null){
                    for (int i = 0; i < favorites.size(); i++) {
                        if (favorites.get(i).id.equals(BasePlayer2.currentRadio.id)){
                            hasMarked = true;
                        }
                    }
                }
                callback.onSure(hasMarked);
            }
        });
    }
    /**
     * 排序
     */
    public static List<RadioFavItem> musicSort(List<RadioFavItem> str) {
        // Sorts in place, newest playDate first. Items with a null playDate go last and compare
        // as equal to each other.
        Collections.sort(str, new Comparator<RadioFavItem>() {
            @Override
            public int compare(RadioFavItem lhs, RadioFavItem rhs) {
                Date date1 = lhs.playDate;
                Date date2 = rhs.playDate;
                if (date1 != null && date2 != null) {
                    if (date1.after(date2)) {
                        return -1;
                    } else if (date2.after(date1)) {
                        return 1;
                    }
                } else if (date1 != null) {
                    return -1;
                } else if (date2 != null) {
                    return 1;
                }
                return 0;
            }
        });
        // Returns the same list object that was sorted in place, so any other reference to it also
        // sees the new order.
        return str;
    }
    /**
     * 去重
     */
    public static List<RadioFavItem> duplicate_Removal(List<RadioFavItem> list){
        // Keeps the first item seen for each id, drops null items and items with a null or empty
        // id, and then sorts by playDate. Example: ids a, b, a and empty give a and b;
        // Collections.sort is stable, so items with equal dates keep this first-seen order.
        List<RadioFavItem> ls=new ArrayList<RadioFavItem>();

        for(RadioFavItem str:list){
            if (str!=null){//判断是否为空
                if (str.id!=null&&str.id.length()>0){
                    boolean b=true;
                    for(RadioFavItem str1:ls){
                        if(str1.id.equals(str.id)){
                            b=false;
                        }
                    }
                    if(b==true){
                        ls.add(str);
                    }
                }
            }
        }
        return musicSort(ls);
    }

    /**
     * When logged in, it sends the user id and radio id to the server and toasts the response body
     * on failure or string 99 on success. When logged out, it marks the item as a favourite in the
     * local repository on the io scheduler and shows the toast on the main thread.
     */
    public static void saveFav(Context context, RadioFavItem bean) {
        if (UserHelper.isLogin()) {
            AppNetApi.user_fav_radio_oper(UserHelper.getUid(), bean.id, new ApiListener() {
                @Override
                public void onFailed(int code, String body) {
                    ToastUtils.showToast(context, body);
                }

                @Override
                public void onSuccess(int code, String body) {
                    ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(99));
                }
            });
        } else {
            AppRepository.getInstance().setRadioFavorite(bean, true).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RadioFavItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(context, e.getMessage());
                        }

                        @Override
                        public void onNext(RadioFavItem gson) {
                            ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(99));
                        }
                    });
        }
    }

    /**
     * 电台是否运行
     */
    public static boolean radioIsRunning(Context context) {
        // Reports whether RadioPlayerService is running, matching the service by its fully
        // qualified class name.
        if (ServiceUtils.isServiceRunning(context,
                RadioPlayerService.class.getName())
                ) {
            return true;
        } else {
            return false;
        }

    }
}
