/*
 * Screen where the user types a code to bind an account for the uid and favorite-playlist id
 * passed in the intent. Submitting trims the input and posts it through requestBind. A successful
 * response leads to bindAccount, which fetches and saves the user info, starts a sync chosen by
 * the msync flag and shows a name-confirmation dialog. From that dialog, a changed name goes
 * through submitVerification and then syncUserInfo; otherwise main activities are finished and
 * login events are posted. Error codes 501, 504 and -2 each get their own handling in requestBind.
 * source and mode come from the intent and feed event reports and the login events.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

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
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.model.UserInfoResponse;
import com.music.youngradiopro.ui.dialogs.InputDialog;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.PromotionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import analytics.JsonUtils;
import analytics.ToastUtils;

import app.lifecycle.ActivityStack;

import com.shapps.mintubeapp.utils.MessageBus;

import retrofit2.Call;
import retrofit2.Response;

public class CniiActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra keys for the uid and favorite-playlist id. Other screens can start this
     * activity with these keys, and onNewIntent reads them too.
     */
    public static final String EXTRA_UID = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_FAV_PLID = ConfigHelper.decryptAes("", "");

    /**
     * Read from the intent with default 0. The value 3 makes the login completion also post
     * EVENT_CLOUD_LOGIN.
     */
    private int mode;
    /**
     * Passed to every event report and to the promotion dialog shown on error 501.
     */
    private String source;

    private ImageView backButton;
    private TextView titleView;
    private TextView hintLabel;       // 提示标签
    private EditText inputField;  // 输入框
    private ImageView clearButton;    // 清空按钮
    private IconImageView statusImage;    // 状态图标
    private TextView resultText;      // 状态文本
    private TextView submitButton;    // 提交按钮
    private TextView agreementText;
    private TextView subtitleView;

    /**
     * Formatted into the subtitle and sent with the bind request. bindAccount and requestBind
     * declare locals or parameters of the same name that shadow this field.
     */
    private String uid;
    private String favPlid;

    /**
     * Resets the status icon and empties the result text. It runs after a successful bind
     * response, so an earlier error message does not stay on screen.
     */
    private void clearStatus() {
        statusImage.setMyImageDrawable(226);
        resultText.setText("");
    }

    /**
     * Fetches user info for the uid carried in the bind result, not the activity's uid field. The
     * loading dialog is dismissed in both callbacks before anything else happens.
     */
    private void bindAccount(TokenInfoBean bindResult) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        TokenInfoBean.DataBean data = bindResult.data;
        String uid = data.uid;
        String fav_plid = data.fav_plid;
        ApiRequests.getUserInfo(uid, new ApiCallback2() {
            @Override
            public void onFailure(int code, String errorMessage) {
                dismissDialog(loadingDialog);
                // Only code -2 produces a toast, and other failure codes end silently. The
                // confirmation dialog is not shown on failure.
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }


            @Override
            public void onSuccess(int code, String response) {
                dismissDialog(loadingDialog);
                UserInfoResponse bean = JsonUtils.fromJson(response, UserInfoResponse.class);
                if (bean.data != null) {
                    UserInfoBean user = bean.data;
                    // logtype is set to "2" before saving, so the stored user records how this
                    // login happened.
                    user.logtype = "2";
                    SyncHelper.saveUserInfo(bindResult, user);
                    // An msync of "0" uploads local playback progress and "1" pulls cloud data.
                    // Any other value does neither, and the confirmation dialog appears in every
                    // case.
                    if (TextUtils.equals(user.msync, "0")) {
                        SyncHelper.uploadPlaybackProgress();
                    } else if (TextUtils.equals(user.msync, "1")) {
                        SyncHelper.syncCloudData();
                    }

                    showUserConfirmDialog(user);
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }
        });
    }

    private void setupInputWatcher() {
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text. This also runs when
                // the field is emptied in code, such as by the clear button or after error 504.
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Must run after setContentView and after uid is read in onCreate, because the subtitle
     * formats uid into config string 835 with String.format.
     */
    private void initViews() {

        // 获取所有控件引用
        backButton = findViewById(R.id.iv_afH1);
        titleView = findViewById(R.id.iv_aht2);
        hintLabel = findViewById(R.id.ll_ahq3);
        subtitleView = findViewById(R.id.iv_ahp0);
        inputField = findViewById(R.id.ll_aaI7);
        clearButton = findViewById(R.id.sp_aim9);
        statusImage = findViewById(R.id.iv_alC9);
        resultText = findViewById(R.id.btn_aJj2);
        submitButton = findViewById(R.id.fl_akT4);
        agreementText = findViewById(R.id.sp_aHC9);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        hintLabel.setText(ConfigHelper.getInstance().getConfigValue(840));
        String format = ConfigHelper.getInstance().getConfigValue(835);
        String result = String.format(format, uid);
        subtitleView.setText(result);
        inputField.setHint(ConfigHelper.getInstance().getConfigValue(860));
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(837));
        titleView.setText(ConfigHelper.getInstance().getConfigValue(337));

        setupInputWatcher();
        setupAgreementText();
    }

    /**
     * The label is the first config text plus a space, followed by a span covering the whole
     * notice text. Tapping the span reports a status event and opens the page with keyword "0".
     */
    private void setupAgreementText() {
        String text1 = ConfigHelper.getInstance().getConfigValue(627);
        String noticeConfig = ConfigHelper.getInstance().getConfigValue(361);
        agreementText.setText(text1 + " ");
        SpannableString spannableString = new SpannableString(noticeConfig);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // 事件上报
                EventReporter.reportStatusEvent(2, source, "", 1);

                UIHelper.openYg4fPageWithKeyword(context, "0");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors only the span's text; super.updateDrawState keeps the default link
                // styling apart from the color.
                ds.setColor(App.getAppContext().getResources().getColor(R.color.btn_aat));
            }
        }, 0, noticeConfig.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(spannableString);
        // Without LinkMovementMethod, the ClickableSpan would draw but never receive taps.
        agreementText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    // 提交
    private void onSubmitClicked() {
        // The status icon is made visible first, so both the empty-input error here and the later
        // bind results have an icon to update.
        statusImage.setVisibility(View.VISIBLE);
        String licenseText = inputField.getText().toString().trim();
        // Input that is empty after trimming shows the error icon and message, reports the event
        // and sends no request.
        if (TextUtils.isEmpty(licenseText)) {
            statusImage.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.bothmistakelrn));
            resultText.setText(ConfigHelper.getInstance().getConfigValue(850));
            // 事件上报
            EventReporter.reportStatusEvent(1, source, ConfigHelper.decryptAes("", ""), 1);
            return;
        }
        requestBind(uid, favPlid, licenseText);
    }

    /**
     * The dialog is prefilled with the current user name. Confirming with non-empty, different
     * text starts a rename. Confirming unchanged or empty text behaves exactly like cancel: main
     * activities are finished, login success is posted, and mode 3 also posts the cloud-login
     * event.
     */
    private void showUserConfirmDialog(UserInfoBean userBean) {
        InputDialog inputDialog = new InputDialog(CniiActivity.this);
        inputDialog.setInitialText(userBean.user_name);
        inputDialog.setListener(new InputDialog.InputDialogListener() {
            @Override
            public void onConfirm(String inputContent) {
                if (!TextUtils.isEmpty(inputContent) && !TextUtils.equals(inputContent, userBean.user_name)) { // 更新用户信息
                    submitVerification(inputContent);
                } else {
                    ActivityStack.finishMainActivities();
                    MessageBus.getDefault().post(EventCodes.EVENT_LOGIN_SUCCESS);
                    if (mode == 3) {
                        MessageBus.getDefault().post(EventCodes.EVENT_CLOUD_LOGIN);
                    }
                }
            }

            @Override
            public void onCancel() {
                ActivityStack.finishMainActivities();
                MessageBus.getDefault().post(EventCodes.EVENT_LOGIN_SUCCESS);
                if (mode == 3) {
                    MessageBus.getDefault().post(EventCodes.EVENT_CLOUD_LOGIN);
                }
            }
        });
        inputDialog.show();
    }

    /**
     * The uid comes from preferences, defaulting to "". Gender, birth and phone are read from the
     * saved user info at call time. A network failure toasts the exception message. A response
     * with a body and data triggers syncUserInfo, and anything else does nothing.
     */
    private void submitVerification(String content) {
        final String uid = PrefsUtils.getString(App.getAppContext(), Constants.PREF_UID, "");
        com.music.youngradiopro.data.ApiRequests.loadLure(content, SyncHelper.getUserInfo().user_gender,
                SyncHelper.getUserInfo().user_birth, uid, "", 0,
                SyncHelper.getUserInfo().phone,
                new SafeCallback<LureBean>() {
            @Override
            public void handleFailure(Call<LureBean> call, Throwable t) {
                ToastUtil.showToast(CniiActivity.this, t.getMessage());
            }

            @Override
            public void handleResponse(Call<LureBean> call, Response<LureBean> response) {
                if (response.body() != null && response.body().data != null) {
                    syncUserInfo();
                }
            }
        });
    }



    /**
     * The constants 1 and 0 are passed unchanged to postMixedR1 around the uid, playlist id and
     * text. The loading dialog shown here is dismissed in both onSuccess and onError; onStart does
     * nothing.
     */
    private void requestBind(String uid, String favPlid, String text) {
        // 发送请求
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.postMixedR1(1, uid, favPlid, 0, text, new ApiCallback() {
            @Override
            public void onStart(int code, String msg) {

            }


            @Override
            public void onSuccess(int code, String response) {
                // 事件上报
                EventReporter.reportStatusEvent(1, source, ConfigHelper.decryptAes("", ""), 1);

                // Order matters here: the report goes first, then the dialog is closed and the old
                // status cleared before the body is parsed. A result without data only toasts, and
                // no user-info request is made.
                dismissDialog(loadingDialog);
                clearStatus();
                TokenInfoBean result = JsonUtils.fromJson(response, TokenInfoBean.class);
                if (result.data != null) {
                    bindAccount(result);
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }

            }

            @Override
            public void onError(int code, String error, String respBody) {
                dismissDialog(loadingDialog);
                // Code 501 shows a promotion dialog built from source. Its extra uses the activity
                // field through CniiActivity.this, because the parameter uid shadows it. App name
                // and icon come from the error body when it has data, and the dialog is shown
                // either way.
                if (code == 501) {
                    // 事件上报
                    EventReporter.reportStatusEvent(1, source, ConfigHelper.decryptAes("", ""), 1);
                    PromotionDialog promotionDialog = new PromotionDialog(context, source, "1");
                    promotionDialog.setExtraFirst(CniiActivity.this.uid);
                    TokenInfoBean errorResult = JsonUtils.fromJson(respBody, TokenInfoBean.class);
                    TokenInfoBean.DataBean data = errorResult.data;
                    if (data != null) {
                        promotionDialog.updateContent(data.appname, data.iconlink);
                    }
                    promotionDialog.show();
                } else if (code == 504) {
                    statusImage.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.bothmistakelrn));
                    resultText.setText(ConfigHelper.getInstance().getConfigValue(841));
                    inputField.setText("");
                } else if (code == -2) {
                    // 事件上报
                    EventReporter.reportStatusEvent(1, source, ConfigHelper.decryptAes("", ""), 1);
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                } else {
                    // 事件上报
                    EventReporter.reportStatusEvent(1, source, respBody, 1);
                }
            }
        });
    }

    /**
     * Refreshes the saved user after a rename. The uid is read from preferences and the token data
     * is rebuilt from the stored user's fid, master, val and pid, so saveUserInfo gets the same
     * shape as after a bind. With no stored user, the token's data stays null. Unlike bindAccount,
     * this path neither sets logtype nor starts a sync.
     */
    private void syncUserInfo() {
        // 获取用户信息
        final String uid = PrefsUtils.getString(App.getAppContext(), Constants.PREF_UID, "");
        ApiRequests.getUserInfo(uid, new ApiCallback2() {
            @Override
            public void onFailure(int code, String errorMessage) {
                if (code == -2) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse bean = JsonUtils.fromJson(response, UserInfoResponse.class);
                if (bean.data != null) {
                    UserInfoBean user = bean.data;
                    UserInfoBean userInfo = SyncHelper.getUserInfo();
                    TokenInfoBean bindResult = new TokenInfoBean();
                    if (userInfo != null) {
                        TokenInfoBean.DataBean dataBean = new TokenInfoBean.DataBean();
                        dataBean.uid = uid;
                        dataBean.fid = userInfo.fid;
                        dataBean.master = userInfo.master;
                        dataBean.val = userInfo.val;
                        dataBean.pid = userInfo.pid;
                        bindResult.data = dataBean;
                    }
                    SyncHelper.saveUserInfo(bindResult, user);
                    // 通知更新
                    MessageBus.getDefault().post(new ThumbnailEvent(EventCodes.EVENT_USER_INFO_UPDATED, user));
                    ActivityStack.finishMainActivities();
                } else {
                    ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                }
            }
        });
    }

    @Override
    protected void setLocalizedText() {

    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, clear empties the field and submit runs the submit flow.
        // Clicks from any other view, including the agreement label outside its span, fall through
        // with no action.
        int id = v.getId();
        if (id == R.id.iv_afH1) {
            finish();
        } else if (id == R.id.sp_aim9) {
            inputField.setText("");
        } else if (id == R.id.fl_akT4) {
            onSubmitClicked();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.addActivity(this);

        setContentView(R.layout.teamdeclaredmg);

        // source and mode are read before initViews, since the span's click handler and the
        // reports use source.
        source = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        mode = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        Intent intent = getIntent();
        uid = intent.getStringExtra(EXTRA_UID);
        favPlid = intent.getStringExtra(EXTRA_FAV_PLID);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only uid and favPlid are replaced; source and mode keep the values from the first
        // intent.
        uid = intent.getStringExtra(EXTRA_UID);
        favPlid = intent.getStringExtra(EXTRA_FAV_PLID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports source each time the screen comes to the foreground, not only on creation.
        EventReporter.reportItem(source, 1);
    }


}
