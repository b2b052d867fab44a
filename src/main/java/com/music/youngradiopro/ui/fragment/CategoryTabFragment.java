/*
 * Shows one horizontal tab per sub-category, each page a MovieListFragment2, under a title bar
 * with a back button. Arguments packed by newInstance are read back in onActivityCreated, which
 * then calls setupTabs; setupTabs uses the views bound in onViewCreated, so it depends on
 * onViewCreated running first. The tab that matches selectedSid gets the movies passed in and
 * becomes the current page. Swiping updates selectedSid, and the report calls and the title click
 * send the current source, page, position and selection fields.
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
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.ConfigBean;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    FrameLayout emptyView;
    TextView titleText;
    ImageView backButton;

    ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Movies passed in for the preselected sub-category, handed only to that tab's page so it can
     * show them without another fetch.
     */
    private ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies;
    private String type;
    private String source;
    private int pageNum;
    private int position;
    private String sourceTitle;
    private ArrayList<ConfigBean.ConfBean.SubBean> subList;
    /**
     * Sid of the tab to open first; it is replaced by the sid of each page the user selects, so
     * the title click opens the latest selection.
     */
    private String selectedSid;
    /**
     * Set only when a tab matched selectedSid at setup; otherwise it stays null in every report.
     */
    private String selectedTitle;


    /**
     * Puts every value in the argument bundle so it survives fragment re-creation; nothing is
     * applied until onActivityCreated reads the bundle back.
     */
    public static CategoryTabFragment newInstance(String type, String selectedSid, int pageNum, int position, String source, String sourceTitle, ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies, ArrayList<ConfigBean.ConfBean.SubBean> subList) {
        CategoryTabFragment fragment = new CategoryTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ConstantStrings.decryptAes("", ""), source);
        bundle.putString(ConstantStrings.decryptAes("", ""), sourceTitle);
        bundle.putString(ConstantStrings.decryptAes("", ""), type);
        bundle.putString(ConstantStrings.decryptAes("", ""), selectedSid);
        bundle.putInt(ConstantStrings.decryptAes("", ""), pageNum);
        bundle.putInt(ConstantStrings.decryptAes("", ""), position);
        bundle.putSerializable(ConstantStrings.decryptAes("", ""), movies);
        bundle.putSerializable(ConstantStrings.decryptAes("", ""), subList);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments all fields keep their defaults, subList stays null and setupTabs
        // builds no tabs, but it still shows the title and back button.
        if (getArguments() != null) {
            source = getArguments().getString(ConstantStrings.decryptAes("", ""));
            sourceTitle = getArguments().getString(ConstantStrings.decryptAes("", ""));
            pageNum = getArguments().getInt(ConstantStrings.decryptAes("", ""));
            position = getArguments().getInt(ConstantStrings.decryptAes("", ""));
            type = getArguments().getString(ConstantStrings.decryptAes("", ""));
            selectedSid = getArguments().getString(ConstantStrings.decryptAes("", ""));
            movies = (ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(ConstantStrings.decryptAes("", ""));
            subList = (ArrayList<ConfigBean.ConfBean.SubBean>) getArguments().getSerializable(ConstantStrings.decryptAes("", ""));
        }
        setupTabs();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.iv_agD0);
        viewPager = (ViewPager) view.findViewById(R.id.btn_akZ4);
        emptyView = (FrameLayout) view.findViewById(R.id.btn_aEu6);
        titleText = (TextView) view.findViewById(R.id.ll_aQs3);
        backButton = (ImageView) view.findViewById(R.id.btn_acl0);
        bindTitle();
    }


    private void setupTabs() {
        // The empty view is hidden even when no tabs are built.
        emptyView.setVisibility(View.GONE);

        if (subList != null && subList.size() > 0) {
            int pos = -1;
            for (int i = 0; i < subList.size(); i++) {
                tabTitles.add(subList.get(i).getTitle());
                // Only the page whose sid equals selectedSid gets the movie list and a true flag;
                // the others get null movies and a true flag only at index 0. For example, with
                // three sub-categories and selectedSid equal to the second sid, page 1 gets the
                // movies, page 0 gets true with null, and page 2 gets false with null.
                if (TextUtils.equals(selectedSid, subList.get(i).getSid())) {
                    fragments.add(MovieListFragment2.newInstance(subList.get(i).getTitle(), type, subList.get(i).getSid(), "", true, movies, 0, ""));
                    pos = i;
                } else {
                    fragments.add(MovieListFragment2.newInstance(subList.get(i).getTitle(), type, subList.get(i).getSid(), "", i == 0 ? true : false, null, 0, ""));
                }
            }
            FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, tabTitles);
            for (int i = 0; i < tabTitles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
            }

            tabLayout.setupWithViewPager(viewPager);
            // A limit equal to the tab count keeps every page alive, so switching tabs does not
            // rebuild pages or lose their content.
            viewPager.setOffscreenPageLimit(subList.size());
            viewPager.setAdapter(tabAdapter);
            // If no sid matched, pos stays -1, the pager stays on the first page and selectedTitle
            // is not set.
            if (pos != -1) {
                selectedTitle = subList.get(pos).getTitle();
                viewPager.setCurrentItem(pos);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The report runs before selectedSid changes, so it carries the sid of the
                    // page being left.
                    callReport();
                    if (subList != null && subList.size() >= position) {
                        selectedSid = subList.get(position).getSid();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click, then opens CategoryTabsActivity with the current type,
                // selectedSid and source.
                EventReporter.reportAdImpression(source, sourceTitle, pageNum, 44, "", "", position, 0, "", "1", selectedTitle, selectedSid);
                CategoryTabsActivity.startWithExtras(getActivity(), "2", type, selectedSid, source);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so the check avoids calling
                // back on a missing activity.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    private void callReport() {
        EventReporter.reportAdImpression(source, sourceTitle, pageNum, 42, "", "", position, 0, "", "1", selectedTitle, selectedSid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sendequipmentschm;
    }

    @Override
    protected void loadData() {
        // do nothing
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            callReport();
        }
    }

    protected void bindTitle() {
        // The title text comes from the shared config by numeric index, not from the arguments.
        titleText.setText(ConstantStrings.getInstance().getConfigValue(238));
    }
}
