/*
 * Wires a ConfirmDialog2 to its layout: the constructor finds seven required views (one CheckBox
 * and six TextViews) and stores them in the dialog's fields. It then attaches debounced click
 * listeners that forward to onSubmitClick and onClose. unbind undoes this by clearing the dialog's
 * fields and removing both listeners, and it may run only once per binding.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class ConfirmDialog2_ViewBinding implements Unbinder {
    private ConfirmDialog2 target;

    private View viewSubmit;

    private View viewClose;

    @UiThread
    public ConfirmDialog2_ViewBinding(ConfirmDialog2 target) {
        // Views are looked up under the dialog window's decor view, so the dialog's content must
        // already be set. A missing or wrongly typed view makes the lookup throw rather than leave
        // a field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog2_ViewBinding(final ConfirmDialog2 target, View source) {
        this.target = target;

        View view;
        target.cb_select = Utils.findRequiredViewAsType(source, R.id.ddJO, "field 'cb_select'", CheckBox.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.dkLL, "field 'tv1'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.dFwk, "field 'tv11'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.dkLJ, "field 'tv2'", TextView.class);
        target.tv_close = Utils.findRequiredViewAsType(source, R.id.dfET, "field 'tv_close'", TextView.class);
        target.tv_gts = Utils.findRequiredViewAsType(source, R.id.diAh, "field 'tv_gts'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dAzW, "method 'onSubmitClick'");
        viewSubmit = view;
        // The debouncing listener drops further clicks on any debounced view until a task it posts
        // to the main thread re-enables them. A rapid double tap therefore reaches onSubmitClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dkuo, "method 'onClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog2 target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_select = null;
        target.tvTitle = null;
        target.tv1 = null;
        target.tv11 = null;
        target.tv2 = null;
        target.tv_close = null;
        target.tv_gts = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
