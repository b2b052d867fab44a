/*
 * Lets a user set a new password for the phone number passed in the launching intent, by entering
 * a verification code and the new password twice. onCreate reads the extras, initViews binds
 * views, texts and watchers, and a one-second Handler loop locks the send-code control during a
 * countdown. Text watchers keep the submit button's look in step with whether all three fields are
 * filled, and every click goes through one onClick switch. submitReset checks the input locally
 * and only then calls submitPasswordReset, whose callbacks update the code error views, show
 * toasts and close the screen after a successful reply; sendVerificationCode asks the server for a
 * fresh code.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class JjswActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both visibility flags start false, so both password fields begin masked; onClick flips them
     * together with the transformation method and the toggle icon.
     */
    boolean passwordVisible;
    boolean confirmVisible;
    private String extra;
    private String phone;
    /**
     * Intent key under which start() stores the phone number and onCreate and onNewIntent read it
     * back.
     */
    public static final String EXTRA_PHONE = ConfigHelper.decryptAes("", "");
    /**
     * Number of one-second ticks left before the send-code control unlocks; startCountdown
     * decrements it and sets it back to 60 once it reaches zero.
     */
    private int countdown = 60;

    private ImageView backButton;
    private TextView footerText;
    private TextView titleText;
    private TextView phoneText;
    private EditText codeInput;
    private TextView sendCodeText;
    private ImageView clearCodeButton;
    private IconImageView codeIcon;
    private TextView codeErrorText;
    private TextView submitButton;
    private TextView statusText;
    private EditText passwordInput;
    private IconImageView passwordToggle;
    private EditText confirmInput;
    private IconImageView confirmToggle;
    private TextView labelText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityStack before the layout is set.
        ActivityStack.addActivity(this);
        setContentView(R.layout.bookexclusivecolmn);
        extra = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        initViews();
        // The send-code control starts locked as soon as the screen opens, before the user has
        // pressed it.
        startCountdown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the field changes here; the phone text shown on screen was formatted once in
        // bindTexts and is not redrawn.
        phone = intent.getStringExtra(EXTRA_PHONE);
    }

    @Override
    protected void setLocalizedText() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the status line to its default text and removes the code icon image by setting
     * resource 0; called before each reset request is sent.
     */
    private void clearCodeError() {
        statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
        statusText.setTextColor(Color.parseColor(""));
        codeIcon.setImageResource(0);
        codeErrorText.setText("");
    }

    /**
     * Sets the same default status text as clearCodeError but puts drawable 226 on the code icon;
     * called when a reset reply succeeds.
     */
    private void showCodeError() {
        statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
        statusText.setTextColor(Color.parseColor(""));
        codeIcon.setMyImageDrawable(226);
        codeErrorText.setText("");
    }

    /**
     * Each of the three watchers shows its field's companion button (clear or visibility toggle)
     * only while the raw text is non-empty, then re-evaluates the submit button.
     */
    private void addInputWatchers() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearCodeButton.setVisibility(View.GONE);
                } else {
                    clearCodeButton.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    passwordToggle.setVisibility(View.GONE);
                } else {
                    passwordToggle.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
        });

        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    confirmToggle.setVisibility(View.GONE);
                } else {
                    confirmToggle.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
        });
    }

    /**
     * Uses trimmed text, so a field holding only spaces counts as empty and keeps the submit
     * button in its inactive style; the button stays clickable either way, and submitReset does
     * the real checks.
     */
    private void updateSubmitButton() {
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(code)) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.passredirectmonth));
            submitButton.setTextColor(Color.parseColor(""));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.saveesotericdmn));
            submitButton.setTextColor(Color.parseColor(""));
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_afH1);
        footerText = findViewById(R.id.iv_aht2);
        sendCodeText = findViewById(R.id.rl_aLx2);
        titleText = findViewById(R.id.ll_ahq3);
        phoneText = findViewById(R.id.iv_ahp0);
        codeInput = findViewById(R.id.ll_aaI7);
        clearCodeButton = findViewById(R.id.sp_aim9);
        codeIcon = findViewById(R.id.iv_alC9);
        codeErrorText = findViewById(R.id.btn_aJj2);

        passwordToggle = findViewById(R.id.sp_aOc0);
        passwordInput = findViewById(R.id.sa_aHE4);

        confirmToggle = findViewById(R.id.ll_aDA3);
        // Both toggles start with icon 212, the icon onClick uses for the masked state.
        passwordToggle.setMyImageDrawable(212);
        confirmToggle.setMyImageDrawable(212);

        confirmInput = findViewById(R.id.ll_aKK4);
        statusText = findViewById(R.id.btn_ahX8);
        labelText = findViewById(R.id.iv_aAf5);

        submitButton = findViewById(R.id.rl_anO7);
        // onClick tells sources apart by view id, so every view registered here needs a matching
        // case there.
        submitButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        confirmToggle.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);

        // Texts are bound before the watchers are attached, so setting hints here triggers no
        // watcher.
        bindTexts();
        addInputWatchers();
    }

    /**
     * Each call posts one tick one second later, and a tick that still has time left calls
     * startCountdown again. Starting from 60, the ticks show 59 down to 0, and the next tick
     * resets the value to 60 and unlocks the control, about 61 seconds after the first call.
     */
    private void startCountdown() {
        sendCodeText.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is finishing, so no tick touches views of a
                // closed screen.
                if (isFinishing()) return;

                if (countdown > 0) {
                    countdown--;
                    sendCodeText.setText(ConfigHelper.getInstance().getConfigValue(1057) + " " + countdown + "");
                    sendCodeText.setClickable(false);
                    sendCodeText.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
                    startCountdown();
                } else {
                    countdown = 60;
                    sendCodeText.setClickable(true);
                    sendCodeText.setText(ConfigHelper.getInstance().getConfigValue(1057));
                    sendCodeText.setTextColor(AppUiUtils.getColorById(R.color.rl_apk));
                }
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.rl_aLx2:
                // Locks the control and starts a new countdown before the code request goes out.
                startCountdown();
                sendVerificationCode();
                break;

            case R.id.sp_aim9:
                codeInput.setText("");
                break;
            case R.id.sp_aOc0:
                passwordVisible = !passwordVisible;
                // Switching the transformation method toggles between plain and masked text; the
                // next line puts the cursor back at the end of the input.
                passwordInput.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.length());
                if (passwordVisible) {
                    passwordToggle.setMyImageDrawable(86);
                } else {
                    passwordToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.ll_aDA3:
                confirmVisible = !confirmVisible;
                confirmInput.setTransformationMethod(confirmVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                confirmInput.setSelection(confirmInput.length());
                if (confirmVisible) {
                    confirmToggle.setMyImageDrawable(86);
                } else {
                    confirmToggle.setMyImageDrawable(212);
                }
                break;
            case R.id.rl_anO7:
                submitReset();
                break;
        }
    }


    private void bindTexts() {
        // Wraps the phone number in a colored font tag and inserts it into a config format string;
        // the plain setText below is replaced at once by the parsed HTML.
        String htmlText = String.format(ConfigHelper.getInstance().getConfigValue(1124), "<font color='#3CDEF4'>" + phone + "</font>");
        phoneText.setText(htmlText);

        // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            phoneText.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            phoneText.setText(Html.fromHtml(htmlText));
        }

        codeInput.setHint(ConfigHelper.getInstance().getConfigValue(860));
        statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
        statusText.setTextColor(Color.parseColor(""));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(1141));
        footerText.setText(ConfigHelper.getInstance().getConfigValue(1134));
        labelText.setText(ConfigHelper.getInstance().getConfigValue(940));
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(947));
        passwordInput.setHint(ConfigHelper.getInstance().getConfigValue(950));
        confirmInput.setHint(ConfigHelper.getInstance().getConfigValue(964));
        sendCodeText.setText(ConfigHelper.getInstance().getConfigValue(1057));

    }

    /**
     * Launches this screen with the phone number stored under EXTRA_PHONE.
     */
    public static void start(Context context, String phone) {
        context.startActivity(new Intent(context, JjswActivity.class).putExtra(EXTRA_PHONE, phone));
    }

    /**
     * Runs every check before deciding, so a missing code and a password problem are flagged
     * together. An empty phone fails the request with no message shown.
     */
    private void submitReset() {
        boolean isValid = true;

        codeIcon.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(phone)) {
            isValid = false;
        }
        String verificationCode = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(verificationCode)) {
            codeIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.bothmistakelrn));
            codeErrorText.setText(ConfigHelper.getInstance().getConfigValue(850));
            isValid = false;
        }


        String newPassword = passwordInput.getText().toString().trim();
        String confirmPassword = confirmInput.getText().toString().trim();
        // The rule check runs only when both entries match, so a mismatch shows its own message
        // and the StartupHelper check is skipped. Two empty fields count as matching and go on to
        // that check.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            statusText.setText(ConfigHelper.getInstance().getConfigValue(243));
            statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            isValid = false;
        } else {
            if (!StartupHelper.isValid(confirmPassword)) {
                statusText.setText(ConfigHelper.getInstance().getConfigValue(523));
                statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
                isValid = false;
            }
        }
        if (!isValid) {
            return;
        }
        submitPasswordReset(phone, verificationCode, newPassword);
    }

    /**
     * Shows a loading dialog and posts the phone, code and password; onSuccess and onError both
     * close the dialog.
     */
    private void submitPasswordReset(String phone, String code, String password) {
        clearCodeError();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.postThreeStringsP1(phone, code, password, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(int successCode, String responseMessage) {
                dismissDialog(loadingDialog);
                showCodeError();
                // The screen closes only when the reply parses and its status field is 200; any
                // other parsed reply just leaves the screen open with the code icon changed.
                HekbBean responseBean = JsonUtils.fromJson(responseMessage, HekbBean.class);
                if (responseBean != null && responseBean.status == 200) {

                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(965));

                    // Closing waits one second so the success toast shows over this screen first.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);

                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, String serverTime) {
                dismissDialog(loadingDialog);
                // Error 504 marks the code field with the error icon and a message and empties it
                // so a new code can be typed; 500 shows a toast, and other codes only close the
                // dialog.
                if (errorCode == 504) {
                    codeIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.bothmistakelrn));
                    codeErrorText.setText(ConfigHelper.getInstance().getConfigValue(841));
                    codeInput.setText("");
                }
                if (errorCode == 500) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }
        });
    }

    /**
     * Requests a code for the current phone with type 1; every callback closes the loading dialog
     * and shows a toast, the server message on failure or error and a fixed config text on
     * success.
     */
    public void sendVerificationCode() {
        showLoadingDialog(0);
        int type = 1;
        ApiRequests.postStringAndInt(phone, type, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, String responseMessage) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(responseMessage);
            }

            @Override
            public void onSuccess(int successCode, String responseMessage) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
            }

            @Override
            public void onError(int errorCode, String errorMessage, String serverTime) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(errorMessage);
            }
        });
    }
}
