package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An icon button whose image is loaded by index, as IconImageView does.
 */
public class ControlButton extends IconImageView {

    public ControlButton(Context context) {
        super(context);
    }

    public ControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
