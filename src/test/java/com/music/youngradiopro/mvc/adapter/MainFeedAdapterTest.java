/*
 * Feeds MainFeedAdapter one TYPE_SECTION section named "Top hits" with two songs, then creates and
 * binds its view holder by hand. It checks the title text and the item count of the nested song
 * RecyclerView.
 */
package com.music.youngradiopro.mvc.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.model.HomeSectionBean;
import com.music.youngradiopro.mvc.model.SectionItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainFeedAdapterTest {

    @Test
    public void songSectionListsItsSongsUnderTheSectionName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeSectionBean section = new HomeSectionBean();
        // The same TYPE_SECTION constant is passed to onCreateViewHolder below, so the created
        // layout matches this section's data.
        section.viewType = MainFeedAdapter.TYPE_SECTION;
        section.name = "Top hits";
        section.data = new ArrayList<>();
        for (String name : new String[]{"Song A", "Song B"}) {
            SectionItemBean song = new SectionItemBean();
            song.name = name;
            section.data.add(song);
        }
        MainFeedAdapter adapter = new MainFeedAdapter(activity, Collections.singletonList(section));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), MainFeedAdapter.TYPE_SECTION);
        // Binding runs without an attached RecyclerView, so the holder's views are checked right
        // after this call.
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Top hits", ((TextView) holder.itemView.findViewById(R.id.iv_aht2)).getText().toString());
        RecyclerView songs = holder.itemView.findViewById(R.id.rl_aJG1);
        // The nested list's adapter must report exactly the two SectionItemBean entries added
        // above.
        assertEquals(2, songs.getAdapter().getItemCount());
    }
}
