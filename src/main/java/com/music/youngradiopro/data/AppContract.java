/*
 * Declares, without implementing, a package-private contract for the app's data operations:
 * playlists and songs, favourites, widgets, red points, saved images, channels and playlists,
 * search history, notices, downloads, local music and folders, podcast subscriptions and local
 * song lists. Every method except cachedPlayLists returns its result through an rx.Observable, so
 * a caller subscribes to receive the value or the error. cachedPlayLists alone returns a plain
 * List directly. The interface holds no state of its own.
 */
package com.music.youngradiopro.data;

import android.content.Context;

import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.FileGroup;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalSongBundle;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.NoticeResponse;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PodcastSub;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SyncData;
import com.music.youngradiopro.data.bean.SyncDataPushBean;
import com.music.youngradiopro.data.bean.Widget;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.YtbVideo;
import com.music.youngradiopro.data.bean.YtbVideoBean;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Package-private, so only types in com.music.youngradiopro.data can refer to it. Overloads such
 * as update, setSongAsFavorite, insertFavYtbVideos, deleteNoticeNew, updateNoticeNew,
 * noticeListNew, deleteNotice, selectRedPoint, createLocalSongList and deleteYtbPlayList are
 * chosen at compile time by argument type.
 */
interface AppContract {
    /**
     * 获取全部播放列表
     */
    Observable<List<Playlist>> playLists();

    /**
     * 创建歌单
     */
    Observable<Playlist> create(Playlist playList);

    /**
     * 更新歌曲
     */
    Observable<Song> update(Song song);

    /**
     * 更新歌单
     */
    Observable<Playlist> update(Playlist playList);

    /**
     * 删除歌单
     */
    Observable<Playlist> delete(Playlist playList);

    /**
     * 设置是否喜欢
     *
     * @param like 是否喜欢
     */
    Observable<Song> setSongAsFavorite(Song song, boolean like);

    /**
     * 获取缓存的播放列表
     */
    List<Playlist> cachedPlayLists();

    /**
     * 增加歌曲
     */
    Observable<List<Song>> insert(List<Song> songList);

    /**
     * 设置是否喜欢
     *
     * @param like     是否喜欢
     * @param playList 歌单
     */
    Observable<Playlist> setSongAsFavorite(Playlist playList, boolean like);

    /**
     * 删除创建歌单歌曲
     */
    Observable<List<Song>> deleteSongsAtSelfCreateList(List<Song> songs, String playListId);

    /**
     * Only the songs are passed here, while deleteSongsAtSelfCreateList and
     * deleteSongsAtFavPlayList also take a playlist id naming the list the songs are removed from.
     */
    Observable<List<Song>> deleteSongsAtFavList(List<Song> songs);

    Observable<List<Song>> deleteSongsAtFavPlayList(List<Song> songs, String playListId);

    /**
     * 获取本地封面
     */
    Observable<File> getLocalCover(String id);

