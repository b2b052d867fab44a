/*
 * Builds one styled TextView per string and adds each to the FlowLayout2 parent, which lays them
 * out. Each label's click handler passes the label, its string and its index to the current
 * onLabelClickListener.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.view.flowlayout.FlowLayout2;

import java.util.List;

/**
 * Shows a list of strings as rounded labels that wrap into rows; a tap on one reports it.
 */
public class LabelsView extends FlowLayout2 {
    private OnLabelClickListener onLabelClickListener;

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        // Each call replaces every earlier label, so the view shows only the latest list.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp, converted to pixels and truncated. At density 2.75, 12 dp becomes
        // 33 px, 6 dp becomes 16 px and 4 dp becomes 11 px.
        int padH = (int) (12 * density), padV = (int) (6 * density), margin = (int) (4 * density);
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            final String data = labels.get(i);
            // Each label captures final copies of its string and index, so its listener reports
            // its own position; the third label reports 2.
            final int position = i;
            label.setText(data);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(Color.DKGRAY);
            label.setSingleLine(true);
            label.setPadding(padH, padV, padH, padV);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
            bg.setCornerRadius(16 * density);
            label.setBackground(bg);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after setLabels
                    // still receives taps. With no listener set, a tap does nothing.
                    if (onLabelClickListener != null) onLabelClickListener.onLabelClick(label, data, position);
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(label, lp);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }
}
