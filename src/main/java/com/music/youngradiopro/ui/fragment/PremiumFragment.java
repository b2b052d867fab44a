/*
 * Shows the premium subscription screen: Play Billing subscription prices, an introductory or
 * promo-code offer, purchase restore, invite progress and a rewarded-video entry. Billing starts
 * in onResume through initGooglePay, which connects a BillingClient, queries six subscription SKUs
 * and then calls setTextSub. setTextSub binds each SkuDetails to a row through setText and view
 * tags, then queries owned subscriptions; the answers come back through the static listener and
 * runnable classes on the UI thread. Row clicks read the SkuDetails back from the tag and start
 * the billing flow. Finished purchases reach the PurchasesUpdatedListener, and handlePurchase
 * saves, verifies and acknowledges them, with fields such as inifGoogleType, mskuDetailsList and
 * issub shared across these asynchronous steps.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.AdRewardedVideoTool;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import analytics.ThreadUtils;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.ConfigResponse;
import com.music.youngradiopro.data.bean.InviteResponse;
import com.music.youngradiopro.data.bean.Ojb7Bean;
import com.music.youngradiopro.data.bean.PurchaseCodeResponse;
import com.music.youngradiopro.data.bean.PurchaseRecord;
import com.music.youngradiopro.data.bean.PurchaseVerifyResponse;
import com.music.youngradiopro.data.event.ClickDiscountSubscription;
import com.music.youngradiopro.mvc.model.PersonInfo;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.ui.activity.EkifActivity;
import com.music.youngradiopro.ui.dialogs.ShareCopyDialog;
import com.music.youngradiopro.ui.popwindow.DropdownPopupHelper;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.ProgressLineView;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ShareConfig;
import com.music.youngradiopro.util.NetworkUtils;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.view.WebClickableSpan;
import com.shapps.mintubeapp.bus.RxBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overrides getLayoutId, lazyLoad and setViewText from BaseFragment; mActivity, used for billing
 * flows and dialogs, is not declared here and so also comes from the base class.
 */
public class PremiumFragment extends BaseFragment {

    /**
     * ButterKnife fills these view fields from fragment_premium by id, so they are null until
     * binding has happened; setUserVisibleHint checks tvITitle for that reason.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Despite its name this view shows the weekly SKU price: setText writes the adfree_week_id
     * price here and tags ly_month with that SkuDetails.
     */
    @BindView(R.id.tv_month_m)
    TextView tv_month_m;
    @BindView(R.id.tv_year_m)
    TextView tv_year_m;
    @BindView(R.id.tv_month_m2)
    TextView tv_month_m2;
    /**
     * The three _s labels mark an owned plan; setTextSub hides them all before each purchases
     * query and SubscriptionCheckRunnable shows the one for each owned SKU (tv_month_s week,
     * tv_month_s2 adfree_month_id2, tv_year_s year).
     */
    @BindView(R.id.tv_month_s)
    TextView tv_month_s;
    @BindView(R.id.tv_month_s2)
    TextView tv_month_s2;
    @BindView(R.id.tv_year_s)
    TextView tv_year_s;
    @BindView(R.id.rl_invite)
    View rl_invite;
    @BindView(R.id.tvAllFull)
    TextView tvAllFull;
    @BindView(R.id.progressLine)
    ProgressLineView progressLine;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvITitle)
    TextView tvITitle;
    @BindView(R.id.tv_invite_text)
    TextView tv_invite_text;
    @BindView(R.id.tvWatchVideo)
    TextView tvWatchVideo;
    @BindView(R.id.tv_restore_text)
    TextView tv_restore_text;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_item_remove_ad_dev)
    TextView tv_item_remove_ad_dev;

    /**
     * ly_month, ly_year and ly_month2 are the buy rows for the week, year and adfree_month_id2
     * SKUs; each carries its SkuDetails as a view tag set by setText, which onViewClicked hands to
     * buyTopicProduct.
     */
    @BindView(R.id.ly_month)
    LinearLayout ly_month;
    @BindView(R.id.ly_year)
    LinearLayout ly_year;
    @BindView(R.id.ly_w_d)
    LinearLayout ly_w_d;
    @BindView(R.id.ly_w_s)
    LinearLayout ly_w_s;
    @BindView(R.id.ly_remove_m)
    LinearLayout ly_remove_m;
    @BindView(R.id.ly_restore)
    LinearLayout ly_restore;
    @BindView(R.id.ly_go_d)
    LinearLayout ly_go_d;
    @BindView(R.id.ly_month2)
    LinearLayout ly_month2;
    @BindView(R.id.ly_cast)
    LinearLayout ly_cast;

    @BindView(R.id.tv_title6)
    TextView tv_title6;
    @BindView(R.id.tv_title_5)
    TextView tv_title_5;
    @BindView(R.id.tv_title_7)
    TextView tv_title_7;

    /**
     * ly_introductory buys the SKU that has an introductory period (tag set in setText);
     * ly_introductory2 opens the promo-code popup and is tagged with the PurchaseCodeResponse by
     * getPromo_code.
     */
    @BindView(R.id.ly_introductory)
    LinearLayout ly_introductory;
    @BindView(R.id.ly_introductory2)
    LinearLayout ly_introductory2;
    @BindView(R.id.tv_introductory_m)
    TextView tv_introductory_m;
    @BindView(R.id.tv_introductory_m2)
    TextView tv_introductory_m2;

    /**
     * tv_month_price2 and tv_year_price2 hold the struck-through price extrapolated from the
     * weekly price, tv_month_price3 and tv_year_price3 the saving as a percentage; setPrice fills
     * all four.
     */
    @BindView(R.id.tv_month_price)
    TextView tv_month_price;
    @BindView(R.id.tv_month_price2)
    TextView tv_month_price2;
    @BindView(R.id.tv_month_price3)
    TextView tv_month_price3;

    @BindView(R.id.tv_year_price2)
    TextView tv_year_price2;
    @BindView(R.id.tv_year_price3)
    TextView tv_year_price3;

    @BindView(R.id.tv_s_title)
    TextView tv_s_title;

    /**
     * Family-plan price line, written by setText from the first family SKU with an introductory
     * price, or from the family week SKU's regular price before that.
     */
    @BindView(R.id.tv_plan_num)
    TextView tv_plan_num;
    /**
     * Banner ads are shown in this container; it is emptied after a successful purchase update.
     */
    @BindView(R.id.banner_container)
    LinearLayout banner_container;

    /**
     * Price lines under the offer rows, shown and hidden together with ly_introductory or
     * ly_introductory2.
     */
    @BindView(R.id.tv_intr_price)
    TextView tv_intr_price;
    @BindView(R.id.tv_intr_price1)
    TextView tv_intr_price1;

    /**
     * Switched by SubscriptionCheckRunnable between text 827 and 819 depending on whether an owned
     * SKU contains "family".
     */
    @BindView(R.id.tv_family_plan_txt)
    TextView tv_family_plan_txt;
    /**
     * Hidden only for a logged-in user who is a family member, see setTextSub.
     */
    @BindView(R.id.rl_go_to_family)
    LinearLayout rl_go_to_family;

    /**
     * Entry source passed to every statistics report; stays 1 when the fragment has no arguments,
     * and source 7 skips the page-show report in onViewCreated.
     */
    private int mSource = 1;
    /**
     * Passed unchanged to ShareCopyDialog by showShareDialog.
     */
    private String mtID;

    private boolean misMainOpen;

    private boolean isadshowing;

    /**
     * True after BillingClient setup reports code 0 and false again on disconnect; onResume, the
     * restore row and the restore link use it to choose between refreshing with setTextSub and
     * rebuilding the client with initGooglePay.
     */
    private boolean inifGoogleType = false;

    /**
     * Result of the SKU query, assigned on the UI thread; null until the first query answers and
     * possibly null or empty after it, so setTextSub and handlePurchase check it before looping.
     */
    private List<SkuDetails> mskuDetailsList;
    /**
     * A new instance replaces this one on every initGooglePay call; the buy paths call it directly
     * and are reached with SkuDetails only after a setup that succeeded.
     */
    private BillingClient billingClient;

    /**
     * Week SKU found in the query result; its price is the base for the extrapolated month and
     * year prices in setPrice. It is never cleared, so a later answer without the week SKU reuses
     * the old one.
     */
    private SkuDetails weekskudetail = null;
    /**
     * Order id of the last purchase that got past the early checks in handlePurchase, so a
     * repeated update for the same order returns early.
     */
    private String reportTag;
    /**
     * Empty means no owned match is known; setText clears it on every call, and
     * SubscriptionStatusRunnable or SubscriptionStatusCallback set it when a current or historical
     * purchase matches the queried SKU.
     */
    String issub = "";
