/*
 * Launches SearchMusicRadioActivity against a local ApiServer over StartTour.CATALOG and checks
 * two ways into a search: typing a query and pressing the search control, and tapping a hot word.
 * Results are found by walking the window's whole view tree for a TextView with the expected text,
 * so the checks hold whichever fragment or list shows them. hotWords returns the hot-word
 * LabelsView only once it has children. That makes it usable both as the wait condition and as the
 * source of the tapped word.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.fragment.SearchResultFragment;
import com.music.youngradiopro.view.LabelsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/** The radio search page as the main screen starts it (no extras: radio mode). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchMusicRadioActivityTest {

    @Test
    public void searchingNightRadioListsTheStation() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        SearchMusicRadioActivity search = Robolectric.buildActivity(SearchMusicRadioActivity.class).setup().get();

        ((TextView) search.findViewById(R.id.djhk)).setText("night radio");
        // Clicking deMn while djhk holds text must start a search for that text.
        search.findViewById(R.id.deMn).performClick();
        View decor = search.getWindow().getDecorView();
        StartTour.idleUntil(() -> shows(decor, "Night Radio"), 10000);
        assertTrue(shows(decor, "Night Radio"));
    }

    @Test
    public void aHotWordTapFillsTheBoxAndSearches() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        SearchMusicRadioActivity search = Robolectric.buildActivity(SearchMusicRadioActivity.class).setup().get();
        View decor = search.getWindow().getDecorView();
        // Hot words load from the server, so the test waits until the label view has children
        // before it taps one.
        StartTour.idleUntil(() -> hotWords(decor) != null, 10000);

        TextView word = (TextView) hotWords(decor).getChildAt(0);
        word.performClick();
        // Idling runs the work the click posted before the box and fragment are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(word.getText().toString(), ((TextView) search.findViewById(R.id.djhk)).getText().toString());
        // dfCq holds a SearchResultFragment only after a search has run, which shows that the tap
        // also searched.
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.dfCq) instanceof SearchResultFragment);
    }

    /** The first page's hot words once they are shown. */
    private static LabelsView hotWords(View decor) {
        LabelsView words = decor.findViewById(R.id.search_hot_labels);
        // Returns null both when the view is missing and when it is empty, so idleUntil keeps
        // waiting in either case.
        return words != null && words.getChildCount() > 0 ? words : null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches depth-first. The instanceof check in the loop condition makes leaf views skip
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
