/*
 * Opens SearchMusicRadioActivity the way startActivity(downloads, 1, 3) launches it, with the
 * catalog server running. One test checks the result titles for two words; the other checks that a
 * refresh leaves two songs in the adapter. results() types a word, taps deMn and polls, forcing a
 * 480x800 layout each round so the RecyclerView creates its row views.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.activity.SearchMusicRadioActivity;
import com.music.youngradiopro.ui.adapter.YoutubeListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** The song search tab (music search, opened as the download list's add-song entry opens it) lists the server's songs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchSongsFragmentTest {

    @Test
    public void eachSearchedWordListsItsCatalogSongs() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity downloads = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric this only records the intent; the next line builds the activity from
        // that recorded intent.
        SearchMusicRadioActivity.startActivity(downloads, 1, 3);
        SearchMusicRadioActivity search = Robolectric.buildActivity(SearchMusicRadioActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();

        // Each call stops polling at the first round that shows any rows, so the titles compared
        // are those on screen at that moment.
        assertEquals(Arrays.asList("River Song", "Morning River"), results(search, "river"));
        assertEquals(Arrays.asList("Night Drive", "City Lights"), results(search, "coasts"));
    }

    @Test
    public void pullToRefreshListsEachSongOnce() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity downloads = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMusicRadioActivity.startActivity(downloads, 1, 3);
        SearchMusicRadioActivity search = Robolectric.buildActivity(SearchMusicRadioActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        // A first search fills the list before the refresh.
        results(search, "river");

        SwipeRefreshLayout pull = search.findViewById(R.id.dJEM);
        // The refreshing state is set by hand because onRefresh is called directly, not through a
        // swipe. idleUntil then waits up to 5000 ms for it to clear.
        pull.setRefreshing(true);
        ((SearchSongsFragment) search.getSupportFragmentManager().findFragmentById(R.id.dfCq)).onRefresh();
        StartTour.idleUntil(() -> !pull.isRefreshing(), 5000);
        RecyclerView list = search.findViewById(R.id.dCQB);
        // Two items after the refresh means the two river results were replaced, not appended a
        // second time.
        assertEquals(2, ((YoutubeListAdapter) list.getAdapter()).getData().size());
    }

    /** Searches the word with the search button and returns the titles of the result rows once they show. */
    private static List<String> results(SearchMusicRadioActivity search, String word) throws Exception {
        ((EditText) search.findViewById(R.id.djhk)).setText(word);
        search.findViewById(R.id.deMn).performClick();
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds of 50 ms. It stops at the first round that finds any title, and returns
        // an empty list after about five seconds if none shows.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            View screen = search.getWindow().getDecorView();
            // The decor view is measured and laid out at exactly 480x800 by hand, since the
            // RecyclerView only attaches row views during a layout pass.
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            RecyclerView list = search.findViewById(R.id.dCQB);
            for (int row = 0; row < list.getChildCount(); row++) {
                TextView title = list.getChildAt(row).findViewById(R.id.dldz);
                // Children without a dldz view are skipped.
                if (title != null) {
                    shown.add(title.getText().toString());
                }
            }
        }
        return shown;
    }
}
