/*
 * Seeds the local database with two songs and opens G3wjActivity with EXTRA_SHOW_ALL set. It waits
 * until the screen's MusicSelectAdapter lists both songs, then clicks the sa_aFb5 view and expects
 * the adapter's selection to hold both.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.ui.adapter.MusicSelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The song picker's select-all label selects the songs, as its icon does. */
@RunWith(RobolectricTestRunner.class)
public class G3wjActivityTest {

    @Test
    public void selectAllLabelSelectsEverySong() throws Exception {
        LocalDatabase db = LocalDatabase.getInstance();
        // The two rows differ in name, path and one numeric field, so they are two distinct songs
        // and the adapter should show two items.
        db.getLocalMusicDao().insert(new LocalMusic(null, null, "a.mp3", "/sdcard/a.mp3", 1000L, 10L, 1L, null));
        db.getLocalMusicDao().insert(new LocalMusic(null, null, "b.mp3", "/sdcard/b.mp3", 1000L, 10L, 2L, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), G3wjActivity.class)
                .putExtra(G3wjActivity.EXTRA_SHOW_ALL, true);
        G3wjActivity activity = Robolectric.buildActivity(G3wjActivity.class, intent).setup().get();
        MusicSelectAdapter adapter = (MusicSelectAdapter) ((RecyclerView) activity.findViewById(R.id.sp_aaN2)).getAdapter();
        // The adapter fills asynchronously, so the test polls for up to 5000 ms until it holds two
        // items; clicking earlier could select fewer than two and fail the count.
        StartTour.idleUntil(() -> adapter.getItemCount() == 2, 5000);

        // The click goes to the label view, not the icon, so the assertion shows that the label
        // alone selects every listed song.
        activity.findViewById(R.id.sa_aFb5).performClick();

        assertEquals(2, adapter.getSelectedMusic().size());
    }
}
