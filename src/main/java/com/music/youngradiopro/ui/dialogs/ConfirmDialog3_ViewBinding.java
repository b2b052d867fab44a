/*
 * Wires ConfirmDialog3's description and confirm-text views and its two click targets from the
 * dialog's view tree, then undoes that wiring in unbind. The constructor looks up each required
 * view by id. It stores the two text views straight into the dialog's fields and keeps the two
 * clickable views here so unbind can later detach their listeners. unbind may run only once, and
 * afterwards the dialog's view fields are null.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class ConfirmDialog3_ViewBinding implements Unbinder {
    private ConfirmDialog3 target;

    private View viewClose;
    private View viewSubmit;

    /**
     * Binds against the window's decor view, so the dialog's content view must already be set or
     * the required-view lookups throw.
     */
    @UiThread
    public ConfirmDialog3_ViewBinding(ConfirmDialog3 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog3_ViewBinding(final ConfirmDialog3 target, View source) {
        this.target = target;

        View view;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvDesc'", TextView.class);
        target.tv_sure_txt = Utils.findRequiredViewAsType(source, R.id.dIOG, "field 'tv_sure_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.djsk, "method 'onClose'");
        viewClose = view;
        // The debouncing listener ignores further taps until the main thread runs its posted
        // reset, so a quick double tap calls onClose only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.dAzW, "method 'onSubmitClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target right after the check is what makes any later unbind call throw.
        this.target = null;

        target.tvDesc = null;
        target.tv_sure_txt = null;

        // Removing the listeners drops the anonymous classes that capture the dialog, so these
        // views no longer keep it reachable.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
