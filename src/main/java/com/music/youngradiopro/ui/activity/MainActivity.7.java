package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.event.CodeEvent;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.event.PositionEvent;
import com.music.youngradiopro.data.event.ProgressEvent;
import com.music.youngradiopro.data.event.RefreshEvent;
import com.music.youngradiopro.data.event.ResumeEvent;
import com.music.youngradiopro.data.event.ShuffleEvent;
import com.music.youngradiopro.data.event.StopEvent;
import com.music.youngradiopro.data.event.ThumbnailEvent;
import com.music.youngradiopro.data.event.UriEvent;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.fragment.RecommendFragment;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.receiver.ServiceStarterReceiver;
import com.music.youngradiopro.ui.adapter.FragmentListPagerAdapter;
import com.music.youngradiopro.ui.dialogs.AboutDialog;
import com.music.youngradiopro.ui.dialogs.AutoDismissToastDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog2;
import com.music.youngradiopro.ui.fragment.ArgFragment;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.MenuFragment;
import com.music.youngradiopro.ui.fragment.MovieTabsFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.fragment.TrendingFragment;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.player.LocalMusicFragment;
import com.music.youngradiopro.ui.player.SearchFragment;
import com.music.youngradiopro.ui.player.VideoListFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;
import k4.PlaybackListener;
import java.util.ArrayList;
import java.util.List;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements PlaybackListener {
    public static boolean isLocked;
    public static String pendingTag;
    public static int currentPage = 0;
    private static int moviesMode = 0;
    public static boolean adLoaded = false;

    LinearLayout bottomMenuLayout;
    TextView bottomLabelA;
    LinearLayout bottomPanelC;
    LinearLayout bottomPanelD;
    AboutDialog ratingDialog;
    FrameLayout adContainer;
    LinearLayout bottomPanelE;
    View adView;
    IconImageView headerIcon;
    public CustomViewPager viewPager;
    private UpdateDialog2 loadingDialog;
    IconImageView coverImage;
    View badgeView;
    IconImageView bannerContainer;
    IconImageView homeTabIcon;
    IconImageView fallbackTabIcon;
    ImageView closeIcon;
    IconImageView toolbarIcon;
    ImageView ivTabFive;
    TextView headerLabel;
    IconImageView actionIcon;
    IconImageView ivTabSix;
    String activationCode;
    IconImageView ivBanner;
    IconImageView statusIcon;
    TextView artistText;
    LinearLayout bottomBar;
    RelativeLayout headerLayout;
    TextView subtitleText;
    TextView bottomLabelC;
    TextView adLabelText;
    LinearLayout bottomPanelG;
    LinearLayout bottomPanelH;
    private HomeWatcherReceiver homeWatcher;
    String productTag;
    private ServiceStarterReceiver screenReceiver;
    TextView genreText;
    private HomeTabFragment homeFragment;
    private DownloadService downloadService;
    TextView countText;
    private LocalMusicFragment pagerAdapter;
    TextView labelS;
    private List<Fragment> fragmentList;
    TextView countdownText;
    TextView artistText2;
    BillingClient billingClient;
    TextView hintText;
    private RecommendFragment homeFragment2;
    private CastStateListener castStateListener;
    View overlayView;
    private VideoListFragment dialogController;
    SearchEditText searchEditText;
    private TrendingFragment fragmentB;
    private MenuFragment menuFragment;
    public TextView titleView;
    IconImageView castIcon;
    private HomeFragment2 activityBean;
    public TextView castDeviceText;
    RelativeLayout topLayout;
    private ArgFragment radioFragment;
    public View castDividerView;
    RelativeLayout contentLayout;
    private LocalMusicFragment localMusicFragment;
    RelativeLayout bottomPanel;
    private MovieTabsFragment fragmentG;
    RelativeLayout castInfoLayout;
    RelativeLayout adPlaceholder;
    private SubscriptionFragment2 downloadFragment;
    RelativeLayout bottomPanelJ;
    private SearchFragment searchFragment;
    View placeholderView;
    IconImageView bottomImage;

    @Override
    public void onPlaybackError(ExoPlaybackException exception) {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private void setupPages() {
        if (PrefsUtils.getBoolean2(App.getAppContext(), AppConstants.KEY_SHOW_BADGE, false)) {
            adLabelText.setVisibility(View.VISIBLE);
        }
        bottomPanelD.setVisibility(View.VISIBLE);
        bottomPanelE.setVisibility(View.GONE);

        loadPushNotifications();
        loadInviteConfig();

        fragmentList = new ArrayList<>();
        addLeadingFragments();


        if (activityBean == null) {
            activityBean = new HomeFragment2();
        }
        fragmentList.add(activityBean);

        if (radioFragment == null) {
            radioFragment = ArgFragment.newInstance(
                    false
            );
        }
        fragmentList.add(radioFragment);

        if (fragmentG == null) {
            fragmentG = MovieTabsFragment.newInstance(moviesMode != 0,"0");
        }
        fragmentList.add(fragmentG);

        if (downloadFragment == null) {
            downloadFragment = SubscriptionFragment2.newInstance(false, 7,  "");
        }
        fragmentList.add(downloadFragment);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));

        castDividerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (viewPager.getCurrentItem()==3){
                    Intent intent = new Intent(MainActivity.this, HeaderActionActivity.class);
                    startActivity(intent);
                    EventReporter.reportIntWithThreeTexts(2,"","","");
                }
            }
        });

        bottomPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMenuFragment(MainActivity.this) != null) {
                    getMenuFragment(MainActivity.this).showSourcePicker();
                }
            }
        });

        titleView.setVisibility(View.VISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                castDividerView.setVisibility(View.GONE);
                castIcon.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                overlayView.setVisibility(View.VISIBLE);
                bottomPanelC.setVisibility(View.GONE);
                bottomMenuLayout.setVisibility(View.GONE);



                currentPage = position;
                notifyPageChanged(MainActivity.this,currentPage);
                invokeUpdateForPage(MainActivity.this,position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showPage(0);

        if (TextUtils.equals(AdBrandManager.getInstance().primaryAdId, AdBrandManager.getInstance().fallbackAdId)) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(0);
                }
            });
        }


        if (!TextUtils.isEmpty(activationCode)) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(getFragmentList(MainActivity.this).size() - 1);
                }
            });
        }
    }

    // Adds the first two pages; their order depends on whether the privacy terms were accepted.
    private void addLeadingFragments() {
        if (isPrivacyAccepted()) {
            bannerContainer.setVisibility(View.VISIBLE);

            boolean isOpen = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_AD_OPEN,false);
            AdBrandManager.getInstance().setAdEnabled(isOpen);
            if (AdBrandManager.getInstance().isAdAvailable()) {
                bottomPanelJ.setVisibility(View.VISIBLE);
                castInfoLayout.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.GONE);
                if (homeFragment == null) {
                    homeFragment = HomeTabFragment.newInstance(true);
                }
                fragmentList.add(homeFragment);
            }else {
                bannerContainer.setVisibility(View.GONE);
                bottomPanelJ.setVisibility(View.GONE);
                castInfoLayout.setVisibility(View.GONE);
                adPlaceholder.setVisibility(View.VISIBLE);
                if (fragmentB == null) {
                    fragmentB = new TrendingFragment();
                }
                fragmentList.add(fragmentB);
            }

            bottomPanelG.setVisibility(View.VISIBLE);
            bottomPanelH.setVisibility(View.GONE);
            if (homeFragment2 == null) {
                homeFragment2 = new RecommendFragment();
            }
            fragmentList.add(homeFragment2);

        } else {
            bannerContainer.setVisibility(View.GONE);
            fallbackTabIcon.setMyImageDrawable(453);
            bottomImage.setMyImageDrawable(79);
            bottomLabelA.setTextColor(AppUiUtils.getColorById(R.color.rv_aOt));

            bottomPanelG.setVisibility(View.GONE);
            bottomPanelH.setVisibility(View.VISIBLE);
            if (homeFragment2 == null) {
                homeFragment2 = new RecommendFragment();
            }
            fragmentList.add(homeFragment2);
            boolean isOpen = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_AD_OPEN,false);
            AdBrandManager.getInstance().setAdEnabled(isOpen);
            if (AdBrandManager.getInstance().isAdAvailable()) {
                bottomPanelJ.setVisibility(View.VISIBLE);
                castInfoLayout.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.GONE);
                if (homeFragment == null) {
                    homeFragment = HomeTabFragment.newInstance(false);
                }
                fragmentList.add(homeFragment);
            }else {
                bottomPanelJ.setVisibility(View.GONE);
                castInfoLayout.setVisibility(View.GONE);
                adPlaceholder.setVisibility(View.VISIBLE);
                if (fragmentB == null) {
                    fragmentB = new TrendingFragment();
                }
                fragmentList.add(fragmentB);
            }
        }
    }

    static void notifyPageChanged(MainActivity activity, int currentPage) {

        activity.routePlayerPage(currentPage);
    }

    // Highlights the icon and label of the selected tab.
    private void updateTabIcons(int activePosition) {
        switch (activePosition) {
            case 0:

                if (isPrivacyAccepted()) {
                    applyThemeColors();
                    if (AdBrandManager.getInstance().isAdAvailable()){
                        bottomImage.setMyImageDrawable(387);
                        bottomLabelA.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }else {
                        fallbackTabIcon.setMyImageDrawable(365);
                        bottomLabelC.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }
                } else {
                    applyThemeColors();
                    homeTabIcon.setMyImageDrawable(341);
                    countText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                }
                break;

            case 1:
                if (isPrivacyAccepted()) {
                    applyThemeColors();
                    coverImage.setMyImageDrawable(341);
                    genreText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                } else {
                    applyThemeColors();
                    if (AdBrandManager.getInstance().isAdAvailable()){
                        bottomImage.setMyImageDrawable(387);
                        bottomLabelA.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }else {
                        fallbackTabIcon.setMyImageDrawable(365);
                        bottomLabelC.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }
                }
                break;

            case 2:
                applyThemeColors();
                closeIcon.setImageResource(R.drawable.sizeorganisestll);
                labelS.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;

            case 3:
                applyThemeColors();
                ivBanner.setMyImageDrawable(445);
                countdownText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;

            case 4:
                applyThemeColors();
                ivTabSix.setMyImageDrawable(375);
                artistText2.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;

            case 5:
                applyThemeColors();
                ivTabFive.setImageResource(R.drawable.pagesentinelntr);
                headerLabel.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;
        }
    }

    @Override
    protected Subscription createSubscription() {
        return EventBus.getInstance().asObservable().Y2(AndroidSchedulers.c()).g1(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof ThumbnailEvent) {
                    if (getRecommendFragment(MainActivity.this) != null) {
                        getRecommendFragment(MainActivity.this).updateLoginState();
                    }
                    return;
                } else if (event instanceof ProgressEvent) {
                    int progress = ((ProgressEvent) event).progress;
                    if (progress == 0) {
                        if (PrefsUtils.getBoolean2(App.getAppContext(), AppConstants.KEY_SHOW_BADGE, true)) {
                            adLabelText.setVisibility(View.VISIBLE);
                        }
                        if (PrefsUtils.getBoolean2(App.getAppContext(), AppConstants.KEY_SHOW_FRAGMENT_BADGE, true)) {
                            if (getRecommendFragment(MainActivity.this) != null) {
                                getRecommendFragment(MainActivity.this).showBadge("");
                            }
                        }
                    } else {
                        adLabelText.setVisibility(View.VISIBLE);

                        if (getRecommendFragment(MainActivity.this) != null) {
                            getRecommendFragment(MainActivity.this).showBadge(progress + "");
                        }
                    }
                    return;
                } else if (event.equals(AppConstants.EVENT_SHOW_ARTIST_TEXT)) {
                    artistText.setVisibility(View.VISIBLE);
                    return;
                } else if (event.equals(ConfigHelper.decryptAes("", ""))) {

                    return;
                } else if (event instanceof PlayRequestEvent) {
                    return;
                } else if (event.equals("RX_RED_POINT") || event.equals("HOME_RED_POINT")) {
                    invokeRefreshLists(MainActivity.this);
                    return;
                } else if (event.equals("REFRESH_SCAN")) {
                    invokeRefreshUi(MainActivity.this);
                    return;
                } else if (event.equals("TIME_SLEEP_TIME_START")) {
                    return;
                } else if (event.equals(AppConstants.EVENT_RED_POINT)) {
                    if (viewPager != null && viewPager.getCurrentItem() ==2){
                        adLabelText.setVisibility(View.GONE);
                    }else {
                        adLabelText.setVisibility(View.VISIBLE);
                    }

                    return;
                } else if (event.equals(AppConstants.EVENT_SHOW_ARTIST_TEXT)) {
                    artistText.setVisibility(View.VISIBLE);

                    return;
                } else if (event.equals(ConfigHelper.decryptAes("", ""))) {
                    finish();
                    return;
                } else if (event instanceof RedPointBean) {
                    if (((RedPointBean) event).isHasPoint()) {
                        if (viewPager != null && viewPager.getCurrentItem() ==3){
                            adLabelText.setVisibility(View.GONE);
                        }else {
                            adLabelText.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                } else if (event instanceof ResumeEvent) {
                    updateHintText();
                    return;
                }else if (event instanceof RefreshEvent) {
                    invokeRefreshTabs(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.SUB_CHECK)) {
                    if (!SubscriptionManager2.getInstance().guideShown) {
                        showSubscriptionGuide(MainActivity.this);
                    }
                    return;
                } else if (event instanceof CodeEvent) {
                    SubscriptionManager2.getInstance().guideShown = false;
                    showSubscriptionGuide(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.SUB_INTRO)|| (event instanceof String && TextUtils.equals((String) event, AppConstants.EVENT_SCROLL_TO_LAST))) {
                    if (viewPager != null) {
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(getFragmentList(MainActivity.this).size()-1);
                            }
                        });
                    }
                } else if (event instanceof ShuffleEvent) {
                        if (!SyncHelper.isLoggedIn()&& AdBrandManager.getInstance().isAdEnabled()) {
                            UIHelper.startWithExtrasForResult(MainActivity.this, "37", 3, 0);
                    }
                    return;
                } else if (event instanceof StopEvent) {
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        if (PrefsUtils.getBoolean2(MainActivity.this, AppConstants.KEY_SHOW_AD_VIEW, true)) {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (PrefsUtils.getBoolean2(MainActivity.this, AppConstants.KEY_FIRST_STOP_DIALOG, true)) {
                        PrefsUtils.putBoolean2(MainActivity.this, AppConstants.KEY_FIRST_STOP_DIALOG, false);

                        if (ratingDialog != null && ratingDialog.isShowing()) {
                            return;
                        }
                        ratingDialog = new AboutDialog(MainActivity.this, new AboutDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                        ratingDialog.show();
                    }
                    return;
                } else if (event.equals(EventCodes.GUIDE_A)) {
                    if (getLoadingDialog(MainActivity.this) != null) {
                        getLoadingDialog(MainActivity.this).updateStatus("2", SyncHelper.getUserInfo().pn);
                    }
                    return;
                } else if (event.equals(EventCodes.GUIDE_B)) {
                    if (getLoadingDialog(MainActivity.this) != null) {
                        getLoadingDialog(MainActivity.this).updateStatus("2", SyncHelper.getUserInfo().pn);
                    }

                } else if (event.equals(AppConstants.EVENT_CONFIG_CHANGED)) {
                    MainActivity.handleConfigChanged(MainActivity.this);
                } else if (event instanceof PositionEvent) {
                    if (getLoadingDialog(MainActivity.this) != null) {
                        int position = ((PositionEvent) event).position;
                        if (position == 1) {
                            Purchase purchase = SubscriptionManager.getInstance().getFirstPurchase();
                            if (purchase != null) {
                                setSourceTag(MainActivity.this, purchase.getProducts().get(0));
                            }
                            getLoadingDialog(MainActivity.this).updateStatus("2", MainActivity.getCurrentId(MainActivity.this));
                        }
                    }
                    return;
                } else if (event.equals("dl_editall")) {
                    if (currentPage == 1) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                } else if (event.equals("dl_editall_no")) {
                    bottomBar.setVisibility(View.GONE);
                }else if (event instanceof RedPointBean) {
                    if (((RedPointBean) event).isHasPoint()) {
                        if (viewPager != null && viewPager.getCurrentItem() ==2){
                            adLabelText.setVisibility(View.GONE);
                        }else {
                            adLabelText.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                } else if (event instanceof ResumeEvent) {
                    updateHintText();
                } else if (event instanceof RefreshEvent) {
                    invokeRefreshTabs(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.SUB_CHECK)) {
                    showSubscriptionGuide(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.VIP_PROMPT) && isLocked) {
                    new AutoDismissToastDialog(MainActivity.this).show();
                    return;
                } else if (event instanceof UriEvent) {
                    openSharedUri(MainActivity.this, ((UriEvent) event).uri, "", "", "");
                    return;
                } else if (event instanceof String && TextUtils.equals((String) event, AppConstants.EVENT_LOGIN_STATE)) {
                    if (SyncHelper.isLoggedIn()) {
                        if (!AdBrandManager.getInstance().shouldShowAd()) {
                            handleLoginWithoutAd(MainActivity.this);
                        }else {
                            invokeHideAdBanner(MainActivity.this);
                        }
                    }
                }
            }
        }).H4(EventBus.getSubscribeScheduler());
    }
}
