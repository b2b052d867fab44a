/*
 * Loads all local tracks through DataManager and passes them to a MusicListView, but only when
 * isMusicList is true; otherwise the call does nothing. The query runs on io, delivers on the main
 * thread and is registered through addSubscription, so detachView cancels it.
 */
package com.music.youngradiopro.mvp.presenters;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

import views.MusicListView;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SongListPresenter extends BasePresenter<MusicListView> {

    public SongListPresenter(MusicListView view) {
        super(view);
    }

    public void loadSongs(boolean isMusicList, String keyword) {

        if (isMusicList) {
            addSubscription(DataManager.getInstance().getAllMusics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<LocalMusic> localMusics) {
                    // Errors are swallowed so the view keeps its current list, and delivery stops
                    // once the view is detached.
                    if (view != null)
                        view.setMusicList(localMusics);
                }
            }));
        }

    }

}
