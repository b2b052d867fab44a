/*
 * Handles a failed playlist load through the callback's task and its fragment: it hides the
 * progress overlay, records the failure in statistics, then opens the retry dialog for the
 * fragment's current clickType.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import com.music.youngradiopro.util.StatisticsUtil;

class FailureRetryRunnable implements Runnable {
    final PlaylistLoadCallback callback;

    FailureRetryRunnable(PlaylistLoadCallback callback) {
        this.callback=callback;
    }
    @Override
    public void run() {
        callback.task.fragment.ly_progress.setVisibility(View.GONE);
        StatisticsUtil.reportPlaylistFailed();
        callback.task.fragment.showRetry(callback.task.fragment.clickType);
    }
}
