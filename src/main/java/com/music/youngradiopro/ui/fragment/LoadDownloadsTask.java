/*
 * Reads all downloads once on a background thread and splits them with AudioListUtil into audio,
 * video, unread audio and unread video lists. The four lists go to UpdateDownloadsTask on the UI
 * thread, which passes them to MyLibraryFragment.deaiDlUI together with isOpenUI.
 */
package com.music.youngradiopro.ui.fragment;

import analytics.ThreadUtils;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.data.bean.DownloadVideoBean;

import java.util.List;

class LoadDownloadsTask implements Runnable {
    final  boolean isOpenUI;
    final MyLibraryFragment fragment;

    LoadDownloadsTask(MyLibraryFragment fragment, boolean isOpenUI) {
        this.fragment = fragment;
        this.isOpenUI = isOpenUI;
    }

    @Override
    public void run() {
        // All four lists are derived from this one snapshot, so the counts and the unread badges
        // describe the same set of downloads.
        final List<DownloadVideoBean> dls = AudioListUtil.getAllDownloads();
        final List<DownloadVideoBean> audioDox = AudioListUtil.getAudioList(dls);
        final List<DownloadVideoBean> videoDlos = AudioListUtil.getVideoList(dls);
        final List<DownloadVideoBean> dotAudioList = AudioListUtil.getUnreadAudioList(dls);
        final List<DownloadVideoBean> dotVideoList = AudioListUtil.getUnreadVideoList(dls);
        ThreadUtils.runOnUiThread(new UpdateDownloadsTask(this, audioDox, videoDlos, dotAudioList, dotVideoList));
    }
}
