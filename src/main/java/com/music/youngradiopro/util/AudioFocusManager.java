/*
 * Requests and releases Android audio focus for media playback, and turns focus changes into play
 * or pause calls on a caller-supplied PlaybackControl. requestFocus fetches the AudioManager
 * lazily and builds one focus listener. On Android O and later it also builds one
 * AudioFocusRequest. All three are kept in fields. abandonFocus reuses those same fields, so it
 * can only release focus after requestFocus has run. Below Android O the legacy stream-based calls
 * are used instead of the request object.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusManager {
    private Context context;
    private AudioManager audioManager;
    /**
     * abandonFocus needs this same object on O and later; it stays null until requestFocus runs
     * there.
     */
    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;

    public interface PlaybackControl {
        void play();
        void pause();
    }

    public AudioFocusManager(Context context) {
        this.context = context;
    }

    public int abandonFocus() {
        if(audioManager == null)
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Before any requestFocus there is no listener, so abandoning reports AUDIOFOCUS_NONE
        // without calling the system.
        if(audioManager == null || focusChangeListener == null)
            return AudioManager.AUDIOFOCUS_NONE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return audioManager.abandonAudioFocus(focusChangeListener);
        }else {
            if(focusRequest!=null)
                return audioManager.abandonAudioFocusRequest(focusRequest);
        }
        return AudioManager.AUDIOFOCUS_NONE;
    }

    public int requestFocus(final PlaybackControl control) {
        if(audioManager == null)
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The listener is created only on the first call and captures that call's control, so a
        // later requestFocus with another control still drives the first one.
        if(focusChangeListener == null)
            focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            control.play();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            control.pause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            control.pause();
                            break;
                        // Ducking is handled like any other loss: playback pauses rather than
                        // lowering its volume. A later AUDIOFOCUS_GAIN resumes it through play.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            control.pause();
                            break;
                        default:
                            break;
                    }
                }
            };
        if(audioManager == null)
            return AudioManager.AUDIOFOCUS_NONE;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            // The request is built only when missing, so the first call fixes its attributes and
            // listener. Because it accepts delayed gain, requestFocus can return
            // AUDIOFOCUS_REQUEST_DELAYED, and the listener later receives AUDIOFOCUS_GAIN, which
            // calls play.
            if(focusRequest == null)
                focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(focusChangeListener)
                                .build();
            return audioManager.requestAudioFocus(focusRequest);
        }
    }
}
