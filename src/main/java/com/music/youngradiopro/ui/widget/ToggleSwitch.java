/*
 * A SwitchCompat with nothing added, offering the code and layout XML constructors.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch (the folder filter settings).
 */
public class ToggleSwitch extends SwitchCompat {

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
