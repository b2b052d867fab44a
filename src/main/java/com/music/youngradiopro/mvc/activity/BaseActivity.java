/*
 * Supplies a shared base for the app's screens. onCreate makes the window draw under a transparent
 * status bar, registers the activity in ActivityStack and subscribes to the app-wide EventBus.
 * onDestroy undoes those steps and releases every RxJava 1 subscription and RxJava 2 disposable
 * collected through addSubscription and addDisposable. Between onResume and onPause,
 * currentActivity points at the instance, so the event handler can tell whether this screen is in
 * front. Subclasses must implement setLocalizedText, which runs on each onStart, and can use
 * helpers for toolbars, fragment replacement and loading or info dialogs.
 */
package com.music.youngradiopro.mvc.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.ui.dialogs.AutoDismissToastDialog;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.view.PushBannerManager;
import com.shapps.mintubeapp.utils.EventBus;

import app.lifecycle.ActivityStack;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set to this in onResume and back to null in onPause, so it is non-null only while the screen
     * is resumed; subscribeAppEvents passes it to AppUiUtils.isActivityTop.
     */
    public Activity currentActivity;
    private Toolbar toolbar;
    /**
     * Created lazily by addDisposable and cleared, not disposed, by clearDisposables from
     * onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Replaced by a new instance on each showLoadingDialog or showLoadingDialogWithText call, so
     * dismissLoadingDialog acts on whichever instance was stored last.
     */
    public LoadingDialog loadingDialog;
    protected Context context;
    protected String tag = getClass().getSimpleName();
    /**
     * Built lazily by addSubscription and unsubscribed in onDestroy after super.onDestroy has run.
     */
    private CompositeSubscription subscriptions;
    private AutoDismissToastDialog infoDialog;

    /**
     * Runs once from onCreate. The handler moves to the main thread before it touches any dialog.
     * It reacts to SHOW_INFO_DIALOG only when this instance is resumed and on top, so activities
     * lower in the stack ignore the same event. The subscription is stored in subscriptions so
     * that onDestroy ends it.
     */
    private void subscribeAppEvents() {
        addSubscription(EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj.equals(EventCodes.SHOW_INFO_DIALOG) && AppUiUtils.isActivityTop(BaseActivity.this.currentActivity)) {
                            showInfoDialog();
                        }
                    }
                })
                .subscribe(EventBus.defaultSubscriber()));
    }

    private void dismissInfoDialog() {
        Dialog dialog = this.infoDialog;
        if (dialog != null && dialog.isShowing()) {
            this.infoDialog.dismiss();
        }
    }

    /**
     * showInfoDialog, showLoadingDialog, showLoadingDialogWithText and dismissLoadingDialog check
     * this first, so no dialog is shown or dismissed on a finishing or destroyed window.
     */
    private boolean isActivityAlive() {
        if (isDestroyed() || isFinishing()) {
            return false;
        }
        return true;
    }

    public void addDisposable(Disposable disposable) {
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * The upstream runs on the RxJava 2 io scheduler and items are delivered on the main thread.
     * The caller's Subscriber owns cancellation, because nothing here is added to disposables.
     */
    public <T> void subscribeAsync(Flowable<T> flowable, Subscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Called from every onStart, so subclass text is refreshed each time the screen becomes
     * visible; views found in onCreate are already available here.
     */
    protected abstract void setLocalizedText();

    /**
     * A null subscription is ignored, so callers may pass a result that can be missing.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    /**
     * Subclasses override this to make dialogs from showLoadingDialog and
     * showLoadingDialogWithText resist both the back key and touches outside.
     */
    protected boolean isDialogCancelable() {
        return true;
    }

    /**
     * Returns an unshown dialog built on context, which is only assigned in onCreate.
     */
    protected LoadingDialog createLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog(this.context);
        dialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        return dialog;
    }

    public void dismissLoadingDialog() {
        if (!isActivityAlive()) {
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        this.loadingDialog.dismiss();
    }

    protected void dismissDialog(LoadingDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            try {
                int i3 = 0;
                while (i3 < fragments.size()) {
                    fragments.get(i3).onActivityResult(i, i2, intent);
                    i3++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Window features must be requested before super.onCreate installs content, which is why
        // this request and the window flags come first.
        getWindow().requestFeature(1);

        // 透明状态栏，内容延伸到状态栏下方
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar while insets
        // stay fixed. DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(bundle);
        ActivityStack.addActivity(this);
        // context must be set before any subclass code that builds dialogs from it, such as
        // createLoadingDialog.
        this.context = this;
        subscribeAppEvents();
    }

    @Override
    protected void onDestroy() {
        // The info dialog is closed before teardown so it does not outlive its window.
        dismissInfoDialog();
        ActivityStack.removeActivity(this);
        super.onDestroy();
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        clearDisposables();
        // The banner manager is cleared only when the activity is really closing, not when it is
        // destroyed for recreation.
        if (isFinishing()) {
            PushBannerManager.getInstance().clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing currentActivity here makes a SHOW_INFO_DIALOG event that arrives while paused
        // do nothing.
        PushBannerManager.getInstance().onActivityPaused();
        this.currentActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.currentActivity = this;
        // init is called on every resume with this activity, before onActivityResumed.
        PushBannerManager.getInstance().init(this);
        PushBannerManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setLocalizedText();
    }

    /**
     * Unlike setupToolbar, this assumes the toolbar view exists and shows the up arrow with a
     * custom icon. The title goes into the inner TextView because the built-in title is hidden.
     */
    public Toolbar setupToolbarWithTitle(String str) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.sa_aEK7);
        toolbar.setNavigationIcon(R.drawable.sortrearrangemodl);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.sp_akM9)).setText(str);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Works with a layout that lacks the toolbar view, returning null in that case, and turns the
     * up arrow off.
     */
    public Toolbar setupToolbar(String str) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.sa_aEK7);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.sp_akM9)).setText(str);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * clear disposes the current members but keeps the composite usable, so addDisposable still
     * works afterwards.
     */
    public void clearDisposables() {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void replaceFragment(Fragment fragment, int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(i, fragment);
        // commitAllowingStateLoss lets the swap run even after onSaveInstanceState, at the cost
        // that the change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores the toolbar and enables both the up arrow and home display, unlike the two title
     * helpers.
     */
    protected ActionBar setupActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        return supportActionBar;
    }

    /**
     * When the activity is not alive, no dialog is made and the previous instance is returned; it
     * is null if none was ever shown.
     */
    public AutoDismissToastDialog showInfoDialog() {
        if (isActivityAlive()) {
            this.infoDialog = new AutoDismissToastDialog(this);
            this.infoDialog.show();
        }
        return this.infoDialog;
    }

    /**
     * A resource id of 0 selects the default loading text, and any other id is set directly. When
     * the activity is not alive, the dialog from an earlier call, or null, is returned.
     */
    public LoadingDialog showLoadingDialog(@StringRes int i) {
        if (isActivityAlive()) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.setCancelable(isDialogCancelable());
            this.loadingDialog.setCanceledOnTouchOutside(isDialogCancelable());
            if (i == 0) {
                this.loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
            } else {
                this.loadingDialog.setMessageRes(i);
            }
            this.loadingDialog.show();
        }
        return this.loadingDialog;
    }

    public LoadingDialog showLoadingDialogWithText(CharSequence charSequence) {
        if (isActivityAlive()) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.setCancelable(isDialogCancelable());
            this.loadingDialog.setCanceledOnTouchOutside(isDialogCancelable());
            this.loadingDialog.setMessage(charSequence);
            this.loadingDialog.show();
        }
        return this.loadingDialog;
    }

    /**
     * Unlike the other show methods, this reuses the stored dialog and skips the alive check. The
     * text is reset on each call and show is skipped when the dialog is already visible, so
     * repeated calls do not stack dialogs.
     */
    protected void showDefaultLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        this.loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }
}
