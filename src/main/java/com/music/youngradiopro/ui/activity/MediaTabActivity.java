/*
 * Shows two pages in a ViewPager, saved music and downloaded items, with tab labels, an underline
 * for the selected page, a search entry and a shortcut to the player. A page change updates index
 * and the underlines and sends a tab statistics point. The search and player buttons send click
 * points whose first argument is 1 on page 0 and 2 otherwise. index must therefore follow
 * onPageSelected for those points to match the visible page.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.adapter.TabFragmentPagerAdapter;
import com.music.youngradiopro.ui.fragment.DownloadedListFragment;
import com.music.youngradiopro.ui.fragment.SavedMusicFragment;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaTabActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.djVJ)
    ViewPager viewPager;
    @BindView(R.id.dbeq)
    View audio_line;
    @BindView(R.id.dahY)
    View video_line;
    @BindView(R.id.dEEr)
    View iv_back;
    @BindView(R.id.dLNd)
    ImageView iv_title_play;
    @BindView(R.id.dHrp)
    TextView tv_gosearch;
    @BindView(R.id.diCp)
    TextView tvAudio;
    @BindView(R.id.dcrx)
    TextView tvVideo;

    /**
     * Page order matters: position 0 is SavedMusicFragment and position 1 is
     * DownloadedListFragment, which audioClick, videoClick and changeTabUi rely on.
     */
    private List<Fragment> frags = new ArrayList<>();
    private TabFragmentPagerAdapter pagerAdapter;

    /**
     * Holds the current page position and starts at 0, since the pager opens on its first page.
     */
    private int index = 0;

    private void initView() {
        String translate = LanguageManager.getInstance().getString(122);
        // The search hint is built by formatting one localized template with a second localized
        // string.
        translate = StringFormatUtil.format(translate, LanguageManager.getInstance().getString(24));
        tv_gosearch.setText(translate);
        FileIntentHelper.updatePlayingIndicator(iv_title_play);
        SavedMusicFragment savedMusicFragment = new SavedMusicFragment();
        DownloadedListFragment downloadedListFragment = new DownloadedListFragment();
        frags.add(savedMusicFragment);
        frags.add(downloadedListFragment);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), frags);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // A limit equal to the page count, here 2, keeps both fragments alive while switching, so
        // neither is rebuilt.
        viewPager.setOffscreenPageLimit(frags.size());

        // ViewPager does not call onPageSelected for the initial page, so the first tab point is
        // sent here by hand.
        sendPoint(1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a10primary_showing;
    }

    @Override
    protected void setViewText() {
        tvAudio.setText(LanguageManager.getInstance().getString(52));
        tvVideo.setText(LanguageManager.getInstance().getString(74));
    }

    @OnClick(R.id.dMSR)
    public void audioClick() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.dhkG)
    public void videoClick() {
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.dEEr)
    public void back() {
        finish();
    }

    @OnClick(R.id.dLNd)
    public void titlePlay() {
        // After opening the player, it sends an implicit broadcast with a custom action and then
        // records the click against the current page.
        UIHelper.openPlayer(this, 102, 1);
        Intent intent = new Intent();
        intent.setAction("com.music.youngradiopro.youtobe.CHONGQI");
        sendBroadcast(intent);
        if (index == 0) {
            StatisticsUtil.sendClickPoint(1, 12);
        } else {
            StatisticsUtil.sendClickPoint(2, 12);
        }
    }

    @Override
    protected String pageName() {
        return null;
    }


    @OnClick(R.id.dHrp)
    public void gosearch() {
        Intent search = new Intent(MediaTabActivity.this, SearchActivity.class);
        startActivity(search);
        if (index == 0) {
            StatisticsUtil.sendClickPoint(1, 1);
        } else {
            StatisticsUtil.sendClickPoint(2, 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        changeTabUi(position);
    }

    private void changeTabUi(int position) {
        // Only positions 0 and 1 are handled; any other position leaves the underlines and
        // statistics unchanged.
        if (position == 0) {
            sendPoint(1);
            audio_line.setVisibility(View.VISIBLE);
            video_line.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            audio_line.setVisibility(View.INVISIBLE);
            video_line.setVisibility(View.VISIBLE);
            sendPoint(2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards a 1-based tab number to statistics: page 0 reports 1 and page 1 reports 2.
     */
    private void sendPoint(int postion) {
        StatisticsUtil.sendTabPoint(postion);
    }
}
