/*
 * Covers two row types of HomeContentAdapter. Type 9 is a notice row. Its content is driven by two
 * static lists in AppPaths, and the adapter decides what to show at bind time. Server notices show
 * while there is no reply in the list, and an unread count shows once a reply is in it. Type 17
 * plays video through an ExoPlayer handed in with setPlayer. With two links that cannot load, the
 * test counts the player errors that arrive while it drives both the playback thread and the
 * paused main looper.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.HomeConfigBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.view.NoticeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeContentAdapterTest {

    @Test
    public void noticeRowShowsTheServerNoticesUntilAnUnreadReplyArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The constructor arguments are passed as they stand. Both tests only depend on the view
        // types of the rows they create.
        HomeContentAdapter adapter = new HomeContentAdapter(activity, 0, "home", 2);
        ContentDetailBean row = new ContentDetailBean();
        row.type = 9;
        adapter.setItems(Collections.singletonList(row));
        HomeConfigBean.DataBean2 notice = new HomeConfigBean.DataBean2();
        notice.text = "New episodes every Friday";
        notice.color = "#336699";
        notice.type = "7";
        // AppPaths.playlist and AppPaths.dataBeanList are static, so they are cleared first.
        // Otherwise entries left by earlier code could change which branch the bind takes.
        AppPaths.playlist.clear();
        AppPaths.playlist.add(notice);
        // An empty reply list sends the bind down the notice branch.
        AppPaths.dataBeanList.clear();

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 9);
        adapter.onBindViewHolder(holder, 0);
        // With no replies, fl_aqM2 is shown and rl_afO3 is hidden.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.fl_aqM2).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rl_afO3).getVisibility());
        // The NoticeView receives the text of every entry in AppPaths.playlist. Here that is one
        // notice.
        assertEquals(Arrays.asList("New episodes every Friday"),
                ((NoticeView) holder.itemView.findViewById(R.id.iv_afY4)).getNotices());

        MessageBean.DataBean reply = new MessageBean.DataBean();
        reply.setUname("Mia");
        AppPaths.dataBeanList.add(reply);
        // The same holder is bound again after one reply was added. So the bind must read the
        // shared list each time, not cache it.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.fl_aqM2).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_afO3).getVisibility());
        // The count text is "1", which matches the one entry in dataBeanList.
        assertEquals("1", ((TextView) holder.itemView.findViewById(R.id.rv_aHI9)).getText().toString());
    }

    @Test
    public void whenBothLinksFailTheFallbackIsTriedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        HomeContentAdapter adapter = new HomeContentAdapter(activity, 0, "home", 2);
        ContentDetailBean row = new ContentDetailBean();
        row.type = 17;
        // Both links point to files that do not exist. So the first link fails, and then the
        // second one fails too.
        row.link1 = "file:///no/such/first.mp4";
        row.link2 = "file:///no/such/second.mp4";
        adapter.setItems(Collections.singletonList(row));
        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        adapter.setPlayer(player);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 17);
        adapter.onBindViewHolder(holder, 0);
        int[] errors = {0};
        // Errors only arrive after later looper work, so the listener can be added after the bind
        // without missing any.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors[0]++;
            }
        });
        // Waits at most 20000 ms in steps of 50 ms, which is up to 400 rounds, and stops as soon
        // as two errors have been seen. The real sleep lets the player's own thread run. idleFor
        // then moves the paused main looper forward, so the error callbacks get delivered.
        for (int waited = 0; waited < 20000 && errors[0] < 2; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // Exactly two errors means one failure for each link.
        assertEquals(2, errors[0]);
        assertNotNull(player.getPlayerError());
        // After the last error the player is left idle and keeps that error.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // Frees the player's threads and resources before the test ends.
        player.release();
    }
}
