/*
 * Shows a FavoritesFragment under a toolbar whose title comes from config value 36, and tapping
 * the toolbar closes the screen. All setup happens in setupFragment, which runs after
 * super.onCreate.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.RxBaseActivity;
import com.music.youngradiopro.ui.fragment.FavoritesFragment;
import com.music.youngradiopro.util.ConfigHelper;

public class ContentActivity extends RxBaseActivity {

    TextView titleView;
    Toolbar toolbar10;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    /**
     * Runs on every onCreate, including after recreation, so a new FavoritesFragment replaces
     * whatever fragment is already in the container each time.
     */
    private void setupFragment() {
        titleView = (TextView) findViewById(R.id.sp_akM9);
        toolbar10 = (Toolbar) findViewById(R.id.sa_aEK7);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(36));
        // The listener is set on the whole toolbar, so a tap anywhere on it finishes the activity.
        toolbar10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FavoritesFragment favoritesFragment = new FavoritesFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.rv_aFh2, favoritesFragment);
        // Unlike commit, this does not throw when called after state has been saved, and the
        // change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.manydiscusstwc;
    }
}
