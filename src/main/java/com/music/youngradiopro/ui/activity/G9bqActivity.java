/*
 * Runs a feedback screen where the user picks one of eight reasons, numbered "1" to "8", and
 * submits it after a subscription check. Clicking an option resets every option icon, marks the
 * clicked one and stores its code in selectedCode. Codes "4" to "7" also open a confirmation
 * popup, and code "8" reveals a free-text box. updateSubmitButton enables submitting once a code
 * is chosen and, for "8", the text is not blank. The submit button and the popup's cancel button
 * both go through checkSubscriptionAndSubmit. That method picks a browser, dialog or reward-ad
 * path, and each path ends in submitFeedback and finish.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.dialogs.DualChoiceDialog;
import com.music.youngradiopro.ui.popwindow.PopupWindowHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

/**
 * Registers itself as the click listener for the eight option views, and onClick dispatches on
 * their view ids.
 */
public class G9bqActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Read from the launch intent in onCreate, falling back to 1 when the extra is absent; nothing
     * else in this class reads it.
     */
    private int selectedType;

    /**
     * Stays "0" until an option is clicked, then holds "1" to "8". The value is sent as-is by
     * submitFeedback, and "8" switches on the text requirement and the free-text payload.
     */
    private String selectedCode = "0";

    ImageView backView;
    TextView titleText;
    IconImageView firstOption;
    IconImageView secondOption;
    IconImageView thirdOption;
    IconImageView fourthOption;
    IconImageView fifthOption;
    IconImageView sixthOption;
    IconImageView seventhOption;
    IconImageView otherOption;
    LinearLayout otherInputLayout;
    TextView otherInputTitle;
    EditText feedbackInput;
    TextView submitButton;
    TextView inputCountText;
    ScrollView scrollView;
    TextView firstReasonText;
    TextView secondReasonText;
    TextView thirdReasonText;
    TextView fourthReasonText;
    TextView fifthReasonText;
    TextView sixthReasonText;
    TextView seventhReasonText;
    TextView eighthReasonText;




    /** 开始页面*/
    public static void start(Context activity, int type) {
        // The extra key comes from ConfigHelper.decryptAes, so onCreate must read the type with
        // the same call for the keys to match.
        Intent intent = new Intent(activity, G9bqActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), type);
        activity.startActivity(intent);
    }



    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.cropmanifestmong;
    }

    /**
     * Finishes on any RESULT_OK, whatever the request code, so a child screen such as the login
     * page can close this one on success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Runs in stages and returns at the first gate that fails. In ad mode the user must be logged
     * in and subscribed, with a user sub other than "0". Every path then requires isSubscribed.
     * After that, one of three exits runs: a direct browser open, a plan dialog, or a reward ad.
     */
    private void checkSubscriptionAndSubmit() {

        // In ad mode a logged-out user is sent to the login page with source "9". A successful
        // return from it is handled by onActivityResult.
        if (AdBrandManager.getInstance().isAdEnabled()) {
            //广告模式
            //未登录
            if (!SyncHelper.isLoggedIn()) {
                  UIHelper.openLoginPage(G9bqActivity.this, "9");
                return;
            }
            //未订阅
            if (!AdBrandManager.getInstance().isSubscribed() || TextUtils.equals(SyncHelper.getUserInfo().sub, "0")) {
                ToastUtil.show(this, AppUiUtils.getStringById(R.string.Not_subscribed));
                return;
            }
        }

        // Applies in both modes, so outside ad mode a non-subscriber is also stopped here with a
        // toast.
        if (!AdBrandManager.getInstance().isSubscribed()) {
            ToastUtil.show(this, AppUiUtils.getStringById(R.string.Not_subscribed));
            return;
        }

        // The list is used without a null check, so the code expects getPurchaseList to return a
        // list, possibly empty.
        List<Purchase> purchaseList = SubscriptionManager.getInstance().getPurchaseList();
        // Needs at least one purchase, a login and isMasterTwo. Here the feedback is sent right
        // after the browser opens and the screen closes without showing a dialog.
        if (purchaseList.size() > 0 && SyncHelper.isLoggedIn()  && SyncHelper.isMasterTwo()) {
            DeviceInfo3.openBrowser(this, ConfigHelper.decryptAes("", ""));
            submitFeedback();
            finish();
            return;
        }

        // Reached only when the previous branch did not return. It needs a login, bb false, app_os
        // "1" and at least one purchase; any other combination falls through to the reward ad.
        if (SyncHelper.isLoggedIn() && !SyncHelper.getUserInfo().bb && TextUtils.equals(SyncHelper.getUserInfo().app_os, "1") && purchaseList.size() > 0) {

            Purchase purchase = purchaseList.get(0);

            // Only the first purchase and its first SKU are used, and getSkus must contain at
            // least one entry. The stored pid is mapped the same way for the comparison in the
            // dialog.
            String currentPlan = mapSkuToPlan(purchase.getSkus().get(0));
            String lastPlan = mapSkuToPlan(SyncHelper.getUserInfo().pid);
            boolean isAutoRen = purchase.isAutoRenewing();  //是否自动续费

            // Passes the current plan, the auto-renew flag, the last plan and whether sub is "1".
            // Both choices submit, open the browser and finish, while cancelling leaves the user
            // on this screen with nothing sent.
            DualChoiceDialog dialog = new DualChoiceDialog(G9bqActivity.this, currentPlan, isAutoRen, lastPlan,
                    TextUtils.equals(SyncHelper.getUserInfo().sub, "1"), new DualChoiceDialog.ChoiceListener() {
                @Override
                public void onFirstChoice() {
                    submitFeedback();
                    DeviceInfo3.openBrowser(G9bqActivity.this, ConfigHelper.decryptAes("", ""));
                    finish();
                }

                @Override
                public void onSecondChoice() {
                    submitFeedback();
                    DeviceInfo3.openBrowser(G9bqActivity.this, ConfigHelper.decryptAes("", ""));
                    finish();
                }

                @Override
                public void onCancelChoice() {

                }
            });
            dialog.show();

        } else {
            // Feedback is sent only when the ad reports success; on failure nothing is submitted
            // and the screen stays open.
            SubscriptionManager2.getInstance().showRewardAd(G9bqActivity.this, "", new SubscriptionCallback() {
                @Override
                public void onSuccess(Object data) {
                    submitFeedback();
                    finish();
                }

                @Override
                public void onFailure(Object data) {

                }
            });
        }

    }

    /**
     * Lower-cases the SKU and checks it for configured substrings. An outer substring test chooses
     * between two groups of three checks, and the first match in the chosen group gives the plan
     * label.
     */
    private String mapSkuToPlan(String sku) {
        if (!TextUtils.isEmpty(sku)) {
            if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                    return ConfigHelper.decryptAes("", "");
                } else if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                    return ConfigHelper.decryptAes("", "");
                } else if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                    return ConfigHelper.decryptAes("", "");
                }

            } else {
                if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                    return ConfigHelper.decryptAes("", "");
                } else if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                    return ConfigHelper.decryptAes("", "");
                } else if (sku.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
                    return ConfigHelper.decryptAes("", "");
                }
            }
        }
        // Reached for an empty or null SKU, or when no check in the chosen group matches, so
        // callers always get a non-null string.
        return "";
    }


    /**
     * Must run before bindLabels and before any click, because every other method uses the view
     * fields assigned here.
     */
    private void bindViews() {

        backView = findViewById(R.id.fl_aNc3);
        titleText = findViewById(R.id.iv_aht2);
        firstOption = findViewById(R.id.fl_aGB4);
        secondOption = findViewById(R.id.sa_aGb1);
        thirdOption = findViewById(R.id.iv_aGb6);
        fourthOption = findViewById(R.id.fl_aGa1);
        fifthOption = findViewById(R.id.rl_aGa5);
        sixthOption = findViewById(R.id.rv_agz3);
        seventhOption = findViewById(R.id.iv_agZ1);
        otherOption = findViewById(R.id.ll_agY4);
        otherInputLayout = findViewById(R.id.rl_aQg0);
        otherInputTitle = findViewById(R.id.ll_anN3);
        feedbackInput = findViewById(R.id.btn_anL6);
        submitButton = findViewById(R.id.ll_aft9);
        inputCountText = findViewById(R.id.rl_aPa6);
        scrollView = findViewById(R.id.btn_aCK7);
        firstReasonText = findViewById(R.id.iv_aGs4);
        secondReasonText = findViewById(R.id.sp_aGR7);
        thirdReasonText = findViewById(R.id.rv_aGt9);
        fourthReasonText = findViewById(R.id.rl_aGQ1);
        fifthReasonText = findViewById(R.id.sp_aGQ5);
        sixthReasonText = findViewById(R.id.rv_aJy7);
        seventhReasonText = findViewById(R.id.fl_aGr2);
        eighthReasonText = findViewById(R.id.sa_aGP8);


        // The initial counter matches an empty input. The text watcher below updates it on every
        // edit.
        inputCountText.setText("0/300");

        // Submission starts disabled because selectedCode is still "0"; onClick and the text
        // watcher re-enable it through updateSubmitButton.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.readnetworkoccr);
        submitButton.setTextColor(getResources().getColor(R.color.sp_aOn));


        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSubscriptionAndSubmit();
            }
        });

        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        fourthOption.setOnClickListener(this);
        fifthOption.setOnClickListener(this);
        sixthOption.setOnClickListener(this);
        seventhOption.setOnClickListener(this);
        otherOption.setOnClickListener(this);

        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Shows the raw length over 300, for example "12/300" after twelve characters.
                // This watcher only displays the count and does not cap the input.
                inputCountText.setText(content.length() + "/300");
                updateSubmitButton();
            }
        });

        // Fires on every layout pass of the window, not just when the keyboard opens, so the check
        // below runs repeatedly.
        feedbackInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                feedbackInput.getWindowVisibleDisplayFrame(r);

                int screenHeight = feedbackInput.getRootView().getHeight();

                // The gap between the root view's height and the bottom of the visible frame is
                // taken as the keyboard height. For example, a 2000 px root with a frame bottom of
                // 1200 gives 800, which is over 200 and triggers the scroll.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > 200) {
                    // Posting the scroll defers it until the current layout pass has finished, so
                    // fullScroll works with the new sizes.
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                }

            }
        });



    }


    /**
     * Handles only the eight option ids. The reset and hide steps run first so that exactly one
     * option stays marked and the text box shows only for "8".
     */
    @Override
    public void onClick(View v) {
        //重置为未选中
        resetOptionImages();

        // Hidden on every click and shown again only in the "8" case, so switching away from
        // "other" removes the text box.
        otherInputLayout.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.fl_aGB4:
                firstOption.setMyImageDrawable(46);
                selectedCode = "1";

                break;

            case R.id.sa_aGb1:
                secondOption.setMyImageDrawable(46);
                selectedCode = "2";

                break;

            case R.id.iv_aGb6:
                thirdOption.setMyImageDrawable(46);
                selectedCode = "3";

                break;

            case R.id.fl_aGa1:
                fourthOption.setMyImageDrawable(46);
                selectedCode = "4";
                // Options 4 to 7 set their code before the popup opens, so the popup's cancel
                // button submits that code.
                showOptionPopup(4);
                break;

            case R.id.rl_aGa5:
                fifthOption.setMyImageDrawable(46);
                selectedCode = "5";
                showOptionPopup(5);
                break;

            case R.id.rv_agz3:
                sixthOption.setMyImageDrawable(46);
                selectedCode = "6";
                showOptionPopup(6);
                break;

            case R.id.iv_agZ1:
                seventhOption.setMyImageDrawable(46);
                selectedCode = "7";
                showOptionPopup(7);
                break;

            case R.id.ll_agY4:
                otherOption.setMyImageDrawable(46);
                selectedCode = "8";
                // The typed text is kept while the box is hidden, and submitFeedback reads it only
                // when the code is "8".
                otherInputLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the code changes, so picking "8" with an empty box disables the button again.
        updateSubmitButton();
    }



    /**
     * Gives all eight options drawable 360; onClick then gives only the clicked option 46.
     */
    private void resetOptionImages() {

        firstOption.setMyImageDrawable(360);
        secondOption.setMyImageDrawable(360);
        thirdOption.setMyImageDrawable(360);
        fourthOption.setMyImageDrawable(360);
        fifthOption.setMyImageDrawable(360);
        sixthOption.setMyImageDrawable(360);
        seventhOption.setMyImageDrawable(360);
        otherOption.setMyImageDrawable(360);

    }




    /**
     * Fire-and-forget: both callbacks are empty and every caller finishes the activity right
     * after, so a failed request is silently dropped.
     */
    private void submitFeedback() {

        String otherValue = "";
        // Free text is sent only for the "other" code; for all other codes an empty string is
        // sent.
        if (TextUtils.equals(selectedCode, "8")) {
            otherValue = feedbackInput.getText().toString();
        }

        // The user's email comes from SyncHelper.getUserInfo, which is used here without a null
        // check.
        ApiRequests.postWithPurchaseToken(
                18, selectedCode, 0, "", otherValue, SyncHelper.getUserInfo().email, new ApiCallback2() {
                    @Override
                    public void onSuccess(int what, String message) {

                    }

                    @Override
                    public void onFailure(int what, String error) {

                    }
                }
        );
    }

    /**
     * Builds a popup for options 4 to 7. Any other type keeps the layout's own title and
     * description text.
     */
    private void showOptionPopup( final int type) {

        final View popupView = LayoutInflater.from(this).inflate(R.layout.kiloreinstatechoc, null);
        // No show call appears here; the popup is built by PopupWindowHelper from the inflated
        // view.
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null).getPopupWindow();

        RelativeLayout rl_popup_bg = popupView.findViewById(R.id.rl_aIs8);
        rl_popup_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView btn_Cancel = popupView.findViewById(R.id.ll_ahX3);
        TextView btn_open = popupView.findViewById(R.id.ll_ahQ0);
        TextView tv_title = popupView.findViewById(R.id.iv_aPL8);
        TextView tv_des = popupView.findViewById(R.id.rl_aOU5);

        btn_Cancel.setText(ConfigHelper.getInstance().getConfigValue(1053));
        btn_open.setText(ConfigHelper.getInstance().getConfigValue(1086));


        // Each type gets its own title and description config values. Type 5's title uses the same
        // value, 1042, as the fifth reason label.
        if (type == 4) {
            tv_title.setText(ConfigHelper.getInstance().getConfigValue(1039));
            tv_des.setText(ConfigHelper.getInstance().getConfigValue(1030));
        } else if (type == 5) {
            tv_title.setText(ConfigHelper.getInstance().getConfigValue(1042));
            tv_des.setText(ConfigHelper.getInstance().getConfigValue(1028));
        } else if (type == 6) {
            tv_title.setText(ConfigHelper.getInstance().getConfigValue(1062));
            tv_des.setText(ConfigHelper.getInstance().getConfigValue(1029));
        } else if (type == 7) {
            tv_title.setText(ConfigHelper.getInstance().getConfigValue(1078));
            tv_des.setText(ConfigHelper.getInstance().getConfigValue(1056));
        }



        // Despite its name, this button closes the popup and continues into the subscription check
        // and submission for the chosen code.
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                checkSubscriptionAndSubmit();
            }
        });

        // This button closes both the popup and the screen without submitting anything.
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });

    }

    /**
     * Only code "8" has an extra rule: whitespace-only text counts as empty and keeps the button
     * disabled. Any other code, including "0", enables the button.
     */
    private void updateSubmitButton() {
        if (TextUtils.equals(selectedCode, "8")) {

            if (TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.readnetworkoccr);
                submitButton.setTextColor(getResources().getColor(R.color.sp_aOn));
                return;
            }

        }


        //其他情况都可以提交
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.trapanalystsprd);
        submitButton.setTextColor(getResources().getColor(R.color.rl_aIE));
    }

    /**
     * Reads the type before binding views, then binds views before labels, because bindLabels
     * writes to the fields that bindViews sets.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedType = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 1);

        bindViews();
        bindLabels();
    }

    /**
     * Also resets every option icon, so all options start unmarked. Every label comes from
     * numbered ConfigHelper values rather than string resources.
     */
    protected void bindLabels() {
        resetOptionImages();
        titleText.setText(ConfigHelper.getInstance().getConfigValue(1035));
        otherInputTitle.setText(ConfigHelper.getInstance().getConfigValue(1055));
        firstReasonText.setText(ConfigHelper.getInstance().getConfigValue(1038));
        secondReasonText.setText(ConfigHelper.getInstance().getConfigValue(1037));
        thirdReasonText.setText(ConfigHelper.getInstance().getConfigValue(1036));
        fourthReasonText.setText(ConfigHelper.getInstance().getConfigValue(1081));
        fifthReasonText.setText(ConfigHelper.getInstance().getConfigValue(1042));
        sixthReasonText.setText(ConfigHelper.getInstance().getConfigValue(1041));
        seventhReasonText.setText(ConfigHelper.getInstance().getConfigValue(1040));
        eighthReasonText.setText(ConfigHelper.getInstance().getConfigValue(1046));
        submitButton.setText(ConfigHelper.getInstance().getConfigValue(774));
    }
}
