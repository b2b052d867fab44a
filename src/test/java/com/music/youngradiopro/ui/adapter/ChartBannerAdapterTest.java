/*
 * Checks ChartBannerAdapter with one group of type 1 that holds one global chart and no header.
 * The outer RecyclerView, measured at 1080 by 1920 and laid out, must show exactly one row. That
 * row's inner rl_aJG1 list must hold the single chart.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.ChartsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChartBannerAdapterTest {
    @Test
    public void chartGroupIsTheFirstRowWhenNoHeaderIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChartsBean.DataBean.GlobalChartsBean chart = new ChartsBean.DataBean.GlobalChartsBean();
        chart.id = "7";
        chart.name = "Top 50";
        ChartBean.DataBean group = new ChartBean.DataBean();
        group.type = 1;
        group.global_charts = Collections.singletonList(chart);
        ArrayList<ChartBean.DataBean> groups = new ArrayList<>();
        groups.add(group);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ChartBannerAdapter(activity, groups));
        // Exact specs plus layout let the RecyclerView create and bind its children. An unlaid
        // list has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // One child: with no header set, the chart group is row 0 and nothing comes before it.
        assertEquals(1, list.getChildCount());
        RecyclerView charts = list.getChildAt(0).findViewById(R.id.rl_aJG1);
        // The inner list's count comes from the group's global_charts, which holds one chart.
        assertEquals(1, charts.getAdapter().getItemCount());
    }
}
