/*
 * Shows a SelectionFragment, opened at the index passed in the Intent, under a toolbar whose click
 * closes the activity and a title read from config entry 412.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.SavedSongsFragment;
import com.music.youngradiopro.ui.fragment.SelectionFragment;
import com.music.youngradiopro.util.ConfigHelper;

public class Oc4hActivity extends BaseActivity {

    TextView titleView;//设置标题

    Toolbar toolbar;//工具栏

    /**
     * 当 Activity 创建完成时调用。
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = (TextView)findViewById(R.id.sp_akM9);
        toolbar = (Toolbar)findViewById(R.id.sa_aEK7);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(412));

        /**
         * 设置返回按钮点击事件监听器
         * 当用户点击返回按钮时，关闭当前Activity
         */
        toolbar.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // The index extra is read with SavedSongsFragment.extraKey, so a launcher must use that
        // key; a missing extra gives index 0.
        int index = intent.getIntExtra(SavedSongsFragment.extraKey, 0);

        SelectionFragment selectionFragment = SelectionFragment.newInstance(index);

        // replaceFragment is inherited from BaseActivity and targets the rv_aFh2 container;
        // onFragmentLoaded, an empty hook for subclasses, runs right after it.
        replaceFragment(selectionFragment, R.id.rv_aFh2);
        onFragmentLoaded();
    }

    protected void onFragmentLoaded() {
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.suchextractcross;
    }
}
