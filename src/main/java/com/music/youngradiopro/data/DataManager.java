/*
 * Single entry point for reading and writing locally stored data: playlists, songs, local music
 * scans, downloads, messages, notices and red-point flags. Almost every method passes its
 * arguments straight to one LocalDataRepository call and returns that RxJava 1 Observable
 * unchanged, so many differently named methods share one repository operation. The exceptions are
 * downloadImage, which fetches a file over HTTP itself, and loadPlaylists, which also refreshes an
 * in-memory playlist cache read back through getCachedPlaylists. A few others also differ by
 * reshaping the repository's result with map.
 */
package com.music.youngradiopro.data;

import android.content.Context;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.FileGroupBean;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.NoticeBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.RadioDataBean;
import com.music.youngradiopro.data.bean.RadioItemBean;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.bean.StreamBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.util.ConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DataManager {

    /**
     * Lazily created singleton; volatile lets the double-checked lock in getInstance hand other
     * threads a fully constructed object.
     */
    private static volatile DataManager instance;
    /**
     * All persistence goes through this one repository, built from the application object and the
     * shared LiteOrm holder.
     */
    private LocalDataRepository dataSource;
    /**
     * Holds the last playlist list emitted through loadPlaylists; the same list object is kept for
     * the manager's lifetime and refilled in place.
     */
    private List<Playlist> cachedList;

    /**
     * Starts with an empty, non-null cache so getCachedPlaylists has something to return before
     * the first load.
     */
    private DataManager() {
        this.cachedList = new ArrayList<>();
        this.dataSource = new LocalDataRepository(App.getInstance(), LiteOrmHolder.getInstance());
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public Observable<List<MessageBean.DataBean>> syncRecordList(List<MessageBean.DataBean> list) {
        return dataSource.mergeMessages(list);
    }

    public Observable<DownloadVideoBean> updateDownloadBean(DownloadVideoBean bean) {
        return dataSource.updateDownloadInfo(bean);
    }

    /**
     * Returns the live cache, not a copy, so callers see later refreshes, and any change they make
     * alters the cache; before loadPlaylists has emitted, it is empty.
     */
    public List<Playlist> getCachedPlaylists() {
        if (cachedList == null) {
            return new ArrayList<>(0);
        }
        return cachedList;
    }

    public Observable<NoticeBean.DataBean> updateEntryBean(NoticeBean.DataBean bean) {
        return dataSource.deleteNotice(bean);
    }

    public Observable<List<LocalMusic>> queryLocalMusicByCategory(int category, Context context) {
        return dataSource.scanLocalMusic(category, context);
    }

    public Observable<Boolean> setFavoriteEnabled(RedPointBean bean, boolean enabled) {
        return dataSource.hasRedPointByName(bean, enabled);
    }

    public Observable<List<FolderBean>> queryFolderList(FolderBean folderBean) {
        return dataSource.addFolderBean(folderBean);
    }

    public Observable<MessageBean.DataBean> saveRecordBean(MessageBean.DataBean bean) {
        return dataSource.deleteMessage(bean);
    }

    public Observable<List<File>> scanLocalFiles(Context context) {
        return dataSource.getAllFiles(context);
    }

    public Observable<List<SongBean>> findSongBeanList(SongBean bean) {
        return dataSource.addSongBean(bean);
    }

    public Observable<File> getFileByPath(String path) {
        return dataSource.getFileByPath(path);
    }

    // Saves the picture at url beside a download (dir + the poster name that the download screens look for)
    public Observable<File> downloadImage(final String url, final String dir) {
        // fromCallable defers the download until subscription and runs it on the subscriber's
        // thread. It blocks on network I/O, so on Android it must be subscribed off the main
        // thread. Exceptions thrown inside, such as the HTTP one below, reach the subscriber as
        // onError.
        return Observable.fromCallable(() -> {
            // The file name is appended to dir by plain string concatenation, with no separator
            // inserted.
            File file = new File(dir + ConfigHelper.passThrough(ConfigHelper.decryptAes("", "")));
            // A bare OkHttpClient is used, so none of ApiClient's logging, encryption, timeout or
            // proxy settings apply; try-with-resources closes the response on every path.
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                // Any non-2xx status aborts before the file is written, e.g. a 404 becomes
                // IOException "HTTP 404".
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                // REPLACE_EXISTING overwrites an earlier file at the same path; java.nio.file
                // needs Android API 26 or later.
                java.nio.file.Files.copy(response.body().byteStream(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        });
    }

    /**
     * updatePlaylistBean and updateHc1fBean below take this same repository call, so changing the
     * repository's updatePlaylist affects all three.
     */
    public Observable<Playlist> updatePlaylist(Playlist playlist) {
        return dataSource.updatePlaylist(playlist);
    }

    public Observable<Playlist> updatePlaylistBean(Playlist playlist) {
        return dataSource.updatePlaylist(playlist);
    }

    public Observable<Playlist> updateHc1fBean(Playlist playlist) {
        return dataSource.updatePlaylist(playlist);
    }

    /**
     * Overload chosen when a favorite flag is passed; it and the five methods after it all call
     * updateFavoritePlaylist with the same arguments.
     */
    public Observable<Playlist> updatePlaylist(Playlist playlist, boolean isFavorite) {
        return dataSource.updateFavoritePlaylist(playlist, isFavorite);
    }

    public Observable<Playlist> savePlaylist(Playlist playlist, boolean isFavorite) {
        return dataSource.updateFavoritePlaylist(playlist, isFavorite);
    }

    public Observable<Playlist> setFavorite(Playlist playlist, boolean isFavorite) {
        return dataSource.updateFavoritePlaylist(playlist, isFavorite);
    }

    public Observable<Playlist> updateFavorite(Playlist playlist, boolean isFavorite) {
        return dataSource.updateFavoritePlaylist(playlist, isFavorite);
    }

    public Observable<Playlist> updateFavorites(Playlist playlist, boolean isFavorite) {
        return dataSource.updateFavoritePlaylist(playlist, isFavorite);
    }

    public Observable<Playlist> updatePlaylistFavorite(Playlist playlist, boolean isFavorite) {
        return dataSource.updateFavoritePlaylist(playlist, isFavorite);
    }

    /**
     * insertPlaylist and addFavoritePlaylist share this insert, just as removePlaylist and
     * removeFavoritePlaylist share deletePlaylist.
     */
    public Observable<Playlist> insertPlaylist(Playlist playlist) {
        return dataSource.insertPlaylist(playlist);
    }

    public Observable<Playlist> addFavoritePlaylist(Playlist playlist) {
        return dataSource.insertPlaylist(playlist);
    }

    public Observable<Playlist> removePlaylist(Playlist playlist) {
        return dataSource.deletePlaylist(playlist);
    }

    public Observable<Playlist> removeFavoritePlaylist(Playlist playlist) {
        return dataSource.deletePlaylist(playlist);
    }

    /**
     * Neither this nor queryFavoritePlaylists touches the cache; only loadPlaylists refreshes what
     * getCachedPlaylists returns.
     */
    public Observable<List<Playlist>> getAllPlaylists() {
        return dataSource.getSavedPlaylists();
    }

    public Observable<List<Playlist>> queryFavoritePlaylists() {
        return dataSource.getSavedPlaylists();
    }

    public Observable<List<Playlist>> loadPlaylists() {
        // doOnNext clears and refills the cache on each emission, on whatever thread emits, so
        // after several emissions it holds the last list. Refilling in place keeps lists already
        // handed out by getCachedPlaylists current. An error leaves the cache as it was, and a
        // null list makes addAll throw, which the stream reports as onError.
        return this.dataSource.getSavedPlaylists().doOnNext(new Action1<List<Playlist>>() {
            @Override
            public void call(List<Playlist> arrayList) {
                DataManager.this.cachedList.clear();
                DataManager.this.cachedList.addAll(arrayList);
            }
        });
    }

    public Observable<List<Song>> saveSongList(List<Song> songs) {
        return dataSource.insertSongs(songs);
    }

    public Observable<List<Song>> saveA4fiList(List<Song> songs) {
        return dataSource.insertSongs(songs);
    }

    public Observable<List<Song>> removeFavorites(List<Song> songs) {
        return dataSource.removeFavoriteSongs(songs);
    }

    /**
     * This and the next four methods all pass songs and albumId to removeSongsFromAlbum;
     * findSongsByKey and findA4fiByKey below pass a playlist name to removeSongsFromPlaylist
     * instead.
     */
    public Observable<List<Song>> updateSongList(List<Song> songs, String albumId) {
        return dataSource.removeSongsFromAlbum(songs, albumId);
    }

    public Observable<List<Song>> removeFromPlaylist(List<Song> songs, String albumId) {
        return dataSource.removeSongsFromAlbum(songs, albumId);
    }

    public Observable<List<Song>> removePlaylistSongs(List<Song> songs, String albumId) {
        return dataSource.removeSongsFromAlbum(songs, albumId);
    }

    public Observable<List<Song>> updatePlaylistSongs(List<Song> songs, String albumId) {
        return dataSource.removeSongsFromAlbum(songs, albumId);
    }

    public Observable<List<Song>> updateA4fiList(List<Song> songs, String albumId) {
        return dataSource.removeSongsFromAlbum(songs, albumId);
    }

    public Observable<List<Song>> findSongsByKey(List<Song> songs, String playlistName) {
        return dataSource.removeSongsFromPlaylist(songs, playlistName);
    }

    public Observable<List<Song>> findA4fiByKey(List<Song> songs, String playlistName) {
        return dataSource.removeSongsFromPlaylist(songs, playlistName);
    }

    /**
     * Same call as queryFolderList above; saveFavoriteSong likewise matches findSongBeanList.
     */
    public Observable<List<FolderBean>> saveFavoriteFolder(FolderBean folderBean) {
        return dataSource.addFolderBean(folderBean);
    }

    public Observable<List<SongBean>> saveFavoriteSong(SongBean bean) {
        return dataSource.addSongBean(bean);
    }

    public Observable<RedPointBean> saveRedPoint(RedPointBean redPoint) {
        return dataSource.saveRedPoint(redPoint);
    }

    /**
     * Checks one red point through hasRedPoint; setFavoriteEnabled and setSyncEnabled go to the
     * hasRedPointByName and hasAnyRedPoint variants.
     */
    public Observable<Boolean> checkPlaylistPoint(RedPointBean redPoint) {
        return dataSource.hasRedPoint(redPoint);
    }

    public Observable<List<PlaylistBean>> savePlaylistBeanList(PlaylistBean bean) {
        return dataSource.deletePlaylistBean(bean);
    }

    /**
     * The search text goes to addPlaylistBean; findPlaylistsByName is an identical second entry.
     */
    public Observable<List<PlaylistBean>> findPlaylistBeans(String text) {
        return dataSource.addPlaylistBean(text);
    }

    public Observable<List<PlaylistBean>> findPlaylistsByName(String text) {
        return dataSource.addPlaylistBean(text);
    }

    public Observable<List<PlaylistBean>> getAllPlaylistBeans() {
        return dataSource.getAllPlaylistBeans();
    }

    public Observable<Boolean> isReady() {
        return dataSource.deleteAllPlaylistBeans();
    }

    public Observable<List<LocalSongList>> getAllLocalSongLists() {
        return dataSource.getAllLocalSongLists();
    }

    public Observable<List<LocalSongList>> getLocalSongLists() {
        return dataSource.getAllLocalSongLists();
    }

    public Observable<LocalSongList> saveLocalSongList(LocalSongList songList) {
        return dataSource.saveLocalSongList(songList);
    }

    public Observable<LocalSongList> createLocalSongList(LocalSongList songList) {
        return dataSource.saveLocalSongList(songList);
    }

    public Observable<LocalSongList> updateLocalPlaylist(LocalSongList songList) {
        return dataSource.updateLocalSongList(songList);
    }

    public Observable<List<LocalSongList>> deleteLocalPlaylist(LocalSongList songList) {
        return dataSource.deleteLocalSongList(songList);
    }

    public Observable<LocalSong2> insertLocalSong(LocalSong2 localSong) {
        return dataSource.insertLocalSong(localSong);
    }

    public Observable<LocalSong2> saveLocalSong(LocalSong2 localSong) {
        return dataSource.insertLocalSong(localSong);
    }

    public Observable<List<LocalSong2>> saveLocalSongs(List<LocalSong2> localSongs) {
        return dataSource.saveLocalSongs(localSongs);
    }

    /**
     * getLocalMusic, getLocalMusicList, loadLocalMusic, scanMusics and queryLocalMusicByCategory
     * all reach scanLocalMusic with the same int and context; only rescanMusics uses
     * rescanLocalMusic.
     */
    public Observable<List<LocalMusic>> getLocalMusic(int scanType, Context context) {
        return dataSource.scanLocalMusic(scanType, context);
    }

    public Observable<List<LocalMusic>> getLocalMusicList(int scanType, Context context) {
        return dataSource.scanLocalMusic(scanType, context);
    }

    public Observable<List<LocalMusic>> loadLocalMusic(int scanType, Context context) {
        return dataSource.scanLocalMusic(scanType, context);
    }

    public Observable<List<LocalMusic>> scanMusics(int scanType, Context context) {
        return dataSource.scanLocalMusic(scanType, context);
    }

    public Observable<List<LocalMusic>> rescanMusics(int scanType, Context context) {
        return dataSource.rescanLocalMusic(scanType, context);
    }

    public Observable<List<LocalMusic>> getAllMusics() {
        return dataSource.getAllLocalMusic();
    }

    /**
     * The three methods here that take a long id, getMusicByAlbumId included, all pass it to
     * getMusicByPlaylistId.
     */
    public Observable<List<LocalMusic>> getPlaylistMusics(long playlistId) {
        return dataSource.getMusicByPlaylistId(playlistId);
    }

    public Observable<List<LocalMusic>> queryLocalMusic(long playlistId) {
        return dataSource.getMusicByPlaylistId(playlistId);
    }

    public Observable<List<LocalMusic>> getMusicByAlbumId(long playlistId) {
        return dataSource.getMusicByPlaylistId(playlistId);
    }

    public Observable<LocalPlayList> getAllMusicPlayList() {
        return dataSource.getCurrentPlaylist();
    }

    public Observable<List<Folder>> getFolders(Context context) {
        return dataSource.getFolders(context);
    }

    public Observable<LocalPlayList> getFolderPlayList(Folder folder) {
        return dataSource.createPlaylistFromFolder(folder);
    }

    public Observable<LocalPlayList> createPlaylistFromFolder(Folder folder) {
        return dataSource.createPlaylistFromFolder(folder);
    }

    /**
     * Like renamePlaylist below, relays a list of LocalPlayList from the repository rather than a
     * single playlist.
     */
    public Observable<List<LocalPlayList>> getPlaylistsByGroup(long playlistId) {
        return dataSource.deletePlaylistById(playlistId);
    }

    public Observable<List<LocalPlayList>> renamePlaylist(long playlistId, String name) {
        return dataSource.renamePlaylist(playlistId, name);
    }

    /**
     * Turns the repository's list into a flag: true for any non-null emission, empty lists
     * included, and false only if the repository emits null, which RxJava 1 allows.
     */
    public Observable<Boolean> addMusicsToPlaylist(long playlistId, List<LocalMusic> musics) {
        return dataSource.addMusicToPlaylist(playlistId, musics).map(list -> list != null);
    }

    public Observable<List<FileGroupBean>> loadFileGroups(Context context, List<File> files) {
        return dataSource.groupFiles(context, files);
    }

    public Observable<LocalPlaylist> loadPlaylistByPath(String path, Context context) {
        return dataSource.buildQueueFromFiles(path, context);
    }

    public Observable<LocalPlaylist> loadPlaylistByType(String query, int index, Context context) {
        return dataSource.buildQueueFromDownloads(query, index, context);
    }

    /**
     * Overload of savePlaylist for a LocalPlaylist; the compiler picks it over
     * savePlaylist(Playlist, boolean) by argument count and type.
     */
    public Observable<LocalPlaylist> savePlaylist(LocalPlaylist playlist) {
        return dataSource.saveLocalPlaylist(playlist);
    }

    /**
     * The six methods from here through queryDownloads are identical wrappers around
     * getAllDownloads.
     */
    public Observable<List<DownloadVideoBean>> getAllDownloads(Context context) {
        return dataSource.getAllDownloads(context);
    }

    public Observable<List<DownloadVideoBean>> getAllDownloadRecords(Context context) {
        return dataSource.getAllDownloads(context);
    }

    public Observable<List<DownloadVideoBean>> getAllLbrj(Context context) {
        return dataSource.getAllDownloads(context);
    }

    public Observable<List<DownloadVideoBean>> getDownloadRecords(Context context) {
        return dataSource.getAllDownloads(context);
    }

    public Observable<List<DownloadVideoBean>> getDownloads(Context context) {
        return dataSource.getAllDownloads(context);
    }

    public Observable<List<DownloadVideoBean>> queryDownloads(Context context) {
        return dataSource.getAllDownloads(context);
    }

    public Observable<Boolean> deleteDownload(DownloadVideoBean bean) {
        return dataSource.deleteDownloadInfo(bean);
    }

    public Observable<DownloadVideoBean> updateDownloadTask(Context context, DownloadVideoBean bean) {
        return dataSource.refreshDownloadStatus(context, bean);
    }

    public Observable<File> moveFile(String imageId, String newPath) {
        return dataSource.copyImageById(imageId, newPath);
    }

    public Observable<Boolean> setSyncEnabled(boolean enable) {
        return dataSource.hasAnyRedPoint(enable);
    }

    public Observable<List<NoticeBean.DataBean>> getCachedPushes() {
        return dataSource.getAllNotices();
    }

    /**
     * savePushes, insertX947List and deleteX947List all call insertMessages, while replaceX947List
     * and deleteMessages call deleteMessages.
     */
    public Observable<List<MessageBean.DataBean>> savePushes(List<MessageBean.DataBean> list) {
        return dataSource.insertMessages(list);
    }

    public Observable<List<MessageBean.DataBean>> getAllItems() {
        return dataSource.getAllMessages();
    }

    public Observable<List<MessageBean.DataBean>> insertX947List(List<MessageBean.DataBean> list) {
        return dataSource.insertMessages(list);
    }

    public Observable<List<MessageBean.DataBean>> deleteX947List(List<MessageBean.DataBean> list) {
        return dataSource.insertMessages(list);
    }

    public Observable<List<MessageBean.DataBean>> replaceX947List(List<MessageBean.DataBean> list) {
        return dataSource.deleteMessages(list);
    }

    /**
     * saveRecordBean above and this method both hand a single message to deleteMessage.
     */
    public Observable<MessageBean.DataBean> updateX947Bean(MessageBean.DataBean bean) {
        return dataSource.deleteMessage(bean);
    }

    public Observable<List<MessageBean.DataBean>> getMessages() {
        return dataSource.getAllMessages();
    }

    public Observable<List<MessageBean.DataBean>> markMessagesRead(List<MessageBean.DataBean> list) {
        return dataSource.markMessagesRead(list);
    }

    /**
     * Single-message counterpart of markMessagesRead, routed to the repository's
     * updateMessageUnread.
     */
    public Observable<MessageBean.DataBean> markMessageRead(MessageBean.DataBean bean) {
        return dataSource.updateMessageUnread(bean);
    }

    public Observable<List<MessageBean.DataBean>> deleteMessages(List<MessageBean.DataBean> list) {
        return dataSource.deleteMessages(list);
    }

    /**
     * saveLocally is forwarded as saveStream's flag, and the emitted StreamBean is whatever
     * saveStream produces.
     */
    public Observable<StreamBean> queryStream(StreamBean newBean, boolean saveLocally) {
        return dataSource.saveStream(newBean, saveLocally);
    }

    /**
     * saveStream's own result is discarded: each emission is replaced by the bean passed in, so
     * callers get their RadioDataBean back once per emission. queryRadioItem below does the same
     * for RadioItemBean.
     */
    public Observable<RadioDataBean> queryRadioData(RadioDataBean bean, boolean isSave) {
        return dataSource.saveStream(bean, isSave).map(saved -> bean);
    }

    public Observable<RadioItemBean> queryRadioItem(RadioItemBean bean, boolean isSave) {
        return dataSource.saveStream(bean, isSave).map(saved -> bean);
    }
}
