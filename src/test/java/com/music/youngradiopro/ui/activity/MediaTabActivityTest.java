/*
 * Opens MediaTabActivity, whose ViewPager must hold two pages. The first test clicks dhkG and
 * expects page 1 to be current and dahY to be visible. It also expects page 1 to be a
 * DownloadedListFragment that shows daZT and hides dIan when no user is signed in. The second
 * sends the local broadcast "CloudMusic_BatchOperation_Video" and expects Oc4hActivity to start
 * with SavedSongsFragment.extraKey set to 1.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.adapter.TabFragmentPagerAdapter;
import com.music.youngradiopro.ui.fragment.DownloadedListFragment;
import com.music.youngradiopro.ui.fragment.SavedSongsFragment;

import app.lifecycle.LocalBroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud-music screen opens with its two pages; the video tab shows the downloaded list, empty without a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabActivityTest {

    @Test
    public void videoTabShowsTheEmptyDownloadedListWithoutAUser() {
        MediaTabActivity activity = Robolectric.buildActivity(MediaTabActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.djVJ);
        assertEquals(2, pager.getAdapter().getCount());

        activity.findViewById(R.id.dhkG).performClick();
        // Lets the page switch posted by the tab click run before the current item and the page's
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dahY).getVisibility());
        // The view checks below need getItem(1) to be the fragment the pager shows, with its view
        // already created by the idle above.
        Fragment page = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(page instanceof DownloadedListFragment);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.daZT).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.dIan).getVisibility());
    }

    @Test
    public void videoBatchBroadcastOpensTheBatchScreenOnItsVideoPage() {
        MediaTabActivity activity = Robolectric.buildActivity(MediaTabActivity.class).setup().get();

        LocalBroadcastHelper.sendLocalBroadcast("CloudMusic_BatchOperation_Video");
        shadowOf(Looper.getMainLooper()).idle();

        Intent batch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Oc4hActivity.class.getName(), batch.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so a missing extra fails the check instead
        // of passing by chance.
        assertEquals(1, batch.getIntExtra(SavedSongsFragment.extraKey, 0));
    }
}
