/*
 * Resizes a ListView to show all of its rows at once: it measures every item view from the adapter
 * and writes the total height and the widest width into the list's layout params.
 */
package com.music.youngradiopro.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class ListViewUtils {

    public static void setListViewBasedOnChildren(ListView listView){
        Adapter adapter = listView.getAdapter();   // 得到适配器
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int maxWidth = 0;
        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size; every row
        // is built anew because no convertView is passed.
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();    // 统计高度
            int measuredWidth = listItem.getMeasuredWidth();  // 统计最宽的width
            if (measuredWidth > maxWidth){
                maxWidth = measuredWidth;
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so 3 rows of 50 px with a 2 px divider give 150 + 2 × 2
        // = 154, and zero rows give 0.
        params.height = totalHeight  + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)); // 补充分割线的高度
        params.width = maxWidth ;
        listView.setLayoutParams(params);
    }
}
