package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.data.bean.ItemDataBean;

public interface OnActionListener {
    void onRefresh();

    void onItemAction(int position, ItemDataBean data);
}
