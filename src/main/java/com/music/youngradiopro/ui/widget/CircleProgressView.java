/*
 * Draws a light-grey ring with a blue arc over it; setProgress stores the sweep in degrees and
 * redraws, and onDraw sizes the ring from the view on each pass.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download progress ring; setProgress takes the swept angle, 0 to 360.
 */
public class CircleProgressView extends View {
    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF bounds = new RectF();
    protected int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the whole stroke width keeps the centred stroke inside the view; at density
        // 2 a 100px view gets a 4px stroke and bounds from 4 to 96.
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 starts at twelve o'clock and the sweep runs clockwise, so 90 fills the top-right
        // quarter.
        canvas.drawArc(bounds, -90, progress, progressPaint.getStyle() == Paint.Style.FILL, progressPaint);
    }
}
