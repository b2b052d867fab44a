/*
 * Runs after a successful server delete. It removes the selected items through VideoDao,
 * broadcasts FAVORITES_UPDATED, then posts DeleteUiUpdate through ThreadUtils.runOnUiThread to
 * refresh the fragment.
 */
package com.music.youngradiopro.ui.fragment;

import app.database.VideoDao;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.EventCodes;
import analytics.ThreadUtils;

class DeleteTask implements Runnable {
    final DeleteResponseCallback callback;

    DeleteTask(final DeleteResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoDao.deleteList(this.callback.selectedItems);
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.FAVORITES_UPDATED);
        ThreadUtils.runOnUiThread(new DeleteUiUpdate(this));
    }
}
