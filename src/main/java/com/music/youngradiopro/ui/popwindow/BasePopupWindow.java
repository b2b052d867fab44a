/*
 * Base for popups that get their content view, width and height from subclass hooks during
 * construction and that dim the screen behind them when shown in portrait. Each show method first
 * adds a full-screen translucent overlay view to the window manager under the anchor's window
 * token, then shows the popup. Dismiss removes that overlay before closing. The overlay is held in
 * a single field, so show and dismiss are expected to alternate.
 */
package com.music.youngradiopro.ui.popwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

public abstract class BasePopupWindow extends PopupWindow {

    protected FragmentActivity activity;
    private WindowManager windowManager;
    private View overlay;

    public BasePopupWindow(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // The activity field is set before the hooks below run, so subclasses can use it inside
        // createContentView and the size getters. These hooks run inside the superclass
        // constructor, before any field initializers of the subclass have run.
        this.windowManager = (WindowManager) this.activity
                .getSystemService(Context.WINDOW_SERVICE);
        setContentView(createContentView());
        setHeight(getPopupHeight());
        setWidth(getPopupWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // ColorDrawable() with no colour is transparent, so the popup gets a background with no
        // visible fill.
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 添加覆盖层
     */
    private void addOverlay(IBinder windowToken) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 覆盖层宽高充满整个屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 半透明格式
        params.format = PixelFormat.TRANSLUCENT;
        // 应用面板层级
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = windowToken;
        // 添加View进window
        overlay = new View(activity);
        // 半透明黑色
        overlay.setBackgroundColor(0x7F000000);
        // 覆盖层不跟随系统状态栏
        overlay.setFitsSystemWindows(false);
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
                // 拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        windowManager.addView(overlay, params);
    }

    /**
     * 移除覆盖层
     */
    private void removeOverlay() {
        if (overlay != null) {
            windowManager.removeViewImmediate(overlay);
            // Clearing the field means a second dismiss skips the window manager call. So does a
            // dismiss after a landscape show, where no overlay was added.
            overlay = null;
        }
    }

    @Override
    public void dismiss() {
        removeOverlay();
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Orientation is checked at show time, not at construction. The overlay is added before
        // the popup itself, so the popup, a panel window added later, sits above the dim layer.
        if (isPortrait()) {
            addOverlay(anchor.getWindowToken());
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isPortrait()) {
            addOverlay(parent.getWindowToken());
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    protected abstract View createContentView();

    /**
     * Returns sub-class's width
     */
    protected abstract int getPopupWidth();

    /**
     * Returns sub-class's height
     */
    protected abstract int getPopupHeight();

    /**
     * Returns whether the current activity is in portrait orientation
     */
    protected abstract boolean isPortrait();
}
