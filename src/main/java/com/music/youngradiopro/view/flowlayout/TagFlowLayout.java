package com.music.youngradiopro.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The adapter-driven FlowLayout under the name the hot-word screen binds.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
