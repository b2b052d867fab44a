package com.music.youngradiopro.ui.fragment;

import android.text.TextUtils;

import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.core.helper.ThreadHelper;

import org.jsoup.Jsoup;

/**
 * Fetches downloadUrl in the background and passes the playlist data to RadioApi.parsePlaylist.
 * downloadUrl is read when the task runs, so it follows the page shown at that moment.
 */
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
            String html = Jsoup.connect(fragment.downloadUrl)
                    .l("Accept-Encoding", "gzip, deflate")
                    .u
                            ("Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, " +
                                    "like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36")
                    .p(0)
                    .d(10 * 1000 * 60)
                    .get()
                    .J();

            // If the ytInitialData pattern finds nothing, the whole page is parsed.
            String playlist_data = fragment.getString2(fragment.playlist_reg.playlist_init_data, html);
            if (TextUtils.isEmpty(playlist_data))
                playlist_data = html;

            RadioApi.parsePlaylist(playlist_data, fragment.downloadUrl,new PlaylistLoadCallback(this));
        } catch (Exception e) {

            // Failures use the shared tryNum budget; at zero the retry dialog opens on the main
            // thread.
            if (fragment.tryNum == 0) {
                LoadErrorRunnable errorRunnable = new LoadErrorRunnable(this);
                ThreadHelper.runOnMainThread(errorRunnable);
            } else {
                fragment.tryNum--;
                fragment.DownloadWebPage(type);
            }


        }
    }
}
