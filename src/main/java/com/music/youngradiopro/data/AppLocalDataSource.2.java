package com.music.youngradiopro.data;

import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.NoticeResponse;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.PodcastSub;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.LocalSongNew;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.shapps.mintubeapp.utils.RxBus;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import rx.Observable;
import rx.Subscriber;

/**
 * Concrete implementation of a data source as a db.
 */
class AppLocalDataSource implements AppContract {


    private LiteOrm mLiteOrm;


    @Override
    public Observable<LocalPlayList> createPlayListFolder(final Folder folder) {
        return Observable.create(new Observable.OnSubscribe<LocalPlayList>() {
            @Override
            public void call(Subscriber<? super LocalPlayList> subscriber) {


                final AbstractDao<LocalPlayList, Long> mDao = DBManager.get().getLocalPlayListDao();
                DBManager.get().getLocalPlayListDao();
                final AbstractDao<LocalMusic, Long> mDaoM = DBManager.get().getLocalMusicDao();
                if (mDao != null) {
                    if (folder != null && folder.getPath() != null) {

                        LocalPlayList _userSongListsData = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).unique();

                        if (_userSongListsData == null) {
                            LocalPlayList musicPlayLists = new LocalPlayList();
                            musicPlayLists.setType(1);
                            musicPlayLists.setName(folder.getName());
                            musicPlayLists.setFolderPath(folder.getPath());
                            mDao.insertOrReplaceInTx(musicPlayLists);


                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                                List<LocalPlayList> _dataPlayList = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).list();
                                if (_dataPlayList != null && _dataPlayList.size() > 0) {
                                    List<MusicJoinPlayList> mMusicJoinPlayLists = new ArrayList<>();
                                    AbstractDao<MusicJoinPlayList, Long> mDaoMusicLinkPlayList = DBManager.get().getMusicJoinPlayListDao();

                                    long _idPlaylist = _dataPlayList.get(0).getId();
                                    // Link each track of the folder to the playlist unless it is linked already
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        long _idMusicJoinPlayList = -1;
                                        if (folder.getMusicList().get(i).getId() != null) {
                                            _idMusicJoinPlayList = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(_dataPlayList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(folder.getMusicList().get(i).getId())).count();
                                        } else {
                                            String path = folder.getMusicList().get(i).getLocalPath();

                                            LocalMusic musicData = mDaoM.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                            if (musicData != null && musicData.getId() != null) {
                                                _idMusicJoinPlayList = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(_dataPlayList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musicData.getId())).count();

                                                folder.getMusicList().get(i).setId(musicData.getId());
                                            }
                                        }

                                        if (_idMusicJoinPlayList <= 0)
                                            mMusicJoinPlayLists.add(new MusicJoinPlayList(null, _idPlaylist, folder.getMusicList().get(i).getId()));

                                    }


                                    mDaoMusicLinkPlayList.insertInTx(mMusicJoinPlayLists);

                                }
                            }
                            LocalPlayList result = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).unique();
                            subscriber.onNext(result);

                        } else {
                            _userSongListsData.setType(1);
                            _userSongListsData.setName(folder.getName());
                            _userSongListsData.setFolderPath(folder.getPath());

                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                                List<LocalPlayList> _dataPlayList = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).list();
                                if (_dataPlayList != null && _dataPlayList.size() > 0) {
                                    List<MusicJoinPlayList> mMusicJoinPlayLists = new ArrayList<>();
                                    AbstractDao<MusicJoinPlayList, Long> mDaoMusicLinkPlayList = DBManager.get().getMusicJoinPlayListDao();

                                    long _idPlaylist = _dataPlayList.get(0).getId();
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        long _idMusicJoinPlayList = -1;
                                        if (folder.getMusicList().get(i).getId() != null) {
                                            _idMusicJoinPlayList = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(_dataPlayList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(folder.getMusicList().get(i).getId())).count();
                                        } else {
                                            String path = folder.getMusicList().get(i).getLocalPath();

                                            LocalMusic musicData = mDaoM.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                            if (musicData != null && musicData.getId() != null) {
                                                _idMusicJoinPlayList = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(_dataPlayList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musicData.getId())).count();

                                                folder.getMusicList().get(i).setId(musicData.getId());
                                            }
                                        }

