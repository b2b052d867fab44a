/*
 * Shows a chart list screen under a transparent status bar, with a clickable logo image that hands
 * control to playback. onCreate sets up the window, wires the logo, then reads a fragment type
 * from the launching intent and places a ChartFragment in the content container. That type is kept
 * in a field, and the logo's click handler also reads it.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.mvp.presenters.BasePresenter;
import com.music.youngradiopro.ui.fragment.ChartFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;

public class ChartsActivity extends MvpActivity {

    /**
     * The same string serves as the intent extra key for the fragment type and as the tag of the
     * fragment placed in the container.
     */
    public static final String FRAGMENT_TAG = ConfigHelper.decryptAes("", "");
    ImageView logoView;
    /**
     * Set from the intent in onCreate. Value 0 selects the titled chart branch and enables the
     * seek report in openSearch.
     */
    int fragmentType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.stayuppercasebot;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * For an activity opened with type 0, a click reports a seek event (1, 2, "0") and then calls
     * UIHelper.resumePlayback with this activity, 102 and 1.
     */
    public void openSearch() {
        getIntent().getIntExtra(Constants.KEY_TYPE, 1);

        if (fragmentType == 0) {
            EventReporter.reportSeek(1, 2, "0");
        }
        UIHelper.resumePlayback(this, 102, 1);
    }

    private void showLogo() {
        logoView.setVisibility(View.VISIBLE);
        FileIntentHelper.updatePlayingIndicator(logoView);
    }

    public enum FragTag {
        CHARTSFRAG, MOODSPLAYLIST, GENRES
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window.requestFeature fails once content has been added, so it runs before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Lay the content out behind a transparent status bar
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor only takes effect with this flag set and translucent-status cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(bundle);
        logoView = (ImageView) findViewById(R.id.rl_aiz0);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        showLogo();
        // A missing extra yields 0, the chart branch.
        fragmentType = getIntent().getIntExtra(FRAGMENT_TAG, 0);
        showFragment(fragmentType);
    }

    /**
     * For type 0, it reports value 2 and titles the toolbar from config entry 511. Any other type,
     * for example 3, gets the same fragment with no report or title.
     */
    private void showFragment(int fragType) {
        ChartFragment fragment = null;
        switch (fragType) {
            case 0:
                EventReporter.reportIntValue(2);
                fragment = ChartFragment.newInstance();
                setupToolbarWithTitle(ConfigHelper.getInstance().getConfigValue(511));
                break;
            default:
                fragment = ChartFragment.newInstance();
                break;
        }

        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace drops any fragment already in the container. commitAllowingStateLoss still
            // commits after state is saved, though the change may be lost on restore.
            ft.replace(R.id.ll_ajU2, fragment, FRAGMENT_TAG);
            ft.commitAllowingStateLoss();
        }
    }

}
