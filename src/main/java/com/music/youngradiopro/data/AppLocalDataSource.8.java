package com.music.youngradiopro.data;

import android.content.Context;
import android.content.Intent;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.NoticeResponse;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.PodcastSub;
import com.music.youngradiopro.data.bean.YtbVideoBean;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.LocalSongNew;
import com.music.youngradiopro.data.bean.SearchMovie;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.YtbFavVideoDao;
import com.music.youngradiopro.receiver.RedPointReceiver;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.shapps.mintubeapp.utils.RxBus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppLocalDataSource implements AppContract {

    private Context mContext;
    private LiteOrm mLiteOrm;

    @Override
    public Observable<LocalSongNew> updateLocalSongNew(final LocalSongNew localSongNew) {
        return Observable.create(new Observable.OnSubscribe<LocalSongNew>() {
            @Override
            public void call(Subscriber<? super LocalSongNew> subscriber) {
                localSongNew.setLastModify(System.currentTimeMillis());
                long  updateResult=mLiteOrm.update(localSongNew,ConflictAlgorithm.Abort);
                if (updateResult > 0) {
                    subscriber.onNext(localSongNew);
                } else {
                     subscriber.onNext(localSongNew);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PodcastSub> updatePodcastSub(final PodcastSub podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<PodcastSub>() {
            @Override
            public void call(Subscriber<? super PodcastSub> subscriber) {
                podcastSubList.updatedAt = new Date();
                long  updateResult=mLiteOrm.update(podcastSubList,ConflictAlgorithm.Abort);
                if (updateResult > 0) {
                    subscriber.onNext(podcastSubList);
                } else {
                     subscriber.onNext(podcastSubList);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchMovie.SearchMovieDetailBean2>> widgetList() {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovie.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovie.SearchMovieDetailBean2>> subscriber) {
                final List<SearchMovie.SearchMovieDetailBean2>   widgetLists= mLiteOrm.query(SearchMovie.SearchMovieDetailBean2.class);
                if (widgetLists.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(widgetLists);
                subscriber.onCompleted();
            }
        });
    }

    //localMusicLists
    @Override
    public Observable<List<LocalSongList>> createLocalSongList(final List<LocalSongList> localSongList) {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongList>>() {
            @Override
            public void call(Subscriber<? super List<LocalSongList>> subscriber) {
                final long songListId = mLiteOrm.insert(localSongList);
                if (songListId > 0) {
                     subscriber.onNext(localSongList);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> deleteNotice(final List<NoticeResponse.DataBean> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeResponse.DataBean>> subscriber) {
                if (systemBean != null && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Notice.DataBean>> deleteNoticeNew(final List<Notice.DataBean> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                if (systemBean != null && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbPlayList>> deleteYtbPlayList(final String playListId) {
      return   Observable.create(new Observable.OnSubscribe<List<YtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<YtbPlayList>> subscriber) {
                YtbPlayList playList = null;
                ArrayList<YtbPlayList> allPlayList = (ArrayList<YtbPlayList>) mLiteOrm.query(YtbPlayList.class);
                for (int i = 0; i < allPlayList.size(); i++) {
                    if (allPlayList.get(i).getPlaylistId() != null && playListId != null && allPlayList.get(i).getPlaylistId().equals(playListId)) {
                        playList = allPlayList.get(i);
                        break;
                    }
                }
                if (playList != null) {
                    long result=mLiteOrm.delete(playList);
                    if (result > 0) {
                        subscriber.onNext(mLiteOrm.query(YtbPlayList.class));
                    }
                    else{
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }

                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(final YtbVideoBean.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(final Subscriber<? super YtbFavVideo> observableEmitter) {
               AbstractDao<YtbFavVideo, ?> ytbFavVideoDao = DBManager.get().getYtbFavVideoDao();
                if (dataBean != null && ytbFavVideoDao != null) {
                    ytbFavVideoDao.insertOrReplaceInTx(new YtbFavVideo(null,dataBean.getName(),dataBean.getCover(),dataBean.getBrowser_count(),
                            dataBean.getCategory(),dataBean.getYoutube_id(),dataBean.getVideo_id(),null));
                    final YtbFavVideo ytbFavVideo= ytbFavVideoDao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid
                            .eq(dataBean.getYoutube_id())).unique();

                    RedPoint redPoint=new RedPoint();
                    redPoint.setHasPoint(true);
                    redPoint.setNet(false);
                    redPoint.setPointName("column_fav_video");
                    //set red point
                    AppRepository.getInstance().insertOrUpdate(redPoint)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPoint>() {
                                @Override
                                public void onCompleted() {
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    Intent redIntent=new Intent(RedPointReceiver.RED_POINT);
                                    mContext.sendBroadcast(redIntent);
                                }

                                @Override
                                public void onNext(RedPoint value) {


                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                    observableEmitter.onNext(ytbFavVideo);
                } else {
                    observableEmitter.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
              observableEmitter.onCompleted();
            }
        });

    }

    @Override
    public Observable<List<Notice.DataBean>> noticeListNew(final List<Notice.DataBean> noticeLists) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                final List<Notice.DataBean> data =  mLiteOrm.query(Notice.DataBean.class);
                if (data != null) {
                    data.addAll(noticeLists);
                }
                if (data.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                Collections.sort(data, new Comparator<Notice.DataBean>() {
                    @Override
                    public int compare(Notice.DataBean o1, Notice.DataBean o2) {
                        int no1 = o1.getPush_time();
                        int no2 = o2.getPush_time();
                        if (no1 > no2) {
                            return -1;
                        } else if (no1 == no2) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }


    @Override
    public Observable<Boolean> selectRedPoint(final RedPoint pointBean, final boolean isTrue) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                if (pointBean == null) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }

                List<RedPoint> redPoints=null;
                if (!pointBean.isNet()) {
                     redPoints = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                            .whereEquals("pointname", "" + String.valueOf(pointBean.getPointName())).whereAppendAnd()
                            .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(pointBean.isNet())));
                }
                else{
                    redPoints = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                            .whereEquals("pointname", "" + String.valueOf(pointBean.getPointName())).whereAppendAnd()
                            .whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(pointBean.isNet())));
                }


                if (redPoints.isEmpty() || redPoints.size() <= 0) {
                    subscriber.onNext(false);
                } else {
                    subscriber.onNext(redPoints.get(0).isHasPoint());
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<PlayList> setSongAsFavorite(final PlayList playList, final boolean favorite) {
        return Observable.create(new Observable.OnSubscribe<PlayList>() {
            @Override
            public void call(Subscriber<? super PlayList> subscriber) {
                final List<PlayList> playLists = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    playLists.add(DBUtils.generateFavoritePlayList(mContext));
                }
                final PlayList favoritePlayList = playLists.get(0);
                if (playList != null && playList.songs != null && playList.songs.size() > 0) {
                    List<Song> songs = playList.songs;
                    for (int i = 0; i < songs.size(); i++) {
                        Song song = songs.get(i);
                        song.favorite = favorite;
                        song.updatedfavouriteAt = new Date();
                        if (favorite) {
                            favoritePlayList.addSong(song, 0);
                        } else {
                            favoritePlayList.removeSong(song);
                        }
                    }
                }
                favoritePlayList.updatedAt = new Date();
                final long id = mLiteOrm.insert(favoritePlayList,ConflictAlgorithm.Replace);
                if (id > 0) {

                    RedPoint redPoint=new RedPoint();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");

                        redPoint.setHasPoint(favorite);
                        redPoint.setNet(false);

                     AppRepository.getInstance().insertOrUpdate(redPoint)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPoint>() {
                                @Override
                                public void onCompleted() {
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    Intent updateDialogIntent=new Intent(RedPointReceiver.RED_POINT);
                                    mContext.sendBroadcast(updateDialogIntent);
                                }

                                @Override
                                public void onNext(RedPoint value) {


                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    subscriber.onNext(favoritePlayList);
                } else if (favorite) {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Song> update(final Song mSong) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(Subscriber<? super Song> subscriber) {
                mSong.updatedAt = new Date();
                long id = mLiteOrm.update(mSong);
                if (id > 0) {
                    subscriber.onNext(mSong);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Notice.DataBean> updateNoticeNew(final Notice.DataBean mSong) {
        return Observable.create(new Observable.OnSubscribe<Notice.DataBean>() {
            @Override
            public void call(Subscriber<? super Notice.DataBean> subscriber) {
                mSong.setUnread(1);
                long id = mLiteOrm.update(mSong);
                if (id > 0) {
                    subscriber.onNext(mSong);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public List<PlayList> cachedPlayLists() {
        return null;
    }

    @Override
    public Observable<List<SearchMovie.SearchMovieDetailBean2>> updateWidget(List<SearchMovie.SearchMovieDetailBean2> dataBeans) {
        return null;
    }

    @Override
    public Observable<List<Notice.DataBean>> updateNoticeNew(final List<Notice.DataBean> mSong) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {

                for (Notice.DataBean dataBean : mSong) {
                      dataBean.setUnread(1);
                    dataBean.setCommentReadStatus(1);
                    mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
                }

                List<Notice.DataBean> notices = mLiteOrm.query(Notice.DataBean.class);
                if (notices == null || notices.size() <= 0) {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(notices);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Notice.DataBean>> updateNoticeNew2(final List<Notice.DataBean> mSong) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {

                for (Notice.DataBean dataBean : mSong) {
                    dataBean.setCommentReadStatus(1);
                    mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
                }

                List<Notice.DataBean> notices = mLiteOrm.query(Notice.DataBean.class);
                if (notices == null || notices.size() <= 0) {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onNext(notices);
                subscriber.onCompleted();
            }
        });
    }
}
