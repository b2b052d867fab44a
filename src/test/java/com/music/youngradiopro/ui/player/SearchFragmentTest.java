package com.music.youngradiopro.ui.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.EucrActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.fragment.SearchFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's Search page: the typed query, sent from the keyboard, opens the search screen with it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void keyboardSearchOpensSearchScreenWithQuery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) page = (SearchFragment) f;
        }
        EditText input = page.getView().findViewById(R.id.sa_aPg5);
        input.setText("lofi beats");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EucrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lofi beats", next.getStringExtra(SearchFragment2.QUERY_ARG_KEY));
    }
}
