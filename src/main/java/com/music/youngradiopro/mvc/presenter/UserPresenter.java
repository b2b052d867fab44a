/*
 * Keeps a logged-in user's music library in step between this device and the server, using static
 * methods that share no fields. The upload methods gather local data on a worker thread, join or
 * serialize it, and send it through AppNetApi. The local data can be liked songs, self-created
 * playlists, saved online playlists, finished downloads, recent plays or favourite radios. On
 * success, each upload sets a per-uid flag in the PersonInfo map kept as JSON under
 * Constants.All_PERSONAL_DATA, and all but the radio upload then start the matching download. The
 * download methods fetch a server list, stamp it with the uid and write it through a DAO on a
 * worker thread, either replacing the user's rows (check*) or inserting them (set*). They then set
 * a SaveToDb flag in the same map and can send a local broadcast. The other helpers update
 * playlist rows after song edits and run the like and add-to-playlist requests behind a loading
 * dialog.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.data.bean.RadioFavItem;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SelfPlaylist;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.ApiNormalListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.db.CollectCreateDao;
import com.music.youngradiopro.mvc.db.CollectFavorateDao;
import com.music.youngradiopro.mvc.db.CollectOnlineFavDao;
import com.music.youngradiopro.mvc.db.CollectPlaylistDao;
import com.music.youngradiopro.mvc.db.MydlDao;
import com.music.youngradiopro.mvc.db.RecentlyPlayedDao;
import com.music.youngradiopro.mvc.helper.AppDataHelper;
import com.music.youngradiopro.mvc.helper.AppUiHelper;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.FavSongsExpand;
import com.music.youngradiopro.mvc.model.PlaylistSyncItem;
import com.music.youngradiopro.mvc.model.CollectOnlineFavSong;
import com.music.youngradiopro.mvc.model.CollectPlaylistItem;
import com.music.youngradiopro.mvc.model.CollectCreateSong;
import com.music.youngradiopro.mvc.model.MydlItem;
import com.music.youngradiopro.mvc.model.SyncSongEntry;
import com.music.youngradiopro.mvc.model.CollectFavorateSong;
import com.music.youngradiopro.mvc.model.PersonInfo;
import com.music.youngradiopro.mvc.model.MydlResponse;
import com.music.youngradiopro.mvc.model.RecentlyPlayedResponse;
import com.music.youngradiopro.mvc.model.PlaylistSongsResponse;
import com.music.youngradiopro.mvc.model.PlaylistSongsData;
import com.music.youngradiopro.mvc.model.PlaylistSong;
import com.music.youngradiopro.mvc.model.MydlSyncEntry;
import com.music.youngradiopro.mvc.model.FavSongsResponse;
import com.music.youngradiopro.mvc.model.UserPlaylistResponse;
import com.music.youngradiopro.mvc.model.RecentlyPlayedItem;
import com.music.youngradiopro.mvc.model.RecentSyncItem;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.RadioUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state. The shared state lives in SharedPreferences (PERSONAL_UID and the
 * All_PERSONAL_DATA map) and in the DAOs. Most network callbacks hand their database work to
 * ThreadUtil.runSubThread.
 */
public class UserPresenter {

