/*
 * The fragment builds a home screen from a tabbed pager, a collapsing app bar with two avatars,
 * login and user panels, a storage usage bar and a banner ad slot. onViewCreated binds the views,
 * then setupListeners builds the pager pages and wires the handlers, then refreshLabels fills in
 * the texts. Login-dependent visibility goes through updateLoginState, which ends in
 * updateAdVisibility; it runs on resume, when the fragment becomes visible, and on the
 * refresh-text event. String events arrive over EventBus, registered in onCreate and removed in
 * onDestroy, and ThumbnailEvent and ShuffleEvent arrive over RxBus. showInviteDialog stores invite
 * data on the AdBrandManager singleton and posts EVENT_AD_UPDATE, which onEvent reads back to set
 * the invite button.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.InviteResponseBean;
import com.music.youngradiopro.data.event.ShuffleEvent;
import com.music.youngradiopro.data.event.ThumbnailEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserBean;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.ui.dialogs.InviteDialog;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import com.music.youngradiopro.ui.fragment.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements View.OnClickListener so that one onClick switch serves the eight views registered in
 * setupListeners.
 */
public class HomeFragment2 extends BaseFragment implements View.OnClickListener {
    TabLayout tabLayout;
    CustomViewPager viewPager;
    IconImageView avatarView;
    ImageView menuButton;
    IconImageView settingsView;
    TextView badgeEmptyView;
    TextView badgeTextView;
    LinearLayout adLayout;
    LinearLayout loginLayout;
    TextView loginButton;
    LinearLayout userInfoLayout;
    IconImageView avatarImage;
    IconImageView avatarImageTop;
    TextView userNameText;
    AppBarLayout appBarLayout;
    TextView freeSpaceText;
    TextView totalSpaceText;
    TextView vipEntry;
    ProgressBar diskProgress;
    FrameLayout adContainer;
    LinearLayout inviteLayout;
    TextView labelStorage;
    TextView labelCache;
    TextView labelDownload;
    TextView labelHistory;
    TextView labelFavorite;
    TextView inviteButton;
    IconImageView rankingView;
    /**
     * Stays null until setupListeners runs; onRefreshTextEvent checks for that before rebuilding
     * titles.
     */
    private FragmentTabAdapter pagerAdapter;
    /**
     * Refreshed with refreshAll(true) each time this fragment becomes visible to the user.
     */
    private HomeFragment videoFragment;
    /**
     * Created only when history is enabled; while it is null, onActivityResult forwards nothing.
     */
    HistoryFragment adFragment;
    /**
     * Pager pages in tab order: the history page, when enabled, comes first, so position 0 is
     * either history or the video page.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept parallel to fragments and handed to the adapter; onRefreshTextEvent clears and refills
     * this same list.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Dismissed, when showing, as the fragment stops being visible to the user.
     */
    private PopupWindow popupWindow;
    /**
     * Built in onCreate and shown while the invite request is in flight; both callbacks dismiss
     * it.
     */
    MessageDialog loadingDialog13;
    /**
     * Makes reportSingleText("6") fire at most once per fragment instance, the first time the ad
     * container is shown to a logged-out user.
     */
    private boolean adReported;

    /**
     * Shows the loading dialog, then posts the invite request; the dialog is dismissed on success
     * and on failure alike.
     */
    private void showInviteDialog() {
        MessageDialog dialog = loadingDialog13;
        if (dialog != null) {
            dialog.show();
        }
        ApiRequests.postEmptyI(new ApiCallback2() {
            @Override
            public void onSuccess(int type, String json) {
                if (loadingDialog13 != null && loadingDialog13.isShowing()) {
                    loadingDialog13.dismiss();
                }
                // The reply JSON is mapped to InviteResponseBean; nothing else is done when it has
                // no data block.
                InviteResponseBean result = JsonParser.fromJson(json, InviteResponseBean.class);
                if (result.getData() != null) {
                    InviteResponseBean.DataBean data = result.getData();
                    // The invite dialog opens, and the invite config is stored, only when both the
                    // invite block and its pop2 part are present.
                    if (data.getInvite() != null && data.getInvite().getPop2() != null) {
                        new InviteDialog(getActivity(), data.getInvite(), "6")
                                .show();
                        AdBrandManager.getInstance().inviteConfig = data.getInvite();
                    }
                    // The key is stored even when no dialog was shown; the posted EVENT_AD_UPDATE
                    // reaches onEvent here and any other EventBus subscriber.
                    if (!TextUtils.isEmpty(data.getK1())) {
                        AdBrandManager.getInstance().inviteKey = data.getK1();
                        EventBus.getDefault().post(AppConstants.EVENT_AD_UPDATE);
                    }
                }
            }

            @Override
            public void onFailure(int type, String errorMessage) {
                // A failure only closes the loading dialog; stored invite config and key keep
                // their earlier values.
                if (loadingDialog13 != null && loadingDialog13.isShowing()) {
                    loadingDialog13.dismiss();
                }
            }
        });
    }

