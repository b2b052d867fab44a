/*
 * Builds a CategoryCheckAdapter over two playlists inside a ListView and lays it out at 480 by 800
 * so the rows exist. It clicks row 1's rl_adn3 and lays out again. It then checks the model's
 * isChecked flag, the view's selected state and getCheckedItems.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The add-to-playlist list: tapping a row's checkbox checks that playlist and keeps it checked on screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryCheckAdapterTest {
    @Test
    public void tappingTheCheckboxChecksThePlaylist() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Playlist> playlists = new ArrayList<>();
        for (String name : new String[]{"Road Trip", "Morning"}) {
            Playlist playlist = new Playlist();
            playlist.name = name;
            playlists.add(playlist);
        }
        CategoryCheckAdapter adapter = new CategoryCheckAdapter(activity, playlists);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact measure specs followed by layout make the ListView create its rows. Without them,
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(1).findViewById(R.id.rl_adn3).performClick();
        // A second layout rebinds the rows through the adapter, so isSelected reflects the
        // adapter's state rather than only the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertTrue(playlists.get(1).isChecked);
        assertTrue(list.getChildAt(1).findViewById(R.id.rl_adn3).isSelected());
        // Only the tapped playlist counts, and row 0 stays unchecked.
        assertEquals(1, adapter.getCheckedItems().size());
    }
}
