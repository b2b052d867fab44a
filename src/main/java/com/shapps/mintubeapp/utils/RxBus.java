/*
 * Carries app-wide events: post and its aliases (send, dispatch, report) push an object into one
 * serialized publish subject, and toObservable and its aliases hand out that same subject,
 * optionally narrowed to one class. getInstance creates the single bus lazily with double-checked
 * locking, and getDefault returns that same object. A publish subject replays nothing, so a
 * subscriber sees only events posted after it subscribed, and a post with no subscribers is lost.
 * The static subscriber factories return fresh subscribers that ignore items and completion and
 * log errors under the RxBus tag.
 */
package com.shapps.mintubeapp.utils;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: every post reaches every observer of toObservable(). The other bus names
 * (EventBus, AppEventBus, EventDispatcher, MessageBus …) are this one bus.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    /**
     * volatile, so a thread that reads a non-null instance without taking the lock also sees a
     * fully built bus; it is written once, under the class lock.
     */
    private static volatile RxBus instance;
    /**
     * SerializedSubject wraps the PublishSubject so posts from several threads are delivered one
     * at a time, which a bare subject does not guarantee.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    protected RxBus() {
    }

    public static RxBus getInstance() {
        // The outer check skips the lock once the bus exists; the inner check, under the lock,
        // stops two threads that both saw null from each creating a bus.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    // Always builds a plain RxBus, so getInstance called through a subclass name
                    // such as EventBus still returns this one object, not a subclass.
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public void post(Object event) {
        // Reaches current subscribers synchronously on the calling thread, unless they moved
        // delivery elsewhere with observeOn.
        bus.onNext(event);
    }

    public void send(Object event) {
        post(event);
    }

    public void dispatch(Object event) {
        post(event);
    }

    public void report(Object event) {
        post(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType drops events that are not instances of eventType and casts the rest, so a
        // subclass event also reaches observers of its superclass, and Object.class passes
        // everything.
        return bus.ofType(eventType);
    }

    public Observable<Object> events() {
        return bus;
    }

    public Observable<Object> getEvents() {
        return bus;
    }

    public Observable<Object> observable() {
        return bus;
    }

    public Observable<Object> observe() {
        return bus;
    }

    public Observable<Object> asObservable() {
        return bus;
    }

    /** A subscriber that only logs errors, for chains whose work is done in their operators. */
    public static Subscriber<Object> defaultSubscriber() {
        // A new subscriber on every call, so unsubscribing one chain leaves the others running.
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "event chain failed", e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

    /**
     * This method and the factories after it are the same call under other names, and each returns
     * its own new subscriber.
     */
    public static Subscriber<Object> emptySubscriber() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> errorHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> defaultHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> ioScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> scheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getSubscriber() {
        return defaultSubscriber();
    }
}
