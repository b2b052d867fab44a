/*
 * Builds popups that push premium upgrades and a promoted app, each inflated and wrapped in a
 * PopupWindow from PopupWindowHelper and closed through its own click listeners. showTrialPopup,
 * showQuotaPopup and showRewardPopup also check a disabled-prompt flag and read a counter before
 * bumping it, returning once the value read exceeds 2. The two promoted-app popups read
 * AdBrandManager.getPromoApp, report through DownloadLogger.reportLogin and reportEventText, and
 * open a URL built by AppInfoHelper; showDelayedPopup opens it on a timer. Every method returns
 * early for a null or finishing activity.
 */
package com.music.youngradiopro.util.chromecast;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PromoAppBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.SubscriptionInfoActivity;
import com.music.youngradiopro.ui.popwindow.PopupWindowHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.util.UIHelper;

/**
 * Builds the upgrade and promotion popups. Each logged pair joins an action code with a code for
 * the popup. The action code is 2 for closing and 5 for opening SubscriptionInfoActivity. The popup code is
 * the one sent with sendRankEvent where that call is made.
 */
public class PromoPopupHelper {

    public static void showPromoPopup(final Activity activity) {
        // Premium users never see this popup. The time is stored under KEY_PROMO_POPUP_TIME before
        // any view is built, so it is written even if building the views fails afterwards.
        if (AdBrandManager.getInstance().isPremium()) return;
        if (activity == null || activity.isFinishing()) return;

        PrefsHelper.putLong(App.getAppContext(), Constants.KEY_PROMO_POPUP_TIME,
                System.currentTimeMillis());

        View popupView = LayoutInflater.from(activity).inflate(R.layout.neargraphicglss, null);
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null).getPopupWindow();

        TextView tvMsg = popupView.findViewById(R.id.iv_aht2);
        IconImageView imgBack = popupView.findViewById(R.id.btn_aqb3);
        IconImageView imgInfo = popupView.findViewById(R.id.ll_acI3);
        IconImageView imgHelp = popupView.findViewById(R.id.rl_acI0);

        imgBack.setMyImageDrawable(275);
        imgInfo.setMyImageDrawable(273);
        imgHelp.setMyImageDrawable(108);

        TextView tvFeedback = popupView.findViewById(R.id.rv_aLo1);
        TextView tvHelp = popupView.findViewById(R.id.rv_aLo7);

        LinearLayout layoutFeedback = popupView.findViewById(R.id.rl_aDb5);
        LinearLayout layoutHelp = popupView.findViewById(R.id.iv_aDb6);

