/*
 * Keeps a download queue of DownloadVideoBean rows in the LiteOrm table and resolves their stream
 * URLs one at a time. Callers add rows with type 1. A Handler on the main looper then passes the
 * first queued row to YouToBeParser, which checks isopen and nowNum and resolves the stream with
 * the NewPipe extractor. On failure it falls back to a share API and then to the XCD path, a page
 * fetch followed by two server substitution calls. Each success hands a StreamInfo to
 * DownStreamUtils and posts message 0; each final failure marks the row type 5. The class also
 * rebuilds table rows from files already on disk, and it announces changes on RxBus, EventBus and
 * local broadcasts.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.ParseResultBean;
import com.music.youngradiopro.data.bean.ShareResponse;
import com.music.youngradiopro.data.bean.TvEpisodeBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.downservice.DownloadFileThread;
import com.music.youngradiopro.downservice.DownloadThreadManager;
import com.music.youngradiopro.downservice.movieservice.MovieTVSeriesUtils;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdInterstitialTool;
import com.music.youngradiopro.mvc.common.ApiExpListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.newplayer.NewPipeDownloader;
import com.music.youngradiopro.newplayer.UrlConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.shapps.mintubeapp.utils.RxBus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.DeliveryMethod;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * Singleton obtained through newInstance(). Its gating fields are shared by the callers, the
 * main-looper handler and the network callbacks.
 */
public class AddDataUtils {
    private static AddDataUtils instance = null;
    private Context context;
    /**
     * Runs on the main looper. Message 0 resolves the first row with type 1. Message 2 resolves
     * the row carried in obj without the queue check. Message 3 resolves again every row still at
     * type 2. Message 1 carries an error text.
     */
    private Handler mhandle;
    /**
     * Upper bound for nowNum: YouToBeParser refuses to start once nowNum is above it, so with 1
     * only one queued resolution may run until ResetStartNum lowers nowNum again.
     */
    private final int MaxNum = 1;
    /**
     * Starts at 1 and YouToBeParser raises it to 2 on each accepted start. ResetStartNum sets it
     * back to 1 only when no row is at type 2 and no unfinished row has downStatus 2.
     */
    public int nowNum = 1;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Holds the most recent Rx subscription. Every parser call overwrites it, so only the last
     * started resolution is referenced here.
     */
    private Disposable currentWorker;
    /**
     * Gate for YouToBeParser. It is cleared when a resolution starts and set again on extractor
     * success, in sendError, when a share link is found, and when ServiceOneListener gets a
     * first-stage reply. It is package-private so that ServiceOneListener can write it.
     */
    boolean isopen;

