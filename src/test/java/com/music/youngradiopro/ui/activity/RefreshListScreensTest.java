/*
 * Each screen is built with Robolectric, and its whole view tree is searched for the library's
 * srl_content_empty text; finding it means a refresh layout was left without its list. The last
 * test builds the playlist screen with no intent extra and checks that it finishes.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.activity.PlaylistActivity;
import com.music.youngradiopro.ui.fragment.SearchFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search result pages, the movie search and the online playlist give each refresh layout its list, so the library shows no "content view is empty" text; the playlist screen closes without its extra. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListScreensTest {

    @Test
    public void listScreensShowNoEmptyRefreshWarning() {
        Intent results = new Intent(RuntimeEnvironment.getApplication(), EucrActivity.class).putExtra(SearchFragment2.QUERY_ARG_KEY, "rock");
        // The playlist screen is given its KeyIntent extra as JSON, so it can open normally here.
        Intent playlist = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class).putExtra(PlaylistActivity.KeyIntent, "{\"name\":\"Top\"}");
        assertFalse(showsWarning(Robolectric.buildActivity(EucrActivity.class, results).setup().get()));
        assertFalse(showsWarning(Robolectric.buildActivity(MovieSearchActivity.class).setup().get()));
        assertFalse(showsWarning(Robolectric.buildActivity(PlaylistActivity.class, playlist).setup().get()));
    }

    @Test
    public void playlistScreenWithoutItsExtraCloses() {
        // Without the extra, the screen is still set up and then destroyed, and it must report
        // isFinishing().
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().destroy().get();
        assertTrue(screen.isFinishing());
    }

    private static boolean showsWarning(Activity activity) {
        // The text is read from the app's resources, so the check follows the same string the
        // library shows.
        return contains(activity.getWindow().getDecorView(), activity.getString(R.string.srl_content_empty));
    }

    private static boolean contains(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The search goes depth first through every ViewGroup's children and stops at the first
        // match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
