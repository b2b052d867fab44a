/*
 * Listens to every global layout pass while attached and compares the window's visible bottom with
 * the root view's height to judge whether the soft keyboard is open. On each change it hides the
 * panel when the keyboard opens and reports the state with both heights. showEmojiPanel hides the
 * keyboard and shows the last child, so keyboard and panel take turns in the same space.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * The comment input's frame: its last child is the emoji panel, shown in place of the soft keyboard;
 * the listener hears when the keyboard opens or closes (from the window's visible height).
 */
public class EmojiPanelLayout extends LinearLayout {
    private OnSoftInputChangeListener onSoftInputChangeListener;
    /**
     * Starts false, so a keyboard already up at the first layout is reported as an opening.
     */
    private boolean softInputOpen;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            // The gap must exceed a fifth of the screen to count, which ignores small gaps such as
            // a navigation bar; on a 2000px root that means over 400px.
            boolean open = keyboardHeight > screenHeight / 5;
            if (open != softInputOpen) {
                softInputOpen = open;
                if (open) hideEmojiPanel();
                if (onSoftInputChangeListener != null) {
                    onSoftInputChangeListener.onSoftInputChanged(open, visible.height(), keyboardHeight);
                }
            }
        }
    };

    public interface OnSoftInputChangeListener {
        void onSoftInputChanged(boolean isOpen, int visibleHeight, int keyboardHeight);
    }

    public EmojiPanelLayout(Context context) {
        super(context);
        // Only this constructor sets vertical; from XML the orientation comes from the attributes.
        setOrientation(VERTICAL);
    }

    public EmojiPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftInputChangeListener(OnSoftInputChangeListener listener) {
        onSoftInputChangeListener = listener;
    }

    /**
     * The panel is whichever child is last, or null when there are no children.
     */
    private View panel() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public boolean isEmojiPanelShown() {
        return panel() != null && panel().getVisibility() == VISIBLE;
    }

    public void showEmojiPanel() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (panel() != null) panel().setVisibility(VISIBLE);
    }

    public void hideEmojiPanel() {
        if (panel() != null) panel().setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
