/*
 * Checks that FeedbackAdapter resets the title of a reply row when a holder is reused. A reply
 * with no title hides the title view. Binding the same holder to a titled reply must show that
 * view again, with the new text.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FeedbackReplyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAdapterTest {
    @Test
    public void recycledReplyRowShowsTheTitleOfTheNextReply() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This reply leaves title unset. Only content is given.
        FeedbackReplyBean.DataDTO.ReplyDTO untitled = new FeedbackReplyBean.DataDTO.ReplyDTO();
        untitled.content = "Thanks";
        FeedbackReplyBean.DataDTO.ReplyDTO titled = new FeedbackReplyBean.DataDTO.ReplyDTO();
        titled.title = "Fixed";
        titled.content = "It plays again";
        FeedbackAdapter adapter = new FeedbackAdapter(activity);
        adapter.setReplies(Arrays.asList(untitled, titled));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One holder is created and bound twice, the way RecyclerView reuses a row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        TextView title = holder.itemView.findViewById(R.id.sa_ajd0);
        // When a reply has no title, the title view is hidden and not just left empty.
        assertEquals(View.GONE, title.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Fixed", title.getText().toString());
        // The visibility has to be restored as well. Setting the text alone would leave the view
        // hidden after the first bind.
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
