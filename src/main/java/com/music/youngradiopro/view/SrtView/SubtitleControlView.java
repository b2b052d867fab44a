/*
 * Draws timed text lines stacked vertically, with the current line at the vertical centre in the
 * larger white paint and the others in the smaller grey one. onLrcLoaded replaces the lines and
 * returns to the first one, and updateTime picks the last line whose time has been reached,
 * redrawing only when that line changes. When setDraggable enables it, a vertical drag moves all
 * lines with the finger, and on release the line nearest the centre is offered to the
 * OnPlayClickListener. The current line moves there only if the listener returns true. While a
 * drag is in progress, updateTime leaves the current line alone and no line is highlighted.
 */
package com.music.youngradiopro.view.SrtView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lrc.RelatedItem;

/**
 * Shows subtitle lines with the one playing at the centre, larger and highlighted; updateTime follows
 * the playback. When draggable, the lines can be dragged and the line left at the centre is handed
 * to the OnPlayClickListener to play from.
 */
public class SubtitleControlView extends View {
    private final List<RelatedItem> lines = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    /**
     * Pixels the lines are pushed up by the drag, positive when the finger has moved up; zero
     * outside a drag.
     */
    private float dragOffset;
    private float downY;
    private boolean dragging;
    private boolean draggable;
    private OnPlayClickListener onPlayClickListener;

    public interface OnPlayClickListener {
        boolean onPlayClick(long time);
    }

    public SubtitleControlView(Context context) {
        this(context, null);
    }

    public SubtitleControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the default 14 and 16 sp sizes follow the user's font scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextSize(14 * density);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextSize(16 * density);
    }

    public void setCurrentTextSize(float size) {
        currentPaint.setTextSize(size);
        invalidate();
    }

    public void setNormalTextSize(float size) {
        normalPaint.setTextSize(size);
        invalidate();
    }

    public void setDraggable(boolean draggable, OnPlayClickListener listener) {
        this.draggable = draggable;
        onPlayClickListener = listener;
    }

    public void onLrcLoaded(List<RelatedItem> items) {
        lines.clear();
        if (items != null) lines.addAll(items);
        current = 0;
        invalidate();
    }

    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) line = i;
        }
        // A drag in progress freezes the current line, so the lines don't jump under the finger.
        if (line != current && !dragging) {
            current = line;
            invalidate();
        }
    }

    private float lineHeight() {
        // Line spacing is twice the current text size, so setCurrentTextSize also changes the
        // spacing and the drag steps.
        return currentPaint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lines.size(); i++) {
            // Line i sits (i - current) spacings from the centre, then is lifted by the drag
            // offset.
            float y = centerY + (i - current) * lineHeight() - dragOffset;
            // Lines more than one spacing outside the view are skipped.
            if (y < -lineHeight() || y > getHeight() + lineHeight()) continue;
            canvas.drawText(lines.get(i).text, getWidth() / 2f, y, i == current && !dragging ? currentPaint : normalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, or there are no lines, touches get the default View handling.
        if (!draggable || lines.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claiming the down event is what makes the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Finger travel since the down event: moving up 100 px gives +100, so the lines
                // rise by 100 px.
                dragOffset = downY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Rounds the drag to whole lines and clamps it to the list: with 64 px
                    // spacing, a 150 px offset and current 3, this gives 3 + round(2.34) = 5.
                    int line = Math.max(0, Math.min(lines.size() - 1, current + Math.round(dragOffset / lineHeight())));
                    if (onPlayClickListener != null && onPlayClickListener.onPlayClick(lines.get(line).time)) current = line;
                }
                // Reset on every up or cancel, a plain tap included, so the next drag starts from
                // the current line.
                dragging = false;
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
