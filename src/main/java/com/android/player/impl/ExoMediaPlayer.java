/*
 * Wraps a single ExoPlayer behind the AbstractMediaPlayer interface, turning its calls and
 * callbacks into the base class's hooks. The constructor builds the player once, with adaptive
 * track selection and a BufferLoadControl whose buffer window comes from the static
 * bufferDurationsMs or from the default seconds. A setDataSource method or playUrl turns a URI
 * into a MediaSource kept in mediaSource. prepare then hands that source to the player, so a data
 * source must be set before prepare. The private state field lets the playback listener report
 * onPrepared once per prepare, and player errors and video size changes are passed on to the base
 * class.
 */
package com.android.player.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * ExoPlayer封装
 */
public class ExoMediaPlayer extends AbstractMediaPlayer {
    /**
     * 空闲状态
     */
    private static final int STATE_IDLE = 0;
    /**
     * 准备中状态
     */
    private static final int STATE_PREPARING = 1;
    /**
     * 准备完成状态
     */
    private static final int STATE_READY = 2;
    /**
     * 更新/监听 播放器的各种状态
     */
    private ExoMediaPlayer.PlaybackEventListener playbackEventListener;

    /**
     * 播放器对象
     */
    private ExoPlayer player;

    /**
     * 监听 视频大小变化
     */
    private ExoMediaPlayer.VideoSizeListener videoSizeListener;

    /**
     * 播放文件媒体资源
     */
    private MediaSource mediaSource;
    /**
     * Optional minimum and maximum buffer durations in seconds, at indices 0 and 1; being static
     * and read only in the constructor, it must be assigned before a player is created to affect
     * it.
     */
    public static long[] bufferDurationsMs;
    /**
     * 上下文
     */
    private Context context;

    private final TransferListener transferListener;
    private final String userAgent;

    /**
     * Tracks only the prepare cycle: prepare sets STATE_PREPARING and the first READY callback
     * moves it to STATE_READY; nothing sets it back to STATE_IDLE.
     */
    private int state = STATE_IDLE;
    /**
     * Guards addPlayerListeners so repeated prepare calls register the internal listeners only
     * once.
     */
    private boolean listenersAdded = false;
    /**
     * Default buffer window in seconds (180 and 300), used when bufferDurationsMs does not supply
     * two values.
     */
    private long minBufferSeconds = 3 * 60L;
    private long maxBufferSeconds = 5 * 60L;
    public long targetBufferBytes = 500 * 1024 * 1024L;

