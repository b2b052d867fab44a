/*
 * Runs on the UI thread and delivers the lists computed by LoadDownloadsTask to the fragment's
 * deaiDlUI. The fragment and isOpenUI are read back from the originating task instead of being
 * stored a second time.
 */
package com.music.youngradiopro.ui.fragment;

import java.util.List;

class UpdateDownloadsTask implements Runnable {
    final LoadDownloadsTask task;
    final List audioDox;
    final List videoDlos;
    final List dotAudioList;
    final List dotVideoList;

    UpdateDownloadsTask(LoadDownloadsTask task, List audioDox, List videoDlos, List dotAudioList, List dotVideoList) {
        this.task = task;
        this.audioDox = audioDox;
        this.videoDlos = videoDlos;
        this.dotAudioList = dotAudioList;
        this.dotVideoList = dotVideoList;
    }

    @Override
    public void run() {
        task.fragment.deaiDlUI(task.isOpenUI, audioDox, videoDlos, dotAudioList, dotVideoList);
    }
}
