package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.HomeDataBean;

import java.util.List;

/**
 * The home shortcut tags: the category row of CategoryAdapter2 under the name the home list uses.
 */
public class SmallTagAdapter extends CategoryAdapter2 {
    public SmallTagAdapter(Activity activity, int mode, String pageKey) {
        super(activity, mode, pageKey);
    }

    @SuppressWarnings("unchecked")
    public void setData(List<HomeDataBean.DataBeanS> data) {
        setItems((List) data);
    }
}
