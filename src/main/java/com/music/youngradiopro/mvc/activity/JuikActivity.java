/*
 * Runs the verification-code step of a phone login. launch passes the phone number, session key,
 * source id and login type as extras. onCreate starts a countdown on the send button, and submit
 * becomes tappable once four characters are typed. submitCode logs in, handleUserData loads and
 * saves the profile and starts a sync, and showNameDialog offers a nickname change. A changed
 * nickname goes through uploadNickname and then fetchAndSaveUser. The static get/set/invoke
 * helpers let the anonymous callbacks reach private members, and countdownSeconds is the state
 * shared between countdown ticks.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import analytics.JsonUtils;
import analytics.ToastUtils;

import app.lifecycle.ActivityStack;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.data.bean.LureBean;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.data.event.ThumbnailEvent;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoResponse;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.dialogs.InputDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;

import com.shapps.mintubeapp.utils.EventDispatcher;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each tap on a registered view reaches onClick, and the activity uses the view id to pick the
 * action.
 */
public class JuikActivity extends com.music.youngradiopro.base.BaseActivity implements View.OnClickListener {

    /**
     * Read from the launch extras; it is used for sending the code, for logging in and for
     * highlighting in agreementHint.
     */
    private String phoneNumber;
    /**
     * Counts down once per second in startCountdown and is put back to 60 after it reaches zero.
     */
    private int countdownSeconds = 60; // 倒计时秒数
    public ImageView closeIcon; // 关闭按钮图标
    public TextView submitButton; // 提交按钮
    public TextView tipText;
    public TextView agreementHint; // 协议提示
    public EditText codeInput; // 验证码输入框
    public TextView sendCodeButton; // 发送验证码按钮
    public TextView errorText; // 错误提示
    /**
     * Passed unchanged to ApiRequests.loginWithCode together with the typed code.
     */
    private String sessionKey;
    /**
     * Tag attached to every EventReporter call from this screen.
     */
    private String sourceId;
    /**
     * When it equals 3, finishing the login also posts EventCodes.LOGIN_FINISHED_TYPE_3.
     */
    private int loginType;

    public TextView titleText;
    public TextView skipText;
    public TextView linkText;


    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * These static accessors let the anonymous Runnable and callbacks below read and write private
     * state and call private methods.
     */
    static int getCountdownSeconds(JuikActivity activity) {
        return activity.countdownSeconds;
    }

    static String getSourceId(JuikActivity activity) {
        return activity.sourceId;
    }

    static int getLoginType(JuikActivity activity) {
        return activity.loginType;
    }

    static void setCountdownSeconds(JuikActivity activity, int seconds) {
        activity.countdownSeconds = seconds;
    }

    /**
     * Each tick posts exactly one further tick, so the countdown is a chain of one-shot delayed
     * Runnables rather than a repeating timer.
     */
    static void scheduleNextTick(JuikActivity activity) {
        activity.startCountdown();
    }

    static void invokeHandleUserData(JuikActivity activity, TokenInfoBean bean) {
        activity.handleUserData(bean);
    }

    static void invokeHandleLogin(JuikActivity activity, UserInfoBean user) {
        activity.showNameDialog(user);
    }

    static void invokeUploadNickname(JuikActivity activity, String nickname) {
        activity.uploadNickname(nickname);
    }

    static void invokeFetchAndSaveUser(JuikActivity activity) {
        activity.fetchAndSaveUser();
    }



