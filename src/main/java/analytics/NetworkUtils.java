/*
 * Reports whether the device has an active network that is connected, asking the system
 * ConnectivityManager through the application context.
 */
package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.music.youngradiopro.base.App;

public class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // No active network gives null, which counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
