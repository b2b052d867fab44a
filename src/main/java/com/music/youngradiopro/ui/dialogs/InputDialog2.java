/*
 * Shows a text-input dialog with a confirm button and a save button. onCreate finds the views,
 * routes both buttons to onButtonClick, fills the title and initial text, puts the cursor at the
 * end and calls refreshContent for the icon and notice text. onButtonClick trims the input and, by
 * view id, passes it to onConfirmed or onSaved on InputCallback.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ToastUtil;

public class InputDialog2 extends BaseDialog {
    /**
     * Assigned only by the constructor that takes a String title; onCreate copies it into
     * titleView.
     */
    String title;
    private String initialText;
    private InputCallback callback;

    TextView titleView;
    EditText inputField;
    TextView noticeText;
    IconImageView iconView;

    /**
     * Stores only the initial text and the callback.
     */
    public InputDialog2(Context context, @StringRes int titleRes, String initialText, InputCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.initialText = initialText;
        this.callback = callback;
    }

    public interface InputCallback {
        void onSaved(String input);

        void onConfirmed(String input);
    }

    @Override
    public int getLayoutId() {
        return R.layout.monostandardhppn;
    }

    /**
     * Input is trimmed before either branch, so "  abc " reaches the callback as "abc" and a
     * spaces-only entry counts as empty.
     */
    public void onButtonClick(View view) {
        String inputText = inputField.getText().toString().trim();
        switch (view.getId()) {
            case R.id.sp_ahn6:
                // An empty entry on confirm shows a config toast and keeps the dialog open so the
                // user can type.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showToast(context, ConfigHelper.getInstance().getConfigValue(280));
                    return;
                }
                // Confirm dismisses only when a callback exists; with none, the dialog stays open.
                if (callback != null) {
                    callback.onConfirmed(inputText);
                    dismiss();
                }
                break;
            // Save calls the callback if present and always dismisses, even with empty input.
            case R.id.sa_aeY6:
                if (callback != null) {
                    callback.onSaved(inputText);
                }
                dismiss();
                break;
        }
    }

    public void refreshContent() {
        iconView.setMyImageDrawable(405);
        noticeText.setText(ConfigHelper.getInstance().getConfigValue(384));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = (TextView) findViewById(R.id.iv_aht2);
        inputField = (EditText) findViewById(R.id.btn_aqZ5);
        noticeText = (TextView) findViewById(R.id.btn_ald9);
        iconView = (IconImageView) findViewById(R.id.iv_aFs0);

        findViewById(R.id.sp_ahn6).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(v);
                    }
                });
        findViewById(R.id.sa_aeY6).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(v);
                    }
                });
        titleView.setText(this.title);
        inputField.setText(this.initialText);
        inputField.requestFocus();
        // Placing the cursor after the initial text makes typing append rather than insert at the
        // start.
        inputField.setSelection(inputField.length());
        refreshContent();
    }

    // Constructor with a literal title
    public InputDialog2(Context context, String title, String initialText, InputCallback callback) {
        // Unlike the @StringRes constructor, this one sets the title that onCreate displays.
        super(context, R.style.NoBackGroundDialog);
        this.initialText = initialText;
        this.title = title;
        this.callback = callback;
    }

}
