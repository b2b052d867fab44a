/*
 * Receives audio focus changes from AudioManager and ignores every one of them.
 */
package com.music.youngradiopro.receiver;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
