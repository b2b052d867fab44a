/*
 * Fetches the page at the fragment's downloadUrl on a background thread and turns it into a
 * playlist for the action stored in clickType. The HTML is cut down with the playlist_init_data
 * pattern and handed to RadioApi.parsePlaylist with a PlaylistLoadCallback, which decodes a
 * PlaylistResponse and posts the UI work to the main thread. Network errors and reported failures
 * share the fragment's tryNum: above zero each failure decrements it and calls DownloadWebPage,
 * which starts a new PageLoadTask; at zero LoadErrorRunnable offers a retry.
 */
package com.music.youngradiopro.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.music.youngradiopro.core.api.RadioApi;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.mvc.common.ApiCallback2;

import org.jsoup.Jsoup;

import analytics.JsonUtils;

class PageLoadTask implements Runnable {
    final YoutubeSearchFragment fragment;
    final int type;

    PageLoadTask(YoutubeSearchFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // Sends a mobile browser user agent and accepts gzip; maxBodySize(0) lifts Jsoup's
            // body size limit, and the timeout is 10 * 1000 * 60 = 600000 ms, ten minutes.
            String html = Jsoup.connect(fragment.downloadUrl)
                    .header("Accept-Encoding", "gzip, deflate")
                    .userAgent
                            ("Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, " +
                                    "like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36")
                    .maxBodySize(0)
                    .timeout(10 * 1000 * 60)
                    .get()
                    .html();

            String playlist_data = fragment.getString2(fragment.playlist_reg.playlist_init_data, html);
            // When the pattern finds nothing, getString2 returns "", so the whole page is parsed
            // instead.
            if (TextUtils.isEmpty(playlist_data))
                playlist_data = html;

            RadioApi.parsePlaylist(playlist_data, fragment.downloadUrl,new PlaylistLoadCallback(this));
        } catch (Exception e) {

            // tryNum starts at 5 (set by getPageUrl), so failures take it 5, 4, 3, 2, 1, 0 through
            // five retries, and the sixth failed attempt shows the error.
            if (fragment.tryNum == 0) {
                LoadErrorRunnable errorRunnable = new LoadErrorRunnable(this);
                ThreadUtils.runOnMainThread(errorRunnable);
            } else {
                fragment.tryNum--;
                fragment.DownloadWebPage(type);
            }


        }
    }

    /** Hands the parsed playlist to the action recorded in the fragment's clickType. */
    static class PlaylistLoadCallback implements ApiCallback2 {
        final PageLoadTask task;

        PlaylistLoadCallback(PageLoadTask task) {
            this.task = task;
        }

        @Override
        public void onSuccess(int code, final String content) {
            final PlaylistResponse response = JsonUtils.fromJson(content, PlaylistResponse.class);
            // A null response, missing data or an empty song list counts as failure but, unlike
            // onFailure, shows the error at once without using a retry.
            if (response == null || response.data == null || response.data.song_list == null
                    || response.data.song_list.isEmpty()) {
                ThreadUtils.runOnMainThread(new LoadErrorRunnable(task));
                return;
            }
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YoutubeSearchFragment fragment = task.fragment;
                    // Save (4) returns before the overlay is hidden, because
                    // showSaveFavoriteDialog's callbacks hide it; play (3) and download (2) hide
                    // it first, and any other clickType only hides it.
                    if (fragment.clickType == 4) {
                        fragment.showSaveFavoriteDialog(response);
                        return;
                    }
                    fragment.ly_progress.setVisibility(View.GONE);
                    if (fragment.clickType == 3) {
                        fragment.playPlayListMusic(response);
                    }
                    if (fragment.clickType == 2) {
                        fragment.showOperatDialog(response);
                    }
                }
            });
        }

        @Override
        public void onFailure(int code, String message) {
            if (task.fragment.tryNum == 0) {
                ThreadUtils.runOnMainThread(new LoadErrorRunnable(task));
            } else {
                task.fragment.tryNum--;
                task.fragment.DownloadWebPage(task.type);
            }
        }
    }

    /** Hides the progress overlay and offers a retry for the current action. */
    static class LoadErrorRunnable implements Runnable {
        final PageLoadTask task;

        LoadErrorRunnable(PageLoadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task.fragment.ly_progress != null)
                task.fragment.ly_progress.setVisibility(View.GONE);
            task.fragment.showRetry(task.fragment.clickType);
        }
    }
}
