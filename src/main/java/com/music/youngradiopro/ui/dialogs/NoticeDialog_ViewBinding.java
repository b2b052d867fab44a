/*
 * Binds a NoticeDialog to its layout. The constructor stores four required views (a description,
 * two button labels and a CheckBox) into the dialog and attaches debounced click listeners for
 * onClose, onSubmitClick and onSubmitClick2. unbind clears those fields and removes the three
 * listeners, and it can be called only once.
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

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View viewClose;

    private View viewSubmit;

    private View viewSubmit2;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Looks up views under the window's decor view, so the dialog's content must be set first;
        // missing views throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvDesc'", TextView.class);
        target.tv_button_text = Utils.findRequiredViewAsType(source, R.id.ddnl, "field 'tv_button_text'", TextView.class);
        target.tv_button_text_r = Utils.findRequiredViewAsType(source, R.id.diUM, "field 'tv_button_text_r'", TextView.class);
        target.cb_next = Utils.findRequiredViewAsType(source, R.id.diCx, "field 'cb_next'", CheckBox.class);
        // The close view and the two submit views are kept only in this binding, so unbind can
        // reach them to remove their listeners.
        view = Utils.findRequiredView(source, R.id.djsk, "method 'onClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.dAzW, "method 'onSubmitClick'");
        viewSubmit = view;
        // Debounced, so a rapid double tap on any bound button runs its handler once until the
        // listener's posted re-enable task runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ddDp, "method 'onSubmitClick2'");
        viewSubmit2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick2();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        // Target is cleared before the fields, so a second call throws rather than nulling the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;
        target.tv_button_text = null;
        target.tv_button_text_r = null;
        target.cb_next = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSubmit2.setOnClickListener(null);
        viewSubmit2 = null;
    }
}
