/*
 * Detects the soft keyboard opening and closing by checking, on each global layout pass, how much
 * of the window is still visible. The view watched is the first child of the activity's content
 * frame, so attach must run after the layout is set. When the visible height changes, the hidden
 * part is compared with a quarter of the root view's height, and the listener set through
 * setListener is told whether the keyboard is shown or hidden.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardWatcher {

    private static final String TAG = "k0";
    private View contentView;
    private int lastVisibleHeight;
    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    private KeyboardWatcher(Activity activity) {
        super();
        FrameLayout contentFrameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = contentFrameLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible frame leaves out the area covered by the keyboard and system bars, so its
        // height shrinks when the keyboard opens.
        return r.bottom - r.top;
    }

    public static KeyboardWatcher attach(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private void checkKeyboard() {
        int currentVisibleHeight = computeVisibleHeight();
        if (currentVisibleHeight != this.lastVisibleHeight) {
            // With a root of 2000 px the threshold is 500: visible 1200 hides 800 and counts as
            // shown, and visible 1900 hides 100 and counts as hidden.
            int visibleThreshold = contentView.getRootView().getHeight() / 4;
            int heightDiff = contentView.getRootView().getHeight() - currentVisibleHeight;
            if (heightDiff > visibleThreshold) {
                // 键盘弹出
                if (listener != null)
                    listener.onKeyboardShown();
            } else {
                // 键盘收起
                if (listener != null)
                    listener.onKeyboardHidden();
            }
            // lastVisibleHeight starts at 0, so the first layout pass always fires one callback.
            this.lastVisibleHeight = currentVisibleHeight;
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
