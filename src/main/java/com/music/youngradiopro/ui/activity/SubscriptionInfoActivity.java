/*
 * Shows the user's subscription state (plan name, expiry and account details) and offers login,
 * upgrade, store management and a verify dialog. onCreate reads a source type from the Intent,
 * binds the views, routes clicks through handleClick, and calls updateViews(true). updateViews
 * picks which data to show from the source type and the login state, then reports one analytics
 * event. An RxBus subscription re-checks the subscription on login, logout or purchase-update
 * events and redraws the screen with updateViews(false), first offering the dialog when the
 * account needs verifying. trackingCode is state shared between updateViews and the click
 * handlers.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.dialogs.MessageDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import com.music.youngradiopro.util.ToastUtil;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscriptionInfoActivity extends BaseActivity {

    /**
     * Starts as "1" and is only ever switched to "2", by updateViews when a product id contains a
     * decoded marker. It is the first field of every event this screen sends.
     */
    private String trackingCode = "1";

    TextView priceText;

    TextView expiresText;

    TextView renewRow;

    RelativeLayout renewLayout;

    TextView manageButton;

    IconImageView headerView;
    /**
     * Read from the Intent with a default of 0. A value of 0 takes the store-purchase branch of
     * updateViews; any other value takes the account branch.
     */
    private int sourceType;

    TextView titleText;

    TextView upgradeText;

    RelativeLayout userInfoLayout;

    ImageView avatarImage;

    TextView userNameText;

    TextView userContactText;

    LinearLayout redeemLayout;

    TextView loginHintView;

    // Maps a product id to the plan name shown to the user
    private String formatPlanName(String str) {
        // A null or empty id gives "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Matching has two levels: an outer marker chooses one group of three checks, and within
        // that group the first inner marker found picks the name. If no inner marker matches, the
        // method falls through and returns "".
        if (str.contains(ConfigHelper.decode("", ""))) {
            if (str.contains(ConfigHelper.decode("", ""))) {
                return ConfigHelper.decode("", "");
            }
            if (str.contains(ConfigHelper.decode("", ""))) {
                return ConfigHelper.decode("", "");
            }
            if (str.contains(ConfigHelper.decode("", ""))) {
                return ConfigHelper.decode("", "");
            }
        } else {
            if (str.contains(ConfigHelper.decode("", ""))) {
                return ConfigHelper.decode("", "");
            }
            if (str.contains(ConfigHelper.decode("", ""))) {
                return ConfigHelper.decode("", "");
            }
            if (str.contains(ConfigHelper.decode("", ""))) {
                return ConfigHelper.decode("", "");
            }
        }
        return "";
    }

    /**
     * The argument only controls whether the analytics event at the end is sent. onCreate passes
     * true and bus-driven refreshes pass false, so the event fires once per screen open.
     */
    private void updateViews(boolean z) {
        // upgradeText is hidden here only when the user is subscribed, is not VIP and has no first
        // purchase. The source-type-0 purchase branch may later override this.
        if (AdBrandManager.getInstance().isSubscribed()) {
            if (SyncHelper.isVipUser()) {
                this.upgradeText.setVisibility(View.VISIBLE);
            } else if (SubscriptionManager.getInstance().getFirstPurchase() == null) {
                this.upgradeText.setVisibility(View.GONE);
            } else {
                this.upgradeText.setVisibility(View.VISIBLE);
            }
        } else {
            this.upgradeText.setVisibility(View.VISIBLE);
        }
        if (SyncHelper.isLoggedIn()) {
            this.userInfoLayout.setVisibility(View.VISIBLE);
            this.loginHintView.setVisibility(View.GONE);
            // With bb set, name and contact are shown and redeemLayout is hidden. With neither ubt
            // nor tbu set, the reverse happens. In any other case these three views keep whatever
            // visibility they already had.
            if (SyncHelper.getUserInfo().bb) {
                this.userNameText.setVisibility(View.VISIBLE);
                this.userContactText.setVisibility(View.VISIBLE);
                this.redeemLayout.setVisibility(View.GONE);
            } else if (!SyncHelper.getUserInfo().ubt && !SyncHelper.getUserInfo().tbu) {
                this.userNameText.setVisibility(View.GONE);
                this.userContactText.setVisibility(View.GONE);
                this.redeemLayout.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadUrlFaded(this, this.avatarImage, SyncHelper.getUserInfo().user_face, R.drawable.signconsultslsh);
            this.userNameText.setText(SyncHelper.getUserInfo().user_name);
            // Email is preferred over phone; if both are empty the contact text is left unchanged.
            if (!TextUtils.isEmpty(SyncHelper.getUserInfo().email)) {
                this.userContactText.setText(SyncHelper.getUserInfo().email);
            } else if (!TextUtils.isEmpty(SyncHelper.getUserInfo().phone)) {
                this.userContactText.setText(SyncHelper.getUserInfo().phone);
            }
        } else {
            this.userInfoLayout.setVisibility(View.GONE);
            this.loginHintView.setVisibility(View.VISIBLE);
        }
        int i = this.sourceType;
        // str is the third event field, "2" unless bb turns it to "1". str2 is the fallback text
        // for the expiry parse.
        String str = "2";
        String str2 = "0";
        // For source type 0, data comes from the first source available, in this order: the store
        // purchase list; then the stored subscription SKU, used only when a subscription exists
        // and no one is logged in; then the account's pid.
        if (i == 0) {
            this.renewRow.setVisibility(View.GONE);
            this.renewLayout.setVisibility(View.GONE);
            List<Purchase> purchaseList = SubscriptionManager.getInstance().getPurchaseList();
            if (purchaseList.size() > 0) {
                Purchase purchase = purchaseList.get(0);
                // Only the first product of the first purchase is used.
                String str3 = (String) purchase.getProducts().get(0);
                if (!TextUtils.isEmpty(str3) && str3.toLowerCase().contains(ConfigHelper.decode("", ""))) {
                    this.trackingCode = "2";
                }
                String formatPlanName = formatPlanName(str3);
                if (!TextUtils.isEmpty(formatPlanName)) {
                    this.priceText.setText(formatPlanName);
                }
                // An auto-renewing purchase shows upgrade and hides manage; otherwise the reverse.
                if (purchase.isAutoRenewing()) {
                    this.upgradeText.setVisibility(View.VISIBLE);
                    this.manageButton.setVisibility(View.GONE);
                } else {
                    this.upgradeText.setVisibility(View.GONE);
                    this.manageButton.setVisibility(View.VISIBLE);
                }
            } else if (AdBrandManager.getInstance().hasSubscription() && !SyncHelper.isLoggedIn()) {
                String formatPlanName2 = formatPlanName(SubscriptionManager.getInstance().getSubscriptionSku());
                if (!TextUtils.isEmpty(formatPlanName2)) {
                    this.priceText.setText(formatPlanName2);
                }
            } else {
                this.userNameText.setVisibility(View.VISIBLE);
                this.userContactText.setVisibility(View.VISIBLE);
                this.redeemLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(SyncHelper.getUserInfo().pid)) {
                    String formatPlanName3 = formatPlanName(SyncHelper.getUserInfo().pid);
                    if (!TextUtils.isEmpty(formatPlanName3)) {
                        this.priceText.setText(formatPlanName3);
                    }
                    if (SyncHelper.getUserInfo().pid.toLowerCase().contains(ConfigHelper.decode("", ""))) {
                        this.trackingCode = "2";
                    }
                }
                // The renew rows appear only when sub equals "0". An empty or "0" expiry shows
                // config text 1148; any other value is parsed as milliseconds, formatted as a date
                // and inserted into config template 877.
                if (TextUtils.equals(SyncHelper.getUserInfo().sub, "0")) {
                    if (TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms) || TextUtils.equals("0", SyncHelper.getUserInfo().expires_date_ms)) {
                        this.expiresText.setText(ConfigHelper.getInstance().getConfigValue(1148));
                    } else {
                        this.expiresText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(877), DateUtils.formatEnglishMonthDayYear(Long.parseLong(!TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms) ? SyncHelper.getUserInfo().expires_date_ms : str2))));
                    }
                    this.renewRow.setVisibility(View.VISIBLE);
                    this.renewLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (SyncHelper.isLoggedIn()) {
            if (!TextUtils.isEmpty(SyncHelper.getUserInfo().pid)) {
                if (SyncHelper.getUserInfo().pid.toLowerCase().contains(ConfigHelper.decode("", ""))) {
                    this.trackingCode = "2";
                }
                String formatPlanName4 = formatPlanName(SyncHelper.getUserInfo().pid);
                if (!TextUtils.isEmpty(formatPlanName4)) {
                    this.priceText.setText(formatPlanName4);
                }
            }
            this.renewRow.setVisibility(View.GONE);
            this.renewLayout.setVisibility(View.GONE);
            if (TextUtils.equals(SyncHelper.getUserInfo().sub, "0")) {
                this.renewRow.setVisibility(View.VISIBLE);
                this.renewLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms) || TextUtils.equals("0", SyncHelper.getUserInfo().expires_date_ms)) {
                    this.expiresText.setText(ConfigHelper.getInstance().getConfigValue(1148));
                } else {
                    this.expiresText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(877), DateUtils.formatEnglishMonthDayYear(Long.parseLong(!TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms) ? SyncHelper.getUserInfo().expires_date_ms : str2))));
                }
            }
        } else if (AdBrandManager.getInstance().hasSubscription()) {
            String formatPlanName5 = formatPlanName(SubscriptionManager.getInstance().getSubscriptionSku());
            if (!TextUtils.isEmpty(formatPlanName5)) {
                this.priceText.setText(formatPlanName5);
            }
        }
        // Logged in sends (trackingCode, "1", bb ? "1" : "2"); logged out sends (trackingCode,
        // "2", ""). Example: a logged-in user without bb whose pid matched the marker sends ("2",
        // "1", "2").
        if (z) {
            if (SyncHelper.isLoggedIn()) {
                String str4 = this.trackingCode;
                if (SyncHelper.getUserInfo().bb) {
                    str = "1";
                }
                EventReporter.sendThreeFieldEvent(str4, "1", str);
                return;
            }
            EventReporter.sendThreeFieldEvent(this.trackingCode, "2", "");
        }
    }

    /**
     * str2 goes to the dialog constructor and str is shown as extra text. On confirm,
     * verifyWithServer runs: success shows name and contact, hides redeemLayout and shows a toast,
     * while failure only shows a toast.
     */
    private void showCancelDialog(String str, String str2) {
        MessageDialog messageDialog = new MessageDialog(this, str2, ConfigHelper.getInstance().getConfigValue(948), ConfigHelper.getInstance().getConfigValue(941), ConfigHelper.getInstance().getConfigValue(589), new MessageDialog.ActionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                SubscriptionManager.getInstance().verifyWithServer(new SubscriptionManager.VerifyCallback() {
                    @Override
                    public void onFail() {
                        ToastUtil.showShortToast(ConfigHelper.getInstance().getConfigValue(970));
                    }

                    @Override
                    public void onSuccess() {
                        SubscriptionInfoActivity.this.userNameText.setVisibility(View.VISIBLE);
                        SubscriptionInfoActivity.this.userContactText.setVisibility(View.VISIBLE);
                        SubscriptionInfoActivity.this.redeemLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(ConfigHelper.getInstance().getConfigValue(972));
                    }
                });
            }
        });
        messageDialog.show();
        messageDialog.showExtraText(str);
    }

    /**
     * The int extra becomes sourceType in onCreate.
     */
    public static void start(Activity activity, int i) {
        Intent intent = new Intent(activity, SubscriptionInfoActivity.class);
        intent.putExtra(ConfigHelper.decode("", ""), i);
        activity.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected Subscription getInitSubscription() {
        // Events are handled on the main thread. Only the login, logout and purchase-updated codes
        // trigger a subscription check; all other events are ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj != null && (obj.equals(EventCodes.ACCOUNT_LOGIN) || obj.equals(EventCodes.ACCOUNT_LOGOUT) || obj.equals(EventCodes.PURCHASE_UPDATED))) {
                    SubscriptionManager.getInstance().checkSubscription(new SubscriptionCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The dialog is offered only when there is a first purchase, the user
                            // is logged in, and neither tbu nor ubt is set. The view is redrawn
                            // either way, but without sending an event.
                            if (SubscriptionManager.getInstance().getFirstPurchase() != null && SyncHelper.isLoggedIn() && !SyncHelper.getUserInfo().tbu && !SyncHelper.getUserInfo().ubt) {
                                SubscriptionInfoActivity.this.showCancelDialog(ConfigHelper.getInstance().getConfigValue(969), "2");
                            }
                            SubscriptionInfoActivity.this.updateViews(false);
                        }

                        // A failed check leaves the screen as it was.
                        @Override
                        public void onFailure(Object result) {
                        }
                    });
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easydescenddjst;
    }

    /**
     * Runs after updateViews in onCreate and sets only fixed texts, never visibility.
     */
    protected void bindStaticText() {
        this.headerView.setMyImageDrawable(172);
        this.titleText.setText(ConfigHelper.decode("", ""));
        this.upgradeText.setText(ConfigHelper.getInstance().getConfigValue(930));
        this.manageButton.setText(ConfigHelper.getInstance().getConfigValue(890));
    }

    /**
     * Dispatches on view id. Each branch except close first sends (trackingCode, code): "1" login,
     * "4" upgrade, "2" the redeemLayout dialog, "3" manage.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ahC5) {
            EventReporter.sendPairSwapped(this.trackingCode, "1");
            UIHelper.openLoginPage(this, "21");
        } else if (id == R.id.fl_aNc3) {
            finish();
        } else if (id == R.id.iv_aLF9) {
            EventReporter.sendPairSwapped(this.trackingCode, "4");
            V3wpActivity.start(this, 0);
        } else if (id == R.id.iv_aqB8) {
            EventReporter.sendPairSwapped(this.trackingCode, "2");
            showCancelDialog(ConfigHelper.getInstance().getConfigValue(958), "1");
        } else if (id == R.id.rl_aqd4) {
            EventReporter.sendPairSwapped(this.trackingCode, "3");
            Purchase firstPurchase = SubscriptionManager.getInstance().getFirstPurchase();
            if (firstPurchase != null) {
                // The URL joins a decoded prefix, the first SKU of the first purchase, a decoded
                // middle part and this app's package name. Without a first purchase the click does
                // nothing beyond the event.
                DeviceInfo3.openBrowser(this, ConfigHelper.decode("", "") + ((String) firstPurchase.getSkus().get(0)) + ConfigHelper.decode("", "") + getPackageName());
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.sourceType = getIntent().getIntExtra(ConfigHelper.decode("", ""), 0);
        this.titleText = (TextView) findViewById(R.id.iv_aht2);
        this.upgradeText = (TextView) findViewById(R.id.iv_aLF9);
        this.userInfoLayout = (RelativeLayout) findViewById(R.id.iv_aPp3);
        this.avatarImage = (ImageView) findViewById(R.id.btn_akF6);
        this.userNameText = (TextView) findViewById(R.id.sa_akt1);
        this.userContactText = (TextView) findViewById(R.id.rv_ang0);
        this.redeemLayout = (LinearLayout) findViewById(R.id.iv_aqB8);
        this.loginHintView = (TextView) findViewById(R.id.btn_ahC5);
        this.priceText = (TextView) findViewById(R.id.btn_anu8);
        this.expiresText = (TextView) findViewById(R.id.rv_aPC6);
        this.renewRow = (TextView) findViewById(R.id.btn_aKa6);
        this.renewLayout = (RelativeLayout) findViewById(R.id.sp_aeD8);
        this.manageButton = (TextView) findViewById(R.id.rl_aqd4);
        this.headerView = (IconImageView) findViewById(R.id.rl_adq6);
        // One listener serves all five clickable views, so new clickable views also need a branch
        // in handleClick.
        View.OnClickListener listener = view -> handleClick(view);
        findViewById(R.id.fl_aNc3).setOnClickListener(listener);
        findViewById(R.id.iv_aLF9).setOnClickListener(listener);
        this.loginHintView.setOnClickListener(listener);
        this.manageButton.setOnClickListener(listener);
        this.redeemLayout.setOnClickListener(listener);
        // The views must be bound before this call, because updateViews touches nearly all of
        // them.
        updateViews(true);
        bindStaticText();
    }
}
