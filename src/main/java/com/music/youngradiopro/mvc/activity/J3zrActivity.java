/*
 * Two-tab screen that pairs a local songs fragment and a saved tracks fragment in a ViewPager,
 * with two text tabs above it. currentTab is kept in step from both directions: tapping a tab sets
 * it and moves the pager, and swiping fires onPageSelected, which sets it too. Either way
 * updateTabStyles restyles both tabs. bindViews must run before init, because init uses the pager
 * and the tabs.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.adapter.FragmentListAdapter;
import com.music.youngradiopro.mvc.fragment.LocalSongsFragment;
import com.music.youngradiopro.mvc.fragment.SavedTrackFragment;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class J3zrActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView backButton;
    private TextView tabOneView;
    private TextView tabTwoView;
    private ViewPager viewPager;

    /**
     * Index of the selected page: 0 for local songs and 1 for saved tracks, matching the order in
     * which init adds the pages.
     */
    private int currentTab = 0;
    private List<Fragment> pages = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;

    /**
     * The selected tab gets one text color and a drawable background, and the other gets a second
     * text color and a plain color background. Positions other than 0 and 1 leave both tabs
     * unchanged.
     */
    private void updateTabStyles(int position) {
        if (position == 0) {
            tabOneView.setTextColor(context.getResources().getColor(R.color.sp_aHX));
            tabOneView.setBackgroundResource(R.drawable.verypracticescop);
            tabTwoView.setTextColor(context.getResources().getColor(R.color.iv_aFi));
            tabTwoView.setBackgroundColor(context.getResources().getColor(R.color.sp_acn));
        } else if (position == 1) {
            tabOneView.setTextColor(context.getResources().getColor(R.color.iv_aFi));
            tabOneView.setBackgroundColor(context.getResources().getColor(R.color.sp_acn));
            tabTwoView.setTextColor(context.getResources().getColor(R.color.sp_aHX));
            tabTwoView.setBackgroundResource(R.drawable.verypracticescop);
        }
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        tabOneView = (TextView) findViewById(R.id.fl_aAr4);
        tabTwoView = (TextView) findViewById(R.id.rv_aqJ5);
        viewPager = (ViewPager) findViewById(R.id.sp_aqh8);
        backButton.setOnClickListener(this);
        tabOneView.setOnClickListener(this);
        tabTwoView.setOnClickListener(this);
    }

    private void init() {
        LocalSongsFragment localSongsFragment = new LocalSongsFragment();
        SavedTrackFragment savedTrackFragment = new SavedTrackFragment();

        this.pages.add(localSongsFragment);
        this.pages.add(savedTrackFragment);
        this.pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this.pages);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // A limit equal to the page count (2) keeps the other fragment alive while it is off
        // screen instead of recreating it on each switch.
        viewPager.setOffscreenPageLimit(pages.size());
        updateTabStyles(currentTab);
        // Passing false jumps to the page without a scroll animation; tab taps in onClick use the
        // same form.
        viewPager.setCurrentItem(currentTab, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_aAr4:
                // The guard skips the work when the tapped tab is already selected. setCurrentItem
                // also reports the change through onPageSelected, which restyles again with the
                // same value.
                if (currentTab != 0) {
                    currentTab = 0;
                    updateTabStyles(currentTab);
                    viewPager.setCurrentItem(currentTab, false);
                }
                break;
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.rv_aqJ5:
                if (currentTab != 1) {
                    currentTab = 1;
                    updateTabStyles(currentTab);
                    viewPager.setCurrentItem(currentTab, false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zerorectanglerflow);
        bindViews();
        init();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps currentTab correct after a swipe, so a later tap on the same tab is ignored by the
        // guard in onClick.
        currentTab = i;
        updateTabStyles(i);
    }

    @Override
    protected void setLocalizedText() {
        // Tab labels come from ConfigHelper by number rather than from string resources.
        tabOneView.setText(ConfigHelper.getInstance().getConfigValue(80));
        tabTwoView.setText(ConfigHelper.getInstance().getConfigValue(670));

    }
}