    /**
     * Must run after the view fields are bound in onViewCreated, since every listener call
     * dereferences them.
     */
    private void setupListeners() {
        loginButton.setOnClickListener(this);
        avatarImageTop.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        vipEntry.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

        // Adding history before the video page puts it at position 0 of both lists.
        if (AdBrandManager.getInstance().isHistoryEnabled()) {
            adFragment = new HistoryFragment();
            fragments.add(adFragment);
            tabTitles.add(ConstantStrings.getInstance().getConfigValue(9));
        }
        videoFragment = new HomeFragment();
        fragments.add(videoFragment);
        tabTitles.add(ConstantStrings.getInstance().getConfigValue(461));

        // The adapter is given these same list instances, so titles and pages are read from them.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, tabTitles);
        for (int i = 0; i < tabTitles.size(); i++)
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the tab count, so every page stays alive; with two tabs the limit is 2.
        viewPager.setOffscreenPageLimit(tabTitles.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 reports 43 and any other position 44; which page 0 is depends on
                // whether history is enabled.
                if (position == 0) {
                    EventReporter.reportIntWithLogType(43);
                } else {
                    EventReporter.reportIntWithLogType(44);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports 2 for a logged-in user and 1 otherwise, paired with 21.
                EventReporter.reportVersionPair(SyncHelper.isLoggedIn() ? 2 : 1,
                        21);
                UIHelper.openMessagePage(getActivity());
                // Opening the message page clears both badge forms, the dot and the count.
                badgeEmptyView.setVisibility(View.GONE);
                badgeTextView.setVisibility(View.GONE);
                EventReporter.reportIntWithLogType(41);
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntWithLogType(42);
                UIHelper.openSettingsFromActivity(getActivity());
            }
        });

