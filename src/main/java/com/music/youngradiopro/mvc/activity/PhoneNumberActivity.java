/*
 * Collects a phone number, prefixes it with a country dialing code and requests a verification
 * code for it, then passes the full number to JjswActivity. At startup it fetches the country list
 * and picks the entry whose column-2 value matches the device locale country. That entry's
 * column-3 dialing code is stored as the tag of countryCodeView. Tapping that view opens a
 * searchable popup that sets the same text and tag. A text watcher styles the send button, and
 * after each send a 60-second CountDownTimer disables and relabels it.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CountryListBean;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.SeekConfigAdapter;
import com.music.youngradiopro.ui.popwindow.PopupWindowHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

import analytics.JsonUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberActivity extends com.music.youngradiopro.base.BaseActivity implements View.OnClickListener {

    /**
     * Reused result list for the popup search; it is cleared when a popup opens and on every
     * keystroke, then handed to the adapter.
     */
    private List<List<String>> filteredCountries = new ArrayList<>();
    /**
     * Parsed country list from the first successful fetch; loadCountriesAndShow reuses it, so the
     * popup usually needs no second request. Each entry is a list of strings read at indices 1, 2
     * and 3.
     */
    private CountryListBean countryInfo;

    /**
     * String passed to launch, read back in onCreate under the same ConfigHelper-derived key.
     */
    private String extraValue;

    TextView titleView;
    TextView countryCodeView;
    EditText phoneInput;
    ImageView backButton;
    TextView tipView;
    TextView sendCodeButton;
    TextView errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.flowhndl;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must be derived exactly as in launch, otherwise getStringExtra finds nothing and
        // returns null.
        String extraKey = ConfigHelper.passThrough(ConfigHelper.decryptAes("", ""));
        extraValue = getIntent().getStringExtra(extraKey);

        // Views are bound before the three calls below because each of them dereferences these
        // fields.
        titleView = (TextView) findViewById(R.id.sa_aHd9);
        countryCodeView = (TextView) findViewById(R.id.fl_abx3);
        phoneInput = (EditText) findViewById(R.id.rv_aqE2);
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        tipView = (TextView) findViewById(R.id.iv_aht2);
        sendCodeButton = (TextView) findViewById(R.id.rv_aKM3);
        errorView = (TextView) findViewById(R.id.rv_alH0);

        initListeners();
        loadDefaultCountry();
        applyLocalizedText();
    }

    /**
     * Ticks once a second for 60 seconds after sendVerificationCode starts it, keeping the button
     * disabled and showing the seconds left; e.g. 45000 ms left gives the config 774 label
     * followed by (45). Its callbacks touch sendCodeButton, which is bound in onCreate before any
     * send can start the timer.
     */
    CountDownTimer codeTimer = new CountDownTimer(60 * 1000L, 1000L) {

        public void onTick(long millisUntilFinished) {
            String template = ConfigHelper.getInstance().getConfigValue(774);
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText(template + "(" + millisUntilFinished / 1000 + ")");
        }

        // Re-enables the button and restores the plain label; the clickable state and colors set
        // by the text watcher are left as they were.
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            resetSendButtonText();
        }
    };

    private void loadDefaultCountry() {
        // Posts with no payload and, on success, preselects the country whose column-2 value
        // equals the device locale country, ignoring case.
        ApiRequests.postEmptyN(new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void onSuccess(int code, String result) {
                countryInfo = JsonUtils.fromJson(result, CountryListBean.class);
                String currentCountry = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());

                if (countryInfo != null && countryInfo.data != null && countryInfo.data.size() > 0) {
                    // The loop does not stop at a match, so when several entries match, the last
                    // one sets the text and tag.
                    for (List<String> item : countryInfo.data) {
                        if (item.get(2).toLowerCase().equals(currentCountry.toLowerCase())) {
                            countryCodeView.setText(item.get(2) + " " + item.get(3));
                            // The tag holds only the column-3 dialing code; submitPhoneNumber
                            // reads it back and prepends it to the number.
                            countryCodeView.setTag(item.get(3));
                        }
                    }
                }
            }
        });
    }

    private void loadCountriesAndShow() {
        // Fetches again only when the startup request failed or returned no entries; otherwise the
        // cached countryInfo goes straight to the popup.
        if (countryInfo == null || countryInfo.data == null || countryInfo.data.size() <= 0) {
            ApiRequests.postEmptyN(new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShortToast(msg);
                }

                @Override
                public void onSuccess(int code, String result) {
                    // Replaces the cache so later taps skip the request.
                    countryInfo = JsonUtils.fromJson(result, CountryListBean.class);
                    showCountryPopup(countryInfo);
                }
            });
        } else {
            showCountryPopup(countryInfo);
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    private void initListeners() {
        countryCodeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit hides the error line and restyles the send button. Under four characters,
            // e.g. "123", the button becomes unclickable with the muted color and background;
            // "1234" makes it clickable again. This uses setClickable, separate from the
            // setEnabled toggling done by codeTimer.
            @Override
            public void afterTextChanged(Editable s) {
                errorView.setVisibility(View.INVISIBLE);
                String phone = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() < 4) {
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setTextColor(AppUiUtils.getColorById(R.color.rl_ahO));
                    sendCodeButton.setBackground(AppUiUtils.getDrawableById(R.drawable.pathotherwisespc));
                } else {
                    sendCodeButton.setClickable(true);
                    sendCodeButton.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
                    sendCodeButton.setBackground(AppUiUtils.getDrawableById(R.drawable.cropruntimeshft));
                }
            }
        });
    }

    /**
     * Restores the same config 774 label that applyLocalizedText sets at start.
     */
    private void resetSendButtonText() {
        String buttonText = ConfigHelper.getInstance().getConfigValue(774);
        sendCodeButton.setText(buttonText);
    }

    /**
     * Starts this screen with extra stored under a key derived from ConfigHelper; onCreate derives
     * the key the same way to read it.
     */
    public static void launch(Context context, String extra) {
        Intent intent = new Intent(context, PhoneNumberActivity.class);
        String mark = ConfigHelper.decryptAes("", "");
        String key = ConfigHelper.passThrough(mark);
        intent.putExtra(key, extra);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // These ids belong to the three views registered in initListeners.
        switch (v.getId()) {
            case R.id.fl_abx3:
                loadCountriesAndShow();
                break;
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.rv_aKM3:
                submitPhoneNumber();
                break;
        }
    }

    private void submitPhoneNumber() {
        // The input is trimmed, so whitespace-only input counts as empty and shows the config 1052
        // message.
        String phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            errorView.setText(ConfigHelper.getInstance().getConfigValue(1052));
            return;
        } else {
            errorView.setText("");
        }

        // The tag stays unset until a country is matched at startup or picked in the popup; while
        // it is unset, TextUtils.isEmpty is true and nothing is sent. With tag "+1" and input
        // "5550100" the request carries "+15550100".
        String countryCode = (String) countryCodeView.getTag();
        if (!TextUtils.isEmpty(countryCode)) {
            sendVerificationCode(countryCode + phoneNumber);
        }
    }

    public void sendVerificationCode(final String phoneNumber) {
        // The countdown starts as soon as the request is made, not when it succeeds; none of the
        // callbacks below cancels it.
        showLoadingDialog(0);

        if (codeTimer != null) {
            codeTimer.start();
        }

        // A failure only shows a toast. onError shows the server message in errorView in the error
        // color. A success shows a toast and opens JjswActivity with the combined number.
        ApiRequests.postStringAndInt(phoneNumber, 1, new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void onSuccess(int code, String result) {
                dismissLoadingDialog();
                errorView.setText("");
                ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                JjswActivity.start(PhoneNumberActivity.this, phoneNumber);
            }

            @Override
            public void onError(int code, String msg, String info) {
                dismissLoadingDialog();
                errorView.setText(msg);
                errorView.setTextColor(AppUiUtils.getColorById(R.color.sa_aDH));
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the starting texts from config values. errorView starts with the config 1137 text in
     * the sa_aFe color, and the first edit of the number hides it.
     */
    protected void applyLocalizedText() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(793));
        sendCodeButton.setText(ConfigHelper.getInstance().getConfigValue(774));
        tipView.setText(ConfigHelper.getInstance().getConfigValue(1134));

        errorView.setTextColor(AppUiUtils.getColorById(R.color.sa_aFe));
        errorView.setText(ConfigHelper.getInstance().getConfigValue(1137));
    }

    /**
     * Builds the country picker over info.data; info must carry a non-null data list, since the
     * adapter and the search filter read it directly.
     */
    private void showCountryPopup(CountryListBean info) {
        filteredCountries.clear();

        View dialogView = LayoutInflater.from(this).inflate(R.layout.mathconsultslsh, null);
        // popupWindow is final because the item listener and the root tap handler both dismiss it.
        final PopupWindow popupWindow = new PopupWindowHelper(dialogView, null).getPopupWindow();

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rl_aJG1);
        EditText searchView = (EditText) dialogView.findViewById(R.id.sp_aAA9);
        View bottomView = dialogView.findViewById(R.id.sa_aBa8);
        IconImageView closeButton = (IconImageView) dialogView.findViewById(R.id.ll_aqC4);

        closeButton.setMyImageDrawable(289);
        searchView.setHint(ConfigHelper.getInstance().getConfigValue(1065));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        final SeekConfigAdapter adapter = new SeekConfigAdapter(this);
        adapter.replaceItems(info.data);
        adapter.setListener(new SeekConfigAdapter.SeekItemClickListener() {
            @Override
            public void onItemClick(List<String> item) {
                // Applies a pick the same way as loadDefaultCountry: column 2 plus column 3 as the
                // text, column 3 alone as the tag, then the popup closes.
                countryCodeView.setText(item.get(2) + " " + item.get(3));
                countryCodeView.setTag(item.get(3));
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty keyword restores the full list. Otherwise each entry is kept on the
                // first of three case-insensitive prefix matches, and continue stops it being
                // added twice.
                filteredCountries.clear();
                String keyword = s.toString().trim();

                if (TextUtils.isEmpty(keyword)) {
                    filteredCountries.clear();
                    adapter.replaceItems(info.data);
                    adapter.notifyDataSetChanged();
                } else {
                    for (List<String> countryItem : info.data) {
                        String countryName = countryItem.get(1);
                        String countryCode = countryItem.get(2);
                        String phonePrefix = countryItem.get(3);

                        // The length check keeps substring in range; e.g. keyword "fra" against
                        // "France" compares "Fra".
                        if (keyword.length() <= countryName.length()) {
                            if (countryName.substring(0, keyword.length()).toLowerCase()
                                    .equals(keyword.toLowerCase())) {
                                filteredCountries.add(countryItem);
                                continue;
                            }
                        }

                        if (keyword.length() <= countryCode.length()) {
                            if (countryCode.substring(0, keyword.length()).toLowerCase()
                                    .equals(keyword.toLowerCase())) {
                                filteredCountries.add(countryItem);
                                continue;
                            }
                        }

                        // the prefix's first character is skipped when matching
                        if (keyword.length() < phonePrefix.length()) {
                            // For a dialing code "+44", keyword "4" compares "4" and "44" compares
                            // "44"; "441" fails the length test, since substring(1, 4) would run
                            // past the end.
                            if (phonePrefix.substring(1, keyword.length() + 1).toLowerCase()
                                    .equals(keyword.toLowerCase())) {
                                filteredCountries.add(countryItem);
                                continue;
                            }
                        }
                    }
                    adapter.replaceItems(filteredCountries);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Taps on the popup's root view close it, acting as an outside tap.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The empty listener consumes taps on the inner panel, so they don't fall through to the
        // root's dismiss handler.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
