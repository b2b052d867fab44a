/*
 * Creates a full-screen focusable PopupWindow around a root view and shows it at once from the
 * constructor, centred on the root view's window. When an anchor is given, it is also shown as a
 * dropdown under the anchor. showPopup repeats the same show calls, so simply constructing the
 * helper already makes the popup visible.
 */
package com.music.youngradiopro.ui.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowHelper {

    private View anchorView;
    private View rootView;
    public PopupWindow popupWindow;


    public PopupWindowHelper(View rootView, View anchorView) {
        this.anchorView = anchorView;
        this.rootView = rootView;
        this.popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // -1 as an ARGB int is 0xFFFFFFFF, an opaque white background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
        if(anchorView != null) popupWindow.showAsDropDown(anchorView);

    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showPopup() {
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        if(anchorView != null) popupWindow.showAsDropDown(anchorView, 0, 0);
    }
}
