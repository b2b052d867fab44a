/*
 * Keeps the signed-in user's account state in shared preferences and brings local movie, playlist,
 * favorite and notice data into line with the server. The current user is a uid stored under
 * KEY_CURRENT_UID together with a JSON map of uid to UserInfoBean under KEY_USER_MAP. isLoggedIn
 * and getUserInfo read both values, saveUserInfo writes both, and clearUserSession and removeUser
 * empty the uid. After a token login the user is saved, and then either local playback data is
 * uploaded or cloud data is pulled, depending on msync. Boolean flags are held as JSON maps in
 * preferences, and the loadDistinct methods prune blank and duplicate rows inside a transaction
 * before returning a fresh query.
 */
package com.music.youngradiopro.mvc.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.CloudSyncBean;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.TvHistoryBean;
import com.music.youngradiopro.data.bean.PlayProgressBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.comment.CommentListResponse;
import com.music.youngradiopro.data.event.ClearQueueEvent;
import com.music.youngradiopro.data.event.ProgressEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieTVSeriesUtils;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;
import com.music.youngradiopro.mvc.model.UserResponseBean;
import com.music.youngradiopro.mvc.model.RecentlyPlayedBean;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.PlaylistSongBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.mvc.model.CloudSongBean;
import com.music.youngradiopro.mvc.model.LocalSongRecordBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FacebookLoginHelper;
import com.music.youngradiopro.util.GoogleSignInHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.AppEventBus;

import database.FavoriteSongDao;
import database.OnlinePlaylistSongDao;
import database.PlaylistSongDao;
import app.database.PlaylistDao;
import app.database.PlaylistDatabaseHelper;
import app.database.VideoDao;
import app.database.RecentlyPlayedDao;
import app.lifecycle.ActivityStack;
import app.lifecycle.LocalBroadcastHelper;
import analytics.JsonUtils;
import analytics.ToastUtils;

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

public class SyncHelper {
    /**
     * Process-wide value written by setClickSource; any caller can read it directly, and nothing
     * in this class reads it.
     */
    public static int clickSource;

    public static void setClickSource(int source) {
        clickSource = source;
    }

    /**
     * Compares the stored master field of the current user with "1". isMasterTwo does the same
     * with "2". When nobody is logged in, getUserInfo returns a blank bean, so the comparison runs
     * against that bean's field.
     */
    public static boolean isMasterOne() {
        UserInfoBean userInfo = getUserInfo();
        return TextUtils.equals(userInfo.master, "1");
    }

    public static boolean isMasterTwo() {
        UserInfoBean userInfo = getUserInfo();
        return TextUtils.equals(userInfo.master, "2");
    }

