/*
 * Drives a subscription screen: it loads pricing through SubscriptionManager2, keeps one
 * BilxBean.PriceData entry per plan, renders normal plans (mode 0) or family plans (mode 1) as
 * selectable cards, and starts a purchase or a share flow from the selected card. loadPricing
 * first checks for a pending update and for the stored SKU config, then runs an async query whose
 * result becomes pricingData. showContent and applySelection then reset the selection, copy prices
 * with setPriceData and render them with bindPrices, whose default-selection step ends in
 * selectPlan. Account status cards are filled by refreshSubscriptionStatus from SyncHelper user
 * info and SubscriptionManager purchases. RxBus and EventBus messages and lifecycle callbacks
 * re-run these flows, and the order loadPricing → applySelection → bindPrices → selectPlan must
 * hold, because selectPlan reads the TextViews and trialText that bindPrices fills.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.adapter.ToolListAdapter;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BrandBean;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.data.bean.SkuPriceBean;
import com.music.youngradiopro.data.bean.RemoteConfigBean;
import com.music.youngradiopro.data.event.PauseEvent;
import com.music.youngradiopro.data.event.PositionEvent;
import com.music.youngradiopro.data.event.RefreshEvent2;
import com.music.youngradiopro.data.event.RepeatEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.activity.EkifActivity;
import com.music.youngradiopro.ui.activity.SubscriptionInfoActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.adapter.LinkListAdapter;
import com.music.youngradiopro.ui.dialogs.GifPromptDialog;
import com.music.youngradiopro.ui.dialogs.MembershipDialog;
import com.music.youngradiopro.ui.dialogs.MessageDialog;
import com.music.youngradiopro.ui.dialogs.PairConsolerDialog;
import com.music.youngradiopro.ui.dialogs.ThreeButtonDialog;
import com.music.youngradiopro.ui.dialogs.ToolGuideDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog3;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.EventTracker;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.ColoredClickableSpan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shapps.mintubeapp.utils.RxBus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.ToastUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订阅页
 */
public class SubscriptionFragment2 extends BaseFragment {
    /**
     * Static, so its value is shared by every instance of this fragment for the life of the
     * process. It starts true and showRenewalReminder sets it to false after showing the dialog,
     * so the reminder appears at most once per process, even if the fragment is recreated.
     */
    private static boolean purchaseHintShown = true;
    /**
     * Every view field from here down to viewOverlayDim is assigned in onViewCreated. Methods that
     * touch them dereference them without null checks, so they can only run after the view has
     * been created.
     */
    NestedScrollView scrollView;
    LinearLayout llLoading;
    HorizontalScrollView hsvTabs;
    TextView tvUpdateTitle;
    TextView tvUpdate;
    TextView tvNormalTab;
    TextView tvFamilyTab;
    TextView tvPolicy;
    TextView tvTermsLink;
    SmartRefreshLayout refreshLayout;
    CardView cvSubscribe;
    TextView tvSelectedPeriod;
    TextView tvMonthPriceTitle;
    TextView tvYearTitle;
    TextView tvWeekTitle2;
    TextView tvMonthFull;
    TextView tvYearFull;
    TextView tvWeekFull;
    TextView tvTrialPrice;
    LinearLayout llTrialCard;
    LinearLayout llFamilyMonth;
    LinearLayout llFamilyWeek;
    LinearLayout llFamilyYear;
    TextView tvMonthLabel;
    TextView tvMonthPrice;
    LinearLayout llMonthPlan;
    TextView tvYearLabel;
    TextView tvYearPrice;
    LinearLayout llYearPlan;
    TextView tvWeekLabel;
    TextView tvWeekPrice;
    LinearLayout llWeekCard;
    LinearLayout llOneTimeFamilyMonth;
    LinearLayout llOneTimeFamilyWeek;
    LinearLayout llOneTimeFamilyYear;
    TextView tvConvertedPrice;
    TextView tvMonthOrigin;
    TextView tvYearOrigin;
    TextView tvWeekOrigin;
    TextView tvExtraFirstTag;
    TextView tvExtraSecondTag;
    TextView tvMonthStrike;
    TextView tvYearStrike;
    TextView tvMonthDiscount;
    TextView tvYearBadge;
    TextView tvPlanName;
    TextView tvExpiry;
    TextView tvNotSubscribed;
    TextView tvRestore;
    TextView tvManage;
    RelativeLayout rlContent;
    FrameLayout flError;
    RelativeLayout rlTrialNotice;
    TextView tvContentText;
    CardView cvAdList;
    TextView tvAdTitle;
    TextView tvAdMore;
    ImageView ivGuide;
    ImageView ivArrow;
    TextView tvDiscount;
    CardView cvBanner;
    TextView tvBannerTitle;
    TextView tvBannerMore;
    RecyclerView rvAdRow1;
    RecyclerView rvAdRow2;
    IconImageView ikMonthTicket;
    IconImageView ikYearTicket;
    IconImageView ikWeekTicket;
    IconImageView ikTrialTicket;
    IconImageView ikFamilyTicket;
    TextView tvFeatureTitle;
    TextView tvFeatureSub;
    TextView tvToolGuide;
    TextView tvWebLink;
    TextView tvCancelHint;
    TextView tvModeHint;
    ImageView ivCodeInfo;
    TextView tvHintText;
    TextView tvCheckSub;
    TextView tvDeviceCode;
    TextView tvUserCode;
    LinearLayout llBadge;
    View viewDivider;
    TextView tvBrandPlan;
    TextView tvBrandPeriod;
    TextView tvFooterLabel;
    FrameLayout flTrialBg;
    FrameLayout flWeekBg;
    FrameLayout flYearBg;
    TextView tvNoteLabel;
    RadioButton rbSelected;
    TextView tvActionButton;
    RelativeLayout rlHeader;
    RelativeLayout rlBottom;
    LinearLayout llBanner;
    TextView tvOneTimeYearLabel;
    TextView tvOneTimeFamilyYearPrice;
    TextView tvOneTimeMonthLabel;
    TextView tvOneTimeFamilyMonthPrice;
    TextView tvOneTimeWeekLabel;
    TextView tvOneTimeFamilyWeekPrice;
    IconImageView ikExtraMonthIcon;
    IconImageView ikExtraYearIcon;
    IconImageView ivIcon;
    View viewOverlay;
    LinearLayout llTrialPlan;
    TextView tvTrialLabel;
    TextView tvTrialFull;
    TextView tvTrialOrigin;
    LinearLayout llExtraBar;
    LinearLayout llOverlay;
    TextView tvOverlayText;
    View viewOverlayDim;
    /**
     * Set true in onViewCreated after all views are looked up; loadData does nothing until then,
     * which keeps a visibility-driven load from touching unassigned views.
     */
    private boolean initialized = false;
    /**
     * Filled from the boolean that newInstance stores as showPrice. When true, onViewCreated loads
     * pricing and status at once and loadData stays idle; when false, loadData does the loading
     * later. Either way the initial load comes from exactly one of the two paths.
     */
    private boolean autoRefreshPending;
    /**
     * Page type from the fragment arguments, default 1. It is passed into every EventReporter page
     * and click event, to EkifActivity, to the manage-subscription page and to purchase reports; a
     * value of 7 suppresses the page-show report in onViewCreated.
     */
    private int planType = 1;
    private String sourceTag;
    /**
     * Written by selectPlan when a keyed plan is chosen ("0", "1", "2", "3", "6" or "7") and read
     * by showShareGuide to pick the event id, cycle and guide type, and by shareApp for the share
     * count and report URL. It keeps its last value until another keyed plan is selected.
     */
    private String cycleCode = "1"; // 周期代号
    /**
     * Last flag passed to refreshAdCards; refreshSubscriptionStatus passes it back so a status
     * refresh keeps the ad cards shown or hidden as they were.
     */
    private boolean adsVisible;
    /**
     * Period keys compared with TextUtils.equals in selectPlan and in the default-selection logic
     * of bindPrices. Passing a key to selectPlan picks the server-configured plan from
     * AdBrandManager.getPriceData() instead of a billing price entry, and in that case
     * selectedPrice is left null.
     */
    private String monthKey = ConstantStrings.decryptAes("", "");
    private String yearKey = ConstantStrings.decryptAes("", "");
    private String weekKey = ConstantStrings.decryptAes("", "");
    private String familyMonthKey = ConstantStrings.decryptAes("", "");
    private String familyYearKey = ConstantStrings.decryptAes("", "");
    private String familyWeekKey = ConstantStrings.decryptAes("", "");
    private String trialKey = ConstantStrings.decryptAes("", "");
    /**
     * These entries are filled by setPriceData from pricingData. selectPlan and purchase compare
     * them by reference (==), so a card is recognised by object identity: a copy with equal
     * content would match no branch.
     */
    private BilxBean.PriceData weekPrice;
    private BilxBean.PriceData monthPrice;
    private BilxBean.PriceData yearPrice;
    /**
     * setPriceData does not assign this. bindPrices assigns it only when the trial's show flag is
     * "1", so in mode 0 null means no trial card has been shown since the fragment was created.
     */
    private BilxBean.PriceData trialPrice;
    private BilxBean.PriceData familyWeekPrice;
    private BilxBean.PriceData familyMonthPrice;
    private BilxBean.PriceData familyYearPrice;
    /**
     * Family counterpart of trialPrice, assigned only in bindFamilyPrices when the family trial's
     * show flag is "1".
     */
    private BilxBean.PriceData familyTrialPrice;
    // 一次性购买
    private BilxBean.PriceData oneTimeWeekPrice;
    private BilxBean.PriceData oneTimeMonthPrice;
    private BilxBean.PriceData oneTimeYearPrice;
    private BilxBean.PriceData oneTimeFamilyWeekPrice;
    private BilxBean.PriceData oneTimeFamilyMonthPrice;
    private BilxBean.PriceData oneTimeFamilyYearPrice;
    // 0 normal plans, 1 family plans
    private int mode = 0;
    /**
     * Last BilxBean.Data delivered by the query in loadPricing. bindPrices and bindFamilyPrices do
     * nothing while it is null, so before the first successful query the cards keep their layout
     * defaults.
     */
    private BilxBean.Data pricingData;
    /**
     * Recurring price text shown after a trial, built in bindPrices or bindFamilyPrices from the
     * price of the period the trial replaces plus a decryptAes suffix. selectPlan appends it to
     * the trial note ("then " + trialText), so prices must be bound before a trial card is
     * selected, or the note ends with an empty string.
     */
    String trialText = "";
    /**
     * Handler bound to the looper of the thread that constructs the fragment; showShareGuide posts
     * hideRunnable on it, and the overlay click removes that post again.
     */
    private Handler handler = new Handler();
    /**
     * Posted with a 3000 ms delay by showShareGuide. When it fires it calls shareApp(0) and then
     * hides the overlay and its dim layer, so the share still happens if the user never taps.
     * Exceptions, such as a detached fragment without an activity, are swallowed so a late run
     * cannot crash the app.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                shareApp(0);
                llOverlay.setVisibility(View.GONE);
                viewOverlayDim.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    };
    /**
     * Billing entry of the highlighted card. It is null either when nothing is selected or when a
     * keyed, server-configured plan is selected, because selectPlan nulls it in those branches.
     * The buy buttons in onClick4 send a non-null value to onPlanClicked with the Google plan id
     * and otherwise open showShareGuide.
     */
    private BilxBean.PriceData selectedPrice;

