/*
 * Shows three child pages in a ViewPager linked to a TabLayout, but only when the DOWNLOAD_MODE or
 * PRIORITY_SWITCH_STATUS preference is on. onActivityCreated reads the start index and open source
 * from the arguments, then goes through initViewPager and showDownBtn to initTabLayout and
 * setViewPager. setViewPager ends by asking the presenter for local files, and onFilesLoaded
 * groups them on an io thread. Each page change records tabPageNum and posts string events on
 * RxBus or EventBus, and it may request a permission whose callback can start a music scan.
 * onResume subscribes to RxBus and keeps the Subscription so that onResume and onDestroy can
 * cancel it.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvp.presenters.LocalFilesPresenter;
import views.LocalFilesView;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.FileGroupBean;
import com.music.youngradiopro.data.event.VotEvent;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.fragment.DownloadFragment2;
import com.music.youngradiopro.mvp.other.BaseFragment;
import com.music.youngradiopro.mvc.activity.DownloadActivity;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.PermissionRequester;
import com.shapps.mintubeapp.bus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * As the LocalFilesView, this fragment receives its presenter's load callbacks, and it also
 * registers itself as the pager's page-change listener in setViewPager.
 */
public class DownloadTabsFragment extends BaseFragment<LocalFilesPresenter> implements LocalFilesView, ViewPager.OnPageChangeListener {
    public static final String PAGE_INDEX = "PAGE_INDEX";
    /**
     * Holds the pages in tab order: position 0 is the download page, 1 the device storage page and
     * 2 the folder page. Tab and pager positions index straight into this list.
     */
    ArrayList<Fragment> frags;
    /**
     * Holds the tab titles read in initTabLayout. The same array is passed to the adapter as page
     * titles, and onPageSelected checks its length.
     */
    String[] tabs;
    @BindView(R.id.dNZM)
    TabLayout tabLayout;
    @BindView(R.id.dCNZ)
    ViewPager viewPager;
    private DownloadFragment2 downloadPageFragment;
    private LocalMusicFragment deviceStorageFragment;
    private LocalFolderFragment folderFragment;
    private PagerAdapter pagerAdapter;
    /**
     * Holds the start page from PAGE_INDEX. onPageSelected compares it with the selected position,
     * but setViewPager always opens page 0.
     */
    int index = 0;
    /**
     * Becomes null when the arguments lack "openSourse", and that null is then copied into each
     * child's bundle. TextUtils.isEmpty treats null and "" alike, so both give sourceType "1".
     */
    private String openSourse = "";

