/*
 * Hosts a HomeFragment in the rv_aFh2 container, with a title from config and a close button that
 * finishes the activity. onCreate lets the base class set up first. setupViews then looks up the
 * views, hides the placeholder image and commits the fragment. Last, onLayoutReady runs as an
 * empty subclass hook.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.HomeFragment;
import com.music.youngradiopro.util.ConfigHelper;

public class OgokActivity extends BaseActivity {

    public TextView titleView;//标题

    public ImageView closeButton;//关闭按钮

    public ImageView placeholder;//占位图

    /**

     * 启动 OgokActivity

     * @param context 上下文

     */

    public static void start(Context context) {

        Intent intent = new Intent(context,OgokActivity.class);

        context.startActivity(intent);

    }

    /**

     * 获取页面名称

     * @return 页面名称

     */

    @Override

    protected String getScreenName() {

        return null;

    }

    /**

     * 当布局准备好时调用

     */

    protected void onLayoutReady() {

    }

    /**

     * 当配置发生变化时调用

     * @param newConfig 新的配置

     */

    @Override

    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        // This method is only called for configuration changes the activity declares it handles;
        // for any other change the activity is recreated, and onCreate commits a fresh
        // HomeFragment.
        super.onConfigurationChanged(newConfig);

    }

    /**

     * 设置视图

     */

    private void setupViews() {

        // findViewById returns null until a content view is set, so setupViews is kept after
        // super.onCreate in onCreate.
        titleView = (TextView) findViewById(R.id.sp_akM9);

        closeButton = (ImageView) findViewById(R.id.iv_afH1);

        placeholder = (ImageView) findViewById(R.id.fl_aKn0);

        placeholder.setVisibility(View.GONE);//默认隐藏



        titleView.setText(ConfigHelper.getInstance().getConfigValue(539));



        HomeFragment homeFragment = new HomeFragment();//新建首页Fragment



        FragmentManager fragmentManager = getSupportFragmentManager();

        // commitAllowingStateLoss does not throw if state was already saved, but it may drop the
        // transaction on restore; the fragment is attached asynchronously.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        //替换rv_aFh2容器

        transaction.replace(R.id.rv_aFh2, homeFragment);

        //提交

        transaction.commitAllowingStateLoss();



        /**

         * 设置返回按钮点击事件监听器

         * 当用户点击返回按钮时，关闭当前Activity

         */

        closeButton.setOnClickListener(v -> finish());



    }

    /**

     * 当Activity创建时调用

     * @param savedInstanceState 保存的实例状态

     */

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        // 设置视图

        setupViews();



        // 布局准备好后的回调

        onLayoutReady();

    }

    /**

     * 获取布局ID

     * @return 布局ID

     */

    @Override

    protected int getLayoutId() {

        return R.layout.playretrievedvc;

    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override

    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
