/*
 * Builds a tabbed home screen from a server response. requestData fetches the featured config,
 * dealWithPageData keeps the default hot-word set, initTabView turns each supported flex entry
 * into a child fragment and a tab, and showPlayGuide may show an image guide once. Loading starts
 * in onActivityCreated when the forceLoad argument is set, or later through lazyLoad, and the load
 * flag stops lazyLoad from starting it again. flexBeanList, frags and titles stay index-aligned
 * with ViewPager positions. Selecting a page updates the selection flags, the shared current tab
 * title, the statistics flag and the bar colors.
 */
package com.music.youngradiopro.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.mvc.apptools.admopub.AdRewardedVideoTool;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.MovieInfo;
import com.music.youngradiopro.data.bean.CollectionInfo;
import com.music.youngradiopro.data.bean.HotWordInfo;
import com.music.youngradiopro.data.bean.FeaturedResponse;
import com.music.youngradiopro.data.event.SearchHotWordEvent;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.MyListActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.mvc.adapter.TabFragmentPagerAdapter;
import com.music.youngradiopro.ui.dialogs.GuideDialog;
import com.music.youngradiopro.ui.dialogs.InviteDialog;
import com.music.youngradiopro.ui.dialogs.TabSelectDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ShareConfig;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class FeaturedFragment extends BaseFragment {
    /**
     * Display-type codes matched against each flex entry's dp_type in initTabView;
     * FEATUREFRAGMENTPAGE, COLLECTIONSPAGE and ALLMOVIEPAGE are also compared with the default-set
     * flag in dealWithPageData.
     */
    private static final String FEATUREFRAGMENTPAGE = "3";
    private static final String COLLECTIONSPAGE = "5";
    private static final String STARTPAGE = "6";
    private static final String TRAILERPAGE = "7";
    private static final String COMMONPAGE = "8";
    private static final String ALLMOVIEPAGE = "1";
    private static final String COMMONPAGE_F = "9";
    private static final String COMMONPAGE_C = "10";
    private static final String COMMONPAGE_TV = "11";

    @BindView(R.id.dfYj)
    TabLayout mTabLayout;
    @BindView(R.id.djVJ)
    ViewPager mViewPager;
    /**
     * Child fragments, one per kept flex entry, in the same order as titles and flexBeanList, so
     * one pager position indexes all three lists.
     */
    ArrayList<Fragment> frags = new ArrayList();
    private List<String> titles = new ArrayList<>();

    /**
     * Holds the same list object that initTabView receives, so entries removed there are gone from
     * it too; this list is also handed to TabSelectDialog.
     */
    private List<FeaturedResponse.DataBean.FlexBean> flexBeanList;

    @BindView(R.id.deSF)
    FrameLayout fl_loading;
    @BindView(R.id.dewo)
    LinearLayout ly_progress;
    @BindView(R.id.dfOz)
    Button btn_retry;
    @BindView(R.id.dFyv)
    ImageView iv_show_all_tab;

    /**
     * Background color of the tab strip and toolbar for the current page; initView sets it to
     * R.color.aDm and onPageSelected changes it.
     */
    public int mCurrentColor;
    /**
     * Parsed from default_set by dealWithPageData and passed into HotWordFragment, so it must be
     * set before initTabView runs.
     */
    HotWordInfo hotWordInfo;
    MovieInfo movieInfo;
    CollectionInfo collectionInfo;
    private TabSelectDialog tabSelectDialog;

    private boolean forceLoad;
    /**
     * Numeric id of the selected tab sent with every page-show event; it starts at 3 and becomes
     * the selected entry's id, or the raw position when there are no entries.
     */
    private int flag = 3;
    /**
     * Set by requestData so that lazyLoad does not start a second load once one has begun.
     */
    private boolean load = false;

    /**
     * Factory that stores forceLoad in the arguments; onActivityCreated reads it to decide whether
     * to load at once instead of waiting for lazyLoad.
     */
    public static FeaturedFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean("forceLoad", forceLoad);
        FeaturedFragment fragment = new FeaturedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each time the fragment becomes visible it logs a page-show for the current flag and asks the
     * host to refresh its search tags; the cast assumes the host is MainActivity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pointShowSh();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeSearchTags();
            }
        }
    }

    /**
     * Set in onActivityCreated so that lazyLoad never touches the bound views before they exist.
     */
    private boolean viewCreated = false;

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
        // Both guards matter: before onActivityCreated the views are not ready, and after
        // requestData the load flag blocks a repeat.
        if (viewCreated && !load) {
            initView();
            requestData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a10collins_expand;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Assigns the argument to forceLoad and tests it in one step; when it is false, loading
        // waits for lazyLoad.
        if (this.forceLoad = getArguments().getBoolean("forceLoad")) {
            initView();
            requestData();
        }
    }

    /**
     * Builds one fragment and title per supported entry, marks the first entry selected, then
     * creates the adapter and tabs and installs the page listener. Null or empty input returns
     * before any view is touched.
     */
    private void initTabView(List<FeaturedResponse.DataBean.FlexBean> mGetFlexBeans) {
        if (null == mGetFlexBeans || mGetFlexBeans.size() <= 0) return;
        this.flexBeanList = mGetFlexBeans;
        for (int j = 0; j < mGetFlexBeans.size(); j++) {
            // The title is added before the type is checked, so the default branch has to remove
            // it again.
            titles.add(mGetFlexBeans.get(j).getTitle());
            // Each tab's display type selects the fragment that shows it
            switch (mGetFlexBeans.get(j).getDp_type()) {
                case FEATUREFRAGMENTPAGE:
                    // j == 0 tells each child whether it is the first page.
                    frags.add(HotWordFragment.newInstance(j == 0, hotWordInfo, mGetFlexBeans.get(j).getTitle()));
                    break;
                case ALLMOVIEPAGE:
                    frags.add(ChartFragment2.newInstance(100, j == 0, mGetFlexBeans.get(j).getTitle()));
                    break;
                case COLLECTIONSPAGE:
                    frags.add(SongListFragment.newInstance(j == 0, mGetFlexBeans.get(j).getTitle()));
                    break;
                case COMMONPAGE_F:
                case COMMONPAGE_TV:
                    frags.add(BackgroundListFragment.newInstance(mGetFlexBeans.get(j).getApi(), j == 0, mGetFlexBeans.get(j).getTitle(),
                            mGetFlexBeans.get(j).getParams(), mGetFlexBeans.get(j).getBgcolor()));
                    break;
                case STARTPAGE:
                    frags.add(FeatureListFragment.newInstance(j == 0, mGetFlexBeans.get(j).getTitle(), "0"));
                    break;
                case TRAILERPAGE:
                    frags.add(SubjectFragment.newInstance(j == 0, mGetFlexBeans.get(j).getTitle()));
                    break;
                case COMMONPAGE:
                    frags.add(ParamListFragment.newInstance(mGetFlexBeans.get(j).getApi(), j == 0, mGetFlexBeans.get(j).getTitle(), mGetFlexBeans.get(j).getParams()));
                    break;
                case COMMONPAGE_C:
                    frags.add(ApiListFragment.newInstance(mGetFlexBeans.get(j).getApi(), j == 0, mGetFlexBeans.get(j).getTitle(), mGetFlexBeans.get(j).getParams()));
                    break;
                // Unknown types drop both the title and the entry. j-- makes the next pass read
                // the entry that slid into slot j; with types "3","x","5", the "5" entry moves to
                // index 1 and is still examined.
                default:
                    titles.remove(titles.size() - 1);
                    mGetFlexBeans.remove(j--);
                    break;
            }

        }

        // If every entry was unsupported, the list is now empty, so no tab is marked and the
        // shared title keeps its earlier value.
        if (!flexBeanList.isEmpty()) {
            flexBeanList.get(0).setSelect(true);
            ShareConfig.currentTabTitle = flexBeanList.get(0).getTitle();
        }

        final TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the page count keeps every child fragment alive while the user pages.
        mViewPager.setOffscreenPageLimit(mGetFlexBeans.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int position) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).changeSearchTags();
                }
                if (flexBeanList != null && flexBeanList.size() > 0) {
                    ShareConfig.currentTabTitle = flexBeanList.get(position).getTitle();
                    dealPageSelect(position);
                    // The entry id must parse as an int; it becomes the flag that pointShowSh
                    // sends below.
                    flag = Integer.parseInt(flexBeanList.get(position).getId());
                    // Only COMMONPAGE_TV entries with a non-empty bgcolor recolor mCurrentColor,
                    // the tab strip and the toolbar; every other page gets R.color.aDm back.
                    if (TextUtils.equals(flexBeanList.get(position).getDp_type(),
                            COMMONPAGE_TV) && !TextUtils.isEmpty(flexBeanList.get(position).getBgcolor())) {
                        mCurrentColor = Color.parseColor(flexBeanList.get(position).getBgcolor());
                        mTabLayout.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                        ((MainActivity) mActivity).toolbar.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                    } else {
                        mCurrentColor = getResources().getColor(R.color.aDm);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.aDm));
                        ((MainActivity) mActivity).toolbar.setBackgroundColor( getResources().getColor(R.color.aDm));
                    }
                } else {
                    flag = position;
                }
                // Logged after flag is updated, so the event carries the newly selected tab.
                pointShowSh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Keeps exactly one entry marked selected by clearing all of them and then setting the one at
     * position.
     */
    private void dealPageSelect(int position) {
        for (int i = 0; i < flexBeanList.size(); i++) {
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);
    }

    private void pointShowSh() {
        StatisticsUtil.logPageShow(1, "show", flag);
    }

    /**
     * Wires the retry and show-all-tabs buttons; it runs just before the first requestData on
     * either loading path.
     */
    private void initView() {
        mCurrentColor = getResources().getColor(R.color.aDm);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_retry.setVisibility(View.GONE);
                ly_progress.setVisibility(View.VISIBLE);
                // Retry sends the same request again, even though the load flag is already true.
                requestData();
            }
        });
        iv_show_all_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logTabClick(getTabFragmentPageName(), "12");
                // The dialog lists flexBeanList and moves the pager to the chosen position, which
                // runs onPageSelected when the position changes.
                tabSelectDialog = new TabSelectDialog(getActivity(), flexBeanList, new TabSelectDialog.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int position) {
                        tabSelectDialog.dismiss();
                        mViewPager.setCurrentItem(position);
                    }
                });
                tabSelectDialog.show();
            }
        });
    }

    /**
     * Marks loading as started, shows the loading overlay and progress, and times the request;
     * both outcomes log the elapsed milliseconds under the page name Featured.
     */
    private void requestData() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.VISIBLE);
        ly_progress.setVisibility(View.VISIBLE);
        long startTime = System.currentTimeMillis();
        RadioApi.requestFeatured(new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                // errorCode -2 is logged as status "2" without a message; any other failure logs
                // status "4" with the error message. The overlay then stays up with the retry
                // button.
                if (errorCode == -2) {
                    StatisticsUtil.logPageLoad("2", "", "Featured", time + "");
                } else {
                    StatisticsUtil.logPageLoad("4", errorMsg, "Featured", time + "");
                }
                fl_loading.setVisibility(View.VISIBLE);
                ly_progress.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String responseJson) {
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                FeaturedResponse alls = JsonParser.fromJson(responseJson, FeaturedResponse.class);
                if (alls != null && alls.getData() != null) {
                    fl_loading.setVisibility(View.GONE);
                    // dealWithPageData has to run before initTabView because the hot-word fragment
                    // is built from hotWordInfo.
                    dealWithPageData(responseJson, alls.getData().getFlag());
                    initTabView(alls.getData().getFlex());
                    showPlayGuide(alls.getData().getType(), alls.getData().getGuide_img(), alls.getData().getId(), alls.getData().getS_id(), alls.getData().getE_id(), time);
                } else {
                    // A response without a data object is logged as status "3" and offers retry,
                    // with the overlay left visible.
                    StatisticsUtil.logPageLoad("3", "", "Featured", time + "");
                    ly_progress.setVisibility(View.GONE);
                    btn_retry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads data.default_set from the raw JSON and parses it by flag. Hot words are appended to
     * the shared hot-word list, put in front of the search words, and announced with a
     * SearchHotWordEvent.
     */
    private void dealWithPageData(String responseJson, String flag) {
        String dataItem = JSON.parseObject(responseJson).getJSONObject("data").getString("default_set");
        if (TextUtils.equals(flag, FEATUREFRAGMENTPAGE) || TextUtils.equals(flag, COLLECTIONSPAGE)) {
            hotWordInfo = JsonParser.fromJson(dataItem, HotWordInfo.class);
            if (hotWordInfo != null && hotWordInfo.getKws() != null) {
                ShareConfig.hotWords.addAll(hotWordInfo.getKws());
                ShareConfig.searchWords.addAll(0, hotWordInfo.getKws());
                RxBus.getInstance().post(new SearchHotWordEvent());
            }
        } else if (TextUtils.equals(flag, ALLMOVIEPAGE)) {
            movieInfo = JsonParser.fromJson(dataItem, MovieInfo.class);
        } else if (TextUtils.equals(flag, COLLECTIONSPAGE)) {
            collectionInfo = JsonParser.fromJson(dataItem, CollectionInfo.class);
        }
    }


    /**
     * Skips the guide, logging "2", when there is no image, the activity is gone or finishing,
     * guides are disabled, or the combined id matches the stored key. Otherwise it logs "1" once
     * the dialog is built. For example, id 12, season 3 and episode 4 give the key 1234.
     */
    private void showPlayGuide(final String type, String playGuideJson, final String id, final String sId, final String eId, long time) {
        if (TextUtils.isEmpty(playGuideJson)) {
            StatisticsUtil.logGuideShow("1", "", "Featured", time + "", "2");
            return;
        }
        // The guide is shown only once for each id/season/episode combination
        if (getActivity() == null || getActivity().isFinishing() || TextUtils.equals(id + sId + eId, PrefUtil.getString(getContext(), "SHOW_MOVIE_GUIDE", "0")) || (ShareConfig.guideDisabled)) {
            StatisticsUtil.logGuideShow("1", "", "Featured", time + "", "2");
            return;
        }

        ImageLoader.loadBitmap(getActivity(), playGuideJson, new ImageLoader.GuideImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The key is saved only after the bitmap arrives, so a failed image load lets the
                // guide try again next time.
                PrefUtil.putString(getContext(), "SHOW_MOVIE_GUIDE", id + sId + eId);
                GuideDialog guideDialog = new GuideDialog(getActivity(), bitmap);
                guideDialog.setOnGuideClickListener(() -> {
                    StatisticsUtil.logItemClick("Featured", "6", id, "", "10", "", "", "");
                    // Server types arrive either as names or as digit codes, and both forms lead
                    // to the same screen; for any other type a click only logs.
                    switch (type) {
                        case "mid":
                        case "1":
                            UIHelper.openMovieDetail(getActivity(), id, "", 1, 18, "", "", false);
                            break;
                        case "tid":
                        case "2":
                            // The TV detail screen also receives the season and episode ids.
                            UIHelper.openTvDetail(getActivity(), id, sId, eId, 18, 2, "", 4, "", "", false);
                            break;
                        case "mlist":
                        case "3":
                            MyListActivity.startMyActivity(getActivity(), id, "", "mtype", "1", "1", "Featured");
                            break;
                        case "tlist":
                        case "4":
                            MyListActivity.startMyActivity(getActivity(), id, "", "tttype", "1", "1", "Featured");
                            break;
                    }
                });
                StatisticsUtil.logGuideShow("1", "", "Featured", time + "", "1");
                guideDialog.show();
            }
        });

    }

    /**
     * Returns the pager position, or 0 before the view is bound.
     */
    public int getTabFragmentPage() {
        if (mViewPager != null)
            return mViewPager.getCurrentItem();
        return 0;
    }

    /**
     * Title of the current page for statistics; returns an empty string when the pager or the list
     * is missing or when any lookup throws.
     */
    public String getTabFragmentPageName() {
        try {
            if (mViewPager != null && flexBeanList != null && flexBeanList.size() > 0)
                return flexBeanList.get(mViewPager.getCurrentItem()).getTitle();
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Shows the invite dialog only when all of these hold: DataSource.isDowbload(), the
     * IS_SHOW_GUIDE_INVITE_DIALOG preference (default true), INVITE_FRIEND_FULL_NEW not set, a
     * rewarded ad available and guides not disabled. Its button opens V3wpActivity with 2.
     */
    public void showGuideDialog() {
        if (DataSource.isDowbload() && (PrefUtil.getBoolean(mActivity, "IS_SHOW_GUIDE_INVITE_DIALOG", true))
                && !PrefUtil.getBoolean(mActivity, "INVITE_FRIEND_FULL_NEW", false)
                && AdRewardedVideoTool.getInstance().isHaveAd(mActivity)
                && !ShareConfig.guideDisabled) {
            InviteDialog dialog = new InviteDialog(mActivity);
            dialog.setOnInviteClickListener(() -> V3wpActivity.start(mActivity, 2));
            dialog.show();
        }
    }
}
