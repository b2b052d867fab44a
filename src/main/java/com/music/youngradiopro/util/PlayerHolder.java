/*
 * Wraps one ExoPlayer, built muted with a default track selector and bandwidth meter, and keeps
 * buffering and playing flags that callers read instead of asking the player. The control methods
 * forward to the player and set playing at once. Player events then correct it: the ready state,
 * isPlaying changes and errors all write the flag. Three optional listeners get ready, buffering
 * start and end, and error events. Callers load media with prepareSource, and sound starts only
 * after play and a raised volume.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class PlayerHolder {
    private ExoPlayer player;
    private boolean buffering = false;
    private boolean playing = false;
    private BufferingListener bufferingListener;
    private PlaybackReadyListener readyListener;
    private PlaybackErrorListener errorListener;

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isLoading() {
        return player.isLoading();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            playing = false;
        }
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
            playing = true;
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            playing = false;
        }
    }

    public void retryIfError() {
        // Does nothing unless the player holds an error, and then prepares the same media source
        // again.
        PlaybackException error = player.getPlayerError();
        if (error != null) {
            player.prepare();
        }
    }

    public void prepareSource(MediaSource source) {
        if (player != null) {
            // setMediaSource replaces any current item, and prepare starts loading, but playback
            // waits for play to set playWhenReady.
            player.setMediaSource(source);
            player.prepare();
        }
    }

    public void setBufferingListener(BufferingListener listener) {
        this.bufferingListener = listener;
    }

    public void setErrorListener(PlaybackErrorListener listener) {
        this.errorListener = listener;
    }

    public void setReadyListener(PlaybackReadyListener listener) {
        this.readyListener = listener;
    }

    public void stop() {
        if (player != null) {
            player.stop();
            playing = false;
        }
    }

    public PlayerHolder(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        player = new ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .build();
        // The player starts silent, so callers must raise the volume through getPlayer before
        // anything is heard.
        player.setVolume(0.0f);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY && readyListener != null) {
                    readyListener.onReady();
                    buffering = false;
                    // At ready, playing follows playWhenReady, so a holder paused before loading
                    // finished stays false.
                    playing = player.getPlayWhenReady();
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingEnd();
                    }
                } else if (playbackState == Player.STATE_BUFFERING) {
                    buffering = true;
                    if (bufferingListener != null) {
                        bufferingListener.onBufferingStart();
                    }
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
                playing = false;
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Keeps playing true only during actual playback, so it turns false when playback
                // stalls even while playWhenReady stays true.
                playing = isPlaying;
            }
        });
    }

    public interface BufferingListener {
        void onBufferingStart();
        void onBufferingEnd();
    }

    public interface PlaybackReadyListener {
        void onReady();
    }

    public interface PlaybackErrorListener {
        void onError(PlaybackException error);
    }
}
