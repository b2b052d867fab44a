package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The small label on a movie card (quality, update, download state): a ProgressView, as the movie rows read it.
 */
public class ActionLabelView extends ProgressView {

    public ActionLabelView(Context context) {
        super(context);
    }

    public ActionLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