        tvMsg.setText(ConstantStrings.getInstance().getString(1279));
        tvFeedback.setText(ConstantStrings.getInstance().getString(1280));
        tvHelp.setText(ConstantStrings.getInstance().getString(1267));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pair here uses 21, the same popup code sent by sendRankEvent at the end;
                // the feedback entry logs action 12.
                DownloadLogger.sendPairEvent(2, 21);
                popupWindow.dismiss();
            }
        });

        layoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.sendPairEvent(12, 21);
                UIHelper.openFeedbackFaqWithType(activity);
                popupWindow.dismiss();
            }
        });

        layoutHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.sendPairEvent(5, 21);
                // Popup number 30 goes to SubscriptionInfoActivity.start; the trial popup uses 20
                // and the quota and reward popups 17.
                SubscriptionInfoActivity.start(activity, 30);
                popupWindow.dismiss();
            }
        });

        DownloadLogger.sendRankEvent(21);
    }

    /**
     * reason 1 uses the stored watch count as the limit counter; any other reason leaves it at 0,
     * so the popup appears with 2 remaining whenever the premium and prompt checks pass. Rank code
     * 15 pairs with the 15 in the click events below.
     */
    public static void showTrialPopup(final Activity activity, int reason) {
        if (AdBrandManager.getInstance().isPremium()) return;
        if (AdBrandManager.getInstance().isUpgradePromptDisabled())
            return;
        if (activity == null || activity.isFinishing()) return;

        int trialDuration = 0;
        if (reason == 1) {
            trialDuration = AdBrandManager.getInstance().getWatchCount();
        }
        // recordWatch runs before the limit test, so the count grows on every call, including
        // calls that show nothing. With reason 1, reads of 0, 1 and 2 show the popup with 2, 1 and
        // 0 left, and a read of 3 returns here.
        AdBrandManager.getInstance().recordWatch();
        if (trialDuration > 2) return;

        DownloadLogger.sendRankEvent(15);

        View popupView = LayoutInflater.from(activity).inflate(R.layout.trimaccuracyrson, null);
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null).getPopupWindow();

        TextView tvRemaining = popupView.findViewById(R.id.iv_aht2);
        TextView tvTitle = popupView.findViewById(R.id.sa_apw1);
        LinearLayout btnUpgrade = popupView.findViewById(R.id.ll_aPy4);
        TextView tvUpgrade = popupView.findViewById(R.id.rv_aAK5);
        TextView btnClose = popupView.findViewById(R.id.ll_aFj7);
        btnClose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Appends 2 minus the count read to text 800; a read of 1 appends 1.
        tvRemaining.setText(ConstantStrings.getInstance().getString(800) + (2 - trialDuration));
        tvTitle.setText(ConstantStrings.getInstance().getString(934));
        tvUpgrade.setText(AppUiUtils.getStringById(R.string.Get_Premium));

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.sendPairEvent(5, 15);
                // Each popup passes its own number to SubscriptionInfoActivity.start.
                SubscriptionInfoActivity.start(activity, 20);
                popupWindow.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                DownloadLogger.sendPairEvent(2, 15);
            }
        });
    }

    /**
     * Only the activity state gates this popup; it is not skipped for premium users and it clears
     * App.adReady on every call that gets past that check.
     */
    public static void showPremiumPopup(final Activity activity, final String keyword) {
        if (activity == null || activity.isFinishing())
            return;
        App.adReady = false;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.typereversenvnt, null);
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null)
                .getPopupWindow();

        final View btnClose = popupView.findViewById(R.id.btn_aKO7);

        TextView tvTitle = popupView.findViewById(R.id.sp_aBX1);
        tvTitle.setText(ConstantStrings.getInstance().getString(1274));
        TextView tvTag = popupView.findViewById(R.id.ll_abR3);

        final PromoAppBean promoAppBean = AdBrandManager.getInstance().getPromoApp();

        TextView tvContent = popupView.findViewById(R.id.btn_afD7);
        IconImageView imgIcon = popupView.findViewById(R.id.iv_aER2);
        // With no promo app, the tag, content and icon keep their layout contents and the title
        // tap only logs and dismisses.
        if (promoAppBean != null) {
            tvTag.setText(promoAppBean.name);
            // The keyword goes into text 1536 to form the highlight, which is placed into text
            // 1537 beside the app name; colorMatches then tints where the highlight occurs in that
            // content with R.color.sa_aHF.
            String highlight = FormatUtils.formatText(ConstantStrings.getInstance().getString(1536),
                    keyword);
            String content = FormatUtils.formatText(ConstantStrings.getInstance().getString(1537), promoAppBean.name,
                    highlight);
            tvContent.setText(SpanHighlighter.colorMatches(
                    activity.getResources().getColor(R.color.sa_aHF), content, highlight));
            ImageLoader.loadUrlWithPlaceholderAsBitmap(activity, imgIcon, promoAppBean.logo);
        }

        final TextView tvInstall = popupView.findViewById(R.id.fl_aeR7);
        tvInstall.setText(ConstantStrings.getInstance().getString(1526));
        tvInstall.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument tells the outcome: "2" for closing through this link, "1"
                // for opening the promo from the title.
                DownloadLogger.reportLogin("2", "2");
                popupWindow.dismiss();
            }
        });

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.reportLogin("2", "1");
                if (promoAppBean != null) {
                    // The URL joins the promo's link3, bundleid and link2 with the fixed values
                    // "1", "" and 0.
                    StoragePaths.openUrl(activity, AppInfoHelper.buildReportUrl(promoAppBean.link3, promoAppBean.bundleid, "1", promoAppBean.link2, "", 0));
                }
                popupWindow.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        DownloadLogger.reportEventText("2");
    }

    /**
     * Reuses showPremiumPopup's layout but puts a keyword-tinted message in the tag view and a
     * countdown text in the content view. The install link and close button both cancel the
     * pending auto-open before dismissing.
     */
    public static void showDelayedPopup(final Activity activity,
                                        String videoType,
                                        String keyword, String msg, final String key) {
        if (activity == null || activity.isFinishing())
            return;

        App.adReady = false;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.typereversenvnt, null);
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null)
                .getPopupWindow();

        final View btnClose = popupView.findViewById(R.id.btn_aKO7);

        TextView tvTitle = popupView.findViewById(R.id.sp_aBX1);
        tvTitle.setText(ConstantStrings.getInstance().getString(1274));
        TextView tvMsg = popupView.findViewById(R.id.ll_abR3);
        // Bound to the application's main looper rather than to the activity, so the delayed open
        // can still run after the activity finishes unless removeCallbacksAndMessages clears it.
        final Handler handler = new Handler(App.getAppContext().getMainLooper());
        final PromoAppBean promoAppBean = AdBrandManager.getInstance().getPromoApp();
        TextView tvCountdown = popupView.findViewById(R.id.btn_afD7);
        IconImageView imgIcon = popupView.findViewById(R.id.iv_aER2);
        if (promoAppBean != null) {
            // The keyword is both placed into text 1695 beside the app name and tinted wherever it
            // appears in the result.
            String msg2 = FormatUtils.formatText(ConstantStrings.getInstance().getString(1695), promoAppBean.name, keyword);
            tvMsg.setText(SpanHighlighter.colorMatches(activity.getResources().getColor(R.color.iv_adg), msg2, keyword));
            tvCountdown.setText(FormatUtils.formatText(ConstantStrings.getInstance().getString(1694), promoAppBean.name));
            ImageLoader.loadUrlWithPlaceholderAsBitmap(activity, imgIcon, promoAppBean.logo);
        }

        final TextView tvInstall = popupView.findViewById(R.id.fl_aeR7);
        tvInstall.setText(ConstantStrings.getInstance().getString(1526));
        tvInstall.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.reportLogin("2", "2");
                // Passing null removes every callback and message on this handler, which here is
                // only the auto-open Runnable.
                handler.removeCallbacksAndMessages(null);
                popupWindow.dismiss();
            }
        });

        // Opens the promoted app automatically after 5 seconds unless cancelled
        // A handler on the main looper runs this on the UI thread whatever thread called.
        // videoType, msg and keyword are read inside the Runnable, so they must stay effectively
        // final.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (promoAppBean != null) {
                    StoragePaths.openUrl(activity, AppInfoHelper.buildReportParams(promoAppBean.link3, promoAppBean.bundleid, "1", promoAppBean.link2,
                            videoType, msg, keyword, key));
                }
                // Dismisses even when there is no promo app, so the popup closes itself after 5
                // seconds either way.
                popupWindow.dismiss();
            }
        }, 5000);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the same ("2", "2") as the install link, so the two close paths report
                // alike.
                DownloadLogger.reportLogin("2", "2");
                handler.removeCallbacksAndMessages(null);
                popupWindow.dismiss();
            }
        });
        DownloadLogger.reportEventText("2");
    }

    /**
     * trialDuration is passed to getExtraCount and incrementExtraCount. The value read before the
     * bump decides the outcome: reads of 0 to 2 show the popup with 2 down to 0 left, and 3 or
     * more return with nothing shown while the counter still grows.
     */
    public static void showQuotaPopup(final Activity activity, int trialDuration) {
        if (AdBrandManager.getInstance().isPremium()) return;
        if (AdBrandManager.getInstance().isUpgradePromptDisabled()) return;
        if (activity == null || activity.isFinishing()) return;

        int count = AdBrandManager.getInstance().getExtraCount(trialDuration);
        AdBrandManager.getInstance().incrementExtraCount(trialDuration);
        if (count > 2) return;

        // Popup code 6 is logged here and in the click pairs below; showRewardPopup sends the same
        // 6 and 17, so both popups report with identical codes.
        DownloadLogger.sendRankEvent(6);

        View popupView = LayoutInflater.from(activity).inflate(R.layout.trimaccuracyrson, null);
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null).getPopupWindow();

        TextView tvRemaining = popupView.findViewById(R.id.iv_aht2);
        TextView tvTitle = popupView.findViewById(R.id.sa_apw1);
        LinearLayout btnUpgrade = popupView.findViewById(R.id.ll_aPy4);
        TextView tvUpgrade = popupView.findViewById(R.id.rv_aAK5);
        TextView btnClose = popupView.findViewById(R.id.ll_aFj7);
        btnClose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvRemaining.setText(ConstantStrings.getInstance().getString(800) + (2 - count));
        tvTitle.setText(ConstantStrings.getInstance().getString(794));
        tvUpgrade.setText(AppUiUtils.getStringById(R.string.Get_Premium));

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.sendPairEvent(5, 6);
                SubscriptionInfoActivity.start(activity, 17);
                popupWindow.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                DownloadLogger.sendPairEvent(2, 6);
            }
        });
    }

    /**
     * Same as showQuotaPopup in layout, texts and logged codes; only the counter differs, read
     * with getShowCount and bumped with recordShow for the given trialDuration.
     */
    public static void showRewardPopup(final Activity activity, int trialDuration) {
        if (AdBrandManager.getInstance().isPremium()) return;
        if (AdBrandManager.getInstance().isUpgradePromptDisabled()) return;
        if (activity == null || activity.isFinishing()) return;

        int count = AdBrandManager.getInstance().getShowCount(trialDuration);
        AdBrandManager.getInstance().recordShow(trialDuration);
        // A read of 3 or more returns here, though recordShow has already bumped the counter.
        if (count > 2) return;

        DownloadLogger.sendRankEvent(6);

        View popupView = LayoutInflater.from(activity).inflate(R.layout.trimaccuracyrson, null);
        final PopupWindow popupWindow = new PopupWindowHelper(popupView, null).getPopupWindow();

        TextView tvRemaining = popupView.findViewById(R.id.iv_aht2);
        TextView tvTitle = popupView.findViewById(R.id.sa_apw1);
        LinearLayout btnUpgrade = popupView.findViewById(R.id.ll_aPy4);
        TextView tvUpgrade = popupView.findViewById(R.id.rv_aAK5);
        TextView btnClose = popupView.findViewById(R.id.ll_aFj7);
        btnClose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvRemaining.setText(ConstantStrings.getInstance().getString(800) + (2 - count));
        tvTitle.setText(ConstantStrings.getInstance().getString(794));
        tvUpgrade.setText(AppUiUtils.getStringById(R.string.Get_Premium));

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadLogger.sendPairEvent(5, 6);
                SubscriptionInfoActivity.start(activity, 17);
                popupWindow.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                DownloadLogger.sendPairEvent(2, 6);
            }
        });
    }
}
