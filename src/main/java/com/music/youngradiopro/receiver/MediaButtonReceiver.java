/*
 * Turns media key events delivered in an Intent into player command broadcasts. Next and previous
 * keys map to their own actions. Headset hook, play/pause, play and pause all map to one
 * play/pause toggle, and any other key is ignored.
 */
package com.music.youngradiopro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.music.youngradiopro.newplayer.player.MusicNotificationService;

/**
 * Headset and Bluetooth media keys: each pressed key becomes the player's play/pause, next or previous broadcast.
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the key-down half of a press is handled, so one press sends one command, not two.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return;
        String action;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action = MusicNotificationService.ACTION_NEXT;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action = MusicNotificationService.ACTION_PREVIOUS;
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                action = MusicNotificationService.ACTION_PLAY_PAUSE;
                break;
            default:
                return;
        }
        // setPackage limits delivery to receivers inside this app.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
