/*
 * Shows a three-tab pager of DownloadListFragment instances with indexes 0, 1 and 2, plus an
 * empty-state view and a sign-in prompt chosen from counts held by MovieDownloadManager2. onCreate
 * binds the views, builds the tabs and runs refreshEmptyState. That method counts favorites by
 * source along with history and collection entries, reports the counts, and chooses between the
 * empty view and showPrompt. showPrompt offers a one-time agreement dialog and shows an inline
 * prompt afterwards, and does neither for a logged-in user. An event bus subscription toggles a
 * loading dialog, and the banner ad follows the resume and pause calls.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ConstantCode;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.ui.dialogs.LinkAgreementDialog;
import com.music.youngradiopro.ui.fragment.DownloadListFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VfbhActivity extends BaseActivity {

    LinearLayout contentLayout;
    TabLayout tabLayout;
    ViewPager   viewPager;
    TextView headerTitle;
    LinearLayout adContainer;
    RelativeLayout promptLayout;
    TextView promptText;
    TextView firstButton;
    TextView secondButton;
    LinearLayout emptyView;
    TextView emptyTitle;
    TextView emptySubtitle;
    ImageView backIcon;
    /**
     * tabTitles and tabFragments are filled in the same order, so title i labels the fragment at
     * index i for the pager adapter.
     */
    private String[] tabTitles;
    private DownloadListFragment firstTab;
    private DownloadListFragment secondTab;
    private DownloadListFragment thirdTab;
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    private void initView() {
        contentLayout = findViewById(R.id.rv_aLl6);
        tabLayout = findViewById(R.id.btn_adi6);
        viewPager = findViewById(R.id.rl_aEh0);
        headerTitle = findViewById(R.id.sp_akM9);
        adContainer = findViewById(R.id.sa_aEg0);
        promptLayout = findViewById(R.id.ll_aNF6);
        promptText = findViewById(R.id.ll_ace1);
        firstButton = findViewById(R.id.fl_aoj4);
        secondButton = findViewById(R.id.iv_abY9);
        emptyView = findViewById(R.id.sa_alO3);
        emptyTitle = findViewById(R.id.fl_aKs1);
        emptySubtitle = findViewById(R.id.ll_aqH9);
        backIcon = findViewById(R.id.iv_afH1);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tab titles come from config values, in tab order.
        String[] titles = new String[]{
                ConfigHelper.getInstance().getConfigValue(805),
                ConfigHelper.getInstance().getConfigValue(735),
                ConfigHelper.getInstance().getConfigValue(706)
        };
        firstTab = DownloadListFragment.newInstance(0);
        secondTab =DownloadListFragment.newInstance(1);
        thirdTab =DownloadListFragment.newInstance(2);
        tabTitles = titles;
        tabFragments.add(firstTab);
        tabFragments.add(secondTab);
        tabFragments.add(thirdTab);
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        // These tabs are added by hand, but setupWithViewPager below rebuilds the tab list from
        // the adapter's page titles.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page reports its own event index: page 0 reports 5, page 1 reports
                // 6 and page 2 reports 7.
                if (position == 0) {
                    EventReporter.reportIndexedTexts(5, "", "");
                } else if (position == 1) {
                    EventReporter.reportIndexedTexts(6, "", "");
                } else if (position == 2) {
                    EventReporter.reportIndexedTexts(7, "", "");
                } else if (position == 3) {
                    EventReporter.reportIndexedTexts(9, "", "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click first, then opens the target page through UIHelper with this
                // button's source string.
                EventReporter.reportSwappedText("13", "1");
                UIHelper.startYg4fForResultAlt(VfbhActivity.this, "23", 0);

            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click first, then opens the login page through UIHelper with this
                // button's source string.
                EventReporter.reportSwappedText("14", "1");
                UIHelper.openLoginPageFrom(VfbhActivity.this, "24", "");

            }
        });

    }

    private void refreshEmptyState() {
        ArrayList<FavoriteBean> allMovieItems = MovieDownloadManager2.getInstance().getFavoriteItems();
        int downMovieCount = 0, streamMovCount = 0;
        // A favorite with videofrom 0 counts as downloaded and any other value counts as streamed.
        // For example, favorites with sources 0, 2 and 0 give 2 downloaded and 1 streamed.
        for (int i = 0; i < allMovieItems.size(); i++) {
            FavoriteBean movieDownLoadItem = allMovieItems.get(i);
            if (movieDownLoadItem.videofrom == 0) {
                downMovieCount++;
            } else {
                streamMovCount++;
            }
        }
        ArrayList<HistoryEntryBean> histroyItems = MovieDownloadManager2.getInstance().getHistoryEntries();
        ArrayList<TopicBean> collectItems = MovieDownloadManager2.getInstance().getCollectionItems();
        EventReporter.reportFourInts(downMovieCount, streamMovCount, histroyItems.size(), collectItems.size());
        // The screen counts as empty only when all four counts are zero, and showPrompt is reached
        // only on the non-empty path.
        if (downMovieCount == 0 && streamMovCount == 0 && histroyItems.size() < 1 && collectItems.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            showPrompt();
        }
        // A logged-in user never keeps the empty view, even when every count is zero, and this
        // check runs after the branch above.
        if (SyncHelper.isLoggedIn()) {
            emptyView.setVisibility(View.GONE);
        }
        // The empty-view event is reported only if the view is still visible after the login
        // override.
        if (emptyView.getVisibility() == View.VISIBLE) {
            EventReporter.reportSingleText("14");
        }
    }

    /**
     * Dialog xác nhận
     */
    private void showPrompt() {
        // A logged-in user gets neither the dialog nor the inline prompt.
        if (SyncHelper.isLoggedIn()) return;
        // The flag defaults to true and is cleared before the dialog is shown, so the dialog
        // appears once per stored preference and later calls show the inline prompt instead.
        boolean agreement = PrefsUtils.getBoolean(VfbhActivity.this, AppConstants.SHOW_LINK_AGREEMENT, true);
        if (agreement) {
            PrefsUtils.putBoolean(VfbhActivity.this, AppConstants.SHOW_LINK_AGREEMENT, false);
            // Declining opens the login page, and agreeing opens the keyword page, both with
            // source "22".
            LinkAgreementDialog.AgreementListener listener = new LinkAgreementDialog.AgreementListener() {
                @Override
                public void onDecline() {
                    UIHelper.openLoginPageFrom(VfbhActivity.this, "22", "");
                }

                @Override
                public void onAgree() {
                    UIHelper.openYg4fPageWithKeyword(VfbhActivity.this, "22");

                }
            };

            LinkAgreementDialog dialog = new LinkAgreementDialog(this, ConfigHelper.getInstance().getConfigValue(1304),
                    "12", listener);
            dialog.show();
        } else {
            EventReporter.reportSingleText("13");
            promptLayout.setVisibility(View.VISIBLE);
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VfbhActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }


    @Override
    protected Subscription getInitSubscription() {

        // Events are observed on the main thread because the handler changes view visibility and
        // dialogs.
        return EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {

                    @Override
                    public void call(Object o) {
                        // HOVER shows the loading dialog and hides both the prompt and the empty
                        // view, while LOADING_FINISHED only dismisses the dialog and leaves those
                        // views hidden.
                        if (o != null && o.equals(ConstantCode.HOVER)) {
                            showLoadingDialog(0);
                            promptLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                        } else if (o != null && o.equals(AppConstants.LOADING_FINISHED)) {
                            dismissLoadingDialog();
                        }


                    }
                })
                .subscribe(EventBus.defaultHandler());
    }

    /**
     * Setup text content
     */
    protected void applyStrings() {
        headerTitle.setText(ConfigHelper.getInstance().getConfigValue(758));
        // The prompt reuses config value 1304, the same text given to the agreement dialog.
        promptText.setText(ConfigHelper.getInstance().getConfigValue(1304));
        emptyTitle.setText(ConfigHelper.getInstance().getConfigValue(1308));
        emptySubtitle.setText(ConfigHelper.getInstance().getConfigValue(1306));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because refreshEmptyState and showPrompt change emptyView and
        // promptLayout. contentLayout is hidden afterwards regardless of the outcome, and the
        // texts are filled last.
        initView();
        refreshEmptyState();
        contentLayout.setVisibility(View.GONE);
        applyStrings();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner whenever the activity leaves the foreground, matching the show in
        // onResume.
        BannerAdManager.getInstance()
                .pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown again into adContainer on every resume.
        BannerAdManager.getInstance()
                .showBanner(adContainer, VfbhActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memomont;
    }
}
