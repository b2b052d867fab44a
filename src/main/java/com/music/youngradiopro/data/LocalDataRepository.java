package com.music.youngradiopro.data;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ColumnVideoBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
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
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.YtbFavVideoDao;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.ui.notifications.NotificationHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ItemFactory;
import com.music.youngradiopro.util.MusicDataConverter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.Utility;
import com.shapps.mintubeapp.utils.RxBus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import analytics.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ============================================================
 * 类描述：本地数据仓库实现
 * ============================================================
 */
class LocalDataRepository implements MusicRepository {

    /**
     * Shared mutable state written by refreshDownloadStatus: first the local path of a finished
     * download, then the path after the temporary suffix is removed. The notification callback
     * reads this field when it finally runs, not a copy taken when the download was handled.
     */
    String currentFilePath;
    /**
     * Context given at construction, used for ItemFactory defaults, PrefsStore lookups and
     * broadcasts; several methods take their own Context parameter with the same name, which hides
     * this field inside those methods.
     */
    private Context context;
    /**
     * LiteOrm database used for all bean tables; greenDAO tables are reached through
     * LocalDatabase.getInstance() instead, so the two stores are independent and no method here
     * writes both in one transaction.
     */
    private LiteOrm liteOrm;

    /**
     * Only stores the two references; no database or file access happens until one of the returned
     * Observables is subscribed.
     */
    public LocalDataRepository(Context context, LiteOrm liteOrm) {
        this.context = context;
        this.liteOrm = liteOrm;
    }

