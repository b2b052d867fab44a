/*
 * Before each test, @Before starts a local ApiServer over StartTour.CATALOG and builds a fresh
 * home activity. Each test then opens a screen and waits for its list adapter to reach the count
 * the catalog yields. It then reads all the text under the list through texts. texts adds a "|"
 * after each TextView's text in depth-first order, so a check such as "Lighthouse Street|S2 E3"
 * matches two adjacent text views within one row.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.ui.fragment.ScheduleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The topics screen, the schedule and a series' episodes list the stand-in catalog's items. */
@RunWith(RobolectricTestRunner.class)
public class TopicsScheduleEpisodesTest {

    /**
     * Launcher for screens that start through a static start or launch method. A new one is built
     * for every test.
     */
    private Activity home;

    @Before
    public void serve() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void topicsScreenListsTheCatalogTopics() throws Exception {
        X4owActivity.launch(home);
        X4owActivity topics = Robolectric.buildActivity(X4owActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = topics.findViewById(R.id.rl_aAa4);
        // The catalog yields two topics.
        StartTour.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000);

        assertTrue(list.getHeight() > 0);
        String card = texts(list);
        // "12 " checks that a count followed by a space is shown, and the absence of "null "
        // checks that no missing field was printed. card is the failure message, so a failure
        // shows the full text.
        assertTrue(card, card.contains("Harbor Stories") && card.contains("12 ") && !card.contains("null "));
        // Scrolling and then idling lays out row 1, so its text joins the view tree.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list).contains("Family Nights"));
    }

    @Test
    public void scheduleListsTheCatalogEntriesByDay() throws Exception {
        // made as HomeTabFragment.setupTabs makes a display-type-18 tab's page (its tabs come from a first-commit hidden request)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleFragment page = ScheduleFragment.newInstance("", true, "Schedule");
        // commitNow runs the transaction at once, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.rl_aAa4);
        // The catalog yields four schedule entries.
        StartTour.idleUntil(() -> list.getAdapter().getItemCount() == 4, 10000);

        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(list.getHeight() > 0);
        assertTrue(texts(list).contains("Paper Comets"));
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The last row shows the series name and "S2 E3" as adjacent text views, hence the "|"
        // between them.
        assertTrue(texts(list).contains("Lighthouse Street|S2 E3"));
    }

    @Test
    public void seriesEpisodesListTheLastSeasonsEpisodes() throws Exception {
        // the start's four extras share one hidden key, so the screen reads the last (the source) as the series id
        SeriesEpisodesActivity.start(home, "s1", "Lighthouse Street", 2, "s1");
        SeriesEpisodesActivity series = Robolectric.buildActivity(SeriesEpisodesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = series.findViewById(R.id.rl_aJG1);
        // Two rows: the list holds only the last season's episodes, not every season's.
        StartTour.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000);

        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getHeight() > 0);
        String shown = texts(list);
        assertTrue(shown, shown.contains("New Lamp") && shown.contains("Low Tide"));
    }

    private static String texts(View view) {
        // The separator follows every TextView, empty ones included.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
