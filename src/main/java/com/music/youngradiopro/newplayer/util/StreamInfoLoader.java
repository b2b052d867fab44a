/*
 * Turns NewPipe extractor lookups into RxJava Singles that consult the shared InfoCache first and
 * store every successful load back into it. The public loaders validate the service id and wrap
 * the blocking extractor call in a callable that runs only on subscription. They hand it to
 * withCacheFirst, which either drops the cached entry and loads (forced) or emits the cached value
 * and subscribes the loader only on a miss. Apart from that path, it builds StreamInfo for items
 * with no URL or for finished downloads, keeps a Base64 serialized copy in preferences, and walks
 * exception cause chains to spot interruptions.
 */
package com.music.youngradiopro.newplayer.util;

import android.text.TextUtils;
import android.util.Base64;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.Description;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class StreamInfoLoader {
    private static final String EMPTY = "";
    /**
     * Same object that InfoCache.getInstance hands out, so entries written here are visible to
     * every other holder of the cache.
     */
    private static final InfoCache infoCache = InfoCache.getInstance();

    private StreamInfoLoader() {
    }

    static InfoCache getInfoCache() {
        return infoCache;
    }

    /**
     * Every successful load is stored through doOnSuccess before it reaches the subscriber. With
     * forceLoad, the old entry is removed at assembly time and the loader always runs. Otherwise
     * concat subscribes the cache Maybe first and firstElement stops there on a hit, so the loader
     * is subscribed only when the cache is empty; a loader error then reaches the subscriber.
     */
    private static <I extends Info> Single<I> withCacheFirst(final boolean forceLoad, final int serviceId, final String url, Single<I> loader) {
        validateId(serviceId);
        Single<I> newSource = loader.doOnSuccess(new io.reactivex.functions.Consumer<I>() {
            public void accept(@androidx.annotation.NonNull I newInfo) throws Exception {
                infoCache.put(newInfo);
            }
        });
        if (forceLoad) {
            infoCache.remove(serviceId, url);
            return newSource;
        }
        Maybe<I> cachedSource = cachedSource(serviceId, url);
        return Maybe.concat(cachedSource, newSource.toMaybe()).firstElement().toSingle();
    }

    /**
     * Step for step the same as withCacheFirst: cache hit first, loader on a miss, every result
     * stored.
     */
    private static <I extends Info> Single<I> withCacheSecond(final boolean forceLoad, final int serviceId, final String url, Single<I> loader) {
        validateId(serviceId);
        Single<I> newSource = loader.doOnSuccess(new io.reactivex.functions.Consumer<I>() {
            public void accept(@androidx.annotation.NonNull I newInfo) throws Exception {
                infoCache.put(newInfo);
            }
        });
        if (forceLoad) {
            infoCache.remove(serviceId, url);
            return newSource;
        }
        Maybe<I> cachedSource = cachedSource(serviceId, url);
        return Maybe.concat(cachedSource, newSource.toMaybe()).firstElement().toSingle();
    }

    /**
     * A service id of -1 is rejected with an IllegalArgumentException thrown at once from the
     * calling method, before any Single exists, rather than as an onError signal.
     */
    private static void validateId(int serviceId) {
        if (serviceId == -1) {
            throw new IllegalArgumentException(ConfigHelper.decryptAes("", ""));
        }
    }

    /**
     * Not cached: each subscription fetches the page named by nextPageUrl again from the service.
     */
    public static Single<ListExtractor.InfoItemsPage<StreamInfoItem>> getPlaylistPage(final int serviceId, final String url, final String nextPageUrl) {
        validateId(serviceId);
        return Single.fromCallable(new Callable<ListExtractor.InfoItemsPage<StreamInfoItem>>() {
            public ListExtractor.InfoItemsPage<StreamInfoItem> call() throws Exception {
                return PlaylistInfo.getMoreItems(NewPipe.getService(serviceId), url, nextPageUrl);
            }
        });
    }

    public static Single<StreamInfo> getStreamInfo(final int serviceId, final String url, final boolean forceLoad) {
        validateId(serviceId);
        return withCacheFirst(forceLoad, serviceId, url, Single.fromCallable(new Callable<StreamInfo>() {
            public StreamInfo call() throws Exception {
                return StreamInfo.getInfo(NewPipe.getService(serviceId), url);
            }
        }));
    }

    public static Single<StreamInfo> getStreamInfoFor(final int serviceId, final String url, final boolean forceLoad, final PlayQueueItem playQueueItem) {
        validateId(serviceId);
        return withCacheFirst(forceLoad, serviceId, url, Single.fromCallable(new Callable<StreamInfo>() {
            public StreamInfo call() throws Exception {
                // With a null or empty url no network call is made, and the StreamInfo is
                // assembled from the queue item's own fields. put keys it by the item's URL, not
                // by the url that was looked up.
                if (url == null || url.length() < 1) {
                    StreamInfo streamInfo = new StreamInfo();
                    streamInfo.id = playQueueItem.getId();
                    streamInfo.url = playQueueItem.getUrl();
                    streamInfo.name = playQueueItem.getTitle();
                    streamInfo.duration = playQueueItem.getDuration();
                    streamInfo.thumbnailUrl = playQueueItem.getThumbnailUrl();
                    streamInfo.setDescription(new Description(playQueueItem.getDescription(), 3));
                    return streamInfo;
                }
                return StreamInfo.getInfo(NewPipe.getService(serviceId), url);
            }
        }));
    }

    /**
     * Lets a caller supply its own StreamInfo Single and still get cache-first reads and storage
     * of the result; never forced.
     */
    public static Single<StreamInfo> cacheStream(int serviceId, String url, Single<StreamInfo> streamInfo) {
        return withCacheFirst(false, serviceId, url, streamInfo);
    }

    public static Single<StreamInfo> getStreamInfoSerialized(final int serviceId, final String url, final boolean forceLoad) {
        validateId(serviceId);
        return withCacheFirst(forceLoad, serviceId, url, Single.fromCallable(new Callable<StreamInfo>() {
            public StreamInfo call() throws Exception {
                StreamInfo newInfo;
                ByteArrayInputStream bais;
                String strInfo = PrefsStore.getPref(App.getInstance(), ConfigHelper.decryptAes("", ""), "").toString();
                // A non-empty stored string is Base64 decoded with the DEFAULT flag (0) and
                // Java-deserialized, and that copy is returned in place of a network load. The
                // string is read again on each subscription.
                if (!TextUtils.isEmpty(strInfo)) {
                    bais = new ByteArrayInputStream(Base64.decode(strInfo.getBytes(), 0));
                    try {
                        newInfo = (StreamInfo) new ObjectInputStream(bais).readObject();
                    } catch (IOException | ClassNotFoundException e) {
                        newInfo = null;
                    }
                } else {
                    newInfo = null;
                }
                // After a fresh load, the result is serialized and stored so later subscriptions
                // can skip the network. A write failure is only printed, and the loaded info is
                // still returned.
                if (newInfo == null) {
                    newInfo = StreamInfo.getInfo(NewPipe.getService(serviceId), url);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        new ObjectOutputStream(baos).writeObject(newInfo);
                        String str = new String(Base64.encode(baos.toByteArray(), 0));
                        PrefsStore.putPref(App.getInstance(), ConfigHelper.decryptAes("", ""), str);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return newInfo;
            }
        }));
    }

    /**
     * Checks the throwable itself, then each getCause link, counting subclasses as matches.
     * Example: a RuntimeException caused by an InterruptedIOException, asked about IOException,
     * misses on the first level and matches on its cause because InterruptedIOException extends
     * IOException. The walk ends with false at a null cause or at a throwable that names itself as
     * its cause.
     */
    public static boolean hasCauseOfType(Throwable throwable, Class<?>... classes) {
        for (Class<?> clazz : classes) {
            if (clazz.isAssignableFrom(throwable.getClass())) {
                return true;
            }
        }
        Throwable prev = throwable;
        while (true) {
            Throwable tmp = prev.getCause();
            if (tmp == null || prev == tmp) {
                return false;
            }
            for (Class<?> clazz : classes) {
                if (clazz.isAssignableFrom(tmp.getClass())) {
                    return true;
                }
            }
            prev = tmp;
        }
    }

    /**
     * Same walk as hasCauseOfType, but a class must equal a target exactly: asked about
     * IOException, a chain holding only InterruptedIOException returns false.
     */
    public static boolean hasExactCauseOfType(Throwable throwable, Class<?>... classes) {
        for (Class<?> clazz : classes) {
            if (throwable.getClass().equals(clazz)) {
                return true;
            }
        }
        Throwable prev = throwable;
        while (true) {
            Throwable tmp = prev.getCause();
            if (tmp == null || prev == tmp) {
                return false;
            }
            for (Class<?> clazz : classes) {
                if (tmp.getClass().equals(clazz)) {
                    return true;
                }
            }
            prev = tmp;
        }
    }

    public static StreamInfo getLocalStreamInfo(PlayQueueItem playQueueItem) {
        StreamInfo info = null;
        // Both queries pick rows whose youtube_id is the item id with a suffix appended. A
        // non-empty first result supplies the row; otherwise the first row of the second result is
        // used.
        List<DownloadTaskBean> downDataBeans = LiteOrmHolder.getInstance()
                .query(QueryBuilder.create(DownloadTaskBean.class)
                        .whereIn("youtube_id", playQueueItem.getId() + ConfigHelper.decryptAes("", "")));
        List<DownloadTaskBean> playTaskListBeans = com.music.youngradiopro.data.db.LiteOrmHolder.getInstance().
                query(QueryBuilder.create(DownloadTaskBean.class)
                        .whereIn("youtube_id", playQueueItem.getId() + ConfigHelper.decryptAes("", "")));
        DownloadTaskBean bean = playTaskListBeans != null && playTaskListBeans.size() > 0 ? playTaskListBeans.get(0) : null;
        if (downDataBeans != null && downDataBeans.size() > 0) {
            bean = downDataBeans.get(0);
        }
        // A StreamInfo is built only for a row with a youtube id and down status 8. In every other
        // case, including no rows, null is returned.
        if (bean != null && bean.getYoutubeId() != null && bean.getDownStatus() == 8) {
            info = new StreamInfo();
            info.name = playQueueItem.getTitle();
            info.id = playQueueItem.getId();
            info.duration = playQueueItem.getDuration();
            info.setDescription(new Description(playQueueItem.getDescription(), 3));
            // The url is the row's stored file address rather than a remote link. The thumbnail is
            // derived from that file's directory only when the file exists, and is left empty
            // otherwise.
            info.url = bean.getAddress();
            File videoFile = new File(bean.getAddress());
            if (videoFile.exists()) {
                info.thumbnailUrl = videoFile.getParent() + ConfigHelper.decryptAes("", "");
            } else info.thumbnailUrl = EMPTY;
        }
        return info;
    }

    /**
     * Exact matching means subclasses such as SocketTimeoutException, which extends
     * InterruptedIOException, do not count as interruptions.
     */
    public static boolean isInterrupted(Throwable throwable) {
        return hasExactCauseOfType(throwable, InterruptedIOException.class, InterruptedException.class);
    }

    /**
     * Maybe.defer reads the cache at subscription time, not when the Maybe is built, so an entry
     * put in between is seen. It completes empty on a miss. The cast is unchecked, so the caller's
     * type must match what was stored under that key.
     */
    public static <I extends Info> Maybe<I> cachedSource(final int serviceId, final String url) {
        validateId(serviceId);
        return Maybe.defer(new Callable<MaybeSource<? extends I>>() {
            public MaybeSource<? extends I> call() throws Exception {
                Info info = infoCache.get(serviceId, url);
                if (info != null) {
                    return Maybe.just((I) info);
                }
                return Maybe.empty();
            }
        });
    }
}
