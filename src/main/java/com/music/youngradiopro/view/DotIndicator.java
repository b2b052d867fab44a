package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots under a banner; the dot of the shown page uses the selected drawable.
 */
public class DotIndicator extends LinearLayout {
    private int selectedRes;
    private int normalRes;

    public DotIndicator(Context context) {
        super(context);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDots(int count, int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        removeAllViews();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        setSelectedDot(0);
    }

    public void setSelectedDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectedRes : normalRes);
        }
    }
}
