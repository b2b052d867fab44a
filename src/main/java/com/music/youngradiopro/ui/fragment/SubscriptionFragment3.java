/*
 * Subscription screen that shows week, month and year prices, the user's current plan and a
 * restore link, and starts a purchase when a plan card is tapped. onViewCreated binds the views,
 * routes every clickable view to onPlanClick and reads planType from the arguments. It then calls
 * loadPrices, which queries SubscriptionBilling asynchronously and caches the PriceData objects
 * that launchPurchase needs later. updateSubscriptionState asks SubscriptionManager for membership
 * status on resume and on visibility changes and shows the first purchase's product as the current
 * plan. The banner in adContainer is shown on resume or on becoming visible, and paused on stop or
 * on becoming hidden.
 */
package com.music.youngradiopro.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionBilling;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.view.ColoredClickableSpan;

import java.util.List;

import analytics.ToastUtils;

public class SubscriptionFragment3 extends BaseFragment {

    TextView titleText;
    TextView subtitleText;
    TextView promoLabel;
    TextView removeAdsText;
    LinearLayout weekPlanCard;              // aDO5
    LinearLayout monthPlanCard;             // akf2
    LinearLayout yearBuyButton;             // aFD4
    LinearLayout adContainer;                  // aEg0
    TextView weekSuccessText;
    TextView monthSuccessText;
    TextView yearSuccessText;
    TextView versionText;
    TextView oldMonthPrice;
    TextView oldYearPrice;
    TextView restoreLinkText;
    TextView footerText;
    LinearLayout lifetimeCard;              // aPy4
    TextView benefitOneText;
    TextView benefitTwoText;
    TextView benefitThreeText;
    TextView benefitFourText;

    TextView currentPlanText;
    IconImageView badgeImage;
    IconImageView headerImage;
    TextView weekPriceText;
    TextView monthPriceText;
    TextView yearPriceText;

    // 价格/商品数据
    private BilxBean.PriceData weekPrice;
    /**
     * Each cached price stays null until loadPrices succeeds; launchPurchase then re-queries and
     * shows a toast instead of buying.
     */
    private BilxBean.PriceData monthPrice;
    private BilxBean.PriceData yearPrice;
    private BilxBean.PriceData lifetimePrice;

