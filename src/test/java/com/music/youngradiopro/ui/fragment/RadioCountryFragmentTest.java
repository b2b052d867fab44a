package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The country tab lists the server's trending searches, ranked from 1, and hides its spinner. */
@RunWith(RobolectricTestRunner.class)
public class RadioCountryFragmentTest {

    @Test
    public void listsTrendingSearchesFromTheServer() throws Exception {
        TagDetailFragmentTest.pointDataSourceAtServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RadioCountryFragment page = RadioCountryFragment.newInstance("");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        TagDetailFragmentTest.waitFor(() -> page.rcyv.getAdapter().getItemCount() > 0);
        assertEquals(5, page.rcyv.getAdapter().getItemCount());
        assertEquals(View.GONE, page.ly_progress.getVisibility());
        page.rcyv.measure(0, 0);
        page.rcyv.layout(0, 0, 1000, 2000);
        View first = page.rcyv.getLayoutManager().findViewByPosition(0);
        assertEquals("River Song", ((TextView) first.findViewById(com.music.youngradiopro.R.id.sa_anu6)).getText().toString());
    }
}
