/*
 * Runnable holding a byte count taken from a SpeedTransferListener when created; on the UI thread
 * it shows that count in the activity's speedView as a formatted size per second.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.util.AppUiUtils;

class SpeedUpdateTask implements Runnable {
    final SpeedTransferListener listener;
    final long bytes;

    SpeedUpdateTask(SpeedTransferListener listener) {
        this.listener = listener;
        // Read at construction, before the listener resets its counter, so later transfers do not
        // change what is shown.
        this.bytes = SpeedTransferListener.getBytesSinceSample(listener);
    }

    @Override
    public void run() {
        String speed = AppUiUtils.formatFileSize(bytes) + "/s";
        listener.activity.speedView.setText(speed);
    }
}
