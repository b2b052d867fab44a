package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.util.ConfigHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * A movie collection started as the home feed's banner starts it lists the stand-in's two movies as rows on the
 * default screen, and saving it keeps the header's description and browser count; category tabs started as a
 * home-feed board starts them show the stand-in's categories, and an answer with no tabs hides their loading with no
 * retry. Both screens read their extras under one hidden key, so the id they send is the last extra they were given.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieCollectionActivityTest {

    @Test
    public void aCollectionListsItsMoviesAsRows() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // HomeContentAdapter, confType 12, on a feed whose page key is empty
        MovieCollectionActivity.launch(home, "", "Harbor and Paper", ConfigHelper.decode("", ""), "1", "3", "");
        MovieCollectionActivity screen = Robolectric.buildActivity(MovieCollectionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_aAa4);
        StartTour.idleUntil(() -> list.getChildCount() == 2, 10000);

        assertEquals(2, list.getChildCount());
        assertEquals("Harbor Nights", ((TextView) list.getChildAt(0).findViewById(R.id.sa_aoW5)).getText().toString());
        assertEquals("Paper Comets", ((TextView) list.getChildAt(1).findViewById(R.id.sa_aoW5)).getText().toString());
        // the header scrolls away above the list, which keeps more than half of the 470 dp screen
        assertTrue(list.getHeight() > 235);
    }

    @Test
    public void aSavedCollectionKeepsItsBrowserCount() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MovieCollectionActivity.launch(home, "", "Harbor and Paper", ConfigHelper.decode("", ""), "1", "3", "");
        MovieCollectionActivity screen = Robolectric.buildActivity(MovieCollectionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_aAa4);
        StartTour.idleUntil(() -> list.getChildCount() == 2, 10000);

        screen.findViewById(R.id.ll_aGm9).performClick();

        TopicBean saved = MovieDownloadManager2.getInstance().getCollectionItems().get(0);
        assertEquals("Two quiet films", saved.desc);
        assertEquals("1200", saved.browser);
    }

    @Test
    public void categoryTabsShowTheCategories() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // HomeContentAdapter's board link: the source type "2" is the last extra, read as the category id
        CategoryTabsActivity.startWithExtras(home, "2", "b1", "b2", "Home");
        CategoryTabsActivity screen = Robolectric.buildActivity(CategoryTabsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabLayout tabs = screen.findViewById(R.id.iv_ahz7);
        StartTour.idleUntil(() -> tabs.getTabCount() == 2, 10000);

        assertEquals(2, tabs.getTabCount());
        assertEquals("Drama", tabs.getTabAt(0).getText().toString());
        assertEquals("Family", tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.btn_akZ4)).getCurrentItem());
    }

    @Test
    public void categoryTabsWithNoTabsHideTheirLoading() throws Exception {
        HttpServer server = StartTour.answering(() -> "{\"status\":200,\"data\":[],\"conf\":[]}");
        CategoryTabsActivity screen = Robolectric.buildActivity(CategoryTabsActivity.class).setup().get();
        View loading = screen.findViewById(R.id.btn_aEu6);
        StartTour.idleUntil(() -> loading.getVisibility() == View.GONE, 10000);

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sa_aFs6).getVisibility());
        server.stop(0);
    }
}
