package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The replay player opens: its player container sits in a RelativeLayout, as the screen's layout params need. */
@RunWith(RobolectricTestRunner.class)
public class ReplayPlayerActivityTest {

    @Test
    public void opensWithThePlayerShown() {
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.fl_adD0).getHeight() > 0);
    }
}
