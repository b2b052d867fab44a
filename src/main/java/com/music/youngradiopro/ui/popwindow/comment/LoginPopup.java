/*
 * Shows a sign-in popup offering Facebook and Google sign-in, two entries that open a separate
 * login screen, a help entry and a consent line with clickable privacy and terms links. Both
 * providers follow one chain: the account data is posted to the server, and the returned token
 * goes to loginWithUid. loginWithUid fetches the profile, saves it, starts a sync, calls
 * ActivityStack.finishMainActivities, posts a login-success event and closes the popup. Google
 * sign-in is started here, but its result must be passed back by the host through
 * handleGoogleSignInResult; Facebook results arrive through the listener registered in setupViews.
 * showPopup records the post id used by the click reports.
 */
package com.music.youngradiopro.ui.popwindow.comment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.TokenInfoBean;
import com.music.youngradiopro.mvc.activity.LoginActivity;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.model.UserInfoResultBean;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.popwindow.BasePopupWindow;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FacebookLoginHelper;
import com.music.youngradiopro.util.GoogleSignInHelper;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import app.lifecycle.ActivityStack;
import analytics.JsonUtils;
import analytics.ToastUtils;

import org.json.JSONObject;

/**
 * 登录弹窗
 */
public class LoginPopup extends BasePopupWindow {

    /**
     * Replaced with a fresh getInstance result on every Google button press;
     * handleGoogleSignInResult uses whatever instance is current to read the account.
     */
    private GoogleSignInHelper googleSignInHelper;
    private FacebookLoginHelper facebookHelper;
    /**
     * Supplied by the host, which must pass its activity results to it so that Facebook login
     * callbacks reach the listener set in setupViews.
     */
    private CallbackManager callbackManager;
    TextView facebookLoginButton;
    View contentView;
    TextView googleLoginButton;
    TextView policyLinkOne;
    TextView policyLinkTwo;
    TextView helpButton;
    IconImageView facebookIcon;
    IconImageView googleIcon;
    TextView agreementText;
    TextView titleText;
    IconImageView emailIcon;
    /**
     * Request code used both for Google sign-in and for the login screen started for a result; it
     * is public so the host can match it when results come back.
     */
    public static int requestCode = 101;
    IconImageView phoneIcon;
    /**
     * Set by showPopup and null before that; carried in the click reports and the login intents.
     */
    private String currentPostId;

    /**
     * The callback manager is stored before setupViews because the Facebook helper is built from
     * it there.
     */
    public LoginPopup(FragmentActivity activity, CallbackManager callbackManager) {
        super(activity);
        this.callbackManager = callbackManager;
        setupViews();
    }