    /**
     * Insert, update and delete each take a list of SearchMovieDetailBean2 items and emit a list
     * of the same type, so several widget items can be handled in one call; widgetList takes no
     * input.
     */
    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> insertWidget(List<SearchMovieBean.SearchMovieDetailBean2> list);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateWidget(List<SearchMovieBean.SearchMovieDetailBean2> list);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieBean.SearchMovieDetailBean2> list);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> widgetList();

    /**
     * The two flags let a single call cover both the channel and the playlist red point; a Boolean
     * is the only result the caller receives.
     */
    Observable<Boolean> deleteRedPoint(boolean ytbChannelPoint, boolean ytbPlayListPoint);

    /**
     * One method serves both cases, so the caller does not need to know beforehand whether the
     * RedPoint is already stored.
     */
    Observable<RedPoint> insertOrUpdate(RedPoint redPoint);

    /**
     * 保存图片到本地
     */
    Observable<File> saveImageToLocal(final String path, final String folder);

    /**
     * It has the same parameters and result type as saveImageToLocal, so a caller can choose
     * between the two only by name.
     */
    Observable<File> saveImageToLocal2(final String path, final String folder);

    /**
     * Adding a single channel or playlist emits a whole list, not just the item that was added.
     */
    Observable<List<YtbChannel>> insertFavYtbChannel(YtbChannel ytbChannel);

    Observable<List<YtbPlayList>> insertFavYtbPlayList(YtbPlayList ytbPlayList);

    Observable<List<YtbChannel>> getYtbChannel();

    Observable<List<YtbPlayList>> getYtbPlayList();

    Observable<List<YtbFavVideo>> queueFavYtbVideos();

    Observable<YtbFavVideo> queueFavYtbVideo(String id);

    /**
     * This method takes a long id, while queueFavYtbVideo takes a String id, so the caller must
     * have the right kind of key for each.
     */
    Observable<List<YtbFavVideo>> deleteFavYtbVideos(long id);

    Observable<List<YtbFavVideo>> clearFavYtbVideos();

    /**
     * It is overloaded for the DataBean of YtbVideo and of YtbVideoBean, and both emit a single
     * YtbFavVideo.
     */
    Observable<YtbFavVideo> insertFavYtbVideos(YtbVideo.DataBean dataBean);

    Observable<YtbFavVideo> insertFavYtbVideos(YtbVideoBean.DataBean dataBean);

    Observable<SyncData> getSyncDatas();

    Observable<SyncDataPushBean> getSyncDatasPush();

    /**
     * A playlist can be removed either by its String id or by passing the YtbPlayList object.
     */
    Observable<List<YtbPlayList>> deleteYtbPlayList(String id);

    Observable<List<YtbPlayList>> deleteYtbPlayList(YtbPlayList ytbPlayList);

    Observable<List<YtbChannel>> deleteYtbChannel(YtbChannel ytbChannel);

    Observable<List<SearchHistory>> insertSearchHistory(String query);

    Observable<List<SearchHistory>> deleteSearchHistory(SearchHistory searchHistory);

    Observable<Boolean> clearSearchHistory();

    Observable<List<SearchHistory>> getSearchHistory();

    Observable<List<Notice.DataBean>> insertNoticesNew(List<Notice.DataBean> noticesNew);

    Observable<List<Notice.DataBean>> deleteNoticeNew(List<Notice.DataBean> noticesNew);

    Observable<Notice.DataBean> deleteNoticeNew(Notice.DataBean dataBean);

    Observable<List<Notice.DataBean>> updateNoticeNew(List<Notice.DataBean> noticesNew);

    /**
     * It has the same parameter and result type as the list overload of updateNoticeNew, so only
     * the method name selects it.
     */
    Observable<List<Notice.DataBean>> updateNoticeNew2(List<Notice.DataBean> noticesNew);

    Observable<Notice.DataBean> updateNoticeNew(Notice.DataBean dataBean);

    Observable<List<Notice.DataBean>> noticeListNew();

    /**
     * This overload takes a list of notices as input and also emits a list.
     */
    Observable<List<Notice.DataBean>> noticeListNew(List<Notice.DataBean> noticesNew);

    Observable<List<Notice.DataBean>> clearNoticesUnreadNew();

    Observable<List<YtbPlayList>> clearYtbPlayList();

    Observable<List<YtbChannel>> clearYtbChannel();

    Observable<Boolean> clearVideo();

    Observable<List<Long>> getAllRemoveIds();

    /**
     * Download methods that work on the device take a Context. The single-item methods
     * getDownVideo, insertDownVideo, updateDownVideo and removeDownVideo do not.
     */
    Observable<List<DownloadVideoBean>> getDownloads(Context context);

    /**
     * videoids is passed as one String, not as a list.
     */
    Observable<List<DownloadVideoBean>> getPassionDownloads(Context context,String videoids);

    Observable<DownloadVideoBean> refreshData(Context context);

    Observable<DownloadVideoBean> getDownVideo(String videoid);

    Observable<DownloadVideoBean> insertDownVideo(DownloadVideoBean item);

    Observable<DownloadVideoBean> updateDownVideo(DownloadVideoBean item);

    Observable<Boolean> removeDownVideo(DownloadVideoBean item);

    /**
     * filterDownFiles and filterDownFilesAll both turn a List of File into a List of FileGroup and
     * need a Context. filterDownPodcastsFiles returns plain Files and takes no Context.
     */
    Observable<List<FileGroup>> filterDownFiles(Context context, List<File> files);

    Observable<List<FileGroup>> filterDownFilesAll(Context context, List<File> files);

    Observable<List<File>> filterDownPodcastsFiles(List<File> files);

    Observable<DownloadVideoBean> getCurrentProgress(Context context, DownloadVideoBean item);

    Observable<List<File>> getLocalDownLoadFiles(Context context);

    Observable<List<File>> getLocalVideos(Context context);

    /**
     * These NoticeResponse.DataBean methods are separate from the Notice.DataBean methods above
     * and use a different bean type.
     */
    Observable<List<NoticeResponse.DataBean>> noticeList();

    Observable<NoticeResponse.DataBean> deleteNotice(NoticeResponse.DataBean dataBean);

    Observable<List<NoticeResponse.DataBean>> deleteNotice(List<NoticeResponse.DataBean> dataBeans);

    /**
     * Device playlists are addressed by a long id. createAndInsertPlayList names a new list and
     * fills it in one call, while createPlayListDevice only takes the name.
     */
    Observable<List<LocalPlayList>> createAndInsertPlayList(String name, List<LocalMusic> musics);

    Observable<List<LocalPlayList>> createPlayListDevice(String name);

    Observable<List<LocalPlayList>> getPlayListDevice();

    Observable<List<LocalPlayList>> deletePlayListDevices(long id);

    Observable<List<LocalPlayList>> renamePlayListDevices(long id,String newName);

    Observable<List<LocalPlayList>> insertPlayListDevices(long id,List<LocalMusic> musics);

    Observable<List<LocalMusic>> queryAllLocalMusic();

    Observable<List<LocalMusic>> queryPlayListMusic(long id);

    Observable<LocalPlayList> queryLocalPlayList();

    Observable<List<LocalMusic>> insertLocalMusic(List<LocalMusic> musics);

    Observable<LocalPlayList> createPlayListFolder(Folder folder);

    Observable<List<LocalMusic>> deleteLocalMusic(long playListId);

    Observable<Boolean> deletePlayListMusic(long playListId,List<LocalMusic> musics);

    /**
     * pathOrTitle is an int selector passed together with the search word.
     */
    Observable<List<LocalMusic>> updateLocalMusic(int pathOrTitle, String searchWord);


    /**
     * filterSize is an int passed alongside the Context. scanAndCreatePlayList likewise takes an
     * int, neverTodayOrDay.
     */
    Observable<List<LocalMusic>> scanLocalMusics(int filterSize, Context context);

    Observable<List<Folder>> scanFolders(Context context);

    Observable<List<LocalMusic>> scanAndCreatePlayList(int neverTodayOrDay, Context context);

    Observable<PodcastSub> updatePodcastSub(PodcastSub lastPodcastSub);

    Observable<PodcastSub> createPodcastSub(PodcastSub podcastSub);

    Observable<List<PodcastSub>> getPodcastSubList();

    Observable<PodcastSub> deletePodcastSub(PodcastSub podcastSub);

    /**
     * getLocalPlayList, getLocalPlayList2 and getLocalPlayList3 all take a path and a Context. The
     * first and third emit a LocalSongBundle, with the third adding an int pathOrTitle, while the
     * second emits a List of Music.
     */
    Observable<LocalSongBundle> getLocalPlayList(String path,Context context);

    Observable<List<Music>> getLocalPlayList2(String path,Context context);

    Observable<LocalSongBundle> saveLocalPlayList(LocalSongBundle info);

    Observable<List<LocalSongList>> getLocalSongList();

    /**
     * createLocalSongList accepts either one LocalSongList or a list of them and emits the same
     * shape it received.
     */
    Observable<List<LocalSongList>> createLocalSongList(List<LocalSongList> list);

    Observable<LocalSongList> createLocalSongList(LocalSongList info);

    Observable<LocalSongList> updateLocalSongList(LocalSongList info);

    Observable<LocalSongList> deleteLocalSongList(LocalSongList info);

    Observable<LocalSongBundle> getLocalPlayList3(String path, int pathOrTitle, Context context);

    /**
     * getLocalSongNewList emits LocalSong items, while the create, delete and update methods below
     * work on LocalPlaylist. Of those three, only delete emits a list.
     */
    Observable<List<LocalSong>> getLocalSongNewList();

    Observable<LocalPlaylist> createLocalSongNew(LocalPlaylist localSong);

    Observable<List<LocalPlaylist>> deleteLocalSongNew(LocalPlaylist localSong);

    Observable<LocalPlaylist> updateLocalSongNew(LocalPlaylist localSong);

    /**
     * selectRedPoint with one argument or with a like flag, and selectAllRedPoint, each emit only
     * a Boolean.
     */
    Observable<Boolean> selectRedPoint(RedPoint redPoint);

    Observable<Boolean> selectRedPoint(RedPoint redPoint, boolean like);

    Observable<Boolean> selectAllRedPoint(boolean like);

    /**
     * It emits a Boolean for the given PodcastSub, in the same form as the selectRedPoint methods.
     */
    Observable<Boolean> selectPodcastSub(PodcastSub podcastSub);
}
