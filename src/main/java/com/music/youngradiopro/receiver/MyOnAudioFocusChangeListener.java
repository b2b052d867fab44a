/*
 * Audio focus listener whose callback body is empty, so a focus loss or gain causes no action
 * here.
 */
package com.music.youngradiopro.receiver;

import android.media.AudioManager;

public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public void onAudioFocusChange(int i) {
    //音频焦点变化时不做任何处理

    }
}
