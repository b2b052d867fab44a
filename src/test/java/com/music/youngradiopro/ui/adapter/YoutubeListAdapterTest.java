/*
 * Checks that one search result row shows four fields of a single video. It fills one result bean
 * and builds the adapter on a one-item list. It then creates and binds a holder for position 0
 * directly and reads the title, artist, length and play count views by id.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.SearchYoutubeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class YoutubeListAdapterTest {

    @Test
    public void resultRowShowsTitleArtistLengthAndPlays() {
        Context context = RuntimeEnvironment.getApplication();
        SearchYoutubeResult.SearchYoutubeBeanNew2 video = new SearchYoutubeResult.SearchYoutubeBeanNew2();
        // The row's title text is taken from the description field here, so the first assertion
        // ties description to view dldz.
        video.description = "Night drive";
        video.artist_name = "Arlo";
        video.length_formated = "3:41";
        video.browser_count = "57";
        List<SearchYoutubeResult.SearchYoutubeBeanNew2> items = new ArrayList<>();
        items.add(video);
        YoutubeListAdapter adapter = new YoutubeListAdapter(context, items, "night");

        // Asking for position 0's view type, rather than passing a fixed number, creates the
        // holder with whatever layout the adapter picks for that row.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);

        assertEquals("Night drive", ((TextView) row.getView(R.id.dldz)).getText().toString());
        assertEquals("Arlo", ((TextView) row.getView(R.id.dgOy)).getText().toString());
        assertEquals("3:41", ((TextView) row.getView(R.id.dkYk)).getText().toString());
        // The play count goes in as the string 57 and is expected back as-is in view dJJS.
        assertEquals("57", ((TextView) row.getView(R.id.dJJS)).getText().toString());
    }
}
