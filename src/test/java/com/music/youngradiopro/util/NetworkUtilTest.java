/*
 * Checks NetworkUtil against Robolectric's shadow ConnectivityManager. No active network reads as
 * disconnected, and a connected Wi-Fi network reads as available. Opening the rate page when no
 * activity can handle it leaves the rating not done.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
    @Test
    public void connectedOnlyWhileAnActiveNetworkIsUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network must read as not connected.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isConnected(context));

        // Arguments are the detailed state, Wi-Fi type, subtype 0, available true and the
        // connected state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtil.isNetworkAvailable(context));
    }

    @Test
    public void ratePageWithoutAStoreAppKeepsAskingLater() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent, as when no store app is installed.
        shadowOf(app).checkActivities(true);
        NetworkUtil.openRatePage(app);
        // openRatePage must absorb that failure, and the rating stays not done so the prompt can
        // come back.
        assertFalse(NetworkUtil.isRatingDone(app));
    }
}
