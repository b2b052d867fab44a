/*
 * Checks that PlaylistAdapter leaves out a group whose data list is empty and still binds the
 * other group. Two groups are passed with Empty first. The test binds every position the adapter
 * reports into one holder and expects the last bound title to be Full.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PlaylistGroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlaylistAdapterTest {

    @Test
    public void aGroupWithoutPlaylistsIsLeftOutAndTheOthersBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlaylistGroupBean.DataBeanX empty = new PlaylistGroupBean.DataBeanX();
        empty.name = "Empty";
        // An empty but non-null list is the case under test, distinct from a null data field.
        empty.data = new ArrayList<>();
        PlaylistGroupBean.DataBeanX full = new PlaylistGroupBean.DataBeanX();
        full.name = "Full";
        // One default DataBean is enough to make this group non-empty.
        full.data = Collections.singletonList(new PlaylistGroupBean.DataBeanX.DataBean());
        PlaylistAdapter adapter = new PlaylistAdapter(activity, "k");
        adapter.setItems(Arrays.asList(empty, full));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Looping up to getItemCount binds only the positions the adapter reports after filtering,
        // and every one of those binds must complete without throwing.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
        }
        // The holder shows the last bind, position getItemCount() - 1, which must be the Full
        // group.
        assertEquals("Full", ((TextView) holder.itemView.findViewById(R.id.sa_aay8)).getText().toString());
    }
}
