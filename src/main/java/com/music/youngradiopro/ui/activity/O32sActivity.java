/*
 * Shows local music after making sure audio read permission is granted and a local scan has run.
 * checkPermissionsAndLoad is the entry point. If the permission is missing, it requests it and
 * stops. Otherwise it either starts a background scan behind a loading dialog or installs
 * LocalMusicFragment, depending on the KEY_LOCAL_SCAN_DONE preference. The scan sets that flag to
 * false before it runs, so once its results arrive on the main thread, the re-entry into
 * checkPermissionsAndLoad shows the fragment. That re-entry happens both directly and through a
 * REFRESH_SCAN event on the EventBus.
 */
package com.music.youngradiopro.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.RxBaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.fragment.LocalMusicFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PermissionRequester;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class O32sActivity extends RxBaseActivity {

    TextView titleView;//设置标题

    Toolbar toolbar;//工具栏
    private String folderPath;

    private void loadLocalMusic() {
        // The flag is cleared before subscribing, so any later checkPermissionsAndLoad call takes
        // the fragment branch instead of scanning again.
        PrefsUtils.putBoolean(App.getInstance(), AppConstants.KEY_LOCAL_SCAN_DONE, false);
        // The scan runs on the io scheduler and results are delivered on the main thread, where
        // the dialog and fragment work in onNext has to happen.
        DataManager.getInstance().getLocalMusicList(1, App.getInstance())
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
                        // A null result is stored as a count of 0.
                        PrefsUtils.putInt(App.getInstance(), AppConstants.KEY_LOCAL_SONG_COUNT, localMusics == null ? 0 : localMusics.size());
                        EventBus.getInstance().post("REFRESH_SCAN");
                        dismissLoadingDialog();
                        // This direct call and the REFRESH_SCAN event posted above both lead to
                        // checkPermissionsAndLoad; when the subscription from createSubscription
                        // is active, each one replaces the fragment in turn.
                        refreshAfterScan(O32sActivity.this);
                    }
                });
    }


    private void checkPermissionsAndLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //android 13及以上，先检查READ_MEDIA_AUDIO权限
            int mediaPermission = ContextCompat.checkSelfPermission(
                    this,Manifest.permission.READ_MEDIA_AUDIO);
            // In both version branches, a missing permission means a request is made and the
            // method returns, so nothing is loaded on this call.
            if (mediaPermission != PackageManager.PERMISSION_GRANTED) {
                // 动态申请READ_MEDIA_AUDIO权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO},200);
                return;
            }
        } else {
            //android 13以下，先检查READ_EXTERNAL_STORAGE权限
            if (!PermissionManager.isPermissionGranted(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionRequester.requestPermission(this, 1, null);
                return;
            }
        }

        // The default true means that with no stored flag a scan runs first; once loadLocalMusic
        // has stored false, calls land in the else branch.
        if (PrefsUtils.getBoolean(this, AppConstants.KEY_LOCAL_SCAN_DONE, true)) {
            showLoadingDialog(0);
            loadLocalMusic();
        } else {
            Bundle arguments = new Bundle();
            arguments.putString(ConfigHelper.decryptAes(""), folderPath);
            LocalMusicFragment fragment = LocalMusicFragment.newInstance(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rv_aFh2, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Static bridge that lets the scan subscriber and the event handler reach the private
     * checkPermissionsAndLoad.
     */
    static void refreshAfterScan(O32sActivity activity) {
        activity.checkPermissionsAndLoad();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected Subscription createSubscription() {
        // Events are observed on the main thread, so the fragment transaction reached from the
        // handler runs there.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object eventType) {
                // Events are matched with equals, so only the exact string "REFRESH_SCAN" triggers
                // a refresh and other event objects are ignored.
                if (eventType.equals("REFRESH_SCAN")) {
                    O32sActivity.refreshAfterScan(O32sActivity.this);
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = (TextView) findViewById(R.id.sp_akM9);
        toolbar = (Toolbar) findViewById(R.id.sa_aEK7);

        titleView.setText(ConfigHelper.getInstance().getConfigValue(567));

        /**
         * 设置返回按钮点击事件监听器
         * 当用户点击返回按钮时，关闭当前Activity
         */
        toolbar.setOnClickListener(v -> finish());

        // Runs after the title and toolbar are set up; it may show the loading dialog or commit a
        // fragment straight away.
        checkPermissionsAndLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.manydiscusstwc;
    }

}
