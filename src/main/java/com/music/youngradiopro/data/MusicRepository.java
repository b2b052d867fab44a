/*
 * Declares the local data operations the app uses, covering messages, notices, downloads, several
 * playlist and song models, folders and files, favourite videos, podcast subscriptions, red
 * points, the search cache and sync data. Every member except getPlaylistList returns an RxJava 1
 * Observable, so results reach callers through subscription and threading is left to the
 * implementation and the subscriber. Members that scan for music, list files or folders, or group
 * files take an Android Context from the caller.
 */
package com.music.youngradiopro.data;

import android.content.Context;
import com.music.youngradiopro.data.bean.ColumnVideoBean;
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
import com.music.youngradiopro.data.bean.PodcastSubscription;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.bean.StreamBean;
import com.music.youngradiopro.data.bean.SyncDataBean;
import com.music.youngradiopro.data.bean.SyncInfoBean;
import com.music.youngradiopro.data.bean.VideoListBean;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;
import java.io.File;
import java.util.List;
import rx.Observable;

/**
 * The local store that LocalDataRepository implements and DataManager hands on to.
 */
public interface MusicRepository {
    Observable<List<MessageBean.DataBean>> mergeMessages(List<MessageBean.DataBean> messages);

    Observable<DownloadVideoBean> updateDownloadInfo(DownloadVideoBean downInfoBean);

    /**
     * The only member that returns its value directly instead of through an Observable, so it runs
     * on the caller's thread with no scheduler to move it.
     */
    List<Playlist> getPlaylistList();

    Observable<NoticeBean.DataBean> deleteNotice(NoticeBean.DataBean notice);

    /**
     * scanLocalMusic and rescanLocalMusic share the signature (int scanType, Context); the meaning
     * of the scanType values is set by the implementation.
     */
    Observable<List<LocalMusic>> scanLocalMusic(int scanType, Context context);

    /**
     * One of four red-point calls, each emitting a Boolean. hasRedPoint takes only the bean and
     * hasRedPointByName adds a flag. hasAnyRedPoint takes just isNet, and clearFavVideoRedPoint
     * takes both isNet and flag.
     */
    Observable<Boolean> hasRedPointByName(RedPointBean redPoint, boolean flag);

    Observable<List<FolderBean>> addFolderBean(FolderBean folderBean);

    Observable<MessageBean.DataBean> deleteMessage(MessageBean.DataBean dataBean);

    /**
     * Emits List<File>, as getFilesFromContext does. That is the input type of groupFiles,
     * groupAllFiles and filterRecordedMusic, so those can be chained after it with flatMap.
     */
    Observable<List<File>> getAllFiles(Context context);

    Observable<List<SongBean>> addSongBean(SongBean songBean);

    Observable<File> getFileByPath(String filePath);

    Observable<List<SongBean>> deleteSongBean(SongBean songBean);

    Observable<List<Long>> getIdList();

    /**
     * Takes no arguments, unlike markMessagesRead and markCommentsRead, which work on the list
     * they are given.
     */
    Observable<List<MessageBean.DataBean>> markAllMessagesRead();

    /**
     * Takes the target state as isFav and emits the Playlist; updateFavoriteSong follows the same
     * shape for a Song.
     */
    Observable<Playlist> updateFavoritePlaylist(Playlist playlist, boolean isFav);

    Observable<List<YtbFavVideo>> clearFavVideos();

    Observable<List<FileGroupBean>> groupFiles(Context context, List<File> files);

    Observable<SyncInfoBean> getSyncInfo();

    Observable<List<MessageBean.DataBean>> insertMessages(List<MessageBean.DataBean> messages);

    /**
     * LocalPlayList lists are identified by a long listId in addMusicToPlaylist,
     * removeMusicFromPlaylist, renamePlaylist and deletePlaylistById. This method and
     * createPlaylist take a name instead.
     */
    Observable<List<LocalPlayList>> createPlaylistWithMusic(String listName, List<LocalMusic> muticsList);

    Observable<Boolean> isSubscribed(PodcastSubscription subscription);

    Observable<List<LocalMusic>> renameLocalMusic(int id, String name);

