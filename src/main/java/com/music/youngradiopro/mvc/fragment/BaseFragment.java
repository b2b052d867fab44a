/*
 * Shared base for the fragments in this package. It holds the host Activity, lazily owns one
 * reusable loading dialog, and turns lifecycle and visibility callbacks into a one-shot
 * onFirstLoad hook. onAttach fills activity, and each show method falls back to getActivity() if
 * it is still null. onResume and setUserVisibleHint both go through dispatchFirstLoad, so the
 * first of them to see a visible fragment triggers onFirstLoad and later calls do nothing.
 * Subclasses call a showLoading variant before background work and dismissLoadingDialog once the
 * results are applied.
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
import com.music.youngradiopro.util.AppUiUtils;

public abstract class BaseFragment extends Fragment
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    protected              Activity      activity;
    private                LoadingDialog loadingDialog;
    /**
     * Simple name of the concrete subclass, such as "ExportTrackFragment", because getClass() is
     * resolved at runtime.
     */
    protected              String        tag            = getClass().getSimpleName();
    protected              boolean       visibleToUser  = true;
    /**
     * dispatchFirstLoad clears this before onFirstLoad runs, and nothing in this class sets it
     * back to true.
     */
    protected              boolean       pendingFirstLoad = true;

    protected abstract void onFirstLoad();

    public abstract void onStarted();

    /**
     * Returns a new dialog with the default loading text that is not stored in loadingDialog. The
     * caller must show it and later close it with dismissDialog.
     */
    protected LoadingDialog createLoadingDialog() {
        if (activity == null) {
            activity = getActivity();
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        return dialog;
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected Toolbar setupToolbar(View root, String title) {
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.sa_aEK7);
        TextView titleText = (TextView) toolbar.findViewById(R.id.sp_akM9);
        titleText.setText(title);
        return toolbar;
    }

    protected void onHidden() {
    }

    protected void dispatchFirstLoad() {
        if (pendingFirstLoad) {
            // Cleared before the callback, so a nested resume or visibility change during
            // onFirstLoad cannot fire it a second time.
            pendingFirstLoad = false;
            onFirstLoad();
        }
    }

    /**
     * Reuses the single cached dialog. The text is reset on every call, so a message left by
     * showLoadingMessage is replaced. The finishing check keeps show() off an Activity that is
     * being torn down.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            if (activity == null) {
                activity = getActivity();
            }
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingResource(@StringRes int messageRes) {
        if (loadingDialog == null) {
            if (activity == null) {
                activity = getActivity();
            }
            loadingDialog = new LoadingDialog(activity);
        }
        // Zero is never a valid Android resource id, so it selects the default loading text.
        if (messageRes == 0) {
            loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        } else {
            loadingDialog.setMessageRes(messageRes);
        }
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingMessage(String message) {
        if (loadingDialog == null) {
            if (activity == null) {
                activity = getActivity();
            }
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessageText(message);
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host Context is an Activity; if it is not, the cast throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment still marked visible loads on resume; a hidden one waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            dispatchFirstLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onStarted();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of the argument, then mirrors it into
        // visibleToUser for subclasses.
        if (getUserVisibleHint()) {
            this.visibleToUser = true;
            dispatchFirstLoad();
        } else {
            this.visibleToUser = false;
            onHidden();
        }
    }

    /**
     * Sets the same field as the Context overload, so activity is filled whichever overload the
     * framework delivers.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
