package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.ItemBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.fragment.RecommendFragment;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment3;
import com.music.youngradiopro.ui.fragment.TabFragment;
import com.music.youngradiopro.ui.notifications.NotificationHelper;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.player.LocalMusicFragment;
import com.music.youngradiopro.ui.player.SearchFragment;
import com.music.youngradiopro.ui.player.VideoListFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.IntentFlagRouter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import player.PlaybackListener;
import prefs.ListPrefStore;
import analytics.ThreadUtils;

public class MainActivity extends BaseActivity implements PlaybackListener {

    public static boolean isLocked;
    public static String currentSource;
    public static String pendingAction = ConfigHelper.decryptAes("", "");
    public static int currentPage = 0;
    private static boolean hasStarted = false;
    private static int launchCount = 0;
    LinearLayout bottomMenuLayout;
    TextView artistText;
    TextView albumText;
    IconImageView headerImage;
    public CustomViewPager viewPager;
    TextView durationText;
    IconImageView coverImage2;
    TextView counterLabel;
    IconImageView ivBannerIcon;
    IconImageView ivToolbarIcon;
    TextView counterLabelB;
    TextView labelD;
    String lastTitle;
    IconImageView ivMenu;
    Playlist currentBean;
    IconImageView ivPlayAll;
    int lastPosition;
    IconImageView bottomImage;
    String activationCode;
    ImageView backgroundImage;
    TextView countText;
    LinearLayout bottomBar;
    TextView castHintText;
    LinearLayout bottomPanelH;
    LinearLayout bottomPanelF;
    RelativeLayout overlayLayout;
    ImageView avatarImage;
    private SubscriptionFragment2 downloadFragment;
    private DownloadService downloadService;
    TextView countdownText;
    TextView labelS;
    private List<Fragment> fragmentList;
    TextView artistText2;
    TextView statusText;
    BillingClient billingClient;
    View dividerView;
    private RecommendFragment homeFragment2;
    private VideoListFragment dialogController;
    SearchEditText searchEditText;
    ImageView backIcon;
    public TextView titleView;
    private HomeFragment2 activityBean;
    RelativeLayout bottomPanelJ;
    private LocalMusicFragment chartFragment;
    LinearLayout castPanel;
    private TabFragment fragmentG;
    private SubscriptionFragment3 fragmentH;
    private HomeTabFragment homeFragment;
    private SearchFragment aboutFragment;
    View castSpacerView;
    IconImageView ivPlay;
    private boolean adShown = false;
    private int pageIndex = 1;
    Map<String, Runnable> pendingTasks = new HashMap<>();
    Runnable openSettingsTask = new Runnable() {
        @Override
        public void run() {
            MainActivity activity = MainActivity.this;
            Playlist playlist = activity.currentBean;
            if (playlist != null) {
                UIHelper.openPlaylist(activity, playlist, activity.lastPosition, -2, false, 114, 1, null);
            }
        }
    };
    Runnable openHelpTask = new Runnable() {
        @Override
        public void run() {
            UIHelper.openHelp(MainActivity.this);
        }
    };

    private void selectTab(int index) {
        switch (index) {
            case 0:
                applyThemeColors();
                ImageLoader.loadImage(this, headerImage, R.drawable.fontnsf);
                durationText.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            case 1:
                applyThemeColors();
                ImageLoader.loadImage(this, coverImage2, R.drawable.fulldynamichndl);
                counterLabel.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            case 2:
                applyThemeColors();
                ImageLoader.loadImage(this, ivBannerIcon, R.drawable.readgraphicbrnch);
                counterLabelB.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            case 3:
                applyThemeColors();
                ImageLoader.loadImage(this, ivToolbarIcon, R.drawable.pagesentinelntr);
                labelD.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            default:

                break;
        }
    }

    private void mergeSkuLists() {
        AppPaths.pathList.clear();
        AppPaths.pathList.addAll(AppPaths.pathList2);
        List<String> stringListEr1 = ListPrefStore.getList(this, AppConstants.KEY_SAVED_PATHS);
        List<String> stringListEr2 = ListPrefStore.getList(this, AppConstants.KEY_ADDED_PATHS);
        if (stringListEr1.size() > 0) {
            AppPaths.pathList.addAll(stringListEr1);
        }
        if (stringListEr2.size() > 0) {
            AppPaths.pathList.addAll(stringListEr2);
        }
        // Drop duplicates while keeping the original order
        LinkedHashSet<String> skuSet = new LinkedHashSet<>(AppPaths.pathList);
        AppPaths.pathList.clear();
        AppPaths.pathList.addAll(skuSet);

    }

    static void invokeUpdateUi(MainActivity activity) {
        activity.updateUi();
    }

