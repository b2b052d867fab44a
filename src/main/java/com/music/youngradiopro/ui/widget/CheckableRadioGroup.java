/*
 * Groups the RadioButtons found under this layout, at any depth. Each child added to the layout is
 * searched recursively, and every RadioButton found is recorded and given one shared listener.
 * When a button becomes checked, that listener unchecks all other recorded buttons and reports the
 * checked id.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the others
 * and reports its id.
 */
public class CheckableRadioGroup extends LinearLayout {
    /**
     * Buttons are kept in the order found. A button only gets in when it, or a layout holding it,
     * is added directly to this group.
     */
    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking also fires this listener, with isChecked false. Returning early keeps
            // those calls from reporting or from unchecking other buttons again.
            if (!isChecked) return;
            for (RadioButton other : buttons) {
                // The button that was just checked is skipped. CompoundButton only notifies when
                // the state actually changes, so unchecking an already unchecked button causes no
                // callback.
                if (other != button) other.setChecked(false);
            }
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(CheckableRadioGroup.this, button.getId());
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableRadioGroup group, int checkedId);
    }

    public CheckableRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the XML constructor keeps
        // LinearLayout's horizontal default unless the layout sets one.
        setOrientation(VERTICAL);
    }

    public CheckableRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs once for each direct child, so a RadioButton added later inside an already-added
        // child is never collected.
        collect(child);
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            buttons.add((RadioButton) view);
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
