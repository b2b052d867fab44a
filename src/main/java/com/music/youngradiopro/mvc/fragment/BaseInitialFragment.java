/*
 * Defers a subclass's one-time data load until the fragment is first visible, and reapplies its
 * view text on every start. Two paths reach onVisible(): onResume() when the visibility hint is
 * set, and setUserVisibleHint(true). The isFirst flag makes lazyLoad() run at most once per
 * instance. The three showProgressDialog overloads build one dialog lazily and reuse it, and
 * dismissProgressDialog() closes it. Both onAttach overloads store the host activity in mActivity
 * for these helpers.
 */
package com.music.youngradiopro.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ResourceUtil;

public abstract class BaseInitialFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    protected boolean isVisible = true;
    /**
     * Cleared the first time onVisible() runs and never set back here, so lazyLoad() runs once per
     * fragment instance.
     */
    protected boolean isFirst = true;
    protected Activity mActivity;
    /**
     * Created on the first showProgressDialog call and reused afterwards, so its message is
     * overwritten on each call.
     */
    private LoadingDialog progressDialog;

    protected abstract void lazyLoad();

    public abstract void setViewText();

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, not only the first, so subclass text is set again each time the
        // fragment is started.
        setViewText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragment's visibility hint defaults to true, so a fragment that is never given a hint
        // still loads on its first resume.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    protected void onVisible() {
        if (isFirst) {
            isFirst = false;
            lazyLoad();
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 在这个方法当中可以判断当前Fragment是否保持可见
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    /**
     * Toolbar 初始化
     */
    protected Toolbar initToolBar(View view, String title) {
        // The given view must contain this toolbar and title. Otherwise findViewById returns null
        // and the next line throws.
        Toolbar toolbar = view.findViewById(R.id.deKS);
        final TextView tv_title = toolbar.findViewById(R.id.djgj);
        tv_title.setText(title);
        return toolbar;
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            // Falls back to getActivity() when onAttach has not yet stored the host.
            if (mActivity == null) {
                mActivity = getActivity();
            }
            progressDialog = new LoadingDialog(mActivity);
        }
        // The message is reset to the default loading text on every call, replacing any text left
        // by another overload.
        progressDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void showProgressDialog(@StringRes int msg) {
        if (progressDialog == null) {
            if (mActivity == null) {
                mActivity = getActivity();
            }
            progressDialog = new LoadingDialog(mActivity);
        }

        // Zero counts as "no resource" and gives the default loading text. A nonzero id goes
        // through setMessageRes instead.
        if (msg == 0) {
            msg = R.string.text_loading;
            progressDialog.setMessage(ResourceUtil.getString(msg));
        } else {
            progressDialog.setMessageRes(msg);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    protected void showProgressDialog(String msg) {
        if (progressDialog == null) {
            if (mActivity == null) {
                mActivity = getActivity();
            }
            progressDialog = new LoadingDialog(mActivity);
        }
        progressDialog.setMessage(msg);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * Returns a separate dialog that progressDialog does not track. The caller must show it and
     * close it with dismissProgressDialog(LoadingDialog).
     */
    protected LoadingDialog createProgressDialog() {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        LoadingDialog mProgressDialog = new LoadingDialog(mActivity);
        mProgressDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        return mProgressDialog;
    }

    protected void dismissProgressDialog(LoadingDialog mProgressDialog) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }
}
