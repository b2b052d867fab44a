/*
 * Shows a search screen hosting SearchFragment5 and keeps a badge with the number of pending
 * downloads. onCreate binds the views, seeds the badge from LocalCache, adds the fragment, calls
 * init and registers a download receiver. init switches the header into search mode, posts
 * "SWITCH_TO_SEARCH" and reports the launch type and path from the intent. Each download broadcast
 * lowers the badge by one until it hides, and onDestroy unregisters the receiver.
 */
package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.ui.fragment.SearchFragment5;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.shapps.mintubeapp.utils.EventDispatcher;

public class H7eeActivity extends BaseActivity {



    TextView titleText;
    TextView searchTitleText;
    LinearLayout searchPanel;
    RelativeLayout headerLayout;
    TextView searchHintText;
    SearchEditText searchEditText;
    ImageView headerIcon;
    ImageView actionIcon;
    ImageView toolbarIcon;
    RelativeLayout extraLayout;
    TextView downloadCountText;



    /**
     * 搜索
     *
     */
    private void setSearchPanelVisible(boolean show) {
        // Both branches check the current visibility first, so repeated calls with the same flag
        // neither re-animate nor touch the other views.
        if (show) {
            if (searchPanel.getVisibility() != View.VISIBLE) {
                toolbarIcon.setVisibility(View.GONE);
                actionIcon.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                // Scales only horizontally, from 0 to full width, around the panel's centre over
                // 200 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(200);
                searchPanel.startAnimation(scaleAnimation);
                searchPanel.setVisibility(View.VISIBLE);

            }
        } else {
            // Hiding restores the toolbar icon, title and header but leaves actionIcon hidden.
            if (searchPanel.getVisibility() != View.GONE) {
                toolbarIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);

                // Shrinks the panel on both axes toward its centre over 200 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(200);
                searchPanel.startAnimation(scaleAnimation);
                searchPanel.setVisibility(View.GONE);

            }
        }
    }


    /**
     * 初始化
     */
    private void init() {

        // Opens the search panel and then hides every other header view, so the screen starts in
        // search mode with the header hidden.
        setSearchPanelVisible(true);
        titleText.setVisibility(View.GONE);
        searchTitleText.setVisibility(View.GONE);
        headerIcon.setVisibility(View.GONE);
        headerIcon.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        toolbarIcon.setVisibility(View.GONE);
        actionIcon.setVisibility(View.GONE);


        // Announces the switch through EventDispatcher so that other listeners can react.
        EventDispatcher.getInstance().post("SWITCH_TO_SEARCH");


        Intent intent = getIntent();
        String pathValue = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
        int type = intent.getIntExtra(ConfigHelper.decryptAes("", ""), 0);

        // A missing or zero type is reported as 2, so the reported type is never 0.
        if (type != 0) {
            EventReporter.reportPlaybackStatus(type, pathValue);
        } else {
            EventReporter.reportPlaybackStatus(2, pathValue);
        }
    }


    /** 下载广播*/
    public class DownloadBroadCastReceiver extends BroadcastReceiver {
        /**
         * Each broadcast counts as one finished download, and the count is read back from the
         * badge text rather than kept in a field.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A hidden badge already means zero, so broadcasts received while it is hidden are
                // ignored.
                if (downloadCountText.getVisibility() == View.VISIBLE) {
                    // For example, a badge showing "3" becomes "2", and a badge showing "1"
                    // becomes 0 and is hidden.
                    int count = Integer.valueOf(downloadCountText.getText().toString()) - 1;
                    if (count == 0) {
                        downloadCountText.setVisibility(View.GONE);
                    } else {
                        downloadCountText.setVisibility(View.VISIBLE);
                        downloadCountText.setText(count + "");
                    }
                }
            }
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Kept so onDestroy can unregister the same instance; it stays null if registration was never
     * reached.
     */
    private DownloadBroadCastReceiver downloadBroadCastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = findViewById(R.id.sp_akM9);
        searchTitleText = findViewById(R.id.rl_ajc0);
        searchPanel = findViewById(R.id.fl_aAQ1);
        headerLayout = findViewById(R.id.sa_aqr1);
        searchHintText = findViewById(R.id.sa_aak0);
        searchEditText = findViewById(R.id.ll_akO5);
        headerIcon = findViewById(R.id.iv_apx5);
        actionIcon = findViewById(R.id.iv_aFJ6);
        toolbarIcon = findViewById(R.id.fl_aKn0);
        extraLayout = findViewById(R.id.sp_aCm7);
        downloadCountText = findViewById(R.id.sa_aqS4);


        extraLayout.setVisibility(View.GONE);

        // Seeds the badge from LocalCache once at creation; later changes arrive only through the
        // receiver's decrements.
        int num = LocalCache.getInstance().getDownloadTaskCount();
        if (num == 0) {
            downloadCountText.setVisibility(View.GONE);
        } else {
            downloadCountText.setVisibility(View.VISIBLE);
            downloadCountText.setText(num + "");
        }


        // Places the search fragment in the sa_aOb1 container before init posts its search event.
        SearchFragment5 searchFragment = new SearchFragment5();
        replaceFragment(searchFragment,R.id.sa_aOb1);

        init();


        listenerDownload();
        bindLabels();
    }

    /** 监听下载*/
    private void listenerDownload() {

        // Listens for the action string DownloadService.EXTRA_ID, so the sender must broadcast
        // that exact action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadService.EXTRA_ID);
        downloadBroadCastReceiver = new DownloadBroadCastReceiver();
        // From API 26 the overload with an export flag is used; older versions use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(downloadBroadCastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadBroadCastReceiver, intentFilter);
        }
    }

    /**
     * The search title, hint label and edit-text hint all use config value 105.
     */
    protected void bindLabels() {
        searchTitleText.setText(ConfigHelper.getInstance().getConfigValue(105));
        searchHintText.setText(ConfigHelper.getInstance().getConfigValue(105));
        searchEditText.setHint(ConfigHelper.getInstance().getConfigValue(105));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check prevents unregistering a receiver that was never registered.
        if (downloadBroadCastReceiver != null) {
            unregisterReceiver(downloadBroadCastReceiver);  // 销毁时注销广播接收者
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.warelsson;
    }
}
