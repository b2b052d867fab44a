package com.music.youngradiopro.mvc.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.music.youngradiopro.data.bean.AreaCodeListBean;
import com.music.youngradiopro.data.bean.LoginResultBean;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.model.UserInfoResultBean;
import com.music.youngradiopro.ui.adapter.SeekConfigAdapter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.PromotionDialog;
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
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import analytics.ToastUtils;
import analytics.JsonUtils;
import app.lifecycle.ActivityStack;
import app.lifecycle.InputValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private String channel;
    private int mode;
    private ImageView backIcon;
    private EditText accountInput;
    private TextView accountError;
    private EditText accountPasswordInput;
    private TextView accountPasswordError;
    private IconImageView accountPasswordToggle;
    private TextView loginButton;
    private TextView termsText;
    private TextView areaCodeText;
    private EditText phoneInput;
    private TextView phoneError;
    private EditText passwordInput;
    private IconImageView passwordToggle;
    private TextView passwordError;
    private TextView signUpButton;
    private LinearLayout secondTab;
    private LinearLayout firstTab;
    private TextView firstTabLabel;
    private TextView secondTabLabel;
    private View firstTabUnderline;
    private View secondTabUnderline;
    private View firstPage;
    private View secondPage;
    boolean passwordVisible;
    boolean accountPasswordVisible;
    private CallbackManager callbackManager;
    private FacebookLoginHelper facebookLogin;
    private LinearLayout facebookLayout;
    private LinearLayout googleLayout;
    private IconImageView closeButton;
    private TextView titleText;
    private IconImageView titleBar;
    private TextView tipText;
    private TextView privacyText;
    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    private String account;
    public static final String EXTRA_ACCOUNT = ConfigHelper.decryptAes("", "");
    private GoogleSignInHelper googleSignIn;
    private int googleRequestCode = 1001;
    CountDownTimer loginCountDown = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long l) {
            String buttonText = ConfigHelper.getInstance().getConfigValue(856);
            loginButton.setEnabled(false);
            loginButton.setText( buttonText + "(" +  l / 1000 + ")");
        }

        @Override
        public void onFinish() {
            loginButton.setEnabled(true);
            resetLoginButtonText();
        }
    };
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
            resetSendCodeButtonText();
        }
    };
    private AreaCodeListBean areaCodes;
    private List<List<String>> filteredAreaCodes = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        mode = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        if (mode == 3) {
            setContentView(R.layout.seekpurchasecstom);
        } else {
            setContentView(R.layout.comereformatchck);
        }
        channel = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        googleSignIn = GoogleSignInHelper.create(this);
        bindViews();
        applyLocalAreaCode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        account = intent.getStringExtra(EXTRA_ACCOUNT);
        restoreAccountInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.reportPageShow(channel, "1");
    }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == googleRequestCode) {
            GoogleSignInAccount googleAccount = googleSignIn.getSignInAccount(data);
            if (googleAccount != null) {
                try {
                    dismissLoadingDialog();
                    signInWithGoogle(googleAccount);
                    EventReporter.reportTripleEvent("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportTripleEvent("1", "2", e.getMessage());
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == 3) {
            // 该模式下标记为 "1" 时不允许返回
            if (!TextUtils.equals(PrefsHelper.getString3(App.getAppContext(), Constants.FAV_OPEN_SIGN, ""), "1")) {
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void updateTexts() {
        if (mode == 1) {
            titleText.setText(ConfigHelper.getInstance().getConfigValue(1461));
        } else if (mode == 2) {
            titleText.setText(ConfigHelper.getInstance().getConfigValue(1507));
        } else if (mode == 3) {
            if (TextUtils.equals(PrefsHelper.getString3(App.getAppContext(), Constants.FAV_OPEN_SIGN, ""), "1")) {
                titleText.setText(ConfigHelper.getInstance().getConfigValue(2071));
            } else {
                titleText.setText(ConfigHelper.getInstance().getConfigValue(1557));
            }
        }
        titleBar.setMyImageDrawable(7);
    }

    @Override
    public void onClick(View view) {

        int vId = view.getId();

        if (vId == R.id.iv_afH1) {
            finish();
        } else if (vId == R.id.sp_aOc0) {
            if (accountPasswordVisible) {
                // 当前可见，切换为隐藏
                accountPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // 切换图标为"隐藏密码"
                accountPasswordToggle.setMyImageDrawable(212);
                accountPasswordVisible = false;
            } else {
                // 当前隐藏，切换为可见
                accountPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                accountPasswordToggle.setMyImageDrawable(86);
                // 切换图标为"显示密码"
                accountPasswordVisible = true;
            }
            EditText et = accountPasswordInput;
            // 光标移到末尾
            et.setSelection(et.getText().length());
        } else if (vId == R.id.rv_acc9) {
            onLoginClicked();
        } else if (vId == R.id.rl_afk1) {
            firstTab.setSelected(false);
            secondTab.setSelected(true);
            switchTab(2);
        } else if (vId == R.id.sp_aaK3) {
            firstTab.setSelected(true);
            secondTab.setSelected(false);
            switchTab(1);
        } else if (vId == R.id.btn_aqb3) {
            EventReporter.reportErrorEvent(channel, 13, "1", "", "");
            finish();
        } else if (vId == R.id.fl_abx3) {
            loadAreaCodes();
        } else if (vId == R.id.iv_aKz3) {
            onSignUpClicked();
        } else if (vId == R.id.btn_abF6) {
            if (passwordVisible) {
                // 当前可见，切换为隐藏
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // 切换图标为"隐藏密码"
                passwordToggle.setMyImageDrawable(212);
                passwordVisible = false;
            } else {
                // 当前隐藏，切换为可见
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                passwordToggle.setMyImageDrawable(86);
                // 切换图标为"显示密码"
                passwordVisible = true;
            }
            EditText et = passwordInput;
            // 光标移到末尾
            et.setSelection(et.getText().length());
        } else if (vId == R.id.btn_aOU6) {
            showLoadingDialog();
            if (facebookLogin != null) {
                facebookLogin.performLogin();
            }
            EventReporter.reportErrorEvent(channel, 8, "1", "", "");
        } else if (vId == R.id.btn_aek6) {
            showLoadingDialog();
            // 已登录时先退出，再重新发起登录
            if (googleSignIn.isSignedIn()) {
                googleSignIn.signOut();
            }
            googleSignIn = GoogleSignInHelper.create(this);
            if (googleSignIn != null) {
                googleSignIn.signIn(googleRequestCode);
            }
            EventReporter.reportErrorEvent(channel, 7, "1", "", "");
        }
    }


    private void loadAreaCodes() {
        // 获取区号列表
        if ( areaCodes == null ||  areaCodes.data == null ||  areaCodes.data.size() <= 0) {
            ApiRequests.postEmptyN(new com.music.youngradiopro.mvc.common.ApiCallback2() {
                @Override
                public void onFailure(int code, String message) {
                    ToastUtils.showShortToast(message);
                }

                @Override
                public void onSuccess(int code, String response) {
                    areaCodes = JsonUtils.fromJson2(response, AreaCodeListBean.class);
                    // 显示区号选择器
                    showAreaCodePicker(areaCodes);
                }
            });
        } else {
            showAreaCodePicker(areaCodes);
        }


    }

    private void applyLocalAreaCode() {
        // 获取区号列表
        ApiRequests.postEmptyN(new com.music.youngradiopro.mvc.common.ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(int code, String response) {
                areaCodes  = JsonUtils.fromJson2(response, AreaCodeListBean.class);
                String localCode = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
                if (areaCodes != null && areaCodes.data != null && areaCodes.data.size() > 0) {

                    for (List<String> area : areaCodes.data) {
                        if (area.get(2).toLowerCase().equals(localCode.toLowerCase())) {
                            areaCodeText.setText(area.get(2) + " " + area.get(3));
                            areaCodeText.setTag(area.get(3));
                        }
                    }
                }
            }
        });

    }

    private void syncUserProfile(LoginResultBean socialData) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        final String uid = socialData.data.uid;
        final String fav_plid = socialData.data.fav_plid;



        ApiRequests.fetchUserInfo(uid, new com.music.youngradiopro.mvc.common.ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                dismissDialog(loadingDialog);
                if (code == -2) {
                    String message1 = ConfigHelper.getInstance().getConfigValue(334);
                    ToastUtils.showShortToast(message1);
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissDialog(loadingDialog);
                UserInfoResultBean userBesel = JsonUtils.fromJson2(response, UserInfoResultBean.class);


                UserInfoBean care = userBesel.data;
                if (care != null) {

                    care.logtype = "1";

                    com.music.youngradiopro.mvc.helper.SyncHelper.saveUserInfo(socialData, care);

                    if (TextUtils.equals(care.msync, "0")) {
                        com.music.youngradiopro.mvc.helper.SyncHelper.uploadPlaybackProgress();
                    } else if (TextUtils.equals(care.msync, "1")) {
                        com.music.youngradiopro.mvc.helper.SyncHelper.syncCloudData();
                    }

                    ActivityStack.finishMainActivities();
                    EventDispatcher.getInstance().post(EventCodes.USER_LOGGED_IN);
                    if (mode == 3) {
                        EventDispatcher.getInstance().post(EventCodes.FAV_LOGIN_REFRESH);
                    }

                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }
        });
    }

    private void signInWithGoogle(GoogleSignInAccount account) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String lawgpString =  account.getId();
        String image = "" + account.getPhotoUrl();
        String nameStr = account.getDisplayName();
        String emailStr = account.getEmail();

        ApiRequests.postMixedS1( 2, emailStr, emailStr, "", 1, lawgpString, image, nameStr, new com.music.youngradiopro.mvc.common.ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                dismissDialog(loadingDialog);
                if (code == -2) {
                    String message1 = ConfigHelper.getInstance().getConfigValue(334);
                    ToastUtils.showShortToast(message1);
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissDialog(loadingDialog);
                LoginResultBean userBesel = JsonUtils.fromJson2(response, LoginResultBean.class);

                if (userBesel.data != null) {
                    syncUserProfile(userBesel);


                } else {
                    ToastUtils.showShortToast( ConfigHelper.decryptAes("", ""));
                }
            }
        });


    }

    private void signInWithFacebook(String uid, String name, String avatarUrl, String email) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();



        ApiRequests.postMixedS1( 2, email, "", "", 2, uid, avatarUrl, name, new com.music.youngradiopro.mvc.common.ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                dismissDialog(loadingDialog);
                if (code == -2) {
                    String message1 = ConfigHelper.getInstance().getConfigValue(334);
                    ToastUtils.showShortToast(message1);
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissDialog(loadingDialog);
                LoginResultBean userBesel = JsonUtils.fromJson2(response, LoginResultBean.class);

                if (userBesel.data != null) {
                    syncUserProfile(userBesel);

                } else {
                    ToastUtils.showShortToast( ConfigHelper.decryptAes("", ""));
                }
            }
        });
    }

    private void loginWithAccount(String loginAccount, String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.checkAccount(loginAccount, new com.music.youngradiopro.mvc.common.ApiResultCallback() {
            @Override
            public void onFailure(int code, String message) {
                dismissDialog(loadingDialog);
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissDialog(loadingDialog);
                clearLoginErrors();
                StatusBean statusBean = JsonUtils.fromJson2(response, StatusBean.class);
                if (statusBean != null && statusBean.status == 200) {
                    EventReporter.reportErrorEvent(channel, 2, "1", "1", ConfigHelper.decryptAes("", ""));
                    if (loginCountDown != null) {
                        loginCountDown.start();
                    }
                    openLoginVerify(loginAccount, password);
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }

            @Override
            public void onServerError(int code, String message, String data) {
                dismissDialog(loadingDialog);
                if (code == 502) {
                    EventReporter.reportSixFields(channel, 2, "1", "2", ConfigHelper.decryptAes("", ""), loginAccount);
                    PromotionDialog promotionDialog = new PromotionDialog(context, channel, "1");
                    promotionDialog.setAccount(account);
                    promotionDialog.setPassword(accountPasswordInput.getText().toString().trim());
                    LoginResultBean.DataBean appData = JsonUtils.fromJson2(data, LoginResultBean.class).data;
                    if (appData != null) {
                        promotionDialog.setAppInfo(appData.appname, appData.iconlink);
                    }
                    promotionDialog.show();
                }
            }
        });
    }

    private void openLoginVerify(String loginAccount, String password) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), channel);
        intent.putExtra(ConfigHelper.decryptAes("", ""), mode);
        intent.putExtra(VerifyCodeActivity.EXTRA_ACCOUNT, loginAccount);
        intent.putExtra(VerifyCodeActivity.EXTRA_PASSWORD, password);
        context.startActivity(intent);
    }

    public void requestSignUpCode(String phone, String password) {
        showProgress(0);
        if (sendCodeCountDown != null) {
            sendCodeCountDown.start();
        }
        ApiRequests.sendPhoneCode(phone, 0, new com.music.youngradiopro.mvc.common.ApiResultCallback() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                EventReporter.reportResultEvent(4, channel, message, 2);
                if (code == 502) {
                    PromotionDialog promotionDialog = new PromotionDialog(context, channel, "2");
                    promotionDialog.setAccount(phone);
                    promotionDialog.setPassword(password);
                    LoginResultBean.DataBean appData = JsonUtils.fromJson2(message, LoginResultBean.class).data;
                    if (appData != null) {
                        promotionDialog.setAppInfo(appData.appname, appData.iconlink);
                    }
                    promotionDialog.show();
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissLoadingDialog();
                phoneError.setText("");
                UIHelper.openSignUpVerify(LoginActivity.this, phone, password, channel, mode);
                ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                EventReporter.reportResultEvent(4, channel, ConfigHelper.decryptAes("", ""), 2);
            }

            @Override
            public void onServerError(int code, String message, String data) {
                dismissLoadingDialog();
                phoneError.setText(message);
                EventReporter.reportResultEvent(4, channel, message, 2);
            }
        });
    }

    private void clearLoginErrors() {
        accountError.setText("");
        accountPasswordError.setText(ConfigHelper.getInstance().getConfigValue( 523));
        accountPasswordError.setTextColor(App.getAppContext().getResources().getColor( R.color.sa_aAS));
    }

    private void updateLoginButton() {
        String account = accountInput.getText().toString().trim();
        String password = accountPasswordInput.getText().toString().trim();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
            loginButton.setBackground(getResources().getDrawable(R.drawable.cropruntimeshft));
            loginButton.setTextColor(getResources().getColor(R.color.rl_aIE));
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.pathotherwisespc));
            loginButton.setTextColor(getResources().getColor(R.color.rl_ahO));
        }
    }

    private void updateSignUpButton() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)){
            signUpButton.setBackground(getResources().getDrawable(R.drawable.cropruntimeshft));
            signUpButton.setTextColor(getResources().getColor(R.color.rl_aIE));
        } else {
            signUpButton.setBackground(getResources().getDrawable(R.drawable.pathotherwisespc));
            signUpButton.setTextColor(getResources().getColor(R.color.rl_ahO));
        }
    }

    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        facebookLogin = new FacebookLoginHelper(this, callbackManager);
        facebookLogin.setListener(new FacebookLoginHelper.LoginListener() {
            @Override
            public void onLoginError(FacebookException error) {
                EventReporter.reportTripleEvent( "2",  "2", error.getMessage());
                dismissLoadingDialog();
                ToastUtils.showShortToast(error.getMessage());
            }

            @Override
            public void onInfoError(JSONObject userJson, GraphResponse error) {
                EventReporter.reportTripleEvent( "2",  "2", error.toString());
                dismissLoadingDialog();
                ToastUtils.showShortToast(error.toString());
            }

            @Override
            public void onInfoSuccess(JSONObject userJson, GraphResponse error) {
                EventReporter.reportTripleEvent( "2",  "1", "");
                dismissLoadingDialog();
                String uid = userJson.optString("");
                String name = userJson.optString("name");
                String email = userJson.optString(ConfigHelper.decryptAes("", ""));
                String avatarUrl = ConfigHelper.decryptAes("", "") + uid +
                        ConfigHelper.decryptAes("", "");
                signInWithFacebook(uid, name, avatarUrl, email);
            }
        });

    }


    private void setupInputListeners() {

        if (mode == 1 || mode == 2) {
            titleText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        } else if (mode == 3) {
            titleText.setVisibility(View.VISIBLE);
            String favOpenSign = PrefsHelper.getString3(App.getAppContext(), Constants.FAV_OPEN_SIGN, "");
            if (TextUtils.equals(favOpenSign, "1")) {
                closeButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
            backIcon.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.INVISIBLE);
        }

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSignUpButton();
            }
        });

        accountPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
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
                updateSignUpButton();
            }
        });

        // 软键盘弹出时隐藏底部布局
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int keypadHeight = rootLayout.getRootView().getHeight() - r.bottom;
                if (keypadHeight > 200) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void bindViews() {
        titleBar = (IconImageView) findViewById(R.id.ll_aiS7);
        tipText = (TextView) findViewById(R.id.ll_apu3);
        facebookLayout = (LinearLayout) findViewById(R.id.btn_aOU6);
        privacyText = (TextView) findViewById(R.id.sa_aNO1);
        googleLayout = (LinearLayout) findViewById(R.id.btn_aek6);
        rootLayout = (LinearLayout) findViewById(R.id.iv_aaN9);
        bottomLayout = (LinearLayout) findViewById(R.id.sp_aQF1);


        backIcon = (ImageView) findViewById(R.id.iv_afH1);
        accountInput = (EditText) findViewById(R.id.btn_ahk9);
        accountError = (TextView) findViewById(R.id.sp_aks6);
        accountPasswordToggle = (IconImageView) findViewById(R.id.sp_aOc0);
        accountPasswordInput = (EditText) findViewById(R.id.sa_aHE4);
        accountPasswordError = (TextView) findViewById(R.id.sp_aHT0);
        loginButton = (TextView) findViewById(R.id.rv_acc9);
        termsText = (TextView) findViewById(R.id.rl_ahd7);
        secondTab = (LinearLayout) findViewById(R.id.rl_afk1);
        firstTab = (LinearLayout) findViewById(R.id.sp_aaK3);
        firstPage = (View) findViewById(R.id.rv_aLu6);
        secondPage = (View) findViewById(R.id.ll_aot3);
        firstTabLabel = (TextView) findViewById(R.id.fl_aby3);
        secondTabLabel = (TextView) findViewById(R.id.fl_aEN7);
        firstTabUnderline = (View) findViewById(R.id.rv_aNR6);
        secondTabUnderline = (View) findViewById(R.id.sa_acW8);
        titleText = (TextView) findViewById(R.id.rl_afU2);
        closeButton = (IconImageView) findViewById(R.id.btn_aqb3);
        areaCodeText = (TextView) findViewById(R.id.fl_abx3);
        signUpButton = (TextView) findViewById(R.id.iv_aKz3);
        phoneInput = (EditText) findViewById(R.id.rv_aqE2);
        phoneError = (TextView) findViewById(R.id.rv_alH0);
        passwordInput = (EditText) findViewById(R.id.iv_aoC5);
        passwordToggle = (IconImageView) findViewById(R.id.btn_abF6);

        passwordToggle.setMyImageDrawable(212);
        accountPasswordToggle.setMyImageDrawable(212);

        passwordError = (TextView) findViewById(R.id.btn_abZ4);

        firstTabLabel.setText(ConfigHelper.getInstance().getConfigValue(596));
        secondTabLabel.setText(ConfigHelper.getInstance().getConfigValue(1051));

        backIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        accountPasswordToggle.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);

        firstTab.setSelected(true);
        secondTab.setSelected(false);

        closeButton.setSelected(false);

        firstPage.setVisibility(View.VISIBLE);
        secondPage.setVisibility(View.GONE);

        accountPasswordError.setText(ConfigHelper.getInstance().getConfigValue( 523));
        passwordError.setText(ConfigHelper.getInstance().getConfigValue( 523));
        resetLoginButtonText();
        resetSendCodeButtonText();

        TextView mediaText= (TextView) findViewById(R.id.iv_aht2);
        mediaText.setText(ConfigHelper.getInstance().getConfigValue( 337));

        googleLayout.setOnClickListener(this);

        accountInput.setHint(ConfigHelper.getInstance().getConfigValue(596));

        phoneInput.setHint(ConfigHelper.getInstance().getConfigValue(793));
        accountPasswordInput.setHint(ConfigHelper.getInstance().getConfigValue(676));
        passwordInput.setHint(ConfigHelper.getInstance().getConfigValue(676));


        setupInputListeners();
        restoreAccountInput();
        setupTermsLink();

        setupPrivacyLinks();
        initFacebookLogin();

        if (TextUtils.equals(channel, "8") || TextUtils.equals(channel, "9")) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(ConfigHelper.getInstance().getConfigValue( 875));
        }
    }

    private void switchTab(int tabIndex) {
        if (tabIndex == 1) {
            // 显示登录页面
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            firstTabLabel.setTextColor(AppUiUtils.getColorById( R.color.rl_aIE));
            firstTabUnderline.setBackgroundColor(AppUiUtils.getColorById( R.color.rl_aIE));
            secondTabLabel.setTextColor(AppUiUtils.getColorById( R.color.rl_ahO));
            secondTabUnderline.setBackgroundColor(AppUiUtils.getColorById( R.color.sp_anC));
        } else {
            // 显示注册页面
            firstPage.setVisibility(View.GONE);
            secondPage.setVisibility(View.VISIBLE);
            firstTabLabel.setTextColor(AppUiUtils.getColorById( R.color.rl_ahO));
            firstTabUnderline.setBackgroundColor(AppUiUtils.getColorById( R.color.sp_anC));
            secondTabLabel.setTextColor(AppUiUtils.getColorById( R.color.rl_aIE));
            secondTabUnderline.setBackgroundColor(AppUiUtils.getColorById( R.color.rl_aIE));
        }
    }



    private void setAccountIconValid() {
        Drawable drawable = getResources().getDrawable(R.drawable.treeglnc);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        accountInput.setCompoundDrawables(null, null, null, drawable);
    }

    private void setAccountIconInvalid() {
        Drawable drawable = getResources().getDrawable(R.drawable.callinfiniteccss);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        accountInput.setCompoundDrawables(null, null, null, drawable);
    }

    private void resetLoginButtonText() {
        loginButton.setText(ConfigHelper.getInstance().getConfigValue( 856));
    }

    private void resetSendCodeButtonText() {
        signUpButton.setText(ConfigHelper.getInstance().getConfigValue( 856));
    }

    private void setPasswordIconValid() {
        Drawable drawable = getResources().getDrawable(R.drawable.treeglnc);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        accountPasswordInput.setCompoundDrawables(null, null, null, drawable);
    }

    private void setPasswordIconInvalid() {
        Drawable drawable = getResources().getDrawable(R.drawable.callinfiniteccss);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        accountPasswordInput.setCompoundDrawables(null, null, null, drawable);
    }

    private void onSignUpClicked() {
        String phone = phoneInput.getText().toString().trim();
        boolean phoneValid = true;
        if (TextUtils.isEmpty(phone)) {
            phoneValid = false;
            EventReporter.reportSixFields(channel, 9, "1", "2",ConfigHelper.decryptAes("", ""), phone);
            phoneError.setText(ConfigHelper.getInstance().getConfigValue(1052));
        } else {
            phoneError.setText("");
        }
        String password = passwordInput.getText().toString().trim();
        boolean passwordValid = true;
        if (TextUtils.isEmpty(password)) {
            passwordValid = false;
            passwordError.setText(ConfigHelper.getInstance().getConfigValue( 524));
            passwordError.setTextColor(App.getAppContext().getResources().getColor( R.color.sa_aDH));
            EventReporter.reportSixFields(channel, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
        } else {
            if (!InputValidator.isValidPassword(password)) {
                passwordValid = false;
                passwordError.setText(ConfigHelper.getInstance().getConfigValue( 523));
                passwordError.setTextColor(App.getAppContext().getResources().getColor( R.color.sa_aDH));
                EventReporter.reportSixFields(channel, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
            } else {
                passwordError.setText("");
            }
        }

        if (!phoneValid || !passwordValid) {
            return;
        }

        String areacode  = (String) areaCodeText.getTag();
        if (TextUtils.isEmpty(areacode)) {
            EventReporter.reportSixFields(channel, 9, "1", "2", ConfigHelper.decryptAes("", ""), phone);
        } else {
            requestSignUpCode(areacode + phone, password);
            EventReporter.reportErrorEvent(channel, 9, "1", "0",  ConfigHelper.decryptAes("", ""));
        }

    }

    private void restoreAccountInput() {
        if (!TextUtils.isEmpty(account)) {
            accountInput.setText(account);
            accountInput.setSelection(account.length());
        }
    }

    private void onLoginClicked() {
        boolean valid = true;

        account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            valid = false;
            accountError.setText(ConfigHelper.getInstance().getConfigValue( 521));
            EventReporter.reportSixFields(channel, 2, "1", "2", ConfigHelper.decryptAes("", ""), account);
        } else {
            if (InputValidator.isValidAccount(account)) {
                accountError.setText("");
            } else {
                valid = false;
                accountError.setText(ConfigHelper.getInstance().getConfigValue( 536));
                EventReporter.reportSixFields(channel, 2, "1", "2", ConfigHelper.decryptAes("", ""), account);
            }
        }

        String password = accountPasswordInput.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            valid = false;
            accountPasswordError.setText(ConfigHelper.getInstance().getConfigValue( 524));
            accountPasswordError.setTextColor(App.getAppContext().getResources().getColor( R.color.sa_aDH));
            EventReporter.reportSixFields(channel, 2, "1", "2",  ConfigHelper.decryptAes("", ""), account);
        } else {
            if (InputValidator.isValidPassword(password)) {
                accountPasswordError.setText("");
            } else {
                valid = false;
                accountPasswordError.setText(ConfigHelper.getInstance().getConfigValue( 523));
                accountPasswordError.setTextColor(App.getAppContext().getResources().getColor( R.color.sa_aDH));
                EventReporter.reportSixFields(channel, 2, "1", "2",  ConfigHelper.decryptAes("", ""), account);
            }
        }

        if (valid) {

            loginWithAccount(account, password);

        }
    }


    private void setupTermsLink() {
        String firstPart = ConfigHelper.getInstance().getConfigValue( 627);
        String linkText = ConfigHelper.getInstance().getConfigValue( 361);

        termsText.setText(firstPart + " ");

        SpannableString spannableString = new SpannableString(linkText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                EventReporter.reportErrorEvent(channel, 5, "1", "", "");
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra(ConfigHelper.decryptAes("", ""), channel);
                intent.putExtra(ConfigHelper.decryptAes("", ""), mode);

                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor( R.color.btn_aat));
            }
        };
        spannableString.setSpan(clickableSpan, 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.append(spannableString);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupPrivacyLinks() {

        String text1 = ConfigHelper.getInstance().getConfigValue( 694);
        String privacyPolicyText = ConfigHelper.getInstance().getConfigValue( 693);
        String andText = ConfigHelper.getInstance().getConfigValue( 692);
        String termsText2 = ConfigHelper.getInstance().getConfigValue( 691);
        String commaText = ConfigHelper.getInstance().getConfigValue( 690);

        privacyText.setText(text1 + " ");

        SpannableString spannable1 = new SpannableString(privacyPolicyText);
        ClickableSpan clickable1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 跳转到隐私政策页面
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.EXTRA_URL, "https://policies.example/privacy");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor( R.color.btn_aat));
            }
        };
        spannable1.setSpan(clickable1, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.append(spannable1);

        privacyText.append(" " + andText + " ");

        SpannableString spannable2 = new SpannableString(termsText2);
        ClickableSpan clickable2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 跳转到服务条款页面
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.EXTRA_URL, "https://policies.example/terms");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor( R.color.btn_aat));
            }
        };
        spannable2.setSpan(clickable2, 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.append(spannable2);

        String language = ConfigHelper.getInstance().getConfigValue( 633);
        if (ConfigHelper.decryptAes("", "").equalsIgnoreCase(language)) {
            privacyText.append(" " + commaText);
        }
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showAreaCodePicker(AreaCodeListBean codeUser) {
        filteredAreaCodes.clear();
        // 实现弹窗展示区号列表
        // 使用 PopupWindowHelper 弹出窗口
        View popupView = LayoutInflater.from(this).inflate(R.layout.mathconsultslsh, null);
        final PopupWindowHelper popupWindowHelper = new PopupWindowHelper(popupView, null);
        final PopupWindow popupWindow = popupWindowHelper.getPopupWindow();
        RecyclerView rgView = (RecyclerView) popupView.findViewById(R.id.rl_aJG1);
        EditText btnSearch = (EditText) popupView.findViewById(R.id.sp_aAA9);

        View lefC = (View) popupView.findViewById(R.id.sa_aBa8);
        IconImageView backIcon = (IconImageView) popupView.findViewById(R.id.ll_aqC4);

        backIcon.setMyImageDrawable(289);
        btnSearch.setHint(ConfigHelper.getInstance().getConfigValue(1065));

        //跟 activity 相关的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rgView.setLayoutManager(linearLayoutManager);

        SeekConfigAdapter  codeSee = new SeekConfigAdapter(this);
        codeSee.replaceItems(codeUser.data);
        codeSee.setListener(new SeekConfigAdapter.SeekItemClickListener() {
            @Override
            public void onItemClick(List<String> matchCare) {
                areaCodeText.setText(matchCare.get(2) + " " + matchCare.get(3));
                areaCodeText.setTag(matchCare.get(3));
                popupWindow.dismiss();
            }
        });
        rgView.setAdapter(codeSee);

        btnSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            // 当文本发生改变的时候调用的方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 当文本改变之后，调用的方法
            @Override
            public void afterTextChanged(Editable s) {
                filteredAreaCodes.clear();
                String searchText = s.toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    // 按名称、国家代码或区号（跳过首字符）前缀匹配
                    for (List<String> area : codeUser.data) {
                        String enTitle  = area.get(1);
                        String country  = area.get(2);
                        String code  = area.get(3);

                        int sLength = searchText.length();
                        if (sLength <= enTitle.length() &&  enTitle.substring(0, sLength).toLowerCase().equals(searchText.toLowerCase())) {
                            filteredAreaCodes.add(area);
                        } else if (sLength <= country.length() && country.substring(0, sLength).toLowerCase().equals(searchText.toLowerCase())) {
                            filteredAreaCodes.add(area);
                        } else if (sLength < code.length() && (code.substring(1, sLength + 1).toLowerCase().equals(searchText.toLowerCase()))) {
                            filteredAreaCodes.add(area);
                        }
                    }
                    codeSee.replaceItems(filteredAreaCodes);
                    codeSee.notifyDataSetChanged();

                } else {
                    filteredAreaCodes.clear();
                    codeSee.replaceItems(codeUser.data);
                    codeSee.notifyDataSetChanged();
                }
            }
        });


        lefC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }


}
