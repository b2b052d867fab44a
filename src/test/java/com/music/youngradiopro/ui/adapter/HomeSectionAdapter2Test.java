/*
 * Checks the row order that HomeSectionAdapter2 produces when it has both a header view and a
 * footer view. The adapter is attached to a window through setContentView and then laid out by
 * hand. The expected children are the header, one row for each section in the given order, and the
 * footer, for four children in all.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeSectionAdapter2Test {

    /**
     * Type 3 marks a section title row. secdisplayname is the text that row binds into iv_aht2.
     */
    private static ContentDetailBean title(String name) {
        ContentDetailBean bean = new ContentDetailBean();
        bean.type = 3;
        bean.secdisplayname = name;
        return bean;
    }

    @Test
    public void withHeaderAndFooterEachSectionShowsBetweenThemInOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HomeSectionAdapter2 adapter = new HomeSectionAdapter2(activity);
        adapter.setSections(Arrays.asList(title("Rock"), title("Jazz")));
        View header = new View(activity);
        View footer = new View(activity);
        adapter.setHeaderView(header);
        // Header and footer are set before setAdapter, so the first layout already includes them.
        adapter.setFooterView(footer);
        list.setAdapter(adapter);
        // setContentView attaches the list to the activity's window before the explicit measure
        // and layout.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);

        // assertSame shows that the adapter puts the exact view it was given into the list.
        assertSame(header, list.getChildAt(0));
        assertEquals("Rock", ((TextView) list.getChildAt(1).findViewById(R.id.iv_aht2)).getText().toString());
        assertEquals("Jazz", ((TextView) list.getChildAt(2).findViewById(R.id.iv_aht2)).getText().toString());
        // The footer comes after both sections, at child index 3.
        assertSame(footer, list.getChildAt(3));
    }
}
