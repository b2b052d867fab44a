/*
 * Shows a full-height bottom sheet where the user signs in with either an email address or a phone
 * number plus a country dial code, chosen by the mode passed to the constructor. onCreate sizes
 * the sheet, then bindViews wires the views and lays them out for the mode, and bindListeners adds
 * the input and submit handlers. Submitting checks the fields locally, then requestLogin sends the
 * credentials through StartupHelper. On success, or on error code 502, saveAndFinish stores the
 * account as JSON in preferences, closes the sheet and notifies the SignInListener. countryData
 * caches the fetched country list so the picker can reuse it.
 */
package com.music.youngradiopro.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CountryListBean;
import com.music.youngradiopro.data.bean.LoginResultBean;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;

import org.json.JSONObject;

public class SignInDialog extends BottomSheetDialog {

    public static final int MODE_EMAIL = 1;
    public static final int MODE_PHONE = 2;
    private final Activity activity;
    private TextView submitButton;
    private EditText accountInput, passwordInput;
    private ImageView passwordToggle;
    private TextView countrySelector, accountError, passwordError;
    private View countryRow;
    private SignInListener listener;
    /**
     * The constructor always overwrites this default with its mode argument, so it only holds
     * until construction finishes.
     */
    private int mode = MODE_PHONE;
    /**
     * Shared cache filled by loadCountries or openCountryPicker; each row is read at index 2 for
     * the country code and index 3 for the value shown and kept as the selector's tag.
     */
    private CountryListBean countryData;
    private List<List<String>> countries = new ArrayList<>();

