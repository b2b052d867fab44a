package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A download progress pie: the ring of CircleProgressView with the swept part filled.
 */
public class SectorProgressView extends CircleProgressView {

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setStyle(Paint.Style.FILL);
    }
}
