/*
 * Shows two pages, an ExportTrackFragment and then a SelectTrackFragment, in a ViewPager with two
 * text tabs above it and a back button. The currentPage field is the shared selection. Tab clicks
 * set it and move the pager, while swipes reach onPageSelected and set it there. Both routes call
 * updateTabStyles, so the highlighted tab follows the visible page. onCreate must run bindViews
 * before init, because init uses the pager and tab views that bindViews looks up.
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
import com.music.youngradiopro.mvc.fragment.ExportTrackFragment;
import com.music.youngradiopro.mvc.fragment.SelectTrackFragment;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class Nne3Activity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Index of the visible page: 0 is the export page and 1 is the select page, matching the order
     * in which init adds the fragments.
     */
    private int currentPage = 0;

    private ImageView backButton;
    private TextView firstTabView;
    private TextView secondTabView;
    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;

    /**
     * Position in this list is the page position, so index 0 is the export fragment and index 1 is
     * the select fragment.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    /**
     * The selected tab gets the drawable background and one text colour, and the other tab gets a
     * plain colour background and the other text colour. Any value other than 0 or 1 leaves both
     * tabs unchanged.
     */
    private void updateTabStyles(int selectedPage) {
        if (selectedPage == 0) {
            firstTabView.setTextColor(context.getResources().getColor(R.color.sp_aHX));
            firstTabView.setBackgroundResource(R.drawable.verypracticescop);
            secondTabView.setTextColor(context.getResources().getColor(R.color.iv_aFi));
            secondTabView.setBackgroundColor(context.getResources().getColor(R.color.sp_acn));
            return;
        }
        if (selectedPage == 1) {
            firstTabView.setTextColor(context.getResources().getColor(R.color.iv_aFi));
            firstTabView.setBackgroundColor(context.getResources().getColor(R.color.sp_acn));
            secondTabView.setTextColor(context.getResources().getColor(R.color.sp_aHX));
            secondTabView.setBackgroundResource(R.drawable.verypracticescop);
        }
    }

    private void bindViews() {
        this.backButton = (ImageView) findViewById(R.id.iv_afH1);
        this.firstTabView = (TextView) findViewById(R.id.fl_aAr4);
        this.secondTabView = (TextView) findViewById(R.id.rv_aqJ5);
        this.viewPager = (ViewPager) findViewById(R.id.sp_aqh8);
        // All three views share this activity as their listener, and onClick tells them apart by
        // view id.
        this.backButton.setOnClickListener(this);
        this.firstTabView.setOnClickListener(this);
        this.secondTabView.setOnClickListener(this);
    }

    private void init() {
        ExportTrackFragment exportTrackFragment = new ExportTrackFragment();
        SelectTrackFragment selectTrackFragment = new SelectTrackFragment();
        this.pageFragments.add(exportTrackFragment);
        this.pageFragments.add(selectTrackFragment);
        this.pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), this.pageFragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this);
        // The limit equals the page count (2), so both fragments stay alive while the user
        // switches pages instead of being torn down and rebuilt.
        this.viewPager.setOffscreenPageLimit(this.pageFragments.size());
        // The initial highlight is applied directly rather than relying on a page-change callback
        // for the starting page.
        updateTabStyles(this.currentPage);
        this.viewPager.setCurrentItem(this.currentPage, false);
    }

    @Override
    public void onClick(View v) {
        // The first tab selects page 0, the back button closes the screen, and the second tab
        // selects page 1. Clicking the tab that is already shown does nothing.
        int id = v.getId();
        if (id != R.id.fl_aAr4) {
            if (id == R.id.iv_afH1) {
                finish();
            } else {
                if (id == R.id.rv_aqJ5 && this.currentPage != 1) {
                    this.currentPage = 1;
                    updateTabStyles(this.currentPage);
                    // Passing false jumps without the scroll animation. The page change still
                    // reaches onPageSelected, which reapplies the same styles.
                    this.viewPager.setCurrentItem(this.currentPage, false);
                }
            }
        } else if (this.currentPage != 0) {
            this.currentPage = 0;
            updateTabStyles(this.currentPage);
            this.viewPager.setCurrentItem(this.currentPage, false);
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps currentPage in step with swipes, so a later tab click compares against the page
     * actually on screen.
     */
    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        updateTabStyles(position);
    }

    @Override
    protected void setLocalizedText() {
        // The tab titles come from ConfigHelper lookups by numeric key, not from string resources.
        this.firstTabView.setText(ConfigHelper.getInstance().getConfigValue(80));
        this.secondTabView.setText(ConfigHelper.getInstance().getConfigValue(670));
    }
}
