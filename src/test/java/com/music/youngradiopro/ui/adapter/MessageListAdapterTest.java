/*
 * Checks that a tap still selects a message after selectAll(true) and then selectAll(false) were
 * run in selection mode. The message starts out selected, so the deselect call is what leaves it
 * unselected. A tap on iv_aby0 must then add it to getSelectedItems.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageListAdapterTest {

    @Test
    public void tapAfterDeselectAllSelectsTheMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageBean.DataBean message = new MessageBean.DataBean();
        // The message starts selected, so deselecting all has real work to do.
        message.setSelect(true);
        List<MessageBean.DataBean> messages = new ArrayList<>();
        messages.add(message);
        MessageListAdapter adapter = new MessageListAdapter(activity, messages);
        adapter.setSelectionMode(true);
        adapter.selectAll(true);
        // Deselecting all should leave the message unselected before the tap.
        adapter.selectAll(false);

        RecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The tap on iv_aby0 must count as selecting the message. If the earlier flags were left
        // stale, the tap could toggle the message off instead.
        holder.itemView.findViewById(R.id.iv_aby0).performClick();

        assertEquals(1, adapter.getSelectedItems().size());
    }
}
