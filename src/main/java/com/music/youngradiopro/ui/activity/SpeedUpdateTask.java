package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.util.AppUiUtils;

class SpeedUpdateTask implements Runnable {
    final SpeedTransferListener listener;

    SpeedUpdateTask(SpeedTransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String speed = AppUiUtils.formatFileSize(SpeedTransferListener.getBytesSinceSample(listener)) + "/s";
        listener.activity.speedView.setText(speed);
    }
}
