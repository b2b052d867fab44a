/*
 * Small warning popup with one button, meant to be positioned over an anchor view. The constructor
 * inflates and measures the content and records in preferences that the tip has been shown;
 * showAbove then positions it using the measured size. Pressing the button dismisses the popup and
 * invokes the callback.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;

public class WarnPopup extends PopupWindow {
    private int width;
    private int height;
    private OnClickCallback callback;

    public WarnPopup(Activity context, OnClickCallback listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On a null or finishing activity the constructor returns with no content and a null
        // callback, and showAbove then does nothing.
        if (context == null || context.isFinishing())
            return;
        this.callback = listener;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.warnsegmentdth, null);
        final TextView mStayButton = (TextView) contentView.findViewById(R.id.rl_aoO1);
        IconImageView baoImageView = (IconImageView) contentView.findViewById(R.id.sa_ank6);
        baoImageView.setMyImageDrawable(135);
        mStayButton.setText(ConfigHelper.getInstance().getConfigValue(1109));
        mStayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the button ignores the press and does not even dismiss the
                // popup.
                if (callback != null) {
                    dismiss();
                    callback.onClick();
                }
            }
        });
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the content's natural size;
        // showAbove uses it before any layout pass.
        contentView.measure(0, 0);
        height = contentView.getMeasuredHeight();
        width = contentView.getMeasuredWidth();
        // The flag is written when the popup is built, even if it is never shown.
        PrefsStore.putPref(context, AppConstants.WARN_TIP_SHOWN, Boolean.TRUE);
    }

    public interface OnClickCallback {
        void onClick();
    }

    public void showAbove(View view) {
        if (callback != null) {
            int orientation = view.getResources().getConfiguration().orientation;
            int[] location = new int[2];
            // Example: anchor at x 200 with width 100 and popup width 60 gives x 200+50-30 = 220.
            // For a height of 105, integer division gives 105/10*9 = 90, so the popup's top sits
            // 90 px above the anchor's top and its bottom 15 px overlaps the anchor.
            view.getLocationInWindow(location);
            // Centered horizontally on the anchor, placed so it mostly sits above it
            showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] + view.getWidth() / 2 - width / 2,
                    location[1] - height/10*9);
        }
    }
}
