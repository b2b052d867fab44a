/*
 * getInstance returns whatever PopupWindowHelper's getPopupWindow returns; both views go straight
 * to the superclass.
 */
package com.music.youngradiopro.ui.popwindow;

import android.view.View;
import android.widget.PopupWindow;

public class VipGuidePopup extends PopupWindowHelper {

    public VipGuidePopup(View rootView, View anchorView) {
        super(rootView, anchorView);
    }

    public PopupWindow getInstance() {
        return getPopupWindow();
    }
}
