/*
 * Runs a feedback form with advice and email fields, sends it to a server and stores each accepted
 * submission in the local database. onViewCreated binds the views, fills fields from the
 * activity's intent (text, level and contact, plus a count and contact name for level 5), adds the
 * text watchers and the banner, and registers a broadcast receiver that onDestroy unregisters.
 * submitFeedback checks the input, refuses an unchanged resubmission, and then takes one of two
 * request paths chosen by level. On success it saves the parsed record and calls handleBackAction.
 * handleBackAction leads to exitOrAd, which either finishes the activity or, after one second,
 * shows a dialog whose buttons open links held by AdBrandManager.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.FeedbackRecordBean;
import com.music.youngradiopro.data.bean.FeedbackResultBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog5;
import com.music.youngradiopro.ui.activity.SubscriptionInfoActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;
import analytics.ToastUtils;

public class FeedbackFragment extends BaseFragment {
    public static final String TYPE_KEY = ConfigHelper.decryptAes("", "");
    public static final String LEVEL_KEY = ConfigHelper.decryptAes("", "");
    /**
     * Same key as the "text" literal that onViewCreated reads to prefill the advice field.
     */
    public static final String TEXT_EXTRA = "text";
    public static final String CONTACT_KEY = ConfigHelper.decryptAes("", "");
    public static final String COUNT_KEY = ConfigHelper.decryptAes("", "");
    public static final String CONTACT_NAME_KEY = ConfigHelper.decryptAes("", "");
    EditText adviceInput;
    EditText emailInput;
    LinearLayout bannerLayout;
    TextView linkView;
    /**
     * Chooses the request path in submitFeedback. An intent without this extra gives 0, which
     * takes the non-level-5 path.
     */
    private int level;
    /**
     * getStringExtra returns null when the extra is absent, so in onViewCreated this "" default
     * can be replaced by null.
     */
    private String contact = "";
    private int count;
    private String contactName = "";
    /**
     * lastContent and lastEmail hold the last pair accepted on the non-level-5 path. They start as
     * null, so the first submission always passes the duplicate check. The level 5 path never sets
     * them.
     */
    String lastContent;
    String lastEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.nearlinkagesbst;
    }

    @Override
    protected void loadData() {
    }

    /**
     * With usePrimaryLinks true it opens link index 2, otherwise index 3. Each index is checked
     * against the list size and must hold non-empty text; if it fails, nothing opens. For example,
     * a list of three links only works when usePrimaryLinks is true.
     */
    public static void openSecondaryLink(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (AdBrandManager.getInstance().usePrimaryLinks()) {
                if (AdBrandManager.getInstance().links != null && AdBrandManager.getInstance().links.size() > 2 && !TextUtils.isEmpty(AdBrandManager.getInstance().links.get(2))) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdBrandManager.getInstance().links.get(2))));
                }
            } else if (AdBrandManager.getInstance().links != null && AdBrandManager.getInstance().links.size() > 3 && !TextUtils.isEmpty(AdBrandManager.getInstance().links.get(3))) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdBrandManager.getInstance().links.get(3))));
            }
        }
    }

    /**
     * Confirm opens the primary link and cancel opens the secondary link; neither one finishes the
     * activity. Only close finishes it.
     */
    private void showExitDialog() {
        if (getActivity() == null) return;
        ConfirmDialog5 dialog = new ConfirmDialog5(this.getActivity(), new ConfirmDialog5.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                FeedbackFragment.openPrimaryLink(hostActivity);
            }

            @Override
            public void onCancel() {
                FeedbackFragment.openSecondaryLink(hostActivity);
            }

            @Override
            public void onClose() {
                FeedbackFragment.this.getActivity().finish();
            }
        });
        // A touch outside cannot dismiss the dialog, so it is closed through one of its three
        // callbacks.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The dialog is shown only when the stored flag is set and there are at least four links,
     * which covers indices 0 to 3 of both link methods. In every other case the activity finishes
     * at once.
     */
    private void exitOrAd() {
        if (isNotPremium()) {
            getActivity().finish();
        } else if (AdBrandManager.getInstance().links != null && AdBrandManager.getInstance().links.size() >= 4) {
            // The one-second delay runs showExitDialog, which returns early if the fragment has
            // lost its activity by then.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showExitDialog();
                }
            }, 1000L);
        } else {
            getActivity().finish();
        }
    }


    /**
     * Listens for the system-dialog close action and for MainActivity.pendingAction. The receiver
     * is registered on the activity, so onDestroy has to unregister it from that same activity.
     */
    private void registerHomeReceiver() {
        this.homeReceiver = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        filter.addAction(MainActivity.pendingAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Activity activity = this.getActivity();
            HomeWatcherReceiver receiver = this.homeReceiver;
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.getActivity().registerReceiver(this.homeReceiver, filter);
        }
    }

    private void setupListeners() {
        // Each edit passes the whole field text to tryShowAdFor with the value 2. When the stored
        // flag is not set and that call returns true, the main screen opens with this activity's
        // intent extras and data, and this activity finishes.
        adviceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!com.music.youngradiopro.data.ApiRequests.readStoredFlag() && AdBrandManager.getInstance().tryShowAdFor(editable.toString(), getActivity(), 2) && getActivity() != null && getActivity() != null) {
                    UIHelper.openMainWithUriAndFinish(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                    getActivity().finish();
                }
            }
        });
        // Does the same check as the advice watcher, but on the email field.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!com.music.youngradiopro.data.ApiRequests.readStoredFlag() && AdBrandManager.getInstance().tryShowAdFor(editable.toString(), getActivity(), 2) && getActivity() != null && getActivity() != null) {
                    UIHelper.openMainWithUriAndFinish(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                    getActivity().finish();
                }
            }
        });
        // The banner shows only when the stored flag is not set and vipSwitch is exactly 1. Any
        // other value hides it.
        if (!com.music.youngradiopro.data.ApiRequests.readStoredFlag() && AdBrandManager.getInstance().vipSwitch == 1) {
            this.bannerLayout.setVisibility(View.VISIBLE);
        } else {
            this.bannerLayout.setVisibility(View.GONE);
        }

        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscriptionInfoActivity.start(getActivity(), 0);
            }
        });
    }

    /**
     * True exactly when readStoredFlag returns false. exitOrAd uses it to decide between finishing
     * right away and possibly showing the dialog.
     */
    private boolean isNotPremium() {
        return !com.music.youngradiopro.data.ApiRequests.readStoredFlag();
    }

    private void bindViews(View view) {
        this.adviceInput = (EditText) view.findViewById(R.id.iv_apn9);
        this.emailInput = (EditText) view.findViewById(R.id.iv_ahW1);
        this.bannerLayout = (LinearLayout) view.findViewById(R.id.ll_aqp9);
        this.linkView = (TextView) view.findViewById(R.id.sp_aQq4);
        // The submit button goes straight to submitFeedback through a method reference.
        view.findViewById(R.id.iv_abC2).setOnClickListener(this::submitFeedback);
    }

    protected void initUi() {
        if (getView() != null) {
            bindViews(getView());
        }
        // setFlags replaces all of the paint's flags with underline alone, so the next line turns
        // anti-aliasing back on.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.getPaint().setAntiAlias(true);
        linkView.setText(ConfigHelper.decryptAes("", ""));
    }

    /**
     * A record is written only when the parsed response has status 200 and a data part. It keeps
     * the server's id and times together with the locally sent content. Any other response stores
     * nothing.
     */
    private void saveFeedback(String response, String content) {
        FeedbackResultBean result = JsonParser.fromJson(response, FeedbackResultBean.class);
        if (result != null && result.status == 200 && result.data != null) {
            FeedbackRecordBean record = new FeedbackRecordBean();
            record.feedbackId = result.data.id;
            record.create_time = result.data.create_time;
            record.update_time = result.data.update_time;
            record.content = content;
            LiteOrmHolder.getInstance().insert(record);

        }
    }

    /**
     * With usePrimaryLinks true it opens link index 0, otherwise index 1, after the same size and
     * empty-text checks that openSecondaryLink makes.
     */
    public static void openPrimaryLink(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (AdBrandManager.getInstance().usePrimaryLinks()) {
                if (AdBrandManager.getInstance().links != null && !AdBrandManager.getInstance().links.isEmpty() && !TextUtils.isEmpty(AdBrandManager.getInstance().links.get(0))) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdBrandManager.getInstance().links.get(0))));
                }
            } else if (AdBrandManager.getInstance().links != null && AdBrandManager.getInstance().links.size() > 1 && !TextUtils.isEmpty(AdBrandManager.getInstance().links.get(1))) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdBrandManager.getInstance().links.get(1))));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initUi();
        Intent intent = this.getActivity().getIntent();
        if (intent != null) {
            String text = intent.getStringExtra("text");
            this.level = intent.getIntExtra(LEVEL_KEY, 0);
            this.contact = intent.getStringExtra(CONTACT_KEY);
            // The prefill happens before setupListeners, so the watchers do not see this text.
            if (!TextUtils.isEmpty(text)) {
                this.adviceInput.setText(text);
            }

            // count and contactName are read only for level 5, the only path that sends them.
            if (this.level == 5) {
                this.count = intent.getIntExtra(COUNT_KEY, 0);
                this.contactName = intent.getStringExtra(CONTACT_NAME_KEY);
            }
        }

        // The watchers are added only after the intent prefill, so the prefilled text is never
        // passed to tryShowAdFor.
        this.setupListeners();
        this.registerHomeReceiver();
    }

    public void submitFeedback(View view) {
        // Repeated taps within the throttle window are dropped before any checks run.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        final String content = this.adviceInput.getText().toString();
        final String email = this.emailInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this.getContext(), this.getString(R.string.please_enter_your_advice));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this.getContext(), this.getString(R.string.please_enter_your_email));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this.getContext(), this.getString(R.string.please_enter_your_email));
            return;
        }

        // Submitting the same advice and email again only shows the "submitted" toast, and no
        // request is sent.
        if (TextUtils.equals(content, lastContent) && TextUtils.equals(email, lastEmail)) {
            ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.submit_feedback));
            return;
        }
        AppUiUtils.hideKeyboard(this.getActivity(), this.emailInput);

        if (this.level == 5) {
            // The advice is sent only when it contains TYPE_KEY, otherwise TYPE_KEY alone is sent
            String message = TYPE_KEY;
            if (content.contains(message)) {
                message = content;
            }

            // A final copy of message, so the callback saves the text that was actually sent and
            // not the raw advice.
            final String savedContent = message;
            // On this path a failure shows nothing. Success saves the record, shows config text
            // 508 and runs the exit flow, but it leaves lastContent and lastEmail unchanged.
            ApiRequests.postWithPurchaseToken(this.level, this.contact, this.count, this.contactName, message, email, new ApiCallback2() {
                @Override
                public void onFailure(int code, String result) {
                }

                @Override
                public void onSuccess(int code, String result) {
                    saveFeedback(result, savedContent);
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(508));
                    FeedbackFragment.handleBackAction(FeedbackFragment.this);
                }
            });
        } else {
            // The advice text is sent as typed. A failure shows a toast, and success saves the
            // record and runs the exit flow.
            ApiRequests.postWithPurchaseTokenL(this.level, this.contact, email, content, new ApiCallback2() {
                @Override
                public void onFailure(int code, String result) {
                    ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.submit_feedback_failed));
                }

                @Override
                public void onSuccess(int code, String result) {
                    saveFeedback(result, content);
                    // Read from the field when the request succeeds, so it records any edits made
                    // while the request was in flight, not necessarily the content that was sent.
                    lastContent = adviceInput.getText().toString();
                    lastEmail = email;
                    ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.submit_feedback));
                    FeedbackFragment.handleBackAction(FeedbackFragment.this);
                }


            });
        }

    }

    /**
     * Static helpers that simply call the matching instance methods on the given fragment.
     */
    static void showExitDialogDelayed(FeedbackFragment instance) {
        instance.showExitDialog();
    }

    static void handleBackAction(FeedbackFragment instance) {
        instance.exitOrAd();
    }

    private HomeWatcherReceiver homeReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registerHomeReceiver has created the receiver.
        if (this.homeReceiver != null) {
            getActivity().unregisterReceiver(this.homeReceiver);
        }
    }

    static void saveFeedbackAndNotify(FeedbackFragment instance, String response, String content) {
        instance.saveFeedback(response, content);
    }

    /**
     * An inner class, not static, so onReceive can reach the fragment's getActivity to finish the
     * screen.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private final String REASON_KEY = ConfigHelper.decryptAes("", "");
        private final String HOME_REASON = ConfigHelper.decryptAes("", "");

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(REASON_KEY);
                if (TextUtils.equals(HOME_REASON, reason)) {
                }
            } else if (TextUtils.equals(MainActivity.pendingAction, action)) {
                // Close the screen when the app broadcasts its own action
                getActivity().finish();
            }
        }
    }
}