    Observable<List<PlaylistBean>> addPlaylistBean(String text);

    Observable<LocalSongList> saveLocalSongList(LocalSongList songList);

    Observable<List<LocalPlayList>> addMusicToPlaylist(long listId, List<LocalMusic> muticsList);

    Observable<List<LocalPlayList>> getAllPlaylists();

    Observable<List<Song>> removeFavoriteSongs(List<Song> favoriteList);

    /**
     * Download and favourite-video lookups are keyed by a youtubeId string.
     * findDownloadByYoutubeId and getFavVideoByYoutubeId each emit a single item.
     */
    Observable<DownloadVideoBean> findDownloadByYoutubeId(String youtubeId);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> getCachedSearchResults();

    Observable<List<SongBean>> deleteAllSongBeans();

    Observable<DownloadVideoBean> saveDownloadInfo(DownloadVideoBean downInfoBean);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> results);

    Observable<List<YtbFavVideo>> deleteFavVideo(long videoId);

    Observable<RedPointBean> saveRedPoint(RedPointBean redPoint);

    Observable<List<MessageBean.DataBean>> getAllMessages();

    Observable<List<FolderBean>> getAllFolderBeans();

    Observable<List<Song>> insertSongs(List<Song> songs);

    Observable<List<PodcastSubscription>> getAllSubscriptions();

    Observable<List<Playlist>> getSavedPlaylists();

    /**
     * Song lists here are identified by a String: removeSongsFromPlaylist by playlistName and
     * removeSongsFromAlbum by albumId.
     */
    Observable<List<Song>> removeSongsFromPlaylist(List<Song> songsToRemove, String playlistName);

    Observable<List<SongBean>> getAllSongBeans();

    Observable<List<Music>> searchLocalMusic(String path, Context context);

    Observable<List<LocalPlayList>> renamePlaylist(long listId, String renameListName);

    /**
     * Emits only a Boolean, whereas saveDownloadInfo and updateDownloadInfo emit the
     * DownloadVideoBean.
     */
    Observable<Boolean> deleteDownloadInfo(DownloadVideoBean bean);

    Observable<List<LocalMusic>> deleteLocalMusic(long musicId);

    Observable<MessageBean.DataBean> updateMessageUnread(MessageBean.DataBean updataBean);

    Observable<SyncDataBean> getSyncData();

    Observable<List<PlaylistBean>> deletePlaylistBean(PlaylistBean playlistBean);

    Observable<List<Folder>> getFolders(Context context);

    Observable<DownloadVideoBean> importLocalDownloads(Context context);

    Observable<List<LocalMusic>> rescanLocalMusic(int scanType, Context context);

    /**
     * Takes a Folder of the kind getFolders emits and emits one LocalPlayList.
     */
    Observable<LocalPlayList> createPlaylistFromFolder(Folder folder);

    Observable<List<LocalSong2>> getAllLocalSongs();

    Observable<Playlist> deletePlaylist(Playlist playlist);

    /**
     * Emits a Boolean, whereas addMusicToPlaylist, with the same arguments, emits
     * List<LocalPlayList>.
     */
    Observable<Boolean> removeMusicFromPlaylist(long listId, List<LocalMusic> muticsList);

    Observable<List<LocalSong2>> saveLocalSongs(List<LocalSong2> localSongs);

    Observable<List<PlaylistBean>> getAllPlaylistBeans();

    Observable<List<YtbFavVideo>> getAllFavVideos();

    Observable<Song> updateFavoriteSong(Song song, boolean isFavorite);

    Observable<List<NoticeBean.DataBean>> getAllNotices();

    Observable<List<FileGroupBean>> groupAllFiles(Context context, List<File> files);

    Observable<Song> updateSong(Song song);

    Observable<List<LocalPlayList>> createPlaylist(String listName);

    Observable<PodcastSubscription> updateSubscription(PodcastSubscription subscription);

    Observable<List<Song>> removeSongsFromAlbum(List<Song> songsToRemove, String albumId);

    Observable<List<LocalMusic>> saveLocalMusicList(List<LocalMusic> musicInfoList);

    Observable<List<LocalSongList>> deleteLocalSongList(LocalSongList songList);

    Observable<List<SongBean>> deleteSongBeanByPlaylistId(String playlistId);

    /**
     * buildQueueFromDownloads and buildQueueFromFiles both emit a LocalPlaylist. The first builds
     * it from a query and an index, the second from a path.
     */
    Observable<LocalPlaylist> buildQueueFromDownloads(String query, int index, Context context);

    Observable<List<File>> getFilesFromContext(Context context);

    Observable<LocalPlaylist> saveLocalPlaylist(LocalPlaylist localPlaylist);

    Observable<List<FolderBean>> deleteFolderBean(FolderBean folderBean);

    Observable<List<LocalMusic>> getAllLocalMusic();

    Observable<List<MessageBean.DataBean>> markCommentsRead(List<MessageBean.DataBean> messages);

    /**
     * addColumnFavVideo and addFavVideo take different bean types but both emit a YtbFavVideo.
     * That is the type getAllFavVideos, deleteFavVideo and clearFavVideos return in lists.
     */
    Observable<YtbFavVideo> addColumnFavVideo(ColumnVideoBean.DataBean videoBean);

    Observable<LocalPlaylist> buildQueueFromFiles(String path, Context context);

    Observable<List<DownloadVideoBean>> getDownloadsByPath(Context context, String path);

    Observable<Playlist> updatePlaylist(Playlist playlist);

    Observable<LocalPlayList> getCurrentPlaylist();

    Observable<DownloadVideoBean> refreshDownloadStatus(Context downloadContext, DownloadVideoBean downInfoBean);

    Observable<List<LocalSongList>> getAllLocalSongLists();

    Observable<Playlist> insertPlaylist(Playlist playlist);

    Observable<Boolean> hasAnyRedPoint(boolean isNet);

    Observable<List<DownloadVideoBean>> getAllDownloads(Context context);

    Observable<Boolean> hasRedPoint(RedPointBean redPoint);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> results);

    Observable<YtbFavVideo> getFavVideoByYoutubeId(String youtubeId);

    Observable<File> copyFile(String url, String newPath);

    Observable<List<File>> filterRecordedMusic(List<File> files);

    Observable<List<FolderBean>> deleteAllFolderBeans();

    Observable<List<MessageBean.DataBean>> deleteMessages(List<MessageBean.DataBean> messages);

    /**
     * Emits a Boolean, whereas deleteAllSongBeans and deleteAllFolderBeans emit lists.
     */
    Observable<Boolean> deleteAllPlaylistBeans();

    Observable<Boolean> clearFavVideoRedPoint(boolean isNet, boolean flag);

    Observable<Boolean> deleteAllDownloads();

    Observable<List<NoticeBean.DataBean>> deleteNotices(List<NoticeBean.DataBean> notices);

    Observable<PodcastSubscription> insertSubscription(PodcastSubscription subscription);

    Observable<LocalSong2> deleteLocalSong(LocalSong2 localSong);

    /**
     * insertSearchResults, updateSearchResults and deleteSearchResults each take and emit a list
     * of SearchMovieBean.SearchMovieDetailBean2. getCachedSearchResults emits the same type.
     */
    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> insertSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> results);

    Observable<YtbFavVideo> addFavVideo(VideoListBean.DataBean videoBean);

    Observable<List<LocalPlayList>> deletePlaylistById(long listId);

    Observable<List<MessageBean.DataBean>> markMessagesRead(List<MessageBean.DataBean> messages);

    Observable<LocalSong2> updateLocalSong(LocalSong2 localSong);

    Observable<PodcastSubscription> deleteSubscription(PodcastSubscription subscription);

    /**
     * copyImageById, copyFile and getFileByPath each emit a single File.
     */
    Observable<File> copyImageById(String imageId, String newPath);

    Observable<List<LocalMusic>> getMusicByPlaylistId(long playListId);

    Observable<LocalSong2> insertLocalSong(LocalSong2 localSong);

    /**
     * updateLocalSongList and saveLocalSongList each take and emit one LocalSongList, whereas
     * deleteLocalSongList emits a list.
     */
    Observable<LocalSongList> updateLocalSongList(LocalSongList songList);
}
