/*
 * Wraps one play-queue item as an ExoPlayer MediaSource whose real source is found only after
 * playItem runs, trying a chain of origins until one yields a MediaSource. playItem first tries
 * offline copies (tryDownloadedStream, tryLocalStream, findDownloadedItem) and then
 * VideoCache.checkCache. On a cache miss it goes to fetchMp4Link, resolveViaStreamAlt or the page
 * chain (postLoad, fetchAdSources, ResponseCallback, handleResponseBean), and each of these hands
 * its failures to the next origin or to handleFailure. Every successful path ends in resolveSource
 * (the injected StreamSourceResolver), then prepareResolvedSource, then callback.onStreamResolved.
 * The player's prepareSource and prepareResolvedSource may arrive in either order; whichever runs
 * second forwards the stored caller to the resolved source, and createPeriod and releasePeriod
 * delegate to that source.
 */
package com.music.youngradiopro.newplayer.player.playback;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.GPConstants;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiParamKeys;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Mp4LinkBean;
import com.music.youngradiopro.data.bean.ParseResultBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.newplayer.NewPipeDownloader;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.bean.VideoFileBean;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.BasePlayerActivity;
import com.music.youngradiopro.newplayer.player.Rsh1Activity;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.util.VideoCache;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.shapps.mintubeapp.utils.MessageBus;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.DeliveryMethod;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import retrofit2.Call;
import retrofit2.Response;

