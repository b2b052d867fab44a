package com.music.youngradiopro.ui.adapter;

import android.view.View;

/**
 * 列表项点击回调接口
 */
public interface ItemClickListener<T> {

    /**
     * 列表项被点击时回调
     *
     * @param position 被点击项的位置
     * @param data     被点击项的数据对象
     * @param view     被点击的视图
     */
    void onItemClick(int position, T data, View view);
}
