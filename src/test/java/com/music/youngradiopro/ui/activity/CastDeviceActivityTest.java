package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cast screen's device list has room and shows the entries the screen adds itself (discovery finds no TV here). */
@RunWith(RobolectricTestRunner.class)
public class CastDeviceActivityTest {

    @Test
    public void deviceListShowsItsEntries() {
        CastDeviceActivity activity = Robolectric.buildActivity(CastDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.btn_ajO8);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(list.getHeight() > 0);
        assertTrue(list.getChildCount() > 0);
    }
}
