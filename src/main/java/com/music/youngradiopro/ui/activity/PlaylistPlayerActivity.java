/*
 * Plays the songs of one playlist: it fetches the playlist, lists its songs in a RecyclerView
 * through SongListAdapter5, fetches a stream URL for the chosen song and plays it in an ExoPlayer.
 * The flow is loadPlaylist to loadSongUrl to playUrl. playUrl releases any old player, builds a
 * new one with initPlayer and feeds it a MediaSource from createMediaSource6. The activity is the
 * player listener, so playback-state changes drive the play icons, the retry button and a 500 ms
 * RxJava timer that moves the seek bar. The songs list, currentSong, autoPlay, player and
 * progressTimer are shared by the click handlers, the network callbacks and the player callbacks.
 * bindViews must run before any request, because every callback writes to the views and to
 * songAdapter.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PlaylistSongsBean;
import com.music.youngradiopro.data.bean.SongListBean;
import com.music.youngradiopro.data.bean.SongStreamBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.SongListAdapter5;
import com.music.youngradiopro.ui.dialogs.ShareLinkDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.FormatUtils;
import analytics.JsonUtils;
import analytics.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import prefs.ListPrefStore;
import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements three listener roles itself: the player's Player.Listener, the song adapter's action
 * listener and the progress bar's seek listener. Most Player.Listener overrides below only call
 * the interface default and add nothing.
 */
