package com.music.youngradiopro.data;

import android.content.Context;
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
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;
import java.io.File;
import java.util.List;
import rx.Observable;
import rx.functions.Action1;

/**
 * The local music store that DataManager hands on to LocalDataRepository.
 */
public interface MusicRepository {
    Observable<List<RecordBean.DataBean>> syncRecordList(List<RecordBean.DataBean> list);

    Observable<DownloadBean> updateDownloadBean(DownloadBean bean);

    List<Playlist> getCachedPlaylists();

    Observable<EntryBean.DataBean> updateEntryBean(EntryBean.DataBean bean);

    Observable<List<LocalMusic>> queryLocalMusicByCategory(int category, Context context);

    Observable<Boolean> setFavoriteEnabled(FavoriteBean bean, boolean enabled);

    Observable<List<FolderBean>> queryFolderList(FolderBean folderBean);

    Observable<RecordBean.DataBean> saveRecordBean(RecordBean.DataBean bean);

    Observable<List<File>> scanLocalFiles(Context context);

    Observable<List<SongBean>> findSongBeanList(SongBean bean);

    Observable<File> getFileByPath(String path);

    Observable<List<SongBean>> removeSongBeanList(SongBean bean);

    Observable<List<Long>> getIdList();

    Observable<List<RecordBean.DataBean>> getAllRecords();

    Observable<Playlist> updatePlaylist(Playlist playlist, boolean isFromDrawer);

    Observable<List<YtbFavVideo>> getAllYtbFavVideos();

    Observable<List<ScannedFileBean>> parseScannedFiles(Context context, List<File> list);

    Observable<CachedInfoBean> getCachedInfo();

    Observable<List<RecordBean.DataBean>> deleteRecordList(List<RecordBean.DataBean> list);

    Observable<List<LocalPlayList>> createPlaylistWithMusic(String name, List<LocalMusic> musicList);

    Observable<Boolean> isSubscriptionValid(PodcastSubscription subscription);

    Observable<List<LocalMusic>> queryLocalMusicByTypeAndKey(int type, String key);

    Observable<List<PlaylistBean>> findPlaylistBeansByName(String name);

    Observable<LocalSongList> saveLocalSongList(LocalSongList bean);

    Observable<List<LocalPlayList>> addMusicToPlaylist(long playlistId, List<LocalMusic> musicList);

    Observable<List<LocalPlayList>> getAllPlaylists();

    Observable<List<Song>> saveSongList(List<Song> list);

    Observable<DownloadBean> findDownloadByKey(String key);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> getCachedSearchResults();

    Observable<List<SongBean>> getAllSongBeans();

