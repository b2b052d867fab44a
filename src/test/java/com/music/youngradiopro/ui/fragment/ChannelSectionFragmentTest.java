package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.SectionListBean;
import com.music.youngradiopro.ui.adapter.HomeContentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A channel's section page given its sections: loading lays out a header and a content row per section, then the history slot. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSectionFragmentTest {

    @Test
    public void presetSectionBecomesHeaderContentAndHistorySlot() {
        SectionListBean.DataBeanX section = new SectionListBean.DataBeanX();
        section.name = "Top Movies";
        section.secname = "top";
        section.data_type = "1";
        section.display_type = "1";
        SectionListBean preset = new SectionListBean();
        preset.data = new ArrayList<>();
        preset.data.add(section);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelSectionFragment page = ChannelSectionFragment.newInstance(false, preset, "1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(R.id.sa_aFs6).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.getView().findViewById(R.id.rl_aJG1);
        List<ContentDetailBean> rows = ((HomeContentAdapter) list.getAdapter()).getItems();
        assertEquals(3, rows.size());
        assertEquals(-3, rows.get(0).type);
        assertEquals("Top Movies", rows.get(0).secdisplayname);
        assertEquals(0, rows.get(1).type);
        assertEquals(2, rows.get(2).type);
    }
}
