/*
 * Callbacks for screens that follow the online player. Every method has an empty default body, so
 * an implementer overrides only the events it cares about and the rest do nothing. Playback state,
 * queue, current item, progress, stop and errors each arrive through their own method, and
 * onPlaybackError and onPlayerError both carry an ExoPlaybackException.
 */
package playback;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;

/**
 * Screens that follow the online player: state, queue, track and error changes.
 */
public interface PlaybackListener {

    default void onPlaybackChanged(int playbackState, int playWhenReady, boolean isPlaying, PlaybackParameters playbackParameters) {
    }

    default void onPlaybackStateChanged(int state, int repeatMode, boolean shuffleEnabled, PlaybackParameters parameters) {
    }

    default void onQueueChanged(PlayQueue queue) {
    }

    default void onTrackChanged(PlayQueueItem item) {
    }

    default void updateProgress(int position, int duration, int bufferedPercent, String url) {
    }

    default void onPlayerStopped() {
    }

    default void onPlaybackError(ExoPlaybackException exception) {
    }

    default void onPlayerError(ExoPlaybackException exception) {
    }
}
