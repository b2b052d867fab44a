package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.HomeDataBean;

import java.util.List;

/**
 * The home charts row: the chart sections of MovieSectionAdapter under the name the home list uses.
 */
public class ChartsAdapter extends MovieSectionAdapter {
    public ChartsAdapter(Activity activity, String pageKey, String sourceTag) {
        super(activity, pageKey, sourceTag);
    }

    @SuppressWarnings("unchecked")
    public void setData(List<HomeDataBean.DataBeanT> data) {
        setItems((List) data);
    }
}
