/*
 * Shows the list of local music and scans the device for music the first time the screen opens.
 * initView checks storage read permission: without it, a request is made; with it, either a
 * one-time scan runs or LocalMusicFragment is placed in the container. The scan runs on an io
 * thread, stores how many tracks it found and then shows the list. Any "REFRESH_SCAN" event on
 * RxBus also reruns initView.
 */
package com.music.youngradiopro.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.fragment.LocalMusicFragment;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PermissionRequester;
import com.music.youngradiopro.util.PermissionUtils;
import com.music.youngradiopro.util.PrefUtil;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MusicScanActivity extends BaseActivity {

    @BindView(R.id.deKS)
    Toolbar toolbar;
    @BindView(R.id.djgj)
    TextView tv_title;
    private String openSourse;

    @Override
    protected int getLayoutId() {
        return R.layout.e7headers_maximum;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(LanguageManager.getInstance().getString(567));
        // Any tap on the toolbar closes the screen, not only a tap on its navigation icon.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    @Override
    protected Subscription createSubscription() {
        // Events are delivered on the main thread, so initView can change fragments directly; any
        // event other than that string is ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event.equals("REFRESH_SCAN")) {
                            initView();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected String pageName() {
        return null;
    }

    private void initView() {
        boolean isGanted = PermissionUtils.checkPermission(MusicScanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!isGanted) {
            // This branch only requests the permission and shows no content.
            PermissionRequester.requestPermission(MusicScanActivity.this, 1, null);
        } else {
            // The flag defaults to true, so a fresh install scans once. scanMusic clears the flag
            // first, so the later initView call takes the fragment branch.
            if (PrefUtil.getBoolean(MusicScanActivity.this, "SCAN_FIRST_TIME2", true)) {
                showProgressDialog(0);
                scanMusic();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("openSourse", openSourse);
                LocalMusicFragment localMusicFragment = LocalMusicFragment.newInstance(bundle);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.dfCq, localMusicFragment);
                // commitAllowingStateLoss lets the replace go through even after state has been
                // saved, which can happen when initView runs from an asynchronous callback.
                transaction.commitAllowingStateLoss();
            }
        }

    }

    private void scanMusic() {
        // The flag is cleared before the scan starts, so a failed scan is not repeated on the next
        // visit, and onError shows the list anyway.
        PrefUtil.putBoolean(App.getAppContext(), "SCAN_FIRST_TIME2", false);
        addSubscription(AppRepository.getInstance().scanAndCreatePlayList(1, App.getAppContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error dismisses the progress dialog and falls through to the list
                        // instead of showing a message.
                        dismissProgressDialog();
                        initView();
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        // A null result counts as zero tracks; a scan that finds 25 tracks stores
                        // 25.
                        PrefUtil.putInt(App.getAppContext(), "SCAN_SIZE", localMusics == null ? 0 : localMusics.size());
                        // createSubscription reruns initView on this event, and the next line calls
                        // it too, so the fragment can be replaced twice.
                        RxBus.getInstance().post("REFRESH_SCAN");
                        dismissProgressDialog();
                        initView();
                    }
                }));
    }
}
