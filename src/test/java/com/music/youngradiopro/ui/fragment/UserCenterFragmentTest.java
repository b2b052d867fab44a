/*
 * Checks the "more" page's background-play switch with Robolectric: serve the catalog, start a
 * plain host activity, let UIHelper.openMorePage launch the page, build the activity it launched,
 * drain the main looper, tap the switch, then read the shared static DataSource.playBackground
 * flag.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The "more" page's background-play switch shows background play on, so the first tap turns it off. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Test
    public void firstTapTurnsBackgroundPlayOff() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openMorePage(host);
        // The page is built from the intent that openMorePage actually started, so it gets the
        // same extras as a real launch.
        UyefActivity page = Robolectric.buildActivity(UyefActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling runs the work the page posted during setup, so the tap lands on the page after it
        // has settled.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.dIDm).performClick();

        assertFalse(DataSource.playBackground);
    }
}