    public static DownloadTabsFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_INDEX, index);
        DownloadTabsFragment indexFragment = new DownloadTabsFragment();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    /**
     * Is reset only in onDestroyView. onPageSelected reads it to decide whether to reload files.
     */
    private boolean isShow = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(PAGE_INDEX);
            openSourse = getArguments().getString("openSourse");
        }
        // Is rebuilt on every onActivityCreated, so setViewPager always appends its three pages to
        // an empty list.
        frags = new ArrayList<>(3);
        PlaylistUtils.updateRedPoint("download", "download", false, false);
        initViewPager();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.t9menu_cancel;
    }

    @Override
    protected LocalFilesPresenter createPresenter() {
        return new LocalFilesPresenter(getActivity(), this);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Is only ever called with true, which selects tab_local1. Each call clears the tabs and adds
     * one more selection listener, which moves the pager and sets the user-visible hint on the
     * selected and unselected page.
     */
    private void initTabLayout(boolean isLocalManage) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.removeAllTabs();
        if (isLocalManage) {
            tabs = App.getInstance().getResources().getStringArray(R.array.tab_local1);
        } else {
            tabs = App.getInstance().getResources().getStringArray(R.array.tab_local2);
        }
        if (tabLayout != null) {
            for (int i = 0; i < tabs.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // frags.get assumes the tab count is at most frags.size(). A tab array longer than
                // three would throw here.
                frags.get(tab.getPosition()).setUserVisibleHint(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                frags.get(tab.getPosition()).setUserVisibleHint(false);
            }
        });
    }

    private void getDownloaded() {
        mPresenter.loadLocalFiles();
    }

    private void initViewPager() {
        showDownBtn();
    }

    /**
     * Both preferences default to false. When both are false, no tabs or pages are built, frags
     * stays empty and no file load starts.
     */
    private void showDownBtn() {
        boolean down_btn_new = PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false);
        boolean isPriority = PrefUtil.getBoolean(getActivity(), "PRIORITY_SWITCH_STATUS", false);
        if (down_btn_new || isPriority) {
            initTabLayout(true);
            setViewPager();
            LogUtil.log("Other     -----  111111111111111");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShow = false;
        LogUtil.d("dlj=frag=", "Anop==onDestroyView");
    }

    /**
     * Keeps the child fragments in fields, so a recreated view reuses the same instances and only
     * re-adds them to the new list. The order of the three add calls sets the tab order.
     */
    private void setViewPager() {
        if (downloadPageFragment == null) {
            downloadPageFragment = new DownloadFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("openSourse", openSourse);
            downloadPageFragment.setArguments(bundle);
        }
        frags.add(downloadPageFragment);
        if (deviceStorageFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("openSourse", openSourse);
            deviceStorageFragment = LocalMusicFragment.newInstance(bundle);
        }
        frags.add(deviceStorageFragment);
        if (folderFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("openSourse", openSourse);
            folderFragment = LocalFolderFragment.newInstanceWithArgs(bundle);
        }
        frags.add(folderFragment);

        // The adapter is set once per view; later calls on the same view just refresh it.
        if (pagerAdapter == null || viewPager.getAdapter() == null) {
            pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), frags, tabs);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps every page alive, so switching tabs never destroys a page or its
        // state.
        viewPager.setOffscreenPageLimit(frags.size());
        if (tabLayout != null) {
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, which are the
            // same tabs array.
            tabLayout.setupWithViewPager(viewPager);
        }
        viewPager.setCurrentItem(0);
        // The results arrive in onFilesLoaded.
        getDownloaded();
    }

    /**
     * Clears SCAN_FIRST_TIME2 before scanning, so a later permission grant does not start a second
     * scan. Each emitted list stores its size in SCAN_SIZE, with null stored as 0, and then posts
     * "REFRESH_SCAN". Errors are swallowed.
     */
    private void scanMusic() {
        PrefUtil.putBoolean(App.getInstance(), "SCAN_FIRST_TIME2", false);
        AppRepository.getInstance().scanAndCreatePlayList(1, App.getInstance()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<LocalMusic> beans) {
                        PrefUtil.putInt(App.getInstance(), "SCAN_SIZE", (beans == null ? 0 : beans.size()));
                        RxBus.getInstance().post("REFRESH_SCAN");
                    }
                });
    }

    /**
     * Does nothing for a null list. Otherwise it groups the files on Schedulers.io and delivers
     * the groups on the main thread, where errors and completion are ignored.
     */
    @Override
    public void onFilesLoaded(List<File> fileLists) {


        if (fileLists != null) {

            DataManager.getInstance().loadFileGroups(getActivity(), fileLists).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<FileGroupBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<FileGroupBean> viewFolderBean) {
                            // Only reads the file counts of the two known folders; the results are not used.
                            if (viewFolderBean != null) {
                                for (int i = 0; i < viewFolderBean.size(); i++) {
                                    if (viewFolderBean.get(i) != null) {
                                        if (viewFolderBean.get(i).getName().equals(LanguageManager.getInstance().getString(138))) {
                                            if (viewFolderBean.get(i).getFiles() != null) {
                                                viewFolderBean.get(i).getFiles().size();
                                            }
                                        } else if (viewFolderBean.get(i).getName().equals(LanguageManager.getInstance().getString(461))) {
                                            if (viewFolderBean.get(i).getFiles() != null) {
                                                viewFolderBean.get(i).getFiles().size();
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
    public void onLoadComplete() {
        // onLoadComplete closes the progress dialog that onLoadEmpty opens.
        dismissProgressDialog();
    }

    @Override
    public void onLoadEmpty() {
        showProgressDialog(0);
    }

    @Override
    public void onMessage(String error) {
    }

    @Override
    public void setViewText() {

    }

    @Override
    public void onFilesRemoved(List<File> fileLists) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the RxBus subscription from onResume so that the bus no longer calls into this
        // destroyed fragment. It then posts a VotEvent.
        if (download_sd_permiss != null && !download_sd_permiss.isUnsubscribed()) {
            download_sd_permiss.unsubscribe();
        }
        RxBus.getInstance().post(new VotEvent());
    }

    /**
     * Is replaced on every onResume and cancelled in onDestroy.
     */
    private Subscription download_sd_permiss;

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the previous subscription first. Without this, every resume would add another
        // subscriber, and one "download_sd_permiss" event would ask for the permission several
        // times.
        if (download_sd_permiss != null && !download_sd_permiss.isUnsubscribed()) {
            download_sd_permiss.unsubscribe();
        }
        download_sd_permiss = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Reacts only to the string "download_sd_permiss" and ignores any other bus
                // object.
                if (o.equals("download_sd_permiss")) {
                    PermissionRequester.requestPermissionForFragment(DownloadTabsFragment.this, 2, mPermissionNewGrant);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sets sourceType to "2" when openSourse is non-empty and to "1" otherwise. For example,
     * position 2 with openSourse "x" sets tabPageNum to 2, calls noopStringPair("3", "2") and
     * finally noopIntPairB(3, 1). Positions outside 0 to 2 leave tabPageNum unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        String sourceType;
        if (!TextUtils.isEmpty(openSourse)) {
            sourceType = "2";
        } else {
            sourceType = "1";
        }
        if (position == 0) {
            tabPageNum = 0;
            DownloadLogger.noopStringPair("1", sourceType);
        } else if (position == 1) {
            tabPageNum = 1;
            DownloadLogger.noopStringPair("2", sourceType);
        } else if (position == 2) {
            tabPageNum = 2;
            DownloadLogger.noopStringPair("3", sourceType);
        }
        LogUtil.log("=====position" + position);
        // Only while DataSource.isDowbload() is true, tells subscribers whether the first page is
        // showing ("download_editall") or not ("download_editall_no").
        if (DataSource.isDowbload()) {

            if (position == 0) {
                RxBus.getInstance().post("download_editall");
            } else {
                RxBus.getInstance().post("download_editall_no");

            }
        }


        Log.d("Other", "download_sd_permiss" + getActivity());
        // When the fragment was opened with index 1, landing on page 0 requests the permission
        // directly with request code 2. Otherwise page 0 only posts "download_sd_permiss_new", and
        // only inside a DownloadActivity.
        if (index == 1 && position == 0) {
            PermissionRequester.requestPermissionForFragment(DownloadTabsFragment.this, 2, mPermissionNewGrant);
        } else if (position == 0) {
            if (getActivity() instanceof DownloadActivity) {
                RxBus.getInstance().post("download_sd_permiss_new");
            }
        }
        if (position == 2) {
            EventBus.getDefault().post("folder_refersh");//文件夹刷新
        }
        // Because position must equal index, be non-zero and also be 1, this reloads files only
        // when index is 1, page 1 is selected, isShow is false and there are three tabs.
        if (position == index && !isShow) {
            if (position != 0) {
                if (position == 1 && tabs.length == 3) {
                    getDownloaded();
                }
            }
        }

        DownloadLogger.noopIntPairB(position + 1, 1);


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Holds the last selected page from 0 to 2. Only onPageSelected sets it.
     */
    public int tabPageNum = 0;

    /**
     * On grant, posts "onDownLoadListScanStart" unless LOCAL_OR_SQLITE is true. It then scans only
     * while SCAN_FIRST_TIME2 is still true, which is the default, and scanMusic clears that flag,
     * so only the first grant scans.
     */
    private PermissionRequester.PermissionCallback mPermissionNewGrant = new PermissionRequester.PermissionCallback() {
        @Override
        public void onGranted(int requestCode) {
            Log.d("Other", "requestCode = " + requestCode);
            if (!PrefUtil.getBoolean(getActivity(), "LOCAL_OR_SQLITE", false)) {
                EventBus.getDefault().post("onDownLoadListScanStart");

            }

            if (PrefUtil.getBoolean(getActivity(), "SCAN_FIRST_TIME2", true)) {
                scanMusic();
            }
        }
    };

    /**
     * Passes the result to PermissionRequester with the same callback that the two permission
     * requests use.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionNewGrant);
    }


}
