/*
 * Hosts one fragment picked by an integer page value from the launching intent, looked up through
 * ContentPage and created with its no-argument constructor. onCreate makes the status bar
 * transparent; initViews then resolves the page value, loadFragment builds, attaches and titles
 * the fragment, and onPostInit runs last. An optional argument bundle in the intent is handed to
 * the fragment and also decides whether the toolbar shows and what title it carries. The fragment
 * is held through a weak reference, and activity results, permission results, resume and back
 * presses are passed on to it.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.util.ConfigHelper;

import java.lang.ref.WeakReference;

public class CypjActivity extends BaseActivity {
    public static final String EXTRA_PAGE = ConfigHelper.decode("", "");
    public static final String EXTRA_BUNDLE = ConfigHelper.decode("", "");
    public static final String EXTRA_TITLE = ConfigHelper.decode("", "");
    public static final String EXTRA_SHOW_TITLE = ConfigHelper.decode("", "");
    private static final String FRAGMENT_TAG = ConfigHelper.decode("", "");
    protected int loadState;

    /**
     * A value of -1 means not yet read; getScreenName and initViews each fill it from the intent
     * on first use, with 0 when the extra is absent.
     */
    protected int pageValue = -1;
    protected WeakReference<Fragment> fragmentRef;
    private boolean showTitle = true;
    private String customTitle = null;

    Toolbar toolbar2;
    TextView titleView;


    @Override
    protected int getLayoutId() {
        return R.layout.fastelementcln;
    }

    @Override
    protected String getScreenName() {
        if (pageValue == -1) {
            pageValue = getIntent().getIntExtra(EXTRA_PAGE, 0);
        }
        // The screen name is the page's title, or null when that title is empty.
        ContentPage page = ContentPage.getPageByValue(pageValue);
        if (!TextUtils.isEmpty(page.getTitle())) {
            return page.getTitle();
        }
        return null;
    }

    protected void initViews(Bundle savedInstanceState) {
        toolbar2 = findViewById(R.id.sa_aEK7);
        titleView = findViewById(R.id.sp_akM9);

        if (pageValue == -1) {
            pageValue = getIntent().getIntExtra(EXTRA_PAGE, 0);
        }
        loadFragment(pageValue, getIntent());
    }

    /***
     * Can be overridden after initializing the view, will be called after setting the title
     */
    protected void onPostInit() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window changes come before super.onCreate because requestFeature must be called before
        // any content view is set.
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Draw the content behind a transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        onPostInit();

    }

    /***
     * Load Fragment
     *
     * @param n
     */
    protected void loadFragment(int n, Intent intent) {
        Fragment fragment;
        if (intent == null) {
            throw new RuntimeException(ConfigHelper.decode("", ""));
        }
        ContentPage page = ContentPage.getPageByValue(n);
        if (page == null) {
            throw new IllegalArgumentException(ConfigHelper.decode("", "") + n);
        }

        try {
            // Creates the fragment by reflection. Any failure in this block, including a class
            // that is not a Fragment, is rethrown as IllegalArgumentException with the page value
            // appended.
            fragment = (Fragment) page.getClz().newInstance();


            Bundle fragmentArgs = intent.getBundleExtra(EXTRA_BUNDLE);
            if (fragmentArgs != null) {
                // A missing show-title flag keeps the title visible, and a missing custom title
                // stays null so the screen name is used below.
                showTitle = fragmentArgs.getBoolean(EXTRA_SHOW_TITLE, true);
                customTitle = fragmentArgs.getString(EXTRA_TITLE, null);
                fragment.setArguments(fragmentArgs);
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.rv_aFh2, fragment, FRAGMENT_TAG);
            // Allowing state loss lets the commit go through even after the activity's state has
            // been saved.
            ft.commitAllowingStateLoss();

            // Held weakly so this activity does not by itself keep the fragment alive; later
            // callers check whether it has been cleared.
            fragmentRef = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(ConfigHelper.decode("", "") + n);
        }

        setupActionBar(toolbar2);
        if (showTitle) {
            getSupportActionBar().setTitle("");
            // The album page gets a smaller title size and no title text is set here; other pages
            // get size 20 and the custom title or the screen name.
            if (pageValue == ContentPage.ALBUM.getValue()) {
                titleView.setTextSize(16);
            }else {
                titleView.setTextSize(20);
                titleView.setText(customTitle == null ? getScreenName() : customTitle);
            }

        } else {
            // Hide the toolbar
            getSupportActionBar().hide();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fragmentRef != null && fragmentRef.get() != null) {
            // Passes the result on to the hosted fragment when it is still reachable.
            fragmentRef.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            // The fragment's onResume is invoked before the activity's own.
            fragmentRef.get().onResume();
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Fragment f = null;
        if (fragmentRef != null && fragmentRef.get() != null) {
            f = fragmentRef.get();
        } else {
            super.onBackPressed();
            return;
        }

        // When the hosted fragment is a BaseFragment whose useLazyLoad returns true, the back
        // press is consumed and the activity stays open.
        if (f instanceof BaseFragment) {
            if(((BaseFragment) f).useLazyLoad()) {
                return;
            }
        }

        super.onBackPressed();
    }

}