    Observable<DownloadBean> saveDownload(DownloadBean bean);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> saveSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> list);

    Observable<List<YtbFavVideo>> getFavVideosByPlaylistId(long playlistId);

    Observable<FavoriteBean> saveFavorite(FavoriteBean bean);

    Observable<List<RecordBean.DataBean>> getRecordList();

    Observable<List<FolderBean>> getAllFolderBeans();

    Observable<List<Song>> deleteSongList(List<Song> list);

    Observable<List<PodcastSubscription>> getAllSubscriptions();

    Observable<List<Playlist>> loadPlaylists();

    void call(List<Playlist> arrayList);

    Observable<List<Song>> findSongsByKey(List<Song> list, String keyword);

    Observable<List<SongBean>> getSongBeanCache();

    Observable<List<Music>> searchLocalMusic(String query, Context context);

    Observable<List<LocalPlayList>> renamePlaylist(long playlistId, String newName);

    Observable<Boolean> isDownloadFavorite(DownloadBean bean);

    Observable<List<LocalMusic>> getMusicByPlaylistId(long playlistId);

    Observable<RecordBean.DataBean> updateRecordBean(RecordBean.DataBean bean);

    Observable<SummaryInfoBean> getSummaryInfo();

    Observable<List<PlaylistBean>> savePlaylistBeanList(PlaylistBean bean);

    Observable<List<Folder>> getLocalFolders(Context context);

    Observable<DownloadBean> getDownloadFromContext(Context context);

    Observable<List<LocalMusic>> loadLocalMusicPage(int page, Context context);

    Observable<LocalPlayList> createPlaylistFromFolder(Folder folder);

    Observable<List<LocalSong2>> getAllLocalSongs();

    Observable<Playlist> savePlaylist(Playlist playlist);

    Observable<Boolean> removeMusicFromPlaylist(long playlistId, List<LocalMusic> musicList);

    Observable<List<LocalSong2>> saveLocalSongs(List<LocalSong2> list);

    Observable<List<PlaylistBean>> getAllPlaylistBeans();

    Observable<List<YtbFavVideo>> getAllFavVideos();

    Observable<Song> updateSong(Song song, boolean isFromDrawer);

    Observable<List<EntryBean.DataBean>> getAllEntries();

    Observable<List<ScannedFileBean>> loadScannedFiles(Context context, List<File> list);

    Observable<Song> saveSong(Song song);

    Observable<List<LocalPlayList>> findPlaylistsByName(String name);

    Observable<PodcastSubscription> saveSubscription(PodcastSubscription subscription);

    Observable<List<Song>> updateSongList(List<Song> list, String keyword);

    Observable<List<LocalMusic>> saveLocalMusicList(List<LocalMusic> list);

    Observable<List<LocalSongList>> findLocalSongLists(LocalSongList bean);

    Observable<List<SongBean>> findSongBeansByKey(String key);

    Observable<LocalPlaylist> loadLocalPlaylistByIndex(String key, int index, Context context);

    Observable<List<File>> getFilesFromContext(Context context);

    Observable<LocalPlaylist> saveLocalPlaylist(LocalPlaylist bean);

    Observable<List<FolderBean>> findFolderByValue(FolderBean folderBean);

    Observable<List<LocalMusic>> getAllLocalMusic();

    Observable<List<RecordBean.DataBean>> insertRecordList(List<RecordBean.DataBean> list);

    Observable<YtbFavVideo> convertVideoFeedToFav(VideoFeedBean.DataBean newList);

    Observable<LocalPlaylist> loadLocalPlaylistByKey(String key, Context context);

    Observable<List<DownloadBean>> getDownloadsByKey(Context context, String key);

    Observable<Playlist> updatePlaylistItem(Playlist playlist);

    Observable<LocalPlayList> getCurrentPlaylist();

    Observable<DownloadBean> updateDownloadWithContext(Context context, DownloadBean bean);

    Observable<List<LocalSongList>> getAllLocalSongLists();

    Observable<Playlist> insertPlaylist(Playlist playlist);

    Observable<Boolean> setSyncEnabled(boolean enable);

    Observable<List<DownloadBean>> getAllDownloads(Context context);

    Observable<Boolean> isFavorite(FavoriteBean bean);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> list);

    Observable<YtbFavVideo> getFavVideoByKey(String key);

    Observable<File> copyFile(String sourcePath, String destPath);

    Observable<List<File>> deleteFiles(List<File> list);

    Observable<List<FolderBean>> getFolderCache();

    Observable<List<RecordBean.DataBean>> replaceRecordList(List<RecordBean.DataBean> list);

    Observable<Boolean> isReady();

    Observable<Boolean> setFlags(boolean flag1, boolean flag2);

    Observable<Boolean> isInitialized();

    Observable<List<EntryBean.DataBean>> saveEntryList(List<EntryBean.DataBean> list);

    Observable<PodcastSubscription> updateSubscription(PodcastSubscription subscription);

    Observable<LocalSong2> saveLocalSong(LocalSong2 bean);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> list);

    Observable<YtbFavVideo> convertVideoResultToFav(VideoResultBean.DataBean dataBean);

    Observable<List<LocalPlayList>> getPlaylistsByGroup(long groupId);

    Observable<List<RecordBean.DataBean>> updateRecordList(List<RecordBean.DataBean> list);

    Observable<LocalSong2> updateLocalSong(LocalSong2 bean);

    Observable<PodcastSubscription> deleteSubscription(PodcastSubscription subscription);

    Observable<File> moveFile(String sourcePath, String destPath);

    Observable<List<LocalMusic>> getMusicByAlbumId(long albumId);

    Observable<LocalSong2> deleteLocalSong(LocalSong2 bean);

    Observable<LocalSongList> updateLocalSongList(LocalSongList bean);
}