    public ExoMediaPlayer(Context context, PlayerOptions.VideoInfo videoInfo, TransferListener transferListener, String userAgent, DefaultRenderersFactory renderersFactory) {
        super(context, videoInfo);
        // Keeps the application context so the wrapper does not hold a reference to an Activity
        // passed in by the caller.
        this.context = context.getApplicationContext();

        this.userAgent = userAgent;
        this.transferListener = transferListener;
        //带宽
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        //信道选择
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, adaptiveTrackSelectionFactory);
        //缓存策略
        long realMinMs = minBufferSeconds * 1000;
        long realMaxMs = maxBufferSeconds * 1000;
        // Example: bufferDurationsMs = {60, 120} gives 60000 and 120000 ms, while null or a
        // one-element array keeps the defaults of 180000 and 300000 ms.
        if (bufferDurationsMs != null && bufferDurationsMs.length >= 2) {
            realMinMs = bufferDurationsMs[0] * 1000;
            realMaxMs = bufferDurationsMs[1] * 1000;
        }
        BufferLoadControl loadControl = new BufferLoadControl(
                new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
                realMinMs,
                realMaxMs,
                2500,
                5000,
                C.LENGTH_UNSET,
                false,
                0,
                false
        );
        // The player is built once per wrapper, so this track selector and load control apply to
        // every source later played through it.
        player = new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
    }

    /**
     * Builds the factory used by every media source. An HTTP factory gets the given user agent,
     * the shared transfer listener, default timeouts and redirects between http and https, and is
     * wrapped in DefaultDataSource so non-HTTP URIs such as local files and content URIs can also
     * be read.
     */
    private DataSource.Factory createDataSourceFactory(String userAgent) {
        final DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // A null or empty user agent leaves the HTTP factory's default agent in place.
        if (!TextUtils.isEmpty(userAgent)) {
            dataSourceFactory.setUserAgent(userAgent);
        }
        dataSourceFactory.setTransferListener(transferListener);
        dataSourceFactory.setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS);
        dataSourceFactory.setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS);
        dataSourceFactory.setAllowCrossProtocolRedirects(true);
        return new DefaultDataSource.Factory(context, dataSourceFactory);
    }

    /**
     * Picks the MediaSource type from the URI's extension, since every caller passes a null
     * override: for example .m3u8 gives HLS and .mpd gives DASH. It also sets the same MediaItem
     * on the player, and a type outside the four handled cases throws IllegalStateException.
     */
    private MediaSource createMediaSource2(Uri uri, String overrideExtension, String userAgent) {
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        DataSource.Factory factory = createDataSourceFactory(userAgent);
        MediaItem mediaItem = new MediaItem.Builder().setDrmSessionForClearPeriods(true).setUri(uri).build();
        player.setMediaItem(mediaItem);
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(factory);
                return dashFactory.createMediaSource(mediaItem);
            case C.CONTENT_TYPE_SS:
                SsMediaSource.Factory ssFactory = new SsMediaSource.Factory(factory);
                return ssFactory.createMediaSource(mediaItem);
            case C.CONTENT_TYPE_HLS:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
                return hlsFactory.createMediaSource(mediaItem);
            // A URI without a recognised streaming extension, such as a plain .mp4 URL, is read as
            // a progressive source.
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

    }

    /**
     * 创建监听器，并注册视频大小监听
     */
    private void addPlayerListeners() {
        playbackEventListener = new PlaybackEventListener();
        videoSizeListener = new VideoSizeListener();
        player.addListener(playbackEventListener);
        player.addListener(videoSizeListener);
        listenersAdded = true;
    }

    /**
     * These pass-through methods let callers attach their own listeners directly to the underlying
     * player, alongside the internal ones added at prepare.
     */
    public void addAnalyticsListener(AnalyticsListener analyticsListener) {
        player.addAnalyticsListener(analyticsListener);
    }

    public void addListener(Player.Listener playbackEventListener) {
        player.addListener(playbackEventListener);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void removeListener(Player.Listener playbackEventListener) {
        if (playbackEventListener != null)
            player.removeListener(playbackEventListener);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    @Override
    public void setDataSourceFdRange(FileDescriptor fileDescriptor, long offset, long length)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void setDataSourceUrl(String url) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // The base class records the URL first; the media source is then built here but not loaded
        // until prepare is called.
        super.setDataSourceUrl(url);
        Uri uri = Uri.parse(url);
        //创建媒体资源
        mediaSource = createMediaSource2(uri, null, userAgent);
        currentUrl = uri.toString();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // Only the speed is given, so the single-argument PlaybackParameters keeps pitch at its
        // default.
        PlaybackParameters param = new PlaybackParameters(speed);
        player.setPlaybackParameters(param);
    }


    /**
     * 设置资源路径
     *
     * @param context 上下文
     * @param uri     路径
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IllegalStateException
     */
    @Override
    public void setDataSourceUri(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSourceUri(context, uri);
        //创建媒体资源
        mediaSource = createMediaSource2(uri, null, userAgent);
        currentUrl = uri.toString();
    }

    /**
     * 获取当前播放的位置
     *
     * @return 播放位置
     */
    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * 获取文件播放时长
     *
     * @return 文件播放时长
     */
    @Override
    public long getDuration() {
        return player.getDuration();
    }

    /**
     * 判断是否在播放
     *
     * @return true为是，false为否
     */
    @Override
    public boolean isPlaying() {
        // True only while the player is ready and playWhenReady is set, so buffering, ended, idle
        // or paused playback all report false.
        return player != null && (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady());
    }

    /**
     * 准备播放
     *
     * @throws IllegalStateException
     */
    @Override
    public void prepare() throws IllegalStateException {
        super.prepare();
        // Listeners are registered lazily on the first prepare, so no prepared, error or size
        // callbacks reach the base class before then.
        if (!listenersAdded) {
            this.addPlayerListeners();
        }
        // The state must be set before player.prepare so that the READY callback which follows is
        // recognised as the end of this prepare.
        state = STATE_PREPARING;
        player.prepare(mediaSource);
    }

    @Override
    public void setDataSourceFd(FileDescriptor fileDescriptor) throws IOException, IllegalArgumentException, IllegalStateException {
    }

    @Override
    public void setDataSourceWithHeaders(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSourceWithHeaders(context, uri, headers);
        //创建媒体资源
        mediaSource = createMediaSource2(uri, null, userAgent);
        currentUrl = uri.toString();
    }

    /**
     * 暂停
     *
     * @throws IllegalStateException
     */
    @Override
    public void pause() throws IllegalStateException {
        player.setPlayWhenReady(false);
        super.pause();
    }

    @Override
    public void playUrl(String playUrl) {
        // Unlike the setDataSource methods, this path neither calls a base class setter nor
        // updates currentUrl. It sets playWhenReady before preparing, so playback starts as soon
        // as the player is ready.
        Uri uri = Uri.parse(playUrl);
        //准备好后自动播放
        player.setPlayWhenReady(true);
        //创建媒体资源
        mediaSource = createMediaSource2(uri, null, userAgent);
        //准备播放
        prepare();
    }

    /**
     * 释放播放器资源和监听器
     */
    @Override
    public void release() {
        // The size listener is null until the first prepare, so it is removed only if it was
        // created; the player must not be used after release.
        if (videoSizeListener != null) {
            player.removeListener(videoSizeListener);
        }
        player.release();
        super.release();
    }

    /**
     * 跳转到某个时间
     *
     * @param timeMs 跳转的时间
     * @throws IllegalStateException
     */
    @Override
    public void seekTo(long timeMs) throws IllegalStateException {
        player.seekTo(timeMs);
        super.seekTo(timeMs);
    }

    /**
     * 开始播放，和playWhenReady配合的时候就是，自动播放
     *
     * @throws IllegalStateException
     */
    @Override
    public void start() throws IllegalStateException {
        player.setPlayWhenReady(true);
        super.start();
    }

    /**
     * 停止播放
     *
     * @throws IllegalStateException
     */
    @Override
    public void stop() throws IllegalStateException {
        player.stop();
        super.stop();
    }

    /**
     * 播放器状态监听
     */
    private class PlaybackEventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Requiring STATE_PREPARING means later READY transitions, such as after a seek or
            // rebuffering, do not report onPrepared again.
            if (playbackState == Player.STATE_READY && state == STATE_PREPARING) {
                onPrepared();
                state = STATE_READY;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // The cause's message is used when a cause exists, otherwise the exception's own
            // message; the ExoPlayer error code is passed on unchanged.
            Throwable cause = error.getCause();
            onPlayerErrorOccurred(error.errorCode, cause != null ? cause.getMessage() : error.getMessage());
        }
    }

    /**
     * 视频大小改变监听器
     */
    private class VideoSizeListener implements Player.Listener {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Passes on the decoded width and height, the rotation the renderer did not apply and
            // the pixel aspect ratio; the last argument is always 1.0f.
            onVideoSizeUpdated(videoSize.width, videoSize.height,
                    videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio, 1.0f);
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }
    }
}