    /**
     * Pulls the user's remote state in a fixed order: comment notices first, then
     * MovieDownloadManager2.syncAll, and only when that reports completion, the cloud data
     * request.
     */
    public static void syncCloudData() {
        // Status 1 is written into each fetched notice's read status. Because it is not 0,
        // fetchCommentNotices sets no unread flags and posts no ProgressEvent after inserting
        // them.
        fetchCommentNotices(1);
        MovieDownloadManager2.getInstance().syncAll(new MovieDownloadManager2.CompletionCallback() {
            @Override
            public void onComplete() {
                // The request is issued inside onComplete, so the import below runs only after
                // syncAll has finished its own work. A failed request is ignored and no event is
                // posted.
                ApiRequests.fetchCloudData(new ApiCallback2() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(int code, String responseBody) {
                        CloudSyncBean info = JsonUtils.fromJson(responseBody, CloudSyncBean.class);
                        // A response that does not parse, or that has no data block, imports
                        // nothing and skips EVENT_CLOUD_DATA_SYNCED. Each of the five sections
                        // goes to its own importer: minfo to recent, tinfo to tab items, tab1 to
                        // favorites, tab2 to history and tab3 to collections.
                        if (info != null && info.getData() != null) {
                            CloudSyncBean.DataBean data = info.getData();
                            MovieDownloadManager2.getInstance().importRecent(data.getMinfo());
                            MovieDownloadManager.getInstance().saveTabItems(data.getTinfo());
                            MovieDownloadManager2.getInstance().importFavorites(data.getTab1());
                            MovieDownloadManager2.getInstance().importHistory(data.getTab2());
                            MovieDownloadManager2.getInstance().importCollections(data.getTab3());
                            AppEventBus.getInstance().post(AppConstants.EVENT_CLOUD_DATA_SYNCED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores one named boolean inside the JSON map held under KEY_FLAGS, and isFlagSet reads it
     * back. An empty key is ignored without writing anything.
     */
    public static void saveFlagByKey(String flagKey, boolean status) {
        if (!TextUtils.isEmpty(flagKey)) {
            try {
                String key = AppConstants.KEY_FLAGS;
                String json = PrefsUtils.getString(App.getAppContext(), key, "");
                Type type = new TypeToken<Map<String, Boolean>>() {
                }.getType();
                Gson gson = new Gson();
                // With no stored value the JSON is empty and Gson returns null, so the put below
                // throws. The catch then starts a new map.
                Map<String, Boolean> map = gson.fromJson(json, type);
                map.put(flagKey, status);
                String newJson = JsonUtils.mapToJson(map);
                PrefsUtils.putString(App.getAppContext(), key, newJson);
            } catch (Exception e) {
                try {
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(flagKey, status);
                    String newJson = JsonUtils.mapToJson(map);
                    PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_FLAGS, newJson);
                } catch (Exception e1) {
                }
            }
        }
    }


    /**
     * Same storage scheme as saveFlagByKey, but kept under KEY_PAIR_FLAGS with a two-part key.
     * Both parts must be non-empty or nothing is written.
     */
    public static void saveFlagByPair(String prefix, String suffix, boolean status) {
        if (!TextUtils.isEmpty(prefix) &&
                !TextUtils.isEmpty(suffix)) {

            // For example, prefix "a" and suffix "b" give the map key "a - b". isPairFlagSet
            // builds the same key, so both parts must match exactly for the lookup to find it.
            String mapKey = buildPairKey(prefix, suffix);
            try {
                String key = AppConstants.KEY_PAIR_FLAGS;
                String json = PrefsUtils.getString(App.getAppContext(), key, "");
                Type type = new TypeToken<Map<String, Boolean>>() {
                }.getType();
                Gson gson = new Gson();
                Map<String, Boolean> map = gson.fromJson(json, type);
                map.put(mapKey, status);
                String newJson = JsonUtils.mapToJson(map);
                PrefsUtils.putString(App.getAppContext(), key, newJson);
            } catch (Exception e) {
                try {
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(mapKey, status);
                    String newJson = JsonUtils.mapToJson(map);
                    PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_PAIR_FLAGS, newJson);
                } catch (Exception e1) {
                }
            }
        }
    }

    /**
     * Walks the per-user sync flags and either announces a finished stage or restarts the stage
     * that is missing. Local broadcasts are sent only when emitEvent is true. Nothing happens
     * unless a user is logged in.
     */
    public static void notifySyncResults(boolean emitEvent) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && isLoggedIn()) {
            boolean mydlSynced = userInfo.isSuccess_Sync_Mydl;
            boolean mydlSaved = userInfo.isSuccess_SaveToDb_Mydl;
            // Three outcomes for downloads: synced and saved sends DOWNLOADS_SYNCED, synced but
            // not saved re-fetches the list, and not synced uploads local downloads.
            if (mydlSynced) {
                if (mydlSaved) {
                    if (emitEvent) {
                        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOADS_SYNCED);
                    }
                } else {
                    PlaylistSyncPresenter.refreshDownloadList();
                }
            } else {
                PlaylistSyncPresenter.uploadLocalDownloads();
            }
            boolean collectSynced = userInfo.isSuccess_Sync_CollectPlaylist;
            boolean favoriteSaved = userInfo.isSuccess_SaveToDb_FavoritSC;
            boolean createSaved = userInfo.isSuccess_SaveToDb_CreateAndOnlineFavorit;
            // The favorite and created-playlist save flags are checked only after the collect
            // stage has synced. Otherwise both are skipped and favorites are uploaded instead. For
            // example, synced with only favorites saved gives the FAVORITES_SYNCED broadcast plus
            // a refreshPlaylists call.
            if (collectSynced) {
                if (favoriteSaved) {
                    if (emitEvent) {
                        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.FAVORITES_SYNCED);
                    }
                } else {
                    PlaylistSyncPresenter.refreshFavoritePlaylistSongs();
                }
                if (createSaved) {
                    if (emitEvent) {
                        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLISTS_SYNCED);
                    }
                } else {
                    PlaylistSyncPresenter.refreshPlaylists();
                }
            } else {
                PlaylistSyncPresenter.uploadFavorites();
            }
            // The radio list has no saved-to-database flag. It is only re-synced when its sync
            // flag is false, and no event is sent for it.
            boolean radioSynced = userInfo.isSuccess_Sync_Radiolist;
            if (!radioSynced) {
                PlaylistSyncPresenter.syncRadioList();
            }
        }
    }

    /**
     * Differs from notifySyncResults in that already-synced stages are always re-applied through
     * the replace or refresh calls with true, whatever their saved flags say. When collect has not
     * synced, nothing is uploaded.
     */
    public static void applySyncState() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && isLoggedIn()) {
            boolean mydlSynced = userInfo.isSuccess_Sync_Mydl;
            if (mydlSynced) {
                PlaylistSyncPresenter.replaceDownloadList(true);
            } else {
                PlaylistSyncPresenter.uploadLocalDownloads();
            }
            boolean collectSynced = userInfo.isSuccess_Sync_CollectPlaylist;
            if (collectSynced) {
                PlaylistSyncPresenter.refreshFavoritePlaylistSongs(true);
                PlaylistSyncPresenter.replacePlaylists(true);
            }
        }
    }

    /**
     * Every path either calls the callback or hands it on. With no logged-in user, or when the
     * collect stage has not synced, it receives onSuccess(200, "") straight away. Otherwise
     * refreshPlaylists takes it. A null callback is allowed.
     */
    public static void syncOrNotify(ApiCallback2 callback) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null || !isLoggedIn()) {
            if (callback != null) {
                callback.onSuccess(200, "");
            }
        } else {
            boolean mydlSynced = userInfo.isSuccess_Sync_Mydl;
            if (mydlSynced) {
                PlaylistSyncPresenter.replaceDownloadList(true);
            } else {
                PlaylistSyncPresenter.uploadLocalDownloads();
            }
            boolean collectSynced = userInfo.isSuccess_Sync_CollectPlaylist;
            if (collectSynced) {
                PlaylistSyncPresenter.refreshFavoritePlaylistSongs(true);
                // The callback is handed on here, so the caller is notified by refreshPlaylists
                // and not by this method.
                PlaylistSyncPresenter.refreshPlaylists(true, callback);
            } else if (callback != null) {
                callback.onSuccess(200, "");
            }
        }
    }

    /**
     * Builds five payloads from local state and sends them in a single upload. Two of them are
     * JSON lists of progress records (recent movies and TV history), and three are id lists
     * (favorites, history entries and collections). Both outcomes of the request are ignored.
     */
    public static void uploadPlaybackProgress() {
        List<PlayProgressBean> recentList = new ArrayList<>();
        List<RecentPlayBean> recentItems = MovieDownloadManager2
                .getInstance().getRecentItems();
        for (RecentPlayBean vinfo : recentItems) {
            PlayProgressBean info = new PlayProgressBean();
            info.setId(vinfo.getMovieId());
            info.setAtime(vinfo.totalPlayProgress);
            info.setCtime(vinfo.playProgress);
            recentList.add(info);
        }
        String recentData = JSON.toJSONString(recentList);
        List<PlayProgressBean> historyList = new ArrayList<>();
        List<TvHistoryBean> historyItems = MovieTVSeriesUtils.getInstance().getHistoryData();
        for (TvHistoryBean vinfo : historyItems) {
            PlayProgressBean info = new PlayProgressBean();
            info.setId(vinfo.getMovieId());
            info.setAtime(vinfo.totalPlayProgress);
            info.setCtime(vinfo.playProgress);
            info.setSid(vinfo.eps_cnts);
            info.setEid(vinfo.listId);
            info.setEt(vinfo.eName);
            info.setSt(vinfo.sName);
            historyList.add(info);
        }
        String historyData = JSON.toJSONString(historyList);
        List<String> favoriteIds = new ArrayList<>();
        List<FavoriteBean> favorites = MovieDownloadManager2
                .getInstance().getFavoriteItems();
        for (FavoriteBean info : favorites) {
            // Favorites whose videofrom is 2 have their id passed through stripSuffix before
            // upload. All other favorites send their id unchanged.
            if (info.videofrom == 2) {
                String movieId = MovieDownloadManager
                        .getInstance().stripSuffix(info.getMovieId());
                favoriteIds.add(movieId);
            } else {
                favoriteIds.add(info.getMovieId());
            }
        }
        String[] ids1 = CollectionUtils.toStringArray(favoriteIds);
        List<String> watchIds = new ArrayList<>();
        List<HistoryEntryBean> watchLaterList = MovieDownloadManager2
                .getInstance().getHistoryEntries();
        for (HistoryEntryBean m : watchLaterList) {
            String movieId = m.getMovieId();
            watchIds.add(movieId);
        }
        String[] ids2 = CollectionUtils.toStringArray(watchIds);
        List<String> collectIds = new ArrayList<>();
        List<TopicBean> collectList = MovieDownloadManager2
                .getInstance().getCollectionItems();
        for (TopicBean m : collectList) {
            String movieId = m.movieId;
            collectIds.add(movieId);
        }
        String[] ids3 = CollectionUtils.toStringArray(collectIds);
        // fastjson writes an empty list as "[]", and the empty-string checks give the same
        // fallback, so the server always receives a list literal.
        String listCm = TextUtils.isEmpty(recentData) ? "[]" : recentData;
        String cmList = TextUtils.isEmpty(historyData) ? "[]" : historyData;
        // The id lists are formatted with Arrays.toString and are not JSON-encoded. For example,
        // ids x and y are sent as "[x, y]". A null array is sent as "[]".
        String vbList = ids1 == null ? "[]" : Arrays.toString(ids1);
        String vllist = ids2 == null ? "[]" : Arrays.toString(ids2);
        String mfv = ids3 == null ? "[]" : Arrays.toString(ids3);
        ApiRequests.uploadSyncData(listCm, cmList, vbList, vllist, mfv,
                new ApiCallback2() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(int code, String responseBody) {
                    }
                });
    }

    /**
     * Adds or replaces one user in the stored user map and makes that user current. When a token
     * is given, its uid and account fields overwrite those on userInfo first.
     */
    public static void saveUserInfo(TokenInfoBean tokenInfo,
                                    UserInfoBean userInfo) {
        // Without a token the bean's own uid becomes the map key, and it is not checked for
        // emptiness.
        String id = userInfo.uid;
        if (tokenInfo != null) {
            id = tokenInfo.data.uid;
            // A token whose uid is empty aborts the save completely, so the stored map and the
            // current uid stay unchanged.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            userInfo.uid = id;
            TokenInfoBean.DataBean info = tokenInfo.data;
            userInfo.fid = info.fid;
            userInfo.master = info.master;
            userInfo.val = info.val;
            userInfo.pid = info.pid;
            userInfo.sub = info.sub;
            userInfo.pn = info.pn;
            userInfo.expires_date_ms = info.expires_date_ms;
            userInfo.fav_plid = info.fav_plid;
        }
        try {
            String key = AppConstants.KEY_USER_MAP;
            String state = PrefsUtils.getString(App.getAppContext(), key, "");
            // An empty preference parses to null, which makes the put throw and sends control to
            // the catch below.
            Map<String, UserInfoBean> map = parseUserMap(state);
            map.put(id, userInfo);
            String data = JsonUtils.mapToJson(map);
            PrefsUtils.putString(App.getAppContext(), key, data);
            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, id);
        } catch (Exception e) {
            try {
                Map<String, UserInfoBean> map = new HashMap<>();
                map.put(id, userInfo);
                String data = JsonUtils.mapToJson(map);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_USER_MAP, data);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, id);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Logs out only when the server flag equals "1" and a session exists. The logout sends the
     * LOGGED_OUT event.
     */
    public static void handleRemoteLogout(String logout) {
        if (TextUtils.equals("1", logout)) {
            if (isLoggedIn()) {
                clearUserSession(true);
            }
        }
    }

    /**
     * The local session is cleared at once, without waiting for the server logout request, whose
     * result is ignored.
     */
    public static void clearUserSession(boolean emitEvent) {
        // The uid is read before it is blanked below, because the logout request needs it.
        String id = PrefsUtils
                .getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, "");
        ApiRequests.logout(id, new ApiCallback2() {
            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onSuccess(int code, String responseBody) {

            }
        });
        // Blanking the current uid is what makes isLoggedIn false. The user map itself is kept, so
        // the user's entry stays stored.
        PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, "");
        PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_SESSION_INFO, "");
        PrefsUtils.putInt(App.getAppContext(), AppConstants.KEY_SESSION_STATUS, 0);
        AdBrandManager.getInstance().setBrandEnabled(false);
        AdBrandManager.getInstance().setBrandShowing(false);
        // The event is posted before third-party sign-out and the resync run, so listeners see the
        // logged-out state while that work is still pending.
        if (emitEvent) {
            AppEventBus.getInstance().post(EventCodes.LOGGED_OUT);
        }
        // Any exception in this block is swallowed. The preferences above have already been
        // cleared by that point.
        try {
            if (GoogleSignInHelper.getInstance(null) != null &&
                    GoogleSignInHelper.getInstance(null).isSignedIn()) {
                GoogleSignInHelper.getInstance(null).signOut();
            }
            FacebookLoginHelper.logOut2();
            // The sync is run with a null completion callback, so nothing follows on from it here.
            MovieDownloadManager2.getInstance().syncAll(null);
            resetSyncFlags();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the video title through PlaylistDao.updateName with type code 2, the same code
     * removeVideoFavorite uses.
     */
    public static void addVideoFavorite(String playlistId,
                                        String md5Id, String videoTtitle) {
        PlaylistDao.updateName(playlistId, 2, md5Id,
                videoTtitle);
    }

    /**
     * Builds a new playlistType 2 row with an empty cover and zero songs and inserts it.
     * getCollectedPlaylists is the method that filters for this type.
     */
    public static void createPlaylist(String uid,
                                      String name, String playlist_id) {
        PlaylistBean playlist = new PlaylistBean();
        playlist.uid = uid;
        playlist.playlistType = 2;
        playlist.cover = "";
        playlist.name = name;
        playlist.playlist_id = playlist_id;
        playlist.songs_cnts = 0;
        PlaylistDao.insert(playlist);
    }

    public static void savePlaylist(PlaylistBean playlist) {
        PlaylistDao.insert(playlist);
    }

    /**
     * Logs in with a license token. An empty token, or the token "0", is skipped without any
     * request being made.
     */
    public static void syncUserByToken(String license) {
        if (!TextUtils.isEmpty(license)) {
            if (!TextUtils.equals("0", license)) {
                ApiRequests
                        .loginByToken(license, "1", new ApiCallback2() {
                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // Only error code -2 shows a message, which is the text of config
                                // entry 334. Other failures are silent.
                                if (errorCode == -2) {
                                    String tips = ConfigHelper
                                            .getInstance()
                                            .getConfigValue(334);
                                    ToastUtils.showShortToast(tips);
                                }
                            }

                            @Override
                            public void onSuccess(int code, String responseBody) {
                                UserResponseBean response = JsonUtils
                                        .fromJson(responseBody, UserResponseBean.class);
                                UserInfoBean userInfo = response.data;
                                if (userInfo != null) {
                                    userInfo.logtype = "3";
                                    saveUserInfo(null, userInfo);
                                    // msync "0" uploads local playback data and "1" pulls cloud
                                    // data. Any other value does neither, but the login still
                                    // completes.
                                    String synchronize = userInfo.msync;
                                    if (TextUtils.equals(synchronize, "0")) {
                                        uploadPlaybackProgress();
                                    } else if (TextUtils
                                            .equals(synchronize, "1")) {
                                        syncCloudData();
                                    }
                                    // The main activities are closed before LOGGED_IN is posted.
                                    // The user has already been saved, so listeners find
                                    // isLoggedIn true.
                                    ActivityStack.finishMainActivities();
                                    AppEventBus.getInstance()
                                            .post(EventCodes.LOGGED_IN);
                                } else {
                                    String errorTips = ConfigHelper.decryptAes("", "");
                                    ToastUtils.showShortToast(errorTips);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Drops one uid from the user map and always blanks the current uid, even if a different id
     * was removed. Failures, including a missing map, are swallowed.
     */
    public static void removeUser(String id) {
        try {
            String key = AppConstants.KEY_USER_MAP;
            String json = PrefsUtils
                    .getString(App.getAppContext(), key, "");
            Map<String, UserInfoBean> map = parseUserMap(json);
            map.remove(id);
            String newJson = JsonUtils.mapToJson(map);
            PrefsUtils.putString(App.getAppContext(), key, newJson);
            PrefsUtils
                    .putString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, "");
        } catch (Exception e) {
        }
    }

    /**
     * Deletes one entry from a playlist by type code 2. removeAudioFavorite below does the same
     * with code 1.
     */
    public static void removeVideoFavorite(String playlistId, String md5Id) {
        PlaylistDao.deleteByPlaylist(playlistId, 2, md5Id);
    }

    public static void removeAudioFavorite(String playlistId,
                                            String md5Id) {
        PlaylistDao.deleteByPlaylist(playlistId, 1, md5Id);
    }

    /**
     * Resets local notice state. Setting the last date back to "0" makes the next
     * fetchCommentNotices request start over, and the three unread markers are cleared.
     */
    public static void resetSyncFlags() {
        PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_NOTICE_LAST_DATE, "0");
        PrefsUtils.putBoolean(App.getAppContext(), AppConstants.KEY_UNREAD_NOTICE_DOT, false);
        PrefsUtils.putBoolean(App.getAppContext(), AppConstants.KEY_UNREAD_NOTICE_BADGE, false);
        PrefsUtils.putBoolean(App.getAppContext(), AppConstants.KEY_UNREAD_NOTICE_TAB, false);
        AppEventBus.getInstance().post(new ClearQueueEvent());
        // Loads all stored messages on the io scheduler, keeps only those with a non-empty
        // root_id, and passes them to replaceX947List when at least one remains.
        DataManager.getInstance().getAllItems()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<MessageBean.DataBean>,
                        List<MessageBean.DataBean>>() {
                    @Override
                    public List<MessageBean.DataBean> call(List<MessageBean.DataBean> list) {
                        List<MessageBean.DataBean> infos =
                                new ArrayList<>();
                        if (list != null) {
                            for (MessageBean.DataBean info : list) {
                                // A null list from the loader gives an empty result, so onNext
                                // then does nothing.
                                if (!TextUtils.isEmpty(info.getRoot_id())) {
                                    infos.add(info);
                                }
                            }
                        }
                        return infos;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean> list) {
                        // When no message has a root_id, the replace call is skipped. Errors from
                        // the load are ignored in onError.
                        if (list.size() > 0) {
                            DataManager.getInstance()
                                    .replaceX947List(list)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                        }
                    }
                });
    }

    /**
     * Joins the two parts with " - ". Because of this, different pairs can produce the same key,
     * for example "a - b" with "c" and "a" with "b - c".
     */
    private static String buildPairKey(String prefix, String suffix) {
        return prefix + " - " + suffix;
    }

    /**
     * Deserialises the stored user map with Gson. Empty input returns null, and malformed input
     * throws; callers either catch that or check for emptiness first.
     */
    public static Map<String, UserInfoBean> parseUserMap(String json) {
        Type type = new TypeToken<Map<String, UserInfoBean>>() {

        }
                .getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Filters the de-duplicated playlists down to playlistType 2. Because loadDistinctPlaylists
     * runs first, each call also prunes the table.
     */
    public static List<PlaylistBean> getCollectedPlaylists(
            String uid) {
        List<PlaylistBean> playlists = new ArrayList<>();
        List<PlaylistBean> distinctPlaylist =
                loadDistinctPlaylists(uid);
        for (PlaylistBean list : distinctPlaylist) {
            int playlistType = list.playlistType;
            if (playlistType == 2) {
                playlists.add(list);
            }
        }
        return playlists;
    }

    /**
     * Prunes a playlist's song rows inside a transaction: rows with an empty youtube_id are
     * deleted, and so are repeats of an id already seen. The returned list comes from a second
     * query after pruning.
     */
    public static List<PlaylistSongBean> loadDistinctVideoRecords(
            String uid, String playlistId) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        List<PlaylistSongBean> records =
                PlaylistSongDao.queryByUidAndPlaylistId(uid, playlistId);
        Map<String, PlaylistSongBean> map = new HashMap<>();
        // The first row for each id, in query order, survives. For example, ids A, B, A, and an
        // empty one delete the third and fourth rows. The map only tracks which ids have been
        // seen.
        for (PlaylistSongBean record : records) {
            int id = record.id_auto_increment;
            String md5Id = record.youtube_id;
            if (TextUtils.isEmpty(md5Id)) {
                PlaylistSongDao.deleteById(id);
            } else {
                if (map.containsKey(md5Id)) {
                    PlaylistSongDao.deleteById(id);
                }
                map.put(md5Id, record);
            }
        }
        // Re-querying instead of returning the map keeps the DAO's row order and returns only the
        // rows that are still stored.
        List<PlaylistSongBean> distinctRecords =
                PlaylistSongDao.queryByUidAndPlaylistId(uid, playlistId);
        db.setTransactionSuccessful();
        db.endTransaction();
        return distinctRecords;
    }

    /**
     * Applies the same pruning rule to FavoriteSongDao rows for one uid, using youtube_id as the
     * key.
     */
    public static List<FavoriteSongBean> loadDistinctMovieRecords(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        List<FavoriteSongBean> records = FavoriteSongDao
                .queryByUid(uid);
        Map<String, FavoriteSongBean> map = new HashMap<>();
        for (FavoriteSongBean record : records) {
            int id = record.id_auto_increment;
            String md5Id = record.youtube_id;
            if (TextUtils.isEmpty(md5Id)) {
                FavoriteSongDao.deleteById(id);
            } else {
                if (map.containsKey(md5Id)) {
                    FavoriteSongDao.deleteById(id);
                }
                map.put(md5Id, record);
            }
        }
        List<FavoriteSongBean> distinctRecords =
                FavoriteSongDao.queryByUid(uid);
        db.setTransactionSuccessful();
        db.endTransaction();
        return distinctRecords;
    }

    /**
     * Prunes the user's playlists by playlist_id. Rows with an empty id or with playlistType -1
     * are deleted before duplicates are removed.
     */
    public static List<PlaylistBean> loadDistinctPlaylists(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        List<PlaylistBean> records = PlaylistDao.queryByUid(uid);
        Map<String, PlaylistBean> map = new HashMap<>();
        for (PlaylistBean record : records) {
            int id = record.id_auto_increment;
            String md5Id = record.playlist_id;
            int playlistType = record.playlistType;
            if (TextUtils.isEmpty(md5Id) || playlistType == -1) {
                PlaylistDao.deleteById(id);
            } else {
                if (map.containsKey(md5Id)) {
                    PlaylistDao.deleteById(id);
                }
                map.put(md5Id, record);
            }
        }
        List<PlaylistBean> distinctRecords =
                PlaylistDao.queryByUid(uid);
        db.setTransactionSuccessful();
        db.endTransaction();
        return distinctRecords;
    }

    /**
     * Filters the de-duplicated playlists down to playlistType 1 rows, pruning the table as a side
     * effect.
     */
    public static List<PlaylistBean> getCreatedPlaylists(String uid) {
        List<PlaylistBean> playlists = new ArrayList<>();
        List<PlaylistBean> distinctPlaylist =
                loadDistinctPlaylists(uid);
        for (PlaylistBean list : distinctPlaylist) {
            int playlistType = list.playlistType;
            if (playlistType == 1) {
                playlists.add(list);
            }
        }
        return playlists;
    }

    /**
     * Applies the same pruning to OnlinePlaylistSongDao rows. The uid argument is passed to the
     * query as its playlist id.
     */
    public static List<LocalSongRecordBean> loadDistinctTrackRecords(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        List<LocalSongRecordBean> records = OnlinePlaylistSongDao.queryByPlaylistId(uid);
        Map<String, LocalSongRecordBean> map = new HashMap<>();
        for (LocalSongRecordBean record : records) {
            int id = record.id_auto_increment;
            String md5Id = record.youtube_id;
            if (TextUtils.isEmpty(md5Id)) {
                OnlinePlaylistSongDao.deleteById(id);
            } else {
                if (map.containsKey(md5Id)) {
                    OnlinePlaylistSongDao.deleteById(id);
                }
                map.put(md5Id, record);
            }
        }
        List<LocalSongRecordBean> distinctRecords =
                OnlinePlaylistSongDao.queryByPlaylistId(uid);
        db.setTransactionSuccessful();
        db.endTransaction();
        return distinctRecords;
    }

    /**
     * Reads the uid's rows from the recently played table straight through a cursor, copying only
     * youtube_id, artist_name and song_name. It does not de-duplicate.
     */
    public static List<CloudSongBean> getSongs(String uid) {
        List<CloudSongBean> songs = new ArrayList<>();
        // The uid is bound as a query argument and not joined into the SQL. getColumnIndexOrThrow
        // throws if any of the three columns is missing.
        Cursor cursor = PlaylistDatabaseHelper.getDatabase().rawQuery("Select * From " + PlaylistDatabaseHelper.recentlyPlayedTable + " Where uid = ?", new String[]{uid});
        while (cursor.moveToNext()) {
            CloudSongBean song = new CloudSongBean();
            song.youtube_id = cursor.getString(cursor.getColumnIndexOrThrow("youtube_id"));
            song.artist_name = cursor.getString(cursor.getColumnIndexOrThrow("artist_name"));
            song.song_name = cursor.getString(cursor.getColumnIndexOrThrow("song_name"));
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /**
     * Fetches comment notices newer than the stored last date, normalises each one, stores them,
     * and raises the unread markers when status is 0. It does nothing when logged out.
     */
    public static void fetchCommentNotices(final int status) {
        if (!isLoggedIn()) {
            return;
        }
        Context appContext = App.getAppContext();
        // "0" is the starting token. resetSyncFlags writes it back so that the next fetch starts
        // over.
        String token = PrefsUtils.getString(appContext, AppConstants.KEY_NOTICE_LAST_DATE, "0");
        ApiRequests.requestCommentNotices(token, new ApiCallback2() {
            @Override
            public void onFailure(int code, String errorMsg) {
            }

            @Override
            public void onSuccess(int code, String responseBody) {
                CommentListResponse cl = JsonUtils.fromJson(responseBody, CommentListResponse.class);
                if (cl != null && cl.getData() != null) {
                    List<MessageBean.DataBean> list = cl.getData().getList();
                    if (list != null && list.size() > 0) {
                        for (MessageBean.DataBean comment : list) {
                            // The date string becomes push_time as an int. For example, "12345"
                            // gives 12345 and an empty date gives 0. A non-numeric date throws out
                            // of this callback.
                            if (TextUtils.isEmpty(comment.getDate())) {
                                comment.setPush_time(0);
                            } else {
                                comment.setPush_time(Integer.parseInt(comment.getDate()));
                            }
                            comment.setCommentReadStatus(status);
                            comment.setJobid(comment.getId());
                            // a_type "1" fills the movie fields and "2" fills the TV fields, each
                            // taking the title. Any other type keeps only the common fields set
                            // above.
                            String a_type = comment.getA_type();
                            if (TextUtils.equals(a_type, "1")) {
                                comment.setFlag(EncodedStrings.FLAG_MOVIE_NOTICE);
                                comment.setMid(comment.getV_id());
                                comment.setMname(comment.getTitle());
                            } else if (TextUtils.equals(a_type, "2")) {
                                comment.setFlag(EncodedStrings.FLAG_TV_NOTICE);
                                comment.setTTid(comment.getTid());
                                comment.setTTname(comment.getTitle());
                            }
                        }
                        // The first item's date becomes the token for the next request, so the
                        // order of items from the server decides where the next fetch begins.
                        String date = list.get(0).getDate();
                        Context appContext = App.getAppContext();
                        PrefsUtils.putString(appContext, AppConstants.KEY_NOTICE_LAST_DATE, date);
                        DataManager.getInstance()
                                .insertX947List(list)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<MessageBean.DataBean>>() {
                                    @Override
                                    public void call(List<MessageBean.DataBean> list) {
                                        // The unread markers are raised only after the insert
                                        // finishes and only for status 0. For any other status
                                        // nothing is posted after the insert.
                                        if (status == 0) {
                                            Context c = App.getAppContext();
                                            PrefsUtils.putBoolean(c, AppConstants.KEY_UNREAD_NOTICE_DOT, true);
                                            c = App.getAppContext();
                                            PrefsUtils.putBoolean(c, AppConstants.KEY_UNREAD_NOTICE_BADGE, true);
                                            c = App.getAppContext();
                                            PrefsUtils.putBoolean(c, AppConstants.KEY_UNREAD_NOTICE_TAB, true);
                                            AppEventBus.getInstance().post(new ProgressEvent(0));
                                        }
                                    }
                                });
                    } else {
                        // An empty list and an unparsable response both post ProgressEvent(0). A
                        // failed request posts nothing.
                        AppEventBus.getInstance().post(new ProgressEvent(0));
                    }
                } else {
                    AppEventBus.getInstance().post(new ProgressEvent(0));
                }
            }
        });
    }

    /**
     * Runs three passes over the user's video favorites in one transaction: it removes duplicates,
     * normalises the video type, and then builds a filtered list. The accepted types are values
     * from ConfigHelper.decryptAes.
     */
    public static List<SongItemBean> loadDistinctVideoFavorites(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        List<SongItemBean> favorites = VideoDao.queryByUid(uid);
        Map<String, SongItemBean> map = new HashMap<>();
        for (SongItemBean favorite : favorites) {
            int id = favorite.id_auto_increment;
            String videoId = favorite.ytbid;
            String videoType = favorite.video_type;
            if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoType)) {
                VideoDao.deleteById(id);
            } else {
                // The key joins id and type, so the same video under two different types keeps
                // both rows. Empty ids or types are deleted.
                String mapKey = videoId + videoType;
                if (map.containsKey(mapKey)) {
                    VideoDao.deleteById(id);
                }
                map.put(mapKey, favorite);
            }
        }
        List<SongItemBean> records = VideoDao.queryByUid(uid);
        // A row whose type matches none of the three accepted values is deleted and reinserted
        // with the replacement type. It ends up with a new auto-increment id.
        for (SongItemBean record : records) {
            String videoType = record.video_type;
            if (videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", "")) ||
                    videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", "")) ||
                    videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", ""))) {
                continue;
            } else {
                VideoDao.deleteById(record.id_auto_increment);
                record.video_type = ConfigHelper.decryptAes("", "");
                VideoDao.insert(record);
            }
        }
        // This pass filters only the returned list. Rows whose type is not one of the two kept
        // values stay in the database.
        records = VideoDao.queryByUid(uid);
        Iterator<SongItemBean> iterator = records.iterator();
        while (iterator.hasNext()) {
            SongItemBean record = iterator.next();
            String videoType = record.video_type;
            if (videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", "")) ||
                    videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", ""))) {
                continue;
            } else {
                iterator.remove();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return records;
    }

    /**
     * Keeps the favorites whose video_type equals one configured value, ignoring case.
     * listSecondTypeFavorites does the same with its own value. Both prune the table first.
     */
    public static List<SongItemBean> listFirstTypeFavorites(String uid) {
        List<SongItemBean> favorites = new ArrayList<>();
        List<SongItemBean> playlists =
                loadDistinctVideoFavorites(uid);
        for (SongItemBean list : playlists) {
            String videoType = list.video_type;
            if (videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", ""))) {
                favorites.add(list);
            }
        }
        return favorites;
    }

    public static List<SongItemBean> listSecondTypeFavorites(String uid) {
        List<SongItemBean> favorites = new ArrayList<>();
        List<SongItemBean> playlists =
                loadDistinctVideoFavorites(uid);
        for (SongItemBean list : playlists) {
            String videoType = list.video_type;
            if (videoType.equalsIgnoreCase(ConfigHelper.decryptAes("", ""))) {
                favorites.add(list);
            }
        }
        return favorites;
    }

    /**
     * Returns a blank bean when no user is logged in or the stored map cannot be read, so callers
     * such as isVipUser can read fields without a null check.
     */
    public static UserInfoBean getUserInfo() {
        UserInfoBean info = new UserInfoBean();
        try {
            if (isLoggedIn()) {
                String id = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, "");
                String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_MAP, "");
                Map<String, UserInfoBean> map = parseUserMap(json);
                // This is reached only after isLoggedIn has confirmed that the map contains this
                // uid.
                info = map.get(id);
            }
        } catch (Exception e) {
        }
        return info;
    }

    public static List<RecentlyPlayedBean> loadDistinctYoutubeRecords(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        List<RecentlyPlayedBean> records = RecentlyPlayedDao.queryByUid(uid);
        Map<String, RecentlyPlayedBean> map = new HashMap<>();
        for (RecentlyPlayedBean record : records) {
            int id = record.id_auto_increment;
            String md5Id = record.youtube_id;
            if (TextUtils.isEmpty(md5Id)) {
                RecentlyPlayedDao.deleteById(id);
            } else {
                if (map.containsKey(md5Id)) {
                    RecentlyPlayedDao.deleteById(id);
                }
                map.put(md5Id, record);
            }
        }
        records = RecentlyPlayedDao.queryByUid(uid);
        db.setTransactionSuccessful();
        db.endTransaction();
        return records;
    }

    /**
     * Returns the stored current uid, or "" when nobody is logged in or the session has been
     * cleared.
     */
    public static String getCurrentUid() {
        Context appContext = App.getAppContext();
        String id = AppConstants.KEY_CURRENT_UID;
        return PrefsUtils.getString(appContext, id, "");
    }

    /**
     * True only when the current user's val is exactly 1. A blank bean from getUserInfo gives
     * false unless that bean sets val to 1.
     */
    public static boolean isVipUser() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo.val == 1) {
            return true;
        }
        return false;
    }

    /**
     * Reads a pair flag written by saveFlagByPair. A missing entry, an empty preference or
     * unparsable JSON all return false, because the exception from the null map is caught.
     */
    public static boolean isPairFlagSet(String prefix, String suffix) {
        try {
            String json = PrefsUtils
                    .getString(App.getAppContext(), AppConstants.KEY_PAIR_FLAGS, "");
            Type type = new TypeToken<Map<String, Boolean>>() {
            }
                    .getType();
            Gson gson = new Gson();
            Map<String, Boolean> map = gson.fromJson(json, type);
            Boolean info = map.get(buildPairKey(prefix, suffix));
            if (info != null) {
                return info;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reads a flag written by saveFlagByKey, with the same fallbacks: an unknown key or a missing
     * or unreadable map returns false.
     */
    public static boolean isFlagSet(String paramJson) {
        try {
            String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_FLAGS, "");
            Type type = new TypeToken<Map<String, Boolean>>() {
            }
                    .getType();
            Gson gson = new Gson();
            Map<String, Boolean> map = gson.fromJson(json, type);
            Boolean info = map.get(paramJson);
            if (info != null) {
                return info;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Logged in means a non-empty current uid that is also a key in the stored user map. A parse
     * failure counts as logged out.
     */
    public static boolean isLoggedIn() {
        try {
            String id = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, "");
            String userJson = PrefsUtils
                    .getString(App.getAppContext(), AppConstants.KEY_USER_MAP, "");
            // The emptiness check avoids parsing an empty map, which would return null and throw
            // on containsKey.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(userJson)) {
                Map<String, UserInfoBean> map = parseUserMap(userJson);
                if (map.containsKey(id)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
