/*
 * Hosts two kinds of search screen, chosen by the category extra. With category 0 it shows a
 * screen with a transparent status bar, SearchFragment4 and a badge with the download task count.
 * Any other value runs onCreateCategorySearch, which uses a different layout and swaps fragments
 * into one container as the user types and submits. getLayoutId reads the same extra, so the
 * layout always matches the branch onCreate takes. In the category path, searchMode picks the
 * PlaylistFragment3/YoutubeSongFragment pair when it is 1 and the
 * CountryRadioFragment/RadioListFragment pair otherwise.
 */
package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.ui.fragment.SearchFragment4;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.shapps.mintubeapp.utils.EventBus;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.FragmentTransaction;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.ui.fragment.PlaylistFragment3;
import com.music.youngradiopro.ui.fragment.RadioListFragment;
import com.music.youngradiopro.ui.fragment.YoutubeSongFragment;
import com.music.youngradiopro.util.EventReporter;
import androidx.appcompat.widget.Toolbar;

/**
 * Implements OnEditorActionListener so the keyboard's search action reaches onEditorAction.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    TextView titleText;
    TextView subtitleText;
    LinearLayout searchPanel;
    RelativeLayout headerLayout;
    SearchEditText searchInput;
    View backButton;
    TextView tv_title;
    Toolbar toolbar;
    ImageView clearButton;
    ImageView searchIcon;
    public RelativeLayout contentLayout;
    public TextView downloadBadge;
    TextView hintText;
    public static String extraKey = ConfigHelper.decryptAes("", "");
    private SearchFragment4 searchFragment;
    private DownloadBroadCastReceiver downloadReceiver;

    /**
     * Makes the field focusable and focused, then toggles the soft keyboard; because it toggles,
     * it can hide a keyboard that is already shown.
     */
    private void showKeyboard(AppCompatEditText appCompatEditText) {
        appCompatEditText.setFocusable(true);
        appCompatEditText.setFocusableInTouchMode(true);
        appCompatEditText.requestFocus();
        InputMethodManager systemService = (InputMethodManager) appCompatEditText.getContext().getSystemService(
                INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each direction runs only when the panel is not already in the target state, so repeated
     * calls do not restart the 200 ms animation. Any exception during the switch is swallowed.
     */
    private void toggleSearchPanel(boolean show) {
        try {
            if (show) {
                if (searchPanel.getVisibility() != View.VISIBLE) {
                    searchIcon.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                    // Grows horizontally from zero width to full width around the panel centre,
                    // with the height fixed.
                    ScaleAnimation animation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    searchPanel.startAnimation(animation);
                    searchPanel.setVisibility(View.VISIBLE);
                }
            } else {
                if (searchPanel.getVisibility() != View.GONE) {
                    searchIcon.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                    // Shrinks both axes to zero around the centre while hiding.
                    ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    searchPanel.startAnimation(animation);
                    searchPanel.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finds this layout's views, opens the search panel and hides the surrounding header views. It
     * stores the page index extra as a string preference, e.g. 2 becomes "2", with 0 when the
     * extra is absent. It then posts "SWITCH_TO_SEARCH" on the EventBus.
     */
    private void init() {
        titleText = findViewById(R.id.sp_akM9);
        subtitleText = findViewById(R.id.rl_ajc0);
        searchPanel = findViewById(R.id.fl_aAQ1);
        headerLayout = findViewById(R.id.sa_aqr1);
        searchInput = findViewById(R.id.ll_akO5);
        backButton = findViewById(R.id.iv_apx5);
        clearButton = findViewById(R.id.iv_aFJ6);
        searchIcon = findViewById(R.id.fl_aKn0);
        contentLayout = findViewById(R.id.sp_aCm7);
        downloadBadge = findViewById(R.id.sa_aqS4);
        hintText = findViewById(R.id.sa_aak0);

        toggleSearchPanel(true);
        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        int pageIndex = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        PrefsStore.putPref(this, ConfigHelper.decryptAes("", ""), pageIndex + "");
        backButton.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        EventBus.getDefault().post("SWITCH_TO_SEARCH");
    }

    protected String getScreenName() {
        return null;
    }

    /**
     * All three hints use the same config value 105.
     */
    protected void refreshHints() {
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(105));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(105));
        searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
    }

    /**
     * While a SearchFragment4 exists, back leaves only when its isSearchEnabled returns false;
     * otherwise the press does nothing here.
     */
    public void onBackPressed() {
        if (searchFragment != null) {
            if (!searchFragment.isSearchEnabled()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The category path returns before the window calls, so its screen keeps the default
        // window settings.
        if (getIntent().getIntExtra(EXTRA_CATEGORY, 0) != 0) {
            onCreateCategorySearch(savedInstanceState);
            return;
        }
        // requestFeature is accepted only before a content view is set, so these window calls come
        // ahead of super.onCreate and init.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        init();
        // The badge is hidden when no download tasks exist; otherwise it shows the count as text
        // that the receiver below parses back.
        int taskCount = LocalCache.getInstance().getDownloadTaskCount();
        if (taskCount == 0) {
            downloadBadge.setVisibility(View.GONE);
        } else {
            downloadBadge.setVisibility(View.VISIBLE);
            downloadBadge.setText(taskCount + "");
        }
        searchFragment = new SearchFragment4();
        replaceFragment(searchFragment, R.id.sa_aOb1);
        refreshHints();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return getIntent().getIntExtra(EXTRA_CATEGORY, 0) == 0 ? R.layout.warelsson : R.layout.callimplementstff;
    }

    /**
     * Each broadcast lowers the number on a visible badge by one, e.g. "3" becomes "2" and "1"
     * hides the badge. Integer.valueOf parses the badge text, so that text must stay numeric.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent != null && downloadBadge.getVisibility() == View.VISIBLE) {
                int count = Integer.valueOf(downloadBadge.getText().toString()) - 1;
                if (count == 0) {
                    downloadBadge.setVisibility(View.GONE);
                } else {
                    downloadBadge.setVisibility(View.VISIBLE);
                    downloadBadge.setText(count + "");
                }
            }
        }
    }


    /**
     * Set from category 1, 2, 3 and 4 to 5, 4, 1 and 2; any other category leaves it at 0.
     */
    int trackingSource;
    TextView searchButton;
    /**
     * Comes from the EXTRA_SOURCE extra: 1 selects the playlist/result fragments, any other value
     * the country/radio-list ones.
     */
    private int searchMode;
    private int category;
    public static String EXTRA_CATEGORY = ConfigHelper.decryptAes("", "");
    public static String EXTRA_SOURCE = ConfigHelper.decryptAes("", "");
    public static String EXTRA_QUERY = ConfigHelper.decryptAes("", "");
    public static final String DEFAULT_SEARCH_TEXT = "default_search_text";

    private PlaylistFragment3 primaryFragment, suggestionFragment;
    private CountryRadioFragment secondaryFragment;
    private YoutubeSongFragment resultFragment;
    private RadioListFragment historyFragment;


    /**
     * Needs searchMode and the views set first, since it shows the first fragment at once.
     * Emptying the field returns to the mode's starting fragment, while typed text changes nothing
     * until the user submits.
     */
    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    return;
                }
                if (searchMode == 1) {
                    showPrimaryFragment();
                } else {
                    showSecondaryFragment();
                }
            }
        });
        searchInput.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text fires the watcher above, which puts back the starting
                // fragment.
                searchInput.setText("");
            }
        });

        if (searchMode == 1) {
            searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
            showPrimaryFragment();
        } else {
            searchInput.setHint(ConfigHelper.getInstance().getConfigValue(87));
            showSecondaryFragment();
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String query = searchInput.getText().toString();
                if (query.length() > 0) {
                    if (searchMode == 1) {
                        showResultFragment(query.toString());
                    } else {
                        showHistoryFragment(query.toString());
                    }
                }
                // The report is sent even when the query is empty, with action 3 for the button.
                EventReporter.reportProgress(trackingSource, 3, query, 0);
            }
        });

        searchInput.setOnEditorActionListener(this);

    }

    private void reportResultTab(int trackingSource) {
        EventReporter.reportCount(trackingSource);
    }

    private void reportTab(int trackingSource) {
        EventReporter.reportVolume(trackingSource);
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithCategory(Context context,int currentSource, int category) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_SOURCE, currentSource);
        context.startActivity(intent);
    }


    public static void launchWithQuery(Context context,int currentSource, int category, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_SOURCE, currentSource);
        context.startActivity(intent);
    }

    /**
     * The fragment is created once and reused. commitAllowingStateLoss keeps the transaction from
     * throwing when it runs after the state has been saved.
     */
    private void showPrimaryFragment() {
        if (primaryFragment == null) {
            primaryFragment = PlaylistFragment3.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, primaryFragment);
        transaction.commitAllowingStateLoss();
        reportTab(trackingSource);
    }

    private void showSecondaryFragment() {
        if (secondaryFragment == null) {
            secondaryFragment = CountryRadioFragment.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, secondaryFragment);
        transaction.commitAllowingStateLoss();
        // This fragment reports with the fixed value 3 instead of trackingSource.
        reportTab(3);
    }

    /**
     * Each query builds a new fragment, so earlier results are not kept.
     */
    private void showResultFragment(String query) {
        resultFragment = YoutubeSongFragment.newInstance(query);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, resultFragment);
        transaction.commitAllowingStateLoss();
        reportResultTab(trackingSource);
    }

    private void showHistoryFragment(String query) {
        historyFragment = RadioListFragment.newInstance(query);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rv_aFh2, historyFragment);
        transaction.commitAllowingStateLoss();
        reportResultTab(3);
    }


    /**
     * Only the IME search action is handled, but true is returned for every action, so the field
     * consumes them all. Action code 2 marks a keyboard search in the report.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String query = v.getText().toString();
            if (query.length() > 0) {
                if (searchMode == 1) {
                    showResultFragment(query.toString());
                } else {
                    showHistoryFragment(query.toString());
                }
            }
            EventReporter.reportProgress(trackingSource, 2, query, 0);
        }
        return true;
    }

    protected void initHint() {
        searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Calls super.onCreate itself because onCreate returns before reaching its own super call.
     * Category and searchMode are read before initListeners, which depends on them.
     */
    private void onCreateCategorySearch(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getIntExtra(EXTRA_CATEGORY, 0);
        searchMode = getIntent().getIntExtra(EXTRA_SOURCE, 0);

        searchButton = findViewById(R.id.btn_aPI3);
        searchInput = findViewById(R.id.ll_akO5);
        backButton = findViewById(R.id.iv_afH1);

        // E.g. category 3 gives trackingSource 1, which the button and keyboard reports then
        // carry.
        if (category == 1) {
            trackingSource = 5;
        } else if (category == 2) {
            trackingSource = 4;
        } else if (category == 3) {
            trackingSource = 1;
        } else if (category == 4) {
            trackingSource = 2;
        }

        initListeners();
        // Runs after initListeners, so the hint ends as config value 105 in both modes.
        initHint();
    }
}
