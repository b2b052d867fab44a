/*
 * Keeps an ExoPlayer concatenated media source in step with a play queue, and resolves stream
 * details for the queue's current item. Queue events arrive on the main thread one at a time, and
 * handleEvent rebuilds, appends, removes or moves deferred sources. Each change is mirrored in the
 * sources list so both containers stay aligned by queue index. Events also feed emitPosition,
 * whose debounced subject later plays the current item after publishing the concatenation to the
 * callback. Stream details come from a local download record, from the item's own fields, or from
 * the item's stream, and always go to callback.onStreamResolved.
 */
package com.music.youngradiopro.newplayer.player.playback;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.events.MoveEvent;
import com.music.youngradiopro.newplayer.playlist.events.PlayerStatus;
import com.music.youngradiopro.newplayer.playlist.events.PlayQueueEvent;
import com.music.youngradiopro.newplayer.playlist.events.RemoveEvent;
import com.music.youngradiopro.util.ConstantStrings;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.schabi.newpipe.extractor.stream.StreamInfo;

public class MediaSourceManager {
    /**
     * Type of the last queue event handled; it is set before the event is dispatched, so it holds
     * the new type while that event is processed.
     */
    public PlayerStatus state = PlayerStatus.INIT;
    private final PlaybackCallback callback;
    private final DeferredMediaSource.StreamSourceResolver resolverListener;
    private final io.reactivex.disposables.Disposable positionTimer;
    private final PlayQueue playlist;
    /**
     * Number of queue items that must lie beyond the current index before the window counts as
     * filled, unless the queue is complete.
     */
    private final int windowSize;
    /**
     * Quiet period for the debounce in startPositionTimer.
     */
    private final long delayMillis;
    /**
     * True from initSources resetting the sources until publishSources hands them to the callback;
     * each of those two methods acts only in its own state, so initSources must run first.
     */
    private boolean prepared;
    private CompositeDisposable loadDisposable;
    private Subscription subscription;
    private ExoPlayer player;
    private PublishSubject<Long> progressSubject;
    private ConcatenatingMediaSource mediaSources;
    /**
     * Parallel to mediaSources in the same order, so a queue index reaches the DeferredMediaSource
     * whose playItem is called.
     */
    private ArrayList<DeferredMediaSource> sources = new ArrayList<>();

    public MediaSourceManager(final ExoPlayer player, @androidx.annotation.NonNull final PlaybackCallback callback,
                              @androidx.annotation.NonNull final PlayQueue playlist) {
        // Defaults to a window of one item and a one-second debounce.
        this(player, callback, playlist, 1, 1000L);
    }

    private MediaSourceManager(final ExoPlayer player, @androidx.annotation.NonNull final PlaybackCallback callback,
                               @androidx.annotation.NonNull final PlayQueue playlist, final int windowSize,
                               final long delayMillis) {

        if (windowSize <= 0) throw new UnsupportedOperationException("MediaSourceManager window size must be greater than 0");
        this.player = player;
        this.callback = callback;
        this.playlist = playlist;
        this.windowSize = windowSize;
        this.delayMillis = delayMillis;
        this.loadDisposable = new CompositeDisposable();
        this.progressSubject = PublishSubject.create();
        // The timer and resolver are built before the queue subscription because handleEvent uses
        // both.
        this.positionTimer = startPositionTimer();
        this.resolverListener = createResolverListener();
        this.mediaSources = new ConcatenatingMediaSource();

        // Events are processed on the main thread, the same thread the debounced loads run on.
        playlist.getBroadcastReceiver()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(createEventSubscriber());
    }

    private io.reactivex.disposables.Disposable startPositionTimer() {
        // Each emitPosition restarts the wait, so loadCurrentItem runs only after delayMillis with
        // no new emission; with 1000 ms, three events 200 ms apart give a single load 1000 ms
        // after the last.
        return progressSubject
                .debounce(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {//Timer
                    @Override
                    public void accept(Long l) throws Exception {
                        loadCurrentItem();
                    }
                });
    }

