/*
 * Checks that ShareItemAdapter shows each ShareInfo's message and that a click on a row's rv_aJO2
 * view calls the listener with that row's position and item. Two items are laid out in a real 480
 * by 800 pixel list. The second row is used, so a position of 1 rather than 0 shows the real
 * position is passed through.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.share.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareItemAdapterTest {
    @Test
    public void rowShowsMessageAndClickReachesListenerWithItsPosition() {
        ShareInfo first = new ShareInfo();
        first.setMessage("Copy link");
        ShareInfo second = new ShareInfo();
        second.setMessage("More");
        ShareItemAdapter adapter = new ShareItemAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(first, second)));
        final Object[] clicked = new Object[2];
        // The lambda stores the position and the item into a shared array, because captured locals
        // must be effectively final.
        adapter.setClickListener((position, data, view) -> { clicked[0] = position; clicked[1] = data; });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Child 1 is the second row and is bound to the More item.
        View row = list.getChildAt(1);
        assertEquals("More", ((TextView) row.findViewById(R.id.rl_apZ5)).getText().toString());
        row.findViewById(R.id.rv_aJO2).performClick();
        // The int position is boxed to an Integer when stored, so it compares equal to the boxed
        // 1.
        assertEquals(1, clicked[0]);
        // assertSame demands the very instance from the list, not merely an equal one.
        assertSame(second, clicked[1]);
    }
}
