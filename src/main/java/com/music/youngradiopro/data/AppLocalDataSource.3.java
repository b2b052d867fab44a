package com.music.youngradiopro.data;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.FileGroup;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.MovieSearchResult;
import com.music.youngradiopro.receiver.RedPointReceiver;
import com.music.youngradiopro.ui.notifications.NotificationUtils;
import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.Utility;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppLocalDataSource implements AppContract{

    private LiteOrm mLiteOrm;
    private Context mContext;

    @Override
    public Observable<List<Song>> deleteSongsAtFavList(final List<Song> songs)
    {
        return  Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<PlayList> playListFav = mLiteOrm.query(QueryBuilder.create(PlayList.class).whereEquals("favorite",String.valueOf(true)));

                if (playListFav.isEmpty()) {
                    PlayList favoriteList = DBUtils.generateFavoritePlayList(mContext);
                    playListFav.add(favoriteList);
                }
                PlayList favList = playListFav.get(0);
                favList.updatedAt = new Date();

                for (int i = 0; i < songs.size(); i++) {
                    favList.removeSong(songs.get(i));
                }
                long count = mLiteOrm.insert(favList, ConflictAlgorithm.Replace);

                List<PlayList> playList = mLiteOrm.query(QueryBuilder.create(PlayList.class)
                        .whereEquals("favorite", String.valueOf(true)));

                if (playList.isEmpty())
                {
                    PlayList favoriteList = DBUtils.generateFavoritePlayList(mContext);
                    playList.add(favoriteList);
                }

                PlayList favoritePlayList1 = playList.get(0);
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

    @Override
    public Observable<List<Song>> deleteSongsAtFavPlayList(final List<Song> liked, final String albumId)
    {
        return  Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<PlayList> array_playlist = mLiteOrm.query(PlayList.class);
                if (array_playlist.isEmpty()) {
                    PlayList recentlyList = DBUtils.generateFavoritePlayList(mContext);
                    mLiteOrm.save(recentlyList);
                    array_playlist.add(recentlyList);

                    PlayList recentlyList2 = DBUtils.generatePlayRecently(mContext);
                    mLiteOrm.save(recentlyList2);
                    array_playlist.add(recentlyList2);
                }

                Collections.sort(array_playlist.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        return lhs.updatedAt.after(rhs.updatedAt) ? -1 : 1;
                    }
                });

                for (int i = 0; i < array_playlist.size(); i++)
                {
                    if (array_playlist.get(i).albumId != null && array_playlist.get(i).albumId.equals(albumId)
                            && array_playlist.get(i).songs.containsAll(liked)) {
                        array_playlist.get(i).songs.removeAll(liked);
                        mLiteOrm.update(array_playlist.get(i), ConflictAlgorithm.Replace);
                        break;
                    }
                }
                List<PlayList> list = mLiteOrm.query(PlayList.class);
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

    @Override
    public Observable<List<Song>> deleteSongsAtSelfCreateList(final List<Song> liked, final String playListName)
    {
        return  Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                List<PlayList> array_playlist = mLiteOrm.query(PlayList.class);
                if (array_playlist.isEmpty()) {
                    PlayList recentlyList = DBUtils.generateFavoritePlayList(mContext);
                    mLiteOrm.save(recentlyList);
                    array_playlist.add(recentlyList);

                    PlayList recentlyList2 = DBUtils.generatePlayRecently(mContext);
                    mLiteOrm.save(recentlyList2);
                    array_playlist.add(recentlyList2);
                }
                Collections.sort(array_playlist.get(0).songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song lhs, Song rhs) {
                        return lhs.updatedAt.after(rhs.updatedAt) ? -1 : 1;
                    }
                });
                for (int i = 0; i < array_playlist.size(); i++) {
                    if (array_playlist.get(i).albumId == null && array_playlist.get(i).name != null && array_playlist.get(i).name.equals(playListName)) {
                        List<Song> songs = array_playlist.get(i).songs;
                        if (songs.containsAll(liked)) {
                            songs.removeAll(liked);
                        }
                        array_playlist.get(i).songs = songs;
                        mLiteOrm.update(array_playlist.get(i), ConflictAlgorithm.Replace);
                        break;
                    }
                }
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


    @Override
    public Observable<List<MovieSearchResult.SearchMovieDetailBean2>> deleteWidget(final List<MovieSearchResult.SearchMovieDetailBean2> playList) {
        return  Observable.create(new Observable.OnSubscribe<List<MovieSearchResult.SearchMovieDetailBean2>>() {
            @Override
            public void call(Subscriber<? super List<MovieSearchResult.SearchMovieDetailBean2>> subscriber) {
                if (playList != null && playList.size()>0) {
                    for (int i = 0;i < playList.size();i++)
                        mLiteOrm.delete((Object) playList.get(i));
                }
                subscriber.onCompleted();
            }
        });
    }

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

    @Override
    public Observable<List<FileGroup>> filterDownFiles(final Context context, final List<File> files)
    {
        return  Observable.create(new Observable.OnSubscribe<List<FileGroup>>() {
            @Override
            public void call(Subscriber<? super List<FileGroup>> subscriber) {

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
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videoFiles.add(files.get(i));
                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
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
                podcastsGroup.setName(LanguageStringUtils.newInstance().getMyString(607));

                if (files != null) {
                    for (int i = 0; i < files.size(); i++)
                    {
                        if (files.get(i) != null)
                        {
                            if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.VIDEO) {
                                videoFiles.add(files.get(i));

                            } else if (Utility.getFileType(files.get(i).getName()) == Utility.FileType.MUSIC) {
                                if (files.get(i).getPath().indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) == -1) {
                                    audioFiles.add(files.get(i));
                                } else {
                                    podcastsFiles.add(files.get(i));
                                }
                            }
                        }
                    }
                }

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

    @Override
    public Observable<List<Long>> getAllRemoveIds()
    {
        return  Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                ArrayList<DownloadItem> downloadingList = mLiteOrm.query(DownloadItem.class);
                List<Long> removeIds = null;
                if (downloadingList != null) {
                    removeIds  = new ArrayList<>();
                    for (int i = 0;i < downloadingList.size();i++) {
                        removeIds.add(downloadingList.get(i).getDownTagId());
                    }
                }
                subscriber.onNext(removeIds);
                subscriber.onCompleted();
            }
        });
    }

    String path;
    @Override
    public Observable<DownloadItem> getCurrentProgress(final Context context, final DownloadItem downingBean)
    {
        return  Observable.create(new Observable.OnSubscribe<DownloadItem>() {
            @Override
            public void call(Subscriber<? super DownloadItem> subscriber) {

                synchronized (this){
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    int status = 0;
                    long id = downingBean.getDownTagId();
                    try {
                        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                        if (cursor != null && cursor.moveToFirst()) {
                            //状态所在的列索引
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            status = cursor.getInt(columnIndex);
                            downingBean.setDownStatus(status);
                            String title =cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                            downingBean.setTitle(title);
                            String address =cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                            int byteOfDowned = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            downingBean.setByte_downed(byteOfDowned);
                            int byteTotals = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            downingBean.setBytes_total(byteTotals);
                            int progress = new Double(1.0*byteOfDowned*100/byteTotals).intValue();
                            downingBean.setProgress(progress);
                            downingBean.setRead(true);
                            if (downingBean.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL && !downingBean.isHasRenamed()) {
                                if (address == null) {
                                    return;
                                }
                                Uri uri = Uri.parse(address);
                                path = uri.getPath();
                                File download=new File(path);

                                boolean isSuffTemp = (download.getName().endsWith(Config.getSuffTemp()));

                                // Strip the temporary suffix; if the target name is taken, insert a timestamp
                                if (isSuffTemp) {
                                    String sufftemp = Config.getSuffTemp();
                                    String temp = path.substring(0,path.length()-sufftemp.length());
                                    downingBean.setAddress(temp);

                                    File file = new File(temp);
                                    if (file.exists()) {
                                        int i= temp.lastIndexOf(".");
                                        String s1 = temp.substring(0,i);
                                        String s2 = temp.substring(i,temp.length());
                                        temp = s1 + System.currentTimeMillis() + s2;
                                    }

                                    File dest=new File(temp);

                                    download.renameTo(dest);

                                    downingBean.setHasRenamed(true);

                                    path = dest.getAbsolutePath();
                                }

                                final String fileName = downingBean.fileName.replace(Config.getSuffTemp(),"");

                                final RedPoint redPoint = new RedPoint();
                                redPoint.setPlaylistId("download");
                                redPoint.setPointName("download");
                                redPoint.setHasPoint(true);
                                redPoint.setNet(false);
                                int suffixIndex = fileName.lastIndexOf(".");
                                final String suffix = fileName.substring(suffixIndex+1,fileName.length()).toUpperCase();
                                final int vipstate = ShareUtils.isTimeVip() ? 3 : ( ShareUtils.isBuyVip() ? 1 : (downingBean.isIsfree()? 5 : 4) );

                                AppRepository.getInstance().insertOrUpdate(redPoint).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<RedPoint>() {
                                            @Override
                                            public void onCompleted() {
                                                PointEvent.youngtunes_download_finished(downingBean.getYoutubeId()+"",LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), FileUtils.getFileSizeFormat(App.getInstance(),downingBean.getBytes_total()),downingBean.isAudio()?1:2,suffix,vipstate);
                                                NotificationUtils.getInstance(context).showComplateNotifyMain(fileName,downingBean.getId(),path);
                                                RxBus.getInstance().post("RX_RED_POINT");
                                                mContext.sendBroadcast(new Intent(RedPointReceiver.RED_POINT));
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                String msg = e.getMessage();
                                                PointEvent.youngtunes_download_finished(downingBean.getYoutubeId()+"",LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})+msg, FileUtils.getFileSizeFormat(App.getInstance(),downingBean.getBytes_total()),downingBean.isAudio()?1:2,suffix,vipstate);
                                            }

                                            @Override
                                            public void onNext(RedPoint redPoint) {
                                            }
                                        });
                            }
                        }
                        cursor.close();
                    }
                    catch (Exception e)
                    {
                        PointEvent.youngtunes_download_finished(downingBean.getYoutubeId()+"",LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})+e.getMessage(), FileUtils.getFileSizeFormat(App.getInstance(),downingBean.getBytes_total()),downingBean.isAudio()?1:2,"",0);
                        e.printStackTrace();
                    }
                    mLiteOrm.update(downingBean, ConflictAlgorithm.Replace);
                    subscriber.onNext(downingBean);
                }
                subscriber.onCompleted();
            }
        });
    }
}
