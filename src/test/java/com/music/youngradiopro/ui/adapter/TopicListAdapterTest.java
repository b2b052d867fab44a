/*
 * Checks that the topic list adapter drops a topic whose inner list is empty. Of two topics given
 * to setData, only the one with an inner entry counts as an item, and binding position 0 shows
 * that entry's name.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;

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
public class TopicListAdapterTest {

    @Test
    public void aTopicWithNoInnerDataIsLeftOutAndTheOthersShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MovieListBean.DataBeanX empty = new MovieListBean.DataBeanX();
        // The first topic has an empty, non-null inner list, and the assertions below expect it to
        // be skipped.
        empty.data = new ArrayList<>();
        MovieListBean.DataBeanX.DataBean inner = new MovieListBean.DataBeanX.DataBean();
        inner.name = "Heist films";
        MovieListBean.DataBeanX topic = new MovieListBean.DataBeanX();
        topic.data = Collections.singletonList(inner);
        TopicListAdapter adapter = new TopicListAdapter(activity, "home");
        adapter.setData(Arrays.asList(empty, topic));

        // Two topics go in and one item comes out, so position 0 maps to the second topic and not
        // the first.
        assertEquals(1, adapter.getItemCount());
        // The holder is created and bound by hand against a bare FrameLayout parent with view type
        // 0, with no RecyclerView involved.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Heist films", ((TextView) holder.itemView.findViewById(R.id.sa_aay8)).getText().toString());
    }
}
