/*
 * Abstract fragment base that ties together a presenter, a cached root view with a StateView
 * overlay, a loading dialog and permission requests. The presenter is built in onCreate through
 * createPresenter and detached in onDestroy. onCreateView inflates getLayoutId only once and
 * returns the same view on later calls, so initStateView runs only on the first inflation while
 * initViews runs on every onViewCreated. Each permission request stores the caller's callback in
 * one shared field and hands a single listener to PermissionManager; that listener forwards to the
 * callback or, when none is set, posts an event on MessageBus.
 */
package com.music.youngradiopro.mvp.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvp.presenters.BasePresenter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.stateview.StateView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PermissionManager;
import com.shapps.mintubeapp.utils.MessageBus;

import permission.PermissionCallback;

/**
 * Subclasses supply the layout, the presenter and their view setup, and T fixes the presenter type
 * so subclasses use their own presenter without casts.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Attached to the root view during the first onCreateView, so it is null before that.
     */
    protected StateView stateView;
    /**
     * Kept across onCreateView calls so the inflated hierarchy is reused, and cleared only in
     * onDestroy.
     */
    private View rootView;

    protected T presenter;

    /**
     * Set in onAttach from the attaching context; every alive check and dialog in this class
     * depends on it.
     */
    protected Activity activity;

    /**
     * Holds the most recent dialog from showLoadingDialog; each show replaces it and a dismiss
     * leaves it in place.
     */
    public LoadingDialog dialog;
    /**
     * Each request method overwrites this field, so only the latest caller receives results.
     */
    private PermissionCallback permissionCallback;

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract void initData();

    public abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so view setup in subclasses can already use the
        // presenter.
        presenter = createPresenter();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, and later calls return the cached view instead of building a
        // new hierarchy.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            stateView = StateView.attach(getRootView());
            initStateView();
        } else {
            // A reused view may still sit in its old container, and adding a view that has a
            // parent throws IllegalStateException, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // detachView drops the presenter's view reference and cancels its subscriptions before
            // the reference here is released.
            presenter.detachView();
            presenter = null;
        }
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This also runs when the cached root view is returned again, so initViews must tolerate
        // being called more than once on the same views.
        initViews();
    }

    public void dismissDialog() {
        // Dismissing is skipped when the host activity is finishing or destroyed.
        if (isActivityAlive()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Registers the empty, retry and loading layouts and routes retry clicks to onStateRetry,
     * which subclasses override instead of replacing this listener.
     */
    protected void initStateView() {
        if (stateView != null) {
            stateView.setEmptyResource(R.layout.view_state_empty);
            stateView.setRetryResource(R.layout.view_state_retry);
            stateView.setLoadingResource(R.layout.view_state_loading);
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetry() {
                    onStateRetry();
                }
            });
        }
    }

    public Toolbar findToolbar(View view, String title) {
        // The view must contain R.id.toolbar with an R.id.tv_title child, otherwise a
        // NullPointerException is thrown here.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        return toolbar;
    }

    public boolean isActivityAlive() {
        // Returns false before onAttach and once the activity is finishing or destroyed.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Empty by default; it is called when the StateView retry view is clicked.
     */
    protected void onStateRetry() {
    }


    public void requestPermissions(PermissionCallback callback) {
        permissionCallback = callback;
        // Asks for the full ALL_PERMISSIONS set on behalf of the host activity, with request code
        // 10.
        PermissionManager.requestPermissions(getActivity(), PermissionManager.ALL_PERMISSIONS, resultListener, 10);
    }

    public void requestPermissionsFor(Fragment fragment, PermissionCallback callback) {
        permissionCallback = callback;
        // Unlike requestPermissionsForSelf, the request is issued from the fragment passed in.
        PermissionManager.requestSinglePermissionFromFragment(fragment, 2, resultListener);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to PermissionManager along with resultListener, which then reaches
        // permissionCallback or MessageBus.
        PermissionManager.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, resultListener);
    }

    // Forwards the result to the registered callback, or broadcasts it when none is set
    private PermissionManager.PermissionCallback resultListener = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted(int permissionSituation) {
            // The callback is never cleared after use, so a later result with no new request still
            // reaches the last one registered.
            if (permissionCallback != null) {
                permissionCallback.onResult(permissionSituation);
            } else {
                MessageBus.getInstance().post(Constants.EVENT_PERMISSION);
            }
        }
    };

    public void requestPermissionsForSelf(PermissionCallback callback) {
        permissionCallback = callback;
        // Same as requestPermissionsFor, with this fragment as the requester.
        PermissionManager.requestSinglePermissionFromFragment(BaseMvpFragment.this, 2, resultListener);
    }


    public LoadingDialog showLoadingDialog(@StringRes int stringResId) {
        // Returns null if the fragment was never attached. If it is attached but the activity is
        // not alive, the previous dialog is returned, which may be null.
        if (activity == null) {
            return null;

        } else if (isActivityAlive()) {
            dialog = new LoadingDialog(activity);
            // A zero resource id falls back to the default loading text.
            if (stringResId == 0) {
                dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
            } else {
                dialog.setMessageRes(stringResId);

            }
            dialog.show();
        }
        return dialog;
    }

    public LoadingDialog showLoadingDialog(CharSequence charSequence) {
        // Follows the same rules as the resource variant but takes the message text directly.
        if (activity == null) {
            return null;
        }
        if (isActivityAlive()) {
            dialog = new LoadingDialog(activity);
            dialog.setMessage(charSequence);
            dialog.show();
        }
        return dialog;
    }
}
