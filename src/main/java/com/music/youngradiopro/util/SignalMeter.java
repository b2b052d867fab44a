/*
 * Reads the RSSI of the current Wi-Fi connection from the system Wi-Fi service and buckets it with
 * calculateSignalLevel into 101 levels.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class SignalMeter {

    public static class Reader {

        /** The Wi-Fi signal strength on a 0–100 scale. */
        public static int getLevel(Context context) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 101);
        }
    }
}