    private AddDataUtils() {
        context = UiUtils.getContext();
        mhandle = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                        // Only the first row with type 1 is taken, and the break keeps it to one
                        // start per message. YouToBeParser's own gate can still turn that start
                        // away.
                        DataBase dataBase = LiteOrmHelper.getInstance ();
                        ArrayList<DownloadVideoBean> downloadItems2 = dataBase.query ( DownloadVideoBean.class );

                        for (int i = 0; i < downloadItems2.size (); i++) {
                            DownloadVideoBean downloadItem = downloadItems2.get ( i );
                            if (downloadItem.type == 1) {
                                YouToBeParser(downloadItem);
                                break;
                            }
                        }
                        break;

                    case 1: {

                        if(context==null){
                            return;
                        }
                        String info = (String) msg.obj;
                        break;
                    }
                    case 2:
                        // Sent by startOneDownLoad. It goes through YouToBeParser2, which skips
                        // the isopen and nowNum checks.
                        DownloadVideoBean mdownloadItem = (DownloadVideoBean) msg.obj;
                        YouToBeParser2(mdownloadItem);
                        break;
                    case 3:
                        // Sent by startMainAllDownload. Every row still at type 2 (resolution
                        // started but not finished) is resolved again, one YouToBeParser3 call
                        // each, with no break.
                        DataBase dataBase3 = LiteOrmHelper.getInstance ();
                        ArrayList<DownloadVideoBean> downloadItems3 = dataBase3.query ( DownloadVideoBean.class );

                        for (int i = 0; i < downloadItems3.size (); i++) {
                            DownloadVideoBean downloadItem3 = downloadItems3.get ( i );
                            if (downloadItem3.type == 2) {
                                YouToBeParser3(downloadItem3);
                            }
                        }
                        break;
                }
            }
        };
        // The gate starts open so that the first queued row can be resolved.
        isopen = true;
    }

    /**
     * Creates the singleton on the first call. The second null check inside the lock keeps two
     * racing callers from both building it.
     */
    public static AddDataUtils newInstance() {
        // 双重校验锁
        if (instance == null) {
            synchronized (AddDataUtils.class) {
                if (instance == null) {
                    instance = new AddDataUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Called once a rebuild from files on disk has finished.
     */
    public interface OnCallbackListener {

        void onSuccess();
    }

    /**
     * 刷新所有V centen
     */
    public void refershDownVideoBeanDb(Context context, OnCallbackListener onCallbackListener) {
        // Falls back to the application context when none is given.
        if (context == null) {
            context = App.getInstance ();
        }
        List<File> list = FileUtils.getDownLoadFiles ( context );
        // Locks the returned list itself while iterating over it.
        synchronized (list) {
            for (int i = 0; i < list.size (); i++) {
                // Null entries and empty files are skipped. The flag write at the end of the loop
                // comes after this continue, so a skipped last entry leaves LOCAL_OR_SQLITE unset.
                if(list.get ( i )==null||list.get ( i ).length ()==0){
                    continue;
                }
                // Looks up rows whose address equals this file's path. A row is built and written
                // whenever the query result is non-null, and the insert uses
                // ConflictAlgorithm.Replace.
                ArrayList<DownloadVideoBean> aaa = (ArrayList<DownloadVideoBean>) LiteOrmHelper.getInstance ().query ( QueryBuilder.create ( DownloadVideoBean.class ).whereIn ( "address", list.get ( i ).getPath () ) );
                if (aaa != null) {
                    DownloadVideoBean downloadItem = new DownloadVideoBean ();
                    downloadItem.setAddress ( list.get ( i ).getPath () );
                    Utility.FileType fileType = null;
                    fileType = Utility.getFileType ( list.get ( i ).getAbsolutePath () );
                    // Anything Utility does not classify as VIDEO is recorded as audio.
                    if (fileType == Utility.FileType.VIDEO) {
                        downloadItem.setAudio ( false );
                    } else {
                        downloadItem.setAudio ( true );
                    }
                    // By default the path is the id, and the file name is both the name and the
                    // title. The split below may replace them.
                    downloadItem.setYoutubeId ( list.get ( i ).getPath () );
                    downloadItem.setFileName ( list.get ( i ).getName () );
                    downloadItem.setTitle ( list.get ( i ).getName () + Config.getSuffTemp () );
                    downloadItem.setType ( 6 );
                    if (!TextUtils.isEmpty ( list.get ( i ).getName () ) && list.get ( i ).getName ().contains ( "" )) {
                        int length = list.get ( i ).getName ().indexOf ( "" );

                        if (length > -1 && list.get ( i ).getName ().length () > length) {
                            String id = list.get ( i ).getName ().substring ( 0, length );
                            if (downloadItem.isAudio ()) {
                                downloadItem.setYoutubeId ( id + "" );
                            } else {
                                downloadItem.setYoutubeId ( id + "" );
                            }
                            // Moves four characters past the marker's start before the file name
                            // begins. The name is kept only when characters remain after that
                            // point.
                            length = length + 4;
                            if (list.get ( i ).getName ().length () > length) {
                                String fileName = list.get ( i ).getName ().substring ( length, list.get ( i ).getName ().length () );
                                downloadItem.setFileName ( fileName );
                                downloadItem.setTitle ( fileName + Config.getSuffTemp () );
                            }
                        }
                    }
                    // The last three characters of the name are taken as the extension; for
                    // example, 'clip.mp4' gives 'mp4'. The extension then picks videoFormat below.
                    String vType = list.get ( i ).getName ().substring ( list.get ( i ).getName ().length () - 3, list.get ( i ).getName ().length () );
                    downloadItem.setVideoType ( vType );
                    // A finished download is stored as downStatus 8 with progress 100, so rebuilt
                    // rows show as complete. Type 6 also keeps them out of the queue checks, which
                    // ignore type 6.
                    downloadItem.setDownStatus ( 8 );
                    downloadItem.setHasRenamed ( true );
                    downloadItem.setIsfree ( false );
                    downloadItem.setProgress ( 100 );
                    downloadItem.setDownUrl ( list.get ( i ).getPath () );
                    // The loop index is used as the tag id, so the tags depend on the order in
                    // which FileUtils returns the files.
                    downloadItem.setDownTagId ( i );
                    if (vType.equals ( "" )) {
                        downloadItem.videoFormat = 0;
                    } else if (vType.equals ( "" )) {
                        downloadItem.videoFormat = 1;
                    } else if (vType.equals ( "" )) {
                        downloadItem.videoFormat = 3;
                    }
                    // videofrom is chosen from the folder in the path. A path that matches none of
                    // the three checks keeps the bean's default value.
                    if (list.get ( i ).getPath ().contains ( LanguageStringUtils.myDecryptNB ( new byte[]{}, new byte[]{} ) )) {
                        downloadItem.setVideofrom ( 2 );
                    } else if (list.get ( i ).getPath ().contains ( "_Audio/" )) {
                        downloadItem.setVideofrom ( 0 );
                    } else if (list.get ( i ).getPath ().contains ( "_Video/" )) {
                        downloadItem.setVideofrom ( 0 );
                    }
                    LiteOrmHelper.getInstance ().insert ( downloadItem, ConflictAlgorithm.Replace );
                }
                // Records that the table was rebuilt from local files.
                if (i == list.size () - 1) {
                    SharedPreferencesUtil.setBoolean(App.getInstance(),Constants.LOCAL_OR_SQLITE,true);
                }
            }
            // This call is reached even when the list is empty.
            if (onCallbackListener != null) {
                onCallbackListener.onSuccess ();
            }
        }
    }

    public void refershDownMoviesBeanDb(Context context, OnCallbackListener onCallbackListener) {
        if (context == null) {
            context = App.getInstance ();
        }
        // The movie list may be null. In that case only the TV scan and the callback run.
        List<File> o = FileUtils.getDownLoadMoviesFiles ( context );
        if (o != null) {
            synchronized (o) {
                for (int i = 0; i < o.size (); i++) {
                    if(o.get ( i )==null|| o.get ( i ).length ()==0){
                        continue;
                    }
                    String name = o.get ( i ).getName ();
                    int index = - 1;
                    // Files without the marker in their name are skipped entirely.
                    index = o.get ( i ).getName ().indexOf (  LanguageStringUtils.myDecryptNB (  new byte[]{}, new byte[]{} ) );

                    if (index > - 1 && o.get ( i ).getName ().length () > index) {
                        String movieId = o.get ( i ).getName ().substring ( 0, index );
                        DownloadBean downloadItem = new DownloadBean ();
                        downloadItem.setAddress ( o.get ( i ).getPath () );
                        downloadItem.setMovie_id ( movieId );
                        String fileName = "";
                        // The file name starts seven characters after the marker's start. When
                        // nothing follows, the file name and title stay unset.
                        int fileNameIndex = index + 7;
                        if (o.get ( i ).getName ().length () > fileNameIndex) {
                            fileName = o.get ( i ).getName ().substring ( fileNameIndex, o.get ( i ).getName ().length () );
                            downloadItem.setFileName ( fileName );
                            downloadItem.setTitle ( fileName + Config.getSuffTemp () );
                        }
                        String vType = "";
                        downloadItem.setType ( 6 );
                        // The extension is the last three characters; for example, 'film.mkv'
                        // gives 'mkv'. Every movie row gets videoFormat 1 and videofrom 0 whatever
                        // the extension.
                        vType = name.substring ( name.length () - 3 );
                        downloadItem.setVideoType ( vType );
                        downloadItem.setDownStatus ( 8 );
                        downloadItem.setProgress ( 100 );
                        downloadItem.setDownUrl ( o.get ( i ).getPath () );
                        downloadItem.videoFormat = 1;
                        downloadItem.videofrom = 0;
                        LiteOrmHelper.getInstance ().insert ( downloadItem, ConflictAlgorithm.Replace );
                        // Unlike the video rebuild, this flag is written only when the last file
                        // also carries the marker.
                        if (i == o.size () - 1) {
                            SharedPreferencesUtil.setBoolean(App.getInstance(),Constants.LOCAL_OR_SQLITE,true);
                        }
                    }
                }
            }
        }


        // TV series are scanned after the movies, and the callback fires after both.
        getTVData(context);
        if (onCallbackListener != null) {
            onCallbackListener.onSuccess ();
        }
    }

    /**
     * TV 数据
     */
    private void getTVData(Context context) {
        // Each subdirectory of the public TV download folder is treated as one series. Plain files
        // at the top level are ignored.
        File file = new File ( Environment.getExternalStoragePublicDirectory ( Config.getDownloadTVPath ( context ) ).getAbsolutePath () );
        File[] fileDownloadTVs = file.listFiles ();

        if (fileDownloadTVs != null) {
            for (int i = 0; i < fileDownloadTVs.length; i++) {
                File ddd = fileDownloadTVs[i];
                // Reset for each series, so a poster path does not carry over from one series to
                // the next.
                String posterUlr = "";
                if (ddd.isDirectory ()) {
                    List<File> data = FileUtils.getDownLoadTVFiles ( ddd.getPath () );
                    if (data != null && data.size () > 0) {
                        synchronized (data) {
                            for (int i1 = 0; i1 < data.size (); i1++) {
                                File bb = data.get ( i1 );

                                // Splits the file name into parts. Both inserts below need exactly
                                // four parts, used as list id, episode id, series title and
                                // episode title.
                                List<String> info = MovieTVSeriesUtils.getInstance ().getFormatFromDB ( bb.getName () );

                                // Only the first file of a series writes the series row and sets
                                // the poster path, made by replacing the file name in its path
                                // with a fixed name. If that first file does not split into four
                                // parts, no series row is written and its episodes get an empty
                                // poster path.
                                if (i1 == 0 && info.size () == 4) {
                                    posterUlr = bb.getPath ().replace ( bb.getName (), LanguageStringUtils.myDecryptNB ( new byte[]{69, 46, 73, 58, 75, 62, 88, 51, 89, 113, 71, 47, 74}, new byte[]{} ) );
                                    DownloadBean downloadItems = new DownloadBean ();
                                    downloadItems.setMovie_id ( info.get ( 0 ) );
                                    downloadItems.videofrom = 2;
                                    downloadItems.downPosterUrl = posterUlr;
                                    downloadItems.setFileName ( info.get ( 2 ) );
                                    downloadItems.setTitle ( info.get ( 2 ) );
                                    downloadItems.type = 6;
                                    downloadItems.setDownStatus ( 8 );
                                    downloadItems.setAddress ( ddd.getPath () );
                                    LiteOrmHelper.getInstance ().insert ( downloadItems, ConflictAlgorithm.Replace );
                                }

                                // Episodes are recorded only for files larger than 100 * 1024 *
                                // 1024 = 104,857,600 bytes. Smaller files in the folder produce no
                                // episode row.
                                if (bb.length () > 100 * 1024 * 1024 && info.size () == 4) {
                                    TvEpisodeBean movieTvEpisodeBean = new TvEpisodeBean ();
                                    movieTvEpisodeBean.setList_id ( info.get ( 0 ) );
                                    movieTvEpisodeBean.setTvId ( info.get ( 1 ) );
                                    movieTvEpisodeBean.videofrom = 2;
                                    movieTvEpisodeBean.type = 6;
                                    movieTvEpisodeBean.downPosterUrl = posterUlr;
                                    movieTvEpisodeBean.local_address = bb.getPath ();
                                    if (bb.getName ().endsWith ( "" )) {
                                        movieTvEpisodeBean.setVideoType ( "" );
                                    } else {
                                        movieTvEpisodeBean.setVideoType ( "" );
                                    }
                                    movieTvEpisodeBean.setFileName ( info.get ( 3 ) );
                                    movieTvEpisodeBean.setTitle ( info.get ( 3 ) );
                                    movieTvEpisodeBean.setDownStatus ( 8 );
                                    movieTvEpisodeBean.listTitle = info.get ( 2 );
                                    LiteOrmHelper.getInstance ().insert ( movieTvEpisodeBean, ConflictAlgorithm.Replace );
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 添加下载任务并开始下载
     */
    public boolean addData(DownloadVideoBean downloadItem, Context context) {

        // The id must be non-empty. Any other input returns false without touching the table.
        if (downloadItem != null && downloadItem.getYoutubeId () != null && downloadItem.getYoutubeId ().length () >= 1) {
            //有效的下载地址
        } else {
            return false;
        }
        DataBase dataBase = LiteOrmHelper.getInstance ();
        // Reads the whole table and matches on the exact id string.
        ArrayList<DownloadVideoBean> downloadItems = dataBase.query ( DownloadVideoBean.class );
        if (downloadItems != null && downloadItems.size () > 0) {
            for (int i = 0; i < downloadItems.size (); i++) {
                DownloadVideoBean bb = downloadItems.get ( i );
                if (bb != null && bb.getYoutubeId () != null && bb.getYoutubeId ().equals ( downloadItem.getYoutubeId () )) {
                    // A matching row at type 0 is re-queued as type 1 and reported as added, but
                    // startAllDownload is not called on this path. A match at any other type
                    // counts as a duplicate and returns false with message 116.
                    if (bb.type == 0) {
                        bb.type = 1;
                        dataBase.update ( bb, ConflictAlgorithm.Replace );
                        ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
                        RxBus.getInstance ().post ( Constants.DOWN_POINT );
                        return true;
                    } else {
                        ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 116 ) );
                        return false;
                    }
                }
            }
        }
        // An interstitial ad may be shown first. The event is logged only when showAd reports that
        // the ad was shown.
        if(AdInterstitialTool.getInstance().showAd(context,null)){
            PointEvent.fullscreen_sh(4);
        }
        // Type 1 is the queued state that handler message 0 looks for.
        downloadItem.type = 1;
        DataHolder.getInstance().addTaskDownMap(downloadItem.getYoutubeId ());
        dataBase.insert ( downloadItem, ConflictAlgorithm.Replace );
        ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
        RxBus.getInstance ().post ( Constants.DOWN_POINT );
        LocalBroadcastHelper.send( AppConstant.ADDMUDATA);
        // Starts the queue: ResetStartNum runs first, then message 0 resolves the first type-1
        // row.
        startAllDownload();
        return true;
    }

    /**
     * 添加歌曲
     */
    public boolean addDataSong(DownloadVideoBean downloadItem, Context context) {

        // Handles duplicates as addData does, with three differences: a duplicate gives no toast,
        // a new song is not added to DataHolder, and no broadcast or startAllDownload follows. A
        // new song therefore waits until another call sends message 0.
        if (downloadItem != null && downloadItem.getYoutubeId () != null && downloadItem.getYoutubeId ().length () >= 1) {
            //有效的下载地址
        } else {
            return false;
        }
        DataBase dataBase = LiteOrmHelper.getInstance ();
        ArrayList<DownloadVideoBean> downloadItems = dataBase.query ( DownloadVideoBean.class );
        if (downloadItems != null && downloadItems.size () > 0) {
            // bool is never changed, so every id that was not found reaches the insert below.
            boolean bool = true;
            for (int i = 0; i < downloadItems.size (); i++) {
                DownloadVideoBean bb = downloadItems.get ( i );
                if (bb != null && bb.getYoutubeId () != null && bb.getYoutubeId ().equals ( downloadItem.getYoutubeId () )) {
                    if (bb.type == 0) {
                        bb.type = 1;
                        LiteOrmHelper.getInstance ().update ( bb, ConflictAlgorithm.Replace );

                        RxBus.getInstance ().post ( Constants.DOWN_POINT );
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            if (bool) {
                if(AdInterstitialTool.getInstance().showAd(context,null)){
                    PointEvent.fullscreen_sh(4);
                }
                downloadItem.type = 1;
                dataBase.insert ( downloadItem, ConflictAlgorithm.Replace );
                ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
                RxBus.getInstance ().post ( Constants.DOWN_POINT );
            }
        } else {
            if(AdInterstitialTool.getInstance().showAd(context,null)){
                PointEvent.fullscreen_sh(4);
            }
            downloadItem.type = 1;
            LiteOrmHelper.getInstance ().insert ( downloadItem, ConflictAlgorithm.Replace );
            ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
            RxBus.getInstance ().post ( Constants.DOWN_POINT );
        }
        return true;
    }

    /**
     * 添加视频
     */
    public boolean addDataVideo(DownloadVideoBean downloadItem, Context context) {

        // Works like addData, except that a duplicate shows message 94 and nothing starts the
        // queue here. The new row is resolved only when another call sends message 0.
        if (downloadItem != null && downloadItem.getYoutubeId () != null && downloadItem.getYoutubeId ().length () >= 1) {
            //有效的下载地址
        } else {
            return false;
        }
        DataBase dataBase = LiteOrmHelper.getInstance ();
        ArrayList<DownloadVideoBean> downloadItems = dataBase.query ( DownloadVideoBean.class );
        if (downloadItems != null && downloadItems.size () > 0) {
            boolean bool = true;
            for (int i = 0; i < downloadItems.size (); i++) {
                DownloadVideoBean bb = downloadItems.get ( i );
                if (bb != null && bb.getYoutubeId () != null && bb.getYoutubeId ().equals ( downloadItem.getYoutubeId () )) {
                    if (bb.type == 0) {
                        bb.type = 1;
                        LiteOrmHelper.getInstance ().update ( bb, ConflictAlgorithm.Replace );
                        ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
                        RxBus.getInstance ().post ( Constants.DOWN_POINT );

                        return true;
                    } else {
                        ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 94 ) );
                        return false;
                    }
                }
            }
            if (bool) {
                if(AdInterstitialTool.getInstance().showAd(context,null)){
                    PointEvent.fullscreen_sh(4);
                }
                downloadItem.type = 1;
                DataHolder.getInstance().addTaskDownMap(downloadItem.getYoutubeId ());
                dataBase.insert ( downloadItem, ConflictAlgorithm.Replace );
                ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
                RxBus.getInstance ().post ( Constants.DOWN_POINT );
            }
        } else {
            if(AdInterstitialTool.getInstance().showAd(context,null)){
                PointEvent.fullscreen_sh(4);
            }
            downloadItem.type = 1;
            DataHolder.getInstance().addTaskDownMap(downloadItem.getYoutubeId ());
            LiteOrmHelper.getInstance ().insert ( downloadItem, ConflictAlgorithm.Replace );
            ToastUtils.showToast ( UiUtils.getContext (), LanguageStringUtils.newInstance ().getMyString ( 126 ) );
            RxBus.getInstance ().post ( Constants.DOWN_POINT );
        }
        return true;
    }

    /**
     * 批量添加视频
     */
    public void addDataList(List<DownloadVideoBean> downloadItems, Context context) {

        // A null or empty list returns before anything is read.
        if (downloadItems != null && downloadItems.size () >= 1) {

        } else {
            return;
        }


        // downloadItems1 collects ids not yet in the table. downloadItems2 collects stored rows at
        // type 0 that are to be re-queued. haveNum counts the new items.
        List<DownloadVideoBean> downloadItems1 = new ArrayList<DownloadVideoBean> ();
        List<DownloadVideoBean> downloadItems2 = new ArrayList<DownloadVideoBean> ();
        DataBase liteOrm = LiteOrmHelper.getInstance ();
        ArrayList<DownloadVideoBean> downloadItems3 = liteOrm.query ( DownloadVideoBean.class );
        int haveNum = 0;

        if (downloadItems3 != null && downloadItems3.size () > 0) {
            for (int i = 0; i < downloadItems.size (); i++) {
                boolean bb = true;
                DownloadVideoBean bdownloadItem = downloadItems.get ( i );
                // Each incoming item is compared with every stored row. Any match marks it as
                // present, but only a stored row at type 0 is re-queued. Items in the batch are
                // not compared with each other.
                for (int j = 0; j < downloadItems3.size (); j++) {
                    DownloadVideoBean aa = downloadItems3.get ( j );
                    if (bdownloadItem != null && bdownloadItem.getYoutubeId () != null && aa != null && aa.getYoutubeId() != null&& aa.getYoutubeId().equals ( bdownloadItem.getYoutubeId () )) {
                        bb = false;
                        if (aa.type == 0) {
                            aa.type = 1;
                            downloadItems2.add ( aa );
                        }
                    }
                }
                if (bb) {
                    haveNum++;
                    bdownloadItem.type = 1;
                    downloadItems1.add ( bdownloadItem );
                }
            }
        } else {
            for (int i = 0; i < downloadItems.size (); i++) {
                DownloadVideoBean bb = downloadItems.get ( i );
                bb.type = 1;
                downloadItems1.add ( bb );
            }
            // With an empty table every item is new.
            haveNum=downloadItems1.size ();
        }

        if (downloadItems1.size () > 0) {
            List<DownloadVideoBean> finalDownloadItems = downloadItems1;
            // The insert and the update run on separate background threads. Each posts DOWN_POINT
            // and starts the queue when done, so the order between them is not fixed.
            ThreadUtil.runSubThread ( new Runnable() {
                @Override
                public void run() {
                    liteOrm.insert ( finalDownloadItems );
                    RxBus.getInstance ().post ( Constants.DOWN_POINT );
                    startAllDownload();
                }
            } );
        }

        if (downloadItems2.size () > 0) {

            List<DownloadVideoBean> finalDownloadItems1 = downloadItems2;
            ThreadUtil.runSubThread ( new Runnable() {
                @Override
                public void run() {
                    liteOrm.update ( finalDownloadItems1 );
                    RxBus.getInstance ().post ( Constants.DOWN_POINT );
                    startAllDownload();

                }
            } );
        }


        // Message 323 is filled with the new count and the rest. For example, 5 items of which 2
        // were already stored gives 3 and 2; the rest includes stored rows that were re-queued.
        String finalInfoStr = MyStringUtil.myFormat ( LanguageStringUtils.newInstance ().getMyString ( 323 ), Integer.valueOf ( haveNum ), Integer.valueOf ( downloadItems.size () - haveNum ) );
        ThreadUtil.runUIThread ( new Runnable() {
            @Override
            public void run() {
                if(AdInterstitialTool.getInstance().showAd(UiUtils.getContext(),null)){
                    PointEvent.fullscreen_sh(4);
                }

                ToastUtils.showToast ( UiUtils.getContext (), finalInfoStr);

            }
        } );
        // Sent at once, possibly before the background inserts finish.
        LocalBroadcastHelper.send( AppConstant.ADDMUDATA);

    }


    //解析youtup
    public synchronized void YouToBeParser(DownloadVideoBean downloadItem) {
        // Entry point for queued resolution. The method is synchronized, and together with isopen
        // and nowNum it admits one start at a time.
        if (downloadItem == null||downloadItem.getYoutubeId ()==null) {
            //无效任务，直接返回
            return;
        }
        // A closed gate means a resolution is still waiting for its result.
        if (isopen == false) {
            return;
        }

        isopen = false;
        // With MaxNum 1, a call with nowNum 1 passes and raises it to 2. The next call sees 2 > 1,
        // reopens the gate and returns, and this repeats until ResetStartNum sets nowNum back to
        // 1.
        if (nowNum > MaxNum) {
            isopen = true;
            return;
        }

        nowNum++;
        // A server flag value of 2 sends the row straight to the XCD path and skips the extractor.
        if(AdBrandTool.getInstance().xcd_availble==2){
            startXcd(downloadItem);
        }else{
            analysis(downloadItem);
        }
        // The row is marked type 2 as soon as resolution starts, before any result arrives.
        // ResetType turns such rows back to 1.
        downloadItem.type = 2;
        LiteOrmHelper.getInstance ().update ( downloadItem, ConflictAlgorithm.Replace );

        sendBroadcastReceiver(downloadItem.getYoutubeId ());

    }

    private void analysis(DownloadVideoBean item) {
        // Resolves the watch page with the NewPipe extractor on an io thread and handles the
        // result on the main thread. The stored id is cut by getYoutubeId before it is appended to
        // the URL prefix.
        currentWorker = StreamInfoLoader.getStreamInfo(0, UrlConstants.VIDEO_URL_PREFIX+getYoutubeId(item.getYoutubeId ()), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {

                        try {
                            // The gate is reopened before the hand-off. Message 0 below reaches
                            // YouToBeParser, but with nowNum still at 2 it returns until
                            // ResetStartNum lowers nowNum.
                            isopen=true;
                            startDownLoad(streamInfo, item.videoFormat);
                            Message message = new Message();
                            message.what = 0;
                            mhandle.sendMessageAtTime(message, 2000);
                            if (item.videoFormat == 0 || item.videoFormat == 4) {
                                PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "",1);
                            } else {
                                PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "",1);
                            }
                        }catch (Exception e){
                            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+e.getMessage(),1);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        // For formats 0 and 4, the format is set to 4 and retried through
                        // loadData2. For other formats, 'Video unavailable' fails the row at once,
                        // and any other error retries through loadData.
                        if (item.videoFormat == 0 || item.videoFormat == 4) {
                            item.videoFormat = 4;
                            loadData2(item,throwable.getMessage());
                            // The logged code is the text from the marker up to 'pageContent=='.
                            // For example, 'x[onFetchPage==errorcode==]403pageContent==...' logs
                            // '[onFetchPage==errorcode==]403'.
                            if(throwable.getMessage()!=null&&throwable.getMessage().contains("[onFetchPage==errorcode==]")){
                                int length = throwable.getMessage().indexOf("[onFetchPage==errorcode==]");
                                String infoCodestr = throwable.getMessage().substring(0,length);
                                infoCodestr = throwable.getMessage().substring(length,throwable.getMessage().indexOf("pageContent=="));
                                PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+infoCodestr,1);
                            }else {
                                String infoCodestr = throwable.getMessage();
                                if(infoCodestr!=null&&infoCodestr.length()>=1){
                                    PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+infoCodestr+"###",1);
                                }else {
                                    PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "",1);
                                }
                            }
                        }  else if (throwable.getMessage() != null && throwable.getMessage().contains("Video unavailable")) {
                            sendError(item, throwable.getMessage());
                        } else {
                            loadData(item, throwable.getMessage());
                            if(throwable.getMessage()!=null&&throwable.getMessage().contains("[onFetchPage==errorcode==]")){
                                int length = throwable.getMessage().indexOf("[onFetchPage==errorcode==]");
                                String infoCodestr = throwable.getMessage().substring(0,length);
                                infoCodestr = throwable.getMessage().substring(length,throwable.getMessage().indexOf("pageContent=="));
                                PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+infoCodestr,1);
                            }else {
                                String infoCodestr = throwable.getMessage();
                                if(infoCodestr!=null&&infoCodestr.length()>=1){
                                    PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+infoCodestr+"###",1);
                                }else {
                                    PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "",1);
                                }
                            }
                        }
                    }
                });
    }

    //解析youtup
    public synchronized void YouToBeParser2(DownloadVideoBean downloadItem) {
        // Used for one row chosen through startOneDownLoad. There is no isopen or nowNum check,
        // and the row's type is not changed before the result arrives.
        if (downloadItem == null || downloadItem.getYoutubeId() == null || downloadItem.getYoutubeId().length() < 1) {
            //无效任务，直接返回
            return;
        }
        if(AdBrandTool.getInstance().xcd_availble==2){
            startXcd(downloadItem);
        }else {
            Single<StreamInfo> streamInfoSingle =StreamInfoLoader.getStreamInfo(0, UrlConstants.VIDEO_URL_PREFIX+getYoutubeId(downloadItem.getYoutubeId()), true);
            currentWorker = streamInfoSingle
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<StreamInfo>() {
                            @Override
                            public void accept(@NonNull StreamInfo streamInfo1) throws Exception {
                                try {
                                    // Success here does not reopen the gate or post message 0.
                                    startDownLoad(streamInfo1, downloadItem.videoFormat);
                                }catch (Exception e){
                                    PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId()),downloadItem.fileName,"","1", ""+e.getMessage(),1);
                                }


                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // On failure, the first row with the same id is marked type 5 with
                                // the error text and the id is announced. The gate and nowNum are
                                // left as they are.
                                if (mhandle != null) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = throwable.getMessage();
                                    mhandle.sendMessageAtTime(message, 2000);
                                }
                                if (downloadItem.videoFormat == 0) {
                                    PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId()),downloadItem.fileName,"","1", ""+throwable.getMessage(),1);
                                } else if (downloadItem.videoFormat == 1) {
                                    PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId()),downloadItem.fileName,"","1", ""+throwable.getMessage(),1);
                                }  else if (downloadItem.videoFormat == 3) {
                                    PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId()),downloadItem.fileName,"","1", ""+throwable.getMessage(),1);
                                }

                                DataBase dataBase = LiteOrmHelper.getInstance();
                                ArrayList<DownloadVideoBean> downloadItems2 = dataBase.query(DownloadVideoBean.class);

                                for (int i = 0; i < downloadItems2.size(); i++) {
                                    DownloadVideoBean downloadItem3 = downloadItems2.get(i);
                                    if (downloadItem3 != null && downloadItem3.getYoutubeId() != null && downloadItem3.getYoutubeId().equals(downloadItem.getYoutubeId())) {

                                        downloadItem3.type = 5;
                                        downloadItem3.error_Analytical_Info = throwable.getMessage();
                                        dataBase.update(downloadItem3, ConflictAlgorithm.Replace);
                                        break;
                                    }
                                }

                                sendBroadcastReceiver(downloadItem.getYoutubeId());

                            }
                        });
            }

    }

    //解析youtup
    public synchronized void YouToBeParser3(DownloadVideoBean downloadItem) {
        // Resolves again one row left at type 2. It is reached from handler message 3, once per
        // such row, with no id check. Failure is handled as in YouToBeParser2.
        if(AdBrandTool.getInstance().xcd_availble==2){
            startXcd(downloadItem);
        }else {
            Single<StreamInfo> streamInfoSingle = StreamInfoLoader.getStreamInfo(0, UrlConstants.VIDEO_URL_PREFIX+getYoutubeId(downloadItem.getYoutubeId ()), true);
            currentWorker = streamInfoSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StreamInfo>() {
                        @Override
                        public void accept(@NonNull StreamInfo streamInfo1) throws Exception {
                            try {
                                startDownLoad(streamInfo1, downloadItem.videoFormat);
                            } catch (Exception e) {
                                PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId()), downloadItem.fileName, "", "1", ""+e.getMessage(), 1);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            if (mhandle != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = throwable.getMessage();
                                mhandle.sendMessageAtTime(message, 2000);
                            }
                            if (downloadItem.videoFormat == 0) {
                                PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId ()),downloadItem.fileName,"","1", ""+throwable.getMessage(),1);
                            } else if (downloadItem.videoFormat == 1) {
                                PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId ()),downloadItem.fileName,"","1", ""+throwable.getMessage(),1);
                            }  else if (downloadItem.videoFormat == 3) {
                                PointEvent.down_all_type_cl(getYoutubeId(downloadItem.getYoutubeId ()),downloadItem.fileName,"","1", ""+throwable.getMessage(),2);
                            }

                            DataBase dataBase = LiteOrmHelper.getInstance();
                            ArrayList<DownloadVideoBean> downloadItems2 = dataBase.query(DownloadVideoBean.class);

                            for (int i = 0; i < downloadItems2.size(); i++) {
                                DownloadVideoBean downloadItem3 = downloadItems2.get(i);
                                if (downloadItem3 != null && downloadItem3.getYoutubeId() != null && downloadItem3.getYoutubeId().equals(downloadItem.getYoutubeId())) {

                                    downloadItem3.type = 5;
                                    downloadItem3.error_Analytical_Info = throwable.getMessage();
                                    dataBase.update(downloadItem3, ConflictAlgorithm.Replace);
                                    break;
                                }
                            }
                            sendBroadcastReceiver(downloadItem.getYoutubeId());
                        }
                    });
        }

    }

    /**
     * Posts the bare id string on the default EventBus, so subscribers to String events learn that
     * this row changed.
     */
    private void sendBroadcastReceiver(String db) {
        EventBus.getDefault().post(db);
    }

    //下载
    public synchronized void startDownLoad(StreamInfo streamInfo, int videoFormat011) {

        // The stream name is passed separately as the title. DownStreamUtils sets up the actual
        // download.
        DownStreamUtils.getInstance().setupActionBarHandler(streamInfo, streamInfo.name, videoFormat011);

    }

    /**
     * Turns a direct media URL into a StreamInfo and downloads it. The URL comes from the share
     * API (from 1 or 2) or from the XCD path (any other from).
     */
    public void startLoadData(String url, DownloadVideoBean item, String error_info,int from){
        // An empty URL fails the row, and the error text names the source.
        if(url==null||url.length()<1){
            if(from==1){
                sendError(item, "视频模式共享链接请求失败: 地址为空=="+error_info);
            }else if(from==2){
                sendError(item, "音频模式共享链接请求失败: 地址为空=="+error_info);
            }else{
                sendError(item, "XCD请求失败: 地址为空==" + error_info);
            }
            return;
        }
        List<VideoStream> infoVideoStreamList = new ArrayList<>();
        // Builds a single HLS stream in MPEG_4 format, with id '<stored id>-HLS' and the URL as
        // its content.
        VideoStream videoStream = new VideoStream.Builder().setId(item.getYoutubeId () + "-" + DeliveryMethod.HLS)
                .setContent(url, true)
                .setIsVideoOnly(false)
                .setDeliveryMethod(DeliveryMethod.HLS)
                .setResolution("")
                .setMediaFormat(MediaFormat.MPEG_4)
                .setManifestUrl(null)
                .build();
        infoVideoStreamList.add(videoStream);
        StreamInfo streamInfo = new StreamInfo();
        streamInfo.id = getYoutubeId(item.getYoutubeId ());
        streamInfo.name = item.fileName;
        streamInfo.setVideoStreams(infoVideoStreamList);
        // fromType 2 marks a StreamInfo that was built here and not by the extractor.
        streamInfo.fromType = 2;

        startDownLoad(streamInfo, item.videoFormat);
        // Asks the handler to resolve the next queued row.
        Message message = new Message();
        message.what = 0;
        mhandle.sendMessageAtTime(message, 2000);
        if (from == 1) {
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "",2);
        }else if (from == 2) {
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "",2);
        }else{
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", "XCDsuccess",2);
        }

    }

    /**
     * discription: 去掉ID末尾的后缀
     * @param ytId
     * @return java.lang.String
     */
    public String getYoutubeId(String ytId) {
        if (TextUtils.isEmpty(ytId)) {
            return "";
        }
        // The cut is always three characters, whichever marker matched; for example, a
        // 14-character id keeps its first 11.
        if (ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
                || ytId.contains("")
        ) {
            return ytId.substring(0, ytId.length() - 3);
        }

        return ytId;
    }
    /**
     * discription: 去掉ID中的临时标记，为空时返回空字符串
     * @param ytId
     * @return java.lang.String
     */
    public String getYoutubeIdNew(String ytId) {
        if(ytId==null||TextUtils.isEmpty(ytId)){
            return "";
        }
        if (ytId.contains("")) {
            ytId = ytId.replaceAll("","");
        }
        if (ytId.contains("")) {
            ytId = ytId.replaceAll("","");
        }
        if (ytId.contains("")) {
            ytId = ytId.replaceAll("","");
        }

        // replaceAll reads its first argument as a regular expression, so the leading dot matches
        // any character, not only a literal dot.
        if (ytId.contains(".playTemp")) {
            ytId = ytId.replaceAll(".playTemp","");
        }

        return ytId;
    }

    /**
     * discription: 解析失败发送错误信息
     * @param item
     * @param error_info
     */
    final void sendError(DownloadVideoBean item, String error_info) {

        // Reopens the gate. The error is logged with code 3 for formats 0, 1, 3 and 4; other
        // formats are not logged.
        isopen = true;
        if (mhandle != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = error_info;
            mhandle.sendMessage(message);
        }

        if (item.videoFormat == 0) {
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+error_info,3);
        } else if (item.videoFormat == 1) {
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+error_info,3);
        }else if (item.videoFormat == 3) {
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+error_info,3);
        }else if (item.videoFormat == 4) {
            PointEvent.down_all_type_cl(getYoutubeId(item.getYoutubeId ()),item.fileName,"","1", ""+error_info,3);
        }

        DataBase dataBase = LiteOrmHelper.getInstance ();
        ArrayList<DownloadVideoBean> downloadItems2 = dataBase.query ( DownloadVideoBean.class );

        // Only the first row with the same id is marked type 5 with the error text.
        for (int i = 0; i < downloadItems2.size (); i++) {
            DownloadVideoBean downloadItem3 = downloadItems2.get ( i );
            if (downloadItem3 != null && downloadItem3.getYoutubeId () != null && downloadItem3.getYoutubeId ().equals ( item.getYoutubeId () )) {

                downloadItem3.type = 5;
                downloadItem3.error_Analytical_Info = error_info;
                dataBase.update ( downloadItem3, ConflictAlgorithm.Replace );
                break;
            }
        }
        // Once the failed row has left type 2, ResetStartNum can lower nowNum, and message 0 moves
        // on to the next queued row.
        ResetStartNum ();
        Message message = new Message ();
        message.what = 0;
        mhandle.sendMessage ( message );
        sendBroadcastReceiver(item.getYoutubeId ());
    }



    /**
     * Re-queues one row as type 1 and resolves it through handler message 2, which skips the queue
     * gate.
     */
    public void startOneDownLoad(Context context, DownloadVideoBean downloadItem) {
        downloadItem.type = 1;
        LiteOrmHelper.getInstance ().update ( downloadItem, ConflictAlgorithm.Replace );

        Message message = new Message ();
        message.what = 2;
        message.obj = downloadItem;
        mhandle.sendMessage ( message );
    }

    public void ResetStartNum() {
        // nowNum goes back to 1 only when no row is at type 2 and no row other than type 6 has
        // downStatus 2. For example, a single row at type 2 keeps nowNum at 2. A null query result
        // also resets it.
        boolean isHaveno_Download = false;
        boolean haveNotEnd = false;
        ArrayList<DownloadVideoBean> downloadItems = LiteOrmHelper.getInstance ().query ( DownloadVideoBean.class );
        if (downloadItems != null) {
            for (int i = 0; i < downloadItems.size (); i++) {
                if (downloadItems.get ( i ).type == 2) {
                    isHaveno_Download = true;
                    break;
                }
            }

            for (int i = 0; i < downloadItems.size (); i++) {
                if (downloadItems.get ( i ).downStatus == 2
                        && downloadItems.get ( i ).type != 6) {
                    haveNotEnd = true;
                    break;
                }
            }
            if (!isHaveno_Download && !haveNotEnd&&nowNum!=1) {
                nowNum = 1;
            }
        } else {
            nowNum = 1;
        }

    }

    public void ResetType() {
        // ResetStartNum runs before the rows change, so rows still at type 2 keep nowNum where it
        // is. Those rows are then set back to type 1 and written in one bulk update.
        ResetStartNum ();
        DataBase dataBase = LiteOrmHelper.getInstance ();
        ArrayList<DownloadVideoBean> downloadItems = dataBase.query ( DownloadVideoBean.class );
        for (int i = 0; i < downloadItems.size (); i++) {
            DownloadVideoBean downloadItem3 = downloadItems.get ( i );
            if (downloadItem3.type == 2) {
                downloadItem3.type = 1;
            }
        }
        dataBase.update ( downloadItems, ConflictAlgorithm.Replace );
    }

    /**
     * Status 300 pauses: rows at type 1 become type 7. Any other status resumes: rows at type 7
     * become type 1. Rows at type 5 are left alone either way. Finished rows (downStatus 8) and
     * rows at type 6 or 2 are skipped.
     */
    public void stopOrStartAll(int status) {
        ArrayList<DownloadVideoBean> downloadItems = LiteOrmHelper.getInstance ().query ( DownloadVideoBean.class );
        if (downloadItems != null && downloadItems.size () > 0) {
            for (int i = 0; i < downloadItems.size (); i++) {
                DownloadVideoBean downloadItem = downloadItems.get ( i );
                if (downloadItem.getDownStatus () != 8) {
                    if(downloadItem.type==6||downloadItem.type==2){

                    }else{
                        if (downloadItem.type == 1 || downloadItem.type == 7 || downloadItem.type == 5) {
                            if (300 == status) {
                                if (downloadItem.type == 1) {
                                    downloadItem.type = 7;
                                    LiteOrmHelper.getInstance ().update ( downloadItem, ConflictAlgorithm.Replace );
                                }
                            } else {
                                if (downloadItem.type == 7) {
                                    downloadItem.type = 1;
                                    LiteOrmHelper.getInstance ().update ( downloadItem, ConflictAlgorithm.Replace );
                                }
                            }
                        } else {
                            // All remaining types are set to 3. With 300 the status is always
                            // written; with any other status, a row already at downStatus 2 keeps
                            // it.
                            downloadItem.setType ( 3 );
                            if (300 == status) {
                                downloadItem.setDownStatus ( status );
                            } else {
                                if (downloadItem.getDownStatus () != 2) {
                                    downloadItem.setDownStatus ( status );
                                }
                            }
                        }
                    }
                }
            }
            // One bulk update writes every row, including those already updated one by one above.
            LiteOrmHelper.getInstance ().update ( downloadItems );
        }

    }

    public void startAllDownload() {
        // ResetStartNum runs first so that nowNum is back at 1 when the handler reaches
        // YouToBeParser.
        ResetStartNum ();
        Message message = new Message ();
        message.what = 0;
        mhandle.sendMessage ( message );
    }

    public void startMainAllDownload(Context context) {
        // Sends handler message 3, which resolves again every row still at type 2.
        Message message = new Message ();
        message.what = 3;
        mhandle.sendMessage ( message );
    }

    /**
     * discription: 判断是否存在未完成的任务
     * @return boolean
     */
    public boolean isHaveUndoneTask(){
        // True as soon as any row is not type 6. An empty or null table gives false.
        ArrayList<DownloadVideoBean> downloadItems = LiteOrmHelper.getInstance ().query ( DownloadVideoBean.class );
        if (downloadItems != null && downloadItems.size () > 0) {
            for (int i = 0; i < downloadItems.size(); i++) {
                if(downloadItems.get(i).type==6){
                }else{
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * discription: 判断是否存在未结束的任务
     * @return boolean
     */
    public boolean isHaveNoEnd() {
        // Gives the same answer as isHaveUndoneTask: true when any row has a type other than 6.
        DataBase dataBase = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideoBean> downloadItems = dataBase.query(DownloadVideoBean.class);
        if (downloadItems!=null&&downloadItems.size() > 0) {
            boolean isEnd = false;
            for (int i = 0; i < downloadItems.size(); i++) {
                DownloadVideoBean downloadItem = downloadItems.get(i);
                if (downloadItem.type == 6) {
                } else {
                    isEnd = true;
                    break;
                }
            }
            return isEnd;
        }else{
            return false;
        }
    }

    /**
     * discription: 判断是否存在正在下载或者等待下载的内容
     * @return boolean
     */
    public boolean isHaveNoDownloadding(){

        // True when any row is at type 3, the type that stopOrStartAll assigns.
        DataBase dataBase = LiteOrmHelper.getInstance ();
        ArrayList<DownloadVideoBean> downloadItems = dataBase.query ( DownloadVideoBean.class );
        if (downloadItems!=null&&downloadItems.size () > 0) {
            boolean isEnd = false;
            for (int i = 0; i < downloadItems.size (); i++) {
                DownloadVideoBean downloadItem = downloadItems.get ( i );
                if (downloadItem.type==3&&downloadItem.type!=6) {
                    isEnd = true;
                    break;
                }
            }
            return isEnd;
        }else{
            return false;
        }
    }

    /**
     * Share-API fallback after an extractor failure. A network failure, or a status other than
     * '200', moves on to the XCD path. A '200' reply with a link is resolved through startLoadData
     * with from 2. A '200' reply without data or link, an unsuccessful HTTP response, or an empty
     * body leads to no further call.
     */
    private void loadData(DownloadVideoBean bean,String error_info){
        DataSource.getYoutubeShare(getYoutubeId(bean.getYoutubeId ()), new ICallback<ShareResponse>() {
            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call,t);
                PointEvent.down_all_type_cl(getYoutubeId(bean.getYoutubeId ()),bean.fileName,"","1", ""+t.getMessage(),2);
                startXcd(bean);

            }
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call,response);
                if (response.isSuccessful() && response.body() != null) {
                    ShareResponse info = response.body();
                    if (info.getStatus().equals("200")) {
                        if(info.getData()!=null&&info.getData().size()>0){
                            if(  info.getData().get(0).getLink()!=null){
                                String url = info.getData().get(0).getLink().getMp4();
                                isopen=true;
                                startLoadData(url,bean,error_info,2);
                            }
                        }


                    } else {
                        startXcd(bean);
                        PointEvent.down_all_type_cl(getYoutubeId(bean.getYoutubeId ()),bean.fileName,"","1", ""+info.getStatus(),2);
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as loadData and is used for formats 0 and 4. Only the fourth logged
     * value differs.
     */
    private void loadData2(DownloadVideoBean bean,String error_info){
        DataSource.getYoutubeShare(getYoutubeId(bean.getYoutubeId ()), new ICallback<ShareResponse>() {
            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call,t);
                PointEvent.down_all_type_cl(getYoutubeId(bean.getYoutubeId ()),bean.fileName,"","2", ""+t.getMessage(),2);
                startXcd(bean);

            }
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call,response);
                if (response.isSuccessful() && response.body() != null) {
                    ShareResponse info = response.body();
                    if (info.getStatus().equals("200")) {
                        if(info.getData()!=null&&info.getData().size()>0){
                            if(  info.getData().get(0).getLink()!=null){
                                String url = info.getData().get(0).getLink().getMp4();
                                isopen=true;
                                startLoadData(url,bean,error_info,2);
                            }
                        }


                    } else {
                        startXcd(bean);
                        PointEvent.down_all_type_cl(getYoutubeId(bean.getYoutubeId ()),bean.fileName,"","2", ""+info.getStatus(),2);
                    }
                }
            }
        });
    }

    /**
     * Runs the XCD path off the main thread, because analysisXcd fetches the page synchronously.
     * Formats 0 and 4 are set to 4 on the shared bean itself.
     */
    private void startXcd(DownloadVideoBean bean){
        ThreadUtil.runSubThread ( new Runnable() {
            @Override
            public void run() {
                DownloadVideoBean item = bean;
                if (item.videoFormat == 0 || item.videoFormat == 4) {
                    item.videoFormat = 4;
                }
                analysisXcd(item);
            }
        } );
    }

    /**
     * First XCD stage. It fetches the watch page HTML and applies each server-supplied pattern
     * (the first entry of each rule) to it. The extracted strings and the id then go to
     * getSubstitution, and ServiceOneListener handles the reply.
     */
    private void analysisXcd(DownloadVideoBean item) {
        if(item==null||TextUtils.isEmpty(item.getYoutubeId ())){
            sendError(item, "service1失败==no_id" );
            return;
        }
        String url = UrlConstants.VIDEO_URL_PREFIX+getYoutubeId(item.getYoutubeId ());
        String html = null;
        try {
            // The page is fetched synchronously on the calling thread.
            html = NewPipeDownloader.getInstance().get(url).responseBody();
            ArrayList<String> strings = new ArrayList<String>();
            for(int i=0;i<AdBrandTool.getInstance().getWhale_regular().size();i++){
                strings.add(getString(AdBrandTool.getInstance().getWhale_regular().get(i).get(0),html));
            }
            AppNetApi.getSubstitution(getYoutubeId(item.getYoutubeId ()), strings,new ServiceOneListener(this,item));
        } catch (Exception e) {
            sendError(item, "service1失败==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Second XCD stage, run by ContinueRunnable. It posts to the continue link from the first
     * reply, using that reply's header and body, extracts data with the reply's pattern, and sends
     * it to getSubstitution2.
     */
    final void analysisXcdContinue(DownloadVideoBean item,ParseResultBean info) {
        if(item==null||TextUtils.isEmpty(item.getYoutubeId ())){
            sendError(item, "service2失败==no_id" );
            return;
        }
        //后续
        try {
            String html2 = NewPipeDownloader.getInstance().post(info.data.continue_link, info.data.header, info.data.d1).responseBody();
            String datareg = getString(info.data.reg, html2);
            AppNetApi.getSubstitution2(getYoutubeId(item.getYoutubeId ()), datareg, new ApiExpListener() {
                @Override
                public void onExpFailed(int errorCode, String errorMsg, String error_info) {
                    sendError(item, "service2失败==" + errorMsg);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    sendError(item, "service2失败==" + errorMsg);
                }

                @Override
                public void onSuccess(int errorCode, String jsonInfo) {
                    // A reply with an mp4 URL is downloaded through startLoadData with from 3. A
                    // reply that parses to null ends here without failing the row or reopening the
                    // gate.
                    ParseResultBean info = GsonUtils.jsonToBean(jsonInfo, ParseResultBean.class);
                    if (info != null) {
                        if (info.data != null && !TextUtils.isEmpty(info.data.mp4)) {
                            startLoadData(info.data.mp4, item, "success", 3);
                        } else {
                            sendError(item, "service2失败==" + (info.data != null ? info.data.info : null));
                        }
                    }
                }
            });
        } catch (Exception e) {
            sendError(item, "service2失败==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Joins group 1 of every match in order; for example, the pattern 'id=(\d+)' on 'id=1 id=2'
     * gives '12'. No match gives an empty string, and the pattern needs at least one capturing
     * group.
     */
    private String getString(java.lang.String mStr, java.lang.String html) {

        Pattern pattern;
        Matcher match;
        pattern = Pattern.compile(mStr);
        match = pattern.matcher(html);
        String result = "";
        while (match.find()) {
            result += match.toMatchResult().group(1);
        }
        match.toString();
        return result;

    }

    /**
     * True when at least one thread in DownloadThreadManager's list is not stopping. Null entries
     * are ignored.
     */
    private boolean getDownloadNum() {
        int num=0;
        for (DownloadFileThread downloadFileThread : DownloadThreadManager.mThreadList) {
            if(downloadFileThread==null){
                continue;
            }
            if(!downloadFileThread.isStoping ()){
                num++;
            }
        }
        if(num>=1){
            return true;
        }
        return false;
    }

}
