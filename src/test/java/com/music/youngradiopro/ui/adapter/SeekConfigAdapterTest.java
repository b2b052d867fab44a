/*
 * Checks that SeekConfigAdapter shows a row as a name followed by its tag in parentheses, and that
 * a click passes the whole row to its listener. Each item is a list of four strings. The list is
 * measured and laid out at 480 by 800 pixels, and the test reads the first child.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeekConfigAdapterTest {
    @Test
    public void rowShowsNameAndTagAndClickHandsOnTheRow() {
        SeekConfigAdapter adapter = new SeekConfigAdapter(RuntimeEnvironment.getApplication());
        // Of the four fields, the expected text uses the second ("Brazil") and the fourth ("BR"),
        // giving "Brazil (BR)".
        List<String> row = Arrays.asList("1", "Brazil", "55", "BR");
        adapter.replaceItems(Collections.singletonList(row));
        // A one-element array lets the lambda record the clicked item, because locals captured by
        // a lambda must be effectively final.
        final List<?>[] clicked = new List<?>[1];
        adapter.setListener(item -> clicked[0] = item);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View rowView = list.getChildAt(0);
        assertEquals("Brazil (BR)", ((TextView) rowView.findViewById(R.id.ll_anN3)).getText().toString());
        // The click goes to the row view itself, not to a child view.
        rowView.performClick();
        // assertEquals compares list contents, so either this row or an equal copy passes.
        assertEquals(row, clicked[0]);
    }
}
