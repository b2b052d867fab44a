/*
 * Checks that MovieFeedAdapter puts each type 3 section row below an added header in list order.
 * The adapter is attached to a window and laid out by hand. Then the holders at adapter positions
 * 1 and 2 must show "Action" and "Drama". If the header were not counted as an offset, each
 * section would move up one position.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ContentDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieFeedAdapterTest {

    @Test
    public void rowsBelowAHeaderShowTheirOwnSections() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ContentDetailBean> items = new ArrayList<>();
        for (String title : new String[]{"Action", "Drama"}) {
            ContentDetailBean section = new ContentDetailBean();
            // Type 3 rows bind secdisplayname into iv_aht2, which is the text the checks read.
            section.type = 3;
            section.secdisplayname = title;
            items.add(section);
        }
        // The string arguments are passed as they stand. This test does not depend on what they
        // mean.
        MovieFeedAdapter adapter = new MovieFeedAdapter(activity, "", "2", items);
        // The header takes adapter position 0 and pushes the sections down to positions 1 and 2.
        adapter.addHeader(new TextView(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A measure spec of 0 means UNSPECIFIED with size 0, so the list measures without a size
        // limit. The next line then gives it an explicit 320 by 2000 frame.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);

        // findViewHolderForAdapterPosition finds rows by adapter position, so the header offset
        // counts here and child order does not.
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_aht2);
        TextView last = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_aht2);
        assertEquals("Action", first.getText().toString());
        assertEquals("Drama", last.getText().toString());
    }
}
