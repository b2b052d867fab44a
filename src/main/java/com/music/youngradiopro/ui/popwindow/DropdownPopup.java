/*
 * show returns whatever AnchoredPopup's getPopup returns; x_plus and both views go straight to the
 * superclass.
 */
package com.music.youngradiopro.ui.popwindow;

import android.view.View;
import android.widget.PopupWindow;

public class DropdownPopup extends AnchoredPopup {

    public DropdownPopup(int x_plus, View content, View anchorView) {
        super(x_plus, content, anchorView);
    }

    public PopupWindow show() {
        return getPopup();
    }
}
