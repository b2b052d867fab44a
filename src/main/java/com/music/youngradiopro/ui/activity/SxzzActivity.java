/*
 * Lets the user type an e-mail address and submit it through ApiRequests.postWithFid, with a
 * loading dialog shown while the request runs. The text is trimmed and ignored when empty. A
 * failure leaves the screen open and shows the server message in a toast, while success sets the
 * result and closes. The title and button text are read from ConfigHelper when the screen is
 * created.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.util.ConfigHelper;

import analytics.ToastUtils;

/**
 * Adds a member to the VIP family group by e-mail; on success it closes with RESULT_OK so the
 * family list (EkifActivity) reloads.
 */
public class SxzzActivity extends BaseActivity {

    /**
     * Assigned in onCreate, so addMember relies on onCreate having run before the first tap.
     */
    EditText mailInput;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SxzzActivity.class));
    }

    /**
     * The caller receives RESULT_OK under this requestCode in onActivityResult; start above gives
     * the caller no result.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SxzzActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sxzz_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mailInput = findViewById(R.id.sxzz_mail);
        ((TextView) findViewById(R.id.sxzz_title)).setText(ConfigHelper.getInstance().getConfigValue(832));
        Button addButton = findViewById(R.id.sxzz_add);
        addButton.setText(ConfigHelper.getInstance().getConfigValue(828));
        addButton.setOnClickListener(v -> addMember());
        findViewById(R.id.sxzz_back).setOnClickListener(v -> finish());
    }

    private void addMember() {
        // Trimming makes whitespace-only input count as empty, so "  " sends no request and gives
        // no feedback.
        String mail = mailInput.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            return;
        }
        // Shown only after the empty check, so the early return never leaves a dialog open; both
        // callback branches dismiss it.
        showLoadingDialog();
        ApiRequests.postWithFid(mail, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String businessData) {
                dismissLoadingDialog();
                // setResult must come before finish, or the caller does not see RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                // The screen stays open with the typed address, so the user can correct it and tap
                // again.
                ToastUtils.showShortToast(message);
            }
        });
    }
}
