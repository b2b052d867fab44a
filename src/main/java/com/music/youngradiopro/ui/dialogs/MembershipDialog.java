/*
 * Two-button prompt whose title, message and button texts come from config values when it is
 * created. Each button dismisses the dialog and then calls the matching listener method if a
 * listener was given. show centres the dialog at its content size.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

public class MembershipDialog extends BaseDialog {

    private DialogListener listener;
    TextView titleView, messageView, okButton, cancelButton;
    /**
     * When built without a listener, both buttons only dismiss.
     */
    public MembershipDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public MembershipDialog(Context context,DialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vicepredictcls;
    }

    public void onConfirmClicked() {
        dismiss();
        if(listener != null) listener.onConfirm();
    }

    public void onCancelClicked() {
        dismiss();
        if(listener != null) listener.onCancel();
    }

    /**
     * Needs the views found in onCreate, so calling it before the dialog is created fails.
     */
    public void refreshTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(968));
        messageView.setText(ConfigHelper.getInstance().getConfigValue(943));
        okButton.setText(ConfigHelper.getInstance().getConfigValue(939));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is turned
        // back on in the next line.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        messageView = (TextView) findViewById(R.id.sp_aJj9);
        okButton = (TextView) findViewById(R.id.sp_acA4);
        cancelButton = (TextView) findViewById(R.id.btn_aPI3);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        refreshTexts();
    }

    @Override
    public void show() {
        // The cast assumes the context is an Activity, and showing is skipped while that activity
        // is finishing.
        if (((Activity)context).isFinishing()){
            return;
        }
        super.show();
        // Layout params are applied after showing: the dialog wraps its content in both directions
        // and sits in the centre.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public interface DialogListener {
        void onConfirm();
        void onCancel();
    }
}
