/*
 * Shows a centered, content-sized welcome dialog with a config-supplied title, the given message,
 * an illustration and a cancel icon. The confirm view and the cancel icon each dismiss the dialog
 * and then call the matching WelcomeListener method when a listener exists.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

public class WelcomeDialog extends BaseDialog {

    private WelcomeListener listener;
    private String message;
    TextView titleView;
    IconImageView cancelButton;
    IconImageView illustrationView;
    TextView messageView;

    public WelcomeDialog(Context context, String message, WelcomeListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wantwelcomentr;
    }

    /**
     * Closes first, then notifies; with a null listener the tap only closes the dialog.
     */
    public void onConfirmClick() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void onCancelClick() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Requires the views bound in onCreate. The message is shown as given, and a null message
     * leaves the text empty.
     */
    public void refreshContent() {
        cancelButton.setMyImageDrawable(205);
        illustrationView.setMyImageDrawable(158);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(317));
        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = findViewById(R.id.iv_alo8);
        titleView = findViewById(R.id.rv_aaH5);
        cancelButton = findViewById(R.id.btn_aqb3);
        illustrationView = findViewById(R.id.rl_aFo9);
        // The confirm view is not kept in a field; only its click listener is attached.
        findViewById(R.id.sp_abf4).setOnClickListener(v -> onConfirmClick());
        cancelButton.setOnClickListener(v -> onCancelClick());
        refreshContent();
    }

    /**
     * Skips showing when the context Activity is finishing, which needs the context to be an
     * Activity. Otherwise it centers a window sized to its content.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    public interface WelcomeListener {
        void onConfirm();

        void onCancel();
    }
}
