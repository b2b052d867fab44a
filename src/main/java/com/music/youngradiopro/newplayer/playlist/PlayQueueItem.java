/*
 * Represents one entry of a play queue: display metadata, the service id and url used to load
 * stream data, a kind code, a podcast flag and a saved playback position. Each of the three
 * source-type constructors delegates to the seven-argument constructor, which starts the recovery
 * position at NO_POSITION. getStream builds a StreamInfoLoader Single on its first call and caches
 * it, and any load failure is stored through setError so getError can report it. setPodcast has to
 * be called before the first getStream, because the flag is read only when the Single is built.
 */
package com.music.youngradiopro.newplayer.playlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.youngradiopro.newplayer.player.podcast.PodcastInfoItem;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.util.ConfigHelper;

import io.reactivex.functions.Consumer;

import io.reactivex.Single;

import java.io.Serializable;

import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class PlayQueueItem implements Serializable {

    /**
     * Value held by recoveryPosition from construction until setRecoveryPosition stores a real
     * position.
     */
    public static final long NO_POSITION = Long.MIN_VALUE;

    private String title;
    public String url;
    private final int serviceId;
    private final long duration;
    private final String description;

    private String thumbnailUrl;
    private String uploader;

    public int musicType = 0;
    public int fromSource = 0;
    public String fromMediaType;
    private String id;
    private boolean isPodcast = false;
    private int type = 1;

    private long recoveryPosition;

    /**
     * Transient, so it is null after deserialization, and the next getStream call rebuilds it
     * through getInfo.
     */
    private transient Single<StreamInfo> streamSource;

    private Throwable error = null;

    public PlayQueueItem(@NonNull final StreamInfo info) {
        this(info.name, info.url, info.getServiceId(), info.duration,
                info.getThumbnailUrl(), info.getUploaderName(), "");
        // The info is already resolved, so wrapping it means getStream returns it without calling
        // StreamInfoLoader.
        streamSource = Single.just(info);
    }

    public PlayQueueItem(@NonNull final StreamInfoItem item) {
        this(item.getName(), item.getUrl(), item.getServiceId(), item.getDuration(),
                item.getThumbnailUrl(), item.getUploaderName(), "");
    }

    public PlayQueueItem(@NonNull final PodcastInfoItem item) {
        this(item.getName(), item.getUrl(), item.getServiceId(), item.duration,
                item.getThumbnailUrl(), item.uploader_name, item.description);
    }

    public PlayQueueItem(final String title, final String url,
                         final int serviceId, final long duration,
                         final String thumbnailUrl, final String uploader,
                         final String description) {
        this.title = title;
        this.url = url;
        this.serviceId = serviceId;
        this.duration = duration;
        this.thumbnailUrl = thumbnailUrl;
        this.uploader = uploader;
        this.description = description;

        recoveryPosition = NO_POSITION;
    }

    /**
     * Static and package-private so the error callback in getInfo, and other queue classes, can
     * record a failure on a given item.
     */
    static void setError(PlayQueueItem item, Throwable throwable) {
        item.error = throwable;
    }

    @NonNull
    private Single<StreamInfo> getInfo() {
        final Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                setError(PlayQueueItem.this, throwable);
            }
        };
        // For podcast items the loader gets a null url, though it still receives this item.
        if (isPodcast) {
            return StreamInfoLoader.getStreamInfoFor(serviceId, null, false, this)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(onError);

        }
        // Loading subscribes on the io scheduler and delivers on the Android main thread, and
        // doOnError stores the failure before subscribers see it.
        return StreamInfoLoader.getStreamInfoFor(serviceId, url, false, this)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(onError);
    }

    /* Getters */

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public long getRecoveryPosition() {
        return recoveryPosition;
    }

    public int getServiceId() {
        return serviceId;
    }

    @NonNull
    public Single<StreamInfo> getStream() {
        // The first call builds and caches the Single, so later isPodcast, url or serviceId
        // changes do not affect what is returned.
        if (streamSource == null) streamSource = getInfo();
        return streamSource;
    }

    @NonNull
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @NonNull
    public String getTitle() {
        // A null title becomes empty, so callers always get a non-null string.
        if (title == null) title = "";
        // When the title contains the string from ConfigHelper.decryptAes, text is kept from four
        // characters past its start. For example, with a match at index 3 in a 12-character title,
        // substring(7) keeps the last 5 characters. If the title is no longer than index + 4 it is
        // left unchanged. The trimmed value is written back into the field.
        if (title.contains(ConfigHelper.decryptAes("", ""))) {
            int index = title.indexOf(ConfigHelper.decryptAes("", ""));
            if (title.length() > index + 4)
                title = title.substring(index + 4, title.length());
        }
        return title;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getUploader() {
        return uploader;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public boolean isPodcast() {
        return isPodcast;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPodcast(boolean podcast) {
        isPodcast = podcast;
    }

    /**
     * Package-private, so only code in this package can store a playback position for resuming.
     */
    void setRecoveryPosition(final long recoveryPosition) {
        this.recoveryPosition = recoveryPosition;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @NonNull
    public void setTitle(final String name) {
        this.title = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    public void setUploader(final String uploader) {
        this.uploader = uploader;
    }
}
