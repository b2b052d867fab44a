/*
 * Checks that GossipAdapter binds each hot word's key into its row, and that a tap on that text
 * reaches the listener. The listener gets the row position and the bean. The adapter is placed in
 * a RecyclerView that is laid out by hand so that real rows exist. The test then taps the second
 * row's word view.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SuggestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GossipAdapterTest {
    @Test
    public void hotWordRowShowsKeyAndClickReachesListener() {
        SuggestBean.GossipBean.ResultsBean first = new SuggestBean.GossipBean.ResultsBean();
        first.key = "lofi";
        SuggestBean.GossipBean.ResultsBean second = new SuggestBean.GossipBean.ResultsBean();
        second.key = "jazz";
        GossipAdapter adapter = new GossipAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(first, second)));
        // An array holds the values that the lambda writes, because a lambda cannot assign local
        // variables. Slot 0 holds the position and slot 1 the data.
        final Object[] clicked = new Object[2];
        adapter.setListener((position, data, view) -> { clicked[0] = position; clicked[1] = data; });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // The list is not attached to a window, so it has to be measured and laid out by hand
        // before getChildAt can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Child 1 is the second row, so it must show "jazz" and not "lofi".
        TextView word = list.getChildAt(1).findViewById(R.id.sa_aPJ8);
        assertEquals("jazz", word.getText().toString());
        word.performClick();
        // The position is boxed and compared as an Integer, so it must equal 1, the index of the
        // second row.
        assertEquals(1, clicked[0]);
        assertSame(second, clicked[1]);
    }
}
