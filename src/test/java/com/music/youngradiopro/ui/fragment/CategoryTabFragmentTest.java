package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A category's tab page: one tab per sub-category, titled as the server names them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabFragmentTest {

    private static ConfigBean.ConfBean.SubBean sub(String sid, String title) {
        ConfigBean.ConfBean.SubBean b = new ConfigBean.ConfBean.SubBean();
        b.sid = sid;
        b.title = title;
        return b;
    }

    @Test
    public void showsOneTabPerSubCategory() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ConfigBean.ConfBean.SubBean> subs = new ArrayList<>();
        subs.add(sub("11", "Action"));
        subs.add(sub("12", "Comedy"));
        CategoryTabFragment page = CategoryTabFragment.newInstance("1", "12", 1, 0, "home", "Movies", null, subs);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        TabLayout tabs = page.getView().findViewById(R.id.iv_agD0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Action", tabs.getTabAt(0).getText().toString());
        assertEquals("Comedy", tabs.getTabAt(1).getText().toString());
    }
}
