/*
 * Measures ExoPlayer transfer throughput for NwpzActivity by summing bytes in onBytesTransferred.
 * About once a second, it posts a SpeedUpdateTask to the UI thread to show the total for the
 * window just closed. The other transfer callbacks do nothing.
 */
package com.music.youngradiopro.ui.activity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Date;

class SpeedTransferListener implements TransferListener {
    private long lastSampleTime;
    private long bytesSinceSample;
    final NwpzActivity activity;

    SpeedTransferListener(NwpzActivity activity) {
        this.activity = activity;
        this.lastSampleTime = 0L;
        this.bytesSinceSample = 0L;
    }

    static long getBytesSinceSample(SpeedTransferListener listener) {
        return listener.bytesSinceSample;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        bytesSinceSample += bytesTransferred;
        long currentTime = new Date().getTime();
        // The first callback only sets the baseline time and drops its bytes, so the first update
        // counts data from the second callback on.
        if (lastSampleTime == 0L) {
            lastSampleTime = currentTime;
            bytesSinceSample = 0L;
        } else if (currentTime - lastSampleTime > 1000L) {
            // SpeedUpdateTask snapshots bytesSinceSample in its constructor, before the reset
            // below; putting the reset first would always show 0. A window lasts over 1000 ms,
            // e.g. 1,250 ms when no callback comes sooner.
            activity.runOnUiThread(new SpeedUpdateTask(this));
            lastSampleTime = currentTime;
            bytesSinceSample = 0L;
        }
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }
}
