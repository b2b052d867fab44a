/*
 * Single entry point for subscription and guide actions. Most methods forward to
 * SubscriptionBilling when SubscriptionManager reports subscription support, and to
 * SubscriptionManager otherwise. It also shows the trial and success dialogs, starts the
 * guide-config fetch and opens the right guide screen. Guide state is shared through public
 * fields: GuideAdCallback sets guideShown, toolGuideData and, with the eligibility handlers,
 * pendingAdId, while openGuide clears guideShown. A guide run goes fetchGuideData,
 * GuideFetchCallback, checkSubscription with GuideAdCallback, then openGuide.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.GuideConfigBean;
import com.music.youngradiopro.data.bean.ToolGuideBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.activity.Wr9rActivity;
import com.music.youngradiopro.ui.dialogs.MessageDialog;
import com.music.youngradiopro.ui.fragment.PremiumFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsUtils;

import java.lang.ref.WeakReference;

public class SubscriptionManager2 implements SubscriptionActions {
    /**
     * Set true by GuideAdCallback once the install-age delay has passed, and reset to false by
     * openGuide after its activity check.
     */
    public boolean guideShown = false;

    /**
     * Only a weak reference is kept; the instance from getInstance wraps the App object.
     */
    WeakReference<Context> contextRef;

    /**
     * Set to guide part 1 just before openGuide is called with that id.
     */
    public String pendingAdId = "";
    public ToolGuideBean.ToolGuideData toolGuideData = null;


    private static SubscriptionManager2 instance;

    SubscriptionManager2(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Created on first use with the application object as its context.
     */
    public static SubscriptionManager2 getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager2(App.getInstance());
        }
        return instance;
    }


    @Override
    public void checkSubscription(SubscriptionCallback callback) {
        // Always goes to SubscriptionManager, whatever isSubscriptionSupported() reports.
        SubscriptionManager.getInstance().checkSubscription(callback);
    }

    @Override
    public void showTrialDialog(Activity activity, String planKey, SubscriptionCallback callback) {

        EventReporter.sendRankEvent(12);

        MessageDialog tryDialog = new MessageDialog(activity,
                ConfigHelper.getInstance().getConfigValue(890),
                ConfigHelper.getInstance().getConfigValue(890),
                AppUiUtils.getStringById(R.string.No_thanks), new MessageDialog.ActionCallback() {
            @Override
            public void onCancel() {
                EventReporter.sendPairEvent(2, 12);
            }

            @Override
            public void onConfirm() {
                EventReporter.sendPairEvent(5, 12);
                // Confirming calls onSuccess(false) only when AdBrandManager is not blocked. A
                // blocked confirm, or a cancel, never calls the callback.
                if (!AdBrandManager.getInstance().isBlocked()) {
                    callback.onSuccess(false);
                }
            }
        });
        tryDialog.show();


        String info = ConfigHelper.getInstance().getConfigValue(894);
        // An empty expires_date_ms is read as 0 before being formatted as a month-day-year date.
        long expire = Long.parseLong(TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms) ? "0" : SyncHelper.getUserInfo().expires_date_ms);
        info = FormatUtils.formatText(info, SyncHelper.getUserInfo().pn, DateUtils.formatEnglishMonthDayYear(expire));
        // The extra text is set after show(): config entry 894 filled with the user's pn and the
        // formatted expiry date.
        tryDialog.showExtraText(info);
    }

    @Override
    public void queryStatus(SubscriptionCallback callback) {
        // A null callback returns at once, so no status query is made.
        if (callback == null) {
            return;
        }
        if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
            SubscriptionBilling.getInstance().queryStatus(callback);
        } else {
            SubscriptionManager.getInstance().queryStatus(callback);
        }

    }


    @Override
    public void showRewardAd(Activity activity, String adUnitId, SubscriptionCallback callback) {
        SubscriptionManager.getInstance().showRewardAd(activity, adUnitId, callback);
    }

    @Override
    public void showSuccessDialog(Activity activity, String planKey, SubscriptionCallback callback) {


        EventReporter.sendRankEvent(13);

        MessageDialog subscriptionActiveDialog = new MessageDialog(activity,
                ConfigHelper.getInstance().getConfigValue(895),
                AppUiUtils.getStringById(R.string.prodcat_sub_success1),
                AppUiUtils.getStringById(R.string.cancel),
                new MessageDialog.ActionCallback() {
                    @Override
                    public void onCancel() {
                        EventReporter.sendPairEvent(2, 13);
                    }

                    @Override
                    public void onConfirm() {

                        EventReporter.sendPairEvent(5, 13);
                        // Same rule as the trial dialog: onSuccess(false) only on confirm and only
                        // when AdBrandManager is not blocked.
                        if (!AdBrandManager.getInstance().isBlocked()) {
                            callback.onSuccess(false);
                        }
                    }
                });
        subscriptionActiveDialog.show();
        String subscriptionInfo = ConfigHelper.getInstance().getConfigValue(896);
        // Config entry 896 is filled with the user's pn and shown below the dialog text after
        // show().
        subscriptionActiveDialog.showExtraText(FormatUtils.formatText(subscriptionInfo, SyncHelper.getUserInfo().pn));

    }

    @Override
    public void showAdWithData(Activity activity, String adUnitId, Object data, SubscriptionCallback callback) {
        if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
            // Neither path receives the adUnitId argument; both get an empty string, with data and
            // callback passed through.
            SubscriptionBilling.getInstance().showAdWithData(activity, "", data, callback);
        } else {
            SubscriptionManager.getInstance().showAdWithData(activity, "", data, callback);
        }


    }


    /**
     * Starts a purchase with the id, data and plan key: SubscriptionBilling.purchaseProductForUser
     * when subscriptions are supported, otherwise SubscriptionManager.launchBillingFlowForAccount.
     */
    public void showGuideWithData(Activity activity, String adUnitId, Object data,
                                  String planKey, SubscriptionCallback callback) {
        if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
            SubscriptionBilling.getInstance().purchaseProductForUser(activity, adUnitId, data, planKey, callback);
        } else {
            SubscriptionManager.getInstance().launchBillingFlowForAccount(activity, adUnitId, data, planKey, callback);
        }


    }


    /**
     * Loads the price or product for one sku, using the same support check to pick between
     * SubscriptionBilling and SubscriptionManager.
     */
    public void checkSubscriptionState(String sku, SubscriptionCallback callback) {
        if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
            SubscriptionBilling.getInstance().loadPlanPrice(sku, callback);
        } else {
            SubscriptionManager.getInstance().loadSingleProduct(sku, callback);
        }

    }


    public void fetchGuideData(Activity activity, boolean off2, boolean hasVipStatus) {

        // off2 becomes the request argument "1" or "0", and hasVipStatus becomes
        // GuideFetchCallback's allowAd flag.
        ApiRequests.requestGuide(off2 ? "1" : "0",
                new GuideFetchCallback(this, activity, hasVipStatus));
    }


    public void openGuide(Activity activity, String feedbackId, boolean showInterAd,
                          ToolGuideBean.ToolGuideData p1, ToolGuideBean.ToolGuideData2 p2) {

        // A null or finishing activity returns before guideShown is cleared, so the flag keeps its
        // value.
        if (activity == null || activity.isFinishing()) return;
        this.guideShown = false;
        // Branch order matters. With no p1, V3wpActivity starts with source 14 even when
        // showInterAd is true. With p1 and showInterAd, UyefActivity opens PremiumFragment and
        // passes feedbackId as mtID. Otherwise Wr9rActivity opens only once the interval has
        // passed.
        if (p1 == null) {
            V3wpActivity.start(activity, 14);
        } else if (showInterAd) {
            Intent intent = new Intent(activity, UyefActivity.class);
            intent.putExtra(UyefActivity.FRAGMENT_EXTRA, PremiumFragment.class.getName());
            intent.putExtra("mSource", 14);
            intent.putExtra("mtID", feedbackId);
            activity.startActivity(intent);
        } else {

            //检查距离保存时间的间隔
            long showTime = PrefsUtils.getLong(App.getInstance(), AppConstants.GUIDE_LAST_SHOW_TIME, 0);
            // Example: with guideIntervalSeconds 600 and a last show 500 seconds ago, 500 is less
            // than 600, so nothing opens. A stored 0 opens at once. This method only reads
            // GUIDE_LAST_SHOW_TIME and never writes it.
            if (showTime <= 0 || (((System.currentTimeMillis() - showTime) / 1000) >= AdBrandManager.getInstance().guideIntervalSeconds)) {
                Wr9rActivity.launch(activity, 14, p1, p2);
            }
        }
    }


    public interface GuideDataCallback {
        void onLink(String link);

        void onData(GuideConfigBean.Data data);
    }

    public interface GuideResultCallback {
        void onTokenReceived(String token);

        void onStatus(boolean allowShowAd);
    }
}
