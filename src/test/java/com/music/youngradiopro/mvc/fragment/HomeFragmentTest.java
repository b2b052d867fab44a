package com.music.youngradiopro.mvc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.activity.QkacActivity;
import com.music.youngradiopro.mvc.activity.SnijActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/** The paged home feed: a row's see-more opens its module's screen, which lists the module's playlists from the stand-in under its title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest {

    @Test
    public void seeMoreListsTheRowsModule() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView feed = home.findViewById(R.id.dIan);
        StartTour.idleUntil(() -> feed.getAdapter().getItemCount() > 1, 10000);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        StartTour.idleUntil(() -> seeMore(feed) != null, 10000);
        ((View) seeMore(feed).getParent()).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SnijActivity.class.getName(), next.getComponent().getClassName());
        SnijActivity screen = Robolectric.buildActivity(SnijActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_aJG1);
        StartTour.idleUntil(() -> list.getChildCount() > 0, 10000);
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.rl_aJG1);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.sa_aEK7).getBottom() <= screen.findViewById(R.id.iv_afb7).getTop());
    }

    /** Load more on a module's grid screen adds the next page under the first instead of fetching the first again. */
    @Test
    public void loadMoreOnTheGridAddsAPage() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        QkacActivity screen = Robolectric.buildActivity(QkacActivity.class, new Intent(RuntimeEnvironment.getApplication(), QkacActivity.class)
                .putExtra(QkacActivity.EXTRA_INFO, MODULE)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rl_aJG1);
        StartTour.idleUntil(() -> grid.getAdapter().getItemCount() == 2, 10000);
        screen.onLoadMore(screen.findViewById(R.id.iv_afb7));
        StartTour.idleUntil(() -> grid.getAdapter().getItemCount() > 2, 10000);

        assertEquals(4, grid.getAdapter().getItemCount());
    }

    /** Load more on a module's list screen adds the next page's row under the first page's rows instead of replacing them. */
    @Test
    public void loadMoreOnTheListAddsAPage() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        SnijActivity screen = Robolectric.buildActivity(SnijActivity.class, new Intent(RuntimeEnvironment.getApplication(), SnijActivity.class)
                .putExtra(SnijActivity.EXTRA_INFO, MODULE)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_aJG1);
        StartTour.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        screen.onLoadMore(screen.findViewById(R.id.iv_afb7));
        StartTour.idleUntil(() -> list.getAdapter().getItemCount() > 2, 10000);

        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The home feed's playlists module, as its see-more hands it on. */
    private static final String MODULE = "{\"open_mode_value\":\"home_playlists\",\"module_key\":\"2\",\"playlist_key\":\"list\",\"name\":\"Playlists\"}";

    /** The shown see-more label of a feed row on screen, or null. */
    private static View seeMore(RecyclerView feed) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            View label = feed.getChildAt(i).findViewById(R.id.dANA);
            if (label != null && label.getVisibility() == View.VISIBLE) {
                return label;
            }
        }
        return null;
    }
}
