/*
 * Base for the app's fragments that owns the ButterKnife unbinder, a composite of Rx subscriptions
 * and a lazily built loading dialog. Subclasses supply the layout id and override hooks;
 * onActivityCreated calls createSubscription, setViewText and loadData in that order. One flag,
 * shared by onResume and setUserVisibleHint, keeps lazyLoad to a single run.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.ui.dialogs.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Inflates getLayoutId() and binds the ButterKnife fields; loadData() runs once the activity is
 * created, lazyLoad() once on the first visibility, and the subscription of createSubscription()
 * lives until onDestroy.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach by casting the context, so attaching to a non-Activity context throws
     * ClassCastException.
     */
    protected Activity hostActivity;
    private Unbinder unbinder;
    /**
     * Unsubscribed in onDestroy; an RxJava CompositeSubscription unsubscribes anything added after
     * that at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Never reset, so a fragment whose view is recreated does not lazy-load a second time.
     */
    private boolean lazyLoaded;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void loadData() {
    }

    protected Subscription createSubscription() {
        return null;
    }

    protected void setViewText() {
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void lazyLoad() {
    }

    protected void showLoading() {
        // Built on the first show and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Subscription subscription = createSubscription();
        if (subscription != null) {
            subscriptions.add(subscription);
        }
        setViewText();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a hint that was already true before the fragment resumed.
        if (getUserVisibleHint()) {
            dispatchLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the hint turning true after resume; both paths go through dispatchLazyLoad, so
        // only the first one loads.
        if (isVisibleToUser && isResumed()) {
            dispatchLazyLoad();
        }
    }

    private void dispatchLazyLoad() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
