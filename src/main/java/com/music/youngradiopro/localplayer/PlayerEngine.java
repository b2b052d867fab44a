/*
 * Drives one lazily created MediaPlayer through idle, preparing, playing and paused states over an
 * in-memory list of Music. play resets the player and prepares it asynchronously. The prepared
 * callback calls start, which takes audio focus, starts the progress ticker on the main looper,
 * registers the noisy receiver and switches the notification icon. On completion playNext(true)
 * runs, so the play mode chooses what follows. Listeners receive song, start, pause, progress and
 * buffer events, and the single PlaybackCallback receives list and index changes.
 */
package com.music.youngradiopro.localplayer;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.music.youngradiopro.R;

import logging.LogInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The local music player: one MediaPlayer over the play list of local files, with the play mode
 * stored by LogInitializer (loop, shuffle, single), audio focus and the notification.
 */
public class PlayerEngine {

    /**
     * onProgressUpdated comes from the ticker on the main looper and from seekTo with the
     * requested position.
     */
    public interface PlaybackListener {
        void onMusicChanged(Music music);

        void onPlaybackStarted();

        void onPlaybackPaused();

        void onProgressUpdated(int progress);

        void onBufferUpdate(int percent);
    }

    /**
     * isPrepared is true only for PLAYING and PAUSE, which are the states in which
     * getCurrentPosition and seekTo are used.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    /**
     * While playing, progress is pushed about every 300 ms.
     */
    private static final long PROGRESS_INTERVAL = 300L;

    private static PlayerEngine instance;

    private Context context;
    private MediaPlayer mediaPlayer;
    private AudioFocusHelper audioFocusHelper;
    private final NoisyAudioStreamReceiver noisyReceiver = new NoisyAudioStreamReceiver();
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getPlaylist returns this list itself, so outside edits change it without moving index;
     * getPlayingMusic checks the bounds.
     */
    private final List<Music> playlist = new ArrayList<>();
    private final List<PlaybackListener> listeners = new ArrayList<>();
    private PlaybackCallback callback;
    private int index;
    private int state = STATE_IDLE;
    private boolean noisyRegistered;

    /**
     * The ticker reposts itself even when not playing; the chain ends only through removeCallbacks
     * in pause or release.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (PlaybackListener l : listeners) l.onProgressUpdated(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public static synchronized PlayerEngine getInstance() {
        if (instance == null) instance = new PlayerEngine();
        return instance;
    }

    /** Keeps the engine's context and starts the service that holds the process while music plays. */
    public void bindService(Context context) {
        // The application context is kept so that the static instance does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        audioFocusHelper = new AudioFocusHelper(this.context);
        MusicPlayService.start(this.context, "");
    }

    public void addListener(PlaybackListener listener) {
        // Duplicates are skipped so that each listener hears each event once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public void attachListener(PlaybackCallback callback) {
        this.callback = callback;
    }

    public List<Music> getPlaylist() {
        return playlist;
    }

