/*
 * The first test opens the playlist screen through UIHelper.goLocalPlayListActivity and checks
 * that rv_aOG4 got a height. The second checks LocalMusicAdapter2 on its own: a list taken from
 * getSelectedMusic survives clearSelection. The third seeds LocalDatabase with a song and playlist
 * 7, then adds that song through PlayListPresenter, and waits for the screen's adapter to receive
 * a new list.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.mvp.presenters.PlayListPresenter;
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

        // setup() lays the screen out, so a height of 0 would mean other views took all the room.
        assertTrue(activity.findViewById(R.id.rv_aOG4).getHeight() > 0);
    }

    @Test
    public void clearingTheSelectionLeavesNoSongChosenButKeepsTheSongsHandedOn() {
        // as after "add to this playlist": the chosen songs go to the presenter, then the selection is cleared
        LocalMusicAdapter2 adapter = new LocalMusicAdapter2(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Collections.singletonList(new LocalMusic())));
        adapter.selectAll(true);
        // The list is taken before clearSelection, the same order the presenter hand-off uses.
        List<LocalMusic> handedOn = adapter.getSelectedMusic();
        adapter.clearSelection();

        assertTrue(adapter.getSelectedMusic().isEmpty());
        // The taken list still holds its song after the clear, so getSelectedMusic must give a
        // list that the clear does not empty.
        assertEquals(1, handedOn.size());
    }

    @Test
    public void addingSongsToAPlaylistShowsThatPlaylistsSongs() throws Exception {
        LocalDatabase db = LocalDatabase.getInstance();
        LocalMusic song = new LocalMusic(null, null, "a.mp3", "/sdcard/a.mp3", 1000L, 10L, 1L, null);
        db.getLocalMusicDao().insert(song);
        // The playlist gets the fixed id 7 so addMusicsToPlaylist(7L, …) targets it.
        db.getLocalPlayListDao().insert(new LocalPlayList(7L, "Mine", null, 0, null));
        PlaylistSongsActivity activity = Robolectric.buildActivity(PlaylistSongsActivity.class).setup().get();
        LocalMusicAdapter2 adapter = (LocalMusicAdapter2) ((RecyclerView) activity.findViewById(R.id.rv_aOG4)).getAdapter();
        // The list object shown now is kept so a later change can be spotted by reference.
        List<LocalMusic> shown = adapter.getDatas();

        new PlayListPresenter(activity, activity).addMusicsToPlaylist(7L, Collections.singletonList(song));
        // The wait uses !=, an identity check, so it ends once the adapter holds a new list
        // object, whatever that list contains.
        StartTour.idleUntil(() -> adapter.getDatas() != shown, 5000);

        assertEquals(1, adapter.getDatas().size());
    }
}
