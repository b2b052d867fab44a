package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.data.bean.SuggestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Typed text brings the server's suggestions, led by the text itself; clearing the text empties the list. */
@RunWith(RobolectricTestRunner.class)
public class SuggestFragmentTest {

    @Test
    public void typedTextShowsSuggestionsLedByTheText() throws Exception {
        TagDetailFragmentTest.pointDataSourceAtServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuggestFragment page = SuggestFragment.getInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.afterTextChanged(new SpannableStringBuilder("river"));
        TagDetailFragmentTest.waitFor(() -> !page.datas.isEmpty());
        List<String> keys = new ArrayList<>();
        for (SuggestBean.GossipBean.ResultsBean r : page.datas) {
            keys.add(r.getKey());
        }
        assertEquals(Arrays.asList("river", "River Song", "Morning River"), keys);

        page.afterTextChanged(new SpannableStringBuilder(""));
        assertEquals(0, page.mListView.getAdapter().getItemCount());
    }
}
