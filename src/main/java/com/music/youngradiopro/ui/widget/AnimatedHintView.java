/*
 * setSelectImage only forwards a drawable resource id to setImageResource, so the view shows
 * whichever resource was set last. Both constructors defer fully to AppCompatImageView.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating import button; setSelectImage changes its picture.
 */
public class AnimatedHintView extends AppCompatImageView {

    public AnimatedHintView(Context context) {
        super(context);
    }

    public AnimatedHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectImage(int resId) {
        setImageResource(resId);
    }
}
