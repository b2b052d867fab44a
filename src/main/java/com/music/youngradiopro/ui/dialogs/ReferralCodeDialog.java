/*
 * Collects a code in a non-cancelable dialog built directly on Dialog, with its layout inflated
 * and bound in the constructor. Typing toggles the submit button background and clears the error
 * text. Submit trims the input, checks it locally with StartupHelper, then sends it through
 * ApiRequests while a LoadingDialog is shown. A response with status 200 launches GypcActivity
 * with the code and closes this dialog. Any other outcome leaves it open, with a toast or, for
 * error code 501, an error message.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.JsonUtils;
import analytics.ToastUtils;
import com.music.youngradiopro.ui.player.StartupHelper;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.mvc.activity.GypcActivity;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class ReferralCodeDialog extends Dialog implements View.OnClickListener {
    private EditText codeInput;
    private ImageView closeButton;
    private TextView submitButton;
    private TextView errorView;
    /**
     * Used for inflation, for creating the loading dialog, for hiding the keyboard and for
     * launching the next screen.
     */
    private Context context;

    public ReferralCodeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        setupDialog();
    }

    /**
     * Every API callback goes through here, so the loading dialog closes on failure, success and
     * error alike; the isShowing check makes repeat calls harmless.
     */
    private void dismissDialog(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after setContentView, because the views are looked up on the inflated layout.
     */
    private void bindViews(View view) {
        submitButton = (TextView) view.findViewById(R.id.rv_aKR6);
        codeInput = (EditText) view.findViewById(R.id.btn_ahk9);
        closeButton = (ImageView) view.findViewById(R.id.btn_aqb3);
        errorView = (TextView) view.findViewById(R.id.sa_akg7);
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(774));
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the idle background and the config label; any text swaps
                // the background and wipes an earlier error. The button stays enabled either way,
                // so submit does its own checks.
                if (TextUtils.isEmpty(s.toString())) {
                    submitButton.setBackgroundResource(R.drawable.saveesotericdmn);
                    submitButton.setText(ConfigHelper.getInstance().getConfigValue(774));
                } else {
                    errorView.setText("");
                    submitButton.setBackgroundResource(R.drawable.passredirectmonth);
                }
            }
        });
    }

    private void setupDialog() {
        // Neither a back press nor an outside touch closes the dialog; only the close button or a
        // successful submit does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.turnincrementrflow, null, false);

        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(view);
        bindViews(view);
    }

    private void submit() {
        // There are three outcomes. Input that is empty after trimming shows one message, a code
        // that fails the local check clears the field and shows another, and anything else is
        // sent. For example, "  " trims to empty and nothing is sent.
        String str = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            errorView.setText(ConfigHelper.getInstance().getConfigValue(521));
        } else if (!StartupHelper.isValid(str)) {
            codeInput.setText("");
            errorView.setText(ConfigHelper.getInstance().getConfigValue(536));
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessageText(ConfigHelper.getInstance().getConfigValue(344));
            loadingDialog.show();
            // Sends the trimmed code with the fixed second argument "1".
            ApiRequests.submitInput(str, "1", new ApiCallback() {
                @Override
                public void onFailure(int i, String response) {
                    dismissDialog(loadingDialog);
                }

                @Override
                public void onSuccess(int i, String response) {
                    dismissDialog(loadingDialog);
                    StatusBean statusBean = JsonUtils.fromJson(response, StatusBean.class);
                    // A response that does not parse, or that has any status other than 200, keeps
                    // the dialog open and shows a toast.
                    if (statusBean == null || statusBean.status != 200) {
                        ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                        return;
                    }
                    GypcActivity.launch(context, str);
                    dismiss();
                }

                @Override
                public void onError(int i, String response, String str2) {
                    dismissDialog(loadingDialog);
                    // Only error code 501 sets a message; other errors, like failures, just close
                    // the loading dialog.
                    if (i == 501) {
                        errorView.setText(ConfigHelper.getInstance().getConfigValue(946));
                    }
                }
            });
        }
    }

    /**
     * Codes that are not empty fill the field with the cursor at the end; null or empty only sets
     * the hint. The view check guards calls made before the views exist.
     */
    public void setCode(String str) {
        if (codeInput == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            codeInput.setText(str);
            codeInput.setSelection(str.length());
            return;
        }
        codeInput.setHint(ConfigHelper.getInstance().getConfigValue(596));
    }

    /**
     * Dispatches by view id. The close button hides the keyboard and dismisses, the submit button
     * runs submit, and any other id is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_aqb3) {
            if (id != R.id.rv_aKR6) {
                return;
            }
            submit();
            return;
        }
        AppUiUtils.hideKeyboard(context, codeInput);
        dismiss();
    }

    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Division happens first: 1080/4 = 270, times 3 = 810 pixels. Unlike the BaseDialog
        // subclasses, this show does not check whether the host is finishing.
        attributes.width = (DeviceInfo3.getScreenWidth(context) / 4) * 3;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }
}
