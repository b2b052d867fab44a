package com.music.youngradiopro.ui.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that takes its adapter through setIAdapter and keeps whether pull-to-refresh and
 * load-more are switched on.
 */
public class IRecyclerView extends RecyclerView {
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(adapter);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
