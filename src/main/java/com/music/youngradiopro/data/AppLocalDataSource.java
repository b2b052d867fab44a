package com.music.youngradiopro.data;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Notice;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.LocalPlaylist;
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
import android.text.TextUtils;
import com.music.youngradiopro.data.bean.NoticeResponse;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.PodcastSub;
import com.music.youngradiopro.localplayer.Folder;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.FileGroup;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.MovieSearchResult;
import com.music.youngradiopro.receiver.RedPointReceiver;
import com.music.youngradiopro.ui.notifications.NotificationUtils;
import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.ItemFactory;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.Utility;
import java.util.Collections;
import java.util.Comparator;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.data.bean.SyncData;
import com.music.youngradiopro.data.bean.LocalSongBundle;
import com.music.youngradiopro.data.bean.SyncDataPushBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SyncUtils;
import com.music.youngradiopro.util.MusicDataConverter;
import com.music.youngradiopro.data.bean.SearchMovieResponse;
import com.music.youngradiopro.data.bean.YtbVideo;
import com.music.youngradiopro.localplayer.db.greendao.YtbFavVideoDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.music.youngradiopro.data.bean.SavedPlayList;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.util.MyStringUtil;
import java.util.concurrent.ExecutionException;
import com.music.youngradiopro.data.bean.RadioFavItem;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.data.bean.YtbVideoBean;
import com.music.youngradiopro.data.bean.SearchMovie;

/**
 * AppContract implementation that keeps no data of its own between calls apart from the path
 * field; results are read from the tables at subscription time, which is why many write methods
 * query again and emit the stored state instead of echoing their input.
 */
class AppLocalDataSource implements AppContract {
    /**
     * Written by getCurrentProgress with the finished file's location and read later inside that
     * method's asynchronous red-point callback to build the completion notification; since it
     * lives on the instance, the callback sees whatever value the field holds when it runs.
     */
    String path;
    /**
     * Context used to build default playlists through ItemFactory, to read SPUtil preferences and
     * to send the RedPointReceiver.RED_POINT broadcast after badge updates.
     */
    private Context mContext;
    /**
     * LiteOrm handle for every table not managed by greenDAO; its insert, update and delete calls
     * return a long that the methods test with > 0 to choose between onNext and onError.
     */
    private LiteOrm mLiteOrm;

    /**
     * Only stores the two references; no table is opened or queried until an Observable returned
     * by one of the methods is subscribed.
     */
    public AppLocalDataSource(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

        /**
         * Wipes the greenDAO YtbFavVideo table and emits the table read back afterwards, normally
         * an empty list, so a screen can redraw from the real stored state. When DBManager has no
         * DAO the subscriber gets an error instead of a list.
         */
        @Override
        public Observable<List<YtbFavVideo>> clearFavYtbVideos() {
            return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
                @Override
                public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                    AbstractDao ytbFavVideoDao = DBManager.get().getYtbFavVideoDao();

                    if (ytbFavVideoDao != null){
                        // One delete statement for the whole table; no per-row check is made, so
                        // an already empty table still succeeds.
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

    /**
     * Resets the unread field to 0 on each stored Notice.DataBean, writing rows one at a time,
     * then reads the table again so the emitted list carries what was actually stored.
     */
    @Override
    public Observable<List<Notice.DataBean>> clearNoticesUnreadNew() {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                // Loads the whole notice table into memory; cost grows with the number of stored
                // notices because each row gets its own update below.
                List<Notice.DataBean> all = mLiteOrm.query(Notice.DataBean.class);
                for (Notice.DataBean no : all) {
                    no.setUnread(0);
                    // Replace writes the row over the stored one with the same key, so the loop
                    // can run on rows that already exist without a constraint failure.
                    mLiteOrm.update(no, ConflictAlgorithm.Replace);
                }

                // The second query is what gets emitted, not the loop's objects, so any value
                // LiteOrm changed on write shows up in the result.
                all = mLiteOrm.query(Notice.DataBean.class);

                if (all == null || all.size() <= 0)
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                subscriber.onNext(all);

                subscriber.onCompleted();
            }
        });
    }


    /**
     * Emits true when deleteAll removed at least one row and false otherwise, so clearing an
     * already empty history is reported as false rather than as an error.
     */
    @Override
    public Observable<Boolean> clearSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // LiteOrm returns the number of deleted rows; zero for an empty table.
                long res = mLiteOrm.deleteAll(SearchHistory.class);
                if (res > 0)
                    subscriber.onNext(true);
                else
                    subscriber.onNext(false);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes only the DownloadVideoBean records; no file on disk and no system download entry is
     * touched here, and the result is true when at least one record was deleted.
     */
    @Override
    public Observable<Boolean> clearVideo() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Counts deleted download records; a value of 0 leads to false below rather than
                // an error.
                long del = mLiteOrm.deleteAll(DownloadVideoBean.class);
                if (del > 0)
                    subscriber.onNext(true);
                else
                    subscriber.onNext(false);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes all YtbChannel rows and emits the table re-read afterwards; if nothing was deleted,
     * for example because the table was already empty, the subscriber receives an error instead of
     * a list.
     */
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

    /**
     * Same contract as clearYtbChannel for the YtbPlayList table: a re-read list on success, an
     * error when deleteAll removed no row.
     */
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

    /**
     * Copies oldPath's bytes into the directory newPath, under a file name produced by myDecryptNB
     * appended to newPath. Any exception is printed and swallowed, so callers learn of failure
     * only by checking whether the target file exists afterwards, as both saveImageToLocal methods
     * do.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            // newPath names a directory here; mkdirs creates it together with any missing parents
            // and does nothing if it already exists.
            File f = new File(newPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            File filetest = new File(oldPath);
            // A missing source is not an error: the method returns without copying or reporting
            // anything.
            if (filetest.exists()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                // Copies in 1024-byte chunks; read returns how many bytes it filled and -1 at end
                // of stream, and only that many are written. A 2500-byte file goes through as
                // 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int length;
                int byteSum = 0;
                while ((length = inStream.read(buffer)) != -1) {
                    byteSum += length;
                    // Prints the running total after each chunk; for the 2500-byte example the
                    // output is 1024, 2048 and 2500.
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
    /**
     * Stamps both createdAt and updatedAt with one Date so a new playlist starts with equal times,
     * then inserts with ConflictAlgorithm.Abort: a row that clashes with a key or unique
     * constraint makes the insert fail and the subscriber gets an error instead of the playlist.
     */
    @Override
    public Observable<Playlist> create(Playlist playList) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                // One Date object for both fields, so the two timestamps are equal to the
                // millisecond.
                Date dateTemp = new Date();
                playList.createdAt = dateTemp;
                playList.updatedAt = dateTemp;

                // Abort leaves the stored row untouched on a clash; the negative or zero result
                // then selects the error branch.
                long res = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (res > 0)
                    subscriber.onNext(playList);
                else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Creates a device playlist named name and links the given songs to it through
     * MusicJoinPlayList rows. The name must not exist yet; songs without an id are matched to
     * stored LocalMusic rows by local path, and the found id is written back into the caller's
     * LocalMusic objects. On success it emits every LocalPlayList row and posts
     * PLAYLIST_LOCAL_REFRESH.
     */
    @Override
    public Observable<List<LocalPlayList>> createAndInsertPlayList(final String name, final List<LocalMusic> songs) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao abstractDao = DBManager.get().getLocalPlayListDao();
                AbstractDao localMusicDao = DBManager.get().getLocalMusicDao();

