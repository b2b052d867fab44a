/*
 * Loads the files of local videos for the downloads screen. Both public methods run the same
 * repository query on the io scheduler and deliver on the main thread, but report to different
 * view callbacks.
 */
package com.music.youngradiopro.mvp.presenters;

import android.content.Context;

import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.mvp.views.IMyDownloadFraView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDownloadFraPresenter extends BasePresenter<IMyDownloadFraView> {
    /**
     * A weak reference, so the presenter does not keep the context alive. Each call returns early
     * once it has been collected.
     */
    private WeakReference<Context> reference;

    public MyDownloadFraPresenter(Context context, IMyDownloadFraView iMyDownloadFraView) {
        super(iMyDownloadFraView);
        reference = new WeakReference<>(context);
    }


    public void getDownloaded() {
        Context context = reference.get();
        if (context == null) return;

        // Errors go to onDownloadedFailed with the exception message, which may be null.
        addSubscription(AppRepository.getInstance().getLocalVideos(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onDownloadedFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(List<File> files) {
                if (view != null) {
                    view.onDownloadedFinish(files);
                }
            }
        }));
    }

    public void getLocalVideos() {
        Context context = reference.get();
        if (context == null) return;

        // Same query as getDownloaded, but results go to onLocalVideoFinish.
        addSubscription(AppRepository.getInstance().getLocalVideos(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<File> files) {
                if (view != null)
                    view.onLocalVideoFinish(files);
            }
        }));
    }
}
