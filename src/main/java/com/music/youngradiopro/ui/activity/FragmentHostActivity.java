/*
 * Generic screen that hosts any fragment named by class in the launch intent, and passes the
 * intent's full extras to it as arguments. The title extra decides whether the toolbar shows. When
 * a title is given for LocalTabsFragment, the activity requests permission 2 unless the granted
 * preference is already set. The shared permissionCallback2 is used both here and when an RxBus
 * EVENT_REQUEST_PERMISSION arrives. On a grant it can post EVENT_PERMISSION_GRANTED on EventBus
 * and, while KEY_NEED_SCAN is true, run a local music scan whose count goes to preferences and is
 * announced on RxBus as REFRESH_SCAN.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.RxBaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.fragment.LocalTabsFragment;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PermissionRequester;
import com.music.youngradiopro.util.PrefsHelper;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentHostActivity extends RxBaseActivity {

    public static final String EXTRA_KEY_TITLE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_KEY_FRAGMENT = ConfigHelper.decryptAes("", "");
    Toolbar toolbar9;
    SearchEditText searchView;
    View contentContainer;
    TextView titleView;
    TextView actionView;
    private String titleText;
    private String fragmentClassName;

    /**
     * Reacts only to grants. The event is posted only while KEY_PERMISSION_GRANTED reads false,
     * its default, and the scan runs only while KEY_NEED_SCAN reads true, its default, so a first
     * grant does both.
     */
    private PermissionRequester.PermissionCallback permissionCallback2 = new PermissionRequester.PermissionCallback() {

        @Override
        public void onGranted(int requestCode) {
            if(!PrefsHelper.getBoolean(FragmentHostActivity.this, AppConstants.KEY_PERMISSION_GRANTED,false)){
                EventBus.getDefault().post(AppConstants.EVENT_PERMISSION_GRANTED);
            }
            if (PrefsHelper.getBoolean(FragmentHostActivity.this, AppConstants.KEY_NEED_SCAN, true)) {
                loadLocalMusic();
            }
        }
    };

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected Subscription createSubscription() {
        // observeOn moves handling to the main thread, so requestPermission runs on the UI thread
        // whichever thread posted the event. Each bus object is compared with equals, and all
        // objects other than the request event are ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object o) {
                if (o.equals(AppConstants.EVENT_REQUEST_PERMISSION)) {
                    PermissionRequester.requestPermission(FragmentHostActivity.this, 2, permissionCallback2);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());

    }

    /**
     * Clears KEY_NEED_SCAN before querying, so repeated grants do not start repeated scans.
     * Because onError is empty, a failed query leaves the stored count as it was and posts no
     * REFRESH_SCAN, and later grants do not run it again.
     */
    private void loadLocalMusic(){
        PrefsHelper.putBoolean(App.getInstance(), AppConstants.KEY_NEED_SCAN, false);
        DataManager.getInstance().getLocalMusic(1,App.getInstance())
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
                    public void onNext(List<LocalMusic> musicLists) {
                        // A null result is stored as a count of 0, and a list of 12 items stores
                        // 12.
                        PrefsHelper.putInt(App.getInstance(),AppConstants.KEY_LOCAL_MUSIC_COUNT,musicLists == null ? 0 : musicLists.size());
                        RxBus.getInstance().post("REFRESH_SCAN");
                    }
                });
    }

    /**
     * Does nothing when there are no extras or no class name. Fragment.instantiate creates the
     * class by reflection and sets the bundle as its arguments, so the fragment also receives the
     * title and class-name extras. A name that is not a Fragment subclass with a public
     * no-argument constructor makes it throw.
     */
    private void showFragment(Bundle bundle, String name) {
        if (bundle == null || TextUtils.isEmpty(name)) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = Fragment.instantiate(this, name, bundle);
        ft.replace(R.id.fl_aiT7, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Key 105 supplies both the title text and the search hint, and key 589 supplies the action
     * text. The fields must already be bound, as onCreate does before calling this.
     */
    protected void refreshTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(105));
        actionView.setText(ConfigHelper.getInstance().getConfigValue(589));
        searchView.setHint(ConfigHelper.getInstance().getConfigValue(105));
    }

    public static void start(Context context, String title, String classPath) {
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_FRAGMENT, classPath);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// requestFeature is allowed only before any content is added to the window, so the window
    	// setup comes before super.onCreate.
    	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // These flags let the layout extend under the status bar, so with the transparent colour
        // below, the bar shows the screen's own background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        titleText = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        fragmentClassName = getIntent().getStringExtra(EXTRA_KEY_FRAGMENT);
        showFragment(getIntent().getExtras(), fragmentClassName);
        toolbar9 = (Toolbar) findViewById(R.id.sa_aEK7);
        searchView = (SearchEditText) findViewById(R.id.ll_akO5);
        contentContainer = findViewById(R.id.rl_aBl2);
        contentContainer.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.rl_aHG2);
        actionView = (TextView) findViewById(R.id.btn_aPI3);
        // The permission branch is an else, so it runs only when a title is present. For example,
        // a title of "Local" with LocalTabsFragment's name and the granted flag false requests
        // permission 2, while a null title only hides the toolbar.
        if (titleText == null || TextUtils.isEmpty(titleText)) {
            toolbar9.setVisibility(View.GONE);
        }else if(fragmentClassName.equals(LocalTabsFragment.class.getName())){
            if(!PrefsHelper.getBoolean(this, AppConstants.KEY_PERMISSION_GRANTED,false)){
                PermissionRequester.requestPermission(this, 2, permissionCallback2);
            }
        }
        // setFlags replaces the paint's entire flag set with the underline flag rather than adding
        // to it.
        titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        refreshTexts();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's result to PermissionRequester together with permissionCallback2, the
        // same callback given to each requestPermission call here.
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seekemulatemonth;
    }
}
