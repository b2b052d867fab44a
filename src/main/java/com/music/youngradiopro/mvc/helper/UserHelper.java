/*
 * Keeps the signed-in account and its per-user data in step across SharedPreferences, the local
 * SQLite tables and the server. Account records live as one JSON map from uid to PersonInfo under
 * All_PERSONAL_DATA, and PERSONAL_UID names the active key; isLogin, getPersonInfo,
 * toSavePersonAccountInfo and deleteAccountInfo read or rewrite that whole map. Login stores the
 * record and then either pushes local movie history and collections up, or wipes them and pulls
 * the server copy down; sign-out blanks the active uid and wipes local data. The database getters
 * run inside a transaction, delete rows with empty or repeated keys, then re-query, so callers get
 * a deduplicated list.
 */
package com.music.youngradiopro.mvc.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.SubscribeBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.PlayHistorySyncItem;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.TvHistoryBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.RecentPlayResponse;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.bean.AccountInfoResponse;
import com.music.youngradiopro.data.bean.comment.CommentHistoryResponse;
import com.music.youngradiopro.data.event.MessageBoxClearEvent;
import com.music.youngradiopro.data.event.MessageCountEvent;
import com.music.youngradiopro.downservice.movieservice.MovieTVSeriesUtils;
import com.music.youngradiopro.downservice.movieservice.MovieUtils;
import com.music.youngradiopro.mvc.apptools.ActivityCollector;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.db.CollectCreateDao;
import com.music.youngradiopro.mvc.db.CollectFavorateDao;
import com.music.youngradiopro.mvc.db.CollectOnlineFavDao;
import com.music.youngradiopro.mvc.db.CollectPlaylistDao;
import com.music.youngradiopro.mvc.db.DBManager;
import com.music.youngradiopro.mvc.db.MydlDao;
import com.music.youngradiopro.mvc.db.RecentlyPlayedDao;
import com.music.youngradiopro.mvc.model.UserInfoResponse;
import com.music.youngradiopro.mvc.model.CollectOnlineFavSong;
import com.music.youngradiopro.mvc.model.CollectPlaylistItem;
import com.music.youngradiopro.mvc.model.CollectCreateSong;
import com.music.youngradiopro.mvc.model.MydlItem;
import com.music.youngradiopro.mvc.model.CollectFavorateSong;
import com.music.youngradiopro.mvc.model.PersonInfo;
import com.music.youngradiopro.mvc.model.RecentlyPlayedItem;
import com.music.youngradiopro.mvc.presenter.UserPresenter;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.receiver.JPushFlagUtils;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.FacebookLogin;
import com.music.youngradiopro.util.GoogleSignInHelper;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.shapps.mintubeapp.utils.RxBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no fields; all state lives in preferences reached through App.getContext(), in the shared
 * database from DBManager, or on the server.
 */
public class UserHelper {
    /**
     * Returns a blank PersonInfo when nobody is logged in or when reading or parsing throws, so
     * most callers get an object back. When logged in, it looks up the active uid in the stored
     * map. The map is parsed twice per call, once inside isLogin and once here, and a stored JSON
     * null value for the uid would still come back as null. setAfterLoginAndSignOut and both
     * setSyncDataForIntoApp overloads check for null anyway.
     */
    public static PersonInfo getPersonInfo() {
        try {
            PersonInfo personInfo = new PersonInfo();
            if (isLogin()) {
                String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
                String jsonData = SharedPreferencesUtil.getString(App.getContext(), Constants.All_PERSONAL_DATA, "");
                Map<String, PersonInfo> mapInfo = getAllPersonData(jsonData);
                personInfo = mapInfo.get(uid);
            }
            return personInfo;
        } catch (Exception e) {
            return new PersonInfo();
        }
    }

    /**
     * Returns the raw active uid, or an empty string after sign-out; unlike isLogin it does not
     * check the uid against the stored account map.
     */
    public static String getUid() {
        String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
        return uid;
    }

