/*
 * Checks that a click on a row's sa_apM8 view in PlaylistSongAdapter edit mode adds that row's
 * song to getSelectedSongs. The holder is created with the adapter's own view type for position 0
 * and bound through bindViewHolder, without a RecyclerView.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlaylistSongAdapterTest {

    @Test
    public void tappingARowsToggleInEditModeSelectsItsSong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Song song = new Song("Song", "", "", "Artist", "y1");
        // The single song is wrapped in a new ArrayList, so the adapter gets a mutable list.
        PlaylistSongAdapter adapter = new PlaylistSongAdapter(new ArrayList<>(Collections.singletonList(song)));
        // Edit mode is switched on before the bind, so the bind already sees it.
        adapter.setEditMode(true);

        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.getView(R.id.sa_apM8).performClick();

        // Equality with a one-element list checks both that this song was selected and that
        // nothing else was.
        assertEquals(Collections.singletonList(song), adapter.getSelectedSongs());
    }
}
