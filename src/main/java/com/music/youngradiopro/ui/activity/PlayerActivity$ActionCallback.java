/*
 * Callback for a request made from the player screen, with the key and type kept for later use. On
 * success it records an email reminder for that key and type and shows the subtitle on the UI
 * thread. It also shows a toast formatted with the movie name. Failure is ignored.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ReminderManager;

import analytics.ToastUtils;

class PlayerActivity$ActionCallback implements ApiCallback2 {
    final PlayerActivity activity;
    final String key;
    final int type;

    PlayerActivity$ActionCallback(PlayerActivity playerActivity, String str, int i) {
        this.activity = playerActivity;
        this.key = str;
        this.type = i;
    }

    @Override
    public void onFailure(int i, String str) {
    }

    @Override
    public void onSuccess(int i, String str) {
        this.activity.runOnUiThread(() -> {
            ReminderManager.setEmailReminder(this.activity, this.key, this.type, true);
            PlayerActivity.applySubtitleVisibility(this.activity, true);
        });
        // The toast is built and shown on the callback's own thread, outside the runOnUiThread
        // block above.
        ToastUtils.showCustomToast(String.format(ConfigHelper.getInstance().getConfigValue(2459), PlayerActivity.getMovieName(this.activity)));
    }
}