    /**
     * Logged in means the active uid and the account map are both non-empty and the map has the
     * uid as a key. For example, uid "42" with map {"42":{...}} gives true. After
     * toSignOutCurrentAccount blanks the uid it gives false, even though the map still holds the
     * record. Any parse error is swallowed and read as false.
     */
    public static boolean isLogin() {
        try {
            String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
            String jsonData = SharedPreferencesUtil.getString(App.getContext(), Constants.All_PERSONAL_DATA, "");
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(jsonData)) {
                Map<String, PersonInfo> mapInfo = getAllPersonData(jsonData);
                return mapInfo.containsKey(uid) ? true : false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Compares master as a string, so the blank PersonInfo returned when signed out, whose master
     * is null, gives false. "1" is the value checked here and "2" the one isMember checks.
     */
    public static boolean isMaster() {
        PersonInfo personInfo = getPersonInfo();
        return TextUtils.equals(personInfo.master, "1");
    }

    public static boolean isMember() {
        PersonInfo personInfo = getPersonInfo();
        return TextUtils.equals(personInfo.master, "2");
    }

    /**
     * Re-reads and re-parses the stored account map on every call, as isMaster and isMember do.
     */
    public static boolean isFamilyPlan() {
        return getPersonInfo().val == 1;
    }

    /**
     * Records for each playlist whether its songs have been cached, in a JSON map from playlist id
     * to Boolean under one preference key. The whole map is read, updated and written back on each
     * call.
     */
    public static void saveOnlineFavPlCacheInfo(String playlistId, boolean isCache) {
        if (TextUtils.isEmpty(playlistId)) {
            return;
        }
        try {
            String currData = SharedPreferencesUtil.getString(App.getContext(),
                    Constants.OnlineFavPlaylistIdSongInfo_IsCache, "");
            Type listType = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            // When nothing is stored yet, Gson yields null, so the put below throws and control
            // moves to the catch, which writes a fresh one-entry map. Corrupt stored JSON takes
            // the same path, and its old entries are discarded.
            Map<String, Boolean> beans = new Gson().fromJson(currData, listType);
            beans.put(playlistId, isCache);
            String newInfo = GsonUtils.mapToJson(beans);
            SharedPreferencesUtil.setString(App.getContext(), Constants.OnlineFavPlaylistIdSongInfo_IsCache, newInfo);
        } catch (Exception e) {
            try {
                Map<String, Boolean> newBeans = new HashMap<>();
                newBeans.put(playlistId, isCache);
                String newInfo = GsonUtils.mapToJson(newBeans);
                SharedPreferencesUtil.setString(App.getContext(), Constants.OnlineFavPlaylistIdSongInfo_IsCache, newInfo);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds the composite key for the created-playlist cache map; for example, playlist "p1" and
     * song "s9" give "p1 - s9".
     */
    private static String getConnectPlKey(String playlistId, String songId) {
        return playlistId + " - " + songId;
    }

    /**
     * Follows the same read-modify-write and fresh-map fallback as saveOnlineFavPlCacheInfo, but
     * is keyed per playlist-and-song pair under a separate preference key, and both ids must be
     * non-empty.
     */
    public static void saveUserCreatePlCacheInfo(String playlistId, String songId, boolean isCache) {
        if (TextUtils.isEmpty(playlistId) || TextUtils.isEmpty(songId)) {
            return;
        }
        String key = getConnectPlKey(playlistId, songId);
        try {
            String currData = SharedPreferencesUtil.getString(App.getContext(),
                    Constants.User_CreatePlaylistId_SongInfo_IsCache, "");
            Type listType = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> beans = new Gson().fromJson(currData, listType);
            beans.put(key, isCache);
            String newInfo = GsonUtils.mapToJson(beans);
            SharedPreferencesUtil.setString(App.getContext(), Constants.User_CreatePlaylistId_SongInfo_IsCache, newInfo);
        } catch (Exception e) {
            try {
                Map<String, Boolean> newBeans = new HashMap<>();
                newBeans.put(key, isCache);
                String newInfo = GsonUtils.mapToJson(newBeans);
                SharedPreferencesUtil.setString(App.getContext(), Constants.User_CreatePlaylistId_SongInfo_IsCache, newInfo);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * A missing key, missing stored data or unparsable stored data all read as false; only a
     * stored true returns true. With nothing stored, beans is null and the get throws into the
     * catch.
     */
    public static boolean isHasCacheOnlineFavPlSongs(String playlistId) {
        try {
            String currData = SharedPreferencesUtil.getString(App.getContext(),
                    Constants.OnlineFavPlaylistIdSongInfo_IsCache, "");
            Type listType = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> beans = new Gson().fromJson(currData, listType);
            Boolean isCache = beans.get(playlistId);
            if (isCache != null) {
                return isCache.booleanValue();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lookup side of saveUserCreatePlCacheInfo; it must build the key with the same
     * getConnectPlKey so the strings match. It does not reject empty ids: a key such as " - s9"
     * was never saved, so it simply misses and returns false.
     */
    public static boolean isHasCacheCreatePlSongs(String playlistId, String songId) {
        try {
            String currData = SharedPreferencesUtil.getString(App.getContext(),
                    Constants.User_CreatePlaylistId_SongInfo_IsCache, "");
            Type listType = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> beans = new Gson().fromJson(currData, listType);
            Boolean isCache = beans.get(getConnectPlKey(playlistId, songId));
            if (isCache != null) {
                return isCache.booleanValue();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the uid before it is blanked so the server logout request still names the account. The
     * request's outcome is ignored, and local sign-out goes ahead without waiting for it.
     */
    public static void toSignOutCurrentAccount(boolean isSendLogOut) {
        String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
        AppNetApi.log_out(uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // Clears only the active uid and the favourite playlist id. The account record stays in
        // All_PERSONAL_DATA, and isLogin turns false because the uid no longer matches a key.
        SharedPreferencesUtil.setString(App.getContext(), Constants.PERSONAL_UID, "");
        SharedPreferencesUtil.setString(App.getContext(), Constants.PERSONAL_FAVPLID, "");
        AdBrandTool.getInstance().setGoogleSeverSubscribedType(false);
        AdBrandTool.getInstance().setStripSeverSubscribedType(false);
        // RxBus subscribers hear of the sign-out only when the caller asks; toServiceLogout passes
        // true.
        if (isSendLogOut) {
            RxBus.getInstance().post(AppConstant.User_SignOut);
        }
        // The provider sign-outs and local wipes share one catch, so a failure in one silently
        // skips the rest. The preferences above are already cleared by then either way.
        try {
            if (GoogleSignInHelper.getInstance(null) != null && GoogleSignInHelper.getInstance(null).isSignedIn()) {
                GoogleSignInHelper.getInstance(null).signOut();
            }
            FacebookLogin.logout();
            // No listener is passed here, unlike in pullUserServiceToLocal, which starts its
            // download only from onDeleteSuccess.
            MovieUtils.getInstance().deleteAllLocalSaveData(null);
            deleteMessageBoxData();
        } catch (Exception e) {
        }
    }

    /**
     * With a non-null server response, its data fields are copied onto personInfo and its uid
     * becomes the key; an empty response uid aborts before anything is written. With a null
     * response, personInfo is stored as it is under its own uid, which is how deepLinkLogin calls
     * it. The record is merged into the stored map and PERSONAL_UID is set, and that is what makes
     * isLogin return true.
     */
    public static void toSavePersonAccountInfo(AccountInfoResponse result, PersonInfo personInfo) {
        String saveUid = personInfo.uid;
        if (result != null) {
            saveUid = result.data.uid;
            if (TextUtils.isEmpty(saveUid)) {
                return;
            }
            personInfo.uid = saveUid;
            personInfo.fid = result.data.fid;
            personInfo.master = result.data.master;
            personInfo.val = result.data.val;
            personInfo.pid = result.data.pid;
            personInfo.sub = result.data.sub;
            personInfo.pn = result.data.pn;
            personInfo.expires_date_ms = result.data.expires_date_ms;
            personInfo.fav_plid = result.data.fav_plid;
        }
        // A missing or corrupt map makes parsing fail or return null. The catch then rewrites the
        // store with a map holding only this account, dropping any others.
        try {
            String jsonData = SharedPreferencesUtil.getString(App.getContext(), Constants.All_PERSONAL_DATA, "");
            Map<String, PersonInfo> mapInfo = getAllPersonData(jsonData);
            mapInfo.put(saveUid, personInfo);
            String newInfo = GsonUtils.mapToJson(mapInfo);
            SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, newInfo);
            SharedPreferencesUtil.setString(App.getContext(), Constants.PERSONAL_UID, saveUid);
        } catch (Exception e) {
            try {
                Map<String, PersonInfo> mapInfo = new HashMap<>();
                mapInfo.put(saveUid, personInfo);
                String newInfo = GsonUtils.mapToJson(mapInfo);
                SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, newInfo);
                SharedPreferencesUtil.setString(App.getContext(), Constants.PERSONAL_UID, saveUid);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Removes one record and blanks the active uid whichever uid was removed. If nothing is
     * stored, the parse yields null, the remove throws, and neither preference changes.
     */
    public static void deleteAccountInfo(String uid) {
        try {
            String jsonData = SharedPreferencesUtil.getString(App.getContext(), Constants.All_PERSONAL_DATA, "");
            Map<String, PersonInfo> mapInfo = getAllPersonData(jsonData);
            mapInfo.remove(uid);
            String newInfo = GsonUtils.mapToJson(mapInfo);
            SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, newInfo);
            SharedPreferencesUtil.setString(App.getContext(), Constants.PERSONAL_UID, "");
        } catch (Exception e) {
        }
    }

    /**
     * Resets the comment message box. The timestamp cursor goes back to "0" so the next
     * getMessageCommentBoxData fetches from the start, the three badge flags are switched off, and
     * a clear event is posted. It then loads the notice list from AppRepository on an io thread
     * and deletes the entries whose root id is non-empty.
     */
    public static void deleteMessageBoxData() {
        SharedPreferencesUtil.setString(App.getContext(), Constants.MASSAGE_COMMENT_DATA, "0");
        SharedPreferencesUtil.setBoolean(App.getContext(), Constants.MASSAGE_COMMENT_TAB, false);
        SharedPreferencesUtil.setBoolean(App.getContext(), Constants.MASSAGE_COMMENT_DING, false);
        SharedPreferencesUtil.setBoolean(App.getContext(), Constants.MASSAGE_COMMENT_DOT, false);
        RxBus.getInstance().post(new MessageBoxClearEvent());
        AppRepository.getInstance().noticeListNew()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<Notice.DataBean>, List<Notice.DataBean>>() {
                    @Override
                    public List<Notice.DataBean> call(List<Notice.DataBean> listEntities) {
                        // Keeps only notices with a root id; a null source list yields an empty
                        // list, so onNext always receives a list.
                        List<Notice.DataBean> listResEntities = new ArrayList<>();
                        if (listEntities != null) {
                            for (Notice.DataBean listEntity : listEntities) {
                                if (!TextUtils.isEmpty(listEntity.getRoot_id())) {
                                    listResEntities.add(listEntity);
                                }
                            }
                        }
                        return listResEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Notice.DataBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Notice.DataBean> listEntities) {
                        // Skips the delete call for an empty filtered list; the delete's result is
                        // not observed.
                        if (listEntities.size() > 0) {
                            AppRepository.getInstance().deleteNoticeNew(listEntities)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                        }
                    }
                });
    }

    /**
     * Uploads local movie history, TV history and three id collections in one request;
     * deepLinkLogin calls it when the account's msync is "0". Each part is serialised on its own:
     * the histories as fastjson arrays of PlayHistorySyncItem, and the collections as String
     * arrays formatted by Arrays.toString.
     */
    public static void synUserLocalToService() {
        List<PlayHistorySyncItem> list = new ArrayList<>();
        List<HistoryBean> historyBeans = MovieUtils.getInstance().getHistoryData();
        for (HistoryBean historyBean : historyBeans) {
            PlayHistorySyncItem item = new PlayHistorySyncItem();
            // Movie history sends only the id and the two progress values; the TV loop below also
            // fills sid, eid, et and st from the episode fields.
            item.setId(historyBean.getMovieId());
            item.setAtime(historyBean.totalPlayProgress);
            item.setCtime(historyBean.playProgress);
            list.add(item);
        }
        String hisJson = JSON.toJSONString(list);

        List<PlayHistorySyncItem> list2 = new ArrayList<>();
        List<TvHistoryBean> tvHistoryBeans = MovieTVSeriesUtils.getInstance().getHistoryData();
        for (TvHistoryBean historyBean : tvHistoryBeans) {
            PlayHistorySyncItem item = new PlayHistorySyncItem();
            item.setId(historyBean.getMovieId());
            item.setAtime(historyBean.totalPlayProgress);
            item.setCtime(historyBean.playProgress);
            item.setSid(historyBean.eps_cnts);
            item.setEid(historyBean.listId);
            item.setEt(historyBean.eName);
            item.setSt(historyBean.sName);
            list2.add(item);
        }
        String tvHisJson = JSON.toJSONString(list2);

        List<String> idlist1 = new ArrayList<>();
        List<FavoriteBean> favoriteBeans = MovieUtils.getInstance().getFavoriteData();
        for (FavoriteBean favoriteBean : favoriteBeans) {
            // Favourites with videofrom 2 are sent under the id getTVId returns for their movie
            // id; all others send their movie id unchanged.
            if (favoriteBean.videofrom == 2) {
                idlist1.add(MovieTVSeriesUtils.getInstance().getTVId(favoriteBean.getMovieId()));
            } else {
                idlist1.add(favoriteBean.getMovieId());
            }
        }
        String[] strs1 = CollectionUtils.toStringArray(idlist1);

        List<String> idlist2 = new ArrayList<>();
        List<SubscribeBean> subscribeBeans = MovieUtils.getInstance().getSubscribeData();
        for (SubscribeBean subscribeBean : subscribeBeans) {
            idlist2.add(subscribeBean.getMovieId());
        }
        String[] strs2 = CollectionUtils.toStringArray(idlist2);

        List<String> idlist3 = new ArrayList<>();
        List<TopicBean> topicBeans = MovieUtils.getInstance().getTopicData();
        for (TopicBean topicBean : topicBeans) {
            idlist3.add(topicBean.getMovieId());
        }
        String[] strs3 = CollectionUtils.toStringArray(idlist3);

        // Each argument falls back to "[]" when serialisation gives an empty string or the array
        // helper returns null. Arrays.toString renders ids a and b as "[a, b]", without quotes
        // around the ids. The server's reply is ignored.
        AppNetApi.sync_recent_play_collection(TextUtils.isEmpty(hisJson) ? "[]" : hisJson,
                TextUtils.isEmpty(tvHisJson) ? "[]" : tvHisJson,
                strs1 == null ? "[]" : Arrays.toString(strs1),
                strs2 == null ? "[]" : Arrays.toString(strs2),
                strs3 == null ? "[]" : Arrays.toString(strs3),
                new ApiListener() {
                    @Override
                    public void onSuccess(int code, String body) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Logs in from an external user id. It fetches the profile with type "1", stores it with
     * logtype "3" as the active account, then syncs by msync: "0" pushes local data up, "1" wipes
     * local data and pulls the server copy, and any other value does neither. Afterwards the login
     * screens are closed and User_Login_Success is posted.
     */
    public static void deepLinkLogin(String fbLoginUserId) {
        if (TextUtils.isEmpty(fbLoginUserId)) {
            return;
        }
        AppNetApi.getUserInfo(fbLoginUserId, "1", new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                UserInfoResponse loginResult = GsonUtils.jsonToBean(body, UserInfoResponse.class);
                // The profile arrives as the data field of UserInfoResponse; a null data shows an
                // error toast and stores nothing.
                PersonInfo personInfo = loginResult.data;
                if (personInfo != null) {
                    personInfo.logtype = "3";
                    // Passing a null response stores personInfo unchanged under its own uid and
                    // makes it active, so the sync calls below already see isLogin as true, which
                    // getMessageCommentBoxData requires.
                    UserHelper.toSavePersonAccountInfo(null, personInfo);
                    if (TextUtils.equals(personInfo.msync, "0")) {
                        UserHelper.synUserLocalToService();
                    } else if (TextUtils.equals(personInfo.msync, "1")) {
                        UserHelper.pullUserServiceToLocal();
                    }
                    ActivityCollector.finishLoginSignAct();
                    RxBus.getInstance().post(AppConstant.User_Login_Success);
                } else {
                    ToastUtil.showShortToast(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only failure code -2 shows a toast; other failures are silent.
                if (code == -2) {
                    ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(334));
                }
            }
        });
    }

    /**
     * Replaces local history and collections with the server copy. Comments are fetched with read
     * status 1, so they are stored as read and the badge flags stay off. The server request starts
     * only in onDeleteSuccess, after the local wipe completes, so the wipe cannot erase the data
     * just pulled.
     */
    public static void pullUserServiceToLocal() {
        getMessageCommentBoxData(1);
        MovieUtils.getInstance().deleteAllLocalSaveData(new MovieUtils.OnDeleteListener() {
            @Override
            public void onDeleteSuccess() {
                AppNetApi.get_recent_play_collection(new ApiListener() {
                    @Override
                    public void onSuccess(int code, String body) {
                        RecentPlayResponse result = GsonUtils.jsonToBean(body, RecentPlayResponse.class);
                        // Each of the five server sections goes to its own saver.
                        // SYNC_SUCCESS_TO_SERVER is posted only when the response parsed and has
                        // data, so failures and empty bodies post nothing.
                        if (result != null && result.getData() != null) {
                            RecentPlayResponse.DataBean dataBean = result.getData();
                            MovieUtils.getInstance().saveServerToLocalHistoryData(dataBean.getMinfo());
                            MovieTVSeriesUtils.getInstance().saveServerToLocalData(dataBean.getTinfo());
                            MovieUtils.getInstance().saveServerToLocalFavouriteData(dataBean.getTab1());
                            MovieUtils.getInstance().saveServerToLocalSubData(dataBean.getTab2());
                            MovieUtils.getInstance().saveServerToLocalTopicData(dataBean.getTab3());
                            RxBus.getInstance().post(Constants.SYNC_SUCCESS_TO_SERVER);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
            }
        });
    }

    /**
     * Fetches comment notices newer than the cursor in MASSAGE_COMMENT_DATA, which starts at "0".
     * It normalises them, stores them through AppRepository and advances the cursor. A
     * commentReadStatus of 0 marks them unread and raises the tab, ding and dot flags after
     * insertion; any other value stores them without touching the flags. Signed-out users make no
     * request.
     */
    public static void getMessageCommentBoxData(int commentReadStatus) {
        if (!isLogin()) {
            return;
        }
        String lastTime = SharedPreferencesUtil.getString(App.getContext(), Constants.MASSAGE_COMMENT_DATA, "0");
        AppNetApi.gethistorical(lastTime, new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                CommentHistoryResponse result = GsonUtils.jsonToBean(body, CommentHistoryResponse.class);
                // Empty or unparsable responses still post a zero count event, so listeners
                // refresh.
                if (result == null || result.getData() == null) {
                    RxBus.getInstance().post(new MessageCountEvent(0));
                    return;
                }
                List<Notice.DataBean> list = result.getData().getList();
                if (list != null && list.size() > 0) {
                    for (Notice.DataBean noticeDataBean : list) {
                        // The date string doubles as push_time: "1234" becomes 1234, and an empty
                        // date becomes 0.
                        if (TextUtils.isEmpty(noticeDataBean.getDate())) {
                            noticeDataBean.setPush_time(0);
                        } else {
                            noticeDataBean.setPush_time(Integer.parseInt(noticeDataBean.getDate()));
                        }
                        // jobid is copied from the notice id, and the read status comes from the
                        // caller.
                        noticeDataBean.setCommentReadStatus(commentReadStatus);
                        noticeDataBean.setJobid(noticeDataBean.getId());
                        // a_type "1" gets one push flag, with mid and mname taken from v_id and
                        // title. "2" gets the other flag, with TTid and TTname taken from tid and
                        // title. Any other type gets none of these fields set here.
                        if (TextUtils.equals(noticeDataBean.getA_type(), "1")) {
                            noticeDataBean.setFlag(JPushFlagUtils.PLAYMTYPE_BOX);
                            noticeDataBean.setMid(noticeDataBean.getV_id());
                            noticeDataBean.setMname(noticeDataBean.getTitle());
                        } else if (TextUtils.equals(noticeDataBean.getA_type(), "2")) {
                            noticeDataBean.setFlag(JPushFlagUtils.PLAYTT_COMMENT);
                            noticeDataBean.setTTid(noticeDataBean.getTid());
                            noticeDataBean.setTTname(noticeDataBean.getTitle());
                        }
                    }
                    // The first element's date becomes the next request's cursor, so the order of
                    // the server's list decides which notices are fetched again. The cursor is
                    // saved before the insert below completes.
                    String lastTime = list.get(0).getDate();
                    SharedPreferencesUtil.setString(App.getContext(), Constants.MASSAGE_COMMENT_DATA, lastTime);
                    AppRepository.getInstance().insertNoticesNew(list).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Notice.DataBean>>() {
                        @Override
                        public void call(List<Notice.DataBean> insertDataBean) {
                            // Runs once the insert emits; only unread fetches raise the badge
                            // flags and post a count event.
                            if (commentReadStatus == 0) {
                                SharedPreferencesUtil.setBoolean(App.getContext(), Constants.MASSAGE_COMMENT_TAB, true);
                                SharedPreferencesUtil.setBoolean(App.getContext(), Constants.MASSAGE_COMMENT_DING, true);
                                SharedPreferencesUtil.setBoolean(App.getContext(), Constants.MASSAGE_COMMENT_DOT, true);
                                RxBus.getInstance().post(new MessageCountEvent(0));
                            }
                        }
                    });
                } else {
                    RxBus.getInstance().post(new MessageCountEvent(0));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Decides for each data set whether to resync from the server, reload the database from
     * already-synced data, or just notify the UI, using flags stored on the active PersonInfo. For
     * downloads: not synced triggers syncInfoMydown; synced but not saved triggers setMydlData;
     * both done broadcasts SaveToDb_Mydl when isUpdateUi is true. Collected playlists follow the
     * same ladder with two independent save flags. The radio list is resynced only when its sync
     * flag is false.
     */
    public static void setAfterLoginAndSignOut(boolean isUpdateUi) {
        PersonInfo personInfo = getPersonInfo();
        if (personInfo == null) {
            return;
        }
        boolean isSuccess_Sync_Mydl = personInfo.isSuccess_Sync_Mydl;
        boolean isSuccess_SaveToDb_Mydl = personInfo.isSuccess_SaveToDb_Mydl;
        if (isSuccess_Sync_Mydl) {
            if (isSuccess_SaveToDb_Mydl) {
                if (isUpdateUi) {
                    LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_Mydl);
                }
            } else {
                UserPresenter.setMydlData();
            }
        } else {
            UserPresenter.syncInfoMydown();
        }

        boolean isSuccess_Sync_CollectPlaylist = personInfo.isSuccess_Sync_CollectPlaylist;
        boolean isSuccess_SaveToDb_FavoritSC = personInfo.isSuccess_SaveToDb_FavoritSC;
        boolean isSuccess_SaveToDb_CreateAndOnlineFavorit = personInfo.isSuccess_SaveToDb_CreateAndOnlineFavorit;
        if (isSuccess_Sync_CollectPlaylist) {
            if (isSuccess_SaveToDb_FavoritSC) {
                if (isUpdateUi) {
                    LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_CollectFavorate);
                }
            } else {
                UserPresenter.setCollectFavorateData();
            }
            if (isSuccess_SaveToDb_CreateAndOnlineFavorit) {
                if (isUpdateUi) {
                    LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_CollectOnlineFavAndCreate);
                }
            } else {
                UserPresenter.setCollectOnlineFavAndCreateData();
            }
        } else {
            UserPresenter.syncInfoCollectPlaylist();
        }
        boolean isSuccess_Sync_Radiolist = personInfo.isSuccess_Sync_Radiolist;
        if (!isSuccess_Sync_Radiolist) {
            UserPresenter.syncRadioFavouriteInfo();
        }
    }

    /**
     * Startup variant. Synced downloads are rechecked with checkMydlData(true) instead of
     * reloaded, and unsynced ones are resynced. Collected playlists are checked only when already
     * synced. Unlike setAfterLoginAndSignOut, nothing is triggered for an unsynced playlist
     * collection or for the radio list.
     */
    public static void setSyncDataForIntoApp() {
        PersonInfo personInfo = getPersonInfo();
        if (personInfo == null) {
            return;
        }

        boolean isSuccess_Sync_Mydl = personInfo.isSuccess_Sync_Mydl;
        if (isSuccess_Sync_Mydl) {
            UserPresenter.checkMydlData(true);
        } else {
            UserPresenter.syncInfoMydown();
        }

        boolean isSuccess_Sync_CollectPlaylist = personInfo.isSuccess_Sync_CollectPlaylist;
        if (isSuccess_Sync_CollectPlaylist) {
            UserPresenter.checkCollectFavorateData(true);
            UserPresenter.checkCollectOnlineFavAndCreateData(true);
        }
    }

    /**
     * Same as the no-argument overload, but it reports through apiListener. A null PersonInfo
     * calls onSuccess(200, "") at once; otherwise the listener is handed to
     * checkCollectOnlineFavAndCreateData. When the playlist collection is not synced, nothing here
     * calls the listener.
     */
    public static void setSyncDataForIntoApp(ApiListener apiListener) {
        PersonInfo personInfo = getPersonInfo();
        if (personInfo == null) {
            if (apiListener != null) {
                apiListener.onSuccess(200, "");
            }
            return;
        }

        boolean isSuccess_Sync_Mydl = personInfo.isSuccess_Sync_Mydl;
        if (isSuccess_Sync_Mydl) {
            UserPresenter.checkMydlData(true);
        } else {
            UserPresenter.syncInfoMydown();
        }

        boolean isSuccess_Sync_CollectPlaylist = personInfo.isSuccess_Sync_CollectPlaylist;
        if (isSuccess_Sync_CollectPlaylist) {
            UserPresenter.checkCollectFavorateData(true);
            UserPresenter.checkCollectOnlineFavAndCreateData(true, apiListener);
        }
    }

    /**
     * Server-driven logout: only the value "1" signs out, only when someone is logged in, and the
     * sign-out event is always broadcast in that case.
     */
    public static void toServiceLogout(String isMute) {
        if (TextUtils.equals("1", isMute)) {
            if (isLogin()) {
                toSignOutCurrentAccount(true);
            }
        }
    }

    /**
     * Parses the stored account JSON into a uid-to-PersonInfo map. When nothing has been stored,
     * Gson returns null, and a caller's put or remove then throws into its catch block.
     */
    public static Map<String, PersonInfo> getAllPersonData(String jsonData) {
        Type listType = new TypeToken<Map<String, PersonInfo>>() {
        }.getType();
        return new Gson().fromJson(jsonData, listType);
    }

    /**
     * Cleans and returns a user's recently played rows inside one transaction. Rows with an empty
     * video id are deleted, and for a repeated id every row after the first in query order is
     * deleted. For example, ids [a, b, a, ""] delete the third and fourth rows, and the re-query
     * returns a and b.
     */
    public static List<RecentlyPlayedItem> getRecentlyPlayedData(String uid) {
        SQLiteDatabase database = DBManager.getInstanceDB();
        database.beginTransaction();
        List<RecentlyPlayedItem> recentPlayedItems = RecentlyPlayedDao.queryAllData(uid);
        Map<String, RecentlyPlayedItem> connectRecentPlaySong = new HashMap<>();
        for (RecentlyPlayedItem recentPlayedItem : recentPlayedItems) {
            int auto_increment_id = recentPlayedItem.id_auto_increment;
            String youtubeId = recentPlayedItem.youtube_id;
            if (TextUtils.isEmpty(youtubeId)) {
                RecentlyPlayedDao.deleteData(auto_increment_id);
                continue;
            }
            boolean isConnect = connectRecentPlaySong.containsKey(youtubeId);
            if (isConnect) {
                RecentlyPlayedDao.deleteData(auto_increment_id);
            }
            connectRecentPlaySong.put(youtubeId, recentPlayedItem);
        }
        // Re-querying after the deletes returns what is left in the table rather than the stale
        // in-memory list.
        recentPlayedItems = RecentlyPlayedDao.queryAllData(uid);
        // Marking success before endTransaction commits the deletes; without it they would be
        // rolled back.
        database.setTransactionSuccessful();
        database.endTransaction();
        return recentPlayedItems;
    }

    /**
     * Makes three passes in one transaction. First it deletes rows with an empty id or type, and
     * repeats of the same id plus type. Then it rewrites rows whose type matches none of three
     * accepted values to a replacement type, by deleting and reinserting them. Last it drops from
     * the returned list, but not from the table, rows whose type matches neither of two values.
     * getMydlVideoData and getMydlAudioData split the result further.
     */
    public static List<MydlItem> getMydlAllData(String uid) {
        SQLiteDatabase database = DBManager.getInstanceDB();
        database.beginTransaction();
        List<MydlItem> mydlItems = MydlDao.queryAllData(uid);
        Map<String, MydlItem> connectMydl = new HashMap<>();
        for (MydlItem mydlItem : mydlItems) {
            int auto_increment_id = mydlItem.id_auto_increment;
            String ytbid = mydlItem.ytbid;
            String typeMidea = mydlItem.video_type;
            if (TextUtils.isEmpty(ytbid) || TextUtils.isEmpty(typeMidea)) {
                MydlDao.deleteData(auto_increment_id);
                continue;
            }
            // Id and type are concatenated, so the same id saved once for each type stays as two
            // rows; only an exact repeat is deleted.
            String connectStr = ytbid + typeMidea;
            boolean isConnect = connectMydl.containsKey(connectStr);
            if (isConnect) {
                MydlDao.deleteData(auto_increment_id);
            }
            connectMydl.put(connectStr, mydlItem);
        }
        mydlItems = MydlDao.queryAllData(uid);
        for (MydlItem mydlItem : mydlItems) {
            String dbTypeMidea = mydlItem.video_type;
            if (!dbTypeMidea.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) &&
                    !dbTypeMidea.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) &&
                    !dbTypeMidea.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                // The type is changed by deleting the row and inserting it again, not by an
                // update.
                MydlDao.deleteData(mydlItem.id_auto_increment);
                mydlItem.video_type = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                MydlDao.insertData(mydlItem);
            }
        }
        // The third query picks up the rewritten rows; removals below only filter the returned
        // list.
        mydlItems = MydlDao.queryAllData(uid);
        Iterator<MydlItem> iterator = mydlItems.iterator();
        while (iterator.hasNext()) {
            MydlItem recentPlayedItem = iterator.next();
            String dbTypeMidea = recentPlayedItem.video_type;
            if (!dbTypeMidea.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) &&
                    !dbTypeMidea.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                iterator.remove();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        return mydlItems;
    }

    /**
     * Calls getMydlAllData, so each call also runs its cleanup transaction. It then keeps the rows
     * whose type matches one value, ignoring case.
     */
    public static List<MydlItem> getMydlVideoData(String uid) {
        List<MydlItem> newListData = new ArrayList<>();
        for (MydlItem mydlItem : getMydlAllData(uid)) {
            String mideaType = mydlItem.video_type;
            boolean isVideo = mideaType.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            if (isVideo) {
                newListData.add(mydlItem);
            }
        }
        return newListData;
    }

    /**
     * Audio counterpart of getMydlVideoData, with the same cleanup side effect and a different
     * type value.
     */
    public static List<MydlItem> getMydlAudioData(String uid) {
        List<MydlItem> newListData = new ArrayList<>();
        for (MydlItem mydlItem : getMydlAllData(uid)) {
            String mideaType = mydlItem.video_type;
            boolean isAudio = mideaType.equalsIgnoreCase(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            if (isAudio) {
                newListData.add(mydlItem);
            }
        }
        return newListData;
    }

    /**
     * Applies the same cleanup as getRecentlyPlayedData to favourite songs: rows with empty ids,
     * and repeats after the first, are deleted before the re-query.
     */
    public static List<CollectFavorateSong> getCollectFavorateData(String uid) {
        SQLiteDatabase database = DBManager.getInstanceDB();
        database.beginTransaction();
        List<CollectFavorateSong> collectFavorateSongs = CollectFavorateDao.queryAllData(uid);
        Map<String, CollectFavorateSong> connectMydl = new HashMap<>();
        for (CollectFavorateSong mydlItem : collectFavorateSongs) {
            int auto_increment_id = mydlItem.id_auto_increment;
            String ytbid = mydlItem.youtube_id;
            if (TextUtils.isEmpty(ytbid)) {
                CollectFavorateDao.deleteData(auto_increment_id);
                continue;
            }
            boolean isConnect = connectMydl.containsKey(ytbid);
            if (isConnect) {
                CollectFavorateDao.deleteData(auto_increment_id);
            }
            connectMydl.put(ytbid, mydlItem);
        }
        collectFavorateSongs = CollectFavorateDao.queryAllData(uid);
        database.setTransactionSuccessful();
        database.endTransaction();
        return collectFavorateSongs;
    }

    /**
     * Same cleanup, but the query is by playlist id rather than uid, so duplicates are found only
     * among that query's rows.
     */
    public static List<CollectOnlineFavSong> getCollectOnlineFavSongsData(String playlistId) {
        SQLiteDatabase database = DBManager.getInstanceDB();
        database.beginTransaction();
        List<CollectOnlineFavSong> onlineFavSongs = CollectOnlineFavDao.queryData(playlistId);
        Map<String, CollectOnlineFavSong> connectRecentPlaySong = new HashMap<>();
        for (CollectOnlineFavSong onlineFavSong : onlineFavSongs) {
            int auto_increment_id = onlineFavSong.id_auto_increment;
            String youtubeId = onlineFavSong.youtube_id;
            if (TextUtils.isEmpty(youtubeId)) {
                CollectOnlineFavDao.deleteData(auto_increment_id);
                continue;
            }
            boolean isConnect = connectRecentPlaySong.containsKey(youtubeId);
            if (isConnect) {
                CollectOnlineFavDao.deleteData(auto_increment_id);
            }
            connectRecentPlaySong.put(youtubeId, onlineFavSong);
        }
        onlineFavSongs = CollectOnlineFavDao.queryData(playlistId);
        database.setTransactionSuccessful();
        database.endTransaction();
        return onlineFavSongs;
    }

    /**
     * Queries by playlist id and type; as in the other getters, duplicates are detected only among
     * the rows this query returns.
     */
    public static List<CollectCreateSong> getCollectCreateSongsData(String playlistId, String playlistType) {
        SQLiteDatabase database = DBManager.getInstanceDB();
        database.beginTransaction();
        List<CollectCreateSong> collectCreateSongs = CollectCreateDao.queryData(playlistId, playlistType);
        Map<String, CollectCreateSong> connectCreateSongs = new HashMap<>();
        for (CollectCreateSong collectCreateSong : collectCreateSongs) {
            int auto_increment_id = collectCreateSong.id_auto_increment;
            String youtubeId = collectCreateSong.youtube_id;
            if (TextUtils.isEmpty(youtubeId)) {
                CollectCreateDao.deleteData(auto_increment_id);
                continue;
            }
            boolean isConnect = connectCreateSongs.containsKey(youtubeId);
            if (isConnect) {
                CollectCreateDao.deleteData(auto_increment_id);
            }
            connectCreateSongs.put(youtubeId, collectCreateSong);
        }
        collectCreateSongs = CollectCreateDao.queryData(playlistId, playlistType);
        database.setTransactionSuccessful();
        database.endTransaction();
        return collectCreateSongs;
    }

    // playlist type 1: online favourite playlist
    public static void deleteCollectOnlineFavData(String uid, String song) {
        CollectPlaylistDao.deleteData(uid, 1, song);
    }

    // playlist type 2: user created playlist
    public static void deleteCollectCreateData(String uid, String song) {
        CollectPlaylistDao.deleteData(uid, 2, song);
    }

    /**
     * Cleans the user's collected playlists. Rows with an empty playlist id or with type -1 are
     * deleted. A playlist id seen again is deleted even when its type differs, so each playlist id
     * survives once across both types.
     */
    public static List<CollectPlaylistItem> getCollectOnlineFavAndCreateData(String uid) {
        SQLiteDatabase database = DBManager.getInstanceDB();
        database.beginTransaction();
        List<CollectPlaylistItem> playlistItems = CollectPlaylistDao.queryAllData(uid);
        Map<String, CollectPlaylistItem> connectPlaylist = new HashMap<>();
        for (CollectPlaylistItem playlistItem : playlistItems) {
            int auto_increment_id = playlistItem.id_auto_increment;
            String youtubeId = playlistItem.playlist_id;
            if (TextUtils.isEmpty(youtubeId) || playlistItem.playlistType == -1) {
                CollectPlaylistDao.deleteData(auto_increment_id);
                continue;
            }
            boolean isConnect = connectPlaylist.containsKey(youtubeId);
            if (isConnect) {
                CollectPlaylistDao.deleteData(auto_increment_id);
            }
            connectPlaylist.put(youtubeId, playlistItem);
        }
        playlistItems = CollectPlaylistDao.queryAllData(uid);
        database.setTransactionSuccessful();
        database.endTransaction();
        return playlistItems;
    }

    /**
     * Filters the cleaned list down to type 1; the cleanup transaction runs on every call.
     */
    public static List<CollectPlaylistItem> getCollectOnlineFavData(String uid) {
        List<CollectPlaylistItem> newPlaylistItems = new ArrayList<>();
        List<CollectPlaylistItem> playlistItems = getCollectOnlineFavAndCreateData(uid);
        for (CollectPlaylistItem collectItem : playlistItems) {
            if (collectItem.playlistType == 1) {
                newPlaylistItems.add(collectItem);
            }
        }
        return newPlaylistItems;
    }

    /**
     * Filters the cleaned list down to type 2, again running the full cleanup first.
     */
    public static List<CollectPlaylistItem> getCollectCreatePlData(String uid) {
        List<CollectPlaylistItem> newPlaylistItems = new ArrayList<>();
        List<CollectPlaylistItem> playlistItems = getCollectOnlineFavAndCreateData(uid);
        for (CollectPlaylistItem collectItem : playlistItems) {
            if (collectItem.playlistType == 2) {
                newPlaylistItems.add(collectItem);
            }
        }
        return newPlaylistItems;
    }

    /**
     * Inserts the item as given, with no duplicate check; a later getCollectOnlineFavAndCreateData
     * call deletes repeats of the same playlist id.
     */
    public static void addCollectOnlineFavData(CollectPlaylistItem playlistItem) {
        CollectPlaylistDao.insertData(playlistItem);
    }

    /**
     * Builds a created-playlist row with type 2, an empty cover and a song count of zero; the
     * caller supplies the playlist id and title.
     */
    public static void addCollectCreateData(String uid, String pl_title, String playlistId) {
        CollectPlaylistItem playlistItem = new CollectPlaylistItem();
        playlistItem.uid = uid;
        playlistItem.playlistType = 2;
        playlistItem.cover = "";
        playlistItem.name = pl_title;
        playlistItem.playlist_id = playlistId;
        playlistItem.songs_cnts = 0;
        CollectPlaylistDao.insertData(playlistItem);
    }

    /**
     * Renames a created playlist; the song argument is passed to the DAO alongside type 2 to pick
     * the row.
     */
    public static void updateCollectCreateData_Name(String uid, String song, String newTitle) {
        CollectPlaylistDao.updateDataName(uid, 2, song, newTitle);
    }
}
