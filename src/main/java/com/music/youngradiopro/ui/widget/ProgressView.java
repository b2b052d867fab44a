/*
 * Adds nothing to AppCompatTextView: both constructors forward unchanged, so the state text and
 * its look are set by callers or the layout.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The download state text on a movie row.
 */
public class ProgressView extends AppCompatTextView {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
