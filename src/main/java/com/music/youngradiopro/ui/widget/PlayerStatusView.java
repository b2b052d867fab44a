/*
 * Only forwards the code and XML constructors to AppCompatTextView; the status shown is whatever
 * callers set, with no formatting added here.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The lock-screen player's status line.
 */
public class PlayerStatusView extends AppCompatTextView {

    public PlayerStatusView(Context context) {
        super(context);
    }

    public PlayerStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