    private void showPage2(int position) {
        backIcon.setImageResource(R.drawable.pagesentinelntr);
        counterLabel.setText(AppUiUtils.getString(R.string.text_audio));
        if (homeFragment2 != null) {
            homeFragment2.selectPage(position);
        }
        counterLabelB.setText(AppUiUtils.getString(R.string.MSearch));
        labelD.setText(AppUiUtils.getString(R.string.Premium));

        if (aboutFragment == null) {
            aboutFragment = SearchFragment.newInstance();
            fragmentList.add(aboutFragment);
        }
        toggleSearchPanel(false);
        titleView.setVisibility(View.VISIBLE);
        castPanel.setVisibility(View.GONE);
        avatarImage.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        ivMenu.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        bottomPanelJ.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        FileIntentHelper.clearImage(backgroundImage);
        backIcon.setVisibility(View.GONE);
        if (position == 0) {
            titleView.setText(AppUiUtils.getString(R.string.Trailer));
            if (homeFragment2 != null) {
                homeFragment2.resetPage();
            }
        } else if (position == 1) {
            titleView.setText(AppUiUtils.getString(R.string.text_audio));
        } else if (position == 2) {
            titleView.setText(AppUiUtils.getString(R.string.MSearch));
        } else if (position == 3) {
            titleView.setText(AppUiUtils.getString(R.string.Premium));
        }
    }

    static void invokeApplyItem(MainActivity activity, ItemBean bean) {
        activity.applyItem(bean);
    }

