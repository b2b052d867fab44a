/*
 * Checks how FlowLayout2 wraps children into rows and handles a maximum line count. It also checks
 * that FlowLayout rebuilds its children from a TagAdapter when the data changes. The layout is
 * measured at exactly 100 px wide with unbounded height, so rows break only on child widths.
 */
package com.music.youngradiopro.view.flowlayout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An exact 100 px width and an unspecified height let the layout size itself to its rows;
     * laying it out afterwards gives children real positions to read.
     */
    private void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 100, view.getMeasuredHeight());
    }

    @Test
    public void wrapsChildrenIntoRowsAndHidesRowsPastMaxLines() {
        FlowLayout2 flow = new FlowLayout2(context);
        for (int i = 0; i < 5; i++) {
            // Children are 40x10: two fit in 100 px (80), while a third would need 120, so five
            // children form rows of 2, 2 and 1.
            flow.addView(new View(context), new ViewGroup.MarginLayoutParams(40, 10));
        }
        measure(flow);
        assertEquals(3, flow.getLines());
        // Three rows of 10 px give 30; the second child starts at x 40, and the third opens row 2
        // at y 10.
        assertEquals(30, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(10, flow.getChildAt(2).getTop());

        // With two lines allowed, getLines still counts all three rows, but the height drops to 20
        // and the fifth child, alone on row 3, gets zero width.
        flow.setMaxLines(2);
        measure(flow);
        assertEquals(3, flow.getLines());
        assertEquals(20, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(4).getWidth());
    }

    @Test
    public void adapterTagsAreRebuiltWhenTheDataChanges() {
        final List<String> words = new ArrayList<>(Arrays.asList("rock", "jazz"));
        FlowLayout flow = new FlowLayout(context);
        TagAdapter<String> adapter = new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout2 parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(word);
                return tag;
            }
        };
        flow.setAdapter(adapter);
        assertEquals(2, flow.getChildCount());

        words.add("pop");
        // notifyDataChanged rebuilds the children from the adapter, so "pop" appears as the third
        // child.
        adapter.notifyDataChanged();
        assertEquals(3, flow.getChildCount());
        assertEquals("pop", ((TextView) flow.getChildAt(2)).getText().toString());
    }
}
