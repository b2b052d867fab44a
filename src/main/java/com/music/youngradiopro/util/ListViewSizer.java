/*
 * Resizes a ListView so that all of its rows show at once. Each adapter row is built and measured
 * without constraints, the heights are summed and the widest row sets the width. The divider gaps
 * are then added, and the result is written back into the view's layout params.
 */
package com.music.youngradiopro.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class ListViewSizer {

    public static void sizeListViewToContent(ListView listView) {
        Adapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh view for every row, so
            // the cost is one view per item.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();

            int width = listItem.getMeasuredWidth();
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so there are count-1 of them. Example: three rows of 50 px
        // with 2 px dividers give 150 + 2*2 = 154 px.
        int itemHeight = listView.getDividerHeight() * (adapter.getCount() - 1);
        params.height = totalHeight + itemHeight;
        // getLayoutParams must return non-null here, so the ListView must already be inside a
        // layout.
        params.width = maxWidth;
        listView.setLayoutParams(params);
    }
}
