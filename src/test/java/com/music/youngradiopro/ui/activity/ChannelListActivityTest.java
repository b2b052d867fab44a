/*
 * Opens ChannelListActivity in two ways. The first uses the extras "mordataType" 1 and a title,
 * after one station has been added to the play history. The second goes through
 * MoreRadioActivity.launchWithCategory, a click on a genre row and the intent that click starts.
 * rowsWhenCount waits for a list to reach a row count, then lays it out so its child views exist
 * and can be clicked or read.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.util.PlayHistoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import apiserver.ApiServer;

/**
 * The "more" list of the radio home's recently-played section (type 1) shows the play history; the genre list
 * (MoreRadioActivity) shows the stand-in's genres, and a genre's list its stations.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    @Test
    public void recentSectionListsThePlayedStations() {
        // The station gets an id, a name and one stream address before
        // PlayHistoryUtils.addToHistory stores it. The expected count of 1 assumes the history
        // holds no other station.
        RadioBean station = new RadioBean();
        station.id = "h1";
        station.radio_name = "History One";
        station.stream = new ArrayList<>();
        station.stream.add("http://127.0.0.1/h1");
        PlayHistoryUtils.addToHistory(station);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class)
                .putExtra("mordataType", 1).putExtra("mordataTitle", "Recent");
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.dIan);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aGenreOfTheGenreListListsItsStations() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        // A plain Activity acts as the caller, so the intent that launchWithCategory starts can be
        // taken from its shadow and used to build MoreRadioActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MoreRadioActivity.launchWithCategory(home, 2, 2);
        MoreRadioActivity genres = Robolectric.buildActivity(MoreRadioActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Two genres are expected. Clicking the first starts the genre's channel list, whose
        // intent is built into ChannelListActivity below.
        rowsWhenCount(genres, 2).getChildAt(0).performClick();

        Intent channels = shadowOf(genres).getNextStartedActivity();
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, channels).setup().get();
        RecyclerView list = rowsWhenCount(activity, 2);
        // Rows are read by position after layout, so the order River FM, then Summer Hits, is part
        // of what is checked.
        assertEquals("River FM", ((TextView) list.getChildAt(0).findViewById(R.id.dgUC)).getText().toString());
        assertEquals("Summer Hits", ((TextView) list.getChildAt(1).findViewById(R.id.dgUC)).getText().toString());
    }

    /** The list once it holds the rows, laid out on a phone's screen (the screen's own layout is not what is tested). */
    private static RecyclerView rowsWhenCount(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.dIan);
        // idleUntil is given a limit of 10000 and can return without reaching the count. The
        // assert right after turns such a timeout into a count mismatch.
        StartTour.idleUntil(() -> list.getAdapter().getItemCount() == count, 10000);
        assertEquals(count, list.getAdapter().getItemCount());
        // RecyclerView creates child views only when it is laid out. EXACTLY specs give it a fixed
        // 1080 by 1920 area, so getChildAt works whatever size the activity gives it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
