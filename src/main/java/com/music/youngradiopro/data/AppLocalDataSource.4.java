package com.music.youngradiopro.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.SyncData;
import com.music.youngradiopro.data.bean.LocalSongBundle;
import com.music.youngradiopro.data.bean.PodcastSub;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.SyncDataPushBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.NewLocalSong;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SyncUtils;
import com.music.youngradiopro.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import rx.Observable;
import rx.Subscriber;

class AppLocalDataSource implements AppContract {
    private Context mContext;
    private LiteOrm mLiteOrm;

    @Override
    public Observable<DownloadItem> getDownVideo(String id) {
        return Observable.create(subscriber -> {
            DownloadItem songs = null;
            ArrayList<DownloadItem> list = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(DownloadItem.class).where("youtube_id", id));
            if (list != null && list.size() > 0) {
                songs = list.get(0);
                subscriber.onNext(songs);
            } else {
                subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            }
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<DownloadItem>> getDownloads(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadItem>>() {
            @Override
            public void call(Subscriber<? super List<DownloadItem>> subscriber) {
                synchronized (context) {
                    List<DownloadItem> items = mLiteOrm.query(DownloadItem.class);
                    if (items != null) {
                        List<DownloadItem> deleteItems = new ArrayList<>();
                        for (DownloadItem item : items) {
                            String filePath = item.getAddress();
                            File mFile = new File(filePath);
                            if (item.downStatus == 8 && !mFile.exists()) {  //Avoid the phenomenon of the file being damaged or deleted.
                                deleteItems.add(item);
                            }
                        }
                        for (DownloadItem item : deleteItems) {
                            mLiteOrm.delete(item);
                            mLiteOrm.delete(new WhereBuilder(DownloadItem.class, "", new String[] {item.getId()+""}));
                        }
                    }
                    List<DownloadItem> items2 = (List<DownloadItem>) mLiteOrm.query(DownloadItem.class);
                    if (items2 != null) {
                        subscriber.onNext(items2);
                    } else {
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<File> getLocalCover(final String url) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File coverFile = new File(url, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                if (coverFile.exists()) {
                    subscriber.onNext(coverFile);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<File>> getLocalDownLoadFiles(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                List<File> files = FileUtils.getDownLoadFiles(context);
                if (files != null && files.size() != 0) {
                    subscriber.onNext(files);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }
    @Override
    public Observable<LocalSongBundle> getLocalPlayList(final String path, final Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBundle>() {
            @Override
            public void call(Subscriber<? super LocalSongBundle> subscriber) {
                List<LocalSongBundle> bundles =  mLiteOrm.query(LocalSongBundle.class);
                LocalSongBundle bundle = null;
                if (bundles.isEmpty() || bundles.size() <= 0) {
                    bundle = new LocalSongBundle();
                } else {
                    if (bundles.size() > 0) {
                        bundle = bundles.get(0);
                    }
                }
                List<File> localFiles = FileUtils.getDownLoadFiles(context);
                List<File> files = new ArrayList<>();
                Utility.FileType fileType = Utility.getFileType(path);
                if (localFiles != null) {
                    for (int i = 0; i < localFiles.size(); i++) {
                        if (localFiles.get(i) != null) {
                            if (Utility.getFileType(localFiles.get(i).getName()) == fileType) {
                                files.add(localFiles.get(i));
                            }
                        }
                    }
                }
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        long diff = lhs.lastModified() - rhs.lastModified();
                        return diff >= 0 ? -1 : 1;
                    }
                });
                bundle.setSongs(SyncUtils.fileToLocalSong(files));
                mLiteOrm.delete(LocalSongBundle.class);
                mLiteOrm.insert(bundle);
                subscriber.onNext(bundle);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Music>> getLocalPlayList2(final String path, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<File> localFiles = FileUtils.getDownLoadFiles(context);
                List<File> files = new ArrayList<>();
                Bitmap bitmap = FileUtils.getVideoThumb2(path, MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap == null) {
                    if (localFiles != null) {
                        for (int i = 0; i < localFiles.size(); i++) {
                            if (localFiles.get(i) != null) {
                                Bitmap bitmap1 = FileUtils.getVideoThumb2(localFiles.get(i).getAbsolutePath(),
                                        MediaStore.Video.Thumbnails.MINI_KIND);
                                if (bitmap1 == null) {
                                    files.add(localFiles.get(i));
                                }
                            }
                        }
                    }
                } else {
                    if (localFiles != null) {
                        for (int i = 0; i < localFiles.size(); i++) {
                            if (localFiles.get(i) != null) {
                                Bitmap bitmap1 = FileUtils.getVideoThumb2(localFiles.get(i).getAbsolutePath(),
                                        MediaStore.Video.Thumbnails.MINI_KIND);
                                if (bitmap1 != null) {
                                    files.add(localFiles.get(i));
                                }
                            }
                        }
                    }
                }
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        long diff = lhs.lastModified() - rhs.lastModified();
                        return diff >= 0 ? -1 : 1;
                    }
                });
                subscriber.onNext(SyncUtils.fileToLocalSong2(files));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<LocalSongBundle> getLocalPlayList3(final String path, final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBundle>() {
            @Override
            public void call(Subscriber<? super LocalSongBundle> subscriber) {
                List<LocalSongBundle> bundles =  mLiteOrm.query(LocalSongBundle.class);
                LocalSongBundle bundle = null;
                if (bundles.isEmpty() || bundles.size() <= 0) {
                    bundle = new LocalSongBundle();
                } else {
                    if (bundles.size() > 0) {
                        bundle = bundles.get(0);
                    }
                }
                List<DownloadItem> items = mLiteOrm.query(DownloadItem.class);
                bundle.setSongs(SyncUtils.fileToLocalSong3(items, type));
                mLiteOrm.delete(LocalSongBundle.class);
                mLiteOrm.insert(bundle);
                subscriber.onNext(bundle);
                subscriber.onCompleted();
            }
        });
    }
    @Override
    public Observable<List<LocalSongList>> getLocalSongList() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongList>>() {
            @Override
            public void call(Subscriber<? super List<LocalSongList>> subscriber) {
                List<LocalSongList> list = mLiteOrm.query(LocalSongList.class);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NewLocalSong>> getLocalSongNewList() {
        return Observable.create(new Observable.OnSubscribe<List<NewLocalSong>>() {
            @Override
            public void call(Subscriber<? super List<NewLocalSong>> subscriber) {
                List<NewLocalSong> list = mLiteOrm.query(NewLocalSong.class);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<File>> getLocalVideos(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                List<File> files = FileUtils.getDownLoadFiles(context);
                subscriber.onNext(files);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<DownloadItem>> getPassionDownloads(Context context, String yuid) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadItem>>() {
            @Override
            public void call(Subscriber<? super List<DownloadItem>> subscriber) {
                List<DownloadItem> items = mLiteOrm.query(DownloadItem.class);
                List<DownloadItem> items2 = null;
                if (items != null) {
                    items2 = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        String youtubeId = Uri.parse(items.get(i).getAddress() + "")
                                .getPath();
                        youtubeId = youtubeId.replace(Config.getSuffTemp(), "");
                        if (items.get(i).getVideofrom() == 1) {
                            if (youtubeId.equalsIgnoreCase(yuid + "")) {
                                items2.add(items.get(i));
                            }
                        }
                    }
                }
                subscriber.onNext(items2);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalPlayList>> getPlayListDevice() {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao abstractDao = DBManager.get().getLocalPlayListDao();
                if (abstractDao != null) {
                    abstractDao.detachAll();
                    List list = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Type.notEq(1)).build()
                            .list();
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(457)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<PodcastSub>> getPodcastSubList() {
        return Observable.create(new Observable.OnSubscribe<List<PodcastSub>>() {
            @Override
            public void call(Subscriber<? super List<PodcastSub>> subscriber) {
                List<PodcastSub> listSub = (List<PodcastSub>) mLiteOrm.query(PodcastSub.class);
                subscriber.onNext(listSub);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchHistory>> getSearchHistory(){
        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistory>> subscriber) {
                List<SearchHistory> listHistory = (List<SearchHistory>) mLiteOrm.query(SearchHistory.class);
                Collections.sort(listHistory, new Comparator<SearchHistory>() {
                    @Override
                    public int compare(SearchHistory lhs, SearchHistory rhs) {
                        if (lhs.getId() > lhs.getId())
                            return 1;
                        else return -1;
                    }
                });
                subscriber.onNext(listHistory);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SyncData> getSyncDatas() {
        return Observable.create(new Observable.OnSubscribe<SyncData>() {
            @Override
            public void call(Subscriber<? super SyncData> subscriber) {
                SyncData syncData = new SyncData();
                //get favorite playlist
                List<PlayList> listF = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(PlayList.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (listF.isEmpty()) {
                    listF.add(DBUtils.generateFavoritePlayList(mContext));
                }
                PlayList playListf = listF.get(0);
                if (playListf != null && playListf.songs != null && playListf.songs.size() > 0) {
                    syncData.setFav_song_pl(1);
                    syncData.setFav_song_pl_info(SyncUtils.songListToSyncSongListBean(playListf));
                } else {
                    syncData.setFav_song_pl(0);
                    syncData.setFav_song_pl_info("");
                }
                //get all playlist
                List<PlayList> list = mLiteOrm.query(PlayList.class);
                if (list.isEmpty()) {
                    PlayList playList1 = DBUtils.generateFavoritePlayList(mContext);
                    mLiteOrm.save(playList1);
                    list.add(playList1);
                    PlayList playList12 = DBUtils.generatePlayRecently(mContext);
                    mLiteOrm.save(playList12);
                    list.add(playList12);
                }
                Collections.sort(list.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        if (lhs.updatedAt.after(rhs.updatedAt)) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });
                for (PlayList list1 : list) {
                    if (list1.name.equals(DBUtils._KEY_RECENTLY)) {
                        DataSource.recentPlayList = list1;
                    } else if (list1.name.equals(DBUtils._KEY_FAVORITE)) {
                        DataSource.favoritePlayList = list1;
                    }
                }
                list.remove(DataSource.recentPlayList);
                list.remove(DataSource.favoritePlayList);
                if (list.size() > 0) {
                    syncData.setOwn_create_pl(1);
                    syncData.setOwn_create_pl_info(SyncUtils.playListsToSyncPlayListBean(list));
                } else {
                    syncData.setOwn_create_pl(0);
                    syncData.setOwn_create_pl_info("");
                }
                StringBuffer stringBuilderPl = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    String albumId = list.get(i).albumId;
                    if (albumId != null && (Boolean)SPUtil.getData(mContext, Constants.FAVORITE_ALBUM+albumId, false)) {
                        if (stringBuilderPl.length() <= 0) {
                            stringBuilderPl.append(albumId);
                        } else {
                            stringBuilderPl.append("," + albumId);
                        }
                    }
                }
                if (stringBuilderPl.toString().length() > 0) {
                    syncData.setFav_playlist(1);
                    syncData.setFav_playlist_info(stringBuilderPl.toString());
                } else {
                    syncData.setFav_playlist(0);
                    syncData.setFav_playlist_info("");
                }
                List<YtbPlayList> ytbPlayList = mLiteOrm.query(YtbPlayList.class);
                if (ytbPlayList.isEmpty()) {
                    syncData.setFav_ytb_playlist(0);
                    syncData.setFav_ytb_playlist_info("");
                } else {
                    syncData.setFav_ytb_playlist(1);
                    syncData.setFav_ytb_playlist_info(SyncUtils.ytbListToSyncYtbListBean(ytbPlayList));
                }
                List<YtbChannel> ytbChannel = mLiteOrm.query(YtbChannel.class);
                if (ytbChannel.isEmpty()) {
                    syncData.setFav_ytb_channel(0);
                    syncData.setFav_ytb_channel_info("");
                } else {
                    syncData.setFav_ytb_channel(1);
                    syncData.setFav_ytb_channel_info(SyncUtils.ytbChanToSyncYtbListBean(ytbChannel));
                }
                subscriber.onNext(syncData);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SyncDataPushBean> getSyncDatasPush() {
        return Observable.create(new Observable.OnSubscribe<SyncDataPushBean>() {
            @Override
            public void call(Subscriber<? super SyncDataPushBean> subscriber) {
                SyncDataPushBean syncData = new SyncDataPushBean();
                //get favorite playlist
                List<PlayList> listF = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(PlayList.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (listF.isEmpty()) {
                    listF.add(DBUtils.generateFavoritePlayList(mContext));
                }
                PlayList playListf = listF.get(0);
                if (playListf != null && playListf.songs != null && playListf.songs.size() > 0) {
                    syncData.setFav_song_pl(SyncUtils.songListToSyncBean2(playListf.songs));
                }
                //get all playlist
                List<PlayList> list = mLiteOrm.query(PlayList.class);
                if (list.isEmpty()) {
                    PlayList playList1 = DBUtils.generateFavoritePlayList(mContext);
                    mLiteOrm.save(playList1);
                    list.add(playList1);
                    PlayList playList12 = DBUtils.generatePlayRecently(mContext);
                    mLiteOrm.save(playList12);
                    list.add(playList12);
                }
                Collections.sort(list.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        if (lhs.updatedAt.after(rhs.updatedAt)) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });
                for (PlayList list1 : list) {
                    if (list1.name.equals(DBUtils._KEY_RECENTLY)) {
                        DataSource.recentPlayList = list1;
                    } else if (list1.name.equals(DBUtils._KEY_FAVORITE)) {
                        DataSource.favoritePlayList = list1;
                    }
                }
                list.remove(DataSource.recentPlayList);
                list.remove(DataSource.favoritePlayList);
                if (list.size() > 0) {
                    syncData.setOwn_create_pl(SyncUtils.playListsToSyncPlayListBean2(list));
                }
                List<SyncDataPushBean.FavPlaylistBean> favPlaylistBeens = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SyncDataPushBean.FavPlaylistBean favPlaylistBean = new SyncDataPushBean.FavPlaylistBean();
                    String albumId = list.get(i).albumId;

                    if (albumId != null && (Boolean)SPUtil.getData(mContext, Constants.FAVORITE_ALBUM+albumId, false)) {
                        favPlaylistBean.setPlaylist_id(albumId + "");
                        favPlaylistBeens.add(favPlaylistBean);
                    }
                }
                syncData.setFav_playlist(favPlaylistBeens);
                subscriber.onNext(syncData);
                subscriber.onCompleted();
            }
        });
    }


}
