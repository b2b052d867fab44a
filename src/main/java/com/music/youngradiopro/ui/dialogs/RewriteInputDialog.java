/*
 * Collects a line of text. Submit trims the input and rejects it with a toast when it is empty or
 * shorter than five characters; otherwise it passes the text to InputListener.onSubmit and
 * dismisses. Cancel calls onCancel and dismisses. Button texts, title and hint come from config
 * values, and an initial text set beforehand pre-fills the field.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ToastUtil;

public class RewriteInputDialog extends BaseDialog {

    TextView cancelButton;
    TextView submitButton;
    TextView titleView;
    EditText inputField;
    /**
     * Set through setListener. Both button handlers call it without a null check, so it must be
     * set before a button is tapped.
     */
    private InputListener listener;
    private String initialText;

    public RewriteInputDialog(Context content) {
        super(content, R.style.NoBackGroundDialog);
    }

    public interface InputListener {
        void onSubmit(String inputText);
        void onCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.likerewriteppr;
    }

    public void onSubmitClicked(){
        String inputText = inputField.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showToast(context,  ConfigHelper.decryptAes( "", ""));
            return;
        }
        // Length is counted after trimming: "  abcd " becomes "abcd", which has 4 characters and
        // is rejected, while "abcde" is accepted and passed on trimmed.
        if (inputText.length()<5){
            ToastUtil.showToast(context,  ConfigHelper.decryptAes( "", ""));
            return;
        }
        listener.onSubmit(inputText);
        dismiss();
    }

    public void onCancelClicked(){
        listener.onCancel();
        dismiss();
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * Only read in refreshTexts, which runs from onCreate, so set it before the dialog is first
     * created; a later call does not change a field that is already showing.
     */
    public void setInitialText(String text) {
        this.initialText = text;
    }

    public void refreshTexts(){
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(619));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        titleView.setText(ConfigHelper.getInstance().getConfigValue(793));
        inputField.setHint(ConfigHelper.getInstance().getConfigValue(553));
        // A null or empty initial text leaves the field empty, so its hint is visible.
        if (!TextUtils.isEmpty(initialText)){
            inputField.setText(initialText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        submitButton = (TextView) findViewById(R.id.btn_aOi2);
        cancelButton = (TextView) findViewById(R.id.ll_ahR5);
        inputField = (EditText) findViewById(R.id.rv_aPm6);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        refreshTexts();
    }

    @Override
    public void show() {
        // The inherited context must be an Activity; a finishing one makes show return without
        // showing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is four fifths of the screen width, computed in integer steps, so 1080 / 5 * 4 =
        // 864 px.
        params.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

}
