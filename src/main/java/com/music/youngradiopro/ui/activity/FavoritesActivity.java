/*
 * Screen that shows FavoritesFragment with a back button, a menu button and a banner ad area.
 * onCreate binds the views through initViews, then passes the bound menu button to
 * FileIntentHelper.updatePlayingIndicator, then calls the empty onExtraInit hook. The banner is
 * shown into adContainer on each onResume and paused on each onPause, so it follows whether the
 * activity is in the foreground.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.fragment.FavoritesFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.UIHelper;

public class FavoritesActivity extends BaseActivity {

    ImageView backButton;
    TextView titleView;
    ImageView menuButton;
    LinearLayout adContainer;

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Must run before updatePlayingIndicator and before onResume, because both use fields it
     * assigns. It also replaces the container's fragment with a new FavoritesFragment on every
     * onCreate.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        titleView = (TextView) findViewById(R.id.sp_akM9);
        menuButton = (ImageView) findViewById(R.id.fl_aKn0);
        adContainer = (LinearLayout) findViewById(R.id.sa_aEg0);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(185));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        FavoritesFragment favoritesFragment = new FavoritesFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.rv_aFh2, favoritesFragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * No flags are added to the intent, so the context must be one that can start activities
     * without FLAG_ACTIVITY_NEW_TASK, such as an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FavoritesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called from the menu button's click listener, and passes the fixed arguments 102 and 1 to
     * UIHelper.resumePlayback.
     */
    public void openSettings() {
        UIHelper.resumePlayback(this, 102,1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        FileIntentHelper.updatePlayingIndicator(menuButton);
        onExtraInit();
    }

    /**
     * Empty hook that runs last in onCreate, after the views and the indicator are set, so
     * subclasses can override it.
     */
    protected void onExtraInit() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBanner(adContainer, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tapefragmentstff;
    }
}
