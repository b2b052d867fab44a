/*
 * Queues media downloads and imports files already on storage, keeping each item's state in
 * DownloadVideoBean rows of the LiteOrm database. New items are stored as type 1. A main-thread
 * Handler picks the first type-1 row, and startDownload marks it type 2. It then resolves a
 * playable stream in one of three ways: through the NewPipe extractor, through a signed-link
 * service, or through a two-step page scrape with server-side parsing. The result is handed as a
 * StreamInfo to StreamPlayerManager. Failures go through handleError, which marks the row type 5,
 * frees the gate and queues the next row, so the idle flag and activeCount let startDownload run
 * one resolution at a time.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.EpisodeDownloadBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.Mp4LinkBean;
import com.music.youngradiopro.data.bean.ParseResultBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.downservice.DownloadTask;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.newplayer.NewPipeDownloader;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import analytics.ThreadUtils;
import analytics.JsonUtils;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.DeliveryMethod;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import app.lifecycle.LocalBroadcastHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * Lazily created singleton. Every handler message runs on the main looper, one at a time,
 * whichever thread posted it.
 */
public class DownloadManager2 {
    /**
     * Last page fetched by fetchPageAsync, shared by all callers. It holds "" after a fetch that
     * threw.
     */
    public  static String pageHtml = "";
    /**
     * Gate counter for startDownload. A start is allowed only while it is at most 1, and each
     * start raises it by one. recalculateActive puts it back to 1 once no row is type 2 and no row
     * other than type 6 has downStatus 2.
     */
    public int activeCount;

    /**
     * Receives the page HTML from fetchPageAsync on the UI thread, or an empty string when the
     * fetch threw.
     */
    public  interface ResultCallback{
        void onSuccess(String htmlCode);
    }

    /**
     * Subscription of the most recent stream-info lookup. extractStream, startStreamDownload and
     * startRetryDownload each replace it.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Application context captured when the singleton is built. Message 1 handling returns early
     * when it is null.
     */
    private Context context = AppUiUtils.getAppContext();

    private Handler handler;

     private final int mode = 1;

    /**
     * True when startDownload may begin a new resolution. startDownload clears it, and the success
     * callbacks and handleError set it back to true.
     */
    private boolean idle ;

    private static DownloadManager2 instance;

    private CompositeSubscription subscriptions;

