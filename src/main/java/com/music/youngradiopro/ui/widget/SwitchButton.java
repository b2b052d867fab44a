/*
 * Adapts SwitchCompat's change callback to a listener type that receives the SwitchButton rather
 * than a CompoundButton.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch whose listener is told the SwitchButton itself.
 */
public class SwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // Each call replaces the one platform listener. The lambda drops the CompoundButton
        // argument and passes this view, so the callback can use SwitchButton methods directly.
        super.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckedChanged(SwitchButton.this, isChecked));
    }
}
