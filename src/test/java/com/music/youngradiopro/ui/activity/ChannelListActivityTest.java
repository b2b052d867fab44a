package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.util.PlayHistoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The "more" list of the radio home's recently-played section (type 1) shows the play history. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    @Test
    public void recentSectionListsThePlayedStations() {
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
}