    /**
     * 同步喜欢的歌曲、自建歌单和在线收藏歌单
     */
    public static void syncInfoCollectPlaylist() {
        // Gathering runs on a worker thread through ThreadUtil.runSubThread, so the AppDataHelper
        // reads below never run on the main thread. Only the finished strings are handed to the UI
        // thread for the request.
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                // Both payloads stay empty strings when the matching local count is zero. The
                // presence flags computed further down are derived from that emptiness, so an
                // empty string here means nothing to send.
                String favSongInfo = "";
                String selfListInfo = "";

                // Liked songs are serialized only when AppDataHelper reports a nonzero count. With
                // zero songs no JSON is built and favSongInfo1 later becomes "0".
                if (AppDataHelper.getFavsongcntNum() != 0) {
                    List<SyncSongEntry> list = new ArrayList<>();
                    List<Song> songs = AppDataHelper.getFavsongcntData().songs;
                    for (Song song : songs) {
                        // Each liked song becomes one entry carrying its YouTube id, its name and
                        // the time it was last updated.
                        SyncSongEntry syncSongEntry = new SyncSongEntry();
                        syncSongEntry.youtube_id = song.youtube_id;
                        syncSongEntry.song_name = song.song_name;
                        // updatedAt is a Date, and getTime() gives milliseconds. Integer division
                        // truncates to whole seconds before string concatenation, so 1500 ms
                        // becomes "1" and 999 ms becomes "0".
                        syncSongEntry.fav_timestamp = "" + song.updatedAt.getTime() / 1000;
                        list.add(syncSongEntry);
                    }
                    // The whole list becomes one JSON array string, which is sent unchanged in the
                    // request.
                    favSongInfo = GsonUtils.listToJson(list);
                }

                // Self-created playlists follow the same rule: they are skipped entirely when the
                // count is zero, and otherwise each playlist becomes a PlaylistSyncItem.
                if (AppDataHelper.getSelflistcntNum() != 0) {
                    List<PlaylistSyncItem> list = new ArrayList<>();
                    List<SelfPlaylist> selflistcntData = AppDataHelper.getSelflistcntData();
                    for (SelfPlaylist selfPlaylist : selflistcntData) {
                        PlaylistSyncItem item = new PlaylistSyncItem();
                        // The item is added to the output before its songs are filled in. A
                        // playlist with no songs, or whose songs all lack a YouTube id, is
                        // therefore still sent by name with an empty song list.
                        item.songs = new ArrayList<>();
                        item.name = selfPlaylist.name;
                        list.add(item);
                        // Songs are looked up by the local playlist id, but only the playlist
                        // name, not that id, goes into the payload.
                        List<LocalSongList> selflistcntSongData = AppDataHelper.getSelflistcntSongData(selfPlaylist.id);
                        //歌单歌曲
                        if (selflistcntSongData.size() > 0) {
                            // Collections.reverse reorders the returned list in place, so songs
                            // are sent in the opposite order from the one AppDataHelper returns; a
                            // list [a, b, c] is sent as c, b, a.
                            Collections.reverse(selflistcntSongData);
                            for (LocalSongList localSongList : selflistcntSongData) {
                                // Entries with a null or empty youtubeId are dropped, while the
                                // playlist itself stays in the payload.
                                if (!TextUtils.isEmpty(localSongList.youtubeId)) {
                                    SyncSongEntry syncSongEntry = new SyncSongEntry();
                                    syncSongEntry.youtube_id = localSongList.youtubeId;
                                    syncSongEntry.song_name = localSongList.title;
                                    // lastModify is divided by 1000 just like updatedAt above, so
                                    // it is treated as milliseconds and sent as whole seconds.
                                    syncSongEntry.fav_timestamp = "" + localSongList.lastModify / 1000;
                                    item.songs.add(syncSongEntry);
                                }
                            }
                        }
                    }

                    selfListInfo = GsonUtils.listToJson(list);
                }

                // Saved online playlists are sent as a comma-separated albumId string rather than
                // JSON. Three playlists with ids a, b and c give "a,b,c", and with none the string
                // stays empty.
                String albumIds = "";
                List<Playlist> onlineFavlistData = AppDataHelper.getOnlineFavlistData();
                if (onlineFavlistData.size() > 0) {
                    // The single-playlist branch yields the same text the loop would produce: the
                    // one id, with no comma.
                    if (onlineFavlistData.size() == 1) {
                        albumIds = onlineFavlistData.get(0).albumId;
                    } else {
                        for (int i = 0; i < onlineFavlistData.size(); i++) {
                            Playlist data = onlineFavlistData.get(i);
                            // A comma follows every id except the last, so the result never ends
                            // in a separator.
                            if (i != onlineFavlistData.size() - 1) {
                                albumIds = albumIds + data.albumId + ",";
                            } else {
                                albumIds = albumIds + data.albumId;
                            }
                        }
                    }
                }
                // Copies into a local that is never reassigned, because the anonymous Runnable and
                // ApiListener below may only capture effectively final variables, and albumIds is
                // reassigned above.
                String albumIdsTemp = albumIds;

                String favSongInfo1 = "";
                String selfListInfo1 = "";
                String albumIds1 = "";

                // Each presence flag is "1" when its payload is non-empty and "0" otherwise. Liked
                // songs present, no self-created playlists and two saved playlists give "1", "0",
                // "1".
                if (TextUtils.isEmpty(favSongInfo)) {
                    favSongInfo1 = "0";
                } else {
                    favSongInfo1 = "1";
                }
                if (TextUtils.isEmpty(selfListInfo)) {
                    selfListInfo1 = "0";
                } else {
                    selfListInfo1 = "1";
                }
                if (TextUtils.isEmpty(albumIdsTemp)) {
                    albumIds1 = "0";
                } else {
                    albumIds1 = "1";
                }

                // Same capture rule as albumIdsTemp: favSongInfo, selfListInfo and the three flags
                // were reassigned, so final copies are made for the inner classes.
                String favSongInfoTemp = favSongInfo;
                String selfListInfoTemp = selfListInfo;

                String favSongInfoTemp1 = favSongInfo1;
                String selfListInfoTemp1 = selfListInfo1;
                String albumIdsTemp1 = albumIds1;
                // The request is issued from the UI thread; only the data gathering above ran in
                // the background.
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The uid comes from PERSONAL_UID with "" as the default, not from
                        // UserHelper. The arguments are the three presence flags, two fixed "0"
                        // values, and then the three payloads in the same order as their flags.
                        AppNetApi.toSyncPlaylistData(SharedPreferencesUtil.getString(App.getContext(),
                                Constants.PERSONAL_UID, ""), favSongInfoTemp1, selfListInfoTemp1, albumIdsTemp1,
                                "0", "0", favSongInfoTemp, selfListInfoTemp, albumIdsTemp, new ApiListener() {
                                    // A failure is dropped silently. No flag is written, so
                                    // isSyncCollectPlaylistSuccess keeps returning its previous
                                    // value and no download follows.
                                    @Override
                                    public void onFailed(int code, String error) {

                                    }

                                    @Override
                                    public void onSuccess(int code, String message) {
                                        // On success the stored per-uid flag is set. Only if that
                                        // uid already has an entry in the map are the liked-song
                                        // and playlist downloads then started.
                                        setSyncCollectPlaylist();
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 同步喜欢的歌曲、自建歌单和在线收藏歌单，结果回调给 apiListener
     */
    public static void syncInfoCollectPlaylist(ApiListener apiListener) {
        // Builds exactly the same three payloads and flags as the no-argument overload; only the
        // reporting differs. A change to the payload format has to be made in both overloads.
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                String favSongInfo = "";
                String selfListInfo = "";

                if (AppDataHelper.getFavsongcntNum() != 0) {
                    List<SyncSongEntry> list = new ArrayList<>();
                    List<Song> songs = AppDataHelper.getFavsongcntData().songs;
                    for (Song song : songs) {
                        SyncSongEntry syncSongEntry = new SyncSongEntry();
                        syncSongEntry.youtube_id = song.youtube_id;
                        syncSongEntry.song_name = song.song_name;
                        // Same milliseconds-to-seconds truncation as in the other overload.
                        syncSongEntry.fav_timestamp = "" + song.updatedAt.getTime() / 1000;
                        list.add(syncSongEntry);
                    }
                    favSongInfo = GsonUtils.listToJson(list);
                }

                if (AppDataHelper.getSelflistcntNum() != 0) {
                    List<PlaylistSyncItem> list = new ArrayList<>();
                    List<SelfPlaylist> selflistcntData = AppDataHelper.getSelflistcntData();
                    for (SelfPlaylist selfPlaylist : selflistcntData) {
                        PlaylistSyncItem item = new PlaylistSyncItem();
                        item.songs = new ArrayList<>();
                        item.name = selfPlaylist.name;
                        list.add(item);
                        List<LocalSongList> selflistcntSongData = AppDataHelper.getSelflistcntSongData(selfPlaylist.id);
                        //歌单歌曲
                        if (selflistcntSongData.size() > 0) {
                            // Reversed in place here too, so both overloads send playlist songs in
                            // the same order.
                            Collections.reverse(selflistcntSongData);
                            for (LocalSongList localSongList : selflistcntSongData) {
                                if (!TextUtils.isEmpty(localSongList.youtubeId)) {
                                    SyncSongEntry syncSongEntry = new SyncSongEntry();
                                    syncSongEntry.youtube_id = localSongList.youtubeId;
                                    syncSongEntry.song_name = localSongList.title;
                                    syncSongEntry.fav_timestamp = "" + localSongList.lastModify / 1000;
                                    item.songs.add(syncSongEntry);
                                }
                            }
                        }
                    }

                    selfListInfo = GsonUtils.listToJson(list);
                }

                // Same comma join of albumIds as in the other overload; an empty saved-playlist
                // list leaves the string empty and its flag "0".
                String albumIds = "";
                List<Playlist> onlineFavlistData = AppDataHelper.getOnlineFavlistData();
                if (onlineFavlistData.size() > 0) {
                    if (onlineFavlistData.size() == 1) {
                        albumIds = onlineFavlistData.get(0).albumId;
                    } else {
                        for (int i = 0; i < onlineFavlistData.size(); i++) {
                            Playlist data = onlineFavlistData.get(i);
                            if (i != onlineFavlistData.size() - 1) {
                                albumIds = albumIds + data.albumId + ",";
                            } else {
                                albumIds = albumIds + data.albumId;
                            }
                        }
                    }
                }
                // Captured copies, needed for the same effectively-final rule as in the other
                // overload.
                String albumIdsTemp = albumIds;

                String favSongInfo1 = "";
                String selfListInfo1 = "";
                String albumIds1 = "";

                if (TextUtils.isEmpty(favSongInfo)) {
                    favSongInfo1 = "0";
                } else {
                    favSongInfo1 = "1";
                }
                if (TextUtils.isEmpty(selfListInfo)) {
                    selfListInfo1 = "0";
                } else {
                    selfListInfo1 = "1";
                }
                if (TextUtils.isEmpty(albumIdsTemp)) {
                    albumIds1 = "0";
                } else {
                    albumIds1 = "1";
                }

                String favSongInfoTemp = favSongInfo;
                String selfListInfoTemp = selfListInfo;

                String favSongInfoTemp1 = favSongInfo1;
                String selfListInfoTemp1 = selfListInfo1;
                String albumIdsTemp1 = albumIds1;
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // apiListener is a parameter that is never reassigned, so the inner
                        // callback can capture it directly.
                        AppNetApi.toSyncPlaylistData(SharedPreferencesUtil.getString(App.getContext(),
                                Constants.PERSONAL_UID, ""), favSongInfoTemp1, selfListInfoTemp1, albumIdsTemp1,
                                "0", "0", favSongInfoTemp, selfListInfoTemp, albumIdsTemp, new ApiListener() {
                                    @Override
                                    public void onFailed(int code, String error) {
                                        // The caller's listener is optional. Failures are reported
                                        // with code 500 whatever code the request returned, and
                                        // the error text is passed on unchanged.
                                        if (apiListener != null) {
                                            apiListener.onFailed(500, error);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int code, String message) {
                                        // The flag write and the start of the follow-up downloads
                                        // happen before the caller hears of success. Those
                                        // downloads are asynchronous, though, and may still be
                                        // running when onSuccess(200, "") is called.
                                        setSyncCollectPlaylist();
                                        if (apiListener != null) {
                                            apiListener.onSuccess(200, "");
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 同步mydownload
     */
    public static void syncInfoMydown() {
        // There is no login check here, unlike syncInfoRecentlyPlayed. The request goes out with
        // whatever PERSONAL_UID holds, or "" if nothing is stored.
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<MydlSyncEntry> list = new ArrayList<>();
                // Only entries returned by AudioListUtil.getEndDownData are sent; an empty result
                // still produces a request with an empty list.
                List<DownloadVideoBean> downFileEndDatas = AudioListUtil.getEndDownData();
                for (DownloadVideoBean item : downFileEndDatas) {
                    MydlSyncEntry entry = new MydlSyncEntry();
                    // Every field except ytbid is read through AppUiHelper from the file at the
                    // stored address, so the title, type, date and size reflect that File.
                    File file = new File(item.getAddress());
                    entry.title = AppUiHelper.getMydlFileName(item, file);
                    entry.video_type = AppUiHelper.getMydlType2(file);
                    entry.ytbid = AppUiHelper.getMydlYoutubeId(item);
                    // The date field is two AppUiHelper date parts joined by a single space.
                    entry.date = AppUiHelper.getMydlFileModifyDate(file) + " "
                            + AppUiHelper.getMydlFileModifyDate2(file);
                    entry.size = AppUiHelper.getMydlFileSize(file);
                    list.add(entry);
                }
                // list is declared once and never reassigned, which lets the UI-thread Runnable
                // capture it.
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AppNetApi.toSyncMydlInfo(SharedPreferencesUtil.getString(App.getContext(),
                                Constants.PERSONAL_UID, ""), list, new ApiListener() {
                            @Override
                            public void onSuccess(int code, String message) {
                                // Marks the download sync as done for this uid. If the stored map
                                // already had that uid, it then pulls the server list back with
                                // setMydlData.
                                setSyncMydl();
                            }

                            // Failures are ignored, leaving isSyncMydlSuccess unchanged.
                            @Override
                            public void onFailed(int code, String error) {

                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 同步RecentlyPlayed
     */
    public static void syncInfoRecentlyPlayed() {
        // Returns before any work when no user is logged in, so no request is sent and no flag
        // changes.
        if (UserHelper.getPersonInfo() == null) {
            return;
        }
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                List<RecentSyncItem> list = new ArrayList<>();
                // Each recent song becomes a RecentSyncItem holding only its YouTube id, name and
                // artist, kept in the order AppDataHelper returns them.
                List<Song> recentSongs = AppDataHelper.getRecentSongs();
                for (Song song : recentSongs) {
                    RecentSyncItem item = new RecentSyncItem();
                    item.yid = song.youtube_id;
                    item.song_name = song.song_name;
                    item.artist_name = song.artist_name;
                    list.add(item);
                }
                // As with the other uploads, the list is built in the background and the request
                // is posted to the UI thread.
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AppNetApi.toSyncRecentlyPlayedInfo(SharedPreferencesUtil.getString(App.getContext(),
                                Constants.PERSONAL_UID, ""), list, new ApiListener() {
                            @Override
                            public void onSuccess(int code, String message) {
                                // On success, sets the recent-play flag and, if the uid has an
                                // entry, downloads the server list with setRecentlyPlayedData.
                                setSyncRecentlyPlayed();
                            }

                            // Failures are ignored, so isSyncRecentlyPlayedSuccess keeps its
                            // previous value.
                            @Override
                            public void onFailed(int code, String error) {

                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 同步radio
     */
    public static void syncRadioFavouriteInfo() {
        // Only sends favourites; there is no matching download step. The only lasting effect is
        // the isSuccess_Sync_Radiolist flag in the stored map.
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                //获取收藏电台
                ArrayList<RadioFavItem> list = RadioUtils.getFavData();
                // With a null or empty favourite list nothing is sent and the stored flag is left
                // as it was.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Ids are comma-joined, so radios 4, 9 and 12 give "4,9,12", and a one-element
                // list gives the bare id.
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        ids = ids + list.get(i).id;
                    } else {
                        ids = ids + list.get(i).id + ",";
                    }
                }
                // This request is sent straight from the worker thread rather than posted to the
                // UI thread. Its uid comes from UserHelper.getUid(), while the success handler
                // looks the entry up under PERSONAL_UID.
                AppNetApi.sync_fav_radio(UserHelper.getUid(), ids, new ApiListener() {
                    @Override
                    public void onSuccess(int code, String message) {
                        // The flag is written only when the stored map already contains this uid;
                        // no entry is created here.
                        String uid = SharedPreferencesUtil.getString(App.getContext(),
                                Constants.PERSONAL_UID, "");
                        //sp中数据
                        String sp = SharedPreferencesUtil.getString(App.getContext(),
                                Constants.All_PERSONAL_DATA, "");
                        // A parse or serialization exception is swallowed, leaving the stored
                        // string unchanged.
                        try {
                            //把sp中数据转为javabean
                            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
                            if (allPersonData.containsKey(uid)) {
                                PersonInfo personInfo = allPersonData.get(uid);
                                personInfo.isSuccess_Sync_Radiolist = true;

                                //新生成的map写入sp中
                                String s = GsonUtils.mapToJson(allPersonData);
                                SharedPreferencesUtil.setString(App.getContext(),
                                        Constants.All_PERSONAL_DATA, s);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // Nothing is written to preferences on failure. Only the
                        // isSuccess_Sync_Radiolist field of the object returned by
                        // UserHelper.getPersonInfo is cleared, and the method returns early when
                        // no user is logged in.
                        PersonInfo personInfo = UserHelper.getPersonInfo();
                        if (personInfo == null) {
                            return;
                        }
                        personInfo.isSuccess_Sync_Radiolist = false;
                    }
                });
            }
        });
    }

    /**
     * Starts the recent-play, download and playlist uploads back to back. Each is asynchronous, so
     * they overlap and can finish in any order, and radio favourites are not included.
     */
    public static void toSyncData() {
        syncInfoRecentlyPlayed();
        syncInfoMydown();
        syncInfoCollectPlaylist();
    }

    //在线歌单，自建歌单
    public static void checkCollectOnlineFavAndCreateData(boolean isUpdateUi) {
        // With no logged-in user nothing is requested, nothing is stored and no broadcast is sent.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Both playlist groups arrive in one reply, requested by the user's uid.
        AppNetApi.getUserPlaylistInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                // The reply is parsed on the callback's thread. A null parse result or missing
                // data ends the call with nothing stored, no flag set and no broadcast.
                final UserPlaylistResponse response = GsonUtils.jsonToBean(json, UserPlaylistResponse.class);
                if (response != null && response.data != null) {
                    // The database writes and the flag update run on one worker thread, with
                    // setDbSpCollectOnlineFavAndCreate called after both groups are written. Any
                    // broadcast therefore follows the writes.
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {

                            //在线歌单
                            List<CollectPlaylistItem> favPlaylistInfo = response.data.fav_playlist_info;
                            // A null group from the server is skipped, leaving that group's stored
                            // rows untouched. Otherwise clearAndaddData replaces the user's rows
                            // of that type, which is what sets this method apart from the plain
                            // insert in setCollectOnlineFavAndCreateData.
                            if (favPlaylistInfo != null) {
                                for (CollectPlaylistItem item : favPlaylistInfo) {
                                    // Rows are tagged with the uid and type 1 for saved online
                                    // playlists, the same type number passed to the DAO to choose
                                    // which rows to replace.
                                    item.uid = personInfo.uid;
                                    item.playlistType = 1;
                                }
                                //把网络请求的数据存入数据库
                                CollectPlaylistDao.clearAndaddData(personInfo.uid, 1, favPlaylistInfo);
                            }

                            //自建歌单
                            List<CollectPlaylistItem> ownCreatePlaylistInfo = response.data.own_create_playlist_info;
                            // Self-created playlists follow the same pattern with type 2, the type
                            // that updateDataSongNum is called with elsewhere in this class.
                            if (ownCreatePlaylistInfo != null) {
                                for (CollectPlaylistItem item : ownCreatePlaylistInfo) {
                                    item.uid = personInfo.uid;
                                    item.playlistType = 2;
                                }
                                //把网络请求的数据存入数据库
                                CollectPlaylistDao.clearAndaddData(personInfo.uid, 2, ownCreatePlaylistInfo);
                            }

                            //更新ui
                            setDbSpCollectOnlineFavAndCreate(isUpdateUi);
                        }
                    });

                }
            }

            // Network failures are ignored, so stored rows and flags stay as they were.
            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    /**
     * Same download and replace as the overload above, plus a callback: success is reported with
     * 200 after the writes, and failure with 500 and an empty message. With no logged-in user it
     * returns without calling apiListener, and a reply that fails to parse calls neither method.
     */
    public static void checkCollectOnlineFavAndCreateData(boolean isUpdateUi, ApiListener apiListener) {
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        AppNetApi.getUserPlaylistInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                final UserPlaylistResponse response = GsonUtils.jsonToBean(json, UserPlaylistResponse.class);
                if (response != null && response.data != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {

                            //在线歌单
                            List<CollectPlaylistItem> favPlaylistInfo = response.data.fav_playlist_info;
                            if (favPlaylistInfo != null) {
                                for (CollectPlaylistItem item : favPlaylistInfo) {
                                    item.uid = personInfo.uid;
                                    item.playlistType = 1;
                                }
                                //把网络请求的数据存入数据库
                                CollectPlaylistDao.clearAndaddData(personInfo.uid, 1, favPlaylistInfo);
                            }

                            //自建歌单
                            List<CollectPlaylistItem> ownCreatePlaylistInfo = response.data.own_create_playlist_info;
                            if (ownCreatePlaylistInfo != null) {
                                for (CollectPlaylistItem item : ownCreatePlaylistInfo) {
                                    item.uid = personInfo.uid;
                                    item.playlistType = 2;
                                }
                                //把网络请求的数据存入数据库
                                CollectPlaylistDao.clearAndaddData(personInfo.uid, 2, ownCreatePlaylistInfo);
                            }

                            //更新ui
                            setDbSpCollectOnlineFavAndCreate(isUpdateUi);

                            // The caller is told of success on the UI thread, only after both
                            // groups are stored and the flag has been written.
                            ThreadUtil.runUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (apiListener != null) {
                                        apiListener.onSuccess(200, "");
                                    }
                                }
                            });
                        }
                    });

                }
            }

            @Override
            public void onFailed(int code, String error) {
                // onFailed runs on whatever thread delivered the failure, with the server's code
                // and text replaced by 500 and "".
                if (apiListener != null) {
                    apiListener.onFailed(500, "");
                }
            }
        });
    }

    /**
     * Records that the online-favourite and self-created playlists were saved to the database for
     * the current user, in the PersonInfo map stored as JSON under All_PERSONAL_DATA and keyed by
     * uid. If the stored map has no entry for this uid, the current user's PersonInfo is added to
     * it; only when nothing is stored yet does the catch write a new map holding just that
     * PersonInfo.
     */
    private static void setDbSpCollectOnlineFavAndCreate(boolean isUpdateUi) {
        // Looks the user up through UserHelper and stores the flag under personInfo.uid; nothing
        // is written when no user is logged in.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            // When the map lacks this uid, the current PersonInfo itself is inserted, so the flag
            // set next is stored along with it.
            PersonInfo info = allPersonData.get(personInfo.uid);
            if (info == null) {
                info = personInfo;
                allPersonData.put(personInfo.uid, info);
            }
            info.isSuccess_SaveToDb_CreateAndOnlineFavorit = true;
            String s = GsonUtils.mapToJson(allPersonData);
            SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
        } catch (Exception e) {
            // The fallback runs only when the code above throws while the stored string is empty.
            // It saves the PersonInfo as it stands, without setting the SaveToDb flag itself. A
            // non-empty value that fails to parse is left untouched.
            if (TextUtils.isEmpty(sp)) {
                try {
                    Map<String, PersonInfo> allPersonData = new HashMap<>();
                    allPersonData.put(personInfo.uid, personInfo);
                    String s = GsonUtils.mapToJson(allPersonData);
                    SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                } catch (Exception e1) {
                }
            }
        }

        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");

        //更新ui
        if (isUpdateUi) {
            // The broadcast goes out whenever isUpdateUi is true, even if the preference write
            // above failed. It is sent from the worker thread that called this method.
            LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_CollectOnlineFavAndCreate);
        }
    }

    /**
     * Convenience form that always asks for the UI broadcast; setSyncCollectPlaylist and
     * setAfterSync use this form.
     */
    public static void setCollectOnlineFavAndCreateData() {
        setCollectOnlineFavAndCreateData(true);
    }

    /**
     * 在线歌单，自建歌单
     */
    public static void setCollectOnlineFavAndCreateData(boolean isUpdateUi) {
        // Same login guard as the check variant: with no user there is no request and no callback.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Same request as checkCollectOnlineFavAndCreateData, but the user's stored rows are not
        // cleared first.
        AppNetApi.getUserPlaylistInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                final UserPlaylistResponse response = GsonUtils.jsonToBean(json, UserPlaylistResponse.class);
                if (response != null && response.data != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {

                            //在线歌单
                            List<CollectPlaylistItem> favPlaylistInfo = response.data.fav_playlist_info;
                            // insertGroupData adds the server rows without deleting the user's
                            // existing ones. Whether a row already present is replaced or
                            // duplicated is decided inside CollectPlaylistDao.
                            if (favPlaylistInfo != null) {
                                for (CollectPlaylistItem item : favPlaylistInfo) {
                                    item.uid = personInfo.uid;
                                    item.playlistType = 1;
                                }
                                //把网络请求的数据存入数据库
                                CollectPlaylistDao.insertGroupData(favPlaylistInfo);
                            }

                            //自建歌单
                            List<CollectPlaylistItem> ownCreatePlaylistInfo = response.data.own_create_playlist_info;
                            // Self-created playlists get type 2 and the same insert, again without
                            // clearing.
                            if (ownCreatePlaylistInfo != null) {
                                for (CollectPlaylistItem item : ownCreatePlaylistInfo) {
                                    item.uid = personInfo.uid;
                                    item.playlistType = 2;
                                }
                                //把网络请求的数据存入数据库
                                CollectPlaylistDao.insertGroupData(ownCreatePlaylistInfo);
                            }

                            //更新ui
                            setDbSpCollectOnlineFavAndCreate(isUpdateUi);
                        }
                    });

                }
            }

            // Failures are ignored; no flag or broadcast follows.
            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    /**
     * 最近播放
     */
    public static void checkRecentlyPlayedData(boolean isUpdateUI) {
        // Returns without a request when no user is logged in.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Requests the user's recently played list by uid.
        AppNetApi.getRecentlyPlayedInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                // Here the list sits at the top level of the reply, not under data as in the
                // playlist and download replies; a missing list stores nothing.
                final RecentlyPlayedResponse response = GsonUtils.jsonToBean(json, RecentlyPlayedResponse.class);
                if (response != null && response.recently_played_info != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RecentlyPlayedItem> recentlyPlayedInfo = response.recently_played_info;
                            // Each row gets the uid so that clearAndaddData replaces only this
                            // user's recently played rows.
                            for (RecentlyPlayedItem item : recentlyPlayedInfo) {
                                item.uid = personInfo.uid;
                            }
                            //把网络请求的数据存入数据库
                            RecentlyPlayedDao.clearAndaddData(personInfo.uid, recentlyPlayedInfo);

                            // Runs after the replace on the same worker thread, setting
                            // isSuccess_SaveToDb_RecentlyPlayed and broadcasting
                            // SaveToDb_RecentlyPlayed when isUpdateUI is true.
                            setDbSpRecentlyPlayed(isUpdateUI);
                        }
                    });
                }
            }

            // Failures are ignored.
            @Override
            public void onFailed(int code, String error) {
            }
        });

    }

    /**
     * Same read-modify-write as setDbSpCollectOnlineFavAndCreate, but for
     * isSuccess_SaveToDb_RecentlyPlayed.
     */
    private static void setDbSpRecentlyPlayed(boolean isUpdateUI) {
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        //获取sp中数据
        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            PersonInfo info = allPersonData.get(personInfo.uid);
            if (info == null) {
                info = personInfo;
                allPersonData.put(personInfo.uid, info);
            }
            info.isSuccess_SaveToDb_RecentlyPlayed = true;

            //新生成的map写入sp中
            String s = GsonUtils.mapToJson(allPersonData);
            SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
        } catch (Exception e) {
            // As in the other setDbSp helpers, the fallback map is written only when nothing was
            // stored, and it does not set isSuccess_SaveToDb_RecentlyPlayed itself.
            if (TextUtils.isEmpty(sp)) {
                try {
                    //创建map
                    Map<String, PersonInfo> allPersonData = new HashMap<>();
                    allPersonData.put(personInfo.uid, personInfo);

                    //map写入sp中
                    String s = GsonUtils.mapToJson(allPersonData);
                    SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                } catch (Exception e1) {
                }
            }
        }

        //sp中数据
        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");

        // The broadcast does not depend on whether the preference write succeeded.
        if (isUpdateUI) {
            LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_RecentlyPlayed);
        }
    }

    /**
     * Default form used after a successful recent-play upload and by setAfterSync; it always
     * requests the broadcast.
     */
    public static void setRecentlyPlayedData() {
        setRecentlyPlayedData(true);
    }

    /**
     * 最近播放
     */
    public static void setRecentlyPlayedData(boolean isUpdateUI) {
        // Same login guard as checkRecentlyPlayedData.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Same request as checkRecentlyPlayedData; only the database step differs.
        AppNetApi.getRecentlyPlayedInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                final RecentlyPlayedResponse response = GsonUtils.jsonToBean(json, RecentlyPlayedResponse.class);
                if (response != null && response.recently_played_info != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {
                            List<RecentlyPlayedItem> recentlyPlayedInfo = response.recently_played_info;
                            // Rows are tagged with the uid and then added with insertGroupData,
                            // without deleting the user's existing recent-play rows.
                            for (RecentlyPlayedItem item : recentlyPlayedInfo) {
                                item.uid = personInfo.uid;
                            }
                            //把网络请求的数据存入数据库
                            RecentlyPlayedDao.insertGroupData(recentlyPlayedInfo);

                            // Sets the SaveToDb flag after the insert, on the same worker thread.
                            setDbSpRecentlyPlayed(isUpdateUI);
                        }
                    });
                }
            }

            // Failures are ignored.
            @Override
            public void onFailed(int code, String error) {
            }
        });

    }

    /**
     * 喜欢的歌曲
     */
    public static void checkCollectFavorateData(boolean isUpdateUI) {
        // With no logged-in user nothing is requested.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Liked songs are fetched as a song playlist through personInfo.fav_plid, not by uid.
        AppNetApi.getSongPlayListInfo(personInfo.fav_plid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                // Requires both data and songs_info; a reply missing either stores nothing and
                // sets no flag.
                final FavSongsResponse response = GsonUtils.jsonToBean(json, FavSongsResponse.class);
                if (response != null && response.data != null && response.data.songs_info != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {
                            List<CollectFavorateSong> songs_info = response.data.songs_info;
                            // The same JSON is parsed a second time as FavSongsExpand and
                            // serialized again. That one string is then stored on every song, so
                            // each row carries identical extra data drawn from the whole reply.
                            FavSongsExpand favSongsExpand = GsonUtils.jsonToBean(json, FavSongsExpand.class);
                            String expandStr = GsonUtils.beanToJson(favSongsExpand);
                            // Each song gets the uid so that clearAndaddData replaces only this
                            // user's liked-song rows.
                            for (CollectFavorateSong song : songs_info) {
                                song.uid = personInfo.uid;
                                song.expandStr = expandStr;
                            }
                            //把网络请求的数据存入数据库
                            CollectFavorateDao.clearAndaddData(personInfo.uid, songs_info);

                            // Runs after the replace on the worker thread and sets
                            // isSuccess_SaveToDb_FavoritSC.
                            setDbSpCollectFavorate(isUpdateUI);

                        }
                    });

                }
            }

            // Failures are ignored.
            @Override
            public void onFailed(int code, String error) {
            }
        });

    }

    /**
     * Default form, with the broadcast requested; setSyncCollectPlaylist and setAfterSync use it.
     */
    public static void setCollectFavorateData() {
        setCollectFavorateData(true);
    }


    /**
     * 喜欢的歌曲
     */
    public static void setCollectFavorateData(boolean isUpdateUI) {
        // Same login guard as checkCollectFavorateData.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Same fav_plid request as the check variant; the songs are inserted rather than replacing
        // the stored ones.
        AppNetApi.getSongPlayListInfo(personInfo.fav_plid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                final FavSongsResponse response = GsonUtils.jsonToBean(json, FavSongsResponse.class);
                if (response != null && response.data != null && response.data.songs_info != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {
                            List<CollectFavorateSong> songs_info = response.data.songs_info;
                            // Builds the same shared expandStr as checkCollectFavorateData, from a
                            // second parse of the whole reply.
                            FavSongsExpand favSongsExpand = GsonUtils.jsonToBean(json, FavSongsExpand.class);
                            String expandStr = GsonUtils.beanToJson(favSongsExpand);
                            for (CollectFavorateSong song : songs_info) {
                                song.uid = personInfo.uid;
                                song.expandStr = expandStr;
                            }
                            //把网络请求的数据存入数据库
                            CollectFavorateDao.insertGroupData(songs_info);

                            // Sets the SaveToDb flag after the insert and broadcasts if asked.
                            setDbSpCollectFavorate(isUpdateUI);
                        }
                    });

                }
            }

            // Failures are ignored.
            @Override
            public void onFailed(int code, String error) {
            }
        });

    }

    /**
     * Public counterpart of the other setDbSp helpers. It records isSuccess_SaveToDb_FavoritSC for
     * the current user in the All_PERSONAL_DATA map, inserting the user's PersonInfo when the map
     * has no entry. It broadcasts SaveToDb_CollectFavorate when isUpdateUI is true.
     */
    public static void setDbSpCollectFavorate(boolean isUpdateUI) {
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            PersonInfo info = allPersonData.get(personInfo.uid);
            if (info == null) {
                info = personInfo;
                allPersonData.put(personInfo.uid, info);
            }
            info.isSuccess_SaveToDb_FavoritSC = true;
            String s = GsonUtils.mapToJson(allPersonData);
            SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
        } catch (Exception e) {
            // Same empty-preferences fallback as the other setDbSp helpers; it does not set the
            // FavoritSC flag itself.
            if (TextUtils.isEmpty(sp)) {
                try {
                    Map<String, PersonInfo> allPersonData = new HashMap<>();
                    allPersonData.put(personInfo.uid, personInfo);
                    String s = GsonUtils.mapToJson(allPersonData);
                    SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                } catch (Exception e1) {
                }
            }
        }

        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        //更新ui
        if (isUpdateUI) {
            // Sent even when the preference write above threw.
            LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_CollectFavorate);
        }
    }


    /**
     * Downloads the server's download list for the user and replaces the stored rows, then records
     * isSuccess_SaveToDb_Mydl. Nothing happens when no user is logged in.
     */
    public static void checkMydlData(boolean isUpdateUI) {
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        AppNetApi.getMydlInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                final MydlResponse mydlResponse = GsonUtils.jsonToBean(json, MydlResponse.class);
                // Requires data and dl_list; a missing part stores nothing and sends no broadcast.
                if (mydlResponse != null && mydlResponse.data != null && mydlResponse.data.dl_list != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {
                            List<MydlItem> dl_list = mydlResponse.data.dl_list;
                            // Each row gets the uid so that clearAndaddData replaces only this
                            // user's download rows.
                            for (MydlItem item : dl_list) {
                                item.uid = personInfo.uid;
                            }
                            //把网络请求的数据存入数据库
                            MydlDao.clearAndaddData(personInfo.uid, dl_list);

                            // Runs after the replace on the worker thread.
                            setDbSpMydl(isUpdateUI);
                        }
                    });
                }
            }

            // Failures are ignored.
            @Override
            public void onFailed(int code, String error) {
            }
        });

    }


    /**
     * Default form with the broadcast, used after a successful download upload and by
     * setAfterSync.
     */
    public static void setMydlData() {
        setMydlData(true);
    }

    /**
     * Mydownload
     */
    public static void setMydlData(boolean isUpdateUI) {
        // Same login guard as checkMydlData.
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Same request as checkMydlData; the rows are inserted instead of replacing the stored
        // ones.
        AppNetApi.getMydlInfo(personInfo.uid, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                final MydlResponse mydlResponse = GsonUtils.jsonToBean(json, MydlResponse.class);
                if (mydlResponse != null && mydlResponse.data != null && mydlResponse.data.dl_list != null) {
                    ThreadUtil.runSubThread(new Runnable() {
                        @Override
                        public void run() {
                            // After the uid is set on each row, insertGroupData adds them without
                            // clearing the user's existing download rows.
                            List<MydlItem> dl_list = mydlResponse.data.dl_list;
                            for (MydlItem item : dl_list) {
                                item.uid = personInfo.uid;
                            }
                            //把网络请求的数据存入数据库
                            MydlDao.insertGroupData(dl_list);

                            // Sets the SaveToDb flag after the insert.
                            setDbSpMydl(isUpdateUI);
                        }
                    });
                }
            }

            // Failures are ignored.
            @Override
            public void onFailed(int code, String error) {
            }
        });

    }


    /**
     * Records isSuccess_SaveToDb_Mydl with the same read-modify-write as the other setDbSp
     * helpers, and broadcasts SaveToDb_Mydl when asked.
     */
    private static void setDbSpMydl(boolean isUpdateUI) {
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            PersonInfo info = allPersonData.get(personInfo.uid);
            if (info == null) {
                info = personInfo;
                allPersonData.put(personInfo.uid, info);
            }
            info.isSuccess_SaveToDb_Mydl = true;
            String s = GsonUtils.mapToJson(allPersonData);
            SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
        } catch (Exception e) {
            // The fallback applies only when the stored string is empty, and it does not set the
            // Mydl flag itself.
            if (TextUtils.isEmpty(sp)) {
                try {
                    Map<String, PersonInfo> allPersonData = new HashMap<>();
                    allPersonData.put(personInfo.uid, personInfo);
                    String s = GsonUtils.mapToJson(allPersonData);
                    SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                } catch (Exception e1) {
                }
            }
        }

        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");


        // The broadcast is sent whether or not the write above succeeded.
        if (isUpdateUI) {
            LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_Mydl);
        }
    }


    /**
     * Runs the same three uploads as toSyncData, in the same order, with no coordination between
     * them.
     */
    private static void setAfterSignUp() {
        syncInfoRecentlyPlayed();
        syncInfoMydown();
        syncInfoCollectPlaylist();
    }

    /**
     * Starts the four download-and-insert requests, each with the broadcast requested. They run
     * concurrently and finish in no fixed order.
     */
    private static void setAfterSync() {

        setRecentlyPlayedData();
        setMydlData();
        setCollectFavorateData();
        setCollectOnlineFavAndCreateData();
    }

    /**
     * Reads isSuccess_Sync_RecentlyPlayed for the uid in PERSONAL_UID. It returns false when no
     * map is stored, when the map has no entry for that uid, or when parsing throws.
     */
    public static boolean isSyncRecentlyPlayedSuccess() {
        final String uid = SharedPreferencesUtil.getString(App.getContext(),
                Constants.PERSONAL_UID, "");

        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        boolean isSuccess = false;

        try {
            // A stored map with no entry for this uid gives false rather than creating an entry.
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            if (allPersonData.containsKey(uid)) {
                PersonInfo personInfo = allPersonData.get(uid);
                isSuccess = personInfo.isSuccess_Sync_RecentlyPlayed;
            }
        } catch (Exception e) {
        }

        return isSuccess;
    }

    /**
     * Same lookup as isSyncRecentlyPlayedSuccess, for isSuccess_Sync_Mydl; it gives false on a
     * missing entry or a parse error.
     */
    public static boolean isSyncMydlSuccess() {
        final String uid = SharedPreferencesUtil.getString(App.getContext(),
                Constants.PERSONAL_UID, "");

        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        boolean isSuccess = false;

        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            if (allPersonData.containsKey(uid)) {
                PersonInfo personInfo = allPersonData.get(uid);
                isSuccess = personInfo.isSuccess_Sync_Mydl;
            }
        } catch (Exception e) {
        }

        return isSuccess;
    }

    /**
     * Same lookup, for isSuccess_Sync_CollectPlaylist.
     */
    public static boolean isSyncCollectPlaylistSuccess() {
        final String uid = SharedPreferencesUtil.getString(App.getContext(),
                Constants.PERSONAL_UID, "");

        String sp = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        boolean isSuccess = false;

        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp);
            if (allPersonData.containsKey(uid)) {
                PersonInfo personInfo = allPersonData.get(uid);
                isSuccess = personInfo.isSuccess_Sync_CollectPlaylist;
            }
        } catch (Exception e) {
        }

        return isSuccess;
    }


    /**
     * Called only from the recent-play upload's success callback. It sets
     * isSuccess_Sync_RecentlyPlayed for the PERSONAL_UID entry. Only when that entry existed and
     * the write did not throw does it start setRecentlyPlayedData, bringing the server list into
     * the local store.
     */
    private static void setSyncRecentlyPlayed() {
        final String uid = SharedPreferencesUtil.getString(App.getContext(),
                Constants.PERSONAL_UID, "");
        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        // flag becomes true only after the map has been written, so a missing entry or a parse
        // failure skips the download.
        boolean flag = false;
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp1);
            // No entry is created here; only the setDbSp helpers add a missing entry.
            if (allPersonData.containsKey(uid)) {
                PersonInfo personInfo = allPersonData.get(uid);
                personInfo.isSuccess_Sync_RecentlyPlayed = true;
                String s = GsonUtils.mapToJson(allPersonData);
                SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                flag = true;
            }
        } catch (Exception e) {
        }

        String sp2 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");

        if (!flag) {
            return;
        }

        // Uses the default form, so the inserted rows are followed by a SaveToDb_RecentlyPlayed
        // broadcast.
        setRecentlyPlayedData();
    }

    /**
     * Called only from the success callbacks of the playlist uploads. It follows the same
     * flag-then-download pattern, for isSuccess_Sync_CollectPlaylist.
     */
    private static void setSyncCollectPlaylist() {
        final String uid = SharedPreferencesUtil.getString(App.getContext(),
                Constants.PERSONAL_UID, "");
        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        boolean flag = false;
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp1);
            if (allPersonData.containsKey(uid)) {
                PersonInfo personInfo = allPersonData.get(uid);
                personInfo.isSuccess_Sync_CollectPlaylist = true;
                String s = GsonUtils.mapToJson(allPersonData);
                SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                flag = true;
            }
        } catch (Exception e) {
        }

        String sp2 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");

        if (!flag) {
            return;
        }

        // Starts two independent requests, one for liked songs and one for both playlist groups.
        // Each inserts and broadcasts on its own.
        setCollectFavorateData();
        setCollectOnlineFavAndCreateData();
    }

    /**
     * Called only from the download upload's success callback, with the same flag-then-download
     * pattern for isSuccess_Sync_Mydl.
     */
    private static void setSyncMydl() {
        final String uid = SharedPreferencesUtil.getString(App.getContext(),
                Constants.PERSONAL_UID, "");
        String sp1 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");
        boolean flag = false;
        try {
            Map<String, PersonInfo> allPersonData = UserHelper.getAllPersonData(sp1);
            if (allPersonData.containsKey(uid)) {
                PersonInfo personInfo = allPersonData.get(uid);
                personInfo.isSuccess_Sync_Mydl = true;
                String s = GsonUtils.mapToJson(allPersonData);
                SharedPreferencesUtil.setString(App.getContext(), Constants.All_PERSONAL_DATA, s);
                flag = true;
            }
        } catch (Exception e) {
        }

        String sp2 = SharedPreferencesUtil.getString(App.getContext(),
                Constants.All_PERSONAL_DATA, "");

        if (!flag) {
            return;
        }
        // Runs only when the flag was stored.
        setMydlData();
    }


    // 自建歌曲 操作 更新歌单数据
    public static void upDateCreatePlRelateData(String uid, String playlistId, List<CollectCreateSong> songs) {
        // Ignores the call when either id is empty or songs is null. An empty list still passes
        // and sets the count to 0.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId) || songs == null) {
            return;
        }
        // Replaces the stored songs of this playlist with the given list.
        CollectCreateDao.clearAndaddData(uid, playlistId, songs);
        // The count on the type-2 playlist row is set straight from the list size, so 12 songs
        // give 12.
        CollectPlaylistDao.updateDataSongNum(uid, 2,
                playlistId, songs.size());

        // The cache flag is recorded under UserHelper.getUid(), not under the uid argument.
        UserHelper.saveUserCreatePlCacheInfo(UserHelper.getUid(), playlistId, true);

    }


    // 自建歌曲 删除 更新歌单数据
    public static void deleteCreatePlRelateData(String uid, String playlistId, List<CollectCreateSong> songs) {
        // Same guard as upDateCreatePlRelateData.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId) || songs == null) {
            return;
        }
        // Rows are deleted using the given song objects. The count is then recomputed from what
        // remains in the store rather than from songs, so 10 stored and 3 deleted gives 7.
        CollectCreateDao.deleteGroupData(songs);
        CollectPlaylistDao.updateDataSongNum(uid, 2,
                playlistId, UserHelper.getCollectCreateSongsData(uid, playlistId).size());

    }

    // 自建歌曲 添加 更新歌单数据
    public static void addCreatePlRelateData(String uid, String playlistId, List<CollectCreateSong> songs) {
        // Same guard as the other two playlist helpers.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId) || songs == null) {
            return;
        }
        // After the insert, the count is read back from the store, so it equals the stored rows
        // for this playlist rather than the size of the added list.
        CollectCreateDao.insertGroupData(songs);
        CollectPlaylistDao.updateDataSongNum(uid, 2,
                playlistId, UserHelper.getCollectCreateSongsData(uid, playlistId).size());
    }

    // 更新自建歌单的 歌曲数量
    static void checkCreatePlData(final CollectPlaylistItem playlistItem) {
        // Only the server's song count is used. It is written into the passed playlistItem on the
        // callback's thread, which changes the caller's object, and then saved on a worker thread.
        AppNetApi.getSongPlayListInfo(playlistItem.playlist_id, new ApiListener() {
            @Override
            public void onSuccess(int code, String json) {
                PlaylistSongsResponse playlistSongsResponse = GsonUtils.jsonToBean(json, PlaylistSongsResponse.class);
                // A parse failure, or a missing data or songs_info, leaves the row unchanged and
                // sends no broadcast.
                PlaylistSongsData data = playlistSongsResponse == null ? null : playlistSongsResponse.data;
                if (data != null) {
                    List<PlaylistSong> songsInfo = data.songs_info;
                    if (songsInfo != null) {
                        int size = songsInfo.size();
                        playlistItem.songs_cnts = size;

                        ThreadUtil.runSubThread(new Runnable() {
                            @Override
                            public void run() {
                                CollectPlaylistDao.updateData(playlistItem);

                                // The broadcast follows the update on the same worker thread, so
                                // it is sent only after updateData has run.
                                LocalBroadcastHelper.sendLocalBroadcast(AppConstant.CollectCreatePlaylist);
                            }
                        });
                    }
                }

            }

            // Failures are ignored, leaving the stored count as it was.
            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    // 工具
    static void dismissProgressDialog(LoadingDialog loadingDialog) {
        // A null dialog, or one that is not showing, is skipped, so calling this twice dismisses
        // at most once. Callers use it from worker threads as well as network callbacks.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Supplies a listener that only shows the failure text as a short toast; the success callback
     * does nothing visible.
     */
    public static void toUserFavPlaylist(Context context, int type, List<Song> list) {
        toUserFavPlaylist(context, type, list, new ApiNormalListener() {
            @Override
            public void onSuccess(int code, Object object) {
                System.out.println();
            }

            @Override
            public void onFailed(int code, String error) {
                ToastUtil.showShortToast(error);
            }

        });
    }

    /**
     * type selects the operation. After a successful request, type 0 deletes the songs from the
     * local liked table and type 1 inserts them. Any other value changes nothing locally but still
     * broadcasts.
     */
    public static void toUserFavPlaylist(final Context context, final int type, final List<Song> list, final ApiNormalListener apiNormalListener) {
        // The call ends before any request or dialog when the listener is null, the context is
        // null, the list is null or empty, or no user is logged in. None of these cases report
        // back.
        if (apiNormalListener == null) {
            return;
        }
        if (context == null || list == null || list.size() == 0) {
            return;
        }
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // YouTube ids are joined with commas, so three songs give "a,b,c"; the single-song branch
        // gives the bare id, as the loop would.
        String sids = "";
        if (list.size() == 1) {
            sids = sids + list.get(0).youtube_id;
        } else {
            for (int i = 0; i < list.size(); i++) {
                Song song = list.get(i);
                if (i == list.size() - 1) {
                    sids = sids + song.youtube_id;
                } else {
                    sids = sids + song.youtube_id + ",";
                }
            }
        }

        // The loading dialog is shown before the request and dismissed in both the success and
        // failure paths.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(UiUtils.getString(R.string.text_loading));
        loadingDialog.show();
        // The request takes the user's uid, the type and the joined ids; the remaining arguments
        // are fixed literals.
        AppNetApi.toUserSongFavOperation(personInfo.uid, type, "0", sids, "", "",
                "0", new ApiListener() {
                    @Override
                    public void onSuccess(int code, String json) {
                        // Local table changes run on a worker thread, not on the thread that
                        // delivered the reply.
                        ThreadUtil.runSubThread(new Runnable() {
                            @Override
                            public void run() {
                                // The local rows are rebuilt from the Song objects rather than
                                // from the reply. uid, names and id come from the song, while
                                // expandStr, id and length get fixed literal values.
                                List<CollectFavorateSong> favSongs = new ArrayList<>();
                                for (Song song : list) {
                                    CollectFavorateSong favSong = new CollectFavorateSong();
                                    favSong.uid = personInfo.uid;
                                    favSong.expandStr = "abc";
                                    favSong.id = -12345;
                                    favSong.youtube_id = song.youtube_id;
                                    favSong.album_name = song.album_name;
                                    favSong.artist_name = song.artist_name;
                                    favSong.length = 0;
                                    // A null or non-numeric order makes Integer.parseInt throw,
                                    // and the order falls back to 0: "7" becomes 7 and "x" becomes
                                    // 0.
                                    try {
                                        favSong.order = Integer.parseInt(song.order);
                                    } catch (Exception e) {
                                        favSong.order = 0;
                                    }
                                    favSong.song_name = song.song_name;
                                    favSongs.add(favSong);
                                }

                                // The delete or insert is chosen by type alone, whatever the reply
                                // contained.
                                if (type == 0) {
                                    CollectFavorateDao.deleteGroupData(favSongs);
                                } else if (type == 1) {
                                    CollectFavorateDao.insertGroupData(favSongs);
                                }


                                // The broadcast is sent whatever the type, so listeners are
                                // notified even when nothing was written.
                                LocalBroadcastHelper.sendLocalBroadcast(AppConstant.SaveToDb_CollectFavorate);

                                // The dialog is dismissed from the worker thread, before the
                                // UI-thread success callback runs.
                                dismissProgressDialog(loadingDialog);
                                ThreadUtil.runUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The caller receives code 200 with the Integer 1 as its
                                        // object. The toast text is one of two localized strings
                                        // picked by type, and other types show no toast.
                                        apiNormalListener.onSuccess(200, 1);
                                        if (type == 1) {
                                            ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(67));
                                        } else if (type == 0) {
                                            ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(579));
                                        }
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // The listener always gets -1, whatever the request's code, with the error
                        // text unchanged; the extra toast appears only for code -2.
                        apiNormalListener.onFailed(-1, error);

                        dismissProgressDialog(loadingDialog);
                        if (code == -2) {
                            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(334));
                        }
                    }
                });
    }


    /**
     * Returns without a dialog or request when the context, playlist, albumId or song list is null
     * or empty. It also returns when no user is logged in.
     */
    public static void toUserSavePlaylist(final Context context, final Playlist playlist, final List<Song> list) {
        if (context == null || playlist == null || TextUtils.isEmpty(playlist.albumId) || list == null || list.size() == 0) {
            return;
        }
        final PersonInfo personInfo = UserHelper.getPersonInfo();
        if (personInfo == null) {
            return;
        }
        // Same comma join of YouTube ids as in toUserFavPlaylist.
        String sids = "";
        if (list.size() == 1) {
            sids = sids + list.get(0).youtube_id;
        } else {
            for (int i = 0; i < list.size(); i++) {
                Song song = list.get(i);
                if (i == list.size() - 1) {
                    sids = sids + song.youtube_id;
                } else {
                    sids = sids + song.youtube_id + ",";
                }
            }
        }

        //本地缓存最新的歌单歌曲id
        String mKeyStr = LanguageStringUtils.myDecryptNB(new byte[]{118, 127, 115, 123, 73, 119, 118, 106, 90},
                new byte[]{5, 30}) + playlist.albumId;
        // The joined ids are saved under a preference key formed from a fixed prefix and the
        // playlist's albumId. This happens before the request is sent, so the ids stay stored even
        // if the request later fails.
        SharedPreferencesUtil.setString(context, mKeyStr, sids);

        // The dialog is shown before the request and dismissed on every path below.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(UiUtils.getString(R.string.text_loading));
        loadingDialog.show();

        // Adds the songs to the collection identified by albumId under the user's uid; the other
        // arguments are fixed literals.
        AppNetApi.toUserAddSongToCollections(personInfo.uid, "0", sids, playlist.albumId,
                "", "", "0", new ApiListener() {
                    @Override
                    public void onSuccess(int code, String json) {

                        // The choice between appending cached songs and writing an estimated count
                        // is made on a worker thread.
                        ThreadUtil.runSubThread(new Runnable() {
                            @Override
                            public void run() {
                                //本地有该歌单歌曲缓存时 直接保存歌单歌曲
                                if (UserHelper.isHasCacheCreatePlSongs(UserHelper.getUid(), playlist.albumId)) {
                                    // When this playlist's songs are already stored locally, the
                                    // new songs are appended through addCreatePlRelateData, which
                                    // then recounts the playlist from the store.
                                    List<CollectCreateSong> listTemp = new ArrayList<>();
                                    for (Song song : list) {
                                        CollectCreateSong favSong = new CollectCreateSong();
                                        // uid comes from UserHelper.getUid() here, while the else
                                        // branch below uses personInfo.uid.
                                        favSong.uid = UserHelper.getUid();
                                        favSong.playlist_id = playlist.albumId;
                                        favSong.youtube_id = song.youtube_id;
                                        favSong.id = song.id;
                                        favSong.album_name = song.album_name;
                                        favSong.artist_name = song.artist_name;
                                        favSong.length = 0;
                                        // An order that cannot be parsed leaves the field at its
                                        // initial value, rather than setting it to 0 as
                                        // toUserFavPlaylist does.
                                        try {
                                            favSong.order = Integer.parseInt(song.order);
                                        } catch (Exception e) {

                                        }
                                        // Song names pass through FileUtils.fromtName before being
                                        // stored, as the playlist name does in the else branch.
                                        favSong.song_name = FileUtils.fromtName(song.song_name);
                                        favSong.expandStr = "";
                                        listTemp.add(favSong);
                                    }

                                    addCreatePlRelateData(UserHelper.getUid(), playlist.albumId, listTemp);

                                    // This branch only dismisses the dialog: no toast is shown and
                                    // no server recount is requested.
                                    dismissProgressDialog(loadingDialog);

                                } else {
                                    // Without local songs, the playlist row is written with an
                                    // estimated count: the old numOfSongs plus the added songs, so
                                    // 20 + 3 = 23.
                                    CollectPlaylistItem playlistItem = new CollectPlaylistItem();
                                    playlistItem.uid = personInfo.uid;
                                    playlistItem.playlistType = 2;
                                    playlistItem.playlist_id = playlist.albumId;
                                    playlistItem.name = FileUtils.fromtName(playlist.name);
                                    playlistItem.cover = playlist.cover;
                                    playlistItem.songs_cnts = playlist.numOfSongs + list.size();

                                    // updateData stores the row on the worker thread before the UI
                                    // thread shows the toast.
                                    CollectPlaylistDao.updateData(playlistItem);

                                    dismissProgressDialog(loadingDialog);
                                    ThreadUtil.runUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(67));

                                            // A fresh request then replaces the estimate with the
                                            // server's own count and broadcasts
                                            // CollectCreatePlaylist.
                                            UserPresenter.checkCreatePlData(playlistItem);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // On failure only the dialog is dismissed, plus a localized toast for code
                        // -2; the ids saved to preferences above are kept.
                        dismissProgressDialog(loadingDialog);
                        if (code == -2) {
                            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(334));
                        }
                    }
                });
    }

    // 在线歌单歌曲 添加或移除 更新歌单数据
    public static void upDateOnlineFavPlRelateData(String uid, List<CollectOnlineFavSong> songs) {
        // Ignored when uid is empty or songs is null; an empty list is passed through to
        // clearAndaddData.
        if (TextUtils.isEmpty(uid) || songs == null) {
            return;
        }
        // Replaces the user's stored online-favourite songs with the given list.
        CollectOnlineFavDao.clearAndaddData(uid, songs);

        // Marks the user's online-favourite songs as cached, whatever the size of the list.
        UserHelper.saveOnlineFavPlCacheInfo(uid, true);
    }

}
