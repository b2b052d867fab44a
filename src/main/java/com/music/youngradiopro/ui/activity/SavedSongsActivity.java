/*
 * Hosts two pages in a ViewPager, saved songs first and DuplicateShortFragment second, with tab
 * headers, a search entry, a close button and a playback control. Tapping a header switches pages.
 * A page change updates currentPage, swaps which indicator is visible and reports the tab number.
 * currentPage then decides the first value reported for search and playback taps. The header
 * labels and search text come from numbered config values.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.adapter.FragmentListAdapter;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.ui.fragment.DuplicateShortFragment;
import com.music.youngradiopro.ui.fragment.SavedSongsFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SavedSongsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private View tabOneView;
    private View tabTwoView;
    private View leftIndicator;
    private View rightIndicator;
    private ViewPager viewPager;
    private TextView firstLabel;
    private TextView secondLabel;
    private ImageView closeButton;
    private TextView launchText;
    private ImageView actionImage;
    /**
     * Position of the visible page, 0 or 1. Only onPageSelected sets it, so it stays 0 until the
     * first page change.
     */
    private int currentPage = 0;

    /**
     * The order of this list fixes the page positions: saved songs at 0 and the second fragment at
     * 1. These positions match the header handling in handleClick and updateTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dragbrsh;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTexts();
    }

    /**
     * Position 0 reports tab 1 and position 1 reports tab 2, so the reported number is one more
     * than the position. Any other position changes nothing.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            saveTab(1);
            leftIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(View.VISIBLE);
            saveTab(2);
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.btn_akZ4);
        leftIndicator = findViewById(R.id.btn_agt2);
        rightIndicator = findViewById(R.id.rl_aaG7);

        actionImage = findViewById(R.id.ll_aoE2);
        launchText = findViewById(R.id.rl_ajc0);

        firstLabel = findViewById(R.id.ll_ajk0);
        secondLabel = findViewById(R.id.btn_aCC8);
        tabOneView = findViewById(R.id.iv_apj4);
        tabTwoView = findViewById(R.id.fl_aiQ7);
        closeButton = findViewById(R.id.iv_afH1);

        // One listener serves all five clickable views, and handleClick tells them apart by view
        // id.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        };

        launchText.setOnClickListener(tabListener);
        closeButton.setOnClickListener(tabListener);
        actionImage.setOnClickListener(tabListener);
        tabOneView.setOnClickListener(tabListener);
        tabTwoView.setOnClickListener(tabListener);

        // The search entry text is built from two config entries through FormatUtils.
        String msgText = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122), ConfigHelper.getInstance().getConfigValue(24));
        launchText.setText(msgText);

        FileIntentHelper.updatePlayingIndicator(actionImage);

        // 添加fragnment
        SavedSongsFragment savedSongsFragment = new SavedSongsFragment();
        DuplicateShortFragment duplicateShortFragment = new DuplicateShortFragment();
        fragments.add(savedSongsFragment);
        fragments.add(duplicateShortFragment);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the fragment count, two, so neither page is destroyed when
        // the user moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The first page is reported here directly, because updateTabs only runs from
        // onPageSelected.
        saveTab(1);
    }

    private void handleClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_ajc0) {
            startActivity(new Intent(this, FavoriteSearchActivity.class));
            // The first reported value is 1 on the first page and 2 otherwise, the same numbering
            // as the tab report.
            if (currentPage == 0) {
                EventReporter.reportNoopInts(1,1);
            } else {
                EventReporter.reportNoopInts(2,1);
            }
        } else if (viewId == R.id.iv_afH1) {
            finish();
        } else if (viewId == R.id.ll_aoE2) {
            // Starts playback through UIHelper, then broadcasts
            // MusicNotificationService.ACTION_PAUSE. Event code 12 is reported with the current
            // tab's number.
            UIHelper.resumePlayback(this, 102, 1);
            Intent appIntent = new Intent();
            appIntent.setAction(MusicNotificationService.ACTION_PAUSE);
            sendBroadcast(appIntent);
            if (currentPage == 0) {
                EventReporter.reportNoopInts(1, 12);
            } else {
                EventReporter.reportNoopInts(2, 12);
            }
        } else if (viewId == R.id.iv_apj4) {
            // Header taps only move the pager. The indicators and currentPage then update through
            // onPageSelected.
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.fl_aiQ7) {
            viewPager.setCurrentItem(1);

        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }


    private void saveTab(int index) {
        EventReporter.noopInt(index);
    }

    /*-------------------------- interface --------------------------*/

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Header labels come from config entries 52 and 74. initViews must have bound these TextViews
     * first.
     */
    protected void initTexts() {
        firstLabel.setText(ConfigHelper.getInstance().getConfigValue(52));
        secondLabel.setText(ConfigHelper.getInstance().getConfigValue(74));
    }

}