public final class DeferredMediaSource implements MediaSource {
    /**
     * Values held in state: IDLE after construction or releaseSource, PREPARING when the player
     * calls prepareSource before a source exists, READY once prepareResolvedSource has stored one.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_READY = 2;
    /**
     * Shared by every instance: handleFailure appends one entry per failure and uses the size to
     * choose between broadcasting and playNextStream, while a successful stream extraction or
     * page-chain reply clears it.
     */
    public static List<String> retryLog = new ArrayList<>();
    /**
     * Set to the item id only inside resolveViaStream's mapping step, just before the source is
     * resolved.
     */
    public static String lastPlayedId = "";
    public static String pendingId = "";
    /**
     * Last StreamInfo delivered by resolveViaStream or resolveViaStreamAlt, read by their result
     * handlers when reporting; other paths report a locally built info or null instead.
     */
    private StreamInfo streamInfo;
    private final String tag = "DeferredMediaSource@" + Integer.toHexString(hashCode());
    @NonNull
    private StreamSourceResolver resolver;
    /**
     * Public because the error handlers read and restore its url; the offline paths replace it
     * with a new item built from the downloaded file.
     */
    public PlayQueueItem item;
    @Nullable
    private MediaSource resolvedSource;
    @Nullable
    private MediaSourceCaller caller;
    @Nullable
    private Disposable disposable;
    @Nullable
    private Throwable sourceError;
    @Nullable
    private ExoPlayer player;
    private int state;
    // Message 1 carries a PlaybackCallback and restarts the fallback chain
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                PlaybackCallback callback = (PlaybackCallback) msg.obj;
                handleFailure(null, callback);
            }
            super.handleMessage(msg);
        }
    };

    public DeferredMediaSource(@Nullable ExoPlayer player, @NonNull PlayQueueItem item, @NonNull StreamSourceResolver resolver) {
        this.player = player;
        this.item = item;
        this.resolver = resolver;
        this.state = STATE_IDLE;
    }

    /**
     * Used by playItem on a cache miss when playMode is 1. The first data entry's mp4 link goes to
     * loadUrlSource in mode 1; a network failure, an unsuccessful response, a status other than
     * "200" or empty data each reset fromSource to 0, report with source code 1 and fall back to
     * resolveViaStream.
     */
    private void fetchMp4Link(@NonNull final PlaybackCallback callback) {
        SongApi.fetchSignedData(item.getId(), new ListenerCallback<Mp4LinkBean>() {
            @Override
            public void onFailure(Call<Mp4LinkBean> call, Throwable t) {
                super.onFailure(call, t);
                item.fromSource = 0;
                item.fromMediaType = ConfigHelper.decryptAes("", "");
                DeferredMediaSource.this.reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), t.getMessage(), 1);
                DeferredMediaSource.this.resolveViaStream(callback);
            }

            @Override
            public void onResponse(Call<Mp4LinkBean> call, Response<Mp4LinkBean> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() || response.body() == null) {
                    item.fromSource = 0;
                    item.fromMediaType = ConfigHelper.decryptAes("", "");
                    DeferredMediaSource.this.reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), response.message(), 1);
                    DeferredMediaSource.this.resolveViaStream(callback);
                    return;
                }
                if (response.body() != null) {
                    Mp4LinkBean bean = response.body();
                    // A URL is used only when all three hold: status "200", a non-empty data list,
                    // and a link on its first entry; any other shape falls through to the fallback
                    // below.
                    if (bean.getStatus().equals("200")) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            if (bean.getData().get(0).getLink() != null) {
                                String mp4 = bean.getData().get(0).getLink().getMp4();
                                DeferredMediaSource.this.loadUrlSource(mp4, callback, 1);
                                return;
                            }
                        }
                    }
                    item.fromSource = 0;
                    item.fromMediaType = ConfigHelper.decryptAes("", "");
                    DeferredMediaSource.this.reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), bean.getMsg(), 1);
                    DeferredMediaSource.this.resolveViaStream(callback);
                }
            }
        });
    }

    /**
     * Marks READY and stores the source, then forwards the caller if prepareSource has already
     * run; otherwise prepareSource forwards it later. Being synchronized with prepareSource, the
     * caller check and the store cannot interleave with the player's call, so exactly one of the
     * two performs the forwarding.
     */
    synchronized private void prepareResolvedSource(@NonNull MediaSource source) throws Exception {
        if ((player == null || source == null)) {
            return;
        }
        state = STATE_READY;
        this.resolvedSource = source;
        if (player != null && caller != null) {
            source.prepareSource(caller, null);
        }
    }

    /**
     * Also run by the handler's message 1. The two offline copies are retried first, in an order
     * set by the play-mode preference (0: local first, otherwise downloaded first). Example: with
     * five entries already logged, this call makes six, 6 > 5, so secondaryKey is broadcast; with
     * four or fewer earlier entries playNextStream runs instead.
     */
    void handleFailure(Throwable e, @NonNull PlaybackCallback callback) {
        retryLog.add("1");
        int playMode = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
        if (playMode == 0) {
            if (tryLocalStream(callback) || tryDownloadedStream(callback)) return;
        } else {
            if (tryDownloadedStream(callback) || tryLocalStream(callback)) return;
        }
        // After more than five failures give up instead of skipping to the next item
        if (retryLog.size() > 5) {
            sendAction(BasePlayerActivity.secondaryKey);
        } else {
            playNextStream();
        }
    }

    /**
     * Same mode-ordered pair of offline attempts as handleFailure, but it adds nothing to retryLog
     * and takes no further step when both fail.
     */
    private void tryFallbackSources(Throwable e, @NonNull PlaybackCallback callback) {
        int playMode = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
        if (playMode == 0) {
            if (tryLocalStream(callback)) {
                return;
            }
            if (tryDownloadedStream(callback)) {
                return;
            }
        } else {
            if (tryDownloadedStream(callback)) {
                return;
            }
            if (tryLocalStream(callback)) {
                return;
            }
        }
    }

    /**
     * Turning a null result into an exception lets every caller's catch block or Rx error path
     * treat "nothing playable" like any other failure.
     */
    @Nullable
    private MediaSource resolveSource(@NonNull final PlayQueueItem item, @NonNull final StreamInfo info) throws Exception {
        if (resolver == null) throw new Exception("No available callback for resolving stream info.");
        MediaSource source = resolver.resolve(item, info);
        if (source == null) throw new Exception("Unable to resolve source from stream info. URL: " + this.item.getUrl() + ", audio count: " + info.getAudioStreams().size() + ", video count: " + info.getVideoOnlyStreams().size() + info.getVideoStreams().size());
        return source;
    }

    /**
     * Does nothing once a source is READY. When the index is on the last stream of a list of at
     * least two, it wraps to 0 and posts a refresh; for example, index 4 of 5 streams becomes 0,
     * while a one-stream list is left alone. Otherwise only an existing player that is not playing
     * gets error(true) on its playlist plus a refresh. Any exception, including one from a null
     * player, is swallowed.
     */
    private void playNextStream() {
        try {
            if (state == STATE_READY) return;
            if (App.getInstance().getPlayer().getPlaylist() != null && App.getInstance().getPlayer().getPlaylist().getIndex() == App.getInstance().getPlayer().getPlaylist().getStreams().size() - 1) {
                if (App.getInstance().getPlayer().getPlaylist().getStreams().size() > 1) {
                    App.getInstance().getPlayer().getPlaylist().setIndex(0);
                    MessageBus.getInstance().post(GPConstants.GP_MUSIC_BACK_REFRESH);
                }
            } else {
                BasePlayerController basePlayer = App.getInstance().getPlayer();
                if (basePlayer != null && !basePlayer.isPlaying()) {
                    App.getInstance().getPlayer().getPlaylist().error(true);
                    MessageBus.getInstance().post(GPConstants.GP_MUSIC_BACK_REFRESH);
                    return;
                } else
                    return;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The intent carries only the action and goes out through the application context.
     */
    private void sendAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        AppUiUtils.getAppContext().sendBroadcast(intent);
    }

    /**
     * Counters are sent only while Rsh1Activity.resumed is true. Play mode 1 is reported as 1 and
     * any other mode as 2; fromSource tags the path: 1 for fetchMp4Link and loadUrlSource mode 1,
     * 2 for resolveViaStream, 3 for the page chain.
     */
    void reportStats(String id, String message, int fromSource) {
        if (Rsh1Activity.resumed) {
            int playMode = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
            EventReporter.reportCounters(id, message, playMode != 1 ? 2 : 1, "", fromSource);
        }
    }

    /**
     * Both queries filter on the value 8 and on the id joined with a ConfigHelper suffix. Type 0
     * uses the first result; any other type, or an empty first result, uses the second. A matching
     * record that is read gets its flag cleared and is written back with REPLACE conflict
     * handling.
     */
    private void markRead(String id, int type) {
        List<DownloadVideoBean> records = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereEquals(ConfigHelper.decryptAes("", ""), 8).whereAppendAnd().whereEquals(ConfigHelper.decryptAes("", ""), id + ConfigHelper.decryptAes("", "")));
        List<DownloadVideoBean> records2 = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereEquals(ConfigHelper.decryptAes("", ""), 8).whereAppendAnd().whereEquals(ConfigHelper.decryptAes("", ""), id + ConfigHelper.decryptAes("", "")));
        if (type == 0 && records != null && records.size() > 0) {
            DownloadVideoBean record = records.get(0);
            if (record.isRead()) {
                record.setRead(false);
                LiteOrmHolder.getInstance().update(record, ConflictAlgorithm.Replace);
            }
        } else if (records2 != null && records2.size() > 0) {
            DownloadVideoBean record2 = records2.get(0);
            if (record2.isRead()) {
                record2.setRead(false);
                LiteOrmHolder.getInstance().update(record2, ConflictAlgorithm.Replace);
            }
        }
    }

    /**
     * Passes fetchAdSources to ThreadUtils.scheduleNow instead of running it inline; playItem's
     * cache miss and both error runnables enter the page chain here.
     */
    void postLoad(@NonNull final PlaybackCallback callback) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                fetchAdSources(callback);
            }
        });
    }

    /**
     * Fetches the page at NewPlayerConstants.text plus the stripped id, extracts strings with the
     * patterns from AdBrandManager, and posts them with the id; ResponseCallback takes over from
     * there. A missing id, or any exception (which is first reported with source code 3), ends in
     * handleFailure.
     */
    private void fetchAdSources(final PlaybackCallback callback) {
        if (item == null || TextUtils.isEmpty(item.getId())) {
            handleFailure(null, callback);
            return;
        }

        final String url = NewPlayerConstants.text + DownloadManager2.getInstance().stripExtension(item.getId());

        String pageData;
        try {
            final NewPipeDownloader downloader = NewPipeDownloader.getInstance();
            pageData = downloader.get(url).responseBody();
            ArrayList<String> convertPageData = new ArrayList<>();
            // Uses only the first pattern of each group, so entry i holds the joined captures for
            // group i; a group whose pattern never matches still adds an empty string, keeping the
            // list aligned with the groups.
            for (int i = 0; i < AdBrandManager.getInstance().getGroupedList().size(); i++) {
                String regExp = AdBrandManager.getInstance().getGroupedList().get(i).get(0);
                convertPageData.add(extractRegexMatches(regExp, pageData));
            }
            ApiRequests.postStringAndList(DownloadManager2.getInstance().stripExtension(item.getId()), convertPageData, new ResponseCallback(this, callback));
        } catch (Exception e) {
            reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), e.getMessage(), 3);
            handleFailure(null, callback);
            e.printStackTrace();
        }
    }


    /**
     * Second page-chain step, reached through ResponseRunnable. It posts to continue_link with the
     * returned header and body, applies the returned pattern, and sends the result back. Only a
     * reply whose data has a non-empty mp4 clears retryLog and plays that link through
     * loadUrlSource mode 3; every other outcome, including exceptions here, goes to handleFailure.
     */
    void handleResponseBean(final PlaybackCallback callback, ParseResultBean bean) {
        try {
            final NewPipeDownloader downloader = NewPipeDownloader.getInstance();
            String pageParams = downloader.post(bean.data.continue_link, bean.data.header, bean.data.d1).responseBody();
            String reg = extractRegexMatches(bean.data.reg, pageParams);
            ApiRequests.postSwappedStrings(DownloadManager2.getInstance().stripExtension(item.getId()), reg, new ApiCallback() {
                @Override
                public void onFailure(int code, String message) {
                    handleFailure(null, callback);
                }

                @Override
                public void onSuccess(int code, String message) {
                    ParseResultBean result = JsonUtils.fromJson(message, ParseResultBean.class);
                    if (result != null) {
                        if (result.data == null || TextUtils.isEmpty(result.data.mp4)) {
                            handleFailure(null, callback);
                        } else {
                            retryLog.clear();
                            loadUrlSource(result.data.mp4, callback, 3);
                        }
                    } else {
                        handleFailure(null, callback);
                    }
                }

                @Override
                public void onError(int code, String message, String json) {
                    handleFailure(null, callback);
                }
            });

        } catch (Exception e) {
            handleFailure(null, callback);
            e.printStackTrace();
        }
    }


    /**
     * Returns true only after a source was prepared and reported. isDownloaded must find a record
     * first; findDownloadedItem then returns null (false here) when the record's file is missing,
     * or keeps the original item when its own lookup finds no record with status 8. This path sets
     * musicType 0.
     */
    private boolean tryLocalStream(@NonNull final PlaybackCallback callback) {
        if (isDownloaded(item.getId())) {
            PlayQueueItem item = findDownloadedItem(this.item);
            if (item == null) return false;
            this.item = item;
            try {
                StreamInfo info = new StreamInfo();
                info.name = this.item.getTitle();
                info.serviceId = 0;
                info.url = this.item.getUrl();
                info.id = this.item.getId();
                info.thumbnailUrl = this.item.getThumbnailUrl();
                this.item.musicType = 0;
                this.item.fromMediaType = ConfigHelper.decryptAes("", "");
                MediaSource source = resolveSource(this.item, info);
                prepareResolvedSource(source);
                callback.onStreamResolved(this.item, info);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike tryLocalStream, this goes straight to findDownloadedInfo, which gives null unless a
     * record with status 8 has an existing file, and it sets musicType 1. If resolving or
     * preparing throws, it returns false so the caller can try the next origin, although this.item
     * has already been replaced.
     */
    private boolean tryDownloadedStream(@NonNull final PlaybackCallback callback) {
        PlayQueueItem item = findDownloadedInfo(this.item);
        if (item == null) return false;
        this.item = item;
        try {
            StreamInfo info = new StreamInfo();
            info.name = this.item.getTitle();
            info.serviceId = 0;
            info.url = this.item.getUrl();
            info.id = this.item.getId();
            info.thumbnailUrl = this.item.getThumbnailUrl();
            this.item.musicType = 1;
            this.item.fromMediaType = ConfigHelper.decryptAes("", "");
            MediaSource source = resolveSource(this.item, info);
            prepareResolvedSource(source);
            callback.onStreamResolved(this.item, info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Moves a download from the public Downloads folder into the app's own files folder
    private String relocateDownload(DownloadVideoBean record, String link) {
        String newPath = "";
        String mainDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + AppPaths.cacheDirName;
        String fileDirectoryPath = new File(link).getParentFile().getAbsolutePath();
        String mainDirectoryPath2 = AppUiUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + AppPaths.cacheDirName;
        // The link is returned unchanged when it already lies under the app folder, when copying
        // fails (the partial copy is deleted), or on any exception.
        if (link.contains(mainDirectoryPath2)) {
            return link;
        }
        try {
            // Assumes the link begins with the public prefix and cuts that many characters.
            // Example: with public prefix P and app prefix A, P/x/song.mp4 becomes A/x/song.mp4;
            // the whole parent directory P/x is copied, then deleted, and the record's address is
            // updated.
            String path = link.substring(mainDirectoryPath.length(), link.length());
            newPath = new File(mainDirectoryPath2 + path).getParentFile().getAbsolutePath();
            String p = mainDirectoryPath2 + path;
            if (!new File(newPath).exists()) {
                if (FileUtils.copyDirectory(fileDirectoryPath, newPath)) {
                    FileUtils.deletePath(fileDirectoryPath);
                    record.setAddress(p);
                    LiteOrmHolder.getInstance().update(record);
                    return p;
                } else {
                    FileUtils.deletePath(newPath);
                    return link;
                }
            } else {
                // If the target directory already exists, nothing is copied and the record keeps
                // its old address, but the new path is still returned.
                return p;
            }
        } catch (Exception e) {
            System.out.println();
        }
        return link;
    }

    /**
     * Saves the original url for ErrorHandler to restore, and for items with an id and a type
     * other than 2 it points item.url at NewPlayerConstants.text plus the stripped id before
     * getStream runs. Mapping runs on the io scheduler and results arrive on the main thread; the
     * chain fails with a timeout after 60 seconds without a result. Success records lastPlayedId,
     * clears retryLog and reports with source code 2.
     */
    private void resolveViaStream(@NonNull final PlaybackCallback callback) {
        @NonNull final String url = item.url;
        if (item.getId() != null && item.getType() != 2) {
            item.setPodcast(false);
            item.url = NewPlayerConstants.text + DownloadManager2.getInstance().stripExtension(item.getId());
        }

        final Function<StreamInfo, MediaSource> resolveFunction = new Function<StreamInfo, MediaSource>() {
            @Nullable
            @Override
            public MediaSource apply(@NonNull final StreamInfo streamInfo) throws Exception {
                item.musicType = 1;
                DeferredMediaSource.this.streamInfo = streamInfo;
                item.url = streamInfo.url;
                DeferredMediaSource.lastPlayedId = item.getId();
                retryLog.clear();
                reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), "success", 2);
                return resolveSource(item, streamInfo);
            }
        };
        final Consumer<MediaSource> resultHandler =
                new Consumer<MediaSource>() {
                    @Override
                    public void accept(@NonNull final MediaSource mediaSource)
                            throws Exception {
                        prepareResolvedSource(mediaSource);
                        item.musicType = 1;
                        callback.onStreamResolved(item, streamInfo);
                    }
                };
        final Consumer<Throwable> errorHandler = new ErrorHandler(this, url, callback);

        disposable =
                item
                        .getStream()
                        .observeOn(Schedulers.io())
                        .map(resolveFunction)
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(
                                60000,
                                TimeUnit.MILLISECONDS
                        )
                        .subscribe(
                                resultHandler,
                                errorHandler);
    }

    /**
     * Same chain as resolveViaStream, but it records nothing, clears nothing and reports nothing
     * on success; its errors go to ResolveErrorHandler. playItem uses it on a cache miss when
     * playMode is not 1 and the parse mode is not 2.
     */
    private void resolveViaStreamAlt(@NonNull final PlaybackCallback callback) {
        @NonNull final String url = item.url;
        if (item.getId() != null && item.getType() != 2) {
            item.setPodcast(false);
            item.url = NewPlayerConstants.text + DownloadManager2.getInstance().stripExtension(item.getId());
        }

        final Function<StreamInfo, MediaSource> resolveFunction = new Function<StreamInfo, MediaSource>() {
            @Nullable
            @Override
            public MediaSource apply(@NonNull final StreamInfo streamInfo) throws Exception {
                item.musicType = 1;
                DeferredMediaSource.this.streamInfo = streamInfo;
                item.url = streamInfo.url;
                return resolveSource(item, streamInfo);
            }
        };
        final Consumer<MediaSource> resultHandler =
                new Consumer<MediaSource>() {
                    @Override
                    public void accept(@NonNull final MediaSource mediaSource)
                            throws Exception {
                        prepareResolvedSource(mediaSource);
                        item.musicType = 1;
                        callback.onStreamResolved(item, streamInfo);
                    }
                };
        final Consumer<Throwable> errorHandler = new ResolveErrorHandler(this, url, callback);

        disposable =
                item
                        .getStream()
                        .observeOn(Schedulers.io())
                        .map(resolveFunction)
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(
                                60000,
                                TimeUnit.MILLISECONDS
                        )
                        .subscribe(
                                resultHandler,
                                errorHandler);
    }

    // Joins the first capture group of every match
    private String extractRegexMatches(String regex, String text) {
        // The pattern needs at least one group or group(1) throws, and a group that did not take
        // part appends the text "null". Example: pattern a(\d) on "a1b2" gives "12"; with no match
        // the result is empty.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        String out = "";
        while (matcher.find()) {
            MatchResult result = matcher.toMatchResult();
            out += result.group(1);
        }

        matcher.toString();

        return out;
    }

    /**
     * Builds the source only after asyncGetString on the URL succeeds; the response body is not
     * read. Mode 1 falls back to resolveViaStream on an empty URL or a failed request, mode 2 goes
     * to playNextStream, and mode 3 reports and calls handleFailure on a failed request but simply
     * returns on an empty URL.
     */
    public void loadUrlSource(String url, final PlaybackCallback callback, final int mode) {
        if (url == null || url.length() < 1) {
            if (mode == 1) {
                item.fromSource = 0;
                item.fromMediaType = ConfigHelper.decryptAes("", "");
                resolveViaStream(callback);
            } else if (mode == 2) {
                playNextStream();
                int playMode = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
            }
            return;
        }
        ApiRequests.asyncGetString(url, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String message) {
                try {
                    StreamInfo info = new StreamInfo();
                    info.name = item.getTitle();
                    info.serviceId = 0;
                    info.url = url;
                    info.id = item.getId();
                    info.thumbnailUrl = item.getThumbnailUrl();
                    // Only mode 3 wraps the URL as a single MPEG-4 HLS video stream, so the
                    // resolver has a stream to pick; modes 1 and 2 give it an info carrying just
                    // the URL.
                    if (mode == 3) {
                        List<VideoStream> videoStreams = new ArrayList<>();
                        VideoStream.Builder builder = new VideoStream.Builder();
                        // The id is the item id joined with the delivery method name, and
                        // setContent(url, true) marks the content as a URL rather than a manifest
                        // body.
                        final VideoStream video = builder.setId(item.getId() + "-" + DeliveryMethod.HLS)
                                .setContent(url, true)
                                .setIsVideoOnly(false)
                                .setDeliveryMethod(DeliveryMethod.HLS)
                                .setResolution("")
                                .setMediaFormat(MediaFormat.MPEG_4)
                                .setManifestUrl(null)
                                .build();
                        videoStreams.add(video);
                        info.videoStreams = videoStreams;
                        reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), "success", 3);
                    }
                    item.musicType = 1;
                    item.fromSource = 1;
                    item.fromMediaType = ConfigHelper.decryptAes("", "");
                    item.url = url;
                    MediaSource source = resolveSource(item, info);
                    prepareResolvedSource(source);
                    callback.onStreamResolved(item, null);
                    if (mode == 2) {
                        int playMode = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
                    }
                    if (mode == 1) {
                        reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), "success", 1);
                    }
                    // An exception while building or preparing the source is only printed; no
                    // further origin is tried from here.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mode == 1) {
                    reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), message, 1);
                    item.fromSource = 0;
                    item.fromMediaType = ConfigHelper.decryptAes("", "");
                    resolveViaStream(callback);
                } else if (mode == 2) {
                    playNextStream();
                } else if (mode == 3) {
                    reportStats(DownloadManager2.getInstance().stripExtension(item.getId()), message, 3);
                    handleFailure(null, callback);
                }
            }
        });
    }

    public int getState() {
        return state;
    }

    @Override
    public MediaItem getMediaItem() {
        return null;
    }

    /**
     * These registration and enable calls are not passed on, so listeners added to this wrapper
     * receive no events from the inner source.
     */
    @Override
    public void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener) {

    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {

    }

    @Override
    public void removeDrmEventListener(DrmSessionEventListener eventListener) {

    }

    @Override
    public void removeEventListener(MediaSourceEventListener eventListener) {

    }

    @Override
    public void disable(MediaSourceCaller caller) {

    }

    @Override
    public void enable(MediaSourceCaller caller) {

    }

    /**
     * Always asks the inner source for a period starting at 0, whatever startPositionUs the player
     * passed.
     */
    @Override
    public MediaPeriod createPeriod(@NonNull final MediaPeriodId id, @NonNull final Allocator allocator, final long startPositionUs) {
        return resolvedSource.createPeriod(id, allocator, 0L);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (sourceError != null) {
            throw new IOException(sourceError);
        }

        if (resolvedSource != null) {
            resolvedSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Nullable
    @Override
    public Timeline getInitialTimeline() {
        return null;
    }

    @Override
    public boolean isSingleWindow() {
        return false;
    }

    @Override
    public void prepareSource(@NonNull final MediaSourceCaller caller, @Nullable final TransferListener mediaTransferListener) {
        prepareSource(caller, mediaTransferListener, null);
    }

    @Override
    synchronized public void prepareSource(@NonNull final MediaSourceCaller caller, @Nullable final TransferListener mediaTransferListener, final PlayerId playerId) {
        this.caller = caller;
        if (resolvedSource != null) {
            // resolved before the player asked for it (a local file resolves at once)
            resolvedSource.prepareSource(caller, null);
            return;
        }
        this.state = STATE_PREPARING;
    }

    @Override
    public void releasePeriod(MediaPeriod period) {
        resolvedSource.releasePeriod(period);
    }

    @Override
    public void releaseSource(MediaSourceCaller caller) {
        if (resolvedSource != null) {
            resolvedSource.releaseSource(this.caller);
        }

        if (disposable != null) {
            disposable.dispose();
        }

        disposable = null;
        player = null;
        this.caller = null;
        this.sourceError = null;
        this.state = STATE_IDLE;
    }

    /**
     * Returns the original item when no record has a non-null id and status 8, null when such a
     * record's file is gone, and otherwise a new type-1 podcast item built from the record. A
     * non-empty records result wins over records3.
     */
    public PlayQueueItem findDownloadedItem(PlayQueueItem item) {
        List<DownloadVideoBean> records = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", item.getId() + ConfigHelper.decryptAes("", "")));
        DownloadVideoBean record = null;

        List<DownloadVideoBean> records3 = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", item.getId() + ConfigHelper.decryptAes("", "")));

        if (records3 != null && records3.size() > 0) {
            record = records3.get(0);
        }

        if (records != null && records.size() > 0) {
            record = records.get(0);
        }

        if (record == null || record.getYoutubeId() == null || record.getDownStatus() != 8) return item;
        PlayQueueItem streamInfoItem = null;
        if (!new File(record.getAddress()).exists()) {
            return null;
        } else {
            StreamInfo info = new StreamInfo();
            info.id = record.getYoutubeId();
            // An empty or missing title falls back to the record's file name.
            if (record.getTitle() != null && record.getTitle().length() > 0)
                info.name = record.getTitle();
            else info.name = record.getFileName();
            info.url = relocateDownload(record, record.getAddress());
            File tumb = new File(info.url);
            if (tumb.exists()) {
                // The thumbnail path is the file's parent directory plus a ConfigHelper suffix,
                // and it is set only when the relocated file exists.
                info.thumbnailUrl = tumb.getParent() + ConfigHelper.decryptAes("", "");
            } else info.thumbnailUrl = "";
            streamInfoItem = new PlayQueueItem(info);
            streamInfoItem.setPodcast(true);
            streamInfoItem.setType(1);
            return streamInfoItem;
        }
    }

    /**
     * True only when a matching record has a non-null id and status 8; a null or empty id returns
     * false without querying. The first two branches query the id as given, while the last appends
     * a ConfigHelper suffix, and a non-empty records result wins over records2.
     */
    public boolean isDownloaded(String id) {
        if (id == null || id.length() < 1) return false;
        List<DownloadVideoBean> records = null;
        List<DownloadVideoBean> records2 = null;
        if (id.contains(ConfigHelper.decryptAes("", ""))) {
            records = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id));
            records2 = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id));
        } else if (id.contains(ConfigHelper.decryptAes("", ""))) {
            records = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id));
            records2 = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id));
        } else {
            records = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id + ConfigHelper.decryptAes("", "")));
            records2 = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", id + ConfigHelper.decryptAes("", "")));
        }

        DownloadVideoBean record = null;

        if (records2 != null && records2.size() > 0) {
            record = records2.get(0);
        }

        if (records != null && records.size() > 0) {
            record = records.get(0);
        }

        if (record == null || record.getYoutubeId() == null || record.getDownStatus() != 8) return false;
        return true;
    }

    /**
     * Stricter than findDownloadedItem: it returns null instead of the original item when no
     * record with status 8 is found. The name is the record's file name with its last extension
     * cut (song.mp3 becomes song), and the new item keeps the original id for later lookups and
     * stats.
     */
    public PlayQueueItem findDownloadedInfo(PlayQueueItem item) {
        List<DownloadVideoBean> records = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", item.getId() + ConfigHelper.decryptAes("", "")));
        DownloadVideoBean record = null;

        if (records != null && records.size() > 0) {
            record = records.get(0);
        }

        if (record == null || record.getYoutubeId() == null || record.getDownStatus() != 8) return null;
        PlayQueueItem streamInfoItem = null;

        if (!new File(record.getAddress()).exists()) {
            return null;
        } else {
            StreamInfo info = new StreamInfo();
            info.id = record.getYoutubeId();
            info.name = record.fileName;
            info.url = relocateDownload(record, record.getAddress());
            File tumb = new File(info.url);
            if (tumb.exists()) {
                info.thumbnailUrl = tumb.getParent() + ConfigHelper.decryptAes("", "");
            } else info.thumbnailUrl = "";
            int pos = info.name.lastIndexOf(".");
            if (pos != -1) {
                info.name = info.name.substring(0, pos);
            }
            streamInfoItem = new PlayQueueItem(info);
            streamInfoItem.setPodcast(true);
            streamInfoItem.setType(1);
            streamInfoItem.setId(item.getId());
            return streamInfoItem;
        }
    }

    /**
     * Must be called for any source to appear. pm is settled first: when PREF_ENABLED is false,
     * play mode 0 is stored and read back; otherwise Rsh1Activity.mediaMode is used as is, except
     * that 3 means the stored preference is read. An item without an id is handed straight to the
     * resolver.
     */
    synchronized public void playItem(@NonNull final PlaybackCallback callback) {

        if (item == null) return;
        boolean status = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_ENABLED, true);
        int requestMode = 1;
        int pm = 1;
        if (!status) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 0);
            pm = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
        } else {
            int mediaMode = Rsh1Activity.mediaMode;
            if (mediaMode == 3) pm = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_MODE, 1);
            else pm = mediaMode;
        }

        // pm doubles as markRead's type, so only pm 0 uses that method's first query.
        markRead(item.getId(), pm);

        if (item.getId() == null) {
            try {
                StreamInfo info = new StreamInfo();
                info.name = item.getTitle();
                info.serviceId = 0;
                info.url = item.getUrl();
                info.id = item.getId();
                info.thumbnailUrl = item.getThumbnailUrl();
                item.musicType = 0;
                item.fromMediaType = ConfigHelper.decryptAes("", "");
                MediaSource source = resolveSource(item, info);
                prepareResolvedSource(source);
                callback.onStreamResolved(item, null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Without videoAdShown, type 1 tries downloaded then local for pm 0 or 1 and neither for
        // other pm, while type 3 orders the two by pm. Type 2 uses findDownloadedItem directly,
        // which also plays the unchanged item when no record matches. With videoAdShown only
        // tryDownloadedStream is tried and requestMode stays 1.
        if (!Rsh1Activity.videoAdShown) {
            if (item.getType() == 1) {
                if (pm == 0) {
                    if (tryDownloadedStream(callback)) return;
                    if (tryLocalStream(callback)) return;
                } else if (pm == 1) {
                    if (tryDownloadedStream(callback)) return;
                    if (tryLocalStream(callback)) return;
                }
            } else if (item.getType() == 3) {
                if (pm == 0) {
                    if (tryLocalStream(callback)) return;
                    if (tryDownloadedStream(callback)) return;
                } else {
                    if (tryDownloadedStream(callback)) return;
                    if (tryLocalStream(callback)) return;
                }
            } else if (item.getType() == 2) {
                PlayQueueItem item = this.findDownloadedItem(this.item);
                if (item != null) {
                    this.item = item;
                    try {
                        StreamInfo info = new StreamInfo();
                        info.name = this.item.getTitle();
                        info.serviceId = 0;
                        info.url = this.item.getUrl();
                        info.id = this.item.getId();
                        info.thumbnailUrl = this.item.getThumbnailUrl();
                        this.item.musicType = 0;
                        this.item.fromMediaType = ConfigHelper.decryptAes("", "");
                        MediaSource source = resolveSource(this.item, info);
                        prepareResolvedSource(source);
                        callback.onStreamResolved(this.item, null);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // For example mediaMode 2 gives playMode 2 below, which on a cache miss (unless the
            // parse mode is 2) goes to resolveViaStreamAlt rather than fetchMp4Link.
            requestMode = pm;
        } else {
            if (tryDownloadedStream(callback)) return;
        }

        final int playMode = requestMode;


        // A hit plays the cached videoUrl, setting item.url only after preparation. A miss
        // broadcasts broadcastAction and then picks the page chain when the parse mode is 2,
        // fetchMp4Link when playMode is 1, and resolveViaStreamAlt otherwise.
        VideoCache.checkCache(item.getId(), new LoadCallback() {
            @Override
            public void onError(int error, String message) {
                sendAction(BasePlayerActivity.broadcastAction);
                if (AdBrandManager.getInstance().parseMode == 2) {
                    postLoad(callback);
                    return;
                }
                if (playMode == 1) {
                    fetchMp4Link(callback);
                    return;
                }
                item.fromMediaType = ConfigHelper.decryptAes("", "");
                resolveViaStreamAlt(callback);
            }

            @Override
            public void onLoaded(int code, Object response) {
                VideoFileBean bean = (VideoFileBean) response;
                long size = bean.fileSize;
                String url = bean.videoUrl;
                try {
                    StreamInfo info = new StreamInfo();
                    info.name = item.getTitle();
                    info.serviceId = 0;
                    info.url = url;
                    info.id = item.getId();
                    info.thumbnailUrl = item.getThumbnailUrl();
                    item.musicType = 0;
                    item.fromMediaType = ConfigHelper.decryptAes("", "");
                    MediaSource source = resolveSource(item, info);
                    prepareResolvedSource(source);
                    item.url = url;
                    callback.onStreamResolved(item, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * resolveSource treats a null return as a failure, so an implementation should return null
     * when it cannot play the item.
     */
    public interface StreamSourceResolver {
        MediaSource resolve(@NonNull final PlayQueueItem item, @NonNull final StreamInfo streamInfo);
    }

}
