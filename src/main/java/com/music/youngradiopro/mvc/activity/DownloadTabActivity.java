/*
 * Hosts two fragment pages in a ViewPager, with two text tabs above them and a back button. The
 * index field holds the selected position and is shared by both ways of switching pages. Tab
 * clicks set index and move the pager, while swipes report the new position through
 * onPageSelected. Both paths restyle the tabs through changeTabUi. init must run after initView
 * because it styles views that initView looks up.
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
import com.music.youngradiopro.mvc.adapter.TabFragmentPagerAdapter;
import com.music.youngradiopro.mvc.fragment.DownloadFragment;
import com.music.youngradiopro.mvc.fragment.DownloadManageFragment;
import com.music.youngradiopro.util.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadTabActivity extends BaseInitialActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ImageView iv_back;
    private TextView tv_downloads, tv_tasks;
    private ViewPager viewPager;

    /**
     * Selected page: 0 for tv_downloads and 1 for tv_tasks. It starts on the first page and is
     * kept in step with the pager by onClick and onPageSelected.
     */
    private int index = 0;
    /**
     * The order of this list fixes the tab positions: index 0 is the DownloadFragment and index 1
     * is the DownloadManageFragment.
     */
    private List<Fragment> frags = new ArrayList<>();
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i15policy_credential);
        initView();
        init();
    }

    @Override
    protected void setViewText() {
        tv_downloads.setText(LanguageManager.getInstance().getString(80));
        tv_tasks.setText(LanguageManager.getInstance().getString(670));
    }

    private void initView() {
        iv_back = findViewById(R.id.dEEr);//返回
        tv_downloads = findViewById(R.id.dAOK);//歌曲下载
        tv_tasks = findViewById(R.id.dCcY);//我的任务
        viewPager = findViewById(R.id.dEVr);
        iv_back.setOnClickListener(this);
        tv_downloads.setOnClickListener(this);
        tv_tasks.setOnClickListener(this);
    }

    private void init() {
        DownloadFragment frag_downloadFinishedPg = new DownloadFragment();
        DownloadManageFragment frag_downloadManagePg = new DownloadManageFragment();
        frags.add(frag_downloadFinishedPg);
        frags.add(frag_downloadManagePg);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), frags);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // A limit of frags.size(), here 2, keeps the other page attached while one is shown, so
        // neither fragment is torn down on a tab switch.
        viewPager.setOffscreenPageLimit(frags.size());
        // Styling is applied by hand here because the pager already shows item 0, and setting it
        // to that same item does not call onPageSelected.
        changeTabUi(index);//动态的切换页面
        viewPager.setCurrentItem(index, false);//动态的切换页面
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dAOK://歌曲下载
                // Skips the work when the tapped tab is already selected. setCurrentItem without
                // smooth scrolling jumps straight to the page.
                if (index != 0) {
                    index = 0;
                    changeTabUi(index);//动态的切换页面
                    viewPager.setCurrentItem(index, false);//动态的切换页面
                }
                break;
            case R.id.dCcY://我的任务
                if (index != 1) {
                    index = 1;
                    changeTabUi(index);//动态的切换页面
                    viewPager.setCurrentItem(index, false);//动态的切换页面
                }
                break;
            case R.id.dEEr://返回
                finish();
                break;
        }

    }

    /**
     * Gives the selected tab the aDm text colour and the z7menu_load background, and gives the
     * other tab the aCM text colour on a plain aaY background. Any pos other than 0 or 1 leaves
     * both tabs unchanged.
     */
    private void changeTabUi(int pos) {
        if (pos == 0) {
            tv_downloads.setTextColor(context.getResources().getColor(R.color.aDm));
            tv_downloads.setBackgroundResource(R.drawable.z7menu_load);

            tv_tasks.setTextColor(context.getResources().getColor(R.color.aCM));
            tv_tasks.setBackgroundColor(context.getResources().getColor(R.color.aaY));
        } else if (pos == 1) {
            tv_downloads.setTextColor(context.getResources().getColor(R.color.aCM));
            tv_downloads.setBackgroundColor(context.getResources().getColor(R.color.aaY));

            tv_tasks.setTextColor(context.getResources().getColor(R.color.aDm));
            tv_tasks.setBackgroundResource(R.drawable.z7menu_load);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes change the page without going through onClick, so index is updated here to keep
        // later tab clicks comparing against the page actually shown.
        index = position;
        changeTabUi(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
