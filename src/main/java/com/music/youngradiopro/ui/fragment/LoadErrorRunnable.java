/*
 * Runs on the UI thread after PlaylistLoadTask throws on its last allowed attempt. It hides the
 * loading layout if that view is bound, calls EventReporter.skipReportAll, and opens the
 * fragment's error dialog chosen by its pending action code.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import com.music.youngradiopro.util.EventReporter;

class LoadErrorRunnable implements Runnable {
    final PlaylistLoadTask task;
    LoadErrorRunnable(PlaylistLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.loadingLayout != null) {
            task.fragment.loadingLayout.setVisibility(View.GONE);
        }
        EventReporter.skipReportAll();
        PlaylistImportFragment.showErrorDialogTask(
            task.fragment, PlaylistImportFragment.getPendingAction(task.fragment));
    }
}
