/*
 * Shows a two-page pager with an audio-download fragment first and a video-download fragment
 * second, and two text tabs above it that act as the page switcher. The field index holds the
 * selected page, and two paths write it: tab clicks set it and move the pager, and page swipes set
 * it through onPageSelected. Both paths repaint the tabs through changeTabUi. onCreate must run
 * initView before init, because init uses the pager and the tab views.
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
import com.music.youngradiopro.mvc.fragment.DownloadedAudioFragment;
import com.music.youngradiopro.mvc.fragment.DownloadedVideoFragment;
import com.music.youngradiopro.util.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadsActivity extends BaseInitialActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView iv_back;
    private TextView tv_downloads, tv_tasks;
    private ViewPager viewPager;
    private TabFragmentPagerAdapter pagerAdapter;

    //默认tab，0：downloads,1:tasks
    private int index = 0;
    /**
     * The order of pages here fixes the tab mapping: position 0 is the audio fragment tied to
     * tv_downloads, and position 1 is the video fragment tied to tv_tasks.
     */
    private List<Fragment> frags = new ArrayList<>();

    /**
     * Paints the selected tab with the highlight color and drawable and gives the other tab plain
     * colors; any index other than 0 or 1 leaves both tabs unchanged.
     */
    private void changeTabUi(int index){
        if(index==0){
            tv_downloads.setTextColor(context.getResources().getColor(R.color.aDm));
            tv_downloads.setBackgroundResource(R.drawable.z7menu_load);
            tv_tasks.setTextColor(context.getResources().getColor(R.color.aCM));
            tv_tasks.setBackgroundColor(context.getResources().getColor(R.color.aaY));
        }else if(index==1){
            tv_downloads.setTextColor(context.getResources().getColor(R.color.aCM));
            tv_downloads.setBackgroundColor(context.getResources().getColor(R.color.aaY));

            tv_tasks.setTextColor(context.getResources().getColor(R.color.aDm));
            tv_tasks.setBackgroundResource(R.drawable.z7menu_load);
        }
    }

    private void init() {
        DownloadedAudioFragment downloadsFragment = new DownloadedAudioFragment();
        DownloadedVideoFragment tasksFragment = new DownloadedVideoFragment();

        frags.add(downloadsFragment);
        frags.add(tasksFragment);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), frags);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(this);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either page.
        viewPager.setOffscreenPageLimit(frags.size());
        // The tabs and the pager both start from index, which is 0 unless it is changed before
        // this call.
        changeTabUi(index);
        //切换时不使用平滑滚动
        viewPager.setCurrentItem(index,false);
    }

    private void initView(){
        iv_back = findViewById(R.id.dEEr);
        tv_downloads = findViewById(R.id.dAOK);
        tv_tasks = findViewById(R.id.dCcY);
        viewPager = findViewById(R.id.dEVr);

        iv_back.setOnClickListener(this);
        tv_downloads.setOnClickListener(this);
        tv_tasks.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dEEr:
                finish();
                break;
            case R.id.dAOK:
                // The guard skips the repaint and the pager move when the tapped tab is already
                // shown; setCurrentItem also fires onPageSelected, which writes the same index
                // again.
                if (index != 0) {
                    index = 0;
                    changeTabUi(0);
                    viewPager.setCurrentItem(index,false);
                }
                break;
            case R.id.dCcY:
                if (index != 1) {
                    index = 1;
                    changeTabUi(1);
                    viewPager.setCurrentItem(index,false);
                }
                break;
        }
    }


    @Override
    protected void setViewText() {
        // The tab captions come from LanguageManager by numeric key rather than from layout text.
        tv_downloads.setText(LanguageManager.getInstance().getString(80));
        tv_tasks.setText(LanguageManager.getInstance().getString(670));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i15policy_credential);

        initView();
        init();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes keep index in step with the pager, so a later tab tap compares against the page
        // actually shown.
        index = position;
        changeTabUi(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