    /**
     * Needs the views from createContentView. Sets icons and texts from numeric config keys,
     * creates both sign-in helpers, registers the Facebook listener, then assembles the consent
     * sentence.
     */
    private void setupViews() {

        facebookIcon.setMyImageDrawable(199);
        googleIcon.setMyImageDrawable(306);
        emailIcon.setMyImageDrawable(326);
        phoneIcon.setMyImageDrawable(179);

        titleText.setText(ConstantStrings.getInstance().getConfigValue(1312));
        facebookLoginButton.setText(ConstantStrings.getInstance().getConfigValue(1235));
        googleLoginButton.setText(ConstantStrings.getInstance().getConfigValue(878));

        policyLinkOne.setText(ConstantStrings.getInstance().getConfigValue(1225));
        policyLinkTwo.setText(ConstantStrings.getInstance().getConfigValue(1245));
        helpButton.setText(ConstantStrings.getInstance().getConfigValue(1231));


        googleSignInHelper = GoogleSignInHelper.getInstance(activity);
        facebookHelper = new FacebookLoginHelper(activity, callbackManager);
        facebookHelper.setListener(new FacebookLoginHelper.LoginListener() {
            @Override
            public void onLoginError(FacebookException e) {
                // Facebook outcomes are reported with "2" as the first argument; the second is "2"
                // for errors and "1" for success, with the error text as the third.
                DownloadLogger.reportTripleEvent("2", "2", e.getMessage());
                ToastUtils.showShortToast( e.getMessage());
            }
            @Override
            public void onInfoError(JSONObject jsonObject, GraphResponse response) {
                DownloadLogger.reportTripleEvent("2", "2", response.toString());
                ToastUtils.showShortToast( response.toString());
            }
            @Override
            public void onInfoSuccess(JSONObject object, GraphResponse response) {
                DownloadLogger.reportTripleEvent("2", "1", "");
                // Profile id, name and email are read from the Graph response under keys produced
                // by decryptAes, and the avatar URL is formed by placing the id between two more
                // decryptAes strings.
                String id = object.optString(ConstantStrings.decryptAes("", ""));
                String nick_name = object.optString(ConstantStrings.decryptAes("", ""));
                String email = object.optString(ConstantStrings.decryptAes("", ""));
                String url= ConstantStrings.decryptAes("", "") + id +
                        ConstantStrings.decryptAes("", "");
                submitFacebookLogin(id, nick_name, url, email);
            }
        });

        // The consent line is built in order: prefix, clickable privacy link, joining text,
        // clickable terms link, then an optional suffix.
        String agreePrefix = ConstantStrings.getInstance().getConfigValue(694);
        String privacyText = ConstantStrings.getInstance().getConfigValue(693);
        String joinText = ConstantStrings.getInstance().getConfigValue(692);
        String termsText = ConstantStrings.getInstance().getConfigValue(691);
        String agreeSuffix = ConstantStrings.getInstance().getConfigValue(690);

        agreementText.setText(agreePrefix + " ");
        // Each link span covers its whole text and opens WebViewActivity at a fixed address;
        // updateDrawState keeps the default link styling from super and overrides only the colour.
        SpannableString textTips = new SpannableString(privacyText);
        textTips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://docs.example/privacypolicy?authuser=2");
                activity.startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.btn_aat));
            }
        }, 0, textTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(textTips);

        agreementText.append(" " + joinText + " ");

        SpannableString textNote = new SpannableString(termsText);
        textNote.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://docs.example/terms");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.btn_aat));
            }
        }, 0, textNote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(textNote);
        // The suffix is appended only when config value 633 is empty.
        if ("".equalsIgnoreCase(ConstantStrings.getInstance().getConfigValue(633))){
            agreementText.append(" " + agreeSuffix);
        }
        // Without LinkMovementMethod the clickable spans would be drawn but would not react to
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a loading dialog and posts the Google account with type 1: the email serves both as
     * uid and as mail, alongside the Google id, photo URL and display name. A missing photo URL
     * becomes the text "null" through the string concatenation. Error code -2 alone shows a toast;
     * other failures only close the dialog.
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        dialog.show();
        String uid = account.getEmail();
        String photo_url = account.getPhotoUrl() + "";
        String umail = account.getEmail();
        String uid_s = account.getId();
        String user_name = account.getDisplayName();
        ApiRequests.postMixedS1(2, uid, umail, "",
                1, uid_s, photo_url, user_name, new ApiCallback2() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading(dialog);
                if (errorCode == -2) {
                    ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(334));
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                dismissLoading(dialog);
                TokenInfoBean loginResult = JsonUtils.fromJson(json, TokenInfoBean.class);
                // Continues to loginWithUid with login type "1" only when the response carries
                // token data; otherwise a fixed message is shown.
                if (loginResult.data != null) {
                    submitBean(loginResult, "1");
                } else {
                    ToastUtils.showShortToast(ConstantStrings.decryptAes("", ""));
                }
            }
        });
    }

    /**
     * Same request as the Google path but with type 2: the email goes in the uid slot, the mail
     * field is empty, and the Facebook id, avatar URL and name follow. A successful response also
     * passes login type "1" on to loginWithUid.
     */
    private void loginWithFacebook(String userId, String name, String avatar, String email) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        dialog.show();
        ApiRequests.postMixedS1(2, email, "",
                "",2, userId, avatar,
                name, new ApiCallback2() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        dismissLoading(dialog);
                        if (errorCode == -2) {
                            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(334));
                        }
                    }

                    @Override
                    public void onSuccess(int code, String json) {
                        dismissLoading(dialog);
                        TokenInfoBean loginResult = JsonUtils.fromJson(json, TokenInfoBean.class);
                        if (loginResult.data != null) {
                            submitBean(loginResult, "1");
                        } else {
                            ToastUtils.showShortToast(ConstantStrings.decryptAes("", ""));
                        }
                    }
                });

    }
    /**
     * Second step of every login: fetches the profile for the uid in the token response. The
     * loading dialog closes on either outcome, and only error code -2 produces a toast on failure.
     */
    private void loginWithUid(TokenInfoBean loginResult, String loginType) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        dialog.show();
        String uid = loginResult.data.uid;
        String fav_plid = loginResult.data.fav_plid;
        ApiRequests.fetchUserInfo(uid, new ApiCallback2() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading(dialog);
                if (errorCode == -2) {
                    ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(334));
                }
            }
            @Override
            public void onSuccess(int code, String json) {
                dismissLoading(dialog);
                UserInfoResultBean userLoginResponse = JsonUtils.fromJson(json, UserInfoResultBean.class);
                UserInfoBean userInfo = userLoginResponse.data;
                // A present profile is stamped with the login type and saved together with the
                // token. msync selects the sync call: "0" calls uploadPlaybackProgress, "1" calls
                // syncCloudData, and any other value skips syncing. Main activities are then
                // finished, LOGIN_SUCCESS is posted and the popup closes.
                if (userInfo != null) {
                    userInfo.logtype = loginType;
                    SyncHelper.saveUserInfo(loginResult, userInfo);
                    if (TextUtils.equals(userInfo.msync, "0")){
                        SyncHelper.uploadPlaybackProgress();
                    }else if (TextUtils.equals(userInfo.msync, "1")){
                        SyncHelper.syncCloudData();
                    }
                    ActivityStack.finishMainActivities();
                    EventBus.getInstance().post(EventCodes.LOGIN_SUCCESS);
                    LoginPopup.this.dismiss();
                } else {
                    ToastUtils.showShortToast(ConstantStrings.decryptAes("", ""));
                }
            }
        });
    }


    /**
     * Inflates the layout for the current orientation and stores the view references that
     * setupViews needs. The close button, both provider buttons, the two link texts and the help
     * text all route to onClick5.
     */
    @Override
    protected View createContentView() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.nearbsc, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.cordinterpretchrm, null, false);
        }
        facebookLoginButton = contentView.findViewById(R.id.rl_aIS3);
        googleLoginButton = contentView.findViewById(R.id.rl_ago7);
        policyLinkOne = contentView.findViewById(R.id.ll_aoq8);
        policyLinkTwo = contentView.findViewById(R.id.iv_abc2);
        helpButton = contentView.findViewById(R.id.ll_aad7);
        agreementText = contentView.findViewById(R.id.sa_aNO1);
        titleText = contentView.findViewById(R.id.iv_aht2);
        facebookIcon = contentView.findViewById(R.id.iv_aAK9);
        googleIcon = contentView.findViewById(R.id.sa_aas1);
        emailIcon = contentView.findViewById(R.id.rv_aGi9);
        phoneIcon = contentView.findViewById(R.id.ll_aDD5);

        contentView.findViewById(R.id.btn_aqb3).setOnClickListener(this::onClick5);
        facebookLoginButton.setOnClickListener(this::onClick5);
        googleLoginButton.setOnClickListener(this::onClick5);
        policyLinkOne.setOnClickListener(this::onClick5);
        policyLinkTwo.setOnClickListener(this::onClick5);
        helpButton.setOnClickListener(this::onClick5);

        return contentView;
    }

    @Override
    protected int getPopupHeight() {
        // Full height in landscape for a side panel; content height in portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected int getPopupWidth() {
        // Same sizing as the comment popup: two fifths of the display in landscape, so 1920 px
        // gives 1920 / 5 = 384, times 2 = 768 px; full screen width in portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int i = DimenUtils.getDisplayWidth(activity);
            int i2 = i / 5;
            return i2 * 2;
        } else {
            return DeviceInfo3.getScreenWidth(activity);
        }
    }

    @Override
    protected boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * Closes the dialog only if it is still showing, so a second call or a late callback does
     * nothing.
     */
    protected void dismissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Close dismisses the popup. ll_aoq8 and iv_abc2 report event codes 11 and 12 and open
     * LoginActivity with the post id and a mode of "1" or "2"; ll_aad7 starts the login screen for
     * a result with requestCode. The Facebook button reports code 8 and starts the Facebook flow,
     * and the Google button reports code 7.
     */
    public void onClick5(View v) {
        int id = v.getId();
        if (id == R.id.btn_aqb3) {
            dismiss();
        } else if (id == R.id.iv_abc2) {
            DownloadLogger.reportErrorEvent(currentPostId, 12, "1", "", "");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(ConstantStrings.decryptAes("",""), currentPostId);
            intent.putExtra(ConstantStrings.decryptAes("",""), "2");
            activity.startActivity(intent);
        } else if (id == R.id.ll_aad7) {
            UIHelper.startLoginForResult(activity, currentPostId, requestCode);
        } else if (id == R.id.ll_aoq8) {
            DownloadLogger.reportErrorEvent(currentPostId, 11, "1", "", "");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(ConstantStrings.decryptAes("",""), currentPostId);
            intent.putExtra(ConstantStrings.decryptAes("",""), "1");
            activity.startActivity(intent);
        } else if (id == R.id.rl_aIS3) {
            // Facebook登录
            DownloadLogger.reportErrorEvent(currentPostId, 8, "1", "", "");
            if (facebookHelper != null) {
                facebookHelper.logIn();
            }
        } else if (id == R.id.rl_ago7) {
            // Google登录
            DownloadLogger.reportErrorEvent(currentPostId, 7, "1", "", "");
            // An existing Google session is signed out first so that sign-in starts without a
            // session; both branches then fetch the helper again and start sign-in with
            // requestCode.
            if (googleSignInHelper.isSignedIn()){
                googleSignInHelper.signOut();
                googleSignInHelper = GoogleSignInHelper.getInstance(activity);
                if (googleSignInHelper != null) {
                    googleSignInHelper.startSignIn(requestCode);
                }
            }else {
                googleSignInHelper = GoogleSignInHelper.getInstance(activity);
                if (googleSignInHelper != null) {
                    googleSignInHelper.startSignIn(requestCode);
                }
            }
        }
    }

    /**
     * Entry point for the host's activity result. A null account ends here with no report. The
     * success report is sent as soon as the server request has started, not after the reply, and
     * the catch covers only exceptions thrown while starting that request.
     */
    public void handleGoogleSignInResult(Intent data) {
        GoogleSignInAccount account = googleSignInHelper.getAccountFromIntent(data);
        if (account != null) {
            try {
                loginWithGoogle(account);
                DownloadLogger.reportTripleEvent("1", "1", "");
            } catch (Exception e) {
                DownloadLogger.reportTripleEvent("1", "2", e.getMessage());
                ToastUtils.showShortToast( e.getMessage());
            }
        }
    }
    /**
     * Shared by the Google and Facebook paths as the hop into the profile fetch.
     */
    private void submitBean(TokenInfoBean bean, String logType) {
        loginWithUid(bean, logType);
    }

    /**
     * Called from the Facebook listener once the profile fields and avatar URL are ready.
     */
    private void submitFacebookLogin(String id, String nick_name, String url, String email) {
        loginWithFacebook(id, nick_name, url, email);
    }
    /**
     * 显示登录弹窗
     */
    public void showPopup(String postId) {
        // Does nothing when the activity is missing or finishing; otherwise stores postId before
        // showing so the click reports carry it, then reports that the popup was shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        currentPostId = postId;
        DownloadLogger.reportPairStrings(postId, "1");
        // Placement matches the comment popup: right-hand side in landscape, bottom-centre in
        // portrait, anchored on the host's root layout when the host is a player or episodes
        // activity.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式
            int i = DimenUtils.getDisplayWidth(activity);
            int w = i / 5;
            showAtLocation(contentView, Gravity.BOTTOM, w * 3, 0);
        } else if (activity instanceof MoviePlayerActivity) {
            MoviePlayerActivity douyinActivity = (MoviePlayerActivity) activity;
            showAtLocation(douyinActivity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (activity instanceof SeriesEpisodesActivity) {
            SeriesEpisodesActivity fourActivity = (SeriesEpisodesActivity) activity;
            showAtLocation(fourActivity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Callback shape with separate success and failure hooks, neither of which takes arguments.
     */
    public interface LoginCallback {
        void onSuccess();
        void onFailure();
    }
}
