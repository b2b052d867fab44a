/*
 * PlaylistLoadCallback posts this to the UI thread when the server reply parses to no usable song
 * list. It hides the loading layout when that view is bound, calls EventReporter.skipReportAll,
 * and shows a short toast with ConstantStrings config value 118.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ConstantStrings;

import analytics.ToastUtils;

class LoadFailedRunnable implements Runnable {
    final PlaylistLoadCallback callback;
    LoadFailedRunnable(PlaylistLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.task.fragment.loadingLayout != null) {
            callback.task.fragment.loadingLayout.setVisibility(View.GONE);
        }
        EventReporter.skipReportAll();
        ToastUtils.showShortToast(
            ConstantStrings.getInstance().getConfigValue(
                118));
    }
}
