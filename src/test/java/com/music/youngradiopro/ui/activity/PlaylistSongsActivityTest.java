package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter2;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    @Test
    public void clearingTheSelectionLeavesNoSongChosenButKeepsTheSongsHandedOn() {
        // as after "add to this playlist": the chosen songs go to the presenter, then the selection is cleared
        LocalMusicAdapter2 adapter = new LocalMusicAdapter2(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Collections.singletonList(new LocalMusic())));
        adapter.selectAll(true);
        List<LocalMusic> handedOn = adapter.getSelectedMusic();
        adapter.clearSelection();

        assertTrue(adapter.getSelectedMusic().isEmpty());
        assertEquals(1, handedOn.size());
    }
}
