/*
 * Builds MainActivity against the catalog server and picks out its VideoListFragment. One test
 * polls until the empty-state view is visible and expects the loading view to be gone. The other
 * taps the menu button, builds the UyefActivity the application recorded as started, and checks
 * that its container holds a UserCenterFragment with a created view.
 */
package com.music.youngradiopro.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.ui.fragment.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import apiserver.ApiServer;

/**
 * The main screen's Video page: when the server has no video list for it, the loading view gives way to the empty
 * state; its menu button opens the "more" page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /**
     * The server is installed before the activity is built so the page's first request reaches it.
     * Returns the last VideoListFragment found, or null.
     */
    private static VideoListFragment openPage() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) page = (VideoListFragment) f;
        }
        return page;
    }

    @Test
    public void failedListShowsEmptyState() throws Exception {
        VideoListFragment page = openPage();
        View empty = page.getView().findViewById(R.id.rl_aAR7);
        // Up to 100 rounds of a real 100 ms sleep and a looper idle, about 10 seconds. The sleep
        // lets background work progress, and the idle runs whatever it posted to the main thread.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.sa_aEY6).getVisibility());
    }

    @Test
    public void menuOpensTheMorePage() throws Exception {
        VideoListFragment page = openPage();
        page.getView().findViewById(R.id.iv_akP4).performClick();
        // Read from the application's shadow; a null intent here would make buildActivity fail.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        UyefActivity activity = Robolectric.buildActivity(UyefActivity.class, more).setup().get();
        // Idling lets the fragment transaction commit so findFragmentById can see the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_aiT7) instanceof UserCenterFragment);
        // A non-null view shows the fragment went through onCreateView, not just that it was
        // attached.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_aiT7).getView());
    }
}
