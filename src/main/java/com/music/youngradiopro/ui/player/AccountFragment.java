/*
 * Shows an account screen with a Google sign-in row, two rows that each open a SignInDialog, and
 * an agreement line holding two tappable links that open WebViewActivity. Tapping sign-in
 * registers a SignInCallback on GoogleSignInHelper, signs out first if already signed in, and then
 * starts sign-in. When an account comes back, performLogin sends its email through
 * StartupHelper.requestJson, keeps any returned uid and reloads config, and saveUserInfo then
 * stores a UserInfo JSON and calls the PlayerCallback's onDone. initViews must run before
 * setupClickListeners, because the listeners are attached to the views and dialogs it assigns.
 */
package com.music.youngradiopro.ui.player;

import android.text.TextUtils;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.JsonUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.LoginResultBean;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.GoogleSignInHelper;
import com.music.youngradiopro.util.PrefsHelper;

import org.json.JSONObject;

public class AccountFragment extends Fragment {
    /**
     * Obtained in initViews only when an activity is attached, reassigned on every sign-in tap,
     * and its callback is cleared in onDetach.
     */
    private GoogleSignInHelper signInHelper;
    /**
     * Optional receiver of onDone, which is called after either dialog succeeds or after
     * saveUserInfo; every use checks it for null.
     */
    private PlayerCallback callback;
    /**
     * Built in initViews with the int argument 2, and shown by firstDialogRow; secondDialog is
     * built the same way with argument 1.
     */
    private SignInDialog firstDialog;
    private SignInDialog secondDialog;
    private LinearLayout signInRow;
    private LinearLayout secondDialogRow;
    private LinearLayout firstDialogRow;

    // 设置回调
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The SignInCallback registered on the helper is an anonymous inner class that refers back
        // to this fragment, so it is dropped once the fragment leaves its activity.
        if (signInHelper != null) {
            signInHelper.clearCallback();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mathviolateprmt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: setupClickListeners dereferences signInRow and the dialog rows, which
        // are only non-null after initViews.
        initViews(view);
        setupClickListeners();
    }

    private void setupClickListeners() {
        signInRow.setOnClickListener(v -> {
            // Both the activity and a helper are needed, because the helper is fetched again from
            // the activity below.
            if (getActivity() == null || signInHelper == null) return;

            // Only a non-null account leads to a login, and the call passes "" for werwe and
            // success, the email as role, "1" as we, and the photo URI.
            GoogleSignInHelper.SignInCallback callback = new GoogleSignInHelper.SignInCallback() {
                @Override
                public void onSignedIn(GoogleSignInAccount account) {
                    if (account != null) {
                        Uri photoUrl = account.getPhotoUrl();
                        String email = account.getEmail();
                        performLogin("", email, "", "1", photoUrl);
                    }
                }
            };

            // The callback is registered on the current helper before that field may be replaced
            // by getInstance below.
            signInHelper.setCallback(callback);
            // An already signed-in user is signed out first so that startSignIn starts a new
            // sign-in. Both branches then refetch the helper and start sign-in with a request code
            // parsed from a decrypted string.
            if (signInHelper.isSignedIn()) {
                signInHelper.signOut();
                signInHelper = GoogleSignInHelper.getInstance(getActivity());
                if (signInHelper != null) {
                    signInHelper.startSignIn(Integer.parseInt(ConfigHelper.decryptAes("", "")));
                }
            } else {
                signInHelper = GoogleSignInHelper.getInstance(getActivity());
                if (signInHelper != null) {
                    signInHelper.startSignIn(Integer.parseInt(ConfigHelper.decryptAes("", "")));
                }
            }
        });
        secondDialogRow.setOnClickListener(v -> {
            // This is true when at least one of the two dialogs exists and is not showing. For
            // example, if firstDialog is open and secondDialog is not, a tap here still opens
            // secondDialog.
            if ((firstDialog != null && !firstDialog.isShowing()) || (secondDialog != null && !secondDialog.isShowing())) {
                secondDialog.show();
            }
        });
        firstDialogRow.setOnClickListener(v -> {
            if ((firstDialog != null && !firstDialog.isShowing()) || (secondDialog != null && !secondDialog.isShowing())) {
                firstDialog.show();
            }
        });
    }

