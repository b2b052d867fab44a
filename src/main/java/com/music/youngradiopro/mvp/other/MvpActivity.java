/*
 * Activity base that wires a presenter and an optional StateView into BaseActivity's loading
 * dialog. The presenter is created before super.onCreate, so anything BaseActivity runs during
 * creation can already use it, and it is detached in onDestroy. showError and hideLoading both
 * simply dismiss the loading dialog.
 */
package com.music.youngradiopro.mvp.other;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvp.presenters.BasePresenter;
import com.music.youngradiopro.ui.widget.stateview.StateView;

import views.MvpView;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements MvpView {
    protected P presenter;
    protected StateView stateView;

    @Override
    public void showLoading() {
        // Passes an empty message; what appears then depends on BaseActivity.
        showLoadingDialogWithMessage("");
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showError() {
        dismissLoadingDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        if (hasStateView()) {
            // Subclasses opt in by overriding hasStateView, otherwise stateView stays null.
            stateView = StateView.inject(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected boolean hasStateView() {
        return false;
    }

    protected abstract P createPresenter();
}
