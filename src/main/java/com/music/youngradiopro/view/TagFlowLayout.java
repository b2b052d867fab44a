package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The label rows of LabelsView under the name the history and movie lists use.
 */
public class TagFlowLayout extends LabelsView {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
