package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

public class SearchActivity extends BaseActivity {

    TextView titleText;
    TextView subtitleText;
    LinearLayout searchPanel;
    RelativeLayout headerLayout;
    SearchEditText searchInput;
    ImageView backButton;
    ImageView clearButton;
    ImageView searchIcon;
    public RelativeLayout contentLayout;
    public TextView downloadBadge;
    TextView hintText;
    public static String extraKey = ConfigHelper.decryptAes("", "");
    private SearchFragment4 searchFragment;
    private DownloadBroadCastReceiver downloadReceiver;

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

    private void toggleSearchPanel(boolean show) {
        try {
            if (show) {
                if (searchPanel.getVisibility() != View.VISIBLE) {
                    searchIcon.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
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
                    ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    searchPanel.startAnimation(animation);
                    searchPanel.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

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

    protected void refreshHints() {
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(105));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(105));
        searchInput.setHint(ConfigHelper.getInstance().getConfigValue(105));
    }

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
        getWindow().requestFeature(1);
        Window window = getWindow();
        window.clearFlags(67108864);
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        super.onCreate(savedInstanceState);
        init();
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
        return R.layout.warelsson;
    }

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
}
