/*
 * A confirm-or-cancel dialog built on BaseDialog. onCreate finds the title, detail and two button
 * views, sends both button clicks through onButtonClick, and fills all four texts from
 * ConfigHelper values. The confirm button calls the ConfirmListener given to the constructor and
 * then dismisses, while the cancel button only dismisses. show stretches the window to the screen
 * width, centers it, and does nothing while the owning Activity is finishing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class ConfirmDialog6 extends BaseDialog {
    TextView titleView;
    TextView cancelButton;
    TextView confirmButton;
    TextView detailView;

    private ConfirmListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.cropdocumentmodfy;
    }

    /**
     * Dispatches on the clicked view's id; any id other than the two button ids has no effect.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aPI3:
                dismiss();
                break;
            case R.id.iv_ahT6:
                // With a null listener, confirm behaves exactly like cancel and only dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * Writes straight into the view fields, so it must run after onCreate has looked them up, as
     * the call at the end of onCreate does.
     */
    public void bindLabels() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(1238));
        detailView.setText(ConfigHelper.getInstance().getConfigValue(1276));
        cancelButton.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(589));
        confirmButton.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(598));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = (TextView) findViewById(R.id.iv_aht2);
        cancelButton = (TextView) findViewById(R.id.btn_aPI3);
        confirmButton = (TextView) findViewById(R.id.iv_ahT6);
        detailView = (TextView) findViewById(R.id.ll_anN3);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });

        bindLabels();
    }


    @Override
    public void show() {
        // The cast expects context to be the Activity passed to the constructor; returning early
        // avoids showing a window on an Activity that is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Window attributes are changed after super.show(), so they apply to the displayed window:
        // full screen width, content height.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public ConfirmDialog6(FragmentActivity context, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    /**
     * 点击事件回调
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
