/*
 * Shows a centered confirmation dialog that cannot be cancelled; its title, message and both
 * button labels come from ConfigHelper by numeric key. The constructor builds and binds the whole
 * view, so the dialog is complete before show() is called. show() then sizes the window to three
 * quarters of the screen width. Either button dismisses the dialog, but only the confirm button
 * reaches the ResultCallback registered through setResultCallback.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ConfigHelper;

public class ConfirmPromptDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView confirmButton, cancelButton;
    private TextView titleView;
    private TextView messageView;
    private ResultCallback resultCallback;

    public ConfirmPromptDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        // Neither Back nor a tap outside closes the dialog, so the two buttons are the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.textprogressmont, null, false);
        // Android accepts window feature requests only before a content view is set, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.iv_aht2);
        messageView = view.findViewById(R.id.rv_anJ7);
        confirmButton = view.findViewById(R.id.rv_aKR6);
        cancelButton = view.findViewById(R.id.btn_aPI3);
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        confirmButton.setText(ConfigHelper.getInstance().getConfigValue(634));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(532));
        messageView.setText(ConfigHelper.getInstance().getConfigValue(232));
        // The message line shows if either preference flag is true. With both false, which is also
        // their default when unset, it is GONE and takes no space in the layout.
        boolean markClick = PrefsUtils.getBoolean(context, Constants.KEY_MARK_CLICK, false);
        // PrefsStore returns an Object, hence the cast; Boolean.FALSE is used when nothing is
        // stored.
        boolean isDolby = (Boolean) PrefsStore.getPref(context, Constants.KEY_DOLBY, Boolean.FALSE);
        if (markClick || isDolby) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        EventReporter.reportAdEventDetailedNoop();
    }

    /**
     * The callback is optional. With none set, confirm still dismisses but reports no result.
     */
    public void setResultCallback(ResultCallback iCallBack) {
        this.resultCallback = iCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_aPI3:
                dismiss();
                EventReporter.noopIntB(1);
                break;
            case R.id.rv_aKR6:
                dismiss();
                if (null != resultCallback) {
                    // The result is fixed at code 1 with payload 1, and it is delivered after
                    // dismiss() has been called.
                    resultCallback.onResult(1, 1);
                }
                EventReporter.noopIntB(2);
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = DeviceInfo3.getScreenWidth(context);
        // Integer division runs first. A 1080-pixel-wide screen gives 1080 / 4 = 270, times 3 =
        // 810; a 1082-pixel screen also gives 810.
        lp.width = (width / 4) * 3;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface ResultCallback {
        void onResult(int code, Object o);
    }
}
