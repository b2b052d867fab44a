/*
 * Loads every local track for the edit-all screen: when refresh is set it queries all local music
 * on the io scheduler and hands the list to the view on the main thread.
 */
package com.music.youngradiopro.mvp.presenters;

import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.views.ILocalEditAllView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalEditAllPresenter extends BasePresenter<ILocalEditAllView> {
    public LocalEditAllPresenter(ILocalEditAllView iView) {
        super(iView);
    }

    public void loadDatas(boolean refresh, String key) {
        // With refresh false nothing is queried and the view gets no callback. The key argument
        // does not affect the query.
        if (refresh) {
            addSubscription(AppRepository.getInstance().queryAllLocalMusic().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalMusic>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<LocalMusic> localMusics) {
                    if (view != null) {
                        view.loadDataFinish(localMusics);
                    }
                }
            }));
        }
    }
}
