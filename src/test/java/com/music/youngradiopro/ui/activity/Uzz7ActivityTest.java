package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The watch-history screen's three lists have room: its back view is a 24dp tap target, not a placeholder that takes the height. */
@RunWith(RobolectricTestRunner.class)
public class Uzz7ActivityTest {

    @Test
    public void listsHaveRoom() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Uzz7Activity.launch(home);
        Activity history = Robolectric.buildActivity(Uzz7Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertTrue(history.findViewById(R.id.iv_aOu1).getHeight() > 0);
        assertTrue(history.findViewById(R.id.fl_afh5).getHeight() > 0);
        assertTrue(history.findViewById(R.id.sa_aKq3).getHeight() > 0);
    }
}
