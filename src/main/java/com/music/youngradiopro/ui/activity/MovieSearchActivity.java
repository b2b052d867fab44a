/*
 * Shows a full-screen page with a transparent status bar that hosts one of two movie search
 * fragments. onCreate configures the window, reads an int content type from the intent and calls
 * initContent. initContent sets the title from a numbered config value and swaps in
 * MovieSearchFragment for type 0, or SearchMovieFragment for any other value. The static start
 * method launches the screen with two int extras.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.MovieSearchFragment;
import com.music.youngradiopro.ui.fragment.SearchMovieFragment;
import com.music.youngradiopro.util.ConfigHelper;

public class MovieSearchActivity extends BaseActivity {

    TextView titleView;
    Toolbar toolbar;
    private int contentType;

    @Override
    protected int getLayoutId() {
        return R.layout.nextrrd;
    }

    @Override
    protected String getScreenName() {
        return null; 
    }

    /**
     * Empty hook called at the end of onCreate, after the fragment transaction has been committed.
     */
    protected void onContentReady() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        
        // Window.requestFeature throws once content has been added, so the window setup runs
        // before super.onCreate.
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Combined with the transparent status bar color, the layout draws behind the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, which selects MovieSearchFragment.
        contentType = getIntent().getIntExtra(ConfigHelper.decryptAes("",""),0);
        initContent();
        onContentReady();
    }

    private void initContent() {
        titleView = findViewById(R.id.sp_akM9);
        toolbar = findViewById(R.id.sa_aEK7);
        // The whole toolbar acts as a back control and closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(contentType == 0) {
            titleView.setText(ConfigHelper.getInstance().getConfigValue(124));
            MovieSearchFragment fragment = new MovieSearchFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.rv_aFh2, fragment);
            // commitAllowingStateLoss does not throw if state is already saved, but the
            // replacement may then be lost when the activity is restored.
            ft.commitAllowingStateLoss();
        } else {
            titleView.setText(ConfigHelper.getInstance().getConfigValue(164));
            SearchMovieFragment fragment = new SearchMovieFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.rv_aFh2, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Passes sourceRating and itemId as int extras; onCreate reads a single int extra back as the
     * content type.
     */
    public static void start(Context context, int sourceRating, int itemId) {
        
        Intent intent = new Intent(context, MovieSearchActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("",""), sourceRating);
        intent.putExtra(ConfigHelper.decryptAes("",""), itemId);
        context.startActivity(intent);
    }
}
