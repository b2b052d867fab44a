package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The back key closes the movie category page while its filter field shows, as it does from the start. */
@RunWith(RobolectricTestRunner.class)
public class MovieCategoryActivityTest {

    @Test
    public void backClosesThePage() throws Exception {
        StartTour.pointAt("http://127.0.0.1:1");
        MovieCategoryActivity screen = Robolectric.buildActivity(MovieCategoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_akO5).getVisibility());

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
    }
}
