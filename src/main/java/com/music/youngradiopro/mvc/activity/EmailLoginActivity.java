/*
 * Lets a user sign in with email and password. onCreate reads the source tag and an optional
 * prefilled email from the launching intent, and initView wires the fields, listeners and
 * localized labels. The login button runs setLogin, which checks both fields locally and calls
 * toLogin only when they pass. A login response with data is handed to getUserInfo, which saves
 * the user and broadcasts the login. Failures are turned into inline error icons, a dialog or a
 * toast depending on the result code. msource is passed to every analytics call here, and
 * emailAccountStr is shared between the intent extras, the forgot-password dialog and the
 * unregistered-email dialog.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.core.ads.EmailValidator;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import app.lifecycle.ActivityStack;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import analytics.JsonUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.bean.LoginResponse;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.mvc.model.UserInfoResponse;
import com.music.youngradiopro.ui.dialogs.OpenActivityDialog;
import com.music.youngradiopro.ui.dialogs.ForgotPasswordDialog;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StatisticsUtil;

public class EmailLoginActivity extends BaseInitialActivity implements View.OnClickListener {
    /**
     * Intent extra key for an email to prefill in the account field; it is read in both onCreate
     * and onNewIntent.
     */
    public static final String EMAIL_ACCOUNT = "EMAIL_ACCOUNT";
    private ImageView iv_back;
    private EditText et_account;
    private ImageView iv_account_inputState;
    private TextView tv_account_inputErrorState;
    private CheckBox cb_eyeshow;
    private EditText et_password;
    private ImageView iv_password_clear;
    private ImageView iv_account_clear;
    private ImageView iv_password_inputState;
    private TextView tv_password_inputErrorState;
    private TextView tv_forgetPassword;
    private TextView tv_login;
    private TextView tv_prompt;

    /**
     * Analytics source tag from the "source" extra; it is null when the caller omits it and is
     * passed on as it is.
     */
    private String msource;
    /**
     * Holds the email last taken from the intent or from the account field; the forgot-password
     * dialog and the unregistered-email dialog read it.
     */
    private String emailAccountStr;//邮箱注册/忘记密码的

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i17inviolate_number);
        msource = getIntent().getStringExtra("source");
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so each return to this page is
        // reported again.
        StatisticsUtil.trackPageResume(msource, "2");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the email is refreshed for a reused instance, and msource keeps its first value;
        // setRecoverData leaves the field unchanged when the new extra is missing or empty.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.dEEr);
        et_account = (EditText) findViewById(R.id.dned);
        iv_account_inputState = (ImageView) findViewById(R.id.deHw);
        tv_account_inputErrorState = (TextView) findViewById(R.id.djKt);
        cb_eyeshow = (CheckBox) findViewById(R.id.dMhh);
        et_password = (EditText) findViewById(R.id.dJRr);
        iv_password_clear = (ImageView) findViewById(R.id.dgKB);
        iv_account_clear = (ImageView) findViewById(R.id.dHEw);
        iv_password_inputState = (ImageView) findViewById(R.id.djqT);
        tv_password_inputErrorState = (TextView) findViewById(R.id.dijR);
        tv_forgetPassword = (TextView) findViewById(R.id.dhdc);
        tv_login = (TextView) findViewById(R.id.dgdr);
        tv_prompt = (TextView) findViewById(R.id.dDzV);

        // All six clickable views share the single onClick below, which dispatches on view id.
        iv_back.setOnClickListener(this);
        cb_eyeshow.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_password_clear.setOnClickListener(this);
        iv_account_clear.setOnClickListener(this);

        // These labels are set here from LanguageManager by numeric key and replace whatever text
        // the layout holds.
        tv_login.setText(LanguageManager.getInstance().getString(421));
        tv_forgetPassword.setText(LanguageManager.getInstance().getString(438));
        ((TextView) findViewById(R.id.dNCj)).setText(LanguageManager.getInstance().getString(676));
        ((TextView) findViewById(R.id.dDZu)).setText(LanguageManager.getInstance().getString(596));
        ((TextView) findViewById(R.id.dgUC)).setText(LanguageManager.getInstance().getString(433));

        // initUi must run before setRecoverData so the account watcher already exists when the
        // field is prefilled and can show the clear button.
        initUi();
        setRecoverData();
        setShowPromptUI();
    }

    /**
     * Attaches watchers that show each field's clear button only while that field holds text and
     * hide it again once the field is emptied.
     */
    private void initUi() {
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_password_clear.setVisibility(View.GONE);
                } else {
                    iv_password_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_account_clear.setVisibility(View.GONE);
                } else {
                    iv_account_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the prompt as the key-325 text plus a space, then appends the key-324 text as a
     * clickable span that logs event 5 and opens PhoneNumberActivity with the same source.
     */
    private void setShowPromptUI() {
        String firstPart = LanguageManager.getInstance().getString(325);
        String secondPart = LanguageManager.getInstance().getString(324);
        tv_prompt.setText(firstPart + " ");

        SpannableString spannableString = new SpannableString(secondPart);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                StatisticsUtil.trackEvent(msource, 5,"2", "", "");
                PhoneNumberActivity.launch(context, msource);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Only the color is replaced; super.updateDrawState keeps the default link
                // styling, such as the underline.
                int color = App.getApp().getResources().getColor(R.color.aEv);
                ds.setColor(color);
            }
        };

        // The span covers the whole second part, so a tap anywhere on it fires the click.
        spannableString.setSpan(clickableSpan1, 0, secondPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_prompt.append(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dEEr:
                finish();
                break;
            case R.id.dMhh:
                // Checked shows the password as plain text and unchecked masks it; the cursor is
                // then moved to the end so typing continues after the last character.
                et_password.setTransformationMethod(cb_eyeshow.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_password.setSelection(et_password.length());
                break;
            case R.id.dgKB:
                et_password.setText("");
                break;
            case R.id.dHEw:
                et_account.setText("");
                break;
            case R.id.dhdc://forget password
                StatisticsUtil.trackEvent(msource, 3,"2", "", "");
                // Takes whatever is typed, even if it is empty or invalid, so the dialog opens
                // prefilled with it.
                emailAccountStr = et_account.getText().toString().trim();
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(context);
                forgotPasswordDialog.setEmail(emailAccountStr);
                forgotPasswordDialog.show();
                break;
            case R.id.dgdr:
                setLogin();
                break;

        }
    }

    /**
     * Shows the state icons for both fields. Each failing check sets the error icon and message
     * and logs event 2 with a reason. Both fields are checked before returning, so an empty email
     * and an empty password show both errors at once. Values are trimmed, so a password of only
     * spaces counts as empty. A field that passes keeps its earlier icon and message until
     * correctUiState runs after a successful login.
     */
    private void setLogin() {
        iv_account_inputState.setVisibility(View.VISIBLE);
        iv_password_inputState.setVisibility(View.VISIBLE);
        boolean canNext = true;
        emailAccountStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(emailAccountStr)) {//邮箱必填
            canNext = false;
            iv_account_inputState.setImageResource(R.drawable.v13setup_number);
            tv_account_inputErrorState.setText(LanguageManager.getInstance().getString(521));
            StatisticsUtil.trackEvent(msource, 2,"2", "2", "Enter an email address.");
        } else if (!EmailValidator.isValid(emailAccountStr)) {
            canNext = false;
            iv_account_inputState.setImageResource(R.drawable.v13setup_number);
            tv_account_inputErrorState.setText(LanguageManager.getInstance().getString(536));
            StatisticsUtil.trackEvent(msource, 2,"2", "2", "Invalid email.");
        }
        String passwordStr = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {//密码必填
            canNext = false;
            iv_password_inputState.setImageResource(R.drawable.v13setup_number);
            tv_password_inputErrorState.setText(LanguageManager.getInstance().getString(524));
            StatisticsUtil.trackEvent(msource, 2,"2", "2", "Enter a password.");
        }
        if (!canNext) {
            return;
        }
        toLogin(emailAccountStr, passwordStr);
    }

    /**
     * Puts emailAccountStr in the account field with the cursor at its end; a null or empty value
     * leaves the field as it is.
     */
    private void setRecoverData() {
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }
    }

    /**
     * Gives both fields the success icon and clears both error texts; it is called once the login
     * request succeeds.
     */
    private void correctUiState() {
        iv_account_inputState.setVisibility(View.VISIBLE);
        iv_account_inputState.setImageResource(R.drawable.v10disobeyed_hauled);
        tv_account_inputErrorState.setText("");

        iv_password_inputState.setVisibility(View.VISIBLE);
        iv_password_inputState.setImageResource(R.drawable.v10disobeyed_hauled);
        tv_password_inputErrorState.setText("");
    }

    /**
     * 登录业务
     * 保存用户信息
     */
    private void toLogin(String account, String pwd) {
        // Shows a loading dialog and sends the login with type 2, the trimmed account and
        // password, and the fixed arguments 0 and ""; each callback first dismisses this same
        // dialog.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        RadioApi.login(2, account, pwd, 0, "", new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                StatisticsUtil.trackEvent(msource, 2,"2", "1", "success");
                dismissProgressDialog(loadingDialog);
                correctUiState();
                LoginResponse loginResponse = JsonUtils.parse(msg, LoginResponse.class);
                // Only a response with data moves on; setLoggedIn(false) is called before the
                // profile request, and the user is saved only in getUserInfo.
                if (loginResponse.data != null) {
                    UserManager.setLoggedIn(false);
                    getUserInfo(loginResponse);
                } else {
                    ToastUtil.show("data is null");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                // Code 502 puts the error icon on the account field with empty text and hides the
                // password icon. It then opens a dialog with the email that setLogin stored in
                // emailAccountStr.
                if (code == 502) {
                    StatisticsUtil.trackEvent(msource, 2,"2", "2", "Email has not been registered!");
                    iv_password_inputState.setVisibility(View.GONE);
                    iv_account_inputState.setVisibility(View.VISIBLE);
                    iv_account_inputState.setImageResource(R.drawable.v13setup_number);
                    tv_account_inputErrorState.setText("");
                    OpenActivityDialog openActivityDialog = new OpenActivityDialog(context, msource);
                    openActivityDialog.setExtraText(emailAccountStr);
                    openActivityDialog.show();
                } else if (code == 503) {//邮箱或密码错误
                    StatisticsUtil.trackEvent(msource, 2,"2", "2", "email or password incorrect.");
                    // Code 503 puts the error icon and the key-684 message on the password field
                    // and hides the account icon.
                    iv_account_inputState.setVisibility(View.GONE);
                    iv_password_inputState.setVisibility(View.VISIBLE);
                    iv_password_inputState.setImageResource(R.drawable.v13setup_number);
                    tv_password_inputErrorState.setText(LanguageManager.getInstance().getString(684));
                } else if (code == -2) {//网络错误
                    StatisticsUtil.trackEvent(msource, 2,"2", "2", "Network error");
                    ToastUtil.show(LanguageManager.getInstance().getString(334));
                } else {
                    StatisticsUtil.trackEvent(msource, 2,"2", "2", msg);
                }
            }
        });
    }

    /**
     * Second step of login: fetches the profile for the uid in the login response. On success it
     * tags the profile with logtype "2", saves it together with the login response, calls
     * ActivityStack.finishMainActivities, sends "User_Login_Success" as a local broadcast and
     * rechecks the subscription.
     */
    private void getUserInfo(LoginResponse loginResponse) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        String uid = loginResponse.data.uid;
        String plid = loginResponse.data.fav_plid;
        RadioApi.getUserInfo(uid, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                UserInfo userInfo = JsonUtils.parse(msg, UserInfoResponse.class).data;
                if (userInfo != null) {
                    userInfo.logtype = "2";
                    UserManager.saveUserInfo(loginResponse, userInfo);
                    ActivityStack.finishMainActivities();
                    LocalBroadcastHelper.send("User_Login_Success");
                    SubscriptionManager.getInstance().checkSubscription(null);
                } else {
                    ToastUtil.show("data is null");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                // Only code -2 shows a toast; any other failure just closes the loading dialog and
                // leaves the user on this screen.
                if (code == -2) {
                    ToastUtil.show(LanguageManager.getInstance().getString(334));
                }
            }
        });
    }
}
