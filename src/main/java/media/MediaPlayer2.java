/*
 * Drives one ExoMediaPlayer for a video screen: each method forwards to that player, and
 * getExoPlayer exposes the underlying ExoPlayer for code that needs it directly. A screen
 * registers its Player.Listener with addListener and removes it with detachView. The wrapper keeps
 * no state of its own, so the order of setSource, prepare, start and release rests with the caller
 * and the wrapped player.
 */
package media;

import android.content.Context;
import android.net.Uri;

import com.android.player.PlayerType;
import com.android.player.impl.ExoMediaPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/** The video player the replay screen drives: one ExoMediaPlayer and the listeners of the screen. */
public class MediaPlayer2 {
    /**
     * Built once in the constructor and never replaced; every method delegates to this one object.
     */
    private final ExoMediaPlayer mediaPlayer;

    public MediaPlayer2(Context context, PlayerType type, MediaSourceConfig config, TransferListener transferListener,
                        String userAgent, DefaultRenderersFactory renderersFactory) {
        // Built from the context, transfer listener, user agent and renderers factory, with null
        // as the second argument.
        mediaPlayer = new ExoMediaPlayer(context, null, transferListener, userAgent, renderersFactory);
    }

    public ExoPlayer getExoPlayer() {
        return mediaPlayer.getPlayer();
    }

    public void addListener(Player.Listener listener) {
        mediaPlayer.addListener(listener);
    }

    /** Drops the screen's listener, so a released player calls back into no finished screen. */
    public void detachView(Player.Listener listener) {
        mediaPlayer.removeListener(listener);
    }

    public void setSource(Context context, Uri uri) throws IOException {
        // An IOException thrown by setDataSourceUri passes straight through to the caller.
        mediaPlayer.setDataSourceUri(context, uri);
    }

    public void prepare() {
        mediaPlayer.prepare();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void release() {
        mediaPlayer.release();
    }

    public void seekTo(long timeMs) {
        mediaPlayer.seekTo(timeMs);
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
}
