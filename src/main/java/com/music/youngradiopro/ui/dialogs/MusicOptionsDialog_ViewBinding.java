/*
 * Binds views from a MusicOptionsDialog's layout into the dialog's fields and sends clicks on
 * seven views to the dialog's single onFunction handler. The constructor looks up each view by id
 * under a root view, stores field bindings on the dialog, and keeps its own reference to every
 * clickable view. unbind must be called at most once; it nulls the dialog's fields and detaches
 * the seven listeners so the views no longer point back to the dialog.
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

public class MusicOptionsDialog_ViewBinding implements Unbinder {
    private MusicOptionsDialog target;
    /**
     * These seven references exist only so unbind can detach the click listeners; four of the
     * views are never stored on the dialog, so these fields are their only handle here.
     */
    private View deleteView;
    private View ringView;
    private View renameView;
    private View playView;
    private View youtubeView;
    private View sendView;
    private View infoView;


    @UiThread
    public MusicOptionsDialog_ViewBinding(MusicOptionsDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set or
        // every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public MusicOptionsDialog_ViewBinding(final MusicOptionsDialog target, View source) {
        this.target = target;
        target.tvname = Utils.findRequiredViewAsType(source, R.id.dMkC, "field 'tvname'", TextView.class);
        target.vYtb = Utils.findRequiredViewAsType(source, R.id.dKBm, "field 'vYtb'", LinearLayout.class);
        // The view is looked up once and then cast, because it serves both as a field and as a
        // click target; findRequiredView throws if the id is absent, and castView throws if the
        // view is not a LinearLayout.
        View view2 = Utils.findRequiredView(source, R.id.dJWV, "field 'vDelete' and method 'onFunction'");
        target.vDelete = Utils.castView(view2, R.id.dJWV, "field 'vDelete'", LinearLayout.class);
        this.deleteView = view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onFunction twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so onFunction
                // must tell actions apart by that view's id.
                target.onFunction(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.dKKz, "field 'll_ring' and method 'onFunction'");
        target.ll_ring = Utils.castView(view3, R.id.dKKz, "field 'll_ring'", LinearLayout.class);
        this.ringView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.dBxP, "field 'vRename' and method 'onFunction'");
        target.vRename = Utils.castView(view4, R.id.dBxP, "field 'vRename'", LinearLayout.class);
        this.renameView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        // Plain text labels need no listener and are bound straight to the dialog's fields.
        target.tv_desc_play = Utils.findRequiredViewAsType(source, R.id.dlKa, "field 'tv_desc_play'", TextView.class);
        target.tv_desc_save = Utils.findRequiredViewAsType(source, R.id.dgKt, "field 'tv_desc_save'", TextView.class);
        target.tv_set_ring = Utils.findRequiredViewAsType(source, R.id.dozQ, "field 'tv_set_ring'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.dnyJ, "field 'tv_send'", TextView.class);
        target.tv_information = Utils.findRequiredViewAsType(source, R.id.dCvV, "field 'tv_information'", TextView.class);
        target.tv_desc_delete = Utils.findRequiredViewAsType(source, R.id.dDjl, "field 'tv_desc_delete'", TextView.class);
        // This view has only a method binding, so it is kept here for unbind and never assigned on
        // the dialog.
        View view5 = Utils.findRequiredView(source, R.id.dncx, "method 'onFunction'");
        this.playView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.dAhw, "method 'onFunction'");
        this.youtubeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.dBiz, "method 'onFunction'");
        this.sendView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.dFYl, "method 'onFunction'");
        this.infoView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFunction(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        MusicOptionsDialog target = this.target;
        if (target == null) {
            // A second unbind fails loudly rather than quietly nulling fields that may since have
            // been rebound.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes the check above catch any later call.
        this.target = null;
        target.tvname = null;
        target.vYtb = null;
        target.vDelete = null;
        target.ll_ring = null;
        target.vRename = null;
        target.tv_desc_play = null;
        target.tv_desc_save = null;
        target.tv_set_ring = null;
        target.tv_send = null;
        target.tv_information = null;
        target.tv_desc_delete = null;
        // Each anonymous listener captures the dialog, so leaving it attached would keep the
        // dialog reachable from the view.
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.ringView.setOnClickListener(null);
        this.ringView = null;
        this.renameView.setOnClickListener(null);
        this.renameView = null;
        this.playView.setOnClickListener(null);
        this.playView = null;
        this.youtubeView.setOnClickListener(null);
        this.youtubeView = null;
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        this.infoView.setOnClickListener(null);
        this.infoView = null;
    }
}
