package com.music.youngradiopro.data;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.SavedPlayList;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.YtbFavVideoDao;
import com.music.youngradiopro.localplayer.utils.MusicUtils;
import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.Utility;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;

class AppLocalDataSource implements AppContract {
    private LiteOrm mLiteOrm;

    @Override
    public Observable<List<LocalMusic>> queryPlayListMusic(long playlistId) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao<LocalMusic, Long> localMusicDao = DBManager.get().getLocalMusicDao();
                AbstractDao<MusicJoinPlayList, Long> musicJoinPlayListDao = DBManager.get()
                        .getMusicJoinPlayListDao();
                if (localMusicDao != null) {
                    List<LocalMusic> listLocalMusic;
                    List<MusicJoinPlayList> listJoin = musicJoinPlayListDao.queryBuilder()
                            .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlistId))
                            .list();
                    List<Long> listId = new ArrayList<>();
                    if (listJoin != null && listJoin.size() > 0) {
                        for (int i = 0; i < listJoin.size(); i++) {
                            listId.add(listJoin.get(i).getMusicId());
                        }
                    }
                    listLocalMusic = localMusicDao.queryBuilder().list();
                    if (listLocalMusic != null && listLocalMusic.size() > 0) {
                        subscriber.onNext(listLocalMusic);
                    } else {
                        subscriber.onError(new Exception(LanguageStringUtils
                                .myDecryptNB(new byte[]{}, new byte[]{})));
                    }
                    subscriber.onCompleted();
                }

            }
        });
    }

    @Override
    public Observable<YtbFavVideo> queueFavYtbVideo(String youtubeId) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                AbstractDao<YtbFavVideo, Long> abstractDao = DBManager.get().getYtbFavVideoDao();
                if (abstractDao != null) {
                    YtbFavVideo youtubeFav = abstractDao.queryBuilder().where(YtbFavVideoDao
                            .Properties.Youtubeid.eq(youtubeId)).unique();
                    subscriber.onNext(youtubeFav);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils
                            .myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<YtbFavVideo>> queueFavYtbVideos() {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                AbstractDao<YtbFavVideo, Long> abstractDao = DBManager.get().getYtbFavVideoDao();
                if (abstractDao != null) {
                    QueryBuilder<YtbFavVideo> ytbFavVideoQueryBuilder = abstractDao.queryBuilder();
                    List<YtbFavVideo> ytbFav = ytbFavVideoQueryBuilder.build().list();

                    subscriber.onNext(ytbFav);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils
                            .myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<DownloadItem> refreshData(final Context context) {
        return Observable.create(new Observable.OnSubscribe<DownloadItem>() {
            @Override
            public void call(Subscriber<? super DownloadItem> subscriber) {
                List<File> list = FileUtils.getDownLoadFiles(context);
                if (list != null) {

                    // newest files first
                    Collections.sort(list, new Comparator<File>() {
                        @Override
                        public int compare(File lhs, File rhs) {
                            return lhs.lastModified() - rhs.lastModified() >= 0L ? -1 : 1;
                        }
                    });

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null) {
                            DownloadItem entity = null;
                            ArrayList<DownloadItem> downloadItems = mLiteOrm.query(
                                    com.litesuits.orm.db.assit.QueryBuilder.create(DownloadItem.class)
                                            .whereIn("address", list.get(i).getPath()));
                            if (downloadItems != null && downloadItems.size() == 0) {
                                entity = new DownloadItem();
                                entity.setAddress(list.get(i).getPath());
                                entity.setFileName(list.get(i).getName());
                                entity.setTitle(list.get(i).getName() + Config.getSuffTemp());
                                if (Utility.getFileType(list.get(i).getAbsolutePath()) == Utility
                                        .FileType.VIDEO) {
                                    entity.setAudio(false);

                                } else {
                                    entity.setAudio(true);
                                }
                                String lastStr = list.get(i).getName().substring(list.get(i).getName()
                                        .length() - 3, list.get(i).getName().length());
                                entity.setVideoType(lastStr);
                                entity.setDownStatus(8);
                                entity.setHasRenamed(true);
                                entity.setIsfree(false);
                                entity.setProgress(100);
                                if (lastStr.equals(LanguageStringUtils.myDecryptNB
                                        (new byte[]{}, new byte[]{}))) {
                                    entity.videoFormat = 0;
                                } else if (lastStr.equals(LanguageStringUtils.myDecryptNB
                                        (new byte[]{}, new byte[]{}))) {
                                    entity.videoFormat = 1;
                                } else if (lastStr.equals(LanguageStringUtils.myDecryptNB
                                        (new byte[]{}, new byte[]{}))) {
                                    entity.videoFormat = 3;
                                }
                                mLiteOrm.insert(entity, ConflictAlgorithm.Replace);
                            }
                        }
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> removeDownVideo(final DownloadItem videos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long result = mLiteOrm.delete(videos);
                Long id = videos.getId();
                mLiteOrm.delete(new WhereBuilder(DownloadItem.class, "", new String[]{"" + id}));
                if (result > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalPlayList>> renamePlayListDevices(final long id, final String name) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao<LocalPlayList, Long> playListDao = DBManager.get().getLocalPlayListDao();
                if (playListDao != null) {
                    LocalPlayList localPlayList = playListDao.queryBuilder().where(LocalPlayListDao
                            .Properties.Id.eq(id)).build().unique();
                    if (localPlayList != null) {
                        localPlayList.setName(name);
                        playListDao.update(localPlayList);
                        List<LocalPlayList> list =
                                playListDao.queryBuilder().build().list();
                        RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                        subscriber.onNext(list);
                    } else
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{},
                                new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<File> saveImageToLocal(String youtubeId, final String dir2SaveImgCache) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    FutureTarget<File> future =
                            Glide.with(App.getInstance()
                                    .getApplicationContext())
                                    .load(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                                            + youtubeId + LanguageStringUtils.myDecryptNB(new byte[]{}
                                            , new byte[]{}))
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    File cacheFile = future.get();
                    copyFile(cacheFile.getAbsolutePath(), dir2SaveImgCache);
                    File file =
                            new File(dir2SaveImgCache + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    if (file.exists())
                        subscriber.onNext(file);
                    else
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{},
                                new byte[]{})));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<File> saveImageToLocal2(String imgUrl, final String dir2SaveImgCache) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    FutureTarget<File> futureTarget =
                            Glide.with(App.getInstance()
                                    .getApplicationContext())
                                    .load(imgUrl)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    File cacheFile = futureTarget.get();
                    copyFile(cacheFile.getAbsolutePath(), dir2SaveImgCache);
                    File file =
                            new File(dir2SaveImgCache + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    if (file.exists())
                        subscriber.onNext(file);
                    else
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{},
                                new byte[]{})));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SavedPlayList> saveLocalPlayList(final SavedPlayList playList) {
        return Observable.create(new Observable.OnSubscribe<SavedPlayList>() {
            @Override
            public void call(Subscriber<? super SavedPlayList> subscriber) {
                mLiteOrm.delete(SavedPlayList.class);
                mLiteOrm.insert(playList);
                subscriber.onNext(playList);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalMusic>> scanAndCreatePlayList(final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao<Folder, Long> folderDao = DBManager.get().getFolderDao();
                AbstractDao<LocalMusic, Long> localMusicDao = DBManager.get().getLocalMusicDao();
                long time = System.currentTimeMillis();
                List<LocalMusic> ss = MusicUtils.scanLocalMusics(context);
                double diff = (double) System.currentTimeMillis() - time;
                String timever = MyStringUtil.myFormat("", (diff / 1000));
                PointEvent.youngtrunes_local_scan_length(type, timever, ss == null ? 0 : ss.size());
                if (localMusicDao != null) {
                    for (int i = 0; i < ss.size(); i++) {
                        LocalMusic music = ss.get(i);
                        File file = new File(music.getLocalPath());
                        long idFolder = -1;
                        if (file.exists()) {
                            String parentPath = file.getParent();
                            Folder folder = new Folder();
                            folder.setPath(parentPath);
                            folder.setName(file.getParentFile().getName());
                            folderDao.insertOrReplaceInTx(folder);
                            Folder folder1 = folderDao.queryBuilder().where(FolderDao.Properties.Path.eq
                                    (parentPath)).unique();
                            if (folder1 != null) {
                                idFolder = folder1.getId();
                            }
                        }
                        if (!TextUtils.isEmpty(music.getLocalPath())) {
                            long isMusicExist = localMusicDao.queryBuilder().where(LocalMusicDao.Properties
                                    .LocalPath.eq(music.getLocalPath())).count();
                            if (isMusicExist > 0) {
                                music.setLeaderId(idFolder);
                                localMusicDao.insertOrReplaceInTx(music);
                            }else{
                                music.setLeaderId(idFolder);
                                localMusicDao.insertOrReplaceInTx(music);
                            }
                        }
                    }
                    List<LocalMusic> list =
                            localMusicDao.queryBuilder().build().list();

                    AbstractDao<LocalPlayList, Long> localPlayListDao = DBManager.get().getLocalPlayListDao();
                    AbstractDao<LocalMusic, Long> mLocalMusicDao = DBManager.get().getLocalMusicDao();
                    String playListName = LanguageStringUtils.newInstance().getMyString(385);
                    if (localPlayListDao != null && playListName != null) {
                        long countAllMusicPlayList = localPlayListDao.queryBuilder().where(LocalPlayListDao
                                .Properties.Name.eq
                                (playListName)).count();
                        if (countAllMusicPlayList <= 0) { // no "all music" list yet, push all music to it
                            LocalPlayList allPlayList = new LocalPlayList();
                            allPlayList.setName(playListName);
                            allPlayList.setType(1);
                            if (list != null)
                                allPlayList.setLocalMusics(list);
                            if (localPlayListDao.insert(allPlayList) > 0) { //Tạo list all music thành công
                                if (list != null && list.size() > 0) {
                                    List<LocalPlayList> listAllMusicPlaylist = localPlayListDao.queryBuilder()
                                            .where(LocalPlayListDao.Properties.Name.eq
                                            (playListName)).list();
                                    if (listAllMusicPlaylist != null && listAllMusicPlaylist.size() > 0) {
                                        List<MusicJoinPlayList> listSongJoin = new ArrayList<MusicJoinPlayList>
                                                ();
                                        AbstractDao<MusicJoinPlayList, Long> musicJoinPlayListDao = DBManager.get()
                                                .getMusicJoinPlayListDao();
                                        Long IdPlaylist = listAllMusicPlaylist.get(0).getId();
                                        for (int j = 0; j < list.size(); j++) {
                                            long songDBExist;
                                            if (list.get(j).getId() != null) {
                                                songDBExist = musicJoinPlayListDao.queryBuilder().where
                                                        (MusicJoinPlayListDao.Properties.PlayylistId.eq(listAllMusicPlaylist
                                                                .get(0).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(list.get(j)
                                                                        .getId())
                                                        ).count();
                                            } else {
                                                String musicPath = list.get(j).getLocalPath();
                                                LocalMusic songDB = mLocalMusicDao.queryBuilder().where
                                                        (LocalMusicDao.Properties.LocalPath.eq(musicPath)).unique();
                                                if (songDB != null && songDB.getId() != null) {
                                                    songDBExist = musicJoinPlayListDao.queryBuilder().where
                                                            (MusicJoinPlayListDao.Properties.PlayylistId.eq(listAllMusicPlaylist
                                                                    .get(0).getId()),
                                                                    MusicJoinPlayListDao.Properties.MusicId.eq(songDB.getId
                                                                            ())
                                                            ).count();
                                                    list.get(j).setId(songDB.getId());
                                                } else {
                                                    songDBExist = -1;
                                                }
                                            }
                                            if (songDBExist <= 0) {
                                                MusicJoinPlayList join = new MusicJoinPlayList(null, IdPlaylist, list
                                                        .get(j).getId());
                                                listSongJoin.add(join);
                                            }
                                        }
                                        musicJoinPlayListDao.insertInTx(listSongJoin);
                                    }
                                }
                                RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                            } else {
                                subscriber.onError(new Exception(LanguageStringUtils
                                        .myDecryptNB(new byte[]{}, new byte[]{})));
                            }
                        }
                    }
                    subscriber.onNext(list);
                }
                subscriber.onCompleted();
            }
        });
    }

}
