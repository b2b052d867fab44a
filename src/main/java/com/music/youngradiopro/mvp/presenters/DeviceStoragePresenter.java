/*
 * Presents the device's local music: it loads or rescans local tracks, finds playlists and opens
 * player or playlist screens for them, and sends a first-time scan summary out as events. Each
 * request runs an AppRepository observable on the io scheduler and delivers results on the Android
 * main thread, so the view and the Activity are touched only from the UI thread. Album art found
 * during loading or rescanning is cached in mapList before the view is refreshed, so the view can
 * read it through getMapList while it rebinds.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.mvp.views.IDeviceStorageView;
import com.music.youngradiopro.util.ImageUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceStoragePresenter extends BasePresenter<IDeviceStorageView> {
    /**
     * Held strongly for navigation and toasts; callbacks that need it return early when it is
     * null.
     */
    private Activity mActivity;
    /**
     * Album-art bitmaps keyed by local file path. Entries are only added here, and a repeated path
     * overwrites its earlier bitmap. Tracks with no embedded art get no entry, so lookups for them
     * return null.
     */
    private Map<String, Bitmap> mapList = new HashMap<>();

    public DeviceStoragePresenter(IDeviceStorageView iView, Activity mActivity) {
        super(iView);
        this.mActivity = mActivity;
    }

    //goPlayerActivity
    public void getLocalPlayListId(int index) {
        // The playlist query is registered through addSubscription; its errors and completion are
        // ignored, so a failed query opens nothing.
        addSubscription(AppRepository.getInstance().queryLocalPlayList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalPlayList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LocalPlayList localPlayList) {
                // A missing Activity, playlist or playlist id each end the callback without
                // navigating.
                if (mActivity == null) return;
                if (localPlayList == null) return;
                if (localPlayList.getId() == null) return;
                // Only a playlist holding at least one track opens the player. The MUSIC_TYPE2
                // preference is cleared first, before the new screen starts.
                if (localPlayList.getLocalMusics() != null && localPlayList.getLocalMusics().size() > 0) {
                    SPUtil.saveData(UiUtils.getContext(), Constants.MUSIC_TYPE2, false);
                    UIHelper.gotoPlayerStorageActivity(mActivity, localPlayList.getLocalMusics(), 0, index, 3);
                }
            }
        }));
    }

    /**
     * Returns the live map, not a copy, so callers see bitmaps added by later loads.
     */
    public Map<String, Bitmap> getMapList() {
        return mapList;
    }

    //goLocalPlayList
    public void goLocalPlayList(int index) {
        addSubscription(AppRepository.getInstance().queryLocalPlayList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalPlayList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LocalPlayList localPlayList) {
                if (mActivity == null) return;
                if (localPlayList == null) return;
                if (localPlayList.getId() == null) return;
                if (localPlayList.getLocalMusics() != null && localPlayList.getLocalMusics().size() > 0) {
                    SPUtil.saveData(UiUtils.getContext(), Constants.MUSIC_TYPE2, false);
                    // Concatenating with an empty string always passes a String, and a null name
                    // becomes the text "null".
                    UIHelper.goLocalPlayListActivity(mActivity, localPlayList.getName() + "", localPlayList.getId(), true, false, index);
                }
            }
        }));
    }

    public void loadLocalMusic() {
        // Loads the tracks of playlist id 1 from the repository, then decodes album art for each
        // track before the view is refreshed.
        addSubscription(AppRepository.getInstance().queryPlayListMusic(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
            @Override
            public void onNext(List<LocalMusic> localMusics) {
                if (view == null) return;
                if (localMusics == null) return;
                // Art is decoded on the main thread here because observeOn has already switched
                // threads. Cost grows with the number of tracks.
                for (LocalMusic localMusic : localMusics) {
                    Bitmap bitmap = ImageUtils.getAlbumArt(localMusic.getLocalPath());
                    if (bitmap != null) {
                        mapList.put(localMusic.getLocalPath(), bitmap);
                    }
                }

                // The view is refreshed only after every track's art has been cached, so
                // getMapList is complete when the view rebinds.
                view.loadDataRefresh(localMusics);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only an error whose message matches this decoded text clears the view with null;
                // any other error leaves the view unchanged.
                if (TextUtils.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), e.getMessage())) {
                    if (view != null) {
                        view.loadDataRefresh(null);
                    }
                }
            }
        }));
    }

    public void rescanMusic(boolean showToast) {
        // The scan needs the Activity, so without one nothing is started and no toast appears.
        if (mActivity == null) return;
        addSubscription(AppRepository.getInstance().scanLocalMusics(2, mActivity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
            @Override
            public void onNext(List<LocalMusic> localMusics) {
                // A non-empty result caches art and then refreshes the view with the list. A null
                // or empty result refreshes the view with null, so the view can show an empty
                // state.
                if (localMusics != null && localMusics.size() > 0) {
                    if (view != null) {
                        for (LocalMusic localMusic : localMusics) {
                            Bitmap bitmap = ImageUtils.getAlbumArt(localMusic.getLocalPath());
                            if (bitmap != null) {
                                mapList.put(localMusic.getLocalPath(), bitmap);
                            }
                        }
                        view.loadDataRefresh(localMusics);
                    }
                } else if (view != null) {
                    view.loadDataRefresh(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A subscriber ends with exactly one of onError or onCompleted, so with showToast
                // set the same message appears once whether the scan fails or finishes.
                if (showToast) {
                    ToastUtils.showToast(mActivity, LanguageStringUtils.newInstance().getMyString(111));
                }
            }

            @Override
            public void onCompleted() {
                if (showToast) {
                    ToastUtils.showToast(mActivity, LanguageStringUtils.newInstance().getMyString(111));
                }
            }
        }));
    }

    public void scanAndCreatePlayList() {
        // The first-scan flag is cleared before the scan starts, so it stays cleared even if the
        // scan later fails.
        SharedPreferencesUtil.setBoolean(App.getInstance(), Constants.SCAN_FIRST_TIME, false);
        // This subscription is not passed to addSubscription.
        AppRepository.getInstance().scanAndCreatePlayList(1, App.getInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<LocalMusic> localMusics) {
                // Stores the number of tracks found; a null result is stored as 0.
                SharedPreferencesUtil.setInt(App.getInstance(), Constants.SCAN_SIZE, localMusics == null ? 0 : localMusics.size());
                // The same "REFRESH_SCAN" string is posted on both RxBus and EventBus, so
                // listeners on either bus are notified.
                RxBus.getInstance().post("REFRESH_SCAN");
                EventBus.getDefault().post("REFRESH_SCAN");
            }
        });

    }


    public void getLocalPlayListId(int position, String key) {
        addSubscription(AppRepository.getInstance().queryLocalPlayList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        if (mActivity == null) return;
                        if (localPlayList == null) return;
                        if (localPlayList.getId() == null) return;
                        // Works like the index-only overload, except the tracks are first narrowed
                        // by file path.
                        List<LocalMusic> localMusics = localPlayList.getLocalMusics();
                        if (localMusics != null && localMusics.size() > 0) {
                            SPUtil.saveData(UiUtils.getContext(), Constants.MUSIC_TYPE2, false);
                            List<LocalMusic> localMusics2 = new ArrayList<>();
                            for (LocalMusic localMusic : localMusics) {
                                // Keeps tracks whose path contains key as a case-sensitive
                                // substring. For example, key "Download" keeps
                                // "/sdcard/Download/a.mp3" but not "/sdcard/download/b.mp3".
                                if (localMusic.getLocalPath().contains(key)) {
                                    localMusics2.add(localMusic);
                                }
                            }
                            // Navigation still happens when no path matched, with an empty list.
                            UIHelper.gotoPlayerStorageActivity(mActivity, localMusics2, 0, position, 3);
                        }
                    }
                }
        ));
    }
}
