/*
 * Places the visible children in rows, like words in text. Each row fills from left to right
 * within the padded width, and a child that doesn't fit starts a new row below the tallest child
 * of the row before. onMeasure and onLayout apply the same wrap rule, so they agree on the rows.
 * onMeasure counts every row into lines but only adds the height of rows up to maxLines, and
 * onLayout gives children past that limit an empty box. The layout-params overrides ensure each
 * child has MarginLayoutParams, which both passes cast to.
 */
package com.music.youngradiopro.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them into a new row when a row is full;
 * with setMaxLines(n > 0) only the first n rows show.
 */
public class FlowLayout2 extends ViewGroup {
    /**
     * Zero or less means no row limit.
     */
    protected int maxLines;
    /**
     * Recomputed on each measure pass, so it is current only after measuring.
     */
    private int lines;

    public FlowLayout2(Context context) {
        super(context);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public int getMaxLines() {
        return maxLines;
    }

    /** The rows all the children need, counting those past maxLines. */
    public int getLines() {
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means an unlimited row, so every child goes on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, width = 0, shownHeight = 0;
        lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // measureChildWithMargins takes this view's padding and the child's margins off the
            // child's limits.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child opens row 1; a later child wraps only if it overflows a row
            // that already holds something, so an over-wide child sits alone on its own row.
            if (lines == 0 || x + cw > maxWidth && x > 0) {
                // height collects finished rows only; the open row's height is added when
                // shownHeight is set.
                height += rowHeight;
                lines++;
                x = 0;
                rowHeight = 0;
            }
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
            width = Math.max(width, x);
            // With maxLines 2 and three rows of 40, 30 and 50 px, shownHeight ends at 70 while
            // lines becomes 3.
            if (maxLines <= 0 || lines <= maxLines) shownHeight = height + rowHeight;
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0, line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrap rule as onMeasure, so the rows match the ones counted there.
            if (line == 0 || x + cw > maxWidth && x > 0) {
                y += rowHeight;
                line++;
                x = 0;
                rowHeight = 0;
            }
            if (maxLines > 0 && line > maxLines) {
                // Children in rows past the limit get an empty box at the top-left, so they take
                // no visible space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted by generateLayoutParams(LayoutParams) when a
        // child is added, so the MarginLayoutParams casts hold.
        return p instanceof MarginLayoutParams;
    }
}
