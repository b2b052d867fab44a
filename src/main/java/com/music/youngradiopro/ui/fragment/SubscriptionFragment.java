/*
 * Abstract base fragment that ties RxJava subscriptions to the view lifecycle. Subclasses return a
 * subscription from createSubscription, which onViewCreated adds to a lazily created
 * CompositeSubscription that onDestroyView clears. It also keeps the attached Context cast to an
 * Activity.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class SubscriptionFragment extends com.music.youngradiopro.base.BaseFragment {

    protected Activity activity;
    private CompositeSubscription subscriptions;

    protected Subscription createSubscription() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts without a check, so attaching to a non-Activity context throws ClassCastException.
        activity = (Activity) context;
    }

    protected void addSubscription(Subscription subscription) {
        // Nulls are ignored, so the default createSubscription adds nothing.
        if (subscription == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptions != null) {
            // clear unsubscribes everything but leaves the composite usable, so a recreated view
            // can add new subscriptions.
            subscriptions.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(createSubscription());
    }

}
