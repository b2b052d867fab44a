/*
 * Checks that clicking a SelectableTrackAdapter row changes a DownloadBean's isSelect only after
 * setSelectType(true), and that the click callback then receives true. The list is measured and
 * laid out at 480 by 800 pixels, so the click lands on a bound row view.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectableTrackAdapterTest {
    @Test
    public void tapTogglesSelectionOnlyInSelectMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadBean bean = new DownloadBean();
        bean.title = "Song A";
        SelectableTrackAdapter adapter = new SelectableTrackAdapter(activity);
        // The bean is passed inside a mutable ArrayList, and the test then reads its isSelect
        // field directly.
        adapter.setDatas(new ArrayList<>(Collections.singletonList(bean)));
        List<Boolean> reported = new ArrayList<>();
        // Each value the callback receives is appended, so the list records how often it fired and
        // with what.
        adapter.setClickCallBack(reported::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Song A", ((TextView) row.findViewById(R.id.iv_aht2)).getText().toString());

        row.performClick();
        // Outside select mode the click leaves isSelect false, and the final assertion shows it
        // also reaches no callback.
        assertFalse(bean.isSelect);
        // No layout pass runs after the mode change, so the next click goes to the same row view.
        adapter.setSelectType(true);
        row.performClick();
        assertTrue(bean.isSelect);
        // Exactly one callback, carrying true, from the click made in select mode.
        assertEquals(Collections.singletonList(true), reported);
    }
}
