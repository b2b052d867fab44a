/*
 * Checks that typing into SearchActivity's box brings up the server's suggestions, with the typed
 * word itself listed first. The test appends text to the EditText in two steps and calls
 * suggestions after each step. suggestions repeatedly idles the main looper and lays out the list
 * until the list's first row equals the typed text, then returns every row shown.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchActivityTest {

    @Test
    public void typedWordShowsTheServersSuggestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Idling runs the work posted during creation before any text is typed.
        shadowOf(Looper.getMainLooper()).idle();

        EditText box = search.findViewById(R.id.ll_akO5);
        box.append("r");
        // The result for "r" is thrown away. Waiting for it lets the first request settle before
        // "iver" is added, so the later list cannot be a leftover from "r".
        suggestions(search, "r");
        box.append("iver");
        // The typed word comes first, then the server's matches in the order the server gave them.
        assertEquals(Arrays.asList("river", "River Song", "Morning River"), suggestions(search, "river"));
    }

    /** The words the suggestion list shows once its first row is the typed word. */
    private static List<String> suggestions(SearchActivity search, String typed) throws Exception {
        List<String> shown = new ArrayList<>();
        // Runs up to 100 rounds of 50 ms each. On timeout it returns whatever was last shown, so a
        // failed assertion reports the actual rows.
        for (int i = 0; i < 100 && (shown.isEmpty() || !shown.get(0).equals(typed)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Looked up again each round because the list can be absent until results arrive,
            // hence the null check.
            RecyclerView list = search.findViewById(R.id.sa_aaW8);
            shown.clear();
            if (list != null) {
                // measure(0, 0) is UNSPECIFIED in both axes. Laying out at 480 by 800 then makes
                // RecyclerView bind rows, so getChildAt returns them.
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                for (int row = 0; row < list.getChildCount(); row++) {
                    shown.add(((TextView) list.getChildAt(row).findViewById(R.id.sa_aPJ8)).getText().toString());
                }
            }
        }
        return shown;
    }
}