    /**
     * Fills the cards for mode 1 and is called only from bindPrices, whose try/catch turns any
     * exception here into the error frame. Steps run in a fixed order: server texts, labels,
     * one-time cards, billing prices with the trial card, and finally blocked SKUs. Because
     * blocked SKUs are handled last, nothing earlier can show a card that a blocked SKU hides.
     */
    private void bindFamilyPrices() {
        if (pricingData != null) {
            // The keyed trial row belongs to mode 0 only, so it is always hidden here.
            llTrialPlan.setVisibility(View.GONE);
            SkuPriceBean.PriceData2 updatePrice = AdBrandManager.getInstance().getPriceData();
            // The server entries fy, fm and fw fill the first, second and third cards. Each
            // full-price and original-price text pair is replaced only when all three checked
            // strings are non-empty; otherwise the card keeps whatever text it had, which can be
            // left over from mode 0.
            if (updatePrice != null && updatePrice.fy != null) {
                tvMonthPriceTitle.setText(ConstantStrings.getInstance().getConfigValue(881));
                if (!TextUtils.isEmpty(updatePrice.fy.description1) && !TextUtils.isEmpty(updatePrice.fy.headline1) && !TextUtils.isEmpty(updatePrice.fy.year1)) {
                    tvMonthFull.setText(updatePrice.fy.description1 + updatePrice.fy.headline2);
                    tvMonthOrigin.setText(updatePrice.fy.description1 + updatePrice.fy.year1);
                }
                tvExtraFirstTag.setText(
                        ConstantStrings.getInstance().getConfigValue(1706));
                tvExtraFirstTag.setBackground(getResources().getDrawable(R.drawable.packconsultgd));
            }

            if (updatePrice != null && updatePrice.fm != null) {
                tvYearTitle.setText(ConstantStrings.getInstance().getConfigValue(885));
                if (!TextUtils.isEmpty(updatePrice.fm.description1) && !TextUtils.isEmpty(updatePrice.fm.headline2) && !TextUtils.isEmpty(updatePrice.fm.year1)) {
                    tvYearFull.setText(updatePrice.fm.description1 + updatePrice.fm.headline2);
                    tvYearOrigin.setText(updatePrice.fm.description1 + updatePrice.fm.year1);
                }
                // The second tag is emptied and loses its background here, while bindPrices gives
                // it the config 1706 text in mode 0, so switching tabs changes which card carries
                // a tag.
                tvExtraSecondTag.setText("");
                tvExtraSecondTag.setBackground(null);
            }

            if (updatePrice != null && updatePrice.fw != null) {
                tvWeekTitle2.setText(ConstantStrings.getInstance().getConfigValue(898));
                if (!TextUtils.isEmpty(updatePrice.fw.description1) && !TextUtils.isEmpty(updatePrice.fw.headline2) && !TextUtils.isEmpty(updatePrice.fw.year1)) {
                    tvWeekFull.setText(updatePrice.fw.description1 + updatePrice.fw.headline2);
                    tvWeekOrigin.setText(updatePrice.fw.description1 + updatePrice.fw.year1);
                }
            }
            bindPlanLabels();

            // 一次性购买
            if (tvOneTimeFamilyYearPrice != null && oneTimeFamilyYearPrice != null) {
                // Only the year TextView and the year one-time entry are null-checked, yet the
                // month and week entries are read too, so all three must be present whenever the
                // year entry is. Each one-time card is shown only when its price text is
                // non-empty; if the year entry is missing, all three are hidden.
                if (TextUtils.isEmpty(oneTimeFamilyYearPrice.getPrice())) {
                    llOneTimeFamilyYear.setVisibility(View.GONE);
                } else {
                    llOneTimeFamilyYear.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(oneTimeFamilyMonthPrice.getPrice())) {
                    llOneTimeFamilyMonth.setVisibility(View.GONE);
                } else {
                    llOneTimeFamilyMonth.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(oneTimeFamilyWeekPrice.getPrice())) {
                    llOneTimeFamilyWeek.setVisibility(View.GONE);
                } else {
                    llOneTimeFamilyWeek.setVisibility(View.VISIBLE);
                }
                tvOneTimeFamilyYearPrice.setText(oneTimeFamilyYearPrice.getPrice());
                tvOneTimeFamilyMonthPrice.setText(oneTimeFamilyMonthPrice.getPrice());
                tvOneTimeFamilyWeekPrice.setText(oneTimeFamilyWeekPrice.getPrice());
            } else {
                llOneTimeFamilyMonth.setVisibility(View.GONE);
                llOneTimeFamilyWeek.setVisibility(View.GONE);
                llOneTimeFamilyYear.setVisibility(View.GONE);
            }
            // familyWeekPrice guards the whole block, but familyMonthPrice, familyYearPrice and
            // pricingData.getFamilyTrial() are dereferenced inside it, so they must be non-null
            // whenever the week entry is.
            if (familyWeekPrice != null) {
                BilxBean.PriceData trailData = pricingData.getFamilyTrial();
                // A show flag of "1" turns the trial card on and hides the regular card of the
                // period named by the trial ("week", "year" or "month"), saving that period's
                // price in trialText. Any other name keeps all cards, and a null name makes the
                // string switch throw, which bindPrices turns into the error frame.
                if (TextUtils.equals("1", trailData.getShow())) {
                    llTrialCard.setVisibility(View.VISIBLE);
                    switch (trailData.getName()) {
                        case "week":
                            llWeekCard.setVisibility(View.GONE);
                            trialText = familyWeekPrice.getPrice() + ConstantStrings.decryptAes("", "");
                            break;
                        case "year":
                            llYearPlan.setVisibility(View.GONE);
                            trialText = familyYearPrice.getPrice() + ConstantStrings.decryptAes("", "");
                            tvSelectedPeriod.setText(ConstantStrings.getInstance().getConfigValue(881));
                            tvTrialPrice.setText(familyYearPrice.getPrice());
                            updateSavings(ConstantStrings.decryptAes("", ""), familyWeekPrice.getPrice(), familyYearPrice.getPrice());
                            break;
                        case "month":
                            llMonthPlan.setVisibility(View.GONE);
                            trialText = familyMonthPrice.getPrice() + ConstantStrings.decryptAes("", "");
                            tvSelectedPeriod.setText(ConstantStrings.getInstance().getConfigValue(885));
                            tvTrialPrice.setText(familyMonthPrice.getPrice());
                            updateSavings(ConstantStrings.decryptAes("", ""), familyWeekPrice.getPrice(), familyMonthPrice.getPrice());
                            break;
                        default:
                            break;
                    }
                    // Assigned only when the trial is shown; with the flag off the field keeps
                    // whatever value it had before.
                    familyTrialPrice = trailData;
                } else {
                    // With the trial off, all three regular cards are forced visible again,
                    // undoing any hiding from an earlier render.
                    llTrialCard.setVisibility(View.GONE);
                    llMonthPlan.setVisibility(View.VISIBLE);
                    llYearPlan.setVisibility(View.VISIBLE);
                    llWeekCard.setVisibility(View.VISIBLE);
                }

                // Each card's price text is set, and the month and year cards also refresh their
                // savings line through updateSavings, which measures the price against the weekly
                // price. For example, a weekly price of 7.0 gives 30.00 per month, so a monthly
                // price of 24.0 shows a 20% discount.
                if (tvWeekPrice != null) {
                    tvWeekPrice.setText(familyWeekPrice.getPrice());
                }
                if (tvMonthPrice != null) {
                    tvMonthPrice.setText(familyMonthPrice.getPrice());
                    updateSavings(ConstantStrings.decryptAes("", ""), familyWeekPrice.getPrice(), familyMonthPrice.getPrice());
                }
                if (tvYearPrice != null) {
                    tvYearPrice.setText(familyYearPrice.getPrice());
                    updateSavings(ConstantStrings.decryptAes("", ""), familyWeekPrice.getPrice(), familyYearPrice.getPrice());
                }
            }

            // Family-plan mode can block SKUs. A blocked SKU that contains the first decryptAes
            // marker hides the trial card, and a SKU equal to one of three decryptAes constants
            // hides both the one-time card and the regular card of one period. Matches are tested
            // per SKU, so several SKUs can hide several periods.
            if (CommonValues.isFamilyPlanEnabled()) {
                String[] blockedSkus = AdBrandManager.getInstance().blockedSkus;
                if (blockedSkus != null && blockedSkus.length > 0) {
                    for (String tempSku : blockedSkus) {
                        if (tempSku.contains(ConstantStrings.decryptAes("", ""))) {
                            llTrialCard.setVisibility(View.GONE);
                        }
                        if (TextUtils.equals(tempSku, ConstantStrings.decryptAes("", ""))) {
                            llOneTimeFamilyYear.setVisibility(View.GONE);
                            llYearPlan.setVisibility(View.GONE);
                        } else if (TextUtils.equals(tempSku, ConstantStrings.decryptAes("", ""))) {
                            llOneTimeFamilyMonth.setVisibility(View.GONE);
                            llMonthPlan.setVisibility(View.GONE);
                        } else if (TextUtils.equals(tempSku, ConstantStrings.decryptAes("", ""))) {
                            llOneTimeFamilyWeek.setVisibility(View.GONE);
                            llWeekCard.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The query callback can arrive after the screen is closed, so nothing happens when the
     * activity is gone or finishing. Otherwise the error frame is hidden, content is shown, and
     * applySelection re-renders from pricingData.
     */
    private void showContent() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (flError != null) {
                flError.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
            }
            rlContent.setVisibility(View.VISIBLE);
            applySelection();
        }
    }

    /**
     * Writes a new width and height into the card's existing layout params and reapplies them,
     * which requests a new layout; the card must already have layout params or the first
     * assignment throws.
     */
    private void setLayoutSize(LinearLayout card, int width, int height) {
        ViewGroup.LayoutParams cardLayoutParams = card.getLayoutParams();
        cardLayoutParams.width = width;
        cardLayoutParams.height = height;
        card.setLayoutParams(cardLayoutParams);
    }

    /**
     * Fills the update banner from UpdateDialog3.pendingUpdate, which loadPricing checks for null
     * and non-zero status before calling this. A tap reports six fields with source "4" and opens
     * the URL that AppInfoHelper.buildShareUrl builds from the update's link, A1, product and
     * status fields; the null activity check covers a tap after detach.
     */
    private void bindUpdateInfo() {
        final RemoteConfigBean.DataBean.GdNstllBean updateData = UpdateDialog3.pendingUpdate;
        tvUpdateTitle.setText(updateData.getT4());
        tvUpdate.setText(updateData.getUpdate());
        tvUpdate.setOnClickListener(
                v -> {
                    EventReporter.reportSixFields("" + updateData.getStatus(), "1", updateData.getU_status(), updateData.getU_product(), updateData.getA1(), "4");
                    if (getActivity() != null) {
                        AppPaths.openUrl(getActivity(), AppInfoHelper.buildShareUrl(updateData.getL3(), updateData.getA1(), updateData.getU_product(), updateData.getU_status()));
                    }
                }
        );
    }

    /**
     * Renders every card for the current mode and then picks a selection. It first makes all cards
     * visible so that hiding done for a previous mode or render is undone. Mode 0 is filled
     * inline, while mode 1 goes to bindFamilyPrices. Any exception replaces the content with the
     * error frame rather than leaving a half-filled screen.
     */
    private void bindPrices() {
        try {
            if (pricingData != null) {
                // The extra bar that holds the keyed plans appears only when CommonValues reports
                // family plans enabled.
                if (CommonValues.isFamilyPlanEnabled()) {
                    llExtraBar.setVisibility(View.VISIBLE);
                } else {
                    llExtraBar.setVisibility(View.GONE);
                }
                llMonthPlan.setVisibility(View.VISIBLE);
                llYearPlan.setVisibility(View.VISIBLE);
                llWeekCard.setVisibility(View.VISIBLE);
                llTrialCard.setVisibility(View.VISIBLE);
                llOneTimeFamilyWeek.setVisibility(View.VISIBLE);
                llOneTimeFamilyMonth.setVisibility(View.VISIBLE);
                llOneTimeFamilyYear.setVisibility(View.VISIBLE);
                bindPlanLabels();
                if (mode == 0) {
                    // 直接展示 服务端配置套餐
                    SkuPriceBean.PriceData2 updatePrice = AdBrandManager.getInstance().getPriceData();
                    // Server-configured text for the three normal cards comes from
                    // AdBrandManager's month, year and week entries. As in the family version,
                    // each text pair is replaced only when all three checked strings are
                    // non-empty. The tags differ, though: here the first gets config 1476 and the
                    // second config 1706.
                    if (updatePrice != null && updatePrice.month != null) {
                        tvMonthPriceTitle.setText(ConstantStrings.getInstance().getConfigValue(885));
                        if (!TextUtils.isEmpty(updatePrice.month.description1) && !TextUtils.isEmpty(updatePrice.month.headline1)
                                && !TextUtils.isEmpty(updatePrice.month.year1)) {
                            tvMonthFull.setText(updatePrice.month.description1 + updatePrice.month.headline2);
                            tvMonthOrigin.setText(updatePrice.month.description1 + updatePrice.month.year1);
                        }
                        tvExtraFirstTag.setText(
                                ConstantStrings.getInstance().getConfigValue(1476));
                        tvExtraFirstTag.setBackground(getResources().getDrawable(R.drawable.echospc));
                    }
                    if (updatePrice != null && updatePrice.year != null) {
                        tvYearTitle.setText(ConstantStrings.getInstance().getConfigValue(881));
                        if (!TextUtils.isEmpty(updatePrice.year.description1) && !TextUtils.isEmpty(updatePrice.year.headline2)
                                && !TextUtils.isEmpty(updatePrice.year.year1)) {
                            tvYearFull.setText(updatePrice.year.description1 + updatePrice.year.headline2);
                            tvYearOrigin.setText(updatePrice.year.description1 + updatePrice.year.year1);
                        }
                        tvExtraSecondTag.setText(ConstantStrings.getInstance().getConfigValue(1706));
                        tvExtraSecondTag.setBackground(getResources().getDrawable(R.drawable.packconsultgd));
                    }
                    if (updatePrice != null && updatePrice.week != null) {
                        tvWeekTitle2.setText(ConstantStrings.getInstance().getConfigValue(898));
                        if (!TextUtils.isEmpty(updatePrice.week.description1) && !TextUtils.isEmpty(updatePrice.week.headline2)
                                && !TextUtils.isEmpty(updatePrice.week.year1)) {
                            tvWeekFull.setText(updatePrice.week.description1 + updatePrice.week.headline2);
                            tvWeekOrigin.setText(updatePrice.week.description1 + updatePrice.week.year1);
                        }
                    }
                    // The keyed trial row needs trial eligibility, a server trial entry and a
                    // stored trial SKU; if any is missing the row is hidden. Its label is config
                    // 881 when the stored SKU contains the decryptAes marker and config 885
                    // otherwise.
                    if (AdBrandManager.getInstance().isTrialEligible() && updatePrice != null && updatePrice.trial != null) {
                        String myMonth = PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, "");
                        if (!TextUtils.isEmpty(myMonth)) {
                            llTrialPlan.setVisibility(View.VISIBLE);
                            if (PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, "")
                                    .contains(ConstantStrings.decryptAes("", ""))) {
                                tvTrialLabel.setText(ConstantStrings.getInstance().getConfigValue(881));
                            } else {
                                tvTrialLabel.setText(ConstantStrings.getInstance().getConfigValue(885));
                            }
                            if (!TextUtils.isEmpty(updatePrice.trial.description1) && !TextUtils.isEmpty(updatePrice.trial.headline2)
                                    && !TextUtils.isEmpty(updatePrice.trial.year1)) {
                                tvTrialFull.setText(updatePrice.trial.description1 + updatePrice.trial.headline2);
                                tvTrialOrigin.setText(updatePrice.trial.description1 + updatePrice.trial.year1);
                            }
                        } else {
                            llTrialPlan.setVisibility(View.GONE);
                        }
                    } else {
                        llTrialPlan.setVisibility(View.GONE);
                    }

                    // 活动价格
                    if (weekPrice != null) {
                        // Inside the weekPrice guard, pricingData.getTrail(), monthPrice and
                        // yearPrice are all dereferenced, so they must be non-null along with
                        // weekPrice. The trial entry's show flag decides whether one regular card
                        // gives way to the trial card.
                        BilxBean.PriceData temp = pricingData.getTrail();
                        if (TextUtils.equals("1", temp.getShow())) {
                            String name = temp.getName();
                            // The hash comparisons only narrow the choice. Every branch confirms
                            // the match with equals before assigning an index, so a name whose
                            // hash collides without matching still ends at -1.
                            int hashCode = name.hashCode();
                            int index;
                            if (hashCode != 3645428) {
                                if (hashCode != 3704893) {
                                    if (hashCode == 104080000 && name.equals("month")) {
                                        index = 1;
                                    } else {
                                        index = -1;
                                    }
                                } else if (name.equals("year")) {
                                    index = 2;
                                } else {
                                    index = -1;
                                }
                            } else if (name.equals("")) {
                                index = 0;
                            } else {
                                index = -1;
                            }
                            // Index 0 hides the week card, 1 hides the month card and 2 hides the
                            // year card, each time saving that period's price in trialText, and
                            // for month and year also setting the trial price text and the savings
                            // line. Index -1 hides nothing but still stores the entry as
                            // trialPrice below.
                            if (index != 0) {
                                if (index != 1) {
                                    if (index == 2) {
                                        trialText = yearPrice.getPrice() + ConstantStrings.decryptAes("", "");
                                        llYearPlan.setVisibility(View.GONE);
                                        tvSelectedPeriod.setText(ConstantStrings.getInstance().getConfigValue(881));
                                        updateSavings(ConstantStrings.decryptAes("", ""), weekPrice.getPrice(), yearPrice.getPrice());
                                        tvTrialPrice.setText(yearPrice.getPrice());
                                    }
                                } else {
                                    llMonthPlan.setVisibility(View.GONE);
                                    trialText = monthPrice.getPrice() + ConstantStrings.decryptAes("", "");
                                    tvSelectedPeriod.setText(ConstantStrings.getInstance().getConfigValue(885));
                                    updateSavings(ConstantStrings.decryptAes("", ""), weekPrice.getPrice(), monthPrice.getPrice());
                                    tvTrialPrice.setText(monthPrice.getPrice());
                                }
                            } else {
                                llWeekCard.setVisibility(View.GONE);
                                trialText = weekPrice.getPrice() + ConstantStrings.decryptAes("", "");
                            }
                            trialPrice = temp;
                        } else {
                            // With the trial off, the trial card is hidden and all regular cards
                            // are shown again.
                            llTrialCard.setVisibility(View.GONE);
                            llMonthPlan.setVisibility(View.VISIBLE);
                            llYearPlan.setVisibility(View.VISIBLE);
                            llWeekCard.setVisibility(View.VISIBLE);
                        }
                        // 一次性购买
                        if (tvOneTimeFamilyYearPrice != null && oneTimeYearPrice != null) {
                            // Normal one-time prices reuse the same three one-time card views as
                            // family mode. Only the year view and the year entry are null-checked,
                            // so the month and week one-time entries must be present with it, and
                            // empty price text hides a card.
                            if (TextUtils.isEmpty(oneTimeYearPrice.getPrice())) {
                                llOneTimeFamilyYear.setVisibility(View.GONE);
                            } else {
                                llOneTimeFamilyYear.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(oneTimeMonthPrice.getPrice())) {
                                llOneTimeFamilyMonth.setVisibility(View.GONE);
                            } else {
                                llOneTimeFamilyMonth.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(oneTimeWeekPrice.getPrice())) {
                                llOneTimeFamilyWeek.setVisibility(View.GONE);
                            } else {
                                llOneTimeFamilyWeek.setVisibility(View.VISIBLE);
                            }
                            tvOneTimeFamilyYearPrice.setText(oneTimeYearPrice.getPrice());
                            tvOneTimeFamilyMonthPrice.setText(oneTimeMonthPrice.getPrice());
                            tvOneTimeFamilyWeekPrice.setText(oneTimeWeekPrice.getPrice());
                        } else {
                            llOneTimeFamilyMonth.setVisibility(View.GONE);
                            llOneTimeFamilyWeek.setVisibility(View.GONE);
                            llOneTimeFamilyYear.setVisibility(View.GONE);
                        }
                        // Price texts and savings lines are set in the same way as in
                        // bindFamilyPrices, but from the normal entries.
                        if (tvWeekPrice != null) {
                            tvWeekPrice.setText(weekPrice.getPrice());
                        }
                        if (tvMonthPrice != null) {
                            tvMonthPrice.setText(monthPrice.getPrice());
                            updateSavings(ConstantStrings.decryptAes("", ""), weekPrice.getPrice(), monthPrice.getPrice());
                        }
                        if (tvYearPrice != null) {
                            tvYearPrice.setText(yearPrice.getPrice());
                            updateSavings(ConstantStrings.decryptAes("", ""), weekPrice.getPrice(), yearPrice.getPrice());
                        }
                    }

                    // Unlike bindFamilyPrices, which checks each SKU before hiding the trial card,
                    // any non-empty blocked list hides the trial card outright here. Exact matches
                    // then hide one period's regular and one-time cards.
                    if (CommonValues.isFamilyPlanEnabled()) {
                        String[] blockedSkus = AdBrandManager.getInstance().blockedSkus;
                        if (blockedSkus != null && blockedSkus.length > 0) {
                            llTrialCard.setVisibility(View.GONE);
                            for (String tempSku : blockedSkus) {
                                if (TextUtils.equals(tempSku, ConstantStrings.decryptAes("", ""))) {
                                    llOneTimeFamilyYear.setVisibility(View.GONE);
                                    llYearPlan.setVisibility(View.GONE);
                                } else if (TextUtils.equals(tempSku, ConstantStrings.decryptAes("", ""))) {
                                    llOneTimeFamilyMonth.setVisibility(View.GONE);
                                    llMonthPlan.setVisibility(View.GONE);
                                } else if (TextUtils.equals(tempSku, ConstantStrings.decryptAes("", ""))) {
                                    llOneTimeFamilyWeek.setVisibility(View.GONE);
                                    llWeekCard.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    bindFamilyPrices();
                }
                // current and selectedPrice are the same reference, so either name can be read in
                // the branches below.
                BilxBean.PriceData current = selectedPrice;
                // No previous selection, which is always the case after applySelection. With
                // family plans enabled in mode 0, an empty stored trial SKU selects the monthKey
                // plan. Otherwise one keyed card is hidden depending on whether the stored SKU
                // contains "year", and the trialKey plan is selected. Without family plans, the
                // trial entry is preferred and the month entry is the fallback.
                if (current == null) {
                    if (mode == 0) {
                        if (CommonValues.isFamilyPlanEnabled()) {
                            llExtraBar.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, ""))) {
                                selectPlan(monthKey, trialPrice);
                                return;
                            }
                            if (PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, "").contains("year")) {
                                llFamilyYear.setVisibility(View.GONE);
                            } else {
                                llFamilyMonth.setVisibility(View.GONE);
                            }
                            selectPlan(trialKey, trialPrice);
                            return;
                        }
                        if (trialPrice != null) {
                            selectPlan("", trialPrice);
                            return;
                        }
                        selectPlan("", monthPrice);
                        return;
                    }
                    // Mode 1 default: with family plans enabled the keyed cards are re-shown and
                    // familyYearKey is selected; otherwise the family trial entry wins over the
                    // family month entry.
                    if (CommonValues.isFamilyPlanEnabled()) {
                        llFamilyMonth.setVisibility(View.VISIBLE);
                        llFamilyYear.setVisibility(View.VISIBLE);
                        llExtraBar.setVisibility(View.VISIBLE);
                        selectPlan(familyYearKey, trialPrice);
                        return;
                    }
                    if (familyTrialPrice != null) {
                        selectPlan("", familyTrialPrice);
                        return;
                    }
                    selectPlan("", familyMonthPrice);
                    return;
                }
                // With an existing selection, which happens on a tab switch, the previous entry is
                // mapped to the same slot in the new mode. Recurring entries (pType "0") map by id
                // marker to month, year or week, and for month and year the mode's trial entry is
                // taken instead when it is shown and carries the same marker. Any other pType maps
                // to the matching one-time entry, and an id with no marker leaves the selection as
                // it was.
                if (mode == 1) {
                    llExtraBar.setVisibility(View.GONE);
                    if (TextUtils.equals(selectedPrice.getpType(), "0")) {
                        if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                            if (familyTrialPrice != null && TextUtils.equals(familyTrialPrice.getShow(), "1")
                                    && familyTrialPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                                selectPlan("", familyTrialPrice);
                            } else {
                                selectPlan("", familyMonthPrice);
                            }
                        } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                            if (familyTrialPrice != null && TextUtils.equals(familyTrialPrice.getShow(), "1")
                                    && familyTrialPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                                selectPlan("", familyTrialPrice);
                            } else {
                                selectPlan("", familyYearPrice);
                            }
                        } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                            selectPlan("", familyWeekPrice);
                        }
                    } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                        selectPlan("", oneTimeFamilyMonthPrice);
                    } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                        selectPlan("", oneTimeFamilyYearPrice);
                    } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                        selectPlan("", oneTimeFamilyWeekPrice);
                    }
                    // With family plans enabled, the mapping above is overridden: familyYearKey is
                    // selected last with familyMonthPrice as data, so it determines the final
                    // state.
                    if (CommonValues.isFamilyPlanEnabled()) {
                        llExtraBar.setVisibility(View.VISIBLE);
                        selectPlan(familyYearKey, familyMonthPrice);
                        return;
                    }
                } else {
                    // Same mapping for a switch into mode 0; recurring entries prefer trialPrice
                    // under the same shown-and-marker rule.
                    if (TextUtils.equals(current.getpType(), "0")) {
                        if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                            if (trialPrice != null && TextUtils.equals(trialPrice.getShow(), "1")
                                    && trialPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                                selectPlan("", trialPrice);
                            } else {
                                selectPlan("", monthPrice);
                            }
                        } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                            if (trialPrice != null && TextUtils.equals(trialPrice.getShow(), "1")
                                    && trialPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                                selectPlan("", trialPrice);
                            } else {
                                selectPlan("", yearPrice);
                            }
                        } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                            selectPlan("", weekPrice);
                        }
                    } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                        selectPlan("", oneTimeMonthPrice);
                    } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                        selectPlan("", oneTimeYearPrice);
                    } else if (selectedPrice.getId().contains(ConstantStrings.decryptAes("", ""))) {
                        selectPlan("", oneTimeWeekPrice);
                    }
                    // Same override for mode 0: the monthKey plan is selected last.
                    if (CommonValues.isFamilyPlanEnabled()) {
                        llExtraBar.setVisibility(View.VISIBLE);
                        selectPlan(monthKey, monthPrice);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while binding, such as a null entry or a malformed name, replaces the
            // content with the error frame.
            if (flError != null) {
                flError.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the three card labels from config entries 885, 881 and 898; bindViews, bindPrices and
     * bindFamilyPrices all call it, so a text refresh or mode switch restores them.
     */
    private void bindPlanLabels() {
        tvMonthLabel.setText(ConstantStrings.getInstance().getConfigValue(885));
        tvYearLabel.setText(ConstantStrings.getInstance().getConfigValue(881));
        tvWeekLabel.setText(ConstantStrings.getInstance().getConfigValue(898));
    }

    /**
     * Copies every billing entry out of the response; a null response leaves all fields as they
     * were. Trial entries are not copied here, because bindPrices and bindFamilyPrices assign them
     * only when the trial is shown.
     */
    private void setPriceData(BilxBean.Data resp) {
        if (resp == null) {
            return;
        }
        weekPrice = resp.getWeek();
        monthPrice = resp.getMonth();
        yearPrice = resp.getYear();
        oneTimeYearPrice = resp.getOneTimeYear();
        oneTimeMonthPrice = resp.getOneTimeMonth();
        oneTimeWeekPrice = resp.getOneTimeWeek();
        oneTimeFamilyWeekPrice = resp.getOneTimeFamilyWeek();
        oneTimeFamilyMonthPrice = resp.getOneTimeFamilyMonth();
        oneTimeFamilyYearPrice = resp.getOneTimeFamilyYear();
        familyWeekPrice = resp.getFamilyWeek();
        familyMonthPrice = resp.getFamilyMonth();
        familyYearPrice = resp.getFamilyYear();
    }

    /**
     * Enters mode 1 (family plans per the field comment): the family tab gets the underline
     * drawable, the normal tab gets the other drawable, and the mode hint appears. It does not
     * re-render, so callers follow it with bindPrices.
     */
    private void selectYearMode() {
        mode = 1;
        tvFamilyTab.setBackground(hostActivity.getResources().getDrawable(R.drawable.easyunderlineglnc));
        tvNormalTab.setBackground(hostActivity.getResources().getDrawable(R.drawable.flaghistorynsf));
        tvModeHint.setVisibility(View.VISIBLE);
    }

    /**
     * Enters mode 0, the mirror of selectYearMode, and also hides the mode hint; applySelection
     * and the normal tab click call it.
     */
    private void selectMonthMode() {
        mode = 0;
        tvNormalTab.setBackground(hostActivity.getResources().getDrawable(R.drawable.easyunderlineglnc));
        tvFamilyTab.setBackground(hostActivity.getResources().getDrawable(R.drawable.flaghistorynsf));
        tvModeHint.setVisibility(View.GONE);
    }

    /**
     * Renders the account status card. The brand flag decides between the full card and the plain
     * "not subscribed" text. Inside the card, login state, the bb flag and the store purchase
     * count choose between bindSubscriptionStatus and bindFreeStatus. Every exception is
     * swallowed, including a malformed SKU label split, so a failure leaves the card partly
     * updated rather than crashing.
     */
    void refreshSubscriptionStatus() {
        try {
            if (AdBrandManager.getInstance().isBrandEnabled()) {
                cvSubscribe.setVisibility(View.VISIBLE);
                refreshAdCards(adsVisible);
                tvNotSubscribed.setVisibility(View.GONE);
                ivArrow.setVisibility(View.VISIBLE);
                tvExpiry.setVisibility(View.VISIBLE);
                tvPlanName.setVisibility(View.VISIBLE);
                if (SyncHelper.isLoggedIn()) {
                    // A logged-in user with bb unset and at least one store purchase gets the
                    // purchase card. With neither tbu nor ubt, the card has no badge and shows
                    // restore; with ubt, whatever tbu is, it has the badge and no restore; with
                    // only tbu, it has neither. Otherwise bindFreeStatus shows the account's own
                    // status with badge, divider and guide icon hidden.
                    if (!SyncHelper.getUserInfo().bb && SubscriptionManager.getInstance().getPurchaseList().size() >= 1) {
                        if (!SyncHelper.getUserInfo().tbu && !SyncHelper.getUserInfo().ubt) {
                            bindSubscriptionStatus(false);
                            tvRestore.setVisibility(View.VISIBLE);
                        } else if (SyncHelper.getUserInfo().ubt) {
                            bindSubscriptionStatus(true);
                            tvRestore.setVisibility(View.GONE);
                        } else if (SyncHelper.getUserInfo().tbu && !SyncHelper.getUserInfo().ubt) {
                            bindSubscriptionStatus(false);
                            tvRestore.setVisibility(View.GONE);
                        }
                    } else {
                        bindFreeStatus();
                        tvRestore.setVisibility(View.GONE);
                        llBadge.setVisibility(View.GONE);
                        viewDivider.setVisibility(View.GONE);
                        ivGuide.setVisibility(View.GONE);
                    }
                } else {
                    // Logged-out users still see the purchase-based card, without the badge and
                    // without restore.
                    bindSubscriptionStatus(false);
                    tvRestore.setVisibility(View.GONE);
                }
                // The ribbon flag hides the manage link after the branches above may have shown
                // it.
                if (AdBrandManager.getInstance().isRibbonHidden()) {
                    tvManage.setVisibility(View.GONE);
                }
            } else {
                // Brand disabled: every status element, ad card and trial notice is hidden, and
                // only the "not subscribed" text remains.
                tvRestore.setVisibility(View.GONE);
                rlTrialNotice.setVisibility(View.GONE);
                cvAdList.setVisibility(View.GONE);
                cvBanner.setVisibility(View.GONE);
                cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.sa_agg));
                cvSubscribe.setVisibility(View.GONE);
                tvNotSubscribed.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.GONE);
                tvExpiry.setVisibility(View.GONE);
                tvPlanName.setVisibility(View.GONE);
                llBadge.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                ivGuide.setVisibility(View.GONE);
            }
            // The VIP badge in MainActivity is refreshed only while this page is visible to the
            // user.
            if (getActivity() instanceof MainActivity && getUserVisibleHint()) {
                ((MainActivity) getActivity()).updateVipBadge();
            }
            // The header flag hides the banner after the status is set, so it has the last word
            // over loadPricing, which shows the banner.
            if (AdBrandManager.getInstance().isHeaderHidden()) {
                llBanner.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows badge, divider and guide icon according to visible, then renders from the first store
     * purchase. The primary-brand check can re-show the badge even when visible is false.
     */
    private void bindSubscriptionStatus(boolean visible) {
        if (visible) {
            llBadge.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            ivGuide.setVisibility(View.VISIBLE);
        } else {
            llBadge.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            ivGuide.setVisibility(View.GONE);
        }
        List<Purchase> purchaseList = SubscriptionManager.getInstance().getPurchaseList();
        // Only the first purchase and its first product are used. resolveSku maps the product id
        // to a "name-period" label, so a non-empty label must contain '-' or reading index [1]
        // throws; refreshSubscriptionStatus catches that.
        if (purchaseList.size() > 0) {
            Purchase purchase = purchaseList.get(0);
            String pid = resolveSku(purchase.getProducts().get(0));
            if (!TextUtils.isEmpty(pid)) {
                // For the primary brand the second label line comes from the brand SKU. A product
                // id containing the decryptAes marker shows the trial notice on the ll_ajE card
                // colour, and any other id uses the btn_aND colour.
                if (AdBrandManager.getInstance().isPrimaryBrand()) {
                    llBadge.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.VISIBLE);
                    ivGuide.setVisibility(View.VISIBLE);
                    cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
                    String brandId = resolveSku(AdBrandManager.getInstance().getBrandSku());
                    if (!TextUtils.isEmpty(brandId)) {
                        tvBrandPlan.setText(brandId.split("-")[0]);
                        tvBrandPeriod.setText(brandId.split("-")[1]);
                    }
                    if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                        tvContentText.setText(ConstantStrings.decryptAes("", ""));
                        rlTrialNotice.setVisibility(View.VISIBLE);
                        cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.ll_ajE));
                    } else {
                        rlTrialNotice.setVisibility(View.GONE);
                        cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
                    }
                } else if (visible) {
                    if (SyncHelper.getUserInfo().val == 1) {
                        rlTrialNotice.setVisibility(View.VISIBLE);
                        cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.ll_ajE));
                        tvBrandPlan.setText(ConstantStrings.getInstance().getConfigValue(919));
                        if (SyncHelper.isMasterOne()) {
                            tvContentText.setText(ConstantStrings.decryptAes("", ""));
                            tvManage.setVisibility(View.VISIBLE);
                        } else {
                            tvContentText.setText(ConstantStrings.decryptAes("", ""));
                            if (SubscriptionManager.getInstance().getFirstPurchase() == null) {
                                tvManage.setVisibility(View.GONE);
                            } else {
                                tvManage.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        rlTrialNotice.setVisibility(View.GONE);
                        cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
                        tvBrandPlan.setText(ConstantStrings.getInstance().getConfigValue(921));
                    }
                    // With sub "0", expires_date_ms is parsed as epoch milliseconds and formatted
                    // into config 877; empty or "0" gives config 1148. The inner fallback to "0"
                    // can't trigger because the outer check already excludes an empty value.
                    // Otherwise pn, or the period half of the resolved pid, fills the period line.
                    if (TextUtils.equals(SyncHelper.getUserInfo().sub, "0")) {
                        if (!TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms)
                                && !TextUtils.equals("0", SyncHelper.getUserInfo().expires_date_ms)) {
                            tvExpiry.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(877),
                                    DateUtils.formatEnglishMonthDayYear(Long.parseLong(!TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms)
                                            ? SyncHelper.getUserInfo().expires_date_ms : "0"))));
                        } else {
                            tvExpiry.setText(ConstantStrings.getInstance().getConfigValue(1148));
                        }
                    } else if (!TextUtils.isEmpty(SyncHelper.getUserInfo().pn)) {
                        tvBrandPeriod.setText(SyncHelper.getUserInfo().pn);
                    } else if (!TextUtils.isEmpty(SyncHelper.getUserInfo().pid)) {
                        String rpid = resolveSku(SyncHelper.getUserInfo().pid);
                        if (!TextUtils.isEmpty(rpid)) {
                            tvBrandPeriod.setText(rpid.split("-")[1]);
                        }
                    }
                } else if (pid.contains(ConstantStrings.decryptAes("", ""))) {
                    tvContentText.setText(ConstantStrings.decryptAes("", ""));
                    rlTrialNotice.setVisibility(View.VISIBLE);
                    cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.ll_ajE));
                } else {
                    rlTrialNotice.setVisibility(View.GONE);
                    cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
                }
                // This runs after every branch above, so it replaces the plan name and expiry text
                // they set with the two halves of the resolved product label. A purchase that is
                // not auto-renewing then replaces the expiry with config 1148.
                tvPlanName.setText(pid.split("-")[0]);
                tvExpiry.setText(pid.split("-")[1]);
                if (!purchase.isAutoRenewing()) {
                    tvExpiry.setText(ConstantStrings.getInstance().getConfigValue(1148));
                }
            }
        } else if (AdBrandManager.getInstance().isPrimaryBrand()) {
            cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
            String brandId = resolveSku(AdBrandManager.getInstance().getBrandSku());
            if (!TextUtils.isEmpty(brandId)) {
                tvPlanName.setText(brandId.split("-")[0]);
                tvExpiry.setText(brandId.split("-")[1]);
                if (brandId.contains(ConstantStrings.decryptAes("", ""))) {
                    tvContentText.setText(ConstantStrings.decryptAes("", ""));
                    rlTrialNotice.setVisibility(View.VISIBLE);
                    cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.ll_ajE));
                    return;
                }
                rlTrialNotice.setVisibility(View.GONE);
                cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
            }
        }
    }

    /**
     * Builds the status from the synced account alone. val selects the plan name (1 → config 919
     * with trial notice and manage rules, otherwise config 921). The expiry line is taken from the
     * first available source: for sub "0", the formatted expiry date or config 1148; else pn; else
     * the period half of the resolved pid; else an empty string.
     */
    private void bindFreeStatus() {
        if (SyncHelper.getUserInfo().val == 1) {
            rlTrialNotice.setVisibility(View.VISIBLE);
            cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.ll_ajE));
            tvPlanName.setText(ConstantStrings.getInstance().getConfigValue(919));
            if (SyncHelper.isMasterOne()) {
                tvContentText.setText(ConstantStrings.decryptAes("", ""));
                tvManage.setVisibility(View.VISIBLE);
            } else {
                tvContentText.setText(ConstantStrings.decryptAes("", ""));
                if (SubscriptionManager.getInstance().getFirstPurchase() == null) {
                    tvManage.setVisibility(View.GONE);
                } else {
                    tvManage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rlTrialNotice.setVisibility(View.GONE);
            cvSubscribe.setCardBackgroundColor(getResources().getColor(R.color.btn_aND));
            tvPlanName.setText(ConstantStrings.getInstance().getConfigValue(921));
        }

        if (TextUtils.equals(SyncHelper.getUserInfo().sub, "0")) {
            if (!TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms) && !TextUtils.equals("0", SyncHelper.getUserInfo().expires_date_ms)) {
                tvExpiry.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(877),
                        DateUtils.formatEnglishMonthDayYear(Long.parseLong(!TextUtils.isEmpty(SyncHelper.getUserInfo().expires_date_ms)
                                ? SyncHelper.getUserInfo().expires_date_ms : "0"))));
                return;
            }
            tvExpiry.setText(ConstantStrings.getInstance().getConfigValue(1148));
            return;
        }
        if (!TextUtils.isEmpty(SyncHelper.getUserInfo().pn)) {
            tvExpiry.setText(SyncHelper.getUserInfo().pn);
            return;
        }
        if (!TextUtils.isEmpty(SyncHelper.getUserInfo().pid)) {
            String rpid = resolveSku(SyncHelper.getUserInfo().pid);
            if (!TextUtils.isEmpty(rpid)) {
                tvExpiry.setText(rpid.split("-")[1]);
                return;
            }
            tvExpiry.setText("");
            return;
        }
        tvExpiry.setText("");
    }

    /**
     * True only while the promo show count is still 0. recordPromoShown raises it after the dialog
     * is shown, so the promo appears once per stored preference set.
     */
    private boolean isFirstLaunch() {
        return PrefsUtils.getInt(getContext(), AppConstants.PROMO_SHOW_COUNT_KEY, 0) < 1;
    }

    /**
     * Static so other screens can open the restore prompt with their own context. Confirming asks
     * SubscriptionManager to verify purchases with the server and toasts config 972 on success or
     * config 970 on failure; cancelling does nothing. The extra text is applied after show().
     */
    public static void showRestoreConfirm(Context context, String extraText, String type) {
        MessageDialog dialog = new MessageDialog(context, type, ConstantStrings.getInstance().getConfigValue(948),
                ConstantStrings.getInstance().getConfigValue(941), ConstantStrings.getInstance().getConfigValue(589), new MessageDialog.ActionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // 恢复购买
                SubscriptionManager.getInstance().verifyWithServer(new SubscriptionManager.VerifyCallback() {
                    @Override
                    public void onFail() {
                        ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(970));
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(972));
                    }
                });
            }
        });
        dialog.show();
        dialog.showExtraText(extraText);
    }

    /**
     * Stores the flag for later status refreshes, then shows at most the card that fits the item
     * count. Both cards must exist; otherwise nothing changes. Exceptions are swallowed.
     */
    private void refreshAdCards(boolean visible) {
        try {
            adsVisible = visible;
            if (cvAdList != null && cvBanner != null) {
                if (!visible) {
                    cvAdList.setVisibility(View.GONE);
                    cvBanner.setVisibility(View.GONE);
                    return;
                }
                // Example: 2 items (with hasBrandItems) show the list card, creating its adapters
                // on first use, while 5 items show the banner card. A null or empty list leaves
                // both cards as they were, and showing one card does not hide the other.
                if (AdBrandManager.getInstance().brandItems != null
                        && !AdBrandManager.getInstance().brandItems.isEmpty()) {
                    if (AdBrandManager.getInstance().brandItems.size() <= 3
                            && AdBrandManager.getInstance().hasBrandItems()) {
                        if (rvAdRow2.getAdapter() == null) {
                            setupAdList();
                        }
                        cvAdList.setVisibility(View.VISIBLE);
                        return;
                    }
                    cvBanner.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only with updates enabled and a pending update whose status is non-zero.
     * getPurchaseInfo must return at least two entries, the plan and the product. Two decryptAes
     * combinations only report the event with source "4"; any other pair opens UpdateDialog3 with
     * source "5".
     */
    private void showUpdatePromptIfNeeded() {
        if (AdBrandManager.getInstance().isUpdateEnabled()) {
            RemoteConfigBean.DataBean.GdNstllBean pending = UpdateDialog3.pendingUpdate;
            if (pending != null && pending.getStatus() != 0) {
                String[] info = AppPromoUtils.getPurchaseInfo();
                if (info.length >= 2) {
                    String plan = info[0];
                    String product = info[1];
                    if (TextUtils.equals(plan, ConstantStrings.decryptAes("", ""))) {
                        EventReporter.reportWithEmptyField("" + UpdateDialog3.pendingUpdate.getStatus(), plan, product, "4");
                        return;
                    }
                    if (TextUtils.equals(plan, ConstantStrings.decryptAes("", ""))
                            && TextUtils.equals(product, ConstantStrings.decryptAes("", ""))) {
                        EventReporter.reportWithEmptyField("" + UpdateDialog3.pendingUpdate.getStatus(), plan, product, "4");
                        return;
                    }
                    new UpdateDialog3(getActivity(), plan, product, "5", UpdateDialog3.pendingUpdate).show();
                }
            }
        }
    }

    /**
     * Builds a centred, transparent dialog from a layout, 90% of the screen wide: a 1080 px wide
     * display gives a 972 px dialog. It is shown, and counted by recordPromoShown, only when
     * bindRatingList found tool items, so with no items nothing is shown and the count stays
     * unchanged.
     */
    private void showPromoDialog() {
        if (getContext() != null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.editfactorysg, null);
            boolean users = bindRatingList(dialogView);
            Dialog dialog = new Dialog(getContext(), R.style.TransparentDialog);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null && getContext() != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);//弹框居中显示
                WindowManager.LayoutParams params = window.getAttributes();
                DisplayMetrics outMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(outMetrics);
                    params.width = (int) (outMetrics.widthPixels * 0.9f);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                    window.setAttributes(params);
                }
            }
            ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_acB7);
            ivClose.setOnClickListener(v -> dialog.dismiss());
            View actionView = (ConstraintLayout) dialogView.findViewById(R.id.sa_abE2);
            TextView tvPromoTitle = (TextView) dialogView.findViewById(R.id.iv_aht2);
            TextView tvPromoText = (TextView) dialogView.findViewById(R.id.rv_aLK0);
            tvPromoTitle.setText(ConstantStrings.getInstance().getConfigValue(2469));
            tvPromoText.setText(ConstantStrings.getInstance().getConfigValue(2470));
            // Tapping the action area reports the event and dismisses; the close icon only
            // dismisses.
            actionView.setOnClickListener(v -> {
                EventReporter.reportHome();
                dialog.dismiss();
            });
            if (users) {
                dialog.show();
                recordPromoShown();
            }
        }
    }

    /**
     * Shown to logged-in isMasterTwo users instead of buying. Confirming opens EkifActivity with
     * planType as a string, and cancelling does nothing.
     */
    private void showMembershipDialog() {
        if (getActivity() == null) {
            return;
        }
        new MembershipDialog(getActivity(), new MembershipDialog.DialogListener() {
            @Override
            public void onConfirm() {
                EkifActivity.start(getActivity(), String.valueOf(planType));
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Informational dialog: both callbacks are empty, so its buttons only close it. The extra text
     * is applied after show(), and the optional toggle is enabled last.
     */
    private void showMessageDialog(String extraText, String title, String message, String type,
                                   boolean showToggle) {
        MessageDialog dialog = new MessageDialog(getActivity(), "", title, message, new MessageDialog.ActionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
        dialog.showExtraText(extraText);
        if (showToggle) {
            dialog.enableToggle();
        }
    }

    /**
     * Same shape as showMessageDialog, used by onPlanClicked for conflicts that block a purchase;
     * confirming takes no action.
     */
    private void showConfirmDialog(String extraText, String title, String message, boolean toggle) {
        MessageDialog dialog = new MessageDialog(getActivity(), "", title, message,
                new MessageDialog.ActionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
        dialog.show();
        dialog.showExtraText(extraText);
        if (toggle) {
            dialog.enableToggle();
        }
    }

    /**
     * Raises the promo show count by one; isFirstLaunch reads the same key.
     */
    private void recordPromoShown() {
        int times = PrefsUtils.getInt(getContext(), AppConstants.PROMO_SHOW_COUNT_KEY, 0);
        PrefsUtils.putInt(getContext(), AppConstants.PROMO_SHOW_COUNT_KEY, times + 1);
    }

    /**
     * Asks SubscriptionManager2 for the current subscription state. On success it ends the refresh
     * layout's load-more, passes the result to the callback and re-renders the status card; on
     * failure it only ends the load-more. The callback may be null, as PositionEvent handling
     * passes.
     */
    private void refreshSubscriptionState(SubscriptionManager2.GuideResultCallback callback) {
        SubscriptionManager2.getInstance().checkSubscription(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object result) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                if (callback != null) {
                    // The success result must be a Boolean; any other type throws
                    // ClassCastException in this cast.
                    callback.onStatus((Boolean) result);
                }
                refreshSubscriptionStatus();
            }

            @Override
            public void onFailure(Object error) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Routes a buy request through account checks before any billing call. It is throttled against
     * double taps, and in mode 1 a login is required first. Brand-channel and Google-channel plan
     * ids then take separate paths. Many branches end in a blocking dialog instead of a purchase,
     * chosen from the user's tbu, ubt, bb, shelf and app_id fields and from how the chosen id
     * compares with the current purchase.
     */
    private void onPlanClicked(String googlePlanId, String buyCode, BilxBean.PriceData data) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Family plans need an account, so a logged-out tap opens login with source "5".
        if (mode == 1 && !SyncHelper.isLoggedIn()) {
            UIHelper.openLoginPage(getActivity(), "5");
            return;
        }
        // A logged-in isMasterTwo user gets the membership dialog instead of any purchase.
        if (SyncHelper.isLoggedIn() && SyncHelper.isMasterTwo()) {
            showMembershipDialog();
            return;
        }
        // Brand channel: login is needed with source "8", and an empty buy code reloads pricing
        // instead of buying.
        if (TextUtils.equals(googlePlanId, AdBrandManager.getInstance().brandPlanId)) { // 品牌渠道
            if (!SyncHelper.isLoggedIn()) {
                UIHelper.openLoginPage(getActivity(), "8");
                return;
            }
            if (TextUtils.isEmpty(buyCode)) {
                loadPricing();
                return;
            }
            // && binds tighter than ||, so the conflict dialog (config 961) shows when the brand
            // is enabled and either val is 1 in mode 0 or val is 0 in mode 1.
            if (AdBrandManager.getInstance().isBrandEnabled()
                    && (SyncHelper.getUserInfo().val == 1 && mode == 0 || SyncHelper.getUserInfo().val == 0 && mode == 1)) {
                showConfirmDialog(ConstantStrings.getInstance().getConfigValue(961), ConstantStrings.getInstance().getConfigValue(619), "", true);
                return;
            }
            purchase(googlePlanId, buyCode);
            return;
        }
        // Google channel. A null entry means prices are not loaded: pricing is reloaded and a
        // toast asks the user to log in to Google.
        if (TextUtils.equals(googlePlanId, AdBrandManager.getInstance().googlePlanId)) { // 谷歌支付
            if (data == null) {
                loadPricing();
                ToastUtils.showShortToast(AppUiUtils.getResString(R.string.no_login_google_text));
                return;
            }
            // The first store purchase on the device; null means this device has no active
            // purchase.
            Purchase purchase = SubscriptionManager.getInstance().getFirstPurchase();
            if (SyncHelper.isLoggedIn()) {
                if (purchase == null) {
                    if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
                        String sub = PrefsUtils.getString(App.getAppContext(), AppConstants.DEVICE_ID_KEY, "");
                        // The condition reduces to this: a non-empty stored device value that
                        // lacks the decryptAes marker goes straight to purchase, skipping the
                        // account checks below.
                        if (!TextUtils.isEmpty(sub) && (TextUtils.isEmpty(sub)
                                || !sub.contains(ConstantStrings.decryptAes("", "")))) {
                            purchase(googlePlanId, data);
                            return;
                        }
                        // When ubt is set, no purchase is made here; a dialog explains why.
                        // Already owning this SKU gives config 957; shelf "1" gives 961; app_id
                        // "69" gives 962 with the SKU label; anything else gives 963 with the SKU
                        // label and the app name.
                        if (SyncHelper.getUserInfo().ubt) {
                            if (isPurchasedSku(data.getId())) {
                                showMessageDialog(ConstantStrings.getInstance().getConfigValue(957), ConstantStrings.getInstance().getConfigValue(619), "", "3", true);
                                return;
                            }
                            if (TextUtils.equals(SyncHelper.getUserInfo().shelf, "1")) {
                                showConfirmDialog(ConstantStrings.getInstance().getConfigValue(961), ConstantStrings.getInstance().getConfigValue(619), "", true);
                                return;
                            }
                            if (TextUtils.equals("69", SyncHelper.getUserInfo().app_id)) {
                                showConfirmDialog(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(962), resolveSku(data.getId())), ConstantStrings.getInstance().getConfigValue(619), "", true);
                                return;
                            }
                            showConfirmDialog(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(963), resolveSku(data.getId()), SyncHelper.getUserInfo().app_name), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        purchase(googlePlanId, data);
                        return;
                    }
                    // Same account checks when subscriptions are not supported, with a direct
                    // purchase when ubt is unset.
                    if (SyncHelper.getUserInfo().ubt) {
                        if (isPurchasedSku(data.getId())) {
                            showMessageDialog(ConstantStrings.getInstance().getConfigValue(957), ConstantStrings.getInstance().getConfigValue(619), "", "3", true);
                            return;
                        }
                        if (TextUtils.equals(SyncHelper.getUserInfo().shelf, "1")) {
                            showConfirmDialog(ConstantStrings.getInstance().getConfigValue(961), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        if (TextUtils.equals("69", SyncHelper.getUserInfo().app_id)) {
                            showConfirmDialog(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(962), resolveSku(data.getId())), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        showConfirmDialog(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(963), resolveSku(data.getId()), SyncHelper.getUserInfo().app_name), ConstantStrings.getInstance().getConfigValue(619), "", true);
                        return;
                    }
                    purchase(googlePlanId, data);
                    return;
                }
                // The device has a purchase. For tbu users without ubt, a three-button dialog lets
                // the user choose an account: middle buys the brand plan for uid, bottom for
                // brand_uid, and top does nothing.
                if (SyncHelper.getUserInfo().tbu) {
                    if (!SyncHelper.getUserInfo().ubt) {
                        ThreeButtonDialog dialog = new ThreeButtonDialog(getActivity(), "", SyncHelper.getUserInfo().brand_mail,
                                SyncHelper.getUserInfo().email, ConstantStrings.getInstance().getConfigValue(589),
                                new ThreeButtonDialog.ThreeButtonListener() {
                                    @Override
                                    public void onTopClick() {
                                    }

                                    @Override
                                    public void onMiddleClick() {
                                        buyBrandPlan(data, SyncHelper.getUserInfo().uid);
                                    }

                                    @Override
                                    public void onBottomClick() {
                                        buyBrandPlan(data, SyncHelper.getUserInfo().brand_uid);
                                    }
                                });
                        dialog.show();
                        dialog.showExtraText(ConstantStrings.getInstance().getConfigValue(960));
                        return;
                    }
                    // tbu users with bb set purchase without further checks.
                    if (SyncHelper.getUserInfo().bb) {
                        purchase(googlePlanId, data);
                        return;
                    }
                    // The remaining cases come from two tests: is the chosen id the device's
                    // current product, and does isPurchasedSku match the account's pid. Same and
                    // owned gives info dialog 957. Same but not owned gives a message chosen by
                    // shelf and app_id. A different id gives a confirm dialog whose confirm
                    // purchases, with extra text 954 when owned, or a shelf- or app_id-based text
                    // when not.
                    if (TextUtils.equals(purchase.getProducts().get(0), data.getId()) && isPurchasedSku(data.getId())) {
                        showMessageDialog(ConstantStrings.getInstance().getConfigValue(957), ConstantStrings.getInstance().getConfigValue(619), "", "3", true);
                        return;
                    }
                    if (TextUtils.equals(purchase.getProducts().get(0), data.getId()) && !isPurchasedSku(data.getId())) {
                        if (TextUtils.equals(SyncHelper.getUserInfo().shelf, "1")) {
                            showConfirmDialog(ConstantStrings.getInstance().getConfigValue(955), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        if (TextUtils.equals("69", SyncHelper.getUserInfo().app_id)) {
                            showConfirmDialog(ConstantStrings.getInstance().getConfigValue(956), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        showConfirmDialog(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(953), SyncHelper.getUserInfo().app_name), ConstantStrings.getInstance().getConfigValue(619), "", true);
                        return;
                    }
                    if (!TextUtils.equals(purchase.getProducts().get(0), data.getId()) && isPurchasedSku(data.getId())) {
                        MessageDialog dialog = new MessageDialog(getActivity(), "", ConstantStrings.getInstance().getConfigValue(942),
                                ConstantStrings.getInstance().getConfigValue(589), new MessageDialog.ActionCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                purchase(googlePlanId, data);
                            }
                        });
                        dialog.show();
                        dialog.showExtraText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(954), resolveSku(data.getId())));
                        return;
                    }
                    if (!TextUtils.equals(purchase.getProducts().get(0), data.getId()) && !isPurchasedSku(data.getId())) {
                        MessageDialog dialog = new MessageDialog(getActivity(), "", ConstantStrings.getInstance().getConfigValue(942),
                                ConstantStrings.getInstance().getConfigValue(589), new MessageDialog.ActionCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                purchase(googlePlanId, data);
                            }
                        });
                        dialog.show();
                        if (TextUtils.equals(SyncHelper.getUserInfo().shelf, "1")) {
                            dialog.showExtraText(ConstantStrings.getInstance().getConfigValue(951));
                            return;
                        }
                        if (TextUtils.equals("69", SyncHelper.getUserInfo().app_id)) {
                            dialog.showExtraText(ConstantStrings.getInstance().getConfigValue(952));
                            return;
                        }
                        dialog.showExtraText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(959), SyncHelper.getUserInfo().app_name));
                        return;
                    }
                } else {
                    // Not tbu: without ubt the purchase goes ahead; with ubt the same four-way
                    // comparison as above applies.
                    if (!SyncHelper.getUserInfo().ubt) {
                        purchase(googlePlanId, data);
                        return;
                    }
                    if (TextUtils.equals(purchase.getProducts().get(0), data.getId()) && isPurchasedSku(data.getId())) {
                        showMessageDialog(ConstantStrings.getInstance().getConfigValue(957), ConstantStrings.getInstance().getConfigValue(619), "", "3", true);
                        return;
                    }
                    if (TextUtils.equals(purchase.getProducts().get(0), data.getId()) && !isPurchasedSku(data.getId())) {
                        if (TextUtils.equals(SyncHelper.getUserInfo().shelf, "1")) {
                            showConfirmDialog(ConstantStrings.getInstance().getConfigValue(955), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        if (TextUtils.equals("69", SyncHelper.getUserInfo().app_id)) {
                            showConfirmDialog(ConstantStrings.getInstance().getConfigValue(956), ConstantStrings.getInstance().getConfigValue(619), "", true);
                            return;
                        }
                        showConfirmDialog(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(953), SyncHelper.getUserInfo().app_name), ConstantStrings.getInstance().getConfigValue(619), "", true);
                        return;
                    }
                    if (!TextUtils.equals(purchase.getProducts().get(0), data.getId()) && isPurchasedSku(data.getId())) {
                        MessageDialog dialog = new MessageDialog(getActivity(), "", ConstantStrings.getInstance().getConfigValue(942),
                                ConstantStrings.getInstance().getConfigValue(589), new MessageDialog.ActionCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                purchase(googlePlanId, data);
                            }
                        });
                        dialog.show();
                        dialog.showExtraText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(954), resolveSku(data.getId())));
                        return;
                    }
                    if (!TextUtils.equals(purchase.getProducts().get(0), data.getId()) && !isPurchasedSku(data.getId())) {
                        MessageDialog dialog = new MessageDialog(getActivity(), "", ConstantStrings.getInstance().getConfigValue(942),
                                ConstantStrings.getInstance().getConfigValue(589), new MessageDialog.ActionCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                purchase(googlePlanId, data);
                            }
                        });
                        dialog.show();
                        if (TextUtils.equals(SyncHelper.getUserInfo().shelf, "1")) {
                            dialog.showExtraText(ConstantStrings.getInstance().getConfigValue(951));
                            return;
                        }
                        if (TextUtils.equals("69", SyncHelper.getUserInfo().app_id)) {
                            dialog.showExtraText(ConstantStrings.getInstance().getConfigValue(952));
                            return;
                        }
                        dialog.showExtraText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(959), SyncHelper.getUserInfo().app_name));
                        return;
                    }
                }
            } else {
                // A logged-out user on the Google channel purchases directly with no account
                // checks.
                purchase(googlePlanId, data);
            }
        }
    }

    /**
     * Opens manage-subscription for planType, or toasts "not subscribed" when the brand is
     * disabled.
     */
    private void openUpgrade() {
        if (!AdBrandManager.getInstance().isBrandEnabled()) {
            ToastUtil.show(hostActivity, AppUiUtils.getResString(R.string.Not_subscribed));
            return;
        }
        UIHelper.openManageSubscription(getActivity(), planType);
    }

    /**
     * Needs more than one store purchase, the reminder preference (default true) and the
     * per-process static flag. Confirming opens the browser at a decryptAes constant. The link is
     * hidden after the extra text is set, and the static flag is cleared so the reminder stays off
     * until the process restarts.
     */
    private void showRenewalReminder() {
        if (SubscriptionManager.getInstance().getPurchaseList().size() > 1
                && PrefsUtils.getBoolean(getContext(), AppConstants.RENEWAL_REMINDER_KEY, true) && purchaseHintShown) {
            MessageDialog dialog = new MessageDialog(getActivity(), ConstantStrings.getInstance().getConfigValue(1145),
                    ConstantStrings.getInstance().getConfigValue(930), ConstantStrings.getInstance().getConfigValue(1147),
                    new MessageDialog.ActionCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            DeviceInfo3.openBrowser(getActivity(), ConstantStrings.decryptAes("", ""));
                        }
                    });
            dialog.show();
            dialog.showExtraText(ConstantStrings.getInstance().getConfigValue(1146));
            dialog.hideLink();
            purchaseHintShown = false;
        }
    }

    /**
     * 解析 SKU
     */
    private String resolveSku(String id) {
        // Maps a product id to a "name-period" display label by testing decryptAes markers in
        // order: an outer marker picks one group of three inner markers, and the first inner match
        // returns its label. Empty input or no match returns "". Callers split non-empty results
        // on '-' and read both halves.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        if (id.contains(ConstantStrings.decryptAes("", ""))) {
            if (id.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
            if (id.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
            if (id.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
        } else {
            if (id.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
            if (id.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
            if (id.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
        }
        return "";
    }

    /**
     * Decides what the pricing area shows before querying. A pending update replaces the content
     * with the update banner. An empty SKU config, or config "1" without server price data, shows
     * the loading state and waits for a later call, such as a RELOAD_PRICING event. Only after
     * those checks does it show the content and start the async price query.
     */
    private void loadPricing() {
        // 检测是否有升级
        if (AdBrandManager.getInstance().isUpdateEnabled()) {
            // Update check: an enabled update feature with a pending non-zero status takes over
            // the screen, and no prices are loaded.
            RemoteConfigBean.DataBean.GdNstllBean pending = UpdateDialog3.pendingUpdate;
            if (pending != null && pending.getStatus() != 0) {
                rlContent.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);
                llBanner.setVisibility(View.GONE);
                bindUpdateInfo();
                return;
            }
        }
        // An empty SKU config means the config has not arrived yet, so the content stays INVISIBLE
        // (keeping its layout space) behind the loading view.
        String skuConfig = PrefsUtils.getString(AppUiUtils.getAppContext(), AppConstants.SKU_CONFIG_KEY, "");
        if (TextUtils.isEmpty(skuConfig)) {
            rlContent.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            llBanner.setVisibility(View.GONE);
            return;
        }
        // Config "1" needs AdBrandManager's server price data; once it exists, the policy link is
        // rebuilt because its text may depend on the brand.
        if (TextUtils.equals(skuConfig, "1")) {
            if (AdBrandManager.getInstance().getPriceData() == null) {
                rlContent.setVisibility(View.INVISIBLE);
                llLoading.setVisibility(View.VISIBLE);
                llBanner.setVisibility(View.GONE);
                showLoading();
                return;
            }
            bindPrivacyLink();
        }
        // The content becomes visible before the query returns; the callback then re-renders it or
        // swaps in the error frame.
        hideLoading();
        llBanner.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
        SubscriptionManager2.getInstance().queryStatus(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object result) {
                // Only a BilxBean.Data result counts as success. Any other object, including null,
                // shows the error frame just as a failure does.
                if (result instanceof BilxBean.Data) {
                    pricingData = (BilxBean.Data) result;
                    showContent();
                    return;
                }
                if (flError != null) {
                    flError.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object error) {
                if (flError != null) {
                    flError.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reports the purchase with a numeric cycle code and then starts billing. data is either a SKU
     * string from the brand channel or a PriceData entry. The cycle starts at "7" and is refined
     * by type, identity and id markers, and a promotional selection can override it at the end.
     * Google-channel calls run without a callback or loading indicator; other channels show
     * loading until the result.
     */
    private void purchase(String period, Object data) {
        boolean isSku = data instanceof String;
        String cycle = "7";
        String familyModeCode = "3";
        String otherChannelCode = "2";
        // String SKUs: the first marker gives "2", the second gives "3", the third keeps "7", and
        // none of them gives "".
        if (isSku) {
            String sku = (String) data;
            if (!sku.contains(ConstantStrings.decryptAes("", ""))) {
                if (sku.contains(ConstantStrings.decryptAes("", ""))) {
                    cycle = "3";
                } else if (!sku.contains(ConstantStrings.decryptAes("", ""))) {
                    cycle = "";
                }
            } else {
                cycle = "2";
            }
        } else if (!(data instanceof BilxBean.PriceData)) {
            cycle = "";
        } else if (data == trialPrice || data == familyTrialPrice) {
            cycle = "9";
        } else {
            // Other entries: the first marker gives "20" for pType "1" and "2" otherwise; the
            // second gives "21" or "3"; the third gives "19" for pType "1" and otherwise keeps
            // "7"; no marker gives "". Example: an entry with the second marker and pType "0"
            // reports "3".
            BilxBean.PriceData priceData = (BilxBean.PriceData) data;
            if (!priceData.getId().contains(ConstantStrings.decryptAes("", ""))) {
                if (priceData.getId().contains(ConstantStrings.decryptAes("", ""))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        cycle = "21";
                    } else {
                        cycle = "3";
                    }
                } else if (priceData.getId().contains(ConstantStrings.decryptAes("", ""))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        cycle = "19";
                    }
                } else {
                    cycle = "";
                }
            } else if (TextUtils.equals("1", priceData.getpType())) {
                cycle = "20";
            } else {
                cycle = "2";
            }
        }
        // A selected entry whose cntNew contains the decryptAes marker overrides the code: "35" if
        // its id contains "year", "34" if it contains "month", and otherwise it is unchanged.
        if (selectedPrice != null && !TextUtils.isEmpty(selectedPrice.getCntNew())
                && selectedPrice.getCntNew().contains(ConstantStrings.decryptAes("", ""))
                && !TextUtils.isEmpty(selectedPrice.getId())) {
            if (selectedPrice.getId().contains("year")) {
                cycle = "35";
            } else if (selectedPrice.getId().contains("month")) {
                cycle = "34";
            }
        }
        // The mode code is "1" for mode 0 and "3" for family mode. The last two report fields are
        // "1" for the Google plan id and "2" for any other channel.
        String modeCode = mode == 0 ? "1" : familyModeCode;
        EventReporter.sendMixedFields(cycle, planType, modeCode, TextUtils.equals(period, AdBrandManager.getInstance().googlePlanId) ? "1" : "2",
                TextUtils.equals(period, AdBrandManager.getInstance().googlePlanId) ? "1" : otherChannelCode);
        // The Google channel hands off to showAdWithData without a callback, so no loading state
        // is shown here.
        if (TextUtils.equals(period, AdBrandManager.getInstance().googlePlanId)) { // 谷歌订阅
            SubscriptionManager2.getInstance().showAdWithData(getActivity(), period, data, null);
            return;
        }
        // Other channels show loading first; both outcomes hide it, and failure also toasts config
        // 1266.
        showLoading();
        SubscriptionManager2.getInstance().showAdWithData(getActivity(), period, data, new SubscriptionCallback() {
            @Override
            public void onSuccess(Object resp) {
                hideLoading();
            }

            @Override
            public void onFailure(Object resp) {
                hideLoading();
                ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(1266));
            }
        });
    }

    /**
     * Refreshes subscription state first, then starts the guide flow for the chosen account id
     * (uid or brand_uid); both callbacks of that flow are empty.
     */
    private void buyBrandPlan(BilxBean.PriceData data, String sku) {
        refreshSubscriptionState(new SubscriptionManager2.GuideResultCallback() {
            @Override
            public void onTokenReceived(String token) {
            }

            @Override
            public void onStatus(boolean status) {
                SubscriptionManager2.getInstance().showGuideWithData(getActivity(), "", data, sku, new SubscriptionCallback() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(Object error) {
                    }
                });
            }
        });
    }

    /**
     * Picks one of three share routes. When the guide dialog applies and a brand exists, it opens
     * the submit URL with stored device and AppsFlyer ids. When the target package is installed,
     * it sends the share count with cycleCode. Otherwise it opens the report URL, if a brand
     * exists. The two URL routes clear App.adReady first.
     */
    private void shareApp(int sourceType) {
        BrandBean brand = AdBrandManager.getInstance().getBrandBean();
        if (AppPromoUtils.shouldShowGuideDialog() && brand != null) {
            String appsFlyerId = PrefsUtils.getString(App.getAppContext(), AppConstants.APPSFLYER_ID_KEY, "");
            String deviceId = PrefsUtils.getString(App.getAppContext(), AppConstants.DEVICE_ID_KEY, "");
            App.adReady = false;
            AppPaths.openUrl(getActivity(), AppInfoHelper.buildSubmitUrl(brand.link3, brand.bundleid, "2", brand.link2, "0", deviceId, appsFlyerId));
            return;
        }
        if (ShareHelper.isPackageInstalled(getActivity(), ShareHelper.getTargetPackage())) {
            ShareHelper.sendShareCount(getActivity(), cycleCode, sourceType);
            return;
        }
        if (brand != null) {
            App.adReady = false;
            AppPaths.openUrl(getActivity(), AppInfoHelper.buildReportUrl(brand.link3, brand.bundleid, "2", brand.link2, cycleCode, sourceType));
        }
    }

    /**
     * Sets up the tool list in the dialog view and returns whether AdBrandManager has tool items;
     * showPromoDialog shows the dialog only on true.
     */
    private boolean bindRatingList(View root) {
        RecyclerView rvList = (RecyclerView) root.findViewById(R.id.btn_aBD8);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setNestedScrollingEnabled(false);
        if (AdBrandManager.getInstance().toolItems != null) {
            rvList.setAdapter(new ToolListAdapter(getContext(), AdBrandManager.getInstance().toolItems));
            return true;
        }
        return false;
    }

    /**
     * Builds the policy line with one clickable span. Normally config 725 is the text and config
     * 788 the link; with family plans and a brand, configs 2076 and 2075 formatted with the brand
     * name replace them. The span covers the last occurrence of the link text, so the link must be
     * a substring of the content for the span range to be valid.
     */
    private void bindPrivacyLink() {
        String content = ConstantStrings.getInstance().getConfigValue(725);
        String link = ConstantStrings.getInstance().getConfigValue(788);
        BrandBean brand = AdBrandManager.getInstance().getBrandBean();
        if (CommonValues.isFamilyPlanEnabled() && brand != null) {
            content = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(2076), brand.name);
            link = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(2075), brand.name);
        }
        SpannableString spannable = new SpannableString(content);
        ColoredClickableSpan span = new ColoredClickableSpan(getContext(), "", new ColoredClickableSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                // With family plans and a brand, the link reports event 63 and shares; otherwise
                // it reports event 5, refreshes subscription state and toasts success when the
                // status arrives.
                if (CommonValues.isFamilyPlanEnabled() && brand != null) {
                    EventReporter.reportClick(63, planType, 1);
                    shareApp(1);
                    return;
                }
                EventReporter.reportClick(5, planType, 1);
                refreshSubscriptionState(new SubscriptionManager2.GuideResultCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                    }

                    @Override
                    public void onStatus(boolean status) {
                        ToastUtils.showShortToast(AppUiUtils.getResString(R.string.refresh_success));
                    }
                });
            }
        });
        int start = content.lastIndexOf(link);
        // Example: content "Read terms here" with link "terms" gives start 5 and end 10;
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        spannable.setSpan(span, start, link.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps, and the highlight
        // colour replaces the default tap tint.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.setHighlightColor(getResources().getColor(R.color.sp_acn));
        tvPolicy.setText(spannable);
    }

    /**
     * Gives both ad rows a new horizontal LinkListAdapter each time it runs. refreshAdCards calls
     * it only while rvAdRow2 has no adapter, while onViewCreated and the SETUP_AD_LIST event call
     * it directly and replace any existing adapters.
     */
    private void setupAdList() {
        if (AdBrandManager.getInstance().brandItems != null && AdBrandManager.getInstance().hasBrandItems()) {
            rvAdRow2.setAdapter(new LinkListAdapter(getActivity()));
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAdRow2.setLayoutManager(layoutManager1);
            rvAdRow1.setAdapter(new LinkListAdapter(getActivity()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAdRow1.setLayoutManager(layoutManager);
        }
    }

    /**
     * Applies all static texts and decorations; onViewCreated runs it, and so does the
     * REFRESH_TEXT event, so every text set here follows the current config strings.
     */
    private void bindViews() {
        // The ticket and label icons receive fixed index values computed from literal sums and
        // differences; they are passed through unchanged.
        ikFamilyTicket.setMyImageDrawable(500 - 200);
        ikYearTicket.setMyImageDrawable(246 + 127);
        ikWeekTicket.setMyImageDrawable(246 + 127);
        ikTrialTicket.setMyImageDrawable(246 + 127);
        ikMonthTicket.setMyImageDrawable(400 - 79);
        tvOneTimeYearLabel.setText(ConstantStrings.decryptAes("", ""));
        tvOneTimeMonthLabel.setText(ConstantStrings.decryptAes("", ""));
        tvOneTimeWeekLabel.setText(ConstantStrings.decryptAes("", ""));
        // The user code line shows the device's Android ID.
        tvUserCode.setText(AppInfoHelper.getAndroidId(App.getInstance()));
        tvDeviceCode.setText(ConstantStrings.getInstance().getConfigValue(931));
        tvCheckSub.setText(ConstantStrings.getInstance().getConfigValue(920));
        tvRestore.setText(ConstantStrings.getInstance().getConfigValue(948));
        tvFamilyTab.setText(ConstantStrings.getInstance().getConfigValue(919));
        tvNormalTab.setText(ConstantStrings.getInstance().getConfigValue(921));
        tvFeatureTitle.setText(ConstantStrings.getInstance().getConfigValue(522));
        tvFeatureSub.setText(ConstantStrings.getInstance().getConfigValue(1775));
        tvToolGuide.setText(ConstantStrings.getInstance().getConfigValue(2465));
        tvWebLink.setText(ConstantStrings.getInstance().getConfigValue(2454));
        tvCancelHint.setText(ConstantStrings.getInstance().getConfigValue(915));
        tvModeHint.setText(ConstantStrings.getInstance().getConfigValue(920));
        // Paint.setFlags replaces every flag, so anti-aliasing is turned back on right after
        // adding the underline.
        tvToolGuide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvToolGuide.getPaint().setAntiAlias(true);
        tvWebLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvWebLink.getPaint().setAntiAlias(true);//抗锯齿
        tvHintText.setText(ConstantStrings.getInstance().getConfigValue(916));
        tvManage.setText(ConstantStrings.getInstance().getConfigValue(930));
        bindPlanLabels();
        tvAdTitle.setText(ConstantStrings.getInstance().getConfigValue(1126));
        tvAdMore.setText(ConstantStrings.getInstance().getConfigValue(1135));
        tvBannerTitle.setText(ConstantStrings.getInstance().getConfigValue(1126));
        tvBannerMore.setText(ConstantStrings.getInstance().getConfigValue(1135));
        // Strike-through marks the original-price and converted-price texts that updateSavings and
        // the bind methods fill.
        tvYearStrike.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMonthStrike.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvConvertedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMonthOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvWeekOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvTrialOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Pull-to-refresh queries subscription state; StateCallback ignores the result, so
        // refreshSubscriptionState's own success path re-renders the status card.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refreshSubscriptionState(new StateCallback(SubscriptionFragment2.this));
        });
        bindPrivacyLink();
        // The terms line uses the same last-occurrence span as bindPrivacyLink, but inside a try:
        // a link text that is missing from the content makes setSpan throw, and the line is then
        // left without its new text.
        try {
            String content = ConstantStrings.getInstance().getConfigValue(1295);
            String link = ConstantStrings.getInstance().getConfigValue(728);
            SpannableString spannable = new SpannableString(content);
            ColoredClickableSpan span = new ColoredClickableSpan(getContext(), "", new ColoredClickableSpan.onClockRestore() {
                @Override
                public void clockRestore() {
                    UIHelper.openPolicyPage(getActivity());
                }
            });
            int start = content.lastIndexOf(link);
            spannable.setSpan(span, start, link.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTermsLink.setMovementMethod(LinkMovementMethod.getInstance());
            tvTermsLink.setHighlightColor(getResources().getColor(R.color.sp_acn));
            tvTermsLink.setText(spannable);
        } catch (Exception ignored) {
        }
        tvFooterLabel.setText(ConstantStrings.getInstance().getConfigValue(1025));
        // The consent radio button starts checked.
        rbSelected.setChecked(true);
    }

    /**
     * Tells whether targetSku counts as the SKU the synced account already owns, compared with the
     * account's pid. An empty pid is never a match, and an identical id always is. Ids carrying
     * the first decryptAes marker can only match exactly, and a pid with the second marker matches
     * nothing else. Otherwise a match needs the target and pid to share one of three marker pairs.
     */
    private boolean isPurchasedSku(String targetSku) {
        String currentSku = SyncHelper.getUserInfo().pid;
        if (TextUtils.isEmpty(currentSku)) {
            return false;
        }
        if (TextUtils.equals(targetSku, currentSku)) {
            return true;
        }
        if (targetSku.contains(ConstantStrings.decryptAes("", ""))) {
            if (currentSku.contains(ConstantStrings.decryptAes("", ""))) {
                return TextUtils.equals(targetSku, currentSku);
            }
            return false;
        }
        if (currentSku.contains(ConstantStrings.decryptAes("", ""))) {
            return false;
        }
        if (targetSku.contains(ConstantStrings.decryptAes("", ""))
                && currentSku.contains(ConstantStrings.decryptAes("", ""))) {
            return true;
        }
        if (targetSku.contains(ConstantStrings.decryptAes("", ""))
                && currentSku.contains(ConstantStrings.decryptAes("", ""))) {
            return true;
        }
        return targetSku.contains(ConstantStrings.decryptAes("", ""))
                && currentSku.contains(ConstantStrings.decryptAes("", ""));
    }

    /**
     * Builds the fragment with its arguments under decryptAes keys. onViewCreated reads them with
     * the same keys, and the boolean given as showPrice comes back as autoRefreshPending.
     */
    public static SubscriptionFragment2 newInstance(boolean showPrice, int type, String tag) {
        Bundle args = new Bundle();
        args.putBoolean(ConstantStrings.decryptAes("", ""), showPrice);
        args.putInt(ConstantStrings.decryptAes("", ""), type);
        args.putString(ConstantStrings.decryptAes("", ""), tag);
        SubscriptionFragment2 fragment = new SubscriptionFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after each successful query. It clears the selection so bindPrices takes the default
     * path, hides the header and bottom bar, returns to mode 0, copies prices and renders. This
     * order is required, since bindPrices reads the fields that setPriceData fills.
     */
    private void applySelection() {
        selectedPrice = null;
        rlHeader.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        selectMonthMode();
        setPriceData(pricingData);
        bindPrices();
    }

    /**
     * Highlights one card and sets the note, button and discount texts for it. period names a
     * keyed, server-configured plan, and data a billing entry; if both are empty there is nothing
     * to select. Keyed branches that find their server entry leave selectedPrice null, so the buy
     * button opens the share guide. Other periods pick the card by the identity of data.
     */
    private void selectPlan(String period, BilxBean.PriceData data) {
        if (TextUtils.isEmpty(period) && null == data) {
            return;
        }
        // Every card and badge is reset to its unselected drawable first, so only the card chosen
        // below ends up highlighted. llYearPlan is reset twice, which changes nothing.
        llOneTimeFamilyWeek.setBackgroundResource(R.drawable.wantinfinitelsson);
        llOneTimeFamilyMonth.setBackgroundResource(R.drawable.wantinfinitelsson);
        llOneTimeFamilyYear.setBackgroundResource(R.drawable.wantinfinitelsson);
        llTrialCard.setBackgroundResource(R.drawable.wantinfinitelsson);
        llMonthPlan.setBackgroundResource(R.drawable.wantinfinitelsson);
        llWeekCard.setBackgroundResource(R.drawable.wantinfinitelsson);
        llYearPlan.setBackgroundResource(R.drawable.wantinfinitelsson);
        llYearPlan.setBackgroundResource(R.drawable.wantinfinitelsson);
        llFamilyMonth.setBackgroundResource(R.drawable.wantinfinitelsson);
        llFamilyYear.setBackgroundResource(R.drawable.wantinfinitelsson);
        llFamilyWeek.setBackgroundResource(R.drawable.wantinfinitelsson);
        flTrialBg.setBackgroundResource(R.drawable.editeliminateprompt);
        flWeekBg.setBackgroundResource(R.drawable.editeliminateprompt);
        flYearBg.setBackgroundResource(R.drawable.editeliminateprompt);
        tvMonthDiscount.setBackgroundResource(R.drawable.editeliminateprompt);
        tvYearBadge.setBackgroundResource(R.drawable.editeliminateprompt);
        llTrialPlan.setBackgroundResource(R.drawable.suchcenturyprst);
        // Normal keys show the week badge frame and hide the year frame; family keys do the
        // reverse. Any other period leaves both frames as they were.
        if (!TextUtils.equals(period, monthKey) && !TextUtils.equals(period, yearKey) && !TextUtils.equals(period, trialKey)
                && !TextUtils.equals(period, weekKey)) {
            if (TextUtils.equals(period, familyMonthKey) || TextUtils.equals(period, familyYearKey) || TextUtils.equals(period, familyWeekKey)) {
                flWeekBg.setVisibility(View.INVISIBLE);
                flYearBg.setVisibility(View.VISIBLE);
            }
        } else {
            flWeekBg.setVisibility(View.VISIBLE);
            flYearBg.setVisibility(View.INVISIBLE);
        }
        // Stored before the branches, which null it again for keyed plans whose server entry
        // exists.
        selectedPrice = data;
        // Default note: a red asterisk line with config 925 and the icon hidden; the branches
        // below may replace it.
        tvNoteLabel.setTextColor(getResources().getColor(R.color.sp_adw));
        tvNoteLabel.setVisibility(View.VISIBLE);
        ivIcon.setVisibility(View.GONE);
        tvNoteLabel.setText("* " + ConstantStrings.getInstance().getConfigValue(925));

        String title = "";
        String download = "";
        String bodyText = "";
        // Trial key: cycleCode is "0" when the stored trial SKU contains the marker and "1"
        // otherwise. With a server trial entry, the trial row is highlighted, the title becomes
        // description1 + headline1, and the note shows title1 with config 1143 coloured.
        if (TextUtils.equals(period, trialKey)) {
            String myMonth = PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, "");
            if (!TextUtils.isEmpty(myMonth)) {
                if (myMonth.contains(ConstantStrings.decryptAes("", ""))) {
                    cycleCode = "0";
                } else {
                    cycleCode = "1";
                }
            }
            SkuPriceBean.PriceData2 finalNewData = AdBrandManager.getInstance().getPriceData();
            if (finalNewData != null && finalNewData.trial != null) {
                selectedPrice = null;
                llTrialPlan.setBackgroundResource(R.drawable.bandcontextxpct);
                title = finalNewData.trial.description1 + finalNewData.trial.headline1;
                if (!TextUtils.isEmpty(finalNewData.trial.title1)) {
                    tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                    String desc = "* " + finalNewData.trial.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    // The first comma-separated part of title1 is parked in tvDiscount's tag; the
                    // last step of this method consumes it.
                    String[] lines = finalNewData.trial.title1.split(",");
                    if (lines.length > 0) {
                        tvDiscount.setTag(lines[0]);
                    }
                }
                // The action button's tag carries the text GifPromptDialog shows later in
                // showShareGuide.
                tvActionButton.setTag(ConstantStrings.decryptAes("", "") + finalNewData.trial.title1);
            }
        } else if (TextUtils.equals(period, monthKey)) {
            cycleCode = "1";
            SkuPriceBean.PriceData2 finalNewData = AdBrandManager.getInstance().getPriceData();
            if (finalNewData != null && finalNewData.month != null) {
                BrandBean month = finalNewData.month;
                selectedPrice = null;
                // The badge frame is visible only when the server entry has a title1.
                flWeekBg.setVisibility(TextUtils.isEmpty(month.title1) ? View.INVISIBLE : View.VISIBLE);
                flWeekBg.setBackgroundResource(R.drawable.textexampleschm);
                llFamilyMonth.setBackgroundResource(R.drawable.wisetruncatelph);
                title = finalNewData.month.description1 + finalNewData.month.headline1;
                if (AppPromoUtils.shouldShowGuideDialog()) {
                    tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                    String context = !TextUtils.isEmpty(finalNewData.month.headline2) ? finalNewData.month.headline2
                            : ConstantStrings.decryptAes("", "");
                    String extra = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(1662), context);
                    String desc = "* " + extra + ConstantStrings.getInstance().getConfigValue(1143);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    tvActionButton.setTag(extra);
                } else {
                    if (!TextUtils.isEmpty(finalNewData.month.title1)) {
                        tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                        String desc = "* " + finalNewData.month.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                        String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                        SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                        tvNoteLabel.setText(starX);
                        String[] lines = finalNewData.month.title1.split(",");
                        if (lines != null && lines.length > 0) {
                            tvDiscount.setTag(lines[0]);
                        }
                    }
                    tvActionButton.setTag(ConstantStrings.decryptAes("", "") + finalNewData.month.title1);
                }
            }
        } else if (TextUtils.equals(period, weekKey)) {
            // Week key, cycleCode "6"; the title is description1 + headline1, and the tag is built
            // from that title.
            cycleCode = "6";
            SkuPriceBean.PriceData2 finalNewData = AdBrandManager.getInstance().getPriceData();
            if (finalNewData != null && finalNewData.week != null) {
                selectedPrice = null;
                llFamilyWeek.setBackgroundResource(R.drawable.wisetruncatelph);
                title = finalNewData.week.description1 + finalNewData.week.headline1;
                if (!TextUtils.isEmpty(finalNewData.week.title1)) {
                    tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                    String desc = "* " + finalNewData.week.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    String[] lines = finalNewData.week.title1.split(",");
                    if (lines != null && lines.length > 0) {
                        tvDiscount.setTag(lines[0]);
                    }
                }
                tvActionButton.setTag(ConstantStrings.decryptAes("", "") + title);
            }
        } else if (TextUtils.equals(period, familyWeekKey)) {
            // Family week key, cycleCode "7", filled from the fw entry like the week branch.
            cycleCode = "7";
            SkuPriceBean.PriceData2 finalNewData = AdBrandManager.getInstance().getPriceData();
            if (finalNewData != null && finalNewData.fw != null) {
                selectedPrice = null;
                llFamilyWeek.setBackgroundResource(R.drawable.wisetruncatelph);
                title = finalNewData.fw.description1 + finalNewData.fw.headline1;
                if (!TextUtils.isEmpty(finalNewData.fw.title1)) {
                    tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                    String desc = "* " + finalNewData.fw.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    String[] lines = finalNewData.fw.title1.split(",");
                    if (lines != null && lines.length > 0) {
                        tvDiscount.setTag(lines[0]);
                    }
                }
                tvActionButton.setTag(ConstantStrings.decryptAes("", "") + title);
            }
        } else if (TextUtils.equals(period, familyMonthKey)) {
            // Family month key, cycleCode "3", filled from the fm entry; the year badge frame
            // follows title1.
            cycleCode = "3";
            SkuPriceBean.PriceData2 finalNewData = AdBrandManager.getInstance().getPriceData();
            if (finalNewData != null && finalNewData.fm != null) {
                BrandBean fm = finalNewData.fm;
                selectedPrice = null;
                flYearBg.setVisibility(TextUtils.isEmpty(fm.title1) ? View.INVISIBLE : View.VISIBLE);
                flYearBg.setBackgroundResource(R.drawable.textexampleschm);
                llFamilyYear.setBackgroundResource(R.drawable.wisetruncatelph);
                title = finalNewData.fm.description1 + finalNewData.fm.headline1;
                if (!TextUtils.isEmpty(finalNewData.fm.title1)) {
                    tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                    String desc = "* " + finalNewData.fm.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    String[] lines = finalNewData.fm.title1.split(",");
                    if (lines != null && lines.length > 0) {
                        tvDiscount.setTag(lines[0]);
                    }
                }
                tvActionButton.setTag(ConstantStrings.decryptAes("", "") + finalNewData.fm.title1);
            }
        } else if (TextUtils.equals(period, familyYearKey)) {
            // Family year key, cycleCode "2". Its title uses headline2, not headline1, and this
            // branch sets no discount tag.
            cycleCode = "2";
            SkuPriceBean.PriceData2 finalNewData = AdBrandManager.getInstance().getPriceData();
            if (finalNewData != null) {
                BrandBean fy = finalNewData.fy;
                if (fy != null) {
                    flWeekBg.setVisibility(TextUtils.isEmpty(fy.title1) ? View.INVISIBLE : View.VISIBLE);
                    selectedPrice = null;
                    llFamilyMonth.setBackgroundResource(R.drawable.wisetruncatelph);
                    title = finalNewData.fy.description1 + finalNewData.fy.headline2;
                    if (!TextUtils.isEmpty(finalNewData.fy.title1)) {
                        tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                        String desc = "* " + finalNewData.fy.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                        String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                        SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                        tvNoteLabel.setText(starX);
                    }
                    tvActionButton.setTag(ConstantStrings.decryptAes("", "") + title);
                }
            }
        } else if (!TextUtils.equals(period, yearKey)) {
            // Periods that match none of the keys and differ from yearKey choose the card by the
            // identity of data, so the caller must pass one of this fragment's own price fields.
            if (data == trialPrice || data == familyTrialPrice) {
                tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                flTrialBg.setBackgroundResource(R.drawable.textexampleschm);
                llTrialCard.setBackgroundResource(R.drawable.wisetruncatelph);
                // cntNew is split on "##" and must contain it, or index [1] throws. Example: "3
                // days free##weekly after" gives download "3 days free" and bodyText "weekly
                // after". The note then reads the composed title, ", then ", trialText and config
                // 1143.
                if (!TextUtils.isEmpty(data.getCntNew())) {
                    download = data.getCntNew().split("##")[0];
                    bodyText = data.getCntNew().split("##")[1];
                    title = download + ConstantStrings.decryptAes("", "") + bodyText;
                    String desc = "* " + title + ", then " + trialText + ConstantStrings.getInstance().getConfigValue(1143);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    // The extra icon appears only for the normal trial and only when the download
                    // part contains the decryptAes marker.
                    if (data == trialPrice && download.contains(ConstantStrings.decryptAes("", ""))) {
                        ivIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without cntNew the note is config 1142 formatted with trialText, and the
                    // title is the entry's price.
                    String desc = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(1142), trialText);
                    String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                    SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                    tvNoteLabel.setText(starX);
                    title = data.getPrice();
                }
            } else if (data == monthPrice || data == familyMonthPrice) {
                tvMonthDiscount.setBackgroundResource(R.drawable.textexampleschm);
                llMonthPlan.setBackgroundResource(R.drawable.wisetruncatelph);
                title = tvMonthPrice.getText().toString();
            } else if (data == yearPrice || data == familyYearPrice) {
                tvYearBadge.setBackgroundResource(R.drawable.textexampleschm);
                llYearPlan.setBackgroundResource(R.drawable.wisetruncatelph);
                title = tvYearPrice.getText().toString();
            } else if (data == weekPrice || data == familyWeekPrice) {
                llWeekCard.setBackgroundResource(R.drawable.wisetruncatelph);
                title = tvWeekPrice.getText().toString();
            } else if (data == oneTimeWeekPrice || data == oneTimeFamilyWeekPrice) {
                tvNoteLabel.setText(ConstantStrings.getInstance().getConfigValue(1405));
                llOneTimeFamilyWeek.setBackgroundResource(R.drawable.wisetruncatelph);
                title = tvOneTimeFamilyWeekPrice.getText().toString();
            } else if (data == oneTimeMonthPrice || data == oneTimeFamilyMonthPrice) {
                tvNoteLabel.setText(ConstantStrings.getInstance().getConfigValue(1405));
                llOneTimeFamilyMonth.setBackgroundResource(R.drawable.wisetruncatelph);
                title = tvOneTimeFamilyMonthPrice.getText().toString();
            } else if (data == oneTimeYearPrice || data == oneTimeFamilyYearPrice) {
                tvNoteLabel.setText(ConstantStrings.getInstance().getConfigValue(1405));
                llOneTimeFamilyYear.setBackgroundResource(R.drawable.wisetruncatelph);
                title = tvOneTimeFamilyYearPrice.getText().toString();
            }
        } else {
            // Year key, cycleCode "0", filled from the server year entry; like the family year
            // branch, its title uses headline2.
            cycleCode = "0";
            SkuPriceBean.PriceData2 finalNewData2 = AdBrandManager.getInstance().getPriceData();
            if (finalNewData2 != null) {
                BrandBean year = finalNewData2.year;
                if (year != null) {
                    flYearBg.setVisibility(TextUtils.isEmpty(year.title1) ? View.INVISIBLE : View.VISIBLE);
                    selectedPrice = null;
                    llFamilyYear.setBackgroundResource(R.drawable.wisetruncatelph);
                    title = finalNewData2.year.description1 + finalNewData2.year.headline2;
                    if (!TextUtils.isEmpty(finalNewData2.year.title1)) {
                        tvNoteLabel.setTextColor(getResources().getColor(R.color.rl_apk));
                        String desc = "* " + finalNewData2.year.title1 + ConstantStrings.getInstance().getConfigValue(1143);
                        String highlight = ConstantStrings.getInstance().getConfigValue(1143);
                        SpannableString starX = SpanHighlighter.colorMatches(getResources().getColor(R.color.sp_adw), desc, highlight);
                        tvNoteLabel.setText(starX);
                    }
                    tvActionButton.setTag(ConstantStrings.decryptAes("", "") + title);
                }
            }
        }

        // Month key with the guide dialog: the button shows config 1671 and the discount line is
        // emptied, skipping the tag step.
        if (TextUtils.equals(period, monthKey) && AppPromoUtils.shouldShowGuideDialog()) {
            String actionText = ConstantStrings.getInstance().getConfigValue(1671);
            tvActionButton.setText(actionText);
            tvDiscount.setText("");
            return;
        }

        // Trial cards with cntNew: the button shows the download part and the discount line shows
        // a decryptAes prefix plus bodyText.
        if (!TextUtils.isEmpty(download)) {
            tvActionButton.setText(download);
            tvDiscount.setText(ConstantStrings.decryptAes("", "") + bodyText);
            return;
        }
        // Default: the button reads config 1144 + " " + title. A parked tag then replaces it: the
        // button shows the title and the discount line shows the tag minus the title. Example: tag
        // "$1.99 first month" with title "$1.99" gives " first month". The tag is then cleared so
        // it is used only once.
        tvActionButton.setText(ConstantStrings.getInstance().getConfigValue(1144) + " " + title);
        tvDiscount.setText("");
        String showText = (String) tvDiscount.getTag();
        if (!TextUtils.isEmpty(showText)) {
            tvActionButton.setText(title);
            String dealText = showText.replace(title, "");
            tvDiscount.setText(dealText);
            tvDiscount.setTag("");
        }
    }

    /**
     * Runs when the buy button is tapped with no billing entry selected. cycleCode selects the
     * event id, cycle and guide type. "1" gives 38/2/"1", or cycle 1 without a stored trial SKU.
     * "0" gives 39/2/"2", with the same cycle rule. "6" gives 42/1/"3", "2" gives 39/3/"6", "3"
     * gives 38/3/"5", "7" gives 42/3/"4", and any other value gives 38/1/"1". The first three
     * times the GIF prompt is shown; after that a self-hiding overlay is shown.
     */
    private void showShareGuide() {
        String code = cycleCode;
        String guideType = "1";
        boolean isMonth = TextUtils.equals(code, "1");
        int cycle = 2;
        int eventId = 38;
        if (!isMonth) {
            if (TextUtils.equals(cycleCode, "0")) {
                if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, ""))) {
                    cycle = 1;
                }
                eventId = 39;
                guideType = "2";
            } else if (TextUtils.equals(cycleCode, "6")) {
                eventId = 42;
                cycle = 1;
                guideType = "3";
            } else if (TextUtils.equals(cycleCode, "2")) {
                guideType = "6";
                cycle = 3;
                eventId = 39;
            } else if (TextUtils.equals(cycleCode, "3")) {
                guideType = "5";
                cycle = 3;
            } else if (!TextUtils.equals(cycleCode, "7")) {
                cycle = 1;
            } else {
                guideType = "4";
                eventId = 42;
                cycle = 3;
            }
        } else if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.TRIAL_SKU_KEY, ""))) {
            cycle = 1;
        }
        EventReporter.reportClick(eventId, planType, cycle);
        // The tag written by selectPlan for the current keyed plan becomes the prompt text; it is
        // null if no selectPlan branch set it.
        String tag = (String) tvActionButton.getTag();
        FragmentActivity activity = getActivity();
        // The count is raised before the dialog is shown, so exactly three prompts appear;
        // confirming the prompt shares, and closing it does nothing.
        int shownTimes = PrefsUtils.getInt(activity, AppConstants.GUIDE_SHOW_COUNT_KEY, 0);
        if (shownTimes < 3) {
            PrefsUtils.putInt(getActivity(), AppConstants.GUIDE_SHOW_COUNT_KEY, shownTimes + 1);
            new GifPromptDialog(getActivity(), new GifPromptDialog.GifActionListener() {
                @Override
                public void onConfirm() {
                    shareApp(0);
                }

                @Override
                public void close() {
                }
            }, guideType, tag).show();
            return;
        }
        // From the fourth time on, the overlay shows config 1696 with the brand name, if a brand
        // exists.
        BrandBean brand = AdBrandManager.getInstance().getBrandBean();
        if (brand != null) {
            tvOverlayText.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(1696), brand.name));
        }
        llOverlay.setVisibility(View.VISIBLE);
        viewOverlayDim.setVisibility(View.VISIBLE);
        // A tap cancels the pending auto-hide first, so the share runs once, not again when
        // hideRunnable fires.
        llOverlay.setOnClickListener(v -> {
            if (handler != null) {
                handler.removeCallbacks(hideRunnable);
            }
            shareApp(0);
            llOverlay.setVisibility(View.GONE);
            viewOverlayDim.setVisibility(View.GONE);
        });
        // 自动收起
        handler.postDelayed(hideRunnable, 3000L);
    }

    /**
     * Computes savings text against the weekly price. type is one of five decryptAes constants
     * that choose the target views. Month and year values come from the daily rate times 30 and
     * 365. Parsing failures are caught and printed as an empty line, leaving the texts unchanged.
     */
    private void updateSavings(String type, String weekPriceText, String price) {
        try {
            // The currency part of the weekly text is kept as a prefix, and the number part is
            // divided by 7 for a daily rate.
            String realPrice = AppUiUtils.stripNumbers(weekPriceText);
            double weekAmd = AppUiUtils.extractNumber(weekPriceText) / 7.0;
            // 计算月和年的价格
            double monthAmount = 30.0 * weekAmd;
            // Example: a weekly amount of 7.0 gives 1.0 per day, 30.00 per month and 365.00 per
            // year with the "##0.00" pattern.
            double yearAmount = weekAmd * 365.0;
            NumberFormat decimalFormat = new DecimalFormat("##0.00");
            String amdPrice = decimalFormat.format(monthAmount);
            String monthsPrice = decimalFormat.format(yearAmount);
            // The percent format follows the default locale, so the sign and spacing around the
            // number vary by device.
            NumberFormat formatZK = NumberFormat.getPercentInstance();
            // Both year types show the struck year equivalent and config 1706 on the badge. The
            // badge is visible only when there is no trial entry for that mode, and otherwise kept
            // invisible so it still takes space.
            if (TextUtils.equals(type, ConstantStrings.decryptAes("", ""))) {
                tvYearStrike.setText(realPrice + monthsPrice);
                formatZK.format(1.0 - AppUiUtils.extractNumber(price) / yearAmount);
                tvYearBadge.setText(ConstantStrings.getInstance().getConfigValue(1706));
                if (trialPrice == null) {
                    tvYearBadge.setVisibility(View.VISIBLE);
                    return;
                }
                tvYearBadge.setVisibility(View.INVISIBLE);
                return;
            }
            if (TextUtils.equals(type, ConstantStrings.decryptAes("", ""))) {
                tvYearStrike.setText(realPrice + monthsPrice);
                formatZK.format(1.0 - AppUiUtils.extractNumber(price) / yearAmount);
                tvYearBadge.setText(ConstantStrings.getInstance().getConfigValue(1706));
                if (familyTrialPrice == null) {
                    tvYearBadge.setVisibility(View.VISIBLE);
                    return;
                }
                tvYearBadge.setVisibility(View.INVISIBLE);
                return;
            }
            // Month type: the struck month equivalent plus a discount. Example: a price of 24.0
            // against 30.00 gives 1 − 0.8 = 0.2, shown as "-20%".
            if (TextUtils.equals(type, ConstantStrings.decryptAes("", ""))) {
                tvMonthStrike.setText(realPrice + amdPrice);
                String zkP = formatZK.format(1.0 - AppUiUtils.extractNumber(price) / monthAmount);
                tvMonthDiscount.setText("-" + zkP);
                return;
            }
            // The last two types only write the converted price line, as a month or year
            // equivalent.
            if (TextUtils.equals(type, ConstantStrings.decryptAes("", ""))) {
                tvConvertedPrice.setText(realPrice + amdPrice);
                return;
            }
            if (TextUtils.equals(type, ConstantStrings.decryptAes("", ""))) {
                tvConvertedPrice.setText(realPrice + monthsPrice);
                return;
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Sets the extra-bar icons and the note icon to fixed indices, and resets both tag texts to
     * their mode 0 values; onViewCreated calls it once after bindViews.
     */
    public void bindIcons() {
        ikExtraMonthIcon.setMyImageDrawable(500 - 293);
        ikExtraYearIcon.setMyImageDrawable(246 - 222);
        ivIcon.setMyImageDrawable(246 + 309);
        tvExtraFirstTag.setText(ConstantStrings.getInstance().getConfigValue(1476));
        tvExtraSecondTag.setText(ConstantStrings.getInstance().getConfigValue(1706));
    }

    /**
     * Supplies the layout resource whose views onViewCreated looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.withcurrentrdrw;
    }

    /**
     * Loads pricing and status only after the views exist and when onViewCreated has not already
     * loaded them eagerly; the REFRESH_TEXT event also calls it.
     */
    @Override
    protected void loadData() {
        if (initialized && !autoRefreshPending) {
            loadPricing();
            refreshSubscriptionStatus();
        }
    }

    /**
     * Single click handler for every clickable view registered in onViewCreated. Card ids select a
     * plan for the current mode; other ids open pages, dialogs or toasts. Cases that end with
     * break fall through to the code after the switch, while those that return skip it.
     */
    public void onClick4(View v) {
        int id = v.getId();
        switch (id) {
            // The guide icon reports event 22 and opens the info page with 0, then reaches the
            // code after the switch as well.
            case R.id.btn_aBL6:
                EventReporter.reportClick(22, planType, 1);
                SubscriptionInfoActivity.start(getActivity(), 0);
                break;
            // The tool guide link reports event 63 and opens the guide link only when the brand is
            // enabled and the link is non-empty.
            case R.id.btn_aIm6: {
                EventReporter.reportClick(63, planType, 1);
                if (!AdBrandManager.getInstance().isBrandEnabled()) {
                    return;
                }
                SkuPriceBean.Data.ToolGuideData9 guide = AdBrandManager.getInstance().guideData;
                if (guide != null && !TextUtils.isEmpty(guide.link)) {
                    AppPaths.openUrl(getActivity(), guide.link);
                }
                return;
            }
            // Regular cards pass only a billing entry (empty period), so selectPlan picks them by
            // identity and selectedPrice stays set for onPlanClicked.
            case R.id.btn_aOs9:
                if (mode == 0) {
                    selectPlan("", yearPrice);
                    return;
                }
                selectPlan("", familyYearPrice);
                return;
            // The trial notice text opens EkifActivity with "3" for logged-in users and login with
            // source "6" otherwise.
            case R.id.btn_adj6:
                if (SyncHelper.isLoggedIn()) {
                    EkifActivity.start(getActivity(), "3");
                    return;
                }
                UIHelper.openLoginPageFrom(getActivity(), "6", "");
                return;
            case R.id.btn_all3:
                if (mode == 0) {
                    selectPlan("", oneTimeYearPrice);
                    return;
                }
                selectPlan("", oneTimeFamilyYearPrice);
                return;
            case R.id.btn_apd8:
                if (mode == 0) {
                    selectPlan("", trialPrice);
                    return;
                }
                selectPlan("", familyTrialPrice);
                return;
            // The first keyed card selects monthKey in mode 0 and familyYearKey in mode 1.
            // monthPrice is passed in both modes, but selectPlan nulls the selection when the
            // matching server entry exists.
            case R.id.fl_aFb9:
                if (mode == 0) {
                    selectPlan(monthKey, monthPrice);
                    return;
                }
                selectPlan(familyYearKey, monthPrice);
                return;
            // The second keyed card selects yearKey in mode 0 and familyMonthKey in mode 1.
            case R.id.iv_aAM8:
                if (mode == 0) {
                    selectPlan(yearKey, monthPrice);
                    return;
                }
                selectPlan(familyMonthKey, monthPrice);
                return;
            case R.id.iv_aLF9:
                EventReporter.reportClick(14, planType, 1);
                openUpgrade();
                return;
            // The keyed trial row selects trialKey with the trial entry in mode 0 and
            // familyMonthKey with the family trial in mode 1.
            case R.id.iv_agm0:
                if (mode == 0) {
                    selectPlan(trialKey, trialPrice);
                    return;
                }
                selectPlan(familyMonthKey, familyTrialPrice);
                return;
            // Opens the stored support URL with an ACTION_VIEW intent, or does nothing when none
            // is stored.
            case R.id.ll_aAG2: {
                if (TextUtils.isEmpty(PrefsUtils.getString(getContext(), AppConstants.SUPPORT_URL_KEY, ""))) {
                    return;
                }
                hostActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(PrefsUtils.getString(getContext(), AppConstants.SUPPORT_URL_KEY, ""))));
                return;
            }
            // Restore reports event 17 and shows the restore prompt with config 958 and type "1".
            case R.id.rl_aCE7:
                EventReporter.reportClick(17, planType, 1);
                showRestoreConfirm(getActivity(), ConstantStrings.getInstance().getConfigValue(958), "1");
                return;
            case R.id.rl_aHQ3:
                if (mode == 0) {
                    selectPlan("", oneTimeMonthPrice);
                    return;
                }
                selectPlan("", oneTimeFamilyMonthPrice);
                return;
            // The third keyed card selects weekKey in mode 0 and familyWeekKey in mode 1.
            case R.id.rl_aJS3:
                if (mode == 0) {
                    selectPlan(weekKey, monthPrice);
                    return;
                }
                selectPlan(familyWeekKey, monthPrice);
                return;
            case R.id.rv_aNy0:
                if (mode == 0) {
                    selectPlan("", weekPrice);
                    return;
                }
                selectPlan("", familyWeekPrice);
                return;
            // Tab switches change mode and re-render; bindPrices then maps the current selection
            // into the new mode.
            case R.id.rv_aeo3:
                selectMonthMode();
                bindPrices();
                return;
            case R.id.sa_aFs6:
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                return;
            // The buy buttons log the click. A selected billing entry goes to onPlanClicked with
            // the Google plan id; with no entry, as for a keyed plan, the share guide opens.
            case R.id.sa_aOQ5:
            case R.id.sa_aqY6:
            case R.id.sp_aqL4:
                EventTracker.logPurchaseClick();
                if (selectedPrice != null) {
                    onPlanClicked(AdBrandManager.getInstance().googlePlanId, selectedPrice.getId(), selectedPrice);
                    return;
                }
                showShareGuide();
                return;
            // The code info icon toasts config 2452 with the brand code in brackets, only when the
            // brand is enabled.
            case R.id.sa_acF2: {
                if (!AdBrandManager.getInstance().isBrandEnabled()) {
                    return;
                }
                String from = "[" + AdBrandManager.getInstance().codeTag + "]";
                String des = !TextUtils.isEmpty(from) ? from : "";
                ToastUtils.showLongToast(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(2452), des));
                return;
            }
            case R.id.sa_afp2:
                if (mode == 0) {
                    selectPlan("", oneTimeWeekPrice);
                    return;
                }
                selectPlan("", oneTimeFamilyWeekPrice);
                return;
            // The web link reports event 72 and opens the brand web URL when the brand is enabled
            // and the URL is set.
            case R.id.sp_aIL1:
                EventReporter.reportClick(72, planType, 1);
                if (!AdBrandManager.getInstance().isBrandEnabled()
                        || TextUtils.isEmpty(AdBrandManager.getInstance().webUrl)) {
                    return;
                }
                AppPaths.openUrl(getActivity(), AdBrandManager.getInstance().webUrl);
                return;
            case R.id.sp_aJk9:
                selectYearMode();
                bindPrices();
                return;
            // The arrow breaks out of the switch and runs the code below.
            case R.id.sp_aJx8:
                break;
            case R.id.sp_ajg5:
                if (mode == 0) {
                    selectPlan("", monthPrice);
                    return;
                }
                selectPlan("", familyMonthPrice);
                return;
            default:
                return;
        }
        // Reached only from cases that end with break. The info page opens with 1 when the guide
        // icon is visible and with 0 otherwise.
        EventReporter.reportClick(22, planType, 1);
        if (ivGuide.getVisibility() == View.VISIBLE) {
            SubscriptionInfoActivity.start(getActivity(), 1);
            return;
        }
        SubscriptionInfoActivity.start(getActivity(), 0);
    }

    /**
     * Subscribes to RxBus on the main thread and dispatches by message. Login, account-sync and
     * purchase-sync codes refresh state, sync cloud data, reload pricing and may prompt for
     * restore or the tool guide. Other messages refresh or toggle parts of the screen. Each
     * message takes at most one branch, since every handled case returns.
     */
    @Override
    protected Subscription createSubscription() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object != null && (object.equals(EventCodes.LOGIN_CHANGED)
                        || object.equals(EventCodes.ACCOUNT_SYNCED)
                        || object.equals(EventCodes.PURCHASE_SYNCED))) {
                    // After the refresh, a device purchase held by a logged-in user with neither
                    // tbu nor ubt triggers the restore prompt with config 969. The tool guide
                    // dialog opens only once its shown-flag preference is set, as long as the
                    // brand has guide data.
                    refreshSubscriptionState(new SubscriptionManager2.GuideResultCallback() {
                        @Override
                        public void onTokenReceived(String token) {
                        }

                        @Override
                        public void onStatus(boolean status) {
                            SyncHelper.syncCloudData();
                            loadPricing();
                            if (SubscriptionManager.getInstance().getFirstPurchase() != null && SyncHelper.isLoggedIn()
                                    && !SyncHelper.getUserInfo().tbu && !SyncHelper.getUserInfo().ubt) {
                                showRestoreConfirm(getActivity(), ConstantStrings.getInstance().getConfigValue(969), "2");
                            }
                            if (AdBrandManager.getInstance().isBrandEnabled()
                                    && AdBrandManager.getInstance().guideData != null
                                    && !PrefsUtils.getBoolean(getContext(), AppConstants.KEY_TOOL_GUIDE_SHOWN, false)
                                    && getActivity() != null) {
                                new ToolGuideDialog(getActivity(), 0).show();
                            }
                        }
                    });
                    return;
                }
                // Position events refresh state without a callback. Position 0 shows
                // MainActivity's loading dialog once per install through a preference flag, and a
                // logged-out user is sent to login with source "28".
                if (object instanceof PositionEvent) {
                    refreshSubscriptionState(null);
                    if (getActivity() != null && ((PositionEvent) object).position == 0) {
                        if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.FIRST_PURCHASE_TIP_KEY, true)) {
                            PrefsUtils.putBoolean(App.getAppContext(), AppConstants.FIRST_PURCHASE_TIP_KEY, false);
                            ((MainActivity) getActivity()).showLoadingDialog();
                        }
                    }
                    if (!SyncHelper.isLoggedIn() && getActivity() != null) {
                        UIHelper.openLoginPageFrom(getActivity(), "28", "");
                        return;
                    }
                } else {
                    // PauseEvent triggers a pull refresh; RepeatEvent re-renders only the status
                    // card.
                    if (object instanceof PauseEvent) {
                        refreshLayout.autoRefresh();
                        return;
                    }
                    if (object instanceof RepeatEvent) {
                        refreshSubscriptionStatus();
                        return;
                    }
                    // Ad-list constants rebuild the adapters, or show or hide the ad cards.
                    if (object != null && object.equals(AppConstants.SETUP_AD_LIST)) {
                        setupAdList();
                        return;
                    }
                    if (object != null && object.equals(AppConstants.SHOW_AD_CARDS)) {
                        refreshAdCards(true);
                        return;
                    }
                    if (object != null && object.equals(AppConstants.HIDE_AD_CARDS)) {
                        refreshAdCards(false);
                        return;
                    }
                    // RefreshEvent2 shows the pair tip once, guarded by a preference flag;
                    // confirming it shows the overlay view.
                    if (object instanceof RefreshEvent2) {
                        if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.PAIR_TIP_KEY, true)) {
                            PrefsUtils.putBoolean(App.getAppContext(), AppConstants.PAIR_TIP_KEY, false);
                            new PairConsolerDialog(getActivity(), new PairConsolerDialog.TipListener() {
                                @Override
                                public void onConfirm() {
                                    if (viewOverlay != null) {
                                        viewOverlay.setVisibility(View.VISIBLE);
                                    }
                                }
                            }).show();
                            return;
                        }
                    } else if (object instanceof String) {
                        String str = (String) object;
                        if (TextUtils.equals(str, AppConstants.RELOAD_PRICING)) {
                            loadPricing();
                            return;
                        }
                        if (TextUtils.equals(str, AppConstants.RELOAD_PRICING_IF_VISIBLE) && getUserVisibleHint()) {
                            loadPricing();
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Callback for pull-to-refresh: both methods are empty, so the refresh relies on
     * refreshSubscriptionState ending the load-more and re-rendering on its own.
     */
    private static class StateCallback implements SubscriptionManager2.GuideResultCallback {
        private final SubscriptionFragment2 owner;

        StateCallback(SubscriptionFragment2 owner) {
            this.owner = owner;
        }

        @Override
        public void onTokenReceived(String token) {
        }

        @Override
        public void onStatus(boolean active) {
        }
    }

    /**
     * Request code 500 reopens the share guide once the user has logged in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && SyncHelper.isLoggedIn()) {
            showShareGuide();
        }
    }

    /**
     * Registers with EventBus once; the isRegistered check prevents a duplicate-registration error
     * if onCreate runs again on the same instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters in onDestroy, pairing with onCreate, so no events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; REFRESH_TEXT re-applies texts and reloads, and any exception
     * is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String wlt) {
        if (TextUtils.equals(wlt, AppConstants.REFRESH_TEXT)) {
            try {
                bindViews();
                loadData();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Logged-out users get a status refresh on every resume; logged-in users only get the
     * overlay's visibility from its preference, defaulting to hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!SyncHelper.isLoggedIn()) {
            refreshSubscriptionStatus();
            return;
        }
        if (viewOverlay != null) {
            viewOverlay.setVisibility(!PrefsUtils.getBoolean(getContext(), AppConstants.OVERLAY_VISIBLE_KEY,
                    false) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Looks up all views, wires clicks to onClick4, reads the arguments and then binds static
     * content. initialized is set before binding, so loadData can run from then on. When
     * autoRefreshPending is set, pricing and status load here instead of in loadData.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.btn_aCK7);
        llLoading = (LinearLayout) rootView.findViewById(R.id.iv_aNa8);
        hsvTabs = (HorizontalScrollView) rootView.findViewById(R.id.ll_aaQ3);
        tvUpdateTitle = (TextView) rootView.findViewById(R.id.ll_apg3);
        tvUpdate = (TextView) rootView.findViewById(R.id.fl_aIe0);
        tvNormalTab = (TextView) rootView.findViewById(R.id.rv_aeo3);
        tvFamilyTab = (TextView) rootView.findViewById(R.id.sp_aJk9);
        tvPolicy = (TextView) rootView.findViewById(R.id.iv_aiY8);
        tvTermsLink = (TextView) rootView.findViewById(R.id.ll_aps8);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sp_anZ2);
        cvSubscribe = (CardView) rootView.findViewById(R.id.ll_abq7);
        tvSelectedPeriod = (TextView) rootView.findViewById(R.id.fl_alA3);
        tvMonthPriceTitle = (TextView) rootView.findViewById(R.id.iv_aKh6);
        tvYearTitle = (TextView) rootView.findViewById(R.id.sp_aOj3);
        tvWeekTitle2 = (TextView) rootView.findViewById(R.id.sa_aOO9);
        tvMonthFull = (TextView) rootView.findViewById(R.id.sa_aFF0);
        tvYearFull = (TextView) rootView.findViewById(R.id.sa_aCF3);
        tvWeekFull = (TextView) rootView.findViewById(R.id.fl_aIj6);
        tvTrialPrice = (TextView) rootView.findViewById(R.id.rv_aOJ1);
        llTrialCard = (LinearLayout) rootView.findViewById(R.id.btn_apd8);
        llFamilyMonth = (LinearLayout) rootView.findViewById(R.id.fl_aFb9);
        llFamilyWeek = (LinearLayout) rootView.findViewById(R.id.rl_aJS3);
        llFamilyYear = (LinearLayout) rootView.findViewById(R.id.iv_aAM8);
        tvMonthLabel = (TextView) rootView.findViewById(R.id.sa_aJh5);
        tvMonthPrice = (TextView) rootView.findViewById(R.id.fl_adB1);
        llMonthPlan = (LinearLayout) rootView.findViewById(R.id.sp_ajg5);
        tvYearLabel = (TextView) rootView.findViewById(R.id.iv_aIf0);
        tvYearPrice = (TextView) rootView.findViewById(R.id.sp_ahW0);
        llYearPlan = (LinearLayout) rootView.findViewById(R.id.btn_aOs9);
        tvWeekLabel = (TextView) rootView.findViewById(R.id.btn_aOa3);
        tvWeekPrice = (TextView) rootView.findViewById(R.id.sa_ajK0);
        llWeekCard = (LinearLayout) rootView.findViewById(R.id.rv_aNy0);
        llOneTimeFamilyMonth = (LinearLayout) rootView.findViewById(R.id.rl_aHQ3);
        llOneTimeFamilyWeek = (LinearLayout) rootView.findViewById(R.id.sa_afp2);
        llOneTimeFamilyYear = (LinearLayout) rootView.findViewById(R.id.btn_all3);
        tvConvertedPrice = (TextView) rootView.findViewById(R.id.ll_aOy3);
        tvMonthOrigin = (TextView) rootView.findViewById(R.id.rl_aEH2);
        tvYearOrigin = (TextView) rootView.findViewById(R.id.sp_afm9);
        tvWeekOrigin = (TextView) rootView.findViewById(R.id.iv_ann1);
        tvExtraFirstTag = (TextView) rootView.findViewById(R.id.iv_aGe8);
        tvExtraSecondTag = (TextView) rootView.findViewById(R.id.iv_anW4);
        tvMonthStrike = (TextView) rootView.findViewById(R.id.fl_aeJ1);
        tvYearStrike = (TextView) rootView.findViewById(R.id.sa_afW0);
        tvMonthDiscount = (TextView) rootView.findViewById(R.id.sa_ank4);
        tvYearBadge = (TextView) rootView.findViewById(R.id.iv_adP1);
        tvPlanName = (TextView) rootView.findViewById(R.id.rv_aGe0);
        tvExpiry = (TextView) rootView.findViewById(R.id.fl_aoL5);
        tvNotSubscribed = (TextView) rootView.findViewById(R.id.rl_aQK4);
        tvRestore = (TextView) rootView.findViewById(R.id.rl_aCE7);
        tvManage = (TextView) rootView.findViewById(R.id.iv_aLF9);
        rlContent = (RelativeLayout) rootView.findViewById(R.id.sa_aiw5);
        flError = (FrameLayout) rootView.findViewById(R.id.rl_ahx9);
        rlTrialNotice = (RelativeLayout) rootView.findViewById(R.id.iv_aqL1);
        tvContentText = (TextView) rootView.findViewById(R.id.btn_adj6);
        cvAdList = (CardView) rootView.findViewById(R.id.iv_ajA5);
        tvAdTitle = (TextView) rootView.findViewById(R.id.sp_aQd5);
        tvAdMore = (TextView) rootView.findViewById(R.id.sa_aPZ2);
        ivGuide = (ImageView) rootView.findViewById(R.id.btn_aBL6);
        ivArrow = (ImageView) rootView.findViewById(R.id.sp_aJx8);
        tvDiscount = (TextView) rootView.findViewById(R.id.btn_aPx1);
        cvBanner = (CardView) rootView.findViewById(R.id.sp_ajb2);
        tvBannerTitle = (TextView) rootView.findViewById(R.id.fl_aaT0);
        tvBannerMore = (TextView) rootView.findViewById(R.id.fl_aAW9);
        rvAdRow1 = (RecyclerView) rootView.findViewById(R.id.fl_aaX7);
        rvAdRow2 = (RecyclerView) rootView.findViewById(R.id.rl_aAa3);
        ikMonthTicket = (IconImageView) rootView.findViewById(R.id.iv_aed1);
        ikYearTicket = (IconImageView) rootView.findViewById(R.id.btn_afn6);
        ikWeekTicket = (IconImageView) rootView.findViewById(R.id.sp_aEk5);
        ikTrialTicket = (IconImageView) rootView.findViewById(R.id.sp_aqU1);
        ikFamilyTicket = (IconImageView) rootView.findViewById(R.id.btn_adT7);
        tvFeatureTitle = (TextView) rootView.findViewById(R.id.iv_aIM9);
        tvFeatureSub = (TextView) rootView.findViewById(R.id.rv_aIL0);
        tvToolGuide = (TextView) rootView.findViewById(R.id.btn_aIm6);
        tvWebLink = (TextView) rootView.findViewById(R.id.sp_aIL1);
        tvCancelHint = (TextView) rootView.findViewById(R.id.sa_aIL2);
        tvModeHint = (TextView) rootView.findViewById(R.id.sa_aIl1);
        ivCodeInfo = (ImageView) rootView.findViewById(R.id.sa_acF2);
        tvHintText = (TextView) rootView.findViewById(R.id.btn_anu8);
        tvCheckSub = (TextView) rootView.findViewById(R.id.btn_aIW7);
        tvDeviceCode = (TextView) rootView.findViewById(R.id.sp_aoB9);
        tvUserCode = (TextView) rootView.findViewById(R.id.iv_aPs8);
        llBadge = (LinearLayout) rootView.findViewById(R.id.sa_aGG2);
        viewDivider = rootView.findViewById(R.id.iv_abI6);
        tvBrandPlan = (TextView) rootView.findViewById(R.id.iv_aNi5);
        tvBrandPeriod = (TextView) rootView.findViewById(R.id.btn_aaU7);
        tvFooterLabel = (TextView) rootView.findViewById(R.id.iv_acO9);
        flTrialBg = (FrameLayout) rootView.findViewById(R.id.sp_aFL3);
        flWeekBg = (FrameLayout) rootView.findViewById(R.id.fl_aAN1);
        flYearBg = (FrameLayout) rootView.findViewById(R.id.fl_aPK3);
        tvNoteLabel = (TextView) rootView.findViewById(R.id.rl_agn4);
        rbSelected = (RadioButton) rootView.findViewById(R.id.rl_anU0);
        tvActionButton = (TextView) rootView.findViewById(R.id.sa_aqY6);
        rlHeader = (RelativeLayout) rootView.findViewById(R.id.fl_aEp2);
        rlBottom = (RelativeLayout) rootView.findViewById(R.id.ll_aLt2);
        llBanner = (LinearLayout) rootView.findViewById(R.id.rl_ajQ5);
        tvOneTimeYearLabel = (TextView) rootView.findViewById(R.id.rv_aKN0);
        tvOneTimeFamilyYearPrice = (TextView) rootView.findViewById(R.id.iv_agS1);
        tvOneTimeMonthLabel = (TextView) rootView.findViewById(R.id.rl_aoh3);
        tvOneTimeFamilyMonthPrice = (TextView) rootView.findViewById(R.id.sa_aoJ0);
        tvOneTimeWeekLabel = (TextView) rootView.findViewById(R.id.btn_aNl3);
        tvOneTimeFamilyWeekPrice = (TextView) rootView.findViewById(R.id.fl_aFe3);
        ikExtraMonthIcon = (IconImageView) rootView.findViewById(R.id.sa_aDX6);
        ikExtraYearIcon = (IconImageView) rootView.findViewById(R.id.ll_aDZ5);
        ivIcon = (IconImageView) rootView.findViewById(R.id.btn_adW1);
        viewOverlay = rootView.findViewById(R.id.sp_aqa6);
        llTrialPlan = (LinearLayout) rootView.findViewById(R.id.iv_agm0);
        tvTrialLabel = (TextView) rootView.findViewById(R.id.rl_aIk9);
        tvTrialFull = (TextView) rootView.findViewById(R.id.fl_aHD9);
        tvTrialOrigin = (TextView) rootView.findViewById(R.id.iv_aqs7);
        llExtraBar = (LinearLayout) rootView.findViewById(R.id.sa_aQc6);
        llOverlay = (LinearLayout) rootView.findViewById(R.id.rv_aLO9);
        tvOverlayText = (TextView) rootView.findViewById(R.id.ll_abg9);
        viewOverlayDim = rootView.findViewById(R.id.rv_aAg8);
        tvNormalTab.setOnClickListener(this::onClick4);
        tvFamilyTab.setOnClickListener(this::onClick4);
        llTrialCard.setOnClickListener(this::onClick4);
        llFamilyMonth.setOnClickListener(this::onClick4);
        llFamilyYear.setOnClickListener(this::onClick4);
        llMonthPlan.setOnClickListener(this::onClick4);
        llYearPlan.setOnClickListener(this::onClick4);
        llWeekCard.setOnClickListener(this::onClick4);
        tvManage.setOnClickListener(this::onClick4);
        rootView.findViewById(R.id.sa_aFs6).setOnClickListener(this::onClick4);
        tvContentText.setOnClickListener(this::onClick4);
        rootView.findViewById(R.id.ll_aAG2).setOnClickListener(this::onClick4);
        tvRestore.setOnClickListener(this::onClick4);
        rlBottom.setOnClickListener(this::onClick4);
        rlHeader.setOnClickListener(this::onClick4);
        rootView.findViewById(R.id.sp_aqL4).setOnClickListener(this::onClick4);
        tvActionButton.setOnClickListener(this::onClick4);
        llOneTimeFamilyYear.setOnClickListener(this::onClick4);
        llOneTimeFamilyMonth.setOnClickListener(this::onClick4);
        llOneTimeFamilyWeek.setOnClickListener(this::onClick4);
        ivGuide.setOnClickListener(this::onClick4);
        ivArrow.setOnClickListener(this::onClick4);
        rootView.findViewById(R.id.sa_aOQ5).setOnClickListener(this::onClick4);
        llTrialPlan.setOnClickListener(this::onClick4);
        llFamilyWeek.setOnClickListener(this::onClick4);
        tvToolGuide.setOnClickListener(this::onClick4);
        tvWebLink.setOnClickListener(this::onClick4);
        ivCodeInfo.setOnClickListener(this::onClick4);
        // Missing arguments keep the defaults: planType 1 and no eager load.
        Bundle argv = getArguments();
        if (argv != null) {
            planType = argv.getInt(ConstantStrings.decryptAes("", ""));
            sourceTag = argv.getString(ConstantStrings.decryptAes("", ""));
            autoRefreshPending = argv.getBoolean(ConstantStrings.decryptAes("", ""));
        }
        // planType 7 skips the page-show report here; setUserVisibleHint still reports it.
        if (planType != 7) {
            EventReporter.reportPageShow(planType, 1);
        }
        initialized = true;
        bindViews();
        bindIcons();
        setupAdList();
        if (autoRefreshPending) {
            loadPricing();
            refreshSubscriptionStatus();
        }
    }

    /**
     * Each time the page becomes visible it reports the page show, may show the renewal reminder
     * and the update prompt, and, on the first launch with the brand disabled, shows the promo
     * dialog.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportPageShow(planType, 1);
            showRenewalReminder();
            showUpdatePromptIfNeeded();
            if (isFirstLaunch() && !AdBrandManager.getInstance().isBrandEnabled()) {
                showPromoDialog();
            }
        }
    }
}
