package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height ListView of MyListView under the name the home lists use.
 */
public class AdapterListView extends MyListView {

    public AdapterListView(Context context) {
        super(context);
    }

    public AdapterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
