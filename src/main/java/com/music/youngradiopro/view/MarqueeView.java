package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flipping notice bar of NoticeView under the name the page lists use.
 */
public class MarqueeView extends NoticeView {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