                                        if (_idMusicJoinPlayList <= 0) {
                                            mMusicJoinPlayLists.add(new MusicJoinPlayList(null, _idPlaylist, folder.getMusicList().get(i).getId()));
                                        }
                                    }


                                    mDaoMusicLinkPlayList.insertInTx(mMusicJoinPlayLists);

                                }
                            }
                            mDao.insertOrReplaceInTx(_userSongListsData);
                            subscriber.onNext(_userSongListsData);
                        }
                    } else {
                        subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(457)));
                    }
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(112)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PodcastSub> createPodcastSub(final PodcastSub podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<PodcastSub>() {
            @Override
            public void call(Subscriber<? super PodcastSub> subscriber) {
                Date mDate = new Date();
                podcastSubList.createdAt = mDate;
                podcastSubList.updatedAt = mDate;
                long id = mLiteOrm.insert(podcastSubList, ConflictAlgorithm.Abort);
                if (id > 0) {
                    subscriber.onNext(podcastSubList);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PlayList> delete(final PlayList playList) {

        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {
                int id = (int) mLiteOrm.delete(playList);
                if (id > 0) {
                    subscriber.onNext(playList);
                } else if (!TextUtils.isEmpty(playList.albumId)) {
                    List<PlayList> playListRows = mLiteOrm.query(PlayList.class);
                    if (!playListRows.isEmpty()) {
                        for (int i = 0; i < playListRows.size(); i++) {
                            if (!TextUtils.isEmpty(playListRows.get(i).albumId) && playListRows.get(i).albumId.equals(playList.albumId)) {
                                int item = (int) mLiteOrm.delete(playListRows.get(i));
                                if (item > 0) {
                                    subscriber.onNext(playListRows.get(i));
                                    break;
                                } else {
                                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbFavVideo>> deleteFavYtbVideos(final long id) {

        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {

                AbstractDao<YtbFavVideo, Long> mDao = DBManager.get().getYtbFavVideoDao();
                if (mDao != null) {
                    mDao.deleteByKey(id);
                    subscriber.onNext(mDao.queryBuilder().build().list());
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> deleteLocalMusic(final long id) {

        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {

                AbstractDao<LocalMusic, Long> mDao = DBManager.get().getLocalMusicDao();
                if (mDao != null) {
                    mDao.deleteByKey(id);
                    subscriber.onNext(mDao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<LocalSongList> deleteLocalSongList(final LocalSongList localSongList) {

        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(Subscriber<? super LocalSongList> subscriber) {
                int id = (int) mLiteOrm.delete(localSongList);
                if (id > 0) {
                    subscriber.onNext(localSongList);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalSongNew>> deleteLocalSongNew(final LocalSongNew localSongNew) {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongNew>>() {
            @Override
            public void call(Subscriber<? super List<LocalSongNew>> subscriber) {
                long id = mLiteOrm.delete(localSongNew);
                if (id > 0) {
                    List<LocalSongList> localSongLists = mLiteOrm.query(LocalSongList.class);
                    if (localSongLists != null && localSongLists.size() > 0) {
                        for (int i = 0; i < localSongLists.size(); i++) {
                            if (localSongLists.get(i).getSongId() == localSongNew.getId()) {
                                long idDel = mLiteOrm.delete(localSongLists.get(i));
                                if (idDel < 0) {
                                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                                }
                            }
                        }
                    }
                    subscriber.onNext(mLiteOrm.query(LocalSongNew.class));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<NoticeResponse.DataBean> deleteNotice(final NoticeResponse.DataBean systemBean) {

        return Observable.create(new Observable.OnSubscribe<NoticeResponse.DataBean>() {
            @Override
            public void call(Subscriber<? super NoticeResponse.DataBean> subscriber) {
                int id = (int) mLiteOrm.delete(systemBean);
                if (id > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<Notice.DataBean> deleteNoticeNew(final Notice.DataBean systemBean) {
        return Observable.create(new Observable.OnSubscribe<Notice.DataBean>() {
            @Override
            public void call(Subscriber<? super Notice.DataBean> subscriber) {
                int id = (int) mLiteOrm.delete(systemBean);
                if (id > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<LocalPlayList>> deletePlayListDevices(final long id) {

        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {

                AbstractDao<LocalPlayList, Long> mDao = DBManager.get().getLocalPlayListDao();
                if (mDao != null) {
                    mDao.deleteByKey(id);
                    subscriber.onNext(mDao.queryBuilder().build().list());

                    RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> deletePlayListMusic(final long playlistid,final List<LocalMusic> musicList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if(musicList != null && musicList.size() > 0){
                    AbstractDao<MusicJoinPlayList, Long> mDaoMusicLinkPlayList = DBManager.get().getMusicJoinPlayListDao();

                    List<MusicJoinPlayList> list = new ArrayList<>();
                    for (int i = 0; i <musicList.size() ; i++) {
                        List<MusicJoinPlayList> temp = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlistid),MusicJoinPlayListDao.Properties.MusicId.eq(musicList.get(i).getId())).list();
                        if(temp != null && temp .size() > 0){
                            list.addAll(temp);
                        }
                    }
                    if(list.size() > 0){
                       mDaoMusicLinkPlayList.deleteInTx(list);
                    }
                    RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);

                    subscriber.onNext(true);
                }else{
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }

                subscriber.onCompleted();
            }
        });

    }


    @Override
    public Observable<PodcastSub> deletePodcastSub(final PodcastSub podcastSubList) {

        return Observable.create(new Observable.OnSubscribe<PodcastSub>() {
            @Override
            public void call(Subscriber<? super PodcastSub> subscriber) {
                int id = (int) mLiteOrm.delete(podcastSubList);
                if (id > 0) {
                    subscriber.onNext(podcastSubList);
                } else if (!TextUtils.isEmpty(podcastSubList.id)) {
                    List<PodcastSub> podcastRows = mLiteOrm.query(PodcastSub.class);
                    if (!podcastRows.isEmpty()) {
                        for (int i = 0; i < podcastRows.size(); i++) {
                            if (!TextUtils.isEmpty(podcastRows.get(i).id) && podcastRows.get(i).id.equals(podcastSubList.id)) {
                                int item = (int) mLiteOrm.delete(podcastRows.get(i));
                                if (item > 0) {
                                    subscriber.onNext(podcastRows.get(i));
                                    break;
                                } else {
                                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteRedPoint(final boolean isNet, final boolean refresh) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RedPoint> ll = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(RedPoint.class).whereEquals("pointname", "column_fav_video").whereAppendAnd().whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(isNet)));
                if (!ll.isEmpty() && ll.size() > 0) {
                    mLiteOrm.delete(ll);
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(true);
                }

                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<List<SearchHistory>> deleteSearchHistory(final SearchHistory history) {

        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistory>> subscriber) {
                int id = (int) mLiteOrm.delete(history);
                if (id > 0) {
                    subscriber.onNext(mLiteOrm.query(SearchHistory.class));
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

}
