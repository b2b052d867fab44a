/*
 * Checks a horizontal tab strip adapter under Robolectric. It binds three titles with the second
 * one selected and lays the list out so rows exist as children. It then reads each row's text
 * colour and clicks one row to see which position the listener gets.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabAdapterTest {
    @Test
    public void selectedTabIsWhiteAndATapReportsItsPosition() {
        TabAdapter adapter = new TabAdapter();
        adapter.setTabs(Arrays.asList("All", "Movies", "TV"));
        adapter.setSelectedIndex(1);
        // A one-element array lets the lambda write the tapped position, and -1 marks that no tap
        // has arrived yet.
        final int[] tapped = {-1};
        adapter.setOnTabSelectListener(position -> tapped[0] = position);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        // Measuring and laying out at a fixed 1080 by 200 pixels makes the layout manager create
        // and attach the rows, so getChildAt returns views; without this step the list has no
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);

        // With nothing scrolled, children follow adapter order, so child 1 is the row for the
        // selected index 1.
        TextView movies = (TextView) list.getChildAt(1);
        assertEquals("Movies", movies.getText().toString());
        assertEquals(0xFFFFFFFF, movies.getCurrentTextColor());
        // The row at index 2 is not selected, so it carries the other colour, 0xFF7775FF, rather
        // than white.
        assertEquals(0xFF7775FF, ((TextView) list.getChildAt(2)).getCurrentTextColor());
        list.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
    }
}
