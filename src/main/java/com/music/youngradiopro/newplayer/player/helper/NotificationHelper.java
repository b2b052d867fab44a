/*
 * Holds one partial CPU wake lock and one high-performance Wi-Fi lock. show and start acquire
 * both; update and stop release whichever are held.
 */
package com.music.youngradiopro.newplayer.player.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/** Keeps the CPU and Wi-Fi awake while a player service plays (show/start) and lets them sleep when it pauses or stops (update/stop). */
public class NotificationHelper {
    private final PowerManager.WakeLock wakeLock;
    private final WifiManager.WifiLock wifiLock;

    public NotificationHelper(Context context) {
        Context app = context.getApplicationContext();
        wakeLock = ((PowerManager) app.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "player:cpu");
        wifiLock = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "player:wifi");
        // Not reference counted, so two show calls followed by a single update still leave both
        // locks released.
        wakeLock.setReferenceCounted(false);
        wifiLock.setReferenceCounted(false);
    }

    public void show() {
        // No timeout, so the locks stay held until update or stop runs.
        wakeLock.acquire();
        wifiLock.acquire();
    }

    public void update() {
        // Checking isHeld lets update run any number of times, even before show.
        if (wakeLock.isHeld()) wakeLock.release();
        if (wifiLock.isHeld()) wifiLock.release();
    }

    public void start() {
        show();
    }

    public void stop() {
        update();
    }
}
