package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An icon button whose image is loaded by index, as IconImageView does.
 */
public class IconButton extends IconImageView {

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
