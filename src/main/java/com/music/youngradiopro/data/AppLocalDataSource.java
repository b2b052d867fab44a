package com.music.youngradiopro.data;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.LocalSongNew;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

class AppLocalDataSource implements AppContract {
    String path;
    private Context mContext;
    private LiteOrm mLiteOrm;

    public AppLocalDataSource(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

        @Override
        public Observable<List<YtbFavVideo>> clearFavYtbVideos() {
            return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
                @Override
                public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                    AbstractDao ytbFavVideoDao = DBManager.get().getYtbFavVideoDao();

                    if (ytbFavVideoDao != null){
                        ytbFavVideoDao.deleteAll();
                        //get the latest
                        List<YtbFavVideo> result = ytbFavVideoDao.queryBuilder().build().list();

                        subscriber.onNext(result);
                    }else {
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }

                    subscriber.onCompleted();
                }
            });
        }

    @Override
    public Observable<List<Notice.DataBean>> clearNoticesUnreadNew() {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                List<Notice.DataBean> all = mLiteOrm.query(Notice.DataBean.class);
                for (Notice.DataBean no : all) {
                    no.setUnread(0);
                    mLiteOrm.update(no, ConflictAlgorithm.Replace);
                }

                all = mLiteOrm.query(Notice.DataBean.class);

                if (all == null || all.size() <= 0)
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                subscriber.onNext(all);

                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<Boolean> clearSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long res = mLiteOrm.deleteAll(SearchHistory.class);
                if (res > 0)
                    subscriber.onNext(true);
                else
                    subscriber.onNext(false);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> clearVideo() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long del = mLiteOrm.deleteAll(DownloadItem.class);
                if (del > 0)
                    subscriber.onNext(true);
                else
                    subscriber.onNext(false);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbChannel>> clearYtbChannel() {
        return Observable.create(new Observable.OnSubscribe<List<YtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<YtbChannel>> subscriber) {
                long res = mLiteOrm.deleteAll(YtbChannel.class);
                if (res >0)
                    subscriber.onNext(mLiteOrm.query(YtbChannel.class));
                else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbPlayList>> clearYtbPlayList() {
        return Observable.create(new Observable.OnSubscribe<List<YtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<YtbPlayList>> subscriber) {
                long res = mLiteOrm.deleteAll(YtbPlayList.class);
                if (res >0)
                    subscriber.onNext(mLiteOrm.query(YtbPlayList.class));
                else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    public void copyFile(String oldPath, String newPath) {
        try {
            File f = new File(newPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            File filetest = new File(oldPath);
            if (filetest.exists()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                byte[] buffer = new byte[1024];
                int length;
                int byteSum = 0;
                while ((length = inStream.read(buffer)) != -1) {
                    byteSum += length;
                    System.out.println(byteSum);
                    fs.write(buffer, 0, length);
                }
                fs.flush();
                fs.close();
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public Observable<PlayList> create(PlayList playList) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {
                Date dateTemp = new Date();
                playList.createdAt = dateTemp;
                playList.updatedAt = dateTemp;

                long res = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (res > 0)
                    subscriber.onNext(playList);
                else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalPlayList>> createAndInsertPlayList(final String name, final List<LocalMusic> songs) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao abstractDao = DBManager.get().getLocalPlayListDao();
                AbstractDao localMusicDao = DBManager.get().getLocalMusicDao();

                if (abstractDao != null && name != null) {
                    //check exist
                    long cnt = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                    if (cnt > 0) {//name exists so return
                        subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(10)));
                    } else {
                        //add new
                        LocalPlayList localPlayList = new LocalPlayList();
                        localPlayList.setName(name);
                        long res = abstractDao.insert(localPlayList);

                        if (res > 0) {
                            if (songs != null && songs.size() > 0) {
                                List<LocalPlayList> ids = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).list();
                                if (ids != null && ids.size() > 0) {
                                    ArrayList<MusicJoinPlayList> items = new ArrayList<MusicJoinPlayList>();
                                    AbstractDao abstractJoinDao = DBManager.get().getMusicJoinPlayListDao();
                                    long playlistId = ids.get(0).getId();

                                    for (int i = 0; i < songs.size(); i++) {
                                        long cn = -1;
                                        if (songs.get(i).getId() != null) {

                                            //no add to join db if existed
                                            cn = abstractJoinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(ids.get(0).getId()),
                                                    MusicJoinPlayListDao.Properties.MusicId.eq(songs.get(i).getId())).count();
                                        }
                                        else{
                                            LocalMusic localMusic = (LocalMusic) localMusicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(songs.get(i).getLocalPath())).unique();
                                            if (localMusic != null && localMusic.getId() != null){
                                                //no add to join db if existed
                                                cn = abstractJoinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(ids.get(0).getId()),
                                                        MusicJoinPlayListDao.Properties.MusicId.eq(localMusic.getId())).count();
                                                //update musics id
                                                songs.get(i).setId(localMusic.getId());
                                            }
                                        }

                                        if (cn <= 0) {
                                            items.add(new MusicJoinPlayList(null,playlistId, songs.get(i).getId()));
                                        }
                                    }
                                    abstractJoinDao.insertInTx(items);
                                }
                            }
                            //done
                            ((Observer) subscriber).onNext(abstractDao.queryBuilder().list());

                            RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                        } else
                            subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }

                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<LocalSongList> createLocalSongList(LocalSongList localSongList) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(Subscriber<? super LocalSongList> subscriber) {
                localSongList.setLastModify(System.currentTimeMillis());

                long res = mLiteOrm.insert(localSongList, ConflictAlgorithm.Abort);
                if (res > 0)
                    subscriber.onNext(localSongList);
                else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<LocalSongNew> createLocalSongNew(LocalSongNew localSongNew) {
        return Observable.create(new Observable.OnSubscribe<LocalSongNew>() {
            @Override
            public void call(Subscriber<? super LocalSongNew> subscriber) {
                localSongNew.setLastModify(System.currentTimeMillis());
                long res = mLiteOrm.insert(localSongNew, ConflictAlgorithm.Abort);

                ArrayList<LocalSongNew> localSongNews;
                if (res > 0) {
                    localSongNews = LiteOrmHelper.getInstance().query(com.litesuits.orm.db.assit.QueryBuilder.create(LocalSongNew.class)
                            .whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), localSongNew.getName()));
                    if (localSongNews != null && localSongNews.size() > 0)
                        subscriber.onNext(localSongNews.get(0));
                } else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

                    subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalPlayList>> createPlayListDevice(final String name) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao abstractDao = DBManager.get().getLocalPlayListDao();

                if (abstractDao != null) {
                    if (name != null) {
                       long cnt = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                        if (cnt<=0) {
                            //add new
                            LocalPlayList localPlayList = new LocalPlayList();
                            localPlayList.setName(name);
                            long res = abstractDao.insert(localPlayList);

                            if (res > 0){
                                //done
                               ((Observer) subscriber).onNext(abstractDao.queryBuilder().build().list());
                                RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                            }
                            else
                                subscriber.onError(new Throwable(LanguageStringUtils.newInstance().getMyString(19)));
                        } else
                            subscriber.onError(new Throwable(LanguageStringUtils.newInstance().getMyString(10)));
                    } else
                        subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(457)));
                } else
                    subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(112)));

                subscriber.onCompleted();
            }
        });
    }

    }
