package com.music.youngradiopro.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.receiver.ServiceStarterReceiver;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.MediaChangeWatcher;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.view.PushBannerManager;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements callback.StatusCallback {
    public static boolean isLocked;
    public static String pendingAction = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
    private static boolean forceExit = false;
    private static int launchCount = 0;
    public Toolbar toolbar7;
    TextView bottomLabelA;
    private long lastBackPressTime;
    public CustomViewPager viewPager;
    private com.music.youngradiopro.ui.dialogs.UpdateDialog2 cloudDialog;
    Dialog castDialog;
    MessageDialog popupWindow;
    IconImageView drawerView;
    IconImageView ivMenu;
    ImageView backgroundImage;
    TextView headerText;
    TextView errorText;
    TextView hintText;
    TextView buttonLabel;
    TextView counterText;
    private HomeWatcherReceiver homeWatcher;
    private ServiceStarterReceiver screenReceiver;
    private CastSession castSession;
    View placeholderView;
    public TextView titleView;
    private MediaChangeWatcher adPresenter;
    View overlayView;
    private Context appContext = this;
    private boolean autoPlay = false;
    private int tabIndex = 0;

    @Override
    protected void onDestroy() {
        releaseBeforeDestroy();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releaseResources();
        ServiceStarterReceiver starterReceiver = screenReceiver;
        if (starterReceiver != null) {
            unregisterReceiver(starterReceiver);
        }
        HomeWatcherReceiver watcher = homeWatcher;
        if (watcher != null) {
            unregisterReceiver(watcher);
        }
        MediaChangeWatcher presenter = this.adPresenter;
        if (presenter != null) {
            presenter.release();
            this.adPresenter = null;
        }
        com.music.youngradiopro.util.InstanceRegistry.getInstance().clear();
        if (!(Boolean) PrefsStore.get(App.getAppContext(), Constants.KEY_KEEP_DOWNLOAD_SERVICE, Boolean.TRUE)) {
            stopService(new Intent(this, DownloadService.class));
        }
        PrefsUtils.putBoolean(this, Constants.KEY_MAIN_RUNNING, false);
        PushBannerManager.getInstance().clearAll();
    }

    @Subscribe
    public void onEvent(String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.equals("NOTIFY_NEW_TRENDS")) {
                    View view = MainActivity.this.hintText;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                if (event.equals("NOTIFY_REMOVE_NEW_TRENDS")) {
                    View view = MainActivity.this.hintText;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        if (intent != null) {
            int pageIndex = intent.getIntExtra(Constants.EXTRA_PAGE_INDEX, 0);
            if (pageIndex < viewPager.getChildCount() && pageIndex != 0) {
                viewPager.setCurrentItem(pageIndex, false);
            }
        }
        handleIntent(intent);
        handleIntentExtras(intent);
    }

    @Override
    protected void onPause() {
        onPauseTasks();
        isLocked = false;
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String event) {
        if (TextUtils.equals(event, Constants.EVENT_REFRESH_TEXT)) {
            try {
                MainActivity activity = this;
                bottomLabelA.post(() -> {
                    EventBus eventBus = EventBus.getDefault();
                    String refreshed = Constants.EVENT_TEXT_REFRESHED;
                    eventBus.post(refreshed);
                    com.shapps.mintubeapp.utils.PageTracker.getInstance().report(refreshed);
                    activity.applyDrawablesAndTexts();
                    if (com.music.youngradiopro.mvc.helper.FeatureHelper.isEnabled()
                            && !com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isActive()) {
                        activity.headerText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2081));
                        activity.errorText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2087));
                        activity.buttonLabel.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2059));
                        activity.counterText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2078));
                    }
                });
                return;
            } catch (Exception e) {
                System.out.println();
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int[] denied = {-1};
        // Remember that the single permission asked with request code 101 was denied
        if (requestCode == 101 && Arrays.equals(grantResults, denied)) {
            PrefsUtils.putBoolean(this, Constants.KEY_PERMISSION_DENIED, true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        onResumeTasks();
        isLocked = true;
        super.onResume();
        if (autoPlay) {
            autoPlay = false;
        }
        com.music.youngradiopro.mvc.helper.ImageHelper.refresh(backgroundImage);
        ViewPager pager = viewPager;
        if (pager != null && pager.getCurrentItem() == 0) {
            com.shapps.mintubeapp.utils.PageTracker.getInstance()
                    .report(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
        }
        refreshViews();
        refreshContent();
        if (forceExit) {
            switchToPage(launchCount);
        }
        checkPendingTasks();
        updateHintText();
        AppPromoUtils.showIfNeeded();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return com.music.youngradiopro.R.layout.hardhistoryrng;
    }

    @Override
    public void onStatusChanged(int first, int second, int third, String message) {}

    @Override
    public void onStatusCleared() {}

    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            if (session == MainActivity.getCastSession(MainActivity.this)) {
                MainActivity.setCastSession(MainActivity.this, null);
            }
            MainActivity.this.invalidateOptionsMenu();
            com.music.youngradiopro.util.chromecast.CastHelper.showPromoPopup(MainActivity.this);
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            MainActivity.setCastSession(MainActivity.this, session);
            MainActivity.this.invalidateOptionsMenu();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            com.music.youngradiopro.util.EventReporter.reportPlaybackEvent("1", "", "", "2", "2", "1", "", "1", "", "", "");
            MainActivity.setCastSession(MainActivity.this, session);
            MainActivity.this.invalidateOptionsMenu();
            com.music.youngradiopro.util.chromecast.CastHelper.showTrialPopup(MainActivity.this, 1);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int error) {
        }
    }

    /**
     * Watches system dialog closing and recreates the activity when the pending action arrives.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {

        private final String reasonKey = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
        private final String reasonValue = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                TextUtils.equals(reasonValue, reason);
                return;
            }
            if (TextUtils.equals(MainActivity.pendingAction, action) && MainActivity.getPageState() == 0) {
                MainActivity.setPageState(intent.getIntExtra(com.music.youngradiopro.util.ConfigHelper.decryptAes("",
                        ""), 0));
                MainActivity.setForceExit(true);
                MainActivity.this.recreate();
            }
        }
    }
}
