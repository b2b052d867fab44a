/*
 * Hosts a chart screen in a full-screen activity with a transparent status bar, plus a playing
 * indicator that opens the player when tapped. onCreate first sets up the window, then calls
 * super.onCreate, shows the indicator, and reads the FRAG_TAG extra into extra. That value both
 * picks the fragment to show and decides whether an indicator tap is logged.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvp.presenters.BasePresenter;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.ui.fragment.ChartFragment;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.LanguageManager;

public class FragmentHostActivity2 extends MvpActivity {

    @BindView(R.id.dhti)
    ImageView ivPlaying;
    @BindView(R.id.diML)
    FrameLayout frameLayout;

    /**
     * Selector read from the FRAG_TAG intent extra in onCreate; 0 means charts, and onViewClicked
     * checks it again to decide whether to log the tap.
     */
    int extra = 0;


    /**
     * Called from onCreate after super.onCreate, so ivPlaying must already be bound by then.
     */
    private void initRight() {
        ivPlaying.setVisibility(View.VISIBLE);
        FileIntentHelper.updatePlayingIndicator(ivPlaying);
    }

    /**
     * Used both as the intent extra key for the selector and as the tag of the hosted fragment.
     */
    public static final String FRAG_TAG = "FRAG_TAG";

    public enum FragTag {
        CHARTSFRAG, MOODSPLAYLIST, GENRES
    }

    /**
     * Both branches create a ChartFragment, but only 0 logs the charts view and sets a localized
     * toolbar title; extra 5, for example, gets the same fragment with neither.
     * commitAllowingStateLoss keeps the commit from throwing if state was already saved.
     */
    private void initViewsAndFrags(int extra) {
        Fragment fragment = null;
        switch (extra) {
            case 0:
                StatisticsUtil.logChartsShow(2);
                fragment = ChartFragment.newInstance();
                initToolBar(LanguageManager.getInstance().getString(511));
                break;
            default:
                fragment = ChartFragment.newInstance();
                break;
        }
        if (fragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager
                    .beginTransaction();
            beginTransaction.replace(R.id.diML, fragment, FRAG_TAG);
            beginTransaction.commitAllowingStateLoss();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.x13crash_forward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this runs before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 先取消透明化状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let content draw behind the status bar while keeping insets stable;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏的背景颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        initRight();
        // A missing extra defaults to 0, which is the charts case.
        extra = getIntent().getIntExtra(FRAG_TAG, 0);
        initViewsAndFrags(extra);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Logs the tap only when extra is 0, then opens the player with fixed arguments.
     */
    @OnClick(R.id.dhti)
    public void onViewClicked() {
        getIntent().getIntExtra("MAIN_COME_FROM", 1);
        if (extra == 0)
            StatisticsUtil.logPlayingClick(1, 2, "0");

        UIHelper.openPlayer(this, 102, 1);

    }
}