    /**
     * Starts with activeCount 1 and idle true, so the first queued row can start at once.
     */
    private DownloadManager2(){
        activeCount = 1;
        // what: 0 start next queued item, 1 error message, 2 start given item, 3 restart running items
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void dispatchMessage(@NonNull Message msg) {
                // Message 0 starts only the first type-1 row in query order. startDownload may
                // still refuse it while another resolution holds the gate, and the row then stays
                // type 1 until the next message 0.
                if (msg.what == 0){
                    List<DownloadVideoBean> beans = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
                    for (int i = 0;i < beans.size();i ++){
                        DownloadVideoBean item =  beans.get(i);
                        if (item.type == 1) {
                            startDownload(item);
                            return;
                        }
                    }

                }else if (msg.what == 1){

                    Context context = DownloadManager2.this.context;
                    if (context == null){
                        return;
                    }

                    String errorMsg = (String) msg.obj;
                }else  if (msg.what == 2){
                    // Message 2 goes straight to stream resolution for the given bean, skipping
                    // the idle and activeCount gate used by message 0.
                    DownloadVideoBean item = (DownloadVideoBean) msg.obj;
                    startStreamDownload(item);
                }
                else if (msg.what == 3){


                    // Message 3 retries every row currently of type 2, not only the first one.
                    List<DownloadVideoBean> beans = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
                    for (int i = 0;i < beans.size();i ++){

                        DownloadVideoBean item =  beans.get(i);

                        if (item.type == 2) {

                            startRetryDownload(item);
                        }
                    }
                }
            }
        };
        idle = true;
     }

    /**
     * Double-checked creation. The constructor binds the handler to the main looper whatever
     * thread calls this first.
     */
    public static DownloadManager2 getInstance(){
        if (instance == null){
            synchronized (DownloadManager2.class){
                if (instance == null){
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
     }

    /**
     * Posts the raw string on the default greenrobot EventBus. Callers pass the item id so
     * listeners can refresh that row.
     */
    private void postEvent(String code){
         org.greenrobot.eventbus.EventBus.getDefault().post(code);
      }

     /**
      * Central failure path. It frees the idle gate, reports the error, marks the stored row type
      * 5 with the error text, recomputes activeCount and queues message 0 so the next type-1 row
      * starts. The item's videoFormat and id are read directly, so a non-null item is needed past
      * the report step.
      */
     private void handleError(DownloadVideoBean item , String errorMsg){

         idle = true;
         if (handler != null) {
             Message message = new Message();
             message.what = 1;
             message.obj = errorMsg;
             handler.sendMessage(message);
         }
         // The error report is sent only for videoFormat 0, 1, 3 or 4. Any other format skips it.
         int type = item.videoFormat;
         if (type == 0) {
             EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + errorMsg), 3);
         }
         else if (type == 1) {
             EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + errorMsg), 3);
         }
         else if (type == 3) {
             EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + errorMsg), 3);
         }
         else if (type == 4) {
             EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + errorMsg), 3);
         }

             // The stored copy is looked up by matching id and receives the type and error text,
             // rather than the passed-in bean. Only the first matching row is changed.
             DataBase db = LiteOrmHolder.getInstance();
             ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);
             for (int ii = 0;ii < saved.size();ii ++)
             {
                 DownloadVideoBean item2 = saved.get(ii);
                 if (item2!= null&& item2.getYoutubeId() != null&& item2.getYoutubeId().equals(item.getYoutubeId())){
                     item2.type = 5;
                     item2.error_Analytical_Info = errorMsg;
                     db.update(item2, ConflictAlgorithm.Replace);
                     break;
                 }

             }




         // This must follow the type change above. With the row no longer type 2, the recount can
         // return activeCount to 1, so message 0 is not refused by startDownload.
         recalculateActive();
         Message msg = new Message();
         msg.what = 0;
         handler.sendMessage(msg);
         postEvent(item.getYoutubeId());
    }

    /**
     * Runs the scrape-and-parse path off the main thread. Formats 0 and 4 are both stored as 4
     * first, so the later branches treat them alike; other formats are left untouched.
     */
    private void downloadInBackground(DownloadVideoBean item) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                if (item.videoFormat == 0|| item.videoFormat == 4){
                    item.videoFormat =4;
                }
                parseAndDownload(item);
             }
        });
     }

    /**
     * Looks up stream info through the extractor for the base text plus the stripped id. The work
     * runs on the io scheduler and the callbacks run on the main thread.
     */
    private void extractStream(DownloadVideoBean item) {
        disposable = StreamInfoLoader.getStreamInfo(0,NewPlayerConstants.text +  stripExtension(item.getYoutubeId()),true)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<StreamInfo>() {
                @Override
                public void accept(@NonNull  StreamInfo info) throws Exception {
                    try{
                        // Success frees the idle gate before handing off, so the message 0 posted
                        // next can start another row.
                        idle = true;
                        playStream(info,item.videoFormat);
                        Message message = new Message();
                        message.what = 0;
                        // Every successful hand-off is followed by message 0, so the next type-1
                        // row gets tried.
                        handler.sendMessageAtTime(message,2000);


                        if (item.videoFormat == 0|| item.videoFormat == 4){
                            EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + ""), 1);
                        }
                        else{
                            EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + ""), 1);
                        }
                    }catch (Exception e){
                        EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" + e.getMessage()), 1);
                    }

                }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable error) throws Exception {
                // An extractor failure for formats 0 and 4 switches the item to format 4 and tries
                // the signed-link retry lookup. That lookup falls back to downloadInBackground if
                // it fails.
                if (item.videoFormat == 0|| item.videoFormat == 4){
                    item.videoFormat = 4;
                    fetchMp4LinkRetry(item,error.getMessage());
                    // When the message carries the fetch error marker, only the text from the
                    // marker onward, up to the second marker, is reported. For
                    // "abc[onFetchPage==errorcode==]..." the leading "abc" is dropped.
                    if (error.getMessage() != null && error.getMessage().contains("[onFetchPage==errorcode==]")){
                        int indexStr = error.getMessage().indexOf("[onFetchPage==errorcode==]");
                        String substr1 = error.getMessage().substring(0,indexStr);
                        String substr2 = error.getMessage().substring(indexStr, error.getMessage().indexOf(ConfigHelper.decryptAes("","")));
                        EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" +substr2 ), 1);
                     }else {
                        String errorMsgthis = error.getMessage();
                        // Non-empty messages are reported with "###" appended. Null or empty
                        // messages are reported as "".
                        if (errorMsgthis != null&&errorMsgthis.length() >= 1){
                            EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", (""+errorMsgthis+"###" ), 1);
                         }else {
                            EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", (""+"" ), 1);
                        }

                    }
                 }else {
                    // For other formats, a message containing the configured text fails the item
                    // at once through handleError. Any other failure first tries the signed-link
                    // lookup and then reports the message the same way as above.
                    if (error.getMessage() != null && error.getMessage().contains(ConfigHelper.decryptAes("",""))){
                        handleError(item,error.getMessage());
                     }else {
                        fetchMp4Link(item,error.getMessage());
                        if (error.getMessage() != null && error.getMessage().contains("[onFetchPage==errorcode==]")){
                            int indexStr = error.getMessage().indexOf("[onFetchPage==errorcode==]");
                            String substr1 = error.getMessage().substring(0,indexStr);
                            String substr2 = error.getMessage().substring(indexStr, error.getMessage().indexOf(ConfigHelper.decryptAes("","")));
                            EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", ("" +substr2 ), 1);
                         }else {
                            String errorMsgthis = error.getMessage();
                            if (errorMsgthis != null && errorMsgthis.length() >= 1){
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", (""+errorMsgthis+"###" ), 1);
                             }else {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", (""+"" ), 1);
                            }

                        }
                    }
                }


             }
        });

    }

    /**
     * Blocking network work, so it must run off the main thread; downloadInBackground arranges
     * this. It fetches the page for the id, runs each group's first regex over it and sends the id
     * with the extracted strings to the server. A reply whose data.type is 4 continues in
     * resolveFromBean, and any other reply fails the item.
     */
    private void parseAndDownload(DownloadVideoBean item) {
        if (item == null || TextUtils.isEmpty(item.getYoutubeId())) {
            handleError(item,"");
            return;
        }
        // Same URL form as the extractor lookups, built from the id with its suffix stripped.
        String url = NewPlayerConstants.text + stripExtension(item.getYoutubeId());
        try {
             // Blocking GET. An exception here or in the regex step is caught below and fails the
             // item.
             String htmlCode = NewPipeDownloader.getInstance().get(url).responseBody();


 
                List<String> regexList;
                regexList = new ArrayList<>();

                // One string per group, in group order, so the list sent to the server lines up
                // with the grouped list. A group whose regex matches nothing contributes "".
                for (int i = 0; i < AdBrandManager.getInstance().getGroupedList().size(); i++) {
                    String result = extractByRegex(AdBrandManager.getInstance().getGroupedList().get(i).get(0),htmlCode);
                    regexList.add(result);
                }

            ApiRequests.postStringAndList(stripExtension(item.getYoutubeId()), regexList, new ApiCallback() {
                @Override
                public void onSuccess(int responseCode, String response) {
                    idle = true;

                    ParseResultBean bean = JsonUtils.fromJson(response, ParseResultBean.class);

                            if (bean != null && bean.data.type == 4) {
                                // resolveFromBean performs blocking requests, so the callback
                                // moves it back onto a background thread.
                                ThreadUtils.scheduleNow(new Runnable() {
                                    @Override
                                    public void run() {
                                        resolveFromBean(item,bean);
                                    }
                                });


                            }else {
                                handleError(item,"");
                            }



                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    handleError(item,errorMessage);

                }

                @Override
                public void onError(int errorCode, String errorBody, String e) {
                    handleError(item,errorBody);

                }
            });



        } catch (Exception e) {
            handleError(item,e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Second scrape step. It posts to the continue link the server returned, with its header and
     * body d1, and extracts from the reply with the server-supplied regex. The result is sent back
     * through postSwappedStrings. A reply with a non-empty mp4 URL is played through playUrl with
     * type 3; otherwise the reply's info text becomes the error.
     */
    private void resolveFromBean(DownloadVideoBean item,ParseResultBean bean) {
        if (item == null || TextUtils.isEmpty(item.getYoutubeId())) {
            handleError(item,ConfigHelper.decryptAes("",""));
            return;
        }

        try {
           // Blocking POST, so this method must not be called on the main thread.
           String  htmlCode = NewPipeDownloader.getInstance().post(bean.data.continue_link,bean.data.header,bean.data.d1).responseBody();

            String regex2;
                // The regex comes from the server reply, so its group 1 decides what gets sent
                // back.
                regex2 = extractByRegex(bean.data.reg,htmlCode);

            ApiRequests.postSwappedStrings(stripExtension(item.getYoutubeId()), regex2, new ApiCallback() {
                @Override
                public void onSuccess(int responseCode, String response) {
                    ParseResultBean bean = JsonUtils.fromJson(response, ParseResultBean.class);



                    if (bean != null) {
                        if (bean.data != null && !TextUtils.isEmpty(bean.data.mp4)) {
                            playUrl(bean.data.mp4,item, "success",3);
                            return;
                        }
                        handleError(item,bean.data.info);
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    handleError(item,errorMessage);

                }

                @Override
                public void onError(int errorCode, String errorBody, String e) {
                    handleError(item,errorBody);

                }
            });



        } catch (Exception e) {
            handleError(item,e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Asks the signed-data service for a direct MP4 link by the stripped id. A failed call or a
     * status other than "200" falls back to the scrape path through downloadInBackground. A usable
     * first link is played through playUrl with type 2, carrying the extractor's error message for
     * use if the link is empty.
     */
    private void fetchMp4Link(DownloadVideoBean item,String errorMsg) {

          String youtubeId = stripExtension(item.getYoutubeId());
        SongApi.fetchSignedData(youtubeId, new ListenerCallback<Mp4LinkBean>() {
            @Override
            public void onFailure(Call<Mp4LinkBean> call, Throwable t) {
                super.onFailure(call, t);
                // A call failure is reported at stage 2 before falling back to scraping.
                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", t.getMessage(), 2);

                downloadInBackground(item);

            }

            @Override
            public void onResponse(Call<Mp4LinkBean> call, Response<Mp4LinkBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {

                    Mp4LinkBean link = response.body();
                    // The status is compared as the string "200". Any other value falls back to
                    // scraping and is reported as the error text.
                    if (!link.getStatus().equals("200")){
                        downloadInBackground(item);
                        EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", link.getStatus(), 2);



                    }else if (link.getData() != null&&link.getData().size() > 0 && link.getData().get(0).getLink() != null) {


                        // Only the first data entry's link is used, even when the reply lists
                        // several.
                        String vv =link.getData().get(0).getLink().getMp4();
                        // idle is freed before playUrl, which also queues message 0 for the next
                        // row.
                        idle = true;
                    playUrl(vv,item,errorMsg,2);




                    }
                }
            }
        });
    }
    /**
     * Same flow as fetchMp4Link, reached from the extractor failure for formats 0 and 4. Its
     * reports carry "2" instead of "1" in the fourth argument.
     */
    private void fetchMp4LinkRetry(DownloadVideoBean item,String errorMsg){



        String youtubeId = stripExtension(item.getYoutubeId());
        SongApi.fetchSignedData(youtubeId, new ListenerCallback<Mp4LinkBean>() {
            @Override
            public void onFailure(Call<Mp4LinkBean> call, Throwable t) {
                super.onFailure(call, t);
                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "2", t.getMessage(), 2);
                downloadInBackground(item);

            }

            @Override
            public void onResponse(Call<Mp4LinkBean> call, Response<Mp4LinkBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {

                    Mp4LinkBean link = response.body();
                    if (!link.getStatus().equals("200")){
                        downloadInBackground(item);
                        EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "2", link.getStatus(), 2);


                    }else
                    if (link.getData() != null&&link.getData().size() > 0 && link.getData().get(0).getLink() != null) {


                        // 请求成功，处理返回的数据
                        String vv =link.getData().get(0).getLink().getMp4();
                        idle = true;
                        playUrl(vv,item,errorMsg,2);




                    }
                }
            }
        });
    }

    /**
     * Returns true when the service's static task list holds at least one task that is non-null
     * and not cancelled.
     */
    private boolean hasUnfinishedDownloads() {
        int count = 0;
        for (DownloadTask task : com.music.youngradiopro.downservice.DownloadManager2.tasks) {
            if (task != null&& !task.isCancelled()){
                count++;
            }

        }

        return count >= 1;
    }

    /**
     * Concatenates capture group 1 of every match, in order, and returns "" when nothing matches.
     * For example, regex "id=(\d+)" over "id=12 id=34" gives "1234". The regex needs at least one
     * capturing group, or group(1) throws.
     */
    private String extractByRegex(String regex, String html) {
        // 编译正则表达式
        Pattern p = Pattern.compile(regex);
        // 创建 Matcher 对象
        Matcher m = p.matcher(html);
        String rfString="";
        // 进行匹配
        while (m.find()) {
            rfString = rfString + m.toMatchResult().group(1);
        }
         m.toString();

        return rfString;
    }

    /**
     * Walks each subdirectory of the public downloads folder and registers the movie folders it
     * recognises. File names are split by splitSources, and only names that give exactly four
     * parts are used. Parts 0 to 3 are stored as movie id, tv id, title and episode file name.
     * Inserts use Replace, so rescanning overwrites rows that share a key instead of adding
     * copies.
     */
    private void scanStorageFiles(Context context) {
        File sdFile = new File(Environment.getExternalStoragePublicDirectory(AppPaths.getDownloadsPath2(context)).getAbsolutePath());
        File[] dirs = sdFile.listFiles();

         if (dirs != null) {
            for (int i = 0; i < dirs.length; i++) {
                File f = dirs[i];

                String moviePosterUrl = "";
                    if (f.isDirectory()) {
                        // 处理子目录中的文件
                        List<File> files = FileUtils.listMusicFiles(f.getPath());

                        if (files != null && files.size() > 0)
                            synchronized (files) {
                                List<String> list0;
                             for (int j = 0; j < files.size(); j++) {
                                 File subFile = files.get(j);






                                    list0 = MovieDownloadManager.getInstance().splitSources(subFile.getName());



                                 // Only the first file of a folder creates the parent DownloadBean
                                 // row and fixes the poster path used by the episode rows after
                                 // it. If that first file does not split into four parts, the
                                 // later episodes keep an empty poster path.
                                 if (j == 0&&list0.size() == 4){

                                     // The poster path is the file's own path with its name
                                     // swapped for configured text, so it points into the same
                                     // folder.
                                     moviePosterUrl = subFile.getPath().replace(subFile.getName(), ConfigHelper.decryptAes("",""));

                                     DownloadBean bean = new DownloadBean();

                                      bean.setMovie_id(list0.get(0));
                                      bean.videofrom = 2;
                                      bean.downPosterUrl =moviePosterUrl;
                                     bean.setFileName(list0.get(2));
                                     bean.setTitle(list0.get(2));
                                      bean.type = 6;
                                      bean.setDownStatus(8);
                                      bean.setAddress(f.getPath());
                                     LiteOrmHolder.getInstance().insert(bean, ConflictAlgorithm.Replace);
                                 }



                                 // Only files above 100 * 1024 * 1024 = 104,857,600 bytes become
                                 // episode rows. Smaller files are ignored even when their names
                                 // split correctly.
                                 if (subFile.length() > 100 * 1024 * 1024&&list0.size() == 4){

                                      EpisodeDownloadBean data = new EpisodeDownloadBean();

                                     data.setList_id(list0.get(0));
                                     data.setTvId(list0.get(1));
                                     data.videofrom = 2;
                                     data.type = 6;
                                     data.downPosterUrl = moviePosterUrl;
                                     data.local_address = (subFile.getPath());
                                     if (subFile.getName().endsWith(ConfigHelper.decryptAes("",""))) {
                                         data.setVideoType(ConfigHelper.decryptAes("",""));
                                     } else {
                                         data.setVideoType(ConfigHelper.decryptAes("",""));
                                     }
                                     data.setFileName(list0.get(3));
                                     data.setTitle(list0.get(3));
                                     data.setDownStatus(8);
                                     data.listTitle = list0.get(2);
                                     LiteOrmHolder.getInstance().insert(data, ConflictAlgorithm.Replace);
                                 }

                                }
                            }
                    }
            }
        }
    }
    /**
     * Fetches a page with Jsoup on a background thread and returns its HTML on the UI thread.
     * maxBodySize(0) removes Jsoup's body-size limit, and the timeout is 600 * 1000 = 600,000 ms,
     * ten minutes. The result goes into the static pageHtml before the callback runs, so
     * overlapping calls share that field.
     */
    public static void fetchPageAsync(String offer_url, ResultCallback callback) {
        // 1. 使用 ThreadRunner 调度后台线程
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // 2. 后台线程逻辑
                try {
                    pageHtml = Jsoup.connect(offer_url)
                            .header(ConfigHelper.decryptAes("",""),    ConfigHelper.decryptAes("",""))
                            .userAgent(ConfigHelper.decryptAes("","")).maxBodySize(0)
                            .timeout(600 * 1000)
                            .get().html();

                } catch (Exception e) {
                    pageHtml = "";
                }

                // 3. 使用 ThreadRunner 切换到主线程
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(pageHtml);
                        }
                    }
                });
            }
         });
    }
    /**
     * Returns "" for null or empty input. Otherwise it removes every occurrence of each listed
     * marker, ".playTemp" among them.
     */
    public String stripSuffix( String address) {
        if (address == null||TextUtils.isEmpty(address)){
            return "";
        }
        if (address.contains("")) {
            address = address.replaceAll("","");
        }
        if (address.contains("")) {
            address = address.replaceAll("","");
        }
        if (address.contains("")) {
            address = address.replaceAll("","");
        }
        if (address.contains(".playTemp")) {
            address = address.replaceAll(".playTemp","");
        }
        return address;
    }

    /**
     * True as soon as any stored row has type 3. False for an empty or null result.
     */
    public  boolean hasPendingItems() {

        List<DownloadVideoBean> mDowning = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);

        if (mDowning != null && mDowning.size() >  0) {
            for (int i = 0; i < mDowning.size(); i++) {
                if (mDowning.get(i).type == 3&&mDowning.get(i).type != 6) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True when any stored row has a type other than 6, the type given to files imported from
     * storage.
     */
    public boolean hasNonLocalItems() {

        List<DownloadVideoBean> items = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);

        if (items != null && items.size() >  0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type  != 6) {
                    return true;
                }
            }
        }
         return false;
    }
    /**
     * Applies the same test as hasNonLocalItems: any row whose type is not 6.
     */
    public boolean hasVisibleItems() {
        List<DownloadVideoBean> items = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);

        if (items != null&& items.size() >  0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type  != 6) {
                    return true;
                }
            }
        }



        return false;
    }


    /**
     * Called once an import has finished, on the thread that ran it.
     */
    public interface SuccessCallback{
        void onSuccess();
    }


    /**
     * Runs on the caller's thread. It inserts a finished DownloadBean row of type 6 for each
     * non-empty download file whose name contains the configured separator, then runs
     * scanStorageFiles and finally the callback. A null context is replaced by the application
     * instance.
     */
    public  void importLocalFiles(Context context, SuccessCallback successCallback) {
        List<File> files;

        if (context == null){
            context = App.getInstance();
        }    files = FileUtils.getDownloadMusicFiles(context);



        if (files != null)
            synchronized (files) {
                for (int i = 0; i < files.size(); i++) {



                    if (files.get(i) == null) {
                        continue;
                    }
                    if (files.get(i).length() == 0) {
                        continue;
                    }
                    String videotype = files.get(i).getName();
                    // The text before the separator becomes the movie id. The file name is read
                    // from seven characters after the separator's start: with the separator at
                    // index 5, the name starts at index 12, and when nothing follows, the name and
                    // title stay unset.
                    int indexstr = files.get(i).getName().indexOf(ConfigHelper.decryptAes("",""));
                    if (indexstr > -1&&files.get(i).getName().length() > indexstr) {
                        String dirid = files.get(i).getName().substring(0, indexstr);
                        DownloadBean data = new DownloadBean();

                        data.setAddress(files.get(i).getPath());
                        data.setMovie_id(dirid);
                        indexstr = indexstr + 6+1;
                        if (files.get(i).getName().length() > indexstr) {
                            String indv =   files.get(i).getName().substring(indexstr, files.get(i).getName().length());
                            data.setFileName(indv);
                            data.setTitle(indv+ AppPaths.getTempDirName());
                        }






                        data.setType(6);
                        // The video type is the last three characters of the file name, so
                        // "clip.mp4" gives "mp4".
                        data.setVideoType(videotype.substring(videotype.length() - 3, videotype.length()));
                        data.setDownStatus(8);
                        data.setProgress(100);
                        data.setDownUrl(files.get(i).getPath());
                        data.videoFormat = 1;
                        data.videofrom = 0;
                        LiteOrmHolder.getInstance().insert(data, ConflictAlgorithm.Replace);

                        // The imported flag is set only when the last file in the list is itself
                        // inserted. A last file that is empty or lacks the separator leaves the
                        // flag unset.
                        if (i == files.size() - 1) {
                            PrefsUtils.putBoolean(App.getInstance(), AppConstants.LOCAL_FILES_IMPORTED,true);
                        }
                    }




                }
            }

        scanStorageFiles(context);
        if (successCallback != null){
            successCallback.onSuccess();
        }

    }

    /**
     * Builds a finished DownloadVideoBean of type 6 for each non-empty file from
     * FileUtils.getAllMusicFiles. Audio versus video comes from the file type, and format and
     * source come from the name and path. Everything runs on the caller's thread, and the callback
     * follows.
     */
    public  void importFromStorage(Context context, SuccessCallback successCallback) {


        List<File> files;

        if (context == null){
            context = App.getInstance();
        }




            files = FileUtils.getAllMusicFiles(context);



            synchronized (files) {
                for (int i = 0; i < files.size(); i++) {


                    if (files.get(i) == null) {
                        continue;
                    }
                    if (files.get(i).length() == 0) {
                        continue;
                    }
                    // The lookup by address only gates on a non-null result. The insert below uses
                    // Replace, so a row with the same key is overwritten.
                    List<DownloadVideoBean> beans = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("address",files.get(i).getPath()));
                    if ( beans != null) {
                        DownloadVideoBean data = new DownloadVideoBean();
                        data.setAddress(files.get(i).getPath());
                        if (Utility.getFileType(files.get(i).getAbsolutePath()) == Utility.FileType.VIDEO) {

                            data.setAudio(false);
                        } else {

                            data.setAudio(true);
                        }

                        // The full path is the default id. When the name carries the separator,
                        // the id becomes the text before it plus a configured suffix, set in
                        // separate audio and video branches.
                        data.setYoutubeId( files.get(i).getPath());

                        data.setFileName( files.get(i).getName());
                        data.setTitle( files.get(i).getName()+AppPaths.getTempDirName());
                        data.setType(6);

                        if (!TextUtils.isEmpty(files.get(i).getName()) && files.get(i).getName().contains(ConfigHelper.decryptAes("",""))) {
                            int indexstr = files.get(i).getName().indexOf(ConfigHelper.decryptAes("",""));
                            if (indexstr > -1 && files.get(i).getName().length() > indexstr) {
                                String dirid = files.get(i).getName().substring(0, indexstr);

                                if (data.isAudio()) {

                                    data.setYoutubeId(dirid+ConfigHelper.decryptAes("",""));


                                } else {
                                    data.setYoutubeId(dirid+ConfigHelper.decryptAes("",""));



                                }

                                // Here the name starts four characters after the separator's
                                // start, not seven as in importLocalFiles. A separator at index 5
                                // gives a name from index 9.
                                indexstr = indexstr + 4;
                                if (files.get(i).getName().length() > indexstr) {
                                    String indv =   files.get(i).getName().substring(indexstr, files.get(i).getName().length());
                                    data.setFileName(indv);
                                    data.setTitle(indv+ AppPaths.getTempDirName());
                                }

                            }
                        }
                        String videoType =  files.get(i).getName().substring(files.get(i).getName().length() - 3, files.get(i).getName().length());
                        data.setVideoType(videoType);
                        data.setDownStatus(8);
                        data.setHasRenamed(true);
                        data.setIsfree(false);
                        data.setProgress(100);
                        data.setDownUrl(files.get(i).getPath());
                        // The tag id is the file's position in this scan, so it depends on the
                        // order the file list comes back in.
                        data.setDownTagId(i);
                        // Format 0, 1 or 3 is chosen by comparing the three-character extension
                        // with configured values. An extension that matches none leaves
                        // videoFormat at the bean's default. videofrom is chosen the same way from
                        // the path.
                        if (videoType.equals(ConfigHelper.decryptAes("",""))){
                            data.videoFormat = 0;
                        }else if (videoType.equals(ConfigHelper.decryptAes("",""))){
                            data.videoFormat = 1;
                        }else if (videoType.equals(ConfigHelper.decryptAes("",""))){
                            data.videoFormat = 3;
                        }
                        if (files.get(i).getPath().contains(ConfigHelper.decryptAes(""  ,""))){
                            data.setVideofrom(2);
                        }else if (files.get(i).getPath().contains(ConfigHelper.decryptAes(""  ,""))) {
                            data.setVideofrom(0);
                        }else if (files.get(i).getPath().contains(ConfigHelper.decryptAes(""  ,""))) {
                            data.setVideofrom(0);
                        }
                        LiteOrmHolder.getInstance().insert(data, ConflictAlgorithm.Replace);
                    }


                    // The flag is set once the loop reaches the last index with a non-empty file.
                    // An empty or null last file skips this step through the continue above.
                    if (i == files.size() - 1) {
                        PrefsUtils.putBoolean(App.getInstance(), AppConstants.LOCAL_FILES_IMPORTED,true);
                    }


                }
            }

             if (successCallback != null){
            successCallback.onSuccess();
        }

    }
    public void startPending() {
        refreshQueue();
    }

    /**
     * activeCount is recomputed before message 0 is queued, so the handler can start a row when
     * nothing is running.
     */
    public void refreshQueue(){ recalculateActive();
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Synchronized, so hand-offs arriving from different callbacks reach StreamPlayerManager one
     * at a time. mode carries the item's videoFormat.
     */
    public synchronized void playStream(StreamInfo info,int mode) {
        StreamPlayerManager.getInstance().handleStreamInfo(info,info.name,mode);


    }

    /**
     * Wraps a direct URL in a one-stream StreamInfo and plays it like an extractor result, then
     * queues message 0. The stream is set up as HLS delivery in MPEG-4 format, with URL content,
     * no resolution and not video-only. A null or empty URL fails the item with errorMsg instead.
     * Callers pass type 2 for signed links and 3 for scraped ones.
     */
    public void playUrl(String url, DownloadVideoBean item,String errorMsg,int type) {
        // 检查 Mp4 URL 是否有效
        if (url != null&&url.length() >= 1) {
            // 如果 Mp4 URL 有效，创建并配置播放流对象
            List<VideoStream> videoStreamsv = new ArrayList<>();
            videoStreamsv.add(new VideoStream
                    .Builder()
                    .setId(item.getYoutubeId() + "-" + DeliveryMethod.HLS)
                    .setContent(url, true) // 设置播放 URL
                    .setIsVideoOnly(false)
                    .setDeliveryMethod(DeliveryMethod.HLS)
                    .setResolution("") // 设置分辨率
                    .setMediaFormat(MediaFormat.MPEG_4)
                    .setManifestUrl(null)
                    .build());

            // 创建播放流对象并设置属性
            StreamInfo streamInfo = new StreamInfo();
            // The stripped id is used so it matches the id used by the extractor lookups.
            streamInfo.id = stripExtension(item.getYoutubeId());
            streamInfo.name = item.fileName;
            streamInfo.setVideoStreams(videoStreamsv);
            streamInfo.fromType =2;
            playStream(streamInfo,item.videoFormat);
            Message message = new Message();
            message.what = 0;
            handler.sendMessageAtTime(message,2000);

            if (type == 1){
                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1", "", 2);
             }  else if (type == 2){
                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1",  "", 2);
              }else {
                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, ConfigHelper.decryptAes("",""), "1",  "", 2);
             }
        } else {
            if (type == 1){
                handleError(item, errorMsg);
             }else if (type == 2){
                handleError(item, errorMsg);
            }else {
                handleError(item, errorMsg);
                }


         }
     }


    /**
     * Posts message 3, so every type-2 row is retried on the main thread.
     */
    public void scheduleRecheck(Context context) {
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
    }

    /**
     * Marks the bean type 1 and stores it. Message 2 then starts stream resolution for it
     * directly, without going through the idle gate.
     */
    public void enqueueBean(Context context, DownloadVideoBean bean) {
        bean.type = 1;
        LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = bean;
        handler.sendMessage(msg);
    }

    /**
     * Applies a status code to all rows. Rows with downStatus 8, type 6 or type 2 are untouched.
     * Type 1 becomes 7 when status is 300, and type 7 goes back to 1 for any other status. Any
     * other type, except 5, becomes type 3 and takes the status, but a row already at downStatus 2
     * keeps it unless status is 300.
     */
    public void updateDownloadStatus(int status) {
        List<DownloadVideoBean> beans = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                DownloadVideoBean item = beans.get(i);
                if (item.getDownStatus() == 8||item.type == 6||item.type == 2){
                    continue;
                }
                // Type 5 rows enter this branch, but neither inner branch changes them, so the
                // bulk update below only rewrites them as they are.
                if (item.type == 1|| item.type == 7|| item.type == 5){
                    if (item.type == 1){
                        if (300 == status) {
                            item.type = 7;

                            LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
                        }
                    }else if (item.type == 7){
                        if (300!= status) {
                            item.type = 1;

                            LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
                        }
                    }

                }else {
                    item.setType(3);
                    if (300 == status) {
                        item.setDownStatus(status);
                    } else {
                        if (item.getDownStatus() != 2) {
                            item.setDownStatus(status);
                        }
                    }
                }




            }

            // The final bulk update writes every queried row, which is how the type-3 changes made
            // in the else branch get persisted.
            LiteOrmHolder.getInstance().update(beans);
        }

    }

    /**
     * Resets activeCount to 1 when no row is type 2 and no row other than type 6 has downStatus 2,
     * or when the query returns null. Otherwise the count is left alone. For example, rows of
     * types 1 and 5 with no downStatus 2 give 1, so the next startDownload can proceed.
     */
    public void recalculateActive() {
        ArrayList<DownloadVideoBean> items = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);


        if (items != null) {
            boolean hasActive = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type == 2) {
                    hasActive = true;
                    break;
                }
            }
            boolean hasInProgress = false;

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).downStatus == 2&& items.get(i).type != 6) {
                    hasInProgress = true;
                    break;
                }
            }


            if (!hasActive&& !hasInProgress&&  activeCount != 1){
                activeCount = 1;
                 }
         }else {
            activeCount = 1;

         }


    }

    /**
     * Puts every row left at type 2 back to type 1, so message 0 picks it up again.
     * recalculateActive runs before this reset, so those rows still count as type 2 during that
     * recount.
     */
    public void loadTasks() {


        recalculateActive();

        DataBase db = LiteOrmHolder.getInstance();
        ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);


        for (int i = 0; i < saved.size(); i++) {
            DownloadVideoBean item = saved.get(i);
            if (item.type == 2) {
                item.type = 1;
             }
        }

        db.update(saved, ConflictAlgorithm.Replace);
    }

    /**
     * Starts one item only when idle is true and activeCount is at most 1; otherwise it returns
     * and leaves the row as it was. Parse mode 2 selects the scrape path, and any other mode the
     * extractor path. In both cases the row is marked type 2 and stored right away, while the
     * resolution continues asynchronously.
     */
    public synchronized void startDownload(DownloadVideoBean item) {
        if (item == null || item.getYoutubeId() == null ) {
            return;
         }
        if (idle) {
            idle = false;
            if (activeCount > 1) {

                // When the counter already shows a running item, idle is restored so this refusal
                // does not block later attempts.
                idle = true;
                return;
            } else {
                activeCount = activeCount + 1;
            }

            if (AdBrandManager.getInstance().parseMode == 2) {
                downloadInBackground(item);
            } else {

                extractStream(item);
            }


            item.type = 2;
            LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
            postEvent(item.getYoutubeId());


         }
    }
    /**
     * Resolves the item at once, without the idle or activeCount gate. On extractor failure it
     * marks the stored row type 5 with the message and posts the id. Unlike handleError, it does
     * not free idle, recompute activeCount or queue message 0.
     */
    public synchronized void startStreamDownload(DownloadVideoBean item) {

        if (item == null || item.getYoutubeId() == null||item.getYoutubeId().length() < 1) {
            return;
         }


        // Parse mode 2 sends even this direct start down the scrape path, which ends in
        // handleError or playUrl.
        if (AdBrandManager.getInstance().parseMode == 2) {
            downloadInBackground(item);
        } else {
            disposable = StreamInfoLoader.getStreamInfo(0,NewPlayerConstants.text +  stripExtension(item.getYoutubeId()),true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StreamInfo>() {
                        @Override
                        public void accept(@NonNull StreamInfo info) throws Exception {
                            try{
                                playStream(info,item.videoFormat);
                            }catch (Exception e){

                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", e.getMessage(), 1);


                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable error) throws Exception {



                            if (handler != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = error.getMessage();
                                handler.sendMessageAtTime(message,2000);
                            }
                            if (item.videoFormat == 0) {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", error.getMessage(), 1);
                            }
                            else if (item.videoFormat == 1) {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", error.getMessage(), 1);
                            }
                            else if (item.videoFormat == 3) {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", error.getMessage(), 1);
                            }
                            DataBase db = LiteOrmHolder.getInstance();
                            ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);
                            for (int ii = 0;ii < saved.size();ii ++)
                            {
                                DownloadVideoBean item2 = saved.get(ii);
                                if (item2!= null&& item2.getYoutubeId() != null&& item2.getYoutubeId().equals(item.getYoutubeId())){
                                    item2.type = 5;
                                    item2.error_Analytical_Info = error.getMessage();
                                    db.update(item2, ConflictAlgorithm.Replace);
                                    break;
                                }

                            }



                            postEvent(item.getYoutubeId());
                        }
                    });
        }

    }
    /**
     * Same resolution and failure handling as startStreamDownload, used by message 3 for type-2
     * rows. For videoFormat 3 the failure is reported at stage 2 instead of 1.
     */
    public synchronized void startRetryDownload(DownloadVideoBean item) {


        if (AdBrandManager.getInstance().parseMode == 2) {
            downloadInBackground(item);
        } else {
            disposable = StreamInfoLoader.getStreamInfo(0,NewPlayerConstants.text +  stripExtension(item.getYoutubeId()),true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StreamInfo>() {
                        @Override
                        public void accept(@NonNull StreamInfo info) throws Exception {
                            try{
                                playStream(info,item.videoFormat);
                            }catch (Exception e){

                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", e.getMessage(), 1);


                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable error) throws Exception {



                            if (handler != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = error.getMessage();
                                handler.sendMessageAtTime(message,2000);
                            }
                            if (item.videoFormat == 0) {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", error.getMessage(), 1);
                            }
                            else if (item.videoFormat == 1) {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", error.getMessage(), 1);
                            }
                            else if (item.videoFormat == 3) {
                                EventReporter.reportSession(stripExtension(item.getYoutubeId()), item.fileName, "", "1", error.getMessage(), 2);
                            }

                            DataBase db = LiteOrmHolder.getInstance();
                            ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);
                            for (int ii = 0;ii < saved.size();ii ++)
                            {
                                DownloadVideoBean item2 = saved.get(ii);
                                if (item2!= null&& item2.getYoutubeId() != null&& item2.getYoutubeId().equals(item.getYoutubeId())){
                                    item2.type = 5;
                                    item2.error_Analytical_Info = error.getMessage();
                                    db.update(item2, ConflictAlgorithm.Replace);
                                    break;
                                }

                            }



                            postEvent(item.getYoutubeId());

                         }
                    });
        }



    }
    /**
     * Matches the item by exact id against stored rows. An existing type-0 row is revived as type
     * 1 with a confirmation toast. Any other existing row shows the duplicate toast and returns
     * false. A new item is marked type 1, recorded in LocalCache, inserted with Replace and
     * announced, and then refreshQueue starts the queue; a revived row is announced but does not
     * call refreshQueue.
     */
    public boolean addItem(DownloadVideoBean item,Activity activity) {
        if (item == null || item.getYoutubeId() == null || item.getYoutubeId().length() < 1) {
            return false;
        }
        DataBase db = LiteOrmHolder.getInstance();

        ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);
        if (saved != null && saved.size() > 0) {
            for (int i = 0; i < saved.size(); i++) {

                DownloadVideoBean itemhis =  saved.get(i);
                if (itemhis == null || itemhis.getYoutubeId() == null) {
                    continue;
                }
                String videoFileName = (itemhis.getYoutubeId());
                if (videoFileName != null && videoFileName.equals(item.getYoutubeId())) {
                    if (itemhis.type == 0) {
                        itemhis.type = 1;
                        db.update(itemhis, ConflictAlgorithm.Replace);
                        ToastUtils.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));

                         com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.DOWNLOAD_LIST_CHANGED);

                        return true;

                    } else {
                        ToastUtils.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue( 116));
                        return false;
                    }
                }
            }
        }



        // An interstitial is attempted only for new items, and event 4 is sent only when it was
        // shown.
        if (InterstitialAdManager2.getInstance().tryShow(activity,null)){
            EventReporter.sendIntEvent(4);
        }

        item.type = 1;

        LocalCache.getInstance().addDownloadTask(item.getYoutubeId());




        db.insert(item, ConflictAlgorithm.Replace);
        ToastUtils.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));


         com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.DOWNLOAD_LIST_CHANGED);

        // This local broadcast is sent by addItem and addItems but not by addItemQuietly.
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOAD_ADDED);

        refreshQueue();



        return true;
    }
    /**
     * Splits the batch by id into new items and stored type-0 rows to revive. Items already stored
     * with another type count as skipped. The inserts and the updates each run on a background
     * thread, and each calls refreshQueue afterwards.
     */
    public void addItems(List<DownloadVideoBean> items,Activity activity) {

        if (items == null || items.size() < 1) {
            return;
        }
        int addcount = 0;


        List<DownloadVideoBean> items_add = new ArrayList<>();
        List<DownloadVideoBean> items_update = new ArrayList<>();
        LiteOrm db = LiteOrmHolder.getInstance();
        ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);
        if (saved != null && saved.size() > 0) {

            for (int i = 0; i < items.size(); i++) {

                DownloadVideoBean itemFrom = items.get(i);
                boolean needDown = true;
                // Every stored row is checked, and a match only clears needDown, so one incoming
                // item can revive several stored rows that share its id.
                for (int ii = 0; ii < saved.size(); ii++) {

                    DownloadVideoBean itemhis = saved.get(ii);

                    if (itemFrom != null && itemFrom.getYoutubeId() != null && itemhis != null&& itemhis.getYoutubeId() != null) {

                        String videoFileName2 = (itemhis.getYoutubeId());
                        if (videoFileName2.equals(itemFrom.getYoutubeId())) {
                            if (itemhis.type == 0) {
                                itemhis.type = 1;

                                items_update.add(itemhis);

                            }
                            needDown = false;

                        }
                    }


                }
                if (needDown) {
                    addcount = addcount + 1;
                    itemFrom.type = 1;



                    items_add.add(itemFrom);
                }
            }
        } else {
            // With an empty table every item is new, so addcount equals the batch size.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).type = 1;
                items_add.add(items.get(i));
            }
            addcount = items_add.size();
        }

        if (items_add.size() > 0) {

                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        db.insert(items_add);

                        com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.DOWNLOAD_LIST_CHANGED);
                        refreshQueue();
                    }
                });



        }
        if (items_update.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    db.update(items_update);
                    com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.DOWNLOAD_LIST_CHANGED);
                    refreshQueue();
                }
            });

        }
        // The toast text is built before the background writes finish. Five items of which two are
        // new give 2 added and 3 skipped.
        String toastMsg =FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(323), addcount, items.size() - addcount);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAdManager2.getInstance().tryShow(activity,null)){
                    EventReporter.sendIntEvent(4);
                }
                ToastUtils.show(AppUiUtils.getAppContext(), toastMsg);

            }
        });

        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOAD_ADDED);
    }

    /**
     * Same duplicate handling and insertion as addItem. It uses the started activity for the
     * interstitial and config message 94 for duplicates. It sends no local broadcast and does not
     * call refreshQueue, so the new row waits until something else posts message 0.
     */
    public boolean addItemQuietly(DownloadVideoBean item, Context activity) {
        if (item == null || item.getYoutubeId() == null || item.getYoutubeId().length() < 1) {
            return false;
        }

        DataBase db = LiteOrmHolder.getInstance();

        ArrayList<DownloadVideoBean> saved = db.query(DownloadVideoBean.class);
        if (saved != null) {
            if (saved.size() > 0) {
                int i = 0;
                for (i = 0; i < saved.size(); i++) {

                    DownloadVideoBean itemhis = saved.get(i);
                    if (itemhis == null || itemhis.getYoutubeId() == null) {
                        continue;
                    }
                    String videoFileName = (itemhis.getYoutubeId());
                    if (videoFileName != null && videoFileName.equals(item.getYoutubeId())) {
                        if (itemhis.type == 0) {
                            itemhis.type = 1;
                            db.update(itemhis, ConflictAlgorithm.Replace);
                            ToastUtils.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));

                             com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.DOWNLOAD_LIST_CHANGED);


                            return true;

                        } else {
                            ToastUtils.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue( 94));
                            return false;
                        }
                    }
                }
            }
        }


        if (InterstitialAdManager2.getInstance().tryShow(App.getStartedActivity(),null)){
            EventReporter.sendIntEvent(4);
        }

        item.type = 1;


        LocalCache.getInstance().addDownloadTask(item.getYoutubeId());


        db.insert(item, ConflictAlgorithm.Replace);
        ToastUtils.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(126));

         com.shapps.mintubeapp.utils.EventBus.getInstance().post(AppConstants.DOWNLOAD_LIST_CHANGED);



        return true;

    }

    // Drops the last three characters when the id carries one of the known suffixes.
    public String stripExtension (String downPosterUrl) {
        // Null or empty input gives "", so callers building URLs never receive null.
        if(TextUtils.isEmpty(downPosterUrl))return "";
        if((!downPosterUrl.contains(""))&& (!downPosterUrl.contains("")) &&  (!downPosterUrl.contains("")) && (!downPosterUrl.contains("")) && (!downPosterUrl.contains("")) && (!downPosterUrl.contains(""))&& (!downPosterUrl.contains(""))&& (!downPosterUrl.contains(""))&& (!downPosterUrl.contains(""))){
            return downPosterUrl;
        }
        return downPosterUrl.substring(0,downPosterUrl.length()-3);
    }
}
