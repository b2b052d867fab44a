/*
 * Holds a presenter's view reference and tracks its RxJava 1 subscriptions and RxJava 2
 * disposables so both can be released together. The constructor attaches the view at once, which
 * fires onViewAttached, and detachView nulls the view and calls clearSubscriptions. Both
 * containers are created lazily on the first add. subscribeRx and subscribeOnIo run work on the io
 * scheduler and deliver results on the Android main thread.
 */
package com.music.youngradiopro.mvp.presenters;

import io.reactivex.Flowable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    /**
     * This is null after detachView, so async callbacks in subclasses check it before use.
     */
    public V view;
    private CompositeSubscription compositeSubscription;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public BasePresenter(V view) {
        // onViewAttached runs inside this constructor, before any subclass constructor assigns its
        // own fields.
        attachView(view);
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Unlike subscribeRx, the subscription made here is not added to either container, so
     * detachView does not cancel it.
     */
    public <T> void subscribeOnIo(Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Behaves the same as addDisposable.
     */
    public void attachDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    public void subscribeRx(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    protected void addSubscription(Subscription s) {
        // A null subscription is ignored rather than added.
        if (s == null) return;
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }

        compositeSubscription.add(s);
    }

    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    public void detachView() {
        this.view = null;
        clearSubscriptions();
    }

    public void clearSubscriptions() {
        // unsubscribe marks the RxJava 1 container as finished, so anything added to it afterwards
        // is unsubscribed at once; clear on the RxJava 2 container empties it and it stays usable.
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }


    /**
     * Empty by default; subclasses override it to react when a view is attached.
     */
    protected void onViewAttached() {
    }


}
