package com.music.youngradiopro.mvc.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The EmptyStateView under the name the search page uses.
 */
public class StateView extends EmptyStateView {

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmpty(boolean empty) {
        setEmpty(empty);
    }
}
