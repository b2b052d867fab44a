package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An icon button whose image is loaded by index, as IconImageView does.
 */
public class MyImageView extends IconImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
