/*
 * Binds InviteDialog's title, three button text views and one extra label, and sends clicks on the
 * three buttons to onViewClicked with the tapped view. The clickable views are cast into the
 * dialog's fields and also held here for unbind. unbind nulls all five fields, removes the three
 * listeners and refuses a second call.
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

public class InviteDialog_ViewBinding implements Unbinder {
    private InviteDialog target;

    private View viewRemoveNow;

    private View viewNotAgain;

    private View viewClose;

    @UiThread
    public InviteDialog_ViewBinding(InviteDialog target) {
        // Looks views up in the dialog's decor view, so the dialog's content must be in place
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteDialog_ViewBinding(final InviteDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
        // A single lookup feeds both the dialog's field and the listener, and castView throws if
        // this id is not a TextView.
        view = Utils.findRequiredView(source, R.id.dFnc, "field 'tvRemoveNow' and method 'onViewClicked'");
        target.tvRemoveNow = Utils.castView(view, R.id.dFnc, "field 'tvRemoveNow'", TextView.class);
        viewRemoveNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dgFd, "field 'tvNotAgain' and method 'onViewClicked'");
        target.tvNotAgain = Utils.castView(view, R.id.dgFd, "field 'tvNotAgain'", TextView.class);
        viewNotAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfET, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.dfET, "field 'tvClose'", TextView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Close shares onViewClicked with the other two buttons, so the dialog must branch
                // on v's id to tell the three apart.
                target.onViewClicked(v);
            }
        });
        // This label is bound last and gets no listener, so unbind nulls it but has nothing to
        // detach.
        target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.dadj, "field 'tv_item_remove_ad_dev'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target right after the check makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.tvTitle = null;
        target.tvRemoveNow = null;
        target.tvNotAgain = null;
        target.tvClose = null;
        target.tv_item_remove_ad_dev = null;

        // Removing each listener releases the captured dialog before the stored view reference is
        // dropped.
        viewRemoveNow.setOnClickListener(null);
        viewRemoveNow = null;
        viewNotAgain.setOnClickListener(null);
        viewNotAgain = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
