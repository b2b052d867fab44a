/*
 * Builds CastDeviceActivity and counts the rows of its device RecyclerView. Four entries exist
 * with no device discovered, and a device reported through the activity's private
 * discoveryListener field adds a fifth row until it is reported removed. The listener is reached
 * by reflection, so renaming that field breaks the second test.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The cast screen's device list has room and shows the entries the screen adds itself (discovery finds no TV here). */
@RunWith(RobolectricTestRunner.class)
public class CastDeviceActivityTest {

    @Test
    public void deviceListShowsItsEntries() {
        CastDeviceActivity activity = Robolectric.buildActivity(CastDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.btn_ajO8);

        assertEquals(4, list.getAdapter().getItemCount());
        // A positive height and at least one child show that the list was laid out with room and
        // bound its rows, not just that the adapter holds items.
        assertTrue(list.getHeight() > 0);
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void aDeviceThatLeavesTheNetworkLeavesTheList() throws Exception {
        CastDeviceActivity activity = Robolectric.buildActivity(CastDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.btn_ajO8);
        Field field = CastDeviceActivity.class.getDeclaredField("discoveryListener");
        field.setAccessible(true);
        DiscoveryManagerListener listener = (DiscoveryManagerListener) field.get(activity);
        ConnectableDevice tv = new ConnectableDevice();
        tv.setFriendlyName("Living room TV");

        // The list may be updated through the main looper, so the looper is idled before each
        // count.
        listener.onDeviceAdded(DiscoveryManager.getInstance(), tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());
        listener.onDeviceRemoved(DiscoveryManager.getInstance(), tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
