/*
 * Screen that collects an account, a password and its confirmation, checks them locally and posts
 * them to the server together with the account passed in by launch. Text watchers on the three
 * inputs keep the submit button's look and the clear and show-password controls in step with what
 * is typed. The button stays clickable either way, so submitForm does the real checking.
 * submitReset shows a loading dialog and sends the request; on a 200 status in the parsed response
 * it shows a toast and closes the screen one second later. onCreate must read the account extra
 * before bindViews, because populateTexts writes that value into the description.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.HekbBean;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;

import analytics.JsonUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.lifecycle.ActivityStack;
import com.music.youngradiopro.ui.player.StartupHelper;

public class GypcActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the account string; launch writes it, and onCreate and onNewIntent read
     * it back into accountValue.
     */
    public static final String EXTRA_KEY = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_ALT = ConfigHelper.decryptAes("", "");

    private ImageView backButton;
    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;
    private EditText accountInput;
    private ImageView clearButton;
    private IconImageView avatarView;
    private TextView errorText;
    private IconImageView passwordToggle;
    private EditText passwordInput;
    private IconImageView confirmToggle;
    private EditText confirmInput;
    private TextView statusText;
    private TextView hintText;
    private TextView submitButton;

    /**
     * Account received through the intent. submitForm refuses to send when it is null or empty,
     * and submitReset passes it as the first request argument, ahead of the typed account.
     */
    private String accountValue;
    /**
     * Both flags start false, meaning the text is masked; onClick flips them and picks the
     * transformation and icon from the new value.
     */
    boolean passwordVisible;
    boolean confirmVisible;

    /**
     * Picks one of two backgrounds depending on whether all three inputs are non-empty after
     * trimming; it changes only the look, not whether clicks reach submitForm. For example, a
     * password of three spaces counts as empty here, yet its watcher already shows the toggle,
     * because the watchers test the untrimmed text.
     */
    private void updateSubmitButton() {
        String password = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm) || TextUtils.isEmpty(account)) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.saveesotericdmn));
            submitButton.setTextColor(Color.parseColor(""));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.passredirectmonth));
            submitButton.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * Run before a request is sent, so the messages and error icon from an earlier failed
     * validation do not stay on screen while the server answers.
     */
    private void clearAvatarState() {
        statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
        statusText.setTextColor(Color.parseColor(""));
        avatarView.setImageResource(0);
        errorText.setText("");
    }

    /**
     * Same reset as clearAvatarState except that the avatar gets icon 226 instead of being
     * emptied; it runs whenever the server answers successfully, whatever status the body holds.
     */
    private void resetAvatarState() {
        statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
        statusText.setTextColor(Color.parseColor(""));
        avatarView.setMyImageDrawable(226);
        errorText.setText("");
    }

    /**
     * Each watcher reacts only in afterTextChanged. It shows its companion control (clear button,
     * password toggle or confirm toggle) while its field holds any characters, then re-evaluates
     * the submit button style across all three fields.
     */
    private void addTextWatchers() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    passwordToggle.setVisibility(View.GONE);
                } else {
                    passwordToggle.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
        });
        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    confirmToggle.setVisibility(View.GONE);
                } else {
                    confirmToggle.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
        });
    }

    /**
     * Must run after setContentView. Both toggles start on icon 212, the same icon onClick uses
     * for the masked state, which matches passwordVisible and confirmVisible starting false.
     * populateTexts runs before the watchers are attached and sets only hints on the inputs, so no
     * watcher fires during setup.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        titleText = (TextView) findViewById(R.id.iv_aht2);
        subtitleText = (TextView) findViewById(R.id.ll_ahq3);
        descriptionText = (TextView) findViewById(R.id.iv_ahp0);
        accountInput = (EditText) findViewById(R.id.ll_aaI7);
        clearButton = (ImageView) findViewById(R.id.sp_aim9);
        avatarView = (IconImageView) findViewById(R.id.iv_alC9);
        errorText = (TextView) findViewById(R.id.btn_aJj2);
        passwordToggle = (IconImageView) findViewById(R.id.sp_aOc0);
        passwordToggle.setMyImageDrawable(212);
        passwordInput = (EditText) findViewById(R.id.sa_aHE4);
        confirmToggle = (IconImageView) findViewById(R.id.ll_aDA3);
        confirmToggle.setMyImageDrawable(212);
        confirmInput = (EditText) findViewById(R.id.ll_aKK4);
        statusText = (TextView) findViewById(R.id.btn_ahX8);
        hintText = (TextView) findViewById(R.id.iv_aAf5);
        submitButton = (TextView) findViewById(R.id.rl_anO7);

        // Every clickable view here shares onClick, which tells them apart by view id.
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        confirmToggle.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        populateTexts();
        addTextWatchers();
    }

    /**
     * Runs every check before deciding, so several messages can appear at once. An empty typed
     * account sets the error icon and text, and a mismatch sets the status text; the confirmation
     * goes to StartupHelper.isValid only when both passwords match. Example: with the account
     * filled, password abc and confirm abd, only the mismatch message appears and no request is
     * sent. Because the two strings are equal when isValid is reached, checking confirm also
     * covers password.
     */
    private void submitForm() {
        // Made visible before the checks so the error icon set below can be seen.
        avatarView.setVisibility(View.VISIBLE);
        // Starts false when no account arrived through the intent, which blocks sending even if
        // every field passes.
        boolean isValid = !TextUtils.isEmpty(accountValue);
        final String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            avatarView.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.bothmistakelrn));
            errorText.setText(ConfigHelper.getInstance().getConfigValue(850));
            isValid = false;
        }
        String password = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        if (!TextUtils.equals(password, confirm)) {
            statusText.setText(ConfigHelper.getInstance().getConfigValue(243));
            statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            isValid = false;
        } else {
            if (!StartupHelper.isValid(confirm)) {
                statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
                statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
                isValid = false;
            }
        }
        if (!isValid) {
            return;
        }
        submitReset(accountValue, account, password);
    }

    /**
     * Formats config text 835 with the account wrapped in a font color tag, then parses the result
     * as HTML so the account shows in that color. API 24 and later use the Html.fromHtml form that
     * takes a flag; older versions only have the one-argument form. All other labels and hints
     * come from ConfigHelper by number.
     */
    private void populateTexts() {
        String content = String.format(ConfigHelper.getInstance().getConfigValue(835), "<font color='#3CDEF4'>" + accountValue + "</font>");
        descriptionText.setText(content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionText.setText(Html.fromHtml(content));
        }
        accountInput.setHint(ConfigHelper.getInstance().getConfigValue(860));
        statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
        statusText.setTextColor(Color.parseColor(""));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(840));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(940));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(940));
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(947));
        passwordInput.setHint(ConfigHelper.getInstance().getConfigValue(950));
        confirmInput.setHint(ConfigHelper.getInstance().getConfigValue(964));

    }

    /**
     * Entry point for other screens. The given account becomes accountValue when the activity is
     * created, or when an existing instance receives the intent through onNewIntent.
     */
    public static void launch(Context context, String account) {
        context.startActivity(new Intent(context, GypcActivity.class).putExtra(EXTRA_KEY, account));
    }

    /**
     * The dialog is dismissed in both onSuccess and onFailure, so it closes on every callback
     * path. Only a parsed body with status 200 closes the screen; any other status, or a body that
     * cannot be parsed, leaves the form as it is after resetAvatarState.
     */
    private void submitReset(String originAccount, String account, String password) {
        clearAvatarState();
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.postThreeStringsO1(originAccount, account, password, new ApiCallback() {
            @Override
            public void onStart(int tag, String url) {
            }

            @Override
            public void onSuccess(int tag, String responseBody) {
                dismissDialog(loadingDialog);
                resetAvatarState();
                HekbBean bean = JsonUtils.fromJson(responseBody, HekbBean.class);
                if (bean != null && bean.status == 200) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(965));
                    // The screen stays up for 1000 ms after the toast is shown, then finishes on
                    // the UI thread.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(int tag, String msg, String responseBody) {
                dismissDialog(loadingDialog);
                // A 504 tag marks the typed account as wrong: the error icon and message are shown
                // and the account field is emptied. Through its watcher, emptying the field also
                // hides the clear button and restyles the submit button. A 500 tag gets a toast
                // instead, and other tags only close the dialog.
                if (tag == 504) {
                    avatarView.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.bothmistakelrn));
                    errorText.setText(ConfigHelper.getInstance().getConfigValue(841));
                    accountInput.setText("");
                }
                if (tag == 500) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each toggle flips its flag and swaps between the plain and password transformations. It
        // then moves the cursor back to the end of the text and shows icon 86 when the text is
        // visible or 212 when it is masked.
        switch (view.getId()) {
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.ll_aDA3:
                confirmVisible = !confirmVisible;
                confirmInput.setTransformationMethod(confirmVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                confirmInput.setSelection(confirmInput.length());
                if (confirmVisible) {
                    confirmToggle.setMyImageDrawable(86);
                } else {
                    confirmToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.rl_anO7:
                submitForm();
                break;
            case R.id.sp_aOc0:
                passwordVisible = !passwordVisible;
                passwordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.length());
                if (passwordVisible) {
                    passwordToggle.setMyImageDrawable(86);
                } else {
                    passwordToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.sp_aim9:
                // Clearing the field fires the account watcher, which hides this button again.
                accountInput.setText("");
                break;
        }
    }

    @Override
    protected void setLocalizedText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.sortnavigatesymbol);
        // Read before bindViews, because populateTexts formats this value into the description.
        accountValue = getIntent().getStringExtra(EXTRA_KEY);
        bindViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored account changes here. The description built by populateTexts is not
        // redrawn, but the next submit sends the new value.
        accountValue = intent.getStringExtra(EXTRA_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
