/*
 * Builds a focusable PopupWindow around a content view and, when an anchor is given, shows it at
 * once as a drop-down from that anchor. The two constructors run the same steps and differ only in
 * width: one wraps the content, the other takes a fraction of a screen dimension. In landscape the
 * content view is first switched to sticky immersive mode. The window is kept in a public field
 * and also returned by getPopup, so callers can show or dismiss it themselves.
 */
package com.music.youngradiopro.ui.popwindow;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;

public class AnchoredPopup {
    private View anchorView;
    private View contentView;
    public PopupWindow popup;

    /**
     * x_plus is the horizontal offset from the anchor in pixels; 0 selects the plain
     * showAsDropDown call and any other value shifts the popup sideways with no vertical offset.
     */
    public AnchoredPopup(int x_plus,View content,View anchorView) {
        this.anchorView = anchorView;
        this.contentView = content;
        int width = 0;
        if (content.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {


            width = DeviceInfo3.getScreenWidth(AppUiUtils.getAppContext());
        } else {
            width = DeviceInfo3.getScreenHeight(AppUiUtils.getAppContext());
            setImmersiveMode(content);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT , true);

        // A measure spec of 0 is UNSPECIFIED, so the content is measured at its natural size
        // before it is shown.
        popup.getContentView().measure(0, 0);
        // With a null anchor the window is created but not shown.
        if(anchorView != null) {
            if(x_plus == 0)
                popup.showAsDropDown(anchorView);
            else
                popup.showAsDropDown(anchorView, x_plus, 0);

        }

    }

    /**
     * The flags are set on the view passed in, which both constructors give as the content view.
     */
    public static void setImmersiveMode(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public PopupWindow getPopup() {
        return popup;
    }

    /**
     * divide splits the screen dimension. For example, a 1080 px portrait width with divide 2
     * gives a 540 px wide window. In landscape the screen height is divided instead. A divide of 0
     * throws ArithmeticException from the integer division.
     */
    public AnchoredPopup(int x_plus, View content, View anchorView,int divide) {
        this.anchorView = anchorView;
        this.contentView = content;
        int width = 0;
        if (content.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            width = DeviceInfo3.getScreenWidth(AppUiUtils.getAppContext());
        } else {
            width = DeviceInfo3.getScreenHeight(AppUiUtils.getAppContext());
            setImmersiveMode(content);
        }
        popup = new PopupWindow(content, width/divide,ViewGroup.LayoutParams.WRAP_CONTENT , true);

        popup.getContentView().measure(0, 0);
        if(anchorView != null) {
            if(x_plus == 0)
                popup.showAsDropDown(anchorView);
            else
                popup.showAsDropDown(anchorView, x_plus, 0);

        }

    }

}
