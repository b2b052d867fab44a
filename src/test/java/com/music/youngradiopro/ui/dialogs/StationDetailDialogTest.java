/*
 * Builds a station dialog over a Robolectric activity with three episodes, the second passed as
 * the current one, and checks that the dialog's episode list holds the other two. The helper makes
 * numbered episodes, and the test then shows the dialog and counts the adapter's items.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.CwlwBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The station card lists the station's other episodes under the current one. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailDialogTest {

    /**
     * Gives each episode an id and a title built from it, so "2" becomes "Episode 2"; every other
     * field keeps its default.
     */
    private static CwlwBean episode(String id) {
        CwlwBean e = new CwlwBean();
        e.setId(id);
        e.setTitle("Episode " + id);
        return e;
    }

    @Test
    public void otherEpisodesAreListedWithoutTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CwlwBean> episodes = new ArrayList<>();
        episodes.add(episode("1"));
        episodes.add(episode("2"));
        episodes.add(episode("3"));
        AefvBean station = new AefvBean();
        // The same list is the station's list and the dialog's episode argument, so both sources
        // hold the current episode.
        station.list = episodes;

        // The second episode, id "2", is passed as current, so of three episodes two remain.
        StationDetailDialog dialog = new StationDetailDialog(activity, "8", episodes, episodes.get(1), station, station, "tag", 2, null);
        dialog.show();

        RecyclerView list = dialog.findViewById(R.id.iv_aGZ1);
        // Three episodes minus the current one gives the two rows expected here.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
