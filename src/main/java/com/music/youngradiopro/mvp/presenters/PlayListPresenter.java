/*
 * Adds tracks to a playlist and loads a playlist's tracks for a LocalMusicView2.
 * addMusicsToPlaylist reloads the playlist on each onNext. On completion it shows a message and
 * posts REFRESH_SCAN_DATABASE on EventBus, and failures show a different message. Both calls run
 * on io, deliver on the main thread and are registered with addSubscription.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.util.ConfigHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import views.LocalMusicView2;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListPresenter extends BasePresenter<LocalMusicView2> {
    private Activity activity;

    public PlayListPresenter(Activity activity, LocalMusicView2 view) {
        super(view);
        this.activity = activity;
    }

    /**
     * 将歌曲列表添加到歌单中
     */
    public void addMusicsToPlaylist(final long playlistId, List<LocalMusic> localMusics) {
        addSubscription(DataManager.getInstance().addMusicsToPlaylist(playlistId, localMusics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showMessage(ConfigHelper.getInstance().getString(579));
                            // The event is posted only while a view is attached, because it sits
                            // inside the null check.
                            EventBus.getDefault().post("REFRESH_SCAN_DATABASE");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showMessage(ConfigHelper.getInstance().getString(543));
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The reload starts on each emitted result, before onCompleted shows the
                        // message; the Boolean value itself is not read.
                        loadPlaylistMusics(playlistId);
                    }
                }));
    }

    /**
     * 加载歌单中的歌曲列表
     */
    public void loadPlaylistMusics(final long playlistId) {

        addSubscription(DataManager.getInstance().getPlaylistMusics(playlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows an empty list rather than leaving the previous songs in
                        // place.
                        if (view != null)
                            view.showSongs(new ArrayList<LocalMusic>());
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        if (view != null) {
                            view.showSongs(localMusics);
                        }
                    }
                }));
    }

}
