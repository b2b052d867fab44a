/*
 * Hosts one fragment, chosen by an integer page type from the launching intent, below a toolbar
 * with a custom title view and an action button. onCreate styles the window and binds the views.
 * loadInitialPage then hands the page type to showPage, which resolves it through FeedbackPage and
 * reuses a fragment already attached under the shared tag or instantiates the page's class.
 * showPage passes the intent's bundle on as arguments and swaps the fragment into the container.
 * The fragment is kept in a weak reference, through which activity results, permission results,
 * resume calls and back presses are forwarded.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.Pp48Bean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.ui.fragment.FeedbackFragment;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class V3g8Activity extends BaseActivity {

    /**
     * The page type is an int extra on the intent and EXTRA_BUNDLE names a bundle extra; the title
     * and show-title keys are looked up inside that bundle, not on the intent itself.
     */
    public static final String EXTRA_PAGE_TYPE= ConfigHelper.decryptAes("", "");
    public static final String EXTRA_BUNDLE= ConfigHelper.decryptAes("", "");
    public static final String EXTRA_TITLE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SHOW_TITLE = ConfigHelper.decryptAes("", "");

    /**
     * Lets showPage find a fragment the fragment manager already holds under this tag and reuse it
     * instead of creating another.
     */
    private static final String FRAGMENT_TAG = ConfigHelper.decryptAes("", "");
    protected int pageFlag;
    /**
     * -1 means the page type has not been read yet; getScreenName and loadInitialPage each read it
     * lazily with 0 as the default, so whichever runs first caches it.
     */
    protected int pageValue = -1;
    protected WeakReference<Fragment> fragmentRef;

    Toolbar toolbar14;

    TextView titleView;

    IconImageView actionButton;

    /**
     * Both are overwritten only when the intent carries a bundle; otherwise the bar stays visible
     * and the title falls back to getScreenName.
     */
    private boolean showActionBar = true;
    private  String customTitle = null;

    /**
     * The action button calls this too, so tapping it starts another instance on the feedback list
     * page.
     */
    public static void launchFeedback(Context context) {
        Intent intent = new Intent(context, V3g8Activity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_LIST.getValue());
        context.startActivity(intent);
    }

    private boolean hasStoredFeedback() {
        // Loads every stored Pp48Bean row just to test for any; a null or empty result counts as
        // none.
        ArrayList<Pp48Bean> list = LiteOrmHolder.getInstance().query(Pp48Bean.class);
        return list != null && list.size() > 0;
    }

    private void updateButtonVisibility(Fragment fragment) {
        if (fragment instanceof FeedbackFragment && hasStoredFeedback()) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getScreenName() {
        // Same lazy read as loadInitialPage, so the title matches the page that is actually shown.
        if (pageValue == -1) {
            pageValue = getIntent().getIntExtra(EXTRA_PAGE_TYPE, 0);
        }
        FeedbackPage page = FeedbackPage.getPageByValue(pageValue);
        // An empty page title is mapped to null.
        return TextUtils.isEmpty(page.getTitle()) ? null : page.getTitle();
    }

    /**
     * savedInstanceState is not consulted: after recreation the page comes from the intent again,
     * and showPage picks up the restored fragment by its tag.
     */
    protected void loadInitialPage(Bundle savedInstanceState) {
        if (pageValue == -1) {
            pageValue = getIntent().getIntExtra(EXTRA_PAGE_TYPE, 0);
        }
        showPage(pageValue, getIntent());
    }

    protected void showPage(int pageType, Intent intent) {
        // Requires a non-null intent and a page type that FeedbackPage resolves. Any failure
        // inside the try block, such as a class that cannot be instantiated, is rethrown as
        // IllegalArgumentException.
        if (intent == null) {
            throw new RuntimeException(ConfigHelper.decryptAes("", ""));
        }
        FeedbackPage page = FeedbackPage.getPageByValue(pageType);
        if (page == null) {
            throw new IllegalArgumentException(ConfigHelper.decryptAes("", "") + pageType);
        }
        try {
            Class<?> clz = page.getClz();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = (Fragment) clz.newInstance();
            }
            // Button visibility is decided from the fragment's class alone, before any arguments
            // are attached.
            updateButtonVisibility(fragment);

            Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
            if (bundle != null) {
                showActionBar = bundle.getBoolean(EXTRA_SHOW_TITLE, true);
                customTitle = bundle.getString(EXTRA_TITLE, null);
                // The whole bundle becomes the fragment's arguments, so the fragment also sees the
                // title and show-title keys.
                fragment.setArguments(bundle);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rv_aFh2, fragment, FRAGMENT_TAG);
            // Allows the replace even after state has been saved, accepting that the transaction
            // may be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
            fragmentRef = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(ConfigHelper.decryptAes("", "") + pageType);
        }

        setupActionBar(toolbar14);

        if (showActionBar) {
            // The bar's own title is cleared so that only titleView shows text, with a bundle
            // title taking precedence over the page title.
            getSupportActionBar().setTitle("");
            titleView.setTextSize(16);
            titleView.setText(customTitle == null ? getScreenName() : customTitle);
        } else {
            getSupportActionBar().hide();
        }
    }


    protected void setupActionButton() {
        actionButton.setMyImageDrawable(103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentRef != null && fragmentRef.get() != null) {
            // Forwards results so the hosted fragment receives them even when it started the
            // request through the activity.
            fragmentRef.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment whose useLazyLoad returns true swallows the back press and the activity
        // stays open; every other case, including a cleared reference, goes to the default
        // handling.
        if (fragmentRef == null || fragmentRef.get() == null || !(fragmentRef.get() instanceof BaseFragment)) {
            super.onBackPressed();
        } else {
            BaseFragment baseFragment = (BaseFragment) fragmentRef.get();
            if (baseFragment != null && !baseFragment.useLazyLoad()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature has to run before content is set, so the window setup precedes
        // super.onCreate; the findViewById calls after it rely on the layout being in place by
        // then.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Content is laid out under the status bar, which is made transparent by colour 0 together
        // with the bar-background flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        super.onCreate(savedInstanceState);
        toolbar14 = findViewById(R.id.sa_aEK7);
        titleView = findViewById(R.id.sp_akM9);
        actionButton = findViewById(R.id.btn_aGy7);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchFeedback(V3g8Activity.this);
            }
        });
        // The views must already be bound because showPage sets actionButton visibility and
        // titleView text.
        loadInitialPage(savedInstanceState);
        setupActionButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fra = fragmentRef.get();
        if (fra != null) {
            fra.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            // The fragment's onResume is called directly, before the activity's own resume.
            fragmentRef.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.greytensionxpr;
    }


}