public class PlaylistPlayerActivity extends BaseActivity implements Player.Listener, SongListAdapter5.OnSongActionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Replaced for every song by playUrl and set back to null by releasePlayer. It is null before
     * the first stream arrives, which is why the playback methods check for null.
     */
    private SimpleExoPlayer player;
    private String playlistId;
    private String sourceId, sourceName, songId;
    StyledPlayerView playerView;
    TextView titleText;
    Button retryButton;
    RecyclerView songRecyclerView;
    TextView hintText1, hintText2, hintText3;
    ImageView coverImage;
    ImageView playButtonImage;
    SeekBar progressBar;
    TextView currentTimeText, durationText;
    IconImageView playIcon, pauseIcon, repeatIcon, nextIcon, shuffleIcon, listIcon;
    RelativeLayout controlsLayout;

    TextView shareText, favoriteText, moreText;


    /**
     * Filled once, from the playlist response. Its playStatus and selectStatus flags are changed
     * in place, and the same list is handed to songAdapter.setSongs, so after each change the
     * adapter only needs notifyDataSetChanged.
     */
    private List<SongListBean.SongBean> songs = new ArrayList<>();
    /**
     * Null until the playlist loads. onItemClick checks it for emptiness before building a cover
     * URL from it.
     */
    private String coverUrlTemplate;
    /**
     * Read by initPlayer as the new player's playWhenReady, then set to true. It starts false.
     * When no song id is passed, the first song's player is therefore prepared paused, and every
     * later player starts playing.
     */
    private boolean autoPlay;
    /**
     * The song the player is loading or playing, matched against list items by yid. It stays null
     * if the requested song id is not in the playlist.
     */
    private SongListBean.SongBean currentSong;
    private SongListAdapter5 songAdapter;
    /**
     * Used as both the initial delay and the period of the progress interval, so the first UI
     * update comes 500 ms after the timer starts.
     */
    protected static final int PROGRESS_INTERVAL_MS = 500;
    /**
     * Holds the live interval subscription, or null after cancelProgressTimer. Only one timer
     * exists at a time, because each start first disposes the old one.
     */
    protected Disposable progressTimer;
    ImageView equalizerImage;



    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Chooses the source type from the extension when one is given, otherwise from the URI. For
     * example, the extension "m3u8" is checked as ".m3u8" and gives HLS, while a plain audio-file
     * URL gives CONTENT_TYPE_OTHER and a progressive source. HTTP requests time out after 8
     * seconds to connect or read and may follow redirects between http and https. A new bandwidth
     * meter is built on each call, and its transfer listener is attached to the data source. Any
     * content type outside the four cases throws IllegalStateException with the numeric type as
     * its message.
     */
    public MediaSource createMediaSource6(String urlString, String extension) {
        Uri uri = Uri.parse(urlString);
        int contentType = !TextUtils.isEmpty(extension) ? Util.inferContentType("." + extension) :
                Util.inferContentType(uri);
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(this);
        DefaultHttpDataSource.Factory httpDataSourceFactory =
                new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setConnectTimeoutMs(8000);
        httpDataSourceFactory.setReadTimeoutMs(8000);
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
        dataSourceFactory.setTransferListener(bandwidthMeterBuilder.build().getTransferListener());
        BaseMediaSource mediaSource = null;

        switch (contentType) {

            case C.CONTENT_TYPE_HLS:
                // Both the HLS and the progressive case read through dataSourceFactory, which
                // wraps the HTTP factory and also serves local URIs.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_SS:
                // Smooth Streaming and DASH chunks are fetched through dataSourceFactory, but
                // their manifests are loaded with the bare HTTP factory.
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), httpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_DASH:
                mediaSource =
                        new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), httpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;

            default:
                throw new IllegalStateException("" + contentType);
        }
        return new WeakReference<BaseMediaSource>(mediaSource).get();
    }

    /**
     * Like the other listener overrides here that only call super, this keeps the interface
     * default behaviour.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }


    @Override
    public void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }


    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }



    /**
     * Reads four string extras in the same order that start writes them, with keys obtained from
     * ConfigHelper. The views are bound before loadPlaylist because its callback fills titleText,
     * the cover views and songAdapter. When a song id is given, its stream is requested at once,
     * alongside the playlist request, and autoPlay is set so that player starts playing.
     * loadPlaylist then only marks that song in the list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag keeps the screen on for as long as this activity is visible, whether or
        // not audio is playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sourceId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        sourceName = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        playlistId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        songId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        bindViews();
        loadPlaylist();

        if (!TextUtils.isEmpty(songId)) {
            autoPlay = true;
            loadSongUrl(songId);
        }
        setupIcons();

    }


    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }


    /**
     * The timer is disposed before the player is released, because each timer tick reads the
     * player's position and duration.
     */
    @Override
    protected void onDestroy() {
        cancelProgressTimer();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }


    @Override
    public void onEvents(Player player2, Player.Events events) {
        Player.Listener.super.onEvents(player2, events);
    }


    @Override
    public void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }


    @Override
    public void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    @Override
    public void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }


    @Override
    public void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }



    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }


    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(z, i);
    }



    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * Drives the UI from the player's state. In READY the icons switch to the playing look only
     * when playWhenReady is set, but the progress timer restarts either way and the duration is
     * shown in whole seconds. In ENDED the song is paused and rewound to the start, and the seek
     * bar and time text are reset. Playback does not move on to another song.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                System.out.println();
                break;
            case Player.STATE_BUFFERING:
                System.out.println();
                break;
            case Player.STATE_READY:
                if (isPlaying()) {
                    playIcon.setMyImageDrawable(101);
                    pauseIcon.setMyImageDrawable(48);
                }
                startProgressTimerIfNeeded();
                // The duration is in milliseconds and is divided by 1000 before formatting, so
                // 215,900 ms is shown as 215 seconds.
                durationText.setText(TimeFormatter.formatDuration(player.getDuration() / 1000));
                // Hides the retry button that onPlayerError shows, once a later preparation
                // reaches READY.
                retryButton.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                // Pausing clears playWhenReady, so after the seek to 0 the song waits at its start
                // until the user resumes it.
                pausePlayback();
                player.seekTo(0L);
                progressBar.setProgress(0);
                currentTimeText.setText("0:00");
                // Sets the current song's playStatus to false, since isPlaying is now false, so
                // the list stops showing it as playing.
                refreshSongStates();
                break;
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }



    /**
     * Only shows the retry button. The player is not released here, and onPlaybackStateChanged
     * hides the button again if the player later reaches READY.
     */
    @Override
    public void onPlayerError(PlaybackException playbackException) {
        retryButton.setVisibility(View.VISIBLE);
        System.out.println();
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }


    @Override
    public void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }


    /**
     * Acts only on user drags (fromUser is true) and shows the dragged position in seconds. The
     * seek itself waits for onStopTrackingTouch. The timer's own setProgress calls arrive with
     * fromUser false and are ignored here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            currentTimeText.setText(TimeFormatter.formatDuration(i / 1000));
        }
    }


    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }


    @Override
    public void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }


    /**
     * Playback is not restarted here after onStop paused it, so the user resumes it by hand.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }


    @Override
    public void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    public void onSeekProcessed() {
    }



    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    /**
     * Pauses whenever the activity leaves the foreground. pausePlayback also stops the progress
     * timer, so no UI updates run while the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }


    /**
     * The bar's progress is in milliseconds, because updateProgressUi sets its max to the duration
     * in ms. The value can therefore be passed straight to seekTo. Nothing happens when no player
     * exists yet.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }


    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }


    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }


    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }


    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    /**
     * Logs event code "9" and opens the action dialog with item 0. The song argument is not used,
     * because the dialog is keyed by playlistId only.
     */
    @Override
    public void onDownload(SongListBean.SongBean song) {
        reportEvent("9");
        showSongActionDialog(0);
    }

    /**
     * Logs event code "10" and opens the same dialog with item 1. The song argument is not used
     * here either.
     */
    @Override
    public void onRemove(SongListBean.SongBean song) {
        reportEvent("10");
        showSongActionDialog(1);
    }

    /**
     * Does nothing without a player. Otherwise it sets the paused icons, stops the progress timer
     * so the bar freezes at its last tick, and clears playWhenReady. The player keeps its position
     * and stays prepared.
     */
    public void pausePlayback() {
        if (player != null) {
            playIcon.setMyImageDrawable(381);
            pauseIcon.setMyImageDrawable(149);
            AppPromoUtils.clearKeepScreenOn(this);
            cancelProgressTimer();
            player.setPlayWhenReady(false);
        }
    }

    /**
     * The mirror of pausePlayback. It sets the playing icons and restarts the timer before setting
     * playWhenReady. If the player is still buffering, isPlaying stays false until
     * onPlaybackStateChanged reports READY.
     */
    public void resumePlayback() {
        if (player != null) {
            playIcon.setMyImageDrawable(101);
            pauseIcon.setMyImageDrawable(48);
            startProgressTimerIfNeeded();
            AppPromoUtils.keepScreenOn(this);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Sends the event code with the source id and name, the title text currently on screen and the
     * playlist id. Before the playlist loads, the title is whatever text the layout holds.
     */
    public void reportEvent(String str) {
        EventReporter.reportFiveValue(str, sourceId, sourceName, titleText.getText().toString(), playlistId);
    }

    /**
     * Sets the initial icon images, with pauseIcon showing the same image pausePlayback uses, and
     * fills the three hint texts from ConfigHelper values.
     */
    protected void setupIcons() {
        repeatIcon.setMyImageDrawable(155);
        nextIcon.setMyImageDrawable(335);
        shuffleIcon.setMyImageDrawable(38);
        playIcon.setMyImageDrawable(101);
        pauseIcon.setMyImageDrawable(149);
        listIcon.setMyImageDrawable(59);
        hintText3.setText(ConfigHelper.getInstance().getConfigValue(213));
        hintText2.setText(ConfigHelper.getInstance().getConfigValue(1270));
        hintText1.setText(ConfigHelper.getInstance().getConfigValue(146));
    }


    /**
     * Assigned in the instance initializer below, which runs during construction. The listener
     * therefore already exists when onCreate calls bindViews.
     */
    private final View.OnClickListener itemClickListener;

    {
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(view);
            }
        };
    }

    /**
     * Routes every click registered in bindViews by view id. The two back targets log "1" and
     * finish. pauseIcon toggles playback. The sa_aJp9 control toggles too, but logs "2" for pause
     * or "3" for resume. Several targets open the action dialog with item 0 or 1. Each toggle ends
     * with refreshSongStates, so the list reflects the new state.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case com.music.youngradiopro.R.id.fl_aLZ4:
            case com.music.youngradiopro.R.id.iv_afH1:
                reportEvent("1");
                finish();
                break;
            case com.music.youngradiopro.R.id.ll_aPl5:
                reportEvent("4");
                // isPlaying is false while the player is buffering, so a click during buffering
                // takes the resume branch.
                if (isPlaying()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
                refreshSongStates();
                break;
            case com.music.youngradiopro.R.id.ll_aoa9:
                showSongActionDialog(1);
                break;
            case com.music.youngradiopro.R.id.sa_aJp9:
                if (isPlaying()) {
                    reportEvent("2");
                    pausePlayback();
                } else {
                    reportEvent("3");
                    resumePlayback();
                }
                refreshSongStates();
                break;

            case com.music.youngradiopro.R.id.rv_adH8:
                reportEvent("5");
                showSongActionDialog(1);
                break;
            case com.music.youngradiopro.R.id.fl_aeR7:
                // Hides the controls layout for the rest of this activity's life. Nothing here
                // shows it again.
                controlsLayout.setVisibility(View.GONE);
                reportEvent("13");
                break;
            case com.music.youngradiopro.R.id.sp_aLX8:
                // Opens the third stored promo link in a browser, and sets App.adShown, only when
                // the stored list has more than two entries. The event is logged either way.
                List<String> list = ListPrefStore.getList(this, AppConstants.KEY_PROMO_LINK);
                if (list != null && list.size() > 2) {
                    DeviceInfo3.openBrowser(this, list.get(2));
                    App.adShown = true;
                }
                reportEvent("14");
                break;

            case com.music.youngradiopro.R.id.sa_acq6:
                reportEvent("7");
                showSongActionDialog(1);
                break;
            case com.music.youngradiopro.R.id.sa_aln4:
                reportEvent("6");
                showSongActionDialog(0);
                break;
        }
    }

    /**
     * Sets playStatus on the item whose yid matches currentSong to the live isPlaying value, and
     * clears it on every other item. selectStatus is left as it is. When there is no current song
     * or the list is empty, nothing changes and the adapter is not notified.
     */
    private void refreshSongStates() {
        if (currentSong != null && songs.size() > 0) {
            for (SongListBean.SongBean song : songs) {
                if (TextUtils.equals(currentSong.yid, song.yid)) {
                    song.playStatus = isPlaying();
                } else {
                    song.playStatus = false;
                }
            }
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when a player exists, is READY and has playWhenReady set. Buffering, idle and
     * ended states all count as not playing.
     */
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    /**
     * Launches this activity with four string extras, written in the same order onCreate reads
     * them: source id, source name, playlist id and optional song id.
     */
    public static void start(Context context, String source_id,String source_name,String id,String song_id) {
        Intent intent = new Intent(context, PlaylistPlayerActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source_id);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source_name);
        intent.putExtra(ConfigHelper.decryptAes("", ""), id);
        intent.putExtra(ConfigHelper.decryptAes("", ""), song_id);
        context.startActivity(intent);
    }


    /**
     * Requests the playlist by playlistId, and ignores failures. On success the screen is filled
     * only when the response has data with at least one song. With a song id, the list item
     * matching it is marked selected and playing, and no stream is requested here because onCreate
     * already did that. Without one, the first song becomes current, its stream is requested and
     * it is marked selected. Either way a load event with the song count is logged and the adapter
     * gets the list and the cover template.
     */
    private void loadPlaylist() {
        ApiRequests.postNonEmptyString(playlistId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String response) {

            }

            @Override
            public void onSuccess(int code, String response) {
                PlaylistSongsBean playlistBean =
                        JsonUtils.fromJson(response, PlaylistSongsBean.class);
                if (playlistBean.data != null) {
                    if (null != playlistBean.data.songs_info && playlistBean.data.songs_info.size() > 0) {
                        coverUrlTemplate = playlistBean.data.cover;
                        titleText.setText(playlistBean.data.playlist_name);
                        // Appends to the list. loadPlaylist runs once, from onCreate, so the list
                        // is not doubled.
                        songs.addAll(playlistBean.data.songs_info);
                        // The cover template holds "##" where the song id goes.
                        if (!TextUtils.isEmpty(songId)) {
                            // For example, the template "x##y" with song id "abc" gives "xabcy".
                            // That URL goes both to the play-button image and to the large cover.
                            String _coverUrl = coverUrlTemplate.replace("##", songId);
                            loadCover(_coverUrl);
                            ImageLoader.loadUrl(PlaylistPlayerActivity.this,coverImage, _coverUrl, com.music.youngradiopro.R.drawable.wellstts);
                            // If no yid matches, currentSong stays null, and refreshSongStates
                            // skips updates until the user taps a song.
                            for (SongListBean.SongBean song : songs) {
                                if (TextUtils.equals(song.yid, songId)) {
                                    currentSong = song;
                                    currentSong.selectStatus = true;
                                    currentSong.playStatus = true;
                                    break;
                                }
                            }
                        } else {
                            currentSong = songs.get(0);
                            String _coverUrl = coverUrlTemplate.replace("##", songs.get(0).yid);
                            loadCover(_coverUrl);
                            ImageLoader.loadUrl(PlaylistPlayerActivity.this,coverImage, _coverUrl, com.music.youngradiopro.R.drawable.wellstts);
                            // autoPlay is still false on this path, so the first song's player is
                            // prepared but does not start until the user presses play.
                            loadSongUrl(songs.get(0).yid);
                            songs.get(0).selectStatus = true;
                        }

                        EventReporter.reportFiveEvent(sourceId, sourceName, playlistBean.data.playlist_name, playlistId, songs.size() + "");
                        songAdapter.setSongs(songs, coverUrlTemplate);
                        songAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Loads the cover as a sized bitmap into the play-button image, with a placeholder drawable.
     * It returns early if the layout had no such view.
     */
    private void loadCover(String url) {
        if (playButtonImage == null) {
            return;
        }
        ImageLoader.loadUrlAsBitmapSized(this,playButtonImage, url, com.music.youngradiopro.R.drawable.slowautomaticrng);
    }

    /**
     * Tapping the current song toggles pause and resume and sets that row's playStatus to match.
     * Tapping another song requests its stream, switches the icons to the playing look before the
     * stream arrives, clears the flags on every item, then marks the tapped row selected and
     * playing. It also sets autoPlay so the new player starts playing, and swaps the cover.
     * position is used to index songs, so the adapter's rows must be in the same order as the
     * list.
     */
    @Override
    public void onItemClick(SongListBean.SongBean song, int position) {
        reportEvent("8");
        if (currentSong != null && TextUtils.equals(currentSong.yid, song.yid)) {
            if (isPlaying()) {
                pausePlayback();
                songs.get(position).playStatus = false;
            } else {
                resumePlayback();
                songs.get(position).playStatus = true;
            }
        } else {
            // The old player keeps playing until the new URL arrives, because playUrl releases it
            // only then.
            loadSongUrl(song.yid);
            playIcon.setMyImageDrawable(101);
            pauseIcon.setMyImageDrawable(48);
            for (SongListBean.SongBean item : songs) {
                item.selectStatus = false;
                item.playStatus = false;
            }
            songs.get(position).selectStatus = true;
            songs.get(position).playStatus = true;
            autoPlay = true;
            if (!TextUtils.isEmpty(coverUrlTemplate)) {
                String _coverUrl = coverUrlTemplate.replace("##", song.yid);
                ImageLoader.loadUrl(this, coverImage, _coverUrl, com.music.youngradiopro.R.drawable.wellstts);
            }
            currentSong = song;
        }
        songAdapter.notifyDataSetChanged();
    }



    @Override
    protected int getLayoutId() {
        return com.music.youngradiopro.R.layout.diskrepresentscop;
    }

    /**
     * Shows a loading dialog that is dismissed on both failure and success. A response with a
     * non-empty m4a URL is played. Any other success shows a toast and tears down the timer and
     * the player, so nothing keeps playing after a song that cannot be streamed.
     */
    private void loadSongUrl(String id) {
        showLoadingDialog(0);
        ApiRequests.requestSongInfo(id, new ApiCallback2() {
            @Override
            public void onFailure(int code, String response) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String response) {

                SongStreamBean songStreamBean = JsonUtils.fromJson(response, SongStreamBean.class);
                if (songStreamBean != null && songStreamBean.data != null && !TextUtils.isEmpty(songStreamBean.data.m4a)) {
                    playUrl(songStreamBean.data.m4a);
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes(
                            "", ""));
                    cancelProgressTimer();
                    releasePlayer();
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns without doing anything on an empty URL. Otherwise the old player is released before
     * a new one is built, so there is only ever one player and one set of listener callbacks.
     */
    private void playUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releasePlayer();
        initPlayer();
        prepareSource(url);
    }

    /**
     * Builds a player with adaptive track selection and attaches it to playerView and to this
     * listener. It applies autoPlay as playWhenReady, then sets autoPlay to true, so only the
     * first player built while autoPlay is false starts paused.
     */
    private void initPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(this, trackSelectionFactory);
        player =
                new SimpleExoPlayer.Builder(this)
                        .setTrackSelector(trackSelector)
                        .build();
        playerView.setPlayer(player);
        player.addListener(this);
        player.setPlayWhenReady(autoPlay);
        player.seekToDefaultPosition();
        autoPlay = true;
    }

    /**
     * Passes no extension, so the source type is inferred from the URL itself. The null check
     * covers a player released between the two calls.
     */
    private void prepareSource(String url) {
        MediaSource mediaSource =
                createMediaSource6(url, null);
        if (player != null) {
            player.prepare(mediaSource);
        }
    }

    /**
     * Removes the listener before stop and release, so the teardown sends no state callbacks to
     * the UI. Setting player to null makes every later null check skip player work.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Looks up every view, sends the clickable ones to the shared click listener and wires the
     * song list, with a vertical layout, to songAdapter. It also sets the seek bar listener. The
     * button texts come from ConfigHelper values. The share text is formatted with the first
     * stored promo entry, or "" when there is none, and the third entry, when present, is loaded
     * into equalizerImage, which is otherwise hidden.
     */
    private void bindViews() {
        playerView = findViewById(com.music.youngradiopro.R.id.fl_adD0);
        titleText = findViewById(com.music.youngradiopro.R.id.iv_aht2);
        retryButton = findViewById(com.music.youngradiopro.R.id.sa_aFs6);
        songRecyclerView = findViewById(com.music.youngradiopro.R.id.sa_akn5);
        hintText1 = findViewById(com.music.youngradiopro.R.id.btn_aeh1);
        hintText2 = findViewById(com.music.youngradiopro.R.id.btn_abW1);
        hintText3 = findViewById(com.music.youngradiopro.R.id.ll_aoY5);
        coverImage = findViewById(com.music.youngradiopro.R.id.iv_afw4);
        playButtonImage = findViewById(com.music.youngradiopro.R.id.btn_aAp3);
        progressBar = findViewById(com.music.youngradiopro.R.id.rv_aeW2);
        currentTimeText = findViewById(com.music.youngradiopro.R.id.rv_aIp3);
        durationText = findViewById(com.music.youngradiopro.R.id.fl_aPc2);
        playIcon = findViewById(com.music.youngradiopro.R.id.rl_aFZ7);
        pauseIcon = findViewById(com.music.youngradiopro.R.id.ll_aPl5);
        nextIcon = findViewById(com.music.youngradiopro.R.id.ll_aPk1);
        repeatIcon = findViewById(com.music.youngradiopro.R.id.sp_alA5);
        listIcon = findViewById(com.music.youngradiopro.R.id.ll_aoa9);
        controlsLayout = findViewById(com.music.youngradiopro.R.id.rl_acr5);
        shuffleIcon = findViewById(com.music.youngradiopro.R.id.ll_aEU3);

        equalizerImage = findViewById(com.music.youngradiopro.R.id.iv_aeK1);
        shareText = findViewById(com.music.youngradiopro.R.id.btn_aJD3);
        favoriteText = findViewById(com.music.youngradiopro.R.id.fl_aeR7);
        moreText = findViewById(com.music.youngradiopro.R.id.sp_aLX8);

        pauseIcon.setOnClickListener(itemClickListener);
        listIcon.setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.sa_aJp9).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.iv_afH1).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.fl_aLZ4).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.sa_acq6).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.sa_aln4).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.rv_adH8).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.fl_aeR7).setOnClickListener(itemClickListener);
        findViewById(com.music.youngradiopro.R.id.sp_aLX8).setOnClickListener(itemClickListener);

        favoriteText.setOnClickListener(itemClickListener);
        moreText.setOnClickListener(itemClickListener);

        songAdapter = new SongListAdapter5(this);
        songAdapter.setActionListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        songRecyclerView.setLayoutManager(layoutManager2);
        songRecyclerView.setAdapter(songAdapter);

        // The retry button gets its own listener, which takes no action when clicked.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        progressBar.setOnSeekBarChangeListener(this);

        moreText.setText(ConfigHelper.getInstance().getConfigValue(1274));

        String _favorite =
                ConfigHelper.getInstance().getConfigValue(1307);
        favoriteText.setText(_favorite);

        String _shareText =
                ConfigHelper.getInstance().getConfigValue(1310);
        List<String> list = ListPrefStore.getList(this, AppConstants.KEY_PROMO_INFO);
        shareText.setText(FormatUtils.formatText(_shareText, list.size() > 0 ? list.get(0) : ""));

        if (list.size() > 2) {
            ImageLoader.loadUrl(this,equalizerImage, list.get(2), com.music.youngradiopro.R.drawable.slowcomplexmont);

        } else {
            equalizerImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Each call creates and shows a new dialog for playlistId. item selects the dialog's mode, 0
     * or 1 as the callers pass it.
     */
    private void showSongActionDialog(int item) {
        ShareLinkDialog dialog = new ShareLinkDialog(this, item, playlistId);
        dialog.show();
    }

    /**
     * True while a subscription exists and has not been disposed. The timer's filter checks this,
     * so a tick already queued on the main thread is dropped after cancelProgressTimer.
     */
    public boolean isProgressTimerActive() {
        return progressTimer != null && !progressTimer.isDisposed();
    }


    /**
     * Always restarts the timer rather than checking whether one is needed. It disposes any
     * existing subscription first, so repeated READY states or resumes never stack timers.
     */
    protected void startProgressTimerIfNeeded() {
        if (progressTimer != null) {
            progressTimer.dispose();
        }
        progressTimer = startProgressTimer();
    }

    /**
     * Disposes the timer and clears the field, so isProgressTimerActive returns false straight
     * away.
     */
    protected void cancelProgressTimer() {
        if (null != progressTimer) {
            progressTimer.dispose();
        }
        progressTimer = null;
    }

    // Updates the progress views on the main thread while the timer is active.
    private Disposable startProgressTimer() {
        // The interval ticks on RxJava's computation scheduler. Each tick is moved to the main
        // thread before the filter and the UI update, because both touch views and the player.
        return io.reactivex.Observable.interval(PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new io.reactivex.functions.Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        return isProgressTimerActive();
                    }
                }).subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateProgressUi();
                    }
                });
    }


    /**
     * Reads the position and duration in milliseconds. The text is shown in whole seconds, so
     * 75,400 ms becomes 75 before formatting. The seek bar works in raw milliseconds, with its max
     * set to the duration and its progress set to the position, both cast to int. This runs only
     * from timer ticks, which start in READY or on resume, so a player exists when it runs.
     */
    private void updateProgressUi() {
        long currentPosition = player.getCurrentPosition();
        long videoDuration = player.getDuration();
        String duration = TimeFormatter.formatDuration(videoDuration / 1000);
        String current = TimeFormatter.formatDuration(currentPosition / 1000);
        currentTimeText.setText(current);
        durationText.setText(duration);
        progressBar.setMax((int) videoDuration);
        progressBar.setProgress((int) currentPosition);
    }


    /**
     * The list form of onCues is the older callback alongside the CueGroup form above, and it too
     * only keeps the default.
     */
    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }



}
