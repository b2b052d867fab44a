package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The playlist search screen opens with its search box on screen while the songs load. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSearchActivityTest {

    @Test
    public void searchBoxIsOnScreen() {
        PlaylistSearchActivity activity = Robolectric.buildActivity(PlaylistSearchActivity.class).setup().get();
        Rect shown = new Rect();

        assertTrue(activity.findViewById(R.id.ll_akO5).getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0);
    }
}
