package com.music.youngradiopro.mvp.presenters;

import io.reactivex.Flowable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    public V view;
    private CompositeSubscription compositeSubscription;
    private io.reactivex.disposables.a_2 compositeDisposable;

    public BasePresenter(V view) {
        attachView(view);
    }

    public void addDisposable(io.reactivex.disposables.b_2 disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.a_2();
        }
        compositeDisposable.c(disposable);
    }

    public <T> void subscribeOnIo(Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable.h6(io.reactivex.schedulers.Schedulers.d()).h4(io.reactivex.android.schedulers.AndroidSchedulers.c()).subscribe(subscriber);
    }

    public void attachDisposable(io.reactivex.disposables.b_2 disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.a_2();
        }
        compositeDisposable.c(disposable);
    }


    public void subscribeRx(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.a(observable.M4(Schedulers.io()).Y2(AndroidSchedulers.c()).H4(subscriber));
    }

    protected void addSubscription(Subscription s) {
        if (s == null) return;
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }

        compositeSubscription.a(s);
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
        if (compositeSubscription != null && compositeSubscription.d()) {
            compositeSubscription.unsubscribe();
        }
        if (compositeDisposable != null) {
            compositeDisposable.e();
        }
    }


    protected void onViewAttached() {
    }


}
