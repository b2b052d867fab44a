/*
 * Drives the local music screens. It fetches the all-music playlist, recent tracks and scan
 * results from DataManager, starts playback or opens the playlist detail, and triggers rescans.
 * Each query runs on io, delivers on the main thread and, except in rescanMusic, is registered
 * through addSubscription so detachView cancels it. Album art for loaded tracks is decoded into
 * bitmapCache, keyed by local path, before the view is told, and the view reads it back through
 * getBitmapCache. Playing or opening the all-music list first writes PREF_LOCAL_PLAY as false.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ImageUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.MessageBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import views.LocalMusicView;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalMusicPresenter extends BasePresenter<LocalMusicView> {

    /**
     * Checked inside onNext before any navigation, and only scanLocalMusic also checks it before
     * starting.
     */
    private Activity activity;
    /**
     * Filled by loadRecentMusics and scanLocalMusic; this class only adds or overwrites entries.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();

    public LocalMusicPresenter(LocalMusicView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * Plays the whole all-music playlist from index 0, passing requestCode and the trailing 3 to
     * UIHelper.playLocalMusics as they are.
     */
    public void playLocalPlaylist(final int requestCode) {
        addSubscription(DataManager.getInstance().getAllMusicPlayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        // Nothing plays if the activity is gone or the playlist has no id or no
                        // tracks.
                        if (activity == null ||
                                localPlayList == null ||
                                localPlayList.getId() == null ||
                                localPlayList.getLocalMusics() == null ||
                                localPlayList.getLocalMusics().size() <= 0) {
                            return;
                        }
                        // Written only after the checks pass, so a failed load leaves the
                        // preference unchanged.
                        PrefsStore.putPref(AppUiUtils.getContext(), Constants.PREF_LOCAL_PLAY, false);
                        UIHelper.playLocalMusics(activity, localPlayList.getLocalMusics(), 0, requestCode, 3);
                    }
                }));
    }

    /**
     * Plays only tracks whose local path contains key, using a case-sensitive substring test. For
     * example, key "/Music/Rock" keeps "/sdcard/Music/Rock/a.mp3" but drops
     * "/sdcard/music/rock/b.mp3".
     */
    public void playMatchingMusics(final int requestCode, final String key) {
        addSubscription(DataManager.getInstance().getAllMusicPlayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        if (activity == null || localPlayList == null ||
                                localPlayList.getId() == null) {
                            return;
                        }
                        List<LocalMusic> localMusics = localPlayList.getLocalMusics();
                        if (localMusics == null || localMusics.size() <= 0) {
                            return;
                        }
                        PrefsStore.putPref(AppUiUtils.getContext(), Constants.PREF_LOCAL_PLAY, false);
                        List<LocalMusic> newLocalMusics = new ArrayList<LocalMusic>();
                        for (LocalMusic music : localMusics) {
                            // key must not be null, because String.contains throws on a null
                            // argument.
                            if (music.getLocalPath().contains(key)) {
                                newLocalMusics.add(music);
                            }
                        }
                        // If nothing matches, an empty list is still passed to playLocalMusics.
                        UIHelper.playLocalMusics(activity, newLocalMusics, 0, requestCode, 3);
                    }
                }));
    }

    public void loadRecentMusics() {
        // Loads the tracks of playlist id 1L.
        addSubscription(DataManager.getInstance().getPlaylistMusics(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorToast = ConfigHelper.getValue("", "");
                        if (TextUtils.equals(errorToast, e.getMessage())) {
                            if (view != null)
                                view.onMusicLoaded(null);
                        }
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        // Nothing is delivered once the view is detached or when the list is null.
                        if (view == null || localMusics == null) return;
                        for (LocalMusic localMusic : localMusics) {
                            // Decoding happens on the main thread, since onNext is delivered after
                            // observeOn; tracks without art get no cache entry.
                            Bitmap bitmap = ImageUtils.getAlbumArt(localMusic.getLocalPath());
                            if (bitmap != null) {
                                bitmapCache.put(localMusic.getLocalPath(), bitmap);
                            }
                        }
                        view.onMusicLoaded(localMusics);
                    }
                }));
    }

    /**
     * Returns the live map rather than a copy, so callers see entries added later.
     */
    public Map<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Opens the detail screen for the all-music playlist instead of playing it, and forwards
     * position unchanged.
     */
    public void openPlaylist(final int position) {
        addSubscription(DataManager.getInstance().getAllMusicPlayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        if (activity == null ||
                                localPlayList == null ||
                                localPlayList.getId() == null ||
                                localPlayList.getLocalMusics() == null ||
                                localPlayList.getLocalMusics().size() <= 0) {
                            return;
                        }
                        PrefsStore.putPref(AppUiUtils.getContext(), Constants.PREF_LOCAL_PLAY, false);
                        UIHelper.openPlaylistDetail(activity, localPlayList.getName() + "", localPlayList.getId(), true, false, position);
                    }
                }));
    }

    /**
     * 扫描所有音乐文件
     */
    public void scanLocalMusic(final boolean isShow) {
        // The scan is skipped when no activity is available.
        if (activity == null) return;
        addSubscription(DataManager.getInstance().scanMusics
                (2, activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                        // isShow decides whether the toast appears, and the same toast is used on
                        // completion and on error.
                        if (isShow)
                            ToastUtil.show(activity, ConfigHelper.getInstance().getString(111));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShow)
                            ToastUtil.show(activity, ConfigHelper.getInstance().getString(111));
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        // A non-empty result fills bitmapCache and is delivered, while an empty or
                        // null result reports null to the view.
                        if (localMusics != null && localMusics.size() > 0) {
                            if (view != null) {
                                for (LocalMusic localMusic : localMusics) {
                                    Bitmap bitmap = ImageUtils.getAlbumArt(localMusic.getLocalPath());
                                    if (bitmap != null) {
                                        bitmapCache.put(localMusic.getLocalPath(), bitmap);
                                    }
                                }
                                view.onMusicLoaded(localMusics);
                            }
                        } else {
                            view.onMusicLoaded(null);
                        }
                    }
                }));
    }

    /**
     * 重新扫描歌曲
     */
    public void rescanMusic() {
        // The flag is reset before the rescan is subscribed, so it reads false while the rescan is
        // running.
        PrefsUtils.putBoolean(App.getInstance(), Constants.PREF_SCAN_STATE, false);
        Subscriber<List<LocalMusic>> subscriber = new Subscriber<List<LocalMusic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<LocalMusic> localMusics) {
                // A null result is stored as a count of 0.
                PrefsUtils.putInt(App.getInstance(), Constants.PREF_MUSIC_COUNT, localMusics == null ? 0
                        : localMusics.size());
                // The same REFRESH_SCAN event goes to both MessageBus and the greenrobot EventBus,
                // so listeners on either bus refresh.
                MessageBus.getInstance().post("REFRESH_SCAN");
                org.greenrobot.eventbus.EventBus.getDefault().post("REFRESH_SCAN");
            }
        };
        // This subscription is not passed to addSubscription and uses the application instance, so
        // detachView does not stop it and it can finish after the presenter is detached.
        DataManager.getInstance().rescanMusics(1, App.getInstance()).subscribeOn(Schedulers
                .io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
