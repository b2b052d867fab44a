/*
 * Runs off the UI thread once the server confirms a delete. It removes the callback's items from
 * the local video database, sends a local broadcast, and then posts UiUpdateRunnable to the UI
 * thread.
 */
package com.music.youngradiopro.ui.fragment;

import app.database.VideoDao;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ThreadUtils;
class SaveToDbRunnable implements Runnable {

    final DeleteCallback callback;

    SaveToDbRunnable(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoDao.deleteList(callback.items);
        LocalBroadcastHelper.sendLocalBroadcast("SaveToDb_Mydl");
        ThreadUtils.runOnUiThread(new UiUpdateRunnable(this));
    }

}
