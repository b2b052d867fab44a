/*
 * Receives push data messages and, when a stored flag allows it, routes each one by a type code in
 * its payload to one handler per code; each handler builds a BannerBean and hands it to
 * NotificationHelper. The resume and list handlers read play history, favorites and recent items
 * from the two download managers on an io thread, then show notifications on the main thread. The
 * category and "9" handlers wait for a login or subscription check before showing anything.
 * Preferences hold state shared across messages: the last source and resume ids already pushed, so
 * the same item is not shown again.
 */
package com.music.youngradiopro.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.PushUpdateBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionBilling;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.ui.notifications.NotificationHelper;
import com.music.youngradiopro.util.AppStrings;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.PrefKeys;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Codes "1"/"2" go to the resume handler, "3"/"4" to the source handler, "8" to the list
     * handler, "7" to the category handler, "9" to handleNinePush and "13" to the text handler; a
     * null or unknown code does nothing. Every exception from the handlers' synchronous parts is
     * caught and dropped here, so a malformed payload cannot crash the service.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try {
            if (!ApiRequests.readStoredFlag()) {
                return;
            }
            // The type code is read under a decoded key and may be null; TextUtils.equals treats
            // null as unequal to every code.
            String ctype = (String) remoteMessage.getData().get(
                    AppStrings.decode(
                            "", ""
                    )
            );
            if (TextUtils.equals(ctype, "1") || TextUtils.equals(ctype, "2")) {
                handleResumePush(remoteMessage);
            } else if (TextUtils.equals(ctype, "3") || TextUtils.equals(ctype, "4")) {
                handleSourcePush(ctype, remoteMessage);
            } else if (TextUtils.equals(ctype, "8")) {
                handleListPush(ctype, remoteMessage);
            } else if (TextUtils.equals(ctype, "7")) {
                handleCategoryPush(ctype, remoteMessage);
            } else if (TextUtils.equals(ctype, "9")) {
                handleNinePush(ctype, remoteMessage);
            } else if (TextUtils.equals(ctype, "13")) {
                handleTextPush(remoteMessage);

            }
        } catch (Exception ignored) {
        }
    }



    /**
     * Returns at once when ads are enabled or the payload has no category id. A logged-in user
     * sees the notification immediately. A logged-out user sees it only if the asynchronous
     * eligibility callback reports true; that callback captures map and ctype. All three branches
     * build the same link bean.
     */
    public static void handleCategoryPush(String ctype, RemoteMessage remoteMessage) {


        if (AdBrandManager.getInstance().isAdEnabled()) {
            //屏蔽分类推送
            return;
        }
        Map<String, String> map = remoteMessage.getData();
        String categoryId = map.get(
                AppStrings.decode(
                        "", ""
                )
        );
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        // The category id is stored before the login and eligibility checks, so it is kept even
        // when no notification follows.
        PrefsUtils.putString(App.getContext(), PrefKeys.PUSH_CATEGORY_ID, categoryId);
        if (!SyncHelper.isLoggedIn()) {
            // Picks which eligibility check runs, based on whether subscriptions are supported;
            // either way the notification is shown only from inside its callback.
            if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
                SubscriptionBilling.getInstance().checkTrialEligibility(new SubscriptionBilling.SubscriptionCheckCallback() {
                    @Override
                    public void onResult(boolean isVip) {
                        if (isVip) {
                            String moviename = (String) map.get(
                                    AppStrings.decode(
                                            "", ""
                                    )
                            );
                            String title = (String) map.get("title");
                            String url = (String) map.get(
                                    AppStrings.decode(
                                            "", ""
                                    )
                            );
                            BannerBean pushBean = new BannerBean();
                            // The id comes from the hashCode of the bean just created, before any
                            // other field is set.
                            pushBean.setFb_Id("" + pushBean.hashCode());
                            pushBean.setMname(moviename);
                            pushBean.setUrl(url);
                            pushBean.setCtype(ctype);
                            pushBean.setFlag(EncodedStrings.FLAG_LINK);
                            NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, title);
                        }
                    }
                });
            } else {
                SubscriptionManager.getInstance().checkIntroEligibility(new SubscriptionManager.EligibilityCallback() {
                    @Override
                    public void onEligibilityChecked(boolean isSubscribe) {
                        if (isSubscribe) {
                            String moviename = (String) map.get(AppStrings.decode(
                                    "", ""
                            ));
                            String title = (String) map.get("title");
                            String url = (String) map.get(
                                    AppStrings.decode(
                                            "", ""
                                    )
                            );
                            BannerBean pushBean = new BannerBean();
                            pushBean.setFb_Id("" + pushBean.hashCode());
                            pushBean.setMname(moviename);
                            pushBean.setUrl(url);
                            pushBean.setCtype(ctype);
                            pushBean.setFlag(EncodedStrings.FLAG_LINK);
                            NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, title);
                        }
                    }
                });
            }
        } else {
            String moviename = (String) map.get(AppStrings.decode(
                    "", ""
            ));
            String title = (String) map.get("title");
            String url = (String) map.get(
                    AppStrings.decode(
                            "", ""
                    )
            );
            BannerBean pushBean = new BannerBean();
            pushBean.setFb_Id("" + pushBean.hashCode());
            pushBean.setMname(moviename);
            pushBean.setUrl(url);
            pushBean.setCtype(ctype);
            pushBean.setFlag(EncodedStrings.FLAG_LINK);
            NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, title);
        }

    }


    /**
     * Goes on only when the TEXT_PUSH_SWITCH preference is exactly "0"; an unset preference reads
     * as "" and returns. The bean's ctype is fixed at "16", while the ctype read from the payload
     * is passed separately to showNotificationWithImage.
     */
    private void handleTextPush(RemoteMessage remoteMessage) {
        if (!TextUtils.equals(PrefsUtils.getString(App.getContext(), PrefKeys.TEXT_PUSH_SWITCH, ""), "0")) {
            return;
        }


        Map<String, String> map = remoteMessage.getData();
        String text = map.get(
                AppStrings.decode(
                        "", ""
                )
        );

        String poster = map.get(
                AppStrings.decode(
                        "", ""
                )
        );
        String ctype = map.get(
                AppStrings.decode(
                        "", ""
                )
        );

        String movieId = map.get(
                AppStrings.decode(
                        "", ""
                )
        );

        String moduleId = map.get(
                AppStrings.decode(
                        "", ""
                )
        );

        String ttitle = map.get(
                AppStrings.decode(
                        "", ""
                )
        );


        String pushTitle = map.get(
                AppStrings.decode(
                        "", ""
                )
        );


        BannerBean pushBean = new BannerBean();
        pushBean.setPush_title(pushTitle);
        pushBean.setCtype("16");
        pushBean.setText(text);
        pushBean.setPoster(poster);
        // The payload's movie id is used both as the notification id and as Mid.
        pushBean.setFb_Id(movieId);
        pushBean.setMname(ttitle);
        pushBean.setMid(movieId);
        pushBean.setFlag(EncodedStrings.FLAG_POSTER);
        // The click target is built from the module id, movie id and title, with a fixed "9" as
        // the last argument.
        pushBean.setUrl(AppInfoHelper.buildParams(moduleId, movieId, ttitle, "9"));
        NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, pushBean.getPush_title());

    }


    /**
     * Shows a notification only after queryActivePurchases reports success; the payload is read
     * inside that callback and the result object is ignored. A failure shows nothing.
     */
    public static void handleNinePush(String ctype, RemoteMessage remoteMessage) {
        SubscriptionManager.getInstance().queryActivePurchases(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object result) {
                Map<String, String> map = remoteMessage.getData();
                String gtitle1 = map.get(
                        AppStrings.decode(
                                "", ""
                        )
                );

                String gtitle2 = map.get(
                        AppStrings.decode(
                                "", ""
                        )
                );

                String gtext1 = map.get(
                        AppStrings.decode(
                                "", ""
                        )
                );

                String gtext2 = map.get(
                        AppStrings.decode(
                                "", ""
                        )
                );

                String glink = map.get(
                        AppStrings.decode(
                                "",
                                ""
                        )
                );

                String gapkname = map.get(
                        AppStrings.decode(
                                "", ""
                        )
                );


                BannerBean pushBean = new BannerBean();
                pushBean.setFb_Id("" + pushBean.hashCode());
                pushBean.setmGtitle1(gtitle1);
                pushBean.setmGtitle2(gtitle2);
                pushBean.setmGtext1(gtext1);
                pushBean.setmGtext2(gtext2);
                pushBean.setmGlinkDn(glink);
                pushBean.setmGapkPg(gapkname);
                pushBean.setCtype(ctype);
                // Uses the literal flag "25" instead of an EncodedStrings constant and shows the
                // notification without an image.
                pushBean.setFlag("25");
                NotificationHelper.getInstance(App.getContext()).showNoImageNotification(pushBean, ctype);

            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    public static void handleSourcePush(String ctype, RemoteMessage remoteMessage) {

        Map<String, String> map = remoteMessage.getData();
        String pushTitle = (String) map.get(
                AppStrings.decode(
                        "", ""
                )
        );

            if (TextUtils.equals(ctype, "3")) {
                //电影
                String lastId = PrefsUtils.getString(App.getContext(), PrefKeys.LAST_MOVIE_SOURCE, "");
                String intenalSource = PrefsUtils.getString(App.getContext(), PrefKeys.MOVIE_SOURCE, "");
                if (!TextUtils.isEmpty(intenalSource) && !TextUtils.equals(lastId, intenalSource)) {
                    // The source is recorded before it is shown, so the next message with the same
                    // stored source takes the fallback branch instead of repeating it.
                    PrefsUtils.putString(App.getContext(), PrefKeys.LAST_MOVIE_SOURCE, intenalSource);
                    String[] items = intenalSource.split("@@");
                    // A source that starts with "@@" splits into an empty first item, for example
                    // "@@a@@b" gives {"", "a", "b"}, and no notification is shown.
                    if (!TextUtils.isEmpty(items[0])) {
                        BannerBean pushBean = new BannerBean();
                        pushBean.setCtype("1");
                        pushBean.setMid(items[0]);
                        pushBean.setFb_Id(items[0]);
                        pushBean.setMname(items[1]);
                        pushBean.setUrl(items[2]);
                        pushBean.setPush_title(pushTitle);
                        pushBean.setFlag(EncodedStrings.FLAG_MOVIE);
                        NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, pushTitle);
                    }
                } else {
                    // The fallback is shown only if the parsed extras contain a movie id, which
                    // then also becomes the notification id.
                    Intent intent = remoteMessage.toIntent();
                    BannerBean pushBean = NotificationHelper.getInstance(App.getContext()).parseBundleToBean(intent.getExtras());
                    if (!TextUtils.isEmpty(pushBean.getMid())) {
                        pushBean.setFb_Id(pushBean.getMid());
                        pushBean.setPush_title(pushTitle);
                        NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, pushTitle);
                    }
                }
            } else {
                // Mirrors the movie branch, but uses the TV preferences, the TT fields, ctype "2"
                // and the series flag.
                String lastId = PrefsUtils.getString(App.getContext(), PrefKeys.LAST_TV_SOURCE, "");
                String intenalSource = PrefsUtils.getString(App.getContext(), PrefKeys.TV_SOURCE, "");
                if (!TextUtils.isEmpty(intenalSource) && !TextUtils.equals(lastId, intenalSource)) {
                    PrefsUtils.putString(App.getContext(), PrefKeys.LAST_TV_SOURCE, intenalSource);
                    String[] items = intenalSource.split("@@");
                    if (!TextUtils.isEmpty(items[0])) {
                        BannerBean pushBean = new BannerBean();
                        pushBean.setCtype("2");
                        pushBean.setTTid(items[0]);
                        pushBean.setFb_Id(items[0]);
                        pushBean.setTTname(items[1]);
                        pushBean.setUrl(items[2]);
                        pushBean.setPush_title(pushTitle);
                        pushBean.setFlag(EncodedStrings.FLAG_SERIES);
                        NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, pushTitle);
                    }
                } else {
                    Intent intent = remoteMessage.toIntent();
                    BannerBean pushBean = NotificationHelper.getInstance(App.getContext()).parseBundleToBean(intent.getExtras());
                    if (!TextUtils.isEmpty(pushBean.getTTid())) {
                        pushBean.setFb_Id(pushBean.getTTid());
                        pushBean.setPush_title(pushTitle);
                        NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(pushBean, ctype, pushTitle);
                    }
                }
            }


    }


    /**
     * On an io thread, merges the recent items from MovieDownloadManager2 with converted history
     * from MovieDownloadManager, sorts them by save date and considers only the record at index 0.
     * When nothing qualifies, or an exception is thrown, null is emitted, and the main-thread
     * subscriber then skips the notification.
     */
    public static void handleResumePush(RemoteMessage remoteMessage) {

        Observable.create(new Observable.OnSubscribe<BannerBean>() {
            @Override
            public void call(Subscriber<? super BannerBean> subscriber) {
                BannerBean pushBean = null;

                try {
                    Map<String, String> map = remoteMessage.getData();
                    String pushTitle = (String) map.get(
                            AppStrings.decode(
                                    "", ""
                            )
                    );


                    ArrayList<RecentPlayBean> allVideoHistory = new ArrayList<>();
                    ArrayList<RecentPlayBean> validArr = MovieDownloadManager2.getInstance().getRecentItems();
                    if (validArr != null && validArr.size() > 0) {
                        allVideoHistory.addAll(validArr);
                    }
                    ArrayList<RecentPlayBean> vipArr = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                    if (vipArr != null && vipArr.size() > 0) {
                        allVideoHistory.addAll(vipArr);
                    }

                    if (allVideoHistory.size() > 0) {
                        BeanConvertUtils.sortPlayRecordsBySaveDate(allVideoHistory);

                        {
                            // A record qualifies when less than 90% has been played and videofrom
                            // is not 3: 45/100 gives 0.45 and qualifies, 95/100 gives 0.95 and is
                            // skipped. A zero total gives Infinity or NaN, and both fail the < 0.9
                            // test.
                            if ((float) allVideoHistory.get(0).playProgress / allVideoHistory.get(0).totalPlayProgress < 0.9 && allVideoHistory.get(0).videofrom != 3) {//看完了的视频过滤掉
                                // Alternates per record. The first push for movie X stores X and
                                // shows it; the next push that finds X first clears the stored id
                                // and shows nothing; the one after that shows X again.
                                if (TextUtils.equals(
                                        PrefsUtils.getString(App.getContext(), PrefKeys.LAST_RESUME_ID, ""),
                                        allVideoHistory.get(0).movieId
                                )) {
                                    PrefsUtils.putString(App.getContext(), PrefKeys.LAST_RESUME_ID, "");
                                } else {
                                    PrefsUtils.putString(App.getContext(), PrefKeys.LAST_RESUME_ID, allVideoHistory.get(0).movieId);
                                    pushBean = new BannerBean();
                                    pushBean.setPush_title(pushTitle);
                                    pushBean.setCtype("4");
                                    pushBean.setFb_Id(allVideoHistory.get(0).movieId);
                                    // videofrom 0 fills the movie fields and 2 fills the series
                                    // fields, with the episode text built as sName + " " + eName.
                                    // Any other value leaves only title, ctype and id set, with no
                                    // flag, and the bean is still shown.
                                    if (allVideoHistory.get(0).videofrom == 0) {
                                        pushBean.setMname(allVideoHistory.get(0).getTitle());
                                        pushBean.setUrl(allVideoHistory.get(0).getPostUrl());
                                        pushBean.setMid(allVideoHistory.get(0).movieId);
                                        pushBean.setFlag(EncodedStrings.FLAG_MOVIE);
                                    } else if (allVideoHistory.get(0).videofrom == 2) {
                                        pushBean.setTTname(allVideoHistory.get(0).getTitle());
                                        pushBean.setUrl(allVideoHistory.get(0).postUrl);
                                        pushBean.setTTid(allVideoHistory.get(0).movieId);
                                        pushBean.setFlag(EncodedStrings.FLAG_SERIES);
                                        pushBean.setTTeps(allVideoHistory.get(0).sName + " " + allVideoHistory.get(0).eName);
                                    }
                                }


                            }
                        }
                    }

                } catch (Exception e) {
                }

                // Emitted even after a caught exception, so the bean may be null or partly filled.
                subscriber.onNext(pushBean);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BannerBean>() {
            @Override
            public void call(BannerBean pushBean) {
                if (pushBean != null) {
                    NotificationHelper.getInstance(App.getContext()).showPosterNotification(pushBean);
                }
            }
        });

    }

    /**
     * On an io thread, indexes local items by id from history entries, then favorites, then recent
     * play records; a later put with the same key replaces the earlier bean. Each update in the
     * payload's JSON list is matched to a local bean by id and marked as an episode update (ctype
     * "6") or a movie update (ctype "5"). Updates with no local match are dropped. The matched
     * beans are shown one by one on the main thread.
     */
    public static void handleListPush(String ctype, RemoteMessage remoteMessage) {

        Observable.create(new Observable.OnSubscribe<List<BannerBean>>() {
            @Override
            public void call(Subscriber<? super List<BannerBean>> subscriber) {


                List<PushUpdateBean> updateList = null;
                String moveepushTitle = "";
                String epiPushTitle = "";
                try {
                    /*格式化推送字段*/
                    Map<String, String> map = remoteMessage.getData();
                    // If parsing or reading throws, the values assigned so far are kept; a null
                    // updateList later yields an empty result list.
                    updateList = JSON.parseArray((String) map.get(
                            AppStrings.decode(
                                    "",
                                    ""
                            )
                    ), PushUpdateBean.class);//推送结构


                    moveepushTitle = (String) map.get(
                            AppStrings.decode(
                                    "",
                                    ""
                            )
                    );


                    epiPushTitle = (String) map.get(
                            AppStrings.decode(
                                    "",
                                    ""
                            )
                    );
                } catch (Exception e) {

                }
                List<BannerBean> res = new ArrayList<BannerBean>();
                HashMap<String, BannerBean> localArr = new HashMap<>();
                ArrayList<HistoryEntryBean> firingAdGroup = MovieDownloadManager2.getInstance().getHistoryEntries();
                if (firingAdGroup != null) {
                    for (HistoryEntryBean item :
                            firingAdGroup) {
                        // The size check runs before each insert and the limit is shared by all
                        // three loops. The map can reach 201 entries, and later sources may be cut
                        // off entirely.
                        if (localArr.size() > 200) {
                            break;
                        }
                        BannerBean pushBean = new BannerBean();
                        if (item.videofrom == 0) {
                            pushBean.setMname(item.getTitle());
                            pushBean.setUrl(item.postUrl);
                            // History and favorite keys pass through stripSuffix, while recent
                            // play records are keyed by their raw movieId. An update id therefore
                            // matches only the key form that its source used.
                            pushBean.setMid(MovieDownloadManager.getInstance().stripSuffix(item.movieId));
                            pushBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            localArr.put(MovieDownloadManager.getInstance().stripSuffix(item.movieId), pushBean);
                        } else if (item.videofrom == 2) {
                            pushBean.setTTname(item.getTitle());
                            pushBean.setUrl(item.postUrl);
                            pushBean.setTTid(MovieDownloadManager.getInstance().stripSuffix(item.movieId));
                            pushBean.setFlag(EncodedStrings.FLAG_SERIES);
                            localArr.put(MovieDownloadManager.getInstance().stripSuffix(item.movieId), pushBean);

                        }

                    }
                }

                ArrayList<FavoriteBean> freeAdGroup = MovieDownloadManager2.getInstance().getFavoriteItems();
                if (freeAdGroup != null) {
                    for (FavoriteBean item :
                            freeAdGroup) {
                        if (localArr.size() > 200) {
                            break;
                        }
                        BannerBean pushBean = new BannerBean();
                        // In favorites, the movie branch is chosen by comparing path with a
                        // decoded value rather than by videofrom; the series branch uses videofrom
                        // == 2.
                        if (TextUtils.equals(
                                item.path, AppStrings.decode(
                                        "",
                                        ""
                                )
                        )) {
                            pushBean.setMname(item.getTitle());
                            pushBean.setUrl(item.postUrl);
                            pushBean.setMid(MovieDownloadManager.getInstance().stripSuffix(item.movieId));
                            pushBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            localArr.put(MovieDownloadManager.getInstance().stripSuffix(item.movieId), pushBean);
                        } else if (item.videofrom == 2) {

                            pushBean.setTTname(item.getTitle());
                            pushBean.setUrl(item.postUrl);
                            pushBean.setTTid(MovieDownloadManager.getInstance().stripSuffix(item.movieId));
                            pushBean.setFlag(EncodedStrings.FLAG_SERIES);
                            localArr.put(MovieDownloadManager.getInstance().stripSuffix(item.movieId), pushBean);
                        }

                    }
                }


                ArrayList<RecentPlayBean> recordGroup = new ArrayList<>();

                ArrayList<RecentPlayBean> validArr = MovieDownloadManager2.getInstance().getRecentItems();
                ArrayList<RecentPlayBean> vipArr = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                if (validArr != null) {
                    recordGroup.addAll(validArr);
                }
                if (vipArr != null) {
                    recordGroup.addAll(vipArr);
                }


                if (recordGroup.size() > 0) {
                    BeanConvertUtils.sortPlayRecordsBySaveDate(recordGroup);

                    for (RecentPlayBean item :
                            recordGroup) {
                        if (localArr.size() > 200) {
                            break;
                        }
                        BannerBean pushBean = new BannerBean();
                        // videofrom 3 records are always indexed. Others are indexed only if saved
                        // within 21 days: 1000*60*60*24*21 = 1,814,400,000 ms, which still fits in
                        // an int. savedate must be non-null.
                        if (item.videofrom == 3) {
                            pushBean.setMname(item.getTitle());
                            pushBean.setUrl(item.getPostUrl());
                            pushBean.setMid(item.movieId);
                            pushBean.setFlag(EncodedStrings.FLAG_MOVIE);
                            localArr.put(item.movieId, pushBean);
                        } else if ((System.currentTimeMillis() - item.savedate.getTime()) < (int) (1000L * 60 * 60 * 24 * 21)) {
                            if (item.videofrom == 0) {
                                pushBean.setMname(item.getTitle());
                                pushBean.setUrl(item.getPostUrl());
                                pushBean.setMid(item.movieId);
                                pushBean.setFlag(EncodedStrings.FLAG_MOVIE);
                                localArr.put(item.movieId, pushBean);
                            } else if (item.videofrom == 2) {

                                pushBean.setTTname(item.getTitle());
                                pushBean.setUrl(item.postUrl);
                                pushBean.setTTid(item.movieId);
                                pushBean.setFlag(EncodedStrings.FLAG_SERIES);
                                localArr.put(item.movieId, pushBean);
                            }
                        }
                    }
                }


                if (updateList != null && updateList.size() > 0) {
                    for (PushUpdateBean item :
                            updateList) {

                        // If two updates share an id, the same bean object is added twice, and
                        // both entries carry the later update's fields.
                        BannerBean pushBean = localArr.get(item.getId());
                        if (pushBean == null) {
                            continue;
                        }
                        pushBean.setTTeps(item.getEps());
                        pushBean.setEid(item.getEid());
                        pushBean.setSid(item.getSid());
                        String pushTitle;
                        // A non-empty eid marks an episode update, using the episode title and eid
                        // as the id. Otherwise it is a movie update, using the movie title and Mid
                        // as the id; a series bean has no Mid, so its id would be null.
                        if (!TextUtils.isEmpty(item.getEid())) {
                            pushTitle = epiPushTitle;
                            pushBean.setPush_title(pushTitle);
                            pushBean.setFb_Id(item.getEid());
                            pushBean.setCtype("6");
                        } else {
                            pushTitle = moveepushTitle;
                            pushBean.setPush_title(pushTitle);
                            pushBean.setCtype("5");
                            pushBean.setFb_Id(pushBean.getMid());
                        }

                        res.add(pushBean);
                    }
                }


                // Always emitted, possibly empty, so the subscriber never receives null.
                subscriber.onNext(res);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BannerBean>>() {
            @Override
            public void call(List<BannerBean> pushBeans) {

                if (pushBeans.size() > 0) {
                    for (BannerBean item :
                            pushBeans) {
                        NotificationHelper.getInstance(App.getContext()).showNotificationWithImage(item, item.getCtype(), item.getPush_title());
                    }
                }

            }
        }, new Action1<Throwable>() {
            // Errors reaching the subscriber are swallowed and no notification is shown.
            @Override
            public void call(Throwable throwable) {

            }
        });


    }


}
