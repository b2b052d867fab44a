/*
 * Receives the server's answer for one PlaylistLoadTask attempt. A failure decrements the
 * fragment's retry count and restarts the task with the same type until the count is 0, then posts
 * RetryLoadRunnable to show the error dialog. A success reports, parses the JSON into a
 * PlaylistImportBean, resets the count to 2 and acts on the fragment's pending action code. An
 * empty song list posts LoadFailedRunnable instead.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import com.music.youngradiopro.data.bean.PlaylistImportBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.util.EventReporter;

import analytics.JsonUtils;
import analytics.ThreadUtils;

class PlaylistLoadCallback implements ApiCallback2 {
    final PlaylistLoadTask task;
    PlaylistLoadCallback(PlaylistLoadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int ignore, String errMsg) {
        // With no retries left the error goes to the UI thread and is reported; no further attempt
        // starts.
        if (PlaylistImportFragment.getPendingMode(task.fragment) == 0) {
            ThreadUtils.runOnUiThread(new RetryLoadRunnable(this));
            // Maps the pending action to the report type: 3 gives 1, 2 gives 2, 4 gives 3,
            // anything else 0. The same mapping appears in onSuccess and in PlaylistLoadTask.
            int openType = PlaylistImportFragment.getPendingAction(task.fragment) == 3
                ? 1
                : (PlaylistImportFragment.getPendingAction(task.fragment) == 2
                ? 2
                : (PlaylistImportFragment.getPendingAction(task.fragment) == 4 ? 3 : 0));
            EventReporter.reportShare(
                errMsg, openType,
                PlaylistImportFragment.getCurrentUrl(task.fragment));
            return;
        }
        PlaylistImportFragment.setPendingMode(
            task.fragment, PlaylistImportFragment.getPendingMode(task.fragment) - 1);
        // Retries reuse the original dialog type, so the new task takes the same path as the
        // failed one.
        PlaylistImportFragment.startPlaylistTaskFrom(task.fragment, task.retryMode);
        System.out.println();
    }

    @Override
    public void onSuccess(int ignore, String content) {
        // The success report is sent before parsing, so it is logged even when the reply holds no
        // songs.
        int openType = PlaylistImportFragment.getPendingAction(task.fragment) == 3
            ? 1
            : (PlaylistImportFragment.getPendingAction(task.fragment) == 2
            ? 2
            : (PlaylistImportFragment.getPendingAction(task.fragment) == 4 ? 3 : 0));
        EventReporter.reportShare(
            "success", openType,
            PlaylistImportFragment.getCurrentUrl(task.fragment));
        PlaylistImportBean playlistInfo = JsonUtils.fromJson(content, PlaylistImportBean.class);
        // A null bean, missing data or an empty song list counts as a failure, and the retry count
        // is left unchanged.
        if (playlistInfo == null
                || playlistInfo.data == null
                || playlistInfo.data.song_list == null
                || playlistInfo.data.song_list.size() < 1) {
            ThreadUtils.runOnUiThread(new LoadFailedRunnable(this));
            return;
        }
        // A good result restores the budget of two retries for the next load.
        PlaylistImportFragment.setPendingMode(task.fragment, 2);
        // pendingAction holds one value, so at most one branch runs: 4 opens the add-to-playlist
        // dialog, 3 plays the playlist, 2 shows the song popup list; other codes only hide
        // nothing.
        if (PlaylistImportFragment.getPendingAction(task.fragment) == 4) {
            task.fragment.loadingLayout.setVisibility(View.GONE);
            PlaylistImportFragment.showPlaylistDialogTask(
                task.fragment, playlistInfo, playlistInfo.data.pl_name);
        }
        if (PlaylistImportFragment.getPendingAction(task.fragment) == 3) {
            task.fragment.loadingLayout.setVisibility(View.GONE);
            PlaylistImportFragment.queuePlaylistTask(task.fragment, playlistInfo);
        }
        if (PlaylistImportFragment.getPendingAction(task.fragment) == 2) {
            task.fragment.loadingLayout.setVisibility(View.GONE);
            PlaylistImportFragment.shareSongListTask(task.fragment, playlistInfo);
        }
        System.out.println();
    }
}
