/*
 * Hosts one fragment, named by class in an intent extra, under a header bar with back, action and
 * menu buttons and a banner ad strip. start() packs the title and fragment name. onCreate reads
 * them back, swaps the named fragment into the content container, and sets up the header only when
 * a title is present. For the local-tabs fragment it requests permission with code 2 until a scan
 * has been recorded, and permissionCallback3 then starts a scan and a one-time local music count.
 * onResume shows the banner and writes a preference flag as true; onPause writes it false and
 * pauses the banner.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.RxBaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.fragment.LocalTabsFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PermissionRequester;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UyefActivity extends RxBaseActivity {

    /**
     * Both extra keys come from ConfigHelper.decryptAes. start() and onCreate read the same
     * constants, so the keys used to put and to get always match.
     */
    public static final String TITLE_EXTRA = ConfigHelper.decryptAes("",""); // 标题
    public static final String FRAGMENT_EXTRA = ConfigHelper.decryptAes("",""); // 页面
    ImageView backButton; // 返回按钮
    TextView titleView; // 标题
    ImageView actionIcon;
    ImageView menuButton; // 菜单按钮

    RelativeLayout emptyContainer;

    LinearLayout adContainer; // 广告

    private String pageTitle;
    private String fragmentName;

    /**
     * An empty title gives a page whose header is hidden and never set up. A null or empty
     * fragment name means no fragment is shown.
     */
    public static void start(Context context, String title, String fragmentName) {
        Intent intent = new Intent(context, UyefActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(FRAGMENT_EXTRA, fragmentName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.monolatencymtrx;
    }

    @Nullable
    @Override
    protected String getTitleText() {
        return null;
    }

    @Nullable
    @Override
    protected Subscription createSubscription() {
        // Only events equal to EVENT_REQUEST_PERMISSION trigger anything. It is the same request,
        // with the same code and callback, that onCreate makes, so a later grant goes through the
        // same onGranted path. Every other event is passed to the empty subscriber and dropped.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event.equals(Constants.EVENT_REQUEST_PERMISSION)) {
                    // 申请权限
                    PermissionRequester.requestPermission(UyefActivity.this, 2, permissionCallback3);
                }
            }
        }).subscribe(RxBus.emptySubscriber());
    }

    public void openMenu() {
        UIHelper.openMorePage(UyefActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 无ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 状态栏透明，默认会有黑色的阴影效果，通过下面的代码去除
        Window window = getWindow();
        // requestWindowFeature must run before any content view is set, so this whole window setup
        // comes before super.onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the layout draw under the status bar while keeping insets stable. Together with the
        // transparent bar color and the system bar background flag, content shows through the
        // status bar with no dark shade.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);

        // 标题
        pageTitle = getIntent().getStringExtra(TITLE_EXTRA);
        fragmentName = getIntent().getStringExtra(FRAGMENT_EXTRA);

        // The fragment is committed before the header views are looked up. showFragment does
        // nothing if the intent has no extras or no fragment name.
        showFragment(getIntent().getExtras(), fragmentName);

        // 关闭按钮
        backButton = findViewById(R.id.iv_afH1);

        // 标题
        titleView = findViewById(R.id.title);
        actionIcon = findViewById(R.id.rl_aiz0);
        menuButton = findViewById(R.id.fl_aBT9);

        emptyContainer = findViewById(R.id.sa_aLy8);

        // 广告
        adContainer = findViewById(R.id.rv_aOl6);

        // 更多
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });

        // With no title, the header container is hidden and onCreate returns here. The back button
        // then has no listener, and neither the permission request nor setupActionIcon runs.
        if (!TextUtils.isEmpty(pageTitle)) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            titleView.setText(pageTitle);
        } else {
            emptyContainer.setVisibility(View.GONE);
            return;
        }

        // For the local-tabs fragment the menu button replaces the action icon. For any other
        // fragment the action icon is shown and wired, and the menu is hidden.
        if (fragmentName.equals(LocalTabsFragment.class.getName())) {

            actionIcon.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);

            // 已扫描  不用去再次扫描
            if (!PrefsUtils.getBoolean(UyefActivity.this, Constants.KEY_LOCAL_SCANNED, false)) {
                PermissionRequester.requestPermission(UyefActivity.this, 2, permissionCallback3);
            }
        } else {
            actionIcon.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);

            setupActionIcon();
        }
    }

    @Override
    protected void onPause() {
        // This write of false, paired with onResume's write of true under a key from the same
        // decryptAes call, keeps the flag true only between resume and pause of this screen.
        PrefsUtils.putBoolean(this, ConfigHelper.decryptAes("",""), false);
        super.onPause();

        // 广告
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results go back to PermissionRequester with the same callback used for the requests, so
        // onGranted runs whichever path asked.
        PermissionRequester.onRequestPermissionsResult(this,
                requestCode, permissions, grantResults,
                permissionCallback3);
    }

    @Override
    protected void onResume() {
        // 广告
        loadAd();

        super.onResume();
        PrefsUtils.putBoolean(this, ConfigHelper.decryptAes("",""), true);
    }

    /**
     * 权限回调
     */
    private PermissionRequester.PermissionCallback permissionCallback3 = new PermissionRequester.PermissionCallback() {

        // A scan event is posted only while KEY_LOCAL_SCANNED is false. KEY_NEED_LOAD_LOCAL_MUSIC
        // defaults to true, so the first grant loads the count; loadLocalMusic then sets it to
        // false, so later grants skip the load.
        @Override
        public void onGranted(int requestCode) {
            if (!PrefsUtils.getBoolean(UyefActivity.this, Constants.KEY_LOCAL_SCANNED, false)) {
                EventBus.getDefault().post(Constants.EVENT_START_SCAN);
            }

            if (PrefsUtils.getBoolean(UyefActivity.this, Constants.KEY_NEED_LOAD_LOCAL_MUSIC, true)) {
                loadLocalMusic();
            }
        }
    };

    /**
     * 加载本地音乐
     */
    private void loadLocalMusic() {
        // 加载本地音乐
        PrefsUtils.putBoolean(App.getInstance(), Constants.KEY_NEED_LOAD_LOCAL_MUSIC, false);
        // The flag is cleared before the query starts, and onError is empty, so a failed query is
        // not retried by a later grant. The query runs on the io scheduler, and its result is
        // delivered on the main thread.
        DataManager.getInstance()
                .queryLocalMusicByCategory(1, App.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        // A null result is stored as 0. Posting REFRESH_SCAN on RxBus lets
                        // listeners reload after the count changes.
                        PrefsUtils.putInt(App.getInstance(), Constants.KEY_LOCAL_MUSIC_COUNT,
                                localMusics == null ? 0 : localMusics.size());

                        RxBus.getInstance().post("REFRESH_SCAN");
                    }
                });
    }

    private void loadAd() {
        BannerAdManager.getInstance().showBanner(adContainer, this);
    }

    /**
     * arguments is the intent's extras bundle, so the fragment also receives the title and
     * fragment-name extras. One more string pair is added to it before the fragment is built.
     */
    private void showFragment(Bundle arguments, String fragmentClassName) {
        if (arguments == null) {
            return;
        }
        if (TextUtils.isEmpty(fragmentClassName)) {
            return;
        }

        arguments.putString(ConfigHelper.decryptAes("",""),
                ConfigHelper.decryptAes("",""));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fragment.instantiate builds the fragment by reflection from the class name, so the name
        // must be a Fragment subclass that has a public no-argument constructor.
        Fragment fragment = Fragment.instantiate(this, fragmentClassName, arguments);
        ft.replace(R.id.fl_aiT7, fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // replace may be lost in that case.
        ft.commitAllowingStateLoss();
    }

    private void setupActionIcon() {
        // 更新是否在播放的显示
        FileIntentHelper.updatePlayingIndicator(actionIcon);

        // Each tap reports an event labelled with pageTitle, then asks UIHelper to resume playback
        // with the arguments 102 and 1.
        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportRegistration(pageTitle, pageTitle, "2",
                        "2",
                        "", "", "");

                UIHelper.resumePlayback(UyefActivity.this, 102, 1);
            }
        });
    }

}
