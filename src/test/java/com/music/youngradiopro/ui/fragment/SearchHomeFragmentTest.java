/*
 * Searches two words on SearchActivity, destroys it, opens a fresh SearchActivity and checks that
 * the tag list rv_afX0 shows both words in search order. search() types a query, fires the IME
 * search action and waits until the LiteOrm store holds the expected number of PlaylistBean
 * records. The reopened screen is then polled until two tags appear.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The queries searched on the search screen are listed again when the screen is reopened. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeFragmentTest {

    /**
     * stored is the record count to wait for: 1 after the first query and 2 after the second. It
     * waits up to 80 rounds of 50 ms, about four seconds, idling the looper each time. On timeout
     * it returns silently and leaves the final assertion to fail.
     */
    private static void search(SearchActivity screen, String query, int stored) throws InterruptedException {
        EditText box = screen.findViewById(R.id.ll_akO5);
        box.setText(query);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener,
        // as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 80 && LiteOrmHolder.getInstance().query(PlaylistBean.class).size() < stored; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reopenedSearchScreenShowsTheEarlierQueries() throws Exception {
        // The catalog server is started before the screen is built so that its requests can be
        // answered.
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        search(first.get(), "river", 1);
        search(first.get(), "ocean", 2);
        // The first screen is fully torn down, so the second can show the queries only through
        // what was stored.
        first.pause().stop().destroy();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup tags = again.findViewById(R.id.rv_afX0);
        // Tags can arrive after setup, so the test polls for two children with the same 80 by 50
        // ms bound.
        for (int i = 0; i < 80 && tags.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag's text is read from its ll_aEi8 child, in child order.
            shown.add(((TextView) tags.getChildAt(i).findViewById(R.id.ll_aEi8)).getText().toString());
        }
        assertEquals(List.of("river", "ocean"), shown);
    }
}
