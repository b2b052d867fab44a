package com.music.youngradiopro.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.data.bean.CategoryBean;
import com.music.youngradiopro.data.bean.ItemBean;

import java.util.List;

/**
 * Pages of the home category block's right carousel: each page shows a group of the first type and one of the second.
 */
public class BannerPagerAdapter2 extends BannerAdapter {
    private final BannerAdapter second;

    public BannerPagerAdapter2(Context context, int type0, int type1, List<ItemBean> list0, List<ItemBean> list1, CategoryBean bean1, CategoryBean bean2) {
        super(context, type0, list0, bean1);
        second = new BannerAdapter(context, type1, list1, bean2);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position % 2 == 0) {
            super.onBindViewHolder(holder, position / 2);
        } else {
            second.onBindViewHolder(holder, position / 2);
        }
    }

    @Override
    public int getItemCount() {
        return 2 * Math.min(super.getItemCount(), second.getItemCount());
    }
}
