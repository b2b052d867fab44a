/*
 * Takes the end compound drawable at construction as the clear icon; a text watcher puts it in or
 * out of the right-hand slot so it shows only while there is text. onTouchEvent treats a finger
 * lift within the icon's width of the right padding edge as a tap, which calls the cancel listener
 * or, with none set, empties the field.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box whose end icon (drawableEnd/drawableRight) clears it: the icon shows while there is
 * text, and a tap on it calls the OnCancelClickListener.
 */
public class SearchEditText extends AppCompatEditText {
    private OnCancelClickListener cancelListener;
    private Drawable cancelIcon;

    /** Callers implement one of the three names; a tap on the clear icon reaches it through onCancelClick. */
    public interface OnCancelClickListener {
        /**
         * Defaults chain onCancelClick to onCancel to clearSearchText, which does nothing; a set
         * listener replaces the built-in clearing, so overriding none leaves the text as it was.
         */
        default void onCancelClick() {
            onCancel();
        }

        default void onCancel() {
            clearSearchText();
        }

        default void clearSearchText() {
        }
    }

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Relative slot 2 is the end slot; without one, the absolute right drawable is used.
        cancelIcon = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (cancelIcon != null) {
            cancelIcon.setBounds(0, 0, cancelIcon.getIntrinsicWidth(), cancelIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showCancelIcon(s.length() > 0);
            }
        });
        // Text from XML was set before the watcher existed, so the first state is set here.
        showCancelIcon(length() > 0);
    }

    private void showCancelIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // The absolute setter places the icon on the right even in right-to-left layouts; the
        // other three slots are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? cancelIcon : null, drawables[3]);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    public void setListener(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    public void setIconBounds(int left, int top, int right, int bottom) {
        if (cancelIcon != null) {
            cancelIcon.setBounds(left, top, right, bottom);
            showCancelIcon(length() > 0);
        }
    }

    public void setDrawableBounds(int left, int top, int right, int bottom) {
        setIconBounds(left, top, right, bottom);
    }

    public void setCancelIconBounds(int left, int top, int right, int bottom) {
        setIconBounds(left, top, right, bottom);
    }

    public void setClearDrawableBound(int left, int top, int right, int bottom) {
        setIconBounds(left, top, right, bottom);
    }

    public void removeUnderLine() {
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawables()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            } else {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
