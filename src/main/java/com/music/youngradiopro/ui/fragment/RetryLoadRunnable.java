/*
 * PlaylistLoadCallback.onFailure posts this to the UI thread once no retries remain. It starts no
 * new load itself: it hides the loading layout when bound, calls EventReporter.skipReportAll and
 * opens the error dialog whose text is picked by the pending action code.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import com.music.youngradiopro.util.EventReporter;

class RetryLoadRunnable implements Runnable {
    final PlaylistLoadCallback callback;
    RetryLoadRunnable(PlaylistLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.task.fragment.loadingLayout != null) {
            callback.task.fragment.loadingLayout.setVisibility(View.GONE);
        }
        EventReporter.skipReportAll();
        PlaylistImportFragment.showErrorDialogTask(
            callback.task.fragment, PlaylistImportFragment.getPendingAction(callback.task.fragment));
    }
}
