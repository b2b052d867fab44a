/*
 * Builds a tabbed pager of sub-channel lists from data passed in through the argument bundle.
 * newInstance packs the data, onActivityCreated reads it back, and setupTabs turns each
 * sub-channel into a tab title plus a PagedGridFragment page. setupTabs runs straight away in
 * onActivityCreated when autoLoad is set, otherwise on a later loadData call once viewCreated is
 * true, and tabsLoaded stops it from running a second time. onViewCreated has to run first because
 * it binds the views that setupTabs uses. Once the tabs are built, a page listener keeps
 * selectedId and selectedTitle in step with the visible page and reports each page change.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ChannelListBean;
import com.music.youngradiopro.ui.activity.ChannelTabsActivity;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.ui.dialogs.AppInfoBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class ChannelTabFragment extends BaseFragment {
    /**
     * Set at the start of setupTabs, so a later loadData call cannot append a second set of tabs
     * and pages.
     */
    private boolean tabsLoaded = false;
    /**
     * Becomes true in onActivityCreated, after the views are bound and the arguments are read, so
     * a loadData call that arrives earlier does nothing.
     */
    private boolean viewCreated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.sendequipmentschm;
    }

    @Override
    protected void loadData() {
        if (viewCreated && !tabsLoaded) {
            setupTabs();
        }
    }

    private void setupTabs() {
        tabsLoaded = true;
        // Cleared together with tabsLoaded so that neither build path is taken again.
        autoLoad = false;
        frameLayout.setVisibility(View.GONE);
        // With null or empty subChannels no tabs or pages are made, but the title is still hidden
        // and the back button is still wired.
        if (subChannels != null && subChannels.size() > 0) {
            int index = 0;
            for (int k = 0; k < subChannels.size(); k++) {
                tabTitles.add(subChannels.get(k).getTitle());
                // Only the page whose id matches selectedId gets channelGroups and true as its
                // fourth argument; the other pages get null and are true only at position 0. For
                // example, with three sub-channels and the second one selected, pages 0 and 1 get
                // true and page 2 gets false. If nothing matches, index stays 0. If ids repeat,
                // the last match sets index.
                if (TextUtils.equals(selectedId, subChannels.get(k).getId())) {
                    fragments.add(PagedGridFragment.newInstance(baseTitle + "-" + subChannels.get(k).getTitle(), categoryId, subChannels.get(k).getId(), true, channelGroups, 1, sourceName, playlistBean));
                    index = k;
                } else {
                    fragments.add(PagedGridFragment.newInstance(baseTitle + "-" + subChannels.get(k).getTitle(), categoryId, subChannels.get(k).getId(), k == 0, null, 1, sourceName, playlistBean));
                }
            }
            // fragments and tabTitles are filled in the same loop, so the adapter sees each page
            // at the same position as its title.
            FragmentTabAdapter fragmentPagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, tabTitles);
            for (int i = 0; i < tabTitles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
            }
            tabLayout.setupWithViewPager(viewPager);
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // rebuild the pages.
            viewPager.setOffscreenPageLimit(subChannels.size());
            viewPager.setAdapter(fragmentPagerAdapter);
            // Sets both fields from the chosen position, so an unmatched selectedId is replaced by
            // the first sub-channel's id and title.
            selectedTitle = subChannels.get(index).getTitle();
            selectedId = subChannels.get(index).getId();
            viewPager.setCurrentItem(index);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (subChannels != null && subChannels.size() >= position) {
                        // Keeps the selection fields in step with the page the user swiped or
                        // tapped to.
                        selectedId = subChannels.get(position).getId();
                        selectedTitle = subChannels.get(position).getTitle();
                        // Sends the parent tab's id and title, which are static fields of
                        // ChannelTabsActivity, together with the newly selected sub-channel's id
                        // and title.
                        EventReporter.reportSevenFieldEvent("2", ChannelTabsActivity.currentTabId, ChannelTabsActivity.currentTabTitle, selectedId, selectedTitle, "", 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // The title is hidden whether or not any tabs were built.
        titleView.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }

    /**
     * Parallel lists that setupTabs fills: entry k of fragments is the page for entry k of
     * tabTitles.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    ViewPager viewPager;
    TabLayout tabLayout;
    private ArrayList<ChannelListBean.Data3> subChannels;
    private ArrayList<com.music.youngradiopro.data.bean.RecommendListBean.Data> channelGroups;
    private String categoryId;
    private String selectedId;
    private String selectedTitle;
    private String sourceName;
    TextView titleView;
    ImageView backButton;
    private String baseTitle;
    private boolean autoLoad;
    private AppInfoBean playlistBean;
    FrameLayout frameLayout;

    /**
     * Every argument goes into the Bundle, with the lists and playlistBean stored as Serializable
     * values, so everything they hold must be serializable for the Bundle to be saved.
     */
    public static ChannelTabFragment newInstance(String sourceName, String baseTitle, String categoryId, String selectedId, boolean autoLoad, ArrayList<com.music.youngradiopro.data.bean.RecommendListBean.Data> channelGroups, ArrayList<ChannelListBean.Data3> subChannels, AppInfoBean playlistBean) {
        Bundle args = new Bundle();
        args.putString(ConfigHelper.decryptAes("", ""), categoryId);
        args.putString(ConfigHelper.decryptAes("", ""), selectedId);
        args.putString(ConfigHelper.decryptAes("", ""), sourceName);
        args.putString(ConfigHelper.decryptAes("", ""), baseTitle);
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        args.putSerializable(ConfigHelper.decryptAes("", ""), channelGroups);
        args.putSerializable(ConfigHelper.decryptAes("", ""), subChannels);
        args.putSerializable(ConfigHelper.decryptAes("", ""), playlistBean);
        ChannelTabFragment fragment = new ChannelTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Without arguments every field stays null and autoLoad stays false, so the tabs wait for
        // loadData and then, because subChannels is null, no tabs are built.
        if (getArguments() != null) {
            categoryId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            selectedId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            sourceName = getArguments().getString(ConfigHelper.decryptAes("", ""));
            baseTitle = getArguments().getString(ConfigHelper.decryptAes("", ""));
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            playlistBean = (AppInfoBean) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            channelGroups = (ArrayList<com.music.youngradiopro.data.bean.RecommendListBean.Data>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            subChannels = (ArrayList<ChannelListBean.Data3>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        // Without autoLoad the tabs are built later in loadData
        if (autoLoad) {
            setupTabs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The views are bound here, before onActivityCreated can call setupTabs.
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.iv_agD0);
        viewPager = view.findViewById(R.id.btn_akZ4);
        frameLayout = view.findViewById(R.id.btn_aEu6);
        titleView = view.findViewById(R.id.ll_aQs3);
        backButton = view.findViewById(R.id.btn_acl0);
        setTitleText();
    }

    /**
     * Runs at the end of onViewCreated, once titleView is bound. setupTabs later hides this view.
     */
    protected void setTitleText() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(238));
    }
}
