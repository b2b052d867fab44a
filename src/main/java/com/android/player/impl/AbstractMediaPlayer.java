/*
 * Forms the base of the video players: subclasses supply the surface, file-descriptor sources,
 * speed, position, duration and playing state. This class keeps the current source as a string and
 * forwards prepared, error and video-size events to one PlayerEventListener. Subclasses report
 * events through the protected onPrepared, onPlayerErrorOccurred and onVideoSizeUpdated. Each of
 * these drops the event when no listener is set, as is the case after release.
 */
package com.android.player.impl;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/** The base of the video players: the source being played and the events handed to the screen. */
public abstract class AbstractMediaPlayer {

    public interface PlayerEventListener {
        void onPrepared();

        void onError(int code, String message);

        void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio, float scale);
    }

    /**
     * Given once at construction for subclasses to read.
     */
    protected final PlayerOptions.VideoInfo videoInfo;
    protected String currentUrl;
    private PlayerEventListener listener;

    public AbstractMediaPlayer(Context context, PlayerOptions.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    protected void onPrepared() {
        if (listener != null) listener.onPrepared();
    }

    protected void onPlayerErrorOccurred(int code, String message) {
        if (listener != null) listener.onError(code, message);
    }

    protected void onVideoSizeUpdated(int width, int height, int rotationDegrees, float pixelRatio, float scale) {
        if (listener != null) listener.onVideoSizeChanged(width, height, rotationDegrees, pixelRatio, scale);
    }

    public abstract void setSurface(Surface surface);

    public abstract void setDataSourceFdRange(FileDescriptor fileDescriptor, long offset, long length) throws IOException;

    public abstract void setDataSourceFd(FileDescriptor fileDescriptor) throws IOException;

    /**
     * Only records the URL; an override must call super for getCurrentUrl to report it.
     */
    public void setDataSourceUrl(String url) throws IOException {
        currentUrl = url;
    }

    public void setDataSourceUri(Context context, Uri uri) throws IOException {
        currentUrl = uri.toString();
    }

    /**
     * The headers are not kept here; only the Uri string is.
     */
    public void setDataSourceWithHeaders(Context context, Uri uri, Map<String, String> headers) throws IOException {
        currentUrl = uri.toString();
    }

    public abstract void setPlaybackSpeed(float speed);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract boolean isPlaying();

    public abstract void playUrl(String playUrl);

    /**
     * prepare, start, pause, stop and seekTo do nothing unless a subclass overrides them.
     */
    public void prepare() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void seekTo(long timeMs) {
    }

    /**
     * Once the listener is cleared, later events fall through the null checks above.
     */
    public void release() {
        listener = null;
    }
}