    private void setupBillingClient() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }

        };
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.showInAppMessages(
                            MainActivity.this,
                            InAppMessageParams.newBuilder()
                                    .addAllInAppMessageCategoriesToShow()
                                    .build(),
                            new InAppMessageResponseListener() {
                                @Override
                                public void onInAppMessageResponse(@NonNull InAppMessageResult inAppMessageResult) {
                                }
                            }
                    );
                    List<String> skuList = new ArrayList<>();
                    skuList.add(EventCodes.SKU_YEARLY);
                    skuList.add(EventCodes.SKU_MONTHLY);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(
                                        BillingResult billingResult,
                                        List<SkuDetails> skuDetailsList) {
                                    System.out.println();
                                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                        for (int i = 0; i < skuDetailsList.size(); i++) {
                                            SkuDetails skuDetails = skuDetailsList.get(i);
                                            if (skuDetails != null && TextUtils.equals(skuDetails.getSku(), EventCodes.SKU_YEARLY)) {
                                                AppPaths.currentId = skuDetails.getPrice();
                                            }
                                        }
                                    }
                                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SubscriptionManager.savePurchases(purchases);
                                                    SubscriptionManager2.getInstance().fetchGuideData(MainActivity.this, purchases.size() >
                                                            0, true);
                                                    if (purchases.size() > 0) {
                                                        AdBrandManager.getInstance().setVip(true);
                                                        runUpdateCheck(MainActivity.this);
                                                        for (int i = 0; i < purchases.size(); i++) {
                                                            String sku = purchases.get(i).getSkus().get(0);
                                                            if (TextUtils.equals(sku, EventCodes.SKU_MONTHLY)) {
                                                                AdBrandManager.getInstance().subType = "1";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_YEARLY)) {
                                                                AdBrandManager.getInstance().subType = "3";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_QUARTERLY)) {
                                                                AdBrandManager.getInstance().subType = "2";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_WEEKLY)) {
                                                                AdBrandManager.getInstance().subType = "4";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_HALF_YEARLY)) {
                                                                AdBrandManager.getInstance().subType = "5";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_LIFETIME)) {
                                                                AdBrandManager.getInstance().subType = "6";
                                                            }
                                                        }
                                                    } else {
                                                        AdBrandManager.getInstance().setVip(false);
                                                    }
                                                    runRemoteConfigLoad(MainActivity.this);
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                runRemoteConfigLoad(MainActivity.this);
            }
        });
    }

    static void invokeRefreshData(MainActivity activity) {
        activity.refreshData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String pageTypeKey = AppConstants.EXTRA_PAGE_TYPE;
        int pageType = intent.getIntExtra(pageTypeKey, 1);
        if (pageType == 7) {
            EventReporter.reportLaunch(2, 5);
        }
        getIntent().getIntExtra(AppConstants.EXTRA_TAB_INDEX, 0);
        String landscapeKey = AppConstants.KEY_LANDSCAPE;
        boolean isLandscape = (Boolean) PrefsStore.get(this, landscapeKey, Boolean.TRUE);
        BaseBundle bundle = new Bundle();
        bundle.putInt(pageTypeKey, pageType);
        bundle.putBoolean(landscapeKey, isLandscape);
        if (needsSetup()) {
            startSetup();
        } else {
            startNormally();
        }
        handleLaunchIntent(getIntent());
    }

    static void invokeReloadPages(MainActivity activity) {
        activity.reloadPages();
    }

    private void handleIntent(Intent intent) {
        if (!SongApi.isAgreedPrivacy()) {
            return;
        }

        activationCode = intent.getStringExtra(ConfigHelper.decryptAes("", ""));

        String base642 = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
        if (!TextUtils.isEmpty(base642)) {
            byte[] decodeOne = Base64.decode(base642, Base64.DEFAULT);
            String decodedStr = new String(decodeOne);
            PrefsUtils.putString2(App.getInstance(), AppConstants.KEY_DECODED_CONFIG, decodedStr);
        }

        if (!TextUtils.isEmpty(activationCode)) {
            App.useSubscription = true;
            SubscriptionManager.getInstance().verify("1", new SubscriptionManager.VerifyCallback() {
                @Override
                public void onSuccess() {
                    if (!SyncHelper.isLoggedIn()) {
                        UIHelper.showLogin(MainActivity.this, "37", 3, 0);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            View view = viewPager;
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(getFragmentList(MainActivity.this).size() - 1);
                    }
                });
            }
        }


        lastTitle = intent.getAction();
        try {
            currentBean = (Playlist) intent.getSerializableExtra(AppConstants.EXTRA_PLAYLIST);
        } catch (Exception e) {
        }
        lastPosition = intent.getIntExtra(AppConstants.EXTRA_POSITION, 0);
        pendingTasks.put(AppConstants.ACTION_OPEN_PLAYER, openPlayerTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_DOWNLOADS, openDownloadsTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_SETTINGS, openSettingsTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_HELP, openHelpTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_PREMIUM, openPremiumTask);
        runPendingTask();

        int receiverFlag = intent.getIntExtra(AppConstants.EXTRA_RECEIVER_FLAG, -1);
        if (receiverFlag == 1007) {
            try {
                BannerBean animRandom = (BannerBean) intent.getSerializableExtra(AppConstants.EXTRA_BANNER);
                NotificationHelper.getInstance(App.getAppContext()).cancel(Integer.parseInt(animRandom.getFb_Id()));
                IntentFlagRouter.handleReceiverFlagSimple(MainActivity.this, animRandom);
            } catch (Exception e) {
            }
        } else if (intent.getIntExtra(AppConstants.EXTRA_LAUNCH_TYPE, -1) == 1001) {
            pageIndex = 6;
            boolean b = (Boolean) PrefsStore.get(this, AppConstants.KEY_AD_ENABLED, Boolean.FALSE);
            AdBrandManager.getInstance().setAdEnabled(b);
            if (AdBrandManager.getInstance().isAdEnabled()) {
                reportTabLeave();
            }
        } else if (intent.getIntExtra(AppConstants.EXTRA_LAUNCH_TYPE, -1) == 1002) {
            UIHelper.openNotificationTarget(this);
        } else if (intent.getIntExtra(AppConstants.EXTRA_PUSH_TYPE, -1) == 1005) {
            EventReporter.reportPushClick("1", "");
        } else if (intent.getIntExtra(AppConstants.EXTRA_PUSH_TYPE, -1) == 1004) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                SearchMovieBean.SearchMovieDetailBean2 searchMovieDetailBeanJ = (SearchMovieBean.SearchMovieDetailBean2) bundle.getSerializable(ConfigHelper.decryptAes("", ""));
                if (searchMovieDetailBeanJ != null) {
                    EventReporter.reportPushClick("3", searchMovieDetailBeanJ.id);
                    if (TextUtils.equals(searchMovieDetailBeanJ.m_type, ConfigHelper.decryptAes("", ""))) {
                        UIHelper.openMovieDetail(this, searchMovieDetailBeanJ.id, searchMovieDetailBeanJ.title, 1, 19, "", "", false);
                    } else if (TextUtils.equals(searchMovieDetailBeanJ.m_type, ConfigHelper.decryptAes("", ""))) {
                        UIHelper.openShowDetail(this, searchMovieDetailBeanJ.id, "", "", 19, 2, searchMovieDetailBeanJ.title, 3, "", "", false);
                    }
                }
            }
        } else if (intent.getIntExtra(AppConstants.EXTRA_PUSH_TYPE, -1) == 1001) {
            UIHelper.openPage(this, 14, "");
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                IntentFlagRouter.handleReceiverFlagWithReport(MainActivity.this, NotificationHelper.getInstance(App.getAppContext()).parseBanner(bundle));
            }
        }

    }

    static void invokeResumeTasks(MainActivity activity) {
        activity.resumeTasks();
    }

}
