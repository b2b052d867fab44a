/*
 * Draws one dot per page in a horizontal row centred in the view, white for the selected index and
 * grey for the rest. setDateSize changes the count, resets the selection to 0 and requests a new
 * layout, because the wanted width depends on the count; setSelectNum only redraws.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A centred row of dots, one per page; the selected page's dot is filled white, the others grey.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius of 3 dp in pixels; each dot gets a slot four radii wide.
     */
    private final float radius;
    private int size;
    private int selected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setDateSize(int size) {
        this.size = size;
        selected = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectNum(int selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 pages at density 2 (radius 6 px) want 120 × 24 px, which resolveSize then
        // fits to the parent's limits.
        setMeasuredDimension(resolveSize((int) (size * radius * 4), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        // Centre of the first dot: the left margin that centres the whole row, plus half a slot.
        float x = (getWidth() - step * size) / 2 + step / 2;
        for (int i = 0; i < size; i++) {
            // A selected index outside 0..size-1 leaves every dot grey.
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
