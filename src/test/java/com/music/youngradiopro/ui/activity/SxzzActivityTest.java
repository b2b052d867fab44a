/*
 * Builds SxzzActivity with App as the application and clicks sxzz_add without typing anything.
 * setup() leaves every input empty, so the click takes the empty-input path, and the screen must
 * still be open afterwards.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertFalse;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The add-family-member screen sends nothing and stays open while no address is typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SxzzActivityTest {

    @Test
    public void addWithoutAnAddressKeepsTheScreenOpen() {
        SxzzActivity activity = Robolectric.buildActivity(SxzzActivity.class).setup().get();

        activity.findViewById(R.id.sxzz_add).performClick();

        // isFinishing stays false only if nothing called finish during the click.
        assertFalse(activity.isFinishing());
    }
}
