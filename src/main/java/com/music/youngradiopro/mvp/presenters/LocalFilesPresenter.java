/*
 * Scans local files through the DataManager singleton on an RxJava io thread and hands the
 * resulting list to the view on the Android main thread. Each load method registers its
 * subscription with the base presenter through addSubscription. The two methods differ only in
 * which view callback receives the list and whether errors reach the view.
 */
package com.music.youngradiopro.mvp.presenters;

import android.content.Context;

import com.music.youngradiopro.data.DataManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import views.LocalFilesView;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalFilesPresenter extends BasePresenter<LocalFilesView> {
    /**
     * Held weakly so the presenter does not keep the Context reachable; once the Context is
     * collected, both load methods return without scanning.
     */
    private WeakReference<Context> contextRef;

    public LocalFilesPresenter(Context context, LocalFilesView view) {
        super(view);
        contextRef = new WeakReference<>(context);
    }

    public void loadLocalFiles() {
        Context context = contextRef.get();
        if (context == null) return;

        // subscribeOn moves the scan onto the io scheduler, while observeOn delivers onNext and
        // onError on the main thread, where the view can be touched.
        Subscription s = DataManager.getInstance().scanLocalFiles(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(final List<File> files) {
                        if (view != null) {
                            view.onFilesLoaded(files);
                        }
                    }
                });
        addSubscription(s);
    }

    public void loadLocalFilesForPlaylist() {
        Context context = contextRef.get();
        if (context == null) return;

        Subscription s = DataManager.getInstance().scanLocalFiles(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<File> files) {
                        if (view != null){
                            // The scanned list goes to onFilesRemoved here rather than
                            // onFilesLoaded.
                            view.onFilesRemoved(files);
                        }
                    }
                });
        addSubscription(s);
    }
}