//issub就是productId


    private boolean hasFLowP;

    /**
     * Offer data of the last non-family SKU with an introductory period, stored by setText;
     * showDialog returns early while the period is empty and builds its text from these four
     * fields.
     */
    private String mintroductoryPricePeriod;
    private String mintroductoryPrice;

    /**
     * SkuDetails the introductory-offer popup buys; null until setText finds such a SKU.
     */
    private SkuDetails mskuDetails;
    private String msubscriptionPrice;
    private String msubscriptionPeriod;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_premium;
    }

    /**
     * Arguments go into the Bundle read in onViewCreated; this overload leaves isMainOpen unset,
     * so getBoolean yields false.
     */
    public static PremiumFragment newInstance(int source, String mtID) {

        Bundle args = new Bundle();
        args.putInt("mSource", source);
        args.putString("mtID", mtID);

        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    public static PremiumFragment newInstance(int source, String mtID, boolean isMainOpen) {

        Bundle args = new Bundle();
        args.putInt("mSource", source);
        args.putString("mtID", mtID);
        args.putBoolean("isMainOpen", isMainOpen);

        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read before anything else because requestData, the reports and the click
     * handlers use mSource and mtID; billing is not started here but in onResume.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        if (getArguments() != null) {
            // 获取参数值
            mSource = getArguments().getInt("mSource");
            mtID = getArguments().getString("mtID");
            misMainOpen = getArguments().getBoolean("isMainOpen");
        }
        requestData();
        initView();
        // For source 7 the page show is only reported by setUserVisibleHint when the page turns
        // visible; other sources are reported here too.
        if (mSource != 7)
            StatisticsUtil.reportPageShow(mSource, 1);
    }


    /**
     * 当用户可见 fragment 时
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            StatisticsUtil.reportPageShow(mSource, 1);

            BannerAdManager.getInstance().showBanner(banner_container, getActivity());

            requestData();

            //打开内购
            try {
                // The intro-offer popup also needs the download flag, a non-premium user and a
                // hidden reward ad; once showDialog has stored FIRST_OPEN_AD_ACTIVITY as true, it
                // is not offered here again.
                Boolean first = (Boolean) SpUtil.get(getActivity(), "FIRST_OPEN_AD_ACTIVITY", false);
                if (DataSource.isDowbload() && !first && !AdBrandManager.getInstance().isPremium()) {
                    if (AdBrandManager.getInstance().isRewardAdHidden()) {
                        showDialog();
                    }
                }
            } catch (Exception e) {
                // Any failure reading the flag or building the popup is swallowed so the rest of
                // the visibility change still runs.
                System.out.println();
            }

        }

        // Runs on every call, hide included: the invite title replaces the video entry when the
        // page is visible with status 1, or whenever the reward ad is hidden.
        try {
            if ((isVisibleToUser && AdBrandManager.getInstance().status == 1) || AdBrandManager.getInstance().isRewardAdHidden()) {
                // The null check covers calls that arrive before the views are bound; tvWatchVideo
                // is assumed bound whenever tvITitle is.
                if (tvITitle != null) {
                    tvITitle.setText(LanguageManager.getInstance().getText(459));
                    tvWatchVideo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e1) {
        }

    }

    /**
     * Pull-to-refresh reloads invite data, whose callbacks end the refresh; the extra feature rows
     * appear only when both the download flag and the MOVIE_TYPE preference are true.
     */
    private void initView() {
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            requestData();
        });

        if (DataSource.isDowbload() && (Boolean) SpUtil.get(ResourceUtil.getContext(), "MOVIE_TYPE", false)) {
            ly_cast.setVisibility(View.VISIBLE);
            ly_w_d.setVisibility(View.VISIBLE);
            ly_go_d.setVisibility(View.VISIBLE);
            ly_remove_m.setVisibility(View.VISIBLE);
            ly_w_s.setVisibility(View.VISIBLE);

            tv_title2.setText(LanguageManager.getInstance().getText(779));
            tv_title3.setText(LanguageManager.getInstance().getText(780));
        }

        tv_month_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_year_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * The subscribed flag is cleared on every call; the toast and the not-subscribed report happen
     * only when the user asked for a restore.
     */
    final void resetSub(boolean userAction) {
        if (userAction) {
            ToastUtil.show(ResourceUtil.getString(R.string.Not_subscribed));
            //未订阅
            StatisticsUtil.reportSubscriptionState("", 2, 2, 0L);
        }
        AdBrandManager.getInstance().setSubscribed(false);
    }

    /**
     * Refresh path shared by onResume, restore, billing setup and acknowledgement: binds the
     * loaded SKUs to the rows, then asks Play for owned subscriptions. isrestore travels on as
     * userAction and decides whether the result toasts and reports.
     */
    private void setTextSub(final boolean isrestore) {

        if (mskuDetailsList != null) {
            // Each setText call clears issub and, for a non-family SKU with an introductory
            // period, starts its own purchases query.
            for (int i = 0; i < mskuDetailsList.size(); i++) {
                SkuDetails skuDetails = mskuDetailsList.get(i);
                setText(skuDetails, i);
            }
        }


        // Logged-out users always see the family entry; among logged-in users only family members
        // lose it.
        if (UserManager.isLoggedIn()) {
            if (UserManager.isFamilyMember()) {
                rl_go_to_family.setVisibility(View.GONE);
            } else {
                rl_go_to_family.setVisibility(View.VISIBLE);

            }
        } else {
            rl_go_to_family.setVisibility(View.VISIBLE);
        }

        // Owned markers are hidden first so that only SKUs returned by the query below show again.
        tv_month_s.setVisibility(View.GONE);
        tv_month_s2.setVisibility(View.GONE);
        tv_year_s.setVisibility(View.GONE);
        //查询订阅
        if (billingClient != null) {
            // Only the subscription type is queried; without a client the markers stay hidden
            // until initGooglePay has built one.
            billingClient.queryPurchasesAsync("subs", new SubscriptionCheckListener(PremiumFragment.this, isrestore));
        }

        tv_title.setText(ResourceUtil.getString(R.string.all_ads_removed_on));
    }

    /**
     * Carries the fragment and the userAction flag into the purchases callback and hands the list
     * to SubscriptionCheckRunnable through ThreadUtils.runOnUi, since that runnable writes views.
     */
    static class SubscriptionCheckListener implements PurchasesResponseListener {
        final PremiumFragment fragment;
        final boolean userAction;


        SubscriptionCheckListener(PremiumFragment fragment, boolean userAction) {
            this.fragment = fragment;
            this.userAction = userAction;
        }


        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
            ThreadUtils.runOnUi(new SubscriptionCheckRunnable(this, list));
        }

    }


    /**
     * Runs on every return to the page: with a ready client it only refreshes prices and
     * ownership, otherwise it rebuilds the client, which refreshes the same way once setup
     * succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBanner(banner_container, getActivity());
        if (inifGoogleType) {
            setTextSub(false);

        } else {
            initGooglePay();
        }
    }

    /**
     * The watch report is sent only when an ad is available, but showAd is called in both cases.
     */
    private void showAdRewardedDialog() {
        if (AdRewardedVideoTool.getInstance().isHaveAd(getActivity())) {
            StatisticsUtil.reportRewardAdWatch(3);
        }

        AdRewardedVideoTool.getInstance().showAd(getActivity());

    }

    /**
     * Every branch first reports the click with its own button code and mSource, then acts; buy
     * rows pass their view tag, which holds SkuDetails only after setText ran, so buyTopicProduct
     * has to handle other values.
     */
    @OnClick({R.id.ly_restore, R.id.ly_month2, R.id.rl_go_to_family, R.id.ly_month, R.id.ly_introductory2, R.id.ly_year, R.id.rl_invite, R.id.ly_introductory, R.id.tvWatchVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_restore:

                // With a ready client, restore re-queries owned subscriptions as a user action;
                // otherwise it restarts billing and shows the no_login_google_text toast.
                StatisticsUtil.reportPremiumClick(5, mSource, 1);
                //Restore
                if (inifGoogleType) {
                    setTextSub(true);
                } else {
                    initGooglePay();
                    ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
                }
                break;
            case R.id.ly_month2:

                StatisticsUtil.reportPremiumClick(2, mSource, 1);
                buyTopicProduct(ly_month2.getTag());
                break;
            case R.id.rl_go_to_family:
                // Opens EkifActivity with the source converted to a string.
                StatisticsUtil.reportPremiumClick(10, mSource, 1);
                EkifActivity.start(mActivity, String.valueOf(mSource));
                break;
            case R.id.ly_month:

                StatisticsUtil.reportPremiumClick(7, mSource, 1);
                buyTopicProduct(ly_month.getTag());
                break;
            case R.id.ly_introductory2:

                StatisticsUtil.reportPremiumClick(12, mSource, 1);
                showDialog2();
                break;
            case R.id.ly_year:

                StatisticsUtil.reportPremiumClick(3, mSource, 1);
                buyTopicProduct(ly_year.getTag());
                break;
            case R.id.rl_invite:
                StatisticsUtil.reportPremiumClick(6, mSource, 1);
                showShareDialog(1);
                break;
            case R.id.ly_introductory:

                StatisticsUtil.reportPremiumClick(9, mSource, 1);
                buyTopicProduct(ly_introductory.getTag());
                // When hosted in UyefActivity the discount click is also posted on RxBus with the
                // SkuDetails and 1; the instanceof check keeps the cast from failing before the
                // tag is set.
                if (getActivity() != null &&
                        getActivity() instanceof UyefActivity &&
                        ly_introductory.getTag() instanceof SkuDetails) {
                    RxBus.getDefault().post(new ClickDiscountSubscription((SkuDetails) ly_introductory.getTag(), 1));
                }
                break;
            case R.id.tvWatchVideo:
                StatisticsUtil.reportPremiumClick(4, mSource, 1);
                showAdRewardedDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Last step of the ownership check for an introductory SKU, and the promo-code fallback. With
     * issub empty the intro row and its price lines are shown and the regular row of sku1 is
     * hidden, so the same SKU is not offered twice; with a match the offer is hidden and the owned
     * SKU's row shown. The promo row is hidden either way. Example: sku1 equal to adfree_year_id
     * with issub empty hides ly_year and shows ly_introductory.
     */
    final void setQueryPurchaseHistoryType(String sku1) {
        ly_introductory2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(issub)) {
            ly_introductory.setVisibility(View.VISIBLE);
            tv_intr_price.setVisibility(View.VISIBLE);
            tv_intr_price1.setVisibility(View.VISIBLE);
            if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.adfree_week_id))) {
                ly_month.setVisibility(View.GONE);

            } else if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.adfree_year_id))) {
                ly_year.setVisibility(View.GONE);

            } else if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.adfree_month_id2))) {
                ly_month2.setVisibility(View.GONE);

            }
        } else {
            if (!TextUtils.isEmpty(issub)) {
                ly_introductory.setVisibility(View.GONE);
                tv_intr_price.setVisibility(View.GONE);
                tv_intr_price1.setVisibility(View.GONE);

                if (TextUtils.equals(issub, ResourceUtil.getString(R.string.adfree_week_id))) {
                    ly_month.setVisibility(View.VISIBLE);

                } else if (TextUtils.equals(issub, ResourceUtil.getString(R.string.adfree_year_id))) {
                    ly_year.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(issub, ResourceUtil.getString(R.string.adfree_month_id2))) {
                    ly_month2.setVisibility(View.VISIBLE);

                }

            }

        }
    }

    /**
     * Receives purchase history from SubscriptionManager when no current purchase matched; it may
     * set issub from a historical record and then always calls setQueryPurchaseHistoryType.
     */
    static class SubscriptionStatusCallback implements SubscriptionManager.PurchaseListCallback {
        final SubscriptionStatusRunnable runnable;
        /**
         * Set in onProductsLoaded: true when the latest computed end time lies more than seven
         * days in the past.
         */
        private boolean weekPassed;
        private ArrayList<Long> purchaseTimes;

        SubscriptionStatusCallback(SubscriptionStatusRunnable runnable) {
            this.runnable = runnable;
            this.weekPassed = false;
        }

        @Override
        public void onProductsLoaded(List<Ojb7Bean> records) {
            // Rebuilt on each load so end times from an earlier answer are not mixed in.
            purchaseTimes = new ArrayList<>();
            if (records.size() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    Ojb7Bean record = records.get(i);
                    String productId = record.getProductId();
                    // End times are gathered only when the current purchases list was null or
                    // empty.
                    if (runnable.purchases == null || runnable.purchases.size() < 1) {
                        if (TextUtils.equals(productId, ResourceUtil.getString(R.string.adfree_week_id))) {
                            long purchaseTime = record.getPurchaseTime();
                            // End time is purchase time plus a fixed length: 7 days (604800000 ms)
                            // for the week SKU, 365 days for the year SKU, 30 days for
                            // adfree_month_id2. Example: a week purchase at 1000000000000 ms ends
                            // at 1000604800000.
                            long day = 24 * 60 * 60 * 1000L;
                            long weekTime = day * 7;
                            long endTiem = purchaseTime + weekTime;
                            purchaseTimes.add(endTiem);

                        } else if (TextUtils.equals(productId, ResourceUtil.getString(R.string.adfree_year_id))) {
                            long purchaseTime = record.getPurchaseTime();
                            long day = 24 * 60 * 60 * 1000L;
                            long weekTime = day * 365;
                            long endTiem = purchaseTime + weekTime;
                            purchaseTimes.add(endTiem);
                        } else if (TextUtils.equals(productId, ResourceUtil.getString(R.string.adfree_month_id2))) {
                            long purchaseTime = record.getPurchaseTime();
                            long day = 24 * 60 * 60 * 1000L;
                            long weekTime = day * 30;
                            long endTiem = purchaseTime + weekTime;
                            purchaseTimes.add(endTiem);
                        }
                    }

                    // A history record for the queried SKU counts as owned, so the intro offer is
                    // hidden for a SKU bought before.
                    if (runnable.listener.productId.equals(productId)) {
                        runnable.listener.fragment.issub = productId;
                    }

                }
                if (purchaseTimes.size() > 0) {
                    // Sort then reverse gives descending order, so element 0 is the latest end.
                    // Example: a latest end 10 days ago gives weekPassed true, 2 days ago false.
                    Collections.sort(purchaseTimes);
                    Collections.reverse(purchaseTimes);
                    weekPassed = System.currentTimeMillis() - (long) purchaseTimes.get(0) > 7 * 24 * 60 * 60 * 1000L;
                }
            }
            // Also runs for an empty history, which leaves issub empty and so shows the offer.
            runnable.listener.fragment.setQueryPurchaseHistoryType(runnable.listener.productId);
        }
    }

    /**
     * UI-thread half of the ownership check setText starts for an introductory SKU: a matching
     * current purchase sets issub and hides the offer, otherwise purchase history is consulted
     * through SubscriptionStatusCallback.
     */
    static class SubscriptionStatusRunnable implements Runnable {
        final SubscriptionQueryListener listener;

        final List purchases;

        SubscriptionStatusRunnable(SubscriptionQueryListener listener, List purchases) {
            this.listener = listener;
            this.purchases = purchases;
        }

        @Override
        public void run() {
            for (int i = 0; i < purchases.size(); i++) {
                // Only the first SKU of each purchase is compared.
                String productId = (String) ((Purchase) purchases.get(i)).getSkus().get(0);
                if (listener.productId.equals(productId)) {
                    listener.fragment.issub = productId;
                    break;
                }
            }
            // Empty means the loop found no match, since setText clears issub before starting this
            // query; the history lookup then decides.
            if (TextUtils.isEmpty(listener.fragment.issub)) {
                SubscriptionManager.getInstance().queryPurchaseHistory(new SubscriptionStatusCallback(this));
            } else {
                if (!TextUtils.isEmpty(listener.fragment.issub)) {
                    // Same outcome as the owned branch of setQueryPurchaseHistoryType, applied
                    // directly without the history lookup.
                    listener.fragment.ly_introductory.setVisibility(View.GONE);
                    listener.fragment.tv_intr_price.setVisibility(View.GONE);
                    listener.fragment.tv_intr_price1.setVisibility(View.GONE);

                    if (TextUtils.equals(listener.fragment.issub, ResourceUtil.getString(R.string.adfree_week_id))) {
                        listener.fragment.ly_month.setVisibility(View.VISIBLE);

                    } else if (TextUtils.equals(listener.fragment.issub, ResourceUtil.getString(R.string.adfree_year_id))) {
                        listener.fragment.ly_year.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(listener.fragment.issub, ResourceUtil.getString(R.string.adfree_month_id2))) {
                        listener.fragment.ly_month2.setVisibility(View.VISIBLE);

                    }

                }
            }
        }
    }

    /**
     * Remembers which SKU setText asked about, so the runnable can compare it with the returned
     * purchases.
     */
    static class SubscriptionQueryListener implements PurchasesResponseListener {
        final PremiumFragment fragment;
        final String productId;

        SubscriptionQueryListener(PremiumFragment fragment, String productId) {
            this.fragment = fragment;
            this.productId = productId;
        }

        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
            ThreadUtils.runOnUi(new SubscriptionStatusRunnable(this, purchases));
        }
    }

    /**
     * Applies the owned-subscription list from setTextSub on the UI thread: stores it in
     * SubscriptionManager, sets or resets the subscribed flag, shows owned markers and the family
     * text, and finally asks SubscriptionManager to check the subscription.
     */
    static class SubscriptionCheckRunnable implements Runnable {
        final SubscriptionCheckListener listener;

        final List purchases;

        SubscriptionCheckRunnable(SubscriptionCheckListener listener, List purchases) {
            this.listener = listener;
            this.purchases = purchases;
        }

        @Override
        public void run() {
            // Stored before the empty check, so an empty answer is stored as well.
            SubscriptionManager.savePurchases((List) this.purchases);

            if (this.purchases.size() > 0) {

                listener.fragment.tv_family_plan_txt.setText(LanguageManager.getInstance().getText(827));

                AdBrandManager.getInstance().setSubscribed(true);

                if (listener.userAction) {
                    ToastUtil.show(ResourceUtil.getString(R.string.prodcat_sub_success));
                }
                // Family text is rewritten per purchase, so the last purchase in the list decides
                // it: a SKU containing "family" gives 819, any other 827. Example: a week purchase
                // followed by a family one ends with 819.
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = (Purchase) purchases.get(i);

                    String sku = (String) purchase.getSkus().get(0);

                    if (!sku.contains("family")) {
                        listener.fragment.tv_family_plan_txt.setText(LanguageManager.getInstance().getText(827));
                    } else {
                        listener.fragment.tv_family_plan_txt.setText(LanguageManager.getInstance().getText(819));
                    }

                    // Each owned SKU is reported only for a user-started restore.
                    if (listener.userAction) {
                        //已订阅
                        StatisticsUtil.reportSubscriptionState(sku, 1, 2, purchase.getPurchaseTime());
                    }

                    if (TextUtils.equals(sku, ResourceUtil.getString(R.string.adfree_week_id))) {
                        listener.fragment.tv_month_s.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.equals(sku, ResourceUtil.getString(R.string.adfree_year_id))) {
                        listener.fragment.tv_year_s.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.equals(sku, ResourceUtil.getString(R.string.adfree_month_id2))) {
                        listener.fragment.tv_month_s2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // No purchases gives text 819 and resetSub, which toasts only for a user action.
                listener.fragment.tv_family_plan_txt.setText(LanguageManager.getInstance().getText(819));
                listener.fragment.resetSub(listener.userAction);
            }
            // Called with null after both branches.
            SubscriptionManager.getInstance().checkSubscription(null);
        }
    }

    /**
     * Launches the Play purchase for the SkuDetails taken from a row tag. When SubscriptionManager
     * holds an earlier purchase token the flow is built as a subscription update replacing it with
     * replacement mode 5; otherwise it is a new purchase. A tag that is not SkuDetails, for
     * example before the SKU query answered, rebuilds billing and shows the no_login_google_text
     * toast.
     */
    private void buyTopicProduct(Object skuDetails) {
        if (skuDetails instanceof SkuDetails) {
            SkuDetails skuDetailsP = (SkuDetails) skuDetails;
            String oldSku = SubscriptionManager.getInstance().getPurchaseToken2();
            if (!TextUtils.isEmpty(oldSku)) {
                BillingFlowParams.SubscriptionUpdateParams updateParams
                        = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldSku)
                        .setSubscriptionReplacementMode(5)
                        .build();

                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSubscriptionUpdateParams(updateParams)
                        .setSkuDetails(skuDetailsP)
                        .build();

                // The purchase outcome arrives in the PurchasesUpdatedListener built in
                // initGooglePay, not from this call.
                billingClient.launchBillingFlow(mActivity, flowParams);
            } else {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsP)
                        .build();

                billingClient.launchBillingFlow(mActivity, flowParams);
            }

        } else {
            initGooglePay();

            ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
        }
    }

    /**
     * Builds a new BillingClient with the purchase listener and pending purchases enabled, then
     * connects. Only after setup code 0 does it mark billing ready, query the six subscription
     * SKUs and refresh the page through setTextSub on the UI thread; a disconnect clears the ready
     * flag so the next onResume or click reconnects.
     */
    private void initGooglePay() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // Code 0 with a list sends each purchase to handlePurchase, then destroys the
                // banner and empties its container.
                if (billingResult.getResponseCode() == 0
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                    BannerAdManager.getInstance().destroyBanner();
                    banner_container.removeAllViews();

                } else if (billingResult.getResponseCode() == 1) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    System.out.println();
                } else {
                    System.out.println();
                    // Handle any other error codes.
                }
            }
        };

        billingClient = BillingClient.newBuilder(getActivity())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    inifGoogleType = true;
                    System.out.println();
                    // Three regular and three family SKUs; the family ones drive tv_plan_num in
                    // setText.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ResourceUtil.getString(R.string.adfree_year_id));
                    skuList.add(ResourceUtil.getString(R.string.adfree_week_id));
                    skuList.add(ResourceUtil.getString(R.string.adfree_month_id2));
                    skuList.add(ResourceUtil.getString(R.string.family_adfree_year_id));
                    skuList.add(ResourceUtil.getString(R.string.family_adfree_week_id));
                    skuList.add(ResourceUtil.getString(R.string.family_adfree_month_id));

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("subs");
                    billingClient.querySkuDetailsAsync(
                            params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                                    ThreadUtils.runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Stored even when null, so any answer replaces the
                                            // previous list.
                                            mskuDetailsList = skuDetailsList;

                                            if (skuDetailsList != null && skuDetailsList.size() > 0) {

                                                // The loop stops at the week SKU, whose price feeds
                                                // setPrice.
                                                for (int i = 0; i < skuDetailsList.size(); i++) {
                                                    SkuDetails skuDetails = skuDetailsList.get(i);
                                                    if (TextUtils.equals(skuDetails.getSku(), ResourceUtil.getString(R.string.adfree_week_id))) {
                                                        weekskudetail = skuDetails;
                                                        break;
                                                    }
                                                }

                                                if (weekskudetail != null) {
                                                    String introductoryPrice = weekskudetail.getPrice();
                                                    if (!TextUtils.isEmpty(introductoryPrice)) {
                                                        setPrice(skuDetailsList, introductoryPrice);
                                                    }
                                                }

                                                // Fewer than three details hide the adfree_month_id2
                                                // row, whichever SKUs came back.
                                                if (skuDetailsList.size() < 3) {
                                                    ly_month2.setVisibility(View.GONE);
                                                }

                                            }
                                            // Runs even when no details came back, so ownership is
                                            // still queried.
                                            setTextSub(false);
                                        }
                                    });

                                }
                            }
                    );
                }
            }

            // Only clears the ready flag; reconnecting waits for the next initGooglePay call.
            @Override
            public void onBillingServiceDisconnected() {
                System.out.println();
                inifGoogleType = false;
            }
        });
    }


    /**
     * Fetches a promo code from the server for sku. On failure, or when the answer lacks a pid or
     * code, it falls back to setQueryPurchaseHistoryType(sku). On success it tags
     * tv_introductory_m2 with the SkuDetails matching pid and ly_introductory2 with the response;
     * showDialog2 needs both tags.
     */
    private void getPromo_code(String sku) {
        RadioApi.getPromoCode(new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                setQueryPurchaseHistoryType(sku);
                System.out.println();
            }

            @Override
            public void onSuccess(int code, String msg) {
                PurchaseCodeResponse codeResponse = JsonParser.fromJson(msg, PurchaseCodeResponse.class);
                // Loops over mskuDetailsList directly, so it expects the SKU query to have
                // answered.
                for (SkuDetails skuDetails : mskuDetailsList) {
                    if (TextUtils.equals(skuDetails.getSku(), codeResponse.data.pid)) {
                        tv_introductory_m2.setTag(skuDetails);
                        String price = skuDetails.getPrice();
                        String mskuPP = skuDetails.getSubscriptionPeriod();
                        String unit = getUnit2(mskuPP);
                        // Example: len 3 and a $4.99 price with period P1M fill intr_price3 with 3
                        // and intr_price2 with "$4.99 / month".
                        tv_intr_price.setText(String.format(ResourceUtil.getString(R.string.intr_price3), codeResponse.data.len));
                        tv_intr_price1.setText(String.format(ResourceUtil.getString(R.string.intr_price2), price + unit));
                        break;
                    }
                }
                ly_introductory2.setTag(codeResponse);

                // Both pid and code must be non-empty; the promo row then replaces the intro row
                // and hides the regular row of pid.
                if (!TextUtils.isEmpty(codeResponse.data.pid) && !TextUtils.isEmpty(codeResponse.data.code)) {
                    ly_introductory.setVisibility(View.GONE);
                    ly_introductory2.setVisibility(View.VISIBLE);
                    tv_intr_price.setVisibility(View.VISIBLE);
                    tv_intr_price1.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(codeResponse.data.pid, ResourceUtil.getString(R.string.adfree_week_id))) {
                        ly_month.setVisibility(View.GONE);

                    } else if (TextUtils.equals(codeResponse.data.pid, ResourceUtil.getString(R.string.adfree_year_id))) {
                        ly_year.setVisibility(View.GONE);

                    } else if (TextUtils.equals(codeResponse.data.pid, ResourceUtil.getString(R.string.adfree_month_id2))) {
                        ly_month2.setVisibility(View.GONE);

                    }
                } else {
                    setQueryPurchaseHistoryType(sku);
                }
            }
        });
    }

    /**
     * Intro-offer popup shown from setUserVisibleHint. It needs an introductory period from
     * setText and builds its lines from the stored prices; example: $0.99 over P1W then $4.99 over
     * P1M reads "$0.99 for 1 week, then $4.99 / month". Tapping the root view, the buy row or
     * tv_cl reports and dismisses; the buy row also launches billing for mskuDetails. Any
     * exception is swallowed.
     */
    private void showDialog() {

        if (TextUtils.isEmpty(mintroductoryPricePeriod)) {
            return;
        }

        try {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_intro_offer, null);
            DropdownPopupHelper popupHelper = new DropdownPopupHelper(view, null);
            popupHelper.showPopup();
            PopupWindow popup = popupHelper.getPopupWindow();

            TextView tv_body_t = view.findViewById(R.id.tv_title);
            TextView tv_body_t1 = view.findViewById(R.id.tv_body_t1);
            TextView tv_body_t2 = view.findViewById(R.id.tv_body_t2);
            LinearLayout ly_introductory = view.findViewById(R.id.ly_introductory);
            TextView tv_introductory_m = view.findViewById(R.id.tv_introductory_m);

            TextView tv1 = view.findViewById(R.id.tv_cl);

            String unit = getUnit(mintroductoryPricePeriod);
            tv_body_t.setText(String.format(ResourceUtil.getString(R.string.Premium2), unit));
            String ss1 = mintroductoryPrice + " for " + unit + ", then " + msubscriptionPrice + getUnit2(msubscriptionPeriod);
            tv_body_t1.setText(LanguageManager.getInstance().getText(790));
            tv_body_t2.setText(ss1);
            tv_introductory_m.setText(mintroductoryPrice + " Trial");
            tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportOfferDialogClick(6, 4);
                    popup.dismiss();
                }
            });

            ly_introductory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportOfferDialogClick(4, 4);

                    if (mskuDetails != null) {
                        SkuDetails skuDetailsP = mskuDetails;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsP)
                                .build();

                        billingClient.launchBillingFlow(getActivity(), flowParams).getResponseCode();
                    } else {
                        initGooglePay();
                        ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
                    }
                    popup.dismiss();
                }
            });

            tv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportOfferDialogClick(2, 4);
                    popup.dismiss();
                }
            });

            // Stored only after the popup and its listeners are set up, so a failure before this
            // line lets setUserVisibleHint offer it again.
            SpUtil.put(getActivity(), "FIRST_OPEN_AD_ACTIVITY", true);

            StatisticsUtil.reportOfferDialogShow(4);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Promo-code popup for ly_introductory2; it returns early unless getPromo_code left both the
     * code response and its SkuDetails in view tags. Begin and end arrive in seconds and are
     * multiplied by 1000 for the date formatter. A long press on the code or a tap on the buy row
     * copies the code; the buy row then launches billing for the tagged SKU.
     */
    private void showDialog2() {
        PurchaseCodeResponse codeResponse = (PurchaseCodeResponse) ly_introductory2.getTag();

        SkuDetails skuDetails = (SkuDetails) tv_introductory_m2.getTag();

        if (codeResponse == null || skuDetails == null) {
            return;
        }

        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_promo_code, null);
            DropdownPopupHelper popupHelper = new DropdownPopupHelper(view, null);
            popupHelper.showPopup();
            PopupWindow popup = popupHelper.getPopupWindow();
            popup.setFocusable(true);

            TextView tv_body_t = view.findViewById(R.id.tv_title);
            TextView tv_body_t1 = view.findViewById(R.id.tv_body_t1);
            TextView tv_body_t2 = view.findViewById(R.id.tv_body_t2);
            LinearLayout ly_introductory = view.findViewById(R.id.ly_introductory);
            TextView tv_introductory_m = view.findViewById(R.id.tv_introductory_m);

            TextView tv1 = view.findViewById(R.id.tv_cl);

            getUnit(mintroductoryPricePeriod);
            tv_body_t.setText(LanguageManager.getInstance().getText(865));
            String timS = LanguageManager.getInstance().getText(680) + ": " +
                    DateUtils.formatEnglishMonthDayYear(codeResponse.data.begin * 1000L) +
                    " - " + DateUtils.formatEnglishMonthDayYear(codeResponse.data.end * 1000L);
            tv_body_t1.setText(codeResponse.data.code);
            tv_body_t2.setText(timS);
            tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            tv_body_t1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("CODE", codeResponse.data.code));
                    ToastUtil.showText("Copy Code");
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });

            tv_introductory_m.setText(LanguageManager.getInstance().getText(862));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportOfferDialogClick(6, 4);
                    popup.dismiss();
                }
            });

            ly_introductory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("CODE", codeResponse.data.code));
                    StatisticsUtil.reportOfferDialogClick(5, 11);

                    if (skuDetails != null) {
                        SkuDetails skuDetailsP = skuDetails;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsP)
                                .build();

                        billingClient.launchBillingFlow(getActivity(), flowParams).getResponseCode();
                    } else {
                        initGooglePay();
                        ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
                    }

                    popup.dismiss();
                }
            });

            tv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportOfferDialogClick(2, 11);
                    popup.dismiss();
                }
            });

            SpUtil.put(getActivity(), "FIRST_OPEN_AD_ACTIVITY", true);

            StatisticsUtil.reportOfferDialogShow(11);

        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Turns a billing period into a count with a unit, reading one digit at index 1 and the unit
     * letter at index 2. Example: "P3D" gives "3 days", "P1W" gives "1 week". Any other letter
     * returns an empty string; a string shorter than three characters or a non-digit at index 1
     * throws.
     */
    private String getUnit(String sP) {
        char substring3 = sP.charAt(1);
        char substring1 = sP.charAt(2);
        String c3 = String.valueOf(substring3);

        int day2 = Integer.valueOf(c3);
        String res = "";
        if (TextUtils.equals(substring1 + "", "D")) {
            res = c3 + (day2 > 1 ? " days" : " day");
        } else if (TextUtils.equals(substring1 + "", "M")) {
            res = c3 + (day2 > 1 ? " months" : " month");
        } else if (TextUtils.equals(substring1 + "", "Y")) {
            res = c3 + (day2 > 1 ? " years" : " year");
        } else if (TextUtils.equals(substring1 + "", "W")) {
            res = c3 + (day2 > 1 ? " weeks" : " week");
        }
        return res;
    }

    //P1W
    //P1M
    //P1D

    //P1Y
    private String getUnit2(String sP) {
        // Same layout as getUnit but only the unit letter counts: "P1M" and "P3M" both give " /
        // month"; other letters give an empty string.
        char substring3 = sP.charAt(1);
        char substring1 = sP.charAt(2);
        String res = "";
        if (TextUtils.equals(substring1 + "", "D")) {
            res = " / day";
        } else if (TextUtils.equals(substring1 + "", "M")) {
            res = " / month";
        } else if (TextUtils.equals(substring1 + "", "Y")) {
            res = " / year";
        } else if (TextUtils.equals(substring1 + "", "W")) {
            res = " / week";
        }
        return res;
    }

    /**
     * Binds one SkuDetails to the page. The first family SKU with an introductory price fills
     * tv_plan_num and sets hasFLowP so later family SKUs stop overwriting it; before that only the
     * family week SKU writes its regular price there. A non-family SKU with an introductory period
     * becomes the offer and starts an ownership query. Regular rows get their price text and
     * SkuDetails tag, and any exception ends the method silently.
     */
    private void setText(SkuDetails mskuDetails, int index) {
        // Cleared per SKU, so the ownership check started below begins from an empty value.
        issub = "";
        try {

            String price = mskuDetails.getPrice();
            mskuDetails.getDescription();

            String sku1 = mskuDetails.getSku();

            String introductoryPrice = mskuDetails.getIntroductoryPrice();
            String introductoryPricePeriod = mskuDetails.getIntroductoryPricePeriod();
            String mskuPP = mskuDetails.getSubscriptionPeriod();
            String unit = getUnit2(mskuPP);

            if (sku1.contains("family") && !hasFLowP) {
                //GooglePay 设置未订阅后价格
                if (TextUtils.isEmpty(introductoryPricePeriod)) {
                    if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.family_adfree_week_id))) {
                        // FAMILY_COUNT_UP defaults to 5 when it is not stored.
                        tv_plan_num.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(822),
                                PrefUtil.getInt(mActivity, "FAMILY_COUNT_UP", 5), price));
                    }
                } else {
                    tv_plan_num.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(822),
                            PrefUtil.getInt(mActivity, "FAMILY_COUNT_UP", 5), introductoryPrice));
                    hasFLowP = true;

                }
            }

            // Family SKUs never become the offer, even with an introductory period.
            if (!TextUtils.isEmpty(introductoryPricePeriod) && !sku1.contains("family")) {
                mintroductoryPricePeriod = introductoryPricePeriod;
                mintroductoryPrice = introductoryPrice;
                msubscriptionPeriod = mskuPP;
                msubscriptionPrice = price;

                this.mskuDetails = mskuDetails;

                String unit1 = getUnit(introductoryPricePeriod);
                ly_introductory.setTag(mskuDetails);
                tv_introductory_m.setText(introductoryPrice + " Trial");
                tv_introductory_m2.setText(ResourceUtil.getString(R.string.Free_Trial));
                tv_intr_price.setText(String.format(ResourceUtil.getString(R.string.intr_price), introductoryPrice, unit1));
                tv_intr_price1.setText(String.format(ResourceUtil.getString(R.string.intr_price2), price + unit));

                // The answer returns through SubscriptionQueryListener and
                // SubscriptionStatusRunnable, possibly after further SKUs were bound.
                billingClient.queryPurchasesAsync("subs", new SubscriptionQueryListener(PremiumFragment.this, sku1));


            }


            if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.adfree_week_id))) {
                // Example: $1.99 with period P1W shows "$1.99  / week", with two spaces since
                // getUnit2 already starts with one.
                tv_month_m.setText(price + " " + unit);
                ly_month.setTag(mskuDetails);
            } else if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.adfree_year_id))) {
                tv_year_m.setText(price + " " + unit);
                ly_year.setTag(mskuDetails);
            } else if (TextUtils.equals(sku1, ResourceUtil.getString(R.string.adfree_month_id2))) {
                tv_month_m2.setText(price + " " + unit);
                ly_month2.setTag(mskuDetails);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Extrapolates the weekly price to 30 and 365 days and compares the real month and year prices
     * with that. The first character is taken as the currency symbol and the rest parsed as a
     * number. Example: $2.99 weekly gives 12.81 per month and 155.91 per year; a $29.99 year plan
     * shows 81% off (1 - 29.99/155.91), a $7.99 month plan 38%. A price not shaped that way
     * throws, and the catch stops at that point.
     */
    private void setPrice(List<SkuDetails> skuDetailsList, String introductoryPrice) {
        try {
            String res = introductoryPrice.substring(0, 1);
            String day = introductoryPrice.substring(1, introductoryPrice.length());
            float week = Float.valueOf(day) / 7;
            float month = 30 * week;
            float year = 365 * week;
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String monthS = decimalFormat.format(month);
            String yearS = decimalFormat.format(year);
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails = skuDetailsList.get(i);
                String sku = skuDetails.getSku();
                String introductoryPrice3 = skuDetails.getPrice();
                if (TextUtils.equals(sku, ResourceUtil.getString(R.string.adfree_year_id))) {
                    tv_year_price2.setText(res + yearS);
                    String format = percentInstance.format(1.0f - (Float.valueOf(introductoryPrice3.substring(1, introductoryPrice3.length())) / year));
                    tv_year_price3.setText(String.format(ResourceUtil.getString(R.string.off), format));
                } else if (TextUtils.equals(sku, ResourceUtil.getString(R.string.adfree_month_id2))) {
                    tv_month_price2.setText(res + monthS);
                    String format = percentInstance.format(1.0f - (Float.valueOf(introductoryPrice3.substring(1, introductoryPrice3.length())) / month));
                    tv_month_price3.setText(String.format(ResourceUtil.getString(R.string.off), format));
                }
            }
        } catch (Exception e) {
            System.out.println();
        }

    }

    /**
     * Processes one purchase from the billing listener. It skips an order id equal to the last one
     * handled and does nothing while the activity is gone; otherwise it saves the purchase, sends
     * it to the server for verification when the user is logged in, and acknowledges it with Play
     * when it is purchased but not yet acknowledged.
     */
    private void handlePurchase(Purchase purchase) {

        if (TextUtils.equals(reportTag, purchase.getOrderId())) {
            return;
        }

        if (!ResourceUtil.isActivityAlive(getActivity())) {
            return;
        }

        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);

        SubscriptionManager.savePurchases(purchases);


        // Recorded only after both early returns, so an order skipped because the activity was
        // gone is handled again on a later update.
        reportTag = purchase.getOrderId();
        if (UserManager.isLoggedIn()) {

            List list = new ArrayList<>();
            String originalJson = purchase.getOriginalJson();
            PurchaseRecord record = JsonParser.fromJson(originalJson, PurchaseRecord.class);
            list.add(record);

            if(mskuDetailsList != null && mskuDetailsList.size() > 0) {
                String key = "";
                for (SkuDetails skuDetails : mskuDetailsList) {
                    if(TextUtils.equals((String)purchase.getSkus().get(0), skuDetails.getSku())) {
                        // The key is the matching SKU's introductory price when it has one, else
                        // its regular price; an unmatched SKU leaves it empty.
                        key = TextUtils.isEmpty(skuDetails.getIntroductoryPrice())? skuDetails.getPrice(): skuDetails.getIntroductoryPrice();
                    }
                }
                String oneTimePaidInfo2 = PrefUtil.getString(App.getApp(), "ONE_TIME_PAID_INFO", "");
                RadioApi.verifyPurchase(UserManager.getUser().uid, JsonParser.toJson(list),
                        oneTimePaidInfo2, key, "1", "1",
                        new ApiCallback() {
                            @Override
                            public void onFailed(int code, String msg) {
                                StatisticsUtil.reportPurchaseVerify("0", 0, 4, "0", "0", "0", "0", "0", msg, "0");
                            }

                            @Override
                            public void onSuccess(int code, String msg) {
                                PurchaseVerifyResponse purchaseVerifyResponse = JsonParser.fromJson(msg, PurchaseVerifyResponse.class);
                                if (purchaseVerifyResponse != null) {
                                    List<PurchaseVerifyResponse.Data> datas = purchaseVerifyResponse.getData();

                                    // Only the first entry of the response data is read.
                                    PurchaseVerifyResponse.Data data = datas.get(0);

                                    if (data != null) {
                                        // A logout flag in the answer logs the user out and skips
                                        // every other update.
                                        if (data.getLogout() == 1) {
                                            UserManager.logout(true);
                                        } else {

                                            // Ad-free when either value or val is 1; the user
                                            // object is then updated with the server fields, saved
                                            // and reported.
                                            if (data.getValue() == 1 || data.getVal() == 1) {
                                                AdBrandManager.getInstance().setAdFree(true);
                                            } else {
                                                AdBrandManager.getInstance().setAdFree(false);
                                            }
                                            PersonInfo user = UserManager.getUser();
                                            user.fid = data.getFid();
                                            user.master = data.getMaster();
                                            user.val = data.getVal();
                                            user.pid = data.getPid();
                                            user.expires_date_ms = data.getExpires_date_ms();
                                            UserManager.saveUser(null, user);

                                            StatisticsUtil.reportPurchaseVerify(data.getPid(), AdBrandManager.getInstance().isPremium() ? 1 : 2, 4,
                                                    AdBrandManager.getInstance().isAdFree() ? "1" : "2",
                                                    data.getValue() == 1 ? "1" : "2", data.getVal() == 1 ? "1" : "2", data.getMaster(), data.getFid(),
                                                    UserManager.getUser().email, data.getStartTimeMillis());
                                        }

                                    }

                                }
                            }
                        });
            }

        }
        // After a successful acknowledge the page is refreshed as a user action on the UI thread
        // and every owned subscription is reported.
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =

                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == 0) {

                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setTextSub(true);
                                    }
                                });
                            }

                            if (billingClient != null) {
                                billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                                    @Override
                                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                        if (purchases.size() > 0) {
                                            for (int i = 0; i < purchases.size(); i++) {
                                                Purchase purchase = (Purchase) purchases.get(i);
                                                //已订阅
                                                StatisticsUtil.reportSubscriptionState((String) purchase.getSkus().get(0),
                                                        1, 3, purchase.getPurchaseTime());
                                            }
                                        }
                                    }
                                });
                            }

                        }
                        System.out.println();
                    }
                };


        // Only purchases in state 1 that are not yet acknowledged are acknowledged; the listener
        // above runs when Play answers.
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }

    }

    /**
     * Fills localized texts and turns the part of tap_Restore_text equal to tap_Restore_text2 into
     * a link that runs the same restore as the ly_restore row; LinkMovementMethod lets the span
     * receive taps.
     */
    @Override
    public void setViewText() {
        tvAllFull.setText(LanguageManager.getInstance().getText(517));

        tvWatchVideo.setText(LanguageManager.getInstance().getText(314));

        tvITitle.setText(LanguageManager.getInstance().getText(459));

        tv_invite_text.setText(LanguageManager.getInstance().getText(787));


        tv_title.setText(ResourceUtil.getString(R.string.all_ads_removed_on));

        tv_month_s.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        tv_month_s2.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        tv_year_s.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        tv_item_remove_ad_dev.setText(AppInfoHelper.getAndroidId(App.getApp()));
        tv_title6.setText(LanguageManager.getInstance().getText(799));
        tv_title_5.setText(LanguageManager.getInstance().getText(798));
        tv_title_7.setText(LanguageManager.getInstance().getText(795));
        tv_s_title.setText(LanguageManager.getInstance().getText(847));
        String s = ResourceUtil.getString(R.string.tap_Restore_text);
        String ss = ResourceUtil.getString(R.string.tap_Restore_text2);
        SpannableString tvSpannable = new SpannableString(s);
        // The restore link span restores purchases when tapped
        WebClickableSpan clickableSpan1 = new WebClickableSpan(getContext(), "#6B5E47", new WebClickableSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                StatisticsUtil.reportPremiumClick(5, mSource, 1);
                if (inifGoogleType) {
                    setTextSub(true);
                } else {
                    initGooglePay();
                    ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
                }
            }
        });

        // lastIndexOf picks the last occurrence; the second string must occur in the first, since
        // -1 would give an invalid span range.
        int indexOfSer = s.lastIndexOf(ss);
        tvSpannable.setSpan(clickableSpan1, indexOfSer, indexOfSer + ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_restore_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_restore_text.setHighlightColor(getResources().getColor(R.color.restore_highlight));
        tv_restore_text.setText(tvSpannable);

    }

    /**
     * @param shareType 分享类型
     */
    public void showShareDialog(int shareType) {

        // A loading dialog covers the invite config request and is dismissed in both callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.show();

        RadioApi.getInviteConfig(new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(mActivity, LanguageManager.getInstance().getText(275));
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // A config without data closes the loading dialog and shows nothing else.
                ConfigResponse configResponse = JsonParser.fromJson(msg, ConfigResponse.class);
                if (configResponse.getData() != null) {
                    ShareConfig.inviteLink = configResponse.getData().getInvite_link();
                    ShareConfig.inviteText = configResponse.getData().getInvite_text();
                    ShareConfig.clientIp = configResponse.getData().getClient_ip();
                    String gaid = PrefUtil.getString(App.getAppContext(), "IDFA", "");
                    // The pinged link carries the stored IDFA value, the invite parameter and the
                    // client ip; the shared link is the same without the ip part.
                    NetworkUtils.pingUrl(ShareConfig.inviteLink + gaid + "&para2=" + ShareConfig.inviteParam + "&para3=" + ShareConfig.clientIp);
                    String shareText = configResponse.getData().getInvite_text();
                    String link = configResponse.getData().getInvite_link() + gaid + "&para2=" + ShareConfig.inviteParam;
                    ShareCopyDialog dialog = new ShareCopyDialog(mActivity, shareText, link, shareType, mtID);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Loads invite progress and ends a running pull-to-refresh in both callbacks. cur_cnts at or
     * above cnts shows the full text and stores INVITE_FRIEND_FULL_NEW true; zero hides all three
     * views; anything between shows the progress line and count and resets both invite
     * preferences. Example: cnts 5, cur_cnts 2 shows "(2/5)"; cnts 0, cur_cnts 0 counts as full
     * because that check comes first.
     */
    private void requestData() {
        RadioApi.getInviteInfo(new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                // swipeRefresh is checked because the answer may arrive after the views are gone.
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                InviteResponse inviteResponse = JsonParser.fromJson(msg, InviteResponse.class);
                if (inviteResponse.getData() != null) {
                    final int cnts = inviteResponse.getData().getCnts();
                    final int cur_cnts = inviteResponse.getData().getCur_cnts();
                    if (cur_cnts >= cnts) {
                        progressLine.setVisibility(View.GONE);
                        tvInvite.setVisibility(View.GONE);
                        tvAllFull.setVisibility(View.VISIBLE);
                        PrefUtil.putBoolean(getContext(), "INVITE_FRIEND_FULL_NEW", true);
                    } else {
                        if (cur_cnts == 0) {
                            progressLine.setVisibility(View.GONE);
                            tvInvite.setVisibility(View.GONE);
                            tvAllFull.setVisibility(View.GONE);
                        } else {
                            PrefUtil.putBoolean(getContext(), "INVITE_FRIEND_FULL_NEW", false);
                            PrefUtil.putBoolean(getContext(), "IS_SHOW_GUIDE_INVITE_DIALOG", false);
                            tvAllFull.setVisibility(View.GONE);
                            progressLine.setVisibility(View.VISIBLE);

                            progressLine.setProgress(cnts, cur_cnts);
                            tvInvite.setVisibility(View.VISIBLE);
                            tvInvite.setText("(" + cur_cnts + "/" + cnts + ")");
                        }
                    }
                }
            }
        });
    }
}
