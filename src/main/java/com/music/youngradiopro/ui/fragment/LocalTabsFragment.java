/*
 * Hosts three pages in a ViewPager with a TabLayout: a DownloadFragment2, a LocalMusicFragment and
 * a LocalFolderFragment, in that order. Arguments supply a starting index and a title.
 * onActivityCreated builds the tabs only when either of two preference flags is set.
 * onPageSelected logs the chosen page, posts bus events and may ask for a permission. When that
 * permission is granted, an optional event is posted and a background scan of local music stores
 * the track count in preferences. As a LocalFilesView it also receives presenter callbacks,
 * grouping loaded files on an IO thread and delivering the groups on the main thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.FileGroupBean;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.other.BaseMvpFragment;
import com.music.youngradiopro.mvp.presenters.LocalFilesPresenter;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PermissionRequester;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import views.LocalFilesView;

public class LocalTabsFragment extends BaseMvpFragment<LocalFilesPresenter> implements LocalFilesView, ViewPager.OnPageChangeListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    String[] tabTitles;
    ArrayList<Fragment> tabFragments;
    /**
     * Bundle key for the starting index; it is computed once when the class loads and is shared by
     * newInstance and onActivityCreated.
     */
    public static final String argKey = ConstantStrings.decryptAes("", "");
    private Subscription subscription;
    private com.music.youngradiopro.mvc.fragment.DownloadFragment2 profileFragment;
    private LocalMusicFragment downloadFragment;
    private LocalFolderFragment localFragment;
    private PagerAdapter pagerAdapter;
    /**
     * Starting index from the arguments, 0 by default; onPageSelected compares it with the page
     * just selected, where the parameter of the same name shadows it.
     */
    int position = 0;
    private String title = "";
    /**
     * Cleared when the view is destroyed; onPageSelected reads it to gate the ad load.
     */
    private boolean loaded = false;
    /**
     * Mirrors the last selected page as 0, 1 or 2 for code outside this class.
     */
    public int currentTab = 0;
    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gainoverviewvry;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, so a missing index behaves like the
            // first page.
            position = getArguments().getInt(argKey);
            title = getArguments().getString(ConstantStrings.decryptAes("", ""));
        }
        // A fresh list on each activity creation; setupTabs appends the three pages to it in fixed
        // order.
        tabFragments = new ArrayList<>(3);

        PlaylistUtils.updateRedPoint("download", "download", false, false);

        initTabs();
    }

    private void initTabs() {
        checkPermissionsAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a live subscription so its callbacks do not run against a destroyed fragment.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        AppEventBus.getInstance().post(new NoOpEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.rv_aqo3);
        viewPager = (ViewPager) view.findViewById(R.id.rv_adE7);
    }


    @Override
    protected LocalFilesPresenter createPresenter() {
        return new LocalFilesPresenter(getActivity(), this);
    }

    /**
     * Either preference flag enables the tabs; if both are false, the tab layout and the pager
     * stay empty. setupTabTitles must run first, because the adapter built in setupTabs takes
     * tabTitles.
     */
    private void checkPermissionsAndLoad() {
        boolean flag1 = PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_LOCAL_TABS_ENABLED, false);
        boolean flag2 = PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_LOCAL_TABS_UNLOCKED, false);

        if (flag1 || flag2) {
            setupTabTitles(true);
            setupTabs();
        }
    }

    @Override
    public void onLoadEmpty() {
        dismissDialog();
    }

    @Override
    public void onLoadComplete() {
        showLoadingDialog(0);
    }

    @Override
    public void onFilesLoaded(final List<File> files) {
        if (files != null) {
            // Grouping runs on the IO scheduler and results arrive on the main thread; onError is
            // empty, so a failed grouping ends silently.
            DataManager.getInstance().loadFileGroups(getActivity(), files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<FileGroupBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<FileGroupBean> results) {
                            if (results != null) {
                                for (int i = 0; i < results.size(); i++) {
                                    if (results.get(i) != null) {
                                        if (results.get(i).getName().equals(ConstantStrings.getInstance().getConfigValue(138))) {
                                            if (results.get(i).getFiles() != null) {
                                                results.get(i).getFiles().size();
                                            }
                                        } else if (results.get(i).getName().equals(ConstantStrings.getInstance().getConfigValue(461))) {
                                            if (results.get(i).getFiles() != null) {
                                                results.get(i).getFiles().size();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onFilesRemoved(List<File> files) {

    }

    /**
     * Each page fragment is created only when its field is null, so a second call reuses the same
     * instances. Each one receives the title under the same argument key. The append order fixes
     * the indices that onPageSelected and the tab listener rely on: 0, 1 and 2.
     */
    private void setupTabs() {


        if (profileFragment == null) {
            profileFragment = new com.music.youngradiopro.mvc.fragment.DownloadFragment2();
            Bundle bundle = new Bundle();
            bundle.putString(ConstantStrings.decryptAes("", ""), title);
            profileFragment.setArguments(bundle);
        }
        tabFragments.add(profileFragment);


        if (downloadFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString(ConstantStrings.decryptAes("", ""), title);
            downloadFragment = LocalMusicFragment.newInstance(bundle);
        }
        tabFragments.add(downloadFragment);


        if (localFragment == null) {
            Bundle bundle2 = new Bundle();
            bundle2.putString(ConstantStrings.decryptAes("", ""), title);
            localFragment = LocalFolderFragment.newInstanceWithArgs(bundle2);
        }
        tabFragments.add(localFragment);


        // The adapter is created once; on later calls it is only told that its data changed.
        if (pagerAdapter == null) {
            pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);

        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.addOnPageChangeListener(this);


        // With the limit equal to the page count (3), every page stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabFragments.size());


        if (tabLayout != null) {
            // setupWithViewPager fills the tab strip from the adapter's page titles, so the tabs
            // shown follow tabTitles as passed to the adapter.
            tabLayout.setupWithViewPager(viewPager);
        }
        viewPager.setCurrentItem(0);
        loadAd();
    }

    /**
     * The index is stored under argKey and read back into position in onActivityCreated.
     */
    public static LocalTabsFragment newInstance(int index) {
        Bundle args = new Bundle();

        args.putInt(argKey, index);
        LocalTabsFragment fragment = new LocalTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void loadAd() {
        AdLoader.load();
    }

    /**
     * Returns early with tabTitles still null when the tab layout is unbound; the only call passes
     * true, which selects the tab_local1 array.
     */
    private void setupTabTitles(boolean flag1) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.removeAllTabs();
        if (flag1) {
            tabTitles = App.getInstance().getResources().getStringArray(R.array.tab_local1);
        } else {
            tabTitles = App.getInstance().getResources().getStringArray(R.array.tab_local2);
        }
        if (tabLayout != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            }
        }
        // Extending ViewPagerOnTabSelectedListener keeps the pager in step with the tabs, and the
        // overrides also set the visible hint on the page fragment at the tab's index. The tab
        // count therefore must not exceed tabFragments.size().
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                tabFragments.get(tab.getPosition()).setUserVisibleHint(true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabFragments.get(tab.getPosition()).setUserVisibleHint(false);
            }
        });
    }

    /**
     * Clears PREF_NEED_SCAN before loading, so a later permission grant does not start another
     * scan.
     */
    private void scanLocalMusic() {
        PrefsUtils.putBoolean(App.getInstance(), AppConstants.PREF_NEED_SCAN, false);
        DataManager.getInstance().loadLocalMusic(1, App.getInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LocalMusic> results) {

                // A null result is stored as a count of 0; the REFRESH_SCAN post then tells
                // listeners to reread it.
                PrefsUtils.putInt(App.getInstance(), AppConstants.PREF_LOCAL_MUSIC_COUNT, (results == null) ? 0 : results.size());
                AppEventBus.getInstance().post("REFRESH_SCAN");

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Routes every permission result to PermissionRequester together with permissionCallback4.
        PermissionRequester.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, permissionCallback4);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * The second log value is "2" when a title was passed and "1" otherwise; for example,
     * selecting page 1 with an empty title logs ("2", "1").
     */
    @Override
    public void onPageSelected(int position) {
        String s = "";
        if (!TextUtils.isEmpty(title)) {
            s = "2";
        } else {
            s = "1";
        }
        if (position == 0) {
            currentTab = 0;
            DownloadLogger.noopStringPair("1", s);
        } else if (position == 1) {
            currentTab = 1;
            DownloadLogger.noopStringPair("2", s);
        } else if (position == 2) {
            currentTab = 2;
            DownloadLogger.noopStringPair("3", s);
        }


        // Only after privacy consent: page 0 posts dl_editall, and any other page posts
        // dl_editall_no.
        if (SongApi.isAgreedPrivacy()) {
            if (position == 0) {
                AppEventBus.getInstance().post("dl_editall");
            } else {
                AppEventBus.getInstance().post("dl_editall_no");
            }
        }


        // The left side uses the field, the starting index. Opening at index 1 and then moving to
        // page 0 requests permission with request code 2. Otherwise, page 0 hosted by UyefActivity
        // posts the first-tab event.
        if (this.position == 1 && position == 0) {
            PermissionRequester.requestPermissionForFragment(this, 2, permissionCallback4);
        } else if (position == 0 && getActivity() instanceof UyefActivity) {
            AppEventBus.getInstance().post(AppConstants.EVENT_FIRST_TAB_SELECTED);
        }

        if (position == 2) {
            EventBus.getDefault().post(ConstantStrings.decryptAes("", ""));
        }

        // The inner check reduces to position == 1 with three titles. For example, opened at index
        // 1 with three tab titles, selecting page 1 loads the ad again.
        if (position == this.position && !loaded) {
            if (position != 0 && position == 1 && tabTitles.length == 3) {
                loadAd();
            }
        }

        // Logs the page as a 1-based number, so page 0 is reported as 1.
        DownloadLogger.noopIntPairB(position + 1, 1);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The grant event is posted unless the posted flag is already true (default false). A scan
     * runs while PREF_NEED_SCAN is true (default true), so the first grant scans and
     * scanLocalMusic clears that flag.
     */
    private PermissionRequester.PermissionCallback permissionCallback4 = new PermissionRequester.PermissionCallback() {
        @Override
        public void onGranted(int paramInt) {
            if (!PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_STORAGE_EVENT_POSTED, false)) {
                EventBus.getDefault().post(AppConstants.EVENT_STORAGE_PERMISSION_GRANTED);
            }
            if (PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_NEED_SCAN, true)) {
                scanLocalMusic();
            }
        }
    };
}
