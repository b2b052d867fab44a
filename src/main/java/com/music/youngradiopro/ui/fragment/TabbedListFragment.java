/*
 * Shows two tabs of search results for a category, mode and source type passed as arguments, under
 * a label that combines a configured text with the current text of the host activity's search box.
 * onCreate reads the arguments. onViewCreated binds the views, reads a type id from the activity's
 * intent and builds both tabs, so the host activity must already have that search box and intent.
 * setListener has to be called before the view is created for the first tab to receive the search
 * panel. Tapping the action area logs a share report with the category and mode. subscribeTopic
 * subscribes to a Firebase Cloud Messaging topic and records success in preferences.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;

import java.util.ArrayList;

public class TabbedListFragment extends SubscriptionFragment {
    TabLayout tabLayout;
    /**
     * Read from the activity's intent with a default of 0 and passed as a string to both result
     * tabs.
     */
    private int typeId;
    public ViewPager viewPager;
    private SearchEditText headerView;
    LinearLayout actionLayout;
    TextView titleView;

    public SearchResultFragment4 firstTab;
    public SearchResultFragment secondTab;
    ArrayList<Fragment> tabFragments = new ArrayList<>(4);
    public SearchFragment2 listener;
    private String[] tabTitles;
    public String categoryId;
    /**
     * Stays 1 only when there is no argument bundle; with a bundle, a missing key reads as 0.
     */
    private int mode=1;
    private int sourceType;
    @Override
    protected int getLayoutId() {
        return R.layout.noteoutcomecncl;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(AppConstants.ARG_CATEGORY_ID);
            mode = getArguments().getInt(AppConstants.ARG_MODE);
            sourceType = getArguments().getInt(AppConstants.ARG_SOURCE_TYPE);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout =  view.findViewById(R.id.iv_agD0);
        viewPager =  view.findViewById(R.id.btn_akZ4);
        actionLayout=view.findViewById(R.id.fl_ags1);
        titleView=view.findViewById(R.id.rl_aHG2);
        // Needs the fragment to be attached, because it reads the host activity's intent.
        typeId = getActivity().getIntent().getIntExtra(ConstantStrings.decryptAes("", ""), 0);
        setupTabs();
    }

    private void setupTabs() {


        // The search box lives in the activity's layout, not the fragment's. Its text is captured
        // once here, so the label does not follow later edits.
        headerView = (SearchEditText) getActivity().findViewById(R.id.ll_akO5);

          String s1 = ConstantStrings.getInstance().getConfigValue(145);
        String s2 = headerView.getText().toString();
        String s= FormatUtils.formatText(s1,s2);
        titleView.setText(s);

       actionLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               DownloadLogger.reportShare(9,"","",categoryId,mode);
           }
       });
        String title2 = ConstantStrings.getInstance().getConfigValue(358);
        String title1 = ConstantStrings.getInstance().getConfigValue(30);

        // Both tabs receive the same type id, category and mode; only the first also gets the
        // source type.
        firstTab = SearchResultFragment4.newInstance(typeId + "", categoryId, mode,sourceType,false);
        secondTab = SearchResultFragment.newInstance(typeId + "", categoryId, mode);

        // Titles are paired by index with tabFragments: config 358 names firstTab and config 30
        // names secondTab.
        tabTitles = new String[]{title2, title1};
        tabFragments.add(firstTab);
        tabFragments.add(secondTab);

        // Passes whatever listener is set at this moment, which is null if setListener has not
        // been called yet.
        firstTab.setSearchPanel(listener);
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);


        // These tabs are replaced when setupWithViewPager repopulates the strip from the adapter's
        // titles, which are the same strings.
        for (int i = 0; i < tabTitles.length; i++) tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setListener(SearchFragment2 listener){
        this.listener=listener;
    }

    /**
     * Puts all three values into the arguments, so onCreate overrides the default mode with the
     * given one.
     */
    public static TabbedListFragment newInstance(String cat, int mode,int sourceType) {

        Bundle args = new Bundle();
        args.putString(AppConstants.ARG_CATEGORY_ID, cat);
        args.putInt(AppConstants.ARG_MODE, mode);
        args.putInt(AppConstants.ARG_SOURCE_TYPE,sourceType);
        TabbedListFragment fragment = new TabbedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void subscribeTopic(String mCurrentTopic, final String appKey) {

        // Only an empty topic string skips the subscription; any exception thrown while
        // subscribing is swallowed.
        if (mCurrentTopic == null || !mCurrentTopic.isEmpty()) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(mCurrentTopic).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Runs asynchronously when the subscription task finishes, and writes
                            // true under appKey only on success.
                            PrefsStore.putPref(AppUiUtils.getAppContext(), appKey, true);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }


}
