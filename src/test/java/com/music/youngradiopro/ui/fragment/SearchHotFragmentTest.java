/*
 * With no active network, seeds the movie search history with twelve words. It checks that
 * SearchHotFragment shows the newest ten, newest first. A tap on one must reach the listener with
 * type 5 and set SearchFragment2.searchMode to 5. The listener records each tap as a "tag/type"
 * string.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.downservice.movieservice.MovieUtils;
import com.music.youngradiopro.view.LabelsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchHotFragmentTest {

    @Test
    public void landingShowsTheNewestTenWordsAndSearchesATappedOneAsHistory() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report no connection while the page
        // loads.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Cleared first so that only the twelve words added here are present.
        MovieUtils.getInstance().cleanSearchMovieHistory();
        // word0 through word11 are added in order, so word11 is the newest.
        for (int i = 0; i < 12; i++) {
            MovieUtils.getInstance().addSearchMovieHistory("word" + i);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchHotFragment page = SearchHotFragment.newInstance();
        List<String> searched = new ArrayList<>();
        page.setListener((tag, type) -> searched.add(tag + "/" + type));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        LabelsView labels = page.getView().findViewById(R.id.dExh);
        // Ten of the twelve show, from word11 down to word2, so word0 and word1 are left out.
        assertEquals(10, labels.getChildCount());
        assertEquals("word11", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("word2", ((TextView) labels.getChildAt(9)).getText().toString());

        // Child 1 is the second newest, word10.
        labels.getChildAt(1).performClick();
        // The tap is the only one recorded, and its type is 5.
        assertEquals(Arrays.asList("word10/5"), searched);
        assertEquals(5, SearchFragment2.searchMode);
    }
}
