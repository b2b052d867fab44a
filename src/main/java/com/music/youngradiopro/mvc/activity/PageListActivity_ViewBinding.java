/*
 * Binds four views of PageListActivity from a root view into its fields and wires two click
 * listeners. The right image calls onViewClicked and the retry button calls retryClick, each
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears those fields
 * and listeners, and it works once: a second call throws IllegalStateException.
 */
package com.music.youngradiopro.mvc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PageListActivity_ViewBinding implements Unbinder {
    private PageListActivity target;

    /**
     * These views are kept so unbind can still remove their listeners after the target's fields
     * are nulled.
     */
    private View imvRightView;
    private View btnRetryView;

    @UiThread
    public PageListActivity_ViewBinding(PageListActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PageListActivity_ViewBinding(final PageListActivity target, View source) {
        this.target = target;

        View view;
        // ImageView imvRight
        view = Utils.findRequiredView(source, R.id.dhti, "field 'imvRight' and method 'onViewClicked'");
        target.imvRight = Utils.castView(view, R.id.dhti, "field 'imvRight'", ImageView.class);
        imvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // RecyclerView rcyv
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);

        // Button btnRetry
        view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
        btnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClick();
            }
        });

        // SmartRefreshLayout smartRefreshLayout
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any repeat call reaches the exception above.
        this.target = null;

        target.imvRight = null;
        target.rcyv = null;
        target.btnRetry = null;
        target.smartRefreshLayout = null;

        imvRightView.setOnClickListener(null);
        imvRightView = null;
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
    }
}
