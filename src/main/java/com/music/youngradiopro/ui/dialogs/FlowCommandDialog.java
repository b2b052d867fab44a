/*
 * Shows a centred confirm/cancel dialog whose message falls back to config value 505 when the
 * caller passes none. A second label comes from config value 643. Each button calls the
 * FlowCommandListener, if one is set, and then dismisses. All keys are consumed and outside taps
 * do not cancel, so the two buttons are the dialog's own exits.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class FlowCommandDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    TextView secondaryView;
    TextView messageView;
    private String message;
    private FlowCommandListener listener;
    /**
     * Only stored and returned through the accessors; show uses the inherited context instead.
     */
    private Activity activity;

    public FlowCommandDialog(Context content, String message, FlowCommandListener listener) {
        super(content, R.style.NoBackGroundDialog);
        this.message = message;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public interface FlowCommandListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The callback runs before dismiss, so the listener is called while the dialog is still
     * showing.
     */
    public void onConfirmClicked() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.flowcommanddmg;
    }

    public void refreshTexts() {
        // A null or empty message selects the config text. This runs after onCreate's own setText,
        // so it decides the final message.
        messageView.setText(TextUtils.isEmpty(message) ? ConfigHelper.getInstance().getConfigValue(505) : message);
        secondaryView.setText(ConfigHelper.getInstance().getConfigValue(643));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secondaryView = (TextView) findViewById(R.id.fl_aJT9);
        messageView = (TextView) findViewById(R.id.iv_aht2);
        findViewById(R.id.sa_akx4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        findViewById(R.id.iv_abC2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        refreshTexts();
    }

    @Override
    public void show() {
        // Requires the inherited context to be an Activity; a finishing one makes show a no-op.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer arithmetic: a 720 px screen gives 720 / 5 * 4 = 576 px.
        params.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    // 屏蔽所有按键（包括返回键）
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