    private Subscriber<PlayQueueEvent> createEventSubscriber() {
        return new Subscriber<PlayQueueEvent>() {
            @Override
            public void onSubscribe(@androidx.annotation.NonNull final Subscription d) {
                // Only one queue subscription is kept; an older one is cancelled.
                if (MediaSourceManager.this.subscription != null) MediaSourceManager.this.subscription.cancel();
                MediaSourceManager.this.subscription = d;
                // Requests a single event; handleEvent requests the next one when it finishes, so
                // events never overlap.
                MediaSourceManager.this.subscription.request(1);
            }

            @Override
            public void onNext(@androidx.annotation.NonNull PlayQueueEvent playlistEvent) {
                // After release clears the subscription, late events are dropped.
                if (MediaSourceManager.this.subscription == null) return;
                handleEvent(playlistEvent);
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private DeferredMediaSource.StreamSourceResolver createResolverListener() {
        return new DeferredMediaSource.StreamSourceResolver() {
            @Override
            public MediaSource resolve(final PlayQueueItem item, final StreamInfo info) {
                // Deferred sources hand the actual MediaSource construction back to the callback.
                return callback.createMediaSource(item, info);
            }
        };
    }

    /**
     * Inserts only at indices not below the current count, so an index that already has a source
     * keeps it. Each insert goes into both containers at the same index.
     */
    private void addSource(final int index, final DeferredMediaSource source) {
        if (mediaSources == null) return;
        if (index < 0 || index < mediaSources.getSize()) return;
        mediaSources.addMediaSource(index, source);
        sources.add(index, source);
    }

    private boolean isWindowFilled() {
        // Example with windowSize 1: size 5 and index 3 give 2 > 1, filled; index 4 gives 1 > 1,
        // not filled, so handleEvent asks the queue to fetch more.
        return playlist.isComplete() || playlist.size() - playlist.getIndex() > this.windowSize;
    }

    private void loadCurrentItem() {
        final int playQueueIndex = playlist.getIndex();
        // Returns when the index lies outside the queue, including -1.
        if (playlist == null || playlist.size() <= playQueueIndex || playQueueIndex < 0) return;

        final PlayQueueItem currentItem = playlist.getItem(playQueueIndex);
        if (currentItem == null) return;
        loadItem(currentItem, true);
    }

    private void loadItem(@Nullable final PlayQueueItem item, final boolean immediate) {
        if (item == null) return;
        // Only items that already have a source are loaded
        final int index = playlist.indexOf(item);
        // Items whose queue index has no source yet are skipped.
        if (index > mediaSources.getSize() - 1) return;

        if (immediate) {
            // Publishes first, when the window is filled and sources are prepared, then relies on
            // sources being aligned with queue indices to find the item's source.
            publishSources();
            sources.get(playlist.indexOf(item)).playItem(callback);
        } else if (publishSources()) {
            resolveAndLoad(immediate);
        }
    }

    /**
     * Both indices must lie within the current count; the move is mirrored in the parallel list.
     */
    private void moveSource(final int fromIndex, final int toIndex) {
        if (mediaSources == null) return;
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= mediaSources.getSize()
                || toIndex >= mediaSources.getSize()) return;
        mediaSources.moveMediaSource(fromIndex, toIndex);
        sources.add(toIndex, sources.remove(fromIndex));
    }

    public void emitPosition() {
        // The timestamp itself is not used; only the arrival of a value matters to the debounce.
        progressSubject.onNext(System.currentTimeMillis());
    }

    private void handleEvent(final PlayQueueEvent event) {
        // An empty queue stops playback whatever the event type.
        if (playlist.isEmpty()) {//为空 ，stop player
            callback.shutdown();
            return;
        }
        state = event.type();
        switch (event.type()) {
            // These three types drop the existing sources, when not already prepared, and add one
            // for every item.
            case INIT:
            case ERROR:
            case SELECT:
                rebuildSources();
                break;
            case APPEND:
                // Adds sources only for indices past the current count, as addSource enforces.
                addAllSources();
                break;
            case REMOVE:
                RemoveEvent removeEvent = (RemoveEvent) event;
                removeSource(removeEvent.getRemoveIndex());
                // When the removed index was the current one, the stream of the item now current
                // is resolved again.
                if (removeEvent.getQueueIndex() == removeEvent.getRemoveIndex()) resolveAndLoad(false);
                break;
            case MOVE:
                final MoveEvent moveEvent = (MoveEvent) event;
                moveSource(moveEvent.getFromIndex(), moveEvent.getToIndex());
                break;
            default:
                break;
        }
        switch (event.type()) {
            // Every type except REORDER schedules a debounced load of the current item.
            case REORDER: //不做处理
                break;
            default:
                emitPosition();
                break;
        }
        // Too few items lie ahead, so the sources are reset when not yet prepared, and the queue
        // is asked for more.
        if (!isWindowFilled()) {
            initSources();
            playlist.fetch();
        }
        // Asks for the next queue event, completing the one-at-a-time flow begun in onSubscribe.
        if (subscription != null) subscription.request(1);
    }

    private void addAllSources() {
        if (mediaSources == null) return;
        for (final PlayQueueItem item : playlist.getStreams()) {
            // The item's queue position becomes its source index.
            final int playQueueIndex = playlist.indexOf(item);
            addSource(playQueueIndex, new DeferredMediaSource(player, item, resolverListener));
        }
    }

    private void removeSource(final int index) {
        if (mediaSources == null) return;
        if (index < 0 || index > mediaSources.getSize()) return;
        mediaSources.removeMediaSource(index);
        sources.remove(index);
    }

    private void resetSources() {
        synchronized (mediaSources) {
            try {
                // Failures while releasing the old concatenation are ignored, so the fresh empty
                // containers below are always installed.
                if (mediaSources != null) mediaSources.releaseSource(null);
            } catch (Exception ignored) {
            }
        }
        mediaSources = new ConcatenatingMediaSource();
        sources = new ArrayList<>();
    }

    private void resolveAndLoad(final boolean immediate) {
        // Type 1 items with a finished download and type 3 items get their info built locally and
        // return at once; everything else is fetched asynchronously.
        final PlayQueueItem currentItem = playlist.getItem();
        if (currentItem == null) return;

        if (currentItem.getType()==1){
            if (isDownloaded(currentItem.getId())){
                // Info points at the local file found for the download record, while the callback
                // still receives the queue's own item.
                PlayQueueItem p = findDownloadedItem(currentItem);
                StreamInfo info = new StreamInfo();
                info.name = p.getTitle();
                info.serviceId = 0;
                info.url = p.getUrl();
                info.id = p.getId();
                info.thumbnailUrl = p.getThumbnailUrl();
                callback.onStreamResolved(currentItem, info);
                return;
            }
        }else if (currentItem.getType()==3){
            StreamInfo info = new StreamInfo();
            info.name = currentItem.getTitle();
            info.serviceId = 0;
            info.url = currentItem.getUrl();
            info.id = currentItem.getId();
            info.thumbnailUrl = currentItem.getThumbnailUrl();
            callback.onStreamResolved(currentItem, info);
            return;
        }
        final Consumer<StreamInfo> onSuccess = new Consumer<StreamInfo>() {
            @Override
            public void accept(StreamInfo info) throws Exception {
                callback.onStreamResolved(currentItem, info);
            }
        };
        // Failed fetches are ignored, so the callback is not called for them.
        final Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable i) throws Exception {
            }
        };
        // The subscription is kept in loadDisposable so release can dispose of a fetch still
        // running.
        loadDisposable.add(currentItem.getStream()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError)
        );
    }

    /**
     * Acts only when not already prepared: notifies the callback of the reset, clears both
     * containers and returns true.
     */
    private boolean initSources() {
        if (!prepared) {
            callback.onPlaylistReset();
            resetSources();
            prepared = true;
            return true;
        }
        return false;
    }

    private boolean publishSources() {//发布出去
        // Sources are published only after initSources prepared them, once enough items lie ahead,
        // and before release; prepared is cleared so they go out once per reset.
        if (isWindowFilled() && prepared && mediaSources != null) {
            prepared = false;
            callback.onPlaylistReady(mediaSources);
            return true;
        }
        return false;
    }

    /**
     * Ends the debounce, queue subscription and pending fetches before releasing the source; the
     * nulled fields make addSource, moveSource, removeSource and addAllSources return early
     * afterwards.
     */
    public void release() {
        if (progressSubject != null)
            progressSubject.onComplete();
        if (positionTimer != null)
            positionTimer.dispose();
        if (subscription != null)
            subscription.cancel();
        if (loadDisposable != null)
            loadDisposable.dispose();
        if (mediaSources != null)
            mediaSources.releaseSource(null);

        subscription = null;
        loadDisposable = null;
        mediaSources = null;
    }

    /**
     * When sources are still prepared, initSources does nothing and only missing indices are
     * added.
     */
    public void rebuildSources() {
        try {
            initSources();
        }catch (ConcurrentModificationException c){
            c.printStackTrace();
        }
        addAllSources();
    }

    /**
     * Looks up download records by the item id plus a decrypted suffix; a non-empty result from
     * the second query overrides the first. A record with a youtube id and download status 8
     * yields a new type 1 podcast item whose URL is the local file path. Its thumbnail is the
     * file's parent folder plus a suffix, or empty when the file is missing. Otherwise the given
     * item is returned unchanged.
     */
    public PlayQueueItem findDownloadedItem(PlayQueueItem playlistItem){
        ArrayList<DownloadVideoBean> songArrayList_youtube = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", playlistItem.getId()+ConstantStrings.decryptAes("", "")));
        ArrayList<DownloadVideoBean> songArrayList_bili = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", playlistItem.getId()+ConstantStrings.decryptAes("", "")));

        DownloadVideoBean lbrjBean = null;
        if (songArrayList_bili!=null&&songArrayList_bili.size()>0){
            lbrjBean = songArrayList_bili.get(0);
        }
        if (songArrayList_youtube!=null&&songArrayList_youtube.size()>0){
            lbrjBean = songArrayList_youtube.get(0);
        }

        if (lbrjBean!=null&&lbrjBean.getYoutubeId()!=null){
            if (lbrjBean.getDownStatus()==8){
                StreamInfo s = new StreamInfo();
                s.name=lbrjBean.getTitle();
                s.url=lbrjBean.getAddress();
                File file = new File(lbrjBean.getAddress());
                if (file.exists()){
                    s.thumbnailUrl = file.getParent()+ConstantStrings.decryptAes("", "");
                }else{
                    s.thumbnailUrl ="";
                }
                PlayQueueItem item = new PlayQueueItem(s);
                item.setPodcast(true);
                item.setType(1);
                return item;
            }
        }
        return playlistItem;
    }

    /**
     * Uses the same lookup as findDownloadedItem and returns true only for a record with a youtube
     * id and download status 8.
     */
    public boolean isDownloaded(String yId){
        ArrayList<DownloadVideoBean> songArrayList_youtube = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", yId+ConstantStrings.decryptAes("", "")));
        ArrayList<DownloadVideoBean> songArrayList_bili = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", yId+ConstantStrings.decryptAes("", "")));

        DownloadVideoBean lbrjBean = null;
        if (songArrayList_bili!=null&&songArrayList_bili.size()>0){
            lbrjBean = songArrayList_bili.get(0);
        }
        if (songArrayList_youtube!=null&&songArrayList_youtube.size()>0){
            lbrjBean = songArrayList_youtube.get(0);
        }

        if (lbrjBean!=null&&lbrjBean.getYoutubeId()!=null){
            if (lbrjBean.getDownStatus()==8){
                return true;
            }
        }
        return false;
    }
}
