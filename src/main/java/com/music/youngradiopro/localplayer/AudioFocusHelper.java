/*
 * Reacts to system audio-focus changes for the PlayerEngine singleton. A transient loss pauses and
 * flags a resume, a duckable loss halves the volume, a permanent loss pauses without the flag, and
 * a gain restores full volume and resumes if flagged. requestFocus registers this listener, and
 * abandonFocus removes it.
 */
package com.music.youngradiopro.localplayer;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private boolean resumeOnGain;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A player that is still preparing is stopped rather than paused.
     */
    private void pauseOrResume() {
        if (PlayerEngine.getInstance().isPlaying()) {
            PlayerEngine.getInstance().pause();
        } else if (PlayerEngine.getInstance().isPreparing()) {
            PlayerEngine.getInstance().stop();
        }
    }

    private boolean hasActivePlayback() {
        return PlayerEngine.getInstance().isPlaying() || PlayerEngine.getInstance().isPreparing();
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    public boolean requestFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resume happens only if nothing is playing and a transient loss set the flag. The
                // flag is cleared on every gain.
                if (!hasActivePlayback() && resumeOnGain) {
                    PlayerEngine.getInstance().resume();
                }
                // Reset on every gain, which undoes ducking.
                PlayerEngine.getInstance().getMediaPlayer().setVolume(1.0f, 1.0f);
                resumeOnGain = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (hasActivePlayback()) {
                    PlayerEngine.getInstance().getMediaPlayer().setVolume(0.5f, 0.5f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (hasActivePlayback()) {
                    pauseOrResume();
                    resumeOnGain = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (hasActivePlayback()) {
                    pauseOrResume();
                }
                break;
            default:
                break;
        }
    }
}
