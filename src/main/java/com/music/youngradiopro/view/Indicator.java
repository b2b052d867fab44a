/*
 * Shows a row or column of dot ImageViews as a page indicator. setDots builds the dots and stores
 * the two background resources, and selectDot later uses those resources to highlight one dot.
 * Because of this, setDots must run before selectDot, and setDotSize only affects dots built
 * afterwards.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.music.youngradiopro.util.DensityUtil;

import java.util.ArrayList;

public class Indicator extends LinearLayout {
    /**
     * Spacing in dp, split in half for each side of a dot with integer division: the default 5
     * gives 2 dp on each side, so adjacent dots are 4 dp apart.
     */
    private int dotSize = 5;
    private int selectedRes;
    private int unselectedRes;
    private ArrayList<ImageView> dotViews = new ArrayList<>();

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    /**
     * 选中第几个
     *
     * @param pos
     */
    public void selectDot(int pos) {
        // Every dot is reset before one is highlighted, so at most one dot is selected. pos must
        // be from 0 to the dot count minus one, otherwise ArrayList.get throws; with zero dots,
        // every pos throws.
        for (ImageView dotView : dotViews) {
            dotView.setSelected(false);
            dotView.setBackgroundResource(unselectedRes);
        }
        dotViews.get(pos).setBackgroundResource(selectedRes);
        dotViews.get(pos).setSelected(true);
    }

    public void setDots(int dotNum, int selectedRes, int unselectedRes) {
        // The child views and the list are cleared together so list indexes match view order.
        // Calling setDots again replaces the old dots, and a dotNum of zero or less leaves none.
        removeAllViews();
        dotViews.clear();
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
        for (int i = 0; i < dotNum; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setBackgroundResource(unselectedRes);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dip2px(getContext(), dotSize/2);
            // The margin goes along the layout's orientation, so the dots are spaced in the
            // direction they are laid out.
            if (getOrientation() == VERTICAL) {
                layoutParams.setMargins(0, margin, 0, margin);
            } else {
                layoutParams.setMargins(margin, 0, margin, 0);
            }
            addView(dot, layoutParams);
            dotViews.add(dot);
        }
    }
}
