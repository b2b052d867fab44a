package com.music.youngradiopro.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.RadioFavItem;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.PodcastSub;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.utils.MusicUtils;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.receiver.RedPointReceiver;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppLocalDataSource implements AppContract {
    private Context mContext;
    private LiteOrm mLiteOrm;

    @Override
    public Observable<List<Folder>> scanFolders(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Folder>>() {
            @Override
            public void call(Subscriber<? super List<Folder>> subscriber) {
                FolderDao mFolderDao = DBManager.get().getFolderDao();
                if (mFolderDao != null) {
                    QueryBuilder<Folder> qbFolder = mFolderDao.queryBuilder();
                    List<Folder> mFolderList = qbFolder.list();
                    if (mFolderList != null) {
                        subscriber.onNext(mFolderList);
                    } else {
                        List<LocalMusic> localMusics = MusicUtils.scanLocalMusics(context);
                        LocalMusicDao mLocalMusicDao = DBManager.get().getLocalMusicDao();
                        if (mLocalMusicDao != null) {
                            for (int i = 0; i < localMusics.size(); i++) {

                                LocalMusic localMusic = localMusics.get(i);

                                Long folderId = -1L;
                                File file = new File(localMusic.getLocalPath());
                                if (file.exists()) {
                                    String parentPath = file.getParent();
                                    Folder folder = new Folder();

                                    folder.setPath(parentPath);
                                    folder.setName(file.getParentFile().getName());
                                    mFolderDao.insertOrReplaceInTx(folder);
                                    Folder mFolder = mFolderDao.queryBuilder()
                                            .where(FolderDao.Properties.Path.eq(parentPath))
                                            .unique();
                                    if (mFolder != null) {
                                        folderId = mFolder.getId();
                                    }
                                }
                                if (!TextUtils.isEmpty(localMusic.getLocalPath())) {
                                    if (mLocalMusicDao.queryBuilder()
                                            .where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).count() > 0) {
                                        localMusic.setLeaderId(folderId);
                                        mLocalMusicDao.insertInTx(localMusic);
                                    } else {
                                        localMusic.setLeaderId(folderId);
                                        mLocalMusicDao.insertInTx(localMusic);

                                    }
                                }
                            }

                            List<LocalMusic> localMusicList = mLocalMusicDao.queryBuilder().build().list();
                            LocalPlayListDao mLocalPlayListDao = DBManager.get().getLocalPlayListDao();

                            QueryBuilder<LocalPlayList> qb;
                            //有可能没有创建默认信息，则下面需要进行默认歌单的创建
                            LocalMusicDao musicDao = DBManager.get().getLocalMusicDao();

                            String playListName = LanguageStringUtils.newInstance().getMyString(385);
                            if (mLocalPlayListDao != null && playListName != null) {


                                qb = mLocalPlayListDao.queryBuilder();
                                long size = qb.where(LocalPlayListDao.Properties.Name.eq(playListName)).count();

                                if (size <= 0) {
                                    //没有查到默认歌单，则创建歌单信息
                                    LocalPlayList playList = new LocalPlayList();
                                    playList.setName(playListName);
                                    playList.setType(1);
                                    long insertId = mLocalPlayListDao.insert(playList);

                                    if (insertId > 0) {
                                        if (localMusicList != null && localMusicList.size() > 0) {
                                            List<LocalPlayList> playlists = mLocalPlayListDao.queryBuilder()
                                                    .where(LocalPlayListDao.Properties.Name.eq(playListName))
                                                    .list();
                                            if (playlists != null && playlists.size() > 0) {
                                                List<MusicJoinPlayList> mListSongAndList = new ArrayList<>();

                                                MusicJoinPlayListDao daoJoin = DBManager.get().getMusicJoinPlayListDao();
                                                long playlistId = playlists.get(0).getId();
                                                for (int i = 0; i < localMusicList.size(); i++) {

                                                    long isCollect = -1;
                                                    if (localMusicList.get(i).getId() != null) {
                                                        QueryBuilder<MusicJoinPlayList> qbaList = daoJoin.queryBuilder();
                                                        isCollect = qbaList.where(
                                                                MusicJoinPlayListDao.Properties.PlayylistId.eq(playlists.get(0).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(localMusicList.get(i).getId())).count();

                                                    } else {
                                                        LocalMusic music = musicDao.queryBuilder()
                                                                .where(LocalMusicDao.Properties.LocalPath.eq(localMusicList.get(i).getLocalPath()))
                                                                .unique();
                                                        if (music != null && music.getId() != null) {
                                                            QueryBuilder<MusicJoinPlayList> qbaList = daoJoin.queryBuilder();
                                                            isCollect = qbaList.where(
                                                                    MusicJoinPlayListDao.Properties.PlayylistId.eq(playlists.get(0).getId()),
                                                                    MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                                            localMusicList.get(i).setId(music.getId());

                                                        }

                                                    }
                                                    if (isCollect <= 0) {
                                                        // 把一个歌曲对象，和一个歌单对象，建立联系
                                                        MusicJoinPlayList temp = new MusicJoinPlayList(
                                                                null,
                                                                playlistId,
                                                                localMusicList.get(i).getId());
                                                        mListSongAndList.add(temp);

                                                    }

                                                }
                                                daoJoin.insertInTx(mListSongAndList);
                                            }
                                        }
                                        //更新本地歌单数据
                                        RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                                    } else {
                                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                                    }
                                }


                            }


                        }
                        List<Folder> mFolderList1 = mFolderDao.queryBuilder().list();
                        if (mFolderList1 != null) {
                            subscriber.onNext(mFolderList1);
                        } else {
                            subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(504)));
                        }

                    }
                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<LocalMusic>> scanLocalMusics(final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {


                long start = System.currentTimeMillis();
                List<LocalMusic> localMusics = MusicUtils.scanLocalMusics(context);
                double sec = (System.currentTimeMillis() - start) / 1000.0;
                PointEvent.youngtrunes_local_scan_length(type,MyStringUtil.myFormat("", sec), localMusics==null?0:localMusics.size());
                LocalMusicDao mLocalMusicDao = DBManager.get().getLocalMusicDao();
                if (mLocalMusicDao != null) {
                    mLocalMusicDao.deleteAll();
                    for (int i = 0; i < localMusics.size(); i++) {
                        LocalMusic localMusic = localMusics.get(i);
                        if (localMusic != null && !TextUtils.isEmpty(localMusic.getLocalPath()) && mLocalMusicDao.queryBuilder()
                                .where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).count() <= 0) {
                            mLocalMusicDao.insertInTx(localMusic);
                        }
                    }
                    List<LocalMusic> localMusicList = mLocalMusicDao.queryBuilder().build().list();
                    try {
                        String playlistName = LanguageStringUtils.newInstance().getMyString(385);
                        List<LocalPlayList> playlists = DBManager.get().getLocalPlayListDao().queryBuilder()
                                .where(LocalPlayListDao.Properties.Name.eq(playlistName))
                                .list();

                        MusicJoinPlayListDao daoJoin = DBManager.get().getMusicJoinPlayListDao();
                        if (daoJoin != null) {
                            daoJoin.deleteAll();
                        }
                        List<MusicJoinPlayList> mListSongAndList = new ArrayList<>();
                        long playlistId = playlists.get(0).getId();

                        for (int i = 0; i < localMusicList.size(); i++) {
                            QueryBuilder<MusicJoinPlayList> qb = daoJoin.queryBuilder();
                            long isCollect = qb.where(
                                    MusicJoinPlayListDao.Properties.PlayylistId.eq(playlists.get(0).getId()),
                                    MusicJoinPlayListDao.Properties.MusicId.eq(localMusicList.get(i).getId())).count();
                            if (isCollect <= 0) {
                                // 把一个歌曲对象，和一个歌单对象，建立联系
                                MusicJoinPlayList temp = new MusicJoinPlayList(null, playlistId, localMusicList.get(i).getId());
                                mListSongAndList.add(temp);
                            }
                        }
                        daoJoin.insertInTx(mListSongAndList);
                    } catch (Exception e) {

                    }

                    subscriber.onNext(localMusicList);
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> selectAllRedPoint(final boolean isNet) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RedPoint> list = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(RedPoint.class)
                        .whereEquals("haspoint", String.valueOf(true)).whereAppendAnd()
                        .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(isNet)));

                if (!list.isEmpty() && list.size() > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> selectPodcastSub(final PodcastSub podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ArrayList<PodcastSub> list = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(PodcastSub.class)
                        .whereEquals("", podcastSubList.id).whereAppendAnd());

                if (!list.isEmpty() && list.size() > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> selectRedPoint(final RedPoint pointBean) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (pointBean == null) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPoint> list;
                if (!pointBean.isNet()) {
                    list = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(RedPoint.class)
                            .whereEquals("pointname", "" + pointBean.getPointName()).whereAppendAnd()
                            .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + pointBean.getPlaylistId()).whereAppendAnd()
                            .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(pointBean.isNet())));
                } else {
                    list = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(RedPoint.class)
                            .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + pointBean.getPlaylistId()).whereAppendAnd()
                            .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(pointBean.isNet())));
                }
                if (!list.isEmpty() && list.size() > 0) {
                    subscriber.onNext(list.get(0).isHasPoint());
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });

    }

    public Observable<RadioFavItem> setRadioFavorite(final RadioFavItem fpl, final boolean isFavorite) {
        return Observable.create(new Observable.OnSubscribe<RadioFavItem>() {
            @Override
            public void call(Subscriber<? super RadioFavItem> subscriber) {


                long result = -1;
                List<RadioFavItem> list = mLiteOrm.query(RadioFavItem.class);

                if (list.isEmpty()) {
                    list = new ArrayList<>();
                }

                if (isFavorite) {
                    fpl.streams = GsonUtils.listToJson(fpl.stream);
                    result = mLiteOrm.insert(fpl, ConflictAlgorithm.Replace);
                } else {
                    result = mLiteOrm.delete(fpl);
                }
                if (result > 0) {
                    subscriber.onNext(fpl);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<Song> setSongAsFavorite(final Song song, final boolean isFavorite) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(Subscriber<? super Song> subscriber) {


                List<PlayList> favPlaylist = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(PlayList.class)
                        .whereEquals("favorite", String.valueOf(true)));

                if (favPlaylist.isEmpty()) {
                    favPlaylist.add(DBUtils.generateFavoritePlayList(mContext));
                }

                PlayList favList = favPlaylist.get(0);
                song.favorite = isFavorite;
                favList.updatedAt = new Date();
                if (isFavorite) {
                    favList.addSong(song, 0);
                } else {
                    favList.removeSong(song);
                }
                if (song.getType() == 1) {
                    song.setAlbum_name(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + song.getYoutube_id() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
                song.updatedAt = new Date();
                mLiteOrm.insert(song, ConflictAlgorithm.Replace);
                long result = mLiteOrm.insert(favList, ConflictAlgorithm.Replace);
                if (result > 0) {
                    RedPoint redPoint = new RedPoint();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");
                    redPoint.setHasPoint(isFavorite);
                    redPoint.setNet(false);
                    AppRepository.getInstance().insertOrUpdate(redPoint)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPoint>() {
                                @Override
                                public void onCompleted() {

                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent(RedPointReceiver.RED_POINT));
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(RedPoint s) {

                                }
                            });

                    subscriber.onNext(song);
                } else if (isFavorite) {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PlayList> update(final PlayList playList) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {

                playList.updatedAt = new Date();
                long result = mLiteOrm.update(playList, ConflictAlgorithm.Abort);
                if (result > 0) {
                    subscriber.onNext(playList);
                } else {
                    subscriber.onNext(playList);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<DownloadItem> updateDownVideo(final DownloadItem videos) {
        return Observable.create(new Observable.OnSubscribe<DownloadItem>() {
            @Override
            public void call(Subscriber<? super DownloadItem> subscriber) {

                long result = mLiteOrm.update(videos, ConflictAlgorithm.Replace);
                if (result > 0) {
                    subscriber.onNext(videos);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> updateLocalMusic(final int id, final String name) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao mLocalMusicDao = DBManager.get().getLocalMusicDao();
                if (mLocalMusicDao != null && name != null) {

                    //根据传过来的数据找到要修改数据的id
                    LocalMusic localMusic = mLocalMusicDao.queryBuilder()
                            .where(LocalMusicDao.Properties.Id.eq(id)).unique();
                    localMusic.setName(name);
                    mLocalMusicDao.update(localMusic);
                    subscriber.onNext(mLocalMusicDao.queryBuilder().build().list());

                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<LocalSongList> updateLocalSongList(final LocalSongList localSongList) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(Subscriber<? super LocalSongList> subscriber) {

                localSongList.setLastModify(System.currentTimeMillis());
                long result = mLiteOrm.update(localSongList, ConflictAlgorithm.Abort);
                if (result > 0) {
                    subscriber.onNext(localSongList);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }
}
