/*
 * The email passed to setEmail fills the input when the dialog is created. The send button trims
 * the input, checks its format and calls the reset endpoint. A success toast closes the dialog,
 * while a failure toast leaves it open for another try.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.ads.EmailValidator;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.util.ToastUtil;
/**
 * Asks for the account's email, prefilled from the login screen, and requests a password reset
 * mail for it.
 */
public class ForgotPasswordDialog extends BaseDialog {

    private String email;
    private EditText emailInput;

    public ForgotPasswordDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.falldevelopoffc;
    }

    /**
     * The email is only read in onCreate, so this must be called before the dialog is first shown
     * for the field to be prefilled.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = findViewById(R.id.iv_aht2);
        TextView sendButton = findViewById(R.id.btn_aOi2);
        TextView cancelButton = findViewById(R.id.ll_ahR5);
        emailInput = findViewById(R.id.rv_aPm6);
        titleView.setText(R.string.forgot_password_title);
        sendButton.setText(R.string.forgot_password_send);
        emailInput.setHint(R.string.forgot_password_hint);
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
            // Places the cursor after the prefilled text.
            emailInput.setSelection(email.length());
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time, so any edits made after prefilling are used.
                sendResetMail(emailInput.getText().toString().trim());
            }
        });
    }

    private void sendResetMail(String account) {
        // An invalid address stops here with a toast, so no request is sent.
        if (!EmailValidator.isValid(account)) {
            ToastUtil.show(context.getString(R.string.forgot_password_invalid));
            return;
        }
        RadioApi.resetPassword(account, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                ToastUtil.show(context.getString(R.string.forgot_password_sent));
                dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.show(context.getString(R.string.forgot_password_failed));
            }
        });
    }
}
