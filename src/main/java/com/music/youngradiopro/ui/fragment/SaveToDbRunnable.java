package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.common.bus.RxBusUtil;
import com.music.youngradiopro.common.dao.MydlDao;
import analytics.ThreadUtils;
/**
 * Background step after the server accepts a delete. It removes local rows and posts
 * "SaveToDb_Mydl" before the UI update is queued.
 */
class SaveToDbRunnable implements Runnable {

    final DeleteCallback callback;

    SaveToDbRunnable(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MydlDao.deleteAll(callback.items);
        RxBusUtil.post("SaveToDb_Mydl");
        ThreadUtils.runOnUiThread(new UiUpdateRunnable(this));
    }

}
