package com.music.youngradiopro.data;

import android.content.Context;
import android.content.Intent;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.NoticeResponse;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.SearchMovieResponse;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.YtbVideo;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.YtbFavVideoDao;
import com.music.youngradiopro.receiver.RedPointReceiver;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppLocalDataSource implements AppContract {

    private LiteOrm mLiteOrm;
    private Context mContext;

    @Override
    public Observable<List<YtbChannel>> getYtbChannel() {
        return Observable.create(new Observable.OnSubscribe<List<YtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<YtbChannel>> subscriber) {
                ArrayList<YtbChannel> ytbChannels = mLiteOrm.query(YtbChannel.class);
                Collections.sort(ytbChannels, new Comparator<YtbChannel>() {
                    @Override
                    public int compare(YtbChannel o1, YtbChannel o2) {
                        if (o1.getId() > o2.getId()) {
                            return 1;
                        }
                        return -1;
                    }
                });
                subscriber.onNext(ytbChannels);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbPlayList>> getYtbPlayList() {
        return Observable.create(new Observable.OnSubscribe<List<YtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<YtbPlayList>> subscriber) {
                ArrayList<YtbPlayList> ytbPlayLists = mLiteOrm.query(YtbPlayList.class);
                Collections.sort(ytbPlayLists, new Comparator<YtbPlayList>() {
                    @Override
                    public int compare(YtbPlayList o1, YtbPlayList o2) {
                        if (o1.getId() > o2.getId()) {
                            return 1;
                        }
                        return -1;
                    }
                });
                subscriber.onNext(ytbPlayLists);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Song>> insert(final List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                for (Song song : songs) {
                    mLiteOrm.insert(song, ConflictAlgorithm.Abort);
                }
                subscriber.onNext(mLiteOrm.query(Song.class));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<DownloadItem> insertDownVideo(final DownloadItem videos) {
        return Observable.create(new Observable.OnSubscribe<DownloadItem>() {
            @Override
            public void call(Subscriber<? super DownloadItem> subscriber) {
                long insert = mLiteOrm.insert(videos, ConflictAlgorithm.Replace);
                if (insert > 0) {
                    subscriber.onNext(videos);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbChannel>> insertFavYtbChannel(final YtbChannel playList) {
        return Observable.create(new Observable.OnSubscribe<List<YtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<YtbChannel>> subscriber) {
                long insert = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (insert > 0) {
                    subscriber.onNext(mLiteOrm.query(YtbChannel.class));
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbPlayList>> insertFavYtbPlayList(final YtbPlayList playList) {
        return Observable.create(new Observable.OnSubscribe<List<YtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<YtbPlayList>> subscriber) {
                long insert = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (insert > 0) {
                    subscriber.onNext(mLiteOrm.query(YtbPlayList.class));
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(final YtbVideo.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(final Subscriber<? super YtbFavVideo> subscriber) {
                YtbFavVideoDao favVideoDao = DBManager.get().getYtbFavVideoDao();
                if (dataBean == null || favVideoDao == null) {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                } else {
                    favVideoDao.insertOrReplaceInTx(new YtbFavVideo(
                            null,
                            dataBean.getName(),
                            dataBean.getCover(),
                            dataBean.getBrowser_count(),
                            dataBean.getCategory(),
                            dataBean.getYoutube_id(),
                            dataBean.getVideo_id(),
                            null
                    ));

                    YtbFavVideo favVideo = favVideoDao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq(dataBean.getYoutube_id())).unique();

                    RedPoint redPoint = new RedPoint();
                    redPoint.setHasPoint(true);
                    redPoint.setNet(false);
                    redPoint.setPointName("column_fav_video");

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
                                public void onNext(RedPoint point) {

                                }
                            });


                    subscriber.onNext(favVideo);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> insertLocalMusic(final List<LocalMusic> localMusic) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao localMusicDao = DBManager.get().getLocalMusicDao();
                if (localMusicDao != null) {
                    if (localMusic != null && localMusic.size() > 0) {
                        for (int i = 0; i < localMusic.size(); i++) {
                            long count = localMusicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath
                                    .eq("" + localMusic.get(i).getLocalPath())).count();
                            if (count <= 0) {
                                localMusicDao.insertInTx(localMusic.get(i));
                            }
                        }
                    }
                    subscriber.onNext(localMusicDao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<Notice.DataBean>> insertNoticesNew(final List<Notice.DataBean> dataBeans) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                try {
                    for (Notice.DataBean bean : dataBeans) {
                        mLiteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    List<Notice.DataBean> dataBeans = mLiteOrm.query(Notice.DataBean.class);

                    if (dataBeans == null || dataBeans.size() <= 0) {
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(dataBeans);
                    subscriber.onCompleted();
                } catch (Exception exception) {

                }

            }
        });
    }

    @Override
    public Observable<RedPoint> insertOrUpdate(final RedPoint pointBean) {
        return Observable.create(new Observable.OnSubscribe<RedPoint>() {
            @Override
            public void call(Subscriber<? super RedPoint> subscriber) {
                long count = mLiteOrm.insert(pointBean, ConflictAlgorithm.Replace);
                if (count > 0) {
                    subscriber.onNext(pointBean);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalPlayList>> insertPlayListDevices(final long longid, final List<LocalMusic> musics) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                LocalPlayListDao localPlayListDao = DBManager.get().getLocalPlayListDao();
                MusicJoinPlayListDao joinPlayListDao = DBManager.get().getMusicJoinPlayListDao();
                LocalMusicDao localMusicDao = DBManager.get().getLocalMusicDao();

                List<LocalPlayList> localPlayLists = null;
                if (localPlayListDao != null) {
                    localPlayLists = localPlayListDao.queryBuilder().where(LocalPlayListDao.Properties.Id.eq(longid)).list();
                }

                if (joinPlayListDao != null && localPlayLists != null && localPlayLists.size() > 0) {
                    List<MusicJoinPlayList> joinPlayLists = new ArrayList<>();
                    for (int i = 0; i < musics.size(); i++) {
                        long count = -1;
                        if (musics.get(i).getId() != null) {
                            count = joinPlayListDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(localPlayLists.get(0).getId()),
                                    MusicJoinPlayListDao.Properties.MusicId.eq(musics.get(i).getId())).count();
                        } else {
                            // Music without an id: look it up by its local path
                            String localPath = musics.get(i).getLocalPath();
                            LocalMusic storedMusic = localMusicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localPath)).unique();
                            if (storedMusic != null && storedMusic.getId() != null) {
                                count = joinPlayListDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(localPlayLists.get(0).getId()),
                                        MusicJoinPlayListDao.Properties.MusicId.eq(storedMusic.getId())).count();
                                musics.get(i).setId(storedMusic.getId());
                            }
                        }
                        if (count <= 0) {
                            joinPlayLists.add(new MusicJoinPlayList(null, longid, musics.get(i).getId()));
                        }
                    }

                    joinPlayListDao.insertOrReplaceInTx(joinPlayLists);

                    subscriber.onNext(localPlayListDao.queryBuilder().build().list());
                    RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(457)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchHistory>> insertSearchHistory(final String text) {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistory>> subscriber) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setText(text);
                long insert = mLiteOrm.insert(searchHistory, ConflictAlgorithm.Replace);
                if (insert > 0) {
                    subscriber.onNext(mLiteOrm.query(SearchHistory.class));
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchMovieResponse.SearchMovieDetailBean2>> insertWidget(final List<SearchMovieResponse.SearchMovieDetailBean2> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieResponse.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieResponse.SearchMovieDetailBean2>> subscriber) {
                try {
                    for (SearchMovieResponse.SearchMovieDetailBean2 bean : systemBean) {
                        mLiteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    List<SearchMovieResponse.SearchMovieDetailBean2> dataBeans = mLiteOrm.query(SearchMovieResponse.SearchMovieDetailBean2.class);

                    if (dataBeans == null || dataBeans.size() <= 0) {
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onNext(dataBeans);
                    subscriber.onCompleted();
                } catch (Exception exception) {

                }

            }
        });
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> noticeList() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeResponse.DataBean>> subscriber) {
                List<NoticeResponse.DataBean> query_result = mLiteOrm.query(NoticeResponse.DataBean.class);
                if (query_result.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                Collections.sort(query_result, new Comparator<NoticeResponse.DataBean>() {
                    @Override
                    public int compare(NoticeResponse.DataBean o1, NoticeResponse.DataBean o2) {
                        if (o1.getPush_time() > o2.getPush_time()) {
                            return -1;
                        }
                        return 1;
                    }
                });

                subscriber.onNext(query_result);
                subscriber.onCompleted();

            }
        });

    }

    @Override
    public Observable<List<Notice.DataBean>> noticeListNew() {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                List<Notice.DataBean> query_result = mLiteOrm.query(Notice.DataBean.class);
                if (query_result.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                Collections.sort(query_result, new Comparator<Notice.DataBean>() {
                    @Override
                    public int compare(Notice.DataBean o1, Notice.DataBean o2) {
                        int push_time1 = o1.getPush_time();
                        int push_time2 = o2.getPush_time();

                        if (push_time1 > push_time2) {
                            return -1;
                        } else if (push_time1 == push_time2) {
                            return 0;
                        } else {
                            return 1;
                        }

                    }
                });

                subscriber.onNext(query_result);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<PlayList>> playLists() {
        return Observable.create(new Observable.OnSubscribe<List<PlayList>>() {
            @Override
            public void call(Subscriber<? super List<PlayList>> subscriber) {
                List<PlayList> query_result = mLiteOrm.query(PlayList.class);
                // First use: create the default favorite and recently played lists
                if (query_result.isEmpty()) {
                    PlayList form_playlist = DBUtils.generateFavoritePlayList(mContext);
                    mLiteOrm.save(form_playlist);
                    query_result.add(form_playlist);

                    form_playlist =
                            DBUtils.generatePlayRecently(mContext);
                    mLiteOrm.save(form_playlist);
                    query_result.add(form_playlist);
                }
                subscriber.onNext(query_result);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> queryAllLocalMusic() {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao localMusicDao = DBManager.get().getLocalMusicDao();
                if (localMusicDao != null) {
                    subscriber.onNext(localMusicDao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<LocalPlayList> queryLocalPlayList() {
        return Observable.create(new Observable.OnSubscribe<LocalPlayList>() {
            @Override
            public void call(Subscriber<? super LocalPlayList> subscriber) {
                LocalPlayListDao localPlayListDao = DBManager.get().getLocalPlayListDao();
                if (localPlayListDao != null) {
                    String localPlayName = LanguageStringUtils.newInstance().getMyString(385);
                    LocalPlayList localPlayList = localPlayListDao.queryBuilder().where(LocalPlayListDao
                            .Properties.Name.eq(localPlayName)).build().unique();
                    if (localPlayList != null) {
                        subscriber.onNext(localPlayList);
                    } else {
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }
                }
                subscriber.onCompleted();
            }
        });

    }

}
