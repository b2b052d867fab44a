package com.music.youngradiopro.ui.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshRecyclerView extends IRecyclerView {
    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
