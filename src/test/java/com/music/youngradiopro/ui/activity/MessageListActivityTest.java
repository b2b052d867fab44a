/*
 * Each test seeds MessageListActivity's store through DataManager.savePushes, starts a fresh
 * activity with Robolectric and reads its RecyclerView rv_ags3 once StartTour.idleUntil sees the
 * wanted number of rows. Taps go to each row's fl_aEq4 view. What they open is read back as the
 * intent recorded on the screen, or as new ids in the store. The store and ClickThrottle are
 * statics shared across tests, so startAfresh must run after each one.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.util.ClickThrottle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

/**
 * Messages stored through the app's message store are listed on the messages screen, each once however often it opens;
 * signed in, a row's tap also fetches the account's comment notices from the server into that store, listed when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /** The message store's database and the click throttle are statics that outlive a test: each leaves them as a new start has them. */
    @After
    public void startAfresh() throws Exception {
        // The delete takes the list getAllItems gives at this moment, so it removes every stored
        // message; subscribe() starts it.
        DataManager.getInstance().deleteMessages(DataManager.getInstance().getAllItems().toBlocking().first()).subscribe();
        // lastClickTime is a private static, so it is reached by reflection and set back to 0.
        // Otherwise the time of this test's tap would carry into the next test.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    /**
     * The id also serves as jobid, and root_id and content are built from it. For example,
     * message("1") gives root_id "root1" and content "reply 1", so every id yields a distinct row.
     */
    private static MessageBean.DataBean message(String id) {
        MessageBean.DataBean bean = new MessageBean.DataBean();
        bean.setId(id);
        bean.setJobid(id);
        bean.setRoot_id("root" + id);
        bean.setContent("reply " + id);
        return bean;
    }

    @Test
    public void storedMessagesAreListedOnceHoweverOftenTheScreenOpens() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        List<MessageBean.DataBean> messages = new ArrayList<>();
        messages.add(message("1"));
        messages.add(message("2"));
        // savePushes emits the saved list; its size of 2 shows that both messages were stored
        // before any screen opens.
        assertEquals(2, DataManager.getInstance().savePushes(messages).toBlocking().first().size());

        // Four separate activities are built over the same store. Each must show 2 rows and leave
        // the store at 2 ids, so opening the screen neither duplicates nor re-saves messages.
        for (int open = 1; open <= 4; open++) {
            assertEquals(2, listed(Robolectric.buildActivity(MessageListActivity.class).setup().get(), 2).getAdapter().getItemCount());
            assertEquals(2, stored().size());
        }
    }

    @Test
    public void aRowOpensOnTheFirstTap() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MessageBean.DataBean link = message("3");
        // With FLAG_MSG_OPEN_URL the row's tap is expected to start an activity whose data is this
        // URL.
        link.setFlag(EncodedStrings.FLAG_MSG_OPEN_URL);
        link.setUrl("http://127.0.0.1/news");
        link.setPush_time(1);
        DataManager.getInstance().savePushes(Collections.singletonList(link)).toBlocking().first();

        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        listed(screen, 1).getChildAt(0).findViewById(R.id.fl_aEq4).performClick();

        // getNextStartedActivity returns the intent the single click started. A match shows the
        // tap was not swallowed by the throttle.
        assertEquals(Uri.parse("http://127.0.0.1/news"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void aSignedInRowTapGetsTheAccountsNotices() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        // Signing in as "u1" is what makes the tap also ask the server for the account's notices.
        StartTour.signIn("u1", new UserInfoBean());
        MessageBean.DataBean movie = message("4");
        movie.setFlag(EncodedStrings.FLAG_MSG_VIDEO_PAGE);
        movie.setMid("m101");
        DataManager.getInstance().savePushes(Collections.singletonList(movie)).toBlocking().first();

        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        listed(screen, 1).getChildAt(0).findViewById(R.id.fl_aEq4).performClick();
        // The notices arrive asynchronously, so the test waits until their ids "n1" and "n2" reach
        // the store.
        StartTour.idleUntil(() -> stored().containsAll(Arrays.asList("n1", "n2")), 10000);

        // The stored ids are the failure message, so a failed run shows what did arrive.
        assertTrue(stored().toString(), stored().containsAll(Arrays.asList("n1", "n2")));
        // the notices answer comments (root_id), so the screen opened again lists them with the message
        assertEquals(3, listed(Robolectric.buildActivity(MessageListActivity.class).setup().get(), 3).getAdapter().getItemCount());
    }

    /** The ids of the messages in the app's message store. */
    private static List<String> stored() {
        List<String> ids = new ArrayList<>();
        for (MessageBean.DataBean m : DataManager.getInstance().getAllItems().toBlocking().first()) {
            ids.add(m.getId());
        }
        return ids;
    }

    /**
     * The wait counts laid-out child rows rather than adapter items, so the rows exist for
     * getChildAt. The helper returns the list even if the count is never reached, and the caller's
     * assertion reports it.
     */
    private static RecyclerView listed(MessageListActivity screen, int count) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.rv_ags3);
        StartTour.idleUntil(() -> rows.getChildCount() >= count, 8000);
        return rows;
    }
}