                // With no DAO or a null name the whole body is skipped, including onCompleted, so
                // the subscriber receives neither a value nor completion.
                if (abstractDao != null && name != null) {
                    //check exist
                    long cnt = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                    if (cnt > 0) {//name exists so return
                        subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(10)));
                    } else {
                        //add new
                        LocalPlayList localPlayList = new LocalPlayList();
                        localPlayList.setName(name);
                        // greenDAO insert returns the new row id; a positive id means the playlist
                        // row is stored and linking can start.
                        long res = abstractDao.insert(localPlayList);

                        if (res > 0) {
                            if (songs != null && songs.size() > 0) {
                                // The inserted entity is not used for its id; the row is found
                                // again by name, which is unambiguous because the duplicate-name
                                // check above ran first.
                                List<LocalPlayList> ids = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).list();
                                if (ids != null && ids.size() > 0) {
                                    ArrayList<MusicJoinPlayList> items = new ArrayList<MusicJoinPlayList>();
                                    AbstractDao abstractJoinDao = DBManager.get().getMusicJoinPlayListDao();
                                    // This id goes into every join row built below.
                                    long playlistId = ids.get(0).getId();

                                    // Songs are processed in the order given, so the queued join
                                    // rows follow the caller's order.
                                    for (int i = 0; i < songs.size(); i++) {
                                        // -1 means no existing link was found; any count of 0 or
                                        // less below queues a new join row, so songs are linked at
                                        // most once per playlist by this method.
                                        long cn = -1;
                                        if (songs.get(i).getId() != null) {

                                            //no add to join db if existed
                                            cn = abstractJoinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(ids.get(0).getId()),
                                                    MusicJoinPlayListDao.Properties.MusicId.eq(songs.get(i).getId())).count();
                                        }
                                        else{
                                            // unique() returns null when no row has this path and
                                            // throws greenDAO's DaoException if several do, so
                                            // this step depends on LocalMusic holding one row per
                                            // path, which insertLocalMusic and scanLocalMusics
                                            // keep.
                                            LocalMusic localMusic = (LocalMusic) localMusicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(songs.get(i).getLocalPath())).unique();
                                            if (localMusic != null && localMusic.getId() != null){
                                                //no add to join db if existed
                                                cn = abstractJoinDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(ids.get(0).getId()),
                                                        MusicJoinPlayListDao.Properties.MusicId.eq(localMusic.getId())).count();
                                                //update musics id
                                                songs.get(i).setId(localMusic.getId());
                                            }
                                        }

                                        // A count of 0 means the pair is not linked yet; -1 means
                                        // no stored match was found for the song.
                                        if (cn <= 0) {
                                            items.add(new MusicJoinPlayList(null,playlistId, songs.get(i).getId()));
                                        }
                                    }
                                    // All new links are written in one transaction, so either
                                    // every queued link is stored or none is.
                                    abstractJoinDao.insertInTx(items);
                                }
                            }
                            //done
                            ((Observer) subscriber).onNext(abstractDao.queryBuilder().list());

                            // Listeners on RxBus refresh their device playlist views; the post
                            // happens after the rows are written so a listener reading the tables
                            // sees the new playlist.
                            RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                        } else
                            subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                    }

                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Stamps lastModify with the current epoch milliseconds, then inserts with Abort; the same
     * object is emitted on success and an error is sent when the insert reports no row.
     */
    @Override
    public Observable<LocalSongList> createLocalSongList(LocalSongList localSongList) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(Subscriber<? super LocalSongList> subscriber) {
                localSongList.setLastModify(System.currentTimeMillis());

                // Abort refuses a row that clashes with a stored one instead of overwriting it.
                long res = mLiteOrm.insert(localSongList, ConflictAlgorithm.Abort);
                if (res > 0)
                    subscriber.onNext(localSongList);
                else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts a LocalPlaylist with a fresh lastModify, then looks it up again by name through a
     * LiteOrmHelper query and emits the first stored match rather than the passed object. If the
     * insert works but the lookup finds nothing, the stream completes with no value.
     */
    @Override
    public Observable<LocalPlaylist> createLocalSongNew(LocalPlaylist localSongNew) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(Subscriber<? super LocalPlaylist> subscriber) {
                localSongNew.setLastModify(System.currentTimeMillis());
                long res = mLiteOrm.insert(localSongNew, ConflictAlgorithm.Abort);

                ArrayList<LocalPlaylist> localSongNews;
                if (res > 0) {
                    // whereIn on a column whose name comes from myDecryptNB with the single value
                    // getName(); if earlier rows share the name, the first row returned is the one
                    // emitted.
                    localSongNews = LiteOrmHelper.getInstance().query(com.litesuits.orm.db.assit.QueryBuilder.create(LocalPlaylist.class)
                            .whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), localSongNew.getName()));
                    if (localSongNews != null && localSongNews.size() > 0)
                        subscriber.onNext(localSongNews.get(0));
                } else
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

                    subscriber.onCompleted();
            }
        });
    }

    /**
     * Checks in a fixed order, DAO present, name non-null, name unused, insert succeeded, and each
     * failure ends with its own getMyString message. On success it emits every LocalPlayList row,
     * type 1 included, and posts PLAYLIST_LOCAL_REFRESH.
     */
    @Override
    public Observable<List<LocalPlayList>> createPlayListDevice(final String name) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao abstractDao = DBManager.get().getLocalPlayListDao();

                if (abstractDao != null) {
                    if (name != null) {
                       // Duplicate names are rejected with the getMyString(10) message, the same
                       // one createAndInsertPlayList uses, so both entry points agree on the rule.
                       long cnt = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                        if (cnt<=0) {
                            //add new
                            LocalPlayList localPlayList = new LocalPlayList();
                            localPlayList.setName(name);
                            // A new playlist has the default type, not 1, so getPlayListDevice
                            // lists it.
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


    /**
     * Mirrors a Folder as a LocalPlayList with type 1, keyed by folder path: the row is created
     * when missing, otherwise its name and path are refreshed from the folder. Tracks of the
     * folder not yet linked are then linked through MusicJoinPlayList rows, and the playlist row
     * is emitted. Both branches repeat the linking loop, so a change to it has to be made in both.
     */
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

                        // Path plus type 1 identifies the folder playlist; unique() throws if two
                        // rows share both and returns null when none exists, which selects the
                        // create branch.
                        LocalPlayList _userSongListsData = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).unique();

                        if (_userSongListsData == null) {
                            LocalPlayList musicPlayLists = new LocalPlayList();
                            musicPlayLists.setType(1);
                            musicPlayLists.setName(folder.getName());
                            musicPlayLists.setFolderPath(folder.getPath());
                            // The new entity carries no id, so its key is assigned when it is
                            // written.
                            mDao.insertOrReplaceInTx(musicPlayLists);


                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                                // Read back by the same key to get the generated id needed for the
                                // join rows.
                                List<LocalPlayList> _dataPlayList = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).list();
                                if (_dataPlayList != null && _dataPlayList.size() > 0) {
                                    List<MusicJoinPlayList> mMusicJoinPlayLists = new ArrayList<>();
                                    AbstractDao<MusicJoinPlayList, Long> mDaoMusicLinkPlayList = DBManager.get().getMusicJoinPlayListDao();

                                    // Every join row for this folder uses this playlist id.
                                    long _idPlaylist = _dataPlayList.get(0).getId();
                                    // Link each track of the folder to the playlist unless it is linked already
                                    for (int i = 0; i < folder.getMusicList().size(); i++) {
                                        // Stays -1 when the track has no id and no stored
                                        // LocalMusic matches its path; 0 or less queues a link.
                                        long _idMusicJoinPlayList = -1;
                                        if (folder.getMusicList().get(i).getId() != null) {
                                            _idMusicJoinPlayList = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(_dataPlayList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(folder.getMusicList().get(i).getId())).count();
                                        } else {
                                            String path = folder.getMusicList().get(i).getLocalPath();

                                            LocalMusic musicData = mDaoM.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                            if (musicData != null && musicData.getId() != null) {
                                                _idMusicJoinPlayList = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(_dataPlayList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(musicData.getId())).count();

                                                // Writes the stored id into the Folder's own music
                                                // list so the join row below, and any later user of
                                                // the same Folder object, sees it.
                                                folder.getMusicList().get(i).setId(musicData.getId());
                                            }
                                        }

                                        // Only tracks with no existing link get a new join row, so
                                        // running this twice for the same folder adds no
                                        // duplicates for tracks that have ids.
                                        if (_idMusicJoinPlayList <= 0)
                                            mMusicJoinPlayLists.add(new MusicJoinPlayList(null, _idPlaylist, folder.getMusicList().get(i).getId()));

                                    }


                                    // One transaction for all new links of this folder.
                                    mDaoMusicLinkPlayList.insertInTx(mMusicJoinPlayLists);

                                }
                            }
                            // Emits the row read back from the table, so the subscriber gets the
                            // generated id.
                            LocalPlayList result = mDao.queryBuilder().where(LocalPlayListDao.Properties.FolderPath.eq(folder.getPath()), LocalPlayListDao.Properties.Type.eq(1)).unique();
                            subscriber.onNext(result);

                        } else {
                            // Type is forced back to 1 and name and path are taken from the
                            // folder, so a renamed folder updates the playlist name.
                            _userSongListsData.setType(1);
                            _userSongListsData.setName(folder.getName());
                            _userSongListsData.setFolderPath(folder.getPath());

                            if (folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                                // Same lookup as in the create branch; it finds the row already
                                // held in _userSongListsData.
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
                            // Saves the refreshed name and path; the links above could be written
                            // first because this row already had an id.
                            mDao.insertOrReplaceInTx(_userSongListsData);
                            subscriber.onNext(_userSongListsData);
                        }
                    } else {
                        // A null folder or a folder without a path ends with the getMyString(457)
                        // message; a missing DAO below ends with getMyString(112).
                        subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(457)));
                    }
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(112)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps createdAt and updatedAt with one Date, inserts with Abort and emits the subscription
     * only when LiteOrm reports a positive id.
     */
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

    /**
     * Deletes a playlist by the object first; when that removes nothing and albumId is set, it
     * scans all stored playlists and deletes the first one with the same albumId, emitting that
     * stored row rather than the argument. If no stored row has the albumId, the stream completes
     * with no value and no error.
     */
    @Override
    public Observable<Playlist> delete(final Playlist playList) {

        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                // LiteOrm returns a long count; 0 means no stored row matched the object's key,
                // which starts the albumId fallback.
                int id = (int) mLiteOrm.delete(playList);
                if (id > 0) {
                    subscriber.onNext(playList);
                } else if (!TextUtils.isEmpty(playList.albumId)) {
                    // Full table read; the fallback compares albumId in memory rather than through
                    // a query.
                    List<Playlist> playListRows = mLiteOrm.query(Playlist.class);
                    if (!playListRows.isEmpty()) {
                        for (int i = 0; i < playListRows.size(); i++) {
                            // Both sides must have a non-empty albumId; the loop stops at the
                            // first equal one whether its delete succeeds or fails.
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

    /**
     * deleteByKey on an id that is not stored deletes nothing and throws nothing, so the
     * subscriber still receives the current list.
     */
    @Override
    public Observable<List<YtbFavVideo>> deleteFavYtbVideos(final long id) {

        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {

                AbstractDao<YtbFavVideo, Long> mDao = DBManager.get().getYtbFavVideoDao();
                if (mDao != null) {
                    // Deletes by primary key only; other favorites with the same youtube id are
                    // not touched.
                    mDao.deleteByKey(id);
                    subscriber.onNext(mDao.queryBuilder().build().list());
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one LocalMusic by key and emits the remaining table. MusicJoinPlayList rows that
     * point to this id are not touched here. Without a DAO the stream only completes.
     */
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

    /**
     * Emits the argument only when a row was removed; a delete that matches nothing completes
     * silently without an error.
     */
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

    /**
     * Deletes a LocalPlaylist and then, by hand, each LocalSongList row whose songId equals the
     * playlist's id, so its entries go with it. The remaining playlists are emitted; when the
     * first delete removes nothing the stream completes with no value.
     */
    @Override
    public Observable<List<LocalPlaylist>> deleteLocalSongNew(final LocalPlaylist localSongNew) {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlaylist>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlaylist>> subscriber) {
                long id = mLiteOrm.delete(localSongNew);
                if (id > 0) {
                    // Reads every LocalSongList and filters in memory, so the cost grows with the
                    // whole table rather than with one playlist's entries.
                    List<LocalSongList> localSongLists = mLiteOrm.query(LocalSongList.class);
                    if (localSongLists != null && localSongLists.size() > 0) {
                        for (int i = 0; i < localSongLists.size(); i++) {
                            // songId on a LocalSongList row holds the id of the playlist it
                            // belongs to in this pairing, which is what ties the two tables
                            // together here.
                            if (localSongLists.get(i).getSongId() == localSongNew.getId()) {
                                long idDel = mLiteOrm.delete(localSongLists.get(i));
                                if (idDel < 0) {
                                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                                }
                            }
                        }
                    }
                    subscriber.onNext(mLiteOrm.query(LocalPlaylist.class));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one NoticeResponse.DataBean and echoes it back; zero deleted rows gives an error.
     */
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


    /**
     * Same as deleteNotice but for the Notice.DataBean table.
     */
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


    /**
     * Deletes a device playlist by key, emits the remaining playlists and posts
     * PLAYLIST_LOCAL_REFRESH. Its MusicJoinPlayList rows are left in the link table by this
     * method. Without a DAO the stream only completes.
     */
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

    /**
     * Unlinks the given tracks from one playlist by deleting their MusicJoinPlayList rows in a
     * single transaction; the LocalMusic rows stay. A null or empty list ends with an error;
     * otherwise the method emits true and posts PLAYLIST_LOCAL_REFRESH even when no link matched.
     */
    @Override
    public Observable<Boolean> deletePlayListMusic(final long playlistid,final List<LocalMusic> musicList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if(musicList != null && musicList.size() > 0){
                    AbstractDao<MusicJoinPlayList, Long> mDaoMusicLinkPlayList = DBManager.get().getMusicJoinPlayListDao();

                    List<MusicJoinPlayList> list = new ArrayList<>();
                    for (int i = 0; i <musicList.size() ; i++) {
                        // A track is matched by its id only, not by path. A pair can have several
                        // rows if it was linked more than once, so all matches are collected.
                        List<MusicJoinPlayList> temp = mDaoMusicLinkPlayList.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlistid),MusicJoinPlayListDao.Properties.MusicId.eq(musicList.get(i).getId())).list();
                        if(temp != null && temp .size() > 0){
                            list.addAll(temp);
                        }
                    }
                    // Skips the transaction when nothing matched; the refresh and the true result
                    // follow either way.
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


    /**
     * Same fallback scheme as delete(Playlist): delete by object first, then, if nothing went and
     * id is set, delete the first stored subscription with an equal id and emit that stored row.
     */
    @Override
    public Observable<PodcastSub> deletePodcastSub(final PodcastSub podcastSubList) {

        return Observable.create(new Observable.OnSubscribe<PodcastSub>() {
            @Override
            public void call(Subscriber<? super PodcastSub> subscriber) {
                int id = (int) mLiteOrm.delete(podcastSubList);
                if (id > 0) {
                    subscriber.onNext(podcastSubList);
                } else if (!TextUtils.isEmpty(podcastSubList.id)) {
                    // Full table read; matching on id is done in memory.
                    List<PodcastSub> podcastRows = mLiteOrm.query(PodcastSub.class);
                    if (!podcastRows.isEmpty()) {
                        for (int i = 0; i < podcastRows.size(); i++) {
                            // Stops at the first equal id, whether its delete succeeds or not.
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

    /**
     * Deletes the column_fav_video red points whose flag column, named by myDecryptNB, equals
     * String.valueOf(isNet), that is the text true or false. It emits true whether or not any row
     * matched.
     */
    @Override
    public Observable<Boolean> deleteRedPoint(final boolean isNet, final boolean refresh) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The boolean is turned into text because the query builder compares with string
                // values; it must match the text form the flag was stored with.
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


    /**
     * Deletes one history entry and emits the remaining rows in query order, unsorted, unlike
     * getSearchHistory.
     */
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

    /**
     * Removes songs from the favorite playlist, the first row whose favorite column is true. When
     * none is stored, a fresh one from ItemFactory is used, and the Replace insert below stores
     * it. The emitted songs come from reading the favorite playlist again after the write.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtFavList(final List<Song> songs)
    {
        return  Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                // The favorite flag is matched as the text produced by String.valueOf(true).
                List<Playlist> playListFav = mLiteOrm.query(QueryBuilder.create(Playlist.class).whereEquals("favorite",String.valueOf(true)));

                if (playListFav.isEmpty()) {
                    // ItemFactory builds the default favorite playlist in memory; it is saved only
                    // by the insert after the removals.
                    Playlist favoriteList = ItemFactory.createFavoriteItem(mContext);
                    playListFav.add(favoriteList);
                }
                Playlist favList = playListFav.get(0);
                favList.updatedAt = new Date();

                // How a song is matched for removal is decided by Playlist.removeSong; songs not
                // in the list are simply not found.
                for (int i = 0; i < songs.size(); i++) {
                    favList.removeSong(songs.get(i));
                }
                // Replace inserts the row or overwrites the stored one with the same key, so this
                // works both for a new fallback playlist and for an existing one.
                long count = mLiteOrm.insert(favList, ConflictAlgorithm.Replace);

                List<Playlist> playList = mLiteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));

                // Second fallback in case the re-read finds no favorite row; that item exists only
                // in memory and has whatever songs ItemFactory gives it.
                if (playList.isEmpty())
                {
                    Playlist favoriteList = ItemFactory.createFavoriteItem(mContext);
                    playList.add(favoriteList);
                }

                Playlist favoritePlayList1 = playList.get(0);
                // The songs are emitted only when the write reported a positive count; otherwise
                // an error is sent and the re-read list is discarded.
                if (count > 0) {
                    subscriber.onNext(favoritePlayList1.songs);
                } else
                {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes liked songs from the playlist tied to albumId, then emits that playlist's songs read
     * back from the table. An empty table is first seeded with the default favorite and unfavorite
     * playlists, as playLists does.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtFavPlayList(final List<Song> liked, final String albumId)
    {
        return  Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<Playlist> array_playlist = mLiteOrm.query(Playlist.class);
                // Seeded rows are saved at once, so the next call finds them instead of seeding
                // again.
                if (array_playlist.isEmpty()) {
                    Playlist recentlyList = ItemFactory.createFavoriteItem(mContext);
                    mLiteOrm.save(recentlyList);
                    array_playlist.add(recentlyList);

                    Playlist recentlyList2 = ItemFactory.createUnfavoriteItem(mContext);
                    mLiteOrm.save(recentlyList2);
                    array_playlist.add(recentlyList2);
                }

                // Sorts only the first playlist's songs, newest updatedAt first, and only in
                // memory; the order is stored only if that playlist is the one updated below. Each
                // song there needs a non-null updatedAt, or compareTo throws.
                Collections.sort(array_playlist.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        // rhs compared to lhs reverses the natural order: updatedAt 10 against 20
                        // gives a positive result, so the song stamped 20 comes first.
                        return rhs.updatedAt.compareTo(lhs.updatedAt);
                    }
                });

                for (int i = 0; i < array_playlist.size(); i++)
                {
                    // A playlist qualifies only if its albumId matches and it holds every liked
                    // song by equals; with liked [a, b] and songs [a, c] the loop moves on and
                    // nothing is removed there.
                    if (array_playlist.get(i).albumId != null && array_playlist.get(i).albumId.equals(albumId)
                            && array_playlist.get(i).songs.containsAll(liked)) {
                        array_playlist.get(i).songs.removeAll(liked);
                        // Replace update writes the whole playlist row, songs included, and the
                        // loop stops at the first playlist changed.
                        mLiteOrm.update(array_playlist.get(i), ConflictAlgorithm.Replace);
                        break;
                    }
                }
                // A fresh query, so the emitted songs are the stored ones; when no playlist has
                // the albumId, only completion is sent.
                List<Playlist> list = mLiteOrm.query(Playlist.class);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).albumId != null && list.get(i).albumId.equals(albumId)) {
                        subscriber.onNext(list.get(i).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes liked songs from a user-created playlist, identified by a null albumId and an equal
     * name, and emits that playlist's songs. The table is seeded with the two default playlists
     * when empty, like the album variant.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtSelfCreateList(final List<Song> liked, final String playListName)
    {
        return  Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<Playlist> array_playlist = mLiteOrm.query(Playlist.class);
                if (array_playlist.isEmpty()) {
                    Playlist recentlyList = ItemFactory.createFavoriteItem(mContext);
                    mLiteOrm.save(recentlyList);
                    array_playlist.add(recentlyList);

                    Playlist recentlyList2 = ItemFactory.createUnfavoriteItem(mContext);
                    mLiteOrm.save(recentlyList2);
                    array_playlist.add(recentlyList2);
                }
                Collections.sort(array_playlist.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        return rhs.updatedAt.compareTo(lhs.updatedAt);
                    }
                });
                for (int i = 0; i < array_playlist.size(); i++) {
                    // A null albumId separates playlists made by the user from album playlists,
                    // which carry one; the first name match is used.
                    if (array_playlist.get(i).albumId == null && array_playlist.get(i).name != null && array_playlist.get(i).name.equals(playListName)) {
                        List<Song> songs = array_playlist.get(i).songs;
                        // All or nothing: with liked [a, b] and songs [a, c], neither song is
                        // removed because b is missing.
                        if (songs.containsAll(liked)) {
                            songs.removeAll(liked);
                        }
                        array_playlist.get(i).songs = songs;
                        // The row is written even when nothing was removed.
                        mLiteOrm.update(array_playlist.get(i), ConflictAlgorithm.Replace);
                        break;
                    }
                }
                // Reads the same in-memory objects as the loop above, without a new query, so the
                // emitted list is the one just written.
                for (int i = 0; i < array_playlist.size(); i++) {
                    if (array_playlist.get(i).albumId == null && array_playlist.get(i).name != null && array_playlist.get(i).name.equals(playListName)) {
                        subscriber.onNext(array_playlist.get(i).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Deletes each given widget item one at a time and then only completes; no list is emitted, so
     * subscribers act in onCompleted. A null or empty argument completes at once.
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteWidget(final List<SearchMovieBean.SearchMovieDetailBean2> playList) {
        return  Observable.create(new Observable.OnSubscribe<List<SearchMovieBean.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieBean.SearchMovieDetailBean2>> subscriber) {
                if (playList != null && playList.size()>0) {
                    for (int i = 0;i < playList.size();i++)
                        mLiteOrm.delete(playList.get(i));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one YtbChannel and emits the remaining channels, or an error when no row was
     * deleted.
     */
    @Override
    public Observable<List<YtbChannel>> deleteYtbChannel(final YtbChannel playList) {
        return  Observable.create(new Observable.OnSubscribe<List<YtbChannel>>() {
            @Override
            public void call(Subscriber<? super List<YtbChannel>> subscriber) {
                long count = mLiteOrm.delete(playList);

                if (count > 0) {
                    List<YtbChannel> list = mLiteOrm.query(YtbChannel.class);
                    subscriber.onNext(list);
                } else
                {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one YtbPlayList by object and emits the remaining lists, or an error when no row was
     * deleted; the overload taking a String finds the row by playlist id first.
     */
    @Override
    public Observable<List<YtbPlayList>> deleteYtbPlayList(final YtbPlayList playList) {
        return  Observable.create(new Observable.OnSubscribe<List<YtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<YtbPlayList>> subscriber) {
                long count = mLiteOrm.delete(playList);

                if (count > 0) {
                    List<YtbPlayList> list = mLiteOrm.query(YtbPlayList.class);
                    subscriber.onNext(list);
                } else
                {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sorts the given files into two named groups, video then audio, using Utility.getFileType on
     * the file name. Music files whose path contains the myDecryptNB marker are left out here;
     * filterDownFilesAll puts them in a third group. Files of other types and null entries are
     * dropped, and each group is ordered newest first.
     */
    @Override
    public Observable<List<FileGroup>> filterDownFiles(final Context context, final List<File> files)
    {
        return  Observable.create(new Observable.OnSubscribe<List<FileGroup>>() {
            @Override
            public void call(Subscriber<? super List<FileGroup>> subscriber) {

                // Capacity 2 matches the two groups added at the end, video at index 0 and audio
                // at index 1.
                List<FileGroup> fileGroups = new ArrayList<>(2);
                final List<File> videoFiles = new ArrayList<>();
                final List<File> audioFiles = new ArrayList<>();
                final FileGroup videoGroup, audioGroup;
                fileGroups.clear();
                videoFiles.clear();
                audioFiles.clear();
                videoGroup = new FileGroup();
                videoGroup.setName(LanguageStringUtils.newInstance().getMyString(138));
                audioGroup = new FileGroup();
                audioGroup.setName(LanguageStringUtils.newInstance().getMyString(461));
                if (files != null)
                {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i) != null)
                        {
                            // The type is decided from the file name alone, not from its contents.
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videoFiles.add(files.get(i));
                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
                                // indexOf returns -1 when the marker substring is absent, so only
                                // paths without it count as plain audio.
                                if (files.get(i).getPath().indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) == -1) {
                                    audioFiles.add(files.get(i));
                                }
                            }
                        }
                    }
                }

                Collections.sort(audioFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // Newer files first: lhs modified at 2000 and rhs at 1000 gives 1000 >= 0,
                        // so -1 puts lhs ahead.
                        return lhs.lastModified() - rhs.lastModified() >= 0L ? -1 : 1;
                    }
                });
                Collections.sort(videoFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.lastModified() - rhs.lastModified() >= 0L ? -1 : 1;
                    }
                });
                videoGroup.setFiles(videoFiles);
                audioGroup.setFiles(audioFiles);
                fileGroups.add(videoGroup);
                fileGroups.add(audioGroup);
                subscriber.onNext(fileGroups);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Like filterDownFiles but with a third podcasts group: music files whose path contains the
     * myDecryptNB marker go there instead of being dropped. The group order is video, audio,
     * podcasts.
     */
    @Override
    public Observable<List<FileGroup>> filterDownFilesAll(final Context context, final List<File> files)
    {
        return  Observable.create(new Observable.OnSubscribe<List<FileGroup>>() {
            @Override
            public void call(Subscriber<? super List<FileGroup>> subscriber) {

                List<FileGroup> fileGroups = new ArrayList<>(2);
                final List<File> videoFiles = new ArrayList<>();
                final List<File> audioFiles = new ArrayList<>();
                final List<File> podcastsFiles = new ArrayList<>();
                final FileGroup videoGroup, audioGroup, podcastsGroup;
                fileGroups.clear();
                videoFiles.clear();
                audioFiles.clear();
                podcastsFiles.clear();
                videoGroup = new FileGroup();
                videoGroup.setName(LanguageStringUtils.newInstance().getMyString(138));
                audioGroup = new FileGroup();
                audioGroup.setName(LanguageStringUtils.newInstance().getMyString(461));
                podcastsGroup = new FileGroup();
                // Group names come from LanguageStringUtils string ids, so they follow the app's
                // language at the time of the call.
                podcastsGroup.setName(LanguageStringUtils.newInstance().getMyString(607));

                if (files != null) {
                    for (int i = 0; i < files.size(); i++)
                    {
                        if (files.get(i) != null)
                        {
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videoFiles.add(files.get(i));

                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
                                // Same marker test as filterDownFiles; here the else branch keeps
                                // the files instead of dropping them.
                                if (files.get(i).getPath().indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) == -1) {
                                    audioFiles.add(files.get(i));
                                } else {
                                    podcastsFiles.add(files.get(i));
                                }
                            }
                        }
                    }
                }

                // Only audio and video are sorted newest first; the podcasts group keeps the order
                // of the input list.
                Collections.sort(audioFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.lastModified() - rhs.lastModified() >= 0L ? -1 : 1;
                    }
                });
                Collections.sort(videoFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.lastModified() - rhs.lastModified() >= 0L ? -1 : 1;
                    }
                });

                videoGroup.setFiles(videoFiles);
                audioGroup.setFiles(audioFiles);
                podcastsGroup.setFiles(podcastsFiles);
                fileGroups.add(videoGroup);
                fileGroups.add(audioGroup);
                fileGroups.add(podcastsGroup);
                subscriber.onNext(fileGroups);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Keeps only music files whose path contains the myDecryptNB marker, the reverse of the audio
     * test in filterDownFiles, and orders them newest first with the same comparator.
     */
    @Override
    public Observable<List<File>> filterDownPodcastsFiles(final List<File> files)
    {
        return  Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                final List<File> podcastsFiles = new ArrayList<>();
                podcastsFiles.clear();
                if (files != null)
                {
                    for (int i = 0; i < files.size(); i++)
                    {
                        if (files.get(i) != null) {
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
                                // != -1 means the marker occurs somewhere in the full path, so a
                                // matching directory name is enough.
                                if (files.get(i).getPath().indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) != -1) {
                                    podcastsFiles.add(files.get(i));
                                }
                            }
                        }
                    }
                }

                Collections.sort(podcastsFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.lastModified() - rhs.lastModified() >= 0L ? -1 : 1;
                    }
                });

                subscriber.onNext(podcastsFiles);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Collects getDownTagId from each stored download, the same id getCurrentProgress passes to
     * DownloadManager.Query.setFilterById. If LiteOrm returns null the subscriber receives null
     * instead of a list.
     */
    @Override
    public Observable<List<Long>> getAllRemoveIds()
    {
        return  Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                ArrayList<DownloadVideoBean> downloadingList = mLiteOrm.query(DownloadVideoBean.class);
                List<Long> removeIds = null;
                if (downloadingList != null) {
                    removeIds  = new ArrayList<>();
                    for (int i = 0;i < downloadingList.size();i++) {
                        // Ids are added in query order, one per stored record.
                        removeIds.add(downloadingList.get(i).getDownTagId());
                    }
                }
                subscriber.onNext(removeIds);
                subscriber.onCompleted();
            }
        });
    }
    /**
     * Polls Android's DownloadManager for one download and copies its status, title, byte counts
     * and percent into the bean. The first time a successful download is seen, the temporary
     * suffix is stripped from the file, a download red point is stored, and once that write
     * completes an analytics event, a completion notification, RX_RED_POINT and a RED_POINT
     * broadcast follow. The bean is then saved with Replace and emitted.
     */
    @Override
    public Observable<DownloadVideoBean> getCurrentProgress(final Context context, final DownloadVideoBean downingBean)
    {
        return  Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {

                // this is the anonymous OnSubscribe, one per call of getCurrentProgress, so the
                // lock only keeps repeated subscriptions to the same Observable from running
                // together.
                synchronized (this){
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    int status = 0;
                    // The DownloadManager id stored with the bean links the record to the system
                    // download.
                    long id = downingBean.getDownTagId();
                    try {
                        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                        // When the system has no row for the id, the bean keeps its old values but
                        // is still saved and emitted below.
                        if (cursor != null && cursor.moveToFirst()) {
                            //状态所在的列索引
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            // Status holds DownloadManager STATUS_* values; only STATUS_SUCCESSFUL
                            // leads to the rename and notification path.
                            status = cursor.getInt(columnIndex);
                            downingBean.setDownStatus(status);
                            String title =cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                            downingBean.setTitle(title);
                            String address =cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                            // Bytes so far and total size come from the same cursor row, so the
                            // percent below is computed from one consistent snapshot.
                            int byteOfDowned = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            downingBean.setByte_downed(byteOfDowned);
                            int byteTotals = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            downingBean.setBytes_total(byteTotals);
                            // Multiplying by 1.0 first makes the whole expression floating point,
                            // so byteOfDowned times 100 cannot overflow int: 512 of 2048 bytes
                            // gives 51200.0 / 2048 = 25.0, stored as 25.
                            int progress = new Double(1.0*byteOfDowned*100/byteTotals).intValue();
                            downingBean.setProgress(progress);
                            downingBean.setRead(true);
                            // hasRenamed makes this block run once per bean; later polls of a
                            // finished download only refresh the numbers.
                            if (downingBean.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL && !downingBean.isHasRenamed()) {
                                // Without a local URI the method returns at once, so this poll
                                // neither saves nor emits the bean.
                                if (address == null) {
                                    return;
                                }
                                Uri uri = Uri.parse(address);
                                // Uri.getPath turns a file URI into a plain file-system path.
                                path = uri.getPath();
                                File download=new File(path);

                                // Config.getSuffTemp marks a file still carrying its download-time
                                // name; only such files are renamed.
                                boolean isSuffTemp = (download.getName().endsWith(Config.getSuffTemp()));

                                // Strip the temporary suffix; if the target name is taken, insert a timestamp
                                if (isSuffTemp) {
                                    String sufftemp = Config.getSuffTemp();
                                    // Drops the suffix from the end: with a four-character suffix,
                                    // a path ending in a.mp3 followed by those four characters
                                    // becomes the path ending in a.mp3.
                                    String temp = path.substring(0,path.length()-sufftemp.length());
                                    // The recorded address is the suffix-free path computed just
                                    // above.
                                    downingBean.setAddress(temp);

                                    File file = new File(temp);
                                    if (file.exists()) {
                                        // When the plain name is taken, the current milliseconds
                                        // go in before the last dot, so a.mp3 becomes a12345.mp3
                                        // for a clock value of 12345. A name with no dot makes
                                        // substring throw, and the catch block below reports it.
                                        int i= temp.lastIndexOf(".");
                                        String s1 = temp.substring(0,i);
                                        String s2 = temp.substring(i,temp.length());
                                        temp = s1 + System.currentTimeMillis() + s2;
                                    }

                                    File dest=new File(temp);

                                    // Moves the file to its final name; the bean is marked renamed
                                    // right after so later polls skip this block.
                                    download.renameTo(dest);

                                    downingBean.setHasRenamed(true);

                                    // Updates the shared path field to the final location, which
                                    // the notification callback reads.
                                    path = dest.getAbsolutePath();
                                }

                                // Removes the temporary suffix wherever it occurs in the stored
                                // name, giving the name shown in the notification.
                                final String fileName = downingBean.fileName.replace(Config.getSuffTemp(),"");

                                // A local badge for the downloads section; playlist id and point
                                // name are both download, which is what selectRedPoint matches on
                                // for local points.
                                final RedPoint redPoint = new RedPoint();
                                redPoint.setPlaylistId("download");
                                redPoint.setPointName("download");
                                redPoint.setHasPoint(true);
                                redPoint.setNet(false);
                                int suffixIndex = fileName.lastIndexOf(".");
                                // The text after the last dot, upper-cased: a.mp3 gives MP3. With
                                // no dot, lastIndexOf is -1 and the whole name is used.
                                final String suffix = fileName.substring(suffixIndex+1,fileName.length()).toUpperCase();
                                // Reporting code for the event: 3 when ShareUtils.isTimeVip, else
                                // 1 when isBuyVip, else 5 for a free download, else 4.
                                final int vipstate = ShareUtils.isTimeVip() ? 3 : ( ShareUtils.isBuyVip() ? 1 : (downingBean.isIsfree()? 5 : 4) );

                                // The red point is written on the io scheduler and the follow-up
                                // runs on the main thread in onCompleted, so the notification can
                                // appear after this Observable has already emitted the bean.
                                AppRepository.getInstance().insertOrUpdate(redPoint).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<RedPoint>() {
                                            @Override
                                            public void onCompleted() {
                                                // The event carries the youtube id, a size text from
                                                // FileUtils.getFileSizeFormat, 1 for audio or 2
                                                // otherwise, the upper-cased extension and the
                                                // reporting code.
                                                PointEvent.youngtunes_download_finished(downingBean.getYoutubeId()+"",LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), FileUtils.getFileSizeFormat(App.getInstance(),downingBean.getBytes_total()),downingBean.isAudio()?1:2,suffix,vipstate);
                                                // Uses the path field as it is when the callback
                                                // runs, not a copy taken here.
                                                NotificationUtils.getInstance(context).showComplateNotifyMain(fileName,downingBean.getId(),path);
                                                RxBus.getInstance().post("RX_RED_POINT");
                                                mContext.sendBroadcast(new Intent(RedPointReceiver.RED_POINT));
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                String msg = e.getMessage();
                                                // A failed red-point write only reports the event
                                                // with the error message appended; no notification
                                                // is shown.
                                                PointEvent.youngtunes_download_finished(downingBean.getYoutubeId()+"",LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})+msg, FileUtils.getFileSizeFormat(App.getInstance(),downingBean.getBytes_total()),downingBean.isAudio()?1:2,suffix,vipstate);
                                            }

                                            @Override
                                            public void onNext(RedPoint redPoint) {
                                            }
                                        });
                            }
                        }
                        // Closed after reading; the early return above and an exception thrown
                        // inside the block both leave this line unreached.
                        cursor.close();
                    }
                    catch (Exception e)
                    {
                        // Any exception in the block, including a failed rename or substring, is
                        // reported as an event with an empty suffix and code 0; execution then
                        // goes on to save and emit the bean.
                        PointEvent.youngtunes_download_finished(downingBean.getYoutubeId()+"",LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})+e.getMessage(), FileUtils.getFileSizeFormat(App.getInstance(),downingBean.getBytes_total()),downingBean.isAudio()?1:2,"",0);
                        e.printStackTrace();
                    }
                    // Saved with Replace so the stored row gets the latest status, progress and
                    // rename flag.
                    mLiteOrm.update(downingBean, ConflictAlgorithm.Replace);
                    subscriber.onNext(downingBean);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the first DownloadVideoBean whose youtube_id column equals id, or an error when none
     * matches.
     */
    @Override
    public Observable<DownloadVideoBean> getDownVideo(String id) {
        return Observable.create(subscriber -> {
            DownloadVideoBean songs = null;
            ArrayList<DownloadVideoBean> list = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(DownloadVideoBean.class).where("youtube_id", id));
            if (list != null && list.size() > 0) {
                songs = list.get(0);
                subscriber.onNext(songs);
            } else {
                subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            }
            subscriber.onCompleted();
        });
    }

    /**
     * Returns the stored downloads after pruning finished ones whose file no longer exists. Status
     * 8 is DownloadManager.STATUS_SUCCESSFUL, the value refreshData also gives to files found on
     * disk.
     */
    @Override
    public Observable<List<DownloadVideoBean>> getDownloads(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadVideoBean>>() {
            @Override
            public void call(Subscriber<? super List<DownloadVideoBean>> subscriber) {
                // Locks on the caller's Context, so two subscriptions passing the same Context
                // prune and read one after the other.
                synchronized (context) {
                    List<DownloadVideoBean> items = mLiteOrm.query(DownloadVideoBean.class);
                    if (items != null) {
                        List<DownloadVideoBean> deleteItems = new ArrayList<>();
                        for (DownloadVideoBean item : items) {
                            String filePath = item.getAddress();
                            // Each stored item needs a non-null address here, since new File
                            // throws on a null path.
                            File mFile = new File(filePath);
                            if (item.downStatus == 8 && !mFile.exists()) {  //Avoid the phenomenon of the file being damaged or deleted.
                                deleteItems.add(item);
                            }
                        }
                        for (DownloadVideoBean item : deleteItems) {
                            mLiteOrm.delete(item);
                            mLiteOrm.delete(new WhereBuilder(DownloadVideoBean.class, "", new String[] {item.getId()+""}));
                        }
                    }
                    // Read again after pruning so the deleted records are not in the emitted list.
                    List<DownloadVideoBean> items2 = (List<DownloadVideoBean>) mLiteOrm.query(DownloadVideoBean.class);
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

    /**
     * Looks for a cover file, named by myDecryptNB, inside the directory url and emits it when
     * present; a missing file gives an error rather than null.
     */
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

    /**
     * Emits the download directory listing from FileUtils.getDownLoadFiles, but treats null or
     * empty as an error, unlike getLocalVideos, which passes the result through.
     */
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
    /**
     * Builds the single stored LocalSongBundle from download files whose type, by
     * Utility.getFileType, matches that of path, newest first, converted with
     * MusicDataConverter.filesToMusicEntries. The first stored bundle is reused or a new one made,
     * and the table is replaced so it holds just this bundle.
     */
    @Override
    public Observable<LocalSongBundle> getLocalPlayList(final String path, final Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBundle>() {
            @Override
            public void call(Subscriber<? super LocalSongBundle> subscriber) {
                // Reusing the first stored bundle keeps whatever other fields it carries; only its
                // songs are replaced.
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
                // path only selects the type to keep; the path itself is not added to the list.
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
                        // Same newest-first ordering as the filters above: a later lastModified on
                        // lhs gives -1.
                        return diff >= 0 ? -1 : 1;
                    }
                });
                // The song list is rebuilt from scratch on each call, so files deleted from disk
                // drop out.
                bundle.setSongs(MusicDataConverter.filesToMusicEntries(files));
                // Deletes every stored bundle before inserting, so the table ends with this one
                // row.
                mLiteOrm.delete(LocalSongBundle.class);
                mLiteOrm.insert(bundle);
                subscriber.onNext(bundle);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Chooses which download files become Music entries by whether a video thumbnail can be made:
     * if path yields one, files that also yield one are kept, otherwise files that yield none. A
     * thumbnail is decoded for each file, which is slow on long lists, so this belongs off the
     * main thread.
     */
    @Override
    public Observable<List<Music>> getLocalPlayList2(final String path, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<File> localFiles = FileUtils.getDownLoadFiles(context);
                List<File> files = new ArrayList<>();
                // MINI_KIND asks for the small MediaStore thumbnail size; only whether a bitmap
                // comes back is used.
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
                // Converted with MusicDataConverter.filesToMusics; nothing is stored, unlike
                // getLocalPlayList.
                subscriber.onNext(MusicDataConverter.filesToMusics(files));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Like getLocalPlayList, but the songs come from the stored DownloadVideoBean records,
     * converted by SyncUtils.fileToLocalSong3 with type, rather than from a directory listing; the
     * bundle table again ends with one row.
     */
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
                List<DownloadVideoBean> items = mLiteOrm.query(DownloadVideoBean.class);
                // type is passed on to SyncUtils.fileToLocalSong3, which decides which records
                // become songs.
                bundle.setSongs(SyncUtils.fileToLocalSong3(items, type));
                mLiteOrm.delete(LocalSongBundle.class);
                mLiteOrm.insert(bundle);
                subscriber.onNext(bundle);
                subscriber.onCompleted();
            }
        });
    }
    /**
     * Emits the whole LocalSongList table in query order.
     */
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

    /**
     * Emits the whole LocalSong table in query order.
     */
    @Override
    public Observable<List<LocalSong>> getLocalSongNewList() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSong>>() {
            @Override
            public void call(Subscriber<? super List<LocalSong>> subscriber) {
                List<LocalSong> list = mLiteOrm.query(LocalSong.class);
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits FileUtils.getDownLoadFiles as is, which may be null or empty; getLocalDownLoadFiles
     * turns that case into an error.
     */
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

    /**
     * Finds downloads with videofrom 1 whose address path, with the temporary suffix removed,
     * equals yuid ignoring case. A null address becomes the text null through the string
     * concatenation before parsing. Emits null if LiteOrm returns null.
     */
    @Override
    public Observable<List<DownloadVideoBean>> getPassionDownloads(Context context, String yuid) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadVideoBean>>() {
            @Override
            public void call(Subscriber<? super List<DownloadVideoBean>> subscriber) {
                List<DownloadVideoBean> items = mLiteOrm.query(DownloadVideoBean.class);
                List<DownloadVideoBean> items2 = null;
                if (items != null) {
                    items2 = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        // Uri.parse(...).getPath() keeps only the path part of the stored address,
                        // which is what gets compared.
                        String youtubeId = Uri.parse(items.get(i).getAddress() + "")
                                .getPath();
                        // The suffix is removed wherever it occurs, so an unfinished and a
                        // finished file compare the same.
                        youtubeId = youtubeId.replace(Config.getSuffTemp(), "");
                        // Records from any other videofrom value are never matched.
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

    /**
     * Emits device playlists except those with type 1, which are the folder playlists from
     * createPlayListFolder and the default playlist created by scanAndCreatePlayList and
     * scanFolders. Missing DAO gives the getMyString(457) message.
     */
    @Override
    public Observable<List<LocalPlayList>> getPlayListDevice() {
        return Observable.create(new Observable.OnSubscribe<List<LocalPlayList>>() {
            @Override
            public void call(Subscriber<? super List<LocalPlayList>> subscriber) {
                AbstractDao abstractDao = DBManager.get().getLocalPlayListDao();
                if (abstractDao != null) {
                    // detachAll clears greenDAO's identity scope, so the rows are loaded fresh
                    // from the table instead of coming back as cached entities.
                    abstractDao.detachAll();
                    List<LocalPlayList> list = abstractDao.queryBuilder().where(LocalPlayListDao.Properties.Type.notEq(1)).build()
                            .list();
                    subscriber.onNext(list);
                }else{
                    subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(457)));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every stored podcast subscription in query order.
     */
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

    /**
     * Reads the full search history and sorts it in memory before emitting.
     */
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

    /**
     * Gathers the data sent for sync into a SyncData: for favorite songs, own playlists, favorited
     * albums, YtbPlayList rows and YtbChannel rows it sets a flag, 1 with JSON or text info when
     * there is data and 0 with an empty string otherwise. As a side effect it seeds default
     * playlists in an empty table and sets the static DataSource.recentPlayList and
     * favoritePlayList.
     */
    @Override
    public Observable<SyncData> getSyncDatas() {
        return Observable.create(new Observable.OnSubscribe<SyncData>() {
            @Override
            public void call(Subscriber<? super SyncData> subscriber) {
                SyncData syncData = new SyncData();
                //get favorite playlist
                List<Playlist> listF = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                // The fallback favorite item is only in memory here and is not saved.
                if (listF.isEmpty()) {
                    listF.add(ItemFactory.createFavoriteItem(mContext));
                }
                Playlist playListf = listF.get(0);
                if (playListf != null && playListf.songs != null && playListf.songs.size() > 0) {
                    syncData.setFav_song_pl(1);
                    // The favorite playlist is serialized whole by
                    // MusicDataConverter.playlistToJson.
                    syncData.setFav_song_pl_info(MusicDataConverter.playlistToJson(playListf));
                } else {
                    syncData.setFav_song_pl(0);
                    syncData.setFav_song_pl_info("");
                }
                //get all playlist
                List<Playlist> list = mLiteOrm.query(Playlist.class);
                if (list.isEmpty()) {
                    Playlist playList1 = ItemFactory.createFavoriteItem(mContext);
                    mLiteOrm.save(playList1);
                    list.add(playList1);
                    Playlist playList12 = ItemFactory.createUnfavoriteItem(mContext);
                    mLiteOrm.save(playList12);
                    list.add(playList12);
                }
                // Sorts the first playlist's songs newest first, in memory only; each needs a
                // non-null updatedAt.
                Collections.sort(list.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        return rhs.updatedAt.compareTo(lhs.updatedAt);
                    }
                });
                // Default playlists are recognised by name against ItemFactory.unfavoriteName and
                // favoriteName; every stored playlist needs a non-null name here.
                for (Playlist list1 : list) {
                    if (list1.name.equals(ItemFactory.unfavoriteName)) {
                        DataSource.recentPlayList = list1;
                    } else if (list1.name.equals(ItemFactory.favoriteName)) {
                        DataSource.favoritePlayList = list1;
                    }
                }
                // List.remove uses equals; if no row carried one of the default names, the static
                // field still holds an object from an earlier call and that removal may do
                // nothing.
                list.remove(DataSource.recentPlayList);
                list.remove(DataSource.favoritePlayList);
                // What is left counts as own playlists, album playlists included, which the loop
                // below then checks for favorited albums.
                if (list.size() > 0) {
                    syncData.setOwn_create_pl(1);
                    syncData.setOwn_create_pl_info(MusicDataConverter.playlistInfosToJson(list));
                } else {
                    syncData.setOwn_create_pl(0);
                    syncData.setOwn_create_pl_info("");
                }
                // Builds a comma list of favorited album ids: with albums a1 and a2 both marked in
                // SPUtil, the text is a1,a2.
                StringBuffer stringBuilderPl = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    String albumId = list.get(i).albumId;
                    // The preference key is Constants.FAVORITE_ALBUM followed by the album id,
                    // read with a default of false.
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
                // List and channel rows are serialized by SyncUtils into the info text; an empty
                // table gives flag 0.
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

    /**
     * Builds the push form of the sync data: favorite songs as bean objects, own playlists as
     * submit beans and favorited albums as FavPlaylistBean items. Unlike getSyncDatas it sets no 0
     * or 1 flags, and leaves the favorite song and own playlist fields unset when there is nothing
     * to send. It has the same seeding and static DataSource side effects.
     */
    @Override
    public Observable<SyncDataPushBean> getSyncDatasPush() {
        return Observable.create(new Observable.OnSubscribe<SyncDataPushBean>() {
            @Override
            public void call(Subscriber<? super SyncDataPushBean> subscriber) {
                SyncDataPushBean syncData = new SyncDataPushBean();
                //get favorite playlist
                List<Playlist> listF = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (listF.isEmpty()) {
                    listF.add(ItemFactory.createFavoriteItem(mContext));
                }
                Playlist playListf = listF.get(0);
                if (playListf != null && playListf.songs != null && playListf.songs.size() > 0) {
                    // Converted by MusicDataConverter.songInfosToFavSongBeans, one bean per
                    // favorite song.
                    syncData.setFav_song_pl(MusicDataConverter.songInfosToFavSongBeans(playListf.songs));
                }
                //get all playlist
                List<Playlist> list = mLiteOrm.query(Playlist.class);
                if (list.isEmpty()) {
                    Playlist playList1 = ItemFactory.createFavoriteItem(mContext);
                    mLiteOrm.save(playList1);
                    list.add(playList1);
                    Playlist playList12 = ItemFactory.createUnfavoriteItem(mContext);
                    mLiteOrm.save(playList12);
                    list.add(playList12);
                }
                Collections.sort(list.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        return rhs.updatedAt.compareTo(lhs.updatedAt);
                    }
                });
                for (Playlist list1 : list) {
                    if (list1.name.equals(ItemFactory.unfavoriteName)) {
                        DataSource.recentPlayList = list1;
                    } else if (list1.name.equals(ItemFactory.favoriteName)) {
                        DataSource.favoritePlayList = list1;
                    }
                }
                list.remove(DataSource.recentPlayList);
                list.remove(DataSource.favoritePlayList);
                if (list.size() > 0) {
                    // Own playlists go through MusicDataConverter.ownPlaylistsToSubmitBeans only
                    // when at least one remains after removing the two defaults.
                    syncData.setOwn_create_pl(MusicDataConverter.ownPlaylistsToSubmitBeans(list));
                }
                // A bean is made on each pass but only favorited album ids are added; the list may
                // end empty and is still set.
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

    /**
     * Emits all channels ordered by ascending id: ids 3, 1, 2 come out as 1, 2, 3.
     */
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

    /**
     * Emits all YtbPlayList rows ordered by ascending id, as getYtbChannel does.
     */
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

    /**
     * Inserts each song with Abort and ignores each result, so a song that clashes is skipped
     * without stopping the rest. Emits the whole Song table afterwards. The argument must not be
     * null.
     */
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

    /**
     * Replace lets a new record for an existing key overwrite the stored download; the bean is
     * echoed on success.
     */
    @Override
    public Observable<DownloadVideoBean> insertDownVideo(final DownloadVideoBean videos) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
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

    /**
     * Abort insert: a channel clashing with a stored row is refused and reported as an error;
     * success emits all channels.
     */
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

    /**
     * Abort insert for YtbPlayList; success emits the full table, a refused insert gives an error.
     */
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

    /**
     * Stores a favorite from a YtbVideo.DataBean in greenDAO, reads the stored row back by youtube
     * id and emits it. A column_fav_video red point is written in the background; when that
     * completes RX_RED_POINT is posted and RED_POINT broadcast. A null bean or DAO gives an error.
     */
    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(final YtbVideo.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(final Subscriber<? super YtbFavVideo> subscriber) {
                YtbFavVideoDao favVideoDao = DBManager.get().getYtbFavVideoDao();
                if (dataBean == null || favVideoDao == null) {
                    subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
                } else {
                    // The null first argument leaves the key to be assigned when the row is
                    // written.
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

                    // The constructed entity is not kept, so the row is found again by youtube id;
                    // unique() throws if that id has more than one row.
                    YtbFavVideo favVideo = favVideoDao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq(dataBean.getYoutube_id())).unique();

                    RedPoint redPoint = new RedPoint();
                    redPoint.setHasPoint(true);
                    redPoint.setNet(false);
                    redPoint.setPointName("column_fav_video");

                    // Runs on its own schedulers, so the subscriber may receive the favorite
                    // before the red point is stored.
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


                    // Emits the row read back, which carries the generated id.
                    subscriber.onNext(favVideo);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Adds each given LocalMusic whose local path is not stored yet, then emits the whole table.
     * The "" + concatenation turns a null path into the text null for the query. Without a DAO the
     * stream only completes.
     */
    @Override
    public Observable<List<LocalMusic>> insertLocalMusic(final List<LocalMusic> localMusic) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                LocalMusicDao localMusicDao = DBManager.get().getLocalMusicDao();
                if (localMusicDao != null) {
                    if (localMusic != null && localMusic.size() > 0) {
                        for (int i = 0; i < localMusic.size(); i++) {
                            // One count query per track; paths already in the table are skipped,
                            // which keeps one row per path.
                            long count = localMusicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath
                                    .eq("" + localMusic.get(i).getLocalPath())).count();
                            if (count <= 0) {
                                // One small transaction per new track.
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

    /**
     * Inserts each notice with Abort, so ones clashing with stored rows are skipped, then emits
     * all stored notices.
     */
    @Override
    public Observable<List<Notice.DataBean>> insertNoticesNew(final List<Notice.DataBean> dataBeans) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                try {
                    for (Notice.DataBean bean : dataBeans) {
                        mLiteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    // This local dataBeans shadows the parameter; from here on the name means the
                    // rows read back from the table.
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

    /**
     * Replace makes this an upsert: a red point clashing with a stored one on a key or unique
     * column overwrites it. The point is emitted on success, an error otherwise.
     */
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

    /**
     * Links tracks to an existing device playlist by id. Tracks already linked are skipped and
     * tracks without an id are resolved by path, writing the found id back into the caller's
     * objects. On success it emits every playlist and posts PLAYLIST_LOCAL_REFRESH; an unknown
     * playlist id gives the getMyString(457) message. musics must not be null.
     */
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
                    // Used to confirm the playlist exists; its id equals longid because the lookup
                    // is by Id.
                    localPlayLists = localPlayListDao.queryBuilder().where(LocalPlayListDao.Properties.Id.eq(longid)).list();
                }

                if (joinPlayListDao != null && localPlayLists != null && localPlayLists.size() > 0) {
                    List<MusicJoinPlayList> joinPlayLists = new ArrayList<>();
                    for (int i = 0; i < musics.size(); i++) {
                        long count = -1;
                        if (musics.get(i).getId() != null) {
                            // Count of existing links for this pair; greater than zero means the
                            // track is already in the playlist.
                            count = joinPlayListDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(localPlayLists.get(0).getId()),
                                    MusicJoinPlayListDao.Properties.MusicId.eq(musics.get(i).getId())).count();
                        } else {
                            // Music without an id: look it up by its local path
                            String localPath = musics.get(i).getLocalPath();
                            // unique() throws if two stored tracks share the path; null means the
                            // track is not stored.
                            LocalMusic storedMusic = localMusicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(localPath)).unique();
                            if (storedMusic != null && storedMusic.getId() != null) {
                                count = joinPlayListDao.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(localPlayLists.get(0).getId()),
                                        MusicJoinPlayListDao.Properties.MusicId.eq(storedMusic.getId())).count();
                                musics.get(i).setId(storedMusic.getId());
                            }
                        }
                        if (count <= 0) {
                            // Uses longid directly, which is the same value as the id of the row
                            // found above.
                            joinPlayLists.add(new MusicJoinPlayList(null, longid, musics.get(i).getId()));
                        }
                    }

                    // All queued links are written in one transaction.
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

    /**
     * Stores text as a new SearchHistory row with Replace and emits the whole history, unsorted.
     */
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

    /**
     * Same pattern as insertNoticesNew for widget items: Abort inserts, then the stored table is
     * read back and emitted.
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> insertWidget(final List<SearchMovieBean.SearchMovieDetailBean2> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieBean.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieBean.SearchMovieDetailBean2>> subscriber) {
                try {
                    for (SearchMovieBean.SearchMovieDetailBean2 bean : systemBean) {
                        mLiteOrm.insert(bean, ConflictAlgorithm.Abort);
                    }

                    List<SearchMovieBean.SearchMovieDetailBean2> dataBeans = mLiteOrm.query(SearchMovieBean.SearchMovieDetailBean2.class);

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

    /**
     * Emits stored notices sorted by push_time, latest first. An empty table emits null rather
     * than an empty list, so subscribers must accept null.
     */
    @Override
    public Observable<List<NoticeResponse.DataBean>> noticeList() {
        return Observable.create(new Observable.OnSubscribe<List<NoticeResponse.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<NoticeResponse.DataBean>> subscriber) {
                List<NoticeResponse.DataBean> query_result = mLiteOrm.query(NoticeResponse.DataBean.class);
                if (query_result.isEmpty()) {
                    // null, not an empty list, is the empty signal here, followed by completion.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // Descending: a notice with push_time 9 comes before one with 5.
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

    /**
     * Same as noticeList but for Notice.DataBean, with a comparator that returns 0 on equal
     * push_time. Collections.sort is stable, so notices with equal times keep their query order:
     * 5, 9, 5 sorts to 9, 5, 5 with the two fives in their original order.
     */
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

                // Sorting in memory means the stored order is not changed.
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

    /**
     * Emits every stored Playlist. Several other methods here, such as getSyncDatas and
     * deleteSongsAtFavPlayList, seed the same two default rows when the table is empty, so
     * whichever runs first creates them.
     */
    @Override
    public Observable<List<Playlist>> playLists() {
        return Observable.create(new Observable.OnSubscribe<List<Playlist>>() {
            @Override
            public void call(Subscriber<? super List<Playlist>> subscriber) {
                List<Playlist> query_result = mLiteOrm.query(Playlist.class);
                // First use: create the default favorite and recently played lists
                if (query_result.isEmpty()) {
                    Playlist form_playlist = ItemFactory.createFavoriteItem(mContext);
                    mLiteOrm.save(form_playlist);
                    query_result.add(form_playlist);

                    form_playlist =
                            ItemFactory.createUnfavoriteItem(mContext);
                    mLiteOrm.save(form_playlist);
                    query_result.add(form_playlist);
                }
                subscriber.onNext(query_result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the whole LocalMusic table; without a DAO the stream only completes.
     */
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

    /**
     * Finds the device playlist named getMyString(385), the same name the scan methods use for the
     * playlist they fill with tracks. unique() throws if two rows share it. None found gives an
     * error; no DAO, completion only.
     */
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

    /**
     * Loads a playlist's tracks in two steps: collect musicId from its MusicJoinPlayList rows,
     * then fetch the LocalMusic rows with an IN query. Results follow the LocalMusic query order,
     * not link order, and an empty result gives an error. When the LocalMusic DAO is missing, the
     * stream neither emits nor completes.
     */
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
                    // All link rows for the playlist, in no guaranteed order.
                    List<MusicJoinPlayList> listJoin = musicJoinPlayListDao.queryBuilder()
                            .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlistId))
                            .list();
                    List<Long> listId = new ArrayList<>();
                    if (listJoin != null && listJoin.size() > 0) {
                        for (int i = 0; i < listJoin.size(); i++) {
                            listId.add(listJoin.get(i).getMusicId());
                        }
                    }
                    // Duplicate links collapse: join rows with music ids 4, 4 and 7 give listId
                    // [4, 4, 7] and return the two tracks 4 and 7.
                    listLocalMusic = localMusicDao.queryBuilder().where(LocalMusicDao.Properties.Id.in(listId)).list();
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

    /**
     * Emits the stored favorite for youtubeId, or null when it is not a favorite, which
     * subscribers can use as a membership test. unique() throws if the id is stored twice.
     */
    @Override
    public Observable<YtbFavVideo> queueFavYtbVideo(String youtubeId) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(Subscriber<? super YtbFavVideo> subscriber) {
                AbstractDao<YtbFavVideo, Long> abstractDao = DBManager.get().getYtbFavVideoDao();
                if (abstractDao != null) {
                    YtbFavVideo youtubeFav = abstractDao.queryBuilder().where(YtbFavVideoDao
                            .Properties.Youtubeid.eq(youtubeId)).unique();
                    // A null value is a normal result here, not an error.
                    subscriber.onNext(youtubeFav);
                } else {
                    subscriber.onError(new Exception(LanguageStringUtils
                            .myDecryptNB(new byte[]{}, new byte[]{})));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every stored favorite in query order, or an error without a DAO.
     */
    @Override
    public Observable<List<YtbFavVideo>> queueFavYtbVideos() {
        return Observable.create(new Observable.OnSubscribe<List<YtbFavVideo>>() {
            @Override
            public void call(Subscriber<? super List<YtbFavVideo>> subscriber) {
                AbstractDao<YtbFavVideo, Long> abstractDao = DBManager.get().getYtbFavVideoDao();
                if (abstractDao != null) {
                    org.greenrobot.greendao.query.QueryBuilder<YtbFavVideo> ytbFavVideoQueryBuilder = abstractDao.queryBuilder();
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

    /**
     * Records download files found on disk that have no DownloadVideoBean with the same address
     * yet, as finished downloads: status 8 (STATUS_SUCCESSFUL), renamed, progress 100, audio flag
     * by file type. It emits null once as a done signal; when the listing is null nothing is
     * emitted and the stream does not complete.
     */
    @Override
    public Observable<DownloadVideoBean> refreshData(final Context context) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {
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
                            DownloadVideoBean entity = null;
                            ArrayList<DownloadVideoBean> downloadItems = mLiteOrm.query(
                                    com.litesuits.orm.db.assit.QueryBuilder.create(DownloadVideoBean.class)
                                            .whereIn("address", list.get(i).getPath()));
                            // Matching is by exact path in the address column; a null result from
                            // LiteOrm also skips the file.
                            if (downloadItems != null && downloadItems.size() == 0) {
                                entity = new DownloadVideoBean();
                                entity.setAddress(list.get(i).getPath());
                                entity.setFileName(list.get(i).getName());
                                // The title gets the temporary suffix appended while fileName
                                // keeps the plain name.
                                entity.setTitle(list.get(i).getName() + Config.getSuffTemp());
                                if (Utility.getFileType(list.get(i).getAbsolutePath()) == Utility
                                        .FileType.VIDEO) {
                                    entity.setAudio(false);

                                } else {
                                    entity.setAudio(true);
                                }
                                // The last three characters of the name: a.mp4 gives mp4. Names
                                // shorter than three characters make substring throw.
                                String lastStr = list.get(i).getName().substring(list.get(i).getName()
                                        .length() - 3, list.get(i).getName().length());
                                entity.setVideoType(lastStr);
                                // 8 is the same finished status getDownloads uses to prune records
                                // whose file has gone.
                                entity.setDownStatus(8);
                                // Marked as renamed so getCurrentProgress never tries to strip a
                                // suffix from a file that already has its final name.
                                entity.setHasRenamed(true);
                                entity.setIsfree(false);
                                entity.setProgress(100);
                                // Three myDecryptNB strings map the extension to videoFormat 0, 1
                                // or 3; any other extension leaves the field at its default.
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
                    // null is the only value emitted; subscribers read the records through
                    // getDownloads afterwards.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Deletes a download record by object and again through a WhereBuilder with its id; the result
     * emitted reflects only the first delete. The system download and the file are not touched
     * here.
     */
    @Override
    public Observable<Boolean> removeDownVideo(final DownloadVideoBean videos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long result = mLiteOrm.delete(videos);
                long id = videos.getId();
                // The second delete runs whatever the first returned.
                mLiteOrm.delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{"" + id}));
                if (result > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Renames a device playlist by id without a duplicate-name check, unlike createPlayListDevice,
     * then emits all playlists and posts PLAYLIST_LOCAL_REFRESH. An unknown id gives an error; no
     * DAO, completion only.
     */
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
                        // Writes the loaded entity back with only the name changed.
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

    /**
     * Fetches an image through Glide at original size, with a URL made from a myDecryptNB prefix,
     * youtubeId and a myDecryptNB suffix, then copies Glide's cached file into dir2SaveImgCache
     * with copyFile and emits the copy when it exists.
     */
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
                    // get() blocks until Glide has the file in its disk cache, so the Observable
                    // has to be subscribed on a background thread.
                    File cacheFile = future.get();
                    copyFile(cacheFile.getAbsolutePath(), dir2SaveImgCache);
                    File file =
                            new File(dir2SaveImgCache + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    // copyFile swallows its errors, so this existence check is the only failure
                    // signal; the file name is the same kind of myDecryptNB name copyFile appends.
                    if (file.exists())
                        subscriber.onNext(file);
                    else
                        subscriber.onError(new Exception(LanguageStringUtils.myDecryptNB(new byte[]{},
                                new byte[]{})));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption and load failure both reach the subscriber as onError.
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
     * Same as saveImageToLocal but with a full image URL from the caller instead of one built from
     * an id.
     */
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

    /**
     * Replaces the bundle table with the given bundle, so a later getLocalPlayList reuses it as
     * its first stored row.
     */
    @Override
    public Observable<LocalSongBundle> saveLocalPlayList(final LocalSongBundle playList) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBundle>() {
            @Override
            public void call(Subscriber<? super LocalSongBundle> subscriber) {
                mLiteOrm.delete(LocalSongBundle.class);
                mLiteOrm.insert(playList);
                subscriber.onNext(playList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Scans device music with LocalMusicQuery, reports scan time and count through PointEvent,
     * records each track's parent directory as a Folder and stores the track with that folder id
     * in leaderId. If no playlist named getMyString(385) exists, one of type 1 is created and
     * linked to every stored track. Existing tracks are not cleared first, unlike scanLocalMusics.
     * Emits the whole LocalMusic table.
     */
    @Override
    public Observable<List<LocalMusic>> scanAndCreatePlayList(final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {
                AbstractDao<Folder, Long> folderDao = DBManager.get().getFolderDao();
                AbstractDao<LocalMusic, Long> localMusicDao = DBManager.get().getLocalMusicDao();
                long time = System.currentTimeMillis();
                List<LocalMusic> ss = LocalMusicQuery.queryLocalMusic(context);
                // Elapsed milliseconds; dividing by 1000 gives seconds, so 2350 ms is reported as
                // 2.35 through MyStringUtil.myFormat.
                double diff = (double) System.currentTimeMillis() - time;
                String timever = MyStringUtil.myFormat("", (diff / 1000));
                PointEvent.youngtrunes_local_scan_length(type, timever, ss == null ? 0 : ss.size());
                if (localMusicDao != null) {
                    for (int i = 0; i < ss.size(); i++) {
                        LocalMusic music = ss.get(i);
                        File file = new File(music.getLocalPath());
                        // Stays -1 when the file does not exist or no folder row is found, and
                        // that -1 is what the track stores as leaderId.
                        long idFolder = -1;
                        if (file.exists()) {
                            String parentPath = file.getParent();
                            Folder folder = new Folder();
                            folder.setPath(parentPath);
                            folder.setName(file.getParentFile().getName());
                            // The folder id is read back by path with unique(), which relies on
                            // the folder table holding at most one row per path.
                            folderDao.insertOrReplaceInTx(folder);
                            Folder folder1 = folderDao.queryBuilder().where(FolderDao.Properties.Path.eq
                                    (parentPath)).unique();
                            if (folder1 != null) {
                                idFolder = folder1.getId();
                            }
                        }
                        // Tracks with an empty path are not stored; others are written with
                        // insertOrReplace, which keeps the folder id current.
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
                    // Read after the loop so the list holds every stored track, old and new.
                    List<LocalMusic> list =
                            localMusicDao.queryBuilder().build().list();

                    AbstractDao<LocalPlayList, Long> localPlayListDao = DBManager.get().getLocalPlayListDao();
                    AbstractDao<LocalMusic, Long> mLocalMusicDao = DBManager.get().getLocalMusicDao();
                    String playListName = LanguageStringUtils.newInstance().getMyString(385);
                    // The default playlist is only created here, never refilled; when it already
                    // exists, newly scanned tracks are not linked to it by this method.
                    if (localPlayListDao != null && playListName != null) {
                        long countAllMusicPlayList = localPlayListDao.queryBuilder().where(LocalPlayListDao
                                .Properties.Name.eq
                                (playListName)).count();
                        if (countAllMusicPlayList <= 0) { // no "all music" list yet, push all music to it
                            LocalPlayList allPlayList = new LocalPlayList();
                            allPlayList.setName(playListName);
                            allPlayList.setType(1);
                            // Set on the entity in memory; the join rows below are what link the
                            // tracks in the database.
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
                                        // The id of the freshly created default playlist, used in
                                        // every join row below.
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
                                                    // No stored row for this path, so the track is
                                                    // linked with whatever id it holds.
                                                    songDBExist = -1;
                                                }
                                            }
                                            if (songDBExist <= 0) {
                                                MusicJoinPlayList join = new MusicJoinPlayList(null, IdPlaylist, list
                                                        .get(j).getId());
                                                listSongJoin.add(join);
                                            }
                                        }
                                        // All links to the new default playlist go in one
                                        // transaction.
                                        musicJoinPlayListDao.insertInTx(listSongJoin);
                                    }
                                }
                                // Posted only when the default playlist was newly created.
                                RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                            } else {
                                subscriber.onError(new Exception(LanguageStringUtils
                                        .myDecryptNB(new byte[]{}, new byte[]{})));
                            }
                        }
                    }
                    // Emits the whole track table read after the scan.
                    subscriber.onNext(list);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the stored folders when the greenDAO query returns a list. Otherwise it scans device
     * music, stores folders and tracks as scanAndCreatePlayList does but with insertInTx, creates
     * and fills the getMyString(385) playlist if missing, and emits the folders read back, or an
     * error when that read yields null.
     */
    @Override
    public Observable<List<Folder>> scanFolders(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<Folder>>() {
            @Override
            public void call(Subscriber<? super List<Folder>> subscriber) {
                FolderDao mFolderDao = DBManager.get().getFolderDao();
                if (mFolderDao != null) {
                    org.greenrobot.greendao.query.QueryBuilder<Folder> qbFolder = mFolderDao.queryBuilder();
                    List<Folder> mFolderList = qbFolder.list();
                    if (mFolderList != null) {
                        subscriber.onNext(mFolderList);
                    } else {
                        // Same device query as the other scan methods; the scan runs only on the
                        // branch where no folder list came back.
                        List<LocalMusic> localMusics = LocalMusicQuery.queryLocalMusic(context);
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
                                        // insertInTx in both branches, so the track is inserted
                                        // either way.
                                        mLocalMusicDao.insertInTx(localMusic);
                                    } else {
                                        localMusic.setLeaderId(folderId);
                                        mLocalMusicDao.insertInTx(localMusic);

                                    }
                                }
                            }

                            // Read after the loop so linking below covers every stored track.
                            List<LocalMusic> localMusicList = mLocalMusicDao.queryBuilder().build().list();
                            LocalPlayListDao mLocalPlayListDao = DBManager.get().getLocalPlayListDao();

                            org.greenrobot.greendao.query.QueryBuilder<LocalPlayList> qb;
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
                                                        org.greenrobot.greendao.query.QueryBuilder<MusicJoinPlayList> qbaList = daoJoin.queryBuilder();
                                                        isCollect = qbaList.where(
                                                                MusicJoinPlayListDao.Properties.PlayylistId.eq(playlists.get(0).getId()),
                                                                MusicJoinPlayListDao.Properties.MusicId.eq(localMusicList.get(i).getId())).count();

                                                    } else {
                                                        LocalMusic music = musicDao.queryBuilder()
                                                                .where(LocalMusicDao.Properties.LocalPath.eq(localMusicList.get(i).getLocalPath()))
                                                                .unique();
                                                        if (music != null && music.getId() != null) {
                                                            org.greenrobot.greendao.query.QueryBuilder<MusicJoinPlayList> qbaList = daoJoin.queryBuilder();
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
                        // Read again after the scan so new folders are included.
                        List<Folder> mFolderList1 = mFolderDao.queryBuilder().list();
                        if (mFolderList1 != null) {
                            subscriber.onNext(mFolderList1);
                        } else {
                            // getMyString(504) message when the folder read returns null.
                            subscriber.onError(new Exception(LanguageStringUtils.newInstance().getMyString(504)));
                        }

                    }
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Rebuilds the track table from a fresh device scan: all LocalMusic rows are deleted, scanned
     * tracks with a non-empty, not yet inserted path are stored, and the getMyString(385) playlist
     * has its links cleared and relinked to every stored track. Folder ids are not set here. Any
     * failure while relinking, such as no playlist of that name, is caught and ignored, and the
     * track list is still emitted.
     */
    @Override
    public Observable<List<LocalMusic>> scanLocalMusics(final int type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<LocalMusic>>() {
            @Override
            public void call(Subscriber<? super List<LocalMusic>> subscriber) {


                long start = System.currentTimeMillis();
                List<LocalMusic> localMusics = LocalMusicQuery.queryLocalMusic(context);
                // Dividing by 1000.0 keeps fractions: 2350 ms gives 2.35 seconds.
                double sec = (System.currentTimeMillis() - start) / 1000.0;
                PointEvent.youngtrunes_local_scan_length(type,MyStringUtil.myFormat("", sec), localMusics==null?0:localMusics.size());
                LocalMusicDao mLocalMusicDao = DBManager.get().getLocalMusicDao();
                if (mLocalMusicDao != null) {
                    // The table is emptied first, so the count check below only guards against the
                    // same path appearing twice in this one scan.
                    mLocalMusicDao.deleteAll();
                    for (int i = 0; i < localMusics.size(); i++) {
                        LocalMusic localMusic = localMusics.get(i);
                        // Null entries and empty paths are skipped.
                        if (localMusic != null && !TextUtils.isEmpty(localMusic.getLocalPath()) && mLocalMusicDao.queryBuilder()
                                .where(LocalMusicDao.Properties.LocalPath.eq(localMusic.getLocalPath())).count() <= 0) {
                            mLocalMusicDao.insertInTx(localMusic);
                        }
                    }
                    List<LocalMusic> localMusicList = mLocalMusicDao.queryBuilder().build().list();
                    try {
                        String playlistName = LanguageStringUtils.newInstance().getMyString(385);
                        // get(0) below throws when no playlist has the name; the catch at the end
                        // absorbs that and skips relinking.
                        List<LocalPlayList> playlists = DBManager.get().getLocalPlayListDao().queryBuilder()
                                .where(LocalPlayListDao.Properties.Name.eq(playlistName))
                                .list();

                        MusicJoinPlayListDao daoJoin = DBManager.get().getMusicJoinPlayListDao();
                        if (daoJoin != null) {
                            // executeDeleteWithoutDetachingEntities removes that playlist's links
                            // with one SQL delete and leaves greenDAO's cached entities as they
                            // are.
                            daoJoin.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playlists.get(0).getId())).buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        List<MusicJoinPlayList> mListSongAndList = new ArrayList<>();
                        long playlistId = playlists.get(0).getId();

                        // Every stored track is linked, so after this the default playlist mirrors
                        // the whole track table.
                        for (int i = 0; i < localMusicList.size(); i++) {
                            org.greenrobot.greendao.query.QueryBuilder<MusicJoinPlayList> qb = daoJoin.queryBuilder();
                            long isCollect = qb.where(
                                    MusicJoinPlayListDao.Properties.PlayylistId.eq(playlists.get(0).getId()),
                                    MusicJoinPlayListDao.Properties.MusicId.eq(localMusicList.get(i).getId())).count();
                            if (isCollect <= 0) {
                                // 把一个歌曲对象，和一个歌单对象，建立联系
                                MusicJoinPlayList temp = new MusicJoinPlayList(null, playlistId, localMusicList.get(i).getId());
                                mListSongAndList.add(temp);
                            }
                        }
                        // All new links in one transaction.
                        daoJoin.insertInTx(mListSongAndList);
                    } catch (Exception e) {

                    }

                    // Emitted even when relinking failed, since the catch swallows that failure.
                    subscriber.onNext(localMusicList);
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits true when any red point has haspoint true and its flag column, named by myDecryptNB,
     * equals isNet as text; false otherwise.
     */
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

    /**
     * Emits true when the query for this subscription's id returns any row, false otherwise.
     */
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

    /**
     * Emits the stored hasPoint of the first red point matching the given one, or false when none
     * matches or the argument is null. Local points match on pointname, playlist id and net flag;
     * network points on playlist id and net flag only.
     */
    @Override
    public Observable<Boolean> selectRedPoint(final RedPoint pointBean) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A null argument is answered with false instead of an error.
                if (pointBean == null) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPoint> list;
                // Local points are the ones written by this class, such as download and favorite,
                // so pointname is part of the key.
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
                    // Only the first match counts; rows after it are ignored.
                    subscriber.onNext(list.get(0).isHasPoint());
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });

    }

    /**
     * Stores or removes a radio favorite: when favoriting, stream is serialized to JSON into
     * streams, then saved with Replace; otherwise the item is deleted. Emits the item on a
     * positive result, an error otherwise.
     */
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
                    // GsonUtils.listToJson turns the stream list into text so it can be stored
                    // with the item.
                    fpl.streams = GsonUtils.listToJson(fpl.stream);
                    result = mLiteOrm.insert(fpl, ConflictAlgorithm.Replace);
                } else {
                    // Deletes by the item's key; a result of 0 means it was not stored and gives
                    // an error.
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


    /**
     * Favorites or unfavorites one song: the favorite playlist, or an in-memory fallback, gets the
     * song added at index 0 or removed, the song is stamped and saved, and the playlist saved with
     * Replace. On success a favorite red point with hasPoint equal to isFavorite is written in the
     * background and the song is emitted.
     */
    @Override
    public Observable<Song> setSongAsFavorite(final Song song, final boolean isFavorite) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(Subscriber<? super Song> subscriber) {


                List<Playlist> favPlaylist = mLiteOrm.query(com.litesuits.orm.db.assit.QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));

                // The fallback favorite item is saved by the Replace insert of favList below.
                if (favPlaylist.isEmpty()) {
                    favPlaylist.add(ItemFactory.createFavoriteItem(mContext));
                }

                Playlist favList = favPlaylist.get(0);
                // The song's own flag is set before it is added or removed, so both rows agree.
                song.favorite = isFavorite;
                favList.updatedAt = new Date();
                if (isFavorite) {
                    favList.addSong(song, 0);
                } else {
                    favList.removeSong(song);
                }
                // For type 1 songs album_name is rebuilt from two myDecryptNB strings around the
                // youtube id.
                if (song.getType() == 1) {
                    song.setAlbum_name(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + song.getYoutube_id() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                }
                song.updatedAt = new Date();
                // The song row is written first and its result is not checked; only the playlist
                // write decides success.
                mLiteOrm.insert(song, ConflictAlgorithm.Replace);
                long result = mLiteOrm.insert(favList, ConflictAlgorithm.Replace);
                if (result > 0) {
                    RedPoint redPoint = new RedPoint();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");
                    // The badge follows the action: true after favoriting, false after
                    // unfavoriting.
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

    /**
     * Stamps updatedAt and updates with Abort, then emits the playlist in both outcomes.
     */
    @Override
    public Observable<Playlist> update(final Playlist playList) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {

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

    /**
     * Replace update; an error is sent when no row was changed.
     */
    @Override
    public Observable<DownloadVideoBean> updateDownVideo(final DownloadVideoBean videos) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideoBean>() {
            @Override
            public void call(Subscriber<? super DownloadVideoBean> subscriber) {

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

    /**
     * Renames one LocalMusic by id and emits the whole table. The id must exist: unique() returns
     * null for an unknown id and setName would then throw. A null name or missing DAO only
     * completes.
     */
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


    /**
     * Fresh lastModify, Abort update; an error when no row changed.
     */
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

    /**
     * Fresh lastModify and Abort update; the playlist is emitted in both outcomes.
     */
    @Override
    public Observable<LocalPlaylist> updateLocalSongNew(final LocalPlaylist localSongNew) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(Subscriber<? super LocalPlaylist> subscriber) {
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

    /**
     * Fresh updatedAt and Abort update; the subscription is emitted in both outcomes.
     */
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

    /**
     * Emits stored widget items, or null when there are none, matching noticeList's empty case.
     */
    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> widgetList() {
        return Observable.create(new Observable.OnSubscribe<List<SearchMovieBean.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<SearchMovieBean.SearchMovieDetailBean2>> subscriber) {
                final List<SearchMovieBean.SearchMovieDetailBean2>   widgetLists= mLiteOrm.query(SearchMovieBean.SearchMovieDetailBean2.class);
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
        // Inserts the whole list with one LiteOrm call and emits it when the returned count is
        // positive; this overload sets no lastModify, unlike the single-item one.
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

    /**
     * Deletes each given NoticeResponse.DataBean and only completes; nothing is emitted.
     */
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

    /**
     * Deletes each given Notice.DataBean and only completes; nothing is emitted.
     */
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

    /**
     * Finds the first stored YtbPlayList whose playlistId equals playListId by a linear scan,
     * deletes it and emits the remaining lists. No match, or a null id, completes with no value.
     */
    @Override
    public Observable<List<YtbPlayList>> deleteYtbPlayList(final String playListId) {
      return   Observable.create(new Observable.OnSubscribe<List<YtbPlayList>>() {
            @Override
            public void call(Subscriber<? super List<YtbPlayList>> subscriber) {
                YtbPlayList playList = null;
                ArrayList<YtbPlayList> allPlayList = (ArrayList<YtbPlayList>) mLiteOrm.query(YtbPlayList.class);
                // Full table read; matching on playlistId is done in memory.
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

    /**
     * The YtbVideoBean.DataBean overload of insertFavYtbVideos, with the same steps: upsert, read
     * back by youtube id, background column_fav_video red point, then emit.
     */
    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(final YtbVideoBean.DataBean dataBean) {
        return Observable.create(new Observable.OnSubscribe<YtbFavVideo>() {
            @Override
            public void call(final Subscriber<? super YtbFavVideo> observableEmitter) {
               AbstractDao<YtbFavVideo, ?> ytbFavVideoDao = DBManager.get().getYtbFavVideoDao();
                if (dataBean != null && ytbFavVideoDao != null) {
                    ytbFavVideoDao.insertOrReplaceInTx(new YtbFavVideo(null,dataBean.getName(),dataBean.getCover(),dataBean.getBrowser_count(),
                            dataBean.getCategory(),dataBean.getYoutube_id(),dataBean.getVideo_id(),null));
                    // unique() throws if the youtube id is stored more than once.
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

    /**
     * Merges the stored notices with noticeLists in memory, nothing is written, and emits them
     * sorted by push_time, latest first. A notice present in both sources appears twice. Null when
     * both are empty.
     */
    @Override
    public Observable<List<Notice.DataBean>> noticeListNew(final List<Notice.DataBean> noticeLists) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {
                // The list returned by the query is extended in place with the caller's notices.
                final List<Notice.DataBean> data =  mLiteOrm.query(Notice.DataBean.class);
                if (data != null) {
                    data.addAll(noticeLists);
                }
                if (data.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                // Ties return 0, and the stable sort keeps stored notices ahead of the added ones
                // with the same time.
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


    /**
     * Looks up the red point by pointname and the net flag only, in both branches, ignoring
     * playlist id unlike the one-argument overload; emits the first match's hasPoint or false.
     */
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

    /**
     * Favorites or unfavorites every song of playList in the stored favorite playlist, stamps
     * updatedfavouriteAt on each, saves the favorite playlist with Replace and writes a favorite
     * red point. Individual song rows are not saved here, unlike the Song overload.
     */
    @Override
    public Observable<Playlist> setSongAsFavorite(final Playlist playList, final boolean favorite) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(Subscriber<? super Playlist> subscriber) {
                final List<Playlist> playLists = mLiteOrm.query(QueryBuilder.create(Playlist.class).whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    playLists.add(ItemFactory.createFavoriteItem(mContext));
                }
                final Playlist favoritePlayList = playLists.get(0);
                // A null or empty playlist skips the loop but still saves the favorite playlist
                // and sets the badge.
                if (playList != null && playList.songs != null && playList.songs.size() > 0) {
                    List<Song> songs = playList.songs;
                    for (int i = 0; i < songs.size(); i++) {
                        Song song = songs.get(i);
                        song.favorite = favorite;
                        // updatedfavouriteAt is stamped here, not updatedAt, so the sorts on
                        // updatedAt elsewhere are unaffected.
                        song.updatedfavouriteAt = new Date();
                        if (favorite) {
                            favoritePlayList.addSong(song, 0);
                        } else {
                            favoritePlayList.removeSong(song);
                        }
                    }
                }
                // The favorite playlist is stamped and written even when playList had no songs.
                favoritePlayList.updatedAt = new Date();
                // Replace stores a fallback favorite playlist for the first time or overwrites the
                // stored one.
                final long id = mLiteOrm.insert(favoritePlayList,ConflictAlgorithm.Replace);
                if (id > 0) {

                    RedPoint redPoint=new RedPoint();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");

                        // The badge follows the action: true after favoriting, false after
                        // unfavoriting.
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

    /**
     * Stamps updatedAt and updates with LiteOrm's default conflict handling; zero updated rows
     * gives an error.
     */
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

    /**
     * Sets unread to 1 before the update; clearNoticesUnreadNew writes 0 to the same field.
     */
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
    public List<Playlist> cachedPlayLists() {
        return null;
    }

    @Override
    public Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateWidget(List<SearchMovieBean.SearchMovieDetailBean2> dataBeans) {
        return null;
    }

    /**
     * Sets unread and commentReadStatus to 1 on each given notice, writes each with Replace, then
     * emits all stored notices.
     */
    @Override
    public Observable<List<Notice.DataBean>> updateNoticeNew(final List<Notice.DataBean> mSong) {
        return Observable.create(new Observable.OnSubscribe<List<Notice.DataBean>>() {
            @Override
            public void call(Subscriber<? super List<Notice.DataBean>> subscriber) {

                for (Notice.DataBean dataBean : mSong) {
                      dataBean.setUnread(1);
                    dataBean.setCommentReadStatus(1);
                    // One write per notice; Replace overwrites the stored row with the same key.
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

    /**
     * Sets only commentReadStatus to 1 on each given notice, leaving unread as it is, then writes
     * and emits like updateNoticeNew.
     */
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
