package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download/remove button of the browser pages; setSelectImage shows its current state.
 */
public class MyRemoveButton extends IconImageView {

    public MyRemoveButton(Context context) {
        super(context);
    }

    public MyRemoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectImage(int resId) {
        setImageResource(resId);
    }
}
