/*
 * Performs one playlist load attempt, started by PlaylistImportFragment.startPlaylistTask through
 * ThreadUtils.execute. It may rewrite the host of the fragment's currentUrl, fetches that page (or
 * a second page built from baseUrl and a playlist id), cuts the embedded data out with the
 * configured pattern, and posts it with the URL to ApiRequests.postPlaylistContent, which answers
 * through PlaylistLoadCallback. Any exception spends one retry from the fragment's count and
 * starts a new task, and with none left it reports and posts LoadErrorRunnable.
 */
package com.music.youngradiopro.ui.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;

import analytics.ThreadUtils;

class PlaylistLoadTask implements Runnable {
    final PlaylistImportFragment fragment;
    /**
     * Holds the dialog type from showSelectDialogFor; it is passed unchanged to each retry.
     */
    final int retryMode;
    PlaylistLoadTask(PlaylistImportFragment fragment, int retryMode) {
        this.fragment = fragment;
        this.retryMode = retryMode;
    }

    @Override
    public void run() {
        try {
            // The host substitution is written back into the fragment, so later reads of
            // currentUrl, including retries, see the new host.
            if (PlaylistImportFragment.getCurrentUrl(fragment).contains(ConstantStrings.decryptAes("",""))) {
                Uri uri = Uri.parse(PlaylistImportFragment.getCurrentUrl(fragment));
                String host = uri.getHost();
                PlaylistImportFragment.setCurrentUrl(fragment, PlaylistImportFragment.getCurrentUrl(fragment).replace(
                    host, ConstantStrings.decryptAes("","")));
            }
            String content = PlaylistImportFragment.fetchHtmlForTask(fragment, PlaylistImportFragment.getCurrentUrl(fragment));
            String id = fragment.getQueryParam(PlaylistImportFragment.getCurrentUrl(fragment), "");
            String playListId = fragment.getQueryParam(
                PlaylistImportFragment.getCurrentUrl(fragment), "");
            String matched;
            // Marker URLs use the ytmusic pattern. When both query values exist, the page is
            // refetched from baseUrl plus the playlist id before matching.
            if (PlaylistImportFragment.getCurrentUrl(fragment).contains(ConstantStrings.decryptAes("",""))) {
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(playListId)) {
                    content = PlaylistImportFragment.fetchHtmlForTask(fragment,
                        PlaylistImportFragment.getBaseUrl(fragment) + playListId);
                }
                matched = PlaylistImportFragment.matchFirstForTask(
                    fragment ,
                    PlaylistImportFragment.getRegexConfig(fragment).ytmusic_init_data,
                    content);
            } else {
                matched = PlaylistImportFragment.matchFirstForTask(
                    fragment,
                    PlaylistImportFragment.getRegexConfig(fragment).playlist_init_data,
                    content);
            }
            // If the pattern finds nothing, the whole fetched page is posted so the server can
            // still attempt parsing.
            if (TextUtils.isEmpty(matched)) {
                matched = content;
            }
            ApiRequests.postPlaylistContent(
                matched, PlaylistImportFragment.getCurrentUrl(fragment),
                new PlaylistLoadCallback(this));
        } catch (Exception e) {
            // The check runs before decrementing, so with the starting count of 2 this branch is
            // reached on the third failed attempt.
            if (PlaylistImportFragment.getPendingMode(fragment) == 0) {
                int openType = PlaylistImportFragment.getPendingAction(fragment) == 3
                    ? 1
                    : (PlaylistImportFragment.getPendingAction(fragment) == 2
                    ? 2
                    : (PlaylistImportFragment.getPendingAction(fragment) == 4 ? 3 : 0));
                EventReporter.reportShare(
                    e.getMessage(), openType,
                    PlaylistImportFragment.getCurrentUrl(fragment));
                ThreadUtils.runOnUiThread(new LoadErrorRunnable(this));
                return;
            }
            PlaylistImportFragment.setPendingMode(
                fragment, PlaylistImportFragment.getPendingMode(fragment) - 1);
            // A retry goes back through startPlaylistTask, which shows the loading overlay again
            // and queues a fresh task.
            PlaylistImportFragment.startPlaylistTaskFrom(fragment, retryMode);
        }
    }
}
