/*
 * Adapts a media3 ExoPlayer to the player methods that AdBrandManager declares, and each override
 * delegates to a single ExoPlayer call. A PlayerView is bound to the same player and returned as
 * the ad's View. Player events travel back through the inner PlayerListener, which turns ExoPlayer
 * callbacks into the base class's onPlayer and handlePlayerError calls.
 */
package io.bidmachine.rendering.internal.adform.video.player.exo;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.rendering.internal.adform.video.player.AdBrandManager;

public class ExoVideoPlayer extends AdBrandManager {

    private final ExoPlayer player;
    private final PlayerView playerView;

    public ExoVideoPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.p(new PlayerListener());

        playerView = new PlayerView(context);
        playerView.setPlayer(player);
        // With the controller off, no playback controls are shown, so playback changes only
        // through the overridden methods.
        playerView.setUseController(false);
    }

    @Override
    protected long getPlayerPosition() {
        return player.getCurrentPosition();
    }

    @Override
    protected void setPlayerSource(Uri uri) {
        MediaItem mediaItem = new MediaItem.Builder()
                .M(uri)
                .build();
        player.h(mediaItem);
    }

    @Override
    protected long getPlayerDuration() {
        // ExoPlayer returns C.TIME_UNSET while the duration is still unknown, for example before
        // preparation.
        return player.getDuration();
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    protected boolean isPlayerPlaying() {
        return player.isPlaying();
    }

    @Override
    protected boolean isPlayerLooping() {
        // Always false because no repeat mode is set, so playback ends in STATE_ENDED, which leads
        // to onPlayerCompleted.
        return false;
    }

    @Override
    protected void pausePlayer() {
        player.pause();
    }

    @Override
    protected void startPlayer() {
        player.play();
    }

    @Override
    protected void preparePlayer() {
        // Loading is asynchronous, and readiness arrives later through onPlaybackStateChanged.
        player.prepare();
    }

    @Override
    public void release() {
        // The base class is released first, then the player, and finally the view is detached so
        // it holds no released player.
        super.release();
        player.release();
        playerView.setPlayer(null);
    }

    @Override
    protected void stopPlayer() {
        // Unlike release, a stopped player can be prepared again.
        player.stop();
    }

    @Override
    public View getView() {
        return playerView;
    }

    @Override
    protected void setPlayerVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    protected void seekPlayerTo(long position) {
        player.seekTo(position);
    }

    // Forwards ExoPlayer events to the base player.
    protected class PlayerListener implements Player.Listener {
        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Only the new position is forwarded, and the reason is ignored, so seeks and other
            // jumps are reported the same way.
            ExoVideoPlayer.this.onPlayerPositionChanged(newPosition.g);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            ExoVideoPlayer.this.handlePlayerError(error);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // isPlaying also turns false while buffering, so a stall is reported as a pause.
            if (isPlaying) {
                ExoVideoPlayer.this.onPlayerStarted();
            } else {
                ExoVideoPlayer.this.onPlayerPaused();
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // STATE_READY can recur after each buffering, so onPlayerReady may run more than once,
            // while idle and buffering states are ignored.
            if (playbackState == Player.STATE_READY) {
                ExoVideoPlayer.this.onPlayerReady();
            } else if (playbackState == Player.STATE_ENDED) {
                ExoVideoPlayer.this.onPlayerCompleted();
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            ExoVideoPlayer.this.onPlayerVolumeChanged(volume);
        }
    }
}
