/*
 * Requests audio focus for music playback and, as focus changes, adjusts the ExoPlayer's volume
 * and play-when-ready state. start and stop only request and abandon focus.
 */
package com.music.youngradiopro.newplayer.player.helper;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.exoplayer2.ExoPlayer;

/** Audio focus of the online and radio players: lost focus pauses or ducks the player, regained focus restores it. */
public class PlayerNotifier implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private final ExoPlayer player;
    /**
     * Set only when a transient loss paused a playing player, so a regained focus resumes playback
     * in just that case.
     */
    private boolean pausedByFocus;

    public PlayerNotifier(Context context, ExoPlayer player) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
    }

    public void requestAudioFocus() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    public void start() {
        requestAudioFocus();
    }

    public void stop() {
        abandonAudioFocus();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Full volume returns on every gain, undoing any earlier duck.
                player.setVolume(1f);
                if (pausedByFocus) player.setPlayWhenReady(true);
                pausedByFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking keeps playing at a fifth of full volume.
                player.setVolume(0.2f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Recorded before pausing: if the user had already paused, this stays false and a
                // later gain does not start playback.
                pausedByFocus = player.getPlayWhenReady();
                player.setPlayWhenReady(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss clears the flag, so a later gain only restores volume.
                pausedByFocus = false;
                player.setPlayWhenReady(false);
                break;
        }
    }
}