    /**
     * Defaults to 1 and is replaced from the arguments. It is sent with every analytics event from
     * this screen, and the value 7 skips the first event in onViewCreated.
     */
    private int planType = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.sendassociateshort;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            BannerAdManager.getInstance().showBanner(adContainer, getActivity());
        }

        // 订阅状态
        updateSubscriptionState();    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // Pauses the banner that onResume or setUserVisibleHint showed.
            BannerAdManager.getInstance().pauseBanner();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText = (TextView) view.findViewById(R.id.fl_aIR0);
        subtitleText = (TextView) view.findViewById(R.id.sp_aib1);
        promoLabel = (TextView) view.findViewById(R.id.fl_aqw0);
        removeAdsText =(TextView) view.findViewById(R.id.iv_aht2);
        weekPlanCard = (LinearLayout) view.findViewById(R.id.sp_aDO5);
        monthPlanCard = (LinearLayout) view.findViewById(R.id.ll_akf2);
        yearBuyButton = (LinearLayout) view.findViewById(R.id.btn_aFD4);
        adContainer = (LinearLayout) view.findViewById(R.id.sa_aEg0);

        weekSuccessText=(TextView) view.findViewById(R.id.ll_anl8);
        monthSuccessText=(TextView) view.findViewById(R.id.iv_aOy1);
        yearSuccessText=(TextView) view.findViewById(R.id.rv_akz6);
        versionText=(TextView) view.findViewById(R.id.rv_aad4);
        oldMonthPrice=(TextView) view.findViewById(R.id.sa_aIP2);
        oldYearPrice=(TextView) view.findViewById(R.id.fl_aOr2);
        restoreLinkText=(TextView) view.findViewById(R.id.iv_aiY8);
        footerText=(TextView) view.findViewById(R.id.btn_aFo6);
        lifetimeCard=(LinearLayout) view.findViewById(R.id.ll_aPy4);
        benefitOneText= (TextView) view.findViewById(R.id.sp_aQH8);
        benefitTwoText= (TextView) view.findViewById(R.id.iv_aJt2);
        benefitThreeText= (TextView) view.findViewById(R.id.rv_aQi8);
        benefitFourText= (TextView) view.findViewById(R.id.rl_aBp6);
        currentPlanText= (TextView) view.findViewById(R.id.rl_aPd0);
        badgeImage= (IconImageView) view.findViewById(R.id.iv_acp8);
        headerImage= (IconImageView) view.findViewById(R.id.fl_aee4);
        weekPriceText= (TextView) view.findViewById(R.id.rl_aAc0);
        monthPriceText= (TextView) view.findViewById(R.id.sa_adk7);
        yearPriceText= (TextView) view.findViewById(R.id.rl_aKb3);

        // Every clickable view shares onPlanClick, which switches on the view id; each id
        // registered here needs a matching case there.
        view.findViewById(R.id.rl_aim0)
                .setOnClickListener(v -> onPlanClick(v));
        // This id is the same view as promoLabel, so the promo label is itself clickable.
        view.findViewById(R.id.fl_aqw0)
                .setOnClickListener(v -> onPlanClick(v));

        // week
        view.findViewById(R.id.sp_aDO5)
                .setOnClickListener(v -> onPlanClick(v));
        // year
        view.findViewById(R.id.btn_aFD4)
                .setOnClickListener(v -> onPlanClick(v));

        view.findViewById(R.id.iv_agH0)
                .setOnClickListener(v -> onPlanClick(v));

        view.findViewById(R.id.ll_akf2)
                .setOnClickListener(v -> onPlanClick(v));

        view.findViewById(R.id.ll_aPy4)
                .setOnClickListener(v -> onPlanClick(v));
        view.findViewById(R.id.iv_aPW4)
                .setOnClickListener(v -> onPlanClick(v));
        view.findViewById(R.id.iv_anB3)
                .setOnClickListener(v -> onPlanClick(v));

        if (getArguments() != null) {
            // Read with the same key newInstance used; Bundle.getInt returns 0 if the key is
            // absent.
            planType = getArguments().getInt(ConstantStrings.decryptAes("", ""));
        }

        // Prices arrive asynchronously, so the price texts may still be empty after bindStrings
        // finishes.
        setupPriceViews();
        bindStrings();

        // For planType 7 this first event is skipped here, but setUserVisibleHint still sends it
        // when the page becomes visible.
        if (planType!=7) {
            DownloadLogger.sendNetworkTypeEvent(planType, 1);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DownloadLogger.sendNetworkTypeEvent(planType, 1);
            // 恢复 banner
            if (getActivity() != null) {
                BannerAdManager.getInstance().showBanner(adContainer, getActivity());
            }
        } else {
            // 暂停 banner
            if (getActivity() != null && adContainer != null) {
                BannerAdManager.getInstance().pauseBanner();
            }
        }

        try {
            // The title is reset when the page becomes visible with status 1, or whenever
            // isEnabled() is true, even while hidden; any exception here is ignored.
            if ((isVisibleToUser && AdBrandManager.getInstance().status == 1)||AdBrandManager.getInstance().isEnabled()) {
                if (titleText != null) {
                    titleText.setText(ConstantStrings.getInstance().getConfigValue(459));
                    promoLabel.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
        }


        // Status is refreshed on both becoming visible and becoming hidden.
        updateSubscriptionState();
    }
    /**
     * Puts planType and filePath under separate keys from ConstantStrings; onViewCreated reads
     * planType back.
     */
    public static SubscriptionFragment3 newInstance(int planType, String filePath) {
        Bundle args = new Bundle();
        args.putInt(ConstantStrings.decryptAes("", ""), planType);
        args.putString(ConstantStrings.decryptAes("", ""), filePath);
        SubscriptionFragment3 fragment = new SubscriptionFragment3();
        fragment.setArguments(args);
        return fragment;
    }
    private void updateSubscriptionState() {
        SubscriptionManager.getInstance().checkSubscriptionStatus(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to Boolean, so this callback expects SubscriptionManager to
                // report membership as true or false.
                if ((Boolean) result) {
                    List<Purchase> list = SubscriptionManager.getInstance().getPurchaseList();
                    // Only the first product of the first purchase names the plan. With an empty
                    // list the line is still made visible and keeps its previous text.
                    if (list.size() > 0) {
                        String productId = list.get(0).getProducts().get(0);
                        String planName = parsePlanName(productId);
                        currentPlanText.setText("Current Plan\n" + planName);
                    }
                    // 显示 current plan 区域
                    currentPlanText.setVisibility(View.VISIBLE);
                } else {
                    // 非会员
                    currentPlanText.setText("");
                    currentPlanText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        });
    }


    /**
     * 设置价格等可以提前填的 UI
     */
    private void setupPriceViews() {
        // Strikes through the old month and year prices shown next to the current ones.
        oldMonthPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldYearPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        loadPrices();
    }

    /**
     * 从订阅服务里拿价格信息，填到三张Plan Card上
     */
    private void loadPrices() {
        SubscriptionBilling.getInstance().queryStatus(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object result) {

                // Only a BilxBean.Data result updates the cache. Other results, and failures,
                // leave the previous prices untouched.
                if(result instanceof BilxBean.Data) {
                    BilxBean.Data data = (BilxBean.Data) result;
                    weekPrice=data.getWeek();
                    monthPrice=data.getMonth();
                    yearPrice=data.getYear();

                    // Shows the price string of each plan on its card, in the order week, month,
                    // year.
                    weekPriceText.setText(weekPrice.getPrice());
                    monthPriceText.setText(monthPrice.getPrice());
                    yearPriceText.setText(yearPrice.getPrice());
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        });

    }

        /**
         * Fills the fixed texts from config values and string resources, then builds the restore
         * link. Everything except the link is plain text set once per view creation.
         */
        public void bindStrings() {
            headerImage.setMyImageDrawable(302);

            subtitleText.setText(ConstantStrings.getInstance().getConfigValue(517));
            promoLabel.setText(ConstantStrings.getInstance().getConfigValue(314));
            titleText.setText(ConstantStrings.getInstance().getConfigValue(459));
            footerText.setText(ConstantStrings.getInstance().getConfigValue(787));

            removeAdsText.setText(AppUiUtils.getStringById(R.string.all_ads_removed_on));

            // All three success labels get the same resource text wrapped in parentheses, for
            // example " (Subscribed)".
            monthSuccessText.setText(" (" + AppUiUtils.getStringById(R.string.prodcat_sub_success) + ")");
            weekSuccessText.setText(" ("+AppUiUtils.getStringById(R.string.prodcat_sub_success)+")");
            yearSuccessText.setText(" (" + AppUiUtils.getStringById(R.string.prodcat_sub_success) + ")");

            // The text shown here is the device's Android ID, not an app version.
            versionText.setText(AppInfoHelper.getAndroidId(App.getInstance()));
            benefitOneText.setText(ConstantStrings.getInstance().getConfigValue(799));
            benefitTwoText.setText(ConstantStrings.getInstance().getConfigValue(798));
            benefitThreeText.setText(ConstantStrings.getInstance().getConfigValue(795));
            benefitFourText.setText(ConstantStrings.getInstance().getConfigValue(847));

            // 底部 Restore 链接
            String tapRestoreHint = AppUiUtils.getStringById(R.string.tap_Restore_text);
            String restoreLink = AppUiUtils.getStringById(R.string.tap_Restore_text2);

            SpannableString spannable = new SpannableString(tapRestoreHint);
            // A restore tap logs an event, re-queries prices and membership, and shows a toast at
            // once, before either async result returns.
            ColoredClickableSpan span = new ColoredClickableSpan(getContext(),"", new ColoredClickableSpan.onClockRestore() {
                @Override
                public void clockRestore() {

                    DownloadLogger.sendThreeInts(5, planType, 1);
                    loadPrices();
                    updateSubscriptionState();
                    ToastUtils.showShortToast(ConstantStrings.decryptAes("", ""));
                }
            });
            // The link text must occur inside the hint; otherwise lastIndexOf returns -1 and
            // setSpan rejects the range. For example, if the hint is 22 characters long and the
            // link text is 7 characters found at index 15, the span covers 15 to 22.
            int start = tapRestoreHint.lastIndexOf(restoreLink);
            int end = start + restoreLink.length();
            spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            restoreLinkText.setMovementMethod(LinkMovementMethod.getInstance());
            restoreLinkText.setHighlightColor(getResources().getColor(R.color.sp_acn));
            restoreLinkText.setText(spannable);
    }

    /**
     * Every case sends an analytics event with its own code plus planType. Only the week, year,
     * month and lifetime cards also start a purchase.
     */
    public void onPlanClick(View view) {
        switch (view.getId()) {

            case R.id.rl_aim0:
                DownloadLogger.sendThreeInts(6, planType, 1);
                break;

            case R.id.fl_aqw0:
                DownloadLogger.sendThreeInts(4, planType, 1);
                break;


            // week → 周套餐
            case R.id.sp_aDO5:
                DownloadLogger.sendThreeInts(7, planType, 1);
                launchPurchase(weekPrice);
                break;

            // year → 年套餐
            case R.id.btn_aFD4:
                DownloadLogger.sendThreeInts(3, planType, 1);
                launchPurchase(yearPrice);
                break;

            // month → 月套餐
            case R.id.ll_akf2:
                DownloadLogger.sendThreeInts(2, planType, 1);
                launchPurchase(monthPrice);

                break;

            // lifetime
            case R.id.ll_aPy4:
                DownloadLogger.sendThreeInts(9, planType, 1);
                // The lifetime card passes its view tag as the price data, and launchPurchase
                // casts it to PriceData.
                launchPurchase(lifetimeCard.getTag());
                break;

            case R.id.iv_agH0:
                DownloadLogger.sendThreeInts(5, planType, 1);
                break;
            case R.id.iv_aPW4:
                DownloadLogger.sendThreeInts(12, planType, 1);
                break;

            case R.id.iv_anB3:
                DownloadLogger.sendThreeInts(10, planType, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Both guards handle prices that are not ready: they start a fresh price query, show a toast
     * and return. Only data with ProductDetails goes on to SubscriptionManager2 with the current
     * activity.
     */
    private void launchPurchase(Object bilxBeanPriceData) {
        if (null==bilxBeanPriceData){

            loadPrices();
            ToastUtils.showShortToast(  ConstantStrings.decryptAes("", ""));
            return;
        }
        if (((BilxBean.PriceData)bilxBeanPriceData).getProductDetails() == null) {
            loadPrices();
            ToastUtils.showShortToast(  ConstantStrings.decryptAes("", ""));
            return;
        }

        SubscriptionManager2.getInstance().showAdWithData(
                getActivity(),"",
                bilxBeanPriceData,
                null
        );
    }
    /**
     * Maps a product id to a display name by substring tests checked in order: the first outer
     * test picks between two groups of three, and the first match wins. A null or empty id, or an
     * id that matches no test, gives "".
     */
    private String parsePlanName(String productIdOrPlan) {
        if (TextUtils.isEmpty(productIdOrPlan)) {
            return "";
        }
        if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
            if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");

            } else if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            } else if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }

        } else {
            if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            } else if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            } else if (productIdOrPlan.contains(ConstantStrings.decryptAes("", ""))) {
                return ConstantStrings.decryptAes("", "");
            }
        }

        return "";
    }
}
