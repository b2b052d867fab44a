/*
 * Base Fragment that ties a presenter, a cached content view, a StateView and helpers for
 * permissions and loading dialogs to the fragment lifecycle. onAttach keeps the Activity and
 * onCreate asks the subclass for its presenter. onCreateView inflates the subclass layout once and
 * reuses it afterwards, onViewCreated lets the subclass fill in its text, and onDestroy detaches
 * the presenter and drops the view. Permission requests store a callback that one shared grant
 * listener forwards to.
 */
package com.music.youngradiopro.mvp.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvp.presenters.BasePresenter;
import com.music.youngradiopro.permission.OnPerssiomison;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.stateview.StateView;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PermissionUtils;
import com.music.youngradiopro.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

/**
 * desc   : 封装的 Fragment 基类，负责 View、Presenter 的初始化
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    protected StateView mStateView;
    protected Activity mActivity;
    protected T mPresenter;
    /**
     * Each showProgressDialog call that creates a dialog replaces this field, so
     * dismissProgressDialog only reaches the most recent dialog.
     */
    public LoadingDialog progressDialog;
    private View rootView;

    public void dismissProgressDialog() {

        // isInvalidContext is true only while the Activity is set and is neither finishing nor
        // destroyed, so dismissal is skipped once the Activity is going away.
        if (isInvalidContext() && progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    //获取StateView for Root
    public View getStateViewRoot() {
        return rootView;
    }

    protected void initStateView() {
        if (mStateView != null) {
            mStateView.setEmptyResource(R.layout.v21welcomed_generous);
            mStateView.setRetryResource(R.layout.l25label_oakland);
            mStateView.setLoadingResource(R.layout.f22refreshes_next);
            //点击重试
            mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    onRetryClickListener();
                }
            });
        }
    }

    protected void onRetryClickListener() {
    }

    public Toolbar initToolBar(View view, String title) {
        Toolbar mToolbar = (Toolbar) view.findViewById(R.id.ddcu);
        ((TextView) mToolbar.findViewById(R.id.dhQa)).setText(title);

        return mToolbar;
    }

    /**
     * 设置TextView控件
     */
    public abstract void setViewText();

    public boolean isInvalidContext() {
        return (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This assumes the fragment is hosted by an Activity; the cast throws ClassCastException
        // for any other Context.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();

    }

    protected abstract T createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and binds the layout. Later calls reuse the same view and first
        // detach it from its old parent, because a View that still has a parent cannot be added to
        // a new container.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, rootView);
            mStateView = StateView.inject(getStateViewRoot());
            initStateView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
    }

    protected abstract void loadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and cleared, and rootView is set to null, so a later
        // onCreateView would inflate a fresh layout.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        rootView = null;
    }

    protected abstract int provideContentViewId();

    /**
     * Both permission paths share this listener. A grant goes to the callback stored by the most
     * recent request method, or, if none was ever stored, is posted on RxBus as
     * Constants.DIALOG_PERMISSION_DL.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode1) {
            if (onPerssiomison != null) {
                onPerssiomison.onSucceed(requestCode1);
            } else {
                RxBus.getInstance().post(Constants.DIALOG_PERMISSION_DL);
            }

        }
    };


    /**
     * 请求权限
     */
    public void requestMainPermission(OnPerssiomison onPerssiomison) {
        this.onPerssiomison = onPerssiomison;
        // Requests PermissionUtils.mainActivity2Permissions through the host Activity with request
        // code 10.
        PermissionUtils.requestMultiPermissions(getActivity(), PermissionUtils.mainActivity2Permissions,
                mPermissionGrant, 10);
    }

    public void requestSDPermission(Fragment from, OnPerssiomison onPerssiomison) {
        this.onPerssiomison = onPerssiomison;
        // Requests through the given fragment rather than this one, using the same grant listener.
        PermissionUtils.requestPermission(from, 2, mPermissionGrant);

    }

    private OnPerssiomison onPerssiomison;

    public void requestSDPermission(OnPerssiomison onPerssiomison) {
        this.onPerssiomison = onPerssiomison;
        PermissionUtils.requestPermission(this, 2, mPermissionGrant);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results back to PermissionUtils together with the shared listener, which is
        // how a result arriving here can reach the stored callback.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults,
                mPermissionGrant);
    }

    /**
     * 显示加载进度框
     */
    public LoadingDialog showProgressDialog(@StringRes int text) {
        // Returns null when there is no Activity. When the Activity is finishing or destroyed, no
        // dialog is created and the previous dialog, possibly null, is returned.
        if (mActivity == null) {
            return null;
        }
        if (isInvalidContext()) {
            progressDialog = new LoadingDialog(mActivity);
            // A resource id of 0 means no text was given, so the default loading string is used.
            if (text == 0) {
                progressDialog.setMessageText(UiUtils.getString(R.string.text_loading));
            } else {
                progressDialog.setMessageRes(text);
            }
            progressDialog.show();
        }
        return progressDialog;
    }

    public LoadingDialog showProgressDialog(CharSequence test) {
        if (mActivity == null) {
            return null;
        }
        if (isInvalidContext()) {
            progressDialog = new LoadingDialog(mActivity);
            progressDialog.setMessage(test);
            progressDialog.show();
        }
        return progressDialog;
    }
}