    /**
     * requestWindowFeature has to run before any content view is set, and onCreate sets the
     * content later, so calling it here keeps that order.
     */
    public SignInDialog(@NonNull Activity activity, final SignInListener listener, int mode) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setListener(listener);
        this.mode = mode;
    }

    /**
     * Builds the text as t1, then a clickable privacy link, then t3, then a clickable terms link,
     * each link coloured and underlined over its whole length. Spans set on each SpannableString
     * stay with it when it is appended to the builder.
     */
    private void applyPolicyLinks(TextView privacyText) {
        String t1 = ConfigHelper.getString("", "");
        String t2 = ConfigHelper.getString("", "");
        String t3 = ConfigHelper.getString("", "");
        String t4 = ConfigHelper.getString("", "");

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(t1);

        SpannableString privacyLink = new SpannableString(t2);
        // Tapping the span opens WebViewActivity, passing the page address through its EXTRA_URL
        // extra.
        privacyLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://policies.example/privacy");
                getContext().startActivity(intent);
            }
        }, 0, t2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyLink.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, t2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyLink.setSpan(new UnderlineSpan(), 0, t2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(privacyLink);

        spannable.append(t3);

        SpannableString termsLink = new SpannableString(t4);
        termsLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://policies.example/terms");
                getContext().startActivity(intent);
            }
        }, 0, t4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsLink.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, t4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsLink.setSpan(new UnderlineSpan(), 0, t4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(termsLink);

        privacyText.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither link would open.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * onSuccess fires from saveAndFinish; onClose fires only from the cancel button, not from the
     * close button or a touch outside the sheet.
     */
    public interface SignInListener {
        void onSuccess();

        void onClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Views are looked up by id right after this call, so the content view must be set first.
        setContentView(R.layout.testtruncatessst);


        FrameLayout sheet = findViewById(2131362409);
        if (sheet != null) {
            // Expanding, skipping the collapsed state and setting the height to the screen height
            // make the sheet open at full screen instead of peeking.
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            behavior.setSkipCollapsed(true);
            behavior.setHideable(true);
            ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = AppUiUtils.getScreenHeight(this.getContext());
            }
            sheet.setLayoutParams(layoutParams);
        }
        // bindListeners uses the fields that bindViews assigns, so swapping these two calls would
        // make it dereference null views.
        bindViews();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();

        // After super.show the window is stretched to the full width and pinned to the bottom.
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        window.setBackgroundDrawableResource(R.color.sp_acn);
        //设置底部弹出，当然靠近了底部也就是靠近父布局的底部了
        window.setGravity(Gravity.BOTTOM);
    }

    private void bindViews() {
        ImageView close = findViewById(R.id.rl_aJR1);
        ImageView cancel = findViewById(R.id.sp_adx1);
        TextView title = findViewById(R.id.rl_aPm8);
        accountInput = findViewById(R.id.rl_aFR3);
        accountError = findViewById(R.id.iv_aEE9);
        passwordInput = findViewById(R.id.btn_ajm0);
        passwordToggle = findViewById(R.id.ll_acd8);
        passwordError = findViewById(R.id.rv_aeC5);
        submitButton = findViewById(R.id.fl_aEw3);
        TextView privacyText = findViewById(R.id.sp_aak9);
        countrySelector = findViewById(R.id.btn_aCL5);
        countryRow = findViewById(R.id.sa_ajp7);
        // This default text is replaced once loadCountries finds the device's country or the user
        // picks one.
        countrySelector.setText(com.music.youngradiopro.util.ConfigHelper.getString("", ""));
        passwordError.setText(ConfigHelper.getString("", ""));
        // The close button only dismisses, while the cancel button also reports onClose to the
        // listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.onClose();
            }
        });
        countrySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCountryPicker();
            }
        });
        // applyModeLayout needs the views assigned above; the country list is only loaded in phone
        // mode because email mode hides the selector.
        applyModeLayout();
        applyPolicyLinks(privacyText);
        if (mode == MODE_PHONE) loadCountries();
    }

    private void bindListeners() {
        // Both error labels start hidden, and typing in a field hides its own error again.
        setErrorVisibility(accountError, false);
        setErrorVisibility(passwordError, false);

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setErrorVisibility(accountError, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setErrorVisibility(passwordError, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = accountInput.getText().toString();
                String password = passwordInput.getText().toString();

                //隐藏所有错误提示
                setErrorVisibility(accountError, false);
                setErrorVisibility(passwordError, false);

                // Email mode rejects an account that fails isValidAccount. Phone mode needs more
                // than seven characters: "1234567" shows the account error, "12345678" passes. An
                // empty account with a password also fails here, since its length is 0.
                if (mode == MODE_EMAIL) {
                    if (TextUtils.isEmpty(account)) setErrorVisibility(accountError, true);

                    if (TextUtils.isEmpty(password)) setErrorVisibility(passwordError, true);

                    if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
                        return;
                    }
                    if (TextUtils.isEmpty(account)) {
                        setErrorVisibility(accountError, true);
                        return;
                    } else if (!isValidAccount(account)) {
                        setErrorVisibility(accountError, true);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(account)) setErrorVisibility(accountError, true);

                    if (TextUtils.isEmpty(password)) setErrorVisibility(passwordError, true);

                    if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
                        return;
                    }
                    if (account.length() <= 7) {
                        setErrorVisibility(accountError, true);
                        return;
                    }
                }
                // Only when the account passes does an empty password block the request; otherwise
                // requestLogin reads the fields again itself.
                if (TextUtils.isEmpty(password)) {
                    setErrorVisibility(passwordError, true);
                } else {
                    requestLogin();
                }
            }
        });
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state records whether the password is shown: selected shows plain
                // text, unselected masks it.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    passwordInput.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Email mode hides the country selector and its row, pads the input by 12dp on each side and
     * asks for an email keyboard. Phone mode shows them, removes the padding and asks for digits.
     * Each mode sets its own error text and hint.
     */
    private void applyModeLayout() {
        if (mode == MODE_EMAIL) {
            countrySelector.setVisibility(View.GONE);
            countryRow.setVisibility(View.GONE);
            accountInput.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));

            accountError.setText(ConfigHelper.getString("", ""));
            accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            accountInput.setHint(ConfigHelper.getString("", ""));
        } else {
            countrySelector.setVisibility(View.VISIBLE);
            countryRow.setVisibility(View.VISIBLE);
            accountInput.setPadding(0, 0, 0, 0);
            accountError.setText(ConfigHelper.getString("", ""));
            accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            accountInput.setHint(ConfigHelper.getString("", ""));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so showing or hiding an error does not
     * shift the fields below it.
     */
    private void setErrorVisibility(TextView errorView, boolean visible) {
        if (visible) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The sheet is dismissed before the listener is called, then the UserInfo is serialised with
     * Gson and stored under KEY_USER_INFO.
     */
    private void saveAndFinish(String account, String password) {
        dismiss();
        UserInfo userInfo = new UserInfo(account, password);
        String userInfoJsonString = new Gson().toJson(userInfo);
        PrefsHelper.putStringNoContext(EventCodes.KEY_USER_INFO, userInfoJsonString);
        if (listener != null) listener.onSuccess();
    }

    /**
     * Caches the fetched list, then looks for rows whose index 2 equals the device country code,
     * ignoring case. For code "us" and a row holding "US" and "+1", the selector shows "US +1" and
     * its tag becomes "+1". The loop does not stop at a match, so the last matching row wins.
     */
    private void loadCountries() {
        StartupHelper.fetchBean(new StartupHelper.DataCallback() {
            @Override
            public void onSuccess(CountryListBean bean) {
                countryData = bean;
                String countryCode = StartupHelper.getCountryCode(getContext());
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    for (List<String> strings : bean.data) {
                        if (strings.get(2).toLowerCase().equals(countryCode.toLowerCase())) {
                            countrySelector.setText(strings.get(2) + " " + strings.get(3));
                            countrySelector.setTag(strings.get(3));
                        }
                    }
                }
            }

            @Override
            public void error(String msg) {
                System.currentTimeMillis();
            }
        });
    }

    /**
     * Reuses the cached list when it has rows; otherwise it fetches the list, caches it, and opens
     * the picker from the callback.
     */
    private void openCountryPicker() {
        if (countryData == null || countryData.data == null || countryData.data.size() <= 0) {
            StartupHelper.fetchBean(new StartupHelper.DataCallback() {
                @Override
                public void onSuccess(CountryListBean bean) {
                    countryData = bean;
                    openCountryDialog(countryData);
                }

                @Override
                public void error(String msg) {
                    System.currentTimeMillis();
                }
            });
        } else {
            openCountryDialog(countryData);
        }
    }

    /**
     * A pick writes the selector text and tag in the same format loadCountries uses, so
     * requestLogin reads a chosen code the same way as the one found for the device.
     */
    private void openCountryDialog(CountryListBean bean) {
        ChoiceBottomSheet sheet = new ChoiceBottomSheet(getContext(), new ChoiceBottomSheet.ChoiceSheetListener() {
            @Override
            public void onSelected(List<String> pick) {
                countrySelector.setText(pick.get(2) + " " + pick.get(3));
                countrySelector.setTag(pick.get(3));
            }
        }, bean);
        sheet.show();
    }

    public void setListener(SignInListener l) {
        this.listener = l;
    }

    /**
     * Returns true when the account matches either of the two patterns.
     */
    public boolean isValidAccount(String account) {
        return account.matches("")
                || account.matches("");
    }

    /**
     * Unlike the submit handler, this trims both fields before sending, so leading or trailing
     * spaces are not sent.
     */
    private void requestLogin() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String email = "";
        String mobile = "";
        // In email mode mobile stays empty; in phone mode email stays empty and mobile is the tag
        // set by loadCountries or the picker, followed by the digits typed.
        if (mode == MODE_EMAIL) {
            email = account;
        } else {
            // phone mode: the selected dial code is kept as the selector's tag
            mobile = (String) countrySelector.getTag() + account;
        }
        StartupHelper.requestJson(mobile, email, password, "0", new StartupHelper.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The uid and config are saved only when the response carries a non-empty uid, but
                // saveAndFinish runs in every success case.
                LoginResultBean resultBean = JsonUtils.fromJson(json.toString(), LoginResultBean.class);
                if (resultBean.data != null && !TextUtils.isEmpty(resultBean.data.uid)) {
                    PrefsHelper.putString(getContext(), AppConstants.KEY_UID, resultBean.data.uid);
                    StartupHelper.loadConfig(activity);
                }
                saveAndFinish(account, "");
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Code 503 shows the password error and leaves the sheet open. Code 502 finishes
                // as on success. Any other code leaves the sheet open with no error shown.
                if (code == 503) {
                    setErrorVisibility(passwordError, true);
                }
                if (code == 502) {
                    saveAndFinish(account, "");
                }
                System.currentTimeMillis();
            }
        });
    }

    /**
     * Converts using the display density, and the cast drops any fraction: 12dp at density 2.0
     * gives 24px, and at density 1.5 gives 18px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
