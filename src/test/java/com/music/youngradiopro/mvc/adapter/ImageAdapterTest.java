/*
 * Builds an ImageAdapter over one PlaylistItem tile, then inflates and binds its first view holder
 * and clicks dHti. The started intent must target SeeMorePlaylistActivity and carry the tile as
 * JSON under KeyIntent.
 */
package com.music.youngradiopro.mvc.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import analytics.JsonUtils;
import com.music.youngradiopro.mvc.activity.SeeMorePlaylistActivity;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.mvc.model.PlaylistItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A module tile of the see-all grid opens that module's playlists with the tile as JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImageAdapterTest {

    @Test
    public void tileOpensTheModulePlaylists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlaylistItem tile = new PlaylistItem();
        tile.name = "Hits";
        tile.api_value = "api";
        tile.module_key = "mod";
        tile.playlist_key = "lists";
        List<PlaylistItem> tiles = new ArrayList<>();
        tiles.add(tile);
        ImageAdapter adapter = new ImageAdapter(activity, tiles, new PageData());

        // A bare FrameLayout is the parent and 0 the view type; binding position 0 must then wire
        // the click on dHti.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.dHti).performClick();

        // Robolectric records the start instead of launching, so the intent can be read directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeMorePlaylistActivity.class.getName(), next.getComponent().getClassName());
        // Decoding the extra back through JsonUtils and matching playlist_key shows that the
        // tile's fields survive the JSON round trip.
        PlaylistItem passed = JsonUtils.fromJson(next.getStringExtra(SeeMorePlaylistActivity.KeyIntent), PlaylistItem.class);
        assertEquals("lists", passed.playlist_key);
    }
}
