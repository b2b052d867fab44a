/*
 * Loads and edits the tracks of one local playlist. A delete goes to the repository in the
 * background; its onNext reloads a playlist and its completion shows a toast and broadcasts
 * "REFRESH_SCAN_DATABASE" over EventBus. Both requests deliver on the main thread and report back
 * through the view only while it is non-null.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;

import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.views.ILPlayListView;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LPlayListPresenter extends BasePresenter<ILPlayListView> {
    private Activity mActivity;

    public LPlayListPresenter(Activity activity, ILPlayListView iView) {
        super(iView);
        this.mActivity = activity;

    }

    public void deletefromPlayListId(long id, List<LocalMusic> localMusics) {
        // The repository delete runs on io and is registered with addSubscription. Rx delivers
        // onNext before onCompleted, so the reload is requested before the success toast.
        addSubscription(AppRepository.getInstance().deletePlayListMusic(id, localMusics).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // The toast and the database-refresh broadcast are both skipped when the view is
                // gone.
                if (view != null) {
                    view.showToast(LanguageStringUtils.newInstance().getMyString(579));
                    EventBus.getDefault().post("REFRESH_SCAN_DATABASE");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showToast(LanguageStringUtils.newInstance().getMyString(543));
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Playlist 1 reloads itself, and any other id reloads -1. For example, deleting
                // from id 5 queries id -1, not 5.
                getPlayListMusics(id != 1 ? -1 : 1);
            }
        }));
    }

    public void getPlayListMusics(long id) {
        addSubscription(AppRepository.getInstance().queryPlayListMusic(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures hand the view an empty list, so it always receives a finish callback,
                // whether the query succeeds or fails.
                if (view != null) {
                    view.loadMusicFinish(new ArrayList<LocalMusic>());
                }
            }

            @Override
            public void onNext(List<LocalMusic> localMusics) {
                if (view != null) {
                    view.loadMusicFinish(localMusics);
                }
            }
        }));
    }

}
