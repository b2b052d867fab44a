package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CoverItemBean;
import com.music.youngradiopro.data.bean.RecommendPanelBean;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.adapter.OnActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The side panel lists both recommendation rows; a cover of the lower row opens its title and is reported, closing asks for a refresh. */
@RunWith(RobolectricTestRunner.class)
public class RightSidePanelDialogTest {

    @Test
    public void lowerRowCoverOpensTheSeriesAndCloseRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendPanelBean data = new RecommendPanelBean();
        data.atitle = "Albums";
        data.mtitle = "Series";
        data.als = new ArrayList<>();
        data.mls = new ArrayList<>();
        CoverItemBean series = new CoverItemBean();
        series.id = "s1";
        series.title = "Harbour";
        series.m_type_2 = "tv";
        data.mls.add(series);
        Object[] action = new Object[2];
        int[] refreshed = {0};
        RightSidePanelDialog dialog = new RightSidePanelDialog("2", activity, data, "1", new OnActionListener() {
            public void onRefresh() { refreshed[0]++; }
            public void onItemAction(int position, CoverItemBean item) { action[0] = position; action[1] = item; }
        });
        dialog.show();
        assertEquals("Series", ((TextView) dialog.findViewById(R.id.iv_aLD6)).getText().toString());
        RecyclerView lower = dialog.findViewById(R.id.sa_apN7);
        lower.measure(0, 0);
        lower.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();

        lower.getChildAt(0).findViewById(R.id.sa_aCa2).performClick();
        assertEquals(0, action[0]);
        assertSame(series, action[1]);
        assertEquals(SeriesEpisodesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.rl_aLn3).performClick();
        assertEquals(1, refreshed[0]);
    }
}
