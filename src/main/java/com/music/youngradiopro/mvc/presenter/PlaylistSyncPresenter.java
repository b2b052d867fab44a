/*
 * Static entry points that keep the signed-in user's library in step between the server and the
 * local database. Upload methods gather local rows on a background thread via
 * ThreadUtils.scheduleNow and send them from the UI thread through ApiRequests. On success they
 * set a per-user sync flag and pull the server copy back. Refresh methods merge server data into
 * the DAOs, while replace methods overwrite the user's rows. Both then set a saved-to-DB flag and
 * may send a local broadcast. All flags live in one JSON map of UserInfoBean under
 * KEY_LOGIN_USERS, keyed by the uid in KEY_CURRENT_UID, and each update rewrites the whole map.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;
import android.text.TextUtils;

import analytics.JsonUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;
import database.FavoriteSongDao;
import database.OnlinePlaylistSongDao;
import database.PlaylistSongDao;
import app.database.PlaylistDao;
import app.database.RecentlyPlayedDao;
import app.database.VideoDao;
import app.lifecycle.LocalBroadcastHelper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.DownloadListBean;
import com.music.youngradiopro.mvc.model.FavoritePlaylistBean;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;
import com.music.youngradiopro.mvc.model.LocalSongRecordBean;
import com.music.youngradiopro.mvc.model.MyDlMediaBean;
import com.music.youngradiopro.mvc.model.PlaylistExtraBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.mvc.model.PlaylistSongBean;
import com.music.youngradiopro.mvc.model.PlaylistSongsDataBean;
import com.music.youngradiopro.mvc.model.PlaylistSongsResponseBean;
import com.music.youngradiopro.mvc.model.PlaylistsBean;
import com.music.youngradiopro.mvc.model.RecentSongUploadBean;
import com.music.youngradiopro.mvc.model.RecentlyPlayedBean;
import com.music.youngradiopro.mvc.model.RecentlyPlayedResponseBean;
import com.music.youngradiopro.mvc.model.UploadPlaylistBean;
import com.music.youngradiopro.mvc.model.UploadSongBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistSyncPresenter {
    /**
     * Returns the current user's recently-played sync flag from the stored user map. It returns
     * false when the uid is absent from the map, when the JSON fails to parse, or when the entry
     * is null (the null throws inside the try). Callers therefore cannot tell "not synced" apart
     * from "no record".
     */
    public static boolean isRecentlyPlayedSynced(){
        String tempUid= PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
        String jsonString=PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        try{
            Map<String, UserInfoBean> recordMap = SyncHelper.parseUserMap(jsonString);
            if (recordMap.containsKey(tempUid)){
                UserInfoBean record = recordMap.get(tempUid);
                return  record.isSuccess_Sync_RecentlyPlayed;
            }
        }catch (Exception e){

        }
        return  false;
    }

    /**
     * Same lookup as isRecentlyPlayedSynced, but for isSuccess_Sync_CollectPlaylist, which
     * syncCollectPlaylistFlag sets after a favorites upload succeeds.
     */
    public static boolean isCollectPlaylistSynced(){
        String tempUid= PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
        String jsonString=PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        try{
            Map<String, UserInfoBean> recordMap = SyncHelper.parseUserMap(jsonString);
            if (recordMap.containsKey(tempUid)){
                UserInfoBean record = recordMap.get(tempUid);
                return  record.isSuccess_Sync_CollectPlaylist;
            }
        }catch (Exception e){

        }
        return  false;
    }

    /**
     * Same lookup for isSuccess_Sync_Mydl, which syncMydlFlag sets after uploadLocalDownloads
     * succeeds.
     */
    public static boolean isMydlSynced(){
        String tempUid= PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
        String jsonString=PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        try{
            Map<String, UserInfoBean> recordMap = SyncHelper.parseUserMap(jsonString);
            if (recordMap.containsKey(tempUid)){
                UserInfoBean record = recordMap.get(tempUid);
                return  record.isSuccess_Sync_Mydl;
            }
        }catch (Exception e){

        }
        return  false;
    }
    /**
     * Called from the success path of uploadFavoriteSongs. It parses the whole user map, sets the
     * recently-played flag and writes the entire map back. Any other change to KEY_LOGIN_USERS
     * made between this read and this write is replaced by the map read here.
     * refreshRecentlyPlayed runs only when the write happened; a missing uid, a null entry or a
     * parse failure skips both the write and the refresh.
     */
    private static void syncRecentlyPlayedFlag(){
        String tempString =PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
        String jsonString=PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        boolean isSuccess=false;
        try{
            Map<String, UserInfoBean> recordMap = SyncHelper.parseUserMap(jsonString);
            if (recordMap.containsKey(tempString)){
                UserInfoBean record = recordMap.get(tempString);
                if(record!=null) {
                    record.isSuccess_Sync_RecentlyPlayed=true;
                    String updatedMapString = JsonUtils.mapToJson(recordMap);
                    PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedMapString);
                    isSuccess=true;
                }
            }
        }catch (Exception e){
        }
        PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        if (isSuccess){
            refreshRecentlyPlayed();
        }
    }
    /**
     * Called after either uploadFavorites variant succeeds. It sets isSuccess_Sync_CollectPlaylist
     * the same way, then starts two independent pulls, favorite songs and playlists, whose saves
     * finish in no fixed order.
     */
    private static void syncCollectPlaylistFlag(){
        String tempString =PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
        String jsonString=PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        boolean isSuccess=false;
        try{
            Map<String, UserInfoBean> recordMap = SyncHelper.parseUserMap(jsonString);
            if (recordMap.containsKey(tempString)){
                UserInfoBean record = recordMap.get(tempString);
                if(record!=null) {
                    record.isSuccess_Sync_CollectPlaylist=true;
                    String updatedMapString = JsonUtils.mapToJson(recordMap);
                    PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedMapString);
                    isSuccess=true;
                }
            }
        }catch (Exception e){
        }
        PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        if (isSuccess){
            refreshFavoritePlaylistSongs();
            refreshPlaylists();
        }

    }
    /**
     * Called after uploadLocalDownloads succeeds. It sets isSuccess_Sync_Mydl and then refreshes
     * the download list. A null entry throws into the catch, so neither the write nor the refresh
     * happens.
     */
    private static void syncMydlFlag(){
        String tempString =PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
        String jsonString=PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        boolean isSuccess=false;
        try{
            Map<String, UserInfoBean> recordMap = SyncHelper.parseUserMap(jsonString);
            if (recordMap.containsKey(tempString)){
                UserInfoBean record = recordMap.get(tempString);
                record.isSuccess_Sync_Mydl=true;
                String updatedMapString = JsonUtils.mapToJson(recordMap);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedMapString);
                isSuccess=true;
            }
        }catch (Exception e){
        }
        PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_LOGIN_USERS,"");
        if (isSuccess){
            refreshDownloadList();
        }
    }
    /**
     * 上传所有的个人收藏数据到服务器
     */
    public static void uploadFavorites() {
        // Builds three payloads on a background thread. append1 holds the secondary playlist's
        // songs as JSON. append8 holds every local favorite playlist with its songs as JSON.
        // append4 holds the album playlist ids. Each stays an empty string when its source is
        // empty. The request itself is made on the UI thread, and only a success goes on to
        // syncCollectPlaylistFlag.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                String append1 = "";
                if (PlaylistDbHelper.countSecondaryPlaylistSongs() != 0) {
                    List<UploadSongBean> fevorites1 = new ArrayList<>();
                    Playlist favoritesList = PlaylistDbHelper.findSecondaryPlaylist();
                    List<Song> songList = favoritesList.songs;
                    for (Song songFromDb : songList) {
                        UploadSongBean favoriteBean = new UploadSongBean();
                        favoriteBean.youtube_id = songFromDb.youtube_id;
                        favoriteBean.song_name = songFromDb.song_name;
                        // Converts updatedAt from milliseconds to whole seconds by integer
                        // division and sends it as text, e.g. 12345678 ms becomes "12345".
                        long timestamp_l = songFromDb.updatedAt.getTime();
                        timestamp_l = timestamp_l / 1000;
                        favoriteBean.fav_timestamp = timestamp_l + "";
                        fevorites1.add(favoriteBean);
                    }
                    append1 = JsonUtils.listToJson(fevorites1);
                }

                String append8 = "";
                if (PlaylistDbHelper.countAllFavorites() != 0) {
                    List<UploadPlaylistBean> playlist = new ArrayList<>();
                    List<LocalSongList> localPlaylists = PlaylistDbHelper.getAllFavorites();
                    for (LocalSongList localSongList : localPlaylists) {
                        UploadPlaylistBean plylist2 = new UploadPlaylistBean();
                        plylist2.songs = new ArrayList<>();
                        plylist2.name = localSongList.name;
                        // The playlist entry is added before its songs are read, so a local
                        // playlist with no songs is still uploaded by name with an empty song
                        // list.
                        playlist.add(plylist2);
                        List<LocalSong2> songsInPlaylist = PlaylistDbHelper.querySongsByIndex(localSongList.id);
                        if (songsInPlaylist.size() > 0) {
                            // The song list is reversed in place before conversion, so songs go up
                            // in the opposite order to the one querySongsByIndex returned. Rows
                            // without a youtubeId are left out.
                            Collections.reverse(songsInPlaylist);
                            for (LocalSong2 createdSong : songsInPlaylist) {
                                if (!TextUtils.isEmpty(createdSong.youtubeId)) {
                                    UploadSongBean favoriteBean1 = new UploadSongBean();
                                    favoriteBean1.youtube_id = createdSong.youtubeId;
                                    favoriteBean1.song_name = createdSong.title;
                                    // lastModify is treated as milliseconds and cut to seconds the
                                    // same way as updatedAt above.
                                    long timestamp_l = createdSong.lastModify;
                                    timestamp_l = timestamp_l / 1000;
                                    favoriteBean1.fav_timestamp = timestamp_l + "";
                                    plylist2.songs.add(favoriteBean1);
                                }
                            }

                        }
                    }
                    append8 = JsonUtils.listToJson(playlist);
                }


                String append4 = "";
                // Album playlist ids are appended into one string in list order. With exactly one
                // album the string is that album's id; with none it stays empty.
                List<Playlist> albumList = PlaylistDbHelper.getAlbumPlaylists();
                if (albumList.size() > 0) {
                    if (albumList.size() == 1) {
                        append4 = albumList.get(0).albumId;
                    } else {
                        for (int i = 0; i < albumList.size(); i++) {
                            Playlist playlist2 = albumList.get(i);
                            String albumId = playlist2.albumId;
                            if (i != albumList.size() - 1) {
                                append4 += albumId + "";
                            } else {
                                append4 += albumId;
                            }
                        }
                    }
                }
                String a_favor1 = TextUtils.isEmpty(append1) ? "" : "";
                String a_favor4 = TextUtils.isEmpty(append8) ? "" : "";
                String a_favor5 = TextUtils.isEmpty(append4) ? "" : "";

                String playlistIds = "";
                String mPlaylistId = "";
                //歌单
                final String finalAppend5 = append8;
                ///歌
                final String finalAppend52 = append1;
                //专辑id
                String finalAppend53 = append4;


                String finalAppend54 = a_favor1;
                String finalAppend55 = a_favor4;
                String finalAppend56 = a_favor5;

                String finalPlaylistIds = playlistIds;
                String finalMPlaylistId = mPlaylistId;

                // The uid is read from preferences when this UI-thread task runs, not when the
                // payload was built. postNineStrings takes its arguments by position: uid, the
                // three a_favor values, the two empty id strings, then the songs JSON, the
                // playlists JSON and the album ids.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tempString = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
                        ApiRequests.postNineStrings(
                                tempString,
                                finalAppend54,
                                finalAppend55,
                                finalAppend56,
                                finalPlaylistIds,
                                finalMPlaylistId,
                                finalAppend52,
                                finalAppend5,
                                finalAppend53,
                                new ApiCallback() {
                                    // A failed upload is ignored: no flag is set, no pull is
                                    // started and nothing is retried here.
                                    @Override
                                    public void onFailure(int code, String result) {

                                    }

                                    @Override
                                    public void onSuccess(int code, String result) {
                                        syncCollectPlaylistFlag();
                                    }
                                }
                        );
                    }
                });
            }
        });
    }
    /**
     * 上传所有的个人收藏数据到服务器
     */
    public static void uploadFavorites(ApiCallback callback) {
        // Same payload and request as uploadFavorites(), but the outcome goes to the optional
        // callback. A failure is reported as code 500 with the server text; a success is reported
        // as 200 with an empty string.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                String append1 = "";
                if (PlaylistDbHelper.countSecondaryPlaylistSongs() != 0) {
                    List<UploadSongBean> fevorites1 = new ArrayList<>();
                    Playlist favoritesList = PlaylistDbHelper.findSecondaryPlaylist();
                    List<Song> songList = favoritesList.songs;
                    for (Song songFromDb : songList) {
                        UploadSongBean favoriteBean = new UploadSongBean();
                        favoriteBean.youtube_id = songFromDb.youtube_id;
                        favoriteBean.song_name = songFromDb.song_name;
                        long timestamp_l = songFromDb.updatedAt.getTime();
                        timestamp_l = timestamp_l / 1000;
                        favoriteBean.fav_timestamp = timestamp_l + "";
                        fevorites1.add(favoriteBean);
                    }
                    append1 = JsonUtils.listToJson(fevorites1);
                }

                String append8 = "";
                if (PlaylistDbHelper.countAllFavorites() != 0) {
                    List<UploadPlaylistBean> playlist = new ArrayList<>();
                    List<LocalSongList> localPlaylists = PlaylistDbHelper.getAllFavorites();
                    for (LocalSongList localSongList : localPlaylists) {
                        UploadPlaylistBean plylist2 = new UploadPlaylistBean();
                        plylist2.songs = new ArrayList<>();
                        plylist2.name = localSongList.name;
                        playlist.add(plylist2);
                        List<LocalSong2> songsInPlaylist = PlaylistDbHelper.querySongsByIndex(localSongList.id);
                        if (songsInPlaylist.size() > 0) {
                            Collections.reverse(songsInPlaylist);
                            for (LocalSong2 createdSong : songsInPlaylist) {
                                if (!TextUtils.isEmpty(createdSong.youtubeId)) {
                                    UploadSongBean favoriteBean1 = new UploadSongBean();
                                    favoriteBean1.youtube_id = createdSong.youtubeId;
                                    favoriteBean1.song_name = createdSong.title;
                                    long timestamp_l = createdSong.lastModify;
                                    timestamp_l = timestamp_l / 1000;
                                    favoriteBean1.fav_timestamp = timestamp_l + "";
                                    plylist2.songs.add(favoriteBean1);
                                }
                            }

                        }
                    }
                    append8 = JsonUtils.listToJson(playlist);
                }


                String append4 = "";
                List<Playlist> albumList = PlaylistDbHelper.getAlbumPlaylists();
                if (albumList.size() > 0) {
                    if (albumList.size() == 1) {
                        append4 = albumList.get(0).albumId;
                    } else {
                        for (int i = 0; i < albumList.size(); i++) {
                            Playlist playlist2 = albumList.get(i);
                            String albumId = playlist2.albumId;
                            if (i != albumList.size() - 1) {
                                append4 += albumId + "";
                            } else {
                                append4 += albumId;
                            }
                        }
                    }
                }
                String a_favor1 = TextUtils.isEmpty(append1) ? "" : "";
                String a_favor4 = TextUtils.isEmpty(append8) ? "" : "";
                String a_favor5 = TextUtils.isEmpty(append4) ? "" : "";

                String playlistIds = "";
                String mPlaylistId = "";
                //歌单
                final String finalAppend5 = append8;
                ///歌
                final String finalAppend52 = append1;
                //专辑id
                String finalAppend53 = append4;


                String finalAppend54 = a_favor1;
                String finalAppend55 = a_favor4;
                String finalAppend56 = a_favor5;

                String finalPlaylistIds = playlistIds;
                String finalMPlaylistId = mPlaylistId;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tempString = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
                        ApiRequests.postNineStrings(
                                tempString,
                                finalAppend54,
                                finalAppend55,
                                finalAppend56,
                                finalPlaylistIds,
                                finalMPlaylistId,
                                finalAppend52,
                                finalAppend5,
                                finalAppend53,
                                new ApiCallback() {
                                    @Override
                                    public void onFailure(int code, String result) {
                                       if(callback!=null){
                                           callback.onFailure(500,result);
                                       }
                                    }

                                    @Override
                                    public void onSuccess(int code, String result) {
                                        // syncCollectPlaylistFlag only starts the pulls, so
                                        // callback.onSuccess fires before the refreshed favorites
                                        // and playlists are saved.
                                        syncCollectPlaylistFlag();
                                        if(callback!=null){
                                            callback.onSuccess(200,"");
                                        }
                                    }
                                }
                        );
                    }
                });
            }
        });
    }
    /**
     * 上传本地下载的歌曲列表
     */
    public static void uploadLocalDownloads() {
        // Collects every downloaded item from MediaListUtils on a background thread. Each item
        // becomes a MyDlMediaBean whose title, type, id, date and size come from FileIntentHelper
        // and from the file at the item's address. The list is posted with the current uid from
        // the UI thread, and an empty list is still posted. Success sets the download sync flag
        // and pulls the server's download list; failure is ignored.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<MyDlMediaBean> myDLMediaEntities2 = new ArrayList<>();
                List<DownloadVideoBean> allLocalFiles = MediaListUtils.getDownloadedItems();
                for (DownloadVideoBean localFileBean : allLocalFiles) {
                    MyDlMediaBean myDLMediaEntity = new MyDlMediaBean();

                    File file = new File(localFileBean.getAddress());
                    myDLMediaEntity.title = FileIntentHelper.getDisplayFileName(localFileBean, file);
                    myDLMediaEntity.video_type = FileIntentHelper.getFileTypeLabel(file);
                    myDLMediaEntity.ytbid = FileIntentHelper.getTrimmedYoutubeId(localFileBean);
                    String updateTime = FileIntentHelper.formatModifiedTime(file);
                    // The date field is the file's modified time, a space, then its modified date,
                    // both formatted by FileIntentHelper.
                    updateTime = updateTime + " " + FileIntentHelper.formatModifiedDate(file);
                    myDLMediaEntity.date = updateTime;
                    String fileSize = FileIntentHelper.getFormattedFileSize(file);
                    myDLMediaEntity.size = fileSize;
                    myDLMediaEntities2.add(myDLMediaEntity);

                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tempString = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
                        ApiRequests.postStringAndBeanList(tempString, myDLMediaEntities2, new ApiCallback() {
                            @Override
                            public void onFailure(int code, String result) {


                            }

                            @Override
                            public void onSuccess(int code, String result) {
                                syncMydlFlag();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Starts the four pulls in sequence. Each returns once its request is issued, so their
     * database saves and broadcasts can arrive in any order.
     */
    private static void refreshAll(){
        //最近播放的列表
        refreshRecentlyPlayed();
        //同步我下载的音乐
        refreshDownloadList();
        //获取个人喜欢的歌单 以及里面所有的歌
        refreshFavoritePlaylistSongs();
        //获取我的歌单的私歌单、云歌单、收藏的歌单
        refreshPlaylists();
    }
    /**
     * 获取个人喜欢的歌单 以及里面所有的歌
     */
    public static void refreshFavoritePlaylistSongs(){
        // Merging refresh that always sends FAVORITES_CHANGED once the save completes.
        refreshFavoritePlaylistSongs(true);
    }


    /**
     * 刷新个人喜欢的歌单 以及里面所有的歌
     */
    public static void refreshFavoritePlaylistSongs(boolean sendBroadCase) {
        // Requires a signed-in user; without one nothing is requested. The favorite playlist id
        // fav_plid is posted, and the reply must contain data.songs_info or the method stops
        // silently. Songs are tagged with the uid and a shared extra-field JSON, then inserted
        // with insertAll, which adds to the existing rows rather than clearing them. The database
        // write runs on a scheduled background thread, then markFavoriteSaved sets the saved flag
        // and optionally broadcasts.
        UserInfoBean id = SyncHelper.getUserInfo();
        if(id==null) return;
        ApiRequests.postNonEmptyString(id.fav_plid, new ApiCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {

            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                final FavoritePlaylistBean favoriteResponse = JsonUtils.fromJson(responseBody, FavoritePlaylistBean.class);
                if (favoriteResponse == null || favoriteResponse.data == null || favoriteResponse.data.songs_info == null) {
                    return;
                }
                // 耗时操作
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {

                        List<FavoriteSongBean> songs_info =favoriteResponse.data.songs_info;
                        // The same body is parsed a second time as PlaylistExtraBean and
                        // reserialized, so every song row carries one shared copy of those extra
                        // fields in expandStr.
                        PlaylistExtraBean extraBean = JsonUtils.fromJson(responseBody, PlaylistExtraBean.class);
                        String ext= JsonUtils.toJson(extraBean);
                        for (FavoriteSongBean songBean : songs_info) {
                            songBean.uid=id.uid;
                            songBean.expandStr=ext;
                        }
                        FavoriteSongDao.insertAll(songs_info);

                        markFavoriteSaved(sendBroadCase);
                    }
                });
            }
        });
    }

    /**
     * 获取个人喜欢的歌单 以及里面所有的歌，覆盖本地旧数据
     */
    public static void replaceFavoritePlaylistSongs(boolean sendBroadCase) {
        // Same request and tagging as refreshFavoritePlaylistSongs, except the rows are written
        // with replaceAll keyed by the uid. The user's stored favorites are therefore overwritten
        // by the server list.
        UserInfoBean id = SyncHelper.getUserInfo();
        if(id==null) return;
        ApiRequests.postNonEmptyString(id.fav_plid, new ApiCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {

            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                final FavoritePlaylistBean favoriteResponse = JsonUtils.fromJson(responseBody, FavoritePlaylistBean.class);
                if (favoriteResponse == null || favoriteResponse.data == null || favoriteResponse.data.songs_info == null) {
                    return;
                }
                // 耗时操作
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {

                        List<FavoriteSongBean> songs_info =favoriteResponse.data.songs_info;
                        PlaylistExtraBean extraBean = JsonUtils.fromJson(responseBody, PlaylistExtraBean.class);
                        String ext= JsonUtils.toJson(extraBean);
                        for (FavoriteSongBean songBean : songs_info) {
                            songBean.uid=id.uid;
                            songBean.expandStr=ext;
                        }
                        // An empty songs_info still reaches replaceAll, whereas a null one has
                        // already returned without touching the table.
                        FavoriteSongDao.replaceAll(id.uid,songs_info);

                        markFavoriteSaved(sendBroadCase);
                    }
                });
            }
        });
    }

    /**
     * 获取个人云歌单、个人创建歌单、个人喜欢的歌单
     */
    public static void refreshPlaylists() {
        //个人云歌单、个人创建歌单、个人喜欢的歌单
        fetchPlaylists(true);
    }
    /**
     * Pulls the user's playlists and merges them in with insertAll. Favorite playlists are stored
     * with playlistType 1 and self-created ones with 2; type 2 rows are the ones updateSongsCount
     * and PlaylistCreateTask work on. Each list is skipped when null, yet markCreateAndOnlineSaved
     * still runs, so the saved flag is set even if the reply held neither list.
     */
    public static void fetchPlaylists(boolean sendBroadCase) {
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if(userInfo==null) return;
        ApiRequests.requestPlaylists(userInfo.uid, new ApiCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s) {
                PlaylistsBean playlistsResponse = JsonUtils.fromJson(s, PlaylistsBean.class);

                if (playlistsResponse == null || playlistsResponse.data == null) {
                    return;
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        List<PlaylistBean> favorites = playlistsResponse.data.fav_playlist_info;
                        if(favorites!=null){
                            for (PlaylistBean favorite : favorites) {
                                favorite.uid= userInfo.uid;
                                favorite.playlistType=1;
                            }
                            PlaylistDao.insertAll(favorites);
                        }

                        List<PlaylistBean> myCreateds = playlistsResponse.data.own_create_playlist_info;
                        if(myCreateds!=null){
                            for (PlaylistBean myCreated : myCreateds) {
                                myCreated.uid= userInfo.uid;
                                myCreated.playlistType=2;
                            }
                            PlaylistDao.insertAll(myCreateds);
                        }

                        markCreateAndOnlineSaved(sendBroadCase);
                    }
                });
            }
        });
    }

    /**
     * Overwrite counterpart of fetchPlaylists. replaceAll is called per user and per type, so a
     * null list leaves that type's stored rows untouched, while an empty list is handed to
     * replaceAll.
     */
    public static void replacePlaylists(boolean sendBroadCase) {
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if(userInfo==null) return;
        ApiRequests.requestPlaylists(userInfo.uid, new ApiCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s) {
                PlaylistsBean playlistsResponse = JsonUtils.fromJson(s, PlaylistsBean.class);

                if (playlistsResponse == null || playlistsResponse.data == null) {
                    return;
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        List<PlaylistBean> favorites = playlistsResponse.data.fav_playlist_info;
                        if(favorites!=null){
                            for (PlaylistBean favorite : favorites) {
                                favorite.uid= userInfo.uid;
                                favorite.playlistType=1;
                            }
                            PlaylistDao.replaceAll(userInfo.uid,1,favorites);
                        }

                        List<PlaylistBean> myCreateds = playlistsResponse.data.own_create_playlist_info;
                        if(myCreateds!=null){
                            for (PlaylistBean myCreated : myCreateds) {
                                myCreated.uid= userInfo.uid;
                                myCreated.playlistType=2;
                            }
                            PlaylistDao.replaceAll(userInfo.uid,2,myCreateds);
                        }

                        markCreateAndOnlineSaved(sendBroadCase);
                    }
                });
            }
        });
    }

    /**
     * Same overwrite as replacePlaylists, plus an ApiCallback2 for the caller. A request failure
     * reports 500 with an empty message. Success is reported only after the rows are written and
     * the saved flag is set.
     */
    public static void refreshPlaylists(boolean sendBroadCase,ApiCallback2 apiCallback) {
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if(userInfo==null) return;
        ApiRequests.requestPlaylists(userInfo.uid, new ApiCallback() {
            @Override
            public void onFailure(int i, String s) {
                if(apiCallback!=null){
                    apiCallback.onFailure(500, "");
                }
            }

            @Override
            public void onSuccess(int i, String s) {
                PlaylistsBean playlistsResponse = JsonUtils.fromJson(s, PlaylistsBean.class);

                if (playlistsResponse == null || playlistsResponse.data == null) {
                    return;
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        List<PlaylistBean> favorites = playlistsResponse.data.fav_playlist_info;
                        if(favorites!=null){
                            for (PlaylistBean favorite : favorites) {
                                favorite.uid= userInfo.uid;
                                favorite.playlistType=1;
                            }
                            PlaylistDao.replaceAll(userInfo.uid,1,favorites);
                        }

                        List<PlaylistBean> myCreateds = playlistsResponse.data.own_create_playlist_info;
                        if(myCreateds!=null){
                            for (PlaylistBean myCreated : myCreateds) {
                                myCreated.uid= userInfo.uid;
                                myCreated.playlistType=2;
                            }
                            PlaylistDao.replaceAll(userInfo.uid,2,myCreateds);
                        }

                        markCreateAndOnlineSaved(sendBroadCase);

                        // Posting to the UI thread after markCreateAndOnlineSaved means the
                        // caller's onSuccess sees the database already updated.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(apiCallback!=null){
                                    apiCallback.onSuccess(200, "");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 刷新最近播放歌曲列表
     */
    public static void refreshRecentlyPlayed() {
        // Merging refresh of recently played songs with the broadcast turned on.
        refreshRecentlyPlayed(true);
    }
    /**
     * Unlike the other replies, the list is read from the top-level recently_played_info field
     * rather than from a data object. Each entry gets the uid and is merged with insertAll. A
     * missing user or a missing list ends the call without saving.
     */
    public static void refreshRecentlyPlayed(boolean sendBroadCase){

        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if(userInfo==null) return;
        ApiRequests.requestRecentlyPlayed(userInfo.uid,new ApiCallback() {

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s) {
                final RecentlyPlayedResponseBean saveResponse = JsonUtils.fromJson(s, RecentlyPlayedResponseBean.class);
                if (saveResponse == null || saveResponse.recently_played_info == null) {
                    return;
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {

                        List<RecentlyPlayedBean> recently_played_info =saveResponse.recently_played_info;
                        for (RecentlyPlayedBean recentlyPlayedBean : recently_played_info) {
                            recentlyPlayedBean.uid= userInfo.uid;
                        }
                        RecentlyPlayedDao.insertAll(recently_played_info);

                        markRecentlyPlayedSaved(sendBroadCase);
                    }
                });
            }
        });
    }

    /**
     * 获取最近播放歌曲列表，覆盖本地旧数据
     */
    public static void replaceRecentlyPlayed(boolean sendBroadCase){

        // Overwrite variant: the same reply is written with replaceAll for this uid instead of
        // insertAll.
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if(userInfo==null) return;
        ApiRequests.requestRecentlyPlayed(userInfo.uid,new ApiCallback() {

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s) {
                final RecentlyPlayedResponseBean saveResponse = JsonUtils.fromJson(s, RecentlyPlayedResponseBean.class);
                if (saveResponse == null || saveResponse.recently_played_info == null) {
                    return;
                }
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {

                        List<RecentlyPlayedBean> recently_played_info =saveResponse.recently_played_info;
                        for (RecentlyPlayedBean recentlyPlayedBean : recently_played_info) {
                            recentlyPlayedBean.uid= userInfo.uid;
                        }
                        RecentlyPlayedDao.replaceAll(userInfo.uid,recently_played_info);

                        markRecentlyPlayedSaved(sendBroadCase);
                    }
                });
            }
        });
    }

    /**
     * Merging refresh of the download list with the broadcast turned on.
     */
    public static void refreshDownloadList() {
        refreshDownloadList(true);
    }
    /**
     * 获取下载列表
     */
    public static void refreshDownloadList(boolean sendBroadCase) {
        // The list comes from data.dl_list, and any missing level stops the call without saving.
        // Items get the uid and are merged into VideoDao, then markMydlSaved runs.
        UserInfoBean uid = SyncHelper.getUserInfo();
        if(uid==null) return;
        ApiRequests.requestDownloadList(uid.uid, new ApiCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s) {
                DownloadListBean mydlBean = JsonUtils.fromJson(s, DownloadListBean.class);
                if (mydlBean == null || mydlBean.data == null || mydlBean.data.dl_list == null) return;
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        List<SongItemBean> dl_list = mydlBean.data.dl_list;
                        for (SongItemBean downloadItem : dl_list) {
                            downloadItem.uid=uid.uid;
                        }
                        //保存到数据库
                        VideoDao.insertAll(dl_list);
                        markMydlSaved(sendBroadCase);
                    }
                });
            }
        });

    }

    /**
     * 获取下载列表，覆盖本地旧数据
     */
    public static void replaceDownloadList(boolean sendBroadCase) {
        // Same as refreshDownloadList, but VideoDao.replaceAll overwrites this uid's stored
        // download rows.
        UserInfoBean uid = SyncHelper.getUserInfo();
        if(uid==null) return;
        ApiRequests.requestDownloadList(uid.uid, new ApiCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(int i, String s) {
                DownloadListBean mydlBean = JsonUtils.fromJson(s, DownloadListBean.class);
                if (mydlBean == null || mydlBean.data == null || mydlBean.data.dl_list == null) return;
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        List<SongItemBean> dl_list = mydlBean.data.dl_list;
                        for (SongItemBean downloadItem : dl_list) {
                            downloadItem.uid=uid.uid;
                        }
                        //保存到数据库，覆盖原来旧的数据
                        VideoDao.replaceAll(uid.uid, dl_list);
                        markMydlSaved(sendBroadCase);
                    }
                });
            }
        });

    }

    /**
     * Records that the favorites reached the database, then optionally sends FAVORITES_CHANGED.
     * The stored map is parsed and the user's isSuccess_SaveToDb_FavoritSC flag is set. If parsing
     * fails or the uid is missing (get returns null and the assignment throws), the catch writes a
     * new map holding only this uid and the userInfo from getUserInfo. Entries for other users are
     * then dropped, and this path does not set the flag itself. The broadcast goes out on both
     * paths.
     */
    public static void markFavoriteSaved(boolean sendBroadCase) {
        //保存成功
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if (userInfo == null) return;
        String currentUserId = userInfo.uid;
        String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");
        try {
            Map<String, UserInfoBean> userMap = SyncHelper.parseUserMap(json);
            UserInfoBean currentUser = userMap.get(currentUserId);
            currentUser.isSuccess_SaveToDb_FavoritSC = true;
            String updatedJson = JsonUtils.mapToJson(userMap);
            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
        } catch (Exception e) {
            try {
                HashMap<String, UserInfoBean> userMap = new HashMap<>();
                userMap.put(currentUserId, userInfo);
                String updatedJson = JsonUtils.mapToJson(userMap);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
            } catch (Exception e2) {
            }
        }
        PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");
        if (sendBroadCase) {
            //发送更新通知
            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.FAVORITES_CHANGED);
        }
    }
    /**
     * Same pattern for isSuccess_SaveToDb_CreateAndOnlineFavorit. It sends PLAYLISTS_CHANGED when
     * asked, including after the fallback path.
     */
    private static void markCreateAndOnlineSaved(boolean sendBroadCase){
        //保存成功
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if (userInfo == null) return;
        String currentUserId = userInfo.uid;
        String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");
        try {
            Map<String, UserInfoBean> userMap = SyncHelper.parseUserMap(json);
            UserInfoBean currentUser = userMap.get(currentUserId);
            currentUser.isSuccess_SaveToDb_CreateAndOnlineFavorit = true;
            String updatedJson = JsonUtils.mapToJson(userMap);
            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
        } catch (Exception e) {
            try {
                HashMap<String, UserInfoBean> userMap = new HashMap<>();
                userMap.put(currentUserId, userInfo);
                String updatedJson = JsonUtils.mapToJson(userMap);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
            } catch (Exception e2) {
            }
        }
        PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");
        if (sendBroadCase) {
            //发送更新通知
            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLISTS_CHANGED);
        }
    }
    /**
     * Same pattern for isSuccess_SaveToDb_Mydl, sending DOWNLOADS_CHANGED.
     */
    private static void markMydlSaved(boolean sendBroadCase){
        //保存成功
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if (userInfo == null) return;
        String currentUserId = userInfo.uid;
        String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");
        try {
            Map<String, UserInfoBean> userMap = SyncHelper.parseUserMap(json);
            UserInfoBean currentUser = userMap.get(currentUserId);
            currentUser.isSuccess_SaveToDb_Mydl = true;
            String updatedJson = JsonUtils.mapToJson(userMap);
            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
        } catch (Exception e) {
            try {
                HashMap<String, UserInfoBean> userMap = new HashMap<>();
                userMap.put(currentUserId, userInfo);
                String updatedJson = JsonUtils.mapToJson(userMap);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
            } catch (Exception e2) {
            }
        }
        PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");

        if (sendBroadCase) {
            //发送更新通知
            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOADS_CHANGED);
        }
    }
    /**
     * Same pattern for isSuccess_SaveToDb_RecentlyPlayed, sending RECENTLY_PLAYED_CHANGED.
     */
    private static void markRecentlyPlayedSaved(boolean sendBroadCase){
        //保存成功
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if (userInfo == null) return;
        String currentUserId = userInfo.uid;
        String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");
        try {
            Map<String, UserInfoBean> userMap = SyncHelper.parseUserMap(json);
            UserInfoBean currentUser = userMap.get(currentUserId);
            currentUser.isSuccess_SaveToDb_RecentlyPlayed = true;
            String updatedJson = JsonUtils.mapToJson(userMap);
            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
        } catch (Exception e) {
            try {
                HashMap<String, UserInfoBean> userMap = new HashMap<>();
                userMap.put(currentUserId, userInfo);
                String updatedJson = JsonUtils.mapToJson(userMap);
                PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);
            } catch (Exception e2) {
            }
        }
        PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");

        //发送更新通知
        if (sendBroadCase) {
            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.RECENTLY_PLAYED_CHANGED);
        }
    }

    /**
     * 上传个人喜欢的歌曲
     */
    public static void uploadFavoriteSongs() {
        // Needs a signed-in user before any work is scheduled. The primary playlist's songs are
        // reduced to youtube id, name and artist on a background thread, then posted with the
        // current uid from the UI thread. Success goes to syncRecentlyPlayedFlag, which sets the
        // recently-played sync flag and pulls the recently played list. Failure changes nothing.
        UserInfoBean id = SyncHelper.getUserInfo();
        if(id==null) return;
        // 耗时操作
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<Song> list = PlaylistDbHelper.getPrimarySongs();
                List<RecentSongUploadBean> listUp = new ArrayList<>();
                for (Song song : list) {
                    RecentSongUploadBean uploadBean = new RecentSongUploadBean();
                    uploadBean.yid = song.youtube_id;
                    uploadBean.song_name = song.song_name;
                    uploadBean.artist_name = song.artist_name;
                    listUp.add(uploadBean);
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tempString =PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID,"");
                        ApiRequests.postStringAndSongList(tempString, listUp, new ApiCallback() {

                            @Override
                            public void onFailure(int i, String s) {

                            }

                            @Override
                            public void onSuccess(int i, String s) {
                                syncRecentlyPlayedFlag();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * 保持自己创建或收藏的歌单里面的歌曲
     * @param uid
     * @param playlistId
     * @param localPlaylistItemModel
     */
    public static void saveLocalPlaylistSongs(String uid, String playlistId, List<PlaylistSongBean> localPlaylistItemModel){
        // 参数校验
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId) || localPlaylistItemModel == null) {
            // An empty uid or playlist id, or a null list, ends here. An empty list is accepted
            // and replaces the playlist's songs with none, leaving a stored count of 0.
            return;
        }
        // 保持自己创建或收藏的歌单里面的歌曲到数据库里面
        PlaylistSongDao.replaceAll(uid,playlistId,localPlaylistItemModel);
        // 更新歌单歌曲数
        PlaylistDao.updateSongsCount(uid,2,playlistId,localPlaylistItemModel.size());
        // The stored count is the list size, including any repeated songs. The pair flag is set
        // for the current uid from SyncHelper, not for the uid argument. PlaylistCreateTask checks
        // isPairFlagSet with the current uid and album id to decide whether to append songs
        // locally.
        SyncHelper.saveFlagByPair(SyncHelper.getCurrentUid(), playlistId, true);
    }

    /**
     * 保存本地歌曲列表
     * @param code
     * @param videoList
     */
    public static void saveLocalSongsList(String code, List<LocalSongRecordBean> videoList) {
        // Skips an empty code or a null list. The rows under this code are overwritten first, and
        // only after that call returns is the flag keyed by the code set to true.
        if (TextUtils.isEmpty(code) || videoList == null) {
            return;
        }
        OnlinePlaylistSongDao.replaceAll(code, videoList);
        SyncHelper.saveFlagByKey(code, true);
    }

    /**
     * Appends songs to a self-created playlist, then recounts. The count is taken after the insert
     * from SyncHelper.loadDistinctVideoRecords, so the stored value follows what that method
     * returns rather than old count plus list size.
     */
    public static void updatePlaylistSongs(String uid,String playlistId,List<PlaylistSongBean> localPlaylistItemModel){
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId) || localPlaylistItemModel == null) {
            return;
        }
        PlaylistSongDao.insertAll(localPlaylistItemModel);
        PlaylistDao.updateSongsCount(uid,2,playlistId,SyncHelper.loadDistinctVideoRecords(uid, playlistId).size());
    }

    /**
     * 删除本地创建和收藏里面的歌曲
     * @param uid
     * @param playlistId
     * @param playlistSongs
     */
    public static void removeLocalPlaylistSongs(String uid,String playlistId,List<PlaylistSongBean> playlistSongs){
        // Deletes the given rows and recounts the same way as updatePlaylistSongs. The guard
        // mirrors saveLocalPlaylistSongs.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId) || playlistSongs == null) {
            return;
        }
        PlaylistSongDao.deleteBeans(playlistSongs);
        PlaylistDao.updateSongsCount(uid,2,playlistId,SyncHelper.loadDistinctVideoRecords(uid, playlistId).size());
    }

    /**
     * Wraps addSongsToPlaylist with a callback that toasts the server message on failure and shows
     * nothing on success. pid also picks the local favorites action in SongSyncCallback.
     */
    public static void addSongsToPlaylistDefault(Context context, int pid, List<Song> mSongs) {
        addSongsToPlaylist(context, pid, mSongs, new LoadCallback() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShortToast(s);
            }

            @Override
            public void onSuccess(int i, Object o) {
                System.out.println();
            }
        });
    }

    public static void addSongsToPlaylist(Context context, int pid, List<Song> mSongs, LoadCallback loadCallback) {
        // Requires a callback, a context and at least one song. An empty list, or a missing user
        // below, returns without showing the dialog or calling the callback.
        if (loadCallback == null || context == null || mSongs == null || mSongs.size() == 0) {
            return;
        }
        UserInfoBean uid = SyncHelper.getUserInfo();
        if(uid==null) return;
        //拼接youtubeids
        String youtubeIds = "";
        // Song youtube ids are concatenated in list order; a single song gives just its id.
        if (mSongs.size() == 1) {
            youtubeIds += mSongs.get(0).youtube_id;
        } else {
            for (int i = 0; i < mSongs.size(); i++) {
                Song mFav = mSongs.get(i);
                if (i != mSongs.size() - 1) {
                    youtubeIds += mFav.youtube_id + "";
                } else {
                    youtubeIds += mFav.youtube_id;
                }
            }
        }

        // The dialog is shown before the request. It is dismissed by SongSyncCallback on failure
        // or by SongSyncTask after the local write.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();


        // pid is sent as the second request argument and is also the mode of SongSyncCallback. A
        // value of 1 inserts the songs into the local favorites and 0 deletes them. Any other
        // value leaves the table as is but still reports success.
        ApiRequests.postMixedSeven(uid.uid, pid, "", youtubeIds, "", "", "",
                new SongSyncCallback(mSongs, uid, pid, loadingDialog, loadCallback, context));
    }

    /**
     * Asks the server to remove songs and passes the result straight to loadCallback. No dialog is
     * shown and no local row is changed here. Youtube ids are joined with commas, e.g. ids a and b
     * give "a,b"; the song id list comes from PlaylistUtils.joinSongIdList.
     */
    public static void deleteSongs(Context context, int pid, List<Song> mSongs, LoadCallback loadCallback) {
        UserInfoBean uid = SyncHelper.getUserInfo();
        if (uid == null) return;
        String youtubeIds = "";
        for (Song song : mSongs) {
            youtubeIds += (youtubeIds.isEmpty() ? "" : ",") + song.youtube_id;
        }
        ApiRequests.removeSongs(uid.uid, "" + pid, com.music.youngradiopro.util.PlaylistUtils.joinSongIdList(mSongs), youtubeIds, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String data) {
                loadCallback.onSuccess(code, data);
            }

            @Override
            public void onFailure(int code, String message) {
                loadCallback.onFailure(code, message);
            }
        });
    }
    /**
     * Package-level entry point that PlaylistCreatedTask calls after an album update.
     */
    static void refreshPlaylistSongCount(PlaylistBean playlistBean){
        fetchPlaylistSongCount(playlistBean);
    }
    private static void fetchPlaylistSongCount(PlaylistBean playlistBean) {

        // Posts the playlist id and sets songs_cnts on the caller's bean to the number of songs
        // returned, e.g. 12 entries give 12 even if the provisional count was 13. The row update
        // and the PLAYLIST_SONG_COUNT_CHANGED broadcast run on a background thread. A failure, or
        // a reply without data or songs_info, leaves both the bean and the row unchanged.
        ApiRequests.postNonEmptyString(playlistBean.playlist_id, new ApiCallback() {
            @Override
            public void onFailure(int code, String result) {


            }

            @Override
            public void onSuccess(int code, String result) {
                PlaylistSongsResponseBean playlistBeanResponse = JsonUtils.fromJson(result, PlaylistSongsResponseBean.class);
                if (playlistBeanResponse == null) {
                    return;
                }
                PlaylistSongsDataBean songsData = playlistBeanResponse.data;
                if (songsData != null) {
                    List<PlaylistSongBean> songs = songsData.songs_info;
                    if (songs != null) {
                        //设置字段
                        playlistBean.songs_cnts = songs.size();
                        // 耗时操作
                        ThreadUtils.scheduleNow(new Runnable() {
                            @Override
                            public void run() {
                                //保存到数据库
                                PlaylistDao.update(playlistBean);
                                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_SONG_COUNT_CHANGED);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Dismisses only a non-null dialog that is still showing, so a second call does nothing. Both
     * the callbacks and the background tasks call it.
     */
    static void hideLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Uploads the ids of all play-history radio entries as one string built on a background
     * thread; a null or empty history sends nothing. On success, isSuccess_Sync_Radiolist is set
     * in the stored map, but only when the current uid is already present. A parse failure is
     * swallowed.
     */
    public static void syncRadioList(){
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                ArrayList<RadioBean> songList = PlayHistoryUtils.getAllBeans();
                if(songList!=null&& songList.size()>0){
                    String newString="";
                    // Ids are appended in the order PlayHistoryUtils returns them.
                    for (int i=0;i<songList.size();i++) {
                        if(i==songList.size()-1){
                            newString +=songList.get(i).id;
                        }else {
                            newString +=songList.get(i).id+"";
                        }

                    }

                    ApiRequests.uploadRadioIds(SyncHelper.getCurrentUid(),newString, new ApiCallback() {
                        @Override
                        public void onFailure(int code, String result) {
                            UserInfoBean userInfo = SyncHelper.getUserInfo();
                            if(userInfo==null) return;
                            // Failure sets the flag to false on the object getUserInfo returns;
                            // nothing is written to preferences here.
                            userInfo.isSuccess_Sync_Radiolist=false;
                        }

                        @Override
                        public void onSuccess(int code, String result) {
                            String currentUserId = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_CURRENT_UID, "");

                            String json = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, "");

                            try {
                                Map<String, UserInfoBean> userMap = SyncHelper.parseUserMap(json);

                                if (userMap.containsKey(currentUserId)) {
                                    // Existing user found, update the flag
                                    UserInfoBean currentUser = userMap.get(currentUserId);
                                    currentUser.isSuccess_Sync_Radiolist=true;
                                    // Convert updated userMap back to JSON and store it
                                    String updatedJson = JsonUtils.mapToJson(userMap);

                                    PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_LOGIN_USERS, updatedJson);

                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts three independent uploads. Each schedules its own background work and, on success,
     * its own flag update and pull, so they can finish in any order.
     */
    public static void uploadAll() {
        uploadFavoriteSongs();
        uploadLocalDownloads();
        uploadFavorites();
    }

    /**
     * Same three calls as uploadAll.
     */
    private static void uploadAllData() {
        uploadFavoriteSongs();
        uploadLocalDownloads();
        uploadFavorites();
    }

    /**
     * 批量添加歌曲到歌单
     * @param context
     * @param playlist
     * @param songList
     */
    public static void addSongsToAlbum(Context context,Playlist playlist,List<Song> songList) {
        // Needs a context, a playlist with a non-empty albumId, at least one song and a signed-in
        // user. Otherwise nothing happens and no dialog appears.
        if (context == null || playlist == null||TextUtils.isEmpty(playlist.albumId)||songList==null||songList.size()==0) {
            return;
        }
        UserInfoBean uid = SyncHelper.getUserInfo();
        if(uid==null) return;
        //拼接youtubeids
        String youtubeIds="";
        if(songList.size()==1){
            youtubeIds += songList.get(0).youtube_id;
        }else {
            for (int i = 0; i < songList.size(); i++) {
                Song song = songList.get(i);
                if(i!=songList.size()-1){
                    youtubeIds +=song.youtube_id+"";
                }else {
                    youtubeIds +=song.youtube_id;
                }
            }
        }
        // The joined ids are also stored in preferences under a key ending with the album id,
        // written before the request is sent.
        String cachekey= ConfigHelper.decryptAes("","")+playlist.albumId;
        PrefsUtils.putString(context,cachekey,youtubeIds);
        // This dialog travels inside PlaylistCreateCallback. It is dismissed there on failure, or
        // by PlaylistCreateTask after the local update.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();

        // Youtube ids go in the third position and the album id in the fourth. The callback keeps
        // the playlist, songs and user for the local follow-up.
        ApiRequests.postSevenStrings(uid.uid, "", youtubeIds,playlist.albumId, "", "", "",
                new PlaylistCreateCallback(playlist, songList, loadingDialog, uid, context));
    }
}