    public Music getPlayingMusic() {
        // index can lie past the end if the list shrank; in that case null is returned rather than
        // throwing.
        return playlist.isEmpty() || index >= playlist.size() ? null : playlist.get(index);
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                // Starts only if still preparing; if stop ran during preparation, the state is
                // idle and nothing plays.
                if (state == STATE_PREPARING) start();
            });
            mediaPlayer.setOnCompletionListener(mp -> playNext(true));
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                for (PlaybackListener l : listeners) l.onBufferUpdate(percent);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                state = STATE_IDLE;
                // Returning true marks the error as handled, so the completion listener is not
                // called and playback stays put for a one-song list or single mode. Otherwise the
                // player calls completion, which moves on. For example, with three songs in loop
                // mode, an error on index 1 plays index 2.
                return playlist.size() == 1 || (!playlist.isEmpty() && PlayModeEnum.valueOf(LogInitializer.getPlayMode()) == PlayModeEnum.SINGLE);
            });
        }
        return mediaPlayer;
    }

    /** Plays the given song, adding it to the play list when it is not in it. */
    public void setMusic(Music music) {
        // Without equals on Music, a different object for the same file is appended as a new
        // entry.
        int position = playlist.indexOf(music);
        if (position < 0) {
            playlist.add(music);
            position = playlist.size() - 1;
        }
        play(position);
    }

    public void play(int position) {
        if (playlist.isEmpty()) return;
        // An out-of-range position falls back to the first song; for example, play(5) with three
        // songs plays index 0.
        index = position < 0 || position >= playlist.size() ? 0 : position;
        Music music = playlist.get(index);
        try {
            // reset returns the player to its idle state, which setDataSource requires even while
            // another song is playing.
            getMediaPlayer().reset();
            mediaPlayer.setDataSource(music.getPath());
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (Exception e) {
            e.printStackTrace();
            // If the data source fails, the state stays idle, but listeners and the callback below
            // are still told of the new song.
            state = STATE_IDLE;
        }
        for (PlaybackListener l : listeners) l.onMusicChanged(music);
        if (callback != null) callback.onPlaylistChanged(playlist, index);
    }

    private void start() {
        // Must run only after preparation, because MediaPlayer.start throws in other states.
        if (audioFocusHelper != null) audioFocusHelper.requestFocus();
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Removing before posting keeps a single ticker chain when start is reached again from
        // resume.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
        // The flag prevents double registration and lets unregisterNoisy skip a receiver that was
        // never registered.
        if (context != null && !noisyRegistered) {
            context.registerReceiver(noisyReceiver, noisyFilter);
            noisyRegistered = true;
        }
        MediaNotifier.getInstance().setPlayIcon(R.drawable.pluscontrolncod);
        for (PlaybackListener l : listeners) l.onPlaybackStarted();
    }

    public void pause() {
        // Pauses only while playing; in the preparing or idle state nothing changes.
        if (!isPlaying()) return;
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(progressTicker);
        unregisterNoisy();
        MediaNotifier.getInstance().setPlayIcon(R.drawable.flagwelcomexpnd);
        for (PlaybackListener l : listeners) l.onPlaybackPaused();
    }

    private void unregisterNoisy() {
        if (!noisyRegistered) return;
        context.unregisterReceiver(noisyReceiver);
        noisyRegistered = false;
    }

    public void resume() {
        // From pause this continues at the same position; from idle it prepares the current song
        // again; while preparing it does nothing.
        if (state == STATE_PAUSE) start();
        else if (state == STATE_IDLE) play(index);
    }

    public void togglePlayPause() {
        // A press during preparation cancels it rather than queuing a pause.
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    public void togglePlayback() {
        togglePlayPause();
    }

    /** The next song by the play mode; at the end of a song (auto) single mode plays it again. */
    private int nextIndex(boolean auto, int step) {
        // Requires a non-empty list, since both nextInt and % throw on size 0; callers check this.
        // With 5 songs at index 0 and step -1, (0 - 1 + 5) % 5 = 4 wraps to the last song. Shuffle
        // can pick the current song again, and single mode on a manual skip moves like loop.
        PlayModeEnum mode = PlayModeEnum.valueOf(LogInitializer.getPlayMode());
        if (mode == PlayModeEnum.SINGLE && auto) return index;
        if (mode == PlayModeEnum.SHUFFLE) return new Random().nextInt(playlist.size());
        return (index + step + playlist.size()) % playlist.size();
    }

    private void playNext(boolean auto) {
        if (!playlist.isEmpty()) play(nextIndex(auto, 1));
    }

    public void playNext() {
        playNext(false);
    }

    public void skipNext() {
        playNext(false);
    }

    public void playPrevious() {
        if (!playlist.isEmpty()) play(nextIndex(false, -1));
    }

    public void skipPrevious() {
        playPrevious();
    }

    public void seekTo(int msec) {
        // Seeking is ignored while idle or preparing, when the player cannot seek.
        if (isPlaying() || state == STATE_PAUSE) {
            mediaPlayer.seekTo(msec);
            for (PlaybackListener l : listeners) l.onProgressUpdated(msec);
        }
    }

    public long getPosition() {
        // Reports 0 unless a song is prepared.
        return isPlaying() || state == STATE_PAUSE ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void stop() {
        if (state == STATE_IDLE) return;
        // pause stops the ticker, resets the icon and tells listeners only when playing. reset
        // then discards the source, so a later resume goes through play(index).
        pause();
        unregisterNoisy();
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    public void release() {
        stop();
        // Also ends a ticker that stop left running from the preparing state.
        handler.removeCallbacks(progressTicker);
        if (audioFocusHelper != null) audioFocusHelper.abandonFocus();
        if (mediaPlayer != null) mediaPlayer.release();
        // A later play builds a new player through getMediaPlayer.
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isPrepared() {
        return state == STATE_PLAYING || state == STATE_PAUSE;
    }

    public boolean isLoaded() {
        return isPrepared();
    }
}