        // Cross-fade the two avatars while the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Runs only for a logged-in user. xf goes from 0 when fully expanded to 1 when
                // fully collapsed; offset -150 with a range of 300 gives xf 0.5, so both avatars
                // sit at alpha 0.5.
                if (SyncHelper.isLoggedIn()) {
                    float xf = (float) Math.abs(verticalOffset)
                            / appBarLayout.getTotalScrollRange();
                    avatarImage.setAlpha(1.0F - xf);
                    avatarImageTop.setAlpha(xf);
                }
            }
        });
    }

    /**
     * Hides the VIP entry when the stored flag is true and never shows it again here; when
     * isAdVisible is false, nothing below changes.
     */
    private void updateAdVisibility() {
        Object hideVip = PrefsStore.getPref(
                AppUiUtils.getAppContext(),
                AppConstants.KEY_HIDE_VIP_ENTRY, Boolean.FALSE);
        // The stored value is cast to Boolean; Boolean.FALSE is the default when no value is
        // stored.
        if ((Boolean) hideVip) {
            vipEntry.setVisibility(View.GONE);
        }
        // When ads are visible both user panels are hidden, overriding what updateLoginState just
        // set, and the ad container shows only to logged-out users.
        if (AdBrandManager.getInstance().isAdVisible()) {
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            if (adContainer != null) {
                if (SyncHelper.isLoggedIn()) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    if (!adReported) {
                        adReported = true;
                        EventReporter.reportSingleText("6");
                    }
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.finethroughnvnt;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected Subscription createSubscription() {
        // Delivers RxBus objects on the main thread. A ThumbnailEvent sets the user name text, and
        // a ShuffleEvent shows the banner only while an activity is attached and the fragment is
        // user-visible.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(
                        new Action1<Object>() {
                            @Override
                            public void call(Object obj) {
                                if (obj instanceof ThumbnailEvent) {
                                    String name = ((ThumbnailEvent) obj).getBean().user_name;
                                    userNameText.setText(name);
                                    return;
                                }
                                if (obj instanceof ShuffleEvent) {
                                    if (getActivity() != null
                                            && getUserVisibleHint())
                                        BannerAdManager.getInstance()
                                                .showBanner(adLayout,
                                                        getActivity());
                                    return;
                                }
                                TextUtils.equals(obj.toString(),
                                        ConstantStrings.decryptAes("", ""));
                            }
                        })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards only request code 256, only while sharing is available and only when the
        // history page exists.
        if (requestCode == 256 && ShareHandlerFactory.shareAvailable
                && adFragment != null)
            adFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The login panel and the login button act alike: both open the login page with source
            // "2" and report 11.
            case R.id.sp_ano4:
            case R.id.btn_ahC5:
                UIHelper.openLoginPage(getActivity(), "2");
                EventReporter.reportIntWithLogType(11);
                break;
            // The invite layout opens the login page with source "14".
            case R.id.fl_aKn1:
                EventReporter.reportSwappedText("6", "1");
                UIHelper.openLoginPage(getActivity(), "14");
                break;
            case R.id.fl_anF0:
                EventReporter.reportIntWithLogType(13);
                V3wpActivity.start(getActivity(), "2");
                break;
            // Either avatar opens the profile page in CypjActivity for a logged-in user, and the
            // login page otherwise.
            case R.id.btn_akF6:
            case R.id.iv_aLg3:
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportIntWithLogType(12);
                    Intent intent = new Intent(getActivity(), CypjActivity.class);
                    intent.putExtra(CypjActivity.EXTRA_PAGE,
                            ContentPage.PROFILE.getValue());
                    hostActivity.startActivity(intent);
                } else {
                    EventReporter.reportIntWithLogType(11);
                    UIHelper.openLoginPage(getActivity(), "2");
                }
                break;
            case R.id.iv_aaj0:
                showInviteDialog();
                break;
            // settingsView opens the feedback FAQ page.
            case R.id.rv_aKY7:
                UIHelper.openFeedbackFaqPage(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loadingDialog13 = new MessageDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default POSTING thread mode, so it runs on the thread that posted. It receives
     * every String posted, as does onRefreshTextEvent, and each one filters for its own value.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (msg.equals(AppConstants.EVENT_AD_UPDATE)) {
            // An empty key leaves the button as it was. Otherwise the button shows btn_text1 only
            // when the key matches the value from ConstantStrings.decryptAes, the config is
            // present and the text is non-empty; every other branch hides it.
            if (!TextUtils.isEmpty(AdBrandManager.getInstance().inviteKey)) {
                if (AdBrandManager.getInstance().inviteKey
                        .equals(ConstantStrings.decryptAes("", "")))
                    if (AdBrandManager.getInstance().inviteConfig != null) {
                        if (!TextUtils
                                .isEmpty(AdBrandManager.getInstance().inviteConfig.getBtn_text1())) {
                            inviteButton.setVisibility(View.VISIBLE);
                            inviteButton.setText(
                                    AdBrandManager.getInstance().inviteConfig.getBtn_text1());
                        } else {
                            inviteButton.setVisibility(View.GONE);
                        }
                    } else {
                        inviteButton.setVisibility(View.GONE);
                    }
                else
                    inviteButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared banner whenever the host pauses.
        BannerAdManager.getInstance().pauseBanner();
    }

    /**
     * Uses the main thread mode because it touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String event) {
        if (TextUtils.equals(event, AppConstants.EVENT_REFRESH_TEXT)) {
            // An exception in any step skips the rest; if refreshLabels fails, the tab titles are
            // left unchanged.
            try {
                refreshLabels();
                updateLoginState();
                if (pagerAdapter != null) {
                    // Titles are rebuilt by the same rule as in setupListeners, so they line up
                    // with the pages already in the adapter.
                    tabTitles.clear();
                    if (AdBrandManager.getInstance().isHistoryEnabled())
                        tabTitles.add(ConstantStrings.getInstance()
                                .getConfigValue(9));
                    tabTitles.add(ConstantStrings.getInstance().getConfigValue(461));
                    pagerAdapter.setTitles(tabTitles);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the banner only while the fragment is user-visible, then re-applies the login
        // state.
        if (getActivity() != null && getUserVisibleHint())
            BannerAdManager.getInstance().showBanner(adLayout,
                    getActivity());
        updateLoginState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.iv_agD0);
        viewPager = view.findViewById(R.id.btn_akZ4);
        avatarView = view.findViewById(R.id.ll_aiQ5);
        menuButton = view.findViewById(R.id.fl_aEH5);
        settingsView = view.findViewById(R.id.rv_aKY7);
        badgeEmptyView = view.findViewById(R.id.ll_aPp4);
        badgeTextView = view.findViewById(R.id.rv_acC5);
        adLayout = view.findViewById(R.id.sa_aEg0);
        loginLayout = view.findViewById(R.id.sp_ano4);
        loginButton = view.findViewById(R.id.btn_ahC5);
        userInfoLayout = view.findViewById(R.id.rv_aKG3);
        avatarImage = view.findViewById(R.id.iv_aLg3);
        avatarImageTop = view.findViewById(R.id.btn_akF6);
        userNameText = view.findViewById(R.id.btn_akP1);
        appBarLayout = view.findViewById(R.id.fl_aiH4);
        freeSpaceText = view.findViewById(R.id.fl_aDX4);
        totalSpaceText = view.findViewById(R.id.sp_aFn9);
        vipEntry = view.findViewById(R.id.fl_anF0);
        diskProgress = view.findViewById(R.id.btn_aGc4);
        adContainer = view.findViewById(R.id.iv_aJK9);
        inviteLayout = view.findViewById(R.id.fl_aKn1);
        labelStorage = view.findViewById(R.id.sa_aio7);
        labelCache = view.findViewById(R.id.rl_alW1);
        labelDownload = view.findViewById(R.id.rv_alW4);
        labelHistory = view.findViewById(R.id.iv_alx1);
        labelFavorite = view.findViewById(R.id.sa_aPG5);
        inviteButton = view.findViewById(R.id.iv_aaj0);
        rankingView = view.findViewById(R.id.fl_aFx6);

        // Listeners go on only after every view is bound; refreshLabels then sets the initial
        // texts.
        setupListeners();
        refreshLabels();
    }

    /**
     * Public, so it can run before the views exist; a null loginLayout skips the panel updates,
     * and updateAdVisibility still runs afterwards.
     */
    public void updateLoginState() {
        if (loginLayout != null) {
            if (SyncHelper.isLoggedIn()) {
                UserBean user = SyncHelper.getUserInfo();
                loginLayout.setVisibility(View.GONE);
                if (userInfoLayout != null)
                    userInfoLayout.setVisibility(View.VISIBLE);
                if (avatarImageTop != null)
                    avatarImageTop.setVisibility(View.VISIBLE);
                if (userNameText != null)
                    userNameText.setText(user.user_name);
                // Both avatars load the same face URL with the same placeholder, so the cross-fade
                // in onOffsetChanged swaps identical images.
                ImageLoader.loadUrl(getActivity(), avatarImage, user.user_face,
                        R.drawable.signconsultslsh);
                ImageLoader.loadUrl(getActivity(), avatarImageTop,
                        user.user_face, R.drawable.signconsultslsh);
            } else {
                loginLayout.setVisibility(View.VISIBLE);
                if (userInfoLayout != null)
                    userInfoLayout.setVisibility(View.GONE);
                if (avatarImageTop != null)
                    avatarImageTop.setVisibility(View.GONE);
                if (userNameText != null)
                    userNameText.setText("");
            }
        }
        updateAdVisibility();
    }

    /**
     * Works only while external storage is mounted; otherwise the bar and texts keep their current
     * values.
     */
    public void updateDiskUsage() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File root = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(root.getPath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            long freeBlocks = statFs.getAvailableBlocks();
            // sizes in GB
            float total = totalBlocks * blockSize / 1024.0F
                    / 1024.0F / 1024.0F;
            float free = freeBlocks * blockSize / 1024.0F
                    / 1024.0F / 1024.0F;
            float used = total - free;

            try {
                // Below about 0.1 GB free, the bar switches to the other progress drawable.
                if (free <= 0.1D)
                    diskProgress.setProgressDrawable(
                            App.getAppContext().getResources()
                                    .getDrawable(R.drawable.hugeidentifyblow));
                else
                    diskProgress.setProgressDrawable(
                            App.getAppContext().getResources()
                                    .getDrawable(R.drawable.meanprofilesmooth));

                // The bar shows used space as a percentage; 48 used of 64 gives 75.
                diskProgress.setProgress((int) (used / total * 100.0F));
                FormatUtils.formatText("", total);
                String usedStr = FormatUtils.formatText("", used);
                String freeStr = FormatUtils.formatText("", free);
                // freeSpaceText receives the used size and totalSpaceText the free size, replacing
                // the captions that refreshLabels set.
                freeSpaceText.setText("  " + usedStr + "");
                totalSpaceText.setText("  " + freeStr + "");
            } catch (Exception localException) {
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null)
                BannerAdManager.getInstance().showBanner(adLayout,
                        getActivity());
            EventReporter.reportLogTypeInt(
                    (inviteButton != null && inviteButton.getVisibility() == View.VISIBLE) ? 1
                            : 0);
            if (videoFragment != null) {
                videoFragment.refreshAll(true);
            }
            updateDiskUsage();
            updateLoginState();
            PrefsUtils.putBoolean(App.getAppContext(), AppConstants.KEY_PENDING_REFRESH, false);
            // A pending badge is shown only for a logged-in user, and as the plain dot, since the
            // count is empty.
            if (PrefsUtils.getBoolean(App.getAppContext(),
                    AppConstants.KEY_PENDING_BADGE, false) && SyncHelper.isLoggedIn())
                showBadge("");
        } else {
            if (getActivity() != null && adLayout != null) {
                BannerAdManager.getInstance().pauseBanner();
            }
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    public void hideBadges() {
        badgeEmptyView.setVisibility(View.GONE);
        badgeTextView.setVisibility(View.GONE);
    }

    /**
     * A non-empty count other than "0" shows the count view, e.g. "3"; "" or "0" shows the dot.
     * Neither branch hides the other view.
     */
    public void showBadge(String count) {
        if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "0")) {
            if (badgeTextView != null) {
                badgeTextView.setVisibility(View.VISIBLE);
                badgeTextView.setText(count);
            }
        } else {
            if (badgeEmptyView != null) {
                badgeEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-reads every caption from ConstantStrings so that the refresh-text event can relabel in
     * place; this puts the captions back on the two size texts until updateDiskUsage next runs.
     */
    protected void refreshLabels() {
        settingsView.setMyImageDrawable(195);
        rankingView.setMyImageDrawable(80);
        avatarView.setMyImageDrawable(268);
        loginButton.setText(ConstantStrings.getInstance().getConfigValue(231));
        freeSpaceText.setText(ConstantStrings.getInstance().getConfigValue(502));
        totalSpaceText.setText(ConstantStrings.getInstance().getConfigValue(414));
        labelStorage.setText(ConstantStrings.getInstance().getConfigValue(906));
        labelCache.setText(ConstantStrings.getInstance().getConfigValue(909));
        labelDownload.setText(ConstantStrings.getInstance().getConfigValue(913));
        labelHistory.setText(ConstantStrings.getInstance().getConfigValue(910));
        labelFavorite.setText(ConstantStrings.getInstance().getConfigValue(911));
    }

    /**
     * Exposes updateLoginState to callers outside this class.
     */
    public void refreshUserState() {
        updateLoginState();
    }
}
