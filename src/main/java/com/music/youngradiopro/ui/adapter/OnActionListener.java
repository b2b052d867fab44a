/*
 * Callbacks for requesting a refresh or acting on one positioned CoverItemBean.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.data.bean.CoverItemBean;

public interface OnActionListener {
    void onRefresh();

    void onItemAction(int position, CoverItemBean data);
}
