/*
 * Sets up each page in order: onCreateView inflates getLayoutId and binds the views, then
 * onActivityCreated calls setViewText and loadData, and also lazyLoad if the page is already
 * visible. After that, setUserVisibleHint calls lazyLoad each time the page turns visible while
 * its view exists, so lazyLoad can run more than once per view.
 */
package com.music.youngradiopro.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's pages: inflates getLayoutId(), binds the views, sets the texts, loads the data
 * once the host is ready and calls lazyLoad when the page becomes visible.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Both hold the activity taken in onAttach; getLifecycleActivity reads getActivity afresh
     * instead.
     */
    protected FragmentActivity mActivity;
    protected FragmentActivity hostActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void loadData() {
    }

    protected void setViewText() {
    }

    protected void lazyLoad() {
    }

    public boolean useLazyLoad() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        hostActivity = mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViewText();
        loadData();
        // The visible hint defaults to true, so a page outside a pager gets lazyLoad right after
        // loadData.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check skips hints given before the view exists; onActivityCreated makes that
        // call once the view is ready.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean onBackPressed() {
        return false;
    }
}
