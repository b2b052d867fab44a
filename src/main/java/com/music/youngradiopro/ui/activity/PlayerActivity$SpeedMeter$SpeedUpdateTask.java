package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.util.AppUiUtils;

class PlayerActivity$SpeedMeter$SpeedUpdateTask implements Runnable {
    final PlayerActivity$SpeedMeter meter;

    PlayerActivity$SpeedMeter$SpeedUpdateTask(PlayerActivity$SpeedMeter speedMeter) {
        this.meter = speedMeter;
    }

    @Override
    public void run() {
        String formatFileSize = AppUiUtils.formatFileSize(PlayerActivity$SpeedMeter.getBytesSinceUpdate(this.meter)) + "/s";
        this.meter.activity.elapsedText.setText(formatFileSize);
    }
}
