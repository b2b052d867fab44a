/*
 * Wraps one focusable PopupWindow that spans the full width and wraps its content height. Callers
 * construct it, may set a dismiss listener, call showPopup and later dismissPopup. With an anchor
 * the popup drops down below that view; without one it sits at the bottom centre of the root
 * view's window.
 */
package com.music.youngradiopro.ui.popwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Dropdown popup helper that shows PopupWindow anchored to a view.
 */
public class DropdownPopupHelper {
    private View anchorView;
    private View rootView;
    public PopupWindow popupWindow;

    public DropdownPopupHelper(View rootView, View anchorView) {
        this.anchorView = anchorView;
        this.rootView = rootView;
        this.popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Passing 0 for both measure specs means UNSPECIFIED, so the root view gets a natural
        // measured size before the popup is shown.
        rootView.measure(0,0);
    }

    public void dismissPopup(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        if(popupWindow != null){
            popupWindow.setOnDismissListener(listener);
        }
    }

    public void showPopup() {
        if(anchorView != null){
            popupWindow.showAsDropDown(anchorView);
        }else{
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
