package com.music.youngradiopro.data;

import android.content.Context;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CachedInfoBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.EntryBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.PodcastSubscription;
import com.music.youngradiopro.data.bean.RecordBean;
import com.music.youngradiopro.data.bean.ScannedFileBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.bean.StreamBean;
import com.music.youngradiopro.data.bean.SummaryInfoBean;
import com.music.youngradiopro.data.bean.VideoFeedBean;
import com.music.youngradiopro.data.bean.VideoResultBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.util.ConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DataManager implements MusicRepository {

    private static volatile DataManager instance;
    private LocalDataRepository dataSource;
    private List<Playlist> cachedList;

    private DataManager() {
        this.cachedList = new ArrayList<>();
        this.dataSource = new LocalDataRepository(App.getInstance(), LiteOrmHolder.getInstance());
    }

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

    @Override
    public Observable<List<RecordBean.DataBean>> syncRecordList(List<RecordBean.DataBean> list) {
        return dataSource.syncRecordList(list);
    }

    @Override
    public Observable<DownloadBean> updateDownloadBean(DownloadBean bean) {
        return dataSource.updateDownloadBean(bean);
    }

    @Override
    public List<Playlist> getCachedPlaylists() {
        if (cachedList == null) {
            return new ArrayList<>(0);
        }
        return cachedList;
    }

    @Override
    public Observable<EntryBean.DataBean> updateEntryBean(EntryBean.DataBean bean) {
        return dataSource.updateEntryBean(bean);
    }

    @Override
    public Observable<List<LocalMusic>> queryLocalMusicByCategory(int category, Context context) {
        return dataSource.queryLocalMusicByCategory(category, context);
    }

    @Override
    public Observable<Boolean> setFavoriteEnabled(FavoriteBean bean, boolean enabled) {
        return dataSource.setFavoriteEnabled(bean, enabled);
    }

    @Override
    public Observable<List<FolderBean>> queryFolderList(FolderBean folderBean) {
        return dataSource.queryFolderList(folderBean);
    }

    @Override
    public Observable<RecordBean.DataBean> saveRecordBean(RecordBean.DataBean bean) {
        return dataSource.saveRecordBean(bean);
    }

    @Override
    public Observable<List<File>> scanLocalFiles(Context context) {
        return dataSource.scanLocalFiles(context);
    }

    @Override
    public Observable<List<SongBean>> findSongBeanList(SongBean bean) {
        return dataSource.findSongBeanList(bean);
    }

    @Override
    public Observable<File> getFileByPath(String path) {
        return dataSource.getFileByPath(path);
    }

    // Saves the picture at url beside a download (dir + the poster name that the download screens look for)
    public Observable<File> downloadImage(final String url, final String dir) {
        return Observable.fromCallable(() -> {
            File file = new File(dir + ConfigHelper.passThrough(ConfigHelper.decryptAes("", "")));
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                java.nio.file.Files.copy(response.body().byteStream(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        });
    }

    @Override
    public Observable<List<SongBean>> removeSongBeanList(SongBean bean) {
        return dataSource.removeSongBeanList(bean);
    }

    @Override
    public Observable<List<Long>> getIdList() {
        return dataSource.getIdList();
    }

    @Override
    public Observable<List<RecordBean.DataBean>> getAllRecords() {
        return dataSource.getAllRecords();
    }

    @Override
    public Observable<Playlist> updatePlaylist(Playlist playlist, boolean isFromDrawer) {
        return dataSource.updatePlaylist(playlist, isFromDrawer);
    }

    @Override
    public Observable<List<YtbFavVideo>> getAllYtbFavVideos() {
        return dataSource.getAllYtbFavVideos();
    }

    @Override
    public Observable<List<ScannedFileBean>> parseScannedFiles(Context context, List<File> list) {
        return dataSource.parseScannedFiles(context, list);
    }

    @Override
    public Observable<CachedInfoBean> getCachedInfo() {
        return dataSource.getCachedInfo();
    }

    @Override
    public Observable<List<RecordBean.DataBean>> deleteRecordList(List<RecordBean.DataBean> list) {
        return dataSource.deleteRecordList(list);
    }

    @Override
    public Observable<List<LocalPlayList>> createPlaylistWithMusic(String name, List<LocalMusic> musicList) {
        return dataSource.createPlaylistWithMusic(name, musicList);
    }

    @Override
    public Observable<Boolean> isSubscriptionValid(PodcastSubscription subscription) {
        return dataSource.isSubscriptionValid(subscription);
    }

    @Override
    public Observable<List<LocalMusic>> queryLocalMusicByTypeAndKey(int type, String key) {
        return dataSource.queryLocalMusicByTypeAndKey(type, key);
    }

    @Override
    public Observable<List<PlaylistBean>> findPlaylistBeansByName(String name) {
        return dataSource.findPlaylistBeansByName(name);
    }

    @Override
    public Observable<LocalSongList> saveLocalSongList(LocalSongList bean) {
        return dataSource.saveLocalSongList(bean);
    }

    @Override
    public Observable<List<LocalPlayList>> addMusicToPlaylist(long playlistId, List<LocalMusic> musicList) {
        return dataSource.addMusicToPlaylist(playlistId, musicList);
    }

    @Override
    public Observable<List<LocalPlayList>> getAllPlaylists() {
        return dataSource.getAllPlaylists();
    }

    @Override
    public Observable<List<Song>> saveSongList(List<Song> list) {
        return dataSource.saveSongList(list);
    }

    @Override
    public Observable<DownloadBean> findDownloadByKey(String key) {
        return dataSource.findDownloadByKey(key);
    }

    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> getCachedSearchResults() {
        return dataSource.getCachedSearchResults();
    }

    @Override
    public Observable<List<SongBean>> getAllSongBeans() {
        return dataSource.getAllSongBeans();
    }

    @Override
    public Observable<DownloadBean> saveDownload(DownloadBean bean) {
        return dataSource.saveDownload(bean);
    }

    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> saveSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        return dataSource.saveSearchResults(list);
    }

    @Override
    public Observable<List<YtbFavVideo>> getFavVideosByPlaylistId(long playlistId) {
        return dataSource.getFavVideosByPlaylistId(playlistId);
    }

    @Override
    public Observable<FavoriteBean> saveFavorite(FavoriteBean bean) {
        return dataSource.saveFavorite(bean);
    }

    @Override
    public Observable<List<RecordBean.DataBean>> getRecordList() {
        return dataSource.getRecordList();
    }

    @Override
    public Observable<List<FolderBean>> getAllFolderBeans() {
        return dataSource.getAllFolderBeans();
    }

    @Override
    public Observable<List<Song>> deleteSongList(List<Song> list) {
        return dataSource.deleteSongList(list);
    }

    @Override
    public Observable<List<PodcastSubscription>> getAllSubscriptions() {
        return dataSource.getAllSubscriptions();
    }

    @Override
    public Observable<List<Playlist>> loadPlaylists() {
        return this.dataSource.loadPlaylists().doOnNext(new Action1<List<Playlist>>() {
            @Override
            public void call(List<Playlist> arrayList) {
                DataManager.this.cachedList.clear();
                DataManager.this.cachedList.addAll(arrayList);
            }
        });
    }

    @Override
    public Observable<List<Song>> findSongsByKey(List<Song> list, String keyword) {
        return dataSource.findSongsByKey(list, keyword);
    }

    @Override
    public Observable<List<SongBean>> getSongBeanCache() {
        return dataSource.getSongBeanCache();
    }

    @Override
    public Observable<List<Music>> searchLocalMusic(String query, Context context) {
        return dataSource.searchLocalMusic(query, context);
    }

    @Override
    public Observable<List<LocalPlayList>> renamePlaylist(long playlistId, String newName) {
        return dataSource.renamePlaylist(playlistId, newName);
    }

    @Override
    public Observable<Boolean> isDownloadFavorite(DownloadBean bean) {
        return dataSource.isDownloadFavorite(bean);
    }

    @Override
    public Observable<List<LocalMusic>> getMusicByPlaylistId(long playlistId) {
        return dataSource.getMusicByPlaylistId(playlistId);
    }

    @Override
    public Observable<RecordBean.DataBean> updateRecordBean(RecordBean.DataBean bean) {
        return dataSource.updateRecordBean(bean);
    }

    @Override
    public Observable<SummaryInfoBean> getSummaryInfo() {
        return dataSource.getSummaryInfo();
    }

    @Override
    public Observable<List<PlaylistBean>> savePlaylistBeanList(PlaylistBean bean) {
        return dataSource.savePlaylistBeanList(bean);
    }

    @Override
    public Observable<List<Folder>> getLocalFolders(Context context) {
        return dataSource.getLocalFolders(context);
    }

    @Override
    public Observable<DownloadBean> getDownloadFromContext(Context context) {
        return dataSource.getDownloadFromContext(context);
    }

    @Override
    public Observable<List<LocalMusic>> loadLocalMusicPage(int page, Context context) {
        return dataSource.loadLocalMusicPage(page, context);
    }

    @Override
    public Observable<LocalPlayList> createPlaylistFromFolder(Folder folder) {
        return dataSource.createPlaylistFromFolder(folder);
    }

    @Override
    public Observable<List<LocalSong2>> getAllLocalSongs() {
        return dataSource.getAllLocalSongs();
    }

    @Override
    public Observable<Playlist> savePlaylist(Playlist playlist) {
        return dataSource.savePlaylist(playlist);
    }

    @Override
    public Observable<Boolean> removeMusicFromPlaylist(long playlistId, List<LocalMusic> musicList) {
        return dataSource.removeMusicFromPlaylist(playlistId, musicList);
    }

    @Override
    public Observable<List<LocalSong2>> saveLocalSongs(List<LocalSong2> list) {
        return dataSource.saveLocalSongs(list);
    }

    @Override
    public Observable<List<PlaylistBean>> getAllPlaylistBeans() {
        return dataSource.getAllPlaylistBeans();
    }

    @Override
    public Observable<List<YtbFavVideo>> getAllFavVideos() {
        return dataSource.getAllFavVideos();
    }

    @Override
    public Observable<Song> updateSong(Song song, boolean isFromDrawer) {
        return dataSource.updateSong(song, isFromDrawer);
    }

    @Override
    public Observable<List<EntryBean.DataBean>> getAllEntries() {
        return dataSource.getAllEntries();
    }

    @Override
    public Observable<List<ScannedFileBean>> loadScannedFiles(Context context, List<File> list) {
        return dataSource.loadScannedFiles(context, list);
    }

    @Override
    public Observable<Song> saveSong(Song song) {
        return dataSource.saveSong(song);
    }

    @Override
    public Observable<List<LocalPlayList>> findPlaylistsByName(String name) {
        return dataSource.findPlaylistsByName(name);
    }

    @Override
    public Observable<PodcastSubscription> saveSubscription(PodcastSubscription subscription) {
        return dataSource.saveSubscription(subscription);
    }

    @Override
    public Observable<List<Song>> updateSongList(List<Song> list, String keyword) {
        return dataSource.updateSongList(list, keyword);
    }

    @Override
    public Observable<List<LocalMusic>> saveLocalMusicList(List<LocalMusic> list) {
        return dataSource.saveLocalMusicList(list);
    }

    @Override
    public Observable<List<LocalSongList>> findLocalSongLists(LocalSongList bean) {
        return dataSource.findLocalSongLists(bean);
    }

    @Override
    public Observable<List<SongBean>> findSongBeansByKey(String key) {
        return dataSource.findSongBeansByKey(key);
    }

    @Override
    public Observable<LocalPlaylist> loadLocalPlaylistByIndex(String key, int index, Context context) {
        return dataSource.loadLocalPlaylistByIndex(key, index, context);
    }

    @Override
    public Observable<List<File>> getFilesFromContext(Context context) {
        return dataSource.getFilesFromContext(context);
    }

    @Override
    public Observable<LocalPlaylist> saveLocalPlaylist(LocalPlaylist bean) {
        return dataSource.saveLocalPlaylist(bean);
    }

    @Override
    public Observable<List<FolderBean>> findFolderByValue(FolderBean folderBean) {
        return dataSource.findFolderByValue(folderBean);
    }

    @Override
    public Observable<List<LocalMusic>> getAllLocalMusic() {
        return dataSource.getAllLocalMusic();
    }

    @Override
    public Observable<List<RecordBean.DataBean>> insertRecordList(List<RecordBean.DataBean> list) {
        return dataSource.insertRecordList(list);
    }

    @Override
    public Observable<YtbFavVideo> convertVideoFeedToFav(VideoFeedBean.DataBean newList) {
        return dataSource.convertVideoFeedToFav(newList);
    }

    @Override
    public Observable<LocalPlaylist> loadLocalPlaylistByKey(String key, Context context) {
        return dataSource.loadLocalPlaylistByKey(key, context);
    }

    @Override
    public Observable<List<DownloadBean>> getDownloadsByKey(Context context, String key) {
        return dataSource.getDownloadsByKey(context, key);
    }

    @Override
    public Observable<Playlist> updatePlaylistItem(Playlist playlist) {
        return dataSource.updatePlaylistItem(playlist);
    }

    @Override
    public Observable<LocalPlayList> getCurrentPlaylist() {
        return dataSource.getCurrentPlaylist();
    }

    @Override
    public Observable<DownloadBean> updateDownloadWithContext(Context context, DownloadBean bean) {
        return dataSource.updateDownloadWithContext(context, bean);
    }

    @Override
    public Observable<List<LocalSongList>> getAllLocalSongLists() {
        return dataSource.getAllLocalSongLists();
    }

    @Override
    public Observable<Playlist> insertPlaylist(Playlist playlist) {
        return dataSource.insertPlaylist(playlist);
    }

    @Override
    public Observable<Boolean> setSyncEnabled(boolean enable) {
        return dataSource.setSyncEnabled(enable);
    }

    @Override
    public Observable<List<DownloadBean>> getAllDownloads(Context context) {
        return dataSource.getAllDownloads(context);
    }

    @Override
    public Observable<Boolean> isFavorite(FavoriteBean bean) {
        return dataSource.isFavorite(bean);
    }

    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        return dataSource.deleteSearchResults(list);
    }

    @Override
    public Observable<YtbFavVideo> getFavVideoByKey(String key) {
        return dataSource.getFavVideoByKey(key);
    }

    @Override
    public Observable<File> copyFile(String sourcePath, String destPath) {
        return dataSource.copyFile(sourcePath, destPath);
    }

    @Override
    public Observable<List<File>> deleteFiles(List<File> list) {
        return dataSource.deleteFiles(list);
    }

    @Override
    public Observable<List<FolderBean>> getFolderCache() {
        return dataSource.getFolderCache();
    }

    @Override
    public Observable<List<RecordBean.DataBean>> replaceRecordList(List<RecordBean.DataBean> list) {
        return dataSource.replaceRecordList(list);
    }

    @Override
    public Observable<Boolean> isReady() {
        return dataSource.isReady();
    }

    @Override
    public Observable<Boolean> setFlags(boolean flag1, boolean flag2) {
        return dataSource.setFlags(flag1, flag2);
    }

    @Override
    public Observable<Boolean> isInitialized() {
        return dataSource.isInitialized();
    }

    @Override
    public Observable<List<EntryBean.DataBean>> saveEntryList(List<EntryBean.DataBean> list) {
        return dataSource.saveEntryList(list);
    }

    @Override
    public Observable<PodcastSubscription> updateSubscription(PodcastSubscription subscription) {
        return dataSource.updateSubscription(subscription);
    }

    @Override
    public Observable<LocalSong2> saveLocalSong(LocalSong2 bean) {
        return dataSource.saveLocalSong(bean);
    }

    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        return dataSource.updateSearchResults(list);
    }

    @Override
    public Observable<YtbFavVideo> convertVideoResultToFav(VideoResultBean.DataBean dataBean) {
        return dataSource.convertVideoResultToFav(dataBean);
    }

    @Override
    public Observable<List<LocalPlayList>> getPlaylistsByGroup(long groupId) {
        return dataSource.getPlaylistsByGroup(groupId);
    }

    @Override
    public Observable<List<RecordBean.DataBean>> updateRecordList(List<RecordBean.DataBean> list) {
        return dataSource.updateRecordList(list);
    }

    @Override
    public Observable<LocalSong2> updateLocalSong(LocalSong2 bean) {
        return dataSource.updateLocalSong(bean);
    }

    @Override
    public Observable<PodcastSubscription> deleteSubscription(PodcastSubscription subscription) {
        return dataSource.deleteSubscription(subscription);
    }

    @Override
    public Observable<File> moveFile(String sourcePath, String destPath) {
        return dataSource.moveFile(sourcePath, destPath);
    }

    @Override
    public Observable<List<LocalMusic>> getMusicByAlbumId(long albumId) {
        return dataSource.getMusicByAlbumId(albumId);
    }

    @Override
    public Observable<LocalSong2> deleteLocalSong(LocalSong2 bean) {
        return dataSource.deleteLocalSong(bean);
    }

    @Override
    public Observable<LocalSongList> updateLocalSongList(LocalSongList bean) {
        return dataSource.updateLocalSongList(bean);
    }

    public Observable<StreamBean> queryStream(StreamBean newBean, boolean saveLocally) {
        return dataSource.saveStream(newBean, saveLocally);
    }
}
