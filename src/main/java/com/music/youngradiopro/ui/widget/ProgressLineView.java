/*
 * Paints a rounded grey track over the whole view and an orange rounded bar across current out of
 * total; setProgress stores both counts and redraws.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to current / total (the friends invited so far).
 */
public class ProgressLineView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total;
    private int current;

    public ProgressLineView(Context context) {
        this(context, null);
    }

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0xFF, 0xA0, 0x00));
    }

    public void setProgress(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius rounds both ends fully.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        // Zero or negative counts draw no bar, which also avoids dividing by zero; current is
        // capped at total, so 3 of 5 on 200px ends at 120 and 7 of 5 fills all 200.
        if (total > 0 && current > 0) {
            float end = getWidth() * Math.min(current, total) / (float) total;
            canvas.drawRoundRect(0, 0, end, getHeight(), radius, radius, progressPaint);
        }
    }
}
