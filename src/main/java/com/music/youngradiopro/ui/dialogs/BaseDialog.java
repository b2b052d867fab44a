/*
 * Base class for dialogs. onCreate inflates the layout from getLayoutId, binds ButterKnife views,
 * then calls the applyStrings hook. It collects RxJava 1 Subscriptions and RxJava 2 Disposables,
 * and dismiss() releases both, so subclasses register their async work here to have it cancelled
 * when the dialog closes. It also creates and hides a LoadingDialog, skipping that work when the
 * host Activity is destroyed or finishing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialog extends Dialog {


    protected Context context;

    @LayoutRes
    public abstract int getLayoutId();

    private CompositeSubscription subscriptions;
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Requested in the constructor because Android requires window features before
        // setContentView, which runs later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected io.reactivex.disposables.CompositeDisposable disposables;
    public LoadingDialog loadingDialog;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Unlike the other constructors, this one does not request FEATURE_NO_TITLE.
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private boolean isActivityValid(Activity activity) {
        return !activity.isDestroyed() && !activity.isFinishing();
    }


    /**
     * <p>增加一个异步任务</p>
     *
     * @param disposable 要管理的任务
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Created lazily. clear() in unsubscribeAll keeps the composite usable, so disposables can
        // be added again after a dismiss.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Returns nothing and keeps no handle, so work started here is not cancelled by
     * unsubscribeAll.
     */
    public <T>void subscribeAsync(io.reactivex.Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    protected void addSubscription(Subscription subscription) {

        // Null subscriptions are ignored.
        if (subscription == null) {
            return;
        }
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    protected boolean isCancelable() {
        return true;
    }

    /**
     * Every dismissal, including one from a subclass, releases all tracked async work.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        release();
    }

    public void release() {
        unsubscribeAll();
    }

    public void dismissLoading() {
        if (context != null) {
            if (context instanceof Activity && !isActivityValid((Activity) context)) {
                return;
            }
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }

    }

    public void unsubscribeAll() {
        if (disposables != null) {
            disposables.clear();
        }
        // unsubscribe() ends the CompositeSubscription for good, and the field is not reset.
        // Subscriptions added later through addSubscription are therefore unsubscribed as soon as
        // they are added.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * 显示加载
     */
    public LoadingDialog showLoading(@StringRes int message) {
        if (context != null) {
            if (context instanceof Activity && !isActivityValid((Activity) context)) {
                return null;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(isCancelable());
            loadingDialog.setCanceledOnTouchOutside(isCancelable());
            // A message id of 0 selects the default loading text.
            if (message == 0) {
                loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
            } else {
                loadingDialog.setMessageRes(message);
            }

            // With a non-Activity context the dialog is always shown. With a null context, the
            // previously stored loadingDialog, possibly null, is returned.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                loadingDialog.show();
            }

        }
        return loadingDialog;
    }

    public LoadingDialog showLoadingWithText(CharSequence text) {
        if (context != null) {
            if (context instanceof Activity && !isActivityValid((Activity) context)) {
                return null;
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(isCancelable());
            loadingDialog.setCanceledOnTouchOutside(isCancelable());
            loadingDialog.setMessage(text);
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                loadingDialog.show();
            }

        }
        return loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        applyStrings();
    }

    /**
     * Hook called at the end of onCreate, after views are bound; it does nothing by default.
     */
    public void applyStrings() {
    }
}
