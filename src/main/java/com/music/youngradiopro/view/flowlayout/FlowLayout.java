/*
 * Fills a FlowLayout2 with tag views from a TagAdapter. setAdapter registers this layout as the
 * adapter's listener and builds the tags at once. Each later notifyDataChanged on the adapter
 * removes every child and adds a fresh view for each item, in item order.
 */
package com.music.youngradiopro.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout2 whose tags come from a TagAdapter; notifyDataChanged rebuilds them.
 */
public class FlowLayout extends FlowLayout2 implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // An adapter holds one listener, so giving the same adapter to a second layout leaves only
        // that layout updating.
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            addView(mTagAdapter.getView(this, i, mTagAdapter.getItem(i)));
        }
    }
}
