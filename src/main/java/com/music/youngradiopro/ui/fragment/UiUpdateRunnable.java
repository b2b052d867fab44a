/*
 * Final UI-thread step of a successful delete. It removes the deleted items from the fragment's
 * list, refreshes the title, adapter and counter (reset to zero), and then dismisses the loading
 * dialog that paramDelete opened.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.util.LogUtil;

class UiUpdateRunnable implements Runnable {

    final SaveToDbRunnable saveToDbRunnable;

    UiUpdateRunnable(SaveToDbRunnable saveToDbRunnable) {
        this.saveToDbRunnable = saveToDbRunnable;
    }

    @Override
    public void run() {
        // The items came from getSelectDatas over this same list, so removeAll finds each of them.
        saveToDbRunnable.callback.fragment.dataList.removeAll(saveToDbRunnable.callback.items);
        saveToDbRunnable.callback.fragment.setUiShow();
        saveToDbRunnable.callback.fragment.adapter.notifyDataSetChanged();
        saveToDbRunnable.callback.fragment.setSelectNumUiShow(0);
        saveToDbRunnable.callback.dialog.dismiss();
        LogUtil.log("cloud 批量删除..success");
    }

}