    private void initViews(View view) {
        // 初始化登录相关
        if (getActivity() != null) {
            signInHelper = GoogleSignInHelper.getInstance(getActivity());
        }
        //sp_aKy9   btn_ajC2    btn_agu3
        signInRow = view.findViewById(R.id.sp_aKy9);
        secondDialogRow = view.findViewById(R.id.btn_ajC2);
        firstDialogRow = view.findViewById(R.id.btn_agu3);
        // requireActivity throws IllegalStateException when the fragment is detached. Both dialogs
        // forward success to the same optional callback, and their onClose does nothing.
        firstDialog = new SignInDialog(requireActivity(), new SignInDialog.SignInListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onClose() {
            }
        }, 2);
        // The back key does not cancel the dialog, but a touch outside it does.
        firstDialog.setCancelable(false);
        firstDialog.setCanceledOnTouchOutside(true);
        secondDialog = new SignInDialog(requireActivity(), new SignInDialog.SignInListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onClose() {
            }
        }, 1);
        secondDialog.setCancelable(false);
        secondDialog.setCanceledOnTouchOutside(true);
        TextView firstTextView = view.findViewById(R.id.fl_aok5);
        TextView secondTextView = view.findViewById(R.id.ll_aCf6);
        TextView thirdTextView = view.findViewById(R.id.fl_abC6);
        TextView fourthTextView = view.findViewById(R.id.sp_ahm0);
        TextView agreementTextView = view.findViewById(R.id.btn_aHE7);
        // Every label text here comes from ConfigHelper.decryptAes rather than from string
        // resources.
        firstTextView.setText(ConfigHelper.decryptAes("", ""));
        secondTextView.setText(ConfigHelper.decryptAes("", ""));
        thirdTextView.setText(ConfigHelper.decryptAes("", ""));
        fourthTextView.setText(ConfigHelper.decryptAes("", ""));

        // The agreement text is assembled as plain str1, linked str2, plain str3 and linked str4,
        // in that order.
        String str1 = ConfigHelper.decryptAes("", "");
        String str2 = ConfigHelper.decryptAes("", "");
        String str3 = ConfigHelper.decryptAes("", "");
        String str4 = ConfigHelper.decryptAes("", "");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 添加第一部分文字
        builder.append(str1);
        // The click, color and underline spans all cover the whole of str2.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the link.
        SpannableString spannableStr1 = new SpannableString(str2);
        // The tap reaches this span only because agreementTextView is later given
        // LinkMovementMethod; without it ClickableSpan does not respond.
        ClickableSpan clickableStr1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The link opens WebViewActivity with a fixed page address passed as EXTRA_URL;
                // the second link works the same way with a different page.
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://docs.example/privacy-policy");
                getActivity().startActivity(intent);
            }
        };
        spannableStr1.setSpan(clickableStr1, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor(""));
        spannableStr1.setSpan(color1, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置下划线
        spannableStr1.setSpan(new UnderlineSpan(), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加到主 SpannableStringBuilder
        builder.append(spannableStr1);

        // 添加第二部分文字
        builder.append(str3);
        // This mirrors the first link: the whole of str4 becomes clickable, colored and underlined
        // before it is appended.
        SpannableString spannableStr2 = new SpannableString(str4);
        ClickableSpan clickableStr2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://docs.example/terms");
                getActivity().startActivity(intent);
            }
        };
        spannableStr2.setSpan(clickableStr2, 0, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor(""));
        spannableStr2.setSpan(color2, 0, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置下划线
        spannableStr2.setSpan(new UnderlineSpan(), 0, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加到主 SpannableStringBuilder
        builder.append(spannableStr2);
        // 设置到 TextView
        agreementTextView.setText(builder);
        // 确保点击事件可以正常工作
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The first four arguments are forwarded unchanged to StartupHelper.requestJson. Both outcomes
     * end in saveUserInfo, so the email and photo are saved locally and onDone fires even when the
     * request fails.
     */
    private void performLogin(String werwe, String role, String success, String we, Uri photo) {
        StartupHelper.requestJson(werwe, role, success, we, new StartupHelper.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The uid is stored under KEY_USER_ID, and config reloaded, only when the parsed
                // data is present and its uid is non-empty; otherwise only the local user info is
                // saved.
                LoginResultBean resultBean = JsonUtils.fromJson(response.toString(), LoginResultBean.class);
                if (resultBean.data != null && !TextUtils.isEmpty(resultBean.data.uid)) {
                    PrefsHelper.putString(getContext(), AppConstants.KEY_USER_ID, resultBean.data.uid);
                    StartupHelper.loadConfig(AccountFragment.this.getActivity());
                }
                // role holds the account email here, and a null photo becomes "" so the saved JSON
                // always has a string avatar.
                saveUserInfo(role, photo != null ? photo.toString() : "");
            }

            @Override
            public void onError(int oi, String group) {
                saveUserInfo(role, photo != null ? photo.toString() : "");
            }
        });
    }

    /**
     * The UserInfo is serialized with Gson and stored under EventCodes.KEY_USER_INFO before
     * onDone, so whatever the callback refreshes can already read the new value.
     */
    private void saveUserInfo(String email, String avatarUrl) {
        // 先保存到本地
        UserInfo userInfo = new UserInfo(email, avatarUrl);
        Gson gson2 = new Gson();
        String userInfoJson2 = gson2.toJson(userInfo);
        PrefsHelper.putStringNoContext(EventCodes.KEY_USER_INFO, userInfoJson2);
        // 通知回调更新UI
        if (callback != null) {
            callback.onDone();
        }
    }
}
