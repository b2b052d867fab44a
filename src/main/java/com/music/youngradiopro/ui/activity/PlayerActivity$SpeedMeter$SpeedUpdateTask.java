/*
 * Runnable that shows a byte count as a per-second rate in the player's elapsed-time text view.
 * The count is copied in the constructor, on the transfer thread, before SpeedMeter resets its
 * counter.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.util.AppUiUtils;

class PlayerActivity$SpeedMeter$SpeedUpdateTask implements Runnable {
    final PlayerActivity$SpeedMeter meter;
    final long bytes;

    PlayerActivity$SpeedMeter$SpeedUpdateTask(PlayerActivity$SpeedMeter speedMeter) {
        this.meter = speedMeter;
        this.bytes = PlayerActivity$SpeedMeter.getBytesSinceUpdate(speedMeter);
    }

    @Override
    public void run() {
        String formatFileSize = AppUiUtils.formatFileSize(this.bytes) + "/s";
        this.meter.activity.elapsedText.setText(formatFileSize);
    }
}
