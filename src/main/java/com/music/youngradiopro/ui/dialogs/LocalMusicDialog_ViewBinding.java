/*
 * Connects a LocalMusicDialog to its layout by looking up eleven field views and four clickable
 * rows under a root view. Every row's click is routed to the dialog's onFunction, which tells the
 * rows apart by view id. The delete, rename and save rows are both fields and click targets, while
 * the play row only gets a listener. unbind clears the fields and detaches the four listeners, and
 * it throws if called a second time.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class LocalMusicDialog_ViewBinding implements Unbinder {
    private LocalMusicDialog target;

    private View viewDelete;

    private View viewRename;

    private View viewSave;

    private View viewPlay;

    @UiThread
    public LocalMusicDialog_ViewBinding(LocalMusicDialog target) {
        // Uses the dialog window's decor view as the root, so the layout must be set before
        // binding; any missing view throws instead of leaving a field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMusicDialog_ViewBinding(final LocalMusicDialog target, View source) {
        this.target = target;

        View view;
        target.tvname = Utils.findRequiredViewAsType(source, R.id.dMkC, "field 'tvname'", TextView.class);
        target.vYtb = Utils.findRequiredViewAsType(source, R.id.dKBm, "field 'vYtb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dJWV, "field 'vDelete' and method 'onFunction'");
        // The view is found once and then cast, so one lookup serves both the vDelete field and
        // its click listener. A view that is not a LinearLayout throws here.
        target.vDelete = Utils.castView(view, R.id.dJWV, "field 'vDelete'", LinearLayout.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself so onFunction can switch on its id. The debounce
                // suppresses further clicks on any debounced view until its posted re-enable task
                // runs.
                target.onFunction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dBxP, "field 'vRename' and method 'onFunction'");
        target.vRename = Utils.castView(view, R.id.dBxP, "field 'vRename'", LinearLayout.class);
        viewRename = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dAhw, "field 'll_save' and method 'onFunction'");
        target.ll_save = Utils.castView(view, R.id.dAhw, "field 'll_save'", LinearLayout.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        target.tv_desc_play = Utils.findRequiredViewAsType(source, R.id.dlKa, "field 'tv_desc_play'", TextView.class);
        target.tv_desc_save = Utils.findRequiredViewAsType(source, R.id.dgKt, "field 'tv_desc_save'", TextView.class);
        target.tv_set_ring = Utils.findRequiredViewAsType(source, R.id.dozQ, "field 'tv_set_ring'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.dnyJ, "field 'tv_send'", TextView.class);
        target.tv_information = Utils.findRequiredViewAsType(source, R.id.dCvV, "field 'tv_information'", TextView.class);
        target.tv_desc_delete = Utils.findRequiredViewAsType(source, R.id.dDjl, "field 'tv_desc_delete'", TextView.class);
        // The play row has no field, so unbind can only reach it through viewPlay.
        view = Utils.findRequiredView(source, R.id.dncx, "method 'onFunction'");
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail fast.
        this.target = null;

        target.tvname = null;
        target.vYtb = null;
        target.vDelete = null;
        target.vRename = null;
        target.ll_save = null;
        target.tv_desc_play = null;
        target.tv_desc_save = null;
        target.tv_set_ring = null;
        target.tv_send = null;
        target.tv_information = null;
        target.tv_desc_delete = null;

        // Detaching the listeners drops the anonymous listeners' references to the dialog.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewRename.setOnClickListener(null);
        viewRename = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
    }
}
