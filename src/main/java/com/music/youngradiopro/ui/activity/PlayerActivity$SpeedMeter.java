/*
 * Estimates download speed from ExoPlayer transfer callbacks. Bytes are summed on each callback.
 * Once more than a second has passed since the last update, the total goes to the UI thread for
 * display and the counter starts again. The start, initializing and end events are ignored.
 */
package com.music.youngradiopro.ui.activity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Date;

class PlayerActivity$SpeedMeter implements TransferListener {
    private long bytesSinceUpdate;
    private long lastUpdateTime;
    final PlayerActivity activity;

    @Override
    public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    @Override
    public void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    @Override
    public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean z) {
    }

    PlayerActivity$SpeedMeter(PlayerActivity playerActivity) {
        this.activity = playerActivity;
        this.lastUpdateTime = 0L;
        this.bytesSinceUpdate = 0L;
    }

    static long getBytesSinceUpdate(PlayerActivity$SpeedMeter speedMeter) {
        return speedMeter.bytesSinceUpdate;
    }

    @Override
    public void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean z, int i) {
        this.bytesSinceUpdate += i;
        long time = new Date().getTime();
        // The first callback only sets the time base. Its bytes are dropped, so the first window
        // starts from zero.
        if (this.lastUpdateTime == 0) {
            this.lastUpdateTime = time;
            this.bytesSinceUpdate = 0L;
        } else if (time - this.lastUpdateTime > 1000) {
            this.activity.runOnUiThread(new PlayerActivity$SpeedMeter$SpeedUpdateTask(this));
            this.lastUpdateTime = time;
            this.bytesSinceUpdate = 0L;
        }
    }
}
