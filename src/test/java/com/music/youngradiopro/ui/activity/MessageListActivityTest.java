package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.receiver.EncodedStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

/** Messages stored through the app's message store are listed on the messages screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    private static MessageBean.DataBean message(String id) {
        MessageBean.DataBean bean = new MessageBean.DataBean();
        bean.setId(id);
        bean.setRoot_id("root" + id);
        bean.setContent("reply " + id);
        return bean;
    }

    @Test
    public void storedMessagesAreListed() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        List<MessageBean.DataBean> messages = new ArrayList<>();
        messages.add(message("1"));
        messages.add(message("2"));
        assertEquals(2, DataManager.getInstance().savePushes(messages).toBlocking().first().size());

        assertEquals(2, listed(Robolectric.buildActivity(MessageListActivity.class).setup().get(), 2).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensOnTheFirstTap() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MessageBean.DataBean link = message("3");
        link.setFlag(EncodedStrings.FLAG_MSG_OPEN_URL);
        link.setUrl("http://127.0.0.1/news");
        link.setPush_time(1);
        DataManager.getInstance().savePushes(Collections.singletonList(link)).toBlocking().first();

        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        listed(screen, 1).getChildAt(0).findViewById(R.id.fl_aEq4).performClick();

        assertEquals(Uri.parse("http://127.0.0.1/news"), shadowOf(screen).getNextStartedActivity().getData());
    }

    private static RecyclerView listed(MessageListActivity screen, int count) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.rv_ags3);
        StartTour.idleUntil(() -> rows.getChildCount() >= count, 8000);
        return rows;
    }
}
