package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A local playlist's screen leaves its song list the room its placeholders do not take. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSongsActivityTest {

    @Test
    public void songListIsNotSqueezedToNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.goLocalPlayListActivity(host, "Mix", 1L, true, false, 0);

        PlaylistSongsActivity activity = Robolectric.buildActivity(PlaylistSongsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue(activity.findViewById(R.id.rv_aOG4).getHeight() > 0);
    }
}