    /**
     * Each call disables the button and posts a single tick 1000 ms later. Starting from 60, ticks
     * 1 to 60 show 59 down to 0 after the config 1057 text. Tick 61 sees 0, restores the label and
     * colour and re-enables the button, so a full cycle takes about 61 seconds.
     */
    private void startCountdown() {
        this.sendCodeButton.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is closing, so no later tick touches its views.
                if (isFinishing()) {
                    return;
                }
                if (getCountdownSeconds(JuikActivity.this) > 0) {
                    setCountdownSeconds(JuikActivity.this, getCountdownSeconds(JuikActivity.this) - 1);
                    JuikActivity.this.sendCodeButton.setText(ConfigHelper.getInstance().getConfigValue(1057) + " " + getCountdownSeconds(JuikActivity.this) + "");
                    JuikActivity.this.sendCodeButton.setClickable(false);
                    JuikActivity.this.sendCodeButton.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
                    scheduleNextTick(JuikActivity.this);
                } else {
                    // Putting the value back to 60 makes the next press start a full countdown
                    // again.
                    setCountdownSeconds(JuikActivity.this, 60);
                    JuikActivity.this.sendCodeButton.setClickable(true);
                    JuikActivity.this.sendCodeButton.setText(ConfigHelper.getInstance().getConfigValue(1057));
                    JuikActivity.this.sendCodeButton.setTextColor(AppUiUtils.getColorById(R.color.rl_apk));
                }
            }
        }, 1000L);
    }

    /**
     * Called only after a login response that carries token data. It uses the uid from that data
     * to load the full profile and keeps the loading dialog up until the profile call answers.
     */
    private void handleUserData(final TokenInfoBean bean) {
        showLoadingDialog(0); // 显示加载对话框
        TokenInfoBean.DataBean userData = bean.data;
        String userId = userData.uid;
        String favoritePlaylistId = userData.fav_plid;
        ApiRequests.loadUserProfile(userId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                // Only code -2 gets a toast, with config text 334. Any other failure just closes
                // the dialog.
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                dismissLoadingDialog(); // 关闭加载对话框
                UserInfoResponse userInfoBean = JsonUtils.fromJson(msg, UserInfoResponse.class);
                UserInfoBean user = userInfoBean.data;
                // The status event is reported before the null check, so it is sent even when the
                // response has no user.
                EventReporter.reportStatusEvent(1, getSourceId(JuikActivity.this), ConfigHelper.decryptAes("", ""), 2);
                if (user == null) {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                } else {
                    // logtype is set to "2" before saving, so the stored profile records this
                    // login path.
                    user.logtype = "2";
                    SyncHelper.saveUserInfo(bean, user);
                    // An msync of "0" uploads playback progress and "1" pulls cloud data; any
                    // other value starts neither sync.
                    if (TextUtils.equals(user.msync, "0")) {
                        SyncHelper.uploadPlaybackProgress();
                    } else if (TextUtils.equals(user.msync, "1")) {
                        SyncHelper.syncCloudData();
                    }
                    invokeHandleLogin(JuikActivity.this, user);
                }
            }
        });
    }

    /**
     * The submit button starts disabled with the inactive background, and only the text watcher
     * below can enable it.
     */
    private void bindListeners() {
        this.closeIcon.setOnClickListener(this);
        this.linkText.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        skipText.setOnClickListener(this);
        this.submitButton.setClickable(false);
        this.submitButton.setBackground(AppUiUtils.getDrawableById(R.drawable.pathotherwisespc));
        this.codeInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit hides the error line, so an inline error from a rejected code
                // disappears as soon as the user retypes.
                JuikActivity.this.errorText.setVisibility(View.INVISIBLE);
                String codeText = JuikActivity.this.codeInput.getText().toString();
                // Shorter than four characters keeps submit disabled. For example, "123" stays
                // disabled, while "1234" enables it and switches to the active colour and
                // background.
                if (TextUtils.isEmpty(codeText) || codeText.length() < 4) {
                    JuikActivity.this.submitButton.setClickable(false);
                    JuikActivity.this.submitButton.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
                    JuikActivity.this.submitButton.setBackground(AppUiUtils.getDrawableById(R.drawable.pathotherwisespc));
                    return;
                }
                JuikActivity.this.submitButton.setClickable(true);
                JuikActivity.this.submitButton.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
                JuikActivity.this.submitButton.setBackground(AppUiUtils.getDrawableById(R.drawable.cropruntimeshft));
            }
        });
    }


    /**
     * Prefills the dialog with the current user_name. Cancelling, or confirming a blank or
     * unchanged name, ends the login at once. Only a different non-empty name is uploaded, and
     * that path ends in fetchAndSaveUser.
     */
    private void showNameDialog(final UserInfoBean user) {
        InputDialog nameDialog = new InputDialog(this);
        nameDialog.setInitialText(user.user_name);
        nameDialog.setListener(new InputDialog.InputDialogListener() {
            @Override
            public void onCancel() {
                ActivityStack.finishMainActivities();
                EventDispatcher.getInstance().post(EventCodes.LOGIN_FINISHED);
                if (getLoginType(JuikActivity.this) == 3) {
                    EventDispatcher.getInstance().post(EventCodes.LOGIN_FINISHED_TYPE_3);
                }
            }

            @Override
            public void onConfirm(String nickname) {
                if (!TextUtils.isEmpty(nickname) && !TextUtils.equals(nickname, user.user_name)) {
                    invokeUploadNickname(JuikActivity.this, nickname);
                } else {
                    ActivityStack.finishMainActivities();
                    EventDispatcher.getInstance().post(EventCodes.LOGIN_FINISHED);
                    if (getLoginType(JuikActivity.this) == 3) {
                        EventDispatcher.getInstance().post(EventCodes.LOGIN_FINISHED_TYPE_3);
                    }
                }
            }
        });
        nameDialog.show();
    }

    /**
     * The four extras are keyed by ConfigHelper.decryptAes results. onCreate reads them back with
     * the same calls, so any key change must be made in both places.
     */
    public static void launch(Context context, String phoneNumber, String sourceId, String sessionKey, int loginType) {
        Intent intent = new Intent(context, JuikActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), phoneNumber);
        intent.putExtra(ConfigHelper.decryptAes("", ""), sessionKey);
        intent.putExtra(ConfigHelper.decryptAes("", ""), sourceId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), loginType);
        context.startActivity(intent);
    }

    /**
     * The code is trimmed before the empty check, so input made only of spaces sends no request.
     */
    private void submitCode() {
        showLoadingDialog(0);
        String verificationCode = this.codeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(verificationCode)) {
            // The arguments 1 and 0 are fixed for this screen; only the phone number, session key
            // and typed code vary.
            ApiRequests.loginWithCode(1, phoneNumber, sessionKey, 0, verificationCode, new ApiCallback() {
                @Override
                public void onSuccess(int code, String message) {
                    dismissLoadingDialog();
                    TokenInfoBean bean = JsonUtils.fromJson(message, TokenInfoBean.class);
                    TokenInfoBean.DataBean data = bean.data;
                    // A response without data shows a toast and stays on this screen instead of
                    // continuing to the profile load.
                    if (data != null) {
                        invokeHandleUserData(JuikActivity.this, bean);
                    } else {
                        ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                    }
                }

                @Override
                public void onFailure(int code, String message, String status) {
                    dismissLoadingDialog();
                    // Every failure is reported with status type 1 and the server message before
                    // the code is examined.
                    EventReporter.reportStatusEvent(1, getSourceId(JuikActivity.this), message, 2);
                    // Code 501 toasts the server message, 504 shows the inline error line, -2
                    // toasts config text 334, and any other code toasts the server message.
                    if (code == 501) {
                        ToastUtils.showShortToast(message);
                    } else if (code == 504) {
                        JuikActivity.this.errorText.setVisibility(View.VISIBLE);
                    } else if (code == -2) {
                        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                    } else {
                        ToastUtils.showShortToast(message);
                    }
                }

                @Override
                public void onError(int code, String message, String data) {
                    dismissLoadingDialog();
                    ToastUtils.showShortToast(message);
                }
            });
        }
    }

    /**
     * Sends the new nickname with the gender, birth and phone taken from SyncHelper.getUserInfo(),
     * which is dereferenced three times, so a saved profile must already exist. The user id comes
     * from PrefsUtils.
     */
    private void uploadNickname(String nickname) {
        String userId = PrefsUtils.getString(App.getAppContext(), AppConstants.USER_ID_KEY, "");
        com.music.youngradiopro.data.ApiRequests.loadLure(nickname, SyncHelper.getUserInfo().user_gender, SyncHelper.getUserInfo().user_birth, userId, "", 0, SyncHelper.getUserInfo().phone, new SafeCallback<LureBean>() {
            @Override
            public void handleResponse(Call<LureBean> call, Response<LureBean> response) {
                // Only a body with non-null data goes on to refresh the stored profile; any other
                // response does nothing.
                if (response.body() != null && response.body().data != null) {
                    invokeFetchAndSaveUser(JuikActivity.this);
                }
            }

            @Override
            public void handleFailure(Call<LureBean> call, Throwable error) {
                ToastUtil.showToast(JuikActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Reloads the profile after a nickname change. It rebuilds a TokenInfoBean whose uid comes
     * from prefs and whose fid, master, val and pid come from the previously stored user. This
     * lets those fields survive the new save, which then notifies listeners and closes the main
     * activities.
     */
    private void fetchAndSaveUser() {
        final String userId = PrefsUtils.getString(App.getAppContext(), AppConstants.USER_ID_KEY, "");
        ApiRequests.loadUserProfile(userId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                UserInfoResponse userInfoBean = JsonUtils.fromJson(msg, UserInfoResponse.class);
                UserInfoBean newUser = userInfoBean.data;
                if (newUser == null) {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                    return;
                }
                UserInfoBean oldUser = SyncHelper.getUserInfo();
                TokenInfoBean dataBean = new TokenInfoBean();
                // With no stored user, the token bean is saved with no data object.
                if (oldUser != null) {
                    TokenInfoBean.DataBean data = new TokenInfoBean.DataBean();
                    data.uid = userId;
                    data.fid = oldUser.fid;
                    data.master = oldUser.master;
                    data.val = oldUser.val;
                    data.pid = oldUser.pid;
                    dataBean.data = data;
                }
                SyncHelper.saveUserInfo(dataBean, newUser);
                // The event carries the fresh profile, so listeners can update without reading
                // storage again.
                EventDispatcher.getInstance().post(new ThumbnailEvent(EventCodes.USER_INFO_UPDATED, newUser));
                ActivityStack.finishMainActivities();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nearconvertfgr;
    }

    /**
     * Requests a new code for phoneNumber. Success, failure and error all close the loading
     * dialog, show a toast and report status type 4: success with a ConfigHelper string, the other
     * two with the server message.
     */
    public void sendVerificationCode() {
        showLoadingDialog(0);
        ApiRequests.postStringAndInt(phoneNumber, 0, new ApiCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                EventReporter.reportStatusEvent(4, getSourceId(JuikActivity.this), ConfigHelper.decryptAes("", ""), 2);
            }

            @Override
            public void onFailure(int code, String message, String status) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(message);
                EventReporter.reportStatusEvent(4, getSourceId(JuikActivity.this), message, 2);
            }

            @Override
            public void onError(int code, String message, String data) {
                dismissLoadingDialog();
                EventReporter.reportStatusEvent(4, getSourceId(JuikActivity.this), message, 2);
                ToastUtils.showShortToast(message);
            }
        });
    }

    /**
     * Fills every label from ConfigHelper entries and underlines linkText with an anti-aliased
     * paint.
     */
    protected void bindTexts() {
        this.skipText.setText(ConfigHelper.getInstance().getConfigValue(421));
        this.titleText.setText(ConfigHelper.getInstance().getConfigValue(1024));
        this.codeInput.setHint(ConfigHelper.getInstance().getConfigValue(1044));
        linkText.setText(ConfigHelper.getInstance().getConfigValue(1082));
        this.errorText.setText(ConfigHelper.getInstance().getConfigValue(1080));
        sendCodeButton.setText(ConfigHelper.getInstance().getConfigValue(1057));
        this.tipText.setText(ConfigHelper.getInstance().getConfigValue(1063));
        this.linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.getPaint().setAntiAlias(true);
        // The config 1022 text is formatted with the phone number, and only the number's
        // characters get the rl_apk colour. For example, a number found at index 10 with length 11
        // is coloured over indexes 10 to 21.
        String str = String.format(ConfigHelper.getInstance().getConfigValue(1022), this.phoneNumber);
        // If the number is not found in the formatted text, indexOf returns -1 and setSpan throws.
        // The catch then leaves agreementHint without this text.
        try {
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUiUtils.getColorById(R.color.rl_apk));
            spannableString.setSpan(foregroundColorSpan, str.indexOf(this.phoneNumber), str.indexOf(this.phoneNumber) + this.phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.agreementHint.setText(spannableString);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and linkText both report status type 3 and finish the screen.
            case R.id.iv_afH1:
                EventReporter.reportStatusEvent(3, sourceId, "", 2);
                finish();
                break;
            case R.id.btn_aki6:
                EventReporter.reportStatusEvent(3, sourceId, "", 2);
                finish();
                break;
            case R.id.btn_aDc7:
                errorText.setVisibility(View.INVISIBLE);
                submitCode();
                break;
            // The skip text reports status type 2, opens LoginActivity with an int extra of 0 and
            // closes this screen.
            case R.id.sa_aaQ5:
                Intent intent = new Intent(JuikActivity.this, LoginActivity.class);
                intent.putExtra(ConfigHelper.decryptAes("", ""), 0);
                startActivity(intent);
                EventReporter.reportStatusEvent(2, sourceId, "", 2);
                finish();
                break;
            case R.id.rl_aLx2:
                errorText.setVisibility(View.INVISIBLE);
                // The countdown starts before the request, so the button stays disabled for the
                // full cycle even if sending fails.
                startCountdown();
                sendVerificationCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields already hold them when the base
        // class runs.
        phoneNumber = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        sessionKey = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        sourceId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        loginType = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        closeIcon = findViewById(R.id.iv_afH1);
        submitButton = findViewById(R.id.btn_aDc7);
        tipText = findViewById(R.id.ll_anN3);
        agreementHint = findViewById(R.id.sp_ahd1);
        codeInput = findViewById(R.id.rl_anR2);
        sendCodeButton = findViewById(R.id.rl_aLx2);
        errorText = findViewById(R.id.fl_aFi7);
        linkText = findViewById(R.id.btn_aki6);
        titleText = findViewById(R.id.sa_ain4);
        skipText = findViewById(R.id.sa_aaQ5);
        // Listeners are bound after every findViewById, because bindListeners and startCountdown
        // use these fields.
        bindListeners();
        EventReporter.reportItem(sourceId, 2);
        startCountdown();
        // bindTexts sets the send button's starting label, and the first countdown tick replaces
        // it one second later.
        bindTexts();
    }

}
