/*
 * Final UI-thread step after SongSyncTask. It reports success as 200 with the Integer 1, then
 * shows config text 67 for mode 1 or 579 for mode 0, and no toast for other modes.
 */
package com.music.youngradiopro.mvc.presenter;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ToastUtil;

class SongSyncDoneTask implements Runnable {
    final SongSyncTask task;

    SongSyncDoneTask(SongSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.loadCallback.onSuccess(200, 1);
        if (task.callback.mode == 1) {
            ToastUtil.show(task.callback.context, ConfigHelper.getInstance().getConfigValue(67));
        } else if (task.callback.mode == 0) {
            ToastUtil.show(task.callback.context, ConfigHelper.getInstance().getConfigValue(579));
        }
    }
}
