/*
 * Static helpers that inspect the device's connectivity: the active network's type, the names of
 * interfaces that are up and have addresses, the Wi-Fi SSID, and whether a tun0 or ppp0 interface
 * is up. pingUrl sends a fire-and-forget HTTP request on a thread supplied by ThreadUtils, so the
 * caller is never blocked. The interface and network queries catch their exceptions and return a
 * default result instead of throwing.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.music.youngradiopro.base.App;

import analytics.ThreadUtils;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils {

    /**
     * Returns the ConnectivityManager type of an active, available network. It returns 2 when
     * there is no such network, and 0 when any exception is thrown, for example when the system
     * service is null.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return networkInfo.getType();
            } else {
                return 2;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static String getLocalIpAddresses() {
        String returnString = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return returnString;
            }
            for (NetworkInterface intf : Collections.list(en)) {
                // Interfaces that are down or have no addresses are skipped.
                if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                    continue;
                }
                // Each name is followed by a comma. Two interfaces named wlan0 and lo give
                // "wlan0,lo,", and no qualifying interface gives the empty string.
                returnString += intf.getName() + ",";
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return returnString;
    }


    public static String getWifiSsid() {
        Context ctx = App.getAppContext().getApplicationContext();
        WifiManager mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // When Wi-Fi is disabled, an empty string is returned without querying the connection.
        if(!mWifiManager.isWifiEnabled()) {
            return "";
        }

        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // Android can report the SSID wrapped in double quotes, so every quote character is
        // removed.
        return wifiInfo.getSSID().replace("\"", "");

    }

    public static String getEmptyString(){
        return "";
    }

    public static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return false;
            }
            for (NetworkInterface intf : Collections.list(en)) {
                if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                    continue;
                }
                // The check uses only the interface name; it is reached only for interfaces that
                // are up and have addresses.
                if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                    return true; // The VPN is up
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void pingUrl(final String url) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    con.connect();
                    // Reading the response message makes the request complete. The response body
                    // is never read, and the connection is never disconnected.
                    con.getResponseMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
