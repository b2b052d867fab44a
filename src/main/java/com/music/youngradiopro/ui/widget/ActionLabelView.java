package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small label on a movie card (quality, update).
 */
public class ActionLabelView extends AppCompatTextView {

    public ActionLabelView(Context context) {
        super(context);
    }

    public ActionLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
