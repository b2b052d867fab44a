/*
 * Runs the sign-in screen: two tabbed credential forms, Google and Facebook sign-in, a
 * country-code picker and a sign-up path that requests a code before handing over to JuikActivity.
 * onCreate reads the intent extras first, then bindViews wires views, text watchers and links,
 * initFacebook and loadCountryData prepare third-party and country data, and the loginMode extra
 * picks the starting tab. Each successful login route, whether phone, email, Google or Facebook,
 * ends in completeLogin, which fetches the profile, stores it through SyncHelper and posts
 * LOGIN_SUCCESS. The selected flags on tabPhone and tabEmail are shared by button styling, the
 * login button's dispatch and the validators, so they must change together with switchLoginTab.
 * Two CountDownTimers lock the login and sign-up buttons for 6 s and 60 s and are cancelled in
 * onDestroy.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CountryCodeBean;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.model.UserInfoResultBean;
import com.music.youngradiopro.ui.adapter.SeekConfigAdapter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.OpenActivityDialog;
import com.music.youngradiopro.ui.dialogs.PromotionDialog;
import com.music.youngradiopro.ui.dialogs.ReferralCodeDialog;
import com.music.youngradiopro.ui.popwindow.PopupWindowHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FacebookLoginHelper;
import com.music.youngradiopro.util.GoogleSignInHelper;
import com.music.youngradiopro.util.PrefsHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import analytics.JsonUtils;
import analytics.ToastUtils;
import app.lifecycle.ActivityStack;
import com.music.youngradiopro.ui.player.StartupHelper;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Hint line above the form; bindViews hides it for loginType 1 to 3 and shows it again with a
     * config text when sourceId is "8" or "9".
     */
    private TextView tvHint;
    private ImageView btnBack;
    /**
     * Account field of the phone panel; submitPhoneLogin validates it and the send-code click
     * copies it into phoneNumber before opening ReferralCodeDialog.
     */
    private EditText etPhone;
    private TextView tvPhoneError;
    private IconImageView btnTogglePassword;
    private EditText etPassword;
    private TextView tvPasswordError;
    private TextView tvSendCode;
    private TextView tvHelp;
    private TextView btnLogin;
    
    private LinearLayout layoutGoogle;
    private LinearLayout layoutFacebook;
    
    private LinearLayout tabPhone;
    private LinearLayout tabEmail;
    private View panelPhone;
    private View panelEmail;
    private TextView tvTabPhone;
    private TextView tvTabEmail;
    private View indicatorPhone;
    private View indicatorEmail;
    
    /**
     * Shows the chosen country as "cnName areaCode" and keeps the bare area code in its tag, which
     * submitEmailLogin and onSignUpClicked prefix to the typed account.
     */
    private TextView tvCountryCode;
    /**
     * Account field of the second panel; it feeds submitEmailLogin, onSignUpClicked,
     * updateLoginButtonState and updateSignUpButton.
     */
    private EditText etPhoneInput;
    private TextView tvPhoneInputError;
    private EditText etPasswordInput;
    private TextView tvPasswordInputError;
    private TextView tvTerms;
    
    private TextView tvTitle;
    private LinearLayout layoutRoot;
    private LinearLayout layoutFooter;
    private IconImageView imgHeader;
    private IconImageView btnToggleInputPassword;
    private IconImageView closeButton;
    /**
     * Sign-up button; its label and enabled state belong to sendCodeCountDown while that timer
     * runs.
     */
    private TextView signUpButton;
    private TextView termsText;
    private TextView privacyText;
    
    /**
     * "1" opens the phone panel and "2" the other panel, both in onCreate and in
     * restoreInputFields; any other value leaves the layout default from bindViews.
     */
    private String loginMode;
    /**
     * Passed into nearly every EventReporter call; "8", "9" and "28" also change the hint and
     * title in bindViews.
     */
    private String sourceId;
    /**
     * Prefill value from the intent, later overwritten by submitPhoneLogin and by the send-code
     * click, so OpenActivityDialog after a failed phone login receives the last submitted number.
     */
    private String phoneNumber;
    private String savedPassword;
    /**
     * 1, 2 and 3 show the title and hide the back button; 3 also ties the close button and back
     * key to the FAV_OPEN_SIGN preference and adds a second success event in completeLogin.
     */
    private int loginType;
    
    /**
     * Intent extra key for the account text to prefill, read in onCreate and onNewIntent.
     */
    public static final String EXTRA_FIRST_TEXT = ConfigHelper.decryptAes("", "");

    /**
     * Intent extra key for the password text to prefill, read alongside EXTRA_FIRST_TEXT.
     */
    public static final String EXTRA_SECOND_TEXT = ConfigHelper.decryptAes("", "");


    
    /**
     * Country list cached after the first successful fetch; each row is a list of strings read by
     * index, with 1, 2 and 3 used as code, name and area code.
     */
    private CountryCodeBean countryData;
    /**
     * Request code that onActivityResult compares against to tell the Google sign-in result apart
     * from other results.
     */
    private int googleRequestCode = 101;
    private GoogleSignInHelper googleHelper;
    private FacebookLoginHelper facebookHelper;
    /**
     * Created in initFacebook and fed every activity result, so initFacebook must run before any
     * result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Current visibility of the phone panel's password; toggled by its eye icon and starting
     * hidden.
     */
    boolean passwordVisible;
    boolean passwordInputVisible;

    /**
     * Search results for the country popup; reused across popups and cleared when each popup opens
     * and on each keystroke.
     */
    private List<List<String>> filteredCountries = new ArrayList<>();
    /**
     * Locks the login button for 6 s after a successful phone login, ticking each second.
     */
    CountDownTimer loginCountDown = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long l) {
            String buttonText = ConfigHelper.getInstance().getConfigValue(856);
            btnLogin.setEnabled(false);
            // Integer division rounds down: with 4500 ms left the label ends in "(4)".
            btnLogin.setText( buttonText + "(" +  l / 1000 + ")");
        }

        @Override
        public void onFinish() {
            btnLogin.setEnabled(true);
            btnLogin.setText(ConfigHelper.getInstance().getConfigValue(421));
        }
    };
    /**
     * Locks the sign-up button for 60 s, started in requestSignUpCode before the request is sent.
     */
    CountDownTimer sendCodeCountDown = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long l) {
            String buttonText = ConfigHelper.getInstance().getConfigValue(856);
            signUpButton.setEnabled(false);
            signUpButton.setText( buttonText + "(" +  l / 1000 + ")");
        }

        @Override
        public void onFinish() {
            signUpButton.setEnabled(true);
            // Restores the idle label; the same text is also the countdown prefix in onTick.
            resetSendCodeButtonText();
        }
    };

    /**
     * Only restyles the login button; it stays clickable when a field is empty because validation
     * happens in the submit methods. The selected tab decides which pair of fields is checked, and
     * trimmed whitespace counts as empty.
     */
    private void updateLoginButtonState() {
        String pwdText = "";
        String phoneText = "";
        if(tabPhone.isSelected()) {
            pwdText = etPassword.getText().toString().trim();
            phoneText = etPhone.getText().toString().trim();
        } else {
            pwdText = etPasswordInput.getText().toString().trim();
            phoneText = etPhoneInput.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(pwdText) && !TextUtils.isEmpty(phoneText)) {
            btnLogin.setBackground(getResources().getDrawable(R.drawable.cropruntimeshft));
            btnLogin.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
        } else {
            btnLogin.setBackground(getResources().getDrawable(R.drawable.pathotherwisespc));
            btnLogin.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
        }
    }

    /**
     * Called before each submit and after a successful login response, so stale messages from the
     * previous attempt disappear.
     */
    private void clearErrorViews() {
        tvPhoneError.setText("");
        tvPhoneInputError.setText("");
        // the password lines go back to the password rule hint
        tvPasswordError.setText(ConfigHelper.getInstance().getConfigValue(523));
        tvPasswordError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aAS));
        tvPasswordInputError.setText(ConfigHelper.getInstance().getConfigValue(523));
        tvPasswordInputError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aAS));
    }

    /**
     * Opens the country picker, fetching the list first when nothing is cached; a failed fetch
     * shows the server message as a toast and opens no popup.
     */
    private void showCountryCodes() {
        if (countryData == null || countryData.data == null || countryData.data.size() <= 0) {
            ApiRequests.requestCountryCodes(new ApiCallback2(){
                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShortToast(msg);
                }
    
                @Override
                public void onSuccess(int code, String responseData) {
                    // Caches the parsed list so the next open skips the request.
                    countryData = JsonUtils.fromJson(responseData, CountryCodeBean.class);
                    showCountryPopup(countryData);
                }
            });
        } else {
            showCountryPopup(countryData);
        }
    }
   
    /**
     * Background fetch started in onCreate that caches the list and preselects the country
     * matching the device locale; failures are ignored, leaving the label as laid out.
     */
    private void loadCountryData() {
        ApiRequests.requestCountryCodes(new ApiCallback2(){
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String responseData) {
                countryData = JsonUtils.fromJson(responseData, CountryCodeBean.class);
                String country = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
                if (countryData != null && countryData.data != null && countryData.data.size() > 0) {
                    for (List<String> subList : countryData.data) {
                        // Compares the locale country with column 2 case-insensitively; if several
                        // rows match, the last one wins because the loop does not stop.
                        if(subList.get(2).toLowerCase().equals(country.toLowerCase())) {
                            tvCountryCode.setText("" + subList.get(2) + " " + subList.get(3));
                            // The tag, not the label text, is what gets prefixed to the account at
                            // submit time.
                            tvCountryCode.setTag(subList.get(3));
                        }
                    }
                }

            }
        });
    }

    /**
     * Shared last step of every login: fetches the profile for the returned uid while a loading
     * dialog shows, then stores token and profile together. msync "0" uploads playback progress,
     * "1" pulls cloud data, and any other value starts neither.
     */
    private void completeLogin(TokenInfoBean loginData, String loginSource) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String uid = loginData.data.uid;
        String fav_plid = loginData.data.fav_plid;
        ApiRequests.requestUserInfo(uid, new ApiCallback2(){
            @Override
            public void onFailure(int code, String msg) {
                dismissDialog(loadingDialog);
                // -2 gets a config message as a toast; other failure codes only close the dialog.
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String responseData) {
                dismissDialog(loadingDialog);
                UserInfoBean userInfo = JsonUtils.fromJson(responseData, UserInfoResultBean.class).data;
                if (userInfo != null) {
                    // Records the route before saving: "1" from the third-party logins, "2" from
                    // phone and email.
                    userInfo.logtype = loginSource;
                    SyncHelper.saveUserInfo(loginData, userInfo);
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        SyncHelper.uploadPlaybackProgress();
                    } else if(TextUtils.equals(userInfo.msync, "1")) {
                        SyncHelper.syncCloudData();
                    }
                    // Finishes the main activities, then tells listeners through LOGIN_SUCCESS;
                    // loginType 3 also receives LOGIN_SUCCESS_TYPE3.
                    ActivityStack.finishMainActivities();
                    EventDispatcher.getInstance().post(EventCodes.LOGIN_SUCCESS);
                    if(loginType == 3) {
                        EventDispatcher.getInstance().post(EventCodes.LOGIN_SUCCESS_TYPE3);
                    }
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }
        });
    }

    /**
     * Builds the Facebook callback manager and helper and routes their outcomes: every branch
     * reports an event and closes the loading dialog opened by the button click, and only profile
     * success continues to loginWithFacebook.
     */
    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        facebookHelper = new FacebookLoginHelper(this, callbackManager);
        facebookHelper.setListener(new FacebookLoginHelper.LoginListener() {
            @Override
            public void onLoginError(FacebookException error) {
                EventReporter.reportTripleEvent("2", "2", error.getMessage());
                dismissLoadingDialog();
                ToastUtils.showShortToast(error.getMessage());
            }

            @Override
            public void onInfoError(JSONObject object, GraphResponse response) {
                EventReporter.reportTripleEvent("2", "2", response.toString());
                dismissLoadingDialog();
                ToastUtils.showShortToast(response.toString());
            }

            @Override
            public void onInfoSuccess(JSONObject object, GraphResponse response) {
                EventReporter.reportTripleEvent("2", "1", "");
                dismissLoadingDialog();
                // Reads id, name and icon fields from the profile JSON; optString yields an empty
                // string for a missing key instead of throwing.
                String accountId = object.optString(ConfigHelper.decryptAes("", ""));
                String accountName = object.optString(ConfigHelper.decryptAes("", ""));
                String accountIcon = object.optString(ConfigHelper.decryptAes("", ""));
                // The token sent to the server is the account id wrapped between two config
                // strings.
                String token = ConfigHelper.decryptAes("", "")
                     + accountId +
                        ConfigHelper.decryptAes("", "")
                ;
                // 调用登录接口
                loginWithFacebook(accountId, accountName, token, accountIcon);
            }
        });
    }

    /**
     * Keeps button styling in step with typing and hides the footer while the keyboard is up. The
     * phone panel fields restyle only the login button; the second panel's fields also restyle the
     * sign-up button.
     */
    private void setupTextWatchers() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        etPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
                updateSignUpButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        etPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
                updateSignUpButton();
            }
        });

        // Runs on every layout pass of the root, which includes keyboard show and hide.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    layoutRoot.getWindowVisibleDisplayFrame(r);
                    int screenHeight = layoutRoot.getRootView().getHeight();
                    // The part of the root below the visible frame is the keyboard: a 2000 px root
                    // with a visible bottom of 1200 gives 800, which hides the footer.
                    int keypadHeight = screenHeight - r.bottom;
                    // keypadHeight > 200 means keyboard is opened / keypadHeight <= 200 means keyboard is closed
                    if (keypadHeight > 200) {
                        layoutFooter.setVisibility(View.GONE);
                    } else {
                        layoutFooter.setVisibility(View.VISIBLE);
                    }
                }
            });    
    }

    /**
     * Looks up every view, applies config texts, registers this activity as the click listener and
     * sets the phone tab as selected. It reads loginType, sourceId, loginMode, phoneNumber and
     * savedPassword, so onCreate must fill those from the intent first.
     */
    private void bindViews() {
        imgHeader = findViewById(R.id.ll_aiS7);
        layoutFacebook = findViewById(R.id.btn_aOU6);
        tvHint = findViewById(R.id.ll_apu3);
        tvTitle = findViewById(R.id.rl_afU2);
        layoutRoot = findViewById(R.id.iv_aaN9);
        layoutFooter = findViewById(R.id.iv_ang3);
        btnBack = findViewById(R.id.iv_afH1);
        etPhone = findViewById(R.id.btn_ahk9);
        tvPhoneError = findViewById(R.id.sp_aks6);
        btnTogglePassword = findViewById(R.id.sp_aOc0);
        tvTerms = findViewById(R.id.iv_anG4);
        
        layoutGoogle = findViewById(R.id.btn_aek6);
        etPassword = findViewById(R.id.sa_aHE4);
        tvPasswordError = findViewById(R.id.sp_aHT0);
        tvSendCode = findViewById(R.id.ll_aiK7);
        tvHelp = findViewById(R.id.fl_afX4);
        btnLogin = findViewById(R.id.btn_ahC5);
        
        // New views for tab
        tabPhone = findViewById(R.id.sp_aaK3);
        tabEmail = findViewById(R.id.rl_afk1);
        panelPhone = findViewById(R.id.rv_aLu6);
        panelEmail = findViewById(R.id.ll_aot3);
        tvTabPhone = findViewById(R.id.fl_aby3);
        tvTabEmail = findViewById(R.id.fl_aEN7);
        indicatorPhone = findViewById(R.id.rv_aNR6);
        indicatorEmail = findViewById(R.id.sa_acW8);
        
        tvCountryCode = findViewById(R.id.fl_abx3);
        etPhoneInput = findViewById(R.id.rv_aqE2);
        tvPhoneInputError = findViewById(R.id.rv_alH0);
        etPasswordInput = findViewById(R.id.iv_aoC5);
        btnToggleInputPassword = findViewById(R.id.btn_abF6);
        tvPasswordInputError = findViewById(R.id.btn_abZ4);

        // Both eye icons start with drawable 212, the one onClick uses for the hidden state.
        btnToggleInputPassword.setMyImageDrawable(212);
        btnTogglePassword.setMyImageDrawable(212);
        tvPasswordError.setText(ConfigHelper.getInstance().getConfigValue(523));
        tvPasswordInputError.setText(ConfigHelper.getInstance().getConfigValue(523));
        // Looked up only to be hidden.
        TextView tipln = findViewById(R.id.rv_acc9);
        signUpButton = findViewById(R.id.iv_aKz3);
        closeButton = findViewById(R.id.btn_aqb3);
        termsText = findViewById(R.id.rl_ahd7);
        privacyText = findViewById(R.id.sa_aNO1);
        tipln.setVisibility(View.GONE);
        tvTabPhone.setText(ConfigHelper.getInstance().getConfigValue(596));
        tvTabEmail.setText(ConfigHelper.getInstance().getConfigValue(1051));
        btnBack.setOnClickListener(this);
        btnTogglePassword.setOnClickListener(this);
        btnToggleInputPassword.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        layoutGoogle.setOnClickListener(this);
        layoutFacebook.setOnClickListener(this);
        tabPhone.setOnClickListener(this);
        tabEmail.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        tvTerms.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Default state; onCreate may switch tabs afterwards according to loginMode.
        tabPhone.setSelected(true);
        tabEmail.setSelected(false);
        panelPhone.setVisibility(View.VISIBLE);
        panelEmail.setVisibility(View.GONE);

        tvTerms.setText(ConfigHelper.getInstance().getConfigValue(324));
        tvTerms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnLogin.setText(ConfigHelper.getInstance().getConfigValue(421));
        tvSendCode.setText(ConfigHelper.getInstance().getConfigValue(438));
        tvHelp.setText(ConfigHelper.getInstance().getConfigValue(438));
        // Gives the sign-up button its idle label before the watchers and links are attached.
        resetSendCodeButtonText();

        ((TextView)findViewById(R.id.iv_aht2)).setText(ConfigHelper.getInstance().getConfigValue(421));
        etPhone.setHint(ConfigHelper.getInstance().getConfigValue(596));
        etPassword.setHint(ConfigHelper.getInstance().getConfigValue(676));
        etPhoneInput.setHint(ConfigHelper.getInstance().getConfigValue(793));
        etPasswordInput.setHint(ConfigHelper.getInstance().getConfigValue(676));
        
        setupTextWatchers();
        // Runs after setupTextWatchers so prefilled text also fires the watchers and restyles the
        // buttons.
        restoreInputFields();
        setupTermsLink();
        setupPrivacyLinks();
        if (loginType == 1 || loginType == 2 || loginType == 3) {
            tvTitle.setVisibility(View.VISIBLE);
            // For loginType 3 the close button is hidden while the FAV_OPEN_SIGN preference is
            // "1", matching onBackPressed, which then blocks back.
            closeButton.setVisibility(loginType == 3 && isFavSignOpen() ? View.GONE : View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // Source checks run after the loginType block, so for these sources the hint or title
        // shows even when loginType hid it.
        if(TextUtils.equals(sourceId, "8") || TextUtils.equals(sourceId, "9")) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(ConfigHelper.getInstance().getConfigValue(875));
        } else if(TextUtils.equals(sourceId, "28")) {
            tvTitle.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            tvTitle.setText(ConfigHelper.getInstance().getConfigValue(1305));
        }
    }

    /**
     * Only swaps panels and colours; callers set the selected flags themselves, which
     * updateLoginButtonState and the login click rely on. 1 shows the phone panel, any other value
     * the second panel.
     */
    private void switchLoginTab(int tabType) {
        if(tabType == 1) {
            panelPhone.setVisibility(View.VISIBLE);
            panelEmail.setVisibility(View.GONE);
            tvTabPhone.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
            indicatorPhone.setBackgroundColor(AppUiUtils.getColorById(R.color.rl_aIE));
            tvTabEmail.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
            indicatorEmail.setBackgroundColor(AppUiUtils.getColorById(R.color.sp_anC));
        } else {
            panelPhone.setVisibility(View.GONE);
            panelEmail.setVisibility(View.VISIBLE);
            tvTabPhone.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
            indicatorPhone.setBackgroundColor(AppUiUtils.getColorById(R.color.sp_anC));
            tvTabEmail.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
            indicatorEmail.setBackgroundColor(AppUiUtils.getColorById(R.color.rl_aIE));
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
     * minimum size; the icon goes to the bottom position.
     */
    private void showPhoneClearIcon() {
        Drawable clearIcon = getResources().getDrawable(R.drawable.treeglnc);
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        etPhone.setCompoundDrawables(null, null, null, clearIcon);
    }

    /**
     * Same as showPhoneClearIcon with the other drawable, so switching between them keeps the
     * field's layout.
     */
    private void hidePhoneClearIcon() {
        Drawable clearIcon = getResources().getDrawable(R.drawable.callinfiniteccss);
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        etPhone.setCompoundDrawables(null, null, null, clearIcon);
    }

    /**
     * Validates the phone panel and logs in when both fields pass. Both checks always run, so
     * empty account and password errors show together; each failure reports an event and colours
     * its error line.
     */
    private void submitPhoneLogin() {
        clearErrorViews();
        boolean isErr = false;
        phoneNumber = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            isErr = true;
            tvPhoneError.setText(ConfigHelper.getInstance().getConfigValue(521));
            tvPhoneError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 2, "2", "2"
                , ConfigHelper.decryptAes("", "")
                , phoneNumber);
        } else {
            // The same StartupHelper.isValid check is applied to the account here and to the
            // password below.
            if(StartupHelper.isValid(phoneNumber)) {
                tvPhoneError.setText("");
            } else {
                isErr = true;
                tvPhoneError.setText(ConfigHelper.getInstance().getConfigValue(536));
                tvPhoneError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
                EventReporter.reportSixFields(sourceId, 2, "2", "2"
                    , ConfigHelper.decryptAes("", "")
                    , phoneNumber);
            }
        }

        String pwdText = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pwdText)) {
            isErr = true;
            tvPasswordError.setText(ConfigHelper.getInstance().getConfigValue(524));
            tvPasswordError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 2, "2", "2"
                , ConfigHelper.decryptAes("", "")
                , phoneNumber);
        } else if (!StartupHelper.isValid(pwdText)) {
            isErr = true;
            tvPasswordError.setText(ConfigHelper.getInstance().getConfigValue(523));
            tvPasswordError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 2, "2", "2"
                , ConfigHelper.decryptAes("", "")
                , phoneNumber);
        }
        // phoneNumber keeps the submitted value, which the 502 branch of loginWithPhone later
        // passes to OpenActivityDialog.
        if (!isErr) {
            loginWithPhone(phoneNumber, pwdText);
        }
    }

    /**
     * Validates the second panel with emptiness checks only, then logs in with the country tag
     * prepended to the account.
     */
    private void submitEmailLogin() {
        clearErrorViews();
        boolean isErr = false;
        String emailUsername = etPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(emailUsername)) {
            isErr = true;
            tvPhoneInputError.setText(ConfigHelper.getInstance().getConfigValue(1052));
            tvPhoneInputError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 2, "2", "2"
                , ConfigHelper.decryptAes("", "")
                , emailUsername);
        } else {
            tvPhoneInputError.setText("");
        }

        String pwdText = etPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwdText)) {
            isErr = true;
            tvPasswordInputError.setText(ConfigHelper.getInstance().getConfigValue(524));
            tvPasswordInputError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 2, "2", "2"
                , ConfigHelper.decryptAes("", "")
                , emailUsername);
        }
        if (!isErr) {
            String code = (String) tvCountryCode.getTag();
            // The tag and account are joined without separator: a tag "+44" and account "7000"
            // send "+447000".
            loginWithEmail(code + emailUsername, pwdText);
        }
    }

    /**
     * Like the phone icon helpers but targeting the phone panel's password field.
     */
    private void showEmailClearIcon() {
        Drawable clearIcon = getResources().getDrawable(R.drawable.treeglnc);
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        etPassword.setCompoundDrawables(null, null, null, clearIcon);
    }

    private void hideEmailClearIcon() {
        Drawable clearIcon = getResources().getDrawable(R.drawable.callinfiniteccss);
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        etPassword.setCompoundDrawables(null, null, null, clearIcon);
    }

    /**
     * Fills the panel chosen by loginMode with the prefill extras and puts the cursor at the end;
     * empty values leave the fields untouched.
     */
    private void restoreInputFields() {
        if(TextUtils.equals(loginMode, "1")) {
            if(!TextUtils.isEmpty(phoneNumber)) {
                etPhone.setText(phoneNumber);
                etPhone.setSelection(phoneNumber.length());
            }
            if(!TextUtils.isEmpty(savedPassword)) {
                etPassword.setText(savedPassword);
                etPassword.setSelection(savedPassword.length());
            }
        } else if(TextUtils.equals(loginMode, "2")) {
            if(!TextUtils.isEmpty(phoneNumber)) {
                etPhoneInput.setText(phoneNumber);
                etPhoneInput.setSelection(phoneNumber.length());
            }
            if(!TextUtils.isEmpty(savedPassword)) {
                etPasswordInput.setText(savedPassword);
                etPasswordInput.setSelection(savedPassword.length());
            }
        }
    }

    /**
     * Builds a popup with a searchable list over data.data; picking a row sets the label and tag
     * and closes the popup.
     */
    private void showCountryPopup(final CountryCodeBean data) {
        filteredCountries.clear();
        View popupView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.mathconsultslsh, null);
        PopupWindowHelper popupHelper = new PopupWindowHelper(popupView, null);
        final PopupWindow mPopWindow = popupHelper.getPopupWindow();
        RecyclerView rv_country = popupView.findViewById(R.id.rl_aJG1);
        View popView = popupView.findViewById(R.id.sa_aBa8);
        final EditText et_search = (EditText) popupView.findViewById(R.id.sp_aAA9);

        IconImageView cancelView = popupView.findViewById(R.id.ll_aqC4);
        cancelView.setMyImageDrawable(289);
        et_search.setHint(ConfigHelper.getInstance().getConfigValue(1065));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_country.setLayoutManager(llm);
        SeekConfigAdapter adapter = new SeekConfigAdapter(this);
        // Starts with the full list; the search watcher swaps in filteredCountries or restores
        // data.data.
        adapter.replaceItems(data.data);
        adapter.setListener(new SeekConfigAdapter.SeekItemClickListener() {
            @Override
            public void onItemClick(List<String> item) {
                tvCountryCode.setText("" + item.get(2) + " " + item.get(3));
                tvCountryCode.setTag(item.get(3));
                mPopWindow.dismiss();
            }
        });
        rv_country.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                filteredCountries.clear();
                // A row matches when the trimmed keyword is a case-insensitive prefix of its code,
                // its name or its area code; continue stops a row from being added twice.
                String keyWord = editable.toString().trim();
                if(!TextUtils.isEmpty(keyWord)) {
                    for(List<String> sl : data.data) {
                        String code = sl.get(1);
                        String cnName = sl.get(2);
                        String areaCode = sl.get(3);
                        int length = keyWord.length();
                        // The strict less-than skips a field as long as the keyword or shorter,
                        // and keeps substring in bounds.
                        if(length < code.length()) {
                            String cs = code.substring(0, length);
                            if(cs.toLowerCase().equals(keyWord.toLowerCase())) {
                                filteredCountries.add(sl);
                                continue;
                            }
                        }

                        
                        if(length < cnName.length()) {
                            String cs = cnName.substring(0, length);
                            if(cs.toLowerCase().equals(keyWord.toLowerCase())) {
                                filteredCountries.add(sl);
                                continue;
                            }
                        }

                        // the area code is matched without its first character
                        if(length < areaCode.length()) {
                            // The bound length < areaCode.length() keeps length + 1 within the
                            // string: for area code "+86" and keyword "8", substring(1, 2) is "8"
                            // and the row matches.
                            String cs = areaCode.substring(1, length + 1);
                            if(cs.toLowerCase().equals(keyWord.toLowerCase())) {
                                filteredCountries.add(sl);
                                continue;
                            }
                        }
                    }

                    adapter.replaceItems(filteredCountries);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty keyword restores the full list.
                    filteredCountries.clear();
                    adapter.replaceItems(data.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Tapping the popup's outer area dismisses it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // The empty listener makes the inner panel clickable, so taps on it are consumed there
        // instead of reaching the dismiss listener on the outer view.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });   

    }

    /**
     * Sends the Google account to the third-party login endpoint and hands a token result to
     * completeLogin. The string concatenation turns a missing photo URL into the text "null".
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.thirdPartyLogin(2, account.getEmail(),
            account.getEmail(),
            ""
            , 1
            , account.getId()
            , ""+account.getPhotoUrl()
            , account.getDisplayName(), new ApiCallback2(){
            @Override
            public void onFailure(int code, String msg) {
                dismissDialog(loadingDialog);
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String responseData) {
                dismissDialog(loadingDialog);

                TokenInfoBean loginData = JsonUtils.fromJson(responseData, TokenInfoBean.class);
                    
                // A response without data shows a config message instead of continuing.
                if(loginData.data != null) {
                    completeLogin(loginData, "1");
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }
        });            
    }

    /**
     * Logs in with account and password; failure codes 502, 503 and -2 each get their own handling
     * and every failure reports an event.
     */
    private void loginWithPhone(String mobile, String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.loginByAccount(2, mobile, password, 0, "", new ApiCallback2(){
            @Override
            public void onFailure(int code, String msg) {
                dismissDialog(loadingDialog);
                // 502 clears the account error and opens OpenActivityDialog with the last
                // submitted phoneNumber.
                if(code == 502) {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , ConfigHelper.decryptAes("", "")
                        , mobile);
                    tvPhoneError.setText("");
                    OpenActivityDialog dialog = new OpenActivityDialog(context, sourceId);
                    dialog.setExtraText(phoneNumber);
                    dialog.show();
                } else if(code == 503) {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , ConfigHelper.decryptAes("", "")
                        , mobile);
                    tvPasswordError.setText(ConfigHelper.getInstance().getConfigValue(684));
                    tvPasswordError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
                } else if (code == -2) {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , ConfigHelper.decryptAes("", "")
                        , mobile);
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                } else {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , msg
                        , mobile);
                }
            }

            @Override
            public void onSuccess(int code, String responseData) {
                dismissDialog(loadingDialog);
                clearErrorViews();
                TokenInfoBean loginData = JsonUtils.fromJson(responseData, TokenInfoBean.class);
                if(loginData.data != null) {
                    EventReporter.reportErrorEvent(sourceId, 2, "2", "1", "success");
                    if (loginCountDown != null) {
                        // The 6 s lock starts before the profile request, so the button stays
                        // disabled while completeLogin runs.
                        loginCountDown.start();
                    }
                    completeLogin(loginData, "2");
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));                        
                }
            }
        });            
    }
    
    /**
     * Sends the Facebook profile to the third-party login endpoint; the type argument 2 differs
     * from the Google call's 1.
     */
    private void loginWithFacebook(String accountId,String accountName, String accountToken, String accountIcon) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.thirdPartyLogin(2, accountIcon, "", "", 2, accountId, accountToken, accountName, new ApiCallback2(){
            @Override
            public void onFailure(int code, String msg) {
                dismissDialog(loadingDialog);
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String responseData) {
                dismissDialog(loadingDialog);
                TokenInfoBean loginData = JsonUtils.fromJson(responseData, TokenInfoBean.class);
                if(loginData.data != null) {
                    completeLogin(loginData, "1");
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }
        });        
    }

    /**
     * Second-panel counterpart of loginWithPhone through loginByMobile: no 502 branch and no login
     * countdown.
     */
    private void loginWithEmail(String emailUsr, String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.loginByMobile(2, emailUsr, password, 0, "", new ApiCallback2(){
            @Override
            public void onFailure(int code, String msg) {
                dismissDialog(loadingDialog);
                if(code == 503) {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , ConfigHelper.decryptAes("", "")
                        , emailUsr);
                    tvPasswordInputError.setText(ConfigHelper.getInstance().getConfigValue(684));
                    tvPasswordInputError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
                } else if (code == -2) {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , ConfigHelper.decryptAes("", "")
                        , emailUsr);
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                } else {
                    EventReporter.reportSixFields(
                        sourceId
                        , 2, "2", "2"
                        , msg
                        , emailUsr);
                }
            }

            @Override
            public void onSuccess(int code, String responseData) {
                dismissDialog(loadingDialog);
                clearErrorViews();
                TokenInfoBean loginData = JsonUtils.fromJson(responseData, TokenInfoBean.class);
                if(loginData.data != null) {
                    EventReporter.reportErrorEvent(sourceId, 2, "2", "1", ConfigHelper.decryptAes("", ""));
                    completeLogin(loginData, "2");
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }                
            }
        });            
    }


    /**
     * Focuses the view, then asks for the soft keyboard 300 ms later on the main thread's handler
     * so the window can take focus first; a missing input service skips the request.
     */
    public static void showKeyboard(View view) {
        view.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null) imm.showSoftInput(view, 0);
            }
        }, 300);
    }    

    /**
     * Every result goes to the Facebook callback manager; only googleRequestCode is read as a
     * Google sign-in result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == googleRequestCode) {
            GoogleSignInAccount account = googleHelper.getAccountFromIntent(data);
            // Closes the dialog opened by the Google button whether or not an account came back; a
            // null account ends the flow silently.
            dismissLoadingDialog();
            if (account != null) {
                // Catches exceptions thrown synchronously while starting the request; server
                // failures arrive in loginWithGoogle's callback instead.
                try {
                    loginWithGoogle(account);
                    EventReporter.reportTripleEvent("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportTripleEvent("1", "2", e.getMessage());
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }        
    }

    /**
     * Dispatches every registered click by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.btn_aqb3:
                // The close button reports an event before finishing; the back arrow finishes
                // without one.
                EventReporter.reportErrorEvent(sourceId, 13, "2", "", "");
                finish();
                break;
            case R.id.iv_aKz3:
                onSignUpClicked();
                break;
            case R.id.btn_abF6:
                // Flips between plain and masked text, then moves the cursor to the end because
                // changing the transformation resets it.
                passwordInputVisible = !passwordInputVisible;
                etPasswordInput.setTransformationMethod(passwordInputVisible ?
                    HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etPasswordInput.setSelection(etPasswordInput.length());
                if(passwordInputVisible) {
                    btnToggleInputPassword.setMyImageDrawable(86);
                } else {
                    btnToggleInputPassword.setMyImageDrawable(212);
                }
                break;
            case R.id.sp_aOc0:
                passwordVisible = !passwordVisible;
                etPassword.setTransformationMethod(passwordVisible ?
                    HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.length());
                if(passwordVisible) {
                    btnTogglePassword.setMyImageDrawable(86);
                } else {
                    btnTogglePassword.setMyImageDrawable(212);
                }
                break;
            case R.id.btn_ahC5:
                // The tab's selected flag, not panel visibility, decides which validator runs.
                if(tabEmail.isSelected()) {
                    submitEmailLogin();
                } else {
                    submitPhoneLogin();
                }
                break;
            case R.id.btn_aek6:
                // The loading dialog is closed later by onActivityResult or the Facebook listener.
                showDefaultLoadingDialog();

                // Both branches fetch a fresh helper and start sign-in; the signed-in branch signs
                // out first.
                if(googleHelper.isSignedIn()) {
                    googleHelper.signOut();
                    googleHelper = GoogleSignInHelper.getInstance(this);
                    if (googleHelper != null) {
                        googleHelper.startSignIn(googleRequestCode);
                    }
                } else {
                    // 未登录，发起登录流程
                    googleHelper = GoogleSignInHelper.getInstance(this);
                    if (googleHelper != null) {
                        googleHelper.startSignIn(googleRequestCode);
                    }
                }
                EventReporter.reportErrorEvent(sourceId, 7, "2", "", "");
                break;
            case R.id.sp_aaK3:
                // Selected flags are set before switchLoginTab so the login dispatch and button
                // styling follow the visible panel.
                tabPhone.setSelected(true);
                tabEmail.setSelected(false);
                switchLoginTab(1);
                break;
            case R.id.btn_aOU6:
                // Facebook 登录
                showDefaultLoadingDialog();
                // 发起登录请求
                if (facebookHelper != null) {
                    facebookHelper.logIn();
                }
                EventReporter.reportErrorEvent(sourceId, 8, "2", "", "");
                break;
            case R.id.rl_afk1:
                tabPhone.setSelected(false);
                tabEmail.setSelected(true);
                switchLoginTab(2);
                break;
            case R.id.fl_abx3:
                showCountryCodes();
                break;
            case R.id.iv_anG4:
                UIHelper.openPolicyPage(context);
                EventReporter.reportErrorEvent(sourceId, 5, "2", "", "");
                break;
            case R.id.fl_afX4:
                EventReporter.reportErrorEvent(sourceId, 10, "2", "", "");
                UIHelper.openHelpPage(context);
                break;
            // Copies the phone panel's account into phoneNumber and hands it to
            // ReferralCodeDialog.
            case R.id.ll_aiK7:
                EventReporter.reportErrorEvent(sourceId, 6, "2", "", "");
                phoneNumber = etPhone.getText().toString().trim();
                ReferralCodeDialog dialog = new ReferralCodeDialog(context);
                dialog.setCode(phoneNumber);
                dialog.show();
                break;
            default:
                break;
        }
            
    }

    /**
     * Order matters: extras are read before bindViews, which uses them, and googleHelper is set
     * before any click can reach it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.areaextractmtrx);
        sourceId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        loginMode = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        loginType = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        phoneNumber = getIntent().getStringExtra(EXTRA_FIRST_TEXT);
        savedPassword = getIntent().getStringExtra(EXTRA_SECOND_TEXT);

        googleHelper = GoogleSignInHelper.getInstance(this);
        bindViews();
        initFacebook();
        loadCountryData();
        // Only modes "1" and "2" switch tabs and open the keyboard on that tab's account field.
        if(TextUtils.equals(loginMode, "1")) {
            tabPhone.setSelected(true);
            tabEmail.setSelected(false);
            switchLoginTab(1);
            showKeyboard(etPhone);
        } else if(TextUtils.equals(loginMode, "2")) {
            tabPhone.setSelected(false);
            tabEmail.setSelected(true);
            switchLoginTab(2);
            showKeyboard(etPhoneInput);
        }
    }

    /**
     * Refreshes the prefill values for a reused instance and refills the fields without rebuilding
     * the views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loginMode = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        phoneNumber = intent.getStringExtra(EXTRA_FIRST_TEXT);
        savedPassword = intent.getStringExtra(EXTRA_SECOND_TEXT);
        restoreInputFields();
    }

    /**
     * Reports a screen view with sourceId each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.reportPairStrings(sourceId, "2");
    }

    /**
     * Cancelling both timers stops later ticks from updating buttons of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginCountDown != null) {
            loginCountDown.cancel();
        }
        if (sendCodeCountDown != null) {
            sendCodeCountDown.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // mode 3 with the favourite sign-in flag set may not go back
        if (loginType == 3 && isFavSignOpen()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * True only when the FAV_OPEN_SIGN preference holds "1"; a missing preference reads as the
     * empty default.
     */
    private boolean isFavSignOpen() {
        return TextUtils.equals(PrefsHelper.getString(App.getAppContext(), Constants.FAV_OPEN_SIGN, ""), "1");
    }

    /**
     * Override from BaseActivity that sets the title by loginType and the header icon.
     */
    @Override
    protected void setLocalizedText() {
        if (loginType == 1) {
            tvTitle.setText(ConfigHelper.getInstance().getConfigValue(1461));
        } else if (loginType == 2) {
            tvTitle.setText(ConfigHelper.getInstance().getConfigValue(1507));
        } else if (loginType == 3) {
            // Type 3 picks between two titles by the same preference that hides the close button
            // and blocks back.
            tvTitle.setText(ConfigHelper.getInstance().getConfigValue(isFavSignOpen() ? 2071 : 1557));
        }
        imgHeader.setMyImageDrawable(7);
    }

    private void resetSendCodeButtonText() {
        signUpButton.setText(ConfigHelper.getInstance().getConfigValue(856));
    }

    /**
     * Restyles the sign-up button from the second panel's fields only, whichever tab is selected.
     */
    private void updateSignUpButton() {
        String phone = etPhoneInput.getText().toString().trim();
        String password = etPasswordInput.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            signUpButton.setBackground(getResources().getDrawable(R.drawable.cropruntimeshft));
            signUpButton.setTextColor(getResources().getColor(R.color.rl_aIE));
        } else {
            signUpButton.setBackground(getResources().getDrawable(R.drawable.pathotherwisespc));
            signUpButton.setTextColor(getResources().getColor(R.color.rl_ahO));
        }
    }

    /**
     * Validates the second panel for sign-up: the account must be non-empty and the password
     * non-empty and pass StartupHelper.isValid. Both checks always run.
     */
    private void onSignUpClicked() {
        String phone = etPhoneInput.getText().toString().trim();
        boolean phoneValid = true;
        if (TextUtils.isEmpty(phone)) {
            phoneValid = false;
            EventReporter.reportSixFields(sourceId, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
            tvPhoneInputError.setText(ConfigHelper.getInstance().getConfigValue(1052));
        } else {
            tvPhoneInputError.setText("");
        }
        String password = etPasswordInput.getText().toString().trim();
        boolean passwordValid = true;
        if (TextUtils.isEmpty(password)) {
            passwordValid = false;
            tvPasswordInputError.setText(ConfigHelper.getInstance().getConfigValue(524));
            tvPasswordInputError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
        } else if (!StartupHelper.isValid(password)) {
            passwordValid = false;
            tvPasswordInputError.setText(ConfigHelper.getInstance().getConfigValue(523));
            tvPasswordInputError.setTextColor(App.getAppContext().getResources().getColor(R.color.sa_aDH));
            EventReporter.reportSixFields(sourceId, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
        } else {
            tvPasswordInputError.setText("");
        }

        if (!phoneValid || !passwordValid) {
            return;
        }

        String areacode = (String) tvCountryCode.getTag();
        // Without a country tag only an event is reported; no request is sent and no message
        // shows.
        if (TextUtils.isEmpty(areacode)) {
            EventReporter.reportSixFields(sourceId, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
        } else {
            requestSignUpCode(areacode + phone, password);
            EventReporter.reportErrorEvent(sourceId, 9, "1", "0", ConfigHelper.decryptAes("", ""));
        }
    }

    /**
     * Requests a sign-up code for the full number. The 60 s lock starts before the reply, so it
     * also runs after a failure.
     */
    public void requestSignUpCode(String phone, String password) {
        showDefaultLoadingDialog();
        if (sendCodeCountDown != null) {
            sendCodeCountDown.start();
        }
        ApiRequests.postStringAndInt(phone, 0, new ApiCallback() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                EventReporter.reportStatusEvent(4, sourceId, message, 2);
                // On 502 the message is parsed as a TokenInfoBean so PromotionDialog can show an
                // app name and icon; the number and password are handed over too.
                if (code == 502) {
                    PromotionDialog promotionDialog = new PromotionDialog(context, sourceId, "2");
                    promotionDialog.setExtraFirst(phone);
                    promotionDialog.setExtraSecond(password);
                    TokenInfoBean.DataBean appData = JsonUtils.fromJson(message, TokenInfoBean.class).data;
                    if (appData != null) {
                        promotionDialog.updateContent(appData.appname, appData.iconlink);
                    }
                    promotionDialog.show();
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissLoadingDialog();
                tvPhoneInputError.setText("");
                // Success moves to JuikActivity with the number, source, password and loginType.
                JuikActivity.launch(LoginActivity.this, phone, sourceId, password, loginType);
                ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                EventReporter.reportStatusEvent(4, sourceId, ConfigHelper.decryptAes("", ""), 2);
            }

            // This failure overload shows the server message under the account field.
            @Override
            public void onFailure(int code, String message, String data) {
                dismissLoadingDialog();
                tvPhoneInputError.setText(message);
                EventReporter.reportStatusEvent(4, sourceId, message, 2);
            }
        });
    }

    /**
     * Appends a coloured clickable span after the config text; LinkMovementMethod is needed for
     * the span to get clicks.
     */
    private void setupTermsLink() {
        String firstPart = ConfigHelper.getInstance().getConfigValue(627);
        String linkText = ConfigHelper.getInstance().getConfigValue(361);

        termsText.setText(firstPart + " ");

        SpannableString spannableString = new SpannableString(linkText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                EventReporter.reportErrorEvent(sourceId, 5, "1", "", "");
                UIHelper.openPolicyPage(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style, then the colour is overridden.
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.btn_aat));
            }
        };
        spannableString.setSpan(clickableSpan, 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.append(spannableString);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a sentence with two clickable links from five config texts; the trailing text is
     * added only when config 633 matches a configured value.
     */
    private void setupPrivacyLinks() {
        String text1 = ConfigHelper.getInstance().getConfigValue(694);
        String privacyPolicyText = ConfigHelper.getInstance().getConfigValue(693);
        String andText = ConfigHelper.getInstance().getConfigValue(692);
        String termsText2 = ConfigHelper.getInstance().getConfigValue(691);
        String commaText = ConfigHelper.getInstance().getConfigValue(690);

        privacyText.setText(text1 + " ");
        privacyText.append(linkSpan(privacyPolicyText, "https://policies.example/privacy"));
        privacyText.append(" " + andText + " ");
        privacyText.append(linkSpan(termsText2, "https://policies.example/terms"));

        String language = ConfigHelper.getInstance().getConfigValue(633);
        if (ConfigHelper.decryptAes("", "").equalsIgnoreCase(language)) {
            privacyText.append(" " + commaText);
        }
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wraps text in a span that opens the URL in Olb5Activity, coloured like the terms link.
     */
    private SpannableString linkSpan(String text, String url) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Olb5Activity.class);
                intent.putExtra(Olb5Activity.EXTRA_URL, url);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.btn_aat));
            }
        }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


}
