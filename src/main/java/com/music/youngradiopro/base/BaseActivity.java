/*
 * Gives each screen a fixed setup order. onCreate sets the layout from getLayoutId, binds the
 * ButterKnife views and collects the optional subscriptions from getInitSubscription and
 * createSubscription; onStart then calls setViewText on every start. onDestroy undoes this by
 * dismissing any loading dialog, unsubscribing everything collected and unbinding the views. The
 * class also holds one lazily created LoadingDialog behind several alias methods, runs Flowable
 * requests off the main thread, sets up toolbars and swaps fragments.
 */
package com.music.youngradiopro.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;

import org.reactivestreams.Subscriber;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: inflates getLayoutId(), binds the views, sets the texts and keeps the
 * subscriptions that end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first non-null subscription, so a screen that adds none leaves it null, which
     * onDestroy checks for.
     */
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected String getScreenName() {
        return null;
    }

    protected String pageName() {
        return getScreenName();
    }

    protected void setViewText() {
    }

    protected Subscription getInitSubscription() {
        return null;
    }

    protected Subscription createSubscription() {
        return null;
    }

    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Either hook may return null, which addSubscription ignores, so a screen overrides only
        // the ones it uses.
        addSubscription(getInitSubscription());
        addSubscription(createSubscription());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setViewText();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public <T> void subscribeOnIoObserveMain(Flowable<T> flowable, Subscriber<T> subscriber) {
        // Work runs on the io scheduler and subscriber gets its signals on the Android main
        // thread, so it may touch views. addRequest is another name for this method.
        flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public <T> void addRequest(Flowable<T> flowable, Subscriber<T> subscriber) {
        subscribeOnIoObserveMain(flowable, subscriber);
    }

    public void showLoadingDialog() {
        // A finishing activity gets no dialog; otherwise one dialog is built once and reused on
        // later calls.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void showLoadingDialog(int messageRes) {
        showLoadingDialog();
        // loadingDialog stays null only if the activity was finishing on the first call. A
        // messageRes of 0 keeps the current text.
        if (loadingDialog != null && messageRes != 0) {
            loadingDialog.setMessageRes(messageRes);
        }
    }

    public void showLoadingDialogWithMessage(String message) {
        showLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setMessageText(message);
        }
    }

    public void showProgressDialog(int messageRes) {
        showLoadingDialog(messageRes);
    }

    public Toolbar initToolBar(String title) {
        // initToolBar uses the ids deKS and djgj, while setupToolbarWithTitle uses sa_aEK7 and
        // sp_akM9, so each works only with a layout that has its own pair.
        Toolbar toolbar = findViewById(R.id.deKS);
        ((TextView) findViewById(R.id.djgj)).setText(title);
        setupActionBar(toolbar).setDisplayShowTitleEnabled(false);
        return toolbar;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets the swap run after the state is saved, but then the change
        // may be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    protected ActionBar setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        return actionBar;
    }

    public Toolbar setupToolbarWithTitle(String title) {
        Toolbar toolbar = findViewById(R.id.sa_aEK7);
        setupActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.sp_akM9)).setText(title);
        return toolbar;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
