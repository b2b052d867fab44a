/*
 * Collects free-text feedback and sends it. launch opens this screen for a result. onCreate binds
 * the views and then fills the labels from config values. Typing switches the submit button
 * between its enabled and disabled styles. Submitting posts the text with the user's email,
 * returns RESULT_OK and finishes without waiting for the server's reply.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.ConfigHelper;

public class FeedbackActivity extends BaseActivity {

    /**
     * Request code that launch passes to startActivityForResult, so the calling activity can tell
     * this screen's result apart from others.
     */
    public static int REQUEST_CODE = 151;
    private EditText inputField;
    private TextView submitButton;

    private TextView titleLabel;
    private TextView subtitleLabel;
    private ImageView backButton;
    private TextView cancelButton;

    /**
     * One listener serves the back, cancel and submit views. The first two finish without setting
     * a result, so the caller gets the default RESULT_CANCELED.
     */
    private final View.OnClickListener clickListener = v -> {
        final int id = v.getId();
        if (id == R.id.fl_aNc3 || id == R.id.iv_aFU6) {
            FeedbackActivity.this.finish();
        } else if (id == R.id.ll_aft9) {
            submitFeedback();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.bootdiscardcrry;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initLabels, because initLabels writes to the label fields that
        // initViews assigns.
        initViews();
        initLabels();
    }

    private void submitFeedback() {
        // Disabling the button first keeps a second tap from sending the same text again before
        // finish takes effect.
        submitButton.setEnabled(false);
        // Request type 18 carries the typed text and the current user's email, with the other
        // arguments empty or zero. Both callbacks are empty, so the outcome is never reported.
        ApiRequests.postWithPurchaseToken(18, "", 0, "", inputField.getText().toString(), SyncHelper.getUserInfo().email, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
            }
            @Override
            public void onSuccess(int code, String msg) {
            }
        });

        // RESULT_OK is set as soon as the request is issued. It means the feedback was submitted,
        // not that the server accepted it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initViews() {
        inputField = findViewById(R.id.iv_apn9);
        submitButton = findViewById(R.id.ll_aft9);

        titleLabel = findViewById(R.id.iv_aht2);
        subtitleLabel = findViewById(R.id.iv_ahU4);
        backButton = findViewById(R.id.fl_aNc3);
        cancelButton = findViewById(R.id.iv_aFU6);

        backButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        // The button starts disabled because the field is empty. The watcher below enables it once
        // any character is typed.
        submitButton.setEnabled(false);

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables submit, even a single space. Clearing the field back
                // to empty disables it and restores the inactive background and text colour.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.evenfactoryrgrd);
                    submitButton.setTextColor(getResources().getColor(R.color.btn_abN));
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.markuselessqt);
                    submitButton.setTextColor(getResources().getColor(R.color.sa_aAS));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus is taken at once, while the soft keyboard request is posted to run 500 ms later on
        // this UI thread's Handler.
        inputField.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //显示软键盘
                imm.showSoftInput(inputField, 0);

            }
        }, 500);
    }

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        // The type argument travels as an intent extra, and nothing in this class reads it back.
        intent.putExtra(ConfigHelper.decryptAes("", ""), type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Title, subtitle and submit text come from config entries looked up by number, not from
     * string resources.
     */
    protected void initLabels() {
        titleLabel.setText(ConfigHelper.getInstance().getConfigValue(891));
        subtitleLabel.setText(ConfigHelper.getInstance().getConfigValue(893));
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(774));
    }
}
