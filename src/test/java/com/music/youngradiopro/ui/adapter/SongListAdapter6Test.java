/*
 * Checks that calling SongListAdapter6.replaceSongs again with a longer list, after a layout pass,
 * makes the list show every new song. The adapter is attached first, given one song and laid out.
 * It is then given three songs and laid out again. Three children must exist, and the last must
 * read Four.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.SongItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SongListAdapter6Test {

    /**
     * Builds one SongItemBean per title, in order, with only the title set.
     */
    private static List<SongItemBean> songs(String... titles) {
        List<SongItemBean> list = new ArrayList<>();
        for (String title : titles) {
            SongItemBean song = new SongItemBean();
            song.title = title;
            list.add(song);
        }
        return list;
    }

    /**
     * Exact 480 by 2000 pixel specs leave room for all the rows here, so the child count tracks
     * the item count.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void replacingTheSongsWithALongerListShowsEveryNewSong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SongListAdapter6 adapter = new SongListAdapter6(activity, 0);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.replaceSongs(songs("One"));
        // The first layout creates a child for the single song, so the second layout starts from
        // existing state.
        layout(list);

        adapter.replaceSongs(songs("Two", "Three", "Four"));
        layout(list);
        // Three children show that the adapter reported the new count and that every row was laid
        // out, not only the one already present.
        assertEquals(3, list.getChildCount());
        // Child 2 must show the last new title, which confirms the rows were bound to the
        // replacement list.
        assertEquals("Four", ((TextView) list.getChildAt(2).findViewById(R.id.iv_aht2)).getText().toString());
    }
}