    /**
     * Reads all stored messages, appends the given ones only in memory (they are not persisted
     * here), sorts the combined list by push_time newest first and emits it. For example, stored
     * push times 5 and 9 plus a given message at 7 are emitted in the order 9, 7, 5.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> mergeMessages(List<MessageBean.DataBean> messages) {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                List<MessageBean.DataBean> list = liteOrm.query(MessageBean.DataBean.class);
                // The caller's messages are added to the list returned by the query, so the
                // database rows and the new items end up in one list before sorting.
                if (list != null) {
                    list.addAll(messages);
                }
                // An empty combined list is emitted as null rather than as an empty list, so
                // subscribers have to handle a null value.
                if (list.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // Larger push_time sorts first; equal times compare as 0, and Collections.sort is
                // stable, so rows read from the database keep their place ahead of the appended
                // messages that have the same time.
                Collections.sort(list, new Comparator<MessageBean.DataBean>() {
                    @Override
                    public int compare(MessageBean.DataBean o1, MessageBean.DataBean o2) {
                        int a = o1.getPush_time();
                        int b = o2.getPush_time();
                        if (a > b) {
                            return -1;
                        } else if (a == b) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Writes the changed download record back with Replace conflict handling and emits the same
     * instance when at least one row was updated; zero rows updated is reported as an error.
     */
    @Override
    public Observable<DownloadVideoBean> updateDownloadInfo(DownloadVideoBean downInfoBean) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
                if (liteOrm.update(downInfoBean, ConflictAlgorithm.Replace) > 0L) {
                    subscriber.onNext(downInfoBean);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Has no storage behind it in this class; it returns null directly, without wrapping anything
     * in an Observable.
     */
    @Override
    public List<Playlist> getPlaylistList() {
        return null;
    }

    /**
     * Deletes one notice row; a positive delete count emits the notice back, otherwise an error is
     * sent.
     */
    @Override
    public Observable<NoticeBean.DataBean> deleteNotice(NoticeBean.DataBean notice) {
        return Observable.create(new Observable.OnSubscribe<NoticeBean.DataBean>() {
            @Override
            public void call(Subscriber<? super NoticeBean.DataBean> subscriber) {
                if (liteOrm.delete(notice) > 0L) {
                    subscriber.onNext(notice);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 扫描本地音乐存入数据库，并建立默认播放列表
     */
    @Override
    public Observable<List<LocalMusic>> scanLocalMusic(int scanType, Context context) {
        // Reads device music through LocalMusicQuery, reports the scan time and count, stores or
        // refreshes each track with its folder id in leaderId, then makes sure a type-1 playlist
        // exists under the name that ConfigHelper returns and links every stored track to it
        // through the join table. It emits the full music table read again after the writes.
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                // Raw AbstractDao references are used, so the queried entities come back untyped
                // and are cast by hand further down.
                AbstractDao folderDao = LocalDatabase.getInstance().getFolderDao();
                AbstractDao musicDao = LocalDatabase.getInstance().getLocalMusicDao();
                // Only the MediaStore query is timed; the database writes that follow are not part
                // of the measured time.
                long startTime = System.currentTimeMillis();
                List<LocalMusic> musics = LocalMusicQuery.queryLocalMusic(context);
                // 扫描耗时（秒）
                String elapsed = StringFormatUtil.format("", ((double) System.currentTimeMillis() - startTime) / 1000.0);
                // A null result from LocalMusicQuery is reported as a count of 0.
                EventReporter.reportScanResult(scanType, elapsed, musics == null ? 0 : musics.size());
                // When the music DAO is missing, the whole store-and-link step is skipped and the
                // subscriber only gets onCompleted, with no onNext.
                if (musicDao != null) {
                    // Tracks are handled one at a time, each in its own small transaction, so an
                    // interrupted scan leaves the tracks already handled stored.
                    for (int i = 0; i < musics.size(); i++) {
                        LocalMusic music = musics.get(i);
                        File file = new File(music.getLocalPath());
                        long folderId;
                        // A folder row is only made for files that exist on disk; otherwise the
                        // track is stored with leaderId -1.
                        if (file.exists()) {
                            // The parent directory path is the folder key, and the parent
                            // directory's own name is the display name.
                            String parent = file.getParent();
                            Folder folder = new Folder();
                            folder.setPath(parent);
                            folder.setName(file.getParentFile().getName());
                            // insertOrReplace keys on the Folder primary key, and the new Folder
                            // has none set, so the row is found again by path below to learn its
                            // id.
                            folderDao.insertOrReplaceInTx(new Folder[]{folder});
                            // unique() expects at most one folder row for a given path; when none
                            // is found the track gets leaderId -1.
                            Folder savedFolder = (Folder) folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parent)).unique();
                            if (savedFolder != null) {
                                folderId = savedFolder.getId();
                            } else {
                                folderId = -1L;
                            }
                        } else {
                            folderId = -1L;
                        }
                        // A track with an empty or null path is skipped entirely: no row is
                        // written for it and it is not linked to the playlist.
                        if (!TextUtils.isEmpty(music.getLocalPath())) {
                            // Both branches set the folder id and call insertOrReplaceInTx, so
                            // whether a row is replaced or added depends on the primary key the
                            // LocalMusic carries, not on the path check.
                            if (musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(music.getLocalPath())).count() > 0L) {
                                //update
                                music.setLeaderId(folderId);
                                musicDao.insertOrReplaceInTx(new LocalMusic[]{music});
                            } else {
                                //insert new record
                                music.setLeaderId(folderId);
                                musicDao.insertOrReplaceInTx(new LocalMusic[]{music});
                            }
                        }
                    }
                    // The table is read again so that each LocalMusic carries the id the database
                    // gave it; these ids are needed for the join rows below.
                    List muticsList = musicDao.queryBuilder().build().list();
                    AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                    // A second reference to the same music DAO, used only to find a track's id by
                    // path inside the join loop.
                    AbstractDao mutilDao = LocalDatabase.getInstance().getLocalMusicDao();
                    // The playlist name comes from ConfigHelper; when it returns null, no playlist
                    // work happens but the music list is still emitted.
                    String currentPlaylistName = ConfigHelper.getInstance().getConfigValue(385);
                    if (localPlayListDao != null && currentPlaylistName != null) {
                        org.greenrobot.greendao.query.QueryBuilder builder = localPlayListDao.queryBuilder();
                        Property nameProperty = LocalPlayListDao.Properties.Name;
                        // The default playlist is only created when no playlist with this name
                        // exists; when it already exists this method adds no join rows, so later
                        // scans do not link newly found tracks to it.
                        if (builder.where(nameProperty.eq(currentPlaylistName)).count() <= 0L) {
                            //insert new playlist
                            LocalPlayList localPlayList = new LocalPlayList();
                            localPlayList.setName(currentPlaylistName);
                            // Type 1 marks playlists that getAllPlaylists hides (it filters Type
                            // not equal to 1) and that createPlaylistFromFolder looks up by folder
                            // path.
                            localPlayList.setType(1);
                            // The music list is also set on the entity itself; membership is
                            // stored through the join rows built below.
                            if (muticsList != null) {
                                localPlayList.setLocalMusics(muticsList);
                            }
                            // greenDAO insert returns the new row id, so a positive value means
                            // the playlist row was written.
                            if (localPlayListDao.insert(localPlayList) > 0L) {
                                if (muticsList != null && muticsList.size() > 0) {
                                    // The playlist is read back by name to get its stored id for
                                    // the join rows.
                                    List mList = localPlayListDao.queryBuilder().where(nameProperty.eq(currentPlaylistName)).list();
                                    if (mList != null && mList.size() > 0) {
                                        List mutilsJoin = new ArrayList<>();
                                        AbstractDao mJoinDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                                        // Every join row queued in this loop uses this id.
                                        Long listId = ((LocalPlayList) mList.get(0)).getId();
                                        // For each track, count the join rows that already link it
                                        // to this playlist; a count of 0 or less queues a new
                                        // link, so running this again does not add duplicate
                                        // pairs.
                                        for (int i = 0; i < muticsList.size(); i++) {
                                            long muticsJoinSize;
                                            //resolve conflict unique id
                                            if (((LocalMusic) muticsList.get(i)).getId() != null) {
                                                muticsJoinSize = mJoinDao.queryBuilder()
                                                        .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(((LocalMusic) muticsList.get(i)).getId()))
                                                        .count();
                                            } else {
                                                String pathToFind = ((LocalMusic) muticsList.get(i)).getLocalPath();
                                                LocalMusic localMusicByLocalPath = (LocalMusic) mutilDao.queryBuilder()
                                                        .where(LocalMusicDao.Properties.LocalPath.eq(pathToFind)).unique();
                                                if (localMusicByLocalPath != null && localMusicByLocalPath.getId() != null) {
                                                    muticsJoinSize = mJoinDao.queryBuilder()
                                                            .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                    MusicJoinPlayListDao.Properties.MusicId.eq(localMusicByLocalPath.getId()))
                                                            .count();
                                                    ((LocalMusic) muticsList.get(i)).setId(localMusicByLocalPath.getId());
                                                } else {
                                                    // -1 marks a track whose path matches no stored row;
                                                    // the check below treats it like a count of 0.
                                                    muticsJoinSize = -1L;
                                                }
                                            }
                                            // Links are collected first and written in one
                                            // insertInTx transaction after the loop, so the pair
                                            // counts above only see rows that existed before this
                                            // call.
                                            if (muticsJoinSize <= 0L) {
                                                mutilsJoin.add(new MusicJoinPlayList(null, listId,
                                                        ((LocalMusic) muticsList.get(i)).getId()));
                                            }
                                        }
                                        //insert join
                                        mJoinDao.insertInTx(mutilsJoin);
                                    }
                                }
                                // Listeners are told about playlist changes only when the default
                                // playlist was newly created here.
                                RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                            } else {
                                // A failed insert of the default playlist is reported with
                                // onError.
                                subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                            }
                        }
                    }
                    ((Observer) subscriber).onNext(muticsList);
                }
                // Runs on every path, including when the music DAO was missing.
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Looks up the stored red point with the same point name and the same net flag, and emits its
     * hasPoint value. The two branches build the same query: pointname equal to the given name,
     * then a second column, named by ConfigHelper.decryptAes, equal to the net flag written as
     * "true" or "false".
     */
    @Override
    public Observable<Boolean> hasRedPointByName(RedPointBean redPoint, boolean flag) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A null red point emits false instead of failing.
                if (redPoint == null) {
                    subscriber.onNext(Boolean.FALSE);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPointBean> list;
                if (!redPoint.isNet()) {
                    // Prefixing with "" turns a null point name into the text "null" instead of
                    // passing null to the query.
                    list = liteOrm.query(QueryBuilder.create(RedPointBean.class)
                            .whereEquals("pointname", "" + redPoint.getPointName())
                            .whereAppendAnd()
                            .whereEquals(ConfigHelper.decryptAes("", ""), String.valueOf(redPoint.isNet())));
                } else {
                    list = liteOrm.query(QueryBuilder.create(RedPointBean.class)
                            .whereEquals("pointname", "" + redPoint.getPointName())
                            .whereAppendAnd()
                            .whereEquals(ConfigHelper.decryptAes("", ""), String.valueOf(redPoint.isNet())));
                }
                // Only the first matching row is used; with no match the result is false.
                if (!list.isEmpty() && list.size() > 0) {
                    subscriber.onNext(list.get(0).isHasPoint());
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Adds a FolderBean with Abort conflict handling, so a clash with an existing row fails
     * instead of replacing it; on success it emits the whole FolderBean table.
     */
    @Override
    public Observable<List<FolderBean>> addFolderBean(FolderBean folderBean) {
        return Observable.create(new Observable.OnSubscribe<List<FolderBean>>() {
            @Override
            public void call(Subscriber<? super List<FolderBean>> subscriber) {
                if (liteOrm.insert(folderBean, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(liteOrm.query(FolderBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one message row; emits it back when a row was removed, otherwise sends an error.
     */
    @Override
    public Observable<MessageBean.DataBean> deleteMessage(MessageBean.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<MessageBean.DataBean>() {
            @Override
            public void call(Subscriber<? super MessageBean.DataBean> subscriber) {
                if (liteOrm.delete(dataBean) > 0L) {
                    subscriber.onNext(dataBean);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Passes the list from FileUtils.getAllMusicFiles straight through without filtering or
     * sorting it.
     */
    @Override
    public Observable<List<File>> getAllFiles(Context context) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                subscriber.onNext(FileUtils.getAllMusicFiles(context));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts a SongBean with Abort conflict handling and emits all SongBean rows on success.
     */
    @Override
    public Observable<List<SongBean>> addSongBean(SongBean songBean) {
        return Observable.create(new Observable.OnSubscribe<List<SongBean>>() {
            @Override
            public void call(Subscriber<? super List<SongBean>> subscriber) {
                if (liteOrm.insert(songBean, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(liteOrm.query(SongBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds a child file under filePath, with a file name supplied by ConfigHelper.decryptAes,
     * and emits it only when that file exists on disk.
     */
    @Override
    public Observable<File> getFileByPath(String filePath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File file = new File(filePath, ConfigHelper.decryptAes("", ""));
                if (file.exists()) {
                    subscriber.onNext(file);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one SongBean and emits the remaining SongBean rows, or sends an error when nothing
     * was deleted.
     */
    @Override
    public Observable<List<SongBean>> deleteSongBean(SongBean songBean) {
        return Observable.create(new Observable.OnSubscribe<List<SongBean>>() {
            @Override
            public void call(Subscriber<? super List<SongBean>> subscriber) {
                if (liteOrm.delete(songBean) > 0) {
                    subscriber.onNext(liteOrm.query(SongBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 获取下载任务id列表
     */
    @Override
    public Observable<List<Long>> getIdList() {
        // Maps each stored download record to its DownloadManager tag id, in query order; one id
        // per record, so duplicates stay.
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                List<DownloadVideoBean> downInfoBeans = liteOrm.query(DownloadVideoBean.class);
                List<Long> idList;
                if (downInfoBeans != null) {
                    idList = new ArrayList<>();
                    for (int i = 0; i < downInfoBeans.size(); i++) {
                        idList.add(downInfoBeans.get(i).getDownTagId());
                    }
                } else {
                    // A null query result is emitted as a null list rather than an empty one.
                    idList = null;
                }
                subscriber.onNext(idList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets unread to 0 on every stored message, writes each back one by one, then emits all
     * messages read again.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> markAllMessagesRead() {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                // Each row is updated on its own with Replace, not in one transaction, so a
                // failure partway leaves the earlier rows already changed.
                for (MessageBean.DataBean dataBean : liteOrm.query(MessageBean.DataBean.class)) {
                    dataBean.setUnread(0);
                    liteOrm.update(dataBean, ConflictAlgorithm.Replace);
                }
                List<MessageBean.DataBean> beans = liteOrm.query(MessageBean.DataBean.class);
                if (beans == null || beans.size() <= 0) {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onNext(beans);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 批量收藏或取消收藏歌曲
     */
    @Override
    public Observable<Playlist> updateFavoritePlaylist(Playlist playlist, boolean isFav) {
        // Adds or removes every song of the given playlist in the stored favorite playlist, stamps
        // the songs and the favorite list, saves the list, then records a favorite red point whose
        // hasPoint equals isFav.
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                // The favorite playlist is the stored Playlist whose favorite column is "true";
                // only the first match is used.
                List<Playlist> savedFavoriteLists = liteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                // When no favorite playlist is stored, a default one from ItemFactory is used in
                // memory; the Replace insert below then persists it.
                if (savedFavoriteLists.isEmpty()) {
                    savedFavoriteLists.add(ItemFactory.createFavoriteItem(context));
                }
                Playlist fav = savedFavoriteLists.get(0);
                // A null playlist, or one with no songs, leaves the favorites unchanged, but the
                // list is still stamped and saved and the red point is still written.
                if (playlist != null) {
                    List<Song> songChild = playlist.songs;
                    if (songChild != null && songChild.size() > 0) {
                        List<Song> songsToFav = playlist.songs;
                        for (int i = 0; i < songsToFav.size(); i++) {
                            Song songToFav = songsToFav.get(i);
                            // The flag and the favorite timestamp are set on the caller's Song
                            // objects as well as on the copies added to the favorite list.
                            songToFav.favorite = isFav;
                            songToFav.updatedfavouriteAt = new Date();
                            if (isFav) {
                                // Adding at index 0 puts the newest favorite first; favoriting A
                                // and then B leaves the list starting B, A.
                                fav.addSong(songToFav, 0);
                            } else {
                                fav.removeSong(songToFav);
                            }
                        }
                    }
                }
                // The favorite playlist's updatedAt changes on every call, even when no song was
                // added or removed.
                fav.updatedAt = new Date();
                // Replace lets the same call both overwrite an existing favorite row and insert
                // the default one for the first time.
                if (liteOrm.insert(fav, ConflictAlgorithm.Replace) > 0L) {
                    RedPointBean redPoint = new RedPointBean();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");
                    redPoint.setHasPoint(isFav);
                    redPoint.setNet(false);
                    // The red point is saved without waiting: the outer subscriber can receive the
                    // favorite playlist before the red point is stored or the broadcast is sent.
                    DataManager.getInstance()
                               .saveRedPoint(redPoint)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Subscriber<RedPointBean>() {
                                   @Override
                                   public void onNext(RedPointBean bean) {
                                   }

                                   // Runs on the main thread after the red point is stored: UI
                                   // listeners get the RxBus event, and the broadcast reaches
                                   // NetworkReceiver.
                                   @Override
                                   public void onCompleted() {
                                       RxBus.getInstance().post("RX_RED_POINT");
                                       // 发送广播通知小红点刷新
                                       context.sendBroadcast(new Intent(NetworkReceiver.ACTION_UPDATE));
                                   }

                                   // Failures while saving the red point are dropped; the favorite
                                   // change itself has already been saved.
                                   @Override
                                   public void onError(Throwable e) {
                                   }
                               });
                    subscriber.onNext(fav);
                } else if (isFav) {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 清空收藏视频后返回列表
     */
    @Override
    public Observable<List<YtbFavVideo>> clearFavVideos() {
        // Deletes every favorite video row, then emits what the table holds afterwards.
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                AbstractDao dao = LocalDatabase.getInstance().getYtbFavVideoDao();
                if (dao != null) {
                    dao.deleteAll();
                    ((Observer) subscriber).onNext(dao.queryBuilder().build().list());
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 把文件分为视频、音频两组
     */
    @Override
    public Observable<List<FileGroupBean>> groupFiles(Context context, List<File> files) {
        // Splits the given files into two named groups: video files, and music files whose path
        // does not contain a marker substring from ConfigHelper.decryptAes. Each group is sorted
        // newest first, and files of any other type, or music paths containing the marker, are
        // left out.
        return Observable.create(new Observable.OnSubscribe<List<FileGroupBean>>() {
            @Override
            public void call(Subscriber<? super List<FileGroupBean>> subscriber) {
                // Fresh lists are made for each subscription, so the clear calls below have
                // nothing to remove.
                List<FileGroupBean> groups = new ArrayList<>(2);
                List<File> videoFileList = new ArrayList<>();
                List<File> audioFileList = new ArrayList<>();
                groups.clear();
                videoFileList.clear();
                audioFileList.clear();
                FileGroupBean record = new FileGroupBean();
                // Group names come from ConfigHelper config keys; the group order in the output is
                // video first, then audio.
                record.setName(ConfigHelper.getInstance().getConfigValue(138));
                FileGroupBean masks = new FileGroupBean();
                masks.setName(ConfigHelper.getInstance().getConfigValue(461));
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        // Null entries in the input list are skipped.
                        if (files.get(i) != null) {
                            // The file type is decided from the file name alone by
                            // Utility.getFileType.
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videoFileList.add(files.get(i));
                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC
                                    && files.get(i).getPath().indexOf(ConfigHelper.decryptAes("", "")) == -1) {
                                audioFileList.add(files.get(i));
                            }
                        }
                    }
                }
                // A file whose lastModified is greater than or equal to the other's sorts first,
                // so the newest files lead; times 200 and 100 give -1, putting the 200 file first.
                Collections.sort(audioFileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                Collections.sort(videoFileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                // Videos go to the first group and audio to the second, matching the order in
                // which groups are added below.
                record.setFiles(videoFileList);
                masks.setFiles(audioFileList);
                groups.add(record);
                groups.add(masks);
                subscriber.onNext(groups);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 汇总收藏和自建列表信息
     */
    @Override
    public Observable<SyncInfoBean> getSyncInfo() {
        // Builds a SyncInfoBean with a 1/0 flag and an info string for each of five kinds of data:
        // favorite songs, user-made playlists, favorited albums, SongBean sources and FolderBean
        // channels. An empty kind gets 0 and an empty string.
        return Observable.create(new Observable.OnSubscribe<SyncInfoBean>() {
            @Override
            public void call(Subscriber<? super SyncInfoBean> subscriber) {
                SyncInfoBean msg = new SyncInfoBean();
                // Same favorite-playlist lookup as updateFavoritePlaylist; when none is stored, an
                // unsaved default is used here.
                List<Playlist> savedFavoriteLists = liteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (savedFavoriteLists.isEmpty()) {
                    savedFavoriteLists.add(ItemFactory.createFavoriteItem(context));
                }
                Playlist fav = savedFavoriteLists.get(0);
                List<Song> songs;
                // Favorite songs are sent as the whole playlist in JSON only when the list has at
                // least one song.
                if (fav != null && (songs = fav.songs) != null && songs.size() > 0) {
                    msg.setFav_song_pl(1);
                    msg.setFav_song_pl_info(MusicDataConverter.playlistToJson(fav));
                } else {
                    msg.setFav_song_pl(0);
                    msg.setFav_song_pl_info("");
                }
                // When the Playlist table is empty, the favorite and unfavorite defaults are
                // saved, so this read also seeds the table.
                List<Playlist> playlists = liteOrm.query(Playlist.class);
                if (playlists.isEmpty()) {
                    Playlist favorite = ItemFactory.createFavoriteItem(context);
                    liteOrm.save(favorite);
                    playlists.add(favorite);
                    Playlist local = ItemFactory.createUnfavoriteItem(context);
                    liteOrm.save(local);
                    playlists.add(local);
                }
                // Sorts the first playlist's songs newest updatedAt first, only in memory and only
                // for that one playlist.
                Collections.sort(playlists.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song arg0, Song arg1) {
                        return arg1.updatedAt.compareTo(arg0.updatedAt);
                    }
                });
                // The two built-in playlists are found by name and stored in the static SongApi
                // fields, which changes global state each time this method runs.
                for (Playlist playlist : playlists) {
                    if (playlist.name.equals(ItemFactory.favoriteName)) {
                        SongApi.favoriteSongs = playlist;
                        // continue stops a playlist already named as the favorite list from also
                        // being checked against the unfavorite name.
                        continue;
                    }
                    if (playlist.name.equals(ItemFactory.unfavoriteName)) {
                        SongApi.localSongs = playlist;
                    }
                }
                // Removing both built-ins leaves only other playlists; when a built-in was not
                // found, remove gets the earlier static value and simply finds nothing to remove.
                playlists.remove(SongApi.favoriteSongs);
                playlists.remove(SongApi.localSongs);
                if (playlists.size() <= 0) {
                    msg.setOwn_create_pl(0);
                    msg.setOwn_create_pl_info("");
                } else {
                    msg.setOwn_create_pl(1);
                    msg.setOwn_create_pl_info(MusicDataConverter.playlistInfosToJson(playlists));
                }
                // Collects the album ids of the remaining playlists whose ALBUM_PREF_PREFIX +
                // albumId preference is true, joined by commas; flagged albums a1 and b2 give
                // "a1,b2".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < playlists.size(); i++) {
                    String albumId = playlists.get(i).albumId;
                    // A playlist without an albumId is skipped, and a missing preference counts as
                    // false.
                    if (albumId != null && (Boolean) PrefsStore.getPref(context, AppConstants.ALBUM_PREF_PREFIX + albumId, Boolean.FALSE)) {
                        if (buffer.length() <= 0) {
                            buffer.append(albumId);
                        } else {
                            buffer.append("," + albumId);
                        }
                    }
                }
                if (buffer.toString().length() <= 0) {
                    msg.setFav_playlist(0);
                    msg.setFav_playlist_info("");
                } else {
                    msg.setFav_playlist(1);
                    msg.setFav_playlist_info(buffer.toString());
                }
                // Stored SongBean rows are sent as the YouTube-playlist part of the sync info.
                List<SongBean> songBeans = liteOrm.query(SongBean.class);
                if (songBeans.isEmpty()) {
                    msg.setFav_ytb_playlist(0);
                    msg.setFav_ytb_playlist_info("");
                } else {
                    msg.setFav_ytb_playlist(1);
                    msg.setFav_ytb_playlist_info(MusicDataConverter.playlistSourcesToJson(songBeans));
                }
                // Stored FolderBean rows are sent as the channel part of the sync info.
                List<FolderBean> folderBeans = liteOrm.query(FolderBean.class);
                if (folderBeans.isEmpty()) {
                    msg.setFav_ytb_channel(0);
                    msg.setFav_ytb_channel_info("");
                } else {
                    msg.setFav_ytb_channel(1);
                    msg.setFav_ytb_channel_info(MusicDataConverter.playlistRowsToJson(folderBeans));
                }
                subscriber.onNext(msg);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts each given message with Abort conflict handling, ignores each result, and emits all
     * stored messages.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> insertMessages(List<MessageBean.DataBean> messages) {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                // Any exception in the loop or the read-back is caught and ends the call, so in
                // that case the subscriber gets no onNext, onError or onCompleted.
                try {
                    for (MessageBean.DataBean dataBean : messages) {
                        // With Abort, a message that clashes with an existing row is not written,
                        // and the loop goes on with the next one.
                        liteOrm.insert(dataBean, ConflictAlgorithm.Abort);
                    }
                    List<MessageBean.DataBean> beans = liteOrm.query(MessageBean.DataBean.class);
                    if (beans == null || beans.size() <= 0) {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
                    subscriber.onNext(beans);
                    subscriber.onCompleted();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 创建音乐列表
     *
     * @param listName
     * @param muticsList
     */
    @Override
    public Observable<List<LocalPlayList>> createPlaylistWithMusic(String listName, List<LocalMusic> muticsList) {
        // Creates a named local playlist and links the given tracks to it through the join table;
        // a name already in use fails with the message stored under config key 10. On success it
        // emits every local playlist, type-1 ones included, and posts EVENT_PLAYLIST_CHANGED.
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                AbstractDao mutilDao = LocalDatabase.getInstance().getLocalMusicDao();
                // With no playlist DAO or a null name, the body does nothing at all: no onNext, no
                // error, and no onCompleted.
                if (localPlayListDao != null && listName != null) {
                    org.greenrobot.greendao.query.QueryBuilder builder = localPlayListDao.queryBuilder();
                    Property nameProperty = LocalPlayListDao.Properties.Name;
                    // Names are compared exactly, so names that differ only in case count as
                    // different playlists.
                    if (builder.where(nameProperty.eq(listName)).count() > 0L) {
                        subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(10)));
                    } else {
                        //insert new playlist
                        LocalPlayList localPlayList = new LocalPlayList();
                        localPlayList.setName(listName);
                        // Playlists made here keep the default type, unlike the type-1 playlists
                        // made by the scan and folder methods.
                        if (localPlayListDao.insert(localPlayList) > 0L) {
                            if (muticsList != null && muticsList.size() > 0) {
                                // The playlist is read back by name to get its stored id before
                                // building join rows.
                                List mList = localPlayListDao.queryBuilder().where(nameProperty.eq(listName)).list();
                                if (mList != null && mList.size() > 0) {
                                    List mutilsJoin = new ArrayList<>();
                                    AbstractDao joinPlayListDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                                    Long listId = ((LocalPlayList) mList.get(0)).getId();
                                    // Same check as the scan: each track is linked only when no
                                    // join row already pairs it with this playlist, and a track
                                    // without an id is looked up by path.
                                    for (int i = 0; i < muticsList.size(); i++) {
                                        long muticsJoinSize;
                                        //resolve conflict unique id
                                        if (muticsList.get(i).getId() != null) {
                                            muticsJoinSize = joinPlayListDao.queryBuilder()
                                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                            MusicJoinPlayListDao.Properties.MusicId.eq(muticsList.get(i).getId()))
                                                    .count();
                                        } else {
                                            String pathToFind = muticsList.get(i).getLocalPath();
                                            LocalMusic localMusicByLocalPath = (LocalMusic) mutilDao.queryBuilder()
                                                    .where(LocalMusicDao.Properties.LocalPath.eq(pathToFind)).unique();
                                            if (localMusicByLocalPath != null && localMusicByLocalPath.getId() != null) {
                                                muticsJoinSize = joinPlayListDao.queryBuilder()
                                                        .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(localMusicByLocalPath.getId()))
                                                        .count();
                                                // The id found by path is written back into the
                                                // caller's LocalMusic object, so the caller's list
                                                // changes as a side effect.
                                                muticsList.get(i).setId(localMusicByLocalPath.getId());
                                            } else {
                                                muticsJoinSize = -1L;
                                            }
                                        }
                                        if (muticsJoinSize <= 0L) {
                                            mutilsJoin.add(new MusicJoinPlayList(null, listId, muticsList.get(i).getId()));
                                        }
                                    }
                                    //insert join
                                    joinPlayListDao.insertInTx(mutilsJoin);
                                }
                            }
                            ((Observer) subscriber).onNext(localPlayListDao.queryBuilder().list());
                            RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                        } else {
                            subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                        }
                    }
                    // onCompleted is called inside the outer if, so it fires after both the
                    // success path and the duplicate-name error.
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Queries PodcastSubscription with the conditions shown and emits true when at least one row
     * comes back, otherwise false.
     */
    @Override
    public Observable<Boolean> isSubscribed(PodcastSubscription subscription) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<PodcastSubscription> subscriptions = liteOrm.query(QueryBuilder.create(PodcastSubscription.class)
                        .whereEquals("", subscription.id)
                        .whereAppendAnd());
                if (!subscriptions.isEmpty() && subscriptions.size() > 0) {
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Finds a local track by primary key, sets its display name, updates the row and emits the
     * whole music table; the file on disk is not renamed.
     */
    @Override
    public Observable<List<LocalMusic>> renameLocalMusic(int id, String name) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao dao = LocalDatabase.getInstance().getLocalMusicDao();
                // With no DAO or a null name, only onCompleted is sent.
                if (dao != null && name != null) {
                    // unique() expects the id to match at most one row.
                    LocalMusic localMusic = (LocalMusic) dao.queryBuilder().where(LocalMusicDao.Properties.Id.eq(id)).unique();
                    localMusic.setName(name);
                    dao.update(localMusic);
                    ((Observer) subscriber).onNext(dao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Wraps the text in a new PlaylistBean, stores it with Replace and emits every PlaylistBean on
     * success.
     */
    @Override
    public Observable<List<PlaylistBean>> addPlaylistBean(String text) {
        return Observable.create(new Observable.OnSubscribe<List<PlaylistBean>>() {
            @Override
            public void call(Subscriber<? super List<PlaylistBean>> subscriber) {
                PlaylistBean playlistBean = new PlaylistBean();
                playlistBean.setText(text);
                if (liteOrm.insert(playlistBean, ConflictAlgorithm.Replace) > 0L) {
                    subscriber.onNext(liteOrm.query(PlaylistBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps lastModify with the current time, inserts the list with Abort, then reads it back by
     * name and emits the first stored match.
     */
    @Override
    public Observable<LocalSongList> saveLocalSongList(LocalSongList songList) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(Subscriber<? super LocalSongList> subscriber) {
                songList.setLastModify(System.currentTimeMillis());
                if (liteOrm.insert(songList, ConflictAlgorithm.Abort) > 0L) {
                    // The read-back goes through LiteOrmHolder.getInstance() rather than the
                    // liteOrm field, filtering the column named by ConfigHelper.decryptAes to the
                    // list's name.
                    List<LocalSongList> stats = LiteOrmHolder.getInstance()
                            .query(QueryBuilder.create(LocalSongList.class)
                                    .whereIn(ConfigHelper.decryptAes("", ""), songList.getName()));
                    // When the read-back finds nothing, no value is emitted even though the insert
                    // worked; only onCompleted follows.
                    if (stats != null && stats.size() > 0) {
                        subscriber.onNext(stats.get(0));
                    }
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Links the given tracks to an existing playlist chosen by id, skipping pairs that are already
     * linked, then emits every local playlist and posts EVENT_PLAYLIST_CHANGED. A missing playlist
     * or join DAO fails with the message stored under config key 457.
     */
    @Override
    public Observable<List<LocalPlayList>> addMusicToPlaylist(long listId, List<LocalMusic> muticsList) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                AbstractDao joinPlayListDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                AbstractDao mutilDao = LocalDatabase.getInstance().getLocalMusicDao();
                List mList;
                if (localPlayListDao != null) {
                    // The id is used only to check that the playlist exists; the join rows below
                    // use the listId argument, which equals this row's id.
                    mList = localPlayListDao.queryBuilder().where(LocalPlayListDao.Properties.Id.eq(listId)).list();
                } else {
                    mList = null;
                }
                if (joinPlayListDao != null && mList != null && mList.size() > 0) {
                    List mutilsJoin = new ArrayList<>();
                    for (int i = 0; i < muticsList.size(); i++) {
                        long muticsJoinSize;
                        //resolve conflict unique id
                        if (muticsList.get(i).getId() != null) {
                            muticsJoinSize = joinPlayListDao.queryBuilder()
                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                            MusicJoinPlayListDao.Properties.MusicId.eq(muticsList.get(i).getId()))
                                    .count();
                        } else {
                            String pathToFind = muticsList.get(i).getLocalPath();
                            LocalMusic localMusicByLocalPath = (LocalMusic) mutilDao.queryBuilder()
                                    .where(LocalMusicDao.Properties.LocalPath.eq(pathToFind)).unique();
                            if (localMusicByLocalPath != null && localMusicByLocalPath.getId() != null) {
                                muticsJoinSize = joinPlayListDao.queryBuilder()
                                        .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                MusicJoinPlayListDao.Properties.MusicId.eq(localMusicByLocalPath.getId()))
                                        .count();
                                muticsList.get(i).setId(localMusicByLocalPath.getId());
                            } else {
                                muticsJoinSize = -1L;
                            }
                        }
                        if (muticsJoinSize <= 0L) {
                            mutilsJoin.add(new MusicJoinPlayList(null, listId, muticsList.get(i).getId()));
                        }
                    }
                    //insert join
                    joinPlayListDao.insertOrReplaceInTx(mutilsJoin);
                    ((Observer) subscriber).onNext(localPlayListDao.queryBuilder().build().list());
                    RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(457)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every local playlist except those of type 1, which hides the scan's default playlist
     * and the folder playlists.
     */
    @Override
    public Observable<List<LocalPlayList>> getAllPlaylists() {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                if (localPlayListDao != null) {
                    // detachAll clears this DAO's greenDAO identity scope, so the query builds
                    // fresh entities from the database instead of reusing cached instances that
                    // may hold stale fields or lazily loaded lists.
                    localPlayListDao.detachAll();
                    ((Observer) subscriber).onNext(localPlayListDao.queryBuilder()
                            .where(LocalPlayListDao.Properties.Type.notEq(1)).build().list());
                } else {
                    subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(457)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes each given song from the stored favorite playlist, saves the playlist with Replace,
     * then reads the favorite playlist again and emits its songs.
     */
    @Override
    public Observable<List<Song>> removeFavoriteSongs(List<Song> favoriteList) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<Playlist> savedFavoriteLists = liteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (savedFavoriteLists.isEmpty()) {
                    savedFavoriteLists.add(ItemFactory.createFavoriteItem(context));
                }
                Playlist fav = savedFavoriteLists.get(0);
                // The timestamp is set before the removals, so it changes even when none of the
                // songs were favorites.
                fav.updatedAt = new Date();
                for (int i = 0; i < favoriteList.size(); i++) {
                    // removeSong is called once per song; songs not in the list are left to
                    // Playlist.removeSong to handle.
                    fav.removeSong(favoriteList.get(i));
                }
                long result = liteOrm.insert(fav, ConflictAlgorithm.Replace);
                // Reading again after the write means the emitted songs are what was stored, not
                // the in-memory list changed above.
                List<Playlist> savedFavoriteLists1 = liteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (savedFavoriteLists1.isEmpty()) {
                    savedFavoriteLists1.add(ItemFactory.createFavoriteItem(context));
                }
                Playlist fav1 = savedFavoriteLists1.get(0);
                if (result > 0L) {
                    subscriber.onNext(fav1.songs);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the first download record whose youtube_id matches, or an error when none does.
     */
    @Override
    public Observable<DownloadVideoBean> findDownloadByYoutubeId(String youtubeId) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
                List<DownloadVideoBean> downInfoBeans = liteOrm.query(QueryBuilder.create(DownloadVideoBean.class)
                        .where("youtube_id", youtubeId));
                if (downInfoBeans != null && downInfoBeans.size() > 0) {
                    subscriber.onNext(downInfoBeans.get(0));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 读取搜索结果的本地缓存列表
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> getCachedSearchResults() {
        // Emits every cached search result row, or null when the cache is empty.
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieBean.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieBean.SearchMovieDetailBean2>> subscriber) {
                List<SearchMovieBean.SearchMovieDetailBean2> results = liteOrm.query(SearchMovieBean.SearchMovieDetailBean2.class);
                if (results.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(results);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes every SongBean row and emits the now empty table; an already empty table deletes 0
     * rows and is reported as an error.
     */
    @Override
    public Observable<List<SongBean>> deleteAllSongBeans() {
        return Observable.create(new Observable.OnSubscribe<List<SongBean>>() {
            @Override
            public void call(Subscriber<? super List<SongBean>> subscriber) {
                if (liteOrm.deleteAll(SongBean.class) > 0) {
                    subscriber.onNext(liteOrm.query(SongBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stores a download record with Replace, so a record with the same key overwrites the old one,
     * and emits it back.
     */
    @Override
    public Observable<DownloadVideoBean> saveDownloadInfo(DownloadVideoBean downInfoBean) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
                if (liteOrm.insert(downInfoBean, ConflictAlgorithm.Replace) > 0L) {
                    subscriber.onNext(downInfoBean);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the given cached results one by one and ignores each count; nothing is emitted
     * besides onCompleted.
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> results) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieBean.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieBean.SearchMovieDetailBean2>> subscriber) {
                if (results != null && results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        liteOrm.delete(results.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one favorite video by primary key and emits the remaining rows; a key with no row
     * leaves the table as it was.
     */
    @Override
    public Observable<List<YtbFavVideo>> deleteFavVideo(long videoId) {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                AbstractDao dao = LocalDatabase.getInstance().getYtbFavVideoDao();
                if (dao != null) {
                    dao.deleteByKey(videoId);
                    ((Observer) subscriber).onNext(dao.queryBuilder().build().list());
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stores a red point with Replace and emits it; the favorite, video-favorite and download
     * flows all reach this method through DataManager.
     */
    @Override
    public Observable<RedPointBean> saveRedPoint(RedPointBean redPoint) {
        return Observable.create(new Observable.OnSubscribe<RedPointBean>() {
            @Override
            public void call(Subscriber<? super RedPointBean> subscriber) {
                if (liteOrm.insert(redPoint, ConflictAlgorithm.Replace) > 0L) {
                    subscriber.onNext(redPoint);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every stored message sorted newest push_time first, using the same ordering as
     * mergeMessages, or null when there are none.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> getAllMessages() {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                List<MessageBean.DataBean> dataBeens = liteOrm.query(MessageBean.DataBean.class);
                if (dataBeens.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                Collections.sort(dataBeens, new Comparator<MessageBean.DataBean>() {
                    @Override
                    public int compare(MessageBean.DataBean o1, MessageBean.DataBean o2) {
                        int a = o1.getPush_time();
                        int b = o2.getPush_time();
                        if (a > b) {
                            return -1;
                        } else if (a == b) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                subscriber.onNext(dataBeens);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every FolderBean sorted by ascending id; ids 3, 1, 2 come out as 1, 2, 3.
     */
    @Override
    public Observable<List<FolderBean>> getAllFolderBeans() {
        return Observable.create(new Observable.OnSubscribe<List<FolderBean>>() {
            @Override
            public void call(Subscriber<? super List<FolderBean>> subscriber) {
                List<FolderBean> a = liteOrm.query(FolderBean.class);
                Collections.sort(a, new Comparator<FolderBean>() {
                    @Override
                    public int compare(FolderBean bean1, FolderBean bean2) {
                        if (bean1.getId() > bean2.getId()) {
                            return 1;
                        }
                        return -1;
                    }
                });
                subscriber.onNext(a);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts each song with Abort, ignores each result, then emits the whole Song table rather
     * than only the given songs.
     */
    @Override
    public Observable<List<Song>> insertSongs(List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                for (Song song : songs) {
                    liteOrm.insert(song, ConflictAlgorithm.Abort);
                }
                subscriber.onNext(liteOrm.query(Song.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 获取当前已订阅列表
     */
    @Override
    public Observable<List<PodcastSubscription>> getAllSubscriptions() {
        // Emits every stored podcast subscription in the order the query returns them.
        return Observable.create(new Observable.OnSubscribe<List<PodcastSubscription>>() {
            @Override
            public void call(Subscriber<? super List<PodcastSubscription>> subscriber) {
                subscriber.onNext(liteOrm.query(PodcastSubscription.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every stored Playlist; on an empty table it first saves the favorite and unfavorite
     * defaults, so the first call seeds the table.
     */
    @Override
    public Observable<List<Playlist>> getSavedPlaylists() {
        return Observable.create(new Observable.OnSubscribe<List<Playlist>>() {
            @Override
            public void call(Subscriber<? super List<Playlist>> subscriber) {
                List<Playlist> playlists = liteOrm.query(Playlist.class);
                if (playlists.isEmpty()) {
                    Playlist favorite = ItemFactory.createFavoriteItem(context);
                    liteOrm.save(favorite);
                    playlists.add(favorite);
                    Playlist local = ItemFactory.createUnfavoriteItem(context);
                    liteOrm.save(local);
                    playlists.add(local);
                }
                subscriber.onNext(playlists);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 从指定名称的自建列表中移除歌曲
     */
    @Override
    public Observable<List<Song>> removeSongsFromPlaylist(List<Song> songsToRemove, String playlistName) {
        // Finds the first playlist with no albumId whose name equals playlistName, removes the
        // given songs from it if every one of them is present, saves it, and emits that playlist's
        // songs.
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<Playlist> playlists = liteOrm.query(Playlist.class);
                if (playlists.isEmpty()) {
                    Playlist favorite = ItemFactory.createFavoriteItem(context);
                    liteOrm.save(favorite);
                    playlists.add(favorite);
                    Playlist local = ItemFactory.createUnfavoriteItem(context);
                    liteOrm.save(local);
                    playlists.add(local);
                }
                // Sorts the first playlist's songs newest updatedAt first; when that playlist is
                // the one matched below, the sorted order is what gets saved.
                Collections.sort(playlists.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song arg0, Song arg1) {
                        return arg1.updatedAt.compareTo(arg0.updatedAt);
                    }
                });
                // Playlists with an albumId are skipped, so only playlists made by the user can
                // match by name here.
                int i = 0;
                while (i < playlists.size()) {
                    if (playlists.get(i).albumId != null || playlists.get(i).name == null
                            || !playlists.get(i).name.equals(playlistName)) {
                        i++;
                        continue;
                    }
                    List<Song> songs = playlists.get(i).songs;
                    // Removal only happens when all given songs are present, matched by
                    // Song.equals; removing [A, X] from [A, B, C] removes nothing, yet the
                    // playlist is still saved and emitted.
                    if (songs.containsAll(songsToRemove)) {
                        songs.removeAll(songsToRemove);
                    }
                    Playlist playlist = playlists.get(i);
                    playlist.songs = songs;
                    // The update runs whether or not any song was removed.
                    liteOrm.update(playlist, ConflictAlgorithm.Replace);
                    break;
                }
                // Emits the in-memory list of the first match; when no playlist matches, only
                // onCompleted is sent.
                for (int j = 0; j < playlists.size(); j++) {
                    if (playlists.get(j).albumId == null && playlists.get(j).name != null
                            && playlists.get(j).name.equals(playlistName)) {
                        subscriber.onNext(playlists.get(j).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every SongBean sorted by ascending id.
     */
    @Override
    public Observable<List<SongBean>> getAllSongBeans() {
        return Observable.create(new Observable.OnSubscribe<List<SongBean>>() {
            @Override
            public void call(Subscriber<? super List<SongBean>> subscriber) {
                List<SongBean> a = liteOrm.query(SongBean.class);
                Collections.sort(a, new Comparator<SongBean>() {
                    @Override
                    public int compare(SongBean bean1, SongBean bean2) {
                        if (bean1.getId() > bean2.getId()) {
                            return 1;
                        }
                        return -1;
                    }
                });
                subscriber.onNext(a);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 按是否能生成缩略图筛选本地文件
     *
     * @param path
     * @param context
     */
    @Override
    public Observable<List<Music>> searchLocalMusic(String path, Context context) {
        // Uses a thumbnail probe to sort device files into two kinds. If path gives no thumbnail,
        // it keeps the files that also give none; otherwise it keeps the files that do give one.
        // The kept files are sorted newest first and turned into Music items.
        return Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<File> localFileList = FileUtils.getAllMusicFiles(context);
                List<File> audioFileList = new ArrayList<>();
                // The probe result for path only picks which kind to keep, and each file is then
                // probed the same way with the same argument 1; since every file is decoded, this
                // step is slow on large libraries.
                Bitmap bitmap = FileUtils.createVideoThumbnail(path, 1);
                int i = 0;
                if (bitmap == null) {
                    if (localFileList != null) {
                        for (; i < localFileList.size(); i++) {
                            if (localFileList.get(i) != null
                                    && FileUtils.createVideoThumbnail(localFileList.get(i).getAbsolutePath(), 1) == null) {
                                audioFileList.add(localFileList.get(i));
                            }
                        }
                    }
                } else if (localFileList != null) {
                    for (; i < localFileList.size(); i++) {
                        if (localFileList.get(i) != null
                                && FileUtils.createVideoThumbnail(localFileList.get(i).getAbsolutePath(), 1) != null) {
                            audioFileList.add(localFileList.get(i));
                        }
                    }
                }
                // Newest lastModified first, using the same comparator as groupFiles.
                Collections.sort(audioFileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                subscriber.onNext(MusicDataConverter.filesToMusics(audioFileList));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Renames a local playlist chosen by id, without checking for another playlist with the new
     * name, and emits every playlist. An id with no row is reported as an error; a missing DAO
     * gives only onCompleted.
     */
    @Override
    public Observable<List<LocalPlayList>> renamePlaylist(long listId, String renameListName) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                if (localPlayListDao != null) {
                    LocalPlayList localPlayList = (LocalPlayList) localPlayListDao.queryBuilder()
                            .where(LocalPlayListDao.Properties.Id.eq(listId)).build().unique();
                    if (localPlayList != null) {
                        localPlayList.setName(renameListName);
                        localPlayListDao.update(localPlayList);
                        List mList = localPlayListDao.queryBuilder().build().list();
                        // The change event is posted before the subscriber gets the new list.
                        RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                        ((Observer) subscriber).onNext(mList);
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes a download record by entity, then runs a second delete through a WhereBuilder that
     * takes the record's id as its argument. The emitted true or false reflects only the first
     * delete.
     */
    @Override
    public Observable<Boolean> deleteDownloadInfo(DownloadVideoBean bean) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long a = liteOrm.delete(bean);
                DataBase base = liteOrm;
                String[] whereArgs = {"" + bean.getId()};
                base.delete(new WhereBuilder(DownloadVideoBean.class, "", whereArgs));
                if (a > 0L) {
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one local track by primary key and emits the remaining tracks; only the music row is
     * touched, and join rows that name this id stay.
     */
    @Override
    public Observable<List<LocalMusic>> deleteLocalMusic(long musicId) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao localMusicDao = LocalDatabase.getInstance().getLocalMusicDao();
                if (localMusicDao != null) {
                    localMusicDao.deleteByKey(musicId);
                    ((Observer) subscriber).onNext(localMusicDao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets unread to 1, updates the row without a conflict setting, and emits the message when a
     * row changed.
     */
    @Override
    public Observable<MessageBean.DataBean> updateMessageUnread(MessageBean.DataBean updataBean) {
        return Observable.create(new Observable.OnSubscribe<MessageBean.DataBean>() {
            @Override
            public void call(Subscriber<? super MessageBean.DataBean> subscriber) {
                updataBean.setUnread(1);
                if (liteOrm.update(updataBean) > 0) {
                    subscriber.onNext(updataBean);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 汇总收藏歌曲与收藏列表数据
     */
    @Override
    public Observable<SyncDataBean> getSyncData() {
        // Builds a SyncDataBean from the same sources as getSyncInfo but as bean lists instead of
        // JSON strings: favorite songs, user-made playlists and favorited album ids.
        return Observable.create(new Observable.OnSubscribe<SyncDataBean>() {
            @Override
            public void call(Subscriber<? super SyncDataBean> subscriber) {
                SyncDataBean msg = new SyncDataBean();
                List<Playlist> savedFavoriteLists = liteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (savedFavoriteLists.isEmpty()) {
                    savedFavoriteLists.add(ItemFactory.createFavoriteItem(context));
                }
                // Declared here, but used only as the index of the album loop further down.
                int i = 0;
                Playlist fav = savedFavoriteLists.get(0);
                if (fav != null) {
                    List<Song> songs = fav.songs;
                    // Favorite songs are only set when the favorite list has songs; otherwise the
                    // field keeps the bean's default.
                    if (songs != null && songs.size() > 0) {
                        msg.setFav_song_pl(MusicDataConverter.songInfosToFavSongBeans(fav.songs));
                    }
                }
                // Same seeding, sort and built-in detection as in getSyncInfo, including writes to
                // the static SongApi fields.
                List<Playlist> playlists = liteOrm.query(Playlist.class);
                if (playlists.isEmpty()) {
                    Playlist favorite = ItemFactory.createFavoriteItem(context);
                    liteOrm.save(favorite);
                    playlists.add(favorite);
                    Playlist local = ItemFactory.createUnfavoriteItem(context);
                    liteOrm.save(local);
                    playlists.add(local);
                }
                Collections.sort(playlists.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song arg0, Song arg1) {
                        return arg1.updatedAt.compareTo(arg0.updatedAt);
                    }
                });
                for (Playlist playlist : playlists) {
                    if (playlist.name.equals(ItemFactory.favoriteName)) {
                        SongApi.favoriteSongs = playlist;
                        continue;
                    }
                    if (playlist.name.equals(ItemFactory.unfavoriteName)) {
                        SongApi.localSongs = playlist;
                    }
                }
                playlists.remove(SongApi.favoriteSongs);
                playlists.remove(SongApi.localSongs);
                // User playlists are only set when some remain after the two built-ins are
                // removed.
                if (playlists.size() > 0) {
                    msg.setOwn_create_pl(MusicDataConverter.ownPlaylistsToSubmitBeans(playlists));
                }
                List<SyncDataBean.FavPlaylistBean> favPlaylists = new ArrayList<>();
                for (; i < playlists.size(); i++) {
                    SyncDataBean.FavPlaylistBean favPlaylist = new SyncDataBean.FavPlaylistBean();
                    String albumId = playlists.get(i).albumId;
                    // Only albums whose preference flag is true go into the list; fav_playlist is
                    // always set, even to an empty list.
                    if (albumId != null && (Boolean) PrefsStore.getPref(context, AppConstants.ALBUM_PREF_PREFIX + albumId, Boolean.FALSE)) {
                        favPlaylist.setPlaylist_id("" + albumId);
                        favPlaylists.add(favPlaylist);
                    }
                }
                msg.setFav_playlist(favPlaylists);
                subscriber.onNext(msg);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one PlaylistBean and emits the remaining rows, or sends an error when nothing was
     * deleted.
     */
    @Override
    public Observable<List<PlaylistBean>> deletePlaylistBean(PlaylistBean playlistBean) {
        return Observable.create(new Observable.OnSubscribe<List<PlaylistBean>>() {
            @Override
            public void call(Subscriber<? super List<PlaylistBean>> subscriber) {
                if (liteOrm.delete(playlistBean) > 0) {
                    subscriber.onNext(liteOrm.query(PlaylistBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 获取文件夹列表，数据库为空时先扫描本地音乐
     */
    @Override
    public Observable<List<Folder>> getFolders(Context context) {
        // Emits the stored folders, running a full music scan first only when the folder query
        // gives null. The scan matches scanLocalMusic, except that tracks are inserted without
        // replace and the default playlist does not get the music list set before its insert.
        return Observable.create(new Observable.OnSubscribe<List<Folder>>() {
            @Override
            public void call(Subscriber<? super List<Folder>> subscriber) {
                AbstractDao folderDao = LocalDatabase.getInstance().getFolderDao();
                if (folderDao != null) {
                    List folders = folderDao.queryBuilder().list();
                    // greenDAO list() is emitted as is, even when it is empty.
                    if (folders != null) {
                        ((Observer) subscriber).onNext(folders);
                    } else {
                        // Unlike scanLocalMusic, this scan is not timed and not reported.
                        List<LocalMusic> musics = LocalMusicQuery.queryLocalMusic(context);
                        AbstractDao musicDao = LocalDatabase.getInstance().getLocalMusicDao();
                        if (musicDao != null) {
                            for (int i = 0; i < musics.size(); i++) {
                                LocalMusic music = musics.get(i);
                                File file = new File(music.getLocalPath());
                                long folderId;
                                if (file.exists()) {
                                    String parent = file.getParent();
                                    Folder folder = new Folder();
                                    folder.setPath(parent);
                                    folder.setName(file.getParentFile().getName());
                                    folderDao.insertOrReplaceInTx(new Folder[]{folder});
                                    Folder savedFolder = (Folder) folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parent)).unique();
                                    if (savedFolder != null) {
                                        folderId = savedFolder.getId();
                                    } else {
                                        folderId = -1L;
                                    }
                                } else {
                                    folderId = -1L;
                                }
                                if (!TextUtils.isEmpty(music.getLocalPath())) {
                                    if (musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(music.getLocalPath())).count() > 0L) {
                                        music.setLeaderId(folderId);
                                        // Both branches use a plain insertInTx, which adds a new
                                        // row instead of replacing one.
                                        musicDao.insertInTx(new LocalMusic[]{music});
                                    } else {
                                        music.setLeaderId(folderId);
                                        musicDao.insertInTx(new LocalMusic[]{music});
                                    }
                                }
                            }
                            List muticsList = musicDao.queryBuilder().build().list();
                            AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                            AbstractDao mutilDao = LocalDatabase.getInstance().getLocalMusicDao();
                            // The same config-supplied name and type 1 as the scan default
                            // playlist, so both methods work on the same playlist.
                            String currentPlaylistName = ConfigHelper.getInstance().getConfigValue(385);
                            if (localPlayListDao != null && currentPlaylistName != null) {
                                org.greenrobot.greendao.query.QueryBuilder builder = localPlayListDao.queryBuilder();
                                Property nameProperty = LocalPlayListDao.Properties.Name;
                                // The playlist and its links are only created when no playlist has
                                // that name yet.
                                if (builder.where(nameProperty.eq(currentPlaylistName)).count() <= 0L) {
                                    LocalPlayList localPlayList = new LocalPlayList();
                                    localPlayList.setName(currentPlaylistName);
                                    localPlayList.setType(1);
                                    if (localPlayListDao.insert(localPlayList) > 0L) {
                                        if (muticsList != null && muticsList.size() > 0) {
                                            List mList = localPlayListDao.queryBuilder().where(nameProperty.eq(currentPlaylistName)).list();
                                            if (mList != null && mList.size() > 0) {
                                                List mutilsJoin = new ArrayList<>();
                                                AbstractDao mJoinDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                                                Long listId = ((LocalPlayList) mList.get(0)).getId();
                                                for (int i = 0; i < muticsList.size(); i++) {
                                                    long muticsJoinSize;
                                                    //resolve conflict unique id
                                                    if (((LocalMusic) muticsList.get(i)).getId() != null) {
                                                        muticsJoinSize = mJoinDao.queryBuilder()
                                                                .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                        MusicJoinPlayListDao.Properties.MusicId.eq(((LocalMusic) muticsList.get(i)).getId()))
                                                                .count();
                                                    } else {
                                                        String pathToFind = ((LocalMusic) muticsList.get(i)).getLocalPath();
                                                        LocalMusic localMusicByLocalPath = (LocalMusic) mutilDao.queryBuilder()
                                                                .where(LocalMusicDao.Properties.LocalPath.eq(pathToFind)).unique();
                                                        if (localMusicByLocalPath != null && localMusicByLocalPath.getId() != null) {
                                                            muticsJoinSize = mJoinDao.queryBuilder()
                                                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                            MusicJoinPlayListDao.Properties.MusicId.eq(localMusicByLocalPath.getId()))
                                                                    .count();
                                                            ((LocalMusic) muticsList.get(i)).setId(localMusicByLocalPath.getId());
                                                        } else {
                                                            muticsJoinSize = -1L;
                                                        }
                                                    }
                                                    if (muticsJoinSize <= 0L) {
                                                        mutilsJoin.add(new MusicJoinPlayList(null, listId,
                                                                ((LocalMusic) muticsList.get(i)).getId()));
                                                    }
                                                }
                                                //insert join
                                                mJoinDao.insertInTx(mutilsJoin);
                                            }
                                        }
                                        RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                                    } else {
                                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                                    }
                                }
                            }
                        }
                        // Folders are read again after the scan; a null result fails with the
                        // message stored under config key 504.
                        List savedFolders = folderDao.queryBuilder().list();
                        if (savedFolders != null) {
                            ((Observer) subscriber).onNext(savedFolders);
                        } else {
                            subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(504)));
                        }
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 扫描文件列表的文件，并存入下载记录
     *
     * @param context
     */
    @Override
    public Observable<DownloadVideoBean> importLocalDownloads(Context context) {
        // Walks the device music files newest first and records each path not yet present as a
        // finished DownloadVideoBean. It uses status 8, progress 100 and the renamed flag, with
        // audio or video set from the file type. It then emits a single null.
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
                List<File> files = FileUtils.getAllMusicFiles(context);
                // With a null file list nothing is emitted, not even onCompleted.
                if (files != null) {
                    Collections.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // Newest lastModified first, so newer files are recorded first.
                            if (o1.lastModified() - o2.lastModified() >= 0L) {
                                return -1;
                            }
                            return 1;
                        }
                    });
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i) != null) {
                            // whereIn with one value matches only records whose address equals
                            // this exact path.
                            List<DownloadVideoBean> saved = liteOrm.query(QueryBuilder.create(DownloadVideoBean.class)
                                    .whereIn("address", files.get(i).getPath()));
                            // A null query result is treated like an existing record and the file
                            // is skipped.
                            if (saved != null && saved.size() == 0) {
                                DownloadVideoBean bean = new DownloadVideoBean();
                                bean.setAddress(files.get(i).getPath());
                                bean.setFileName(files.get(i).getName());
                                // The title is the file name with the temporary suffix from
                                // AppPaths.getTempDirName() added to it.
                                bean.setTitle(files.get(i).getName() + AppPaths.getTempDirName());
                                // Here the type comes from the absolute path, while the grouping
                                // methods use the bare name.
                                if (Utility.getFileType(files.get(i).getAbsolutePath()) == Utility.FileType.VIDEO) {
                                    bean.setAudio(false);
                                } else {
                                    bean.setAudio(true);
                                }
                                // The last three characters of the name act as the extension:
                                // song.mp3 gives mp3 and song.flac gives lac.
                                String suffix = files.get(i).getName()
                                        .substring(files.get(i).getName().length() - 3, files.get(i).getName().length());
                                bean.setVideoType(suffix);
                                // 8 is the value DownloadManager reports as STATUS_SUCCESSFUL, so
                                // imported files show up as finished downloads.
                                bean.setDownStatus(8);
                                bean.setHasRenamed(true);
                                bean.setIsfree(false);
                                bean.setProgress(100);
                                // videoFormat is chosen by comparing the suffix with three strings
                                // from ConfigHelper.decryptAes; when none match, the field keeps
                                // its default.
                                if (suffix.equals(ConfigHelper.decryptAes("", ""))) {
                                    bean.videoFormat = 0;
                                } else if (suffix.equals(ConfigHelper.decryptAes("", ""))) {
                                    bean.videoFormat = 1;
                                } else if (suffix.equals(ConfigHelper.decryptAes("", ""))) {
                                    bean.videoFormat = 3;
                                }
                                // Replace means a record with the same key is overwritten rather
                                // than failing.
                                liteOrm.insert(bean, ConflictAlgorithm.Replace);
                            }
                        }
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 清空后重新扫描本地音乐，并加入默认播放列表
     */
    @Override
    public Observable<List<LocalMusic>> rescanLocalMusic(int scanType, Context context) {
        // Clears the local music table, stores the freshly scanned tracks, then rebuilds the links
        // so that every track belongs to the config-named type-1 playlist, creating that playlist
        // if needed. It emits the stored tracks.
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                long startTime = System.currentTimeMillis();
                List<LocalMusic> musics = LocalMusicQuery.queryLocalMusic(context);
                String elapsed = StringFormatUtil.format("", ((double) System.currentTimeMillis() - startTime) / 1000.0);
                EventReporter.reportScanResult(scanType, elapsed, musics == null ? 0 : musics.size());
                AbstractDao musicDao = LocalDatabase.getInstance().getLocalMusicDao();
                if (musicDao != null) {
                    // Every track row is removed before inserting, so ids from before the rescan
                    // no longer exist and the tracks get new ids.
                    musicDao.deleteAll();
                    for (int i = 0; i < musics.size(); i++) {
                        LocalMusic music = musics.get(i);
                        // Null tracks and empty paths are skipped; since the table was just
                        // cleared, the path count only catches duplicates within this scan.
                        if (music != null && !TextUtils.isEmpty(music.getLocalPath())
                                && musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(music.getLocalPath())).count() <= 0L) {
                            musicDao.insertInTx(new LocalMusic[]{music});
                        }
                    }
                    // Read back so that every track carries its new id for the join rows.
                    List muticsList = musicDao.queryBuilder().build().list();
                    // Any exception in the playlist step is caught and dropped; the track list is
                    // still emitted afterwards.
                    try {
                        String currentPlaylistName = ConfigHelper.getInstance().getConfigValue(385);
                        List<LocalPlayList> mList = LocalDatabase.getInstance().getLocalPlayListDao().queryBuilder()
                                .where(LocalPlayListDao.Properties.Name.eq(currentPlaylistName)).list();
                        if (mList.isEmpty()) {
                            LocalPlayList localPlayList = new LocalPlayList();
                            localPlayList.setName(currentPlaylistName);
                            localPlayList.setType(1);
                            // greenDAO insert sets the generated key on the entity, so the id read
                            // from mList.get(0) below is valid for a playlist just created.
                            LocalDatabase.getInstance().getLocalPlayListDao().insert(localPlayList);
                            mList.add(localPlayList);
                        }
                        AbstractDao joinDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                        if (joinDao != null) {
                            // deleteAll clears join rows for every playlist, not only the default
                            // one, so after a rescan user playlists have no linked tracks.
                            joinDao.deleteAll();
                        }
                        List mutilsJoin = new ArrayList<>();
                        Long listId = mList.get(0).getId();
                        for (int i = 0; i < muticsList.size(); i++) {
                            // Join rows are only written after the loop, so this count sees the
                            // table as it was just cleared.
                            if (joinDao.queryBuilder()
                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(mList.get(0).getId()),
                                            MusicJoinPlayListDao.Properties.MusicId.eq(((LocalMusic) muticsList.get(i)).getId()))
                                    .count() <= 0L) {
                                mutilsJoin.add(new MusicJoinPlayList(null, listId,
                                        ((LocalMusic) muticsList.get(i)).getId()));
                            }
                        }
                        // All links to the default playlist are written in one transaction.
                        joinDao.insertInTx(mutilsJoin);
                    } catch (Exception e) {
                    }
                    ((Observer) subscriber).onNext(muticsList);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Finds or creates the type-1 playlist that belongs to a folder path and links the folder's
     * tracks to it, skipping pairs already linked. A null folder or path fails with config key
     * 457, and a missing DAO with config key 112.
     */
    @Override
    public Observable<LocalPlayList> createPlaylistFromFolder(Folder folder) {
        return Observable.create(new Observable.OnSubscribe<LocalPlayList>() {
            @Override
            public void call(Subscriber<? super LocalPlayList> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                // The result of this second lookup is discarded.
                LocalDatabase.getInstance().getLocalPlayListDao();
                AbstractDao mutilDao = LocalDatabase.getInstance().getLocalMusicDao();
                if (localPlayListDao != null) {
                    if (folder != null && folder.getPath() != null) {
                        org.greenrobot.greendao.query.QueryBuilder builder = localPlayListDao.queryBuilder();
                        Property folderPathProperty = LocalPlayListDao.Properties.FolderPath;
                        WhereCondition pathCondition = folderPathProperty.eq(folder.getPath());
                        Property typeProperty = LocalPlayListDao.Properties.Type;
                        // Both the folder path and type 1 must match, and unique() expects at most
                        // one such playlist.
                        LocalPlayList localPlayList = (LocalPlayList) builder.where(pathCondition, typeProperty.eq(1)).unique();
                        if (localPlayList == null) {
                            // A new folder playlist takes the folder's name and path, with type 1
                            // so that getAllPlaylists hides it.
                            LocalPlayList newPlayList = new LocalPlayList();
                            newPlayList.setType(1);
                            newPlayList.setName(folder.getName());
                            newPlayList.setFolderPath(folder.getPath());
                            localPlayListDao.insertOrReplaceInTx(new LocalPlayList[]{newPlayList});
                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                                // The new playlist is read back by path and type to get its
                                // generated id for the join rows.
                                List mList = localPlayListDao.queryBuilder()
                                        .where(folderPathProperty.eq(folder.getPath()), typeProperty.eq(1)).list();
                                if (mList != null && mList.size() > 0) {
                                    List mutilsJoin = new ArrayList<>();
                                    AbstractDao joinPlayListDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                                    Long listId = ((LocalPlayList) mList.get(0)).getId();
                                    // Same check as the other linking paths; tracks without an id
                                    // are matched by path, and the id found is written onto the
                                    // folder's LocalMusic objects.
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        long muticsJoinSize;
                                        //resolve conflict unique id
                                        if (((LocalMusic) folder.getMusicList().get(i)).getId() != null) {
                                            muticsJoinSize = joinPlayListDao.queryBuilder()
                                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                            MusicJoinPlayListDao.Properties.MusicId.eq(((LocalMusic) folder.getMusicList().get(i)).getId()))
                                                    .count();
                                        } else {
                                            String pathToFind = ((LocalMusic) folder.getMusicList().get(i)).getLocalPath();
                                            LocalMusic localMusicByLocalPath = (LocalMusic) mutilDao.queryBuilder()
                                                    .where(LocalMusicDao.Properties.LocalPath.eq(pathToFind)).unique();
                                            if (localMusicByLocalPath != null && localMusicByLocalPath.getId() != null) {
                                                muticsJoinSize = joinPlayListDao.queryBuilder()
                                                        .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(localMusicByLocalPath.getId()))
                                                        .count();
                                                ((LocalMusic) folder.getMusicList().get(i)).setId(localMusicByLocalPath.getId());
                                            } else {
                                                muticsJoinSize = -1L;
                                            }
                                        }
                                        if (muticsJoinSize <= 0L) {
                                            mutilsJoin.add(new MusicJoinPlayList(null, listId,
                                                    ((LocalMusic) folder.getMusicList().get(i)).getId()));
                                        }
                                    }
                                    //insert join
                                    joinPlayListDao.insertInTx(mutilsJoin);
                                }
                            }
                            // The emitted playlist is read again from the DAO rather than taken
                            // from the in-memory object.
                            subscriber.onNext((LocalPlayList) localPlayListDao.queryBuilder()
                                    .where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()),
                                            LocalPlayListDao.Properties.Type.eq(1))
                                    .unique());
                        } else {
                            // For an existing folder playlist, the name is refreshed from the
                            // folder, so a renamed folder renames its playlist.
                            localPlayList.setType(1);
                            localPlayList.setName(folder.getName());
                            localPlayList.setFolderPath(folder.getPath());
                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                                List mList = localPlayListDao.queryBuilder()
                                        .where(folderPathProperty.eq(folder.getPath()), typeProperty.eq(1)).list();
                                if (mList != null && mList.size() > 0) {
                                    List mutilsJoin = new ArrayList<>();
                                    AbstractDao joinPlayListDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                                    Long listId = ((LocalPlayList) mList.get(0)).getId();
                                    // Tracks already linked are skipped, so calling this again
                                    // adds only tracks that are new in the folder; tracks that
                                    // left the folder are not unlinked.
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        long muticsJoinSize;
                                        //resolve conflict unique id
                                        if (((LocalMusic) folder.getMusicList().get(i)).getId() != null) {
                                            muticsJoinSize = joinPlayListDao.queryBuilder()
                                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                            MusicJoinPlayListDao.Properties.MusicId.eq(((LocalMusic) folder.getMusicList().get(i)).getId()))
                                                    .count();
                                        } else {
                                            String pathToFind = ((LocalMusic) folder.getMusicList().get(i)).getLocalPath();
                                            LocalMusic localMusicByLocalPath = (LocalMusic) mutilDao.queryBuilder()
                                                    .where(LocalMusicDao.Properties.LocalPath.eq(pathToFind)).unique();
                                            if (localMusicByLocalPath != null && localMusicByLocalPath.getId() != null) {
                                                muticsJoinSize = joinPlayListDao.queryBuilder()
                                                        .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(((LocalPlayList) mList.get(0)).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(localMusicByLocalPath.getId()))
                                                        .count();
                                                ((LocalMusic) folder.getMusicList().get(i)).setId(localMusicByLocalPath.getId());
                                            } else {
                                                muticsJoinSize = -1L;
                                            }
                                        }
                                        if (muticsJoinSize <= 0L) {
                                            mutilsJoin.add(new MusicJoinPlayList(null, listId,
                                                    ((LocalMusic) folder.getMusicList().get(i)).getId()));
                                        }
                                    }
                                    //insert join
                                    joinPlayListDao.insertInTx(mutilsJoin);
                                }
                            }
                            // The entity already carries its id, so insertOrReplace updates the
                            // existing row rather than adding one.
                            localPlayListDao.insertOrReplaceInTx(new LocalPlayList[]{localPlayList});
                            subscriber.onNext(localPlayList);
                        }
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(457)));
                    }
                } else {
                    subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(112)));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<LocalSong2>> getAllLocalSongs() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSong2>>() {
            @Override
            public void call(Subscriber<? super List<LocalSong2>> subscriber) {
                subscriber.onNext(liteOrm.query(LocalSong2.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除歌单，直接删除失败时按albumId查找后删除
     */
    @Override
    public Observable<Playlist> deletePlaylist(Playlist playlist) {
        // Deletes a Playlist; if the direct delete removes nothing and the playlist has an
        // albumId, the stored playlist with the same albumId is deleted instead and emitted.
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                if (liteOrm.delete(playlist) > 0L) {
                    subscriber.onNext(playlist);
                } else if (!TextUtils.isEmpty(playlist.albumId)) {
                    List<Playlist> playlists = liteOrm.query(Playlist.class);
                    if (!playlists.isEmpty()) {
                        for (int i = 0; i < playlists.size(); i++) {
                            if (!TextUtils.isEmpty(playlists.get(i).albumId)
                                    && playlists.get(i).albumId.equals(playlist.albumId)) {
                                // Only the first stored playlist with that albumId is tried; a
                                // failed delete sends an error and stops the search.
                                if (liteOrm.delete(playlists.get(i)) > 0L) {
                                    subscriber.onNext(playlists.get(i));
                                    break;
                                }
                                subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                                break;
                            }
                        }
                    }
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes the links between one playlist and the given tracks in a single transaction, then
     * posts EVENT_PLAYLIST_CHANGED and emits true, even when no link was found. The tracks
     * themselves stay in the music table.
     */
    @Override
    public Observable<Boolean> removeMusicFromPlaylist(long listId, List<LocalMusic> muticsList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (muticsList != null && muticsList.size() > 0) {
                    AbstractDao joinPlayListDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                    List tempList = new ArrayList<>();
                    for (int i = 0; i < muticsList.size(); i++) {
                        // Tracks are matched by id only; this path does not look up missing ids by
                        // path.
                        List eachRemoveData = joinPlayListDao.queryBuilder()
                                .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(listId),
                                        MusicJoinPlayListDao.Properties.MusicId.eq(muticsList.get(i).getId()))
                                .list();
                        if (eachRemoveData != null && eachRemoveData.size() > 0) {
                            tempList.addAll(eachRemoveData);
                        }
                    }
                    if (tempList.size() > 0) {
                        joinPlayListDao.deleteInTx(tempList);
                    }
                    RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts the whole collection in one LiteOrm call, which returns the number of rows written;
     * a positive count emits the same list back.
     */
    @Override
    public Observable<List<LocalSong2>> saveLocalSongs(List<LocalSong2> localSongs) {
        return Observable.create(new Observable.OnSubscribe<List<LocalSong2>>() {
            @Override
            public void call(Subscriber<? super List<LocalSong2>> subscriber) {
                if (liteOrm.insert(localSongs) > 0L) {
                    subscriber.onNext(localSongs);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every PlaylistBean sorted by ascending id.
     */
    @Override
    public Observable<List<PlaylistBean>> getAllPlaylistBeans() {
        return Observable.create(new Observable.OnSubscribe<List<PlaylistBean>>() {
            @Override
            public void call(Subscriber<? super List<PlaylistBean>> subscriber) {
                List<PlaylistBean> a = liteOrm.query(PlaylistBean.class);
                Collections.sort(a, new Comparator<PlaylistBean>() {
                    @Override
                    public int compare(PlaylistBean o1, PlaylistBean o2) {
                        if (o1.getId() > o2.getId()) {
                            return 1;
                        }
                        return -1;
                    }
                });
                subscriber.onNext(a);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every favorite video row, or an error when the DAO is missing.
     */
    @Override
    public Observable<List<YtbFavVideo>> getAllFavVideos() {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                AbstractDao dao = LocalDatabase.getInstance().getYtbFavVideoDao();
                if (dao != null) {
                    ((Observer) subscriber).onNext(dao.queryBuilder().build().list());
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 收藏或取消收藏单首歌曲
     *
     * @param song
     * @param isFavorite
     */
    @Override
    public Observable<Song> updateFavoriteSong(Song song, boolean isFavorite) {
        // Single-song version of updateFavoritePlaylist: it flags the song, adds it to the front
        // of the favorite playlist or removes it, stores the song and the playlist, and records a
        // favorite red point.
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(Subscriber<? super Song> subscriber) {
                List<Playlist> savedFavoriteLists = liteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (savedFavoriteLists.isEmpty()) {
                    savedFavoriteLists.add(ItemFactory.createFavoriteItem(context));
                }
                Playlist fav = savedFavoriteLists.get(0);
                song.favorite = isFavorite;
                fav.updatedAt = new Date();
                if (isFavorite) {
                    fav.addSong(song, 0);
                } else {
                    fav.removeSong(song);
                }
                // For type-1 songs the album name is rebuilt as a prefix, the YouTube id and a
                // suffix, both from ConfigHelper.decryptAes.
                if (song.getType() == 1) {
                    song.setAlbum_name(ConfigHelper.decryptAes("", "")
                            + song.getYoutube_id() + ConfigHelper.decryptAes("", ""));
                }
                song.updatedAt = new Date();
                DataBase base = liteOrm;
                ConflictAlgorithm algorithm = ConflictAlgorithm.Replace;
                // The song row is written first with Replace and its result is ignored; only the
                // favorite playlist write decides success or error.
                base.insert(song, algorithm);
                if (liteOrm.insert(fav, algorithm) > 0L) {
                    RedPointBean redPoint = new RedPointBean();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");
                    redPoint.setHasPoint(isFavorite);
                    redPoint.setNet(false);
                    // Same fire-and-forget red point flow as the batch favorite method, so the
                    // song can be emitted before the red point is stored.
                    DataManager.getInstance()
                               .saveRedPoint(redPoint)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Subscriber<RedPointBean>() {
                                   @Override
                                   public void onNext(RedPointBean bean) {
                                   }

                                   @Override
                                   public void onCompleted() {
                                       RxBus.getInstance().post("RX_RED_POINT");
                                       // 发送广播通知小红点刷新
                                       context.sendBroadcast(new Intent(NetworkReceiver.ACTION_UPDATE));
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                   }
                               });
                    subscriber.onNext(song);
                } else if (isFavorite) {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeBean.DataBean>> getAllNotices() {
        // Emits every notice sorted newest push_time first, or null when the table is empty.
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                List<NoticeBean.DataBean> data = liteOrm.query(NoticeBean.DataBean.class);
                if (data.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                Collections.sort(data, new Comparator<NoticeBean.DataBean>() {
                    @Override
                    public int compare(NoticeBean.DataBean o1, NoticeBean.DataBean o2) {
                        // Equal push times return 1 rather than 0.
                        if (o1.getPush_time() > o2.getPush_time()) {
                            return -1;
                        }
                        return 1;
                    }
                });
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 把文件分为视频、音频和其他三组
     */
    @Override
    public Observable<List<FileGroupBean>> groupAllFiles(Context context, List<File> files) {
        // Three-group version of groupFiles: video files, music files whose path lacks the marker
        // substring, and music files whose path contains it. The third group's name comes from
        // config key 607.
        return Observable.create(new Observable.OnSubscribe<List<FileGroupBean>>() {
            @Override
            public void call(Subscriber<? super List<FileGroupBean>> subscriber) {
                // The capacity of 2 is only an initial size; the list grows to hold the third
                // group.
                List<FileGroupBean> groups = new ArrayList<>(2);
                List<File> videoFileList = new ArrayList<>();
                List<File> audioFileList = new ArrayList<>();
                List<File> otherFileList = new ArrayList<>();
                groups.clear();
                videoFileList.clear();
                audioFileList.clear();
                otherFileList.clear();
                FileGroupBean record = new FileGroupBean();
                record.setName(ConfigHelper.getInstance().getConfigValue(138));
                FileGroupBean mask = new FileGroupBean();
                mask.setName(ConfigHelper.getInstance().getConfigValue(461));
                FileGroupBean other = new FileGroupBean();
                other.setName(ConfigHelper.getInstance().getConfigValue(607));
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i) != null) {
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videoFileList.add(files.get(i));
                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
                                // Music files are split by whether the path contains the marker
                                // from ConfigHelper.decryptAes.
                                if (files.get(i).getPath().indexOf(ConfigHelper.decryptAes("", "")) == -1) {
                                    audioFileList.add(files.get(i));
                                } else {
                                    otherFileList.add(files.get(i));
                                }
                            }
                        }
                    }
                }
                // Audio and video are sorted newest first; the third group keeps input order.
                Collections.sort(audioFileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                Collections.sort(videoFileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                // Output order is video, audio, then the other music files.
                record.setFiles(videoFileList);
                mask.setFiles(audioFileList);
                other.setFiles(otherFileList);
                groups.add(record);
                groups.add(mask);
                groups.add(other);
                subscriber.onNext(groups);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps updatedAt with the current time, then updates the song row and emits it when a row
     * changed.
     */
    @Override
    public Observable<Song> updateSong(Song song) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(Subscriber<? super Song> subscriber) {
                song.updatedAt = new Date();
                if (liteOrm.update(song) > 0) {
                    subscriber.onNext(song);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Creates an empty local playlist with the default type when the name is unused, then emits
     * every playlist and posts EVENT_PLAYLIST_CHANGED. Errors use config keys: 10 for a taken
     * name, 19 for a failed insert, 457 for a null name, 112 for a missing DAO.
     */
    @Override
    public Observable<List<LocalPlayList>> createPlaylist(String listName) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                if (localPlayListDao != null) {
                    if (listName != null) {
                        // The taken-name check compares the exact name.
                        if (localPlayListDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(listName)).count() <= 0L) {
                            //insert new playlist
                            LocalPlayList localPlayList = new LocalPlayList();
                            localPlayList.setName(listName);
                            if (localPlayListDao.insert(localPlayList) > 0L) {
                                ((Observer) subscriber).onNext(localPlayListDao.queryBuilder().build().list());
                                RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                            } else {
                                subscriber.onError(new Throwable(ConfigHelper.getInstance().getConfigValue(19)));
                            }
                        } else {
                            subscriber.onError(new Throwable(ConfigHelper.getInstance().getConfigValue(10)));
                        }
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(457)));
                    }
                } else {
                    subscriber.onError(new Exception(ConfigHelper.getInstance().getConfigValue(112)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps updatedAt and updates the subscription with Abort; the subscription is emitted
     * whether or not a row changed.
     */
    @Override
    public Observable<PodcastSubscription> updateSubscription(PodcastSubscription subscription) {
        return Observable.create(new Observable.OnSubscribe<PodcastSubscription>() {
            @Override
            public void call(Subscriber<? super PodcastSubscription> subscriber) {
                subscription.updatedAt = new Date();
                if (liteOrm.update(subscription, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(subscription);
                } else {
                    subscriber.onNext(subscription);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 从指定albumId的歌单中移除歌曲
     */
    @Override
    public Observable<List<Song>> removeSongsFromAlbum(List<Song> songsToRemove, String albumId) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<Playlist> playlists = liteOrm.query(Playlist.class);
                if (playlists.isEmpty()) {
                    Playlist favorite = ItemFactory.createFavoriteItem(context);
                    liteOrm.save(favorite);
                    playlists.add(favorite);
                    Playlist local = ItemFactory.createUnfavoriteItem(context);
                    liteOrm.save(local);
                    playlists.add(local);
                }
                // Declared here, but used only as the index of the read-back loop.
                int i = 0;
                // Same in-memory sort of the first playlist's songs as the other playlist methods.
                Collections.sort(playlists.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        return rhs.updatedAt.compareTo(lhs.updatedAt);
                    }
                });
                for (int j = 0; j < playlists.size(); j++) {
                    // A playlist with this albumId that lacks some of the songs is skipped, and
                    // the search moves on to later playlists.
                    if (playlists.get(j).albumId != null && playlists.get(j).albumId.equals(albumId)
                            && playlists.get(j).songs.containsAll(songsToRemove)) {
                        playlists.get(j).songs.removeAll(songsToRemove);
                        liteOrm.update(playlists.get(j), ConflictAlgorithm.Replace);
                        break;
                    }
                }
                // The emitted songs come from storage read again after the update.
                List<Playlist> savedPlaylists = liteOrm.query(Playlist.class);
                for (; i < savedPlaylists.size(); i++) {
                    if (savedPlaylists.get(i).albumId != null && savedPlaylists.get(i).albumId.equals(albumId)) {
                        subscriber.onNext(savedPlaylists.get(i).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 保存本地音乐列表，已存在的路径不重复插入
     */
    @Override
    public Observable<List<LocalMusic>> saveLocalMusicList(List<LocalMusic> musicInfoList) {
        // Inserts each given track whose path is not yet in the music table, then emits the whole
        // table; with no DAO, only onCompleted is sent.
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao dao = LocalDatabase.getInstance().getLocalMusicDao();
                if (dao != null) {
                    if (musicInfoList != null && musicInfoList.size() > 0) {
                        for (int i = 0; i < musicInfoList.size(); i++) {
                            // The path is prefixed with "", so a null path is compared as the text
                            // "null".
                            if (dao.queryBuilder()
                                    .where(LocalMusicDao.Properties.LocalPath.eq("" + musicInfoList.get(i).getLocalPath()))
                                    .count() <= 0L) {
                                //insert new record
                                dao.insertInTx(new LocalMusic[]{musicInfoList.get(i)});
                            }
                        }
                    }
                    ((Observer) subscriber).onNext(dao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除歌单并删除其下的歌曲
     */
    @Override
    public Observable<List<LocalSongList>> deleteLocalSongList(LocalSongList songList) {
        // Deletes a LocalSongList, then deletes every LocalSong2 whose songId equals the list's
        // id, and emits the remaining lists. When the list delete removes nothing, only
        // onCompleted is sent.
        return Observable.create(new Observable.OnSubscribe<List<LocalSongList>>() {
            @Override
            public void call(Subscriber<? super List<LocalSongList>> subscriber) {
                if (liteOrm.delete(songList) > 0L) {
                    List<LocalSong2> localSongs = liteOrm.query(LocalSong2.class);
                    if (localSongs != null && localSongs.size() > 0) {
                        // Songs are checked and deleted one at a time, not in one transaction.
                        for (int i = 0; i < localSongs.size(); i++) {
                            if (localSongs.get(i).getSongId() == songList.getId()
                                    && liteOrm.delete(localSongs.get(i)) < 0L) {
                                subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                            }
                        }
                    }
                    subscriber.onNext(liteOrm.query(LocalSongList.class));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 文件拷贝方法
     */
    public void copyFile2(String oldPath, String copyPath) {
        // Copies oldPath into a file inside copyPath, whose file name comes from
        // ConfigHelper.decryptAes, creating copyPath first. Any exception is printed and dropped,
        // so callers check whether the target file exists to learn the outcome.
        try {
            File dir = new File(copyPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // When the source does not exist, nothing is copied and nothing is reported.
            if (new File(oldPath).exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(copyPath + ConfigHelper.decryptAes("", ""));
                // 1024-byte chunks: a 2500-byte file is read as 1024, 1024 and 452 bytes, then
                // read returns -1.
                byte[] buffer = new byte[1024];
                int bytesum = 0;
                while (true) {
                    int byteread = inStream.read(buffer);
                    if (byteread == -1) {
                        break;
                    }
                    bytesum += byteread;
                    // Prints the running total after each chunk, so large files produce many log
                    // lines.
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
                fs.close();
                inStream.close();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the first SongBean whose playlistId equals the argument and emits the remaining
     * rows. A null argument or no match sends only onCompleted, and a failed delete sends an
     * error.
     */
    @Override
    public Observable<List<SongBean>> deleteSongBeanByPlaylistId(String playlistId) {
        return Observable.create(new Observable.OnSubscribe<List<SongBean>>() {
            @Override
            public void call(Subscriber<? super List<SongBean>> subscriber) {
                List<SongBean> list = liteOrm.query(SongBean.class);
                int i = 0;
                SongBean found;
                while (true) {
                    if (i >= list.size()) {
                        found = null;
                        break;
                    }
                    if (list.get(i).getPlaylistId() != null && playlistId != null
                            && list.get(i).getPlaylistId().equals(playlistId)) {
                        found = list.get(i);
                        break;
                    }
                    i++;
                }
                if (found != null) {
                    if (liteOrm.delete(found) > 0) {
                        subscriber.onNext(liteOrm.query(SongBean.class));
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Reuses the first stored LocalPlaylist, or makes a new one, fills it with entries built from
     * every DownloadTaskBean at the given index, then replaces the whole LocalPlaylist table with
     * this one playlist and emits it.
     */
    @Override
    public Observable<LocalPlaylist> buildQueueFromDownloads(String query, int index, Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(Subscriber<? super LocalPlaylist> subscriber) {
                List<LocalPlaylist> playlists = liteOrm.query(LocalPlaylist.class);
                LocalPlaylist playlist;
                if (!playlists.isEmpty() && playlists.size() > 0) {
                    if (playlists.size() > 0) {
                        playlist = playlists.get(0);
                    } else {
                        playlist = null;
                    }
                } else {
                    playlist = new LocalPlaylist();
                }
                playlist.setSongs(MusicDataConverter.downloadTasksToEntries(liteOrm.query(DownloadTaskBean.class), index));
                // Deleting by class removes every stored LocalPlaylist, so after the insert the
                // table holds only this queue.
                liteOrm.delete(LocalPlaylist.class);
                liteOrm.insert(playlist);
                subscriber.onNext(playlist);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Saves the stream, with its stream list turned into JSON in the streams field, using Replace
     * when isSave is true; otherwise it deletes the stream. A positive count emits it, and zero
     * sends an error.
     */
    public Observable<StreamBean> saveStream(StreamBean streamBean, boolean isSave) {
        return Observable.create(new Observable.OnSubscribe<StreamBean>() {
            @Override
            public void call(Subscriber<? super StreamBean> subscriber) {
                if (liteOrm.query(StreamBean.class).isEmpty()) {
                    new ArrayList<>();
                }
                long ix;
                if (isSave) {
                    // The stream list is serialized first, because the JSON string in streams is
                    // what gets stored.
                    String streams = JsonUtils.listToJson(streamBean.stream);
                    streamBean.streams = streams;
                    ix = liteOrm.insert(streamBean, ConflictAlgorithm.Replace);
                } else {
                    ix = liteOrm.delete(streamBean);
                }
                if (ix > 0L) {
                    subscriber.onNext(streamBean);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Like getAllFiles, but a null or empty file list becomes an error instead of a value.
     */
    @Override
    public Observable<List<File>> getFilesFromContext(Context context) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                List<File> files = FileUtils.getAllMusicFiles(context);
                if (files != null && files.size() != 0) {
                    subscriber.onNext(files);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Clears the LocalPlaylist table and inserts the given playlist as the only row; neither
     * result is checked before emitting.
     */
    @Override
    public Observable<LocalPlaylist> saveLocalPlaylist(LocalPlaylist localPlaylist) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(Subscriber<? super LocalPlaylist> subscriber) {
                liteOrm.delete(LocalPlaylist.class);
                liteOrm.insert(localPlaylist);
                subscriber.onNext(localPlaylist);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one FolderBean and emits the remaining rows, or sends an error when nothing was
     * deleted.
     */
    @Override
    public Observable<List<FolderBean>> deleteFolderBean(FolderBean folderBean) {
        return Observable.create(new Observable.OnSubscribe<List<FolderBean>>() {
            @Override
            public void call(Subscriber<? super List<FolderBean>> subscriber) {
                if (liteOrm.delete(folderBean) > 0) {
                    subscriber.onNext(liteOrm.query(FolderBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every local track; with no DAO, only onCompleted is sent.
     */
    @Override
    public Observable<List<LocalMusic>> getAllLocalMusic() {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao mutilsDao = LocalDatabase.getInstance().getLocalMusicDao();
                if (mutilsDao != null) {
                    ((Observer) subscriber).onNext(mutilsDao.queryBuilder().build().list());
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets the comment read status to 1 on each given message, updates each row with Replace, then
     * emits every stored message.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> markCommentsRead(List<MessageBean.DataBean> messages) {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                for (MessageBean.DataBean dataBean : messages) {
                    dataBean.setCommentReadStatus(1);
                    liteOrm.update(dataBean, ConflictAlgorithm.Replace);
                }
                List<MessageBean.DataBean> beans = liteOrm.query(MessageBean.DataBean.class);
                if (beans == null || beans.size() <= 0) {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onNext(beans);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Saves a column video as a favorite with a null id, so the row gets a generated key. It then
     * reads the row back by YouTube id, sets the column_fav_video red point, and emits the stored
     * row. A null video or missing DAO is reported as an error.
     */
    @Override
    public Observable<YtbFavVideo> addColumnFavVideo(ColumnVideoBean.DataBean videoBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                AbstractDao favVideoDao = LocalDatabase.getInstance().getYtbFavVideoDao();
                if (videoBean != null && favVideoDao != null) {
                    favVideoDao.insertOrReplaceInTx(new YtbFavVideo[]{new YtbFavVideo(null, videoBean.getName(), videoBean.getCover(),
                            videoBean.getBrowser_count(), videoBean.getCategory(), videoBean.getYoutube_id(),
                            videoBean.getVideo_id(), null)});
                    // unique() expects at most one favorite row for this YouTube id.
                    YtbFavVideo insertedVideo = (YtbFavVideo) favVideoDao.queryBuilder()
                            .where(YtbFavVideoDao.Properties.Youtubeid.eq(videoBean.getYoutube_id())).unique();
                    RedPointBean redPoint = new RedPointBean();
                    redPoint.setHasPoint(true);
                    redPoint.setNet(false);
                    redPoint.setPointName("column_fav_video");
                    // Same fire-and-forget red point flow as the song favorites; the red point has
                    // no playlist id, only its name.
                    DataManager.getInstance()
                               .saveRedPoint(redPoint)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Subscriber<RedPointBean>() {
                                   @Override
                                   public void onNext(RedPointBean bean) {
                                   }

                                   @Override
                                   public void onCompleted() {
                                       RxBus.getInstance().post("RX_RED_POINT");
                                       // 发送广播通知小红点刷新
                                       context.sendBroadcast(new Intent(NetworkReceiver.ACTION_UPDATE));
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                   }
                               });
                    subscriber.onNext(insertedVideo);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Replaces the stored queue with every device music file whose type, judged by name, matches
     * the type of path, sorted newest first. It reuses the first stored LocalPlaylist, or a new
     * one.
     */
    @Override
    public Observable<LocalPlaylist> buildQueueFromFiles(String path, Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(Subscriber<? super LocalPlaylist> subscriber) {
                List<LocalPlaylist> playlists = liteOrm.query(LocalPlaylist.class);
                boolean empty = playlists.isEmpty();
                int i = 0;
                LocalPlaylist playlist;
                if (!empty && playlists.size() > 0) {
                    if (playlists.size() > 0) {
                        playlist = playlists.get(0);
                    } else {
                        playlist = null;
                    }
                } else {
                    playlist = new LocalPlaylist();
                }
                List<File> localFileList = FileUtils.getAllMusicFiles(context);
                List<File> validList = new ArrayList<>();
                // The type of the given path decides which files are kept; a video path gives a
                // video-only queue.
                Utility.FileType type = Utility.getFileType(path);
                if (localFileList != null) {
                    for (; i < localFileList.size(); i++) {
                        if (localFileList.get(i) != null && Utility.getFileType(localFileList.get(i).getName()) == type) {
                            validList.add(localFileList.get(i));
                        }
                    }
                }
                Collections.sort(validList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                playlist.setSongs(MusicDataConverter.filesToMusicEntries(validList));
                // The whole LocalPlaylist table is cleared, so the new queue is the only stored
                // playlist.
                liteOrm.delete(LocalPlaylist.class);
                liteOrm.insert(playlist);
                subscriber.onNext(playlist);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the download records whose videofrom is 1 and whose address, parsed as a Uri path with
     * the temporary suffix removed, equals path ignoring case. A null query result is emitted as
     * null.
     */
    @Override
    public Observable<List<DownloadVideoBean>> getDownloadsByPath(Context context, String path) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadVideoBean>>() {
            @Override
            public void call(Subscriber<? super List<DownloadVideoBean>> subscriber) {
                List<DownloadVideoBean> list = liteOrm.query(DownloadVideoBean.class);
                List<DownloadVideoBean> validList;
                if (list != null) {
                    validList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Removing the suffix lets a record that still carries it match its final
                        // path; an address of a file URI for /sdcard/a.mp3 followed by the suffix
                        // gives /sdcard/a.mp3, which also matches /SDCARD/A.MP3.
                        String filePath = Uri.parse("" + list.get(i).getAddress()).getPath()
                                .replace(AppPaths.getTempDirName(), "");
                        if (list.get(i).getVideofrom() == 1 && filePath.equalsIgnoreCase("" + path)) {
                            validList.add(list.get(i));
                        }
                    }
                } else {
                    validList = null;
                }
                subscriber.onNext(validList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps updatedAt and updates the playlist with Abort; the playlist is emitted whether or not
     * a row changed.
     */
    @Override
    public Observable<Playlist> updatePlaylist(Playlist playlist) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                playlist.updatedAt = new Date();
                if (liteOrm.update(playlist, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(playlist);
                } else {
                    subscriber.onNext(playlist);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the local playlist named by the same ConfigHelper value the scans use for their
     * default playlist, or an error when none exists. With no DAO, only onCompleted is sent.
     */
    @Override
    public Observable<LocalPlayList> getCurrentPlaylist() {
        return Observable.create(new Observable.OnSubscribe<LocalPlayList>() {
            @Override
            public void call(Subscriber<? super LocalPlayList> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                if (localPlayListDao != null) {
                    String currentName = ConfigHelper.getInstance().getConfigValue(385);
                    LocalPlayList localPlayList = (LocalPlayList) localPlayListDao.queryBuilder()
                            .where(LocalPlayListDao.Properties.Name.eq(currentName)).build().unique();
                    if (localPlayList != null) {
                        subscriber.onNext(localPlayList);
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 根据系统下载管理器刷新下载状态，下载完成后去掉临时后缀并通知
     */
    @Override
    public Observable<DownloadVideoBean> refreshDownloadStatus(Context downloadContext, DownloadVideoBean downInfoBean) {
        // Polls the system DownloadManager for one record and copies its status, title, byte
        // counts, progress and read flag onto the bean. The first time the status is 8, it removes
        // the temporary suffix from the file, records a download red point, reports the result,
        // shows a notification and broadcasts. Finally it writes the bean back and emits it.
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
                int audioType = 1;
                // this is the anonymous OnSubscribe, so the lock only serializes repeat
                // subscriptions to the same returned Observable, not separate calls to this
                // method.
                synchronized (this) {
                    // "download" is the value of Context.DOWNLOAD_SERVICE.
                    DownloadManager downloadManager = (DownloadManager) downloadContext.getSystemService("download");
                    long downId = downInfoBean.getDownTagId();
                    try {
                        // The filter is the tag id stored when the download was queued, so at most
                        // one row comes back.
                        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downId));
                        if (cursor != null && cursor.moveToFirst()) {
                            // These literal column names are the values of the DownloadManager
                            // COLUMN_STATUS, COLUMN_TITLE, COLUMN_LOCAL_URI,
                            // COLUMN_BYTES_DOWNLOADED_SO_FAR and COLUMN_TOTAL_SIZE constants.
                            int status = cursor.getInt(cursor.getColumnIndex("status"));
                            downInfoBean.setDownStatus(status);
                            String title = cursor.getString(cursor.getColumnIndex("title"));
                            downInfoBean.setTitle(title);
                            String address = cursor.getString(cursor.getColumnIndex("local_uri"));
                            int byteDown = cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
                            downInfoBean.setByte_downed(byteDown);
                            int byteTotal = cursor.getInt(cursor.getColumnIndex("total_size"));
                            downInfoBean.setBytes_total(byteTotal);
                            //计算进度
                            int progress = Double.valueOf(byteDown * 100.0 / byteTotal).intValue();
                            downInfoBean.setProgress(progress);
                            downInfoBean.setRead(true);
                            // 8 is DownloadManager.STATUS_SUCCESSFUL; the hasRenamed flag limits
                            // the rename and notification to the first poll that sees completion.
                            if (downInfoBean.getDownStatus() == 8 && !downInfoBean.isHasRenamed()) {
                                // A missing local_uri ends the call here: the bean is not written
                                // back and the subscriber gets no further signal.
                                if (address == null) {
                                    return;
                                }
                                Uri uri = Uri.parse(address);
                                currentFilePath = uri.getPath();
                                File oldFile = new File(currentFilePath);
                                // The rename only happens when the file name still ends with the
                                // temporary suffix from AppPaths.getTempDirName().
                                if (oldFile.getName().endsWith(AppPaths.getTempDirName())) {
                                    String tempSuffix = AppPaths.getTempDirName();
                                    String downloadedPath = currentFilePath;
                                    // Cuts the suffix from the end of the path, so /music/a.mp3
                                    // followed by the suffix becomes /music/a.mp3.
                                    String newPath = downloadedPath.substring(0, downloadedPath.length() - tempSuffix.length());
                                    downInfoBean.setAddress(newPath);
                                    // If that name is taken, the current millisecond time goes
                                    // before the extension, so /music/a.mp3 becomes
                                    // /music/a<millis>.mp3.
                                    if (new File(newPath).exists()) {
                                        int idx = newPath.lastIndexOf(".");
                                        String prefix = newPath.substring(0, idx);
                                        String suffix = newPath.substring(idx, newPath.length());
                                        newPath = prefix + System.currentTimeMillis() + suffix;
                                    }
                                    File newFile = new File(newPath);
                                    oldFile.renameTo(newFile);
                                    // The flag is set here so that later polls skip this whole
                                    // block.
                                    downInfoBean.setHasRenamed(true);
                                    currentFilePath = newFile.getAbsolutePath();
                                }
                                String fileName = downInfoBean.fileName.replace(AppPaths.getTempDirName(), "");
                                RedPointBean redPoint = new RedPointBean();
                                redPoint.setPlaylistId("download");
                                redPoint.setPointName("download");
                                redPoint.setHasPoint(true);
                                redPoint.setNet(false);
                                // The format is the upper-cased text after the last dot of the
                                // file name: song.mp3 gives MP3.
                                String format = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toUpperCase();
                                // The trial check wins over premium, and premium wins over the
                                // bean's free flag: a trial gives 3, premium gives 1, a free
                                // download gives 5, anything else gives 4.
                                int sourceId = PlaylistUtils.isTrialActive() ? 3 : PlaylistUtils.isPremiumFlag() ? 1 : downInfoBean.isIsfree() ? 5 : 4;
                                DataManager.getInstance()
                                           .saveRedPoint(redPoint)
                                           .subscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(new Subscriber<RedPointBean>() {
                                               @Override
                                               public void onNext(RedPointBean bean) {
                                               }

                                               // Runs on the main thread once the red point is
                                               // stored, and uses currentFilePath as it stands at
                                               // that moment for the notification.
                                               @Override
                                               public void onCompleted() {
                                                   EventReporter.reportDownloadResult("" + downInfoBean.getYoutubeId(),
                                                           ConfigHelper.decryptAes("", ""),
                                                           FileUtils.formatStorageSize(App.getInstance(), downInfoBean.getBytes_total()),
                                                           downInfoBean.isAudio() ? 1 : 2, format, sourceId);
                                                   NotificationHelper.getInstance(downloadContext)
                                                                     .showSimpleNotification(fileName, downInfoBean.getId(), currentFilePath);
                                                   RxBus.getInstance().post("RX_RED_POINT");
                                                   // 发送广播通知小红点刷新
                                                   context.sendBroadcast(new Intent(NetworkReceiver.ACTION_UPDATE));
                                               }

                                               // A failed red point save is still reported as a
                                               // download result, with the error message added to
                                               // the reported text.
                                               @Override
                                               public void onError(Throwable e) {
                                                   String message = e.getMessage();
                                                   EventReporter.reportDownloadResult("" + downInfoBean.getYoutubeId(),
                                                           ConfigHelper.decryptAes("", "") + message,
                                                           FileUtils.formatStorageSize(App.getInstance(), downInfoBean.getBytes_total()),
                                                           downInfoBean.isAudio() ? 1 : 2, format, sourceId);
                                               }
                                           });
                            }
                        }
                        // The cursor is closed on the normal path, including when no row was
                        // found.
                        cursor.close();
                    } catch (Exception e) {
                        // Any exception in the query or rename is reported with an empty format
                        // and source 0; audio records use 1 and others 2, matching the success
                        // report.
                        EventReporter.reportDownloadResult("" + downInfoBean.getYoutubeId(),
                                ConfigHelper.decryptAes("", "") + e.getMessage(),
                                FileUtils.formatStorageSize(App.getInstance(), downInfoBean.getBytes_total()),
                                !downInfoBean.isAudio() ? 2 : audioType, "", 0);
                        e.printStackTrace();
                    }
                    // The bean is written back and emitted even after an exception, carrying
                    // whatever fields were set before it happened.
                    liteOrm.update(downInfoBean, ConflictAlgorithm.Replace);
                    subscriber.onNext(downInfoBean);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every stored LocalSongList.
     */
    @Override
    public Observable<List<LocalSongList>> getAllLocalSongLists() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongList>>() {
            @Override
            public void call(Subscriber<? super List<LocalSongList>> subscriber) {
                subscriber.onNext(liteOrm.query(LocalSongList.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Gives the playlist one Date instance for both createdAt and updatedAt, then inserts it with
     * Abort; a clash with an existing row is reported as an error.
     */
    @Override
    public Observable<Playlist> insertPlaylist(Playlist playlist) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                Date now = new Date();
                playlist.createdAt = now;
                playlist.updatedAt = now;
                if (liteOrm.insert(playlist, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(playlist);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 是否存在任意小红点
     *
     * @param isNet
     */
    @Override
    public Observable<Boolean> hasAnyRedPoint(boolean isNet) {
        // Emits true when any stored red point has haspoint "true" and a net flag equal to isNet,
        // otherwise false.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RedPointBean> a = liteOrm.query(QueryBuilder.create(RedPointBean.class)
                        .whereEquals("haspoint", String.valueOf(true))
                        .whereAppendAnd()
                        .whereEquals(ConfigHelper.decryptAes("", ""), String.valueOf(isNet)));
                if (!a.isEmpty() && a.size() > 0) {
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 获取下载记录，并清除文件已不存在的已完成记录
     *
     * @param context
     */
    @Override
    public Observable<List<DownloadVideoBean>> getAllDownloads(Context context) {
        // Removes the records of finished downloads whose file no longer exists, then emits every
        // download record read again. The lock is the Context argument, so concurrent calls that
        // pass the same Context run this one at a time.
        return Observable.create(new Observable.OnSubscribe<List<DownloadVideoBean>>() {
            @Override
            public void call(Subscriber<? super List<DownloadVideoBean>> subscriber) {
                synchronized (context) {
                    List<DownloadVideoBean> downInfoBeanList = liteOrm.query(DownloadVideoBean.class);
                    if (downInfoBeanList != null) {
                        List<DownloadVideoBean> removeList = new ArrayList<>();
                        for (DownloadVideoBean downInfoBean : downInfoBeanList) {
                            String address = downInfoBean.getAddress();
                            File file = new File(address);
                            // Only records with status 8 are checked, so unfinished downloads stay
                            // even when their file is missing.
                            if (downInfoBean.downStatus == 8 && !file.exists()) {
                                removeList.add(downInfoBean);
                            }
                        }
                        // Deletes are collected first and run after the loop, so the list being
                        // iterated is not changed during iteration.
                        for (DownloadVideoBean bean : removeList) {
                            liteOrm.delete(bean);
                            DataBase base = liteOrm;
                            String[] whereArgs = {"" + bean.getId()};
                            // As in deleteDownloadInfo, the entity delete is followed by a
                            // WhereBuilder delete that takes the record id as its argument.
                            base.delete(new WhereBuilder(DownloadVideoBean.class, "", whereArgs));
                        }
                    }
                    List<DownloadVideoBean> beans = liteOrm.query(DownloadVideoBean.class);
                    if (beans != null) {
                        subscriber.onNext(beans);
                    } else {
                        String exception = ConfigHelper.decryptAes("", "");
                        subscriber.onError(new Exception(exception));
                    }
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Emits the hasPoint value of the first matching red point, or false when none match. Local
     * points must match point name, playlist id and net flag; net points must match only playlist
     * id and net flag.
     */
    @Override
    public Observable<Boolean> hasRedPoint(RedPointBean redPoint) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A null red point emits false.
                if (redPoint == null) {
                    subscriber.onNext(Boolean.FALSE);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPointBean> a;
                if (!redPoint.isNet()) {
                    a = liteOrm.query(QueryBuilder.create(RedPointBean.class)
                            .whereEquals("pointname", "" + redPoint.getPointName())
                            .whereAppendAnd()
                            .whereEquals(ConfigHelper.decryptAes("", ""), "" + redPoint.getPlaylistId())
                            .whereAppendAnd()
                            .whereEquals(ConfigHelper.decryptAes("", ""), String.valueOf(redPoint.isNet())));
                } else {
                    a = liteOrm.query(QueryBuilder.create(RedPointBean.class)
                            .whereEquals(ConfigHelper.decryptAes("", ""), "" + redPoint.getPlaylistId())
                            .whereAppendAnd()
                            .whereEquals(ConfigHelper.decryptAes("", ""), String.valueOf(redPoint.isNet())));
                }
                if (!a.isEmpty() && a.size() > 0) {
                    subscriber.onNext(a.get(0).isHasPoint());
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns null directly instead of an Observable.
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> results) {
        return null;
    }

    /**
     * Emits the favorite video with this YouTube id, or a null value when none is stored, since
     * greenDAO unique() returns null for no match.
     */
    @Override
    public Observable<YtbFavVideo> getFavVideoByYoutubeId(String youtubeId) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                AbstractDao dao = LocalDatabase.getInstance().getYtbFavVideoDao();
                if (dao != null) {
                    subscriber.onNext((YtbFavVideo) dao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq(youtubeId)).unique());
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 下载图片并拷贝到指定目录
     */
    @Override
    public Observable<File> copyFile(String url, String newPath) {
        // Downloads the image at url through Glide's cache, copies the cached file into newPath
        // with copyFile2, and emits the copied file when it exists.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the file is fetched at
                    // full size; get() blocks this thread until the download finishes or fails.
                    File originalFile = (File) com.bumptech.glide.Glide.with(App.getInstance().getApplicationContext()).downloadOnly()
                            .load(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    copyFile2(originalFile.getAbsolutePath(), newPath);
                    // The expected result path is built the same way as copyFile2 builds its
                    // target: newPath plus the same ConfigHelper.decryptAes name.
                    File result = new File(newPath + ConfigHelper.decryptAes("", ""));
                    if (result.exists()) {
                        subscriber.onNext(result);
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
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

    /**
     * Keeps only the music files whose path contains the marker substring, which are exactly the
     * files groupFiles leaves out, and sorts them newest first.
     */
    @Override
    public Observable<List<File>> filterRecordedMusic(List<File> files) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                List<File> audioFileList = new ArrayList<>();
                audioFileList.clear();
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i) != null && Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC
                                && files.get(i).getPath().indexOf(ConfigHelper.decryptAes("", "")) != -1) {
                            audioFileList.add(files.get(i));
                        }
                    }
                }
                Collections.sort(audioFileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() - o2.lastModified() >= 0L) {
                            return -1;
                        }
                        return 1;
                    }
                });
                subscriber.onNext(audioFileList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes every FolderBean and emits the empty table; an already empty table deletes 0 rows
     * and is reported as an error.
     */
    @Override
    public Observable<List<FolderBean>> deleteAllFolderBeans() {
        return Observable.create(new Observable.OnSubscribe<List<FolderBean>>() {
            @Override
            public void call(Subscriber<? super List<FolderBean>> subscriber) {
                if (liteOrm.deleteAll(FolderBean.class) > 0) {
                    subscriber.onNext(liteOrm.query(FolderBean.class));
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the given messages one by one and ignores each result; only onCompleted is sent.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> deleteMessages(List<MessageBean.DataBean> messages) {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                if (messages != null && messages.size() > 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        liteOrm.delete(messages.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits true when deleting every PlaylistBean removed at least one row, and false when the
     * table was already empty.
     */
    @Override
    public Observable<Boolean> deleteAllPlaylistBeans() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (liteOrm.deleteAll(PlaylistBean.class) > 0) {
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the stored column_fav_video red points with the given net flag and emits true
     * whether or not any existed.
     */
    @Override
    public Observable<Boolean> clearFavVideoRedPoint(boolean isNet, boolean flag) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<RedPointBean> a = liteOrm.query(QueryBuilder.create(RedPointBean.class)
                        .whereEquals("pointname", "column_fav_video")
                        .whereAppendAnd()
                        .whereEquals(ConfigHelper.decryptAes("", ""), String.valueOf(isNet)));
                if (!a.isEmpty() && a.size() > 0) {
                    liteOrm.delete(a);
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onNext(Boolean.TRUE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes every download record and emits whether any rows were removed; files on disk are not
     * touched.
     */
    @Override
    public Observable<Boolean> deleteAllDownloads() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (liteOrm.deleteAll(DownloadVideoBean.class) > 0L) {
                    subscriber.onNext(Boolean.TRUE);
                } else {
                    subscriber.onNext(Boolean.FALSE);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the given notices one by one and ignores each result; only onCompleted is sent.
     */
    @Override
    public Observable<List<NoticeBean.DataBean>> deleteNotices(List<NoticeBean.DataBean> notices) {
        return Observable.create(new Observable.OnSubscribe<List<NoticeBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeBean.DataBean>> subscriber) {
                if (notices != null && notices.size() > 0) {
                    for (int i = 0; i < notices.size(); i++) {
                        liteOrm.delete(notices.get(i));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 新增订阅进列表中
     *
     * @param subscription
     */
    @Override
    public Observable<PodcastSubscription> insertSubscription(PodcastSubscription subscription) {
        // Gives the subscription one Date instance for both createdAt and updatedAt, then inserts
        // it with Abort; a clash with an existing row is reported as an error.
        return Observable.create(new Observable.OnSubscribe<PodcastSubscription>() {
            @Override
            public void call(Subscriber<? super PodcastSubscription> subscriber) {
                Date now = new Date();
                subscription.createdAt = now;
                subscription.updatedAt = now;
                if (liteOrm.insert(subscription, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(subscription);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one LocalSong2 and emits it when a row was removed; a failed delete sends only
     * onCompleted.
     */
    @Override
    public Observable<LocalSong2> deleteLocalSong(LocalSong2 localSong) {
        return Observable.create(new Observable.OnSubscribe<LocalSong2>() {
            @Override
            public void call(Subscriber<? super LocalSong2> subscriber) {
                if (liteOrm.delete(localSong) > 0L) {
                    subscriber.onNext(localSong);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 保存搜索结果到本地缓存列表
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> insertSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> results) {
        // Inserts each result with Abort and emits the whole cached table; as in insertMessages,
        // an exception is caught and the subscriber gets no further signal.
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieBean.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieBean.SearchMovieDetailBean2>> subscriber) {
                try {
                    for (SearchMovieBean.SearchMovieDetailBean2 result : results) {
                        liteOrm.insert(result, ConflictAlgorithm.Abort);
                    }
                    List<SearchMovieBean.SearchMovieDetailBean2> saved = liteOrm.query(SearchMovieBean.SearchMovieDetailBean2.class);
                    if (saved == null || saved.size() <= 0) {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
                    subscriber.onNext(saved);
                    subscriber.onCompleted();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same as addColumnFavVideo, but for a video from a video list: it saves the favorite with a
     * generated id, reads it back by YouTube id, sets the column_fav_video red point and emits the
     * row.
     */
    @Override
    public Observable<YtbFavVideo> addFavVideo(VideoListBean.DataBean videoBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                AbstractDao favVideoDao = LocalDatabase.getInstance().getYtbFavVideoDao();
                if (videoBean != null && favVideoDao != null) {
                    favVideoDao.insertOrReplaceInTx(new YtbFavVideo[]{new YtbFavVideo(null, videoBean.getName(), videoBean.getCover(),
                            videoBean.getBrowser_count(), videoBean.getCategory(), videoBean.getYoutube_id(),
                            videoBean.getVideo_id(), null)});
                    YtbFavVideo insertedVideo = (YtbFavVideo) favVideoDao.queryBuilder()
                            .where(YtbFavVideoDao.Properties.Youtubeid.eq(videoBean.getYoutube_id())).unique();
                    RedPointBean redPoint = new RedPointBean();
                    redPoint.setHasPoint(true);
                    redPoint.setNet(false);
                    redPoint.setPointName("column_fav_video");
                    DataManager.getInstance()
                               .saveRedPoint(redPoint)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Subscriber<RedPointBean>() {
                                   @Override
                                   public void onNext(RedPointBean bean) {
                                   }

                                   @Override
                                   public void onCompleted() {
                                       RxBus.getInstance().post("RX_RED_POINT");
                                       // 发送广播通知小红点刷新
                                       context.sendBroadcast(new Intent(NetworkReceiver.ACTION_UPDATE));
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                   }
                               });
                    subscriber.onNext(insertedVideo);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one local playlist by primary key, emits the remaining playlists and posts
     * EVENT_PLAYLIST_CHANGED; its join rows are not removed here.
     */
    @Override
    public Observable<List<LocalPlayList>> deletePlaylistById(long listId) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao localPlayListDao = LocalDatabase.getInstance().getLocalPlayListDao();
                if (localPlayListDao != null) {
                    localPlayListDao.deleteByKey(listId);
                    ((Observer) subscriber).onNext(localPlayListDao.queryBuilder().build().list());
                    RxBus.getInstance().post(AppConstants.EVENT_PLAYLIST_CHANGED);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets both unread and the comment read status to 1 on each given message, updates each row,
     * then emits every stored message.
     */
    @Override
    public Observable<List<MessageBean.DataBean>> markMessagesRead(List<MessageBean.DataBean> messages) {
        return Observable.create(new Observable.OnSubscribe<List<MessageBean.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<MessageBean.DataBean>> subscriber) {
                for (MessageBean.DataBean dataBean : messages) {
                    dataBean.setUnread(1);
                    dataBean.setCommentReadStatus(1);
                    liteOrm.update(dataBean, ConflictAlgorithm.Replace);
                }
                List<MessageBean.DataBean> beans = liteOrm.query(MessageBean.DataBean.class);
                if (beans == null || beans.size() <= 0) {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onNext(beans);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps lastModify with the current time and updates the song with Abort; zero rows updated
     * is reported as an error.
     */
    @Override
    public Observable<LocalSong2> updateLocalSong(LocalSong2 localSong) {
        return Observable.create(new Observable.OnSubscribe<LocalSong2>() {
            @Override
            public void call(Subscriber<? super LocalSong2> subscriber) {
                localSong.setLastModify(System.currentTimeMillis());
                if (liteOrm.update(localSong, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(localSong);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除订阅，直接删除失败时按id查找后删除
     *
     * @param subscription
     */
    @Override
    public Observable<PodcastSubscription> deleteSubscription(PodcastSubscription subscription) {
        // Deletes a subscription; if the direct delete removes nothing and the subscription has an
        // id, the first stored subscription with the same id is deleted instead and emitted.
        return Observable.create(new Observable.OnSubscribe<PodcastSubscription>() {
            @Override
            public void call(Subscriber<? super PodcastSubscription> subscriber) {
                if (liteOrm.delete(subscription) > 0L) {
                    subscriber.onNext(subscription);
                } else if (!TextUtils.isEmpty(subscription.id)) {
                    List<PodcastSubscription> podcastSubscriptionList = liteOrm.query(PodcastSubscription.class);
                    if (!podcastSubscriptionList.isEmpty()) {
                        for (int i = 0; i < podcastSubscriptionList.size(); i++) {
                            if (!TextUtils.isEmpty(podcastSubscriptionList.get(i).id)
                                    && podcastSubscriptionList.get(i).id.equals(subscription.id)) {
                                // A failed delete of the matched row sends an error and stops the
                                // search; an id with no stored match sends only onCompleted.
                                if (liteOrm.delete(podcastSubscriptionList.get(i)) > 0L) {
                                    subscriber.onNext(podcastSubscriptionList.get(i));
                                    break;
                                }
                                subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                                break;
                            }
                        }
                    }
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 按id拼出图片地址，下载后拷贝到指定目录
     */
    @Override
    public Observable<File> copyImageById(String imageId, String newPath) {
        // Builds the image URL as a prefix, imageId and a suffix from ConfigHelper.decryptAes,
        // then downloads and copies it exactly as copyFile does.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File originalFile = (File) com.bumptech.glide.Glide.with(App.getInstance().getApplicationContext()).downloadOnly()
                            .load(ConfigHelper.decryptAes("", "") + imageId + ConfigHelper.decryptAes("", ""))
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    copyFile2(originalFile.getAbsolutePath(), newPath);
                    File result = new File(newPath + ConfigHelper.decryptAes("", ""));
                    if (result.exists()) {
                        subscriber.onNext(result);
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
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

    /**
     * Gathers the music ids linked to the playlist in the join table, loads those tracks with an
     * IN query and emits them, or sends an error when none are found.
     */
    @Override
    public Observable<List<LocalMusic>> getMusicByPlaylistId(long playListId) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao localMusicDao = LocalDatabase.getInstance().getLocalMusicDao();
                AbstractDao joinPlayListDao = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                if (localMusicDao != null) {
                    // The join DAO is fetched here but only the music DAO is checked before it is
                    // used.
                    org.greenrobot.greendao.query.QueryBuilder builder = joinPlayListDao.queryBuilder();
                    WhereCondition playListCondition = MusicJoinPlayListDao.Properties.PlayylistId.eq(playListId);
                    int i = 0;
                    List joins = builder.where(playListCondition).list();
                    List musicIds = new ArrayList<>();
                    if (joins != null && joins.size() > 0) {
                        for (; i < joins.size(); i++) {
                            musicIds.add(((MusicJoinPlayList) joins.get(i)).getMusicId());
                        }
                    }
                    // The rows come back in the order the query returns them, not in the order the
                    // join rows were added.
                    List muticsList = localMusicDao.queryBuilder().where(LocalMusicDao.Properties.Id.in(musicIds)).list();
                    if (muticsList != null && muticsList.size() > 0) {
                        ((Observer) subscriber).onNext(muticsList);
                    } else {
                        subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                    }
                    // onCompleted sits inside the if, so with no music DAO the subscriber gets no
                    // signal at all.
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Stamps lastModify with the current time and inserts the song with Abort; a clash with an
     * existing row is reported as an error.
     */
    @Override
    public Observable<LocalSong2> insertLocalSong(LocalSong2 localSong) {
        return Observable.create(new Observable.OnSubscribe<LocalSong2>() {
            @Override
            public void call(Subscriber<? super LocalSong2> subscriber) {
                localSong.setLastModify(System.currentTimeMillis());
                if (liteOrm.insert(localSong, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(localSong);
                } else {
                    subscriber.onError(new Exception(ConfigHelper.decryptAes("", "")));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps lastModify and updates the list with Abort; the list is emitted whether or not a row
     * changed.
     */
    @Override
    public Observable<LocalSongList> updateLocalSongList(LocalSongList songList) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(Subscriber<? super LocalSongList> subscriber) {
                songList.setLastModify(System.currentTimeMillis());
                if (liteOrm.update(songList, ConflictAlgorithm.Abort) > 0L) {
                    subscriber.onNext(songList);
                } else {
                    subscriber.onNext(songList);
                }
                subscriber.onCompleted();
            }
        });
    }
}
