/*
 * Turns Firebase data messages into local notifications and in-app banners. onMessageReceived
 * reads a type field from the payload and sends each known type to one static handler. Some
 * handlers use only the payload. Others combine it with local watch history, favourites and recent
 * plays, or with subscription eligibility, before calling NotificationHelper or PushBannerManager.
 * Handlers that read local stores (showContinueWatching, showRecommendations, showBannerMessage)
 * do that work on the RxJava io scheduler and show results on the Android main thread.
 * SharedPreferences entries hold the state that lasts between messages: the last shown movie or
 * series update, the last continue-watching id and the poster switch.
 */
package com.music.youngradiopro.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.EpisodeUpdateBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionBilling;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.notifications.NotificationHelper;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.view.PushBannerManager;

import callback.ResultCallback;
import app.database.MtvDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Firebase delivers data messages to onMessageReceived. The other three overrides only delegate to
 * the superclass. Every handler builds a BannerBean, whose flag and ctype tell NotificationHelper
 * which layout and target to use.
 */
public class PushNotificationService extends FirebaseMessagingService {

    /**
     * Stores one trend item in the MtvDao table and tells subscribers that the list changed. It
     * runs on the io thread from showBannerMessage. Its own catch means a database failure still
     * lets the banner be shown.
     */
    private static void cacheTrendAndNotify(BannerBean bannerBean) {
        try {
            // Deleting an existing row with the same mtvid before inserting keeps at most one row
            // per id, and the fresh copy replaces the old one.
            if (MtvDao.exists(bannerBean.getMtvid())) {
                MtvDao.deleteByMtvId(bannerBean.getMtvid());
            }
            MtvDao.insert(bannerBean);
            // The table is trimmed to 50 rows after every insert, so it cannot grow with each
            // push. The "NOTIFY_NEW_TRENDS" string event on the default EventBus is posted only
            // after the trim.
            MtvDao.keepLatest(50);
            EventBus.getDefault().post("NOTIFY_NEW_TRENDS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles type "7": shows a link notification built from the payload's title, link and icon
     * fields. Nothing happens when AdBrandManager reports ads enabled or when the push value field
     * is empty. In test mode the notification shows at once. Otherwise it shows only after an
     * asynchronous eligibility check returns true, so it appears later, on whatever thread that
     * callback uses.
     */
    public static void showLinkedNotification(String type, RemoteMessage message) {
        if (!AdBrandManager.getInstance().isAdEnabled()){
            Map<String, String> data = message.getData();
            String pushValue = data.get(ConstantStrings.decryptAes("", ""));
            if(!TextUtils.isEmpty(pushValue)){
                // The push value is saved under KEY_LAST_PUSH_VALUE before any eligibility check,
                // so it is kept even when no notification follows.
                PrefsHelper.putString(App.getAppContext(), Constants.KEY_LAST_PUSH_VALUE, pushValue);
                if (CommonValues.isTestMode()) {
                    String title = data.get(ConstantStrings.decryptAes("", ""));
                    String link = data.get(ConstantStrings.decryptAes("", ""));
                    String icon = data.get(ConstantStrings.decryptAes("", ""));
                    BannerBean bannerBean = new BannerBean();
                    // The id comes from the new bean's hashCode. It is not taken from the payload.
                    bannerBean.setFb_Id(""+bannerBean.hashCode());
                    bannerBean.setMname(title);
                    bannerBean.setUrl(link);
                    bannerBean.setCtype(type);
                    bannerBean.setFlag(EncodedStrings.FLAG_LINK);
                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,icon);
                }else{
                    // Which eligibility check runs depends on SubscriptionManager: the trial check
                    // in SubscriptionBilling when subscriptions are supported, otherwise the
                    // intro-offer check. Both branches then build the same bean.
                    if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
                        SubscriptionBilling.getInstance().checkTrialEligibility(new SubscriptionBilling.SubscriptionCheckCallback() {
                            @Override
                            public void onResult(boolean isAvailable) {
                                if (isAvailable) {
                                    String title = data.get(ConstantStrings.decryptAes("", ""));
                                    String link = data.get(ConstantStrings.decryptAes("", ""));
                                    String icon = data.get(ConstantStrings.decryptAes("", ""));
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setFb_Id(""+bannerBean.hashCode());
                                    bannerBean.setMname(title);
                                    bannerBean.setUrl(link);
                                    bannerBean.setCtype(type);
                                    bannerBean.setFlag(EncodedStrings.FLAG_LINK);
                                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,icon);
                                }
                            }
                        });
                    } else {
                        SubscriptionManager.getInstance().checkIntroEligibility(new SubscriptionManager.EligibilityCallback() {
                            @Override
                            public void onEligibilityChecked(boolean isEligible) {
                                if (isEligible) {
                                    String title = data.get(ConstantStrings.decryptAes("", ""));
                                    String link = data.get(ConstantStrings.decryptAes("", ""));
                                    String icon = data.get(ConstantStrings.decryptAes("", ""));
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.setFb_Id(""+bannerBean.hashCode());
                                    bannerBean.setMname(title);
                                    bannerBean.setUrl(link);
                                    bannerBean.setCtype(type);
                                    bannerBean.setFlag(EncodedStrings.FLAG_LINK);
                                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,icon);
                                }
                            }
                        });
                    }
                }

            }

        }
    }

    /**
     * Handles type "13": shows a poster notification from payload fields. It goes on only when the
     * stored poster switch is exactly "0". A missing preference reads as "" and, like any other
     * value, returns early.
     */
    private void showPosterNotification(RemoteMessage message) {
        String switchConfig = PrefsHelper.getString(App.getAppContext(), Constants.KEY_POSTER_SWITCH,"");
        if(!TextUtils.equals(switchConfig,"0")){
            return;
        }
        Map<String, String> data = message.getData();
        String poster = data.get(ConstantStrings.decryptAes("", ""));
        String link = data.get(ConstantStrings.decryptAes("", ""));
        String pushTitleImage = data.get(ConstantStrings.decryptAes("", ""));
        String mid = data.get(ConstantStrings.decryptAes("", ""));
        String url = data.get(ConstantStrings.decryptAes("", ""));
        String mname = data.get(ConstantStrings.decryptAes("", ""));
        String pushTitle = data.get(ConstantStrings.decryptAes("", ""));
        BannerBean bannerBean = new BannerBean();
        bannerBean.setPush_title(pushTitle);
        // ctype is fixed to "16" here, whatever the incoming type was.
        bannerBean.setCtype("16");
        // The field names cross over here: the poster field goes into text and the link field into
        // poster. NotificationHelper reads the bean by its own field names.
        bannerBean.setText(poster);
        bannerBean.setPoster(link);
        bannerBean.setFb_Id(mid);
        bannerBean.setMname(mname);
        bannerBean.setMid(mid);
        bannerBean.setFlag(EncodedStrings.FLAG_POSTER);
        // The target URL is rebuilt by AppInfoHelper.buildParams from the raw url, the mid, the
        // name and the literal "9". The result replaces the payload value.
        url =AppInfoHelper.buildParams(url, mid, mname, "9");
        bannerBean.setUrl(url);
        // Here the second and third arguments are the title image and the push title. The link and
        // update handlers pass type and title in these places.
        NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,pushTitleImage,bannerBean.getPush_title());
    }

    /**
     * Handles type "9": shows a notification without an image that promotes another app, using
     * payload titles, texts, download link and package name. It runs only once
     * queryActivePurchases succeeds. The purchase result is not inspected, so any success shows
     * it, and a failure shows nothing.
     */
    public static void showAppPromotion(String type, RemoteMessage message) {
        SubscriptionManager.getInstance().queryActivePurchases(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object result) {
                Map<String, String> data = message.getData();
                String title1 = data.get(ConstantStrings.decryptAes("", ""));
                String title2 = data.get(ConstantStrings.decryptAes("", ""));
                String text1 = data.get(ConstantStrings.decryptAes("", ""));
                String text2 = data.get(ConstantStrings.decryptAes("", ""));
                String downLink = data.get(ConstantStrings.decryptAes("", ""));
                String apkName = data.get(ConstantStrings.decryptAes("", ""));
                BannerBean bannerBean = new BannerBean();
                bannerBean.setFb_Id(""+bannerBean.hashCode());
                bannerBean.setmGtitle1(title1);
                bannerBean.setmGtitle2(title2);
                bannerBean.setmGtext1(text1);
                bannerBean.setmGtext2(text2);
                bannerBean.setmGlinkDn(downLink);
                bannerBean.setmGapkPg(apkName);
                bannerBean.setCtype(type);
                bannerBean.setFlag(EncodedStrings.FLAG_PROMOTION);
                NotificationHelper.getInstance(App.getAppContext()).showNoImageNotification(bannerBean,type);
            }

            @Override
            public void onFailure(Object error) {
            }
        });
    }

    /**
     * Handles types "3" (movie) and "4" (series) alike. Stored preference data can replace the
     * payload's own item. The stored string is used only when it is non-empty and differs from the
     * last one shown. Otherwise the item is parsed from the message's intent extras. Only the
     * title always comes from the payload.
     */
    public static void handleUpdatePush(String type, RemoteMessage message) {
        Map<String, String> data = message.getData();

        String title = data.get(ConstantStrings.decryptAes("", ""));

        if (TextUtils.equals(type, "3")) {
            String dataCache = PrefsHelper.getString(App.getAppContext(),  Constants.KEY_LAST_MOVIE_PUSH,"");
            String newData = PrefsHelper.getString(App.getAppContext(),  Constants.KEY_MOVIE_PUSH_DATA,"");

            // Fallback branch: no stored data, or the stored data was already shown. The bean
            // comes from the message extras and is shown only if it carries a mid.
            if(TextUtils.isEmpty(newData) || TextUtils.equals(dataCache, newData) ){
                Intent intent = message.toIntent();
                Bundle bundle1 = intent.getExtras();
                BannerBean bannerBean = NotificationHelper.getInstance(App.getAppContext()).parseBundleToBean(bundle1);
                if (!TextUtils.isEmpty(bannerBean.getMid())) {
                    bannerBean.setFb_Id(bannerBean.getMid());
                    bannerBean.setPush_title(title);
                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,title);
                }
            }else{
                // Recording newData as last shown first means a second type "3" push falls back to
                // the payload until KEY_MOVIE_PUSH_DATA changes.
                PrefsHelper.putString(App.getAppContext(), Constants.KEY_LAST_MOVIE_PUSH, newData);
                // The stored value is "id@@name@@url". For example "m1@@Name@@poster" splits into
                // ["m1", "Name", "poster"], giving mid and fb id "m1", name "Name" and url
                // "poster". A value with fewer than three parts throws here. The exception reaches
                // the caller, and onMessageReceived swallows it.
                String[] cacheArray = newData.split("@@");
                if (!TextUtils.isEmpty(cacheArray[0])) {
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setCtype("1");
                    bannerBean.setMid(cacheArray[0]);
                    bannerBean.setFb_Id(cacheArray[0]);
                    bannerBean.setMname(cacheArray[1]);
                    bannerBean.setUrl(cacheArray[2]);
                    bannerBean.setPush_title(title);
                    bannerBean.setFlag(EncodedStrings.FLAG_MOVIE);
                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,title);
                }
            }
        } else {
            // The series path mirrors the movie path, using the series preference keys, the TTid
            // and TTname fields, ctype "2" and the series flag.
            String dataCache = PrefsHelper.getString(App.getAppContext(),  Constants.KEY_LAST_SERIES_PUSH,"");
            String newData = PrefsHelper.getString(App.getAppContext(),  Constants.KEY_SERIES_PUSH_DATA,"");
            if(TextUtils.isEmpty(newData) || TextUtils.equals(dataCache, newData)){
                Intent intent = message.toIntent();
                Bundle bundle1 = intent.getExtras();
                BannerBean bannerBean = NotificationHelper.getInstance(App.getAppContext()).parseBundleToBean(bundle1);
                if (!TextUtils.isEmpty(bannerBean.getTTid())) {
                    bannerBean.setFb_Id(bannerBean.getTTid());
                    bannerBean.setPush_title(title);
                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,title);
                }
            }else{
                PrefsHelper.putString(App.getAppContext(), Constants.KEY_LAST_SERIES_PUSH, newData);
                String[] cacheArray = newData.split("@@");
                if (!TextUtils.isEmpty(cacheArray[0])) {
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setCtype("2");
                    bannerBean.setTTid(cacheArray[0]);
                    bannerBean.setFb_Id(cacheArray[0]);
                    bannerBean.setTTname(cacheArray[1]);
                    bannerBean.setUrl(cacheArray[2]);
                    bannerBean.setPush_title(title);
                    bannerBean.setFlag(EncodedStrings.FLAG_SERIES);
                    NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean,type,title);
                }
            }
        }
    }

    /**
     * Handles types "1" and "2": offers to resume the most recently saved unfinished play record.
     * On the io thread it merges recent items from MovieDownloadManager2 with converted history
     * from MovieDownloadManager, sorts them by save date and looks only at the first record. It
     * emits null to show nothing. Any exception in the lookup also leaves the bean null.
     */
    public static void showContinueWatching(RemoteMessage message) {
        Observable.create(new Observable.OnSubscribe<BannerBean>() {
            @Override
            public void call(Subscriber<? super BannerBean> subscriber) {
                BannerBean bannerBean = null;
                RecentPlayBean record = null;
                try {
                    Map<String, String> data = message.getData();
                    String title = data.get(ConstantStrings.decryptAes("", ""));
                    // 合并数据并排序
                    ArrayList<RecentPlayBean> listNew = new ArrayList<>();
                    ArrayList<RecentPlayBean> mDownList = MovieDownloadManager2.getInstance().getRecentItems();
                    if (mDownList != null && mDownList.size() > 0) {
                        listNew.addAll(mDownList);
                    }
                    ArrayList<RecentPlayBean> cacheList = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                    if (cacheList != null && cacheList.size() > 0) {
                        listNew.addAll(cacheList);
                    }
                    if (listNew.size() > 0) {
                        // Only element 0 of the sorted list is used below, so the sort order
                        // decides which record is offered.
                        BeanConvertUtils.sortPlayRecordsBySaveDate(listNew);
                        // Progress ratio of the top record. 30 of 100 gives 0.3, which goes on. 90
                        // of 100 gives 0.9 and counts as finished. A zero total gives NaN or
                        // Infinity, and either one fails "ratio < 0.9", so the record is skipped.
                        float ratio = listNew.get(0).playProgress/ (float) listNew.get(0).totalPlayProgress;
                        if (!(ratio < 0.9)) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        }
                        // Records with videofrom 3 are never offered here, even when unfinished.
                        if(listNew.get(0).videofrom==3){
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        }
                        String dataCache = PrefsHelper.getString(App.getAppContext(), Constants.KEY_LAST_CONTINUE_ID,"");
                        record = listNew.get(0);
                        // The stored id makes repeats alternate. If the same record tops the list
                        // on the next push, the id is cleared and nothing is shown. The push after
                        // that shows it again.
                        if (TextUtils.equals(dataCache,  listNew.get(0).movieId)){
                            PrefsHelper.putString(App.getAppContext(), Constants.KEY_LAST_CONTINUE_ID, "");

                        }else{
                            PrefsHelper.putString(App.getAppContext(), Constants.KEY_LAST_CONTINUE_ID,  listNew.get(0).movieId);
                            bannerBean = new BannerBean();
                            bannerBean.setPush_title(title);
                            bannerBean.setCtype("4");
                            bannerBean.setFb_Id(record.movieId);
                            // Only videofrom 0 (movie) and 2 (series) fill in name, url, id and
                            // flag. Any other value still emits a non-null bean with just title,
                            // ctype and fb id.
                            if(record.videofrom==0){
                                bannerBean.setMname(record.getTitle());
                                bannerBean.setUrl(record.getPostUrl());
                                bannerBean.setMid(record.movieId);
                                bannerBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            }else if(record.videofrom==2){
                                bannerBean.setTTname(record.getTitle());
                                bannerBean.setUrl(record.postUrl);
                                bannerBean.setTTid(record.movieId);
                                bannerBean.setFlag(EncodedStrings.FLAG_SERIES);
                                // The series episode text joins the season name and the episode
                                // name with a space.
                                bannerBean.setTTeps(record.sName+" "+record.eName);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                subscriber.onNext(bannerBean);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        // A null bean means one of the skip cases above, or a swallowed exception.
                        if(bannerBean!=null){
                            NotificationHelper.getInstance(App.getAppContext()).showPosterNotification(bannerBean);
                        }

                    }
                });
    }

    /**
     * Handles type "8": the payload carries a JSON array of episode updates plus two titles. On
     * the io thread it builds an id-to-bean map from history entries, favourites and recent plays.
     * Then it shows one notification for each update whose id is in the map. Updates for content
     * the user has not touched are dropped.
     */
    public static void showRecommendations(String type, RemoteMessage message) {
        Observable.create(new Observable.OnSubscribe<List<BannerBean>>() {
            @Override
            public void call(Subscriber<? super List<BannerBean>> subscriber) {
                String pushSTitle = "";
                String pushETitle = "";
                List<EpisodeUpdateBean> list2 = null;
                // A parse failure or a missing field leaves list2 null and the titles at their
                // defaults. The method then shows nothing, but it still does all the local
                // lookups.
                try {
                    Map<String, String> pushData = message.getData();
                    list2 = JSON.parseArray(pushData.get(ConstantStrings.decryptAes("", "")), EpisodeUpdateBean.class);
                    pushSTitle = pushData.get(ConstantStrings.decryptAes("", ""));
                    pushETitle = pushData.get(ConstantStrings.decryptAes("", ""));
                } catch (Exception e) {
                }


                HashMap<String, BannerBean> mapCache = new HashMap<>();
                List<HistoryEntryBean> listHistory = MovieDownloadManager2.getInstance().getHistoryEntries();
                if (listHistory != null) {
                    for (HistoryEntryBean entry : listHistory) {
                        // This cap is checked before each insert and counts across all three loops
                        // together. So the map holds at most 201 entries, and later sources are
                        // cut off once it is full.
                        if (mapCache.size() > 200) {
                            break;
                        }
                        BannerBean bannerBean = new BannerBean();
                        if (entry.videofrom==0) {
                            bannerBean.setMname(entry.getTitle());
                            bannerBean.setUrl(entry.postUrl);
                            // History and favourite ids pass through stripSuffix before use as
                            // keys. Recent-play ids below are used as they are, so update ids must
                            // match whichever form was stored.
                            bannerBean.setMid(MovieDownloadManager.getInstance().stripSuffix(entry.movieId));
                            bannerBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            // The map is filled from history, then favourites, then recent plays.
                            // A later source with the same id replaces the earlier bean.
                            mapCache.put(MovieDownloadManager.getInstance().stripSuffix(entry.movieId), bannerBean);
                        }else if (entry.videofrom==2) {
                            bannerBean.setTTname(entry.getTitle());
                            bannerBean.setUrl(entry.postUrl);
                            bannerBean.setTTid(MovieDownloadManager.getInstance().stripSuffix(entry.movieId));
                            bannerBean.setFlag(EncodedStrings.FLAG_SERIES);
                            mapCache.put(MovieDownloadManager.getInstance().stripSuffix(entry.movieId), bannerBean);
                        }


                    }
                }

                List<FavoriteBean> listM = MovieDownloadManager2.getInstance().getFavoriteItems();
                if (listM != null) {
                    for (FavoriteBean favorite : listM) {
                        if (mapCache.size() > 200) {
                            break;
                        }
                        BannerBean bannerBean = new BannerBean();
                        // A favourite counts as a movie when its path equals a decrypted constant.
                        // Otherwise it counts as a series only when videofrom is 2, and anything
                        // else is skipped.
                        if (TextUtils.equals(favorite.path,  ConstantStrings.decryptAes("", ""))) {
                            bannerBean.setMname(favorite.getTitle());
                            bannerBean.setUrl(favorite.postUrl);
                            bannerBean.setMid(MovieDownloadManager.getInstance().stripSuffix(favorite.movieId));
                            bannerBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            mapCache.put(MovieDownloadManager.getInstance().stripSuffix(favorite.movieId), bannerBean);
                        } else if (favorite.videofrom==2) {
                            bannerBean.setTTname(favorite.getTitle());
                            bannerBean.setUrl(favorite.postUrl);
                            bannerBean.setTTid(MovieDownloadManager.getInstance().stripSuffix(favorite.movieId));
                            bannerBean.setFlag(EncodedStrings.FLAG_SERIES);
                            mapCache.put(MovieDownloadManager.getInstance().stripSuffix(favorite.movieId), bannerBean);
                        }
                    }
                }

                ArrayList<RecentPlayBean> listNew = new ArrayList<>();
                List<RecentPlayBean> listNew1 = MovieDownloadManager2.getInstance().getRecentItems();

                ArrayList<RecentPlayBean> listOld = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                if (listNew1 != null) {
                    listNew.addAll(listNew1);
                }
                if (listOld != null) {
                    listNew.addAll(listOld);
                }
                if (listNew.size() > 0) {
                    // Sorting by save date before the loop decides which recent plays get in
                    // before the 201-entry cap.
                    BeanConvertUtils.sortPlayRecordsBySaveDate(listNew);
                    for (RecentPlayBean record : listNew) {
                        if (mapCache.size() > 200) {
                            break;
                        }
                        BannerBean bannerBean = new BannerBean();
                        // videofrom 3 records go in as movies whatever their age. The 21-day
                        // window below applies only to types 0 and 2.
                        if(record.videofrom==3){
                            bannerBean.setMname(record.getTitle());
                            bannerBean.setUrl(record.getPostUrl());
                            bannerBean.setMid(record.movieId);
                            bannerBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            mapCache.put(record.movieId, bannerBean);
                            continue;
                        }
                        // If savedate is null, the exception goes to onError, because this part
                        // has no try. The error action then discards it and nothing is shown.
                        long currentTime = System.currentTimeMillis();
                        // saved within the last 21 days
                        if ((currentTime - record.savedate.getTime()) < 1814400000L) {
                            if(record.videofrom==0){
                                bannerBean.setMname(record.getTitle());
                                bannerBean.setUrl(record.getPostUrl());
                                bannerBean.setMid(record.movieId);
                                bannerBean.setFlag(EncodedStrings.FLAG_MOVIE);
                                mapCache.put(record.movieId, bannerBean);
                            }else if(record.videofrom==2){
                                bannerBean.setTTname(record.getTitle());
                                bannerBean.setUrl(record.postUrl);
                                bannerBean.setTTid(record.movieId);
                                bannerBean.setFlag(EncodedStrings.FLAG_SERIES);
                                mapCache.put(record.movieId, bannerBean);
                            }
                        }
                    }
                }
                List<BannerBean> cacheList = new ArrayList<>();
                if (list2 != null && list2.size() > 0) {
                    for (EpisodeUpdateBean bean : list2) {
                        // Update ids not in the map are skipped. The bean that is found gets the
                        // update's episode, eid and sid written onto it.
                        BannerBean bannerBean = mapCache.get(bean.getId());
                        if (bannerBean != null) {
                            bannerBean.setTTeps(bean.getEps());
                            bannerBean.setEid(bean.getEid());
                            bannerBean.setSid(bean.getSid());
                            // A non-empty eid means a new episode: ctype "6", the episode title,
                            // and the eid as notification id. Otherwise it is a season or series
                            // update: ctype "5", the season title, and the mid as id, or the TTid
                            // when mid is empty.
                            if (!TextUtils.isEmpty(bean.getEid())) {
                                bannerBean.setPush_title(pushETitle);
                                bannerBean.setFb_Id(bean.getEid());
                                bannerBean.setCtype("6");
                            } else {
                                bannerBean.setPush_title(pushSTitle);
                                bannerBean.setCtype("5");
                                bannerBean.setFb_Id(TextUtils.isEmpty(bannerBean.getMid()) ? bannerBean.getTTid() : bannerBean.getMid());
                            }
                            cacheList.add(bannerBean);
                        }
                    }
                }
                subscriber.onNext(cacheList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<List<BannerBean>>() {
                    @Override
                    public void call(List<BannerBean> bannerBeans) {
                        // cacheList is always created, so the list is never null here, only
                        // possibly empty.
                        if(bannerBeans.size()>0) {
                            for (BannerBean bannerBean : bannerBeans) {
                                // Each bean's own ctype and push title are passed, so episode and
                                // season updates can be shown side by side.
                                NotificationHelper.getInstance(App.getAppContext()).showNotificationWithImage(bannerBean, bannerBean.getCtype(), bannerBean.getPush_title());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Handles type "16": copies payload fields into a bean and caches it as a trend item on the io
     * thread. Then on the main thread it shows an in-app banner through PushBannerManager.
     */
    public static void showBannerMessage(RemoteMessage message) {
        Observable.<BannerBean>create(subscriber -> {
            try {
                Map<String, String> data = message.getData();

                BannerBean bannerBean = new BannerBean();
                bannerBean.setMtvid(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setMtv_type(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setAlert_body(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setAlert_title(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setPush_title(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setPush_body(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setCover_img(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setHas_cover1(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setSs_id(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setEps_id(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setMtv_title(data.get(ConstantStrings.decryptAes("", "")));
                bannerBean.setSs_eps(data.get(ConstantStrings.decryptAes("", "")));
                // The DB write happens before onNext, so trend subscribers hear about the new row
                // before the banner appears. Errors inside cacheTrendAndNotify do not reach
                // onError.
                cacheTrendAndNotify(bannerBean);
                // The isUnsubscribed checks keep events from going to a subscriber that has
                // already left.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(bannerBean);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<BannerBean>() {
                    @Override
                    public void call(BannerBean bannerBean) {
                        // When a cover image is present it is preloaded first, so the banner can
                        // use the cached image. The banner shows on success and on failure alike,
                        // so a failed download only leaves it without the picture.
                        if (bannerBean.getCover_img() != null && !bannerBean.getCover_img().isEmpty()) {
                            ImageLoader.preload(App.getAppContext(),
                                    bannerBean.getCover_img(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            PushBannerManager.getInstance().showBanner(bannerBean);
                                        }

                                        @Override
                                        public void onFailure() {
                                            PushBannerManager.getInstance().showBanner(bannerBean);
                                        }
                                    }
                            );
                        } else {
                            PushBannerManager.getInstance().showBanner(bannerBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        try {
            if(!ApiRequests.readStoredFlag()){
                return;
            }
            Map<String, String> data = message.getData();
            String type = data.get(ConstantStrings.decryptAes("", ""));
            // Dispatch: "1"/"2" continue watching, "3"/"4" movie or series update, "8"
            // recommendations, "7" link, "9" app promotion, "13" poster, "16" in-app banner.
            if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2")) {
                showContinueWatching(message);
            }else if(TextUtils.equals(type, "3") || TextUtils.equals(type, "4")) {
                handleUpdatePush(type,message);
            }else if (TextUtils.equals(type, "8")) {
                showRecommendations(type,message);
            } else if (TextUtils.equals(type, "7")) {
                showLinkedNotification(type,message);
            } else if(TextUtils.equals(type, "9")){
                showAppPromotion(type,message);
            }else if (TextUtils.equals(type, "13")) {
                showPosterNotification(message);
            }else if (TextUtils.equals(type, "16")) {
                showBannerMessage(message);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
