package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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

        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_ags3);
        for (int i = 0; i < 80 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
