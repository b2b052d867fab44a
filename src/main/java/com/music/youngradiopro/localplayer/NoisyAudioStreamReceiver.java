/*
 * For any broadcast it gets, this receiver shows a short toast naming itself and toggles
 * play/pause on the shared PlayerEngine; the action is not checked.
 */
package com.music.youngradiopro.localplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.music.youngradiopro.util.ToastUtil;

public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ToastUtil.show(context, "NoisyAudioStreamReceiver");
        PlayerEngine.getInstance().togglePlayPause();
    }


}
